/*
 * Uploads a local file to an object-storage bucket with the BOS SDK's multipart upload and reports
 * the result to a DataCallback on the Android main thread. One lazily created instance holds a
 * BosClient built from the static key, secret and endpoint fields. The chained setters store the
 * bucket, object key and file path on that shared instance, so they must be called before
 * upload(). upload() then starts a multipart upload on RemoteDataHandler's thread pool, sends the
 * file in 5 MiB parts in order while collecting their ETags, and completes the upload with that
 * list.
 */
package com.welsatec.app.utils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadResponse;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;
import com.baidubce.util.BLog;
import com.renlavex.handler.RemoteDataHandler;
import com.welsatec.app.base.DataCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class BaiduUploadUtil {

    private static final String TAG = "BaiduUploadUtil";
    public  static final String BUCKET_AUDIO = "qyjzaudio";
    public static final String BUCKET_VIDEO = "qyjzvideo";

    /**
     * Read only in the constructor, so changes made after the first getInstance() call do not
     * reach the client.
     */
    public static String ACCESS_KEY_ID = "YOUR_ACCESS_KEY_ID";
    public static String SECRET_ACCESS_KEY = "YOUR_SECRET_ACCESS_KEY";
    public static String ENDPOINT_BOS = "bj.bcebos.com";
    private static BaiduUploadUtil instance;

    private String buketName;
    private String filePath;
    private String objectKey;
    private final BosClient client;

    private BaiduUploadUtil() {
        BosClientConfiguration config = new BosClientConfiguration();
        config.setCredentials(new DefaultBceCredentials(ACCESS_KEY_ID, SECRET_ACCESS_KEY));
        config.setEndpoint(ENDPOINT_BOS);
        client = new BosClient(config);
    }

    /**
     * Builds the single instance on the first call under a class lock. The second null check stops
     * two threads that both passed the first check from each building a client.
     */
    public static BaiduUploadUtil getInstance() {
        if (instance == null) {
            synchronized (BaiduUploadUtil.class) {
                if (instance == null) {
                    instance = new BaiduUploadUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Stores state on the shared instance and returns it for chaining. A later caller can
     * overwrite this value before upload() reads it.
     */
    public BaiduUploadUtil setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public BaiduUploadUtil setObjectKey(String objectKey) {
        this.objectKey = objectKey;
        return this;
    }

    public BaiduUploadUtil setBuketName(String buketName) {
        this.buketName = buketName;
        return this;
    }

    public void upload(@NonNull final  DataCallback<String> callback) {
        // Takes the fields as they are at call time, so setter calls made for another upload do
        // not change this one while it runs in the background.
        final String buketName = this.buketName;
        final String objectKey = this.objectKey;
        final String filePath = this.filePath;
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    try {
                        InitiateMultipartUploadRequest initiateMultipartUploadRequest =
                                new InitiateMultipartUploadRequest(buketName, objectKey);
                        InitiateMultipartUploadResponse initiateMultipartUploadResponse =
                                client.initiateMultipartUpload(initiateMultipartUploadRequest);

                        File partFile = new File(filePath);
                        // 5 * 1024 * 1024 = 5,242,880 bytes per part.
                        int partSize = 5 * 1024 * 1024;

                        // Ceiling division: a 12 MiB file gives 12 / 5 = 2, and the 2 MiB
                        // remainder makes partCount 3. A zero-length file gives 0 parts, so the
                        // loop sends nothing before the completion call.
                        int partCount = (int) (partFile.length() / partSize);

                        if (partFile.length() % partSize != 0) {
                            partCount++;
                        }

                        Log.e("partCount", partCount + "");

                        // 新建一个List保存每个分块上传后的ETag和PartNumber
                        List<PartETag> partETags = new ArrayList<PartETag>();

                        try {
                            FileInputStream fis = new FileInputStream(partFile);
                            int len = 0;
                            long offSet = 0;
                            for (int i = 0; i < partCount; ++i) {
                                // Part i starts at i * 5 MiB; for i = 2 the offset is 10 MiB. The
                                // long cast keeps the product from overflowing int on large files.
                                offSet = (long) i * partSize;
                                // 最后一块可能不足一个分块大小
                                if (partSize >= partFile.length() - offSet) {
                                    // For the 12 MiB file at i = 2, 2 MiB remain, so partSize
                                    // becomes 2,097,152. A shrink can only happen on the last
                                    // part, because earlier parts always have more than a full
                                    // part left.
                                    partSize = (int) (partFile.length() - offSet);
                                }

                                byte[] bs = new byte[partSize];

                                int temp = 0;
                                // A single read may return fewer bytes than asked for, so reads
                                // repeat at the next free index until the buffer holds partSize
                                // bytes or the stream reports its end.
                                do {
                                    len = fis.read(bs, temp, partSize - temp);
                                    temp = temp + len;
                                } while (len >= 0 && temp < partSize);

                                InputStream instream = new ByteArrayInputStream(bs);

                                BLog.enableLog();

                                UploadPartRequest uploadPartRequest = new UploadPartRequest();
                                uploadPartRequest.setBucketName(buketName);
                                uploadPartRequest.setKey(objectKey);
                                uploadPartRequest.setUploadId(initiateMultipartUploadResponse.getUploadId());
                                uploadPartRequest.setInputStream(instream);
                                uploadPartRequest.setPartSize(partSize);
                                // Part numbers are 1-based, so the part at index 0 is part 1. The
                                // ETags are added in the same order as the parts.
                                uploadPartRequest.setPartNumber(i + 1);

                                UploadPartResponse uploadPartResponse = client.uploadPart(uploadPartRequest);
                                PartETag partETag = uploadPartResponse.getPartETag();
                                partETags.add(partETag);
                            }
                            fis.close();

                            CompleteMultipartUploadRequest completeMultipartUploadRequest =
                                    new CompleteMultipartUploadRequest(buketName, objectKey, initiateMultipartUploadResponse.getUploadId(), partETags);
                            // Joins the uploaded parts into the object using the collected ETags.
                            // Only after this does the stream complete, which leads to
                            // callback.onSuccess.
                            client.completeMultipartUpload(completeMultipartUploadRequest);
                            emitter.onComplete();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (BceServiceException e) {
                        emitter.onError(e);
                        Log.e(TAG, "Error ErrorCode: " + e.getErrorCode());

                        Log.e(TAG, "Error RequestId: " + e.getRequestId());
                        Log.e(TAG, "Error StatusCode: " + String.valueOf(e.getStatusCode()));
                        Log.e(TAG, "Error Message: " + e.getMessage());
                        Log.e(TAG, "Error ErrorType: " + e.getErrorType());
                    } catch (BceClientException e) {
                        emitter.onError(e);
                        Log.e(TAG, "Error Message: " + e.getMessage());
                    } catch (IOException e) {
                        emitter.onError(e);
                        e.printStackTrace();
                    }
                }
            })
                .subscribeOn(Schedulers.from(RemoteDataHandler.threadPool))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures always report code -1 together with the exception's message.
                        callback.onFiled(-1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Success is signalled only by completion; no value is emitted, so onNext
                        // never runs and the callback receives a fixed text.
                        callback.onSuccess("上传成功");
                    }
                });
        }
}

/*
 * Uploads a local file to a Baidu BOS bucket with the multipart API and reports the outcome
 * through OnSendSuccess. Construction starts the work at once. On a new thread, getClient builds a
 * BosClient from the app's credentials and endpoint and opens a multipart upload. It sends the
 * file in 5 MB parts read in sequence from one stream, then completes the upload with the
 * collected part ETags. The callbacks therefore run on that worker thread, not the main thread.
 */
package com.welsatec.app.utils;

import android.app.ProgressDialog;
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
import com.welsatec.app.MyApp;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UploadBaiDu {
    /**
     * Bucket names that callers can pass as the first constructor argument.
     */
    public static final String BUCKET_AUDIO = "qyjzaudio";
    public static final String BUCKET_VIDEO = "qyjzvideo";

    private BosClient client;
    private static final String TAG = "UploadBaiDu";
    private ProgressDialog prpgressBar;
    /**
     * Only read and written through its accessors; the upload code does not consult it.
     */
    private boolean exist = true;
    private String buketName;
    private String ObjectKey;
    private String path;
    private OnSendSuccess onSendSuccess;
    private  String type;

    /**
     * There is no separate start call: the upload begins here, so the callback must be ready
     * before construction.
     */
    public UploadBaiDu(String buketName, String path, String ObjectKey, OnSendSuccess onSendSuccess) {
        this.buketName = buketName;
        this.path = path;
        this.ObjectKey = ObjectKey;
        this.onSendSuccess = onSendSuccess;
        getClient();
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void getClient() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 初始化一个BosClient
                    BosClientConfiguration config = new BosClientConfiguration();
                    DefaultBceCredentials de = new DefaultBceCredentials(MyApp.ACCESS_KEY_ID,MyApp.SECRET_ACCESS_KEY);
                    config.setCredentials(de);
                    config.setEndpoint(MyApp.ENDPOINT_BOS);
                    // The client is assigned from the worker thread, and each getClient call
                    // builds a new client and starts a new upload.
                    client = new BosClient(config);

                    // 开始Multipart Upload
                    InitiateMultipartUploadRequest initiateMultipartUploadRequest =
                            new InitiateMultipartUploadRequest(buketName, ObjectKey);

                    // The returned upload id ties every part request and the final complete
                    // request to this one upload.
                    InitiateMultipartUploadResponse initiateMultipartUploadResponse =
                            client.initiateMultipartUpload(initiateMultipartUploadRequest);
                    // 按5MB分块
                    File partFile = new File(path);
                    // Ceiling division by 5 MB (5242880 bytes): a 12 MB file of 12582912 bytes
                    // gives 2 full parts plus a 2097152-byte remainder, so 3 parts; an empty file
                    // gives 0 parts.
                    int partCount = (int) (partFile.length() / 5242880L);
                    if (partFile.length() % 5242880L != 0) {
                        partCount++;
                    }
                    Log.e("partCount", partCount+"");
                    List<PartETag> partETags = new ArrayList<PartETag>();
                    try {
                        FileInputStream fis = new FileInputStream(partFile);
                        for (int i = 0; i < partCount; i++) {
                            // This part's offset in the file, used only to size the part; the
                            // stream is already positioned there because earlier parts were read
                            // from it in order.
                            long skipBytes = 5242880L * i;
                            // Every part is 5 MB except the last, which takes what remains; in the
                            // 12 MB example, part 3 is 2097152 bytes.
                            long size = 5242880L < partFile.length() - skipBytes ?
                                    5242880L : partFile.length() - skipBytes;

                            byte[] buf = new byte[(int) size];
                            int byteRead = 0;
                            int byteOffset = 0;
                            // read may return fewer bytes than asked, so it is repeated until the
                            // buffer is full or the stream ends.
                            do {
                                byteRead = fis.read(buf, byteOffset, (int) size - byteOffset);
                                byteOffset += byteRead;
                            } while (byteRead != -1 && byteOffset < size);
                            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(buf);
                            BLog.enableLog();
                            UploadPartRequest uploadPartRequest = new UploadPartRequest();
                            uploadPartRequest.setBucketName(buketName);
                            uploadPartRequest.setKey(ObjectKey);
                            uploadPartRequest.setUploadId(initiateMultipartUploadResponse.getUploadId());
                            uploadPartRequest.setInputStream(byteArrayInputStream);
                            uploadPartRequest.setPartSize(size);
                            // BOS part numbers start at 1, so loop index i maps to part i + 1.
                            uploadPartRequest.setPartNumber(i + 1);
                            UploadPartResponse uploadPartResponse = client.uploadPart(uploadPartRequest);
                            PartETag et = uploadPartResponse.getPartETag();
                            // ETags are gathered in part order, and the complete request needs the
                            // whole list to assemble the object.
                            partETags.add(et);
                        }
                        // 完成Multipart Upload操作
                        fis.close();
                        CompleteMultipartUploadRequest completeMultipartUploadRequest =
                                new CompleteMultipartUploadRequest(buketName, ObjectKey,
                                        initiateMultipartUploadResponse.getUploadId(),
                                        partETags);
                        client.completeMultipartUpload(completeMultipartUploadRequest);
                        // Success is reported only after the service accepts the completion
                        // request.
                        onSendSuccess.onSuccess();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (BceServiceException e) {
                    // Service, client and I/O errors all report failure to the callback;
                    // service-side errors are logged in detail.
                    onSendSuccess.onFailed();
                    Log.e(TAG, "Error ErrorCode: " + e.getErrorCode());
                    Log.e(TAG, "Error RequestId: " + e.getRequestId());
                    Log.e(TAG, "Error StatusCode: " + e.getStatusCode());
                    Log.e(TAG, "Error Message: " + e.getMessage());
                    Log.e(TAG, "Error ErrorType: " + e.getErrorType());
                } catch (BceClientException e) {
                    onSendSuccess.onFailed();
                    Log.e(TAG, "Error Message: " + e.getMessage());
                } catch (IOException e) {
                    onSendSuccess.onFailed();
                    e.printStackTrace();
                }

            }
        }).start();

    }


    public interface OnSendSuccess {
        void onSuccess();

        void onFailed();
    }

}

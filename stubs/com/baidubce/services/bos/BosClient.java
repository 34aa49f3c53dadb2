// Stand-in for the Baidu BOS SDK (com.baidubce): a small working replacement that keeps objects on disk.
package com.baidubce.services.bos;

import com.baidubce.BceClientException;
import com.baidubce.BceServiceException;
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest;
import com.baidubce.services.bos.model.InitiateMultipartUploadResponse;
import com.baidubce.services.bos.model.PartETag;
import com.baidubce.services.bos.model.UploadPartRequest;
import com.baidubce.services.bos.model.UploadPartResponse;

import org.json.JSONException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Multipart uploads into the folder named by the Java system property "bos.dir" (default: the
 * folder "bos" in the temporary directory): each part is stored under .uploads/&lt;uploadId&gt;/,
 * and completing the upload joins the listed parts, checked against their ETags (MD5), into the
 * object's file &lt;bucket&gt;/&lt;key&gt;.
 */
public class BosClient {

    /**
     * The configuration is ignored, so credentials and endpoint are never used, while the Baidu
     * SDK signs each request with them and sends it to the endpoint.
     */
    public BosClient(BosClientConfiguration configuration) {
    }

    public static File root() {
        return new File(System.getProperty("bos.dir", new File(System.getProperty("java.io.tmpdir"), "bos").getPath()));
    }

    /**
     * Any bucket name is accepted here, while the BOS service refuses a bucket that does not
     * exist.
     */
    public InitiateMultipartUploadResponse initiateMultipartUpload(InitiateMultipartUploadRequest request) {
        String uploadId = UUID.randomUUID().toString().replace("-", "");
        File dir = uploadDir(uploadId);
        if (!dir.mkdirs()) {
            throw new BceClientException("can not create " + dir);
        }
        write(new File(dir, "target"), (request.getBucketName() + "/" + request.getKey()).getBytes());
        return new InitiateMultipartUploadResponse(request.getBucketName(), request.getKey(), uploadId);
    }

    public UploadPartResponse uploadPart(UploadPartRequest request) {
        File dir = checkUpload(request.getUploadId(), request.getBucketName(), request.getKey());
        byte[] bytes = new byte[(int) request.getPartSize()];
        try (InputStream in = request.getInputStream()) {
            int read = 0;
            for (int n; read < bytes.length && (n = in.read(bytes, read, bytes.length - read)) > 0; ) {
                read += n;
            }
            if (read < bytes.length) {
                throw new BceClientException("the stream ended before partSize bytes");
            }
        } catch (IOException e) {
            throw new BceClientException(e.getMessage(), e);
        }
        write(new File(dir, String.valueOf(request.getPartNumber())), bytes);
        return new UploadPartResponse(new PartETag(request.getPartNumber(), md5(bytes)));
    }

    /** Declares the JSON parse error with which the service's answer can fail. */
    public void completeMultipartUpload(CompleteMultipartUploadRequest request) throws JSONException {
        File dir = checkUpload(request.getUploadId(), request.getBucketName(), request.getKey());
        File object = new File(new File(root(), request.getBucketName()), request.getKey());
        object.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(object)) {
            for (PartETag tag : request.getPartETags()) {
                byte[] part = read(new File(dir, String.valueOf(tag.getPartNumber())));
                if (part == null || !md5(part).equals(tag.getETag())) {
                    throw new BceServiceException("InvalidPart", 400, "part " + tag.getPartNumber() + " does not match");
                }
                out.write(part);
            }
        } catch (IOException e) {
            throw new BceClientException(e.getMessage(), e);
        }
        for (File file : dir.listFiles()) {
            file.delete();
        }
        dir.delete();
    }

    private static File uploadDir(String uploadId) {
        return new File(new File(root(), ".uploads"), uploadId);
    }

    private static File checkUpload(String uploadId, String bucket, String key) {
        File dir = uploadDir(String.valueOf(uploadId));
        byte[] target = read(new File(dir, "target"));
        if (target == null || !new String(target).equals(bucket + "/" + key)) {
            throw new BceServiceException("NoSuchUpload", 404, "no such upload: " + uploadId);
        }
        return dir;
    }

    private static byte[] read(File file) {
        try {
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            throw new BceClientException(e.getMessage(), e);
        }
    }

    private static void write(File file, byte[] bytes) {
        try {
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new BceClientException(e.getMessage(), e);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

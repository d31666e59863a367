// Stands in for the Aliyun OSS SDK's OSSClient. Nothing is sent anywhere: objects are stored as
// files in a local folder, storageDir/<bucket>/<key> (the endpoint and credentials go unused); the
// callback runs on a background thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OSSClient implements OSS {
    /** Where the buckets' folders are; tests may change it. */
    public static File storageDir = new File(System.getProperty("java.io.tmpdir"), "oss-standin");

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
                                                        final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        final File target = new File(new File(storageDir, request.getBucketName()), request.getObjectKey());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                PutObjectResult result;
                try {
                    result = new PutObjectResult(copy(new File(request.getUploadFilePath()), target));
                } catch (IOException e) {
                    // Every failure here is an app-side ClientException with a null
                    // ServiceException, since no service ever answers.
                    callback.onFailure(request, new ClientException("cannot store " + request.getUploadFilePath(), e), null);
                    return;
                }
                callback.onSuccess(request, result);
            }
        });
        thread.start();
        return new OSSAsyncTask<>(thread);
    }

    /** Copies the file and answers the MD5 of its bytes. */
    private static String copy(File from, File to) throws IOException {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        // Missing folders for the bucket and key are created here, so a put into any bucket name
        // succeeds, whereas the real service fails a put into a bucket that does not exist.
        to.getParentFile().mkdirs();
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    md5.update(buf, 0, n);
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : md5.digest()) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}

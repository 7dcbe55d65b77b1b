/*
 * Uploads files and byte arrays to object storage through the OSS SDK, using temporary STS
 * credentials from OssConfigProvider. Each upload builds a new client with a 5-minute (300000 ms)
 * connection timeout, 2 retries and 5 concurrent requests, then starts an asynchronous put. The
 * latest task is kept in uploadTask, so cancel() affects only the most recent upload. Results go
 * to the caller's UploadCallback, which must not be null.
 */
package app.player;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ralviLia.MainApplication;
import com.ralviLia.model.OssInfo;

import app.util.JsonUtils;
import app.util.LoadingDialogHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Map;

public class OssUploader {

  public static OssUploader instance;
  public OSSAsyncTask uploadTask;
  public Map<String, String> metadata;

  public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

  /**
   * Lazily creates a single shared uploader on first use.
   */
  public static OssUploader getInstance() {
    if (instance == null) {
      instance = new OssUploader();
    }
    return instance;
  }

  /**
   * 取消上传任务
   */
  public void cancel() {
    if (uploadTask != null) {
      uploadTask.cancel();
    }
  }


  /**
   * 在后台上传文件
   */
  public void uploadInBackground(final String path, final boolean release, final boolean delete, final UploadCallback callback) {
    // Runs on a new thread so that client setup and the request are kept off the calling thread.
    new Thread(new Runnable() {
      @Override
      public void run() {
        uploadFile(path, release, delete, callback);
      }
    }).start();
  }

  /**
   * 使用STS方式上传
   *
   * @param callback 上传回调
   */
  public final void uploadFile(String filePath, boolean release, final boolean  delete, final UploadCallback callback) {

    OSSStsTokenCredentialProvider credentialProvider;
    final OssInfo ossInfo = OssConfigProvider.getInstance().getOssInfo();

    String accessKeyId = ossInfo.getAccessKeyId();
    String accessKeySecret = ossInfo.getAccessKeySecret();
    String token = ossInfo.getSecurityToken();

    credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, token);
    String endpoint = ossInfo.getEndpoint().startsWith("http") ? ossInfo.getEndpoint() : "https://" + ossInfo.getEndpoint();
    ClientConfiguration conf = new ClientConfiguration();
    conf.setConnectionTimeout(1000 * 60 * 5);
    conf.setMaxErrorRetry(2);
    conf.setMaxConcurrentRequest(5);
    OSSClient oss = new OSSClient(MainApplication.getContext(), endpoint, credentialProvider, conf);

    String fileName = filePath;
    // Keeps only the last path segment, so "/sdcard/rec/a.mp3" becomes "a.mp3". A path without "/"
    // is used as it is.
    int index = filePath.lastIndexOf("/");
    if (index != -1) {
      fileName = filePath.substring(index + 1);
    }

    // The release flag selects the production key prefix; otherwise the debug data prefix is used.
    String prefix = release ? ossInfo.getObjectKeyPrefix() : ossInfo.getDebugDataPrefix();

    final String objectKey = prefix +  "android_" + fileName;

    final String bucket = ossInfo.getBucketName();
    final String endPoint = ossInfo.getEndpoint();


    // 构造上传请求
    PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);

    uploadTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

      @Override
      public void onSuccess(PutObjectRequest request, PutObjectResult result) {
           System.out.println(" oss_result " + JsonUtils.toJson(result)+"\n request "+JsonUtils.toJson(request));
           callback.onSuccess2(request,result);
           // The local file is deleted only after a successful upload and only when requested. A
           // failure keeps it for a retry.
           if(delete){
             FileUtils.delete(new File(filePath));
           }
      }

      @Override
      public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        System.out.println(" oss_result_onFailure " + JsonUtils.toJson(clientException));
        callback.onFailure2();
      }


    });
  }

  public void uploadBytes(byte[] bytes, UploadCallback callback) {

    OSSStsTokenCredentialProvider credentialProvider;
    final OssInfo ossInfo = OssConfigProvider.getInstance().getOssInfo();

    String accessKeyId = ossInfo.getAccessKeyId();
    String accessKeySecret = ossInfo.getAccessKeySecret();
    String token = ossInfo.getSecurityToken();

    credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, token);
    String endpoint = ossInfo.getEndpoint().startsWith("http") ? ossInfo.getEndpoint() : "https://" + ossInfo.getEndpoint();
    ClientConfiguration conf = new ClientConfiguration();
    conf.setConnectionTimeout(1000 * 60 * 5);
    conf.setMaxErrorRetry(2);
    conf.setMaxConcurrentRequest(5);
    OSSClient oss = new OSSClient(MainApplication.getContext(), endpoint, credentialProvider, conf);

    long time = System.currentTimeMillis();

    // The user id from the current session names the object, so this path needs a logged-in user.
    String fileName = UserSession.getInstance().getUserInfo().getUserId() + ".jpg";

    // The millisecond timestamp keeps repeated uploads by the same user from overwriting each
    // other. Example: prefix + "android_1700000000000_42.jpg". This path always uses the
    // production prefix.
    final String objectKey = ossInfo.getObjectKeyPrefix() + "android_" + time + "_" + fileName;

    final String bucket = ossInfo.getBucketName();
    final String endPoint = ossInfo.getEndpoint();


    // 构造上传请求
    PutObjectRequest put = new PutObjectRequest(bucket, objectKey, bytes);

    uploadTask = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

      @Override
      public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        callback.onSuccess2(request, result);
      }

      @Override
      public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Failure closes the shared loading dialog before notifying the caller. On success the
        // dialog is left to the callback.
        LoadingDialogHelper.getInstance().dismiss();
        callback.onFailure2();
      }


    });
  }

  public interface UploadCallback {
    void onSuccess2(PutObjectRequest request, PutObjectResult result);

    void onFailure2();
  }
}

/*
 * Holds the parsed OSS upload settings in one process-wide instance: setConfig parses the JSON and
 * replaces the previous value, and getOssInfo returns the latest, which is null until setConfig
 * has run or when the JSON was null or empty.
 */
package app.player;

import com.google.gson.Gson;
import com.ralviLia.model.OssInfo;

/**
 * OSS 上传配置（base-data/oss-upload-info 的 data）
 */
public class OssConfigProvider {

    private static OssConfigProvider instance;

    private OssInfo ossInfo;

    public static synchronized OssConfigProvider getInstance() {
        if (instance == null) {
            instance = new OssConfigProvider();
        }
        return instance;
    }

    public synchronized void setConfig(String json) {
        ossInfo = new Gson().fromJson(json, OssInfo.class);
    }

    public synchronized OssInfo getOssInfo() {
        return ossInfo;
    }
}

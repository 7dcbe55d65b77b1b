/*
 * Plain bean carrying the settings for storing objects: an access key id and secret with a
 * security token and its expiration, an endpoint and bucket name, a prefix for object keys, and a
 * separate prefix and on/off flag for debug data. It only stores and returns values and does not
 * check, parse or combine any of them.
 */
package com.ralviLia.model;

public class OssInfo {
    private String accessKeyId;
    private String accessKeySecret;
    private String bucketName;
    /**
     * Kept apart from objectKeyPrefix, and each is returned as stored without being joined.
     */
    private String debugDataPrefix;
    private boolean enableDebugData;
    private String endpoint;
    /**
     * Held as a raw string, which this class neither parses nor compares with the current time.
     */
    private String expiration;
    private String objectKeyPrefix;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getDebugDataPrefix() {
        return debugDataPrefix;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getObjectKeyPrefix() {
        return objectKeyPrefix;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public boolean isEnableDebugData() {
        return enableDebugData;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setDebugDataPrefix(String debugDataPrefix) {
        this.debugDataPrefix = debugDataPrefix;
    }

    public void setEnableDebugData(boolean enableDebugData) {
        this.enableDebugData = enableDebugData;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setObjectKeyPrefix(String objectKeyPrefix) {
        this.objectKeyPrefix = objectKeyPrefix;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}

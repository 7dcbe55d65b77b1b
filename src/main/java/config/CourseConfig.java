/*
 * Holds the current course id as a shared static field. Builds the H5 page addresses from a base
 * URL that a system property can override.
 */
package config;

/**
 * 课程与服务地址配置
 */
public class CourseConfig {

    /** 服务地址的设置项（启动器与测试指向本地替身服务） */
    public static final String BASE_URL_PROPERTY = "ralvilia.baseUrl";

    public static final String DEFAULT_BASE_URL = "https://service.learning.example";

    /** 当前学习的课程 id */
    public static int courseId;

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        // The property is read on every call, so setting it later takes effect at once. A null or
        // empty value falls back to the default.
        return url == null || url.isEmpty() ? DEFAULT_BASE_URL : url;
    }

    /** 答案解析页面 */
    public static String getAnswerAnalysisUrl() {
        return getBaseUrl() + "/hn-english-h5/answer-analysis.html";
    }

    /** 测评报告页面 */
    public static String getReportUrl() {
        return getBaseUrl() + "/hn-english-h5/report.html";
    }
}

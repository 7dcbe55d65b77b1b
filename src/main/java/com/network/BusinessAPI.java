/*
 * Turns app actions into backend HTTP calls. Most methods build a URL from
 * CourseConfig.getBaseUrl() plus a fixed path, add their arguments as path segments, a
 * NumberUtils.buildQuery query, a form map or a JSON body, and pass the request to OKHttpManager.
 * FuncString variants use its static get_String, post_String, post_Json or put_Json helpers.
 * DataCallBack and DataListCallBack variants use the OKHttpManager instance and pass it a model
 * class. The class keeps no state: getBaseMap builds a fresh device and version map on each call,
 * study records, answers and login fields go through CryptoUtils.encrypt before sending, and
 * downloadImage decodes a bitmap inside a BackgroundExecutor task.
 */
package com.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import config.CourseConfig;

import com.ralviLia.MainApplication;
import com.ralviLia.model.CultureItem;
import com.ralviLia.model.EvaWordItem;
import com.ralviLia.model.InformationItem;
import com.ralviLia.model.LectureHallItem;
import com.ralviLia.model.LessonItem;
import com.ralviLia.model.TradeExerciseTextsItem;
import com.ralviLia.model.course.CourseGroupBean;
import com.ralviLia.model.course.CoursePreViewBean;
import com.ralviLia.model.exam.ExamPreViewBean;
import com.ralviLia.model.exam.ExamResultBean;
import com.ralviLia.model.home.AllLikeBean;
import com.ralviLia.model.study.StudyBean;
import com.ralviLia.model.vip.ArticleBean;
import com.ralviLia.model.CertificateItem;

import app.util.BackgroundExecutor;
import app.util.CryptoUtils;
import app.util.NumberUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Has no fields and no instance use. Each request method hands its result to the callback argument
 * instead of returning it; only getBaseMap and getBaseMapObject return a value.
 */
public class BusinessAPI {


    /**
     * Asks for an SMS code through the JSON endpoint. The body carries a fixed itac value, the
     * phone as receiveTarget and template type "1", and the getBaseMap device map is passed beside
     * it.
     */
    public static void okHttpGetVerCode2(String phoneNumber, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/public/sms/verify-code";
        JSONObject obj = new JSONObject();
        // The catch only logs, so if a put fails the request still goes out with the fields set up
        // to that point.
        try {
            obj.put("itac", "+86");
            obj.put("receiveTarget", phoneNumber);
            obj.put("tplType", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpManager.post_Json(url, getBaseMap(), obj.toString(), callBack);
    }

    //校验验证码
    public static void okHttpCheckVerCode(String phoneNumber, String code, OKHttpManager.FuncString callBack) {
        // The phone and code become raw path segments, so they must not contain '/', '?' or other
        // characters that would split the path.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/public/check-ver-code/" + phoneNumber + "/" + code;
        OKHttpManager.get_String(url, callBack);
    }

    public static void okHttpCheckVerCode2(String phoneNumber, String code, OKHttpManager.FuncString callBack) {
        // The code and mobile values are concatenated into the query unencoded, unlike the
        // buildQuery calls elsewhere. Callers pass plain digits.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/public/sms/verificationCode?" +
                "code=" + code + "&mobile=" + phoneNumber;
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * The URL ends in '?', so the query that buildQuery produces from the position map follows it
     * directly; type is sent as the position filter.
     */
    public static void okHttpGetBannerList(OKHttpManager.FuncString callBack, String type) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/banner/list?";
        Map<String, Object> params = new HashMap<>();
        params.put("position", type);
        url = url + NumberUtils.buildQuery(params);
        OKHttpManager.get_String(url, callBack);
    }

    public static void okHttpGetBannerList2(OKHttpManager.FuncString callBack, String type) {
        // Sort by rank ascending is already in the URL, and the trailing '&' lets the buildQuery
        // output for position join as one more parameter.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/banner/list?sort=rank&order=asc&";
        Map<String, Object> params = new HashMap<>();
        params.put("position", type);
        url = url + NumberUtils.buildQuery(params);
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Sends no query parameters; the trailing '?' is left empty.
     */
    public static void okHttpGetLessons(OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/popular/lessons?";
        OKHttpManager.get_String(url, callBack);
    }


    /**
     * Overload with no argument: it requests the certificate list without a lesson filter.
     */
    public static void okHttpGetMyCertificate(OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/my-certificate?";
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * The request string is appended as the last path segment, so it must be a bare order number
     * with no '/' or query characters.
     */
    public static void okHttpGetInvoiceByOrderNo(OKHttpManager.FuncString callBack, String request) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/invoice/" + request;
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Targets one lesson's certificate with the "lessons-<id>" path form, for example courseId 12
     * gives ".../my-certificate/lessons-12".
     */
    public static void okHttpGetMyCertificate(int courseId, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/my-certificate/lessons-" + courseId;
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Fetches a course's test using the plain numeric course path, not the "lessons-" form used by
     * the lesson endpoints.
     */
    public static void okHttpGetTest(int courseId, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/" + courseId + "/test";
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * The url parameter arrives as only the path tail after "exercise/" and is then overwritten
     * with the full address, so callers must not pass an absolute URL.
     */
    public static void okHttpGetVideoUrl(String url, OKHttpManager.FuncString callBack) {
        url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exercise/" + url;
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Uses the "exam-<id>" path form. CertificateItem.class is passed so the typed callback
     * receives that model.
     */
    public static void getTestCertificate(int examId, DataCallBack<CertificateItem> callback) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/my-certificate/exam-" + examId;
        OKHttpManager.getInstance().asyncGet(url, callback, CertificateItem.class);
    }

    /**
     * The path ends in "/?" after the paper id, for example paperId 7 gives ".../test-result/7/?".
     */
    public static void okHttpGetTestResult(long paperId, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/test-result/" + paperId + "/?";
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Sends a form with paperId as text and the answersCount argument encrypted under the key
     * questionContent. It does not send duration or a separate answersCount, unlike
     * okHttpSubmitExamTestResult, which posts to the same endpoint.
     */
    public static void okHttpSubmitExamResult(int examId, long paperId, String answersCount, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exam/" + examId + "/test-result";
        Map<String, String> data = new HashMap<>();
        // A new CryptoUtils is made per call. Its encrypt output goes into the form as a string
        // value.
        CryptoUtils cryptoUtils = new CryptoUtils();
        data.put("paperId", "" + paperId);
        data.put("questionContent", cryptoUtils.encrypt(answersCount));
        OKHttpManager.post_String(url, data, callBack);
    }

    /**
     * Course-level submission: answersCount goes as plain text, questionContent is encrypted, and
     * time becomes duration as a decimal string, for example 95000 gives "95000".
     */
    public static void okHttpSubmitTestResult(int courseId, long paperId, String answersCount, String questionContent, long time, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/" + courseId + "/test-result";
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> data = new HashMap<>();
        CryptoUtils cryptoUtils = new CryptoUtils();
        data.put("paperId", "" + paperId);
        data.put("answersCount", answersCount);
        data.put("questionContent", cryptoUtils.encrypt(questionContent));
        data.put("duration", String.valueOf(time));
        OKHttpManager.post_String(url, data, callBack);
    }

    /**
     * Same endpoint as okHttpSubmitExamResult but with the full form: plain answersCount, paperId,
     * encrypted questionContent and duration.
     */
    public static void okHttpSubmitExamTestResult(int examId, long paperId, String answersCount, long duration, String questionContent, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exam/" + examId + "/test-result";
        Map<String, String> data = new HashMap<>();
        CryptoUtils cryptoUtils = new CryptoUtils();
        data.put("answersCount", answersCount);
        data.put("paperId", "" + paperId);
        data.put("questionContent", cryptoUtils.encrypt(questionContent));
        data.put("duration", String.valueOf(duration));
        OKHttpManager.post_String(url, data, callBack);
    }

    /**
     * Fetches the current user's study totals; there is no user argument, so any user selection
     * happens outside this code.
     */
    public static void okHttpGetMyStudyCount(OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/my-study-count?";
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Both passwords go as plain form fields exactly as passed; this method changes neither of
     * them.
     */
    public static void okHttpModifyPassword(String oldPassword, String newPassword, OKHttpManager.FuncString callback) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/self/modify-password";
        Map<String, String> data = new HashMap<>();
        data.put("oldPassword", oldPassword);
        data.put("newPassword", newPassword);
        OKHttpManager.post_String(url, data, callback);
    }

    /**
     * Sends only the new password. Unlike okHttpModifyPassword, no old password is checked by the
     * request.
     */
    public static void okHttpSetPassword(String newPassword, OKHttpManager.FuncString callback) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/self/set-password";
        Map<String, String> data = new HashMap<>();
        data.put("newPassword", newPassword);
        OKHttpManager.post_String(url, data, callback);
    }

    /**
     * Public endpoint: operationCode is sent with the new password instead of a login session.
     */
    public static void okHttpResetPassword(String newPassword, String operationCode, OKHttpManager.FuncString callback) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/public/reset-password/";
        Map<String, String> data = new HashMap<>();
        data.put("newPassword", newPassword);
        data.put("operationCode", operationCode);
        OKHttpManager.post_String(url, data, callback);
    }

    /**
     * Builds the record JSON (lessonId, level, partId, score, and a 32-character hex uuid, which
     * is the 36-character random UUID with its four dashes removed) and sends it encrypted as
     * recordData. scoreDetail goes unencrypted beside it.
     */
    public static void okHttpResultRecord(int lessonId, int level, int partId, double score, String questionDetail, OKHttpManager.FuncString callback) {
        String result = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons/result-record";
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> data = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lessonId", lessonId);
            jsonObject.put("level", level);
            jsonObject.put("partId", partId);
            jsonObject.put("score", score);
            jsonObject.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CryptoUtils cryptoUtils = new CryptoUtils();
        // Only the record JSON is encrypted. A change to scoreDetail does not alter recordData.
        data.put("recordData", cryptoUtils.encrypt(jsonObject.toString()));
        data.put("scoreDetail", questionDetail);
        OKHttpManager.post_String(result, data, callback);
    }

    /**
     * Same as the double overload except that score is an int; Java picks this one for int
     * arguments, so the JSON number carries no fractional part.
     */
    public static void okHttpResultRecord(int lessonId, int level, int partId, int score, String questionDetail, OKHttpManager.FuncString callback) {
        String result = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons/result-record";
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> data = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lessonId", lessonId);
            jsonObject.put("level", level);
            jsonObject.put("partId", partId);
            jsonObject.put("score", score);
            jsonObject.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CryptoUtils cryptoUtils = new CryptoUtils();
        data.put("recordData", cryptoUtils.encrypt(jsonObject.toString()));
        data.put("scoreDetail", questionDetail);
        OKHttpManager.post_String(result, data, callback);
    }

    /**
     * Path is "lessons-<courseId>/texts/<testPaperNumber>?", for example 3 and 2 give
     * ".../lessons-3/texts/2?".
     */
    public static void okHttpGetLessonTexts(int courseId, int testPaperNumber, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons-" + courseId + "/texts/" + testPaperNumber + "?";
        Map<String, String> data = new HashMap<>();
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Uses the same "lessons-<id>" path form as the other lesson endpoints, with an empty trailing
     * query.
     */
    public static void okHttpGetLessonHomework(int courseId, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons-" + courseId + "/homework?";
        OKHttpManager.get_String(url, callBack);
    }

    public static void okHttpGetEngEvaluationConfig(OKHttpManager.FuncString callBack, int type) {
        // 2 为 ANSWER，其余为 SPOKEN
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/engEvaluationConfig?";
        Map<String, Object> requestParam = new HashMap<>();
        // Any value other than 2 maps to SPOKEN, so 0, 1 or -1 all request the SPOKEN
        // configuration.
        requestParam.put("type", type == 2 ? "ANSWER" : "SPOKEN");
        url = url + NumberUtils.buildQuery(requestParam);
        OKHttpManager.get_String(url, callBack);
    }

    //获取云测评完成的文字片段需要的参数
    public static void okHttpGetEvalRichText(String text, List<EvaWordItem> list, OKHttpManager.FuncString callBack) {
        // The text is posted as evalContent and the per-word scores as a JSON array string in
        // wordScoreDetail.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exercise/evalRichText?";
        Map<String, String> data = new HashMap<>();
        data.put("evalContent", text);
        JSONArray jsonArray = new JSONArray();
        // The list must not be null because size() is called on it. An empty list skips the loop
        // and still sends "[]".
        if (list.size() > 0) {
            for (EvaWordItem evaWordItem : list) {
                try {
                    // Each word gets its own object, which is added to the array only after both
                    // puts succeed; an item whose put throws is left out and the loop continues.
                    JSONObject object = new JSONObject();
                    object.put("word", evaWordItem.getWord());
                    object.put("score", evaWordItem.getScore());
                    jsonArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        data.put("wordScoreDetail", jsonArray.toString());
        OKHttpManager.post_String(url, data, callBack);
    }

    /**
     * Fetches the dialogs of one lesson with the "lessons-<id>" path form.
     */
    public static void okHttpGetLessonDialogs(int courseId, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons-" + courseId + "/dialogs?";
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * This raw-string overload and the DataCallBack overload below request the identical URL; only
     * the callback type differs.
     */
    public static void okHttpGetLessonDetail(int courseId, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons-" + courseId + "?";
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Typed variant: LessonItem.class is handed to asyncGet for the callback's result.
     */
    public static void okHttpGetLessonDetail(int lessonId, DataCallBack<LessonItem> callback) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons-" + lessonId + "?";
        OKHttpManager.getInstance().asyncGet(url, callback, LessonItem.class);
    }

    /**
     * Asks the server for the lesson that follows courseId; the client sends no position or order
     * data.
     */
    public static void okHttpGetNextLesson(int courseId, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons-" + courseId + "/next-lesson";
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * The lesson id is a plain path segment here, and 0 and 100 are passed to asyncGetList as
     * given. getExamList passes page and size in those positions.
     */
    public static void okHttpGetLessonList(int lessonId, DataListCallBack<CoursePreViewBean> callback) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/getLessonId/" + lessonId;
        OKHttpManager.getInstance().asyncGetList(url, 0, 100, callback, CoursePreViewBean.class);
    }


    /**
     * Uses the lesson path form with an empty trailing query.
     */
    public static void okHttpGetSelfEvaluation(int courseId, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons-" + courseId + "/self-evaluation?";
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Posts the phone number as the only form field; the request relies on the session the manager
     * sends, not on a password.
     */
    public static void okHttpRemoveAccount(String phoneNumber, OKHttpManager.FuncString callback) {
        Map<String, String> data = new HashMap<>();
        data.put("phone", phoneNumber);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/remove-account";
        OKHttpManager.post_String(url, data, callback);
    }

    /**
     * The study record JSON includes the static CourseConfig.courseId rather than a parameter, so
     * it reflects whatever course is current when called. The JSON is encrypted into recordData
     * together with a fresh 32-character uuid.
     */
    public static void okHttpAddStudyLog(int lessonId, int level, long duration, OKHttpManager.FuncString callback) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons/study-record";
        String uuid = UUID.randomUUID().toString().replace("-", "");
        Map<String, String> data = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            object.put("lessonId", lessonId);
            object.put("level", level);
            object.put("duration", duration);
            object.put("uuid", uuid);
            object.put("courseId", CourseConfig.courseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CryptoUtils cryptoUtils = new CryptoUtils();
        data.put("recordData", cryptoUtils.encrypt(object.toString()));
        OKHttpManager.post_String(url, data, callback);
    }

    /**
     * Creates an order through the JSON endpoint with courseId, paymentType and type; the
     * getBaseMap device map goes with it.
     */
    public static void okHttpCreateOrder(OKHttpManager.FuncString callBack, int courseId, String paymentType, String orderType) {
        String orderUrl = CourseConfig.getBaseUrl() + "/hn-english-api/api/order/add";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("courseId", courseId);
            jsonObject.put("paymentType", paymentType);
            jsonObject.put("type", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpManager.post_Json(orderUrl, getBaseMap(), jsonObject.toString(), callBack);
    }


    /**
     * Single lecture-hall item by numeric id, returned as LectureHallItem to the typed callback.
     */
    public static void okHttpGetLectureHallList(int id, DataCallBack<LectureHallItem> callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/teacher_hall/" + id;
        OKHttpManager.getInstance().asyncGet(url, callBack, LectureHallItem.class);
    }

    /**
     * Fixed query: first page, three items, newest first by createTime.
     */
    public static void okHttpGetLectureHallList(OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/teacher_hall/page?" +
                "order=desc&sort=createTime&page=1&limit=3";
        OKHttpManager.get_String(url, callBack);
    }

    public static void okHttpGetLectureHallList(OKHttpManager.FuncString callBack,
                                                String firstCategoryId, String secondCategoryId) {

        // firstCategoryId is left out when null, while secondCategoryId is always put, even when
        // null. How a null value appears in the URL depends on buildQuery.
        Map<String, Object> map = new HashMap<>();
        if (firstCategoryId != null) {
            map.put("firstCategoryId", firstCategoryId);
        }
        map.put("page", 1);
        map.put("limit", 999);
        map.put("secondCategoryId", secondCategoryId);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/teacher_hall/page?";
        url += NumberUtils.buildQuery(map);
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Builds the same query as the FuncString overload (page 1, limit 999) and gives asyncGetList
     * 1 and 3 as its separate paging arguments.
     */
    public static void okHttpGetLectureHallList(DataListCallBack<LectureHallItem> callBack,
                                                String firstCategoryId, String secondCategoryId) {

        Map<String, Object> map = new HashMap<>();
        if (firstCategoryId != null) {
            map.put("firstCategoryId", firstCategoryId);
        }
        map.put("page", 1);
        map.put("limit", 999);
        map.put("secondCategoryId", secondCategoryId);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/teacher_hall/page?";
        url += NumberUtils.buildQuery(map);
        OKHttpManager.getInstance().asyncGetList(url, 1, 3, callBack, LectureHallItem.class);
    }

    /**
     * Same as the category overloads, but the caller sets the page size through size.
     */
    public static void okHttpGetLectureHallList(OKHttpManager.FuncString callBack, int size,
                                                String firstCategoryId, String secondCategoryId) {
        Map<String, Object> map = new HashMap<>();
        if (firstCategoryId != null) {
            map.put("firstCategoryId", firstCategoryId);
        }
        map.put("page", 1);
        map.put("limit", size);
        map.put("secondCategoryId", secondCategoryId);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/teacher_hall/page?";
        url += NumberUtils.buildQuery(map);
        OKHttpManager.get_String(url, callBack);
    }


    /**
     * Requests categories of the given type ordered by rank ascending.
     */
    public static void okHttpGetCategoryList(OKHttpManager.FuncString callback, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("sort", "rank");
        map.put("order", "asc");
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/category/list?";
        url += NumberUtils.buildQuery(map);
        OKHttpManager.get_String(url, callback);
    }

    /**
     * A POST with an empty form map; the modules come back in the response.
     */
    public static void okHttpGetHomeModelus(OKHttpManager.FuncString callback) {
        OKHttpManager.post_String(CourseConfig.getBaseUrl() +
                "/hn-english-api/api/base-data/home-module", new HashMap<>(), callback);
    }


    /**
     * Bumps the view counter of a lecture-hall item; id is a raw path segment.
     */
    public static void okHttpAddLectureHallCount(OKHttpManager.FuncString callback, String id) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/teacher_hall/add_count/" + id;
        OKHttpManager.get_String(url, callback);
    }

    /**
     * Fetches a single page of up to 9999 items, which in practice is the whole category sorted by
     * sortNumber.
     */
    public static void okHttpGetInformationList(OKHttpManager.FuncString callback, String id, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", id);
        map.put("type", type);
        map.put("page", 1);
        map.put("limit", 9999);
        map.put("sort", "sortNumber");
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/information/page?";
        url += NumberUtils.buildQuery(map);
        OKHttpManager.get_String(url, callback);
    }

    /**
     * Same filters as the previous overload, but the caller sets the page size through limit.
     */
    public static void okHttpGetInformationList(OKHttpManager.FuncString callback,
                                                int limit, String categoryId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("type", type);
        map.put("page", 1);
        map.put("limit", limit);
        map.put("sort", "sortNumber");

        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/information/page?";
        url += NumberUtils.buildQuery(map);
        OKHttpManager.get_String(url, callback);
    }

    /**
     * Adds recommend_status, which goes into the map as a Boolean, so buildQuery receives true or
     * false rather than a string.
     */
    public static void okHttpGetInformationList(OKHttpManager.FuncString callback,
                                                int limit, String categoryId, String type, boolean recommendStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("type", type);
        map.put("limit", limit);
        map.put("page", 1);
        map.put("sort", "sortNumber");
        map.put("recommend_status", recommendStatus);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/information/page?";
        url += NumberUtils.buildQuery(map);
        OKHttpManager.get_String(url, callback);
    }

    /**
     * Detail of one information item by id, returned as InformationItem.
     */
    public static void okHttpGetInformationList(int id, DataCallBack<InformationItem> callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/information/" + id;
        OKHttpManager.getInstance().asyncGet(url, callBack, InformationItem.class);
    }


    /**
     * Increments the view counter of an information item by id.
     */
    public static void okHttpAddInformationCount(OKHttpManager.FuncString callback, String id) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/information/add_count/" + id;
        OKHttpManager.get_String(url, callback);
    }

    //获取验证码
    public static void okHttpGetVerCode(String phoneNumber, OKHttpManager.FuncString callBack) {
        // The phone number is the last path segment, as in okHttpCheckVerCode.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/public/ver-code/" + phoneNumber;
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Starts from getBaseMap, so the device, version and timestamp fields are part of the form and
     * of the signed string.
     */
    public static void okHttplogin(int loginType, String phoneNumber, String password, String verCode, String signCheck, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/public/login/phone/" + loginType;
        Map<String, String> data = getBaseMap();
        data.put("phone", phoneNumber);
        data.put("password", password);
        data.put("verCode", verCode);
        data.put("signCheck", signCheck);
        CryptoUtils cryptoUtils = new CryptoUtils();
        // The sign is computed after every other field is in the map and before sign itself is
        // added. A field put after this line would not be covered, and the fresh timestamp makes
        // each sign different.
        data.put("sign", cryptoUtils.encrypt(NumberUtils.mapToString(data)));
        OKHttpManager.post_String(url, data, callBack);
    }

    /**
     * loginType appears both in the path and in the form. For loginType 1 only verCode is sent;
     * any other value sends password instead.
     */
    public static void okHttpLogin2(int loginType, String phoneNumber, String password, String verCode, String signCheck, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/public/login/" + loginType;
        Map<String, String> data = getBaseMap();
        // appType is already "1" from getBaseMap, so this put writes the same value again.
        data.put("appType", "1");
        data.put("phone", phoneNumber);
        data.put("loginType", "" + loginType);
        if (loginType == 1) {
            data.put("verCode", verCode);
        } else {
            data.put("password", password);
        }
        data.put("signCheck", signCheck);
        CryptoUtils cryptoUtils = new CryptoUtils();
        // As in okHttplogin, sign covers all fields put before it, including whichever of verCode
        // or password the branch chose.
        data.put("sign", cryptoUtils.encrypt(NumberUtils.mapToString(data)));
        OKHttpManager.post_String(url, data, callBack);
    }

    /**
     * Detail of one dialog, with the id placed in the exercise path.
     */
    public static void okHttpGetDialogDetail(int courseId, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exercise/dialogs/" + courseId + "?";
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Pages of 10 dialogs filtered by coursePosition and sorted by sortNumber; page is passed
     * through unchanged.
     */
    public static void okHttpGetDialogs(int page, String coursePosition, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exercise/dialogs?";
        Map<String, Object> data = new HashMap<>();
        data.put("limit", 10);
        data.put("page", page);
        data.put("coursePosition", coursePosition);
        data.put("sort", "sortNumber");
        url += NumberUtils.buildQuery(data);
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Same paging as the coursePosition overload but without the position filter.
     */
    public static void okHttpGetDialogs(int page, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exercise/dialogs?";
        Map<String, Object> data = new HashMap<>();
        data.put("limit", 10);
        data.put("page", page);
        data.put("sort", "sortNumber");
        url += NumberUtils.buildQuery(data);
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Pages of 10 culture items with no sort key in the query.
     */
    public static void okHttpGetCultures(int page, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exercise/cultures?";
        Map<String, Object> data = new HashMap<>();
        data.put("limit", 10);
        data.put("page", page);
        url += NumberUtils.buildQuery(data);
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Filters cultures by cultureId through the query and gives asyncGetList 0 and 100 as its
     * paging arguments.
     */
    public static void getGetCultures(int cultureId, DataListCallBack<CultureItem> callback) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exercise/cultures?";
        Map<String, Object> data = new HashMap<>();
        data.put("cultureId", cultureId);
        url += NumberUtils.buildQuery(data);
        OKHttpManager.getInstance().asyncGetList(url, 0, 100, callback, CultureItem.class);
    }

    /**
     * page and limit are not in the URL. They reach only asyncGetList, which decides how to use
     * them.
     */
    public static void getAbilityPageList(int page,int limit,DataListCallBack<CourseGroupBean> callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/ability/page";
        OKHttpManager.getInstance().asyncGetList(url,page,limit, callBack, CourseGroupBean.class);
    }

    /**
     * Raw variant with no query, so the server's default paging applies.
     */
    public static void getAbilityPageList(OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/ability/page";
        OKHttpManager.get_String(url, callBack);
    }

    /**
     * Articles with position MEMBER. Page and size go both into the query and to asyncGetList.
     */
    public static void getVipArticleList(int paged, int size, DataListCallBack<ArticleBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("position", "MEMBER");
        map.put("page", paged);
        map.put("limit", size);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/article/page?";
        url += NumberUtils.buildQuery(map);
        OKHttpManager.getInstance().asyncGetList(url, paged, size, callback, ArticleBean.class);
    }

    public static void getArticleDetails(int id, DataCallBack<ArticleBean> callBack) {
        // String.format with %s turns the int into its decimal text, for example 42 gives
        // ".../article/42".
        String url = CourseConfig.getBaseUrl() + String
                .format("/hn-english-api/api/article/%s", id);
        OKHttpManager.getInstance().asyncGet(url, callBack, ArticleBean.class);
    }

    /**
     * Same as getVipArticleList but with position TRANSLATE_SERVICE.
     */
    public static void getServiceArticleList(int paged, int size, DataListCallBack<ArticleBean> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("position", "TRANSLATE_SERVICE");
        map.put("page", paged);
        map.put("limit", size);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/article/page?";
        url += NumberUtils.buildQuery(map);
        OKHttpManager.getInstance().asyncGetList(url, paged, size, callback, ArticleBean.class);
    }

    public static void getServiceTranslateList(DataListCallBack<ArticleBean> callback) {
        // The map stays empty, so the URL is the path plus whatever buildQuery returns for no
        // entries; 1 and 2000 go to asyncGetList.
        Map<String, Object> map = new HashMap<>();
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/service/translate/page?";
        url += NumberUtils.buildQuery(map);
        OKHttpManager.getInstance().asyncGetList(url, 1, 2000, callback, ArticleBean.class);
    }

    /**
     * Requests a single page of up to 9999 translate services.
     */
    public static void okHttpGetServiceList(OKHttpManager.FuncString callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 9999);
        map.put("page", 1);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/service/translate/page?";
        url += NumberUtils.buildQuery(map);
        OKHttpManager.get_String(url, callback);
    }

    //检查暗语
    public static void okHttpCheckExchangeCode(OKHttpManager.FuncString callback, String account) {
        // The account string becomes a raw path segment.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exchange/check/" + account;
        OKHttpManager.get_String(url, callback);
    }

    //获取我的课程列表
    public static void okHttpGetMyRecenntlyStudy(OKHttpManager.FuncString callback) {
        // Requests the recently studied list with an empty trailing query.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/my-recently-study?";
        OKHttpManager.get_String(url, callback);
    }

    //添加订单
    public static void okHttpExchangeOrder(OKHttpManager.FuncString callBack, int courseId, String exchangeCode, String paymentType, String orderType) {
        // Same order endpoint as okHttpCreateOrder with an extra exchangeCode field in the JSON
        // body.
        String orderUrl = CourseConfig.getBaseUrl() + "/hn-english-api/api/order/add";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("courseId", courseId);
            jsonObject.put("exchangeCode", exchangeCode);
            jsonObject.put("paymentType", paymentType);
            jsonObject.put("type", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpManager.post_Json(orderUrl, getBaseMap(), jsonObject.toString(), callBack);
    }

    //添加订单
    public static void okHttpCreateExamOrder(OKHttpManager.FuncString callBack, int examId, String paymentType, String orderType) {
        // Same order endpoint, but the body names an examId instead of a courseId.
        String orderUrl = CourseConfig.getBaseUrl() + "/hn-english-api/api/order/add";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("examId", examId);
            jsonObject.put("paymentType", paymentType);
            jsonObject.put("type", orderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpManager.post_Json(orderUrl, getBaseMap(), jsonObject.toString(), callBack);
    }

    /**
     * Holds the same five entries as getBaseMap, typed as Object so it can be mixed into
     * buildQuery-style maps. The device text joins brand, model and release with spaces, for
     * example "acme X1 13".
     */
    public static Map<String, Object> getBaseMapObject() {
        String device = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
        Map<String, Object> map = new HashMap<>();
        map.put("os", "android");
        map.put("device", device);
        map.put("appType", "1");
        map.put("appVersion", MainApplication.getInstance().getVersionName());
        // The timestamp is the current epoch milliseconds as a decimal string, read anew on each
        // call.
        map.put("timestamp", "" + Long.valueOf(System.currentTimeMillis()));
        return map;
    }

    /**
     * Returns a new HashMap on each call, so callers such as okHttplogin and okHttpAddFavor can
     * add fields to it without affecting later requests.
     */
    public static Map<String, String> getBaseMap() {
        String device = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
        Map<String, String> map = new HashMap<>();
        map.put("os", "android");
        map.put("device", device);
        map.put("appType", "1");
        map.put("appVersion", MainApplication.getInstance().getVersionName());
        map.put("timestamp", "" + Long.valueOf(System.currentTimeMillis()));
        return map;
    }

    //支付宝支付
    public static void okHttpALIPay(OKHttpManager.FuncString callBack, String orderSn, String payType) {
        // The JSON body names the order by orderSn and the trade type under aliTradeType; the
        // endpoint's reply is returned through the callback.
        String orderUrl = CourseConfig.getBaseUrl() + "/hn-english-api/api/payment/ali/pay";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("aliTradeType", payType);
            jsonObject.put("orderSn", orderSn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpManager.post_Json(orderUrl, getBaseMap(), jsonObject.toString(), callBack);
    }

    //微信支付
    public static void okHttpWXPay(OKHttpManager.FuncString callBack, String orderSn, String payType) {
        // Mirrors okHttpALIPay on the wx path, with the trade type under wxTradeType.
        String orderUrl = CourseConfig.getBaseUrl() + "/hn-english-api/api/payment/wx/pay";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderSn", orderSn);
            jsonObject.put("wxTradeType", payType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpManager.post_Json(orderUrl, getBaseMap(), jsonObject.toString(), callBack);
    }

    //获取订单列表
    public static void okHttpGetOrderList(OKHttpManager.FuncString callBack) {
        // Requests a single page of up to 9999 orders with no status filter.
        Map<String, Object> data = new HashMap<>();
        data.put("page", 1);
        data.put("limit", 9999);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/order/page?";
        url = url + NumberUtils.buildQuery(data);
        OKHttpManager.get_String(url, callBack);
    }

    //获取服务热线
    public static void okHttpServiceHotline(OKHttpManager.FuncString callBack) {
        // The only path here under admapi instead of api.
        String orderUrl = CourseConfig.getBaseUrl() + "/hn-english-api/admapi/service/hotline/one";
        OKHttpManager.get_String(orderUrl, callBack);
    }

    //编辑订单
    public static void okHttpEditOrder(OKHttpManager.FuncString callBack, int orderId, Boolean deleteStatus) {
        // Sent with PUT through put_Json. In Android's org.json a null Boolean removes the key, so
        // null deleteStatus sends an empty object.
        String orderUrl = CourseConfig.getBaseUrl() + "/hn-english-api/api/order/" + orderId;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deleteStatus", deleteStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpManager.put_Json(orderUrl, getBaseMap(), jsonObject.toString(), callBack);
    }

    //获取订单详情
    public static void okHttpGetOrderById(OKHttpManager.FuncString callBack, int orderId) {
        String orderUrl = CourseConfig.getBaseUrl() + "/hn-english-api/api/order/" + orderId;
        // The map stays empty, so buildQuery's output for no entries is appended directly after
        // the order id with no '?' separator.
        Map<String, Object> data = new HashMap<>();
        orderUrl = orderUrl + NumberUtils.buildQuery(data);
        OKHttpManager.get_String(orderUrl, callBack);
    }

    //获取订单列表
    public static void okHttpGetOrderList(OKHttpManager.FuncString callBack, int payStatus) {
        // Same as the other order list overload, plus a payStatus filter passed as an int.
        Map<String, Object> data = new HashMap<>();
        data.put("page", 1);
        data.put("limit", 9999);
        data.put("payStatus", payStatus);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/order/page?";
        url = url + NumberUtils.buildQuery(data);
        OKHttpManager.get_String(url, callBack);
    }

    public static void okHttpCreateInvoice(
            OKHttpManager.FuncString callBack, String addressee, String emailAddress,
            String invoice, String mobile, String orderNo, String shippingAddress,
            String taxId) {
        // All seven invoice fields go into one JSON body; with Android's org.json a null argument
        // leaves its key out instead of sending null.
        String orderUrl = CourseConfig.getBaseUrl() + "/hn-english-api/api/invoice/add";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("addressee", addressee);
            jsonObject.put("emailAddress", emailAddress);
            jsonObject.put("invoice", invoice);
            jsonObject.put("mobile", mobile);
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("shippingAddress", shippingAddress);
            jsonObject.put("taxId", taxId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpManager.post_Json(orderUrl, getBaseMap(), jsonObject.toString(), callBack);
    }

    //微信登陆
    public static void okHttpLoginWx(OKHttpManager.FuncString callback, String accessToken, String openId) {
        // Sends the third-party token pair as the JSON body alongside getBaseMap.
        JSONObject obj = new JSONObject();
        try {
            obj.put("accessToken",accessToken );
            obj.put("openId", openId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpManager.post_Json(CourseConfig.getBaseUrl() + "/hn-english-api/api/public/third_auth/wx_login", getBaseMap(), obj.toString(), callback);
    }

    //绑定手机
    public static void okHttpBindWx(OKHttpManager.FuncString callback, String phone, String accessToken, String openId, String verificationCode) {
        // Nests the token pair under "token", giving a body of the form {mobile, verCode, token:
        // {accessToken, openId}}.
        JSONObject obj = new JSONObject();
        try {
            JSONObject token = new JSONObject();
            token.put("accessToken", accessToken);
            token.put("openId", openId);
            obj.put("mobile", phone);
            obj.put("verCode", verificationCode);
            obj.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpManager.post_Json(CourseConfig.getBaseUrl() + "/hn-english-api/api/public/third_auth/wx_bind", getBaseMap(), obj.toString(), callback);
    }

    //解绑微信
    public static void okHttpUnbindWx(OKHttpManager.FuncString callback) {
        // Posts the getBaseMap device fields as the whole form; the account to unbind is not named
        // in the request.
        OKHttpManager.post_String(CourseConfig.getBaseUrl() + "/hn-english-api/api/public/third_auth/wx_unbind", getBaseMap(), callback);
    }

    //获取用户信息
    public static void okHttpGetUserSelf(OKHttpManager.FuncString callback) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/self?";
        OKHttpManager.get_String(url, callback);
    }

    //意见反馈
    public static void okHttpFeedback(String contact, String content, String images, int type, OKHttpManager.FuncString callback) {

        // type is turned into a string because the form map holds only strings; images is passed
        // as one string value as the caller formats it.
        Map<String, String> data = new HashMap<>();
        data.put("contact", contact);
        data.put("content", content);
        data.put("images", images);
        data.put("type",""+type);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/base-data/feedback";

        OKHttpManager.post_String(url, data, callback);
    }


    /**
     * Builds a partial profile JSON that includes only the fields the caller set, and passes an
     * empty map where other JSON calls pass getBaseMap.
     */
    public static void okHttpChangeUserSelf(String department, int departmentId, String industry, String location, String nickName, String sex, OKHttpManager.FuncString callback) {
        Map<String, String> data = new HashMap<>();
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(department)) {
                jsonObj.put("department", department);
            }
            // A departmentId of -1 or 0 means "not set" and is left out.
            if (departmentId != -1 && departmentId != 0) {
                jsonObj.put("departmentId", departmentId);
            }
            if (!TextUtils.isEmpty(industry)) {
                // industry must be a numeric string. A non-numeric value throws
                // NumberFormatException, which the JSONException catch does not handle, so it
                // reaches the caller and no request is sent.
                jsonObj.put("industry", Integer.parseInt(industry));
            }
            if (!TextUtils.isEmpty(location)) {
                jsonObj.put("location", location);
            }
            if (!TextUtils.isEmpty(nickName)) {
                jsonObj.put("nickName", nickName);
            }
            if (!TextUtils.isEmpty(sex)) {
                jsonObj.put("sex", sex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/self";
        OKHttpManager.post_Json(url, data, jsonObj.toString(), callback);
    }

    //获取行业列表
    public static void okHttpGetIndustries(OKHttpManager.FuncString callback) {
        // Fetches the industry list; okHttpChangeUserSelf sends an entry from it back as a number.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/base-data/industries";
        OKHttpManager.get_String(url, callback);
    }

    /**
     * Posts a recordId and a file URL as form fields under the keys recordId and url.
     */
    public static void okHttpEvaluationDebugData(String recordId, String fileUrl, OKHttpManager.FuncString callback) {
        Map<String, String> data = new HashMap<>();
        data.put("recordId", recordId);
        data.put("url", fileUrl);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exercise/evaluationDebugData";
        OKHttpManager.post_String(url, data, callback);
    }


    //检查app版本
    public static void okHttpCheckAppVersion(OKHttpManager.FuncString callback) {
        // The platform is fixed in the path as android.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/public/app-version/android";
        OKHttpManager.get_String(url, callback);
    }

    //获取OSS上传信息
    public static void okHttpGetOssInfo(OKHttpManager.FuncString callback) {
        // Fetches upload configuration with an empty trailing query.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/base-data/oss-upload-info?";
        OKHttpManager.get_String(url, callback);
    }

    /**
     * Fetches the trade type list with no parameters.
     */
    public static void okHttpGetTradeTypes(OKHttpManager.FuncString callback) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/base-data/trade-types";
        OKHttpManager.get_String(url, callback);
    }

    //获取收藏列表
    public static void okHttpGetFavorList(OKHttpManager.FuncString callBack, int limit, int page, int userId) {
        // userId is sent explicitly in the query instead of being taken from the session.
        Map<String, Object> data = new HashMap<>();
        data.put("limit", limit);
        data.put("page", page);
        data.put("userId", userId);
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/user/favor/list?";
        url = url + NumberUtils.buildQuery(data);
        OKHttpManager.get_String(url, callBack);
    }

    //添加收藏
    public static void okHttpAddFavor(OKHttpManager.FuncString callback, int id) {
        // The form starts from getBaseMap and adds the sentence id as text.
        Map<String, String> data = getBaseMap();
        data.put("id", "" + id);

        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/sentence/favor";
        OKHttpManager.post_String(url, data, callback);
    }

    //取消收藏
    public static void okHttpCancelFavor(OKHttpManager.FuncString callback, int id) {
        // Same form shape as okHttpAddFavor but sent to the cancel path.
        Map<String, String> data = getBaseMap();
        data.put("id", "" + id);

        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/sentence/cancel_favor";
        OKHttpManager.post_String(url, data, callback);
    }

    public static void okHttpAddUserAdvisory(OKHttpManager.FuncString callback, int translateId) {
        // translateId is sent twice: once in the query through buildQuery and once in the JSON
        // body.
        Map<String, Object> map = new HashMap<>();
        map.put("translateId", translateId);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("translateId", translateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/advisory/user/add?";
        url += NumberUtils.buildQuery(map);
        OKHttpManager.post_Json(url, getBaseMap(), jsonObj.toString(), callback);
    }


    /**
     * page and size go both into the query and to asyncGetList.
     */
    public static void getExamList(int page, int size, DataListCallBack<ExamPreViewBean> callback) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exam/page?";
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", size);
        url += NumberUtils.buildQuery(map);
        OKHttpManager.getInstance().asyncGetList(url, page, size, callback, ExamPreViewBean.class);
    }

    /**
     * Typed variant that returns ExamResultBean; the raw overload below uses the same URL.
     */
    public static void getExamTestResult(long testResultId, DataCallBack<ExamResultBean> callback) {
        String url = CourseConfig.getBaseUrl()
                + "/hn-english-api/api/exam/test-result/"
                + testResultId;
        OKHttpManager.getInstance().asyncGet(url, callback,ExamResultBean.class);
    }

    /**
     * Same URL as the typed overload, with the raw string result.
     */
    public static void getExamTestResult(long testResultId, OKHttpManager.FuncString callback) {
        String url = CourseConfig.getBaseUrl()
                + "/hn-english-api/api/exam/test-result/"
                + testResultId;
        OKHttpManager.get_String(url, callback);
    }

    public static void okHttpGetExamDetail(int id, OKHttpManager.FuncString callback) {
        // The id is the paper's path segment under exam/paper.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exam/paper/" + id;
        OKHttpManager.get_String(url, callback);
    }

    public static void okHttpGetIsExistFee(OKHttpManager.FuncString callback) {
        // Public endpoint with no parameters; the caller reads the answer from the raw string.
        String httpStr = CourseConfig.getBaseUrl() + "/hn-english-api/api/public/isExist/fee";
        OKHttpManager.get_String(httpStr, callback);
    }

    /**
     * Callback for downloadImage. It runs inside the background runnable, on whichever thread
     * BackgroundExecutor uses.
     */
    public interface OnDownloadImageListener {
        void onDownloadImageListener(Bitmap bitmap);
    }

    /**
     * Fetches an arbitrary URL through the shared OkHttp client, not through
     * CourseConfig.getBaseUrl(). The listener is called only when the response is successful and
     * has a body.
     */
    public static void downloadImage(String requestUrl, OnDownloadImageListener onDownloadImageListener) {
        // The work is moved off the caller's thread because execute() below blocks until the
        // response arrives, and Android rejects network calls on the main thread.
        BackgroundExecutor.instance.executeRunnable(0, new Runnable() {
            @Override
            public void run() {
                Request request = new Request.Builder()
                        .url(requestUrl)
                        .build();
                try {
                    // A synchronous call inside the task; an IOException ends the task without
                    // calling the listener.
                    Response response = OKHttpManager.getInstance().getClient().newCall(request).execute();
                    // isSuccessful is true for status codes 200 to 299. Any other code, or a
                    // missing body, skips the listener.
                    if (response.isSuccessful() && response.body() != null) {
                        InputStream inputStream = response.body().byteStream();

                        // BitmapFactory.decodeStream returns null when the bytes are not a
                        // decodable image, so the listener can receive null.
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        onDownloadImageListener.onDownloadImageListener(bitmap);
                    }
                } catch (IOException e) {
                }
            }
        });
    }

    //获取每日一句
    public static void okHttpGetDailySentence(OKHttpManager.FuncString callBack) {
        // Fetches the current day's sentence with no parameters; the server picks the day.
        String httpStr = CourseConfig.getBaseUrl() + "/hn-english-api/api/sentence/day";
        OKHttpManager.get_String(httpStr, callBack);
    }


    //根据日期获取每日一句
    public static void okHttpGetSentenceByDay(OKHttpManager.FuncString callback, String date) {
        // The date string is appended as a raw path segment in whatever format the caller passes.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/sentence/byDay/" + date;
        OKHttpManager.get_String(url, callback);
    }


    //根据id获取每日一句
    public static void okHttpGetSentenceById(OKHttpManager.FuncString callback, int id) {
        // Sentence by numeric id, placed as the last path segment.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/sentence/" + id;
        OKHttpManager.get_String(url, callback);
    }

    //获取我的学习日历
    public static void okHttpGetMyStudyCalendar(String pageNo, String userName, OKHttpManager.FuncString callback) {
        // pageNo and userName become raw path segments, followed by an empty query.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/my-study-calendar/" + pageNo + "/" + userName + "?";

        OKHttpManager.get_String(url, callback);
    }


    //保存学习时间
    public static void addTestStudyTime(int learnStatus, long duration, int type, int typeDetails,
                                        long userId, int level, int lessonId, int courseId, int typeId,
                                        OKHttpManager.FuncString callback) {
        Map<String, String> data = new HashMap<>();
        // Each numeric argument is turned into a string because post_String takes a string-valued
        // form.
        data.put("learnStatus", String.valueOf(learnStatus));
        data.put("duration", String.valueOf(duration));
        data.put("type", String.valueOf(type));
        // 这些类型使用单独传入的 typeId，其余类型以 typeDetails 作为 typeId
        if (typeDetails == 4 ||
                typeDetails == 6 ||
                typeDetails == 5 ||
                typeDetails == 7 ||
                typeDetails == 9 ||
                typeDetails == 12 ||
                typeDetails == 13 ||
                typeDetails == 11 ||
                typeDetails == 10 ||
                typeDetails == 8) {
            // The listed values cover every integer from 4 to 13, so typeDetails 7 sends the
            // typeId argument, while typeDetails 2 or 14 sends its own value as typeId.
            data.put("typeId", String.valueOf(typeId));
        } else {
            data.put("typeId", String.valueOf(typeDetails));
        }
        data.put("typeDetails", String.valueOf(typeDetails));
        data.put("userId", String.valueOf(userId));
        // -1 marks an absent level, lessonId or courseId and leaves the field out of the form; 0
        // is still sent.
        if (level != -1) {
            data.put("level", String.valueOf(level));
        }
        if (lessonId != -1) {
            data.put("lessonId", String.valueOf(lessonId));
        }
        if (courseId != -1) {
            data.put("courseId", String.valueOf(courseId));
        }
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/save/study";

        OKHttpManager.post_String(url, data, callback);
    }


    //获取某一天的学习时间详情
    public static void okHttpGetMyRecentlyStudy(String pageNo, DataCallBack<StudyBean> callBack) {
        // pageNo is the day key in the path; the reply is returned as StudyBean.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/users/today/my-recently-study/" + pageNo;
        OKHttpManager.getInstance().asyncGet(url, callBack, StudyBean.class);
    }

    //获取首页的点赞情况
    public static void getHomeAllLike(DataCallBack<AllLikeBean> callBack) {
        // No parameters; the reply is returned as AllLikeBean.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/home/user/like";
        OKHttpManager.getInstance().asyncGet(url, callBack, AllLikeBean.class);
    }

    public static void okHttpGetCertificateResult(int courseId, OKHttpManager.FuncString callBack) {
        // Reads the certificate result with GET; okHttpGetUpdateCertificateResult uses the same
        // URL with POST.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/" + courseId + "/certificate-result?";
        OKHttpManager.get_String(url, callBack);
    }

    public static void okHttpGetUpdateCertificateResult(int courseId, OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/" + courseId + "/certificate-result?";
        // POSTs an empty form to the certificate-result URL, the same address that
        // okHttpGetCertificateResult reads with GET.
        OKHttpManager.post_String(url, new HashMap<>(), callBack);
    }

    public static void okHttpGetCourseDetail(int courseId, OKHttpManager.FuncString callBack) {
        // Course detail by id with an empty trailing query.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/" + courseId + "?";
        OKHttpManager.get_String(url, callBack);
    }

    public static void okHttpGetExerciseTexts(int exerciseId, int typeId, int page, String position, OKHttpManager.FuncString callBack) {
        // The path puts typeId before exerciseId, the reverse of the parameter order, for example
        // exerciseId 5 and typeId 2 give ".../texts/2/5?".
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exercise/texts/" + typeId + "/" + exerciseId + "?";
        Map<String, Object> data = new HashMap<>();
        // A limit of Integer.MAX_VALUE (2147483647) asks for all texts on one page.
        data.put("limit", Integer.MAX_VALUE);
        data.put("page", page);
        url += NumberUtils.buildQuery(data);
        OKHttpManager.get_String(url, callBack);
    }

    public static void okHttpGetExerciseTexts(int id, DataCallBack<TradeExerciseTextsItem> callBack) {
        // Single exercise text by id, returned as TradeExerciseTextsItem.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/exercise/textsById/" + id;
        OKHttpManager.getInstance().asyncGet(url, callBack, TradeExerciseTextsItem.class);
    }

    public static void okHttpGetPayMallLectureHallList(OKHttpManager.FuncString callBack) {
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/teacher_hall/page?courseMode=1";
        // The URL already holds courseMode=1, so buildQuery's output for an empty map is appended
        // right after it with no '&'.
        url += NumberUtils.buildQuery(new HashMap<>());
        OKHttpManager.get_String(url, callBack);
    }

    public static void okHttpGetPayMallLessons(OKHttpManager.FuncString callBack) {
        // Lessons filtered by courseMode=1, with the filter fixed in the URL.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons?courseMode=1";
        OKHttpManager.get_String(url, callBack);
    }

    public static void okHttpGetRecommendLessons(OKHttpManager.FuncString callBack) {
        // Lessons filtered by recommendStatus=1, with the filter fixed in the URL.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons?recommendStatus=1";
        OKHttpManager.get_String(url, callBack);
    }

    public static void okHttpGetLessons(OKHttpManager.FuncString callBack, String coursePosition) {
        // Lessons at a coursePosition, with a single page of up to 999 items requested.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons?";
        Map<String, Object> data = new HashMap<>();
        data.put("coursePosition", coursePosition);
        data.put("limit", 999);
        data.put("page", 1);
        url += NumberUtils.buildQuery(data);
        OKHttpManager.get_String(url, callBack);
    }

    public static void okHttpGetLessons(DataListCallBack<CoursePreViewBean> callBack, String coursePosition) {
        // The query carries only coursePosition; 0 and 3 are given to asyncGetList as its paging
        // arguments.
        String url = CourseConfig.getBaseUrl() + "/hn-english-api/api/courses/lessons?";
        Map<String, Object> data = new HashMap<>();
        data.put("coursePosition", coursePosition);
        url += NumberUtils.buildQuery(data);
        OKHttpManager.getInstance().asyncGetList(url, 0, 3, callBack, CoursePreViewBean.class);
    }
}

/*
 * Turns server JSON into model objects with Gson. The instance methods share one plain Gson
 * through a lazily created singleton; the list parsers return a new empty list when Gson yields
 * null for null or empty input, while malformed JSON throws JsonSyntaxException to the caller.
 * parsePageModel reads only the count field with org.json to work out the page total. The static
 * parseListenPaper builds its own Gson that fills the ListenPaperModel singleton rather than a new
 * object, and turns parse errors into null.
 */
package app.player;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.reflect.TypeToken;
import com.ralviLia.model.DialogItem;
import com.ralviLia.model.LessonItem;
import com.ralviLia.model.ListenPaperModel;
import com.ralviLia.model.PageModel;
import com.ralviLia.model.SelectRoleItem;
import com.ralviLia.model.StudyInfo;
import com.ralviLia.model.TradeTypeItem;
import com.ralviLia.model.study.LessonDialogItem;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.model.study.StudyRecordList;
import com.ralviLia.model.vip.GroupCertificateBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口数据解析
 */
public class GsonHelper {

    private static GsonHelper instance;

    /**
     * Gson instances are thread-safe, so this one can serve every caller of the singleton.
     */
    private final Gson gson = new Gson();

    /**
     * Synchronized so concurrent first calls cannot create two helpers.
     */
    public static synchronized GsonHelper getInstance() {
        if (instance == null) {
            instance = new GsonHelper();
        }
        return instance;
    }

    public LessonItem parseLessonItem(String json) {
        return gson.fromJson(json, LessonItem.class);
    }

    public GroupCertificateBean parseGroupCertificate(String json) {
        return gson.fromJson(json, GroupCertificateBean.class);
    }

    public StudyInfo parseStudyInfo(String json) {
        return gson.fromJson(json, StudyInfo.class);
    }

    public StudyRecordList parseStudyRecordList(String json) {
        return gson.fromJson(json, StudyRecordList.class);
    }

    public ArrayList<ResourceBean> parseResourceList(String json) {
        // The anonymous TypeToken subclass keeps the generic element type, so elements are
        // ResourceBean rather than Gson's generic maps.
        ArrayList<ResourceBean> list = gson.fromJson(json, new TypeToken<ArrayList<ResourceBean>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public List<LessonDialogItem> parseLessonDialogs(String json) {
        // Same pattern as parseResourceList; only the element type and the declared List return
        // type differ.
        List<LessonDialogItem> list = gson.fromJson(json, new TypeToken<List<LessonDialogItem>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public List<TradeTypeItem> parseTradeTypes(String json) {
        List<TradeTypeItem> list = gson.fromJson(json, new TypeToken<List<TradeTypeItem>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public List<SelectRoleItem> parseRoles(String json) {
        List<SelectRoleItem> list = gson.fromJson(json, new TypeToken<List<SelectRoleItem>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public List<DialogItem> parseDialogItems(String json) {
        List<DialogItem> list = gson.fromJson(json, new TypeToken<List<DialogItem>>() {
        }.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 分页信息：response 为整个接口返回，总页数由 count 与每页条数算出
     */
    public PageModel parsePageModel(String response, int page, int limit) {
        int count = 0;
        try {
            // optInt yields 0 when count is absent or not numeric; a response that is not a JSON
            // object also leaves count at 0.
            count = new JSONObject(response).optInt("count");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Ceiling division: count 25 with limit 10 gives (25 + 9) / 10 = 3 pages, count 20 gives
        // 2, and count 0 gives 0. limit must be positive, since 0 throws ArithmeticException.
        return new PageModel(page, (count + limit - 1) / limit);
    }

    /**
     * 把试卷 data.json 解析到 ListenPaperModel 单例中
     *
     * @param taskId 任务 id，-1 表示不是任务
     * @return 试卷；内容无法解析时为 null
     */
    public static ListenPaperModel parseListenPaper(String json, long taskId) {
        // The InstanceCreator makes Gson fill the existing singleton, so each call overwrites
        // fields of one shared object, and fields absent from this JSON keep the values from the
        // previous paper.
        Gson paperGson = new GsonBuilder()
                .registerTypeAdapter(ListenPaperModel.class,
                        (InstanceCreator<ListenPaperModel>) type -> ListenPaperModel.getInstance())
                .create();
        try {
            ListenPaperModel model = paperGson.fromJson(json, ListenPaperModel.class);
            // Gson returns null for empty input; taskId is set only when a model was produced.
            if (model != null) {
                model.setTaskid(taskId);
            }
            return model;
        } catch (RuntimeException e) {
            return null;
        }
    }
}

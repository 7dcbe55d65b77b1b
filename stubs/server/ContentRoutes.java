// Content of the stand-in backend (see StandInServer), from the seed: courses, lessons and their steps,
// exercises, daily sentences, banners, categories, lecture hall, Hainan articles, VIP articles, services,
// the exam list and the home page, with the per-user fields (bought, collected, favoured, progress).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.page;

final class ContentRoutes {

    private ContentRoutes() {
    }

    static final String[] LEVEL_NAMES = {"", "视频学习", "单词学习", "课文对话", "反义词", "同步视频", "课堂练习", "自我评价", "文化视频"};

    static void register(StandInServer s) {
        Store st = s.store;

        // ---- home
        s.route("GET", "/api/banner/list", false, c -> page(byField(st.list("banners"), "position", c.param("position"), "rank"), c));
        s.route("GET", "/api/category/list", false, c -> page(byField(st.list("categories"), "type", c.param("type"), "rank"), c));
        s.route("GET", "/api/public/isExist/fee", false, c -> {
            boolean course = false;
            boolean hall = false;
            for (JsonElement e : st.arr("courses")) course |= e.getAsJsonObject().get("courseMode").getAsInt() == 1;
            for (JsonElement e : st.arr("lectureHalls")) hall |= e.getAsJsonObject().get("courseMode").getAsInt() == 1;
            JsonObject d = new JsonObject();
            d.addProperty("isExist", course || hall);
            d.addProperty("isExistCourse", course);
            d.addProperty("isExistHall", hall);
            return ok(d);
        });
        s.route("GET", "/api/home/user/like", false, c -> {
            JsonObject d = new JsonObject();
            d.add("PRETTY_HAINAN", arrayOf(byField(st.list("information"), "type", "PRETTY_HAINAN", null)));
            d.add("WALK_HAINAN", arrayOf(byField(st.list("information"), "type", "WALK_HAINAN", null)));
            JsonArray courses = new JsonArray();
            for (JsonElement e : st.arr("courses")) courses.add(course(st, c.userId(), e.getAsJsonObject()));
            d.add("engCourse", courses);
            d.add("engCulture", st.arr("cultures").deepCopy());
            d.add("teacherHallList", arrayOf(halls(st, c.userId())));
            d.add("examList", arrayOf(examTypes(st, c.userId())));
            return ok(d);
        });

        // ---- daily sentence
        s.route("GET", "/api/sentence/day", false, c -> ok(sentence(st, c.userId(), "dateDay", Store.dayString(0))));
        s.route("GET", "/api/sentence/byDay/{date}", false, c -> ok(sentence(st, c.userId(), "dateDay", c.group(0))));
        s.route("GET", "/api/sentence/{id}", false, c -> ok(sentence(st, c.userId(), "id", c.group(0))));

        // ---- courses and lessons
        s.route("GET", "/api/courses/lessons", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.arr("courses")) {
                JsonObject course = e.getAsJsonObject();
                // an empty coursePosition (the home page's course card sends "") is no filter
                String position = c.param("coursePosition");
                if (position != null && !position.isEmpty() && !position.equals(Store.str(course, "coursePosition"))) continue;
                if (c.param("courseMode") != null && course.get("courseMode").getAsInt() != c.intParam("courseMode", -1)) continue;
                if ("1".equals(c.param("recommendStatus")) && !course.get("recommendStatus").getAsBoolean()) continue;
                out.add(preview(st, c.userId(), course, 0));
            }
            return page(out, c);
        });
        s.route("GET", "/api/courses/getLessonId/{lessonId}", false, c -> {
            JsonObject lesson = st.find("lessons", "lessonId", c.groupInt(0));
            List<JsonObject> out = new ArrayList<>();
            if (lesson != null) {
                JsonObject course = st.find("courses", "courseId", lesson.get("courseId").getAsInt());
                out.add(preview(st, c.userId(), course, lesson.get("lessonId").getAsInt()));
            }
            return page(out, c);
        });
        s.route("GET", "/api/courses/lessons-{id}", false, c -> {
            JsonObject lesson = st.find("lessons", "lessonId", c.groupInt(0));
            if (lesson == null) return fail(555, "课程已经删除");
            JsonObject d = new JsonObject();
            d.add("lesson", lesson(st, c.userId(), lesson));
            return ok(d);
        });
        s.route("GET", "/api/courses/lessons-{id}/texts/{type}", false, c -> {
            JsonObject lesson = st.find("lessons", "lessonId", c.groupInt(0));
            if (lesson == null) return fail(1, "课程不存在");
            boolean antonyms = c.groupInt(1) == 1;
            JsonObject d = new JsonObject();
            d.addProperty("videoUrl", Store.str(lesson, "wordVideoUrl"));
            d.addProperty("videoPosterUrl", Store.str(lesson, "wordPosterUrl"));
            JsonArray texts = new JsonArray();
            JsonArray words = lesson.getAsJsonArray(antonyms ? "antonyms" : "words");
            for (int i = 0; i < words.size(); i++) {
                int textId = lesson.get("lessonId").getAsInt() * 100 + (antonyms ? 50 : 0) + i + 1;
                texts.add(text(st, textId, words.get(i).getAsJsonObject(), i + 1));
            }
            d.add("textList", texts);
            return ok(d);
        });
        s.route("GET", "/api/courses/lessons-{id}/dialogs", false, c -> {
            JsonObject lesson = st.find("lessons", "lessonId", c.groupInt(0));
            if (lesson == null) return fail(1, "课程不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : lesson.getAsJsonArray("lessonDialogs")) {
                JsonObject ld = e.getAsJsonObject();
                JsonObject dialog = st.find("dialogs", "dialogId", ld.get("dialogId").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("dialogId", ld.get("dialogId").getAsInt());
                o.addProperty("title", Store.str(ld, "title"));
                o.addProperty("subTitle", Store.str(ld, "subTitle"));
                o.addProperty("dialogTitle", Store.str(dialog, "dialogTitle"));
                o.addProperty("dialogCoverUrl", Store.str(dialog, "imageUrl"));
                o.addProperty("dialogPosterUrl", Store.str(dialog, "imageUrl"));
                o.addProperty("dialogVideoUrl", Store.strOr(ld, "dialogVideoUrl", ""));
                o.addProperty("score", 0);
                o.addProperty("status", 0);
                JsonObject part = new JsonObject();
                part.addProperty("dialogTitle", Store.str(dialog, "dialogTitle"));
                part.add("detailList", dialogLines(st, dialog));
                JsonArray parts = new JsonArray();
                parts.add(part);
                o.add("dialogList", parts);
                out.add(o);
            }
            return ok(out);
        });
        s.route("GET", "/api/courses/lessons-{id}/homework", false, c -> {
            JsonObject lesson = st.find("lessons", "lessonId", c.groupInt(0));
            if (lesson == null) return fail(1, "课程不存在");
            JsonObject dialog = st.find("dialogs", "dialogId", lesson.get("homeworkDialogId").getAsInt());
            JsonObject d = new JsonObject();
            d.addProperty("dialogId", dialog.get("dialogId").getAsInt());
            d.addProperty("title", Store.str(dialog, "dialogTitle"));
            d.addProperty("subTitle", "选择一个角色，和对方完成对话");
            JsonArray roles = new JsonArray();
            int id = 1;
            for (String role : roleNames(dialog)) {
                JsonObject r = new JsonObject();
                r.addProperty("id", id++);
                r.addProperty("roleName", role);
                r.addProperty("roleImage", st.baseUrl + "/files/role-" + id + ".png");
                r.addProperty("deleted", 0);
                r.addProperty("createTime", Store.now());
                roles.add(r);
            }
            d.add("selectRoleList", roles);
            return ok(d);
        });
        s.route("GET", "/api/courses/lessons-{id}/next-lesson", false, c -> {
            JsonObject lesson = st.find("lessons", "lessonId", c.groupInt(0));
            if (lesson == null) return fail(1, "课程不存在");
            JsonObject next = null;
            boolean after = false;
            for (JsonElement e : st.arr("lessons")) {
                JsonObject l = e.getAsJsonObject();
                if (after && l.get("courseId").getAsInt() == lesson.get("courseId").getAsInt()) {
                    next = l;
                    break;
                }
                after |= l == lesson;
            }
            JsonObject d = new JsonObject();
            d.addProperty("status", next == null ? 0 : 1);
            d.addProperty("type", 1);
            d.addProperty("lessonId", next == null ? 0 : next.get("lessonId").getAsInt());
            if (next != null) d.add("nextLesson", lesson(st, c.userId(), next));
            return ok(d);
        });
        s.route("GET", "/api/courses/{id}", false, c -> {
            JsonObject course = st.find("courses", "courseId", c.groupInt(0));
            return course == null ? fail(1, "课程不存在") : ok(course(st, c.userId(), course));
        });
        s.route("GET", "/api/ability/page", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject group : st.list("abilityGroups")) {
                JsonArray previews = new JsonArray();
                for (JsonElement id : group.getAsJsonArray("courseIds")) {
                    previews.add(preview(st, c.userId(), st.find("courses", "courseId", id.getAsInt()), 0));
                }
                group.remove("courseIds");
                group.addProperty("courseCount", previews.size());
                group.add("resultCourse", previews);
                out.add(group);
            }
            return page(out, c);
        });

        // ---- exercises: dialogues, cultures, trade texts, resources
        s.route("GET", "/api/exercise/dialogs", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : st.list("dialogs")) {
                if (!d.get("situational").getAsBoolean()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("dialogId", d.get("dialogId").getAsInt());
                o.addProperty("dialogTitle", Store.str(d, "dialogTitle"));
                o.addProperty("imageUrl", Store.str(d, "imageUrl"));
                o.addProperty("dialogNum", d.getAsJsonArray("lines").size());
                o.addProperty("deleted", 0);
                o.addProperty("createTime", Store.now());
                out.add(o);
            }
            return page(out, c);
        });
        s.route("GET", "/api/exercise/dialogs/{id}", false, c -> {
            JsonObject dialog = st.find("dialogs", "dialogId", c.groupInt(0));
            return dialog == null ? fail(1, "对话不存在") : ok(dialogLines(st, dialog));
        });
        s.route("GET", "/api/exercise/cultures", false, c -> page(byField(st.list("cultures"), "cultureId", c.param("cultureId"), null), c));
        s.route("GET", "/api/base-data/trade-types", false, c -> ok(st.arr("tradeTypes")));
        s.route("GET", "/api/exercise/texts/{type}/{tradeTypeId}", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : st.arr("tradeTexts")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("type").getAsInt() == c.groupInt(0) && t.get("tradeTypeId").getAsInt() == c.groupInt(1)) {
                    out.add(tradeText(st, t));
                }
            }
            return page(out, c);
        });
        s.route("GET", "/api/exercise/textsById/{id}", false, c -> {
            JsonObject t = st.find("tradeTexts", "textId", c.groupInt(0));
            return t == null ? fail(1, "内容不存在") : ok(tradeText(st, t));
        });
        s.route("POST", "/api/exercise/evalRichText", false, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("richText", richText(c.param("evalContent"), c.param("wordScoreDetail")));
            return ok(d);
        });
        // a resource key (as the content's video/audio fields hold) -> its playable address
        s.route("GET", "/api/exercise/{key}", false, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("resourceUrl", st.baseUrl + "/files/" + c.group(0));
            return ok(d);
        });

        // ---- lecture hall
        s.route("GET", "/api/teacher_hall/page", false, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : halls(st, c.userId())) {
                if (c.param("firstCategoryId") != null && h.get("firstCategoryId").getAsInt() != c.intParam("firstCategoryId", -1)) continue;
                if (c.param("secondCategoryId") != null && h.get("secondCategoryId").getAsInt() != c.intParam("secondCategoryId", -1)) continue;
                if (c.param("courseMode") != null && h.get("courseMode").getAsInt() != c.intParam("courseMode", -1)) continue;
                out.add(h);
            }
            if ("createTime".equals(c.param("sort"))) out.sort(Comparator.comparing((JsonObject h) -> h.get("createTime").getAsString()).reversed());
            return page(out, c);
        });
        s.route("GET", "/api/teacher_hall/add_count/{id}", false, c -> addCount(st.find("lectureHalls", "id", c.groupInt(0))));
        s.route("GET", "/api/teacher_hall/{id}", false, c -> {
            for (JsonObject h : halls(st, c.userId())) {
                if (h.get("id").getAsInt() == c.groupInt(0)) return ok(h);
            }
            return fail(1, "讲座不存在");
        });

        // ---- Hainan, news, VIP and service articles
        s.route("GET", "/api/information/page", false, c -> {
            List<JsonObject> out = byField(st.list("information"), "type", c.param("type"), "sortNumber");
            if (c.param("categoryId") != null) out = byField(out, "categoryId", c.param("categoryId"), null);
            return page(out, c);
        });
        s.route("GET", "/api/information/add_count/{id}", false, c -> addCount(st.find("information", "id", c.groupInt(0))));
        s.route("GET", "/api/information/{id}", false, c -> {
            JsonObject o = st.find("information", "id", c.groupInt(0));
            return o == null ? fail(1, "资讯不存在") : ok(o);
        });
        s.route("GET", "/api/article/page", false, c -> page(byField(st.list("articles"), "position", c.param("position"), "rank"), c));
        s.route("GET", "/api/article/{id}", false, c -> {
            JsonObject o = st.find("articles", "id", c.groupInt(0));
            return o == null ? fail(1, "文章不存在") : ok(o);
        });
        s.route("GET", "/api/service/translate/page", false, c -> page(st.list("services"), c));
        s.route("GET", "/admapi/service/hotline/one", false, c -> ok(st.seed.get("hotline")));
        s.route("POST", "/api/advisory/user/add", true, c -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", st.advisories.size() + 1);
            a.addProperty("userId", c.user.id);
            a.addProperty("translateId", c.intParam("translateId", 0));
            a.addProperty("createTime", Store.now());
            st.advisories.add(a);
            return ok(null);
        });

        // ---- exam list
        s.route("GET", "/api/exam/page", false, c -> page(examTypes(st, c.userId()), c));
        s.route("GET", "/api/exam/paper/check/{code}/{examId}", true, c -> {
            JsonObject exam = st.exam(c.groupInt(1));
            if (exam == null) return fail(1, "考试不存在");
            String password = Store.strOr(exam, "digitalPassword", "");
            if (!password.isEmpty() && !password.equals(c.group(0))) return fail(1, "密码错误");
            st.examCheckPassed.put(c.user.id + "|" + c.groupInt(1), 1);
            return ok(null);
        });
    }

    // ---------------------------------------------------------------- builders

    /** Items whose field equals value (all when value is null), sorted by sortKey when given. */
    static List<JsonObject> byField(List<JsonObject> items, String field, String value, String sortKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (value == null || (o.has(field) && o.get(field).getAsString().equals(value))) out.add(o);
        }
        if (sortKey != null) out.sort(Comparator.comparingInt(o -> o.has(sortKey) ? o.get(sortKey).getAsInt() : 0));
        return out;
    }

    static JsonArray arrayOf(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static JsonObject addCount(JsonObject o) {
        if (o == null) return fail(1, "内容不存在");
        o.addProperty("viewCount", o.get("viewCount").getAsInt() + 1);
        return ok(null);
    }

    /** CourseItem: the seed course with isBuy / useStatus / collectStatus and the user's progress. */
    static JsonObject course(Store st, int userId, JsonObject seed) {
        JsonObject o = seed.deepCopy();
        int courseId = o.get("courseId").getAsInt();
        boolean bought = st.bought(userId, "COURSE", courseId);
        o.addProperty("isBuy", o.get("courseMode").getAsInt() == 0 || bought);
        o.addProperty("useStatus", bought);
        o.addProperty("collectStatus", st.collected.getOrDefault(userId, new java.util.LinkedHashSet<>()).contains(courseId));
        double score = 0;
        int done = 0;
        int total = 0;
        for (JsonElement e : st.arr("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("courseId").getAsInt() != courseId) continue;
            total++;
            JsonObject lj = lesson(st, userId, l);
            score += lj.get("score").getAsDouble();
            if (lj.get("status").getAsInt() == 2) done++;
        }
        int status = done == 0 && score == 0 ? 0 : done == total ? 2 : 1;
        o.addProperty("status", status);
        o.addProperty("statusName", status == 0 ? "未学习" : status == 1 ? "学习中" : "已完成");
        o.addProperty("score", total == 0 ? 0 : Math.round(score / total * 10) / 10.0);
        o.addProperty("allScore", 100.0);
        return o;
    }

    /** CoursePreViewBean: {course, lessonList, currentLessonId}. */
    static JsonObject preview(Store st, int userId, JsonObject course, int currentLessonId) {
        JsonObject o = new JsonObject();
        o.add("course", course(st, userId, course));
        JsonArray lessons = new JsonArray();
        for (JsonElement e : st.arr("lessons")) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("courseId").getAsInt() == course.get("courseId").getAsInt()) lessons.add(lesson(st, userId, l));
        }
        o.add("lessonList", lessons);
        o.addProperty("currentLessonId", currentLessonId != 0 ? currentLessonId
                : lessons.size() > 0 ? lessons.get(0).getAsJsonObject().get("lessonId").getAsInt() : 0);
        return o;
    }

    /** LessonItem with its steps (contentList) and the user's status and score. */
    static JsonObject lesson(Store st, int userId, JsonObject seed) {
        JsonObject o = seed.deepCopy();
        for (String internal : new String[]{"words", "antonyms", "lessonDialogs", "levels", "homeworkDialogId", "testPaperId"}) {
            o.remove(internal);
        }
        int lessonId = o.get("lessonId").getAsInt();
        JsonObject course = st.find("courses", "courseId", o.get("courseId").getAsInt());
        o.addProperty("courseName", Store.str(course, "courseName"));
        Map<Integer, Double> progress = st.lessonProgress.getOrDefault(userId, Map.of()).getOrDefault(lessonId, Map.of());
        JsonArray contentList = new JsonArray();
        double sum = 0;
        int done = 0;
        JsonArray levels = seed.getAsJsonArray("levels");
        for (JsonElement e : levels) {
            int level = e.getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("lessonId", lessonId);
            item.addProperty("level", level);
            item.addProperty("levelName", LEVEL_NAMES[level]);
            item.addProperty("userId", userId);
            item.addProperty("resultId", 0);
            Double score = progress.get(level);
            item.addProperty("status", score == null ? 0 : 1);
            item.addProperty("score", score == null ? "" : String.valueOf(Math.round(score)));
            item.addProperty("createTime", Store.now());
            contentList.add(item);
            if (score != null) {
                done++;
                sum += score;
            }
        }
        o.add("contentList", contentList);
        int status = done == 0 ? 0 : done == levels.size() ? 2 : 1;
        double score = done == 0 ? 0.0 : Math.round(sum / levels.size() * 10) / 10.0;
        if (o.get("type").getAsInt() == 1) {
            // a test unit (no steps): done once its test is taken, with the best score
            double best = -1;
            for (JsonObject r : st.results.values()) {
                if (r.get("userId").getAsInt() == userId && r.get("lessonId").getAsInt() == lessonId) {
                    best = Math.max(best, r.get("score").getAsDouble());
                }
            }
            status = best < 0 ? 0 : 2;
            score = Math.max(0, best);
        }
        o.addProperty("status", status);
        o.addProperty("statusName", status == 0 ? "未学习" : status == 1 ? "学习中" : "已完成");
        o.addProperty("score", score);
        o.addProperty("allScore", 100.0);
        return o;
    }

    /** ResourceBean of a word or phrase. */
    static JsonObject text(Store st, int textId, JsonObject word, int sort) {
        JsonObject o = new JsonObject();
        o.addProperty("textId", textId);
        o.addProperty("content", Store.str(word, "content"));
        o.addProperty("evalContent", Store.str(word, "content"));
        o.addProperty("translation", Store.str(word, "translation"));
        o.addProperty("phonogram", Store.strOr(word, "phonogram", ""));
        o.addProperty("audioUrl", st.baseUrl + "/files/text-" + textId + ".mp3");
        o.addProperty("imageUrl", st.baseUrl + "/files/text-" + textId + ".png");
        o.addProperty("richText", "");
        o.addProperty("customizedPron", "");
        o.addProperty("sortNumber", sort);
        o.addProperty("needEval", true);
        o.addProperty("score", 0);
        o.addProperty("deleted", 0);
        o.addProperty("createTime", Store.now());
        return o;
    }

    /** TradeExerciseTextsItem / ResourceBean of a vocabulary or phrase text, with its trade types. */
    static JsonObject tradeText(Store st, JsonObject t) {
        int textId = t.get("textId").getAsInt();
        JsonObject o = text(st, textId, t, textId);
        JsonArray types = new JsonArray();
        JsonObject type = st.find("tradeTypes", "dictDataId", t.get("tradeTypeId").getAsInt());
        if (type != null) types.add(type.deepCopy());
        o.add("tradeTypes", types);
        o.addProperty("dictDataIds", String.valueOf(t.get("tradeTypeId").getAsInt()));
        return o;
    }

    /** The lines of a dialogue as ResourceBean. */
    static JsonArray dialogLines(Store st, JsonObject dialog) {
        JsonArray out = new JsonArray();
        JsonArray lines = dialog.getAsJsonArray("lines");
        int dialogId = dialog.get("dialogId").getAsInt();
        List<String> roles = roleNames(dialog);
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            int detailId = dialogId * 100 + i + 1;
            o.addProperty("detailId", detailId);
            o.addProperty("dialogId", dialogId);
            o.addProperty("textId", detailId);
            o.addProperty("sortNumber", i + 1);
            o.addProperty("roleName", Store.str(line, "roleName"));
            o.addProperty("roleImage", st.baseUrl + "/files/role-" + (roles.indexOf(Store.str(line, "roleName")) + 2) + ".png");
            o.addProperty("content", Store.str(line, "content"));
            o.addProperty("evalContent", Store.str(line, "content"));
            o.addProperty("translation", Store.str(line, "translation"));
            o.addProperty("audioUrl", st.baseUrl + "/files/dialog-" + detailId + ".mp3");
            o.addProperty("imageUrl", Store.str(dialog, "imageUrl"));
            o.addProperty("richText", "");
            o.addProperty("customizedPron", "");
            o.addProperty("phonogram", "");
            o.addProperty("needEval", true);
            o.addProperty("dialogueStatus", 0);
            o.addProperty("score", 0);
            o.addProperty("deleted", 0);
            o.addProperty("createTime", Store.now());
            out.add(o);
        }
        return out;
    }

    static List<String> roleNames(JsonObject dialog) {
        List<String> roles = new ArrayList<>();
        for (JsonElement e : dialog.getAsJsonArray("lines")) {
            String r = Store.str(e.getAsJsonObject(), "roleName");
            if (!roles.contains(r)) roles.add(r);
        }
        return roles;
    }

    /** The sentence with the user's isFavor, or null (JSON null data) when there is none. */
    static JsonObject sentence(Store st, int userId, String field, String value) {
        for (JsonElement e : st.arr("sentences")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(field).getAsString().equals(value)) {
                JsonObject copy = o.deepCopy();
                copy.addProperty("isFavor", st.favours.getOrDefault(userId, new java.util.LinkedHashMap<>())
                        .containsKey(o.get("id").getAsInt()));
                return copy;
            }
        }
        return null;
    }

    static List<JsonObject> halls(Store st, int userId) {
        List<JsonObject> out = st.list("lectureHalls");
        for (JsonObject h : out) {
            h.addProperty("isBuy", h.get("courseMode").getAsInt() == 0 || st.bought(userId, "TEACHER_HALL", h.get("id").getAsInt()));
        }
        out.sort(Comparator.comparingInt(h -> h.get("sortNumber").getAsInt()));
        return out;
    }

    /** ExamPreViewBean list: exam types, each with its exams (ExamInfoBean) and the user's state. */
    static List<JsonObject> examTypes(Store st, int userId) {
        List<JsonObject> out = st.list("examTypes");
        for (JsonObject type : out) {
            for (JsonElement e : type.getAsJsonArray("examList")) {
                JsonObject exam = e.getAsJsonObject();
                int examId = exam.get("id").getAsInt();
                boolean bought = st.bought(userId, "EXAM_PAPER", examId);
                exam.addProperty("isBuy", exam.get("examPattern").getAsInt() == 1 || bought);
                exam.addProperty("useStatus", st.examCheckPassed.containsKey(userId + "|" + examId));
                int today = 0;
                for (JsonObject r : st.results.values()) {
                    if (r.get("userId").getAsInt() == userId && r.get("examId").getAsLong() == examId
                            && r.get("createTime").getAsString().startsWith(Store.dayString(0))) {
                        today++;
                    }
                }
                exam.addProperty("userExamCount", today);
                // the password itself stays on the server (exam/paper/check); callers only test it for emptiness
                if (!Store.strOr(exam, "digitalPassword", "").isEmpty()) exam.addProperty("digitalPassword", "******");
            }
            if (type.getAsJsonArray("examList").size() > 0) {
                JsonObject first = type.getAsJsonArray("examList").get(0).getAsJsonObject();
                for (String k : new String[]{"examPaperIds", "examPattern", "examPrice", "examTime", "examPassScore",
                        "evaluationPrecautions", "examExplain", "testPass", "isBuy", "certificateUrl", "effectiveType"}) {
                    if (!type.has(k) && first.has(k)) type.add(k, first.get(k));
                }
            }
        }
        return out;
    }

    /** Colours each evaluated word of the text by its score (green good, orange fair, red poor). */
    static String richText(String content, String wordScores) {
        if (content == null) return "";
        String html = content;
        try {
            for (JsonElement e : com.google.gson.JsonParser.parseString(wordScores == null ? "[]" : wordScores).getAsJsonArray()) {
                JsonObject w = e.getAsJsonObject();
                String word = Store.str(w, "word");
                if (word == null || word.isEmpty()) continue;
                double score = w.has("score") ? w.get("score").getAsDouble() : 0;
                String color = score >= 80 ? "#2BB673" : score >= 60 ? "#F5A623" : "#E94B3C";
                html = html.replaceFirst("(?<![\\w>])" + java.util.regex.Pattern.quote(word) + "(?![\\w<])",
                        "<font color=\"" + color + "\">" + word + "</font>");
            }
        } catch (RuntimeException ignored) {
            // no word scores: the plain text
        }
        return html;
    }
}

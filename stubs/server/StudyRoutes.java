// Study state of the stand-in backend (see StandInServer): favourites, collected courses, step results and
// study time, read limits, papers scored against their answer keys, reports, certificates, evaluation history.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static server.StandInServer.fail;
import static server.StandInServer.ok;
import static server.StandInServer.page;

final class StudyRoutes {

    private StudyRoutes() {
    }

    static final String[] TOPIC_TYPES = {"CHOOSE", "LISTENING_CHOICE", "LISTENING_BLANK", "DICTATION", "TRANSLATION",
            "WRITING", "SAY", "RECITE", "MAN_MACHINE_DIALOGUE"};
    static final String[] TOPIC_FIELDS = {"chooseTopics", "listeningChoiceTopics", "listeningBlankTopics", "dictationTopics",
            "translationTopics", "writingTopics", "sayTopics", "reciteTopics", "dialogTopics"};
    static final String[] TOPIC_PREFIX = {"choose", "listeningChoice", "listeningBlank", "dictation", "translation",
            "writing", "say", "recite", "manMachine"};
    static final String[] PART_NAMES = {"单项选择", "听力选择", "听力填空", "听写", "翻译", "写作", "跟读", "背诵", "人机对话"};

    static void register(StandInServer s) {
        Store st = s.store;

        // ---- favourite sentences, collected courses
        s.route("POST", "/api/sentence/favor", true, c -> {
            int id = c.intParam("id", 0);
            if (st.find("sentences", "id", id) == null) return fail(1, "句子不存在");
            st.favours.computeIfAbsent(c.user.id, k -> new LinkedHashMap<>()).putIfAbsent(id, Store.now());
            return ok(null);
        });
        s.route("POST", "/api/sentence/cancel_favor", true, c -> {
            Map<Integer, String> f = st.favours.get(c.user.id);
            if (f != null) f.remove(c.intParam("id", 0));
            return ok(null);
        });
        s.route("GET", "/api/user/favor/list", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            List<Map.Entry<Integer, String>> entries = new ArrayList<>(st.favours.getOrDefault(c.user.id, new LinkedHashMap<>()).entrySet());
            for (int i = entries.size() - 1; i >= 0; i--) {
                JsonObject sentence = st.find("sentences", "id", entries.get(i).getKey());
                JsonObject o = new JsonObject();
                o.addProperty("id", entries.get(i).getKey());
                o.addProperty("sentenceId", entries.get(i).getKey());
                o.addProperty("userId", c.user.id);
                o.addProperty("english", Store.str(sentence, "english"));
                o.addProperty("chinese", Store.str(sentence, "chinese"));
                o.addProperty("createTime", entries.get(i).getValue());
                out.add(o);
            }
            return page(out, c);
        });
        s.route("POST", "/api/courses/course/collect", true, c -> {
            int courseId = c.intParam("courseId", 0);
            if (st.find("courses", "courseId", courseId) == null) return fail(1, "课程不存在");
            Set<Integer> set = st.collected.computeIfAbsent(c.user.id, k -> new LinkedHashSet<>());
            boolean collected = set.add(courseId) || !set.remove(courseId);
            JsonObject d = new JsonObject();
            d.addProperty("collectStatus", collected);
            return ok(d);
        });
        s.route("GET", "/api/courses/user/collect/course", true, c -> {
            List<JsonObject> out = new ArrayList<>();
            for (int id : st.collected.getOrDefault(c.user.id, new LinkedHashSet<>())) {
                out.add(ContentRoutes.preview(st, c.user.id, st.find("courses", "courseId", id), 0));
            }
            return page(out, c);
        });

        // ---- step results and study time
        s.route("POST", "/api/courses/lessons/result-record", true, c -> {
            JsonObject r = decryptedJson(c.param("recordData"));
            if (r == null || !r.has("lessonId")) return fail(1, "记录数据错误");
            int lessonId = r.get("lessonId").getAsInt();
            int level = r.has("level") ? r.get("level").getAsInt() : 0;
            double score = r.has("score") ? r.get("score").getAsDouble() : 0;
            Map<Integer, Double> progress = st.lessonProgress.computeIfAbsent(c.user.id, k -> new HashMap<>())
                    .computeIfAbsent(lessonId, k -> new HashMap<>());
            if (level == 7) {
                // the self-evaluation as posted (scoreDetail) with its total; an update replaces it
                JsonObject detail = decryptedJson(c.param("scoreDetail"));
                if (detail == null) return fail(1, "评价数据错误");
                detail.addProperty("totalScore", score);
                st.selfEvaluations.computeIfAbsent(c.user.id, k -> new HashMap<>()).put(lessonId, detail);
                progress.put(level, score);
            } else {
                progress.merge(level, score, Math::max);
            }
            st.partScores.put(c.user.id + "|" + lessonId + "|" + level + "|" + (r.has("partId") ? r.get("partId").getAsInt() : 0), score);
            JsonObject lesson = st.find("lessons", "lessonId", lessonId);
            log(st, c.user.id, 0, 1, 1, lessonId, lessonId, level, lesson == null ? 0 : lesson.get("courseId").getAsInt());
            return ok(null);
        });
        s.route("POST", "/api/courses/lessons/study-record", true, c -> {
            JsonObject r = decryptedJson(c.param("recordData"));
            if (r == null || !r.has("lessonId")) return fail(1, "记录数据错误");
            int lessonId = r.get("lessonId").getAsInt();
            log(st, c.user.id, r.has("duration") ? r.get("duration").getAsLong() : 0, 1, 1, lessonId, lessonId,
                    r.has("level") ? r.get("level").getAsInt() : 0, r.has("courseId") ? r.get("courseId").getAsInt() : 0);
            return ok(null);
        });
        s.route("POST", "/api/users/save/study", true, c -> {
            log(st, c.user.id, c.intParam("duration", 0), c.intParam("type", 1), c.intParam("typeDetails", 0),
                    c.intParam("typeId", 0), c.intParam("lessonId", 0), c.intParam("level", 0), c.intParam("courseId", 0));
            return ok(null);
        });
        s.route("POST", "/api/courses/user/study", true, c -> {
            String key = readKey(c);
            int max = st.seed.get("dailyReadLimit").getAsInt();
            if (st.readCounts.getOrDefault(key, 0) >= max) return fail(1, "今日跟读次数已用完");
            st.readCounts.merge(key, 1, Integer::sum);
            return ok(null);
        });
        s.route("GET", "/api/courses/user/study/day", true, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("count", st.readCounts.getOrDefault(readKey(c), 0));
            d.addProperty("maxCount", st.seed.get("dailyReadLimit").getAsInt());
            return ok(d);
        });
        s.route("GET", "/api/courses/user/schedule/type", true, c -> {
            JsonObject d = new JsonObject();
            d.addProperty("type", c.intParam("type", 0));
            d.addProperty("typeId", c.param("typeId"));
            d.addProperty("schedule", st.schedules.getOrDefault(c.user.id + "|" + c.param("type") + "|" + c.param("typeId"), ""));
            return ok(d);
        });
        s.route("POST", "/api/courses/user/schedule", true, c -> {
            st.schedules.put(c.user.id + "|" + c.param("type") + "|" + c.param("typeId"), String.valueOf(c.param("schedule")));
            return ok(null);
        });
        s.route("GET", "/api/courses/lessons-{id}/self-evaluation", true, c -> selfEvaluation(st, c.user.id, c.groupInt(0)));

        // ---- study overview
        s.route("GET", "/api/users/my-study-count", true, c -> {
            JsonObject count = new JsonObject();
            count.addProperty("todayStudyMinute", minutes(st, c.user.id, Store.dayString(0), 0));
            count.addProperty("totalStudyDay", studyDays(st, c.user.id).size());
            count.addProperty("totalStudyMinute", minutes(st, c.user.id, null, 0));
            count.addProperty("lessonCount", st.lessonProgress.getOrDefault(c.user.id, Map.of()).size());
            JsonObject d = new JsonObject();
            d.add("userStudyCount", count);
            return ok(d);
        });
        s.route("GET", "/api/users/my-study-calendar/{start}/{end}", true, c -> {
            String from = c.group(0) + (c.group(0).length() == 7 ? "-01" : "");
            String to = c.group(1) + (c.group(1).length() == 7 ? "-31" : "");
            JsonArray records = new JsonArray();
            for (String day : studyDays(st, c.user.id)) {
                if (day.compareTo(from) < 0 || day.compareTo(to) > 0) continue;
                JsonObject r = new JsonObject();
                r.addProperty("studyDate", day);
                r.addProperty("date", day);
                r.addProperty("studyTime", minutes(st, c.user.id, day, 0));
                r.addProperty("duration", minutes(st, c.user.id, day, 0));
                r.addProperty("status", 1);
                records.add(r);
            }
            JsonObject d = new JsonObject();
            d.add("recordList", records);
            return ok(d);
        });
        s.route("GET", "/api/users/today/my-recently-study/{date}", true, c -> {
            String day = c.group(0);
            JsonObject d = new JsonObject();
            d.addProperty("id", 0);
            d.addProperty("text", "");
            d.addProperty("videoUrl", "");
            d.addProperty("studyDateTime", minutes(st, c.user.id, day, 0));
            d.addProperty("studyDateCount", studyDays(st, c.user.id).size());
            d.addProperty("studyDateAllTime", minutes(st, c.user.id, null, 0));
            String[] names = {"course", "video", "article", "basics"};
            for (int type = 1; type <= 4; type++) {
                Set<String> items = new TreeSet<>();
                for (JsonObject l : st.studyLogs) {
                    if (l.get("userId").getAsInt() == c.user.id && l.get("date").getAsString().equals(day)
                            && l.get("type").getAsInt() == type) {
                        items.add(l.get("typeDetails").getAsInt() + "|" + l.get("typeId").getAsInt());
                    }
                }
                d.addProperty(names[type - 1] + "Count", items.size());
                d.addProperty(names[type - 1] + "Time", minutes(st, c.user.id, day, type));
            }
            return ok(d);
        });
        s.route("GET", "/api/users/my-recently-study", true, c -> recentStudy(st, c.user.id));

        // ---- papers, results, certificates
        s.route("GET", "/api/courses/{lessonId}/test", true, c -> {
            JsonObject lesson = st.find("lessons", "lessonId", c.groupInt(0));
            if (lesson == null || !lesson.has("testPaperId")) return fail(1, "该课程暂无测试");
            return ok(paper(st, lesson.get("testPaperId").getAsInt()));
        });
        s.route("GET", "/api/exam/paper/{paperId}", true, c -> {
            JsonObject p = st.find("papers", "id", c.groupInt(0));
            return p == null ? fail(1, "试卷不存在") : ok(paper(st, p.get("id").getAsInt()));
        });
        s.route("POST", "/api/courses/{lessonId}/test-result", true, c -> {
            JsonObject lesson = st.find("lessons", "lessonId", c.groupInt(0));
            if (lesson == null) return fail(1, "课程不存在");
            JsonObject course = st.find("courses", "courseId", lesson.get("courseId").getAsInt());
            return submit(st, c, 0, lesson, course, Store.str(course, "courseName") + " " + Store.str(lesson, "lessonName"),
                    st.seed.get("lessonTestPassScore").getAsInt());
        });
        s.route("POST", "/api/exam/{examId}/test-result", true, c -> {
            JsonObject exam = st.exam(c.groupInt(0));
            if (exam == null) return fail(1, "考试不存在");
            return submit(st, c, c.groupInt(0), null, null, Store.str(exam, "examName"), exam.get("examPassScore").getAsInt());
        });
        s.route("GET", "/api/courses/test-result/{id}/", true, c -> result(st, c, Long.parseLong(c.group(0))));
        s.route("GET", "/api/exam/test-result/{id}", true, c -> result(st, c, Long.parseLong(c.group(0))));
        s.route("GET", "/api/users/my-certificate", true, c -> {
            JsonArray courses = new JsonArray();
            JsonArray exams = new JsonArray();
            for (JsonObject cert : st.certificates) {
                if (cert.get("userId").getAsInt() != c.user.id) continue;
                (cert.get("examId").getAsInt() > 0 ? exams : courses).add(cert);
            }
            JsonObject d = new JsonObject();
            d.add("courseList", courses);
            d.add("examList", exams);
            return ok(d);
        });
        s.route("GET", "/api/users/my-certificate/exam-{examId}", true, c -> certificate(st, c.user.id, "examId", c.groupInt(0)));
        s.route("GET", "/api/users/my-certificate/lessons-{courseId}", true, c -> certificate(st, c.user.id, "courseId", c.groupInt(0)));
        s.route("GET", "/api/courses/{courseId}/certificate-result", true, c -> certificate(st, c.user.id, "courseId", c.groupInt(0)));
        s.route("POST", "/api/courses/{courseId}/certificate-result", true, c -> certificate(st, c.user.id, "courseId", c.groupInt(0)));

        // ---- evaluation history
        s.route("GET", "/api/home/course/listenSpeakExamResultPage", true, c -> page(evaluations(st, c, false), c));
        s.route("GET", "/api/home/exam/listenSpeakExamResultPage", true, c -> page(evaluations(st, c, true), c));
    }

    // ---------------------------------------------------------------- study records

    /** JSON sent encrypted by CryptoUtils (or plain). */
    static JsonObject decryptedJson(String text) {
        if (text == null) return null;
        try {
            JsonElement e = JsonParser.parseString(Store.decrypt(text));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String readKey(StandInServer.Call c) {
        return c.user.id + "|" + c.param("lessonId") + "|" + c.param("type") + "|" + c.param("typeId") + "|" + Store.dayString(0);
    }

    /** One study-time entry; duration in seconds; type 1 course, 2 video, 3 article, 4 basics. */
    static void log(Store st, int userId, long duration, int type, int typeDetails, int typeId, int lessonId, int level, int courseId) {
        JsonObject l = new JsonObject();
        l.addProperty("id", st.nextLogId++);
        l.addProperty("userId", userId);
        l.addProperty("date", Store.dayString(0));
        l.addProperty("createTime", Store.now());
        l.addProperty("duration", Math.max(0, duration));
        l.addProperty("type", type);
        l.addProperty("typeDetails", typeDetails);
        l.addProperty("typeId", typeId);
        l.addProperty("lessonId", lessonId);
        l.addProperty("level", level);
        l.addProperty("courseId", courseId);
        st.studyLogs.add(l);
    }

    /** Study minutes of the user (on that day when day is not null, of that type when type > 0). */
    static int minutes(Store st, int userId, String day, int type) {
        long seconds = 0;
        for (JsonObject l : st.studyLogs) {
            if (l.get("userId").getAsInt() != userId) continue;
            if (day != null && !l.get("date").getAsString().equals(day)) continue;
            if (type > 0 && l.get("type").getAsInt() != type) continue;
            seconds += l.get("duration").getAsLong();
        }
        return (int) ((seconds + 59) / 60);
    }

    static Set<String> studyDays(Store st, int userId) {
        Set<String> days = new TreeSet<>();
        for (JsonObject l : st.studyLogs) {
            if (l.get("userId").getAsInt() == userId) days.add(l.get("date").getAsString());
        }
        return days;
    }

    /**
     * studyInfo: the courses studied, newest first, each as CoursePreViewBean with the lesson studied last as its
     * currentLessonId; noCourseUserStudy: the other recent items (StudyRecordBean), leaving out those whose typeId
     * names nothing.
     */
    private static JsonObject recentStudy(Store st, int userId) {
        JsonArray courses = new JsonArray();
        JsonArray others = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (int i = st.studyLogs.size() - 1; i >= 0; i--) {
            JsonObject l = st.studyLogs.get(i);
            if (l.get("userId").getAsInt() != userId) continue;
            if (l.get("type").getAsInt() == 1) {
                JsonObject lesson = st.find("lessons", "lessonId", l.get("lessonId").getAsInt());
                if (lesson == null || !seen.add("C" + lesson.get("courseId").getAsInt())) continue;
                JsonObject course = st.find("courses", "courseId", lesson.get("courseId").getAsInt());
                courses.add(ContentRoutes.preview(st, userId, course, lesson.get("lessonId").getAsInt()));
            } else if (seen.add(l.get("typeDetails").getAsInt() + "|" + l.get("typeId").getAsInt())) {
                JsonObject record = studyRecord(st, l);
                if (record != null) others.add(record);
            }
        }
        JsonObject d = new JsonObject();
        d.add("studyInfo", courses);
        d.add("noCourseUserStudy", others);
        return ok(d);
    }

    /** StudyRecordBean of a non-course study entry, with the title and media of what was studied; null when it names nothing. */
    private static JsonObject studyRecord(Store st, JsonObject l) {
        int details = l.get("typeDetails").getAsInt();
        int typeId = l.get("typeId").getAsInt();
        JsonObject o = new JsonObject();
        o.addProperty("id", l.get("id").getAsLong());
        o.addProperty("typeDetails", details);
        o.addProperty("typeId", typeId);
        o.addProperty("lessonId", l.get("lessonId").getAsInt());
        o.addProperty("level", l.get("level").getAsInt());
        o.addProperty("createTime", l.get("createTime").getAsString());
        String titleKey = null;
        JsonObject src = null;
        switch (details) {
            case 4:
                src = st.find("lectureHalls", "id", typeId);
                titleKey = "name";
                break;
            case 5:
                src = st.find("cultures", "cultureId", typeId);
                titleKey = "cultureTitle";
                o.addProperty("cultureId", typeId);
                break;
            case 6:
            case 7:
                src = st.find("information", "id", typeId);
                titleKey = "title";
                break;
            case 8:
            case 9:
                src = st.find("articles", "id", typeId);
                titleKey = "name";
                break;
            case 10:
            case 11:
                src = st.find("tradeTexts", "textId", typeId);
                titleKey = "content";
                if (src != null) {
                    JsonObject t = ContentRoutes.tradeText(st, src);
                    o.addProperty("textId", typeId);
                    o.add("tradeTypes", t.get("tradeTypes"));
                    o.addProperty("audioUrl", Store.str(t, "audioUrl"));
                }
                break;
            case 12:
                src = st.find("dialogs", "dialogId", typeId);
                titleKey = "dialogTitle";
                break;
            case 13:
                src = st.find("sentences", "id", typeId);
                titleKey = "english";
                break;
            default:
                break;
        }
        if (titleKey != null && src == null) return null;
        String title = src == null ? "" : Store.strOr(src, titleKey, "");
        o.addProperty("title", title);
        o.addProperty("courseName", title);
        o.addProperty("text", src == null ? "" : Store.strOr(src, "text", ""));
        o.addProperty("videoUrl", src == null ? "" : Store.strOr(src, "videoUrl", ""));
        o.addProperty("posterUrl", src == null ? "" : Store.strOr(src, "posterUrl", Store.strOr(src, "imageUrl", Store.strOr(src, "image", ""))));
        if (!o.has("tradeTypes")) o.add("tradeTypes", new JsonArray());
        return o;
    }

    /**
     * SelfScoreItem: the four self-assessed items and the total as the user last posted them (level 7; totalScore -1
     * before the first), and the dialogue and homework scores as last recorded. The form adds the items (1 each) and
     * the two finish scores up to its total of 100: the dialogues' mean and the homework each count for 48 of it.
     */
    private static JsonObject selfEvaluation(Store st, int userId, int lessonId) {
        JsonObject lesson = st.find("lessons", "lessonId", lessonId);
        if (lesson == null) return fail(1, "课程不存在");
        JsonObject posted = st.selfEvaluations.getOrDefault(userId, Map.of()).get(lessonId);
        JsonObject d = new JsonObject();
        d.addProperty("lessonName", Store.str(lesson, "lessonName"));
        for (String k : new String[]{"finishWord", "finishSentence", "finishCulture", "finishDialog"}) {
            d.addProperty(k, num(posted, k));
        }
        JsonObject dialogScores = new JsonObject();
        List<Double> scores = new ArrayList<>();
        JsonArray dialogs = lesson.has("lessonDialogs") ? lesson.getAsJsonArray("lessonDialogs") : new JsonArray();
        for (JsonElement e : dialogs) {
            int dialogId = e.getAsJsonObject().get("dialogId").getAsInt();
            double score = st.partScores.getOrDefault(userId + "|" + lessonId + "|3|" + dialogId, 0.0);
            dialogScores.addProperty(String.valueOf(dialogId), score);
            scores.add(score);
        }
        double dialogMean = scores.stream().mapToDouble(Double::doubleValue).average().orElse(0);
        double homework = st.partScores.getOrDefault(userId + "|" + lessonId + "|6|0", 0.0);
        d.addProperty("firstDialogScore", scores.size() > 0 ? scores.get(0) : 0.0);
        d.addProperty("secondDialogScore", scores.size() > 1 ? scores.get(1) : 0.0);
        d.addProperty("finishDialogScore", Math.round(dialogMean * 0.48 * 10) / 10.0);
        d.addProperty("homeworkScore", homework);
        d.addProperty("finishHomeworkScore", Math.round(homework * 0.48 * 10) / 10.0);
        d.add("dialogScoreMap", dialogScores);
        for (String k : new String[]{"displayWord", "displaySentence", "displayCulture", "displayDialog"}) d.addProperty(k, true);
        for (String k : new String[]{"wordChange", "sentenceChange", "cultureChangee", "dialogChange"}) d.addProperty(k, false);
        // the dialogue or homework scores changed since the evaluation was posted: it may be updated
        boolean changed = posted != null && (Math.abs(num(d, "finishDialogScore") - num(posted, "finishDialogScore")) > 0.05
                || Math.abs(num(d, "finishHomeworkScore") - num(posted, "finishHomeworkScore")) > 0.05);
        d.addProperty("exerciseScoreUpdate", changed);
        d.addProperty("totalAllScore", 100);
        d.addProperty("totalScore", posted == null ? -1.0 : num(posted, "totalScore"));
        return ok(d);
    }

    /** A number field of the object (0 when the object or the field is missing). */
    private static double num(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsDouble() : 0;
    }

    // ---------------------------------------------------------------- papers and scoring

    /** TestItemData: the paper's topics by type, without their answer keys. */
    static JsonObject paper(Store st, int paperId) {
        JsonObject seed = st.find("papers", "id", paperId);
        JsonObject o = new JsonObject();
        o.addProperty("id", paperId);
        o.addProperty("name", Store.str(seed, "name"));
        o.addProperty("paperName", Store.str(seed, "name"));
        o.addProperty("examType", Store.strOr(seed, "examType", ""));
        o.addProperty("createTime", Store.now());
        o.addProperty("deleted", false);
        StringBuilder sort = new StringBuilder();
        double total = 0;
        int count = 0;
        for (int t = 0; t < TOPIC_TYPES.length; t++) {
            JsonArray topics = new JsonArray();
            double typeScore = 0;
            double one = 0;
            for (JsonElement e : seed.getAsJsonArray("topics")) {
                JsonObject topic = e.getAsJsonObject();
                if (!TOPIC_TYPES[t].equals(Store.str(topic, "type"))) continue;
                topics.add(topic(paperId, topic, topics.size() + 1));
                one = topic.get("score").getAsDouble();
                typeScore += one;
            }
            o.add(TOPIC_FIELDS[t], topics);
            o.addProperty(TOPIC_PREFIX[t] + "Count", topics.size());
            o.addProperty(TOPIC_PREFIX[t] + "Score", typeScore);
            o.addProperty(TOPIC_PREFIX[t] + "OneScore", one);
            o.addProperty(TOPIC_PREFIX[t] + "Explain", topics.size() == 0 ? "" : "本部分共" + topics.size() + "题，每题" + one + "分。");
            o.addProperty(TOPIC_PREFIX[t] + "Status", topics.size() > 0);
            if (topics.size() > 0) sort.append(sort.length() == 0 ? "" : ",").append(TOPIC_TYPES[t]);
            total += typeScore;
            count += topics.size();
        }
        o.addProperty("dialogScore", o.get("manMachineScore").getAsDouble());
        o.addProperty("totalScore", total);
        o.addProperty("topicCount", count);
        o.addProperty("questionTypeSort", sort.toString());
        return o;
    }

    private static JsonObject topic(int paperId, JsonObject seed, int index) {
        JsonObject q = new JsonObject();
        q.addProperty("id", seed.get("id").getAsInt());
        q.addProperty("type", Store.str(seed, "type"));
        q.addProperty("name", Store.str(seed, "name"));
        q.add("optionContentList", seed.has("options") ? seed.get("options").deepCopy() : new JsonArray());
        q.add("answerList", new JsonArray());
        q.addProperty("audioUrl", Store.strOr(seed, "audioUrl", ""));
        q.addProperty("image", Store.strOr(seed, "image", ""));
        q.addProperty("dialogModel", "");
        q.addProperty("createTime", Store.now());
        q.addProperty("updateTime", Store.now());
        JsonObject vo = q.deepCopy();
        vo.addProperty("examPaperId", paperId);
        q.addProperty("testPaperId", paperId);
        q.addProperty("topicId", seed.get("id").getAsInt());
        q.addProperty("indexSort", index);
        q.addProperty("userAnswer", "");
        q.add("engQuestionVO", vo);
        return q;
    }

    /**
     * The answers sent: questionContent (CryptoUtils-encrypted) is a JSON list of {questionId, userAnswer, userScore}
     * (model UserAnswer); the older list of parts {questionList:[{questionId, userAnswer, score}]} is read too.
     */
    static Map<Integer, JsonObject> answers(StandInServer.Call c) {
        Map<Integer, JsonObject> out = new HashMap<>();
        for (String field : new String[]{"questionContent", "answersCount"}) {
            String text = c.param(field);
            if (text == null) continue;
            try {
                JsonElement e = JsonParser.parseString(Store.decrypt(text));
                if (e.isJsonObject()) {
                    JsonArray a = new JsonArray();
                    a.add(e);
                    e = a;
                }
                if (!e.isJsonArray()) continue;
                for (JsonElement item : e.getAsJsonArray()) {
                    JsonObject o = item.getAsJsonObject();
                    if (o.has("questionList")) {
                        for (JsonElement q : o.getAsJsonArray("questionList")) add(out, q.getAsJsonObject());
                    } else {
                        add(out, o);
                    }
                }
                if (!out.isEmpty()) return out;
            } catch (RuntimeException ignored) {
                // not an answer list: try the other field
            }
        }
        return out;
    }

    private static void add(Map<Integer, JsonObject> out, JsonObject a) {
        if (a.has("questionId")) out.put(a.get("questionId").getAsInt(), a);
    }

    /** Scores the answers against the paper's keys, keeps the result and gives the certificate on a pass. */
    private static JsonObject submit(Store st, StandInServer.Call c, int examId, JsonObject lesson, JsonObject course,
                                     String name, int passScore) {
        int paperId = c.intParam("paperId", 0);
        JsonObject paper = st.find("papers", "id", paperId);
        if (paper == null) return fail(1, "试卷不存在");
        Map<Integer, JsonObject> answers = answers(c);
        long resultId = st.nextResultId++;
        JsonArray parts = new JsonArray();
        double score = 0;
        double allScore = 0;
        int correct = 0;
        int answered = 0;
        int no = 0;
        for (int t = 0; t < TOPIC_TYPES.length; t++) {
            JsonArray questions = new JsonArray();
            JsonArray labels = new JsonArray();
            double partScore = 0;
            double partAll = 0;
            for (JsonElement e : paper.getAsJsonArray("topics")) {
                JsonObject topic = e.getAsJsonObject();
                if (!TOPIC_TYPES[t].equals(Store.str(topic, "type"))) continue;
                no++;
                double full = topic.get("score").getAsDouble();
                JsonObject a = answers.get(topic.get("id").getAsInt());
                String userAnswer = a == null ? "" : Store.strOr(a, "userAnswer", Store.strOr(a, "answer", ""));
                double got = grade(topic, userAnswer, a, full);
                if (!userAnswer.isEmpty() || got > 0) answered++;
                if (got >= full * 0.6 && got > 0) correct++;
                partScore += got;
                partAll += full;
                JsonObject q = new JsonObject();
                q.addProperty("questionId", topic.get("id").getAsInt());
                q.addProperty("topicId", topic.get("id").getAsInt());
                q.addProperty("questionNo", String.valueOf(no));
                q.addProperty("questionPosition", questions.size());
                q.addProperty("type", TOPIC_TYPES[t]);
                q.addProperty("name", Store.str(topic, "name"));
                q.add("optionContentList", topic.has("options") ? topic.get("options").deepCopy() : new JsonArray());
                q.add("answerList", topic.get("answer").deepCopy());
                q.addProperty("userAnswer", userAnswer);
                q.addProperty("score", got);
                q.addProperty("allScore", full);
                q.addProperty("audioUrl", Store.strOr(topic, "audioUrl", ""));
                q.addProperty("questionAudioUrl", Store.strOr(topic, "audioUrl", ""));
                q.addProperty("image", Store.strOr(topic, "image", ""));
                q.addProperty("dialogModel", "");
                questions.add(q);
                JsonObject label = new JsonObject();
                label.addProperty("no", no);
                label.addProperty("questionId", topic.get("id").getAsInt());
                label.addProperty("labelName", "第" + no + "题");
                label.addProperty("score", got);
                label.addProperty("allScore", full);
                label.addProperty("type", TOPIC_TYPES[t]);
                label.addProperty("userAnswer", userAnswer);
                label.addProperty("gradingPapers", 0);
                label.addProperty("webRecordAudio", a == null ? "" : Store.strOr(a, "webRecordAudio", ""));
                labels.add(label);
            }
            if (questions.size() == 0) continue;
            JsonObject question = new JsonObject();
            question.addProperty("partId", t + 1);
            question.addProperty("partName", PART_NAMES[t]);
            question.addProperty("allScore", partAll);
            question.addProperty("score", partScore);
            question.add("labelList", labels);
            question.add("questionList", questions);
            JsonObject part = new JsonObject();
            part.addProperty("id", resultId * 10 + t);
            part.addProperty("resultId", resultId);
            part.addProperty("partName", PART_NAMES[t]);
            part.addProperty("allScore", partAll);
            part.addProperty("score", partScore);
            part.addProperty("gradingPapers", "0");
            part.addProperty("htmlContent", "");
            part.addProperty("previewResultUrl", st.baseUrl + "/hn-english-h5/report.html?resultId=" + resultId + "&partId=" + (t + 1));
            part.add("labelList", labels.deepCopy());
            part.addProperty("questionContent", question.toString());
            part.add("evaluationResult", question);
            parts.add(part);
            score += partScore;
            allScore += partAll;
        }
        score = Math.round(score * 10) / 10.0;
        boolean passed = score >= passScore;
        JsonObject r = new JsonObject();
        r.addProperty("id", resultId);
        r.addProperty("resultId", resultId);
        r.addProperty("paperId", paperId);
        r.addProperty("examId", examId);
        r.addProperty("lessonId", lesson == null ? 0 : lesson.get("lessonId").getAsInt());
        r.addProperty("courseId", course == null ? 0 : course.get("courseId").getAsInt());
        r.addProperty("courseOrExamName", name);
        r.addProperty("lessonOrPaperName", Store.str(paper, "name"));
        r.addProperty("score", score);
        r.addProperty("allScore", allScore);
        r.addProperty("answersCount", answered);
        r.addProperty("correctCount", correct);
        r.addProperty("questionCount", no);
        r.addProperty("gradingPapers", 0);
        r.addProperty("examType", examId > 0 ? Store.strOr(paper, "examType", "") : "COURSE_TEST");
        r.addProperty("examPassScore", passScore);
        r.addProperty("passed", passed);
        r.addProperty("examScoreComment", passed ? "恭喜你通过了本次测试！" : "未达到合格分数，继续加油！");
        r.addProperty("createTime", Store.now());
        r.addProperty("userId", c.user.id);
        r.addProperty("username", c.user.phone);
        r.addProperty("nickName", c.user.nickName);
        r.addProperty("appType", 1);
        r.addProperty("appVersion", String.valueOf(c.param("appVersion")));
        r.addProperty("device", String.valueOf(c.param("device")));
        r.addProperty("duration", c.intParam("duration", 0));
        r.addProperty("examTime", c.intParam("duration", 0));
        r.addProperty("testTime", c.intParam("duration", 0));
        r.add("detailList", parts);
        st.results.put(resultId, r);
        if (passed) certify(st, c.user, r, course);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"resultId", "id", "score", "allScore", "answersCount", "correctCount", "passed", "examPassScore"}) {
            d.add(k, r.get(k));
        }
        return ok(d);
    }

    /** Points for one answer: choices and blanks against the key; spoken and written answers by the client's score. */
    private static double grade(JsonObject topic, String userAnswer, JsonObject a, double full) {
        String type = Store.str(topic, "type");
        JsonArray key = topic.getAsJsonArray("answer");
        boolean objective = key.size() > 0 && !"SAY".equals(type) && !"RECITE".equals(type) && !"MAN_MACHINE_DIALOGUE".equals(type);
        if (objective) {
            String given = norm(userAnswer, type);
            for (JsonElement k : key) {
                if (!given.isEmpty() && given.equals(norm(k.getAsString(), type))) return full;
            }
            return 0;
        }
        double clientScore = 0;
        if (a != null) {
            if (a.has("userScore")) clientScore = a.get("userScore").getAsDouble();
            else if (a.has("score")) clientScore = a.get("score").getAsDouble();
        }
        return Math.max(0, Math.min(full, Math.round(clientScore * 10) / 10.0));
    }

    /** "b", "B.", "B. At the front desk" -> "B" for choices; lower-case letters and digits for texts. */
    private static String norm(String s, String type) {
        if (s == null) return "";
        String t = s.trim();
        if (type.endsWith("CHOICE") || type.equals("CHOOSE")) {
            return t.isEmpty() ? "" : t.substring(0, 1).toUpperCase();
        }
        return t.toLowerCase().replaceAll("[^a-z0-9\\u4e00-\\u9fa5]", "");
    }

    private static JsonObject result(Store st, StandInServer.Call c, long id) {
        JsonObject r = st.results.get(id);
        if (r == null || r.get("userId").getAsInt() != c.user.id) return fail(1, "成绩不存在");
        JsonObject d = r.deepCopy();
        if (r.get("lessonId").getAsInt() > 0) {
            d.add("lesson", ContentRoutes.lesson(st, c.user.id, st.find("lessons", "lessonId", r.get("lessonId").getAsInt())));
        }
        return ok(d);
    }

    private static void certify(Store st, Store.User u, JsonObject r, JsonObject course) {
        int examId = r.get("examId").getAsInt();
        int courseId = course == null ? 0 : course.get("courseId").getAsInt();
        for (JsonObject cert : st.certificates) {
            if (cert.get("userId").getAsInt() == u.id && cert.get("examId").getAsInt() == examId
                    && cert.get("courseId").getAsInt() == courseId) {
                if (r.get("score").getAsDouble() > cert.get("score").getAsDouble()) {
                    cert.addProperty("score", r.get("score").getAsDouble());
                    cert.addProperty("updateTime", Store.now());
                }
                return;
            }
        }
        long id = st.nextCertificateId++;
        JsonObject cert = new JsonObject();
        cert.addProperty("id", id);
        cert.addProperty("userId", u.id);
        cert.addProperty("score", r.get("score").getAsDouble());
        cert.addProperty("rank", 1);
        cert.addProperty("certificateImageUrl", st.baseUrl + "/files/certificate-" + id + ".png");
        cert.addProperty("courseName", examId > 0 ? r.get("courseOrExamName").getAsString() : Store.str(course, "courseName"));
        cert.addProperty("nickName", u.nickName);
        cert.addProperty("lessonId", r.get("lessonId").getAsInt());
        cert.addProperty("courseId", courseId);
        cert.addProperty("examId", examId);
        cert.addProperty("resultId", r.get("id").getAsLong());
        cert.addProperty("createTime", Store.now());
        cert.addProperty("updateTime", Store.now());
        st.certificates.add(cert);
    }

    private static JsonObject certificate(Store st, int userId, String key, int id) {
        for (JsonObject cert : st.certificates) {
            if (cert.get("userId").getAsInt() == userId && cert.get(key).getAsInt() == id) return ok(cert);
        }
        return fail(1, "暂未获得证书");
    }

    /** EvaluationBean list of the user's course tests or exams, newest first, within createTimeStart..End. */
    private static List<JsonObject> evaluations(Store st, StandInServer.Call c, boolean exams) {
        String from = c.param("createTimeStart");
        String to = c.param("createTimeEnd");
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(st.results.values());
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i);
            if (r.get("userId").getAsInt() != c.user.id || (r.get("examId").getAsInt() > 0) != exams) continue;
            String time = r.get("createTime").getAsString();
            if (from != null && time.compareTo(from) < 0) continue;
            if (to != null && time.compareTo(to) > 0) continue;
            JsonObject e = r.deepCopy();
            e.addProperty("score", (int) Math.round(r.get("score").getAsDouble()));
            e.addProperty("allScore", (int) Math.round(r.get("allScore").getAsDouble()));
            e.addProperty("examScoreComment", Store.str(r, "examScoreComment"));
            e.add("detailList", new JsonArray());
            e.addProperty("questionContent", "");
            out.add(e);
        }
        return out;
    }
}

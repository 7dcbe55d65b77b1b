/*
 * Reads, saves and deletes a user's study records in the local database: listening answers, video
 * watch durations and text evaluations. The constructor gets the shared DatabaseHelper and stores
 * a query builder and a runtime-exception DAO for each table in static fields, which the instance
 * methods then use. Deletes, finds and saveVideoTime scope rows to the signed-in user from
 * UserSession, by user name for listen rows and by user id for the others. Save methods first
 * query for a row with the same key and reuse its id, so createOrUpdate rewrites that row instead
 * of adding another. SQLExceptions are printed and not rethrown.
 */
package app.db;

import android.content.Context;
import android.text.TextUtils;

import app.player.UserSession;
import com.ralviLia.model.UserInfo;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 学习数据管理器
 */
public class StudyDataManager {

    /**
     * The manager built by getInstance.
     */
    public static StudyDataManager instance;
    /**
     * Static, so all instances share them; each constructor run overwrites them with objects from
     * the same helper.
     */
    public static QueryBuilder<VideoTimeRecord, Integer> videoTimeQueryBuilder;
    public static RuntimeExceptionDao<VideoTimeRecord, Integer> videoTimeRuntimeDao;
    public static QueryBuilder<ListenRecord, Integer> listenQueryBuilder;
    public static RuntimeExceptionDao<ListenRecord, Integer> listenRuntimeDao;
    public static QueryBuilder<TextEvalRecord, Integer> textEvalQueryBuilder;
    public static RuntimeExceptionDao<TextEvalRecord, Integer> textEvalRuntimeDao;

    /**
     * If obtaining a DAO throws SQLException, the exception is printed, fields assigned before the
     * failure keep their new values and the rest keep whatever they held.
     */
    public StudyDataManager(Context context){

        DatabaseHelper helper = DatabaseHelper.getInstance(context);

        try {
            videoTimeQueryBuilder = helper.getVideoTimeDao().queryBuilder();
            videoTimeRuntimeDao = helper.getVideoTimeRuntimeDao();

            listenQueryBuilder = helper.getListenDao().queryBuilder();
            listenRuntimeDao = helper.getListenRuntimeDao();

            textEvalQueryBuilder = helper.getTextEvalDao().queryBuilder();
            textEvalRuntimeDao = helper.getTextEvalRuntimeDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same check, lock and check again as DatabaseHelper.getInstance; the context passed only
     * matters on the first call.
     */
    public static StudyDataManager getInstance(Context application){

        if (instance == null) {

            synchronized (StudyDataManager.class) {

                if (instance == null) {
                    instance = new StudyDataManager(application);
                }
            }
        }

        return instance;
    }

    /**
     * Deletes every listen row for the current user name with the given paper and task, across all
     * parts and questions. The size check skips the delete call when nothing matches.
     */
    public void deleteListenRecords(long paperId, long taskId){

        UserInfo userInfo = UserSession.getInstance().getUserInfo();

        try {
            List<ListenRecord> records = listenQueryBuilder.where().eq("userName", userInfo.getUsername()).and().eq("paperId", paperId).and().eq("taskId", taskId).query();

            if (records.size() > 0) {
                listenRuntimeDao.delete(records);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * times has the form "lessonId&level"; for example, "12&3" gives lessonId 12 and level 3.
     * Nothing happens when no user is signed in or times is empty.
     */
    public void deleteVideoTimes(String times){

        UserInfo userInfo = UserSession.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(times)) {
            String t[] = times.split("&");
            try {
                List<VideoTimeRecord> records = videoTimeQueryBuilder.where().eq("userId", userInfo.getUserId()).and().eq("lessonId", Integer.parseInt(t[0])).and().eq("level", Integer.parseInt(t[1])).query();

                if (records.size() > 0) {
                    videoTimeRuntimeDao.delete(records);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes every text evaluation of the current user for the dialog, whatever its detailId.
     */
    public void deleteTextEvals(int dialogId){

        UserInfo userInfo = UserSession.getInstance().getUserInfo();

        try {

            List<TextEvalRecord> records = textEvalQueryBuilder.where().eq("userId", userInfo.getUserId()).and().eq("dialogId", dialogId).query();
            if (records.size() > 0) {
                textEvalRuntimeDao.delete(records);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the full five-part key of user name, paper, part, question and task, and returns the
     * first matching row. A row with a negative score counts as absent: a stored score of -1 gives
     * null, the same result as no row.
     */
    public ListenRecord findListenRecord(long paperId, long partId, long questionId, long taskId){

        UserInfo userInfo = UserSession.getInstance().getUserInfo();

        try {
            List<ListenRecord> records = listenQueryBuilder.where().eq("userName", userInfo.getUsername()).and().eq("paperId", paperId).and().eq("partId", partId).and().eq("questionId", questionId).and().eq("taskId", taskId).query();

            if (records.size() > 0) {
                ListenRecord listenRecord = records.get(0);

                if (listenRecord.getScore() < 0) {
                    return null;
                } else {
                    return listenRecord;
                }
            } else {
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses "lessonId&level" the same way as deleteVideoTimes. Returns the first matching row, or
     * null when no user is signed in, the input is empty, no row matches or an SQLException
     * occurs.
     */
    public VideoTimeRecord findVideoTime(String videoTimes){

        UserInfo userInfo = UserSession.getInstance().getUserInfo();

        if (userInfo != null && !TextUtils.isEmpty(videoTimes)) {

            String times[] = videoTimes.split("&");

            try {
                List<VideoTimeRecord> records = videoTimeQueryBuilder.where().eq("userId", userInfo.getUserId()).and().eq("lessonId", Integer.parseInt(times[0])).and().eq("level", Integer.parseInt(times[1])).query();

                if (records.size() > 0) {
                    return records.get(0);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Starts with an empty list, so an SQLException returns an empty list rather than null.
     */
    public List<TextEvalRecord> getTextEvals(int dialogId){

        List<TextEvalRecord> textEvalRecords = new ArrayList<TextEvalRecord>();
        UserInfo userInfo = UserSession.getInstance().getUserInfo();

        try {
            textEvalRecords = textEvalQueryBuilder.where().eq("userId", userInfo.getUserId()).and().eq("dialogId", dialogId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return textEvalRecords;
    }

    /**
     * Keys on the user name and ids held in the record itself, not on the session. When a row
     * exists, its id is copied into record so createOrUpdate updates that row. Otherwise the
     * record is passed with its own id.
     */
    public void saveListenRecord(ListenRecord record){

        try {
            List<ListenRecord> listenRecords = listenQueryBuilder.where().eq("userName", record.getUserName()).and().eq("paperId", record.getPaperId()).and().eq("partId", record.getPartId()).and().eq("questionId", record.getQuestionId()).and().eq("taskId", record.getTaskId()).query();

            if (listenRecords.size() > 0) {
                ListenRecord listenRecord = listenRecords.get(0);
                record.setId(listenRecord.getId());
                listenRuntimeDao.createOrUpdate(record);
            } else {
                listenRuntimeDao.createOrUpdate(record);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reuse-the-id save for text evaluations, keyed by the userId, detailId and dialogId
     * taken from the record.
     */
    public void saveTextEval(TextEvalRecord textEvalRecord){

        try {
            List<TextEvalRecord> textEvalRecords = textEvalQueryBuilder.where().eq("userId", textEvalRecord.getUserId()).and().eq("detailId", textEvalRecord.getDetailId()).and().eq("dialogId", textEvalRecord.getDialogId()).query();

            if (textEvalRecords.size() > 0) {
                textEvalRecord.setId(textEvalRecords.get(0).getId());
                textEvalRuntimeDao.createOrUpdate(textEvalRecord);
            } else {
                textEvalRuntimeDao.createOrUpdate(textEvalRecord);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new record from the session user and "lessonId&level"; for example, "12&3" with
     * duration 4500 stores lessonId 12, level 3 and duration 4500. A stored duration is replaced,
     * not added to. If a row with the same user, lesson and level exists, its id is reused so that
     * row is overwritten.
     */
    public void saveVideoTime(String times, long duration){

        UserInfo userInfo = UserSession.getInstance().getUserInfo();

        if (userInfo != null && !TextUtils.isEmpty(times)) {

            String[] time = times.split("&");

            VideoTimeRecord videoTimeRecord = new VideoTimeRecord();
            videoTimeRecord.setUserId(userInfo.getUserId());
            videoTimeRecord.setLessonId(Integer.parseInt(time[0]));
            videoTimeRecord.setLevel(Integer.parseInt(time[1]));
            videoTimeRecord.setDuration(duration);

            try {
                List<VideoTimeRecord> times1 = videoTimeQueryBuilder.where().eq("userId", userInfo.getUserId()).and().eq("lessonId", videoTimeRecord.getLessonId()).and().eq("level", videoTimeRecord.getLevel()).query();

                if (times1.size() > 0) {
                    videoTimeRecord.setId(times1.get(0).getId());
                    videoTimeRuntimeDao.createOrUpdate(videoTimeRecord);
                } else {
                    videoTimeRuntimeDao.createOrUpdate(videoTimeRecord);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}

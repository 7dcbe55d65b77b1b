/*
 * Defines broadcast action names and sends the lesson-update broadcast, whose intent carries
 * courseId, lessonId and level extras.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

/**
 * 课程相关的广播
 */
public class LessonBroadcasts {

    public static final String ACTION_LOGOUT = "com.ralviLia.action.LOGOUT";

    public static final String ACTION_UPDATE_LESSON = "com.ralviLia.action.UPDATE_LESSON";

    /**
     * 学习结果已提交，通知刷新课程进度
     */
    public static void sendUpdateLesson(Context context, int courseId, int lessonId, int level) {
        Intent intent = new Intent(ACTION_UPDATE_LESSON);
        // setPackage limits delivery to receivers inside this app, so no other app receives it.
        intent.setPackage(context.getPackageName());
        intent.putExtra("courseId", courseId);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("level", level);
        context.sendBroadcast(intent);
    }
}

/*
 * Serializable record of one unit result within a lesson, tying a result id and user id to a
 * lesson id and level, with score and creation time kept as text and a numeric status beside a
 * readable level name. Being Serializable lets it be serialized as part of LessonItem's content
 * list.
 */
package com.ralviLia.model;

import java.io.Serializable;

/**
 * 某一课的具体单元
 */
public class LessonContentItem implements Serializable{

    private long resultId;
    private long userId;
    private int lessonId;
    private int level;
    /**
     * Score is a String here, whereas LessonItem keeps its scores as double, so comparing the two
     * needs parsing first.
     */
    private String score;
    private String createTime;
    private int status;
    private String levelName;

    public String getCreateTime() {
        return createTime;
    }



    public int getLessonId() {
        return lessonId;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public long getResultId() {
        return resultId;
    }

    public String getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setResultId(long resultId) {
        this.resultId = resultId;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Builds a debug string listing every field; String fields are wrapped in single quotes
        // and print as null when unset.
        return "LessonContentItem{" +
                "resultId=" + resultId +
                ", userId=" + userId +
                ", lessonId=" + lessonId +
                ", level=" + level +
                ", score='" + score + '\'' +
                ", createTime='" + createTime + '\'' +
                ", status=" + status +
                ", levelName='" + levelName + '\'' +
                '}';
    }
}

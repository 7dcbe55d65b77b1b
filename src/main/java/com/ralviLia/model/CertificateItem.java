/*
 * Plain data holder for one certificate record: ids, a score and rank, an image URL, course and
 * nickname text, and creation and update times. Every field is public and also has a getter and
 * setter that read or write it directly with no checks, so either route changes the same value.
 */
package com.ralviLia.model;

public class CertificateItem {
    /**
     * The id is a long while userId and lessonId are ints, and their accessors keep those widths.
     */
    public long id;
    public int userId;
    public double score;
    public int rank;
    public String certificateImageUrl;
    /**
     * Times are kept as plain strings; nothing here parses or checks their format.
     */
    public String createTime;
    public String updateTime;
    public int lessonId;
    public String courseName;
    public String nickName;



    public String getCertificateImageUrl() {
        return certificateImageUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRank() {
        return rank;
    }

    public double getScore() {
        return score;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setCertificateImageUrl(String certificateImageUrl) {
        this.certificateImageUrl = certificateImageUrl;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}

/*
 * Serializable description of one lesson as a whole: ids linking it to a course and a dialog,
 * English and Chinese titles, introduction and details text, video and poster addresses for the
 * intro, course, word, sentence, dialog and culture parts, plus status, scores, test time and
 * unlock type. Its contentList nests LessonContentItem entries for the lesson's units, and a
 * transient showContent flag records whether that list is shown expanded. Fields are reached
 * through plain getters and setters, and toString prints a chosen subset for logging.
 */
package com.ralviLia.model;

import java.io.Serializable;
import java.util.List;

public class LessonItem implements Serializable{

    /**
     * allScore and score are both doubles with no relation kept between them here; neither setter
     * clamps or checks its value.
     */
    private double allScore;
    private String chineseTitle;
    private int courseId;
    private String courseName;
    private String courseVideoPosterUrl;
    private String courseVideoUrl;
    private String details;
    /**
     * Only a number is stored; this class holds no dialog object for it.
     */
    private int dialogId;
    private String englishTitle;
    private String imageUrl;
    private String introPosterUrl;
    private String introVideoUrl;
    private String introduction;
    private int lessonId;
    /**
     * lessonIndex is text, not a number, so sorting lessons by it compares characters: "10" sorts
     * before "2".
     */
    private String lessonIndex;
    private String lessonName;
    private double score;
    /**
     * status keeps a numeric code and statusName its text; the two setters are independent, so
     * nothing here keeps them in step.
     */
    private int status;
    private String statusName;
    private int type;
    /**
     * dialogVideoUrl has no poster partner, unlike the word, sentence and culture videos, and
     * courseLessonVideoUrl is a separate field from courseVideoUrl.
     */
    private String dialogVideoUrl;
    private String wordVideoUrl;
    private String wordPosterUrl;
    private String sentenceVideoUrl;
    private String sentencePosterUrl;
    private String culturePosterUrl;
    private String cultureVideoUrl;
    private String courseLessonVideoUrl;
    /**
     * testTime and unlockType are plain ints with no units or allowed values defined in this
     * class.
     */
    private int testTime;
    private int unlockType;
    /**
     * Null until set; setContentList stores the given reference without copying, so later changes
     * to that list show through getContentList. For Java serialization of a LessonItem, the list
     * object itself must also be serializable.
     */
    private List<LessonContentItem> contentList;
    /**
     * transient keeps this flag out of Java serialization, so a deserialized copy starts with
     * false, that is collapsed.
     */
    private transient boolean  showContent;//是否展开内容

    public double getAllScore() {
        return allScore;
    }

    public String getChineseTitle() {
        return chineseTitle;
    }

    /**
     * Returns the stored list itself, not a copy; it is null if no list was ever set.
     */
    public List<LessonContentItem> getContentList() {
        return contentList;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseLessonVideoUrl() {
        return courseLessonVideoUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseVideoPosterUrl() {
        return courseVideoPosterUrl;
    }

    public String getCourseVideoUrl() {
        return courseVideoUrl;
    }

    public String getCulturePosterUrl() {
        return culturePosterUrl;
    }

    public String getCultureVideoUrl() {
        return cultureVideoUrl;
    }

    public String getDetails() {
        return details;
    }
    public int getDialogId() {
        return dialogId;
    }

    public String getDialogVideoUrl() {
        return dialogVideoUrl;
    }

    public String getEnglishTitle() {
        return englishTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntroPosterUrl() {
        return introPosterUrl;
    }

    public String getIntroVideoUrl() {
        return introVideoUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getLessonIndex() {
        return lessonIndex;
    }

    public String getLessonName() {
        return lessonName;
    }

    /**
     * Returns the raw double with no rounding, so any display formatting happens in the caller.
     */
    public double getScore() {
        return score;
    }

    public String getSentencePosterUrl() {
        return sentencePosterUrl;
    }

    public String getSentenceVideoUrl() {
        return sentenceVideoUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getTestTime() {
        return testTime;
    }

    public int getType() {
        return type;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public String getWordPosterUrl() {
        return wordPosterUrl;
    }

    public String getWordVideoUrl() {
        return wordVideoUrl;
    }

    public boolean isShowContent() {
        return showContent;
    }

    public void setAllScore(double allScore) {
        this.allScore = allScore;
    }

    public void setChineseTitle(String chineseTitle) {
        this.chineseTitle = chineseTitle;
    }

    public void setContentList(List<LessonContentItem> contentList) {
        this.contentList = contentList;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseLessonVideoUrl(String courseLessonVideoUrl) {
        this.courseLessonVideoUrl = courseLessonVideoUrl;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseVideoPosterUrl(String courseVideoPosterUrl) {
        this.courseVideoPosterUrl = courseVideoPosterUrl;
    }

    public void setCourseVideoUrl(String courseVideoUrl) {
        this.courseVideoUrl = courseVideoUrl;
    }

    public void setCulturePosterUrl(String culturePosterUrl) {
        this.culturePosterUrl = culturePosterUrl;
    }

    public void setCultureVideoUrl(String cultureVideoUrl) {
        this.cultureVideoUrl = cultureVideoUrl;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public void setDialogVideoUrl(String dialogVideoUrl) {
        this.dialogVideoUrl = dialogVideoUrl;
    }

    public void setEnglishTitle(String englishTitle) {
        this.englishTitle = englishTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIntroPosterUrl(String introPosterUrl) {
        this.introPosterUrl = introPosterUrl;
    }

    public void setIntroVideoUrl(String introVideoUrl) {
        this.introVideoUrl = introVideoUrl;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setLessonIndex(String lessonIndex) {
        this.lessonIndex = lessonIndex;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSentencePosterUrl(String sentencePosterUrl) {
        this.sentencePosterUrl = sentencePosterUrl;
    }

    public void setSentenceVideoUrl(String sentenceVideoUrl) {
        this.sentenceVideoUrl = sentenceVideoUrl;
    }

    public void setShowContent(boolean showContent) {
        this.showContent = showContent;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnlockType(int unlockType) {
        this.unlockType = unlockType;
    }

    public void setWordPosterUrl(String wordPosterUrl) {
        this.wordPosterUrl = wordPosterUrl;
    }

    public void setWordVideoUrl(String wordVideoUrl) {
        this.wordVideoUrl = wordVideoUrl;
    }

    @Override
    public String toString() {
        // Includes contentList, which for standard lists prints each LessonContentItem through its
        // own toString, and showContent; details, courseVideoUrl, courseVideoPosterUrl,
        // courseLessonVideoUrl, testTime and unlockType are not printed.
        return "LessonItem{" +
                "lessonId=" + lessonId +
                ", courseId=" + courseId +
                ", type=" + type +
                ", lessonName='" + lessonName + '\'' +
                ", englishTitle='" + englishTitle + '\'' +
                ", chineseTitle='" + chineseTitle + '\'' +
                ", introduction='" + introduction + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", introVideoUrl='" + introVideoUrl + '\'' +
                ", introPosterUrl='" + introPosterUrl + '\'' +
                ", wordVideoUrl='" + wordVideoUrl + '\'' +
                ", wordPosterUrl='" + wordPosterUrl + '\'' +
                ", dialogVideoUrl='" + dialogVideoUrl + '\'' +
                ", sentenceVideoUrl='" + sentenceVideoUrl + '\'' +
                ", sentencePosterUrl='" + sentencePosterUrl + '\'' +
                ", cultureVideoUrl='" + cultureVideoUrl + '\'' +
                ", culturePosterUrl='" + culturePosterUrl + '\'' +
                ", dialogId=" + dialogId +
                ", courseName='" + courseName + '\'' +
                ", lessonIndex='" + lessonIndex + '\'' +
                ", contentList=" + contentList +
                ", status=" + status +
                ", statusName='" + statusName + '\'' +
                ", score=" + score +
                ", allScore=" + allScore +
                ", showContent=" + showContent +
                '}';
    }
}

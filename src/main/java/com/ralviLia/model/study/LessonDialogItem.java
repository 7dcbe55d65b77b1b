/*
 * Models one lesson dialogue: its id, title and subtitle, cover, poster and video links, score and
 * practice status, and a list of dialogList sections. Each section holds a section title and the
 * ResourceBean lines in it. Data nests from this class through dialogList down to ResourceBean.
 * Each level has only plain accessors that store and return values without checks or copies.
 */
package com.ralviLia.model.study;

import java.io.Serializable;
import java.util.List;

/**
 * <功能概述>
 * 课程对话项
 */
public class LessonDialogItem implements Serializable{

    /**
     * 对话id
     */
    private int dialogId;

    /**
     * 对话列表
     */
    private List<dialogList> dialogList;

    /**
     * 对话封面地址
     */
    private String dialogCoverUrl;

    /**
     * 海报图片地址
     */
    private String dialogPosterUrl;

    /**
     * 视频地址
     */
    private String dialogVideoUrl;

    /**
     * 分数
     */
    private int score;

    /**
     * 练习状态
     */
    private int status;
    /**
     * 子标题
     */
    private String subTitle;

    /**
     * 对话标题
     */
    private String title;

    public String getDialogCoverUrl() {
        return dialogCoverUrl;
    }

    public int getDialogId() {
        return dialogId;
    }

    /**
     * Returns the stored list itself, null until setDialogList is called.
     */
    public List<dialogList> getDialogList() {
        return dialogList;
    }

    public String getDialogPosterUrl() {
        return dialogPosterUrl;
    }

    public String getDialogVideoUrl() {
        return dialogVideoUrl;
    }

    public int getScore() {
        return score;
    }

    public int getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDialogCoverUrl(String dialogCoverUrl) {
        this.dialogCoverUrl = dialogCoverUrl;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    /**
     * The parameter names the nested type in full as LessonDialogItem.dialogList, the same type
     * the field uses, and the list is kept without copying.
     */
    public void setDialogList(List<LessonDialogItem.dialogList> dialogList) {
        this.dialogList = dialogList;
    }

    public void setDialogPosterUrl(String dialogPosterUrl) {
        this.dialogPosterUrl = dialogPosterUrl;
    }

    public void setDialogVideoUrl(String dialogVideoUrl) {
        this.dialogVideoUrl = dialogVideoUrl;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared as a non-static inner class, so each section is bound to an enclosing
     * LessonDialogItem and must be created from one, as in item.new dialogList(). Java
     * serialization of a section also writes that enclosing object.
     */
    public class dialogList implements Serializable{
        /**
         * 对话详情列表
         */
        private List<ResourceBean> detailList;
        /**
         * 对话标题
         */
        private String dialogTitle;

        /**
         * Returns the lines in the order they are stored; nothing here sorts them by
         * ResourceBean.getSortNumber.
         */
        public List<ResourceBean> getDetailList() {
            return detailList;
        }

        public String getDialogTitle() {
            return dialogTitle;
        }

        public void setDetailList(List<ResourceBean> detailList) {
            this.detailList = detailList;
        }

        public void setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
        }
    }
}

/*
 * Groups one dialog's header data (score, status, id, titles and cover, video and poster URLs)
 * with a list of dialogList sections, each carrying a title and the DialogDetailItem sentences
 * under it. Every method only stores or returns a field, so callers assemble the tree top-down:
 * set the fields, build the sections, then attach them with setDialogList.
 */
package com.ralviLia.model;

import java.io.Serializable;
import java.util.List;

public class LessonDialogItem implements Serializable {
    //当前模块总得分
    private int score;
    //模块状态
    private int status;
    //对话Id
    private int dialogId;
    private String title;
    //副标题
    private String subTitle;
    private String dialogCoverUrl;
    private String dialogVideoUrl;
    private String dialogPosterUrl;
    private List<dialogList> dialogList;

    public String getDialogPosterUrl() {
        return dialogPosterUrl;
    }

    public void setDialogPosterUrl(String dialogPosterUrl) {
        this.dialogPosterUrl = dialogPosterUrl;
    }

    public void setDialogCoverUrl(String dialogCoverUrl) {
        this.dialogCoverUrl = dialogCoverUrl;
    }

    public void setScore(int score){
        this.score = score;
    }
    public void setStatus(int status){
        this.status = status;
    }
    public void setDialogId(int dialogId){
        this.dialogId = dialogId;
    }
    public void setDialogVideoUrl(String dialogVideoUrl){
        this.dialogVideoUrl = dialogVideoUrl;
    }
    /**
     * The list reference is kept as given and getDialogList returns that same reference, so later
     * changes to the caller's list show through this item.
     */
    public void setDialogList(List<dialogList> list){
        this.dialogList = list;
    }
    public void setTitle(String title){
        this.title = title;
    }
    public void setSubTitle(String subTitle){
        this.subTitle = subTitle;
    }

    public List<dialogList> getDialogList(){
        return dialogList;
    }
    public String getSubTitle(){
        return subTitle;
    }
    public String getTitle(){
        return title;
    }
    public String getDialogVideoUrl(){
        return dialogVideoUrl;
    }
    public int getStatus(){
        return status;
    }
    public int getScore(){
        return score;
    }
    public int getDialogId(){
        return dialogId;
    }
    public String getDialogCoverUrl(){
        return dialogCoverUrl;
    }
    /**
     * dialogList is a non-static inner class, so each instance needs an enclosing LessonDialogItem
     * to be created (outer.new dialogList()) and serializing it also writes that enclosing item.
     */
    public class dialogList implements Serializable {
        private List<DialogDetailItem> detailList;
        private String dialogTitle;

        public void setDialogTitle(String dialogTitle) {
            this.dialogTitle = dialogTitle;
        }

        public void setDetailList(List<DialogDetailItem> detailList) {
            this.detailList = detailList;
        }

        public List<DialogDetailItem> getDetailList(){
            return detailList;
        }
        public String getDialogTitle(){
            return dialogTitle;
        }
    }
}

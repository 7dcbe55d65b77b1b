/*
 * Serializable data holder for one dialog entry: an id, a count, a title, an image address, a
 * creation time held as text and an int deleted marker, each reached through a plain getter and
 * setter with no validation.
 */
package com.ralviLia.model;

import java.io.Serializable;

public class DialogItem implements Serializable {

    private String createTime;
    /**
     * Kept as an int, not a boolean; this class gives its values no meaning and leaves any reading
     * of them to callers.
     */
    private int deleted;
    private int dialogId;
    private int dialogNum;
    private String dialogTitle;
    private String imageUrl;

    public String getCreateTime() {
        return createTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public int getDialogId() {
        return dialogId;
    }

    public int getDialogNum() {
        return dialogNum;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public void setDialogNum(int dialogNum) {
        this.dialogNum = dialogNum;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

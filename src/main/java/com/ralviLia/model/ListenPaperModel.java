/*
 * Keeps the state of the listening paper currently in use in one process-wide singleton: ids,
 * duration, evaluation and submission settings, the part list, the paper's actions and flags for
 * the current screen. Callers fetch it with getInstance and fill it through setters; since the
 * same object is reused, loading a new paper overwrites the previous values. isComplete walks the
 * actions and checks that needed audio files exist under the paper's directory, so id and
 * allAction must be set first.
 */
package com.ralviLia.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.player.FileUtils;
import app.player.UserSession;

public class ListenPaperModel {
    private String version;
    private long id;//试卷id
    private String name;//试卷名称
    private int lessonId;
    private long testId;
    private long testDuration;
    private boolean showScore;//是否显示最后的得分信息
    private int submitEvalMode;//试卷评估方式
    private int selectType;//试卷提交时 部分提交，整卷提交
    private String partIds;
    private String submitUr;//试卷提交地址
    private double score;

    public List<ListenPartModel> getListenPartModelList() {
        return listenPartModelList;
    }
    /**
     * Starts at -1, so getTaskid returns -1 until setTaskid stores a value.
     */
    private long taskid = -1L;

    public void setListenPartModelList(List<ListenPartModel> listenPartModelList) {
        this.listenPartModelList = listenPartModelList;
    }

    private List<ListenPartModel> listenPartModelList = new ArrayList<>();

    public void setVersion(String version) {
        this.version = version;
    }
    private static ListenPaperModel instance;

    private ListenPaperModel() {
    }

    /**
     * Lazily creates the single instance: the outer null check skips locking once it exists, and
     * the inner check under the class lock stops two threads that both saw null from each creating
     * one.
     */
    public static ListenPaperModel getInstance() {
        if (instance == null) {
            synchronized (ListenPaperModel.class) {
                if (instance == null) {
                    instance = new ListenPaperModel();
                }
            }
        }
        return instance;
    }

    private String zipUrl;
    private List<ListenActionItem> allAction = new ArrayList<>();

    private boolean isActivity = false;
    private boolean isExamActivity = false;//是考试activity

    public List<ListenActionItem> getAllAction() {
        return allAction;
    }

    public long getId() {
        return id;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getName() {
        return name;
    }

    public String getPartIds() {
        return partIds;
    }

    public double getScore() {
        return score;
    }

    public int getSelectType() {
        return selectType;
    }

    public int getSubmitEvalMode() {
        return submitEvalMode;
    }

    public String getSubmitUr() {
        return submitUr;
    }

    public long getTaskid() {
        return taskid;
    }

    public long getTestDuration() {
        return testDuration;
    }

    public long getTestId() {
        return testId;
    }

    public String getVersion() {
        return version;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public boolean isActivity() {
        return isActivity;
    }

    /**
     * 判断试卷资源是否下载解压完毕
     */
    public boolean isComplete() {

        // Reads the field into a local once, so the loop works on one list even if setAllAction
        // replaces the field meanwhile.
        List<ListenActionItem> actionItemListTmp = this.allAction;
        //如果动作为空，就是下载的过程中，如果动作有数据则判断mp3文件是否全部存在
        if (actionItemListTmp == null || actionItemListTmp.size() == 0) {
            return false;
        } else {

            // Only types 1, 4 and 5 are checked: type 1 by fileName, types 4 and 5 by fineNameMp3,
            // each under FileUtils.getPaperDir(id); other types are skipped, so a paper of only
            // such actions returns true. Example: actions of types 1, 2, 4 check two files and
            // return false as soon as either is missing.
            for (ListenActionItem mlistenActionItem : actionItemListTmp) {
                String path;
                if (mlistenActionItem.getActionType() == 1) {

                    path = FileUtils.getPaperDir(id) + mlistenActionItem.getFileName();
                    if (!new File(path).exists()) {
                        return false;
                    }
                } else if (mlistenActionItem.getActionType() == 4) {
                    path = FileUtils.getPaperDir(id) + mlistenActionItem.getFineNameMp3();
                    //路径不存在，直接返回
                    if (!new File(path).exists()) {
                        return false;
                    }

                } else if (mlistenActionItem.getActionType() == 5) {
                    path = FileUtils.getPaperDir(id) + mlistenActionItem.getFineNameMp3();
                    //路径不存在，直接返回
                    if (!new File(path).exists()) {
                        return false;
                    }

                }
            }
        }
        // Reached only when the list is non-empty and every checked file exists.
        return true;


    }

    /**
     * 当前是否为考试activity
     */
    public boolean isExamActivity() {
        return isExamActivity;
    }

    public boolean isShowScore() {
        return showScore;
    }

    /**
     * Both flags are set in one call, so changing one means passing the current value of the
     * other.
     */
    public void setActivity(boolean activity, boolean examActivity) {
        isActivity = activity;
        isExamActivity = examActivity;
    }

    /**
     * Stores the given list itself; passing null makes isComplete return false.
     */
    public void setAllAction(List<ListenActionItem> allAction) {
        this.allAction = allAction;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartIds(String partIds) {
        this.partIds = partIds;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    /**
     * Maps a numeric setting to the flag: 0 gives false, 1 gives true, and 2 gives true after
     * first resetting the shared UserSession. Any other value leaves showScore unchanged, which is
     * false on a fresh instance.
     */
    public void setShowScore(int showScore) {
        if (showScore == 0) {
            this.showScore = false;
        } else if (showScore == 1) {
            this.showScore = true;
        } else if (showScore == 2) {
            UserSession.getInstance().reset();
            this.showScore = true;
        }

    }

    public void setSubmitEvalMode(int submitEvalMode) {
        this.submitEvalMode = submitEvalMode;
    }

    public void setSubmitUr(String submitUr) {
        this.submitUr = submitUr;
    }

    public void setTaskid(long taskid) {
        this.taskid = taskid;
    }

    public void setTestDuration(long testDuration) {
        this.testDuration = testDuration;
    }

    public void setTestId(long testId) {
        this.testId = testId;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

}

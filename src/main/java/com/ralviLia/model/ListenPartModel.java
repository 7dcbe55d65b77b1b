/*
 * Splits a listening part's action items into segments and answers score and completion queries
 * about one segment at a time. Setting the item list stores in mInts the index of each item whose
 * action type is 6, and each such item starts a segment. Segment k runs from mInts[k] up to, but
 * not including, mInts[k+1], and the last segment runs to the end of the list. The query methods
 * walk one segment and read the ListenQuestionItem lists of its items. For saved answers they ask
 * StudyDataManager for a ListenRecord keyed by result id, this part's id, question id and task id.
 * Every query reads mInts, so setListenActionItemList has to run before any of them.
 */
package com.ralviLia.model;

import android.content.Context;

import app.db.ListenRecord;
import app.db.StudyDataManager;

import java.util.ArrayList;
import java.util.List;

public class ListenPartModel {
    private String fileName;
    private long id;
    private String name;
    private String remark;
    private long partType;
    private long answerViewId;
    /**
     * The full list as passed to setListenActionItemList. The reference itself is kept, but mInts
     * only changes when a setter runs again.
     */
    private List<ListenActionItem> listenActionItemList = new ArrayList<>();
    /**
     * Holds the items whose action type is 6, in list order, so entry k heads segment k and lines
     * up with mInts[k].
     */
    private List<ListenActionItem> actionItemList6 = new ArrayList<>();
    /**
     * Holds the entries of actionItemList6 whose hasQuestion flag is set, in the same order.
     * queryQuestionId and queryScore take positions in this list, not in actionItemList6.
     */
    private List<ListenActionItem> actionItemList6HasQuestion = new ArrayList<>();


    public List<ListenActionItem> getActionItemList6() {
        return actionItemList6;
    }


    public List<ListenActionItem> getActionItemList6HasQuestion() {
        return actionItemList6HasQuestion;
    }

    public long getAnswerViewId() {
        return answerViewId;
    }

    public String getFileName() {
        return fileName;
    }

    public long getId() {
        return id;
    }

    public List<ListenActionItem> getListenActionItemList() {
        return listenActionItemList;
    }

    /**
     * 官方给的分数
     */
    public double getListenDataAllDouble(Context mContext, long resultId, int position, long type) {
        // Sums ListenQuestionItem.getScore over every question in segment position, without
        // consulting any ListenRecord. position must be a valid index into mInts, or mInts.get
        // throws. Example: with action types [6,1,1,6,1,6,1], mInts is [0,3,5]. Position 1 adds up
        // items 3 and 4, and position 2, the last, adds up items 5 and 6.
        double allScore = 0;
        // The last segment has no following header, so it ends at the list end rather than at
        // mInts[position + 1].
        if (position == mInts.size() - 1) {
            for (int i = mInts.get(position); i < listenActionItemList.size(); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        allScore = allScore + listenActionItemList.get(i).getQuestionList().get(j).getScore();
                    }
                }
            }
        } else {
            for (int i = mInts.get(position); i < mInts.get(position + 1); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        allScore = allScore + listenActionItemList.get(i).getQuestionList().get(j).getScore();
                    }
                }
            }
        }
        return allScore;
    }

    /**
     * 已保存记录的得分之和
     */
    public double getListenDataDouble(Context mContext, long resultId, int position, long taskId) {
        // Adds the score of each saved ListenRecord for the questions of segment position. A
        // question with no record counts as zero, so an unfinished segment gives a partial sum.
        double score = 0;
        if (position == mInts.size() - 1) {
            for (int i = mInts.get(position); i < listenActionItemList.size(); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        // The lookup key includes this part's id as well as the result id,
                        // question id and task id, and StudyDataManager is fetched again for each
                        // question.
                        ListenRecord listenRecord = StudyDataManager.getInstance(mContext).findListenRecord(resultId, id, listenActionItemList.get(i).getQuestionList().get(j).getId(), taskId);
                        if (listenRecord != null) {
                            score = score + listenRecord.getScore();
                        }
                    }
                }
            }
        } else {
            for (int i = mInts.get(position); i < mInts.get(position + 1); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        ListenRecord listenRecord = StudyDataManager.getInstance(mContext).findListenRecord(resultId, id, listenActionItemList.get(i).getQuestionList().get(j).getId(), taskId);
                        if (listenRecord != null) {
                            score = score + listenRecord.getScore();
                        }
                    }
                }
            }
        }
        return score;
    }

    public String getName() {
        return name;
    }

    public long getPartType() {
        return partType;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * 判断是否已经做完
     */
    public boolean hasDone(Context mContext, long resultId, int position, long taskId) {
        // Returns false at the first question in the segment that has no saved ListenRecord,
        // skipping the remaining lookups. A segment whose items hold no questions falls through to
        // true.
        if (position == mInts.size() - 1) {
            for (int i = mInts.get(position); i < listenActionItemList.size(); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        ListenRecord listenRecord = StudyDataManager.getInstance(mContext).findListenRecord(resultId, id, listenActionItemList.get(i).getQuestionList().get(j).getId(), taskId);
                        if (listenRecord == null) {
                            return false;
                        }
                    }
                }
            }
        } else {
            for (int i = mInts.get(position); i < mInts.get(position + 1); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        ListenRecord listenRecord = StudyDataManager.getInstance(mContext).findListenRecord(resultId, id, listenActionItemList.get(i).getQuestionList().get(j).getId(), taskId);
                        if (listenRecord == null) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    public boolean isEva(int position) {
        // Looks only at the first question of the first item in the segment that has a non-empty
        // question list, and reports whether its questionType is not 0. A segment with no
        // questions gives false.
        if (position == mInts.size() - 1) {
            for (int i = mInts.get(position); i < listenActionItemList.size(); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    return listenActionItemList.get(i).getQuestionList().get(0).getQuestionType() != 0;
                }
            }
        } else {
            for (int i = mInts.get(position); i < mInts.get(position + 1); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    return listenActionItemList.get(i).getQuestionList().get(0).getQuestionType() != 0;
                }
            }
        }
        return false;
    }

    /**
     * 根据子类传进来的position去当前类的actionItemList中拿到子类中对应需要改变的position
     */
    public long queryQuestionId(int position) {
        // Converts position from an index in actionItemList6HasQuestion to the index in
        // actionItemList6 of the header with matching getSubPosition. Example: if the headers' sub
        // positions are a, b, c and b's segment has no questions, the has-question list is a, c,
        // so position 1 (c) becomes 2. If no header matches, position stays as given and is used
        // directly as a segment index.
        for (int i = 0; i < actionItemList6.size(); i++) {
            if (actionItemList6HasQuestion.get(position).getSubPosition() == actionItemList6.get(i).getSubPosition()) {
                position = i;
                break;
            }
        }

        // Returns the id of the first question in the converted segment, or 0 when none of its
        // items has a question.
        if (position == mInts.size() - 1) {
            for (int i = mInts.get(position); i < listenActionItemList.size(); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    return listenActionItemList.get(i).getQuestionList().get(0).getId();
                }
            }
        } else {
            for (int i = mInts.get(position); i < mInts.get(position + 1); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    return listenActionItemList.get(i).getQuestionList().get(0).getId();
                }
            }
        }

        return 0;
    }

    public List<Double> queryScore(Context mContext, long resultId, int position, long taskId) {
        // Returns a two-element list: index 0 holds the sum of saved record scores and index 1
        // holds the sum of full marks for the same segment. position is converted from a
        // has-question index into a segment index, just as in queryQuestionId.
        List<Double> list = new ArrayList<>();
        double score = 0;
        double allScore = 0;
        int dPosition = position;
        for (int i = 0; i < actionItemList6.size(); i++) {
            if (actionItemList6HasQuestion.get(dPosition).getSubPosition() == actionItemList6.get(i).getSubPosition()) {
                dPosition = i;
                break;
            }
        }
        if (dPosition == mInts.size() - 1) {
            for (int i = mInts.get(dPosition); i < listenActionItemList.size(); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        ListenRecord listenRecord = StudyDataManager.getInstance(mContext).findListenRecord(resultId, id, listenActionItemList.get(i).getQuestionList().get(j).getId(), taskId);
                        if (listenRecord != null) {
                            score = score + listenRecord.getScore();
                        }
                        // Full marks are added for every question, whether or not it has a record,
                        // so the pair compares earned marks with possible marks for the whole
                        // segment.
                        allScore = allScore + listenActionItemList.get(i).getQuestionList().get(j).getScore();
                    }
                }
            }
        } else {
            for (int i = mInts.get(dPosition); i < mInts.get(dPosition + 1); i++) {
                if (listenActionItemList.get(i).getQuestionList().size() > 0) {
                    for (int j = 0; j < listenActionItemList.get(i).getQuestionList().size(); j++) {
                        ListenRecord listenRecord = StudyDataManager.getInstance(mContext).findListenRecord(resultId, id, listenActionItemList.get(i).getQuestionList().get(j).getId(), taskId);
                        if (listenRecord != null) {
                            score = score + listenRecord.getScore();
                        }
                        allScore = allScore + listenActionItemList.get(i).getQuestionList().get(j).getScore();
                    }
                }
            }
        }
        list.add(score);
        list.add(allScore);
        return list;
    }

    public void setActionItemList6(List<ListenActionItem> actionItemList) {
        // Both lists are cleared first so that a repeated call rebuilds them instead of appending.
        // They grow together, which keeps entry k of each in step.
        mInts.clear();
        actionItemList6.clear();
        for (int i = 0; i < actionItemList.size(); i++) {
            if (actionItemList.get(i).getActionType() == 6) {
                mInts.add(i);
                actionItemList6.add(actionItemList.get(i));
            }
        }

        // Flags a header when any item in its segment, the header itself included, has a non-empty
        // question list. This method only ever sets the flag to true.
        for (int i = 0; i < mInts.size(); i++) {
            if (i == mInts.size() - 1) {
                for (int j = mInts.get(i); j < actionItemList.size(); j++) {
                    if (actionItemList.get(j).getQuestionList().size() > 0) {
                        actionItemList6.get(i).setHasQuestion(true);
                    }
                }
            } else {
                for (int j = mInts.get(i); j < mInts.get(i + 1); j++) {
                    if (actionItemList.get(j).getQuestionList().size() > 0) {
                        actionItemList6.get(i).setHasQuestion(true);
                        break;
                    }
                }
            }
        }


    }

    /**
     * Holds the start index in listenActionItemList of each type-6 header, in ascending order. The
     * field is public, so a change made from outside shifts the segments that every query walks.
     */
    public List<Integer> mInts = new ArrayList<>();

    public void setActionItemList6HasQuestion(List<ListenActionItem> actionItemList) {
        // setListenActionItemList passes actionItemList6 here, so the result keeps the headers
        // that setActionItemList6 just flagged.
        actionItemList6HasQuestion.clear();
        for (int i = 0; i < actionItemList.size(); i++) {
            if (actionItemList.get(i).isHasQuestion()) {
                actionItemList6HasQuestion.add(actionItemList.get(i));
            }
        }
    }


    public void setAnswerViewId(long answerViewId) {
        this.answerViewId = answerViewId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public void setId(long id) {
        this.id = id;
    }

    public void setListenActionItemList(List<ListenActionItem> listenActionItemList) {
        this.listenActionItemList = listenActionItemList;

        // The order of these two calls matters, because the hasQuestion flags must be set before
        // they are filtered on.
        setActionItemList6(listenActionItemList);
        setActionItemList6HasQuestion(actionItemList6);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPartType(long partType) {
        this.partType = partType;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }
}

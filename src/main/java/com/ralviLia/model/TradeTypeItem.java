/*
 * Describes one category entry used by the alternating practice as a dictionary record: its data
 * id, code, display name, owning dictionary id and a deleted marker. Each field has a plain getter
 * and setter, and both TradeExerciseTextsItem and ResourceBean keep lists of these entries.
 */
package com.ralviLia.model;

import java.io.Serializable;

/**
 * <功能概述>
 * 交替练习类型项
 */
public class TradeTypeItem implements Serializable {

    /**
     * 是否删除
     */
    private int deleted;

    /**
     * 类型字典编码
     */
    private String dictDataCode;

    /**
     * 字典数据id
     */
    private int dictDataId;
    /**
     * 类型字典名
     */
    private String dictDataName;
    /**
     * 字典id
     */
    private int dictId;

    public int getDeleted() {
        return deleted;
    }

    public String getDictDataCode() {
        return dictDataCode;
    }

    public int getDictDataId() {
        return dictDataId;
    }

    public String getDictDataName() {
        return dictDataName;
    }

    public int getDictId() {
        return dictId;
    }

    /**
     * Stored as an int rather than a boolean; this class gives particular values no meaning, so
     * callers must agree on them.
     */
    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDictDataCode(String dictDataCode) {
        this.dictDataCode = dictDataCode;
    }

    public void setDictDataId(int dictDataId) {
        this.dictDataId = dictDataId;
    }

    public void setDictDataName(String dictDataName) {
        this.dictDataName = dictDataName;
    }

    public void setDictId(int dictId) {
        this.dictId = dictId;
    }
}

/*
 * Pairs a numeric id with a display name and a mutable selection flag that starts false; unlike
 * the other model types here it does not implement Serializable.
 */
package com.ralviLia.model;

public class IndustryItem {

    private int dictDataId;
    private String dictDataName;
    private boolean chosed;


    public int getDictDataId() {
        return dictDataId;
    }

    public String getDictDataName() {
        return dictDataName;
    }

    public boolean isChosed() {
        return chosed;
    }

    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }

    public void setDictDataId(int dictDataId) {
        this.dictDataId = dictDataId;
    }

    public void setDictDataName(String dictDataName) {
        this.dictDataName = dictDataName;
    }
}

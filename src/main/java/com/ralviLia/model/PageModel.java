/*
 * Current and total page numbers, set once in the constructor and exposed only through getters.
 */
package com.ralviLia.model;

/**
 * 分页信息
 */
public class PageModel {
    private int currPage;
    private int totalPage;

    public PageModel(int currPage, int totalPage) {
        this.currPage = currPage;
        this.totalPage = totalPage;
    }

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }
}

/*
 * The fragment version of the frame holds the content plus loading and empty states, with no title
 * bar. The state helper exists only after createContentView has run. onViewReady gives subclasses
 * a hook once the view has been fully created.
 */
package com.ralviLia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralviLia.databinding.BaseHeadActivityBinding;

/**
 * 带状态的 Fragment 基类：内容区与空页面（无标题栏）
 */
public abstract class BaseHeadFragment<VB extends ViewBinding> extends BaseFragment<VB> {

    private PageStates states;

    @Override
    protected View createContentView(LayoutInflater inflater, View bindingRoot) {
        // The frame is inflated without a parent, and its root becomes the fragment's view.
        BaseHeadActivityBinding frame = BaseHeadActivityBinding.inflate(inflater);
        frame.contentArea.addView(bindingRoot);
        states = new PageStates(frame);
        return frame.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the superclass has finished onViewCreated, so the binding and the state
        // helper already exist when onViewReady is called.
        onViewReady();
    }

    /** 视图已建好（onViewCreated 之后） */
    protected void onViewReady() {
    }

    public void showLoading() {
        states.showLoading();
    }

    public void hideLoading() {
        states.hideLoading();
    }

    public void setEmpty(@DrawableRes int image, CharSequence text) {
        states.setEmpty(image, text);
    }

    public void showEmpty() {
        states.showEmpty();
    }

    public void showContent() {
        states.showContent();
    }

}

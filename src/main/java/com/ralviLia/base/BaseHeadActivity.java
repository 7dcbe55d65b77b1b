/*
 * Wraps the subclass's content in a frame that holds a title bar, a permission tip area, and
 * loading and empty states. createContentView builds the frame, adds the content, inflates the
 * title bar from a stub and creates the state helper. The public methods only forward to that
 * helper, so they need createContentView to have run first.
 */
package com.ralviLia.base;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.viewbinding.ViewBinding;

import com.ralviLia.R;
import com.ralviLia.databinding.BaseHeadActivityBinding;
import com.ralviLia.databinding.BaseHeadBinding;

/**
 * 带标题栏的页面基类：标题栏、权限说明条、内容区、加载中与空页面
 */
public abstract class BaseHeadActivity<VB extends ViewBinding> extends BaseActivity<VB> {

    private BaseHeadActivityBinding frame;
    private TitleView titleView;
    private PageStates states;

    @Override
    protected View createContentView(View bindingRoot) {
        frame = BaseHeadActivityBinding.inflate(getLayoutInflater());
        frame.contentArea.addView(bindingRoot);
        // The layout has to be set before the stub is inflated, and a ViewStub can be inflated
        // only once.
        frame.viewStubBaseHead.setLayoutResource(R.layout.base_head);
        titleView = new TitleView(BaseHeadBinding.bind(frame.viewStubBaseHead.inflate()));
        // Pressing back in the title bar finishes the activity.
        titleView.setOnBackClickListener(v -> finish());
        states = new PageStates(frame);
        return frame.getRoot();
    }

    public TitleView getTitleView() {
        return titleView;
    }

    public void showLoading() {
        states.showLoading();
    }

    public void hideLoading() {
        states.hideLoading();
    }

    /** 空页面的图片（0 不变）与文字 */
    public void setEmpty(@DrawableRes int image, CharSequence text) {
        states.setEmpty(image, text);
    }

    public void showEmpty() {
        states.showEmpty();
    }

    public void showContent() {
        states.showContent();
    }

    /** 顶部的权限用途说明 */
    public void showPermissionTip(String tip) {
        states.showPermissionTip(tip);
    }

    public void hidePermissionTip() {
        states.hidePermissionTip();
    }
}

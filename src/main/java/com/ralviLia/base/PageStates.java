/*
 * Switches a page frame between its content area, a loading view and an empty view, and shows or
 * hides a permission tip bar. The loading and empty layouts live in ViewStubs of the frame; each
 * is inflated on first request, cached in a field and reused after that. showEmpty and showContent
 * both hide loading first and set contentArea to the opposite state of the empty view.
 */
package com.ralviLia.base;

import android.view.View;

import com.ralviLia.R;
import com.ralviLia.databinding.BaseEmptyErrorBinding;
import com.ralviLia.databinding.BaseHeadActivityBinding;
import com.ralviLia.databinding.BaseLoadingBinding;

/**
 * base_head_activity 的内容状态：内容、加载中、空页面，以及权限说明条
 */
class PageStates {

    private final BaseHeadActivityBinding frame;
    /**
     * Null until the stub is inflated; the hide paths test the field directly, so hiding never
     * inflates a view.
     */
    private BaseLoadingBinding loading;
    private BaseEmptyErrorBinding empty;

    PageStates(BaseHeadActivityBinding frame) {
        this.frame = frame;
        frame.clPermission.setVisibility(View.GONE);
    }

    private BaseLoadingBinding loading() {
        if (loading == null) {
            frame.viewStubBaseLoading.setLayoutResource(R.layout.base_loading);
            // Caching matters because a ViewStub can be inflated only once; a second inflate call
            // throws.
            loading = BaseLoadingBinding.bind(frame.viewStubBaseLoading.inflate());
        }
        return loading;
    }

    private BaseEmptyErrorBinding empty() {
        if (empty == null) {
            frame.viewStubBaseEmpty.setLayoutResource(R.layout.base_empty_error);
            empty = BaseEmptyErrorBinding.bind(frame.viewStubBaseEmpty.inflate());
            empty.baseReload.setVisibility(View.GONE);
        }
        return empty;
    }

    void showLoading() {
        loading().getRoot().setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        if (loading != null) loading.getRoot().setVisibility(View.GONE);
    }

    void setEmpty(int image, CharSequence text) {
        if (image != 0) empty().emptyImageView.setImageResource(image);
        empty().emptyTextView.setText(text);
    }

    void showEmpty() {
        hideLoading();
        empty().getRoot().setVisibility(View.VISIBLE);
        frame.contentArea.setVisibility(View.GONE);
    }

    void showContent() {
        hideLoading();
        if (empty != null) empty.getRoot().setVisibility(View.GONE);
        frame.contentArea.setVisibility(View.VISIBLE);
    }

    void showPermissionTip(String tip) {
        frame.tvTitleContent.setText(tip);
        frame.clPermission.setVisibility(View.VISIBLE);
    }

    void hidePermissionTip() {
        frame.clPermission.setVisibility(View.GONE);
    }
}

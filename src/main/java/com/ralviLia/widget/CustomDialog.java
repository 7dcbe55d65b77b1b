/*
 * Confirmation dialog on a view-binding layout with a title, content and two buttons. Its setters
 * return the dialog so calls chain before show(). Both buttons dismiss by default, but a listener
 * passed to setLeftBtnListener or setRightBtnListener replaces that, so it must dismiss the dialog
 * itself if needed. show() widens the window to 85% of the screen width.
 */
package com.ralviLia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.ralviLia.R;
import com.ralviLia.databinding.DialogCustomBinding;

/**
 * 标题 + 内容 + 左右两个按钮的确认对话框
 */
public class CustomDialog extends Dialog {

    private final DialogCustomBinding binding;

    public CustomDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        binding = DialogCustomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // 这个对话框不显示进度
        binding.progressbarLayout.setVisibility(View.GONE);
        binding.progressbar.setVisibility(View.GONE);
        binding.progressbarTv.setVisibility(View.GONE);
        binding.dialogLeftBtn.setOnClickListener(v -> dismiss());
        binding.dialogRightBtn.setOnClickListener(v -> dismiss());
    }

    /**
     * A String argument picks this overload, which writes to the layout's title view; Dialog's own
     * setTitle(CharSequence) still targets the window title.
     */
    public CustomDialog setTitle(String title) {
        binding.dialogTitleTv.setText(title);
        return this;
    }

    public CustomDialog setContent(String content) {
        binding.dialogContentTv.setText(content);
        return this;
    }

    public CustomDialog initLeftBtn(String text) {
        binding.dialogLeftBtn.setText(text);
        return this;
    }

    public CustomDialog initRightBtn(String text) {
        binding.dialogRightBtn.setText(text);
        return this;
    }

    public CustomDialog setLeftBtnListener(View.OnClickListener listener) {
        binding.dialogLeftBtn.setOnClickListener(listener);
        return this;
    }

    public CustomDialog setRightBtnListener(View.OnClickListener listener) {
        binding.dialogRightBtn.setOnClickListener(listener);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The width is written after super.show(); e.g. a 1080 px wide screen gives 918 px, while
        // the height keeps the existing attribute.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
        getWindow().setAttributes(lp);
    }
}

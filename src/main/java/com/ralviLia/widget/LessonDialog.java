/*
 * Tip dialog with content text, one button and a close area. Both controls dismiss the dialog
 * until a listener passed to setBtnListener or setCloseListener replaces that. The setters return
 * the dialog for chaining, and show() sets the window width to 85% of the screen.
 */
package com.ralviLia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.ralviLia.R;
import com.ralviLia.databinding.DialogLessonBinding;

/**
 * 课程里的提示对话框：提示内容、一个按钮和关闭
 */
public class LessonDialog extends Dialog {

    private final DialogLessonBinding binding;

    /**
     * @param cancelable 能否用返回键或点外面关闭
     */
    public LessonDialog(Context context, boolean cancelable) {
        super(context, R.style.AlertDialogStyle);
        binding = DialogLessonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // One flag drives both back-key cancel and outside-touch cancel, so this constructor
        // cannot set them apart.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        binding.button.setOnClickListener(v -> dismiss());
        binding.closeLayout.setOnClickListener(v -> dismiss());
    }

    public LessonDialog setContent(String content) {
        binding.dialogContentTv.setText(content);
        return this;
    }

    public LessonDialog setBtnListener(View.OnClickListener listener) {
        binding.button.setOnClickListener(listener);
        return this;
    }

    public LessonDialog setCloseListener(View.OnClickListener listener) {
        binding.closeLayout.setOnClickListener(listener);
        return this;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // E.g. a 720 px wide screen yields 612 px; the height keeps what the window attributes
        // already hold.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
        getWindow().setAttributes(lp);
    }
}

/*
 * Keeps at most one loading Dialog in a process-wide instance: each show dismisses the previous
 * dialog before building a new one from the data-bound layout, and dismiss clears the reference
 * before closing. The shorter overloads default to no title and a dialog the back button can
 * cancel; touches outside never cancel it. The dialog field is unsynchronized, so calls belong on
 * the main thread like any Dialog work.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.ralviLia.databinding.LayoutLoadingDialogBinding;

/**
 * 加载中对话框（layout_loading_dialog）：同一时间只显示一个
 */
public final class LoadingDialogHelper {

    private static final LoadingDialogHelper INSTANCE = new LoadingDialogHelper();

    private Dialog dialog;

    private LoadingDialogHelper() {
    }

    public static LoadingDialogHelper getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        show(activity, null, null, true);
    }

    public void show(Activity activity, String message) {
        show(activity, null, message, true);
    }

    public void show(Activity activity, String title, String message) {
        show(activity, title, message, true);
    }

    /** 显示加载中对话框；title 为空时不显示标题 */
    public void show(Activity activity, String title, String message, boolean cancelable) {
        // Returns before dismiss(), so a dialog already showing stays up when the activity is null
        // or finishing.
        if (activity == null || activity.isFinishing()) return;
        dismiss();
        LayoutLoadingDialogBinding view = LayoutLoadingDialogBinding.inflate(activity.getLayoutInflater());
        view.msgTv.setText(message);
        // An empty or null message hides the text view entirely.
        view.msgTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        Dialog d = new Dialog(activity);
        // requestWindowFeature must run before setContentView, otherwise Android throws.
        if (TextUtils.isEmpty(title)) d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        else d.setTitle(title);
        d.setContentView(view.getRoot());
        d.setCancelable(cancelable);
        d.setCanceledOnTouchOutside(false);
        // Clears the field only if it still points at this dialog, so a late dismiss of an old
        // dialog, including one closed with the back button, cannot null out a newer one.
        d.setOnDismissListener(di -> {
            if (dialog == di) dialog = null;
        });
        dialog = d;
        d.show();
    }

    public void dismiss() {
        Dialog d = dialog;
        // Cleared first, so the dismiss listener's check sees null and a second dismiss() call
        // does nothing.
        dialog = null;
        if (d != null && d.isShowing()) {
            try {
                d.dismiss();
            } catch (IllegalArgumentException ignored) {
                // 所在页面已销毁
            }
        }
    }
}

/*
 * Fills an activity's title bar views: the title text, and a back control whose visibility and
 * click handler both follow one listener; views missing from the layout are skipped.
 */
package app.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ralviLia.R;

/**
 * 页面标题栏（common_title_white_layout）：标题文字与左侧返回
 */
public final class TitleBarHelper {

    private TitleBarHelper() {
    }

    /** 设置标题；showBack 为 true 时显示返回，点击关闭页面 */
    public static void initTitleBar(Activity activity, String title, boolean showBack) {
        // true becomes a listener that finishes the activity, and false becomes null, which hides
        // the back control.
        initTitleBar(activity, title, showBack ? v -> activity.finish() : null);
    }

    /** 设置标题与返回的点击处理；back 为 null 时隐藏返回 */
    public static void initTitleBar(Activity activity, String title, View.OnClickListener back) {
        TextView titleView = activity.findViewById(R.id.title_view);
        if (titleView != null) titleView.setText(title);
        View backView = activity.findViewById(R.id.title_left_layout);
        if (backView != null) {
            backView.setVisibility(back != null ? View.VISIBLE : View.INVISIBLE);
            backView.setOnClickListener(back);
        }
    }
}

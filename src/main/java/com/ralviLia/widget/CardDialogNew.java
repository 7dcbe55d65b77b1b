/*
 * A dialog with a grid of numbered cells, one per item in the list passed in and five per row,
 * with answered items drawn in blue and the others grey. The builder-style setters return the
 * dialog, so title, cell-click, close and button handlers can be chained before show. show widens
 * the window to 85% of the screen. Whether a cell counts as answered comes from isAnswered, which
 * recognises ResourceBean and DialogDetailItem.
 */
package com.ralviLia.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralviLia.R;
import com.ralviLia.databinding.DialogCardNewLayoutBinding;
import com.ralviLia.model.DialogDetailItem;
import com.ralviLia.model.study.ResourceBean;

import java.util.List;

/**
 * 跟读答题卡：每一句一个格子（已跟读的为蓝色），点格子回到那一句，按钮提交
 */
public class CardDialogNew extends Dialog {

    private final DialogCardNewLayoutBinding binding;

    /**
     * @param items 跟读的句子（ResourceBean 或 DialogDetailItem）
     */
    public CardDialogNew(Context context, List<?> items) {
        super(context, R.style.AlertDialogStyle);
        binding = DialogCardNewLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.gridView.setNumColumns(5);
        binding.gridView.setAdapter(new CardAdapter(items));
        // Close dismisses by default. setClosedListener replaces this handler, so a listener
        // passed there must dismiss the dialog itself if it should close.
        binding.closed.setOnClickListener(v -> dismiss());
    }

    /**
     * Sets the title text view in the layout and returns this, so the call can be chained.
     */
    public CardDialogNew setTitle(String title) {
        binding.dialogTitleTv.setText(title);
        return this;
    }

    public CardDialogNew setClosedListener(View.OnClickListener listener) {
        binding.closed.setOnClickListener(listener);
        return this;
    }

    /**
     * The position passed to the listener is the list index, one less than the number shown on the
     * cell.
     */
    public CardDialogNew setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        binding.gridView.setOnItemClickListener(listener);
        return this;
    }

    public CardDialogNew setButtonListener(View.OnClickListener listener) {
        binding.button.setOnClickListener(listener);
        return this;
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Applied to the live window after super.show(); on a 1080-pixel-wide screen the dialog is
        // 918 pixels wide.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85);
        getWindow().setAttributes(lp);
    }

    /** 这一句是否已跟读（有录音答案） */
    static boolean isAnswered(Object item) {
        // An item counts as answered when its user answer is non-empty. Any other item type, or
        // null, is treated as unanswered.
        if (item instanceof ResourceBean) {
            return !TextUtils.isEmpty(((ResourceBean) item).getUserAnswer());
        }
        if (item instanceof DialogDetailItem) {
            return !TextUtils.isEmpty(((DialogDetailItem) item).getUserAnswer());
        }
        return false;
    }

    private static class CardAdapter extends BaseAdapter {
        private final List<?> items;

        CardAdapter(List<?> items) {
            // Keeps the caller's list by reference; getCount and getView read it on each call.
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every cell this adapter creates is a TextView, so a recycled convertView can be cast
            // directly.
            TextView cell = (TextView) convertView;
            if (cell == null) {
                Context context = parent.getContext();
                cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                // A 40 dp square converted to pixels with the screen density; at density 3 that is
                // 120 px.
                int size = (int) (40 * context.getResources().getDisplayMetrics().density);
                cell.setLayoutParams(new AdapterView.LayoutParams(size, size));
            }
            Context context = cell.getContext();
            boolean answered = isAnswered(items.get(position));
            // Shows the 1-based position. The text and both colours are set on every call, so
            // recycled cells do not keep another item's state.
            cell.setText(String.valueOf(position + 1));
            cell.setTextColor(ContextCompat.getColor(context, answered ? R.color.white : R.color.text_black5));
            cell.setBackgroundColor(ContextCompat.getColor(context, answered ? R.color.blue4 : R.color.divide_line));
            return cell;
        }
    }
}

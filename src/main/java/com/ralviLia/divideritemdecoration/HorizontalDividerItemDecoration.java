/*
 * getItemOffsets reserves size pixels under each child that is not the adapter's last item. onDraw
 * paints a filled rectangle of that height into the same gap, inset from the parent's padding by
 * margin on both sides. Builder gathers color, size and margin, with defaults of
 * R.color.divide_line, 1 and 0, and build copies them into the final fields.
 */
package com.ralviLia.divideritemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;

/**
 * 纵向列表条目之间的横向分割线（最后一条下面不画）
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final int margin;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
        margin = builder.margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!isLast(view, parent)) {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Example: width 1080, no padding and margin 30 give a line from x 30 to 1050.
        int left = parent.getPaddingLeft() + margin;
        int right = parent.getWidth() - parent.getPaddingRight() - margin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // Starts below the child's bottom margin, where the space reserved by getItemOffsets
            // begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // getChildAdapterPosition gives -1 for a view without an adapter position, which matches
        // the last index only when the adapter is empty.
        int position = parent.getChildAdapterPosition(view);
        // With no adapter, nothing counts as last, so every child gets a line.
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    public static class Builder {
        private int color;
        private int size = 1;
        private int margin;

        public Builder(Context context) {
            color = ContextCompat.getColor(context, R.color.divide_line);
        }

        /** 线的颜色 */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /** 线的粗细（px） */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /** 左右两边的缩进（px） */
        public Builder margin(int margin) {
            this.margin = margin;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}

/*
 * Shows a horizontal row of category tabs in which the selected index gets a highlight colour and
 * a visible underline. The selected index starts from the constructor and changes only when a tab
 * is tapped. A tap on another tab stores the new index, redraws every row so the old and new tabs
 * swap styles, and then tells the listener the new position.
 */
package com.ralviLia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;
import com.ralviLia.databinding.ItemTradeTypeBinding;
import com.ralviLia.model.TradeTypeItem;

import java.util.List;

/**
 * 常用词汇/日常口语的行业分类（横向标签），选中项文字高亮并显示下划线，点击切换分类
 */
public class TradeTypeAdapter extends RecyclerView.Adapter<TradeTypeAdapter.ViewHolder> {

    public interface OnTvClickListener {
        void onTvClick(int position);
    }

    private final Context mContext;
    private final List<TradeTypeItem> mDatas;
    /**
     * This value is not checked against the list size. If it starts out of range, no tab looks
     * selected until one is tapped.
     */
    private int selectedIndex;
    private OnTvClickListener onTvClickListener;

    public TradeTypeAdapter(Context context, List<TradeTypeItem> datas, int selectedIndex) {
        mContext = context;
        mDatas = datas;
        this.selectedIndex = selectedIndex;
    }

    public void setOnTvClickListener(OnTvClickListener listener) {
        onTvClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemTradeTypeBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TradeTypeItem item = mDatas.get(position);
        // Selection is tracked by position, so it does not follow an item when the list is
        // reordered.
        boolean selected = position == selectedIndex;
        holder.binding.name.setText(item.getDictDataName());
        holder.binding.name.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.color_178AF8 : R.color.color_333333));
        // INVISIBLE rather than GONE keeps the underline's space, so tabs keep the same height
        // when the selection moves.
        holder.binding.line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, because the position captured at bind
            // time can be out of date after list changes.
            int pos = holder.getAdapterPosition();
            // Ignores taps on rows whose position is unknown and taps on the tab that is already
            // selected, so the listener fires only when the selection actually changes.
            if (pos == RecyclerView.NO_POSITION || pos == selectedIndex) {
                return;
            }
            selectedIndex = pos;
            // A full redraw is needed because both the previously selected row and the newly
            // selected row change style.
            notifyDataSetChanged();
            if (onTvClickListener != null) {
                onTvClickListener.onTvClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemTradeTypeBinding binding;

        ViewHolder(ItemTradeTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

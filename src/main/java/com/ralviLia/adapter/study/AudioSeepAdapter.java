/*
 * Shows a fixed set of four playback speeds and highlights the one equal to the selected speed. A
 * tap makes that speed the selection, redraws every row, and then reports the position and speed
 * to the listener. setSelectMultiple also lets outside code change the selection.
 */
package com.ralviLia.adapter.study;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralviLia.R;
import com.ralviLia.databinding.ItemAudioMultipleBinding;

/**
 * 原音播放倍速的选择（跟读页面），当前倍速高亮，点击回调所选倍速
 */
public class AudioSeepAdapter extends RecyclerView.Adapter<AudioSeepAdapter.ViewHolder> {

    /**
     * The order and number of rows come straight from this array.
     */
    public static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f};

    public interface OnItemListener {
        void onItemListener(int pos, float item);
    }

    /**
     * The selection starts at 1.0, so the third row is highlighted by default. A value that is not
     * in SPEEDS leaves every row unhighlighted.
     */
    private float selectMultiple = 1.0f;
    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener listener) {
        onItemListener = listener;
    }

    public void setSelectMultiple(float multiple) {
        selectMultiple = multiple;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemAudioMultipleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        float speed = SPEEDS[position];
        // Formatting the float gives text such as "0.5x" or "1.25x".
        holder.binding.tvMultiple.setText(String.format("%sx", speed));
        // An exact float comparison matches here whenever the selection was taken from this same
        // array.
        int color = speed == selectMultiple ? R.color.color_178AF8 : R.color.color_333333;
        holder.binding.tvMultiple.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), color));
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, and NO_POSITION means the row has no
            // current position, so the tap is dropped.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection and redraw happen before the listener runs. Tapping the current speed
            // still reaches the listener.
            setSelectMultiple(SPEEDS[pos]);
            if (onItemListener != null) {
                onItemListener.onItemListener(pos, SPEEDS[pos]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return SPEEDS.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAudioMultipleBinding binding;

        ViewHolder(ItemAudioMultipleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

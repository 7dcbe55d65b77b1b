// Stand-in for the BannerViewPager library (com.zhpan.bannerview), which no registry serves:
// the holder of one banner page (its inflated item view).
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}

/*
 * Feeds a list widget with dialog entries, each showing a cover, a title and a sentence count. The
 * constructor keeps the caller's list by reference, so addList and any outside change to that list
 * act on the same storage. getView recycles rows by keeping each row's binding in the tag of its
 * root view.
 */
package com.ralviLia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralviLia.databinding.ItemDialogQjhtBinding;
import com.ralviLia.model.DialogItem;

import java.util.List;

import app.util.ImageLoaderHelper;

/**
 * 情景会话列表：封面、标题、对话句数
 */
public class DialogItemAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * This is the caller's list, not a copy, so addList writes into the caller's collection.
     */
    private final List<DialogItem> mDatas;

    public DialogItemAdapter(Context context, List<DialogItem> list) {
        mContext = context;
        mDatas = list;
    }

    public void addList(List<DialogItem> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids do not stay with an item when items are
        // inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemDialogQjhtBinding binding;
        // A new row stores its binding in its tag, so a recycled convertView can reuse the binding
        // without looking up its views again.
        if (convertView == null) {
            binding = ItemDialogQjhtBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemDialogQjhtBinding) convertView.getTag();
        }
        DialogItem item = mDatas.get(position);
        binding.titleTv.setText(item.getDialogTitle());
        // Formats the count with a suffix; for example, 12 becomes "12句".
        binding.countTv.setText(String.format("%s句", item.getDialogNum()));
        ImageLoaderHelper.displayImageCallbackRoundedImageWithDownloadedOnlyRoundedCorner(item.getImageUrl(), binding.imageIv);
        return binding.getRoot();
    }
}

/*
 * Supplies list rows for ResourceBean items, each row showing the item's content and its
 * translation in two text views. getView inflates a row only when no recycled view is offered. It
 * then caches the row's two text views in a Holder stored as the view's tag, so later reuse reads
 * the tag instead of calling findViewById again. The typeface given to the constructor is applied
 * to the content text alone, and only when it is non-null.
 */
package com.ralviLia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.model.study.ResourceBean;

import java.util.List;

public class LessonDialogShowSecondAdapter extends BaseAdapter {
    private Context         mContext;
    private List<ResourceBean>  mDatas;
    private Typeface        mTypeface;

    public LessonDialogShowSecondAdapter(Context context,List<ResourceBean> datas,Typeface typeface) {
        mContext=context;
        mDatas=datas;
        mTypeface=typeface;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so the count follows whatever the caller's list holds;
        // datas must not be null.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView==null) {
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_lesson_dialog_show_second,null);
            holder=new Holder();
            initHolderView(convertView,holder);
            convertView.setTag(holder);
        }else {
            holder=(Holder)convertView.getTag();
        }
        ResourceBean dataItem=mDatas.get(position);
        if(null!=mTypeface){
            holder.mContentTv.setTypeface(mTypeface);
        }
        holder.mContentTv.setText(dataItem.getContent());
        holder.mTraTv.setText(dataItem.getTranslation());
        return convertView;
    }

    public class Holder{
        public TextView mContentTv;
        public TextView mTraTv;
    }

    private void initHolderView(View contentView,Holder holder){
        holder.mContentTv=(TextView)contentView.findViewById(R.id.content_tv);
        holder.mTraTv=(TextView)contentView.findViewById(R.id.tra_tv);
    }
}

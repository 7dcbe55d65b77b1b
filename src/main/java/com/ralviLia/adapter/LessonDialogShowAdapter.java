/*
 * Lists dialog groups, and each row holds a title and a nested list of that group's detail lines.
 * Every getView call builds a new LessonDialogShowSecondAdapter from the row's detail list and the
 * shared typeface. A recycled row therefore just switches to the new group's lines.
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
import com.ralviLia.model.study.LessonDialogItem;
import com.ralviLia.widget.MyListView;

import java.util.List;

public class LessonDialogShowAdapter extends BaseAdapter {

    private List<LessonDialogItem.dialogList> mDatas;
    private Context mContext;
    /**
     * Passed unchanged to each nested adapter.
     */
    private Typeface mTypeface;

    public LessonDialogShowAdapter(Context c, List<LessonDialogItem.dialogList> datas, Typeface typeface)
    {
        mContext = c;
        mDatas = datas;
        mTypeface = typeface;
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
        return position;
    }

    public class Holder {
        public TextView mTitleTv;
        public MyListView mListView;

    }

    private void initHolderView(View convertView,Holder holder)
    {
        holder.mTitleTv = convertView.findViewById(R.id.title_tv);
        holder.mListView = convertView.findViewById(R.id.list_view);

        // The footer is added only when a row is first inflated, so a recycled row never collects
        // a second footer. It is also added before any adapter is set on the inner list.
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.foot_view_exercise_exam,null);
        holder.mListView.addFooterView(footerView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView ==null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lesson_dialog_show,null);

            holder = new Holder();
            initHolderView(convertView,holder);
            convertView.setTag(holder);
        }
        else
        {
            holder = (Holder) convertView.getTag();
        }

        LessonDialogItem.dialogList lessonDialogItem = mDatas.get(position);
        holder.mTitleTv.setText(lessonDialogItem.getDialogTitle());

        // A new inner adapter on each call keeps the nested content matched to this position, even
        // when the row view is reused.
        LessonDialogShowSecondAdapter adapter = new LessonDialogShowSecondAdapter(mContext,
                lessonDialogItem.getDetailList(),mTypeface);
        holder.mListView.setAdapter(adapter);
        return convertView;
    }
}

/*
 * List adapter for one unit's content rows in a course catalog. Each row shows the level name, a
 * done marker, the score when present, and a pay badge for paid courses. parentPos says which unit
 * the list belongs to, so the first row of the first unit can act as a free trial. Rows are reused
 * through a binding kept in the row's tag.
 */
package com.ralviLia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralviLia.databinding.ItemCatalogContentBinding;
import com.ralviLia.model.CourseItem;
import com.ralviLia.model.LessonContentItem;

import java.util.List;

/**
 * 课程目录中一个单元的学习内容（视频、单词、课文…），状态 1 为已学完，学完且有成绩时显示分数
 */
public class CatalogContentAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<LessonContentItem> mDatas;
    private final CourseItem mCourseItem;
    private final int parentPos;
    private final Typeface mTypeface;

    public CatalogContentAdapter(Context context, List<LessonContentItem> datas, CourseItem courseItem,
                                 int pos, Typeface typeface) {
        mContext = context;
        mDatas = datas;
        mCourseItem = courseItem;
        parentPos = pos;
        mTypeface = typeface;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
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
        ItemCatalogContentBinding binding;
        if (convertView == null) {
            binding = ItemCatalogContentBinding.inflate(LayoutInflater.from(mContext), parent, false);
            // Storing the binding in the tag lets a recycled convertView skip inflation and view
            // lookups.
            binding.getRoot().setTag(binding);
        } else {
            binding = (ItemCatalogContentBinding) convertView.getTag();
        }
        LessonContentItem item = mDatas.get(position);
        binding.levelName.setText(item.getLevelName());
        // A null typeface leaves the view's current typeface unchanged.
        if (mTypeface != null) {
            binding.levelName.setTypeface(mTypeface);
        }
        binding.statusIv.setSelected(item.getStatus() == 1);

        //学完且有成绩（课文跟读、练习、自评）显示分数
        if (item.getStatus() == 1 && !TextUtils.isEmpty(item.getScore())) {
            binding.groupScore.setVisibility(View.VISIBLE);
            binding.scoreTv.setText(item.getScore());
        } else {
            // Setting GONE matters because a recycled row may still show an earlier row's score.
            binding.groupScore.setVisibility(View.GONE);
        }

        //付费课程：第一单元第一项为试看，其余显示付费/已购
        if (mCourseItem != null && mCourseItem.getCourseMode() == 1 && !(parentPos == 0 && position == 0)) {
            binding.slPayLesson.setVisibility(View.VISIBLE);
            // With courseMode 1, unit 0 row 0 has no badge, and unit 0 row 1 shows 付费. Once the
            // course is bought or isUseStatus is true, the badge shows 已购 instead.
            binding.tvPayLesson.setText(!mCourseItem.isBuy() && !mCourseItem.isUseStatus() ? "付费" : "已购");
        } else {
            binding.slPayLesson.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }
}

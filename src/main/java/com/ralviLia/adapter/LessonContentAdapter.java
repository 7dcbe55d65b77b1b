/*
 * Builds the rows of one lesson's content list, choosing the icon, lock, done mark, score and a
 * paid-course badge from each item's level and status. The constructor scans the items once for
 * the first one with level 7. Rows of level 3 and 6 then check that item's status to decide
 * whether to show their own score or only the done mark. Levels 1 to 5 always get the selected
 * status layout and differ mainly in icon. Levels 6 and 7 switch to a deselected, locked layout at
 * status 2. Level 8 replaces the status logo with a video image.
 */
package com.ralviLia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.model.CourseItem;
import com.ralviLia.model.LessonContentItem;
import com.ralviLia.model.LessonItem;
import com.lihang.ShadowLayout;

import app.util.NumberUtils;

import java.util.List;

public class LessonContentAdapter extends BaseAdapter {

    private List<LessonContentItem> mDatas;
    private Context mContext;
    private CourseItem mCourseItem;
    /**
     * Position of this list in its parent. Together with row 0, it decides whether the pay label
     * text is hidden.
     */
    private int parentPos;
    private LessonItem mLessonItem;
    private int typeDetails;
    /**
     * The first item with level 7, or null if there is none. Rows of level 3 and 6 read it.
     */
    private LessonContentItem mLevel7;

    public LessonContentAdapter(Context context, List<LessonContentItem> datas, CourseItem courseItem
            , int pos, LessonItem lessonItem, int typeD)
    {
        mContext = context;
        mDatas = datas;
        mCourseItem = courseItem;
        parentPos = pos;
        mLessonItem = lessonItem;
        typeDetails = typeD;

        // Only the first level-7 item counts, because the loop stops at it.
        for(LessonContentItem item:datas)
        {
            if(item.getLevel() ==7)
            {
                mLevel7 = item;
                break;
            }
        }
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
        public TextView mLevelNameTv;
        public ImageView mStatusIv;
        public RelativeLayout mStatusLayout;
        public ImageView mIvStatusLogo;
        public ImageView mLockIv;
        public LinearLayout mScoreLayout;

        public TextView mScoreTv;
        public ImageView mDoneIv;
        public TextView mTvPayLesson;
        public ShadowLayout mSLPayLesson;
        public ImageView mIvStatusLogoVideo;
    }

    private void initViewHolder(View convertView,Holder holder)
    {

        holder.mIvStatusLogoVideo = convertView.findViewById(R.id.status_logo_video);
        holder.mLevelNameTv = convertView.findViewById(R.id.levelName_tv);
        holder.mStatusIv = convertView.findViewById(R.id.status_iv);
        holder.mStatusLayout = convertView.findViewById(R.id.status_layout);
        holder.mIvStatusLogo = convertView.findViewById(R.id.status_logo);
        holder.mLockIv = convertView.findViewById(R.id.lock_iv);
        holder.mDoneIv = convertView.findViewById(R.id.done_iv);
        holder.mScoreLayout = convertView.findViewById(R.id.score_layout);
        holder.mScoreTv = convertView.findViewById(R.id.score_tv);
        holder.mTvPayLesson = convertView.findViewById(R.id.tvPayLesson);
        holder.mSLPayLesson = convertView.findViewById(R.id.slPayLesson);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView ==null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lesson_content,null);
            holder = new Holder();
            initViewHolder(convertView,holder);
            convertView.setTag(holder);
        }
        else
        {
            holder = (Holder) convertView.getTag();
        }
        LessonContentItem lessonContentItem = mDatas.get(position);
        int level = lessonContentItem.getLevel();

        // The pay badge shows only for a course whose mode is 1. It reads 付费 until the course is
        // bought or in use, and 已购 after that. A null course or any other mode hides the badge.
        if(mCourseItem !=null){
            if(mCourseItem.getCourseMode() == 1){ //付费课程
                holder.mSLPayLesson.setVisibility(View.VISIBLE);
                if(!mCourseItem.isBuy() && !mCourseItem.isUseStatus()){
                    holder.mTvPayLesson.setText("付费");
                }else{
                    holder.mTvPayLesson.setText("已购");
                }
            }else{ //普通课程、
                holder.mSLPayLesson.setVisibility(View.GONE);
            }
        }else{
            holder.mSLPayLesson.setVisibility(View.GONE);
        }


        holder.mLevelNameTv.setText(lessonContentItem.getLevelName());

        // Status 1 selects the status image and any other status deselects it, so every recycled
        // row is reset here.
        holder.mStatusIv.setSelected(lessonContentItem.getStatus() ==1);

        // The first row of the first list hides the pay label text, while its badge can still be
        // shown.
        if(position ==0 && parentPos ==0)
        {
            holder.mTvPayLesson.setVisibility(View.GONE);
        }

        // Status 2 shows the lock. The level 8 branch hides it again, and levels 6 and 7 set it
        // again in their own branches.
        if(lessonContentItem.getStatus() ==2)
        {
            holder.mLockIv.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.mLockIv.setVisibility(View.GONE);
        }

        // Made visible for every row first, because the level 8 branch hides it and rows are
        // recycled.
        holder.mIvStatusLogo.setVisibility(View.VISIBLE);


        // Levels up to 5 always get the selected status layout, whatever their status.
        if(level<=5)
        {
            holder.mStatusLayout.setSelected(true);
            if(level ==1)
            {
                holder.mScoreLayout.setVisibility(View.GONE);

                // For levels 1, 2, 4 and 5, the done mark shows only at status 1 and no score is
                // shown.
                holder.mDoneIv.setVisibility(lessonContentItem.getStatus() ==1?View.VISIBLE:View.GONE);
                holder.mIvStatusLogo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_htgs));
                holder.mIvStatusLogoVideo.setVisibility(View.GONE);
            }
            else  if(level ==2)
            {
                holder.mIvStatusLogoVideo.setVisibility(View.GONE);
                holder.mScoreLayout.setVisibility(View.GONE);

                holder.mDoneIv.setVisibility(lessonContentItem.getStatus() ==1?View.VISIBLE:View.GONE);
                holder.mIvStatusLogo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_dcxx));
            }
            else  if(level ==3)
            {
                holder.mIvStatusLogo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_kwdh));
                // Level 3 examples. With no level-7 item and status 1, the score shows and the
                // done mark stays hidden. With a level-7 item at status 1, a row at status 1 shows
                // the done mark and no score. With a level-7 item at any other status, the row
                // behaves as if there were no level-7 item.
                if(mLevel7 ==null)
                {
                    holder.mDoneIv.setVisibility(View.GONE);
                    if(lessonContentItem.getStatus() ==1)
                    {
                        holder.mScoreLayout.setVisibility(View.VISIBLE);
                        holder.mScoreTv.setText(lessonContentItem.getScore()+"");
                    }
                    else
                    {
                        holder.mScoreLayout.setVisibility(View.GONE);
                    }
                }
                else
                {
                    if(mLevel7.getStatus() ==1)
                    {
                        if(lessonContentItem.getStatus() ==1)
                        {
                            holder.mDoneIv.setVisibility(View.VISIBLE);
                            holder.mScoreLayout.setVisibility(View.GONE);
                        }
                        else
                        {
                            holder.mDoneIv.setVisibility(View.GONE);
                            holder.mScoreLayout.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        holder.mDoneIv.setVisibility(View.GONE);
                        if(lessonContentItem.getStatus() ==1)
                        {
                            holder.mScoreLayout.setVisibility(View.VISIBLE);
                            holder.mScoreTv.setText(lessonContentItem.getScore()+"");
                        }
                        else
                        {
                            holder.mScoreLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
            else  if(level ==4)
            {
                holder.mIvStatusLogoVideo.setVisibility(View.GONE);
                holder.mScoreLayout.setVisibility(View.GONE);

                holder.mDoneIv.setVisibility(lessonContentItem.getStatus() ==1?View.VISIBLE:View.GONE);
                holder.mIvStatusLogo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_jzjj));
            }
            else  if(level ==5)
            {
                holder.mIvStatusLogoVideo.setVisibility(View.GONE);
                holder.mScoreLayout.setVisibility(View.GONE);

                holder.mDoneIv.setVisibility(lessonContentItem.getStatus() ==1?View.VISIBLE:View.GONE);
                holder.mIvStatusLogo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_whts));
            }
        }
        //课后测试
        else  if(level ==6)
        {
            // At status 2, level 6 gets the deselected layout, the lock and a different icon from
            // its other statuses.
            if(lessonContentItem.getStatus() ==2)
            {
                holder.mDoneIv.setVisibility(View.GONE);
                holder.mScoreLayout.setVisibility(View.GONE);
                holder.mStatusLayout.setSelected(false);
                holder.mLockIv.setVisibility(View.VISIBLE);
                holder.mIvStatusLogo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_khlx_h));
            }
            else
            {
                if(lessonContentItem.getStatus() ==0)
                {
                    holder.mDoneIv.setVisibility(View.GONE);
                    holder.mStatusLayout.setSelected(true);
                    holder.mLockIv.setVisibility(View.GONE);
                    holder.mScoreLayout.setVisibility(View.GONE);
                    holder.mIvStatusLogo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_khlx_blue));
                }
                else {
                    holder.mStatusLayout.setSelected(true);
                    holder.mIvStatusLogo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_khlx_blue));
                    holder.mLockIv.setVisibility(View.GONE);

                    // For statuses other than 0 and 2: with no level-7 item, both the done mark
                    // and the score show. A level-7 item at status 1 keeps only the done mark, and
                    // one at any other status keeps only the score.
                    if(mLevel7 ==null)
                    {
                        holder.mDoneIv.setVisibility(View.VISIBLE);
                        holder.mScoreLayout.setVisibility(View.VISIBLE);
                        holder.mScoreTv.setText(lessonContentItem.getScore() + "");
                    }
                    else
                    {
                        if(mLevel7.getStatus() ==1)
                        {
                            holder.mScoreLayout.setVisibility(View.GONE);
                            holder.mDoneIv.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            holder.mDoneIv.setVisibility(View.GONE);
                            holder.mScoreLayout.setVisibility(View.VISIBLE);
                            holder.mScoreTv.setText(lessonContentItem.getScore()+"");
                        }
                    }
                }
            }
        }
        //视频课程
        else  if(level ==8)
        {
            // Level 8 never shows the lock or the score, and it uses the video image in place of
            // the status logo.
            holder.mLockIv.setVisibility(View.GONE);
            holder.mScoreLayout.setVisibility(View.GONE);
            holder.mStatusLayout.setSelected(true);

            holder.mDoneIv.setVisibility(lessonContentItem.getStatus() ==1?View.VISIBLE:View.GONE);
            holder.mIvStatusLogo.setVisibility(View.GONE);
            holder.mIvStatusLogoVideo.setVisibility(View.VISIBLE);
            holder.mIvStatusLogoVideo.setImageResource(R.drawable.ic_video_courses);
        }
        //自我评价
        else  if(level ==7)
        {
            holder.mIvStatusLogoVideo.setVisibility(View.GONE);
            holder.mDoneIv.setVisibility(View.GONE);
            // Level 7 never shows the done mark. Status 2 locks it, status 0 shows it without a
            // score, and any other status shows the score.
            if(lessonContentItem.getStatus() ==2)
            {
                holder.mScoreLayout.setVisibility(View.GONE);
                holder.mStatusLayout.setSelected(false);
                holder.mLockIv.setVisibility(View.VISIBLE);
                holder.mIvStatusLogo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_zwpj));
            }
            else
            {
                if(lessonContentItem.getStatus() ==0)
                {
                    holder.mStatusLayout.setSelected(true);

                    holder.mScoreLayout.setVisibility(View.GONE);
                    holder.mIvStatusLogo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_zwpj_blue));
                }
                else
                {
                    holder.mStatusLayout.setSelected(true);
                    holder.mScoreLayout.setVisibility(View.VISIBLE);
                    // Here the score must be a numeric string, since Double.parseDouble throws
                    // NumberFormatException otherwise. NumberUtils.formatScore then formats the
                    // parsed value.
                    holder.mScoreTv.setText(NumberUtils.formatScore(Double.parseDouble(lessonContentItem.getScore())));
                    holder.mIvStatusLogo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_zwpj_blue));
                }
            }
        }
        return convertView;
    }
}

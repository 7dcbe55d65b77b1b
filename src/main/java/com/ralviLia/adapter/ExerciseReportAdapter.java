/*
 * Fills a list of exercise answers, one row per ResourceBean, showing the translation, the
 * content, a score and a play button for the recorded answer. A tap on a row's play area passes
 * that row's position to the activity's playAnswerAt. setmSelectPos marks a row as selected, and
 * playFialed or playFinished clear the mark. Each of these redraws the list, and getView reads the
 * media proxy's play state during that redraw to choose between a running animation and the static
 * icon. One AnimationDrawable is shared by all rows, so at most one row animates at a time.
 */
package com.ralviLia.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.model.study.ResourceBean;
import com.ralviLia.ui.lesson.activity.ExerciseReportActivity;

import java.io.File;
import java.util.List;

import app.player.MediaServiceProxy;

public class ExerciseReportAdapter extends BaseAdapter {

    private List<ResourceBean>mDatas;
    private Context mContext;
    private ExerciseReportActivity mActivity;
    private MediaServiceProxy mServiceManager;
    //当前选中播放的位置，-1 表示无
    private int mSelectPos =-1;
    /**
     * Loaded from the app assets in the constructor and applied to the content text of each row.
     */
    private Typeface mTypeface;
    /**
     * The animation running on the selected row's icon. It is kept so it can be stopped before
     * another row or play state replaces it.
     */
    private AnimationDrawable mAnimationPlay;

    /**
     * Keeps the caller's list by reference, so getCount and getView read it directly and any
     * change to it shows on the next redraw.
     */
    public ExerciseReportAdapter(Context context, List<ResourceBean>datas, MediaServiceProxy m, ExerciseReportActivity a)
    {
        mContext = context;
        mDatas = datas;
        mServiceManager = m;
        mActivity =a;
        mTypeface = Typeface.createFromAsset(context.getAssets(), "TimesNewRoman.ttf");
    }

    /**
     * Clears the selection, so every row goes back to the static play icon on the redraw.
     */
    public void playFialed()
    {
        mSelectPos = -1;
        notifyDataSetChanged();
    }

    /**
     * Does the same reset as playFialed. After either call, no row is selected.
     */
    public void playFinished()
    {
        mSelectPos = -1;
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
        return position;
    }

    /**
     * Marks one row and redraws the list. The icon depends on the play state read during that
     * redraw: if playback has not reached state 2 yet, the row keeps the static icon until the
     * list is redrawn again.
     */
    public void setmSelectPos(int pos)
    {
        mSelectPos = pos;
        notifyDataSetChanged();
    }

    public class Holder {
        public TextView mScoreTv;
        public TextView mTraTv;
        public TextView mContentTv;
        public RelativeLayout mPlayLayout;
        public ImageView mPlayAudo;
        public View mLineView;
    }

    /**
     * Shared by the play area of every row. The Integer tag set in getView tells it which position
     * was tapped.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = (Integer)v.getTag();
            mActivity.playAnswerAt(pos);
        }
    };

    private void initHolderView(View convertView,Holder holder)
    {
        holder.mScoreTv = convertView.findViewById(R.id.score_tv);
        holder.mTraTv = convertView.findViewById(R.id.tra_tv);
        holder.mContentTv = convertView.findViewById(R.id.content_tv);
        holder.mPlayLayout = convertView.findViewById(R.id.audio_layout);
        holder.mPlayAudo = convertView.findViewById(R.id.audio_iv);
        holder.mLineView = convertView.findViewById(R.id.line_view);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their Holder in the view tag, so findViewById runs only when a row is
        // first inflated.
        Holder holder;
        if(convertView ==null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lesson_exercise_report,null);
            holder = new Holder();
            initHolderView(convertView,holder);
            convertView.setTag(holder);
        }
        else
        {
            holder = (Holder) convertView.getTag();
        }
        ResourceBean resourceBean = mDatas.get(position);
        holder.mTraTv.setText(resourceBean.getTranslation());
        if(mTypeface !=null)
        {
            holder.mContentTv.setTypeface(mTypeface);
        }
        // With no recorded answer, the score shows 0 and the content is plain text. Otherwise the
        // row shows the stored score and the styled text from getEvalString.
        if(TextUtils.isEmpty(resourceBean.getUserAnswer()))
        {
            holder.mScoreTv.setText("0");
            holder.mContentTv.setText(resourceBean.getContent());
        }
        else
        {
            holder.mScoreTv.setText(resourceBean.getScore()+"");
            holder.mContentTv.setText(resourceBean.getEvalString().getSpannableString());
        }

        // The divider is hidden only under the last row. INVISIBLE still keeps its space, and the
        // else branch restores the divider on a recycled view that came from the last position.
        if(position == mDatas.size()-1)
        {
            holder.mLineView.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.mLineView.setVisibility(View.VISIBLE);
        }

        holder.mPlayLayout.setTag(position);
        holder.mPlayLayout.setOnClickListener(onClickListener);

        // The play area appears only when the answer path names a file that exists. For example,
        // an empty answer or a path to a deleted recording both hide it.
        if(TextUtils.isEmpty(resourceBean.getUserAnswer()))
        {
            holder.mPlayLayout.setVisibility(View.INVISIBLE);
        }
        else
        {
            File file = new File(resourceBean.getUserAnswer());
            if(file.exists())
            {
                holder.mPlayLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.mPlayLayout.setVisibility(View.INVISIBLE);
            }
        }

        // Only the selected row can animate. Every other row is reset to the static icon, which
        // also replaces an animation background left on a recycled view.
        if(mSelectPos ==position)
        {
            resourceBean.getUserAnswer();
            if(mServiceManager !=null)
            {

                //2 表示正在播放
                if(mServiceManager.getPlayState() ==2) {

                    // The previous animation is stopped first because this one field holds the
                    // drawable for the whole list.
                    if(null!=mAnimationPlay){
                        mAnimationPlay.stop();
                        mAnimationPlay = null;
                    }

                    holder.mPlayAudo.setBackground(mContext.getResources().getDrawable(R.drawable.bg_mp3_animation_list_play));
                    // The background set just above is an animation list, so the cast holds and
                    // its frames start running.
                    mAnimationPlay = (AnimationDrawable) holder.mPlayAudo.getBackground();
                    mAnimationPlay.start();
                }
                else
                {
                    if(null!=mAnimationPlay){
                        mAnimationPlay.stop();
                        mAnimationPlay = null;
                    }

                    holder.mPlayAudo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_mp3_unplay));
                }

            }

        }
        else
        {
            holder.mPlayAudo.setBackground(mContext.getResources().getDrawable(R.drawable.icon_mp3_unplay));
        }
        return convertView;
    }
}

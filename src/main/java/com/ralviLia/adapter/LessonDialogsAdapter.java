/*
 * Builds one row per LessonDialogItem, showing a title, a subtitle, a cover icon and a completion
 * badge. getView reuses recycled rows through a Holder kept in the view tag, and initHolderView
 * fills that Holder once per inflated row. The cover icon depends only on whether the item has a
 * dialog video URL. The badge depends on both the item's status and the row position: positions 0,
 * 1 and 2 each pick their own badge treatment, and every later position shares the treatment of
 * position 2.
 */
package com.ralviLia.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralviLia.R;
import com.ralviLia.model.study.LessonDialogItem;

import java.util.List;

public class LessonDialogsAdapter extends BaseAdapter {
    private Context mContext;
    private List<LessonDialogItem>  mDatas;

    public LessonDialogsAdapter(Context context, List<LessonDialogItem> datas) {
        mContext=context;
        mDatas=datas;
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(null==convertView){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.item_lesson_dialogs,null);
            holder=new Holder();
            initHolderView(convertView,holder);
            convertView.setTag(holder);
        }else {
            holder=(Holder)convertView.getTag();
        }
        LessonDialogItem   dialogItem=mDatas.get(position);
        // The first entry of the item's dialog list, when there is one, supplies the title; an
        // empty list falls back to the item's own title.
        if(dialogItem.getDialogList().size() > 0){
            LessonDialogItem.dialogList  item= (LessonDialogItem.dialogList) (dialogItem.getDialogList()).get(0);
            holder.mTitleTv.setText(item.getDialogTitle());
        }else{
            holder.mTitleTv.setText(dialogItem.getTitle());
        }
        holder.mSubtitleTv.setText(dialogItem.getSubTitle());
        // An empty or null video URL selects ic_dialog_part03, and any other URL selects
        // ic_dialog_part01.
        if(TextUtils.isEmpty(dialogItem.getDialogVideoUrl())){
            holder.mCoverIv.setBackground(mContext.getResources().getDrawable(R.drawable.ic_dialog_part03));
        }else{
            holder.mCoverIv.setBackground(mContext.getResources().getDrawable(R.drawable.ic_dialog_part01));
        }
        // Every branch sets the done layout's visibility explicitly, because a recycled row may
        // still show the badge of the item it held before.
        switch (position){
            case 0:
                // Status 0 hides the whole badge, so the score and icon left over from a recycled
                // row stay out of sight without being reset.
                if(dialogItem.getStatus()==0){
                    holder.mDoneLayout.setVisibility(View.GONE);
                }else{
                    holder.mDoneLayout.setVisibility(View.VISIBLE);
                    // In the first row the score is hidden first and shown again only when the
                    // item has no video URL; for example, status 1 with an empty URL shows the
                    // score, while status 1 with a URL shows the blue icon alone.
                    holder.mScoreLayout.setVisibility(View.GONE);
                    if(TextUtils.isEmpty(dialogItem.getDialogVideoUrl())){
                        holder.mScoreLayout.setVisibility(View.VISIBLE);
                        // Concatenating with an empty string turns the score into a String before
                        // it reaches setText.
                        holder.mScoreTv.setText(""+dialogItem.getScore());
                    }
                    holder.mDoneIv.setBackground(mContext.getResources().getDrawable(R.drawable.ic_done_blue));
                }
                break;
            case 1:
                if(dialogItem.getStatus()==0){
                    holder.mDoneLayout.setVisibility(View.GONE);
                }else{
                    holder.mDoneLayout.setVisibility(View.VISIBLE);
                    holder.mScoreLayout.setVisibility(View.VISIBLE);
                    holder.mScoreTv.setText(""+dialogItem.getScore());
                    holder.mDoneIv.setBackground(mContext.getResources().getDrawable(R.drawable.ic_done_yellow));
                }
                break;
            case 2:
                if(dialogItem.getStatus()==0){
                    holder.mDoneLayout.setVisibility(View.GONE);
                }else{
                    holder.mDoneLayout.setVisibility(View.VISIBLE);
                    holder.mScoreLayout.setVisibility(View.VISIBLE);
                    holder.mScoreTv.setText(""+dialogItem.getScore());
                    holder.mDoneIv.setBackground(mContext.getResources().getDrawable(R.drawable.ic_done_003));
                }
                break;
            // Positions beyond 2 repeat the treatment of position 2, including the ic_done_003
            // icon.
            default:
                if(dialogItem.getStatus()==0){
                    holder.mDoneLayout.setVisibility(View.GONE);
                }else{
                    holder.mDoneLayout.setVisibility(View.VISIBLE);
                    holder.mScoreLayout.setVisibility(View.VISIBLE);
                    holder.mScoreTv.setText(""+dialogItem.getScore());
                    holder.mDoneIv.setBackground(mContext.getResources().getDrawable(R.drawable.ic_done_003));
                }
                break;
        }
        return convertView;
    }

    public class Holder{
        public ImageView        mCoverIv;
        public TextView         mTitleTv;
        public TextView         mSubtitleTv;
        public LinearLayout     mDoneLayout;
        public ImageView        mDoneIv;
        public LinearLayout     mScoreLayout;
        public TextView         mScoreTv;
    }

    /**
     * Looks up the seven child views once per inflated row; each id must exist in
     * item_lesson_dialogs, or its field stays null.
     */
    private void initHolderView(View convertView, Holder holder) {
        holder.mCoverIv=(ImageView)convertView.findViewById(R.id.cover_iv);
        holder.mTitleTv=(TextView)convertView.findViewById(R.id.title_tv);
        holder.mSubtitleTv=(TextView)convertView.findViewById(R.id.subTitle_tv);
        holder.mDoneLayout=(LinearLayout)convertView.findViewById(R.id.done_layout);
        holder.mDoneIv=(ImageView)convertView.findViewById(R.id.done_iv);
        holder.mScoreLayout=(LinearLayout)convertView.findViewById(R.id.score_layout);
        holder.mScoreTv=(TextView)convertView.findViewById(R.id.score_tv);
    }
}

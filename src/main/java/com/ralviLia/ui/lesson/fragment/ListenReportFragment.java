/*
 * Builds a listening-exam report screen: it sums the earned and possible scores of the host
 * activity's parts, shows the total and a rating word, and lists the parts through a RecyclerView
 * adapter. Tapping a question there opens answer analysis at that question's position across all
 * parts. Every call casts getActivity() to ListenResultActivityNew, so the fragment only works
 * inside that activity; the retry and next buttons also hand off to it. newInstance stores the
 * arguments, and resultId and showNext are read back during view setup and clicks. PartAdapter and
 * LabelAdapter are ListView adapters for rows of parts and of their labels.
 */
package com.ralviLia.ui.lesson.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.NumberUtils;

import com.ralviLia.R;
import com.ralviLia.adapter.exam.ExamRePortAdapter;
import com.ralviLia.adapter.exam.ExamRePortTipAdapter;
import com.ralviLia.model.QuestionListBean;
import com.ralviLia.model.RecordPartItem;
import com.ralviLia.ui.lesson.activity.ListenResultActivityNew;
import com.ralviLia.ui.lesson.activity.answer.AnswerAnalysisActivity;
import com.ralviLia.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ListenReportFragment extends Fragment {
    public TextView scoreTv; //分数
    public TextView totalScoreTv;//总分数
    public TextView statusText; //状态
    /**
     * A RecyclerView, given its layout manager and adapter in showResult.
     */
    public RecyclerView listView;
    /**
     * Starts empty and is replaced in onCreateView by the activity's list; showResult and
     * indexOfQuestion both read it, so it must be set before either runs.
     */
    public List<RecordPartItem> parts = new ArrayList<>();
    public TextView tryAgainTv; //重新开始
    public TextView nextTv;//继续下节课

    /**
     * The keys here must match the getArguments() reads elsewhere; a missing showNext is read as
     * true in bindViews.
     */
    public static ListenReportFragment newInstance(long resultId, int lessonId, boolean showNext){
        ListenReportFragment fragment = new ListenReportFragment();
        Bundle args = new Bundle();
        args.putLong("resultId", resultId);
        args.putInt("lessonId", lessonId);
        args.putBoolean("showNext", showNext);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_listen_report,container,false);

        // Must run before showResult, which writes into the views found here; reversing the order
        // would hit null fields.
        bindViews(view);

        //获取part
        parts = ((ListenResultActivityNew)getActivity()).getPartItems();

        //显示结果
        showResult();

        return view;
    }

    private void bindViews(View view){
        scoreTv = view.findViewById(R.id.tv_current_score);
        totalScoreTv = view.findViewById(R.id.tv_total_score);
        statusText = view.findViewById(R.id.tv_tip_1);
        listView = view.findViewById(R.id.listview);

        tryAgainTv = view.findViewById(R.id.iv_try_again);
        nextTv = view.findViewById(R.id.iv_next);
        // Hides the next-lesson button when the caller passed showNext false; GONE also frees its
        // layout space.
        nextTv.setVisibility(getArguments().getBoolean("showNext", true) ? View.VISIBLE : View.GONE);

        //继续下一个
        nextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ListenResultActivityNew)getActivity()).openNextLesson();
            }
        });

        // Retrying goes through the activity's downloadPaper rather than restarting anything in
        // this fragment.
        tryAgainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重做
                ((ListenResultActivityNew)getActivity()).downloadPaper();
            }
        });
    }

    private void showResult(){
        double total = 0;
        double answer = 0;

        // Earned and possible scores are summed across all parts, e.g. parts of 8/10 and 12/20
        // give 20/30.
        for(RecordPartItem part : parts){
            answer += part.getScore();
            total += part.getAllScore();
        }

        //设置
        scoreTv.setText(NumberUtils.formatScore(answer));
        totalScoreTv.setText("/"+NumberUtils.formatScore(total)+"分");

        // Tiers are fractions of the total: below 60% "You can do it", 60 to 70% "Good", 70 to 80%
        // "Very good", 80 to 95% "Excellent ", and 95% and up "Perfect". With total 100, a score
        // of 65 gives "Good" and 95 gives "Perfect". When total is 0 with score 0, no earlier
        // branch matches, so "Perfect" is shown.
        double all = 0.6*total;

        if(answer < all){
            statusText.setText("You can do it");
        }else if(answer >= all && answer < total * 0.7){
            statusText.setText("Good");
        }else if(answer >= total * 0.7 && answer < total * 0.8){
            statusText.setText("Very good");
        }else if(answer >= total * 0.8 && answer < total * 0.95){
            statusText.setText("Excellent ");
        }else {
            statusText.setText("Perfect");
        }

        //各部分得分，点击小题查看答案解析
        ExamRePortAdapter adapter = new ExamRePortAdapter(((ListenResultActivityNew)getActivity()).getExamResult());
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setAdapter(adapter);
        // The adapter reports the clicked question, which indexOfQuestion turns into a global
        // index for the analysis screen, together with this report's resultId.
        adapter.setListener(new ExamRePortTipAdapter.Listener() {
            @Override
            public void rootListener(int position, QuestionListBean item) {
                AnswerAnalysisActivity.Navigator.startByResultId(getActivity(), indexOfQuestion(item), getArguments().getLong("resultId"));
            }
        });
        // Passes a new list holding the same parts, so the adapter's list is separate from the
        // parts field.
        adapter.setData(new ArrayList<>(parts));
    }

    //小题在全部小题中的位置
    private int indexOfQuestion(QuestionListBean item) {
        // Counts questions across parts in order, e.g. if part one has 3 questions, the second
        // question of part two gets index 4.
        int index = 0;
        for (RecordPartItem part : parts) {
            for (QuestionListBean question : part.getEvaluationResult().getQuestionList()) {
                if (question.getQuestionId() == item.getQuestionId()) {
                    return index;
                }
                index++;
            }
        }
        // An unmatched question falls back to 0, which opens the same position as the first
        // question.
        return 0;
    }

    /**
     * One row per part with its name and a nested list of labels; tapping a label asks the
     * activity to show that part scrolled to the label's question.
     */
    public class PartAdapter extends BaseAdapter{
        public List<RecordPartItem> parts;

        public PartAdapter(List<RecordPartItem> parts) {
            this.parts = parts;
        }

        @Override
        public int getCount() {
            return parts.size();
        }

        @Override
        public Object getItem(int position) {
            return parts.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i1, View view, ViewGroup viewGroup) {
            PartHolder holder;

            // Rows are inflated only once and then reused through the holder in the view tag, so
            // each bind only fills in data.
            if(view == null){
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_listen_part,null);
                holder = new PartHolder();
                bindHolder(view,holder);
                view.setTag(holder);
            }else{
                holder = (PartHolder) view.getTag();
            }

            RecordPartItem part = parts.get(i1);

            holder.partNameTv.setText(part.getPartName());

            //加载内部
            LabelAdapter adapter = new LabelAdapter(part.getLabelList());
            // A fresh LabelAdapter is made on every bind, so a recycled row never shows the
            // previous part's labels.
            holder.listView.setAdapter(adapter);

            double score = part.getScore();
            double allScore = part.getAllScore();

            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    ListenResultActivityNew activity = (ListenResultActivityNew) getActivity();
                    String path = part.getHtmlContent();
                    // Builds an in-page anchor, e.g. content "p.html" and question id 12 give
                    // "p.html#question_12".
                    String url = path+"#question_"+part.getLabelList().get(i).getQuestionId();
                    // Passes the part's row position i1, not the tapped label index i.
                    activity.showPart(i1,url);
                }
            });
            return view;
        }

        public class PartHolder{
            public LinearLayout layout;
            public TextView partNameTv;
            public MyListView listView;
        }

        private void bindHolder(View view,PartHolder holder){
            holder.layout = view.findViewById(R.id.layout);
            holder.partNameTv = view.findViewById(R.id.part_name);
            holder.listView = view.findViewById(R.id.listview);
        }
    }

    /**
     * One row per label showing its name, earned score and possible score.
     */
    public class LabelAdapter extends BaseAdapter {
        public List<RecordPartItem.LabelItem> labels;

        public LabelAdapter(List<RecordPartItem.LabelItem> labels) {
            this.labels = labels;
        }

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public Object getItem(int i) {
            return labels.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LabelHolder holder;

            if(view == null){
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_listen_action,null);
                holder = new LabelHolder();
                bindHolder(view,holder);
                view.setTag(holder);
            }else{
                holder = (LabelHolder) view.getTag();
            }

            //数据
            RecordPartItem.LabelItem lable = labels.get(position);

            String name = lable.getLabelName();
            holder.actionNameTv.setText(name);
            //分数
            double score = lable.getScore();
            double all = lable.getAllScore();

            // The score layout and icon are made visible on every bind, whatever their state in
            // the inflated layout.
            holder.scoreLayout.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.VISIBLE);
            // The possible score carries a leading slash so it reads after the earned score, e.g.
            // "7" then "/10".
            holder.allScoreTv.setText("/"+NumberUtils.formatScore(all));
            holder.scoreTv.setText(NumberUtils.formatScore(score));
            return view;
        }

        public class LabelHolder{
            public TextView actionNameTv;
            public LinearLayout scoreLayout;
            public TextView scoreTv;
            public TextView allScoreTv;
            public ImageView iconView;

        }

        private void bindHolder(View view,LabelHolder holder){
            holder.actionNameTv = view.findViewById(R.id.action_name);
            holder.scoreLayout = view.findViewById(R.id.socre_layout);
            holder.scoreTv = view.findViewById(R.id.score);
            holder.allScoreTv = view.findViewById(R.id.all_score);
            holder.iconView = view.findViewById(R.id.iamge_view02);
        }
    }

    /**
     * Returns true only when every label has a user answer or a recorded web audio; an empty list
     * returns true.
     */
    private boolean isAllAnswered(List<RecordPartItem.LabelItem> labels){
        boolean isAll = true;

        for(RecordPartItem.LabelItem item : labels){
            // A label counts as unanswered only when both values are empty; the loop stops at the
            // first one found.
            if(TextUtils.isEmpty(item.getUserAnswer()) && TextUtils.isEmpty(item.getWebRecordAudio())){
                isAll = false;
                break;
            }
        }
        return isAll;
    }
}

/*
 * Shows a course's lesson directory in a bottom sheet that opens at two thirds of the screen
 * height, with a collect toggle and one list row per lesson. The lesson list, the selected row and
 * the course sit in static fields that getInstance or updateData fill before DirectoryAdapter
 * reads them, so every instance of this fragment shares them. Title rows (type 0) expand to show
 * their content items, and tapping a content item passes an optional purchase check before toType
 * opens the activity for that item's level. Evaluation and certificate rows are handled by the
 * listener class, which applies unlock and purchase checks. A collect tap updates the icon,
 * reports to an optional OnGroupItemClickListener, and on server success posts a bus event that
 * this fragment turns into a loading dialog, which updateData later dismisses.
 */
package com.ralviLia.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ralviLia.R;
import com.ralviLia.adapter.CatalogContentAdapter;
import com.ralviLia.base.BaseTimerActivity;
import com.ralviLia.model.CourseItem;
import com.ralviLia.model.LessonContentItem;
import com.ralviLia.model.LessonItem;
import com.ralviLia.ui.VideoPlayActivity;
import com.ralviLia.ui.home.activity.CoursePayActivity;
import com.ralviLia.ui.home.activity.ExchangeActivity;
import com.ralviLia.ui.lesson.activity.LessonDialogActivity;
import com.ralviLia.ui.lesson.activity.LessonExerciseActivity;
import com.ralviLia.ui.lesson.activity.LessonWordActivity;
import com.ralviLia.ui.lesson.activity.SelfEvaluationActivity;
import com.ralviLia.ui.lesson.activity.TestPrepareActivity;
import com.ralviLia.ui.mine.activity.CertificateActivity;
import com.network.OKHttpManager;
import com.network.provider.UserProvider;

import app.util.MessageBus;

import app.util.DialogHelper;
import app.util.LoadingDialogHelper;
import app.util.NumberUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Build instances through getInstance, which fills the shared static state and the arguments
 * Bundle; onStart casts getDialog() to the BottomSheetDialog returned by onCreateDialog.
 */
public class CourseDirectoryBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Static and filled in place with clear and addAll, so the adapter and the listener read the
     * same list through the class name; each item's showContent flag records which title row is
     * expanded.
     */
    private static List<LessonItem> mDataList = new ArrayList<>();
    private View          view;
    private RecyclerView  mListView;
    private DirectoryAdapter mAdapter;
    /**
     * Static course shared with the adapter; it may be null, and most reads check for that before
     * using it.
     */
    private static CourseItem mCourseItem;
    /**
     * Index of the selected lesson row, used to scroll on open and to report collect taps; the
     * content-item click handler compares it with 0 to let the first item of the first row skip
     * the purchase check.
     */
    private static int mDirectorySelectPos = 0;
    private Context mContext;
    private ImageView mIvCollect;
    private OnGroupItemClickListener mOnGroupItemClickListener;
    /**
     * Stays -1 until onViewCreated reads the argument or updateData sets it; toType forwards it to
     * launched activities under STUDY_MODE_TYPE_DETAILS_KEY.
     */
    private int typeDetails = -1;

    /**
     * Builds the tip text shown when a training or evaluation item cannot be opened. The loop
     * appends the level name of the first content item whose status is not 1, followed by the
     * separator "、", and then stops, so the message names at most one level; substring drops that
     * trailing separator. Example: statuses 1 and 3 with level names A and B give a buffer of
     * "B、", and the result is the header line plus "B".
     */
    private String getContent(LessonItem item) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0, size = item.getContentList().size(); i < size; i++) {
            LessonContentItem mLessonContentItem = item.getContentList().get(i);
            if (mLessonContentItem.getStatus() != 1) {
                stringBuffer.append(mLessonContentItem.getLevelName() + "、");
                break;
            }
        }
        // An empty buffer means no unfinished item was found, either because every status is 1 or
        // because the content list is empty, so a general encouragement message is returned
        // instead.
        if (TextUtils.isEmpty(stringBuffer.toString())) {
            return "还存在未完成内容，加油！";
        } else {
            return "以下内容还未学完：\n" + stringBuffer.toString().substring(0,
                                                                     stringBuffer.toString().length() - 1);
        }
    }

    /**
     * Fills the shared static state before the fragment exists, so the adapter created later in
     * onCreateView can read it. Only typeDetails travels in the arguments Bundle; the course and
     * the selected position go into static fields. If lessonPos is outside the list, no row is
     * expanded, but mDirectorySelectPos still takes that value.
     */
    public static CourseDirectoryBottomSheetFragment getInstance(List<LessonItem> data,
                                                                 int lessonPos,
                                                                 CourseItem courseItem,
                                                                 int typeDetails) {
        // addAll copies references, so the setShowContent calls below change the caller's
        // LessonItem objects as well.
        mDataList.clear();
        mDataList.addAll(data);
        // Expands only the row at lessonPos and collapses all others, which gives the accordion
        // state the listener keeps on later taps.
        for (int x = 0; x < mDataList.size(); x++) {
            if (x == lessonPos) {
                mDataList.get(x).setShowContent(true);
            } else {
                mDataList.get(x).setShowContent(false);
            }
        }
        mDirectorySelectPos = lessonPos;
        mCourseItem = courseItem;
        CourseDirectoryBottomSheetFragment fragment = new CourseDirectoryBottomSheetFragment();
        Bundle bundle = new Bundle();
        // Passed as an argument so onViewCreated can read it back into the instance field
        // typeDetails.
        bundle.putInt(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs from onCreateView once mContext is set. It first dismisses any loading dialog still
     * showing, then registers the refresh observer, binds the list and sets up the collect icon.
     */
    private void initViews(View views) {
        LoadingDialogHelper.getInstance().dismiss();
        // Tied to this fragment's lifecycle. When a collect request succeeds and posts
        // REFRESH_COURSE_LIST, the observer shows a loading dialog, which stays up until something
        // dismisses it, such as updateData when the adapter exists or the next initViews.
        MessageBus.observe(this, "REFRESH_COURSE_LIST", this, Boolean.class, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean s) {
                LoadingDialogHelper.getInstance()
                                   .show(getActivity());
                return null;
            }
        });
        mIvCollect = views.findViewById(R.id.iv_collect);
        mListView = views.findViewById(R.id.list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(linearLayoutManager);
        // The adapter reads mDataList and mCourseItem directly, so they must be filled before this
        // point, as getInstance does.
        mAdapter = new DirectoryAdapter(mContext, this);
        mListView.setAdapter(mAdapter);
        // Brings the current lesson into view when the sheet opens.
        mListView.scrollToPosition(mDirectorySelectPos);

        // When the course is null the icon keeps whatever the layout gives it, and the click
        // handler below ignores taps.
        if (mCourseItem != null) {
            if (mCourseItem.isCollectStatus()) {
                mIvCollect.setImageResource(R.drawable.ic_collect);
            } else {
                mIvCollect.setImageResource(R.drawable.ic_un_collect);
            }
        }
        mIvCollect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mCourseItem == null) {
                    return;
                }
                // Flips the local state first so the icon changes at once; the server request
                // follows, and its onError handler is empty, so a failed request leaves the
                // toggled state and icon as they are.
                mCourseItem.setCollectStatus(!mCourseItem.isCollectStatus());
                if (mCourseItem.isCollectStatus()) {
                    mIvCollect.setImageResource(R.drawable.ic_collect);
                } else {
                    mIvCollect.setImageResource(R.drawable.ic_un_collect);
                }
                if (mOnGroupItemClickListener != null) {
                    // Sends the selected row index rather than the tapped view, together with the
                    // new collect state and this fragment.
                    mOnGroupItemClickListener.onCollectListener(mDirectorySelectPos,
                                                                mCourseItem.isCollectStatus(),
                                                                CourseDirectoryBottomSheetFragment.this);
                }
                // Only a successful response posts REFRESH_COURSE_LIST, which the observer from
                // initViews turns into a loading dialog.
                UserProvider.Companion.collectCourse(mCourseItem.getCourseId(), new OKHttpManager.FuncString() {
                    @Override public void onResponse(String result) {
                        MessageBus.post(this, "REFRESH_COURSE_LIST", true);
                    }

                    @Override public void onError(Exception e) {

                    }
                });

            }
        });
    }

    /**
     * Shows a lesson tip whose confirm button and close button both just dismiss it; no other
     * action follows.
     */
    private void showTipsDialog(String content) {
        final LessonDialog dialog = new LessonDialog(mContext, true);
        dialog.setContent(content)
              .setBtnListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      dialog.dismiss();
                  }
              })
              .setCloseListener(new View.OnClickListener() {
                  @Override public void onClick(View view) {
                      dialog.dismiss();
                  }
              })
              .show();
    }

    /**
     * Two thirds of the display height, with integer division. Example: 2400 px gives 2400 - 800 =
     * 1600, and 2000 px gives 2000 - 666 = 1334.
     */
    public int getPeekHeight() {
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return peekHeight - peekHeight / 3;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Must stay a BottomSheetDialog, because onStart casts getDialog() to that type and uses
        // its delegate.
        return new BottomSheetDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The adapter, the click listeners and the dialogs all use this context; it is null until
        // onCreateView runs.
        mContext = getContext();
        view = inflater.inflate(R.layout.dialog_directory_new, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        Window window = dialog.getWindow();
        final View bottomSheetInternal = window.findViewById(R.id.design_bottom_sheet);
        // Clears the container's own background so that only the inflated layout's background is
        // drawn.
        bottomSheetInternal.setBackgroundResource(R.color.transparent);
        final FrameLayout bottomSheet = (FrameLayout) dialog.getDelegate()
                                                            .findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Fixes the container height to the peek height and then expands it, so the sheet
            // opens at two thirds of the screen instead of growing to full height.
            layoutParams.height = getPeekHeight();
            bottomSheet.setLayoutParams(layoutParams);
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setPeekHeight(getPeekHeight());
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // The close row hides the sheet through its behavior; BottomSheetDialog dismisses
            // itself once the sheet reaches the hidden state.
            RelativeLayout closeLayout = view.findViewById(R.id.close_layout);
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, but typeDetails is only read when a content item is clicked, so
        // the value is in place by then.
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeDetails = bundle.getInt(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, -1);
        }
    }

    /**
     * Callbacks for a lesson row tap, with the adapter position, and for a collect toggle, with
     * the selected position, the new state and the fragment.
     */
    public interface OnGroupItemClickListener {
        void onGroupItemClickListener(int position);

        void onCollectListener(int position,
                               boolean flag,
                               BottomSheetDialogFragment dialogFragment);
    }

    public void setOnItemClickListener(OnGroupItemClickListener listener) {
        mOnGroupItemClickListener = listener;
    }

    /**
     * Resets the same shared state as getInstance but on a live instance, and sets typeDetails
     * directly. It needs onCreateView to have run first, because mListView is scrolled at the end
     * without a null check.
     */
    public void updateData(List<LessonItem> data,
                           int lessonPos,
                           CourseItem courseItem,
                           int typeDetails) {
        mDataList.clear();
        mDataList.addAll(data);
        for (int x = 0, z = mDataList.size(); x < z; x++) {
            if (x == lessonPos) {
                mDataList.get(x).setShowContent(true);
            } else {
                mDataList.get(x).setShowContent(false);
            }
        }
        mDirectorySelectPos = lessonPos;
        mCourseItem = courseItem;
        this.typeDetails = typeDetails;
        if (mAdapter != null) {
            // Ends the loading dialog shown after a successful collect request, then rebinds every
            // row with the new data.
            LoadingDialogHelper.getInstance()
                               .dismiss();
            mAdapter.notifyDataSetChanged();
        }
        mListView.scrollToPosition(mDirectorySelectPos);
    }

    /**
     * Inner class, so it reads the fragment's fields and calls showTipsDialog and getContent
     * directly; each row holds a nested MyListView of content items fed by CatalogContentAdapter.
     */
    public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.MyViewHolder> {

        public Context myContext;
        public BottomSheetDialogFragment dialogFragment;
        public Typeface mTypeface;

        public DirectoryAdapter(Context context, BottomSheetDialogFragment fragment) {
            myContext = context;
            dialogFragment = fragment;
            // The font is loaded from assets once per adapter and reused for every row and every
            // nested content adapter.
            mTypeface = Typeface.createFromAsset(context.getAssets(), "TimesNewRoman.ttf");
        }

        @NonNull
        @Override
        public DirectoryAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                int viewType) {
            // Inflates with the fragment's mContext, which is the same object that initViews
            // passed in as myContext.
            return new MyViewHolder(LayoutInflater.from(mContext)
                                                  .inflate(R.layout.item_catalog, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DirectoryAdapter.MyViewHolder holder,
                                     final int position) {
            // Indexes the shared static list directly, so the list must not change without a
            // notify call, as updateData and the title toggle both do.
            LessonItem lessonItem = CourseDirectoryBottomSheetFragment.mDataList.get(position);
            if (mTypeface != null) {
                holder.lessonName.setTypeface(mTypeface);
            }
            holder.lessonName.setText(lessonItem.getLessonName() + "   " + lessonItem.getEnglishTitle());
            // The tag holds the lesson id; listener.onClick compares it with its own item's id and
            // ignores the click when they differ.
            holder.clickLayout.setTag(lessonItem.getLessonId());
            // A new content adapter is made on every bind, given the row position, the shared
            // course and the loaded font.
            CatalogContentAdapter groupTitleAdapter = new CatalogContentAdapter(myContext, lessonItem.getContentList(),
                                                                                CourseDirectoryBottomSheetFragment.mCourseItem, position, mTypeface);
            holder.mGroupTitleListView.setAdapter(groupTitleAdapter);
            // Title rows show no lock or status text; their showContent flag decides whether the
            // content list is visible and whether both arrow icons are drawn as selected.
            if (lessonItem.getType() == 0) {//单元标题
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.lockIv.setVisibility(View.GONE);
                holder.statusRightIv.setVisibility(View.VISIBLE);
                holder.statusTv.setVisibility(View.GONE);
                holder.clickLayout.setEnabled(true);
                holder.mGroupTitleListView.setVisibility(lessonItem.isShowContent() ? View.VISIBLE : View.GONE);
                holder.statusLeftIv.setSelected(lessonItem.isShowContent());
                holder.statusRightIv.setSelected(lessonItem.isShowContent());
                holder.lessonName.setTextColor(mContext.getResources().getColor(R.color.text_black4));
            } else {//训练测评
                holder.rightLayout.setVisibility(View.VISIBLE);
                holder.statusRightIv.setVisibility(View.GONE);
                holder.clickLayout.setEnabled(true);
                holder.mGroupTitleListView.setVisibility(View.GONE);
                holder.statusLeftIv.setSelected(false);
                if (lessonItem.getStatus() == 4) {
                    if (CourseDirectoryBottomSheetFragment.mCourseItem != null
                        && CourseDirectoryBottomSheetFragment.mCourseItem.getUnlockType() == 1) {
                        holder.lessonName.setTextColor(mContext.getResources().getColor(R.color.color_B9BEC8));
                        holder.lockIv.setVisibility(View.VISIBLE);
                        holder.statusTv.setVisibility(View.GONE);
                    } else {
                        holder.lessonName.setTextColor(mContext.getResources().getColor(R.color.text_black4));
                        // INVISIBLE rather than GONE, so the lock keeps its layout space in the
                        // row.
                        holder.lockIv.setVisibility(View.INVISIBLE);
                        if (lessonItem.getType() == 1) {//评测单元
                            if (lessonItem.getStatus() == 2) {
                                holder.statusTv.setVisibility(View.VISIBLE);
                                // Score text is the formatted score, a slash, the total truncated
                                // to an int, and the points suffix; for example, a total of 99.9
                                // shows as 99.
                                holder.statusTv.setText(NumberUtils.formatScore(lessonItem.getScore()) + "/"
                                                        + Integer.toString((int) lessonItem.getAllScore()) + "分");
                            } else if (TextUtils.isEmpty(lessonItem.getStatusName())) {
                                holder.statusTv.setVisibility(View.GONE);
                            } else {
                                holder.statusTv.setVisibility(View.VISIBLE);
                                holder.statusTv.setText(lessonItem.getStatusName());
                            }
                        } else if (lessonItem.getType() == 2) {//证书单元
                            holder.statusTv.setVisibility(View.VISIBLE);
                            holder.statusTv.setText(lessonItem.getStatusName());
                        }
                    }
                } else {
                    // Status other than 4: the row is open, and type 1 rows show the score once
                    // status is 2, otherwise the status name if there is one.
                    holder.lessonName.setTextColor(mContext.getResources().getColor(R.color.text_black4));
                    holder.lockIv.setVisibility(View.INVISIBLE);
                    if (lessonItem.getType() == 1) {
                        if (lessonItem.getStatus() == 2) {
                            holder.statusTv.setVisibility(View.VISIBLE);
                            holder.statusTv.setText(NumberUtils.formatScore(lessonItem.getScore()) + "/"
                                                    + Integer.toString((int) lessonItem.getAllScore()) + "分");
                        } else if (TextUtils.isEmpty(lessonItem.getStatusName())) {
                            holder.statusTv.setVisibility(View.GONE);
                        } else {
                            holder.statusTv.setVisibility(View.VISIBLE);
                            holder.statusTv.setText(lessonItem.getStatusName());
                        }
                    } else if (lessonItem.getType() == 2) {
                        holder.statusTv.setVisibility(View.VISIBLE);
                        holder.statusTv.setText(lessonItem.getStatusName());
                    }
                }
            }
            // Content item taps. The check uses the selected directory position rather than this
            // row's position, so item 0 skips the purchase check only while row 0 is selected.
            // Otherwise a course in mode 1 that is not bought and not in use opens the purchase
            // dialog instead of the item.
            holder.mGroupTitleListView.setOnItemClickListener(((adapterView, view, i, l) -> {
                final LessonContentItem temp = lessonItem.getContentList()
                                                         .get(i);
                int level = temp.getLevel();
                if (mDirectorySelectPos == 0 && i == 0) {
                    toType(level, lessonItem, temp);
                } else {
                    if (mCourseItem != null && !mCourseItem.isBuy() && mCourseItem.getCourseMode() == 1) {
                        if (!mCourseItem.isUseStatus()) {
                            // In the purchase dialog, slCancel opens payment and slConfirm opens
                            // exchange with the course id and period; either click then dismisses
                            // the popup, and null is returned as the Kotlin Unit result.
                            DialogHelper.INSTANCE.showPurchaseDialog(mContext, mCourseItem.getEffectiveTypeName(), mCourseItem.getCoursePrice(), ((v, popup) -> {
                                if (v.getId() == R.id.slCancel) {
                                    CoursePayActivity.Companion.launch(mContext,
                                                                     mCourseItem.getCourseId(),
                                                                                                  mCourseItem.getEffectiveTypeName());
                                } else if (v.getId() == R.id.slConfirm) {
                                    Intent exchangeIntent = new Intent(mContext, ExchangeActivity.class);
                                                                exchangeIntent.putExtra("id", mCourseItem.getCourseId());

                                                                exchangeIntent.putExtra("period", mCourseItem.getEffectiveTypeName());

                                                                ContextCompat.startActivity(mContext, exchangeIntent, null);
                                }
                                popup.dismiss();
                                return null;
                            }));

                        } else {
                            toType(level, lessonItem, temp);
                        }
                    } else {
                        toType(level, lessonItem, temp);
                    }

                }
            }));
            holder.clickLayout.setOnClickListener(new listener(lessonItem, holder.mGroupTitleListView,
                    holder.statusLeftIv, holder.statusRightIv, position));
        }

        /**
         * Maps a content level to the activity to open. Levels 1, 5 and 8 open VideoPlayActivity
         * with "type" absent, 1 and 2; levels 2 and 4 open LessonWordActivity with "type" 0 and 1;
         * level 3 opens LessonDialogActivity; these all pass the lesson and course ids, the level,
         * study mode 1 and typeDetails. Level 6 opens training and level 7 opens self-evaluation
         * unless the item's status is 2, which shows the unfinished-content tip instead. Any other
         * level does nothing.
         */
        private void toType(int type, LessonItem lessonItem, LessonContentItem temp) {
            if (type == 1) {//视频
                Intent intentToVideoPlayActivity = new Intent(myContext, VideoPlayActivity.class);
                intentToVideoPlayActivity.putExtra("lessonId", lessonItem.getLessonId());
                intentToVideoPlayActivity.putExtra("courseId", lessonItem.getCourseId());
                intentToVideoPlayActivity.putExtra(BaseTimerActivity.LEVEL_KEY, type);
                intentToVideoPlayActivity.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
                intentToVideoPlayActivity.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
                myContext.startActivity(intentToVideoPlayActivity);
            } else if (type == 2) {//单词
                Intent intentToWordActivity = new Intent(myContext, LessonWordActivity.class);
                intentToWordActivity.putExtra("lessonId", lessonItem.getLessonId());
                intentToWordActivity.putExtra("courseId", lessonItem.getCourseId());
                intentToWordActivity.putExtra("type", 0);
                intentToWordActivity.putExtra(BaseTimerActivity.LEVEL_KEY, type);
                intentToWordActivity.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
                intentToWordActivity.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
                myContext.startActivity(intentToWordActivity);
            } else if (type == 3) {//对白
                Intent intentToDialogActivity = new Intent(myContext, LessonDialogActivity.class);
                intentToDialogActivity.putExtra("lessonId", lessonItem.getLessonId());
                intentToDialogActivity.putExtra("courseId", lessonItem.getCourseId());
                intentToDialogActivity.putExtra(BaseTimerActivity.LEVEL_KEY, type);
                intentToDialogActivity.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
                intentToDialogActivity.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
                myContext.startActivity(intentToDialogActivity);
            } else if (type == 4) {
                Intent intentToWordActivity = new Intent(myContext, LessonWordActivity.class);
                intentToWordActivity.putExtra("lessonId", lessonItem.getLessonId());
                intentToWordActivity.putExtra("courseId", lessonItem.getCourseId());
                intentToWordActivity.putExtra(BaseTimerActivity.LEVEL_KEY, type);
                intentToWordActivity.putExtra("type", 1);
                intentToWordActivity.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
                intentToWordActivity.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
                intentToWordActivity.putExtra("type", 1);
                myContext.startActivity(intentToWordActivity);
            } else if (type == 5) {
                Intent intentToVideoPlayActivity = new Intent(myContext, VideoPlayActivity.class);
                intentToVideoPlayActivity.putExtra("lessonId", lessonItem.getLessonId());
                intentToVideoPlayActivity.putExtra("courseId", lessonItem.getCourseId());
                intentToVideoPlayActivity.putExtra(BaseTimerActivity.LEVEL_KEY, type);
                intentToVideoPlayActivity.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
                intentToVideoPlayActivity.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
                intentToVideoPlayActivity.putExtra("type", 1);
                myContext.startActivity(intentToVideoPlayActivity);
            } else if (type == 6) {//训练
                if (temp.getStatus() != 2) {
                    Intent intent = new Intent(myContext, LessonExerciseActivity.class);
                    // The "come" extra joins the lesson id and the level, so lesson 12 gives
                    // "12&6".
                    intent.putExtra("come", lessonItem.getLessonId() + "&" + type);
                    intent.putExtra("levelName", temp.getLevelName());
                    intent.putExtra("lessonId", lessonItem.getLessonId());
                    myContext.startActivity(intent);
                } else {
                    showTipsDialog(getContent(lessonItem));
                }

            } else if (type == 7) {//测评
                if (temp.getStatus() != 2) {
                    // Uses the fragment's mContext, the same object as myContext, and passes the
                    // whole shared course along.
                    SelfEvaluationActivity.startSelfEvaluation(mContext,
                                                               lessonItem.getLessonId(),
                                                               lessonItem.getDetails(),
                                                               lessonItem.getTestTime(),
                                                               lessonItem.getCourseId(),
                                                               mCourseItem);
                } else {
                    showTipsDialog(getContent(lessonItem));
                }

            } else if (type == 8) {
                Intent intentToVideoPlayActivity = new Intent(myContext, VideoPlayActivity.class);
                intentToVideoPlayActivity.putExtra("lessonId", lessonItem.getLessonId());
                intentToVideoPlayActivity.putExtra("courseId", lessonItem.getCourseId());
                intentToVideoPlayActivity.putExtra(BaseTimerActivity.LEVEL_KEY, type);
                intentToVideoPlayActivity.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_KEY, 1);
                intentToVideoPlayActivity.putExtra(BaseTimerActivity.STUDY_MODE_TYPE_DETAILS_KEY, typeDetails);
                intentToVideoPlayActivity.putExtra("type", 2);
                myContext.startActivity(intentToVideoPlayActivity);
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the shared static list, which getInstance or updateData fill.
            return CourseDirectoryBottomSheetFragment.mDataList.size();
        }

        /**
         * Holds the row's views, looked up once per inflated row and reused each time the row is
         * rebound.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView              lessonName;
            public ImageView             statusLeftIv, lockIv, statusRightIv;
            public MyListView            mGroupTitleListView;
            public RelativeLayout        clickLayout, rightLayout;
            public TextView              statusTv;

            public MyViewHolder(View view) {
                super(view);
                lessonName = view.findViewById(R.id.lesson_title);
                statusLeftIv = view.findViewById(R.id.status_iv_left);
                rightLayout = view.findViewById(R.id.right_layout);
                lockIv = view.findViewById(R.id.lock_iv);
                statusRightIv = view.findViewById(R.id.status_iv_right);
                mGroupTitleListView = view.findViewById(R.id.my_list_view);
                clickLayout = view.findViewById(R.id.click_layout);
                statusTv = view.findViewById(R.id.status_tv);
            }
        }

    }

    /**
     * One instance is created per bind and holds that row's item and position. It handles taps on
     * the whole row by lesson type, where DirectoryAdapter handles taps on content items.
     */
    public class listener implements View.OnClickListener {

        public LessonItem lessonItem;
        public int position;
        public MyListView myListView;
        public ImageView imageView01;
        public ImageView imageView02;

        public listener(LessonItem lessonItem,
                        MyListView myListView,
                        ImageView imageView01,
                        ImageView imageView02,
                        int position) {
            this.lessonItem = lessonItem;
            this.myListView = myListView;
            this.imageView01 = imageView01;
            this.imageView02 = imageView02;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (mOnGroupItemClickListener != null) {
                mOnGroupItemClickListener.onGroupItemClickListener(
                        position);
            }
            mDirectorySelectPos = position;
            if (((Integer) view.getTag()).intValue() == lessonItem.getLessonId()) {
                // Accordion behavior: the tapped title flips and every other row collapses,
                // matched by lesson id. Example: A expanded and B collapsed, tapping B leaves A
                // false and B true; tapping B again collapses all rows.
                if (lessonItem.getType() == 0) {//标题层
                    for (LessonItem item : CourseDirectoryBottomSheetFragment.mDataList) {
                        if (item.getLessonId() == lessonItem.getLessonId()) {
                            item.setShowContent(item.isShowContent() ? false : true);
                        } else {
                            item.setShowContent(false);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (lessonItem.getType() == 1) {//评测
                    // A locked evaluation row with unlockType 1 only shows a toast asking the user
                    // to finish the training units first. When status is 4 this line needs
                    // mCourseItem to be set, since it is read without a null check.
                    if (lessonItem.getStatus() == 4 && mCourseItem.getUnlockType() == 1) {
                        ToastUtils.show(mContext,
                                             "请完成评测单元前的所有训练单元");
                    } else {
                        // A course in mode 0 starts the test at once; a course in mode 1 that is
                        // neither bought nor in use shows the purchase dialog, and every other
                        // case starts the test.
                        if (mCourseItem != null && mCourseItem.getCourseMode() == 0) {
                            TestPrepareActivity.startTest(mContext,
                                                          lessonItem.getLessonId(),
                                                          lessonItem.getChineseTitle());
                        } else {
                            if (mCourseItem != null && !mCourseItem.isBuy() && mCourseItem.getCourseMode() == 1) {
                                if (!mCourseItem.isUseStatus()) {
                                    DialogHelper.INSTANCE.showPurchaseDialog(mContext, mCourseItem.getEffectiveTypeName(), mCourseItem.getCoursePrice(), ((v, popup) -> {
                                        if (v.getId() == R.id.slCancel) {
                                            CoursePayActivity.Companion.launch(mContext,
                                                                              mCourseItem.getCourseId(),
                                                                              mCourseItem.getEffectiveTypeName());
                                        } else if (v.getId() == R.id.slConfirm) {
                                            Intent exchangeIntent = new Intent(mContext, ExchangeActivity.class);
                                            exchangeIntent.putExtra("id", mCourseItem.getCourseId());

                                            exchangeIntent.putExtra("period", mCourseItem.getEffectiveTypeName());

                                            ContextCompat.startActivity(mContext, exchangeIntent, null);
                                        }
                                        popup.dismiss();
                                        return null;
                                    }));
                                } else {
                                    TestPrepareActivity.startTest(mContext,
                                                                  lessonItem.getLessonId(),
                                                                  lessonItem.getChineseTitle());
                                }
                            } else {
                                TestPrepareActivity.startTest(mContext,
                                                              lessonItem.getLessonId(),
                                                              lessonItem.getChineseTitle());
                            }

                        }
                    }

                } else if (lessonItem.getType() == 2) {//证书
                    // Finds the first row, in list order, that is not finished (status other than
                    // 2) and is not a certificate; title rows count too. It stays null when all
                    // such rows have status 2.
                    LessonItem item = null;
                    for (LessonItem candidate : CourseDirectoryBottomSheetFragment.mDataList) {
                        if (candidate.getStatus() != 2 && candidate.getType() != 2) {
                            item = candidate;
                            break;
                        }
                    }
                    // A locked certificate under unlockType 1 shows the same finish-everything
                    // toast and returns in each of the three branches, whatever item holds.
                    if (lessonItem.getStatus() == 4 && CourseDirectoryBottomSheetFragment.mCourseItem != null
                        && CourseDirectoryBottomSheetFragment.mCourseItem.getUnlockType() == 1) {
                        if (item == null) {
                            ToastUtils.show(mContext,
                                                 "请先完成所有训练、评测单元");
                            return;
                        } else if (item.getStatus() == 4) {
                            ToastUtils.show(mContext,
                                                 "请先完成所有训练、评测单元");
                            return;
                        } else {
                            ToastUtils.show(mContext,
                                                 "请先完成所有训练、评测单元");
                            return;
                        }
                    }
                    // The certificate opens when no unfinished non-certificate row was found;
                    // otherwise the toast asks the user to complete all training and evaluation
                    // units.
                    if (item == null || item.getStatus() == 2) {
                        Intent intent = new Intent(mContext, CertificateActivity.class);
                        intent.putExtra("lessonId", lessonItem.getLessonId());
                        mContext.startActivity(intent);
                    } else {
                        ToastUtils.show(mContext,
                                             "请先完成所有训练、评测单元");
                    }
                }
            }
        }
    }
}

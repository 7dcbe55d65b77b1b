/*
 * Runs one sentence's follow-read screen: it plays the sentence audio through a bound media
 * service, records the learner, shows the speech evaluation scores and replays the learner's
 * recording. Nearly everything waits for the service connection: onConnected builds the views,
 * speed grid and playlist, then starts the sentence audio. Play state comes back through a
 * broadcast receiver that moves the seek bar and swaps icons. mIsPaused and mIsAudioPlaying tell
 * the two audio sources apart, with true meaning the learner's recording is the current one. A
 * follow-read tap checks the daily read count on the server before recording, and each finished
 * evaluation is reported back.
 */
package com.ralviLia.ui.home.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.ralviLia.R
import com.ralviLia.adapter.study.AudioSeepAdapter
import com.ralviLia.aidl.AudioPlayItem
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityFollowRead2Binding
import com.ralviLia.model.DailySentenceChildItem
import com.ralviLia.model.course.ReadNumberBean
import com.ralviLia.speech.EvaluationManagerKt
import com.network.ApiErrorBean
import com.network.BusinessAPI
import com.network.DataCallBack
import com.network.OKHttpManager
import com.network.provider.CourseProvider
import com.tencent.taisdk.TAIError
import com.tencent.taisdk.TAIOralEvaluationData
import com.tencent.taisdk.TAIOralEvaluationRet

import android.util.Log

import app.util.PrefUtils
import app.util.LoadingDialogHelper
import app.util.ToastUtils

import app.util.NumberUtils

import listener.ConnectionListener

import app.player.MediaServiceProxy

import media.MediaService

import audio.EvalStringParser

import org.json.JSONException
import org.json.JSONObject

import permission.PermissionCallback
import permission.PermissionUtils

/**
 * 跟读
 *
 */
class FollowReadActivity : BaseHeadActivity<ActivityFollowRead2Binding>() {

    /**
     * True while the learner's recording is the current source; progress broadcasts are ignored
     * then, so the seek bar only tracks the sentence audio.
     */
    private var mIsPaused = false
    /**
     * True when the last playback asked for was the learner's recording; the receiver and icon
     * updates use it to tell that audio from the sentence audio.
     */
    private var mIsAudioPlaying = false
    /**
     * Created and bound in initPlayer during onCreate; onDestroy and most playback helpers use it
     * without an initialization check.
     */
    private lateinit var mServiceManager: MediaServiceProxy
    private lateinit var mPlayBroadcast: PlayBroadcastReceiver
    /**
     * Set only in onEvaluationResult; the replay click listener that reads it is installed in the
     * same place, so it is never read before assignment.
     */
    private lateinit var mRecordUrl: String
    private var mSpeedAdapter: AudioSeepAdapter? = null

    /**
     * Read lazily from the launch intent's "sentence" extra; the cast throws if the activity is
     * started without launch() or an equivalent extra.
     */
    private val mSentence: Lazy<DailySentenceChildItem> = lazy {
        intent.getSerializableExtra("sentence") as DailySentenceChildItem
    }

    private val sentence: DailySentenceChildItem
        get() = mSentence.value


    /**
     * Becomes true after the first evaluation result and picks the "played" or "unplayed" icon for
     * the recording button.
     */
    private var mHasRecorded = false
    private var mCountdownView: TextView? = null
    /**
     * True while the user drags the seek bar, so incoming progress broadcasts do not overwrite the
     * drag.
     */
    private var mIsSeeking = false
    /**
     * Counts follow-read taps made without permission; once it is above zero, the next such tap
     * opens system settings instead of asking again.
     */
    private var mPermissionRequestCount = 0


    private var mPlaySpeed = 1.0f
    private var mAudioUrl = ""
    private val mPlayList = ArrayList<AudioPlayItem>()

    companion object {
        // Request code for ChangeSpeedActivity; onActivityResult reads the chosen speed back under
        // it.
        const val REQUEST_CODE_SPEED = 101

        @JvmStatic
        fun launch(context: Context, sentence: DailySentenceChildItem) {
            val intent = Intent(context, FollowReadActivity::class.java)
                .putExtra("sentence", sentence)

            context.startActivity(intent)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_SPEED -> {
                    // Defaults to 1.0 if the result carries no "speed" extra.
                    mPlaySpeed = data.getFloatExtra("speed", 1.0f)
                    // 把速度设置给播放器
                    if (::mServiceManager.isInitialized) {
                        // The check covers the case where the activity was recreated and the
                        // result comes back before initPlayer has run.
                        mServiceManager.setSpeed(mPlaySpeed)
                    }

                    // 同步更新倍速文字显示
                    when {
                        // The label prefix depends on the speed: 0.75 shows "慢0.75x", 1.0 shows
                        // "正常1.0x" and 1.5 shows "快1.5x".
                        mPlaySpeed < 1f -> binding.tvChangeSpeed.text = "慢$mPlaySpeed"+"x"
                        mPlaySpeed == 1f -> binding.tvChangeSpeed.text = "正常$mPlaySpeed"+"x"
                        else -> binding.tvChangeSpeed.text = "快$mPlaySpeed"+"x"
                    }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the evaluation manager object as a lifecycle observer, so it gets this
        // activity's lifecycle events.
        lifecycle.addObserver(EvaluationManagerKt)
        initToolbar()
        initSeekBar()
        // Binds the media service and registers the receiver; the view setup waits for the
        // connection callback.
        initPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both fields are set in onCreate, so they are initialized here; the receiver must be
        // unregistered so that it does not outlive the activity.
        mServiceManager.stopPlayback()
        unregisterReceiver(mPlayBroadcast)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to PermissionUtils, which reports the outcome through
        // mPermissionCallback.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, mPermissionCallback)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Receives the recorder and evaluator events, which may come off the main thread, so every
     * handler moves to the UI thread before it touches views.
     */
    private val mEvaluationCallback = object : EvaluationManagerKt.EvaluationCallback {
        // Swaps the start button for the animated stop button and disables both play buttons. Any
        // playback is stopped while recording runs.
        override fun onRecordStart() {
            runOnUiThread {
                binding.groupStartRecord.setVisibility(View.GONE)
                binding.groupStopRecord.setVisibility(View.VISIBLE)
                val background = binding.imgStopRecord.background
                (background as AnimationDrawable).start()
                binding.audioIv.isEnabled = false
                binding.myaudioIv.isEnabled = false
                mServiceManager.stopPlayback()
            }
        }

        // Shows a blocking progress dialog between the end of recording and the arrival of the
        // evaluation result or an error.
        override fun onRecordStop() {
            runOnUiThread {
                LoadingDialogHelper.getInstance().show(this@FollowReadActivity, "提示",
                    "正在评测中，请稍候", false)
            }
        }

        // Rebuilds the recording path from the result's session id, using the same file-name
        // pattern that startEvaluation used, and reports the read to the server. It restores the
        // record controls, then fills in the scores and colours the sentence words. Finally it
        // starts playing the recording automatically.
        override fun onEvaluationResult(result: TAIOralEvaluationRet?, data: TAIOralEvaluationData?) {
            runOnUiThread {
                mRecordUrl = EvaluationManagerKt.buildAudioPath(buildAudioFileName(result?.sessionId?:""))
                // Reported before the null check on result, so a read is counted even when no
                // scores come back.
                submitStudyRead(sentence.id.toString())

                //声音+动画效果
                binding.myaudioIv.visibility = View.VISIBLE

                LoadingDialogHelper.getInstance().dismiss()

                binding.groupStopRecord.visibility = View.GONE
                binding.groupStartRecord.visibility = View.VISIBLE
                binding.evalLayout.visibility = View.VISIBLE
                binding.scoreGroup.visibility = View.VISIBLE

                // The stop button's background is assumed to be an AnimationDrawable; the cast
                // throws otherwise.
                val background = binding.imgStopRecord.background
                (background as AnimationDrawable).stop()
                binding.audioIv.isEnabled = true
                binding.myaudioIv.isEnabled = true
                if (result != null) {
                    // Accuracy and the overall score go through roundScore, while fluency and
                    // completion go through percentScore.
                    binding.pronunciationTv.text = "${NumberUtils.roundScore(result.pronAccuracy)}"
                    binding.fluencyTv.text = "${NumberUtils.percentScore(result.pronFluency)}"
                    binding.integrityTv.text = "${NumberUtils.percentScore(result.pronCompletion)}"
                    // Replaces the plain sentence text with a spannable that EvalStringParser
                    // builds from the per-word results.
                    binding.tvEnglish.text = EvalStringParser.parse(result, sentence.english).spannableString

                    binding.scoreTv.text = "${NumberUtils.roundScore(result.suggestedScore)}"
                    // The loaded config is expected to hold at least three entries, read as
                    // indices 0, 1 and 2; each colorCode must be a format that Color.parseColor
                    // accepts, or it throws.
                    val config = EvaluationManagerKt.loadConfig()
                    if (config != null) {
                        val data = config.data
                        if (data != null) {
                            binding.bottomLayout.visibility = View.VISIBLE

                            binding.tvOne.text = data[0].standard
                            binding.tvTwo.text = data[1].standard
                            binding.tvThree.text = data[2].standard
                            binding.civOne.setBackgroundColor(Color.parseColor(data[0].colorCode))
                            binding.civTwo.setBackgroundColor(Color.parseColor(data[1].colorCode))
                            binding.civThree.setBackgroundColor(Color.parseColor(data[2].colorCode))
                        }
                    }

                    // Replay of the recording: if the sentence audio was the current source, it is
                    // stopped and rewound first, so that playRecord's state check starts the
                    // recording rather than toggling the sentence audio.
                    binding.myaudioIv.setOnClickListener {
                        mIsPaused = true
                        if (!mIsAudioPlaying) {
                            stopPlayback()
                        }
                        playRecord(mRecordUrl)
                    }
                    //音频文件播放动画效果
                    binding.myaudioIv.background = ContextCompat.getDrawable(mContext, R.drawable.bg_myaudio_animationn)
                    val myLottieAnim = binding.myaudioIv.background
                    if (myLottieAnim is AnimationDrawable) {
                        myLottieAnim.start()
                    }

                    // Stops and rewinds the sentence audio if it is playing; this has to run while
                    // mIsPaused is still false, because resetPlayback only acts then.
                    resetPlayback()
                    mIsPaused = true
                    mIsAudioPlaying = true
                    mHasRecorded = true
                    updateMyAudioState(true)
                    // The recording is added to the service's items before playRecord asks for it
                    // by file name.
                    addPlayItem(mRecordUrl)
                    playRecord(mRecordUrl)
                }
            }
        }



        // Evaluation and recording errors both show the SDK's description and close the progress
        // dialog; the record buttons are not reset here.
        override fun onEvaluationError(error: TAIError) {
            runOnUiThread {
                ToastUtils.show(mContext, error.desc)
                LoadingDialogHelper.getInstance().dismiss()
            }
        }

        override fun onRecordError(error: TAIError) {
            runOnUiThread {
                ToastUtils.show(mContext, error.desc)
                LoadingDialogHelper.getInstance().dismiss()
            }
        }
    }

    /**
     * Granted or denied, the tip is only hidden; the user has to tap follow-read again to go on.
     */
    private val mPermissionCallback = object : PermissionCallback {
        override fun onGranted(requestCode: Int, grantPermissions: List<String>) {
            hidePermissionTip()
        }

        override fun onDenied(requestCode: Int, deniedResults: List<String>?) {
            hidePermissionTip()
        }
    }

    /**
     * 阅读次数提示
     * */
    private fun showReadNumberTip(limit: Int) {
        // Shown at most once per install: the preference flag is set before the dialog opens. The
        // button stays disabled until the countdown in mHandler finishes.
        if (!PrefUtils.isDialogReadDialogShown(this)) {
            PrefUtils.putBoolPref(this, PrefUtils.KEY_IS_SHOW_DIALOG_READ_DIALOG_NUMBER, true)
            val tipDialog = Dialog(mContext, R.style.AlertDialogStyle)
            val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_read_number_tip, null)
            val tvContent = view.findViewById<TextView>(R.id.tv_content)
            mCountdownView = view.findViewById(R.id.tv_yes)
            mCountdownView?.isEnabled = false
            tvContent.text = String.format("同一句子每天仅限跟读%s次噢~", "" + limit)
            tipDialog.setContentView(view)
            tipDialog.setCancelable(false)
            tipDialog.setCanceledOnTouchOutside(false)
            mCountdownView?.setOnClickListener {
                stopCountdown()
                tipDialog.dismiss()
            }
            tipDialog.show()
            sendCountdownNow()
        }
    }

    /**
     * Shows the speed text and marks the matching entry as selected in the speed grid.
     */
    private fun updateSpeedView(speed: Float) {
        binding.tvSpeed.visibility = View.VISIBLE
        binding.tvSpeed.text = speed.toString()
        mSpeedAdapter?.setSelectMultiple(speed)
    }

    /**
     * Switches between the speed grid and the player controls; INVISIBLE keeps the controls'
     * layout space while the grid is open.
     */
    private fun toggleMultipleView() {
        if (binding.ryMultiple.visibility == View.VISIBLE) {
            binding.ryMultiple.visibility = View.GONE
            binding.tvSpeed.visibility = View.VISIBLE
            binding.sbAudio.visibility = View.VISIBLE
            binding.audioIv.visibility = View.VISIBLE
        } else {
            binding.ryMultiple.visibility = View.VISIBLE
            binding.audioIv.visibility = View.INVISIBLE
            binding.tvSpeed.visibility = View.INVISIBLE
            binding.sbAudio.visibility = View.INVISIBLE
        }
    }

    /**
     * Runs the tip dialog's countdown on the main looper using message code 1. Each message shows
     * the remaining seconds and schedules the next one a second later. Starting from 3, it shows
     * 3S, 2S and 1S, and on the fourth message the count is 0, so the button reads "我知道了" and is
     * enabled.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Does nothing if no tip dialog has been shown, because mCountdownView is still null
            // then.
            mCountdownView?.let { tvYes ->
                tvYes.text = String.format("我知道了（%sS）", mRemainingReadCount.toString() + "")
                if (mRemainingReadCount > 0) {
                    mRemainingReadCount--
                    scheduleCountdown()
                } else {
                    tvYes.text = "我知道了"
                    tvYes.isEnabled = true
                }
            }
        }
    }
    /**
     * Declared after mHandler, but it is read only when a message is handled, by which point it is
     * initialized. It is never reset, so the countdown runs once per activity.
     */
    private var mRemainingReadCount = 3

    /**
     * Queues the next tick one second later; stopCountdown removes pending ticks by the same code
     * 1.
     */
    private fun scheduleCountdown() {
        val msg = Message.obtain()
        msg.what = 1
        mHandler.sendMessageDelayed(msg, 1000)
    }

    private fun sendCountdownNow() {
        val msg = Message.obtain()
        msg.what = 1
        mHandler.sendMessage(msg)
    }

    /**
     * Hides the replay button and stops playback, then starts the recorder on the sentence's
     * English text. The output file is named from a fresh session id through buildAudioFileName.
     */
    private fun startEvaluation() {
        binding.myaudioIv.visibility = View.GONE       //隐藏我的录音图标
        stopPlayback()

        //启动语音评测
        val manager = EvaluationManagerKt
        manager.startRecording(
            this,
            sentence.english,
            0L,
            false,
            buildAudioFileName(manager.generateSessionId()),
            mEvaluationCallback
        )

    }

    /**
     * 显示音频文件播放动画效果
     * */
    private fun showMyAudioPlaying() {
        // Swaps in the animated recording background and starts it; the cast check skips starting
        // if the drawable is of another type.
        binding.myaudioIv.background = ContextCompat.getDrawable(mContext, R.drawable.bg_myaudio_animationn)
        val myLottieAnim = binding.myaudioIv.background
        if (myLottieAnim is AnimationDrawable) {
            myLottieAnim.start()
        }
    }

    /**
     * Acts only when the service reports state 2 (playing) and the sentence audio, not the
     * recording, is the current source; it stops playback, rewinds and clears the seek bar.
     */
    private fun resetPlayback() {
        if (mServiceManager.playState == 2) {
            if (!mIsPaused) {
                mServiceManager.stopPlayback()
                mServiceManager.skipTo(0)
                updateSeekBar(0, 0)
            }
        }
    }

    /**
     * Removes any pending tick, so the countdown cannot touch the dialog after it is dismissed.
     */
    private fun stopCountdown() {
        mHandler.removeMessages(1)
    }

    /**
     * The counterpart of resetPlayback: if the recording is playing, it stops and rewinds it and
     * resets both icons before the sentence audio takes over.
     */
    private fun resumePlayback() {
        if (mServiceManager.playState == 2) {
            if (mIsPaused) {
                mServiceManager.stopPlayback()
                mServiceManager.skipTo(0)
                updateAudioIcon(true)
                updateMyAudioState(false)
            }
        }
    }

    /**
     * The bar's max is the reported duration and its progress is the current position, both in
     * whatever unit the service broadcasts.
     */
    private fun updateSeekBar(total: Int, current: Int) {
        if (mIsSeeking) {
            return
        }
        binding.sbAudio.max = total
        binding.sbAudio.progress = current
    }

    private fun addPlayItem(audioPath: String) {
        val getAudioPlayItem = AudioPlayItem()
        getAudioPlayItem.audioPath = audioPath
        // The name is everything after the last slash, so "dir/sub/a.mp3" gives "a.mp3"; a path
        // without a slash is used whole, because lastIndexOf returns -1.
        getAudioPlayItem.audioName = audioPath.substring(audioPath.lastIndexOf("/") + 1)
        if (::mServiceManager.isInitialized) {
            mServiceManager.addItem(getAudioPlayItem)
        }
    }




    /**
     * Reports one completed read of this sentence; the two leading numeric arguments are passed
     * through unchanged to CourseProvider.
     */
    private fun submitStudyRead(sentenceId: String) {
        CourseProvider.addStudyRead(0, 4,
            sentenceId, FollowReadCallback())
    }

    /**
     * Recording starts only if the server's count differs from maxCount; when they are equal, a
     * toast says today's reads are used up. The loading dialog is closed in onComplete on every
     * outcome.
     */
    private fun checkReadNumber(sentenceId: String) {
        LoadingDialogHelper.getInstance().show(this)
        CourseProvider.getStudyReadNumber(0, 4,
            sentenceId.toInt(), object : DataCallBack<ReadNumberBean> {
                override fun onSuccess(data: ReadNumberBean) {
                    if (data.maxCount == data.count) {
                        ToastUtils.show(this@FollowReadActivity, "该句子今日跟读次数已用完～")
                    } else {
                        startEvaluation()
                    }
                }

                override fun onError(bean: ApiErrorBean?) {
                    ToastUtils.show(this@FollowReadActivity, bean?.info)
                }

                override fun onComplete() {
                    LoadingDialogHelper.getInstance().dismiss()
                }
            })
    }

    /**
     * 更改我的录音图标状态
     * */
    private fun updateMyAudioIcon() {
        // 播放完成
        updateAudioIcon(true)
        // The recording icon turns "played" only after a recording exists; the speed text is shown
        // again because playRecord hides it.
        if (mHasRecorded) {
            binding.myaudioIv.background = ContextCompat.getDrawable(this, R.drawable.ic_myaudio_play002)
            if (binding.tvSpeed.visibility == View.GONE) {
                binding.tvSpeed.visibility = View.VISIBLE
            }
        } else {
            binding.myaudioIv.background = ContextCompat.getDrawable(this, R.drawable.ic_myaudio_unplay)
        }
    }

    /**
     * 重置进度条，重置音频状态
     * */
    private fun resetProgress() {
        // Called by the receiver when the service reports state 6 or state 0 (error).
        binding.sbAudio.progress = 0
        updateMyAudioIcon()
    }

    /**
     * For sentence id 42 and session "abc", this gives "tradeType_follow_42_abc.mp3". The recorder
     * and the result handler both use it, so the two names match when the session ids match.
     */
    fun buildAudioFileName(session: String) = "tradeType_follow_" + sentence.id + "_" + session + ".mp3"

    /**
     * Fetches the daily limit only to show the one-time tip; errors are ignored.
     */
    private fun loadReadNumberLimit() {
        CourseProvider.getStudyReadNumber(0, 4,
            sentence.id, object : DataCallBack<ReadNumberBean> {
                override fun onSuccess(data: ReadNumberBean) {
                    // 提示
                    showReadNumberTip(data.maxCount)
                }

                override fun onError(bean: ApiErrorBean?) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * 添加播放列表
     * @param url 音频文件路径
     */
    private fun addToPlayList(url: String) {
        // Sets audioUrl, whereas addPlayItem sets audioPath; the name is again the part after the
        // last slash.
        val playItem = AudioPlayItem()
        playItem.audioUrl = url
        playItem.audioName = url.substring(url.lastIndexOf("/") + 1)
        mPlayList.add(playItem)

        if (::mServiceManager.isInitialized) {
            // Hands the whole accumulated list to the service each time, rather than a single
            // item.
            mServiceManager.playlist = mPlayList
        }
    }

    /**
     * Back simply finishes the activity; onDestroy then stops playback.
     */
    private fun initToolbar() {
        titleView.setTitle("跟读")
        titleView.setOnBackClickListener { finish() }
    }

    private fun initSeekBar() {
        binding.sbAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}

            // Stops progress broadcasts from moving the bar while the user drags it.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mIsSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mIsSeeking = false

                // Turns the drag into a percentage of the bar: progress 30 of max 120 gives 25.0,
                // sent as 25. If max is 0, the division is by zero and toInt turns the NaN result
                // into 0.
                val seekPosition = (seekBar.progress.toDouble() / seekBar.max) * 100
                mServiceManager.skipTo(seekPosition.toInt())
            }
        })
    }

    /**
     * Does nothing for an empty audioUrl. An http(s) URL is played directly; any other value is
     * treated as a resource key that the server resolves to a playable URL.
     */
    private fun playSentenceAudio() {
        if (!TextUtils.isEmpty(sentence.audioUrl)) {
            if (sentence.audioUrl.startsWith("http")) {
                mAudioUrl = sentence.audioUrl
                playAudio(sentence.audioUrl)
            } else {
                LoadingDialogHelper.getInstance().show(this, "获取数据中...")
                // The lookup answer is expected as JSON with code 0 and a data.resourceUrl; any
                // other code shows a network toast.
                BusinessAPI.okHttpGetVideoUrl(sentence.audioUrl, object : OKHttpManager.FuncString {
                    override fun onError(e: Exception?) {
                        LoadingDialogHelper.getInstance().dismiss()
                    }

                    override fun onResponse(response: String?) {
                        LoadingDialogHelper.getInstance().dismiss()
                        try {
                            val jsonObject = JSONObject(response)
                            // optInt falls back to -1 when "code" is missing, so that case is
                            // treated as a failure.
                            if (jsonObject.optInt("code", -1) == 0) {
                                val `object` = jsonObject.optJSONObject("data")
                                mAudioUrl = `object`.optString("resourceUrl")
                                playAudioFile(mAudioUrl)
                            } else {
                                ToastUtils.show(this@FollowReadActivity.mContext,
                                    "请检查网络服务")
                            }

                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        }
    }

    /**
     * The connection callback drives the rest of setup; if the service disconnects, the activity
     * shows a toast and closes.
     */
    private fun initPlayer() {
        mServiceManager = MediaServiceProxy()
        mServiceManager.setListener(object : ConnectionListener {
            override fun onDisconnected(service: MediaService) {
                ToastUtils.show(
                    this@FollowReadActivity,
                    "播放工具初始化失败，请重新尝试"
                )
                finish()
            }

            // Views, the speed grid and the playlist are built only once the service exists,
            // because their handlers call it directly.
            override fun onConnected(service: MediaService) {
                initViews()
                initRecyclerView()
                addToPlayList(sentence.audioUrl)
                mServiceManager.setPlayMode(5)
                playSentenceAudio()
            }
        })
        // Binding starts here; the receiver below is registered at once, before the connection is
        // made.
        mServiceManager.bind()
        mPlayBroadcast = PlayBroadcastReceiver()
        // Listens for the general state action, a query-complete action and the progress action;
        // the receiver handles the first and the last.
        val intentFilter = IntentFilter("com.ralviLia.broadcast")
        intentFilter.addAction("com.ralviLia.querycomplete.broadcast")
        intentFilter.addAction("com.ralviLia.broadcast.progress")
        registerReceiver(mPlayBroadcast, intentFilter)
    }

    /**
     * Four speed options per row.
     */
    private fun initRecyclerView() {
        mSpeedAdapter = AudioSeepAdapter()
        binding.ryMultiple.layoutManager = GridLayoutManager(this, 4)
        binding.ryMultiple.adapter = mSpeedAdapter
        mSpeedAdapter?.setOnItemListener(object : AudioSeepAdapter.OnItemListener {
            // Applies the chosen speed to the sentence audio, identified by its file name, then
            // closes the grid; mIsAudioPlaying is cleared, so the sentence audio counts as the
            // current source.
            override fun onItemListener(pos: Int, item: Float) {
                mPlaySpeed = item
                updateSpeedView(mPlaySpeed)
                if (!TextUtils.isEmpty(mAudioUrl)) {
                    val playSpeed = mPlaySpeed
                    val fileName = mAudioUrl.substring(mAudioUrl.lastIndexOf("/") + 1)
                    mServiceManager.setSpeedWithTag(playSpeed, fileName)
                }
                toggleMultipleView()
                mIsAudioPlaying = false
            }
        })
    }

    /**
     * Runs only after the service connects. It fills in the sentence texts in a serif font from
     * assets and wires the play, record, stop and speed buttons.
     */
    private fun initViews() {
        updateSpeedView(mPlaySpeed)
        binding.tvSpeed.setOnClickListener { toggleMultipleView() }
        binding.tvEnglish.text = sentence.english
        binding.tvChinese.text = sentence.chinese

        val typeface = Typeface.createFromAsset(assets, "TimesNewRoman.ttf")
        binding.tvEnglish.typeface = typeface

        // Toggles the sentence audio at the resolved URL; mAudioUrl stays empty until
        // playSentenceAudio has set it.
        binding.audioIv.setOnClickListener { playAudio(mAudioUrl) }
        binding.imgFollow.setOnClickListener {
            //开启麦克风与电话权限才可以评测
            val hasRecordAudio = PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
            // Permission flow: the first tap without RECORD_AUDIO and READ_PHONE_STATE shows a tip
            // and requests them. A later tap still without them opens the app's system settings
            // page instead.
            if (!hasRecordAudio && openAppSettingsIfDenied()) {
                return@setOnClickListener
            }
            mPermissionRequestCount++
            if (!hasRecordAudio) {
                // A rationale from PermissionUtils also sends the user to settings.
                showPermissionTip("该功能需开启录音权限与电话权限，否则无法正常使用评测功能！")
                PermissionUtils.request(this)
                    .requestCode(100)
                    .rationale { _, dialog -> dialog.openSettings() }
                    .permissions(Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_PHONE_STATE)
                    .start()
                return@setOnClickListener
            }
            // With both permissions held, the server's daily count is checked before recording
            // begins.
            mPermissionRequestCount++
            checkReadNumber(sentence.id.toString())
        }
        // Stopping the recording leads to onRecordStop and then to the evaluation result or error
        // callback.
        binding.imgStopRecord.setOnClickListener {
            EvaluationManagerKt.stopRecording(mEvaluationCallback)
        }
        //更换倍速
        binding.tvChangeSpeed.setOnClickListener {
            // The chosen speed comes back in onActivityResult under REQUEST_CODE_SPEED.
            ChangeSpeedActivity.start(
                this@FollowReadActivity,
                mPlaySpeed,
                REQUEST_CODE_SPEED
            )
        }
    }

    /**
     * 关闭音频文件播放动画效果
     * */
    private fun stopMyAudioAnimation() {
        // Leaves the current frame showing, because it only stops the animation.
        val myLottieAnim = binding.myaudioIv.background
        if (myLottieAnim is AnimationDrawable) {
            myLottieAnim.stop()
        }
    }

    /**
     * Marks the sentence audio as the current source and asks the service for it by file name, so
     * the URL must be in the playlist given earlier.
     */
    fun playAudioFile(audioUrl: String) {
        mIsAudioPlaying = false
        binding.tvSpeed.visibility = View.VISIBLE
        if (TextUtils.isEmpty(audioUrl)) { //播放音频文件不存在
            ToastUtils.show(this, "素材音频文件不存在")
            return
        }
        // "dir/x.mp3" is requested as "x.mp3".
        mServiceManager.playByName(audioUrl.substring(audioUrl.lastIndexOf("/") + 1))
    }

    /**
     * 更改播放图标状态
     * @param play 判断是播放还是暂停
     * */
    private fun updateAudioIcon(play: Boolean) {
        // true shows the play icon, meaning idle or paused, and false shows the suspend icon,
        // meaning playing.
        if (play) {
            binding.audioIv.setImageResource(R.drawable.ic_play)
        } else {
            binding.audioIv.setImageResource(R.drawable.ic_suspend)
        }
    }

    /**
     * Toggles the sentence audio through the service state: state 2 (playing) pauses, state 3
     * resumes with start(), and any other state plays the file from the beginning. mIsPaused is
     * cleared, so progress broadcasts move the seek bar again.
     */
    private fun playAudio(audioUrl: String) {
        updateMyAudioIconForState()   //更改声音图标状态

        //播放前，重置某些状态
        resumePlayback()
        // This guard covers only the toggle; resumePlayback just before it touches the service
        // without one.
        if (::mServiceManager.isInitialized) {
            mIsPaused = false
            if (mServiceManager.playState == 2) {
                mServiceManager.pausePlayback()
                updateAudioIcon(true)
            } else if (mServiceManager.playState == 3) {
                mServiceManager.start()
                updateAudioIcon(false)
            } else {
                updateAudioIcon(false)
                playAudioFile(audioUrl)
            }
        }
    }

    /**
     * Mirrors playAudio for the learner's recording: state 2 pauses and stops the animation, state
     * 3 resumes, and any other state starts the file by name. The speed text stays hidden while
     * the recording is the current source.
     */
    fun playRecord(audioUrl: String) {
        mIsAudioPlaying = true
        binding.tvSpeed.visibility = View.GONE
        if (TextUtils.isEmpty(audioUrl)) { //我的录音文件不存在
            ToastUtils.show(this, "素材音频文件不存在")
            return
        }
        //播放状态
        if (mServiceManager.playState == 2) {
            // This pause also applies if the sentence audio is the one playing, which is why the
            // replay listener stops the sentence audio first.
            mServiceManager.pausePlayback()
            stopMyAudioAnimation()
        } else if (mServiceManager.playState == 3) {
            mServiceManager.start()
            showMyAudioPlaying()
        } else {
            showMyAudioPlaying()
            mServiceManager.playByName(audioUrl.substring(audioUrl.lastIndexOf("/") + 1))
        }
    }

    /**
     * 更改我的录音
     * @param isPlaying 判断是播放还是暂停
     * */
    private fun updateMyAudioState(isPlaying: Boolean) {
        // The recording button's background is read before either branch, so its animation is
        // whatever was last set there.
        val myLottieAnim = binding.myaudioIv.background
        // For the recording, the bottom button always shows play and only the animation changes.
        // For the sentence audio, the bottom icon follows isPlaying and the recording icon is
        // reset.
        if (mIsAudioPlaying) {   //我的录音音频文件
            if (isPlaying) {     //播放状态：1）点击评测播放  2）点击播放按钮播放
                updateAudioIcon(true)        //更改底部音频图标状态
                if (myLottieAnim is AnimationDrawable) {
                    myLottieAnim.start()
                }
            } else {
                updateAudioIcon(true)
                if (myLottieAnim is AnimationDrawable) {
                    myLottieAnim.stop()
                }
            }
        } else {   //底部播放的是非跟读文件的音频文件时，停止播放我的录音file音频文件
            updateMyAudioIconForState()    //更改我的录音图标状态
            if (isPlaying) {
                updateAudioIcon(false)
            } else {
                updateAudioIcon(true)
            }
        }
    }

    /**
     * Stops only if the service reports state 2, but always clears the seek bar, rewinds to 0 and
     * resets both icons.
     */
    private fun stopPlayback() {
        if (mServiceManager.playState == 2) {
            mServiceManager.stopPlayback()
        }
        updateSeekBar(0, 0)
        mServiceManager.skipTo(0)
        updateAudioIcon(true)
        updateMyAudioState(false)
    }

    /**
     * An inner class, so it can reach the activity's views and flags; it is registered in
     * initPlayer and unregistered in onDestroy.
     */
    inner class PlayBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Moves the seek bar only when a duration is present and the sentence audio is the
            // current source; missing positions arrive as -1.
            if (intent.action == "com.ralviLia.broadcast.progress") {
                if (intent.hasExtra("duration")) {
                    if (!mIsPaused) {
                        val totalDuration = intent.getIntExtra("duration", -1)
                        val currentDuration = intent.getIntExtra("currentPosition", -1)
                        updateSeekBar(totalDuration, currentDuration)
                    }
                }
            }

            // State broadcasts can carry progress as well, handled the same way before the state
            // switch.
            if (intent.action == "com.ralviLia.broadcast") {
                val playState = intent.getIntExtra("PLAY_STATE_NAME", -1)
                if (intent.hasExtra("duration")) {
                    if (!mIsPaused) {
                        val totalDuration = intent.getIntExtra("duration", -1)
                        val currentDuration = intent.getIntExtra("currentPosition", -1)
                        updateSeekBar(totalDuration, currentDuration)
                    }
                }
                Log.d(mTag, " playState $playState")
                // Other state values, including 3, change nothing here.
                when (playState) {
                    2 -> { //播放中
                        // While the recording plays, the sentence play icon is left as it is.
                        if (mIsAudioPlaying) {  //我的录音播放
                            return
                        }
                        updateAudioIcon(false)
                    }
                    // State 6 clears the bar and returns both buttons to their idle icons.
                    6 -> {
                        resetProgress()
                    }
                    // Falls back to "播放失败" when the service sends no error text.
                    0 -> { //播放出错
                        val error = intent.getStringExtra("PLAY_ERROR_MSG")
                        ToastUtils.show(this@FollowReadActivity,
                            if (TextUtils.isEmpty(error)) "播放失败" else error)
                        resetProgress()
                    }
                }
            }
        }
    }

    /**
     * Log tag for the receiver's state messages.
     */
    private val mTag = FollowReadActivity::class.java.simpleName
    /**
     * Returns true after it opens the system settings page for this app, using request code 100;
     * onActivityResult does not handle that code.
     */
    private fun openAppSettingsIfDenied(): Boolean {
        if (mPermissionRequestCount > 0) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            startActivityForResult(intent, 100)
            return true
        }
        return false
    }

    /**
     * 更改我的录音图标状态
     * */
    private fun updateMyAudioIconForState() {
        // Same icon choice as updateMyAudioIcon, without resetting the bottom button or the speed
        // text.
        if (mHasRecorded) {
            binding.myaudioIv.background = ContextCompat.getDrawable(this, R.drawable.ic_myaudio_play002)
        } else {
            binding.myaudioIv.background = ContextCompat.getDrawable(this, R.drawable.ic_myaudio_unplay)
        }
    }

}

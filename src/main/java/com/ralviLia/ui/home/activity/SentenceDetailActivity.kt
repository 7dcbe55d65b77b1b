/*
 * Shows one daily reading item (English and Chinese text, a poster image or a video, and an audio
 * clip) and lets the user play the audio at a chosen speed, switch to another day, toggle the
 * favourite and share. onCreate sets fullscreen and today's date labels, then loadSentence fetches
 * the item by the "id" extra. Both that response and updateDate's per-day response store the item
 * in dailySentence, then call bindViews to lay out views and attach listeners, and loadMedia2 to
 * resolve and start media. Media paths not starting with "http" are first turned into a
 * resourceUrl by okHttpGetVideoUrl. Audio goes into the single shared MediaPlayer, video into
 * nvpSentence, and the resolved video URL is kept in shareVideoUrl for sharing. Speed changes come
 * back from ChangeSpeedActivity through onActivityResult, and poster shares render the hidden
 * clShare layout to a bitmap with captureView.
 */
package com.ralviLia.ui.home.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.ralviLia.R
import com.ralviLia.base.BaseActivity
import com.ralviLia.base.BaseTimerActivity
import com.ralviLia.databinding.ActivitySentenceDetailBinding
import com.ralviLia.model.DailySentenceChildItem
import com.ralviLia.model.DailySentenceItem
import com.ralviLia.widget.MyVideoPlayerController
import com.ralviLia.widget.popupView.PosterPopupView
import com.lxj.xpopup.core.BasePopupView
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.nicevideoplayer.NiceVideoPlayer
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb

import app.util.DensityUtils
import app.util.DialogHelper
import app.util.DateUtils
import app.util.ImageLoader
import app.ext.toWholeUrl
import app.util.ImageSaver
import app.util.LoadingDialogHelper
import app.util.PopupConfig
import app.util.ToastUtils
import player.MediaSessionManager
import permission.PermissionCallback
import permission.PermissionUtils
import listener.SingleClickListener

import java.util.Date

import org.json.JSONException
import org.json.JSONObject

import date.CalendarDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import picker.DatePicker

/**
 * Listeners that read dailySentence are attached only inside bindViews, which runs after
 * dailySentence has been assigned, so a tap can never reach the lateinit before it is set.
 */
class SentenceDetailActivity : BaseActivity<ActivitySentenceDetailBinding>(){
    /**
     * Read once on first use from the "id" extra, with 0 when the extra is missing; only
     * loadSentence uses it.
     */
    private val sentenceId by lazy {
        intent.getIntExtra("id",0)
    }
    /**
     * Starts at normal speed and is replaced by the value returned from ChangeSpeedActivity; it is
     * pushed to the player only while the player is playing.
     */
    private var playbackSpeed = 1.0f
    /**
     * One MediaPlayer serves every sentence: startAudioPlayback resets and reloads it for each new
     * audio URL, and onDestroy releases it.
     */
    private val player by lazy {
        MediaPlayer()
    }
    /**
     * Holds the picker state for the current day; onCreate derives selectedDate from it and
     * showDatePicker replaces it with the user's pick.
     */
    private var daySelector = DatePicker(CalendarDate.now(), true)
    private var dayPicker = DatePicker(CalendarDate.now(), true)
    /**
     * The day whose item is shown; it feeds the date labels, the share layout and the poster
     * popup, and updateDate changes it.
     */
    private var selectedDate = Date()
    /**
     * Stays empty until loadMedia2 has a playable video URL; the non-poster share branches pass it
     * to UMVideo as it stands.
     */
    private var shareVideoUrl: String = ""


    /**
     * 动态权限回调处理
     */
    private val permissionCallback = object : PermissionCallback {

        // Success hides the poster popup's permission tip and the loading dialog; only request
        // code 100 also shows the success toast.
        override fun onGranted(requestCode: Int, grantPermissions: List<String>) {
            posterPopup?.hidePermissionTip()
            LoadingDialogHelper.getInstance().dismiss()

            if (requestCode == 100) {
                ToastUtils.show(this@SentenceDetailActivity, "权限开启成功")
            }
        }

        // Any denial clears the tip and the loading dialog; the settings dialog appears only when
        // a permission is marked as always denied.
        override fun onDenied(requestCode: Int, deniedPermissions: List<String>) {
            LoadingDialogHelper.getInstance().dismiss()
            posterPopup?.hidePermissionTip()
            // 权限被永久拒绝
            if (PermissionUtils.hasAlwaysDeniedPermission(this@SentenceDetailActivity, deniedPermissions)) {
                // The settings dialog uses request code 100, the same code onGranted checks before
                // it shows its success toast.
                PermissionUtils.settingDialog(this@SentenceDetailActivity, 100)
                    .setTitle("温馨提醒")
                    .setMessage("需要存储图片到手机相册，开启设备存储权限，才能保存图片到相册！")
                    .setPositiveButton("好，去设置")
                    .setNegativeButton("取消") { _, _ -> }
                    .show()
            }
        }
    }
    /**
     * Assigned only in the network callbacks of loadSentence and updateDate; reading it before the
     * first successful response throws UninitializedPropertyAccessException.
     */
    private lateinit var dailySentence:DailySentenceChildItem
    private var extraText: String? = null
    /**
     * openPermissionSettings goes to the system settings only when this is above zero.
     */
    private var deniedCount = 0
    /**
     * Set when the share dialog opens the poster popup; until then it is null, so every use goes
     * through a safe call.
     */
    private var posterPopup: PosterPopupView? = null
    private var unusedFlag = false


    /**
     * On a network error the screen stays open with a toast; a response without data closes the
     * activity, because nothing can be shown.
     */
    private fun loadSentence() {
        BusinessAPI.okHttpGetSentenceById(object :OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
                ToastUtils.show(mContext,"数据错误")
            }

            override fun onResponse(response: String?) {
                val item=Gson().fromJson(response, DailySentenceItem::class.java)
                if (item.data==null){
                    ToastUtils.show(this@SentenceDetailActivity,"每日悦读获取失败")
                    finish()
                    return
                }
                // dailySentence must be set first, because both bindViews and loadMedia2 read it.
                dailySentence=item.data
                bindViews()
                loadMedia2()
            }

        },sentenceId)
    }

    /**
     * Runs again after every day change, so each setOnClickListener replaces the earlier listener
     * instead of adding one, and every visibility is set explicitly for the item's type.
     */
    private fun bindViews() {
        val binding=binding
        binding.tvChinese.text=dailySentence.chinese
        binding.tvEnglish.text=dailySentence.english
        // The English line always uses the TimesNewRoman.ttf font from assets, loaded again on
        // each call.
        val typeface = Typeface.createFromAsset(assets, "TimesNewRoman.ttf")
        binding.tvEnglish.setTypeface(typeface)
        binding.imgBack.setOnClickListener { finish() }
        // Expanding removes the line limit and shows the Chinese text and the collapse button in
        // place of the expand button.
        binding.tvExpandAll.setOnClickListener {
            binding.tvEnglish.maxLines = Integer.MAX_VALUE
            binding.tvExpandAll.visibility = View.GONE
            binding.tvChinese.visibility = View.VISIBLE
            binding.tvCutOut.visibility = View.VISIBLE
        }
        // Collapsing goes back to two lines with an end ellipsis; the Chinese text becomes
        // INVISIBLE, not GONE, so it keeps its space in the layout.
        binding.tvCutOut.setOnClickListener {
            binding.tvEnglish.maxLines = 2
            binding.tvEnglish.ellipsize = TextUtils.TruncateAt.END
            binding.tvExpandAll.visibility = View.VISIBLE
            binding.tvChinese.visibility = View.INVISIBLE
            binding.tvCutOut.visibility = View.GONE
        }
        binding.imgShare.setOnClickListener { share() }
        binding.imgFollow.setOnClickListener {
            FollowReadActivity.launch(mContext,dailySentence)
        }
        // Pausing and seeking to 0 act as a stop, so the next tap always replays from the start;
        // the speed is set only after start has made the player report playing.
        binding.groupPlayAudio.setOnClickListener {
            if (player.isPlaying){
                player.pause()
                player.seekTo(0)
                binding.imgAudio.setImageResource(R.mipmap.ic_circle_play_audio_normal)
            }else{
                player.seekTo(0)
                player.start()
                if (player.isPlaying) player.playbackParams = player.playbackParams.setSpeed(playbackSpeed)
                binding.imgAudio.setImageResource(R.mipmap.ic_circle_play_audio_pressed)
            }
        }
        // The current speed goes to ChangeSpeedActivity with SPEED_REQUEST_CODE, and the chosen
        // speed comes back in onActivityResult.
        binding.groupChangeSpeed.setOnClickListener { ChangeSpeedActivity.start(this, playbackSpeed, SPEED_REQUEST_CODE) }
        // a Group has no area of its own to tap: its views hand their taps on to it
        for (group in listOf(binding.groupPlayAudio, binding.groupChangeSpeed)) {
            // Each referenced view forwards its tap to group.performClick, which runs the group's
            // own listener set above.
            group.referencedIds.forEach { id -> findViewById<View>(id).setOnClickListener { group.performClick() } }
        }
        // The date text uses SingleClickListener, while the arrow next to it opens the same picker
        // with a plain listener.
        binding.tvDate.setOnClickListener(object :SingleClickListener(){
            override fun onSingleClick(v: View?) {
               showDatePicker()
            }
        })
        binding.imgDateArrow.setOnClickListener { showDatePicker() }

        // A "POSTER" item shows the background image and the right-hand day and month labels and
        // hides the video player; every other type shows the video player instead.
        if (dailySentence.type == "POSTER"){
            if (!TextUtils.isEmpty(dailySentence.image)){
                ImageLoader.loadImage(mContext, dailySentence.image, binding.imgBackground)
            }
            binding.imgBackground.visibility= View.VISIBLE
            binding.tvRightDate.visibility= View.VISIBLE
            binding.tvRightDay.visibility= View.VISIBLE
            binding.nvpSentence.visibility= View.GONE
        }else{
            binding.imgBackground.visibility= View.GONE
            binding.tvRightDate.visibility= View.GONE
            binding.tvRightDay.visibility= View.GONE
            binding.nvpSentence.visibility= View.VISIBLE
            val layoutParams:ViewGroup.LayoutParams=binding.nvpSentence.layoutParams
            layoutParams.width= DensityUtils.getScreenWidth(mContext)
            // Height keeps a 16:9 ratio with integer math, for example a screen width of 1080
            // gives 1080*9/16 = 607.
            layoutParams.height=DensityUtils.getScreenWidth(mContext)*9/16
            binding.nvpSentence.layoutParams=layoutParams
            binding.nvpSentence.setPlayerType(NiceVideoPlayer.TYPE_IJK)
            val controller = MyVideoPlayerController(mContext)
            controller.setTitle("")
            controller.setImageUrl(dailySentence.image)
            // A new controller with the item's cover image is attached on every bind, and playback
            // is set not to continue from a last position.
            binding.nvpSentence.continueFromLastPosition(false)
            binding.nvpSentence.setController(controller)
        }
        // The icon follows isFavor when the view is bound, and the click handler below keeps icon
        // and flag in step.
        if (dailySentence.isFavor){
            binding.imgCollect.setImageResource(R.mipmap.ic_circle_collect_pressed)
        }else{
            binding.imgCollect.setImageResource(R.mipmap.ic_circle_collect_normal)
        }
        binding.imgCollect.setOnClickListener {
            // The button stays disabled while a request is in flight so repeated taps send no
            // duplicate requests; both callbacks enable it again, and only a response changes
            // isFavor and the icon.
            binding.imgCollect.isEnabled=false
            if (dailySentence.isFavor){
                BusinessAPI.okHttpCancelFavor(object :OKHttpManager.FuncString {
                    override fun onError(e: Exception?) {
                        binding.imgCollect.isEnabled=true
                    }

                    override fun onResponse(response: String?) {
                        binding.imgCollect.isEnabled=true
                        dailySentence.isFavor = false
                        binding.imgCollect.setImageResource(R.mipmap.ic_circle_collect_normal)
                    }
                },dailySentence.id)
            }else{
                BusinessAPI.okHttpAddFavor(object :OKHttpManager.FuncString {
                    override fun onError(e: Exception?) {
                        binding.imgCollect.isEnabled=true
                    }

                    override fun onResponse(response: String?) {
                        binding.imgCollect.isEnabled=true
                        dailySentence.isFavor = true
                        binding.imgCollect.setImageResource(R.mipmap.ic_circle_collect_pressed)
                    }
                },dailySentence.id)
            }
        }
    }

    /**
     * Opens this app's system detail settings with request code 100 and returns true, or returns
     * false without doing anything while deniedCount is 0.
     */
    private fun openPermissionSettings(): Boolean {
        if (deniedCount > 0) {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.fromParts("package", packageName, null)
            startActivityForResult(intent, 100)
            return true
        }
        return false
    }

    /**
     * 保存图片到相册
     * @param bitmap 要保存的图片
     * @param pictureCallback 保存成功回调
     */
    private fun savePoster(bitmap: Bitmap?, pictureCallback: ((Uri) -> Unit)? = null) {
        // A null bitmap makes the elvis expression in the argument list return from savePoster
        // before anything is saved; the folder name is the app's package name.
        val packageName = mContext.packageName
        ImageSaver.saveBitmapWithPermission(
            bitmap = bitmap ?: return,
            context = this,
            folderName = packageName,
            onSaved = pictureCallback,
            onGranted = {
                LoadingDialogHelper.getInstance().show(this, "保存中")
            },
            onRequest = {
                runOnUiThread {
                    // The tip may be requested off the main thread, so it is posted to the UI
                    // thread before it touches the popup.
                    posterPopup?.showPermissionTip("保存图片需要开启写入文件权限")
                }
            }
        )
    }

    /**
     * 截图操作
     * @param view 需要截图的view
     */
    private fun captureView(view: View): Bitmap? {
        // 获取view的宽高
        var width = view.width
        // Width and height come from the last layout pass and are 0 for a view that has not been
        // laid out yet.
        var height = view.height

        // 如果宽高为0，说明view还未渲染完成，需要先测量
        if (width <= 0 || height <= 0) {
            // 强制测量
            val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            // UNSPECIFIED lets the view report the size it wants with no limit from a parent, so
            // an unlaid view still gets a usable size.
            view.measure(measureSpec, measureSpec)
            width = view.measuredWidth
            height = view.measuredHeight
        }

        // A view that still measures 0 in either direction gives no bitmap, since createBitmap
        // cannot take a zero size.
        if (width <= 0 || height <= 0) return null

        // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 view needs 1080*1920*4 = 8,294,400
        // bytes.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // view已经有位置时按原位置layout
        if (view.right > 0 && view.bottom > 0) {
            view.layout(view.left, view.top, view.right, view.bottom)
            view.draw(canvas)
        } else {
            // 手动layout
            view.layout(0, 0, width, height)
            view.draw(canvas)
        }

        return bitmap
    }

    /**
     * The picker opens on selectedDate, and picking a day reloads the whole screen through
     * updateDate.
     */
    private fun showDatePicker() {
        val config = PopupConfig().apply {
            context = mContext
            shown = true
            anchorData = DatePicker(CalendarDate.fromDate(selectedDate), false)
            // The lambda parameter selectedDate hides the field of the same name, so the field is
            // reached through this@SentenceDetailActivity.
            onDataSelected = { _, selectedDate, popupView  ->
                popupView.dismiss()
                Log.d("Beni", "invoke: "+selectedDate.selectDay)
                daySelector=selectedDate
                this@SentenceDetailActivity.selectedDate=daySelector.selectDay.toDate()
                updateDate(this@SentenceDetailActivity.selectedDate)
            }
            // Confirming only closes the popup; a day change happens only through onDataSelected.
            onConfirm = { _, basePopupView ->
                basePopupView.dismiss()
            }
        }
        DialogHelper.showCalendar(config)
    }

    /**
     * The labels change at once, but the content changes only if the request for that day returns
     * data; the day goes to the server zero-padded as year-month-day.
     */
    private fun updateDate(selectedDate:Date) {
        this@SentenceDetailActivity.selectedDate=selectedDate
        val binding = binding
        binding.tvDate.text = DateUtils.format(this@SentenceDetailActivity.selectedDate, "yyyy年MM月dd日")
        binding.tvRightDay.text = DateUtils.format(this@SentenceDetailActivity.selectedDate, "dd")
        binding.tvRightDate.text = DateUtils.getMonthName(this@SentenceDetailActivity.selectedDate) + "." + DateUtils.format(this@SentenceDetailActivity.selectedDate, "yyyy")
        // A failed request is ignored, so the new date labels stay next to the old content.
        BusinessAPI.okHttpGetSentenceByDay(object :OKHttpManager.FuncString {
            override fun onError(e: Exception?) {
            }
            override fun onResponse(response: String?) {
                // The video player is released before the response is checked, so a day without an
                // item keeps the old dailySentence but loses its video.
                binding.nvpSentence.release()
                val item=Gson().fromJson(response, DailySentenceItem::class.java)
                if (item.data==null){
                    ToastUtils.show(this@SentenceDetailActivity,"当天没有每日悦读")
                    return
                }
                dailySentence=item.data
                bindViews()
                loadMedia2()
            }
        },DateUtils.format(selectedDate,"yyyy-MM-dd"))
    }


    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are used only when the called screen returned RESULT_OK with data.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == SPEED_REQUEST_CODE) {
                playbackSpeed = data.getFloatExtra("speed",1.0f)
                if (player.isPlaying) player.playbackParams = player.playbackParams.setSpeed(playbackSpeed)
                // The label prefix depends on the speed, for example 0.75 gives "慢0.75x", 1.0
                // gives "正常1.0x" and 1.5 gives "快1.5x".
                if (playbackSpeed < 1.0f) {
                    binding.tvChangeSpeed.text = "慢" + playbackSpeed + "x"
                } else if (playbackSpeed == 1.0f) {
                    binding.tvChangeSpeed.text = "正常$playbackSpeed" + "x"
                } else {
                    binding.tvChangeSpeed.text = "快" + playbackSpeed + "x"
                }
            }
        }

    }

    /**
     * MediaSessionManager gets the back press first and the activity closes only when that returns
     * false.
     */
    override fun onBackPressed() {
        //播放器已处理返回时不关闭页面
        if (MediaSessionManager.getInstance().handleBackPressed()) return
        super.onBackPressed()
    }

    /**
     * Fullscreen is set again after each configuration change this activity handles itself.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //保持全屏的flag
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // daySelector starts on the current day, so selectedDate and all three date labels show
        // today at first.
        selectedDate = daySelector.selectDay.toDate()
        val binding = binding
        binding.tvDate.text = DateUtils.getCurrentDate("yyyy年MM月dd日")
        binding.tvRightDay.text = DateUtils.format(selectedDate, "dd")
        binding.tvRightDate.text = DateUtils.getMonthName(selectedDate) + "." + DateUtils.format(selectedDate, "yyyy")
        // The fetch starts only after the labels are filled, and its response binds the content.
        loadSentence()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The audio player, the video player and the media session are all released when the
        // screen is destroyed.
        player.release()
        binding.nvpSentence.release()
        MediaSessionManager.getInstance().release()
    }

    /**
     * Results are passed to PermissionUtils, which calls permissionCallback.onGranted or onDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 请求权限回调
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCallback)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the pause in onStop so the video resumes when the screen comes back.
        binding.nvpSentence.restart()
    }

    override fun onStop() {
        super.onStop()
        // Audio is stopped and rewound the same way as with the play button, so it starts from the
        // beginning next time.
        if (player.isPlaying) {
            player.pause()
            player.seekTo(0)
        }
        binding.nvpSentence.pause()
    }

    /**
     * 分享每日悦读
     */
    private fun share() {
        // Audio is paused but not rewound while the share dialog is open.
        if (player.isPlaying) {
            player.pause()
        }
        val image = UMImage(this, R.mipmap.logo)
        val web = UMWeb("http://wap.app.example/")
        web.setTitle("每日悦读")
        web.setThumb(image)
        web.setDescription(dailySentence.english)
        // Every share result, error and cancel callback is empty, so nothing happens on the screen
        // after a share.
        val callback=object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA?) {
            }

            override fun onResult(platform: SHARE_MEDIA?) {
            }

            override fun onError(platform: SHARE_MEDIA?, throwable: Throwable?) {
            }

            override fun onCancel(platform: SHARE_MEDIA?) {
            }
        }

        DialogHelper.showShare(
            PopupConfig().apply {
                shown = true
                context = mContext
                sentenceItem = dailySentence
                // The tapped view's id picks the action: one of two share targets, the poster
                // popup or cancel.
                onItemClick = { view, dialog ->
                    when (view.id) {
                        R.id.clWechat -> {
                            val share = ShareAction(this@SentenceDetailActivity)
                            share.setPlatform(SHARE_MEDIA.WEIXIN)
                            // Poster items are shared as an image of the hidden clShare layout,
                            // filled with the current text, date labels and background.
                            if (dailySentence.type == "POSTER"){
                                val binding=binding
                                binding.tvShareChinese.text=dailySentence.chinese
                                binding.tvShareEnglish.text=dailySentence.english
                                binding.tvShareRightDay.text=DateUtils.format(selectedDate,"dd")
                                binding.tvShareRightDate.text=DateUtils.getMonthName(selectedDate)+"."+DateUtils.format(selectedDate,"yyyy")
                                ImageLoader.loadImage(mContext, dailySentence.image, binding.imgShareBackground)
                                binding.clShare.visibility=View.VISIBLE
                                // The Glide future is blocked on in the IO dispatcher; runCatching
                                // lets a failed load still go on to capture with whatever
                                // background ImageLoader has set, and capture and hide then happen
                                // on the main thread.
                                lifecycleScope.launch {
                                    // 背景图加载完成后再截图
                                    val background = Glide.with(mContext).load(dailySentence.image?.toWholeUrl()).submit()
                                    withContext(Dispatchers.IO) { runCatching { background.get() } }
                                        .onSuccess { binding.imgShareBackground.setImageDrawable(it) }
                                    // The layout was made VISIBLE before this coroutine so it
                                    // could be laid out and measured, and it is hidden again right
                                    // after capture.
                                    val bitmap = captureView(binding.clShare)
                                    binding.clShare.visibility = View.GONE
                                    share.withMedia(UMImage(this@SentenceDetailActivity, bitmap))
                                    share.setCallback(callback)
                                    share.share()
                                }
                            }else{
                                // Video items are shared by URL, which is empty while loadMedia2
                                // has not resolved one.
                                val video = UMVideo(shareVideoUrl)
                                video.setTitle("每日悦读")
                                video.setThumb(image)
                                video.setDescription(dailySentence.english)
                                share.withMedia(video)
                                share.setCallback(callback)
                                share.share()
                            }
                        }

                        // Same flow as the branch above, only with the WEIXIN_CIRCLE platform.
                        R.id.clWechatCircle -> {
                            val share = ShareAction(this@SentenceDetailActivity)
                            share.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            if (dailySentence.type == "POSTER"){
                                val binding=binding
                                binding.tvShareChinese.text=dailySentence.chinese
                                binding.tvShareEnglish.text=dailySentence.english
                                binding.tvShareRightDay.text=DateUtils.format(selectedDate,"dd")
                                binding.tvShareRightDate.text=DateUtils.getMonthName(selectedDate)+"."+DateUtils.format(selectedDate,"yyyy")
                                ImageLoader.loadImage(mContext, dailySentence.image, binding.imgShareBackground)
                                binding.clShare.visibility=View.VISIBLE
                                lifecycleScope.launch {
                                    // 背景图加载完成后再截图
                                    val background = Glide.with(mContext).load(dailySentence.image?.toWholeUrl()).submit()
                                    withContext(Dispatchers.IO) { runCatching { background.get() } }
                                        .onSuccess { binding.imgShareBackground.setImageDrawable(it) }
                                    val bitmap = captureView(binding.clShare)
                                    binding.clShare.visibility = View.GONE
                                    share.withMedia(UMImage(this@SentenceDetailActivity, bitmap))
                                    share.setCallback(callback)
                                    share.share()
                                }
                            }else{
                                val video = UMVideo(shareVideoUrl)
                                video.setTitle("每日悦读")
                                video.setThumb(image)
                                video.setDescription(dailySentence.english)
                                share.withMedia(video)
                                share.setCallback(callback)
                                share.share()
                            }
                        }

                        // The share dialog closes first; the popup reference is kept so the
                        // permission callbacks can show and hide its tip, and the poster is
                        // captured and saved once its image has loaded.
                        R.id.clPoster -> {
                            dialog.dismiss()
                            posterPopup = DialogHelper.showPoster(
                                PopupConfig().apply {
                                    shown = true
                                    context = mContext
                                    date= selectedDate
                                    sentenceItem = dailySentence
                                    onImageLoad = { posterView ->
                                        savePoster(captureView(posterView))
                                    }
                                }
                            )
                        }

                        // Cancel only closes the share dialog.
                        R.id.slCancel -> {
                            dialog.dismiss()
                        }
                    }
                }
            }
        )
    }

    /**
     * Video and audio are handled one after the other and independently, so either may be missing.
     */
    private fun loadMedia2(){
        if (!TextUtils.isEmpty(dailySentence.videoUrl)){
            // A value without the "http" prefix (which "https" also has) is treated as a resource
            // id and resolved by the server; a null value also counts as not starting with "http".
            if (dailySentence.videoUrl?.startsWith("http") != true){
                BusinessAPI.okHttpGetVideoUrl(dailySentence.videoUrl,object :OKHttpManager.FuncString {
                    override fun onError(e: Exception?) {
                    }

                    override fun onResponse(response: String?) {
                        try {
                            val jsonObject=JSONObject(response)
                            var code=jsonObject.optInt("code",-1)
                            if (code==0){
                                // Only a body with code 0 is used, and the playable URL is read
                                // from data.resourceUrl, with an empty string if that key is
                                // missing.
                                var videoUrl=jsonObject.optJSONObject("data").optString("resourceUrl")
                                shareVideoUrl=videoUrl
                                binding.nvpSentence.setUp(videoUrl,null)
                                binding.nvpSentence.start()
                            }else{
                                ToastUtils.show(mContext,"请检查网络服务")
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
            }else{
                shareVideoUrl=dailySentence.videoUrl ?: ""
                binding.nvpSentence.setUp(dailySentence.videoUrl, null)
                binding.nvpSentence.start()
            }
        }
        if (!TextUtils.isEmpty(dailySentence.audioUrl)){
            if (!dailySentence.audioUrl.startsWith("http")){
                // The loading dialog is shown only for the audio lookup and is closed in both the
                // error and the response callbacks.
                LoadingDialogHelper.getInstance().show(this, "获取数据中...")
                BusinessAPI.okHttpGetVideoUrl(dailySentence.audioUrl,object :OKHttpManager.FuncString {
                    override fun onError(e: Exception?) {
                        LoadingDialogHelper.getInstance().dismiss()
                    }

                    override fun onResponse(response: String?) {
                        LoadingDialogHelper.getInstance().dismiss()
                        try {
                            val jsonObject=JSONObject(response)
                            var code=jsonObject.optInt("code",-1)
                            // The audio lookup uses the same endpoint and reply shape as the video
                            // one: code 0, then data.resourceUrl.
                            if (code==0){
                                var data=jsonObject.optJSONObject("data")
                                var audioUrl=data.optString("resourceUrl")
                                startAudioPlayback(audioUrl)
                            }else{
                                ToastUtils.show(mContext,"请检查网络服务")
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                })
            }else{
                startAudioPlayback(dailySentence.audioUrl)
            }
        }
    }

    /**
     * reset returns the player to the idle state, the only state in which setDataSource is
     * allowed, so the same player can take a new URL for each sentence.
     */
    private fun startAudioPlayback(audioUrl: String) {
        // 配置播放源
        player.reset()
        player.setDataSource(audioUrl)

        // 根据播放状态切换图标
        player.setOnCompletionListener {
            run {
                if (player.isPlaying) {
                    binding.imgAudio.setImageResource(R.mipmap.ic_circle_play_audio_pressed)
                } else {
                    binding.imgAudio.setImageResource(R.mipmap.ic_circle_play_audio_normal)
                }
            }
        }
        // The player is prepared in the background but not started; the first tap on the play
        // group starts it.
        player.prepareAsync()
    }

    companion object {
        /**
         * Differs from the code 100 used for the settings screen, so onActivityResult can tell the
         * speed result apart.
         */
        const val SPEED_REQUEST_CODE = 101

        @JvmStatic
        fun start(context: Context, id: Int, addStudyModeType: Int, addStudyModeTypeDetails: Int) {
            val intent = Intent(context, SentenceDetailActivity::class.java)
                .putExtra("id", id)
                .putExtra("addStudyModeType", addStudyModeType)
                .putExtra("addStudyModeTypeDetails", addStudyModeTypeDetails)
                .putExtra(BaseTimerActivity.TYPE_ID_KEY, id)
            context.startActivity(intent)
        }
    }
}

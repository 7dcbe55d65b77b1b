/*
 * A process-wide singleton that records speech and streams it, chunk by chunk, to one
 * TAIOralEvaluation instance, then hands the scored result to an EvaluationCallback.
 * startRecording builds a single session parameter, resets the sequence counter and starts
 * AudioRecorder. Each recorded buffer is sent with bEnd false, and the lambda passed to the
 * recorder's start sends an empty chunk marked as the end. Recording is stopped by the caller, by
 * the duration timer or by silence detection, and the last two post to the main-thread handler.
 * The evaluating flag refuses a new session until the SDK listener answers or release clears it.
 */
package com.ralviLia.speech

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.player.OssConfigProvider
import com.google.gson.Gson
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.ralviLia.MainApplication
import com.ralviLia.model.EvaluationConfig
import com.tencent.taisdk.TAIError
import com.tencent.taisdk.TAIOralEvaluation
import com.tencent.taisdk.TAIOralEvaluationData
import com.tencent.taisdk.TAIOralEvaluationListener
import com.tencent.taisdk.TAIOralEvaluationParam
import com.tencent.taisdk.TAIOralEvaluationRet
import org.json.JSONObject
import java.io.File
import java.util.UUID

/**
 * 口语评测：录音（AudioRecorder）边录边交给腾讯 TAI 口语评测，停止后回调评测结果；
 * 录音文件保存在 buildAudioPath(文件名)，评分标准（分数段颜色）由 loadConfig() 取得。
 * 随页面生命周期释放（lifecycle.addObserver(EvaluationManagerKt)）。
 */
object EvaluationManagerKt : LifecycleEventObserver {

    /**
     * onRecordStart and onRecordStop bracket the recording, and the SDK later answers with
     * onEvaluationResult or onEvaluationError. onRecordError reports a session that could not
     * start.
     */
    interface EvaluationCallback {
        fun onRecordStart()
        fun onRecordStop()
        fun onEvaluationResult(result: TAIOralEvaluationRet?, data: TAIOralEvaluationData?)
        fun onEvaluationError(error: TAIError)
        fun onRecordError(error: TAIError)
    }

    /** 静音检测：说话后静音超过这么久自动停止 */
    private const val VAD_SILENCE_MS = 1500L

    /**
     * init sets this, and release never clears it, so it only shows that the SDK object has been
     * created.
     */
    @JvmField
    var initialized = false

    private var oralEvaluation: TAIOralEvaluation? = null
    private var callback: EvaluationCallback? = null
    private var param: TAIOralEvaluationParam? = null
    /**
     * The id is reused across sessions, because startRecording only generates one while it is
     * empty. Callers that want a fresh id must call generateSessionId before starting.
     */
    private var sessionId = ""
    /**
     * send increments this for each chunk, and startRecording resets it to 0 for each session.
     */
    private var seqId = 0
    private var evaluating = false
    private var config: EvaluationConfig? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the pending duration-limit stop, so that stopRecording and release can cancel it.
     */
    private var autoStop: Runnable? = null

    /**
     * Both SDK callbacks clear evaluating, which lets the next startRecording go ahead. After
     * release the callback is null, and the answer is dropped.
     */
    private val listener = object : TAIOralEvaluationListener {
        override fun onEvaluationData(data: TAIOralEvaluationData, result: TAIOralEvaluationRet) {
            evaluating = false
            callback?.onEvaluationResult(result, data)
        }

        override fun onEvaluationError(error: TAIError) {
            evaluating = false
            callback?.onEvaluationError(error)
        }
    }

    @Synchronized
    fun init() {
        if (oralEvaluation == null) {
            oralEvaluation = TAIOralEvaluation().apply { setListener(listener) }
        }
        initialized = true
    }

    fun generateSessionId(): String {
        // A random UUID with its dashes removed, giving 32 hex characters. It is stored so that
        // the next startRecording uses it.
        sessionId = UUID.randomUUID().toString().replace("-", "")
        return sessionId
    }

    fun isEvaluating(): Boolean = evaluating

    /**
     * 开始录音评测
     * @param refText 评测文本
     * @param duration 最长录音时长（毫秒），0 为不限
     * @param vadEnable 说话后静音时自动停止
     * @param fileName 录音文件名（buildAudioPath(fileName) 为其路径）
     * @param configType 评分标准类型：2 答题，其余口语
     */
    @JvmOverloads
    fun startRecording(
        context: Context,
        refText: String?,
        duration: Long,
        vadEnable: Boolean,
        fileName: String,
        callback: EvaluationCallback,
        configType: Int? = null
    ) {
        // evaluating stays true from a successful start until the SDK answers. A start during
        // recording, or while waiting for the score, is therefore refused.
        if (evaluating) {
            callback.onRecordError(TAIError(TAIError.ERROR_RECORD, "正在录音中"))
            return
        }
        init()
        // The scoring configuration is requested again on every start and arrives asynchronously,
        // so loadConfig may still return the old value or null. A null configType requests type 1.
        fetchConfig(configType ?: 1)
        if (sessionId.isEmpty()) generateSessionId()
        this.callback = callback
        // One parameter object is shared by every chunk of this session, so all chunks carry the
        // same sessionId and refText.
        val sessionParam = TAIOralEvaluationParam().apply {
            sessionId = this@EvaluationManagerKt.sessionId
            this.refText = refText
        }
        param = sessionParam
        seqId = 0
        // These locals are captured by the recorder listener. They keep their values from one
        // buffer to the next within this session only.
        var silentMs = 0L
        var heardVoice = false
        // Only the first readSize bytes of the buffer hold audio, so a copy trimmed to that length
        // is sent.
        val recorderListener = AudioRecorder.RecordListener { buffer, readSize ->
            send(sessionParam, buffer.copyOf(readSize), false)
            if (vadEnable) {
                // Silence is counted only after the first voiced buffer, so a pause before the
                // user starts speaking never ends recording. Every voiced buffer sets the count
                // back to zero.
                if (rms(buffer, readSize) > TAIOralEvaluation.VOICE_RMS) {
                    heardVoice = true
                    silentMs = 0
                } else if (heardVoice) {
                    // Converts bytes to milliseconds for 16-bit mono audio, at 2 bytes per sample.
                    // For example, if SAMPLE_RATE were 16000, a 3200-byte buffer would add
                    // 3200*1000/32000 = 100 ms, and 15 such buffers would reach VAD_SILENCE_MS.
                    silentMs += readSize * 1000L / (AudioRecorder.SAMPLE_RATE * 2)
                    // The check repeats for each silent buffer until the recorder stops, so
                    // several stops can be queued. stopRecording only acts while the recorder is
                    // recording.
                    if (silentMs >= VAD_SILENCE_MS) handler.post { stopRecording(callback) }
                }
            }
        }
        val started = AudioRecorder.getInstance().start(buildAudioPath(fileName), recorderListener) {
            send(sessionParam, ByteArray(0), true)
        }
        if (!started) {
            callback.onRecordError(TAIError(TAIError.ERROR_RECORD, "录音启动失败，请检查录音权限"))
            return
        }
        evaluating = true
        callback.onRecordStart()
        if (duration > 0) {
            // A duration of zero or less means no limit. Otherwise stopRecording runs on the main
            // thread after duration milliseconds.
            autoStop = Runnable { stopRecording(callback) }.also { handler.postDelayed(it, duration) }
        }
    }

    /** 停止录音，评测结果随后回调 */
    fun stopRecording(callback: EvaluationCallback) {
        // Cancels the timer, so that a manual or silence stop is not followed by a second stop
        // from the time limit.
        autoStop?.let { handler.removeCallbacks(it) }
        autoStop = null
        val recorder = AudioRecorder.getInstance()
        // Only a recorder that is still recording is released and reported, so repeated calls send
        // onRecordStop once per recording.
        if (recorder.recording) {
            recorder.release()
            callback.onRecordStop()
        }
    }

    private fun send(sessionParam: TAIOralEvaluationParam, audio: ByteArray, end: Boolean) {
        val data = TAIOralEvaluationData().apply {
            // The post-increment gives this chunk the current number and moves the counter on, so
            // a session's chunks are numbered 0, 1, 2 and so on.
            seqId = this@EvaluationManagerKt.seqId++
            bEnd = end
            this.audio = audio
        }
        // Nothing is sent if init has not yet created the SDK object.
        oralEvaluation?.oralEvaluation(sessionParam, data)
    }

    private fun rms(buffer: ByteArray, size: Int): Double {
        var sum = 0.0
        var i = 0
        while (i + 1 < size) {
            // Builds a little-endian signed 16-bit sample. The low byte is masked to an unsigned
            // value, the high byte keeps its sign through the shift, and toShort cuts the result
            // to 16 bits.
            val sample = ((buffer[i].toInt() and 0xff) or (buffer[i + 1].toInt() shl 8)).toShort()
            sum += sample.toDouble() * sample
            i += 2
        }
        // Root mean square over size/2 samples, ignoring a trailing odd byte. Fewer than 2 bytes
        // give 0 instead of dividing by zero. For example, samples 3 and -4 give sqrt((9+16)/2),
        // about 3.54.
        return if (size < 2) 0.0 else Math.sqrt(sum / (size / 2))
    }

    /** 录音文件所在目录 */
    private fun recordDir(): File {
        val context = MainApplication.getContext()
        // getExternalFilesDir returns null when external storage is unavailable, so a folder under
        // internal files is used instead.
        val dir = context.getExternalFilesDir("record") ?: File(context.filesDir, "record")
        dir.mkdirs()
        return dir
    }

    fun buildAudioPath(fileName: String): String = File(recordDir(), fileName).path

    /** 课程文本/对话的录音路径：tradeType_{type}_{id}{sessionId}.mp3 */
    fun buildTradeAudioPath(type: String, id: Int, sessionId: String): String =
        buildAudioPath("tradeType_" + type + "_" + id + sessionId + ".mp3")

    /** 测试（试麦）录音的文件名 */
    fun buildTestFileName(sessionId: String): String = "test_$sessionId.mp3"

    fun getAudioFilePath(sessionId: String): String = buildAudioPath(buildTestFileName(sessionId))

    /** 已上传到 OSS 的录音地址 */
    fun getOssUrl(objectKey: String): String {
        // Without OSS info the object key is returned unchanged.
        val info = OssConfigProvider.getInstance().ossInfo ?: return objectKey
        val endpoint = info.endpoint ?: ""
        // An endpoint that already has a scheme gives a path-style address, endpoint/bucket/key,
        // after trailing slashes are trimmed. A bare host gives the bucket as a subdomain of the
        // host.
        return if (endpoint.startsWith("http")) {
            endpoint.trimEnd('/') + "/" + info.bucketName + "/" + objectKey
        } else {
            "https://" + info.bucketName + "." + endpoint + "/" + objectKey
        }
    }

    /** 评分标准（各分数段的说明与颜色），尚未取得时为 null */
    fun loadConfig(): EvaluationConfig? = config

    private fun fetchConfig(type: Int) {
        BusinessAPI.okHttpGetEngEvaluationConfig(object : OKHttpManager.FuncString {
            override fun onResponse(response: String?) {
                try {
                    // Only a body whose code is 0 replaces config. A null body becomes an empty
                    // string, whose parse throws into the catch, so the earlier config is kept.
                    if (JSONObject(response ?: "").optInt("code", -1) == 0) {
                        config = Gson().fromJson(response, EvaluationConfig::class.java)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(e: Exception?) {
            }
        }, type)
    }

    /** 停止录音，丢弃未完成的评测 */
    fun release() {
        // Unlike stopRecording, this also clears the callback and the evaluating flag. An SDK
        // answer still on its way is dropped, and a new session can start at once.
        autoStop?.let { handler.removeCallbacks(it) }
        autoStop = null
        callback = null
        evaluating = false
        AudioRecorder.getInstance().release()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only destruction of the observed lifecycle releases the recorder. Other events are
        // ignored.
        if (event == Lifecycle.Event.ON_DESTROY) {
            release()
        }
    }
}

/*
 * Records a spoken clip in Chinese or English, sends it as Base64 to a speech translation SDK, and
 * lists the recognised text and its translation in two columns. startRecording starts the recorder
 * with two callbacks: a level callback that drives the wave view, and a completion callback that
 * leads to translate. translate sends the file, and showResult parses the JSON reply, fills both
 * adapters and keeps any returned speech as a WAV file for playSpeech. recordingLanguage marks a
 * recording in progress and is cleared when translation starts. Recorder and SDK callbacks are
 * posted to the UI thread and dropped once the view is gone, because binding belongs to the view.
 */
package com.ralviLia.ui.service

import android.media.MediaPlayer
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ToastUtils
import com.google.gson.Gson
import com.ralviLia.R
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.FragmentSpeakResultBinding
import com.ralviLia.databinding.ItemTranslateTextBinding
import com.ralviLia.model.service.KDTranslate
import com.ralviLia.model.service.ResponseResult
import com.ralviLia.speech.AudioRecorder
import com.youdao.sdk.app.Language
import com.youdao.sdk.ydonlinetranslate.SpeechTranslate
import com.youdao.sdk.ydonlinetranslate.SpeechTranslateHelper
import com.youdao.sdk.ydonlinetranslate.SpeechTranslateListener
import com.youdao.sdk.ydonlinetranslate.SpeechTranslateParameters
import java.io.File
import kotlin.math.sqrt

/**
 * 同声传译结果：录下一段中文（"cn"）或英文（"en"）说话，交给语音翻译，
 * 中文与英文分列显示识别与翻译的文字，可播放翻译的语音
 */
class SpeakResultFragment : BaseFragment<FragmentSpeakResultBinding>() {

    companion object {
        private const val ARG_LANGUAGE = "language"

        fun newInstance(language: String): SpeakResultFragment {
            val fragment = SpeakResultFragment()
            fragment.arguments = Bundle().apply { putString(ARG_LANGUAGE, language) }
            return fragment
        }
    }

    /**
     * One column per language. A Chinese result goes to chineseAdapter and its translation to
     * englishAdapter; an English result goes the other way round.
     */
    private val chineseAdapter = TranslateTextAdapter()
    private val englishAdapter = TranslateTextAdapter()

    /** 正在录音的语言（"cn"/"en"），不在录音时为 null */
    private var recordingLanguage: String? = null
    /**
     * Set only when a reply carries synthesized audio, so a later reply without audio leaves the
     * earlier file playable.
     */
    private var speechFile: File? = null
    private var player: MediaPlayer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ryChinese.layoutManager = LinearLayoutManager(mContext)
        binding.ryChinese.adapter = chineseAdapter
        binding.ryEnglish.layoutManager = LinearLayoutManager(mContext)
        binding.ryEnglish.adapter = englishAdapter
        binding.tvSpeakChinese.text = getString(R.string.svc_speak_chinese)
        binding.tvSpeakEnglish.text = getString(R.string.svc_speak_english)

        binding.tvSpeakChinese.setOnClickListener { onSpeakClick("cn") }
        binding.ivRecordChinese.setOnClickListener { onSpeakClick("cn") }
        binding.tvSpeakEnglish.setOnClickListener { onSpeakClick("en") }
        binding.ivRecordEnglish.setOnClickListener { onSpeakClick("en") }
        binding.ivReadPlay.setOnClickListener { playSpeech() }
        binding.soundTranslateView.startAnimation()

        // Recording starts as soon as the view exists, in the language given to newInstance, or
        // "cn" when no argument is set.
        startRecording(arguments?.getString(ARG_LANGUAGE) ?: "cn")
    }

    override fun onDestroyView() {
        AudioRecorder.getInstance().release()
        // Nulling the field after release keeps playSpeech from releasing the same instance a
        // second time.
        player?.release()
        player = null
        super.onDestroyView()
    }

    /** 点说话中的语言：说完了，翻译；点另一种语言：开始说那种语言 */
    private fun onSpeakClick(language: String) {
        // When idle, a tap on either language starts a recording. Tapping the language being
        // recorded releases the recorder. Tapping the other language while recording does nothing.
        if (recordingLanguage == null) {
            startRecording(language)
        } else if (recordingLanguage == language) {
            // Translation is not started here; translate is reached only through the completion
            // callback passed to start in startRecording.
            AudioRecorder.getInstance().release()
        }
    }

    private fun startRecording(language: String) {
        // Each language has its own cache file, so a new recording in the same language overwrites
        // the previous one.
        val file = File(mContext.cacheDir, "speak_$language.wav")
        val started = AudioRecorder.getInstance().start(file.path, { buffer, readSize ->
            val level = volume(buffer, readSize)
            // Turns each buffer into a wave height. The view check skips updates that arrive after
            // the view has been destroyed.
            activity?.runOnUiThread { if (view != null) binding.soundTranslateView.setWaveHeight(level) }
        }) {
            activity?.runOnUiThread { if (view != null) translate(language, file) }
        }
        // Both callers reach this only while recordingLanguage is null, and a failed start leaves
        // it null, so the fragment stays idle.
        if (!started) {
            ToastUtils.show(mContext, getString(R.string.svc_record_failed))
            return
        }
        recordingLanguage = language
        binding.tvReadPlayTip.text = getString(R.string.svc_listening)
    }

    /** 录音音量（振幅均方根的十分之一，作音波高度） */
    private fun volume(buffer: ByteArray, size: Int): Float {
        var sum = 0.0
        var i = 0
        // Reads 16-bit little-endian samples. The low byte is masked to 0..255, the high byte
        // keeps its sign after the shift, and a trailing odd byte is skipped.
        while (i + 1 < size) {
            val sample = ((buffer[i].toInt() and 0xff) or (buffer[i + 1].toInt() shl 8)).toShort()
            sum += sample.toDouble() * sample
            i += 2
        }
        // Root mean square of the samples, divided by 10. Bytes 10 00 F0 FF give samples 16 and
        // -16: the sum is 512, 512 / 2 = 256, the root is 16, so the result is 1.6. Fewer than two
        // bytes returns 0 instead of dividing by a zero sample count.
        return if (size < 2) 0f else (sqrt(sum / (size / 2)) / 10).toFloat()
    }

    private fun translate(language: String, file: File) {
        // Clearing the flag here lets the next tap start a fresh recording while this one is being
        // translated.
        recordingLanguage = null
        binding.tvReadPlayTip.text = getString(R.string.translation_ing)
        // A missing file sends an empty audio string rather than failing here.
        val audio = if (file.exists()) Base64.encodeToString(file.readBytes(), Base64.NO_WRAP) else ""
        // "cn" translates Chinese to English; any other value translates English to Chinese.
        val chinese = language == "cn"
        val parameters = SpeechTranslateParameters.Builder()
            .from(if (chinese) Language.CHINESE else Language.ENGLISH)
            .to(if (chinese) Language.ENGLISH else Language.CHINESE)
            .build()
        SpeechTranslate.getInstance(parameters).lookup(audio, file.name, object : SpeechTranslateListener {
            override fun onResult(response: String, requestId: String) {
                activity?.runOnUiThread { if (view != null) showResult(chinese, response) }
            }

            override fun onError(errorCode: SpeechTranslateHelper.TranslateErrorCode, requestId: String) {
                activity?.runOnUiThread {
                    if (view != null) {
                        binding.tvReadPlayTip.text = ""
                        ToastUtils.show(mContext, errorCode.toString())
                    }
                }
            }
        })
    }

    private fun showResult(chinese: Boolean, response: String) {
        val result = Gson().fromJson(response, ResponseResult::class.java)
        val header = result.header
        // A missing header or a nonzero code clears the tip and toasts the header's message,
        // adding nothing to the lists.
        if (header == null || header.code != 0) {
            binding.tvReadPlayTip.text = ""
            ToastUtils.show(mContext, header?.message)
            return
        }
        val recognised = result.payload?.recognition_results?.text ?: ""
        // The streaming translation text is itself JSON. Its dst field is the translated sentence,
        // or "" when any part of the chain is missing.
        val translated = result.payload?.streamtrans_results?.text
            ?.let { Gson().fromJson(it, KDTranslate::class.java)?.dst } ?: ""
        // Blank recognition adds nothing to either column.
        if (recognised.isBlank()) {
            binding.tvReadPlayTip.text = getString(R.string.svc_nothing_recognised)
            return
        }
        (if (chinese) chineseAdapter else englishAdapter).add(recognised)
        (if (chinese) englishAdapter else chineseAdapter).add(translated)
        result.payload?.tts_results?.audio?.takeIf { it.isNotEmpty() }?.let {
            // The file name is fixed, so each new reply's audio overwrites the previous one.
            val file = File(mContext.cacheDir, "speech_translation.wav")
            file.writeBytes(Base64.decode(it, Base64.DEFAULT))
            speechFile = file
        }
        binding.tvReadPlayTip.text = getString(R.string.svc_play_translation)
    }

    /** 播放翻译的语音 */
    private fun playSpeech() {
        val file = speechFile ?: return
        // Any earlier player is released before a new one is built, so only one plays at a time.
        player?.release()
        player = MediaPlayer().apply {
            // prepare() runs synchronously, so a missing or unreadable file fails here and shows
            // the play-failed toast.
            try {
                setDataSource(file.path)
                prepare()
                start()
            } catch (e: Exception) {
                ToastUtils.show(mContext, getString(R.string.svc_play_failed))
            }
        }
    }

    /** 一种语言下的文字列表 */
    private class TranslateTextAdapter : RecyclerView.Adapter<TranslateTextAdapter.Holder>() {
        val texts = ArrayList<String>()

        /**
         * Notifies only the appended row instead of rebinding the whole list.
         */
        fun add(text: String) {
            texts.add(text)
            notifyItemInserted(texts.size - 1)
        }

        override fun getItemCount(): Int = texts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(ItemTranslateTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.itemBinding.tvTranslate.text = texts[position]
        }

        class Holder(val itemBinding: ItemTranslateTextBinding) : RecyclerView.ViewHolder(itemBinding.root)
    }
}

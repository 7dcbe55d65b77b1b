/*
 * Shows a question's answer inside a WebView. The fragment loads the report page, exposes a
 * JsBridge to it as apiEngine, and after each page load pushes the question id and type into the
 * page by calling the page's ViewAnswer script function. The id and type come from the fragment
 * arguments that newInstance writes, and they are read lazily on first use. Page script can also
 * call the bridge, which then reaches back to this fragment's WebView on the UI thread.
 */
package com.ralviLia.ui.lesson.fragment

import android.annotation.SuppressLint
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import config.CourseConfig
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.FragmentListenReportDetailBinding
import org.json.JSONObject
import com.ralviLia.model.TestTopic

/**
 * 废弃
 */
@Deprecated(message = "废弃")
class ListenReportDetailFragment2 : BaseFragment<FragmentListenReportDetailBinding>() {

    companion object Factory {

        const val LOG_TAG = "ListenReportDetailFragm"

        /**
         * Stores both values under the same keys that the lazy questionId and typeName properties
         * read back, so the keys in both places must stay in step.
         */
        fun newInstance(questionId: Int, typeName: String): ListenReportDetailFragment2 {
            val args = Bundle()
            args.putInt("questionId", questionId)
            args.putString("typeName", typeName)
            val fragment = ListenReportDetailFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    private val bridge by lazy { JsBridge() }

    private val questionId by lazy {
        // Falls back to 0 when no arguments are set, and getInt also yields 0 for a missing key.
        arguments?.getInt("questionId") ?: 0
    }

    private val typeName by lazy {
        // A missing typeName argument is looked up as an empty name.
        TestTopic.getTypeByName(arguments?.getString("typeName") ?: "")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.requestFocus()
        binding.webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.webViewClient = AnswerWebViewClient()
        // Registered before loadUrl so that the apiEngine object is present in the page it loads.
        binding.webView.addJavascriptInterface(bridge, "apiEngine")
        binding.webView.loadUrl(CourseConfig.getReportUrl())
    }

    inner class AnswerWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Runs after every finished page load, so each load or reload sends the answer request
            // again.
            bridge.ViewAnswer(questionId, typeName)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
            // Cancelling here means a page with a certificate error is not loaded.
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    inner class JsBridge {
        fun loadAnswer(questionId: Int, type: String, reportDetailFragmentActivity: ListenReportDetailFragment2) {
            Log.d(LOG_TAG, "ViewAnswer: questionId $questionId ,type $type")
            // Example: questionId 12 and type "A" give {"id":12,"type":"A"}. JSONObject.quote
            // turns that into a quoted JS string, so the page's ViewAnswer receives JSON text
            // rather than an object.
            val payload = JSONObject()
                .put("id", questionId)
                .put("type", type)
                .toString()
            reportDetailFragmentActivity.binding.webView.evaluateJavascript("ViewAnswer(${JSONObject.quote(payload)})", null)
        }

        /**
         * JavascriptInterface methods run on a WebView background thread, so the WebView is
         * touched only after switching to the UI thread here.
         */
        @JavascriptInterface
        fun ViewAnswer(questionId: Int, type: String) {
            requireActivity().runOnUiThread {
                loadAnswer(questionId, type, this@ListenReportDetailFragment2)
            }
        }

        @JavascriptInterface
        fun ViewAnswer(message: String?) {
            Log.d(LOG_TAG, "ViewAnswer: $message")
        }
    }


}

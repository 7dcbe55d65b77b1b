/*
 * Shows the certificate for the course that a lesson belongs to, in two chained requests: the
 * lesson detail gives the course id, and that id is then used to fetch the certificate result. The
 * loading indicator is shown once in loadLesson, and it is hidden by whichever callback ends the
 * chain. A successful result is stored in certificate and fills the views. Only then is the save
 * button made visible, so saving can download the certificate image.
 */
package com.ralviLia.ui.mine.activity

import android.os.Bundle
import android.view.View
import app.player.GsonHelper
import app.util.ImageLoaderHelper
import app.util.ImageSaver
import app.util.JsonUtils
import app.util.ToastUtils
import com.network.BusinessAPI
import com.network.OKHttpManager
import com.ralviLia.base.KBaseHeadActivity
import com.ralviLia.databinding.ActivityExamTestCertificateBinding
import com.ralviLia.model.CertificateItem
import org.json.JSONObject

/**
 * 课程证书：课程目录里的证书单元（extra "lessonId"），取该课程的证书结果
 */
class CertificateActivity : KBaseHeadActivity<ActivityExamTestCertificateBinding>() {

    /**
     * A missing extra gives 0, and that value is sent unchanged in the lesson request.
     */
    private val lessonId by lazy { intent.getIntExtra("lessonId", 0) }
    var certificate: CertificateItem? = null

    override fun onContentCreated(savedInstanceState: Bundle?) {
        titleView.setTitle("课程证书")
        binding.btnSave.visibility = View.GONE
        binding.btnSave.setOnClickListener { saveCertificate() }
        loadLesson()
    }

    private fun loadLesson() {
        showLoading()
        BusinessAPI.okHttpGetLessonDetail(lessonId, object : OKHttpManager.FuncString {
            override fun onResponse(response: String?) {
                // A null response is parsed as an empty object, so the code falls back to -1 and
                // the error branch runs.
                val result = JSONObject(response ?: "{}")
                val lesson = result.optJSONObject("data")?.optString("lesson")
                // This fails on any non-zero code or a missing data object. On success the loading
                // stays up, because loadCertificate is the one that hides it.
                if (result.optInt("code", -1) != 0 || lesson == null) {
                    hideLoading()
                    ToastUtils.show(this@CertificateActivity, result.optString("msg"))
                    return
                }
                // The lesson JSON string is parsed only to get courseId, which starts the second
                // request.
                loadCertificate(GsonHelper.getInstance().parseLessonItem(lesson).courseId)
            }

            override fun onError(e: Exception?) {
                hideLoading()
                ToastUtils.show(this@CertificateActivity, "请检查网络服务")
            }
        })
    }

    /** 生成（或更新）并取回课程证书 */
    private fun loadCertificate(courseId: Int) {
        BusinessAPI.okHttpGetUpdateCertificateResult(courseId, object : OKHttpManager.FuncString {
            override fun onResponse(response: String?) {
                hideLoading()
                val result = JSONObject(response ?: "{}")
                if (result.optInt("code", -1) != 0) {
                    // On failure the empty state shows the server msg, or the default text when
                    // msg is absent, and a toast repeats it.
                    setEmpty(0, result.optString("msg", "暂未获得证书"))
                    showEmpty()
                    ToastUtils.show(this@CertificateActivity, result.optString("msg", "暂未获得证书"))
                    return
                }
                val item = JsonUtils.fromJson2(result.optString("data"), CertificateItem::class.java)
                certificate = item
                binding.tvName.text = item.courseName
                binding.tvTestName.text = item.nickName
                binding.tvTestTime.text = String.format("成绩：%s", item.score)
                binding.tvTime.text = item.createTime
                ImageLoaderHelper.displayPlaceholder(item.certificateImageUrl, binding.ivCertificate)
                // The button is revealed only after certificate is set, which matches the early
                // return in saveCertificate.
                binding.btnSave.visibility = View.VISIBLE
            }

            override fun onError(e: Exception?) {
                hideLoading()
                ToastUtils.show(this@CertificateActivity, "请检查网络服务")
            }
        })
    }

    private fun saveCertificate() {
        val url = certificate?.certificateImageUrl ?: return
        // The download result is posted to the UI thread before the toast or the save runs.
        BusinessAPI.downloadImage(url) { bitmap ->
            runOnUiThread {
                if (bitmap == null) {
                    ToastUtils.show(this, "保存失败，请退出重试")
                } else {
                    ImageSaver.saveBitmapWithPermission(bitmap, this, "certificate")
                }
            }
        }
    }
}

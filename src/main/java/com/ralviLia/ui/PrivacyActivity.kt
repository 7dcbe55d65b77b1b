/*
 * Shows either the user agreement or the privacy policy text from string resources, chosen by an
 * int extra that is read once. Callers launch it through start, which sets that extra, and tapping
 * the back image closes the screen.
 */
package com.ralviLia.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralviLia.R
import com.ralviLia.base.BaseActivity
import com.ralviLia.databinding.ActivityPrivacyBinding

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>() {

    /**
     * A missing extra falls back to TYPE_USER_AGREEMENT; because the value is lazy, the intent is
     * read once and a later setIntent has no effect.
     */
    private val typeLazy by lazy { intent.getIntExtra("type",TYPE_USER_AGREEMENT) }

    companion object{
        const val TYPE_USER_AGREEMENT = 0
        const val TYPE_PRIVACY = 1

        @JvmStatic
        fun start(context: Context,type:Int){
            val intent = Intent(context, PrivacyActivity::class.java)
                .putExtra("type",type)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any value other than TYPE_PRIVACY, for example 5, shows the user agreement.
        if(getType() == TYPE_PRIVACY){
            binding.tvContent.text = getString(R.string.privacy_policy)
            binding.tvTitle.text = "隐私协议"
        }else{
            binding.tvContent.text = getString(R.string.user_agreement)
            binding.tvTitle.text = "用户协议"
        }
        binding.imgBack.setOnClickListener(this::onBackClick)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    fun getType() = typeLazy
}

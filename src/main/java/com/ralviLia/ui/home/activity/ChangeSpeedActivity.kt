/*
 * A picker that shows speed options in a three-column grid, starting from the speed it was given.
 * On confirm it returns the chosen speed under EXTRA_SPEED with RESULT_OK. Leaving by back sets no
 * result, so the caller gets a cancelled result.
 */
package com.ralviLia.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.ralviLia.R
import com.ralviLia.adapter.ChangeSpeedRVAdapter
import com.ralviLia.base.BaseHeadActivity
import com.ralviLia.databinding.ActivityChangeSpeedBinding

/**
 * 倍速选择：选中一个倍速后确定，把它（"speed"）带回打开它的页面
 */
class ChangeSpeedActivity : BaseHeadActivity<ActivityChangeSpeedBinding>() {

    /**
     * Lazy so that intent is read only once the adapter is first used, in onCreate. A missing
     * extra starts the picker at 1.0.
     */
    private val adapter by lazy { ChangeSpeedRVAdapter(intent.getFloatExtra(EXTRA_SPEED, 1.0f)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView.setTitle(getString(R.string.svc_change_speed))
        binding.rvChangeSpeed.layoutManager = GridLayoutManager(this, 3)
        binding.rvChangeSpeed.adapter = adapter
        binding.textView7.text = getString(R.string.svc_confirm)
        binding.textView7.setOnClickListener {
            // The result goes back under the same key that start used for the input value.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_SPEED, adapter.selectSpeed))
            finish()
        }
    }

    companion object {
        const val EXTRA_SPEED = "speed"

        /**
         * 打开倍速选择，结果在 onActivityResult(requestCode) 的 "speed" 里
         */
        @JvmStatic
        fun start(activity: Activity, speed: Float, requestCode: Int) {
            // The current speed goes in as the starting choice. The caller reads the chosen one
            // from the returned intent's "speed" extra.
            val intent = Intent(activity, ChangeSpeedActivity::class.java)
                .putExtra(EXTRA_SPEED, speed)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}

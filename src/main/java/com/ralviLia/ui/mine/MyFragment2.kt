/*
 * Builds a profile screen with two parts: a four-column grid of eight fixed menu entries, where a
 * tap's position picks the screen to open, and a header showing the stored user's nickname, phone
 * and avatar next to a reminder-count badge. onViewCreated wires the grid and the click listeners
 * once. onResume refreshes the header from the UserSession singleton and asks UserProvider for the
 * reminder count each time the fragment comes back into view. Entries are matched to screens by
 * index only, so the adapter's list order and the branches in onMenuItemClick must stay in step.
 */
package com.ralviLia.ui.mine

import config.CourseConfig
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.player.UserSession
import app.util.ImageLoaderHelper
import com.ralviLia.R
import com.ralviLia.adapter.MyRVAdapter
import com.ralviLia.base.BaseFragment
import com.ralviLia.databinding.FragmentMy2Binding
import com.ralviLia.model.MyItem
import com.ralviLia.model.my.RemindCountBean
import com.ralviLia.ui.WebViewActivity
import com.ralviLia.ui.mine.activity.FeedBackActivity
import com.ralviLia.ui.mine.activity.MyCertificateListActivity
import com.ralviLia.ui.mine.activity.MyCollectionActivity
import com.ralviLia.ui.mine.activity.MyEvaluationActivity
import com.ralviLia.ui.mine.activity.MyOrderActivity
import com.ralviLia.ui.mine.activity.RemindListActivity
import com.ralviLia.ui.mine.activity.SettingActivity
import com.ralviLia.ui.mine.activity.UserActivity
import com.network.ApiErrorBean
import com.network.DataCallBack
import com.network.provider.UserProvider

class MyFragment2 : BaseFragment<FragmentMy2Binding>() {

    private val userManager by lazy { UserSession.getInstance() }

    /**
     * The order of this list defines the position passed to onMenuItemClick, from index 0 for the
     * first entry to index 7 for the last. Reordering or inserting entries here without changing
     * the when branches sends taps to the wrong screen.
     */
    private val adapter by lazy {
        MyRVAdapter(
            listOf(
                MyItem(R.mipmap.ic_mine_personal_information, "个人信息"),
                MyItem(R.mipmap.ic_mine_course_certificate, "我的证书"),
                MyItem(R.mipmap.ic_mine_order, "我的订单"),
                MyItem(R.mipmap.ic_mine_collection, "我的收藏"),
                MyItem(R.mipmap.ic_my_review, "我的评测"),
                MyItem(R.mipmap.ic_mine_setting, "设置"),
                MyItem(R.mipmap.ic_mine_feedback, "意见反馈"),
                MyItem(R.mipmap.ic_mine_about_us, "关于我们"),
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Both refreshes run on every resume, not just on creation, so the header and badge show
     * changes made while another activity was on top.
     */
    override fun onResume() {
        super.onResume()
        fillUserInfo()
        loadRemindCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * The 4-span GridLayoutManager lays the eight entries out as two rows of four.
     */
    private fun setupViews() = binding.apply {
        adapter.setOnItemClickListener {
            onMenuItemClick(it)
        }
        rvMy.layoutManager = GridLayoutManager(mContext, 4)
        rvMy.adapter = adapter
        button2.setOnClickListener { onServiceButtonClick(it) }
        ivRemind.setOnClickListener { onRemindClick(it) }
    }

    /**
     * The badge changes only in onSuccess. onError and onComplete leave it as it was, so a failed
     * request keeps whatever the previous resume displayed.
     */
    private fun loadRemindCount() {
        UserProvider.getRemindCount(object : DataCallBack<RemindCountBean> {
            override fun onSuccess(data: RemindCountBean) {
                if (data.getCount() > 0) {
                    // Counts above 99 are capped, so 150 shows as "99" and 42 shows as "42". A
                    // count of 0 or less takes the else branch and hides the badge entirely.
                    if (data.getCount() > 99) {
                        binding.viewDot.setText("99")
                    } else {
                        binding.viewDot.setText("" + data.getCount())
                    }
                    binding.viewDot.setVisibility(View.VISIBLE)
                } else {
                    binding.viewDot.setVisibility(View.GONE)
                }
            }

            override fun onComplete() {
            }

            override fun onError(apiErrorBean: ApiErrorBean?) {
            }

        })
    }

    /**
     * Calls getUserInfo() three times on the session. The phone is shown as stored, without the
     * masking that AccountSettingActivity applies.
     */
    private fun fillUserInfo() = binding.apply {
        val secText = userManager.getUserInfo().phone
        tvNickname.setText(userManager.getUserInfo().nickName)
        tvPhone.setText(secText)
        ImageLoaderHelper.displayHeadPortrait(userManager.getUserInfo().avatarImg, imgHead)
    }

    fun onRemindClick(view: View) {
        startActivity(Intent(mContext, RemindListActivity::class.java))
    }

    /**
     * A position outside 0..7 matches no branch, and the tap does nothing.
     */
    fun onMenuItemClick(position: Int) {
        when (position) {
            0 -> {
                startActivity(
                    Intent(
                        mContext,
                        UserActivity::class.java
                    )
                )
            }

            1 -> {
                startActivity(
                    Intent(
                        mContext,
                        MyCertificateListActivity::class.java
                    )
                )
            }

            2 -> {
                startActivity(Intent(mContext, MyOrderActivity::class.java))
            }

            3 -> {
                startActivity(
                    Intent(
                        mContext,
                        MyCollectionActivity::class.java
                    )
                )
            }

            4 -> {
                startActivity(
                    Intent(
                        mContext,
                        MyEvaluationActivity::class.java
                    )
                )
            }

            5 -> {
                startActivity(
                    Intent(
                        mContext,
                        SettingActivity::class.java
                    )
                )
            }

            6 -> {
                startActivity(
                    Intent(
                        mContext,
                        FeedBackActivity::class.java
                    )
                )
            }

            // Uses activity rather than mContext as the Intent context. It passes a title and a
            // URL, built from CourseConfig's base URL plus a fixed path, under the keys "title"
            // and "url".
            7 -> {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", "关于我们")
                intent.putExtra(
                    "url",
                    CourseConfig.getBaseUrl() + "/app/api/public/about-us"
                )
                startActivity(intent)
            }
        }
    }

    fun onServiceButtonClick(view: View) {}

}

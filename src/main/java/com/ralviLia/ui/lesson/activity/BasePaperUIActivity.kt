/*
 * Base for exam-paper screens that joins a runtime-permission flow to a one-second exam countdown.
 * The permission methods sort the requested permissions into the shared grantedPermissions and
 * deniedPermissions lists, and those lists are what the subclass callbacks receive. setExamTime
 * has to run before startCountdown, because startCountdown does nothing while remainingSeconds is
 * zero. CountdownTask then lowers remainingSeconds once a second and reports each tick and the
 * timeout to the subclass.
 */
package com.ralviLia.ui.lesson.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ralviLia.base.BaseTimerActivity
import java.util.Timer
import java.util.TimerTask

abstract class BasePaperUIActivity : BaseTimerActivity() {

    var totalSeconds = 0L
    /**
     * CountdownTask lowers this value; together with totalSeconds it gives the elapsed time.
     */
    var remainingSeconds = 0L    // 剩余的考试时间
    var examTimer: Timer? = null
    var examTimerTask: CountdownTask? = null
    val requestCountKey = "KEY_PERMISSIONS_REQUEST_COUNT"
    var maxRequestCount = 2
    val permissionRequestCode = 101
    /**
     * Counts the system permission dialogs this instance has asked for and is never reset here, so
     * once it reaches maxRequestCount every later failed check opens app settings instead.
     */
    var requestCount = 0
    var requestedPermissions = arrayListOf<String>()
    var deniedPermissions = arrayListOf<String>()
    var grantedPermissions = arrayListOf<String>()
    var settingsRequestCode = 100

    /**
     * An anonymous ArrayList subclass whose init block adds CAMERA, so the default list holds only
     * the camera permission.
     */
    var defaultPermissions: ArrayList<String> = object : ArrayList<String>() {
        init {
            add(Manifest.permission.CAMERA)
        }
    }

    /**
     * 判断是否拥有全部权限
     */
    open fun hasAllPermissions(permissions: ArrayList<String>): Boolean {
        // ANDs the check of every permission, so one missing permission gives false and an empty
        // list gives true; it empties the granted and denied lists without filling them.
        var granted = true
        requestedPermissions = permissions
        grantedPermissions.clear()
        deniedPermissions.clear()
        for (permission in requestedPermissions) {
            granted = granted and (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                this, permission
            ))
        }
        return granted
    }

    /**
     * Works like hasAllPermissions but also files each permission into grantedPermissions or
     * deniedPermissions for the callbacks.
     */
    open fun checkAndSortPermissions(permissions: ArrayList<String>): Boolean {
        var granted = true
        requestedPermissions = permissions
        grantedPermissions.clear()
        deniedPermissions.clear()
        for (permission in requestedPermissions) {
            granted = granted and (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                this, permission
            ))
            if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, permission)) {
                grantedPermissions.add(permission)
            } else {
                deniedPermissions.add(permission)
            }
        }
        return granted
    }

    fun getElapsedSeconds(): Long {
        // For example, with 2700 total and 2600 remaining this gives 100 seconds.
        return totalSeconds - remainingSeconds
    }

    /**
     * 请求权限
     *
     * 未全部授权时重新申请，最多申请 maxRequestCount 次，之后打开应用设置页面
     */
    open fun requestPermissionsWithRetry(permissions: ArrayList<String>) {
        deniedPermissions.clear()
        grantedPermissions.clear()
        // With maxRequestCount at 2, the first two failing calls show the system dialog and the
        // third opens settings; when everything is already granted, nothing is requested and no
        // callback runs.
        var isPermissionGranted = checkAndSortPermissions(permissions)
        if (!isPermissionGranted) {
            if (requestCount < maxRequestCount) {
                requestCount++
                ActivityCompat.requestPermissions(this, permissions.toTypedArray(), permissionRequestCode)
            } else {
                openAppSettings()
            }
        }
    }

    open fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        // The settings screen is started for a result under settingsRequestCode, so that result
        // can be told apart from other activity results.
        startActivityForResult(intent, settingsRequestCode)
    }

    /**
     * 设置考试时间（分钟）
     */
    open fun setExamTime(setExamTimeSecond: Int) {
        // The argument is treated as minutes: 45 gives 2700 seconds for both remaining and total,
        // so elapsed time starts again at 0; a zero is logged and ignored, and the earlier times
        // stay.
        if (setExamTimeSecond == 0) {
            Log.d("setExamTimeSecond ", "考试时间异常")
            return
        }
        remainingSeconds = setExamTimeSecond * 60L
        totalSeconds = remainingSeconds
        Log.d("setExamTimeSecond ", remainingSeconds.toString())
    }

    open fun startCountdown() {
        if (remainingSeconds == 0L) return

        // This cancels any running timer and clears the task, so the null check below always
        // passes and a fresh Timer and task are built, since a cancelled Timer cannot be scheduled
        // again.
        stopCountdown()
        if (examTimerTask == null) {
            examTimerTask = CountdownTask()
            examTimer = Timer()
        }
        // A delay of 0 makes the first run immediate, so 2700 drops to 2699 at once and then by
        // one every 1000 ms.
        examTimer?.schedule(examTimerTask!!, 0, 1000)
    }

    fun stopCountdown() {
        examTimer?.cancel()
        examTimer = null
        examTimerTask = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, the timer thread would keep calling tick and timeout on a destroyed
        // activity.
        stopCountdown() // 确保在销毁时停止计时器
    }

    open fun onPermissionsGranted(permissionGrantedList: ArrayList<String>) {
    }

    open fun onPermissionsDenied(permissionDeniedList: java.util.ArrayList<String>) {
    }

    /**
     * 权限申请结果回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 检查权限申请的请求码
        if (requestCode == permissionRequestCode) {
            // The outcome is judged by checking requestedPermissions again, not by reading
            // grantResults.
            var isPermissionGranted = checkAndSortPermissions(requestedPermissions)
            // 检查所有请求的权限
            if (isPermissionGranted) {
                // 权限已被授予
                onPermissionsGranted(grantedPermissions)
            } else {
                // 权限已被拒绝
                onPermissionsDenied(deniedPermissions)
            }
        } else {
            // 如果请求码不匹配，调用已授权权限
            onPermissionsGranted(grantedPermissions)
        }
        // 清空列表，准备下一次权限申请
        grantedPermissions.clear()
        // The callbacks got these same list objects, so a subclass that keeps them past the
        // callback must copy them first.
        deniedPermissions.clear()
    }

    // 考试时间结束时调用，由子类定制化实现
    abstract fun onExamTimeout()
    abstract fun onCountdownTick(remainingSeconds: Long)

    // 内部类，负责处理倒计时逻辑
    inner class CountdownTask : TimerTask() {
        override fun run() {
            // This runs on the Timer's background thread, so onCountdownTick and onExamTimeout are
            // called off the main thread and any UI work in them must be posted.
            remainingSeconds--

            if (remainingSeconds <= 0) {
                // At zero the timer is cancelled and onExamTimeout runs first, and a last tick
                // with the remaining value still follows.
                stopCountdown()
                onExamTimeout() // 如果倒计时结束，调用抽象方法
            }

            onCountdownTick(remainingSeconds)  // 调用子类实现的方法
        }

    }
}

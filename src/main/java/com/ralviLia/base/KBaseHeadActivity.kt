/*
 * Adds an onContentCreated hook, a runtime-permission flow and a shared loading dialog to
 * BaseHeadActivity pages. onContentCreated runs right after super.onCreate. requestPermissions
 * reports success at once if every permission is already held. Otherwise it asks the system at
 * most twice per activity instance, then opens the app's settings page under settingsRequestCode.
 */
package com.ralviLia.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.util.LoadingDialogHelper

/**
 * 带标题栏的页面基类（Kotlin 页面用）：内容视图建好后回调 onContentCreated；
 * 运行时权限（全部授予后回调 onPermissionsGranted，拒绝两次后打开应用设置）与进度对话框
 */
abstract class KBaseHeadActivity<VB : ViewBinding> : BaseHeadActivity<VB>() {

    private val permissionRequestCode = 101
    private val maxRequestCount = 2
    /**
     * This count is never reset, so once two prompts are used, every later call that still lacks a
     * permission opens settings.
     */
    private var requestCount = 0

    /** 从应用设置页返回时 onActivityResult 的请求码 */
    val settingsRequestCode = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onContentCreated(savedInstanceState)
    }

    open fun onContentCreated(savedInstanceState: Bundle?) {
    }

    /** 页面需要的权限（默认：相机） */
    open fun requiredPermissions(): ArrayList<String> = arrayListOf(Manifest.permission.CAMERA)

    /** 是否已拥有全部权限 */
    fun checkAllGranted(permissions: ArrayList<String>): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /** 申请权限；已申请过 maxRequestCount 次仍未授予时打开应用设置 */
    fun requestPermissions(permissions: ArrayList<String>) {
        if (checkAllGranted(permissions)) {
            onPermissionsGranted(permissions)
        } else if (requestCount < maxRequestCount) {
            requestCount++
            ActivityCompat.requestPermissions(this, permissions.toTypedArray(), permissionRequestCode)
        } else {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", packageName, null)
            // The return from settings arrives in onActivityResult with settingsRequestCode;
            // onPermissionsGranted is not called for it here.
            startActivityForResult(intent, settingsRequestCode)
        }
    }

    /** 申请的权限全部授予 */
    open fun onPermissionsGranted(permissionGrantedList: ArrayList<String>) {
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a full grant fires the callback; a partial grant, or an empty result from an
        // interrupted request, does nothing.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()
            && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        ) {
            onPermissionsGranted(ArrayList(permissions.toList()))
        }
    }

    fun showProgressDialog() {
        LoadingDialogHelper.getInstance().show(this)
    }

    fun dismissProgressDialog() {
        LoadingDialogHelper.getInstance().dismiss()
    }
}

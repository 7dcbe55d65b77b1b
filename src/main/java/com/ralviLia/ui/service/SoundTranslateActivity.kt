/*
 * Hosts a speech screen. On first creation it puts SpeakFragment into the root view, and it serves
 * as the ActionCallback that fragment calls. onAction and onReset each check the RECORD_AUDIO
 * permission list. If it is granted, they replace the fragment with SpeakResultFragment, passing
 * "cn" or "en"; otherwise they request the permission. The arrow button closes the activity.
 */
package com.ralviLia.ui.service

import android.Manifest
import android.os.Bundle
import ui.callback.ActionCallback
import com.ralviLia.base.KBaseHeadActivity
import com.ralviLia.databinding.ActivitySoundTranslateBinding
import utils.ActivityUtils

class SoundTranslateActivity : KBaseHeadActivity<ActivitySoundTranslateBinding>(), ActionCallback {

    override fun onPermissionsGranted(permissionGrantedList: ArrayList<String>) {
        super.onPermissionsGranted(permissionGrantedList)

    }

    private fun finishOnClick() {
        finish()
    }

    override fun onContentCreated(savedInstanceState: Bundle?) {
        super.onContentCreated(savedInstanceState)

        ActivityUtils.applyWindowStyle(this);
        ActivityUtils.applyWindowFlags(this);

        // The null check stops a recreated activity from adding a second SpeakFragment over the
        // one the fragment manager restores.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(binding.root.id, SpeakFragment(),"SpeakFragment")
            .commitAllowingStateLoss()

        binding.ivArrow.setOnClickListener {
            finishOnClick()
        }
    }

    // Permissions required before speech recognition can start
    var permissionList: ArrayList<String> = object : ArrayList<String>() {

        init {

            add(Manifest.permission.RECORD_AUDIO)
        }
    }

    override fun onAction() {

        // If the permission is missing, nothing is shown; this override of onPermissionsGranted
        // adds nothing after super, so the user taps again once it is granted.
        if(checkAllGranted(permissionList)){

            // The tag matches the one in onReset, so whichever fragment fills the root container
            // is swapped out.
            supportFragmentManager.beginTransaction()
                .replace(binding.root.id, SpeakResultFragment.newInstance("cn"),"SpeakResultFragment")
                .commitAllowingStateLoss()

        }else{

            requestPermissions(permissionList)
        }
    }


    override fun onReset() {

        if(checkAllGranted(permissionList)){

            supportFragmentManager.beginTransaction()
                .replace(binding.root.id, SpeakResultFragment.newInstance("en"),"SpeakResultFragment")
                .commitAllowingStateLoss()

        }else{

            requestPermissions(permissionList)
        }
    }
}

/*
 * Shows the speak screen, starts voiceLineView, and passes its two button taps to the host through
 * ActionCallback: Chinese goes to onAction, English to onReset.
 */
package com.ralviLia.ui.service

import android.content.Context
import android.os.Bundle
import android.view.View
import ui.callback.ActionCallback
import com.ralviLia.base.BaseHeadFragment
import com.ralviLia.databinding.FragmentSpeakBinding

class SpeakFragment : BaseHeadFragment<FragmentSpeakBinding>() {

    private var listener: ActionCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host does not implement ActionCallback.
        listener = context as ActionCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.voiceLineView.run()

        binding.tvSpeakChinese.setOnClickListener {
            listener?.onAction()
        }

        binding.tvSpeakEnglish.setOnClickListener {
            listener?.onReset()
        }
    }

}

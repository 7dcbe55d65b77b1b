/*
 * Sends taps in the lecture hall list to video playback: each tapped item's video URL, the item
 * itself and its id go to VideoPlayActivity, launched from the owning fragment's activity.
 */
package com.ralviLia.ui.home.fragment

import com.ralviLia.adapter.LectureHallRVAdapter
import com.ralviLia.model.LectureHallItem
import com.ralviLia.ui.VideoPlayActivity

class LectureHallItemClickListener(val fragment: PayMallLectureHallFragment): LectureHallRVAdapter.OnItemListener {
    override fun onItemListener(lectureHallItem: LectureHallItem) {
        VideoPlayActivity.launchWithLecture(fragment.activity, "", lectureHallItem.videoUrl,
            lectureHallItem, 2, 4, lectureHallItem.id)
    }
}

/*
 * ArrayList of StudyRecordBean whose size override just returns the parent's count.
 */
package com.ralviLia.model.study

import java.util.ArrayList

class StudyRecordList : ArrayList<StudyRecordBean>() {

    override val size: Int
        get() = super.size
}

/*
 * Supplies a DataCallBack for EmptyBean whose error, completion and success handlers all do
 * nothing, for subclasses to override.
 */
package com.ralviLia.ui.mine.activity

import com.ralviLia.model.EmptyBean
import com.network.ApiErrorBean
import com.network.DataCallBack

open class ClearRemindCallback : DataCallBack<EmptyBean> {
    override fun onError(error: ApiErrorBean?) {
    }

    override fun onComplete() {}

    override fun onSuccess(data: EmptyBean) {}
}

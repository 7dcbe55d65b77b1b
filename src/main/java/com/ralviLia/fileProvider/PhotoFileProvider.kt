package com.ralviLia.fileProvider

import androidx.core.content.FileProvider

/**
 *<pre>
 *     desc  : 为拍照获取到的相片写入设备
 *</pre>
 */
class PhotoFileProvider :FileProvider() {
}

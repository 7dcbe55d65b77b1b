package callback

/**
 * 拍照翻译页面：显示一张照片的翻译结果、回到拍照、切换翻译语言
 */
interface PhotoTranslationCallback {
    /** 显示照片（文件路径或 content Uri）的翻译结果，degree 为照片需要旋转的角度或 EXIF 方向 */
    fun showResult(originalPath: String, degree: Int)

    /** 关闭结果，回到拍照 */
    fun backToCamera()

    /** 翻译语言改变 */
    fun onTextChanged(fromLanguage: String, toLanguage: String)
}

/*
 * Loads images into ImageViews through Glide using a set of fixed request presets. Each loader
 * passes imageUrl through toWholeUrl and builds a request with its own mix of crop, rounded
 * corners, explicit size, cross-fade, static decoding or ARGB_8888 bitmap settings. When the
 * context is an Activity, the request starts only while that Activity is not destroyed; other
 * contexts always start it. The width-based presets take their size from getScreenWidth, and the
 * quarter, third and half variants all delegate to loadImageSized.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.ext.toWholeUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.ralviLia.R

object ImageLoader {
    //获取屏幕宽度
    fun getScreenWidth(context: Context): Int {
        // Uses the application context to look up the WindowManager. widthPixels is the default
        // display's width in pixels as currently reported, so it changes with rotation.
        val wm =
            context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    //地址为空时直接显示占位图
    fun loadImage(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        placeholder: Int = R.mipmap.image_2
    ) {
        // The ?. call leaves wholeUrl null for a null imageUrl, and TextUtils.isEmpty treats null
        // and empty alike. In both cases the placeholder is set at once and no Glide request is
        // made.
        val wholeUrl = imageUrl?.toWholeUrl()
        if (TextUtils.isEmpty(wholeUrl)) {
            imageView.setImageResource(placeholder)
        } else {
            // Glide.with rejects a destroyed Activity, so the request is dropped in that case and
            // the view is left as it was, without even the placeholder.
            if (context is Activity) {
                if (!context.isDestroyed) {
                    // DiskCacheStrategy.ALL caches both the fetched source and the transformed
                    // result. The error drawable reuses placeholder, so a failed load looks the
                    // same as one that is still loading.
                    Glide.with(context)
                        .load(wholeUrl)
                        .centerCrop()
                        .placeholder(placeholder)
                        .apply(RequestOptions.bitmapTransform(CenterCrop()))
                        .error(placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView)
                }
            } else {
                // Non-Activity contexts, such as the application context, skip the destroyed check
                // entirely.
                Glide.with(context)
                    .load(wholeUrl)
                    .centerCrop()
                    .placeholder(placeholder)
                    .apply(RequestOptions.bitmapTransform(CenterCrop()))
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }

        }
    }

    var imageSuffix: String = "?x-oss-process=image/resize,w_1080,h_1080"

    /**
     * Unlike loadImage, a null or empty url is not checked here and goes straight to Glide.
     */
    fun loadRoundedImage(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        @DrawableRes placeholder: Int = R.mipmap.image_2,
        radian: Float
    ) {
        val wholeUrl = imageUrl?.toWholeUrl()
        // Options are built once and applied on both branches. dontAnimate keeps animated sources
        // static. radian is truncated to whole pixels, so 8.9f gives 8 px corners.
        var requestOptions = RequestOptions()
            .dontAnimate()
            .placeholder(placeholder)
            .error(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .priority(Priority.NORMAL)//优先级Priority.NORMAL适中，IMMEDIATE立即，HIGH高，LOW低
            .transform(RoundedCorners(radian.toInt()))
        if (context is Activity) {
            if (!context.isDestroyed) {
                Glide.with(context).load(wholeUrl).apply(requestOptions).into(imageView)
            }
        } else {
            Glide.with(context).load(wholeUrl).apply(requestOptions).into(imageView)
        }
    }

    fun loadQuarterWidthImage(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        placeholder: Int = R.mipmap.image_2,
        heightProportion: Double
    ) {
        // Width is a quarter of the screen, using integer division, and height scales it with
        // truncation; a 1080 px screen with heightProportion 1.33 requests 270 by 359.
        val imageWidth = getScreenWidth(imageView.context) / 4
        val imageHeight = (imageWidth * heightProportion).toInt()
        loadImageSized(context, imageUrl, imageView, placeholder, imageWidth, imageHeight)
    }

    fun loadThirdWidthImage(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        placeholder: Int = R.mipmap.image_2,
        heightProportion: Double
    ) {
        // Same as the quarter variant but with a third of the screen; 1080 px and 0.75 request 360
        // by 270.
        val imageWidth = getScreenWidth(imageView.context) / 3
        val imageHeight = (imageWidth * heightProportion).toInt()
        loadImageSized(context, imageUrl, imageView, placeholder, imageWidth, imageHeight)
    }

    fun loadHalfWidthImage(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        placeholder: Int = R.mipmap.image_2,
        heightProportion: Double
    ) {
        // Half of the screen width; 1080 px and 1.0 request a 540 by 540 image.
        val imageWidth = getScreenWidth(imageView.context) / 2
        val imageHeight = (imageWidth * heightProportion).toInt()
        loadImageSized(context, imageUrl, imageView, placeholder, imageWidth, imageHeight)
    }

    //按指定宽高加载图片
    fun loadImageSized(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        placeholder: Int = R.mipmap.image_2,
        width: Int,
        height: Int
    ) {
        val wholeUrl = imageUrl?.toWholeUrl()
        if (context is Activity) {
            if (!context.isDestroyed) {
                // override fixes the decode size to width by height before centerCrop, so Glide
                // does not wait for the view to be measured, and the crop fills exactly that box.
                Glide.with(context)
                    .load(wholeUrl)
                    .override(width, height)
                    .centerCrop()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }
        } else {
            Glide.with(context)
                .load(wholeUrl)
                .override(width, height)
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        }

    }

    //加载图片并使用渐显过渡动画
    fun loadImageCrossFade(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        placeholder: Int = R.mipmap.image_2
    ) {
        val wholeUrl = imageUrl?.toWholeUrl()
        // No loading placeholder is set, so placeholder appears only when the load fails. The
        // image fades in through the cross-fade transition, and dontAnimate keeps animated sources
        // static.
        val transitionOption: DrawableTransitionOptions = DrawableTransitionOptions()
            .crossFade()
        if (context is Activity) {
            if (!context.isDestroyed) {
                Glide.with(context)
                    .load(wholeUrl)
                    .error(placeholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(transitionOption)
                    .into(imageView)
            }
        } else {
            Glide.with(context)
                .load(wholeUrl)
                .error(placeholder)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transition(transitionOption)
                .into(imageView)
        }

    }

    fun loadImageNoAnimation(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        placeholder: Int = R.mipmap.image_2
    ) {
        val wholeUrl = imageUrl?.toWholeUrl()
        if (context is Activity) {
            if (!context.isDestroyed) {
                // Same as loadImageCrossFade but with no transition: placeholder shows only on
                // failure, and animated sources decode as still images.
                Glide.with(context)
                    .load(wholeUrl)
                    .error(placeholder)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }
        } else {
            Glide.with(context)
                .load(wholeUrl)
                .error(placeholder)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        }

    }


    //按屏幕宽度和高宽比加载，解码格式为ARGB_8888
    fun loadImageArgb(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        placeholder: Int = R.mipmap.image_2,
        isFitCenter: Double
    ) {
        val wholeUrl = imageUrl?.toWholeUrl()
        // isFitCenter acts as a height-to-width ratio, not a flag; a 1080 px screen with
        // isFitCenter 0.5 requests 1080 by 540.
        val imageWidth = getScreenWidth(imageView.context)
        if (context is Activity) {
            if (!context.isDestroyed) {
                // asBitmap decodes to a Bitmap, so animated sources show one frame.
                // PREFER_ARGB_8888 asks for the full-color config rather than a lower-memory one.
                Glide.with(context)
                    .asBitmap()
                    .override((imageWidth), (imageWidth * isFitCenter).toInt())
                    .load(wholeUrl)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .centerCrop()
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }
        } else {
            Glide.with(context)
                .asBitmap()
                .override((imageWidth), (imageWidth * isFitCenter).toInt())
                .load(wholeUrl)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .centerCrop()
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        }

    }

    /**
     * Sets only placeholder, error drawable and disk caching. Size, transform and transition are
     * not set here, so Glide's defaults apply.
     */
    fun loadImageSimple(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        placeholder: Int = R.mipmap.image_2
    ) {
        val wholeUrl = imageUrl?.toWholeUrl()
        if (context is Activity) {
            if (!context.isDestroyed) {
                Glide.with(context)
                    .load(wholeUrl)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView)
            }
        } else {
            Glide.with(context)
                .load(wholeUrl)
                .placeholder(placeholder)
                .error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        }

    }
}

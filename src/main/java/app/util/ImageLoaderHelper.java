package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralviLia.MainApplication;
import com.ralviLia.R;

/**
 * 图片加载帮助类
 */
public class ImageLoaderHelper {
    public static RequestOptions defaultOptions = null;

    public static RequestOptions roundedOptions = null;

    public static RequestOptions smallRoundedOptions=null;

    public static RequestOptions circleOptions=null;

    public static RequestOptions cornerOptions = null;

    public static RequestOptions cornerLargeOptions=null;

    public static RequestOptions smallCornerOptions=null;
    


    static {

        defaultOptions = new RequestOptions()
                .placeholder(R.drawable.default_img)
                .fallback(R.drawable.default_img)
                .error(R.drawable.default_img).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontTransform();

        int roundedRadius = DensityUtils.dp2px(
                MainApplication.getContext(), 12);

        roundedOptions = new RequestOptions()
                .placeholder(R.drawable.default_img)
                .fallback(R.drawable.default_img)
                .error(R.drawable.default_img).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(new GranularRoundedCorners(roundedRadius, 0, 0, roundedRadius));

         smallRoundedOptions=new RequestOptions()
                .placeholder(R.drawable.default_img)
                .fallback(R.drawable.default_img)
                .error(R.drawable.default_img).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(new GranularRoundedCorners(roundedRadius, roundedRadius, 0, 0));

        int circleRadius=DensityUtils.dp2px(MainApplication.getContext(), 5);
        circleOptions=new RequestOptions()
                .placeholder(R.drawable.default_img)
                .fallback(R.drawable.default_img)
                .error(R.drawable.default_img).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(new GranularRoundedCorners(circleRadius, circleRadius, circleRadius, circleRadius));

        int cornerRadius=DensityUtils.dp2px(MainApplication.getContext(), 10);
        cornerOptions=new RequestOptions()
                .placeholder(R.drawable.default_img)
                .fallback(R.drawable.default_img)
                .error(R.drawable.default_img).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(new GranularRoundedCorners(cornerRadius, cornerRadius, cornerRadius, cornerRadius));

        int cornerRadiusLarge=DensityUtils.dp2px(MainApplication.getContext(), 15);
        cornerLargeOptions=new RequestOptions()
                .placeholder(R.drawable.default_img)
                .fallback(R.drawable.default_img)
                .error(R.drawable.default_img).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(new GranularRoundedCorners(cornerRadiusLarge, cornerRadiusLarge, cornerRadiusLarge, cornerRadiusLarge));


        smallCornerOptions=new RequestOptions()
                .placeholder(R.drawable.default_img)
                .fallback(R.drawable.default_img)
                .error(R.drawable.default_img).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .format(DecodeFormat.PREFER_RGB_565)
                .transform(new GranularRoundedCorners(cornerRadiusLarge, cornerRadiusLarge, 0, 0));
        
        
    }

    /**
     * 加载头像图片
     *
     * @param imageUrl
     * @param imageView
     */
    public static void displayHeadPortrait(String imageUrl,
                                           ImageView imageView) {
        ImageLoader.INSTANCE.loadImage(
                imageView.getContext(), imageUrl, imageView,
                R.mipmap.ic_mine_head_portrait);
    }

    /**
     * 加载图片，加载完成后无图时显示默认图片
     * @param imageUri
     * @param imageView
     */
    public static void displayImageWithCallback(String imageUri, ImageView imageView) {
        Glide.with(imageView).asBitmap().load(imageUri).apply(defaultOptions)
                .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {

                    @Override
                    public void onResourceReady(Bitmap loadedImage, Transition<? super Bitmap> transition) {
                        ImageView imageView = getView();

                        if (loadedImage != null) {
                            imageView.setImageBitmap(loadedImage);
                        } else {
                            imageView.setImageResource(R.drawable.default_img);
                        }

                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {
                    }
                });
    }


    /**
     * 加载圆角图片
     *
     * @param imageUrl
     * @param imageView
     */
    public static void displayImageCallbackRoundedImageWithDownloadedOnly(
            String imageUrl, final ImageView imageView) {

        Glide.with(imageView).load(imageUrl).apply(roundedOptions).into(imageView);

    }

    /**
     * 加载小图圆角图片
     * @param imageUrl
     * @param imageView
     */
    public static void displayImageCallbackRoundedImageWithDownloadedOnlySmall(
            String imageUrl, final ImageView imageView) {

        Glide.with(imageView).load(imageUrl).apply(smallRoundedOptions).into(imageView);

    }

    /**
     * 加载圆形图片
     * @param imageUrl
     * @param imageView
     */
    public static void displayImageCallbackRoundedImageWithDownloadedOnlyCircle(
            String imageUrl, final ImageView imageView) {

        Glide.with(imageView).load(imageUrl).apply(circleOptions).into(imageView);

    }

    public static void displayImageCallbackRoundedImageWithDownloadedOnlyRoundedCorner(
            String imageUrl, final ImageView imageView) {
        Glide.with(imageView).load(imageUrl).apply(cornerOptions).into(imageView);
    }

    public static void displayImageCallbackRoundedImageWithDownloadedOnlyRoundedCornerLarge(
            String imageUrl, final ImageView imageView) {

        Glide.with(imageView).load(imageUrl).apply(cornerLargeOptions).into(imageView);
    }


    public static void displayImageCallbackRoundedImageWithDownloadedOnlySmallCorner(
            String imageUrl, final ImageView imageView) {

        Glide.with(imageView).load(imageUrl).apply(smallCornerOptions).into(imageView);
    }


    /**
     * 加载本地图片文件
     *
     * @param path
     * @param imageView
     */
    public static void displayLocalFile(String path, ImageView imageView) {
        Glide.with(imageView).load("file://" + path).into(imageView);
    }
    
    /**
     * 加载本地图片文件
     *
     * @param path
     * @param imageView
     */
    public static void displayLocalFileRounded(String path, ImageView imageView) {
        Glide.with(imageView).load("file://" + path).apply(cornerOptions).into(imageView);
    }

    /**
     * 加载本地图片文件
     *
     * @param path
     * @param imageView
     */
    public static void displayLocalFileLarge(String path, ImageView imageView) {
        Glide.with(imageView).load("file://" + path).apply(cornerLargeOptions).into(imageView);
    }

    /**
     * 加载占位图
     *
     * @param imageUrl
     * @param imageView
     */
    public static void displayPlaceholder(String imageUrl, ImageView imageView) {
        ImageLoader.INSTANCE.loadImage(
                imageView.getContext(), imageUrl, imageView,
                R.mipmap.image_2);
    }

    /**
     * 同步读取图片，请勿放在UI线程使用
     *
     * @param imageUrl
     * @return
     */
    public static Bitmap loadBitmap(String imageUrl) {
        try {
            return Glide.with(MainApplication.getContext()).asBitmap().load(imageUrl).apply(defaultOptions).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}

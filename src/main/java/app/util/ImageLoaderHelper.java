/*
 * Builds a set of shared Universal Image Loader display profiles once, in a static initializer,
 * and offers static helpers that pair an image URL or local path with one of those profiles. Every
 * profile shows R.drawable.default_img while loading, for an empty URI and on failure, caches in
 * memory and on disk, and decodes as RGB_565. The profiles differ only in the radius and second
 * argument given to FlexibleRoundedBitmapDisplayer. Head portraits and placeholders skip these
 * profiles and go through app.util.ImageLoader.INSTANCE with their own fallback resource. The
 * option fields are public and mutable, so reassigning one elsewhere changes every later call that
 * uses it.
 */
package app.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.ralviLia.MainApplication;
import com.ralviLia.R;
import com.ralviLia.widget.FlexibleRoundedBitmapDisplayer;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载帮助类
 */
public class ImageLoaderHelper {
    /**
     * Plain profile with no corner rounding; the callback loader and the synchronous loadBitmap
     * also use it.
     */
    public static DisplayImageOptions defaultOptions = null;

    public static DisplayImageOptions roundedOptions = null;

    public static DisplayImageOptions smallRoundedOptions=null;

    public static DisplayImageOptions circleOptions=null;

    public static DisplayImageOptions cornerOptions = null;

    public static DisplayImageOptions cornerLargeOptions=null;

    public static DisplayImageOptions smallCornerOptions=null;
    


    static {

        // This block runs once, on first use of the class. The dp conversions below call
        // MainApplication.getContext(), so that context must already be available when any member
        // here is first touched. RGB_565 stores 2 bytes per pixel instead of the 4 used by
        // ARGB_8888 and drops alpha, which halves bitmap memory.
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()).build();

        // 12 dp is converted to pixels for the screen density. roundedOptions and
        // smallRoundedOptions share this radius and differ only in the displayer's second
        // argument, 5 versus 3.
        int roundedRadius = DensityUtils.dp2px(
                MainApplication.getContext(), 12);

        // The builder keeps a single displayer, so the later displayer() call replaces
        // SimpleBitmapDisplayer and the rounded displayer is what draws the image. Each profile
        // below repeats this pattern.
        roundedOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()).displayer(new FlexibleRoundedBitmapDisplayer(roundedRadius,5)).build();

         smallRoundedOptions=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()).displayer(new FlexibleRoundedBitmapDisplayer(roundedRadius,3)).build();

        // Radius of 5 dp with second argument 15. cornerOptions and cornerLargeOptions below keep
        // 15 and change only the radius, to 10 dp and 15 dp.
        int circleRadius=DensityUtils.dp2px(MainApplication.getContext(), 5);
        circleOptions=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()).displayer(new FlexibleRoundedBitmapDisplayer(circleRadius,15)).build();

        int cornerRadius=DensityUtils.dp2px(MainApplication.getContext(), 10);
        cornerOptions=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()).displayer(new FlexibleRoundedBitmapDisplayer(cornerRadius,15)).build();

        int cornerRadiusLarge=DensityUtils.dp2px(MainApplication.getContext(), 15);
        cornerLargeOptions=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()).displayer(new FlexibleRoundedBitmapDisplayer(cornerRadiusLarge,15)).build();


        // Reuses the 15 dp cornerRadiusLarge with second argument 3, so it matches
        // cornerLargeOptions except for that argument.
        smallCornerOptions=new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img).cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()).displayer(new FlexibleRoundedBitmapDisplayer(cornerRadiusLarge,3)).build();
        
        
    }

    /**
     * 加载头像图片
     *
     * @param imageUrl
     * @param imageView
     */
    public static void displayHeadPortrait(String imageUrl,
                                           ImageView imageView) {
        // Fully qualified because the imported ImageLoader name refers to Universal Image Loader.
        // This call goes to the app's own loader with the view's context and
        // R.mipmap.ic_mine_head_portrait as the fallback resource.
        app.util.ImageLoader.INSTANCE.loadImage(
                imageView.getContext(), imageUrl, imageView,
                R.mipmap.ic_mine_head_portrait);
    }

    /**
     * 加载图片，加载完成后无图时显示默认图片
     * @param imageUri
     * @param imageView
     */
    public static void displayImageWithCallback(String imageUri, ImageView imageView) {
        // Uses defaultOptions plus a listener in which only onLoadingComplete acts. Failures
        // therefore still rely on the showImageOnFail drawable from defaultOptions.
        ImageLoader.getInstance().displayImage(imageUri, imageView,
                defaultOptions,  new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {


                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
                        // The cast holds because the view handed back is the ImageView passed to
                        // displayImage. A null loadedImage gets the default drawable set
                        // explicitly, so the view is not left blank.
                        ImageView imageView = (ImageView) view;

                        if (loadedImage != null) {
                            imageView.setImageBitmap(loadedImage);
                        } else {
                            imageView.setImageResource(R.drawable.default_img);
                        }

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                  FailReason failReason) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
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

        // No listener is passed, so the result is whatever roundedOptions' displayer draws, and an
        // error shows only the fail drawable.
        ImageLoader.getInstance().displayImage(imageUrl, imageView,
                roundedOptions, null);

    }

    /**
     * 加载小图圆角图片
     * @param imageUrl
     * @param imageView
     */
    public static void displayImageCallbackRoundedImageWithDownloadedOnlySmall(
            String imageUrl, final ImageView imageView) {

        // Same as the rounded loader, with smallRoundedOptions (12 dp, second argument 3).
        ImageLoader.getInstance().displayImage(imageUrl, imageView,
                smallRoundedOptions, null);

    }

    /**
     * 加载圆形图片
     * @param imageUrl
     * @param imageView
     */
    public static void displayImageCallbackRoundedImageWithDownloadedOnlyCircle(
            String imageUrl, final ImageView imageView) {

        // Uses circleOptions: 5 dp radius, second argument 15.
        ImageLoader.getInstance().displayImage(imageUrl, imageView,
                circleOptions, null);

    }

    public static void displayImageCallbackRoundedImageWithDownloadedOnlyRoundedCorner(
            String imageUrl, final ImageView imageView) {
        // Uses cornerOptions: 10 dp radius, second argument 15.
        ImageLoader.getInstance().displayImage(imageUrl, imageView,
                cornerOptions, null);
    }

    public static void displayImageCallbackRoundedImageWithDownloadedOnlyRoundedCornerLarge(
            String imageUrl, final ImageView imageView) {

        // Uses cornerLargeOptions: 15 dp radius, second argument 15.
        ImageLoader.getInstance().displayImage(imageUrl, imageView,
                cornerLargeOptions, null);
    }


    public static void displayImageCallbackRoundedImageWithDownloadedOnlySmallCorner(
            String imageUrl, final ImageView imageView) {

        // Uses smallCornerOptions: 15 dp radius, second argument 3.
        ImageLoader.getInstance().displayImage(imageUrl, imageView,
                smallCornerOptions, null);
    }


    /**
     * 加载本地图片文件
     *
     * @param path
     * @param imageView
     */
    public static void displayLocalFile(String path, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + path, imageView);
    }
    
    /**
     * 加载本地图片文件
     *
     * @param path
     * @param imageView
     */
    public static void displayLocalFileRounded(String path, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + path, imageView, cornerOptions, null);
    }

    /**
     * 加载本地图片文件
     *
     * @param path
     * @param imageView
     */
    public static void displayLocalFileLarge(String path, ImageView imageView) {
        ImageLoader.getInstance().displayImage("file://" + path, imageView, cornerLargeOptions, null);
    }

    /**
     * 加载占位图
     *
     * @param imageUrl
     * @param imageView
     */
    public static void displayPlaceholder(String imageUrl, ImageView imageView) {
        // Goes through the app's own loader like displayHeadPortrait, differing only in the
        // fallback resource R.mipmap.image_2.
        app.util.ImageLoader.INSTANCE.loadImage(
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
        // loadImageSync downloads and decodes on the calling thread with defaultOptions and
        // returns only when the bitmap is ready.
        return ImageLoader.getInstance().loadImageSync(imageUrl, defaultOptions);
    }
}

/*
 * Adapts Glide to the picture selector's ImageEngine interface and exposes one shared instance
 * through the companion object. Each method first checks the context with
 * ActivityCompatHelper.assertValidRequest and silently returns when that check fails. Otherwise it
 * builds a Glide request bound to that context.
 */
package app.files

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

class GlideImageEngine  : ImageEngine {

    companion object {
        /**
         * The class holds no fields, so one eagerly created instance can be shared by all callers.
         */
        val instance: GlideImageEngine = GlideImageEngine()
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadImage(
        context: Context,
        imageView: ImageView,
        url: String,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // override requests the image at the caller's pixel size instead of waiting for the
        // ImageView to be measured.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    /**
     * 专门用于加载专辑封面的方法
     * 使用较小的尺寸和较低质量
     */
    override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // sizeMultiplier scales the 180 by 180 override, so the bitmap is requested at about 90 by
        // 90 pixels. CenterCrop runs before RoundedCorners, so the 8 pixel corners are cut on the
        // already cropped square.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)  // 降低图片质量
            .transform(CenterCrop(), RoundedCorners(8))  // 添加圆角效果
            .placeholder(android.R.drawable.ic_menu_gallery)  // 添加占位符
            .into(imageView)
    }


    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Grid cells use a fixed 200 by 200 pixel center-cropped request, with a stock gallery
        // icon shown until loading finishes.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(android.R.drawable.ic_menu_gallery)
            .into(imageView)
    }

    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // Pausing and resuming act on the request manager Glide returns for this context, so they
        // affect requests started through that same manager.
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).resumeRequests()
    }

}

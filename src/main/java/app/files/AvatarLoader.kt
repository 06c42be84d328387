/*
 * Shows an avatar in whatever view it is given. An ImageView gets either a circle-cropped Glide
 * load or the name drawable. A TextView always shows the initials on the coloured circle first and
 * swaps in the photo only if the load succeeds. Any other view gets only the name drawable as its
 * background. Style affects only the TextView text size.
 */
package app.files

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Employee avatar: the photo at url when there is one, else the short name (GradientColors) on a
 * coloured circle. The view is the avatar TextView of a list row or the ImageView of a header.
 */
object AvatarLoader {

    /** Where the avatar is shown: list rows (small text) or the employee-detail header (large). */
    enum class Style(val textSizeSp: Float) { ONBOARDING(14f), EMPLOYEE_DETAIL(20f) }

    fun loadAvatar(context: Context, view: View, url: String?, name: String, style: Style) {
        // A blank url such as "  " counts as absent, so no load is started.
        val hasUrl = !url.isNullOrBlank()
        when (view) {
            is ImageView -> if (hasUrl) {
                Glide.with(context).load(url).circleCrop().into(view)
            } else {
                view.setImageDrawable(GradientColors.createDrawableFromName(name))
            }

            is TextView -> {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSizeSp)
                // Clearing cancels any load still pending on this view, so a recycled row cannot
                // later receive the previous row's photo over the new name.
                Glide.with(context).clear(view)
                // The initials and circle are set before loading, so they stay visible while the
                // photo loads and if it never arrives.
                view.text = GradientColors.abbreviateName(name)
                view.background = GradientColors.createDrawableFromName(name)
                if (hasUrl) {
                    Glide.with(context).load(url).circleCrop().into(object : CustomViewTarget<TextView, Drawable>(view) {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // The text is emptied so the initials do not cover the photo, which is
                            // set as the background.
                            view.text = ""
                            view.background = resource
                        }

                        // On failure the initials and circle set earlier stay in place.
                        override fun onLoadFailed(errorDrawable: Drawable?) {}
                        // Nothing is restored when the request is cleared; the next loadAvatar
                        // call resets the text and background itself.
                        override fun onResourceCleared(placeholder: Drawable?) {}
                    })
                }
            }

            else -> view.background = GradientColors.createDrawableFromName(name)
        }
    }
}

package app.widget

import android.view.View
import com.soldaza.tv.widgets.AspectRatioFrameLayout

/** Gives a card's poster box its 2:3 shape (width / height). */
fun preparePosterContainer(container: View) {
    (container as? AspectRatioFrameLayout)?.ratio = 2f / 3f
}

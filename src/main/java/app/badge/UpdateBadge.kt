package app.badge

import android.view.View
import android.widget.TextView
import com.soldaza.tv.data.model.RemarksUpdateDetector

object UpdateBadge {
    /**
     * Shows the "有更新" badge when an on-site record's latest remarks differ from the saved ones.
     * Returns whether the latest remarks should be shown in place of the saved ones.
     */
    fun bindBadge(badge: TextView, isExternal: Boolean, saved: String, latest: String?): Boolean {
        // Off-site records and a null latest value never show the badge, whatever the detector
        // would say.
        val updated = !isExternal && latest != null && RemarksUpdateDetector.hasUpdate(saved, latest)
        badge.text = "有更新"
        badge.visibility = if (updated) View.VISIBLE else View.GONE
        return updated
    }
}

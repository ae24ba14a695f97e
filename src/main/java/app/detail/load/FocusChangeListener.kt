/*
 * Reacts to focus changes in two modes set by the constructor. For an episode row it refreshes the
 * title's selected state. For a filter option it schedules a delayed action 300 ms after focus
 * lands on an option other than the chosen one. The fields are shared between modes, so item holds
 * the Episode or the FilterAdapter, and adapter holds the EpisodeAdapter or the FilterOption.
 */
package app.detail.load

import android.view.View
import app.common.PendingRunnable
import app.home.FilterAdapter
import app.home.FilterOption
import app.home.FilterOptionHolder
import com.soldaza.tv.data.model.Episode

class FocusChangeListener : View.OnFocusChangeListener {
    private val mode: Int
    private val holder: Any
    private val item: Any
    private val adapter: Any?

    constructor(holder: EpisodeViewHolder, episode: Episode, adapter: EpisodeAdapter) {
        mode = 0
        this.holder = holder
        this.item = episode
        this.adapter = adapter
    }

    constructor(holder: FilterOptionHolder, filterAdapter: FilterAdapter, option: FilterOption) {
        mode = 1
        this.holder = holder
        this.item = filterAdapter
        this.adapter = option
    }

    /**
     * The kind argument is ignored; this acts exactly like the three-argument form.
     */
    constructor(holder: FilterOptionHolder, filterAdapter: FilterAdapter, option: FilterOption, kind: Int) : this(holder, filterAdapter, option)

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                val h = holder as EpisodeViewHolder
                val ep = item as Episode
                val ada = adapter as EpisodeAdapter
                h.episodeText.isSelected = hasFocus || ep.index == ada.selectedIndex
            }

            else -> {
                val h = holder as FilterOptionHolder
                val fa = item as FilterAdapter
                val opt = adapter as FilterOption
                // Each focus change first cancels this row's pending action. Leaving the option
                // within 300 ms drops it, so only the option where focus stays gets acted on.
                view.removeCallbacks(h.pendingAction)
                if (fa.showAllOption && hasFocus && opt.value != fa.selectedValue) {
                    h.pendingAction = PendingRunnable(view, fa, opt, 4)
                    view.postDelayed(h.pendingAction, 300L)
                }
            }
        }
    }
}

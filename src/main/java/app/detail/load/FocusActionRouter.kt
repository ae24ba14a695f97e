/*
 * Runs one of several screen actions picked by kind, casting target to the activity that kind
 * expects. It implements () -> Unit so it can be passed wherever a no-argument callback is taken.
 * Kinds 2 and 3 both reload the home screen. Any kind outside 0 to 8 falls to the SplashActivity
 * branch, so a wrong kind–target pair fails at the cast.
 */
package app.detail.load

import android.view.View
import app.home.FocusRunnable
import app.util.FocusHelper
import com.soldaza.tv.ui.detail.DetailActivity
import com.soldaza.tv.ui.favorite.FavoriteActivity
import com.soldaza.tv.ui.main.MainActivity
import com.soldaza.tv.ui.ranking.RankingActivity
import com.soldaza.tv.ui.search.SearchActivity
import com.soldaza.tv.ui.splash.SplashActivity

class FocusActionRouter(
    val kind: Int,
    val target: Any
) : () -> Unit {
    /** Bound-reference form: receiver is the target, kind the branch. */
    constructor(arity: Int, target: Any, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) : this(kind, target)

    override fun invoke() {
        when (kind) {
            0 -> {
                val act = target as DetailActivity
                // The primary button takes focus when visible. Otherwise focus goes to the current
                // episode in the list.
                if (act.binding.primaryButton.visibility == View.VISIBLE) {
                    act.binding.primaryButton.requestFocus()
                } else {
                    // A result of -1 means the current episode is not in the list, so
                    // focusEpisodes picks the target instead.
                    val pos = act.episodeAdapter.findPositionByIndex(act.episodeIndex)
                    if (pos >= 0) FocusHelper.focusPosition(act.binding.episodeList, pos, null)
                    else act.focusEpisodes()
                }
            }

            1 -> {
                val act = target as FavoriteActivity
                act.scrollToTop()
            }

            2 -> {
                val act = target as MainActivity
                act.loadHome()
            }

            3 -> {
                val act = target as MainActivity
                act.loadHome()
            }

            4 -> {
                val act = target as MainActivity
                act.reloadGrid()
            }

            5 -> {
                val act = target as MainActivity
                act.focusRankingGrid()
            }

            6 -> {
                val act = target as MainActivity
                // The tab list scrolls to the current tab first. The follow-up is posted rather
                // than run at once, so it runs after the scroll is handled.
                act.binding.rvRankingTabs.scrollToPosition(act.currentRankingIndex)
                act.binding.rvRankingTabs.post(FocusRunnable(act, 6))
            }

            7 -> {
                val act = target as RankingActivity
                val binding = act.binding
                val rv = binding.categoryList
                val adapter = act.categoryAdapter
                // This returns null when the selected row is not laid out, for example when it is
                // off-screen or the index is -1, so focus falls back to the list itself.
                val vh = rv.findViewHolderForAdapterPosition(adapter.selectedIndex)
                if (vh != null) vh.itemView.requestFocus()
                else binding.categoryList.requestFocus()
            }

            8 -> {
                val act = target as SearchActivity
                act.focusSearchInput()
            }

            else -> {
                val act = target as SplashActivity
                SplashActivity.navigateToNext(act)
            }
        }
    }
}

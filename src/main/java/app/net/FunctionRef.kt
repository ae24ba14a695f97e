/*
 * Provides a single bound callable reference that routes, by its kind code, to one of several UI
 * callbacks on adapters and activities. It builds on FunctionReferenceImpl with a bound receiver
 * and implements Function1, so it can be passed anywhere a one-argument lambda is expected. invoke
 * casts both the receiver and the argument to the types the chosen kind needs, and returns Unit on
 * every path. Kind codes not matched by the when fall through to error handling, where the
 * argument is treated as a Throwable. If the kind, receiver type and argument type do not agree,
 * the casts throw ClassCastException.
 */
package app.net

import android.content.Intent
import com.soldaza.tv.data.model.PlaySource
import com.soldaza.tv.data.model.SearchSuggestion
import com.soldaza.tv.proto.VideoItem
import com.soldaza.tv.ui.detail.DetailActivity
import com.soldaza.tv.ui.main.MainActivity
import com.soldaza.tv.ui.ranking.RankingActivity
import com.soldaza.tv.ui.search.SearchActivity
import app.detail.load.EpisodeAdapter
import app.detail.load.SourceAdapter
import app.ui.DialogHelper
import app.ui.VodCardAdapter
import search.SearchAction
import search.SearchResultEntry
import app.errors.ErrorHandler
import kotlin.jvm.internal.FunctionReferenceImpl

    /**
     * kind is fixed at construction; the other parameters pass unchanged to FunctionReferenceImpl.
     */
    class FunctionRef(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        val kind: Int
    ) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
        Function1<Any?, Any?> {
        override fun invoke(p1: Any?): Any? {
            // kind selects which bound function this reference stands for
            when (kind) {
                // Source selection only updates and refreshes when nothing is selected yet or the
                // index changes. For example, with selectedIndex 2, p1 3 sets 3 and refreshes,
                // while p1 2 does nothing.
                12 -> {
                    val intValue = (p1 as Number).toInt()
                    val receiver = this.receiver as SourceAdapter
                    val i2 = receiver.selectedIndex
                    if (i2 == null || i2 != intValue) {
                        receiver.selectedIndex = intValue
                        receiver.refresh()
                    }
                    return Unit
                }
                // Category focus is debounced by first removing any queued categoryFocusTask, so
                // only the latest focus survives.
                7 -> {
                    val intValue = (p1 as Number).toInt()
                    val receiver = this.receiver as MainActivity
                    val i0 = receiver.mainHandler
                    val k0 = receiver.categoryFocusTask
                    i0.removeCallbacks(k0)
                    val c = receiver.categoryAdapter
                    if (intValue == c.selectedIndex) {
                        // Focusing the category that is already selected cancels the pending
                        // switch by storing -1.
                        receiver.pendingCategoryIndex = -1
                    } else {
                        receiver.pendingCategoryIndex = intValue
                        // The focused index is applied 350 ms later by categoryFocusTask unless
                        // another focus event removes the task first.
                        i0.postDelayed(k0, 350L)
                    }
                    return Unit
                }
                // A category click applies a new category immediately, bypassing the 350 ms focus
                // delay, and then tries to restore focus.
                8 -> {
                    val intValue = (p1 as Number).toInt()
                    val receiver = this.receiver as MainActivity
                    val c = receiver.categoryAdapter
                    if (intValue != c.selectedIndex) {
                        receiver.pendingCategoryIndex = intValue
                        receiver.applyPendingCategory()
                    }
                    val d = receiver.binding
                    // visibility 0 is View.VISIBLE. When the visible grid has no items there is
                    // nothing to focus, so a flag is set and restoreFocus is skipped.
                    if (d.gridContainer.visibility == 0) {
                        val u = receiver.gridAdapter
                        if (u.items.size == 0) {
                            receiver.gridFocusPending = true
                            return Unit
                        }
                    }
                    val d1 = receiver.binding
                    // The same check is made for the ranking grid, which sets resetPending
                    // instead.
                    if (d1.rankingContainer.visibility == 0) {
                        val u = receiver.rankingGridAdapter
                        if (u.items.size == 0) {
                            receiver.resetPending = true
                            return Unit
                        }
                    }
                    receiver.restoreFocus()
                    return Unit
                }
                // A suggestion with a positive id opens its detail screen. An id of zero or below
                // puts the name into the search box and runs a local search on it.
                16 -> {
                    val suggestion = p1 as SearchSuggestion
                    val receiver = this.receiver as SearchActivity
                    if (suggestion.id > 0) {
                        receiver.openDetail(suggestion.id)
                    } else {
                        val f = receiver.binding
                        f.searchInput.setText(suggestion.name)
                        receiver.searchLocal(suggestion.name)
                    }
                    return Unit
                }
                // Kinds 11 and 14 behave the same and forward the integer to setColumns.
                11 -> {
                    val intValue = (p1 as Number).toInt()
                    val adapter = this.receiver as VodCardAdapter
                    adapter.setColumns(intValue)
                    return Unit
                }
                14 -> {
                    val intValue = (p1 as Number).toInt()
                    val adapter = this.receiver as VodCardAdapter
                    adapter.setColumns(intValue)
                    return Unit
                }
                17 -> {
                    val r = p1 as SearchResultEntry
                    val activity = this.receiver as SearchActivity
                    activity.onResultClicked(r)
                    return Unit
                }
                5 -> {
                    val source = p1 as PlaySource
                    val receiver = this.receiver as DetailActivity
                    receiver.showMaintenanceMessage(source)
                    return Unit
                }
                10 -> {
                    val item = p1 as VideoItem
                    val receiver = this.receiver as MainActivity
                    receiver.openDetail2(item)
                    return Unit
                }
                // Kinds 9 and 10 behave the same and both open the item through openDetail2.
                9 -> {
                    val item = p1 as VideoItem
                    val receiver = this.receiver as MainActivity
                    receiver.openDetail2(item)
                    return Unit
                }
                13 -> {
                    val item = p1 as VideoItem
                    val receiver = this.receiver as RankingActivity
                    // The detail screen receives the item's vodId under the key "extra_vod_id".
                    val intent = Intent(receiver, DetailActivity::class.java)
                    intent.putExtra("extra_vod_id", item.vodId)
                    receiver.startActivity(intent)
                    return Unit
                }
                6 -> {
                    val intValue = (p1 as Number).toInt()
                    val receiver = this.receiver as EpisodeAdapter
                    val e = receiver.spanCount
                    // Reacts only to a changed span count, avoiding repeated key-listener
                    // handling.
                    if (e == null || e != intValue) {
                        receiver.spanCount = intValue
                        receiver.notifyDataSetChanged()
                    }
                    return Unit
                }
                // Removing a history entry first shows a two-button confirmation naming s.
                // SearchAction carries the activity, the entry text and code 0 as the dialog's
                // action.
                15 -> {
                    val s = p1 as String
                    val receiver = this.receiver as SearchActivity
                    DialogHelper.showTwoButtonDialog(
                        receiver, "删除搜索记录", "确定删除“$s”吗？",
                        "删除", "取消", SearchAction(receiver, s, 0)
                    )
                    return Unit
                }
            }
            // Every kind not listed above, including any unknown code, ends here and forwards the
            // argument to the bound ErrorHandler.
            val e = p1 as Throwable
            val exceptionHandler = this.receiver as ErrorHandler
            exceptionHandler.handle(e)
            return Unit
        }
    }

/*
 * Watches every focus move in the window. It closes the filter overlay once focus lands outside
 * the filter panel, and it reacts when focus enters the category list from the top bar.
 */
package app.home

import android.view.View
import android.view.ViewTreeObserver
import com.soldaza.tv.ui.main.MainActivity

/** 全局焦点变化：焦点离开筛选面板时收起面板；焦点从分类栏移入分类列表且位置不同于选中项时，取消待执行的分类任务并延后投递新任务。[activity] 为 this@MainActivity。 */
class MainFocusChangeListener(val activity: MainActivity) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        with(activity) {
            if (overlayVisible && newFocus != null && !MainActivity.isDescendantOf(binding.filterPanel, newFocus)) {
                setPanelVisible(false)
            }
            if (oldFocus != null && newFocus != null &&
                MainActivity.isDescendantOf(binding.topBar, oldFocus) &&
                MainActivity.isDescendantOf(binding.categoryList, newFocus)
            ) {
                val pos = findAdapterPosition(newFocus)
                // Landing on the category that is already selected needs nothing. Otherwise the
                // pending category task is cancelled, so only the newly posted one runs.
                if (pos != categoryAdapter.selectedIndex) {
                    mainHandler.removeCallbacks(categoryFocusTask)
                    binding.categoryScroll.post(FocusRunnable(this, 4))
                }
            }
        }
    }
}

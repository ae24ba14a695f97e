/*
 * Lists the watch history. Each resume clears resumingId and reloads the stored records, which
 * showRecords puts on screen. A background load is then launched for the positive vodIds of
 * non-external records, tagged with a fresh sequence number. The adapter is rebuilt only when
 * manageMode differs from the mode it was built for. The clear and manage buttons hide whenever
 * the list is empty.
 */
package com.soldaza.tv.ui.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.detail.load.refreshAfterPull
import app.favorite.updateCovers
import app.history.HistoryAdapter
import app.history.HistoryClickListener
import app.history.HistoryDispatcher
import app.history.HistoryEventHandler
import app.ui.BaseActivity
import com.kankan.tv.databinding.ActivityHistoryBinding
import com.soldaza.tv.data.local.HistoryStore
import kotlinx.coroutines.launch

/** 观看历史：按最近观看排列，确定键续播，管理模式下确定键删除。 */
class HistoryActivity : BaseActivity() {
    lateinit var binding: ActivityHistoryBinding
    lateinit var historyAdapter: HistoryAdapter
    var remarksById: Map<Int, String> = emptyMap()
    /** The latest remarks by vodId, keyed the way the adapter reads them. */
    val episodeNames get() = remarksById.mapKeys { it.key.toString() }
    /**
     * Incremented on each refresh and passed to the background load, so a newer refresh always
     * carries a higher number than any load already running.
     */
    var loadSequence = 0
    var manageMode = false
    var resumingId: String? = null
    /**
     * The mode the current adapter was built with. Comparing it to manageMode avoids replacing the
     * adapter on refreshes that leave the mode unchanged.
     */
    private var adapterManageMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The first handler starts with mode 0, matching adapterManageMode's initial false.
        historyAdapter = HistoryAdapter(HistoryEventHandler(this, 0), HistoryEventHandler(this, 1))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = historyAdapter
        binding.clearButton.setOnClickListener(HistoryClickListener(this, 0))
        binding.manageButton.setOnClickListener(HistoryClickListener(this, 1))
        lifecycleScope.launch { refreshAfterPull() }
    }

    override fun onResume() {
        super.onResume()
        // Back from the player: a started resume no longer blocks the next one.
        resumingId = null
        refreshRecords()
    }

    /** Shows the stored records, then fetches the latest remarks for the update badges. */
    fun refreshRecords() {
        val records = HistoryStore.list()
        showRecords(records)
        // The sequence is taken before the early return, so even a refresh with nothing to fetch
        // advances it.
        val sequence = ++loadSequence
        // Example: records with vodIds 12, 0 and an external 30 give [12]. External records and
        // ids of 0 or below are left out.
        val vodIds = records.filter { !it.isExternal }.map { it.vodId }.filter { it > 0 }
        if (vodIds.isEmpty()) return
        lifecycleScope.launch { updateCovers(1, sequence, vodIds, this@HistoryActivity) }
    }

    fun refresh() = refreshRecords()

    fun showRecords(records: List<HistoryStore.Record>) {
        // In manage mode a click asks to delete the record instead of resuming it.
        if (adapterManageMode != manageMode) {
            adapterManageMode = manageMode
            // Only the first handler follows manageMode (1 while managing, 0 otherwise). The
            // second is fixed at 1.
            historyAdapter = HistoryAdapter(HistoryEventHandler(this, if (manageMode) 1 else 0), HistoryEventHandler(this, 1))
            binding.recyclerView.adapter = historyAdapter
        }
        HistoryDispatcher(this, 0, records).invoke()
        binding.manageButton.text = if (manageMode) "完成" else "管理"
        binding.emptyView.visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
        val buttons = if (records.isEmpty()) View.GONE else View.VISIBLE
        binding.clearButton.visibility = buttons
        binding.manageButton.visibility = buttons
    }
}

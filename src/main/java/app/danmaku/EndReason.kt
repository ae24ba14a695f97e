package app.danmaku

/** Why [com.soldaza.tv.ui.player.PlayerActivity.onEpisodeFinished] was called. */
enum class EndReason { PLAYER_ENDED, ERROR_NEAR_END }

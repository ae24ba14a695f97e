package app.danmaku

/** Entries of the player's settings menu (PlayerCallback kind 3). */
enum class PlayerMenu { MAIN, DANMAKU, SKIP, BUFFER }

package app.history

/** How a resume from history ended. */
enum class ResumeResult { STARTED, MAINTENANCE, EXPIRED }

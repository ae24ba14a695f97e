package app.config

/** The search result grid's focus callback (ActionDispatcher kind 4). */
typealias ResultHandler = ActionDispatcher

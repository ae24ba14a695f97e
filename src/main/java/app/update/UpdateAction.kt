package app.update

/** A retry button's action for [controller]; kind 5 submits the downloaded package again. */
class UpdateAction(private val controller: TvUpdateController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 5 does nothing.
        when (kind) {
            5 -> controller.installApk()
        }
    }
}

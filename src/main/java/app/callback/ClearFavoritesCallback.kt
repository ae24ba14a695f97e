package app.callback

import androidx.appcompat.app.AppCompatActivity
import app.ui.TvOnlyDialogController

/** One callback class for several call sites; kind says how target is read: 1 = BaseActivity's TV-only dialog controller. */
class ClearFavoritesCallback(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> TvOnlyDialogController(target as AppCompatActivity)
        else -> error("no callback of kind $kind")
    }
}

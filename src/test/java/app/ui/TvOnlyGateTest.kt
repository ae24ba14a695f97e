package app.ui

import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import app.callback.ClearFavoritesCallback
import com.soldaza.tv.testing.StubServerTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class TvOnlyGateTest : StubServerTest() {
    /** The controller as BaseActivity makes it (ClearFavoritesCallback kind 1), on a window that is not a TV screen. */
    @Test
    @Config(qualifiers = "land")
    fun onlyANonTvDeviceGetsTheDialogAndItsExitClosesTheApp() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val gate = ClearFavoritesCallback(activity, 1).invoke() as TvOnlyDialogController
        assertFalse(gate.showTvOnlyDialog()) // the leanback feature makes it a TV
        assertNull(gate.dialog)

        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, false)
        assertTrue(gate.showTvOnlyDialog())
        val dialog = gate.dialog!!
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        await({ activity.isFinishing }, 2000)
    }
}

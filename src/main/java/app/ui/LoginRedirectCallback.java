/*
 * Collects a Boolean flow, and when it emits false, restarts the app at LoginActivity in a new
 * task and finishes the host. Debug preview can suppress the redirect, but only when requireLogin
 * is true.
 */
package app.ui;

import android.content.Intent;
import com.soldaza.tv.ui.login.LoginActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoginRedirectCallback implements FlowCollector<Boolean> {
    public final Object target;
    public boolean requireLogin;

    public LoginRedirectCallback(boolean requireLogin, BaseActivity host) {
        this.requireLogin = requireLogin;
        this.target = host;
    }

    @Override
    public Object emit(Boolean result, Continuation<? super Unit> continuation) {
        // Trace: with result false, requireLogin true and debugPreview true, the middle clause is
        // false and nothing happens. With requireLogin false the redirect happens whatever
        // debugPreview is. The isFinishing check avoids a second launch from an activity already
        // closing.
        if (!((Boolean) result) && (!requireLogin || !BaseActivity.debugPreview) && !((BaseActivity) target).isFinishing()) {
            Intent intent = new Intent(((BaseActivity) target), LoginActivity.class);
            // Clearing the task removes the old back stack, so Back from login cannot return to
            // this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            ((BaseActivity) target).startActivity(intent);
            ((BaseActivity) target).finish();
        }
        // Nothing here suspends, so Unit is returned directly.
        return Unit.INSTANCE;
    }
}

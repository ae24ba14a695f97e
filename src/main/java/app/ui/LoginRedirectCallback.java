package app.ui;

import android.content.Intent;
import android.util.SparseBooleanArray;

import com.soldaza.tv.ui.login.LoginActivity;

import v0.Flags;
import y0.StateAssertions;
import z5.Callback;

public final class LoginRedirectCallback implements Callback {
    public final Object target;
    public boolean requireLogin;

    public LoginRedirectCallback(boolean requireLogin, BaseActivity host) {
        this.requireLogin = requireLogin;
        this.target = host;
    }

    public void onResult(Object result) {
        // Redirects only on a false result. When requireLogin is set, debugPreview suppresses the
        // redirect. An activity already finishing is left alone.
        if (!((Boolean) result) && (!requireLogin || !BaseActivity.debugPreview) && !((BaseActivity) target).isFinishing()) {
            Intent intent = new Intent(((BaseActivity) target), LoginActivity.class);
            // The new task replaces the back stack, so the user cannot navigate back past login.
            intent.addFlags(268468224); // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            ((BaseActivity) target).startActivity(intent);
            ((BaseActivity) target).finish();
        }
    }

    // Builder use: target holds the keys and requireLogin marks the builder as built.
    public void addKey(int key) {
        // Keys may be added only before build.
        StateAssertions.checkState(!requireLogin);
        ((SparseBooleanArray) target).append(key, true);
    }

    public Flags build() {
        StateAssertions.checkState(!requireLogin);
        // Sealing after one build means later addKey or build calls fail the state check.
        requireLogin = true;
        return new Flags((SparseBooleanArray) target);
    }

    /**
     * This builder constructor uses target as a SparseBooleanArray, so the callback methods must
     * not be used on this instance.
     */
    public LoginRedirectCallback() {
        this.target = new SparseBooleanArray();
    }

}

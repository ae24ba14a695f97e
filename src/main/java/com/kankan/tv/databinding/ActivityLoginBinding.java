/*
 * Binds the login screen's QR, status and refresh views together with the username, password,
 * error and login controls from activity_login. All of them are looked up once in the constructor.
 * The root is kept as a plain View, so bind accepts any root without a cast.
 */
package com.kankan.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.kankan.tv.R;

/** View binding of layout activity_login. */
public final class ActivityLoginBinding {
    private final View rootView;
    public final ImageView qrImage;
    public final ProgressBar progress;
    public final TextView statusText;
    public final Button refreshButton;
    public final EditText usernameInput;
    public final EditText passwordInput;
    public final TextView errorText;
    public final Button loginButton;

    private ActivityLoginBinding(View root) {
        rootView = root;
        qrImage = root.findViewById(R.id.qr_image);
        progress = root.findViewById(R.id.progress);
        statusText = root.findViewById(R.id.status_text);
        refreshButton = root.findViewById(R.id.refresh_button);
        usernameInput = root.findViewById(R.id.username_input);
        passwordInput = root.findViewById(R.id.password_input);
        errorText = root.findViewById(R.id.error_text);
        loginButton = root.findViewById(R.id.login_button);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater. When it is true, the inflater returns
        // parent rather than the new layout, so the binding keeps parent as its root and searches
        // for the ids under parent. When it is false, the inflated layout itself becomes the root.
        return bind(inflater.inflate(R.layout.activity_login, parent, attachToParent));
    }

    public static ActivityLoginBinding bind(View root) {
        return new ActivityLoginBinding(root);
    }
}

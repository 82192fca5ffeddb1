/*
 * Click handler that starts a sign-in on the dialog reached through the callback it holds.
 */
package app.popup;

import android.view.View;

public class SignInClickListener implements View.OnClickListener {

    public final SignInDialog.SignInCallback holder;

    public SignInClickListener(SignInDialog.SignInCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.getSignInDialog().doSignIn();
    }
}

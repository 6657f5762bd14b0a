package o4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the User Messaging Platform consent form: a plain "Consent" dialog whose OK button
 * stores status 3 (obtained) and reports the dismissal.
 */
public class b_2 {

    b_2() {
    }

    /** Shows the form. */
    public void a(final Activity activity, final a_2 dismissedListener) {
        new AlertDialog.Builder(activity)
                .setTitle("Consent")
                .setMessage("This app shows ads. Tap OK to continue.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    activity.getSharedPreferences("ump_consent", Context.MODE_PRIVATE)
                            .edit().putInt("status", 3).apply();
                    dismissedListener.a(null);
                })
                .show();
        Log.i("UserMessagingPlatform", "consent form shown: " + activity.getPackageName());
    }

    public interface a_2 {
        void a(e_2 error);
    }
}

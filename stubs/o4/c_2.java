package o4;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the User Messaging Platform consent information: status 2 (required) until the
 * form is dismissed once, then 3 (obtained); kept in the "ump_consent" preferences, key "status".
 */
public class c_2 {

    private final SharedPreferences prefs;

    c_2(Context context) {
        prefs = context.getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    /** Requests a consent info update; always succeeds. */
    public void a(final Activity activity, d_2 params, final b_2 success, a_2 failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("UserMessagingPlatform", "consent info loaded: " + activity.getPackageName()
                    + " status " + b());
            success.a();
        });
    }

    /** Consent status. */
    public int b() {
        return prefs.getInt("status", 2);
    }

    /** Whether a form is available. */
    public boolean c() {
        return b() == 2;
    }

    public interface b_2 {
        void a();
    }

    public interface a_2 {
        void a(e_2 error);
    }
}

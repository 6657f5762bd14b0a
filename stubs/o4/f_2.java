package o4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Stand-in for the User Messaging Platform entry point: consent information and form loading. */
public class f_2 {

    /** Consent information. */
    public static c_2 a(Context context) {
        return new c_2(context);
    }

    /** Loads the form; always succeeds. */
    public static void b(final Context context, final b_2 success, a_2 failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("UserMessagingPlatform", "consent form loaded: " + context.getPackageName());
            success.b(new o4.b_2());
        });
    }

    public interface b_2 {
        void b(o4.b_2 form);
    }

    public interface a_2 {
        void a(e_2 error);
    }
}

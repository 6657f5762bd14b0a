package j1;

import android.content.Context;

/**
 * Stand-in for the premium (billing) helper: answers unpaid; only a test's own call to
 * setPremiumForTest changes that (in memory only).
 */
public class a_2 {

    private static boolean premium;

    public a_2(Context context) {
    }

    /** Whether premium is bought. */
    public boolean a() {
        return premium;
    }

    public static void setPremiumForTest(boolean value) {
        premium = value;
    }
}

// Stand-in for AppsFlyer's licence-verification module (com.appsflyer:lvl), which no registry
// serves: the AppsFlyer SDK calls it to check the app's Play licence. No licence server can be
// reached here, so every check is refused.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    /** Receives the outcome of a licence check. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    /** Always refuses: the listener hears a failure. */
    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("The licence server can't be reached"));
    }
}

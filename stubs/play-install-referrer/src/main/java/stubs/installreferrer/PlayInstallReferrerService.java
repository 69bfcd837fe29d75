// Stand-in for Google Play's install referrer service, a part of the Play Store app on a device,
// which the host (Robolectric) lacks: the served install-referrer library binds to it and asks for
// the referrer the store kept for the app's install; this one answers with the referrer it is given.
package stubs.installreferrer;

import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

public final class PlayInstallReferrerService extends IGetInstallReferrerService.Stub {
    /** The Play Store's package and the service the library binds to in it. */
    public static final String PACKAGE = "com.android.vending";
    public static final String SERVICE = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
    public static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    /** The oldest Play Store version that has the service. */
    public static final int VERSION_CODE = 80837300;

    private final String referrer;
    private final long clickSeconds;

    /** The store's record: the link's [referrer] query, clicked at [clickSeconds] (epoch seconds). */
    public PlayInstallReferrerService(String referrer, long clickSeconds) {
        this.referrer = referrer;
        this.clickSeconds = clickSeconds;
    }

    /** The referrer details the library reads (ReferrerDetails' keys). */
    @Override
    public Bundle c(Bundle request) {
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        details.putLong("referrer_click_timestamp_seconds", clickSeconds);
        details.putLong("install_begin_timestamp_seconds", clickSeconds + 30);
        details.putBoolean("google_play_instant", false);
        return details;
    }
}

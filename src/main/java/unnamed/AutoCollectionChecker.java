/*
 * Decides whether in-app messaging data collection runs automatically, reading three sources in
 * order: the "auto_init" entry in the "com.google.firebase.inappmessaging" shared preferences,
 * then the manifest meta-data key "firebase_inapp_messaging_auto_data_collection_enabled", then
 * the shared defaultAutoCollection flag. appHolder must hold a FirebaseApp before
 * isAutoCollectionEnabled is called, because every path reads that app's application context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AutoCollectionChecker {
    /**
     * Supplies the FirebaseApp whose application context gives both the preference file and the
     * package manager.
     */
    public MessagingPreferences appHolder;
    /**
     * Consulted only when neither the stored preference nor the manifest key exists.
     */
    public AtomicBoolean defaultAutoCollection;

    // A stored preference wins; otherwise the manifest flag; otherwise the global default.
    public final boolean isAutoCollectionEnabled() {
        MessagingPreferences preferences = this.appHolder;
        boolean contains = ((Application) preferences.firebaseApp.getApplicationContext())
                .getSharedPreferences("com.google.firebase.inappmessaging", 0).contains("auto_init");
        FirebaseApp firebaseApp = preferences.firebaseApp;
        if (!contains) {
            Context applicationContext = (Application) firebaseApp.getApplicationContext();
            // This labeled block only tests whether the manifest key exists. Each break (no
            // package manager, no application info, no meta-data, missing key, or
            // NameNotFoundException) falls through to the default at the block's end.
            manifestFlag: {
                try {
                    PackageManager packageManager = applicationContext.getPackageManager();
                    if (packageManager == null) {
                        break manifestFlag;
                    }
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext.getPackageName(),
                            128);
                    if (applicationInfo == null) {
                        break manifestFlag;
                    }
                    BaseBundle metaData = applicationInfo.metaData;
                    if (metaData == null) {
                        break manifestFlag;
                    }
                    if (!metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                        break manifestFlag;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    break manifestFlag;
                }
                // The key is known to exist here, so the lookup is repeated to read its value. The
                // true returns apply only if this second lookup fails to find it.
                Context applicationContext1 = (Application) firebaseApp.getApplicationContext();
                try {
                    PackageManager packageManager = applicationContext1.getPackageManager();
                    if (packageManager != null) {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext1.getPackageName(),
                                128);
                        if (applicationInfo != null) {
                            BaseBundle metaData = applicationInfo.metaData;
                            if (metaData != null
                                    && metaData.containsKey("firebase_inapp_messaging_auto_data_collection_enabled")) {
                                // For example, meta-data set to false makes this return false even
                                // when the default flag is true.
                                return applicationInfo.metaData.getBoolean("firebase_inapp_messaging_auto_data_collection_enabled");
                            }
                            return true;
                        }
                    }
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return true;
                }
            }
            return this.defaultAutoCollection.get();
        }
        // The preference file is reopened to read the stored value. The fallback true is reached
        // only if the entry disappears between the two checks.
        SharedPreferences sharedPreferences = ((Application) firebaseApp.getApplicationContext())
                .getSharedPreferences("com.google.firebase.inappmessaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", true);
        }
        return true;
    }
}

/*
 * Implements one Function0 whose invoke runs a fixed recipe on the single captured object, chosen
 * by the int kind set at construction. Each recipe casts that object to the type it expects, then
 * does one thing: reads fragment arguments, returns the host activity, builds a value or runs a
 * nested function. Both fields are final and set once, so an instance always runs the same branch,
 * and nothing is cached, so every call recomputes its value. The longest branch, kind 4, waits for
 * quirk settings, tests the device's build fields and the camera's lens facing, and collects every
 * enabled camera quirk into one CameraQuirks. Any kind outside 0 to 28 runs the default branch.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;

import androidx.camera.camera2.compat.quirk.AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk;
import androidx.camera.camera2.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.AspectRatioLegacyApi21Quirk;
import androidx.camera.camera2.compat.quirk.CamcorderProfileResolutionQuirk;
import androidx.camera.camera2.compat.quirk.CameraNoResponseWhenEnablingFlashQuirk;
import androidx.camera.camera2.compat.quirk.CaptureSessionStuckQuirk;
import androidx.camera.camera2.compat.quirk.CloseCaptureSessionOnVideoQuirk;
import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.compat.quirk.FinalizeSessionOnCloseQuirk;
import androidx.camera.camera2.compat.quirk.FlashTooSlowQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailedWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFlashNotFireQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWashedOutImageQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureWithFlashUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.JpegCaptureDownsizingQuirk;
import androidx.camera.camera2.compat.quirk.JpegHalCorruptImageQuirk;
import androidx.camera.camera2.compat.quirk.PreviewDelayWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.compat.quirk.PreviewStretchWhenVideoCaptureIsBoundQuirk;
import androidx.camera.camera2.compat.quirk.QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk;
import androidx.camera.camera2.compat.quirk.TemporalNoiseQuirk;
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.camera.camera2.compat.quirk.UltraWideFlashCaptureUnderexposureQuirk;
import androidx.camera.camera2.compat.quirk.YuvImageOnePixelShiftQuirk;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import ua.callelix.intertop.data.db.EncryptedIntertopDatabase_Impl;

/**
 * A shared Function0 that runs one of several small lambdas, chosen by {@code kind},
 * against the captured object.
 */
public final class SwitchingFunction0 implements Function0 {

    /**
     * Selects the branch invoke runs. Values 0 to 28 each have their own case, and any other
     * value, including a negative one, takes the default branch.
     */
    public final int kind;
    /**
     * The single input of the chosen branch. Each branch casts it to its own type, so an object of
     * the wrong type fails with ClassCastException when invoke runs, not at construction.
     */
    public final Object captured;

    /**
     * The arguments come object first, then kind, which is the reverse of the field declaration
     * order.
     */
    public SwitchingFunction0(Object obj, int kind) {
        this.kind = kind;
        this.captured = obj;
    }

    /**
     * Returns a different runtime type per kind: an ActivityHost, String, Collection,
     * CameraQuirks, Boolean, Unit, File, List, Size, a parcel or null. A caller must know which
     * kind it built before casting the result.
     */
    @Override
    public final Object invoke() {
        // Fallback for the string-reading branches. They return this empty string when the
        // fragment has no arguments Bundle or the key holds no string.
        Object defaultValue = "";
        // Starts null, so the branches that find nothing (no parcel, an empty size list, no
        // refresh state) return null.
        Object result = null;
        Object target = this.captured;
        switch (this.kind) {
            case 0: {
                ProfileFragment fragment = (ProfileFragment) target;
                DelegatedProperty<Object>[] delegatedProperties = ProfileFragment.delegatedProperties;
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity. The cast then throws ClassCastException if the host activity
                // does not implement ActivityHost.
                FragmentActivity hostActivity = fragment.requireActivity();
                return (ActivityHost) hostActivity;
            }
            case 1: {
                PromoFragment fragment = (PromoFragment) target;
                PromoFragment.Companion companion = PromoFragment.companion;
                // Fails the same two ways as kind 0: an unattached fragment, or a host activity
                // that is not an ActivityHost.
                FragmentActivity hostActivity = fragment.requireActivity();
                return (ActivityHost) hostActivity;
            }
            case 2: {
                BrandsFragment fragment = (BrandsFragment) target;
                BrandsFragment.Companion companion = BrandsFragment.companion;
                // A null Bundle and a missing "title_text" entry both give "". For example, a
                // fragment created without arguments returns an empty title rather than null.
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("title_text");
                    if (string != null) {
                        defaultValue = string;
                    }
                }
                return defaultValue;
            }
            case 3: {
                // Collects one entry per metadata key, pairing the key's name with the value
                // looked up under that name.
                MetadataHolder metadataHolder = ((MetadataWrapper) target).metadataHolder;
                Iterable keys = metadataHolder.getMetadata().keys();
                // A LinkedHashSet keeps the keys' iteration order and drops any entry equal to one
                // already added.
                Collection<Object> entries = new LinkedHashSet<>();
                for (MetadataKey key : (Iterable<MetadataKey>) keys) {
                    String name = key.name;
                    // getMetadata() is called again for each key, so each value is read from
                    // whatever metadata the holder returns at that moment.
                    MetadataPair pair = new MetadataPair(new MetadataKeyName(name), metadataHolder.getMetadata().getValue(name));
                    entries.add(new MetadataEntryWrapper(pair));
                }
                // With no keys the result is an empty set, not null.
                return entries;
            }
            case 4: {
                androidx.camera.camera2.compat.quirk.a quirkInfo2 = (androidx.camera.camera2.compat.quirk.a) target;
                QuirkSettingsHolder quirkSettingsHolder = QuirkSettingsHolder.instance;
                QuirkSettings quirkSettings;
                try {
                    // Blocks the calling thread until the settings observable's future completes.
                    // An interrupt or a failed future becomes an AssertionError, so this branch
                    // never continues without settings.
                    quirkSettings = (QuirkSettings) quirkSettingsHolder.observable.getFuture().get();
                } catch (ExecutionException | InterruptedException e2) {
                    throw new AssertionError("Unexpected error in QuirkSettings StateObservable", e2);
                }
                // Quirks are appended in the order they are checked below, and that order carries
                // into the final CameraQuirks.
                ArrayList arrayList2 = new ArrayList();
                CameraCharacteristicsCompat cameraCharacteristics = quirkInfo2.a;
                // Without camera characteristics no lens-facing or legacy check can run, so an
                // empty CameraQuirks is returned. The error is logged under the "CXCP" tag only
                // when DebugLog.isDebug() is true.
                if (cameraCharacteristics == null) {
                    if (DebugLog.isDebug()) {
                        Log.e("CXCP", "Failed to enable quirks: camera metadata injection failed");
                    }
                    return new CameraQuirks(arrayList2);
                }
                // Each isEnabled call receives a quirk class and a condition computed from this
                // device or camera. The quirk is added only when the settings return true for that
                // pair.
                if (quirkSettings.isEnabled(AeFpsRangeLegacyQuirk.class, CameraCharacteristicsCompat.Companion.isLegacy(cameraCharacteristics))) {
                    arrayList2.add(new AeFpsRangeLegacyQuirk(cameraCharacteristics));
                }
                // A vendor matches when either the manufacturer or the brand names it.
                String manufacturer = Build.MANUFACTURER;
                // equalsIgnoreCase makes each vendor test case-insensitive, and checking the brand
                // as well catches devices whose manufacturer string differs.
                boolean isSamsung = manufacturer.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase("Samsung");
                boolean isMotorola = manufacturer.equalsIgnoreCase("Motorola") || Build.BRAND.equalsIgnoreCase("Motorola");
                boolean isXiaomi = manufacturer.equalsIgnoreCase("Xiaomi") || Build.BRAND.equalsIgnoreCase("Xiaomi");
                boolean isHuawei = manufacturer.equalsIgnoreCase("Huawei") || Build.BRAND.equalsIgnoreCase("Huawei");
                boolean isOppo = manufacturer.equalsIgnoreCase("Oppo") || Build.BRAND.equalsIgnoreCase("Oppo");

                boolean afRegionFlip = false;
                // Requires the first vendor flag, an API level below 33, and lens facing 0
                // (CameraCharacteristics.LENS_FACING_FRONT). A camera that reports no lens facing
                // yields false.
                if (isSamsung && Build.VERSION.SDK_INT < 33) {
                    Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    afRegionFlip = lensFacing != null && lensFacing.intValue() == 0;
                }
                if (quirkSettings.isEnabled(AfRegionFlipHorizontallyQuirk.class, afRegionFlip)) {
                    arrayList2.add(new AfRegionFlipHorizontallyQuirk());
                }
                CameraCharacteristicsCompat.Companion.isLegacy(cameraCharacteristics);
                // A constant false is passed as the condition here, as it is for the session-stuck
                // and texture-view quirks further down. The isLegacy call just above does not feed
                // into it.
                if (quirkSettings.isEnabled(AspectRatioLegacyApi21Quirk.class, false)) {
                    arrayList2.add(new AspectRatioLegacyApi21Quirk());
                }
                if (quirkSettings.isEnabled(CamcorderProfileResolutionQuirk.class, CameraCharacteristicsCompat.Companion.isLegacy(cameraCharacteristics))) {
                    arrayList2.add(new CamcorderProfileResolutionQuirk(quirkInfo2.b));
                }

                boolean noResponseWhenEnablingFlash = false;
                // Upper-casing with Locale.ROOT keeps the comparison independent of the device's
                // default locale. Only a matching model goes on to the lens check, and that check
                // needs facing 1 (LENS_FACING_BACK).
                if (CameraNoResponseWhenEnablingFlashQuirk.a.contains(Build.MODEL.toUpperCase(Locale.ROOT))) {
                    Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    noResponseWhenEnablingFlash = lensFacing != null && lensFacing.intValue() == 1;
                }
                if (quirkSettings.isEnabled(CameraNoResponseWhenEnablingFlashQuirk.class, noResponseWhenEnablingFlash)) {
                    arrayList2.add(new CameraNoResponseWhenEnablingFlashQuirk());
                }
                if (quirkSettings.isEnabled(CaptureSessionStuckQuirk.class, false)) {
                    arrayList2.add(new CaptureSessionStuckQuirk());
                }
                // The condition is a constant true, as it is for the finalize-session quirk below,
                // so only the settings decide whether these two are added.
                if (quirkSettings.isEnabled(CloseCaptureSessionOnVideoQuirk.class, true)) {
                    arrayList2.add(new CloseCaptureSessionOnVideoQuirk());
                }
                if (quirkSettings.isEnabled(ConfigureSurfaceToSecondarySessionFailQuirk.class, CameraCharacteristicsCompat.Companion.isLegacy(cameraCharacteristics))) {
                    arrayList2.add(new ConfigureSurfaceToSecondarySessionFailQuirk());
                }
                if (quirkSettings.isEnabled(FinalizeSessionOnCloseQuirk.class, true)) {
                    arrayList2.add(new FinalizeSessionOnCloseQuirk());
                }

                // The first matching model prefix decides the result.
                boolean flashTooSlow = false;
                // Once an entry matches the upper-cased model, the lens check alone decides and
                // later entries are never tried. A front or unreported lens on a matching model
                // leaves the flag false.
                Iterator<String> flashModelIterator = FlashTooSlowQuirk.a.iterator();
                while (flashModelIterator.hasNext()) {
                    String modelPrefix = flashModelIterator.next();
                    if (kotlin.text.c.l(Build.MODEL.toUpperCase(Locale.ROOT), modelPrefix, false)) {
                        Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                        flashTooSlow = lensFacing != null && lensFacing.intValue() == 1;
                        break;
                    }
                }
                if (quirkSettings.isEnabled(FlashTooSlowQuirk.class, flashTooSlow)) {
                    arrayList2.add(new FlashTooSlowQuirk());
                }

                // The model is read once here and reused below, lower-cased or upper-cased to suit
                // each lookup.
                String model = Build.MODEL;
                boolean failWithAutoFlash = false;
                if (ImageCaptureFailWithAutoFlashQuirk.a.contains(model.toLowerCase(Locale.ROOT))) {
                    Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    failWithAutoFlash = lensFacing != null && lensFacing.intValue() == 0;
                }
                if (quirkSettings.isEnabled(ImageCaptureFailWithAutoFlashQuirk.class, failWithAutoFlash)) {
                    arrayList2.add(new ImageCaptureFailWithAutoFlashQuirk());
                }

                boolean flashNotFireFront = false;
                // There are two lookups. The first counts only for a front lens (facing 0); the
                // second matches on the lower-cased model alone. Either one is enough to set the
                // condition.
                if (ImageCaptureFlashNotFireQuirk.b.contains(model.toLowerCase(Locale.ROOT))) {
                    Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    flashNotFireFront = lensFacing != null && lensFacing.intValue() == 0;
                }
                boolean contains = ImageCaptureFlashNotFireQuirk.a.contains(model.toLowerCase(Locale.ROOT));
                boolean flashNotFire = flashNotFireFront || contains;
                if (quirkSettings.isEnabled(ImageCaptureFlashNotFireQuirk.class, flashNotFire)) {
                    arrayList2.add(new ImageCaptureFlashNotFireQuirk());
                }

                boolean washedOutImage = false;
                // The model is upper-cased for this lookup, and a match counts only for a back
                // lens (facing 1).
                if (ImageCaptureWashedOutImageQuirk.a.contains(model.toUpperCase(Locale.ROOT))) {
                    Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    washedOutImage = lensFacing != null && lensFacing.intValue() == 1;
                }
                if (quirkSettings.isEnabled(ImageCaptureWashedOutImageQuirk.class, washedOutImage)) {
                    arrayList2.add(new ImageCaptureWashedOutImageQuirk());
                }

                boolean flashUnderexposure = false;
                // The model is lower-cased for this lookup, and again a match counts only for a
                // back lens.
                if (ImageCaptureWithFlashUnderexposureQuirk.a.contains(model.toLowerCase(Locale.ROOT))) {
                    Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    flashUnderexposure = lensFacing != null && lensFacing.intValue() == 1;
                }
                if (quirkSettings.isEnabled(ImageCaptureWithFlashUnderexposureQuirk.class, flashUnderexposure)) {
                    arrayList2.add(new ImageCaptureWithFlashUnderexposureQuirk());
                }

                // This check uses Build.DEVICE, lower-cased, rather than Build.MODEL, and has no
                // lens condition.
                if (quirkSettings.isEnabled(JpegHalCorruptImageQuirk.class, JpegHalCorruptImageQuirk.a.contains(Build.DEVICE.toLowerCase(Locale.ROOT)))) {
                    arrayList2.add(new JpegHalCorruptImageQuirk());
                }

                // The object read from the quirk class is added as it is rather than newly
                // constructed, so every CameraQuirks built here holds that same object.
                JpegCaptureDownsizingQuirk jpegCaptureDownsizingQuirk = JpegCaptureDownsizingQuirk.a;
                Set<String> set = JpegCaptureDownsizingQuirk.b;
                boolean jpegDownsizing = false;
                if (set.contains(model.toLowerCase(Locale.ROOT))) {
                    Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    jpegDownsizing = lensFacing != null && lensFacing.intValue() == 0;
                }
                if (quirkSettings.isEnabled(JpegCaptureDownsizingQuirk.class, jpegDownsizing)) {
                    arrayList2.add(jpegCaptureDownsizingQuirk);
                }
                // Enabled by the same legacy test as the other legacy-based conditions.
                if (quirkSettings.isEnabled(PreviewOrientationIncorrectQuirk.class, CameraCharacteristicsCompat.Companion.isLegacy(cameraCharacteristics))) {
                    arrayList2.add(new PreviewOrientationIncorrectQuirk());
                }
                if (quirkSettings.isEnabled(TextureViewIsClosedQuirk.class, false)) {
                    arrayList2.add(new TextureViewIsClosedQuirk());
                }

                // The first matching model decides the result.
                boolean torchFlashRequired = false;
                // Requires exact equality with the upper-cased model, not a partial match. The
                // loop breaks at the first equal entry, and the flag is then set only for a front
                // lens.
                Iterator torchModelIterator = TorchFlashRequiredFor3aUpdateQuirk.b.iterator();
                while (torchModelIterator.hasNext()) {
                    String torchModel = (String) torchModelIterator.next();
                    if (Build.MODEL.toUpperCase(Locale.ROOT).equals(torchModel)) {
                        Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                        torchFlashRequired = lensFacing != null && lensFacing.intValue() == 0;
                        break;
                    }
                }
                if (quirkSettings.isEnabled(TorchFlashRequiredFor3aUpdateQuirk.class, torchFlashRequired)) {
                    arrayList2.add(new TorchFlashRequiredFor3aUpdateQuirk(cameraCharacteristics));
                }

                // Each clause pairs a vendor flag with one exact model, compared ignoring case.
                // The vendor flag keeps a same-named model from a different vendor from matching.
                boolean yuvOnePixelShift = (isMotorola && "MotoG3".equalsIgnoreCase(Build.MODEL))
                        || (isSamsung && "SM-G532F".equalsIgnoreCase(Build.MODEL))
                        || (isSamsung && "SM-J700F".equalsIgnoreCase(Build.MODEL))
                        || (isSamsung && "SM-A920F".equalsIgnoreCase(Build.MODEL))
                        || (isSamsung && "SM-J415F".equalsIgnoreCase(Build.MODEL))
                        || (isXiaomi && "Mi A1".equalsIgnoreCase(Build.MODEL));
                if (quirkSettings.isEnabled(YuvImageOnePixelShiftQuirk.class, yuvOnePixelShift)) {
                    arrayList2.add(new YuvImageOnePixelShiftQuirk());
                }

                // Follows the same vendor-and-model pattern. Because the comparison ignores case,
                // the lower-case literals still match upper-case Build.MODEL values.
                boolean previewStretch = (isHuawei && "HUAWEI ALE-L04".equalsIgnoreCase(Build.MODEL))
                        || (isSamsung && "sm-j320f".equalsIgnoreCase(Build.MODEL))
                        || (isSamsung && "sm-j700f".equalsIgnoreCase(Build.MODEL))
                        || (isSamsung && "sm-j111f".equalsIgnoreCase(Build.MODEL))
                        || (isOppo && "A37F".equalsIgnoreCase(Build.MODEL))
                        || (isSamsung && "sm-j510fn".equalsIgnoreCase(Build.MODEL));
                if (quirkSettings.isEnabled(PreviewStretchWhenVideoCaptureIsBoundQuirk.class, previewStretch)) {
                    arrayList2.add(new PreviewStretchWhenVideoCaptureIsBoundQuirk());
                }

                // The vendor flag alone is the condition, with no model or lens check, so every
                // device of that vendor passes it to the settings as true.
                if (quirkSettings.isEnabled(PreviewDelayWhenVideoCaptureIsBoundQuirk.class, isHuawei)) {
                    arrayList2.add(new PreviewDelayWhenVideoCaptureIsBoundQuirk());
                }

                // Both the first vendor flag and the legacy test must hold.
                boolean quickSuccessiveCaptureFails = isSamsung && CameraCharacteristicsCompat.Companion.isLegacy(cameraCharacteristics);
                if (quirkSettings.isEnabled(QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk.class, quickSuccessiveCaptureFails)) {
                    arrayList2.add(new QuickSuccessiveImageCaptureFailsRepeatingRequestQuirk());
                }

                String currentModel = Build.MODEL;
                // Because || short-circuits, each later check, including
                // DeviceChecks.isAffectedModel, runs only while every earlier one is false. One
                // clause also requires exactly API level 29, and another compares Build.DEVICE
                // with two fixed names.
                boolean failedWhenVideoBound = ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.a.a()
                        || ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.a.b()
                        || ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.a.d()
                        || ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.a.c()
                        || ("pixel 4 xl".equalsIgnoreCase(currentModel) && Build.VERSION.SDK_INT == 29)
                        || (isMotorola && "moto e13".equalsIgnoreCase(currentModel))
                        || (isSamsung && ("gta8".equalsIgnoreCase(Build.DEVICE) || "gta8wifi".equalsIgnoreCase(Build.DEVICE)))
                        || (isSamsung && kotlin.text.c.l(currentModel, "SM-A536", false))
                        || DeviceChecks.isAffectedModel();
                if (quirkSettings.isEnabled(ImageCaptureFailedWhenVideoCaptureIsBoundQuirk.class, failedWhenVideoBound)) {
                    arrayList2.add(new ImageCaptureFailedWhenVideoCaptureIsBoundQuirk());
                }

                boolean temporalNoise = false;
                // A single model, compared ignoring case, and only for a front lens.
                if ("Pixel 8".equalsIgnoreCase(currentModel)) {
                    Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                    temporalNoise = lensFacing != null && lensFacing.intValue() == 0;
                }
                if (quirkSettings.isEnabled(TemporalNoiseQuirk.class, temporalNoise)) {
                    arrayList2.add(new TemporalNoiseQuirk());
                }

                // Reuses DeviceChecks.isAffectedModel, so a device it flags gets a true condition
                // for both this quirk and the video-bound quirk above.
                boolean failedForVideoSnapshot = ImageCaptureFailedForVideoSnapshotQuirk.a.contains(currentModel.toLowerCase(Locale.ROOT))
                        || DeviceChecks.isAffectedModel()
                        || (isHuawei && "FIG-LX1".equalsIgnoreCase(currentModel));
                if (quirkSettings.isEnabled(ImageCaptureFailedForVideoSnapshotQuirk.class, failedForVideoSnapshot)) {
                    arrayList2.add(new ImageCaptureFailedForVideoSnapshotQuirk());
                }
                // The condition comes entirely from a check on the quirk class itself, with no
                // vendor or lens test here.
                if (quirkSettings.isEnabled(AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk.class,
                        AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk.a.a())) {
                    arrayList2.add(new AbnormalStreamWhenImageAnalysisBindWithTemplateRecordQuirk());
                }

                // The first matching model prefix decides the result.
                List<String> ultraWideModels = UltraWideFlashCaptureUnderexposureQuirk.a;
                // An empty list leaves the flag false. Otherwise the first entry matching the
                // lower-cased model decides, and the flag is set only for a back lens.
                boolean ultraWideUnderexposure = false;
                if (!ultraWideModels.isEmpty()) {
                    for (String ultraWideModel : ultraWideModels) {
                        if (kotlin.text.c.l(Build.MODEL.toLowerCase(Locale.ROOT), ultraWideModel, false)) {
                            Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                            ultraWideUnderexposure = lensFacing != null && lensFacing.intValue() == 1;
                            break;
                        }
                    }
                }
                if (quirkSettings.isEnabled(UltraWideFlashCaptureUnderexposureQuirk.class, ultraWideUnderexposure)) {
                    arrayList2.add(new UltraWideFlashCaptureUnderexposureQuirk());
                }
                // Wraps the collected list and logs its description under the "CameraQuirks" tag
                // through DebugLog.log before returning it.
                CameraQuirks cameraQuirks = new CameraQuirks(arrayList2);
                DebugLog.log("CameraQuirks", "camera2 CameraQuirks = ".concat(CameraQuirks.describe(cameraQuirks)));
                return cameraQuirks;
            }
            case 5:
                // Calls provider.get() on every invocation; this branch adds no caching.
                return ((ProviderHolder) target).provider.get();
            case 6: {
                MetadataHolder metadataHolder = (MetadataHolder) target;
                CameraCharacteristicsCompat.Companion companion = CameraCharacteristicsCompat.companion;
                CameraCharacteristicsCompat metadata = metadataHolder.getMetadata();
                // The legacy test's result is returned boxed as a Boolean.
                return CameraCharacteristicsCompat.Companion.isLegacy(metadata);
            }
            case 7: {
                SettingsFragment fragment = (SettingsFragment) target;
                SettingsFragment.Companion companion = SettingsFragment.companion;
                FragmentActivity hostActivity = fragment.requireActivity();
                return (ActivityHost) hostActivity;
            }
            case 8: {
                // Reads the host through lazyActivity.getValue() rather than requireActivity,
                // calls goBack, and returns Unit. The cast fails if that value is not an
                // ActivityHost.
                ServiceFragment fragment = (ServiceFragment) target;
                DelegatedProperty<Object>[] delegatedProperties = ServiceFragment.delegatedProperties;
                ((ActivityHost) fragment.lazyActivity.getValue()).goBack();
                return Unit.INSTANCE;
            }
            case 9:
                // Returns the captured object itself, cast to ValueWrapper, so any other type
                // throws ClassCastException.
                return (ValueWrapper) target;
            case 10:
                // Each call creates a new database from the builder, using the name ":memory:".
                return ((DatabaseFactory.Builder) target).create(":memory:");
            case 11: {
                PromoCouponFragment fragment = (PromoCouponFragment) target;
                PromoCouponFragment.Companion companion = PromoCouponFragment.companion;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    Parcelable parcelable;
                    // On API 33 and above, CouponArgsReader reads the parcel. Below that, the
                    // "ARG_PROMO_COUPON" value is kept only if it is a PromoParcel, so a
                    // Parcelable of another type gives null instead of a ClassCastException.
                    if (Build.VERSION.SDK_INT >= 33) {
                        parcelable = (Parcelable) CouponArgsReader.read(arguments);
                    } else {
                        Parcelable stored = arguments.getParcelable("ARG_PROMO_COUPON");
                        if (stored instanceof PromoParcel) {
                            result = stored;
                        }
                        parcelable = (PromoParcel) result;
                    }
                    // A null Bundle skips this step and leaves result null.
                    result = (PromoParcel) parcelable;
                }
                return result;
            }
            case 12: {
                // Same flow as kind 8: goBack runs on the host from activityLazy, and Unit is the
                // result.
                CouponFragment fragment = (CouponFragment) target;
                DelegatedProperty<Object>[] delegatedProperties = CouponFragment.delegatedProperties;
                ((ActivityHost) fragment.activityLazy.getValue()).goBack();
                return Unit.INSTANCE;
            }
            case 13: {
                CityFragment fragment = (CityFragment) target;
                CityFragment.Companion companion = CityFragment.companion;
                // Reads "city_id"; a null Bundle or a missing key gives "".
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("city_id");
                    if (string != null) {
                        defaultValue = string;
                    }
                }
                return defaultValue;
            }
            case 14: {
                ProductReviewsFragment fragment = (ProductReviewsFragment) target;
                ProductReviewsFragment.Companion companion = ProductReviewsFragment.companion;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    // Kinds 14 and 15 both read the "service_id" key, each from its own fragment
                    // type.
                    String string = arguments.getString("service_id");
                    if (string != null) {
                        defaultValue = string;
                    }
                }
                return defaultValue;
            }
            case 15: {
                ReviewsFragment fragment = (ReviewsFragment) target;
                ReviewsFragment.Companion companion = ReviewsFragment.companion;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("service_id");
                    if (string != null) {
                        defaultValue = string;
                    }
                }
                return defaultValue;
            }
            case 16:
                // Builds a new DaoImpl around the captured database on every call.
                return new DaoImpl((EncryptedIntertopDatabase_Impl) target);
            case 17: {
                DescriptionFragment fragment = (DescriptionFragment) target;
                DescriptionFragment.Companion companion = DescriptionFragment.companion;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    String string = arguments.getString("description");
                    if (string != null) {
                        defaultValue = string;
                    }
                }
                return defaultValue;
            }
            case 18: {
                WebFragment fragment = (WebFragment) target;
                WebFragment.Companion companion = WebFragment.companion;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    // Bundle.getString with a default returns "" for a missing key or an explicit
                    // null. So result is null only when the Bundle itself is null, and that case
                    // also ends as "".
                    result = arguments.getString("url", "");
                }
                return result != null ? result : defaultValue;
            }
            case 19: {
                FavoritesFragment fragment = (FavoritesFragment) target;
                FavoritesFragment.Companion companion = FavoritesFragment.companion;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    // Same as kind 18: the "url" key, and an empty string whenever nothing is
                    // stored.
                    result = arguments.getString("url", "");
                }
                return result != null ? result : defaultValue;
            }
            case 20: {
                DeliveryFragment fragment = (DeliveryFragment) target;
                DeliveryFragment.Companion companion = DeliveryFragment.companion;
                FragmentActivity hostActivity = fragment.requireActivity();
                return (ActivityHost) hostActivity;
            }
            case 21: {
                // Resolves the relative path through ContextFiles.dataFile, and
                // FileChecks.checkFile runs before the file is returned. Anything checkFile throws
                // therefore surfaces from invoke.
                File file = ContextFiles.dataFile((Context) target, "firebaseSessions/sessionDataStore.data");
                FileChecks.checkFile(file);
                return file;
            }
            case 22: {
                Function0 function = (Function0) target;
                List list;
                try {
                    // Lets Java catch the checked exception that the Kotlin function may throw undeclared.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // Runs the nested function on this thread. A non-List result throws
                    // ClassCastException, and exceptions other than the one caught below propagate
                    // to the caller.
                    list = (List) function.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // An SSLPeerUnverifiedException becomes an empty list, so callers cannot tell
                    // a peer-verification failure from a genuinely empty result.
                    list = EmptyCollections.LIST;
                }
                return list;
            }
            case 23: {
                SizeHolder sizeHolder = (SizeHolder) target;
                // An empty list is turned into null so that it skips the search and the branch
                // returns null.
                List sizes = (List) sizeHolder.sizes.getValue();
                if (sizes.isEmpty()) {
                    sizes = null;
                }
                if (sizes != null) {
                    // Picks the size with the largest area.
                    Iterator iterator = sizes.iterator();
                    if (iterator.hasNext()) {
                        Object largest = iterator.next();
                        if (iterator.hasNext()) {
                            // The comparison is strict, so a tie keeps the earlier size. If
                            // SizeArea.area returns 307200, 921600 and 921600 for three sizes, the
                            // second size is returned.
                            int area = SizeArea.area((Size) largest);
                            do {
                                Object next = iterator.next();
                                int area2 = SizeArea.area((Size) next);
                                if (area < area2) {
                                    largest = next;
                                    area = area2;
                                }
                            } while (iterator.hasNext());
                        }
                        result = (Size) largest;
                    } else {
                        EmptyCheck.fail();
                    }
                }
                return result;
            }
            case 24: {
                ReviewFragment fragment = (ReviewFragment) target;
                DelegatedProperty<Object>[] properties = ReviewFragment.PROPERTIES;
                FragmentActivity hostActivity = fragment.requireActivity();
                return (ActivityHost) hostActivity;
            }
            case 25: {
                CameraStateFlags cameraStateFlags = ((StateHolder) target).flags;
                // Returns false only when the flags are locked and not pending. Locked and pending
                // gives true, and unlocked gives true whatever the pending state.
                return cameraStateFlags.isLocked() && !cameraStateFlags.isPending() ? false : true;
            }
            case 26: {
                // Only the first load state is examined; firstOrNull gives null when the list is
                // empty.
                PagingLoadState loadState = (PagingLoadState) CollectionsKt.firstOrNull(((ViewModelHolder) target).state.source.inner.getLoadStates());
                if (loadState != null && loadState instanceof PagingLoadState.RefreshLoadState) {
                    PagingLoadState.RefreshLoadState refreshLoadState = (PagingLoadState.RefreshLoadState) loadState;
                    // The state is returned only when it is a RefreshLoadState whose loadType is
                    // REFRESH; anything else leaves null.
                    if (refreshLoadState.loadType == PagingLoadType.REFRESH) {
                        result = refreshLoadState;
                    }
                }
                return result;
            }
            case 27: {
                BannerFragment fragment = (BannerFragment) target;
                DelegatedProperty<Object>[] delegatedProperties = BannerFragment.delegatedProperties;
                FragmentActivity hostActivity = fragment.requireActivity();
                return (ActivityHost) hostActivity;
            }
            case 28: {
                PromoMysteryFragment fragment = (PromoMysteryFragment) target;
                PromoMysteryFragment.Companion companion = PromoMysteryFragment.companion;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    Parcelable parcelable;
                    if (Build.VERSION.SDK_INT >= 33) {
                        // Mirrors kind 11, using MysteryArgsReader on API 33 and above and the
                        // "ARG_PROMO_MYSTERY" key below it.
                        parcelable = (Parcelable) MysteryArgsReader.read(arguments);
                    } else {
                        Parcelable stored = arguments.getParcelable("ARG_PROMO_MYSTERY");
                        if (stored instanceof PromoParcel) {
                            result = stored;
                        }
                        parcelable = (PromoParcel) result;
                    }
                    result = (PromoParcel) parcelable;
                }
                return result;
            }
            default: {
                // Every kind not listed above lands here and is cast to OverlayFragment, so a
                // wrong kind shows up as a ClassCastException.
                OverlayFragment fragment = (OverlayFragment) target;
                OverlayFragment.Companion companion = OverlayFragment.companion;
                FragmentActivity hostActivity = fragment.requireActivity();
                return (ActivityHost) hostActivity;
            }
        }
    }
}

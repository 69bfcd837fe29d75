/*
 * Turns activity results and a picked content URI into actions on a NavigationActivity, choosing
 * the branch by the integer id given at construction. Ids 0 and 1 react to an authorization
 * result, either clearing the pending checkout flag or falling back to the default tab. Any other
 * id treats the value as a picked image URI, resolves it to a filesystem path through several
 * document-provider rules, copies the content into the cache directory when no path can be found,
 * and then starts the crop screen on that file.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.core.content.ContextCompat;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.text.Regex;

import ua.callelix.intertop.R;
import ua.callelix.intertop.ui.catalog.NavigationActivity;

public final class ImagePickHandler implements ValueCallback {
    /**
     * Selects the branch in deliver: 0 and 1 expect an ActivityResult, and every other value
     * expects a Uri, so the id must match what the registered callback receives.
     */
    public final int $id;
    /**
     * Receiver of every effect: preferences, UI refresh, tab selection, content queries and the
     * crop activity launch.
     */
    public final NavigationActivity activity;

    public ImagePickHandler(NavigationActivity activity, int id) {
        this.$id = id;
        this.activity = activity;
    }

    @Override
    public final void deliver(Object uriObject) {
        switch(this.$id) {
            case 0: {
                ActivityResult it1 = (ActivityResult)uriObject;
                int defaultTab1 = NavigationActivity.DEFAULT_TAB;

                // Dereferences the result so that a null argument fails here with a
                // NullPointerException before any field is read.
                it1.getClass();
                // -1 is the platform RESULT_OK; the flag is cleared and the screen refreshed only
                // when the returned intent reports auth_complete and the stored preferences also
                // say the user is authorized.
                if (it1.getResultCode() == -1) {
                    Intent data1 = it1.getData();
                    if (data1 != null) {
                        boolean result = data1.getBooleanExtra("auth_complete", false);
                        boolean isCompleted = this.activity.getViewModel().preferences.isAuthorized();
                        if (result && isCompleted) {
                            SharedPreferences preferences = this.activity.getViewModel().preferences.getPrefs();
                            PrefsUtils.putValue(preferences, "open_checkout", Boolean.FALSE);
                            this.activity.refreshState();
                            this.activity.getBinding().loadingView.setVisibility(View.GONE);
                        }
                    }
                } else if (it1.getResultCode() == 0) {
                    // the flow was cancelled, so the pending checkout is dropped
                    SharedPreferences preferences = this.activity.getViewModel().preferences.getPrefs();
                    PrefsUtils.putValue(preferences, "open_checkout", Boolean.FALSE);
                }

                return;
            }
            case 1: {
                ActivityResult it = (ActivityResult)uriObject;
                int defaultTab = NavigationActivity.DEFAULT_TAB;

                it.getClass();
                // On RESULT_OK the tab is kept only when auth_complete is true; a missing flag
                // falls back to the default tab, while an OK result with no intent leaves the tab
                // as it is.
                if (it.getResultCode() == -1) {
                    Intent data = it.getData();
                    if (data != null) {
                        boolean authComplete = data.getBooleanExtra("auth_complete", false);
                        if (!authComplete) {
                            this.activity.selectTab(NavigationActivity.DEFAULT_TAB);
                        }
                    }
                } else {
                    // Any result other than OK, including a cancel, returns to the default tab.
                    this.activity.selectTab(NavigationActivity.DEFAULT_TAB);
                }

                return;
            }
            default: {
                Uri it2 = (Uri)uriObject;
                int defaultTab2 = NavigationActivity.DEFAULT_TAB;
                // A null URI does nothing, so dismissing the picker needs no handling.
                if (it2 != null) {
                    String path;
                    if (!DocumentsContract.isDocumentUri(this.activity, it2)) {
                        if ("content".equalsIgnoreCase(it2.getScheme())) {
                            // Content URIs from this photos authority use their last path segment
                            // as the path, and other content URIs look up the data column.
                            if ("com.google.android.apps.photos.content".equals(it2.getAuthority())) {
                                path = it2.getLastPathSegment();
                            } else {
                                path = UriPathUtils.getDataColumn(this.activity, it2, null, null);
                            }
                        } else if ("file".equalsIgnoreCase(it2.getScheme())) {
                            path = it2.getPath();
                        } else {
                            path = null;
                        }
                    } else if ("com.android.externalstorage.documents".equals(it2.getAuthority())) {
                        String documentId = DocumentsContract.getDocumentId(it2);
                        // Splitting with limit 0 keeps trailing empty strings, so "primary:" gives
                        // ["primary", ""] before the trim below.
                        List parts = (new Regex(":")).split(documentId, 0);
                        Collection trimmed;
                        // drops the trailing empty segments
                        trim: {
                            if (!parts.isEmpty()) {
                                ListIterator iterator = parts.listIterator(parts.size());
                                while (iterator.hasPrevious()) {
                                    // After previous() returns the element at index i, nextIndex()
                                    // is i, so take(i + 1) keeps everything up to the last
                                    // non-empty segment; a list of only empty strings becomes an
                                    // empty list.
                                    if (((String) iterator.previous()).length() != 0) {
                                        trimmed = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                                        break trim;
                                    }
                                }
                            }
                            trimmed = CollectionsKt.emptyList();
                        }

                        String[] split = (String[]) trimmed.toArray(new String[0]);
                        // For "primary:DCIM/a.jpg" the split is ["primary", "DCIM/a.jpg"], giving
                        // the external storage directory plus "/DCIM/a.jpg"; "primary:" trims to
                        // one element and yields the directory followed by "/".
                        if ("primary".equalsIgnoreCase(split[0])) {
                            if (split.length > 1) {
                                path = Environment.getExternalStorageDirectory() + "/" + split[1];
                            } else {
                                path = Environment.getExternalStorageDirectory() + "/";
                            }
                        } else {
                            // Other volumes map "VOL:dir/x.jpg" to "storage/VOL/dir/x.jpg", and
                            // when no file exists there the second segment is placed under
                            // "/storage/sdcard/".
                            path = "storage/".concat(documentId.replace(":", "/"));
                            if (!new File(path).exists()) {
                                path = "/storage/sdcard/".concat(split[1]);
                            }
                        }
                    } else if ("com.android.providers.downloads.documents".equals(it2.getAuthority())) {
                        Cursor cursor = null;
                        String displayName = null;
                        try {
                            // Only the display name column is requested; the cursor is closed in
                            // the finally block even if the query or column lookup throws.
                            cursor = this.activity.getContentResolver().query(it2, new String[]{"_display_name"}, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }

                        if (displayName != null) {
                            // A known display name is assumed to sit directly in the external
                            // Download directory.
                            path = Environment.getExternalStorageDirectory() + "/Download/" + displayName;
                        } else {
                            String documentId = DocumentsContract.getDocumentId(it2);
                            Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                            // Without a display name the document id is parsed as a download id,
                            // so a non-numeric id throws NumberFormatException here.
                            Number downloadId = Long.valueOf(documentId);
                            Uri contentUri = ContentUris.withAppendedId(downloadsUri, downloadId.longValue());
                            path = UriPathUtils.getDataColumn(this.activity, contentUri, null, null);
                        }
                    } else if ("com.android.providers.media.documents".equals(it2.getAuthority())) {
                        String documentId = DocumentsContract.getDocumentId(it2);
                        List parts = (new Regex(":")).split(documentId, 0);
                        Collection trimmed;
                        // drops the trailing empty segments
                        trim: {
                            if (!parts.isEmpty()) {
                                ListIterator iterator = parts.listIterator(parts.size());
                                while (iterator.hasPrevious()) {
                                    if (((String) iterator.previous()).length() != 0) {
                                        trimmed = CollectionsKt.take(parts, iterator.nextIndex() + 1);
                                        break trim;
                                    }
                                }
                            }
                            trimmed = CollectionsKt.emptyList();
                        }

                        String[] split = (String[]) trimmed.toArray(new String[0]);
                        Uri contentUri = null;
                        String type = split[0];
                        // The hash switch is followed by an equals check in each case, so only the
                        // exact strings "audio", "image" and "video" pick a media collection, and
                        // any other type leaves contentUri null.
                        switch(type.hashCode()) {
                            case 93166550:
                                if (type.equals("audio")) {
                                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                }
                                break;
                            case 100313435:
                                if (type.equals("image")) {
                                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                }
                                break;
                            case 112202875:
                                if (type.equals("video")) {
                                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                }
                        }

                        // For "image:42" this queries the images collection with selection "_id=?"
                        // and argument "42".
                        path = UriPathUtils.getDataColumn(this.activity, contentUri, "_id=?", new String[]{split[1]});
                    } else {
                        path = null;
                    }

                    // Reached when no rule produced a path or the lookup returned none, for
                    // example a URI with an unhandled scheme or authority.
                    if (path == null) {
                        // no file path known, so the content is copied into the cache directory
                        InputStream input = null;
                        String copiedPath = null;
                        try {
                            input = this.activity.getContentResolver().openInputStream(it2);
                            // The cache file is named after the URI's file name, so a later pick
                            // with the same name reuses that file.
                            File cacheFile = UriPathUtils.createFile(this.activity.getCacheDir(), UriPathUtils.getFileName(it2));
                            if (cacheFile != null) {
                                try (FileOutputStream output = new FileOutputStream(cacheFile)) {
                                    if (input != null) {
                                        // Copies in 4096-byte chunks; copiedPath is set only after
                                        // the whole copy finishes, so a stream that failed to open
                                        // or a copy that failed partway leaves the path null.
                                        ByteStreamsKt.copyTo(input, output, 4096);
                                        copiedPath = cacheFile.getPath();
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // the copy failed; no path is used
                        } finally {
                            if (input != null) {
                                try {
                                    input.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }

                        path = copiedPath;
                    }

                    // Only a resolved or copied path reaches the crop step; otherwise the pick is
                    // silently ignored.
                    if (path != null) {
                        File imageFile = new File(path);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        // With inJustDecodeBounds set, decodeFile reads only the image header into
                        // options and allocates no bitmap.
                        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
                        // The crop screen receives a file URI built from the resolved path, not
                        // the original content URI.
                        Uri sourceUri = Uri.fromFile(imageFile);
                        com.theartofdev.edmodo.cropper.e cropOptions = new com.theartofdev.edmodo.cropper.e();
                        cropOptions.T = this.activity.getString(R.string.crop_photo_title);
                        cropOptions.U = ContextCompat.getColor(this.activity, R.color.text_secondary);
                        cropOptions.e = CropImageView.d.OFF;
                        cropOptions.G = 0.0F;
                        cropOptions.C = 1;
                        cropOptions.D = 1;
                        cropOptions.B = true;
                        cropOptions.Y = 800;
                        cropOptions.Z = 800;
                        cropOptions.a0 = CropImageView.j.RESIZE_INSIDE;
                        cropOptions.w = false;
                        cropOptions.a();
                        cropOptions.a();
                        Intent intent = new Intent();
                        intent.setClass(this.activity, CropImageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", sourceUri);
                        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                        // The source URI and options travel inside one bundle under
                        // CROP_IMAGE_EXTRA_BUNDLE, and the crop result comes back to the activity
                        // with request code 203.
                        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                        this.activity.startActivityForResult(intent, 203);
                    }
                }

                return;
            }
        }
    }
}

/*
 * Holds typed references to the views of the profile_header layout: the toolbar row, the app name
 * and edit texts, the avatar image and the three user texts. inflate builds the layout, can add it
 * to a parent, and hands it to bind. bind looks up each child under the root through
 * RequiredViews.find and passes them, with the root, to the constructor. The final fields are set
 * once there, and getRoot gives the root back to ViewBinding users.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * The views of profile_header: the toolbar with the app's name, and the user's avatar, name, gender and info.
 */
public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout fragmentCartToolbar;
    @NonNull
    public final AppCompatTextView tvAppName;
    @NonNull
    public final AppCompatTextView tvEditProfile;
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final AppCompatTextView userGender;
    @NonNull
    public final AppCompatTextView userName;
    @NonNull
    public final AppCompatTextView userInfo;

    public ProfileHeaderBinding(@NonNull LinearLayout root, @NonNull LinearLayout fragmentCartToolbar, @NonNull AppCompatTextView tvAppName, @NonNull AppCompatTextView tvEditProfile, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatTextView userGender, @NonNull AppCompatTextView userName, @NonNull AppCompatTextView userInfo) {
        this.root = root;
        this.fragmentCartToolbar = fragmentCartToolbar;
        this.tvAppName = tvAppName;
        this.tvEditProfile = tvEditProfile;
        this.ivAvatar = ivAvatar;
        this.userGender = userGender;
        this.userName = userName;
        this.userInfo = userInfo;
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the layout gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, which
        // bind needs; attaching is done separately below.
        View view = inflater.inflate(R.layout.profile_header, parent, false);
        // With attachToParent true the parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Finds each view by its id under [view]; a missing one stops binding.
     */
    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View view) {
        LinearLayout fragmentCartToolbar = RequiredViews.find(R.id.fragmentCartToolbar, view);
        AppCompatTextView tvAppName = RequiredViews.find(R.id.tvAppName, view);
        AppCompatTextView tvEditProfile = RequiredViews.find(R.id.tvEditProfile, view);
        AppCompatImageView ivAvatar = RequiredViews.find(R.id.ivAvatar, view);
        AppCompatTextView userGender = RequiredViews.find(R.id.userGender, view);
        AppCompatTextView userName = RequiredViews.find(R.id.userName, view);
        AppCompatTextView userInfo = RequiredViews.find(R.id.userInfo, view);
        // The cast requires profile_header's root to be a LinearLayout; any other root throws
        // ClassCastException.
        return new ProfileHeaderBinding((LinearLayout) view, fragmentCartToolbar, tvAppName, tvEditProfile, ivAvatar, userGender, userName, userInfo);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}

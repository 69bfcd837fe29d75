/*
 * Holds the views of the camera preview layout. The layout is either inflated and then bound, or
 * an existing view is bound directly, and each child is looked up once by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ua.callelix.intertop.R;

/**
 * A view binding for a camera preview layout, providing access to its child views.
 */
public final class PreviewLayoutBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View topView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View frameView;

  @NonNull
  public final PreviewView previewView;

  public PreviewLayoutBinding(
    @NonNull ConstraintLayout rootView,
    @NonNull AppCompatImageView imageView,
    @NonNull View topView,
    @NonNull View bottomView,
    @NonNull View frameView,
    @NonNull PreviewView previewView

  ) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.topView = topView;
    this.bottomView = bottomView;
    this.frameView = frameView;
    this.previewView = previewView;
  }

  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static PreviewLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the view is added to parent afterwards, so
    // parent must be non-null when attachToParent is true.
    View view = layoutInflater.inflate(R.layout.preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Looks each view up by its id under the given root; a missing view fails with the id's name.
   */
  @NonNull
  public static PreviewLayoutBinding bind(@NonNull View view) {
    // Lookups run in a fixed order, and id always holds the id being checked, so the failure
    // message names the first view that is missing.
    int id = R.id.imageView;
    AppCompatImageView imageView = ViewFinder.findChildViewById(id, view);
    if (imageView != null) {
      id = R.id.topView;
      View topView = ViewFinder.findChildViewById(id, view);
      if (topView != null) {
        id = R.id.bottomView;
        View bottomView = ViewFinder.findChildViewById(id, view);
        if (bottomView != null) {
          id = R.id.frameView;
          View frameView = ViewFinder.findChildViewById(id, view);
          if (frameView != null) {
            id = R.id.previewView;
            PreviewView previewView = ViewFinder.findChildViewById(id, view);
            if (previewView != null) {
              // The root view itself is cast to ConstraintLayout, so binding any other root type
              // throws ClassCastException.
              return new PreviewLayoutBinding((ConstraintLayout) view, imageView, topView, bottomView, frameView, previewView);
            }
          }
        }
      }
    }
    ErrorLogger.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    return null;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}

package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for a camera preview layout, providing access to its child views.
 */
public final class PreviewLayoutBinding implements ViewBinding {

  /**
   * The top-level container of the layout. The other five fields are its child views.
   */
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

  /**
   * Stores the given views as they are. No lookup or checking happens here, so callers must pass
   * views already resolved from the layout.
   */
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
  @Override
  public View getRoot() {
    return rootView;
  }
}

package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

/**
 * A view binding class for the resource layout/activity_scan_card.xml.
 * This class holds references to the views in the layout and provides 
 * methods to inflate the layout and bind the views to them.
 */
public final class ActivityScanCardBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A reference to the view with id="constrainChild".
   */
  @NonNull
  public final ConstraintLayout constrainChild;

  /**
   * A reference to the view with id="frameLayout".
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * The root view of this layout.
   */
  @NonNull
  public final FrameLayout frameScanCard;

  /**
   * A reference to the view with id="includeHeader".
   */
  @NonNull
  public final HeaderBinding includeHeader;

  /**
   * A reference to the view with id="llPreview".
   */
  @NonNull
  public final LinearLayout llPreview;

  /**
   * A reference to the view with id="tvCamera".
   */
  @NonNull
  public final TextureView tvCamera;

  /**
   * A reference to the view with id="viewBottom".
   */
  @NonNull
  public final ScanCardButtonBinding viewBottom;

  /**
   * A reference to the view with id="viewCard".
   */
  @NonNull
  public final View viewCard;

  /**
   * A reference to the view with id="viewLeft".
   */
  @NonNull
  public final View viewLeft;

  /**
   * A reference to the view with id="viewRight".
   */
  @NonNull
  public final View viewRight;

  /**
   * A reference to the view with id="viewTop".
   */
  @NonNull
  public final View viewTop;

  private ActivityScanCardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout constrainChild, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameScanCard, @NonNull HeaderBinding includeHeader,
      @NonNull LinearLayout llPreview, @NonNull TextureView tvCamera,
      @NonNull ScanCardButtonBinding viewBottom, @NonNull View viewCard, @NonNull View viewLeft,
      @NonNull View viewRight, @NonNull View viewTop) {
    this.rootView = rootView;
    this.constrainChild = constrainChild;
    this.frameLayout = frameLayout;
    this.frameScanCard = frameScanCard;
    this.includeHeader = includeHeader;
    this.llPreview = llPreview;
    this.tvCamera = tvCamera;
    this.viewBottom = viewBottom;
    this.viewCard = viewCard;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
    this.viewTop = viewTop;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this layout.
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A new instance of this layout.
   */
  @NonNull
  public static ActivityScanCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the root element are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this layout.
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent to which the layout will be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of this layout.
   */
  @NonNull
  public static ActivityScanCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The hierarchy is always inflated detached, even when a parent is given, so that bind() runs
    // on the inflated root alone; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_scan_card, parent, false);
    // With attachToParent true the parent must not be null, or addView throws before any view is
    // bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return ActivityScanCardBinding.bind(root);
  }

  /**
   * Binds the views in the provided view to a new instance of this layout.
   * @param rootView The root view of the layout to bind.
   * @return A new instance of this layout with the views bound.
   */
  @NonNull
  public static ActivityScanCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id holding
    // the first view that was not found.
    missingId: {
      id = R.id.constrainChild;
      ConstraintLayout constrainChild = ViewBindings.findChildViewById(rootView, id);
      if (constrainChild == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root itself is the frameScanCard view, so it is cast rather than looked up; a root of
      // another type throws ClassCastException instead of the missing-view error.
      FrameLayout frameScanCard = (FrameLayout) rootView;

      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The included header is bound through its own binding class, which checks its own required
      // children and can throw for them too.
      HeaderBinding binding_includeHeader = HeaderBinding.bind(includeHeader);

      id = R.id.llPreview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextureView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }
      // The bottom include is wrapped the same way, so a fault inside the button layout surfaces
      // here as well.
      ScanCardButtonBinding binding_viewBottom = ScanCardButtonBinding.bind(viewBottom);

      id = R.id.viewCard;
      View viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      id = R.id.viewLeft;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView and frameScanCard are the same object, passed twice: once as the private root and
      // once as the public field.
      return new ActivityScanCardBinding((FrameLayout) rootView, constrainChild, frameLayout,
          frameScanCard, binding_includeHeader, llPreview, tvCamera, binding_viewBottom, viewCard,
          viewLeft, viewRight, viewTop);
    }
    // Reached only through a break; getResourceName turns the stored id into the full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, matching the non-null contract of every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

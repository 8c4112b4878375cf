package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.view.pager.CustomViewPagerScanCard;
import com.google.android.material.tabs.TabLayout;

/**
 * A view binding class for the resource layout/card_list_item_row.xml.
 * This class holds references to the views in the layout and provides 
 * methods to inflate the layout and bind the views to them.
 */
public final class CardListItemRowBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A reference to the view with id="imgIcon".
   */
  @NonNull
  public final ImageView imgIcon;

  /**
   * A reference to the view with id="imgShare".
   */
  @NonNull
  public final ImageButton imgShare;

  /**
   * A reference to the view with id="tabLayout".
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * A reference to the view with id="tvTitle".
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * A reference to the view with id="viewpager".
   */
  @NonNull
  public final CustomViewPagerScanCard viewpager;

  private CardListItemRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageButton imgShare, @NonNull TabLayout tabLayout, @NonNull TextView tvTitle,
      @NonNull CustomViewPagerScanCard viewpager) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgShare = imgShare;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this layout.
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent to which the layout will be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return A new instance of this layout.
   */
  @NonNull
  public static CardListItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to the parent only when attachToParent is true; this class has
    // no parent-less inflate.
    View root = inflater.inflate(R.layout.card_list_item_row, parent, false);
    // Passing true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return CardListItemRowBinding.bind(root);
  }

  /**
   * Binds the views in the provided view to a new instance of this layout.
   * @param rootView The root view of the layout to bind.
   * @return A new instance of this layout with the views bound.
   */
  @NonNull
  public static CardListItemRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent view, with id still naming it for the exception.
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageButton imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The pager must be a CustomViewPagerScanCard; a plain pager with this id fails the
      // assignment with ClassCastException.
      CustomViewPagerScanCard viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is the only check on its type.
      return new CardListItemRowBinding((LinearLayout) rootView, imgIcon, imgShare, tabLayout,
          tvTitle, viewpager);
    }
    // Built only on the break path from the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

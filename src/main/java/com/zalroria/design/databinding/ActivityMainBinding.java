/*
 * Binds the views of the activity_main layout to typed final fields so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout and hands its root to bind. bind
 * looks up nineteen child views by id in a fixed order and builds an instance only when every one
 * is found; otherwise it throws, naming the first absent id. The fields are set once in the
 * private constructor, so a binding always holds a complete set of views, and getRoot returns the
 * CoordinatorLayout root.
 */
package com.zalroria.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.zalroria.design.R;

/**
 * Instances come only from bind, since the constructor is private, and the root view must be a
 * CoordinatorLayout.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is private, so callers reach it only through the ViewBinding
   * accessor.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout bottomAppBar;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout layoutMain;

  /**
   * Bound to the id layoutMain, which is a separate resource from layout_main used for layoutMain;
   * the trailing 1 keeps the two field names apart.
   */
  @NonNull
  public final LinearLayout layoutMain1;

  @NonNull
  public final TextView textAppCloudPush;

  @NonNull
  public final TextView textBRAND;

  @NonNull
  public final TextView textBootloader;

  @NonNull
  public final TextView textDEVICE;

  @NonNull
  public final TextView textGms;

  @NonNull
  public final TextView textHARDWARE;

  /**
   * Unlike its neighbours this is a TextInputLayout, not a TextView, so text is set through its
   * own API rather than setText.
   */
  @NonNull
  public final TextInputLayout textHelperText;

  @NonNull
  public final TextView textIsOs10;

  @NonNull
  public final TextView textMODEL;

  @NonNull
  public final TextView textODMSKU;

  @NonNull
  public final TextView textOther;

  @NonNull
  public final TextView textResolution;

  @NonNull
  public final TextView textViewBoard;

  @NonNull
  public final TextView textXiaomiSecure;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called only from bind after every lookup returned non-null, which is what makes the NonNull
   * marks on the fields hold.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout bottomAppBar,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout layoutMain,
      @NonNull LinearLayout layoutMain1, @NonNull TextView textAppCloudPush,
      @NonNull TextView textBRAND, @NonNull TextView textBootloader, @NonNull TextView textDEVICE,
      @NonNull TextView textGms, @NonNull TextView textHARDWARE,
      @NonNull TextInputLayout textHelperText, @NonNull TextView textIsOs10,
      @NonNull TextView textMODEL, @NonNull TextView textODMSKU, @NonNull TextView textOther,
      @NonNull TextView textResolution, @NonNull TextView textViewBoard,
      @NonNull TextView textXiaomiSecure, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.cardView = cardView;
    this.layoutMain = layoutMain;
    this.layoutMain1 = layoutMain1;
    this.textAppCloudPush = textAppCloudPush;
    this.textBRAND = textBRAND;
    this.textBootloader = textBootloader;
    this.textDEVICE = textDEVICE;
    this.textGms = textGms;
    this.textHARDWARE = textHARDWARE;
    this.textHelperText = textHelperText;
    this.textIsOs10 = textIsOs10;
    this.textMODEL = textMODEL;
    this.textODMSKU = textODMSKU;
    this.textOther = textOther;
    this.textResolution = textResolution;
    this.textViewBoard = textViewBoard;
    this.textXiaomiSecure = textXiaomiSecure;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and false: the root gets no layout params from a parent
   * and stays detached.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so inflate returns the
    // layout's own root rather than the parent, which is the view bind needs; parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView is invoked
    // on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order listed, so if both card_view and toolbar are absent, the exception
   * names card_view, the first one checked.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.bottom_app_bar;
      AppBarLayout bottomAppBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      LinearLayout layoutMain1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain1 == null) {
        break missingId;
      }

      id = R.id.text_app_cloud_push;
      TextView textAppCloudPush = ViewBindings.findChildViewById(rootView, id);
      if (textAppCloudPush == null) {
        break missingId;
      }

      id = R.id.textBRAND;
      TextView textBRAND = ViewBindings.findChildViewById(rootView, id);
      if (textBRAND == null) {
        break missingId;
      }

      id = R.id.textBootloader;
      TextView textBootloader = ViewBindings.findChildViewById(rootView, id);
      if (textBootloader == null) {
        break missingId;
      }

      id = R.id.textDEVICE;
      TextView textDEVICE = ViewBindings.findChildViewById(rootView, id);
      if (textDEVICE == null) {
        break missingId;
      }

      id = R.id.text_gms;
      TextView textGms = ViewBindings.findChildViewById(rootView, id);
      if (textGms == null) {
        break missingId;
      }

      id = R.id.textHARDWARE;
      TextView textHARDWARE = ViewBindings.findChildViewById(rootView, id);
      if (textHARDWARE == null) {
        break missingId;
      }

      id = R.id.text_helper_text;
      TextInputLayout textHelperText = ViewBindings.findChildViewById(rootView, id);
      if (textHelperText == null) {
        break missingId;
      }

      id = R.id.text_is_os_10;
      TextView textIsOs10 = ViewBindings.findChildViewById(rootView, id);
      if (textIsOs10 == null) {
        break missingId;
      }

      id = R.id.textMODEL;
      TextView textMODEL = ViewBindings.findChildViewById(rootView, id);
      if (textMODEL == null) {
        break missingId;
      }

      id = R.id.text_ODM_SKU;
      TextView textODMSKU = ViewBindings.findChildViewById(rootView, id);
      if (textODMSKU == null) {
        break missingId;
      }

      id = R.id.text_other;
      TextView textOther = ViewBindings.findChildViewById(rootView, id);
      if (textOther == null) {
        break missingId;
      }

      id = R.id.text_resolution;
      TextView textResolution = ViewBindings.findChildViewById(rootView, id);
      if (textResolution == null) {
        break missingId;
      }

      id = R.id.textViewBoard;
      TextView textViewBoard = ViewBindings.findChildViewById(rootView, id);
      if (textViewBoard == null) {
        break missingId;
      }

      id = R.id.text_xiaomi_secure;
      TextView textXiaomiSecure = ViewBindings.findChildViewById(rootView, id);
      if (textXiaomiSecure == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a CoordinatorLayout, and it is
      // reached only after all nineteen lookups succeed.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomAppBar, cardView,
          layoutMain, layoutMain1, textAppCloudPush, textBRAND, textBootloader, textDEVICE,
          textGms, textHARDWARE, textHelperText, textIsOs10, textMODEL, textODMSKU, textOther,
          textResolution, textViewBoard, textXiaomiSecure, toolbar);
    }
    // The resource name has the package:type/entry form, e.g. "com.zalroria.design:id/toolbar",
    // giving "Missing required view with ID: com.zalroria.design:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised because the missing view would otherwise leave a NonNull
    // field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds hb_layout_toolbar, whose root is itself the Toolbar, and adds typed access to the title
 * TextView inside it. inflate delegates to bind, which requires only that one child.
 */
package com.calvidex.cnframework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvidex.cnframework.R;

public final class HbLayoutToolbarBinding implements ViewBinding {
  /**
   * rootView and toolbar hold the same Toolbar object, because bind passes the cast root for both.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private HbLayoutToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static HbLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the toolbar's layout params come from whatever container it is later
    // added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HbLayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hb_layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HbLayoutToolbarBinding bind(@NonNull View rootView) {
    // The cast comes first. A root that is not an appcompat Toolbar fails here with
    // ClassCastException before toolbarTitle is looked up.
    Toolbar toolbar = (Toolbar) rootView;

    // There is only one lookup, so the only id this error path can report is toolbarTitle.
    int id;
    missingId: {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new HbLayoutToolbarBinding((Toolbar) rootView, toolbar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

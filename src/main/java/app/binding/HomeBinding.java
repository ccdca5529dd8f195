/*
 * Wraps the views of the fragment_home layout in typed final fields. inflate creates the tree and
 * passes its root to bind, which finds six required children by id and throws if any is missing;
 * otherwise the constructor stores them with the root. Unlike the bindings that offer a
 * one-argument inflate, this class always needs the parent and the attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class HomeBinding {
  /**
   * Filled by casting the view passed to bind, so the layout's root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The casts in bind require the inflated views to be AppCompatImageView and AppCompatTextView
   * instances; a plain ImageView or TextView under these ids would throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView currentWeatherIcon;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final AppCompatTextView locationTextView;

  @NonNull
  public final AppCompatTextView temperatureTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final LinearLayout weatherInfoLayout;

  public HomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView currentWeatherIcon, @NonNull RecyclerView homeRecyclerView,
      @NonNull AppCompatTextView locationTextView, @NonNull AppCompatTextView temperatureTextView,
      @NonNull AppCompatTextView titleTextView, @NonNull LinearLayout weatherInfoLayout) {
    this.rootView = rootView;
    this.currentWeatherIcon = currentWeatherIcon;
    this.homeRecyclerView = homeRecyclerView;
    this.locationTextView = locationTextView;
    this.temperatureTextView = temperatureTextView;
    this.titleTextView = titleTextView;
    this.weatherInfoLayout = weatherInfoLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout's own root, then adds it
   * to parent by hand when attachToParent is true; in that case parent must be non-null.
   */
  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id records the lookup in progress, so after a break the message names the first missing view
    // in the order below.
    missingId: {
      id = R.id.currentWeatherIcon;
      AppCompatImageView currentWeatherIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentWeatherIcon == null) {
        break missingId;
      }

      id = R.id.homeRecyclerView;
      RecyclerView homeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      AppCompatTextView locationTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.temperatureTextView;
      AppCompatTextView temperatureTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (temperatureTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.weatherInfoLayout;
      LinearLayout weatherInfoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (weatherInfoLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new HomeBinding((ConstraintLayout) rootView, currentWeatherIcon, homeRecyclerView,
          locationTextView, temperatureTextView, titleTextView, weatherInfoLayout);
    }
    // getResourceName yields the full resource name of the failed id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_guide layout: inflate builds the view tree, bind finds six required
 * descendants by id in a fixed order, and the constructor keeps them with the ConstraintLayout
 * root as final fields. The dataPicker view is wrapped in its own ReadingInputBinding, so its
 * inner views are bound in the same pass. A lookup that returns null ends binding with a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;

public final class GuideBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView acIvGo;

  @NonNull
  public final AppCompatTextView acTvDoYouRemember;

  @NonNull
  public final AppCompatTextView acTvForget;

  @NonNull
  public final ReadingInputBinding dataPicker;

  @NonNull
  public final ConstraintLayout forgetLayout;

  @NonNull
  public final AppCompatTextView startNowButton;

  public GuideBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView acIvGo,
      @NonNull AppCompatTextView acTvDoYouRemember, @NonNull AppCompatTextView acTvForget,
      @NonNull ReadingInputBinding dataPicker, @NonNull ConstraintLayout forgetLayout,
      @NonNull AppCompatTextView startNowButton) {
    this.rootView = rootView;
    this.acIvGo = acIvGo;
    this.acTvDoYouRemember = acTvDoYouRemember;
    this.acTvForget = acTvForget;
    this.dataPicker = dataPicker;
    this.forgetLayout = forgetLayout;
    this.startNowButton = startNowButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes are not turned into LayoutParams
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only to build matching LayoutParams and always receives false for
    // attachment; addView runs only when attachToParent is true, and then a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The labeled block acts as a forward jump: each failed check breaks out past the constructor
    // call, so reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.ac_iv_go;
      AppCompatImageView acIvGo = ViewBindings.findChildViewById(rootView, id);
      if (acIvGo == null) {
        break missingId;
      }

      id = R.id.ac_tv_do_you_remember;
      AppCompatTextView acTvDoYouRemember = ViewBindings.findChildViewById(rootView, id);
      if (acTvDoYouRemember == null) {
        break missingId;
      }

      id = R.id.ac_tv_forget;
      AppCompatTextView acTvForget = ViewBindings.findChildViewById(rootView, id);
      if (acTvForget == null) {
        break missingId;
      }

      id = R.id.dataPicker;
      View dataPicker = ViewBindings.findChildViewById(rootView, id);
      if (dataPicker == null) {
        break missingId;
      }
      // Only the container view was checked for null above; its inner views are looked up by
      // ReadingInputBinding.bind before forgetLayout and startNowButton are searched.
      ReadingInputBinding binding_dataPicker = ReadingInputBinding.bind(dataPicker);

      id = R.id.forgetLayout;
      ConstraintLayout forgetLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgetLayout == null) {
        break missingId;
      }

      id = R.id.startNowButton;
      AppCompatTextView startNowButton = ViewBindings.findChildViewById(rootView, id);
      if (startNowButton == null) {
        break missingId;
      }

      return new GuideBinding((ConstraintLayout) rootView, acIvGo, acTvDoYouRemember, acTvForget,
          binding_dataPicker, forgetLayout, startNowButton);
    }
    // id still holds the last id tried, and getResourceName turns it into its full package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the children of an edit-range alert layout to typed final fields, so callers can reach
 * each view without doing their own lookups. Control runs through inflate, which builds the layout
 * from a resource, and then bind, which looks up every required child by id in a fixed order and
 * passes them all to the constructor. bind returns a binding only after every lookup has found its
 * view. If any child is absent, bind throws instead of returning a partial object. Instances hold
 * nothing but these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class AlertEditRangeBsBinding {
  /**
   * The layout's top-level view, which is the same object bind received; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ConstraintLayout clDiabetes;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final ConstraintLayout clPre;

  /**
   * Typed as a text view, not an edit text like lowRightEditText, normalRightEditText and
   * preDiabetesRightEditText, so it exposes no edit-text API.
   */
  @NonNull
  public final AppCompatTextView diabetesRightTextView;

  @NonNull
  public final AppCompatImageView diabetesRoundImageView;

  @NonNull
  public final AppCompatEditText lowRightEditText;

  @NonNull
  public final AppCompatImageView lowRoundImageView;

  @NonNull
  public final AppCompatTextView normalLeftTextView;

  @NonNull
  public final AppCompatEditText normalRightEditText;

  @NonNull
  public final AppCompatImageView normalRoundImageView;

  @NonNull
  public final AppCompatTextView preDiabetesLeftTextView;

  @NonNull
  public final AppCompatEditText preDiabetesRightEditText;

  @NonNull
  public final AppCompatTextView resetTextView;

  @NonNull
  public final AppCompatTextView saveTextView;

  @NonNull
  public final AppCompatImageView preRoundImageView;

  @NonNull
  public final AppCompatTextView singleLessDiabetesTextView;

  @NonNull
  public final AppCompatTextView singleLessLowTextView;

  @NonNull
  public final AppCompatTextView singleLessPreTextView;

  @NonNull
  public final AppCompatTextView singleLessTextView;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Stores each view as given. The parameter order differs from the field order, and many
   * parameters share a type, so bind must pass its arguments in exactly this order. A swap still
   * compiles but puts views into the wrong fields.
   */
  public AlertEditRangeBsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView diabetesRoundImageView,
      @NonNull AppCompatImageView lowRoundImageView,
      @NonNull AppCompatImageView normalRoundImageView,
      @NonNull AppCompatImageView preRoundImageView,
      @NonNull AppCompatTextView singleLessTextView,
      @NonNull AppCompatTextView singleLessDiabetesTextView,
      @NonNull AppCompatTextView singleLessLowTextView,
      @NonNull AppCompatTextView singleLessPreTextView,
      @NonNull LinearLayout actionLayout, @NonNull ConstraintLayout clDiabetes,
      @NonNull ConstraintLayout clNormal, @NonNull ConstraintLayout clPre,
      @NonNull AppCompatTextView diabetesRightTextView,
      @NonNull AppCompatEditText lowRightEditText,
      @NonNull AppCompatTextView normalLeftTextView, @NonNull AppCompatEditText normalRightEditText,
      @NonNull AppCompatTextView preDiabetesLeftTextView,
      @NonNull AppCompatEditText preDiabetesRightEditText, @NonNull AppCompatTextView resetTextView,
      @NonNull AppCompatTextView saveTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootLayout = rootView;
    this.actionLayout = actionLayout;
    this.clDiabetes = clDiabetes;
    this.clNormal = clNormal;
    this.clPre = clPre;
    this.diabetesRightTextView = diabetesRightTextView;
    this.diabetesRoundImageView = diabetesRoundImageView;
    this.lowRightEditText = lowRightEditText;
    this.lowRoundImageView = lowRoundImageView;
    this.normalLeftTextView = normalLeftTextView;
    this.normalRightEditText = normalRightEditText;
    this.normalRoundImageView = normalRoundImageView;
    this.preDiabetesLeftTextView = preDiabetesLeftTextView;
    this.preDiabetesRightEditText = preDiabetesRightEditText;
    this.resetTextView = resetTextView;
    this.saveTextView = saveTextView;
    this.preRoundImageView = preRoundImageView;
    this.singleLessDiabetesTextView = singleLessDiabetesTextView;
    this.singleLessLowTextView = singleLessLowTextView;
    this.singleLessPreTextView = singleLessPreTextView;
    this.singleLessTextView = singleLessTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Use this when no container is known yet: the root stays detached and is inflated without
   * layout parameters taken from a parent.
   */
  @NonNull
  public static AlertEditRangeBsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertEditRangeBsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build the root's layout parameters from it, but nothing
    // is attached here. Attaching is done explicitly below, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.aligned_alert_edit_bs_range, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. It must be a LinearLayout for the final cast, and
   * because findChildViewById searches only its children, rootView itself is never matched.
   */
  @NonNull
  public static AlertEditRangeBsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so after a break id still names the view that was not
    // found, and later views are never looked up. For example, if ac_iv_round_low is missing, the
    // round-diabetes view has already been found, the search stops at the second step, and the
    // message names ac_iv_round_low.
    missingId: {
      id = R.id.ac_iv_round_diabetes;
      AppCompatImageView diabetesRoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (diabetesRoundImageView == null) {
        break missingId;
      }

      id = R.id.ac_iv_round_low;
      AppCompatImageView lowRoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (lowRoundImageView == null) {
        break missingId;
      }

      id = R.id.ac_iv_round_normal;
      AppCompatImageView normalRoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (normalRoundImageView == null) {
        break missingId;
      }

      id = R.id.ac_iv_round_pre;
      AppCompatImageView preRoundImageView = ViewBindings.findChildViewById(rootView, id);
      if (preRoundImageView == null) {
        break missingId;
      }

      id = R.id.ac_tv_single_less;
      AppCompatTextView singleLessTextView = ViewBindings.findChildViewById(rootView, id);
      if (singleLessTextView == null) {
        break missingId;
      }

      id = R.id.ac_tv_single_less_diabetes;
      AppCompatTextView singleLessDiabetesTextView = ViewBindings.findChildViewById(rootView, id);
      if (singleLessDiabetesTextView == null) {
        break missingId;
      }

      id = R.id.ac_tv_single_less_low;
      AppCompatTextView singleLessLowTextView = ViewBindings.findChildViewById(rootView, id);
      if (singleLessLowTextView == null) {
        break missingId;
      }

      id = R.id.ac_tv_single_less_pre;
      AppCompatTextView singleLessPreTextView = ViewBindings.findChildViewById(rootView, id);
      if (singleLessPreTextView == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.cl_diabetes;
      ConstraintLayout clDiabetes = ViewBindings.findChildViewById(rootView, id);
      if (clDiabetes == null) {
        break missingId;
      }

      id = R.id.cl_normal;
      ConstraintLayout clNormal = ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.cl_pre;
      ConstraintLayout clPre = ViewBindings.findChildViewById(rootView, id);
      if (clPre == null) {
        break missingId;
      }

      id = R.id.diabetesRightTextView;
      AppCompatTextView diabetesRightTextView = ViewBindings.findChildViewById(rootView, id);
      if (diabetesRightTextView == null) {
        break missingId;
      }

      id = R.id.lowRightEditText;
      AppCompatEditText lowRightEditText = ViewBindings.findChildViewById(rootView, id);
      if (lowRightEditText == null) {
        break missingId;
      }

      id = R.id.normalLeftTextView;
      AppCompatTextView normalLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (normalLeftTextView == null) {
        break missingId;
      }

      id = R.id.normalRightEditText;
      AppCompatEditText normalRightEditText = ViewBindings.findChildViewById(rootView, id);
      if (normalRightEditText == null) {
        break missingId;
      }

      id = R.id.preDiabetesLeftTextView;
      AppCompatTextView preDiabetesLeftTextView = ViewBindings.findChildViewById(rootView, id);
      if (preDiabetesLeftTextView == null) {
        break missingId;
      }

      id = R.id.preDiabetesRightEditText;
      AppCompatEditText preDiabetesRightEditText = ViewBindings.findChildViewById(rootView, id);
      if (preDiabetesRightEditText == null) {
        break missingId;
      }

      id = R.id.resetTextView;
      AppCompatTextView resetTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetTextView == null) {
        break missingId;
      }

      id = R.id.saveTextView;
      AppCompatTextView saveTextView = ViewBindings.findChildViewById(rootView, id);
      if (saveTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new AlertEditRangeBsBinding((LinearLayout) rootView, diabetesRoundImageView,
          lowRoundImageView, normalRoundImageView, preRoundImageView, singleLessTextView,
          singleLessDiabetesTextView, singleLessLowTextView, singleLessPreTextView, actionLayout,
          clDiabetes, clNormal, clPre, diabetesRightTextView, lowRightEditText, normalLeftTextView,
          normalRightEditText, preDiabetesLeftTextView, preDiabetesRightEditText, resetTextView,
          saveTextView, titleTextView);
    }
    // getResourceName returns the full package:type/entry name, so the message points to the exact
    // missing id. It throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

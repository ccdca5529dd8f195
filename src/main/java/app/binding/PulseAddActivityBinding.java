/*
 * Binds the views of a pulse-measuring screen with a ConstraintLayout root, including a camera
 * PreviewView, a CircleProgress view and a nested binding for the toolbar. inflate builds the
 * layout and passes its root to bind. bind looks up fourteen children by id in a fixed order,
 * builds the toolbar's own binding from the last of them, and only then constructs this object. If
 * any lookup finds nothing, bind stops at that point and throws with the resource name of that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvidex.bloodpressure.R;
import com.calvidex.bloodpressure.modules.pulse.CircleProgress;

import androidx.viewbinding.ViewBindings;

public final class PulseAddActivityBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final TextView demoLabel;

  @NonNull
  public final AppCompatTextView heartRateTextView;

  @NonNull
  public final ImageView lightbulbImageView;

  @NonNull
  public final CircleProgress measureProgress;

  @NonNull
  public final AppCompatTextView noFingerTextView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LinearLayout signalBadge;

  @NonNull
  public final TextView startButton;

  @NonNull
  public final TextView tips2TextView;

  /**
   * Holds a nested binding rather than a view; bind builds it from the view found under the
   * toolbar id.
   */
  @NonNull
  public final ConfirmDialogBinding toolbarBinding;

  @NonNull
  public final RelativeLayout tipsLayout;

  @NonNull
  public final TextView tipsTextView;

  /**
   * Several parameters share a type (TextView, LinearLayout), so the call in bind must line up
   * with this list. The list ends with toolbarBinding even though that field is declared before
   * tipsLayout.
   */
  public PulseAddActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull LinearLayout bottomPanel,
      @NonNull TextView demoLabel, @NonNull AppCompatTextView heartRateTextView,
      @NonNull ImageView lightbulbImageView, @NonNull CircleProgress measureProgress,
      @NonNull AppCompatTextView noFingerTextView, @NonNull PreviewView previewView,
      @NonNull LinearLayout signalBadge, @NonNull TextView startButton,
      @NonNull TextView tips2TextView, @NonNull RelativeLayout tipsLayout,
      @NonNull TextView tipsTextView, @NonNull ConfirmDialogBinding toolbarBinding) {
    this.rootLayout = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomPanel = bottomPanel;
    this.demoLabel = demoLabel;
    this.heartRateTextView = heartRateTextView;
    this.lightbulbImageView = lightbulbImageView;
    this.measureProgress = measureProgress;
    this.noFingerTextView = noFingerTextView;
    this.previewView = previewView;
    this.signalBadge = signalBadge;
    this.startButton = startButton;
    this.tips2TextView = tips2TextView;
    this.toolbarBinding = toolbarBinding;
    this.tipsLayout = tipsLayout;
    this.tipsTextView = tipsTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PulseAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulseAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters. The root is attached below, and only when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pulse_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulseAddActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its id before searching, so a break leaves id naming the first view that
    // was not found, and no later lookups run.
    missingId: {
      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.demoLabel;
      TextView demoLabel = ViewBindings.findChildViewById(rootView, id);
      if (demoLabel == null) {
        break missingId;
      }

      id = R.id.heartRateTextView;
      AppCompatTextView heartRateTextView = ViewBindings.findChildViewById(rootView, id);
      if (heartRateTextView == null) {
        break missingId;
      }

      id = R.id.lightbulbImageView;
      ImageView lightbulbImageView = ViewBindings.findChildViewById(rootView, id);
      if (lightbulbImageView == null) {
        break missingId;
      }

      id = R.id.measureProgress;
      CircleProgress measureProgress = ViewBindings.findChildViewById(rootView, id);
      if (measureProgress == null) {
        break missingId;
      }

      // The field name and the id differ here: the text view is found under noFingerLayout, so a
      // missing view is reported by that id, not by the field name.
      id = R.id.noFingerLayout;
      AppCompatTextView noFingerTextView = ViewBindings.findChildViewById(rootView, id);
      if (noFingerTextView == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.signalBadge;
      LinearLayout signalBadge = ViewBindings.findChildViewById(rootView, id);
      if (signalBadge == null) {
        break missingId;
      }

      id = R.id.startButton;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.tips2TextView;
      TextView tips2TextView = ViewBindings.findChildViewById(rootView, id);
      if (tips2TextView == null) {
        break missingId;
      }

      id = R.id.tipsLayout;
      RelativeLayout tipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tipsTextView;
      TextView tipsTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipsTextView == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because only its nested binding is kept. It is the
      // last lookup, so all thirteen earlier views exist before ConfirmDialogBinding.bind runs.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ConfirmDialogBinding toolbarBinding = ConfirmDialogBinding.bind(toolbar);

      // The cast requires the inflated root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new PulseAddActivityBinding((ConstraintLayout) rootView, bottomLayout, bottomPanel,
          demoLabel, heartRateTextView, lightbulbImageView, measureProgress, noFingerTextView,
          previewView, signalBadge, startButton, tips2TextView, tipsLayout, tipsTextView,
          toolbarBinding);
    }
    // Reached only through a break, so id holds one of the fourteen ids above. getResourceName
    // turns it into the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

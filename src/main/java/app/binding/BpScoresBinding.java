/*
 * Holds typed references to five score text views (adherence, compliance, morning surge, rhythm
 * and variability) under a LinearLayout root. The class offers only bind, so the caller inflates
 * the layout and passes its root. bind either fills every field or throws, naming the first score
 * view it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class BpScoresBinding {
  public final LinearLayout rootView;

  public final AppCompatTextView bpAdherenceScoreTextView;

  public final AppCompatTextView bpComplianceScoreTextView;

  public final AppCompatTextView bpMorningSurgeScoreTextView;

  public final AppCompatTextView bpRhythmScoreTextView;

  public final AppCompatTextView bpVariabilityScoreTextView;

  public BpScoresBinding(LinearLayout rootView, AppCompatTextView bpAdherenceScoreTextView,
      AppCompatTextView bpComplianceScoreTextView,
      AppCompatTextView bpMorningSurgeScoreTextView, AppCompatTextView bpRhythmScoreTextView,
      AppCompatTextView bpVariabilityScoreTextView) {
    this.rootView = rootView;
    this.bpAdherenceScoreTextView = bpAdherenceScoreTextView;
    this.bpComplianceScoreTextView = bpComplianceScoreTextView;
    this.bpMorningSurgeScoreTextView = bpMorningSurgeScoreTextView;
    this.bpRhythmScoreTextView = bpRhythmScoreTextView;
    this.bpVariabilityScoreTextView = bpVariabilityScoreTextView;
  }

  /**
   * Lookups run in field order, adherence first and variability last. When several views are
   * absent, only the first one in that order is named in the exception.
   */
  public static BpScoresBinding bind(View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Leaving this block by break means a lookup returned null. id then holds the id of that view,
    // which the code after the block turns into a name.
    missingId: {
      id = R.id.bpAdherenceScoreTextView;
      AppCompatTextView bpAdherenceScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (bpAdherenceScoreTextView == null) {
        break missingId;
      }

      id = R.id.bpComplianceScoreTextView;
      AppCompatTextView bpComplianceScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (bpComplianceScoreTextView == null) {
        break missingId;
      }

      id = R.id.bpMorningSurgeScoreTextView;
      AppCompatTextView bpMorningSurgeScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (bpMorningSurgeScoreTextView == null) {
        break missingId;
      }

      id = R.id.bpRhythmScoreTextView;
      AppCompatTextView bpRhythmScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (bpRhythmScoreTextView == null) {
        break missingId;
      }

      id = R.id.bpVariabilityScoreTextView;
      AppCompatTextView bpVariabilityScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (bpVariabilityScoreTextView == null) {
        break missingId;
      }

      // Cast runs only after all five lookups succeed. A root that is not a LinearLayout then
      // throws ClassCastException, not the NullPointerException used for absent views.
      return new BpScoresBinding((LinearLayout) rootView, bpAdherenceScoreTextView,
          bpComplianceScoreTextView, bpMorningSurgeScoreTextView, bpRhythmScoreTextView,
          bpVariabilityScoreTextView);
    }
    // For example, an absent rhythm view gives a message ending in ":id/bpRhythmScoreTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

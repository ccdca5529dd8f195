/*
 * Binds the two required children of an already-inflated view tree. bind looks up a RecyclerView
 * and an AppCompatTextView by id, then either returns them with the root cast to RelativeLayout or
 * throws naming the first id not found. Only bind is offered, so the caller must supply the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calvidex.bloodpressure.R;

public final class RecommendKnowledgeBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Field names are shorter than their ids: recyclerView comes from
   * R.id.recommendKnowledgeRecyclerView and titleTextView from
   * R.id.recommendKnowledgeTitleTextView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleTextView;

  public RecommendKnowledgeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static RecommendKnowledgeBinding bind(@NonNull View rootView) {
    // On the first missing child, id still holds its id for the error message.
    int id;
    missingId: {
      id = R.id.recommendKnowledgeRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recommendKnowledgeTitleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The RecyclerView is looked up first, so if both views are missing the error names
      // recommendKnowledgeRecyclerView.
      return new RecommendKnowledgeBinding((RelativeLayout) rootView, recyclerView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

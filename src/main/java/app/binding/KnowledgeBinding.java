/*
 * Binds the activity_knowledge layout to typed fields for its root and six required children. The
 * one-argument inflate forwards to the three-argument form with no parent, and that form inflates
 * the layout and hands its root to bind. bind looks up each child by id, throwing with the
 * resource name of the first one absent, and otherwise builds the instance through the
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calvidex.bloodpressure.R;

import androidx.viewbinding.ViewBindings;

public final class KnowledgeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from R.id.ac_iv_enter; faqTextView below comes from R.id.ac_tv_faq.
   */
  @NonNull
  public final AppCompatImageView enterImageView;

  @NonNull
  public final AppCompatTextView faqTextView;

  @NonNull
  public final AppCompatImageView faqImageView;

  @NonNull
  public final RecyclerView knowledgeTabRecyclerView;

  /**
   * Bound from R.id.knowledgeViewPager2, and bind casts it to ViewPager2.
   */
  @NonNull
  public final ViewPager2 knowledgeViewPager;

  @NonNull
  public final ConstraintLayout tipLayout;

  public KnowledgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView enterImageView, @NonNull AppCompatTextView faqTextView,
      @NonNull AppCompatImageView faqImageView, @NonNull RecyclerView knowledgeTabRecyclerView,
      @NonNull ViewPager2 knowledgeViewPager, @NonNull ConstraintLayout tipLayout) {
    this.rootView = rootView;
    this.enterImageView = enterImageView;
    this.faqTextView = faqTextView;
    this.faqImageView = faqImageView;
    this.knowledgeTabRecyclerView = knowledgeTabRecyclerView;
    this.knowledgeViewPager = knowledgeViewPager;
    this.tipLayout = tipLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back unattached. With no parent to build
   * layout params from, the root's layout_ attributes from XML are not turned into LayoutParams.
   */
  @NonNull
  public static KnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater returns the layout's root. Attachment, if asked for, is
    // done by addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each lookup first writes its id into id, so after a break the thrown message names the first
    // missing view in this order.
    missingId: {
      id = R.id.ac_iv_enter;
      AppCompatImageView enterImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (enterImageView == null) {
        break missingId;
      }

      id = R.id.ac_tv_faq;
      AppCompatTextView faqTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (faqTextView == null) {
        break missingId;
      }

      id = R.id.faqImageView;
      AppCompatImageView faqImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (faqImageView == null) {
        break missingId;
      }

      id = R.id.knowledgeTabRecyclerView;
      RecyclerView knowledgeTabRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (knowledgeTabRecyclerView == null) {
        break missingId;
      }

      id = R.id.knowledgeViewPager2;
      ViewPager2 knowledgeViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (knowledgeViewPager == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      ConstraintLayout tipLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      // Reached only with all six children found; the root itself must be a ConstraintLayout or
      // this cast throws.
      return new KnowledgeBinding((ConstraintLayout) rootView, enterImageView, faqTextView,
          faqImageView, knowledgeTabRecyclerView, knowledgeViewPager, tipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

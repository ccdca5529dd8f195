package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hms.ads.banner.BannerView;
import com.calvidex.bloodpressure.R;

import views.ViewLookup;

/**
 * Holds one reference per view of the knowledge detail layout, looked up once by bind so callers
 * never search the tree again. Every field is final and non-null after construction.
 */
public final class KnowledgeDetailBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView addPillText;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bannerAdContainer;

  @NonNull
  public final View bottomBackgroundView;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final View cardBottomSpaceView;

  @NonNull
  public final View cardBottomView;

  @NonNull
  public final View cardTopView;

  @NonNull
  public final TextView exportFileText;

  @NonNull
  public final ImageView headerCoverImage;

  @NonNull
  public final BannerView hwBanner;

  @NonNull
  public final RecyclerView knowledgeDetailRecycler;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView plusLeftText;

  @NonNull
  public final TextView plusRightText;

  @NonNull
  public final TextView plusText;

  @NonNull
  public final ConstraintLayout removeAdLayout;

  @NonNull
  public final TextView removeAdText;

  @NonNull
  public final TextView removeAdTitleText;

  @NonNull
  public final TextView settingBPText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topBackgroundView;

  @NonNull
  public final TextView unlockKnowledgeText;

  @NonNull
  public final TextView unlockText;

  @NonNull
  public final ImageView vip1Image;

  @NonNull
  public final ImageView vip2Image;

  @NonNull
  public final ImageView vip3Image;

  @NonNull
  public final ImageView vip4Image;

  /**
   * Only stores the given views; it does no lookups or checks, so callers outside bind must supply
   * views from the same inflated tree themselves.
   */
  public KnowledgeDetailBinding(@NonNull RelativeLayout root, @NonNull TextView addPillText,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout bannerAdContainer,
      @NonNull View bottomBackgroundView, @NonNull FrameLayout bottomContainer,
      @NonNull View cardBottomSpaceView, @NonNull View cardBottomView, @NonNull View cardTopView,
      @NonNull TextView exportFileText, @NonNull ImageView headerCoverImage,
      @NonNull BannerView hwBanner, @NonNull RecyclerView knowledgeDetailRecycler,
      @NonNull TextView moreText, @NonNull TextView plusLeftText, @NonNull TextView plusRightText,
      @NonNull TextView plusText, @NonNull ConstraintLayout removeAdLayout,
      @NonNull TextView removeAdText, @NonNull TextView removeAdTitleText,
      @NonNull TextView settingBPText, @NonNull Toolbar toolbar, @NonNull View topBackgroundView,
      @NonNull TextView unlockKnowledgeText, @NonNull TextView unlockText,
      @NonNull ImageView vip1Image, @NonNull ImageView vip2Image, @NonNull ImageView vip3Image,
      @NonNull ImageView vip4Image) {
    this.root = root;
    this.addPillText = addPillText;
    this.appBarLayout = appBarLayout;
    this.bannerAdContainer = bannerAdContainer;
    this.bottomBackgroundView = bottomBackgroundView;
    this.bottomContainer = bottomContainer;
    this.cardBottomSpaceView = cardBottomSpaceView;
    this.cardBottomView = cardBottomView;
    this.cardTopView = cardTopView;
    this.exportFileText = exportFileText;
    this.headerCoverImage = headerCoverImage;
    this.hwBanner = hwBanner;
    this.knowledgeDetailRecycler = knowledgeDetailRecycler;
    this.moreText = moreText;
    this.plusLeftText = plusLeftText;
    this.plusRightText = plusRightText;
    this.plusText = plusText;
    this.removeAdLayout = removeAdLayout;
    this.removeAdText = removeAdText;
    this.removeAdTitleText = removeAdTitleText;
    this.settingBPText = settingBPText;
    this.toolbar = toolbar;
    this.topBackgroundView = topBackgroundView;
    this.unlockKnowledgeText = unlockKnowledgeText;
    this.unlockText = unlockText;
    this.vip1Image = vip1Image;
    this.vip2Image = vip2Image;
    this.vip3Image = vip3Image;
    this.vip4Image = vip4Image;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until someone
   * adds it.
   */
  @NonNull
  public static KnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed to inflate only so the root's layout params are generated for it; attaching
   * is always done here, not by the inflater. If attachToParent is true, parent must be non-null
   * or addView throws.
   */
  @NonNull
  public static KnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; the explicit addView below is the single
    // place the root joins parent.
    View root = inflater.inflate(R.layout.activity_knowledge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each required child by id and fails fast if any is absent. The casts assume each id
   * names a view of the stated type; a mismatch throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public static KnowledgeDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The labeled block lets every lookup share one failure path: each break leaves id set to the
    // view that was not found, and reaching the return skips the error code.
    missingId: {
      id = R.id.addPillTextView;
      TextView addPillText = (TextView) ViewLookup.findChildView(rootView, id);
      if (addPillText == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewLookup.findChildView(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bannerAdContainer;
      FrameLayout bannerAdContainer = (FrameLayout) ViewLookup.findChildView(rootView, id);
      if (bannerAdContainer == null) {
        break missingId;
      }

      id = R.id.bottomBackgroundView;
      View bottomBackgroundView = ViewLookup.findChildView(rootView, id);
      if (bottomBackgroundView == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      FrameLayout bottomContainer = (FrameLayout) ViewLookup.findChildView(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cardBottomSpaceView;
      View cardBottomSpaceView = ViewLookup.findChildView(rootView, id);
      if (cardBottomSpaceView == null) {
        break missingId;
      }

      id = R.id.cardBottomView;
      View cardBottomView = ViewLookup.findChildView(rootView, id);
      if (cardBottomView == null) {
        break missingId;
      }

      id = R.id.cardTopView;
      View cardTopView = ViewLookup.findChildView(rootView, id);
      if (cardTopView == null) {
        break missingId;
      }

      id = R.id.exportFileTextView;
      TextView exportFileText = (TextView) ViewLookup.findChildView(rootView, id);
      if (exportFileText == null) {
        break missingId;
      }

      id = R.id.headerCoverImageView;
      ImageView headerCoverImage = (ImageView) ViewLookup.findChildView(rootView, id);
      if (headerCoverImage == null) {
        break missingId;
      }

      id = R.id.hwBannerView;
      BannerView hwBanner = (BannerView) ViewLookup.findChildView(rootView, id);
      if (hwBanner == null) {
        break missingId;
      }

      id = R.id.knowledgeDetailRecycler;
      RecyclerView knowledgeDetailRecycler = (RecyclerView) ViewLookup.findChildView(rootView, id);
      if (knowledgeDetailRecycler == null) {
        break missingId;
      }

      id = R.id.moreTextView;
      TextView moreText = (TextView) ViewLookup.findChildView(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.plusLeftTextView;
      TextView plusLeftText = (TextView) ViewLookup.findChildView(rootView, id);
      if (plusLeftText == null) {
        break missingId;
      }

      id = R.id.plusRightTextView;
      TextView plusRightText = (TextView) ViewLookup.findChildView(rootView, id);
      if (plusRightText == null) {
        break missingId;
      }

      id = R.id.plusTextView;
      TextView plusText = (TextView) ViewLookup.findChildView(rootView, id);
      if (plusText == null) {
        break missingId;
      }

      id = R.id.removeAdLayout;
      ConstraintLayout removeAdLayout = (ConstraintLayout) ViewLookup.findChildView(rootView, id);
      if (removeAdLayout == null) {
        break missingId;
      }

      id = R.id.removeAdTextView;
      TextView removeAdText = (TextView) ViewLookup.findChildView(rootView, id);
      if (removeAdText == null) {
        break missingId;
      }

      id = R.id.removeAdTitleTextView;
      TextView removeAdTitleText = (TextView) ViewLookup.findChildView(rootView, id);
      if (removeAdTitleText == null) {
        break missingId;
      }

      id = R.id.settingBPTextView;
      TextView settingBPText = (TextView) ViewLookup.findChildView(rootView, id);
      if (settingBPText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewLookup.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBackgroundView;
      View topBackgroundView = ViewLookup.findChildView(rootView, id);
      if (topBackgroundView == null) {
        break missingId;
      }

      id = R.id.unlockKnowledgeTextView;
      TextView unlockKnowledgeText = (TextView) ViewLookup.findChildView(rootView, id);
      if (unlockKnowledgeText == null) {
        break missingId;
      }

      id = R.id.unlockTextView;
      TextView unlockText = (TextView) ViewLookup.findChildView(rootView, id);
      if (unlockText == null) {
        break missingId;
      }

      id = R.id.vip1ImageView;
      ImageView vip1Image = (ImageView) ViewLookup.findChildView(rootView, id);
      if (vip1Image == null) {
        break missingId;
      }

      id = R.id.vip2ImageView;
      ImageView vip2Image = (ImageView) ViewLookup.findChildView(rootView, id);
      if (vip2Image == null) {
        break missingId;
      }

      id = R.id.vip3ImageView;
      ImageView vip3Image = (ImageView) ViewLookup.findChildView(rootView, id);
      if (vip3Image == null) {
        break missingId;
      }

      id = R.id.vip4ImageView;
      ImageView vip4Image = (ImageView) ViewLookup.findChildView(rootView, id);
      if (vip4Image == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout means this binding only accepts a layout whose root is
      // a RelativeLayout.
      return new KnowledgeDetailBinding((RelativeLayout) rootView, addPillText, appBarLayout,
          bannerAdContainer, bottomBackgroundView, bottomContainer, cardBottomSpaceView,
          cardBottomView, cardTopView, exportFileText, headerCoverImage, hwBanner,
          knowledgeDetailRecycler, moreText, plusLeftText, plusRightText, plusText, removeAdLayout,
          removeAdText, removeAdTitleText, settingBPText, toolbar, topBackgroundView,
          unlockKnowledgeText, unlockText, vip1Image, vip2Image, vip3Image, vip4Image);
    }
    // Reached only after a break, so id is the first missing view in lookup order; later views are
    // never checked. getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown, not returned, so a layout without one of these views fails
    // at bind time rather than at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_knowledge_detail layout, so callers reach
 * them through fields instead of repeated id lookups. The inflate overloads build the layout and
 * hand its root to bind, which looks up each child by id in a fixed order and passes them all to
 * the constructor, which only stores them. A binding is either complete or not built at all: bind
 * throws on the first id it cannot find. getRoot returns the root view that bind also stores in
 * rootContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.huawei.hms.ads.banner.BannerView;
import com.calvidex.bloodpressure.R;

/**
 * All fields are final, so once built a binding keeps pointing at the same views for its whole
 * life; the class holds no logic beyond lookup and storage.
 */
public final class KnowledgeDetailBinding {

	public final AppCompatImageView actionButton;

	public final TextView addPillTextView;

	public final AppBarLayout appBarLayout;

	public final FrameLayout bannerAdContainer;

	public final View bottomBackgroundView;

	public final FrameLayout bottomContainer;

	public final View cardBottomSpaceView;

	public final View cardBottomView;

	public final View cardTopView;

	public final CardView cardView;

	public final TextView exportFileTextView;

	/**
	 * Looked up under R.id.headerCoverImageView, so the field name and the layout id differ; keep
	 * that mapping in mind when renaming either one.
	 */
	public final ImageView headerCoverImage;

	/**
	 * A banner view from the HMS Ads library; bind treats it as required like every other field,
	 * so the layout must declare it.
	 */
	public final BannerView hwBannerView;

	public final RecyclerView knowledgeDetailRecycler;

	public final AppCompatImageView knowledgeImageView;

	public final TextView moreTextView;

	public final TextView plusLeftTextView;

	public final TextView plusRightTextView;

	public final TextView plusTextView;

	public final ConstraintLayout removeAdLayout;

	public final TextView removeAdTextView;

	public final TextView removeAdTitleTextView;

	public final TextView settingBPTextView;

	public final AppCompatTextView titleTextView;

	public final MaterialToolbar toolbar;

	public final View topBackgroundView;

	public final TextView unlockKnowledgeTextView;

	public final TextView unlockTextView;

	public final ImageView vip1ImageView;

	public final ImageView vip2ImageView;

	public final ImageView vip3ImageView;

	public final ImageView vip4ImageView;

	/**
	 * Returned by getRoot. When built by bind it is the same object as rootContainer, because bind
	 * passes its cast root view for both parameters.
	 */
	public final ConstraintLayout rootLayout;

	/**
	 * Filled from the constructor's twelfth parameter rather than its first, even though bind
	 * supplies the same view to both.
	 */
	public final ConstraintLayout rootContainer;

	public final AppCompatImageView topBgView;

	/**
	 * Stores each argument unchanged, with no null checks, so a direct caller must pass real views
	 * itself. The parameters are positional and their order differs from the field order:
	 * rootContainerParam comes twelfth and topBgView follows topBackgroundView. Any change here
	 * must be mirrored in bind's argument list, or views of the same type could be silently
	 * swapped.
	 */
	public KnowledgeDetailBinding(ConstraintLayout rootLayout,
									 AppCompatImageView actionButton,
									 TextView addPillTextView,
									 AppBarLayout appBarLayout,
									 FrameLayout bannerAdContainer,
									 View bottomBackgroundView,
									 FrameLayout bottomContainer,
									 View cardBottomSpaceView,
									 View cardBottomView,
									 View cardTopView,
									 CardView cardView,
									 ConstraintLayout rootContainerParam,
									 TextView exportFileTextView,
									 ImageView headerCoverImage,
									 BannerView hwBannerView,
									 RecyclerView knowledgeDetailRecycler,
									 AppCompatImageView knowledgeImageView,
									 TextView moreTextView,
									 TextView plusLeftTextView,
									 TextView plusRightTextView,
									 TextView plusTextView,
									 ConstraintLayout removeAdLayout,
									 TextView removeAdTextView,
									 TextView removeAdTitleTextView,
									 TextView settingBPTextView,
									 AppCompatTextView titleTextView,
									 MaterialToolbar toolbar,
									 View topBackgroundView,
									 AppCompatImageView topBgView,
									 TextView unlockKnowledgeTextView,
									 TextView unlockTextView,
									 ImageView vip1ImageView,
									 ImageView vip2ImageView,
									 ImageView vip3ImageView,
									 ImageView vip4ImageView) {
		this.rootLayout = rootLayout;
		this.actionButton = actionButton;
		this.addPillTextView = addPillTextView;
		this.appBarLayout = appBarLayout;
		this.bannerAdContainer = bannerAdContainer;
		this.bottomBackgroundView = bottomBackgroundView;
		this.bottomContainer = bottomContainer;
		this.cardBottomSpaceView = cardBottomSpaceView;
		this.cardBottomView = cardBottomView;
		this.cardTopView = cardTopView;
		this.cardView = cardView;
		this.rootContainer = rootContainerParam;
		this.exportFileTextView = exportFileTextView;
		this.headerCoverImage = headerCoverImage;
		this.hwBannerView = hwBannerView;
		this.knowledgeDetailRecycler = knowledgeDetailRecycler;
		this.knowledgeImageView = knowledgeImageView;
		this.moreTextView = moreTextView;
		this.plusLeftTextView = plusLeftTextView;
		this.plusRightTextView = plusRightTextView;
		this.plusTextView = plusTextView;
		this.removeAdLayout = removeAdLayout;
		this.removeAdTextView = removeAdTextView;
		this.removeAdTitleTextView = removeAdTitleTextView;
		this.settingBPTextView = settingBPTextView;
		this.titleTextView = titleTextView;
		this.toolbar = toolbar;
		this.topBackgroundView = topBackgroundView;
		this.topBgView = topBgView;
		this.unlockKnowledgeTextView = unlockKnowledgeTextView;
		this.unlockTextView = unlockTextView;
		this.vip1ImageView = vip1ImageView;
		this.vip2ImageView = vip2ImageView;
		this.vip3ImageView = vip3ImageView;
		this.vip4ImageView = vip4ImageView;
	}

	/**
	 * Resolves every required view under rootView and returns a binding, or throws
	 * NullPointerException naming the first id not found. Lookups run in the order below and stop
	 * at the first failure, so only one missing view is reported per call, even if several are
	 * absent.
	 */
	public static KnowledgeDetailBinding bind(View rootView) {

		// holds the id of the last lookup so a missing view can be reported by name
		int id;

		// Labeled block: each failed lookup breaks out of it and falls through to the error path,
		// with id still holding the id that failed, while a full success returns from inside the
		// block. For example, if cardView is missing, the nine lookups before it succeed, id holds
		// R.id.cardView, and the thrown message names that resource.
		missingId: {
			id = R.id.actionButton;
			// ViewBindings.findChildViewById searches the views inside rootView, so rootView
			// itself never matches an id here. Its generic return type is taken from the local
			// variable, so a view of another class under this id fails with ClassCastException
			// rather than returning null.
			AppCompatImageView actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			id = R.id.addPillTextView;
			TextView addPillTextView = ViewBindings.findChildViewById(rootView, id);
			if (addPillTextView == null) {
				break missingId;
			}

			id = R.id.appBarLayout;
			AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
			if (appBarLayout == null) {
				break missingId;
			}

			id = R.id.bannerAdContainer;
			FrameLayout bannerAdContainer = ViewBindings.findChildViewById(rootView, id);
			if (bannerAdContainer == null) {
				break missingId;
			}

			id = R.id.bottomBackgroundView;
			View bottomBackgroundView = ViewBindings.findChildViewById(rootView, id);
			if (bottomBackgroundView == null) {
				break missingId;
			}

			id = R.id.bottomContainer;
			FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
			if (bottomContainer == null) {
				break missingId;
			}

			id = R.id.cardBottomSpaceView;
			View cardBottomSpaceView = ViewBindings.findChildViewById(rootView, id);
			if (cardBottomSpaceView == null) {
				break missingId;
			}

			id = R.id.cardBottomView;
			View cardBottomView = ViewBindings.findChildViewById(rootView, id);
			if (cardBottomView == null) {
				break missingId;
			}

			id = R.id.cardTopView;
			View cardTopView = ViewBindings.findChildViewById(rootView, id);
			if (cardTopView == null) {
				break missingId;
			}

			id = R.id.cardView;
			CardView cardView = ViewBindings.findChildViewById(rootView, id);
			if (cardView == null) {
				break missingId;
			}

			// The root is cast directly rather than looked up by id, so rootView must be a
			// ConstraintLayout or this throws ClassCastException. Because the cast comes after the
			// cardView lookup, a view missing earlier in the sequence is reported before a wrong
			// root type.
			ConstraintLayout rootContainer = (ConstraintLayout) rootView;

			id = R.id.exportFileTextView;
			TextView exportFileTextView = ViewBindings.findChildViewById(rootView, id);
			if (exportFileTextView == null) {
				break missingId;
			}

			id = R.id.headerCoverImageView;
			ImageView headerCoverImage = ViewBindings.findChildViewById(rootView, id);
			if (headerCoverImage == null) {
				break missingId;
			}

			id = R.id.hwBannerView;
			BannerView hwBannerView = ViewBindings.findChildViewById(rootView, id);
			if (hwBannerView == null) {
				break missingId;
			}

			id = R.id.knowledgeDetailRecycler;
			RecyclerView knowledgeDetailRecycler = ViewBindings.findChildViewById(rootView, id);
			if (knowledgeDetailRecycler == null) {
				break missingId;
			}

			id = R.id.knowledgeImageView;
			AppCompatImageView knowledgeImageView = ViewBindings.findChildViewById(rootView, id);
			if (knowledgeImageView == null) {
				break missingId;
			}

			id = R.id.moreTextView;
			TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
			if (moreTextView == null) {
				break missingId;
			}

			id = R.id.plusLeftTextView;
			TextView plusLeftTextView = ViewBindings.findChildViewById(rootView, id);
			if (plusLeftTextView == null) {
				break missingId;
			}

			id = R.id.plusRightTextView;
			TextView plusRightTextView = ViewBindings.findChildViewById(rootView, id);
			if (plusRightTextView == null) {
				break missingId;
			}

			id = R.id.plusTextView;
			TextView plusTextView = ViewBindings.findChildViewById(rootView, id);
			if (plusTextView == null) {
				break missingId;
			}

			id = R.id.removeAdLayout;
			ConstraintLayout removeAdLayout = ViewBindings.findChildViewById(rootView, id);
			if (removeAdLayout == null) {
				break missingId;
			}

			id = R.id.removeAdTextView;
			TextView removeAdTextView = ViewBindings.findChildViewById(rootView, id);
			if (removeAdTextView == null) {
				break missingId;
			}

			id = R.id.removeAdTitleTextView;
			TextView removeAdTitleTextView = ViewBindings.findChildViewById(rootView, id);
			if (removeAdTitleTextView == null) {
				break missingId;
			}

			id = R.id.settingBPTextView;
			TextView settingBPTextView = ViewBindings.findChildViewById(rootView, id);
			if (settingBPTextView == null) {
				break missingId;
			}

			id = R.id.titleTextView;
			// The layout must declare this view as an AppCompatTextView or a subclass; a plain
			// TextView under this id fails the assignment.
			AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
			if (titleTextView == null) {
				break missingId;
			}

			id = R.id.toolbar;
			MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
			if (toolbar == null) {
				break missingId;
			}

			id = R.id.topBackgroundView;
			View topBackgroundView = ViewBindings.findChildViewById(rootView, id);
			if (topBackgroundView == null) {
				break missingId;
			}

			id = R.id.topBgView;
			AppCompatImageView topBgView = ViewBindings.findChildViewById(rootView, id);
			if (topBgView == null) {
				break missingId;
			}

			id = R.id.unlockKnowledgeTextView;
			TextView unlockKnowledgeTextView = ViewBindings.findChildViewById(rootView, id);
			if (unlockKnowledgeTextView == null) {
				break missingId;
			}

			id = R.id.unlockTextView;
			TextView unlockTextView = ViewBindings.findChildViewById(rootView, id);
			if (unlockTextView == null) {
				break missingId;
			}

			id = R.id.vip1ImageView;
			ImageView vip1ImageView = ViewBindings.findChildViewById(rootView, id);
			if (vip1ImageView == null) {
				break missingId;
			}

			id = R.id.vip2ImageView;
			ImageView vip2ImageView = ViewBindings.findChildViewById(rootView, id);
			if (vip2ImageView == null) {
				break missingId;
			}

			id = R.id.vip3ImageView;
			ImageView vip3ImageView = ViewBindings.findChildViewById(rootView, id);
			if (vip3ImageView == null) {
				break missingId;
			}

			id = R.id.vip4ImageView;
			ImageView vip4ImageView = ViewBindings.findChildViewById(rootView, id);
			if (vip4ImageView == null) {
				break missingId;
			}

			// rootContainer is passed twice, as the first and the twelfth argument, so rootLayout
			// and rootContainer end up referring to the same view.
			return new KnowledgeDetailBinding(rootContainer, actionButton, addPillTextView, appBarLayout,
					bannerAdContainer, bottomBackgroundView, bottomContainer, cardBottomSpaceView, cardBottomView,
					cardTopView, cardView, rootContainer, exportFileTextView, headerCoverImage, hwBannerView, knowledgeDetailRecycler,
					knowledgeImageView, moreTextView, plusLeftTextView, plusRightTextView, plusTextView,
					removeAdLayout, removeAdTextView, removeAdTitleTextView, settingBPTextView, titleTextView,
					toolbar, topBackgroundView, topBgView, unlockKnowledgeTextView, unlockTextView, vip1ImageView,
					vip2ImageView, vip3ImageView, vip4ImageView);
		}
		// Reached only through a break. getResourceName turns the numeric id into its
		// package:type/entry name for the message. This String local may share the label's name
		// because Java keeps labels and variables in separate namespaces.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates with no parent, so the root gets no LayoutParams generated from a container. Use
	 * the three-argument form when the view will be placed into a known parent.
	 */
	public static KnowledgeDetailBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	public static KnowledgeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// Always inflates with attachToRoot false and adds the root itself below, so the returned
		// View is the layout root rather than the parent, which is what bind needs. When a parent
		// is given, it still supplies the LayoutParams for the root.
		View root = inflater.inflate(R.layout.activity_knowledge_detail, parent, false);
		// parent must be non-null when attachToParent is true, since addView is called on it; with
		// false, a null parent is allowed.
		if (attachToParent) {
			// Attaching happens before bind, so if a view is missing the exception is thrown after
			// the root has already been added to parent.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Returns the view passed as the constructor's first argument; for a binding from bind or
	 * inflate, that is the inflated or supplied root.
	 */
	public ConstraintLayout getRoot() {
		return rootLayout;
	}
}

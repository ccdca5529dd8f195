/*
 * Gives typed access to the views of the R.layout.aligned_fragment_mine layout, whose root is a
 * NestedScrollView. inflate builds the tree, optionally adds it to a parent and passes the root to
 * bind. bind fetches 50 child views by ID one after another and, if every lookup succeeds, hands
 * them with the root to the constructor, which stores them in public final fields. If any lookup
 * fails, no object is built and a NullPointerException names the first absent ID. Nothing is kept
 * between calls, so each bind call yields a separate object over the tree it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.makeramen.roundedimageview.RoundedImageView;
import com.calvidex.bloodpressure.R;

/**
 * All fields are final and set only in the constructor, so an instance always refers to the one
 * view tree it was built from. To point at another tree, call bind again on that tree's root.
 */
public final class MineFragmentBinding {
    /**
     * Fields are public and read directly. When the instance comes from bind, none of them is
     * null, because bind refuses to build the object unless every lookup found a view.
     */
    public final AppCompatImageView backupImageView;

    public final RelativeLayout backupLayout;

    public final LinearLayout backupRestoreLayout;

    public final AppCompatImageView chartSettingsImageView;

    public final RelativeLayout chartSettingsLayout;

    public final AppCompatImageView enableToggleImageView;

    /**
     * The declared type has to match the class the layout places under this ID. Otherwise the
     * assignment in bind fails with ClassCastException instead of reporting a missing view.
     */
    public final MaterialSwitch enableToggleSwitchView;

    public final AppCompatImageView exportFileImageView;

    public final RelativeLayout exportFileLayout;

    public final LinearLayout feedbackLayout;

    public final AppCompatImageView fellowUsImageView;

    public final RelativeLayout fellowUsLayout;

    public final ConstraintLayout iapCardLayout;

    public final AppCompatImageView iapCardPlusIcon;

    public final AppCompatTextView iapCardTitleTextView;

    public final RelativeLayout importDataLayout;

    public final AppCompatImageView importFileImageView;

    public final ConstraintLayout loginLayout;

    public final LinearLayout memberServiceLayout;

    public final AppCompatTextView noAdTextView;

    public final AppCompatTextView noAdTextView2;

    public final AppCompatImageView pillNotificationImageView;

    public final RelativeLayout pillNotificationLayout;

    /**
     * Declared as a plain TextView rather than AppCompatTextView, so only TextView methods are
     * available on it without a cast.
     */
    public final TextView plusExpireDayTextView;

    public final LinearLayout policyLayout;

    public final LinearLayout rateLayout;

    public final AppCompatTextView recordNumberTextView;

    public final LinearLayout remindMeasureLayout;

    public final AppCompatImageView restoreImageView;

    public final RelativeLayout restoreLayout;

    public final AppCompatImageView settingBPRangeImageView;

    public final RelativeLayout settingBPRangeLayout;

    public final AppCompatImageView settingBSRangeImageView;

    public final RelativeLayout settingBSRangeLayout;

    public final LinearLayout settings1Layout;

    public final LinearLayout settings2Layout;

    public final LinearLayout shareLayout;

    public final AppCompatImageView textSizeSettingImageView;

    public final RelativeLayout textSizeSettingLayout;

    public final TextView userDrinkDescTextView;

    /**
     * RoundedImageView comes from the com.makeramen.roundedimageview library, so that dependency
     * must stay on the classpath for this class to load.
     */
    public final RoundedImageView userImageView;

    public final LinearLayout userManualLayout;

    public final AppCompatTextView userNameTextView;

    public final LinearLayout userVIPLayout;

    public final AppCompatTextView versionTextView;

    public final AppCompatImageView weekReportImageView;

    public final RelativeLayout weekReportLayout;

    public final MaterialSwitch weekReportSwitch;

    public final AppCompatImageView widgetImageView;

    public final RelativeLayout widgetLayout;

    /**
     * The root of the tree. It is declared last but is the first constructor parameter, and
     * getRoot returns it.
     */
    public final NestedScrollView rootScrollView;

    /**
     * Takes 51 positional parameters, and many of them share a type. Swapping two RelativeLayout
     * or AppCompatImageView arguments still compiles but wires the wrong views, so any caller must
     * keep this exact order, as bind does.
     */
    public MineFragmentBinding(NestedScrollView rootScrollView, AppCompatImageView backupImageView,
            RelativeLayout backupLayout, LinearLayout backupRestoreLayout,
            AppCompatImageView chartSettingsImageView, RelativeLayout chartSettingsLayout,
            AppCompatImageView enableToggleImageView, MaterialSwitch enableToggleSwitchView,
            AppCompatImageView exportFileImageView, RelativeLayout exportFileLayout,
            LinearLayout feedbackLayout, AppCompatImageView fellowUsImageView,
            RelativeLayout fellowUsLayout, ConstraintLayout iapCardLayout,
            AppCompatImageView iapCardPlusIcon, AppCompatTextView iapCardTitleTextView,
            RelativeLayout importDataLayout, AppCompatImageView importFileImageView,
            ConstraintLayout loginLayout, LinearLayout memberServiceLayout,
            AppCompatTextView noAdTextView, AppCompatTextView noAdTextView2,
            AppCompatImageView pillNotificationImageView, RelativeLayout pillNotificationLayout,
            TextView plusExpireDayTextView, LinearLayout policyLayout, LinearLayout rateLayout,
            AppCompatTextView recordNumberTextView, LinearLayout remindMeasureLayout,
            AppCompatImageView restoreImageView, RelativeLayout restoreLayout,
            AppCompatImageView settingBPRangeImageView, RelativeLayout settingBPRangeLayout,
            AppCompatImageView settingBSRangeImageView, RelativeLayout settingBSRangeLayout,
            LinearLayout settings1Layout, LinearLayout settings2Layout, LinearLayout shareLayout,
            AppCompatImageView textSizeSettingImageView, RelativeLayout textSizeSettingLayout,
            TextView userDrinkDescTextView, RoundedImageView userImageView,
            LinearLayout userManualLayout, AppCompatTextView userNameTextView,
            LinearLayout userVIPLayout, AppCompatTextView versionTextView,
            AppCompatImageView weekReportImageView, RelativeLayout weekReportLayout,
            MaterialSwitch weekReportSwitch, AppCompatImageView widgetImageView,
            RelativeLayout widgetLayout) {
        // Plain assignments with no null checks. Unlike bind, calling the constructor directly
        // lets null views through to the fields.
        this.rootScrollView = rootScrollView;
        this.backupImageView = backupImageView;
        this.backupLayout = backupLayout;
        this.backupRestoreLayout = backupRestoreLayout;
        this.chartSettingsImageView = chartSettingsImageView;
        this.chartSettingsLayout = chartSettingsLayout;
        this.enableToggleImageView = enableToggleImageView;
        this.enableToggleSwitchView = enableToggleSwitchView;
        this.exportFileImageView = exportFileImageView;
        this.exportFileLayout = exportFileLayout;
        this.feedbackLayout = feedbackLayout;
        this.fellowUsImageView = fellowUsImageView;
        this.fellowUsLayout = fellowUsLayout;
        this.iapCardLayout = iapCardLayout;
        this.iapCardPlusIcon = iapCardPlusIcon;
        this.iapCardTitleTextView = iapCardTitleTextView;
        this.importDataLayout = importDataLayout;
        this.importFileImageView = importFileImageView;
        this.loginLayout = loginLayout;
        this.memberServiceLayout = memberServiceLayout;
        this.noAdTextView = noAdTextView;
        this.noAdTextView2 = noAdTextView2;
        this.pillNotificationImageView = pillNotificationImageView;
        this.pillNotificationLayout = pillNotificationLayout;
        this.plusExpireDayTextView = plusExpireDayTextView;
        this.policyLayout = policyLayout;
        this.rateLayout = rateLayout;
        this.recordNumberTextView = recordNumberTextView;
        this.remindMeasureLayout = remindMeasureLayout;
        this.restoreImageView = restoreImageView;
        this.restoreLayout = restoreLayout;
        this.settingBPRangeImageView = settingBPRangeImageView;
        this.settingBPRangeLayout = settingBPRangeLayout;
        this.settingBSRangeImageView = settingBSRangeImageView;
        this.settingBSRangeLayout = settingBSRangeLayout;
        this.settings1Layout = settings1Layout;
        this.settings2Layout = settings2Layout;
        this.shareLayout = shareLayout;
        this.textSizeSettingImageView = textSizeSettingImageView;
        this.textSizeSettingLayout = textSizeSettingLayout;
        this.userDrinkDescTextView = userDrinkDescTextView;
        this.userImageView = userImageView;
        this.userManualLayout = userManualLayout;
        this.userNameTextView = userNameTextView;
        this.userVIPLayout = userVIPLayout;
        this.versionTextView = versionTextView;
        this.weekReportImageView = weekReportImageView;
        this.weekReportLayout = weekReportLayout;
        this.weekReportSwitch = weekReportSwitch;
        this.widgetImageView = widgetImageView;
        this.widgetLayout = widgetLayout;
    }

    /**
     * Returns the same NestedScrollView object that bind received, for use wherever the whole tree
     * is needed rather than a single child.
     */
    public NestedScrollView getRoot() {
        return rootScrollView;
    }

    /**
     * Inflates the layout, attaches it to parent only when attachToParent is true, then binds it.
     * parent may be null only when attachToParent is false, because otherwise addView is called on
     * null and throws NullPointerException.
     */
    public static MineFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. If it were true, the inflater would return parent
        // instead of the inflated root, and bind would then search the wrong tree. Passing parent
        // still lets the inflater build layout params from the root's layout attributes.
        View root = inflater.inflate(R.layout.aligned_fragment_mine, parent, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child.
            parent.addView(root);
        }
        // Binding happens after the add. If a required ID is missing, bind throws while the root
        // is already attached to parent when attachToParent was true.
        return bind(root);
    }

    /**
     * Walks all 50 IDs in a fixed order and stops at the first missing one, so later views are
     * never looked up in that case and only one absent ID is ever reported.
     */
    public static MineFragmentBinding bind(View rootView) {
        // Declared outside the labeled block so the code after the block can still read the last
        // ID that was tried.
        int id;
        // A break from this block skips the return at its end and falls through to the exception
        // code. The block has no other exit.
        missingId: {
            // Each ID is stored in id before its lookup. If this order were reversed, a failed
            // lookup would report the previous view's ID instead of the absent one.
            id = R.id.backupImageView;
            // findChildViewById is generic and returns whatever type the assignment expects, so
            // the cast to AppCompatImageView happens right here. A view of another class under
            // this ID throws ClassCastException.
            AppCompatImageView backupImageView = ViewBindings.findChildViewById(rootView, id);
            if (backupImageView == null) {
                // Leaving at the first null means later lookups never run, and any other absent
                // IDs stay unreported until this one is present.
                break missingId;
            }

            id = R.id.backupLayout;
            RelativeLayout backupLayout = ViewBindings.findChildViewById(rootView, id);
            if (backupLayout == null) {
                break missingId;
            }

            id = R.id.backupRestoreLayout;
            LinearLayout backupRestoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (backupRestoreLayout == null) {
                break missingId;
            }

            id = R.id.chartSettingsImageView;
            AppCompatImageView chartSettingsImageView = ViewBindings.findChildViewById(rootView, id);
            if (chartSettingsImageView == null) {
                break missingId;
            }

            id = R.id.chartSettingsLayout;
            RelativeLayout chartSettingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (chartSettingsLayout == null) {
                break missingId;
            }

            id = R.id.enableToggleImageView;
            AppCompatImageView enableToggleImageView = ViewBindings.findChildViewById(rootView, id);
            if (enableToggleImageView == null) {
                break missingId;
            }

            id = R.id.enableToggleSwitchView;
            MaterialSwitch enableToggleSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (enableToggleSwitchView == null) {
                break missingId;
            }

            id = R.id.exportFileImageView;
            AppCompatImageView exportFileImageView = ViewBindings.findChildViewById(rootView, id);
            if (exportFileImageView == null) {
                break missingId;
            }

            id = R.id.exportFileLayout;
            RelativeLayout exportFileLayout = ViewBindings.findChildViewById(rootView, id);
            if (exportFileLayout == null) {
                break missingId;
            }

            id = R.id.feedbackLayout;
            LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (feedbackLayout == null) {
                break missingId;
            }

            id = R.id.fellowUsImageView;
            AppCompatImageView fellowUsImageView = ViewBindings.findChildViewById(rootView, id);
            if (fellowUsImageView == null) {
                break missingId;
            }

            id = R.id.fellowUsLayout;
            RelativeLayout fellowUsLayout = ViewBindings.findChildViewById(rootView, id);
            if (fellowUsLayout == null) {
                break missingId;
            }

            // findChildViewById searches the subtrees of the root's children, so a view nested
            // deep inside other layouts is found just like a direct child of the root.
            id = R.id.iapCardLayout;
            ConstraintLayout iapCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (iapCardLayout == null) {
                break missingId;
            }

            id = R.id.iapCardPlusIcon;
            AppCompatImageView iapCardPlusIcon = ViewBindings.findChildViewById(rootView, id);
            if (iapCardPlusIcon == null) {
                break missingId;
            }

            id = R.id.iapCardTitleTextView;
            AppCompatTextView iapCardTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (iapCardTitleTextView == null) {
                break missingId;
            }

            id = R.id.importDataLayout;
            RelativeLayout importDataLayout = ViewBindings.findChildViewById(rootView, id);
            if (importDataLayout == null) {
                break missingId;
            }

            id = R.id.importFileImageView;
            AppCompatImageView importFileImageView = ViewBindings.findChildViewById(rootView, id);
            if (importFileImageView == null) {
                break missingId;
            }

            id = R.id.loginLayout;
            ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginLayout == null) {
                break missingId;
            }

            id = R.id.memberServiceLayout;
            LinearLayout memberServiceLayout = ViewBindings.findChildViewById(rootView, id);
            if (memberServiceLayout == null) {
                break missingId;
            }

            id = R.id.noAdTextView;
            AppCompatTextView noAdTextView = ViewBindings.findChildViewById(rootView, id);
            if (noAdTextView == null) {
                break missingId;
            }

            // Looked up on its own ID, separate from noAdTextView. If two views in the tree
            // carried the same ID, both lookups would return the first match found and that view
            // would be stored twice.
            id = R.id.noAdTextView2;
            AppCompatTextView noAdTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (noAdTextView2 == null) {
                break missingId;
            }

            id = R.id.pillNotificationImageView;
            AppCompatImageView pillNotificationImageView = ViewBindings.findChildViewById(rootView, id);
            if (pillNotificationImageView == null) {
                break missingId;
            }

            id = R.id.pillNotificationLayout;
            RelativeLayout pillNotificationLayout = ViewBindings.findChildViewById(rootView, id);
            if (pillNotificationLayout == null) {
                break missingId;
            }

            id = R.id.plusExpireDayTextView;
            TextView plusExpireDayTextView = ViewBindings.findChildViewById(rootView, id);
            if (plusExpireDayTextView == null) {
                break missingId;
            }

            id = R.id.policyLayout;
            LinearLayout policyLayout = ViewBindings.findChildViewById(rootView, id);
            if (policyLayout == null) {
                break missingId;
            }

            id = R.id.rateLayout;
            LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
            if (rateLayout == null) {
                break missingId;
            }

            id = R.id.recordNumberTextView;
            AppCompatTextView recordNumberTextView = ViewBindings.findChildViewById(rootView, id);
            if (recordNumberTextView == null) {
                break missingId;
            }

            id = R.id.remindMeasureLayout;
            LinearLayout remindMeasureLayout = ViewBindings.findChildViewById(rootView, id);
            if (remindMeasureLayout == null) {
                break missingId;
            }

            id = R.id.restoreImageView;
            AppCompatImageView restoreImageView = ViewBindings.findChildViewById(rootView, id);
            if (restoreImageView == null) {
                break missingId;
            }

            id = R.id.restoreLayout;
            RelativeLayout restoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (restoreLayout == null) {
                break missingId;
            }

            id = R.id.settingBPRangeImageView;
            AppCompatImageView settingBPRangeImageView = ViewBindings.findChildViewById(rootView, id);
            if (settingBPRangeImageView == null) {
                break missingId;
            }

            id = R.id.settingBPRangeLayout;
            RelativeLayout settingBPRangeLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingBPRangeLayout == null) {
                break missingId;
            }

            id = R.id.settingBSRangeImageView;
            AppCompatImageView settingBSRangeImageView = ViewBindings.findChildViewById(rootView, id);
            if (settingBSRangeImageView == null) {
                break missingId;
            }

            id = R.id.settingBSRangeLayout;
            RelativeLayout settingBSRangeLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingBSRangeLayout == null) {
                break missingId;
            }

            // As with every lookup here, the field receives whatever view the ID resolves to, and
            // the layout must declare it as a LinearLayout or a subclass.
            id = R.id.settings1Layout;
            LinearLayout settings1Layout = ViewBindings.findChildViewById(rootView, id);
            if (settings1Layout == null) {
                break missingId;
            }

            id = R.id.settings2Layout;
            LinearLayout settings2Layout = ViewBindings.findChildViewById(rootView, id);
            if (settings2Layout == null) {
                break missingId;
            }

            id = R.id.shareLayout;
            LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = R.id.textSizeSettingImageView;
            AppCompatImageView textSizeSettingImageView = ViewBindings.findChildViewById(rootView, id);
            if (textSizeSettingImageView == null) {
                break missingId;
            }

            id = R.id.textSizeSettingLayout;
            RelativeLayout textSizeSettingLayout = ViewBindings.findChildViewById(rootView, id);
            if (textSizeSettingLayout == null) {
                break missingId;
            }

            id = R.id.userDrinkDescTextView;
            TextView userDrinkDescTextView = ViewBindings.findChildViewById(rootView, id);
            if (userDrinkDescTextView == null) {
                break missingId;
            }

            // The layout must declare this ID with RoundedImageView or a subclass. A plain
            // ImageView under this ID fails the implicit cast.
            id = R.id.userImageView;
            RoundedImageView userImageView = ViewBindings.findChildViewById(rootView, id);
            if (userImageView == null) {
                break missingId;
            }

            id = R.id.userManualLayout;
            LinearLayout userManualLayout = ViewBindings.findChildViewById(rootView, id);
            if (userManualLayout == null) {
                break missingId;
            }

            id = R.id.userNameTextView;
            AppCompatTextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (userNameTextView == null) {
                break missingId;
            }

            id = R.id.userVIPLayout;
            LinearLayout userVIPLayout = ViewBindings.findChildViewById(rootView, id);
            if (userVIPLayout == null) {
                break missingId;
            }

            id = R.id.versionTextView;
            AppCompatTextView versionTextView = ViewBindings.findChildViewById(rootView, id);
            if (versionTextView == null) {
                break missingId;
            }

            id = R.id.weekReportImageView;
            AppCompatImageView weekReportImageView = ViewBindings.findChildViewById(rootView, id);
            if (weekReportImageView == null) {
                break missingId;
            }

            id = R.id.weekReportLayout;
            RelativeLayout weekReportLayout = ViewBindings.findChildViewById(rootView, id);
            if (weekReportLayout == null) {
                break missingId;
            }

            id = R.id.weekReportSwitch;
            MaterialSwitch weekReportSwitch = ViewBindings.findChildViewById(rootView, id);
            if (weekReportSwitch == null) {
                break missingId;
            }

            id = R.id.widgetImageView;
            AppCompatImageView widgetImageView = ViewBindings.findChildViewById(rootView, id);
            if (widgetImageView == null) {
                break missingId;
            }

            // This is the final lookup. Reaching the line after its check means all 50 lookups
            // returned non-null views.
            id = R.id.widgetLayout;
            RelativeLayout widgetLayout = ViewBindings.findChildViewById(rootView, id);
            if (widgetLayout == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups succeed. A root that is not a
            // NestedScrollView throws ClassCastException, not the missing-view error. The argument
            // order matches the constructor parameters one for one.
            return new MineFragmentBinding((NestedScrollView) rootView, backupImageView, backupLayout,
                    backupRestoreLayout, chartSettingsImageView, chartSettingsLayout,
                    enableToggleImageView, enableToggleSwitchView, exportFileImageView,
                    exportFileLayout, feedbackLayout, fellowUsImageView, fellowUsLayout,
                    iapCardLayout, iapCardPlusIcon, iapCardTitleTextView, importDataLayout,
                    importFileImageView, loginLayout, memberServiceLayout, noAdTextView,
                    noAdTextView2, pillNotificationImageView, pillNotificationLayout,
                    plusExpireDayTextView, policyLayout, rateLayout, recordNumberTextView,
                    remindMeasureLayout, restoreImageView, restoreLayout, settingBPRangeImageView,
                    settingBPRangeLayout, settingBSRangeImageView, settingBSRangeLayout,
                    settings1Layout, settings2Layout, shareLayout, textSizeSettingImageView,
                    textSizeSettingLayout, userDrinkDescTextView, userImageView, userManualLayout,
                    userNameTextView, userVIPLayout, versionTextView, weekReportImageView,
                    weekReportLayout, weekReportSwitch, widgetImageView, widgetLayout);
        }
        // getResourceName turns the failed numeric ID into its readable package:type/entry name,
        // so the message shows which layout entry is absent instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException built with concat. Code that guards binding failures
        // has to catch this type, since no checked exception is declared.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the child views of the weekly report layout so callers can reach them
 * without repeated findViewById calls. Callers get an instance from either inflate overload, which
 * inflates R.layout.analysis_activity_bloodpressure_week_report and hands the result to bind, or
 * by calling bind directly on a view tree already built from that layout. bind looks up each
 * required id beneath the root in a fixed order. It stops at the first absent one and throws a
 * NullPointerException naming it; otherwise it passes every found view to the constructor. The
 * resulting object only stores those references and sets no listeners, adapters or data.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.appbar.MaterialToolbar;
import com.calvidex.bloodpressure.R;
import com.calvidex.bloodpressure.main.analysis.report.view.BPHealthScoreView;
import com.calvidex.bloodpressure.main.analysis.report.view.BPVariabilityGaugeView;

/**
 * Every field is public and final and set once in the constructor, so a binding always points at
 * the views of the one tree it was built from. To reach the views of another tree, build a new
 * binding with bind or inflate. Holding an instance keeps that whole view tree reachable.
 */
public final class BloodPressureWeekReportBinding {
    /**
     * The root itself is not found by id. bind casts the view it receives to RelativeLayout, so
     * the layout's top-level element must be a RelativeLayout or a subclass, or bind fails with
     * ClassCastException before the constructor runs.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Like every other non-root field, this one is filled from a lookup of the matching R.id in
     * bind, and its declared type is enforced there. If the view with that id has an unrelated
     * class, the assignment in bind throws ClassCastException rather than the NullPointerException
     * used for absent ids.
     */
    @NonNull
    public final LinearLayout abnormalDetailLayout;

    @NonNull
    public final AppCompatTextView abnormalDetailTextView;

    /**
     * Only the RecyclerView reference is held. No adapter or layout manager is attached here, so
     * code that fills it must set those after bind returns.
     */
    @NonNull
    public final RecyclerView abnormalRecyclerView;

    @NonNull
    public final LinearLayout arrowLayout;

    @NonNull
    public final AppCompatTextView avgBPChangeTextView;

    @NonNull
    public final LinearLayout avgBPLayout;

    @NonNull
    public final AppCompatTextView avgBPTextView;

    @NonNull
    public final AppCompatTextView avgHRChangeTextView;

    @NonNull
    public final AppCompatTextView avgHRTextView;

    @NonNull
    public final LinearLayout bottomButtonLayout;

    @NonNull
    public final AppCompatTextView bpAdherenceScoreTextView;

    @NonNull
    public final AppCompatTextView bpComplianceScoreTextView;

    @NonNull
    public final AppCompatTextView bpHealthGradeAssessmentTextView;

    @NonNull
    public final AppCompatTextView bpHealthGradeNameTextView;

    @NonNull
    public final AppCompatTextView bpHealthScoreTextView;

    /**
     * Typed as the project's own BPHealthScoreView, so the layout must declare that class or a
     * subclass under this id for bind to succeed.
     */
    @NonNull
    public final BPHealthScoreView bpHealthScoreView;

    @NonNull
    public final AppCompatTextView bpMorningSurgeScoreTextView;

    @NonNull
    public final AppCompatTextView bpRhythmScoreTextView;

    /**
     * The charting library's BarChart is handed over exactly as found in the tree; this class
     * applies no data, axes or styling to it.
     */
    @NonNull
    public final BarChart bpTrendChart;

    @NonNull
    public final AppCompatTextView bpTrendTitle;

    @NonNull
    public final AppCompatTextView bpVariabilityScoreTextView;

    @NonNull
    public final LinearLayout dayBPLayout;

    @NonNull
    public final AppCompatTextView dayBPTextView;

    /**
     * A plain ConstraintLayout reference. The binding never changes its visibility, so any showing
     * or hiding happens in code that uses the binding.
     */
    @NonNull
    public final ConstraintLayout demoDataCard;

    @NonNull
    public final AppCompatTextView demoDataContent;

    @NonNull
    public final ConstraintLayout distributionCard;

    /**
     * Third chart class next to BarChart and LineChart. Each chart field keeps its concrete class,
     * so callers can use chart-specific methods without casting.
     */
    @NonNull
    public final PieChart distributionChart;

    @NonNull
    public final AppCompatTextView distributionTitle;

    @NonNull
    public final ConstraintLayout healthAdviceCard;

    @NonNull
    public final AppCompatTextView healthAdviceCondition;

    @NonNull
    public final AppCompatTextView healthAdviceContent;

    @NonNull
    public final AppCompatTextView healthAdviceTitle;

    /**
     * AppCompatImageView reference only; no image or click listener is set by this class.
     */
    @NonNull
    public final AppCompatImageView healthScoreHelpImageView;

    /**
     * Typed as LinearLayout rather than a button class. The binding registers no click listener,
     * so any tap handling is attached by code that uses this reference.
     */
    @NonNull
    public final LinearLayout historyReportButton;

    /**
     * LineChart comes from the same charting library as bpTrendChart and distributionChart. Each
     * chart type is checked separately in bind, so putting a BarChart under this id in the layout
     * would make bind throw ClassCastException.
     */
    @NonNull
    public final LineChart hrTrendChart;

    @NonNull
    public final AppCompatTextView hrTrendTitle;

    @NonNull
    public final LinearLayout labelLayout;

    @NonNull
    public final LinearLayout logoLayout;

    @NonNull
    public final AppCompatTextView morningSurgeDescription;

    @NonNull
    public final ConstraintLayout morningSurgeLayout;

    /**
     * Declared as plain View, so the lookup in bind accepts any view class under this id; only the
     * presence of the id is checked.
     */
    @NonNull
    public final View morningSurgeLineView;

    /**
     * Looked up by its own id, independently of abnormalRecyclerView. As with that one, no adapter
     * is set here.
     */
    @NonNull
    public final RecyclerView morningSurgeRecyclerView;

    @NonNull
    public final AppCompatImageView morningSurgeSettingImageView;

    @NonNull
    public final AppCompatTextView morningSurgeTextView;

    @NonNull
    public final LinearLayout nightBPLayout;

    @NonNull
    public final AppCompatTextView nightBPTextView;

    /**
     * A LinearLayout found by id somewhere below the root. The binding does not relate it to
     * scrollView, so how the two nest depends only on the layout resource.
     */
    @NonNull
    public final LinearLayout reportContentLayout;

    @NonNull
    public final AppCompatTextView reportDataSourceTextView;

    @NonNull
    public final ConstraintLayout rhythmCard;

    @NonNull
    public final AppCompatTextView rhythmDescription;

    @NonNull
    public final AppCompatImageView rhythmDifferenceImageView;

    @NonNull
    public final AppCompatTextView rhythmDifferenceTextView;

    @NonNull
    public final AppCompatImageView rhythmHelpImageView;

    @NonNull
    public final LinearLayout rhythmHelpLayout;

    /**
     * Held like any other view. Whether it is visible is decided outside this class, since the
     * binding never touches visibility.
     */
    @NonNull
    public final AppCompatTextView rhythmInsufficientDataTextView;

    @NonNull
    public final AppCompatTextView rhythmTitle;

    @NonNull
    public final AppCompatTextView rhythmValue;

    @NonNull
    public final LinearLayout scoreDetailsLayout;

    /**
     * NestedScrollView from androidx.core. findChildViewById only searches the root's children and
     * their subtrees, so this view has to sit below the RelativeLayout rather than be the root
     * itself.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Like historyReportButton, this is a LinearLayout with no listener set here.
     */
    @NonNull
    public final LinearLayout shareReportButton;

    @NonNull
    public final ConstraintLayout summaryCard;

    @NonNull
    public final AppCompatTextView summaryTitle;

    /**
     * MaterialToolbar reference only. The binding neither installs it as an action bar nor sets
     * navigation, so a host that needs that must do it itself.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final ConstraintLayout trendCard;

    /**
     * Also a plain View, like morningSurgeLineView, so any view class in the layout is accepted as
     * long as the id exists.
     */
    @NonNull
    public final View trendLineView;

    @NonNull
    public final ConstraintLayout variabilityCard;

    @NonNull
    public final AppCompatTextView variabilityDescription;

    /**
     * Project-specific gauge view. bind requires the id variabilityGauge to resolve to
     * BPVariabilityGaugeView or a subclass.
     */
    @NonNull
    public final BPVariabilityGaugeView variabilityGauge;

    @NonNull
    public final AppCompatImageView variabilityHelpImageView;

    @NonNull
    public final LinearLayout variabilityHelpLayout;

    /**
     * Although its name has no TextView suffix, it is declared and checked as AppCompatTextView,
     * just like variabilityTitle and variabilityValue.
     */
    @NonNull
    public final AppCompatTextView variabilityInsufficientData;

    @NonNull
    public final AppCompatTextView variabilityTitle;

    @NonNull
    public final AppCompatTextView variabilityValue;

    public BloodPressureWeekReportBinding(@NonNull RelativeLayout rootLayout,
            @NonNull LinearLayout abnormalDetailLayout,
            @NonNull AppCompatTextView abnormalDetailTextView,
            @NonNull RecyclerView abnormalRecyclerView, @NonNull LinearLayout arrowLayout,
            @NonNull AppCompatTextView avgBPChangeTextView,
            @NonNull LinearLayout avgBPLayout,
            @NonNull AppCompatTextView avgBPTextView,
            @NonNull AppCompatTextView avgHRChangeTextView,
            @NonNull AppCompatTextView avgHRTextView,
            @NonNull LinearLayout bottomButtonLayout,
            @NonNull AppCompatTextView bpAdherenceScoreTextView,
            @NonNull AppCompatTextView bpComplianceScoreTextView,
            @NonNull AppCompatTextView bpHealthGradeAssessmentTextView,
            @NonNull AppCompatTextView bpHealthGradeNameTextView,
            @NonNull AppCompatTextView bpHealthScoreTextView,
            @NonNull BPHealthScoreView bpHealthScoreView,
            @NonNull AppCompatTextView bpMorningSurgeScoreTextView,
            @NonNull AppCompatTextView bpRhythmScoreTextView,
            @NonNull BarChart bpTrendChart, @NonNull AppCompatTextView bpTrendTitle,
            @NonNull AppCompatTextView bpVariabilityScoreTextView,
            @NonNull LinearLayout dayBPLayout,
            @NonNull AppCompatTextView dayBPTextView,
            @NonNull ConstraintLayout demoDataCard,
            @NonNull AppCompatTextView demoDataContent,
            @NonNull ConstraintLayout distributionCard,
            @NonNull PieChart distributionChart,
            @NonNull AppCompatTextView distributionTitle,
            @NonNull ConstraintLayout healthAdviceCard,
            @NonNull AppCompatTextView healthAdviceCondition,
            @NonNull AppCompatTextView healthAdviceContent,
            @NonNull AppCompatTextView healthAdviceTitle,
            @NonNull AppCompatImageView healthScoreHelpImageView,
            @NonNull LinearLayout historyReportButton, @NonNull LineChart hrTrendChart,
            @NonNull AppCompatTextView hrTrendTitle, @NonNull LinearLayout labelLayout,
            @NonNull LinearLayout logoLayout,
            @NonNull AppCompatTextView morningSurgeDescription,
            @NonNull ConstraintLayout morningSurgeLayout,
            @NonNull View morningSurgeLineView,
            @NonNull RecyclerView morningSurgeRecyclerView,
            @NonNull AppCompatImageView morningSurgeSettingImageView,
            @NonNull AppCompatTextView morningSurgeTextView,
            @NonNull LinearLayout nightBPLayout,
            @NonNull AppCompatTextView nightBPTextView,
            @NonNull LinearLayout reportContentLayout,
            @NonNull AppCompatTextView reportDataSourceTextView,
            @NonNull ConstraintLayout rhythmCard,
            @NonNull AppCompatTextView rhythmDescription,
            @NonNull AppCompatImageView rhythmDifferenceImageView,
            @NonNull AppCompatTextView rhythmDifferenceTextView,
            @NonNull AppCompatImageView rhythmHelpImageView,
            @NonNull LinearLayout rhythmHelpLayout,
            @NonNull AppCompatTextView rhythmInsufficientDataTextView,
            @NonNull AppCompatTextView rhythmTitle, @NonNull AppCompatTextView rhythmValue,
            @NonNull LinearLayout scoreDetailsLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull LinearLayout shareReportButton,
            @NonNull ConstraintLayout summaryCard,
            @NonNull AppCompatTextView summaryTitle, @NonNull MaterialToolbar toolbar,
            @NonNull ConstraintLayout trendCard, @NonNull View trendLineView,
            @NonNull ConstraintLayout variabilityCard,
            @NonNull AppCompatTextView variabilityDescription,
            @NonNull BPVariabilityGaugeView variabilityGauge,
            @NonNull AppCompatImageView variabilityHelpImageView,
            @NonNull LinearLayout variabilityHelpLayout,
            @NonNull AppCompatTextView variabilityInsufficientData,
            @NonNull AppCompatTextView variabilityTitle,
            @NonNull AppCompatTextView variabilityValue) {
        // Plain reference assignments with no copying or validation. Each field ends up as the
        // very object bind found in the tree.
        this.rootLayout = rootLayout;
        this.abnormalDetailLayout = abnormalDetailLayout;
        this.abnormalDetailTextView = abnormalDetailTextView;
        this.abnormalRecyclerView = abnormalRecyclerView;
        this.arrowLayout = arrowLayout;
        this.avgBPChangeTextView = avgBPChangeTextView;
        this.avgBPLayout = avgBPLayout;
        this.avgBPTextView = avgBPTextView;
        this.avgHRChangeTextView = avgHRChangeTextView;
        this.avgHRTextView = avgHRTextView;
        this.bottomButtonLayout = bottomButtonLayout;
        this.bpAdherenceScoreTextView = bpAdherenceScoreTextView;
        this.bpComplianceScoreTextView = bpComplianceScoreTextView;
        this.bpHealthGradeAssessmentTextView = bpHealthGradeAssessmentTextView;
        this.bpHealthGradeNameTextView = bpHealthGradeNameTextView;
        this.bpHealthScoreTextView = bpHealthScoreTextView;
        this.bpHealthScoreView = bpHealthScoreView;
        this.bpMorningSurgeScoreTextView = bpMorningSurgeScoreTextView;
        this.bpRhythmScoreTextView = bpRhythmScoreTextView;
        this.bpTrendChart = bpTrendChart;
        this.bpTrendTitle = bpTrendTitle;
        this.bpVariabilityScoreTextView = bpVariabilityScoreTextView;
        this.dayBPLayout = dayBPLayout;
        this.dayBPTextView = dayBPTextView;
        this.demoDataCard = demoDataCard;
        this.demoDataContent = demoDataContent;
        this.distributionCard = distributionCard;
        this.distributionChart = distributionChart;
        this.distributionTitle = distributionTitle;
        this.healthAdviceCard = healthAdviceCard;
        this.healthAdviceCondition = healthAdviceCondition;
        this.healthAdviceContent = healthAdviceContent;
        this.healthAdviceTitle = healthAdviceTitle;
        this.healthScoreHelpImageView = healthScoreHelpImageView;
        this.historyReportButton = historyReportButton;
        this.hrTrendChart = hrTrendChart;
        this.hrTrendTitle = hrTrendTitle;
        this.labelLayout = labelLayout;
        this.logoLayout = logoLayout;
        this.morningSurgeDescription = morningSurgeDescription;
        this.morningSurgeLayout = morningSurgeLayout;
        this.morningSurgeLineView = morningSurgeLineView;
        this.morningSurgeRecyclerView = morningSurgeRecyclerView;
        this.morningSurgeSettingImageView = morningSurgeSettingImageView;
        this.morningSurgeTextView = morningSurgeTextView;
        this.nightBPLayout = nightBPLayout;
        this.nightBPTextView = nightBPTextView;
        this.reportContentLayout = reportContentLayout;
        this.reportDataSourceTextView = reportDataSourceTextView;
        this.rhythmCard = rhythmCard;
        this.rhythmDescription = rhythmDescription;
        this.rhythmDifferenceImageView = rhythmDifferenceImageView;
        this.rhythmDifferenceTextView = rhythmDifferenceTextView;
        this.rhythmHelpImageView = rhythmHelpImageView;
        this.rhythmHelpLayout = rhythmHelpLayout;
        this.rhythmInsufficientDataTextView = rhythmInsufficientDataTextView;
        this.rhythmTitle = rhythmTitle;
        this.rhythmValue = rhythmValue;
        this.scoreDetailsLayout = scoreDetailsLayout;
        this.scrollView = scrollView;
        this.shareReportButton = shareReportButton;
        this.summaryCard = summaryCard;
        this.summaryTitle = summaryTitle;
        this.toolbar = toolbar;
        this.trendCard = trendCard;
        this.trendLineView = trendLineView;
        this.variabilityCard = variabilityCard;
        this.variabilityDescription = variabilityDescription;
        this.variabilityGauge = variabilityGauge;
        this.variabilityHelpImageView = variabilityHelpImageView;
        this.variabilityHelpLayout = variabilityHelpLayout;
        this.variabilityInsufficientData = variabilityInsufficientData;
        this.variabilityTitle = variabilityTitle;
        this.variabilityValue = variabilityValue;
    }

    /**
     * Returns the same RelativeLayout that bind received: the top of the tree holding every other
     * field, and the view to place on screen.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Overload for the case without a parent. It passes null and false, so the tree is inflated
     * unattached.
     */
    @NonNull
    public static BloodPressureWeekReportBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has nothing to build LayoutParams from, so layout_
        // attributes on the layout's root element do not apply until the view is added to a
        // container that supplies params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the report layout and binds it. When attachToParent is true, parent must be
     * non-null, because the code then calls parent.addView directly.
     */
    @NonNull
    public static BloodPressureWeekReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching. With true, LayoutInflater.inflate would return the
        // parent instead of the inflated root, and bind needs the root RelativeLayout. Passing
        // parent still lets the inflater generate LayoutParams for the root that suit that parent.
        View root = inflater.inflate(R.layout.analysis_activity_bloodpressure_week_report, parent, false);
        // Attaching by hand after inflation keeps the returned view as the layout's root. addView
        // uses the LayoutParams the inflater already generated from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attachment. If an id is missing, the exception is thrown even
        // though the inflated tree has already been added to parent.
        return bind(root);
    }

    /**
     * Builds a binding from an already inflated tree. rootView must be a RelativeLayout whose
     * descendants carry all the listed ids. Lookups run in the order written, which is
     * alphabetical by id name, and the first absent id ends the search, so the error names only
     * that id even if several are missing. For example, a tree lacking both bpTrendChart and
     * toolbar produces a message naming bpTrendChart, because its lookup comes first.
     */
    @NonNull
    public static BloodPressureWeekReportBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so that a missing view can be reported by name.
        int id;
        // The labelled block lets any failed lookup jump straight past the constructor call to the
        // throw at the end. The block never completes normally, because its last statement
        // returns.
        missingId: {
            // If rootView is not a ViewGroup at all, this first lookup already returns null, so
            // the error names abnormalDetailLayout even though every id is absent.
            id = R.id.abnormalDetailLayout;
            // findChildViewById from androidx.viewbinding searches each child of rootView and its
            // subtree, never rootView itself. The result is cast to the declared local type at
            // this assignment, so a view of the wrong class throws ClassCastException here instead
            // of reaching the null check.
            LinearLayout abnormalDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (abnormalDetailLayout == null) {
                // Each break leaves id holding the id just tried, and that is the id the final
                // throw reports.
                break missingId;
            }

            id = R.id.abnormalDetailTextView;
            AppCompatTextView abnormalDetailTextView = ViewBindings.findChildViewById(rootView, id);
            if (abnormalDetailTextView == null) {
                break missingId;
            }

            id = R.id.abnormalRecyclerView;
            RecyclerView abnormalRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (abnormalRecyclerView == null) {
                break missingId;
            }

            id = R.id.arrowLayout;
            LinearLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
            if (arrowLayout == null) {
                break missingId;
            }

            id = R.id.avgBPChangeTextView;
            AppCompatTextView avgBPChangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (avgBPChangeTextView == null) {
                break missingId;
            }

            id = R.id.avgBPLayout;
            LinearLayout avgBPLayout = ViewBindings.findChildViewById(rootView, id);
            if (avgBPLayout == null) {
                break missingId;
            }

            id = R.id.avgBPTextView;
            AppCompatTextView avgBPTextView = ViewBindings.findChildViewById(rootView, id);
            if (avgBPTextView == null) {
                break missingId;
            }

            id = R.id.avgHRChangeTextView;
            AppCompatTextView avgHRChangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (avgHRChangeTextView == null) {
                break missingId;
            }

            id = R.id.avgHRTextView;
            AppCompatTextView avgHRTextView = ViewBindings.findChildViewById(rootView, id);
            if (avgHRTextView == null) {
                break missingId;
            }

            id = R.id.bottomButtonLayout;
            LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonLayout == null) {
                break missingId;
            }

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

            id = R.id.bpHealthGradeAssessmentTextView;
            AppCompatTextView bpHealthGradeAssessmentTextView = ViewBindings.findChildViewById(rootView, id);
            if (bpHealthGradeAssessmentTextView == null) {
                break missingId;
            }

            id = R.id.bpHealthGradeNameTextView;
            AppCompatTextView bpHealthGradeNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (bpHealthGradeNameTextView == null) {
                break missingId;
            }

            id = R.id.bpHealthScoreTextView;
            AppCompatTextView bpHealthScoreTextView = ViewBindings.findChildViewById(rootView, id);
            if (bpHealthScoreTextView == null) {
                break missingId;
            }

            id = R.id.bpHealthScoreView;
            // A project-specific view class is checked exactly like the framework classes before
            // it. If bpHealthScoreView is not this class in the tree, the assignment fails with
            // ClassCastException.
            BPHealthScoreView bpHealthScoreView = ViewBindings.findChildViewById(rootView, id);
            if (bpHealthScoreView == null) {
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

            id = R.id.bpTrendChart;
            // For this lookup the chart classes are ordinary View subclasses; no chart setup is
            // needed for bind to succeed.
            BarChart bpTrendChart = ViewBindings.findChildViewById(rootView, id);
            if (bpTrendChart == null) {
                break missingId;
            }

            id = R.id.bpTrendTitle;
            AppCompatTextView bpTrendTitle = ViewBindings.findChildViewById(rootView, id);
            if (bpTrendTitle == null) {
                break missingId;
            }

            id = R.id.bpVariabilityScoreTextView;
            AppCompatTextView bpVariabilityScoreTextView = ViewBindings.findChildViewById(rootView, id);
            if (bpVariabilityScoreTextView == null) {
                break missingId;
            }

            id = R.id.dayBPLayout;
            LinearLayout dayBPLayout = ViewBindings.findChildViewById(rootView, id);
            if (dayBPLayout == null) {
                break missingId;
            }

            id = R.id.dayBPTextView;
            AppCompatTextView dayBPTextView = ViewBindings.findChildViewById(rootView, id);
            if (dayBPTextView == null) {
                break missingId;
            }

            id = R.id.demoDataCard;
            ConstraintLayout demoDataCard = ViewBindings.findChildViewById(rootView, id);
            if (demoDataCard == null) {
                break missingId;
            }

            id = R.id.demoDataContent;
            AppCompatTextView demoDataContent = ViewBindings.findChildViewById(rootView, id);
            if (demoDataContent == null) {
                break missingId;
            }

            id = R.id.distributionCard;
            ConstraintLayout distributionCard = ViewBindings.findChildViewById(rootView, id);
            if (distributionCard == null) {
                break missingId;
            }

            id = R.id.distributionChart;
            PieChart distributionChart = ViewBindings.findChildViewById(rootView, id);
            if (distributionChart == null) {
                break missingId;
            }

            id = R.id.distributionTitle;
            AppCompatTextView distributionTitle = ViewBindings.findChildViewById(rootView, id);
            if (distributionTitle == null) {
                break missingId;
            }

            id = R.id.healthAdviceCard;
            ConstraintLayout healthAdviceCard = ViewBindings.findChildViewById(rootView, id);
            if (healthAdviceCard == null) {
                break missingId;
            }

            id = R.id.healthAdviceCondition;
            AppCompatTextView healthAdviceCondition = ViewBindings.findChildViewById(rootView, id);
            if (healthAdviceCondition == null) {
                break missingId;
            }

            id = R.id.healthAdviceContent;
            AppCompatTextView healthAdviceContent = ViewBindings.findChildViewById(rootView, id);
            if (healthAdviceContent == null) {
                break missingId;
            }

            id = R.id.healthAdviceTitle;
            AppCompatTextView healthAdviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (healthAdviceTitle == null) {
                break missingId;
            }

            id = R.id.healthScoreHelpImageView;
            AppCompatImageView healthScoreHelpImageView = ViewBindings.findChildViewById(rootView, id);
            if (healthScoreHelpImageView == null) {
                break missingId;
            }

            id = R.id.historyReportButton;
            LinearLayout historyReportButton = ViewBindings.findChildViewById(rootView, id);
            if (historyReportButton == null) {
                break missingId;
            }

            id = R.id.hrTrendChart;
            LineChart hrTrendChart = ViewBindings.findChildViewById(rootView, id);
            if (hrTrendChart == null) {
                break missingId;
            }

            id = R.id.hrTrendTitle;
            AppCompatTextView hrTrendTitle = ViewBindings.findChildViewById(rootView, id);
            if (hrTrendTitle == null) {
                break missingId;
            }

            id = R.id.labelLayout;
            LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }

            id = R.id.logoLayout;
            LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
            if (logoLayout == null) {
                break missingId;
            }

            id = R.id.morningSurgeDescription;
            AppCompatTextView morningSurgeDescription = ViewBindings.findChildViewById(rootView, id);
            if (morningSurgeDescription == null) {
                break missingId;
            }

            id = R.id.morningSurgeLayout;
            ConstraintLayout morningSurgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (morningSurgeLayout == null) {
                break missingId;
            }

            id = R.id.morningSurgeLineView;
            // Because the local is plain View, this step only tests that some view carries the id.
            View morningSurgeLineView = ViewBindings.findChildViewById(rootView, id);
            if (morningSurgeLineView == null) {
                break missingId;
            }

            id = R.id.morningSurgeRecyclerView;
            RecyclerView morningSurgeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (morningSurgeRecyclerView == null) {
                break missingId;
            }

            id = R.id.morningSurgeSettingImageView;
            AppCompatImageView morningSurgeSettingImageView = ViewBindings.findChildViewById(rootView, id);
            if (morningSurgeSettingImageView == null) {
                break missingId;
            }

            id = R.id.morningSurgeTextView;
            AppCompatTextView morningSurgeTextView = ViewBindings.findChildViewById(rootView, id);
            if (morningSurgeTextView == null) {
                break missingId;
            }

            id = R.id.nightBPLayout;
            LinearLayout nightBPLayout = ViewBindings.findChildViewById(rootView, id);
            if (nightBPLayout == null) {
                break missingId;
            }

            id = R.id.nightBPTextView;
            AppCompatTextView nightBPTextView = ViewBindings.findChildViewById(rootView, id);
            if (nightBPTextView == null) {
                break missingId;
            }

            id = R.id.reportContentLayout;
            LinearLayout reportContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (reportContentLayout == null) {
                break missingId;
            }

            id = R.id.reportDataSourceTextView;
            AppCompatTextView reportDataSourceTextView = ViewBindings.findChildViewById(rootView, id);
            if (reportDataSourceTextView == null) {
                break missingId;
            }

            id = R.id.rhythmCard;
            ConstraintLayout rhythmCard = ViewBindings.findChildViewById(rootView, id);
            if (rhythmCard == null) {
                break missingId;
            }

            id = R.id.rhythmDescription;
            AppCompatTextView rhythmDescription = ViewBindings.findChildViewById(rootView, id);
            if (rhythmDescription == null) {
                break missingId;
            }

            id = R.id.rhythmDifferenceImageView;
            AppCompatImageView rhythmDifferenceImageView = ViewBindings.findChildViewById(rootView, id);
            if (rhythmDifferenceImageView == null) {
                break missingId;
            }

            id = R.id.rhythmDifferenceTextView;
            AppCompatTextView rhythmDifferenceTextView = ViewBindings.findChildViewById(rootView, id);
            if (rhythmDifferenceTextView == null) {
                break missingId;
            }

            id = R.id.rhythmHelpImageView;
            AppCompatImageView rhythmHelpImageView = ViewBindings.findChildViewById(rootView, id);
            if (rhythmHelpImageView == null) {
                break missingId;
            }

            id = R.id.rhythmHelpLayout;
            LinearLayout rhythmHelpLayout = ViewBindings.findChildViewById(rootView, id);
            if (rhythmHelpLayout == null) {
                break missingId;
            }

            id = R.id.rhythmInsufficientDataTextView;
            AppCompatTextView rhythmInsufficientDataTextView = ViewBindings.findChildViewById(rootView, id);
            if (rhythmInsufficientDataTextView == null) {
                break missingId;
            }

            id = R.id.rhythmTitle;
            AppCompatTextView rhythmTitle = ViewBindings.findChildViewById(rootView, id);
            if (rhythmTitle == null) {
                break missingId;
            }

            id = R.id.rhythmValue;
            AppCompatTextView rhythmValue = ViewBindings.findChildViewById(rootView, id);
            if (rhythmValue == null) {
                break missingId;
            }

            id = R.id.scoreDetailsLayout;
            LinearLayout scoreDetailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (scoreDetailsLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            // The scroll container is found like any other view. Views looked up after it may sit
            // inside it, since each child of the root is searched through its whole subtree.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.shareReportButton;
            LinearLayout shareReportButton = ViewBindings.findChildViewById(rootView, id);
            if (shareReportButton == null) {
                break missingId;
            }

            id = R.id.summaryCard;
            ConstraintLayout summaryCard = ViewBindings.findChildViewById(rootView, id);
            if (summaryCard == null) {
                break missingId;
            }

            id = R.id.summaryTitle;
            AppCompatTextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (summaryTitle == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Order in this sequence has no effect on the result except which missing id is
            // reported first.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.trendCard;
            ConstraintLayout trendCard = ViewBindings.findChildViewById(rootView, id);
            if (trendCard == null) {
                break missingId;
            }

            id = R.id.trendLineView;
            View trendLineView = ViewBindings.findChildViewById(rootView, id);
            if (trendLineView == null) {
                break missingId;
            }

            id = R.id.variabilityCard;
            ConstraintLayout variabilityCard = ViewBindings.findChildViewById(rootView, id);
            if (variabilityCard == null) {
                break missingId;
            }

            id = R.id.variabilityDescription;
            AppCompatTextView variabilityDescription = ViewBindings.findChildViewById(rootView, id);
            if (variabilityDescription == null) {
                break missingId;
            }

            id = R.id.variabilityGauge;
            BPVariabilityGaugeView variabilityGauge = ViewBindings.findChildViewById(rootView, id);
            if (variabilityGauge == null) {
                break missingId;
            }

            id = R.id.variabilityHelpImageView;
            AppCompatImageView variabilityHelpImageView = ViewBindings.findChildViewById(rootView, id);
            if (variabilityHelpImageView == null) {
                break missingId;
            }

            id = R.id.variabilityHelpLayout;
            LinearLayout variabilityHelpLayout = ViewBindings.findChildViewById(rootView, id);
            if (variabilityHelpLayout == null) {
                break missingId;
            }

            id = R.id.variabilityInsufficientData;
            AppCompatTextView variabilityInsufficientData = ViewBindings.findChildViewById(rootView, id);
            if (variabilityInsufficientData == null) {
                break missingId;
            }

            id = R.id.variabilityTitle;
            AppCompatTextView variabilityTitle = ViewBindings.findChildViewById(rootView, id);
            if (variabilityTitle == null) {
                break missingId;
            }

            id = R.id.variabilityValue;
            // Last lookup. Reaching the return below means every listed id was found with a
            // compatible type.
            AppCompatTextView variabilityValue = ViewBindings.findChildViewById(rootView, id);
            if (variabilityValue == null) {
                break missingId;
            }

            // This cast fails with ClassCastException if rootView is some other ViewGroup. The
            // arguments must follow the constructor's parameter order exactly. Most neighbours are
            // AppCompatTextView or LinearLayout, so a swap here would compile and store views in
            // the wrong fields.
            return new BloodPressureWeekReportBinding((RelativeLayout) rootView,
                    abnormalDetailLayout, abnormalDetailTextView, abnormalRecyclerView, arrowLayout,
                    avgBPChangeTextView, avgBPLayout, avgBPTextView, avgHRChangeTextView,
                    avgHRTextView, bottomButtonLayout, bpAdherenceScoreTextView,
                    bpComplianceScoreTextView, bpHealthGradeAssessmentTextView,
                    bpHealthGradeNameTextView, bpHealthScoreTextView, bpHealthScoreView,
                    bpMorningSurgeScoreTextView, bpRhythmScoreTextView, bpTrendChart, bpTrendTitle,
                    bpVariabilityScoreTextView, dayBPLayout, dayBPTextView, demoDataCard,
                    demoDataContent, distributionCard, distributionChart, distributionTitle,
                    healthAdviceCard, healthAdviceCondition, healthAdviceContent,
                    healthAdviceTitle, healthScoreHelpImageView, historyReportButton, hrTrendChart,
                    hrTrendTitle, labelLayout, logoLayout, morningSurgeDescription,
                    morningSurgeLayout, morningSurgeLineView, morningSurgeRecyclerView,
                    morningSurgeSettingImageView, morningSurgeTextView, nightBPLayout,
                    nightBPTextView, reportContentLayout, reportDataSourceTextView, rhythmCard,
                    rhythmDescription, rhythmDifferenceImageView, rhythmDifferenceTextView,
                    rhythmHelpImageView, rhythmHelpLayout, rhythmInsufficientDataTextView,
                    rhythmTitle, rhythmValue, scoreDetailsLayout, scrollView, shareReportButton,
                    summaryCard, summaryTitle, toolbar, trendCard, trendLineView, variabilityCard,
                    variabilityDescription, variabilityGauge, variabilityHelpImageView,
                    variabilityHelpLayout, variabilityInsufficientData, variabilityTitle,
                    variabilityValue);
        }
        // Reached only through a break. getResourceName turns the numeric id into a
        // package:type/entry string, for example one ending in id/toolbar when that lookup failed,
        // so the message names the view instead of a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Connects the activity_health_record_edit layout to typed fields: inflate creates the tree, bind
 * looks up thirty-six required descendants by id, and the constructor stores them with the root as
 * final references. Two found views, datePicker and toolbar, are not kept directly but wrapped in
 * nested bindings, TimePickerBinding and ConfirmDialogBinding, so their inner views are bound in
 * the same pass. Lookups run in a fixed order and the first that returns null ends binding with a
 * NullPointerException; the root is cast to LinearLayout only after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.calvidex.bloodpressure.R;
import com.calvidex.bloodpressure.main.track.EntryStageBar;

public final class HealthRecordEditBinding {
  /**
   * Same object as the view passed to bind, so it is an ancestor of every other view field here;
   * typed as LinearLayout because bind casts it after the child lookups.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final TextView chooseStatus;

  /**
   * Holds a binding, not a view: bind wraps the view found under R.id.datePicker in
   * TimePickerBinding, so the picker's own views are reached through this object.
   */
  @NonNull
  public final TimePickerBinding datePicker;

  @NonNull
  public final AppCompatTextView dateTimeLabel;

  @NonNull
  public final TextView deleteRecord;

  @NonNull
  public final TextView demoLabel;

  /**
   * A RecyclerView shows nothing until a caller gives it a layout manager and an adapter; bind
   * sets neither.
   */
  @NonNull
  public final RecyclerView glucoseRuler;

  @NonNull
  public final LinearLayout glucoseStatusCard;

  @NonNull
  public final LinearLayout heightCard;

  @NonNull
  public final ImageView heightEditIcon;

  @NonNull
  public final AppCompatTextView noteButton;

  @NonNull
  public final LinearLayout noteButtonContainer;

  /**
   * The three EditText fields are only found by bind; no text, input type or listener is set on
   * them here.
   */
  @NonNull
  public final EditText recordHeight;

  @NonNull
  public final EditText recordNotes;

  @NonNull
  public final EditText recordValue;

  @NonNull
  public final FrameLayout rulerLayout;

  @NonNull
  public final TextView saveRecord;

  @NonNull
  public final EntryStageBar stageBar;

  /**
   * Declared as plain View, so any view class under R.id.stageDot passes the lookup.
   */
  @NonNull
  public final View stageDot;

  @NonNull
  public final ImageView stageHelp;

  @NonNull
  public final LinearLayout stageLayout;

  @NonNull
  public final TextView stageRange;

  @NonNull
  public final TextView stageTitle;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Holds a ConfirmDialogBinding built from the view with id toolbar, not the view itself;
   * ImportDataBinding, by contrast, keeps its toolbar as a MaterialToolbar.
   */
  @NonNull
  public final ConfirmDialogBinding toolbar;

  @NonNull
  public final TabLayout unitTabs;

  @NonNull
  public final LinearLayout valueBox;

  @NonNull
  public final LinearLayout valueColumn;

  @NonNull
  public final ImageView valueEditIcon;

  @NonNull
  public final TextView valueHint;

  @NonNull
  public final LinearLayout valueInputs;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final TextView valueUnit;

  /**
   * The three Space fields are required like every other view, so removing one from the layout
   * makes bind fail even though a Space draws nothing.
   */
  @NonNull
  public final Space weightBottomSpace;

  @NonNull
  public final Space weightTopSpace;

  @NonNull
  public final Space weightValueStageSpace;

  /**
   * Stores each argument as given; the NonNull annotations are lint hints and are not checked at
   * runtime, so direct callers must pass real views. bind passes only views it has checked for
   * null, plus the two nested bindings.
   */
  public HealthRecordEditBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull TextView chooseStatus,
      @NonNull TimePickerBinding datePicker, @NonNull AppCompatTextView dateTimeLabel,
      @NonNull TextView deleteRecord, @NonNull TextView demoLabel,
      @NonNull RecyclerView glucoseRuler, @NonNull LinearLayout glucoseStatusCard,
      @NonNull LinearLayout heightCard, @NonNull ImageView heightEditIcon,
      @NonNull AppCompatTextView noteButton, @NonNull LinearLayout noteButtonContainer,
      @NonNull EditText recordHeight, @NonNull EditText recordNotes, @NonNull EditText recordValue,
      @NonNull FrameLayout rulerLayout, @NonNull TextView saveRecord,
      @NonNull EntryStageBar stageBar, @NonNull View stageDot, @NonNull ImageView stageHelp,
      @NonNull LinearLayout stageLayout, @NonNull TextView stageRange, @NonNull TextView stageTitle,
      @NonNull ImageView statusIcon, @NonNull ConfirmDialogBinding toolbar,
      @NonNull TabLayout unitTabs, @NonNull LinearLayout valueBox,
      @NonNull LinearLayout valueColumn, @NonNull ImageView valueEditIcon,
      @NonNull TextView valueHint, @NonNull LinearLayout valueInputs,
      @NonNull TextView valueLabel, @NonNull TextView valueUnit,
      @NonNull Space weightBottomSpace, @NonNull Space weightTopSpace,
      @NonNull Space weightValueStageSpace) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.chooseStatus = chooseStatus;
    this.datePicker = datePicker;
    this.dateTimeLabel = dateTimeLabel;
    this.deleteRecord = deleteRecord;
    this.demoLabel = demoLabel;
    this.glucoseRuler = glucoseRuler;
    this.glucoseStatusCard = glucoseStatusCard;
    this.heightCard = heightCard;
    this.heightEditIcon = heightEditIcon;
    this.noteButton = noteButton;
    this.noteButtonContainer = noteButtonContainer;
    this.recordHeight = recordHeight;
    this.recordNotes = recordNotes;
    this.recordValue = recordValue;
    this.rulerLayout = rulerLayout;
    this.saveRecord = saveRecord;
    this.stageBar = stageBar;
    this.stageDot = stageDot;
    this.stageHelp = stageHelp;
    this.stageLayout = stageLayout;
    this.stageRange = stageRange;
    this.stageTitle = stageTitle;
    this.statusIcon = statusIcon;
    this.toolbar = toolbar;
    this.unitTabs = unitTabs;
    this.valueBox = valueBox;
    this.valueColumn = valueColumn;
    this.valueEditIcon = valueEditIcon;
    this.valueHint = valueHint;
    this.valueInputs = valueInputs;
    this.valueLabel = valueLabel;
    this.valueUnit = valueUnit;
    this.weightBottomSpace = weightBottomSpace;
    this.weightTopSpace = weightTopSpace;
    this.weightValueStageSpace = weightValueStageSpace;
  }

  /**
   * Returns the rootView field itself, the same instance bind received.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no parent to produce
   * LayoutParams from; whoever adds the view later supplies them.
   */
  @NonNull
  public static HealthRecordEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthRecordEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching LayoutParams and always receives false for
    // attachment; addView runs only when attachToParent is true, and then a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_health_record_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthRecordEditBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The labeled block acts as a forward jump: every failed check breaks to the code after it,
    // skipping the constructor call, so reaching the return means all lookups succeeded.
    missingId: {
      // findChildViewById searches only below rootView; if rootView is not a ViewGroup this first
      // lookup returns null and the error names bottomPanel.
      id = R.id.bottomPanel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.chooseStatus;
      TextView chooseStatus = ViewBindings.findChildViewById(rootView, id);
      if (chooseStatus == null) {
        break missingId;
      }

      id = R.id.datePicker;
      View datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }
      // Only the container view was checked for null; its inner views are looked up by
      // TimePickerBinding.bind, which runs before the remaining top-level lookups.
      TimePickerBinding binding_datePicker = TimePickerBinding.bind(datePicker);

      id = R.id.dateTimeLabel;
      AppCompatTextView dateTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeLabel == null) {
        break missingId;
      }

      id = R.id.deleteRecord;
      TextView deleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecord == null) {
        break missingId;
      }

      id = R.id.demoLabel;
      TextView demoLabel = ViewBindings.findChildViewById(rootView, id);
      if (demoLabel == null) {
        break missingId;
      }

      id = R.id.glucoseRuler;
      RecyclerView glucoseRuler = ViewBindings.findChildViewById(rootView, id);
      if (glucoseRuler == null) {
        break missingId;
      }

      id = R.id.glucoseStatusCard;
      LinearLayout glucoseStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (glucoseStatusCard == null) {
        break missingId;
      }

      id = R.id.heightCard;
      LinearLayout heightCard = ViewBindings.findChildViewById(rootView, id);
      if (heightCard == null) {
        break missingId;
      }

      id = R.id.heightEditIcon;
      ImageView heightEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (heightEditIcon == null) {
        break missingId;
      }

      id = R.id.noteButton;
      AppCompatTextView noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.noteButtonContainer;
      LinearLayout noteButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (noteButtonContainer == null) {
        break missingId;
      }

      id = R.id.recordHeight;
      EditText recordHeight = ViewBindings.findChildViewById(rootView, id);
      if (recordHeight == null) {
        break missingId;
      }

      id = R.id.recordNotes;
      EditText recordNotes = ViewBindings.findChildViewById(rootView, id);
      if (recordNotes == null) {
        break missingId;
      }

      id = R.id.recordValue;
      EditText recordValue = ViewBindings.findChildViewById(rootView, id);
      if (recordValue == null) {
        break missingId;
      }

      id = R.id.rulerLayout;
      FrameLayout rulerLayout = ViewBindings.findChildViewById(rootView, id);
      if (rulerLayout == null) {
        break missingId;
      }

      id = R.id.saveRecord;
      TextView saveRecord = ViewBindings.findChildViewById(rootView, id);
      if (saveRecord == null) {
        break missingId;
      }

      id = R.id.stageBar;
      // The result is assigned to EntryStageBar, so a view of another class with this id fails
      // with ClassCastException, not with the missing-view message.
      EntryStageBar stageBar = ViewBindings.findChildViewById(rootView, id);
      if (stageBar == null) {
        break missingId;
      }

      id = R.id.stageDot;
      View stageDot = ViewBindings.findChildViewById(rootView, id);
      if (stageDot == null) {
        break missingId;
      }

      id = R.id.stageHelp;
      ImageView stageHelp = ViewBindings.findChildViewById(rootView, id);
      if (stageHelp == null) {
        break missingId;
      }

      id = R.id.stageLayout;
      LinearLayout stageLayout = ViewBindings.findChildViewById(rootView, id);
      if (stageLayout == null) {
        break missingId;
      }

      id = R.id.stageRange;
      TextView stageRange = ViewBindings.findChildViewById(rootView, id);
      if (stageRange == null) {
        break missingId;
      }

      id = R.id.stageTitle;
      TextView stageTitle = ViewBindings.findChildViewById(rootView, id);
      if (stageTitle == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wrapped right after its null check, so the ConfirmDialogBinding is built before unitTabs
      // and the later views are looked up.
      ConfirmDialogBinding binding_toolbar = ConfirmDialogBinding.bind(toolbar);

      id = R.id.unitTabs;
      TabLayout unitTabs = ViewBindings.findChildViewById(rootView, id);
      if (unitTabs == null) {
        break missingId;
      }

      id = R.id.valueBox;
      LinearLayout valueBox = ViewBindings.findChildViewById(rootView, id);
      if (valueBox == null) {
        break missingId;
      }

      id = R.id.valueColumn;
      LinearLayout valueColumn = ViewBindings.findChildViewById(rootView, id);
      if (valueColumn == null) {
        break missingId;
      }

      id = R.id.valueEditIcon;
      ImageView valueEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (valueEditIcon == null) {
        break missingId;
      }

      id = R.id.valueHint;
      TextView valueHint = ViewBindings.findChildViewById(rootView, id);
      if (valueHint == null) {
        break missingId;
      }

      id = R.id.valueInputs;
      LinearLayout valueInputs = ViewBindings.findChildViewById(rootView, id);
      if (valueInputs == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      TextView valueLabel = ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.valueUnit;
      TextView valueUnit = ViewBindings.findChildViewById(rootView, id);
      if (valueUnit == null) {
        break missingId;
      }

      id = R.id.weightBottomSpace;
      Space weightBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (weightBottomSpace == null) {
        break missingId;
      }

      id = R.id.weightTopSpace;
      Space weightTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (weightTopSpace == null) {
        break missingId;
      }

      id = R.id.weightValueStageSpace;
      Space weightValueStageSpace = ViewBindings.findChildViewById(rootView, id);
      if (weightValueStageSpace == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the layout
      // root is not a LinearLayout, so changing the root type in the layout means changing
      // rootView's type too.
      return new HealthRecordEditBinding((LinearLayout) rootView, bottomPanel, chooseStatus,
          binding_datePicker, dateTimeLabel, deleteRecord, demoLabel, glucoseRuler,
          glucoseStatusCard, heightCard, heightEditIcon, noteButton, noteButtonContainer,
          recordHeight, recordNotes, recordValue, rulerLayout, saveRecord, stageBar, stageDot,
          stageHelp, stageLayout, stageRange, stageTitle, statusIcon, binding_toolbar, unitTabs,
          valueBox, valueColumn, valueEditIcon, valueHint, valueInputs, valueLabel, valueUnit,
          weightBottomSpace, weightTopSpace, weightValueStageSpace);
    }
    // getResourceName gives the full package:type/name of the last id tried. Example: if the
    // layout lacks both stageHelp and valueUnit, the chain stops at stageHelp, id still holds
    // R.id.stageHelp, the message ends with that name, and valueUnit is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

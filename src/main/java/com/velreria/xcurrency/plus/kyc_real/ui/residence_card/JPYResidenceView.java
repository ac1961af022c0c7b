/*
 * Collects residence card details in a sliding form view: name, card id, place, a qualification
 * picked from a three-item popup, and a valid term picked from a date picker. onFinishInflate sets
 * up hints, the popup, the date picker and then the listeners. Every text change re-checks all
 * five fields, and the next-step button is enabled only while none of them is empty. show() clears
 * the form, slides it in and then opens a note dialog; hide() slides it out, sets it GONE and
 * scrolls back to the top. Submitting builds a CertificateData from the five strings for the
 * ResidenceListener, and the title's back button calls its onCancel.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.residence_card;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import base.util.ui.display.DensityUtils;
import common.ui.view.inject.ActivityViewInjector;

import com.velreria.xcurrency.plus.AnimIds;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.data.model.CertificateData;
import com.velreria.xcurrency.plus.ui.AccountItemView;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.ui.popup.ActionPopup;
import com.velreria.xcurrency.plus.ui.datepick.DatePickerDialog;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

import java.util.ArrayList;
import java.util.List;

public class JPYResidenceView extends BaseView implements View.OnClickListener, ActionPopup.ActionPopupListener, TextWatcher {


    @BindView(ViewIds.title_bar)
    StandardTitleView titleView;
    @BindView(ViewIds.scroll)
    ScrollView scrollView;
    @BindView(ViewIds.name)
    AccountItemView nameView;
    @BindView(ViewIds.card_id)
    AccountItemView cardIdView;
    @BindView(ViewIds.place)
    AccountItemView placeView;
    @BindView(ViewIds.qualification)
    AccountItemView qualificationView;
    @BindView(ViewIds.valid_term)
    AccountItemView validTermView;
    @BindView(ViewIds.next_step)
    TextView nextStep;
    /**
     * Created once in initDatePicker, seeded with the time at inflation rather than at each show.
     */
    private DatePickerDialog datePicker;
    /**
     * Created lazily by getNoteDialog, so it stays null if the form never finished its enter
     * animation.
     */
    ConfirmDialog noteDialog;
    private ActionPopup qualificationPopup;

    public JPYResidenceView(Context context) {
        this(context, null);
    }

    public JPYResidenceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JPYResidenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException during construction.
        ActivityViewInjector.inject(((Activity) getContext()), this);
    }

    /**
     * Builds the dialog on first use only, so every later call returns the same instance. The
     * third text argument is an empty string, and NoteDialogCallback dismisses the dialog
     * whichever button is pressed.
     */
    final ConfirmDialog getNoteDialog() {
        if (null == noteDialog) {
            noteDialog = new ConfirmDialog(getContext(), getResources().getString(StringIds.plus_input_jp_note_title), getResources().getString(StringIds.plus_input_jp_note_message), "", getResources().getString(StringIds.plus_i_know));
            noteDialog.setButtonListener(new NoteDialogCallback(this));
        }
        return noteDialog;
    }

    /**
     * Builds three new items on each call; it is called only from initQualificationPopup, so the
     * popup keeps one fixed list of study abroad, work abroad and others.
     */
    private List<ActionItem> getQualificationList() {

        List<ActionItem> actionItems = new ArrayList<>();

        ActionItem studyAbroadItem = new ActionItem(getResources().getString(StringIds.plus_study_abroad), "study_abroad");

        ActionItem workAbroadItem = new ActionItem(getResources().getString(StringIds.plus_work_abroad), "work_abroad");

        ActionItem otherItem = new ActionItem(getResources().getString(StringIds.plus_others), "others");

        actionItems.add(studyAbroadItem);
        actionItems.add(workAbroadItem);
        actionItems.add(otherItem);

        return actionItems;

    }

    /**
     * All five fields share this view as their TextWatcher, so a change in any of them
     * re-evaluates the next-step button. Only the two dropdown fields and the button get click
     * handling; the other fields take typed input.
     */
    private void bindListeners() {

        qualificationView.setOnClickListener(this);
        validTermView.setOnClickListener(this);
        nextStep.setOnClickListener(this);

        nameView.addTextWatcher(this);
        cardIdView.addTextWatcher(this);
        placeView.addTextWatcher(this);
        qualificationView.addTextWatcher(this);
        validTermView.addTextWatcher(this);

        titleView.setListener(new TitleCallback(this));

    }

    /**
     * The typed fields use a light hint colour and the dropdown fields a dark one. The card id
     * field is given the ASCII letters and digits, and the button starts disabled because every
     * field starts empty.
     */
    private void initViews() {

        nameView.setSearchItem(getResources().getString(StringIds.plus_name));
        nameView.setInputHintColor(Color.parseColor("#cbcfd3"));
        nameView.setInputHint(getResources().getString(StringIds.plus_please_input_pinyin));

        cardIdView.setSearchItem(getResources().getString(StringIds.plus_residence_card_id));
        cardIdView.setInputHintColor(Color.parseColor("#cbcfd3"));
        cardIdView.setInputHint(getResources().getString(StringIds.plus_please_input));

        placeView.setSearchItem(getResources().getString(StringIds.plus_residence_place));
        placeView.setInputHintColor(Color.parseColor("#cbcfd3"));
        placeView.setInputHint(getResources().getString(StringIds.plus_please_input));

        qualificationView.setDropdownItem(getResources().getString(StringIds.plus_residence_qualification), "", true);
        qualificationView.setInputHint(getResources().getString(StringIds.plus_please_select));
        qualificationView.setInputHintColor(Color.parseColor("#2b3038"));

        validTermView.setDropdownItem(getResources().getString(StringIds.plus_valid_term), "", true);
        validTermView.setInputHint(getResources().getString(StringIds.plus_please_select));
        validTermView.setInputHintColor(Color.parseColor("#2b3038"));

        cardIdView.setInputNumberAndLetter("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789");

        nextStep.setEnabled(false);

    }

    private void initDatePicker() {

        final long currentTimeMills = System.currentTimeMillis();

        datePicker = new DatePickerDialog(getContext(), currentTimeMills, new DatePickCallback(this));
    }

    /**
     * The width is 136 dp converted to pixels, so the popup keeps the same physical size on any
     * screen density; the height follows the three items.
     */
    private void initQualificationPopup() {

        qualificationPopup = new ActionPopup(getContext(), getQualificationList());
        qualificationPopup.setWidth(DensityUtils.dpToPx(getContext(), 136.0F));
        qualificationPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        qualificationPopup.setActionListener(this);

    }

    /**
     * The null checks let release run even when binding never happened, after unbind, or when the
     * note dialog was never opened. Clearing listener stops any later submit or cancel from
     * reaching the host.
     */
    @Override
    public void release() {
        super.release();

        if (null != nameView) nameView.release();
        if (null != cardIdView) cardIdView.release();

        if (null != placeView) placeView.release();

        if (null != qualificationView) qualificationView.release();
        if (null != validTermView) validTermView.release();

        if (null != qualificationPopup) qualificationPopup.release();

        if (null != datePicker) datePicker.release();

        if (null != titleView) titleView.release();

        if (null != noteDialog) noteDialog.release();

        listener = null;
    }

    /**
     * The view stays VISIBLE until ExitAnimationListener sets it GONE at the end of the slide. The
     * posted ExitRunnable resets the scroll so the next show() starts at the top.
     */
    @Override
    public void hide() {

        setClickable(false);

        final Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_out_right);

        animation.setAnimationListener(new ExitAnimationListener(this));

        startAnimation(animation);

        scrollView.post(new ExitRunnable(this));

    }

    /**
     * The next-step button stays disabled until all five fields are filled, so a submit carries
     * five non-empty strings. It is still skipped when no listener is set.
     */
    @Override
    public void onClick(View v) {

        if (v == qualificationView) {
            qualificationPopup.showAsDropDown(qualificationView);
        } else if (v == validTermView) {

            // Passes the field's current text so the picker can open on the date already chosen.
            datePicker.show(validTermView.getInputStr());

        } else if (v == nextStep) {
            if (null != listener) {
                listener.onSubmit(new CertificateData(getContext(), nameView.getInputStr(),
                        cardIdView.getInputStr(), placeView.getInputStr(), qualificationView.getInputStr(),
                        validTermView.getInputStr()));
            }
        }

    }

    /**
     * The popup and date picker are built before bindListeners, so by the time onClick can fire,
     * neither field it uses is null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initQualificationPopup();
        initDatePicker();
        bindListeners();

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Ignores which field changed and its arguments, and re-checks all five. For example, four
     * filled fields and an empty valid term give the default background and a disabled button;
     * filling the term switches it to the light background and enables it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (!TextUtils.isEmpty(nameView.getInputStr())
                && !TextUtils.isEmpty(cardIdView.getInputStr())
                && !TextUtils.isEmpty(placeView.getInputStr())
                && !TextUtils.isEmpty(qualificationView.getInputStr())
                && !TextUtils.isEmpty(validTermView.getInputStr())) {

            nextStep.setBackgroundResource(DrawableIds.plus_explorer_button_round4_light);

            nextStep.setEnabled(true);
        } else {

            nextStep.setBackgroundResource(DrawableIds.plus_explorer_button_round4_default);
            nextStep.setEnabled(false);

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Puts the chosen item's title into the qualification field, whose watcher then decides the
     * button state like any typed change.
     */
    @Override
    public void onActionSelected(ActionItem actionItem) {
        qualificationView.setInputStr(actionItem.getTitle());
    }

    /**
     * Clears all five fields and forces the button off, so a reopened form never keeps earlier
     * answers. The note dialog opens only after the enter animation ends.
     */
    @Override
    public void show() {
        super.show();
        titleView.setBackImageForColor(Color.parseColor("#2b3038"));

        nameView.setInputStr("");
        cardIdView.setInputStr("");
        placeView.setInputStr("");
        qualificationView.setInputStr("");
        validTermView.setInputStr("");

        nextStep.setEnabled(false);
        nextStep.setBackgroundResource(DrawableIds.plus_explorer_button_round4_default);

        final Animation enterAnimation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_in_right);

        enterAnimation.setAnimationListener(new EnterAnimationListener(this));

        startAnimation(enterAnimation);
    }

    /**
     * Returns 1 or 0 rather than a boolean. For example, "AB12" gives 1 and "" gives 0.
     * TextUtils.equals(null, "") is false, so a null input gives 1, unlike onTextChanged, where
     * TextUtils.isEmpty treats null as empty. The other has… methods below follow the same rule.
     */
    public int hasCardId() {
        return TextUtils.equals(cardIdView.getInputStr(), "") ? 0 : 1;
    }

    public int hasName() {
        return TextUtils.equals(nameView.getInputStr(), "") ? 0 : 1;
    }

    /**
     * Returns true only when a visible form starts its exit, so the caller can tell whether the
     * call did anything.
     */
    public boolean dismiss() {
        if (getVisibility() == View.VISIBLE) {
            hide();
            return true;
        }
        return false;
    }

    /**
     * May be null; every use checks for null first, and release() sets it back to null.
     */
    ResidenceListener listener;

    public int hasPlace() {
        return TextUtils.equals(placeView.getInputStr(), "") ? 0 : 1;
    }

    public int hasQualification() {
        return TextUtils.equals(qualificationView.getInputStr(), "") ? 0 : 1;
    }

    public int hasValidTerm() {
        return TextUtils.equals(validTermView.getInputStr(), "") ? 0 : 1;
    }

    /**
     * The host's callbacks: onCancel for the title's back button, and onSubmit with the filled-in
     * data.
     */
    public interface ResidenceListener {

        void onCancel();

        void onSubmit(CertificateData certificateData);

    }

    public void setListener(ResidenceListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the residence note dialog on either button.
     */
    static class NoteDialogCallback implements ConfirmDialog.ButtonListener {
        private final JPYResidenceView view;

        NoteDialogCallback(JPYResidenceView view) {
            this.view = view;
        }

        @Override
        public void onConfirm() {
            // The dialog already exists when this callback runs, so getNoteDialog returns that
            // same instance instead of building a new one.
            view.getNoteDialog().dismiss();
        }

        @Override
        public void onCancel() {
            view.getNoteDialog().dismiss();
        }
    }

    /**
     * The title's back button cancels the form.
     */
    static class TitleCallback implements StandardTitleView.BackClickListener {
        private final JPYResidenceView view;

        TitleCallback(JPYResidenceView view) {
            this.view = view;
        }

        @Override
        public void onBackClick() {
            // Without a listener, back does nothing and the form stays open.
            if (view.listener != null) {
                view.listener.onCancel();
            }
        }
    }

    /**
     * Writes the picked date into the valid-term field.
     */
    static class DatePickCallback implements DatePickerDialog.OnDatePickedListener {
        private final JPYResidenceView view;

        DatePickCallback(JPYResidenceView view) {
            this.view = view;
        }

        @Override
        public void onDatePicked(String date) {
            // The picked date string goes straight into the field, replacing any earlier term.
            view.validTermView.setInputStr(date);
        }
    }

    /**
     * Hides the view once it has slid out.
     */
    static class ExitAnimationListener implements Animation.AnimationListener {
        private final JPYResidenceView view;

        ExitAnimationListener(JPYResidenceView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The animation is cleared before GONE so the finished slide-out is not kept on the
            // view.
            view.clearAnimation();
            view.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Once the form has slid in, shows the note on how to fill it.
     */
    static class EnterAnimationListener implements Animation.AnimationListener {
        private final JPYResidenceView view;

        EnterAnimationListener(JPYResidenceView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.clearAnimation();
            // The first show of the form creates the note dialog here.
            view.getNoteDialog().show();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Scrolls the form back to its top, so it opens there next time.
     */
    static class ExitRunnable implements Runnable {
        private final JPYResidenceView view;

        ExitRunnable(JPYResidenceView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Runs as a task posted to the scroll view, not inside hide() itself.
            view.scrollView.scrollTo(0, 0);
        }
    }
}

/*
 * Lets the user edit the profile passed in the launching intent (name, gender, date of birth and
 * adult flag) and sends it through ContentViewModel.updateUser. onCreate reads the intent, binds
 * the views and then calls populateFields, which fills the views and attaches listeners that set
 * the shared changed flag. saveProfile copies the view values into the same UserModel and sends it
 * only while changed is true, and onProfileUpdated handles the reply. saveProfile also runs when a
 * PermissionEvent arrives, which the activity receives only between onStart and onStop.
 */
package com.prinelix.novel;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.prinelix.novel.app.RadioLyApplication;
import com.prinelix.novel.app.mobile.events.PermissionEvent;
import com.prinelix.novel.app.models.UserModel;
import com.prinelix.novel.app.shared.CommonLib;
import com.prinelix.novel.app.shared.domain.usecases.AnalyticsEventTracker;
import com.prinelix.toons.R;

import app.share.CommonExtensionsKt;
import app.tooltip.Initializer2;
import app.viewmodel.ContentViewModel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.ThreadMode;


public class ProfileEditActivity extends AppCompatActivity {

    private ContentViewModel viewModel;
    private RadioGroup genderGroup;
    private EditText nameField;
    private ProgressBar progressBar;
    private UserModel user;
    /**
     * Set by any user edit and by the comparisons in saveProfile; a request is sent only while
     * this is true.
     */
    private boolean changed;
    private TextView dobField;
    private Calendar calendar;
    /**
     * Read from remote config; when true the date field is hidden and its text is not copied into
     * the user.
     */
    private boolean hideDob;
    private Switch adultSwitch;
    /**
     * From the "from_feed" intent extra; decides whether a successful save returns to an existing
     * feed or starts a new one.
     */
    private boolean fromFeed;
    private View toolbar;
    private View saveButton;
    /**
     * Package-private because the members injector assigns it directly.
     */
    AnalyticsEventTracker useCase;

    private void onSaveClicked(View view) {
        saveProfile();
    }

    /**
     * The month comes zero-based from the picker, so year 2000, month 1, day 1 is shown as
     * "February 01, 2000"; Locale.US keeps the month names in English whatever the device
     * language.
     */
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        changed = true;

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
        dobField.setText(dateFormat.format(calendar.getTime()));
    }

    private void showDatePicker(View view) {
        // The dialog opens on the date held in calendar, which populateFields sets to 1 February
        // 2000 and onDateSet updates after each pick.
        DatePickerDialog dialog = new DatePickerDialog(
                this, 3, (picker, year, month, day) -> onDateSet(picker, year, month, day),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        );
        dialog.show();
    }

    private void onProfileUpdated(Boolean status) {
        progressBar.setVisibility(View.GONE);

        // On success the activity always finishes; when it was not opened from the feed,
        // FeedActivity is started first.
        if (status) {
            CommonLib.showMessage(findViewById(R.id.xr), "Profile updated successfully.");
            nameField.clearFocus();

            if (fromFeed) {
                finish();
            } else {
                startActivity(new Intent(this, FeedActivity.class));
            }
            finish();
        } else {
            CommonLib.showMessage(findViewById(R.id.xr), "Something went wrong. Please try again.");
        }

        // Reset after a successful response; kept after a failure so a retry sends the edits again.
        changed = !status;
    }

    private void populateFields() {
        if (user == null)
            return;

        nameField.setText(user.getFullName());

        // An empty stored date leaves the field's layout text in place, and saveProfile will read
        // that text as the date.
        if (!TextUtils.isEmpty(user.getDob())) {
            dobField.setText(user.getDob());
        }
        String gender = user.getGender();
        // Any gender value other than "male" or "female" leaves no button checked.
        if ("male".equals(gender)) {
            genderGroup.check(R.id.Ai);
        } else if ("female".equals(gender)) {
            genderGroup.check(R.id.Sb);
        }
        boolean isAdult = user.isAdult();
        adultSwitch.setChecked(isAdult);

        // Listeners are added after the fields are filled so that only user edits mark the profile as changed
        adultSwitch.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        changed = true;
                    }
                }
        );

        genderGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        changed = true;
                    }
                }
        );

        nameField.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        changed = true;
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );

        // Initial date shown by the date picker
        calendar.set(2000, Calendar.FEBRUARY, 1);
        dobField.setOnClickListener(view -> showDatePicker(view));
    }

    private void saveProfile() {

        CommonLib.hideKeyboard(nameField);

        String name = this.nameField.getText().toString();
        String dob = this.dobField.getText().toString();
        int checkedRadioButtonId = genderGroup.getCheckedRadioButtonId();
        // Stays empty when no button is checked, so an unanswered gender is saved as "".
        String gender = "";
        if (checkedRadioButtonId == R.id.Sb) {
            gender = "female";
        } else if (checkedRadioButtonId == R.id.Ai) {
            gender = "male";
        }

        // These checks catch differences the listeners may have missed; each one compares only
        // when the stored value is non-empty, so filling an empty field counts as a change only
        // through a listener.
        if (!TextUtils.isEmpty(user.getFullName()) && !user.getFullName().equals(name)) {
            changed = true;
        }
        if (!TextUtils.isEmpty(user.getGender()) && !user.getGender().equals(gender)) {
            changed = true;
        }
        if (!TextUtils.isEmpty(user.getDob()) && !user.getDob().equals(dob)) {
            changed = true;
        }

        // The user object is updated in place before the changed check, so it holds the edits even
        // when nothing is sent.
        user.setFullName(name);
        user.setGender(gender);
        user.setAdult(adultSwitch.isChecked());

        if (!hideDob)
            user.setDob(dob);

        if (changed) {

            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
            // The observer is bound to this activity's lifecycle, so a reply that arrives after
            // the activity is destroyed is not delivered.
            viewModel.updateUser(user, false, false).observe(this, it -> onProfileUpdated((Boolean) it));

        } else
            CommonLib.showMessage(findViewById(R.id.xr), "कम से कम एक फ़ील्ड बदल के सेव करें");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Initializer2.initialize(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v5);
        toolbar = findViewById(R.id.Yr);
        CommonExtensionsKt.enableEdgeToEdgeWithInsets(this, toolbar);

        calendar = Calendar.getInstance(TimeZone.getDefault());

        // The activity cannot work without a user, so it finishes before injection or view binding
        // when the extra is missing.
        user = (UserModel) getIntent().getSerializableExtra("user_model");
        if (user == null) {
            finish();
            return;
        }

        fromFeed = getIntent().getBooleanExtra("from_feed", false);

        // Fills useCase through ProfileEditActivityMembersInjector.
        RadioLyApplication.getInstance().getAppComponent().inject(this);

        viewModel = ViewModelProviders.of(this, null).get(ContentViewModel.class);

        progressBar = findViewById(R.id.Hn);
        nameField = findViewById(R.id.jj);
        dobField = findViewById(R.id.W8);
        saveButton = findViewById(R.id.Nr);
        adultSwitch = findViewById(R.id.S);
        saveButton.requestFocus();
        genderGroup = findViewById(R.id.Vo);
        progressBar = findViewById(R.id.Hn);

        // The date field gets its click listener in populateFields, after its text is set.
        saveButton.setOnClickListener(this::onSaveClicked);

        // Remote config flag that hides the date of birth field
        hideDob = RadioLyApplication.getInstance2().getRemoteConfig().getBoolean("do_not_show_dob_onb");
        if (hideDob) {
            dobField.setVisibility(View.GONE);
        }

        // Runs last because it needs every view bound and calendar created.
        populateFields();

    }

    /**
     * Delivered on the main thread because saveProfile reads and changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        saveProfile();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop so the bus does not deliver events to a stopped
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

}

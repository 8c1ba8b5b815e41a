/*
 * Shows the word-of-the-day subscription form. A submit click requires both agreement boxes and a
 * loosely valid address, then locks the form and runs a SubscribeTask with the address. The task
 * reports through onResult, which unlocks the form and records the outcome in settings. On success
 * it schedules the word-of-the-day alarm and closes; any failure shows a toast and leaves the form
 * open for another try.
 */
package it.evnetor.zingarelli.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import it.loescher.castiglionimariotti.R;

import app.core.SettingsMap;
import app.core.WotdSubscriptionClient;
import app.core.SubscribeTask;

public class WOTDSubscribtionActivity extends Activity implements View.OnClickListener, SubscribeTask.Listener
{
    private EditText emailEdit;
    private CheckBox agreement1CheckBox;
    private CheckBox agreement2CheckBox;
    private Button submitButton;
    private ProgressBar progressBar;
    private EvnetorApplication app;
    
    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
            case R.id.wotd_submit:
                String email = emailEdit.getText().toString();
                // Submission needs both agreements ticked and an address that passes isValidEmail;
                // otherwise a toast is shown and nothing is sent.
                if(!agreement1CheckBox.isChecked() || !agreement2CheckBox.isChecked() || !isValidEmail(email))
                {
                    Toast.makeText(this, R.string.wotd_fielderror, Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Inputs are disabled while the task runs so a second submit cannot start
                    // another task; onResult enables them again.
                    progressBar.setVisibility(View.VISIBLE);
                    emailEdit.setEnabled(false);
                    agreement1CheckBox.setEnabled(false);
                    agreement2CheckBox.setEnabled(false);
                    submitButton.setEnabled(false);
                    SubscribeTask task = new SubscribeTask();
                    task.setListener(this);
                    // The task receives the address as its only argument.
                    task.execute(new String[]{email});
                }
        }
    }

    @Override
    public void onResult(WotdSubscriptionClient.SubscriptionResult result)
    {
        progressBar.setVisibility(View.INVISIBLE);
        emailEdit.setEnabled(true);
        agreement1CheckBox.setEnabled(true);
        agreement2CheckBox.setEnabled(true);
        submitButton.setEnabled(true);
        SettingsMap settings = app.getSettings();
        switch(result)
        {
            // Success saves at once because finish follows; the save after the switch repeats it.
            case SUBSCRIBED:
                settings.setWotdSubscribed(true);
                app.saveSettings(settings);
                WotdSubscriptionClient.scheduleWotdAlarm(this);
                Toast.makeText(this, R.string.wotd_result_SUBSCRIBED, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case WRONG_EMAIL:
                // Every failure sets the flag to false and is saved after the switch, so a failed
                // attempt clears an earlier subscription.
                settings.setWotdSubscribed(false);
                Toast.makeText(this, R.string.wotd_result_WRONG_EMAIL, Toast.LENGTH_SHORT).show();
                break;
            case WRONG_EMAIL_DOMAIN:
                settings.setWotdSubscribed(false);
                Toast.makeText(this, R.string.wotd_result_WRONG_EMAIL_DOMAIN, Toast.LENGTH_SHORT).show();
                break;
            case OFFLINE:
                settings.setWotdSubscribed(false);
                Toast.makeText(this, R.string.wotd_result_OFFLINE, Toast.LENGTH_SHORT).show();
                break;
            case TIMEOUT:
                settings.setWotdSubscribed(false);
                Toast.makeText(this, R.string.wotd_result_TIMEOUT, Toast.LENGTH_SHORT).show();
                break;
            case UNKNOWN_ERROR:
            default:
                settings.setWotdSubscribed(false);
                Toast.makeText(this, R.string.wotd_result_UNKNOWN_ERROR, Toast.LENGTH_SHORT).show();
        }
        app.saveSettings(settings);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        app = (EvnetorApplication) getApplication();

        this.setContentView(R.layout.wotd_popup);
        ((TextView) findViewById(R.id.wotd_intro)).setText(getString(R.string.wotd_intro, getString(R.string.app_name)));
        emailEdit = (EditText) findViewById(R.id.wotd_email);
        agreement1CheckBox = (CheckBox) findViewById(R.id.wotd_agreement_1);
        agreement2CheckBox = (CheckBox) findViewById(R.id.wotd_agreement_2);
        progressBar = (ProgressBar) findViewById(R.id.wotd_progressBar);
        submitButton = (Button) findViewById(R.id.wotd_submit);
        submitButton.setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.wotd_licenseLink);
        // Lets links inside the license text respond to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.chiudi).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                WOTDSubscribtionActivity.this.finish();
            }
        });
    }
    
    private boolean isValidEmail(String email)
    {
        return email.contains("@") && email.contains(".") && !email.contains(" ");
    }

}

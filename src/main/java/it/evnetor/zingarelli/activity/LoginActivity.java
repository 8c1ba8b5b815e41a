/*
 * Collects a username and password, checks them locally, and sends them to the licence service on
 * a background task. attemptLogin locks the form and shows the progress bar before starting
 * LoginTask, and handleResult unlocks it once the result is back on the UI thread. Network,
 * server, unknown-user and too-many-logins results show a message in errorView and keep the screen
 * open. Both logged-in results store a new session in the application and in SessionStore, then
 * close the activity. onCreate must run first because it binds every view field used later.
 */
package it.evnetor.zingarelli.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import it.loescher.castiglionimariotti.R;

import app.core.LicenceApi;
import app.core.SessionStore;
import app.core.UserSession;

/** LoginActivity: schermata di immissione del login.
 *
 */
public class LoginActivity extends Activity implements View.OnClickListener
{
	/**
	 * Built in onCreate from the application object and called by LoginTask off the UI thread.
	 */
	public LicenceApi loginClient;
	public EditText usernameField;
	public EditText passwordField;
	public Button submitButton;
	public TextView errorView;
	public ProgressBar progressBar;
	public EvnetorApplication app;

	@Override
	public void onClick(View view)
	{
		// Only three view ids are handled; a click from any other view falls through with no
		// effect.
		switch (view.getId())
		{
			case R.id.login_policy:
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.publisher.example/privacy")));
				break;
			}

			case R.id.submit:
			{
				attemptLogin();
				break;
			}

			case R.id.chiudi:
			{
				finish();
				break;
			}
		}
	}

	public final void attemptLogin()
	{
		// Hides any message left from a previous attempt before checking the fields again.
		errorView.setVisibility(View.INVISIBLE);
		String username = usernameField.getText().toString();
		String password = passwordField.getText().toString();
		// Only empty input is rejected, so whitespace-only input such as " " still goes to the
		// server.
		if (username.length() == 0 || password.length() == 0)
		{
			errorView.setVisibility(View.VISIBLE);
			errorView.setText(R.string.login_emptyfields);
			return;
		}

		// Locking the inputs keeps a second submission from starting while a LoginTask is running;
		// handleResult unlocks them.
		progressBar.setVisibility(View.VISIBLE);
		submitButton.setEnabled(false);
		usernameField.setEnabled(false);
		passwordField.setEnabled(false);
		// Argument order matters: doLogin reads index 0 as the username and index 1 as the
		// password.
		new LoginTask().execute(username, password);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		app = (EvnetorApplication)getApplication();
		loginClient = new LicenceApi(app);
		// Must come before the findViewById calls below, which look up views in this layout.
		setContentView(R.layout.login_popup);

		errorView = (TextView)findViewById(R.id.login_error);
		usernameField = (EditText)findViewById(R.id.login_username);
		passwordField = (EditText)findViewById(R.id.login_password);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		findViewById(R.id.login_policy).setOnClickListener(this);

		submitButton = (Button)findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
		findViewById(R.id.chiudi).setOnClickListener(this);
	}

	/**
	 * Inner class, so it reaches the activity's views, app and loginClient directly.
	 */
	public class LoginTask extends AsyncTask<String, Void, LicenceApi.LoginResult>
	{
		@Override
		public LicenceApi.LoginResult doInBackground(String... params)
		{
			return doLogin(params);
		}

		public LicenceApi.LoginResult doLogin(String... params)
		{
			// Runs on the background thread, so the remote login call does not block the UI.
			return loginClient.remoteLogin(params[0], params[1]);
		}

		@Override
		public void onPostExecute(LicenceApi.LoginResult loginResult)
		{
			handleResult(loginResult);
		}

		public void handleResult(LicenceApi.LoginResult loginResult)
		{
			super.onPostExecute(loginResult);
			// The form is restored before the switch, so it is usable again whatever the outcome.
			progressBar.setVisibility(View.INVISIBLE);
			submitButton.setEnabled(true);
			usernameField.setEnabled(true);
			passwordField.setEnabled(true);
			SessionStore sessionStore = new SessionStore(app);
			UserSession session;

			switch (loginResult.getResult())
			{
				case NETWORKERROR:
				{
					errorView.setText(R.string.loescher_ws_error_network);
					errorView.setVisibility(View.VISIBLE);
					break;
				}

				case SERVERERROR:
				{
					errorView.setText(R.string.loescher_ws_error_server);
					errorView.setVisibility(View.VISIBLE);
					break;
				}

				case USERNOTFOUND:
				{
					errorView.setText(R.string.login_error_usernotfound);
					errorView.setVisibility(View.VISIBLE);
					break;
				}

				case LOGGED_LICENSED:
				{
					Toast.makeText(app, R.string.login_ok, Toast.LENGTH_SHORT).show();

					session = new UserSession(loginResult.getUserId(),
								usernameField.getText().toString(), true);

					app.setSession(session);
					sessionStore.save(session);
					finish();
					break;
				}

				case LOGGED_NOTLICENSED:
				{
					// The unlicensed result uses a long toast but still creates and saves a
					// session, flagged false.
					Toast.makeText(app, R.string.login_notlicensed, Toast.LENGTH_LONG).show();

					session = new UserSession(loginResult.getUserId(),
							usernameField.getText().toString(), false);
					app.setSession(session);
					sessionStore.save(session);
					finish();
					break;
				}

				case TOOMUCHLOGINS:
				{
					errorView.setText(R.string.login_error_toomuchlogins);
					errorView.setVisibility(View.VISIBLE);
					break;
				}

				// Any other result leaves the form enabled with no message shown.
				default:
					break;
			}
		}
	}
}

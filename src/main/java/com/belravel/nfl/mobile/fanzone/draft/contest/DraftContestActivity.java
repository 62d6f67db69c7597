/*
 * Runs a contest entry form for a draft pick. populate binds the fields and buttons and routes
 * their clicks to onClick, which opens a position picker dialog, opens the rules, privacy or prize
 * page in a browser, or starts a submit. A submit checks the fields on the UI thread and then, on
 * a new thread, builds a Contest XML node. In canned mode it reports success at once; otherwise it
 * POSTs the node and turns the response code into a success, duplicate or failure popup posted
 * back to the UI thread. The submitting flag links the two threads so that only one submit runs at
 * a time.
 */
package com.belravel.nfl.mobile.fanzone.draft.contest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.android.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.fanzone.draft.DraftActivity;
import com.belravel.nfl.mobile.fanzone.draft.contest.picker.PositionPicker;
import com.belravel.nfl.mobile.util.config.Config;

public class DraftContestActivity extends DraftActivity implements OnClickListener 
{
	
	private final static String URL = "/Draft/Contest";
	
	private TextView inputPosition;
	private EditText inputName, inputEmail, inputPhone, inputPlayerName, inputCollege;
	private View buttonRules, buttonPrivacy, buttonPrize;
	private View buttonSubmit;
	private ProgressBar spinner;
	
	/**
	 * Blocks a second submit while one is in flight. It is set on the UI thread and cleared by
	 * submitSync once the result is queued.
	 */
	private volatile boolean submitting;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Cleared before the superclass runs, so each new activity instance starts with submits
		// allowed.
		submitting = false;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void populateViews() {
		setContentView(R.layout.draft_contest_activity);
	}

	@Override
	protected void populate() 
	{
		inputPosition = (TextView)findViewById(R.id.draft_contest_input_player_position);
		inputPosition.setOnClickListener(this);
		inputCollege = (EditText)findViewById(R.id.draft_contest_input_player_college);
		inputEmail = (EditText)findViewById(R.id.draft_contest_input_email);
		inputName = (EditText)findViewById(R.id.draft_contest_input_name);
		inputPhone = (EditText)findViewById(R.id.draft_contest_input_phone);
		inputPlayerName = (EditText)findViewById(R.id.draft_contest_input_player_name);
		spinner = (ProgressBar)findViewById(R.id.draft_contest_spinner);
		
		buttonRules = findViewById(R.id.draft_contest_button_rules);
		// In canned mode the rules, privacy and prize buttons get no click listener here.
		if(!Config.CANNED) buttonRules.setOnClickListener(this);
		buttonPrivacy = findViewById(R.id.draft_contest_button_privacy);
		if(!Config.CANNED) buttonPrivacy.setOnClickListener(this);
		buttonPrize = findViewById(R.id.draft_contest_button_details);
		if(!Config.CANNED) buttonPrize.setOnClickListener(this);
		// The submit button is created in the titlebar, so titlebar must be set up by the time
		// populate runs.
		buttonSubmit = titlebar.setLeftImageButton(R.drawable.titlebar_icon_submit, this);
		
		buttonSubmit.setOnClickListener(this);
	}

	@Override
	protected String getLoadingUrl() 
	{
		// When deviceId is null or empty, loadDeviceId is called before the URL is built. The id
		// is appended with no separator: id "42" gives "/Draft/Contest42".
		if(deviceId == null || deviceId.equals(""))
			super.loadDeviceId();
    	return URL + deviceId;
	}

	@Override
	protected int getLoadingPath() {
		// Returns 0 rather than a path resource id; this screen's URL comes from getLoadingUrl.
		return 0;
	}

	@Override
	protected void loadWithNode(Node root) {}

	@Override
	protected int getCannedLoadingId() {
		return R.raw.draft_board;
	}
	
    @Override
    public void onClick(View v)
    {
    	// Views are compared with the stored fields, and every click, matched or not, is then also
    	// passed to the superclass handler.
    	if(v.equals(inputPosition))
    		launchPositionPopup();
    	else if(v.equals(buttonSubmit))
    		requestSubmit();
    	else if(v.equals(buttonPrivacy))
    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.draft_contest_url_privacy))));
    	else if(v.equals(buttonRules))
    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.draft_contest_url_rules))));
    	else if(v.equals(buttonPrize))	
    		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.draft_contest_url_prize))));
    	super.onClick(v);
    }
    
    private void launchPositionPopup()
    {
    	final PositionPicker picker = new PositionPicker(this);
    	
    	// return previously selected position
    	if(inputPosition.getText().toString().length() > 0)
    		picker.selectPosition(inputPosition.getText().toString());
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setView(picker);
    	// OK copies the picker's current position into the field; Cancel leaves the field as it
    	// was.
    	builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				inputPosition.setText(picker.getPosition());
    			}
    		});
    	builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		});
    	builder.create().show();
    }
    
    private void requestSubmit()
    {
    	// Taps while a submit runs are ignored. The flag is set before the thread starts, so a
    	// quick second tap already sees it; failed validation starts no thread and leaves the flag
    	// clear.
    	if(!submitting)
    	{
    		if(checkInputs())
    		{
    			submitting = true;
        		spinner.setVisibility(View.VISIBLE);
        		new Thread(){
        			@Override
        			public void run()
        			{
        				submitSync();
        			}	
        		}.start();
    		}
    	}
    }
    
    private boolean checkInputs()
    {
    	// Fields are checked in form order and only the first empty one is reported, so a form
    	// missing both name and email shows only the name popup. Only emptiness is checked, so
    	// text made only of spaces passes.
    	boolean valid = false;
    	final String name = inputName.getText().toString();
    	final String email = inputEmail.getText().toString();
    	final String phone = inputPhone.getText().toString();
    	final String playerName = inputPlayerName.getText().toString();
    	final String position = inputPosition.getText().toString();
    	final String college = inputCollege.getText().toString();
    	
    	if(name.length() == 0)
    		Popup.popup(this, "Name required", "Please enter your name");
    	else if(email.length() == 0)
    		Popup.popup(this, "Email required", "Please enter your email address");
    	else if(phone.length() == 0)
    		Popup.popup(this, "Phone number required", "Please enter phone number");
    	else if(playerName.length() == 0)
    		Popup.popup(this, "Player name required", "Please the name of your pick");
    	else if(position.length() == 0)
    		Popup.popup(this, "Position required", "Please enter the position of your pick");
    	else if(college.length() == 0)
    		Popup.popup(this, "College required", "Please enter the college of your pick");
    	else 
    		valid = true;
    	
    	return valid;
    }
    
    private void submitSync()
    {
    	// The field values are read again here and not passed in from checkInputs.
    	final String name = inputName.getText().toString();
    	final String email = inputEmail.getText().toString();
    	final String phone = inputPhone.getText().toString();
    	final String playerName = inputPlayerName.getText().toString();
    	final String position = inputPosition.getText().toString();
    	final String college = inputCollege.getText().toString();
    	
    	// Request body: Contest holds Device, Name, Email, Phone and a nested Player with Name,
    	// College and Position.
    	final Node entry = new Node("Contest");
    	entry.addChild(new Node("Device", deviceId));
    	entry.addChild(new Node("Name", name));
    	entry.addChild(new Node("Email", email));
    	entry.addChild(new Node("Phone", phone));
    	
    	final Node player = new Node("Player");
    	player.addChild(new Node("Name", playerName));
    	player.addChild(new Node("College", college));
    	player.addChild(new Node("Position", position));
    	entry.addChild(player);
    	
    	// In canned mode no request is made and success is always reported.
    	if(BaseConfig.CANNED)
    	{
    		runOnUiThread(new Runnable(){
    			@Override
    			public void run() { submitSuccess(); }
    		});
    		// Cleared right after the UI update is queued, which can be before the popup has
    		// shown.
    		submitting = false;
    	}
    	else
    	{
    		// Posts to the feedback-submit path, not to the contest URL that getLoadingUrl builds.
    		final String url = Config.urlWithPath(DraftContestActivity.this, R.string.LOADING_PATH_FEEDBACK_SUBMIT);
            // The body is the node's network string as bytes; c.code holds the HTTP status checked
            // below.
            final Connection c = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.POST, entry.toNetworkString().getBytes(), null, null, false);
            
            // 403 means this device already has an entry
            if(c.code == 403)
            {
            	runOnUiThread(new Runnable() {
            		@Override
            		public void run() {submitDuplicate();}
            	});
            }
            else if(c.code == 200)
            {
            	// Only a 200 ends the analytics request; a 403 reports neither an end nor an
            	// error.
            	AnalyticsManager.endRequest(analyticsKeyRequest);
	            runOnUiThread(new Runnable() {
	            	@Override
	            	public void run() {submitSuccess();}
	            });
            }
            else
            {
            	// Any other code, for example 500, is reported to analytics with that code and
            	// shown as a server error.
            	AnalyticsManager.errorRequest(analyticsKeyRequest, c.code);
            	runOnUiThread(new Runnable() {
	            	@Override
	            	public void run() {submitFailure();}
	            });
            }
            
            // Cleared for every response code, so the user can submit again after a failure or a
            // duplicate.
            submitting = false;
    	}
    }
    
    private void submitSuccess()
    {
    	// Each result handler first hides the spinner shown when the submit started.
    	spinner.setVisibility(View.GONE);
    	Popup.popup(this, "Entry submitted", "Thank you for your contest entry");
    }
    
    private void submitFailure()
    {
    	spinner.setVisibility(View.GONE);
    	Popup.serverError(this);
    }
    
    private void submitDuplicate()
    {
    	spinner.setVisibility(View.GONE);
    	Popup.popup(this, "Duplicate entry", "You have already submitted a contest entry. Only one submission per device is permitted");
    }

	@Override
	protected DraftActivityType getType() {
		// Identifies this screen to DraftActivity as the contest type.
		return DraftActivityType.CONTEST;
	}

}

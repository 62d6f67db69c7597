/*
 * Shows a contest screen with an entry form for seat and contact details, a prize thumbnail, and a
 * notice when entry is not possible. loadWithNode builds ContestData from the loaded node, and
 * populate binds that data to the views. populate may also start an image fetch, which finishes in
 * onImageRetreived. Submitting checks the form on the UI thread, posts the entries from a
 * background thread, then returns to the UI thread in submissionCompleted to hide the spinner and
 * show the result. Tapping a loaded thumbnail passes the bitmap to ContestPrizeActivity through
 * its static IMAGE field.
 */
package com.belravel.nfl.mobile.fanzone.contest;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.android.R;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.ImageCache;
import com.belravel.common.android.util.Popup;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;
import com.belravel.nfl.mobile.util.config.Config;

public class ContestActivity extends LoadingActivity implements View.OnClickListener, ImageCache.ImageCacheListener 
{
	/**
	 * Null until loadWithNode runs. loadRequired treats null as the signal to load, and populate,
	 * onClick and onImageRetreived all read this field.
	 */
	private ContestData dataContest;
	
	private EditText input_name, input_section, input_row, input_seat, input_email, input_phone, input_twitter;
	private Button button_submit;
	private TextView notAvailableView;
	private ProgressBar spinner;
	private ImageView thumb;

	@Override
	protected void populateViews() {
		setContentView(R.layout.contest_activity);
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_CONTEST;
	}

	@Override
	protected int getCannedLoadingId() {
		return R.raw.contest;
	}

	@Override
	protected void loadWithNode(Node node) {
		dataContest = new ContestData(node);
	}

	@Override
	protected boolean loadRequired() {
		return (dataContest == null);
	}
	
	@Override
	protected boolean usesRefreshButton() {
		return true;
	}
	
	@Override
	protected void populateTitlebar() {
		titlebar.setCenterTitle("Contest");
		super.populateTitlebar();
	}

	@Override
	public void populate() 
	{	
		// set the title and description
		format.formatTextView(this, R.id.contest_activity_title, dataContest.title);
		format.formatTextView(this, R.id.contest_activity_description, dataContest.description);
		
		input_name = (EditText) findViewById(R.id.contest_activity_input_name);
		input_section = (EditText) findViewById(R.id.contest_activity_input_section);
		input_row = (EditText) findViewById(R.id.contest_activity_input_row);
		input_seat = (EditText) findViewById(R.id.contest_activity_input_seat);
		input_email = (EditText) findViewById(R.id.contest_activity_input_email);
		input_phone = (EditText) findViewById(R.id.contest_activity_input_phone);
		input_twitter = (EditText) findViewById(R.id.contest_activity_input_twitter);
		button_submit = (Button) findViewById(R.id.contest_activity_button_submit);
		button_submit.setOnClickListener(this);
		
		notAvailableView = (TextView) findViewById(R.id.contest_activity_unavailable_view);
		notAvailableView.setOnClickListener(this);
		
		// Without a contest, the notice keeps its layout text. With a contest, the notice is still
		// shown outside the venue, with its text replaced. It is hidden only when a contest exists
		// and BaseConfig.inVenue() is true.
		if (!dataContest.hasContest)
		{
			notAvailableView.setVisibility(View.VISIBLE);
		}
		else
		{
			if (!BaseConfig.inVenue())
			{
				notAvailableView.setVisibility(View.VISIBLE);
				notAvailableView.setText("You must be inside the Georgia Dome to enter this contest.");
			}
			else
			{
				notAvailableView.setVisibility(View.GONE);
			}
		}
		
		spinner = (ProgressBar) findViewById(R.id.contest_activity_spinner);
		thumb = (ImageView) findViewById(R.id.contest_activity_thumb);
		// A bitmap already on the data, such as one stored by onImageRetreived, is shown at once,
		// and the fetch below is skipped.
		if (dataContest.image != null)
		{
			format.formatImageView(thumb, dataContest.image);
		}

		thumb.setOnClickListener(this);
		
		// A fetch starts only in live mode, only when no bitmap exists, and only when the URL is
		// non-empty. The result arrives in onImageRetreived, with this activity as the listener
		// and no tag.
		if (!Config.CANNED && dataContest.image == null && dataContest.imageUrl != null && !dataContest.imageUrl.equals(""))
		{			
			ImageCache.retreiveImage(mainHandler, dataContest.imageUrl, this, null);
		}
		refreshButton.requestFocus();
	}

	public void onClick(View v) 
	{	
		if (v.equals(button_submit))
		{
			requestSubmit();
		}
		else if (v.equals(thumb))
		{
			// Taps before the image has arrived do nothing here. The bitmap goes through a static
			// field, not through the Intent.
			if(dataContest.image != null)
			{
				ContestPrizeActivity.IMAGE = dataContest.image;
				Intent i = new Intent(this, ContestPrizeActivity.class);
				startActivity(i);
			}
		}
		// The base class also receives every click, including submit and thumbnail clicks.
		super.onClick(v);
	}

	private void requestSubmit() 
	{
		// Invalid input shows a popup and stops here, so no spinner or analytics request is
		// started.
		if (checkInputs())
		{
			spinner.setVisibility(View.VISIBLE);
			String minorType = getResources().getString(R.string.analytics_event_minor_contest_submit);
			analyticsKeyRequest = AnalyticsManager.startRequest(getAnalyticsMajorString(), getAnalyticsMinorString(), minorType);
			
			// The network post runs off the UI thread. submit sends its outcome back with
			// runOnUiThread.
			Thread thread = new Thread()
			{
				@Override
				public void run() 
				{
					ContestActivity.this.submit();
				}
			};
			thread.start();
		}
	}

	private boolean checkInputs() 
	{
		String name = input_name.getText().toString();
		String email = input_email.getText().toString();
		String section = input_section.getText().toString();
		String row = input_row.getText().toString();
		String seat = input_seat.getText().toString();
		String phone = input_phone.getText().toString();
		
		// Fields are checked in a fixed order, and only the first empty one is reported. For
		// example, name "Ann" with an empty email gives the Email required popup and returns
		// false, whatever the later fields hold. Twitter is never checked, so it is optional.
		boolean validInputs = false;
					
		if (name.length() == 0)
		{
			Popup.popup(this, "Name required", "Please enter your name.");
		}
		else if (email.length() == 0)
		{
			Popup.popup(this, "Email required", "Please enter your email address.");
		}
		else if (section.length() == 0)
		{
			Popup.popup(this, "Section required", "Please enter your section or suite number.");
		}
		else if (row.length() == 0)
		{
			Popup.popup(this, "Row required", "Please enter your row number.");
		}
		else if (seat.length() == 0)
		{
			Popup.popup(this, "Seat required", "Please enter your seat number.");
		}
		else if (phone.length() == 0)
		{
			Popup.popup(this, "Cellphone number required", "Please enter your cellphone number.");
		}
		else
		{
			validInputs = true;
		}
		
		return validInputs;
	}
	
	private void submit() 
	{
		String name = input_name.getText().toString();
		String email = input_email.getText().toString();
		String section = input_section.getText().toString();
		String row = input_row.getText().toString();
		String seat = input_seat.getText().toString();
		String phone = input_phone.getText().toString();
		String twitter = input_twitter.getText().toString();
		
		// Builds a Contest element with seven children. An empty Twitter field is still sent, as
		// an empty TwitterId.
		Node node = new Node("Contest");
		node.addChild(new Node("Name", name));
		node.addChild(new Node("Email", email));
		node.addChild(new Node("Section", section));
		node.addChild(new Node("Row", row));
		node.addChild(new Node("Seat", seat));
		node.addChild(new Node("Phone", phone));
		node.addChild(new Node("TwitterId", twitter));
		
		// In canned mode nothing is sent, and the submission is reported as successful.
		if (Config.CANNED)
		{
			runOnUiThread(new Runnable()
			{
				public void run()
				{
					submissionCompleted(true);
				}
			});
		}
		else
		{			
			String url = Config.urlWithPath(this, R.string.LOADING_PATH_CONTEST_SUBMIT);
			Connection connection = ConnectionFactory.getConnection(url, ConnectionFactory.RequestMethod.POST, node.toNetworkString().getBytes(), null, null, false);
			// Only HTTP 200 counts as success. Any other code is reported to analytics with that
			// code and shown as a server error.
			if (connection.code == 200) 
			{		
				AnalyticsManager.endRequest(analyticsKeyRequest);
				
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						submissionCompleted(true);
					}
				});
			} 
			else 
			{	
				AnalyticsManager.errorRequest(analyticsKeyRequest, connection.code);
				
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						submissionCompleted(false);
					}
				});
			}			
		}
	}
	
	/**
	 * Runs on the UI thread because it changes the spinner and opens popups.
	 */
	private void submissionCompleted(boolean success)
	{
		spinner.setVisibility(View.GONE);
		if (success)
		{
			AnalyticsManager.endRequest(analyticsKeyRequest);	
		}
		else
		{
			AnalyticsManager.errorRequest(analyticsKeyRequest, null);	
		}
		
		if (success)
		{
			Popup.popup(this, "Submission successful", "Thank you for your submission.");
		}
		else
		{			
			Popup.serverError(this);
		}		
	}

	@Override
	protected int getAnalyticsMajorResource() 
	{
		return R.string.analytics_res_major_contest;
	}

	public void onImageRetreived(String url, Bitmap image, Object tag) 
	{
		// Storing the bitmap lets a later thumbnail tap open the prize screen.
		dataContest.image = image;
		format.formatImageView(this, R.id.contest_activity_thumb, dataContest.image, true);
	}
}

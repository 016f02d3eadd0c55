/*
 * Gives the user subject and message fields and a send button. On each click, the text currently
 * in both fields is put into an ACTION_SEND intent addressed to one fixed recipient. That intent
 * is passed to a chooser so the user picks which app sends it. A screen view is also reported to
 * the application's tracker each time the view is created.
 */
package com.misator.recipebook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.misator.pakistani.R;
import com.misator.pakistani.RecipeBookApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class feedbackFragment extends Fragment {
	Button sendFeedback;
	EditText message;
	EditText subject;
	
	/**
	 * Does nothing beyond the superclass. All setup happens in onCreateView.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.feedback, container, false);

		sendFeedback = (Button) view.findViewById(R.id.btn_feedback_send);

		message = (EditText) view.findViewById(R.id.ed_feedback_message);
		subject = (EditText) view.findViewById(R.id.ed_feedback_subject);
		sendFeedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final String to = "support@feedback.example";
				// The text is read when the button is clicked, not when the view is created, so
				// edits made up to that moment are sent.
				String m = message.getText().toString();
				String t = subject.getText().toString();

				final Intent mEmail = new Intent(android.content.Intent.ACTION_SEND);
				// EXTRA_EMAIL expects an array of addresses, even for a single recipient.
				mEmail.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { to });
				mEmail.putExtra(android.content.Intent.EXTRA_SUBJECT, t);
				mEmail.putExtra(android.content.Intent.EXTRA_TEXT, m);
				
				// The message/rfc822 type limits the chooser mostly to apps that handle email
				// messages.
				mEmail.setType("message/rfc822");
				// createChooser shows the picker every time, even if the user has set a default
				// app for this action.
				startActivity(Intent.createChooser(mEmail,"Choose an email client to send your feedback!"));

			}
		});

		//Get tracker.
    	Tracker t = ((RecipeBookApplication) getActivity().getApplication()).getTracker(RecipeBookApplication.TrackerName.APP_TRACKER);

    	// Set screen name.
    	// Where path is a String representing the screen name.
    	t.setScreenName("Feedback Page");

    	// Send a screen view.
    	t.send(new HitBuilders.AppViewBuilder().build());
		return view;
	}
}

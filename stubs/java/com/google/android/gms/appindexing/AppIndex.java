// Stand-in for Google's app indexing, which no registry serves: views are accepted and nothing
// is reported.
package com.google.android.gms.appindexing;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

public class AppIndex {
	public static final Api APP_INDEX_API = new Api();
	public static final AppIndex AppIndexApi = new AppIndex();

	public void view(GoogleApiClient client, Activity activity, Uri appUri,
			String title, Uri webUrl, List<?> outLinks) {
	}

	public void viewEnd(GoogleApiClient client, Activity activity, Uri appUri) {
	}
}

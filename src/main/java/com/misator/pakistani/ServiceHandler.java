package com.misator.pakistani;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Fetches a URL and returns the response body as text.
 */
public class ServiceHandler {

	public String makeServiceCall(String url, int method) throws IOException {
		return makeServiceCall(url, method, null);
	}

	/**
	 * Method 1 is GET, the only one the screens use; the params are URL-encoded into the query
	 * string. Throws when the server can't be reached or answers with an error status.
	 */
	public String makeServiceCall(String url, int method,
			List<NameValuePair> params) throws IOException {
		if (params != null) {
			StringBuilder query = new StringBuilder();
			for (NameValuePair param : params) {
				// The first param starts the query with '?' and the rest join with '&'. For
				// example, r=a and ln=en give "?r=a&ln=en". An empty list appends nothing.
				query.append(query.length() == 0 ? "?" : "&")
						.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
			}
			url += query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Checked before reading, because getInputStream throws on error statuses. This way
			// the message carries the status and the URL.
			if (connection.getResponseCode() >= 400) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			// Runs after a return and after the throw, so the connection is released either way.
			connection.disconnect();
		}
	}
}

/*
 * Reads the whole response body line by line into a string and parses it with JSONObject. The
 * finally block disconnects whether reading or parsing fails.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.json;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a URL with an HTTP GET and parses its body as a JSON object.
 */
public class JSONParser {

	public JSONObject getJSONHttpURLConnection(String urlstring) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(urlstring).openConnection();
		connection.setRequestMethod("GET");
		try {
			// The body is read as UTF-8 whatever the response declares; for an error status,
			// getInputStream throws IOException.
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// readLine drops line ends, so a newline is put back; JSON parsing does not depend
				// on them.
				body.append(line).append('\n');
			}
			reader.close();
			return new JSONObject(body.toString());
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * The platform no longer ships Apache HttpClient, so this path makes the same GET.
	 */
	public JSONObject getJSONHttpClient(String urlstring) throws IOException, JSONException {
		return getJSONHttpURLConnection(urlstring);
	}
}

/*
 * Fetches JSON from a URL with JSONParser, calling getJSONHttpURLConnection on API levels above 8
 * and getJSONHttpClient otherwise. IO and JSON errors propagate to the caller.
 */
package com.valrivex.mycollagemaker.NewCollage.ideal.mylibs.json;

import android.os.Build;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJSONObject {
	public static JSONObject getJSONObject(String urlstring) throws IOException, JSONException {
		JSONParser jsonParser = new JSONParser();
		if (Build.VERSION.SDK_INT > 8) {
			return jsonParser.getJSONHttpURLConnection(urlstring);
		} else {
			return jsonParser.getJSONHttpClient(urlstring);
		}
	}
}

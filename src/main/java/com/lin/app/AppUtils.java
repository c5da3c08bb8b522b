/*
 * Shared helpers for the network layer and images. They build API requests, turn JSON arrays into
 * typed lists with Gson, pull the payload out of a successful answer, and write bitmaps as PNG
 * files under the image directory.
 */
package com.lin.app;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lin.http.api.ApiRequest;
import com.lin.http.core.HttpResponse;
import com.lin.util.MarketConstants;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class AppUtils {
	public static ApiRequest createRequest(String url, Map<String, String> params, Map<String, String> headers) {
		return new ApiRequest(url, params, headers);
	}

	/**
	 * The TypeToken carries the element type that erasure would lose. Callers pass an anonymous
	 * subclass such as new TypeToken<ArrayList<Comment>>(){}.
	 */
	public static <T> ArrayList<T> parseList(String json, TypeToken<ArrayList<T>> token) {
		return new Gson().fromJson(json, token.getType());
	}

	/** The "data" of an answer whose result is 1 ("" when it has none), else null. */
	public static String dataOf(HttpResponse response) {
		// A null body from a failed call, malformed JSON or a missing "result" key all land in the
		// catch and give null.
		try {
			JSONObject o = new JSONObject(response.result());
			return o.getInt("result") == 1 ? o.optString("data") : null;
		} catch (Exception e) {
			return null;
		}
	}

	public static String saveBitmap(Bitmap bitmap, String name) {
		// Writes to IMAGE_PATH/name.png, overwriting any file of that name, and creates the
		// directory first. It returns the file's path, or "" if writing fails.
		File file = new File(MarketConstants.IMAGE_PATH, name + ".png");
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file.getPath();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}

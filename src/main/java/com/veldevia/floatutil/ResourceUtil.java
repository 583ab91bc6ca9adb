package com.veldevia.floatutil;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * Looks up resource ids by name and type inside the app's own package, where getIdentifier returns
 * 0 if nothing matches. It also reads a JSON object from an asset file.
 */
public class ResourceUtil {
	public static int getLayoutId(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}


	public static int getStringId(Context context, String name){
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	public static int getDrawableId(Context context, String name){
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public static int getStyleId(Context context, String name){
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}

	public static int getId(Context context, String name){
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public static int getColorId(Context context, String name){
		return context.getResources().getIdentifier(name, "color", context.getPackageName());
	}
	/**
	 * Returns null if the asset can't be opened, read or parsed, since every exception is caught
	 * and only printed.
	 */
	public static  JSONObject getAssets(Context context, String name){
		JSONObject jsonObject = null;
		try {
			InputStream inputStream = context.getAssets().open(name);
			if (inputStream!=null) {
				StringBuilder builder = new StringBuilder();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
				// readLine drops line breaks, so lines are joined with no separator.
				String line;
				// readLine drops the line breaks, so the lines are joined with no separator
				// between them.
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
				reader.close();
				String stream = builder.toString();
				// 跳过前 10 个字符后再解析 JSON
				String jsonString = stream.length()>10 ? stream.substring(10) : stream;
				jsonObject = new JSONObject(jsonString);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return jsonObject;
	}
}

/*
 * Static helpers for the SDK code: reading a JSON asset into a JSONObject, making a random id, and
 * reading the screen size and status bar height from the context's resources.
 */
package org.cocos2dx.javascript.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Reads an asset as JSON. A missing or invalid file gives an empty object, so the callers'
     * JSONException handling leaves their IDs empty.
     */
    public static JSONObject loadJson(Context context, String file) {
        // try-with-resources closes the asset stream on every path, including when open or parsing
        // fails.
        try (InputStream input = context.getAssets().open(file)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // read returns -1 at the end; each chunk is written with its real length, so a last
            // chunk shorter than 1024 bytes adds no old bytes from the buffer.
            for (int length = input.read(buffer); length != -1; length = input.read(buffer)) {
                output.write(buffer, 0, length);
            }
            // The bytes are decoded only once they are all read, so a multi-byte UTF-8 character
            // split across two chunks still decodes whole.
            return new JSONObject(output.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * 用户唯一id
     */
    public static String openUUID() {
        // Nothing is stored here, so each call gives a new 36-character random id.
        return UUID.randomUUID().toString();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 状态栏高度, 0 when the framework has none.
     */
    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, which the check below turns into a
        // height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

/*
 * Test helpers: logs gathers the messages Robolectric's ShadowLog captured for one tag, and bridge
 * does so for the tag of the JavaScript bridge. field opens a private field of any class, and call
 * invokes a private static method of SDKManager.
 */
package org.cocos2dx.javascript.sdk;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * What the stand-ins wrote to the log, and the private members that the script and a user reach.
 */
final class Probe {

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message text is kept; level and tag are dropped, since callers compare JSON
            // or script text.
            messages.add(item.msg);
        }
        return messages;
    }

    static List<String> bridge() {
        // The tests read each script sent to the JavaScript bridge from the log lines under this
        // tag.
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // Needed for private fields; callers pass null to get for static fields.
        field.setAccessible(true);
        return field;
    }

    static void call(String name, Class<?>[] types, Object... args) throws Exception {
        Method method = SDKManager.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        // The receiver is null, so only static methods can be called this way.
        method.invoke(null, args);
    }
}

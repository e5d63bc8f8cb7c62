package org.cocos2dx.javascript.sdk;

import android.text.TextUtils;

import com.a.a.a.c;
import com.a.a.o;

public class MyFileNameGenerator implements c {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);

        int dotIndex = url.lastIndexOf('.');
        // If the last dot is past index 18, the name is the URL's MD5, then the 18 characters
        // before that dot plus the rest with each slash made an underscore. The MD5 keeps links
        // with the same tail apart.
        if(url.length() > 18 && dotIndex > 18){
            return o.c(url) + "_" + url.substring(dotIndex - 18).replace('/', '_');
        }

        String name = o.c(url);
        name = !TextUtils.isEmpty(extension) ? name + "." + extension : name;
        return name;
    }

    /**
     * The extension is the text after the last dot. It is used only if that dot comes after the
     * last slash and at most 4 characters follow it; otherwise it is empty.
     */
    private String getExtension(String url) {
        String extension;
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length()) {
            extension = url.substring(dotIndex + 1, url.length());
        } else {
            extension = "";
        }
        return extension;
    }
}

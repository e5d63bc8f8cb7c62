// Stand-in for an obfuscated video cache library (com.a.a) that no registry serves: it keeps a
// copy of each video in the folder video-cache of the cache dir, under the generator's name, and
// deletes the least recently used copies while the folder holds more than its limit.
package com.a.a;

import android.content.Context;
import android.net.Uri;

import com.a.a.a.c;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class f {

    private final File root;
    private final long maxBytes;
    private final c generator;

    private f(File root, long maxBytes, c generator) {
        this.root = root;
        this.maxBytes = maxBytes;
        this.generator = generator;
    }

    /**
     * The URL to play: the cached copy as a file URI, or url itself when it can't be copied.
     */
    public String a(String url) {
        File file = new File(root, generator.generate(url));
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        } else {
            File partial = new File(file.getPath() + ".download");
            try (InputStream input = new URL(url).openStream()) {
                root.mkdirs();
                Files.copy(input, partial.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                partial.delete();
                return url;
            }
            partial.renameTo(file);
            trim();
        }
        return Uri.fromFile(file).toString();
    }

    private void trim() {
        List<File> files = Arrays.asList(root.listFiles());
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File left, File right) {
                return Long.compare(left.lastModified(), right.lastModified());
            }
        });
        for (int i = 0; i < files.size() && total > maxBytes; i++) {
            total -= files.get(i).length();
            files.get(i).delete();
        }
    }

    public static class a_2 {

        private final Context context;
        private long maxBytes;
        private c generator;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(long maxBytes) {
            this.maxBytes = maxBytes;
            return this;
        }

        public a_2 a(c generator) {
            this.generator = generator;
            return this;
        }

        public f a() {
            return new f(new File(context.getCacheDir(), "video-cache"), maxBytes, generator);
        }
    }
}

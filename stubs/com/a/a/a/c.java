// Stand-in for an obfuscated video cache library (com.a.a) that no registry serves: the cache's
// file name generator.
package com.a.a.a;

public interface c {
    String generate(String url);
}

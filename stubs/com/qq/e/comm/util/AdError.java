// Stand-in for the GDT ad SDK's error, an ad service that is not rebuilt: a failed load's error,
// whose details no caller reads.
package com.qq.e.comm.util;

public class AdError {
}

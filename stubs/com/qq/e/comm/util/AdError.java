// Stand-in for the GDT ad SDK's error, an ad service that is not rebuilt: the stand-in's ads
// never fail, so it is only onError's parameter type.
package com.qq.e.comm.util;

public class AdError {
}

/*
 * Reports a permission request's result: all granted, or the list refused.
 */
package org.cocos2dx.javascript.sdk;

import java.util.List;

public interface PermissionListener {

    /**
     * 全部通过
     */
    void granted();

    /**
     * 拒绝
     */
    void denied(List<String> deniedList);


}

package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.sdk.SDKManager;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It hosts the game and sets up the SDK wrappers that the script calls.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKManager.init(this);
    }
}

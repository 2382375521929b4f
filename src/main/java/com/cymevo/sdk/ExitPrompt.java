/*
 * Shows the exit confirmation dialog, where cancel has no task and confirm runs ExitConfirmTask.
 */
package com.cymevo.sdk;

import com.cymevo.sdk.base.UiTask;

class ExitPrompt extends UiTask {

    @Override
    public void run() {
        PlatformSdk.showConfirmDialog("退出游戏", "是否退出游戏?", null, new ExitConfirmTask(this));
    }
}

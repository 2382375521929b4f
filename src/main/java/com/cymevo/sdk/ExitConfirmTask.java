/*
 * Confirm action of the exit dialog: it notifies the social handler through submitSocial and then
 * finishes the activity.
 */
package com.cymevo.sdk;

import com.cymevo.sdk.base.UiTask;

class ExitConfirmTask extends UiTask {
    final ExitPrompt owner;

    ExitConfirmTask(ExitPrompt owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PlatformSdk.submitSocial();
        PlatformSdk.activity.finish();
    }
}

/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging needs Google Play
 * services and a Firebase project, neither of which is here). Push is a host service: asking for a
 * token fails as it does on a device without Play services, and no message ever arrives.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}

// Stands in for Firebase Installations: a local installation id, made once per process.
package com.google.firebase.installations;

import app.tasks.TaskHandle;

import com.bumptech.glide.d_2;

import java.util.UUID;

public final class FirebaseInstallations {
    private static final String ID = UUID.randomUUID().toString();

    public TaskHandle getId() {
        return d_2.u(ID);
    }
}

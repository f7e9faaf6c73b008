// Stands in for Firebase Installations: a local installation id, made once per process.
package com.google.firebase.installations;

import app.tasks.MergedTasksAndLogging;
import app.tasks.TaskHandle;

import java.util.UUID;

public final class FirebaseInstallations {
    private static final String ID = UUID.randomUUID().toString();

    public TaskHandle getId() {
        return MergedTasksAndLogging.forResult(ID);
    }
}

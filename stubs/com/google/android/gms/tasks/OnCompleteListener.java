// Stands in for Play Tasks' OnCompleteListener.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    void onComplete(app.tasks.TaskHandle task);
}

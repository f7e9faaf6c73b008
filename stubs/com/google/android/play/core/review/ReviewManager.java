// Stands in for Play in-app review's ReviewManager: the request gives a review info and the review
// flow completes at once, with no UI.
package com.google.android.play.core.review;

import android.app.Activity;

import app.tasks.MergedTasksAndLogging;
import app.tasks.TaskHandle;

public final class ReviewManager {
    public final ReviewContext context;

    public ReviewManager(ReviewContext context) {
        this.context = context;
    }

    public TaskHandle requestReviewFlow() {
        return MergedTasksAndLogging.forResult("review info");
    }

    public TaskHandle launchReviewFlow(Activity activity, Object reviewInfo) {
        return MergedTasksAndLogging.forResult(null);
    }
}

// Stands in for Play services' SuccessContinuation: the next step, given the result before it.
package com.google.android.gms.tasks;

public interface SuccessContinuation {
    Object then(Object result) throws Exception;
}

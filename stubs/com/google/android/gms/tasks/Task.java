// Stand-in for Google Play services Tasks' Task: the result of an asynchronous call that listeners can await.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}

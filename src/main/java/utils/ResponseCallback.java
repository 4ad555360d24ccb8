/*
 * Subclasses supply a success handler taking the typed result and a failure handler taking the
 * exception; the constructor keeps nothing.
 */
package utils;

/** What a screen does with the answer to a request, or with its failure; called on the main thread. */
public abstract class ResponseCallback<T> {

    /** The number names the request within its screen; the callback needs nothing of it. */
    public ResponseCallback(int request) {
    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(Exception e);
}

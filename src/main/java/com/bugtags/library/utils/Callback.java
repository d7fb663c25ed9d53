package com.bugtags.library.utils;

/** Receives the result of an asynchronous call together with its source. */
public interface Callback {
    /**
     * source is the object that made the call; the relay passes itself, as IssueRelayTest checks.
     */
    void onComplete(Object source, Object result);
}

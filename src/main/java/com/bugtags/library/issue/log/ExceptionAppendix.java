package com.bugtags.library.issue.log;

/** A file the app attaches to crash issues. */
public class ExceptionAppendix {
    /**
     * Handed in by the app: names the file to attach, or null.
     */
    public interface Handler {
        String getFilePath();
    }
}

package com.bugtags.library.issue.log;

import java.io.PrintWriter;
import java.io.StringWriter;

/** An exception logged in an issue, kept as its stack trace text. */
public class ExceptionLog {
    public final String stackTrace;

    public ExceptionLog(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        // The text starts like "java.lang.IllegalStateException: no file", then the frames and any
        // causes; it is fixed at construction.
        stackTrace = writer.toString();
    }
}

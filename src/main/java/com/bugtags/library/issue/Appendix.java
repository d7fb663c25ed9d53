package com.bugtags.library.issue;

/** A file attached to an issue. */
public class Appendix {
    /**
     * Only this path goes into the issue, through Issue.addAppendix.
     */
    String filePath;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

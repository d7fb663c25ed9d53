package com.bugtags.library.issue.relay;

import com.bugtags.library.issue.Issue;

/** Saves an issue off the caller's thread, to be sent later. */
class SaveIssueTask implements Runnable {
    final Issue issue;
    SaveIssueTask(IssueRelay owner, Issue issue) {
        this.issue = issue;
    }

    @Override
    public void run() {
        try {
            // Failures are only printed; nothing here retries or reports them.
            issue.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

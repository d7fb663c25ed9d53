package com.bugtags.library.issue.relay;

import com.bugtags.library.issue.Issue;

/** Saves an issue off the caller's thread, to be sent later. */
class SaveIssueTask implements Runnable {
    final Issue issue;
    final IssueRelay owner;
    SaveIssueTask(IssueRelay owner, Issue issue) {
        this.owner = owner;
        this.issue = issue;
    }

    @Override
    public void run() {
        try {
            issue.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

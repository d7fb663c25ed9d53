/*
 * Runnable that hands its issue to the owning relay's sendIssue when an executor runs it, away
 * from the thread that created it.
 */
package com.bugtags.library.issue.relay;

import com.bugtags.library.issue.Issue;

/** Sends an issue off the caller's thread. */
class SubmitIssueTask implements Runnable {
    final Issue issue;
    final IssueRelay owner;
    SubmitIssueTask(IssueRelay owner, Issue issue) {
        this.owner = owner;
        this.issue = issue;
    }

    @Override
    public void run() {
        owner.sendIssue(issue);
    }
}

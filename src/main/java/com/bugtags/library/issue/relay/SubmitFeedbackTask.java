package com.bugtags.library.issue.relay;

import com.bugtags.library.issue.Issue;

/** Sends feedback off the caller's thread. */
class SubmitFeedbackTask implements Runnable {
    final String feedback;
    final IssueRelay owner;
    SubmitFeedbackTask(IssueRelay owner, String feedback) {
        this.owner = owner;
        this.feedback = feedback;
    }

    /**
     * The issue is built when this runs, not when the task is made, so its defaults come from that
     * moment.
     */
    @Override
    public void run() {
        // 2 is the issue type used for feedback
        Issue issue = owner.buildIssue(2);
        issue.setFeedback(feedback);
        owner.sendIssue(issue);
    }
}

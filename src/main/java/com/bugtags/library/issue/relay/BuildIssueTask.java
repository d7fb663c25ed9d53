/*
 * Runnable that builds an issue through its owning relay and, if a listener was given, passes the
 * relay and the finished issue to it.
 */
package com.bugtags.library.issue.relay;

import com.bugtags.library.issue.Issue;
import com.bugtags.library.utils.Callback;
import com.bugtags.library.utils.Logger;

class BuildIssueTask implements Runnable {
    final int buildType;
    final Callback listener;
    final IssueRelay owner;
    BuildIssueTask(IssueRelay owner, int buildType, Callback listener) {
        this.owner = owner;
        this.buildType = buildType;
        this.listener = listener;
    }

    @Override
    public void run() {
        Issue issue = owner.buildIssue(buildType);
        Logger.debug(this, "build issue async succeed:" + issue);

        // A null listener is allowed; the built issue is then only logged.
        if (listener != null) {
            listener.onComplete(owner,issue);
        }
    }
}

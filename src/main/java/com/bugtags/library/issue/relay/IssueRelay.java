/*
 * Singleton that assembles issues and routes them to saving and uploading. buildIssue fills a
 * fresh Issue with defaults, user data, device info and SDK info. The async methods wrap work in
 * task objects that get this instance and are handed to AsyncExecutor. Exceptions become type 3
 * issues carrying an ExceptionLog and, where available, an appendix file.
 */
package com.bugtags.library.issue.relay;

import com.bugtags.library.biz.SdkSettings;
import com.bugtags.library.biz.SessionManager;
import com.bugtags.library.issue.Appendix;
import com.bugtags.library.issue.DeviceInfo;
import com.bugtags.library.issue.Issue;
import com.bugtags.library.issue.SdkInfo;
import com.bugtags.library.issue.log.ExceptionAppendix;
import com.bugtags.library.issue.log.ExceptionLog;
import com.bugtags.library.utils.AsyncExecutor;
import com.bugtags.library.utils.Callback;
import com.bugtags.library.utils.Logger;

import java.io.File;

public class IssueRelay {


    /**
     * Supplies the appendix file path for handleException; while it is null, no appendix is
     * attached.
     */
    private ExceptionAppendix.Handler exceptionAppendixHandler;

    public static IssueRelay getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Package-private so the task classes can build issues; the shared device info from
     * SessionManager is collected again on each call before being attached.
     */
    Issue buildIssue(int buildType) {

        Issue issue = new Issue();
        issue.setKey(IssueDefaults.getKey());
        issue.setBuildType(buildType);
        issue.setUserData(SdkSettings.getUserData());

        DeviceInfo deviceInfo = SessionManager.getInstance().getDeviceInfo();
        deviceInfo.collect();
        issue.setDeviceInfo(deviceInfo);

        SdkInfo sdkInfo = new SdkInfo();
        sdkInfo.collect();
        issue.setSdkInfo(sdkInfo);

        issue.setExtra(IssueDefaults.getExtra());

        return issue;
    }

    /**
     * If saving or uploading throws, the issue is discarded and the trace printed, so callers see
     * no failure.
     */
    final void sendIssue(Issue issue) {
        try {
            issue.save();
            IssueUploader.getInstance().upload(issue);
        } catch (Exception e) {
            issue.discard();
            e.printStackTrace();
        }
    }


    /**
     * Holder idiom: the instance is created when getInstance first touches this class, once, by
     * class initialization.
     */
    private static class InstanceHolder {
        private static final IssueRelay instance = new IssueRelay();
    }

    public void buildIssueAsync(final int buildType, final Callback listener) {
        AsyncExecutor.execute(new BuildIssueTask(this,buildType,listener));
    }

    public void submitIssueAsync(final Issue issue) {
        AsyncExecutor.execute(new SubmitIssueTask(this,issue));
    }

    public void setExceptionAppendixHandler(ExceptionAppendix.Handler handler) {
        this.exceptionAppendixHandler = handler;
    }

    public void submitFeedback(final String feedback) {
        if (feedback == null) {
            Logger.debug(this, "Feedback content should not be null!");
            return;
        }

        AsyncExecutor.execute(new SubmitFeedbackTask(this,feedback));
    }


    /**
     * 处理异常,不做任何验证
     */
    public void handleException(Thread thread, Throwable throwable) {
        try {
            // 3 is the issue type used for exceptions
            Issue exceptionIssue = buildIssue(3);
            Logger.debug(this, "mExceptionAppendixHandler:" + exceptionAppendixHandler);
            boolean hasFile = false;
            // An appendix is added only when appendices are enabled, a handler is set, its path is
            // non-null, and that file exists.
            if (SdkSettings.isAppendixEnabled() && exceptionAppendixHandler != null) {
                String filePath = exceptionAppendixHandler.getFilePath();
                Logger.debug(this, "filePath:" + filePath);
                if (filePath != null) {
                    File f = new File(filePath);
                    if (f.exists()) {
                        hasFile = true;
                        Appendix appendix = new Appendix();
                        appendix.setFilePath(filePath);
                        exceptionIssue.addAppendix(appendix);
                    }
                }
            }

            ExceptionLog logException = new ExceptionLog(throwable);
            exceptionIssue.getLogs().add(logException);

            // With an appendix the issue is only saved here, not uploaded; without one it goes
            // through sendIssue.
            if (hasFile) {
                exceptionIssue.save();
            } else {
                sendIssue(exceptionIssue);
            }

        } catch (Exception e) {
            // Failures while building or saving are printed and swallowed, so the caller gets no
            // exception.
            e.printStackTrace();
        }
    }


    /**
     * 上报一个异常,不做任何验证
     */
    public void reportException(Throwable throwable) {
        // Unlike handleException, this never attaches an appendix and always goes through
        // sendIssue.
        try {
            Issue exceptionIssue = buildIssue(3);
            ExceptionLog logException = new ExceptionLog(throwable);
            exceptionIssue.getLogs().add(logException);
            sendIssue(exceptionIssue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    public void saveIssueAsync(final Issue issue) {
        AsyncExecutor.execute(new SaveIssueTask(this,issue));
    }
}

/*
 * Singleton that sends one issue per call: it serializes the issue, posts the bytes to
 * SdkSettings' server URL, and deletes the saved file only after a 2xx reply.
 */
package com.bugtags.library.issue.relay;

import com.bugtags.library.biz.SdkSettings;
import com.bugtags.library.issue.Issue;

import org.json.JSONException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Posts issues as JSON to the issue server set in SdkSettings. */
class IssueUploader {
    private static final IssueUploader instance = new IssueUploader();

    static IssueUploader getInstance() {
        return instance;
    }

    /** Throws when the post fails or is refused. */
    void upload(Issue issue) throws IOException, JSONException {
        byte[] json = issue.toJson().toString().getBytes("UTF-8");
        // An unset server URL is null, and new URL(null) throws MalformedURLException, which is an
        // IOException.
        HttpURLConnection connection = (HttpURLConnection) new URL(SdkSettings.getServerUrl()).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        OutputStream out = connection.getOutputStream();
        out.write(json);
        out.close();
        int status = connection.getResponseCode();
        connection.disconnect();
        // Integer division keeps the hundreds digit: 204/100 is 2 and passes, 302/100 is 3 and
        // throws, leaving the issue file in place.
        if (status / 100 != 2) {
            throw new IOException("Issue upload refused: HTTP " + status);
        }
        issue.discard();
    }
}

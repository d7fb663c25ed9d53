/*
 * Supplies the starting key and extra map for new issues: a random UUID, so each issue gets its
 * own file, and a fresh map holding the creation time in epoch milliseconds.
 */
package com.bugtags.library.issue.relay;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Values every new issue starts with. */
class IssueDefaults {
    static String getKey() {
        return UUID.randomUUID().toString();
    }

    static Map<String, Object> getExtra() {
        Map<String, Object> extra = new HashMap<String, Object>();
        extra.put("time", System.currentTimeMillis());
        return extra;
    }
}

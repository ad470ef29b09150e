/*
 * Carries a report against a neighbor post: the post id, the reason and the reporting user's id,
 * stored as plain strings with getters and setters and no checks.
 */
package com.mivilia.ihome.module.neighbor;

import java.io.Serializable;

public class NeighborPostReportParam implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable while the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String postSid; // 帖子Sid

    private String reason;  // 投诉原因

    private String userSid; // 举报人的Sid

    public void setPostSid(String postSid) {
        this.postSid = postSid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getPostSid() {
        return postSid;
    }

    public String getReason() {
        return reason;
    }

    public String getUserSid() {
        return userSid;
    }
}

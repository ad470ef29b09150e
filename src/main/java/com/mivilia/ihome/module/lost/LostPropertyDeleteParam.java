/*
 * Serializable pair of ids for a delete request on a lost-property entry: the entry's lostSid and
 * the acting userSid, both plain strings with no validation.
 */
package com.mivilia.ihome.module.lost;

import java.io.Serializable;

public class LostPropertyDeleteParam implements Serializable {

    private static final long serialVersionUID = 1L;
    private String lostSid;
    private String userSid;

    public void setLostSid(String lostSid) {
        this.lostSid = lostSid;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

    public String getLostSid() {
        return this.lostSid;
    }

    public String getUserSid() {
        return this.userSid;
    }

}

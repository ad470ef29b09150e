/*
 * Carries a site record of any of its classes (work, illegal-building or event log) in an intent
 * extra.
 */
package com.mivilia.home.sceneManage;

import java.io.Serializable;

public class SerializableObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

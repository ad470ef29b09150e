/*
 * A site-record log type as the screens list it: its name and the sign the back end knows it by.
 */
package com.mivilia.home.sceneManage;

public class TypeClass {

    private String name;
    private int sign;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }
}

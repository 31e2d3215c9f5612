/*
 * A Serializable holder with one private field and no accessors.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class UserMenu implements Serializable {
    /**
     * With no getter or setter, this field is reachable only through serialization or reflection.
     */
    private String mock;
}

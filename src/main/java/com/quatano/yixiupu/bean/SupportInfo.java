/*
 * Holds an id, name and avatarUrl, plus a checked flag, the only field that can change.
 */
package com.quatano.yixiupu.bean;

import java.io.Serializable;

public class SupportInfo implements Serializable {
    private String id;
    private String name;
    private String avatarUrl;
    /**
     * checked starts false until setChecked changes it.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Holds one node of the area tree; all three fields are set once in the constructor and only read
 * afterwards. The children list is stored as passed, not copied, so whoever built it decides its
 * contents.
 */
package com.github.fenbetec.bean;

import java.util.List;

/**
 * A province, city or district: its code, its name and the areas under it (empty for a district).
 */
public class AreaBean {

    private final String areaId;
    private final String areaName;
    private final List<AreaBean> children;

    public AreaBean(String areaId, String areaName, List<AreaBean> children) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.children = children;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public List<AreaBean> getChildren() {
        return children;
    }
}

/*
 * Holds a community's id, its name and its list of SpaceDto children; with no setters, nothing in
 * this class assigns these fields.
 */
package com.wi.share.xiang.yuan.entity;

import java.util.List;

/**
 * A community with its buildings.
 */
public class CommunityDto {
    private String id;
    private String name;
    private List<SpaceDto> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SpaceDto> getChildren() {
        return children;
    }
}

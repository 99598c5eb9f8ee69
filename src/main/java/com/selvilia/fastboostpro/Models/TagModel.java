/*
 * Holds one hashtag category as plain fields. Its ID can be set but has no getter, so only the
 * name and the tag string are read back.
 */
package com.selvilia.fastboostpro.Models;

/**
 * One hashtag category: its ID, its name and its tags as one space-separated string.
 */
public class TagModel {
    private int tagID;
    private String tagName;
    private String tags;

    public void setTagID(int tagID) {
        this.tagID = tagID;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
}

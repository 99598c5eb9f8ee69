/*
 * Holds one post as three strings set by the Main page's lookup: the thumbnail the grid shows, the
 * post link that becomes the order link, and its kind.
 */
package com.selvilia.fastboostpro.Models;

/**
 * One Instagram post: its thumbnail URL, its link, and "video" or "image".
 */
public class PostModel {
    private String thumbnail;
    private String link;
    private String image_video;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage_video() {
        return image_video;
    }

    public void setImage_video(String image_video) {
        this.image_video = image_video;
    }
}

/*
 * Holds one ad record that Gson fills from JSON, with each field bound to its JSON key by
 * @SerializedName, and exposes each field through a plain getter and setter pair.
 */
package com.dortaria.universal.providers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsModel {

    /**
     * A primitive int, so a missing or null id key leaves 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("adcat")
    @Expose
    private String adcat;

    @SerializedName("adlink")
    @Expose
    private String adlink;

    @SerializedName("adpic")
    @Expose
    private String adpic;

    /**
     * Kept as a String, so its value stays as the received text and is not parsed.
     */
    @SerializedName("adshow")
    @Expose
    private String adshow;

    /**
     * The snake_case key article_title maps onto this camelCase field.
     */
    @SerializedName("article_title")
    @Expose
    private String articleTitle;

    @SerializedName("adpic_link")
    @Expose
    private String adpicLink;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdcat() {
        return adcat;
    }

    public void setAdcat(String adcat) {
        this.adcat = adcat;
    }

    public String getAdlink() {
        return adlink;
    }

    public void setAdlink(String adlink) {
        this.adlink = adlink;
    }

    public String getAdpic() {
        return adpic;
    }

    public void setAdpic(String adpic) {
        this.adpic = adpic;
    }

    public String getAdshow() {
        return adshow;
    }

    public void setAdshow(String adshow) {
        this.adshow = adshow;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getAdpicLink() {
        return adpicLink;
    }

    /**
     * Setters do no checks and accept null.
     */
    public void setAdpicLink(String adpicLink) {
        this.adpicLink = adpicLink;
    }

}

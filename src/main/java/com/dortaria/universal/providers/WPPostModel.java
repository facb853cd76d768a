/*
 * Gson-mapped record of one content entry: its own id, a title and wp_post_id. Only fields marked
 * @Expose take part when Gson is built to require that annotation.
 */
package com.dortaria.universal.providers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WPPostModel {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * The WordPress post this entry points to, kept apart from the entry's own id.
     */
    @SerializedName("wp_post_id")
    @Expose
    private int wpPostId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWpPostId() {
        return wpPostId;
    }

    public void setWpPostId(int wpPostId) {
        this.wpPostId = wpPostId;
    }

}

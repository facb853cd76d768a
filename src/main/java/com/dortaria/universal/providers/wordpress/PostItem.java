/*
 * Carries one post's id, title and content from the REST parser to the post screen. Title and
 * content keep their HTML until the screen renders it.
 */
package com.dortaria.universal.providers.wordpress;

import java.io.Serializable;

/**
 * A WordPress post as the post screen shows it. Serializable, so it travels as an intent extra.
 */
public class PostItem implements Serializable {

    /**
     * Read from the JSON as a long, so ids beyond int range still fit.
     */
    private long id;
    private String title;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}

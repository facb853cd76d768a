/*
 * Turns REST post JSON into PostItem objects that the post screen can display.
 */
package com.dortaria.universal.providers.wordpress.api.providers;

import com.dortaria.universal.providers.wordpress.PostItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads posts from the WordPress REST API (wp-json/wp/v2).
 */
public class RestApiProvider {

    /**
     * Makes a PostItem from one post object of the REST API; title and content are its rendered
     * HTML.
     */
    public static PostItem itemFromJsonObject(JSONObject json) throws JSONException {
        PostItem item = new PostItem();
        // getLong, getJSONObject and getString throw JSONException for a missing or mistyped key.
        // A partial post therefore yields no item at all, rather than one with null fields.
        item.setId(json.getLong("id"));
        item.setTitle(json.getJSONObject("title").getString("rendered"));
        item.setContent(json.getJSONObject("content").getString("rendered"));
        return item;
    }
}

/*
 * Holds the provider names as constants so that every menu item is compared against one shared
 * spelling; the class has no behavior of its own. In OpeningTest, a menu item whose provider
 * matches none of these makes the home throw "Invalid type specified for tab" when it is tapped.
 */
package com.dortaria.universal.providers;

/**
 * The provider names that a home menu item may give; each value is its constant's name in lower
 * case.
 */
public class Provider {

    public static final String WORDPRESS = "wordpress";
    public static final String FACEBOOK = "facebook";
    public static final String RSS = "rss";
    public static final String YOUTUBE = "youtube";
    public static final String WORDPRESS_VIDEO = "wordpress_video";
    public static final String VIMEO = "vimeo";
    public static final String INSTAGRAM = "instagram";
    public static final String WEBVIEW = "webview";
    public static final String FLICKR = "flickr";
    public static final String TUMBLR = "tumblr";
    public static final String WORDPRESS_IMAGES = "wordpress_images";
    public static final String TV = "tv";
    public static final String SOUNDCLOUD = "soundcloud";
    public static final String WORDPRESS_AUDIO = "wordpress_audio";
    public static final String MAPS = "maps";
    public static final String TWITTER = "twitter";
    public static final String RADIO = "radio";
    public static final String PINTEREST = "pinterest";
    /**
     * In OpeningTest, a woocommerce item with an empty arguments list opens WooCommerceFragment,
     * while a first argument of "orders" opens OrdersFragment instead.
     */
    public static final String WOOCOMMERCE = "woocommerce";
    public static final String WORDPRESS_PAGE = "wordpress_page";
    public static final String CUSTOM = "custom";
    public static final String OVERVIEW = "overview";
}

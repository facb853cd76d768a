/*
 * Plain holder for one home menu entry, read both when the grid is drawn and when a tap picks the
 * screen to open. The setters keep the references they are given.
 */
package com.dortaria.universal.providers.wordpress;

import java.util.ArrayList;

/**
 * One entry of the home menu: its title, image URL, provider name and the arguments handed to
 * the provider's fragment.
 */
public class HomeMenuItemModel {

    private String title;
    private String image;
    /**
     * One of the Provider names; OpeningTest shows that any other value makes the tap throw.
     */
    private String provider;
    /**
     * Its first entry reaches the opened screen as FRAGMENT_DATA. The list may be empty, as the
     * shop item in OpeningTest is.
     */
    private ArrayList<String> argumentsList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public ArrayList<String> getArgumentsList() {
        return argumentsList;
    }

    public void setArgumentsList(ArrayList<String> argumentsList) {
        this.argumentsList = argumentsList;
    }

}

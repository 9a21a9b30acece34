/*
 * Carries one menu entry as mutable strings that NavigationControlParser copies from an entry of
 * the menu array, one field per JSON key. NavigationControl keeps the entries in document order
 * and finds one by comparing a name, ignoring case, against name and then appRefName.
 */
package com.mirabex.tunekast3.models;

/**
 * One item of the station's navigation control: a screen of the app with the document it shows.
 */
public class MenuItem {

    private String name;
    /**
     * This is the second key for findByNameOrAppRefName: a match here counts the same as a match
     * on name, and the first matching entry in list order wins.
     */
    private String appRefName;
    private String nextScreenUrl;
    private String nextScreenTitle;
    private String enableUrl;
    private String enableMd5;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppRefName() {
        return appRefName;
    }

    public void setAppRefName(String appRefName) {
        this.appRefName = appRefName;
    }

    public String getNextScreenUrl() {
        return nextScreenUrl;
    }

    public void setNextScreenUrl(String nextScreenUrl) {
        this.nextScreenUrl = nextScreenUrl;
    }

    public String getNextScreenTitle() {
        return nextScreenTitle;
    }

    public void setNextScreenTitle(String nextScreenTitle) {
        this.nextScreenTitle = nextScreenTitle;
    }

    public String getEnableUrl() {
        return enableUrl;
    }

    public void setEnableUrl(String enableUrl) {
        this.enableUrl = enableUrl;
    }

    public String getEnableMd5() {
        return enableMd5;
    }

    public void setEnableMd5(String enableMd5) {
        this.enableMd5 = enableMd5;
    }
}

/*
 * Lists the app's screens, each with a fixed integer ID from 1 to 11 that getID returns.
 */
package com.draviza.utils;

public enum ScreenIDs {
    SplashScreen(1),
    HomeActivity(2),
    EditLiveScreenShotsActivity(3),
    SortImagesScreen(4),
    ShareImageActivity(5),
    WebsiteScreenShotScreen(6),
    AppGallery(7),
    ViewSingleImageActivity(8),
    SCREEN_SHORT_SERVICE(9),
    ExitDialog(10),
    INTRO(11);


    private final int id;

    ScreenIDs(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }

}

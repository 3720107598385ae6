/*
 * Reports two adjusted image paths from cropping, or an error message.
 */
package com.draviza.callbacks;

public interface CropImagesCallback {
    void AdjustedPictures(String first, String second);
    void exceptionCase(String msg);
}

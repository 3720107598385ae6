/*
 * Declares callbacks that take an image path, with or without a crop view.
 */
package com.draviza.callbacks;

import com.theartofdev.edmodo.cropper.CropImageView;

public interface AdjustImageCallback {
    void adjustImages(String imagePath, CropImageView imageView);
    void resetImage(String imagePath);
}

/*
 * Reports a tapped image path, or a delete request with its position.
 */
package com.draviza.callbacks;

public interface OnDirectoryImageClicked {
    void onImageClicked(String imagePath);
    void onImageDeleteClicked(String imagePath, int position);
}

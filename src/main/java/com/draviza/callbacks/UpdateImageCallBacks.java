/*
 * Asks to delete, or to crop with its path, the item at a position.
 */
package com.draviza.callbacks;

public interface UpdateImageCallBacks {
    void delete(int position);
    void Crop(int position,String imagePath);
}

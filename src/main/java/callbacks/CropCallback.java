package callbacks;

/** Host of the preview adapter: the screen whose images are cropped (CustomizeActivity). */
public interface CropCallback {
}

package callbacks;

/** The confirm list's host: the screen whose adapter the list's delete buttons change. */
public interface ImageSaveCallback {
}

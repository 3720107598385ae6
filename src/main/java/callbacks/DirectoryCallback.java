package callbacks;

/**
 * The host of the saved-images list: DirectoryAdapter keeps it and its listeners cast it back to
 * the activity.
 */
public interface DirectoryCallback {
}

package app.photo;

/**
 * A picture or other media that an upload batch can take.
 */
public interface MediaSource {
}

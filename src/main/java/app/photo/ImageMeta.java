/*
 * Pairs an image's EXIF rotation with the user-chosen rotation, both filled by
 * PhotoSource.parseJson.
 */
package app.photo;

public class ImageMeta {
    public int rotation;
    public int degree;

    public ImageMeta(int rotation, int degree) {
        this.rotation = rotation;
        this.degree = degree;
    }
}

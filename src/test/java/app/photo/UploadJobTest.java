/*
 * Builds a job with only a tag path and checks that the address its first tag item reports lands
 * in tagMap under that path.
 */
package app.photo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** An upload job's tag: the address that its upload reports is kept under the tag's name. */
public class UploadJobTest {
    @Test
    public void tagUploadKeepsItsAddressUnderTheTag() {
        UploadJob job = new UploadJob(null, null, "/photos/tag.jpg", null);
        job.tagItems.get(0).onUrl("http://cdn.images.example/down/f:1/ct:1/1.jpg");
        assertEquals("http://cdn.images.example/down/f:1/ct:1/1.jpg", job.tagMap.get("/photos/tag.jpg"));
    }
}

/*
 * Holds the url and fileid attributes of the update XML's file element.
 */
package app.update.check;

public final class UpdateInfo {

    public String url;
    public String fileId;

}

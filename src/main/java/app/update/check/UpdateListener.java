/*
 * Tells a caller whether parseUpdateXml found an update element.
 */
package app.update.check;

public interface UpdateListener {

    void onUpdateAvailable();

    void onNoUpdate();

}

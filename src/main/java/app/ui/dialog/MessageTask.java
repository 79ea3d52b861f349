/*
 * Runnable that LoadingDialog posts to its message view, applying a background-thread message on
 * the UI thread.
 */
package app.ui.dialog;

public class MessageTask implements Runnable {
    public final LoadingDialog dialog;
    public final String message;

    public MessageTask(LoadingDialog dialog, String message) {
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void run() {
        dialog.setMessage(message);
    }
}

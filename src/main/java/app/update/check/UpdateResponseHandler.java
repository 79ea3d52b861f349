/*
 * Receives the OkHttp response to the update check and passes its body as a character stream to
 * parseUpdateXml, with no listener. A failed call does nothing.
 */
package app.update.check;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.Reader;

public class UpdateResponseHandler implements Callback {

    public final UpdateChecker owner;

    public UpdateResponseHandler(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        Reader in = body.charStream();
        owner.parseUpdateXml(in, null);
        // The body is closed only after parsing returns, because the reader streams from it.
        body.close();
    }

}

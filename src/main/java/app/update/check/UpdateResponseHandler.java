package app.update.check;

import d.J;
import d.L;
import d.f_2;
import d.g;

import java.io.IOException;
import java.io.Reader;

public class UpdateResponseHandler implements g {

    public final UpdateChecker owner;

    public UpdateResponseHandler(UpdateChecker owner) {
        this.owner = owner;
    }

    @Override
    public void a(f_2 call, IOException e) {
    }

    @Override
    public void a(f_2 call, J response) {
        L body = response.g;
        Reader in = body.a;
        if (in == null) {
            in = new L.a_2(body.l(), body.i());
            body.a = in;
        }
        owner.parseUpdateXml(in, null);
    }

}

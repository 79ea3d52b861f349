/*
 * Base for handlers that decode a reply into the type that the call's ResponseListener declares.
 */
package app.net.request.response;

import app.net.request.ApiCall;
import okhttp3.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.regex.Pattern;

public abstract class TypedCallback implements Callback {
    public final static Pattern JSON_START_PATTERN = Pattern.compile("\\{\\s*\\\"");
    public final ApiCall apiCall;

    public TypedCallback(ApiCall apiCall) {
        this.apiCall = apiCall;
    }

    public Type getResponseType() {
        ResponseListener listener = apiCall.getResponseListener();
        Type superClass = listener.getClass().getGenericSuperclass();
        // For new ResponseListener<UserResponse>() {} this yields UserResponse; a collected
        // listener or a raw subclass throws instead.
        return ((ParameterizedType) superClass).getActualTypeArguments()[0];
    }
}

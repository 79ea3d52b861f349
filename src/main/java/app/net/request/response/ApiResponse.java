/*
 * Base for typed replies. errcode defaults to Integer.MIN_VALUE so that a missing field differs
 * from 0, and the message is read from msg or errmsg.
 */
package app.net.request.response;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("errcode")
    public int errorCode = Integer.MIN_VALUE;
    @SerializedName(value = "msg", alternate = "errmsg")
    public String errorMessage = "";

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}

// Stand-in for the in-app billing helper's result (util/IabResult, not in the project): a billing
// response code, 0 for success, and its message.
package com.drarinex.casino.util;

public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}

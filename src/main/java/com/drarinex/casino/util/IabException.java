/*
 * Exception type for the billing-helper code that wraps an IabResult, so callers can read the
 * response code and message through getResult(). Each constructor funnels into the
 * IabResult-plus-cause one.
 */
package com.drarinex.casino.util;

public class IabException extends Exception {
    IabResult mResult;

    public IabException(IabResult r) {
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    public IabException(IabResult r, Exception cause) {
        // The result's message becomes the exception message, so r must not be null.
        super(r.getMessage(), cause);
        mResult = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IabResult (and perhaps error message) corresponding to this exception. */
    public IabResult getResult() { return mResult; }
}

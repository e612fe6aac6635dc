/*
 * Pairs a billing response code with a message. toString gives, for example, "IabResult: Success
 * (response 0)".
 */
package com.obvovik.game1234.iab;

public class IabResult {
    int response;
    String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}

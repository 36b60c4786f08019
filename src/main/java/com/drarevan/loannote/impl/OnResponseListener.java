/*
 * Callback contract with three hooks: success with the raw response string, completion, and error
 * without any detail.
 */
package com.drarevan.loannote.impl;

public interface OnResponseListener {
    void onSuccess(String response);

    void onComplete();

    void onError();
}

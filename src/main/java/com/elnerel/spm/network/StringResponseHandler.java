/*
 * Response handler that returns the raw body as a String decoded with the platform default
 * charset, or null when there is no entity. Unlike the JSON and text handlers, it does not check
 * the status code.
 */
package com.elnerel.spm.network;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;
import org.apache.http.util.EntityUtils;

final class StringResponseHandler implements ResponseHandler {
    final BaseHttpClient owner;

    StringResponseHandler(BaseHttpClient owner) {
        this.owner = owner;
    }

    @Override
    public final Object handleResponse(HttpResponse response) throws IOException {
        Object result = null;
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            result = new String(EntityUtils.toByteArray(entity));
        }
        return result;
    }
}

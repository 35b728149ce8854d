/*
 * Callback contract for an asynchronous API call: onFailure and onSuccess report the outcome with
 * status code and headers, and two methods report transfer progress.
 */
package com.cydenex.ocen.bdi.comunAddon7.webservicesRest;

import java.util.List;
import java.util.Map;

public interface ApiCallback<T> {

    void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders);

    void onSuccess(T result, int statusCode, Map<String, List<String>> responseHeaders);

    void onUploadProgress(long bytesWritten, long contentLength, boolean done);

    void onDownloadProgress(long bytesRead, long contentLength, boolean done);
}

/*
 * Runs on each outgoing Jersey response and makes its Content-Type carry the JVM's default
 * charset. A missing header becomes JSON with that charset; an existing media type has its charset
 * parameter replaced or added.
 */
package com.cydenex.ocen.bdi.comunAddon7.helper;

import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerResponse;
import com.sun.jersey.spi.container.ContainerResponseFilter;

import java.nio.charset.Charset;

public class CenBdiRestInterfaceResponseFilter implements ContainerResponseFilter {

    private static final String CONTENT_TYPE = "Content-Type";
    private static final String CHARSET = "charset";

	public ContainerResponse filter(ContainerRequest request, ContainerResponse response) {

        if (response.getHttpHeaders().get(CONTENT_TYPE) == null) {
            // For example, a default charset of UTF-8 gives application/json;charset=UTF-8.
            response.getHttpHeaders().putSingle(CONTENT_TYPE, "application/json;" + CHARSET + "=" + Charset.defaultCharset());
        } else {
            // set or append the charset parameter
            String ct = response.getMediaType().toString();
            if (ct.contains(CHARSET)) {
                // Everything from the first "charset" onward is cut, so text/html;
                // charset=ISO-8859-1 becomes text/html; charset=UTF-8, and any later parameters
                // are dropped.
                ct = ct.substring(0, ct.indexOf(CHARSET)) + CHARSET + "=" + Charset.defaultCharset();
            } else {
                ct += ";" + CHARSET + "=" + Charset.defaultCharset();
            }

            response.getHttpHeaders().putSingle(CONTENT_TYPE, ct);

        }
        return response;
	}

}

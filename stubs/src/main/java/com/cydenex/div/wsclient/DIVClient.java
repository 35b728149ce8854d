// Stand-in for another product of the same maker (com.cydenex.div), not part of this one (no registry serves it).
package com.cydenex.div.wsclient;

import com.cydenex.div.wsclient.stub.request.DIVRequest;
import com.cydenex.div.wsclient.stub.request.DivRequestEndHecho;
import com.cydenex.div.wsclient.stub.response.DIVResponse;
import com.cydenex.div.wsclient.stub.response.DIVResponseEndHecho;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

// the DIV web service cannot be had here, so each call answers that it is not available.
public class DIVClient {
	private final String endPoint;

	/** @throws MalformedURLException if the end point is not a URL. */
	public DIVClient(String endPoint) throws MalformedURLException, ServiceException {
		this.endPoint = new URL(endPoint).toString();
	}
	public DIVResponse process(DIVRequest request) throws RemoteException {
		throw new RemoteException("DIV service not available: " + endPoint);
	}
	public DIVResponseEndHecho getEndHecho(DivRequestEndHecho request) throws RemoteException {
		throw new RemoteException("DIV service not available: " + endPoint);
	}
}

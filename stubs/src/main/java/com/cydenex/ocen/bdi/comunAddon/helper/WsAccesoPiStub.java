// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.bdi.comunAddon.helper;

public class WsAccesoPiStub extends org.apache.axis2.client.Stub {
	// no server of this kind can be had here, so every operation answers "not available".
	public WsAccesoPiStub(java.lang.String targetEndpoint) throws org.apache.axis2.AxisFault {
		// Only the To address is set, on a ServiceClient made with no arguments, not one built
		// from a description of the service's operations as in a generated Axis2 client.
		_serviceClient = new org.apache.axis2.client.ServiceClient();
		_serviceClient.getOptions().setTo(new org.apache.axis2.addressing.EndpointReference(targetEndpoint));
	}
	public LecturaDatosResponse LecturaDatos(LecturaDatos request) throws java.rmi.RemoteException {
		// The request is ignored and nothing is sent. The AxisFault is a RemoteException, so
		// callers see a remote failure.
		throw new org.apache.axis2.AxisFault("Service not available: LecturaDatos");
	}
	public EscrituraDatosResponse EscrituraDatos(EscrituraDatos request) throws java.rmi.RemoteException {
		// The write request is never sent, so no data reaches the endpoint, and callers only get
		// this fault.
		throw new org.apache.axis2.AxisFault("Service not available: EscrituraDatos");
	}

	public static class EscrituraDatos {
		private String escrituraDatosRequest;
		public String getEscrituraDatosRequest() {
			return escrituraDatosRequest;
		}
		public void setEscrituraDatosRequest(String value) {
			this.escrituraDatosRequest = value;
		}
	}

	public static class EscrituraDatosResponse {
	
	

		private String escrituraDatosResult;
		public String getEscrituraDatosResult() {
			return escrituraDatosResult;
		}
		public void setEscrituraDatosResult(String value) {
			this.escrituraDatosResult = value;
		}
	}

	public static class LecturaDatos {
		private String lecturaDatosRequest;
		public String getLecturaDatosRequest() {
			return lecturaDatosRequest;
		}
		public void setLecturaDatosRequest(String value) {
			this.lecturaDatosRequest = value;
		}
	}

	public static class LecturaDatosResponse {
		private String lecturaDatosResult;
		public String getLecturaDatosResult() {
			return lecturaDatosResult;
		}
		public void setLecturaDatosResult(String value) {
			this.lecturaDatosResult = value;
		}
	}
}

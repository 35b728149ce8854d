// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.bdi.bdmef.servlets;

public class GreportingStub extends org.apache.axis2.client.Stub {
	// no server of this kind can be had here, so every operation answers "not available".
	public GreportingStub(java.lang.String targetEndpoint) throws org.apache.axis2.AxisFault {
		// Only the target address is set here, on a ServiceClient built with no arguments. A
		// generated Axis2 client instead builds its ServiceClient from a service description that
		// lists the operations it can call.
		_serviceClient = new org.apache.axis2.client.ServiceClient();
		_serviceClient.getOptions().setTo(new org.apache.axis2.addressing.EndpointReference(targetEndpoint));
	}
	public GetDataResponse getData(GetData request) throws java.rmi.RemoteException {
		// The request is ignored and nothing is sent to the endpoint. The AxisFault thrown is a
		// RemoteException, so callers see a remote failure where the real client would send the
		// request and return the parsed reply.
		throw new org.apache.axis2.AxisFault("Service not available: getData");
	}

	public static class GetData {
		private String fechaFin;
		public String getFechaFin() {
			return fechaFin;
		}
		public void setFechaFin(String value) {
			this.fechaFin = value;
		}
		private String fechaFinUtc;
		public String getFechaFinUtc() {
			return fechaFinUtc;
		}
		public void setFechaFinUtc(String value) {
			this.fechaFinUtc = value;
		}
		private String fechaInicio;
		public String getFechaInicio() {
			return fechaInicio;
		}
		public void setFechaInicio(String value) {
			this.fechaInicio = value;
		}
		private String fechaInicioUtc;
		public String getFechaInicioUtc() {
			return fechaInicioUtc;
		}
		public void setFechaInicioUtc(String value) {
			this.fechaInicioUtc = value;
		}
		private String idAgrupadorMedidas;
		public String getIdAgrupadorMedidas() {
			return idAgrupadorMedidas;
		}
		public void setIdAgrupadorMedidas(String value) {
			this.idAgrupadorMedidas = value;
		}
		private String pass;
		public String getPass() {
			return pass;
		}
		public void setPass(String value) {
			this.pass = value;
		}
		private String user;
		public String getUser() {
			return user;
		}
		public void setUser(String value) {
			this.user = value;
		}
		private String zonaHoraria;
		public String getZonaHoraria() {
			return zonaHoraria;
		}
		public void setZonaHoraria(String value) {
			this.zonaHoraria = value;
		}
	}

	public static class GetDataResponse {
	
	

		private String _return;
		public String get_return() {
			return _return;
		}
		public void set_return(String value) {
			this._return = value;
		}
	}
}

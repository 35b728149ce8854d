// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.bdi.ws.enagas;

import java.util.Calendar;

public class WsESBCambiosRecinto extends org.apache.axis2.client.Stub {
	// no server of this kind can be had here, so every operation answers "not available".
	public WsESBCambiosRecinto(java.lang.String targetEndpoint) throws org.apache.axis2.AxisFault {
		// Only the endpoint address is configured, on a ServiceClient built with no arguments. A
		// generated Axis2 client builds its ServiceClient from a service description that
		// registers consultaCambiosRecintoOp.
		_serviceClient = new org.apache.axis2.client.ServiceClient();
		_serviceClient.getOptions().setTo(new org.apache.axis2.addressing.EndpointReference(targetEndpoint));
	}
	public RespuestaCambiosE consultaCambiosRecintoOp(ConsultaCambiosE request) throws java.rmi.RemoteException {
		// The request is ignored and nothing is sent to the endpoint. The AxisFault is a
		// RemoteException, so callers always land in their remote-failure handling and never see a
		// filled RespuestaCambiosE.
		throw new org.apache.axis2.AxisFault("Service not available: consultaCambiosRecintoOp");
	}

	public static class AtributoVigencia {
		private java.util.Calendar fecFinVigencia;
		public java.util.Calendar getFecFinVigencia() {
			return fecFinVigencia;
		}
		public void setFecFinVigencia(java.util.Calendar value) {
			this.fecFinVigencia = value;
		}
		private java.util.Calendar fecIniVigencia;
		public java.util.Calendar getFecIniVigencia() {
			return fecIniVigencia;
		}
		public void setFecIniVigencia(java.util.Calendar value) {
			this.fecIniVigencia = value;
		}
		private String valor;
		public String getValor() {
			return valor;
		}
		public void setValor(String value) {
			this.valor = value;
		}
	}

	public static class CabeceraPeticion {
		private Calendar fechaHoraPeticion;
		public Calendar getFechaHoraPeticion() {
			return fechaHoraPeticion;
		}
		public void setFechaHoraPeticion(Calendar value) {
			this.fechaHoraPeticion = value;
		}
		private String idMensaje;
		public String getIdMensaje() {
			return idMensaje;
		}
		public void setIdMensaje(String value) {
			this.idMensaje = value;
		}
		private String sistemaOrigen;
		public String getSistemaOrigen() {
			return sistemaOrigen;
		}
		public void setSistemaOrigen(String value) {
			this.sistemaOrigen = value;
		}
	}

	public static class CabeceraRespuesta {
		private boolean ejecucionOK;
		public boolean getEjecucionOK() {
			return ejecucionOK;
		}
		public void setEjecucionOK(boolean value) {
			this.ejecucionOK = value;
		}
		private Calendar fechaHoraResp;
		public Calendar getFechaHoraResp() {
			return fechaHoraResp;
		}
		public void setFechaHoraResp(Calendar value) {
			this.fechaHoraResp = value;
		}
		private String idMensaje;
		public String getIdMensaje() {
			return idMensaje;
		}
		public void setIdMensaje(String value) {
			this.idMensaje = value;
		}
	}

	public static class ConsultaCambios {
		private CabeceraPeticion cabecera;
		public CabeceraPeticion getCabecera() {
			return cabecera;
		}
		public void setCabecera(CabeceraPeticion value) {
			this.cabecera = value;
		}
		private Calendar fechaModificacion;
		public Calendar getFechaModificacion() {
			return fechaModificacion;
		}
		public void setFechaModificacion(Calendar value) {
			this.fechaModificacion = value;
		}
		private TipoInt10[] identificador;
		public TipoInt10[] getIdentificador() {
			return identificador;
		}
		public void setIdentificador(TipoInt10[] value) {
			this.identificador = value;
		}
	}

	public static class ConsultaCambiosE {
		private ConsultaCambios consultaCambios;
		public ConsultaCambios getConsultaCambios() {
			return consultaCambios;
		}
		public void setConsultaCambios(ConsultaCambios value) {
			this.consultaCambios = value;
		}
	}

	public static class ErrorRespuesta {
		private String codError;
		public String getCodError() {
			return codError;
		}
		public void setCodError(String value) {
			this.codError = value;
		}
		private String descError;
		public String getDescError() {
			return descError;
		}
		public void setDescError(String value) {
			this.descError = value;
		}
	}

	public static class RespuestaCambios {
		private CabeceraRespuesta cabecera;
		public CabeceraRespuesta getCabecera() {
			return cabecera;
		}
		public void setCabecera(CabeceraRespuesta value) {
			this.cabecera = value;
		}
		private ErrorRespuesta error;
		public ErrorRespuesta getError() {
			return error;
		}
		public void setError(ErrorRespuesta value) {
			this.error = value;
		}
		private RespuestaRecinto[] listadoRecinto;
		public RespuestaRecinto[] getListadoRecinto() {
			return listadoRecinto;
		}
		public void setListadoRecinto(RespuestaRecinto[] value) {
			this.listadoRecinto = value;
		}
	}

	public static class RespuestaCambiosE {
		private RespuestaCambios respuestaCambios;
		public RespuestaCambios getRespuestaCambios() {
			return respuestaCambios;
		}
		public void setRespuestaCambios(RespuestaCambios value) {
			this.respuestaCambios = value;
		}
	}

	public static class TipoInt10 {
		private int tipoInt10;
		public int getTipoInt10() {
			return tipoInt10;
		}
		public void setTipoInt10(int value) {
			this.tipoInt10 = value;
		}
	}

	public static class RespuestaRecinto {
		private AtributoVigencia[] centroTransporte;
		public AtributoVigencia[] getCentroTransporte() {
			return centroTransporte;
		}
		public void setCentroTransporte(AtributoVigencia[] value) {
			this.centroTransporte = value;
		}
		private AtributoVigencia[] codRecinto;
		public AtributoVigencia[] getCodRecinto() {
			return codRecinto;
		}
		public void setCodRecinto(AtributoVigencia[] value) {
			this.codRecinto = value;
		}
		private AtributoVigencia[] codSGM;
		public AtributoVigencia[] getCodSGM() {
			return codSGM;
		}
		public void setCodSGM(AtributoVigencia[] value) {
			this.codSGM = value;
		}
		private String descripcion;
		public String getDescripcion() {
			return descripcion;
		}
		public void setDescripcion(String value) {
			this.descripcion = value;
		}
		private Calendar fechaFinVigencia;
		public Calendar getFechaFinVigencia() {
			return fechaFinVigencia;
		}
		public void setFechaFinVigencia(Calendar value) {
			this.fechaFinVigencia = value;
		}
		private Calendar fechaInicioVigencia;
		public Calendar getFechaInicioVigencia() {
			return fechaInicioVigencia;
		}
		public void setFechaInicioVigencia(Calendar value) {
			this.fechaInicioVigencia = value;
		}
		private TipoInt10 identificador;
		public TipoInt10 getIdentificador() {
			return identificador;
		}
		public void setIdentificador(TipoInt10 value) {
			this.identificador = value;
		}
		private AtributoVigencia[] operador;
		public AtributoVigencia[] getOperador() {
			return operador;
		}
		public void setOperador(AtributoVigencia[] value) {
			this.operador = value;
		}
		private AtributoVigencia[] propietario;
		public AtributoVigencia[] getPropietario() {
			return propietario;
		}
		public void setPropietario(AtributoVigencia[] value) {
			this.propietario = value;
		}
		private String telefono;
		public String getTelefono() {
			return telefono;
		}
		public void setTelefono(String value) {
			this.telefono = value;
		}
		private AtributoVigencia[] tipoRecinto;
		public AtributoVigencia[] getTipoRecinto() {
			return tipoRecinto;
		}
		public void setTipoRecinto(AtributoVigencia[] value) {
			this.tipoRecinto = value;
		}
	}
}

// Stand-in for a generated web-service client class of an outside server (no registry serves it).
package com.cydenex.ocen.bdi.ws.enagas;

public class ZWS_PM_ESTRUCT_FISStub extends org.apache.axis2.client.Stub {
	// no server of this kind can be had here, so every operation answers "not available".
	public ZWS_PM_ESTRUCT_FISStub(java.lang.String targetEndpoint) throws org.apache.axis2.AxisFault {
		// Only the endpoint address is set, on a ServiceClient created with no arguments. A
		// generated Axis2 client builds its ServiceClient from a service description that
		// registers the zPM_ESTRUCTURA_FIS operation.
		_serviceClient = new org.apache.axis2.client.ServiceClient();
		_serviceClient.getOptions().setTo(new org.apache.axis2.addressing.EndpointReference(targetEndpoint));
	}
	public ZPM_ESTRUCTURA_FISResponse zPM_ESTRUCTURA_FIS(ZPM_ESTRUCTURA_FIS request) throws java.rmi.RemoteException {
		// Neither the header nor the data part of the request is read, and no call is made.
		// Callers always get this AxisFault, a RemoteException, where the real client would return
		// the response it parsed from the reply.
		throw new org.apache.axis2.AxisFault("Service not available: zPM_ESTRUCTURA_FIS");
	}

	public static class Char1 {
		private java.lang.String char1;
		public java.lang.String getChar1() {
			return char1;
		}
		public void setChar1(java.lang.String value) {
			this.char1 = value;
		}
	}

	public static class Char12 {
	
	

		private java.lang.String char12;
		public java.lang.String getChar12() {
			return char12;
		}
		public void setChar12(java.lang.String value) {
			this.char12 = value;
		}
	}

	public static class Char16 {
		private java.lang.String char16;
		public java.lang.String getChar16() {
			return char16;
		}
		public void setChar16(java.lang.String value) {
			this.char16 = value;
		}
	}

	public static class Char3 {
	
	

		private java.lang.String char3;
		public java.lang.String getChar3() {
			return char3;
		}
		public void setChar3(java.lang.String value) {
			this.char3 = value;
		}
	}

	public static class Char4 {
		private java.lang.String char4;
		public java.lang.String getChar4() {
			return char4;
		}
		public void setChar4(java.lang.String value) {
			this.char4 = value;
		}
	}

	public static class Char8 {
	
	

		private java.lang.String char8;
		public java.lang.String getChar8() {
			return char8;
		}
		public void setChar8(java.lang.String value) {
			this.char8 = value;
		}
	}

	public static class Char90 {
		private java.lang.String char90;
		public java.lang.String getChar90() {
			return char90;
		}
		public void setChar90(java.lang.String value) {
			this.char90 = value;
		}
	}

	public static class String {
	
	

		private java.lang.String string;
		public java.lang.String getString() {
			return string;
		}
		public void setString(java.lang.String value) {
			this.string = value;
		}
	}

	public static class ZPM_ACTUALIZACIONES_STR {
		private Char30 field;
		public Char30 getFIELD() {
			return field;
		}
		public void setFIELD(Char30 value) {
			this.field = value;
		}
		private Char254 newvalue;
		public Char254 getNEWVALUE() {
			return newvalue;
		}
		public void setNEWVALUE(Char254 value) {
			this.newvalue = value;
		}
	}

	public static class ZPM_CAB_PETICION_ENT {
	
	

		private Char3 destinatario;
		public Char3 getDESTINATARIO() {
			return destinatario;
		}
		public void setDESTINATARIO(Char3 value) {
			this.destinatario = value;
		}
		private ZWS_PM_ESTRUCT_FISStub.String entrypoint;
		public ZWS_PM_ESTRUCT_FISStub.String getENTRYPOINT() {
			return entrypoint;
		}
		public void setENTRYPOINT(ZWS_PM_ESTRUCT_FISStub.String value) {
			this.entrypoint = value;
		}
		private Char16 fecha_hora_peticion;
		public Char16 getFECHA_HORA_PETICION() {
			return fecha_hora_peticion;
		}
		public void setFECHA_HORA_PETICION(Char16 value) {
			this.fecha_hora_peticion = value;
		}
		private ZWS_PM_ESTRUCT_FISStub.String id_mensaje;
		public ZWS_PM_ESTRUCT_FISStub.String getID_MENSAJE() {
			return id_mensaje;
		}
		public void setID_MENSAJE(ZWS_PM_ESTRUCT_FISStub.String value) {
			this.id_mensaje = value;
		}
	}

	public static class ZPM_CAB_RESPUESTA_SAL {
		private Char1 ejecucion_ok;
		public Char1 getEJECUCION_OK() {
			return ejecucion_ok;
		}
		public void setEJECUCION_OK(Char1 value) {
			this.ejecucion_ok = value;
		}
		private Char16 fecha_respuesta;
		public Char16 getFECHA_RESPUESTA() {
			return fecha_respuesta;
		}
		public void setFECHA_RESPUESTA(Char16 value) {
			this.fecha_respuesta = value;
		}
		private ZWS_PM_ESTRUCT_FISStub.String id_error;
		public ZWS_PM_ESTRUCT_FISStub.String getID_ERROR() {
			return id_error;
		}
		public void setID_ERROR(ZWS_PM_ESTRUCT_FISStub.String value) {
			this.id_error = value;
		}
		private ZWS_PM_ESTRUCT_FISStub.String id_mensaje;
		public ZWS_PM_ESTRUCT_FISStub.String getID_MENSAJE() {
			return id_mensaje;
		}
		public void setID_MENSAJE(ZWS_PM_ESTRUCT_FISStub.String value) {
			this.id_mensaje = value;
		}
		private ZWS_PM_ESTRUCT_FISStub.String id_msg;
		public ZWS_PM_ESTRUCT_FISStub.String getID_MSG() {
			return id_msg;
		}
		public void setID_MSG(ZWS_PM_ESTRUCT_FISStub.String value) {
			this.id_msg = value;
		}
	}

	public static class ZPM_DATOS_SOLIC_ENT {
	
	

		private Char4 clase_objeto;
		public Char4 getCLASE_OBJETO() {
			return clase_objeto;
		}
		public void setCLASE_OBJETO(Char4 value) {
			this.clase_objeto = value;
		}
		private Char8 desde_fecha;
		public Char8 getDESDE_FECHA() {
			return desde_fecha;
		}
		public void setDESDE_FECHA(Char8 value) {
			this.desde_fecha = value;
		}
		private Char8 desde_hora;
		public Char8 getDESDE_HORA() {
			return desde_hora;
		}
		public void setDESDE_HORA(Char8 value) {
			this.desde_hora = value;
		}
		private Char1 flag_clasificacion;
		public Char1 getFLAG_CLASIFICACION() {
			return flag_clasificacion;
		}
		public void setFLAG_CLASIFICACION(Char1 value) {
			this.flag_clasificacion = value;
		}
		private Char8 hasta_fecha;
		public Char8 getHASTA_FECHA() {
			return hasta_fecha;
		}
		public void setHASTA_FECHA(Char8 value) {
			this.hasta_fecha = value;
		}
		private Char8 hasta_hora;
		public Char8 getHASTA_HORA() {
			return hasta_hora;
		}
		public void setHASTA_HORA(Char8 value) {
			this.hasta_hora = value;
		}
		private Char90 objeto;
		public Char90 getOBJETO() {
			return objeto;
		}
		public void setOBJETO(Char90 value) {
			this.objeto = value;
		}
		private Char4 planta;
		public Char4 getPLANTA() {
			return planta;
		}
		public void setPLANTA(Char4 value) {
			this.planta = value;
		}
		private Char12 usuario_objeto;
		public Char12 getUSUARIO_OBJETO() {
			return usuario_objeto;
		}
		public void setUSUARIO_OBJETO(Char12 value) {
			this.usuario_objeto = value;
		}
	}

	public static class ZPM_DAT_RESPUESTA_SAL {
		private Char1 accion;
		public Char1 getACCION() {
			return accion;
		}
		public void setACCION(Char1 value) {
			this.accion = value;
		}
		private ZPM_TAB_ACTUALIZACIONES_STR actualizaciones;
		public ZPM_TAB_ACTUALIZACIONES_STR getACTUALIZACIONES() {
			return actualizaciones;
		}
		public void setACTUALIZACIONES(ZPM_TAB_ACTUALIZACIONES_STR value) {
			this.actualizaciones = value;
		}
		private Char90 objeto;
		public Char90 getOBJETO() {
			return objeto;
		}
		public void setOBJETO(Char90 value) {
			this.objeto = value;
		}
		private Char18 superior_eq;
		public Char18 getSUPERIOR_EQ() {
			return superior_eq;
		}
		public void setSUPERIOR_EQ(Char18 value) {
			this.superior_eq = value;
		}
		private Char30 superior_fl;
		public Char30 getSUPERIOR_FL() {
			return superior_fl;
		}
		public void setSUPERIOR_FL(Char30 value) {
			this.superior_fl = value;
		}
		private Char4 tipo_objeto;
		public Char4 getTIPO_OBJETO() {
			return tipo_objeto;
		}
		public void setTIPO_OBJETO(Char4 value) {
			this.tipo_objeto = value;
		}
	}

	public static class ZPM_ESTRUCTURA_FIS {
	
	

		private ZPM_CAB_PETICION_ENT i_cabeceraenvio;
		public ZPM_CAB_PETICION_ENT getI_CABECERAENVIO() {
			return i_cabeceraenvio;
		}
		public void setI_CABECERAENVIO(ZPM_CAB_PETICION_ENT value) {
			this.i_cabeceraenvio = value;
		}
		private ZPM_DATOS_SOLIC_ENT i_datosrecibidos;
		public ZPM_DATOS_SOLIC_ENT getI_DATOSRECIBIDOS() {
			return i_datosrecibidos;
		}
		public void setI_DATOSRECIBIDOS(ZPM_DATOS_SOLIC_ENT value) {
			this.i_datosrecibidos = value;
		}
	}

	public static class ZPM_ESTRUCTURA_FISResponse {
		private ZPM_CAB_RESPUESTA_SAL e_cabecerarespuesta;
		public ZPM_CAB_RESPUESTA_SAL getE_CABECERARESPUESTA() {
			return e_cabecerarespuesta;
		}
		public void setE_CABECERARESPUESTA(ZPM_CAB_RESPUESTA_SAL value) {
			this.e_cabecerarespuesta = value;
		}
		private ZPM_TAB_RESPUESTA_SAL e_datosenviados_tab;
		public ZPM_TAB_RESPUESTA_SAL getE_DATOSENVIADOS_TAB() {
			return e_datosenviados_tab;
		}
		public void setE_DATOSENVIADOS_TAB(ZPM_TAB_RESPUESTA_SAL value) {
			this.e_datosenviados_tab = value;
		}
	}

	public static class ZPM_TAB_RESPUESTA_SAL {
	
	

		private ZPM_DAT_RESPUESTA_SAL[] item;
		public ZPM_DAT_RESPUESTA_SAL[] getItem() {
			return item;
		}
		public void setItem(ZPM_DAT_RESPUESTA_SAL[] value) {
			this.item = value;
		}
	}

	public static class Char18 {
		private java.lang.String char18;
		public java.lang.String getChar18() {
			return char18;
		}
		public void setChar18(java.lang.String value) {
			this.char18 = value;
		}
	}

	public static class Char30 {
		private java.lang.String char30;
		public java.lang.String getChar30() {
			return char30;
		}
		public void setChar30(java.lang.String value) {
			this.char30 = value;
		}
	}

	public static class Char254 {
		private java.lang.String char254;
		public java.lang.String getChar254() {
			return char254;
		}
		public void setChar254(java.lang.String value) {
			this.char254 = value;
		}
	}

	public static class ZPM_TAB_ACTUALIZACIONES_STR {
		private ZPM_ACTUALIZACIONES_STR[] item;
		public ZPM_ACTUALIZACIONES_STR[] getItem() {
			return item;
		}
		public void setItem(ZPM_ACTUALIZACIONES_STR[] value) {
			this.item = value;
		}
	}
}

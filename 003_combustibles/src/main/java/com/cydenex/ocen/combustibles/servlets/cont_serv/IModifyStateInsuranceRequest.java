/*
 * Defines the request for an insurance-state change on a services contract. It carries a mode
 * code, keys, policy details, dates, a risk group and observations. The nested structure appends
 * thirteen definitions in one array. Each getter reads the entry at the start index plus its fixed
 * position, casts it to the String, Long or Date type of that definition, and passes false as the
 * second argument of readFieldValue. The no-arg constructor names the structure
 * "modifyStateInsurance" and attaches a plain arranger.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IModifyStateInsuranceRequest extends Request, IValidable {

	/**
	 * Mode code; its definition's description lists N, M and C, but nothing here checks that the
	 * value is one of them.
	 */
	public String getModo() throws InvalidRequest;

	public Long getNEstadoSeguros() throws InvalidRequest;

	public Long getOptimistLock() throws InvalidRequest;

	/**
	 * Contract key; this request carries nSumin and tipoServicio alongside it.
	 */
	public Long getNContServicios() throws InvalidRequest;

	public Long getNSumin() throws InvalidRequest;

	public String getTipoServicio() throws InvalidRequest;

	public String getEmpresaAseguradora() throws InvalidRequest;

	public String getNumeroPoliza() throws InvalidRequest;

	public Date getFecSolicitudPoliza() throws InvalidRequest;

	public Date getFecRecepcionPoliza() throws InvalidRequest;

	public Date getFecPagoRecibo() throws InvalidRequest;

	public String getGrupoRiesgo() throws InvalidRequest;

	public String getObservaciones() throws InvalidRequest;

	public static class __ModifyStateInsurance__ extends ExchangeStructure {
		/**
		 * Start index of the thirteen definitions; offsets 0 to 12 follow the order of the array
		 * below.
		 */
		private int nInitialSimpleDefinition;

		protected __ModifyStateInsurance__(String _name, boolean _repetitive, boolean _mandatory) {
			// The superclass takes the mandatory flag before the repeatable flag, so _mandatory is
			// passed second.
			super(_name, _mandatory, _repetitive);
			// The array order is what the getters depend on. For example, getNSumin reads start
			// plus 4, which is the fifth entry, nSumin. Inserting an entry shifts every later
			// offset by one.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("modo", "N=nuevo M=modificar C=consultar"),
					new ExchangeVariable_Long("nEstadoSeguros", "id CENCMB_ESTADO_SEGUROS"),
					new ExchangeVariable_Long("optimistLock", "optimist_lock"),
					new ExchangeVariable_Long("nContServicios", "id CENCMB_CONT_SERVICIOS"),
					new ExchangeVariable_Long("nSumin", "id N_SUMIN"),
					new ExchangeVariable_String("tipoServicio", "tipo servicio contrato"),
					new ExchangeVariable_String("empresaAseguradora", "empresa aseguradora"),
					new ExchangeVariable_String("numeroPoliza", "numero poliza"),
					new ExchangeVariable_Date("fecSolicitudPoliza", "fecha solicitud poliza"),
					new ExchangeVariable_Date("fecRecepcionPoliza", "fecha recepcion poliza"),
					new ExchangeVariable_Date("fecPagoRecibo", "fecha pago recibo"),
					new ExchangeVariable_String("grupoRiesgo", "grupo de riesgo"),
					new ExchangeVariable_String("observaciones", "observaciones"), };
			// The returned start index is kept so the getters can find these entries in the
			// inherited array.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __ModifyStateInsurance__() {
			this("modifyStateInsurance", false, false);
			StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
			// The arranger is attached only after the definitions have been appended by the
			// delegated constructor.
			writeArranger(arranger);
		}

		/**
		 * N=nuevo M=modificar C=consultar
		 * 
		 * @return N=nuevo M=modificar C=consultar
		 * @throws InvalidRequest
		 */
		public String getModo() throws InvalidRequest {
			// Returns the raw mode text; interpreting N, M or C is left to the caller.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * id CENCMB_ESTADO_SEGUROS
		 * 
		 * @return id CENCMB_ESTADO_SEGUROS
		 * @throws InvalidRequest
		 */
		public Long getNEstadoSeguros() throws InvalidRequest {
			// Offset 1 is nEstadoSeguros, read as a Long.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		/**
		 * optimist_lock
		 * 
		 * @return optimist_lock
		 * @throws InvalidRequest
		 */
		public Long getOptimistLock() throws InvalidRequest {
			// Offset 2 is the optimistic-lock value, a Long.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		/**
		 * id CENCMB_CONT_SERVICIOS
		 * 
		 * @return id CENCMB_CONT_SERVICIOS
		 * @throws InvalidRequest
		 */
		public Long getNContServicios() throws InvalidRequest {
			// Offset 3 is the contract key, nContServicios.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		/**
		 * id N_SUMIN
		 * 
		 * @return id N_SUMIN
		 * @throws InvalidRequest
		 */
		public Long getNSumin() throws InvalidRequest {
			// Offset 4 is nSumin, a Long like the other keys.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		/**
		 * tipo servicio contrato
		 * 
		 * @return tipo servicio contrato
		 * @throws InvalidRequest
		 */
		public String getTipoServicio() throws InvalidRequest {
			// Offset 5 is tipoServicio, the first of three consecutive String fields.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		/**
		 * empresa aseguradora
		 * 
		 * @return empresa aseguradora
		 * @throws InvalidRequest
		 */
		public String getEmpresaAseguradora() throws InvalidRequest {
			// Offset 6 is empresaAseguradora.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		/**
		 * numero poliza
		 * 
		 * @return numero poliza
		 * @throws InvalidRequest
		 */
		public String getNumeroPoliza() throws InvalidRequest {
			// Offset 7 is numeroPoliza.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		/**
		 * fecha solicitud poliza
		 * 
		 * @return fecha solicitud poliza
		 * @throws InvalidRequest
		 */
		public Date getFecSolicitudPoliza() throws InvalidRequest {
			// Offset 8 is the first of three consecutive Date fields: 8, 9 and 10.
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		/**
		 * fecha recepcion poliza
		 * 
		 * @return fecha recepcion poliza
		 * @throws InvalidRequest
		 */
		public Date getFecRecepcionPoliza() throws InvalidRequest {
			// Offset 9 is fecRecepcionPoliza, cast to Date to match its ExchangeVariable_Date.
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		/**
		 * fecha pago recibo
		 * 
		 * @return fecha pago recibo
		 * @throws InvalidRequest
		 */
		public Date getFecPagoRecibo() throws InvalidRequest {
			// Offset 10 is fecPagoRecibo, the last Date field.
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		/**
		 * grupo de riesgo
		 * 
		 * @return grupo de riesgo
		 * @throws InvalidRequest
		 */
		public String getGrupoRiesgo() throws InvalidRequest {
			// Offset 11 is grupoRiesgo, a String.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}

		/**
		 * observaciones
		 * 
		 * @return observaciones
		 * @throws InvalidRequest
		 */
		public String getObservaciones() throws InvalidRequest {
			// Offset 12 is observaciones, the last entry; with thirteen definitions, 12 is the
			// highest valid offset.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}
	}
}

/*
 * Defines the request of a period-list service: two date strings, two Long identifiers and an
 * output format, registered in one structure whose getters read by offset + position. The two Long
 * getters pass true to readFieldValue and return a primitive long. Their exists checks depend only
 * on whether InvalidRequest is thrown. The String getters pass false and test for null. The
 * Session is held per instance.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiMTZRelPeriodListRequest extends Request, IValidable {

	public String getFechaInicio() throws InvalidRequest;
	public boolean existsFechaInicio();

	public String getFechaFin() throws InvalidRequest;
	public boolean existsFechaFin();

	public long getIdZonaHoraria() throws InvalidRequest;
	public boolean existsIdZonaHoraria();

	public long getPeriodicidad() throws InvalidRequest;
	public boolean existsPeriodicidad();

	public String getFormato() throws InvalidRequest;
	public boolean existsFormato();


	class __CenBdiMTZRelPeriodList__ extends ExchangeStructure3 {

		public __CenBdiMTZRelPeriodList__() {
			this("CenBdiMTZRelPeriodList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		} 

		/**
		 * Per instance, so each request holds its own Session and writeSession changes it for this
		 * instance only.
		 */
		Session SESSION = new Session();

		/**
		 * Replaces this instance's Session. After writeSession(null), readSession returns null,
		 * since the field is not re-initialised.
		 */
		void writeSession(Session src) {
			SESSION = src;
		}

		Session readSession() {
			return SESSION;
		}


	public String getFechaInicio() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
	}
	public boolean existsFechaInicio() {
		try {
			return getFechaInicio() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getFechaFin() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
	}
	public boolean existsFechaFin() {
		try {
			return getFechaFin() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	/**
	 * Unboxes the Long at offset + 2 into a primitive long, so the getter cannot return null.
	 * existsIdZonaHoraria therefore treats any call that completes as present.
	 */
	public long getIdZonaHoraria() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true);
	}
	public boolean existsIdZonaHoraria() {
		try {
			this.getIdZonaHoraria();
			return true;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	/**
	 * Same as getIdZonaHoraria for periodicidad at offset + 3.
	 */
	public long getPeriodicidad() throws InvalidRequest {
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true);
	}
	public boolean existsPeriodicidad() {
		try {
			this.getPeriodicidad();
			return true;
		} catch (InvalidRequest ex) {
			return false;
		}
	}

	public String getFormato() throws InvalidRequest {
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
	}
	public boolean existsFormato() {
		try {
			return getFormato() != null;
		} catch (InvalidRequest ex) {
			return false;
		}
	}
	protected __CenBdiMTZRelPeriodList__(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bRepeatable, bMandatory);

        // Entry order sets the offsets: fecha_inicio 0, fecha_fin 1, id_zona_horaria 2,
        // periodicidad 3, formato 4. The first four carry an extra true argument that formato
        // lacks.
        ExchangeVariable[] simpleDefinitions = {
        	new ExchangeVariable_String("fecha_inicio", "Fecha de inicio", true),
        	new ExchangeVariable_String("fecha_fin", "Fecha de fin", true),
        	new ExchangeVariable_Long("id_zona_horaria", "Zona horaria del usuario", true),
        	new ExchangeVariable_Long("periodicidad", "Periodicidad de referencia para las medidas", true),
        	new ExchangeVariable_String("formato", "Formato de salida para el listado de fechas")
		};

		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	}

	private int nInitialSimpleDefinition;
}
}

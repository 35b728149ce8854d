/*
 * Describes the request for updating formula assignments on measurements. The root holds a
 * repeatable list of Assign_For_Measurement entries, each with a measurement code, a formula code
 * and a validity date range. Callers read getAssignForMeasurementCount, call
 * getAssignForMeasurement(n) for each index, then use the field getters. The root keeps one
 * Session per instance through writeSession and readSession. The dates are returned exactly as
 * read, with no time-zone conversion, and no getter in this file reads the session.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdmUpdateAssignForToMeasurementRequest extends Request, IValidable {
	public abstract int getAssignForMeasurementCount() throws InvalidRequest;
	public abstract AssignForMeasurement getAssignForMeasurement(int n) throws InvalidRequest;
	public abstract boolean existsAssignForMeasurement();

	class __CenBdmUpdateAssignForToMeasurement__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;
		/**
		 * This field belongs to each instance, so writeSession replaces it for this instance only.
		 */
		Session SESSION = new Session(){
			protected Session initialValue(){
				return new Session();
			}
		};

		protected __CenBdmUpdateAssignForToMeasurement__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// AssignForMeasurement is the only complex child, so the list is at base plus 0.
			ExchangeStructure[] complexDefinitions = { new AssignForMeasurement()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdmUpdateAssignForToMeasurement__() {
			this("CenBdmUpdateAssignForToMeasurement", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Replaces the session of this request object only. Other instances and threads keep their
		 * own.
		 */
		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Gives the upper bound for the indexes accepted by getAssignForMeasurement.
		 */
		public int getAssignForMeasurementCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public AssignForMeasurement getAssignForMeasurement(int n) throws InvalidRequest {
			return (AssignForMeasurement)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
		}

		/**
		 * A read failure counts the same as an empty list.
		 */
		public boolean existsAssignForMeasurement() {
			try{
				return getAssignForMeasurementCount() > 0;
			} catch(InvalidRequest ex){
				return false;
			}
		}
	}

	class AssignForMeasurement extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		protected AssignForMeasurement(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Positions 0 to 3 are Cod_Measurement, Cod_Formula, Fecha_Desde and Fecha_Hasta. The
			// getters below depend on this order.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("Cod_Measurement","C\u00f3digo de la medida a la que se va ha actualizar la asignacion",true), 
					new ExchangeVariable_Long("Cod_Formula","C\u00f3digo de la formula"),
					new ExchangeVariable_DateTime("Fecha_Desde","Fecha desde la que es v\u00e1lida la asignacion"),
					new ExchangeVariable_DateTime("Fecha_Hasta","Fecha hasta la que es v\u00e1lida la asignacion")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

		}

		public AssignForMeasurement() {
			// The structure name is Assign_For_Measurement, which differs from the class name. The
			// entry is marked both repeatable and mandatory.
			this("Assign_For_Measurement", true, true);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Returns the boxed Long, so existsCodMeasurement can test it for null.
		 */
		public Long getCodMeasurement() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsCodMeasurement() {
			try{
				return getCodMeasurement() != null;

			} catch(InvalidRequest ex){
				return false;
			}
		}

		public Long getCodFormula() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsCodFormula() {
			try{
				return getCodFormula() != null;

			} catch(InvalidRequest ex){
				return false;
			}
		}

		/**
		 * Unlike the Medicion getters in the measurement-attribute request, this date is cast and
		 * returned without convertToServerDate.
		 */
		public Date getFechaDesde() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsFechaDesde() {
			try{
				return getFechaDesde() != null;
			} catch(InvalidRequest ex){
				return false;
			}
		}

		public Date getFechaHasta() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsFechaHasta() {
			try{
				return getFechaHasta() != null;
			} catch(InvalidRequest ex){
				return false;
			}
		}
	}
}

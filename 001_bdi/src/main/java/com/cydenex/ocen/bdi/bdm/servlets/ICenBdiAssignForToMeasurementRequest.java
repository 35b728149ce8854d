/*
 * Defines the request that assigns a formula to measurements. The root holds a list of
 * Assign_For_Measurement entries, each with a measurement code, a formula code and a from and a to
 * date. A caller checks existsAssignForMeasurement or reads the count, then fetches entries by
 * zero-based position and reads their typed fields, with exists methods turning InvalidRequest
 * into false. Unlike the equipment request, the session is an ordinary per-instance field and the
 * dates are returned as read, without conversion.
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

public interface ICenBdiAssignForToMeasurementRequest extends Request, IValidable {

	public int getAssignForMeasurementCount() throws InvalidRequest;	
	public AssignForMeasurement getAssignForMeasurement(int n) throws InvalidRequest;
	public boolean existsAssignForMeasurement();

	public static class __CenBdiAssignForToMeasurement__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		/**
		 * Session a la que pertenece esta petición
		 */
		Session SESSION = new Session() {
			// SESSION is a per-instance, non-final field rather than a ThreadLocal; writeSession
			// replaces this whole object.
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenBdiAssignForToMeasurement__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] 	complexDefinitions;

			complexDefinitions = new ExchangeStructure[] {
				new AssignForMeasurement()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiAssignForToMeasurement__() {
			this("CenBdiAssignForToMeasurement", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			// Replaces the session for this instance only; other instances keep their own.
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}
		
		public int getAssignForMeasurementCount() throws InvalidRequest {
			// Counts the entries of the one child definition at base plus 0.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
		public AssignForMeasurement getAssignForMeasurement(int n) throws InvalidRequest {
			// n runs from 0 to getAssignForMeasurementCount() minus 1.
			return (AssignForMeasurement) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);	
		}
		public boolean existsAssignForMeasurement() {
			try {
				// True only when at least one entry is present; a count of zero or an
				// InvalidRequest gives false.
				return getAssignForMeasurementCount() > 0;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}

	public static class AssignForMeasurement extends ExchangeStructure3 {
		/**
		 * Base index of the four fields, in the order measurement code, formula code, from date
		 * and to date.
		 */
		private int nInitialSimpleDefinition;

		protected AssignForMeasurement(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] 	simpleDefinitions;

			simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("Cod_Measurement", "Código de la medida a la que se va ha asignar una fórmula", true),
				new ExchangeVariable_Long("Cod_Formula", "Código de la formula que se va ha asignar a la medida", true),
				new ExchangeVariable_DateTime("Fecha_Desde", "Fecha desde la que es válida la asignacion", true),
				new ExchangeVariable_DateTime("Fecha_Hasta", "Fecha hasta la que es válida la asignacion", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public AssignForMeasurement() {
			this("Assign_For_Measurement", true, true);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public long getCodMeasurement() throws InvalidRequest {
			// Unboxed to long, so a null value raises NullPointerException, which
			// existsCodMeasurement does not catch.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
		}
		public boolean existsCodMeasurement() {
			try {
				getCodMeasurement();
				return true;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public long getCodFormula() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true);
		}
		public boolean existsCodFormula() {
			try {
				getCodFormula();
				return true;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public Date getFechaDesde() throws InvalidRequest {
			// The date is cast and returned as stored, with no conversion to server time.
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public boolean existsFechaDesde() {
			try {
				// False when the date is null or the read throws InvalidRequest.
				return getFechaDesde()!=null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public Date getFechaHasta() throws InvalidRequest {
			// The to date at base plus 3, read the same way as the from date.
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public boolean existsFechaHasta() {
			try {
				return getFechaHasta()!=null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}
}

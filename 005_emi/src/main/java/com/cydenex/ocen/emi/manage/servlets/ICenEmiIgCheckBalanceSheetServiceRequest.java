/*
 * Reads the request of the CenEmiIgCheckBalanceSheetService service, built on ExchangeStructure3
 * and StructureArrangerNudeImpl2. A root holds one Global, which has three fields:
 * codigo_propiedad and id_agrupacion as strings, and fecha as a Date. Every getter has an exists
 * companion that turns a null value or an InvalidRequest into false, so a caller can test for a
 * value before reading it. The root also keeps a static Session that every instance shares, read
 * through readSession and replaced through writeSession.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

//Request file
//------------------------------------------------------------------------------------------------------------------------------------------------
public interface ICenEmiIgCheckBalanceSheetServiceRequest extends Request, IValidable {

	public Global getGlobal() throws InvalidRequest;

	/**
	 * Returns false instead of throwing when Global cannot be read.
	 */
	public boolean existsGlobal();

	static class __CenEmiIgCheckBalanceSheetService__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		/**
		 * Static, so one Session object is shared by every instance of this class; the anonymous
		 * subclass overrides initialValue to return a new plain Session.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenEmiIgCheckBalanceSheetService__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenEmiIgCheckBalanceSheetService__() {
			this("CenEmiIgCheckBalanceSheetService", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Assigns the static field, so the new session is seen by every instance, not only this
		 * one.
		 */
		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Reads instance 0 of the Global slot at complex offset 0 and casts it to Global.
		 */
		public Global getGlobal() throws InvalidRequest {
			// Locate structure on stream
			ExchangeStructure exchangeStructure = readFinalStructureForRead(nInitialComplexDefinition + 0);
			// Read global
			Global global = (Global) exchangeStructure.readInstance(0);
			// Return it
			return global;
		}

		/**
		 * A null Global and an InvalidRequest both give false, so true means getGlobal returned a
		 * non-null value on this call.
		 */
		public boolean existsGlobal() {
			try {
				return (getGlobal() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}

	public static class Global extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Offsets follow this order: codigo_propiedad 0 as String, fecha 1 as Date,
			// id_agrupacion 2 as String.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("codigo_propiedad", "C\u00F3digo del informe a generar."),
					new ExchangeVariable_Date("fecha", "Fecha para guardar el informe."),
					new ExchangeVariable_String("id_agrupacion", "Identificador de la agrupaci\u00F3n.") };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public String getCodigoPropiedad() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Calls the getter and maps both null and InvalidRequest to false; existsFecha and
		 * existsIdAgrupacion repeat this for offsets 1 and 2.
		 */
		public boolean existsCodigoPropiedad() {
			try {
				return (getCodigoPropiedad() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Offset 1 is fecha, the only Date definition, so the value read is cast to Date.
		 */
		public Date getFecha() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsFecha() {
			try {
				return (getFecha() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getIdAgrupacion() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsIdAgrupacion() {
			try {
				return (getIdAgrupacion() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}
}

/*
 * Describes the CenTibRupAnagraficaUPNE request as a wrapper holding one RupAnagraficaUPNE
 * structure of four simple fields, with typed getters and exists checks built on
 * ExchangeStructure3. Each exists method calls its getter and turns an InvalidRequest or a null
 * result into false. The Fecha getter converts the stored date through CenBdiTimeZoneHelper, using
 * the user id from a per-thread Session. A caller should therefore install the session with
 * writeSession on the same thread before reading Fecha.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenTibRupAnagraficaUPNERequest extends Request, IValidable {
	public RupAnagraficaUPNE getRupAnagraficaUPNE() throws InvalidRequest;

	public boolean existsRupAnagraficaUPNE();

	public static class __CenTibRupAnagraficaUPNE__ extends ExchangeStructure3 {
		/**
		 * Start index returned by appendComplexDefinitions; the single RupAnagraficaUPNE
		 * definition sits at offset 0.
		 */
		private int nInitialComplexDefinition;
		/**
		 * SESSION is per thread. getFecha reads the user of its thread's session for the
		 * time-zone conversion.
		 */
		static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>(){
			// A thread that reads before any writeSession gets a new Session instance rather than
			// null.
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenTibRupAnagraficaUPNE__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];

			complexDefinitions[0] = new RupAnagraficaUPNE();

			this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);
		}

		public __CenTibRupAnagraficaUPNE__() {
			this("CenTibRupAnagraficaUPNE", false, false);			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session input) {
			// Sets the session of the calling thread only.
			SESSION.set(input);
		}

		Session readSession() {
			// Returns the calling thread's session, creating it through initialValue on first use.
			return SESSION.get();
		}

		public RupAnagraficaUPNE getRupAnagraficaUPNE() throws InvalidRequest {
			// Only instance 0 is read, so a second occurrence would never be reached.
			return (RupAnagraficaUPNE) ((RupAnagraficaUPNE) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
		}

		public boolean existsRupAnagraficaUPNE() {
			try {
				// Only InvalidRequest is caught; any other exception from the read still
				// propagates.
				return this.getRupAnagraficaUPNE() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}

	public static class RupAnagraficaUPNE extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;

		protected RupAnagraficaUPNE(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[4];
			simpleDefinitions[0] = new ExchangeVariable_String("CodUP", "", true);
			simpleDefinitions[1] = new ExchangeVariable_String("IdMsg", "", true);
			// Fecha is the only DateTime field and the only one whose getter converts its value.
			// The offsets are CodUP 0, IdMsg 1, Fecha 2 and DesExito 3.
			simpleDefinitions[2] = new ExchangeVariable_DateTime("Fecha", "", true);
			simpleDefinitions[3] = new ExchangeVariable_String("DesExito", "Stringa con descrizione esito OK/KO", true);

			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);

		}

		public RupAnagraficaUPNE() {
			// Unlike the wrapper, this structure passes true as its last flag.
			this("RupAnagraficaUPNE", false, true);			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public String getCodUP() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}

		public boolean existsCodUP() {
			try {
				return this.getCodUP() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		public String getIdMsg() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}

		public boolean existsIdMsg() {
			try {
				return this.getIdMsg() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * The raw value is converted with the user id of this thread's SESSION, so the same field
		 * can convert differently after writeSession installs another session.
		 */
		public java.util.Date getFecha() throws InvalidRequest {
			// Reads the raw date at offset 2 and passes it, with the session user's id, to
			// convertToServerDate. If getUser returns null, the chained getId call throws
			// NullPointerException, which existsFecha does not catch.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false), __CenTibRupAnagraficaUPNE__.SESSION.get().getUser().getId());
		}

		public boolean existsFecha() {
			// Runs the full conversion, so this check depends on the thread's session just as
			// getFecha does.
			try {
				return this.getFecha() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		public String getDesExito() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		}

		public boolean existsDesExito() {
			try {
				return this.getDesExito() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}

}

/*
 * Describes the request for a report query that is read in pages. It reads twelve named input
 * values by their position in a definition list and converts the request date using the user held
 * by the session. The nested class registers the value definitions once in its constructor and
 * keeps the start index that appendSimpleDefinitions returns. Each getter reads the slot at that
 * index plus a fixed offset and casts the value to its declared type. Each exists method calls its
 * getter and turns any null or InvalidRequest into false. A caller can therefore test for a field
 * before reading it without handling the exception.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Pairs each value getter with an exists check. The getters throw InvalidRequest, while the exists
 * methods never do.
 */
public interface ICenManEmReportInventoryRangeQueryRequest extends Request, IValidable {
	void setDocument(org.w3c.dom.Document document);
	Long getInicio() throws InvalidRequest;
	boolean existsInicio();
	java.util.Date getFecPeticion() throws InvalidRequest;
	boolean existsFecPeticion();
	String getCodGenP() throws InvalidRequest;
	boolean existsCodGenP();
	String getCodGenM() throws InvalidRequest;
	boolean existsCodGenM();
	String getCodGenC() throws InvalidRequest;
	boolean existsCodGenC();
	String getCodGenCs() throws InvalidRequest;
	boolean existsCodGenCs();
	Long getCodCentral() throws InvalidRequest;
	boolean existsCodCentral();
	String getTipoDoc() throws InvalidRequest;
	boolean existsTipoDoc();
	String getCodDoc() throws InvalidRequest;
	boolean existsCodDoc();
	Long getFiltrarDoc() throws InvalidRequest;
	boolean existsFiltrarDoc();
	Long getIdSecElem() throws InvalidRequest;
	boolean existsIdSecElem();
	Long getFiltrarDepen() throws InvalidRequest;
	boolean existsFiltrarDepen();
	/**
	 * Holds the field definitions for this query and the per-instance session used by the date
	 * getter. It extends ExchangeStructure3, unlike the result and the other request in this
	 * package.
	 */
	static class __CenManEmReportInventoryRangeQuery__ extends ExchangeStructure3 {
		/**
		 * Holds the base index returned by appendSimpleDefinitions. Every getter adds its own
		 * fixed offset to this value, so the value is set only once, in the constructor.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * Held by each instance. getFecPeticion reads the user from it.
		 */
		Session SESSION = new Session() {
			@Override
			protected Session initialValue() {
				return new Session();
			}
		};
		/**
		 * Registers the twelve definitions in one call. The position of each entry in the array is
		 * the offset its getter uses.
		 */
		protected __CenManEmReportInventoryRangeQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Keep this order fixed. Inserting or moving an entry shifts every later offset, and
			// the getters would then read the wrong slot or fail on the cast. Only inicio and
			// fec_peticion are built with the extra true argument.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("inicio", "-1 llamada primera vez, n resto de veces con numero siguiente row", true)
					,new ExchangeVariable_DateTime("fec_peticion", "fecha de la primera peticion", true)
					,new ExchangeVariable_String("cod_gen_p", "")
					,new ExchangeVariable_String("cod_gen_m", "")
					,new ExchangeVariable_String("cod_gen_c", "")
					,new ExchangeVariable_String("cod_gen_cs", "")
					,new ExchangeVariable_Long("cod_central", "codigo central")
					,new ExchangeVariable_String("tipo_doc", "")
					,new ExchangeVariable_String("cod_doc", "codigo servicio ejecutor")
					,new ExchangeVariable_Long("filtrar_doc", "codigo servicio ejecutor")
					,new ExchangeVariable_Long("id_sec_elem", "secuencial elementos")
					,new ExchangeVariable_Long("filtrar_depen", "1 filtrar dependientes 0 filtrar sin dependientes")
			};
			// Stores the index of the first appended definition. For example, if
			// appendSimpleDefinitions returns 0, cod_central sits at slot 6.
			this.nInitialSimpleDefinition =  appendSimpleDefinitions(simpleDefinitions);
		}
		/**
		 * Builds the structure under the name CenManEmReportInventoryRangeQuery. It attaches the
		 * arranger only after the delegated constructor has appended all definitions.
		 */
		public __CenManEmReportInventoryRangeQuery__() {
			this("CenManEmReportInventoryRangeQuery", false, false);
			this.writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Assigns this instance's field, so the new session is seen by this instance only.
		 */
		void writeSession(Session s) {
			SESSION = s;
		}
		Session readSession() {
			return SESSION;
		}
		/**
		 * Reads slot base+0. Its description text says -1 marks the first call and later calls
		 * send the next row number.
		 */
		public Long getInicio() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}
		public boolean existsInicio() {
			// The empty catch makes a value that fails to read look the same as an absent one.
			// Both cases return false.
			try {
				return this.getInicio() != null;
			}
			catch(InvalidRequest e) {
			}
			return false;
		}
		public java.util.Date getFecPeticion() throws InvalidRequest {
			// Passes both the raw date and the id of the current session's user to
			// convertToServerDate. The result therefore depends on which session is in place at
			// the time of the call, not when the request was built.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false),SESSION.getUser().getId());
		}
		public boolean existsFecPeticion() {
			// Only InvalidRequest is caught here. Any other exception raised by the session lookup
			// or the time zone conversion still reaches the caller.
			try {
				return this.getFecPeticion() != null;
			}
			catch(InvalidRequest e) {
			}
			return false;
		}
		public String getCodGenP() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}
		public boolean existsCodGenP() {
			try {
				return this.getCodGenP() != null;
			}
			catch(InvalidRequest e) {
			}
			return false;
		}
		public String getCodGenM() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		}
		public boolean existsCodGenM() {
			try {
				return this.getCodGenM() != null;
			}
			catch(InvalidRequest e) {
			}
			return false;
		}
		public String getCodGenC() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
		}
		public boolean existsCodGenC() {
			try {
				return this.getCodGenC() != null;
			}
			catch(InvalidRequest e) {
			}
			return false;
		}
		public String getCodGenCs() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
		}
		public boolean existsCodGenCs() {
			try {
				return this.getCodGenCs() != null;
			}
			catch(InvalidRequest e) {
			}
			return false;
		}
		/**
		 * Offset 6 is the seventh array entry, cod_central, which is read as a Long. An entry
		 * added before it would move this value to offset 7.
		 */
		public Long getCodCentral() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
		}
		public boolean existsCodCentral() {
			try {
				return this.getCodCentral() != null;
			}
			catch(InvalidRequest e) {
			}
			return false;
		}
		public String getTipoDoc() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
		}
		public boolean existsTipoDoc() {
			try {
				return this.getTipoDoc() != null;
			}
			catch(InvalidRequest e) {
			}
			return false;
		}
		public String getCodDoc() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
		}
		public boolean existsCodDoc() {
			try {
				return this.getCodDoc() != null;
			}
			catch(InvalidRequest e) {
			}
			return false;
		}
		public Long getFiltrarDoc() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
		}
		public boolean existsFiltrarDoc() {
			try {
				return this.getFiltrarDoc() != null;
			}
			catch(InvalidRequest e) {
			}
			return false;
		}
		public Long getIdSecElem() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
		}
		public boolean existsIdSecElem() {
			try {
				return this.getIdSecElem() != null;
			}
			catch(InvalidRequest e) {
			}
			return false;
		}
		/**
		 * Reads the last slot, base+11. Its description text says 1 filters dependents and 0
		 * filters without them.
		 */
		public Long getFiltrarDepen() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
		}
		/**
		 * Follows the same pattern as the other exists methods. It returns true only when
		 * getFiltrarDepen returns a non-null Long without throwing.
		 */
		public boolean existsFiltrarDepen() {
			try {
				return this.getFiltrarDepen() != null;
			}
			catch(InvalidRequest e) {
			}
			return false;
		}
	}
}

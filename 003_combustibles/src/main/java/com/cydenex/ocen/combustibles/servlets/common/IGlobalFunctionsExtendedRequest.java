package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;

import java.util.Date;

/**
 * Request for global functions. Unlike the read-only laboratory request, it has setters as well as
 * getters, and toResult turns it into a Result.
 */
public interface IGlobalFunctionsExtendedRequest extends Request, IValidable {

	public static class __GlobalFunctions__ extends isf.servlets.ExchangeStructure {

		/**
		 * Index of the first simple definition contained in this complex definition
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Class constructor
		 */
		protected __GlobalFunctions__(String strName, boolean bRepeatable, boolean bMandatory) {

			// Flags reach the superclass as mandatory, repeatable, the reverse of this
			// constructor's order.
			super(strName, bMandatory, bRepeatable);
			//Simple definitions
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[5];
			simpleDefinitions[0] = new ExchangeVariable_Long("cod_central","id Central");
			simpleDefinitions[1] = new ExchangeVariable_Long("cod_group","id Group");
			simpleDefinitions[2] = new ExchangeVariable_Long("cod_store","id Store");
			simpleDefinitions[3] = new ExchangeVariable_Long("n_unidad_sumin","id supply unit");
			simpleDefinitions[4] = new ExchangeVariable_Date("date_query","Query date");
			// The returned offset plus the slot gives each accessor its field: cod_central 0,
			// cod_group 1, cod_store 2, n_unidad_sumin 3, date_query 4. Reordering the array
			// shifts every getter and setter with it.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		/**
		 * Class constructor
		 */
		public __GlobalFunctions__() {
			// Neither repeatable nor mandatory.
			this("globalFunctions",false,false);
			// Only the public constructor installs the arranger. It runs after this(...), once the
			// definitions exist.
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Returns the value of the field cod_central which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 0.
		 * @param Long
		 */
		public Long getCodCentral() throws InvalidRequest {
			// The cast must match the ExchangeVariable_Long at slot 0. Changing the variable's
			// type without changing the cast fails at read time with ClassCastException.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Sets the value of the field cod_central which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 0.
		 * @param Long
		 */
		public void setCodCentral(Long value) throws InvalidResult {
			// The boxed Long is written as given, so null is accepted here and reaches the
			// structure as is.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		/**
		 * Returns the value of the field cod_group which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 1.
		 * @param Long
		 */
		public Long getCodGroup() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		/**
		 * Sets the value of the field cod_group which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 1.
		 * @param Long
		 */
		public void setCodGroup(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		/**
		 * Returns the value of the field cod_store which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 2.
		 * @param Long
		 */
		public Long getCodStore() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		/**
		 * Sets the value of the field cod_store which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 2.
		 * @param Long
		 */
		public void setCodStore(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

		/**
		 * Returns the value of the field n_unidad_sumin which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 3.
		 * @param Long
		 */
		public Long getNUnidadSumin() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		/**
		 * Sets the value of the field n_unidad_sumin which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 3.
		 * @param Long
		 */
		public void setNUnidadSumin(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}

		/**
		 * Returns the value of the field date_query which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 4.
		 * @param Date
		 */
		public Date getDateQuery() throws InvalidRequest {
			// Slot 4 is the only Date field; the cast has to stay in step with
			// ExchangeVariable_Date.
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		/**
		 * Sets the value of the field date_query which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 4.
		 * @param Date
		 */
		public void setDateQuery(Date value) throws InvalidResult {
			// Write and update always come as a pair on the same definition; keep them together.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
	}

	/**
	 * Returns the value of the field cod_central which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 0.
	 * @param Long
	 */
	public Long getCodCentral() throws InvalidRequest;

	/**
	 * Sets the value of the field cod_central which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 0.
	 * @param Long
	 */
	public void setCodCentral(Long value) throws InvalidResult;

	/**
	 * Returns the value of the field cod_group which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 1.
	 * @param Long
	 */
	public Long getCodGroup() throws InvalidRequest;

	/**
	 * Sets the value of the field cod_group which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 1.
	 * @param Long
	 */
	public void setCodGroup(Long value) throws InvalidResult;

	/**
	 * Returns the value of the field cod_store which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 2.
	 * @param Long
	 */
	public Long getCodStore() throws InvalidRequest;

	/**
	 * Sets the value of the field cod_store which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 2.
	 * @param Long
	 */
	public void setCodStore(Long value) throws InvalidResult;

	/**
	 * Returns the value of the field n_unidad_sumin which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 3.
	 * @param Long
	 */
	public Long getNUnidadSumin() throws InvalidRequest;

	/**
	 * Sets the value of the field n_unidad_sumin which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 3.
	 * @param Long
	 */
	public void setNUnidadSumin(Long value) throws InvalidResult;

	/**
	 * Returns the value of the field date_query which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 4.
	 * @param Date
	 */
	public Date getDateQuery() throws InvalidRequest;

	/**
	 * Sets the value of the field date_query which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 4.
	 * @param Date
	 */
	public void setDateQuery(Date value) throws InvalidResult;

	/**
	 * Create a transfert object to an identic result.
	 */
	public Result toResult() throws InvalidResult;
}

/*
 * Declares a request naming a contract and a data type, with a structure that can be extended or
 * built standalone. Definitions are appended, and getters locate them by the returned start
 * offset.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;


public interface IDataContractFuelRequest extends Request, IValidable {


	public Long getNContract()throws InvalidRequest;
	
	public String getDataType()throws InvalidRequest;


    static class __DataContractFuel__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		/**
		 * Passes mandatory before repeatable, the reverse of its own parameter list.
		 */
		protected __DataContractFuel__ (String pstrName, boolean repeatable, boolean mandatory) {
			super(pstrName, mandatory, repeatable);
			ExchangeVariable[] svdefs = {
			new ExchangeVariable_Long("nContract", "primary key in table CENCMB_CONTRATOS"),
			new ExchangeVariable_String("dataType", "")};
			// Getters treat the returned value as the first appended definition's position. If it
			// were 3, getNContract would read position 3 and getDataType position 4.
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(svdefs);
		}

		/**
		 * Standalone form: fixed name, both flags false, and a bare arranger installed.
		 */
		public __DataContractFuel__ () {
			this("dataContractFuel", false, false);
		this.writeArranger(new StructureArrangerNudeImpl(this));
		}



	public Long getNContract() throws InvalidRequest {
		return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
	}

	public String getDataType() throws InvalidRequest {
		return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
	}

	
	}
}

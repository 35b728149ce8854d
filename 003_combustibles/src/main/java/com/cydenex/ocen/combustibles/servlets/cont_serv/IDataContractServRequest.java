/*
 * Describes a request that names one contract-services record by its numeric key and carries a
 * data-type string. The getters read the parsed values by their position in the definition list.
 * The public constructor builds the structure and then installs a nude arranger over it.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDataContractServRequest extends Request, IValidable {

	public Long getNContServicios() throws InvalidRequest;
	public String getDataType() throws InvalidRequest;

	public static class __DataContractServ__ extends ExchangeStructure {

		public __DataContractServ__() {
			// Java requires this(...) to come first, so the arranger below is created over a
			// structure whose two definitions are already appended.
			this("dataContractServ", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected __DataContractServ__(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("nContServicios", "primary key in table CENCMB_CONT_SERVICIOS"),
					new ExchangeVariable_String("dataType", "")
			};
			// appendSimpleDefinitions returns the index where these two definitions start, and the
			// getters add 0 or 1 to it. Definitions sharing the array therefore do not shift them.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Long getNContServicios() throws InvalidRequest {
			return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition +  0], false);
		}
		public String getDataType() throws InvalidRequest {
			return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition +  1], false);
		}
		private int nInitialSimpleDefinition;
	}
}

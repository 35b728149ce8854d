/*
 * Result counterpart of the force-send request, with the same three simple definitions: idCompany,
 * date and fileType, in the same order. Instead of reading values, the nested structure writes
 * each one and then calls updateSimpleStructure on the same definition. Because both sides build
 * the definitions in the same order, offset 0, 1 and 2 refer to the same field in the request and
 * the result.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IForceSendReportReeResult extends Result, IValidable {
	public void setIdCompany(Long idCompany) throws InvalidResult;
	public void setDate(Date date) throws InvalidResult;
	public void setFileType(String fileType) throws InvalidResult;
	public static class __ForceSendReportRee__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __ForceSendReportRee__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("idCompany", "ID company"),
					new ExchangeVariable_Date("date", "Date"), new ExchangeVariable_String("fileType", "Type of file") };
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public __ForceSendReportRee__() {
			this("forceSendReportRee", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Writes the value, then calls update on the same slot; with a base of 0, setIdCompany
		 * uses simpleDefinitions[0] and setFileType uses [2].
		 */
		public void setIdCompany(Long idCompany) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], idCompany );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
		}

		public void setDate(Date date) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], date );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
		}

		public void setFileType(String fileType) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], fileType );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
		}
	}
}

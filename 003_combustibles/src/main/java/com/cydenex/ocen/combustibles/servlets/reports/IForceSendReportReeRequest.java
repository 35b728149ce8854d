/*
 * Defines the request contract for forcing a report send: a company id, a date and a file type,
 * each read through a getter that may throw InvalidRequest. The nested __ForceSendReportRee__
 * appends three simple definitions in its constructor and keeps the returned base index. Each
 * getter reads base plus its offset and casts the value to the declared type.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IForceSendReportReeRequest extends Request, IValidable {
	public Long getIdCompany() throws InvalidRequest;
	public Date getDate() throws InvalidRequest;
	public String getFileType() throws InvalidRequest;
	public static class __ForceSendReportRee__ extends ExchangeStructure {
		/**
		 * Base index from appendSimpleDefinitions; idCompany is at offset 0, date at 1 and
		 * fileType at 2, matching the array order below.
		 */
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
		 * The result is cast to Long, so a value of another type raises ClassCastException, while
		 * null passes through the cast unchanged. The same holds for the Date and String getters.
		 */
		public Long getIdCompany() throws InvalidRequest {
			return (Long) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
		}
		public Date getDate() throws InvalidRequest {
			return (Date) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
		}
		public String getFileType() throws InvalidRequest {
			return (String) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
		}
	}
}

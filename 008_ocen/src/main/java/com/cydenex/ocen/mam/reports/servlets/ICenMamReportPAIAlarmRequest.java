/*
 * Defines the read side of the PAI alarm report request: the root holds one CenMamData definition
 * with three fields, id_rep_element, report_date and rd815. A caller reaches the data through
 * getCenMamData, which returns instance 0 of that definition, and then reads each field. The two
 * long fields are unboxed from the stored Long. The date is returned as stored, with no time-zone
 * conversion, unlike the Media720ore request.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenMamReportPAIAlarmRequest extends Request, IValidable {

	//Complex reference
	public com.cydenex.ocen.mam.reports.servlets.ICenMamReportPAIAlarmRequest.CenMamData getCenMamData() throws InvalidRequest;
	public boolean existsCenMamData();

	public static class __CenMamReportPAIAlarm__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		/**
		 * One static session for the class, not one per thread: every instance on every thread
		 * reads and writes the same field.
		 */
		static Session SESSION = new Session() { protected Session initialValue() { return new Session(); } };

		protected __CenMamReportPAIAlarm__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure aComplexDefs0[] = {
				new com.cydenex.ocen.mam.reports.servlets.ICenMamReportPAIAlarmRequest.CenMamData()};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefs0);
		}

		public __CenMamReportPAIAlarm__() {
			this("CenMamReportPAIAlarm", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		
		}
		/**
		 * Replaces the shared static session, so the change is seen by all instances, including
		 * ones built earlier.
		 */
		void writeSession(Session aSESSION) { SESSION = aSESSION; }
		Session readSession() { return SESSION; }

		//Complex reference
		public com.cydenex.ocen.mam.reports.servlets.ICenMamReportPAIAlarmRequest.CenMamData getCenMamData() throws InvalidRequest {
			// Reads instance 0 of the only complex definition appended in the constructor.
			return (com.cydenex.ocen.mam.reports.servlets.ICenMamReportPAIAlarmRequest.CenMamData)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	
		public boolean existsCenMamData() {
			try {
				return getCenMamData() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}

	//Complex Definitions class
	public static class CenMamData extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;

		protected CenMamData(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable aSimpleDefs0[] = {
				new ExchangeVariable_Long("id_rep_element", "Id rep elemento del informe pai alarmas", true),
				new ExchangeVariable_Date("report_date", "MONTH DATE", true),
				new ExchangeVariable_Long("rd815", "1 or 0 to indicate if rd815 is enabled")};
			// Offsets 0, 1 and 2 from the returned start map to id_rep_element, report_date and
			// rd815, and the getters rely on this order.
			nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefs0);

		}

		public CenMamData() {
			this("CenMamData", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		
		}

		//Simple reference
		public long getIdRepElement() throws InvalidRequest {
			// Passes true to readFieldValue, unlike getReportDate, and unboxes the Long to a long.
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
		}

		public boolean existsIdRepElement() {
			try {
				// Presence here means the read did not throw InvalidRequest; the long value itself
				// is not tested.
				getIdRepElement();
				return true;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		//Simple reference
		public Date getReportDate() throws InvalidRequest {
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsReportDate() {
			try {
				return getReportDate() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		//Simple reference
		public long getRd815() throws InvalidRequest {
			// rd815 is read as a long; its definition text says 1 or 0 marks whether it is
			// enabled, and no range is enforced here.
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).longValue();
		}

		public boolean existsRd815() {
			try {
				getRd815();
				return true;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}

}

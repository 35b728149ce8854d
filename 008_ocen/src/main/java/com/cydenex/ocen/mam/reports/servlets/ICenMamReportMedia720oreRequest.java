/*
 * Defines the read side of a report request as a three-level tree: the root holds one GlobalReport
 * definition, which holds one CenMamReport definition with the required fields ref_date and group.
 * Building the root builds the whole chain, because each constructor creates a prototype of its
 * child and appends it. Callers walk down with getGlobalReport and then getCenMamReport, each
 * taking instance 0 of the child definition, and then read the leaf fields. The reference date is
 * converted using the user id from the per-thread session, so writeSession must have run on the
 * reading thread first.
 */
package com.cydenex.ocen.mam.reports.servlets;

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

import java.util.Date;

public interface ICenMamReportMedia720oreRequest extends Request, IValidable {

	//Complex reference
	public com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreRequest.GlobalReport getGlobalReport() throws InvalidRequest;
	public boolean existsGlobalReport();

	public static class __CenMamReportMedia720ore__ extends ExchangeStructure3 {
		/**
		 * Start index of this structure's complex definitions, as returned by
		 * appendComplexDefinitions; accessors add the child's position in the appended array.
		 */
		private int nInitialComplexDefinition;
		/**
		 * One static per-thread holder shared by every instance. getRefDate takes the user id from it,
		 * so it must hold a session with a user before dates are read.
		 */
		static ThreadLocal<Session> SESSION = new ThreadLocal<Session>() { protected Session initialValue() { return new Session(); } };

		protected __CenMamReportMedia720ore__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure aComplexDefs0[] = {
				new com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreRequest.GlobalReport()};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefs0);
		}

		public __CenMamReportMedia720ore__() {
			this("CenMamReportMedia720ore", false, false);
			// The arranger is attached only here, after this(...) has appended the definitions; a
			// subclass that calls the protected constructor alone gets none.
			writeArranger(new StructureArrangerNudeImpl2(this));
		
		}
		/**
		 * This sets the session for the current thread, so every instance read on this thread sees the
		 * new session, including those created earlier.
		 */
		void writeSession(Session aSESSION) { SESSION.set(aSESSION); }
		Session readSession() { return SESSION.get(); }

		//Complex reference
		public com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreRequest.GlobalReport getGlobalReport() throws InvalidRequest {
			// Returns instance 0 of the single GlobalReport definition appended in the
			// constructor.
			return (com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreRequest.GlobalReport)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	
		public boolean existsGlobalReport() {
			// Absence covers both a null instance and an InvalidRequest thrown by the read; either
			// gives false.
			try {
				return getGlobalReport() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

	}

	//Complex Definitions class
	public static class GlobalReport extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure aComplexDefs0[] = {
				new com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreRequest.GlobalReport.CenMamReport()};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefs0);
		}

		public GlobalReport() {
			this("GlobalReport", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		
		}

		//Complex reference
		public com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreRequest.GlobalReport.CenMamReport getCenMamReport() throws InvalidRequest {
			// Same lookup one level down: instance 0 of the CenMamReport definition, at offset 0
			// of this structure's complex definitions.
			return (com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreRequest.GlobalReport.CenMamReport)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	
		public boolean existsCenMamReport() {
			try {
				return getCenMamReport() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		//Complex Definitions class
		public static class CenMamReport extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected CenMamReport(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable aSimpleDefs0[] = {
					new ExchangeVariable_DateTime("ref_date", "Fecha de referencia para el informe", true),
					new ExchangeVariable_String("group", "Id secuencial elementos", true)};
				// ref_date sits at offset 0 and group at offset 1 from the returned start, and
				// getRefDate and getGroup depend on this order.
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefs0);

			}

			public CenMamReport() {
				this("CenMam_Report", false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			
			}

			//Simple reference
			public Date getRefDate() throws InvalidRequest {
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false), __CenMamReportMedia720ore__.SESSION.get().getUser().getId());
			}

			public boolean existsRefDate() {
				try {
					// Only InvalidRequest is caught, so an unchecked exception from the session
					// lookup or date conversion in getRefDate still propagates out of this check.
					return getRefDate() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			//Simple reference
			public String getGroup() throws InvalidRequest {
				// Returns the group field as stored, with no conversion, unlike getRefDate.
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsGroup() {
				try {
					return getGroup() != null;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

		}

	}

}

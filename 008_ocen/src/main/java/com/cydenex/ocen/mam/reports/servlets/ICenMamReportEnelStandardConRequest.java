/*
 * Declares a request contract that exposes an optional GlobalReport, along with the nested
 * structures that read it. The path runs from the root to GlobalReport to CenMamReport, which has
 * a begin_date DateTime, three Long fields and a GroupsList of repeated id_secuencial_elementos
 * strings. Each getter reads the definition at its stored offset plus a fixed position. Each
 * exists method calls its getter and returns false when the getter gives null or throws
 * InvalidRequest. getBeginDate alone transforms its value, converting the date with the user id of
 * a Session held by the root class, so writeSession must run before getBeginDate for the caller's
 * user to apply.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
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

public interface ICenMamReportEnelStandardConRequest extends Request, IValidable {

	public GlobalReport getGlobalReport() throws InvalidRequest;

	public boolean existsGlobalReport();

	public static class __CenMamReportEnelStandardCon__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected __CenMamReportEnelStandardCon__(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure aComplexDefinition[] = { new GlobalReport() };
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
		}

		public __CenMamReportEnelStandardCon__() {

			this("CenMamReportEnelStandardCon", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public GlobalReport getGlobalReport() throws InvalidRequest {

			// Reads instance 0 of the GlobalReport slot and casts it; InvalidRequest from the read
			// goes to the caller.
			return (GlobalReport) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsGlobalReport() {

			// Only InvalidRequest becomes false; any other exception from the read or the cast
			// still propagates.
			try {

				GlobalReport aGlobalReport = getGlobalReport();

				return aGlobalReport != null;

			} catch (InvalidRequest e) {

				return false;
			}
		}

		/**
		 * Fallback session used when the calling thread has written none; it is non-final and
		 * package-visible, and writeSession replaces it.
		 */
		static Session SESSION = new Session() {

			@Override
			protected Session initialValue() {

				return new Session();
			}
		};

		/**
		 * Holds the session written by each thread, which is checked before the static fallback.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

		private static Session currentSession() {

			// The thread's own session wins, and SESSION is used only when the thread has none.
			Session aSession = THREAD_SESSION.get();
			return aSession != null ? aSession : SESSION;
		}

		/**
		 * This records the session for the calling thread, whose user id getBeginDate converts
		 * with.
		 */
		void writeSession(Session aSession) {

			// Assigning the static field too means any thread that never wrote a session falls
			// back to the most recently written one.
			SESSION = aSession;
			THREAD_SESSION.set(aSession);
		}

		Session readSession() {

			return currentSession();
		}
	}

	public static class GlobalReport extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			ExchangeStructure aComplexDefinition[] = { new CenMamReport() };
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
		}

		public GlobalReport() {

			this("GlobalReport", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public CenMamReport getCenMamReport() throws InvalidRequest {

			return (CenMamReport) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsCenMamReport() {

			try {

				CenMamReport aCenMamReport = getCenMamReport();

				return aCenMamReport != null;

			} catch (InvalidRequest e) {

				return false;
			}
		}

		public static class CenMamReport extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			private int nInitialComplexDefinition;

			protected CenMamReport(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// Fixes the getter offsets: begin_date 0, id_type_time 1, num_groups 2 and
				// ind_dispon 3.
				ExchangeVariable aSimpleDefinition[] = { new ExchangeVariable_DateTime("begin_date", "Fecha de inicio para el informe", true),
						new ExchangeVariable_Long("id_type_time", "Tipologia temporale", true),
						new ExchangeVariable_Long("num_groups", "NUM GROUPS SELECTED", true),
						new ExchangeVariable_Long("ind_dispon", "Indice di disponibilita dei dati elementari", true) };
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition);

				ExchangeStructure aComplexDefinition[] = { new GroupsList() };
				nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
			}

			public CenMamReport() {

				this("CenMam_Report", false, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public GroupsList getGroupsList() throws InvalidRequest {

				return (GroupsList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
			}

			public boolean existsGroupsList() {

				try {

					GroupsList aGroupsList = getGroupsList();

					return aGroupsList != null;

				} catch (InvalidRequest e) {

					return false;
				}
			}

			public java.util.Date getBeginDate() throws InvalidRequest {

				// Raw value at offset + 0, read before any time zone conversion.
				java.util.Date aDate = (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);

				// The raw date goes through the conversion using the id of the user of the
				// Session written by the calling thread, or SESSION if none was written.
				return CenBdiTimeZoneHelper.getInstance().convertToServerDate(aDate,
						__CenMamReportEnelStandardCon__.currentSession().getUser().getId());
			}

			public boolean existsBeginDate() {

				// Because this goes through getBeginDate, it also runs the conversion and needs a
				// current session; only InvalidRequest is turned into false.
				try {

					java.util.Date aBeginDate = getBeginDate();

					return aBeginDate != null;

				} catch (InvalidRequest e) {

					return false;
				}
			}

			public Long getIdTypeTime() throws InvalidRequest {

				// The Long getters cast the raw value without conversion, so a null field returns
				// null and the matching exists method reports false.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsIdTypeTime() {

				try {

					Long aIdTypeTime = getIdTypeTime();

					return aIdTypeTime != null;

				} catch (InvalidRequest e) {

					return false;
				}
			}

			public Long getNumGroups() throws InvalidRequest {

				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsNumGroups() {

				try {

					Long aNumGroups = getNumGroups();

					return aNumGroups != null;

				} catch (InvalidRequest e) {

					return false;
				}
			}

			public Long getIndDispon() throws InvalidRequest {

				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsIndDispon() {

				try {

					Long aIndDispon = getIndDispon();

					return aIndDispon != null;

				} catch (InvalidRequest e) {

					return false;
				}
			}

			public static class GroupsList extends ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected GroupsList(String strName, boolean bRepeatable, boolean bMandatory) {

					super(strName, bRepeatable, bMandatory);

					// The single variable holds all identifiers as multiple values, so it is read
					// by index rather than through repeated instances.
					ExchangeVariable aSimpleDefinition[] = { new ExchangeVariable_String("id_secuencial_elementos", "ID", true) };
					nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition);
				}

				public GroupsList() {

					this("groups_list", false, false);

					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				public int getIdSecuencialElementosCount() throws InvalidRequest {

					// Counts the values of that one variable, not instances of GroupsList.
					return simpleDefinitions[nInitialSimpleDefinition + 0].getValueCount();
				}

				public String getIdSecuencialElementos(int nIdSecuencialElementosIndex) throws InvalidRequest {

					// Valid indexes run from 0 to the count minus 1; an index outside that range
					// is handled by getValueObj.
					return (String) simpleDefinitions[nInitialSimpleDefinition + 0].getValueObj(nIdSecuencialElementosIndex);
				}

				public boolean existsIdSecuencialElementos() {

					try {

						int nIdSecuencialElementosCount = getIdSecuencialElementosCount();

						// A list with zero values returns false, the same as a failed read.
						return nIdSecuencialElementosCount > 0;

					} catch (InvalidRequest e) {

						return false;
					}
				}
			}
		}
	}
}

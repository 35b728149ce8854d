/*
 * Builds a nested tree of exchange structures for a report result. One root holds a GlobalReport,
 * which holds a repeatable list of entries, and each entry has a header, two tables of repeatable
 * count rows and a summary. Each constructor registers its children or simple variables in a fixed
 * order and keeps the start index it gets back. Every setter, add or remove method writes to that
 * index plus a fixed offset, then calls an update method on the definition at the same slot.
 * Header's two date setters read a user id from a session that the root structure keeps both per
 * thread and in one static field.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Joins the Result and IValidable contracts and adds one setter; the nested classes below define
 * the structures this setter takes and the structures inside them.
 */
public interface ICenMamReportEnelSuperamentiResult extends Result, IValidable {

	/**
	 * Takes the GlobalReport that forms the content of the result and declares InvalidResult for a
	 * rejected write.
	 */
	public void setGlobalReport(GlobalReport myGlobalReport) throws
			InvalidResult;

	/**
	 * Root structure, named "CenMamReportEnelSuperamenti", neither repeatable nor mandatory, with
	 * GlobalReport as its one complex child; it also owns the session lookup used by Header's date
	 * setters.
	 */
	class __CenMamReportEnelSuperamenti__ extends	ExchangeStructure3 {

		/**
		 * Start index returned by appendComplexDefinitions; setters add a fixed offset to it, so
		 * each offset must match the child's position in the array built in the constructor.
		 */
		private int nInitialComplexDefinition;

		/**
		 * SESSION is static, so one Session is shared by every instance of every report structure
		 * in this interface. The date setters in Header read the user id from the session written
		 * on the current thread, falling back to SESSION, so writeSession must run before
		 * setDateBegin or setDateEnd.
		 */
		static Session SESSION = new Session(){
			protected Session initialValue(){
				return new Session();
			}
		};

		/**
		 * Holds, for each thread, the session last passed to writeSession on that thread; on a
		 * thread that never called writeSession, get returns null.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

		/**
		 * Resolves the session in two steps, the calling thread's own session first and the shared
		 * static one second. Example: thread A writes s1, then thread B writes s2; A still
		 * resolves s1, B resolves s2, and a third thread that wrote nothing resolves s2 because
		 * that is now the static value.
		 */
		private static Session currentSession() {
			Session session = THREAD_SESSION.get();
			return session != null ? session : SESSION;
		}

		/**
		 * Builds a one-element array holding a fresh GlobalReport definition and appends it, so
		 * offset 0 in this class always refers to GlobalReport.
		 */
		protected __CenMamReportEnelSuperamenti__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new GlobalReport(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenMamReportEnelSuperamenti__() {
			this("CenMamReportEnelSuperamenti", false, false);
			// Runs after this(...) has appended the child definitions, so the arranger is created
			// for an instance whose definitions are already in place.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * This replaces the shared static SESSION for all instances, not just this one. The Header
		 * date setters use the session written on the current thread.
		 */
		void writeSession(Session session) {
			// Both assignments are kept: the thread value serves the caller's own thread, and the
			// static value serves any thread that never wrote one.
			SESSION = session;
			THREAD_SESSION.set(session);
		}

		/**
		 * Returns the same session that the Header date setters will use on this thread.
		 */
		Session readSession() {
			return currentSession();
		}

		/**
		 * Writes the report through writeOnlyInstance at slot start + 0 and then refreshes that
		 * same definition; both calls must use the same offset, or the written slot and the
		 * refreshed definition would differ.
		 */
		public void setGlobalReport(GlobalReport myGlobalReport) throws
			InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).
				writeOnlyInstance(myGlobalReport);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	/**
	 * Structure named "GlobalReport", neither repeatable nor mandatory. Its one child,
	 * CenMamReportList, is created repeatable, so this class has add and remove methods rather
	 * than a single setter.
	 */
	class GlobalReport extends	ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected GlobalReport(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				new CenMamReportList(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public GlobalReport() {
			this("GlobalReport", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Adds one more list entry through addInstance at slot start + 0, then refreshes that
		 * definition so the structure reflects the new count.
		 */
		public void addCenMamReportList(CenMamReportList myCenMamReportList) throws
			InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).
				addInstance(myCenMamReportList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes the entry at the given index through removeInstance; the library decides what
		 * happens with an index out of range, and any InvalidResult it raises propagates.
		 */
		public void removeCenMamReportList(int index) throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).
				removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * One repeatable report entry, named "CenMam_Report_List", with four children in fixed
		 * order: Header at offset 0, ValuesUmbral1 at 1, ValuesUmbral2 at 2 and Resume at 3. If
		 * the constructor array is reordered, the offsets in the four setters must change with it.
		 */
		public static class CenMamReportList extends	ExchangeStructure3 {

			private int nInitialComplexDefinition;

			protected CenMamReportList(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeStructure[] complexDefinitions = {
					new Header(),
					new ValuesUmbral1(),
					new ValuesUmbral2(),
					new Resume(),
				};
				// The returned start index anchors the offsets 0 to 3 that the setters below use.
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public CenMamReportList() {
				this("CenMam_Report_List", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public void setHeader(Header myHeader) throws
				InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).
					writeOnlyInstance(myHeader);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * Offset 1 matches ValuesUmbral1's position in the constructor array.
			 */
			public void setValuesUmbral1(ValuesUmbral1 myValuesUmbral1) throws
				InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 1).
					writeOnlyInstance(myValuesUmbral1);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
			}

			/**
			 * Offset 2 matches ValuesUmbral2's position in the constructor array.
			 */
			public void setValuesUmbral2(ValuesUmbral2 myValuesUmbral2) throws
				InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 2).
					writeOnlyInstance(myValuesUmbral2);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
			}

			/**
			 * Offset 3 matches Resume's position in the constructor array.
			 */
			public void setResume(Resume myResume) throws
				InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 3).
					writeOnlyInstance(myResume);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 3]);
			}

			/**
			 * Ten simple variables at fixed offsets: five strings at 0 to 4, two dates at 5 and 6,
			 * and three doubles at 7 to 9. code_station alone is built with the two-argument
			 * constructor, while the other nine also pass true.
			 */
			public static class Header extends	ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Header(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// Each description split across lines with + is joined by the compiler into
					// one constant string; the split has no effect at run time.
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_String("name_central",
							"Nombre funcional de la central", true),
						new ExchangeVariable_String("code_station",
							"Codigo de la estación que figura en la caracterís" +
							"ta tecnica"), new ExchangeVariable_String(
							"name_station", "Nombre funcional de la estacion",
							true),
						new ExchangeVariable_String("name_parameter",
							"Nombre del parametro contaminante", true),
						new ExchangeVariable_String("method_pasquill",
							"Nombre del metodo de pasquill utilizado", true),
						new ExchangeVariable_DateTime("date_begin",
							"Fecha inicio del periodo", true),
						new ExchangeVariable_DateTime("date_end",
							"Fecha final del periodo", true),
						new ExchangeVariable_Double("angulo",
							"Semiscarto angolare", true),
						new ExchangeVariable_Double("umbral1",
							"Umbral de concentración 1", true),
						new ExchangeVariable_Double("umbral2",
							"Umbral de concentración 2", true) };
					// Start index for the simple variables; each setter adds its own fixed offset,
					// from 0 for name_central to 9 for umbral2.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Header() {
					this("Header", false, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Each string setter passes the value unchanged to writeFieldValueObj and then
				 * calls updateSimpleStructure on the same definition; a null argument reaches the
				 * library as is.
				 */
				public void setNameCentral(String myNameCentral) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myNameCentral);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setCodeStation(String myCodeStation) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodeStation);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				public void setNameStation(String myNameStation) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myNameStation);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				public void setNameParameter(String myNameParameter) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myNameParameter);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}

				public void setMethodPasquill(String myMethodPasquill) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myMethodPasquill);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}

				/**
				 * Uses the session resolved by currentSession, so calling this on a thread that
				 * never called writeSession falls back to whichever session was written last on
				 * any thread.
				 */
				public void setDateBegin(Date myDateBegin) throws
						InvalidResult {
						// The date is converted to the client's time zone for the user in the
						// session written on this thread before it is stored, so the field holds
						// the converted value, not the one passed in. This depends on that session
						// and its user being set.
						myDateBegin = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myDateBegin, __CenMamReportEnelSuperamenti__.currentSession().getUser().getId());
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myDateBegin);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
					}

				/**
				 * Writes to offset 6, one past date_begin, matching the order of the two date
				 * variables in the constructor.
				 */
				public void setDateEnd(Date myDateEnd) throws
						InvalidResult {
						// This uses the same client time zone conversion as setDateBegin, keyed on
						// this thread's session user, so both ends of the period are converted the
						// same way.
						myDateEnd = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myDateEnd, __CenMamReportEnelSuperamenti__.currentSession().getUser().getId());
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myDateEnd);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
					}

				/**
				 * The three double setters take boxed Double, so null is passed straight through
				 * to writeFieldValueObj with no conversion, unlike the primitive long setters
				 * elsewhere in this document.
				 */
				public void setAngulo(Double myAngulo) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myAngulo);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
				}

				public void setUmbral1(Double myUmbral1) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], myUmbral1);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
				}

				public void setUmbral2(Double myUmbral2) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], myUmbral2);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
				}

			}

			/**
			 * Table named "values_umbral1", neither repeatable nor mandatory, whose one child Row
			 * is repeatable; rows are appended and removed, never set.
			 */
			public static class ValuesUmbral1 extends	ExchangeStructure3 {

				private int nInitialComplexDefinition;

				protected ValuesUmbral1(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeStructure[] complexDefinitions = {
						new Row(),
					};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public ValuesUmbral1() {
					this("values_umbral1", false, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Appends one row at slot start + 0 and refreshes that definition; rows keep the
				 * order in which they were added.
				 */
				public void addRow(Row myRow) throws
					InvalidResult {
					readFinalStructureForWrite(nInitialComplexDefinition + 0).
						addInstance(myRow);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}

				/**
				 * Removes the row at the given position; the library handles the index range and
				 * raises InvalidResult if it rejects the call.
				 */
				public void removeRow(int index) throws InvalidResult {
					readFinalStructureForWrite(nInitialComplexDefinition + 0).
						removeInstance(index);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}

				/**
				 * Repeatable row named "row" with eight variables: two strings, limit1 and limit2,
				 * at offsets 0 and 1, and six long counts, A, B, C, D, E and FG, at offsets 2 to
				 * 7.
				 */
				public static class Row extends	ExchangeStructure3 {

					private int nInitialSimpleDefinition;

					protected Row(String strName, boolean bRepeatable,
							boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);
						ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_String("limit1",
								"valores límite 1 de la clase para la Velocida" +
								"d del Viento"),
							new ExchangeVariable_String("limit2",
								"valores límite 2 de la clase para la Velocida" +
								"d del Viento"),
							new ExchangeVariable_Long("num_class_A",
								"Numero de datos que dentro del limite que est" +
								"an dentro de esta clase de Pasquill"),
							new ExchangeVariable_Long("num_class_B",
								"Numero de datos que dentro del limite que est" +
								"an dentro de esta clase de Pasquill"),
							new ExchangeVariable_Long("num_class_C",
								"Numero de datos que dentro del limite que est" +
								"an dentro de esta clase de Pasquill"),
							new ExchangeVariable_Long("num_class_D",
								"Numero de datos que dentro del limite que est" +
								"an dentro de esta clase de Pasquill"),
							new ExchangeVariable_Long("num_class_E",
								"Numero de datos que dentro del limite que est" +
								"an dentro de esta clase de Pasquill"),
							new ExchangeVariable_Long("num_class_FG",
								"Numero de datos que dentro del limite que est" +
								"an dentro de esta clase de Pasquill") };
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Row() {
						this("row", true, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/**
					 * The limits are stored as strings, not numbers, so any formatting of the
					 * limit values happens before this call.
					 */
					public void setLimit1(String myLimit1) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myLimit1);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
					}

					public void setLimit2(String myLimit2) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myLimit2);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
					}

					/**
					 * Each long count is boxed with new Long before writing, so these setters
					 * never pass null and the stored value is always a Long object.
					 */
					public void setNumClassA(long myNumClassA) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Long(myNumClassA));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
					}

					public void setNumClassB(long myNumClassB) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], new Long(myNumClassB));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
					}

					public void setNumClassC(long myNumClassC) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new Long(myNumClassC));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
					}

					public void setNumClassD(long myNumClassD) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], new Long(myNumClassD));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
					}

					public void setNumClassE(long myNumClassE) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], new Long(myNumClassE));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
					}

					public void setNumClassFG(long myNumClassFG) throws
						InvalidResult {
						// FG is the last of the eight variables, at offset 7.
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], new Long(myNumClassFG));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
					}

				}

			}

			/**
			 * Same shape as ValuesUmbral1 but named "values_umbral2", and its Row has no limit
			 * strings, so the count offsets start at 0. For example, setNumClassC writes offset 2
			 * here but offset 4 in ValuesUmbral1.Row.
			 */
			public static class ValuesUmbral2 extends	ExchangeStructure3 {

				private int nInitialComplexDefinition;

				protected ValuesUmbral2(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					ExchangeStructure[] complexDefinitions = {
						new Row(),
					};
					nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				public ValuesUmbral2() {
					this("values_umbral2", false, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * Appends one row at slot start + 0 and refreshes that definition, exactly as
				 * ValuesUmbral1.addRow does for its own row type.
				 */
				public void addRow(Row myRow) throws
					InvalidResult {
					readFinalStructureForWrite(nInitialComplexDefinition + 0).
						addInstance(myRow);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}

				public void removeRow(int index) throws InvalidResult {
					readFinalStructureForWrite(nInitialComplexDefinition + 0).
						removeInstance(index);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}

				/**
				 * Repeatable row named "row" holding six long counts at offsets 0 to 5, in the
				 * order A, B, C, D, E, FG.
				 */
				public static class Row extends	ExchangeStructure3 {

					private int nInitialSimpleDefinition;

					protected Row(String strName, boolean bRepeatable,
							boolean bMandatory) {
						super(strName, bRepeatable, bMandatory);
						ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("num_class_A",
								"Numero de datos que dentro del limite que est" +
								"an dentro de esta clase de Pasquill"),
							new ExchangeVariable_Long("num_class_B",
								"Numero de datos que dentro del limite que est" +
								"an dentro de esta clase de Pasquill"),
							new ExchangeVariable_Long("num_class_C",
								"Numero de datos que dentro del limite que est" +
								"an dentro de esta clase de Pasquill"),
							new ExchangeVariable_Long("num_class_D",
								"Numero de datos que dentro del limite que est" +
								"an dentro de esta clase de Pasquill"),
							new ExchangeVariable_Long("num_class_E",
								"Numero de datos que dentro del limite que est" +
								"an dentro de esta clase de Pasquill"),
							new ExchangeVariable_Long("num_class_FG",
								"Numero de datos que dentro del limite que est" +
								"an dentro de esta clase de Pasquill") };
						nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					public Row() {
						this("row", true, false);
						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/**
					 * Offset 0 here is num_class_A because this Row has no limit strings before
					 * its counts.
					 */
					public void setNumClassA(long myNumClassA) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(myNumClassA));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
					}

					public void setNumClassB(long myNumClassB) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(myNumClassB));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
					}

					public void setNumClassC(long myNumClassC) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Long(myNumClassC));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
					}

					public void setNumClassD(long myNumClassD) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], new Long(myNumClassD));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
					}

					public void setNumClassE(long myNumClassE) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new Long(myNumClassE));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
					}

					/**
					 * FG is the last of the six variables, at offset 5.
					 */
					public void setNumClassFG(long myNumClassFG) throws
						InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], new Long(myNumClassFG));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
					}

				}

			}

			/**
			 * Summary named "Resume", neither repeatable nor mandatory, with seven variables that
			 * mix Double and Long. Doubles sit at offsets 0, 3 and 5 (media and the two
			 * percentages); longs sit at 1, 2, 4 and 6. Double setters take boxed values, while
			 * long setters take primitives and box them.
			 */
			public static class Resume extends	ExchangeStructure3 {

				private int nInitialSimpleDefinition;

				protected Resume(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bRepeatable, bMandatory);
					// The trailing comma after the last element is legal in a Java array
					// initializer and adds no element, so the array holds exactly seven
					// definitions.
					ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Double("media", "Media del contaminante en el periodo analizado"),
						new ExchangeVariable_Long("total_hours", "Total horas en el periodo analizado"),
						new ExchangeVariable_Long("total_hours_useful", "Total horas útiles en el periodo analizado"),
						new ExchangeVariable_Double("percentage_data_useful","Porcentaje de datos útiles en el periodo"),
						new ExchangeVariable_Long("total_data_angle", "Total de datos útiles que se encuentran dentro del semiscarto angolare"),
						new ExchangeVariable_Double("percentage_data_angle","Porcentaje de datos útiles que se encuentran dentro del semiscarto angolare"),
						new ExchangeVariable_Long("sup_umbral_calma", "Nº de horas para las que la Veloc. Viento supera 0.5 m/s y la Direc. Viento es Variable"),
					};
					// Start index for the seven variables; setters use offsets 0 to 6 in the order
					// of the array above.
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Resume() {
					this("Resume", false, false);
					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/**
				 * media is a Double, so a null argument is passed on unchanged, as in the other
				 * Double setters.
				 */
				public void setMedia(Double myMedia) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myMedia);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
				}

				public void setTotalHours(long myTotalHours) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(myTotalHours));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
				}

				public void setTotalHoursUseful(long myTotalHoursUseful) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Long(myTotalHoursUseful));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
				}

				/**
				 * The percentage is stored exactly as given; this setter does not compute it from
				 * the hour totals.
				 */
				public void setPercentageDataUseful(Double myPercentageDataUseful) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myPercentageDataUseful);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
				}

				public void setTotalDataAngle(long myTotalDataAngle) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], new Long(myTotalDataAngle));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
				}

				public void setPercentageDataAngle(Double myPercentageDataAngle) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myPercentageDataAngle);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
				}

				/**
				 * sup_umbral_calma is the last variable, at offset 6, and like the other long
				 * fields it is boxed before it is written.
				 */
				public void setSupUmbralCalma(long mySupUmbralCalma) throws
					InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], new Long(mySupUmbralCalma));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
				}

			}

		}

	}

}

package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Interfaz para el result de comunicacion con el servlet.
 * Permite indicar la informacion que se manda al cliente.
 * Funciona con todo el codigo el cliente que accede al servlet.
 *
 */
public interface ICenMamReportEnelGiorniMetereologicoResult extends Result, IValidable {

	/**
	 * Root of the result. Every setter writes the child and then calls the update on the same
	 * definition. Keep that pairing, in that order, when adding setters.
	 */
	public static class __CenMamReportEnelGiorniMetereologico__ extends ExchangeStructure3 {

		/** initial position in the array of complex structures */
		private int nInitialComplexDefinition;

		/** Complementary constructor */
		protected __CenMamReportEnelGiorniMetereologico__(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			// set complex structures
			ExchangeStructure[] complexDefinitions = { new GlobalReport() };
			// append array, keeping its initial position
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Constructor
		 * Define e inicializa las estructuras que componen el result
		 */
		public __CenMamReportEnelGiorniMetereologico__() {

			this("CenMamReportEnelGiorniMetereologico", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/*
		 * GlobalReport
		 */
		public void setGlobalReport(GlobalReport GlobalReport) throws InvalidResult {
			// Written as the single instance, matching the non-repeatable declaration of
			// GlobalReport.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(GlobalReport);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

	/** Sets the complex structure sent in the result */
	public void setGlobalReport(GlobalReport GlobalReport) throws InvalidResult;

	public static class GlobalReport extends ExchangeStructure3 {

		/** initial position in the array of complex structures */
		private int nInitialComplexDefinition;

		/** Complementary constructor */
		protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			// set complex structures
			ExchangeStructure[] complexDefinitions = { new CenMamReportList() };
			// append array, keeping its initial position
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Constructor
		 * Define e inicializa las estructuras que componen el result
		 */
		public GlobalReport() {

			this("GlobalReport", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/*
		 * CenMam_Report_List
		 */
		public void setCenMamReportList(CenMamReportList CenMam_Report_List) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMam_Report_List);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * List whose only child, Report, is declared repeatable, so it may hold several reports.
		 */
		public static class CenMamReportList extends ExchangeStructure3 {

			/** initial position in the array of complex structures */
			private int nInitialComplexDefinition;

			/** Complementary constructor */
			protected CenMamReportList(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// set complex structures
				ExchangeStructure[] complexDefinitions = { new Report() };
				// append array, keeping its initial position
				this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Constructor
			 * Define e inicializa las estructuras que componen el result
			 */
			public CenMamReportList() {

				this("CenMam_Report_List", false, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/*
			 * Report
			 */
			public void addReport(Report Report) throws InvalidResult {
				// Each call adds another Report instance instead of replacing the previous one.
				readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Report);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			/**
			 * position indexes the Report instances added through addReport.
			 */
			public void removeReport(int position) throws InvalidResult {
				readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(position);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
			}

			public static class Report extends ExchangeStructure3 {

				/** initial position in the array of complex structures */
				private int nInitialComplexDefinition;

				/** Complementary constructor */
				protected Report(String strName, boolean bRepeatable, boolean bMandatory) {

					super(strName, bRepeatable, bMandatory);

					// set complex structures
					ExchangeStructure[] complexDefinitions = { new Row() };
					// append array, keeping its initial position
					this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
				}

				/**
				 * Constructor
				 * Define e inicializa las estructuras que componen el result
				 */
				public Report() {

					// The repeatable flag is true here, unlike the enclosing levels. That is what
					// allows addReport to be called more than once.
					this("Report", true, false);

					writeArranger(new StructureArrangerNudeImpl2(this));
				}

				/*
				 * Row
				 */
				public void addRow(Row Row) throws InvalidResult {
					readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Row);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}

				public void removeRow(int position) throws InvalidResult {
					readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(position);
					updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
				}

				public static class Row extends ExchangeStructure3 {

					/** initial position in the array of simple structures */
					private int nInitialSimpleDefinition;

					/** Complementary constructor */
					protected Row(String strName, boolean bRepeatable, boolean bMandatory) {

						// Setter offsets follow this array, from date_report at 0 to hour_order at
						// 8. Inserting a field shifts every later setter.
						super(strName, bRepeatable, bMandatory);

						// set simple structures
						ExchangeVariable[] simpleDefinitions = {
								new ExchangeVariable_String("date_report", "Hora del dia", true),
								new ExchangeVariable_String("value_med", "AVERAGE MEASURE VALUE"),
								new ExchangeVariable_String("sector_proc", "SECTOR PROC."),
								new ExchangeVariable_String("sector_proc_percentage", "SECTOR PROC PER"),
								new ExchangeVariable_String("wind_speed", "WIND SPEED"),
								new ExchangeVariable_String("pasquill_class", "PASQUILL CLASS"),
								new ExchangeVariable_String("pasquill_class_percentage", "PASQUILL PER."),
								new ExchangeVariable_String("station", "ID STATION", true),
								new ExchangeVariable_Int("hour_order", "HOUR ORDER", true) };
						// append array, keeping its initial position
						this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
					}

					/**
					 * Constructor
					 * Define e inicializa las estructuras que componen el result
					 */
					public Row() {

						// Row is repeatable, so a Report carries one row per addRow call.
						this("Row", true, false);

						writeArranger(new StructureArrangerNudeImpl2(this));
					}

					/*
					 * date_report
					 */
					public void setDateReport(String date_report) throws InvalidResult {
						// All fields but hour_order are declared as strings, so numeric values
						// must be passed already converted to text.
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], date_report);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
					}

					/*
					 * value_med
					 */
					public void setValueMed(String value_med) throws InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value_med);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
					}

					/*
					 * sector_proc
					 */
					public void setSectorProc(String sector_proc) throws InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], sector_proc);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
					}

					/*
					 * sector_proc_percentage
					 */
					public void setSectorProcPercentage(String sector_proc_percentage) throws InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], sector_proc_percentage);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
					}

					/*
					 * wind_speed
					 */
					public void setWindSpeed(String wind_speed) throws InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], wind_speed);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
					}

					/*
					 * pasquill_class
					 */
					public void setPasquillClass(String pasquill_class) throws InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], pasquill_class);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
					}

					/*
					 * pasquill_class_percentage
					 */
					public void setPasquillClassPercentage(String pasquill_class_percentage) throws InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], pasquill_class_percentage);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
					}

					/*
					 * station
					 */
					public void setStation(String station) throws InvalidResult {
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], station);
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
					}

					/*
					 * hour_order
					 */
					public void setHourOrder(int hour_order) throws InvalidResult {
						// The int is boxed to match the ExchangeVariable_Int declared at offset 8.
						writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], new Integer(hour_order));
						updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
					}

				}

			}

		}

	}
}

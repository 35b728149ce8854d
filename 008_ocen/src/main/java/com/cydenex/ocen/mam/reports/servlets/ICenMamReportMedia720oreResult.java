/*
 * Defines the write side of the same report as a tree the caller fills in: the root takes one
 * GlobalReport, which takes one CenMamReport holding section, fuel type and fuel units strings
 * plus a list of Row entries. Each Row carries nineteen fields: a period label, averages,
 * valid-sample counts and percentages for SO, NO, PST and CO, two O2 values, temperature, power,
 * fuel consumption and a period order. Every setter writes one value into its definition and then
 * calls the matching update method on that same definition. Rows are added with addRow, and the
 * reports are attached upward with setCenMamReport and setGlobalReport.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamReportMedia720oreResult extends Result, IValidable {

	//Set Complex setter
	public void setGlobalReport(com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreResult.GlobalReport aGlobalReport) throws InvalidResult;

	public static class __CenMamReportMedia720ore__ extends ExchangeStructure {
		/**
		 * Start index of this root's complex definitions; setGlobalReport writes at offset 0 from
		 * it.
		 */
		private int nInitialComplexDefinition;

		protected __CenMamReportMedia720ore__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure aComplexDefs0[] = {
				new com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreResult.GlobalReport()};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefs0);
		}

		public __CenMamReportMedia720ore__() {
			this("CenMamReportMedia720ore", false, false);
			// Result structures use ExchangeStructure and StructureArrangerNudeImpl, where the
			// request side uses ExchangeStructure3 and StructureArrangerNudeImpl2.
			writeArranger(new StructureArrangerNudeImpl(this));
		
		}

		//Set Complex setter
		public void setGlobalReport(com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreResult.GlobalReport aGlobalReport) throws InvalidResult {
			// Writes the report through writeOnlyInstance, unlike addRow, which uses addInstance,
			// and then calls updateComplexStructure on the definition at the same offset.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(aGlobalReport);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}

	//Complex Definitions class
	public static class GlobalReport extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure aComplexDefs0[] = {
				new com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreResult.GlobalReport.CenMamReport()};
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefs0);
		}

		public GlobalReport() {
			this("GlobalReport", false, false);
			// GlobalReport only wraps the report: it has no simple fields, just the one complex
			// definition appended above.
			writeArranger(new StructureArrangerNudeImpl(this));
		
		}

		//Set Complex setter
		public void setCenMamReport(com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreResult.GlobalReport.CenMamReport aCenMam_Report) throws InvalidResult {
			// Same two-step write as setGlobalReport, one level down, at offset 0 of
			// GlobalReport's complex definitions.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(aCenMam_Report);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		//Complex Definitions class
		public static class CenMamReport extends ExchangeStructure {
			/**
			 * Simple and complex definitions are numbered separately, so each kind keeps its own
			 * start index: the three strings use simple offsets 0 to 2, and Row uses complex
			 * offset 0.
			 */
			private int nInitialSimpleDefinition;
			private int nInitialComplexDefinition;

			protected CenMamReport(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable aSimpleDefs0[] = {
					new ExchangeVariable_String("section", "Sección del Grupo", true),
					new ExchangeVariable_String("fuel_type", "Tipo de Combustible", true),
					new ExchangeVariable_String("fuel_units", "Unidades del combustible", true)};
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefs0);

				// The Row prototype is the only complex definition here, and addRow and removeRow
				// reach it at offset 0.
				ExchangeStructure aComplexDefs0[] = {
					new com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreResult.GlobalReport.CenMamReport.Row()};
				nInitialComplexDefinition = appendComplexDefinitions(aComplexDefs0);
			}

			public CenMamReport() {
				this("CenMam_Report", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			//Simple setter
			public void setSection(String aSection) throws InvalidResult {
				// Each simple setter writes the value first and then calls updateSimpleStructure
				// on the same definition; a new setter should keep both calls with matching
				// offsets.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], aSection);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

			//Simple setter
			public void setFuelType(String aFuel_type) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], aFuel_type);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}

			//Simple setter
			public void setFuelUnits(String aFuel_units) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], aFuel_units);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}

			//Append instance element
			public void addRow(com.cydenex.ocen.mam.reports.servlets.ICenMamReportMedia720oreResult.GlobalReport.CenMamReport.Row  aRow) throws InvalidResult {
				// Appends aRow through addInstance rather than writeOnlyInstance, which the
				// single-report setters use.
				readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(aRow);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}

			//Remove instance element
			public void removeRow(int n) throws InvalidResult {
				// Removes by position n rather than by object; the valid range of n, and what
				// happens for a bad index, come from removeInstance.
				readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(n);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}

			//Complex Definitions class
			public static class Row extends ExchangeStructure {
				/**
				 * Start of Row's simple definitions; the nineteen setters use offsets 0 through 18
				 * in array order, so period_order, the last entry, is at +18.
				 */
				private int nInitialSimpleDefinition;

				protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					ExchangeVariable aSimpleDefs0[] = {
						new ExchangeVariable_String("date_report", "Periodo", true),
						new ExchangeVariable_Double("so_average", "AVERAGE SO MEASURE VALUE"),
						new ExchangeVariable_Long("so_valid", "NUMBER OF VALID SAMPLES"),
						new ExchangeVariable_Double("so_percentage", "PERCENTAGE OF VALID SAMPLES"),
						new ExchangeVariable_Double("no_average", "AVERAGE NO MEASURE VALUE"),
						new ExchangeVariable_Long("no_valid", "NUMBER OF VALID SAMPLES"),
						new ExchangeVariable_Double("no_percentage", "PERCENTAGE OF VALID SAMPLES"),
						new ExchangeVariable_Double("pst_average", "AVERAGE PST MEASURE VALUE"),
						new ExchangeVariable_Long("pst_valid", "NUMBER OF VALID SAMPLES"),
						new ExchangeVariable_Double("pst_percentage", "PERCENTAGE OF VALID SAMPLES"),
						new ExchangeVariable_Double("co_average", "AVERAGE CO MEASURE VALUE"),
						new ExchangeVariable_Long("co_valid", "NUMBER OF VALID SAMPLES"),
						new ExchangeVariable_Double("co_percentage", "PERCENTAGE OF VALID SAMPLES"),
						new ExchangeVariable_Double("o_average", "O2 MEASURE VALUE"),
						new ExchangeVariable_Double("o_corrected_average", "O2 MEASURE SAMPLES"),
						new ExchangeVariable_Double("temp", "TEMPERATURE VALUE"),
						new ExchangeVariable_Double("power_average", "AVERAGE POWER VALUE"),
						new ExchangeVariable_Double("consum", "FUEL CONSUM VALUE"),
						new ExchangeVariable_Int("period_order", "PERIOD ORDER")};
					nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefs0);

				}

				public Row() {
					// Row is built with the flags false and true, unlike the other structures
					// here, which pass false for both.
					this("Row", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				//Simple setter
				public void setDateReport(String aDate_report) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], aDate_report);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}

				//Simple setter
				public void setSoAverage(Double aSo_average) throws InvalidResult {
					// Averages take a boxed Double, so null can be written; counts, percentages,
					// corrected O2 and consumption take primitives and are boxed inside the
					// setter, so they are never written as null.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], aSo_average);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
				}

				//Simple setter
				public void setSoValid(long aSo_valid) throws InvalidResult {
					// new Long boxes the primitive count, matching the ExchangeVariable_Long
					// declared at offset 2.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], new Long(aSo_valid));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
				}

				//Simple setter
				public void setSoPercentage(double aSo_percentage) throws InvalidResult {
					// The percentage is stored as given, boxed to Double for the
					// ExchangeVariable_Double at offset 3, with no range check here.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], new Double(aSo_percentage));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
				}

				//Simple setter
				public void setNoAverage(Double aNo_average) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], aNo_average);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
				}

				//Simple setter
				public void setNoValid(long aNo_valid) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], new Long(aNo_valid));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
				}

				//Simple setter
				public void setNoPercentage(double aNo_percentage) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], new Double(aNo_percentage));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
				}

				//Simple setter
				public void setPstAverage(Double aPst_average) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], aPst_average);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
				}

				//Simple setter
				public void setPstValid(long aPst_valid) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], new Long(aPst_valid));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
				}

				//Simple setter
				public void setPstPercentage(double aPst_percentage) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], new Double(aPst_percentage));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
				}

				//Simple setter
				public void setCoAverage(Double aCo_average) throws InvalidResult {
					// The CO fields follow the same average, count and percentage triple as SO, NO
					// and PST, at offsets 10 to 12.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], aCo_average);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
				}

				//Simple setter
				public void setCoValid(long aCo_valid) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11], new Long(aCo_valid));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
				}

				//Simple setter
				public void setCoPercentage(double aCo_percentage) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12], new Double(aCo_percentage));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
				}

				//Simple setter
				public void setOAverage(Double aO_average) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13], aO_average);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
				}

				//Simple setter
				public void setOCorrectedAverage(double aO_corrected_average) throws InvalidResult {
					// Unlike setOAverage, this takes a primitive double, so o_corrected_average is
					// always written with a number.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14], new Double(aO_corrected_average));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
				}

				//Simple setter
				public void setTemp(Double aTemp) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+15], aTemp);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+15]);
				}

				//Simple setter
				public void setPowerAverage(Double aPower_average) throws InvalidResult {
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+16], aPower_average);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+16]);
				}

				//Simple setter
				public void setConsum(double aConsum) throws InvalidResult {
					// Consumption likewise takes a primitive and is boxed to match the
					// ExchangeVariable_Double at offset 17.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+17], new Double(aConsum));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+17]);
				}

				//Simple setter
				public void setPeriodOrder(int aPeriod_order) throws InvalidResult {
					// Boxed as an Integer for the ExchangeVariable_Int at offset 18, the only int
					// field in Row.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+18], new Integer(aPeriod_order));
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+18]);
				}
			}

		}

	}

}

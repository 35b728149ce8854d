/*
 * Declares a result contract whose one operation attaches a GlobalReport, along with the nested
 * exchange structures that give the result its shape. The root holds one GlobalReport, which holds
 * a Long NumStations field and a list of CenMamReportList entries, each with 21 String fields.
 * Each structure registers its field and child definitions in its protected constructor and keeps
 * the offset returned by the append call. Its setters then address a definition as that offset
 * plus a fixed position. Every setter writes first and then calls the matching update on the same
 * definition, so the two calls stay paired in that order.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenMamReportEnelRoseConcentResult extends Result, IValidable {

	/**
	 * The root class below has a method with this exact signature but does not implement this
	 * interface.
	 */
	public void setGlobalReport(GlobalReport GLOBAL_REPORT) throws InvalidResult;

	public static class __CenMamReportEnelRoseConcent__ extends ExchangeStructure3 {

		/**
		 * Offset returned by appendComplexDefinitions for this structure's children; GlobalReport
		 * is the only child, at offset + 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenMamReportEnelRoseConcent__(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			// Only one child definition is appended, so offset + 0 is the only complex index this
			// class may use.
			ExchangeStructure aComplexDefinition[] = { new GlobalReport() };
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
		}

		/**
		 * Delegates first so the child definition exists before the arranger is installed; the
		 * protected constructor installs no arranger, so a subclass calling it must call
		 * writeArranger itself.
		 */
		public __CenMamReportEnelRoseConcent__() {

			this("CenMamReportEnelRoseConcent", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setGlobalReport(GlobalReport GLOBAL_REPORT) throws InvalidResult {

			// The write goes through the structure returned for the GlobalReport slot, not
			// directly through this object.
			ExchangeStructure3 aParentStructure = readFinalStructureForWrite(nInitialComplexDefinition + 0);

			// Uses writeOnlyInstance here, whereas the list setter in GlobalReport uses
			// addInstance.
			aParentStructure.writeOnlyInstance((GlobalReport) GLOBAL_REPORT);

			// Runs after the write, on the same complex definition the write targeted.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class GlobalReport extends ExchangeStructure3 {

		/**
		 * Offset of NumStations among the simple definitions; NumStations is at offset + 0.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Offset of the CenMamReportList slot among the complex definitions.
		 */
		private int nInitialComplexDefinition;

		protected GlobalReport(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bRepeatable, bMandatory);

			// NumStations is the only simple field of GlobalReport and the only Long field in this
			// file.
			ExchangeVariable aSimpleDefinition[] = { new ExchangeVariable_Long("NumStations", "TOTAL DE ESACIONES DEL INFORME", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition);

			// CenMamReportList is the only complex child; its public constructor marks it
			// repeatable, which is why GlobalReport has add and remove methods for it instead of a
			// setter.
			ExchangeStructure aComplexDefinition[] = { new CenMamReportList() };
			nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
		}

		public GlobalReport() {

			this("GlobalReport", false, false);

			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Appends through addInstance on the list slot and then updates that slot, the same
		 * write-then-update order the other setters use.
		 */
		public void addCenMamReportList(CenMamReportList CENMAM_REPORT_LIST) throws InvalidResult {

			ExchangeStructure3 aParentStructure = readFinalStructureForWrite(nInitialComplexDefinition + 0);

			aParentStructure.addInstance((CenMamReportList) CENMAM_REPORT_LIST);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * The index goes unchanged to removeInstance, which decides how an out-of-range index is
		 * handled, and the slot is updated afterwards as in addCenMamReportList.
		 */
		public void removeCenMamReportList(int nCenMamReportListIndex) throws InvalidResult {

			ExchangeStructure3 aParentStructure = readFinalStructureForWrite(nInitialComplexDefinition + 0);

			aParentStructure.removeInstance(nCenMamReportListIndex);

			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Writes the Long into the definition at offset + 0 and then updates that same definition.
		 */
		public void setNumStations(Long NUMSTATIONS) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], NUMSTATIONS);

			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public static class CenMamReportList extends ExchangeStructure3 {

			/**
			 * Offset of CodeStation; every other field is addressed relative to it.
			 */
			private int nInitialSimpleDefinition;

			protected CenMamReportList(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bRepeatable, bMandatory);

				// The array order fixes each setter's offset: CodeStation 0, Station 1, Calm 2,
				// Sector01 to Sector16 at 3 to 18, Variable 19 and PerDataUtil 20. For example,
				// SectorNN sits at NN + 2, so Sector10 is at 12. Inserting or reordering entries
				// here shifts every setter below.
				ExchangeVariable aSimpleDefinition[] = { new ExchangeVariable_String("CodeStation", "Codice Postazione"),
						new ExchangeVariable_String("Station", "NOMBRE FUNCIONAL", true),
						new ExchangeVariable_String("Calm", "Sector calma", true), new ExchangeVariable_String("Sector01", "Sector del viento"),
						new ExchangeVariable_String("Sector02", "Sector del viento"), new ExchangeVariable_String("Sector03", "Sector del viento"),
						new ExchangeVariable_String("Sector04", "Sector del viento"), new ExchangeVariable_String("Sector05", "Sector del viento"),
						new ExchangeVariable_String("Sector06", "Sector del viento"), new ExchangeVariable_String("Sector07", "Sector del viento"),
						new ExchangeVariable_String("Sector08", "Sector del viento"), new ExchangeVariable_String("Sector09", "Sector del viento"),
						new ExchangeVariable_String("Sector10", "Sector del viento"), new ExchangeVariable_String("Sector11", "Sector del viento"),
						new ExchangeVariable_String("Sector12", "Sector del viento"), new ExchangeVariable_String("Sector13", "Sector del viento"),
						new ExchangeVariable_String("Sector14", "Sector del viento"), new ExchangeVariable_String("Sector15", "Sector del viento"),
						new ExchangeVariable_String("Sector16", "Sector del viento"), new ExchangeVariable_String("Variable", "Sector Variable", true),
						new ExchangeVariable_String("PerDataUtil", "PROCENTAJES DE DATOS UTILES RESPECTO AL TOTAL", true) };
				nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition);
			}

			public CenMamReportList() {

				// This is the only structure in this file created with the repeatable flag set to
				// true.
				this("CenMam_Report_List", true, false);

				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Each setter in this class follows the same shape: it writes the String at offset +
			 * position and then updates the definition at that same position.
			 */
			public void setCodeStation(String CODESTATION) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], CODESTATION);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setStation(String STATION) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], STATION);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			public void setCalm(String CALM) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], CALM);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Sector01 sits at position 3, the first of the sixteen sector fields.
			 */
			public void setSector01(String SECTOR01) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], SECTOR01);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			public void setSector02(String SECTOR02) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], SECTOR02);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}

			public void setSector03(String SECTOR03) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], SECTOR03);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}

			public void setSector04(String SECTOR04) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], SECTOR04);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}

			public void setSector05(String SECTOR05) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], SECTOR05);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}

			public void setSector06(String SECTOR06) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], SECTOR06);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}

			public void setSector07(String SECTOR07) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], SECTOR07);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}

			public void setSector08(String SECTOR08) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], SECTOR08);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}

			public void setSector09(String SECTOR09) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], SECTOR09);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}

			/**
			 * Sector10 sits at 10 + 2 = 12, matching the sector formula.
			 */
			public void setSector10(String SECTOR10) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], SECTOR10);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
			}

			public void setSector11(String SECTOR11) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], SECTOR11);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
			}

			public void setSector12(String SECTOR12) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], SECTOR12);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
			}

			public void setSector13(String SECTOR13) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], SECTOR13);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
			}

			public void setSector14(String SECTOR14) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], SECTOR14);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
			}

			public void setSector15(String SECTOR15) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], SECTOR15);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
			}

			/**
			 * Sector16 sits at 16 + 2 = 18, the last sector position.
			 */
			public void setSector16(String SECTOR16) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], SECTOR16);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
			}

			/**
			 * Variable sits at 19, directly after the sixteen sectors.
			 */
			public void setVariable(String VARIABLE) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], VARIABLE);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
			}

			/**
			 * PerDataUtil sits at 20, the last of the 21 definitions; a field appended to the
			 * array would take position 21.
			 */
			public void setPerDataUtil(String PERDATAUTIL) throws InvalidResult {

				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], PERDATAUTIL);

				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
			}
		}
	}
}

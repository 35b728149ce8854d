/*
 * Defines the request for CenBdiUpdateStrDwExport, which carries three sections read at instance
 * 0. The first is the datawindow being exported (panel title, panel name, datawindow name), the
 * second is the export structure settings (user, description, order, filter, private flag), and
 * the third is a list of field rows with name and order. Each constructor here assigns its
 * definition array directly to the inherited field instead of appending it. For that reason every
 * getter uses an absolute index into that array. No constructor in this file writes an arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * CenBdiUpdateStrDwExportRequest
 * 
 * Request de la llamada CenBdiUpdateStrDwExport
 * 
 */
public interface ICenBdiUpdateStrDwExportRequest extends Request, IValidable {

	public DatawindowDefinition getDatawindowDefinition() throws InvalidRequest;
	public StructureDefinition getStructureDefinition() throws InvalidRequest;
	public FieldsDefinition getFieldsDefinition() throws InvalidRequest;

	static class __CenBdiUpdateStrDwExport__ extends ExchangeStructure {

		public __CenBdiUpdateStrDwExport__() {
			super("CenBdiUpdateStrDwExport", false, false);
			{
				// Indexes 0, 1 and 2 are the ones the three getters below pass to
				// readFinalStructureForRead, so the array order must stay DatawindowDefinition,
				// StructureDefinition, FieldsDefinition.
				ExchangeStructure[] complexDefinitions = { new DatawindowDefinition(), new StructureDefinition(), new FieldsDefinition() };
				this.complexDefinitions = complexDefinitions;
			}
		}

		public DatawindowDefinition getDatawindowDefinition() throws InvalidRequest {
			// Reads instance 0 only; the other two section getters follow the same pattern at
			// indexes 1 and 2.
			return (DatawindowDefinition) ((DatawindowDefinition) readFinalStructureForRead(0).readInstance(0));
		}

		public StructureDefinition getStructureDefinition() throws InvalidRequest {
			return (StructureDefinition) ((StructureDefinition) readFinalStructureForRead(1).readInstance(0));
		}

		public FieldsDefinition getFieldsDefinition() throws InvalidRequest {
			return (FieldsDefinition) ((FieldsDefinition) readFinalStructureForRead(2).readInstance(0));
		}
	}

	static class DatawindowDefinition extends ExchangeStructure {

		public DatawindowDefinition() {
			super("DatawindowDefinition", false, true);
			{
				// Positions 0 to 2 map to getPanelTitle, getPanelName and getDwName, in that
				// order.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("Panel_Title", "Contiene el título del panel que contiene la datawindow a exportar.", true), new ExchangeVariable_String("Panel_Name", "Contiene el nombre del panel que contiene la datawindow a exportar.", true), new ExchangeVariable_String("Dw_Name", "Contiene el nombre de la datawindow a exportar.", true) };
				this.simpleDefinitions = simpleDefinitions;
			}
		}

		public String getPanelTitle() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[0], false);
		}

		public String getPanelName() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[1], false);
		}

		public String getDwName() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[2], false);
		}
	}

	static class StructureDefinition extends ExchangeStructure {

		public StructureDefinition() {
			super("StructureDefinition", false, true);
			{
				// Dw_Order and Dw_Filter are built without the third argument given to the other
				// three entries. Positions 0 to 4 match the getters below.
				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("User_Id", "Contiene el ID del usuario de la configuracion.", true), new ExchangeVariable_String("Des_Dw_Export", "Contiene el nombre de la nueva estructura de exportación.", true), new ExchangeVariable_String("Dw_Order", "Contiene la cadena que ordena la información de la datawindow."), new ExchangeVariable_String("Dw_Filter", "Contiene la cadena que filtra la información de la datawindow."), new ExchangeVariable_Long("Dw_Export_Private", "Contiene el valor 1 si la estructura es privada, y el valor 0 si es publica.", true) };
				this.simpleDefinitions = simpleDefinitions;
			}
		}

		public long getUserId() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[0], true));
		}

		public String getDesDwExport() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[1], false);
		}

		public String getDwOrder() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[2], false);
		}

		public String getDwFilter() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[3], false);
		}

		/**
		 * Going by the field description, 1 marks a private structure and 0 a public one. The
		 * value is unboxed, so it is read with true like getUserId.
		 */
		public long getDwExportPrivate() throws InvalidRequest {
			return ((Long) readFieldValue(simpleDefinitions[4], true));
		}
	}

	static class FieldsDefinition extends ExchangeStructure {

		public FieldsDefinition() {
			super("FieldsDefinition", false, true);
			{
				// Resolves to the nested FieldsDefinition.Row declared below, which sits at index
				// 0 for both row getters.
				ExchangeStructure[] complexDefinitions = { new Row() };
				this.complexDefinitions = complexDefinitions;
			}
		}

		public int getRowCount() throws InvalidRequest {
			return readFinalStructureForRead(0).readInstanceCount();
		}

		/**
		 * Valid indexes run from 0 to getRowCount() minus 1.
		 */
		public Row getRow(int nIndex) throws InvalidRequest {
			return (Row) ((Row) readFinalStructureForRead(0).readInstance(nIndex));
		}
		
		public static class Row extends ExchangeStructure {

			public Row() {
				super("Row", true, true);
				{
					// FIELD_NAME is built with the third argument true and FIELD_ORDER without it.
					// getFIELDNAME reads index 0 and getFIELDORDER reads index 1.
					ExchangeVariable[] fields = { new ExchangeVariable_String("FIELD_NAME", "Nombre del campo", true), new ExchangeVariable_Long("FIELD_ORDER", "Orden del campo") };
					this.fields = fields;
				}
			}

			public String getFIELDNAME() throws InvalidRequest {
				return (String) readFieldValue(fields[0],false);
			}

			/**
			 * Unboxes the Long, so a null field value would throw NullPointerException instead of
			 * being returned.
			 */
			public long getFIELDORDER() throws InvalidRequest {
				return ((Long) readFieldValue(fields[1],true));
			}
		}
		
	}

}

/*
 * Describes the request for the CenBdiUpdateSYPNode call: an outer structure wrapping a Row
 * structure with eight typed fields. Callers loop from 0 to getRowCount() and fetch each entry
 * with getRow, then read its fields through the Row getters. Each Row getter finds its field as
 * the base index returned by appendFields plus a fixed offset that matches the field's position in
 * the definition array.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * CenBdiUpdateSYPNodeRequest
 *  
 * Request de la llamada CenBdiUpdateSYPNode
 * 
 */
public interface ICenBdiUpdateSYPNodeRequest extends Request, IValidable {

	public int getRowCount() throws InvalidRequest;
	public Row getRow(int nIndex) throws InvalidRequest;

	static class __CenBdiUpdateSYPNode__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenBdiUpdateSYPNode__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new Row() };
			// The returned start index is kept so both row accessors reach the Row definition at
			// that start plus offset 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiUpdateSYPNode__() {
			this("CenBdiUpdateSYPNode", false, false);
			{
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		}

		public int getRowCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public Row getRow(int nIndex) throws InvalidRequest {
			// nIndex is expected to lie between 0 and getRowCount() minus 1.
			return (Row) ((Row) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
		}
	}

	static class Row extends ExchangeStructure {

		private int nInitialField;

		protected Row(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Array order fixes the getter offsets: Action_Name is at 0, Optimist_Lock at 5 and
			// User_Id at 7. Inserting a field here means shifting every later offset in the
			// getters below.
			ExchangeVariable[] fields = { new ExchangeVariable_String("Action_Name", "Contiene el nombre de la acción a realizar", true),new ExchangeVariable_String("Active", "Contiene el flag de activo/inactivo"), new ExchangeVariable_String("Company_Flag", "Contiene el flag de empresa", true), new ExchangeVariable_String("Functional_Code", "Contiene el código funcional", true), new ExchangeVariable_String("Level", "Contiene el nivel del elemento"), new ExchangeVariable_Long("Optimist_Lock", ""), new ExchangeVariable_String("Panel_Name", "Contiene el nombre de panel", true), new ExchangeVariable_Long("User_Id", "Contiene el Id de usuario", true) };
			nInitialField = appendFields(fields);
		}

		public Row() {
			// Passes true for both flags, and the outer getters index into this Row by position,
			// so a request can carry several rows.
			this("Row", true, true);
			{
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		}

		public String getActionName() throws InvalidRequest {
			return (String) readFieldValue(fields[nInitialField + 0],false);
		}

		public String getActive() throws InvalidRequest {
			return (String) readFieldValue(fields[nInitialField + 1],false);
		}

		public String getCompanyFlag() throws InvalidRequest {
			return (String) readFieldValue(fields[nInitialField + 2],false);
		}

		public String getFunctionalCode() throws InvalidRequest {
			return (String) readFieldValue(fields[nInitialField + 3],false);
		}

		public String getLevel() throws InvalidRequest {
			return (String) readFieldValue(fields[nInitialField + 4],false);
		}

		/**
		 * Unlike getUserId, this returns the boxed Long read with false and does not unbox it.
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(fields[nInitialField + 5],false);
		}

		public String getPanelName() throws InvalidRequest {
			return (String) readFieldValue(fields[nInitialField + 6],false);
		}

		/**
		 * The Long result is unboxed into a primitive long, so a null from readFieldValue would
		 * raise a NullPointerException here. Only the primitive-returning getters pass true as the
		 * second argument.
		 */
		public long getUserId() throws InvalidRequest {
			return ((Long) readFieldValue(fields[nInitialField + 7],true));
		}
	}

}

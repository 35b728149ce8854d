/*
 * Declares the request shape for the CenBdiUpdateModifyMeasureMode call as nested
 * ExchangeStructure definitions. An outer structure holds one ModifyMeasureMode child, which holds
 * a single string field named Flag_Mode. The no-argument constructors build this definition tree
 * and attach an arranger, and getters then read values by index from the arrays the base class
 * fills.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * CenBdiUpdateModifyMeasureModeRequest
 * 
 * Request de la llamada CenBdiUpdateModifyMeasureMode
 * 
 */
public interface ICenBdiUpdateModifyMeasureModeRequest extends Request, IValidable {

	public ModifyMeasureMode getModifyMeasureMode() throws InvalidRequest;

	static class __CenBdiUpdateModifyMeasureMode__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenBdiUpdateModifyMeasureMode__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new ModifyMeasureMode() };
			// appendComplexDefinitions returns the index where this array starts, so
			// getModifyMeasureMode adds offset 0 to it; reordering the array would change the
			// offset each getter needs.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiUpdateModifyMeasureMode__() {
			this("CenBdiUpdateModifyMeasureMode", false, false);
			{
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		}

		public ModifyMeasureMode getModifyMeasureMode() throws InvalidRequest {
			// Only instance 0 is read, so the caller gets the first ModifyMeasureMode entry of the
			// request.
			return (ModifyMeasureMode) ((ModifyMeasureMode) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}
	}

	static class ModifyMeasureMode extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected ModifyMeasureMode(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String("Flag_Mode", "", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public ModifyMeasureMode() {
			this("Modify_Measure_Mode", true, false);
			{
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		}

		public String getFlagMode() throws InvalidRequest {
			// Reads with false and returns the String as is, without any unboxing.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	}

}

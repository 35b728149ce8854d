/*
 * Declares the caract-value result contract, a single setDatos method, together with the exchange
 * structures that carry it. Datos holds two string fields, caract_code and caract_value.
 * __CaractValue__, named caractValue, registers one Datos definition and writes a caller's Datos
 * as its only instance. Each public constructor attaches a StructureArrangerNudeImpl to its own
 * structure.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICaractValueResult extends Result, IValidable {

	public void setDatos(Datos Datos) throws InvalidResult;

	// ======================= Simple Data types =======================

	public static class Datos extends ExchangeStructure {
		/**
		 * Index where this class's fields start in the inherited fields array. The setters add 0
		 * for caract_code and 1 for caract_value, following the order of the array built in the
		 * constructor.
		 */
		private int nInitialField;
		protected Datos(String strName, boolean bRepeated, boolean bMandatory) {
			super(strName, bMandatory, bRepeated);
			ExchangeVariable fields[] = { new ExchangeVariable_String("caract_code", ""), new ExchangeVariable_String("caract_value", "")}; 
			nInitialField = appendFields(fields);
		}
		public Datos() {
			this("Datos", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void setCaractCode(String caract_code) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField + 0], caract_code);
			updateField(fields[nInitialField+0]);		 		
		}
		public void setCaractValue(String caract_value) throws InvalidResult {
			writeFieldValueObj(fields[nInitialField + 1], caract_value);
			updateField(fields[nInitialField+1]);		 		
		}
	}


	// ======================= Compound Data types =======================

	public static class __CaractValue__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __CaractValue__(String strName, boolean bRepeated, boolean bMandatory) {
			super(strName, bMandatory, bRepeated);
			ExchangeStructure complexDefinitions[] = { new Datos() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CaractValue__() {
			this("caractValue", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void setDatos(Datos Datos) throws InvalidResult {
			// Writes the given Datos as the only instance of complex definition 0, then passes
			// that definition to updateComplexStructure, the same write-then-update order the
			// Datos setters use for fields.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Datos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}
	
}

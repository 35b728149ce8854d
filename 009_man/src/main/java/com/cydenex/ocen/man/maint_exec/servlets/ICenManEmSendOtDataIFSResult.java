/*
 * Describes the result of the OT data send: a Global structure with one string field, resultado,
 * and a root __CenManEmSendOtDataIFS__ that holds a single Global slot. Callers build a Global,
 * call setResultado on it, then pass it to setGlobal. setGlobal writes it as the only instance and
 * then refreshes the root's complex structure.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmSendOtDataIFSResult extends Result, IValidable {

	/**
	 * 
	 * Retornamos el resultado
	 *
	 */

	 void setGlobal(Global value) throws InvalidResult;
	class /*INNER*/Global extends ExchangeStructure {
		
		 /**
		  * Offset of resultado in simpleDefinitions, returned when the single-entry array is
		  * appended; setResultado writes offset + 0.
		  */
		 private int nInitialSimpleDefinition;
		
		 protected Global(String strName, boolean bRepeat, boolean bMandatory) {
			 super(strName, bMandatory, bRepeat);
			 ExchangeVariable[] aSimpleDefinition = new ExchangeVariable[] {
				 new ExchangeVariable_String( "resultado", "")
			 };
			 nInitialSimpleDefinition = appendSimpleDefinitions (aSimpleDefinition);
		 }
		
		 public Global() {
			 this("Global", false, false);
			 writeArranger(new StructureArrangerNudeImpl(this));
		 }
		 
		 // Setters for ARGUMENTS
		 
		 
		 /**
		 * 
		 * @param value Resultado
		 *
		 */
		
		 public void setResultado(String value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions [nInitialSimpleDefinition + 0]);
		}
		
	}
	
	/*INNER*/ class /*INNER*/__CenManEmSendOtDataIFS__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;

		protected __CenManEmSendOtDataIFS__(String strName, boolean bRepeat, boolean bMandatory) {
			super(strName, bMandatory, bRepeat);
			ExchangeStructure[] aComplexDefinition = new ExchangeStructure[] {
				new /*INNER*/Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions (aComplexDefinition);
		}
		
		public __CenManEmSendOtDataIFS__() {
			this("CenManEmSendOtDataIFS", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		 /**
		 * 
		 * Retornamos el resultado
		 *
		 */
		
		 public void setGlobal(Global value) throws InvalidResult {
			// Goes through readFinalStructureForWrite and writeOnlyInstance, the single-slot path,
			// whereas the work-order result appends with addInstance; the update call that follows
			// must name the same offset.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
	}

}

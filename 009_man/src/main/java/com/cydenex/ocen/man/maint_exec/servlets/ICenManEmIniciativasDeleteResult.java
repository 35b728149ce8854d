/*
 * Builds the result of the iniciativa delete: an outer structure holding one Global child whose
 * only field is the Long id_iniciativa. A caller sets the id on a Global instance and passes it to
 * setGlobal, which writes it as the outer structure's instance of that child through
 * writeOnlyInstance.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmIniciativasDeleteResult extends Result, IValidable {

	public abstract void setGlobal (Global Global) throws InvalidResult;
	
	class __CenManEmIniciativasDelete__ extends ExchangeStructure {

		protected __CenManEmIniciativasDelete__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure complexDefinitions[] = new ExchangeStructure[] { 
						new Global()
					};
						
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenManEmIniciativasDelete__ () {
		
			this("CenManEmIniciativasDelete", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

	/**
	 * Hands the given Global to writeOnlyInstance on the child at the base offset, then
	 * updateComplexStructure refreshes that child's definition.
	 */
	public void setGlobal (Global Global) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
	private int nInitialComplexDefinition;
}


	/**
	 * This class registers only id_iniciativa. The optimist_lock read by the request's Global has
	 * no field here, so the two Global classes are not interchangeable.
	 */
	public static class Global extends ExchangeStructure {

		protected Global (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] { 
						new ExchangeVariable_Long ("id_iniciativa", "Id iniciativa" ) 
					}; 
						
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}
	
		public Global () {
		
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

	/**
	 * Writes the id into position 0, the single registered slot, then updates that same
	 * definition.
	 */
	public void setIdIniciativa (Long id_iniciativa) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_iniciativa);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	
		private int nInitialSimpleDefinition;
	}
}

/*
 * Declares the result for cenman_em_ilms_closed_planned_note_by_ot as a single Long field,
 * CodReturn, which the nested structure registers as its only simple definition and setCodReturn
 * writes.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.Result;

public interface ICenmanEmIlmsClosedPlannedNoteByOtResult extends Result,isf.servlets.IValidable{	 
	public void setCodReturn(Long __fvValue__) throws isf.servlets.InvalidResult;
	public static class __CenmanEmIlmsClosedPlannedNoteByOt__ extends isf.servlets.ExchangeStructure {
	// Campos simples. No se instanciarán nada mas que los simples mas base.
		private int nInitialSimpleDefinition;
		protected __CenmanEmIlmsClosedPlannedNoteByOt__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// CodReturn takes the extra true argument, like id_ot and num_ot in the matching
			// request.
			final isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable[] {new isf.servlets.ExchangeVariable_Long("CodReturn","cod return",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenmanEmIlmsClosedPlannedNoteByOt__() {
			this("cenman_em_ilms_closed_planned_note_by_ot",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}	
		
		/**
		 * Writes the value at the start offset returned by appendSimpleDefinitions, then refreshes
		 * that same variable with updateSimpleStructure.
		 */
		public void setCodReturn(Long __fvValue__)throws isf.servlets.InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],__fvValue__);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
	}
	
	

	
}

/*
 * Describes the inactivation result: a wrapper holding one Resultado record, whose only field,
 * processResult, is a Long. A handler creates a Resultado, fills it with setProcessResult, and
 * then passes it to setResultado on the wrapper. Each setter first writes its value and then calls
 * an update method on the same definition, so the two calls stay paired.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmAmInactivationResult extends Result, IValidable {
  public void setResultado(Resultado resultado) throws InvalidResult;  
	static class __CenManEmAmInactivation__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
    
		protected __CenManEmAmInactivation__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { 
        new Resultado()
      };
			// The returned start position locates the Resultado slot for setResultado.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenManEmAmInactivation__() {
			this("CenMan_em_am_inactivation", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
    
    
    
		public void setResultado(Resultado resultado) throws InvalidResult {
			// The write and the update target the same slot, nInitialComplexDefinition + 0, the
			// position returned when Resultado was appended.
			this.complexDefinitions[nInitialComplexDefinition + 0].writeOnlyInstance(resultado);
			updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	
	static class Resultado extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
    
		protected Resultado(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("processResult", "PROCESS_RESULT", true) 
			};
			// Only one simple definition is appended, so processResult sits at offset 0 from this
			// start.
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public Resultado() {
			this("resultado", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
    
    
		public void setProcessResult(Long processResult) throws InvalidResult {
			// Offset 0 is processResult; the value is stored as the object given, and the
			// following update uses the same definition.
			writeFieldValueObj(this.simpleDefinitions[nInitialSimpleDefinition + 0], processResult);
			updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
	
}

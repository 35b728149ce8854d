/*
 * Describes the inactivation request as two nested exchange structures: a wrapper holding one
 * CenManEmInactivation record, which carries a Long maintenance-action id and an execution date. A
 * handler calls getCenManEmInactivation on the wrapper and then the record's two getters. Each
 * read finds its definition by the position recorded when the constructor appended it, so the
 * getters depend on the order of the definition arrays.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenManEmAmInactivationRequest extends Request, IValidable {
  public CenManEmInactivation getCenManEmInactivation() throws InvalidRequest;
  
	static class __CenManEmAmInactivation__ extends ExchangeStructure {
		
		private int nInitialComplexDefinition;
    
		protected __CenManEmAmInactivation__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { 
        new CenManEmInactivation()
      };
			// appendComplexDefinitions returns the position where this array begins, so
			// nInitialComplexDefinition + 0 is the CenManEmInactivation slot used by the getter
			// below.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenManEmAmInactivation__() {
			this("CenMan_em_am_inactivation", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
    
    
    
		public CenManEmInactivation getCenManEmInactivation() throws InvalidRequest {
			// Only instance 0 is read, and any failure in the read reaches the caller as
			// InvalidRequest.
			return (CenManEmInactivation) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}
	
	static class CenManEmInactivation extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
    
		protected CenManEmInactivation(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_accion_mantenimiento", "ID_ACCION_MANTENIMIENTO", true),
				new ExchangeVariable_Date("fec_ejecucion", "Fecha de ejecucion del batch") 
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public CenManEmInactivation() {
			this("CenMan_em_inactivation", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public Long getIdAccionMantenimiento() throws InvalidRequest {
	    		// Offset 0 is the first array entry, id_accion_mantenimiento; reordering the array
	    		// would change what each getter returns.
	    		return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
    
		public Date getFecEjecucion() throws InvalidRequest {
	    		// Offset 1 is fec_ejecucion, read as java.util.Date to match its
	    		// ExchangeVariable_Date definition.
	    		return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
    
	}
	
}

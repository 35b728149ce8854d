/*
 * Defines the request of an iniciativa delete as a structure wrapping one Global child, which
 * carries two Long fields, id_iniciativa and optimist_lock. getGlobal on the outer structure
 * fetches that child, and the child's getters read the two values from their registered slots.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmIniciativasDeleteRequest extends Request, IValidable {
	
	public abstract Global getGlobal () throws InvalidRequest;
	
	class __CenManEmIniciativasDelete__ extends ExchangeStructure {
		
		protected __CenManEmIniciativasDelete__ (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			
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
	 * Reads instance 0 of the child registered at the base offset and casts it to Global. This
	 * request Global is a different class from the Global in the delete result interface.
	 */
	public Global getGlobal () throws InvalidRequest {
			return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	
	private int nInitialComplexDefinition;
}


	public static class Global extends ExchangeStructure {

		protected Global (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName, bMandatory, bRepeatable);
			ExchangeVariable simpleDefinitions[] = new ExchangeVariable[] { 
						new ExchangeVariable_Long ("id_iniciativa", "Id de la iniciativa", true ), 
						new ExchangeVariable_Long ("optimist_lock", "OPTIMIST_LOCK", true )
					}; 
						
			// id_iniciativa is at position 0 and optimist_lock at position 1, the indexes used by
			// getIdIniciativa and getOptimistLock.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}
	
		public Global () {
		
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
	public Long getIdIniciativa () throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	public Long getOptimistLock () throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	
		private int nInitialSimpleDefinition;
	}
}

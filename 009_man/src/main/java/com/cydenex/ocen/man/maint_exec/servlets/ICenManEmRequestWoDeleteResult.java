/*
 * Builds the response for the delete operation with the same Global shape as the request,
 * id_solicitud and optimist_lock, exposed through setters instead of getters. A caller fills a
 * Global through setIdSolicitud and setOptimistLock and then hands it to setGlobal on the
 * top-level structure. That structure stores it as the single instance of its only child.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmRequestWoDeleteResult extends Result,IValidable{
       public void setGlobal(	Global Global)	throws InvalidResult;

	public static class __CenManEmRequestWoDelete__ extends ExchangeStructure{

		private int nInitialComplexDefinition;
		protected __CenManEmRequestWoDelete__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions={
				new Global()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);
		}
    		/** constructor sin argumentos. */
		public __CenManEmRequestWoDelete__() {
        		this("cenMan_em_request_wo_delete",false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

        public void setGlobal(	Global anInstance)	throws InvalidResult{
		// Stores the given Global as the only instance of the child at base+0, then updates that
		// same definition.
		complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(anInstance);
        	updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
        }

	}

public static class Global extends ExchangeStructure{

		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName,bMandatory,bRepeatable);
			// The field order fixes the offsets used below: id_solicitud is base+0 and
			// optimist_lock is base+1. It is the same order as the request-side Global, so both
			// carry the two fields at matching positions.
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_Long("id_solicitud","ID_SOLICITUD", true),
				new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK", true)
			};
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
   		}

    		/** constructor sin parametros que genera un nombre default. */
    		public Global() {
        		this("Global",false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
    		}


	public void setIdSolicitud(	Long anInstance) throws InvalidResult{
		// The Long is handed to writeFieldValueObj as given, so null is not filtered out here.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
    	}
	public void setOptimistLock(	Long anInstance) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],anInstance);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
    	}

	} // del class Global
}

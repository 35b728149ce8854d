/*
 * Defines the request payload for the simulation Gantt data call. A root structure named
 * cenman_em_get_am_ot_simul_gantt_data registers one nested Global definition, and Global carries
 * a single Long field, id_simulation. A handler calls getGlobal on the root to reach Global, then
 * getIdSimulation to read the value.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;

public interface ICenmanEmGetAmOtSimulGanttDataRequest extends isf.servlets.Request, isf.servlets.IValidable {
	Global getGlobal() throws isf.servlets.InvalidRequest;


	static class __CenmanEmGetAmOtSimulGanttData__ extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition; //index of first conmplex definition in this structure
		
		protected  __CenmanEmGetAmOtSimulGanttData__ (String strName, boolean bRepeatable, boolean bMandatory ){
			super(strName, bMandatory , bRepeatable );
			isf.servlets.ExchangeStructure[] __complexDefinitions = {		  new ICenmanEmGetAmOtSimulGanttDataRequest.Global ()	};
			// appendComplexDefinitions returns the index where Global was registered. getGlobal
			// adds 0 to that index, so Global must stay the first entry of this array.
			this.nInitialComplexDefinition = this.appendComplexDefinitions(__complexDefinitions);
		}
		public  __CenmanEmGetAmOtSimulGanttData__(){
			// The result interface builds its root with this same structure name.
			this("cenman_em_get_am_ot_simul_gantt_data", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		
		public ICenmanEmGetAmOtSimulGanttDataRequest.Global getGlobal() throws InvalidRequest{
			// This always reads instance 0, so only the first Global in the request is returned.
			return (ICenmanEmGetAmOtSimulGanttDataRequest.Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance( 0 );
		}
	}


	static class Global extends isf.servlets.ExchangeStructure {
		private int nInitialSimpleDefinition; //index of first simple definition in this structure
		
		protected  Global (String strName, boolean bRepeatable, boolean bMandatory ){
			super(strName, bMandatory , bRepeatable );
			isf.servlets.ExchangeVariable[] __simpleDefinitions = {		  new isf.servlets.ExchangeVariable_Long("id_simulation", "",  true)	};
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(__simpleDefinitions);
		}
		public  Global(){
			this("Global", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Slot nInitialSimpleDefinition + 0 is id_simulation, the only entry in the definitions
		 * array above.
		 */
		public Long getIdSimulation() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
	}

	

}

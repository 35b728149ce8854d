/*
 * Defines the request payload for the Gantt detail call. A root structure named
 * cenman_em_get_gantt_detail_data registers one Global definition. Global holds id_simulation, a
 * fecha_ini and fecha_fin date pair, and five String fields, interval1 through interval5. A
 * handler calls getGlobal on the root and then reads each field through its typed getter. The
 * getter casts match the variable types declared in the Global constructor.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;

import java.util.Date;

public interface ICenmanEmGetGanttDetailDataRequest extends isf.servlets.Request, isf.servlets.IValidable {
	Global getGlobal() throws isf.servlets.InvalidRequest;


	static class __CenmanEmGetGanttDetailData__ extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition; //index of first conmplex definition in this structure
		
		protected  __CenmanEmGetGanttDetailData__ (String strName, boolean bRepeatable, boolean bMandatory ){
			super(strName, bMandatory , bRepeatable );
			isf.servlets.ExchangeStructure[] __complexDefinitions = {		  new ICenmanEmGetGanttDetailDataRequest.Global ()	};
			// getGlobal reads from nInitialComplexDefinition + 0, so Global has to remain the
			// first and only entry here.
			this.nInitialComplexDefinition = this.appendComplexDefinitions(__complexDefinitions);
		}
		public  __CenmanEmGetGanttDetailData__(){
			this("cenman_em_get_gantt_detail_data", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		
		public ICenmanEmGetGanttDetailDataRequest.Global getGlobal() throws InvalidRequest{
			// This returns instance 0 of the Global definition and casts it to this interface's
			// Global type.
			return (ICenmanEmGetGanttDetailDataRequest.Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance( 0 );
		}
	}


	static class Global extends isf.servlets.ExchangeStructure {
		private int nInitialSimpleDefinition; //index of first simple definition in this structure
		
		protected  Global (String strName, boolean bRepeatable, boolean bMandatory ){
			super(strName, bMandatory , bRepeatable );
			// Each getter below reads nInitialSimpleDefinition plus the field's position in this
			// array. For example, fecha_fin is third, so getFechaFin reads offset 2, and interval5
			// is eighth, so getInterval5 reads offset 7. Adding or reordering entries requires the
			// same change to those offsets.
			isf.servlets.ExchangeVariable[] __simpleDefinitions = {		  new isf.servlets.ExchangeVariable_Long("id_simulation", "",  true),		  new isf.servlets.ExchangeVariable_Date("fecha_ini", "",  true),		  new isf.servlets.ExchangeVariable_Date("fecha_fin", "",  true),		  new isf.servlets.ExchangeVariable_String("interval1", ""),		  new isf.servlets.ExchangeVariable_String("interval2", ""),		  new isf.servlets.ExchangeVariable_String("interval3", ""),		  new isf.servlets.ExchangeVariable_String("interval4", ""),		  new isf.servlets.ExchangeVariable_String("interval5", "") };
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(__simpleDefinitions);
		}
		public  Global(){
			this("Global", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		
		public Long getIdSimulation() throws InvalidRequest
			{ return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
		/**
		 * Offset 1 is fecha_ini, which is declared as ExchangeVariable_Date, so the cast to Date
		 * matches the declared type.
		 */
		public Date getFechaIni() throws InvalidRequest
			{ return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
		public Date getFechaFin() throws InvalidRequest
			{ return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
		/**
		 * Offsets 3 to 7 are the five interval Strings, and each getter casts to String to match
		 * its ExchangeVariable_String entry.
		 */
		public String getInterval1() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
		public String getInterval2() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
		public String getInterval3() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); }
		public String getInterval4() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false); }
		public String getInterval5() throws InvalidRequest
			{ return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false); }
	}

	

}

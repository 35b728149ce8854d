/*
 * Declares the request for cenman_em_ilms_closed_planned_note_by_ot, which reads three inputs:
 * id_ot and num_ot as Long and num_vale as String. The nested structure appends the three variable
 * definitions in its constructor. Each getter reads its variable back at the stored start index
 * plus a fixed offset and casts it to the declared type.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.Request;

public interface ICenmanEmIlmsClosedPlannedNoteByOtRequest extends Request,isf.servlets.IValidable{

	public Long getIdOt()throws isf.servlets.InvalidRequest;
	public Long getNumOt()throws isf.servlets.InvalidRequest;
	public String getNumVale()throws isf.servlets.InvalidRequest;
	public static class __CenmanEmIlmsClosedPlannedNoteByOt__ extends isf.servlets.ExchangeStructure {
	// Campos simples. No se instanciarán nada mas que los simples mas base.
		private int nInitialSimpleDefinition;
		protected __CenmanEmIlmsClosedPlannedNoteByOt__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// id_ot and num_ot get an extra true argument that num_vale lacks; positions 0, 1 and
			// 2 here are the offsets the getters use.
			final isf.servlets.ExchangeVariable [] simpleDefinitions = new isf.servlets.ExchangeVariable[] {new isf.servlets.ExchangeVariable_Long("id_ot","id ot",true),new isf.servlets.ExchangeVariable_Long("num_ot","num ot",true),new isf.servlets.ExchangeVariable_String("num_vale","num_vale")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenmanEmIlmsClosedPlannedNoteByOt__() {
			this("cenman_em_ilms_closed_planned_note_by_ot",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}	
		/**
		 * Any InvalidRequest from readFieldValue propagates to the caller unchanged, and the cast
		 * relies on offset 0 holding the Long variable.
		 */
		public Long getIdOt()throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}
		
		
		public Long getNumOt()throws isf.servlets.InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}
		
		
		public String getNumVale()throws isf.servlets.InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
		}
		
		
	}

	
}

/*
 * Describes the request for the programmed hours report. It reads eight input values by their
 * position in a definition list that the nested class registers once in its constructor. Each
 * getter adds a fixed offset to the saved start index, reads that slot and casts the value. There
 * are no exists methods and no session here, so callers read the values directly and handle
 * InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Declares getters only. Presence is never checked separately from reading.
 */
public interface ICenManEmReportProgHoursQueryRequest extends Request, IValidable {
	Long getCodCentral() throws InvalidRequest;
	String getCodGama() throws InvalidRequest;
	Long getIdSecElem() throws InvalidRequest;
	Long getFiltrarDepen() throws InvalidRequest;
	String getCodServEjec() throws InvalidRequest;
	Long getFiltrarServ() throws InvalidRequest;
	String getCodDoc() throws InvalidRequest;
	Long getFiltrarDoc() throws InvalidRequest;
	static class __CenManEmReportProgHoursQuery__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected __CenManEmReportProgHoursQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// All eight entries are built with the extra true argument. The getter offsets run
			// from 0 for cod_central to 7 for filtrar_doc, in array order.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("cod_central", "codigo central", true)
					,new ExchangeVariable_String("cod_gama", "codigo gamma", true)
					,new ExchangeVariable_Long("id_sec_elem", "secuencial elementos", true)
					,new ExchangeVariable_Long("filtrar_depen", "1 filtrar dependientes 0 filtrar sin dependientes", true)
					,new ExchangeVariable_String("cod_serv_ejec", "codigo servicio ejecutor", true)
					,new ExchangeVariable_Long("filtrar_serv", "codigo servicio ejecutor", true)
					,new ExchangeVariable_String("cod_doc", "codigo servicio ejecutor", true)
					,new ExchangeVariable_Long("filtrar_doc", "codigo servicio ejecutor", true)
			};
			this.nInitialSimpleDefinition =  appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenManEmReportProgHoursQuery__() {
			// The structure name here contains underscores, unlike the name used by the inventory
			// query structures.
			this("CenMan_Em_ReportProgHoursQuery", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Reads slot base+0 as a Long. InvalidRequest from readFieldValue passes straight to the
		 * caller.
		 */
		public Long getCodCentral() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}
		public String getCodGama() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}
		public Long getIdSecElem() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}
		public Long getFiltrarDepen() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		}
		public String getCodServEjec() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
		}
		public Long getFiltrarServ() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
		}
		public String getCodDoc() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
		}
		/**
		 * Reads the last slot, base+7, as a Long. Reordering the array above would shift this
		 * offset.
		 */
		public Long getFiltrarDoc() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
		}
	}
}

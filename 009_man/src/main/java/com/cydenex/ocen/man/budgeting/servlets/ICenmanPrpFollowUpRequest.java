/*
 * Declares the follow-up request, which mixes six scalar fields with two nested lists: a
 * serv_ejec_list of cod_serv_ejec strings and an id_tipo_tbjo_list of Long id_tipo_tbjo values.
 * The top structure registers its scalar fields first, then its two list structures, tracking each
 * group with its own start index. The list getters fetch a sub-structure by position and take its
 * first instance. Each list class exposes a count and an indexed read over its one repeated field,
 * so callers read the count first and then fetch values by index.
 */
package com.cydenex.ocen.man.budgeting.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanPrpFollowUpRequest extends Request, IValidable {

	public ServEjecList getServEjecList() throws InvalidRequest ;

	public IdTipoTbjoList getIdTipoTbjoList() throws InvalidRequest ;

	public Long getIdPresup() throws InvalidRequest ;

	public String getCodConcepto() throws InvalidRequest ;

	public Boolean getDependientes() throws InvalidRequest ;

	public String getCodTrabajoAmbito() throws InvalidRequest ;

	public String getTipoPresupGastoIngreso() throws InvalidRequest ;

	public Boolean getIsClosedBudget() throws InvalidRequest ;


	public static class __CenmanPrpFollowUp__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;
		/**
		 * Kept separate from nInitialSimpleDefinition because nested structures are numbered apart
		 * from the scalar fields; the list getters add 0 or 1 to it.
		 */
		private int nInitialComplexDefinition;

		protected __CenmanPrpFollowUp__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Offsets 0 to 5 follow this order. id_presup is the only entry given the third
			// argument true.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_presup", "", true),
					new ExchangeVariable_String("cod_concepto", ""),
					new ExchangeVariable_Boolean("dependientes", ""),
					new ExchangeVariable_String("cod_trabajo_ambito", ""),
					new ExchangeVariable_String("tipo_presup_gasto_ingreso", ""),
					new ExchangeVariable_Boolean("is_closed_budget", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = {
					new ServEjecList(),
					new IdTipoTbjoList(),
			};
			// ServEjecList sits at complex offset 0 and IdTipoTbjoList at offset 1. Reordering the
			// array above would make the casts in both list getters fail.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenmanPrpFollowUp__() {
			this("cenman_prp_follow_up", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		public ServEjecList getServEjecList() throws InvalidRequest {
			// readInstance(0) takes the first instance of the sub-structure found at complex
			// offset 0.
			return (ServEjecList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

		public IdTipoTbjoList getIdTipoTbjoList() throws InvalidRequest {
			// This reads complex offset 1, the IdTipoTbjoList registered second.
			return (IdTipoTbjoList) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
		}

		public Long getIdPresup() throws InvalidRequest {
			return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}

		public String getCodConcepto() throws InvalidRequest {
			return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}

		public Boolean getDependientes() throws InvalidRequest {
			// dependientes is at offset 2 and is read as a Boolean, matching its
			// ExchangeVariable_Boolean definition.
			return (Boolean) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}

		public String getCodTrabajoAmbito() throws InvalidRequest {
			return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}

		public String getTipoPresupGastoIngreso() throws InvalidRequest {
			return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
		}

		public Boolean getIsClosedBudget() throws InvalidRequest {
			// is_closed_budget is the last scalar field, at offset 5.
			return (Boolean) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
		}

	}

	/**
	 * Wraps one repeated String field, cod_serv_ejec, under the element name serv_ejec_list. Its
	 * values are exposed not as an array but through a count and an index.
	 */
	public static class ServEjecList extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected ServEjecList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("cod_serv_ejec", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public ServEjecList() {
			this("serv_ejec_list", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		/**
		 * Counts the values held by the single definition at offset 0. For example, three codes
		 * give 3, and callers then loop n over 0, 1 and 2 in getCodServEjec.
		 */
		public int getCodServEjecCount() throws InvalidRequest {
			return this.simpleDefinitions[nInitialSimpleDefinition+0].getValueCount();
		}

		public String getCodServEjec(int n) throws InvalidRequest {
			// Reads value n of that same definition and casts it to String, matching the
			// ExchangeVariable_String registered there.
			return (String) this.simpleDefinitions[nInitialSimpleDefinition+0].getValueObj(n);
		}

	}

	/**
	 * Has the same shape as ServEjecList, but its single repeated field holds Long values named
	 * id_tipo_tbjo under id_tipo_tbjo_list.
	 */
	public static class IdTipoTbjoList extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected IdTipoTbjoList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_tipo_tbjo", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
	
		public IdTipoTbjoList() {
			this("id_tipo_tbjo_list", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		public int getIdTipoTbjoCount() throws InvalidRequest {
			// Use this count to bound the index passed to getIdTipoTbjo.
			return this.simpleDefinitions[nInitialSimpleDefinition+0].getValueCount();
		}

		public Long getIdTipoTbjo(int n) throws InvalidRequest {
			// The cast to Long matches the ExchangeVariable_Long registered at offset 0.
			return (Long) this.simpleDefinitions[nInitialSimpleDefinition+0].getValueObj(n);
		}

	}

}

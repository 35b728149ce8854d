/*
 * Describes a result listing maintenance action tools by id: entries named
 * cenman_em_ac_mto_herramientas are added to the root, and each holds one Long, id_herramienta.
 * The caller creates an entry, sets its id with setIdHerramienta, and adds it with
 * addCenmanEmAcMtoHerramientas, which can be called again to append further entries.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmAcMtoHerramientasResult extends Result,IValidable {

	static class __CenmanEmAcMtoHerramientas__ extends ExchangeStructure {		
		
		private int nInitialComplexDefinition;

		protected __CenmanEmAcMtoHerramientas__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new CenmanEmAcMtoHerramientas()
			};
			// The stored index is the base for the add method, which uses offset 0 for the one
			// entry definition.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmAcMtoHerramientas__() {
			this("cenman_em_ac_mto_herramientas",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addCenmanEmAcMtoHerramientas(CenmanEmAcMtoHerramientas cenman_em_ac_mto_herramientas) throws InvalidResult {
			((ExchangeStructure)complexDefinitions[nInitialComplexDefinition + 0]).addInstance(cenman_em_ac_mto_herramientas);
			// The update is made after addInstance and on the same definition at offset 0, keeping
			// the two calls paired.
			updateComplexStructure((ExchangeStructure)complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

	static class CenmanEmAcMtoHerramientas extends ExchangeStructure {		
		
		private int nInitialSimpleDefinition;

		protected CenmanEmAcMtoHerramientas(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_herramienta","ID_HERRAMIENTA",true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenmanEmAcMtoHerramientas() {
			this("cenman_em_ac_mto_herramientas",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdHerramienta(Long id_herramienta) throws InvalidResult {
			// Writes id_herramienta into the field at offset 0, then calls updateSimpleStructure
			// on that same field.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],id_herramienta);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}

	/**
	 * Inserts a new instance of the structure (more than one can be inserted)
	 * @param	cenman_em_ac_mto_herramientas	Instance to be added
	 */
	public void addCenmanEmAcMtoHerramientas(CenmanEmAcMtoHerramientas cenman_em_ac_mto_herramientas) throws InvalidResult;
}

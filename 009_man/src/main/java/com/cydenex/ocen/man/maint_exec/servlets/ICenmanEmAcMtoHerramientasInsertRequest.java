/*
 * Describes the request read by an insert of maintenance action tools. The root holds a list of
 * cenman_em_ac_mto_herramientas entries, each giving id_accion_mto, cod_herramienta, num_unidades
 * and cte_herramienta. Reading follows the same path as the delete request: first the count, then
 * each entry by index, then its fields. The entry class here is separate from the delete request's
 * class of the same name and has its own four fields, so the two cannot be swapped.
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

public interface ICenmanEmAcMtoHerramientasInsertRequest extends Request,IValidable {

	static class __CenmanEmAcMtoHerramientasInsert__ extends ExchangeStructure {		
		
		private int nInitialComplexDefinition;

		protected __CenmanEmAcMtoHerramientasInsert__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new CenmanEmAcMtoHerramientas()
			};
			// The stored index is the base for both getters below, which use offset 0 for the one
			// entry definition.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmAcMtoHerramientasInsert__() {
			this("cenman_em_ac_mto_herramientasInsert",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int getCenmanEmAcMtoHerramientasCount() throws InvalidRequest {
			return (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstanceCount();
		}

		public CenmanEmAcMtoHerramientas getCenmanEmAcMtoHerramientas(int nInstanceNum) throws InvalidRequest {
			return ((CenmanEmAcMtoHerramientas)((CenmanEmAcMtoHerramientas)(readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance(nInstanceNum)));
		}

	}

	static class CenmanEmAcMtoHerramientas extends ExchangeStructure {		
		
		private int nInitialSimpleDefinition;

		protected CenmanEmAcMtoHerramientas(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			// Array order sets the offsets used below: 0 is id_accion_mto, 1 is cod_herramienta, 2
			// is num_unidades and 3 is cte_herramienta; only cte_herramienta omits the third
			// constructor argument.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_accion_mto","ID_ACCION_MTO",true),
				new ExchangeVariable_String("cod_herramienta","COD_HERRAMIENTA",true),
				new ExchangeVariable_Long("num_unidades","NUM_UNIDADES",true),
				new ExchangeVariable_Long("cte_herramienta","CTE_HERRAMIENTA")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenmanEmAcMtoHerramientas() {
			this("cenman_em_ac_mto_herramientas",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdAccionMto() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false));
		}

		public String getCodHerramienta() throws InvalidRequest {
			// This is the only String field, and each getter casts to the type of the variable at
			// its offset, so a reordering that put a Long here would make the cast fail.
			return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false));
		}

		public Long getNumUnidades() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false));
		}

		public Long getCteHerramienta() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false));
		}

	}

	/**
	 * Gets the number of instances of the structure
	 * @return	Number of instances of the structure
	 */
	public int getCenmanEmAcMtoHerramientasCount() throws InvalidRequest;

	/**
	 * Gets the instance under the 'nInstanceNum' position of the structure (or throws a InvalidRequest)
	 * @param	nInstanceNum	Index of the instance to get
	 * @return	An instance of the structure 
	 */
	public CenmanEmAcMtoHerramientas getCenmanEmAcMtoHerramientas(int nInstanceNum) throws InvalidRequest;
}

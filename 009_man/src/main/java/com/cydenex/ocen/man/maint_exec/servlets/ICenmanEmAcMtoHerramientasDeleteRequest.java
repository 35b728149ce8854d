/*
 * Describes the request read by a delete of maintenance action tools. The root holds a list of
 * cenman_em_ac_mto_herramientas entries, each with id_herramienta and optimist_lock as Long
 * values. A handler takes the count, reads each entry by index, and then reads that entry's two
 * fields; every one of these reads may throw InvalidRequest. Each getter finds its definition from
 * the start index saved in the constructor plus a fixed offset.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmAcMtoHerramientasDeleteRequest extends Request,IValidable {

	static class __CenmanEmAcMtoHerramientasDelete__ extends ExchangeStructure {		
		
		private int nInitialComplexDefinition;

		protected __CenmanEmAcMtoHerramientasDelete__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new CenmanEmAcMtoHerramientas()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmAcMtoHerramientasDelete__() {
			this("cenman_em_ac_mto_herramientasDelete",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Counts the entries in the request; pair this with getCenmanEmAcMtoHerramientas(int),
		 * using indexes 0 to count - 1, and a count of 0 leaves nothing to read.
		 */
		public int getCenmanEmAcMtoHerramientasCount() throws InvalidRequest {
			return (readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstanceCount();
		}

		public CenmanEmAcMtoHerramientas getCenmanEmAcMtoHerramientas(int nInstanceNum) throws InvalidRequest {
			// Reads the instance at nInstanceNum from the single entry definition at offset 0 and
			// casts it to the entry class declared below.
			return ((CenmanEmAcMtoHerramientas)((CenmanEmAcMtoHerramientas)(readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance(nInstanceNum)));
		}

	}

	static class CenmanEmAcMtoHerramientas extends ExchangeStructure {		
		
		private int nInitialSimpleDefinition;

		protected CenmanEmAcMtoHerramientas(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);
			// id_herramienta is declared with a third argument of true, while optimist_lock uses
			// the two-argument form; the getters read them at offsets 0 and 1 in this order.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_herramienta","ID_HERRAMIENTA",true),
				new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenmanEmAcMtoHerramientas() {
			this("cenman_em_ac_mto_herramientas",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdHerramienta() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false));
		}

		public Long getOptimistLock() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false));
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

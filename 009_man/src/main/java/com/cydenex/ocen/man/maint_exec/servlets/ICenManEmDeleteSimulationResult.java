package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface for generic access to server result of servlet <code>CenManEmDeleteSimulation</code>
 * based on class <code>isf.servlets.Result</code> and implementing <code>isf.servlets.IValidable</code>
 * 
 */
public interface ICenManEmDeleteSimulationResult extends Result, IValidable {

	/**
	 * <ul>
	 * <li>access method for setting <code>Global</code> object
	 * 
	 * @param value
	 * @throws InvalidResult
	 */
	void setGlobal(Global value) throws InvalidResult;

	/**
	 * Result root. It has the same name as the request root but is a separate type.
	 */
	static class __CenManEmDeleteSimulation__ extends
			ExchangeStructure {

		/**
		 * <ul>
		 * <li>declare complex definitions
		 */
		{
			ExchangeStructure[] complexDefs = new ExchangeStructure[] { new Global() };

			// The initializer runs before the constructor body, so the definition exists before
			// writeArranger. The field declared below must stay without an initializer.
			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefs);
		}

		/**
		 * <ul>
		 * <li>inner complex instances index
		 */
		private int nInitialComplexDefinition;

		/**
		 * <ul>
		 * <li>constructor
		 * 
		 * @param strName
		 * @param bRepeatable
		 * @param bMandatory
		 */
		protected __CenManEmDeleteSimulation__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
		}

		/**
		 * <ul>
		 * <li>default attributes constructor
		 * 
		 */
		public __CenManEmDeleteSimulation__() {
			this("cenMan_em_delete_simulation", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * <ul>
		 * <li>access method for setting <code>Global</code> object
		 * 
		 * @param value
		 * @throws InvalidResult
		 */
		public void setGlobal(Global value) throws InvalidResult {
			// The write goes through readFinalStructureForWrite, while the update is given
			// complexDefinitions at the same offset. Both must name the same index.
			this.readFinalStructureForWrite(
					this.nInitialComplexDefinition + 0).writeOnlyInstance(
					value);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

	}

	/**
	 * This holds only id_simulation. The request's optimist_lock has no counterpart here.
	 */
	public static class Global extends ExchangeStructure {

		/**
		 * <ul>
		 * <li>declare simple definitions
		 */
		{
			/**
			 * <ul>
			 * <li>simple definitions
			 */
			ExchangeVariable[] simpleDefs = new ExchangeVariable[] { new ExchangeVariable_Long(
					"id_simulation", "", true) };

			// id_simulation is the only simple definition, at offset 0.
			this.nInitialSimpleDefinition = this
					.appendSimpleDefinitions(simpleDefs);
		}

		/**
		 * <ul>
		 * <li>inner simple definitions index
		 */
		private int nInitialSimpleDefinition;

		/**
		 * <ul>
		 * <li>constructor
		 * 
		 * @param strName
		 * @param bRepeatable
		 * @param bMandatory
		 */
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
		}

		/**
		 * <ul>
		 * <li>default attributes constructor
		 * 
		 */
		public Global() {
			this("Global", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * <ul>
		 * <li>access method for setting <code>Long</code> objects
		 * 
		 * @param value
		 * @throws InvalidResult
		 */
		public void setIdSimulation(Long value) throws InvalidResult {
			this.writeFieldValueObj(
					this.simpleDefinitions[nInitialSimpleDefinition + 0], value);
			// The update uses the same offset as the write above.
			this.updateSimpleStructure(this.simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}
}

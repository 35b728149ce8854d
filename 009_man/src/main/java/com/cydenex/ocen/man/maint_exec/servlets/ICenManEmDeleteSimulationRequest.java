package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface for generic access to client request of servlet <code>CenManEmDeleteSimulation</code>
 * based on class <code>isf.servlets.Request</code> and implementing <code>isf.servlets.IValidable</code>
 * 
 */
public interface ICenManEmDeleteSimulationRequest extends Request, IValidable {

	/**
	 * <ul>
	 * <li>access method for getting <code>Global</code>
	 * 
	 * @return
	 * @throws InvalidRequest
	 */
	Global getGlobal() throws InvalidRequest;

	/**
	 * Request root for deleting a simulation.
	 */
	static class __CenManEmDeleteSimulation__ extends
			ExchangeStructure {

		/**
		 * <ul>
		 * <li>declare complex definitions
		 */
		{
			// Global is the only complex definition, so getGlobal reads offset 0.
			ExchangeStructure[] complexDefs = new ExchangeStructure[] { new Global() };

			// The initializer runs before the constructor body, so the definition exists before
			// writeArranger. The field declared below must stay without an initializer.
			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefs);
		}

		/**
		 * <ul>
		 * <li>inner complex definition index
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
			// The superclass receives mandatory before repeatable, the reverse of this
			// constructor's parameter order.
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
		 * <li>access method for getting <code>Global</code>
		 * 
		 * @return
		 * @throws InvalidRequest
		 */
		public Global getGlobal() throws InvalidRequest {
			return ((Global) this.readFinalStructureForRead(
					this.nInitialComplexDefinition + 0).readInstance(0));
		}

	}

	/**
	 * Unlike the delete-request Global, this one carries its fields directly, with no nested list,
	 * so one request names one simulation.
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
			ExchangeVariable[] simpleDefs = new ExchangeVariable[] {
					new ExchangeVariable_Long("id_simulation", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true) };

			// The getter offsets are id_simulation 0 and optimist_lock 1.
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
		 * <li>access method for getting <code>Long</code>
		 * 
		 * @return
		 * @throws InvalidRequest
		 */
		public Long getIdSimulation() throws InvalidRequest {
			return ((Long) this
					.readFieldValue(
							this.simpleDefinitions[nInitialSimpleDefinition + 0],
							false));
		}

		/**
		 * <ul>
		 * <li>access method for getting <code>Long</code>
		 * 
		 * @return
		 * @throws InvalidRequest
		 */
		public Long getOptimistLock() throws InvalidRequest {
			// Offset 1 is optimist_lock. The cast has to match the ExchangeVariable_Long declared
			// there.
			return ((Long) this
					.readFieldValue(
							this.simpleDefinitions[nInitialSimpleDefinition + 1],
							false));
		}

	}
}

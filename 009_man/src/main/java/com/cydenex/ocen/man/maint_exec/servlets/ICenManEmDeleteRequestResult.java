package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface for generic access to server result of servlet <code>CenManEmDeleteRequest</code>
 * based on class <code>isf.servlets.Result</code> and implementing <code>isf.servlets.IValidable</code>
 * 
 */
public interface ICenManEmDeleteRequestResult extends Result, IValidable {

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
	static class __CenManEmDeleteRequest__ extends ExchangeStructure {

		/**
		 * <ul>
		 * <li>declare complex definitions
		 */
		{
			// Global here is this interface's nested class, not the request's.
			ExchangeStructure[] complexDefs = new ExchangeStructure[] { new Global() };

			// The initializer runs before the constructor body, so the definition exists before
			// writeArranger. The field declared below must stay without an initializer.
			nInitialComplexDefinition = this
					.appendComplexDefinitions(complexDefs);
		}

		/**
		 * <ul>
		 * <li>inner complex instance index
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
		protected __CenManEmDeleteRequest__(String strName,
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
		public __CenManEmDeleteRequest__() {
			this("cenMan_em_delete_request", false, false);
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
			this.complexDefinitions[this.nInitialComplexDefinition + 0]
					.writeOnlyInstance(value);
			// The update receives the definition just written, at the same offset.
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

	}

	/**
	 * Global holds only the list of OrderNode entries, filled through addOrderNode.
	 */
	public static class Global extends ExchangeStructure {

		/**
		 * <ul>
		 * <li>declare complex definitions
		 */
		{
			ExchangeStructure[] complexDefs = new ExchangeStructure[] { new OrderNode() };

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
		 * <li>access method for adding <code>OrderNode</code> objects
		 * 
		 * @param value
		 * @throws InvalidResult
		 */
		public void addOrderNode(OrderNode value) throws InvalidResult {
			// Called once per order node, unlike setGlobal, which stores a single instance with
			// writeOnlyInstance.
			this.complexDefinitions[this.nInitialComplexDefinition + 0]
					.addInstance(value);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		/**
		 * It has the same two fields in the same order as the request's OrderNode, so the offsets
		 * match across both.
		 */
		public static class OrderNode extends ExchangeStructure {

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
						new ExchangeVariable_Long("id_pedido", "ID_PEDIDO",
								true),
						new ExchangeVariable_Long("optimist_lock",
								"OPTIMIST_LOCK", true) };

				// The setter offsets are id_pedido 0 and optimist_lock 1.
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
			protected OrderNode(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
			}

			/**
			 * <ul>
			 * <li>default attributes constructor
			 * 
			 */
			public OrderNode() {
				this("Order_Node", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * <ul>
			 * <li>access method for setting <code>Long</code> objects
			 * 
			 * @param value
			 * @throws InvalidResult
			 */
			public void setIdPedido(Long value) throws InvalidResult {
				this.writeFieldValueObj(
						this.simpleDefinitions[this.nInitialSimpleDefinition+0],
						value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
			}

			/**
			 * <ul>
			 * <li>access method for setting <code>Long</code> objects
			 * 
			 * @param value
			 * @throws InvalidResult
			 */
			public void setOptimistLock(Long value) throws InvalidResult {
				// Write and update must name the same offset, 1.
				this.writeFieldValueObj(
						this.simpleDefinitions[this.nInitialSimpleDefinition+1],
						value);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
			}

		}
	}
}

package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface for generic access to client request of servlet <code>CenManEmDeleteRequest</code>
 * based on class <code>isf.servlets.Request</code> and implementing <code>isf.servlets.IValidable</code>
 * 
 */
public interface ICenManEmDeleteRequestRequest extends Request, IValidable {

	/**
	 * <ul>
	 * <li>access method for getting <code>Global</code>
	 * 
	 * @return
	 * @throws InvalidRequest
	 */
	Global getGlobal() throws InvalidRequest;

	/**
	 * Root structure of the request. Its name begins with lower-case "cenMan", unlike the
	 * contract-certification root.
	 */
	static class __CenManEmDeleteRequest__ extends ExchangeStructure {

		/**
		 * <ul>
		 * <li>declare complex definitions
		 */
		{
			// Global is the only complex definition, so getGlobal reads offset 0.
			ExchangeStructure[] complexDefs = new ExchangeStructure[] { new Global() };

			// The initializer runs before the constructor body, so the definition exists before
			// writeArranger. The field declared below must stay without an initializer, or it
			// would overwrite this value.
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
		protected __CenManEmDeleteRequest__(String strName, boolean bRepeatable,
				boolean bMandatory) {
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
	 * Global has no simple fields. It holds only the list of OrderNode entries.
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
		 * <li>inner complex definition instances index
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
		 * <li>access method for getting <code>OrderNode</code> instances
		 * number
		 * 
		 * @return
		 * @throws InvalidRequest
		 */
		public int getOrderNodeCount() throws InvalidRequest {
			// This count is the upper bound for the index passed to getOrderNode.
			return (this
					.readFinalStructureForRead(
							this.nInitialComplexDefinition + 0)
					.readInstanceCount());
		}

		/**
		 * <ul>
		 * <li>access method for getting <code>OrderNode</code> objects
		 * 
		 * @return
		 * @throws InvalidRequest
		 */
		public OrderNode getOrderNode(int i) throws InvalidRequest {
			// i must lie between 0 and getOrderNodeCount() - 1.
			return ((OrderNode) this.readFinalStructureForRead(
					this.nInitialComplexDefinition + 0).readInstance(i));
		}

		/**
		 * Each instance names one order by id_pedido, together with its optimist_lock.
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

				// The getter offsets are id_pedido 0 and optimist_lock 1. Each second argument is
				// the upper-case form of the first.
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
				// By parameter name, an order node is not repeatable but is mandatory.
				this("Order_Node", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * <ul>
			 * <li>access method for getting <code>Long</code>
			 * 
			 * @return
			 * @throws InvalidRequest
			 */
			public Long getIdPedido() throws InvalidRequest {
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
				return ((Long) this
						.readFieldValue(
								this.simpleDefinitions[nInitialSimpleDefinition + 1],
								false));
			}

		}
	}
}

/*
 * Defines the request for the prices table, which is read at two levels. The top-level
 * "cenMan_em_prices_table" structure holds one Global, and Global holds repeatable "Order_Node"
 * entries with six fields each. A caller takes getGlobal, loops from 0 up to getOrderNodeCount
 * calling getOrderNode, and reads each node's typed getters. Each level keeps its own base index
 * from its constructor and offsets from it, and the exists helpers fold InvalidRequest into false.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmPricesTableRequest
extends Request, IValidable
{
	public Global getGlobal() throws InvalidRequest;
	public boolean existsGlobal();

	class __CenManEmPricesTable__
	extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		/**
		 * Static, so every instance shares this Session, and writeSession replaces it for all of
		 * them.
		 */
		static Session SESSION = new Session(){protected Session initialValue() { return new Session(); }};
		protected __CenManEmPricesTable__(String sName_, boolean bRequiresNumber_, boolean bIsOptional_)
		{
			super(sName_, bRequiresNumber_, bIsOptional_);

			ExchangeStructure[] asInterface_ = new ExchangeStructure[1];
			asInterface_[0] = new Global();

			nInitialComplexDefinition = appendComplexDefinitions(asInterface_);
		}

		public __CenManEmPricesTable__()
		{
			this("cenMan_em_prices_table", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session o) { SESSION = o; }
		Session readSession() { return SESSION; }

		public Global getGlobal()
		throws InvalidRequest
		{
			// Always reads instance 0, so this accessor can reach only the first Global.
			return (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsGlobal()
		{
			// False for both a null Global and an InvalidRequest.
			try { return getGlobal() != null; }
			catch (InvalidRequest se_) { return false; }
		}

	}

	class Global
	extends ExchangeStructure3
	{
		/**
		 * Global's own base index, kept apart from the one in the top-level class.
		 */
		private int nInitialComplexDefinition;

		protected Global(String sName_, boolean bRequiresNumber_, boolean bIsOptional_)
		{
			super(sName_, bRequiresNumber_, bIsOptional_);

			ExchangeStructure[] asInterface_ = new ExchangeStructure[1];
			// The OrderNode definitions belong to Global, so a node is reached only through
			// getGlobal and then getOrderNode.
			asInterface_[0] = new OrderNode();

			nInitialComplexDefinition = appendComplexDefinitions(asInterface_);
		}

		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getOrderNodeCount()
		throws InvalidRequest
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public OrderNode getOrderNode(int nIndex_)
		throws InvalidRequest
		{
			return (OrderNode) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex_);
		}

		public boolean existsOrderNode()
		{
			// False when there are no nodes or the count cannot be read.
			try { return getOrderNodeCount() > 0; }
			catch (InvalidRequest se_) { return false; }
		}

		/**
		 * Nested in Global and static, so code outside refers to it as Global.OrderNode.
		 */
		public static class OrderNode
		extends ExchangeStructure3
		{
			private int nInitialSimpleDefinition;

			protected OrderNode(String sName_, boolean bRequiresNumber_, boolean bIsOptional_)
			{
				super(sName_, bRequiresNumber_, bIsOptional_);

				// Getter offsets: id_pedido 0, optimist_lock 1, id_cuadro 2, flg_default 3, accion
				// 4, id_ped_cuadro_precios 5. Reordering these slots shifts every getter.
				ExchangeVariable[] asInterface_ = new ExchangeVariable[6];
				asInterface_[0] = new ExchangeVariable_Long("id_pedido", "ID_PEDIDO", true);
				asInterface_[1] = new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true);
				asInterface_[2] = new ExchangeVariable_Long("id_cuadro", "ID_CUADRO");
				asInterface_[3] = new ExchangeVariable_Long("flg_default", "FLG POR DEFECTO");
				// Its description lists the codes "A" for new, "M" for modification and "D" for
				// deletion. getAccion returns them as Strings, so compare them as text.
				asInterface_[4] = new ExchangeVariable_String("accion", "A->nueva,M->Modificación,D->Borrado");
				asInterface_[5] = new ExchangeVariable_Long("id_ped_cuadro_precios", "");

				nInitialSimpleDefinition = appendSimpleDefinitions(asInterface_);
			}

			public OrderNode()
			{
				this("Order_Node", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public Long getIdPedido()
			throws InvalidRequest
			{
				// The getters return Long objects that are null when unset. Unboxing a null throws
				// NullPointerException, so test the matching exists method first.
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public boolean existsIdPedido()
			{
				try { return getIdPedido() != null; }
				catch (InvalidRequest se_) { return false; }
			}

			public Long getOptimistLock()
			throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public boolean existsOptimistLock()
			{
				try { return getOptimistLock() != null; }
				catch (InvalidRequest se_) { return false; }
			}

			public Long getIdCuadro()
			throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public boolean existsIdCuadro()
			{
				try { return getIdCuadro() != null; }
				catch (InvalidRequest se_) { return false; }
			}

			public Long getFlgDefault()
			throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public boolean existsFlgDefault()
			{
				try { return getFlgDefault() != null; }
				catch (InvalidRequest se_) { return false; }
			}

			public String getAccion()
			throws InvalidRequest
			{
				// This is the action code, one of the letters given in its definition above.
				return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public boolean existsAccion()
			{
				try { return getAccion() != null; }
				catch (InvalidRequest se_) { return false; }
			}

			public Long getIdPedCuadroPrecios()
			throws InvalidRequest
			{
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}

			public boolean existsIdPedCuadroPrecios()
			{
				try { return getIdPedCuadroPrecios() != null; }
				catch (InvalidRequest se_) { return false; }
			}

		}
	}
}

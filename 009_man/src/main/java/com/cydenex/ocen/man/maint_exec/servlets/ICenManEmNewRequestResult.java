/*
 * Describes the result document written back after a new order is created: the same
 * cenMan_em_new_request root and Global node as the request, but each Order_Node now carries only
 * two Long fields, id_pedido and optimist_lock. Callers fill OrderNode objects through their
 * setters, attach them to a Global with addOrderNode, and store that Global on the root with
 * setGlobal; every write is followed by an update call on the same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmNewRequestResult extends Result, IValidable
{

	public void setGlobal( Global global ) throws InvalidResult;

	public static class __CenManEmNewRequest__ extends ExchangeStructure //specialized structure for the document node
	{
		private int nInitialComplexDefinition;

		protected __CenManEmNewRequest__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeStructure[] rComplexDefinitions = new ExchangeStructure[]
			{
				new Global( )
			};
			nInitialComplexDefinition = appendComplexDefinitions( rComplexDefinitions );
		}

		public __CenManEmNewRequest__( )
		{
			this( "cenMan_em_new_request", false, false ); //$NON-NLS-1$
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void setGlobal( Global global ) throws InvalidResult
		{
			// Uses writeOnlyInstance for the root's Global, where addOrderNode below uses
			// addInstance for Order_Node entries.
			complexDefinitions[nInitialComplexDefinition].writeOnlyInstance( global );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition] );
		}
	}

	public static class Global extends ExchangeStructure //generic structure for Global
	{
		/**
		 * Start index of the OrderNode definition among this node's complex definitions.
		 */
		private int nInitialComplexDefinition;

		protected Global( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeStructure[] rComplexDefinitions = new ExchangeStructure[]
			{
				new OrderNode( )
			};
			nInitialComplexDefinition = appendComplexDefinitions( rComplexDefinitions );
		}

		public Global( )
		{
			this( "Global", false, false ); //$NON-NLS-1$
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void addOrderNode( OrderNode Order_Node ) throws InvalidResult
		{
			// Adds the entry through addInstance, then refreshes the node from the same definition
			// with updateComplexStructure.
			complexDefinitions[nInitialComplexDefinition].addInstance( Order_Node );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition] );
		}

		public static class OrderNode extends ExchangeStructure //tree node or structure that has some field and simple objects included
		{
			private int nInitialSimpleDefinition;

			protected OrderNode( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );

				ExchangeVariable[] rSimpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long( "id_pedido", "ID_PEDIDO", true ), //$NON-NLS-1$ //$NON-NLS-2$
					new ExchangeVariable_Long( "optimist_lock", "OPTIMIST_LOCK", true ) //$NON-NLS-1$ //$NON-NLS-2$
				};
				// id_pedido sits at the returned index and optimist_lock one past it; both setters
				// depend on this order.
				nInitialSimpleDefinition = appendSimpleDefinitions( rSimpleDefinitions );
			}

			public OrderNode( )
			{
				// Same flags as the request-side OrderNode: false for repeatable, true for
				// mandatory.
				this( "Order_Node", false, true ); //$NON-NLS-1$
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			public void setIdPedido( Long id_pedido ) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition], id_pedido );
				// The value is written first and the same definition is then passed to
				// updateSimpleStructure; setOptimistLock follows the same two steps at offset 1.
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition] );
			}

			public void setOptimistLock( Long optimist_lock ) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock );
				updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
			}
		}
	}
}

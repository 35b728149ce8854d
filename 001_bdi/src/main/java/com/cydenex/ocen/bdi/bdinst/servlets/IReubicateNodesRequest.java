/*
 * Reads the "reubicate_nodes" request: a "parent" structure and a "children" structure holding any
 * number of "node" entries. The parent and each node carry the same six values: an id, a level and
 * an optimist_lock as Long, and three new codes as String. A handler calls getParent and
 * getChildren, then walks the children with getNodeCount and getNode. Parent and Node keep their
 * values as simple definitions rather than fields, so their getters index simpleDefinitions by
 * offset from the base that appendSimpleDefinitions returned. As in the other request types, the
 * public constructors install the arranger after the protected ones register the definitions.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IReubicateNodesRequest extends Request, IValidable
{
	public Parent	getParent(
	) throws InvalidRequest;

	public Children	getChildren(
	) throws InvalidRequest;

	static class __ReubicateNodes__ extends ExchangeStructure
	{
		/**
		 * Base index for the two complex definitions: Parent is at plus 0 and Children at plus 1.
		 */
		private int	nInitialComplexDefinition;

		protected __ReubicateNodes__
		(
			String	strName,
			boolean	bRepeatable,
			boolean bMandatory
		)
		{
			super(strName,bMandatory,bRepeatable);
			// The array order sets the offsets; swapping Parent and Children here would make
			// getParent and getChildren cast the wrong structure.
			ExchangeStructure[]	exchStrComplexDefinitions={new Parent(),new Children()};
			nInitialComplexDefinition=super.appendComplexDefinitions(exchStrComplexDefinitions);
		}

		public __ReubicateNodes__()
		{
			this("reubicate_nodes",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Parent	getParent
		(
		) throws InvalidRequest
		{
			// Only the first parent instance is returned.
			return (Parent)super.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}

		public Children	getChildren
		(
		) throws InvalidRequest
		{
			return (Children)super.readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
		}
	}

	static class Parent extends ExchangeStructure
	{
		/**
		 * This is a base into simpleDefinitions, not fields, because this type registers its
		 * values with appendSimpleDefinitions.
		 */
		private int	nInitialSimpleDefinition;

		protected Parent
		(
			String	strName,
			boolean	bRepeatable,
			boolean bMandatory
		)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[]	exVarSimpleDefinitions={
				new ExchangeVariable_Long("id_secuencial_elementos","",true),
				new ExchangeVariable_String("cod_funcional_nuevo","",true),
				new ExchangeVariable_String("cod_funcional_padre_nuevo","",true),
				new ExchangeVariable_String("cod_tipo_elemento_nuevo","",true),
				new ExchangeVariable_Long("num_nivel","",true),
				new ExchangeVariable_Long("optimist_lock","",true)
			};
			// Offsets: 0 id_secuencial_elementos, 1 cod_funcional_nuevo, 2
			// cod_funcional_padre_nuevo, 3 cod_tipo_elemento_nuevo, 4 num_nivel, 5 optimist_lock.
			// The Long getters sit at offsets 0, 4 and 5, which match the ExchangeVariable_Long
			// entries.
			nInitialSimpleDefinition=super.appendSimpleDefinitions(exVarSimpleDefinitions);
		}

		public Parent()
		{
			this("parent",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long	getIdSecuencialElementos
		(
		) throws InvalidRequest
		{
			return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}

		public String	getCodFuncionalNuevo
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}

		public String	getCodFuncionalPadreNuevo
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
		}

		public String	getCodTipoElementoNuevo
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
		}

		public Long	getNumNivel
		(
		) throws InvalidRequest
		{
			return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
		}

		public Long	getOptimistLock
		(
		) throws InvalidRequest
		{
			return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
		}
	}

	static class Children extends ExchangeStructure
	{
		/**
		 * Base index of the single Node definition; both node accessors add 0 to it.
		 */
		private int	nInitialComplexDefinition;

		protected Children
		(
			String	strName,
			boolean	bRepeatable,
			boolean bMandatory
		)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[]	exchStrComplexDefinitions={new Node()};
			nInitialComplexDefinition=super.appendComplexDefinitions(exchStrComplexDefinitions);
		}

		public Children()
		{
			this("children",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int		getNodeCount
		(
		) throws InvalidRequest
		{
			// Number of node instances read, which bounds the index passed to getNode.
			return super.readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public Node	getNode
		(
			int	nIdx
		) throws InvalidRequest
		{
			return (Node)super.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIdx);
		}

		/**
		 * Node declares the same six simple definitions in the same order as Parent, so the same
		 * offsets apply. A change to one list needs the same change in the other for their getters
		 * to stay alike.
		 */
		public static class Node extends ExchangeStructure
		{
			private int	nInitialSimpleDefinition;

			protected Node
			(
				String	strName,
				boolean	bRepeatable,
				boolean bMandatory
			)
			{
				super(strName,bMandatory,bRepeatable);
				ExchangeVariable[]	exVarSimpleDefinitions={
					new ExchangeVariable_Long("id_secuencial_elementos","",true),
					new ExchangeVariable_String("cod_funcional_nuevo","",true),
					new ExchangeVariable_String("cod_funcional_padre_nuevo","",true),
					new ExchangeVariable_String("cod_tipo_elemento_nuevo","",true),
					new ExchangeVariable_Long("num_nivel","",true),
					new ExchangeVariable_Long("optimist_lock","",true)
				};
				nInitialSimpleDefinition=super.appendSimpleDefinitions(exVarSimpleDefinitions);
			}

			public Node()
			{
				// The third argument is true, as for the other entries that are read by count and
				// index.
				this("node",false,true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long	getIdSecuencialElementos
			(
			) throws InvalidRequest
			{
				return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}

			public String	getCodFuncionalNuevo
			(
			) throws InvalidRequest
			{
				return(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}

			public String	getCodFuncionalPadreNuevo
			(
			) throws InvalidRequest
			{
				return(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
			}

			public String	getCodTipoElementoNuevo
			(
			) throws InvalidRequest
			{
				return(String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
			}

			public Long	getNumNivel
			(
			) throws InvalidRequest
			{
				return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false);
			}

			public Long	getOptimistLock
			(
			) throws InvalidRequest
			{
				// Offset 5 is optimist_lock, the last simple definition of the node.
				return(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false);
			}
		}
	}
}

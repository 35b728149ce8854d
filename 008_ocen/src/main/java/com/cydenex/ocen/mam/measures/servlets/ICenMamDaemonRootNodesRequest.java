/*
 * Describes the incoming request for a root-nodes operation as nested ExchangeStructure stubs with
 * read-only getters. The root holds one Global, which holds repeated ElementInsertDelete entries,
 * each carrying id_root and id_secuencial_elementos. Constructors append definitions and keep the
 * start index each append returns, and every getter reads the definition at that start plus a
 * fixed offset and casts the result.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamDaemonRootNodesRequest extends Request,IValidable
{
	public Global getGlobal() throws InvalidRequest;

	/**
	 * Its only complex definition, at offset 0, holds the ElementInsertDelete entries.
	 */
	static class Global extends ExchangeStructure
	{
		protected Global(String name, boolean repeated, boolean mandatory)
		{
			super(name, mandatory, repeated);

			ExchangeStructure[] complexStubsDefinitionsTmp = { new ElementInsertDelete() };
			nInitialComplexDefinition = this.appendComplexDefinitions(complexStubsDefinitionsTmp);
		}

		public Global()
		{
			this("Global", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * The count returned here bounds the indexes a caller passes to getElementInsertDelete
		 * when walking the entries.
		 */
		public int getElementInsertDeleteCount() throws InvalidRequest
		{
			return this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public ElementInsertDelete getElementInsertDelete(int nIndex) throws InvalidRequest
		{
			// The cast relies on every instance at complex offset 0 being an ElementInsertDelete.
			return (ElementInsertDelete)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}

		private int nInitialComplexDefinition;

		public static class ElementInsertDelete extends ExchangeStructure
		{
			protected ElementInsertDelete(String name, boolean repeated, boolean mandatory)
			{
				super(name, mandatory, repeated);

				// Offset 0 is id_root, read back as a Long, and offset 1 is
				// id_secuencial_elementos, read back as a String; the getters' casts depend on
				// this order.
				ExchangeVariable[] nudeSimpleFieldsTmp = { new ExchangeVariable_Long("id_root", ""), new ExchangeVariable_String("id_secuencial_elementos", "") };
				nInitialSimpleDefinition = this.appendSimpleDefinitions(nudeSimpleFieldsTmp);
			}

			public ElementInsertDelete()
			{
				// Each entry is created with both repeated and mandatory set to true.
				this("ElementInsertDelete", true, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			public Long getIdRoot() throws InvalidRequest
			{
				return (Long)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public String getIdSecuencialElementos() throws InvalidRequest
			{
				return (String)this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			private int nInitialSimpleDefinition;

		}

	}

	static class __CenMamDaemonRootNodes__ extends ExchangeStructure
	{
		protected __CenMamDaemonRootNodes__(String name, boolean repeated, boolean mandatory)
		{
			super(name, mandatory, repeated);

			ExchangeStructure[] complexStubsDefinitionsTmp = { new Global() };
			nInitialComplexDefinition = this.appendComplexDefinitions(complexStubsDefinitionsTmp);
		}

		public __CenMamDaemonRootNodes__()
		{
			this("CenMamDaemonRootNodes", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Global getGlobal() throws InvalidRequest
		{
			// Reads instance 0, the single Global of this non-repeated node.
			return (Global)this.readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		private int nInitialComplexDefinition;

	}

}

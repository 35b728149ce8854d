/*
 * Describes the outgoing result for the same root-nodes operation, under the same root name
 * "CenMamDaemonRootNodes" as the request. A GlobalResult collects repeated ElementInsertDelete
 * entries, and each entry echoes id_root and id_secuencial_elementos and adds a delete return
 * code. Constructors append definitions and store the returned start index. The setters and the
 * add and remove methods write at that start plus a fixed offset, then call the matching update
 * method on the same definition, and the root stores the GlobalResult as its single instance.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamDaemonRootNodesResult extends Result,IValidable
{
	/**
	 * Takes the whole GlobalResult at once; the root stub's setter with the same signature stores
	 * it.
	 */
	public void setGlobalResult(GlobalResult myGlobalResult) throws InvalidResult;

	static class GlobalResult extends ExchangeStructure
	{
		protected GlobalResult(String name, boolean repeated, boolean mandatory)
		{
			super(name, mandatory, repeated);

			ExchangeStructure[] complexStubsDefinitionsTmp = { new ElementInsertDelete() };
			nInitialComplexDefinition = this.appendComplexDefinitions(complexStubsDefinitionsTmp);
		}

		public GlobalResult()
		{
			this("GlobalResult", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Each call appends one entry at complex offset 0 and then updates that definition;
		 * nothing here checks for duplicates.
		 */
		public void addElementInsertDelete(ElementInsertDelete myElementInsertDelete) throws InvalidResult
		{
			ExchangeStructure mySubstructure = this.readFinalStructureForWrite(nInitialComplexDefinition + 0);
			mySubstructure.addInstance(myElementInsertDelete);
			this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeElementInsertDelete(int nIndex) throws InvalidResult
		{
			ExchangeStructure mySubstructure = this.readFinalStructureForWrite(nInitialComplexDefinition + 0);
			// nIndex is passed to removeInstance unchanged before the same definition is updated.
			mySubstructure.removeInstance(nIndex);
			this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}

		private int nInitialComplexDefinition;

		public static class ElementInsertDelete extends ExchangeStructure
		{
			protected ElementInsertDelete(String name, boolean repeated, boolean mandatory)
			{
				super(name, mandatory, repeated);

				// The first two fields repeat the request entry's fields in the same order, so
				// they keep offsets 0 and 1; delete is added at offset 2.
				ExchangeVariable[] nudeSimpleFieldsTmp = { new ExchangeVariable_Long("id_root", ""), new ExchangeVariable_String("id_secuencial_elementos", ""), new ExchangeVariable_Long("delete", "Código de retorno. Si devuelve un 1 es porque se ha producido un borrado correctamente.") };
				nInitialSimpleDefinition = this.appendSimpleDefinitions(nudeSimpleFieldsTmp);
			}

			public ElementInsertDelete()
			{
				this("ElementInsertDelete", true, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			public void setIdRoot(Long id_root) throws InvalidResult
			{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_root);
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setIdSecuencialElementos(String id_secuencial_elementos) throws InvalidResult
			{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], id_secuencial_elementos);
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Per its field description, a value of 1 signals a deletion that succeeded.
			 */
			public void setDelete(Long delete) throws InvalidResult
			{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], delete);
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			private int nInitialSimpleDefinition;

		}

	}

	static class __CenMamDaemonRootNodes__ extends ExchangeStructure
	{
		protected __CenMamDaemonRootNodes__(String name, boolean repeated, boolean mandatory)
		{
			super(name, mandatory, repeated);

			ExchangeStructure[] complexStubsDefinitionsTmp = { new GlobalResult() };
			nInitialComplexDefinition = this.appendComplexDefinitions(complexStubsDefinitionsTmp);
		}

		public __CenMamDaemonRootNodes__()
		{
			this("CenMamDaemonRootNodes", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setGlobalResult(GlobalResult myGlobalResult) throws InvalidResult
		{
			ExchangeStructure mySubstructure = this.readFinalStructureForWrite(nInitialComplexDefinition + 0);
			// writeOnlyInstance stores the GlobalResult as the single instance of the root's only
			// complex definition, at offset 0.
			mySubstructure.writeOnlyInstance(myGlobalResult);
			this.updateComplexStructure(this.complexDefinitions[nInitialComplexDefinition + 0]);
		}

		private int nInitialComplexDefinition;

	}

}

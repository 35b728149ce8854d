/*
 * Builds the "Inventory" result, which holds one "code" structure with two string fields,
 * id_funtional and id_inventory. A caller creates a Code with its no-argument constructor, fills
 * it with setIdFuntional and setIdInventory, and passes it to __Inventory__.setCode, which stores
 * it as the single instance of the only complex definition. Each no-argument constructor registers
 * its definitions first and installs a StructureArrangerNudeImpl afterwards.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IInventoryResult extends Result, IValidable
{
	public void		setCode
	(
		Code complexInst
	) throws InvalidResult;

	static class __Inventory__ extends ExchangeStructure
	{
		/**
		 * Base index returned by appendComplexDefinitions; the Code definition sits at this index
		 * plus 0.
		 */
		private int	nInitialComplexDefinition;

		protected __Inventory__
		(
			String	strName,
			boolean	bRepeatable,
			boolean bMandatory
		)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[]	exchStrComplexDefinitions={new Code()};
			nInitialComplexDefinition=super.appendComplexDefinitions(exchStrComplexDefinitions);
		}

		public __Inventory__()
		{
			this("Inventory",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void		setCode
		(
			Code complexInst
		) throws InvalidResult
		{
			// The instance is written before the structure update, so the update sees the new
			// Code.
			complexDefinitions[nInitialComplexDefinition+0].writeOnlyInstance(complexInst);
			super.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	}

	static class Code extends ExchangeStructure
	{
		private int	nInitialField;

		protected Code
		(
			String	strName,
			boolean	bRepeatable,
			boolean bMandatory
		)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[]	exVarFields={
				new ExchangeVariable_String("id_funtional","id secuencial del hueco"),
				new ExchangeVariable_String("id_inventory","id secuencial del inventario")
			};
			// The returned base plus 0 and plus 1 address id_funtional and id_inventory in array
			// order, so reordering the array changes what each setter writes.
			nInitialField=super.appendFields(exVarFields);
		}

		public Code()
		{
			this("code",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void		setIdFuntional
		(
			String	value
		) throws InvalidResult
		{
			writeFieldValueObj(fields[nInitialField+0],value);
			updateField(fields[nInitialField+0]);
		}

		public void		setIdInventory
		(
			String	value
		) throws InvalidResult
		{
			writeFieldValueObj(fields[nInitialField+1],value);
			updateField(fields[nInitialField+1]);
		}
	}
}

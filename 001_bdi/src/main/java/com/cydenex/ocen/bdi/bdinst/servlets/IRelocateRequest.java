/*
 * Reads the "relocate" request, which carries a list of "code" entries, each with id_funtional,
 * id_inventory and their two optimist strings. A handler reads getCodeCount and then calls getCode
 * for each index from 0 to count minus one. It reads the four fields of each entry by their offset
 * from the base returned by appendFields. The protected constructors append the definitions before
 * the public ones install the arranger.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IRelocateRequest extends Request, IValidable
{
	public int	getCodeCount(
	) throws InvalidRequest;

	public Code	getCode(
		int	nIdx
	) throws InvalidRequest;

	static class __Relocate__ extends ExchangeStructure
	{
		private int	nInitialComplexDefinition;

		protected __Relocate__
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

		public __Relocate__()
		{
			this("relocate",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int		getCodeCount
		(
		) throws InvalidRequest
		{
			// Gives the upper bound for the indexes passed to getCode.
			return super.readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public Code	getCode
		(
			int	nIdx
		) throws InvalidRequest
		{
			// Indexes start at 0; the cast holds because the definition registered at this index
			// is a Code.
			return (Code)super.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIdx);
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
				new ExchangeVariable_String("id_inventory","id secuencial del inventario"),
				new ExchangeVariable_String("optimist_funtional","optimist lock del hueco"),
				new ExchangeVariable_String("optimist_inventory","optimist lock del inventario")
			};
			// Offsets 0 to 3 follow the array: id_funtional, id_inventory, optimist_funtional,
			// optimist_inventory.
			nInitialField=super.appendFields(exVarFields);
		}

		public Code()
		{
			// The third argument is true, which matches the count-and-index access in
			// __Relocate__.
			this("code",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String	getIdFuntional
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+0],false);
		}

		public String	getIdInventory
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+1],false);
		}

		public String	getOptimistFuntional
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+2],false);
		}

		public String	getOptimistInventory
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+3],false);
		}
	}
}

/*
 * Reads the "modifyConstant" request, whose single complex definition holds any number of
 * "Constant" entries, each with a Cte_Name and a Value string. A handler asks getConstantCount how
 * many entries were read, then fetches each one with getConstant for indexes 0 to count minus one
 * and reads its two fields. Definitions are appended in the protected constructor, and the public
 * constructor installs the arranger only after that.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyConstantRequest extends Request, IValidable
{
	public int			getConstantCount
	(
	) throws InvalidRequest;

	public Constant		getConstant
	(
		int	nIdx
	) throws InvalidRequest;

	static class __ModifyConstant__ extends ExchangeStructure
	{
		private int	nInitialComplexDefinition;

		protected __ModifyConstant__
		(
			String	strName,
			boolean	bRepeatable,
			boolean bMandatory
		)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeStructure[]	exchStrComplexDefinitions={new Constant()};
			nInitialComplexDefinition=super.appendComplexDefinitions(exchStrComplexDefinitions);
		}

		public __ModifyConstant__()
		{
			this("modifyConstant",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public int		getConstantCount
		(
		) throws InvalidRequest
		{
			// Counts the instances of the Constant definition; this value bounds the index passed
			// to getConstant.
			return super.readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}

		public Constant	getConstant
		(
			int	nIdx
		) throws InvalidRequest
		{
			return (Constant)super.readFinalStructureForRead(nInitialComplexDefinition).readInstance(nIdx);
		}
	}

	static class Constant extends ExchangeStructure
	{
		private int	nInitialField;

		protected Constant
		(
			String	strName,
			boolean	bRepeatable,
			boolean bMandatory
		)
		{
			super(strName,bMandatory,bRepeatable);
			ExchangeVariable[]	exVarFields={
				new ExchangeVariable_String("Cte_Name","Nombre de la constante"),
				new ExchangeVariable_String("Value","Valor que se quiere asignar a la constante")
			};
			nInitialField=super.appendFields(exVarFields);
		}

		public Constant()
		{
			// The third argument is true here, as for every type in this document whose parent
			// reads it by count and index.
			this("Constant",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String	getCteName
		(
		) throws InvalidRequest
		{
			// Offset 0 is Cte_Name and offset 1 is Value, following the order of the array in the
			// constructor.
			return(String)readFieldValue(fields[nInitialField+0],false);
		}

		public String	getValue
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+1],false);
		}
	}
}

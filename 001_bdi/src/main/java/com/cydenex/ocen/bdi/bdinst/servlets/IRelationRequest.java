/*
 * Reads the "relation" request, a single "code" structure with three string fields: action,
 * id_funtional and type_element. __Relation__.getCode returns the first code instance read, and
 * its getters return the fields at offsets 0, 1 and 2 from the base that appendFields returned.
 * The protected constructor builds the structure, and the public one gives it its
 * StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IRelationRequest extends Request, IValidable
{
	public Code	getCode(
	) throws InvalidRequest;

	static class __Relation__ extends ExchangeStructure
	{
		private int	nInitialComplexDefinition;

		protected __Relation__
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

		public __Relation__()
		{
			this("relation",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Code		getCode
		(
		) throws InvalidRequest
		{
			// Reads instance 0 of the only complex definition, which the base index plus 0
			// selects.
			return (Code)super.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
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
				new ExchangeVariable_String("action","si la llamada viene de alta o de modificar"),
				new ExchangeVariable_String("id_funtional","id secuencial del hueco"),
				new ExchangeVariable_String("type_element","tipo del elemento que se quiere dar de alta")
			};
			// The array order fixes the offsets used by getAction, getIdFuntional and
			// getTypeElement.
			nInitialField=super.appendFields(exVarFields);
		}

		public Code()
		{
			this("code",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String	getAction
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+0],false);
		}

		public String	getIdFuntional
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+1],false);
		}

		public String	getTypeElement
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+2],false);
		}
	}
}

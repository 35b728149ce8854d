/*
 * Reads the "raise" request: one "code" structure with seven string fields, namely a comment, the
 * functional and inventory ids, their two optimist values, a reason and a special_location code.
 * __Raise__.getCode returns the first instance read for that definition, and each getter on Code
 * reads one field by its offset from the base index. The protected constructors register the
 * definitions, and the public ones then wrap the structure in a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IRaiseRequest extends Request, IValidable
{
	public Code	getCode(
	) throws InvalidRequest;

	static class __Raise__ extends ExchangeStructure
	{
		private int	nInitialComplexDefinition;

		protected __Raise__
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

		public __Raise__()
		{
			this("raise",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Code		getCode
		(
		) throws InvalidRequest
		{
			// Only instance 0 is returned; any further code instances in the request cannot be
			// reached through this method.
			return (Code)super.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	}

	static class Code extends ExchangeStructure
	{
		/**
		 * Base index from appendFields; each of the seven getters adds a fixed offset to it.
		 */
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
				new ExchangeVariable_String("comment","comentario sobre la desactivacion"),
				new ExchangeVariable_String("id_funtional","id secuencial del hueco"),
				new ExchangeVariable_String("id_inventory","id secuencial del inventario"),
				new ExchangeVariable_String("optimist_funtional","optimist lock del hueco"),
				new ExchangeVariable_String("optimist_inventory","optimist lock del inventario"),
				new ExchangeVariable_String("reason","causa o motivo de la desactivacion"),
				new ExchangeVariable_String("special_location","codigo de la ubicacion especial")
			};
			// Offsets follow array order: 0 comment, 1 id_funtional, 2 id_inventory, 3
			// optimist_funtional, 4 optimist_inventory, 5 reason, 6 special_location. Inserting a
			// field shifts every later getter.
			nInitialField=super.appendFields(exVarFields);
		}

		public Code()
		{
			this("code",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String	getComment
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

		public String	getIdInventory
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+2],false);
		}

		public String	getOptimistFuntional
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+3],false);
		}

		public String	getOptimistInventory
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+4],false);
		}

		public String	getReason
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+5],false);
		}

		public String	getSpecialLocation
		(
		) throws InvalidRequest
		{
			return(String)readFieldValue(fields[nInitialField+6],false);
		}
	}
}

/*
 * Declares the request for confirming an OT balance. The root holds one Global structure with two
 * Long fields, id_ot and optimist_lock. The handler calls getGlobal to fetch that single instance,
 * then reads each field by its offset from the base index kept when the fields were appended.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmConfirmarBalanceOtRequest extends Request, IValidable
{
	static class __CenmanEmConfirmarBalanceOt__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenmanEmConfirmarBalanceOt__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			// Second and third parameters reach super swapped, with bMandatory before bRepeatable.
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __CenmanEmConfirmarBalanceOt__()
		{
			this( "Cenman_Em_Confirmar_Balance_Ot", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ));
		}

		public Global getGlobal() throws InvalidRequest
		{
			// Reads instance 0 of the child at base + 0 and casts it to Global; only that first
			// instance is ever returned.
			ExchangeStructure structure = readFinalStructureForRead( nInitialComplexDefinition + 0 );
			return (Global)structure.readInstance( 0 );
		}
	}

	Global getGlobal() throws InvalidRequest;

	static class Global extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Global( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			// Offset 0 is id_ot and offset 1 is optimist_lock; getIdOt and getOptimistLock depend
			// on this order.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long( "id_ot", "Id de la OT", true ),
				new ExchangeVariable_Long( "optimist_lock", "Optimist Lock", true )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}

		public Global()
		{
			// Both flags are false, so super receives ("Global", false, false) whichever order it
			// uses.
			this( "Global", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ));
		}

		public Long getIdOt() throws InvalidRequest
		{
			return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
		}

		public Long getOptimistLock() throws InvalidRequest
		{
			// Reads offset 1, optimist_lock, and casts it to Long.
			return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
		}
	}


}

/*
 * Declares the request for deleting a criterion. The root holds one Criterion with a Long
 * id_criterio and a Long optimist_lock. The handler calls getCriterion, which reads instance 0 of
 * the root's child, and then reads each field through its offset from the base index kept at
 * construction.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmCriterionDeleteRequest extends Request, IValidable
{
	static class __CenmanEmCriterionDelete__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenmanEmCriterionDelete__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			// Second and third parameters reach super swapped, with bMandatory before bRepeatable.
			super( strName, bMandatory, bRepeatable );
			// Local array shadows the inherited complexDefinitions field; only the returned base
			// index is kept.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Criterion()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __CenmanEmCriterionDelete__()
		{
			this( "cenman_em_criterion_delete", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ));
		}

		public Criterion getCriterion() throws InvalidRequest
		{
			// Returns only instance 0, cast to Criterion.
			ExchangeStructure structure = readFinalStructureForRead( nInitialComplexDefinition + 0 );
			return (Criterion)structure.readInstance( 0 );
		}
	}

	Criterion getCriterion() throws InvalidRequest;

	static class Criterion extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Criterion( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			// Offset 0 is id_criterio and offset 1 is optimist_lock, matching the two getters
			// below.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long( "id_criterio", "Id del criterio a eliminar", true ),
				new ExchangeVariable_Long( "optimist_lock", "Optimist Lock", true )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}

		public Criterion()
		{
			// Both flags are false, so super receives ("Criterion", false, false).
			this( "Criterion", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ));
		}

		public Long getIdCriterio() throws InvalidRequest
		{
			return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
		}

		public Long getOptimistLock() throws InvalidRequest
		{
			// Reads offset 1, optimist_lock, cast to Long.
			return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
		}
	}


}

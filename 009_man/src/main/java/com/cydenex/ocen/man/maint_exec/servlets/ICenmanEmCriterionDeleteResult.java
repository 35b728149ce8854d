/*
 * Declares the result of a criterion delete. The root holds one Criterion with a single Long
 * id_criterio. The responder sets id_criterio on a Criterion and passes it to setCriterion, which
 * stores it as the root's only child instance and then updates that entry.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmCriterionDeleteResult extends Result, IValidable
{
	static class __CenmanEmCriterionDelete__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenmanEmCriterionDelete__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			// Second and third parameters reach super swapped, with bMandatory before bRepeatable.
			super( strName, bMandatory, bRepeatable );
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

		public void setCriterion( Criterion Criterion ) throws InvalidResult
		{
			// Writes straight into the inherited complexDefinitions entry at base + 0, with no
			// readFinalStructureForWrite step, then updates that same entry.
			complexDefinitions[ nInitialComplexDefinition + 0 ].writeOnlyInstance( Criterion );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
		}
	}

	void setCriterion( Criterion Criterion ) throws InvalidResult;

	static class Criterion extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Criterion( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			// Holds only id_criterio, so this result carries no optimist_lock, unlike the delete
			// request.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long( "id_criterio", "Id del criterio insertado", true )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}

		public Criterion()
		{
			this( "Criterion", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ));
		}

		public void setIdCriterio( Long id_criterio ) throws InvalidResult
		{
			// Writes offset 0 and updates the same definition; the offset must match the single
			// entry above.
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], id_criterio );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
		}
	}


}

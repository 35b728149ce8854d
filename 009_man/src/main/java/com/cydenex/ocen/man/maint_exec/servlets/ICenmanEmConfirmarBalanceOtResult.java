/*
 * Declares the result of confirming an OT balance. The root holds one Global structure with a Long
 * id_ot and a Long flg_conf_balance. The responder fills a Global through setIdOt and
 * setFlgConfBalance and then passes it to setGlobal, which stores it as the root's only child
 * instance. Each write is followed by an update call on the same definition, so the structure is
 * refreshed after every change.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmConfirmarBalanceOtResult extends Result, IValidable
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
			// Uses the same root name as the confirm-balance request in this package.
			this( "Cenman_Em_Confirmar_Balance_Ot", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ));
		}

		public void setGlobal( Global Global ) throws InvalidResult
		{
			// Writes the Global as the sole instance of the child at base + 0, then updates that
			// inherited entry; a second call writes a single instance again rather than adding
			// one.
			ExchangeStructure structure = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
			structure.writeOnlyInstance( Global );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
		}
	}

	void setGlobal( Global Global ) throws InvalidResult;

	static class Global extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected Global( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			// Offset 1 here is flg_conf_balance, not optimist_lock as in the request; the setters
			// use offsets 0 and 1 in this order.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
			{
				new ExchangeVariable_Long( "id_ot", "Id de la OT", true ),
				new ExchangeVariable_Long( "flg_conf_balance", "Estado Balance", true )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}

		public Global()
		{
			this( "Global", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ));
		}

		public void setIdOt( Long id_ot ) throws InvalidResult
		{
			// Writes id_ot at offset 0 and refreshes that same definition.
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], id_ot );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
		}

		public void setFlgConfBalance( Long flg_conf_balance ) throws InvalidResult
		{
			writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], flg_conf_balance );
			updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
		}
	}


}

/*
 * Declares the result of a maintenance-action state operation as nested exchange structures. The
 * root holds one CenmanEmAccionMantenimiento, which holds a list of Nodo entries, and each Nodo
 * has two Long fields. Each constructor registers its children with appendSimpleDefinitions or
 * appendComplexDefinitions and keeps the returned base index. Each setter, add and remove then
 * reaches its definition through that index plus a fixed offset, and follows the write with the
 * matching update call. A caller fills Nodo values, adds them to a CenmanEmAccionMantenimiento,
 * and passes that to setCenmanEmAccionMantenimiento.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmAccionMantenimientoStateResult extends Result, IValidable
{
	static class __CenmanEmAccionMantenimientoState__ extends ExchangeStructure
	{
		/**
		 * Base index returned by appendComplexDefinitions; the setter adds 0 to it to reach the
		 * single child registered in the constructor.
		 */
		private int nInitialComplexDefinition;

		protected __CenmanEmAccionMantenimientoState__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			// The second and third parameters reach super in swapped positions, so bMandatory is
			// passed before bRepeatable.
			super( strName, bMandatory, bRepeatable );
			// This local array shadows the inherited complexDefinitions field; the setter below
			// reads the inherited field at the returned index.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new CenmanEmAccionMantenimiento()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __CenmanEmAccionMantenimientoState__()
		{
			this( "cenman_EmAccionMantenimientoState", false, false );
			// Only the no-argument constructor installs the arranger, and it runs after this(...)
			// has appended the definitions; the protected constructor alone leaves no arranger
			// set.
			writeArranger( new StructureArrangerNudeImpl( this ));
		}

		public void setCenmanEmAccionMantenimiento( CenmanEmAccionMantenimiento cenman_EmAccionMantenimiento ) throws InvalidResult
		{
			// Fetches the writable child at base + 0, stores the argument as its only instance,
			// then updates the inherited entry at the same index; both lines must use the same
			// offset.
			ExchangeStructure structure = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
			structure.writeOnlyInstance( cenman_EmAccionMantenimiento );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
		}
	}

	void setCenmanEmAccionMantenimiento( CenmanEmAccionMantenimiento cenman_EmAccionMantenimiento ) throws InvalidResult;

	static class CenmanEmAccionMantenimiento extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected CenmanEmAccionMantenimiento( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new Nodo()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public CenmanEmAccionMantenimiento()
		{
			this( "cenman_EmAccionMantenimiento", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ));
		}

		/**
		 * Adds one more Nodo instance to the child at base + 0, so repeated calls grow the list,
		 * then refreshes that entry.
		 */
		public void addNodo( Nodo nodo ) throws InvalidResult
		{
			ExchangeStructure structure = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
			structure.addInstance( nodo );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
		}

		/**
		 * Removes the Nodo at nuIndex from the same child; the accepted range and the handling of
		 * a bad index are left to removeInstance.
		 */
		public void removeNodo( int nuIndex ) throws InvalidResult
		{
			ExchangeStructure structure = readFinalStructureForWrite( nInitialComplexDefinition + 0 );
			structure.removeInstance( nuIndex );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ]);
		}

		public static class Nodo extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Nodo( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
				// Offset 0 is id_actionmaintenance and offset 1 is optimist_lock, matching the two
				// setters below; inserting a field here would shift every later offset.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long( "id_actionmaintenance", "ID_Action", true ),
					new ExchangeVariable_Long( "optimist_lock", "", true )
				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}

			public Nodo()
			{
				// Passes false as bRepeatable and true as bMandatory, which super receives as
				// ("nodo", true, false).
				this( "nodo", false, true );
				writeArranger( new StructureArrangerNudeImpl( this ));
			}

			public void setIdActionmaintenance( Long id_actionmaintenance ) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], id_actionmaintenance );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ]);
			}

			public void setOptimistLock( Long optimist_lock ) throws InvalidResult
			{
				// Writes and updates the definition at offset 1, which is optimist_lock.
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], optimist_lock );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1 ]);
			}
		}
	}


}

/*
 * Declares the request for updating maintenance-action states and gives read-only accessors over
 * it. The root holds one CenmanEmAccionMantenimiento, which holds a list of Nodo entries. Each
 * entry carries an action id, a state code and an optimist_lock value. A handler reads the root
 * child with getCenmanEmAccionMantenimiento, loops from 0 to getNodoCount() - 1 calling getNodo,
 * and reads each field through its getter. Each getter reaches its definition through the base
 * index kept from the constructor's append call.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmAccionMantenimientoStateUpdateRequest extends Request, IValidable
{
	static class __CenmanEmAccionMantenimientoStateUpdate__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenmanEmAccionMantenimientoStateUpdate__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			// The second and third parameters reach super in swapped positions, so bMandatory is
			// passed before bRepeatable.
			super( strName, bMandatory, bRepeatable );
			// Local array shadows the inherited complexDefinitions field; the getter later
			// addresses the appended child by the returned index.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[]
			{
				new CenmanEmAccionMantenimiento()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __CenmanEmAccionMantenimientoStateUpdate__()
		{
			this( "cenman_EmAccionMantenimientoStateUpdate", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ));
		}

		public CenmanEmAccionMantenimiento getCenmanEmAccionMantenimiento() throws InvalidRequest
		{
			// Reads instance 0 only and casts it; a stored instance of another type would raise
			// ClassCastException.
			ExchangeStructure structure = readFinalStructureForRead( nInitialComplexDefinition + 0 );
			return (CenmanEmAccionMantenimiento)structure.readInstance( 0 );
		}
	}

	CenmanEmAccionMantenimiento getCenmanEmAccionMantenimiento() throws InvalidRequest;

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

		public int getNodoCount() throws InvalidRequest
		{
			// Number of Nodo instances in the child; a loop over 0..count-1 with getNodo visits
			// each one.
			ExchangeStructure structure = readFinalStructureForRead( nInitialComplexDefinition + 0 );
			return structure.readInstanceCount();
		}

		public Nodo getNodo( int nuIndex ) throws InvalidRequest
		{
			ExchangeStructure structure = readFinalStructureForRead( nInitialComplexDefinition + 0 );
			return (Nodo)structure.readInstance( nuIndex );
		}

		public static class Nodo extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected Nodo( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
				// Offsets used by the getters: 0 is id_accion_mto (Long), 1 is cod_estado (String)
				// and 2 is optimist_lock (Long); each getter's cast must match the variable type
				// at its offset.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]
				{
					new ExchangeVariable_Long( "id_accion_mto", "Id_Accion_Mto", true ),
					new ExchangeVariable_String( "cod_estado", "Cod_Estado", true ),
					new ExchangeVariable_Long( "optimist_lock", "Optimist_lock", true )
				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}

			public Nodo()
			{
				// Passes false as bRepeatable and true as bMandatory, so super receives ("nodo",
				// true, false).
				this( "nodo", false, true );
				writeArranger( new StructureArrangerNudeImpl( this ));
			}

			public Long getIdAccionMto() throws InvalidRequest
			{
				return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false );
			}

			public String getCodEstado() throws InvalidRequest
			{
				// Offset 1 holds the String variable cod_estado, hence the String cast.
				return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false );
			}

			public Long getOptimistLock() throws InvalidRequest
			{
				return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 2 ], false );
			}
		}
	}


}

/*
 * Builds the write side of a result as a tree: a root structure named
 * CenManCfgInsertConfigEstadosLb holds one Global, which holds EstadoNodo entries that each carry
 * a single Long field, id_config_estados_logbook. Each constructor creates prototype instances of
 * its children, registers them through appendComplexDefinitions or appendSimpleDefinitions and
 * keeps the returned base index. Every setter, adder and remover then addresses its child as that
 * base plus a fixed offset and follows the write with an update call on the same definition. The
 * arranger is installed only in the public no-argument constructors.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManCfgInsertConfigEstadosLbResult extends Result, IValidable
{
	public void setGlobal( Global myGlobal ) throws InvalidResult;

	public static class __CenManCfgInsertConfigEstadosLb__
	extends ExchangeStructure3
	{
		/**
		 * Base index returned by appendComplexDefinitions; Global sits at this index plus 0.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenManCfgInsertConfigEstadosLb__( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bRepeatable, bMandatory );
			// This local array shadows the inherited complexDefinitions field that setGlobal
			// indexes later.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0]=new Global();
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}
		
		public __CenManCfgInsertConfigEstadosLb__()
		{
			this( "CenManCfgInsertConfigEstadosLb", false, false );
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		/**
		 *	Access to the Session object associated to this structure.
		 */
		static Session SESSION
		= new Session()
		{
			protected Session initialValue()
			{
				return new Session();
			}
		};

		/**
		 * SESSION is static, so this replaces the Session that readSession returns for every
		 * instance of this class, not only for the caller.
		 */
		void writeSession( Session session )
		{
			SESSION = session;
		}
		Session readSession()
		{
			return SESSION;
		}

		public void setGlobal( Global myGlobal ) throws InvalidResult
		{
			// The write and the update both use offset 0. The update reads the inherited
			// complexDefinitions array, not the constructor's local one.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( myGlobal );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}
	}

	public static class Global
	extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;
		
		protected Global( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bRepeatable, bMandatory );
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0]=new EstadoNodo();
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}
		
		public Global()
		{
			this( "Global", false, false );
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		/**
		 * Appends one EstadoNodo to slot base + 0. EstadoNodo's public constructor passes
		 * bRepeatable true, which matches this slot taking several entries.
		 */
		public void addEstadoNodo( EstadoNodo myEstadoNodo ) throws InvalidResult
		{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( myEstadoNodo );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}
		/**
		 * n is passed to removeInstance without any range check in this method.
		 */
		public void removeEstadoNodo( int n ) throws InvalidResult
		{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( n );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0 ] );
		}

		public static class EstadoNodo
		extends ExchangeStructure3
		{
			/**
			 * Base index from appendSimpleDefinitions; id_config_estados_logbook is at offset 0.
			 */
			private int nInitialSimpleDefinition;
			
			protected EstadoNodo( java.lang.String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bRepeatable, bMandatory );
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1];
				simpleDefinitions[0] = new ExchangeVariable_Long
				(
					"id_config_estados_logbook"
					, "Pk de la tabla"
					, true
				);
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}
			
			public EstadoNodo()
			{
				this( "EstadoNodo", true, false );
				writeArranger( new StructureArrangerNudeImpl2( this ) );
			}

			public void setIdConfigEstadosLogbook( Long myIdConfigEstadosLogbook ) throws InvalidResult
			{
				// Offset 0 is the only simple definition, so the write and the update must both
				// use it.
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], myIdConfigEstadosLogbook );
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0 ] );
			}
		}
	}
}

/*
 * Describes a request to delete a section: a root holding one Delete block with a Long section id
 * and a Long optimistic-lock value. It is built on ExchangeStructure3 and
 * StructureArrangerNudeImpl2, and it adds exists methods that turn a missing or unreadable value
 * into false. A caller checks existsDelete, reads the block, and checks each field with its exists
 * method before using it.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiDeleteSeccionRequest extends Request, IValidable
{
	public Delete getDelete()
		throws InvalidRequest;

	public boolean existsDelete();

	static class __CenBdiDeleteSeccion__ extends ExchangeStructure3
	{
		private int nInitialComplexDefinition;

		protected __CenBdiDeleteSeccion__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bRepeatable, bMandatory );

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Delete()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __CenBdiDeleteSeccion__()
		{
			this( "CenBdiDeleteSeccion", false, false );
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		public Delete getDelete()
		throws InvalidRequest
		{
			return ( Delete ) ( Delete )
				readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}

		/**
		 * Returns false both when getDelete yields null and when it throws InvalidRequest, so a
		 * caller cannot tell the two cases apart.
		 */
		public boolean existsDelete()
		{
			try
			{
				return getDelete() != null;
			}
			catch( InvalidRequest ex )
			{
				return false;
			}
		}
	}

	static class Delete extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;

		protected Delete( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bRepeatable, bMandatory );

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long( "id_seccion", "", true ),
				new ExchangeVariable_Long( "optimist_lock", "", true )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}

		public Delete()
		{
			this( "Delete", false, false );
			writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		/**
		 * Returns the boxed Long without unboxing, so a null passes through. existsIdSeccion
		 * depends on that to report absence.
		 */
		public Long getIdSeccion()
		throws InvalidRequest
		{
			return ( Long ) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
		}

		public boolean existsIdSeccion()
		{
			try
			{
				return getIdSeccion() != null;
			}
			catch( InvalidRequest ex )
			{
				return false;
			}
		}

		public Long getOptimistLock()
		throws InvalidRequest
		{
			return ( Long ) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
		}

		/**
		 * Follows the same pattern as existsIdSeccion, for the lock field at offset 1.
		 */
		public boolean existsOptimistLock()
		{
			try
			{
				return getOptimistLock() != null;
			}
			catch( InvalidRequest ex )
			{
				return false;
			}
		}
	}
}

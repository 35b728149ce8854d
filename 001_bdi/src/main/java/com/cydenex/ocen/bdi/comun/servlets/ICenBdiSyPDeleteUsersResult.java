/*
 * Describes the reply for deleting a user: an outer structure holding one UserData that carries
 * only the user id. The id is written on a UserData with setUserId. setUserData then stores that
 * object as the single instance of the outer structure's only complex definition and updates it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPDeleteUsersResult extends Result, IValidable
{
	void setUserData( UserData user_data ) throws InvalidResult;
	
	class __CenBdiSyPDeleteUsers__ extends ExchangeStructure
	{
		/**
		 * Base index of the complex definitions appended in the constructor; setUserData uses
		 * offset 0 from it for UserData.
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiSyPDeleteUsers__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable);
			ExchangeStructure apComplexDefinitions[] = 
			{
			  new UserData()
			};
			nInitialComplexDefinition = appendComplexDefinitions( apComplexDefinitions );
		}

		public __CenBdiSyPDeleteUsers__()
		{
			this( "CenBdiSyPDeleteUsers",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setUserData( UserData user_data ) throws InvalidResult
		{
			// writeOnlyInstance goes to the definition found by readFinalStructureForWrite at the
			// same offset that updateComplexStructure receives, so both offsets must change
			// together.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance(user_data);
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
	}
	
	class UserData extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;

		protected UserData( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable);
			ExchangeVariable aSimpleDefinitions[] = 
			{
			  new ExchangeVariable_Long("user_id", "USER_ID field of CENBDT_CONFIG_USU table",true)
			};
			// The reply omits optimist_lock, which the request UserData declares, so only user_id
			// can be set here.
			nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
		}

		public UserData()
		{
			this( "user_data",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setUserId( Long user_id ) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],user_id);
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition+0] );
		}
	}
}

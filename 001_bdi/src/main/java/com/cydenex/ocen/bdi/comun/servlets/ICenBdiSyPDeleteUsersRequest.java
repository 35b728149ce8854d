/*
 * Describes the request for deleting a user record: an outer structure whose single complex child,
 * UserData, carries two Long fields, the user id and an optimistic-lock value. getUserData returns
 * the first instance of that child. UserData's getters then read each field at the base offset
 * stored in the constructor plus the field's position.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPDeleteUsersRequest extends Request, IValidable
{
	UserData getUserData() throws InvalidRequest;
	
	class __CenBdiSyPDeleteUsers__ extends ExchangeStructure
	{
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

		public UserData getUserData() throws InvalidRequest
		{
			// Only instance 0 is read, which matches the non-repeatable flag given by the public
			// constructor.
			return (UserData)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance(0);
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
			  new ExchangeVariable_Long("user_id", "USER_ID field of CENBDT_CONFIG_USU table",true),
			  new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK field of CENBDT_CONFIG_USU table",true)
			};
			// Offsets used by the getters: user_id at base + 0, optimist_lock at base + 1.
			nInitialSimpleDefinition = appendSimpleDefinitions( aSimpleDefinitions );
		}

		public UserData()
		{
			this( "user_data",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getUserId() throws InvalidRequest
		{
			// The value from readFieldValue is cast to Long, which matches the
			// ExchangeVariable_Long definition at this offset.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}

		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}
	}
}

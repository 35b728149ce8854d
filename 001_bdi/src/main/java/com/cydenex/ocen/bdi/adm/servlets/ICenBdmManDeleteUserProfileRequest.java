/*
 * Describes the request for deleting user profiles as a list whose entries each hold two Long
 * values, a user profile id and an optimist lock. The root holds one user_profile_list, and that
 * list holds user_profile instances read by index. Each constructor stores the base index returned
 * by its append call. Getters read at that base plus a fixed offset, so entry order in each array
 * must match the offsets the getters use.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface ICenBdmManDeleteUserProfileRequest extends Request, IValidable  
{  
	/**
	 * Returns the list element; its count and index getters reach the individual entries.
	 */
	public com.cydenex.ocen.bdi.adm.servlets.ICenBdmManDeleteUserProfileRequest.UserProfileList getUserProfileList( ) throws InvalidRequest;

	static class __CenBdmManDeleteUserProfile__  extends ExchangeStructure  
	{  
private int nInitialComplexDefinition;

		protected  __CenBdmManDeleteUserProfile__(String strName, boolean bRepeatable, boolean bMandatory)  
		{  
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[]  complexDefinitions = new ExchangeStructure [] 
        {  
				new UserProfileList( )    
       };  
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}  

		public __CenBdmManDeleteUserProfile__( )  
		{  
			// The name given to the base class is "CenBdm_man_delete_user_profile", not the Java
			// class name.
			this("CenBdm_man_delete_user_profile", false, false);
			this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}  

		public com.cydenex.ocen.bdi.adm.servlets.ICenBdmManDeleteUserProfileRequest.UserProfileList getUserProfileList( ) throws InvalidRequest  
		{  
			// Reads instance 0 of the only complex child, so a single list is returned.
			return (com.cydenex.ocen.bdi.adm.servlets.ICenBdmManDeleteUserProfileRequest.UserProfileList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		}

	static class UserProfileList  extends ExchangeStructure  
	{  
private int nInitialComplexDefinition;

		protected  UserProfileList(String strName, boolean bRepeatable, boolean bMandatory)  
		{  
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[]  complexDefinitions = new ExchangeStructure [] 
        {  
				new UserProfile( )    
       };  
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}  

		public UserProfileList( )  
		{  
			this("user_profile_list", false, false);
			this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}  

		/**
		 * Counts user_profile instances; use this value to bound the index passed to
		 * getUserProfile.
		 */
		public int getUserProfileCount( ) throws InvalidRequest  
		{  
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public com.cydenex.ocen.bdi.adm.servlets.ICenBdmManDeleteUserProfileRequest.UserProfileList.UserProfile getUserProfile( int nUserProfileIndex ) throws InvalidRequest  
		{  
			return (com.cydenex.ocen.bdi.adm.servlets.ICenBdmManDeleteUserProfileRequest.UserProfileList.UserProfile) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nUserProfileIndex);
		}

		/**
		 * One user profile to delete, identified by id and paired with its optimist lock.
		 */
		public static class UserProfile  extends ExchangeStructure  
		{  
private int // simple
 nInitialSimpleDefinition;

			protected  UserProfile(String strName, boolean bRepeatable, boolean bMandatory)  
			{  
				super(strName, bMandatory, bRepeatable);
				// Unlike the delete-profile-action entries, these definitions take no extra true
				// argument; offset 0 is id_user_profile and 1 is optimist_lock.
				ExchangeVariable[]  simpleDefinitions // simple
 = new ExchangeVariable [] 
        {  
					new ExchangeVariable_Long("id_user_profile","id_user_profile"),    
          new ExchangeVariable_Long("optimist_lock","optimist_lock")    
       };  
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}  

			public UserProfile( )  
			{  
				// Trace: this("user_profile", false, true) reaches super as "user_profile", true,
				// false.
				this("user_profile", false, true);
				this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}  

			public Long getIdUserProfile( ) throws InvalidRequest  
			{  
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}  

			public Long getOptimistLock( ) throws InvalidRequest  
			{  
				// Reads offset 1, optimist_lock, cast to Long to match its definition.
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}  

		}

	}

}

/*
 * Describes the request for inserting profile actions as a list of entries, each linking an action
 * code to a profile code as strings. The root holds one profile_action_list, and that list holds
 * profile_action instances read by index. Each constructor stores the base index returned when its
 * children are appended. Getters read at that base plus a fixed offset, so the order of each
 * definitions array decides which value a getter returns.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface ICenBdmManInsertProfileActionRequest extends Request, IValidable  
{  
	/**
	 * Returns the list element; the entries are reached through its count and index getters.
	 */
	public com.cydenex.ocen.bdi.adm.servlets.ICenBdmManInsertProfileActionRequest.ProfileActionList getProfileActionList( ) throws InvalidRequest;

	static class __CenBdmManInsertProfileAction__  extends ExchangeStructure  
	{  
private int nInitialComplexDefinition;

		protected  __CenBdmManInsertProfileAction__(String strName, boolean bRepeatable, boolean bMandatory)  
		{  
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[]  complexDefinitions = new ExchangeStructure [] 
        {  
				new ProfileActionList( )    
       };  
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}  

		public __CenBdmManInsertProfileAction__( )  
		{  
			// The name given to the base class is "CenBdm_man_insert_profile_action", not the Java
			// class name.
			this("CenBdm_man_insert_profile_action", false, false);
			this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}  

		public com.cydenex.ocen.bdi.adm.servlets.ICenBdmManInsertProfileActionRequest.ProfileActionList getProfileActionList( ) throws InvalidRequest  
		{  
			// Reads instance 0 of the only complex child, so a single list is returned.
			return (com.cydenex.ocen.bdi.adm.servlets.ICenBdmManInsertProfileActionRequest.ProfileActionList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		}

	static class ProfileActionList  extends ExchangeStructure  
	{  
private int nInitialComplexDefinition;

		protected  ProfileActionList(String strName, boolean bRepeatable, boolean bMandatory)  
		{  
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[]  complexDefinitions = new ExchangeStructure [] 
        {  
				new ProfileAction( )    
       };  
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}  

		public ProfileActionList( )  
		{  
			this("profile_action_list", false, false);
			this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}  

		/**
		 * Counts profile_action instances; use this value to bound the index passed to
		 * getProfileAction.
		 */
		public int getProfileActionCount( ) throws InvalidRequest  
		{  
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public com.cydenex.ocen.bdi.adm.servlets.ICenBdmManInsertProfileActionRequest.ProfileActionList.ProfileAction getProfileAction( int nProfileActionIndex ) throws InvalidRequest  
		{  
			return (com.cydenex.ocen.bdi.adm.servlets.ICenBdmManInsertProfileActionRequest.ProfileActionList.ProfileAction) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nProfileActionIndex);
		}

		/**
		 * One link to insert, given by codes rather than the numeric ids used by the delete
		 * request.
		 */
		public static class ProfileAction  extends ExchangeStructure  
		{  
private int // simple
 nInitialSimpleDefinition;

			protected  ProfileAction(String strName, boolean bRepeatable, boolean bMandatory)  
			{  
				super(strName, bMandatory, bRepeatable);
				// Both entries are string variables built with the extra true argument; offset 0
				// is cod_action and 1 is cod_profile.
				ExchangeVariable[]  simpleDefinitions // simple
 = new ExchangeVariable [] 
        {  
					new ExchangeVariable_String("cod_action","",true),    
          new ExchangeVariable_String("cod_profile","",true)    
       };  
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}  

			public ProfileAction( )  
			{  
				// Trace: this("profile_action", false, true) reaches super as "profile_action",
				// true, false.
				this("profile_action", false, true);
				this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}  

			public String getCodAction( ) throws InvalidRequest  
			{  
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}  

			public String getCodProfile( ) throws InvalidRequest  
			{  
				// Reads offset 1, cod_profile, cast to String to match its ExchangeVariable_String
				// definition.
				return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}  

		}

	}

}

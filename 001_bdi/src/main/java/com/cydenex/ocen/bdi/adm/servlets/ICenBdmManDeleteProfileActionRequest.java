/*
 * Describes the request for deleting profile actions as a list whose entries each hold two Long
 * values, an action id and an optimist lock. The root holds one profile_action_list, and that list
 * holds profile_action instances read by index. Each constructor keeps the base index returned
 * when its children are appended. Each getter reads at that base plus a fixed offset, so array
 * order ties getters to values.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface ICenBdmManDeleteProfileActionRequest extends Request, IValidable  
{  
	/**
	 * Returns the list element; individual entries are reached through its count and index
	 * getters.
	 */
	public com.cydenex.ocen.bdi.adm.servlets.ICenBdmManDeleteProfileActionRequest.ProfileActionList getProfileActionList( ) throws InvalidRequest;

	static class __CenBdmManDeleteProfileAction__  extends ExchangeStructure  
	{  
private int nInitialComplexDefinition;

		protected  __CenBdmManDeleteProfileAction__(String strName, boolean bRepeatable, boolean bMandatory)  
		{  
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[]  complexDefinitions = new ExchangeStructure [] 
        {  
				new ProfileActionList( )    
       };  
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}  

		public __CenBdmManDeleteProfileAction__( )  
		{  
			// The root name passed to the base class is the string
			// "CenBdm_man_delete_profile_action", which is not the same text as the Java class
			// name.
			this("CenBdm_man_delete_profile_action", false, false);
			this.writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}  

		public com.cydenex.ocen.bdi.adm.servlets.ICenBdmManDeleteProfileActionRequest.ProfileActionList getProfileActionList( ) throws InvalidRequest  
		{  
			// Reads instance 0 only, so a single list is returned.
			return (com.cydenex.ocen.bdi.adm.servlets.ICenBdmManDeleteProfileActionRequest.ProfileActionList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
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

		public com.cydenex.ocen.bdi.adm.servlets.ICenBdmManDeleteProfileActionRequest.ProfileActionList.ProfileAction getProfileAction( int nProfileActionIndex ) throws InvalidRequest  
		{  
			return (com.cydenex.ocen.bdi.adm.servlets.ICenBdmManDeleteProfileActionRequest.ProfileActionList.ProfileAction) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nProfileActionIndex);
		}

		/**
		 * One entry to delete, naming an action by id together with its optimist lock.
		 */
		public static class ProfileAction  extends ExchangeStructure  
		{  
private int // simple
 nInitialSimpleDefinition;

			protected  ProfileAction(String strName, boolean bRepeatable, boolean bMandatory)  
			{  
				super(strName, bMandatory, bRepeatable);
				// Both entries are built with the extra true argument; offset 0 is id_action and 1
				// is optimist_lock.
				ExchangeVariable[]  simpleDefinitions // simple
 = new ExchangeVariable [] 
        {  
					new ExchangeVariable_Long("id_action","",true),    
          new ExchangeVariable_Long("optimist_lock","",true)    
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

			public Long getIdAction( ) throws InvalidRequest  
			{  
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}  

			public Long getOptimistLock( ) throws InvalidRequest  
			{  
				// Reads offset 1, optimist_lock, cast to Long to match its ExchangeVariable_Long
				// definition.
				return (Long) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}  

		}

	}

}

/*
 * Builds the result of the create/delete dashboard call: a root structure holding one complex
 * child, SessionData, whose two string fields are filled through setters. Each setter writes its
 * value and then calls the matching update method on the same definition. Both steps use the base
 * index saved when the definitions were appended. Unlike the request side, this is write-only, and
 * the root's Session is held in a static field, so writeSession changes it for every instance of
 * the class.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiCreateDeleteDashboardResult 
	extends Result , IValidable 
{
	void setSessionData(SessionData mySessionData)
	    throws InvalidResult ;

	public static class __CenBdiCreateDeleteDashboard__ extends ExchangeStructure3
	{		
	    private int nInitialComplexDefinition ;
					
		/**
		 * Static: one Session shared by every instance, and writeSession on any instance replaces
		 * it for all of them.
		 */
		static Session SESSION = new Session(){
			@Override
			protected Session initialValue() {
				return new Session() ;
			}	
		} ;
		
	    protected __CenBdiCreateDeleteDashboard__(
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory
		){
			super(strName, bRepeatable, bMandatory) ;

			ExchangeStructure definitions[] = {
				new SessionData()
			} ;				

			nInitialComplexDefinition = appendComplexDefinitions(definitions) ;	    	
	    }
	    
	    public __CenBdiCreateDeleteDashboard__(){
			this("CenBdiCreateDeleteDashboard", false, false) ;			
	    
			StructureArrangerNudeImpl2 structureArranger = new StructureArrangerNudeImpl2(this) ;						
			writeArranger(structureArranger) ;	
	    }
	    
		void writeSession(Session session) 
		{
			SESSION = session ;
		}

		Session readSession() 
		{
			return SESSION ;
		}				
		
		/**
		 * Writes mySessionData as the only instance of the child at offset 0, then calls
		 * updateComplexStructure on that same definition, keeping the write before the update.
		 */
		public void setSessionData(SessionData mySessionData)
		    throws InvalidResult
	    {	 	
	        readFinalStructureForWrite
				(nInitialComplexDefinition + 0)
				       .writeOnlyInstance(mySessionData) ;
					    	
			updateComplexStructure	       
				(complexDefinitions[nInitialComplexDefinition + 0] ) ;	
	    }

	}
	
	public static class SessionData
		extends ExchangeStructure3
	{		
	    private int nInitialSimpleDefinition ;

	    protected SessionData(
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory
		){
			super(strName, bRepeatable, bMandatory) ;

			// Neither field passes a third constructor argument, unlike the request's token and
			// login_name.
			ExchangeVariable definitions[] = {
				new ExchangeVariable_String("token","Token de acceso"),
				new ExchangeVariable_String("refresh_token","token de refresco")
			} ;				

			nInitialSimpleDefinition = appendSimpleDefinitions(definitions) ;	    	
	    }
	    
	    public SessionData(){
			this("SessionData", false, false) ;			
	    
			StructureArrangerNudeImpl2 structureArranger = new StructureArrangerNudeImpl2(this) ;						
			writeArranger(structureArranger) ;	
	    }
	    
		/**
		 * Writes offset 0 and then updates it; setRefreshToken below does the same at offset 1.
		 */
		public void setToken(String myToken)
		    throws InvalidResult
	    {	 	        
	    	writeFieldValueObj
				(simpleDefinitions[nInitialSimpleDefinition + 0] ,
				 (String) myToken );
				 
		    updateSimpleStructure
		    	(simpleDefinitions[nInitialSimpleDefinition + 0]) ;	    	
	    }
		
		public void setRefreshToken(String myRefreshToken)
		    throws InvalidResult
	    {	 	        
	    	writeFieldValueObj
				(simpleDefinitions[nInitialSimpleDefinition + 1] ,
				 (String) myRefreshToken );
				 
		    updateSimpleStructure
		    	(simpleDefinitions[nInitialSimpleDefinition + 1]) ;	    	
	    }
	}

}

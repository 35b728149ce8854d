/*
 * Defines the request that sets a user's default dashboard: one root structure with a single
 * string field, url, read through getUrl and tested through existsUrl. The field's base index is
 * saved when the definition is appended, and the getter reads at base + 0. Its descriptor says an
 * empty url removes the default.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiFavouriteDashboardRequest 
	extends Request , IValidable 
{		
	String getUrl()
	    throws InvalidRequest ;
	    
	boolean existsUrl();	

	public static class __CenBdiFavouriteDashboard__ extends ExchangeStructure3
	{		
	    private int nInitialSimpleDefinition ;
				
		/**
		 * Static, so writeSession replaces the Session seen by all instances.
		 */
		static Session SESSION = new Session(){
			@Override
			protected Session initialValue() {
				return new Session() ;
			}	
		} ;
		
	    protected __CenBdiFavouriteDashboard__(
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory2

		){
			super(strName, bRepeatable, bMandatory2) ;

			ExchangeVariable definitions[] = {
				new ExchangeVariable_String("url","url del dashboard por defecto. vacío para eliminar")
			} ;				

			nInitialSimpleDefinition = appendSimpleDefinitions(definitions) ;	    	
	    }
	    
	    public __CenBdiFavouriteDashboard__(){
			this("CenBdiFavouriteDashboard", false, false) ;			
	    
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
		
		public String getUrl()
	    	throws InvalidRequest
	    {	 	
	        return (String) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 0] ,			    
				 false);
	    }
	    
		/**
		 * False when url is null or the read throws InvalidRequest; an empty string is non-null,
		 * so it counts as present here.
		 */
		public boolean existsUrl() 
		{
			boolean bResult ;
			
			try {
				bResult = getUrl() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
	}
	  
}

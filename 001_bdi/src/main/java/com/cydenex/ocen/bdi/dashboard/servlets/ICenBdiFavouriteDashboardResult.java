/*
 * Defines the result of the favourite-dashboard call as one flat structure with two fields:
 * result, a Long, and message, a String. Each setter writes its value at the saved base index plus
 * its offset and then updates that same definition. Per the descriptors, result 0 means success,
 * other values mean an error, and message carries the error text.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiFavouriteDashboardResult 
	extends Result , IValidable 
{
	void setResult(Long myResult)
	    throws InvalidResult ;

	void setMessage(String myMessage)
	    throws InvalidResult ;

	public static class __CenBdiFavouriteDashboard__ extends ExchangeStructure3
	{		
	    private int nInitialSimpleDefinition ;
					
		/**
		 * Static field, so one Session is shared by all instances of this class.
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
			boolean bMandatory
		){
			super(strName, bRepeatable, bMandatory) ;

			// Offsets 0 and 1, used by setResult and setMessage, follow this order.
			ExchangeVariable definitions[] = {
				new ExchangeVariable_Long("result","0 para OK. Otro valor en caso de error.",true),
				new ExchangeVariable_String("message","mensaje en caso de error")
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
		
		/**
		 * Writes offset 0 and then updates it; for example, setResult(0L) reports success by the
		 * descriptor's rule.
		 */
		public void setResult(Long myResult)
		    throws InvalidResult
	    {	 	        
	    	writeFieldValueObj
				(simpleDefinitions[nInitialSimpleDefinition + 0] ,
				 (Long) myResult );
				 
		    updateSimpleStructure
		    	(simpleDefinitions[nInitialSimpleDefinition + 0]) ;	    	
	    }
		
		public void setMessage(String myMessage)
		    throws InvalidResult
	    {	 	        
	    	writeFieldValueObj
				(simpleDefinitions[nInitialSimpleDefinition + 1] ,
				 (String) myMessage );
				 
		    updateSimpleStructure
		    	(simpleDefinitions[nInitialSimpleDefinition + 1]) ;	    	
	    }
	}

}

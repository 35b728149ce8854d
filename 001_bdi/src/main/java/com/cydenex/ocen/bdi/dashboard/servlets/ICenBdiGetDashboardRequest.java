/*
 * Defines the request for listing dashboards: a single flat structure with four fields, nodo,
 * token, login_name and public. Each field is read by a getter at the saved base index plus an
 * offset from 0 to 3. Each is tested by an exists method that turns null or InvalidRequest into
 * false. Unlike the create/delete request, token sits directly on the root rather than in a
 * SessionData child, and the Session is kept in a static field shared by all instances.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiGetDashboardRequest 
	extends Request , IValidable 
{		
	Long getNodo()
	    throws InvalidRequest ;
	    
	boolean existsNodo();	    
	
	String getToken()
	    throws InvalidRequest ;
	    
	boolean existsToken();	    
	
	String getLoginName()
	    throws InvalidRequest ;
	    
	boolean existsLoginName();	    
	
	Long getPublic()
	    throws InvalidRequest ;
	    
	boolean existsPublic();	    
	

	/**
	 * Getter names match the interface methods above, but the class does not declare that it
	 * implements the interface.
	 */
	public static class __CenBdiGetDashboard__ 
		extends ExchangeStructure3
	{		
	    private int nInitialSimpleDefinition ;
						
		static Session SESSION = new Session(){
			@Override
			protected Session initialValue() {
				return new Session() ;
			}	
		} ;
		
	    protected __CenBdiGetDashboard__(
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory2

		){
			super(strName, bRepeatable, bMandatory2) ;

			// The order sets the offsets: nodo 0, token 1, login_name 2 and public 3. nodo and
			// login_name pass a third argument, while token and public do not.
			ExchangeVariable definitions[] = {
				new ExchangeVariable_Long("nodo","Nodo de conexión del usuario",true),
				new ExchangeVariable_String("token","Token de acceso"),
				new ExchangeVariable_String("login_name","String con login name del usuario",true),
				new ExchangeVariable_Long("public","Indica si se filtra por público o privado")
			} ;				

			nInitialSimpleDefinition = appendSimpleDefinitions(definitions) ;	    	
	    }
	    
	    public __CenBdiGetDashboard__(){
			this("CenBdiGetDashboard", false, false) ;			
	    
			StructureArrangerNudeImpl2 structureArranger = new StructureArrangerNudeImpl2(this) ;						
			writeArranger(structureArranger) ;	
	    }
	    
		void writeSession(Session session) 
		{
			// Assigns the static field, so every instance reads the new Session from then on.
			SESSION = session ;
		}

		Session readSession() 
		{
			return SESSION ;
		}				
		
		public Long getNodo()
	    	throws InvalidRequest
	    {	 	
	        return (Long) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 0] ,			    
				 false);
	    }
	    
		public boolean existsNodo() 
		{
			boolean bResult ;
			
			try {
				bResult = getNodo() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
		public String getToken()
	    	throws InvalidRequest
	    {	 	
	        return (String) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 1] ,			    
				 false);
	    }
	    
		public boolean existsToken() 
		{
			boolean bResult ;
			
			try {
				bResult = getToken() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
		public String getLoginName()
	    	throws InvalidRequest
	    {	 	
	        return (String) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 2] ,			    
				 false);
	    }
	    
		public boolean existsLoginName() 
		{
			boolean bResult ;
			
			try {
				bResult = getLoginName() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
		/**
		 * Offset 3 is public; per its descriptor, it selects public or private dashboards.
		 */
		public Long getPublic()
	    	throws InvalidRequest
	    {	 	
	        return (Long) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 3] ,			    
				 false);
	    }
	    
		/**
		 * If public is absent, for example when getPublic returns null, this returns false, so a
		 * caller can tell an unset filter from a set one without catching InvalidRequest.
		 */
		public boolean existsPublic() 
		{
			boolean bResult ;
			
			try {
				bResult = getPublic() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
	}
	  
}

/*
 * Defines the create/update-or-delete dashboard request as a tree of exchange structures: a root
 * holding three complex children (CreateUpdate, Delete, SessionData), each declaring its own
 * simple typed fields. Each constructor appends its definitions and keeps the base index the
 * append call returns. Every getter then reads the child or field at that base plus a fixed
 * offset, so the offset order must match the order of the definitions array. Each exists method
 * wraps its getter and turns both a null value and an InvalidRequest into false. The root also
 * holds a Session that writeSession replaces and readSession returns.
 */
package com.cydenex.ocen.bdi.dashboard.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Read side of the request; its getters share names with those of the root structure below and
 * throw InvalidRequest when a value cannot be read.
 */
public interface ICenBdiCreateDeleteDashboardRequest 
	extends Request , IValidable 
{		
	CreateUpdate getCreateUpdate()
	    throws InvalidRequest ;
	    
	boolean existsCreateUpdate();	    
	
	Delete getDelete()
	    throws InvalidRequest ;
	    
	boolean existsDelete();	    
	
	SessionData getSessionData()
	    throws InvalidRequest ;
	    
	boolean existsSessionData();	    
	

	/**
	 * Root structure; offset 0 is CreateUpdate, 1 is Delete and 2 is SessionData, matching the
	 * order in which the constructor appends them.
	 */
	public static class __CenBdiCreateDeleteDashboard__ 
		extends ExchangeStructure3
	{		
	    /**
	     * Index returned by appendComplexDefinitions for the first child; the getters add 0, 1 or
	     * 2 to it.
	     */
	    private int nInitialComplexDefinition ;
						
		/**
		 * Per instance, so each request object keeps its own Session, and writeSession
		 * replaces it only for that instance.
		 */
		Session SESSION = new Session(){
			// Each call of this override yields a fresh Session; when it is called is decided
			// inside Session.
			@Override
			protected Session initialValue() {
				return new Session() ;
			}	
		} ;
		
	    protected __CenBdiCreateDeleteDashboard__(
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory2
		){
			super(strName, bRepeatable, bMandatory2) ;

			// The order here fixes the offsets the getters use, so reordering or inserting an
			// entry shifts every getter after it.
			ExchangeStructure definitions[] = {
				new CreateUpdate(),
				new Delete(),
				new SessionData()
			} ;				

			nInitialComplexDefinition = appendComplexDefinitions(definitions) ;	    	
	    }
	    
	    public __CenBdiCreateDeleteDashboard__(){
			// Runs the protected constructor first, so the three children are already appended
			// when the arranger is created over this structure.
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
		 * Looks up the complex definition at base + 0, casts it to CreateUpdate and returns its
		 * instance 0; the child is declared non-repeatable, so instance 0 is the one read.
		 */
		public CreateUpdate getCreateUpdate()
	    	throws InvalidRequest
	    {	 	 	       
	        return (CreateUpdate) 
	                ((CreateUpdate)readFinalStructureForRead(
				            nInitialComplexDefinition + 0
				        )
				    .readInstance(0)
				) ;	                
	    }
	    
		/**
		 * Both failure modes end as false: with no CreateUpdate block the getter either returns
		 * null or throws InvalidRequest. This lets callers branch without a try block.
		 */
		public boolean existsCreateUpdate() 
		{
			boolean bResult ;
			
			try {
				bResult = getCreateUpdate() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
		/**
		 * Same lookup as getCreateUpdate, at offset 1.
		 */
		public Delete getDelete()
	    	throws InvalidRequest
	    {	 	 	       
	        return (Delete) 
	                ((Delete)readFinalStructureForRead(
				            nInitialComplexDefinition + 1
				        )
				    .readInstance(0)
				) ;	                
	    }
	    
		public boolean existsDelete() 
		{
			boolean bResult ;
			
			try {
				bResult = getDelete() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
		/**
		 * Offset 2; SessionData is the only child whose constructor passes true for bMandatory2.
		 */
		public SessionData getSessionData()
	    	throws InvalidRequest
	    {	 	 	       
	        return (SessionData) 
	                ((SessionData)readFinalStructureForRead(
				            nInitialComplexDefinition + 2
				        )
				    .readInstance(0)
				) ;	                
	    }
	    
		public boolean existsSessionData() 
		{
			boolean bResult ;
			
			try {
				bResult = getSessionData() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
	}
	
	public static class CreateUpdate 
		extends ExchangeStructure3
	{		
	    /**
	     * Base index of this structure's simple fields, running from id at base + 0 to
	     * optimist_lock at base + 4.
	     */
	    private int nInitialSimpleDefinition ;

	    protected CreateUpdate(
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory2
		){
			super(strName, bRepeatable, bMandatory2) ;

			// Array positions 0 to 4 are the offsets the getters below use. The descriptor of id
			// says -1 means create and any other value means update, though the field is typed as
			// a String.
			ExchangeVariable definitions[] = {
				new ExchangeVariable_String("id","-1 Si es crear, otro valor si es actualizar",true),
				new ExchangeVariable_String("identification","identificación del dashboard",true),
				new ExchangeVariable_Long("publico","0 privado 1 público",true),
				new ExchangeVariable_Long("nodo","id_secuencial_elementos",true),
				new ExchangeVariable_Long("optimist_lock","optimist lock",true)
			} ;				

			nInitialSimpleDefinition = appendSimpleDefinitions(definitions) ;	    	
	    }
	    
	    public CreateUpdate(){
			this("CreateUpdate", false, false) ;			
	    
			StructureArrangerNudeImpl2 structureArranger = new StructureArrangerNudeImpl2(this) ;						
			writeArranger(structureArranger) ;	
	    }
	    
		/**
		 * The cast type must match the ExchangeVariable subclass used at this offset in the
		 * constructor, which is String here.
		 */
		public String getId()
	    	throws InvalidRequest
	    {	 	
	        return (String) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 0] ,			    
				 false);
	    }
	    
		public boolean existsId() 
		{
			boolean bResult ;
			
			try {
				bResult = getId() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
		public String getIdentification()
	    	throws InvalidRequest
	    {	 	
	        return (String) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 1] ,			    
				 false);
	    }
	    
		public boolean existsIdentification() 
		{
			boolean bResult ;
			
			try {
				bResult = getIdentification() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
		/**
		 * Cast to Long, matching the ExchangeVariable_Long at offset 2; per its descriptor, 0 is
		 * private and 1 is public.
		 */
		public Long getPublico()
	    	throws InvalidRequest
	    {	 	
	        return (Long) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 2] ,			    
				 false);
	    }
	    
		public boolean existsPublico() 
		{
			boolean bResult ;
			
			try {
				bResult = getPublico() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
		public Long getNodo()
	    	throws InvalidRequest
	    {	 	
	        return (Long) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 3] ,			    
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
		
		/**
		 * Offset 4 is optimist_lock, the last of the five definitions.
		 */
		public Long getOptimistLock()
	    	throws InvalidRequest
	    {	 	
	        return (Long) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 4] ,			    
				 false);
	    }
	    
		public boolean existsOptimistLock() 
		{
			boolean bResult ;
			
			try {
				bResult = getOptimistLock() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
	}
	
	public static class Delete 
		extends ExchangeStructure3
	{		
	    /**
	     * Base index for Delete's two fields: id at + 0 and optimist_lock at + 1.
	     */
	    private int nInitialSimpleDefinition ;

	    protected Delete(
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory2
		){
			super(strName, bRepeatable, bMandatory2) ;

			// Same field names as in CreateUpdate but a separate list, so offsets count from this
			// structure's own base.
			ExchangeVariable definitions[] = {
				new ExchangeVariable_String("id","id del dashboard a eliminar",true),
				new ExchangeVariable_Long("optimist_lock","optimist lock",true)
			} ;				

			nInitialSimpleDefinition = appendSimpleDefinitions(definitions) ;	    	
	    }
	    
	    public Delete(){
			this("Delete", false, false) ;			
	    
			StructureArrangerNudeImpl2 structureArranger = new StructureArrangerNudeImpl2(this) ;						
			writeArranger(structureArranger) ;	
	    }
	    
		public String getId()
	    	throws InvalidRequest
	    {	 	
	        return (String) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 0] ,			    
				 false);
	    }
	    
		public boolean existsId() 
		{
			boolean bResult ;
			
			try {
				bResult = getId() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
		/**
		 * Offset 1 here, unlike offset 4 for the same field name in CreateUpdate.
		 */
		public Long getOptimistLock()
	    	throws InvalidRequest
	    {	 	
	        return (Long) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 1] ,			    
				 false);
	    }
	    
		public boolean existsOptimistLock() 
		{
			boolean bResult ;
			
			try {
				bResult = getOptimistLock() != null ;
			}catch(InvalidRequest e){
				bResult = false ;
			}
			
			return bResult ;
		}
		
	}
	
	public static class SessionData 
		extends ExchangeStructure3
	{		
	    private int nInitialSimpleDefinition ;

	    protected SessionData(
			String strName, 
			boolean bRepeatable, 
			boolean bMandatory2
		){
			super(strName, bRepeatable, bMandatory2) ;

			// refresh_token is the only one of the three built without the third constructor
			// argument.
			ExchangeVariable definitions[] = {
				new ExchangeVariable_String("token","Token de acceso",true),
				new ExchangeVariable_String("refresh_token","token de refresco"),
				new ExchangeVariable_String("login_name","login name del usuario",true)
			} ;				

			nInitialSimpleDefinition = appendSimpleDefinitions(definitions) ;	    	
	    }
	    
	    public SessionData(){
			// Passes true as bMandatory2, where the other structures in this request pass false.
			this("SessionData", false, true) ;			
	    
			StructureArrangerNudeImpl2 structureArranger = new StructureArrangerNudeImpl2(this) ;						
			writeArranger(structureArranger) ;	
	    }
	    
		public String getToken()
	    	throws InvalidRequest
	    {	 	
	        return (String) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 0] ,			    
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
		
		public String getRefreshToken()
	    	throws InvalidRequest
	    {	 	
	        return (String) readFieldValue
				(simpleDefinitions[nInitialSimpleDefinition + 1] ,			    
				 false);
	    }
	    
		public boolean existsRefreshToken() 
		{
			boolean bResult ;
			
			try {
				bResult = getRefreshToken() != null ;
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
		
	}
	
}

package com.cydenex.ocen.lab.common.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Auxiliary methods package that consult views
 * Clase de m&eacute;todos auxiliares para consultar contenidos de las vistas
 */
public class CenLabVerifications
{	
	private static final String ERROR_CALLING_QUERY_SYSTEM ="ErrorCallingQuerySystem";
	
	/**
	 * Call to query system
	 * Llamada al Query System
	 * @param obQueryValue O.E.U.,  provide the arguments for query
	 * @param strMethodName Name of query system method called
	 * @param strUserName user name
	 * @param strLanguage  Language code
	 * @param strCountry  Country code 
	 * @param loUserId id del usuario
	 * @param loProfileId id del profile
	 * @param resourceBundle 
	 * @param conn
	 * @return Vector
	 */
	 @SuppressWarnings("unchecked")
    public static Vector callQuerySystem(Object[][] obQueryValue, String strMethodName, String strUserName,
				String strLanguage, String strCountry, long loUserId, long loProfileId, ResourceBundle resourceBundle, Connection conn)
				throws CenBusinessRuleException {
    	
        /* Declare and initialize local constants, local variables and flags */			
        String[] obj = null;
        String strElementNull = "0";
        Vector vecResults = null;
        Vector vecArgumentsValues = null;
        Vector vecMatriz = null;
        // Declare and initialize local business objects 
        GcqsQuerySystem querySystem = null;
        vecArgumentsValues = new Vector();
        
        try{
	         /* Call the business methods */
	         int inNumberOfQuerys = obQueryValue.length;
	         for(int i=0 ; i < inNumberOfQuerys; i++){
	        	 int nElementsQuery = 1;
	        	 Vector vecArgumentsForQuery = null;
	        	 if (obQueryValue[i] == null) {
	        		 vecArgumentsForQuery = new Vector(nElementsQuery);
	        		 vecArgumentsForQuery.addElement(strElementNull);
	        	 } else {
	        		 nElementsQuery = obQueryValue[i].length;
	        		 vecArgumentsForQuery = new Vector(nElementsQuery);
	        		 for(int j=0 ; j < nElementsQuery ; j++){
	        			 try {
	        				 obj = (String[])((String[])(obQueryValue[i][j]));
	        				 vecArgumentsForQuery.addElement(obj);
	        			 } catch (ClassCastException e) {
	        				 vecArgumentsForQuery.addElement(obQueryValue[i][j].toString());
	        			 }
	        		 }
	        	 }  
	        	 vecArgumentsValues.addElement(vecArgumentsForQuery);
	         }
	      
	         querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, 
	    			loUserId, strUserName, loProfileId, 
	    			strLanguage, strCountry);
	         querySystem.setConnection(conn);
	         querySystem.execute();
	   
	        /* Get the business data to the business result */ 
	         vecResults = querySystem.getResults();
		   	int intvecResultsSize = vecResults.size();
		   	vecMatriz = new Vector(intvecResultsSize);		   	
		   	for(int i = 0; i < intvecResultsSize; i++) {
		   		Vector vecAux = (Vector) vecResults.elementAt(i);
		   		ResultSet rs = (ResultSet) vecAux.elementAt(1);
		   		Vector vecRowData = new Vector(); 
	            //Retrieve metadata          	
		       	ResultSetMetaData rsmd = (ResultSetMetaData) rs.getMetaData(); 
		       	int intNColumn = rsmd.getColumnCount(); 
		       	Object[] objrow = new Object[intNColumn]; 
		       	while(rs.next()){
		       		objrow = new Object[intNColumn];
		       		for(int j=1; j<=intNColumn; j++) {
		       			objrow[j-1] = rs.getObject(j);
		       		}
		       		vecRowData.addElement(objrow);
		       	}
		       	rs.close();
		       	vecMatriz.addElement(vecRowData);
		   	}// for
        }
        catch(SQLException ex) 
        {      
        	throw CenLabTreatExceptions.getBusinessRuleException(ex,resourceBundle);
        }
        catch(GcqsQuerySystemException ex) 
        {
           throw CenLabTreatExceptions.getBusinessRuleException(ex, resourceBundle);
        }
        finally
        {
           try 
		   {
           	if (querySystem != null) querySystem.closeStatements();
		   }		   
		   catch(SQLException ex) 
		   {
		   	throw CenLabTreatExceptions.getBusinessRuleException(ex, resourceBundle);
		   }          
        }
        return vecMatriz;
     } // callQuerySystem()
    
    /**
     * Call to query system
     * Llamada al Query System
	 * @param obQueryValue O.E.U.,  provide the arguments for query
     * @param strMethodName service name
	 * @param rqHeader Request header data
	 * @return Vector
    */
    @SuppressWarnings("unchecked")
    public static Vector callQuerySystem(Object[] obQueryValue, String strMethodName, CenRqHeaderData rqHeader)
    throws CenBusinessRuleException
    {
        return callQuerySystem(obQueryValue, strMethodName,rqHeader.getUser().getName(),rqHeader.getLanguage().getLanguageCode(),
        		rqHeader.getCountry().getCountryCode(),rqHeader.getUser().getId(),rqHeader.getProfile().getId(),rqHeader.getErrBundle(), rqHeader.getConn());
    }

    
	/**
	 * Call to query system
	 * Llamada al Query System
	 * @param obQueryValue O.E.U.,  provide the arguments for query
	 * @param strMethodName Name of query system method called
	 * @param strUserName user name
	 * @param strLanguage  Language code
	 * @param strCountry  Country code 
	 * @param loUserId id del usuario
	 * @param loProfileId id del profile
	 * @param resourceBundle 
	 * @return Vector
	 */
	 @SuppressWarnings("unchecked")
    public static Vector callQuerySystem(Object[] obQueryValue, String strMethodName, String strUserName,
				String strLanguage, String strCountry, long loUserId, long loProfileId, ResourceBundle resourceBundle, Connection conn)
				throws CenBusinessRuleException {
    	
        /* Declare and initialize local constants, local variables and flags */			
        String[] obj = null;
        String strElementNull = "0";
        Vector vecResults = null;
        Vector vecArgumentsValues = null;
        Vector vecMatriz = null;
        // Declare and initialize local business objects 
        GcqsQuerySystem querySystem = null;
        vecArgumentsValues = new Vector();
        
        try{
	         /* Call the business methods */
	         int inNumberOfQuerys = obQueryValue.length;
	         for(int i=0 ; i < inNumberOfQuerys; i++){
	        	 int nElementsQuery = 1;
	        	 Vector vecArgumentsForQuery = null;
	        	 if (obQueryValue[i] == null) {
	        		 vecArgumentsForQuery = new Vector(nElementsQuery);
	        		 vecArgumentsForQuery.addElement(strElementNull);
	        	 } else {
	        		 nElementsQuery = ((Object[])(obQueryValue[i])).length;
	        		 vecArgumentsForQuery = new Vector(nElementsQuery);
	        		 for(int j=0 ; j < nElementsQuery ; j++){
	        			 try {
	        				 obj = (String[])((String[])((Object[])(obQueryValue[i]))[j]);
	        				 vecArgumentsForQuery.addElement(obj);
	        			 } catch (ClassCastException e) {
	        				 vecArgumentsForQuery.addElement((((Object[])(obQueryValue[i]))[j]).toString());
	        			 }
	        		 }
	        	 }  
	        	 vecArgumentsValues.addElement(vecArgumentsForQuery);
	         }
	      
	         querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, 
	    			loUserId, strUserName, loProfileId, 
	    			strLanguage, strCountry);
	         querySystem.setConnection(conn);
	         querySystem.execute();
	   
	        /* Get the business data to the business result */ 
	         vecResults = querySystem.getResults();
		   	int intVecResultsSize = vecResults.size();
		   	vecMatriz = new Vector(intVecResultsSize);
		   	
		   	for(int i=0; i<intVecResultsSize; i++) {
		   		Vector vecAux = (Vector)vecResults.elementAt(i);
		   		ResultSet rs = (ResultSet)vecAux.elementAt(1);
		   		Vector vecRowData = new Vector(); 
	            //Retrieve metadata          	
		       	ResultSetMetaData rsmd = (ResultSetMetaData)rs.getMetaData(); 
		       	int intNColumn = rsmd.getColumnCount(); 
		       	Object[] objRow = new Object[intNColumn]; 
		       	
		       	while(rs.next()){
		       		objRow = new Object[intNColumn];
		       		for(int j=1; j<=intNColumn; j++) {
		       			objRow[j-1] = rs.getObject(j);
		       		}
		       		vecRowData.addElement(objRow);
		       	}
		       	rs.close();
		       	vecMatriz.addElement(vecRowData);
		   	}// for
        }
        catch(SQLException ex) 
        {      
        	throw CenLabTreatExceptions.getBusinessRuleException(ex,resourceBundle);
        }
        catch(GcqsQuerySystemException ex) 
        {
           throw CenLabTreatExceptions.getBusinessRuleException(ex, resourceBundle);
        }
        finally
        {
           try 
		   {
           	if (querySystem != null) querySystem.closeStatements();
		   }		   
		   catch(SQLException ex) 
		   {
		   	throw CenLabTreatExceptions.getBusinessRuleException(ex, resourceBundle);
		   }          
        }
        return vecMatriz;
     } // callQuerySystem()

	/**
	 * Call to query system
	 * Llamada al Query System
	 * @param obQueryValue O.E.U.,  provide the arguments for query
	 * @param strMethodName Name of query system method called
	 * @param request Request
	 * @param resourceBundle Resource Bundle
	 * @param conn Connection
	 * @return Vector
	 */
	 @SuppressWarnings("unchecked")
    public static Vector callQuerySystem(Object[][] obQueryValue, String strMethodName, Request request, ResourceBundle resourceBundle, Connection conn)
				throws CenBusinessRuleException, InvalidRequest {
    	
        String strUserName = request.getUser().getName();
		String strLanguage = request.getLanguage().getLanguageCode();
		String strCountry = request.getCountry().getCountryCode();
    	long loUserId = request.getUser().getId();
    	long loProfileId = request.getProfile().getId();
        
		return callQuerySystem(obQueryValue, strMethodName, 
				strUserName,strLanguage,strCountry,loUserId,loProfileId,resourceBundle, conn);
     } // callQuerySystem()

	/**
	 * Call to query system
	 * Llamada al Query System
	 * @param obQueryValue O.E.U.,  provide the arguments for query
	 * @param strMethodName Name of query system method called
	 * @param objExecute Execute Object
	 * @param conn Connection
	 * @return Vector
	 */
	 @SuppressWarnings("unchecked")
    public static Vector callQuerySystem(Object[][] obQueryValue, String strMethodName, ExecuteObject objExecute, Connection  conn)
			throws CenBusinessRuleException {

		 String[] obj = null;
		 int inNumberOfQuerys = obQueryValue.length;
		 /* Declare and initialize local constants, local variables and flags */			
		 String strElementNull = "0";
		 Vector vecResults = null;
		 Vector vecArgumentsValues = null;
		 Vector vecMatriz = null;
		 // Declare and initialize local business objects 
		 GcqsQuerySystem querySystem = null;
		 vecArgumentsValues = new Vector();
		 
		 try{
			 /* Call the business methods */
			 /* Extract the information that the query system needs from the request */
			 String strUserName = objExecute.getRequest().getUser().getName();
			 String strLanguage = objExecute.getRequest().getLanguage().getLanguageCode();
			 String strCountry = objExecute.getRequest().getCountry().getCountryCode();
			 long loUserId = objExecute.getRequest().getUser().getId();
			 long loProfileId = objExecute.getRequest().getProfile().getId();
			 for(int i=0 ; i < inNumberOfQuerys; i++){
				 int nElementsQuery = 1;
				 Vector vecArgumentsForQuery = null;
				 if (obQueryValue[i] == null) {
					 vecArgumentsForQuery = new Vector(nElementsQuery);
					 vecArgumentsForQuery.addElement(strElementNull);
				 } else {
					 nElementsQuery = obQueryValue[i].length;
					 vecArgumentsForQuery = new Vector(nElementsQuery);
					 for(int j=0 ; j < nElementsQuery ; j++){
						 try {
							 obj = (String[])((String[])(obQueryValue[i][j]));
							 vecArgumentsForQuery.addElement(obj);
						 } catch (ClassCastException e) {
							 vecArgumentsForQuery.addElement(obQueryValue[i][j].toString());
						 }
					 }
				 }  
				 vecArgumentsValues.addElement(vecArgumentsForQuery);
			 }
			 querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, 
					 loUserId, strUserName, loProfileId, 
					 strLanguage, strCountry);
			 querySystem.setConnection(conn);
			 querySystem.execute();

			 /* Get the business data to the business result */ 
			 vecResults = querySystem.getResults();
			 int intVecResultsSize = vecResults.size();
			 vecMatriz = new Vector(intVecResultsSize);

			 for(int i=0; i<intVecResultsSize; i++) {
				 Vector vecAux = (Vector)vecResults.elementAt(i);
				 ResultSet rs = (ResultSet)vecAux.elementAt(1);
				 Vector vecRowData = new Vector(); 

				 //Retrieve metadata          	
				 ResultSetMetaData rsmd = (ResultSetMetaData)rs.getMetaData(); 
				 int intNColumn = rsmd.getColumnCount(); 
				 Object[] objRow = new Object[intNColumn]; 

				 while(rs.next()){
					 objRow = new Object[intNColumn];
					 for(int j=1; j<=intNColumn; j++) {
						 objRow[j-1] = rs.getObject(j);
					 }
					 vecRowData.addElement(objRow);
				 }
				 rs.close();
				 vecMatriz.addElement(vecRowData);
			 }// for
		 }
		 catch(SQLException ex) 
		 {      
			 throw new CenBusinessRuleException(-100,objExecute.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),objExecute.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		 }
		 catch(InvalidRequest ex) 
		 {
			 throw new CenBusinessRuleException(-100,objExecute.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),objExecute.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		 }
		 catch(GcqsQuerySystemException ex) 
		 {
			 throw new CenBusinessRuleException(-100,objExecute.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),objExecute.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		 }
		 finally
		 {
			 try 
			 {
				 if (querySystem != null) querySystem.closeStatements();
			 }		   
			 catch(SQLException ex) 
			 {
				 throw new CenBusinessRuleException(-100,objExecute.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),objExecute.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
			 }          
		 }
		 return vecMatriz;
	 } // callQuerySystem()

	 
	/**
	 * Verify if the rows in the tables have finished. Each row has an increasing
	 * sequential, 'rsecu', and this method verifies that the row with the sequential
	 * 'rsecu' still exists in the table.
	 * @param obFindValue : value object needed for the query. Contains a String with the
	 * 														rsecu.
	 * @param strUserName : name of the user running the query. Needed to access the query 
	 * 														system.
	 * @param strLanguage : language of the user running the query. Needed to access the query
	 * 															system.
	 * @param strCountry : country of the user running the querey. Needed to access the query
	 * 														system.
	 * @param loUserId : userId of the user running the query. Needed to access the query system.
	 * @param loProfileId : profileId of the user running the query. Needed to access the query
	 * 														system.
	 * @param resourceBundle : resourceBundle containing the error messages
	 * @param conn : connection to the database
	 * @throws CenBusinessRuleException : if no rows are found
	 * @throws SQLException : a database access error occurs
	 * @throws InvalidRequest : needed for the query system
	 * @throws InvalidResult : needed for the query system
	 * @throws MissingMandatoryFieldException : needed from the query system 
	 * @throws InvalidValueFormatException : needed from the query system 
	 * @throws GcqsQuerySystemException : needed from the query system 
	 * @throws DeviceException : needed from the query system 

	 */
	
	@SuppressWarnings("unchecked")
	public static void verifyViews (Object obFindValue,
			String strMethodName,
								   String strUserName,
								   String strLanguage,
								   String strCountry,
								   long loUserId,
								   long loProfileId,
								   ResourceBundle resourceBundle,
								  Connection conn)
	throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, DeviceException{
		
		/* Declare and initialize local constants, local variables and flags */
		Object[][] arrInput = new Object[1][1];
		arrInput[0][0] = obFindValue;
		callVerifyViews(arrInput,strMethodName,strUserName,strLanguage,strCountry,loUserId,loProfileId,resourceBundle,arrInput, conn);
	}
	
	/**
	 * Verify if the rows in the tables have finished. Each row has an increasing
	 * sequential, 'rsecu', and this method verifies that the row with the sequential
	 * 'rsecu' still exists in the table.
	 * @param obFindValue : value objects needed for the query. Contain Strings with the
	 * 														rsecu.
	 * @param strUserName : name of the user running the query. Needed to access the query 
	 * 														system.
	 * @param strLanguage : language of the user running the query. Needed to access the query
	 * 															system.
	 * @param strCountry : country of the user running the querey. Needed to access the query
	 * 														system.
	 * @param loUserId : userId of the user running the query. Needed to access the query system.
	 * @param loProfileId : profileId of the user running the query. Needed to access the query
	 * 														system.
	 * @param resourceBundle : resourceBundle containing the error messages
	 * @param conn : connection to the database
	 * @throws CenBusinessRuleException : if no rows are found
	 * @throws SQLException : a database access error occurs
	 * @throws InvalidRequest : needed for the query system
	 * @throws InvalidResult : needed for the query system
	 * @throws MissingMandatoryFieldException : needed from the query system 
	 * @throws InvalidValueFormatException : needed from the query system 
	 * @throws GcqsQuerySystemException : needed from the query system 
	 * @throws DeviceException : needed from the query system 

	 */
	
	@SuppressWarnings("unchecked")
	public static void verifyViews (Object[][] obFindValue,
			String strMethodName,
								   String strUserName,
								   String strLanguage,
								   String strCountry,
								   long loUserId,
								   long loProfileId,
								   ResourceBundle resourceBundle,
								  Connection conn)
							throws CenBusinessRuleException, SQLException, InvalidRequest, 
							InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, DeviceException{
		
		/* Declare and initialize local constants, local variables and flags */
		Object[][] arrInput = null;

		arrInput = obFindValue;
		
		callVerifyViews(arrInput,strMethodName,strUserName,strLanguage,strCountry,loUserId,loProfileId,resourceBundle,arrInput, conn);
	}
	
	

	/**
	 * Runs the query system method and throws a business exception when the
	 * count returned for a non-null input is zero.
	 */
	@SuppressWarnings("unchecked")
	public static void callVerifyViews (Object[][] obQueryValue,
			String strMethodName,
			String strUserName,
			String strLanguage,
			String strCountry,
			long loUserId,
			long loProfileId,
			ResourceBundle resourceBundle,
			Object[][] arrInput,
			Connection conn)
	throws CenBusinessRuleException, SQLException, InvalidRequest, 
	InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException, DeviceException{

		/* Declare and initialize local constants, local variables and flags */	
		int inNumberOfQuerys = obQueryValue.length;
		String strElementNull = "0";
		Vector vecResults = null;
		Vector vecArgumentsValues = null; 
		//Declare and initialize local business objects 
		GcqsQuerySystem querySystem = null;
		vecArgumentsValues = new Vector();

		/* Call the business methods */
	
		for(int i=0 ; i < inNumberOfQuerys; i++){
			int nElementsQuery = 1;
			Vector vecArgumentsForQuery = null;
			if (obQueryValue[i] == null) {
				vecArgumentsForQuery = new Vector(nElementsQuery);
				vecArgumentsForQuery.addElement(strElementNull);
			} else {
				nElementsQuery = obQueryValue[i].length;
				vecArgumentsForQuery = new Vector(nElementsQuery);
				for(int j=0 ; j < nElementsQuery ; j++){
					vecArgumentsForQuery.addElement(obQueryValue[i][j].toString());
				}
			}  
			vecArgumentsValues.addElement(vecArgumentsForQuery); 
		}	
			
		try {
							
			querySystem = new GcqsQuerySystem(strMethodName,
											  vecArgumentsValues,
											  loUserId,
											  strUserName,
											  loProfileId,
											  strLanguage,
											  strCountry);
			querySystem.setConnection(conn);
							
			querySystem.execute();
			
			/* Get the business data to the business result */ 
											 
			vecResults = querySystem.getResults();
			       
			for (int i=0; i<vecResults.size(); i++) {
				Vector vecAux = (Vector) vecResults.elementAt(i);
				ResultSet rs = (ResultSet) vecAux.elementAt(1);
				rs.next();
				long loContador = 1L;//el contador por defecto tiene que ser 1
					if(arrInput[i] != null){
						loContador = rs.getLong(1);	
					}
				rs.close();
				if (loContador == 0) {
					throw new CenBusinessRuleException(-100,resourceBundle.getString("ErrorRefreshData"),resourceBundle.getString("ErrorRefreshData"));
				}   	
			}
			
			}catch (GcqsQuerySystemException e) 
		    {
		      throw new CenBusinessRuleException(-100,resourceBundle.getString(ERROR_CALLING_QUERY_SYSTEM),resourceBundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		    }
		finally
	     {
	     	if (querySystem != null) querySystem.closeStatements();
	     }
	}
	
	
	
	
	/**
	 * Checks whether the view contains a row with the given code.
	 * @param strNameView : Name of the view
	 * @param strCodValue : Value of code
	 * @param object : Object to get SessionData
	 * @return true false
	 * @throws CenBusinessRuleException 
	 */
	public static boolean verifyDataDinamicView (String strNameView, String strCodValue, ExecuteObject object)
			throws CenBusinessRuleException{

		/* Declare and initialize local constants, local variables and flags */
		ArrayList listReg = null;
		String strSelect = null;
		int nSize = 0;
		Long loCont = null;
		boolean booReturn = false;
		strSelect ="SELECT COUNT(*) FROM " + 
                   	strNameView + " WHERE CODIGO = '" + 
                   	escapeSqlLiteral(strCodValue) + "' ";
		try{
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(object.getConnection(),strSelect);
			nSize = listReg.size();
			if (nSize > 0) {
				/* Get the business data to the business result */
				RegOutBD reg= (RegOutBD)listReg.get(0);
				loCont=new Long(reg.getString());
				if( (loCont != null) && (loCont.longValue()>0)){
					booReturn=true;
				}// if
			}
		}catch(SQLException e) 
	     {
	     	throw new CenBusinessRuleException(-100,object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
	     }
	     catch (CenDynamicQueryTooManyRowsException e)
	     {
	     	throw new CenBusinessRuleException(-100,object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
	     }
	     catch (CenDynamicQueryTimeOutException e)
	     {
	     	throw new CenBusinessRuleException(-100,object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
	     }
	     catch (CenDynamicQueryNoDataFoundException e)
	     {
			 booReturn=false;
	     }
		return booReturn;
	}
	

	/**
	 * Returns the description of the row of the view with the given code.
	 * @param strNameView : Name of the view
	 * @param strCodValue : Value of code
	 * @param object : Object to get SessionData
	 * @return description, or null if none is found
	 * @throws CenBusinessRuleException 
	 */
	public static String verifyDescriptionDinamicView (String strNameView, String strCodValue, ExecuteObject object)
			throws CenBusinessRuleException{

		/* Declare and initialize local constants, local variables and flags */
		ArrayList listReg = null;
		String strSelect = null;
		int nSize = 0;
		String strDescripcion = null;
		String strDescripcionreturn = null;
		strSelect ="SELECT DESCRIPCION FROM " + 
					strNameView + " WHERE CODIGO = '" + 
					escapeSqlLiteral(strCodValue) + "' ";
		try{
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(object.getConnection(),strSelect);
			nSize = listReg.size();
			if (nSize > 0) {
				/* Get the business data to the business result */
				RegOutBD reg= (RegOutBD)listReg.get(0);
				strDescripcion=reg.getString();
				if( (strDescripcion != null)){
					strDescripcionreturn=strDescripcion;
				}// if
			}
		}catch(SQLException e) 
		{
			throw new CenBusinessRuleException(-100,object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		}
		catch (CenDynamicQueryTooManyRowsException e)
		{
			throw new CenBusinessRuleException(-100,object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		}
		catch (CenDynamicQueryTimeOutException e)
		{
			throw new CenBusinessRuleException(-100,object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM),object.getBundleValue(ERROR_CALLING_QUERY_SYSTEM));
		}
		catch (CenDynamicQueryNoDataFoundException e)
		{
			strDescripcionreturn=null;
		}
		return strDescripcionreturn;
	}
	

	/**
	 * Returns the value of the description field of the row of the view whose
	 * code field has the given value.
	 * @param strNameView : Name of the view
	 * @param strCodValue : Value of code
	 * @param strCodeField : Name of the code field
	 * @param strDescField : Name of the description field
	 * @param conn : connection to the database
	 * @param bundle : bundle containing the error messages
	 * @return description, or null if none is found
	 * @throws CenBusinessRuleException 
	 */
	public static String verifyDescriptionDinamicView (String strNameView, String strCodValue, String strCodeField, String strDescField, Connection conn, ResourceBundle bundle)
			throws CenBusinessRuleException{

		/* Declare and initialize local constants, local variables and flags */
		ArrayList listReg = null;
		String strSelect = null;
		int nSize = 0;
		String strDescripcion = null;
		String strDescripcionreturn = null;
		strSelect ="SELECT " + strDescField + " FROM " + 
					strNameView + " WHERE " + strCodeField + " = '" + 
					escapeSqlLiteral(strCodValue) + "' ";
		try{
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(conn,strSelect);
			nSize = listReg.size();
			if (nSize > 0) {
				/* Get the business data to the business result */
				RegOutBD reg= (RegOutBD)listReg.get(0);
				strDescripcion=reg.getString();
				if( (strDescripcion != null)){
					strDescripcionreturn=strDescripcion;
				}// if
			}
		}catch(SQLException e) 
		{
			throw new CenBusinessRuleException(-100,bundle.getString(ERROR_CALLING_QUERY_SYSTEM),bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		}
		catch (CenDynamicQueryTooManyRowsException e)
		{
			throw new CenBusinessRuleException(-100,bundle.getString(ERROR_CALLING_QUERY_SYSTEM),bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		}
		catch (CenDynamicQueryTimeOutException e)
		{
			throw new CenBusinessRuleException(-100,bundle.getString(ERROR_CALLING_QUERY_SYSTEM),bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		}
		catch (CenDynamicQueryNoDataFoundException e)
		{
			strDescripcionreturn=null;
		}
		return strDescripcionreturn;
	}
	

	
	
	/**
	 * Reads the whole view into a map of code to description.
	 * @param strNameView : Name of the view
	 * @param object : Object to get SessionData
	 * @return Map
	 * @throws CenBusinessRuleException 
	 */
	public static Map verifyHashDescriptionDinamicView (String strNameView, ExecuteObject object)
			throws CenBusinessRuleException{
		return verifyHashDescriptionDinamicView ( strNameView, object.getConnection(), object.getBundle());
	}
	
	
	/**
	 * Reads the whole view into a map of code to description.
	 * @param strNameView : Name of the view
	 * @param conn : connection to the database
	 * @param bundle : bundle containing the error messages
	 * @return Map
	 * @throws CenBusinessRuleException 
	 */
	public static Map verifyHashDescriptionDinamicView (String strNameView, Connection conn, ResourceBundle bundle)
			throws CenBusinessRuleException{

		/* Declare and initialize local constants, local variables and flags */
		ArrayList listReg = null;
		String strSelect = null;
		int nSize = 0;
		String strCode = null;
		String strDescripcion = null;
		Map result = new HashMap();
		String sValor = null;
		strSelect ="SELECT * FROM " + strNameView;
		
		try{
			
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(conn,strSelect);
			nSize = listReg.size();
			
			for (int i=0; i< nSize; i++) {
				/* Get the business data to the business result */
				RegOutBD reg= (RegOutBD)listReg.get(i);
				strCode =reg.getString();
				sValor=reg.getString();
				if(sValor==null){
					strDescripcion="";
				}else{
					strDescripcion =sValor;
				}
				result.put(strCode,strDescripcion);
			}
			return result;
		}
		catch(SQLException e) 
		{
			throw new CenBusinessRuleException(-100,bundle.getString(ERROR_CALLING_QUERY_SYSTEM),bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		}
		catch (CenDynamicQueryTooManyRowsException e)
		{
			throw new CenBusinessRuleException(-100,bundle.getString(ERROR_CALLING_QUERY_SYSTEM),bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		}
		catch (CenDynamicQueryTimeOutException e)
		{
			throw new CenBusinessRuleException(-100,bundle.getString(ERROR_CALLING_QUERY_SYSTEM),bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		}
		catch (CenDynamicQueryNoDataFoundException e)
		{
			throw new CenBusinessRuleException(-100,bundle.getString(ERROR_CALLING_QUERY_SYSTEM),bundle.getString(ERROR_CALLING_QUERY_SYSTEM));

			
		}	
	}
	
	/**
	 * Reads the view into a map of code to description, filtered by the code
	 * field when both the code field and its value are given.
	 * @param strNameView : Name of the view
	 * @param strCodValue : Value of code
	 * @param strCodeField : Name of the code field
	 * @param strDescField : Fields to select
	 * @param conn : connection to the database
	 * @param bundle : bundle containing the error messages
	 * @return Map
	 * @throws CenBusinessRuleException 
	 */
	public static Map verifyHashDescriptionDinamicView (String strNameView, String strCodValue, String strCodeField, String strDescField, Connection conn, ResourceBundle bundle)
			throws CenBusinessRuleException{

		/* Declare and initialize local constants, local variables and flags */
		ArrayList listReg = null;
		String strSelect = null;
		int nSize = 0;
		String strCode = null;
		String strDescripcion = null;
		Map result = new HashMap();
		String sValor = null;
		
		if (strCodValue == null || strCodValue.equals("") || strCodeField == null || strCodeField.equals("")){
			strSelect ="SELECT " + strDescField + " FROM " + strNameView;
		} else {
		     strSelect ="SELECT " + strDescField + " FROM " + strNameView + " WHERE " + strCodeField + " = '" + 
						escapeSqlLiteral(strCodValue) + "' ";
		}
		try{

			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(conn,strSelect);
			nSize = listReg.size();
			
			for (int i=0; i< nSize; i++) {
				/* Get the business data to the business result */
				RegOutBD reg= (RegOutBD)listReg.get(i);
				strCode =reg.getString();
				sValor=reg.getString();
				if(sValor==null){
					strDescripcion="";
				}else{
					strDescripcion =sValor;
				}
				result.put(strCode,strDescripcion);
			}
			return result;
		}
		catch(SQLException e) 
		{
			throw new CenBusinessRuleException(-100,bundle.getString(ERROR_CALLING_QUERY_SYSTEM),bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		}
		catch (CenDynamicQueryTooManyRowsException e)
		{
			throw new CenBusinessRuleException(-100,bundle.getString(ERROR_CALLING_QUERY_SYSTEM),bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		}
		catch (CenDynamicQueryTimeOutException e)
		{
			throw new CenBusinessRuleException(-100,bundle.getString(ERROR_CALLING_QUERY_SYSTEM),bundle.getString(ERROR_CALLING_QUERY_SYSTEM));
		}
		catch (CenDynamicQueryNoDataFoundException e)
		{
			throw new CenBusinessRuleException(-100,bundle.getString(ERROR_CALLING_QUERY_SYSTEM),bundle.getString(ERROR_CALLING_QUERY_SYSTEM));

			
		}	
	}
	
	/**
	 * Doubles single quotes so the value can be placed inside a quoted SQL literal.
	 * A null value is returned unchanged.
	 */
	private static String escapeSqlLiteral(String strValue) {
		if (strValue == null) {
			return null;
		}
		return strValue.replace("'", "''");
	}
	
}

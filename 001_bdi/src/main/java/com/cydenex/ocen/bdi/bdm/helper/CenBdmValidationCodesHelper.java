/*
 * Reads validation codes and their data for batch use, without a caller-supplied connection: every
 * method takes a pooled connection from the profile named in the general BDI properties and hands
 * it back in a finally block. Some methods query rows by property id and return their id codes,
 * and calculateCVPriority picks one code out of a list by priority. readValCodeByNode runs a named
 * GcqsQuerySystem query for a node and maps each id code to its code or description. That query
 * needs the user, profile, language and country held in static fields, which initializeData
 * rebuilds from configuration on every call before the query runs; the error bundle used for
 * messages is loaded there too.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmPropertiesValCodes;
import com.cydenex.ocen.bdi.persistence.CenbdmValidationCodes;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Helper to read validation codes and their properties.
  */
public class CenBdmValidationCodesHelper {
	/**
	 * Message bundle for SQL errors; set only by initializeData, so it is null until
	 * readAllDataValCode has reached that call once.
	 */
	private static ResourceBundle _errorBundle = null;

    /**
     * Identity objects built by initializeData from the management properties node and read by the
     * query system; shared by all callers and overwritten on each query.
     */
    private static Session     _session;
    private static User        _user=null;
    private static Profile     _profile=null;
    private static Method      _method=null;
    private static Country     _country=null;
    private static Language    _language=null;

	
	/**
	 * Starting capacity for the vectors, tables and buffers below; not a limit on the number of
	 * rows.
	 */
	private static final int  	_INITIAL_SIZE = 100;
	private static final String _PROFILE = "dbProfileName";
	private static final String _BDI_GENERAL = "ocen.bdi.general";
	private static final String _CLASS_NAME = "com.cydenex.ocen.bdi.bdm.helper.CenBdmValidationCodesHelper";
    
	
	private static final String _BDM_MANAGEMENT     = "ocen.bdi.bdm.CenBdmValidationCodeManagement";
	private static final String _USER_NAME = "userName";
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _USER_ID = "userId";
	private static final String _PROFILE_ID = "userId";	

	/**
	 * Error code and key put on every CenBusinessRuleException raised by readAllDataValCode.
	 */
	private static final int    _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
	
	
	public CenBdmValidationCodesHelper(){
		

	}
	
	public String toString(){
	        return ObjectAnalyzer.toString(this, false, true);
	}
	
	//---------- 1. COD_VALIDACION                             ----------------
	/**
 	 * This method returns Validation Codes according to an id property                    
     *                                                                              
     * @param idProperty identifier of the requested property                  
     * @return List of id code                                                      
     * @exception SQLException                                            
     */                                                                             
    public static List getCvByIdProperty(Long idProperty) throws SQLException {      
                                                                                    
        Connection conn=null;                                               
        // This first Vector is replaced by the search result, so only its type matters.
        List vValidationCodes = new Vector(_INITIAL_SIZE);                         
        List vIdCVs = new Vector(_INITIAL_SIZE);                                   
                                                                                    
        try                                                                         
        {                               
            conn = createConnection();
            CenbdmPropertiesValCodes pCenbdmPropertiesValCodes = null;               
            // Build a condition to search properties and validation codes by idProperty
            String str_sql = "ID_PROPERTY ="+idProperty;                            
							                                                                 
            // Returns every row linked to the property; the id is concatenated into the condition
            // as text.
            vValidationCodes = CenbdmPropertiesValCodes.search(conn,str_sql, null);
         
            int INT_N = vValidationCodes.size();                                    
                                                                                    
            for (int i = 0; i < INT_N; i++) {                                       
               pCenbdmPropertiesValCodes = (CenbdmPropertiesValCodes) (vValidationCodes.get(i));
               // Only the id codes are kept, boxed as Long, in search order; no rows give an empty
               // list.
               vIdCVs.add(new Long(pCenbdmPropertiesValCodes.getIdCode()));        
            }                                                                       
        }
        catch(SQLException e)
        {
        	// SQL errors reach the caller unchanged; the finally block still returns the
        	// connection to the pool.
        	throw e;
        }                          
        finally                                                                     
        {                                                                           
            freeConnection(conn);                         
        }
        
        return vIdCVs;                                                              
    }   
    
    /**
     * This method returns One Validation Codes according to an id property                    
     *                                                                              
     * @param idProperty identifier of the requested property                  
     * @return one id code                                                      
     * @exception SQLException                                            
     */                                                                             
    public static long getOneCvByIdProperty(Long idProperty) throws SQLException {      
                                                                                    
        Connection conn=null;                                               
        List vValidationCodes = new Vector(_INITIAL_SIZE);                         
        // Stays 0 when the property has no rows, so 0 means no code found.
        long loIdCv = 0;                                   
                                                                                    
        try                                                                         
        {                               
            conn = createConnection();
            CenbdmPropertiesValCodes pCenbdmPropertiesValCodes = null;               
            // Build a condition to search properties and validation codes by idProperty
            String str_sql = "ID_PROPERTY ="+idProperty;                            
        
         
            vValidationCodes = CenbdmPropertiesValCodes.search(conn,str_sql, null);
         
            
            // Takes the first row as the search returns it; no order is requested, so with several
            // codes which one is returned depends on the database.
            if(vValidationCodes.size()>0){
               pCenbdmPropertiesValCodes = (CenbdmPropertiesValCodes) (vValidationCodes.get(0));
               // The Long is unboxed into the primitive result.
               loIdCv = new Long(pCenbdmPropertiesValCodes.getIdCode());
            }
               
        }
        catch(SQLException e)
        {
        	throw e;
        }                          
        finally                                                                     
        {                                                                           
            freeConnection(conn);
        }   
        
        return loIdCv;                                                              
    }                                                                               
	
                                                               
    /**
     * Returns the id code of the first validation code in the list when rows are ordered by
     * priority, or 0 when the list is null, empty or matches no row; SQL errors are rethrown after
     * the connection is freed.
     */
    public static long calculateCVPriority(List vecValCodes) throws SQLException                       
    {                                                                                           
        Connection conn = null;                                                             
        CenbdmValidationCodes pValCodes = null;                                                 
        List vIdCvs = null;                                                                 
        String strCond = null;                                                              
        long loReturn = 0;                                                                  
                                                                                            
        try                                                                                 
        {                                                                                   
            conn = createConnection();                                                
            // A connection has already been taken even when this check skips the query.
            if(vecValCodes!=null && vecValCodes.size()>0){                                  
                strCond = "id_code in "+buildInExpression(vecValCodes);                     
                // Asks the search for rows ordered by the priority column and relies on the first
                // row being the chosen one.
                vIdCvs = CenbdmValidationCodes.search(conn,strCond,"priority");   
                if(vIdCvs.size()>0){                                                        
                    pValCodes =(CenbdmValidationCodes)vIdCvs.get(0);                        
                    loReturn = pValCodes.getIdCode();                                       
                }                                                                           
            }                                                                               
        }                                                                                   
        catch(SQLException e)                                                               
        {                                                                                   
            throw e;                                                                        
        }                                                                                   
        finally                                                                             
        {                                                                                   
            freeConnection(conn);                                             
        }                                                                                   
                                                                                            
        return loReturn;                                                                    
    }    
    
    /**
     * Builds a SQL IN list from Long values; e.g. [3, 7, 12] gives "(3,7,12)" and an empty list
     * gives "()". Each element must be a Long or the cast throws ClassCastException, and a null
     * list throws NullPointerException.
     */
    public static String buildInExpression(List vecValCodes)                            
    {                                                                                   
            StringBuffer strInReturn = new StringBuffer(_INITIAL_SIZE);                 
                                                                                        
            long loSize = 0;                                                            
                                                                                        
                loSize=vecValCodes.size();                                              
                strInReturn.append("(");                                                
                for (int i = 0; i < loSize; i++)                                        
                {                                                                       
                        strInReturn.append(""+ (((Long) vecValCodes.get(i)).longValue())); 
                        // A comma follows each value except the last.
                        if (i < loSize-1)                                               
                                strInReturn.append(",");                                
                }                                                                       
                strInReturn.append(")");                                                
                                                                                        
            return strInReturn.toString();                                              
    }  
      
    
    /**
     * Maps each id code found for the node to either its code (booCode true) or its description
     * (booCode false), taking the lowest-level entry when a code appears at several levels; query
     * failures come out as CenBusinessRuleException.
     */
    public static Hashtable readValCodeByNode(String strNode,boolean booCode)
														throws CenBusinessRuleException{
		//----- Variable declaration
		Hashtable 	hashReturn = new Hashtable(_INITIAL_SIZE);
		Hashtable 	hashDataAux 	= null;
		Enumeration e = null;
		Long 		loIdCode = null;
		CenBdmValData pData = null;
				
		//----- Read all data
		hashDataAux = readAllDataValCode(strNode);
		e = hashDataAux.keys();
		while(e.hasMoreElements()){
			loIdCode = (Long)e.nextElement();
			pData = (CenBdmValData)hashDataAux.get(loIdCode);				
			// Every key came from readAllDataValCode with a non-null value, so this check only
			// guards the cast.
			if(pData!=null){
				if(booCode)
					hashReturn.put(loIdCode, pData.getCode());
				else
					hashReturn.put(loIdCode, pData.getDescription());
			}					
		}
		return hashReturn;
	}
	
	
	/**
	 * Returns id code to CenBdmValData for all rows of the named node query, keeping for each id
	 * code the row with the smallest NIVEL.
	 */
	private static Hashtable readAllDataValCode(String strNode)
														throws CenBusinessRuleException{
		//---------- Variable declaration
		Hashtable 		hashData 	= new Hashtable(_INITIAL_SIZE);
		GcqsQuerySystem querySystem = null;
		Vector 			vec_Results = null;			
		ResultSet 		rset 		= null;
		Long 			loIdCode 	= null;
		Connection      conn        = null;
		CenBdmValData	pData		= null;
		long			loLevel 	= 0;
		Vector 			vecArgumentsValues = new Vector(1);
		List           vecArgumentsForQuery = new Vector(1);
		
		
		//----- Assgin arguments of the querysystem
		vecArgumentsForQuery.add(strNode);
		// The query system takes a Vector of argument lists; here there is one list holding only
		// the node.
		vecArgumentsValues.add(vecArgumentsForQuery);
		
		try{
            
			// The connection is taken before the identity data is loaded, so a failure here
			// happens before _errorBundle is first set.
			conn = createConnection();
            // Reloads user, profile, language and country from configuration, which the query
            // constructor below reads.
            initializeData();
            
            querySystem = new GcqsQuerySystem(
                                              "CENBDM_GET_VALCODES_FROM_NODE_METHOD",
                                              vecArgumentsValues,
                                              _user.getId(),
                                              _user.getName(),
                                              _profile.getId(),
                                              _language.getLanguageCode(),
                                              _country.getCountryCode());
              querySystem.setConnection(conn);

            querySystem.execute();
			
			vec_Results = querySystem.getResults();
			// The first result entry is a Vector whose element at index 1 holds the ResultSet.
			rset = (ResultSet)((Vector) vec_Results.get(0)).get(1);
			while (rset.next()){
				loIdCode = new Long(rset.getString("ID_CODE"));
				// An id code can come back once per level; e.g. rows (5, NIVEL 3, "A") then (5,
				// NIVEL 1, "B") leave entry 5 holding "B" at level 1, and a later row at an equal
				// level does not replace it.
				if(hashData.containsKey(loIdCode)){
					pData = (CenBdmValData)hashData.get(loIdCode);
					
					// Keep the data of the lowest level
					loLevel = new Long(rset.getString("NIVEL")).longValue();
					// Only a strictly lower level replaces the stored data; the put is on the same
					// object already in the table.
					if(loLevel < pData.getLevel()){					
						pData.setCode(rset.getString("CODE_NODE"));
						pData.setDescription(rset.getString("DESCRIPTION"));
						pData.setLevel(loLevel);
						hashData.put(loIdCode, pData);
					}					
				}else{
					pData = new CenBdmValData();
					pData.setCode(rset.getString("CODE_NODE"));
					pData.setDescription(rset.getString("DESCRIPTION"));
					pData.setLevel(new Long(rset.getString("NIVEL")).longValue());
				
					hashData.put(loIdCode, pData);
				}	
			}
		}catch(java.sql.SQLException e){
			// Both SQL and query-system failures become a CenBusinessRuleException with code -100
			// and the SQL error key, message taken from the bundle.
			String KEY = "ErrorWhileExecutingSQL"; 
			String MESSAGE = _errorBundle.getString("ErrorWhileExecutingSQL"); 
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
		} catch (GcqsQuerySystemException e) {
			String KEY = "ErrorWhileExecutingSQL"; 
			String MESSAGE = _errorBundle.getString("ErrorWhileExecutingSQL"); 
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
		} finally{
			// Closes the result set, then the query statements, then returns the connection; an
			// SQL error while closing is converted like the ones above.
			try{
				if(rset!=null)
					rset.close();
				if(querySystem!=null)
					querySystem.closeStatements();
            	freeConnection(conn);           
				
			}catch(java.sql.SQLException e){
				String KEY = "ErrorWhileExecutingSQL"; 
				String MESSAGE = _errorBundle.getString("ErrorWhileExecutingSQL"); 
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
			}
		}				

		return hashData;	
	}
	
	/**
	 * Reads the identity settings from the management properties node and rebuilds the static
	 * user, country, language, profile, method, session and error bundle; Long.parseLong throws
	 * NumberFormatException when an id property is missing or not numeric.
	 */
	private static void initializeData(){
		//---------- Variable declaration
		String strUserName = Properties_helper.getPropertyFromNode(_BDM_MANAGEMENT,_USER_NAME);
		String strLanguage = Properties_helper.getPropertyFromNode(_BDM_MANAGEMENT,_LANGUAGE_CODE);
		String strCountry = Properties_helper.getPropertyFromNode(_BDM_MANAGEMENT,_COUNTRY_CODE);
		String userId = Properties_helper.getPropertyFromNode(_BDM_MANAGEMENT,_USER_ID);
		String profileId = Properties_helper.getPropertyFromNode(_BDM_MANAGEMENT,_USER_ID);
		
        _user = new User();
        // Both ids must parse as long values.
        _user.setId(Long.parseLong(userId));
        _user.setName(strUserName);
        
        _country = new Country();
        _country.setCountryCode(strCountry);
        
        _language = new Language();
        _language.setLanguageCode(strLanguage);
        
        _profile = new Profile();
        _profile.setId(Long.parseLong(profileId));
        
        _method = new Method();
        _method.setMethodName(_BDM_MANAGEMENT);
        
        // Combines the objects just built; it is rebuilt on every call like the others.
        _session = new Session(_user,_country,_language,_profile,_method);
        
        // Loads the bundle for the configured language and country, so messages follow that
        // locale.
        _errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
												new Locale(_language.getLanguageCode(), _country.getCountryCode()));
	}
	//---------- Auxiliary classes
	
	/**
	 * This class maintains a coded field.
	 */
	private static class CenBdmValData{		
		/**
		 * Starts with no code or description and level 0; readAllDataValCode sets all three before
		 * storing it.
		 */
		public CenBdmValData(){
			super();
			_code			    = null;
			_description    = null;
			_level		 	= 0;
		}
		
		public String getCode(){
			return _code;
		} 

		public String getDescription(){
			return _description;
		} 		

		public long getLevel(){
			return _level;
		}
		
		public void setLevel(long loValue){
			this._level = loValue;
		} 		
		public void setCode(String strValue){
			this._code = strValue;
		} 
		
		public void setDescription(String strValue){
			this._description = strValue;
		} 
		
		
		private String _code = null;                                           
		private String _description = null;                                           
		private long   _level = 0;                                              		
	}

    /**
     * Takes a connection from the pool under the database profile named in the general BDI
     * properties and turns off auto-commit; the caller must hand it back through freeConnection.
     */
    private static Connection createConnection() throws SQLException                     
    {                                                                                   
        Pool dbPool = null;                                                             
        Connection conn = null;                                                         
        String profileDB;                                                               
                                                                                        
                // The profile is read from configuration on each call rather than cached.
                profileDB = Properties_helper.getPropertyFromNode(_BDI_GENERAL, _PROFILE);                                                                         
                dbPool = Pool.getInstance();                                            
                conn = dbPool.getConnection(profileDB, _CLASS_NAME);                       
                // With auto-commit off, work on this connection is not committed unless the caller
                // commits.
                conn.setAutoCommit(false);

                                                                                        
        return conn;                                                                    
    }                                                                                                                                                                                                                                                                                                 

    
    /**
     * Returns the connection to the pool under the same profile and class name used to take it,
     * without committing or rolling back.
     */
    private static void freeConnection(Connection conn)                                              
    {                                                                                   
		String profileDB = Properties_helper.getPropertyFromNode
											(_BDI_GENERAL, _PROFILE);
		
												Pool.getInstance().freeConnection
												(profileDB,_CLASS_NAME,conn);
    }   

	
}

package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one query that returns the functional group name and its profile code for a user id,
 * published as CENCMB_GET_USER_PERFIL_QUERY. The statement, connection and results are held in
 * fields and reused across calls.
 */
public class CENCMB_GET_USER_PERFIL_METHOD implements IExecutorMethod{  
    /**
     * String Store the error messages
    */
    private String strError = null;
    /**
     * String Store the method name
    */
    private String strMethodName = null;    
    /**
     * Vector Store the argument blocks for every query
    */
    private Vector vArguments = null;
    /**
     * Vector Store the results to every query (array whith querys name and the objects returned)
    */
    private Vector vResultSet = null;
    /**
     * Flag, if is true then the Connection is provided from outside and is not taken from or returned to the pool
    */
    private boolean bSetConnection = false;
    /**
     * String Saves the preference language of the user, substituted for LAN_i18N in the query
    */    
    private String strLanguageUser = null;
    
    /**
     * PreparedStatement, is a object of the DB that store de sentences SQL
    */
    private PreparedStatement preparedStatement = null;
    
    /**
     * Pool, reference a Pool of connections
    */    
    private Pool refPool = Pool.getInstance();
    
    /**
     * Connection, single connection
    */        
    private Connection conndbcencom = null;
  
    /**
    * init(String , Vector, long , String , long ) implements init 
    * @param String strMethod
    * @param Vector vArgumentValues
    * @param long lUserId
    * @param String strUserName
    * @param long lProfileId
    */    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry){
        strMethodName = strMethod;
        // strLanguage must not be null; it is upper-cased, e.g. "es" becomes "ES".
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
    * setConnection(Connection ) implements setConnection
    * @param Connection conn - connection to dbcencom provided by the caller
    */
    public void setConnection( java.sql.Connection conn )
    {//Contract: the connection is provided for external manner without register nothing about it
        // A null connection is ignored. Otherwise any pooled connection is returned first, and the
        // caller then owns the new one: the pool is never used again for this instance.
        if( conn != null )
        {
            closeConnections();            
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
    * getMaxNumberOfRecords() implements getMaxNumberOfRecords
    * @return Vector - array with the max number or records executed by every query scope the class
    */
    public Vector getMaxNumberOfRecords(){
        // One entry per query; 0 here means no row limit for the single query.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
    * getResultSet(String) implements getResultSet 
    * @return ResultSet - the ResultSet stored for the given query name
    */    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENCMB_GET_USER_PERFIL_QUERY")){
            // Valid only after a successful execute; before that vResultSet is null. The block
            // holds the query name at index 0 and the ResultSet at index 1.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }        
        //Not found the name query
        throw new NameNotFoundException(13,strQueryName);
    }
    
    /**
    * execute() implements execute
    * @return boolean - if is executed return true
    */    
    public boolean execute() throws GcqsQuerySystemException{
        // Default browsing mode is forward-only, read-only.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * execute(int) implements execute
    * @return boolean - if is executed return true
    */    
    public boolean execute(int BrowsingMode) throws GcqsQuerySystemException{
        try{
            prepare(BrowsingMode);        
            return executeQuerys();
        }catch(GcqsQuerySystemException ex){
            throw ex;            
        }catch(SQLException ex){
            // SQL errors are wrapped with code -1; other failures in executeQuerys use -2.
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }
        
    /**
    * execute(String ,Vector ) implements execute
    * @param String strMethod
    * @param Vector vArgumentsParam
    * @return boolean - if is executed return true
    */    
    public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );    
    }

    /**
    * execute(String ,Vector, int ) implements execute
    * @param String strMethod
    * @param Vector vArgumentsParam
    * @return boolean - if is executed return true
    */    
    public boolean execute( String strMethod, Vector vArgumentsParam, int BrowsingMode ) throws GcqsQuerySystemException
    {
        try{
            // This also releases a pooled connection, so prepare takes a fresh one; a
            // caller-provided connection is kept.
            closeStatements();        
        /* This sentence is necessary. Reinitilize the preparedStaments to loose any
        * prepared statement revailable.
        * The method could be execute after execute method call with others parameters
        */
            strMethodName = strMethod;
            vArguments = vArgumentsParam;                                                                    
            prepare(BrowsingMode);
            return executeQuerys();        
        }catch(GcqsQuerySystemException ex){
            throw ex;            
        }catch(SQLException ex){
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    /**
    * getResults() implements getResults
    * @return Vector - blocks of query name and ResultSet for every query
    */    
    public Vector getResults(){
        return vResultSet;
    }

    /**
     * closeStatements()
     * @throws SQLException
     * Close the PreparedStatement
    */    
    public void closeStatements() throws SQLException
    {
        strError  = new String();
        boolean bError = false;
        try{
            if( preparedStatement != null )
                preparedStatement.close();
        }catch( SQLException sqlex ){
            strError += "Msg=" + sqlex.getMessage() + ", Error code="+sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so the same statement is never closed or reused again.
        preparedStatement = null;
        // Throws when either the statement close or the connection release failed.
        if( !bError && closeConnections() )         
            return;
        throw new SQLException( strError );        
    }
    
    /** 
    * prepare()
    * @throws SQLException
    */    
    private void prepare(int BrowsingMode) throws SQLException, GcqsQuerySystemException {
        String sQuery = "";
        // Exactly one argument block is required because this method runs a single query.
        if(vArguments.size() != 1){
            throw new GcqsQuerySystemException( 6,"Arguments blocks and number queries do not match" );
        }

        /* Open a connection in order to create the prepared statement */
        if( !openConnections() ){
            throw new SQLException(strError);
        }
        // PERFIL_CMB is characters 9 to 11 (1-based) of the group name, e.g. "ABCDEFGHXYZ" gives
        // "XYZ"; a shorter name yields a shorter or empty value.
        sQuery  = "SELECT SFG.NAME AS DES_PERFIL, "  + "  " + 
        "SUBSTR(SFG.NAME, 9, 3) PERFIL_CMB  "  + "  " + 
        "FROM GCSS_USER SU,  "  + "  " + 
        "GCSS_USER_FUNCTIONAL_GROUP SUGF,  "  + "  " + 
        "GCSS_FUNCTIONAL_GROUP SFG  "  + "  " + 
        "WHERE SU.USER_ID = SU.USER_ID AND  "  + "  " + 
        "SU.USER_ID = ? AND  "  + "  " + 
        "SUGF.USER_ID = SUGF.USER_ID AND  "  + "  " + 
        "SUGF.FUNCTIONAL_GROUP_ID = SUGF.FUNCTIONAL_GROUP_ID AND  "  + "  " + 
        "SU.USER_ID = SUGF.USER_ID AND  "  + "  " + 
        "SFG.FUNCTIONAL_GROUP_ID = SFG.FUNCTIONAL_GROUP_ID AND  "  + "  " + 
        "SUGF.FUNCTIONAL_GROUP_ID = SFG.FUNCTIONAL_GROUP_ID AND  "  + "  " + 
        "SU.COMPANY_ID = SFG.COMPANY_ID"; 


        sQuery = replaceLanguage( sQuery, "LAN_i18N", strLanguageUser );        
         
        preparedStatement = conndbcencom.prepareStatement( sQuery,BrowsingMode, ResultSet.CONCUR_READ_ONLY );                
        // Zero means no row limit in JDBC, matching the 0 reported by getMaxNumberOfRecords.
        preparedStatement.setMaxRows(0);
    }

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        /*
         * check if we need to do anything at all; this also prevents infinite
         * loops if called with an empty pattern
         */
        if ((aOldPattern.equals(""))){
            return aInput;
        }
        // Matches are replaced left to right without overlap, e.g. "a_LAN_i18N_b" with "ES" gives
        // "a_ES_b".
        StringBuffer result = new StringBuffer();
        // startIdx and idxOld delimit various chunks of aInput; these chunks
        // always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        while( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ){
          // grab a part of aInput which does not include aOldPattern
          result.append(aInput.substring(startIdx, idxOld));
          // add aNewPattern to take place of aOldPattern
          result.append(aNewPattern);
          // reset the startIdx to just after the current match, to see if there
          // are any further matches
          startIdx = idxOld + aOldPattern.length();
        }
        // the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        return result.toString();
    }  

    /**
    * openConnections() 
    * @return boolean - true if the connection is available
    */
    private boolean openConnections()
    {
        boolean bOk = true;        
        strError = new String();
        if( !bSetConnection ){
            try {
                // An already held connection is reused; the pool is asked only when none is held.
                if(conndbcencom==null){
                    conndbcencom = refPool.getConnection( "dbcencom" ,"CENCMB_GET_USER_PERFIL_METHOD" );
                }
            } catch ( Exception excp ) {
                strError += "Msg="+excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    
    /** closeConnections()
     * @return boolean
    */
    private boolean closeConnections()
    {        
        boolean bOk = true;        
        strError = new String();
        if( !bSetConnection ){
            try {
                if(conndbcencom!=null){
                    refPool.freeConnection("dbcencom","CENCMB_GET_USER_PERFIL_METHOD",conndbcencom);
                }
            } catch ( Exception excp ) {
                strError += "Msg="+excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeing failed, so the next openConnections asks the pool for a new
            // connection.
            conndbcencom = null;
        }
        return bOk;
    }    
                
    /**
    * executeQuerys() execute the query with the prepared statement and stores the results
    * @throw GcqsQuerySystemException
    */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
        try{
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);//get argument block every query
            // The block must hold exactly one value, bound to the only "?" in the query.
            if(vQueryArgument.size()!=1){
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            }

            // The user id arrives as a String, is parsed as a double and truncated to long, so
            // "42" and "42.9" both bind 42; a non-numeric or non-String value ends in error code
            // -2.
            preparedStatement.setLong(1,new Double((String)vQueryArgument.get(0) ).longValue());
             
            Vector vResultSetQuery = new Vector(2);                        
            vResultSetQuery.add(0,"CENCMB_GET_USER_PERFIL_QUERY");
            vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Results are replaced only after the query ran, so a failure leaves the previous
            // results in place.
            vResultSet = vResultSetAux;
            return true;
        }catch (SQLException sqlex){
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }catch(GcqsQuerySystemException ex){
            throw ex;            
        }catch(Exception ex){
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}

/*
 * Runs one fixed SQL query over CENCMB_CONSUMOS_HORARIOS that returns hourly consumption rows for
 * a date range, a set of COD_GRUPO codes and a set of COD_ELEM_ALMAC_SIMPLE codes. The caller
 * calls init to store the argument block and language, may call setConnection to supply a
 * connection, then calls execute. Execute runs prepare, which validates the arguments, opens a
 * pooled connection if needed and builds the statement, and then executeQuerys, which stores the
 * ResultSet under its query name for getResultSet. closeStatements closes the statement and
 * returns any pooled connection, with strError carrying helper error text into the thrown
 * SQLException.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_CONSUMES_SIN_DESPL_HOURLY_METHOD implements IExecutorMethod { 


    //---------------------------
    //Attributes
    //---------------------------
    
    private String strError = null;         
    private String strMethodName = null;
    /**
     * Must hold exactly one block: a Vector of start and end date strings, then a String[] of
     * COD_GRUPO values and a String[] of COD_ELEM_ALMAC_SIMPLE values.
     */
    private Vector vArguments = null;
    /**
     * Null until a run succeeds; then it holds a single pair Vector with the query name at index 0
     * and the ResultSet at index 1.
     */
    private Vector vResultSet = null;
    /**
     * Once true, the pool is no longer used and the supplied connection is left for the caller to
     * close.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;      
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;
    

    //---------------------------
    //Public methods
    //---------------------------
    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must be non-null; the upper-cased value only feeds replaceLanguage.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Returns any pooled connection before switching to the supplied one; a null argument
            // is ignored.
            closeConnections();
            conndbcencom = conn;    
            bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // Holds a single zero for the single query.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return  vMaxNumberOfRecords;
    }
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
        // Valid only after a successful execute, because vResultSet is null until then; any other
        // name gives code 13.
        if (strQueryName.equals("CENCMB_CONSUMES_SIN_DESPL_HOURLY_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
             
        throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }
    
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // This overload reuses the stored arguments and does not close an earlier statement
            // first.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            
            throw ex;   
        
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,
                    ex.toString());
        }
    }    
    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the old statement and returns a pooled connection before the new arguments
            // are stored; prepare then reopens the connection.
            closeStatements();  
            
            //init methodname and arguments  
            strMethodName = strMethod;
            vArguments = vArgumentsParam;   
            
            prepare(nBrowseMode);
            
            return executeQuerys();
            
        } catch (GcqsQuerySystemException ex) {
            
            throw ex;   
        
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1,
                    ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closing the statement also closes its ResultSet, so rows must be read before this call.
     */
    public void closeStatements() throws SQLException {
        strError = new String();

        boolean bError = false;

        try {
            if (ps0 != null) ps0.close();
        } catch (SQLException sqlex) {
            
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        
        }
    
        ps0 = null;
    
    // If the statement close failed, short-circuit evaluation skips closeConnections and the
    // statement message is thrown; otherwise closeConnections resets strError and reports its own
    // failure.
    if (bError || !closeConnections())
        throw new SQLException(strError);
    }
    

    //---------------------------
    //Private methods
    //---------------------------
    
    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {     
        // One argument block is required because there is one query.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6,
                    "Arguments blocks and number queries do not match");
        
        if (!openConnections())
            throw new SQLException(strError);
        
        // The range is half-open: rows from midnight of the start day are included, and rows at or
        // after midnight of the end day are excluded. The hour is shown as DD/MM/YYYY HH24
        // followed by ":00", for example "14:00" for any time within that hour.
        String sQueryToken0 = "" +
    "SELECT " +
    "   COD_CONSUMO AS CODIGO, " +
    "   COD_TIPO_CONSUMO AS TIPO_CONSUMO, " +
    "   COD_TIPO_COMBUSTIBLE AS TIPO, " + 
    "   COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO, " +
    "   N_COMBUSTIBLE AS COMB, " +
    "   CONCAT(TO_CHAR(FEC_HOR_CONSUMO,'DD/MM/YYYY HH24'), ':00' ) AS FEC_HOR_CONSUMO, " +
    "   COD_GRUPO , " +
    "   COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC , " +
    "   COD_UNIDAD AS UNIDAD, " +
    "   CANTIDAD   " +
    
    "FROM " +
    "   CENCMB_CONSUMOS_HORARIOS   " +
    
    "WHERE " +
    "   FEC_HOR_CONSUMO >= TO_DATE(? , 'YYYY-MM-DD') " +
    "   AND FEC_HOR_CONSUMO < TO_DATE(? , 'YYYY-MM-DD') " +
    "   AND COD_GRUPO IN (? ) " +
    "   AND COD_ELEM_ALMAC_SIMPLE IN (? )";
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        
        Vector vQueryArgument = (Vector)vArguments.get(0);
        if (vQueryArgument.size() != 4)
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
        // Tracks whether the current cast targets a String[] or a String, so that a
        // ClassCastException maps to code 11 or code 12.
        boolean bArrayExpected = false;
        try {   
           PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);  
           
           bArrayExpected = false;               
           ptSQL0.setArgument(0, (String)vQueryArgument.get(0),0);
           
           bArrayExpected = false;               
           ptSQL0.setArgument(1, (String)vQueryArgument.get(1),0);
           
           bArrayExpected = true;  
           // An empty code array gives code 19; this exception passes through the
           // ClassCastException handler below.
           if (((String[])vQueryArgument.get(2)).length == 0)
                   throw new GcqsQuerySystemException(19,
                    "Empty arrays not allowed");
           ptSQL0.setArgumentArray(2, (String[])vQueryArgument.get(2),1);
           
           bArrayExpected = true;  
           if (((String[])vQueryArgument.get(3)).length == 0)
                   throw new GcqsQuerySystemException(19,
                    "Empty arrays not allowed");
           ptSQL0.setArgumentArray(3, (String[])vQueryArgument.get(3),1);
           
           try {
               // No parameters are bound on the statement; the values reach the database only
               // through the template's complete form.
               ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
               ps0.setMaxRows(0);
           } catch (NotEnoughArgumentsException neaex) {
                   throw new SQLException(neaex.toString());
           }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException((bArrayExpected) ? 11 : 12,
                    ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
          
        }
       
    }

    
    //static method                                                                                                                     
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // This guard stops an empty pattern, which indexOf finds at every position, from looping
        // forever.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // For example, replacing "LAN_i18N" by "EN" in "x LAN_i18N y" copies "x ", appends "EN",
        // then appends " y".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );

          startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        
        // A pooled connection is requested only when none was supplied and none is held; errors
        // become a false result and a message in strError.
        if (!bSetConnection) {

           try { 
               if (conndbcencom == null) {
                   conndbcencom = refPool.getConnection("dbcencom","CENCMB_CONSUMES_SIN_DESPL_HOURLY_METHOD");
               }
            } catch (Exception excp) {
              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
        
            }
        }
        
        return bOk;
    }
    
    
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {

            try { 
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom","CENCMB_CONSUMES_SIN_DESPL_HOURLY_METHOD",conndbcencom);
                }
            } catch (Exception excp) {
              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
        
            }
          
            // The field is cleared even if freeConnection threw, so the next openConnections asks
            // the pool for a fresh connection.
            conndbcencom = null;
        }
        
        return bOk;
    }
    
    
    private boolean executeQuerys() throws GcqsQuerySystemException {
    try {  
       // vResultSet is replaced only after the query succeeds; SQL errors give code -1 and other
       // exceptions give code -2.
       Vector vResultSetAux = new Vector(1);
    
        //query #0 in method
        Vector vResultSetQuery = new Vector(2);   
        vResultSetQuery.add(0, "CENCMB_CONSUMES_SIN_DESPL_HOURLY_QUERY");
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
    
        vResultSet = vResultSetAux;
       return true; 
    } catch (SQLException sqlex) {
          
                throw new GcqsQuerySystemException(-1,
                    sqlex.toString());
     } catch (Exception ex) {
         
                throw new GcqsQuerySystemException(-2,
                    ex.toString());
      }
  }
}

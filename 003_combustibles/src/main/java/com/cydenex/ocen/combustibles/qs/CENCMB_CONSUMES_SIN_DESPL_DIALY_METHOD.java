/*
 * Runs two fixed SQL queries over CENCMB_CONSUMOS_SIN_DESPL for a date range, a set of COD_GRUPO
 * codes and a set of COD_ELEM_ALMAC_SIMPLE codes. The first query returns quantity rows with their
 * day; the second joins each row to its CENCMB_CALIDAD_CONS_SIN_DESPL results. The caller calls
 * init to store arguments and language, may call setConnection to supply a connection, then calls
 * execute. Execute runs prepare, which validates the arguments, opens a pooled connection if
 * needed and builds both statements, and then executeQuerys, which runs them and stores each
 * ResultSet under its query name for getResultSet and getResults. closeStatements releases the
 * statements and any pooled connection, and strError carries helper error text into the
 * SQLExceptions it throws.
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

public class CENCMB_CONSUMES_SIN_DESPL_DIALY_METHOD implements IExecutorMethod { 


    //---------------------------
    //Attributes
    //---------------------------
    
    private String strError = null;         
    private String strMethodName = null;
    /**
     * One block per query, in query order; each block is a Vector of four entries: start and end
     * date strings, then a String[] of COD_GRUPO values and a String[] of COD_ELEM_ALMAC_SIMPLE
     * values.
     */
    private Vector vArguments = null;
    /**
     * Stays null until a run succeeds; then it holds one pair per query, each a Vector with the
     * query name at index 0 and its ResultSet at index 1.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once the caller supplies a connection; from then on openConnections and
     * closeConnections leave the pool alone, so the caller owns that connection.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;      
    /**
     * Statement indexes match both the argument block index and the position in vResultSet.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Shared by both statements; it comes either from the pool under the "dbcencom" key or from
     * setConnection.
     */
    private Connection conndbcencom = null;
    

    //---------------------------
    //Public methods
    //---------------------------
    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // strLanguage must be non-null; the upper-cased value is used only as replacement text for
        // replaceLanguage.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Any connection taken from the pool is returned before the supplied one is adopted; a
            // null argument changes nothing.
            closeConnections();
            conndbcencom = conn;    
            bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords() {
        // Holds one zero per query, in the same order as vResultSet.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return  vMaxNumberOfRecords;
    }
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
        // The name must match a label stored by executeQuerys, and this may only be called after a
        // successful execute, because vResultSet is null before that.
        if (strQueryName.equals("CENCMB_CONSUMES_SIN_DESPL_DIALY_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
             
        if (strQueryName.equals("CENCMB_CONSUMES_SIN_DESPL_DIALY_QUA_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
             
        throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        // Delegates with browse mode 1003, which prepare receives but does not read.
        return execute(1003);
    }
    
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Unlike the overload that takes a method name, this does not close earlier statements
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
            // Closes the previous statements and returns a pooled connection before new arguments
            // are installed; prepare then reopens the connection.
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
     * Closing a JDBC statement also closes its current ResultSet, so results must be read before
     * this call or before the next execute with new arguments.
     */
    public void closeStatements() throws SQLException {
        strError = new String();

        boolean bError = false;

        // Each statement is closed in its own try so that a failure on ps0 still lets ps1 close;
        // messages are appended to strError.
        try {
            if (ps0 != null) ps0.close();
        } catch (SQLException sqlex) {
            
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        
        }
    
        ps0 = null;
    
        try {
            if (ps1 != null) ps1.close();
        } catch (SQLException sqlex) {
            
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        
        }
    
        ps1 = null;
    
    // Because of short-circuit evaluation, a statement close error throws with its accumulated
    // messages and closeConnections is not called. Otherwise closeConnections runs, resets
    // strError and supplies its own message if it fails.
    if (bError || !closeConnections())
        throw new SQLException(strError);
    }
    

    //---------------------------
    //Private methods
    //---------------------------
    
    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {     
        // Exactly one argument block per query is required; two blocks are checked here, and each
        // block is checked for four entries below.
        if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6,
                    "Arguments blocks and number queries do not match");
        
        if (!openConnections())
            throw new SQLException(strError);
        
        // BETWEEN includes both bounds, and TO_DATE with a day-only format yields midnight, so
        // rows later on the end day fall outside the range. NVL reports a null FIABLE as 1.
        String sQueryToken0 = "" +
    "SELECT " +
    "   TO_CHAR(FEC_HOR_CONSUMO,'DD/MM/YYYY') AS FEC_HOR_CONSUMO, " +
    "   COD_GRUPO , " +
    "   COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC , " +
    "   COD_UNIDAD , " +
    "   CANTIDAD, " +
    "   NVL(FIABLE, 1) AS FIABLE   " +
    
    "FROM " +
    "   CENCMB_CONSUMOS_SIN_DESPL   " +
    
    "WHERE " +
    "   FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') " +
    "   AND COD_GRUPO IN (? ) " +
    "   AND COD_ELEM_ALMAC_SIMPLE IN (? )";
        // Neither query contains the LAN_i18N token, so the text passes through unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        
        Vector vQueryArgument = (Vector)vArguments.get(0);
        if (vQueryArgument.size() != 4)
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
        // Records which kind of cast is being attempted, so that a ClassCastException maps to code
        // 11 if an array was expected and to code 12 if a String was expected. For example, a
        // String at entry 2 fails the String[] cast with the flag true and gives code 11.
        boolean bArrayExpected = false;
        try {   
           PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);  
           
           bArrayExpected = false;               
           ptSQL0.setArgument(0, (String)vQueryArgument.get(0),0);
           
           bArrayExpected = false;               
           ptSQL0.setArgument(1, (String)vQueryArgument.get(1),0);
           
           bArrayExpected = true;  
           // An empty code array is rejected with code 19; this exception is not a
           // ClassCastException, so it passes through the catch below.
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
               // The statement is prepared from the filled template's complete form, and no values
               // are bound on the statement itself. A NotEnoughArgumentsException becomes an
               // SQLException, which execute wraps as code -1.
               ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
               ps0.setMaxRows(0);
           } catch (NotEnoughArgumentsException neaex) {
                   throw new SQLException(neaex.toString());
           }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException((bArrayExpected) ? 11 : 12,
                    ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
          
        }
       
        // The inner join on N_CONSUMOS_SIN_DESPL yields one row per quality result, and omits
        // consumptions that have none. The date is returned both as DD/MM/YYYY for display and as
        // YYYY-MM-DD text.
        String sQueryToken1 = "" +
    "SELECT " +
    "   TO_CHAR(CANT.FEC_HOR_CONSUMO,'DD/MM/YYYY') AS FEC_HOR_CONSUMO, " +
    "   TO_CHAR(CANT.FEC_HOR_CONSUMO,'YYYY-MM-DD') AS FEC_HOR_CONSUMO_str, " +
    "   CANT.COD_GRUPO , " +
    "   CANT.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC, " +
    "   CAL.COD_PARAMETRO, " +
    "   CAL.RESULTADO AS VALOR, " +
    "   CAL.FACTOR_HUMEDAD   " +
    
    "FROM " +
    "   CENCMB_CONSUMOS_SIN_DESPL CANT, CENCMB_CALIDAD_CONS_SIN_DESPL CAL   " +
    
    "WHERE " +
    "   CANT.N_CONSUMOS_SIN_DESPL = CAL.N_CONSUMOS_SIN_DESPL " +
    "   AND CANT.FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') " +
    "   AND CANT.COD_GRUPO IN (? ) " +
    "   AND CANT.COD_ELEM_ALMAC_SIMPLE IN (? )";
        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
        
        Vector vQueryArgument1 = (Vector)vArguments.get(1);
        if (vQueryArgument1.size() != 4)
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
        boolean bArrayExpected1 = false;
        try {   
           PatternTemplateSQL ptSQL1 = new PatternTemplateSQL(sQueryToken1);  
           
           bArrayExpected1 = false;               
           ptSQL1.setArgument(0, (String)vQueryArgument1.get(0),0);
           
           bArrayExpected1 = false;               
           ptSQL1.setArgument(1, (String)vQueryArgument1.get(1),0);
           
           bArrayExpected1 = true;  
           if (((String[])vQueryArgument1.get(2)).length == 0)
                   throw new GcqsQuerySystemException(19,
                    "Empty arrays not allowed");
           ptSQL1.setArgumentArray(2, (String[])vQueryArgument1.get(2),1);
           
           bArrayExpected1 = true;  
           if (((String[])vQueryArgument1.get(3)).length == 0)
                   throw new GcqsQuerySystemException(19,
                    "Empty arrays not allowed");
           ptSQL1.setArgumentArray(3, (String[])vQueryArgument1.get(3),1);
           
           try {
               ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
               ps1.setMaxRows(0);
           } catch (NotEnoughArgumentsException neaex) {
                   throw new SQLException(neaex.toString());
           }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException((bArrayExpected1) ? 11 : 12,
                    ((bArrayExpected1) ? "An array value" : "A primitive value") + " was expected");
          
        }
       
    }

    
    //static method                                                                                                                     
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // Without this guard an empty pattern would match at startIdx on every pass and the loop
        // would never end.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Copies the text before each match and then the replacement, and resumes after the match.
        // For example, "A_LAN_i18N_B" with "ES" becomes "A_", then "ES", then the tail "_B".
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
        
        // Takes a pooled connection only when none was supplied and none is already held; a
        // failure is reported as false, with its message in strError, and prepare rethrows it.
        if (!bSetConnection) {

           try { 
               if (conndbcencom == null) {
                   conndbcencom = refPool.getConnection("dbcencom","CENCMB_CONSUMES_SIN_DESPL_DIALY_METHOD");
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

        // A supplied connection is never released here; the pooled one is cleared even if
        // freeConnection fails.
        if (!bSetConnection) {

            try { 
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom","CENCMB_CONSUMES_SIN_DESPL_DIALY_METHOD",conndbcencom);
                }
            } catch (Exception excp) {
              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
        
            }
          
            conndbcencom = null;
        }
        
        return bOk;
    }
    
    
    private boolean executeQuerys() throws GcqsQuerySystemException {
    try {  
       // Results are collected in a new Vector and assigned only after both queries succeed, so a
       // failure leaves the previous vResultSet in place.
       Vector vResultSetAux = new Vector(2);
    
        //query #0 in method
        Vector vResultSetQuery = new Vector(2);   
        vResultSetQuery.add(0, "CENCMB_CONSUMES_SIN_DESPL_DIALY_QUERY");
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
    
    
        //query #1 in method
        Vector vResultSetQuery1 = new Vector(2);   
        vResultSetQuery1.add(0, "CENCMB_CONSUMES_SIN_DESPL_DIALY_QUA_QUERY");
        vResultSetQuery1.add(1, ps1.executeQuery());
        vResultSetAux.add(1, vResultSetQuery1);
    
        vResultSet = vResultSetAux;
       return true; 
    } catch (SQLException sqlex) {
          
                throw new GcqsQuerySystemException(-1,
                    sqlex.toString());
     } catch (Exception ex) {
         
                // Any exception other than an SQLException is reported as code -2, while SQL
                // errors above are reported as code -1.
                throw new GcqsQuerySystemException(-2,
                    ex.toString());
      }
  }
}

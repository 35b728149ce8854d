/*
 * Runs one read-only SQL query on the dbcenman connection. The query lists CENMAN_REPUESTO ids and
 * codes for a caller-given set of ids, each with the COD_CENTRO of the linked CENMAN_ALMACEN and
 * an IMP_UNITARIO taken from COSTE_MEDIO or, when that is null, PRECIO_FUTURO. init stores the
 * arguments, and setConnection can optionally supply a connection. execute then runs prepare,
 * which builds the statement from a template, and executeQuerys, which opens the ResultSet.
 * getResultSet or getResults hand that ResultSet out. The connection comes from the pool unless a
 * caller supplies one, and closeStatements gives a pooled connection back.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_GET_PRECIO_POR_CENTRO_METHOD implements IExecutorMethod {
    /**
     * Collects failure messages while opening or closing. It is reset at the start of each open,
     * close and closeStatements step, and it becomes the text of the SQLException thrown on
     * failure.
     */
    private String                     strError         = null;
    private String                     strMethodName    = null;
    /**
     * A Vector of argument blocks, one per query. prepare requires exactly one block, and that
     * block is itself a Vector holding one String[] of ids for the IN list.
     */
    private Vector                     vArguments       = null;
    /**
     * Null until executeQuerys succeeds. After that it is a one-element Vector whose entry is the
     * pair [query name, open ResultSet].
     */
    private Vector                     vResultSet       = null;
    /**
     * True once a caller supplies the connection through setConnection. From then on
     * openConnections and closeConnections leave conndbcenman alone, so the caller keeps ownership
     * of it.
     */
    private boolean                    bSetConnection   = false;
    private String                     strLanguageUser  = null;
    
    /**
     * The only statement this class uses. prepare sets it, and closeStatements closes it and sets
     * it back to null.
     */
    private PreparedStatement          ps0              = null;
                    
    private Pool               refPool          = Pool.getInstance();
    private Connection         conndbcenman        = null;
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry)
    {
        strMethodName = strMethod;
        // The language is stored upper-cased, and prepare substitutes it for every LAN_i18N token
        // in the query text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }
    
    public void setConnection(Connection conn)
    {
        if (conn != null) { 
            // This runs while bSetConnection is still false, so any pooled connection taken
            // earlier goes back to the pool before the caller's connection replaces it.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // Reports a single value, 0, for the one query this method runs.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // The name must equal the label executeQuerys stores at index 0, and index 1 of that pair
        // is the ResultSet. Call this only after a successful execute, because vResultSet is null
        // before then.
        if (strQueryName.equals("CENMAN_EM_GET_PRECIO_POR_CENTRO_QUERY"))
            return (ResultSet) (((Vector)(vResultSet.get(0))).get(1));
        else 
            throw new NameNotFoundException(13, strQueryName);
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
        // Uses the arguments given to init and a forward-only result set.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex){
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
    {
        try {
            // Closes the previous statement and returns any pooled connection first, so prepare
            // takes a fresh one. A failure in this step is wrapped as code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex){
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    
    public Vector getResults()
    {
        return vResultSet;
    }
    
    public void closeStatements() throws SQLException 
    {
        strError = new String();
        boolean bError = false;
        // Close ps0 prepared statement
        try {
            if (ps0 != null) {
                ps0.close(); 
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later prepare never reuses that statement.
        ps0 = null;
        
        // Throws when the statement close failed or when returning the pooled connection failed. A
        // caller-supplied connection is never closed here.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }
    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // The method runs one query, so only one argument block is accepted; any other count gives
        // error 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6, 
                    "Arguments blocks and number queries do not match");
        }
        
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        
        String sQueryToken0 = "select DISTINCT CENMAN_REPUESTO.ID_RPTO,   CENMAN_REPUESTO.COD_RPTO,   CENMAN_ALMACEN.COD_CENTRO,   nvl(CENMAN_RPTO_ALMACEN.COSTE_MEDIO,CENMAN_RPTO_ALMACEN.PRECIO_FUTURO) as IMP_UNITARIO   from   CENMAN_REPUESTO, CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN   where CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO   and CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN.CODIGO   and CENMAN_RPTO_ALMACEN.ID_RPTO in (? )   order by CENMAN_REPUESTO.COD_RPTO asc";
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        Vector vQueryArgument;
        
        vQueryArgument = (Vector)vArguments.get(0);
        // The block must hold exactly one value, the id array for the IN list; otherwise it gives
        // error 1.
        if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1,"Invalid number of arguments");
        
        // Prepare ps0 prepared statement
        boolean bArrayExpected = false;
        try {
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
            // Set just before the cast to String[]. A ClassCastException from that cast therefore
            // reports code 11, "An array value was expected", while one thrown earlier reports
            // code 12.
            bArrayExpected = true;
            // An empty array is rejected with code 19, so the IN list always receives at least one
            // value.
            if (((String[])(String[])vQueryArgument.get(0)).length == 0) {
                throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
            }
            // The array values go into the template, and getCompleteForm gives the final statement
            // text. Because of this, executeQuerys binds no parameters.
            ptSQL0.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0), 1);
            
            try {
                ps0 = conndbcenman.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode,
                        ResultSet.CONCUR_READ_ONLY);    
                // In JDBC, a max-rows value of 0 means no row limit.
                ps0.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex){
                // A template still lacking arguments surfaces as an SQLException, which execute
                // wraps as code -1.
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException( 
                        bArrayExpected ? 11 : 12, 
                        (bArrayExpected ? "An array value" : "A primitive value")
                             + " was expected");
        }
    }
    
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern returns the input unchanged. Without this check, indexOf("") would
        // match at startIdx every time and the loop would never advance.
        if ( aOldPattern.equals( "" ) ){
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Example: for "a LAN_i18N b LAN_i18N" with "ES", the first match is at 2, so "a ES" is
        // appended and startIdx becomes 10. The next match is at 13, so " b ES" is appended and
        // startIdx becomes 21. The tail is empty, giving "a ES b ES".
        while ( (idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ){
        // -- replace all occurrences of the old pattern with the new pattern
            result.append( aInput.substring( startIdx, idxOld ) );
            result.append( aNewPattern );
            // -- move to the next starting position
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring( startIdx ) );
        return result.toString();
    }
    private boolean openConnections() 
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            // Open Connecction(s) for dbcenman
            try {
                // Asks the pool only when no connection is held, so repeated prepares without a
                // close reuse the same connection.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_PRECIO_POR_CENTRO_METHOD" );
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            // Close Connecction(s) for dbcenman
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman","CENMAN_EM_GET_PRECIO_POR_CENTRO_METHOD" ,conndbcenman);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections asks the pool for a new
            // connection.
            conndbcenman = null;
        }
        return bOk;
    }
    
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try {
            Vector vResultSetAux = new Vector(1);
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_EM_GET_PRECIO_POR_CENTRO_QUERY");
            // The ResultSet stays open for the caller. Under JDBC, closing ps0 in closeStatements
            // also closes it.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            vResultSet = vResultSetAux;
            
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}

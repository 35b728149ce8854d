/*
 * Runs one fixed query that lists every profile in CENBDT_SYP_PERFIL with F_BORRADO = 0 and marks
 * each one with a caller-chosen value, depending on whether CENBDT_FOR_MOD_PERFILES links it to a
 * given COD_FOR_MOD. A caller supplies one argument block through init or the three-argument
 * execute. execute then calls prepare, which checks the block count, obtains a connection and
 * prepares the statement, and then executeQuerys, which binds three values and stores the open
 * ResultSet in vResultSet. Results are read through getResults or getResultSet before
 * closeStatements closes the statement. The connection comes from the shared pool unless
 * setConnection supplied one, in which case the caller keeps ownership of it.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_FOR_MOD_ACCESO_PERFILES implements IExecutorMethod {
 
    /**
     * Collects the error text of the last open or close step; each of those steps resets it first,
     * and it becomes the message of the SQLException they raise.
     */
    private String                                   strError           = null;
    private String                                            strMethodName      = null;
    private Vector                                      vArguments         = null;
    /**
     * Null until executeQuerys succeeds; after that it holds one entry, a two-element Vector of
     * the query name and its open ResultSet.
     */
    private Vector                                      vResultSet         = null;
    /**
     * True once setConnection has supplied a connection; from then on openConnections and
     * closeConnections leave conndbcenbdi alone, so that connection is never taken from or given
     * back to the pool.
     */
    private boolean                                          bSetConnection     = false;
    /**
     * Rebuilt by every prepare call and set to null by closeStatements.
     */
    private PreparedStatement                         ps0                = null;
    private Pool                                                       refPool            = Pool.getInstance();
    /**
     * Holds either a pooled connection or the caller's connection, depending on bSetConnection.
     */
    private Connection                                           conndbcenbdi   = null;
 
    /**
     * Initialization
     * 
     * @param strMethod          Method to be executed
     * @param vArgumentValues    Array of arguments to be passed
     * @param lUserId            User id.
     * @param strUserName        User name.
     * @param lProfileId         Profile id.
     * @param strLanguage        User language.
     * @param strCountry         User country.
     */
    public void init(String strMethod, Vector vArgumentValues,
                     long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments    = vArgumentValues;
    }
 
    /**
     * @param conn               Valid connection for CENBDI_COMUN_FOR_MOD_ACCESO_PERFILES
     */
    public void setConnection(Connection conn) {
        // A null argument is ignored and the current connection mode stays as it is.
        if (conn != null) {
            // Any pooled connection still held is returned first; closeConnections does this only
            // while bSetConnection is false, which is why the flag is set afterwards.
            closeConnections();
            conndbcenbdi  = conn;
            bSetConnection = true;
        }
    }
 
    /**
     * Gets maximum number of records for each query
     *
     * @return                   Vector with elements = number of queries that
     *                                            returns a result set. Each element contains the
     *                                            maximum number of records for that
     *                                            specified query.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry because there is one query; 0 matches setMaxRows(0) in prepare, which in JDBC
        // means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
 
    /**
     * Gets Resultset associated to the specified query
     *
     * @param strQueryName       Query name
     * @throws NameNotFoundException
     */
   
           
           
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException {
        if (strQueryName.equals("CENBDI_COMUN_FOR_MOD_ACCESO_PERFILES")) {
            // The ResultSet sits at index 1 of the first entry built by executeQuerys, so this
            // works only after a successful execute.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
            // Only this class's own query name is accepted; any other name raises code 13.
            throw new NameNotFoundException(13, strQueryName);
        }
    }
 
    /**
     *  Executes Querys
     *
     *  @throws GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
 
    /**
     *  Executes Querys
     *
     *  @throws GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Uses the arguments set by init and keeps any connection already held, since
            // openConnections fetches one only when conndbcenbdi is null.
            prepare(nBrowseMode); 
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex){
            // SQL errors from prepare are wrapped with code -1, so callers only ever see
            // GcqsQuerySystemException.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
 
    /**
     * Executes a specified method 
     *
     * @param strMethod          Method to be executed 
     * @param vArgumentsParam    Array of arguments to be passed
     * @throws GcqsQuerySystemException
     */   
  public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
 
    /**
     * Executes a specified method 
     *
     * @param strMethod          Method to be executed 
     * @param vArgumentsParam    Array of arguments to be passed
     * @throws GcqsQuerySystemException
     */   
  public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode)
        throws GcqsQuerySystemException {
        try {
            // Closing first drops the previous statement and its ResultSet and, for a pooled
            // connection, hands the connection back, so prepare below starts from a fresh pool
            // connection.
            closeStatements();
            strMethodName = strMethod;
            // The prepared query does not depend on strMethod; only the new argument block changes
            // what gets bound.
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex){
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
       
    /**
     * Gets a vector containing all the query results 
     *
     * @return Vector containing query results 
     */
    public Vector getResults() {
        return vResultSet;
    }
    
    
      /**
     * Close preparedStatements
     *
     * @throws any SQLException
     */
    public void closeStatements()
        throws SQLException {
        strError = new String();
        boolean bError = false;
        
        try {
            if( ps0 != null ) ps0.close();
        } catch (SQLException sqlex) {
            strError += new String(
                "Msg=" + sqlex.getMessage() + ", " + "Error code=" +
                sqlex.getErrorCode() + ", " + "State=" +
                sqlex.getSQLState() + "\r\n");
            bError = true;
        }
        // Cleared even when close fails, so the next prepare always creates a new statement.
        ps0 = null;
        
        // The short-circuit matters: closeConnections, which resets strError, runs only when the
        // statement closed cleanly, so the thrown message comes from the step that failed; with a
        // caller-supplied connection it returns true without touching it.
        if( !bError && closeConnections() )    return;
              throw new SQLException(strError);
    }
       
            
    /**
     * Prepares querys
     *
     * @throws SQLException and other Exceptions 
     */
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is needed because there is one query, for example a Vector
        // holding one inner Vector of three strings.
        if (vArguments.size() !=  1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
            
        if (!openConnections())
            throw new SQLException(strError);
        // The outer join keeps every profile. DECODE yields the first parameter when no link row
        // exists for the COD_FOR_MOD in the third parameter, and the second parameter when one
        // does. For example, arguments "0","1","42" give TIENE_ACCESO 1 for profiles linked to 42
        // and 0 for the rest.
        ps0 = 
conndbcenbdi.prepareStatement("SELECT P.ID_PERFIL, P.DES_PERFIL, "+
           "DECODE(MP.ID_PERFIL,NULL , ? , ? ) TIENE_ACCESO "+
   "   FROM (SELECT ID_PERFIL FROM CENBDT_FOR_MOD_PERFILES WHERE COD_FOR_MOD=? ) MP, "+
             "CENBDT_SYP_PERFIL P "+
   "   WHERE MP.ID_PERFIL(+)=P.ID_PERFIL "+
  "  AND P.F_BORRADO = 0",
           nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);             
    }
 
    /**
     * Open Connections
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        
        // A caller-supplied connection is used as it is, and an existing pooled connection is
        // reused rather than fetched again.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi =
                        refPool.getConnection(
                                "dbcenbdi",
                                "CENBDI_COMUN_FOR_MOD_ACCESO_PERFILES");
                }
            } catch (Exception excp) {
                // Failures are not thrown here; the message stays in strError and prepare turns it
                // into an SQLException.
                strError += new String("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
        }
        return bOk;
    }
 
 
    /**
     * Close Connections
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
 
     if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection(
                                    "dbcenbdi",
                                    "CENBDI_COMUN_FOR_MOD_ACCESO_PERFILES",
                                    conndbcenbdi);
            } catch (Exception excp) {
                strError += new String("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            // The reference is dropped even if returning it to the pool failed, so the next
            // openConnections fetches a new one.
            conndbcenbdi     = null;
     }
      return bOk;
    }
 
    /**
     * Execute Querys
     *
     * @return true or exception
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {        
        try {
            Vector vResultSetAux   = new Vector(1);            
            Vector vQueryArgument = null;
            
                vQueryArgument = (Vector) vArguments.get(0);
                // Each value must be a String; it is parsed as a Double and truncated to long, so
                // "42" binds 42 and "3.9" binds 3, while a non-numeric or non-String value ends up
                // as code -2 in the last catch.
                if (vQueryArgument.size() !=  3){
                     throw new GcqsQuerySystemException(1,"Invalid number of arguments");
                }
                      
   ps0.setLong(1,(new Double ((String)vQueryArgument.get(0))).longValue());
   ps0.setLong(2,(new Double ((String)vQueryArgument.get(1))).longValue());
   ps0.setLong(3,(new Double ((String)vQueryArgument.get(2))).longValue());
  Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0,"CENBDI_COMUN_FOR_MOD_ACCESO_PERFILES");            
                // The ResultSet is left open for the caller and stays usable until closeStatements
                // closes ps0.
                vResultSetQuery.add(1,ps0.executeQuery());
                    vResultSetAux.add(0,vResultSetQuery);
            // Assigned only after executeQuery returns, so a failed run does not change what
            // getResults returns.
            vResultSet      = vResultSetAux;
               
            return true;
        }catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch(GcqsQuerySystemException ex){
            // Validation errors raised above keep their own code 1, while SQL errors become -1 and
            // anything else becomes -2.
            throw ex;
        }catch(Exception ex){
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}

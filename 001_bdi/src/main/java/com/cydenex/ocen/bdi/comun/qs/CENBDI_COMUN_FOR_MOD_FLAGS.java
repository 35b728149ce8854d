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

/**
 * Runs one fixed query on the "dbcenbdi" pool. The connection is either injected through
 * setConnection, and then never freed here, or borrowed from the pool and given back by
 * closeConnections.
 */
public class CENBDI_COMUN_FOR_MOD_FLAGS implements IExecutorMethod {
 
    private String strError           = null;
    private String                                            strMethodName      = null;
    private Vector                                      vArguments         = null;
    private Vector                                      vResultSet         = null;
    private boolean                                          bSetConnection     = false;
    private PreparedStatement                         ps0                = null;
    private Pool                                                       refPool            = Pool.getInstance();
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
     * @param conn               Valid connection for CENBDI_COMUN_FOR_MOD_FLAGS
     */
    public void setConnection(Connection conn) {
        // A null argument is ignored, leaving pooled mode on.
        if (conn != null) {
            // Runs before bSetConnection becomes true, so a pooled connection is returned before
            // being replaced. bSetConnection is never cleared here.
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
        // One query, so one entry.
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
        if (strQueryName.equals("CENBDI_COMUN_FOR_MOD_FLAGS")) {
            // Requires a successful execute first; before that vResultSet is null. The inner
            // vector holds the name at 0 and the ResultSet at 1.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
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
            prepare(nBrowseMode); 
            // This overload closes no earlier statement, unlike the one taking a method name.
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex){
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
            // Also frees a pooled connection, so prepare borrows another. Closing the statement
            // closes its ResultSet, so results from an earlier call stop being readable.
            closeStatements();
            strMethodName = strMethod;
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
        // Cleared even if close failed, so the statement is not closed twice.
        ps0 = null;
        
        // closeConnections resets strError, so the thrown message belongs to whichever step
        // failed.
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
        // Exactly one argument block, matching the one query. Otherwise code 6, raised before a
        // connection is taken.
        if (vArguments.size() !=  1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
            
        if (!openConnections())
            throw new SQLException(strError);
        // Returns the five flag columns of the rows whose COD_FOR_MOD equals parameter 1. An
        // unknown code gives an empty ResultSet, not an error.
        ps0 = 
conndbcenbdi.prepareStatement("SELECT "+
   "   COMENT_OBLIGATORIO, "+
   "   DES_TEC_OBLIG, "+
   "   DES_TEC_ACTIVO, IGNORA_NULO, IGNORA_NULO_ACTIVO "+
  "  FROM "+
  "   CENBDT_FOR_MOD "+
    "  WHERE "+
   "   COD_FOR_MOD = ?",
           nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // JDBC reads 0 as no limit on rows.
        ps0.setMaxRows(0);             
    }
 
    /**
     * Open Connections
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        
        // A held connection is reused. One is borrowed only when none is held and none was
        // injected. Errors go to strError with a false result rather than an exception.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi =
                        refPool.getConnection(
                                "dbcenbdi",
                                "CENBDI_COMUN_FOR_MOD_FLAGS");
                }
            } catch (Exception excp) {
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
 
     // An injected connection is not freed; it belongs to the caller.
     if (!bSetConnection) {
            try {
                if (conndbcenbdi != null)
                    refPool.freeConnection(
                                    "dbcenbdi",
                                    "CENBDI_COMUN_FOR_MOD_FLAGS",
                                    conndbcenbdi);
            } catch (Exception excp) {
                strError += new String("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            // Cleared even when freeing failed, so a new connection is borrowed next time.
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
            
                // The single block must be a vector with one String, the code.
                vQueryArgument = (Vector) vArguments.get(0);
                if (vQueryArgument.size() !=  1){
                     throw new GcqsQuerySystemException(1,"Invalid number of arguments");
                }
                      
   // Goes through Double and truncates toward zero: "12.9" binds 12, "1.2e1" binds 12. Beyond 2^53
   // precision is lost, e.g. "9007199254740993" binds 9007199254740992. Non-numeric, null or
   // non-String values become code -2.
   ps0.setLong(1,(new Double ((String)vQueryArgument.get(0))).longValue());
  Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0,"CENBDI_COMUN_FOR_MOD_FLAGS");            
                vResultSetQuery.add(1,ps0.executeQuery());
                    vResultSetAux.add(0,vResultSetQuery);
            // Assigned only once the query has run, so a failure keeps the earlier result.
            vResultSet      = vResultSetAux;
               
            return true;
        }catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch(GcqsQuerySystemException ex){
            throw ex;
        }catch(Exception ex){
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}

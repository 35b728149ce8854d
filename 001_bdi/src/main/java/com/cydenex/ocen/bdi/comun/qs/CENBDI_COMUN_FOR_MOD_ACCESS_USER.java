/*
 * Runs one fixed query that returns the COD_FOR_MOD values of CENBDT_FOR_MOD that are not linked
 * to the user id given as the single argument. The link runs through that user's
 * CENBDT_CONFIG_USU_SYP row, its CENBDT_SYP_PERFIL_NODE entry and CENBDT_FOR_MOD_PERFILES. execute
 * calls prepare, which checks the argument block count, obtains a connection and prepares the
 * statement, and then executeQuerys, which binds the id and stores the open ResultSet in
 * vResultSet. Results are read through getResults or getResultSet before closeStatements closes
 * the statement. The connection comes from the shared pool unless setConnection supplied one,
 * which the caller then keeps owning.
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

public class CENBDI_COMUN_FOR_MOD_ACCESS_USER implements IExecutorMethod {
 
    /**
     * Reset at the start of every open or close step and used as the message of the SQLException
     * those steps cause.
     */
    private String strError           = null;
    private String                                            strMethodName      = null;
    private Vector                                      vArguments         = null;
    /**
     * Null until a run succeeds; afterwards it holds a single entry pairing the query name with
     * its open ResultSet.
     */
    private Vector                                      vResultSet         = null;
    /**
     * Set by setConnection; while true, the pool is neither asked for nor given back conndbcenbdi.
     */
    private boolean                                          bSetConnection     = false;
    /**
     * Recreated by each prepare call and nulled by closeStatements.
     */
    private PreparedStatement                         ps0                = null;
    private Pool                                                       refPool            = Pool.getInstance();
    /**
     * Pooled or caller-supplied, according to bSetConnection.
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
     * @param conn               Valid connection for CENBDI_COMUN_FOR_MOD_ACCESS_USER
     */
    public void setConnection(Connection conn) {
        // A null connection leaves the current mode untouched.
        if (conn != null) {
            // Returns any pooled connection before adopting the caller's one; this must come
            // before the flag is set, because closeConnections acts only while bSetConnection is
            // false.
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
        // A single 0 because there is one query; it agrees with setMaxRows(0), meaning no row
        // limit in JDBC.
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
        if (strQueryName.equals("CENBDI_COMUN_FOR_MOD_ACCESS_USER")) {
            // Reads index 1 of the first entry written by executeQuerys, so a successful execute
            // must come first.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        } else {
            // Names other than this class's own raise code 13.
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
            // Relies on the arguments from init and on any connection already held, because
            // openConnections fetches only when conndbcenbdi is null.
            prepare(nBrowseMode); 
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex){
            // SQL failures are turned into code -1.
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
            // Releases the old statement, its ResultSet and any pooled connection before the new
            // run prepares on a fresh connection.
            closeStatements();
            strMethodName = strMethod;
            // What the query returns depends only on this argument block, not on strMethod.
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
        // Nulled even if close threw, so prepare never reuses a half-closed statement.
        ps0 = null;
        
        // closeConnections is reached only when the statement closed without error, so strError is
        // not wiped before being thrown; a caller-supplied connection makes it return true.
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
        // One block for one query, such as a Vector wrapping an inner Vector with a single user id
        // string.
        if (vArguments.size() !=  1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
            
        if (!openConnections())
            throw new SQLException(strError);
        // The subquery collects the COD_FOR_MOD values reachable from the user's profile node,
        // matching ID_PERFIL_NODE against MOD_PERFILES.ID_PERFIL, and the outer query keeps the
        // codes outside that set. For example, if user 7 reaches codes 10 and 11 and the table
        // holds 10, 11 and 12, binding 7 returns only 12.
        ps0 = 
conndbcenbdi.prepareStatement("SELECT MOD.COD_FOR_MOD "+
   "FROM CENBDT_FOR_MOD MOD "+
   "   WHERE MOD.COD_FOR_MOD NOT IN ("+
   "    SELECT MOD_PERFILES.COD_FOR_MOD "+
   "   FROM CENBDT_CONFIG_USU_SYP USU, "+
   "   CENBDT_SYP_PERFIL_NODE PERFIL_NODE, "+
   "   CENBDT_FOR_MOD_PERFILES MOD_PERFILES "+
   "   WHERE USU.USER_ID = ? "+
   "   AND USU.ID_PERFIL_NODE = PERFIL_NODE.ID_PERFIL_NODE "+
   "   AND PERFIL_NODE.ID_PERFIL_NODE = MOD_PERFILES.ID_PERFIL)",
           nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);             
    }
 
    /**
     * Open Connections
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        
        // Nothing is fetched for a caller-supplied connection or when a pooled one is already
        // held.
        if (!bSetConnection) {
            try {
                if (conndbcenbdi == null) {
                    conndbcenbdi =
                        refPool.getConnection(
                                "dbcenbdi",
                                "CENBDI_COMUN_FOR_MOD_ACCESS_USER");
                }
            } catch (Exception excp) {
                // The error is recorded rather than thrown; prepare raises it as an SQLException.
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
                                    "CENBDI_COMUN_FOR_MOD_ACCESS_USER",
                                    conndbcenbdi);
            } catch (Exception excp) {
                strError += new String("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            // Cleared whether or not freeing succeeded, so the next open fetches anew.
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
                // The block must hold exactly one value, the user id.
                if (vQueryArgument.size() !=  1){
                     throw new GcqsQuerySystemException(1,"Invalid number of arguments");
                }
                      
   // The String is parsed as a Double and truncated, so "7" and "7.8" both bind 7; a non-numeric
   // or non-String value falls to the last catch as code -2.
   ps0.setLong(1,(new Double ((String)vQueryArgument.get(0))).longValue());
  Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0,"CENBDI_COMUN_FOR_MOD_ACCESS_USER");            
                // The ResultSet remains open until closeStatements closes ps0.
                vResultSetQuery.add(1,ps0.executeQuery());
                    vResultSetAux.add(0,vResultSetQuery);
            // Replaced only after executeQuery succeeds, so a failed run leaves getResults
            // unchanged.
            vResultSet      = vResultSetAux;
               
            return true;
        }catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch(GcqsQuerySystemException ex){
            // Code 1 from the size check passes through unchanged; SQL errors map to -1 and all
            // other exceptions to -2.
            throw ex;
        }catch(Exception ex){
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}

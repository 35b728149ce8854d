/*
 * Runs one fixed query with no parameters through the IExecutorMethod lifecycle. The query lists,
 * without duplicates, the sequential id and functional name of each central element that is the
 * functional parent of a group listed in CENCMB_ELEM_ALMAC_GRUPOS within the same company. A
 * caller supplies the method name and argument blocks through init or the three-argument execute,
 * may hand over its own connection with setConnection, and then calls execute. Execute runs
 * prepare, which checks the block count, opens the connection and builds the statement, and then
 * executeQuerys, which checks the inner block and runs the query. The result is kept in vResultSet
 * as a single pair of query name and ResultSet, which getResults and getResultSet expose.
 */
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

public class CENCMB_GET_CENTRAL_CONFIG_IN_CONSUME_METHDO implements IExecutorMethod 
{
    /**
     * Holds the messages gathered by openConnections, closeConnections and closeStatements; each
     * of them resets it first, and it becomes the text of the SQLException they lead to.
     */
    private String strError         = null;
    private String strMethodName    = null;
    private Vector vArguments       = null;
    private Vector vResultSet       = null;
    /**
     * Becomes true once setConnection has adopted a caller's connection; after that
     * openConnections never takes a pool connection and closeConnections never frees or clears
     * conndbcencom.
     */
    private boolean bSetConnection  = false;
    private PreparedStatement statement = null;
    private Pool	refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**
     * Only records the method name and argument blocks; no connection or statement exists until
     * execute runs.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored. Otherwise any pool connection held so far is returned first,
     * while bSetConnection is still false, and only then is the caller's connection adopted.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }
    }
    
    /**
     * Reports one entry, 0, for the single query, in line with setMaxRows(0) in prepare, which
     * under JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

                vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Only the name stored in executeQuerys is known; any other name raises code 13. vResultSet is
     * null until an execute has succeeded, so a call must come after one.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_CENTRAL_CONFIG_IN_CONSUME_QUERY"))
            return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Uses the arguments from init and does not close an earlier statement first; the
     * three-argument form does that.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            prepare(nBrowseMode);
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } 
        return executeQuerys();
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * closeStatements runs first so the previous statement is closed and a pool connection is
     * released before prepare opens a fresh one; a failure there surfaces as code -1.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
        return executeQuerys();
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * statement is nulled even when close fails. Because of the short-circuit, closeConnections
     * runs only if the statement closed without error, so the thrown message holds either the
     * statement error or the pool error.
     */
    public void closeStatements() throws SQLException {
        strError    = new String();
        boolean bError = false;
        try {
            if (statement != null){  statement.close();}
        } catch (SQLException sqlex) {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        statement = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**
     * Fails with code 6 unless there is exactly one argument block, matching the one query.
     * nBrowseMode becomes the result set type, always with read-only concurrency.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        int nQueryConcurrency = nBrowseMode;
        
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        
        if (!openConnections()) 
            throw new SQLException(strError);
            
        statement = conndbcencom.prepareStatement( 
          "SELECT DISTINCT   \t" +
          " CENTRAL.ID_SECUENCIAL_ELEMENTOS, CENTRAL.NOM_FUNCIONAL  " +
          " FROM   \t" +
          " CENBDE_V_ELEMENTOS GRUPOS,   \t" +
          " CENCMB_ELEM_ALMAC_GRUPOS CMB_GRUP,  \t" +
          " CENBDE_V_ELEMENTOS CENTRAL " +
          " WHERE  \t" +
          " GRUPOS.ID_SECUENCIAL_ELEMENTOS = CMB_GRUP.COD_GRUPO  \t" +
          " AND CENTRAL.COD_FUNCIONAL = GRUPOS.COD_FUNCIONAL_PADRE  \t" +
          " AND CENTRAL.ID_SECUENCIAL_EMPRESA = GRUPOS.ID_SECUENCIAL_EMPRESA",
        	nQueryConcurrency, ResultSet.CONCUR_READ_ONLY);
      statement.setMaxRows(0);
    }

    /**
     * Takes a pool connection only when none was supplied and none is held, so repeated executes
     * reuse it. A pool failure is recorded in strError and returned as false.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom == null)
                    this.conndbcencom = refPool.getConnection("dbcencom",  "CENCMB_GET_CENTRAL_CONFIG_IN_CONSUME_METHDO");
            } catch (Exception excp) {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Frees a pool-owned connection and clears the field; a caller-supplied connection is neither
     * closed nor cleared.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_CENTRAL_CONFIG_IN_CONSUME_METHDO", this.conndbcencom);
            } catch (Exception excp) {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            this.conndbcencom = null;
        }
        return bOk;
    }

    /**
     * The single argument block must be empty because the query binds no parameters; a block with
     * any entries fails with code 1 before the query runs.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            Vector vResultSetQuery;

            vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

	    // vResultSet is replaced only after executeQuery returns, so a failed run leaves the
	    // previous results in place.
	    vResultSetQuery = new Vector(2);
	    vResultSetQuery.add(0, "CENCMB_GET_CENTRAL_CONFIG_IN_CONSUME_QUERY");
	    vResultSetQuery.add(1, statement.executeQuery());
	    vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        return true;
    }
}

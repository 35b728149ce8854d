/*
 * Runs one fixed read-only query on the dbcenbdi database: for a single measure code it returns
 * the code, its CONTADOR_INICIAL and how many rows of CENBDM_MEDICION_C carry that code. A caller
 * sets the argument blocks through init or the two-argument execute. Execute then prepares the
 * statement on a pooled or caller-supplied connection, binds the code and stores the open result
 * set in vResultSet under the query name. getResults or getResultSet read it back, and
 * closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_NUMERO_MEDICIONES_MEDIDA_C implements IExecutorMethod {
/*Class attributes*/
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments  = null;
    private Vector vResultSet  = null;
    /**
     * Set once a caller hands in a connection; from then on the pool is neither asked for a
     * connection nor given one back, so the caller keeps ownership of it.
     */
    private boolean bSetConnection  = false;
/*SQL Statements*/
    private PreparedStatement ps0  = null;
/*Connection Manager*/
    private Pool refPool  = null;
/*Connections*/
    private Connection conndbcenbdi  = null;
    



    public CENBDI_BDM_NUMERO_MEDICIONES_MEDIDA_C(){
        refPool = Pool.getInstance();

    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        this.vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn) {
        if(conn  != null) {
            // The pooled connection, if any, is freed before the flag is raised, since
            // closeConnections only acts while bSetConnection is false; a null argument changes
            // nothing and the pool stays in use.
            closeConnections();
            conndbcenbdi = conn ;

            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only valid after a successful execute, since vResultSet is null until then; the stored pair
     * holds the name at index 0 and the result set at index 1, and any other name gives code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENBDI_BDM_NUMERO_MEDICIONES_MEDIDA_C")) {
            return (ResultSet) ( (Vector) vResultSet.get(0) ).get(1);
        }
        else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute()  throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try{
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }


    public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closing first frees the previous statement and, for pooled use, its connection, so
            // prepare takes a fresh one for the new arguments.
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closing the statement also closes the result set it produced, so results must be read before
     * this call.
     */
    public void closeStatements() throws SQLException{
        strError = new String();
        boolean bError = false;

        try {
            if(ps0 != null ) ps0.close();
        }
        catch(SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        ps0 = null;

        if (bError || !closeConnections()) throw new SQLException(strError);

    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

        // One argument block per query: vArguments must be a Vector holding exactly one inner
        // Vector, otherwise code 6 is thrown.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections()) throw new SQLException(strError);
        ps0 = conndbcenbdi.prepareStatement("SELECT COD_MEDIDA, CONTADOR_INICIAL, " +
            "(SELECT COUNT(*) FROM CENBDM_MEDICION_C " +
            "WHERE CENBDM_MEDICION_C.COD_MEDIDA = CENBDM_MEDIDAS.COD_MEDIDA) AS NUMERO_MEDICIONES   " +

            "FROM CENBDM_MEDIDAS   " +

             "WHERE CENBDM_MEDIDAS.COD_MEDIDA = ?"

        , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit in JDBC.
        ps0.setMaxRows(0);
    }
/**
	* Open the connections to the database
	* @return boolean true if all OK or false on the contrary
	*/
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            // Connection to database
            try
            {
                // Reuses a connection still held from an earlier prepare and only asks the pool
                // when none is held.
                if(conndbcenbdi == null)
                {
                    conndbcenbdi = refPool.getConnection
                        ("dbcenbdi","CENBDI_BDM_NUMERO_MEDICIONES_MEDIDA_C");
                }
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }


/**
	* Close the connections to the database
	* @return boolean true if all OK or false on the contrary
	*/

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if(!bSetConnection)
        {
            try
            {
                if(conndbcenbdi != null)
                        refPool.freeConnection
                        ("dbcenbdi","CENBDI_BDM_NUMERO_MEDICIONES_MEDIDA_C", conndbcenbdi);
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {

        try{
        	    Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly one value, the measure code, bound as a string; a
            // non-String value raises a ClassCastException, which is reported as code -2.
            if( vQueryArgument.size() != 1 )
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps0.setString(1, (String) vQueryArgument.get(0)  );
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDM_NUMERO_MEDICIONES_MEDIDA_C");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // The result shape is [[query name, ResultSet]], and it replaces the earlier one only
            // after the query succeeds.
            vResultSet = vResultSetAux;
            return true;

        }
        catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}

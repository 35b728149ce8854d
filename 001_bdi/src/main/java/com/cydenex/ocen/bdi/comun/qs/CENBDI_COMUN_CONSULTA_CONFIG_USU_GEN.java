/*
 * Reads the settings row of CENBDT_CONFIG_USU for one user id: start module, expanded level,
 * toolbar, the error-loading flag exposed as GET_ERRORS, current profile and the lock column. The
 * id arrives as a string inside one argument block, given through init or the three-argument
 * execute. execute prepares the statement on a pooled or caller connection, binds the id and
 * stores the ResultSet under the query name. getResults and getResultSet return it, and
 * closeStatements then closes the statement and returns a pooled connection. A connection given to
 * setConnection belongs to the caller and is never freed here.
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

//Consulta la configuracion de CENBDT_CONFIG_USU para el USER_ID pasado
public class CENBDI_COMUN_CONSULTA_CONFIG_USU_GEN implements IExecutorMethod{

    /**
     * Error text of the latest open or close helper. Each helper starts it empty.
     */
    private String strError = null;
    private String strMethodName = null;
	private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections skip the pool entirely.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Pooled connection fetched lazily, or the caller's connection.
     */
    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A pooled connection is returned before the caller's one is adopted. A null argument is
     * ignored.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * A single 0, consistent with setMaxRows(0) in prepare, which sets no JDBC row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Needs a prior successful execute. Returns element 1 of the stored [name, ResultSet] block.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_CONFIG_USU_GEN"))
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Works on the arguments given to init and reuses any connection already held.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Releases the previous statement and pooled connection, then prepares again with the new
     * arguments.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Under JDBC, closing the statement closes its ResultSet, so results must be read first.
     * Throws if closing or freeing failed.
     */
    public void closeStatements() throws java.sql.SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps0 != null)
                ps0.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        // Cleared even after a failed close so the statement is not closed twice.
        ps0 = null;

        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
    	// Exactly one argument block is accepted, matching the single query.
    	if (vArguments.size() != 1)
    	    throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        // GET_ERRORS is the name callers read for CARGA_MSG_ERROR_INI; the other columns keep
        // their own names.
        String sQuery0 = "SELECT USER_ID              AS USER_ID," +
        "                              OPTIMIST_LOCK AS OPTIMIST_LOCK," +
        "                            MODULO_INI       AS MODULO_INI," +
        "                            NIVEL_EXPANDIDO AS NIVEL_EXPANDIDO," +
        "                            TOOLBAR_STD AS TOOLBAR_STD," +
        "                  CARGA_MSG_ERROR_INI AS GET_ERRORS," +
        "                 PERFIL_ACTUAL AS PERFIL_ACTUAL     " +
        " FROM CENBDT_CONFIG_USU" +
        "                 WHERE USER_ID = ? AND " +
        "                            USER_ID = USER_ID";

        // Read-only result. The scroll type comes from the caller and is forward-only by default.
        ps0 = conndbcenbdi.prepareStatement(sQuery0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

	private boolean openConnections()
    {
        boolean bOk = true;  
        strError = new String();

        if (!bSetConnection)
        {
	        try
	        {
	            if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_CONFIG_USU_GEN");
	        }
	        catch(Exception excp)
	        {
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

        // A caller connection is untouched. A pooled one is released and the field cleared even
        // when freeing throws, so openConnections fetches a new one next time.
        if (!bSetConnection)
        {
	        try
	        {
	            if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_CONFIG_USU_GEN",conndbcenbdi);
	        }
	        catch(Exception excp)
	        {
	            strError += "Msg=" + excp.getMessage() + "\r\n";
	            bOk = false;
	        }

            conndbcenbdi = null;
        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {   
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector) vArguments.get(0);

            // The block must hold only the user id.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // Parses the id text as a double and then truncates, so "3" and "3.2" both bind 3. Bad
            // text becomes code -2.
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_CONFIG_USU_GEN");
            vResultSetQuery.add(1, ps0.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // Assigned only on success, so a failure keeps the earlier results.
            vResultSet = vResultSetAux;

            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }

}

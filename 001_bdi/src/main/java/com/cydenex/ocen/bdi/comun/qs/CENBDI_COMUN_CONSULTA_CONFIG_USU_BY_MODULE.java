/*
 * Runs one parameterised query that lists, for a user and a module, the configured start elements
 * together with their company code and name. Arguments come as a vector holding one block of two
 * strings, user id then module, set through init or the three-argument execute. execute prepares
 * the statement, binds both values and keeps the open ResultSet under the query name for
 * getResults and getResultSet. A pooled connection is fetched on demand and returned by
 * closeStatements, unless setConnection supplied one, which then stays the caller's. Results must
 * be read before closeStatements, which closes them.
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

/**
 * Devuelve los elementos y empresas configurados para un usuario y módulo dados.
 */
public class CENBDI_COMUN_CONSULTA_CONFIG_USU_BY_MODULE implements IExecutorMethod{

    /**
     * Latest error text from the open or close helpers, reset at the start of each.
     */
    private String strError = null;
    private String strMethodName = null;
	private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True after setConnection accepted a connection. It is never reset, so pooling stays off for
     * this instance.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Releases a pooled connection before adopting the caller's. A null argument leaves the
     * current connection in place.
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
     * One entry of 0. prepare's setMaxRows(0) also means no row limit in JDBC.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Valid only after a successful execute. The stored block is laid out as [name, ResultSet].
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_CONFIG_USU_BY_MODULE"))
            return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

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
     * closeStatements runs first so the last statement and pooled connection are released before
     * the new arguments are prepared.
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
     * Closing the statement also closes the ResultSet handed out earlier. An SQLException is
     * thrown if closing or releasing the connection failed.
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

        ps0 = null;

        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
    	// Only one argument block is allowed, since there is only one query.
    	if (vArguments.size() != 1)
    	    throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        if (!openConnections())
            throw new SQLException(strError);

        // The inner joins mean a config row appears only if its start element exists in
        // CENBDE_ELEMENTOS and that element's company exists in CENBDE_EMPRESA.
        // EMP.ID_SECUENCIAL_ELEMENTOS gets its own alias so it does not clash with E's column of
        // the same name.
        String sQuery0 = "SELECT   \tE.ES_EMPRESA AS ES_EMPRESA,   \tE.ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS,   \tE.COD_FUNCIONAL AS COD_FUNCIONAL," +
            "   \tE.NOM_FUNCIONAL AS NOM_FUNCIONAL,   \tE.ID_SECUENCIAL_INVENTARIO AS ID_SECUENCIAL_INVENTARIO,   \tE.ID_SECUENCIAL_EMPRESA AS ID_SECUENCIAL_EMPRESA,   " +
            "\tEMP.COD_EMPRESA AS COD_EMPRESA,   \tEMP.NOM_EMPRESA AS NOM_EMPRESA,   \tEMP.ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS_EMP  " +
            "  FROM CENBDT_CONFIG_USU_BDI C, CENBDE_ELEMENTOS E, CENBDE_EMPRESA EMP  " +
            "  WHERE"
            + "   \tUSER_ID = ? AND"
            + "   \tMODULO_BDI_INI = ? AND"
            + "   \tC.ELEMENTO_BDI_INI = E.ID_SECUENCIAL_ELEMENTOS AND"
            + "   \tE.ID_SECUENCIAL_EMPRESA = EMP.ID_SECUENCIAL_EMPRESA";

        // Read-only result using the caller's scroll type.
        ps0 = conndbcenbdi.prepareStatement(sQuery0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }

	private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        // Skips the pool when the caller owns the connection, and reuses a held pooled connection
        // across execute calls.
        if (!bSetConnection)
        {
	        try
	        {
	            if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_CONFIG_USU_BY_MODULE");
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

        // Caller connections are left open. A pooled one is released and forgotten even when
        // freeing fails.
        if (!bSetConnection)
        {
	        try
	        {
	            if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_CONFIG_USU_BY_MODULE",conndbcenbdi);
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

            // Exactly two values are required, the user id and the module.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            // The user id is parsed as a double and truncated, so "7.9" binds 7. Non-numeric text
            // raises NumberFormatException, which is mapped to code -2 below.
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            // The module is bound as text without conversion.
            ps0.setString(2, (String)vQueryArgument.get(1));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_CONFIG_USU_BY_MODULE");
            vResultSetQuery.add(1, ps0.executeQuery());

            vResultSetAux.add(0, vResultSetQuery);

            // Set only after the query succeeds, so earlier results survive a failed call.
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

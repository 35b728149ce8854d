/*
 * Runs one parameterized SELECT on the "dbcencom" database and returns the CENCMB_PETICIONES_COMB
 * rows whose COD_PETICION_ORIGEN equals a single string argument. A caller either calls init and
 * then execute(), or passes the method name and arguments straight to execute. Both paths prepare
 * the statement on a connection and then run it. The connection comes from the pool unless one was
 * given through setConnection. The result is kept as a nested Vector [[queryName, ResultSet]],
 * read through getResults or getResultSet. closeStatements closes the statement and, for pooled
 * connections, hands the connection back.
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

public class CENCMB_GET_REQUEST_CHILDS implements IExecutorMethod
{
    /**
     * Collects error messages from the close and open steps, and is reset to empty at the start of
     * each of them; closeStatements and prepare throw it as the text of an SQLException.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections leave the connection untouched, so the
     * caller who supplied it keeps ownership; nothing shown sets it back to false.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;
    
    /**
     * Constructor de la clase
     **/
    public CENCMB_GET_REQUEST_CHILDS()
    {
    }

    /**
     * Only the method name and the argument vector are kept; the user, profile, language and
     * country values are ignored.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Runs before bSetConnection becomes true so that a pooled connection already held
            // goes back to the pool; once the flag is set, closeConnections would skip it, and its
            // result is ignored here.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns a single entry, matching the single query this class runs.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // The ResultSet sits at index 1 of the first inner Vector built by executeQuerys; before a
        // successful execute, vResultSet is null and this call fails. Any other name throws
        // NameNotFoundException with code 13.
        if (strQueryName.equals("CENCMB_GET_REQUEST_CHILDS_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Opens connections, prepares queries and executes queries.
     * @return queries result. True - queries executed succesfully.
     **/
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // SQLExceptions from preparing or running are wrapped with code -1, while
            // GcqsQuerySystemExceptions pass through unchanged.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Opens connections, prepares queries and executes queries.
     * @return queries result. True - queries executed succesfully.
     **/
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing first releases the previous statement and any pooled connection; if that
            // close fails, the SQLException is wrapped as -1 and the new query is not run.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Close all statements and user connections opened.
     **/
    public void closeStatements() throws SQLException
    {
        // If ps0 fails to close, closeConnections is skipped by short-circuit and strError keeps
        // that message; otherwise closeConnections resets strError and fills it with its own
        // failures.
        strError = new String();
        boolean bError = false;
        
        // Close CENCMB_GET_REQUEST_CHILDS_QUERY
        try
        {
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later close does not retry the same statement.
        ps0 = null;
        
        if (!bError && closeConnections())
            return;
        throw new SQLException(strError);
    }

    /**
     * Prepare all statements. If a connection is not set then it
     * opens new connections.
     **/
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Check if number of arguments blocks match and number of queries
        if (vArguments.size()!=1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // Open connections
        if (!openConnections())
            throw new SQLException(strError);

        // Create queries
        // Creating query "CENCMB_GET_REQUEST_CHILDS_QUERY"
        ps0 = conndbcencom.prepareStatement(
        "SELECT CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO, " +
        "    CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO, " +
        "    CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION, " +
        "    CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO, " +
        "    CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA, " +
        "    CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO, " +
        "    CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN, " +
        "    CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO, " +
        "    CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO, " +
        "    CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN, " +
        "    CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL, " +
        "    CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD, " +
        "    CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV, " +
        "    CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV, " +
        "    CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV, " +
        "    CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN, " +
        "    CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN, " +
        "    CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION, " +
        "    CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV, " +
        "    CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB, " +
        "  CENCMB_PETICIONES_COMB.OPTIMIST_LOCK  " +
        "    FROM CENCMB_PETICIONES_COMB " +
        "    WHERE CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN = ?",
        nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, a limit of 0 means no row limit.
        ps0.setMaxRows(0);
    }

    /**
     * Opens connections with a Pool.
     * @return Operation result.
     **/
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        // dbcencom
        if(!bSetConnection)
        {
            try
            {
                // An existing connection is reused, so the pool is asked only when none is held.
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_REQUEST_CHILDS");
            }
            catch(Exception excp)
            {
                // Pool failures are not thrown here; the message is recorded and false is
                // returned, and prepare then raises it as an SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Close connections with a Pool.
     * @return Operation result.
     **/
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        //Se cierra la conexion del bean
        if(!bSetConnection)
        {
            try
            {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_REQUEST_CHILDS", conndbcencom);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // fresh connection.
            conndbcencom = null;
        }

        //Se devuelve cierto si todas las conexiones se cierran sin error
        return bOk;
    }

    /**
     * Queries execution.
     * @result Queries result.
     **/
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Set query execution results
            Vector vResultSetAux = new Vector(1);

            // Creating query "CENCMB_GET_REQUEST_CHILDS_QUERY"
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // The block must hold exactly one value, the COD_PETICION_ORIGEN to match; otherwise
            // code 1.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Assigning arguments
            ps0.setString(1, (String) vQueryArgument.get(0));

            // Set values and execute query.
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_REQUEST_CHILDS_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // vResultSet is replaced only after the query has run, so a failed execution leaves
            // the previous result in place.
            vResultSet = vResultSetAux;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

        // Only true is ever returned; every failure surfaces as a GcqsQuerySystemException
        // instead.
        return true;
    }
}

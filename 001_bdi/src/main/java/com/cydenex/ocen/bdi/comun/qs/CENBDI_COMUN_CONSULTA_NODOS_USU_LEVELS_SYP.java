/*
 * Runs one fixed hierarchical SQL query on a "dbcenbdi" connection and hands back its open
 * ResultSet through the IExecutorMethod calls. A caller either calls init and then execute(), or
 * passes the method name and arguments straight to execute(String, Vector[, int]). Both paths run
 * prepare, which checks the argument block, opens or reuses the connection and compiles the
 * statement. They then run executeQuerys, which binds three numeric arguments and executes. The
 * result stays in vResultSet until closeStatements closes the statement and, unless setConnection
 * supplied the connection, returns it to the pool.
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

public class CENBDI_COMUN_CONSULTA_NODOS_USU_LEVELS_SYP
    implements IExecutorMethod
{
    /**
     * Error text built by openConnections, closeConnections and closeStatements; each resets it to
     * empty first, and it becomes the message of the SQLException those failures lead to.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Outer Vector holding one inner Vector of argument strings; prepare requires exactly one
     * block, and executeQuerys requires three strings in it.
     */
    private Vector vArguments = null;
    /**
     * Shape after a run: [[query name, ResultSet]]; it is null until executeQuerys succeeds.
     */
    private Vector vResultSet = null;
    /**
     * True once setConnection has supplied a connection; from then on openConnections and
     * closeConnections leave the connection alone, so the caller owns its lifetime.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();

    //<QUERIES CONNECTIONS>
    private java.sql.Connection conndbcenbdi = null;
    //</QUERIES CONNECTIONS>

    public CENBDI_COMUN_CONSULTA_NODOS_USU_LEVELS_SYP()
    {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        this.strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Runs while bSetConnection is still false, so a connection taken earlier from the
            // pool goes back before it is replaced; a null conn changes nothing.
            this.closeConnections();
            this.conndbcenbdi = conn;
            this.bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        //<MAX NUMBER OF RECORDS COUNT>
        Vector vMaxNumberOfRecords = new Vector(1);

        //Result: 1
        vMaxNumberOfRecords.add(0, new Integer(0));

        //</MAX NUMBER OF RECORDS COUNT>

        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only this class's own query name is accepted; any other name gives
        // NameNotFoundException. vResultSet is null until an execute succeeds, so call this
        // afterwards; the ResultSet dies when its statement is closed.
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_NODOS_USU_LEVELS_SYP"))
            return (ResultSet)( ( (Vector)vResultSet.get(0)).get(1));
        else
            throw new NameNotFoundException(13, strQueryName);

    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so by default the rows can be
        // read only forward.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // This path does not call closeStatements first: it reuses any connection already held
            // and assigns a new statement over preparedStatement.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQL failures from prepare are rewrapped with code -1; query-system errors, such as a
            // wrong argument count, pass through unchanged.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing the previous statement also closes the ResultSet it produced and releases a
            // pooled connection before the new arguments are stored; a failure here surfaces as
            // code -1 and nothing new runs.
            this.closeStatements();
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
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        this.strError = new String();
        boolean bError = false;

        try
        {
            if (this.preparedStatement != null)
                this.preparedStatement.close();

        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() +
                    ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }

        this.preparedStatement = null;

        // The && short-circuits: if closing the statement failed, closeConnections is skipped, the
        // connection stays held and the message is the statement error; otherwise closeConnections
        // resets strError and any exception carries its text.
        if (!bError && this.closeConnections())
                return;
        else
            throw new SQLException(this.strError);
    }

    /**
     * Compiles a query for the id and functional code of each element with NUM_NIVEL at most
     * parameter 1 where the element or an ancestor appears in CENBDT_SYP_PERFIL_NODE_ENT for entry
     * parameter 3, under a profile node that CENBDT_CONFIG_USU_SYP lists for user parameter 2.
     * CONNECT BY walks upward, since each next row's COD_FUNCIONAL must equal the prior row's
     * COD_FUNCIONAL_PADRE. nBrowseMode becomes the JDBC result set type, with read-only
     * concurrency.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // One block matches the single query; a mismatch fails before any connection is opened.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        //<CONNECTIONS OPEN>
        if (!this.openConnections())
            throw new SQLException(strError);
        //</CONNECTIONS OPEN>

        //<PREPARATION CODE>
        this.preparedStatement = this.conndbcenbdi.prepareStatement("SELECT    ELEM.ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS,    ELEM.COD_FUNCIONAL AS COD_FUNCIONAL    FROM CENBDE_ELEMENTOS ELEM    WHERE ELEM.NUM_NIVEL <= ? AND    EXISTS    (   \t\t\tSELECT 1   \t\t\t FROM CENBDE_ELEMENTOS ELEM2   \t\t\t WHERE EXISTS   \t\t\t (   \t\t\t SELECT 1   \t\t\t FROM CENBDT_SYP_PERFIL_NODE_ENT   \t\t WHERE ID_PERFIL_NODE IN   \t\t (SELECT ID_PERFIL_NODE   \t\t FROM CENBDT_CONFIG_USU_SYP   \t\t WHERE USER_ID = ? ) AND   \t\t ID_ENTRADA = ? AND   \t\t ID_NODO = ELEM2.ID_SECUENCIAL_ELEMENTOS   \t\t\t )   \t\t\t START WITH ELEM2.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS   \t\t\t CONNECT BY ELEM2.COD_FUNCIONAL = PRIOR ELEM2.COD_FUNCIONAL_PADRE    )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // No limit on the number of rows returned
        this.preparedStatement.setMaxRows(0);

        //</PREPARATION CODE>

    }

    private boolean openConnections()
    {
        boolean bOk = true;
        this.strError = new String();

        if (!bSetConnection)
        {
            try
            {
                // A connection still held from an earlier run is reused rather than a second one
                // being taken from the pool.
                if (this.conndbcenbdi == null)
                    this.conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_NODOS_USU_LEVELS_SYP");
            }
            catch (Exception excp)
            {
                // A pool failure becomes a false return plus a message, which prepare then throws
                // as an SQLException.
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

        }

        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        this.strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (this.conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_NODOS_USU_LEVELS_SYP", this.conndbcenbdi);

            }
            catch (Exception excp)
            {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing fails, so the next openConnections asks the pool for a
            // fresh connection.
            this.conndbcenbdi = null;

        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            // Argument strings in order: maximum level, user id, entry id. Each is parsed as a
            // double and truncated to long, so "4.9" binds 4, while a non-numeric or null string
            // throws and ends as code -2.
            Vector vQueryArgument;
            //<QUERY 1>
            vQueryArgument = (Vector)vArguments.get(0);

            //<VALIDATE ARGUMENTS>

            //Validates input arguments
            if (vQueryArgument.size() != 3)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            //</VALIDATE ARGUMENTS>

            //<QUERY BIND ARGUMENTS>

            this.preparedStatement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            this.preparedStatement.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
            this.preparedStatement.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
            //</QUERY BIND ARGUMENTS>

            //<EXECUTE QUERY>
            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0,  "CENBDI_COMUN_CONSULTA_NODOS_USU_LEVELS_SYP");
            // The ResultSet is left open for the caller and stays readable only while
            // preparedStatement remains open.
            vResultSetQuery.add(1, this.preparedStatement.executeQuery());
            //</EXECUTE QUERY>

            vResultSetAux.add(0, vResultSetQuery);

            //</QUERY 1>

            this.vResultSet = vResultSetAux;

            return true;

        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // Cast, index and number-format errors from the argument handling end up here as code
            // -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }    

    }

}

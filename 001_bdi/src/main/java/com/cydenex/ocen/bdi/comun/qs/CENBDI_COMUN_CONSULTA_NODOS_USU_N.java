/*
 * Evaluates one database function, CENBDE_F_CONSULTA_PERF_NODO, for four caller-supplied values
 * and exposes the one-row result as an open ResultSet through the IExecutorMethod calls. init
 * stores the arguments for a later execute(); the execute overloads that take a method name store
 * them and run at once. Every execute path goes through prepare, which checks the argument block,
 * obtains the "dbcenbdi" connection and compiles the statement, and then executeQuerys, which
 * binds and runs it. closeStatements ends a run by closing the statement and giving a pooled
 * connection back; a connection from setConnection is never released here.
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

public class CENBDI_COMUN_CONSULTA_NODOS_USU_N
    implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold exactly one inner Vector, and that inner Vector must hold four strings.
     */
    private Vector vArguments = null;
    /**
     * Becomes [[query name, ResultSet]] after a successful run; getResultSet reads index 1 of the
     * first entry.
     */
    private Vector vResultSet = null;
    /**
     * Set only by setConnection; while it is true the pool is bypassed both for taking and for
     * returning connections.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();

    //<QUERIES CONNECTIONS>
    private java.sql.Connection conndbcenbdi = null;
    //</QUERIES CONNECTIONS>

    public CENBDI_COMUN_CONSULTA_NODOS_USU_N()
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
            // Returns any pooled connection first, because after the flag is set closeConnections
            // would no longer free it.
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
        // The name is matched exactly and case-sensitively against the class's query name;
        // anything else raises NameNotFoundException with code 13.
        if (strQueryName.equals("CENBDI_COMUN_CONSULTA_NODOS_USU_N"))
            return (ResultSet)( ( (Vector)vResultSet.get(0)).get(1));
        else
            throw new NameNotFoundException(13, strQueryName);

    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // Defaults the browse mode to 1003, the JDBC constant ResultSet.TYPE_FORWARD_ONLY.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // No closeStatements here, unlike the overload with a method name, so an existing
            // connection is reused as is.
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

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Runs before the new arguments replace the old ones; if it throws, the previous
            // arguments and result stay in place.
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

        // When the statement close fails, the short-circuit skips releasing the connection and
        // reports the statement error; when only the release fails, its message is thrown instead.
        if (!bError && this.closeConnections())
                return;
        else
            throw new SQLException(this.strError);
    }

    /**
     * Compiles a select of CENBDE_F_CONSULTA_PERF_NODO over four bind values, returned as column
     * NODO; selecting from Oracle's DUAL gives exactly one row.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Fails with code 6 before touching the pool when the outer Vector holds anything but one
        // block.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        //<CONNECTIONS OPEN>
        if (!this.openConnections())
            throw new SQLException(strError);
        //</CONNECTIONS OPEN>

        //<PREPARATION CODE>
        this.preparedStatement = this.conndbcenbdi.prepareStatement("SELECT CENBDE_F_CONSULTA_PERF_NODO ( ? , ? , ? , ? ) AS NODO   FROM DUAL",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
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
                // Only a null field triggers a pool request, so back-to-back runs keep one
                // connection.
                if (this.conndbcenbdi == null)
                    this.conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_NODOS_USU_N");
            }
            catch (Exception excp)
            {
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_NODOS_USU_N", this.conndbcenbdi);

            }
            catch (Exception excp)
            {
                this.strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled whether or not freeing worked, so a later open never hands out the released
            // connection.
            this.conndbcenbdi = null;

        }

        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            // Required order: a number, two text values, then a number; only the first and last
            // are converted.
            Vector vQueryArgument;
            //<QUERY 1>
            vQueryArgument = (Vector)vArguments.get(0);

            //<VALIDATE ARGUMENTS>

            //Validates input arguments
            if (vQueryArgument.size() != 4)
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");

            //</VALIDATE ARGUMENTS>

            //<QUERY BIND ARGUMENTS>

            this.preparedStatement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            // Parameters 2 and 3 are bound exactly as passed, while 1 and 4 go through Double to
            // long, e.g. "17.0" binds 17 and "-3.8" binds -3.
            this.preparedStatement.setString(2, (String)vQueryArgument.get(1));
            this.preparedStatement.setString(3, (String)vQueryArgument.get(2));
            this.preparedStatement.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
            //</QUERY BIND ARGUMENTS>

            //<EXECUTE QUERY>
            Vector vResultSetQuery = new Vector(2);

            vResultSetQuery.add(0,  "CENBDI_COMUN_CONSULTA_NODOS_USU_N");
            // executeQuery must succeed before the result is stored; on an SQLException vResultSet
            // keeps its previous value and the caller gets code -1.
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
            // A non-String argument (ClassCastException) or a bad number string lands here as code
            // -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }    

    }

}

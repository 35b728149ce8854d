/*
 * Fetches one alarm definition by alarm code, with measure, form, location and parameter
 * descriptions filled in from lookup views, as a live JDBC ResultSet. Arguments arrive through
 * init or the three-argument execute. prepare then builds the statement on a connection,
 * executeQuerys binds the code and runs it, and the result is kept for getResults and
 * getResultSet. Connections are borrowed from the shared Pool and released in closeStatements,
 * unless setConnection handed one in, which this class then never frees. Rows must be read before
 * closeStatements, since closing the statement ends its ResultSet.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_PRD_CONSULTA_PLANTILLAS_ALARMAS
    implements IExecutorMethod
{

    /**
     * Message text for the SQLException raised after a failed open or close; each helper empties
     * it first.
     */
    private String strError;
    private String strMethodName;
    /**
     * Must hold exactly one block, a Vector containing one String alarm code.
     */
    private Vector vArguments;
    /**
     * Shape is [[query name, ResultSet]]; it is assigned only after executeQuery succeeds.
     */
    private Vector vResultSet;
    /**
     * Stays true once set, switching the class to the caller's connection for good.
     */
    private boolean bSetConnection;
    private PreparedStatement preparedStatement;
    private Pool refPool;
    private Connection conndbcenman;

    public CENMAN_PRD_CONSULTA_PLANTILLAS_ALARMAS()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        preparedStatement = null;
        refPool = Pool.getInstance();
        conndbcenman = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        // A null argument is ignored.
        if (conn != null)
        {
            // A pooled connection still held is returned before switching, since closeConnections
            // skips release once bSetConnection is true.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Before any successful execute vResultSet is null; a name other than this query's throws
        // code 13.
        if (strQueryName.equals("CENMAN_PRD_CONSULTA_PLANTILLAS_ALARMAS"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is passed on as the result-set type argument of prepareStatement.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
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

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closing first returns a pooled connection and nulls it, so prepare borrows a new one
            // for these arguments.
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
     * Closing the statement also closes its ResultSet under JDBC; a failure closing the statement
     * or releasing the connection raises a SQLException.
     */
    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if (preparedStatement != null)
                preparedStatement.close();
        }
        catch (SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even after a failed close, so a later call does not repeat it.
        preparedStatement = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        StringBuffer strQuerySql1 = new StringBuffer();
        // Exactly one argument block, for example one block holding one code, is accepted; any
        // other count throws code 6 before a connection is taken.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);
        strQuerySql1.append("SELECT A.COD_ALARMA AS COD_ALARMA , ");
        strQuerySql1.append("  \t A.TEXTO_ALARMA AS TEXTO_ALARMA , ");
        strQuerySql1.append("  \t A.COD_MEDIDA AS COD_MEDIDA , ");
        // Each scalar subquery fills one column from a lookup view; no match yields null, and
        // several matches make the query fail under SQL rules.
        strQuerySql1.append("  \t ( SELECT DES_MEDIDA FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = A.COD_MEDIDA ) AS DES_MEDIDA , ");
        strQuerySql1.append("  \t A.COD_FOR AS COD_FOR , ");
        strQuerySql1.append("  \t ( SELECT DES_FOR FROM CENBDT_V_FOR WHERE COD_FOR = A.COD_FOR ) AS DES_FOR , ");
        strQuerySql1.append("  \t A.CRITICIDAD AS CRITICIDAD , ");
        strQuerySql1.append("  \t ( SELECT COD_TIPO_UBICACION FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = A.COD_MEDIDA ) AS COD_TIPO_UBICACION , ");
        strQuerySql1.append("  \t ( SELECT COD_UBICACION FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = A.COD_MEDIDA ) AS COD_UBICACION , ");
        strQuerySql1.append("   ( SELECT DES_UBICACION FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = A.COD_MEDIDA ) AS DES_UBICACION , ");
        strQuerySql1.append("  \t ( SELECT COD_TIPO_PARAM FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = A.COD_MEDIDA ) AS COD_TIPO_PARAM , ");
        strQuerySql1.append("  \t ( SELECT COD_PARAM FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = A.COD_MEDIDA ) AS COD_PARAM , ");
        strQuerySql1.append("  \t A.OPTIMIST_LOCK AS OPTIMIST_LOCK ");
        strQuerySql1.append("   FROM CENMAN_PRD_ALARMA_DEF A ");
        strQuerySql1.append("   WHERE A.COD_ALARMA = ?");
        // nBrowseMode is the result-set type argument and 1007 the concurrency argument;
        // setMaxRows(0) below means no row limit.
        preparedStatement = conndbcenman.prepareStatement(strQuerySql1.toString(), nBrowseMode, 1007);
        preparedStatement.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
            try
            {
                // Reuses a connection already held; otherwise it borrows one from the Pool under
                // "dbcenman", tagged with the class name.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_PRD_CONSULTA_PLANTILLAS_ALARMAS");
            }
            catch (Exception excp)
            {
                // The failure is returned as false with the text in strError, and prepare converts
                // it to a SQLException.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_PRD_CONSULTA_PLANTILLAS_ALARMAS", conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Nulled whether or not the release succeeded, so the next open borrows afresh.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        Vector vResultSetQuery = null;
        Vector vQueryArgument = null;
        try
        {
            Vector vResultSetAux = new Vector(1);
            vQueryArgument = (Vector)vArguments.get(0);
            // A block with other than one value throws code 1; a value that is not a String fails
            // the cast and becomes code -2.
            if (vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } else
            {
                preparedStatement.setString(1, (String)vQueryArgument.get(0));
                vResultSetQuery = new Vector(2);
                // getResultSet looks up this name at index 0 and returns the ResultSet at index 1.
                vResultSetQuery.add(0, "CENMAN_PRD_CONSULTA_PLANTILLAS_ALARMAS");
                vResultSetQuery.add(1, preparedStatement.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);
                vResultSet = vResultSetAux;
                return true;
            }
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
    }
}

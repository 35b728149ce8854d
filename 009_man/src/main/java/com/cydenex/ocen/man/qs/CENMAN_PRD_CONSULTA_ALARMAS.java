/*
 * Looks up one alarm occurrence by alarm code and exact detection timestamp, and hands the caller
 * a live JDBC ResultSet that joins the occurrence row with its alarm definition and descriptive
 * lookups. Callers supply arguments through init or the three-argument execute. execute builds the
 * statement in prepare, binds and runs it in executeQuerys, and keeps the outcome in vResultSet
 * for getResults and getResultSet. The connection is borrowed from the shared Pool unless
 * setConnection supplied one, in which case the caller keeps it and this class never frees it.
 * closeStatements should only run after the rows have been read, since it closes the statement
 * behind the returned ResultSet.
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

public class CENMAN_PRD_CONSULTA_ALARMAS
    implements IExecutorMethod
{

    /**
     * Error text collected by the open and close helpers and used as the message of the
     * SQLException that follows; each helper resets it to empty before it starts.
     */
    private String strError;
    private String strMethodName;
    /**
     * Outer Vector of argument blocks, one per query; here it must hold exactly one block, a
     * Vector of two Strings: alarm code, then detection timestamp.
     */
    private Vector vArguments;
    /**
     * Shape is [[query name, ResultSet]]; it is replaced only after a query succeeds, so a failed
     * execute leaves the previous result in place.
     */
    private Vector vResultSet;
    /**
     * Once set true it is never reset, and from then on openConnections and closeConnections leave
     * the Pool alone.
     */
    private boolean bSetConnection;
    private PreparedStatement preparedStatement;
    private Pool refPool;
    /**
     * Either a connection borrowed in openConnections or the one passed to setConnection;
     * closeConnections nulls it only in the pooled case.
     */
    private Connection conndbcenman;

    public CENMAN_PRD_CONSULTA_ALARMAS()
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
        // A null argument is ignored, so the pooled behaviour stays on.
        if (conn != null)
        {
            // Any pooled connection still held is returned now, because once bSetConnection is
            // true closeConnections will no longer release it.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // One entry per query, and this class has a single query, so the list is a lone zero;
        // prepare likewise calls setMaxRows(0), which JDBC treats as no row cap.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Valid only after a successful execute, because vResultSet is null until then; any name
        // other than this class's query name throws code 13.
        if (strQueryName.equals("CENMAN_PRD_CONSULTA_ALARMAS"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // The default 1003 is forwarded as the result-set type argument of prepareStatement.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Runs with the arguments stored by init; argument errors keep their own codes, and
            // SQL errors from prepare come back as code -1.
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
            // The old statement is closed first. With a pooled connection this also returns the
            // connection and nulls it, so prepare borrows a fresh one.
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
     * Closes the statement and then releases a pooled connection; a failure in either step ends in
     * a SQLException.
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
        // Nulled even when close failed, so the next call does not try to close the same statement
        // again.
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
        // Exactly one argument block must match the single query; for example two blocks throw
        // code 6 before any connection is taken.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // openConnections reports failure by returning false, and this turns that into a
        // SQLException, which the execute methods wrap as code -1.
        if (!openConnections())
            throw new SQLException(strError);
        strQuerySql1.append("SELECT \tA.COD_ALARMA AS COD_ALARMA , ");
        strQuerySql1.append("  \tA.DETECCION_FECHA AS DETECCION_FECHA , ");
        strQuerySql1.append("  \tB.TEXTO_ALARMA AS TEXTO_ALARMA , ");
        strQuerySql1.append("  \tB.COD_MEDIDA AS COD_MEDIDA , ");
        // Each scalar subquery reads one column from a lookup view per result row; under SQL rules
        // one that finds no row yields null, and one that finds several makes the whole query
        // fail.
        strQuerySql1.append("  \t ( SELECT DES_MEDIDA FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = B.COD_MEDIDA ) AS DES_MEDIDA , ");
        strQuerySql1.append("  \tB.COD_FOR AS COD_FOR , ");
        strQuerySql1.append("  \t ( SELECT DES_FOR FROM CENBDT_V_FOR WHERE COD_FOR = B.COD_FOR ) AS DES_FOR , ");
        strQuerySql1.append("  \t ( SELECT COD_FOR_MOD FROM CENBDT_V_FOR WHERE COD_FOR = B.COD_FOR ) AS COD_FOR_MOD , ");
        strQuerySql1.append("  \tA.CRITICIDAD AS CRITICIDAD , ");
        strQuerySql1.append("  \tA.COD_ESTADO AS COD_ESTADO , ");
        strQuerySql1.append("  \t ( SELECT COD_TIPO_UBICACION FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = B.COD_MEDIDA ) AS COD_TIPO_UBICACION , ");
        strQuerySql1.append("  \t ( SELECT DES_TIPO_UBICACION FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = B.COD_MEDIDA ) AS DES_TIPO_UBICACION , ");
        strQuerySql1.append("  \t ( SELECT COD_UBICACION FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = B.COD_MEDIDA ) AS COD_UBICACION , ");
        strQuerySql1.append("  \t ( SELECT DES_UBICACION FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = B.COD_MEDIDA ) AS DES_UBICACION , ");
        strQuerySql1.append("  \t ( SELECT COD_TIPO_PARAM FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = B.COD_MEDIDA ) AS COD_TIPO_PARAM , ");
        strQuerySql1.append("  \t ( SELECT DES_TIPO_PARAM FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = B.COD_MEDIDA ) AS DES_TIPO_PARAM , ");
        strQuerySql1.append("  \t ( SELECT COD_PARAM FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = B.COD_MEDIDA ) AS COD_PARAM , ");
        strQuerySql1.append("  \t ( SELECT DES_PARAM FROM CENBDM_V_MEDIDAS WHERE COD_MEDIDA = B.COD_MEDIDA ) AS DES_PARAM , ");
        strQuerySql1.append("  \tA.OPTIMIST_LOCK AS OPTIMIST_LOCK , ");
        strQuerySql1.append("  \tA.COD_SOLICITUD AS COD_SOLICITUD , ");
        strQuerySql1.append("  \tA.SOLICITUD_GENERADA AS SOLICITUD_GENERADA , ");
        strQuerySql1.append("  \tA.APLAZAMIENTO_FECHA AS APLAZAMIENTO_FECHA , ");
        strQuerySql1.append("  \tA.OBSERVACIONES AS OBSERVACIONES , ");
        strQuerySql1.append("  \tA.DIAGNOSTICO AS DIAGNOSTICO , ");
        strQuerySql1.append("  \tA.RECONOCIMIENTO_USUARIO AS RECONOCIMIENTO_USUARIO , ");
        strQuerySql1.append("   ( SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO = A.RECONOCIMIENTO_USUARIO ) AS RECONOCIMIENTO_USU_DES , ");
        strQuerySql1.append("  \tA.RECONOCIMIENTO_FECHA AS RECONOCIMIENTO_FECHA , ");
        strQuerySql1.append("  \tA.COD_USUARIO_ACT AS MODIFICACION_USU , ");
        strQuerySql1.append("   ( SELECT DESCRIPCION FROM CENBDT_V_USUARIOS WHERE CODIGO = A.COD_USUARIO_ACT ) AS MODIFICACION_USU_DES , ");
        strQuerySql1.append("  \tA.FEC_HOR_ACT AS MODIFICACION_FECHA ");
        // The history table A is joined to the definition table B through the COD_ALARMA equality
        // at the end of the WHERE clause.
        strQuerySql1.append("   FROM CENMAN_PRD_ALARMA_HIS A , CENMAN_PRD_ALARMA_DEF B ");
        // The first placeholder is the alarm code. The second is the detection timestamp as text
        // in day/month/year hour:minute:second form, compared for equality, so the seconds must
        // match too.
        strQuerySql1.append("   WHERE A.COD_ALARMA = ? AND ");
        // CHR ( 58 ) is the ':' separator of the date mask
        strQuerySql1.append("   A.DETECCION_FECHA = TO_DATE ( ? , 'DD/MM/YYYY HH24' || CHR ( 58 ) || 'MI' || CHR ( 58 ) || 'SS' ) AND ");
        strQuerySql1.append("   A.COD_ALARMA = B.COD_ALARMA");
        // nBrowseMode is the result-set type argument and 1007 the concurrency argument of
        // prepareStatement.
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
                // A connection already held is reused, and only a null field borrows from the
                // Pool, tagged with the class name.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_PRD_CONSULTA_ALARMAS");
            }
            catch (Exception excp)
            {
                // Failure is reported by returning false rather than by throwing, and the message
                // is left in strError for the caller.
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
                    refPool.freeConnection("dbcenman", "CENMAN_PRD_CONSULTA_ALARMAS", conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if the Pool threw, so the next openConnections borrows a new connection
            // instead of reusing this one.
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
            // Block 0 must hold exactly two values, or code 1 is thrown. A non-Vector block or
            // non-String value raises ClassCastException, which becomes code -2.
            if (vQueryArgument.size() != 2)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } else
            {
                preparedStatement.setString(1, (String)vQueryArgument.get(0));
                preparedStatement.setString(2, (String)vQueryArgument.get(1));
                vResultSetQuery = new Vector(2);
                // Index 0 holds the name that getResultSet matches, and index 1 holds the
                // ResultSet, which stays open until closeStatements.
                vResultSetQuery.add(0, "CENMAN_PRD_CONSULTA_ALARMAS");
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

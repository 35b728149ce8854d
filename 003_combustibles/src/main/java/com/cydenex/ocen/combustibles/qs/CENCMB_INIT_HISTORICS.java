/*
 * Runs two queries per call. The first lists users by joining two user views into code, login,
 * name and a combined login-name column. The second lists the change history rows of one document,
 * matched on any of several document key columns plus a document type code. History rows are
 * ordered by history number, version, change date and update time. Argument blocks from init or
 * execute are checked against each query. The open ResultSets are kept in vResultSet at positions
 * 0 and 1 and returned by name through getResultSet. closeStatements closes both statements and
 * returns a pooled connection.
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

public class CENCMB_INIT_HISTORICS implements IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set permanently once a caller supplies a connection. After that the pool is never asked for,
     * or given back, conndbcencom.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psBdiUsers = null;
    private PreparedStatement psServHistorics = null;
    private Pool refPool = null;
    private Connection conndbcencom = null;

    public CENCMB_INIT_HISTORICS()
    {
        refPool = Pool.getInstance();
    }

    public void init(String sMethod, Vector argumentValues, long userId, String userName, long profileId, String lang, String country)
    {
        strMethodName = sMethod;
        vArguments = argumentValues;
    }

    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Two zeros, one per query in result order, each meaning no row limit as set by setMaxRows(0).
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * The user query lives at index 0 and the history query at index 1, each stored as [query
     * name, ResultSet]. Unknown names raise code 13.
     */
    public ResultSet getResultSet(String sQueryName)
        throws NameNotFoundException
    {
        if(sQueryName.equals("CENCMB_GET_BDI_USERS_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if(sQueryName.equals("CENCMB_GET_SERV_HISTORICS_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        throw new NameNotFoundException(13L, sQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute(1003);
    }

    public boolean execute(int mode)
        throws GcqsQuerySystemException
    {
        try
        {
            prepare(mode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException excp)
        {
            throw excp;
        }
        catch(SQLException sqlexcpt)
        {
            throw new GcqsQuerySystemException(-1L, sqlexcpt.toString());
        }
    }

    public boolean execute(String sMethod, Vector newArguments)
        throws GcqsQuerySystemException
    {
        return execute(sMethod, newArguments, 1003);
    }

    /**
     * Existing statements and any pooled connection are closed before the new arguments are stored
     * and the queries are prepared again.
     */
    public boolean execute(String sMethod, Vector newArguments, int mode)
        throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = sMethod;
            vArguments = newArguments;
            prepare(mode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException excp)
        {
            throw excp;
        }
        catch(SQLException sqlexcpt)
        {
            throw new GcqsQuerySystemException(-1L, sqlexcpt.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try, so a failure on the first does not stop the second.
     * Messages from both failures are appended to strError.
     */
    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(psBdiUsers != null)
                psBdiUsers.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psBdiUsers = null;
        try
        {
            if(psServHistorics != null)
                psServHistorics.close();
        }
        catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psServHistorics = null;
        if(!(!bError && closeConnections()))
            throw new SQLException(strError);
        else
            return;
    }

    /**
     * Two argument blocks are required, one per query. Any other count raises code 6 before a
     * connection is opened.
     */
    private void prepare(int mode)
        throws SQLException, GcqsQuerySystemException
    {
        if(vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        psBdiUsers = conndbcencom.prepareStatement("SELECT   CENBDT_V_USUARIOS_CL.CODIGO ,   CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN ,   CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE ,   CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE   FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL   WHERE   CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO", mode,1007);
        psBdiUsers.setMaxRows(0);
        // Oracle's DECODE returns NULL in place of a COD_VERSION of 0, so unversioned rows show no
        // version. The placeholders are the eleven document key columns joined by OR, then the
        // document type code.
        psServHistorics = conndbcencom.prepareStatement("SELECT   CENCMB_HISTORICOS.N_HISTORICO ,   CENCMB_HISTORICOS.COD_ESTADO ,   DECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION ,   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO ,   CENCMB_HISTORICOS.OBSERVACIONES ,   CENCMB_HISTORICOS.MOTIVO_CAMBIO   FROM   CENCMB_HISTORICOS   WHERE    (    ( CENCMB_HISTORICOS.N_CONTRATOS=? )   OR    ( CENCMB_HISTORICOS.N_CONT_SERVICIOS=? )   OR    ( CENCMB_HISTORICOS.N_PETICIONES_COMB=? )   OR    ( CENCMB_HISTORICOS.N_UNIDAD_SUMIN=? )   OR    ( CENCMB_HISTORICOS.N_ENTREGAS=? )   OR    ( CENCMB_HISTORICOS.N_COMPR_PAGO=? )   OR    ( CENCMB_HISTORICOS.N_FACTURAS=? )   OR    ( CENCMB_HISTORICOS.N_FACT_MULTICONC_VERSION=? )   OR    ( CENCMB_HISTORICOS.N_PREFACTURAS=? )   OR    ( CENCMB_HISTORICOS.N_ENTREGAS_LOTE=? )   OR    ( CENCMB_HISTORICOS.N_GRUPO_DESVIOS=? )    )   AND    ( CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO=? )   ORDER BY   CENCMB_HISTORICOS.N_HISTORICO ,   CENCMB_HISTORICOS.COD_VERSION ,   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.FEC_HOR_ACT", mode,1007);
        psServHistorics.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                if(conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_HISTORICS");
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_INIT_HISTORICS", conndbcencom);
            }
            catch(Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Block 0 must be empty because the user query takes no parameters, and block 1 must hold
     * exactly 11 strings. Any other size raises code 1.
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(2);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if(vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_BDI_USERS_QUERY");
            // The user query runs before block 1 is checked. If that check fails, this ResultSet
            // stays open until closeStatements closes psBdiUsers.
            vResultSetQuery.add(1, psBdiUsers.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if(vQueryArgument1.size() != 11)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Each key arrives as a String that is parsed as a Double and truncated to long. For
            // example, "42.7" binds as 42. A non-numeric or null string throws a runtime
            // exception, which the generic catch reports as code -2.
            psServHistorics.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
            psServHistorics.setLong(2, (new Double((String)vQueryArgument1.get(1))).longValue());
            psServHistorics.setLong(3, (new Double((String)vQueryArgument1.get(2))).longValue());
            psServHistorics.setLong(4, (new Double((String)vQueryArgument1.get(3))).longValue());
            psServHistorics.setLong(5, (new Double((String)vQueryArgument1.get(4))).longValue());
            psServHistorics.setLong(6, (new Double((String)vQueryArgument1.get(5))).longValue());
            psServHistorics.setLong(7, (new Double((String)vQueryArgument1.get(6))).longValue());
            psServHistorics.setLong(8, (new Double((String)vQueryArgument1.get(6))).longValue());
            psServHistorics.setLong(9, (new Double((String)vQueryArgument1.get(7))).longValue());
            psServHistorics.setLong(10, (new Double((String)vQueryArgument1.get(8))).longValue());
            psServHistorics.setLong(11, (new Double((String)vQueryArgument1.get(9))).longValue());
            // The argument at index 10 is bound as text to the document type placeholder.
            psServHistorics.setString(12, (String)vQueryArgument1.get(10));
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_SERV_HISTORICS_QUERY");
            vResultSetQuery1.add(1, psServHistorics.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);
            // Results are published only after both queries succeed. A failure leaves the previous
            // vResultSet untouched.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException excp)
        {
            throw excp;
        }
        catch(Exception excp)
        {
            // Runtime failures such as parse errors or a cast of a non-String argument end up here
            // as code -2.
            throw new GcqsQuerySystemException(-2L, excp.toString());
        }
    }
}

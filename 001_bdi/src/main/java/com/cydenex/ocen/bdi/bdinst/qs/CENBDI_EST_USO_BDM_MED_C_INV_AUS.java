/*
 * Counts the measurement rows in cenbdm_medicion_c that fall in a date range and belong to
 * inventory elements under the fixed functional roots written into the SQL, and exposes that count
 * through IExecutorMethod. A caller gives one argument block through init or execute. Execute then
 * prepares the statement on a pooled or caller-given connection, binds the two dates and runs it,
 * and the ResultSet is read back with getResultSet or getResults. Connection state lives in
 * conndbcenbdi and bSetConnection: a pooled connection is taken lazily and returned by
 * closeStatements, while one passed to setConnection is never handed back to the pool here.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDM_MED_C_INV_AUS implements IExecutorMethod
{

    /**
     * Holds the error text of the latest open or close attempt. Each attempt resets it to empty,
     * and it becomes the message of the SQLException thrown on failure.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once setConnection adopts an external connection and never cleared. From then on
     * openConnections and closeConnections skip the pool, so the caller owns that connection's
     * lifetime.
     */
    private boolean bSetConnection = false;
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    public CENBDI_EST_USO_BDM_MED_C_INV_AUS()
    {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Any pooled connection still held is freed first, which works because closeConnections only
     * frees while bSetConnection is still false. A null conn is ignored, and the pool path stays
     * in use.
     */
    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    /**
     * Holds one entry, 0, for the single query. The statement itself gets setMaxRows(0), which
     * JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Returns index 1 of the only [name, ResultSet] pair, so it is usable only after a successful
     * execute has filled vResultSet. Any other name raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        if(strQueryName.equals("CENBDI_EST_USO_BDM_MED_C_INV_AUS"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * 1003 is ResultSet.TYPE_FORWARD_ONLY, passed on to prepareStatement as the scroll type.
     */
    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute(1003);
    }

    /**
     * Runs with the arguments already stored by init. An SQLException from prepare becomes
     * GcqsQuerySystemException code -1, and argument errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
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
            // Closing first drops the previous statement and frees a pooled connection, so prepare
            // starts again from the pool. If this close fails, it surfaces as code -1 and nothing
            // runs.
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
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(preparedStatement != null)
                preparedStatement.close();
        }
        catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close threw, so a later call never closes the same statement twice.
        preparedStatement = null;
        if(bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is accepted, matching the single query. Any other count
        // raises code 6 before a connection is opened.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
        {
            throw new SQLException(strError);
        } else
        {
            // Uses Oracle hierarchical syntax. START WITH picks elements whose upper-cased name
            // equals the literal and whose cod_funcional ends in 'AU': substr from LENGTH-1 for 2
            // characters, so 'ABCDAU' (length 6) gives positions 5 and 6. CONNECT BY PRIOR then
            // adds every descendant through cod_funcional_padre. Their inventory ids are matched
            // to location type 2 and counted against measurement rows between the two bound dates.
            // 1007 is CONCUR_READ_ONLY.
            preparedStatement = conndbcenbdi.prepareStatement("Select count (1) as cuenta   from (   Select id_secuencial_inventario   from cenbde_elementos   start with cod_funcional   in (   Select cod_funcional   from cenbde_elementos   where upper(nom_funcional) = 'AUSCULTACI\u00d3N'   and substr(cod_funcional,LENGTH(cod_funcional)-1,2) = 'AU' )   connect by prior cod_funcional = cod_funcional_padre ) ele,   cenbdm_ubicacion mu,   cenbdm_medidas md,   cenbdm_medicion_c mdc   where ele.id_secuencial_inventario = mu.cod_ubicacion   and mu.cod_tipo_ubicacion = 2   and mu.id_ubicacion = md.id_ubicacion   and md.cod_medida = mdc.cod_medida   and mdc.fec_hor_act between ?   and ?", nBrowseMode, 1007);
            preparedStatement.setMaxRows(0);
            return;
        }
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                // A new pooled connection is fetched only when none is held, so repeated prepare
                // calls without closeStatements reuse it.
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_C_INV_AUS");
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
                if(conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_C_INV_AUS", conndbcenbdi);
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeConnection threw, so the next openConnections asks the pool
            // again.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The block must hold exactly two values, the start and end of the range. Other sizes
            // give code 1, and a non-String or unconvertible value ends in the catch-all as code
            // -2.
            if(vQueryArgument.size() != 2)
            {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            } else
            {
                // The lower bound is a java.sql.Date built from the converted value's
                // milliseconds. The upper bound is whatever Timestamp
                // CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay returns.
                preparedStatement.setDate(1, new Date(DateConverse.stringToDate((String)vQueryArgument.get(0)).getTime()));
                preparedStatement.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(1))));
                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENBDI_EST_USO_BDM_MED_C_INV_AUS");
                vResultSetQuery.add(1, preparedStatement.executeQuery());
                vResultSetAux.add(0, vResultSetQuery);
                // Assigned only after executeQuery succeeds, so a failed run leaves earlier
                // results in place.
                vResultSet = vResultSetAux;
                return true;
            }
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}

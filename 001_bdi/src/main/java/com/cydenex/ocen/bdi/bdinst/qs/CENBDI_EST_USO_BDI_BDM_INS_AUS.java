/*
 * Counts the elements in every subtree rooted at an element of type 'AUS' in cenbde_elementos that
 * join an inventory row where either the element's or the inventory's fec_hor_act lies in a given
 * date range. Arguments arrive via init or the two-argument execute. prepare opens or reuses a
 * connection and builds the statement, and executeQuerys binds the two dates and keeps the open
 * ResultSet in vResultSet, which getResults and getResultSet hand out. The statement and pool
 * connection stay held between calls and are released by closeStatements, which the two-argument
 * execute also calls before rerunning.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDI_BDM_INS_AUS implements IExecutorMethod
{
    /**
     * Reset at the start of openConnections, closeConnections and closeStatements, then filled
     * with any error text and used as the message of thrown SQLExceptions.
     */
    private String	strError				= null;
    private String	strMethodName				= null;
    /**
     * Must contain one block, a Vector of two strings: the start date, then the end date.
     */
    private Vector	vArguments				= null;
    private Vector	vResultSet				= null;
    /**
     * Set by setConnection; while true, the pool is bypassed in both directions.
     */
    private boolean	bSetConnection				= false;
    private PreparedStatement	ps				= null;

    private Pool 		refPool	= Pool.getInstance();
    /**
     * Either a pool connection owned by this instance or one supplied from outside, depending on
     * bSetConnection.
     */
    private	java.sql.Connection	conndbcenbdi		= null;

    public CENBDI_EST_USO_BDI_BDM_INS_AUS()
    {
    }

    /**
     * Stores only the method name and the arguments; the remaining parameters have no effect here.
     */
    public void init(java.lang.String strMethod, java.util.Vector vArgumentValues, long lUserId, java.lang.String strUserName, long lProfileId, java.lang.String strLanguage, java.lang.String strCountry)
    {
        strMethodName=strMethod;
        vArguments=vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn)
    {
        // A null argument leaves the instance on the pool. For a real connection, closeConnections
        // first hands back any pooled one while the flag is still false, and then the outside
        // connection replaces it.
        if (conn!=null)
        {
            closeConnections();
            conndbcenbdi=conn;
            bSetConnection=true;
        }
    }

    public java.util.Vector getMaxNumberOfRecords()
    {
        // A single 0, the one value reported for this class's only query.
        Vector vMaxNumberOfRecords = new Vector (1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws NameNotFoundException
    {
        // Valid only after execute has stored a result; the ResultSet sits in the second slot of
        // the stored pair. Other names give a NameNotFoundException with code 13.
        if (strQueryName.equals("CENBDI_EST_USO_BDI_BDM_INS_AUS"))
            return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
        {
            throw new NameNotFoundException(13,strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // Uses whatever init stored, with a forward-only result.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        // An SQLException from prepare becomes code -1; a GcqsQuerySystemException is rethrown as
        // is.
        try
        {
            prepare(nBrowseMode);
            return executeQuerys ();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing first frees the previous statement and, unless an outside connection is in
            // use, the pool connection, which prepare then takes again.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys ();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(java.sql.SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }

    }

    public java.util.Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps != null)
                ps.close();
        }
        catch(SQLException sqlex)
        {
            strError+=((new StringBuilder()).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n")).toString();
            bError = true;
        }
        ps = null;

        // closeConnections is skipped when closing the statement failed, so strError still holds
        // the statement error when it is thrown.
        if(bError || closeConnections() == false)
            throw new SQLException(strError);
        else
        {
            return;
        }
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // The argument vector must contain exactly one block. Three blocks, for instance, give
        // size 3 and code 6.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);

        // START WITH selects every element whose COD_TIPO_ELEMENTO is 'AUS' as a root, and CONNECT
        // BY adds each descendant via cod_funcional_padre. An AUS element nested under another AUS
        // element is visited from each, so its subtree contributes once per such root. The join
        // keeps rows that have an inventory entry, the OR keeps those where either fec_hor_act is
        // between the bounds, and the query yields one row with the column cuenta.
        ps = conndbcenbdi.prepareStatement("Select count (1) as cuenta "
                                           + "from ( "
                                           + "Select id_secuencial_inventario, fec_hor_act "
                                           + "from cenbde_elementos "
                                           + "start with cod_funcional in "
                                           + "( "
                                           + "Select cod_funcional "
                                           + "from cenbde_elementos "
                                           + "where COD_TIPO_ELEMENTO ='AUS' "
                                           + ") "
                                           + "connect by prior cod_funcional = cod_funcional_padre "
                                           + ") ele, "
                                           + "cenbde_inventario inv "
                                           + "where ele.id_secuencial_inventario = inv.id_secuencial_inventario "
                                           + "and   (ele.fec_hor_act between ? and ? "
                                           + "  or inv.fec_hor_act between ? and ? )", nBrowseMode, 1007);

        // A max-rows value of 0 removes any limit.
        ps.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        // The pool is consulted only when no outside connection exists, and only when no pool
        // connection is already held.
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDI_BDM_INS_AUS");
            }
            catch(Exception excp)
            {
                // The exception is reported through the false return and strError, and prepare
                // turns it into an SQLException.
                strError+=((new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n")).toString();
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        ;
        // Outside connections are not touched. A pool connection is returned, and the field is
        // cleared even if freeing fails.
        if(!bSetConnection)
        {
            try
            {
                if(conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDI_BDM_INS_AUS", conndbcenbdi);
            }
            catch(Exception excp)
            {
                strError+=((new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n")).toString();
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
            int i = 0;
            Vector vQueryArgument = (Vector)vArguments.get(i);
            // Exactly two entries are required; anything else fails with code 1 before any
            // binding.
            if(vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Parameters 1 and 3 get the start date as a java.sql.Date, and 2 and 4 get the
            // endOfDay timestamp of the end date, one pair for each BETWEEN.
            ps.setDate(1, new Date(((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(0))).getTime()));
            ps.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(1))));
            ps.setDate(3, new Date(((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(0))).getTime()));
            ps.setTimestamp(4, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay((java.util.Date)DateConverse.stringToDate((String)vQueryArgument.get(1))));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_EST_USO_BDI_BDM_INS_AUS");
            // The ResultSet belongs to ps and is readable only until closeStatements closes it.
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only on success, which leaves an earlier result visible if this run throws.
            vResultSet = vResultSetAux;
            return true;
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
            // Other exceptions, for instance a ClassCastException when an argument is not a
            // String, map to code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}

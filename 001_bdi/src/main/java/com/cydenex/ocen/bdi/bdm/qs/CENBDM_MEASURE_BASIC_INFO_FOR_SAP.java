/*
 * Runs one fixed query that takes a string of ten-character measure codes laid end to end, plus a
 * count, and returns for each matching measure its code padded to ten digits, its part code padded
 * to two digits and an S/N calendar flag. Arguments come from init or from the two-argument
 * execute. execute checks for one argument block, gets a connection, prepares and binds the
 * statement, and stores the result in vResultSet as one [query name, ResultSet] pair for
 * getResultSet. The connection comes from the pool under "dbcenbdi" unless setConnection supplied
 * one, and closeStatements returns only a pooled one.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_MEASURE_BASIC_INFO_FOR_SAP implements IExecutorMethod
{

    private String strError;
    private String strMethodName;
    private Vector vArguments;
    private Vector vResultSet;
    /**
     * Set by setConnection; once it is true, openConnections and closeConnections never touch
     * conndbcenbdi, so the caller owns that connection.
     */
    private boolean bSetConnection;
    private PreparedStatement ps;
    private Pool refPool;
    private Connection conndbcenbdi;

    public CENBDM_MEASURE_BASIC_INFO_FOR_SAP()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps = null;
        refPool = Pool.getInstance();
        conndbcenbdi = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,
            String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored; otherwise any pooled connection still held goes back to the pool
     * before the caller's connection replaces it.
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

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Any other name raises code 13. Before a successful execute vResultSet is null, and the
     * ResultSet closes with ps in closeStatements, so read it first.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if(strQueryName.equals("CENBDM_MEASURE_BASIC_INFO_FOR_SAP"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // 1003 is JDBC's ResultSet.TYPE_FORWARD_ONLY, the default browse mode.
        return execute(1003);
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
            throw new GcqsQuerySystemException(-1L, ex.toString());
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
            // Closing first releases the previous statement and pooled connection, so prepare
            // starts fresh with the new arguments.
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
            if(ps != null)
                ps.close();
        }
        catch(SQLException sqlex)
        {
            strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(sqlex.getMessage()).append(", ").append("Error code=").append(sqlex.getErrorCode()).append(", ").append("State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        // Cleared even if close failed, so a later call does not close it again.
        ps = null;
        if(bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        // One block for the single query; any other count throws code 6 before a connection is
        // taken.
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if(!openConnections())
            throw new SQLException(strError);
        // Each CENBDT_SYS_CF row with NUM up to the second parameter cuts one ten-character slice
        // from the first parameter: NUM 1 takes characters 1-10, NUM 2 takes 11-20. 1007 is JDBC's
        // ResultSet.CONCUR_READ_ONLY.
        ps = conndbcenbdi.prepareStatement("SELECT DISTINCT TO_CHAR ( A.COD_MEDIDA , 'FM0000000000' ) AS COD_MEDIDA ,   \t\tTO_CHAR ( A.COD_PART_AGR , 'FM00' ) AS COD_PART_AGR ,   \t\tDECODE ( A.GESTION_CALENDARIO , 'S' , 'S' , 'N' ) AS CALENDAR_FLAG   \t FROM CENBDM_MEDIDAS A ,    ( SELECT SUBSTR ( ? , 10* ( NUM - 1 ) + 1 , 10 ) COD_MEDIDA   \t\t FROM CENBDT_SYS_CF   \t\tWHERE NUM <= ?   \t ) B   \tWHERE A.COD_MEDIDA = B.COD_MEDIDA", nBrowseMode, 1007);
        ps.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
            try
            {
                // A pooled connection is fetched only when none is held, so a repeated prepare
                // reuses it.
                if(conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MEASURE_BASIC_INFO_FOR_SAP");
            }
            catch(Exception excp)
            {
                strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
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
                    refPool.freeConnection("dbcenbdi", "CENBDM_MEASURE_BASIC_INFO_FOR_SAP", conndbcenbdi);
            }
            catch(Exception excp)
            {
                strError = (new StringBuilder(String.valueOf(strError))).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections fetches a new one.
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
            if(vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps.setString(1, (String)vQueryArgument.get(0));
            // The count is parsed as a Double and truncated, so "3", "3.0" and "3.9" all bind 3; a
            // non-numeric or non-String value ends in the last catch as code -2.
            ps.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDM_MEASURE_BASIC_INFO_FOR_SAP");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Assigned only after executeQuery returns, so on failure vResultSet keeps its earlier
            // value.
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
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}

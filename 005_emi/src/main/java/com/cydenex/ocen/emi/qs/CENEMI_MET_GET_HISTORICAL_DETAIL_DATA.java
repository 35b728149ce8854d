/*
 * Runs four read-only, parameterized queries against the "dbcenemi" database and hands back their
 * result sets by query name. The queries cover the column criteria and row criteria of one
 * information-management id, the values of one historical-data record, and that record's
 * properties. A caller gives a Vector of four argument blocks, through init or an execute
 * overload. execute then prepares the four statements on a connection, binds each block's numeric
 * strings and runs the queries in fixed order. Results are kept as a Vector of four [name,
 * ResultSet] pairs, which getResults returns whole and getResultSet looks up by name. A connection
 * passed to setConnection is used as given and is never freed by this class; otherwise one is
 * borrowed from the Pool in prepare and freed in closeStatements.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_MET_GET_HISTORICAL_DETAIL_DATA
    implements IExecutorMethod
{
    /**
     * Error text built up by the open and close helpers; openConnections, closeConnections and
     * closeStatements each reset it to empty when they start.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections skip the Pool entirely, so the caller keeps
     * ownership of the connection.
     */
    private boolean bSetConnection = false; 
    /**
     * One statement per query; the index matches both the argument block and the result slot it
     * uses.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    private PreparedStatement ps3 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenemi = null;

    public CENEMI_MET_GET_HISTORICAL_DETAIL_DATA()
    {
    }

    /**
     * Only the method name and argument blocks are stored; the user, profile and locale parameters
     * are ignored.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
            String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        // A null connection is ignored and leaves the current connection state unchanged.
        if (conn != null)
        {
            // Runs while bSetConnection is still false on the first call, so any pooled connection
            // is handed back before the caller's one replaces it.
            closeConnections();
            conndbcenemi = conn;
            bSetConnection = true; 
        }
    }

    /**
     * Returns a new four-entry Vector, one entry per query in slot order, each holding 0.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its fixed slot in vResultSet and returns the ResultSet stored at
     * index 1 of that pair. Before a successful execute, vResultSet is null and any known name
     * fails there. An unknown name throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        if (strQueryName.equals("CENEMI_GET_INFO_MANAG_COL_CRITERIA_QRY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        if (strQueryName.equals("CENEMI_GET_INFO_MANAG_ROW_CRITERIA_QRY"))
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        if (strQueryName.equals("CENEMI_GET_INFO_MANAG_HISTORICAL_DATA_QRY"))
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        if (strQueryName.equals("CENEMI_GET_HISTORIC_PROPERTIES_QRY"))
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * 1003 is ResultSet.TYPE_FORWARD_ONLY, so by default the returned result sets can only be read
     * forward.
     */
    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute(1003);
    }

    /**
     * Uses the method name and arguments already stored by init or an earlier call. Unlike the
     * overload that takes a method name, it does not call closeStatements first.
     */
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
            // JDBC failures during prepare reach the caller as GcqsQuerySystemException with code
            // -1 and the exception text.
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
            // Closes the earlier statements, and with them their result sets, and frees a pooled
            // connection before the new arguments are stored. If that closing fails, the
            // SQLException becomes code -1 and the old arguments stay in place.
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
     * Each statement is closed in its own try block, so one failure does not stop the others, and
     * every field is nulled either way. The connection is released last. Per JDBC, closing a
     * statement also closes its ResultSet, so results from getResults cannot be read afterwards.
     */
    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if (ps0 != null)
                ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError += (new StringBuilder("Msg=")).append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        ps0 = null;
        try
        {
            if (ps1 != null)
                ps1.close();
        }
        catch (SQLException sqlex)
        {
            strError += (new StringBuilder("Msg=")).append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        ps1 = null;
        try
        {
            if (ps2 != null)
                ps2.close();
        }
        catch (SQLException sqlex)
        {
            strError += (new StringBuilder("Msg=")).append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        ps2 = null;
        try
        {
            if (ps3 != null)
                ps3.close();
        }
        catch (SQLException sqlex)
        {
            strError += (new StringBuilder("Msg=")).append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        ps3 = null;
        // Throws if any statement failed to close or if handing the pooled connection back failed.
        if (bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    /**
     * Precondition: exactly four argument blocks, one per statement; otherwise it throws code 6
     * before any connection is opened. Each statement uses the caller's result-set type and
     * read-only concurrency.
     */
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        if (vArguments.size() != 4)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);
        
        // 1007 = ResultSet.CONCUR_READ_ONLY
        ps0 = conndbcenemi.prepareStatement("SELECT MC.ID_MANAGE_CRITERIA, MC.ID_CRITERIA_TYPE, MC.DESCRIPTION, MC.ID_PARENT_MANAGE_CRITERIA,   \t MC.ID_SEQ_ELEMENT, MC.CODE, IMC.ID_INFO_MANAG_COL, IMC.DECIMAL_NUMBER, SC.ID_SORT_CRITERIA, SC.ID_SORT_TYPE,   \t SC.DESCRIPTION AS SORT_CRITERIA_DESC, SC.ID_PARENT_SORT_CRITERIA, SC.SORT_ORDER, ST.DESCRIPTION AS SORT_TYPE_DESC\t    FROM CENEMI_MANAGEMENT_CRITERIA MC, CENEMI_INFO_MANAGEMENT_COL IMC, CENEMI_SORT_CRITERIA SC, CENEMI_SORT_TYPE ST    WHERE MC.ID_MANAGE_CRITERIA = IMC.ID_MANAGE_CRITERIA    AND IMC.ID_INFO_MANAGEMENT = ?    AND IMC.ACTIVE = 1    AND IMC.VISIBLE = 1    AND MC.ID_MANAGE_CRITERIA = SC.ID_MANAGE_CRITERIA    AND ST.ID_SORT_TYPE = SC.ID_SORT_TYPE", nBrowseMode, 1007);

        // A max-rows value of 0 means no row limit in JDBC; the same setting is applied to every
        // statement.
        ps0.setMaxRows(0);
        
        // The row-criteria query is reached through the active, visible columns of the same
        // information-management id. DISTINCT keeps a criterion from repeating when several rows
        // share it; it takes one parameter.
        ps1 = conndbcenemi.prepareStatement("SELECT DISTINCT MC.ID_MANAGE_CRITERIA, MC.ID_CRITERIA_TYPE, MC.DESCRIPTION, ID_PARENT_MANAGE_CRITERIA, ID_SEQ_ELEMENT, CODE,   COD_SOURCE_TYPE, ID_SOURCE, SC.ID_SORT_CRITERIA, SC.ID_SORT_TYPE, SC.DESCRIPTION AS SORT_CRITERIA_DESC, SC.ID_PARENT_SORT_CRITERIA, SC.SORT_ORDER,   ST.DESCRIPTION AS SORT_TYPE_DESC FROM CENEMI_MANAGEMENT_CRITERIA MC, CENEMI_INFO_MANAGEMENT_ROW IMR, CENEMI_INFO_MANAGEMENT_COL IMC, CENEMI_SORT_CRITERIA SC, CENEMI_SORT_TYPE ST    WHERE IMC.ID_INFO_MANAGEMENT = ?    AND IMC.ID_INFO_MANAG_COL = IMR.ID_INFO_MANAG_COL    AND MC.ID_MANAGE_CRITERIA = IMR.ID_MANAGE_CRITERIA   AND MC.ID_MANAGE_CRITERIA = SC.ID_MANAGE_CRITERIA AND ST.ID_SORT_TYPE = SC.ID_SORT_TYPE    AND IMR.ACTIVE = 1    AND IMR.VISIBLE = 1    AND IMC.ACTIVE = 1    AND IMC.VISIBLE = 1", nBrowseMode, 1007);

        ps1.setMaxRows(0);
        // Two parameters in this order: the historical-data id, then the information-management
        // id. Rows come sorted by value date and then by measure code.
        ps2 = conndbcenemi.prepareStatement("SELECT HD.ID_HIST_DATA, HD.ID_GROUP_INFO, HD.ID_INFO_MANAGEMENT, HD.ID_HIST_DATA_UPDATED, HD.DATE_GENERATION_TS, HD.DATE_INFO_INI_TS,   \t \t\t\tHD.DATE_INFO_END_TS, HD.OBSERVATIONS, HD.BATCH, HD.USER_UPDATE, HD.HIST_UPDATE_ORDER, HD.ID_FILTER_PERIOD,   \t\t\t\tHDV.ID_HIST_DATA_VALUE, HDV.ID_INFO_MANAG_ROW, HDV.DATE_VALUE_TS, HDV.VALUE, HDV.COD_MEASURE, HDV.ID_CODE,   \t\t\t\tHDV.YEAR, IMR.ID_INFO_MANAG_COL, IMR.ID_MANAGE_CRITERIA AS CRITERIA_ROW, IMR.ID_MEASURE AS MEASURE_ROW,   \t\t\t\tIMC.ID_MANAGE_CRITERIA AS CRITERIA_COL, IMR.UPDATABLE_HISTORIC AS UPDATABLE   \t FROM CENEMI_HISTORIC_DATA HD, CENEMI_HIST_DATA_VALUES HDV, CENEMI_INFO_MANAGEMENT_COL IMC,   \t \t\tCENEMI_INFO_MANAGEMENT_ROW IMR   \t WHERE HD.ID_HIST_DATA = HDV.ID_HIST_DATA   \t \t\tAND HD.ID_HIST_DATA = ?   \t\t\tAND IMC.ID_INFO_MANAGEMENT = ?   \t\t\tAND HDV.ID_INFO_MANAG_ROW = IMR.ID_INFO_MANAG_ROW   \t\t\tAND IMC.ID_INFO_MANAG_COL = IMR.ID_INFO_MANAG_COL   \t\t\tAND IMR.VISIBLE = 1   \t\t\tAND IMR.ACTIVE = 1   \t\t\tAND IMC.VISIBLE = 1   \t\t\tAND IMC.ACTIVE = 1   ORDER BY DATE_VALUE_TS, HDV.COD_MEASURE", nBrowseMode, 1007);

        ps2.setMaxRows(0);
        // Three UNION branches all filter on the same historical-data id. The first gives stored
        // property values. The second gives property definitions with null values when the record
        // has no stored properties at all. The third gives one all-null property row when the
        // record's information management has no properties configured. Each row carries the
        // record's start date and observations.
        ps3 = conndbcenemi.prepareStatement("SELECT DP.ID_PROPERTY,    (SELECT DESCRIPTION FROM CENEMI_PROPERTIES WHERE ID_PROPERTY = DP.ID_PROPERTY) AS DESCRIPCION,    (SELECT IS_VALUE_STRING FROM CENEMI_PROPERTIES WHERE ID_PROPERTY = DP.ID_PROPERTY) AS IS_STR,    DP.VALUE_STR,    (SELECT IS_VALUE_DATE FROM CENEMI_PROPERTIES WHERE ID_PROPERTY = DP.ID_PROPERTY) AS IS_DATE,    DP.VALUE_DATE,    (SELECT IS_VALUE_NUMBER FROM CENEMI_PROPERTIES WHERE ID_PROPERTY = DP.ID_PROPERTY) AS IS_NUMBER,    DP.VALUE_NUMBER,    (SELECT IS_VALUE_BOOLEAN FROM CENEMI_PROPERTIES WHERE ID_PROPERTY = DP.ID_PROPERTY) AS IS_BOOL,    DP.VALUE_NUMBER AS VALUE_BOOL,    D.DATE_INFO_INI_TS,    D.OBSERVATIONS    FROM CENEMI_HISTORIC_DATA_PROP DP,    CENEMI_HISTORIC_DATA D,    CENEMI_INFO_MANAGE_PROP PROP_IG    WHERE D.ID_HIST_DATA = ? AND    D.ID_HIST_DATA = DP.ID_HIST_DATA AND     PROP_IG.ID_PROPERTY = DP.ID_PROPERTY AND     PROP_IG.ID_INFO_MANAGEMENT = D.ID_INFO_MANAGEMENT   UNION   SELECT P.ID_PROPERTY,    DESCRIPTION AS DESCRIPCION,    IS_VALUE_STRING AS IS_STR,    NULL AS VALUE_STR,    IS_VALUE_DATE AS IS_DATE,    NULL AS VALUE_DATE,    IS_VALUE_NUMBER AS IS_NUMBER,    NULL AS VALUE_NUMBER,    IS_VALUE_BOOLEAN AS IS_BOOL,    NULL AS VALUE_BOOL,    D.DATE_INFO_INI_TS,    D.OBSERVATIONS    FROM CENEMI_PROPERTIES P,    CENEMI_HISTORIC_DATA D,    CENEMI_INFO_MANAGE_PROP PROP_IG    WHERE D.ID_HIST_DATA = ? AND    D.ID_INFO_MANAGEMENT = PROP_IG.ID_INFO_MANAGEMENT AND    P.ID_PROPERTY = PROP_IG.ID_PROPERTY AND    NOT EXISTS (SELECT ID_PROPERTY FROM CENEMI_HISTORIC_DATA_PROP WHERE ID_HIST_DATA = D.ID_HIST_DATA)   UNION   SELECT NULL as ID_PROPERTY,    NULL AS DESCRIPCION,    NULL AS IS_STR,    NULL AS VALUE_STR,    NULL AS IS_DATE,    NULL AS VALUE_DATE,    NULL AS IS_NUMBER,    NULL AS VALUE_NUMBER,    NULL AS IS_BOOL,    NULL AS VALUE_BOOL,    D.DATE_INFO_INI_TS,    D.OBSERVATIONS    FROM CENEMI_HISTORIC_DATA D    WHERE D.ID_HIST_DATA = ?    AND D.ID_INFO_MANAGEMENT NOT IN (SELECT ID_INFO_MANAGEMENT FROM CENEMI_INFO_MANAGE_PROP)", nBrowseMode, 1007);

        ps3.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        // With a caller-supplied connection nothing is borrowed and the method reports success.
        if(!bSetConnection)
		{
            try
            {
                // An already-held pooled connection is reused rather than borrowed again.
                if (conndbcenemi == null)
                    conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_MET_GET_HISTORICAL_DETAIL_DATA");
            }
            catch (Exception excp)
            {
                // A failure is only recorded here; prepare turns the false result into an
                // SQLException carrying this text.
                strError += (new StringBuilder("Msg=")).append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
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
                if (conndbcenemi != null)
                    refPool.freeConnection("dbcenemi", "CENEMI_MET_GET_HISTORICAL_DETAIL_DATA", conndbcenemi);
            }
            catch (Exception excp)
            {
                strError += (new StringBuilder("Msg=")).append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections borrows a new
            // connection.
            conndbcenemi = null;
		}
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            // Each argument block must be a Vector of Strings. Every value is parsed as a Double
            // and truncated to long, so "12.0" binds 12, "1e3" binds 1000 and "12.9" binds 12. A
            // non-numeric or non-String value ends up as code -2.
            Vector vResultSetAux = new Vector(4);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // A block with the wrong count throws code 1 before that statement runs. Queries
            // already executed in this call keep their open result sets.
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENEMI_GET_INFO_MANAG_COL_CRITERIA_QRY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if (vQueryArgument1.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps1.setLong(1, (new Double((String)vQueryArgument1.get(0))).longValue());
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENEMI_GET_INFO_MANAG_ROW_CRITERIA_QRY");
            vResultSetQuery1.add(1, ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);
            // Block 2 needs two values: the historical-data id, then the information-management
            // id, matching the placeholder order of the value query.
            Vector vQueryArgument2 = (Vector)vArguments.get(2);
            if (vQueryArgument2.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            ps2.setLong(1, (new Double((String)vQueryArgument2.get(0))).longValue());
            ps2.setLong(2, (new Double((String)vQueryArgument2.get(1))).longValue());
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0, "CENEMI_GET_INFO_MANAG_HISTORICAL_DATA_QRY");
            vResultSetQuery2.add(1, ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);
            Vector vQueryArgument3 = (Vector)vArguments.get(3);
            if (vQueryArgument3.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Block 3 holds a single historical-data id, which is bound to all three placeholders,
            // one for each UNION branch.
            ps3.setLong(1, (new Double((String)vQueryArgument3.get(0))).longValue());
            ps3.setLong(2, (new Double((String)vQueryArgument3.get(0))).longValue());
            ps3.setLong(3, (new Double((String)vQueryArgument3.get(0))).longValue());
            Vector vResultSetQuery3 = new Vector(2);
            vResultSetQuery3.add(0, "CENEMI_GET_HISTORIC_PROPERTIES_QRY");
            vResultSetQuery3.add(1, ps3.executeQuery());
            vResultSetAux.add(3, vResultSetQuery3);
            // vResultSet is replaced only after all four queries have run, so a failure part-way
            // leaves whatever it held before.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            // Error codes: -1 for SQL errors, the original code for errors raised here, and -2 for
            // anything else, such as bad casts or number parsing.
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

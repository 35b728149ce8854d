package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_OBTAIN_HISTORIC_MANAGEMENT_INFORMATION_METHOD implements IExecutorMethod   {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * True once a caller supplied the connection. From then on openConnections and
     * closeConnections never touch the pool, and the caller owns closing it.
     */
    private boolean bSetConnection = false;
    private PreparedStatement psInfoManagement = null;
    private PreparedStatement psSortType = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;

    // Constructor
    public CENBDT_IG_OBTAIN_HISTORIC_MANAGEMENT_INFORMATION_METHOD()  {
    }

    /** Initialization to be used this method
     * @param strMethodName Method name, used to check security permission
     * @param vArgumentValues Argument array
     * @param lUserId User identifier of the user
     * @param strUserName User name of the user
     * @param lProfileId Profile identifier of the user
     * @param strLanguage language of the user.
     * @param strCountry country of the user.
     */
    public void init(String strMethodName, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Only the method name and arguments are kept; the user, profile and locale values are not
        // used.
        this.strMethodName = strMethodName;
        this.vArguments = vArgumentValues;
    }

    /** Set the connection to be used in query methods
     * @param conn JDBC connection
     */
    public void setConnection (Connection conn) {
        // A null connection is ignored. A pooled connection is returned to the pool before it is
        // replaced.
        if(conn != null) {
            closeConnections();     // Close the current connections.
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRegisters = new Vector(2);
                // Both entries are always Integer zero.
                vMaxNumberOfRegisters.add(0, new Integer(0));
                vMaxNumberOfRegisters.add(1, new Integer(0));
        return vMaxNumberOfRegisters;
    }

    /** Get the ResultSet calculated by query. Return the resultset with name specified
     * @param strQueryName Name of query. "CENBDT_IG_SORT_TYPE_QRY", "CENBDT_IG_GET_GEST_INFO_BY_PANEL"
     * @return ResultSet with name parameter specified.
     * @exception NameNotFoundException
     * Name of query doesn't exists in result set.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
        // Positions 0 and 1 follow the order in which executeQuerys stores the queries. This
        // throws NullPointerException if execute has not succeeded yet or the name is null.
        if(strQueryName.equals("CENBDT_IG_GET_GEST_INFO_BY_PANEL")) {
            return(ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else if(strQueryName.equals("CENBDT_IG_SORT_TYPE_QRY")) {
            return(ResultSet)((Vector)vResultSet.get(1)).get(1);
        }
        throw new NameNotFoundException(13, strQueryName);
    }

    /** Execute all the methods queries.
     * @return if execute OK, return true
     * @exception GcqsQuerySystemException
     * for anyone prepared statement error
     */
    public boolean execute() throws GcqsQuerySystemException {
        // Defaults to a forward-only result set.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /** Execute all the methods queries with the specified mode.
     * @param nBrowseMode result set type used to prepare the statements
     * @return if execute OK, return true
     * @see ResultSet#TYPE_FORWARD_ONLY
     * @exception GcqsQuerySystemException
     * for anyone prepared statement error
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Prepare statements
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            // Rethrown as is so it keeps its own error code.
            throw ex;
        }
        catch (SQLException ex) {
            // SQL failures are wrapped with code -1 and the exception text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /** Close all statements and execute all querys again.
     * <P>It close statements, prepare and execute statements.
     * @param strMethodName method name.
     * @param vArgumentsParam vector with arguments.
     * @return true if execute OK.
     * @exception GcqsQuerySystemException
     * for anyone prepared statement error.
     */
    public boolean execute(String strMethodName, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethodName, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /** Close all statements and execute all querys again with specifies mode.
     * <P>It close statements, prepare and execute statements.
     * @param strMethodName method name.
     * @param vArgumentsParam vector with arguments.
     * @param nBrowseMode result set type used to prepare the statements
     * @return true if execute OK.
     * @see ResultSet#TYPE_FORWARD_ONLY
     * @exception GcqsQuerySystemException
     * for anyone prepared statement error.
     */
    public boolean execute(String strMethodName, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // This frees a pooled connection through closeConnections, and prepare then opens a
            // fresh one. An injected connection is kept.
            closeStatements();          // Close statements
            this.strMethodName = strMethodName;
            vArguments = vArgumentsParam;
            // Prepare statements
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /** Get the query calculated results.
     * @return Vector with query results.
     * Format
     * <UL>
     * <LI>vResult               -> Vector with query results
     * <LI>vResultSetQuery(i)    -> Vector with each query result.
     *                                 Position 0 = resultset name
     *                                 Position 1 = resultset
     * </UL>
     */
    public Vector getResults() {
        return vResultSet;
    }

    /** Close all the statements.
     * @exception SQLException
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if(psInfoManagement != null) {
                psInfoManagement.close();
            }
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psInfoManagement = null;
        try {
            if(psSortType != null) {
                psSortType.close();
            }
        }
        catch(SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSortType = null;
        // When a statement failed to close, closeConnections is skipped by short-circuit, so the
        // connection stays held and strError keeps the statement messages.
        if(bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    /** Prepare all queries
     * @exception SQLException
     * @exception GcqsQuerySystemException
     */
    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly two argument blocks are required, one per query, checked before any connection
        // is opened.
        if(vArguments.size() != 2){
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if(!openConnections()) {
            throw new SQLException(strError);
        }
        // Eight placeholders: the panel name goes in 1, 3, 5 and 6 and the info management id in
        // 2, 4, 7 and 8. UNION merges three branches and drops duplicate rows. ES_JERARQUICO is 0
        // when no criteria of the row type has a parent and 1 otherwise.
        psInfoManagement  =  conndbcenbdi.prepareStatement("" +
            "SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,   CENBDT_INFO_MANAGEMENT.DESCRIPTION,   CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW,   CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL,   CENBDT_INFO_MANAGEMENT.LABEL_DESC_ROW,   DECODE((SELECT COUNT(*) AS CONTADOR   FROM CENBDT_MANAGEMENT_CRITERIA   WHERE ID_CRITERIA_TYPE = CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW AND   ID_PARENT_MANAGE_CRITERIA IS NOT NULL), 0, 0, 1) AS ES_JERARQUICO,   CENBDT_INFO_MANAGEMENT.COD_INFO_TYPE,   CENBDT_INFO_MANAGEMENT.COD_MODULE   FROM CENBDT_INFO_MANAGEMENT,   CENBDT_PANEL_CONF_INFO,   CENBDT_PANEL_CONFIGURATION   WHERE " +
            "CENBDT_INFO_MANAGEMENT.ID_TYPE_INFO_MANAGE = CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE AND   CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION AND   CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ?   AND CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = ?  UNION  SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,   CENBDT_INFO_MANAGEMENT.DESCRIPTION,   CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW,   CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL,   CENBDT_INFO_MANAGEMENT.LABEL_DESC_ROW,   DECODE((SELECT COUNT(*) AS CONTADOR   FROM CENBDT_MANAGEMENT_CRITERIA   WHERE ID_CRITERIA_TYPE = CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW AND   ID_PARENT_MANAGE_CRITERIA IS NOT NULL), 0, 0, 1) AS ES_JERARQUICO,   CENBDT_INFO_MANAGEMENT.COD_INFO_TYPE,   CENBDT_INFO_MANAGEMENT.COD_MODULE   FROM CENBDT_INFO_MANAGEMENT   WHERE CENBDT_INFO_MANAGEMENT.COD_MODULE = (SELECT COD_MODULE   FROM CENBDT_PANEL_CONFIGURATION   WHERE CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION NOT IN   (SELECT ID_PANEL_CONFIGURATION FROM CENBDT_PANEL_CONF_INFO) AND   CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? )   AND CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = ?  UNION   SELECT CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT,   CENBDT_INFO_MANAGEMENT.DESCRIPTION,   CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW,   CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL,   CENBDT_INFO_MANAGEMENT.LABEL_DESC_ROW,   DECODE((SELECT COUNT(*) AS CONTADOR   FROM CENBDT_MANAGEMENT_CRITERIA   WHERE ID_CRITERIA_TYPE = CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW AND   ID_PARENT_MANAGE_CRITERIA IS NOT NULL), 0, 0, 1) AS ES_JERARQUICO,   CENBDT_INFO_MANAGEMENT.COD_INFO_TYPE,   CENBDT_INFO_MANAGEMENT.COD_MODULE   FROM CENBDT_INFO_MANAGEMENT,   CENBDT_GROUP_INFO_PANEL, CENBDT_GROUP_INFO_MANAGE,   CENBDT_PANEL_CONFIGURATION   WHERE   CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ?   AND CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_GROUP_INFO_MANAGE.ID_INFO_MANAGEMENT   AND CENBDT_GROUP_INFO_MANAGE.ID_GROUP_INFO = CENBDT_GROUP_INFO_PANEL.ID_GROUP_INFO   AND CENBDT_GROUP_INFO_PANEL.ID_PANEL_CONFIGURATION = " +
            "  CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION   AND NOT EXISTS(SELECT INFO.ID_INFO_MANAGEMENT FROM CENBDT_PANEL_CONFIGURATION, " +
            "  CENBDT_PANEL_CONF_INFO, CENBDT_INFO_MANAGEMENT INFO WHERE   CENBDT_PANEL_CONFIGURATION.NAME_PANEL = ? AND   CENBDT_PANEL_CONFIGURATION.ID_PANEL_CONFIGURATION = CENBDT_PANEL_CONF_INFO.ID_PANEL_CONFIGURATION   AND CENBDT_PANEL_CONF_INFO.ID_TYPE_INFO_MANAGE = INFO.ID_TYPE_INFO_MANAGE   AND INFO.ID_INFO_MANAGEMENT = ? )   AND CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = ?",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no row limit.
        psInfoManagement.setMaxRows(0);
        // One placeholder, the panel name. The scalar subquery must find at most one panel with
        // that name or the database raises an error. Rows come in ascending CALC_ORDER.
        psSortType  =  conndbcenbdi.prepareStatement(
            "SELECT  ST.ID_SORT_TYPE,  ST.DESCRIPTION,  ST.COD_MODULE,  ST.ID_CRITERIA_TYPE,  STM.ID_INFO_MANAGEMENT,  STM.CALC_ORDER,  STM.ID_SORT_TYPE_MANAG,  CENBDT_CRITERIA_TYPE.IS_COLUMN,  CENBDT_CRITERIA_TYPE.IS_ROW  FROM  CENBDT_SORT_TYPE_MANAGEMENT STM,  CENBDT_SORT_TYPE ST,  CENBDT_CRITERIA_TYPE  WHERE  STM.ID_SORT_TYPE = ST.ID_SORT_TYPE AND  ST.COD_MODULE = (SELECT COD_MODULE FROM CENBDT_PANEL_CONFIGURATION WHERE NAME_PANEL = ? ) AND  CENBDT_CRITERIA_TYPE.ID_CRITERIA_TYPE = ST.ID_CRITERIA_TYPE  ORDER BY STM.CALC_ORDER ASC",
            nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psSortType.setMaxRows(0);
    }

    /** Open the connections
     * @return  true if connections are open,  otherwise false.<br>
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
             try {
                // A pooled connection is fetched only when none is held, and reused until
                // closeConnections releases it.
                if(conndbcenbdi == null) {
                    conndbcenbdi  =  refPool.getConnection("dbcenbdi", "CENBDT_IG_OBTAIN_HISTORIC_MANAGEMENT_INFORMATION_METHOD");
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return(bOk);
    }

    /** Close the connections
     * @return  true if connections are close ok, otherwise false.<br>
     */
    private boolean closeConnections() {
        boolean bOk = true;
        // Reset on every call, so only the latest failure message is kept.
        strError  =  new String();
        if(!bSetConnection) {
            try {
                if (conndbcenbdi != null) {
                    refPool.freeConnection("dbcenbdi", "CENBDT_IG_OBTAIN_HISTORIC_MANAGEMENT_INFORMATION_METHOD",conndbcenbdi);
                }
            }
            catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the same connection is never freed twice.
            conndbcenbdi  =  null;
        }
        return(bOk);
    }

    /** Execute all queries. <P>
     * Format argument vector
     * <UL>
     * <LI>vArguments                         -> Query argument blocks.
     * <LI>vArguments.get(0)                  -> CENBDT_IG_GET_GEST_INFO_BY_PANEL query's argument block.
     * <LI>vArguments.get(1)                  -> CENBDT_IG_SORT_TYPE_QRY query's argument block.
     * </UL>
     * @return true if execute OK.
     * @exception GcqsQuerySystemException
     * for SQLException and invalid number of arguments.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(2);       // Query result
            Vector vQueryArgument  =  (Vector)vArguments.get(0);
            // The first block holds exactly two entries: the panel name, then the info management
            // id.
            if(vQueryArgument.size() != 2){
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psInfoManagement.setString(1, (String)vQueryArgument.get(0)); // vQueryArgument.get(0)--> strPANEL
            // The id arrives as a String, is parsed as a Double and then truncated, so "12.7"
            // binds as 12. A non-numeric string or a null makes this throw, and it is reported
            // with code -2.
            psInfoManagement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());// vQueryArgument.get(1)--> lInformationManagement
            psInfoManagement.setString(3, (String)vQueryArgument.get(0)); // vQueryArgument.get(0)--> strPANEL
            psInfoManagement.setLong(4, (new Double((String)vQueryArgument.get(1))).longValue());// vQueryArgument.get(1)--> lInformationManagement
            psInfoManagement.setString(5, (String)vQueryArgument.get(0)); // vQueryArgument.get(0)--> strPANEL
            psInfoManagement.setString(6, (String)vQueryArgument.get(0)); // vQueryArgument.get(0)--> strPANEL
            psInfoManagement.setLong(7, (new Double((String)vQueryArgument.get(1))).longValue());// vQueryArgument.get(1)--> lInformationManagement
            psInfoManagement.setLong(8, (new Double((String)vQueryArgument.get(1))).longValue());// vQueryArgument.get(1)--> lInformationManagement
            Vector vResultSetQuery = new Vector(2);     // Contains the result
            vResultSetQuery.add(0, "CENBDT_IG_GET_GEST_INFO_BY_PANEL");       // Query name
            // The result set stays open inside vResultSet and closes together with its statement,
            // so callers must read it before closeStatements or a new execute.
            vResultSetQuery.add(1, psInfoManagement.executeQuery());   // Result
            vResultSetAux.add(0, vResultSetQuery);
            vQueryArgument  =  (Vector)vArguments.get(1);
            // The second block holds exactly one entry, the panel name.
            if(vQueryArgument.size() != 1){
                throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            }
            psSortType.setString(1, (String)vQueryArgument.get(0)); // vQueryArgument.get(0)--> strPANEL
            Vector vResultSetQuery1  =  new Vector(2);     // Contains the result
            vResultSetQuery1.add(0, "CENBDT_IG_SORT_TYPE_QRY");       // Query name
            vResultSetQuery1.add(1, psSortType.executeQuery());        // Result
            vResultSetAux.add(1, vResultSetQuery1);
            // vResultSet is replaced only after both queries succeed, so on failure the previous
            // results remain.
            vResultSet = vResultSetAux;
            return(true);
        }
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}

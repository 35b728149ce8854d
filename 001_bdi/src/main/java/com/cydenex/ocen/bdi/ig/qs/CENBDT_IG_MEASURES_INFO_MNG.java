/*
 * Runs a fixed batch of five read-only SQL queries that describe information-management panels:
 * the active items, their sort types, the row/column measure table, the item types and the tree of
 * criteria nodes. A caller sets the method and arguments through init or the three-argument
 * execute; execute then calls prepare to open a connection and build all five statements, and
 * executeQuerys binds each query's argument block and stores each result as a name/ResultSet pair
 * in vResultSet. Results are read by query name through getResultSet or as a whole through
 * getResults, and closeStatements closes the statements and returns a pool connection. A
 * connection passed in through setConnection replaces the pool connection and is never handed back
 * to the pool by this class.
 */
package com.cydenex.ocen.bdi.ig.qs;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CENBDT_IG_MEASURES_INFO_MNG implements isf.domain.gcqs.IExecutorMethod {
    /**
     * Holds the messages gathered by the last open, close or statement-close attempt;
     * openConnections, closeConnections and closeStatements each reset it to empty before
     * appending.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Outer vector of exactly five argument blocks, one per query in execution order; blocks 0 to
     * 3 must hold two strings and block 4 three.
     */
    private java.util.Vector vArguments = null;
    /**
     * Five two-element vectors of [query name, ResultSet], indexed in query order; null until the
     * first successful executeQuerys and replaced as a whole only when all five queries succeed.
     */
    private java.util.Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections leave conndbcenbdi untouched; nothing in
     * this class sets it back to false.
     */
    private boolean bSetConnection = false;

    /**
     * Upper-cased language code that prepare substitutes for the LAN_i18N placeholder in each
     * query text.
     */
    private String strLanguageUser=null;

    /**
     * One prepared statement per query; the number matches the argument block and the vResultSet
     * slot it uses.
     */
    private java.sql.PreparedStatement ps0 = null;
    private java.sql.PreparedStatement ps1 = null;
    private java.sql.PreparedStatement ps2 = null;
    private java.sql.PreparedStatement ps3 = null;
    private java.sql.PreparedStatement ps4 = null;

    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    /**
     * Either the injected connection or one borrowed from the pool under the "dbcenbdi" name; null
     * when no pool connection is held.
     */
    private java.sql.Connection conndbcenbdi = null;

    //
    // Sets the method and argument list to execute
    //
    public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)  
    {
        // A null strLanguage throws NullPointerException on the upper-casing below.
        this.strMethodName = strMethod;
        this.strLanguageUser = strLanguage.toUpperCase();

        // The caller's vector is kept by reference, so changes made to it before execute are what
        // prepare and executeQuerys see.
        this.vArguments = vArgumentValues;
    } 

    //
    //  To set a connection by default to execute queries
    //
    //  @param Connection conn Connection
    //
    public void setConnection(java.sql.Connection conn)
    {
        // A null connection is ignored and the current connection stays in use.
        if (conn!=null) {
            // Returns any pool connection held before switching; if a connection was already
            // injected this does nothing and the new one simply replaces it.
            closeConnections();
            this.conndbcenbdi = conn;
            bSetConnection = true;
        }  
    } 

    //
    //  To get the max. number of records for each query
    //
    //  @returns       Vector, the position is the query and the value the selected number
    //
    public java.util.Vector getMaxNumberOfRecords()
    {
        // One zero per query, in the same order as the getResultSet indexes; prepare also calls
        // setMaxRows(0), which JDBC treats as no row limit.
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(5);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        vMaxNumberOfRecords.add(4,new Integer(0));
        return vMaxNumberOfRecords;
    } 

    //
    //  To get the ResultSet for a query according to the query name. 
    //  This way the results don't have to be gathered in order.
    //
    //  @param strQueryName	String, query name
    //  @returns        ResultSet
    //
    public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
    {
        // Each name maps to the fixed slot executeQuerys filled, and element 1 of the pair is the
        // ResultSet; execute must have succeeded first, because vResultSet is null before that.
        if (strQueryName.equals("CENBDT_IG_MEASURES_INFO_MNG_LIST")) {
            return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
        } 
        if (strQueryName.equals("CENBDT_IG_MEASURES_SORT_TYPE_LIST")) {
            return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(1)).get(1));
        } 
        if (strQueryName.equals("CENBDT_IG_MEASURES_INFO_MNG_TABLE")) {
            return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(2)).get(1));
        } 
        if (strQueryName.equals("CENBDT_IG_MEASURES_TYPE_INFO_MNG_LIST")) {
            return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(3)).get(1));
        } 
        if (strQueryName.equals("CENBDT_IG_MEASURES_NODES_LIST")) {
            return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(4)).get(1));
        } 
        // Any name outside the five known ones fails with code 13 and the requested name.
        throw new isf.domain.gcqs.NameNotFoundException( 13L, strQueryName);
    } 

    //
    //  Executes the methods with the arguments configured
    //
    //  @returns        boolean, true on success
    //
    public boolean execute() throws isf.util.GcqsQuerySystemException
    {
        // Uses the forward-only browse mode when the caller gives none.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    //
    //  Executes the methods with the arguments configured
    //
    //  @param nBrowseMode  int, browse mode
    //  @returns        boolean, true on success
    //
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        // Query-system exceptions pass through unchanged, while a SQLException from prepare or the
        // open step becomes a GcqsQuerySystemException with code -1 and the exception text.
        try {
            // Get the statements
            prepare(nBrowseMode);
            // Execute the query
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new isf.util.GcqsQuerySystemException( -1L, ex.toString());
        } 
    } 

    //
    //  Executes a method with the arguments received
    //
    //  @param strMethod	  String, method name
    //  @param vArgumentsParam Vector, arguments per query
    //  @returns              boolean, true on success
    //
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    } 

    //
    //  Executes a method with the arguments received
    //
    //  @param strMethod	  String, method name
    //  @param vArgumentsParam Vector, arguments per query
    //  @param nBrowseMode    int, browse mode
    //  @returns              boolean, true on success
    //
    public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        try {
            // Closing first releases the previous statements and, for a pool connection, the
            // connection itself, so prepare borrows a fresh one; a close failure throws before the
            // new method and arguments are stored.
            closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new isf.util.GcqsQuerySystemException( -1L, ex.toString());
        } 
    } 

    //
    //  Gets the query results as a vector per query
    //
    //  @returns       Vector, query results
    //
    public java.util.Vector getResults()
    {
        // Returns the internal vector itself, so it is null before the first successful execute
        // and is replaced, not updated, by later runs.
        return vResultSet;
    } 

    //
    //  Closes all statements and releases connection to pool
    //
    public void closeStatements() throws SQLException 
    {
        // Each statement is closed in its own try, so one failing close does not stop the others,
        // and every reference is set to null even when its close failed.
        strError = new String();
        boolean bError = false;
        try {
            if (ps0!=null) 
                ps0.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        } 
        ps0=null;
        try {
            if (ps1!=null) 
                ps1.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        } 
        ps1=null;
        try {
            if (ps2!=null) 
                ps2.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        } 
        ps2=null;
        try {
            if (ps3!=null) 
                ps3.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        } 
        ps3=null;
        try {
            if (ps4!=null) 
                ps4.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        } 
        ps4=null;
        // Because of short-circuit evaluation, the connection is released only when every
        // statement closed cleanly; if any close failed, the SQLException is thrown with the
        // statement messages and the connection is still held.
        if (bError || !closeConnections())
            throw new SQLException(strError);
    } 


    //
    //  Prepares all statements needed for the method to execute
    //
    private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException
    {
        // Checked before any connection is taken, so a wrong block count (for example four blocks)
        // fails with code 6 without touching the pool.
        if (vArguments.size()!=5)
            throw new isf.util.GcqsQuerySystemException( 6L, 
                                        						"Arguments blocks and number queries do not match");
        // The pool message gathered by openConnections becomes the SQLException text, which the
        // execute methods turn into code -1.
        if (!openConnections())
            throw new SQLException(strError);

        // Three placeholders, bound from block 0: panel name, panel module and item module; NVL(?,
        // column) compares a column with itself when the parameter is null, so a null argument
        // matches every row. Only active items are returned, ordered by description, each with the
        // virtual tree of its panel.
        String sQueryToken0 = "SELECT IM.ID_INFO_MANAGEMENT, "+
"  (SELECT DESCRIPTION FROM CENBDT_TYPE_INFO_MANAGE WHERE ID_TYPE_INFO_MANAGE = IM.ID_TYPE_INFO_MANAGE) || ' ' ||   (SELECT CENBDT_SORT_CRITERIA.DESCRIPTION FROM CENBDT_SORT_CRITERIA, CENBDT_TYPE_INFO_MANAGE "+
"WHERE ID_TYPE_INFO_MANAGE = IM.ID_TYPE_INFO_MANAGE AND   CENBDT_TYPE_INFO_MANAGE.ID_SORT_TYPE = CENBDT_SORT_CRITERIA.ID_SORT_TYPE AND CENBDT_SORT_CRITERIA.ID_MANAGE_CRITERIA "+
"= IM.ID_MANAGE_CRITERIA) AS DESCRIPTION, "+
"  \tIM.ID_CRITERIA_TYPE_ROW, IM.LABEL_DESC_ROW,   \tIM.ID_CRITERIA_TYPE_COL, IM.LABEL_DESC_COL,   \tIM_LIST.ID_VIRTUAL_TREE,    IM.STR_MASK_PERIOD AS STR_MASK_DATE,    IM.ID_TYPE_INFO_MANAGE,    IM.ID_MANAGE_CRITERIA,    "+
"IM.COD_PERIODICITY,    IM.STR_MASK_PERIOD_OTHER AS STR_MASK_DATE_OTHER   FROM CENBDT_INFO_MANAGEMENT IM, \t    (   "+
"\t SELECT C_INFO.ID_TYPE_INFO_MANAGE,   \t CONF.ID_VIRTUAL_TREE   \t\tFROM CENBDT_PANEL_CONF_INFO C_INFO, CENBDT_PANEL_CONFIGURATION CONF   \t\tWHERE C_INFO.ID_PANEL_CONFIGURATION "+
"= CONF.ID_PANEL_CONFIGURATION   \t\t\t AND CONF.NAME_PANEL = NVL(? , CONF.NAME_PANEL)   \t\t\t AND CONF.COD_MODULE = NVL(? , CONF.COD_MODULE)   \t ) IM_LIST   "+
"WHERE   IM.ID_TYPE_INFO_MANAGE = IM_LIST.ID_TYPE_INFO_MANAGE   \t AND IM.ACTIVE = 1   \t AND IM.COD_MODULE = NVL(? , IM.COD_MODULE)   ORDER BY IM.DESCRIPTION";
        // Every query text goes through the same language substitution before it is prepared.
        sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
        // The browse mode comes from the caller and the concurrency argument is fixed;
        // setMaxRows(0) leaves the row count unlimited.
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, 1007);
        ps0.setMaxRows(0);


        // Three placeholders bound from block 1: panel name, panel module and the sort type
        // module, each with the same null-means-any NVL rule; rows come ordered by the sort type
        // calculation order.
        String sQueryToken1 = "SELECT IM_LIST.ID_INFO_MANAGEMENT,   \tST_MNG.ID_SORT_TYPE, ST.DESCRIPTION, ST_MNG.CALC_ORDER,   \tCT.ID_CRITERIA_TYPE, CT.IS_ROW, CT.IS_COLUMN   FROM "+
"CENBDT_SORT_TYPE_MANAGEMENT ST_MNG,   \t (   \t SELECT INFO_MAN.ID_INFO_MANAGEMENT,   \t CONF.ID_VIRTUAL_TREE   \t\tFROM CENBDT_PANEL_CONF_INFO C_INFO, CENBDT_PANEL_CONFIGURATION CONF "+
", CENBDT_INFO_MANAGEMENT INFO_MAN   \t\tWHERE C_INFO.ID_PANEL_CONFIGURATION = CONF.ID_PANEL_CONFIGURATION   \t\t\t AND CONF.NAME_PANEL = NVL(? , CONF.NAME_PANEL)   \t\t\t AND CONF.COD_MODULE = NVL(? , CONF.COD_MODULE)   \t\t\t "+
"AND INFO_MAN.ID_TYPE_INFO_MANAGE = C_INFO.ID_TYPE_INFO_MANAGE   \t ) IM_LIST,   \t CENBDT_SORT_TYPE ST,   \t CENBDT_CRITERIA_TYPE CT   WHERE ST_MNG.ID_INFO_MANAGEMENT = IM_LIST.ID_INFO_MANAGEMENT   "+
"\tAND ST_MNG.ID_SORT_TYPE = ST.ID_SORT_TYPE   \tAND ST.COD_MODULE = NVL(? , ST.COD_MODULE)   \tAND CT.ID_CRITERIA_TYPE = ST.ID_CRITERIA_TYPE   ORDER BY ST_MNG.CALC_ORDER";
        sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
        ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, 1007);
        ps1.setMaxRows(0);


        // Two placeholders bound from block 2: panel name and panel module. It pairs visible,
        // active columns with visible, active rows of the same item, and the (+) outer joins keep
        // rows that have no measure, no value or cell formula, or no related item. MEASURE_VAL
        // looks up the criteria id stored under the global constant BDI_IG_CRITERIA_VALIDATION;
        // results are ordered by row sort order, then column sort order.
        String sQueryToken2 = "SELECT M_COL.ID_INFO_MANAGEMENT,   \t M_ROW.VISIBLE, M_COL.ID_MANAGE_CRITERIA AS ID_MANAGE_CRITERIA_COL, M_COL.DECIMAL_NUMBER AS DEC_COL, "+
"  \t SORT_CRITERIA_COL.description AS DESC_COL,   \t M_ROW.ID_MANAGE_CRITERIA AS ID_MANAGE_CRITERIA_ROW, M_ROW.DECIMAL_NUMBER AS DEC_ROW,   \t SORT_CRITERIA_ROW.description AS DESC_ROW,   \t M_ROW.COD_SOURCE_TYPE, "+
"M_ROW.ID_SOURCE, M_ROW.ID_MEASURE,   \t M_ROW.UPDATABLE, M_ROW.UPDATABLE_HISTORIC, M_ROW.CALC_HIST, CENBDM_MEDIDAS.DES_MEDIDA,    "+
"FOR_VAL.DES_IDI_SQL AS EXPR_VAL, M_ROW.ID_FORMATO,   CENBDM_MEDIDAS.COD_TIPO_VALOR,   CENBDM_MEDIDAS.COD_TIPO_ENUM,   M_ROW.COLUMN_TYPE,   "+
"FOR_CELL.DES_IDI_SQL AS EXPR_CELL,   (select cenbdt_info_management_row.ID_MEASURE from CENBDT_INFO_MANAGEMENT_COL, CENBDT_INFO_MANAGEMENT_ROW    "+
"where CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = cenbdt_ig_rel_other_ig.id_info_manag_rel and    cenbdt_ig_rel_other_ig.is_ig_val = 1 and    cenbdt_info_management_col.id_info_manag_col = CENBDT_INFO_MANAGEMENT_ROW.id_info_manag_col and    "+
"cenbdt_info_management_col.id_manage_criteria = (select valor from cenbdt_global_cte where global_cte = 'BDI_IG_CRITERIA_VALIDATION') and    cenbdt_info_management_row.id_manage_criteria = M_ROW.id_manage_criteria    )"+
" AS MEASURE_VAL,    SORT_CRITERIA_COL.SORT_ORDER ORDER_COL,    SORT_CRITERIA_ROW.SORT_ORDER ORDER_ROW,   CENBDM_MEDIDAS.GESTION_CALENDARIO,   SORT_TYPE_MANAG_COL.ID_SORT_TYPE SORT_TYPE_COL,   "+
"SORT_TYPE_MANAG_ROW.ID_SORT_TYPE SORT_TYPE_ROW,   FOR_CELL.DES_IDI_STR as DES_EXPR_CELL,   M_COL.GROUP_RADIO_BUTTON , M_ROW.ALLOW_NULL   FROM (SELECT * FROM CENBDT_INFO_MANAGEMENT_COL "+
"WHERE ID_INFO_MANAGEMENT IN   \t (SELECT INFO_MAN.ID_INFO_MANAGEMENT   \t\tFROM CENBDT_PANEL_CONF_INFO C_INFO, CENBDT_PANEL_CONFIGURATION CONF, CENBDT_INFO_MANAGEMENT INFO_MAN   \t\tWHERE C_INFO.ID_PANEL_CONFIGURATION "+
"= CONF.ID_PANEL_CONFIGURATION   \t\tAND CONF.NAME_PANEL = NVL (? , CONF.NAME_PANEL) AND CONF.COD_MODULE = NVL (? , CONF.COD_MODULE)   \t\tAND INFO_MAN.ID_TYPE_INFO_MANAGE = C_INFO.ID_TYPE_INFO_MANAGE   \t)"+
" AND VISIBLE = 1 AND ACTIVE = 1)   \t M_COL,   \t (SELECT * FROM CENBDT_INFO_MANAGEMENT_ROW WHERE VISIBLE <> 0 AND ACTIVE = 1)   \t M_ROW,    CENBDT_MANAGEMENT_CRITERIA, "+
"CENBDM_MEDIDAS, CENBDT_FOR FOR_VAL, CENBDT_FOR FOR_CELL,   CENBDT_INFO_MANAGEMENT, CENBDT_IG_REL_OTHER_IG,   CENBDT_SORT_CRITERIA SORT_CRITERIA_COL, CENBDT_SORT_TYPE SORT_TYPE_COL, "+
"CENBDT_SORT_TYPE_MANAGEMENT SORT_TYPE_MANAG_COL,   CENBDT_SORT_CRITERIA SORT_CRITERIA_ROW, CENBDT_SORT_TYPE SORT_TYPE_ROW, CENBDT_SORT_TYPE_MANAGEMENT SORT_TYPE_MANAG_ROW   WHERE M_COL.ID_INFO_MANAG_COL = M_ROW.ID_INFO_MANAG_COL AND   "+
"M_COL.ID_MANAGE_CRITERIA = CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA AND   M_ROW.ID_MEASURE = CENBDM_MEDIDAS.COD_MEDIDA(+) AND   M_ROW.COD_FOR_VAL = FOR_VAL.COD_FOR(+) AND   "+
"M_ROW.COD_FOR_CELL = FOR_CELL.COD_FOR(+) AND   M_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND   CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT = CENBDT_IG_REL_OTHER_IG.ID_INFO_MANAGEMENT(+) AND   "+
"SORT_TYPE_MANAG_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND SORT_TYPE_COL.ID_SORT_TYPE = SORT_TYPE_MANAG_COL.ID_SORT_TYPE AND   SORT_CRITERIA_COL.ID_SORT_TYPE = "+
"SORT_TYPE_COL.ID_SORT_TYPE AND CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_COL = SORT_TYPE_COL.ID_CRITERIA_TYPE AND   M_COL.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND "+
"M_COL.ID_MANAGE_CRITERIA = SORT_CRITERIA_COL.ID_MANAGE_CRITERIA AND   SORT_TYPE_MANAG_ROW.ID_INFO_MANAGEMENT = CENBDT_INFO_MANAGEMENT.ID_INFO_MANAGEMENT AND SORT_TYPE_ROW.ID_SORT_TYPE = "+
"SORT_TYPE_MANAG_ROW.ID_SORT_TYPE AND   SORT_CRITERIA_ROW.ID_SORT_TYPE = SORT_TYPE_ROW.ID_SORT_TYPE AND CENBDT_INFO_MANAGEMENT.ID_CRITERIA_TYPE_ROW = SORT_TYPE_ROW.ID_CRITERIA_TYPE AND "+
"  M_ROW.ID_MANAGE_CRITERIA = SORT_CRITERIA_ROW.ID_MANAGE_CRITERIA   order by   SORT_CRITERIA_ROW.SORT_ORDER,   SORT_CRITERIA_COL.SORT_ORDER";
        sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",strLanguageUser);
        ps2 = conndbcenbdi.prepareStatement(sQueryToken2, nBrowseMode, 1007);
        ps2.setMaxRows(0);


        // Two placeholders bound from block 3: panel name and panel module; a null SHOW_NODE is
        // returned as 1, and rows come in calculation order.
        String sQueryToken3 = "SELECT   \t TYPE_INFO.ID_TYPE_INFO_MANAGE,   \t TYPE_INFO.DESCRIPTION,   \t TYPE_INFO.ID_SORT_TYPE,    NVL(TYPE_INFO.SHOW_NODE, 1) SHOW_NODE,   \t C_INFO.CALC_ORDER   "+
"FROM   \t CENBDT_TYPE_INFO_MANAGE TYPE_INFO,   \t CENBDT_PANEL_CONF_INFO C_INFO,   \t CENBDT_PANEL_CONFIGURATION CONF   WHERE   \t C_INFO.ID_PANEL_CONFIGURATION = CONF.ID_PANEL_CONFIGURATION   \t AND CONF.NAME_PANEL = NVL (? , CONF.NAME_PANEL)   \t "+
"AND CONF.COD_MODULE = NVL (? , CONF.COD_MODULE)   \t AND TYPE_INFO.ID_TYPE_INFO_MANAGE = C_INFO.ID_TYPE_INFO_MANAGE   \t AND ACTIVE = 1   ORDER BY CALC_ORDER";
        sQueryToken3 = replaceLanguage(sQueryToken3,"LAN_i18N",strLanguageUser);
        ps3 = conndbcenbdi.prepareStatement(sQueryToken3, nBrowseMode, 1007);
        ps3.setMaxRows(0);


        // Four placeholders: panel name, panel module, the numeric start element and the panel
        // name again for the tree lookup. CONNECT BY walks from the start element down through the
        // parent links, so only criteria whose element is that start element or one of its
        // descendants are returned.
        String sQueryToken4 = "SELECT TYPE_INFO.ID_TYPE_INFO_MANAGE, SORT_CRIT.ID_MANAGE_CRITERIA,   SORT_CRIT.DESCRIPTION, SORT_CRIT.SORT_ORDER "+
"FROM CENBDT_TYPE_INFO_MANAGE TYPE_INFO,   \t\tCENBDT_PANEL_CONF_INFO C_INFO, CENBDT_PANEL_CONFIGURATION CONF, CENBDT_SORT_CRITERIA SORT_CRIT, CENBDT_MANAGEMENT_CRITERIA MAN_CRIT   \t\t"+
"WHERE C_INFO.ID_PANEL_CONFIGURATION = CONF.ID_PANEL_CONFIGURATION   \t\tAND CONF.NAME_PANEL = NVL (? , CONF.NAME_PANEL) AND CONF.COD_MODULE = NVL (? , CONF.COD_MODULE)   \t\t"+
"AND TYPE_INFO.ID_TYPE_INFO_MANAGE = C_INFO.ID_TYPE_INFO_MANAGE   \t\tAND ACTIVE = 1   \t\tAND TYPE_INFO.ID_SORT_TYPE = SORT_CRIT.ID_SORT_TYPE   \t\t"+
"AND SORT_CRIT.ID_MANAGE_CRITERIA = MAN_CRIT.ID_MANAGE_CRITERIA   \t\tAND MAN_CRIT.ID_SEQ_ELEMENT IN (   \t\t\t "+
"SELECT ID_ELEMENTO   \t\t\t \t\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   \t\t\t\t\t START WITH ID_ELEMENTO = ?   \t\t\t\t\t AND ID_ARBOL = ( SELECT ID_VIRTUAL_TREE FROM CENBDT_PANEL_CONFIGURATION WHERE NAME_PANEL = NVL (? , CONF.NAME_PANEL) )   "+
"\t\t\t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL =   \t\t\t\t\t\tID_ELEM_ARBOL_PADRE)";
        sQueryToken4 = replaceLanguage(sQueryToken4,"LAN_i18N",strLanguageUser);
        ps4 = conndbcenbdi.prepareStatement(sQueryToken4, nBrowseMode, 1007);
        ps4.setMaxRows(0);

    } 

    //
    //  Replaces the group of characters received as a parameter in the SQL sentences with the language
    //
    //  @param aInput      String, input text
    //  @param aOldPattern String, group of characters to be replaced
    //  @param aNewPattern String, group of characters to be replaced with
    //  @returns           SQL Sentence
    //
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would be found at the same index on every pass without moving startIdx
        // forward, so the loop would never end; the input is returned unchanged instead.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replaces every non-overlapping match from left to right and searches only the original
        // text, so replacement text is never rescanned. Example: "A LAN_i18N B" with "ES" finds
        // the pattern at 2, appends "A " and "ES", moves startIdx to 10, then appends " B" to give
        // "A ES B".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }


    //
    //  Opens a connection
    //
    private boolean openConnections()
    {
        // A pool connection is borrowed only when none was injected and none is already held, so
        // repeated calls reuse the same connection.
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi==null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_MEASURES_INFO_MNG");
            } catch (Exception excp) {
                // Any exception from the pool is caught here; the failure is reported through the
                // false return and the message in strError.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            } 
        }   
        return bOk;
    } 

    //
    // Closes connection
    //
    private boolean closeConnections()
    {
        // With an injected connection this does nothing and returns true; otherwise the pool
        // connection is freed.
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcenbdi!=null)
                    refPool.freeConnection("dbcenbdi", "CENBDT_IG_MEASURES_INFO_MNG", conndbcenbdi);
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            } 
            // Cleared even when freeing failed, so the next openConnections always asks the pool
            // for a new connection.
            conndbcenbdi=null;
        }   
        return bOk;
    } 

    //
    //  Executes all querys, receives the arguments in a Vector
    //
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
    {
        // Results are gathered in a local vector and copied to vResultSet only after all five
        // queries run, so a failure partway keeps the previous results.
        try {
            // ResultSet Vector to cache the results of the querys that are provided in arrays
            java.util.Vector vResultSetAux = new java.util.Vector(5);
            // Executes the querys
            java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(0);
            // Each block's size is checked before binding; a wrong count fails with code 1, and a
            // non-String element fails the cast below, which becomes code -2.
            if (vQueryArgument.size()!=2)
                throw new isf.util.GcqsQuerySystemException( 1L, 
                                            "Invalid number of arguments");
            // Element 0 is the panel name and element 1 the module, which fills both module
            // placeholders.
            ps0.setString(1,(String)vQueryArgument.get(0));
            ps0.setString(2,(String)vQueryArgument.get(1));
            ps0.setString(3,(String)vQueryArgument.get(1));
            // Create vector with query name and resultset, querys will be extracted by name
            java.util.Vector vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0,"CENBDT_IG_MEASURES_INFO_MNG_LIST");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add( 0, vResultSetQuery );

            // Block 1 uses the same two-element layout as block 0, with the module bound twice.
            java.util.Vector vQueryArgument1 = (java.util.Vector)vArguments.get(1);
            if (vQueryArgument1.size()!=2)
                throw new isf.util.GcqsQuerySystemException( 1L, 
                                            "Invalid number of arguments");
            ps1.setString(1,(String)vQueryArgument1.get(0));
            ps1.setString(2,(String)vQueryArgument1.get(1));
            ps1.setString(3,(String)vQueryArgument1.get(1));
            // Create vector with query name and resultset, querys will be extracted by name
            java.util.Vector vResultSetQuery1 = new java.util.Vector(2);
            vResultSetQuery1.add(0,"CENBDT_IG_MEASURES_SORT_TYPE_LIST");
            vResultSetQuery1.add(1,ps1.executeQuery());
            vResultSetAux.add( 1, vResultSetQuery1 );

            // Block 2 has only two placeholders, so each element is bound once.
            java.util.Vector vQueryArgument2 = (java.util.Vector)vArguments.get(2);
            if (vQueryArgument2.size()!=2)
                throw new isf.util.GcqsQuerySystemException( 1L, 
                                            "Invalid number of arguments");
            ps2.setString(1,(String)vQueryArgument2.get(0));
            ps2.setString(2,(String)vQueryArgument2.get(1));
            // Create vector with query name and resultset, querys will be extracted by name
            java.util.Vector vResultSetQuery2 = new java.util.Vector(2);
            vResultSetQuery2.add(0,"CENBDT_IG_MEASURES_INFO_MNG_TABLE");
            vResultSetQuery2.add(1,ps2.executeQuery());
            vResultSetAux.add( 2, vResultSetQuery2 );

            // Block 3 has the same two-element layout as block 2.
            java.util.Vector vQueryArgument3 = (java.util.Vector)vArguments.get(3);
            if (vQueryArgument3.size()!=2)
                throw new isf.util.GcqsQuerySystemException( 1L, 
                                            "Invalid number of arguments");
            ps3.setString(1,(String)vQueryArgument3.get(0));
            ps3.setString(2,(String)vQueryArgument3.get(1));
            // Create vector with query name and resultset, querys will be extracted by name
            java.util.Vector vResultSetQuery3 = new java.util.Vector(2);
            vResultSetQuery3.add(0,"CENBDT_IG_MEASURES_TYPE_INFO_MNG_LIST");
            vResultSetQuery3.add(1,ps3.executeQuery());
            vResultSetAux.add( 3, vResultSetQuery3 );

            java.util.Vector vQueryArgument4 = (java.util.Vector)vArguments.get(4);
            // Block 4 needs three elements, in the order module, start element, panel name.
            if (vQueryArgument4.size()!=3)
                throw new isf.util.GcqsQuerySystemException( 1L, 
                                            "Invalid number of arguments");
            // Element 2, the panel name, fills both placeholder 1 and placeholder 4.
            ps4.setString(1,(String)vQueryArgument4.get(2));
            ps4.setString(2,(String)vQueryArgument4.get(0));
            // The start element is parsed as a decimal and truncated, so "12.7" binds 12; text
            // that is not a number, or a null, throws and becomes code -2.
            ps4.setLong(3,(new Double((String)vQueryArgument4.get(1))).longValue());
            ps4.setString(4,(String)vQueryArgument4.get(2));
            // Create vector with query name and resultset, querys will be extracted by name
            java.util.Vector vResultSetQuery4 = new java.util.Vector(2);
            vResultSetQuery4.add(0,"CENBDT_IG_MEASURES_NODES_LIST");
            vResultSetQuery4.add(1,ps4.executeQuery());
            vResultSetAux.add( 4, vResultSetQuery4 );

            // Update new ResultSet Vector
            vResultSet = vResultSetAux;
            // Success is reported only by returning true; every failure leaves through an
            // exception.
            return true;
        } catch (SQLException sqlex) {
            // SQL errors from binding or execution become code -1 with the exception text.
            throw new isf.util.GcqsQuerySystemException( -1L, 
                                        sqlex.toString());
        } catch (isf.util.GcqsQuerySystemException ex) {
            // Argument-count errors raised above keep their own code.
            throw ex;
        } catch (Exception ex) {
            // Any other failure, such as a bad cast or a bad number, becomes code -2.
            throw new isf.util.GcqsQuerySystemException( -2L, 
                                        ex.toString());
        } 
    } 
}

/*
 * Runs five fixed read-only SQL queries against one database connection and returns their open
 * result sets by query name. The connection comes from the "dbcenemi" pool unless the caller
 * injects one through setConnection. A caller passes a method name and a Vector of five argument
 * blocks, either through init plus execute() or through the overloads taking arguments. prepare
 * checks the block count, opens the connection and builds the five PreparedStatements;
 * executeQuerys binds each block and stores a [name, ResultSet] pair per query at fixed index 0 to
 * 4. getResultSet and getResults only have data after a successful execute, and closeStatements
 * releases the statements and, for pooled use, the connection.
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

public class CENEMI_MEASURES_INFO_MNG implements IExecutorMethod {

// *****************************************************************************
//
// Clase que implementa el Método que ejecuta queries devolviendo ResultSet.
//
// *****************************************************************************
    private String strError = null;
    private String strMethodName = null;
    /**
     * One argument Vector per query, in the same fixed order as the statements below; prepare
     * rejects any count other than five.
     */
    private Vector vArguments = null;
    /**
     * Five [query name, ResultSet] pairs, built by executeQuerys. It stays null until the first
     * successful execute, so getResultSet and getResults must be called after one.
     */
    private Vector vResultSet = null;
    /**
     * Set to true once a connection was injected. After that, openConnections and closeConnections
     * leave conndbcenemi alone, and the caller who supplied it must close it.
     */
    private boolean bSetConnection = false;
    /**
     * Each statement is prepared again by prepare on every execute; closeStatements closes it and
     * clears the field.
     */
    private PreparedStatement infoListStatement = null;
    private PreparedStatement sortTypeListStatement = null;
    private PreparedStatement infoTableStatement = null;
    private PreparedStatement typeInfoListStatement = null;
    private PreparedStatement nodesListStatement = null;

    /**
     * The shared pool instance from which the "dbcenemi" connection is borrowed under this class
     * name and returned to it.
     */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenemi = null;

    /**
     * Only stores the method name and the argument blocks for a later execute(); no connection or
     * query work happens here. The user, profile and locale parameters are not kept.
     */
    public void init (String strMethod, Vector vArgumentValues,
            long lUserId, String strUserName, long lProfileId,
            String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored, so the object keeps borrowing from the pool.
     */
    public void setConnection (Connection conn) {
        if (conn != null) {
            //Cerramos las conexiones existentes sobre el Pool.
            closeConnections();

            //La conexion a User DB que recibimos como argumento
            //sustituira a las conexiones del Pool.
            conndbcenemi = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns one zero per query, in the same five-position order as the result vector. This
     * matches the setMaxRows(0) calls in prepare, which in JDBC mean no row limit.
     */
    public java.util.Vector getMaxNumberOfRecords () {
        Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        vMaxNumberOfRecords.add(4,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Maps the name to a fixed slot in vResultSet and returns element 1 of that pair, the
     * ResultSet. For example, "CENEMI_MEASURES_NODES_LIST" reads slot 4, and an unknown name
     * raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet (String strQueryName)
    		throws NameNotFoundException {
        if(strQueryName.equals("CENEMI_MEASURES_INFO_MNG_LIST")) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }else if(strQueryName.equals("CENEMI_MEASURES_SORT_TYPE_LIST")) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }else if(strQueryName.equals("CENEMI_MEASURES_INFO_MNG_TABLE")) {
            return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        }else if(strQueryName.equals("CENEMI_MEASURES_TYPE_INFO_MNG_LIST")) {
            return (ResultSet)((Vector)vResultSet.get(3)).get(1);
        }else if(strQueryName.equals("CENEMI_MEASURES_NODES_LIST")) {
            return (ResultSet)((Vector)vResultSet.get(4)).get(1);
        }else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    /**
     * Uses the method name and arguments stored by init, with a forward-only cursor.
     */
    public boolean execute () throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * GcqsQuerySystemException passes through unchanged and SQLException is wrapped with code -1.
     * Unlike the overload taking a method name, this one does not call closeStatements first, so
     * prepare overwrites the statement fields directly.
     */
    public boolean execute (int nBrowseMode)
            throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute (String strMethod, Vector vArgumentsParam)
            throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam,
                ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements runs first. That closes the old statements and, for pooled use, returns the
     * connection, so prepare then borrows a fresh one. Under JDBC, closing a statement also closes
     * its ResultSet, so result sets from the previous execute can no longer be read.
     */
    public boolean execute (String strMethod, Vector vArgumentsParam,
            int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    /**
     * Returns the internal vector itself, not a copy, holding five [name, ResultSet] pairs.
     */
    public Vector getResults () {
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try block, so a failure on one still lets the others
     * close. Each field is set to null whether or not its close succeeded.
     */
    public void closeStatements () throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (infoListStatement != null) {
                infoListStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() +
                    ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        infoListStatement = null;

        try {
            if (sortTypeListStatement != null) {
                sortTypeListStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() +
                    ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        sortTypeListStatement = null;

        try {
            if (infoTableStatement != null) {
                infoTableStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() +
                    ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        infoTableStatement = null;

        try {
            if (typeInfoListStatement != null) {
                typeInfoListStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() +
                    ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        typeInfoListStatement = null;
        try {
            if (nodesListStatement != null) {
                nodesListStatement.close();
            }
        } catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() +
                    ", Error code=" + sqlex.getErrorCode() +
                    ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        nodesListStatement = null;

        // Because of short-circuit evaluation, closeConnections only runs when every statement
        // closed without error. If a statement failed, the SQLException carries the statement
        // errors and the connection stays held. Otherwise the message is whatever closeConnections
        // wrote.
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    } // closeStatements

    /**
     * The order of the ? placeholders in each SQL text below must match the setString and setLong
     * positions used in executeQuerys. nBrowseMode becomes the result set type, and all five
     * statements are read-only.
     */
    private void prepare (int nBrowseMode)
            throws SQLException, GcqsQuerySystemException {
        // For example, a Vector holding four blocks fails here with code 6, before any connection
        // is borrowed.
        if (vArguments.size() != 5) {
            throw new GcqsQuerySystemException(6,
                    "Arguments blocks and number queries do not match");
        }

        // The error text from the pool becomes the SQLException message, and execute wraps that
        // with code -1.
        if (!openConnections()) {
            throw new SQLException(strError);
        }

        // Generar los prepareStatement para cada query.
// BEGIN_QUERY_CENEMI_MEASURES_INFO_MNG_LIST

        infoListStatement = conndbcenemi.prepareStatement(
        	    "SELECT IM.ID_INFO_MANAGEMENT,   " +
        	    "(SELECT DESCRIPTION FROM CENEMI_TYPE_INFO_MANAGE WHERE ID_TYPE_INFO_MANAGE = IM.ID_TYPE_INFO_MANAGE) || ' ' || " +
        	    " (SELECT CENEMI_SORT_CRITERIA.DESCRIPTION FROM CENEMI_SORT_CRITERIA, CENEMI_TYPE_INFO_MANAGE WHERE ID_TYPE_INFO_MANAGE = IM.ID_TYPE_INFO_MANAGE AND   " +
        	    " CENEMI_TYPE_INFO_MANAGE.ID_SORT_TYPE = CENEMI_SORT_CRITERIA.ID_SORT_TYPE AND CENEMI_SORT_CRITERIA.ID_MANAGE_CRITERIA = IM.ID_MANAGE_CRITERIA) AS DESCRIPTION, " +
        	    " IM.ID_CRITERIA_TYPE_ROW, IM.LABEL_DESC_ROW, " +
        	    " IM.ID_CRITERIA_TYPE_COL, IM.LABEL_DESC_COL, " +
        	    " IM_LIST.ID_VIRTUAL_TREE, " +
        	    " IM.STR_MASK_PERIOD AS STR_MASK_DATE, " +
        	    " IM.ID_TYPE_INFO_MANAGE, " +
        	    " IM.ID_MANAGE_CRITERIA " +
        	    " FROM CENEMI_INFO_MANAGEMENT IM, " +
        	    " 	    ( " +
        	    " 	 SELECT C_INFO.ID_TYPE_INFO_MANAGE, " +
        	    " 	 CONF.ID_VIRTUAL_TREE " +
        	    "		FROM CENEMI_PANEL_CONF_INFO C_INFO, CENEMI_PANEL_CONFIGURATION CONF " +
        	    "		WHERE C_INFO.ID_PANEL_CONFIGURATION = CONF.ID_PANEL_CONFIGURATION " +
        	    "			 AND CONF.NAME_PANEL = NVL(? , CONF.NAME_PANEL) " +
        	    "			 AND CONF.COD_MODULE = NVL(? , CONF.COD_MODULE) " +
        	    " 	 ) IM_LIST " +
        	    " WHERE  " +
        	    " IM.ID_TYPE_INFO_MANAGE = IM_LIST.ID_TYPE_INFO_MANAGE " +
        	    " 	 AND IM.ACTIVE = 1 " +
        	    " 	 AND IM.COD_MODULE = NVL(? , IM.COD_MODULE) " +
        	    " ORDER BY IM.DESCRIPTION"
        	    , nBrowseMode
        	    , ResultSet.CONCUR_READ_ONLY
        	);

        // The info list has three placeholders: panel name, panel module, and the info-management
        // module. Each uses NVL(?, column), so a null argument turns that filter off. The
        // description joins the type description and the sort criteria description with a space.
        infoListStatement.setMaxRows(0);
// END_QUERY_CENEMI_MEASURES_INFO_MNG_LIST

// BEGIN_QUERY_CENEMI_MEASURES_SORT_TYPE_LIST

        sortTypeListStatement = conndbcenemi.prepareStatement(
        		"SELECT IM_LIST.ID_INFO_MANAGEMENT,   " +
        		"	ST_MNG.ID_SORT_TYPE, ST.DESCRIPTION, ST_MNG.CALC_ORDER,   " +
        		"	CT.ID_CRITERIA_TYPE, CT.IS_ROW, CT.IS_COLUMN " +
        		"FROM CENEMI_SORT_TYPE_MANAGEMENT ST_MNG,   " +
        		"	 ( " +
        		"	 SELECT INFO_MAN.ID_INFO_MANAGEMENT,   " +
        		"	 CONF.ID_VIRTUAL_TREE " +
        		"		FROM CENEMI_PANEL_CONF_INFO C_INFO, CENEMI_PANEL_CONFIGURATION CONF , CENEMI_INFO_MANAGEMENT INFO_MAN " +
        		"		WHERE C_INFO.ID_PANEL_CONFIGURATION = CONF.ID_PANEL_CONFIGURATION " +
        		"			 AND CONF.NAME_PANEL = NVL(? , CONF.NAME_PANEL) " +
        		"			 AND CONF.COD_MODULE = NVL(? , CONF.COD_MODULE) " +
        		"			 AND INFO_MAN.ID_TYPE_INFO_MANAGE = C_INFO.ID_TYPE_INFO_MANAGE " +
        		" 	 ) IM_LIST,   " +
        		"	 CENEMI_SORT_TYPE ST,   " +
        		"	 CENEMI_CRITERIA_TYPE CT   " +
        		"WHERE ST_MNG.ID_INFO_MANAGEMENT = IM_LIST.ID_INFO_MANAGEMENT   " +
        		"	AND ST_MNG.ID_SORT_TYPE = ST.ID_SORT_TYPE   " +
        	    "	AND ST.COD_MODULE = NVL(? , ST.COD_MODULE)   " +
        		"	AND CT.ID_CRITERIA_TYPE = ST.ID_CRITERIA_TYPE   " +
        		"ORDER BY ST_MNG.CALC_ORDER"

                , nBrowseMode
                , ResultSet.CONCUR_READ_ONLY
        );
        // The sort-type list has three placeholders: panel name, panel module and sort-type
        // module, again with NVL so that null matches any value. Rows come back ordered by
        // CALC_ORDER.
        sortTypeListStatement.setMaxRows(0);
// END_QUERY_CENEMI_MEASURES_SORT_TYPE_LIST

// BEGIN_QUERY_CENEMI_MEASURES_INFO_MNG_TABLE

        infoTableStatement = conndbcenemi.prepareStatement(
        		"SELECT M_COL.ID_INFO_MANAGEMENT,   " +
        		" 	 M_COL.ID_MANAGE_CRITERIA AS ID_MANAGE_CRITERIA_COL, M_COL.DECIMAL_NUMBER AS DEC_COL,   " +
        		" 	 (SELECT DESCRIPTION FROM CENEMI_MANAGEMENT_CRITERIA WHERE ID_MANAGE_CRITERIA = M_COL.ID_MANAGE_CRITERIA) AS DESC_COL,   " +
        		" 	 M_ROW.ID_MANAGE_CRITERIA AS ID_MANAGE_CRITERIA_ROW, M_ROW.DECIMAL_NUMBER AS DEC_ROW,   " +
        		" 	 (SELECT DESCRIPTION FROM CENEMI_MANAGEMENT_CRITERIA WHERE ID_MANAGE_CRITERIA = M_ROW.ID_MANAGE_CRITERIA) AS DESC_ROW,   " +
        		" 	 M_ROW.COD_SOURCE_TYPE, M_ROW.ID_SOURCE, M_ROW.ID_MEASURE,   " +
        		" 	 M_ROW.UPDATABLE, M_ROW.UPDATABLE_HISTORIC, M_ROW.CALC_HIST, (SELECT DES_MEDIDA FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = M_ROW.ID_MEASURE) AS DES_MEDIDA " +
        		"	 FROM (SELECT * FROM CENEMI_INFO_MANAGEMENT_COL WHERE ID_INFO_MANAGEMENT IN   " +
        		" 		 (SELECT INFO_MAN.ID_INFO_MANAGEMENT   " +
        		" 		FROM CENEMI_PANEL_CONF_INFO C_INFO, CENEMI_PANEL_CONFIGURATION CONF, CENEMI_INFO_MANAGEMENT INFO_MAN   " +
        		" 		WHERE C_INFO.ID_PANEL_CONFIGURATION = CONF.ID_PANEL_CONFIGURATION   " +
        		" 		AND CONF.NAME_PANEL = NVL (? , CONF.NAME_PANEL) AND CONF.COD_MODULE = NVL (? , CONF.COD_MODULE)   " +
        		" 		AND INFO_MAN.ID_TYPE_INFO_MANAGE = C_INFO.ID_TYPE_INFO_MANAGE   " +
        		" 	) AND VISIBLE = 1 AND ACTIVE = 1)   " +
        		" 	 M_COL,   " +
        		" 	 (SELECT * FROM CENEMI_INFO_MANAGEMENT_ROW WHERE VISIBLE = 1 AND ACTIVE = 1)   " +
        		" 	 M_ROW	" +
        		"	 WHERE M_COL.ID_INFO_MANAG_COL = M_ROW.ID_INFO_MANAG_COL"

                , nBrowseMode
                , ResultSet.CONCUR_READ_ONLY
        );
        // The table query has two placeholders, panel name and module. It pairs visible, active
        // column entries with visible, active row entries on ID_INFO_MANAG_COL, and looks up the
        // measure description by ID_MEASURE.
        infoTableStatement.setMaxRows(0);
// END_QUERY_CENEMI_MEASURES_INFO_MNG_TABLE

// BEGIN_QUERY_CENEMI_MEASURES_TYPE_INFO_MNG_LIST		

        typeInfoListStatement = conndbcenemi.prepareStatement(
		"SELECT   " +
		" 	 TYPE_INFO.ID_TYPE_INFO_MANAGE,   " +
		" 	 TYPE_INFO.DESCRIPTION,   " +
		" 	 TYPE_INFO.ID_SORT_TYPE,   " +
		" 	 C_INFO.CALC_ORDER " +
		" FROM   " +
		" 	 CENEMI_TYPE_INFO_MANAGE TYPE_INFO,   " +
		" 	 CENEMI_PANEL_CONF_INFO C_INFO,   " +
		" 	 CENEMI_PANEL_CONFIGURATION CONF   " +
		" WHERE   " +
		" 	 C_INFO.ID_PANEL_CONFIGURATION = CONF.ID_PANEL_CONFIGURATION   " +
		" 	 AND CONF.NAME_PANEL = NVL (? , CONF.NAME_PANEL)   " +
		" 	 AND CONF.COD_MODULE = NVL (? , CONF.COD_MODULE)   " +
		" 	 AND TYPE_INFO.ID_TYPE_INFO_MANAGE = C_INFO.ID_TYPE_INFO_MANAGE   " +
		" 	 AND ACTIVE = 1   " +
		"ORDER BY CALC_ORDER"

            , nBrowseMode
            , ResultSet.CONCUR_READ_ONLY
        );
        // The type list has two placeholders, panel name and module, and returns active types
        // ordered by the panel's CALC_ORDER.
        typeInfoListStatement.setMaxRows(0);
// END_QUERY_CENEMI_MEASURES_TYPE_INFO_MNG_LIST

// BEGIN_QUERY_CENEMI_MEASURES_NODES_LIST
        
        nodesListStatement = conndbcenemi.prepareStatement(
        		"SELECT TYPE_INFO.ID_TYPE_INFO_MANAGE, SORT_CRIT.ID_MANAGE_CRITERIA,  " +
        		" 	 SORT_CRIT.DESCRIPTION, SORT_CRIT.SORT_ORDER FROM CENEMI_TYPE_INFO_MANAGE TYPE_INFO,   " +
        		" 		CENEMI_PANEL_CONF_INFO C_INFO, CENEMI_PANEL_CONFIGURATION CONF, CENEMI_SORT_CRITERIA SORT_CRIT, CENEMI_MANAGEMENT_CRITERIA MAN_CRIT  " +
        		" 		WHERE C_INFO.ID_PANEL_CONFIGURATION = CONF.ID_PANEL_CONFIGURATION   " +
        		" 		AND CONF.NAME_PANEL =  NVL (? , CONF.NAME_PANEL) AND CONF.COD_MODULE = NVL (? , CONF.COD_MODULE)   " +
        		" 		AND TYPE_INFO.ID_TYPE_INFO_MANAGE = C_INFO.ID_TYPE_INFO_MANAGE   " +
        		" 		AND ACTIVE = 1   " +
        		" 		AND TYPE_INFO.ID_SORT_TYPE = SORT_CRIT.ID_SORT_TYPE   " +
        		" 		AND SORT_CRIT.ID_MANAGE_CRITERIA = MAN_CRIT.ID_MANAGE_CRITERIA   " +
        		" 		AND MAN_CRIT.ID_SEQ_ELEMENT IN (   " +
        		" 			 SELECT ID_ELEMENTO   " +
        		" 			 		 FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   " +
        		" 					 START WITH ID_ELEMENTO = ?   " +
        		" 					 AND ID_ARBOL = ( SELECT ID_VIRTUAL_TREE FROM CENEMI_PANEL_CONFIGURATION WHERE NAME_PANEL = NVL (? , CONF.NAME_PANEL) )   " +
        		" 					 CONNECT BY PRIOR ID_ELEM_ARBOL =   " +
        		" 						ID_ELEM_ARBOL_PADRE)"
        , nBrowseMode
        , ResultSet.CONCUR_READ_ONLY
    );
    // The nodes query has four placeholders: panel name, module, start element id, and panel name
    // again for the tree lookup. CONNECT BY PRIOR walks the virtual tree downward from the start
    // element. Only criteria whose element lies in that subtree are kept.
    nodesListStatement.setMaxRows(0);
// END_QUERY_CENEMI_MEASURES_NODES_LIST

    } // prepare

    /**
     * Borrows from the pool only when no connection was injected and none is held yet, so an
     * existing one is reused. A pool exception is caught and reported as false with its message in
     * strError.
     */
    private boolean openConnections () {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            //Recuperamos las conexiones del Pool.
            try {
                if (conndbcenemi == null) {
                    conndbcenemi = refPool.getConnection("dbcenemi","CENEMI_MEASURES_INFO_MNG");
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    } // openConnections

    /**
     * The reference is cleared even if freeConnection throws, so the next openConnections always
     * borrows a new connection instead of reusing one in an unknown state.
     */
    private boolean closeConnections () {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
            //Liberamos las conexiones obtenidas del Pool.
            try {
                if (conndbcenemi != null) {
                    refPool.freeConnection("dbcenemi","CENEMI_MEASURES_INFO_MNG",conndbcenemi);
                }
            } catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenemi = null;
        }

        return bOk;
    } // closeConnections

    /**
     * Results go into a local vector first and replace vResultSet only after all five queries
     * succeed, so a failure leaves the previous results in place. Errors are mapped to codes: SQL
     * errors to -1, a wrong block size to 1, and other exceptions such as a bad cast or number to
     * -2.
     */
    private boolean executeQuerys ()
            throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(5);

// BEGIN_QUERY_CENEMI_MEASURES_INFO_MNG_LIST

        Vector vInfoArguments = (Vector)vArguments.get(0);
        // Block 0 is [panel name, module], and the module is bound to both module placeholders.
        // For example, ["P1", null] selects panel P1 for any module.
        if (vInfoArguments.size() != 2 ) {
            throw new GcqsQuerySystemException(
                    1,"Invalid number of arguments");
        }
            // A non-String value in a block causes a ClassCastException here, which is reported
            // with code -2.
            infoListStatement.setString(1,(String)vInfoArguments.get(0));
            infoListStatement.setString(2,(String)vInfoArguments.get(1));
            infoListStatement.setString(3,(String)vInfoArguments.get(1));

            // Element 0 holds the name and element 1 the ResultSet; getResultSet reads element 1
            // by slot.
            Vector vInfoResult = new Vector(2);
            vInfoResult.add(0,"CENEMI_MEASURES_INFO_MNG_LIST");
            vInfoResult.add(1,infoListStatement.executeQuery());
            vResultSetAux.add(0,vInfoResult);
// END_QUERY_CENEMI_MEASURES_INFO_MNG_LIST

// BEGIN_QUERY_CENEMI_MEASURES_SORT_TYPE_LIST

        Vector vSortTypeArguments = (Vector)vArguments.get(1);
        // Block 1 has the same [panel name, module] layout, and the module is bound twice, the
        // second time for ST.COD_MODULE.
        if (vSortTypeArguments.size() != 2 ) {
            throw new GcqsQuerySystemException(
                    1,"Invalid number of arguments");
        }
            sortTypeListStatement.setString(1,(String)vSortTypeArguments.get(0));
            sortTypeListStatement.setString(2,(String)vSortTypeArguments.get(1));
            sortTypeListStatement.setString(3,(String)vSortTypeArguments.get(1));

            Vector vSortTypeResult = new Vector(2);
            vSortTypeResult.add(0,"CENEMI_MEASURES_SORT_TYPE_LIST");
            vSortTypeResult.add(1,sortTypeListStatement.executeQuery());
            vResultSetAux.add(1,vSortTypeResult);
// END_QUERY_CENEMI_MEASURES_SORT_TYPE_LIST

// BEGIN_QUERY_CENEMI_MEASURES_INFO_MNG_TABLE

        Vector vTableArguments = (Vector)vArguments.get(2);
        // Block 2 is [panel name, module], one value per placeholder.
        if (vTableArguments.size() != 2 ) {
            throw new GcqsQuerySystemException(
                    1,"Invalid number of arguments");
        }
            infoTableStatement.setString(1,(String)vTableArguments.get(0));
            infoTableStatement.setString(2,(String)vTableArguments.get(1));

            Vector vTableResult = new Vector(2);
            vTableResult.add(0,"CENEMI_MEASURES_INFO_MNG_TABLE");
            vTableResult.add(1,infoTableStatement.executeQuery());
            vResultSetAux.add(2,vTableResult);
// END_QUERY_CENEMI_MEASURES_INFO_MNG_TABLE

// BEGIN_QUERY_CENEMI_MEASURES_TYPE_INFO_MNG_LIST

        Vector vTypeInfoArguments = (Vector)vArguments.get(3);
        // Block 3 is [panel name, module], one value per placeholder.
        if (vTypeInfoArguments.size() != 2 ) {
            throw new GcqsQuerySystemException(
                    1,"Invalid number of arguments");
        }
            typeInfoListStatement.setString(1,(String)vTypeInfoArguments.get(0));
            typeInfoListStatement.setString(2,(String)vTypeInfoArguments.get(1));

            Vector vTypeInfoResult = new Vector(2);
            vTypeInfoResult.add(0,"CENEMI_MEASURES_TYPE_INFO_MNG_LIST");
            vTypeInfoResult.add(1,typeInfoListStatement.executeQuery());
            vResultSetAux.add(3,vTypeInfoResult);
// END_QUERY_CENEMI_MEASURES_TYPE_INFO_MNG_LIST

// BEGIN_QUERY_CENEMI_MEASURES_NODES_LIST
        
        Vector vNodesArguments = (Vector)vArguments.get(4);
        // Block 4 is [module, start element, panel name], which is not in placeholder order. The
        // panel name goes to positions 1 and 4, the module to 2, and the element to 3.
        if (vNodesArguments.size() != 3 ) {
            throw new GcqsQuerySystemException(
            1,"Invalid number of arguments");
        }
            nodesListStatement.setString(1,(String)vNodesArguments.get(2));
            nodesListStatement.setString(2,(String)vNodesArguments.get(0));
            // The element text is parsed as a double and truncated to a long, so "12.7" binds 12.
            // A non-numeric or null value throws, and that is reported with code -2.
            nodesListStatement.setLong(3,new Double((String)vNodesArguments.get(1)).longValue());
            nodesListStatement.setString(4,(String)vNodesArguments.get(2));

            Vector vNodesResult = new Vector(2);
            vNodesResult.add(0,"CENEMI_MEASURES_NODES_LIST");
            vNodesResult.add(1,nodesListStatement.executeQuery());
            vResultSetAux.add(4,vNodesResult);
 // END_QUERY_CENEMI_MEASURES_NODES_LIST

 vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }

        // Reaching this line means all five queries ran; every failure leaves by an exception
        // instead of returning false.
        return true;
    } // executeQuerys

    } // class CENEMI_MEASURES_INFO_MNG

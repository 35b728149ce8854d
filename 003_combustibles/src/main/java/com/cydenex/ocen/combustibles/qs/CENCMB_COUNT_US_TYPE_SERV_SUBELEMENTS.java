/*
 * Counts, in one query, the prefacturas of a supply unit plus the deviation groups linked to its
 * invoices, both filtered by state lists and limited to rows whose regularisation date is empty.
 * The caller passes one argument block holding the unit code and a String array of states. prepare
 * validates it, builds an IN list with one bind marker per state, and binds every value in order.
 * executeQuerys runs the statement and stores the single-row result under the query name for
 * getResultSet. Each execute overload first closes the statement and returns a pooled connection,
 * so each run borrows again unless setConnection supplied one.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

/**
 * Counts the child items of a supply unit: its prefacturas and the deviation groups
 * of its invoices that are not regularised, both in the given states.
 */

public class CENCMB_COUNT_US_TYPE_SERV_SUBELEMENTS implements IExecutorMethod {
    
    // Members.
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected shape is a vector with one block whose first item is the unit code as a String and
     * whose second is a non-empty String array of states.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful run; afterwards a one-element vector holding the query name
     * and its ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Never reset after setConnection, so from then on the pool is not used.
     */
    private boolean bSetConnection = false;
    private java.sql.PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();
    private java.sql.Connection conndbcencom = null;

//PUBLIC METHODS

    /**
     * Initialises the method with its arguments. See IExecutorMethod
     */
    public void init(String strMethod, Vector vArgumentValues,
                     long lUserId, String strUserName, long lProfileId, 
                     String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

	public void setConnection(java.sql.Connection conn) {
	    // Switches to a new internal connection
	    if (conn != null) {
	    	// Runs while bSetConnection is still false so a pooled connection is returned before
	    	// being replaced; setting the flag first would skip that release.
	    	closeConnections();
	        conndbcencom = conn;
	        bSetConnection = true;
	    }
	}

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet(String strQueryName)
                             throws NameNotFoundException {
        // Looks for the query result
        if (strQueryName.equals("CENCMB_COUNT_US_TYPE_SERV_SUBELEM_QUERY")) {
            // Needs a prior successful execute; the ResultSet is the second element of the only
            // block.
            return (java.sql.ResultSet)(((Vector)vResultSet.get(0)).get(1));
        }
        // Matching is exact, so even the class name itself is rejected with code 13.
        throw new NameNotFoundException(13L,
                                        strQueryName);
    }
	
	public boolean execute() throws GcqsQuerySystemException {
	    // Does the Execute operations
	    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	    // Does the Execute operations for a specified browse mode
	    try {
	        // Sets up the environment
	        closeStatements();
		    // closeStatements has already returned any pooled connection, so openConnections
		    // inside prepare borrows a fresh one for each run.
		    prepare(nBrowseMode);
		    return executeQuerys();
	    } catch (GcqsQuerySystemException ex) {
	        throw ex;
	    } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
	    }
	}
    
	public boolean execute(String strMethod, Vector vArgumentsParam)
	             throws GcqsQuerySystemException {
	    // Executes the method with new arguments
	    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	             throws GcqsQuerySystemException {
	    // Executes the method with new arguments for a specified browse mode
	    try {
	        // Sets up the environment
	        closeStatements();
		    strMethodName = strMethod;
		    vArguments = vArgumentsParam;
		    prepare(nBrowseMode);
		    return executeQuerys();
	    } catch (GcqsQuerySystemException ex) {
	        throw ex;
	    } catch (java.sql.SQLException ex) {
            throw new GcqsQuerySystemException(-1L,
                                               ex.toString());
	    }
	}
	
	public Vector getResults() {
	    return vResultSet;
	}
    
    public void closeStatements() throws java.sql.SQLException {
    	// Closes the statement and connection
        strError = new String();
        boolean bError = false;
        try {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        } catch (java.sql.SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() +
                        ", Error code=" + sqlex.getErrorCode() + 
                        ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even on a failed close, so prepare never works with that statement.
        preparedStatement = null;
        if (bError) {
            throw new java.sql.SQLException(strError);
        }
        // The pooled connection is released only when the statement closed without error.
        if (!closeConnections()) {
            throw new java.sql.SQLException(strError);
        }
    }

//PRIVATE METHODS
    
    private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
        // Prepares the execute method for queries
        if (vArguments.size() != 1) {
            // Code 6 when the caller did not pass exactly one argument block.
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        }
        
        // The connection is obtained before the argument contents are checked, so a rejected
        // argument leaves it held until the next closeStatements.
        if (!openConnections()) {
            throw new java.sql.SQLException(strError);
        }
        
        Vector vQueryArgument = (Vector)vArguments.get(0);

        // Exactly two items are required: the unit code and the state array.
        if (vQueryArgument.size() != 2) {
            throw new GcqsQuerySystemException(1L,
                                               "Invalid number of arguments");
        }
        String strUnidadSumin;
        String[] strPrefacturaStates;
        String[] strDeviationStates;
        // Set just before each cast so the catch can tell which value had the wrong type: false
        // means the unit code was not a String (code 12), true means an array was expected (code
        // 11).
        boolean bArrayExpected = false;
        try {
            bArrayExpected = false;
            strUnidadSumin = (String)vQueryArgument.get(0);
            bArrayExpected = true;
            strPrefacturaStates = (String[])vQueryArgument.get(1);
            // An empty array is refused with code 19, since buildPlaceholders(0) would yield an
            // empty IN list that SQL does not accept.
            if (strPrefacturaStates.length == 0) {
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed");
            }
            bArrayExpected = true;
            strDeviationStates = (String[])vQueryArgument.get(1);
            if (strDeviationStates.length == 0) {
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed");
            }
        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException(bArrayExpected ?
                                               11L :
                                               12L,
                                               (bArrayExpected ? "An array value" : "A primitive value") +
                                               " was expected");
        }
        
        // UNION ALL keeps every row from both branches, so COUNT(*) is their plain sum. A
        // deviation group joined to several invoices of the unit counts once per invoice. The
        // result is one row with column NUM_HIJAS.
        preparedStatement = conndbcencom.prepareStatement("SELECT COUNT(*) AS NUM_HIJAS " +
                                                          "FROM " +
                                                          "  ( " +
                                                          "   SELECT NULL FROM CENCMB_PREFACTURAS " +
                                                          "   WHERE N_UNIDAD_SUMIN = ? AND " +
                                                          "   COD_ESTADO IN (" + buildPlaceholders(strPrefacturaStates.length) + " ) AND FEC_REGUL IS NULL " +
                                                          "  UNION ALL " +
                                                          "   SELECT NULL FROM CENCMB_GRUPO_DESVIOS DESV, CENCMB_FACTURAS FACT " +
                                                          "   WHERE FACT.N_UNIDAD_SUMIN = ? AND " +
                                                          "   FACT.FEC_REGUL IS NULL AND " +
                                                          "   DESV.COD_ESTADO IN (" + buildPlaceholders(strDeviationStates.length) + " ) AND " +
                                                          "   DESV.N_GRUPO_DESVIOS = FACT.N_GRUPO_DESVIOS)");
        preparedStatement.setMaxRows(0);    // No limit on the maximum number of rows in the ResultSet
        // Markers are numbered in text order. With two states each, index 1 is the unit, 2 and 3
        // the prefactura states, 4 the unit again, and 5 and 6 the deviation states, six in all.
        int nIndex = 1;
        preparedStatement.setString(nIndex++, strUnidadSumin);
        for (int i = 0; i < strPrefacturaStates.length; i++) {
            preparedStatement.setString(nIndex++, strPrefacturaStates[i]);
        }
        // The unit code is bound a second time for the invoice branch of the union.
        preparedStatement.setString(nIndex++, strUnidadSumin);
        for (int i = 0; i < strDeviationStates.length; i++) {
            preparedStatement.setString(nIndex++, strDeviationStates[i]);
        }
    }
    
    /**
     * Builds the bind markers for an IN list: for nCount 3 the loop yields "?, ?, ?", and for 0 it
     * returns an empty string.
     */
    private static String buildPlaceholders(int nCount) {
        // Builds a list of bind markers for an IN clause
        StringBuffer sbMarkers = new StringBuffer();
        for (int i = 0; i < nCount; i++) {
            if (i > 0) {
                sbMarkers.append(", ");
            }
            sbMarkers.append("?");
        }
        return sbMarkers.toString();
    }
    
    /**
     * Returns false with the message in strError instead of throwing; prepare turns that into an
     * SQLException.
     */
    private boolean openConnections() {
        // Opens all data base connections
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_COUNT_US_TYPE_SERV_SUBELEMENTS");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    private boolean closeConnections() {
        // Closes all data base connections
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_COUNT_US_TYPE_SERV_SUBELEMENTS", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeing failed, so the next openConnections borrows anew.
            conndbcencom = null;
        }
        return bOk;
    }
    
    private boolean executeQuerys() throws GcqsQuerySystemException {
        // Executes all queries that conforms the method
        try {
            
            // Variables
            Vector vResultSetAux = new Vector(1);	// Auxiliary result set
            Vector vResultSetQuery = null;			// Result set for each query
            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_COUNT_US_TYPE_SERV_SUBELEM_QUERY");
            // No binding happens here; every value was set in prepare, so this runs whatever
            // prepare last bound.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
	        
            // Puts the result sets
            vResultSet = vResultSetAux;
            return true;
        } catch (java.sql.SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        } catch (Exception ex) {
            // Any other failure during execution is wrapped with code -2.
            throw new GcqsQuerySystemException(-2L,
                                               ex.toString());
        }
    }
}

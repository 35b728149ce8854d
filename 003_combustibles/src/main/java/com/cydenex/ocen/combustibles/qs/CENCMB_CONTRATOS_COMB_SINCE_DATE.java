/*
 * Runs one read-only query for fuel contracts touched since a given day and hands the open
 * ResultSet back through the IExecutorMethod calls. Callers pass a single argument block holding
 * one date string in day/month/four-digit-year form. Either init or the two-argument execute
 * stores it, prepare gets a connection and builds the statement, and executeQuerys binds the date
 * and stores the ResultSet under the query name. The connection comes from the shared Pool unless
 * setConnection supplied one, in which case the pool is no longer used. closeStatements closes the
 * statement and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

/**
 * The CENCMB_CONTRATOS_COMB_SINCE_DATE query
 */

public class CENCMB_CONTRATOS_COMB_SINCE_DATE implements IExecutorMethod {
    
    // Members.
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected shape is a vector of exactly one block, itself a vector holding one String date;
     * prepare checks the outer size and executeQuerys checks the inner one.
     */
    private Vector vArguments = null;
    /**
     * Stays null until the first successful run; afterwards it holds one entry, a two-element
     * vector of the query name and its ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Once true it is never reset, so openConnections and closeConnections leave the
     * caller-supplied connection alone for the life of this object.
     */
    private boolean bSetConnection = false;
    private java.sql.PreparedStatement preparedStatement = null;
    /**
     * The connection is borrowed from and returned to this pool under the key dbcencom.
     */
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
	    	// Runs while bSetConnection is still false, so a connection borrowed from the pool is
	    	// returned before being replaced; setting the flag first would skip that release.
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
        if (strQueryName.equals("CENCMB_CONTRATOS_COMB_SINCE_DATE")) {
            // Needs a prior successful execute: the ResultSet sits at index 1 of the first block,
            // and while vResultSet is still null this line cannot succeed.
            return (java.sql.ResultSet)(((Vector)vResultSet.get(0)).get(1));
        }
        // Matching is exact, so any other name, including a different letter case, is rejected
        // with code 13.
        throw new NameNotFoundException(13L,
                                        strQueryName);
    }
	
	/**
	 * Reuses the arguments from init or from the previous call. It closes the previous statement
	 * first but keeps the pooled connection already held, so that connection is reused.
	 */
	public boolean execute() throws GcqsQuerySystemException {
	    // Does the Execute operations
	    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	    // Does the Execute operations for a specified browse mode
	    try {
	        // Sets up the environment
	        if (preparedStatement != null) {
	            // The closed statement is replaced by prepare right after; the connection is not
	            // released here, so openConnections finds it non-null and keeps using it.
	            preparedStatement.close();
	        }
		    prepare(nBrowseMode);
		    return executeQuerys();
	    } catch (GcqsQuerySystemException ex) {
	        throw ex;
	    } catch (java.sql.SQLException ex) {
            // SQL failures from closing or preparing are wrapped with code -1, the same code
            // executeQuerys uses for SQL errors.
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
		    // The arguments are swapped only after closeStatements succeeded; if closing throws,
		    // the old arguments remain.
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
	    // Returns the stored vector itself, so callers see the same ResultSet that getResultSet
	    // returns.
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
        // Cleared even when close failed, so the next prepare never works with that statement.
        preparedStatement = null;
        if (bError) {
            throw new java.sql.SQLException(strError);
        }
        // Reached only when the statement closed without error; with a caller-supplied connection
        // closeConnections does nothing and returns true.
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
        
        // Reuses any connection already held; with bSetConnection set it returns true without
        // contacting the pool.
        if (!openConnections()) {
            throw new java.sql.SQLException(strError);
        }
        
        // The date is tested twice: against the parent contract's signing date, and through EXISTS
        // against the update time of any delivery detail of this contract-fuel row. A row
        // qualifies if either is on or after the given day. Contracts in state RES are excluded,
        // only fuel subtypes listed in the trading view are kept, and DISTINCT drops repeated rows
        // from the joins.
        preparedStatement = conndbcencom.prepareStatement("select DISTINCT " + 
                                                                "comb.*, " +
                                                                "sumin.EMP_DES_CONTRATA " +
                                                        "from   " +
                                                                "CENCMB_CONTRATOS_COMB comb, " +
                                                                "CENBDT_V_SUMINISTRADORES sumin, " +
                                                                "CENCMB_CONTRATOS contr,   " +
                                                                "CENBDT_V_COMBUSTIBLES tipoComb " +
                                                        "where " +
                                                                "(    " + 
                                                                   "(select cont.FEC_FIRMA from CENCMB_CONTRATOS cont " +
                                                                    "where comb.N_CONTRATOS = cont.N_CONTRATOS) >= To_Date(? ,'DD/MM/YYYY') " +
                                                                    "OR    " +
                                                                   "EXISTS " +
                                                                     "(select detalle.FEC_HOR_ACT from CENCMB_CONT_ENT_DETALLE detalle, CENCMB_CONT_ENTREGAS entrega " + 
                                                                      "where    " +
                                                                      "detalle.N_CONT_ENTREGAS = entrega.N_CONT_ENTREGAS AND " +
                                                                      "entrega.N_CONTRATOS_COMB = comb.N_CONTRATOS_COMB AND " +
                                                                      "detalle.FEC_HOR_ACT >=    " +
                                                                       "To_Date(? ,'DD/MM/YYYY') " +
                                                                     ")   " +
                                                                  ") AND   " +
                                                                  "contr.COD_ESTADO <> 'RES' AND   " +
                                                                  "comb.N_CONTRATOS = contr.N_CONTRATOS AND   " +
                                                                  "contr.N_SUMIN = sumin.COD_CONTRATA AND   " +
                                                                  "comb.N_COMBUSTIBLE = tipoComb.N_COMBUSTIBLE AND   " +
                                                                  "tipoComb.N_SUBTIPO_COMBUSTIBLE IN (select CODIGO from CENBDT_V_CMB_COMBUS_TRADING)   " +
                                                                  "ORDER BY comb.N_CONTRATOS",
                                                                  nBrowseMode,
                                                                  java.sql.ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);    // No limit on the maximum number of rows in the ResultSet
    }
    
    /**
     * Reports failure through strError and the return value rather than throwing, so prepare can
     * turn it into an SQLException carrying the message.
     */
    private boolean openConnections() {
        // Opens all data base connections
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_CONTRATOS_COMB_SINCE_DATE");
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
        // Reset first so that the message built here, not an older one, is what closeStatements
        // throws.
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_CONTRATOS_COMB_SINCE_DATE", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Forgotten even when freeing failed, so the next openConnections borrows a fresh
            // connection.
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
            Vector vQueryArgument = null;         	// Arguments for each query
            
            
            // A block that is not a Vector, or a date that is not a String, ends in the generic
            // handler with code -2.
            vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L,
                                                   "Invalid number of arguments");
            }
            
	        // The same date string fills both markers, the signing-date test and the
	        // delivery-detail test.
	        preparedStatement.setString(1, (String)vQueryArgument.get(0));
	        preparedStatement.setString(2, (String)vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_CONTRATOS_COMB_SINCE_DATE");
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
	        
            // Puts the result sets
            vResultSet = vResultSetAux;
            return true;
        } catch (java.sql.SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,
                                               sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L,
                                               ex.toString());
        }
    }
}

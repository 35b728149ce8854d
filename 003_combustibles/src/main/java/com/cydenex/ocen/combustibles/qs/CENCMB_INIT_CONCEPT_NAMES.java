/*
 * Runs one read-only query that lists concepts that are either common (COD_AMBITO 'COM') or belong
 * to the company passed as the only argument, sorted by concept name. It exposes the open
 * ResultSet under the name CENCMB_GET_CONCEPT_NAMES_QUERY. Arguments arrive through init or the
 * two-argument execute. execute then calls prepare to get a connection and build the statement,
 * and executeQuerys binds the company number and stores the result. getResultSet and getResults
 * need a successful execute first, and the ResultSet stays readable only until closeStatements
 * closes its statement.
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

public class CENCMB_INIT_CONCEPT_NAMES implements IExecutorMethod {
    /**
     * Message text that openConnections, closeConnections and closeStatements reset and fill
     * before an SQLException is raised with it.
     */
    private String             strError = null; 
    private String             strMethodName = null;
    /**
     * Vector of argument blocks, one per query; each block is a Vector of String values.
     */
    private Vector             vArguments = null;
    /**
     * After execute, a one-element Vector holding the pair [query name, ResultSet]; null before
     * the first successful run.
     */
    private Vector             vResultSet = null;
    /**
     * True once a caller has supplied its own connection; from then on no connection is taken from
     * or returned to the pool.
     */
    private boolean            bSetConnection = false;
    private PreparedStatement  psConcepts = null;    
    private Pool               refPool = Pool.getInstance();
    private Connection         conndbcencom = null;
    

    public CENCMB_INIT_CONCEPT_NAMES() {
    }

    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    
    /**
     * A null argument is ignored. Any pool connection held so far is returned before the caller's
     * connection replaces it, so the pool gets it back.
     */
    public void setConnection(Connection conn) {
	    if (conn != null) {
	        closeConnections();
	        conndbcencom = conn;
	        bSetConnection = true;
	    }
    }
    
    
    /**
     * One entry per query, in the same order as the results; 0 is given as the row limit for the
     * single query.
     */
    public Vector getMaxNumberOfRecords( ) {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0)); // CENCMB_GET_CONCEPT_NAMES_QUERY
        return vMaxNumberOfRecords;    
    }
    
    
    /**
     * Reads vResultSet, so execute must have succeeded first; any other name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_CONCEPT_NAMES_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else throw new NameNotFoundException(13L,strQueryName);
    }
    

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Uses the arguments already stored by init. SQL errors are rewrapped as
     * GcqsQuerySystemException with code -1, while query-system errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        } 
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
        try {
            // Closes the previous statement, and with it any ResultSet from the last run, and
            // returns a pool connection before the new arguments are used.
            closeStatements();        
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        } 
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }
   

    public Vector getResults() {
        return vResultSet;
    }

    
    /**
     * Closing the statement also closes its ResultSet, so callers must finish reading results
     * before this call. The statement field is cleared even if close fails, and an SQLException is
     * thrown if either the close or the connection release failed.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
	    boolean bError = false;
        try {
            if (psConcepts != null) psConcepts.close();
        }
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
	    psConcepts = null;        
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // Exactly one argument block is required because there is one query; otherwise the error
        // has code 6.
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }        
        
        if (!openConnections()) {
            throw (new SQLException(strError));
        }
        // nBrowseMode becomes the ResultSet type, for example TYPE_FORWARD_ONLY from the
        // no-argument execute, and rows are read-only. The ? is the company number bound in
        // executeQuerys.
        psConcepts = conndbcencom.prepareStatement("SELECT " +
                                                                    "  N_CONCEPTO , " +
                                                                    "  NOM_CONCEPTO , " + 
                                                                    "  COD_PERIODICIDAD , " +
                                                                    "  COD_TIPO_CONCEPTO , " + 
                                                                    "  COD_TIPO_INFORMACION , " +
                                                                    "  COD_AMBITO , " + 
                                                                    "  COD_UNIDAD , " +
                                                                    "  COD_TERM_EN , " + 
                                                                    "  TIPO_DEFINICION " +
                                                                    "  FROM " + 
                                                                    "  CENCMB_CONCEPTOS " +
                                                                    "  WHERE  " + 
                                                                    "  ( COD_AMBITO='COM'" + 
                                                                    " OR  " +
                                                                    "  COD_EMPRESA=? )" +
                                                                    "   ORDER BY NOM_CONCEPTO", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // JDBC treats 0 as no row limit.
        psConcepts.setMaxRows(0);
}

    
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // With a caller-supplied connection nothing is opened; otherwise a connection already held
        // is reused and only a missing one is taken from the pool.
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_CONCEPT_NAMES");
            }
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        // Only pool connections are released and the field cleared; a supplied connection stays
        // open and set.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_INIT_CONCEPT_NAMES",conndbcencom);
            }
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
	        Vector vResultSetAux; 
	        Vector vQueryArgument;
	        vResultSetAux = new Vector(1);
            vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            // The value is parsed as a Double and truncated, so "42" and "42.9" both bind 42. A
            // non-numeric or non-String value reaches the generic catch and becomes code -2.
            psConcepts.setLong(1,(new Double((String)vQueryArgument.get(0)).longValue()));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_CONCEPT_NAMES_QUERY"); 
            vResultSetQuery.add(1,psConcepts.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
	        // vResultSet is replaced only after the query has run, so a failed run leaves the
	        // previous results in place.
	        vResultSet = vResultSetAux;
            return true;
        } 
        catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        } 
        catch (GcqsQuerySystemException ex) {
            throw ex;
        } 
        catch (Exception ex) {
            throw (new GcqsQuerySystemException(-2L,ex.toString()));
        }
    }

}

/*
 * Runs three read-only queries in one call: concepts with common scope ('COM'), concepts with
 * company scope ('EMP') for the company number in the second argument block, and every currency
 * with its code and description. execute first closes anything left from the last run. prepare
 * checks that there are three argument blocks, gets a connection and builds all three statements.
 * executeQuerys then checks each block, binds the company number and collects the open ResultSets
 * in query order, which getResultSet relies on when reading results by name. The connection comes
 * from the shared pool unless a caller provided one through setConnection.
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

public class CENCMB_INIT_CONSULT_MARKET_INFO implements IExecutorMethod {
    /**
     * Message text reset and filled by openConnections, closeConnections and closeStatements; it
     * is the message of any SQLException they lead to.
     */
    private String             strError = null; 
    private String             strMethodName = null;
    /**
     * Three argument blocks, one per query, in the order common concepts, company concepts,
     * currencies; each block is a Vector of String values.
     */
    private Vector             vArguments = null;
    /**
     * After execute, three [query name, ResultSet] pairs at indexes 0, 1 and 2; null before the
     * first successful run.
     */
    private Vector             vResultSet = null;
    /**
     * Set once a caller supplies a connection; opening and closing then leave that connection
     * alone.
     */
    private boolean            bSetConnection = false;
    /**
     * Concepts with scope 'COM'; this statement takes no parameter.
     */
    private PreparedStatement  psCommonConcepts = null;
    /**
     * Concepts with scope 'EMP' for one company number.
     */
    private PreparedStatement  psCompanyConcepts = null;
    /**
     * Every row of the currencies view, with the code as N_MONEDA and the description as NOMBRE.
     */
    private PreparedStatement  psCurrencies = null;    
    private Pool               refPool = Pool.getInstance();
    private Connection         conndbcencom = null;
    

    public CENCMB_INIT_CONSULT_MARKET_INFO() {
    }

    
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage,String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    
    /**
     * Ignores null. Releases any pool connection held so far before switching to the caller's
     * connection.
     */
    public void setConnection(Connection conn) {
	    if (conn != null) {
	        closeConnections();
	        conndbcencom = conn;
	        bSetConnection = true;
	    }
    }
    
    
    /**
     * Three entries, each 0, one per query, in the same order that getResultSet and executeQuerys
     * use.
     */
    public Vector getMaxNumberOfRecords( ) {
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0,new Integer(0)); // CENCMB_GET_COMMON_CONCEPTS_UNITS_QUERY
        vMaxNumberOfRecords.add(1,new Integer(0)); // CENCMB_GET_COMPANY_CONCEPTS_UNITS_QUERY
        vMaxNumberOfRecords.add(2,new Integer(0)); // CENCMB_GET_CONTRACT_CURRENCY_QUERY
        return vMaxNumberOfRecords;    
    }
    
    
    /**
     * Maps each query name to the fixed index where executeQuerys stores it; for example, the
     * currency query reads vResultSet[2][1]. This needs a prior successful execute, and an unknown
     * name raises NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_COMMON_CONCEPTS_UNITS_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENCMB_GET_COMPANY_CONCEPTS_UNITS_QUERY")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        else throw new NameNotFoundException(13L,strQueryName);
    }
    

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     * Runs with the arguments from init. Closing first frees the statements of a previous run and
     * returns a pool connection, which prepare then takes again. SQL errors become code -1.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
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
    
    /**
     * Works like execute(int), but first replaces the method name and the argument blocks.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
        try {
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
     * Closes the three statements one at a time, so a failure on one still lets the others close,
     * and each field is cleared either way. Any ResultSet they produced closes with them. The pool
     * connection is then released, and an SQLException is thrown if any step failed.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
	    boolean bError = false;
        try {
            if (psCommonConcepts != null) psCommonConcepts.close();
        }
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
	    psCommonConcepts = null;        
        try {
            if (psCompanyConcepts != null) psCompanyConcepts.close();
        }
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
	    psCompanyConcepts = null;        
        try {
            if (psCurrencies != null) psCurrencies.close();
        }
        catch (SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
	    psCurrencies = null;        
        if (bError || !closeConnections()) {
            throw new SQLException(strError);
        }
    }

    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // The block count must equal the query count of three; otherwise the error has code 6 and
        // no connection is opened.
        if (vArguments.size() != 3) {
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }        
        
        if (!openConnections()) {
            throw (new SQLException(strError));
        }
        // DESC_UNIDAD, DESC_MONEDA_1 and DESC_MONEDA_2 repeat the code columns under other names,
        // so each row carries those values twice. nBrowseMode sets the ResultSet type and rows are
        // read-only.
        psCommonConcepts = conndbcencom.prepareStatement("SELECT " +
                                                                                "  CENCMB_CONCEPTOS.N_CONCEPTO , " +
                                                                                "  CENCMB_CONCEPTOS.NOM_CONCEPTO , " + 
                                                                                "  CENCMB_CONCEPTOS.COD_PERIODICIDAD , " + 
                                                                                "  CENCMB_CONCEPTOS.COD_TIPO_CONCEPTO , " + 
                                                                                "  CENCMB_CONCEPTOS.COD_TIPO_INFORMACION , " + 
                                                                                "  CENCMB_CONCEPTOS.COD_UNIDAD , " + 
                                                                                "  CENCMB_CONCEPTOS.N_MONEDA_1 , " + 
                                                                                "  CENCMB_CONCEPTOS.N_MONEDA_2 , " + 
                                                                                "  CENCMB_CONCEPTOS.COD_UNIDAD AS DESC_UNIDAD , " + 
                                                                                "  CENCMB_CONCEPTOS.N_MONEDA_1 AS DESC_MONEDA_1 , " + 
                                                                                "  CENCMB_CONCEPTOS.N_MONEDA_2 AS DESC_MONEDA_2 , " + 
                                                                                "  CENCMB_CONCEPTOS.COD_TERM_EN , " + 
                                                                                "  CENCMB_CONCEPTOS.TIPO_DEFINICION " + 
                                                                                "  FROM " + 
                                                                                "  CENCMB_CONCEPTOS " + 
                                                                                "WHERE " +
                                                                                "CENCMB_CONCEPTOS.COD_AMBITO ='COM'",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        // JDBC treats 0 as no row limit; the other two statements get the same setting.
        psCommonConcepts.setMaxRows(0);
        // Same column list as the common query, but filtered to scope 'EMP' and to the bound
        // company number.
        psCompanyConcepts = conndbcencom.prepareStatement("SELECT " + 
                                                                                    "  CENCMB_CONCEPTOS.N_CONCEPTO , " + 
                                                                                    "  CENCMB_CONCEPTOS.NOM_CONCEPTO , " + 
                                                                                    "  CENCMB_CONCEPTOS.COD_PERIODICIDAD , " + 
                                                                                    "  CENCMB_CONCEPTOS.COD_TIPO_CONCEPTO , " + 
                                                                                    "  CENCMB_CONCEPTOS.COD_TIPO_INFORMACION , " + 
                                                                                    "  CENCMB_CONCEPTOS.COD_UNIDAD , " + 
                                                                                    "  CENCMB_CONCEPTOS.N_MONEDA_1 , " + 
                                                                                    "  CENCMB_CONCEPTOS.N_MONEDA_2 , " + 
                                                                                    "  CENCMB_CONCEPTOS.COD_UNIDAD AS DESC_UNIDAD , " + 
                                                                                    "  CENCMB_CONCEPTOS.N_MONEDA_1 AS DESC_MONEDA_1 , " + 
                                                                                    "  CENCMB_CONCEPTOS.N_MONEDA_2 AS DESC_MONEDA_2 , " + 
                                                                                    "  CENCMB_CONCEPTOS.COD_TERM_EN , " + 
                                                                                    "  CENCMB_CONCEPTOS.TIPO_DEFINICION " + 
                                                                                    "  FROM " + 
                                                                                    "  CENCMB_CONCEPTOS " + 
                                                                                    "  WHERE " + 
                                                                                    "  CENCMB_CONCEPTOS.COD_AMBITO ='EMP' " + 
                                                                                    "  AND " + 
                                                                                    "  CENCMB_CONCEPTOS.COD_EMPRESA = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psCompanyConcepts.setMaxRows(0);
        psCurrencies = conndbcencom.prepareStatement("SELECT " + 
                                                                            "CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , " + 
                                                                            "CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE " + 
                                                                            "FROM " + 
                                                                            "CENBDT_V_MONEDAS",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        psCurrencies.setMaxRows(0);
    }

    
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        // A caller-supplied connection is used as it is; otherwise a connection already held is
        // reused and only a missing one is taken from the pool.
        if (!bSetConnection) {
            try {
                if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_CONSULT_MARKET_INFO");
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
        // Only pool connections are returned and cleared; a supplied one stays open and set.
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_INIT_CONSULT_MARKET_INFO",conndbcencom);
            }
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    
    /**
     * Runs the queries strictly in order and checks each block just before its query; valid
     * arguments look like [[], ["7"], []]. If a later check fails, the queries already run have
     * opened ResultSets but vResultSet keeps its previous value. Those ResultSets close when
     * closeStatements closes their statements.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
	        Vector vResultSetAux; 
	        Vector vQueryArgument;
	        vResultSetAux = new Vector(3);
            vQueryArgument = (Vector)vArguments.get(0);
            // The common concepts query has no parameter, so its block must be empty; otherwise
            // the error has code 1.
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_COMMON_CONCEPTS_UNITS_QUERY"); 
            vResultSetQuery.add(1,psCommonConcepts.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            vQueryArgument = (Vector)vArguments.get(1);
            if (vQueryArgument.size() != 1) {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            // The company number string is parsed as a Double and truncated, so "7.8" binds 7. A
            // non-numeric or non-String value ends in the generic catch as code -2.
            psCompanyConcepts.setLong(1,(new Double((String)vQueryArgument.get(0)).longValue()));
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENCMB_GET_COMPANY_CONCEPTS_UNITS_QUERY"); 
            vResultSetQuery1.add(1,psCompanyConcepts.executeQuery());
            vResultSetAux.add(1,vResultSetQuery1);
            vQueryArgument = (Vector)vArguments.get(2);
            // The currency query also takes no parameter, so its block must be empty too.
            if (vQueryArgument.size() != 0) {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0,"CENCMB_GET_CONTRACT_CURRENCY_QUERY"); 
            vResultSetQuery2.add(1,psCurrencies.executeQuery());
            vResultSetAux.add(2,vResultSetQuery2);
	        // The results are published only after all three queries have run.
	        vResultSet = vResultSetAux;
            return true;
        } 
        catch (SQLException sqlex) {
            // Database errors become code -1. Query-system errors pass through unchanged, and
            // anything else, such as a ClassCastException from a malformed block, becomes code -2.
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

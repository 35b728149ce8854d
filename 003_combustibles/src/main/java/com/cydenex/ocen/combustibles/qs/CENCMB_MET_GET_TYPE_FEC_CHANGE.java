/*
 * Runs one UNION ALL query over CENCMB_CONC_MERC_VALORES joined to CENCMB_CONCEPTOS, restricted to
 * TIP_CAMBIO_UTILIZAR=1. The query returns each VALOR whose FEC_CONCEPTO is the latest one on or
 * before a given date, and exposes the ResultSet through IExecutorMethod. The first branch filters
 * by company, N_MONEDA_2 and one COD_AMBITO; the second drops the company and uses a second
 * COD_AMBITO. Control runs from execute to prepare, which checks the argument blocks, opens a
 * connection and builds the statement, then to executeQuerys, which fills twelve placeholders from
 * five arguments and stores the result. The ResultSet must be read before closeStatements or the
 * next execute closes ps.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GET_TYPE_FEC_CHANGE implements isf.domain.gcqs.IExecutorMethod {
    /**
     * Holds the error text of the latest open or close step; each of those steps resets it to
     * empty first.
     */
    private String strError = null;	
    private String strMethodName = null;
    /**
     * One argument block per query; this class runs one query, so prepare accepts exactly one
     * block.
     */
    private Vector vArguments = null;
    /**
     * After a successful run this is a one-element Vector holding the pair [query name,
     * ResultSet]; it is null before that.
     */
    private Vector vResultSet = null;	
    /**
     * Becomes true once a caller supplies its own connection; the pool helpers then leave
     * conndbcencom alone and the caller owns it.
     */
    private boolean bSetConnection = false;
	
    private PreparedStatement ps = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private Connection conndbcencom = null;
        
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        // Only the method name and arguments are kept; the user, profile, language and country
        // parameters are not stored.
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
	
    public void setConnection(Connection conn) {
        if (conn != null ) {
            // bSetConnection is still false here, so any pool connection still held is returned
            // before the caller's connection replaces it.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        } 
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords =  new Vector(1);
        // A single 0, matching setMaxRows(0) in prepare, which JDBC treats as no row limit.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The ResultSet sits at index 1 of the single stored pair, so this works only after a
        // successful execute; any other name raises code 13.
        if (strQueryName.equals("CENCMB_QRY_GET_TYPE_FEC_CHANGE"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
	
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        boolean bOk = false;
        try {
            prepare(nBrowseMode);
            bOk = executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1,ex.toString()); 
        }
        return bOk;
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        boolean bOk = false;
        try {
            // Releases the previous statement and, in pool mode, the connection; prepare then
            // fetches a connection again.
            closeStatements();	            
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);  
            bOk = executeQuerys();	
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (java.sql.SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1,ex.toString()); 
        }	
        return bOk;
    }	

    public Vector getResults() {
        return vResultSet;
    }
	
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (ps != null) ps.close();			
        } catch (SQLException sqlex) {
            strError = strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }	
        ps = null;	            
        // The connection is freed even if closing ps failed; a failure in either step is reported
        // as one SQLException.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException , isf.util.GcqsQuerySystemException {
        // Exactly one argument block, since one query runs; code 6 otherwise.
        if (vArguments.size() != 1) {
            throw new isf.util.GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) throw new SQLException(strError);  
        // In each branch FE_MAX is the latest FEC_CONCEPTO not after the given date, and only rows
        // dated exactly FE_MAX are kept. If no row is on or before the date, FE_MAX is NULL,
        // nothing equals it, and that branch yields no rows. Several concepts sharing that date
        // yield several rows. Placeholders 1 to 7 belong to the first branch (company, currency,
        // scope, date, company, currency, scope), and 8 to 12 to the second (currency, scope,
        // date, currency, scope).
        ps = conndbcencom.prepareStatement("select valor, FE_MAX "
                                    + "  from (select A.VALOR, A.FEC_CONCEPTO, "
                                    + "(select MAX(A.FEC_CONCEPTO) "
                                    + "  from CENCMB_CONC_MERC_VALORES A,CENCMB_CONCEPTOS B "
                                    + "  WHERE A.N_CONCEPTO = B.N_CONCEPTO "
                                    + "  AND B.TIP_CAMBIO_UTILIZAR=1 "
                                    + "  AND B.COD_EMPRESA=? "
                                    + "  AND B.N_MONEDA_2 =? "
                                    + "  AND B.COD_AMBITO =? "
                                    + "  AND A.FEC_CONCEPTO<=? ) as FE_MAX "
                                    + "  from CENCMB_CONC_MERC_VALORES A, "
                                    + "  CENCMB_CONCEPTOS B "
                                    + "  WHERE A.N_CONCEPTO = B.N_CONCEPTO "
                                    + "  AND B.TIP_CAMBIO_UTILIZAR=1 "
                                    + "  AND B.COD_EMPRESA=? "
                                    + "  AND B.N_MONEDA_2 =? "
                                    + "  AND B.COD_AMBITO =? "
                                    + ") "
                                    + "  where FEC_CONCEPTO = FE_MAX "
                                    + "  UNION ALL "
                                    + "  select valor, FE_MAX "
                                    + "  from (select A.VALOR, A.FEC_CONCEPTO, "
                                    + "(select MAX(A.FEC_CONCEPTO) "
                                    + "  from CENCMB_CONC_MERC_VALORES A,CENCMB_CONCEPTOS B "
                                    + "  WHERE A.N_CONCEPTO = B.N_CONCEPTO "
                                    + "  AND B.TIP_CAMBIO_UTILIZAR=1 "
                                    + "  AND B.N_MONEDA_2 =? "
                                    + "  AND B.COD_AMBITO =? "
                                    + "  AND A.FEC_CONCEPTO<=? ) as FE_MAX "
                                    + "  from CENCMB_CONC_MERC_VALORES A, "
                                    + "  CENCMB_CONCEPTOS B "
                                    + "  WHERE A.N_CONCEPTO = B.N_CONCEPTO "
                                    + "  AND B.TIP_CAMBIO_UTILIZAR=1 "
                                    + "  AND B.N_MONEDA_2 =? "  
                                    + "  AND B.COD_AMBITO =? "   
                                    + ") "  
                                    + "  where FEC_CONCEPTO = FE_MAX"
								    ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);	   
        // Zero means no row limit under JDBC.
        ps.setMaxRows(0);
    }

    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
    	            
        if (!bSetConnection) {
            try {	  
                // A connection is fetched lazily from the "dbcencom" pool, tagged with this class
                // name, and only when none is held.
                if (conndbcencom == null) conndbcencom = (Connection)refPool.getConnection("dbcencom", "CENCMB_MET_GET_TYPE_FEC_CHANGE"); 
            } catch (Exception excp) {
                strError = strError+"Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            try {
                if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GET_TYPE_FEC_CHANGE", conndbcencom);
            } catch (Exception excp) {
                strError = strError+"Msg="+excp.getMessage()+"\r\n";	   
                bOk = false;
            }
            // Cleared even if freeing failed, so the next open asks the pool for a new connection.
            conndbcencom = null;
        }   
        return bOk;
    }
    
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
        try {
            Vector vResultSetAux = null;
            vResultSetAux = new Vector (1);

            Vector vResultSetQuery = null ;
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Five values are expected: index 0 is COD_EMPRESA, 1 the COD_AMBITO of the first
            // branch, 2 the date string, 3 N_MONEDA_2, and 4 the COD_AMBITO of the second branch;
            // code 1 otherwise.
            if (vQueryArgument.size() != 5) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
            // Numeric strings pass through Double and truncate to long, e.g. "3.0" binds 3. The
            // same company and currency are bound again at 5 and 6, so the MAX subquery and the
            // outer rows of the first branch filter alike.
            ps.setLong(1, ((Double.valueOf((String)vQueryArgument.get(0))).longValue()));
            ps.setLong(2, ((Double.valueOf((String)vQueryArgument.get(3))).longValue()));
            ps.setString(3,(String)vQueryArgument.get(1));
            // The date string is parsed by isf.util.DateConverse.stringToDate and bound as a
            // java.sql.Date; the same date is bound again at 10 for the second branch.
            ps.setDate(4, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            ps.setLong(5, ((Double.valueOf((String)vQueryArgument.get(0))).longValue()));
            ps.setLong(6, ((Double.valueOf((String)vQueryArgument.get(3))).longValue()));
            ps.setString(7,(String)vQueryArgument.get(1));

            // Second branch: there is no company placeholder, so binding restarts with the
            // currency, and the scope comes from argument 4 instead of argument 1.
            ps.setLong(8, ((Double.valueOf((String)vQueryArgument.get(3))).longValue()));
            ps.setString(9,(String)vQueryArgument.get(4));  	
            ps.setDate(10, new java.sql.Date(isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
            ps.setLong(11, ((Double.valueOf((String)vQueryArgument.get(3))).longValue()));
            ps.setString(12,(String)vQueryArgument.get(4)); 
            vResultSetQuery = new Vector (2);
            vResultSetQuery.add(0,"CENCMB_QRY_GET_TYPE_FEC_CHANGE");
            // Executing keeps the ResultSet tied to ps, so it stays readable only until the
            // statement is closed.
            vResultSetQuery.add(1,ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            vResultSet = vResultSetAux;
        } 
        catch (SQLException sqlex){
            throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString()); 
        } 
        catch (isf.util.GcqsQuerySystemException ex){
            throw ex;
        } 
        catch (Exception ex) {
            // A bad number, an unparsable date or a non-String argument is reported as code -2.
            throw new isf.util.GcqsQuerySystemException(-2,ex.toString()); 
        }
        return true;
    }    
}

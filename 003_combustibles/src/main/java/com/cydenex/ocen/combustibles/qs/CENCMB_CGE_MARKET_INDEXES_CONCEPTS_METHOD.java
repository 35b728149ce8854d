/*
 * Runs one fixed SQL query with no parameters. The query joins the market-index view to the
 * concepts table and returns the open ResultSet under the name
 * CENCMB_CGE_MARKET_INDEXES_CONCEPTS_QUERY. Each execute first calls prepare, which checks the
 * argument blocks, gets a connection and prepares the statement. It then calls executeQuerys,
 * which runs the statement and stores a [name, ResultSet] pair in vResultSet for getResultSet and
 * getResults. The connection comes from the pool under the key dbcencom unless setConnection
 * supplied one, and a supplied connection is never opened or released here.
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

public class CENCMB_CGE_MARKET_INDEXES_CONCEPTS_METHOD implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Set once setConnection gets a non-null connection and never cleared. From then on
     * openConnections and closeConnections leave the connection field alone, and the caller owns
     * it.
     */
    private boolean bSetConnection = false ;
    private PreparedStatement ps = null;
    private Pool refPool = Pool.getInstance() ;
    private Connection conndbcencom = null ;


    public void init(String strMethod , Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues ;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection is released while the flag is
     * still false, and only then is the new one stored and marked as external. The result of that
     * release is not checked.
     */
    public void setConnection(Connection conn) {
        if(conn!=null){
            closeConnections();
            conndbcencom = conn ;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Works only after a first successful execute; until then vResultSet is null and this throws
     * NullPointerException. Any other name gives NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENCMB_CGE_MARKET_INDEXES_CONCEPTS_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException {
        try {
        	prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return this.execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the previous statement and releases any pooled connection before it replaces the
     * method name and arguments, so each call prepares afresh. If that close fails, the error
     * comes back as code -1 and the query does not run.
     */
    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod ;
            vArguments = vArgumentsParam ;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet ;
    }

    /**
     * The statement field is nulled even when close fails. A close failure throws at once, because
     * the || short-circuits and skips closeConnections, so a pooled connection stays held in that
     * case. Otherwise a failed release throws instead.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if(ps != null)
                ps.close();
        }
        catch(SQLException sqlex) {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + '\r' + '\n';
            bError = true;
        }
        ps = null;

        if(bError || !closeConnections()) throw new SQLException(strError);
    }

    /**
     * Exactly one argument block is required, one per query, or code 6 is thrown before any
     * connection is taken.
     */
    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if(vArguments.size()!=1) {
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }
        if(!openConnections()) {
            throw new SQLException(strError);
        }

        String sQuery1 = "SELECT IM.CODIGO, IM.ORDEN, C.NOM_CONCEPTO, C.COD_TIPO_INFORMACION    FROM CENBDT_V_CGE_INDICES_MERCADO IM, CENCMB_CONCEPTOS C   WHERE IM.CODIGO = C.N_CONCEPTO  ORDER BY IM.ORDEN ASC";
        ps = conndbcencom.prepareStatement(sQuery1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    /**
     * Always returns true with an external connection. Otherwise it takes a connection from the
     * pool only when none is held, so a second prepare without a close reuses the first one.
     */
    private boolean openConnections() {
        boolean bOk = true ;
        strError = new String();
        if(!bSetConnection) {
                try {
                    if (conndbcencom==null){
                        conndbcencom = refPool.getConnection("dbcencom","CENCMB_CGE_MARKET_INDEXES_CONCEPTS_METHOD") ;
                    }
                } catch(Exception excp) {          // Exception from refPool.getConnection
                    strError = strError + "Msg=" + excp.getMessage() + '\r' + '\n' ;
                    bOk = false ;
                }

        }
        return bOk ;
    }

    private boolean closeConnections() {
        boolean bOk = true ;
        strError = new String();
        if(!bSetConnection) {
            try {
                if (conndbcencom!=null)
                    {refPool.freeConnection("dbcencom","CENCMB_CGE_MARKET_INDEXES_CONCEPTS_METHOD",conndbcencom); }

            } catch(Exception excp) {          // Exception from refPool.freeConnection
                strError = strError + "Msg=" + excp.getMessage() + '\r' + '\n' ;
                bOk = false ;
            }
            conndbcencom = null ;
        }
        return bOk;
    }

    /**
     * The single block must be an empty Vector because the query has no placeholders; a non-empty
     * block gives code 1. A block that is not a Vector fails the cast and comes back as code -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        final int ARG_SIZE_Q1 = 0;


        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if(vQueryArgument.size()!=ARG_SIZE_Q1) {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_CGE_MARKET_INDEXES_CONCEPTS_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // vResultSet is replaced only once the query has run, so a failure keeps the earlier
            // results. The ResultSet stays open and belongs to ps, so under JDBC rules closing the
            // statement closes it too.
            vResultSet = vResultSetAux;

            return true;
        } catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch(GcqsQuerySystemException ex) {
            throw ex;
        } catch(Exception ex) {
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}

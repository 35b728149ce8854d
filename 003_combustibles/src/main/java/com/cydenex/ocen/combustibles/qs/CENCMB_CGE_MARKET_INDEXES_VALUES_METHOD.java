/*
 * Runs one SQL query that returns the value of each market-index concept recorded on the date
 * passed in, and returns the open ResultSet under CENCMB_CGE_MARKET_INDEXES_VALUES_QUERY. execute
 * calls prepare, which checks that there is one argument block, gets a connection and prepares the
 * statement. It then calls executeQuerys, which binds the date and runs the query. setConnection
 * switches to a connection the caller owns, which is never fetched or released here, and
 * closeStatements closes the statement and releases a pooled connection.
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

public class CENCMB_CGE_MARKET_INDEXES_VALUES_METHOD implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    /**
     * Decides who owns the connection: false means the pool key dbcencom supplies it and takes it
     * back, true means the caller does.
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
     * Releases a held pooled connection before it takes the caller's one; a null argument is
     * ignored.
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
     * Reads slot 1 of the pair that executeQuerys stored at index 0. Before any execute vResultSet
     * is null, so the call throws NullPointerException.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if(strQueryName.equals("CENCMB_CGE_MARKET_INDEXES_VALUES_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);

        throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the arguments given to init; SQL failures come back as code -1.
     */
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
     * Releases the earlier statement and connection first; a failed release stops the call with
     * code -1.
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
     * When ps.close fails, the short-circuit below skips closeConnections, so a pooled connection
     * stays held; ps is nulled either way.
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
     * Exactly one argument block is required (code 6), and this is checked before a connection is
     * taken.
     */
    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if(vArguments.size()!=1) {
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }
        if(!openConnections()) {
            throw new SQLException(strError);
        }

        // The one placeholder is read with the year-month-day mask, so the bound string must use
        // that layout or the database rejects it when the query runs. The join with the view keeps
        // only concepts listed there, ordered by IM.ORDEN as in the concepts query.
        String sQuery1 = "SELECT MV.VALOR    FROM CENCMB_CONC_MERC_VALORES MV, CENCMB_CONCEPTOS C, CENBDT_V_CGE_INDICES_MERCADO IM    WHERE IM.CODIGO = C.N_CONCEPTO AND    \t MV.N_CONCEPTO = C.N_CONCEPTO AND   \t FEC_CONCEPTO = TO_DATE(? , 'YYYY-MM-DD')   ORDER BY IM.ORDEN ASC";
        ps = conndbcencom.prepareStatement(sQuery1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    /**
     * A held connection is reused, so only the first prepare after a close draws a connection from
     * the pool.
     */
    private boolean openConnections() {
        boolean bOk = true ;
        strError = new String();
        if(!bSetConnection) {
                try {
                    if (conndbcencom==null){
                        conndbcencom = refPool.getConnection("dbcencom","CENCMB_CGE_MARKET_INDEXES_VALUES_METHOD") ;
                    }
                } catch(Exception excp) {          // Exception from refPool.getConnection
                    strError = strError + "Msg=" + excp.getMessage() + '\r' + '\n' ;
                    bOk = false ;
                }

        }
        return bOk ;
    }

    /**
     * The field is cleared even if freeConnection fails, so the same connection is never released
     * twice.
     */
    private boolean closeConnections() {
        boolean bOk = true ;
        strError = new String();
        if(!bSetConnection) {
            try {
                if (conndbcencom!=null)
                    {refPool.freeConnection("dbcencom","CENCMB_CGE_MARKET_INDEXES_VALUES_METHOD",conndbcencom); }

            } catch(Exception excp) {          // Exception from refPool.freeConnection
                strError = strError + "Msg=" + excp.getMessage() + '\r' + '\n' ;
                bOk = false ;
            }
            conndbcencom = null ;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        // The block must hold exactly one element, the date string; any other size gives code 1.
        final int ARG_SIZE_Q1 = 1;


        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if(vQueryArgument.size()!=ARG_SIZE_Q1) {
                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
            }
            // The element is cast to String, so a Date or any other object fails with
            // ClassCastException and comes back as code -2.
            ps.setString(1, (String)vQueryArgument.get(0));

            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_CGE_MARKET_INDEXES_VALUES_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Only a completed query replaces vResultSet; the ResultSet belongs to ps and is
            // closed with it.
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

/*
 * Runs one read-only query on the dbcencom connection, pooled or injected with setConnection, that
 * lists the deliveries of one warehouse and reference in a day range whose delivery frame has a
 * test code. The caller supplies one argument block of five values. prepare opens the connection
 * and builds the statement, and executeQuerys binds the values and stores the result under its
 * query name for getResultSet. The result set can be read until closeStatements closes the
 * statement and returns a pooled connection.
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

public class CENCMB_INIT_LAB_SEARCH_DELIVERY implements IExecutorMethod {
    private String              strError = null;
    private String              strMethodName = null;
    private Vector              vArguments = null;
    private Vector              vResultSet = null;
    /**
     * Set once a caller injects a connection; after that the pool is neither used nor given this
     * connection back.
     */
    private boolean             bSetConnection = false;
    private PreparedStatement   psEntregas = null;
    private Pool                refPool = Pool.getInstance();
    private Connection          conndbcencom = null;

    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry) {
        strMethodName = strMethod;
        vArguments    = vArgumentValues;
    }

    public void setConnection(java.sql.Connection conn) {
        if( conn != null ) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only one query name is known here; any other name throws code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if( strQueryName.equals("CENCMB_GET_LAB_SEARCH_DELIVERY_QUERY") )
            return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
        else
            throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the previous statement and returns a pooled connection before taking the new
     * arguments.
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(SQLException ex) {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public Vector getResults() {
        return vResultSet;
    }

    /**
     * If the statement fails to close, the short-circuit skips closeConnections, so the connection
     * stays held and the SQLException carries the close error.
     */
    public void closeStatements() throws SQLException{
        strError = new String();
        boolean bError = false;
        try {
            if( psEntregas != null )
                psEntregas.close();
        }
        catch(SQLException sqlex) {
            strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        psEntregas = null;
        if( !(bError||!closeConnections()) )
            return;
        else
            throw new SQLException(strError);
    }

    /**
     * Exactly one block is required; any other count fails with code 6 before a connection is
     * opened.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
        if( vArguments.size() != 1 )
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if( !openConnections() )
            throw new SQLException(strError);
        // The first marker is the start day at midnight, and the second is made the end day at
        // 23:59:59, so passing the same day twice covers that whole day. A fifth marker of 'S'
        // makes the CONTABILIZADA='0' test always pass, so booked deliveries are included too.
        // Only version 1 rows are returned, and only those without a regularization date or
        // prefacture number and with a reference other than 'MERMA'.
        psEntregas = conndbcencom.prepareStatement("SELECT   CENCMB_ENTREGAS.N_ENTREGAS ,   CENCMB_ENTREGAS.COD_VERSION ,   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO ,   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT   FROM   CENCMB_ENTREGAS ,   CENCMB_MARCOS_ENTREGA   WHERE   CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )   AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )   AND   CENCMB_ENTREGAS.COD_ALMACEN=?   AND   CENCMB_ENTREGAS.COD_REFERENCIA=?   AND   CENCMB_ENTREGAS.COD_REFERENCIA<>'MERMA'   AND   CENCMB_ENTREGAS.COD_VERSION=1   AND   CENCMB_ENTREGAS.FEC_REGUL IS NULL   AND   CENCMB_ENTREGAS.N_PREFACTURAS IS NULL   AND   (CENCMB_ENTREGAS.CONTABILIZADA='0' OR ? = 'S')   AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT IS NOT NULL",
                                                 nBrowseMode,
                                                 ResultSet.CONCUR_READ_ONLY
                                                 );
        psEntregas.setMaxRows(0);
    }

    /**
     * The pool is asked only when no connection has been injected and none is held.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if( !bSetConnection ) {
            try {
                if(conndbcencom == null )
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_LAB_SEARCH_DELIVERY" );
            }
            catch(Exception excp) {
                strError = strError+"Msg="+excp.getMessage()+"\r\n";;
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * The pooled reference is cleared even if returning it fails, so the next run fetches a new
     * connection.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
            try {
                if( conndbcencom != null )
                    refPool.freeConnection("dbcencom","CENCMB_INIT_LAB_SEARCH_DELIVERY",conndbcencom);
            }
            catch(Exception excp) {
                strError = strError+"Msg="+excp.getMessage()+"\r\n";;
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Block layout is start day, end day, warehouse code as numeric text, reference and booked
     * flag; the result is published only after the query succeeds.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument=(Vector)vArguments.get(0);
            if( vQueryArgument.size() != 5 )
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            psEntregas.setString(1,(String)vQueryArgument.get(0));
            psEntregas.setString(2,(String)vQueryArgument.get(1));
            // The warehouse code goes through Double, so "12" and "12.0" both bind 12, and text
            // that is not a number fails with code -2.
            psEntregas.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
            psEntregas.setString(4,(String)vQueryArgument.get(3));
            psEntregas.setString(5,(String)vQueryArgument.get(4));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_LAB_SEARCH_DELIVERY_QUERY");
            vResultSetQuery.add(1,psEntregas.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
        
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            throw ex;
        }
        catch(Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
}

/*
 * Runs five read-only lookups for a lab sample form on the dbcencom connection, either pooled or
 * injected with setConnection: fuel subtypes, fuel types, available fuels, quality test parameters
 * and the quality tests reachable from a company. The caller passes five argument blocks, one per
 * query in that fixed order. prepare opens the connection and builds the statements, then
 * executeQuerys binds each block and stores name/ResultSet pairs, which getResultSet looks up by
 * query name. The statements stay open after execution, so their result sets can be read until
 * closeStatements closes them and returns a pooled connection.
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

public class CENCMB_INIT_LAB_SAMPLE_NEW implements IExecutorMethod {
    /**
     * Holds the messages of the last open or close step and becomes the text of the SQLException
     * thrown on failure; openConnections and closeConnections each start it empty.
     */
    private String              strError = null;
    private String              strMethodName = null;
    /**
     * Five Vectors of Strings in query order: blocks 0 to 2 hold one language code each, block 3
     * is empty, and block 4 holds a company code as numeric text.
     */
    private Vector              vArguments = null;
    private Vector              vResultSet = null;
    /**
     * True once a caller has injected a connection; from then on the pool is neither asked for a
     * connection nor given this one back, so the caller owns it.
     */
    private boolean             bSetConnection = false;
    private PreparedStatement   psSubtipo = null;
    private PreparedStatement   psTipo = null;
    private PreparedStatement   psCombustible = null;
    private PreparedStatement   psParametro = null;
    private PreparedStatement   psSuministro = null;
    private Pool                refPool = Pool.getInstance();
    private Connection          conndbcencom = null;

    /**
     * Only the method name and the arguments are kept; the user, profile and locale values are
     * dropped, and the database is not touched until execute.
     */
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

    /**
     * Returns any pooled connection before replacing it so it is not lost; a null argument is
     * ignored and the pool stays in use.
     */
    public void setConnection(java.sql.Connection conn) {
        if( conn != null ) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Holds one zero entry per query, in the same order as the argument blocks.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(5);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));
        vMaxNumberOfRecords.add(3,new Integer(0));
        vMaxNumberOfRecords.add(4,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Each name maps to a fixed slot that must match the order used in executeQuerys; an unknown
     * name throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if( strQueryName.equals("CENCMB_TABLE_SCB_QUERY") )
            return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
        else if( strQueryName.equals("CENCMB_TABLE_TCB_QUERY") )
            return ((ResultSet)((Vector)vResultSet.get(1)).get(1));
        else if( strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY") )
            return ((ResultSet)((Vector)vResultSet.get(2)).get(1));
        else if( strQueryName.equals("CENCMB_GET_PARAMETER_LIST_QUERY") )
            return ((ResultSet)((Vector)vResultSet.get(3)).get(1));
        else if( strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY") )
            return ((ResultSet)((Vector)vResultSet.get(4)).get(1));
        else
            throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the arguments given to init and, unlike the three-argument form, does not close earlier
     * statements first; SQL errors surface as code -1.
     */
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
     * Closes the previous run's statements and returns a pooled connection before switching
     * arguments, so prepare then fetches a fresh connection.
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
     * Each close is tried even if an earlier one failed, and every field is nulled. Because of the
     * short-circuit, closeConnections runs only when all statements closed cleanly; otherwise the
     * connection stays held and the message lists the statement errors. Under JDBC, closing a
     * statement also closes its ResultSet.
     */
    public void closeStatements() throws SQLException{
        strError = new String();
        boolean bError = false;
        try {
            if( psSubtipo != null )
                psSubtipo.close();
        }
        catch(SQLException sqlex) {
            strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        psSubtipo = null;
        try {
            if( psTipo != null )
                psTipo.close();
        }
        catch(SQLException sqlex) {
            strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        psTipo = null;
        try {
            if( psCombustible != null )
                psCombustible.close();
        }
        catch(SQLException sqlex) {
            strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        psCombustible = null;
        try {
            if( psParametro != null )
                psParametro.close();
        }
        catch(SQLException sqlex) {
            strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        psParametro = null;
        try {
            if( psSuministro != null )
                psSuministro.close();
        }
        catch(SQLException sqlex) {
            strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        psSuministro = null;
        if( !(bError||!closeConnections()) )
            return;
        else
            throw new SQLException(strError);
    }

    /**
     * The block count is checked before any connection is opened, so a count other than five fails
     * with code 6 without touching the pool; setMaxRows(0) means no JDBC row limit.
     */
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
        if( vArguments.size() != 5 )
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if( !openConnections() )
            throw new SQLException(strError);
        // Both markers take the same language code, so NVL(COD_IDIOMA, code) = code keeps rows in
        // that language and also rows with no language: with 'ES', a null COD_IDIOMA becomes 'ES'
        // and matches, while 'EN' does not.
        psSubtipo = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",
                                                  nBrowseMode,
                                                  ResultSet.CONCUR_READ_ONLY
                                                  );
        psSubtipo.setMaxRows(0);
        psTipo    = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",
                                                  nBrowseMode,
                                                  ResultSet.CONCUR_READ_ONLY
                                                  );
        psTipo.setMaxRows(0);
        // The language filter applies to both joined views, so all four markers take the same
        // code.
        psCombustible = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",
                                                      nBrowseMode,
                                                      ResultSet.CONCUR_READ_ONLY
                                                      );
        psCombustible.setMaxRows(0);
        psParametro = conndbcencom.prepareStatement("SELECT   CENCMB_PARAM_TEST_CALIDAD.N_PARAM_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.OPTIMIST_LOCK ,   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD AS N_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO ,   CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO AS COD_UNIDAD ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN   FROM   CENCMB_PARAM_TEST_CALIDAD   ORDER BY   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD ,   CENCMB_PARAM_TEST_CALIDAD.ORDEN",
                                                    nBrowseMode,
                                                    ResultSet.CONCUR_READ_ONLY
                                                    );
        psParametro.setMaxRows(0);
        // The inner CONNECT BY starts at the element of the company given by the single marker and
        // follows PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so each step climbs from an element
        // to its parent. Tests are kept when their aggregation data belongs to any element on that
        // chain, and each one is paired with the 'PRI' test of the same data, which supplies
        // N_PRIMARIO.
        psSuministro = conndbcencom.prepareStatement("SELECT   ACTUAL.N_TEST_CALIDAD,   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,   ACTUAL.OPTIMIST_LOCK,   ACTUAL.N_DATOS_NIVEL_AGR,   ACTUAL.COD_TIPO_TEST,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD   FROM   CENCMB_DATOS_NIVEL_AGR,   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,   CENCMB_TEST_CALIDAD ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD   AND   (   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   PRIMARIO.COD_TIPO_TEST='PRI'   )   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD",
                                                 nBrowseMode,
                                                 ResultSet.CONCUR_READ_ONLY
                                                 );
        psSuministro.setMaxRows(0);
    }

    /**
     * With an injected connection nothing is done and true is returned; otherwise the pool is
     * asked only when no connection is held, so repeated calls reuse one.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if( !bSetConnection ) {
            try {
                if(conndbcencom == null )
                    conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_LAB_SAMPLE_NEW" );
            }
            catch(Exception excp) {
                strError = strError+"Msg="+excp.getMessage()+"\r\n";;
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * A pooled connection is returned and its reference cleared even if the return fails, which is
     * reported as false; an injected connection is left open for its owner.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection) {
            try {
                if( conndbcencom != null )
                    refPool.freeConnection("dbcencom","CENCMB_INIT_LAB_SAMPLE_NEW",conndbcencom);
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
     * Results build up in a local vector and reach vResultSet only after all five queries succeed,
     * so a failure leaves the earlier results in place. A wrong block size gives code 1, SQL
     * errors code -1, and other failures, such as a non-String argument or non-numeric text, code
     * -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(5);
            Vector vQueryArgument=(Vector)vArguments.get(0);
            if( vQueryArgument.size() != 1 )
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            psSubtipo.setString(1,(String)vQueryArgument.get(0));
            psSubtipo.setString(2,(String)vQueryArgument.get(0));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_TABLE_SCB_QUERY");
            vResultSetQuery.add(1,psSubtipo.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
        
            vQueryArgument=(Vector)vArguments.get(1);
            if( vQueryArgument.size() != 1 )
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            psTipo.setString(1,(String)vQueryArgument.get(0));
            psTipo.setString(2,(String)vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add(1,psTipo.executeQuery());
            vResultSetAux.add(1,vResultSetQuery);
        
            vQueryArgument=(Vector)vArguments.get(2);
            if( vQueryArgument.size() != 1 )
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            psCombustible.setString(1,(String)vQueryArgument.get(0));
            psCombustible.setString(2,(String)vQueryArgument.get(0));
            psCombustible.setString(3,(String)vQueryArgument.get(0));
            psCombustible.setString(4,(String)vQueryArgument.get(0));
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
            vResultSetQuery.add(1,psCombustible.executeQuery());
            vResultSetAux.add(2,vResultSetQuery);
        
            vQueryArgument=(Vector)vArguments.get(3);
            // The parameter query has no markers, so its block must be empty.
            if( vQueryArgument.size() != 0 )
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_PARAMETER_LIST_QUERY");
            vResultSetQuery.add(1,psParametro.executeQuery());
            vResultSetAux.add(3,vResultSetQuery);
        
            vQueryArgument=(Vector)vArguments.get(4);
            if( vQueryArgument.size() != 1 )
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            // The company code is parsed as a double and truncated: "15" and "15.9" both bind 15.
            psSuministro.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_SUPPLY_TEST_QUERY");
            vResultSetQuery.add(1,psSuministro.executeQuery());
            vResultSetAux.add(4,vResultSetQuery);
        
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

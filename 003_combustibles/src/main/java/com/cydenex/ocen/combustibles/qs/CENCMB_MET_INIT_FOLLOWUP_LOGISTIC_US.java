/*
 * Runs ten read-only queries against the "dbcencom" database to build a follow-up view of supply
 * units, their delivery frames, deliveries, concepts, service contracts, ports and suppliers, and
 * hands back each ResultSet by query name. A caller first stores a method name and ten argument
 * blocks, either through init or through the three-argument execute. execute then builds all ten
 * statements in prepare, binds and runs them in executeQuerys, and publishes a ten-slot vector of
 * [name, ResultSet] pairs that getResultSet and getResults read. The connection comes either from
 * the shared Pool, which this object fetches and frees itself, or from setConnection, in which
 * case it is never freed here. closeStatements closes the statements, which also closes their
 * result sets, and returns a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Implements IExecutorMethod around one connection, ten statement fields and the last result
 * vector. Nothing here is synchronized, and each prepare replaces the shared statement fields, so
 * one instance serves one call sequence at a time.
 */
public class CENCMB_MET_INIT_FOLLOWUP_LOGISTIC_US implements IExecutorMethod {

    // ************** DATA MEMBERS BLOCK **************
    
    private String                      strError = null;
    /**
     * Method name recorded by init and by the three-argument execute; prepare builds the same ten
     * statements whatever it holds.
     */
    private String                      strMethodName = null; 
    /**
     * Ten argument blocks, one inner Vector per query slot. prepare checks the outer size is ten;
     * executeQuerys and prepare check the inner sizes, in slot order 12, 1, 1, 0, 1, 3, 6, 1, 1,
     * 1.
     */
    private Vector                      vArguments = null;
    /**
     * Published results: ten Vectors, each holding the query name at 0 and its ResultSet at 1, in
     * the slot order getResultSet uses; null until the first execute completes.
     */
    private Vector                      vResultSet = null;
    /**
     * Set to true once setConnection supplies an external connection, and nothing sets it back.
     * While true, openConnections skips the pool and closeConnections neither frees nor clears
     * conndbcencom.
     */
    private boolean                     bSetConnection = false;
    /**
     * Upper-cased language from init; replaceLanguage puts it in place of the LAN_i18N token
     * before each statement is prepared.
     */
    private String                      strLanguageUser = null;
    
    /**
     * One statement per query slot, in the same order as the result vector. Each prepare creates
     * them anew, and closeStatements closes and nulls them; closing one also closes the ResultSet
     * that executeQuerys handed out from it.
     */
    private PreparedStatement           psPaySearch = null;
    private PreparedStatement           psSupplyDelivery = null;
    private PreparedStatement           psContservBuques = null;
    private PreparedStatement           psSeaports = null;
    private PreparedStatement           psPayPrevDetail = null;
    private PreparedStatement           psDelFollowup = null;
    private PreparedStatement           psFollowupDetail = null;
    private PreparedStatement           psServContracts = null;
    private PreparedStatement           psSupplierList = null;
    private PreparedStatement           psContractCse = null;

    /**
     * Shared pool singleton. Connections are requested and released under the name "dbcencom",
     * with this class name passed as the caller tag.
     */
    private Pool                        refPool = Pool.getInstance();
    /**
     * Active connection, either pooled (bSetConnection false) or injected. prepare creates all ten
     * statements on it, so every query of one execute runs on the same connection.
     */
    private Connection                  conndbcencom = null;
    
    // ************** PUBLIC METHODS BLOCK **************
    
    public CENCMB_MET_INIT_FOLLOWUP_LOGISTIC_US() {}

    /**
     * Stores the method name, the argument blocks and the language. User id, user name, profile
     * and country are not kept. Must run before the execute overloads that take no arguments,
     * because they read the fields set here.
     */
    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry ) {
        
        strMethodName = strMethod;
        // A null strLanguage throws NullPointerException here, before any field after it is
        // stored.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Adopts a caller-owned connection. A null argument leaves everything unchanged. Statements
     * prepared earlier stay open on the previous connection until closeStatements runs.
     */
    public void setConnection( Connection conn ) {
        
        if ( conn != null ) {
            // Releases a connection this object took from the pool, before the field is
            // overwritten and the flag stops closeConnections from touching it. The boolean result
            // is ignored, so a failed release does not stop the switch.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns a new ten-entry vector of zeros, one entry per query slot in the order getResultSet
     * uses.
     */
    public Vector getMaxNumberOfRecords() {
        
        // Vector.add(index, value) accepts only an index up to the current size, so the entries
        // must be added in ascending order as here.
        Vector vMaxNumberOfRecords = new Vector( 10 );
        vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
        vMaxNumberOfRecords.add( 1, new Integer( 0 ) );
        vMaxNumberOfRecords.add( 2, new Integer( 0 ) );
        vMaxNumberOfRecords.add( 3, new Integer( 0 ) );
        vMaxNumberOfRecords.add( 4, new Integer( 0 ) );
        vMaxNumberOfRecords.add( 5, new Integer( 0 ) );
        vMaxNumberOfRecords.add( 6, new Integer( 0 ) );
        vMaxNumberOfRecords.add( 7, new Integer( 0 ) );
        vMaxNumberOfRecords.add( 8, new Integer( 0 ) );
        vMaxNumberOfRecords.add( 9, new Integer( 0 ) );
        return vMaxNumberOfRecords;
    }

    /**
     * Maps each of the ten query names to its slot and returns element 1 of that slot's pair.
     * Names match case-sensitively. Before a successful execute, vResultSet is null and any known
     * name throws NullPointerException.
     */
    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException {
        
        if ( strQueryName.equals( "CENCMB_GET_PAY_PREV_SEARCH_LIST_QUERY" ) ) {
            // The cast relies on the pair layout built in executeQuerys: element 0 the name,
            // element 1 the ResultSet.
            return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
        }
        else if ( strQueryName.equals( "CENCMB_GET_SUPPLY_DELIVERY_QUERY" ) ) {
            return (ResultSet)((Vector)vResultSet.get( 1 )).get( 1 );
        }
        else if ( strQueryName.equals( "CENCMB_QRY_GET_CONTSERV_BUQUES_US" ) ) {
            return (ResultSet)((Vector)vResultSet.get( 2 )).get( 1 );
        }
        else if ( strQueryName.equals( "CENCMB_GET_SEAPORTS" ) ) {
            return (ResultSet)((Vector)vResultSet.get( 3 )).get( 1 );
        }
        else if ( strQueryName.equals( "CENCMB_GET_PAY_PREV_DETAIL_UD_STORAGES_QUERY" ) ) {
            return (ResultSet)((Vector)vResultSet.get( 4 )).get( 1 );
        }
        else if ( strQueryName.equals( "CENCMB_QRY_GET_DEL_FOLLOWUP_LOGISTIC" ) ) {
            return (ResultSet)((Vector)vResultSet.get( 5 )).get( 1 );
        }
        else if ( strQueryName.equals( "CENCMB_QRY_GET_FOLLOWUP_LOGISTIC_DETAIL_UD_CONCEPTS" ) ) {
            return (ResultSet)((Vector)vResultSet.get( 6 )).get( 1 );
        }
        else if ( strQueryName.equals( "CENCMB_QRY_GET_SERV_CONTRACTS_DELIVERY_DETAIL_US" ) ) {
            return (ResultSet)((Vector)vResultSet.get( 7 )).get( 1 );
        }
        else if ( strQueryName.equals( "CENCMB_GET_SUPPLIER_LIST_QUERY" ) ) {
            return (ResultSet)((Vector)vResultSet.get( 8 )).get( 1 );
        }
        else if ( strQueryName.equals( "CENCMB_GET_CONTRACT_CSE_QUERY" ) ) {
            return (ResultSet)((Vector)vResultSet.get( 9 )).get( 1 );
        }
        // Reached only when no name matched. A null name fails earlier with NullPointerException
        // at the first equals.
        throw new NameNotFoundException( 13L, strQueryName );
    } 

    /**
     * Uses the arguments stored by init and asks for forward-only cursors. The cursor type applies
     * to nine statements only, since psPaySearch is prepared with default settings.
     */
    public boolean execute() throws GcqsQuerySystemException {
        
        // initializes a browsemode = TYPE_FORWARD_ONLY
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }
    
    /**
     * Runs prepare, then executeQuerys. Any SQLException becomes GcqsQuerySystemException code -1;
     * this covers a failed pool connection, a failed prepareStatement and
     * NotEnoughArgumentsException rewrapped in prepare. GcqsQuerySystemException passes through
     * unchanged.
     */
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException {

        try {
            prepare( nBrowseMode );
            return executeQuerys();
        } catch ( GcqsQuerySystemException ex ) {
            // Rethrown as is, so the validation codes from prepare and executeQuerys (1, 6, 11,
            // 12, 19) reach the caller instead of turning into -1.
            throw ex;
        } catch ( SQLException ex ) {
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    /**
     * Same as the four-argument overload with TYPE_FORWARD_ONLY cursors.
     */
    public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException {
        
        // initializes a browsemode = TYPE_FORWARD_ONLY
        return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
    }
    
    /**
     * Closes the previous statements first. That invalidates result sets handed out earlier and
     * frees a pooled connection, so prepare fetches a fresh one. It then stores the new method and
     * arguments and runs the full prepare and execute cycle. If closing fails, the SQLException
     * becomes code -1 and the new arguments are not stored.
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {

        try {
	    // Must come before prepare overwrites the ten statement fields, since statements still
	    // referenced only by those fields could not be closed afterwards.
	    closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare( nBrowseMode );
            return executeQuerys();
        } catch ( GcqsQuerySystemException ex ) {
            throw ex;
        } catch ( SQLException ex ) {
            throw new GcqsQuerySystemException( -1L, ex.toString() );
        }
    }

    /**
     * Returns the field itself, so callers share the same vector and ResultSets that getResultSet
     * returns.
     */
    public Vector getResults() {
        return vResultSet;
    }

    /**
     * Closes all ten statements one by one, each in its own try, so one failure does not stop the
     * rest. It nulls every field, then releases a pooled connection. Throws SQLException carrying
     * the collected messages if any step failed.
     */
    public void closeStatements() throws SQLException {
        
        // Reset so the thrown message lists only failures from this pass.
        strError = new String();
        boolean bError = false;

        try{
            // The null check lets this run before any prepare, or twice in a row, without error.
            if ( psPaySearch != null ) 
                psPaySearch.close();
        } catch ( SQLException sqlex ) {
            // Each failed close adds one CRLF-terminated line with message, vendor error code and
            // SQLState; two failed closes give a two-line message.
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled even when close threw, so the next prepare starts from empty fields.
        psPaySearch = null;
        try{
            if ( psSupplyDelivery != null ) 
                psSupplyDelivery.close();
        } catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSupplyDelivery = null;
        try{
            if ( psContservBuques != null ) 
                psContservBuques.close();
        } catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psContservBuques = null;
        try{
            if ( psSeaports != null ) 
                psSeaports.close();
        } catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSeaports = null;
        try{
            if ( psPayPrevDetail != null ) 
                psPayPrevDetail.close();
        } catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psPayPrevDetail = null;
        try{
            if ( psDelFollowup != null ) 
                psDelFollowup.close();
        } catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psDelFollowup = null;
        try{
            if ( psFollowupDetail != null ) 
                psFollowupDetail.close();
        } catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psFollowupDetail = null;
        try{
            if ( psServContracts != null ) 
                psServContracts.close();
        } catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psServContracts = null;
        try{
            if ( psSupplierList != null ) 
                psSupplierList.close();
        } catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        psSupplierList = null;
	try {
	    if ( psContractCse != null )
		psContractCse.close();
	} catch ( SQLException sqlex ) { 
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
	}
	psContractCse = null;
        
        // closeConnections runs only when every statement closed, because && short-circuits. When
        // a statement failed, a pooled connection stays held and the message lists the statement
        // errors. When only the release failed, closeConnections has reset strError, so the
        // message holds just the pool error.
        if ( !bError && closeConnections() ) return;
        throw new SQLException( strError );
    }
    
    // ************** PRIVATE METHODS BLOCK **************
    
    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
        // Checked before a connection is fetched, so a wrong block count fails with code 6 without
        // touching the pool.
        if ( vArguments.size() != 10 ) //number of queries available to this class without macro-pattern
            throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );
        // With an injected connection this always succeeds. Otherwise the pool error text in
        // strError becomes the SQLException, which execute reports as code -1.
        if ( !openConnections() )
            throw new SQLException( strError );
                
              
        // Both branches of the UNION are bound with the same twelve arguments
        String sPaySearchQuery =
    "SELECT " + 
    " CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , " + 
    " CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , " + 
    " CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , " + 
    " CENCMB_UNIDAD_SUMIN.COD_ESTADO , " + 
    " CENCMB_UNIDAD_SUMIN.FEC_ALTA , " + 
    " CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , " + 
    " CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , " + 
    " CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " + 
    " CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " + 
    " CENCMB_UNIDAD_SUMIN.OBSERVACIONES , " + 
    " CENCMB_UNIDAD_SUMIN.MERMAS , " + 
    " CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , " + 
    " CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , " + 
    " CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES , " + 
    " CENCMB_CONTRATOS.COD_TIPO_CONTRATO , " + 
    " CENCMB_PREVIS_PAGO.N_PREVIS_PAGO , " + 
    " CENCMB_PREVIS_PAGO.COSTE_ESTIM_PREV , " + 
    " CENCMB_PREVIS_PAGO.COSTE_REAL_PREV , " + 
    " CENCMB_PREVIS_PAGO.CONTABILIZADA , " + 
    " CENCMB_PREVIS_PAGO.COD_TIPO_REVISION , " + 
    " CENCMB_PREVIS_PAGO.COD_ESTADO_CONTAB , " + 
    " CENCMB_PREVIS_PAGO.OPTIMIST_LOCK " + 
    " FROM " + 
    " CENCMB_UNIDAD_SUMIN , " + 
    " CENCMB_MARCOS_ENTREGA , " + 
    " CENCMB_CONTRATOS_COMB , " + 
    " CENCMB_CONTRATOS , " + 
    " CENCMB_PREVIS_PAGO " + 
    " WHERE " + 
    "  ( " + 
    "  ? = '%' OR " + 
    "  CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN LIKE ? " + 
    "  ) " + 
    " AND " + 
    " CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " + 
    " AND " + 
    "  ( " + 
    "  ? = '%' OR " + 
    "  to_char(CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE) = ? " + 
    "  ) " + 
    " AND " + 
    "  ( " + 
    "  ? = '%' OR " + 
    "  to_char(CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE) IN (? ) " + 
    "  ) " + 
    " AND " + 
    "  ( " + 
    "  ? = '%' OR " + 
    "  to_char(CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE) = ? " + 
    "  ) " + 
    " AND " + 
    " CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( ? ) " + 
    " AND " + 
    " CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO' " + 
    " AND " + 
    " CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
    " AND " + 
    " CENCMB_MARCOS_ENTREGA.NUM_NODO=1 " + 
    " AND " + 
    " CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 " + 
    " AND " + 
    " CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'IN' , 'EO' ) " + 
    " AND " + 
    " CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " + 
    " AND " + 
    " CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS " + 
    " AND " + 
    "  ( " + 
    "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO='PUN' " + 
    "  OR " + 
    "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO='SUM' " + 
    "  OR " + 
    "  ( " + 
    "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO='MAR' " + 
    "  AND " + 
    "  EXISTS ( " + 
    "  	SELECT " + 
    "  	CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " + 
    "  	FROM " + 
    "  	CENCMB_PETICIONES_COMB " + 
    "  	WHERE " + 
    "  	CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
    "  	AND " + 
    "  	CENCMB_PETICIONES_COMB.COD_ESTADO IN ( 'ACE' , 'REC' , 'CER' ) " + 
    "  	AND " + 
    "  	ROWNUM<2 " + 
    "   ) " + 
    "   ) " + 
    "   ) " + 
    " AND " + 
    " CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN ( + ) =CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
    " AND " + 
    "  NOT EXISTS ( " +
    "   SELECT NULL " +
    "   FROM CENCMB_MARCOS_ENTREGA MARCO " +
    "   WHERE " + 
    "   MARCO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
    "  	 AND " + 
    "  	 MARCO.COD_TIPO_MARCO='EC' " + 
    "  	 AND " + 
    "  	 MARCO.COD_ALMACEN_ENTREGAS NOT IN (? ))" +
    " UNION " +
    " SELECT " + 
    " CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , " + 
    " CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , " + 
    " CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , " + 
    " CENCMB_UNIDAD_SUMIN.COD_ESTADO , " + 
    " CENCMB_UNIDAD_SUMIN.FEC_ALTA , " + 
    " CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , " + 
    " CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , " + 
    " CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , " + 
    " CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , " + 
    " CENCMB_UNIDAD_SUMIN.OBSERVACIONES , " + 
    " CENCMB_UNIDAD_SUMIN.MERMAS , " + 
    " CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS , " + 
    " CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB , " + 
    " CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES , " + 
    " '' AS COD_TIPO_CONTRATO, " + 
    " CENCMB_PREVIS_PAGO.N_PREVIS_PAGO , " + 
    " CENCMB_PREVIS_PAGO.COSTE_ESTIM_PREV , " + 
    " CENCMB_PREVIS_PAGO.COSTE_REAL_PREV , " + 
    " CENCMB_PREVIS_PAGO.CONTABILIZADA , " + 
    " CENCMB_PREVIS_PAGO.COD_TIPO_REVISION , " + 
    " CENCMB_PREVIS_PAGO.COD_ESTADO_CONTAB , " + 
    " CENCMB_PREVIS_PAGO.OPTIMIST_LOCK " + 
    " FROM " + 
    " CENCMB_UNIDAD_SUMIN , " + 
    " CENCMB_PREVIS_PAGO, " +
    " CENCMB_MARCOS_ENTREGA ME_ORIGEN " +
    " WHERE " + 
    "  ( " + 
    " ? = '%' OR " + 
    " CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN LIKE ? " + 
    " ) " + 
    " AND " + 
    " CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " + 
    " AND " + 
    " ( " + 
    " ? = '%' OR " + 
    " to_char(CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE) = ? " + 
    " ) " + 
    " AND " + 
    " ( " + 
    " ? = '%' OR " + 
    " to_char(CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE) IN (? ) " + 
    " ) " + 
    " AND " + 
    " ( " + 
    " ? = '%' OR " + 
    " to_char(CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE) = ? " + 
    " ) " + 
    " AND " + 
    " CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( ? ) " + 
    " AND " + 
    " CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'CO' " + 
    " AND " + 
    " CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB IS NULL " + 
    " AND " + 
    " CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN ( + ) = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
    " AND " + 
    "  NOT EXISTS ( " + 
    "   SELECT NULL FROM CENCMB_MARCOS_ENTREGA MARCO WHERE " + 
    "   MARCO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " + 
    "   AND MARCO.COD_TIPO_MARCO='EC' AND MARCO.COD_ALMACEN_ENTREGAS NOT IN (? ))" + 
    " AND " + 
    " 'S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB " +  
    "  	WHERE COD_PARAM_FUNC = 'MEJ_EXPEDICIONES_ENTRE_PUERTOS' AND COD_EMPRESA = CENCMB_UNIDAD_SUMIN.COD_EMPRESA)" + 
    " AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ME_ORIGEN.N_UNIDAD_SUMIN_DESTINO " +
    " AND ME_ORIGEN.COD_TIPO_MARCO = 'EA'";
        
        // Both branches select 'CO' supply units within a FEC_ALTA window and optional filters.
        // The first keeps units with a level-2, node-1 frame of type IN or EO and a PUN or SUM
        // contract, or a MAR contract with at least one request in ACE, REC or CER. The second
        // keeps units with no fuel contract that are the destination of an EA frame, only where
        // the company's MEJ_EXPEDICIONES_ENTRE_PUERTOS parameter is 'S'. Both drop units having an
        // EC frame whose warehouse is outside element 11. UNION removes duplicates, so a unit
        // targeted by two EA frames appears once.
        sPaySearchQuery = replaceLanguage( sPaySearchQuery, "LAN_i18N", strLanguageUser );
        
        // Block layout: elements 0 and 1 drive the COD_UD_SUMIN filter (0 compared with '%', 1 the
        // LIKE pattern); 2 and 3 bound FEC_ALTA as YYYY-MM-DD text; 4/5 fuel type; 6/7 subtype, 7
        // a String[]; 8/9 fuel number; 10 a String[] of states; 11 a String[] of warehouses. If
        // element 4 is "%", "? = '%'" holds and COD_TIPO_COMBUSTIBLE goes unfiltered whatever
        // element 5 holds.
        Vector vQueryArgument = (Vector)vArguments.get( 0 );
        // Code 1 when the block does not hold exactly twelve values; nothing has been bound yet.
        if ( vQueryArgument.size() != 12 ) { //number of input parameters
            throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
        }
        
        // Set before every cast, true before casts to String[] and false before casts to String,
        // so the ClassCastException handler can report which kind of value was wrong.
        boolean bArrayExpected = false;
        try {
                        // The template takes the 24 values by index. Indexes 0 to 11 fill the
                        // first branch's placeholders in text order, 12 to 23 the second's. The
                        // SQL keeps its payment-forecast columns outer-joined, so units without a
                        // forecast still appear with nulls there.
                        PatternTemplateSQL ptSQL = new PatternTemplateSQL( sPaySearchQuery );
                        bArrayExpected = false;
                        ptSQL.setArgument( 0, (String)vQueryArgument.get( 0 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 1, (String)vQueryArgument.get( 1 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 2, (String)vQueryArgument.get( 2 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 3, (String)vQueryArgument.get( 3 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 4, (String)vQueryArgument.get( 4 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 5, (String)vQueryArgument.get( 5 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 6, (String)vQueryArgument.get( 6 ), 0 );
                        bArrayExpected = true;
                        // An empty array is rejected with code 19 before it reaches the template.
                        // The length check itself does the String[] cast, so a plain String in
                        // this position is reported as code 11.
                        if ( ((String[])vQueryArgument.get( 7 ) ).length == 0 )
                            throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
                        ptSQL.setArgumentArray( 7, (String[])vQueryArgument.get( 7 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 8, (String)vQueryArgument.get( 8 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 9, (String)vQueryArgument.get( 9 ), 0 );
                        bArrayExpected = true;
                        if ( ((String[])vQueryArgument.get( 10 ) ).length == 0 )
                            throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
                        ptSQL.setArgumentArray( 10, (String[])vQueryArgument.get( 10 ), 0 );
                        bArrayExpected = true;
                        if ( ((String[])vQueryArgument.get( 11 ) ).length == 0 )
                            throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
                        // Element 11, the warehouse list of the NOT IN subquery, is the only value
                        // passed with a last argument of 1 rather than 0, in both branches.
                        ptSQL.setArgumentArray( 11, (String[])vQueryArgument.get( 11 ), 1 );
                        bArrayExpected = false;
                        // Second-branch index = element index + 12. For example, the state array
                        // (element 10) goes to indexes 10 and 22, and the warehouse array (element
                        // 11) to 11 and 23.
                        ptSQL.setArgument( 12, (String)vQueryArgument.get( 0 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 13, (String)vQueryArgument.get( 1 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 14, (String)vQueryArgument.get( 2 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 15, (String)vQueryArgument.get( 3 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 16, (String)vQueryArgument.get( 4 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 17, (String)vQueryArgument.get( 5 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 18, (String)vQueryArgument.get( 6 ), 0 );
                        bArrayExpected = true;
                        if ( ((String[])vQueryArgument.get( 7 ) ).length == 0 )
                            throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
                        ptSQL.setArgumentArray( 19, (String[])vQueryArgument.get( 7 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 20, (String)vQueryArgument.get( 8 ), 0 );
                        bArrayExpected = false;
                        ptSQL.setArgument( 21, (String)vQueryArgument.get( 9 ), 0 );
                        bArrayExpected = true;
                        if ( ((String[])vQueryArgument.get( 10 ) ).length == 0 )
                            throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
                        ptSQL.setArgumentArray( 22, (String[])vQueryArgument.get( 10 ), 0 );
                        bArrayExpected = true;
                        if ( ((String[])vQueryArgument.get( 11 ) ).length == 0 )
                            throw new GcqsQuerySystemException( 19L, "Empty arrays not allowed" );
                        ptSQL.setArgumentArray( 23, (String[])vQueryArgument.get( 11 ), 1 );


            try {
                // No set* call follows for this statement, and executeQuerys runs it directly, so
                // getCompleteForm must return the text with all values placed. It is prepared with
                // the default cursor type and concurrency, so nBrowseMode does not reach it.
                psPaySearch = conndbcencom.prepareStatement( ptSQL.getCompleteForm() ); 
                // In JDBC, zero means no row limit; every statement here uses it.
                psPaySearch.setMaxRows( 0 );	

            } catch ( NotEnoughArgumentsException neaex ) {
                // Wrapped as SQLException so execute reports it as code -1 with the template's
                // message.
                throw new SQLException( neaex.toString() ); 
            }
            
        } catch ( ClassCastException ex ) {
            
            // Code 11 when an array was expected, 12 when a single String was, with a matching
            // message. Only casts inside this try are mapped; casts in executeQuerys fall under
            // its own handlers.
            throw new GcqsQuerySystemException( bArrayExpected ? 
                        11L : 12L, 
                        ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
        }
        
        
        // Returns every frame of one unit, ordered by level, then node. NUM_ELEM_FLETE counts the
        // frame's concepts whose service contract type equals the VALOR stored under
        // 'CMB_service_type_flete' in CENBDT_GLOBAL_CTE. The single placeholder is bound from
        // argument block 1 in executeQuerys.
        String sSupplyDeliveryQuery =
    "SELECT " + 
    "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " + 
    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT , " + 
    "   CENCMB_MARCOS_ENTREGA.FEC_ALTA , " + 
    "   CENCMB_MARCOS_ENTREGA.OPTIMIST_LOCK , " + 
    "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NODO , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_HIJOS , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO , " + 
    "   CENCMB_MARCOS_ENTREGA.TIPO_ANALISIS , " + 
    "   CENCMB_MARCOS_ENTREGA.TIPO_MUESTRA , " + 
    "   CENCMB_MARCOS_ENTREGA.N_MARCO_ANT , " + 
    "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_MEDIO_EXPED , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED , " + 
    "   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_EXP , " +
    "   CENCMB_MARCOS_ENTREGA.CRIT_CONTAB, " + 
    "   CENCMB_MARCOS_ENTREGA.UND_SUMIN_DEFECT, " + 
    "   CENCMB_MARCOS_ENTREGA.N_CONTRATOS_INF_OF, " + 
    "   CENCMB_MARCOS_ENTREGA.CANT_ENTREGAS, " +
    "   CENCMB_MARCOS_ENTREGA.N_CONT_SERV_BUQUES, " + 
    "   CENCMB_MARCOS_ENTREGA.CANT_NOMIN_BUQUE, " + 
    "   CENCMB_MARCOS_ENTREGA.UNID_NOMIN_BUQUE, " + 
    "   CENCMB_MARCOS_ENTREGA.N_PUERTOS, " +
    "   CENCMB_MARCOS_ENTREGA.NUM_DEMORA, " + 
    "   CENCMB_MARCOS_ENTREGA.UNID_DEMORA, " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_DEMORA_ARM, " + 
    "   CENCMB_MARCOS_ENTREGA.UNID_DEMORA_ARM, " +
    "   CENCMB_MARCOS_ENTREGA.ANALISIS_LABORATORIO, " + 
    "   CENCMB_MARCOS_ENTREGA.VALIDAR_FACTORES_CORRECCION, " +
    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN_EXPED, " +
    "   CENCMB_MARCOS_ENTREGA.ORIGEN_SALIDA, " +
    "   (SELECT COUNT(*) FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONT_SERVICIOS CS WHERE " +
    "       CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA " +
    "       AND CS.N_CONT_SERVICIOS = CM.N_CONT_SERVICIOS " +
    "       AND CS.COD_TIPO_SERVICIO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_service_type_flete')) NUM_ELEM_FLETE, " +
    "   CENCMB_MARCOS_ENTREGA.COD_MINA, " + 
    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN_DESTINO, " +
    "   CENCMB_MARCOS_ENTREGA.DESTINO_ENTRADA, " +
    "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA_DEST, " +
    "   CENCMB_MARCOS_ENTREGA.N_SUMIN " + 
    " FROM " + 
    "   CENCMB_MARCOS_ENTREGA " + 
    " WHERE " + 
    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ? " + 
    " ORDER BY " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NODO"; 

        sSupplyDeliveryQuery = replaceLanguage( sSupplyDeliveryQuery, "LAN_i18N", strLanguageUser );
        // Prepared with the caller's cursor type and read-only concurrency, like the eight
        // statements after it. Binding waits until executeQuerys.
        psSupplyDelivery = conndbcencom.prepareStatement( sSupplyDeliveryQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        psSupplyDelivery.setMaxRows( 0 );
        
        
        // Returns distinct rows pairing a unit's frames with ships of the service contracts
        // reached through the frames' concepts. The inner join to CENBDT_V_TIPO_BUQUES drops ships
        // whose TIPO has no matching CODIGO. Its one placeholder comes from argument block 2.
        String sContservBuquesQuery =
    "SELECT DISTINCT " + 
    "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA, CENCMB_MARCOS_ENTREGA.COD_MARCO, " +
    "   CENCMB_MARCOS_ENTREGA.N_CONT_SERV_BUQUES BUQUE_MARCO, " +
    "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS, " + 
    "   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO, CENCMB_CONT_SERVICIOS.COD_COND_PAGOS, " +
    "   CENCMB_CONT_SERVICIOS.COD_CONTRATO, CENCMB_CONT_SERV_BUQUES.N_CONT_SERV_BUQUES, " + 
    "   CENCMB_CONT_SERV_BUQUES.NOMBRE, CENCMB_CONT_SERV_BUQUES.PAIS, CENCMB_CONT_SERV_BUQUES.TIPO, " + 
    "   CENBDT_V_TIPO_BUQUES.DESCRIPCION DES_TIPO_BUQUE " + 
    " FROM " + 
    "   CENCMB_MARCOS_ENTREGA, " + 
    "   CENCMB_CONCEPTOS_MARCO, " + 
    "   CENCMB_CONT_SERVICIOS, " + 
    "   CENCMB_CONT_SERV_BUQUES, " + 
    "   CENBDT_V_TIPO_BUQUES " + 
    " WHERE " + 
    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = ? AND " + 
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " + 
    "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND " + 
    "   CENCMB_CONT_SERV_BUQUES.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND " + 
    "   CENCMB_CONT_SERV_BUQUES.TIPO = CENBDT_V_TIPO_BUQUES.CODIGO";

        sContservBuquesQuery = replaceLanguage( sContservBuquesQuery, "LAN_i18N", strLanguageUser );
        psContservBuques = conndbcencom.prepareStatement( sContservBuquesQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        psContservBuques.setMaxRows( 0 );

        
        // Lists all ports with no placeholders, which is why argument block 3 must be empty.
        String sSeaportsQuery = "select n_puertos,tipo, puerto, pais, cod_almacen from cencmb_puertos";

        sSeaportsQuery = replaceLanguage( sSeaportsQuery, "LAN_i18N", strLanguageUser );
        psSeaports = conndbcencom.prepareStatement( sSeaportsQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        psSeaports.setMaxRows( 0 );


        // For each frame of one unit, sums CANTIDAD_ENT_PAGO over deliveries in state NOR. The (+)
        // on both the join and the state test keeps frames that have no such delivery, with a null
        // sum. CANTIDAD_REAL repeats the sum only when the unit is in state CFI: NOR deliveries of
        // 100 and 50 give 150 estimated, and 150 real only under CFI, otherwise NULL. Bound from
        // block 4.
        String sPayPrevDetailQuery =
    "SELECT " + 
    "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " + 
    "   CENCMB_MARCOS_ENTREGA.N_MARCO_ANT, " + 
    "   SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) AS CANTIDAD_ESTIMADA , " + 
    "   DECODE ( CENCMB_UNIDAD_SUMIN.COD_ESTADO , 'CFI' , SUM ( CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO ) , NULL ) AS CANTIDAD_REAL " + 
    " FROM " + 
    "   CENCMB_UNIDAD_SUMIN , " + 
    "   CENCMB_MARCOS_ENTREGA , " + 
    "   CENCMB_ENTREGAS " + 
    " WHERE " + 
    "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=? AND " + 
    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " + 
    "   /*CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO='EC' AND */ " + 
    "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " + 
    "   CENCMB_ENTREGAS.COD_ESTADO ( + ) = 'NOR' " + 
    " GROUP BY " +
    "     CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " + 
    "     CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , " + 
    "     CENCMB_MARCOS_ENTREGA.N_MARCO_ANT, " + 
    "     CENCMB_UNIDAD_SUMIN.COD_ESTADO";

        sPayPrevDetailQuery = replaceLanguage( sPayPrevDetailQuery, "LAN_i18N", strLanguageUser );
        psPayPrevDetail = conndbcencom.prepareStatement( sPayPrevDetailQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        psPayPrevDetail.setMaxRows( 0 );

        /****************************************************Delivery Follow up******************************************************/
        String sDelFollowupQuery =
    "SELECT " + 
    "   N_MARCOS_ENTREGA, CANTIDAD_ENT_PAGO AS CANTIDAD, FEC_HOR_ENTREGA_TS AS FECHA_ENTREGA, FECHA_ALBARAN AS FECHA_BL, FECHA_RECALCULO, " + 
    "   CANTIDAD_ALBARAN AS CANTIDAD_BL, COD_UNIDAD_ENT AS COD_UNIDAD, N_CONT_SERVICIOS, N_CONCEPTOS_MARCO, N_SUMIN, COD_MEDIO_ENT, " +
    "   (SELECT FEC_HOR_ENTRADA_TS FROM CENCMB_MEDIO_ENTREGA WHERE CENCMB_ENTREGAS.N_ENTREGAS = CENCMB_MEDIO_ENTREGA.N_ENTREGAS AND " +
    "   CENCMB_ENTREGAS.COD_VERSION = CENCMB_MEDIO_ENTREGA.COD_VERSION) AS FECHA_INICIO, " +
    "   (SELECT FEC_HOR_SALIDA_TS FROM CENCMB_MEDIO_ENTREGA WHERE CENCMB_ENTREGAS.N_ENTREGAS = CENCMB_MEDIO_ENTREGA.N_ENTREGAS AND " +
    "   CENCMB_ENTREGAS.COD_VERSION = CENCMB_MEDIO_ENTREGA.COD_VERSION) AS FECHA_FIN " +
    "  FROM CENCMB_ENTREGAS " + 
    "  WHERE CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ? AND " +
    "   CENCMB_ENTREGAS.COD_ESTADO <> ? AND " +
    "   CENCMB_ENTREGAS.COD_ESTADO <> ?";

        // Returns the unit's deliveries, excluding the two states bound from block 5. Rows with a
        // null COD_ESTADO drop out too, since <> against NULL is never true. Start and end times
        // come from CENCMB_MEDIO_ENTREGA, matched on delivery number and version.
        sDelFollowupQuery = replaceLanguage( sDelFollowupQuery, "LAN_i18N", strLanguageUser );
        psDelFollowup = conndbcencom.prepareStatement( sDelFollowupQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        psDelFollowup.setMaxRows( 0 );

        /***************************************************Followup Detail**********************************************************/
        String sFollowupDetailQuery =
    "SELECT " +
    "  DATOS.*," +
    "  DECODE (DATOS.COD_TIPO_CONCEPTO, ?, " +
    "   		(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE DATOS.NOMBRE = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ?)=?), " +
    "   	?, DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE DATOS.COD_TIPO_CONCEPTO = ? " +
    "   					AND DATOS.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS), " +
    "   				? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOMBRE " +
    "   						AND NVL(CSE.COD_IDIOMA, ?)=?), " +
    "   				? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = DATOS.NOMBRE " +
    "   						AND NVL(TCS.COD_IDIOMA, ?)=?)), " +
    "   	DATOS.NOMBRE) AS DES_CONCEPTO " +
    " FROM " +
    " ( " + 
    " SELECT " + 
    "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " + 
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , " + 
    "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " + 
    "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " + 
    "   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN , " + 
    "   CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT , " + 
    "   TO_CHAR ( NULL ) AS CODIGO , " + 
    "   'NO' AS CONCEPTOS_ASOCIADOS , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , " + 
    "   TO_NUMBER ( NULL ) AS N_CONTSERV_PRECIOS_DET , " + 
    "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS , " + 
    "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS_MARCO , " + 
    "   TO_DATE ( NULL ) AS FEC_DESDE , " + 
    "   TO_DATE ( NULL ) AS FEC_HASTA , " + 
    "   TO_CHAR ( NULL ) AS COD_CATEGORIA , " + 
    "   TO_CHAR ( NULL ) AS COD_TIPO_PERIODO , " + 
    "   TO_NUMBER ( NULL ) AS PRECIO , " + 
    "   TO_NUMBER ( NULL ) AS COD_FORMULA , " + 
    "   TO_NUMBER ( NULL ) AS N_MONEDA , " + 
    "   TO_NUMBER ( NULL ) AS COD_UNIDAD , " + 
    "   TO_CHAR ( NULL ) AS COD_TERM_EN , " + 
    "   TO_NUMBER ( NULL ) AS N_CONTSERV_CONCEPTOS , " + 
    "   TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , " + 
    "   TO_CHAR ( NULL ) AS REFERIDO_A , " + 
    "   TO_NUMBER ( NULL ) AS N_ENTREGAS , " + 
    "   TO_NUMBER ( NULL ) AS IDENT_CONTRATO," +
    "   TO_CHAR ( NULL ) AS N_CONCEPTO," +
    "   TO_CHAR ( NULL ) AS AGRUPACION_FAC , " + 
    "   TO_CHAR ( NULL ) AS TIPO_FACTURACION , " + 
    "   TO_CHAR ( NULL ) AS APLICACION_FAC , " + 
    "   TO_NUMBER ( NULL ) AS COD_FOR_CANTIDAD_VAR," +
    "   TO_NUMBER ( NULL ) AS VALOR," +
    "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN," + 
    "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO AS COD_TIPO_MARCO," +
    "   TO_NUMBER ( NULL ) AS N_CONT_SERV_ALMAC," +
    "   TO_NUMBER ( NULL ) AS N_PUERTOS_ORIGEN," +
    "   TO_NUMBER ( NULL ) AS N_PUERTOS_DESTINO," +
    "   TO_NUMBER ( NULL ) AS N_PUERTOS_ORIGEN_DET," +
    "   TO_CHAR ( NULL ) AS COD_TIPO_TRAMOS," +
    "   TO_NUMBER ( NULL ) AS CANT_MIN_TR," +
    "   TO_NUMBER ( NULL ) AS CANT_MAX_TR," +
    "   TO_CHAR ( NULL ) AS COD_PERIODO_TRANSP," +
    "   TO_NUMBER ( NULL ) AS CONF_NUMBER," +
    "   TO_CHAR ( NULL ) AS CONF_DESC," +
    "   TO_NUMBER ( NULL ) AS COD_FOR_FECHA_ENT," +
    "   TO_CHAR ( NULL ) AS COD_TIPO_SERVICIO," +
    "   TO_NUMBER ( NULL ) AS ACCESO_TERCEROS_RED," + 
    "   TO_NUMBER ( NULL ) AS COD_ALMACEN_PRECIOS," + 
    "   TO_NUMBER ( NULL ) AS N_CONTSERV_PRECIOS_CFG_FT," + 
    "   TO_CHAR ( NULL ) AS COD_TIPO_FACTOR," + 
    "   TO_CHAR ( NULL ) AS COD_OPCION1," + 
    "   TO_CHAR ( NULL ) AS COD_OPCION2," + 
    "   TO_NUMBER ( NULL ) AS VAL_OPCION2," + 
    "   TO_CHAR ( NULL ) AS COD_OPCION3," + 
    "   TO_NUMBER ( NULL ) AS VAL_OPCION3," + 
    "   TO_CHAR ( NULL ) AS COD_OPCION4," +
    "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS " +
    " FROM " + 
    "   CENCMB_MARCOS_ENTREGA , " + 
    "   CENCMB_CONCEPTOS_MARCO " + 
    " WHERE " + 
    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? AND " + 
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " + 
    "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS IS NULL AND " + 
    "   CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL " + 
    " UNION " +
    " SELECT " + 
    "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " + 
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , " + 
    "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " + 
    "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " + 
    "   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN , " + 
    "   CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT , " + 
    "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , " + 
    "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , " + 
    "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , " + 
    "   DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET , " + 
    "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS , " + 
    "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS_MARCO , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.VALOR AS PRECIO , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.COD_FORMULA AS COD_FORMULA , " + 
    "   CENCMB_CONTSERV_PRECIOS.N_MONEDA AS N_MONEDA , " + 
    "   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD AS COD_UNIDAD , " + 
    "   CENCMB_CONTSERV_PRECIOS.COD_TERM_EN AS COD_TERM_EN , " + 
    "   CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS AS N_CONTSERV_CONCEPTOS , " + 
    "   CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN AS CONDICIONADO_SEGUN , " + 
    "   CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS REFERIDO_A , " + 
    "   TO_NUMBER ( NULL ) AS N_ENTREGAS , " +
    "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AS IDENT_CONTRATO," + 
    "   TO_CHAR ( NULL ) AS N_CONCEPTO," + 
    "   CENCMB_CONT_SERVICIOS.AGRUPACION_FAC , " + 
    "   TO_CHAR ( NULL ) AS TIPO_FACTURACION , " + 
    "   TO_CHAR ( NULL ) AS APLICACION_FAC , " + 
    "   TO_NUMBER ( NULL ) AS COD_FOR_CANTIDAD_VAR," +
    "   TO_NUMBER ( NULL ) AS VALOR," + 
    "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN," + 
    "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO," + 
    "   CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC," +
    "   CENCMB_CONTSERV_PRECIOS.N_PUERTOS_ORIGEN," +
    "   CENCMB_CONTSERV_PRECIOS.N_PUERTOS_DESTINO," +
    "   CENCMB_CONTSERV_PRECIOS_DET.N_PUERTOS_ORIGEN AS N_PUERTOS_ORIGEN_DET," + 
    "   CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_TRAMOS," + 
    "   CENCMB_CONTSERV_PRECIOS_DET.CANT_MIN_TR," + 
    "   CENCMB_CONTSERV_PRECIOS_DET.CANT_MAX_TR," + 
    "   CENCMB_CONTSERV_PRECIOS_DET.COD_PERIODO_TRANSP," + 
    "   CENCMB_CONTSERV_PRECIOS_DET.CONF_NUMBER," + 
    "   CENCMB_CONTSERV_PRECIOS_DET.CONF_DESC," + 
    "   TO_NUMBER ( NULL ) AS COD_FOR_FECHA_ENT," + 
    "   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO," +
    "   CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED," +
    "   (SELECT COD_ALMACEN FROM CENCMB_CONT_SERV_ALMAC WHERE N_CONT_SERV_ALMAC = CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC) AS COD_ALMACEN_PRECIOS," +
    "   FACTOR.N_CONTSERV_PRECIOS_CFG_FT," + 
    "   FACTOR.COD_TIPO_FACTOR," + 
    "   FACTOR.COD_OPCION1," + 
    "   FACTOR.COD_OPCION2," + 
    "   FACTOR.VAL_OPCION2," + 
    "   FACTOR.COD_OPCION3," + 
    "   FACTOR.VAL_OPCION3," + 
    "   FACTOR.COD_OPCION4," +
    "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS " + 
    " FROM " + 
    "   CENCMB_MARCOS_ENTREGA , " + 
    "   CENCMB_CONCEPTOS_MARCO , " + 
    "   CENCMB_CONT_SERVICIOS , " + 
    "   CENCMB_CONTSERV_PRECIOS , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET," +
    "   CENCMB_CONTSERV_PRECIOS_CFG_FT FACTOR " +
    " WHERE " + 
    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? AND " + 
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " + 
    "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND " + 
    "   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='GEN' " + 
    "   AND CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS"+ 
    "   AND CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS=CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS" +
    "   AND FACTOR.N_CONTSERV_PRECIOS (+)= CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS" +
    "   AND FACTOR.CONF_NUMBER (+) = CENCMB_CONTSERV_PRECIOS_DET.CONF_NUMBER" +
    " UNION " + 
    " SELECT " + 
    "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " + 
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , " + 
    "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " + 
    "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " + 
    "   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN , " + 
    "   CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT , " + 
    "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , " + 
    "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , " + 
    "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , " + 
    "   DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET , " + 
    "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS , " + 
    "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS_MARCO , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.VALOR AS PRECIO , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET.COD_FORMULA AS COD_FORMULA , " + 
    "   CENCMB_CONTSERV_PRECIOS.N_MONEDA AS N_MONEDA , " + 
    "   CENCMB_CONTSERV_PRECIOS.COD_UNIDAD AS COD_UNIDAD , " + 
    "   CENCMB_CONTSERV_PRECIOS.COD_TERM_EN AS COD_TERM_EN , " + 
    "   CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS AS N_CONTSERV_CONCEPTOS , " + 
    "   CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN AS CONDICIONADO_SEGUN , " + 
    "   CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS REFERIDO_A , " + 
    "   TO_NUMBER ( NULL ) AS N_ENTREGAS , " + 
    "   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AS IDENT_CONTRATO," + 
    "   CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO AS N_CONCEPTO," + 
    "   CENCMB_CONT_SERVICIOS.AGRUPACION_FAC , " + 
    "   CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION , " + 
    "   CENCMB_CONTSERV_CONCEPTOS.APLICACION_FAC , " + 
    "   CENCMB_CONTSERV_CONCEPTOS.COD_FOR_CANTIDAD_VAR," +
    "   CENCMB_CONTSERV_CONCEPTOS.VALOR," + 
    "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN," + 
    "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO," + 
    "   CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC," +
    "   CENCMB_CONTSERV_PRECIOS.N_PUERTOS_ORIGEN," +
    "   CENCMB_CONTSERV_PRECIOS.N_PUERTOS_DESTINO," +
    "   CENCMB_CONTSERV_PRECIOS_DET.N_PUERTOS_ORIGEN AS N_PUERTOS_ORIGEN_DET," +
    "   CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_TRAMOS," + 
    "   CENCMB_CONTSERV_PRECIOS_DET.CANT_MIN_TR," + 
    "   CENCMB_CONTSERV_PRECIOS_DET.CANT_MAX_TR," + 
    "   CENCMB_CONTSERV_PRECIOS_DET.COD_PERIODO_TRANSP," + 
    "   CENCMB_CONTSERV_PRECIOS_DET.CONF_NUMBER," +
    "   CENCMB_CONTSERV_PRECIOS_DET.CONF_DESC," +
    "   CENCMB_CONTSERV_CONCEPTOS.COD_FOR_FECHA_ENT," + 
    "   CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO," +
    "   CENCMB_CONT_SERVICIOS.ACCESO_TERCEROS_RED," +
    "   (SELECT COD_ALMACEN FROM CENCMB_CONT_SERV_ALMAC WHERE N_CONT_SERV_ALMAC = CENCMB_CONTSERV_PRECIOS.N_CONT_SERV_ALMAC) AS COD_ALMACEN_PRECIOS," +
    "   FACTOR.N_CONTSERV_PRECIOS_CFG_FT," + 
    "   FACTOR.COD_TIPO_FACTOR," + 
    "   FACTOR.COD_OPCION1," + 
    "   FACTOR.COD_OPCION2," + 
    "   FACTOR.VAL_OPCION2," + 
    "   FACTOR.COD_OPCION3," + 
    "   FACTOR.VAL_OPCION3," + 
    "   FACTOR.COD_OPCION4," +
    "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS " + 
    " FROM " + 
    "   CENCMB_MARCOS_ENTREGA , " + 
    "   CENCMB_CONCEPTOS_MARCO , " + 
    "   CENCMB_CONT_SERVICIOS , " + 
    "   CENCMB_CONTSERV_PRECIOS , " + 
    "   CENCMB_CONTSERV_PRECIOS_DET , " + 
    "   CENCMB_CONTSERV_CONCEPTOS," +
    "   CENCMB_CONTSERV_PRECIOS_CFG_FT FACTOR " +
    " WHERE " + 
    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? AND " + 
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " + 
    "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND " + 
    "   CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='CON' AND " + 
    "   CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND " + 
    "   ( " + 
    "   CENCMB_CONT_SERVICIOS.COD_COND_PAGOS='GEN' OR " + 
    "   CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO=CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO " + 
    "   ) " + 
    "   AND CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS=CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS " + 
    "   AND CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS " + 
    "   AND CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS=CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS" +
    "   AND FACTOR.N_CONTSERV_PRECIOS (+)= CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS" +
    "   AND FACTOR.CONF_NUMBER (+) = CENCMB_CONTSERV_PRECIOS_DET.CONF_NUMBER" +
    " UNION " + 
    " SELECT " + 
    "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " + 
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , " + 
    "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " + 
    "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " + 
    "   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN , " + 
    "   CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT , " + 
    "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO , " + 
    "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , " + 
    "   TO_NUMBER ( NULL ) AS N_CONTSERV_PRECIOS_DET , " + 
    "   CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS , " + 
    "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS_MARCO , " + 
    "   CENCMB_CONT_COMB_PRECIOS.FEC_DESDE AS FEC_DESDE , " + 
    "   CENCMB_CONT_COMB_PRECIOS.FEC_HASTA AS FEC_HASTA , " + 
    "   NULL AS COD_CATEGORIA , " + 
    "   NULL AS COD_TIPO_PERIODO , " + 
    "   CENCMB_CONT_COMB_PRECIOS.VALOR AS PRECIO , " + 
    "   CENCMB_CONT_COMB_PRECIOS.COD_FORMULA AS COD_FORMULA , " + 
    "   CENCMB_CONTRATOS_COMB.N_MONEDA AS N_MONEDA , " + 
    "   CENCMB_CONTRATOS_COMB.COD_UNIDAD AS COD_UNIDAD , " + 
    "   CENCMB_CONTRATOS_COMB.COD_TERM_EN AS COD_TERM_EN , " + 
    "   TO_NUMBER ( NULL ) AS N_CONTSERV_CONCEPTOS , " + 
    "   TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , " + 
    "   TO_CHAR ( NULL ) AS REFERIDO_A , " + 
    "   CENCMB_ENTREGAS.N_ENTREGAS , " + 
    "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AS IDENT_CONTRATO," + 
    "   TO_CHAR ( NULL ) AS N_CONCEPTO," + 
    "   TO_CHAR ( NULL ) AS AGRUPACION_FAC , " + 
    "   TO_CHAR ( NULL ) AS TIPO_FACTURACION , " + 
    "   TO_CHAR ( NULL ) AS APLICACION_FAC , " + 
    "   TO_NUMBER ( NULL ) AS COD_FOR_CANTIDAD_VAR," +
    "   TO_NUMBER ( NULL ) AS VALOR," + 
    "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN," + 
    "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO AS COD_TIPO_MARCO," + 
    "   TO_NUMBER ( NULL ) AS N_CONT_SERV_ALMAC," +
    "   TO_NUMBER ( NULL ) AS N_PUERTOS_ORIGEN," +
    "   TO_NUMBER ( NULL ) AS N_PUERTOS_DESTINO," +
    "   TO_NUMBER ( NULL ) AS N_PUERTOS_ORIGEN_DET," +
    "   TO_CHAR ( NULL ) AS COD_TIPO_TRAMOS," + 
    "   TO_NUMBER ( NULL ) AS CANT_MIN_TR," + 
    "   TO_NUMBER ( NULL ) AS CANT_MAX_TR," + 
    "   TO_CHAR ( NULL ) AS COD_PERIODO_TRANSP," + 
    "   TO_NUMBER ( NULL ) AS CONF_NUMBER," +
    "   TO_CHAR ( NULL ) AS CONF_DESC," +
    "   TO_NUMBER ( NULL ) AS COD_FOR_FECHA_ENT," +
    "   TO_CHAR ( NULL ) AS COD_TIPO_SERVICIO," +
    "   TO_NUMBER ( NULL ) AS ACCESO_TERCEROS_RED," +
    "   TO_NUMBER ( NULL ) AS COD_ALMACEN_PRECIOS," +
    "   TO_NUMBER ( NULL ) AS N_CONTSERV_PRECIOS_CFG_FT," + 
    "   TO_CHAR ( NULL ) AS COD_TIPO_FACTOR," + 
    "   TO_CHAR ( NULL ) AS COD_OPCION1," + 
    "   TO_CHAR ( NULL ) AS COD_OPCION2," + 
    "   TO_NUMBER ( NULL ) AS VAL_OPCION2," + 
    "   TO_CHAR ( NULL ) AS COD_OPCION3," + 
    "   TO_NUMBER ( NULL ) AS VAL_OPCION3," + 
    "   TO_CHAR ( NULL ) AS COD_OPCION4," +
    "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS " + 
    " FROM " + 
    "   CENCMB_MARCOS_ENTREGA , " + 
    "   CENCMB_CONCEPTOS_MARCO , " + 
    "   CENCMB_CONTRATOS , " + 
    "   CENCMB_CONTRATOS_COMB , " + 
    "   CENCMB_CONT_COMB_PRECIOS , " + 
    "   CENCMB_ENTREGAS " + 
    " WHERE " + 
    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? AND " + 
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " + 
    "   CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND " + 
    "   CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' AND " + 
    "   CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND " + 
    "   CENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " + 
    "   CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " + 
    "   CENCMB_ENTREGAS.COD_ESTADO ( + ) <> 'PEN' " + 
    " UNION " + 
    " SELECT " + 
    "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " + 
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , " + 
    "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " + 
    "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " + 
    "   CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN , " + 
    "   CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT , " + 
    "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO , " + 
    "   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS , " + 
    "   CENCMB_MARCOS_ENTREGA.COD_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , " + 
    "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , " + 
    "   TO_NUMBER ( NULL ) AS N_CONTSERV_PRECIOS_DET , " + 
    "   TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS , " + 
    "   CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS AS N_CONT_COMB_PRECIOS_MARCO , " + 
    "   CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE AS FEC_DESDE , " + 
    "   CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA AS FEC_HASTA , " + 
    "   NULL AS COD_CATEGORIA , " + 
    "   NULL AS COD_TIPO_PERIODO , " + 
    "   CENCMB_CONT_COMB_PRECIOS_MARCO.VALOR AS PRECIO , " + 
    "   CENCMB_CONT_COMB_PRECIOS_MARCO.COD_FORMULA AS COD_FORMULA , " + 
    "   CENCMB_CONTMARCO_COMB.N_MONEDA AS N_MONEDA , " + 
    "   CENCMB_CONTMARCO_COMB.COD_UNIDAD AS COD_UNIDAD , " + 
    "   CENCMB_CONTMARCO_COMB.COD_TERM_EN AS COD_TERM_EN , " + 
    "   TO_NUMBER ( NULL ) AS N_CONTSERV_CONCEPTOS , " + 
    "   TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , " + 
    "   TO_CHAR ( NULL ) AS REFERIDO_A , " + 
    "   CENCMB_ENTREGAS.N_ENTREGAS , " + 
    "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AS IDENT_CONTRATO," + 
    "   TO_CHAR ( NULL ) AS N_CONCEPTO," + 
    "   TO_CHAR ( NULL ) AS AGRUPACION_FAC , " + 
    "   TO_CHAR ( NULL ) AS TIPO_FACTURACION , " + 
    "   TO_CHAR ( NULL ) AS APLICACION_FAC , " + 
    "   TO_NUMBER ( NULL ) AS COD_FOR_CANTIDAD_VAR," +
    "   TO_NUMBER ( NULL ) AS VALOR," + 
    "   CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AS COD_ALMACEN," + 
    "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO AS COD_TIPO_MARCO," +
    "   TO_NUMBER ( NULL ) AS N_CONT_SERV_ALMAC," +
    "   TO_NUMBER ( NULL ) AS N_PUERTOS_ORIGEN," +
    "   TO_NUMBER ( NULL ) AS N_PUERTOS_DESTINO," +
    "   TO_NUMBER ( NULL ) AS N_PUERTOS_ORIGEN_DET," +
    "   TO_CHAR ( NULL ) AS COD_TIPO_TRAMOS," + 
    "   TO_NUMBER ( NULL ) AS CANT_MIN_TR," + 
    "   TO_NUMBER ( NULL ) AS CANT_MAX_TR," + 
    "   TO_CHAR ( NULL ) AS COD_PERIODO_TRANSP," + 
    "   TO_NUMBER ( NULL ) AS CONF_NUMBER," +
    "   TO_CHAR ( NULL ) AS CONF_DESC," + 
    "   TO_NUMBER ( NULL ) AS COD_FOR_FECHA_ENT," + 
    "   TO_CHAR ( NULL ) AS COD_TIPO_SERVICIO," +
    "   TO_NUMBER ( NULL ) AS ACCESO_TERCEROS_RED," + 
    "   TO_NUMBER ( NULL ) AS COD_ALMACEN_PRECIOS," + 
    "   TO_NUMBER ( NULL ) AS N_CONTSERV_PRECIOS_CFG_FT," + 
    "   TO_CHAR ( NULL ) AS COD_TIPO_FACTOR," + 
    "   TO_CHAR ( NULL ) AS COD_OPCION1," + 
    "   TO_CHAR ( NULL ) AS COD_OPCION2," + 
    "   TO_NUMBER ( NULL ) AS VAL_OPCION2," + 
    "   TO_CHAR ( NULL ) AS COD_OPCION3," + 
    "   TO_NUMBER ( NULL ) AS VAL_OPCION3," + 
    "   TO_CHAR ( NULL ) AS COD_OPCION4," +
    "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS " + 
    " FROM " + 
    "   CENCMB_MARCOS_ENTREGA , " + 
    "   CENCMB_CONCEPTOS_MARCO , " + 
    "   CENCMB_CONTRATOS , " + 
    "   CENCMB_CONTRATOS_COMB , " + 
    "   CENCMB_CONTMARCO_COMB , " + 
    "   CENCMB_CONT_COMB_PRECIOS_MARCO , " + 
    "   CENCMB_ENTREGAS " + 
    " WHERE " + 
    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? AND " + 
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " + 
    "   CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND " + 
    "   CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' " +
    "   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS " +
    "   AND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
    "   AND CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONTMARCO_COMB ( + ) = CENCMB_CONTMARCO_COMB.N_CONTMARCO_COMB " +
    "   AND CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA " +
    "   AND CENCMB_ENTREGAS.COD_ESTADO ( + ) <> 'PEN' " + 
    " ORDER BY NUM_NIVEL , NUM_NODO " +
    " ) DATOS"; //Concepts

        // The inner DATOS view unions five branches. They cover concepts with neither service nor
        // fuel contract, GEN service contracts with price detail, CON service contracts whose
        // concept matches (or whose payment condition is GEN), non-MAR fuel contracts with prices
        // and non-PEN deliveries, and MAR contracts with framework prices. Branches must list the
        // same columns in the same order, hence typed NULLs like TO_NUMBER(NULL); a new column
        // needs all five.
        sFollowupDetailQuery = replaceLanguage( sFollowupDetailQuery, "LAN_i18N", strLanguageUser );
        // JDBC numbers placeholders by their position in the text. The eleven in the outer
        // DES_CONCEPTO DECODE are therefore 1 to 11, and the five N_UNIDAD_SUMIN filters, one per
        // branch, are 12 to 16. executeQuerys binds them in that order.
        psFollowupDetail = conndbcencom.prepareStatement( sFollowupDetailQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        psFollowupDetail.setMaxRows( 0 );

        /**************************************************Service Contracts*********************************************************/
        String sServContractsQuery =
    "SELECT " + 
    "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO," +
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA," + 
    "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS," + 
    "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO," + 
    "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO," + 
    "   CENCMB_CONTSERV_ENT_DET.TOLERANCIA," + 
    "   CENCMB_CONTSERV_ENT_DET.CANTIDAD_PREVISTA," + 
    "   CENCMB_CONTSERV_ENT_DET.N_CONTSERV_ENT_DET," + 
    "   CENCMB_CONTSERV_ENT_DET.N_CONTSERV_ENTREGAS," + 
    "   CENCMB_CONTSERV_ENT_DET.CANTIDAD_MINIMA," + 
    "   CENCMB_CONTSERV_ENT_DET.CANTIDAD_MAXIMA," + 
    "   CENCMB_CONTSERV_ENT_DET.OPTIMIST_LOCK," + 
    "   CENCMB_CONTSERV_ENT_DET.COD_TIPO_PERIODO," + 
    "   CENCMB_CONTSERV_ENT_DET.FEC_DESDE," + 
    "   CENCMB_CONTSERV_ENT_DET.FEC_HASTA," + 
    "   CENCMB_CONTSERV_ENTREGAS.COD_UNIDAD," + 
    "   CENCMB_CONTSERV_ENTREGAS.COD_DISTRIB_ENT," + 
    "   CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_CONCEPTOS," + 
    "   CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC," +
    "   (SELECT COD_ALMACEN FROM CENCMB_CONT_SERV_ALMAC" +
    "   WHERE N_CONT_SERV_ALMAC = CENCMB_CONTSERV_ENTREGAS.N_CONT_SERV_ALMAC) AS COD_ALMACEN" +
    " FROM CENCMB_CONTSERV_ENT_DET, CENCMB_CONTSERV_ENTREGAS," +
    "   CENCMB_MARCOS_ENTREGA, CENCMB_CONCEPTOS_MARCO" +
    " WHERE " + 
    "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=? AND " + 
    "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " + 
    "   CENCMB_CONTSERV_ENTREGAS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND" +
    "   CENCMB_CONTSERV_ENT_DET.N_CONTSERV_ENTREGAS(+)=CENCMB_CONTSERV_ENTREGAS.N_CONTSERV_ENTREGAS";

        // For each concept on the unit's frames, returns the delivery plans of its service
        // contract. Detail rows are outer-joined, so a plan without detail still appears once with
        // nulls. Concepts without a service contract drop out through the inner join. COD_ALMACEN
        // is looked up per plan. Bound from block 7.
        sServContractsQuery = replaceLanguage( sServContractsQuery, "LAN_i18N", strLanguageUser );
        psServContracts = conndbcencom.prepareStatement( sServContractsQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        psServContracts.setMaxRows( 0 );
        /**************************************************Supplier List*************************************************************/
        String sSupplierListQuery =
    "SELECT TEMP_TABLE.CODIGO, " +
    "   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S', " +
    "  		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, " +
    "   		 TEMP_TABLE.DESCRIPCION) AS NOMBRE, " +
    "   TEMP_TABLE.DESCRIPCION AS DESCRIPCION, " +
    "  		TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES " +
    "   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, " +
    "   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, " +
    "   		 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO, " +
    "  			 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, " +
    "  			 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, " +
    "   			 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) " +
    "   			 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB " +
    "   			 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
    "   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM " +
    "   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' " +
    "  			 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
    " 								 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " + 
    " 								 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
    " 								 AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
    "   ) AS COD_CONTRATA_INFORMES " +
    "  			FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB " +
    "   WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
    "  			AND CD.COD_DELEGACION = CEB.COD_DELEGACION " +
    "  			AND CEB.COD_MODULO = 'CMB' " +
    "   		AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS " +
    "   	 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
    "  			WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
    "  			AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " + 
    "  		IN (SELECT ID_SECUENCIAL_ELEMENTOS " +
    "   	 	FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, " +
    "   		 COD_FUNCIONAL_PADRE " + 
    "  				 FROM CENBDE_ELEMENTOS ELEM_DOWN " +
    "  					) ELEMENTOS_VIRTU " +
    "   			START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI " +
    "   			CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
    "  			) " + 
    "  		) TEMP_TABLE, " +
    "   CENCMB_PARAM_FUNC_COMB " +
    "   WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' " +
    "   AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
    "   				 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
    "   					 			 WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
    "   						 AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
    "  ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";

        // Keeps suppliers whose delegation is linked, for module CMB, to an element. It matches
        // when that element's hierarchy, walked by CONNECT BY PRIOR COD_FUNCIONAL_PADRE =
        // COD_FUNCIONAL, contains the id resolved through the given element's company. NOMBRE
        // becomes description, '-' and external code when the company's
        // SUPPLIER_LIST_INVEST_DESCRIPTION is 'S': "X" with code "9" gives "X-9". Without that
        // parameter row the inner join returns nothing. Rows sort case-insensitively.
        sSupplierListQuery = replaceLanguage( sSupplierListQuery, "LAN_i18N", strLanguageUser );
        psSupplierList = conndbcencom.prepareStatement( sSupplierListQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        psSupplierList.setMaxRows( 0 );
        /**************************************************Contract Service CSE***********************************************************/
	String sContractCseQuery =
    "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, " +
    "CENBDT_V_CSE.DES_COD_TRANS " +
    "  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS " +
    "  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND " +
    "  		NVL(CENBDT_V_CSE.COD_IDIOMA, ?) = ?" ;
    
	// Lists CSE codes that are service concepts, in the user's language. NVL makes rows with a
	// null COD_IDIOMA match any language as well. Both placeholders take the same language string
	// from block 9.
	sContractCseQuery = replaceLanguage( sContractCseQuery, "LAN_i18N", strLanguageUser );
        psContractCse = conndbcencom.prepareStatement( sContractCseQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
        psContractCse.setMaxRows( 0 );
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right and
     * resuming after each match. So "aaa" with "aa" replaced by "X" gives "Xa", not "XX". Public
     * and static, so it depends on no instance state.
     */
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern ){
        // Without this guard, indexOf of an empty pattern would match at startIdx on every pass,
        // and startIdx would never advance, so the loop would not end.
        if ( aOldPattern.equals( "" ) ) {
            //a zero-length string can't be replaced
            return aInput;
        }

        StringBuffer result = new StringBuffer();

        //startIdx and idxOld delimit various chunks of output;
        //these chunks always end where the old pattern begins.
        int startIdx = 0;
        int idxOld = 0;
        // Trace: input "A LAN_i18N B", new value "ES". A match at 2 appends "A " and "ES", and
        // startIdx becomes 2 + 8 = 10. No further match, so the tail " B" gives "A ES B".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            //add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );

            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }
    
    /**
     * Asks the pool only when no external connection is set and none is already held, so a second
     * prepare without a close reuses the held connection. Any exception from the pool is caught,
     * its message stored in strError, and false returned.
     */
    private boolean openConnections(){
        boolean bOk=true;
        // Reset so a failure message names only this attempt.
        strError = new String();
        
        if ( !bSetConnection ) {
            try{
                if ( conndbcencom == null ) 
                    conndbcencom = refPool.getConnection( "dbcencom" , "CENCMB_MET_INIT_FOLLOWUP_LOGISTIC_US" );
            } catch( Exception excp ) {
                strError+="Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    /**
     * Returns a pooled connection to the pool, leaving an injected one untouched. The result is
     * false only when freeing threw.
     */
    private boolean closeConnections(){
        boolean bOk=true;
        
        strError = new String();
        
        if ( !bSetConnection ) {
            try{
                if ( conndbcencom != null ) 
                    refPool.freeConnection( "dbcencom" , "CENCMB_MET_INIT_FOLLOWUP_LOGISTIC_US" , conndbcencom );
            } catch( Exception excp ) {
                strError+="Msg=" + excp.getMessage() + "\r\n";  
                bOk = false;
            }
            // Cleared even after a failed free, so the next openConnections asks the pool for a
            // new connection.
            conndbcencom = null;
        }
            
        return bOk;
    }
    
    /**
     * Runs the ten statements in slot order, checking each block's size and binding it first.
     * Results collect in a local vector and are published only after all ten succeed, so a failure
     * leaves vResultSet as it was. Result sets already opened stay open on their statements until
     * closeStatements.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Slots are added at indexes 0 to 9 in ascending order, which Vector.add(index, value)
            // requires, and getResultSet reads them by these positions.
            Vector vResultSetAux = new Vector( 10 );


    	    Vector vPaySearchResult = new Vector( 2 );
    	    vPaySearchResult.add( 0 , "CENCMB_GET_PAY_PREV_SEARCH_LIST_QUERY" );
    	    // No binding or size check for slot 0: prepare already placed its twelve values into
    	    // the statement text.
    	    vPaySearchResult.add( 1 , psPaySearch.executeQuery() );
    	    vResultSetAux.add( 0 , vPaySearchResult ); 

            // Block 1 supplies the single unit id for psSupplyDelivery; any other size gives code
            // 1 before that query runs.
            Vector vPaySearchArgs = (Vector)vArguments.get( 1 );
            if ( vPaySearchArgs.size() != 1 ) { //number of input parameters
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );}
                // Numeric values arrive as strings, parsed as double and truncated toward zero:
                // "123" gives 123, "123.9" gives 123, "1e3" gives 1000. Text that is not a number
                // throws NumberFormatException, and a null throws NullPointerException; both
                // become code -2.
                psSupplyDelivery.setLong( 1 , new Double( (String)vPaySearchArgs.get( 0 ) ).longValue() );
            Vector vSupplyDeliveryResult = new Vector( 2 );
            vSupplyDeliveryResult.add( 0 , "CENCMB_GET_SUPPLY_DELIVERY_QUERY" );
            vSupplyDeliveryResult.add( 1 , psSupplyDelivery.executeQuery() );
            vResultSetAux.add( 1 , vSupplyDeliveryResult ); 

            Vector vSupplyDeliveryArgs = (Vector)vArguments.get( 2 );
            if ( vSupplyDeliveryArgs.size() != 1 ) { //number of input parameters
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );}
                // Block 2 supplies the unit id for psContservBuques.
                psContservBuques.setLong( 1 , new Double( (String)vSupplyDeliveryArgs.get( 0 ) ).longValue() );
            Vector vContservBuquesResult = new Vector( 2 );
            vContservBuquesResult.add( 0 , "CENCMB_QRY_GET_CONTSERV_BUQUES_US" );
            vContservBuquesResult.add( 1 , psContservBuques.executeQuery() );
            vResultSetAux.add( 2 , vContservBuquesResult ); 

            Vector vContservBuquesArgs = (Vector)vArguments.get( 3 );
            // Block 3 belongs to the port query, which has no placeholders, so any value in it is
            // rejected with code 1.
            if ( vContservBuquesArgs.size() != 0 ) { //number of input parameters
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );}

            Vector vSeaportsResult = new Vector( 2 );
    	    vSeaportsResult.add( 0 , "CENCMB_GET_SEAPORTS" );
    	    vSeaportsResult.add( 1 , psSeaports.executeQuery() );
    	    vResultSetAux.add( 3 , vSeaportsResult ); 

            Vector vSeaportsArgs = (Vector)vArguments.get( 4 );
            if ( vSeaportsArgs.size() != 1 ) { //number of input parameters
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );}
                // Block 4 supplies the unit id for psPayPrevDetail.
                psPayPrevDetail.setLong( 1 , new Double( (String)vSeaportsArgs.get( 0 ) ).longValue() );
            Vector vPayPrevDetailResult = new Vector( 2 );
            vPayPrevDetailResult.add( 0 , "CENCMB_GET_PAY_PREV_DETAIL_UD_STORAGES_QUERY" );
            vPayPrevDetailResult.add( 1 , psPayPrevDetail.executeQuery() );
            vResultSetAux.add( 4 , vPayPrevDetailResult ); 
            
            Vector vDelFollowupArgs = (Vector)vArguments.get( 5 );
            if ( vDelFollowupArgs.size() != 3 ) { //number of input parameters
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );}
            // Block 5: element 0 is the unit id; elements 1 and 2 are the two delivery states
            // excluded through COD_ESTADO <> ?, bound as given.
            psDelFollowup.setLong( 1, new Double( (String)vDelFollowupArgs.get(0) ).longValue() );
            psDelFollowup.setString( 2 , (String)vDelFollowupArgs.get( 1 ) );
            psDelFollowup.setString( 3 , (String)vDelFollowupArgs.get( 2 ) );
            Vector vDelFollowupResult = new Vector( 2 );
            vDelFollowupResult.add( 0, "CENCMB_QRY_GET_DEL_FOLLOWUP_LOGISTIC" );
            vDelFollowupResult.add( 1, psDelFollowup.executeQuery() );
            vResultSetAux.add( 5, vDelFollowupResult );

            Vector vFollowupDetailArgs = (Vector)vArguments.get( 6 );
            if ( vFollowupDetailArgs.size() != 6 ) { //number of input parameters
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );}
            // DES_CONCEPTO: element 0 is the concept type selecting the client description;
            // element 1 the type triggering the payment-condition lookup, bound twice; elements 2
            // and 3 choose the CSE or TCS description; element 4, the language, is bound six
            // times. A row of element 1's type whose condition matches neither element 2 nor 3
            // gets NULL, since that inner DECODE has no default. Types matching neither 0 nor 1
            // fall back to NOMBRE.
            psFollowupDetail.setString( 1, (String)vFollowupDetailArgs.get(0) );
            psFollowupDetail.setString( 2, (String)vFollowupDetailArgs.get(4) );
            psFollowupDetail.setString( 3, (String)vFollowupDetailArgs.get(4) );
            psFollowupDetail.setString( 4, (String)vFollowupDetailArgs.get(1) );
            psFollowupDetail.setString( 5, (String)vFollowupDetailArgs.get(1) );
            psFollowupDetail.setString( 6, (String)vFollowupDetailArgs.get(2) );
            psFollowupDetail.setString( 7, (String)vFollowupDetailArgs.get(4) );
            psFollowupDetail.setString( 8, (String)vFollowupDetailArgs.get(4) );
            psFollowupDetail.setString( 9, (String)vFollowupDetailArgs.get(3) );
            psFollowupDetail.setString( 10, (String)vFollowupDetailArgs.get(4) );
            psFollowupDetail.setString( 11, (String)vFollowupDetailArgs.get(4) );
            // Element 5, the unit id, is parsed once per branch, so placeholders 12 to 16 all get
            // the same value.
            psFollowupDetail.setLong( 12, new Double( (String)vFollowupDetailArgs.get(5) ).longValue() );
            psFollowupDetail.setLong( 13, new Double( (String)vFollowupDetailArgs.get(5) ).longValue() );
            psFollowupDetail.setLong( 14, new Double( (String)vFollowupDetailArgs.get(5) ).longValue() );
            psFollowupDetail.setLong( 15, new Double( (String)vFollowupDetailArgs.get(5) ).longValue() );
            psFollowupDetail.setLong( 16, new Double( (String)vFollowupDetailArgs.get(5) ).longValue() );
            Vector vFollowupDetailResult = new Vector( 2 );
            vFollowupDetailResult.add( 0, "CENCMB_QRY_GET_FOLLOWUP_LOGISTIC_DETAIL_UD_CONCEPTS" );
            vFollowupDetailResult.add( 1, psFollowupDetail.executeQuery() );
            vResultSetAux.add( 6, vFollowupDetailResult );
                        
            Vector vServContractsArgs = (Vector)vArguments.get( 7 );
            if ( vServContractsArgs.size() != 1 ) { //number of input parameters
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );}
            // Block 7 supplies the unit id for psServContracts.
            psServContracts.setLong( 1 , new Double( (String)vServContractsArgs.get( 0 ) ).longValue() );
            Vector vServContractsResult = new Vector( 2 );
            vServContractsResult.add( 0 , "CENCMB_QRY_GET_SERV_CONTRACTS_DELIVERY_DETAIL_US" );
            vServContractsResult.add( 1 , psServContracts.executeQuery() );
            vResultSetAux.add( 7 , vServContractsResult );
            
            Vector vSupplierListArgs = (Vector)vArguments.get( 8 );
            if ( vSupplierListArgs.size() != 1 ) { //number of input parameters
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );}
            // The same element id fills all three placeholders of the supplier query: "57" binds
            // 57 three times.
            psSupplierList.setLong( 1 , new Double( (String)vSupplierListArgs.get( 0 ) ).longValue() );
            psSupplierList.setLong( 2 , new Double( (String)vSupplierListArgs.get( 0 ) ).longValue() );
            psSupplierList.setLong( 3 , new Double( (String)vSupplierListArgs.get( 0 ) ).longValue() );
            Vector vSupplierListResult = new Vector( 2 );
            vSupplierListResult.add( 0 , "CENCMB_GET_SUPPLIER_LIST_QUERY" );
            vSupplierListResult.add( 1 , psSupplierList.executeQuery() );
            vResultSetAux.add( 8 , vSupplierListResult );
	    
	    Vector vContractCseArgs = (Vector)vArguments.get( 9 );
            if ( vContractCseArgs.size() != 1 ) { //number of input parameters
                throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );}
            // The one language string from block 9 serves as both the NVL default and the compared
            // value, e.g. "ES" matches COD_IDIOMA "ES" or NULL.
            psContractCse.setString( 1 , (String)vContractCseArgs.get( 0 ) );
            psContractCse.setString( 2 , (String)vContractCseArgs.get( 0 ) );
            Vector vContractCseResult = new Vector( 2 );
            vContractCseResult.add( 0 , "CENCMB_GET_CONTRACT_CSE_QUERY" );
            vContractCseResult.add( 1 , psContractCse.executeQuery() );
            vResultSetAux.add( 9 , vContractCseResult );
		
            // Publication happens only here, after the tenth query ran, so getResultSet never sees
            // a partly filled vector.
            vResultSet = vResultSetAux;
        }catch ( SQLException sqlex ){
            // Database errors during binding or execution become code -1 with the driver's text.
            throw new GcqsQuerySystemException( -1L, sqlex.toString() );
        }catch ( GcqsQuerySystemException ex ){
            // Validation errors keep their own code 1.
            throw ex;
        }catch ( Exception ex ){
            // Anything else becomes code -2 with the exception's text. This includes bad numeric
            // strings, a block element of the wrong type, or a null field such as an unprepared
            // statement.
            throw new GcqsQuerySystemException( -2L, ex.toString() );
        }
        // Success is always reported as true; every failure throws instead of returning false.
        return true;
    }
}

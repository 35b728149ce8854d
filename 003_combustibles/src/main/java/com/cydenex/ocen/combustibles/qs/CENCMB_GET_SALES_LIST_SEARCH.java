/*
 * Lists fuel deliveries and their primary quality-test results by running two parameterized Oracle
 * queries over one database connection, and returns their open ResultSets under fixed names. A
 * caller passes a Vector of two argument blocks through init or execute. prepare checks both
 * blocks, gets a connection from the pool unless setConnection supplied one, fills each SQL
 * template through PatternTemplateSQL and prepares ps0 and ps1. executeQuerys runs them in that
 * order, and getResultSet or getResults read the results. closeStatements then closes both
 * statements and hands a pooled connection back, so the expected order is init, execute, read
 * results, closeStatements.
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
 * One instance holds one pair of prepared statements and at most one connection at a time, so it
 * must not be shared by concurrent callers.
 */
public class CENCMB_GET_SALES_LIST_SEARCH implements IExecutorMethod
{
    /**
     * Shared message buffer: openConnections, closeConnections and closeStatements each reset it
     * and append lines to it, and the text ends up in the SQLException they cause.
     */
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    
    /**
     * Becomes true the first time setConnection gets a non-null connection and is never set back
     * to false. From then on openConnections and closeConnections leave the connection alone, so
     * the caller who supplied it owns it.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    
    /**
     * ps0 backs the delivery list and ps1 the quality results; closeStatements closes both and
     * sets them to null.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    
    /**
     * Connections taken from this pool are borrowed and returned under the name "dbcencom" with
     * this class name as the requester.
     */
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;
    
    /**
     * Only stores state and opens nothing, so no connection exists until execute. strLanguage must
     * not be null, because it is upper-cased here.
     */
    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry ) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }
    
    /**
     * A null argument is ignored. Otherwise any pool connection this object still holds is
     * returned first, before the caller's connection replaces it.
     */
    public void setConnection( java.sql.Connection conn ) {
        if( conn != null ) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }
    
    /**
     * Always returns a two-element Vector holding 0 and 0, one entry per query.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        return vMaxNumberOfRecords;
    }
    
    /**
     * Needs a successful execute first, because vResultSet is only filled there. Each entry of
     * vResultSet is a pair of query name and ResultSet, and element 1 of the pair is the
     * ResultSet.
     */
    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException  {
        
        // Index 0 matches the order in which executeQuerys adds the delivery query.
        if ( strQueryName.equals( "CENCMB_GET_SALES_LIST_SEARCH_QUERY" ) ) {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }

        if ( strQueryName.equals( "CENCMB_GET_DEL_LIST_QUALITY_SEARCH_QUERY" ) ) {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }

        // Any name other than the two query names fails with code 13 and carries that name.
        throw new NameNotFoundException ((long)13, strQueryName);
    }
    
    /**
     * Runs with the argument blocks stored by init or by an earlier execute call, and reuses the
     * current connection.
     */
    public boolean execute() throws GcqsQuerySystemException {
        return execute(1003);
    }
    
    /**
     * SQLExceptions from preparing, including a failed connection or a template short of
     * arguments, reach the caller as code -1. Query-system errors pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute( strMethod, vArgumentsParam, 1003 );
    }

    /**
     * Closes the previous statements first, which also returns a pooled connection. prepare then
     * gets a fresh one, so the earlier ResultSets stop being usable once this is called.
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException {
        try {
            closeStatements ();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare( nBrowseMode );
            return executeQuerys ();
        }
        catch (GcqsQuerySystemException v_exc) {
            throw v_exc;
        }
        catch (SQLException ex) {
            throw new GcqsQuerySystemException( -1, ex.toString() );
        }
    }

    /**
     * Returns the field itself, null before the first successful execute. Otherwise it is a
     * two-element Vector of [name, ResultSet] pairs in query order.
     */
    public java.util.Vector getResults() {
        return vResultSet;
    }

    /**
     * Under JDBC, closing a statement also closes its ResultSet, so results read through
     * getResultSet are invalid after this call.
     */
    public void closeStatements () throws SQLException {
        strError = new String ();
        boolean bError = false;

        try {
            // Each statement is closed in its own try block and then set to null even if closing
            // failed, so one failure does not stop the other close.
            if (ps0 != null) { ps0.close(); }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" +sqlex.getMessage() +", Error code=" +sqlex.getErrorCode() +", State=" +sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        ps0 = null;
        
        try {
            if (ps1 != null) { ps1.close(); }
        }
        catch (SQLException sqlex) {
            strError += "Msg=" +sqlex.getMessage() +", Error code=" +sqlex.getErrorCode() +", State=" +sqlex.getSQLState() +"\r\n";
            bError = true;
        }
        ps1 = null;
        
        // The && stops early when a statement failed to close, so closeConnections does not run
        // and reset strError. The thrown exception then still lists the statement errors. When
        // both statements closed, a failure to return the connection is reported instead.
        if ((bError ==false) && (closeConnections()==true)) {
            return;
        }
        else {
            throw new SQLException(strError);
        }
    }
    
    /**
     * Validation order matters for the error code: a wrong block count gives 6, a failed
     * connection gives a SQLException, a wrong element count gives 1, a wrong element type gives
     * 11 or 12, and an empty array gives 19.
     */
    private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
        
        // Element 0 of vArguments feeds the delivery query and element 1 feeds the quality query;
        // each is itself a Vector.
        if ( vArguments.size() != 2 ) {throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );}
        
        if ( openConnections() == false ) { throw new SQLException( strError ); }
        
        // Joins deliveries, supply units and delivery frameworks. With the company parameter
        // CONSULTA_ENTREGAS_FACTURACION at 'S' and a date mode other than 1, CANTIDAD_ENTREGA is 0
        // for VIR and REC states. For 'ENT' movements it is the paid quantity at version 1, or
        // else the change from the previous version: 120 at version 3 against 100 at version 2
        // gives 20. It is NULL for other movement types. In every other case it is the paid
        // quantity. The date mode is 1 for the delivery timestamp or 2 for FECHA_RECALCULO, and
        // the end date is stretched to 23:59:59 of that day.
        String sQueryToken0 = "SELECT DISTINCT   \t CENCMB_ENTREGAS.N_ENTREGAS,   \t CENCMB_MARCOS_ENTREGA.N_SUMIN,   \t CENCMB_ENTREGAS.N_UNIDAD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS COD_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO_UD_SUMIN,   \t CENCMB_ENTREGAS.N_MARCOS_ENTREGA,   \t CENCMB_MARCOS_ENTREGA.COD_MARCO,   \t CENCMB_MARCOS_ENTREGA.NOM_MARCO,   \t CENCMB_MARCOS_ENTREGA.NUM_NIVEL,   \t CENCMB_MARCOS_ENTREGA.NUM_NODO,   \t CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP,   \t CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   \t CENCMB_ENTREGAS.N_PETICIONES_COMB,   \t CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,   \t CENCMB_ENTREGAS.N_COMBUSTIBLE,   \t CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA,   \t CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA,   \t CENCMB_ENTREGAS.COD_REFERENCIA, CENCMB_ENTREGAS.COD_VERSION,   \t CENCMB_ENTREGAS.COD_ESTADO,   \t CENCMB_ENTREGAS.N_ENTREGAS_LOTE,   \t DECODE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? ), 'S',   \t DECODE(? , 1, CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO,DECODE (CENCMB_ENTREGAS.COD_ESTADO , 'VIR' , 0 , 'REC' , 0 , DECODE(CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO, 'ENT',   \t\tCASE CENCMB_ENTREGAS.COD_VERSION WHEN 1 THEN CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO   \t\tELSE CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO - (SELECT ENT.CANTIDAD_ENT_PAGO FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS AND ENT.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION - 1) END)   \t\t)), CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANTIDAD_ENTREGA,   \t CENCMB_ENTREGAS.COD_UNIDAD_ENT,   \t CENCMB_ENTREGAS.COD_TERM_EN_ENT,   \t CENCMB_ENTREGAS.OPTIMIST_LOCK, CENCMB_ENTREGAS.CONTABILIZADA,   \t CENCMB_ENTREGAS.N_COMPR_PAGO, CENCMB_ENTREGAS.N_PREFACTURAS,   \t CENCMB_ENTREGAS.FEC_REGUL,   \t (SELECT FEC_REGUL FROM CENCMB_ENTREGAS ENT WHERE ENT.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS   \t\tAND ENT.COD_VERSION = (CENCMB_ENTREGAS.COD_VERSION - 1)) AS FEC_REGUL_V_1,   \t CENCMB_ENTREGAS.FECHA_RECALCULO,   \t CENCMB_ENTREGAS.COD_ALMACEN,   \t CENCMB_ENTREGAS.CANTIDAD_ENTREGA AS CANTIDAD_MEDIDA,   \t CENCMB_ENTREGAS.CANTIDAD_ALBARAN, CENCMB_ENTREGAS.AUTOMATICO,   \t CENCMB_ENTREGAS.COD_ELEM_ALMAC,   \t CENCMB_ENTREGAS.ENTREGA_REPARTIDA,   \t CENCMB_ENTREGAS.N_CONSUMOS,   \t (SELECT COUNT (DISTINCT CENCMB_HISTORICOS.COD_ESTADO)   \t\tFROM CENCMB_HISTORICOS   \t\tWHERE CENCMB_HISTORICOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS   \t\tAND CENCMB_HISTORICOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION) AS NUM_ESTADOS,   \t (SELECT N_CONTRATOS FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB =   \t\t\t(SELECT N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM   \t\t\t\tWHERE CM.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t\t\t\t\t AND CM.COD_TIPO_CONCEPTO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_concept_fuel'))) AS N_CONTRATOS      FROM   \t CENCMB_ENTREGAS,   \t CENCMB_UNIDAD_SUMIN,   \t CENCMB_MARCOS_ENTREGA   WHERE   \t CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?   \t AND ( ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE (? , 'YYYY-MM-DD')   \t AND TO_DATE (CONCAT (? , ' 23 59 59' ), 'YYYY-MM-DD HH24 MI SS') AND ? = 1)   \t OR ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE (? , 'YYYY-MM-DD')   \t AND TO_DATE (CONCAT (? , ' 23 59 59' ), 'YYYY-MM-DD HH24 MI SS') AND ? = 2)   \t )   \t AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   \t AND (? = 1 OR TO_CHAR(CENCMB_MARCOS_ENTREGA.N_SUMIN) IN (? ))    \t AND (   \t CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE (? , 'YYYY-MM-DD')   \t OR   \t ('S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'CONSULTA_ENTREGAS_FACTURACION' AND COD_EMPRESA = ? )   \t AND ? = 2)   \t )   \t AND CENCMB_ENTREGAS.COD_ESTADO IN (? )   \t AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   \t AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE IN (? )   \t AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )   \t AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))   \t AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN   \t AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA   \t AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN";
        sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
        
        // Block 0 must hold exactly 16 elements. Elements 3, 5, 9, 11, 13 and 15 are String arrays
        // for the IN lists, and the rest are Strings.
        Vector vQueryArgument = (Vector)vArguments.get( 0 );
        
        if ( vQueryArgument.size() != 16) { throw new GcqsQuerySystemException( 1, "Invalid number of arguments" ); }
        
        // Set before every cast, so the ClassCastException handler can report code 11 when an
        // array was expected or 12 when a single value was.
        boolean bArrayExpected = false;
        
        try {
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL( sQueryToken0 );
            
            bArrayExpected = false;
            // The template has 23 markers, and the setArgument index follows their order. Element
            // 7, the company code, fills markers 0, 2 and 14, and element 8, the date mode, fills
            // markers 1, 5, 8 and 15.
            ptSQL0.setArgument( 0, (String)vQueryArgument.get(7), 1 );
            
            bArrayExpected = false;
            ptSQL0.setArgument( 1, (String)vQueryArgument.get(8), 1 );
            
            bArrayExpected = false;
            ptSQL0.setArgument( 2, (String)vQueryArgument.get(7), 1 );
            
            bArrayExpected = false;
            // Elements 0 and 1 are the start and end dates, used for both the timestamp range and
            // the recalculation range; only the range whose mode test matches element 8 can let a
            // row through.
            ptSQL0.setArgument( 3, (String)vQueryArgument.get(0), 0 );
            
            bArrayExpected = false;
            ptSQL0.setArgument( 4, (String)vQueryArgument.get(1), 0 );
            
            bArrayExpected = false;
            ptSQL0.setArgument( 5, (String)vQueryArgument.get(8), 1 );
            
            bArrayExpected = false;
            ptSQL0.setArgument( 6, (String)vQueryArgument.get(0), 0 );
            
            bArrayExpected = false;
            ptSQL0.setArgument( 7, (String)vQueryArgument.get(1), 0 );
            
            bArrayExpected = false;
            ptSQL0.setArgument( 8, (String)vQueryArgument.get(8), 1 );
            
            bArrayExpected = false;
            // Element 2 set to 1 turns off the supply-unit list filter. Otherwise N_UNIDAD_SUMIN,
            // as text, must appear in the element 3 array, and element 4 with the element 5 array
            // works the same way for N_SUMIN.
            ptSQL0.setArgument( 9, (String)vQueryArgument.get(2), 1 );
            
            bArrayExpected = true;
            // An empty array is rejected before binding, with code 19.
            if( ((String[])vQueryArgument.get(3)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL0.setArgumentArray( 10, ((String[])vQueryArgument.get(3)), 0 );
            
            bArrayExpected = false;
            ptSQL0.setArgument( 11, (String)vQueryArgument.get(4), 1 );
            
            bArrayExpected = true;
            if( ((String[])vQueryArgument.get(5)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL0.setArgumentArray( 12, ((String[])vQueryArgument.get(5)), 0 );
            
            bArrayExpected = false;
            // Element 6 is a date; rows pass if FEC_REGUL is null or not later than it. In mode 2
            // they also pass when the company parameter is 'S'.
            ptSQL0.setArgument( 13, (String)vQueryArgument.get(6), 0 );
            
            bArrayExpected = false;
            ptSQL0.setArgument( 14, (String)vQueryArgument.get(7), 1 );
            
            bArrayExpected = false;
            ptSQL0.setArgument( 15, (String)vQueryArgument.get(8), 1 );
            
            bArrayExpected = true;
            if( ((String[])vQueryArgument.get(9)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL0.setArgumentArray( 16, ((String[])vQueryArgument.get(9)), 0 );
            
            bArrayExpected = false;
            // Element 10 must equal COD_TIPO_MOVIMIENTO exactly. The element 9 array lists the
            // allowed states and the element 11 array the fuel types, and neither of these filters
            // can be turned off.
            ptSQL0.setArgument( 17, (String)vQueryArgument.get(10), 0 );
            
            bArrayExpected = true;
            if( ((String[])vQueryArgument.get(11)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL0.setArgumentArray( 18, ((String[])vQueryArgument.get(11)), 0 );
            
            bArrayExpected = false;
            // Element 12 is compared with the string '1' to skip the subtype list in element 13.
            // Element 14 is compared with 1 to skip the fuel-number list in element 15.
            ptSQL0.setArgument( 19, (String)vQueryArgument.get(12), 0 );
            
            bArrayExpected = true;
            if( ((String[])vQueryArgument.get(13)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL0.setArgumentArray( 20, ((String[])vQueryArgument.get(13)), 0 );
            
            bArrayExpected = false;
            ptSQL0.setArgument( 21, (String)vQueryArgument.get(14), 1 );
            
            bArrayExpected = true;
            if( ((String[])vQueryArgument.get(15)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL0.setArgumentArray( 22, ((String[])vQueryArgument.get(15)), 0 );
            
            try {
                // getCompleteForm returns the SQL with the bound values filled in, and it throws
                // NotEnoughArgumentsException if any marker is still unset.
                ps0 = conndbcencom.prepareStatement( ptSQL0.getCompleteForm() );
                // Zero means no row limit for this statement.
                ps0.setMaxRows( 0 );
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException( neaex.toString() );
            }
        }
        catch (ClassCastException ex) { throw new GcqsQuerySystemException( bArrayExpected ? 11 : 12, ( bArrayExpected ? "An array value" : "A primitive value") + " was expected"); }
        
        // Walks CENBDE_ELEMENTOS upward with CONNECT BY from the company's element and keeps
        // quality results of 'PRI' tests at those levels. The results must belong to deliveries in
        // the same version and meet the filters. Port filtering applies only when the last value
        // is zero or more.
        String sQueryToken1 = "SELECT   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.COD_INCUMPLIMIENTO_CALIDAD ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS ,   CENCMB_CALIDAD_RESULTADOS.COD_VERSION ,   CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD,   CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA   FROM   CENCMB_CALIDAD_RESULTADOS ,   CENCMB_DATOS_NIVEL_AGR ,   CENCMB_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD ,   CENCMB_ENTREGAS,   CENCMB_UNIDAD_SUMIN ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND    (    ( CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(CONCAT(? ,' 23 59 59'), 'YYYY-MM-DD HH24 MI SS') AND ? = 1 )   OR    ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(CONCAT(? , ' 23 59 59'), 'YYYY-MM-DD HH24 MI SS') AND ? = 2 )    )   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_UNIDAD_SUMIN) IN (? ))   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) IN (? ))   AND CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS = CENCMB_ENTREGAS.N_ENTREGAS   AND CENCMB_CALIDAD_RESULTADOS.COD_VERSION = CENCMB_ENTREGAS.COD_VERSION   AND (CENCMB_ENTREGAS.COD_ALMACEN IN (? ) OR (? = 1 AND CENCMB_ENTREGAS.COD_ALMACEN IS NULL))   AND (CENCMB_ENTREGAS.FEC_REGUL IS NULL OR CENCMB_ENTREGAS.FEC_REGUL <= TO_DATE ( ? , 'YYYY-MM-DD' ) )   AND (? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? )   AND (CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL OR ? = '1'    OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )    )   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI'   AND CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD   AND CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO   AND CENCMB_ENTREGAS.COD_ESTADO IN ( ? )   AND CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?   AND CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE   AND (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ))   AND (? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_COMBUSTIBLE) IN (? ))   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND (? < 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )";
        sQueryToken1 = replaceLanguage( sQueryToken1, "LAN_i18N", strLanguageUser );
        
        // Block 1 must hold exactly 21 elements. Elements 5, 7, 8, 13, 14, 17 and 19 are String
        // arrays, and the rest are Strings.
        Vector vQueryArgument1 = (Vector)vArguments.get( 1 );
        
        if ( vQueryArgument1.size() != 21) { throw new GcqsQuerySystemException( 1, "Invalid number of arguments" ); }
        
        boolean bArrayExpected1 = false;
        
        try {
            PatternTemplateSQL ptSQL1 = new PatternTemplateSQL( sQueryToken1 );
            
            bArrayExpected1 = false;
            // This template has 27 markers. Element 0 is the company code, elements 1 and 2 are
            // the date bounds and element 3 is the date mode, and these three are each bound
            // twice, once for each date range.
            ptSQL1.setArgument( 0, (String)vQueryArgument1.get(0), 1 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 1, (String)vQueryArgument1.get(1), 0 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 2, (String)vQueryArgument1.get(2), 0 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 3, (String)vQueryArgument1.get(3), 1 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 4, (String)vQueryArgument1.get(1), 0 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 5, (String)vQueryArgument1.get(2), 0 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 6, (String)vQueryArgument1.get(3), 1 );
            
            bArrayExpected1 = false;
            // Elements 4 and 6 set to 1 turn off the supply-unit (element 5) and N_SUMIN (element
            // 7) list filters.
            ptSQL1.setArgument( 7, (String)vQueryArgument1.get(4), 1 );
            
            bArrayExpected1 = true;
            if( ((String[])vQueryArgument1.get(5)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL1.setArgumentArray( 8, ((String[])vQueryArgument1.get(5)), 0 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 9, (String)vQueryArgument1.get(6), 1 );
            
            bArrayExpected1 = true;
            if( ((String[])vQueryArgument1.get(7)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL1.setArgumentArray( 10, ((String[])vQueryArgument1.get(7)), 0 );
            
            bArrayExpected1 = true;
            if( ((String[])vQueryArgument1.get(8)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL1.setArgumentArray( 11, ((String[])vQueryArgument1.get(8)), 0 );
            
            // COD_ALMACEN must be in the element 8 list, or be null when element 9 is 1.
            bArrayExpected1 = false;
            ptSQL1.setArgument( 12, (String)vQueryArgument1.get(9), 1 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 13, (String)vQueryArgument1.get(10), 0 );
            
            bArrayExpected1 = false;
            // Element 11 set to 1 turns off the request filter. Otherwise N_PETICIONES_COMB must
            // equal element 12.
            ptSQL1.setArgument( 14, (String)vQueryArgument1.get(11), 1 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 15, (String)vQueryArgument1.get(12), 0 );
            
            bArrayExpected1 = true;
            if( ((String[])vQueryArgument1.get(13)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL1.setArgumentArray( 16, ((String[])vQueryArgument1.get(13)), 0 );
            
            bArrayExpected1 = false;
            // Elements 16 and 17 are bound twice each: here for the subtype of the
            // aggregation-level data, which a null subtype also satisfies, and again for the
            // delivery's own subtype.
            ptSQL1.setArgument( 17, (String)vQueryArgument1.get(16), 0 );
            
            bArrayExpected1 = true;
            if( ((String[])vQueryArgument1.get(17)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL1.setArgumentArray( 18, ((String[])vQueryArgument1.get(17)), 0 );
            
            bArrayExpected1 = true;
            if( ((String[])vQueryArgument1.get(14)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            // Element 14 lists the allowed delivery states and element 15 is the movement type.
            // Both are bound out of index order because their markers come after the subtype
            // filter.
            ptSQL1.setArgumentArray( 19, ((String[])vQueryArgument1.get(14)), 0 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 20, (String)vQueryArgument1.get(15), 0 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 21, (String)vQueryArgument1.get(16), 0 );
            
            bArrayExpected1 = true;
            if( ((String[])vQueryArgument1.get(17)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL1.setArgumentArray( 22, ((String[])vQueryArgument1.get(17)), 0 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 23, (String)vQueryArgument1.get(18), 1 );
            
            bArrayExpected1 = true;
            if( ((String[])vQueryArgument1.get(19)).length == 0) { throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" ); }
            ptSQL1.setArgumentArray( 24, ((String[])vQueryArgument1.get(19)), 0 );
            
            bArrayExpected1 = false;
            // Element 20 is bound twice. A negative value such as -1 makes "? < 0" true and drops
            // the loading-port filter, while 5 keeps only supply units whose COD_PUERTO_CARGA is
            // 5.
            ptSQL1.setArgument( 25, (String)vQueryArgument1.get(20), 1 );
            
            bArrayExpected1 = false;
            ptSQL1.setArgument( 26, (String)vQueryArgument1.get(20), 1 );
            
            try {
                ps1 = conndbcencom.prepareStatement( ptSQL1.getCompleteForm() );
                ps1.setMaxRows( 0 );
            }
            catch (NotEnoughArgumentsException neaex) {
                throw new SQLException( neaex.toString() );
            }
        }
        catch (ClassCastException ex) { throw new GcqsQuerySystemException( bArrayExpected1 ? 11 : 12, ( bArrayExpected1 ? "An array value" : "A primitive value") + " was expected"); }
        
    }

    /**
     * Replaces every occurrence of aOldPattern, scanning left to right without overlap. For
     * example, "A_X_B_X" with "X" and "ES" becomes "A_ES_B_ES".
     */
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would match at every position without moving startIdx, so the input is
        // returned unchanged.
        if ( aOldPattern.equals("") ) {
          return aInput;
        }

        StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ) {

          result.append( aInput.substring( startIdx, idxOld ) );
          result.append( aNewPattern );

          // Moves past the whole match, so text that was just inserted is never scanned again.
          startIdx = idxOld + aOldPattern.length();
        }

        result.append( aInput.substring(startIdx) );
        return result.toString();
    }
    
    /**
     * Reuses any connection already held and borrows from the pool only when none is held. A pool
     * failure goes into strError and gives false rather than an exception.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String ();
        
        // A connection supplied through setConnection is used as it is, so this always returns
        // true in that case.
        if ( !bSetConnection ) {
            try {
                if ( conndbcencom == null ) {
                    conndbcencom = (Connection)refPool.getConnection( "dbcencom","CENCMB_GET_SALES_LIST_SEARCH" );
                }
            }
            catch (Exception excp) {
                strError += "Msg=" +excp.getMessage() +"\r\n";
                bOk = false;
            }
        }
        
        return bOk;
    }
    
    /**
     * Returns a pooled connection and forgets it. On failure it records the message in strError
     * and returns false. A connection supplied through setConnection is kept as it is.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String ();
        
        if ( !bSetConnection ) {
            try {
                if ( conndbcencom != null ) {
                    refPool.freeConnection( "dbcencom","CENCMB_GET_SALES_LIST_SEARCH",conndbcencom );
                }
            }
            catch (Exception excp) {
                strError += "Msg=" +excp.getMessage() +"\r\n";
                bOk = false;
            }
            // Cleared even if freeConnection threw, so the next openConnections borrows a new
            // connection.
            conndbcencom = null;
        }
        
        return bOk;
    }
    
    /**
     * Runs the delivery query and then the quality query. Each result is paired with the name
     * getResultSet looks for.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        
        try {
            // Results are gathered in a local Vector and assigned to the field only after both
            // queries succeed, so a failure leaves the earlier vResultSet in place.
            Vector vResultSetAux = new Vector(2);
            Vector vResultSetQuery;

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_SALES_LIST_SEARCH_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery ());
            vResultSetAux.add(0,vResultSetQuery);

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_DEL_LIST_QUALITY_SEARCH_QUERY");
            vResultSetQuery.add(1,ps1.executeQuery ());
            vResultSetAux.add(1,vResultSetQuery);

            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex) {
            // Database errors map to code -1 and any other exception to -2, keeping the two causes
            // apart for the caller.
            throw new GcqsQuerySystemException( -1, sqlex.toString() );
        }
        catch (Exception ex) {
            throw new GcqsQuerySystemException( -2, ex.toString() );
        }
    }
}

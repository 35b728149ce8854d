/*
 * Loads the detail of one payment forecast through four read-only queries that share one database
 * connection. The queries return the forecast header with its invoice state, its concept lines
 * with localized descriptions and price data, its storage distribution rows, and its currency
 * rows. A caller supplies four argument blocks through init or the three-argument execute. execute
 * then prepares all statements, binds each block to its statement, and stores the result sets as
 * name/result pairs that getResultSet finds by query name. The connection comes from a shared pool
 * unless setConnection supplies one. Result sets stay usable only until closeStatements, which
 * closes every statement and returns a pooled connection.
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

/**
 * Implements the query-executor contract for one fixed method. An instance keeps its statements,
 * results and connection between calls, and none of its fields or methods is synchronized.
 */
public class CENCMB_MET_INIT_FOLLOWUP_LOGISTIC_PP implements IExecutorMethod {
    /**
     * Holds the messages of the most recent failing open, release or close step. It is reset to
     * empty at the start of closeStatements, openConnections and closeConnections, so a thrown
     * SQLException carries only the latest step's messages.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Four argument blocks, each a Vector of Strings, where block i feeds statement psi. They are
     * set by init or the three-argument execute, and checked in prepare and executeQuerys.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful execute. After that it holds four Vectors, each with the
     * query name at index 0 and its open ResultSet at index 1, in the order ps0 to ps3.
     */
    private Vector vResultSet = null;
    /**
     * Becomes true once setConnection adopts an external connection and is never reset here. While
     * true, openConnections and closeConnections never touch the pool.
     */
    private boolean bSetConnection = false;
    /**
     * ps0 through ps3 are prepared together in prepare and closed together in closeStatements. The
     * digit matches both the argument block index and the result slot.
     */
    private PreparedStatement ps0 = null;
    private PreparedStatement ps1 = null;
    private PreparedStatement ps2 = null;
    private PreparedStatement ps3 = null;

    /**
     * The shared pool. Connections are taken from and returned to it under the name "dbcencom",
     * with this class name as the requester label.
     */
    private Pool refPool = Pool.getInstance();

    /**
     * Either a pooled connection this object must return, or an external one from setConnection.
     * It is null when no pooled connection is held.
     */
    private Connection conndbcencom = null;

    /**
     * Only records the method name and argument blocks. No connection or statement is opened until
     * execute runs, so init must come before the no-argument execute.
     */
    public void init(
        String strMethod,
        Vector vArgumentValues,
        long lUserId,
        String strUserName,
        long lProfileId,
        String strLanguage,
        String strCountry
    )
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. Otherwise any pooled connection still held goes back to the
     * pool, and the given connection is used for all later statements. The caller keeps ownership
     * of it, because closeConnections skips it. Statements already prepared are not closed here,
     * so call this before execute or after closeStatements.
     */
    public void	setConnection ( Connection conn ) {
        if ( conn != null ) {
            // On the first call bSetConnection is still false, so a held pooled connection is
            // freed before the field is overwritten.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Reports one record limit per query, in result order. Each limit is 0, the same value prepare
     * passes to setMaxRows, which JDBC treats as no limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(4);
        vMaxNumberOfRecords.add ( 0 , new Integer(0) );
        vMaxNumberOfRecords.add ( 1 , new Integer(0) );
        vMaxNumberOfRecords.add ( 2 , new Integer(0) );
        vMaxNumberOfRecords.add ( 3 , new Integer(0) );
        return vMaxNumberOfRecords;
    }

    /**
     * Returns the ResultSet stored at index 1 of the pair for the named query. It must follow a
     * successful execute, because vResultSet is null before that. A null name throws
     * NullPointerException, and any unlisted name throws NameNotFoundException with code 13. The
     * returned set is closed by closeStatements or by the three-argument execute.
     */
    public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException {
        // Slots follow the order executeQuerys fills them: total 0, concepts 1, storages 2,
        // currency 3.
        if ( strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_TOTAL_QUERY") )	return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
        if ( strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_QUERY") )	return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
        if ( strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_STORAGES_QUERY") )	return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
        if ( strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_CURRENCY_QUERY") )	return (ResultSet)(((Vector)vResultSet.get(3)).get(1));

        throw new NameNotFoundException(13,strQueryName);
    }

    // ******************************************************************
    // RESTO OPERACIONES
    //

    public boolean execute() throws GcqsQuerySystemException {
        // Forward-only browsing is the default. A caller that needs scrolling passes a ResultSet
        // TYPE_SCROLL constant to the overload.
        return execute ( ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * Runs with the method and argument blocks stored by init and does not call closeStatements
     * first. A repeated run should therefore go through closeStatements or the three-argument
     * overload. SQLExceptions from prepare, including a failed pool checkout whose message is in
     * strError, become code -1.
     */
    public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException {
        try {
            prepare( nBrowseMode );
            // executeQuerys only ever returns true; every failure arrives as an exception.
            return executeQuerys();
        }
        catch ( GcqsQuerySystemException ex ) {
            // Rethrown unchanged, so validation codes 1 and 6 reach the caller without being
            // wrapped.
            throw ex;
        }
        catch ( SQLException ex ) {
            // Code -1 marks a database-side failure, and the message is the exception's toString.
            throw new GcqsQuerySystemException ( -1, ex.toString() );
        }
    }

    /**
     * Same as the three-argument form, with forward-only browsing.
     */
    public boolean execute ( String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException {
        return execute ( strMethod, vArgumentsParam , ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * Reruns the queries with new inputs. closeStatements first closes the previous statements and
     * their result sets and returns a pooled connection, and prepare then checks out a fresh one.
     * Any ResultSet obtained earlier from getResultSet is unusable afterwards.
     */
    public boolean execute ( String strMethod , Vector vArgumentsParam , int nBrowseMode ) throws GcqsQuerySystemException {
        try {
            // If any close fails, closeStatements throws before the new method name and arguments
            // are stored, and the error surfaces as code -1.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare( nBrowseMode );
            return executeQuerys();
        }
        catch ( GcqsQuerySystemException ex ) {
            throw ex;
        }
        catch ( SQLException ex ) {
            throw new GcqsQuerySystemException ( -1, ex.toString() );
        }
    }

    /**
     * Returns the internal Vector of name/ResultSet pairs itself, not a copy. It is null before
     * the first successful execute.
     */
    public Vector getResults(){
        return vResultSet;
    }

    /**
     * Closes ps0 to ps3 in order, trying every one even if an earlier close fails, and nulls each
     * field either way. When all closes succeed it releases a pooled connection. Any close
     * failure, or a failed release, ends in one SQLException with the collected messages. After a
     * close failure the pooled connection is still held.
     */
    public void	closeStatements() throws java.sql.SQLException {
        // Keeps the last caught exception; its details reach the caller only through strError.
        SQLException sqlex = null;

        // Each failure appends one "Msg=..., Error code=..., State=..." line. For example, two
        // failing closes produce a message of two CRLF-terminated lines.
        strError = new String();
        boolean bError = false;

        try {
            // Under JDBC, closing a statement also closes its current ResultSet, which invalidates
            // what getResultSet returned.
            if ( ps0 != null ) ps0.close();
        } catch ( SQLException sqlex2 ) {
            sqlex = sqlex2;
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code="
                      + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled even after a failed close, so a later call never tries to close the same
        // statement again.
        ps0 = null;

        try {
            if ( ps1 != null ) ps1.close();
        } catch ( SQLException sqlex2 ) {
            sqlex = sqlex2;
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code="
                      + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;

        try {
            if ( ps2 != null ) ps2.close();
        } catch ( SQLException sqlex2 ) {
            sqlex = sqlex2;
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code="
                      + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;

        try {
            if ( ps3 != null ) ps3.close();
        } catch ( SQLException sqlex2 ) {
            sqlex = sqlex2;
            strError += "Msg=" + sqlex.getMessage() + ", " + "Error code="
                      + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps3 = null;

        // closeConnections resets strError, so it runs only when no close failed. This order keeps
        // the statement messages for the thrown exception.
        if ( !bError ) {
            // Returns normally only when the pooled connection was released, or when the
            // connection is external.
            if ( closeConnections() ) return;
        }

        // Reached after any statement close failure or a failed pool release. strError then holds
        // the messages of whichever step failed.
        throw new SQLException ( strError );
    }

    // ******************************************************************
    // OPERACIONES INTERNAS
    //

    private void prepare ( int nBrowseMode ) throws SQLException, GcqsQuerySystemException {
        // Exactly four argument blocks are required, one per statement in the order ps0 to ps3.
        // Any other count fails with code 6 before a connection is taken. vArguments must already
        // be set by init or the three-argument execute.
        if ( vArguments.size() != 4 )
            throw new GcqsQuerySystemException ( 6, "Arguments blocks and number queries do not match" );

        // Stops before any statement is prepared if the pool cannot supply a connection; the
        // pool's message is carried in strError.
        if ( ! openConnections() ) throw new SQLException ( strError );

        // Prepare all the statements
        ps0 = conndbcencom.prepareStatement(
                "SELECT " +
                "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO , " +
                "  CENCMB_PREVIS_PAGO.COD_TIPO_REVISION , " +
                "  CENCMB_PREVIS_PAGO.CONTABILIZADA , " +
                "  CENCMB_PREVIS_PAGO.N_MONEDA , " +
                "  CENCMB_PREVIS_PAGO.FEC_ALTA , " +
                "  CENCMB_PREVIS_PAGO.COD_ESTADO_CONTAB , " +
                "  CENCMB_PREVIS_PAGO.CANTIDAD_ESTIM_INIC , " +
                "  CENCMB_PREVIS_PAGO.CANTIDAD_REAL , " +
                "  CENCMB_PREVIS_PAGO.COD_UNIDAD , " +
                "  CENCMB_PREVIS_PAGO.COD_PROC_CANT , " +
                "  CENCMB_PREVIS_PAGO.COD_TERM_EN , " +
                "  CENCMB_PREVIS_PAGO.COSTE_ESTIM_PREV , " +
                "  CENCMB_PREVIS_PAGO.COSTE_REAL_PREV , " +
                "  CENCMB_PREVIS_PAGO.OBSERVACIONES , " +
                "  CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV , " +
                "  CENCMB_PREVIS_PAGO.VALOR_REAL_PREV , " +
                "  CENCMB_PREVIS_PAGO.OPTIMIST_LOCK , " +
                "  CENCMB_PREVIS_PAGO.PCI_ESTIMADO , " +
                "  CENCMB_PREVIS_PAGO.PCI , " +
                "  CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV_ENERG , " +
                "  CENCMB_PREVIS_PAGO.VALOR_REAL_PREV_ENERG," +
                "  CENCMB_FACTURAS.COD_ESTADO AS COD_ESTADO_FACTURA" +
                "  FROM " +
                "  CENCMB_PREVIS_PAGO," +
                "  CENCMB_FACTURAS" +
                "  WHERE " +
                "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO=?" +
                "  AND CENCMB_FACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN" +
                " UNION" +
                " SELECT " +
                "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO , " +
                "  CENCMB_PREVIS_PAGO.COD_TIPO_REVISION , " +
                "  CENCMB_PREVIS_PAGO.CONTABILIZADA , " +
                "  CENCMB_PREVIS_PAGO.N_MONEDA , " +
                "  CENCMB_PREVIS_PAGO.FEC_ALTA , " +
                "  CENCMB_PREVIS_PAGO.COD_ESTADO_CONTAB , " +
                "  CENCMB_PREVIS_PAGO.CANTIDAD_ESTIM_INIC , " +
                "  CENCMB_PREVIS_PAGO.CANTIDAD_REAL , " +
                "  CENCMB_PREVIS_PAGO.COD_UNIDAD , " +
                "  CENCMB_PREVIS_PAGO.COD_PROC_CANT , " +
                "  CENCMB_PREVIS_PAGO.COD_TERM_EN , " +
                "  CENCMB_PREVIS_PAGO.COSTE_ESTIM_PREV , " +
                "  CENCMB_PREVIS_PAGO.COSTE_REAL_PREV , " +
                "  CENCMB_PREVIS_PAGO.OBSERVACIONES , " +
                "  CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV , " +
                "  CENCMB_PREVIS_PAGO.VALOR_REAL_PREV , " +
                "  CENCMB_PREVIS_PAGO.OPTIMIST_LOCK , " +
                "  CENCMB_PREVIS_PAGO.PCI_ESTIMADO , " +
                "  CENCMB_PREVIS_PAGO.PCI , " +
                "  CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV_ENERG , " +
                "  CENCMB_PREVIS_PAGO.VALOR_REAL_PREV_ENERG," +
                "  NULL AS COD_ESTADO_FACTURA" +
                "  FROM " +
                "  CENCMB_PREVIS_PAGO" +
                "  WHERE " +
                "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO=?" +
                "  AND NOT EXISTS(SELECT * FROM CENCMB_FACTURAS WHERE N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN)",
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY );
        // ps0 reads the header of one forecast, and both placeholders take the same N_PREVIS_PAGO.
        // The first UNION branch adds the state of each invoice of the forecast's supply unit. The
        // second branch returns the header with a NULL invoice state only when that unit has no
        // invoice. UNION drops duplicate rows, so a unit with three invoices in two distinct
        // states yields two rows.
        ps0.setMaxRows(0);
        // ps1 lists the forecast's concept lines as four UNION branches over
        // CENCMB_CONCEPTOS_MARCO. The branches cover: concepts with neither a service contract nor
        // a contract; concepts with a service contract, with its price and price-detail rows;
        // concepts under a contract whose type is not 'MAR', priced from CENCMB_CONT_COMB_PRECIOS;
        // and concepts under a 'MAR' contract, priced from the frame tables. Typed NULLs fill the
        // columns a branch lacks, so all branches share one column list. Rows are sorted by
        // NUM_NIVEL, NUM_NODO inside the DATOS view.
        ps1 = conndbcencom.prepareStatement(
                "SELECT " +
                "  DATOS.*, " +
                "  DECODE (DATOS.COD_TIPO_CONCEPTO, ? ,   " +
                "\t\t(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE DATOS.NOMBRE = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ),   " +
                "\t? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE DATOS.COD_TIPO_CONCEPTO = ?   " +
                "\t\t\t\t\t AND DATOS.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS),   " +
                "\t\t\t? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOMBRE   " +
                "\t\t\t\t\t\tAND NVL(CSE.COD_IDIOMA, ? )=? ),   " +
                "\t\t\t? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = DATOS.NOMBRE   " +
                "\t\t\t\t\t\tAND NVL(TCS.COD_IDIOMA, ? )=? )),   " +
                "\tDATOS.NOMBRE) AS DES_CONCEPTO " +
                "  FROM " +
                "  ( SELECT " +
                "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " +
                "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , " +
                "   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " +
                "   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
                "   (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , " +
                "   TO_CHAR ( NULL ) AS CODIGO , " +
                "   'NO' AS CONCEPTOS_ASOCIADOS , " +
                "   CENCMB_MARCOS_ENTREGA.COD_MARCO , " +
                "   CENCMB_MARCOS_ENTREGA.NOM_MARCO , " +
                "   CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , " +
                "   CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , " +
                "   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " +
                "   CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC , " +
                "   CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC , " +
                "   PREFACTURAS.N_PREFACTURAS," +
                "   PREFACTURAS.N_GRUPO_DESVIOS , " +
                "   CENCMB_PREVPAGO_CONC.COSTE_EST_INI , " +
                "   CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM , " +
                "   CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO , " +
                "   CENCMB_PREVPAGO_CONC.COSTE_REAL , " +
                "   CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL , " +
                "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV , " +
                "   CENCMB_PREVPAGO_SERV.NUM_UNIDADES , " +
                "   CENCMB_PREVPAGO_SERV.PRECIO_UNIT , " +
                "   CENCMB_PREVPAGO_SERV.N_MONEDA , " +
                "   CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS , " +
                "   CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO , " +
                "   CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV , " +
                "   CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS , " +
                "   TO_NUMBER ( NULL ) COD_UNIDAD , " +
                "   TO_CHAR ( NULL ) COD_TERM_EN , " +
                "   TO_NUMBER ( NULL ) N_CONTSERV_PRECIOS_DET , " +
                "   TO_DATE ( NULL ) FEC_DESDE , " +
                "   TO_DATE ( NULL ) FEC_HASTA , " +
                "   TO_CHAR ( NULL ) COD_CATEGORIA , " +
                "   TO_CHAR ( NULL ) COD_TIPO_PERIODO , " +
                "   TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , " +
                "   TO_CHAR ( NULL ) AS REFERIDO_A , " +
                "   TO_NUMBER(NULL) AS N_CONT_SERVICIOS " +
                "  FROM " +
                "   CENCMB_PREVIS_PAGO , " +
                "   CENCMB_PREVPAGO_CONC , " +
                "   CENCMB_PREVPAGO_SERV , " +
                "   CENCMB_MARCOS_ENTREGA , " +
                "   CENCMB_CONCEPTOS_MARCO," +
                "   (select   " +
                "\t\t\t\tCENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS,   " +
                "\t\t\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA,   " +
                "\t\t\t\tCENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS   " +
                "\t\t from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   " +
                "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   " +
                "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   " +
                "\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO   " +
                "   AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN   " +
                "   AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/') PREFACTURAS " +
                "  WHERE " +
                "   CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND " +
                "   CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND " +
                "   CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND " +
                "   CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND " +
                "   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND " +
                "   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
                "   CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS IS NULL AND " +
                "   CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL " +
                "   AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO " +
                " UNION" +
                " SELECT " +
                "  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " +
                "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , " +
                "  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " +
                "  CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
                "  (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , " +
                "  DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , " +
                "  DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , " +
                "  CENCMB_MARCOS_ENTREGA.COD_MARCO , " +
                "  CENCMB_MARCOS_ENTREGA.NOM_MARCO , " +
                "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , " +
                "  CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , " +
                "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " +
                "  CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC , " +
                "  CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC , " +
                "  PREFACTURAS.N_PREFACTURAS," +
                "  PREFACTURAS.N_GRUPO_DESVIOS , " +
                "  CENCMB_PREVPAGO_CONC.COSTE_EST_INI , " +
                "  CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM , " +
                "  CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO , " +
                "  CENCMB_PREVPAGO_CONC.COSTE_REAL , " +
                "  CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL , " +
                "  CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV , " +
                "  CENCMB_PREVPAGO_SERV.NUM_UNIDADES , " +
                "  CENCMB_PREVPAGO_SERV.PRECIO_UNIT , " +
                "  CENCMB_PREVPAGO_SERV.N_MONEDA , " +
                "  CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS , " +
                "  CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO , " +
                "  CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV , " +
                "  CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS , " +
                "  CENCMB_CONTSERV_PRECIOS.COD_UNIDAD , " +
                "  CENCMB_CONTSERV_PRECIOS.COD_TERM_EN , " +
                "  CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET , " +
                "  CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE , " +
                "  CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA , " +
                "  CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA , " +
                "  CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO , " +
                "  CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN AS CONDICIONADO_SEGUN , " +
                "  CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS REFERIDO_A , " +
                "  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS " +
                " FROM " +
                "  CENCMB_PREVIS_PAGO , " +
                "  CENCMB_PREVPAGO_CONC , " +
                "  CENCMB_PREVPAGO_SERV , " +
                "  CENCMB_MARCOS_ENTREGA , " +
                "  CENCMB_CONCEPTOS_MARCO , " +
                "  CENCMB_CONT_SERVICIOS , " +
                "  CENCMB_CONTSERV_PRECIOS , " +
                "  CENCMB_CONTSERV_PRECIOS_DET," +
                "  (select   " +
                "\t\t\t\tCENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS,   " +
                "\t\t\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA,   " +
                "\t\t\t\tCENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS   " +
                "\t\t from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   " +
                "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   " +
                "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   " +
                "\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO   " +
                "   AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN   " +
                "   AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/') PREFACTURAS " +
                " WHERE " +
                "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND " +
                "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND " +
                "  CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND " +
                "  CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND " +
                "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND " +
                "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
                "  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND " +
                "  CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND " +
                "  CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS ( + ) = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS AND " +
                "  CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET = CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET " +
                "  AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO " +
                " UNION" +
                " SELECT " +
                "  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " +
                "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , " +
                "  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " +
                "  CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
                "  (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , " +
                "  DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO , " +
                "  DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS , " +
                "  CENCMB_MARCOS_ENTREGA.COD_MARCO , " +
                "  CENCMB_MARCOS_ENTREGA.NOM_MARCO , " +
                "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , " +
                "  CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , " +
                "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " +
                "  CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC , " +
                "  CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC , " +
                "  PREFACTURAS.N_PREFACTURAS," +
                "  PREFACTURAS.N_GRUPO_DESVIOS , " +
                "  CENCMB_PREVPAGO_CONC.COSTE_EST_INI , " +
                "  CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM , " +
                "  CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO , " +
                "  CENCMB_PREVPAGO_CONC.COSTE_REAL , " +
                "  CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL , " +
                "  CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV , " +
                "  CENCMB_PREVPAGO_SERV.NUM_UNIDADES , " +
                "  CENCMB_PREVPAGO_SERV.PRECIO_UNIT , " +
                "  CENCMB_PREVPAGO_SERV.N_MONEDA , " +
                "  CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS , " +
                "  CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO , " +
                "  CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV , " +
                "  CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS , " +
                "  CENCMB_CONTRATOS_COMB.COD_UNIDAD , " +
                "  CENCMB_CONTRATOS_COMB.COD_TERM_EN , " +
                "  TO_NUMBER ( NULL ) N_CONTSERV_PRECIOS_DET , " +
                "  CENCMB_CONT_COMB_PRECIOS.FEC_DESDE AS FEC_DESDE , " +
                "  CENCMB_CONT_COMB_PRECIOS.FEC_HASTA AS FEC_HASTA , " +
                "  NULL AS COD_CATEGORIA , " +
                "  NULL AS COD_TIPO_PERIODO , " +
                "  TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , " +
                "  TO_CHAR ( NULL ) AS REFERIDO_A , " +
                "  TO_NUMBER(NULL) AS N_CONT_SERVICIOS " +
                " FROM " +
                "  CENCMB_MARCOS_ENTREGA , " +
                "  CENCMB_CONCEPTOS_MARCO , " +
                "  CENCMB_CONTRATOS , " +
                "  CENCMB_CONTRATOS_COMB , " +
                "  CENCMB_PREVIS_PAGO , " +
                "  CENCMB_PREVPAGO_CONC , " +
                "  CENCMB_PREVPAGO_SERV , " +
                "  CENCMB_CONT_COMB_PRECIOS," +
                "  (select   " +
                "\t\t\t\tCENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS,   " +
                "\t\t\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA,   " +
                "\t\t\t\tCENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS   " +
                "\t\t from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   " +
                "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   " +
                "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   " +
                "\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO   " +
                "   AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN   " +
                "   AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/') PREFACTURAS " +
                " WHERE " +
                "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND " +
                "  CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND " +
                "  CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND " +
                "  CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND " +
                "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND " +
                "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
                "  CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND " +
                "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' AND " +
                "  CENCMB_CONTRATOS_COMB.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS AND " +
                "  CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS ( + ) = CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS " +
                "  AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO " +
                " UNION" +
                " SELECT " +
                "  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " +
                "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , " +
                "  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " +
                "  CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
                "  (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR , " +
                "  DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO , " +
                "  DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS , " +
                "  CENCMB_MARCOS_ENTREGA.COD_MARCO , " +
                "  CENCMB_MARCOS_ENTREGA.NOM_MARCO , " +
                "  CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , " +
                "  CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , " +
                "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , " +
                "  CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC , " +
                "  CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC , " +
                "  PREFACTURAS.N_PREFACTURAS," +
                "  PREFACTURAS.N_GRUPO_DESVIOS , " +
                "  CENCMB_PREVPAGO_CONC.COSTE_EST_INI , " +
                "  CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM , " +
                "  CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO , " +
                "  CENCMB_PREVPAGO_CONC.COSTE_REAL , " +
                "  CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL , " +
                "  CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV , " +
                "  CENCMB_PREVPAGO_SERV.NUM_UNIDADES , " +
                "  CENCMB_PREVPAGO_SERV.PRECIO_UNIT , " +
                "  CENCMB_PREVPAGO_SERV.N_MONEDA , " +
                "  CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS , " +
                "  CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO , " +
                "  CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV , " +
                "  CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS , " +
                "  CENCMB_CONTMARCO_COMB.COD_UNIDAD , " +
                "  CENCMB_CONTMARCO_COMB.COD_TERM_EN , " +
                "  TO_NUMBER ( NULL ) N_CONTSERV_PRECIOS_DET , " +
                "  CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE AS FEC_DESDE , " +
                "  CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA AS FEC_HASTA , " +
                "  NULL AS COD_CATEGORIA , " +
                "  NULL AS COD_TIPO_PERIODO , " +
                "  TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , " +
                "  TO_CHAR ( NULL ) AS REFERIDO_A , " +
                "  TO_NUMBER(NULL) AS N_CONT_SERVICIOS " +
                " FROM " +
                "  CENCMB_MARCOS_ENTREGA , " +
                "  CENCMB_CONCEPTOS_MARCO , " +
                "  CENCMB_CONTRATOS , " +
                "  CENCMB_CONTRATOS_COMB , " +
                "  CENCMB_CONTMARCO_COMB , " +
                "  CENCMB_PREVIS_PAGO , " +
                "  CENCMB_PREVPAGO_CONC , " +
                "  CENCMB_PREVPAGO_SERV , " +
                "  CENCMB_CONT_COMB_PRECIOS_MARCO," +
                "  (select   " +
                "\t\t\t\tCENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS,   " +
                "\t\t\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA,   " +
                "\t\t\t\tCENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS   " +
                "\t\t from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   " +
                "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   " +
                "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   " +
                "\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO   " +
                "   AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN   " +
                "   AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/') PREFACTURAS " +
                " WHERE " +
                "  CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND " +
                "  CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND " +
                "  CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND " +
                "  CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND " +
                "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND " +
                "  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
                "  CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND " +
                "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' AND " +
                "  CENCMB_CONTRATOS_COMB.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS AND " +
                "  CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " +
                "  CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS ( + ) = CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO " +
                "  AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO " +
                " ORDER BY NUM_NIVEL , NUM_NODO ) DATOS",
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY );
        // In ps1, the outer DECODE chooses DES_CONCEPTO. If COD_TIPO_CONCEPTO equals the first
        // bound code, the CENBDT_V_CLI description is used. If it equals the second, the service
        // contract's payment condition picks CENBDT_V_CSE or CENBDT_V_TCS, and a condition
        // matching neither gives NULL. Any other type falls back to NOMBRE. Each lookup matches
        // language with NVL(COD_IDIOMA, lang)=lang, so rows with no language also qualify. The
        // PREFACTURAS view is outer-joined and skips codes starting 'PFD/', so concepts without
        // one still appear.
        ps1.setMaxRows(0);
        // ps2 returns the forecast's distribution rows with MES IS NULL, each matched to delivery
        // frames of the same supply unit by warehouse. Two NULL warehouses also count as equal.
        // Deliveries are outer-joined only in state 'TRA', so COD_ESTADO is either 'TRA' or NULL.
        // SELECT UNIQUE collapses the identical rows produced when a frame has several 'TRA'
        // deliveries. Rows come ordered by N_PREVPAGO_REPARTO.
        ps2 = conndbcencom.prepareStatement(
                "SELECT UNIQUE " +
                "  CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO , " +
                "  CENCMB_PREVPAGO_REPARTO.COD_ALMACEN , " +
                "  CENCMB_PREVPAGO_REPARTO.PORC_ESTIM , " +
                "  CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM , " +
                "  CENCMB_PREVPAGO_REPARTO.PORC_REAL , " +
                "  CENCMB_PREVPAGO_REPARTO.VALOR_REAL , " +
                "  CENCMB_PREVPAGO_REPARTO.CANTIDAD_ESTIM , " +
                "  CENCMB_PREVPAGO_REPARTO.CANTIDAD_REAL , " +
                "  CENCMB_PREVPAGO_REPARTO.OPTIMIST_LOCK , " +
                "  CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM_ENERG , " +
                "  CENCMB_PREVPAGO_REPARTO.VALOR_REAL_ENERG," +
                "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , " +
                "  CENCMB_MARCOS_ENTREGA.N_MARCO_ANT," +
                "  CENCMB_ENTREGAS.COD_ESTADO" +
                "  FROM " +
                "  CENCMB_PREVPAGO_REPARTO," +
                "  CENCMB_MARCOS_ENTREGA," +
                "  CENCMB_ENTREGAS," +
                "  CENCMB_UNIDAD_SUMIN," +
                "  CENCMB_PREVIS_PAGO" +
                "  WHERE " +
                "  CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO=? AND" +
                " CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND " +
                " CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND" +
                " CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND" +
                " (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR" +
                "  (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)) AND" +
                " CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND" +
                " CENCMB_ENTREGAS.COD_ESTADO ( + ) = 'TRA' AND " +
                " CENCMB_PREVPAGO_REPARTO.MES IS NULL " +
                " ORDER BY CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO",
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY );
        ps2.setMaxRows(0);
        // ps3 returns the CENCMB_PREVPAGO_MONEDAS rows of the forecast. The query has no ORDER BY,
        // so the database decides the row order.
        ps3 = conndbcencom.prepareStatement(
                "SELECT " +
                "  CENCMB_PREVPAGO_MONEDAS.N_PREVPAGO_MONEDAS, " +
                "  CENCMB_PREVPAGO_MONEDAS.N_MONEDA, " +
                "  CENCMB_PREVPAGO_MONEDAS.COD_TIPO_CAMBIO, " +
                "  CENCMB_PREVPAGO_MONEDAS.OPTIMIST_LOCK " +
                "  FROM " +
                "  CENCMB_PREVPAGO_MONEDAS " +
                "  WHERE " +
                "  CENCMB_PREVPAGO_MONEDAS.N_PREVIS_PAGO=?",
                nBrowseMode,
                ResultSet.CONCUR_READ_ONLY );
        // All four statements are now prepared with the caller's browse mode and read-only
        // concurrency; binding and execution happen in executeQuerys.
        ps3.setMaxRows(0);
    }

    /**
     * Takes a pooled connection only when no external connection was set and none is held yet, so
     * repeated calls reuse the held one. Any exception from the pool is caught. The method then
     * returns false with the message in strError, and prepare turns that into a SQLException.
     */
    private boolean openConnections () {
        boolean bOk = true;

        strError = new String();
        if ( ! bSetConnection ) {
            // Uses the same pool name and label as the freeConnection call in closeConnections.
            try {if ( conndbcencom == null ) conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_INIT_FOLLOWUP_LOGISTIC_PP");}
            catch ( Exception excp ) {strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false;}
        }

        return bOk;
    }

    /**
     * Returns a pooled connection and forgets it, or leaves an external connection in place and
     * returns true. A failure while freeing gives false with the message in strError. The field is
     * cleared anyway, so the same connection is never freed twice.
     */
    private boolean closeConnections () {
        boolean bOk = true;

        strError = new String();
        // An externally supplied connection is left untouched
        if ( ! bSetConnection ) {
            try {if ( conndbcencom != null ) refPool.freeConnection("dbcencom","CENCMB_MET_INIT_FOLLOWUP_LOGISTIC_PP",conndbcencom);}
            catch ( Exception excp ) {strError += "Msg=" + excp.getMessage() + "\r\n";bOk = false;}

            conndbcencom = null;
        }

        return bOk;
    }

    /**
     * Binds each argument block to its statement, runs the four queries in order and files each
     * ResultSet under its query name. Numeric arguments arrive as Strings, are parsed as Double
     * and then truncated to long, so "42.0" and "42.9" both bind 42. vResultSet is replaced only
     * after all four queries succeed. A failure part-way leaves vResultSet as it was, while
     * queries already run keep their result sets open until closeStatements.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            // Built locally and published at the end, so getResultSet never sees a partly filled
            // list.
            Vector vResultSetAux = new Vector(4);
            Vector vResultSetQuery = null;
            Vector vQueryArgument = null;
            Vector vQueryArgument1 = null;
            Vector vQueryArgument2 = null;
            Vector vQueryArgument3 = null;

            vQueryArgument = (Vector)vArguments.get(0);
            // Block 0 holds only the forecast id; any other size fails with code 1 before a query
            // runs.
            if ( vQueryArgument.size()!=1 )
                throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );
            // The same id fills both UNION branches of ps0.
            ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            ps0.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_PAY_PREV_DETAIL_TOTAL_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            vQueryArgument1 = (Vector)vArguments.get(1);
            // Block 1 holds six entries. [0] and [1] are the two concept-type codes tested for
            // DES_CONCEPTO, [2] and [3] are the payment-condition codes that select the CSE or TCS
            // description, [4] is the language code and [5] is the forecast id.
            if ( vQueryArgument1.size()!=6 )
                throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );
            // Parameters 1 to 11 follow their order in the DES_CONCEPTO expression. The language
            // code [4] is bound six times, twice per description lookup. Code [1] is bound twice,
            // as the DECODE match and inside the service-contract subquery.
            ps1.setString(1,(String)vQueryArgument1.get(0));
            ps1.setString(2,(String)vQueryArgument1.get(4));
            ps1.setString(3,(String)vQueryArgument1.get(4));
            ps1.setString(4,(String)vQueryArgument1.get(1));
            ps1.setString(5,(String)vQueryArgument1.get(1));
            ps1.setString(6,(String)vQueryArgument1.get(2));
            ps1.setString(7,(String)vQueryArgument1.get(4));
            ps1.setString(8,(String)vQueryArgument1.get(4));
            ps1.setString(9,(String)vQueryArgument1.get(3));
            ps1.setString(10,(String)vQueryArgument1.get(4));
            ps1.setString(11,(String)vQueryArgument1.get(4));
            // Parameters 12 to 19 are all the forecast id, two per UNION branch: one in the
            // PREFACTURAS view and one in the branch's WHERE clause.
            ps1.setLong(12,new Double((String)vQueryArgument1.get(5)).longValue());
            ps1.setLong(13,new Double((String)vQueryArgument1.get(5)).longValue());
            ps1.setLong(14,new Double((String)vQueryArgument1.get(5)).longValue());
            ps1.setLong(15,new Double((String)vQueryArgument1.get(5)).longValue());
            ps1.setLong(16,new Double((String)vQueryArgument1.get(5)).longValue());
            ps1.setLong(17,new Double((String)vQueryArgument1.get(5)).longValue());
            ps1.setLong(18,new Double((String)vQueryArgument1.get(5)).longValue());
            ps1.setLong(19,new Double((String)vQueryArgument1.get(5)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_QUERY");
            vResultSetQuery.add(1,ps1.executeQuery());
            vResultSetAux.add(1,vResultSetQuery);
            vQueryArgument2 = (Vector)vArguments.get(2);
            // Block 2 holds only the id for ps2. Nothing checks that the four blocks carry the
            // same id.
            if ( vQueryArgument2.size()!=1 )
                throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );
            ps2.setLong(1,new Double((String)vQueryArgument2.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_PAY_PREV_DETAIL_STORAGES_QUERY");
            vResultSetQuery.add(1,ps2.executeQuery());
            vResultSetAux.add(2,vResultSetQuery);
            vQueryArgument3 = (Vector)vArguments.get(3);
            // Block 3 holds only the id for ps3.
            if ( vQueryArgument3.size()!=1 )
                throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );
            ps3.setLong(1,new Double((String)vQueryArgument3.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_PAY_PREV_DETAIL_CURRENCY_QUERY");
            vResultSetQuery.add(1,ps3.executeQuery());
            vResultSetAux.add(3,vResultSetQuery);
            // getResultSet and getResults see the new results only from this assignment onward.
            vResultSet = vResultSetAux;
            return true;
        }
        catch ( java.sql.SQLException sqlex ) {
            // Database errors during binding or execution become code -1.
            throw new GcqsQuerySystemException ( -1, sqlex.toString() ) ;
        }
        catch ( GcqsQuerySystemException ex ) {
            // Passes the code-1 argument errors through unwrapped; without this clause the generic
            // catch below would turn them into -2.
            throw ex;
        }
        catch ( Exception ex ) {
            // Anything else becomes code -2. Examples are a NumberFormatException from a
            // non-numeric id or a ClassCastException from an argument that is not a String.
            throw new GcqsQuerySystemException ( -2,  ex.toString() );
        }
    }


}

/*
 * Runs two read-only Oracle queries for one N_PREVIS_PAGO value and keeps their open result sets:
 * a detailed concepts query and a query over CENCMB_PREVPAGO_REPARTO rows. A caller passes a
 * method name and a Vector of two argument blocks, either through init or through the
 * parameterized execute, and then calls execute. execute checks the block count, gets the
 * connection, prepares both statements, then binds and runs them in order. Results are stored as
 * two [query name, ResultSet] pairs and can be read whole through getResults or by name through
 * getResultSet. The connection comes from the pool under the name dbcencom unless setConnection
 * supplies one, which this object then never releases; closeStatements closes both statements, and
 * with them their result sets, and frees a pooled connection.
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
 * This class implements the IExecutorMethod interface
 *
 * QueryObject description:
 *   CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS
 */
public class CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS implements IExecutorMethod {
    /**
     * The error message.
     */
    private String      strError            = null;
    /**
     * The name of the method to execute.
     */
    private String      strMethodName       = null;
    /**
     * The values of the arguments to register in the PrepareStatement object.
     */
    private Vector      vArguments          = null;
    /**
     * The ResultSet array that comes from the system.
     */
    private Vector      vResultSet          = null;
    /**
     * Indicates if the connection comes from outside.
     */
    private boolean     bSetConnection      = false;
    /**
     * PrepareStatement objects of the queries.
     */
    private PreparedStatement psConcepts        = null;
    /**
     * Statement for the second query. Like psConcepts, it is created in prepare and bound in
     * executeQuerys. closeStatements sets it back to null even when closing it fails, so the next
     * prepare always creates a new one.
     */
    private PreparedStatement psStorages        = null;
    /**
     * Instance of the Pool.
     */
    private Pool        refPool             = Pool.getInstance();
    /**
     * Instance of the dbcencom connection.
     */
    private Connection  conndbcencom           = null;

    /**
     * Default constructor.
     */
    public CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS() {
    }

    /**
     * This method initialises this GcqsQuery.
     *
     * @param strMethod the name of the method to execute
     * @param vArgumentValues the values of the arguments to register in the PrepareStatement object
     * @param strUserName String USER_NAME name of the user who is running the query system
     * @param strLanguage String LANGUAGE language of the user who is running the query system
     * @param strCountry String COUNTRY country of the user who is running the query system
     *
     * @see    isf.domain.gcqs.IExecutorMethod
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // Only stores the name and the arguments; nothing is checked or opened until execute runs.
        // The user, profile, language and country parameters are ignored, so the language code the
        // concepts query compares against has to arrive inside the first argument block.
        strMethodName = strMethod;
        // The caller's Vector is kept by reference, so prepare and executeQuerys see whatever it
        // holds when execute runs.
        vArguments    = vArgumentValues;
    }

    /**
     * Sets an existing connection to execute the Query.
     *
     * @param       conn the existing connection to use
     */
    public void setConnection(Connection conn) {
        // A null connection is ignored, and the current connection mode stays as it was.
        if(conn != null) {
            // Frees any pooled connection first. This must happen while bSetConnection is still
            // false, because closeConnections skips the pool once the flag is set. Its result is
            // ignored, so a failure to free the old connection does not stop the switch.
            closeConnections(); // Close all
            conndbcencom = conn;
            // From here on, openConnections and closeConnections leave the connection alone:
            // closeStatements still closes statements but never releases this connection, which
            // stays the caller's to close.
            bSetConnection = true;
        }
    }

    /**
     * Gets an object with the maximum record number that must be returned by the executeQuery method of the Prepared Statement.
     *
     */
    public Vector getMaxNumberOfRecords() {
        // One entry per query, in the same order as the result blocks: index 0 for the concepts
        // query and index 1 for the storages query.
        Vector vMaxNumberOfRecords = new Vector(2);
        // Zero for both, in line with the setMaxRows(0) calls in prepare, where JDBC treats zero
        // as no row limit.
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * This method returns the result set of this GcqsQuery previously executed.
     *
     * @return ResultSet with the result set of the query identified by the name given
     * @param strQueryName String with the name of the query from where the resultset is required
     *
     * @exception NameNotFoundException is thrown if the strQueryName couldn't be idetified in this class
     *
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Works only after a successful execute, because vResultSet stays null until executeQuerys
        // finishes. The name comparison is exact and case-sensitive.
        if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_QUERY")){
            // Index 0 holds the concepts pair built by executeQuerys; element 1 of that pair is
            // the ResultSet and element 0 is its name.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else
            if (strQueryName.equals("CENCMB_GET_PAY_PREV_DETAIL_STORAGES_QUERY")){
                // Index 1 holds the storages pair; the position, not the stored name, decides
                // which ResultSet comes back.
                return (ResultSet)((Vector)vResultSet.get(1)).get(1);
            }
            else{
                // Any other name, for example a valid name in lowercase, ends here with error code
                // 13.
                throw new NameNotFoundException(13L, strQueryName);
            }
    }

    /**
     * Executes the query.
     * @returns true, if the execution hasn't got problems.
     * @exception GcqsQuerySystemException will be thrown if some error appear.
     * @see IExecutorMethod#execute
     */
    public boolean execute()
                            throws GcqsQuerySystemException {
        // Uses a forward-only cursor. Unlike the three-argument execute, this path does not close
        // earlier statements, and it reuses the arguments stored by init.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the query.
     * @param nBrowseMode type of ResultSet desired.
     * @returns true, if the execution hasn't got problems.
     * @exception GcqsQuerySystemException will be thrown if some error appear.
     * @see IExecutorMethod#execute
     */
    public boolean execute(int nBrowseMode)
                                           throws GcqsQuerySystemException {
        // vArguments must already be set by init or by an earlier parameterized execute, because
        // prepare reads it right away.
        try {
            // The order matters: executeQuerys binds parameters on the statements that prepare has
            // just created.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            // Rethrown unchanged so that its own error code, such as 6 from prepare or 1 from
            // executeQuerys, reaches the caller.
            throw ex;
        }
        catch(SQLException ex) {
            // SQL failures from opening the connection or preparing a statement are wrapped with
            // code -1, keeping only the exception text.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Executes the query.
     * @param strMethod name of the method to execute.
     * @param vArgumentsParam values of the arguments to prepare in the PrepareStatement object.
     * @returns true, if the execution hasn't got problems.
     * @exception GcqsQuerySystemException will be thrown if some error appear.
     * @see IExecutorMethod#execute
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
                                                                     throws GcqsQuerySystemException {
        // Same as the three-argument form, with a forward-only cursor.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the query.
     * @param strMethod name of the method to execute.
     * @param vArgumentsParam values of the arguments to prepare in the PrepareStatement object.
     * @param nBrowseMode type of ResultSet desired.
     * @returns true, if the execution hasn't got problems.
     * @exception GcqsQuerySystemException will be thrown if some error appear.
     * @see IExecutorMethod#execute
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                                                                                     throws GcqsQuerySystemException {
        try {
            // Closing first releases the statements of any earlier run, which also closes their
            // result sets, and returns a pooled connection; prepare then fetches a fresh one. If a
            // close fails, the SQLException becomes code -1 and the new method name and arguments
            // are not stored.
            closeStatements();
            // Stored only after the old statements are closed, and they replace whatever init had
            // set.
            strMethodName = strMethod;
            vArguments    = vArgumentsParam;
            // Fails with code 6 when the new argument Vector does not hold exactly two blocks.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex) {
            // Keeps the error code set by prepare or executeQuerys.
            throw ex;
        }
        catch(SQLException ex) {
            // Covers failures from closeStatements as well as from opening the connection or
            // preparing the statements.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * This method returns the result set of this GcqsQuery previously executed.
     *
     * @return Vector with the result set of the queries
     *
     */
    public Vector getResults() {
        // Returns the internal Vector itself, not a copy. It holds two entries, each a two-element
        // Vector of query name and ResultSet, and is null before the first successful execute.
        return vResultSet;
    }

    /**
     * This method close the Statements
     *
     * @exception SQLException can be thrown from the nested exception
     *
     */
    public void closeStatements() throws SQLException{
        // Records whether both statement closes succeeded; a failed close adds a line to strError,
        // and closing still goes on with the next statement.
        boolean bRes   = true;
        // Reset here so that the thrown message describes only the failures of this call.
        strError = new String();
        try {
            if (psConcepts != null) psConcepts.close();
        }
        catch (SQLException sqlex) {
            // Each line records the message, the vendor error code and the SQL state, and ends
            // with CRLF so that several failures stay readable in one message.
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bRes   = false;
        }

        // Set to null even if close threw, so the statement is never closed twice and prepare
        // always builds a new one.
        psConcepts   = null;
        try {
            if (psStorages != null) psStorages.close();
        }
        catch (SQLException sqlex) {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bRes   = false;
        }

        psStorages   = null;
        // Because of short-circuit evaluation, closeConnections runs only when both closes
        // succeeded; otherwise the SQLException carries the collected close messages. If
        // closeConnections itself fails, it has already reset strError, so the message holds only
        // the pool error. With an external connection, closeConnections returns true without
        // touching it.
        if (!(bRes && closeConnections())) throw new SQLException(strError);
    }

    /**
     * This method creates the Prepared Statements which are going to be used in this GcqsQuery.
     *
     * @param nBrowseMode type of ResultSet desired
     *
     * @exception SQLException can be thrown from the nested exception or if the connections couldn't be open
     * @exception GcqsQuerySystemException is thrown if the number of argument blocks doesn't match the number of queries
     *
     */
    private void prepare(int nBrowseMode)  throws SQLException, GcqsQuerySystemException {
        // Argument blocks map one-to-one onto the two queries, so a Vector of any other size fails
        // with code 6 before a connection is requested.
        if (vArguments.size() != 2) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // openConnections leaves its error text in strError. That text becomes the SQLException
        // message, and execute turns it into code -1.
        if (!openConnections()) throw new SQLException(strError);
        // The four UNION branches cover four kinds of concepts: those with neither
        // N_CONT_SERVICIOS nor N_CONTRATOS, those with a service contract and its price details,
        // those with a contract whose type is not 'MAR', and those with a 'MAR' contract priced
        // from CENCMB_CONT_COMB_PRECIOS_MARCO. Typed nulls such as TO_NUMBER(NULL) keep the column
        // types aligned across branches, and the (+) outer joins keep concepts that have no
        // CENCMB_PREVPAGO_SERV or CENCMB_PREFACTURAS row. The PREFACTURAS view drops codes
        // starting with 'PFD/'.
        psConcepts   = conndbcencom.prepareStatement(
            "SELECT   DATOS.*,"+
            "   DECODE (DATOS.COD_TIPO_CONCEPTO, ? ,"+
            "   \t\t(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE DATOS.NOMBRE = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ),"+
            "   \t? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE DATOS.COD_TIPO_CONCEPTO = ?"+
            "   \t\t\t\t\t AND DATOS.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS),"+
            "   \t\t\t? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOMBRE"+
            "   \t\t\t\t\t\tAND NVL(CSE.COD_IDIOMA, ? )=? ),"+
            "   \t\t\t? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = DATOS.NOMBRE"+
            "   \t\t\t\t\t\tAND NVL(TCS.COD_IDIOMA, ? )=? )),"+
            "   \tDATOS.NOMBRE) AS DES_CONCEPTO"+
            "   FROM"+
            "   ( SELECT"+
            "    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,"+
            "    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,"+
            "    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,"+
            "    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,"+
            "    (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR ,"+
            "    TO_CHAR ( NULL ) AS CODIGO ,"+
            "    'NO' AS CONCEPTOS_ASOCIADOS ,"+
            "    CENCMB_MARCOS_ENTREGA.COD_MARCO ,"+
            "    CENCMB_MARCOS_ENTREGA.NOM_MARCO ,"+
            "    CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL ,"+
            "    CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO ,"+
            "    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,"+
            "    CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC ,"+
            "    CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC ,"+
            "    PREFACTURAS.N_PREFACTURAS,"+
            "    PREFACTURAS.N_GRUPO_DESVIOS ,"+
            "    CENCMB_PREVPAGO_CONC.COSTE_EST_INI ,"+
            "    CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM ,"+
            "    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO ,"+
            "    CENCMB_PREVPAGO_CONC.COSTE_REAL ,"+
            "    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL ,"+
            "    CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV ,"+
            "    CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,"+
            "    CENCMB_PREVPAGO_SERV.PRECIO_UNIT ,"+
            "    CENCMB_PREVPAGO_SERV.N_MONEDA ,"+
            "    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ,"+
            "    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ,"+
            "    CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV ,"+
            "    CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS ,"+
            "    TO_NUMBER ( NULL ) COD_UNIDAD ,"+
            "    TO_CHAR ( NULL ) COD_TERM_EN ,"+
            "    TO_NUMBER ( NULL ) N_CONTSERV_PRECIOS_DET ,"+
            "    TO_DATE ( NULL ) FEC_DESDE ,"+
            "    TO_DATE ( NULL ) FEC_HASTA ,"+
            "    TO_CHAR ( NULL ) COD_CATEGORIA ,"+
            "    TO_CHAR ( NULL ) COD_TIPO_PERIODO ,"+
            "    TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN ,"+
            "    TO_CHAR ( NULL ) AS REFERIDO_A ,"+
            "    TO_NUMBER(NULL) AS N_CONT_SERVICIOS"+
            "   FROM"+
            "    CENCMB_PREVIS_PAGO ,"+
            "    CENCMB_PREVPAGO_CONC ,"+
            "    CENCMB_PREVPAGO_SERV ,"+
            "    CENCMB_MARCOS_ENTREGA ,"+
            "    CENCMB_CONCEPTOS_MARCO,"+
            "    (select   "+
            "\t\t\t\tCENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS,   "+
            "\t\t\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA,   "+
            "\t\t\t\tCENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS   "+
            "\t\t from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   "+
            "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "+
            "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "+
            "\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO    AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN    AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/') PREFACTURAS"+
            "   WHERE"+
            "    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND"+
            "    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND"+
            "    CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND"+
            "    CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND"+
            "    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND"+
            "    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND"+
            "    CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS IS NULL AND"+
            "    CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL"+
            "    AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO"+
            "   UNION"+
            "   SELECT"+
            "    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,"+
            "    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,"+
            "    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,"+
            "    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,"+
            "    (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR ,"+
            "    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,"+
            "    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,"+
            "    CENCMB_MARCOS_ENTREGA.COD_MARCO ,"+
            "    CENCMB_MARCOS_ENTREGA.NOM_MARCO ,"+
            "    CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL ,"+
            "    CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO ,"+
            "    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,"+
            "    CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC ,"+
            "    CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC ,"+
            "    PREFACTURAS.N_PREFACTURAS,"+
            "    PREFACTURAS.N_GRUPO_DESVIOS ,"+
            "    CENCMB_PREVPAGO_CONC.COSTE_EST_INI ,"+
            "    CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM ,"+
            "    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO ,"+
            "    CENCMB_PREVPAGO_CONC.COSTE_REAL ,"+
            "    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL ,"+
            "    CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV ,"+
            "    CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,"+
            "    CENCMB_PREVPAGO_SERV.PRECIO_UNIT ,"+
            "    CENCMB_PREVPAGO_SERV.N_MONEDA ,"+
            "    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ,"+
            "    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ,"+
            "    CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV ,"+
            "    CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS ,"+
            "    CENCMB_CONTSERV_PRECIOS.COD_UNIDAD ,"+
            "    CENCMB_CONTSERV_PRECIOS.COD_TERM_EN ,"+
            "    CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET ,"+
            "    CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE ,"+
            "    CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA ,"+
            "    CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA ,"+
            "    CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO ,"+
            "    CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN AS CONDICIONADO_SEGUN ,"+
            "    CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS REFERIDO_A ,"+
            "    CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS"+
            "   FROM"+
            "    CENCMB_PREVIS_PAGO ,"+
            "    CENCMB_PREVPAGO_CONC ,"+
            "    CENCMB_PREVPAGO_SERV ,"+
            "    CENCMB_MARCOS_ENTREGA ,"+
            "    CENCMB_CONCEPTOS_MARCO ,"+
            "    CENCMB_CONT_SERVICIOS ,"+
            "    CENCMB_CONTSERV_PRECIOS ,"+
            "    CENCMB_CONTSERV_PRECIOS_DET,"+
            "    (select   "+
            "\t\t\t\tCENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS,   "+
            "\t\t\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA,   "+
            "\t\t\t\tCENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS   "+
            "\t\t from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   "+
            "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "+
            "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "+
            "\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO    AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN    AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/') PREFACTURAS"+
            "   WHERE"+
            "    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND"+
            "    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND"+
            "    CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND"+
            "    CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND"+
            "    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND"+
            "    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND"+
            "    CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS AND"+
            "    CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND"+
            "    CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS ( + ) = CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS AND"+
            "    CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET = CENCMB_PREVPAGO_SERV.N_CONTSERV_PRECIOS_DET"+
            "    AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO"+
            "   UNION"+
            "   SELECT"+
            "    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,"+
            "    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,"+
            "    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,"+
            "    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,"+
            "    (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR ,"+
            "    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO ,"+
            "    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS ,"+
            "    CENCMB_MARCOS_ENTREGA.COD_MARCO ,"+
            "    CENCMB_MARCOS_ENTREGA.NOM_MARCO ,"+
            "    CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL ,"+
            "    CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO ,"+
            "    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,"+
            "    CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC ,"+
            "    CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC ,"+
            "    PREFACTURAS.N_PREFACTURAS,"+
            "    PREFACTURAS.N_GRUPO_DESVIOS ,"+
            "    CENCMB_PREVPAGO_CONC.COSTE_EST_INI ,"+
            "    CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM ,"+
            "    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO ,"+
            "    CENCMB_PREVPAGO_CONC.COSTE_REAL ,"+
            "    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL ,"+
            "    CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV ,"+
            "    CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,"+
            "    CENCMB_PREVPAGO_SERV.PRECIO_UNIT ,"+
            "    CENCMB_PREVPAGO_SERV.N_MONEDA ,"+
            "    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ,"+
            "    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ,"+
            "    CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV ,"+
            "    CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS ,"+
            "    CENCMB_CONTRATOS_COMB.COD_UNIDAD ,"+
            "    CENCMB_CONTRATOS_COMB.COD_TERM_EN ,"+
            "    TO_NUMBER ( NULL ) N_CONTSERV_PRECIOS_DET ,"+
            "    CENCMB_CONT_COMB_PRECIOS.FEC_DESDE AS FEC_DESDE ,"+
            "    CENCMB_CONT_COMB_PRECIOS.FEC_HASTA AS FEC_HASTA ,"+
            "    NULL AS COD_CATEGORIA ,"+
            "    NULL AS COD_TIPO_PERIODO ,"+
            "    TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN ,"+
            "    TO_CHAR ( NULL ) AS REFERIDO_A ,"+
            "    TO_NUMBER(NULL) AS N_CONT_SERVICIOS"+
            "   FROM"+
            "    CENCMB_MARCOS_ENTREGA ,"+
            "    CENCMB_CONCEPTOS_MARCO ,"+
            "    CENCMB_CONTRATOS ,"+
            "    CENCMB_CONTRATOS_COMB ,"+
            "    CENCMB_PREVIS_PAGO ,"+
            "    CENCMB_PREVPAGO_CONC ,"+
            "    CENCMB_PREVPAGO_SERV ,"+
            "    CENCMB_CONT_COMB_PRECIOS,"+
            "    (select   "+
            "\t\t\t\tCENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS,   "+
            "\t\t\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA,   "+
            "\t\t\t\tCENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS   "+
            "\t\t from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   "+
            "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "+
            "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "+
            "\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO    AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN    AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/') PREFACTURAS"+
            "   WHERE"+
            "    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND"+
            "    CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND"+
            "    CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND"+
            "    CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND"+
            "    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND"+
            "    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND"+
            "    CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND"+
            "    CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' AND"+
            "    CENCMB_CONTRATOS_COMB.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS AND"+
            "    CENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS ( + ) = CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS"+
            "    AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO"+
            "   UNION"+
            "   SELECT"+
            "    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,"+
            "    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,"+
            "    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,"+
            "    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,"+
            "    (SELECT EMP_DES_CONTRATA FROM CENBDT_V_SUMINISTRADORES WHERE COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) AS SUMINISTRADOR ,"+
            "    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO ,"+
            "    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS ,"+
            "    CENCMB_MARCOS_ENTREGA.COD_MARCO ,"+
            "    CENCMB_MARCOS_ENTREGA.NOM_MARCO ,"+
            "    CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL ,"+
            "    CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO ,"+
            "    CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,"+
            "    CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC ,"+
            "    CENCMB_PREVPAGO_CONC.OPTIMIST_LOCK OPTIMIST_LOCK_CONC ,"+
            "    PREFACTURAS.N_PREFACTURAS,"+
            "    PREFACTURAS.N_GRUPO_DESVIOS ,"+
            "    CENCMB_PREVPAGO_CONC.COSTE_EST_INI ,"+
            "    CENCMB_PREVPAGO_CONC.PORC_IVA_ESTIM ,"+
            "    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_ESTIMADO ,"+
            "    CENCMB_PREVPAGO_CONC.COSTE_REAL ,"+
            "    CENCMB_PREVPAGO_CONC.IMPORTE_IVA_REAL ,"+
            "    CENCMB_PREVPAGO_SERV.N_PREVPAGO_SERV ,"+
            "    CENCMB_PREVPAGO_SERV.NUM_UNIDADES ,"+
            "    CENCMB_PREVPAGO_SERV.PRECIO_UNIT ,"+
            "    CENCMB_PREVPAGO_SERV.N_MONEDA ,"+
            "    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS ,"+
            "    CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO ,"+
            "    CENCMB_PREVPAGO_SERV.OPTIMIST_LOCK OPTIMIST_LOCK_SERV ,"+
            "    CENCMB_PREVPAGO_SERV.N_CONTSERV_CONCEPTOS ,"+
            "    CENCMB_CONTMARCO_COMB.COD_UNIDAD ,"+
            "    CENCMB_CONTMARCO_COMB.COD_TERM_EN ,"+
            "    TO_NUMBER ( NULL ) N_CONTSERV_PRECIOS_DET ,"+
            "    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE AS FEC_DESDE ,"+
            "    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA AS FEC_HASTA ,"+
            "    NULL AS COD_CATEGORIA ,"+
            "    NULL AS COD_TIPO_PERIODO ,"+
            "    TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN ,"+
            "    TO_CHAR ( NULL ) AS REFERIDO_A ,"+
            "    TO_NUMBER(NULL) AS N_CONT_SERVICIOS"+
            "   FROM"+
            "    CENCMB_MARCOS_ENTREGA ,"+
            "    CENCMB_CONCEPTOS_MARCO ,"+
            "    CENCMB_CONTRATOS ,"+
            "    CENCMB_CONTRATOS_COMB ,"+
            "    CENCMB_CONTMARCO_COMB ,"+
            "    CENCMB_PREVIS_PAGO ,"+
            "    CENCMB_PREVPAGO_CONC ,"+
            "    CENCMB_PREVPAGO_SERV ,"+
            "    CENCMB_CONT_COMB_PRECIOS_MARCO,"+
            "    (select   "+
            "\t\t\t\tCENCMB_PREFACTURAS.N_PREFACTURAS as N_PREFACTURAS,   "+
            "\t\t\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO as CTO_MARCO_PREFACTURA,   "+
            "\t\t\t\tCENCMB_PREFACTURAS.N_GRUPO_DESVIOS as N_GRUPO_DESVIOS   "+
            "\t\t from CENCMB_PREFACTURAS,CENCMB_PREVPAGO_CONC,CENCMB_PREVIS_PAGO where   "+
            "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND   "+
            "\t\tCENCMB_PREVIS_PAGO.N_PREVIS_PAGO = CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO AND   "+
            "\t\tCENCMB_PREFACTURAS.N_CONCEPTOS_MARCO = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO    AND CENCMB_PREFACTURAS.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN    AND SUBSTR(CENCMB_PREFACTURAS.COD_PREFAC, 1, 4) <> 'PFD/') PREFACTURAS"+
            "   WHERE"+
            "    CENCMB_PREVIS_PAGO.N_PREVIS_PAGO= ? AND"+
            "    CENCMB_PREVPAGO_CONC.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND"+
            "    CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND"+
            "    CENCMB_PREVPAGO_SERV.N_PREVPAGO_CONC ( + ) =CENCMB_PREVPAGO_CONC.N_PREVPAGO_CONC AND"+
            "    CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND"+
            "    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND"+
            "    CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS AND"+
            "    CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' AND"+
            "    CENCMB_CONTRATOS_COMB.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS AND"+
            "    CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND"+
            "    CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS ( + ) = CENCMB_PREVPAGO_SERV.N_CONT_COMB_PRECIOS_MARCO"+
            "    AND PREFACTURAS.CTO_MARCO_PREFACTURA ( + ) = CENCMB_PREVPAGO_CONC.N_CONCEPTOS_MARCO"+
            "   ORDER BY NUM_NIVEL , NUM_NODO ) DATOS",
            nBrowseMode,ResultSet.CONCUR_READ_ONLY
        );
        //Row limitation
        psConcepts.setMaxRows(0);

        // Returns the CENCMB_PREVPAGO_REPARTO rows with a null MES, each paired with the
        // CENCMB_MARCOS_ENTREGA rows of the same N_UNIDAD_SUMIN that share its COD_ALMACEN; two
        // null codes also count as a match. The outer join to CENCMB_ENTREGAS is limited to state
        // 'TRA', so rows without such an entry still appear, with a null COD_ESTADO. UNIQUE
        // collapses the duplicates that appear when several 'TRA' entries exist.
        psStorages   = conndbcencom.prepareStatement(
            "SELECT UNIQUE "+
            "  CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO , "+
            "  CENCMB_PREVPAGO_REPARTO.COD_ALMACEN , "+
            "  CENCMB_PREVPAGO_REPARTO.PORC_ESTIM , "+
            "  CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM , "+
            "  CENCMB_PREVPAGO_REPARTO.PORC_REAL , "+
            "  CENCMB_PREVPAGO_REPARTO.VALOR_REAL , "+
            "  CENCMB_PREVPAGO_REPARTO.CANTIDAD_ESTIM , "+
            "  CENCMB_PREVPAGO_REPARTO.CANTIDAD_REAL , "+
            "  CENCMB_PREVPAGO_REPARTO.OPTIMIST_LOCK , "+
            "  CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM_ENERG , "+
            "  CENCMB_PREVPAGO_REPARTO.VALOR_REAL_ENERG, "+
            "  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , "+
            "  CENCMB_MARCOS_ENTREGA.N_MARCO_ANT, "+
            "  CENCMB_ENTREGAS.COD_ESTADO "+
            "  FROM "+
            "  CENCMB_PREVPAGO_REPARTO, "+
            "  CENCMB_MARCOS_ENTREGA, "+
            "  CENCMB_ENTREGAS, "+
            "  CENCMB_UNIDAD_SUMIN, "+
            "  CENCMB_PREVIS_PAGO "+
            "  WHERE "+
            "  CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO=? AND "+
            "  CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO=CENCMB_PREVIS_PAGO.N_PREVIS_PAGO AND "+
            "  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN AND "+
            "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND "+
            "  (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR "+
            "  (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)) AND "+
            "  CENCMB_ENTREGAS.N_MARCOS_ENTREGA ( + ) =CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND "+
            "  CENCMB_ENTREGAS.COD_ESTADO ( + ) = 'TRA' AND "+
            "  CENCMB_PREVPAGO_REPARTO.MES IS NULL "+
            "  ORDER BY CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO",nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            //Row limitation
            psStorages.setMaxRows(0);
    }

    /**
     * This method opens the connections needed to execute the Query.
     * To do so it gets them from the Pool of connections.
     *
     * @return true, if the execution hasn't got problems. The problem messages will be appended to this.strError.
     *
     */
    private boolean openConnections() {
        // Errors are collected as text rather than thrown, so prepare can turn them into a single
        // SQLException.
        boolean bOk = true;
        // Reset on each call, which discards any message left by an earlier close.
        strError = new String();
        // An external connection from setConnection is used as it is, and the pool is never asked.
        if(!bSetConnection) {
            try {
                // A pooled connection that is already held gets reused, so repeated
                // single-argument execute calls without closeStatements keep the same connection.
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS");
            }
            catch(Exception excp) {
                // Only the message of any exception from the pool is recorded; conndbcencom stays
                // null and prepare then throws.
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
        }
        return bOk;
    }

    /**
     * This method closes the connections used to execute the Query.
     * To do so it releases them to the Pool of connections.
     *
     * @return true, if the execution hasn't got problems. The problem messages will be appended to this.strError.
     *
     */
    private boolean closeConnections() {
        // Resetting strError here drops earlier messages. closeStatements avoids losing them by
        // calling this last, and only when no close failed.
        boolean bOk = true;
        strError = new String();
        // External connections are never freed or forgotten; only a pooled connection is returned.
        if(!bSetConnection) {
            try {
                // Returned under the same pool name and label that openConnections used to obtain
                // it.
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS", conndbcencom);
            }
            catch(Exception excp) {
                // The failure is recorded, but the reference is still dropped below, so the next
                // openConnections asks the pool for a new connection.
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }
            // Cleared whether or not freeing worked, so this object never keeps using a connection
            // it tried to hand back.
            conndbcencom = null;
        }
        return bOk;
    }

    /**
     * This method executes the Query: all the PrepareStatements.
     *
     * @return true, if the execution hasn't got problems.
     * @exception GcqsQuerySystemException will be thrown if some error appear.
     *
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux;
            Vector vResultSetQuery;
            Vector vQueryArgument;

            // Results are gathered in a local Vector and published only at the end, so if either
            // query fails, vResultSet keeps the reference from the previous successful run.
            vResultSetAux = new Vector(2);
            //Query: CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_QUERY
            vQueryArgument = (Vector)vArguments.get(0);
            //If the number of arguments doesn't match
            if (vQueryArgument.size() != 6)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The first block must hold six Strings. Element 0 is the concept type tested first in
            // DES_CONCEPTO; on a match, the description is taken from CENBDT_V_CLI for NOMBRE.
            psConcepts.setString(1, (String)vQueryArgument.get(0));
            // Element 4 is the language code and fills every NVL(COD_IDIOMA, ?)=? pair, here
            // placeholders 2 and 3. Rows with a null language also match, because NVL replaces
            // null with the very value it is then compared with.
            psConcepts.setString(2, (String)vQueryArgument.get(4));
            psConcepts.setString(3,(String)vQueryArgument.get(4));
            // Element 1 is bound twice: as the second type tested in the outer DECODE, and inside
            // the subquery that reads COD_COND_PAGOS, so that subquery yields a value only for
            // concepts of that type.
            psConcepts.setString(4, (String)vQueryArgument.get(1));
            psConcepts.setString(5, (String)vQueryArgument.get(1));
            // Element 2 is compared with that COD_COND_PAGOS; a match takes the description from
            // CENBDT_V_CSE.
            psConcepts.setString(6, (String)vQueryArgument.get(2));
            // Placeholders 7 and 8 are the language pair of the CENBDT_V_CSE lookup.
            psConcepts.setString(7, (String)vQueryArgument.get(4));
            psConcepts.setString(8, (String)vQueryArgument.get(4));
            // Element 3 is the other COD_COND_PAGOS value tested, and a match selects the
            // CENBDT_V_TCS description. A condition that matches neither value gives a null
            // DES_CONCEPTO, while a concept of any other type keeps NOMBRE.
            psConcepts.setString(9, (String)vQueryArgument.get(3));
            // Placeholders 10 and 11 are the language pair of the CENBDT_V_TCS lookup.
            psConcepts.setString(10, (String)vQueryArgument.get(4));
            psConcepts.setString(11, (String)vQueryArgument.get(4));
            // Element 5 is the N_PREVIS_PAGO value. It is needed eight times because each of the
            // four UNION branches filters on it twice, once in its PREFACTURAS view and once in
            // its own WHERE clause. It is parsed as a double and truncated, so "1234" binds 1234
            // and "12.9" binds 12; a null or non-numeric value ends in the general catch with code
            // -2.
            psConcepts.setLong(12, new Double((String)vQueryArgument.get(5)).longValue());
            psConcepts.setLong(13, new Double((String)vQueryArgument.get(5)).longValue());
            psConcepts.setLong(14, new Double((String)vQueryArgument.get(5)).longValue());
            psConcepts.setLong(15, new Double((String)vQueryArgument.get(5)).longValue());
            psConcepts.setLong(16, new Double((String)vQueryArgument.get(5)).longValue());
            psConcepts.setLong(17, new Double((String)vQueryArgument.get(5)).longValue());
            psConcepts.setLong(18, new Double((String)vQueryArgument.get(5)).longValue());
            psConcepts.setLong(19, new Double((String)vQueryArgument.get(5)).longValue());
            // Each result entry is a two-element Vector of query name and ResultSet, which is the
            // layout getResultSet relies on.
            vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0,"CENCMB_GET_PAY_PREV_DETAIL_CONCEPTS_QUERY");
                // The ResultSet stays open and tied to psConcepts, and can be read until
                // closeStatements closes that statement.
                vResultSetQuery.add(1, psConcepts.executeQuery());
            // Index 0 is the concepts query, the position getResultSet reads it from.
            vResultSetAux.add(0, vResultSetQuery);

            //Query: CENCMB_GET_PAY_PREV_DETAIL_STORAGES_QUERY
            vQueryArgument = (Vector)vArguments.get(1);
            //If the number of arguments doesn't match
            if (vQueryArgument.size() != 1)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The second block must hold exactly one String, the N_PREVIS_PAGO value, converted
            // the same way as above. If this block is invalid, the concepts query has already run,
            // but its ResultSet is never published.
            psStorages.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0,"CENCMB_GET_PAY_PREV_DETAIL_STORAGES_QUERY");
                vResultSetQuery.add(1, psStorages.executeQuery());
            // Index 1 is the storages query, matching getResultSet and the second entry of
            // getMaxNumberOfRecords.
            vResultSetAux.add(1, vResultSetQuery);

            // Published only after both queries have run.
            vResultSet = vResultSetAux;

            // This method only ever returns true; every failure is thrown instead.
            return true;
        }
        catch(SQLException sqlex) {
            // JDBC failures while binding or running either query become code -1.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex) {
            // Caught before the general Exception handler, so codes such as 1 are not rewrapped as
            // -2.
            throw ex;
        }
        catch(Exception ex) {
            // Anything else, such as a cast or number-parsing failure on an argument, becomes code
            // -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}

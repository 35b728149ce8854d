/*
 * Runs one read-only billing search against a database connection and hands back its ResultSet
 * under the name CENCMB_GET_BILLING_GENERAL_CONSULT_PREBILL_QUERY. A caller stores a method name
 * and arguments through init or the three-argument execute, may inject its own Connection with
 * setConnection, then calls execute. prepare checks the argument block, opens a connection, binds
 * 92 placeholders of a single UNION ALL query from a 24-entry argument vector, and executeQuerys
 * runs it and stores the result in vResultSet. getResultSet and getResults read that stored
 * result, so they only return data after a successful execute. closeStatements closes the
 * statement and returns a pooled connection to the pool; an injected connection is never closed or
 * freed here.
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
 * Instances keep one statement, one connection and one result vector in fields, so each execute
 * replaces what the previous one left and two calls on the same instance share that state.
 */
public class CENCMB_BUS_BILLING_GENERAL_CONSULT_PREBILLS implements IExecutorMethod {
    /**
     * Reset to an empty string by openConnections, closeConnections and closeStatements, then
     * appended with driver or pool messages; its text becomes the message of the SQLException
     * those callers throw.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Expected to hold exactly one element, itself a Vector of 24 entries that are either String
     * or String[] depending on the position, as the casts in prepare require.
     */
    private Vector vArguments = null;
    /**
     * Null until executeQuerys succeeds; afterwards a one-element Vector whose entry is a
     * two-element Vector holding the query name at index 0 and the ResultSet at index 1.
     */
    private Vector vResultSet = null;
    /**
     * Set to true by setConnection and never set back to false in this class; while true,
     * openConnections and closeConnections leave the connection alone and the pool is not used.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    /**
     * Replaced by prepare on every execute; closeStatements closes it and sets it to null.
     */
    private PreparedStatement ps = null;
    /**
     * Pool singleton taken when the instance is created; connections are borrowed and returned
     * under the name "dbcencom" with this class name as the second key.
     */
    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a connection borrowed from refPool or one injected through setConnection; which
     * one is told by bSetConnection.
     */
    private Connection conndbcencom = null;

    /**
     * Only stores state; nothing touches the database until execute. The remaining parameters are
     * not read by this method.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        // Uppercased copy of the language is what replaceLanguage substitutes into the query text;
        // a null language throws NullPointerException here.
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
    }

    /**
     * A null argument is ignored and the current connection stays in place.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            // Runs before the new connection is stored so that a connection borrowed from the pool
            // is handed back rather than overwritten; when an injected connection is already set,
            // closeConnections does nothing and the old reference is simply replaced.
            closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }
    }

    /**
     * One entry for the single query this executor runs; its value matches the setMaxRows(0) call
     * in prepare, which in JDBC means no row limit.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // Only the one query name is known here; any other name raises NameNotFoundException with
        // code 13. The lookup goes vResultSet[0][1], so it needs a prior successful execute, since
        // vResultSet is null before that.
        if (strQueryName.equals("CENCMB_GET_BILLING_GENERAL_CONSULT_PREBILL_QUERY")) return (ResultSet) ((Vector) this.vResultSet.get(0)).get(1); else throw new NameNotFoundException(13, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException{
        // TYPE_FORWARD_ONLY gives a result set that can only be read from first row to last.
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Uses the method name and arguments stored by init or by an earlier three-argument execute.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try {
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Errors already raised as GcqsQuerySystemException keep their own code, for example
            // 1, 6, 11, 12 or 19 from prepare.
            throw ex;
        } catch (SQLException ex) {
            // SQLExceptions from opening the connection, preparing the statement or a
            // NotEnoughArgumentsException converted in prepare all surface as code -1 carrying the
            // exception text.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
        // Same forward-only default as execute().
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
        try {
            // Closes the earlier statement first, which in JDBC also closes its ResultSet, and
            // returns a pooled connection so prepare borrows one again; a failure here is thrown
            // as code -1 before the new arguments are stored.
            this.closeStatements();
            this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
            this.prepare(nBrowseMode);
            return this.executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        // Returns the field itself, not a copy, so the caller sees the same Vector that
        // getResultSet reads; null before the first successful execute.
        return this.vResultSet;
    }

    public void closeStatements() throws SQLException {
        // Cleared so the exception thrown below carries only messages from this call.
        this.strError = new String();
        boolean bError = false;
        try {
            // Closing a statement in JDBC also closes the ResultSet it produced, so results handed
            // out by getResultSet stop being readable after this.
            if (this.ps != null) this.ps.close();
        } catch (SQLException sqlex) {
            // Collects message, vendor error code and SQL state in one line so the thrown
            // SQLException keeps all three.
            this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later call does not try to close the same statement
        // again.
        this.ps = null;
        // The || short-circuits: when closing the statement failed, that message is thrown and
        // closeConnections is not reached; otherwise the connection is released and, if releasing
        // fails, its message (closeConnections rewrites strError) is thrown.
        if (bError == true || this.closeConnections() == false) throw new SQLException(this.strError);
    }

    /**
     * Builds the statement that executeQuerys runs: checks the argument layout, borrows a
     * connection, binds every placeholder and stores the prepared statement in ps. The query
     * unions three branches: rows of CENCMB_PREFACTURAS with null FEC_REGUL, outer-joined to their
     * deviation group through the (+) syntax; deviation groups reached from CENCMB_FACTURAS and
     * absent from CENCMB_COMPR_PAGO; and deviation groups reached from CENCMB_PREFACTURAS through
     * N_GRUPO_DESVIOS or N_GRUPO_DESVIOS_RDA and absent from CENCMB_FACTURAS.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        // One argument block per query, and this executor has one query, so any other count is
        // rejected with code 6.
        if (this.vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        // The pool error text gathered in strError becomes the SQLException message, which execute
        // turns into code -1.
        if (this.openConnections() == false) throw new SQLException(this.strError);
        // All three branches inside DATOS must yield the same columns in the same order, so a
        // column added to one needs a matching expression in the other two. In the first branch,
        // 'SER' prebills take FEC_DESDE and FEC_HASTA as minimum and maximum over
        // CENCMB_PREVPAGO_SERV; COD_CONTRATO comes from the service contract for 'SER', is NULL
        // for 'LIB', and otherwise comes through CENCMB_CONTRATOS_COMB; TRANSITOS is 0 when the
        // supply unit has exactly one CENCMB_MARCOS_ENTREGA row and 1 for two or more.
        String sQuery = "SELECT \r\n"
        		+ "	DATOS.*, \r\n"
        		+ "	DECODE (DATOS.COD_TIPO_CONCEPTO, ? , \r\n"
        		+ "			(SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE DATOS.NOM_CONCEPTO = CLI.CODIGO AND NVL(CLI.COD_IDIOMA, ? )=? ), \r\n"
        		+ "			? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE DATOS.COD_TIPO_CONCEPTO = ? \r\n"
        		+ "							 AND DATOS.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS), \r\n"
        		+ "				? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = DATOS.NOM_CONCEPTO \r\n"
        		+ "							AND NVL(CSE.COD_IDIOMA, ? )=? ), \r\n"
        		+ "				? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = DATOS.NOM_CONCEPTO \r\n"
        		+ "							AND NVL(TCS.COD_IDIOMA, ? )=? )), \r\n"
        		+ "			DATOS.NOM_CONCEPTO) AS DESC_CONCEPTO \r\n"
        		+ "FROM  ( \r\n"
        		+ "	SELECT \r\n"
        		+ "		PREF.N_PREFACTURAS AS N_ID , \r\n"
        		+ "		US.N_UNIDAD_SUMIN , \r\n"
        		+ "		CONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN , \r\n"
        		+ "		CONCAT(CONCAT(MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO, \r\n"
        		+ "		CONCEPT.N_SUMIN , \r\n"
        		+ "		CONCEPT.N_CONCEPTOS_MARCO , \r\n"
        		+ "		CONCEPT.N_CONT_SERVICIOS, \r\n"
        		+ "		CONCEPT.COD_TIPO_CONCEPTO , \r\n"
        		+ "		CONCEPT.NOM_CONCEPTO , \r\n"
        		+ "		PREF.COD_PREFAC AS CODIGO , \r\n"
        		+ "		PREF.COD_VERSION , \r\n"
        		+ "		PREF.N_PREFAC_VERSION , \r\n"
        		+ "		PREF.COD_ESTADO , \r\n"
        		+ "		DECODE ( PREF.COD_TIPO_PREF , 'SER' , ( SELECT MIN ( CENCMB_PREVPAGO_SERV.FEC_DESDE ) FROM CENCMB_PREVPAGO_SERV WHERE CENCMB_PREVPAGO_SERV.N_PREFACTURAS=PREF.N_PREFACTURAS ) , PREF.FEC_DESDE ) AS FEC_DESDE , \r\n"
        		+ "		DECODE ( PREF.COD_TIPO_PREF , 'SER' , ( SELECT MAX ( CENCMB_PREVPAGO_SERV.FEC_HASTA ) FROM CENCMB_PREVPAGO_SERV WHERE CENCMB_PREVPAGO_SERV.N_PREFACTURAS=PREF.N_PREFACTURAS ) , PREF.FEC_HASTA ) AS FEC_HASTA , \r\n"
        		+ "		PREF.FEC_HASTA AS FEC_ALTA , \r\n"
        		+ "		PREF.IMP_PREFACT_SIST AS TOTAL , \r\n"
        		+ "		PREF.IMP_PREFACT AS IMPORTE_MON_PREF , \r\n"
        		+ "		PREF.IMP_PREFACT2 AS IMPORTE, \r\n"
        		+ "		PREF.N_MONEDA_PREF AS MONEDA , \r\n"
        		+ "		US.COD_ESTADO AS COD_ESTADO_US , \r\n"
        		+ "		US.COD_TIPO_COMBUSTIBLE , \r\n"
        		+ "		US.COD_SUBTIPO_COMBUSTIBLE , \r\n"
        		+ "		US.N_COMBUSTIBLE , \r\n"
        		+ "		DECODE(PREF.COD_TIPO_PREF , 'SER' , (SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CONCEPT.N_CONT_SERVICIOS), DECODE(PREF.COD_TIPO_PREF , 'LIB', NULL, \r\n"
        		+ "							(SELECT COD_CONTRATO FROM CENCMB_CONTRATOS CONT, CENCMB_CONTRATOS_COMB CONTCOMB WHERE \r\n"
        		+ "							CONT.N_CONTRATOS = CONTCOMB.N_CONTRATOS AND CONTCOMB.N_CONTRATOS_COMB = CONCEPT.N_CONTRATOS_COMB))) COD_CONTRATO, \r\n"
        		+ "		DECODE ( PREF.N_GRUPO_DESVIOS , NULL , 0 , 1 ) AS DESVIO_ASOCIADO , \r\n"
        		+ "		PREF.COD_TIPO_PREF , \r\n"
        		+ "		/*CONT_COMB.DEFIN_LOTE , */ \r\n"
        		+ "		DECODE( \r\n"
        		+ "			(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB \r\n"
        		+ "			WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA \r\n"
        		+ "				AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB \r\n"
        		+ "			AND CM.COD_TIPO_CONCEPTO = 'CC'), \r\n"
        		+ "			NULL, \r\n"
        		+ "			(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONTRATOS_COMB CCOMB WHERE CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB), \r\n"
        		+ "			(SELECT CCOMB.DEFIN_LOTE FROM CENCMB_CONCEPTOS_MARCO CM, CENCMB_CONTRATOS_COMB CCOMB \r\n"
        		+ "			WHERE CM.N_MARCOS_ENTREGA = MAR.N_MARCOS_ENTREGA \r\n"
        		+ "				AND CCOMB.N_CONTRATOS_COMB = CM.N_CONTRATOS_COMB \r\n"
        		+ "			AND CM.COD_TIPO_CONCEPTO = 'CC') \r\n"
        		+ "		) AS DEFIN_LOTE, \r\n"
        		+ "		PREF.N_GRUPO_DESVIOS , \r\n"
        		+ "		PREF.OPTIMIST_LOCK , \r\n"
        		+ "		DESV.COD_DESVIO, \r\n"
        		+ "		/*DESV.COD_ESTADO AS COD_ESTADO_DESV, \r\n"
        		+ "		DESV.MES_CONTAB AS MES_CONTAB_DESV, \r\n"
        		+ "		DESV.IMP_DESVIO AS IMP_DESVIO_DESV,*/ \r\n"
        		+ "		DECODE((SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA M WHERE M.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN), 1, 0, 1) AS TRANSITOS, \r\n"
        		+ "		DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV \r\n"
        		+ "			WHERE DESV.N_PREFAC_VERSION = PREF.N_PREFAC_VERSION AND ROWNUM = 1), NULL, 0, 1) AS PREFACT_DESVIO, \r\n"
        		+ "		PREF.CALIDAD_ESTIMADA, \r\n"
        		+ "		MAR.COD_ELEM_ALMAC_ENT \r\n"
        		+ "	FROM \r\n"
        		+ "		CENCMB_PREFACTURAS PREF , \r\n"
        		+ "		CENCMB_UNIDAD_SUMIN US , \r\n"
        		+ "		CENCMB_MARCOS_ENTREGA MAR , \r\n"
        		+ "		CENCMB_CONCEPTOS_MARCO CONCEPT , \r\n"
        		+ "		CENCMB_GRUPO_DESVIOS DESV \r\n"
        		+ "	WHERE \r\n"
        		+ "		CONCEPT.N_CONCEPTOS_MARCO = PREF.N_CONCEPTOS_MARCO \r\n"
        		+ "		AND MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA \r\n"
        		+ "		AND US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN \r\n"
        		+ "		AND ( ? IS NULL OR PREF.COD_PREFAC = ? ) \r\n"
        		+ "		AND ( ( ? IS NULL AND ? IS NULL ) \r\n"
        		+ "			OR PREF.FEC_DESDE BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) \r\n"
        		+ "		AND PREF.COD_ESTADO IN ( ? ) \r\n"
        		+ "		AND PREF.FEC_REGUL IS NULL \r\n"
        		+ "		AND ( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) ) \r\n"
        		+ "		AND US.COD_ESTADO IN ( ? ) \r\n"
        		+ "		AND ( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) ) \r\n"
        		+ "		AND ( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) \r\n"
        		+ "		AND ( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) ) \r\n"
        		+ "		AND ( ? IS NULL OR MAR.COD_TIPO_MARCO = ? ) \r\n"
        		+ "		AND (MAR.COD_ALMACEN_ENTREGAS IN (? ) OR (MAR.COD_ALMACEN_ENTREGAS IS NULL AND ? = '1') ) \r\n"
        		+ "		AND ( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? )) \r\n"
        		+ "		AND ( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) ) \r\n"
        		+ "		AND DESV.N_GRUPO_DESVIOS ( + ) = PREF.N_GRUPO_DESVIOS \r\n"
        		+ "		AND ( ('0' = ? ) OR (DESV.TIPO_DESVIO <> 'PAS' OR DESV.TIPO_DESVIO IS NULL)) \r\n"
        		+ "		AND US.COD_EMPRESA = ? \r\n"
        		+ "	UNION ALL \r\n"
        		+ "	SELECT DISTINCT \r\n"
        		+ "		TO_NUMBER(NULL) AS N_ID , \r\n"
        		+ "		US.N_UNIDAD_SUMIN , \r\n"
        		+ "		CONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN , \r\n"
        		+ "		CONCAT(CONCAT(MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO, \r\n"
        		+ "		CONCEPT.N_SUMIN , \r\n"
        		+ "		CONCEPT.N_CONCEPTOS_MARCO , \r\n"
        		+ "		CONCEPT.N_CONT_SERVICIOS, \r\n"
        		+ "		CONCEPT.COD_TIPO_CONCEPTO , \r\n"
        		+ "		CONCEPT.NOM_CONCEPTO , \r\n"
        		+ "		DESV.COD_DESVIO AS CODIGO , \r\n"
        		+ "		TO_NUMBER(NULL) AS COD_VERSION , \r\n"
        		+ "		TO_NUMBER(NULL) AS N_PREFAC_VERSION , \r\n"
        		+ "		DESV.COD_ESTADO , \r\n"
        		+ "		DESV.MES_CONTAB AS FEC_DESDE , \r\n"
        		+ "		DESV.MES_CONTAB AS FEC_HASTA , \r\n"
        		+ "		DESV.MES_CONTAB AS FEC_ALTA , \r\n"
        		+ "		DESV.IMP_DESVIO AS TOTAL , \r\n"
        		+ "		DESV.IMP_DESVIO AS IMPORTE_MON_PREF , \r\n"
        		+ "		DESV.IMP_DESVIO AS IMPORTE, \r\n"
        		+ "		? AS MONEDA , \r\n"
        		+ "		US.COD_ESTADO AS COD_ESTADO_US , \r\n"
        		+ "		US.COD_TIPO_COMBUSTIBLE , \r\n"
        		+ "		US.COD_SUBTIPO_COMBUSTIBLE , \r\n"
        		+ "		US.N_COMBUSTIBLE , \r\n"
        		+ "		CONT.COD_CONTRATO , \r\n"
        		+ "		1 AS DESVIO_ASOCIADO , \r\n"
        		+ "		CONCEPT.COD_TIPO_CONCEPTO AS COD_TIPO_PREF , \r\n"
        		+ "		CONT_COMB.DEFIN_LOTE , \r\n"
        		+ "		DESV.N_GRUPO_DESVIOS , \r\n"
        		+ "		DESV.OPTIMIST_LOCK , \r\n"
        		+ "		TO_CHAR(NULL) AS COD_DESVIO, \r\n"
        		+ "		/*DESV.COD_ESTADO AS COD_ESTADO_DESV, \r\n"
        		+ "		DESV.MES_CONTAB AS MES_CONTAB_DESV, \r\n"
        		+ "		DESV.IMP_DESVIO AS IMP_DESVIO_DESV,*/ \r\n"
        		+ "		DECODE((SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA M WHERE M.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN), 1, 0, 1) AS TRANSITOS, \r\n"
        		+ "		0 AS PREFACT_DESVIO, \r\n"
        		+ "		0 AS CALIDAD_ESTIMADA, \r\n"
        		+ "		MAR.COD_ELEM_ALMAC_ENT \r\n"
        		+ "	FROM \r\n"
        		+ "		CENCMB_FACTURAS FAC , \r\n"
        		+ "		CENCMB_UNIDAD_SUMIN US , \r\n"
        		+ "		CENCMB_MARCOS_ENTREGA MAR , \r\n"
        		+ "		CENCMB_CONCEPTOS_MARCO CONCEPT , \r\n"
        		+ "		CENCMB_CONTRATOS_COMB CONT_COMB , \r\n"
        		+ "		CENCMB_CONTRATOS CONT , \r\n"
        		+ "		CENCMB_GRUPO_DESVIOS DESV \r\n"
        		+ "	WHERE \r\n"
        		+ "		? = 1 \r\n"
        		+ "		AND CONCEPT.N_CONCEPTOS_MARCO = FAC.N_CONCEPTOS_MARCO \r\n"
        		+ "		AND MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA \r\n"
        		+ "		AND US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN \r\n"
        		+ "		AND CONT_COMB.N_CONTRATOS_COMB (+)= US.N_CONTRATOS_COMB \r\n"
        		+ "		AND CONT.N_CONTRATOS (+)= CONT_COMB.N_CONTRATOS \r\n"
        		+ "		AND ( ? IS NULL OR 1=0 ) \r\n"
        		+ "		AND ( ( ? IS NULL AND ? IS NULL ) \r\n"
        		+ "			OR DESV.MES_CONTAB BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) \r\n"
        		+ "		AND DESV.COD_ESTADO IN (? ) \r\n"
        		+ "		/* AND FAC.FEC_REGUL IS NULL */ \r\n"
        		+ "		AND ( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) ) \r\n"
        		+ "		AND US.COD_ESTADO IN ( ? ) \r\n"
        		+ "		AND ( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) ) \r\n"
        		+ "		AND ( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) \r\n"
        		+ "		AND ( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) ) \r\n"
        		+ "		AND ( ? IS NULL OR MAR.COD_TIPO_MARCO = ? ) \r\n"
        		+ "		AND (MAR.COD_ALMACEN_ENTREGAS IN (? ) OR (MAR.COD_ALMACEN_ENTREGAS IS NULL AND ? = '1') ) \r\n"
        		+ "		AND ( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? ) ) \r\n"
        		+ "		AND ( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) ) \r\n"
        		+ "		AND DESV.N_GRUPO_DESVIOS = FAC.N_GRUPO_DESVIOS \r\n"
        		+ "		AND ( ('0' = ? ) OR (DESV.TIPO_DESVIO <> 'PAS' OR DESV.TIPO_DESVIO IS NULL)) \r\n"
        		+ "		AND US.COD_EMPRESA = ? \r\n"
        		+ "		AND DESV.N_GRUPO_DESVIOS NOT IN (SELECT N_GRUPO_DESVIOS FROM CENCMB_COMPR_PAGO WHERE N_GRUPO_DESVIOS IS NOT NULL) \r\n"
        		+ "	UNION ALL \r\n"
        		+ "	SELECT DISTINCT \r\n"
        		+ "		TO_NUMBER(NULL) AS N_ID , \r\n"
        		+ "		US.N_UNIDAD_SUMIN , \r\n"
        		+ "		CONCAT(CONCAT(COD_UD_SUMIN,' '), NOM_UD_SUMIN) AS COD_UD_SUMIN , \r\n"
        		+ "		CONCAT(CONCAT(MAR.COD_MARCO, ' '), NOM_MARCO) AS COD_MARCO, \r\n"
        		+ "		CONCEPT.N_SUMIN , \r\n"
        		+ "		CONCEPT.N_CONCEPTOS_MARCO , \r\n"
        		+ "		CONCEPT.N_CONT_SERVICIOS, \r\n"
        		+ "		CONCEPT.COD_TIPO_CONCEPTO , \r\n"
        		+ "		CONCEPT.NOM_CONCEPTO , \r\n"
        		+ "		DESV.COD_DESVIO AS CODIGO , \r\n"
        		+ "		TO_NUMBER(NULL) AS COD_VERSION , \r\n"
        		+ "		TO_NUMBER(NULL) AS N_PREFAC_VERSION , \r\n"
        		+ "		DESV.COD_ESTADO , \r\n"
        		+ "		DESV.MES_CONTAB AS FEC_DESDE , \r\n"
        		+ "		DESV.MES_CONTAB AS FEC_HASTA , \r\n"
        		+ "		DESV.MES_CONTAB AS FEC_ALTA , \r\n"
        		+ "		DESV.IMP_DESVIO AS TOTAL , \r\n"
        		+ "		DESV.IMP_DESVIO AS IMPORTE_MON_PREF , \r\n"
        		+ "		DESV.IMP_DESVIO AS IMPORTE, \r\n"
        		+ "		? AS MONEDA , \r\n"
        		+ "		US.COD_ESTADO AS COD_ESTADO_US , \r\n"
        		+ "		US.COD_TIPO_COMBUSTIBLE , \r\n"
        		+ "		US.COD_SUBTIPO_COMBUSTIBLE , \r\n"
        		+ "		US.N_COMBUSTIBLE , \r\n"
        		+ "		DECODE(PREFAC.COD_TIPO_PREF , 'SER' , (SELECT COD_CONTRATO FROM CENCMB_CONT_SERVICIOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CONCEPT.N_CONT_SERVICIOS), DECODE(PREFAC.COD_TIPO_PREF , 'LIB', NULL,CONT.COD_CONTRATO )) COD_CONTRATO, \r\n"
        		+ "		1 AS DESVIO_ASOCIADO , \r\n"
        		+ "		CONCEPT.COD_TIPO_CONCEPTO AS COD_TIPO_PREF , \r\n"
        		+ "		CONT_COMB.DEFIN_LOTE , \r\n"
        		+ "		DESV.N_GRUPO_DESVIOS , \r\n"
        		+ "		DESV.OPTIMIST_LOCK , \r\n"
        		+ "		TO_CHAR(NULL) AS COD_DESVIO, \r\n"
        		+ "		DECODE((SELECT COUNT(*) FROM CENCMB_MARCOS_ENTREGA M WHERE M.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN), 1, 0, 1) AS TRANSITOS, \r\n"
        		+ "		0 AS PREFACT_DESVIO, \r\n"
        		+ "		PREFAC.CALIDAD_ESTIMADA, \r\n"
        		+ "		MAR.COD_ELEM_ALMAC_ENT \r\n"
        		+ "	FROM \r\n"
        		+ "		CENCMB_PREFACTURAS PREFAC , \r\n"
        		+ "		CENCMB_UNIDAD_SUMIN US , \r\n"
        		+ "		CENCMB_MARCOS_ENTREGA MAR , \r\n"
        		+ "		CENCMB_CONCEPTOS_MARCO CONCEPT , \r\n"
        		+ "		CENCMB_CONTRATOS_COMB CONT_COMB , \r\n"
        		+ "		CENCMB_CONTRATOS CONT , \r\n"
        		+ "		CENCMB_GRUPO_DESVIOS DESV \r\n"
        		+ "	WHERE \r\n"
        		+ "	? = 1 \r\n"
        		+ "	AND CONCEPT.N_CONCEPTOS_MARCO = PREFAC.N_CONCEPTOS_MARCO \r\n"
        		+ "	AND MAR.N_MARCOS_ENTREGA = CONCEPT.N_MARCOS_ENTREGA \r\n"
        		+ "	AND US.N_UNIDAD_SUMIN=MAR.N_UNIDAD_SUMIN \r\n"
        		+ "	AND CONT_COMB.N_CONTRATOS_COMB (+)= US.N_CONTRATOS_COMB \r\n"
        		+ "	AND CONT.N_CONTRATOS (+)= CONT_COMB.N_CONTRATOS \r\n"
        		+ "	AND ( ? IS NULL OR PREFAC.COD_PREFAC = ? ) \r\n"
        		+ "	AND ( ( ? IS NULL AND ? IS NULL ) \r\n"
        		+ "		OR DESV.MES_CONTAB BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) ) \r\n"
        		+ "	AND PREFAC.COD_ESTADO IN ( ? ) \r\n"
        		+ "	/* AND PREFAC.FEC_REGUL IS NULL */ \r\n"
        		+ "	AND ( '0' IN (? ) OR CONCEPT.N_SUMIN IN (? ) ) \r\n"
        		+ "	AND US.COD_ESTADO IN ( ? ) \r\n"
        		+ "	AND ( '0' IN (? ) OR US.COD_TIPO_COMBUSTIBLE IN (? ) ) \r\n"
        		+ "	AND ( ? = '1' OR US.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) \r\n"
        		+ "	AND ( '0' IN (? ) OR US.N_COMBUSTIBLE IN (? ) ) \r\n"
        		+ "	AND ( ? IS NULL OR MAR.COD_TIPO_MARCO = ? ) \r\n"
        		+ "	AND (MAR.COD_ALMACEN_ENTREGAS IN (? ) OR (MAR.COD_ALMACEN_ENTREGAS IS NULL AND ? = '1') ) \r\n"
        		+ "	AND ( '0' IN (? ) OR US.N_UNIDAD_SUMIN IN (? ) ) \r\n"
        		+ "	AND ( '0' IN ( ? ) OR MAR.N_MARCOS_ENTREGA IN ( ? ) ) \r\n"
        		+ "	AND (DESV.N_GRUPO_DESVIOS = PREFAC.N_GRUPO_DESVIOS OR DESV.N_GRUPO_DESVIOS = PREFAC.N_GRUPO_DESVIOS_RDA) \r\n"
        		+ "	AND ( ('0' = ? ) OR (DESV.TIPO_DESVIO <> 'PAS' OR DESV.TIPO_DESVIO IS NULL)) \r\n"
        		+ "	AND US.COD_EMPRESA = ? \r\n"
        		+ "	AND DESV.N_GRUPO_DESVIOS NOT IN (SELECT N_GRUPO_DESVIOS FROM CENCMB_FACTURAS WHERE N_GRUPO_DESVIOS IS NOT NULL) \r\n"
        		+ "	) DATOS";
        // Every occurrence of the literal LAN_i18N in the text is replaced by the uppercased
        // language from init; the COD_IDIOMA comparisons in the query take their language from
        // argument 4 instead.
        sQuery = CENCMB_BUS_BILLING_GENERAL_CONSULT_PREBILLS.replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);
        // Only the first block is read; the size check above guarantees it is the only one.
        Vector vQueryArgument = (Vector) this.vArguments.get(0);
        // Exactly 24 entries are required (code 1 otherwise); most are bound two or more times
        // because the three branches repeat the same filters, giving 92 bindings at indices 0 to
        // 91.
        if (vQueryArgument.size() != 24) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        // Set before each cast to say whether a String[] or a String is about to be read, so the
        // ClassCastException handler at the end can report code 11 or 12; each assignment must
        // stay ahead of its cast.
        boolean bArrayExpected = false;
        try {
            // The indices passed below follow the order of the ? marks in the query text, so
            // adding or removing a ? anywhere shifts every later index and the bindings after it
            // must be renumbered.
            PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
            bArrayExpected = false;
            // Argument 0 is the concept type whose description comes from CENBDT_V_CLI in the
            // outer DESC_CONCEPTO expression.
            ptSQL.setArgument(0, ((String) vQueryArgument.get(0)), 0);
            bArrayExpected = false;
            // Argument 4 fills both sides of NVL(COD_IDIOMA, ?) = ?; with argument 4 'ES', a row
            // whose COD_IDIOMA is null becomes NVL(NULL,'ES') = 'ES' and matches, as does a row
            // holding 'ES', while any other language does not.
            ptSQL.setArgument(1, ((String) vQueryArgument.get(4)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(2, ((String) vQueryArgument.get(4)), 0);
            bArrayExpected = false;
            // Argument 1 is bound twice: the outer DECODE compares the concept type with it, and
            // the inner subquery reads COD_COND_PAGOS from CENCMB_CONT_SERVICIOS only when the
            // concept type equals it.
            ptSQL.setArgument(3, ((String) vQueryArgument.get(1)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(4, ((String) vQueryArgument.get(1)), 0);
            bArrayExpected = false;
            // Argument 2 is the payment condition whose description comes from CENBDT_V_CSE.
            ptSQL.setArgument(5, ((String) vQueryArgument.get(2)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(6, ((String) vQueryArgument.get(4)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(7, ((String) vQueryArgument.get(4)), 0);
            bArrayExpected = false;
            // Argument 3 is the payment condition whose description comes from CENBDT_V_TCS; a
            // payment condition matching neither argument 2 nor 3 gives NULL, while concept types
            // other than arguments 0 and 1 fall back to NOM_CONCEPTO.
            ptSQL.setArgument(8, ((String) vQueryArgument.get(3)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(9, ((String) vQueryArgument.get(4)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(10, ((String) vQueryArgument.get(4)), 0);
            bArrayExpected = false;
            // Argument 7 feeds "? IS NULL OR PREF.COD_PREFAC = ?": a null value lets every prebill
            // code through, any other value keeps only that code.
            ptSQL.setArgument(11, ((String) vQueryArgument.get(7)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(12, ((String) vQueryArgument.get(7)), 0);
            bArrayExpected = false;
            // Arguments 8 and 9 are dates in YYYY-MM-DD form; both null turns the date filter off,
            // otherwise FEC_DESDE must lie between the first day of argument 8's month and the
            // last day of argument 9's month. With only one of them null, TO_DATE yields NULL,
            // BETWEEN is unknown and the branch returns nothing.
            ptSQL.setArgument(13, ((String) vQueryArgument.get(8)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(14, ((String) vQueryArgument.get(9)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(15, ((String) vQueryArgument.get(8)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(16, ((String) vQueryArgument.get(9)), 0);
            bArrayExpected = true;
            // Argument 10 lists the accepted prebill states; like every array here it is rejected
            // with code 19 when empty, before it is bound.
            if (((String[])vQueryArgument.get(10)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(17, ((String[])vQueryArgument.get(10)), 0);
            // Argument 11 is bound twice for "'0' IN (list) OR N_SUMIN IN (list)": a list
            // containing '0' disables the filter, while a list such as {"5","7"} keeps only those
            // two values. Arguments 13, 16, 20 and 21 use the same pattern.
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(11)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(18, ((String[])vQueryArgument.get(11)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(11)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(19, ((String[])vQueryArgument.get(11)), 0);
            bArrayExpected = true;
            // Argument 12 filters the supply unit state with no '0' escape, so it always restricts
            // the rows.
            if (((String[])vQueryArgument.get(12)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(20, ((String[])vQueryArgument.get(12)), 0);
            bArrayExpected = true;
            // Argument 13 filters COD_TIPO_COMBUSTIBLE with the '0' escape.
            if (((String[])vQueryArgument.get(13)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(21, ((String[])vQueryArgument.get(13)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(22, ((String[])vQueryArgument.get(13)), 0);
            bArrayExpected = false;
            // Argument 14 equal to '1' switches off the subtype filter on argument 15; argument 15
            // must still be a non-empty array even then.
            ptSQL.setArgument(23, ((String) vQueryArgument.get(14)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(15)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(24, ((String[])vQueryArgument.get(15)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(16)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            // Argument 16 filters N_COMBUSTIBLE with the '0' escape.
            ptSQL.setArgumentArray(25, ((String[])vQueryArgument.get(16)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(16)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(26, ((String[])vQueryArgument.get(16)), 0);
            bArrayExpected = false;
            // Argument 17 null disables the COD_TIPO_MARCO filter; otherwise only frames of that
            // type remain.
            ptSQL.setArgument(27, ((String) vQueryArgument.get(17)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(28, ((String) vQueryArgument.get(17)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(18)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            // Argument 18 lists accepted COD_ALMACEN_ENTREGAS values and has no '0' escape;
            // argument 19 equal to '1' also admits frames whose warehouse is null.
            ptSQL.setArgumentArray(29, ((String[])vQueryArgument.get(18)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(30, ((String) vQueryArgument.get(19)), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(20)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            // Argument 20 filters N_UNIDAD_SUMIN with the '0' escape.
            ptSQL.setArgumentArray(31, ((String[])vQueryArgument.get(20)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(20)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(32, ((String[])vQueryArgument.get(20)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(21)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            // Argument 21 filters N_MARCOS_ENTREGA with the '0' escape.
            ptSQL.setArgumentArray(33, ((String[])vQueryArgument.get(21)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(21)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(34, ((String[])vQueryArgument.get(21)), 0);
            bArrayExpected = false;
            // Argument 22 equal to '0' keeps deviation groups of type 'PAS'; any other value drops
            // them but keeps rows whose type is null, which in the first branch includes prebills
            // with no group, since the outer join leaves DESV columns null.
            ptSQL.setArgument(35, ((String) vQueryArgument.get(22)), 0);
            bArrayExpected = false;
            // Argument 23 is the company code compared with US.COD_EMPRESA; this binding closes
            // the first branch.
            ptSQL.setArgument(36, ((String) vQueryArgument.get(23)), 1);
            bArrayExpected = false;
            // Argument 5 is returned as MONEDA on every row of the second branch, whose dates are
            // all DESV.MES_CONTAB and whose amounts are all IMP_DESVIO.
            ptSQL.setArgument(37, ((String) vQueryArgument.get(5)), 1);
            bArrayExpected = false;
            // Argument 6 is compared with the number 1; any other value makes "? = 1" false and
            // empties this branch, and the same argument controls the third branch.
            ptSQL.setArgument(38, ((String) vQueryArgument.get(6)), 1);
            bArrayExpected = false;
            // Only the null test of argument 7 appears here, paired with 1=0, so asking for a
            // specific prebill code removes every row of this branch.
            ptSQL.setArgument(39, ((String) vQueryArgument.get(7)), 0);
            bArrayExpected = false;
            // The same two dates as in the first branch, here compared against DESV.MES_CONTAB.
            ptSQL.setArgument(40, ((String) vQueryArgument.get(8)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(41, ((String) vQueryArgument.get(9)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(42, ((String) vQueryArgument.get(8)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(43, ((String) vQueryArgument.get(9)), 0);
            bArrayExpected = true;
            // The state list of argument 10 is applied here to DESV.COD_ESTADO rather than to a
            // prebill state.
            if (((String[])vQueryArgument.get(10)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(44, ((String[])vQueryArgument.get(10)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(11)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(45, ((String[])vQueryArgument.get(11)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(11)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(46, ((String[])vQueryArgument.get(11)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(12)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(47, ((String[])vQueryArgument.get(12)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(48, ((String[])vQueryArgument.get(13)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(49, ((String[])vQueryArgument.get(13)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(50, ((String) vQueryArgument.get(14)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(15)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(51, ((String[])vQueryArgument.get(15)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(16)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(52, ((String[])vQueryArgument.get(16)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(16)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(53, ((String[])vQueryArgument.get(16)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(54, ((String) vQueryArgument.get(17)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(55, ((String) vQueryArgument.get(17)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(18)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(56, ((String[])vQueryArgument.get(18)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(57, ((String) vQueryArgument.get(19)), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(20)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(58, ((String[])vQueryArgument.get(20)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(20)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(59, ((String[])vQueryArgument.get(20)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(21)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(60, ((String[])vQueryArgument.get(21)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(21)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(61, ((String[])vQueryArgument.get(21)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(62, ((String) vQueryArgument.get(22)), 0);
            bArrayExpected = false;
            // Company filter closing the second branch; the NOT IN subquery after it filters out
            // null N_GRUPO_DESVIOS because a single NULL in a NOT IN list makes the test unknown
            // for every row and would empty the branch.
            ptSQL.setArgument(63, ((String) vQueryArgument.get(23)), 1);
            bArrayExpected = false;
            // Argument 5 again supplies MONEDA, here for the third branch.
            ptSQL.setArgument(64, ((String) vQueryArgument.get(5)), 1);
            bArrayExpected = false;
            // Argument 6 gates the third branch exactly as it gates the second.
            ptSQL.setArgument(65, ((String) vQueryArgument.get(6)), 1);
            bArrayExpected = false;
            // Argument 7 bound twice: unlike the second branch, the third keeps rows when it
            // matches PREFAC.COD_PREFAC.
            ptSQL.setArgument(66, ((String) vQueryArgument.get(7)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(67, ((String) vQueryArgument.get(7)), 0);
            bArrayExpected = false;
            // Date range applied to DESV.MES_CONTAB, as in the second branch.
            ptSQL.setArgument(68, ((String) vQueryArgument.get(8)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(69, ((String) vQueryArgument.get(9)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(70, ((String) vQueryArgument.get(8)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(71, ((String) vQueryArgument.get(9)), 0);
            bArrayExpected = true;
            // The state list of argument 10 filters PREFAC.COD_ESTADO in this branch.
            if (((String[])vQueryArgument.get(10)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(72, ((String[])vQueryArgument.get(10)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(11)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(73, ((String[])vQueryArgument.get(11)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(11)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(74, ((String[])vQueryArgument.get(11)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(12)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(75, ((String[])vQueryArgument.get(12)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(76, ((String[])vQueryArgument.get(13)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(13)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(77, ((String[])vQueryArgument.get(13)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(78, ((String) vQueryArgument.get(14)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(15)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(79, ((String[])vQueryArgument.get(15)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(16)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(80, ((String[])vQueryArgument.get(16)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(16)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(81, ((String[])vQueryArgument.get(16)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(82, ((String) vQueryArgument.get(17)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(83, ((String) vQueryArgument.get(17)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(18)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(84, ((String[])vQueryArgument.get(18)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(85, ((String) vQueryArgument.get(19)), 1);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(20)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(86, ((String[])vQueryArgument.get(20)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(20)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(87, ((String[])vQueryArgument.get(20)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(21)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(88, ((String[])vQueryArgument.get(21)), 0);
            bArrayExpected = true;
            if (((String[])vQueryArgument.get(21)).length==0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
            ptSQL.setArgumentArray(89, ((String[])vQueryArgument.get(21)), 0);
            bArrayExpected = false;
            ptSQL.setArgument(90, ((String) vQueryArgument.get(22)), 0);
            bArrayExpected = false;
            // Last binding; the third branch ends by dropping groups listed in CENCMB_FACTURAS,
            // with the same IS NOT NULL guard on the NOT IN subquery.
            ptSQL.setArgument(91, ((String) vQueryArgument.get(23)), 1);
            try {
                // getCompleteForm supplies the bound SQL; the statement uses the requested browse
                // mode and is read-only.
                this.ps = this.conndbcencom.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                // Zero means no row limit in JDBC, matching getMaxNumberOfRecords.
                this.ps.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                // A template that still lacks arguments becomes an SQLException, which execute
                // reports as code -1.
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            // Uses the flag set before the failed cast: a String passed where argument 10 expects
            // String[] gives code 11, a String[] passed as argument 0 gives code 12.
            throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    /**
     * Plain text replacement of every non-overlapping occurrence, scanned left to right, with no
     * regular expressions; for example ("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B". Inserted
     * text is never rescanned because the search resumes in the input, just past the old pattern.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern would be found at startIdx on every pass without advancing, so the loop
        // would never end; the input is returned unchanged instead.
        if (aOldPattern.equals("")) return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Moving past the whole matched pattern is what keeps matches from overlapping.
            startIdx = idxOld + aOldPattern.length();
        }
        // Appends the text after the last match, or the whole input when there was no match.
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Returns true without doing anything when the connection was injected; otherwise borrows from
     * the pool only if none is held, so repeated calls reuse the same connection.
     */
    private boolean openConnections() {
        boolean bOk = true;
        this.strError=new String();
        if (this.bSetConnection == false) {
            try {
                if (this.conndbcencom == null) this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_BUS_BILLING_GENERAL_CONSULT_PREBILLS");
            } catch (Exception excp) {
                // Any pool failure is recorded in strError and reported through the false return;
                // prepare turns it into an SQLException.
                this.strError+="Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns a pooled connection to the pool; an injected connection is left as it is and true is
     * returned.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();
        if (this.bSetConnection == false) {
            try {
                if (this.conndbcencom != null) this.refPool.freeConnection("dbcencom", "CENCMB_BUS_BILLING_GENERAL_CONSULT_PREBILLS", this.conndbcencom);
            } catch (Exception excp) {
                this.strError+="Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections borrows a fresh
            // connection instead of reusing this one.
            this.conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Runs the prepared statement and publishes its ResultSet under the single query name;
     * vResultSet is replaced only after executeQuery returns, so a failed run leaves the previous
     * vector in place.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_BILLING_GENERAL_CONSULT_PREBILL_QUERY");
            // The ResultSet stays tied to ps, so it is readable only until closeStatements or the
            // next three-argument execute closes the statement.
            vResultSetQuery.add(1, this.ps.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            this.vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            // Driver errors are reported as code -1 with the exception text.
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (Exception ex) {
            // Any other exception is reported as code -2.
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}

/*
 * Runs one parameterised Oracle query that returns, for a single CENCMB_FACTURAS invoice, the
 * fields for a SAP posting: currency descriptions, document-type text, supplier code and CIF,
 * centre, SAP concept and material codes, signed amounts, VAT base and rate, and cost nature.
 * Callers supply one argument block of seven strings, through init or through execute. Each
 * execute closes the previous statement and connection, then prepare borrows a connection and
 * prepares the SQL. executeQuerys then binds the twenty placeholders and stores the open ResultSet
 * under the name CENCMB_GET_SAP_DATA_BILL_QUERY for getResultSet and getResults. The connection
 * comes from the shared Pool under "dbcencom" unless setConnection supplied one; statement,
 * connection and error text are instance fields shared by every call.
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
 * Every failure reaches callers as GcqsQuerySystemException. An SQLException becomes code -1, and
 * any other unexpected exception during binding becomes code -2.
 */
public class CENCMB_GET_SAP_DATA_BILL implements IExecutorMethod {

    /**
     * Holds the text of the last open or close failure. It is reset to empty at the start of each
     * open and close pass and becomes the message of the SQLException thrown from prepare or
     * closeStatements.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * The outer vector must hold exactly one element, itself a vector of seven strings in the
     * order executeQuerys binds them.
     */
    private Vector vArguments = null;
    /**
     * Null until the first successful execute; afterwards a one-element vector whose entry is a
     * two-element vector of query name and open ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections skip the pool entirely, so the supplied
     * connection is never freed or replaced by this class.
     */
    private boolean bSetConnection = false;
    /**
     * Kept open after execution because the ResultSet handed out depends on it. Under JDBC rules,
     * closing it in closeStatements also closes that ResultSet.
     */
    private java.sql.PreparedStatement statement = null;
    private Pool refPool = Pool.getInstance();
    /**
     * Either borrowed lazily from the pool in openConnections or supplied through setConnection.
     */
    private Connection conndbcencom = null;

    /**
     * Only the method name and argument vector are stored; the user, profile and locale values are
     * not used, so the language for the document-type lookup must arrive inside the argument
     * block.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Frees any pooled connection before adopting the caller's, since closeConnections only
     * returns pooled connections while the flag is still false. A null argument is ignored and
     * leaves pool mode in force. A later call replaces the connection without closing it, so the
     * caller owns its lifecycle.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Always a one-element vector holding 0, the same row limit that prepare sets on the
     * statement.
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the single name stored by executeQuerys is recognised; any other name throws
     * NameNotFoundException with code 13. Call this only after a successful execute, because
     * vResultSet is null before then.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_SAP_DATA_BILL_QUERY")) {
            return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
        } else {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException {
        // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, so by default the result can only
        // be read forward, once.
        return this.execute(1003);
    }

    /**
     * The order matters. closeStatements first releases the previous statement and pooled
     * connection, which also closes any ResultSet a caller still holds. prepare then borrows a
     * connection again, and only then does executeQuerys bind and run. An SQLException from
     * closing or preparing becomes code -1; query-system exceptions pass through unchanged.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            this.prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    /**
     * Same sequence as execute(int), but the method name and argument block are replaced first, so
     * one instance can be rerun for another invoice without calling init again.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults() {
        // Returns the stored field itself; it is null before the first successful execute.
        return vResultSet;
    }

    /**
     * Clears statement even when closing it failed, so a later prepare never reuses a broken
     * statement, and then frees the pooled connection.
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
        try {
            if (statement != null) {
                statement.close();
            }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        statement = null;
        // Both closing steps are always attempted; SQLException is thrown afterwards if either one
        // failed.
        if (bError || !(closeConnections())) {
            throw new SQLException(strError);
        }
    }

    /**
     * Rejects an outer argument vector whose size is not one (code 6), then borrows the connection
     * and prepares the SQL with the caller's result-set type and read-only concurrency. Amounts
     * come back as absolute values with the sign split out: an IMP_FACT_SIST of -121 gives IMPORTE
     * 121 and SIGNO '-'. PORC_IVA is 0 when IMP_FACT2 is null or zero, which avoids a division by
     * zero. Otherwise, with IMP_FACT_SIST 121 and IMP_FACT2 100, it is ROUND((121/100 - 1) * 100,
     * 2) = 21.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        if (vArguments.size() != 1) {
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // A failed borrow is reported as SQLException carrying the pool's message, which execute
        // turns into code -1.
        if (!openConnections()) {
            throw new SQLException(strError);
        }
        // Each output column is a correlated scalar subquery on the CENCMB_FACTURAS row chosen by
        // the last placeholder. Oracle raises an error when such a subquery yields more than one
        // row, which the DISTINCT and ROWNUM = 1 clauses guard against. COD_CONCEPTO and
        // COD_MATERIAL each union three branches filtered by concept type LI, CS and CC, so only
        // the branch for the invoice's type can return a row; if none does, the column is null.
        // Each CONNECT BY walk starts at the company's element and follows COD_FUNCIONAL_PADRE
        // upward, so fuel data on that element or any ancestor matches.
        statement = conndbcencom.prepareStatement(
                "select" +
                "  (select CENBDT_V_MONEDAS.DESCRIPCION" +
                "   from CENCMB_PARAM_FUNC_COMB, CENBDT_V_MONEDAS" +
                "   where CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = ?" +
                " and CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = CENCMB_FACTURAS.COD_EMPRESA" +
                " and" +
                "   CENBDT_V_MONEDAS.CODIGO = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM) as DS_MONEDA," +
                "  (select MONEDAS.DESCRIPCION from CENBDT_V_MONEDAS MONEDAS where MONEDAS.CODIGO = CENCMB_FACTURAS.N_MONEDA_FACT) as DS_MONEDA_DOC," +
                "  (select DESCRIPCION_LARGA from CENBDT_V_ESQUEMAS_CONTABLES" +
                "   WHERE (NVL(CENBDT_V_ESQUEMAS_CONTABLES.COD_IDIOMA, ? ) = ?" +
                " ) AND CODIGO = ?" +
                "  ) as DES_TIPO_DOCUMENTO," +
                "  (select CENBDT_V_SUMINISTRADORES.COD_EXTERNO" +
                "   from CENCMB_FACTURAS,CENCMB_CONCEPTOS_MARCO,CENBDT_V_SUMINISTRADORES" +
                "   where" +
                "   CENCMB_FACTURAS.N_FACTURAS = ? AND" +
                "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_FACTURAS.N_CONCEPTOS_MARCO AND" +
                "   CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) as COD_PROVEEDOR_EXT," +
                "  (select CENBDT_V_SUMINISTRADORES.EMP_CIF" +
                "   from CENCMB_FACTURAS,CENCMB_CONCEPTOS_MARCO,CENBDT_V_SUMINISTRADORES" +
                "   where" +
                "   CENCMB_FACTURAS.N_FACTURAS = ? AND" +
                "   CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = CENCMB_FACTURAS.N_CONCEPTOS_MARCO AND" +
                "   CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN) as CIF_PROVEEDOR," +
                "  (select   " +
                " CARACT.VALOR_CARACTERISTICA" +
                "   from" +
                " CENCMB_FACTURAS, CENCMB_CONCEPTOS_MARCO,CENCMB_MARCOS_ENTREGA," +
                " CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM" +
                "   where" +
                " CENCMB_FACTURAS.N_FACTURAS = ? AND" +
                " CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND" +
                " CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND" +
                " V_ELEM.ID_SECUENCIAL_ELEMENTOS = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS AND" +
                " PARAM.COD_CLAVE = ? AND" +
                " CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO AND" +
                " CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO)" +
                " ) as COD_CENTRO,  " +
                "  ? as COD_ORIGEN," +
                "  (select " +
                "  CENCMB_ELEM_COST_SERV_LIBRES.COD_CONCEPTO_SAP as COD_CONCEPTO_SAP" +
                "  from" +
                "  CENCMB_FACTURAS," +
                "  CENCMB_CONCEPTOS_MARCO," +
                "  CENCMB_ELEM_COST_SERV_LIBRES" +
                "  where" +
                "  CENCMB_FACTURAS.N_FACTURAS = ? AND" +
                "  CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND" +
                "  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'LI' AND" +
                "  CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO AND" +
                "  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO" +
                "  UNION ALL" +
                "  select" +
                "  decode(CENCMB_CONT_SERVICIOS.COD_COND_PAGOS," +
                "  			 'CON', (SELECT CENCMB_ELEM_COST_SERV_LIBRES.COD_CONCEPTO_SAP FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE " +
                "			 CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO AND " +
                " CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO)," +
                "  			 'GEN',(SELECT CENCMB_ELEM_COST_SERV_LIBRES.COD_CONCEPTO_SAP FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE " +
                "			 CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO = (SELECT CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO FROM " +
                "						 CENCMB_CONTSERV_CONCEPTOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS " +
                "						 AND ROWNUM =1) AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO)," +
                "  			 NULL) as COD_CONCEPTO_SAP" +
                "  from" +
                "  CENCMB_FACTURAS," +
                "  CENCMB_CONCEPTOS_MARCO," +
                "  CENCMB_CONT_SERVICIOS" +
                "  where" +
                "  CENCMB_FACTURAS.N_FACTURAS = ? AND" +
                "  CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND" +
                "  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'CS' AND" +
                "  CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS" +
                "  UNION ALL" +
                "  select distinct" +
                "  CENCMB_INF_COMBUSTIBLES.COD_CONCEPTO_SAP as COD_CONCEPTO_SAP" +
                "  from " +
                " CENCMB_FACTURAS,CENCMB_UNIDAD_SUMIN,CENCMB_CONTRATOS_COMB," +
                " CENCMB_CONTRATOS,CENBDT_V_SUMINISTRADORES,CENCMB_CONCEPTOS_MARCO,CENCMB_INF_COMBUSTIBLES ," +
                "  ( " +
                "  SELECT  " +
                "  ID_SECUENCIAL_ELEMENTOS  " +
                "  FROM" +
                " 	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
                " 	FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
                " 	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
                " 	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
                " ) ELEMENTOS " +
                " where" +
                " CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
                " CENCMB_FACTURAS.N_FACTURAS = ? AND " +
                " CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_FACTURAS.N_UNIDAD_SUMIN AND" +
                " CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND" +
                " CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND" +
                " CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONTRATOS.N_SUMIN AND" +
                " CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND" +
                " CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' AND" +
                " CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE AND " +
                " ((CENCMB_INF_COMBUSTIBLES.FLAG_INTERGRUPO = CENBDT_V_SUMINISTRADORES.FLAG_INTERGRUPO)" +
                "  OR (CENCMB_INF_COMBUSTIBLES.FLAG_INTERGRUPO Is NULL AND CENBDT_V_SUMINISTRADORES.FLAG_INTERGRUPO Is NULL)))" +
                "  as COD_CONCEPTO," +
                "  (select " +
                "  CENCMB_ELEM_COST_SERV_LIBRES.COD_MATERIAL_SAP as COD_MATERIAL_SAP" +
                "  from" +
                "  CENCMB_FACTURAS," +
                "  CENCMB_CONCEPTOS_MARCO," +
                "  CENCMB_ELEM_COST_SERV_LIBRES" +
                "  where" +
                "  CENCMB_FACTURAS.N_FACTURAS = ? AND" +
                "  CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND" +
                "  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'LI' AND" +
                "  CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO AND" +
                "  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO" +
                "  UNION ALL" +
                "  select" +
                "  decode(CENCMB_CONT_SERVICIOS.COD_COND_PAGOS," +
                "  			 'CON', (SELECT CENCMB_ELEM_COST_SERV_LIBRES.COD_MATERIAL_SAP FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE " +
                "			 CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO AND " +
                " 			 CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO)," +
                "  			 'GEN',(SELECT CENCMB_ELEM_COST_SERV_LIBRES.COD_MATERIAL_SAP FROM CENCMB_ELEM_COST_SERV_LIBRES WHERE " +
                "			 CENCMB_ELEM_COST_SERV_LIBRES.N_CONCEPTO = (SELECT CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO FROM " +
                "						 CENCMB_CONTSERV_CONCEPTOS WHERE CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS = CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS " +
                "						 AND ROWNUM =1) AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = CENCMB_ELEM_COST_SERV_LIBRES.COD_TIPO_CONCEPTO)," +
                "  			 NULL) as COD_MATERIAL_SAP" +
                "  from" +
                "  CENCMB_FACTURAS," +
                "  CENCMB_CONCEPTOS_MARCO," +
                "  CENCMB_CONT_SERVICIOS" +
                "  where" +
                "  CENCMB_FACTURAS.N_FACTURAS = ? AND" +
                "  CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND " +
                "  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'CS' AND" +
                "  CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS" +
                "  UNION ALL" +
                "  select distinct" +
                "  CENCMB_INF_COMBUSTIBLES.COD_MATERIAL_SAP as COD_MATERIAL_SAP" +
                "  from " +
                " CENCMB_FACTURAS,CENCMB_UNIDAD_SUMIN,CENCMB_CONTRATOS_COMB," +
                " CENCMB_CONTRATOS,CENBDT_V_SUMINISTRADORES,CENCMB_CONCEPTOS_MARCO,CENCMB_INF_COMBUSTIBLES ," +
                "  ( " +
                "  SELECT  " +
                "  ID_SECUENCIAL_ELEMENTOS  " +
                "  FROM" +
                " 	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS" +
                " 	FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU" +
                " 	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )" +
                " 	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
                " ) ELEMENTOS " +
                " where" +
                " CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND" +
                " CENCMB_FACTURAS.N_FACTURAS = ? AND " +
                " CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_FACTURAS.N_UNIDAD_SUMIN AND" +
                " CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AND" +
                " CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND" +
                " CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONTRATOS.N_SUMIN AND" +
                " CENCMB_FACTURAS.N_CONCEPTOS_MARCO = CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO AND" +
                " CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' AND" +
                " CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE = CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE AND " +
                " ( (CENCMB_INF_COMBUSTIBLES.FLAG_INTERGRUPO = CENBDT_V_SUMINISTRADORES.FLAG_INTERGRUPO)" +
                " OR (CENCMB_INF_COMBUSTIBLES.FLAG_INTERGRUPO Is NULL AND CENBDT_V_SUMINISTRADORES.FLAG_INTERGRUPO Is NULL) ) )" +
                "  as COD_MATERIAL," +
                "  DECODE( (select COD_TIPO_CONCEPTO from CENCMB_CONCEPTOS_MARCO C_MARCO" +
                "		WHERE CENCMB_FACTURAS.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO), 'CC',NULL,  " +
                "   DECODE( " +
                "  		 (SELECT CONTRATA.FLAG_INTERGRUPO " +
                "  			FROM CENCMB_UNIDAD_SUMIN US, " +
                "  				 CENCMB_CONTRATOS_COMB CCOMB, " +
                "  				 CENCMB_CONTRATOS CC, " +
                "  				 CENBDT_V_SUMINISTRADORES CONTRATA " +
                "  			WHERE " +
                "  				 US.N_UNIDAD_SUMIN = CENCMB_FACTURAS.N_UNIDAD_SUMIN " +
                "  				 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
                "  				 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS " +
                "  				 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN " +
                "  				 AND ROWNUM = 1), " +
                "  			NULL, " +
                "  			(SELECT INF.COD_MATERIAL_SAP " +
                "  			 FROM CENCMB_UNIDAD_SUMIN US, " +
                "  			 	 CENCMB_INF_COMBUSTIBLES INF , " +
                "  				 ( " +
                "  				 SELECT " +
                "  				 		ID_SECUENCIAL_ELEMENTOS " +
                "  					FROM " +
                "  					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                "  	 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                "  					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                "  					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                "  					) ELEMENTOS " +
                "  			 WHERE " +
                "  			 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                "  			 	 US.N_UNIDAD_SUMIN = CENCMB_FACTURAS.N_UNIDAD_SUMIN " +
                "  			 	 AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE " +
                "  				 AND INF.FLAG_INTERGRUPO IS NULL " +
                "  				 AND ROWNUM = 1 " +
                "  			), " +
                "  			(SELECT INF.COD_MATERIAL_SAP " +
                "  			 FROM CENCMB_UNIDAD_SUMIN US, " +
                "  			 	 CENCMB_INF_COMBUSTIBLES INF , " +
                "  				 ( " +
                "  				 SELECT " +
                "  				 		ID_SECUENCIAL_ELEMENTOS " +
                "  					FROM " +
                "  					(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                "  	 					FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                "  					START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                "  					CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                "  					) ELEMENTOS " +
                "  			 WHERE " +
                "  			 INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                "  			 US.N_UNIDAD_SUMIN = CENCMB_FACTURAS.N_UNIDAD_SUMIN " +
                "  			 	 AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE " +
                "  				 AND INF.FLAG_INTERGRUPO = " +
                "  			 		 (SELECT CONTRATA.FLAG_INTERGRUPO " +
                "  						FROM CENCMB_UNIDAD_SUMIN US, " +
                "  							 CENCMB_CONTRATOS_COMB CCOMB, " +
                "  							 CENCMB_CONTRATOS CC, " +
                "  							 CENBDT_V_SUMINISTRADORES CONTRATA " +
                "  						WHERE " +
                "  							 US.N_UNIDAD_SUMIN = CENCMB_FACTURAS.N_UNIDAD_SUMIN " +
                "  							 AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
                "  							 AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS " +
                "  							 AND CONTRATA.COD_CONTRATA = CC.N_SUMIN " +
                "  							 AND ROWNUM = 1) " +
                "  				 AND ROWNUM = 1 " +
                "  			) " +
                "  		) " +
                "  	) AS TEXTO," +
                "  CENCMB_FACTURAS.COD_FACTURA as REFERENCIA," +
                "  CENCMB_FACTURAS.FEC_FACTURA," +
                "  ABS(CENCMB_FACTURAS.IMP_FACT_SIST) as IMPORTE," +
                "  ABS(CENCMB_FACTURAS.IMP_FACT) as IMPORTE_DOC," +
                "  CENCMB_FACTURAS.COD_TIPO_CAMBIO as TIPO_CAMBIO," +
                "  DECODE( SIGN(CENCMB_FACTURAS.IMP_FACT_SIST), -1, '-', NULL) AS SIGNO," +
                "  CENCMB_FACTURAS.CODIGO_IVA as COD_IVA," +
                "  CENCMB_FACTURAS.COD_CONDICION_PAGO," +
                "  CENCMB_FACTURAS.N_UNIDAD_SUMIN," +
                "  CENCMB_FACTURAS.N_CONCEPTOS_MARCO," +
                "  (select CME.COD_TIPO_MARCO from CENCMB_CONCEPTOS_MARCO MARCOS, CENCMB_MARCOS_ENTREGA CME where " +
                "   MARCOS.N_CONCEPTOS_MARCO = CENCMB_FACTURAS.N_CONCEPTOS_MARCO AND MARCOS.N_MARCOS_ENTREGA = CME.N_MARCOS_ENTREGA) AS TIPO_MARCO," +
                "  DECODE ( IMP_FACT2 , NULL , 0 , 0 , 0 , ROUND (( ( ( IMP_FACT_SIST/IMP_FACT2 ) -1 ) *100 ) , 2 ) ) AS PORC_IVA ,						 " +
                "  ABS(IMP_FACT2) AS BASE_IVA," +
                "  ABS(IMP_IVA) AS VALOR_IVA," +
                "  (SELECT HIJA.N_FACT_MULTICONC_VERSION FROM CENCMB_FACT_MULTICONC_HIJA HIJA WHERE " +
                "  HIJA.N_FACT_HIJA_VERSION = CENCMB_FACTURAS.N_FACT_HIJA_VERSION AND HIJA.FEC_REGUL IS NULL) AS N_FACT_MULTICONC_VERSION," +
                "  CENCMB_FACTURAS.FEC_FACTURA as FEC_EMISION," +
                "  (SELECT " +
                "  	DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',  " +
                "   		 (SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))  " +
                "   		 FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB  " +
                "   	 	 WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO " +
                "  		 AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO)," +
                "  		DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS', " +
                "   			DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV " +
                "  				 		 WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON', " +
                "  						 (SELECT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0)) " +
                "  						 FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB " +
                " 						 WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO " +
                "  						 AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), " +
                "  						(SELECT DISTINCT TO_NUMBER(NVL(C_SERV_LIB.COD_NATURALEZA_COSTE,0))  " +
                " 						FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV  " +
                "   						WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO " +
                "  						AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO " +
                "  						AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS " +
                "  						AND ROWNUM = 1)), 1)) " +
                "  	FROM CENCMB_CONCEPTOS_MARCO C_MARCO " +
                "  	WHERE CENCMB_FACTURAS.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO) as NATURALEZA_DAF" +
                "  from " +
                "  CENCMB_FACTURAS" +
                "  where  " +
                "  CENCMB_FACTURAS.N_FACTURAS = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Under JDBC, zero places no limit on the number of rows returned.
        statement.setMaxRows(0);
    }

    /**
     * Borrows from the pool only when no external connection was set and none is held yet, so
     * repeated calls reuse the held connection. It returns false, with the pool's message in
     * strError, instead of throwing.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if (!(bSetConnection)) {
            try {
                if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_DATA_BILL");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return (bOk);
    }

    /**
     * Returns a pooled connection and clears the field even when freeing fails, so the next
     * openConnections borrows afresh. A connection supplied through setConnection is left alone
     * and still held.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if (!(bSetConnection)) {
            try {
                if (conndbcencom != null) {
                    refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_DATA_BILL", conndbcencom);
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return (bOk);
    }

    private boolean executeQuerys() throws GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = null;
            Vector vQueryArgument = (Vector) vArguments.get(0);
            // Exactly seven values are required, or code 1 is thrown. By position they are: 0 the
            // COD_PARAM_FUNC value, 1 the language, 2 the document-type CODIGO, 3 the COD_CLAVE
            // key for the centre, 4 the COD_ORIGEN value, 5 the company code and 6 the invoice
            // N_FACTURAS.
            if (vQueryArgument.size() != 7) {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            // Bind order follows the placeholders in the SQL text: the invoice id fills ten of the
            // twenty and the company code fills four. Placeholder 1 selects the parameter whose
            // COD_VALOR_PARAM, for the invoice's own company, is the currency described as
            // DS_MONEDA.
            statement.setString(1, (String) vQueryArgument.get(0));
            // Placeholders 2 and 3 both receive the language, so NVL(COD_IDIOMA, lang) = lang also
            // accepts rows whose language is null. For example, 'ES' matches rows with language
            // 'ES' or with none.
            statement.setString(2, (String) vQueryArgument.get(1));
            statement.setString(3, (String) vQueryArgument.get(1));
            statement.setString(4, (String) vQueryArgument.get(2));
            // Numeric arguments arrive as strings and pass through Double, so "12.9" binds as 12.
            // A non-numeric, null or non-String value throws and surfaces as code -2 from the
            // generic catch.
            statement.setLong(5, new Double((String) vQueryArgument.get(6)).longValue());
            statement.setLong(6, new Double((String) vQueryArgument.get(6)).longValue());
            statement.setLong(7, new Double((String) vQueryArgument.get(6)).longValue());
            // Placeholder 8 picks the CENBDT_V_REF_COD_PARAM row whose CODIGO, through TO_NUMBER,
            // is the characteristic type read as COD_CENTRO. That value comes from the inventory
            // of the delivery frame's warehouse element.
            statement.setLong(8, new Double((String) vQueryArgument.get(3)).longValue());
            // Placeholder 9 is returned unchanged as the COD_ORIGEN column.
            statement.setString(9, (String) vQueryArgument.get(4));
            statement.setLong(10, new Double((String) vQueryArgument.get(6)).longValue());
            statement.setLong(11, new Double((String) vQueryArgument.get(6)).longValue());
            // Placeholders 12 and 16 are the company code at which the CC branches of COD_CONCEPTO
            // and COD_MATERIAL start the element hierarchy.
            statement.setLong(12, new Double((String) vQueryArgument.get(5)).longValue());
            statement.setLong(13, new Double((String) vQueryArgument.get(6)).longValue());
            statement.setLong(14, new Double((String) vQueryArgument.get(6)).longValue());
            statement.setLong(15, new Double((String) vQueryArgument.get(6)).longValue());
            statement.setLong(16, new Double((String) vQueryArgument.get(5)).longValue());
            statement.setLong(17, new Double((String) vQueryArgument.get(6)).longValue());
            // Placeholders 18 and 19 feed the two company hierarchies inside TEXTO, which is null
            // for CC concepts. Otherwise Oracle DECODE treats null as equal to null: a supplier
            // with no FLAG_INTERGRUPO picks fuel material whose flag is null, and any other
            // supplier picks the material whose flag matches its own.
            statement.setLong(18, new Double((String) vQueryArgument.get(5)).longValue());
            statement.setLong(19, new Double((String) vQueryArgument.get(5)).longValue());
            // Placeholder 20 selects the outer invoice row that every correlated subquery reads,
            // including NATURALEZA_DAF. For LI concepts that column is the cost nature of their
            // free-service element, with null read as 0. CS concepts do the same when the payment
            // condition is CON, and otherwise take one row through the contract's concepts; any
            // other concept type gives 1.
            statement.setLong(20, new Double((String) vQueryArgument.get(6)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_SAP_DATA_BILL_QUERY");
            // The ResultSet is stored open and stays usable only until the next execute or
            // closeStatements closes the statement behind it.
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // vResultSet is replaced only after the query succeeds, so a failed execute leaves the
            // previous vector in place, although its ResultSet was already closed by
            // closeStatements.
            vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}

/*
 * Runs three read-only SQL queries on one JDBC connection and returns their open result sets, each
 * paired with a query name, through the IExecutorMethod interface. Arguments arrive as a Vector of
 * three blocks, through init or the four-argument execute. prepare checks the block count, borrows
 * a pooled connection unless setConnection supplied one, and prepares ps0, ps1 and ps2.
 * executeQuerys then binds each block to its statement, runs it and publishes the three pairs in
 * vResultSet, where getResultSet and getResults read them. closeStatements ends a run: it closes
 * the statements, and with them their result sets, and returns a pooled connection.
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
 * All working state lives in unsynchronized fields shared by every call on one instance: the
 * statements, the connection, the argument blocks and the last results. Each execute replaces what
 * the previous run left. The expected order is init and then execute, or the four-argument execute
 * alone, then reading the results, then closeStatements.
 */
public class CENCMB_GET_CC_PURCHASES_TRAN_METHOD implements IExecutorMethod {

  /**
   * Collects one line per failed close or pool call, each ending in CRLF. closeStatements,
   * openConnections and closeConnections each reset it to empty, and its text becomes the message
   * of the SQLException that closeStatements or prepare throws.
   */
  private String   strError           = null;
  private String   strMethodName      = null;
  /**
   * Three argument blocks, each itself a Vector of Strings: index 0 binds ps0 with 6 values, index
   * 1 binds ps1 with 6 values and index 2 binds ps2 with 5 values. prepare rejects any other block
   * count and executeQuerys rejects any other block size.
   */
  private Vector   vArguments         = null;
  /**
   * Null until the first successful executeQuerys. Afterwards it holds three two-element Vectors
   * in query order, each with the query name at index 0 and its ResultSet at index 1. It is
   * replaced only when all three queries have run, so a failed execute leaves the earlier pairs in
   * place. If the four-argument execute was used, the statements behind those pairs are already
   * closed.
   */
  private Vector   vResultSet         = null;
  /**
   * Set once a caller supplies a connection and never cleared. From then on openConnections and
   * closeConnections leave the pool alone, so opening and releasing that connection stays with the
   * caller.
   */
  private boolean  bSetConnection     = false;

  /**
   * ps0, ps1 and ps2 back CENCMB_GET_CC_TRAN_PRE_QUERY, CENCMB_GET_CC_TRAN_CPP_QUERY and
   * CENCMB_GET_PURCHASES_TRAN_CC_QUERY, in that order. prepare creates them and closeStatements
   * sets them back to null.
   */
  private PreparedStatement ps0      = null;
  private PreparedStatement ps1      = null;
  private PreparedStatement ps2      = null;

  /**
   * Pool singleton fetched when the instance is built. It is used only while no connection has
   * been supplied, and always under the pool name dbcencom.
   */
  private Pool             refPool      = Pool.getInstance();
  /**
   * The single connection all three statements are prepared on, either borrowed from refPool by
   * openConnections or supplied through setConnection.
   */
  private Connection       conndbcencom = null;

  /**
   * Keeps the method name and the argument Vector by reference for a later execute() or
   * execute(int), so changes the caller makes to that Vector before executing reach the binding
   * step. Nothing is checked here; block count and sizes are validated only when a query runs.
   */
  public void init(String strMethod, Vector vArgumentValues,
                      long lUserId, String strUserName,
                      long lProfileId,
                      String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored and leaves the current mode unchanged. A non-null one replaces
   * whatever connection was held and hands every later open and release of it to the caller.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      // Runs while bSetConnection may still be false, so a connection borrowed earlier from the
      // pool goes back before being replaced. Once a connection has been supplied this call does
      // nothing, and its success flag is not checked here.
      closeConnections();
      conndbcencom      = conn;
      bSetConnection = true;
    }
  }

  /**
   * Reports one limit per query, in the same order as the result pairs, and each is 0. This
   * matches the setMaxRows(0) that prepare applies to every statement, which JDBC treats as no row
   * limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Compares the name with the three fixed query names and returns the ResultSet held at index 1
   * of the matching pair. vResultSet is filled only by a successful execute, so a call must follow
   * one. The cursor returned is the live one, shared with getResults, and it is closed when
   * closeStatements closes its statement.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Positions 0, 1 and 2 follow the order in which executeQuerys runs ps0, ps1 and ps2.
    if (strQueryName.equals("CENCMB_GET_CC_TRAN_PRE_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENCMB_GET_CC_TRAN_CPP_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    if (strQueryName.equals("CENCMB_GET_PURCHASES_TRAN_CC_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    // Any other name raises NameNotFoundException carrying the requested name, including a right
    // name in a different letter case, since equals is case-sensitive.
    throw new NameNotFoundException(13L,strQueryName);
  }

  /**
   * Uses the argument blocks stored by init and a forward-only cursor, which can be read once from
   * first row to last.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * nBrowseMode goes to prepareStatement as the JDBC result set type, for example
   * ResultSet.TYPE_SCROLL_INSENSITIVE for a cursor that can move backwards; concurrency is always
   * read-only. The argument blocks must already have been stored by init.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // prepare checks the block count before it opens a connection, so a wrong count fails with
      // code 6 without touching the pool.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      // Errors already of the framework type pass through unchanged, such as code 6 from prepare
      // or codes 1, -1 and -2 from executeQuerys.
      throw ex;
    } catch(SQLException ex) {
      // SQLExceptions reaching here come from prepare, either a failed pool checkout or a
      // statement the driver rejected. They are reported as code -1 with the exception text.
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  /**
   * Same as the four-argument form with a forward-only cursor.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Replaces the stored method name and argument blocks, then runs the same prepare and
   * executeQuerys sequence as execute(int), so one instance can serve successive calls.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
        // Closes the previous statements, and with them any result sets still held from the last
        // run, and returns a pooled connection before prepare borrows again. If a close fails, the
        // SQLException is wrapped as code -1. The stored name and arguments then stay as they
        // were, because they are replaced only after this call.
        closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      // A pooled connection released just above is borrowed again here; a supplied connection is
      // reused as it is.
      prepare(nBrowseMode);

      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  /**
   * Returns the field itself, not a copy: the three [name, ResultSet] pairs described for
   * vResultSet, or null before the first successful execute.
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Closes ps0, ps1 and ps2 in turn, each in its own try so one failure does not stop the rest,
   * and then returns a pooled connection. Closing a statement also closes its result set, so
   * anything taken from getResultSet or getResults is unusable afterwards.
   */
  public void closeStatements() throws java.sql.SQLException {

    // Fresh message buffer for this call. Each failed close appends its message, vendor error code
    // and SQL state as one CRLF-terminated line, so two failed closes give two lines in the thrown
    // exception.
    strError = new String();
    boolean bError = false;

    try {
      // A statement that was never prepared is null and skipped, so this also runs through before
      // the first execute.
      if (ps0 != null) ps0.close();
    } catch(java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close threw, so a later call does not try the same statement again and
    // prepare starts from empty fields.
    ps0 = null;

    try {
      if (ps1 != null) ps1.close();
    } catch(java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;

    try {
      if (ps2 != null) ps2.close();
    } catch(java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;

    // The || short-circuits, so closeConnections runs only when all three closes succeeded. After
    // a failed close, a pooled connection is still held and the collected close messages are
    // thrown. When the closes succeed but the release fails, strError holds only the pool message,
    // because closeConnections resets it before appending.
    if (bError    ||
          !closeConnections()) {
      throw new java.sql.SQLException(strError);
    }
  }

  /**
   * Builds the three statements on conndbcencom with the given result set type and read-only
   * concurrency; binding is left to executeQuerys. Each statement is assigned straight to its
   * field, so if a later prepareStatement fails, the earlier statements stay in their fields until
   * closeStatements.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

      // One block per query is required. A Vector holding only the ps0 and ps1 blocks, for
      // example, fails here with code 6.
      if (vArguments.size() != 3) {
         throw new GcqsQuerySystemException(6L,
                                                  "Arguments blocks and number queries do not match");
      }

      // With a supplied connection this always succeeds. Otherwise a pool failure becomes an
      // SQLException carrying the pool message, which execute reports as code -1.
      if (!openConnections()) {
        throw new SQLException(strError);
      }


      // ps0 reads CENCMB_PREFACTURAS rows. SIGNO is NULL when IMP_PREFACT2 equals its absolute
      // value and '-' otherwise, so -150 gives SIGNO '-' and IMPORTE 150, and 0 gives NULL.
      // IMPORTE_DOC is the absolute IMP_PREFACT, whose own sign is not reported. COD_CENTRO is
      // parameter 2 when ENV.COD_ALMACEN is NULL. Otherwise it is the VALOR_CARACTERISTICA for
      // that element whose ID_TIPO_RESTO equals TO_NUMBER of the CODIGO in the
      // CENBDT_V_REF_COD_PARAM row selected by parameter 3.
      ps0 = conndbcencom.prepareStatement(
                    "SELECT " +
                      "ENV.COD_TIPO_AGRUPACION, " +
                      "? AS COD_TIPO_DOCUMENTO, " +
                      "PREFACT.N_CONCEPTOS_MARCO, " +
                      "MARCO.COD_ALMACEN_ENTREGAS COD_ALMACEN, " +
                      "US.COD_TIPO_COMBUSTIBLE, " +
                      "US.COD_SUBTIPO_COMBUSTIBLE, " +
                      "US.N_COMBUSTIBLE, " +
                    		  "PREFACT.N_PREFACTURAS AS N_ENTIDAD, " +
                      "(SELECT M.DESCRIPCION " +
                        "FROM CENCMB_UNIDAD_SUMIN US, CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M " +
                        "WHERE US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN AND " +
                        "PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA, " +
                      "(SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS M " +
                        "WHERE M.CODIGO = PREFACT.N_MONEDA_PREF) AS DS_MONEDA_DOC, " +
                      "(SELECT US.NOM_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US " +
                        "WHERE US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN) AS DES_US, " +
                      "1 AS CIERRE_MENSUAL, " +
                      "( " +
                    		  "SELECT CONTRATA.COD_EXTERNO " +
                    		   "FROM " +
                    		     "CENCMB_CONCEPTOS_MARCO CMARCO, " +
                    		     "CENBDT_V_SUMINISTRADORES CONTRATA " +
                    		   "WHERE " +
                    		     "CMARCO.N_CONCEPTOS_MARCO = PREFACT.N_CONCEPTOS_MARCO " +
                    		     "AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN " +
                    		  ") AS COD_PROVEEDOR_EXT, " +
                      "( " +
                    		  "SELECT CONTRATA.EMP_CIF " +
                    		    "FROM " +
                    		      "CENCMB_CONCEPTOS_MARCO CMARCO, " +
                    		      "CENBDT_V_SUMINISTRADORES CONTRATA " +
                    		    "WHERE " +
                    		      "CMARCO.N_CONCEPTOS_MARCO = PREFACT.N_CONCEPTOS_MARCO " +
                    		      "AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN " +
                    		  ") AS CIF_PROVEEDOR, " +
                      "PREFACT.COD_PREFAC AS REFERENCIA, " +
                      "DECODE(ABS(PREFACT.IMP_PREFACT2), PREFACT.IMP_PREFACT2, NULL, '-') AS SIGNO, " +
                      "ABS(PREFACT.IMP_PREFACT2) AS IMPORTE, " +
                      "ABS(PREFACT.IMP_PREFACT) as IMPORTE_DOC, " +
                      "PREFACT.COD_TIPO_CAMBIO AS TIPO_CAMBIO, " +
                      "PREFACT.CANTIDAD, " +
                      "PREFACT.COD_UNIDAD, " +
                      "DECODE(ENV.COD_ALMACEN, NULL, ? , " +
                        "(SELECT CARACT.VALOR_CARACTERISTICA " +
                          "FROM CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM " +
                          "WHERE V_ELEM.ID_SECUENCIAL_ELEMENTOS = ENV.COD_ALMACEN " +
                          "AND PARAM.COD_CLAVE = ? " +
                          "AND CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO " +
                          "AND CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO)) " +
                      ") AS COD_CENTRO, " +
                      "DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'') " +
                                        		  "FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB " +
                                        		  "WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO " +
                                        		  "AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), " +
                      "DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS', " +
                   		   " DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV " +
                        		  "WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON', " +
                        		  "(SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'') " +
                        		  "FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB " +
                        		  "WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO " +
                        		  "AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), " +
                        		  "(SELECT DISTINCT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'') " +
                        		  "FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV " +
                        		  "WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO " +
                        		  "AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO " +
                        		  "AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS) " +
                   		  "), " +
                    		 "DECODE( " +
                    		  "(SELECT CONTRATA.FLAG_INTERGRUPO " +
                    		    "FROM CENCMB_UNIDAD_SUMIN US, " +
                    		    "CENCMB_CONTRATOS_COMB CCOMB, " +
                    		    "CENCMB_CONTRATOS CC, " +
                    		    "CENBDT_V_SUMINISTRADORES CONTRATA " +
                    		  "WHERE " +
                    		    "US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN " +
                    		    "AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
                    		    "AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS " +
                    		    "AND CONTRATA.COD_CONTRATA = CC.N_SUMIN " +
                    		    "AND ROWNUM = 1), " +
                    		    "NULL, " +
            		    	   "(SELECT INF.COD_CONCEPTO_SAP " +
                    		    	"FROM CENCMB_UNIDAD_SUMIN US, " +
                    		    	"CENCMB_INF_COMBUSTIBLES INF , " +
                    		    	"( " +
                    		    	"SELECT " +
                    		    	"ID_SECUENCIAL_ELEMENTOS " +
                    		    	"FROM " +
                    		    	"(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                    		    	"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                    		    	"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                    		    	"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                    		    	") ELEMENTOS " +
                    		    	"WHERE " +
                    		    	"INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                    		    	"US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN " +
                    		    	"AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE " +
                    		    	"AND INF.FLAG_INTERGRUPO IS NULL " +
                    		    	"AND ROWNUM = 1 " +
                    		    	"), " +
                    		    	"(SELECT INF.COD_CONCEPTO_SAP " +
                    		    	"FROM CENCMB_UNIDAD_SUMIN US, " +
                    		    	"CENCMB_INF_COMBUSTIBLES INF , " +
                    		    	"( " +
                    		    	"SELECT " +
                    		    	"ID_SECUENCIAL_ELEMENTOS " +
                    		    	"FROM " +
                    		    	"(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                    		    	"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                    		    	"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                    		    	"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                    		    	") ELEMENTOS " +
                    		    	"WHERE " +
                    		    	"INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                    		    	"US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN " +
                    		    	"AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE " +
                    		    	"AND INF.FLAG_INTERGRUPO = " +
                    		    	"(SELECT CONTRATA.FLAG_INTERGRUPO " +
                    		    		"FROM CENCMB_UNIDAD_SUMIN US, " +
                    		    			"CENCMB_CONTRATOS_COMB CCOMB, " +
                    		    			"CENCMB_CONTRATOS CC, " +
                    		    			"CENBDT_V_SUMINISTRADORES CONTRATA " +
                    		    			"WHERE " +
                    		    			"US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN " +
                    		    			"AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
									        "AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS " +
									        "AND CONTRATA.COD_CONTRATA = CC.N_SUMIN " +
									        "AND ROWNUM = 1) " +
									        "AND ROWNUM = 1 " +
									        ")" +
                    		    		")" +

                    		  	") " +
            		  	") AS COD_CONCEPTO, " +
                      "DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'') " +
                    		  "FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB " +
                    		  "WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO " +
                    		  "AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), " +
                      "DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS', " +
               			"DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV " +
                    		"WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON', " +
                    		"(SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'') " +
                    		"FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB " +
                    		"WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO " +
                    		"AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), " +
                     		"(SELECT DISTINCT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'') " +
                    		"FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV " +
                    		"WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO " +
                    		"AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO " +
                    		"AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS) " +
               		"), " +
                 		 "DECODE( " +
                  		  "(SELECT CONTRATA.FLAG_INTERGRUPO " +
                  		    "FROM CENCMB_UNIDAD_SUMIN US, " +
                  		    "CENCMB_CONTRATOS_COMB CCOMB, " +
                		    "CENCMB_CONTRATOS CC, " +
                		    "CENBDT_V_SUMINISTRADORES CONTRATA " +
                		  "WHERE " +
                		    "US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN " +
                		    "AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
                		    "AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS " +
                		    "AND CONTRATA.COD_CONTRATA = CC.N_SUMIN " +
                		    "AND ROWNUM = 1), " +
                		    "NULL, " +
        		    	   "(SELECT INF.COD_MATERIAL_SAP " +
                		    	"FROM CENCMB_UNIDAD_SUMIN US, " +
                		    	"CENCMB_INF_COMBUSTIBLES INF , " +
                		    	"( " +
                		    	"SELECT " +
                		    	"ID_SECUENCIAL_ELEMENTOS " +
                		    	"FROM " +
                		    	"(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                		    	"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                		    	"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                		    	"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                		    	") ELEMENTOS " +
                		    	"WHERE " +
                		    	"INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                		    	"US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN " +
                		    	"AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE " +
                		    	"AND INF.FLAG_INTERGRUPO IS NULL " +
                		    	"AND ROWNUM = 1 " +
                		    	"), " +
                		    	"(SELECT INF.COD_MATERIAL_SAP " +
                		    	"FROM CENCMB_UNIDAD_SUMIN US, " +
                		    	"CENCMB_INF_COMBUSTIBLES INF , " +
                		    	"( " +
                		    	"SELECT " +
                		    	"ID_SECUENCIAL_ELEMENTOS " +
                		    	"FROM " +
                		    	"(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
                		    	"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
                		    	"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
                		    	"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
                		    	") ELEMENTOS " +
                		    	"WHERE " +
                		    	"INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
                		    	"US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN " +
                		    	"AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE " +
                		    	"AND INF.FLAG_INTERGRUPO = " +
                		    	"(SELECT CONTRATA.FLAG_INTERGRUPO " +
                		    		"FROM CENCMB_UNIDAD_SUMIN US, " +
                		    			"CENCMB_CONTRATOS_COMB CCOMB, " +
                		    			"CENCMB_CONTRATOS CC, " +
                		    			"CENBDT_V_SUMINISTRADORES CONTRATA " +
                		    			"WHERE " +
                		    			"US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN " +
                		    			"AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
								        "AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS " +
								        "AND CONTRATA.COD_CONTRATA = CC.N_SUMIN " +
								        "AND ROWNUM = 1) " +
								        "AND ROWNUM = 1 " +
								        ")" +
                		    		")" +

                		  	") " +
        		  	") AS COD_MATERIAL, " +
             		 "DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'CC',NULL, " +
               			"DECODE( " +
                		  "(SELECT CONTRATA.FLAG_INTERGRUPO " +
                		    "FROM CENCMB_UNIDAD_SUMIN US, " +
                		    "CENCMB_CONTRATOS_COMB CCOMB, " +
              		    	"CENCMB_CONTRATOS CC, " +
              		    	"CENBDT_V_SUMINISTRADORES CONTRATA " +
              		  "WHERE " +
              		    "US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN " +
              		    "AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
              		    "AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS " +
              		    "AND CONTRATA.COD_CONTRATA = CC.N_SUMIN " +
              		    "AND ROWNUM = 1), " +
              		    "NULL, " +
      		    	   "(SELECT INF.COD_MATERIAL_SAP " +
              		    	"FROM CENCMB_UNIDAD_SUMIN US, " +
              		    	"CENCMB_INF_COMBUSTIBLES INF , " +
              		    	"( " +
              		    	"SELECT " +
              		    	"ID_SECUENCIAL_ELEMENTOS " +
              		    	"FROM " +
              		    	"(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
              		    	"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
              		    	"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
              		    	"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
              		    	") ELEMENTOS " +
              		    	"WHERE " +
              		    	"INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
              		    	"US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN " +
              		    	"AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE " +
              		    	"AND INF.FLAG_INTERGRUPO IS NULL " +
              		    	"AND ROWNUM = 1 " +
              		    	"), " +
              		    	"(SELECT INF.COD_MATERIAL_SAP " +
              		    	"FROM CENCMB_UNIDAD_SUMIN US, " +
              		    	"CENCMB_INF_COMBUSTIBLES INF , " +
              		    	"( " +
              		    	"SELECT " +
              		    	"ID_SECUENCIAL_ELEMENTOS " +
              		    	"FROM " +
              		    	"(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
              		    	"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
              		    	"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
              		    	"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
              		    	") ELEMENTOS " +
              		    	"WHERE " +
              		    	"INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
              		    	"US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN " +
              		    	"AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE " +
              		    	"AND INF.FLAG_INTERGRUPO = " +
              		    	"(SELECT CONTRATA.FLAG_INTERGRUPO " +
              		    		"FROM CENCMB_UNIDAD_SUMIN US, " +
              		    			"CENCMB_CONTRATOS_COMB CCOMB, " +
              		    			"CENCMB_CONTRATOS CC, " +
              		    			"CENBDT_V_SUMINISTRADORES CONTRATA " +
              		    			"WHERE " +
              		    			"US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN " +
              		    			"AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
								    "AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS " +
								    "AND CONTRATA.COD_CONTRATA = CC.N_SUMIN " +
								    "AND ROWNUM = 1) " +
								    "AND ROWNUM = 1 " +
								    ")" +
              		    		")" +

        				") AS TEXTO, " +
                      "ENV.N_ENVIO_SISTEMA_ECONOMICO, " +
                      "ENV.COD_ALMACEN, " +
                      "ENV.COD_CENTRAL, " +
                      "PREFACT.N_UNIDAD_SUMIN " +
                    "FROM " +
	                  "(SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO, " +
	                      "ENV.MES, " +
	                      "CFG.COD_CENTRAL, " +
	                      "CFG.COD_ALMACEN, " +
	                      "CFG.COD_TIPO_AGRUPACION " +
	                    "FROM CENCMB_CONFIG_ENVIO_SIE CFG, " +
	                      "CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV " +
	                    "WHERE " +
	                      "CFG.COD_TIPO_AGRUPACION IN ('IN', 'EO') " +
	                      "AND CFG.FLAG_ENVIO_SIST_ECON = 1 " +
	                      "AND CFG.COD_CENTRAL IS NULL " +
	                      "AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE " +
	                      "AND ENV.MES = TO_DATE(? ,'YYYY-MM-DD') ) ENV, " +
                      "CENCMB_MARCOS_ENTREGA MARCO, " +
                      "CENCMB_CONCEPTOS_MARCO C_MARCO, " +
                      "CENCMB_PREFACTURAS PREFACT, " +
                      "CENCMB_UNIDAD_SUMIN US " +
                    "WHERE " +
                      "NVL(MARCO.COD_ALMACEN_ENTREGAS,0) = NVL(ENV.COD_ALMACEN,0) " +
                      "AND C_MARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA " +
                      "AND PREFACT.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO " +
                      "AND PREFACT.COD_ESTADO = ? " +
                      "AND PREFACT.FLAG_ENVIO_SIST_ECON IS NULL " +
                      "AND TO_CHAR(PREFACT.FEC_HASTA, 'YYYYMM') = TO_CHAR(ENV.MES,'YYYYMM') " +
                      "AND US.N_UNIDAD_SUMIN = PREFACT.N_UNIDAD_SUMIN " +
                      "AND US.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_req_udsumin_state_abi','CMB_req_udsumin_state_cur','CMB_req_udsumin_state_cfi')) " +
                      "AND US.COD_SUBTIPO_COMBUSTIBLE <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_SUBTYPE_COAL_IMPORT')"
                    	  , nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      // A limit of zero returns every row the WHERE clause admits. ENV keeps
      // CENCMB_ENVIOS_SISTEMA_ECONOMIC rows for the parameter 10 date whose configuration has
      // COD_TIPO_AGRUPACION IN or EO, flag 1 and no COD_CENTRAL. COD_ALMACEN values are compared
      // after NVL(...,0), so two NULLs match. PREFACT needs COD_ESTADO equal to parameter 11, a
      // NULL FLAG_ENVIO_SIST_ECON and a FEC_HASTA with the same YYYYMM as ENV.MES. US needs a
      // COD_ESTADO among the CENBDT_GLOBAL_CTE values stored under three names. Its
      // COD_SUBTIPO_COMBUSTIBLE must differ from the value named CMB_SUBTYPE_COAL_IMPORT; if that
      // row is absent, the <> meets NULL and no row qualifies.
      ps0.setMaxRows(0);

      // ps1 builds the same kind of row from CENCMB_COMPR_PAGO, with IMP_COMPR2 and IMP_COMPR in
      // the roles IMP_PREFACT2 and IMP_PREFACT have in ps0. It uses the same SIGNO, COD_CENTRO,
      // COD_CONCEPTO and COD_MATERIAL rules. It has no COD_TIPO_COMBUSTIBLE,
      // COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE or TEXTO columns, and N_ENTIDAD comes before
      // COD_ALMACEN, so column positions do not carry over from ps0.
      ps1 = conndbcencom.prepareStatement(
                    "SELECT " +
                      "ENV.COD_TIPO_AGRUPACION, " +
                      "? AS COD_TIPO_DOCUMENTO, " +
                      "COMPPAG.N_CONCEPTOS_MARCO, " +
                      "COMPPAG.N_COMPR_PAGO AS N_ENTIDAD, " +
                      "MARCO.COD_ALMACEN_ENTREGAS COD_ALMACEN, " +
                      "(SELECT M.DESCRIPCION FROM CENCMB_UNIDAD_SUMIN US, CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M " +
                        "WHERE US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN AND " +
                        "PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA, " +
                      "(SELECT M.DESCRIPCION FROM CENBDT_V_MONEDAS M " +
                        "WHERE M.CODIGO = COMPPAG.N_MONEDA_COMPR) AS DS_MONEDA_DOC, " +
                      "(SELECT US.NOM_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US " +
                        "WHERE US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN) AS DES_US, " +
                      "1 AS CIERRE_MENSUAL, " +
                      "( " +
                		  "SELECT CONTRATA.COD_EXTERNO " +
                		   "FROM " +
                		     "CENCMB_CONCEPTOS_MARCO CMARCO, " +
                		     "CENBDT_V_SUMINISTRADORES CONTRATA " +
                		   "WHERE " +
                		     "CMARCO.N_CONCEPTOS_MARCO = COMPPAG.N_CONCEPTOS_MARCO " +
                		     "AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN " +
                		  ") AS COD_PROVEEDOR_EXT, " +
                      "( " +
                		  "SELECT CONTRATA.EMP_CIF " +
                		    "FROM " +
                		      "CENCMB_CONCEPTOS_MARCO CMARCO, " +
                		      "CENBDT_V_SUMINISTRADORES CONTRATA " +
                		    "WHERE " +
                		      "CMARCO.N_CONCEPTOS_MARCO = COMPPAG.N_CONCEPTOS_MARCO " +
                		      "AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN " +
                		  ") as CIF_PROVEEDOR, " +
                      "COMPPAG.COD_COMP_PAGO AS REFERENCIA, " +
                      "DECODE(ABS(COMPPAG.IMP_COMPR2), COMPPAG.IMP_COMPR2, NULL, '-') AS SIGNO, " +
                      "ABS(COMPPAG.IMP_COMPR2) AS IMPORTE, " +
                      "ABS(COMPPAG.IMP_COMPR) as IMPORTE_DOC, " +
                      "COMPPAG.COD_TIPO_CAMBIO as TIPO_CAMBIO, " +
                      "COMPPAG.CANTIDAD, " +
                      "COMPPAG.COD_UNIDAD, " +
                      "DECODE(ENV.COD_ALMACEN, NULL, ? , " +
                        "(SELECT CARACT.VALOR_CARACTERISTICA " +
                          "FROM CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM " +
                          "WHERE V_ELEM.ID_SECUENCIAL_ELEMENTOS = ENV.COD_ALMACEN " +
                          "AND PARAM.COD_CLAVE = ? " +
                          "AND CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO " +
                          "AND CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO)) " +
                      ") AS COD_CENTRO, " +
                    "DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'') " +
                      		  "FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB " +
                      		  "WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO " +
                      		  "AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), " +
                    "DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS', " +
              		 " DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV " +
                      		  "WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON', " +
                      		  "(SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'') " +
                      		  "FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB " +
                      		  "WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO " +
                      		  "AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), " +
                    		 "(SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'') " +
                      		  "FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV " +
                      		  "WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO " +
                      		  "AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO " +
                      		  "AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS) " +
             		"), " +
               		 "DECODE( " +
                		  "(SELECT CONTRATA.FLAG_INTERGRUPO " +
                		    "FROM CENCMB_UNIDAD_SUMIN US, " +
                		    "CENCMB_CONTRATOS_COMB CCOMB, " +
              		    "CENCMB_CONTRATOS CC, " +
              		    "CENBDT_V_SUMINISTRADORES CONTRATA " +
              		  "WHERE " +
              		    "US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN " +
              		    "AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
              		    "AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS " +
              		    "AND CONTRATA.COD_CONTRATA = CC.N_SUMIN " +
              		    "AND ROWNUM = 1), " +
              		    "NULL, " +
      		    	   "(SELECT INF.COD_CONCEPTO_SAP " +
              		    	"FROM CENCMB_UNIDAD_SUMIN US, " +
              		    	"CENCMB_INF_COMBUSTIBLES INF , " +
              		    	"( " +
              		    	"SELECT " +
              		    	"ID_SECUENCIAL_ELEMENTOS " +
              		    	"FROM " +
              		    	"(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
              		    	"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
              		    	"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
              		    	"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
              		    	") ELEMENTOS " +
              		    	"WHERE " +
              		    	"INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
              		    	"US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN " +
              		    	"AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE " +
              		    	"AND INF.FLAG_INTERGRUPO IS NULL " +
              		    	"AND ROWNUM = 1 " +
              		    	"), " +
              		    	"(SELECT INF.COD_CONCEPTO_SAP " +
              		    	"FROM CENCMB_UNIDAD_SUMIN US, " +
              		    	"CENCMB_INF_COMBUSTIBLES INF , " +
              		    	"( " +
              		    	"SELECT " +
              		    	"ID_SECUENCIAL_ELEMENTOS " +
              		    	"FROM " +
              		    	"(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
              		    	"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
              		    	"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
              		    	"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
              		    	") ELEMENTOS " +
              		    	"WHERE " +
              		    	"INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
              		    	"US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN " +
              		    	"AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE " +
              		    	"AND INF.FLAG_INTERGRUPO = " +
              		    	"(SELECT CONTRATA.FLAG_INTERGRUPO " +
              		    		"FROM CENCMB_UNIDAD_SUMIN US, " +
              		    			"CENCMB_CONTRATOS_COMB CCOMB, " +
              		    			"CENCMB_CONTRATOS CC, " +
              		    			"CENBDT_V_SUMINISTRADORES CONTRATA " +
              		    			"WHERE " +
              		    			"US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN " +
              		    			"AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
								    "AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS " +
								    "AND CONTRATA.COD_CONTRATA = CC.N_SUMIN " +
								    "AND ROWNUM = 1) " +
								    "AND ROWNUM = 1 " +
								    ")" +
              		    		")" +

            			  	") " +
        				") AS COD_CONCEPTO, " +
                    "DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'') " +
                   		  "FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB " +
                   		  "WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO " +
                   		  "AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), " +
                    "DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS', " +
           			"DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV " +
                		"WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON', " +
                		"(SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'') " +
                		"FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB " +
                		"WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO " +
                		"AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), " +
                 		"(SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'') " +
                		"FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV " +
                		"WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO " +
                		"AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO " +
                		"AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS) " +
           		"), " +
             		 "DECODE( " +
              		  "(SELECT CONTRATA.FLAG_INTERGRUPO " +
              		    "FROM CENCMB_UNIDAD_SUMIN US, " +
              		    "CENCMB_CONTRATOS_COMB CCOMB, " +
            		    "CENCMB_CONTRATOS CC, " +
            		    "CENBDT_V_SUMINISTRADORES CONTRATA " +
            		  "WHERE " +
            		    "US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN " +
            		    "AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
            		    "AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS " +
            		    "AND CONTRATA.COD_CONTRATA = CC.N_SUMIN " +
            		    "AND ROWNUM = 1), " +
            		    "NULL, " +
    		    	   "(SELECT INF.COD_MATERIAL_SAP " +
            		    	"FROM CENCMB_UNIDAD_SUMIN US, " +
            		    	"CENCMB_INF_COMBUSTIBLES INF , " +
            		    	"( " +
            		    	"SELECT " +
            		    	"ID_SECUENCIAL_ELEMENTOS " +
            		    	"FROM " +
            		    	"(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
            		    	"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
            		    	"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
            		    	"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
            		    	") ELEMENTOS " +
            		    	"WHERE " +
            		    	"INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
            		    	"US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN " +
            		    	"AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE " +
            		    	"AND INF.FLAG_INTERGRUPO IS NULL " +
            		    	"AND ROWNUM = 1 " +
            		    	"), " +
            		    	"(SELECT INF.COD_MATERIAL_SAP " +
            		    	"FROM CENCMB_UNIDAD_SUMIN US, " +
            		    	"CENCMB_INF_COMBUSTIBLES INF , " +
            		    	"( " +
            		    	"SELECT " +
            		    	"ID_SECUENCIAL_ELEMENTOS " +
            		    	"FROM " +
            		    	"(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
            		    	"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
            		    	"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
            		    	"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
            		    	") ELEMENTOS " +
            		    	"WHERE " +
            		    	"INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND " +
            		    	"US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN " +
            		    	"AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE " +
            		    	"AND INF.FLAG_INTERGRUPO = " +
            		    	"(SELECT CONTRATA.FLAG_INTERGRUPO " +
            		    		"FROM CENCMB_UNIDAD_SUMIN US, " +
            		    			"CENCMB_CONTRATOS_COMB CCOMB, " +
            		    			"CENCMB_CONTRATOS CC, " +
            		    			"CENBDT_V_SUMINISTRADORES CONTRATA " +
            		    			"WHERE " +
            		    			"US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN " +
            		    			"AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB " +
							        "AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS " +
							        "AND CONTRATA.COD_CONTRATA = CC.N_SUMIN " +
							        "AND ROWNUM = 1) " +
							        "AND ROWNUM = 1 " +
							        ")" +
            		    		")" +

            			  	") " +
        				") AS COD_MATERIAL, " +
                      "ENV.N_ENVIO_SISTEMA_ECONOMICO, " +
                      "ENV.COD_ALMACEN, " +
                      "ENV.COD_CENTRAL, " +
                      "COMPPAG.N_UNIDAD_SUMIN " +
                    "FROM " +
	                  "(SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO, " +
	                      "ENV.MES, " +
	                      "CFG.COD_CENTRAL, " +
	                      "CFG.COD_ALMACEN, " +
	                      "CFG.COD_TIPO_AGRUPACION " +
	                    "FROM CENCMB_CONFIG_ENVIO_SIE CFG, " +
	                      "CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV " +
	                    "WHERE " +
	                      "CFG.COD_TIPO_AGRUPACION IN ('IN', 'EO') " +
	                      "AND CFG.FLAG_ENVIO_SIST_ECON = 1 " +
	                      "AND CFG.COD_CENTRAL IS NULL " +
	                      "AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE " +
	                      "AND ENV.MES = TO_DATE(? ,'YYYY-MM-DD') ) ENV, " +
                      "CENCMB_MARCOS_ENTREGA MARCO, " +
                      "CENCMB_CONCEPTOS_MARCO C_MARCO, " +
                      "CENCMB_COMPR_PAGO COMPPAG, " +
                      "CENCMB_UNIDAD_SUMIN US " +
                    "WHERE " +
                      "MARCO.COD_TIPO_MARCO = ENV.COD_TIPO_AGRUPACION " +
                      "AND NVL(MARCO.COD_ALMACEN_ENTREGAS,0) = NVL(ENV.COD_ALMACEN,0) " +
                      "AND C_MARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA " +
                      "AND COMPPAG.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO " +
                      "AND COMPPAG.COD_ESTADO = ? " +
                      "AND COMPPAG.FLAG_ENVIO_SIST_ECON IS NULL " +
                      "AND TO_CHAR(COMPPAG.FEC_HASTA, 'YYYYMM') = TO_CHAR(ENV.MES,'YYYYMM') " +
                      "AND US.N_UNIDAD_SUMIN = COMPPAG.N_UNIDAD_SUMIN " +
                      "AND US.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('CMB_req_udsumin_state_abi','CMB_req_udsumin_state_cur','CMB_req_udsumin_state_cfi'))"
                       , nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      // No row limit. The filters follow ps0 with four differences: MARCO.COD_TIPO_MARCO must also
      // equal ENV.COD_TIPO_AGRUPACION, the date is parameter 8, COMPPAG.COD_ESTADO must equal
      // parameter 9, and there is no COD_SUBTIPO_COMBUSTIBLE exclusion.
      ps1.setMaxRows(0);

      // ps2 reads CENCMB_CC_CONCEPTOS_MARCO rows joined to CENCMB_CC_PRECIOS_UNITARIOS and
      // CENCMB_CC_CANTIDAD_CENTRAL. DISTINCT applies to the whole select list despite the
      // parentheses around the first column, so only fully identical rows collapse, and
      // N_CONCEPTOS_MARCO appears twice per row. REFERENCIA joins a prefix, a slash and
      // N_CC_CONCEPTOS_MARCO. The prefix is the CMB_CC_ESQUEMA_PF value for TIPO_FACTURACION 'FA'
      // and the CMB_CC_ESQUEMA_CP value for 'CP', so 'CP' with value V and id 42 gives V/42.
      // DS_MONEDA and DS_MONEDA_DOC share one lookup, TIPO_CAMBIO is always 1, and both amounts
      // are the absolute VALORACION_ECONOMICA.
      ps2 = conndbcencom.prepareStatement(
               "SELECT  "
              + " DISTINCT(PRECIOS_MARCO.N_CONCEPTOS_MARCO), "
              + "   ENV.COD_TIPO_AGRUPACION,  "
              + "	 PRECIOS.COD_TIPO_COMBUSTIBLE,  "
              + "	 PRECIOS.COD_SUBTIPO_COMBUSTIBLE,  "
              + "	 PRECIOS.N_COMBUSTIBLE,  "
              + "	 ? AS COD_TIPO_DOCUMENTO,  "
              + "   PRECIOS_MARCO.N_CONCEPTOS_MARCO, "
              + "  PRECIOS_MARCO.COD_ALMACEN, "
              + "   PRECIOS_MARCO.N_CC_CONCEPTOS_MARCO AS N_ENTIDAD, "
              + "  CONCAT(CONCAT(DECODE(NVL(TIPO_FACTURACION,''), '', '', DECODE(TIPO_FACTURACION, 'FA', (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_CC_ESQUEMA_PF'),   "
              + "  DECODE(TIPO_FACTURACION, 'CP', (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_CC_ESQUEMA_CP'), ''))), '/'), PRECIOS_MARCO.N_CC_CONCEPTOS_MARCO) REFERENCIA, "
              + "   (SELECT M.DESCRIPCION FROM CENCMB_UNIDAD_SUMIN US, CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M   "
              + "   WHERE US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN AND   "
              + "   PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA,   "
                      + " (SELECT M.DESCRIPCION FROM CENCMB_UNIDAD_SUMIN US, CENCMB_PARAM_FUNC_COMB PARAM, CENBDT_V_MONEDAS M "
                      + " WHERE US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN AND  "
                      + " PARAM.COD_PARAM_FUNC = 'MON' AND PARAM.COD_EMPRESA = US.COD_EMPRESA AND M.CODIGO (+) = PARAM.COD_VALOR_PARAM) AS DS_MONEDA_DOC, "
              + "   (SELECT US.NOM_UD_SUMIN FROM CENCMB_UNIDAD_SUMIN US WHERE US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN) AS DES_US,  "
              + "   1 AS CIERRE_MENSUAL,  "
              + "   (   "
              + "   SELECT CONTRATA.COD_EXTERNO   "
              + "   FROM   "
              + "   CENCMB_CONCEPTOS_MARCO CMARCO,   "
              + "   CENBDT_V_SUMINISTRADORES CONTRATA   "
              + "   WHERE   "
              + "   CMARCO.N_CONCEPTOS_MARCO = PRECIOS_MARCO.N_CONCEPTOS_MARCO   "
              + "   AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   "
              + "   ) AS COD_PROVEEDOR_EXT,  "
              + "   (   "
              + "   SELECT CONTRATA.EMP_CIF   "
              + "   FROM   "
              + "   CENCMB_CONCEPTOS_MARCO CMARCO,   "
              + "   CENBDT_V_SUMINISTRADORES CONTRATA   "
              + "   WHERE   "
              + "   CMARCO.N_CONCEPTOS_MARCO = PRECIOS_MARCO.N_CONCEPTOS_MARCO   "
              + "   AND CONTRATA.COD_CONTRATA = CMARCO.N_SUMIN   "
              + "   ) AS CIF_PROVEEDOR,  "
              + "	 DECODE(ABS(PRECIOS_MARCO.VALORACION_ECONOMICA), PRECIOS_MARCO.VALORACION_ECONOMICA, NULL, '-') AS SIGNO,  "
              + "	 ABS(PRECIOS_MARCO.VALORACION_ECONOMICA) AS IMPORTE,  "
              + "	 ABS(PRECIOS_MARCO.VALORACION_ECONOMICA) as IMPORTE_DOC,  "
              + "	 1 AS TIPO_CAMBIO,  "
              + "	 (CC_CANTIDAD.CANTIDAD_REAL + CC_CANTIDAD.CANTIDAD_ESTIMADA) AS CANTIDAD,  "
              + "	 PRECIOS.COD_UNIDAD,  "
              + "	 DECODE(ENV.COD_ALMACEN, NULL, ? ,   "
              + "	   (SELECT CARACT.VALOR_CARACTERISTICA   "
              + "	     FROM CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM   "
              + "	     WHERE V_ELEM.ID_SECUENCIAL_ELEMENTOS = ENV.COD_ALMACEN   "
              + "	     AND PARAM.COD_CLAVE = ?   "
              + "	     AND CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO   "
              + "	     AND CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO))   "
              + "	 ) AS COD_CENTRO,  "
              + " DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'') "
              + "		FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB "
              + "		WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO "
              + "		AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), "
              + " DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS', "
              + "	 DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV "
              + "		  WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON', "
              + "		  (SELECT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'') "
              + "		  FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB "
              + "		  WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO "
              + "		  AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), "
              + "		  (SELECT DISTINCT NVL(C_SERV_LIB.COD_CONCEPTO_SAP,'') "
              + "		  FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV "
              + "		  WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO "
              + "		  AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO "
              + "		  AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS) "
              + "	), "
              + "	DECODE( "
              + "	  (SELECT CONTRATA.FLAG_INTERGRUPO "
              + "	    FROM CENCMB_UNIDAD_SUMIN US, "
              + "	    CENCMB_CONTRATOS_COMB CCOMB, "
              + "	    CENCMB_CONTRATOS CC, "
              + "	    CENBDT_V_SUMINISTRADORES CONTRATA "
              + "	  WHERE "
              + "	    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN "
              + "	    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB "
              + "	    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS "
              + "	    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN "
              + "	    AND ROWNUM = 1), "
              + "	    NULL, "
              + "	   (SELECT INF.COD_CONCEPTO_SAP "
              + "	    	FROM CENCMB_UNIDAD_SUMIN US, "
              + "	    	CENCMB_INF_COMBUSTIBLES INF , "
              + "	    	( "
              + "	    	SELECT "
              + "	    	ID_SECUENCIAL_ELEMENTOS "
              + "	    	FROM "
              + "	    	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
              + "	    	FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
              + "	    	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
              + "	    	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
              + "	    	) ELEMENTOS "
              + "	    	WHERE "
              + "	    	INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
              + "	    	US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN "
              + "	    	AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE "
              + "	    	AND INF.FLAG_INTERGRUPO IS NULL "
              + "	    	AND ROWNUM = 1 "
              + "	    	), "
              + "	    	(SELECT INF.COD_CONCEPTO_SAP "
              + "	    	FROM CENCMB_UNIDAD_SUMIN US, "
              + "	    	CENCMB_INF_COMBUSTIBLES INF , "
              + "	    	( "
              + "	    	SELECT "
              + "	    	ID_SECUENCIAL_ELEMENTOS "
              + "	    	FROM "
              + "	    	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
              + "	    	FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
              + "	    	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
              + "	    	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
              + "	    	) ELEMENTOS "
              + "	    	WHERE "
              + "	    	INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
              + "	    	US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN "
              + "	    	AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE "
              + "	    	AND INF.FLAG_INTERGRUPO = "
              + "	    	(SELECT CONTRATA.FLAG_INTERGRUPO "
              + "	    		FROM CENCMB_UNIDAD_SUMIN US, "
              + "	    			CENCMB_CONTRATOS_COMB CCOMB, "
              + "	    			CENCMB_CONTRATOS CC, "
              + "	    			CENBDT_V_SUMINISTRADORES CONTRATA "
              + "	    			WHERE "
              + "	    			US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN "
              + "	    			AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB "
              + "	    	    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS "
              + "	    	    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN "
              + "	    	    AND ROWNUM = 1) "
              + "	    	    AND ROWNUM = 1 "
              + "	    	    )"
              + "	    	)"
              + "	"
              + "	  	) "
              + "	) AS COD_CONCEPTO,  "
              + " DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'LI',(SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'') "
              + "		FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB "
              + "		WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO "
              + "		AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), "
              + " DECODE(C_MARCO.COD_TIPO_CONCEPTO, 'CS', "
              + "	 DECODE( (SELECT SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS SERV "
              + "		  WHERE SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS),'CON', "
              + "		  (SELECT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'') "
              + "		  FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB "
              + "		  WHERE C_SERV_LIB.N_CONCEPTO = C_MARCO.NOM_CONCEPTO "
              + "		  AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO), "
              + "		  (SELECT DISTINCT NVL(C_SERV_LIB.COD_MATERIAL_SAP,'') "
              + "		  FROM CENCMB_ELEM_COST_SERV_LIBRES C_SERV_LIB, CENCMB_CONTSERV_CONCEPTOS SERV "
              + "		  WHERE C_SERV_LIB.N_CONCEPTO = SERV.N_CONCEPTO "
              + "		  AND C_SERV_LIB.COD_TIPO_CONCEPTO = C_MARCO.COD_TIPO_CONCEPTO "
              + "		  AND SERV.N_CONT_SERVICIOS = C_MARCO.N_CONT_SERVICIOS) "
              + "	), "
              + "	DECODE( "
              + "	  (SELECT CONTRATA.FLAG_INTERGRUPO "
              + "	    FROM CENCMB_UNIDAD_SUMIN US, "
              + "	    CENCMB_CONTRATOS_COMB CCOMB, "
              + "	    CENCMB_CONTRATOS CC, "
              + "	    CENBDT_V_SUMINISTRADORES CONTRATA "
              + "	  WHERE "
              + "	    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN "
              + "	    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB "
              + "	    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS "
              + "	    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN "
              + "	    AND ROWNUM = 1), "
              + "	    NULL, "
              + "	   (SELECT INF.COD_MATERIAL_SAP "
              + "	    	FROM CENCMB_UNIDAD_SUMIN US, "
              + "	    	CENCMB_INF_COMBUSTIBLES INF , "
              + "	    	( "
              + "	    	SELECT "
              + "	    	ID_SECUENCIAL_ELEMENTOS "
              + "	    	FROM "
              + "	    	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
              + "	    	FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
              + "	    	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
              + "	    	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
              + "	    	) ELEMENTOS "
              + "	    	WHERE "
              + "	    	INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
              + "	    	US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN "
              + "	    	AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE "
              + "	    	AND INF.FLAG_INTERGRUPO IS NULL "
              + "	    	AND ROWNUM = 1 "
              + "	    	), "
              + "	    	(SELECT INF.COD_MATERIAL_SAP "
              + "	    	FROM CENCMB_UNIDAD_SUMIN US, "
              + "	    	CENCMB_INF_COMBUSTIBLES INF , "
              + "	    	( "
              + "	    	SELECT "
              + "	    	ID_SECUENCIAL_ELEMENTOS "
              + "	    	FROM "
              + "	    	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
              + "	    	FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
              + "	    	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
              + "	    	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
              + "	    	) ELEMENTOS "
              + "	    	WHERE "
              + "	    	INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
              + "	    	US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN "
              + "	    	AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE "
              + "	    	AND INF.FLAG_INTERGRUPO = "
              + "	    	(SELECT CONTRATA.FLAG_INTERGRUPO "
              + "	    		FROM CENCMB_UNIDAD_SUMIN US, "
              + "	    			CENCMB_CONTRATOS_COMB CCOMB, "
              + "	    			CENCMB_CONTRATOS CC, "
              + "	    			CENBDT_V_SUMINISTRADORES CONTRATA "
              + "	    			WHERE "
              + "	    			US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN "
              + "	    			AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB "
              + "	    	    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS "
              + "	    	    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN "
              + "	    	    AND ROWNUM = 1) "
              + "	    	    AND ROWNUM = 1 "
              + "	    	    )"
              + "	    	)"
              + "	"
              + "	  	) "
              + "	) AS COD_MATERIAL,  "
              + " DECODE( C_MARCO.COD_TIPO_CONCEPTO, 'CC',NULL,  "
              + "	DECODE( "
              + "	  (SELECT CONTRATA.FLAG_INTERGRUPO "
              + "	    FROM CENCMB_UNIDAD_SUMIN US, "
              + "	    CENCMB_CONTRATOS_COMB CCOMB, "
              + "	    CENCMB_CONTRATOS CC, "
              + "	    CENBDT_V_SUMINISTRADORES CONTRATA "
              + "	  WHERE "
              + "	    US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN "
              + "	    AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB "
              + "	    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS "
              + "	    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN "
              + "	    AND ROWNUM = 1), "
              + "	    NULL, "
              + "	   (SELECT INF.COD_MATERIAL_SAP "
              + "	    	FROM CENCMB_UNIDAD_SUMIN US, "
              + "	    	CENCMB_INF_COMBUSTIBLES INF , "
              + "	    	( "
              + "	    	SELECT "
              + "	    	ID_SECUENCIAL_ELEMENTOS "
              + "	    	FROM "
              + "	    	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
              + "	    	FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
              + "	    	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
              + "	    	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
              + "	    	) ELEMENTOS "
              + "	    	WHERE "
              + "	    	INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
              + "	    	US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN "
              + "	    	AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE "
              + "	    	AND INF.FLAG_INTERGRUPO IS NULL "
              + "	    	AND ROWNUM = 1 "
              + "	    	), "
              + "	    	(SELECT INF.COD_MATERIAL_SAP "
              + "	    	FROM CENCMB_UNIDAD_SUMIN US, "
              + "	    	CENCMB_INF_COMBUSTIBLES INF , "
              + "	    	( "
              + "	    	SELECT "
              + "	    	ID_SECUENCIAL_ELEMENTOS "
              + "	    	FROM "
              + "	    	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
              + "	    	FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
              + "	    	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
              + "	    	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
              + "	    	) ELEMENTOS "
              + "	    	WHERE "
              + "	    	INF.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
              + "	    	US.N_UNIDAD_SUMIN = MARCO.N_UNIDAD_SUMIN "
              + "	    	AND INF.N_COMBUSTIBLE = US.N_COMBUSTIBLE "
              + "	    	AND INF.FLAG_INTERGRUPO = "
              + "	    	(SELECT CONTRATA.FLAG_INTERGRUPO "
              + "	    		FROM CENCMB_UNIDAD_SUMIN US, "
              + "	    			CENCMB_CONTRATOS_COMB CCOMB, "
              + "	    			CENCMB_CONTRATOS CC, "
              + "	    			CENBDT_V_SUMINISTRADORES CONTRATA "
              + "	    			WHERE "
              + "	    			US.N_UNIDAD_SUMIN = PRECIOS.N_UNIDAD_SUMIN "
              + "	    			AND CCOMB.N_CONTRATOS_COMB = US.N_CONTRATOS_COMB "
              + "	    	    AND CC.N_CONTRATOS = CCOMB.N_CONTRATOS "
              + "	    	    AND CONTRATA.COD_CONTRATA = CC.N_SUMIN "
              + "	    	    AND ROWNUM = 1) "
              + "	    	    AND ROWNUM = 1 "
              + "	    	    )"
              + "	    	)"
              + "	"
              + "	) AS TEXTO,  "
              + "   ENV.N_ENVIO_SISTEMA_ECONOMICO,  "
              + "   ENV.COD_ALMACEN,  "
              + "   ENV.COD_CENTRAL,  "
              + "   PRECIOS.N_UNIDAD_SUMIN "
              + " FROM  "
              + "(SELECT ENV.N_ENVIO_SISTEMA_ECONOMICO,  "
              + "    ENV.MES,  "
              + "    CFG.COD_CENTRAL,  "
              + "    CFG.COD_ALMACEN,  "
              + "    CFG.COD_TIPO_AGRUPACION  "
              + "  FROM CENCMB_CONFIG_ENVIO_SIE CFG,  "
              + "    CENCMB_ENVIOS_SISTEMA_ECONOMIC ENV  "
              + "  WHERE  "
              + "    CFG.COD_TIPO_AGRUPACION IN ('IN', 'EO')  "
              + "    AND CFG.FLAG_ENVIO_SIST_ECON = 1  "
              + "    AND CFG.COD_CENTRAL IS NULL  "
              + "    AND ENV.N_CONFIG_ENVIO_SIE = CFG.N_CONFIG_ENVIO_SIE  "
              + "    AND ENV.MES = TO_DATE(? ,'YYYY-MM-DD')) ENV, "
              + "   CENCMB_MARCOS_ENTREGA MARCO,  "
              + "   CENCMB_CONCEPTOS_MARCO C_MARCO,  "
              + "   CENCMB_CC_PRECIOS_UNITARIOS PRECIOS,  "
              + "   CENCMB_CC_CONCEPTOS_MARCO PRECIOS_MARCO,  "
              + "   CENCMB_CC_CANTIDAD_CENTRAL CC_CANTIDAD  "
              + "  WHERE  "
              + "   NVL(MARCO.COD_ALMACEN_ENTREGAS,0) = NVL(ENV.COD_ALMACEN,0)  "
              + "   AND C_MARCO.N_MARCOS_ENTREGA = MARCO.N_MARCOS_ENTREGA  "
              + "   AND PRECIOS.FEC_CONTABLE = TO_DATE(? ,'YYYY-MM-DD')   "
              + "   AND PRECIOS_MARCO.COD_CENTRAL IS NULL  "
              + "   AND PRECIOS_MARCO.N_CONCEPTOS_MARCO = C_MARCO.N_CONCEPTOS_MARCO  "
              + "   AND CC_CANTIDAD.N_CC_PRECIOS_UNITARIOS = PRECIOS.N_CC_PRECIOS_UNITARIOS "
              + "    AND PRECIOS.N_CC_PRECIOS_UNITARIOS= PRECIOS_MARCO.N_CC_PRECIOS_UNITARIOS "
              + "   AND CC_CANTIDAD.COD_CENTRAL IS NULL  "
              + "   AND PRECIOS_MARCO.COD_CENTRAL IS NULL  "
              + "   AND NVL(CC_CANTIDAD.COD_ALMACEN,0) = NVL(PRECIOS_MARCO.COD_ALMACEN,0)   "
              + "   AND NVL(MARCO.COD_ALMACEN_ENTREGAS,0) = NVL(ENV.COD_ALMACEN,0) "
      , nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      // No row limit. Rows need a PRECIOS row whose FEC_CONTABLE equals parameter 11, and
      // PRECIOS_MARCO and CC_CANTIDAD rows with no COD_CENTRAL and the same COD_ALMACEN after
      // NVL(...,0). They also need an ENV row for parameter 10, as in the other queries. There is
      // no COD_ESTADO or FLAG_ENVIO_SIST_ECON filter. CANTIDAD is CANTIDAD_REAL plus
      // CANTIDAD_ESTIMADA, so 10 and 2.5 give 12.5, and a NULL in either gives NULL.
      ps2.setMaxRows(0);

  }

  /**
   * Borrows a connection only when none was supplied and none is held, so calling it twice keeps
   * the first one. It signals failure by returning false rather than throwing, and leaves the pool
   * message in strError for prepare to raise.
   */
  private boolean openConnections() {

    boolean bOk = true;

    // Reset on every call, so the message prepare raises comes only from this attempt.
    strError = new String();

    //
    //   Only in one phase connection.
    //
    if (!bSetConnection) {
      try {

        // A held pooled connection is kept. closeConnections nulls the field, which is what makes
        // the next open borrow again.
        if (conndbcencom == null) {
          // The second argument names this class to the pool next to the pool name dbcencom;
          // closeConnections passes the same pair when releasing.
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_CC_PURCHASES_TRAN_METHOD");
        }

      } catch(Exception excp) {

        // Any exception from the pool is caught, not only SQLException, so callers see a false
        // result and a message instead of the original exception type.
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Returns a pooled connection and forgets it, reporting false with a message if the pool throws.
   * With a supplied connection it does nothing and reports true.
   */
  private boolean closeConnections() {

    boolean bOk = true;

    strError = new String();

    //
    //   Only in one phase connection.
    //
    if (!bSetConnection) {
      try {

        if (conndbcencom != null) {
          // Released under the same pool name and owner string used when borrowing.
          refPool.freeConnection("dbcencom","CENCMB_GET_CC_PURCHASES_TRAN_METHOD",conndbcencom);
        }

      } catch(Exception excp) {

        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when the release threw, so a connection once handed back is not reused; the
      // next prepare borrows a new one.
      conndbcencom = null;
    }

    return bOk;
  }

  /**
   * Binds the blocks in order and runs ps0, then ps1, then ps2, each right after its binding, so
   * ps0 has already executed when a bad ps1 block is found. Every failure leaves as
   * GcqsQuerySystemException: code 1 for a wrong block size, -1 for a driver error, and -2 for
   * anything else, such as a non-numeric value or an element that is not a String.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {

      // Pairs are gathered here and moved into vResultSet only at the end, so getResultSet never
      // sees a partly filled vector from this run.
      Vector    vResultSetAux = new Vector(3);

      Vector vQueryArgument = (Vector) vArguments.get(0);
      // The ps0 block holds six Strings in this order: COD_TIPO_DOCUMENTO, the COD_CENTRO default,
      // COD_CLAVE, COD_EMPRESA, the ENV.MES date and COD_ESTADO.
      if (vQueryArgument.size() != 6) {
         throw new GcqsQuerySystemException(1L,
                                                 "Invalid number of arguments");
      }
      
      // Placeholder 1 is echoed in every row as COD_TIPO_DOCUMENTO.
      ps0.setString(1, (String)vQueryArgument.get(0));
      // Placeholder 2 is the COD_CENTRO value for rows whose ENV.COD_ALMACEN is NULL.
      ps0.setString(2, (String)vQueryArgument.get(1));
      // Placeholder 3 selects the CENBDT_V_REF_COD_PARAM row by COD_CLAVE. That row's CODIGO,
      // passed through TO_NUMBER, decides which VALOR_CARACTERISTICA becomes COD_CENTRO when
      // ENV.COD_ALMACEN is set.
      ps0.setString(3, (String)vQueryArgument.get(2));
      // COD_EMPRESA is parsed as a Double and truncated toward zero, so '12' and '12.9' both bind
      // 12, and non-numeric text ends as code -2. It picks the CENBDE_EMPRESA element where a
      // CONNECT BY walk starts. Each step moves to the row whose COD_FUNCIONAL is the previous
      // row's COD_FUNCIONAL_PADRE, so the element and all its ancestors are collected. Any
      // CENCMB_INF_COMBUSTIBLES row attached to one of them, with the N_COMBUSTIBLE of the MARCO's
      // US row, qualifies.
      ps0.setLong(4,(new Double((String) vQueryArgument.get(3))).longValue());
      // Placeholders 4 and 5 sit in COD_CONCEPTO, which first branches on
      // C_MARCO.COD_TIPO_CONCEPTO. 'LI' reads CENCMB_ELEM_COST_SERV_LIBRES by NOM_CONCEPTO. 'CS'
      // does the same when the CENCMB_CONT_SERVICIOS row has COD_COND_PAGOS 'CON'; otherwise it
      // goes through CENCMB_CONTSERV_CONCEPTOS with DISTINCT, and more than one distinct value
      // makes the scalar subquery fail. Only other types reach the two subqueries bound here.
      ps0.setLong(5,(new Double((String) vQueryArgument.get(3))).longValue());
      // The flag DECODE compares with NULL the FLAG_INTERGRUPO of one CENBDT_V_SUMINISTRADORES row
      // reached through US, CCOMB and CC. DECODE treats NULL as matching NULL, so a NULL flag, or
      // no row at all, picks the first subquery and its INF row with a NULL flag. Any other flag
      // picks the INF row carrying that same flag. ROWNUM = 1 keeps one row either way.
      ps0.setLong(6,(new Double((String) vQueryArgument.get(3))).longValue());
      // Placeholders 6 and 7 feed COD_MATERIAL, which repeats the COD_CONCEPTO branches but
      // returns the material columns of the same tables.
      ps0.setLong(7,(new Double((String) vQueryArgument.get(3))).longValue());
      ps0.setLong(8,(new Double((String) vQueryArgument.get(3))).longValue());
      // Placeholders 8 and 9 feed TEXTO, which is NULL for COD_TIPO_CONCEPTO 'CC'. For other types
      // it runs only the FLAG_INTERGRUPO material lookup, with no 'LI' or 'CS' branch.
      ps0.setLong(9,(new Double((String) vQueryArgument.get(3))).longValue());
      // ENV.MES is compared with TO_DATE(?, 'YYYY-MM-DD'), so the string must follow that pattern;
      // FEC_HASTA then matches on any day with the same YYYYMM.
      ps0.setString(10, (String)vQueryArgument.get(4));
      // Only CENCMB_PREFACTURAS rows whose COD_ESTADO equals this string are returned.
      ps0.setString(11, (String)vQueryArgument.get(5));
      
      // Stored as [name, ResultSet] at index 0, where getResultSet looks for
      // CENCMB_GET_CC_TRAN_PRE_QUERY. executeQuery runs before the pair is added, so a failing
      // query adds nothing.
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_CC_TRAN_PRE_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      // The second block is checked only after ps0 has run. A wrong size still throws code 1, and
      // the ps0 result stays open on its statement until closeStatements.
      Vector vQueryArgument1 = (Vector) vArguments.get(1);
      if (vQueryArgument1.size() != 6) {
         throw new GcqsQuerySystemException(1L,
                                                 "Invalid number of arguments");
      }
      
      // Placeholders 1 to 3 carry the same three values as in ps0, taken from the same positions
      // of this block.
      ps1.setString(1, (String)vQueryArgument1.get(0));
      ps1.setString(2, (String)vQueryArgument1.get(1));
      ps1.setString(3, (String)vQueryArgument1.get(2));
      
      // ps1 has no TEXTO column, so COD_EMPRESA occurs four times: 4 and 5 in COD_CONCEPTO, 6 and
      // 7 in COD_MATERIAL. Each is parsed and truncated as for ps0.
      ps1.setLong(4,(new Double((String) vQueryArgument1.get(3))).longValue());
      ps1.setLong(5,(new Double((String) vQueryArgument1.get(3))).longValue());
      ps1.setLong(6,(new Double((String) vQueryArgument1.get(3))).longValue());
      ps1.setLong(7,(new Double((String) vQueryArgument1.get(3))).longValue());
      
      // Placeholder 8 is the ENV.MES date and 9 is the COD_ESTADO required of CENCMB_COMPR_PAGO
      // rows. Both six-value blocks use the same positions, so one block layout serves ps0 and
      // ps1.
      ps1.setString(8, (String)vQueryArgument1.get(4));
      ps1.setString(9, (String)vQueryArgument1.get(5));
      
      // Stored at index 1 under CENCMB_GET_CC_TRAN_CPP_QUERY.
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_GET_CC_TRAN_CPP_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);
      Vector vQueryArgument2 = (Vector) vArguments.get(2);
      // The ps2 block holds five Strings: COD_TIPO_DOCUMENTO, the COD_CENTRO default, COD_CLAVE,
      // COD_EMPRESA and one YYYY-MM-DD date. There is no COD_ESTADO value because ps2 has no such
      // filter.
      if (vQueryArgument2.size() != 5) {
         throw new GcqsQuerySystemException(1L,
                                                 "Invalid number of arguments");
      }
      
      // Placeholders 1 to 3 mean the same as in the other two queries.
      ps2.setString(1, (String)vQueryArgument2.get(0));
      ps2.setString(2, (String)vQueryArgument2.get(1));
      ps2.setString(3, (String)vQueryArgument2.get(2));
      // COD_EMPRESA is bound here as the String itself, with no Double parsing or truncation, so
      // '12.9' is sent as '12.9' rather than 12. Placeholders 4 to 9 are its six occurrences in
      // COD_CONCEPTO, COD_MATERIAL and TEXTO.
      ps2.setString(4, (String)vQueryArgument2.get(3));
      ps2.setString(5, (String)vQueryArgument2.get(3));
      ps2.setString(6, (String)vQueryArgument2.get(3));
      ps2.setString(7, (String)vQueryArgument2.get(3));
      ps2.setString(8, (String)vQueryArgument2.get(3));
      ps2.setString(9, (String)vQueryArgument2.get(3));
      // Index 4 fills both placeholder 10, the ENV.MES date, and placeholder 11.
      // PRECIOS.FEC_CONTABLE must therefore equal that exact date, rather than any day of its
      // month as FEC_HASTA does in the other queries.
      ps2.setString(10, (String)vQueryArgument2.get(4));
      ps2.setString(11, (String)vQueryArgument2.get(4));
  
      // Stored at index 2 under CENCMB_GET_PURCHASES_TRAN_CC_QUERY.
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0, "CENCMB_GET_PURCHASES_TRAN_CC_QUERY");
      vResultSetQuery2.add(1, ps2.executeQuery());
      vResultSetAux.add(2,vResultSetQuery2);
      // Published only after all three queries ran, so vResultSet holds null, the previous run's
      // three pairs or this run's three pairs, never a mix.
      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      // Driver errors while binding or executing become code -1 with the SQLException text.
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      // Block-size errors thrown above keep code 1 instead of falling into the last catch.
      throw ex;
    } catch (Exception ex) {
      // Anything else is reported as code -2 with the exception text. Examples are a
      // NumberFormatException from a non-numeric COD_EMPRESA for ps0 or ps1, or a
      // ClassCastException when a block or value has an unexpected type.
      throw new GcqsQuerySystemException(-2L,
                                                ex.toString());
    }
  }

}

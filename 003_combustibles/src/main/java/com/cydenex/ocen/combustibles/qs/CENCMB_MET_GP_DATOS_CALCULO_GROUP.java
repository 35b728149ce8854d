/*
 * Runs one fixed Oracle query through JDBC and returns its ResultSet under the query name
 * CENCMB_QRY_GP_CALC_INC_CONS_BY_GROUP, as an IExecutorMethod. Arguments come from init or from
 * the three-argument execute. Each execute first closes the previous statement and, for pooled
 * use, returns the connection. Then prepare checks the argument block, obtains a connection and
 * binds the values into the SQL template, and executeQuerys runs it and stores the result. The
 * connection is either borrowed from the shared Pool under the name dbcencom or injected with
 * setConnection, in which case this class never opens or frees it.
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

public class CENCMB_MET_GP_DATOS_CALCULO_GROUP implements IExecutorMethod {
  /**
   * Error text filled by openConnections, closeConnections and closeStatements and used as the
   * message of the SQLException they lead to; each of these resets it at its start.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Argument blocks: prepare requires exactly one block, itself a Vector of five entries, with
   * String[] values at indexes 0 to 2 and String values at 3 and 4.
   */
  private Vector vArguments = null;
  /**
   * Null until the first successful execute; afterwards a one-element Vector whose only entry is a
   * Vector holding the query name at index 0 and the ResultSet at index 1.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller has injected a connection; from then on openConnections and
   * closeConnections leave conndbcencom alone, so its lifetime belongs to the caller. Nothing in
   * this class sets it back to false.
   */
  private boolean bSetConnection = false;
  /**
   * The single prepared statement, rebuilt by each execute and closed by closeStatements.
   */
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Held from prepare until the next closeStatements or setConnection in pooled use, so a caller
   * that is done should call closeStatements to give it back to the pool.
   */
  private Connection conndbcencom = null;

  public CENCMB_MET_GP_DATOS_CALCULO_GROUP() {
  }

  /**
   * Only keeps the method name and argument blocks for the no-argument execute; the user, profile
   * and locale values are not stored.
   */
  public void init(String strMethod, Vector vArgumentValues, 
                   long lUserId, String strUserName, 
                   long lProfileId, String strLanguage, 
                   String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored. Otherwise any pooled connection still held is returned while
   * bSetConnection is still false, and only then is the caller's connection adopted; swapping
   * these steps would skip the return to the pool. A second call while bSetConnection is already
   * true just replaces the reference.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Reports a limit of 0 for the one query, matching the setMaxRows(0) in prepare, which JDBC
   * treats as no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Only the one query name is recognised; any other name raises NameNotFoundException with code
   * 13. Must follow a successful execute, because vResultSet is null before that, and strQueryName
   * must not be null since equals is called on it.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_QRY_GP_CALC_INC_CONS_BY_GROUP")) {
      return ((Vector)vResultSet.get(0)).get(1) != null ? (ResultSet)((Vector)vResultSet.get(0)).get(1) : null;
    } else {
      throw new NameNotFoundException(13, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException {
    // Uses forward-only browsing when the caller gives no mode.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the previous statement and connection, then prepares and runs the query with the
   * arguments stored by init. GcqsQuerySystemException passes through unchanged, while any
   * SQLException, including the one closeStatements throws when releasing fails, is wrapped with
   * code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Same as the mode-only execute but first replaces the stored method name and arguments, so
   * later no-argument calls reuse them. The replacement comes after closeStatements, so if closing
   * fails the old arguments stay in place.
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

  /**
   * Returns the stored result structure itself; null before the first successful execute.
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Closes ps0 if present, then calls closeConnections, which returns a pooled connection. Under
   * JDBC, closing the statement also closes the ResultSet from the previous execute, so callers
   * must finish reading results before running again. A failure in either step raises SQLException
   * with strError as its message.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null) ps0.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }  
    // Cleared even when close failed, so a later call does not try to close the same statement
    // again.
    ps0 = null;
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  /**
   * The block count is checked before a connection is opened, but the five-entry check comes
   * after, so a wrong entry count throws while the connection is held until the next
   * closeStatements.
   */
  private void prepare(int nBrowseMode) throws SQLException, 
                                               GcqsQuerySystemException {
    // Code 6 when vArguments holds zero or more than one block, since this method runs exactly one
    // query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // This cast sits outside the ClassCastException handler below, so a block that is not a Vector
    // is not turned into code 11 or 12.
    Vector vQueryArgument = (Vector)vArguments.get(0);
    if (vQueryArgument.size() != 5)
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");


    // Tracks whether the cast about to run expects a String[] or a String, so the handler can
    // report code 11 or 12. Example: if entry 1 holds a String instead of a String[], the cast for
    // index 3 fails while the flag is true, giving code 11 and "An array value was expected".
    boolean bArrayExpected = false;
    try {
      // Returns one distinct row per budget unit, central, group and fuel configuration, for
      // budgets matching the bound year and company values and the status in global constant
      // CMB_GP_budget_status_validated. GRUPOS finds group elements by walking down the element
      // tree from each budget's central, then walks up from each group to recover its central.
      // ELEM_COMBUSTIBLE pivots characteristic rows into TIPO, SUBTIPO and COMBUSTIBLE per element
      // with SUM over DECODE, and fuel configuration rows match these where subtype and fuel are
      // equal or both null.
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT DISTINCT CFG_UNID_PRES.ID_CFG_PRESUP, CFG_UNID_PRES.ID_CFG_UNID_PRESUP, " + 
                                                         "   CFG_UNID_PRES.DES_UNID_PRESUP, CFG_UNID_PRES_ELEM.COD_CENTRAL, " + 
                                                         "   CFG_COMBUSTIBLES.ID_TIPO, " + 
                                                         "   (SELECT DESCRIPCION " + 
                                                         "   FROM CENBDT_TIPO_COMBUSTIBLE " + 
                                                         "   WHERE CFG_COMBUSTIBLES.ID_TIPO = N_TIPO_COMBUSTIBLE(+)) DES_TIPO, " + 
                                                         "   CFG_COMBUSTIBLES.ID_SUBTIPO, " + 
                                                         "   (SELECT DESCRIPCION " + 
                                                         "   FROM CENBDT_SUBTIPO_COMBUSTIBLE " + 
                                                         "   WHERE CFG_COMBUSTIBLES.ID_SUBTIPO = N_SUBTIPO_COMBUSTIBLE(+)) " + 
                                                         "   DES_SUBTIPO, " + 
                                                         "   CFG_COMBUSTIBLES.ID_COMBUSTIBLE, " + 
                                                         "   (SELECT DESCRIPCION " + 
                                                         "   FROM CENBDT_COMBUSTIBLE " + 
                                                         "   WHERE CFG_COMBUSTIBLES.ID_COMBUSTIBLE = N_COMBUSTIBLE(+)) " + 
                                                         "   DES_COMBUSTIBLE, " + 
                                                         "   (SELECT ELEM.NOM_FUNCIONAL " + 
                                                         "   FROM CENBDE_ELEMENTOS ELEM " + 
                                                         "   WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = " + 
                                                         "   CFG_UNID_PRES_ELEM.COD_CENTRAL) " + 
                                                         "   DES_CENTRAL, " + 
                                                         "   GRUPOS.COD_GRUPO, GRUPOS.DES_GRUPO, " + 
                                                         "  CFG_COMBUSTIBLES.ID_UNIDAD_COMBUS, " + 
                                                         "  	 (SELECT DESCRIPCION " + 
                                                         " 	 FROM CENBDT_V_UNIDADES_ABRV UNIDADES " + 
                                                         " 	 WHERE UNIDADES.CODIGO = CFG_COMBUSTIBLES.ID_UNIDAD_COMBUS) DES_UNIDAD_COMBUS, " + 
                                                         "  	 UNIDAD_COMBUS.ID_UNIDAD_COMBUS_PREVISTOS, " + 
                                                         "  	 (SELECT DESCRIPCION " + 
                                                         " 	 FROM CENBDT_V_UNIDADES_ABRV UNIDADES " + 
                                                         " 	 WHERE UNIDADES.CODIGO = UNIDAD_COMBUS.ID_UNIDAD_COMBUS_PREVISTOS) DES_UNIDAD_COMBUS_PREVISTOS, " + 
                                                         " 	    CFG_COMBUSTIBLES.PCI_CONSUMO, CFG_COMBUSTIBLES.ID_UNIDAD_PCI_CONSUMO, " + 
                                                         "   (SELECT DESCRIPCION " + 
                                                         "   FROM CENBDT_V_UNIDADES_ABRV UNIDADES " + 
                                                         "   WHERE UNIDADES.CODIGO = " + 
                                                         "   CFG_COMBUSTIBLES.ID_UNIDAD_PCI_CONSUMO) " + 
                                                         "   DES_UNIDAD_PCI_CONSUMO, " + 
                                                         "   DAT_NIVEL_AGR.COD_TERM_EN_CON, " + 
                                                         "   DAT_NIVEL_AGR.FLAG_MANUAL " + 
                                                         "   FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, " + 
                                                         "   CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, " + 
                                                         "   CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM, " + 
                                                         "   CENCMB_PPT_CFG_COMB CFG_COMBUSTIBLES, " + 
                                                         "   CENCMB_ELEM_ALMAC_GRUPOS ELEM_ALMAC, " + 
                                                         "   CENCMB_DATOS_NIVEL_AGR DAT_NIVEL_AGR, " + 
                                                         "   (SELECT (SELECT ID_SECUENCIAL_ELEMENTOS " + 
                                                         "   FROM (SELECT * " + 
                                                         "   FROM CENBDE_V_ELEMENTOS " + 
                                                         "   WHERE NUM_NIVEL <= 5) " + 
                                                         "   WHERE COD_TIPO_ELEMENTO = " + 
                                                         "   (SELECT VALOR " + 
                                                         "   FROM CENBDT_GLOBAL_CTE " + 
                                                         "   WHERE GLOBAL_CTE = " + 
                                                         "   'CMB_central_element_type_bdi') " + 
                                                         "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = " + 
                                                         "   COD_FUNCIONAL " + 
                                                         "   START WITH ID_SECUENCIAL_ELEMENTOS = " + 
                                                         "   GRUPOS.COD_GRUPO) " + 
                                                         "   COD_CENTRAL, " + 
                                                         "   GRUPOS.COD_GRUPO, GRUPOS.DES_GRUPO " + 
                                                         "   FROM (SELECT ID_SECUENCIAL_ELEMENTOS AS COD_GRUPO, " + 
                                                         "   NOM_FUNCIONAL AS DES_GRUPO " + 
                                                         "   FROM (SELECT * " + 
                                                         "   FROM CENBDE_V_ELEMENTOS " + 
                                                         "   WHERE NUM_NIVEL <= 5) " + 
                                                         "   WHERE COD_TIPO_ELEMENTO = " + 
                                                         "   (SELECT VALOR " + 
                                                         "   FROM CENBDT_GLOBAL_CTE " + 
                                                         "   WHERE GLOBAL_CTE = " + 
                                                         "   'CMB_group_element_type_bdi') " + 
                                                         "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
                                                         "   START WITH ID_SECUENCIAL_ELEMENTOS IN ( " + 
                                                         "   SELECT COD_CENTRAL " + 
                                                         "   FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP, " + 
                                                         "   CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES, " + 
                                                         "   CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM " + 
                                                         "   WHERE CFG_PRESUP.ANYO = ? " + 
                                                         "   AND CFG_PRESUP.COD_ESTADO = " + 
                                                         "   (SELECT VALOR " + 
                                                         "   FROM CENBDT_GLOBAL_CTE " + 
                                                         "   WHERE GLOBAL_CTE = " + 
                                                         "   'CMB_GP_budget_status_validated') " + 
                                                         "   AND CFG_PRESUP.ID_CFG_PRESUP = " + 
                                                         "   CFG_UNID_PRES.ID_CFG_PRESUP " + 
                                                         "   AND CFG_UNID_PRES.ID_CFG_UNID_PRESUP = " + 
                                                         "   CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP " + 
                                                         "   AND CFG_PRESUP.COD_EMPRESA = ? )) GRUPOS) GRUPOS, " + 
                                                         "   (SELECT ID_SECUENCIAL_ELEMENTOS AS COD_ELEMENTO, " + 
                                                         "   SUM (DECODE (NOM_CARACTERISTICA, " + 
                                                         "   (SELECT VALOR " + 
                                                         "   FROM CENBDT_GLOBAL_CTE " + 
                                                         "   WHERE GLOBAL_CTE = " + 
                                                         "   'CMB_NAM_CHARACTS_FUEL_TYPE'), VALOR_CARACTERISTICA, " + 
                                                         "   NULL " + 
                                                         "   ) " + 
                                                         "   ) TIPO, " + 
                                                         "   SUM " + 
                                                         "   (DECODE (NOM_CARACTERISTICA, " + 
                                                         "   (SELECT VALOR " + 
                                                         "   FROM CENBDT_GLOBAL_CTE " + 
                                                         "   WHERE GLOBAL_CTE = " + 
                                                         "   'CMB_NAM_CHARACTS_FUEL_SUBTYPE'), VALOR_CARACTERISTICA, " + 
                                                         "   NULL " + 
                                                         "   ) " + 
                                                         "   ) SUBTIPO, " + 
                                                         "   SUM (DECODE (NOM_CARACTERISTICA, " + 
                                                         "   (SELECT VALOR " + 
                                                         "   FROM CENBDT_GLOBAL_CTE " + 
                                                         "   WHERE GLOBAL_CTE = 'CMB_NAM_CHARACTS_FUEL'), VALOR_CARACTERISTICA, " + 
                                                         "   NULL " + 
                                                         "   ) " + 
                                                         "   ) COMBUSTIBLE " + 
                                                         "   FROM (SELECT ID_SECUENCIAL_INVENTARIO, " + 
                                                         "   ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO " + 
                                                         "   FROM (SELECT ID_SECUENCIAL_INVENTARIO, " + 
                                                         "   ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, " + 
                                                         "   COD_FUNCIONAL_PADRE, COD_TIPO_ELEMENTO " + 
                                                         "   FROM CENBDE_V_ELEMENTOS ELEM_DOWN " + 
                                                         "   WHERE COD_TIPO_ELEMENTO IN " + 
                                                         "   (? )) ELEMENTOS_VIRTU " + 
                                                         "   WHERE COD_TIPO_ELEMENTO IN " + 
                                                         "   (? ) " + 
                                                         "   START WITH ID_SECUENCIAL_ELEMENTOS IN (? ) " + 
                                                         "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS, " + 
                                                         "   CENBDT_REF_COD_PARAM REF_COD_CARACT, " + 
                                                         "   CENBDE_VALOR_CARAC_TIPO, " + 
                                                         "   CENBDE_V_TIPO_RESTO " + 
                                                         "   WHERE REF_COD_CARACT.COD_CLAVE IN ( " + 
                                                         "   SELECT VALOR " + 
                                                         "   FROM CENBDT_GLOBAL_CTE " + 
                                                         "   WHERE GLOBAL_CTE = 'CMB_fuel_subtype_element_type_PILA' " + 
                                                         "   OR GLOBAL_CTE = 'CMB_fuel_element_type_PILA' " + 
                                                         "   OR GLOBAL_CTE = 'CMB_fuel_type_element_type_PILA' " + 
                                                         "   OR GLOBAL_CTE = 'CMB_fuel_type_element_type' " + 
                                                         "   OR GLOBAL_CTE = 'CMB_fuel_element_type' " + 
                                                         "   OR GLOBAL_CTE = 'CMB_fuel_type_element_type' " + 
                                                         "   OR GLOBAL_CTE = 'CMB_fuel_subtype_element_type') " + 
                                                         "   AND CENBDE_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO = " + 
                                                         "   ELEMENTOS.ID_SECUENCIAL_INVENTARIO " + 
                                                         "   AND CENBDE_VALOR_CARAC_TIPO.ID_TIPO_RESTO = " + 
                                                         "   CENBDE_V_TIPO_RESTO.ID_TIPO_RESTO " + 
                                                         "   AND CENBDE_V_TIPO_RESTO.COD_TIPO_ELEMENTO = " + 
                                                         "   ELEMENTOS.COD_TIPO_ELEMENTO " + 
                                                         "   AND TO_CHAR (CENBDE_V_TIPO_RESTO.ID_TIPO_RESTO) = " + 
                                                         "   REF_COD_CARACT.CODIGO " + 
                                                         "   GROUP BY ID_SECUENCIAL_ELEMENTOS) ELEM_COMBUSTIBLE, " + 
                                                         " 	 (SELECT COD_VALOR_PARAM AS ID_UNIDAD_COMBUS_PREVISTOS FROM CENCMB_PARAM_FUNC_COMB " + 
                                                         " 	 		WHERE COD_PARAM_FUNC = 'CMB_unidad_energia_termica_presupuestada' " + 
                                                         " 	 		AND COD_EMPRESA = ? ) UNIDAD_COMBUS " + 
                                                         "   WHERE CFG_PRESUP.ANYO = ? " + 
                                                         "   AND CFG_PRESUP.COD_ESTADO = " + 
                                                         "   (SELECT VALOR " + 
                                                         "   FROM CENBDT_GLOBAL_CTE " + 
                                                         "   WHERE GLOBAL_CTE = 'CMB_GP_budget_status_validated') " + 
                                                         "   AND CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP " + 
                                                         "   AND CFG_UNID_PRES.ID_CFG_UNID_PRESUP = " + 
                                                         "   CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP " + 
                                                         "   AND GRUPOS.COD_CENTRAL = CFG_UNID_PRES_ELEM.COD_CENTRAL " + 
                                                         "   AND CFG_PRESUP.COD_EMPRESA = ? " + 
                                                         "   AND CFG_COMBUSTIBLES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP " + 
                                                         "   AND ELEM_ALMAC.COD_GRUPO = GRUPOS.COD_GRUPO " + 
                                                         "   AND COD_ELEM_ALMAC = ELEM_COMBUSTIBLE.COD_ELEMENTO " + 
                                                         "   AND CFG_COMBUSTIBLES.ID_TIPO = ELEM_COMBUSTIBLE.TIPO " + 
                                                         "   AND ( CFG_COMBUSTIBLES.ID_SUBTIPO = ELEM_COMBUSTIBLE.SUBTIPO " + 
                                                         "   OR ( CFG_COMBUSTIBLES.ID_SUBTIPO IS NULL " + 
                                                         "   AND ELEM_COMBUSTIBLE.SUBTIPO IS NULL " + 
                                                         "   ) " + 
                                                         "   ) " + 
                                                         "   AND ( CFG_COMBUSTIBLES.ID_COMBUSTIBLE = ELEM_COMBUSTIBLE.COMBUSTIBLE " + 
                                                         "   OR ( CFG_COMBUSTIBLES.ID_COMBUSTIBLE IS NULL " + 
                                                         "   AND ELEM_COMBUSTIBLE.COMBUSTIBLE IS NULL " + 
                                                         "   ) " + 
                                                         "   ) " + 
                                                         "   AND CFG_COMBUSTIBLES.ID_TIPO = DAT_NIVEL_AGR.COD_TIPO_COMBUSTIBLE (+) " + 
                                                         "   AND (CFG_COMBUSTIBLES.ID_SUBTIPO = DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE OR DAT_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL) " + 
                                                         "   AND ( DAT_NIVEL_AGR.COD_EMPRESA IS NULL " + 
                                                         "   OR DAT_NIVEL_AGR.COD_EMPRESA = ? )");
      // Indexes 0 to 8 fill the nine ? markers in template order: 0 and 1 are the ANYO and
      // COD_EMPRESA tests in GRUPOS, 2 to 4 are the two COD_TIPO_ELEMENTO lists and the START WITH
      // element list, and 5 to 8 are the remaining COD_EMPRESA, ANYO, COD_EMPRESA and COD_EMPRESA
      // tests. So entry 3 fills every ANYO test and entry 4 every COD_EMPRESA test.
      bArrayExpected = false;
      ptSQL0.setArgument(0, (String)vQueryArgument.get(3), 1 / 1);
      bArrayExpected = false;
      ptSQL0.setArgument(1, (String)vQueryArgument.get(4), 1 / 1);
      bArrayExpected = true;
      // Each list must hold at least one value; an empty array stops preparation with code 19
      // before the statement is created.
      if (((String[])(String[])vQueryArgument.get(0)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        ptSQL0.setArgumentArray(2, (String[])(String[])vQueryArgument.get(0), 0 / 1);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(1)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        ptSQL0.setArgumentArray(3, (String[])(String[])vQueryArgument.get(1), 0 / 1);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(2)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      else
        ptSQL0.setArgumentArray(4, (String[])(String[])vQueryArgument.get(2), 0 / 1);
      bArrayExpected = false;
      ptSQL0.setArgument(5, (String)vQueryArgument.get(4), 1 / 1);
      bArrayExpected = false;
      ptSQL0.setArgument(6, (String)vQueryArgument.get(3), 1 / 1);
      bArrayExpected = false;
      ptSQL0.setArgument(7, (String)vQueryArgument.get(4), 1 / 1);
      bArrayExpected = false;
      ptSQL0.setArgument(8, (String)vQueryArgument.get(4), 1 / 1);
      try {
        // NotEnoughArgumentsException from building the final SQL text is rethrown as
        // SQLException, which execute then wraps with code -1.
        ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }

      // Zero means no row limit under JDBC, consistent with getMaxNumberOfRecords.
      ps0.setMaxRows(0);
    } catch (ClassCastException ex) {
      throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  /**
   * Borrows from the pool only when no connection was injected and none is already held, so
   * repeated calls reuse the current one. Any exception from the pool becomes a false result with
   * its message in strError, which prepare raises as SQLException.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GP_DATOS_CALCULO_GROUP");
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * In pooled use, returns the held connection and clears the field even if freeing fails, so the
   * next openConnections borrows a new one; an injected connection is left untouched. A failure
   * yields false with its message in strError.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_MET_GP_DATOS_CALCULO_GROUP",conndbcencom);
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      conndbcencom = null;
    }

    return bOk;
  }

  /**
   * Builds the result structure in local Vectors and assigns vResultSet only once executeQuery has
   * succeeded; on failure the earlier structure remains, though its ResultSet was already closed
   * with the old statement. SQLException maps to code -1, any other exception to code -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    // Actual execution of queries
    try {

        Vector vResultSetAux = new Vector(1);
        Vector vResultSetQuery = new Vector(2);

        // This name must match the one getResultSet checks, or the stored ResultSet cannot be
        // fetched by name.
        vResultSetQuery.add(0, "CENCMB_QRY_GP_CALC_INC_CONS_BY_GROUP");
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
        vResultSet = vResultSetAux;
        return true;
    } catch (SQLException sqlex) {

      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (Exception ex) {

      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}

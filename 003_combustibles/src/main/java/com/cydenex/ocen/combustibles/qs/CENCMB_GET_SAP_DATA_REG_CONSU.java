/*
 * Runs one read-only Oracle query for a single CENCMB_CONSUMOS row chosen by N_CONSUMOS and hands
 * the open ResultSet to the query framework through IExecutorMethod. Scalar subqueries look up a
 * currency description, a document type label, a unit consumption value, SAP material and concept
 * codes, and a centre code. The single argument block comes from init or from execute(String,
 * Vector...). Each execute closes any earlier statement, prepares on a caller-supplied connection
 * (setConnection) or on one borrowed from the pool under dbcencom, binds eleven arguments to 15
 * placeholders and stores the result under the query name. getResultSet or getResults return it,
 * and closeStatements closes the statement and gives a pooled connection back.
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

public class CENCMB_GET_SAP_DATA_REG_CONSU implements IExecutorMethod{

  /**
   * Error text buffer that the close and open helpers reset to empty and append to on failure; it
   * becomes the message of the SQLException those failures lead to.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * List of argument blocks; prepare requires exactly one, which executeQuerys reads as a Vector
   * of eleven Strings, some of them parsed as numbers.
   */
  private Vector vArguments = null;
  /**
   * Set by executeQuerys to a one-element Vector holding a pair: the query name at index 0 and the
   * open ResultSet at index 1. It is null until the first successful execute.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied a connection; after that the pool helpers neither borrow nor
   * free conndbcencom. Nothing sets it back to false.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A non-null connection first returns any pooled connection, while bSetConnection is still
   * false, and then replaces it. A null argument is ignored.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Reports a single limit of 0, in line with setMaxRows(0), which means JDBC applies no row
   * limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Any name other than the one built in executeQuerys raises code 13. Before a successful
   * execute, vResultSet is still null. The ResultSet is closed together with ps0.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_SAP_DATA_REG_CONSU_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // 1003 is passed on to prepareStatement as the result-set type.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first means a repeated execute prepares a new statement and closes the previous
      // run's ResultSet. When pooled, it also returns and then borrows the connection again.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      // The new block replaces the old one only after the previous statement was closed; a close
      // failure leaves the earlier arguments in place.
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * If closing the statement fails, the && short-circuits, the pooled connection is kept, and the
   * statement error text is thrown. Otherwise a pool release failure is thrown with its own text.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null) {
        ps0.close();
      }
    } catch(SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    if (!bError && closeConnections())
      return;
    else
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Checks only the block count; executeQuerys checks that the block holds eleven values.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // Each column is a scalar subquery correlated to the one CENCMB_CONSUMOS row, so a lookup with
    // no match yields null for that column. VALUE_UNIT compares MM/YYYY text to pick the ratio
    // from the same month and year as FEC_HOR_CONSUMO. COD_MATERIAL and COD_CONCEPTO walk from the
    // company's elements up through their parents via CONNECT BY PRIOR COD_FUNCIONAL_PADRE =
    // COD_FUNCIONAL. ROWNUM=1 keeps one fuel row, with no ORDER BY deciding which. The COD_IDIOMA
    // test has no UPPER, so it is case-sensitive.
    ps0 = conndbcencom.prepareStatement("select   " +
                                        "(select CENBDT_V_MONEDAS.DESCRIPCION   " +
                                        "from CENCMB_PARAM_FUNC_COMB, CENBDT_V_MONEDAS   " +
                                        "where CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = ? and CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = CENCMB_CONSUMOS.COD_EMPRESA and   " +
                                        "CENBDT_V_MONEDAS.CODIGO = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM) as DS_MONEDA,   " +
                                        "(select DESCRIPCION_LARGA from CENBDT_V_ESQUEMAS_CONTABLES   " +
                                        "WHERE (NVL(CENBDT_V_ESQUEMAS_CONTABLES.COD_IDIOMA, ? ) = ? ) AND CODIGO = ? ) as DES_TIPO_DOCUMENTO,   " +
                                        "(select EXIST.VALOR_UNIT_CONSUMO   " +
                                        "FROM   " +
                                        "CENCMB_RATIOS_CONSUMO RATIOS,   " +
                                        "CENCMB_VALOR_CONS_EXIST EXIST   " +
                                        "WHERE   " +
                                        "RATIOS.COD_CENTRAL = ? and   " +
                                        "TO_CHAR(CENCMB_CONSUMOS.FEC_HOR_CONSUMO,'MM/YYYY') = TO_CHAR(RATIOS.FEC_RATIO,'MM/YYYY') AND   " +
                                        "RATIOS.N_RATIOS_CONSUMO = EXIST.N_RATIOS_CONSUMO AND   " +
                                        "EXIST.COD_TIPO_COMBUSTIBLE = ? AND   " +
                                        "EXIST.COD_SUBTIPO_COMBUSTIBLE = ? AND   " +
                                        "EXIST.N_COMBUSTIBLE = ? ) as VALUE_UNIT,   " +
                                        "(select CENCMB_INF_COMBUSTIBLES.COD_MATERIAL_SAP from CENCMB_INF_COMBUSTIBLES ,   " +
                                        "(   " +
                                        "SELECT    " +
                                        "ID_SECUENCIAL_ELEMENTOS   " +
                                        "FROM   " +
                                        "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
                                        "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
                                        "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
                                        "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
                                        ") ELEMENTOS   " +
                                        "where   " +
                                        "CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " +
                                        "CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE = ? AND ROWNUM=1) as COD_MATERIAL,   " +
                                        "(select CENCMB_INF_COMBUSTIBLES.COD_CONCEPTO_SAP from CENCMB_INF_COMBUSTIBLES ,   " +
                                        "(   " +
                                        "SELECT    " +
                                        "ID_SECUENCIAL_ELEMENTOS   " +
                                        "FROM   " +
                                        "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
                                        "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
                                        "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   " +
                                        "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
                                        ") ELEMENTOS   " +
                                        "where   " +
                                        "CENCMB_INF_COMBUSTIBLES.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " +
                                        "CENCMB_INF_COMBUSTIBLES.N_COMBUSTIBLE = ? AND ROWNUM=1) as COD_CONCEPTO,   " +
                                        "(select CARACT.VALOR_CARACTERISTICA   " +
                                        "from   " +
                                        "CENBDE_V_ELEMENTOS V_ELEM, CENBDE_V_VALOR_CARAC_TIPO CARACT, CENBDT_V_REF_COD_PARAM PARAM   " +
                                        "where   " +
                                        "V_ELEM.ID_SECUENCIAL_ELEMENTOS = ? AND   " +
                                        "PARAM.COD_CLAVE = ? AND   " +
                                        "CARACT.ID_SECUENCIAL_INVENTARIO = V_ELEM.ID_SECUENCIAL_INVENTARIO AND   " +
                                        "CARACT.ID_TIPO_RESTO = TO_NUMBER(PARAM.CODIGO) ) as COD_CENTRO " +
                                        "\t \t\t\t\t   " +
                                        "FROM   " +
                                        "CENCMB_CONSUMOS   " +
                                        "WHERE " +
                                        "CENCMB_CONSUMOS.N_CONSUMOS = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  /**
   * Borrows from the pool only when no caller connection was set and none is held yet. A failure
   * returns false with the message in strError instead of throwing.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_DATA_REG_CONSU");
      } catch(Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Frees and forgets only a pooled connection; a caller-supplied one is left untouched. A pool
   * error gives false with the message in strError.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_DATA_REG_CONSU", conndbcencom);
      } catch(Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
    
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold exactly eleven Strings: index 0 binds COD_PARAM_FUNC, 1 the language,
      // 2 the document type code, 3 COD_CENTRAL, 4 and 5 the fuel type and subtype, 6 COD_EMPRESA,
      // 7 N_COMBUSTIBLE, 8 the element sequence id, 9 COD_CLAVE and 10 N_CONSUMOS.
      if (vQueryArgument.size() != 11)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      ps0.setString(1, (String)vQueryArgument.get(0));
      // Index 1 fills both the NVL fallback and the compared value, so rows with a null COD_IDIOMA
      // match any language.
      ps0.setString(2, (String)vQueryArgument.get(1));
      ps0.setString(3, (String)vQueryArgument.get(1));
      ps0.setString(4, (String)vQueryArgument.get(2));
      ps0.setString(5, (String)vQueryArgument.get(3));
      ps0.setString(6, (String)vQueryArgument.get(4));
      ps0.setString(7, (String)vQueryArgument.get(5));
      // Index 7 is bound three times as text, once per N_COMBUSTIBLE test, while the company code
      // at index 6 is bound twice as a long, once per START WITH.
      ps0.setString(8, (String)vQueryArgument.get(7));
      // Numeric arguments pass through Double and are truncated toward zero: '42' binds 42 and
      // '42.9' binds 42. Text that does not parse raises NumberFormatException, which is reported
      // below as code -2.
      ps0.setLong(9, new Double((String)vQueryArgument.get(6)).longValue());
      ps0.setString(10, (String)vQueryArgument.get(7));
      ps0.setLong(11, new Double((String)vQueryArgument.get(6)).longValue());
      ps0.setString(12, (String)vQueryArgument.get(7));
      // Indexes 8 and 9 are converted the same way for the element id and COD_CLAVE; index 10
      // stays text for N_CONSUMOS.
      ps0.setLong(13, new Double((String)vQueryArgument.get(8)).longValue());
      ps0.setLong(14, new Double((String)vQueryArgument.get(9)).longValue());
      ps0.setString(15, (String)vQueryArgument.get(10));
      
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_SAP_DATA_REG_CONSU_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after executeQuery returns, so a failed run leaves vResultSet unchanged.
      vResultSet = vResultSetAux;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
    return true;
  }
}

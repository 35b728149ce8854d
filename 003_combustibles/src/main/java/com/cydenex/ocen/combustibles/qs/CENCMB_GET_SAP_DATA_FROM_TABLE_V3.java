/*
 * Runs one read-only Oracle query that lists the detail rows of CENCMB_ENVIOS_SISTEMA_ECON_DET
 * joined to CENBDT_V_ESQUEMAS_CONTABLES, filtered by send minute and language, and hands the open
 * ResultSet to the query framework through IExecutorMethod. The single argument block comes from
 * init or from execute(String, Vector...). execute prepares the statement on a caller-supplied
 * connection (setConnection) or on one borrowed from the pool under dbcencom. It then binds eight
 * string arguments into 23 placeholders and stores the ResultSet under the query name.
 * getResultSet or getResults return that result, and closeStatements closes the statement and
 * gives a pooled connection back.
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

public class CENCMB_GET_SAP_DATA_FROM_TABLE_V3 implements IExecutorMethod{

  /**
   * Error text buffer that closeStatements, openConnections and closeConnections reset to empty
   * and append to on failure; it becomes the message of the SQLException those failures lead to.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * List of argument blocks; prepare requires exactly one, which executeQuerys reads as a Vector
   * of eight Strings.
   */
  private Vector vArguments = null;
  /**
   * Set by executeQuerys to a one-element Vector whose entry is a pair: the query name at index 0
   * and the open ResultSet at index 1. It stays null until the first successful execute.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied a connection; from then on openConnections and
   * closeConnections leave conndbcencom alone, so the caller keeps ownership of it. Nothing sets
   * it back to false.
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
   * A non-null connection first releases any pooled connection, because bSetConnection is still
   * false at that point, and then replaces it. A null argument is ignored and pooling continues.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Reports a single limit of 0, in line with setMaxRows(0) in prepare, where 0 means JDBC applies
   * no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only the name built in executeQuerys is known; any other name raises NameNotFoundException
   * with code 13. Calling this before a successful execute dereferences the still-null vResultSet.
   * The ResultSet belongs to ps0, so closeStatements closes it too.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_SAP_DATA_FROM_TABLE_V3_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    // 1003 is passed on to prepareStatement as the result-set type.
    return execute(1003);
  }

  /**
   * Uses the arguments stored by init. SQLExceptions from preparing are wrapped with code -1,
   * while the framework's own exceptions, such as code 6 from prepare, pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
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
      // Closing first drops the previous statement and, when pooled, returns the connection, so
      // prepare borrows a fresh one. A failure here surfaces as code -1 before the new arguments
      // are stored.
      closeStatements();
      strMethodName = strMethod;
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
   * If closing the statement fails, the && short-circuits, closeConnections is not called, and the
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
    // Checks only the number of blocks; the size of the inner block is checked later in
    // executeQuerys.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // For four document type codes, the first DECODE picks one of two labels depending on whether
    // SIGNO is null, and the second DECODE rewrites SIGNO; together they pair label index 0 with
    // an output sign of '-' and label index 1 otherwise. Rows whose IMPORTE is zero or null fail
    // IMPORTE <> 0 and are left out. COD_CONCEPTO example: centre C1, null concept, material M2
    // and null text give 'C1 M2'.
    ps0 = conndbcencom.prepareStatement("SELECT    " +
                                        "N_ENVIO_SISTEMA_ECON_DET,    " +
                                        "COD_TIPO_DOCUMENTO,    " +
                                        "DOCUMENTOS.DESCRIPCION_LARGA AS TIPO_MOVIMIENTO,    " +
                                        "DECODE(COD_TIPO_DOCUMENTO,    " +
                                        "\t\t\t? , DECODE (SIGNO, NULL, ? , ? ),   " +
                                        "\t\t\t? , DECODE (SIGNO, NULL, ? , ? ),   " +
                                        "\t\t\t? , DECODE (SIGNO, NULL, ? , ? ),   " +
                                        "\t\t\t? , DECODE (SIGNO, NULL, ? , ? ),   " +
                                        "\t\t\tNULL) AS DES_TIPO_DOCUMENTO,    " +
                                        "REFERENCIA,    " +
                                        "FECHA_CONTAB_OCEN,    " +
                                        "DECODE(COD_TIPO_DOCUMENTO, ? , FEC_FACTURA , ? , FEC_FACTURA, FECHA_CONTAB_OCEN ) AS FEC_DOCUMENTO,    " +
                                        "DECODE(COD_TIPO_DOCUMENTO,    " +
                                        "\t\t\t? , DECODE (SIGNO, NULL, NULL, '-'),   " +
                                        "\t\t\t? , DECODE (SIGNO, NULL, '-', NULL),   " +
                                        "\t\t\t? , DECODE (SIGNO, NULL, NULL, '-'),   " +
                                        "\t\t\t? , DECODE (SIGNO, NULL, '-', NULL),   " +
                                        "\t\t\tSIGNO) AS SIGNO,    " +
                                        "IMPORTE,    " +
                                        "DS_MONEDA,    " +
                                        "DS_MONEDA_DOC,    " +
                                        "DECODE(DS_MONEDA, DS_MONEDA_DOC, TO_NUMBER(NULL), IMPORTE_DOC) AS IMPORTE_DOC,    " +
                                        "TIPO_CAMBIO,    " +
                                        "DECODE(BASE_IVA, NULL, IMPORTE, BASE_IVA) AS BASE_IVA,    " +
                                        "COD_IVA AS CODIGO_IVA,    " +
                                        "ROUND(PORC_IVA,1) as PORC_IVA,    " +
                                        "VALOR_IVA,    " +
                                        "CANTIDAD,    " +
                                        "(select CENBDT_V_UD_MEDIDA_INTERF_SAP.DESCRIPCION from    " +
                                        "CENBDT_V_UD_MEDIDA_INTERF_SAP    " +
                                        "where (NVL(UPPER(CENBDT_V_UD_MEDIDA_INTERF_SAP.COD_IDIOMA), UPPER(? ) ) = UPPER(? ) ) AND    " +
                                        "COD_UNIDAD = CENBDT_V_UD_MEDIDA_INTERF_SAP.CODIGO) as UNIDAD,    " +
                                        "CIF_PROVEEDOR as COD_PROVEEDOR_EXT,    " +
                                        "(COD_CENTRO ||    " +
                                        "DECODE (COD_CONCEPTO, NULL, NULL, ' ' || COD_CONCEPTO) ||    " +
                                        "DECODE (COD_MATERIAL, NULL, NULL, ' ' || COD_MATERIAL) ||    " +
                                        "DECODE (TEXTO, NULL, NULL, ' ' || TEXTO) ) AS COD_CONCEPTO,    " +
                                        "RATIO_CONSUMO AS CIERRE_MENSUAL   " +
                                        "from    " +
                                        "CENCMB_ENVIOS_SISTEMA_ECON_DET DET,    " +
                                        "CENBDT_V_ESQUEMAS_CONTABLES DOCUMENTOS   " +
                                        "where   " +
                                        "TO_CHAR(FECHA_HORA_ENVIO_TS,'YYYY-MM-DD HH24-MI' ) = ? AND   " +
                                        "(NVL(UPPER(DOCUMENTOS.COD_IDIOMA), UPPER(? ) ) = UPPER(? ) ) AND   " +
                                        "DOCUMENTOS.CODIGO = DET.COD_TIPO_DOCUMENTO AND   " +
                                        "IMPORTE <> 0", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }

  /**
   * Borrows from the pool only when no caller connection was set and none is held yet, so repeated
   * calls reuse the same connection. A failure returns false with the message in strError instead
   * of throwing.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_DATA_FROM_TABLE_V3");
      } catch(Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Returns the pooled connection and forgets it, but never touches a caller-supplied one. A pool
   * error gives false with the message in strError.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_DATA_FROM_TABLE_V3", conndbcencom);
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
      // The block must hold exactly eight Strings: indexes 0 and 1 are the two labels, 2 to 5 the
      // four document type codes, 6 the send time and 7 the language code.
      if (vQueryArgument.size() != 8)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // Placeholders 1 to 12 fill the four triples of the first DECODE in order: code, label when
      // SIGNO is null, label otherwise. For example, a row of type index 2 with null SIGNO gets
      // label index 1 and sign null; with a non-null SIGNO it gets label index 0 and '-'.
      ps0.setString(1, (String)vQueryArgument.get(2));
      ps0.setString(2, (String)vQueryArgument.get(1));
      ps0.setString(3, (String)vQueryArgument.get(0));
      ps0.setString(4, (String)vQueryArgument.get(3));
      
      ps0.setString(5, (String)vQueryArgument.get(0));
      ps0.setString(6, (String)vQueryArgument.get(1));
      ps0.setString(7, (String)vQueryArgument.get(4));
      ps0.setString(8, (String)vQueryArgument.get(1));
      
      ps0.setString(9, (String)vQueryArgument.get(0));
      ps0.setString(10, (String)vQueryArgument.get(5));
      ps0.setString(11, (String)vQueryArgument.get(0));
      ps0.setString(12, (String)vQueryArgument.get(1));
      
      // Placeholders 13 and 14 make types index 2 and 3 use FEC_FACTURA as the document date.
      // Placeholders 15 to 18 repeat all four codes for the SIGNO rewrite: types index 2 and 4
      // become '-' when SIGNO is set, and types index 3 and 5 become '-' when it is null.
      ps0.setString(13, (String)vQueryArgument.get(2));
      ps0.setString(14, (String)vQueryArgument.get(3));
      ps0.setString(15, (String)vQueryArgument.get(2));
      ps0.setString(16, (String)vQueryArgument.get(3));
      ps0.setString(17, (String)vQueryArgument.get(4));
      ps0.setString(18, (String)vQueryArgument.get(5));
      
      // The language at index 7 fills both sides of each NVL test, so rows with a null COD_IDIOMA
      // match any language, and UPPER makes the match case-insensitive. Index 6, at placeholder
      // 21, must be text shaped like YYYY-MM-DD HH24-MI, with a hyphen between hour and minute,
      // and it selects every row sent within that minute.
      ps0.setString(19, (String)vQueryArgument.get(7));
      ps0.setString(20, (String)vQueryArgument.get(7));
      ps0.setString(21, (String)vQueryArgument.get(6));
      ps0.setString(22, (String)vQueryArgument.get(7));
      ps0.setString(23, (String)vQueryArgument.get(7));
      
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_SAP_DATA_FROM_TABLE_V3_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // Assigned only after executeQuery returns, so a failed run leaves vResultSet as it was.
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

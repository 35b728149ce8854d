/*
 * Runs two read-only reports on the dbcencom connection and returns both result sets by name. The
 * first gives transit quantities summed per registration day, warehouse and fuel; the second gives
 * their money value summed per monthly ratio date. Arguments arrive as two blocks: the first holds
 * a from date and a to date, the second holds one reference date, all as YYYY-MM-DD strings. Each
 * execute closes both previous statements and releases any pool connection, then prepares and runs
 * both queries in order and stores the name/ResultSet pairs that getResultSet and getResults read.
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

public class CENCMB_TRANSITOS_BY_FUEL_PORT implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, the connection was supplied by the caller through setConnection, and the pool is
	 * no longer used to borrow or release it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement statementCantidad = null;
	private PreparedStatement statementImporte = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/* Initializations of method executor */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
      String strUserName, long lProfileId, String strLanguage,
      String strCountry) {
    strMethodName = strMethod;
    // Upper-cased and used to replace the LAN_i18N marker in both queries; strLanguage must be
    // non-null.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /*     * Set Connections of method executor     */
  public void setConnection(Connection conn) {
    if (conn != null)
    {
      // Runs before bSetConnection is set, so a connection borrowed from the pool earlier is
      // returned first.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /* Max Number records of query.   */
  public Vector getMaxNumberOfRecords() {
    // One zero per query, matching setMaxRows(0), which leaves both statements with no row limit.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /*     * Get ResultSet associated to querys     */
  public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException
  {
    // Names map by position: index 0 holds the quantity query and index 1 the value query; a prior
    // successful execute is required.
    if (strQueryName.equals("CENCMB_CANT_TRANSITOS_BY_SUBTIPO_PORT_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENCMB_IMPORTE_TRANSITOS_BY_SUBTIPO_PORT_QUERY"))
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    else
      throw new NameNotFoundException(
          13L, strQueryName);
  }

  /* Execute methods.   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing both statements also closes their ResultSets from the previous run before new ones
      // are produced.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(
          -1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam,
        ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,
      int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(
          -1L, ex.toString());
    }
  }

  /*  Get ResultSet  */
  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try {
      if (statementCantidad != null)
        statementCantidad.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
          + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementCantidad = null;

    try {
      if (statementImporte != null)
        statementImporte.close();
    } catch (SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code="
          + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statementImporte = null;

    // Both statements are closed even if the first close fails. closeConnections clears strError,
    // so the accumulated message is saved here and put in front of any connection error.
    String strStatementError = strError;
    if (closeConnections() && !bError)
      return;
    throw new SQLException(strStatementError + strError);
  }

  private void prepare(int nBrowseMode) throws SQLException,
      GcqsQuerySystemException
  {
    // Exactly two argument blocks, one per query, in the same order as the result pairs.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

    // Sums nonzero, non-null transit quantities of 'IN' delivery frames per registration date,
    // warehouse and fuel type, subtype and number, for registration dates between the two bound
    // values.
    String sQueryCantidad =
"SELECT"+
"    TRAN.FEC_REGISTRO,"+
"    ME.COD_ALMACEN_ENTREGAS,"+
"    US.COD_TIPO_COMBUSTIBLE,"+
"    US.COD_SUBTIPO_COMBUSTIBLE,"+
"    US.N_COMBUSTIBLE,"+
"    SUM(TRAN.CANT_TRANS)"+
"   FROM"+
"    CENCMB_MERM_TRAN_RECH_VIRT TRAN,"+
"    CENCMB_MARCOS_ENTREGA ME,"+
"    CENCMB_UNIDAD_SUMIN US"+
"   WHERE"+
"    TRAN.N_MARCOS_ENTREGA = ME.N_MARCOS_ENTREGA"+
"    AND ME.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN"+
"    AND TRAN.FEC_REGISTRO >= TO_DATE(? , 'YYYY-MM-DD') AND TRAN.FEC_REGISTRO <= TO_DATE(? , 'YYYY-MM-DD')"+
"    AND TRAN.CANT_TRANS IS NOT NULL AND TRAN.CANT_TRANS <> 0"+
"    AND ME.COD_TIPO_MARCO IN ('IN')"+
"   GROUP BY"+
"    TRAN.FEC_REGISTRO, ME.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE"+
"   ORDER BY TRAN.FEC_REGISTRO, ME.COD_ALMACEN_ENTREGAS, US.COD_TIPO_COMBUSTIBLE, US.COD_SUBTIPO_COMBUSTIBLE, US.N_COMBUSTIBLE";

	  	// Replaces every LAN_i18N marker with the user's language before the statement is
	  	// prepared.
	  	sQueryCantidad = replaceLanguage (sQueryCantidad, "LAN_i18N", strLanguageUser);
    
    statementCantidad = conndbcencom.prepareStatement(sQueryCantidad,
        nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    statementCantidad.setMaxRows(0);
    
    // CALCULO DEL IMPORTE 

    String sQueryImporte =
"SELECT"+
"    RATIO.FEC_RATIO AS FECHA ,"+
"    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS COD_ALMACEN,"+
"    CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,"+
"    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,"+
"    CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,"+
"    SUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS * DECODE (CENCMB_UNIDAD_SUMIN.COD_ESTADO,'CER',"+
"    DECODE ( TO_CHAR(CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE , 'YYYY-MM'), TO_CHAR(RATIO.FEC_RATIO,'YYYY-MM') ,"+
"    DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL),"+
"    DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) ,"+
"    DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM) )) AS VALOR_EXIST"+
"   FROM"+
"    (SELECT RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA, MAX(VCUS.N_VALOR_COMPRA_US) AS N_VALOR_COMPRA_US"+
"    \t FROM CENCMB_RATIOS_CONSUMO RATIO, CENCMB_VALOR_COMPRA_US VCUS"+
"   \t WHERE RATIO.FEC_RATIO BETWEEN ADD_MONTHS(TRUNC(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY'), -1) AND LAST_DAY(TO_DATE(? , 'YYYY-MM-DD'))"+
"   \t\t AND RATIO.COD_TIPO_RATIO = 'FIR'"+
"   \t\t AND VCUS.N_RATIOS_CONSUMO = RATIO.N_RATIOS_CONSUMO"+
"   \t\t GROUP BY RATIO.FEC_RATIO, VCUS.COD_ALMACEN, VCUS.N_UNIDAD_SUMIN, VCUS.N_MARCOS_ENTREGA"+
"   \t\t) RATIO,"+
"    CENCMB_MARCOS_ENTREGA,"+
"    CENCMB_UNIDAD_SUMIN ,"+
"    CENCMB_MERM_TRAN_RECH_VIRT,"+
"    CENCMB_PREVIS_PAGO,"+
"    CENCMB_PREVPAGO_REPARTO"+
"   WHERE"+
"    CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = RATIO.N_UNIDAD_SUMIN"+
"    AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = RATIO.N_MARCOS_ENTREGA"+
"    AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+
"    AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ('IN', 'EO')"+
"    AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"+
"    AND CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) = CENCMB_PREVIS_PAGO.N_PREVIS_PAGO"+
"    AND    ("+
"    (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV' AND"+
"    ((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL))"+
"    OR"+
"    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)))"+
"    OR"+
"    (CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN' AND"+
"    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS"+
"    OR"+
"    (CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))"+
"    AND CENCMB_PREVPAGO_REPARTO.MES = RATIO.FEC_RATIO )" + 
"    )" + 
"    AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN"+
"    AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA"+
"    AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE"+
"    V.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN"+
"    AND V.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA"+
"    AND TRUNC(V.FEC_REGISTRO, 'MM') = RATIO.FEC_RATIO)"+
"    AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NOT NULL"+
"   GROUP BY"+
"    RATIO.FEC_RATIO,"+
"    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,"+
"    CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,"+
"    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,"+
"    CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE"+
"   ORDER BY"+
"   RATIO.FEC_RATIO,"+
"    CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,"+
"    CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,"+
"    CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,"+
"    CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE";

	  	// The value query builds one row per 'FIR' ratio date, warehouse, supply unit and delivery
	  	// frame, for ratios dated from the first of December of the year before the reference date
	  	// through the last day of the reference month. Only the latest transit record in each
	  	// ratio month counts. Its quantity is multiplied by the real value when the unit is in
	  	// state 'CER' and its accounting close falls in that month, and by the estimated value
	  	// otherwise. Each value is taken from the payment forecast when VALENTTR is 'TOTAL', and
	  	// from its share row otherwise.
	  	sQueryImporte = replaceLanguage (sQueryImporte, "LAN_i18N", strLanguageUser);
    
    statementImporte = conndbcencom.prepareStatement(sQueryImporte, nBrowseMode,
        ResultSet.CONCUR_READ_ONLY);
    statementImporte.setMaxRows(0);
  }

  /**
   * Replaces each non-overlapping occurrence scanning left to right, resuming just past each
   * match; for example, replacing "X" with "ES" in "aXbX" gives "aESbES". An empty pattern returns
   * the input unchanged, which prevents an endless loop because indexOf finds an empty string at
   * every position.
   */
  public static String replaceLanguage(String aInput, String aOldPattern,
      String aNewPattern) {
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        // Reuses a connection still held from an earlier call, otherwise borrows one from the pool
        // under this class's name.
        if (conndbcencom == null)
        {
          conndbcencom = refPool.getConnection("dbcencom",
              "CENCMB_TRANSITOS_BY_FUEL_PORT");
        }
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom",
              "CENCMB_TRANSITOS_BY_FUEL_PORT", conndbcencom);
      } catch (Exception excp) {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when the release failed, so the next openConnections borrows a fresh
      // connection.
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
      Vector vResultSetAux = new Vector(2);
      // SELECT
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // The first block holds the from date and the to date for the quantity query.
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      statementCantidad.setString(1, (String) vQueryArgument.get(0));
      statementCantidad.setString(2, (String) vQueryArgument.get(1));
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_CANT_TRANSITOS_BY_SUBTIPO_PORT_QUERY");
      vResultSetQuery.add(1, statementCantidad.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      Vector vQueryArgumentImporte = (Vector) vArguments.get(1);
      // The second block holds one reference date, bound to both placeholders; the value query
      // derives the start and end of its range from it.
      if (vQueryArgumentImporte.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      statementImporte.setString(1, (String) vQueryArgumentImporte.get(0));
      statementImporte.setString(2, (String) vQueryArgumentImporte.get(0));

      Vector vResultSetQueryImporte = new Vector(2);
      vResultSetQueryImporte.add(0,
          "CENCMB_IMPORTE_TRANSITOS_BY_SUBTIPO_PORT_QUERY");
      vResultSetQueryImporte.add(1, statementImporte.executeQuery());
      vResultSetAux.add(1, vResultSetQueryImporte);

      // Published only after both queries have run, so getResults never sees just one of this
      // run's two pairs.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(
          -1L, sqlex.toString());
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(
          -2L, ex.toString());
    }
  }

}

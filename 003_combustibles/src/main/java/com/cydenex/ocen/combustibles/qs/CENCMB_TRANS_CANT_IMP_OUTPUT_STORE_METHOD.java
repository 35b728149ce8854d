/*
 * Runs two read-only aggregate queries on one connection and keeps both open ResultSets under
 * fixed names. The OUT query totals purchase quantity and estimated cost per origin store for 'EA'
 * frames that have a previous frame and TIPO_SALIDA 'ET'. The PUT query gives the same totals per
 * destination store for 'EA' frames that have a destination frame. Each query's period ends at a
 * date string taken from its own argument block. prepare builds both statements, executeQuerys
 * binds and runs them in order, and getResultSet returns either by name. Connections come from the
 * shared pool unless setConnection supplied one, which is then never freed here.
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

public class CENCMB_TRANS_CANT_IMP_OUTPUT_STORE_METHOD implements IExecutorMethod  {

  /**
   * Collects error text from pool or close steps; each such step resets it, and it is thrown as
   * the SQLException message.
   */
  private String     strError = null;
  private String     strMethodName = null;
  private Vector     vArguments = null;
  private Vector     vResultSet = null;
  /**
   * True after setConnection; from then on the pool is neither asked for nor given this
   * connection.
   */
  private boolean    bSetConnection = false;
  private String     strLanguageUser = null;

  /**
   * The OUT statement; psPut is the PUT one. Both are prepared on the same connection and closed
   * together.
   */
  private PreparedStatement  psOut = null;
  private PreparedStatement  psPut = null;


  private Pool refPool = Pool.getInstance();
  private Connection  conndbcencom = null;



  public CENCMB_TRANS_CANT_IMP_OUTPUT_STORE_METHOD() {}


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;

  }

  /**
   * Null is ignored; otherwise any pooled connection goes back to the pool before the supplied one
   * is used.
   */
  public void setConnection(Connection conn) {
    //close prev connections.
    if (conn!=null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * One zero per query.
   */
  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;

  }


  //gets the result set for the queryName
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // Index 0 holds the OUT pair and index 1 the PUT pair, each a name followed by its ResultSet;
    // vResultSet is null until an execute succeeds.
    if (strQueryName.equals("CENCMB_TRANS_CANT_IMP_OUT_STORE_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENCMB_TRANS_CANT_IMP_PUT_STORE_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    throw new NameNotFoundException(13, strQueryName);

  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * SQL errors from prepare become code -1; GcqsQuerySystemException passes through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

    try {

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

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {


    // Closing first drops both old statements and returns a pooled connection before prepare
    // fetches one again.
    try {
        //close if there is any opened.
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

    return vResultSet;

  }

  /**
   * Each statement is closed in its own try, so a failure on the first still closes the second;
   * the error messages are concatenated.
   */
  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError = false;

    try {
      if (psOut != null)
        psOut.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psOut = null;
    try {
      if (psPut != null)
        psPut.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psPut = null;


    // If either close failed, the connection step is skipped, which keeps the collected messages
    // that closeConnections would otherwise reset.
    if (bError || !closeConnections())
      throw new SQLException(strError);

  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Two argument blocks are required, the first for the OUT query and the second for the PUT
    // query.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);


    // OUT query: sums COMPRAS_PERIODO and COSTE_ESTIMADO_PER for 'FIR' ratios on 'EA' frames with
    // TIPO_SALIDA 'ET' that point back to a previous frame, reported by that previous frame's
    // store. For a 'YYYY-MM-DD' date in month 5, the range runs from day 1 of month 1 to the last
    // day of month 5; FECHA is the raw ratio date.
    String sQueryOut = "SELECT " + 
                       "   NULL AS COD_CENTRAL , " + 
                       "   MARCOS_ORI.COD_ALMACEN_ENTREGAS, " + 
                       "   US_EA.COD_TIPO_COMBUSTIBLE , " + 
                       "   US_EA.COD_SUBTIPO_COMBUSTIBLE , " + 
                       "   US_EA.N_COMBUSTIBLE, " + 
                       "   RATIOS.FEC_RATIO AS FECHA , " + 
                       "   SUM(COMPRAS.COMPRAS_PERIODO) CANT_SALIDAS, " + 
                       "   SUM(COMPRAS.COSTE_ESTIMADO_PER) IMP_SALIDAS " + 
                       "  FROM " + 
                       "   CENCMB_RATIOS_CONSUMO RATIOS, " + 
                       "   CENCMB_VALOR_COMPRA_US COMPRAS, " + 
                       "   CENCMB_MARCOS_ENTREGA MARCOS_EA, " + 
                       "   CENCMB_MARCOS_ENTREGA MARCOS_ORI, " + 
                       "   CENCMB_UNIDAD_SUMIN US_EA " + 
                       "  WHERE " + 
                       "   RATIOS.COD_TIPO_RATIO='FIR' " + 
                       "   AND RATIOS.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' )) " + 
                       "   AND RATIOS.N_RATIOS_CONSUMO = COMPRAS.N_RATIOS_CONSUMO " + 
                       "   AND COMPRAS.N_MARCOS_ENTREGA = MARCOS_EA.N_MARCOS_ENTREGA " + 
                       "   AND MARCOS_EA.COD_TIPO_MARCO = 'EA' " + 
                       "   AND TIPO_SALIDA = 'ET' " + 
                       "   AND MARCOS_EA.N_MARCO_ANT IS NOT NULL " + 
                       "   AND MARCOS_EA.N_MARCO_ANT = MARCOS_ORI.N_MARCOS_ENTREGA " + 
                       "   AND MARCOS_EA.N_UNIDAD_SUMIN = US_EA.N_UNIDAD_SUMIN " + 
                       "  GROUP BY " + 
                       "   NULL, " + 
                       "   MARCOS_ORI.COD_ALMACEN_ENTREGAS, " + 
                       "   US_EA.COD_TIPO_COMBUSTIBLE , " + 
                       "   US_EA.COD_SUBTIPO_COMBUSTIBLE , " + 
                       "   US_EA.N_COMBUSTIBLE, " + 
                       "   RATIOS.FEC_RATIO";


    // Neither query contains a LAN_i18N marker, so both pass through unchanged.
    sQueryOut = replaceLanguage(sQueryOut, "LAN_i18N", strLanguageUser);
    psOut = conndbcencom.prepareStatement(sQueryOut, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psOut.setMaxRows(0);

    // PUT query: the same sums and period for 'EA' frames that point to a destination frame,
    // reported by the destination's store; it has no TIPO_SALIDA filter.
    String sQueryPut = "SELECT " + 
                       "   NULL AS COD_CENTRAL , " + 
                       "   MARCOS_DEST.COD_ALMACEN_ENTREGAS, " + 
                       "   US_EA.COD_TIPO_COMBUSTIBLE , " + 
                       "   US_EA.COD_SUBTIPO_COMBUSTIBLE , " + 
                       "   US_EA.N_COMBUSTIBLE, " + 
                       "   RATIOS.FEC_RATIO AS FECHA , " + 
                       "   SUM(COMPRAS.COMPRAS_PERIODO) CANT_ENTRADAS, " + 
                       "   SUM(COMPRAS.COSTE_ESTIMADO_PER) IMP_ENTRADAS " + 
                       "  FROM " + 
                       "   CENCMB_RATIOS_CONSUMO RATIOS, " + 
                       "   CENCMB_VALOR_COMPRA_US COMPRAS, " + 
                       "   CENCMB_MARCOS_ENTREGA MARCOS_EA, " + 
                       "   CENCMB_MARCOS_ENTREGA MARCOS_DEST, " + 
                       "   CENCMB_UNIDAD_SUMIN US_EA " + 
                       "  WHERE " + 
                       "   RATIOS.COD_TIPO_RATIO='FIR' " + 
                       "   AND RATIOS.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' )) " + 
                       "   AND RATIOS.N_RATIOS_CONSUMO = COMPRAS.N_RATIOS_CONSUMO " + 
                       "   AND COMPRAS.N_MARCOS_ENTREGA = MARCOS_EA.N_MARCOS_ENTREGA " + 
                       "   AND MARCOS_EA.COD_TIPO_MARCO = 'EA' " + 
                       "   AND MARCOS_EA.N_UNIDAD_SUMIN_DESTINO IS NOT NULL " + 
                       "   AND MARCOS_EA.N_MARCOS_ENTREGA_DEST IS NOT NULL " + 
                       "   AND MARCOS_EA.N_MARCOS_ENTREGA_DEST = MARCOS_DEST.N_MARCOS_ENTREGA " + 
                       "   AND MARCOS_EA.N_UNIDAD_SUMIN = US_EA.N_UNIDAD_SUMIN " + 
                       "  GROUP BY " + 
                       "   NULL, " + 
                       "   MARCOS_DEST.COD_ALMACEN_ENTREGAS, " + 
                       "   US_EA.COD_TIPO_COMBUSTIBLE , " + 
                       "   US_EA.COD_SUBTIPO_COMBUSTIBLE , " + 
                       "   US_EA.N_COMBUSTIBLE, " + 
                       "   RATIOS.FEC_RATIO";


    sQueryPut = replaceLanguage(sQueryPut, "LAN_i18N", strLanguageUser);
    psPut = conndbcencom.prepareStatement(sQueryPut, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero places no limit on the rows returned.
    psPut.setMaxRows(0);


  }

  /**
   * Replaces each non-overlapping match from left to right; replacing XX with ES in aXXbXX appends
   * a, ES, b, ES and the empty tail, giving aESbES.
   */
  public static String replaceLanguage(String aInput,
                                       String aOldPattern,
                                       String aNewPattern)
  {
	// An empty pattern would be found at startIdx on every pass without advancing, so the input is
	// returned untouched.
	if (aOldPattern.equals(""))
	{
		return aInput;
	}


	final StringBuffer result = new StringBuffer();

	int idxOld = 0;
	int startIdx=0;
	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	{

		result.append(aInput.substring(startIdx, idxOld));
		result.append(aNewPattern);


		startIdx = idxOld + aOldPattern.length();
	}
	result.append(aInput.substring(startIdx));
	return result.toString();
  }


  /**
   * Asks the pool only when no connection was supplied and none is held; a pool failure returns
   * false with its message in strError.
   */
  private boolean openConnections() {

    boolean bOk = true;

    strError = new String();

    if (!bSetConnection) {
      try {

	if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_TRANS_CANT_IMP_OUTPUT_STORE_METHOD");

      } catch (Exception excp) {
	strError += "Msg=" + excp.getMessage() + "\r\n";
	bOk = false;
      }
    }

    return bOk;

  }


 /**
  * Frees only a pooled connection and nulls the field even when freeing throws, so the next open
  * fetches a new one; a supplied connection is kept.
  */
 private boolean closeConnections() {

    boolean bOk = true;

    strError = new String();

    if (!bSetConnection) {
      try {

	if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_TRANS_CANT_IMP_OUTPUT_STORE_METHOD", conndbcencom);

      } catch (Exception excp) {
	strError += "Msg=" + excp.getMessage() + "\r\n";
	bOk = false;
      }
      conndbcencom = null;
    }

    return bOk;

  }

 private boolean executeQuerys() throws GcqsQuerySystemException
  {

    try {

      Vector vResultSetAux = new Vector(2);

      // The first block drives the OUT query and must hold one date string.
      Vector vQueryArgument = (Vector)vArguments.get(0);

      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");


      // The same string fills both placeholders, the start-of-year bound and the end-of-month
      // bound.
      psOut.setString(1,  (String)vQueryArgument.get(0));

      psOut.setString(2,  (String)vQueryArgument.get(0));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TRANS_CANT_IMP_OUT_STORE_QUERY");
      vResultSetQuery.add(1, psOut.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      // This block is checked only after the OUT query has run, so a bad second block raises code
      // 1 and leaves vResultSet as it was.
      Vector vQueryArgumentPut = (Vector)vArguments.get(1);

      if (vQueryArgumentPut.size() != 1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");


      psPut.setString(1,  (String)vQueryArgumentPut.get(0));

      psPut.setString(2,  (String)vQueryArgumentPut.get(0));

      Vector vResultSetQueryPut = new Vector(2);
      vResultSetQueryPut.add(0, "CENCMB_TRANS_CANT_IMP_PUT_STORE_QUERY");
      vResultSetQueryPut.add(1, psPut.executeQuery());

      vResultSetAux.add(1, vResultSetQueryPut);


      // Replaced only once both queries have run, so results from only one query are never stored.
      vResultSet = vResultSetAux;

      return true;

    } catch (SQLException sqlex) {

      throw new GcqsQuerySystemException(-1, sqlex.toString());

    } catch (GcqsQuerySystemException ex) {

      throw ex;

    } catch (Exception ex) {

      // Anything else, such as a non-String argument failing the cast, is reported with code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());

    }

  }



}

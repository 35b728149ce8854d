/*
 * Runs one read-only aggregate query that totals purchase quantity and estimated cost per
 * destination store, fuel type, subtype, fuel number and ratio date, and keeps the open ResultSet
 * under a fixed query name. Callers run init and then execute(), or they call the execute overload
 * that takes a method name and arguments, which first closes the previous statement. prepare gets
 * a connection and builds the statement, executeQuerys binds the date and stores the result, and
 * getResultSet or getResults read it back. The connection comes from the shared pool unless
 * setConnection supplied one, and a supplied connection is never freed here.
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

public class CENCMB_TRANS_CANT_IMP_COM_STORE_METHOD implements IExecutorMethod  {

  /**
   * Holds pool or close error text; each open or close step resets it, and it becomes the message
   * of the SQLException thrown on failure.
   */
  private String     strError = null;
  private String     strMethodName = null;
  private Vector     vArguments = null;
  private Vector     vResultSet = null;
  /**
   * Set once a caller supplies a connection; from then on the open and close helpers leave the
   * pool alone.
   */
  private boolean    bSetConnection = false;
  private String     strLanguageUser = null;

  private PreparedStatement  ps = null;


  private Pool refPool = Pool.getInstance();
  private Connection  conndbcencom = null;



  public CENCMB_TRANS_CANT_IMP_COM_STORE_METHOD() {}


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;

  }

  /**
   * Null is ignored; otherwise a pooled connection is handed back before the supplied one is
   * adopted.
   */
  public void setConnection(Connection conn) {
    //close prev connections.
    if (conn!=null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;

  }


  //gets the result set for the queryName
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

    // This only works after a successful execute, because vResultSet stays null until then; entry
    // 0 holds the name and then the ResultSet.
    if (strQueryName.equals("CENCMB_TRANS_CANT_IMP_COML_STORE_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13, strQueryName);

  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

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


    // Closing first drops the old statement and returns a pooled connection, so prepare starts
    // from a fresh one.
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

  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError = false;

    try {
      if (ps != null)
        ps.close();
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;

    // When the statement close failed, closeConnections is skipped, so its reset of strError
    // cannot wipe the statement's message.
    if (bError || !closeConnections())
      throw new SQLException(strError);

  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // One argument block is expected per query, and this method runs one query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);


    // Sums COMPRAS_PERIODO and COSTE_ESTIMADO_PER for 'FIR' ratios on 'EA' frames that point to a
    // destination frame, reported by that frame's store. Both placeholders take the same
    // 'YYYY-MM-DD' string: for a date in month 5 the range runs from day 1 of month 1 to the last
    // day of month 5. Grouping uses the full FEC_RATIO, so FECHA, shown as year-month, can repeat.
    String sQuery = "SELECT " +
                    "  \tNULL AS COD_CENTRAL , " +
                    "  \tMARCOS_DEST.COD_ALMACEN_ENTREGAS, " +
                    "  \tUS_EA.COD_TIPO_COMBUSTIBLE , " +
                    "  \tUS_EA.COD_SUBTIPO_COMBUSTIBLE , " +
                    "  \tUS_EA.N_COMBUSTIBLE, " +
                    "  \tTO_CHAR ( RATIOS.FEC_RATIO , 'YYYY-MM' ) AS FECHA, " +
                    "  \tSUM(COMPRAS.COMPRAS_PERIODO) CANT_ENTRADAS, " +
                    "  \tSUM(COMPRAS.COSTE_ESTIMADO_PER) IMP_ENTRADAS " +
                    "  FROM " +
                    "  \tCENCMB_RATIOS_CONSUMO RATIOS, " +
                    "  \tCENCMB_VALOR_COMPRA_US COMPRAS, " +
                    "  \tCENCMB_MARCOS_ENTREGA MARCOS_EA, " +
                    "  \tCENCMB_MARCOS_ENTREGA MARCOS_DEST, " +
                    "  \tCENCMB_UNIDAD_SUMIN US_EA " +
                    "  WHERE " +
                    "  \tRATIOS.COD_TIPO_RATIO='FIR' " +
                    "  \tAND RATIOS.FEC_RATIO BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'YYYY' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' )) " +
                    "  \tAND RATIOS.N_RATIOS_CONSUMO = COMPRAS.N_RATIOS_CONSUMO " +
                    "  \tAND COMPRAS.N_MARCOS_ENTREGA = MARCOS_EA.N_MARCOS_ENTREGA " +
                    "  \tAND MARCOS_EA.COD_TIPO_MARCO = 'EA' " +
                    "  \tAND MARCOS_EA.N_UNIDAD_SUMIN_DESTINO IS NOT NULL " +
                    "  \tAND MARCOS_EA.N_MARCOS_ENTREGA_DEST IS NOT NULL " +
                    "  \tAND MARCOS_EA.N_MARCOS_ENTREGA_DEST = MARCOS_DEST.N_MARCOS_ENTREGA " +
                    "  \tAND MARCOS_EA.N_UNIDAD_SUMIN = US_EA.N_UNIDAD_SUMIN " +
                    "  GROUP BY NULL, " +
                    "  \tMARCOS_DEST.COD_ALMACEN_ENTREGAS, " +
                    "  \tUS_EA.COD_TIPO_COMBUSTIBLE , " +
                    "  \tUS_EA.COD_SUBTIPO_COMBUSTIBLE , " +
                    "  \tUS_EA.N_COMBUSTIBLE, " +
                    "  \tRATIOS.FEC_RATIO";


     	// The query has no LAN_i18N marker, so this call returns it unchanged.
     	sQuery = replaceLanguage(sQuery ,"LAN_i18N" , strLanguageUser);
     	// setMaxRows(0) below sets no row limit; browse mode defaults to TYPE_FORWARD_ONLY through
     	// execute().
     	ps = conndbcencom.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
     	ps.setMaxRows(0);


  }

  /**
   * Replaces every non-overlapping match from left to right; for input aXXbXX, pattern XX and
   * replacement ES it copies a, ES, b, ES and the empty tail, giving aESbES.
   */
  public static String replaceLanguage(String aInput,
                                       String aOldPattern,
                                       String aNewPattern)
  {
	// An empty pattern would match at startIdx forever without advancing, so the input is returned
	// as is.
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
   * Asks the pool only when no connection was supplied and none is held; a pool failure yields
   * false and a message.
   */
  private boolean openConnections() {

    boolean bOk = true;

    strError = new String();

    if (!bSetConnection) {
      try {

	if (conndbcencom == null)
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_TRANS_CANT_IMP_COM_STORE_METHOD");

      } catch (Exception excp) {
	strError += "Msg=" + excp.getMessage() + "\r\n";
	bOk = false;
      }
    }

    return bOk;

  }


 /**
  * Frees only a pooled connection, and nulls the field even if freeing throws, so the next open
  * asks the pool again.
  */
 private boolean closeConnections() {

    boolean bOk = true;

    strError = new String();

    if (!bSetConnection) {
      try {

	if (conndbcencom != null)
          refPool.freeConnection("dbcencom", "CENCMB_TRANS_CANT_IMP_COM_STORE_METHOD", conndbcencom);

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

      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);

      // The block must hold exactly one value, the date string for both placeholders.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");


      ps.setString(1,  (String)vQueryArgument.get(0));

      ps.setString(2,  (String)vQueryArgument.get(0));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_TRANS_CANT_IMP_COML_STORE_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);


      // Replaced only after the query ran, so a failure keeps the previous results.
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

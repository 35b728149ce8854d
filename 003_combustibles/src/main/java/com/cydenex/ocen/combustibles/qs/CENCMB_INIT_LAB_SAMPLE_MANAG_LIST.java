/*
 * Runs two parameterized SQL reads on the "dbcencom" connection: lab quality samples joined with
 * their deliveries and supply units, and the quality results for those samples filtered by test
 * parameter. A caller supplies a Vector of two 13-entry argument blocks, one per query, through
 * init or an execute overload. prepare checks each block, fills a PatternTemplateSQL template and
 * prepares ps0 and ps1, and executeQuerys then runs both and stores the result sets under their
 * query names. The connection is either injected with setConnection or borrowed from the pool in
 * openConnections and returned in closeStatements. getResultSet and getResults only make sense
 * after a successful execute.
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

public class CENCMB_INIT_LAB_SAMPLE_MANAG_LIST implements IExecutorMethod {
  /**
   * Collects error text from opening and closing; openConnections, closeConnections and
   * closeStatements each reset it to empty before use.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, openConnections and closeConnections leave conndbcencom alone, so an injected
   * connection is never handed back to the pool here; nothing shown resets it to false.
   */
  private boolean bSetConnection = false;
  /**
   * ps0 backs the sample list query and ps1 the quality results query; prepare replaces both and
   * closeStatements closes and nulls them.
   */
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;


  /**
   * Only the method name and argument blocks are kept; the user, profile and locale values are not
   * stored.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored. Otherwise closeConnections runs first, so a connection previously
   * borrowed from the pool is returned before the injected one replaces it.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    } //end if
  }


  /**
   * Returns a fresh two-entry Vector holding zero for each query, matching the setMaxRows(0)
   * applied to both statements in prepare.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0,new Integer( 0));
    vMaxNumberOfRecords.add(1,new Integer( 0));
    return vMaxNumberOfRecords;
  }

  /**
   * Reads the pair built by executeQuerys: index 0 holds the sample list and index 1 the quality
   * results, and element 1 of each pair is the ResultSet.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_LAB_SAMPLE_MANAG_LIST_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENCMB_GET_LAB_SAMPLE_MANAG_LIST_QUALITY_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    // Any other name raises NameNotFoundException with code 13.
    throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(1003);
  }

  /**
   * Uses the arguments already stored by init or a previous execute; an SQLException from
   * preparing is rethrown as GcqsQuerySystemException code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  /**
   * Closes the earlier statements and returns a pooled connection before the new arguments are
   * stored, so a failure while closing aborts the run as code -1 before anything is prepared.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex) {
      throw ex;
    }
    catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  /**
   * Returns a Vector of two [query name, ResultSet] pairs, or null if no execute has completed.
   */
  public Vector getResults() {
    return vResultSet;
  }


  /**
   * Each statement close is tried even if the previous one failed, and both references are nulled
   * either way. Because || short-circuits, closeConnections runs only when both statement closes
   * succeeded, which keeps their messages in strError, since closeConnections would reset it.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null) ps0.close();
    }
    catch(SQLException sqlex) {
      // Each failure appends one line such as "Msg=..., Error code=..., State=..." ending in CRLF.
      strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    try {
      if (ps1 != null) ps1.close();
    }
    catch(SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", " + "Error code=" + sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
    // Exactly two blocks are required, one per prepared statement; anything else fails with code 6
    // before a connection is opened.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    // On failure openConnections has left the pool's message in strError, which becomes the
    // SQLException text.
    if (!openConnections()) throw new SQLException(strError);
    Vector vQueryArgument = null;
    //Preparing CENCMB_GET_LAB_SAMPLE_MANAG_LIST_QUERY
    vQueryArgument = (Vector)vArguments.get(0);
    // Entries 3, 6 and 9 must be non-empty String[] values and every other entry a String.
    if (vQueryArgument.size() != 13) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    boolean bArrayExpected = false;
    try {
      // Placeholders are numbered 0 to 15. Entry 2 equal to '1' disables the subtype IN list, and
      // each "? IS NULL OR column = ?" pair receives the same entry twice, so a null entry
      // switches that filter off. Entries 7 and 8 are 'YYYY-MM-DD' dates and the end date is
      // extended to 23.59.59, so equal start and end dates still cover every delivery timestamp on
      // that day.
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL("SELECT    CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS ,    CENCMB_CALIDAD_MUESTRAS.OPTIMIST_LOCK ,    CENCMB_CALIDAD_MUESTRAS.COD_MUESTRA ,    CENCMB_CALIDAD_MUESTRAS.COD_LABORATORIO ,    CENCMB_CALIDAD_MUESTRAS.COD_ESTADO AS ESTADO_MUESTRA,    CENCMB_CALIDAD_MUESTRAS.TIPO_REPETICION,    CENCMB_CALIDAD_MUESTRAS.COD_ANALISIS,    CENCMB_CALIDAD_MUESTRAS.FEC_ANALISIS,    CENCMB_ENTREGAS.N_ENTREGAS,    CENCMB_ENTREGAS.COD_VERSION,    CENCMB_ENTREGAS.COD_REFERENCIA AS REF_ENTREGA,    CENCMB_ENTREGAS.N_UNIDAD_SUMIN,    CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,    CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,    CENCMB_ENTREGAS.CANTIDAD_ENTREGA,    CENCMB_ENTREGAS.COD_UNIDAD_ENT AS UNIDAD_ENTREGA,    CENCMB_ENTREGAS.COD_ESTADO AS ESTADO_ENTREGA ,    CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE,    CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE,    CENCMB_ENTREGAS.N_COMBUSTIBLE,    CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA ,    CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS HORA_ENTREGA   FROM    CENCMB_CALIDAD_MUESTRAS ,    CENCMB_ENTREGAS ,    CENCMB_MARCOS_ENTREGA,    CENCMB_UNIDAD_SUMIN   WHERE    CENCMB_ENTREGAS.COD_ALMACEN=?    AND    CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=?    AND    (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )    AND    (? IS NULL OR CENCMB_ENTREGAS.N_COMBUSTIBLE = ? )    AND    CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?    AND    CENCMB_ENTREGAS.FEC_REGUL IS NULL    AND    CENCMB_ENTREGAS.COD_ESTADO IN (? )    AND    CENCMB_ENTREGAS.N_ENTREGAS (+) = CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS    AND    CENCMB_ENTREGAS.COD_VERSION=CENCMB_CALIDAD_MUESTRAS.COD_VERSION    AND    CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND    TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' )    AND    CENCMB_CALIDAD_MUESTRAS.COD_ESTADO IN (? )    AND    CENCMB_ENTREGAS.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    AND    CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT=?    AND    (? IS NULL OR CENCMB_ENTREGAS.N_SUMIN = ? )    AND    (? IS NULL OR CENCMB_ENTREGAS.COD_REFERENCIA = ? )    AND    CENCMB_CALIDAD_MUESTRAS.COD_LABORATORIO IS NOT NULL    AND    CENCMB_ENTREGAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN");
      //Setting arguments CENCMB_GET_LAB_SAMPLE_MANAG_LIST_QUERY
      bArrayExpected = false;
      ptSQL0.setArgument(0,(String)vQueryArgument.get( 0), 1 );
      bArrayExpected = false;
      ptSQL0.setArgument(1,(String)vQueryArgument.get( 1), 1 );
      bArrayExpected = false;
      ptSQL0.setArgument(2,(String)vQueryArgument.get( 2), 0 );
      bArrayExpected = true;
      // An empty list is rejected here with code 19 before it is bound to the IN placeholder.
      if(((String[])(String[])vQueryArgument.get(3)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(3,(String[])(String[])vQueryArgument.get(3), 0 );
      bArrayExpected = false;
      ptSQL0.setArgument(4,(String)vQueryArgument.get( 4), 0 );
      bArrayExpected = false;
      // Entry 4 is bound a second time, for the N_COMBUSTIBLE equality half of the null-or-match
      // filter.
      ptSQL0.setArgument(5,(String)vQueryArgument.get( 4), 0 );
      bArrayExpected = false;
      ptSQL0.setArgument(6,(String)vQueryArgument.get( 5), 0 );
      bArrayExpected = true;
      if(((String[])(String[])vQueryArgument.get(6)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(7,(String[])(String[])vQueryArgument.get(6), 0 );
      bArrayExpected = false;
      ptSQL0.setArgument(8,(String)vQueryArgument.get( 7), 0 );
      bArrayExpected = false;
      ptSQL0.setArgument(9,(String)vQueryArgument.get( 8), 0 );
      bArrayExpected = true;
      if(((String[])(String[])vQueryArgument.get(9)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL0.setArgumentArray(10,(String[])(String[])vQueryArgument.get(9), 0 );
      bArrayExpected = false;
      ptSQL0.setArgument(11,(String)vQueryArgument.get( 10), 1 );
      bArrayExpected = false;
      ptSQL0.setArgument(12,(String)vQueryArgument.get( 11), 0 );
      bArrayExpected = false;
      // Entry 11 fills both N_SUMIN placeholders; entry 12 likewise fills both COD_REFERENCIA
      // placeholders.
      ptSQL0.setArgument(13,(String)vQueryArgument.get( 11), 0 );
      bArrayExpected = false;
      ptSQL0.setArgument(14,(String)vQueryArgument.get( 12), 0 );
      bArrayExpected = false;
      ptSQL0.setArgument(15,(String)vQueryArgument.get( 12), 0 );
      try {
        // If the template reports NotEnoughArgumentsException, it is turned into an SQLException,
        // which execute reports as code -1.
        ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
        // A max-row value of zero means JDBC applies no row limit.
        ps0.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      } //end try
    }
    catch(ClassCastException ex) {
      throw new GcqsQuerySystemException( bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value":"A primitive value") + " was expected");
    }
    //Preparing CENCMB_GET_LAB_SAMPLE_MANAG_LIST_QUALITY_QUERY
    vQueryArgument = (Vector)vArguments.get(1);
    if (vQueryArgument.size() != 13) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    bArrayExpected = false;
    try {
      // The inner select gathers results for matching deliveries that have a lab set. The outer
      // query keeps those whose sample state is listed and whose parameter belongs to the given
      // test, and the EXISTS clause requires the delivery frame to use that same test.
      PatternTemplateSQL ptSQL1 = new PatternTemplateSQL("SELECT    CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,    CALIDAD_RESULTADOS.OPTIMIST_LOCK ,    CALIDAD_RESULTADOS.COD_PARAMETRO ,    CALIDAD_RESULTADOS.RESULTADO ,    CALIDAD_RESULTADOS.COD_UNIDAD ,    CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS ,    CALIDAD_RESULTADOS.FACTOR_HUMEDAD ,    CALIDAD_RESULTADOS.ESTADO_RESULTADO   FROM    (    SELECT    CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,    CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,    CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,    CENCMB_CALIDAD_RESULTADOS.RESULTADO ,    CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,    CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS ,    CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD ,    CENCMB_CALIDAD_RESULTADOS.COD_ESTADO AS ESTADO_RESULTADO ,    CENCMB_CALIDAD_MUESTRAS.COD_ESTADO AS ESTADO_MUESTRA ,    CENCMB_ENTREGAS.N_MARCOS_ENTREGA   FROM    CENCMB_ENTREGAS ,    CENCMB_CALIDAD_MUESTRAS ,    CENCMB_CALIDAD_RESULTADOS    WHERE    CENCMB_ENTREGAS.COD_ALMACEN=?    AND    CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=?    AND    (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )    AND    (? IS NULL OR CENCMB_ENTREGAS.N_COMBUSTIBLE = ? )    AND    CENCMB_ENTREGAS.COD_TIPO_MOVIMIENTO = ?    AND    CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' )    AND TO_DATE ( CONCAT ( ? , ' 23.59.59' ) , 'YYYY-MM-DD HH24.MI.SS' )    AND    CENCMB_ENTREGAS.FEC_REGUL IS NULL    AND    CENCMB_ENTREGAS.COD_ESTADO IN (? )    AND    CENCMB_CALIDAD_MUESTRAS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS    AND    CENCMB_CALIDAD_MUESTRAS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION    AND    CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_MUESTRAS=CENCMB_CALIDAD_MUESTRAS.N_CALIDAD_MUESTRAS    AND    (? IS NULL OR CENCMB_ENTREGAS.N_SUMIN = ? )    AND    (? IS NULL OR CENCMB_ENTREGAS.COD_REFERENCIA = ? )    AND    CENCMB_CALIDAD_MUESTRAS.COD_LABORATORIO IS NOT NULL    ) CALIDAD_RESULTADOS ,    CENCMB_PARAM_TEST_CALIDAD   WHERE    CALIDAD_RESULTADOS.ESTADO_MUESTRA IN (? )    AND    CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD=?    AND    CALIDAD_RESULTADOS.COD_PARAMETRO=CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO    AND    EXISTS (    SELECT    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA    FROM    CENCMB_MARCOS_ENTREGA    WHERE    CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CALIDAD_RESULTADOS.N_MARCOS_ENTREGA    AND    CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT=CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD)");
      //Setting arguments CENCMB_GET_LAB_SAMPLE_MANAG_LIST_QUALITY_QUERY
      bArrayExpected = false;
      ptSQL1.setArgument(0,(String)vQueryArgument.get( 0), 1 );
      bArrayExpected = false;
      ptSQL1.setArgument(1,(String)vQueryArgument.get( 1), 1 );
      bArrayExpected = false;
      ptSQL1.setArgument(2,(String)vQueryArgument.get( 2), 0 );
      bArrayExpected = true;
      if(((String[])(String[])vQueryArgument.get(3)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL1.setArgumentArray(3,(String[])(String[])vQueryArgument.get(3), 0 );
      bArrayExpected = false;
      ptSQL1.setArgument(4,(String)vQueryArgument.get( 4), 0 );
      bArrayExpected = false;
      ptSQL1.setArgument(5,(String)vQueryArgument.get( 4), 0 );
      bArrayExpected = false;
      ptSQL1.setArgument(6,(String)vQueryArgument.get( 5), 0 );
      bArrayExpected = false;
      ptSQL1.setArgument(7,(String)vQueryArgument.get( 6), 0 );
      bArrayExpected = false;
      ptSQL1.setArgument(8,(String)vQueryArgument.get( 7), 0 );
      bArrayExpected = true;
      if(((String[])(String[])vQueryArgument.get(8)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      // Entry 8 is bound to placeholder 9 because placeholders 7 and 8 already hold the two date
      // entries.
      ptSQL1.setArgumentArray(9,(String[])(String[])vQueryArgument.get(8), 0 );
      bArrayExpected = false;
      ptSQL1.setArgument(10,(String)vQueryArgument.get( 9), 0 );
      bArrayExpected = false;
      ptSQL1.setArgument(11,(String)vQueryArgument.get( 9), 0 );
      bArrayExpected = false;
      ptSQL1.setArgument(12,(String)vQueryArgument.get( 10), 0 );
      bArrayExpected = false;
      ptSQL1.setArgument(13,(String)vQueryArgument.get( 10), 0 );
      bArrayExpected = true;
      if(((String[])(String[])vQueryArgument.get(11)).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      ptSQL1.setArgumentArray(14,(String[])(String[])vQueryArgument.get(11), 0 );
      bArrayExpected = false;
      // Entry 12 fills the single N_TEST_CALIDAD placeholder.
      ptSQL1.setArgument(15,(String)vQueryArgument.get( 12), 1 );
      try {
        ps1 = conndbcencom.prepareStatement(ptSQL1.getCompleteForm());
        ps1.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      } //end try
    }
    catch(ClassCastException ex) {
      throw new GcqsQuerySystemException( bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value":"A primitive value") + " was expected");
    }
  }

  /**
   * A connection is borrowed only when none was injected and none is already held, so repeated
   * prepares reuse the same pooled connection. A pool exception is not thrown but recorded, and
   * the method returns false.
   */
  private boolean openConnections() {
    //Open connections required.
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_LAB_SAMPLE_MANAG_LIST");
        } //end if
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      } //end try
    } //end if
    return bOk;
  }

  /**
   * Only a pooled connection is freed. The reference is cleared even if freeing throws, so a later
   * openConnections borrows a new one.
   */
  private boolean closeConnections() {
    //Close connections required.
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_INIT_LAB_SAMPLE_MANAG_LIST", conndbcencom);
        } //end if
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      } //end try
      conndbcencom = null;
    } //end if
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    //Execute the prepared querys.
    try {
      // Results are built in a local Vector and assigned to vResultSet only after both queries
      // succeed, so a failure leaves the previous results in place.
      Vector vResultSetAux = new Vector(2);
      Vector vResultSetQuery = null;
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_LAB_SAMPLE_MANAG_LIST_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_LAB_SAMPLE_MANAG_LIST_QUALITY_QUERY");
      vResultSetQuery.add(1, ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch(Exception ex) {
      // Anything other than an SQLException, such as a statement that was never prepared, is
      // reported with code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }



}

/*
 * Counts, for a date range, the measurements in dbcenbdi taken at type-1 locations tied to
 * elements listed in the historical survey tables, and exposes the count through the executor
 * interface. Callers either call init and then execute, or call the execute overload that takes a
 * method name and arguments, which first closes any previous statement. Both paths go through
 * prepare, which borrows a connection from the Pool singleton if none was injected and compiles
 * the SQL. They then go through executeQuerys, which binds the dates and stores [query name,
 * ResultSet] as the only entry of vResultSet.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDM_MEDIDAS_ELE_ESP implements IExecutorMethod {

  private String strError       = null;
  private String strMethodName  = null;
  private Vector vArguments     = null;
  private Vector vResultSet     = null;
  private boolean bSetConnection = false;
  private PreparedStatement statement = null;
  private Pool refPool = null;

  /**
   * Either borrowed from the pool under the name dbcenbdi or injected by setConnection. Only the
   * borrowed kind is returned to the pool by closeConnections.
   */
  private Connection conndbcenbdi = null;

  public CENBDI_EST_USO_BDM_MEDIDAS_ELE_ESP() {
    super();
    refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName  = strMethod;
    this.vArguments     = vArgumentValues;
  }

  public void setConnection(Connection conn){
    if (conn!=null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection  = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    if (!strQueryName.equals("CENBDI_EST_USO_BDM_MEDIDAS_ELE_ESP"))
      throw new NameNotFoundException(13L, strQueryName);
    return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments stored by init. Framework errors are rethrown as they are, and
   * SQLExceptions from prepare are wrapped with code -1, so callers see one exception type.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * closeStatements runs first, so a failure to close the previous statement or free its
   * connection aborts the call with code -1.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (statement!=null)
        statement.close();
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statement = null;
    if ( bError==true || closeConnections()==false )
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if (vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (openConnections()==false)
      throw new SQLException(strError);
    // The inner select takes element ids from the join of the two historical tables on equal ids,
    // with no hierarchy walk. Each join row for an id counts separately. After the type-1 location
    // and date filters are applied, COUNT returns one row in column cuenta, with 0 when nothing
    // matches.
    statement = conndbcenbdi.prepareStatement("Select count (1) as cuenta " +
                "  from ( " +
                "  Select id_secuencial_elementos " +
                "  from CENBDE_HISTORICO_LEVANTAMIENTO , " +
                "  CENBDE_HISTORICO_ELEMENTOS " +
                "  where ID_HISTORICO_LEVANTAMIENTO = ID_HISTORICO_ELEMENTOS ) ele, " +
                "  cenbdm_ubicacion mu, " +
                "  cenbdm_medidas md " +
                "  where ele.id_secuencial_elementos = mu.cod_ubicacion " +
                "  and mu.cod_tipo_ubicacion = 1 " +
                "  and mu.id_ubicacion = md.id_ubicacion " +
                "  and md.fec_hor_act between ? " +
                "  and ?",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Zero is the JDBC value for no row limit, matching the 0 that getMaxNumberOfRecords reports.
    statement.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // Nothing is opened when a connection was injected, so the result is true. A pooled connection
    // is borrowed only when the field is null, and pool exceptions become false with the message
    // in strError.
    if (bSetConnection==false) {
      try {
      if (conndbcenbdi==null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_ELE_ESP");
      }
      }
      catch (Exception  excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Frees only a pooled connection. It clears the field even when freeing throws, so the next
   * openConnections borrows a new one.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection==false) {
      try {
        if (conndbcenbdi!=null) {
          refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_ELE_ESP", conndbcenbdi);
        }
      }
      catch (Exception  excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try{
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // The block must hold exactly two date strings, start then end. A block with only a start
      // string has size 1 and fails with code 1 before any binding.
      if ( vQueryArgument.size()==2 ) {
        statement.setDate(1, new Date(DateConverse.stringToDate((String) vQueryArgument.get(0)).getTime()));
        // endOfDay turns the parsed end date into the Timestamp bound to the second placeholder,
        // while the start is bound as a java.sql.Date.
        statement.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String) vQueryArgument.get(1))));
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENBDI_EST_USO_BDM_MEDIDAS_ELE_ESP");
        vResultSetQuery.add(1,  statement.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
        // Assigned only after executeQuery has returned, so a failure leaves any earlier result
        // readable.
        vResultSet = vResultSetAux;
      }
      else {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      return true;
    }
    catch (SQLException  sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException  ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}

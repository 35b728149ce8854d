/*
 * Counts measurement rows in the dbcenbdi database for a date range and returns the single-row
 * ResultSet through the query framework's executor interface. prepare checks the argument blocks,
 * borrows a pooled connection unless one was injected, and compiles the SQL. executeQuerys then
 * binds the two date strings and runs the query. The result is kept as a one-entry Vector holding
 * [query name, ResultSet]. closeStatements closes the statement and returns a pooled connection,
 * so it must follow use.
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

public class CENBDI_EST_USO_BDM_MEDIDAS_ELE_AUS implements IExecutorMethod {

  private String strError       = null;
  private String strMethodName  = null;
  private Vector vArguments     = null;
  private Vector vResultSet     = null;
  /**
   * Set once setConnection gets a non-null connection, and never cleared here. While it is true,
   * opening and closing leave conndbcenbdi untouched, so the caller who injected the connection
   * owns it.
   */
  private boolean bSetConnection = false;
  private PreparedStatement statement = null;
  private Pool refPool = null;

  private Connection conndbcenbdi = null;

  public CENBDI_EST_USO_BDM_MEDIDAS_ELE_AUS() {
    super();
    refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    this.strMethodName  = strMethod;
    this.vArguments     = vArgumentValues;
  }

  /**
   * A null argument is ignored. Any pooled connection is freed before the field is overwritten.
   * The flag is set only afterwards, because closeConnections does nothing once the flag is true.
   */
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

  /**
   * Works only after a successful execute, and only for this class's exact query name; any other
   * name gets code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    if (!strQueryName.equals("CENBDI_EST_USO_BDM_MEDIDAS_ELE_AUS"))
      throw new NameNotFoundException(13L, strQueryName);
    return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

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

  /**
   * Throws, with the collected message, when either the statement or the pooled connection fails
   * to close.
   */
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
    // There is one block per query, and this class runs one query. Any other count, an empty
    // Vector included, fails with code 6 before a connection is taken.
    if (vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (openConnections()==false)
      throw new SQLException(strError);
    // CONNECT BY starts at elements whose upper-cased name equals the literal and whose code ends
    // in 'AU'. It then takes every descendant whose cod_funcional_padre equals its parent's code.
    // The substr starts at LENGTH-1 and takes 2 characters: for 'E12AU', length 5, it reads
    // characters 4 and 5. Only type-1 locations join. COUNT without GROUP BY yields exactly one
    // row, in column cuenta, with 0 when nothing matches.
    statement = conndbcenbdi.prepareStatement("Select count (1) as cuenta " +
                "  from ( " +
                "  Select id_secuencial_elementos " +
                "  from cenbde_elementos " +
                "  start with cod_funcional " +
                "  in ( Select cod_funcional " +
                "  from cenbde_elementos " +
                "  where upper(nom_funcional) = 'AUSCULTACI\u00d3N' " +
                "  and substr(cod_funcional,LENGTH(cod_funcional)-1,2) = 'AU' ) " +
                "  connect by prior cod_funcional = cod_funcional_padre ) ele, " +
                "  cenbdm_ubicacion mu, " +
                "  cenbdm_medidas md " +
                "  where ele.id_secuencial_elementos = mu.cod_ubicacion " +
                "  and mu.cod_tipo_ubicacion = 1 " +
                "  and mu.id_ubicacion = md.id_ubicacion " +
                "  and md.fec_hor_act between ? " +
                "  and ?",
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    statement.setMaxRows(0);
  }

  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection==false) {
      try {
      if (conndbcenbdi==null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_ELE_AUS");
      }
      }
      catch (Exception  excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection==false) {
      try {
        if (conndbcenbdi!=null) {
          refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MEDIDAS_ELE_AUS", conndbcenbdi);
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

  /**
   * vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the previous
   * result in place.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try{
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector) vArguments.get(0);
      // The block must hold exactly two strings, start then end; any other size fails with code 1.
      if ( vQueryArgument.size()==2 ) {
        statement.setDate(1, new Date(DateConverse.stringToDate((String) vQueryArgument.get(0)).getTime()));
        // The end bound goes through endOfDay into a Timestamp, while the start is a plain Date.
        // DateConverse.stringToDate parses both strings.
        statement.setTimestamp(2, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String) vQueryArgument.get(1))));
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENBDI_EST_USO_BDM_MEDIDAS_ELE_AUS");
        vResultSetQuery.add(1,  statement.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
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
      // Anything else, such as a ClassCastException from a non-String argument, is reported as
      // code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}

/*
 * Runs one grouped cost query for a revision: it sums the CENMAN_RP_SIM_PPTO_DETALLE amounts of
 * that revision's CENMAN_RP_SIM_PRESUPUESTO rows per executing service, description, contract type
 * and service class, with descriptions in the user's language. The calls follow the same order as
 * the other query method in this package. init stores the method name, the argument blocks and the
 * language. execute runs prepare to check the block, get a connection and compile the SQL, then
 * executeQuerys binds two arguments and keeps the open ResultSet for getResults or getResultSet. A
 * connection passed to setConnection is used as it is and never returned to the pool.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_SIM_GET_COST_PPTO_METHOD implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;

  // Query arguments
  private Vector vArguments = null;  

  private Vector vResultSet = null;
  /**
   * Once true, the connection came from setConnection, and this class neither takes it from nor
   * frees it to the pool.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private PreparedStatement ps = null;    
  private Pool refPool = Pool.getInstance();

  private Connection conndbcenman = null;

  public CENMAN_RP_SIM_GET_COST_PPTO_METHOD() {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage, String strCountry) {

    strMethodName = strMethod;
    // Quotes are doubled because the language is placed inside SQL string literals
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");

    vArguments = vArgumentValues;
  }

  /**
   * Releases any pool connection still held before switching to the supplied one; null is ignored.
   */
  public void setConnection(Connection conn) {
    if (conn != null){
      closeConnections();
      this.conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);       

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;        
  }

  /**
   * Needs a prior successful execute; only the name CENMAN_RP_SIM_GET_COST_PPTO is known, and any
   * other raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENMAN_RP_SIM_GET_COST_PPTO")) {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1) ;
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {

      prepare(nBrowseMode);            
      return (executeQuerys());

    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the earlier statement and releases any pool connection before replacing the method name
   * and arguments and preparing again.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
    try {            
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);
      return(executeQuerys());

    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * ps is cleared even when closing it fails; a SQLException follows if closing the statement or
   * releasing the connection failed.
   */
  public void closeStatements() throws SQLException{
    strError = new String();
    boolean bError = false;

    try {
      if (ps != null) {
        ps.close();
      }
    } catch(SQLException sqlex) {
      strError+= "Msg=" + sqlex.getMessage() +
      ", Error code=" + sqlex.getErrorCode() +
      ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;

    if (bError || (! closeConnections())) {
      throw new SQLException(strError);
    }
  }

  /**
   * Exactly one argument block is required. The placeholders in order are the contract type
   * compared in DECODE, the revision id in the SERVICIOS subquery, and the revision id in the
   * WHERE clause.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

    String sQuery;

    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }                 

    if (!openConnections()) {
      throw new SQLException(strError);
    }

    // IMP_CONTRATO adds the summed other and contract amounts, taking missing sums as 0, and rows
    // whose TIPO_CONTRATO equals the first argument report IMP_MAT_NO_ALM as 0. CLASE_SERV keeps
    // 'P' and maps every other value, null included, to 'A'.
    sQuery =
       "SELECT " +
       "   CENMAN_RP_SIM_PPTO_DETALLE.COD_SERV_EJEC ," +
       "   SERVICIOS.DESCRIPCION ," +  
       "   CENMAN_RP_SIM_PPTO_DETALLE.TIPO_CONTRATO ," +
       "   DECODE ( SERVICIOS.CLASE_SERV , 'P' , 'P' , 'A' ) AS CLASE_SERV ," +
       "   NVL ( NVL ( SUM ( CENMAN_RP_SIM_PPTO_DETALLE.IMP_OTROS ) , 0 ) + NVL ( SUM ( CENMAN_RP_SIM_PPTO_DETALLE.IMP_CONTRATO ) , 0 ) , 0 ) AS IMP_CONTRATO ," +
       "   DECODE ( CENMAN_RP_SIM_PPTO_DETALLE.TIPO_CONTRATO , ? , 0 , NVL ( SUM ( CENMAN_RP_SIM_PPTO_DETALLE.IMP_MAT_N_ALM ) , 0 ) ) AS IMP_MAT_NO_ALM ," +
       "   NVL ( SUM ( CENMAN_RP_SIM_PPTO_DETALLE.IMP_MAT_ALM ) , 0 ) AS IMP_CONSUMO " +
       " FROM " +
       "   CENMAN_RP_SIM_PRESUPUESTO ," +
       "   CENMAN_RP_SIM_PPTO_DETALLE ," +
       "   ( SELECT CLASE_SERV, CODIGO, CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION, ORDEN FROM TABLE( CAST(CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= ? ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS " +
       " WHERE " +
       "   CENMAN_RP_SIM_PRESUPUESTO.ID_REVISION = ? " +
       "   AND CENMAN_RP_SIM_PPTO_DETALLE.ID_RP_PPTO = CENMAN_RP_SIM_PRESUPUESTO.ID_RP_PPTO " +
       "   AND CENMAN_RP_SIM_PPTO_DETALLE.COD_SERV_EJEC = SERVICIOS.CODIGO " +
       " GROUP BY COD_SERV_EJEC , DESCRIPCION , TIPO_CONTRATO , CLASE_SERV";

    // Each LAN_i18N marker becomes the user language, so the language is placed in the SQL text
    // rather than bound as a parameter.
    sQuery= replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
    ps = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);        
    // A max-rows value of 0 means no JDBC row limit.
    ps.setMaxRows(0);     
  }


  /**
   * Replaces each non-overlapping match literally from left to right; an empty pattern returns the
   * input unchanged because it would match without advancing.
   */
  static public String replaceLanguage(String aInput,
                                       String aOldPattern,
                                       String aNewPattern) {
    if (aOldPattern.equals("")) {
      return aInput;
    }
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Takes a pool connection only when none was supplied and none is held; errors go to strError
   * and give false.
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    // Open database connections
    if (!bSetConnection) {
      try {
        if (conndbcenman == null) {
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_SIM_GET_COST_PPTO_METHOD");
        }
      } catch(Exception excp) {
        strError +=  "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Frees only pool-owned connections, and clears the field even if freeing fails.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    // Free database connections
    if (!bSetConnection) {
      try {
        if (conndbcenman != null) {
          refPool.freeConnection("dbcenman", "CENMAN_RP_SIM_GET_COST_PPTO_METHOD", conndbcenman);
        }
      } catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException{
    try {

      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;
      Vector vResultSetQuery;

      vQueryArgument = (Vector) vArguments.get(0);

      // The block must hold two Strings: the contract type, then the revision id.
      if (vQueryArgument.size() != 2) {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }


      ps.setString(1, (String) vQueryArgument.get(0));	      
      // The revision id is parsed through Double and truncated, so "37.8" binds 37. It fills both
      // placeholder 2 and placeholder 3 because the query uses the same revision twice.
      ps.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
	     
      ps.setLong(3, new Double((String) vQueryArgument.get(1)).longValue()); 

      // Obtain results
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_RP_SIM_GET_COST_PPTO");
      // Stored as [["CENMAN_RP_SIM_GET_COST_PPTO", ResultSet]]; the ResultSet stays open until
      // closeStatements closes ps.
      vResultSetQuery.add(1, ps.executeQuery());

      // Add to a Vector and return the result
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;

    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      // Parse and cast failures end up here with code -2, while SQL errors use -1.
      throw new GcqsQuerySystemException(-2L, ex.toString() );
    }
  }


}

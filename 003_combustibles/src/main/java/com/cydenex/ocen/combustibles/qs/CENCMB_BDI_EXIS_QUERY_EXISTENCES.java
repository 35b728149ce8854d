/*
 * Runs two read-only queries on one database connection, either taken from the "dbcencom" pool or
 * handed in through setConnection, and exposes their open result sets by query name. A caller
 * supplies an outer vector of two argument blocks through init or the three-argument execute, then
 * runs execute. prepare checks the block count, opens the connection and prepares both statements
 * with the chosen browse mode. executeQuerys binds the first block's single value and runs both
 * statements, storing [name, ResultSet] pairs in vResultSet, which getResultSet and getResults
 * read. closeStatements closes the statements and gives a pooled connection back.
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

public class CENCMB_BDI_EXIS_QUERY_EXISTENCES implements IExecutorMethod {
  /**
   * Error text built up by closeStatements, openConnections and closeConnections; each of them
   * resets it, and it becomes the message of the SQLException thrown on failure.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * One block per query, in query order: block 0 must hold exactly one numeric string for the
   * supplier list, and block 1 must be empty.
   */
  private Vector vArguments = null;
  /**
   * Stays null until executeQuerys succeeds, then holds two entries, each a two-element vector of
   * query name and ResultSet.
   */
  private Vector vResultSet = null;
  /**
   * Set once a caller injects a connection; from then on openConnections and closeConnections
   * leave conndbcencom untouched, so the caller owns its lifetime.
   */
  private boolean bSetConnection = false;
  /**
   * Both statements are recreated on every prepare call and share conndbcencom.
   */
  private PreparedStatement psSupplierList = null;
  private PreparedStatement psQualityParameter = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;
  
  /**
   * Initialize the attributes
   * @param strMethod String
   * @param vArgumentValues Vector
   * @param lUserId long
   * @param strUserName String
   * @param lProfileId long
   * @param strLanguage String
   * @param strCountry String
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }
  
  /**
   * Sets the connection to use
   * @param conn Connection
   */
  public void setConnection(Connection conn) {
    // A null argument is ignored. closeConnections runs before the flag is set, so a connection
    // already taken from the pool is freed rather than dropped.
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }
  
  /**
   * Obtains the maximum number of records per block
   * @return Vector
   */
  public Vector getMaxNumberOfRecords() {
    // Holds one zero per query, in the same order as the argument blocks.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  /**
   * Returns a result set object for the specified query
   * @param strQueryName String
   * @return ResultSet
   * @throws NameNotFoundException
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Index 0 is the supplier list and 1 the quality parameters, matching the order executeQuerys
    // stores them. Calling this before a successful execute dereferences a null vResultSet.
    // Unknown names raise code 13.
    if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) {
      return(ResultSet)((Vector)vResultSet.get(0)).get(1);
    } else if (strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) {
      return(ResultSet)((Vector)vResultSet.get(1)).get(1);
    } else {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }
  
  /**
   * Executes the method for the specified parameters
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute() throws GcqsQuerySystemException {
    // Defaults to a forward-only cursor.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Executes the method for the specified parameters
   * @param nBrowseMode int - result set type: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // This overload does not call closeStatements first; it uses the method name and arguments
      // given to init.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException exBse) {
      throw exBse;
    } catch(SQLException sqlex) {
      // SQL failures from prepare are rethrown as code -1 carrying the driver text.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
  }
  
  /**
   * Executes the specified method and complete arguments block for the current querys
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Executes the specified method and complete arguments block for the current querys
   * @param strMethod String
   * @param vArgumentsParam Vector
   * @param nBrowseMode int - result set type: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first frees a pooled connection so that prepare fetches a fresh one. If this
      // fails, the SQLException becomes code -1 before the new arguments are stored.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException exBse) {
      throw exBse;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
  }
  
  /**
   * Returns a vector with all the resultset (Recordset)
   * @return Vector
   */
  public Vector getResults() {
    return vResultSet;
  }
  
  /**
   * Closes the statement objects for the current querys
   * @throws SQLException
   */
  public void closeStatements() throws SQLException {
    // Both statements are always attempted even if the first close fails. Because ||
    // short-circuits, closeConnections runs only when neither close failed; otherwise the
    // exception carries the statement messages.
    strError = new String();
    boolean bError = false;
    //Closing the psSupplierList object
    try {
      if ( psSupplierList != null ) {
        psSupplierList.close();
      }
    } catch (SQLException sqlex) {
      // Each failure adds one line ending in CR LF with message, vendor code and SQL state.
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // The reference is cleared even when close threw, so a later call will not retry it.
    psSupplierList = null;
    //Closing the psQualityParameter object
    try {
      if ( psQualityParameter != null ) {
        psQualityParameter.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psQualityParameter = null;
    if ( bError || ( !closeConnections() ) ) {
      throw new SQLException( strError );
    }
  }
  
  /**
   * Prepares the statements for the querys to use and complete arguments block
   * @param nBrowseMode int - result set type: ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE
   * @throws SQLException
   * @throws GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly two blocks are required, one per query. This is checked with code 6 before any
    // connection is opened.
    if (vArguments.size() != 2) {
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }
    // The message comes from openConnections, for example the pool's exception text.
    if ( !openConnections() ) {
      throw new SQLException( strError );
    }
    //Preparing the supplier list query
    psSupplierList = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,"+
        "    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',"+
        "   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,"+
        "    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,"+
        "    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,"+
        "    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES"+
        "    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,"+
        "    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,"+
        "    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,"+
        "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,"+
        "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,"+
        "    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)"+
        "    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB"+
        "    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"+
        "    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM"+
        "    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'"+
        "   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"+
        "   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"+
        "   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"+
        "   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
        "    ) AS COD_CONTRATA_INFORMES"+
        "    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB"+
        "    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA"+
        "    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION"+
        "    \t AND CEB.COD_MODULO = 'CMB'"+
        "    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS"+
        "    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"+
        "    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"+
        "    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
        "   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS"+
        "    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,"+
        "    COD_FUNCIONAL_PADRE"+
        "    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN"+
        "   \t\t\t\t\t) ELEMENTOS_VIRTU"+
        "    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI"+
        "    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
        "   \t\t\t )"+
        "   \t\t ) TEMP_TABLE,"+
        "    CENCMB_PARAM_FUNC_COMB"+
        "    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'"+
        "    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA"+
        "    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP"+
        "    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?"+
        "    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)"+
        "   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)",
        nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // The supplier query above binds the same element id to all three placeholders. It lists
    // distinct suppliers whose delegation has a CMB link, keeping those where the company element
    // of the given element is reached by walking CONNECT BY from CEB.COD_ELEM_BDI. NOMBRE appends
    // "-" and the external code when the SUPPLIER_LIST_INVEST_DESCRIPTION parameter value is 'S'.
    // A max rows value of 0 means no row limit in JDBC.
    psSupplierList.setMaxRows(0);
    //Preparing the quality parameter query
    psQualityParameter = conndbcencom.prepareStatement("SELECT "+
        "  CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO , "+
        "  CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION , "+
        "  CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD , "+
        "  CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD , "+
        "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA , "+
        "  CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,"+
        "  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD "+
        " FROM "+
        "  CENBDM_V_MEDIDAS "+
        "  WHERE "+
        "  CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10 "+
        "  OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9 "+
        "  ORDER BY "+
        "  CENBDM_V_MEDIDAS.COD_MEDIDA",
        nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // The parameter-free query returns measures with type 9 or 10, ordered by code. DESYUNIDAD
    // puts the description and unit on two lines using CR LF.
    psQualityParameter.setMaxRows(0);
  }
  
  /**
   * Opens the internal connections
   * @return boolean
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    // With an injected connection nothing is fetched and the method returns true.
    if ( !bSetConnection ) {
      //Get Connection for dbcencom
      try {
        // A connection still held from an earlier call is reused instead of being fetched again.
        if ( conndbcencom == null ) {
          // The pool name and class name used here must match the pair passed to freeConnection.
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BDI_EXIS_QUERY_EXISTENCES");
        }
      } catch ( Exception excp ) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }
  
  /**
   * Free the internal connections
   * @return boolean
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    // An injected connection is neither freed nor cleared.
    if ( !bSetConnection ) {
      //Free Connection for dbcencom
      try {
        if ( conndbcencom != null ) {
          refPool.freeConnection("dbcencom","CENCMB_BDI_EXIS_QUERY_EXISTENCES",conndbcencom);
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The reference is cleared even when freeing failed, so the next openConnections asks the
      // pool again.
      conndbcencom = null;
    }
    return bOk;
  }
  
  /**
   * Executes the current querys
   * @throws GcqsQuerySystemException
   * @return boolean
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // Results are collected locally and assigned to vResultSet only after both queries succeed,
      // so on failure vResultSet keeps its earlier value.
      Vector vResultSetAux = new Vector(2);
      
      //Executing query CENCMB_GET_SUPPLIER_LIST_QUERY
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The supplier query needs exactly one value, the element id.
      if (vQueryArgument.size() !=  1) {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      // The string is parsed as a double and then truncated, so "125" and "125.9" both bind 125. A
      // non-numeric string or a non-String element fails, and the catch-all below reports it as
      // code -2.
      psSupplierList.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      psSupplierList.setLong(2, new Double((String)vQueryArgument.get(0)).longValue());
      psSupplierList.setLong(3, new Double((String)vQueryArgument.get(0)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
      vResultSetQuery.add(1, psSupplierList.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      
      //Executing query CENCMB_GET_QUALITY_PARAMETER_QUERY
      vQueryArgument = (Vector)vArguments.get(1);
      // The quality query takes no values, so its block must be empty.
      if (vQueryArgument.size() !=  0) {
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      }
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
      vResultSetQuery.add(1, psQualityParameter.executeQuery());
      vResultSetAux.add(1, vResultSetQuery);
      vResultSet = vResultSetAux;
      
      return true;
    } catch(SQLException sqlex) {
      // Driver errors become code -1, this class's own errors pass through unchanged, and anything
      // else becomes code -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    } catch(GcqsQuerySystemException bse) {
      throw bse;
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}

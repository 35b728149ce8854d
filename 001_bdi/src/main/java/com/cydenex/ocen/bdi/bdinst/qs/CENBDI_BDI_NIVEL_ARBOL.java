package com.cydenex.ocen.bdi.bdinst.qs;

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

public class CENBDI_BDI_NIVEL_ARBOL implements IExecutorMethod {
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  // Argument Constants
  private static final int _ID_COMPANY = 0;
  private static final int _ID_FUNCTIONAL = 1;
  private static final int _ID_INVENTORY = 2;
  private static final int _STATE_FUNCTIONAL = 3;
  private static final int _LANGUAGE = 4;

  // Argument Object Types
  private static final short _IDCOMPANY = 1;
  private static final short _IDFUNCTIONAL = 1;
  private static final short _IDINVENTORY = 0;
  private static final short _STATEFUNCTIONAL = 0;
  private static final short _STRLANGUAGE = 1;

  public CENBDI_BDI_NIVEL_ARBOL() {
  }

  /**
   *    Initializes the MacroQuery with the following arguments:
   *    @arg1. Pathname of the method
   *    @arg2. Values of the component arguments of the Macro Query.
   *    @arg3. User Id
   *    @arg4. User Name
   *    @arg5. Profile ID
   *    @arg6. The language of the user
   *    @arg7. Country ID
   * @param strMethod
   * @param vArgumentValues
   * @param lUserId
   * @param strUserName
   * @param lProfileId
   * @param strLanguage
   * @param strCountry
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
      This method sets the connection that this QS will use to access the DBMS.
      Unless a connection is set here, one is obtained from the pool.
      This method is provided when a same connection has to be "shared" (for example
      inside a transaction); a connection set here is never returned to the pool by this QS.
      @param conn Connection
   */
  public void setConnection(Connection conn) {
    if(conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
    This method returns a Vector containing the maximum number of records for each 
    query in the composite query (Java) invoked method. 
    Value 0 is used for no records limit.
    @return Vector
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = null;
    vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
    Returns the ResultSet of the query with the given "Query Name".
   * @param strQueryName
   * @return java.sql.ResultSet
   * @exception NameNotFoundException 
   */
  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException {
    if(strQueryName.equals("CENBDI_BDI_NIVEL_ARBOL")) return(ResultSet)((Vector)(vResultSet.get(0))).get(1);
    throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   Executes the query, passing browse mode = TYPE_FORWARD_ONLY.
   * @return boolean
   * @exception GcqsQuerySystemException 
   */
  public boolean execute()
    throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   Executes the query. The statement is prepared with the driver's default
   result set type, so the browse mode is not applied.
   @param nBrowseMode Int
   * @return boolean
   * @exception GcqsQuerySystemException 
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException {
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex){
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   Executes the query, passing browse mode = TYPE_FORWARD_ONLY.
   @param strMethod Name of the method
   @param vArgumentsParam Values of the component arguments of the Macro Query.
   @return boolean
   @exception GcqsQuerySystemException 
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
    Closes the previous execution and executes the query again.
    @param strMethod Pathname of the method
    @param vArgumentsParam Values of the component arguments of the Macro Query.
    @param nBrowseMode Int
   * @return boolean
   @exception GcqsQuerySystemException 
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try{
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex){
      throw ex;
    } catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
    This method returns a Vector containing the ResultsSet object (as an Object) created by the executed method.
   * @return Vector
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   This method must be invoked each time the results is used and no more data will be accessed, except if the query will be executed again.
   It closes the statement and returns the connection to the pool, unless the connection was set with setConnection.
   Any error while closing is reported with an SQLException.
   * @exception SQLException 
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;

    try{
      if(ps != null) ps.close();
    } catch(SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps = null;

    if(!bError && closeConnections()) return;
    throw new SQLException(strError);
  }

  /**
   Binds the query arguments into the SQL statement, opens the access to the DBMS and prepares the statement.
   This method is invoked by the execute() methods.
   * @param nBrowseMode Int
   * @exception SQLException
   * @exception GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    if(vArguments.size() != 1){
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if(!openConnections()) throw new SQLException(strError);
    String sQuery = "SELECT " + 
    "NUM_NIVEL AS NIVEL ,    " +
    "ID_SECUENCIAL_ELEMENTOS AS ID_FUNCTIONAL ,    ID_SECUENCIAL_INVENTARIO AS ID_INVENTORY ,    " +
    "COD_FUNCIONAL AS CODE_FUNCTIONAL ,    " +
    "COD_FUNCIONAL_PADRE AS CODE_PARENT ,    " +
    "( SELECT COD_INVENTARIO " +
    "FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS COD_INVENTORY ,    " +
    "NOM_FUNCIONAL AS NAME_FUNCTIONAL ,    " +
    "( SELECT NOM_INVENTARIO " +
    "FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS NAME_INVENTORY ,    " +
    "COD_TIPO_ELEMENTO AS CODE_TYPE ,   " +
    "( SELECT CENBDT_TRASLATE_TEXT ( T.NOM_TIPO_ELEMENTO, 'LAN_i18N') FROM CENBDE_TIPO_ELEMENTO T WHERE A.COD_TIPO_ELEMENTO = T.COD_TIPO_ELEMENTO ) AS NAME_TYPE ,    " +
    "ID_SECUENCIAL_EMPRESA AS ID_COMPANY ,    " +
    "( SELECT COD_CLASE_ELEMENTO " +
    "FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS CLASS_ELEMENT ,    " +
    "ITEM_F ,    ( SELECT ITEM " +
    "FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS ITEM ,    " +
    "OPTIMIST_LOCK AS OPTIMIST_FUNTIONAL ,    ( SELECT OPTIMIST_LOCK " +
    "FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS OPTIMIST_INVENTORY ,    " +
    "( SELECT COD_ESTADO_ACTIVO " +
    "FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_ACTIVE_INVENTORY ,    " +
    "( SELECT COD_ESTADO_LEVANTADO " +
    "FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_RAISED_INVENTORY ,    " +
    "( SELECT COD_ESTADO_BORRADO " +
    "FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS STATE_DELETE_INVENTORY ,    " +
    "COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL ,    " +
    "COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL ,    " +
    "COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL ,    " +
    "( SELECT ICONO " +
    "FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO = NVL ( A.COD_TIPO_ELEMENTO , '-1' ) ) AS ICON ,    " +
    "( SELECT MAX ( NUM_NIVEL ) FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_EMPRESA = ? AND COD_FUNCIONAL_PADRE = A.COD_FUNCIONAL ) AS NUM_NIVEL ,    " +
    "ES_EMPRESA AS IS_COMPANY," +
    "    ( SELECT ID_SAP FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = A.ID_SECUENCIAL_INVENTARIO ) AS ID_SAP ,    " +

    "NVL((SELECT 1 " +
    "FROM CENBDE_ELEMENTOS    " +
    "WHERE ID_SECUENCIAL_EMPRESA = A.ID_SECUENCIAL_EMPRESA AND " +
    "COD_FUNCIONAL_PADRE = A.COD_FUNCIONAL AND    " +
    "COD_ESTADO_BORRADO||COD_ESTADO_DISPONIBLE||COD_ESTADO_ACTIVO IN ( ? ) AND ROWNUM = 1), 0) AS HAS_CHILDREN   " +
    "FROM CENBDE_ELEMENTOS A   " +
    "WHERE " +
    "ID_SECUENCIAL_EMPRESA = ? AND " +
    "   ? >= 0 AND   "  +
    "\t COD_FUNCIONAL_PADRE = ? AND   "  +
    "\t COD_ESTADO_BORRADO||COD_ESTADO_DISPONIBLE||COD_ESTADO_ACTIVO IN ( ? ) "  +
    "ORDER BY ID_COMPANY " +
    ", NIVEL " +
    ", ?";
    sQuery = replaceLanguage(sQuery, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));

    Vector vQueryArgument = (Vector) vArguments.get(0);

    if(vQueryArgument.size() != 5){
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }
    boolean bArrayExpected = false;
    try
    {
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);

      /*ID_COMPANY*/
      bArrayExpected = false;
      ptSQL.setArgument(0, (String) vQueryArgument.get(_ID_COMPANY), _IDCOMPANY);

      /*STATE_FUNCTIONAL*/
      bArrayExpected = true;
      if(((String[]) vQueryArgument.get(_STATE_FUNCTIONAL)).length == 0){
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      ptSQL.setArgumentArray(1, (String[]) vQueryArgument.get(_STATE_FUNCTIONAL), _STATEFUNCTIONAL);

      /*ID_COMPANY*/
      bArrayExpected = false;
      ptSQL.setArgument(2, (String) vQueryArgument.get(_ID_COMPANY), _IDCOMPANY);

      /*ID_FUNCTIONAL*/
      bArrayExpected = false;
      ptSQL.setArgument(3, (String) vQueryArgument.get(_ID_FUNCTIONAL), _IDFUNCTIONAL);

      /*ID_INVENTORY*/
      bArrayExpected = false;
      ptSQL.setArgument(4, (String) vQueryArgument.get(_ID_INVENTORY), _IDINVENTORY);

      /*STATE_FUNCTIONAL*/
      bArrayExpected = true;
      if(((String[]) vQueryArgument.get(_STATE_FUNCTIONAL)).length == 0){
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      }
      ptSQL.setArgumentArray(5, (String[]) vQueryArgument.get(_STATE_FUNCTIONAL), _STATEFUNCTIONAL);

      // STRING_LANGUAGE
      bArrayExpected = false;
      ptSQL.setArgument(6, (String) vQueryArgument.get(_LANGUAGE), _STRLANGUAGE);

      try{
        ps = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm());
        ps.setMaxRows(0);
      } catch(NotEnoughArgumentsException neaex){
        throw new SQLException(neaex.toString());
      }

    } catch(ClassCastException ex){
      throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }

  public static String replaceLanguage(String aInput,
    String aOldPattern,
    String aNewPattern){
    if(aOldPattern.equals("")){
      return aInput;
    }
    StringBuffer result=new StringBuffer();
    int startIdx=0;
    int idxOld=0;
    while((idxOld=aInput.indexOf(aOldPattern,startIdx))>=0){
      result.append(aInput.substring(startIdx,idxOld));
      result.append(aNewPattern);
      startIdx=idxOld+aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
    Obtains a connection from the pool, unless one is already held or it was set with setConnection.
   * @return boolean false if the connection could not be obtained
   */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection){
      try{
	if(conndbcenbdi == null){
	  conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_NIVEL_ARBOL");
	}
      } catch(Exception excp) {
	strError = strError + "Msg=" + excp.getMessage() + "\r\n";
	bOk = false;
      }
    }
    return bOk;
  }

  /**
    Returns the connection to the pool, unless it was set with setConnection.
   * @return boolean
   */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection){
      try
      {
        if(conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDI_BDI_NIVEL_ARBOL", conndbcenbdi);
      }
      catch(Exception excp){
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }
    return bOk;
  }

  /**
    Executes the prepared query and stores its ResultSet under the query name.
    This method is invoked by the execute() methods.
   * @return boolean
   * @exception GcqsQuerySystemException
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_BDI_NIVEL_ARBOL");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      vResultSet = vResultSetAux;
      return true;
    } catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}

/*
 * Runs one fixed Oracle hierarchical query that returns a company's element tree from a chosen
 * start point, filtered by element type and state, and passes the open ResultSet to a generic
 * query executor. Arguments arrive through init or the three-argument execute. prepare checks
 * them, takes a connection and builds ps0, and executeQuerys runs ps0 into vResultSet for
 * getResultSet and getResults. closeStatements closes ps0 and returns the connection to the pool
 * unless setConnection supplied it.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.util.Vector;

public class CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO  implements IExecutorMethod {
	// private variables

// Members

  private String strError = null;
  private String strMethodName = null;
  /**
   * Must hold exactly one block of five values: Strings at indexes 0 to 3 and a String array at
   * index 4.
   */
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;



  private java.sql.PreparedStatement ps0
  	= null;

//Default Connection pool

	private isf.db.Pool refPool = isf.db.Pool.getInstance();

  private java.sql.Connection conndbcenbdi
  	= null;

// Constructor

  public CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO(){}

// Public Metods

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Returns any pooled connection before taking the caller's, because once the flag is set
   * closeConnections leaves the connection alone.
   */
  public void setConnection(java.sql.Connection conn) {
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  /**
   * Matches the setMaxRows(5000) in prepare; under JDBC the driver silently drops rows beyond that
   * limit.
   */
  public Vector getMaxNumberOfRecords(){
   Vector vMaxNumberOfRecords = new Vector(1);

      vMaxNumberOfRecords.add(0,new Integer(5000));

    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute; before that vResultSet is null. Any other name gives
   * code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException{
    if (strQueryName.equals("CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO"))
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
  }

  // Logical Execution & auxiliar methods

  public boolean execute() throws GcqsQuerySystemException {
    return execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(java.sql.SQLException ex){
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException {
    return execute(strMethod,vArgumentsParam,1003);
  }

  /**
   * closeStatements runs first, so a pooled connection is returned and prepare fetches a new one.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException {
    try{
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(java.sql.SQLException ex){
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }

  }

  public Vector getResults(){
    return vResultSet;
  }

  // Auxiliar methods

  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;

    try{
        if (ps0 != null)
          ps0.close();
    }catch(java.sql.SQLException sqlex){
      strError += "Msg=" +  sqlex.getMessage() + ", " +
                   "Error code=" +  sqlex.getErrorCode() + ", " +
                   "State=" +  sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    // Either failure throws SQLException, and closeConnections still runs after a failed statement
    // close.
    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException {

    int nBlocks = 1;
    java.util.Vector vQueryArgument;
    int nArguments;

    if (vArguments.size() != nBlocks)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    // Opened before the five-argument check, so a rejected argument list keeps a pooled connection
    // until closeStatements.
    if (!openConnections())
      throw new java.sql.SQLException(strError);

     // Query 0
    vQueryArgument = (java.util.Vector)vArguments.get(0);
    nArguments = vQueryArgument.size();
    if (nArguments!=5)
      throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

    boolean bArrayExpected = false;
     // Selects elements of company argument 0 whose type matches argument 1, walking down
     // COD_FUNCIONAL_PADRE from start rows chosen by arguments 2 and 3. It keeps only elements
     // whose three state codes, joined end to end, appear in array argument 4. The outer join
     // keeps elements without an inventory, with null inventory columns. STATE_ELEMENT comes from
     // the state rows with DISCRIMIN 'H' that match the element's own state codes.
     try{
     // * Query 0 (Sentence 0)
     // Creating the PreparedStatement
     isf.domain.gcqs.PatternTemplateSQL ptSQL0 = new isf.domain.gcqs.PatternTemplateSQL("SELECT A.ID_SECUENCIAL_INVENTARIO , A.COD_FUNCIONAL , A.COD_FUNCIONAL_PADRE , A.ID_SECUENCIAL_EMPRESA , A.ID_SECUENCIAL_ELEMENTOS , A.NOM_FUNCIONAL , A.ITEM_F , A.NUM_NIVEL , A.OPTIMIST_LOCK AS OPTIMIST_LOCK_ELEMENT , A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL , A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL , A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL , A.COD_TIPO_ELEMENTO , B.COD_INVENTARIO , B.NOM_INVENTARIO , B.COD_CLASE_ELEMENTO , B.ITEM , B.OPTIMIST_LOCK AS OPTIMIST_LOCK_INVENT , B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY , B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY , B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY , R.COD_ESTADO AS STATE_ELEMENT " +
   "   FROM " +
   "   ( SELECT * FROM CENBDE_ELEMENTOS  " +
   " WHERE ID_SECUENCIAL_EMPRESA = ? AND COD_TIPO_ELEMENTO = NVL ( RTRIM ( ? ) , COD_TIPO_ELEMENTO ) " +
   "   START WITH ? = DECODE ( ? , 0 , COD_FUNCIONAL_PADRE , 3 , ID_SECUENCIAL_ELEMENTOS, 1 , cod_funcional ) " +
   "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE " +
   "   ORDER BY COD_FUNCIONAL " +
   "   ) " +
   "   A , CENBDE_INVENTARIO B , CENBDT_RELACIONES_ESTADOS R  " +
   " WHERE A.ID_SECUENCIAL_INVENTARIO=B.ID_SECUENCIAL_INVENTARIO ( + ) " +
   "   " +
   "\tAND A.COD_ESTADO_ACTIVO||A.COD_ESTADO_BORRADO||A.COD_ESTADO_DISPONIBLE IN ( ? ) " +
   "  AND R.VALOR_ACTIVO = A.COD_ESTADO_ACTIVO AND R.VALOR_BORRADO = A.COD_ESTADO_BORRADO AND R.VALOR_LEVANTADO_DISPONIBLE = A.COD_ESTADO_DISPONIBLE AND R.DISCRIMIN = 'H'");
     bArrayExpected = false;
     ptSQL0.setArgument(0,(String)vQueryArgument.get(0),0);
     bArrayExpected = false;
     // If RTRIM of index 1 yields NULL, NVL substitutes the column, so every row with a non-null
     // type passes. Oracle applies this WHERE after the CONNECT BY walk, so it drops rows without
     // cutting off their descendants.
     ptSQL0.setArgument(1,(String)vQueryArgument.get(1),0);
     bArrayExpected = false;
     ptSQL0.setArgument(2,(String)vQueryArgument.get(2),0);
     bArrayExpected = false;
     // Index 3 picks what index 2 is compared with. Example: with P at index 2, mode 0 starts at
     // P's children, 3 at the element with id P, and 1 at the element whose COD_FUNCIONAL is P, so
     // P itself appears. Any other mode gives NULL and no rows.
     ptSQL0.setArgument(3,(String)vQueryArgument.get(3),0);
     bArrayExpected = true;
     // An empty state list is rejected with code 19 before it reaches setArgumentArray.
     if (((String[])(String[])vQueryArgument.get(4)).length == 0)
       throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
     ptSQL0.setArgumentArray(4,(String[])(String[])vQueryArgument.get(4),0);
     try{
      // No parameters are bound on ps0, so the values are written into the SQL text by
      // getCompleteForm.
      ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
      ps0.setMaxRows(5000);
     }catch (NotEnoughArgumentsException neaex){
      throw new java.sql.SQLException(neaex.toString());
     }

    }catch(ClassCastException ex){
      // Example: a String at index 4 fails while the flag is true and gives code 11. A String[] at
      // indexes 0 to 3 gives code 12.
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }

  }

// Auxiliar private methods

  private boolean openConnections(){

    boolean bOk = true;

    strError = new String();
    if (!bSetConnection){
				try{
                if (conndbcenbdi == null)
                  conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO");
 				}catch(java.lang.Exception excp){
					strError += "Msg=" +  excp.getMessage() + "\r\n";
						bOk = false;
				}

    }

    return bOk;

  }

  private boolean closeConnections(){

    boolean bOk = true;

    strError = new String();
    if (!bSetConnection){
  		try {
              if (conndbcenbdi != null){
                refPool.freeConnection("dbcenbdi", "CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO", conndbcenbdi);
            }
  		} catch(java.lang.Exception excp) {
  			strError += "Msg=" +  excp.getMessage() + "\r\n";
        bOk = false;
  		}
      conndbcenbdi = null;
    }

    return bOk;
  }


  private boolean executeQuerys() throws GcqsQuerySystemException{
    try{

      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDI_BDI_BUSQUEDA_TODO_DESDE_NODO");
      // vResultSet is replaced only after the query succeeds. SQL failures give code -1 and others
      // give -2.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }catch (java.sql.SQLException sqlex){
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }catch (java.lang.Exception ex){
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }
}

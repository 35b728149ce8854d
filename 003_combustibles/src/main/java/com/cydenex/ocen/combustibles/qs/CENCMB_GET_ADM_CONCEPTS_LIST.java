/*
 * Runs four fixed read-only SQL queries on a connection from the "dbcencom" pool and returns their
 * open result sets by query name. The caller gives a method name and a Vector of four argument
 * Vectors, either through init or through the execute overloads. execute first closes any earlier
 * statements, then prepare checks the block count, gets a connection and prepares all four
 * statements, and executeQuerys binds each block's arguments and runs the queries in order. The
 * results are kept as four [name, ResultSet] pairs that getResultSet and getResults read, and a
 * connection given through setConnection is used but never returned to the pool here.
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

public class CENCMB_GET_ADM_CONCEPTS_LIST implements isf.domain.gcqs.IExecutorMethod{


  /**
   * Holds the message text for the SQLException thrown when opening or closing fails; each of the
   * open, close and closeStatements methods starts it over as empty.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * One Vector of argument strings per query block, in block order 0 to 3.
   */
  private Vector vArguments = null;
  /**
   * Set only after all four queries have run; it holds [query name, open ResultSet] pairs in block
   * order.
   */
  private Vector vResultSet = null;

  /**
   * True once setConnection has supplied a connection; openConnections and closeConnections then
   * leave conndbcencom alone instead of borrowing it from or returning it to the pool.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private PreparedStatement ps2 = null;
  private PreparedStatement ps3 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;


  public CENCMB_GET_ADM_CONCEPTS_LIST(){ }


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {

    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    // A null connection is ignored and pooled behaviour stays. Any pooled connection held so far
    // is released before the given one replaces it.
    if (conn != null){
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // One entry per query block; every limit is 0, matching setMaxRows(0) in prepare, which JDBC
    // treats as no row limit.
    Vector vMaxNumberOfRecords = new Vector(4);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Maps each known name to its fixed block index and returns element 1 of that pair; an unknown
    // name raises code 13. It needs a successful execute first, because vResultSet stays null
    // until then.
    if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")) return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
    if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) return ((ResultSet)((Vector)vResultSet.get(1)).get(1));
    if (strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")) return ((ResultSet)((Vector)vResultSet.get(2)).get(1));
    if (strQueryName.equals("CENCMB_GET_FOR_INF_MARKET_LIST")) return ((ResultSet)((Vector)vResultSet.get(3)).get(1));
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // Forward-only cursors are the default browse mode.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try{
      // Closing first releases the statements and any pooled connection from an earlier run, and
      // JDBC closes their ResultSets with them.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch (java.sql.SQLException ex){
      // SQL errors from closing or preparing are wrapped with code -1.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try{
      closeStatements();
      // The new method name and arguments replace those given to init, and prepare then validates
      // them.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch (GcqsQuerySystemException ex){
       throw ex;
    }catch (java.sql.SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {

    strError = new String();
    boolean bError = false;
    // Each statement is closed in its own try, so one failure does not stop the rest; every slot
    // is set to null either way.
    try{
      if (ps0 != null) ps0.close();
    }catch (java.sql.SQLException sqlex){
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;
    try{
      if (ps1 != null) ps1.close();
    }catch (java.sql.SQLException sqlex){
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    try{
      if (ps2 != null) ps2.close();
    }catch (java.sql.SQLException sqlex){
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;
    try{
      if (ps3 != null) ps3.close();
    }catch (java.sql.SQLException sqlex){
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps3 = null;
    // Also returns a pooled connection to the pool; an error from any close or from freeing ends
    // in one SQLException.
    if (bError || !closeConnections()){
      throw new java.sql.SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {

    // Exactly four argument blocks are required, one per statement; otherwise code 6 is raised
    // before any connection is taken.
    if (vArguments.size() != 4) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    // Keeps a connection already held or supplied, or else borrows one from the pool; a pool
    // failure becomes an SQLException carrying its message.
    if (!openConnections()) throw new java.sql.SQLException(strError);

    // Create 0 Prepared Statement
     ps0 = conndbcencom.prepareStatement
     ("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS" , nBrowseMode ,  ResultSet.CONCUR_READ_ONLY);
     // ps0 has no placeholders; a max row count of 0 means no limit.
     ps0.setMaxRows(0);

    // Create 1 Prepared Statement
     ps1 = conndbcencom.prepareStatement
     ("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?" , nBrowseMode ,  ResultSet.CONCUR_READ_ONLY);
     // ps1 binds the same language code twice: NVL(COD_IDIOMA, ?) = ? matches rows in that
     // language and also rows whose COD_IDIOMA is null.
     ps1.setMaxRows(0);

    // Create 2 Prepared Statement
     ps2 = conndbcencom.prepareStatement
     ("SELECT   CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR ,   CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.PORC_IVA ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG ,   CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG ,   CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS ,   CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP,   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM   CENCMB_DATOS_NIVEL_AGR,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM    (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS    FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS" , nBrowseMode ,  ResultSet.CONCUR_READ_ONLY);
     // ps2 walks CENBDE_ELEMENTOS upward from the company's elements through CONNECT BY PRIOR
     // COD_FUNCIONAL_PADRE = COD_FUNCIONAL. It therefore returns the CENCMB_DATOS_NIVEL_AGR rows
     // tied to the company's element or to any ancestor; its single placeholder is the company
     // code.
     ps2.setMaxRows(0);

    // Create 3 Prepared Statement
     ps3 = conndbcencom.prepareStatement
     ("select * from cenbdt_for   where cod_for_mod = ?" , nBrowseMode ,  ResultSet.CONCUR_READ_ONLY);
     // ps3 filters cenbdt_for by one numeric cod_for_mod.
     ps3.setMaxRows(0);
  }

  /**
   * Returns false with strError set when the pool throws, and the SQLException raised by prepare
   * then carries that message.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection){
      try{
        if (conndbcencom == null){
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_ADM_CONCEPTS_LIST");
        }
      }catch(Exception excp){
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Acts only on pooled connections: it returns the connection to the pool and clears the field
   * even if freeing fails, so the next openConnections borrows a new one.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection){
      try{
      if (conndbcencom != null){
        refPool.freeConnection("dbcencom", "CENCMB_GET_ADM_CONCEPTS_LIST", conndbcencom);
    }
      }catch(Exception excp){
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException{
   try {
     // Results are gathered here and copied into vResultSet only after all four queries succeed,
     // so a failure partway leaves vResultSet as it was.
     Vector vResultSetAux = new Vector(4);
     Vector vQueryArgument = null;

// ---------------------------- Query Block 0 ----------------------------
     vQueryArgument = (Vector)vArguments.get(0); 
     // Block 0 must be empty because its query has no placeholders; every block check throws code
     // 1 when the count is wrong.
     if (vQueryArgument.size() != 0)
       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

     Vector vResultSetQuery = new Vector(2);
     vResultSetQuery.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
     vResultSetQuery.add(1, ps0.executeQuery());
     vResultSetAux.add(0, vResultSetQuery);

// ---------------------------- Query Block 1 ----------------------------
     vQueryArgument = (Vector)vArguments.get(1); 
     if (vQueryArgument.size() != 1)
       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

     // One value fills both sides of the NVL comparison.
     ps1.setString(1, ((String)vQueryArgument.get(0)));
     ps1.setString(2, ((String)vQueryArgument.get(0)));
     Vector vResultSetQuery1 = new Vector(2);
     vResultSetQuery1.add(0, "CENCMB_TABLE_TCB_QUERY");
     vResultSetQuery1.add(1, ps1.executeQuery());
     vResultSetAux.add(1, vResultSetQuery1);

// ---------------------------- Query Block 2 ----------------------------
     vQueryArgument = (Vector)vArguments.get(2); 
     if (vQueryArgument.size() != 1)
       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

     ps2.setString(1, ((String)vQueryArgument.get(0)));
     Vector vResultSetQuery2 = new Vector(2);
     vResultSetQuery2.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
     vResultSetQuery2.add(1, ps2.executeQuery());
     vResultSetAux.add(2, vResultSetQuery2);

// ---------------------------- Query Block 3 ----------------------------
     vQueryArgument = (Vector)vArguments.get(3); 
     if (vQueryArgument.size() != 1)
       throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

     // The string is parsed as a double and then truncated, so "12.9" binds 12; a non-numeric
     // string throws NumberFormatException, which is wrapped below with code -2.
     ps3.setLong(1, (new Double(((String)vQueryArgument.get(0)))).longValue());
     Vector vResultSetQuery3 = new Vector(2);
     vResultSetQuery3.add(0, "CENCMB_GET_FOR_INF_MARKET_LIST");
     vResultSetQuery3.add(1, ps3.executeQuery());
     vResultSetAux.add(3, vResultSetQuery3);
     vResultSet = vResultSetAux;
     return true;
    }catch (java.sql.SQLException sqlex){
      // Database errors map to -1, and other failures such as bad casts or number parsing map to
      // -2; argument-count errors pass through unchanged.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch (GcqsQuerySystemException ex) {
      throw ex;
    }catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}

/*
* Executable Query:
*   Name: CENCMB_GET_ADM_CONCEPTS_LIST
*/

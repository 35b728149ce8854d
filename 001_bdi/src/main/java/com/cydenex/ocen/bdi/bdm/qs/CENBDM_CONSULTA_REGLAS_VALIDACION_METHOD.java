/*
 * Fetches the validation rules attached to one measure code. Each CENBDM_VAL_RANGO row for that
 * code is joined to its CENBDM_VALIDACION entry, and the descriptions of its three formulas come
 * from CENBDT_V_FOR, ordered by ORDEN_EJECUCION. Callers pass the single argument through init or
 * execute(String, Vector), and execute prepares and runs the statement on a pooled or injected
 * connection. The open ResultSet is then read back through getResultSet. closeStatements releases
 * the statement and a pooled connection, while an injected connection stays with the caller.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_CONSULTA_REGLAS_VALIDACION_METHOD implements IExecutorMethod {

// GLOBAL VARIABLES //////////////////////////////////////////////////////////////////////////////

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * Filled by executeQuerys with one [name, ResultSet] pair; null before the first successful run.
   */
  private Vector vResultSet = null;

  private boolean bSetConnection = false;

  private PreparedStatement ps = null;

  /**
   * Connections are borrowed and freed under the database key "dbcenbdi" and this class's name,
   * and both calls must use the same pair.
   */
  private Pool refPool = Pool.getInstance();

// CONNECTION DECLARATION SECTION /////////////////////////////////////////////

  private Connection conndbcenbdi = null;

//////////////////////////////////////////////////////////////////////////////////////////////
// METHODS IMPLEMENTATION ////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Ignores null. Freeing any pooled connection before setting bSetConnection matters, because
   * once the flag is true closeConnections no longer releases anything.
   */
  public void setConnection(Connection conn) {
  if (conn != null){
    closeConnections();
    conndbcenbdi = conn;
    bSetConnection = true;
  }
  }

  public Vector getMaxNumberOfRecords()
  {
     Vector vMaxNumberOfRecords = new Vector(1);
     vMaxNumberOfRecords.add(0,new Integer( 0));
     return vMaxNumberOfRecords;
  }

  /**
   * The result is registered under CENBDM_CONSULTA_REGLAS_VALIDACION_QUERY, not the class name, so
   * callers must ask for that exact string. Any other name gives code 13.
   */
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException { 
      if(strQueryName.equals("CENBDM_CONSULTA_REGLAS_VALIDACION_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else
        throw new NameNotFoundException (13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException { 
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException { 
    try {
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException (-1, ex.toString());
    }
  } 
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing first means the earlier ResultSet, owned by the closed statement, can no longer be
   * read once this call starts.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException { 

   try{
    closeStatements();
    strMethodName = strMethod;
    vArguments = vArgumentsParam;
    prepare(nBrowseMode);
      
    return executeQuerys();
  }catch(GcqsQuerySystemException ex) {
    throw ex;
  }catch(SQLException ex){
    throw new GcqsQuerySystemException (-1, ex.toString());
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

    try
    {  
      if (ps != null)  
        ps.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; 
      bError = true; 
    }

    ps = null;

    
    // Throws when either step failed. A statement-close failure skips the connection release
    // because of the short-circuit, and its message is what is reported.
    if (!(bError || !closeConnections()))
       return;

    throw new SQLException(strError);       
  }
  

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException { 
 // Exactly one argument block is required, matching the single query; otherwise code 6.
 if (vArguments.size() != 1) throw new GcqsQuerySystemException (6, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError); 
    // Each scalar subquery yields the description for one formula code, or null when CENBDT_V_FOR
    // has no matching row. The single placeholder is the measure code.
    ps = conndbcenbdi.prepareStatement("SELECT   \t VR.COD_MEDIDA AS COD_MEDIDA,   \t VR.ORDEN_EJECUCION AS ORDEN,   \t VR.COD_VALIDACION AS COD_VALIDACION,   \t V.DES_VALIDACION AS DES_VALIDACION,   \t V.VAL_FOR AS COD_FORMULA,   \t (SELECT DES_FOR FROM CENBDT_V_FOR WHERE COD_FOR = V.VAL_FOR) AS DES_FORMULA,   \t V.NO_FLAG_FOR AS COD_FORMULA_ARCHIVADO_NO,    \t (SELECT DES_FOR FROM CENBDT_V_FOR WHERE COD_FOR = V.NO_FLAG_FOR) AS DES_FORMULA_ARCHIVADO_NO,   \t V.SI_FLAG_FOR AS COD_FORMULA_ARCHIVADO_SI,    \t (SELECT DES_FOR FROM CENBDT_V_FOR WHERE COD_FOR = V.SI_FLAG_FOR) AS DES_FORMULA_ARCHIVADO_SI,   \t VR.FECHA_INI AS FECHA_INI,   \t VR.FECHA_FIN AS FECHA_FIN,   \t V.OPTIMIST_LOCK AS OPTIMIST_LOCK    FROM    \t ( SELECT V.COD_VALIDACION, V.DES_VALIDACION, V.VAL_FOR, V.NO_FLAG_FOR, V.SI_FLAG_FOR, V.OPTIMIST_LOCK    \t FROM CENBDM_VALIDACION V ) V,    \t CENBDM_VAL_RANGO VR   WHERE   \t VR.COD_MEDIDA = VR.COD_MEDIDA AND   \t VR.COD_VALIDACION = VR.COD_VALIDACION AND   \t VR.FECHA_INI = VR.FECHA_INI AND   \t VR.COD_MEDIDA = ? AND   \t VR.COD_VALIDACION = V.COD_VALIDACION AND   \t V.COD_VALIDACION = V.COD_VALIDACION    ORDER BY VR.ORDEN_EJECUCION", nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
    ps.setMaxRows(0);
  } 

  private boolean openConnections() {
  
    boolean bOk = true;
    strError = new String();
    
    if (!bSetConnection) {
    
      // CONNECTION GRANTING SECTION ////////////////////////////////////////////
  
      try
      {   
         // Borrows only when nothing is held, so repeated execute calls without closeStatements
         // keep using the same connection.
         if(conndbcenbdi == null)
           conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_CONSULTA_REGLAS_VALIDACION_METHOD");
      }
      catch (Exception excp)
      {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }
    }  

    return bOk;
  }

  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {

      // CONNECTION FREE SECTION ////////////////////////////////////////////////

      try{   
        if(conndbcenbdi != null) 
          refPool.freeConnection("dbcenbdi","CENBDM_CONSULTA_REGLAS_VALIDACION_METHOD",conndbcenbdi);
      }catch(Exception excp){
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
      }

      // Cleared even when freeing failed, so the next openConnections always asks the pool for a
      // new connection.
      conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException { 
  try{
     Vector vResultSetAux = new Vector(1);
     Vector vQueryArgument = null;
      
     // argument block 1
     vQueryArgument = (Vector)vArguments.get(0);
     // The block must contain exactly one value, the measure code; any other count gives code 1.
     if(vQueryArgument.size() != 1)
         throw new GcqsQuerySystemException (1, "Invalid number of arguments");

     // The string is parsed as a double and then truncated, so "42" and "42.9" both bind 42.
     // Non-numeric text throws NumberFormatException, which the generic handler reports as code
     // -2.
     ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
     
     Vector vResultSetQuery = new Vector(2);
     vResultSetQuery.add(0,"CENBDM_CONSULTA_REGLAS_VALIDACION_QUERY");
     vResultSetQuery.add(1,ps.executeQuery());
     vResultSetAux.add(0,vResultSetQuery);   

     vResultSet = vResultSetAux;
     return true;
  }catch(SQLException sqlex){
    throw new GcqsQuerySystemException (-1, sqlex.toString());
  }catch(GcqsQuerySystemException ex){
    throw ex;
  }catch (Exception ex){
    throw new GcqsQuerySystemException (-2, ex.toString());
  }
   } 
   
}

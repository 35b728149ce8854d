/*
 * Runs two fixed read-only SQL queries on a "dbcencom" connection and hands back their open result
 * sets by query name. The connection is either pooled or supplied by the caller. The arguments are
 * a Vector of two blocks, one per query: the first block must be empty, and the second holds one
 * numeric string bound to every placeholder of the second query. Each execute calls prepare, which
 * checks the block count, opens or reuses the connection and prepares both statements. It then
 * calls executeQuerys, which runs them and stores [name, ResultSet] pairs in vResultSet.
 * getResultSet and getResults read that vector, which stays null until an execute succeeds.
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

public class CENCMB_BDI_CONS_ANALYSIS_SAMPLE
  implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies a connection. From then on, openConnections and
   * closeConnections leave the pool alone, so the caller keeps ownership of that connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Connection that both statements are prepared on. It is null while no pooled connection is
   * held.
   */
  private Connection conndbcencom = null;      

  public CENCMB_BDI_CONS_ANALYSIS_SAMPLE()
  {   
  }
  public void init(String pStrMethod, 
                   Vector pVArgumentValues, 
                   long lUserId,
                   String pStrUserName, 
                   long lProfileId, 
                   String pStrLanguage, 
                   String pStrCountry)  
  {
      strMethodName = pStrMethod;
      vArguments= pVArgumentValues;
  }
  
  public void setConnection(Connection pRefConnection) 
  {
    // A null argument is ignored. closeConnections runs before the swap so that a pooled
    // connection still held goes back to the pool; it only frees while bSetConnection is still
    // false.
    if (pRefConnection != null) {
      closeConnections();
      conndbcencom = pRefConnection;
      bSetConnection = true;
    }            
  }

  public Vector getMaxNumberOfRecords() 
  {            
    // Holds one zero entry per query, at the same index the query uses in vResultSet.
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String pStrQueryName) 
                                    throws NameNotFoundException 
  {
    // Each name maps to a fixed slot in vResultSet. Element 1 of each pair is the ResultSet. Any
    // other name throws NameNotFoundException with code 13.
    if (pStrQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) { 
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else 
    if (pStrQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) { 
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }
    else {
      throw new NameNotFoundException(
                      13L, 
                      pStrQueryName);
    }
  }
  
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }      
  
  public boolean execute(int pBrowseMode)
                                     throws GcqsQuerySystemException   
  {
    try {
      prepare(pBrowseMode);
      return executeQuerys();
    } 
    catch (GcqsQuerySystemException sex) {
      // Rethrown unchanged so that argument errors keep their own codes. Only raw SQL errors are
      // wrapped, with code -1.
      throw sex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(
                          -1L, 
                          ex.toString());
    }
  }

  public boolean execute(String pStrMethod, Vector pVArguments)
            throws GcqsQuerySystemException 
  {
    return execute(pStrMethod, 
                   pVArguments, 
                   ResultSet.TYPE_FORWARD_ONLY);
  }
     
  public boolean execute(String pStrMethod, 
                         Vector pVArguments,
                         int pBrowseMode)
                            throws GcqsQuerySystemException 
  { 
    try {
      // Releases the previous statements and any pooled connection before the new arguments are
      // used. If that release fails, the new run is aborted with code -1.
      closeStatements();
      strMethodName = pStrMethod;
      vArguments = pVArguments;            
      prepare(pBrowseMode);
      return executeQuerys();
    } 
    catch (GcqsQuerySystemException qsex) {
      throw qsex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(
                          -1L, 
                          ex.toString());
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
    try {
      if (ps0 != null) {
        ps0.close();
      }    
    }
    catch (SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                  ", State="+sqlex.getSQLState() + "\r\n";                         
      bError= true;
    }
    // Cleared even when close threw, so a later call does not try to close the same statement
    // again.
    ps0 = null;
    try {
      if (ps1 != null) {
        ps1.close();
      }    
    }
    catch (SQLException sqlex) {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
                  ", State="+sqlex.getSQLState() + "\r\n";                         
      bError= true;
    }ps1 = null;    
    // With short-circuit evaluation, closeConnections runs only when both statements closed
    // without error. Because closeConnections resets strError, the message thrown always comes
    // from the step that failed.
    if (bError != false || closeConnections() == false) { 
      throw new SQLException(strError);
    }   
  }

  private void prepare(int pBrowseMode)
            throws SQLException,GcqsQuerySystemException
  {
    // Exactly two blocks are required, checked before any connection is opened; any other count
    // gives code 6.
    if (vArguments.size() != 2) { 
      throw new GcqsQuerySystemException(
            6L,
            "Arguments blocks and number queries do not match");    
    }
    if (openConnections() == false) {
      throw new SQLException(strError);
    }
    // Has no placeholders. It selects measures whose type code is 9 or 10, ordered by code.
    // DESYUNIDAD joins the description and unit with a carriage return and line feed.
    ps0 = conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA"
,pBrowseMode,ResultSet.CONCUR_READ_ONLY
);
    // Zero means no row limit in JDBC.
    ps0.setMaxRows(0);
    // Has three ? placeholders, and each one resolves an element id to its company; executeQuerys
    // binds the same id to all three. NOMBRE appends '-' and the external code to the description
    // only when the company's SUPPLIER_LIST_INVEST_DESCRIPTION parameter value is 'S'. Rows are
    // sorted by upper-cased description.
    ps1 = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)"
,pBrowseMode,ResultSet.CONCUR_READ_ONLY
);
    ps1.setMaxRows(0);
  }       
      
  private boolean openConnections()
  {      
    boolean bOk = true;
    strError = new String();
    // With a caller-supplied connection nothing is opened. Otherwise the pool is asked only when
    // no connection is held, so repeated prepare calls reuse it. A failure becomes false with its
    // message in strError, which prepare turns into an SQLException.
    if (bSetConnection == false) {
      try{ 
        if (conndbcencom == null) {
          conndbcencom = 
            refPool.getConnection("dbcencom","CENCMB_BDI_CONS_ANALYSIS_SAMPLE");
        }            
      }          
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";         
        bOk = false;          
      }        
    }
    return bOk;
  }        

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();          
    if (bSetConnection == false) {
      try{ 
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom",
              "CENCMB_BDI_CONS_ANALYSIS_SAMPLE",
              conndbcencom);
        }
      }          
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";          
        bOk = false;
      }          
      // Cleared even if freeConnection threw, so the next openConnections takes a fresh connection
      // from the pool.
      conndbcencom = null;
    }         
    return bOk;
  }   

  private boolean executeQuerys()
                                throws GcqsQuerySystemException
  {       
    try {
      //Build result vector...
      Vector vResultSetAux = new Vector(2);
      // The first block must be empty because the first query has no parameters; otherwise code 1.
      // The first query has already run before the second block is checked, so a bad second block
      // fails after one result set is open.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 0) {
        throw new GcqsQuerySystemException(
                        1L,
                        "Invalid number of arguments");
      }

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_QUALITY_PARAMETER_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      Vector vQueryArgument1 = (Vector)vArguments.get(1);
      if (vQueryArgument1.size() != 1) {
        throw new GcqsQuerySystemException(
                        1L,
                        "Invalid number of arguments");
      }
        // The string is parsed as a Double and truncated: "42.9" binds 42. A non-numeric or
        // non-String value throws an exception that is caught below and reported with code -2.
        ps1.setLong(1,new Double((String)vQueryArgument1.get(0)).longValue());
        ps1.setLong(2,new Double((String)vQueryArgument1.get(0)).longValue());
        ps1.setLong(3,new Double((String)vQueryArgument1.get(0)).longValue());
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
  
      // Replaced only after both queries succeed, so a failed run leaves the previous results
      // visible.
      vResultSet = vResultSetAux;
      return  true;
    }
    catch (SQLException sqlex) {      
      // Error codes are -1 for SQL errors, the original code for the system's own exceptions, and
      // -2 for anything else, such as parse or cast failures.
      throw new GcqsQuerySystemException(
                          -1L, 
                          sqlex.toString());
    }
    catch (GcqsQuerySystemException qsex){
      throw qsex;
    }
    catch (Exception qe) {
      throw new GcqsQuerySystemException(
                          -2L, 
                          qe.toString());      
    }
  }     
}

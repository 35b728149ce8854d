/*
 * Runs one fixed read-only SQL query on a "dbcencom" connection, either pooled or supplied by the
 * caller, and exposes its open result set by name. The arguments are a Vector that must hold
 * exactly one block, and that block must be empty. Each execute calls prepare, which checks the
 * block count, opens or reuses the connection and prepares the statement. It then calls
 * executeQuerys, which runs it and stores a [name, ResultSet] pair in vResultSet. closeStatements
 * closes the statement and frees only a pooled connection.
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

public class CENCMB_BDI_CONS_CONSUMPTION
  implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * When true, the connection came from setConnection and is never fetched from or freed to the
   * pool.
   */
  private boolean bSetConnection = false;
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;      

  public CENCMB_BDI_CONS_CONSUMPTION()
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
    // Null is ignored. Any pooled connection is freed first, since closeConnections still sees
    // bSetConnection as false.
    if (pRefConnection != null) {
      closeConnections();
      conndbcencom = pRefConnection;
      bSetConnection = true;
    }            
  }

  public Vector getMaxNumberOfRecords() 
  {            
    // Holds a single zero entry, matching the single query slot in vResultSet.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String pStrQueryName) 
                                    throws NameNotFoundException 
  {
    // Only this name is known, and it maps to slot 0, element 1. Any other name throws code 13.
    if (pStrQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) { 
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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
      // Releases the prior statement and pooled connection before new arguments are used. A failed
      // release aborts the run with code -1.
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
    ps0 = null;    
    // closeConnections runs only if the statement closed without error. It resets strError, so the
    // thrown message belongs to whichever step failed.
    if (bError != false || closeConnections() == false) { 
      throw new SQLException(strError);
    }   
  }

  private void prepare(int pBrowseMode)
            throws SQLException,GcqsQuerySystemException
  {
    // Exactly one block is required, checked before a connection is opened; otherwise code 6.
    if (vArguments.size() != 1) { 
      throw new GcqsQuerySystemException(
            6L,
            "Arguments blocks and number queries do not match");    
    }
    if (openConnections() == false) {
      throw new SQLException(strError);
    }
    // Has no placeholders. It returns measures with type code 9 or 10, ordered by code, and
    // DESYUNIDAD holds the description and unit separated by a carriage return and line feed.
    ps0 = conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA"
,pBrowseMode,ResultSet.CONCUR_READ_ONLY
);
    ps0.setMaxRows(0);
  }       
      
  private boolean openConnections()
  {      
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection skips the pool. Otherwise a connection is fetched only when
    // none is held, and a failure is reported as false with the message in strError.
    if (bSetConnection == false) {
      try{ 
        if (conndbcencom == null) {
          conndbcencom = 
            refPool.getConnection("dbcencom","CENCMB_BDI_CONS_CONSUMPTION");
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
              "CENCMB_BDI_CONS_CONSUMPTION",
              conndbcencom);
        }
      }          
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";          
        bOk = false;
      }          
      // Cleared even if freeing failed, so the next open requests a new pooled connection.
      conndbcencom = null;
    }         
    return bOk;
  }   

  private boolean executeQuerys()
                                throws GcqsQuerySystemException
  {       
    try {
      //Build result vector...
      Vector vResultSetAux = new Vector(1);
      // The block must be empty because the query takes no parameters; a non-empty block gives
      // code 1.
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
  
      // Assigned only after the query succeeds, so earlier results survive a failed run.
      vResultSet = vResultSetAux;
      return  true;
    }
    catch (SQLException sqlex) {      
      // SQL errors map to -1, the system's own exceptions pass through unchanged, and anything
      // else maps to -2.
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

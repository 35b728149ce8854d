package com.cydenex.ocen.bdi.bdm.qs;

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

/**
 * Runs one query that counts how many of the given measure codes share each OFFSET_HORAS value,
 * giving one row per distinct offset. The single argument must be a non-empty String array.
 */
public class CENBDI_BDM_GET_OFFSET_HOURS_BY_COD_MEASURES implements IExecutorMethod
 {  
  private String        strError = null;
  private String        strMethodName = null;
  private Vector        vArguments = null;
  private Vector        vResultSet = null;
  private boolean       bSetConnection = false;
  private String        strLanguageUser = null;
//Auxiliary Vars
  private PreparedStatement           ps0 = null;
  private Pool                        refPool = Pool.getInstance();
  private Connection                  conndbcenbdi = null; 
  
  public CENBDI_BDM_GET_OFFSET_HOURS_BY_COD_MEASURES (){}

  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // A null language throws NullPointerException here. The upper-cased value is what
    // replaceLanguage inserts for LAN_i18N.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection (Connection conn)
  {
    if (conn != null)
    {
      // Any pooled connection is returned before the caller's connection is adopted. Afterwards
      // the pool is never used, and closing leaves that connection open.
      closeConnections();
      conndbcenbdi = conn; 
      bSetConnection = true;
    }
  }

  /** This method permit to obtain the max number of records for each result set. The objects included in the container Vector que respectivos ResultSet.
    * @return Vector Container vactor
    */
  public Vector getMaxNumberOfRecords()
  {
    Vector  vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /** This method permit to obtener el Result Set del query que se pasa como parametro.
    * @param strQueryName Nombre del query
    * @return ResultSet Result set del query especificado.
    */        
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only the name equal to the class name is accepted. It is valid only after a successful
    // execute.
    if (strQueryName.equals("CENBDI_BDM_GET_OFFSET_HOURS_BY_COD_MEASURES"))
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else 
      throw new NameNotFoundException(13L, strQueryName);
  }

  /** This method permit to execute the method.
    * @return boolean true si la ejecución se realizó OK.
    */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute (ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /** This method permit to execute the method.
    * @param nBrowseMode type of cursor on the BrowseMode RS constants.
    * @return boolean true si la ejecución se realizó OK.
    */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare (nBrowseMode);
      return (executeQuerys());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException (-1L, ex.toString());
    }
  }

  /** This method permit to execute the method.
    * @param <strMethod> Nombre del método a ejecutar.
    * @param <vArgumentsParam> Vector de vector con la siguiente estructura (Vector1 <vQueryArgument0,...,vQueryArgumentN>).
    * @return boolean true si la ejecución se realizó OK.
    */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /** This method permit to execute the method.
    * @param <strMethod> Nombre del método a ejecutar.
    * @param <vArgumentsParam> Vector de vector con la siguiente estructura (Vector1 <vQueryArgument0,...,vQueryArgumentN>).
    * @param nBrowseMode type of cursor on the BrowseMode RS constants.
    * @return boolean true si la ejecución se realizó OK.
    */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Frees the previous statement and pooled connection first, so each run starts from a fresh
      // statement.
      closeStatements();
      this.strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare (nBrowseMode);
      return (executeQuerys());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException (-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }
  
  /**
    * This method permit to close all resources. 
    */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
//Close pss
    try 
    { 
      if (ps0 != null)
        ps0.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; 
    } 
    // Set to null even when close failed, so prepare never reuses it.
    ps0=null;
//Close connection
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }  

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    String  sQueryToken0  = null;
    Vector vQueryArgument;
//Validations
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
//Open connections
    if (!openConnections())
      throw new SQLException (strError);
//Query CENBDI_BDM_GET_OFFSET_HOURS_BY_COD_MEASURES
    sQueryToken0 = "SELECT    COUNT(*) NUM_MEDIDAS, OFFSET_HORAS   FROM    CENBDM_PUNTO_ADQUISICION   WHERE    COD_MEDIDA IN(? )   GROUP BY OFFSET_HORAS";
//Generation query
    sQueryToken0 = replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);
//Query CENBDI_BDM_GET_OFFSET_HOURS_BY_COD_MEASURES      
    vQueryArgument = (Vector) vArguments.get ( 0 );
//Validations
    if (vQueryArgument.size() != 1)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    // Distinguishes the failing cast: after the template is built, a non-array argument gives code
    // 11; otherwise code 12.
    boolean bArrayExpected = false;
    try
    {
      PatternTemplateSQL  ptSQL0 = new PatternTemplateSQL (sQueryToken0);
      bArrayExpected = true;
      // An empty code list is refused with code 19 before the IN list is filled.
      if (((String[]) vQueryArgument.get( 0 )).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL0.setArgumentArray( 0, (String[]) vQueryArgument.get( 0 ), 1);
//Create PreparedStatement
      try
      { 
        // executeQuerys binds nothing, so the complete form must already contain the codes.
        ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
//Set MAX number of records this statement to 0.
        ps0.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        // Reported by execute as code -1.
        throw new SQLException (neaex.toString());
      }
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }  

  /**
   * Example: "xLAN_i18NLAN_i18N" with pattern "LAN_i18N" and "EN" gives "xENEN". The search
   * resumes after each match, so replacement text is never rescanned.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
  {
    // An empty pattern would match at the same index forever, so the input is returned as is.
    if ( aOldPattern.equals("") ) 
     return aInput;
    final StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
//Open connections
    if (!bSetConnection)
    {
      try
      {
  	if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_BDM_GET_OFFSET_HOURS_BY_COD_MEASURES");
      }
      catch(Exception excp)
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
//Free connections
    if (!bSetConnection)
    {
      try 
      { 
  	// Only pool-owned connections are freed. The reference is cleared even if freeing failed.
  	if (conndbcenbdi != null)
          refPool.freeConnection ("dbcenbdi", "CENBDI_BDM_GET_OFFSET_HOURS_BY_COD_MEASURES", conndbcenbdi); 
      }
      catch(Exception excp) 
      {  
        strError += "Msg=" + excp.getMessage() + "\r\n";  
        bOk = false;  
      }  
      conndbcenbdi = null;
    }
    return bOk;
  } 

  /**
   * Result layout is [[query name, ResultSet]]. SQL errors map to -1 and any other failure to -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {  
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery;
//Query CENBDI_BDM_GET_OFFSET_HOURS_BY_COD_MEASURES 
//Obtain data
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_BDM_GET_OFFSET_HOURS_BY_COD_MEASURES");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException (-1L, sqlex.toString());
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }

}

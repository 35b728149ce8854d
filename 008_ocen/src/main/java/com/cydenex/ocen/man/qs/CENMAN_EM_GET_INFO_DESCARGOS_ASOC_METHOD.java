/*
 * Runs one SQL query that selects ID_OT and several FLG_ columns from CENMAN_EM_OT_PERM_TRAB_DATA
 * for a list of ID_PERM_TRABAJO values, limited to template documents whose state matches a value
 * in cenbdt_global_cte. The caller first calls init, may then hand over its own connection with
 * setConnection, and then calls execute. execute checks the argument shape, gets a pooled
 * connection if none was supplied, prepares the statement and runs it. The ResultSet is kept in a
 * nested Vector and read back with getResults or getResultSet. closeStatements closes the
 * statement and gives a pooled connection back to the pool, but leaves a supplied connection open.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_GET_INFO_DESCARGOS_ASOC_METHOD implements IExecutorMethod
{
   //Each instance of this class uses this object to store error information.
  private String strError = null;
  
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller supplies a connection, and nothing here sets it back to false.
   * While it is true, openConnections and closeConnections do not touch the pool, so the caller
   * stays responsible for that connection.
   */
  private boolean bSetConnection = false;

  private String strLanguageUser = null;
  
  /**
   * Holds the single prepared statement. Each prepare replaces it, and closeStatements closes it,
   * which also closes its ResultSet.
   */
  private PreparedStatement ps = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;
  

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // strLanguage must not be null. The upper-cased value is what replaceLanguage puts in place of
    // LAN_i18N during prepare.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection (Connection conn)
  {
    if (conn != null)
    {
      // Release any pooled connection before using the supplied one.
      closeConnections();

      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // Zero matches the setMaxRows(0) call in prepare, which under JDBC means no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_GET_INFO_DESCARGOS_ASOC_QUERY"))
    {
      // vResultSet stays null until an execute succeeds, so calling this before then throws
      // NullPointerException. Element 0 is the pair [query name, ResultSet].
      return (ResultSet)((Vector)vResultSet.get(0)).get(1); //Return ResultSet of sub-query CENMAN_EM_GET_INFO_DESCARGOS_ASOC_QUERY
    }
    else
    {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, and prepare passes it on as the result set
    // type.
    return this.execute (1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException (-1L, ex.toString()) ;
    }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return this.execute(strMethod, vArgumentsParam, 1003);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and frees a pooled connection, so prepare has to open a
      // fresh one. A supplied connection is kept.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException (-1L, ex.toString()) ;
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError=false;
    try
    {
      if (ps!=null) ps.close();
    }
    catch(SQLException sqlex)
    {
      strError+= "Msg=" + sqlex.getMessage()+
                    ", Error code=" + sqlex.getErrorCode()+
                    ", State=" + sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps=null;
    
    if (bError)
    {
      throw new SQLException(strError);
    }

    // closeConnections resets strError, so any message thrown here comes from freeing the
    // connection.
    if (!closeConnections() ) throw new SQLException(strError);
  }
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  { 
    // The outer Vector must hold exactly one argument block, because there is exactly one query.
    if (vArguments.size() != 1) throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
    
    if (!openConnections()) throw new SQLException(strError);
    
    //Preparing CENMAN_EM_GET_INFO_DESCARGOS_ASOC_QUERY query
    String sQuery = "SELECT ID_OT, " +
                    "FLG_REGLAS_ORO, " +
                    "FLG_ACEPTACION, " +
                    "FLG_DEVOLUCION, " +
                    "FLG_ACEPTACION_DEVOL, " +
                    "FLG_SOLIC_PRUEBAS, " +
                    "   FLG_OT_PRINC, " +
                    "FLG_PAQUETE_PRINC " +
                    "  FROM CENMAN_EM_OT_PERM_TRAB_DATA " +
                    "  WHERE ID_PERM_TRABAJO IN (? ) " +
                    "   AND ID_DOCUM_PLANTILLA IN (SELECT ID_DOCUM FROM CENBDT_DOCUMENTOS WHERE COD_ESTADO_DOCUM = " +
                    "   (select valor from cenbdt_global_cte where global_cte ='DOC_state_in_effect'))"; // Values: ID_PERM_TRABAJO 

    // The query text has no LAN_i18N marker, so this call returns it unchanged.
    sQuery=CENMAN_EM_GET_INFO_DESCARGOS_ASOC_METHOD.replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

      //Preparing the query CENMAN_EM_GET_INFO_DESCARGOS_ASOC_QUERY
    
    Vector vQueryArgument = (Vector)(vArguments.get(0)) ;
    
    // The block must hold exactly one value, which is the String[] of ids for the IN list.
    if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments") ;
    
  
    boolean bArrayExpected = false ;
    try
    {
    //Create a pattern template from the query.
      PatternTemplateSQL ptSQL = new PatternTemplateSQL (sQuery) ;
  
      //Assign values to the arguments of the query
      bArrayExpected = true ;
      
        // An empty array is rejected with code 19 instead of producing an empty IN list.
        if (((String[])(String[])(vQueryArgument.get(0))).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        ptSQL.setArgumentArray (0, (String[])(String[])(vQueryArgument.get(0)), 1);
      
     
  
      //Use the pattern template to generate the query that will be executed and get the defined cursor
      try
      {     
        // nBrowseMode is used as the result set type, and concurrency is fixed at read-only.
        ps = conndbcenman.prepareStatement (ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException ( neaex.toString()) ;
      }
  
    }
    catch (ClassCastException ex)
    {
      throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
    }
  }
  
  /**
   * Replaces every occurrence of aOldPattern with aNewPattern. For example, ("a_X_b_X", "X", "ES")
   * gives "a_ES_b_ES". An empty pattern returns the input unchanged; without that check, indexOf
   * would match at every position and the loop would never end.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    if ( aOldPattern.equals("") )
    {
      return aInput;
    }
    
    StringBuffer result = new StringBuffer();
    
    // Tracemos la posición inicial de cualquier coincidencia (empezamos por el principio del input)
    int startIdx = 0;
    
    // Tracemos la posición de cualquier ocurrencia de aOldPattern
    int idxOld = 0;
    
    // startIdx moves past each match, so text that has just been inserted is never searched again,
    // even if aNewPattern contains aOldPattern.
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      // Añadimos el sustituto al StringBuffer de resultado y avanzamos el mark hasta después
      // de la coincidencia
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
    
      // Ahora seguimos buscando justo después de la coincidencia
      startIdx = idxOld + aOldPattern.length();
    } 
    
    // Copies the text after the last match, or the whole input if nothing matched.
    result.append( aInput.substring(startIdx) );
    
    return result.toString();
  }
  
  private boolean openConnections()
  {    
    boolean bOk=true;
    strError = new String();
    
    if (!bSetConnection)
    {
      try
      {
        // An existing connection is reused, so repeated prepares take only one connection from the
        // pool.
        if (conndbcenman == null)
          conndbcenman = (Connection)refPool.getConnection("dbcenman", "CENMAN_EM_GET_INFO_DESCARGOS_ASOC_METHOD");
      }
      catch (Exception excp)
      {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
    }  
    return bOk;
  }
  
    
  private boolean closeConnections()
  {
  
    boolean bOk=true;
    strError = new String();
    
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_INFO_DESCARGOS_ASOC_METHOD", (Connection)(conndbcenman));
      }
      catch (Exception excp)
      {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
      // The field is cleared even when freeing fails, so a failed release is never retried.
      conndbcenman = null;
    }
    return bOk;
  } 

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      
      Vector vResultSetAux = new Vector(1) ;
      
      //Execute CENMAN_EM_GET_INFO_DESCARGOS_ASOC_QUERY
    
      Vector vResultSetQuery = new Vector(2) ;
      vResultSetQuery.add (0, "CENMAN_EM_GET_INFO_DESCARGOS_ASOC_QUERY") ;
      // The ResultSet is left open for the caller. It stays valid until closeStatements closes ps.
      vResultSetQuery.add (1, ps.executeQuery()) ;
  
      vResultSetAux.add (0, vResultSetQuery) ;
      
      // vResultSet is replaced only after the query succeeds, so a failure leaves the earlier
      // results in place.
      vResultSet = vResultSetAux ;
      
      
      return true ;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException (-1L, sqlex.toString()) ;
    }
    catch (Exception ex)
    {
      // Any non-SQL failure, such as ps being null, is wrapped with code -2.
      throw new GcqsQuerySystemException (-2L, ex.toString()) ;
    }
  }

}

/*
 * Runs a one-row query on DUAL that counts the value the database function CENBDT_TRASLATE_VIEWID
 * returns for the upper-cased argument and the user's language. Because COUNT skips nulls,
 * CONTADOR is 1 when the function returns a value and 0 when it returns null. init stores the
 * method name, the arguments and the upper-cased language; execute then calls prepare, which gets
 * a "dbcenman" pool connection unless setConnection supplied one and writes the language into the
 * SQL text, and executeQuerys, which binds the argument and runs the query. The result is kept as
 * one [query name, ResultSet] pair for getResultSet, and closeStatements closes the statement and
 * frees a pooled connection.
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

public class CENMAN_EM_BDI_Verify_Ot_Otros_tipo_Query implements IExecutorMethod 
{
	
  /**
   * Holds the error text from the last open or close attempt, reset at the start of each and used
   * as the SQLException message.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Once true, the connection came from setConnection and the helpers below never fetch or free
   * it.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
	
  private Pool refPool = Pool.getInstance(); 
  private Connection conndbcenman = null;
	
  public void init (String strMethod,
                    Vector vArgumentValues,
                    long lUserId,
                    String strUserName,
                    long lProfileId,
	                String strLanguage,
	                String strCountry)
  {
    strMethodName = strMethod;
    // Upper-cases the language, so "es" becomes "ES"; this value is later pasted into the SQL
    // text, not bound as a parameter.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }
	
  public void setConnection(Connection conn)
  {
    // A null connection is ignored; otherwise any pooled connection is freed before being
    // replaced, and a failure there is not reported.
    if ( conn != null )
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }
	
  public Vector getMaxNumberOfRecords() 
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // One entry of 0 for the single query, matching setMaxRows(0), which means no row limit in
    // JDBC.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet (String strQueryName) throws isf.domain.gcqs.NameNotFoundException 
  {
    // Only this exact name is accepted; it returns the ResultSet stored at index 1 of the first
    // pair.
    if ( strQueryName.equals("CENMAN_EM_BDI_VERIFY_ACMTO_OTROS_TIPO_QUERY") )
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L,strQueryName);
  }
  
  public boolean execute() throws GcqsQuerySystemException 
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY); 
  } 
  
  /**
   * Unlike the three-argument overload, this does not call closeStatements before preparing a new
   * statement.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
  {
    try
    {
        prepare(nBrowseMode);
        return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
        throw ex;
    }
    catch (java.sql.SQLException ex)
    {
        throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }
  
  public boolean execute(String strMethod, 
                         Vector vArgumentsParam) throws GcqsQuerySystemException 
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY); 
  }
  
  public boolean execute(String strMethod, 
                         Vector vArgumentsParam, 
                         int nBrowseMode) throws GcqsQuerySystemException 
  {
    try
    {
        // Frees the old statement and any pooled connection before switching method and arguments;
        // prepare reopens.
        closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare (nBrowseMode);
        return executeQuerys(); 
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
        throw ex;
    }
    catch (java.sql.SQLException ex)
    {
        throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }
  
  public Vector getResults() 
  { 
    return this.vResultSet; 
  }
  
  public void closeStatements () throws java.sql.SQLException 
  {
    strError = new String();
    boolean bError = false;
              
    try
    {
      if(ps0 != null) ps0.close();
    }
    catch (java.sql.SQLException sqlex) 
    {
      strError = strError + "Msg=" + sqlex.getMessage() + 
                            ", Error code=" + sqlex.getErrorCode() +
                            ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }      

    ps0 = null;
    
    // Because || short-circuits, a failed statement close throws its own message and skips the
    // connection release; otherwise closeConnections resets strError and supplies any failure
    // message.
    if ( bError || !closeConnections() )
      throw new java.sql.SQLException(strError);    
  }
  
  private void prepare (int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {   
    // Exactly one argument block is expected, matching the single query.
    if ( vArguments.size() != 1 )
      throw new GcqsQuerySystemException(6L,
                        "Arguments blocks and number queries do not match");
      
    if (!this.openConnections()) throw new java.sql.SQLException(strError);

    String sQueryToken0 = "SELECT COUNT(CENBDT_TRASLATE_VIEWID('M0X', 'COD', UPPER ( ? ) , 'LAN_i18N')) AS CONTADOR" + 
                          " FROM DUAL";
    
    // The placeholder sits inside a quoted literal, so with language "ES" the fourth function
    // argument becomes 'ES'.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser); // Sustituir el literal 'LAN_i18N' por el idioma del usuario logado
    ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);            
    ps0.setMaxRows(0);
  }		
  
  // Sustituye todas las apariciones de aOldPattern en aInput por aNewPattern
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // An empty pattern would be found at every start index and never advance the loop, so the
    // input is returned unchanged.
    if ( aOldPattern.equals("") )
      return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;

    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }

    result.append(aInput.substring(startIdx));
    return result.toString();
  }
  
  //Abrir conexiones
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    
    if ( !bSetConnection )
    {
      try
      {
        // Reuses an open pooled connection instead of taking another one from the pool.
        if ( conndbcenman == null )
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_Verify_Ot_Otros_tipo_Query" );
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    
    return bOk;
  }
 
  //Cerrar conexiones
  private boolean closeConnections() 
  {
    boolean bOk = true;
    strError = new String();
    
    if ( !bSetConnection )
    {
      try
      {
        if ( conndbcenman != null )
          refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_Verify_Ot_Otros_tipo_Query", conndbcenman);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      
      // Cleared only for pooled connections, so the next open fetches a new one.
      conndbcenman = null;
    }
    
    return bOk;
  }
    
  private boolean executeQuerys() throws GcqsQuerySystemException
  {    
    try
    {
      // Añadimos aquí un resultset para cada una de las querys del método
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);   
      
       // The single block must hold exactly one value, the code; a value that is not a String
       // fails the cast and is reported as error -2.
       if ( vQueryArgument.size() != 1 )
        throw new GcqsQuerySystemException(1L,
                              "Invalid number of arguments");   
       
       ps0.setString(1, (String)vQueryArgument.get(0));   
       
       // Index 0 holds the name checked by getResultSet, and index 1 holds the open ResultSet.
       Vector vResultSetQuery = new Vector(2); 
       vResultSetQuery.add(0, "CENMAN_EM_BDI_VERIFY_ACMTO_OTROS_TIPO_QUERY");
       vResultSetQuery.add(1, ps0.executeQuery());
       
      // Añadir tantos Vector con ese formato como querys tenga el método
      vResultSetAux.add(0,vResultSetQuery);          
       
      // Fijar la referencia de vector global al Vector generado
      vResultSet = vResultSetAux;
      
      return true;
    }
    catch (java.sql.SQLException sqlex) 
    {
        // SQL errors become code -1, the method's own exceptions pass through unchanged, and any
        // other exception becomes code -2.
        throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
        throw ex;
    }  
    catch (Exception ex) 
    {
        throw new GcqsQuerySystemException(-2L,ex.toString());
    }       
  }  
}

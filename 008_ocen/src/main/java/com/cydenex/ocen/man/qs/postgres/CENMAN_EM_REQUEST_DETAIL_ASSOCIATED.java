/*
 * Runs one fixed read-only query listing the CENMAN_EM_SOLICITUD_TRABAJO rows whose
 * ID_SOLICITUD_PADRE equals a given id, each joined with its CENMAN_EM_ORDEN_TRABAJO rows and
 * translated status texts. Callers store the method, language and arguments with init, may hand in
 * their own connection with setConnection, then call execute, which builds the statement in
 * prepare and binds and runs it in executeQuerys. The open ResultSet is kept in vResultSet for
 * getResultSet and getResults, and closeStatements closes the statement and returns a pooled
 * connection.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_REQUEST_DETAIL_ASSOCIATED implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * After a run, one entry holding a two-element Vector: the query name at index 0 and the open
   * ResultSet at index 1; null before the first successful execute.
   */
  private Vector vResultSet = null;
  /**
   * Once true, openConnections and closeConnections no longer borrow from or return to the pool,
   * and nothing sets it back to false.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;
  private PreparedStatement ps0 = null;
  private Pool            refPool = Pool.getInstance(); 
  private Connection      conndbcenman = null;   
  

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                   String strLanguage,String strCountry)  {
    strMethodName = strMethod;
    // The language is inserted into a quoted SQL literal, so quotes are escaped
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    vArguments = vArgumentValues;  
  }

  public void setConnection(Connection conn){
    if( conn != null)
    {
      // Returns any pooled connection first, while bSetConnection is still false, so it is not
      // left unreleased when replaced.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;      
    }
  }
  
  public Vector getMaxNumberOfRecords() 
  {    
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));                  
    return vMaxNumberOfRecords;
  }
  
  public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
    // Reads index 1 of the stored pair, so a call before any successful execute fails on the null
    // vResultSet; other names give code 13.
    if (strQueryName.equals("CENMAN_EM_REQUEST_DETAIL_ASSOCIATED")) 
      return (ResultSet)((Vector)(vResultSet.get(0))).get(1);    
    else 
      throw new NameNotFoundException (13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException  { 
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }  

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException  {
    try  { 
      prepare(nBrowseMode);     
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1L, ex.toString());
    }
  }  

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);   
  }  

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
  throws GcqsQuerySystemException {
    try  { 
      // Releasing the old statement and pooled connection first lets prepare take a fresh
      // connection; closing the statement also closes any ResultSet handed out earlier.
      closeStatements();      
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException (-1L, ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  public void closeStatements() throws SQLException {
    strError = new String(); 
    boolean bError = false;
    try {
      if( ps0 != null ) 
        ps0.close();     
    }
    catch(SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }  	
  
    // ps0 is cleared even if closing failed; the connection is released only after the statement
    // closed cleanly.
    ps0 = null;
    if( !bError ) {
      if( !closeConnections() ) {
        throw new SQLException( strError );
      } 
    }
    else {
      throw new SQLException( strError );
    }
  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException   {
    
    // Exactly one argument block is needed, one per query; otherwise code 6.
    if( vArguments.size() != 1 ) {
      throw new GcqsQuerySystemException(6L, 
      "Arguments blocks and number queries do not match");
    } 
    
    if( !openConnections() )
      throw new SQLException ( strError );  

    // The left outer join keeps a SOL row with no matching OT, its OT columns null, and repeats a
    // SOL row once per matching OT.
    String sQueryToken0 = "SELECT SOL.ID_SOLICITUD,   "+  
      "\t SOL.NUM_SOLICITUD,   "+ 
      "\t (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = SOL.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL,   "+ 
      "\t OT.DES_TRABAJO,   "+
      "\t OT.NUM_OT,   "+
      "\t CENBDT_TRASLATE_VIEWID('M0R', 'DES', OT.COD_ESTADO, 'LAN_i18N') AS DESCRIPCION,   "+ 
      "\t OT.ID_OT,  "+
      "  SOL.cod_estado,   "+
      "\t CENBDT_TRASLATE_VIEWID('M0S', 'DES', SOL.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO_SOL   "+
      "FROM CENMAN_EM_SOLICITUD_TRABAJO SOL LEFT OUTER JOIN CENMAN_EM_ORDEN_TRABAJO OT"+
      "\t ON SOL.ID_SOLICITUD = OT.ID_SOLICITUD   "+
      "WHERE SOL.ID_SOLICITUD_PADRE = ?   "+
      "ORDER BY SOL.NUM_SOLICITUD";      



    // With init given "es", both 'LAN_i18N' literals become 'ES'.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);  
}
    
	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// indexOf with an empty pattern matches at startIdx every time without advancing, so the
		// loop would never end.
		if ( aOldPattern.equals("") ){ return aInput; }
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Resumes after each match, so matches never overlap: replacing "aa" with "b" in "aaa"
		// yields "ba".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld+aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}  

  private boolean openConnections() {
    boolean bOk = true;
    
    strError = new String();   
    // A pooled connection is fetched only when none is held, so repeated runs reuse it until
    // closeConnections frees it.
    if( !bSetConnection ) {
      try {
        if( conndbcenman == null ) 
          conndbcenman = refPool.getConnection("dbcenman",
                                               "CENMAN_EM_REQUEST_DETAIL_ASSOCIATED");        
      }
      catch (Exception excp) {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }        
    }  
    
    return (bOk);
  }

  private boolean closeConnections(){
    boolean bOk = true;
    
    strError = new String();
    
    if( !bSetConnection ) {
      try {
        if( conndbcenman != null ) 
          refPool.freeConnection("dbcenman", "CENMAN_EM_REQUEST_DETAIL_ASSOCIATED", conndbcenman);
      }
      catch (Exception excp) {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }
    
    return(bOk);
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException  {
    try  
    {  
      Vector vResultSetAux = new Vector(1);      
      Vector vQueryArgument = null;
      int iSize = 0;
      

      vQueryArgument = (Vector)vArguments.get(0);
      iSize = vQueryArgument.size();
      if( iSize != 1) {
        throw new GcqsQuerySystemException(1L, 
        	                          "Invalid number of arguments");
      } 
      // The id string is parsed as a double and truncated, so "42.9" binds 42; a non-numeric or
      // null value reaches the generic catch as code -2.
      ps0.setLong (1, new Double((String)vQueryArgument.get(0)).longValue());                      
			      
      
      Vector vResultSetQuery = new Vector (2);                   
      vResultSetQuery.add (0, "CENMAN_EM_REQUEST_DETAIL_ASSOCIATED");                    
      vResultSetQuery.add (1, ps0.executeQuery());   
      
      vResultSetAux.add (0, vResultSetQuery);              
      
      vResultSet = vResultSetAux;                 

      return true;
    } 
    catch( SQLException sqlex ) {
      throw new GcqsQuerySystemException (-1L, 
                                          sqlex.toString());    
    }
    catch( GcqsQuerySystemException ex ) {
      throw ex; 
    }
    catch(Exception ex ) {
      throw new GcqsQuerySystemException (-2L, 
                                          ex.toString());
            
    }
  }  
}

/*
 * Runs one parameterised Oracle query that lists management criteria for an element, together with
 * their parcel codes, where each row's FECHA_INICIO to FECHA_FIN range covers either of two given
 * dates, and hands the open ResultSet back through the executor-method interface. init stores the
 * method name, upper-cased language and argument blocks, and setConnection may supply a
 * caller-owned connection. execute then prepares the statement, which may open a pooled
 * connection, binds the four string arguments and runs it. The result sits in vResultSet as a
 * single block [name, ResultSet]. closeStatements closes the statement and returns the connection
 * to the pool unless bSetConnection marks it as caller-owned.
 */
package com.cydenex.ocen.bdi.ig.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDT_IG_CRITERIA_PARCELA_PMO_METHOD implements IExecutorMethod
{

  private String strError = null ;
  private String strMethodName = null ;
  private Vector vArguments = null ;
  private Vector vResultSet = null ;
  /**
   * True once setConnection has supplied a connection; from then on openConnections and
   * closeConnections leave the pool alone.
   */
  private boolean bSetConnection = false ;
  private String strLanguageUser = null;//language used to customize the query call

  /**
   * Prepared in prepare and bound and run in executeQuerys, so prepare must come first.
   */
  private PreparedStatement	ps0 = null ;
  private Pool refPool = Pool.getInstance() ;
  private Connection conndbcenbdi = null ;

  /**
   * strLanguage must be non-null because it is upper-cased here, and vArgumentValues must hold
   * exactly one argument block for prepare to accept it.
   */
  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod ;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues ;
  }

  public void setConnection( Connection conn )
  {
    if ( conn != null )
    {
      // Runs while bSetConnection is still false, so any connection taken from the pool is freed
      // before the caller's connection replaces it.
      closeConnections() ;
      conndbcenbdi = conn ;
      bSetConnection = true ;
    }
  }

  /**
   * Returns a one-element vector holding 0.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector( 1 ) ;
    vMaxNumberOfRecords.add( 0, new Integer( 0 ) ) ;
    return vMaxNumberOfRecords ;
  }

  /**
   * Valid only after a successful execute, since it reads the ResultSet from slot 1 of the first
   * block in vResultSet.
   */
  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    if (strQueryName.equals("CENBDT_IG_CRITERIA_PARCELA_PMO"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
    throw new NameNotFoundException(13,strQueryName) ;
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY) ;
  }

  /**
   * SQL errors from prepare or executeQuerys reach the caller as GcqsQuerySystemException with
   * code -1, while query-system errors pass through unchanged.
   */
  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      prepare( nBrowseMode ) ;
      return executeQuerys() ;
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch (SQLException ex) 
    {
      throw new GcqsQuerySystemException(-1,ex.toString()) ;
    }
  }

  public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY) ;
  }
  
  public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statement and releases any pooled connection before the new arguments
      // are prepared, so each call of this overload starts from a fresh statement.
      closeStatements() ;
      strMethodName = strMethod ;
      vArguments = vArgumentsParam ;
      prepare( nBrowseMode ) ;
      return executeQuerys() ;
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1,ex.toString()) ;
    }
  }

  public Vector getResults()
  {
    return vResultSet ;
  }

  public void closeStatements() throws SQLException
  {
    strError = new String() ;
    boolean bError = false ;
    try
    {
      if (ps0 != null)
        ps0.close() ;
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
      bError = true ;
    }
    ps0 = null ;
    // Throws even when only the connection release failed.
    if (bError || (!closeConnections()))
      throw new SQLException(strError) ;
  }

  // abstract layer
  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
    // One query is run, so exactly one argument block is expected and any other count gives code
    // 6.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match") ;

    if (!openConnections())
      throw new SQLException(strError) ;

 	// Parameter order is 1 the information-management id, 2 and 3 the element id, 4 and 5 the
 	// first date and 6 and 7 the second date. PARCELA is 0 when CODE is null or '-1' and 1
 	// otherwise, and TOTAL is 1 only for CODE '-1'.
 	String sQueryToken0 = "SELECT DISTINCT FECHA_INICIO, FECHA_FIN, CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA, "+ 
						"  CENBDT_MANAGEMENT_CRITERIA.DESCRIPTION , "+ 
						"DECODE(CODE, NULL, 0, '-1', 0, 1) AS PARCELA, "+ 
						" DECODE(CODE, '-1', 1, 0) AS TOTAL, "+ 
						"ID_PARENT_MANAGE_CRITERIA, CODE "+ 
						"FROM   CENBDT_TIT_UTE_PARCELAS, CENBDT_TIT_PARCELAS, CENBDT_MANAGEMENT_CRITERIA, "+ 
						"  (SELECT DISTINCT CRI_ROW.ID_MANAGE_CRITERIA, CRI_ROW.ID_SEQ_ELEMENT "+ 
						"  FROM CENBDT_MANAGEMENT_CRITERIA CRI_ROW, CENBDT_INFO_MANAGEMENT_ROW, "+ 
						"  CENBDT_INFO_MANAGEMENT_COL "+ 
						"  WHERE   "+ 
						"CENBDT_INFO_MANAGEMENT_ROW.ID_MANAGE_CRITERIA = CRI_ROW.ID_MANAGE_CRITERIA "+ 
						"  AND CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAGEMENT = ? "+ 
						"  AND CENBDT_INFO_MANAGEMENT_ROW.ID_INFO_MANAG_COL = CENBDT_INFO_MANAGEMENT_COL.ID_INFO_MANAG_COL "+ 
						"  AND CRI_ROW.ID_SEQ_ELEMENT = ? "+ 
						"  ) CRI_TABLE   "+ 
						"WHERE   "+ 
						"? = CENBDT_TIT_UTE_PARCELAS.ID_SECUENCIAL_ELEMENTOS "+ 
						"  AND CENBDT_TIT_PARCELAS.ID_PARCELA = CENBDT_TIT_UTE_PARCELAS.ID_PARCELA "+ 
						"  AND (CENBDT_MANAGEMENT_CRITERIA.CODE = CENBDT_TIT_PARCELAS.CODIGO "+ 
						"  OR CENBDT_MANAGEMENT_CRITERIA.CODE IS NULL OR CENBDT_MANAGEMENT_CRITERIA.CODE = '-1') "+ 
						"  AND (CENBDT_MANAGEMENT_CRITERIA.ID_SEQ_ELEMENT IN (CRI_TABLE.ID_SEQ_ELEMENT ) "+ 
						"  OR (CENBDT_MANAGEMENT_CRITERIA.ID_SEQ_ELEMENT IS NULL "+ 
						"  AND CENBDT_MANAGEMENT_CRITERIA.ID_PARENT_MANAGE_CRITERIA IS NOT NULL "+ 
						"  AND CENBDT_MANAGEMENT_CRITERIA.ID_MANAGE_CRITERIA IN ( "+ 
						"  SELECT CRI2.ID_MANAGE_CRITERIA FROM "+ 
						"  CENBDT_MANAGEMENT_CRITERIA CRI2 START WITH CRI2.ID_MANAGE_CRITERIA = CRI_TABLE.ID_MANAGE_CRITERIA "+ 
						"  CONNECT BY PRIOR CRI2.ID_MANAGE_CRITERIA = CRI2.ID_PARENT_MANAGE_CRITERIA "+ 
						"  ) "+ 
						"  )   ) "+       
						"  AND (FECHA_INICIO <= ? AND FECHA_FIN >=? "+ 
						"  OR FECHA_INICIO <= ? AND FECHA_FIN >=? ) "+
						 "  ORDER BY FECHA_INICIO, ID_PARENT_MANAGE_CRITERIA, TOTAL, CODE" ;
    
    // Replaces each LAN_i18N token in the query text with the user's upper-cased language code.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // A limit of 0 means JDBC puts no cap on the number of rows.
    ps0.setMaxRows(0);
  }
  
   /**
    * Builds the output by copying the text between matches and appending aNewPattern for each
    * match. For example, "a X b X" with X replaced by Y gives "a Y b Y".
    */
   public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
	    //check if we have a place to start
	    if ( aOldPattern.equals("") ){
	      return aInput;
	    }
	    
	    //create a out buffer
	    StringBuffer result = new StringBuffer();
	    
	    //position just after the last occurrence copied
	    int startIdx = 0;
	    //the index of an occurrence we've found, or -1
	    int idxOld = 0;
	    //loop for each occurrence of oldPattern
	    while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ) {
	      //copy characters from the last position up to match index
	      result.append(aInput.substring(startIdx, idxOld));
	      //copy in newPattern instead of the old pattern
	      result.append(aNewPattern);
	      // Moving past the whole match means text that was just inserted is never searched again.
	      startIdx = idxOld + aOldPattern.length();
	    }
	    // Copies the tail after the last match, or the whole input when there is no match.
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	  }

  // utils
  /**
   * Opens database connections.
   */
  private boolean openConnections()
  {
    boolean bOk = true ;
    strError = new String() ;
    if (!bSetConnection)
    {
      try
      {
        // Takes a connection from the pool only when none is held yet, so repeated prepare calls
        // reuse it.
        if (conndbcenbdi == null)
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_IG_CRITERIA_PARCELA_PMO_METHOD") ;
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
        bOk = false ;
      }
    }
    return bOk ;
  }
  
  /**
   * Closes database connections.
   */
  private boolean closeConnections()
  {
    boolean bOk = true ;
    strError = new String() ;
    // A caller-owned connection is never freed or cleared here.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenbdi != null)
          refPool.freeConnection("dbcenbdi", "CENBDT_IG_CRITERIA_PARCELA_PMO_METHOD", conndbcenbdi) ;
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
        bOk = false ;
      }
      // The connection is cleared even if freeing it failed, so the next openConnections asks the
      // pool for a new one.
      conndbcenbdi = null ;
    }
    return bOk ;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1) ;
      Vector vResultSetQuery = null ;

      // query CENBDT_IG_CRITERIA_PARCELA_PMO
      Vector vQueryArgument = (Vector)vArguments.get(0) ;
      // The block must hold four strings: the information-management id, the element id, the first
      // date and the second date.
      if (vQueryArgument.size() != 4) 
        throw new GcqsQuerySystemException(1,"Invalid number of arguments") ;
      // Ids are parsed as Double and then truncated, so "12" and "12.7" both bind 12. A
      // non-numeric or null string falls through to the generic handler as code -2.
      ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue() ) ;
      ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue() ) ;
      // The element id is bound twice, once for the criteria subquery and once for the parcel
      // join.
      ps0.setLong(3, (new Double((String)vQueryArgument.get(1))).longValue() ) ;
      // Each date string is bound twice, once as the upper bound on FECHA_INICIO and once as the
      // lower bound on FECHA_FIN, so a row matches when its range covers that date.
      ps0.setDate(4, new java.sql.Date((isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2))).getTime()) ) ;
      ps0.setDate(5, new java.sql.Date((isf.util.DateConverse.stringToDate((String)vQueryArgument.get(2))).getTime()) ) ;
      ps0.setDate(6, new java.sql.Date((isf.util.DateConverse.stringToDate((String)vQueryArgument.get(3))).getTime()) ) ;
      ps0.setDate(7, new java.sql.Date((isf.util.DateConverse.stringToDate((String)vQueryArgument.get(3))).getTime()) ) ;
      vResultSetQuery = new Vector(2) ;
      // getResultSet looks up the ResultSet by this name.
      vResultSetQuery.add(0, "CENBDT_IG_CRITERIA_PARCELA_PMO") ;
      vResultSetQuery.add(1, ps0.executeQuery() ) ;
      vResultSetAux.add(0, vResultSetQuery) ;

      // vResultSet is replaced only on success, so a failed run leaves the previous result in
      // place.
      vResultSet = vResultSetAux ;
      return true ;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1,sqlex.toString()) ;
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex ;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2,ex.toString()) ;
    }
  }

}

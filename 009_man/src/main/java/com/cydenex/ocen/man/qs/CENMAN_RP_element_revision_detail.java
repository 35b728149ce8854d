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

/**
 * Runs two queries in a fixed order: CENMAN_RP_ELEMENT_REVISION_DETAIL, then
 * CENMAN_RP_REVISION_QUERY. Each takes one numeric argument. The connection comes from the pool
 * "dbcenman" unless one is given through setConnection, in which case the caller owns it.
 */
public class CENMAN_RP_element_revision_detail implements IExecutorMethod {
  /**
   * Error text returned by open or close connection, or any operation
   * with a prepared statement.
   */
  private  String           strError            = null;  
  /**
   * Name of the current query method.
   */
  private  String           strMethodName       = null;
  /**
   * Argument values in Vector format.
   */
  private  Vector           vArguments          = null;
  /**
   * Result set from query.
   */
  private  Vector           vResultSet          = null;
  /**
   * Connection is set from outside.
   */
  private  boolean          bSetConnection      = false;
  /**
   * Language of the end-user.
   */
  private  String           strLanguageUser     = null;

  /**
   * Prepared statement.
   */
  private  PreparedStatement ps0                = null;
  /**
   * Second query. Its index must match position 1 in the arguments, the results and
   * getMaxNumberOfRecords.
   */
  private  PreparedStatement ps1                = null;

  private  Pool           refPool         = Pool.getInstance();
  private  Connection     conndbcenman         = null;

  /**
   * Initialises the method name, the user language and the argument values.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    // strLanguage must not be null. execute() relies on this method having set both the language
    // and the argument vector.
    strMethodName   = strMethod;
    // Quotes are doubled because the language is written into an SQL literal.
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    vArguments      = vArgumentValues;
  }
  
  /**
   * Sets (by the user) the connection.
   * If the connection is different to null, at the end of the 
   * process the connection is not closed.
   */
  public void setConnection(Connection conn)
  {   
    // A null connection is ignored, so the current connection stays in use.
    if (conn != null)
    {
      // Releases any pooled connection before it is replaced. Once an outside connection is set,
      // this does nothing.
      closeConnections();
      conndbcenman = conn;
      // This flag is never reset, so from now on open and close never touch the caller's
      // connection.
      bSetConnection = true;
    }
  }
  
  /**
   * Obtains the value of MAX. NUM. OF REGS for each query;
   * 0 is returned for every query.
   */
  public Vector getMaxNumberOfRecords()
  {   
    Vector   vMaxNumberOfRecords = new Vector(2);
    
    vMaxNumberOfRecords.add(0, new Integer(0));
    // One entry per query. Zero is also passed to setMaxRows, which JDBC reads as no row limit.
    vMaxNumberOfRecords.add(1, new Integer(0));
    
    return vMaxNumberOfRecords;
  }
  
  /**
   * Obtain the resulset.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
  {   
    // Each query name maps to its result index: entry 0 is the element detail and entry 1 is the
    // revision. Each entry is a pair [name, ResultSet].
    if (strQueryName.equals("CENMAN_RP_ELEMENT_REVISION_DETAIL"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else if (strQueryName.equals("CENMAN_RP_REVISION_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }
  
  /**
   * Default implementation against the database.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Default implementation against the database parameterized by scrollMode.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try 
    {
      // Closure of statements.
      closeStatements();
      // Creation of statements.
      prepare(nBrowseMode);
      // Execution of queries.
      return executeQuerys();
    } 
    catch (GcqsQuerySystemException ex) 
    {
             throw ex;
    }
    catch (SQLException ex) 
    {
             throw new GcqsQuerySystemException(-1L, ex.toString());     
    }
  }
  
  /**
   * Implementation against another movable parameterization.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  /**
   * Implementation against another movable parameterization and browsing parameterized. 
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try 
    {
      // Closure of statements.
      closeStatements();      
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;      
      // Creation of statements.
      prepare(nBrowseMode);
      // Execution of queries.
      return executeQuerys();
    } 
    catch (GcqsQuerySystemException ex) 
    {
             throw ex;
    }
    catch (SQLException ex) 
    {
             throw new GcqsQuerySystemException(-1L, ex.toString());     
    }
  }
  
  /**
   * Obtains the results of the last execution.
   */
  public Vector getResults()
  {
    return vResultSet;
  }
  
  /**
   * Closes the prepared statements
   */
  public void closeStatements() throws SQLException
  {
    // Cleared so that the thrown message only describes this call.
    strError = new String();
    boolean bError = false;

    try
    {
      if (ps0 != null) ps0.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +
                 ", Error code=" + sqlex.getErrorCode()
                 + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;        
    }
    ps0 = null;

    // Kept in its own try block so ps1 is still closed when closing ps0 fails. Both messages are
    // collected in strError.
    try
    {
      if (ps1 != null) ps1.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() +
                 ", Error code=" + sqlex.getErrorCode()
                 + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;        
    }
    ps1 = null;

    // If a statement failed to close, its messages are thrown. Otherwise the message from
    // releasing the pooled connection is thrown.
    if (bError || !closeConnections()) 
      throw new SQLException(strError);
  }
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block is needed per query, in query order.
    if (vArguments.size() != 2) 
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections()) throw new SQLException(strError);
    
    // The (+) joins are outer joins. The element is still returned when it has no responsible, no
    // parent, or a parent with no level, and those columns are then null.
    String     sQueryToken0    = "SELECT    "+
    "CENMAN_RP_REVISION_NIVEL.ID_NIVEL ,    "+
    "CENMAN_RP_REVISION_NIVEL.NUM_NIVEL ,    "+
    "CENMAN_RP_REVISION_NIVEL.DES_NIVEL ,    "+
    "CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,    "+
    "CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,    "+
    "CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X ,    "+
    "PADRE.COD_ELEMENTO AS COD_ELEMENTOS_PADRE ,    "+
    "PADRE.DES_ELEMENTO AS DES_ELEMENTO_PADRE ,    "+
    "CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,    "+
    "CENMAN_RP_ELEMENTOS.COD_SERV_EJEC AS COD_S_EJECUTOR ,    "+
    "( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE(CAST(CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elemento from cenman_rp_revision rv where rv.id_revision=CENMAN_RP_ELEMENTOS.id_revision )) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) where codigo = CENMAN_RP_ELEMENTOS.COD_SERV_EJEC) AS S_EJECUTOR,    "+
    "CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ,    "+
    "CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE ,    "+
    "CENMAN_PERSONAL.COD_PERSONAL AS RESPONSABLE ,    "+
    "CENMAN_RP_ELEMENTOS.FLG_NUEVO AS NUEVO ,    "+
    "CENMAN_RP_ELEMENTOS.FLG_CRITICO AS CRITICO ,    "+
    "CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE AS SIN_COSTE ,    "+
    "CENMAN_RP_ELEMENTOS.COD_ESTADO ,    "+
    "(CENBDT_TRASLATE_VIEWID('M1E', 'DES', CENMAN_RP_ELEMENTOS.COD_ESTADO, 'LAN_i18N')) AS ESTADO ,    "+
    "CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ,    "+
    "CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ,    "+
    "CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO ,    "+
    "CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ,    "+
    "CENMAN_RP_ELEMENTOS.FEC_ALTA ,    "+
    "CENMAN_RP_ELEMENTOS.AVANCE ,    "+
    "CENMAN_RP_ELEMENTOS.PESO ,    "+
    "CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK ,    "+
    "PADRE.FEC_PREV_INICIO AS FEC_PREV_INICIO_PADRE ,    "+
    "PADRE.FEC_PREV_FINAL AS FEC_PREV_FINAL_PADRE ,    "+
    "PADRE.FEC_REAL_INICIO AS FEC_REAL_INICIO_PADRE ,    "+
    "PADRE.FEC_REAL_FINAL AS FEC_REAL_FINAL_PADRE ,    "+
    "PADRE_NIVEL.NUM_NIVEL AS NUM_NIVEL_PADRE,    "+
    "CENMAN_RP_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS,    "+
    "(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_RP_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL   "+
    "FROM CENMAN_RP_ELEMENTOS ,    "+
    "CENMAN_RP_REVISION_NIVEL ,    "+
    "CENMAN_PERSONAL ,    "+
    "CENMAN_RP_ELEMENTOS PADRE ,    "+
    "CENMAN_RP_REVISION_NIVEL PADRE_NIVEL   "+
    "WHERE    "+
    "( CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL ) AND    "+
    "( CENMAN_RP_ELEMENTOS.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL ( + ) ) AND    "+
    "( CENMAN_RP_ELEMENTOS.ID_PADRE_REV = PADRE.ID_ELEMENTO ( + ) ) AND    "+
    "( CENMAN_RP_ELEMENTOS.ID_ELEMENTO = ? ) AND    "+
    "( PADRE.ID_NIVEL = PADRE_NIVEL.ID_NIVEL ( + ) )";
       
    // LAN_i18N sits inside quoted SQL literals, so the language ends up as, for example, 'ES'.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);    
  
    ps0.setMaxRows(0);
        
    String     sQueryToken1    = "SELECT   "+
    "CENMAN_RP_REVISION.COD_ESTADO ,   "+
    "CENMAN_RP_REVISION.COD_REVISION ,   "+
    "CENMAN_RP_REVISION.DES_REVISION ,   "+
    "CENMAN_RP_REVISION.FEC_PREV_INICIO ,   "+
    "CENMAN_RP_REVISION.FEC_PREV_FINAL ,   "+
    "CENMAN_RP_REVISION.NIVEL_OT ,   "+
    "CENMAN_RP_REVISION.OPTIMIST_LOCK   "+
    "FROM   "+
    "CENMAN_RP_REVISION   "+
    "WHERE   "+
    "CENMAN_RP_REVISION.ID_REVISION=?";
       
    // This query has no LAN_i18N token, so the text passes through unchanged.
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);

    ps1 = conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);    
  
    ps1.setMaxRows(0);
        
  
  }

  /**
   * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
   */
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
  {
       // An empty pattern matches at every index without moving startIdx forward, so the loop
       // would never end.
       if ( aOldPattern.equals("") )
           return aInput;

       StringBuffer result = new StringBuffer();

       //startIdx and idxOld delimit various chunks of aInput; these 
       //chunks always end where aOldPattern begins
       int startIdx = 0;
       int idxOld = 0;
       while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){

           //grab a part of aInput which does not include aOldPattern
           result.append( aInput.substring(startIdx, idxOld) );
           //add aNewPattern to take place of aOldPattern
           result.append( aNewPattern );

           //reset the startIdx to just after the current match, to see 
           //if there are any further matches
           startIdx = idxOld + aOldPattern.length();
       }

       //the final chunk will go to the end of aInput
       result.append( aInput.substring(startIdx) );
       // For example, "x 'LAN_i18N' y 'LAN_i18N'" with "ES" gives "x 'ES' y 'ES'".
       return result.toString();
 
  }
            
  /**
   * Opens the connection needed for the queries.
   */ 
  private boolean openConnections()
  {
    boolean bOk = true;
    strError    = new String();
    
    // A connection supplied from outside is never replaced from the pool.
    if (!bSetConnection)
    {
      try    
      {
        // An already open connection is reused rather than fetched again.
        if (conndbcenman == null) 
          conndbcenman = refPool.getConnection("dbcenman",  "CENMAN_RP_element_revision_detail");
      } 
      catch (Exception excp) 
      { 
        // A pool failure is reported by returning false with the text in strError. prepare turns
        // this into an SQLException.
        strError +=  "Msg=" + excp.getMessage() + "\r\n";
          bOk = false; 
      }
    }
    
    return bOk;
  }
  
  /**
   * Closes the conections opened for the queries. 
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    
    if (!bSetConnection)
    {
      try 
      { 
        if (conndbcenman != null) 
          refPool.freeConnection("dbcenman",  "CENMAN_RP_element_revision_detail", conndbcenman);
      } 
      catch (Exception excp) 
      { 
        strError +=  "Msg=" + excp.getMessage() + "\r\n";
        bOk=false; 
      }
      // Cleared even when freeing fails, so the next open fetches a fresh connection.
      conndbcenman = null;
    }
    
    return bOk;
  }
  
  /**
   * Execute the queries in the Vector vArguments
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try 
    {
      Vector  vResultSetAux = new Vector(2);      
      Vector  vQueryArguments;      
      int     nArgPos       = 0;
      
      // Execution of query CENMAN_RP_ELEMENT_REVISION_DETAIL      
      vQueryArguments = (Vector )vArguments.get(nArgPos);
      if (vQueryArguments.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // The argument string is parsed as a double and then truncated, so "42" and "42.9" both give
      // 42 and "1e3" gives 1000. A non-numeric value ends as code -2.
      ps0.setLong(1,  (new Double((String)vQueryArguments.get(0))).longValue());
      Vector vResultSetQuery = new Vector(2);      
      vResultSetQuery.add(0, "CENMAN_RP_ELEMENT_REVISION_DETAIL");      
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Moves to argument block 1, which is bound to the revision query.
      nArgPos++;      
      
      // Execution of query CENMAN_RP_REVISION_QUERY      
      vQueryArguments = (Vector )vArguments.get(nArgPos);
      if (vQueryArguments.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      // The revision id is parsed the same way: a string, read as a double, then truncated.
      ps1.setLong(1,  (new Double((String)vQueryArguments.get(0))).longValue());
      Vector vResultSetQuery1 = new Vector(2);      
      vResultSetQuery1.add(0, "CENMAN_RP_REVISION_QUERY");      
      vResultSetQuery1.add(1, ps1.executeQuery());
      vResultSetAux.add(1, vResultSetQuery1);
      
      // Results are assigned only after both queries succeed, so a failure in either one leaves
      // the previous results in place.
      vResultSet = vResultSetAux;
      return true;     
    } 
    catch (SQLException sqlex) 
    {
             throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
             // Caught ahead of the generic handler so that code 1 reaches the caller unchanged.
             throw ex;
    }
    catch (Exception ex) 
    {
             // Any other failure, such as a non-numeric or non-String argument, is reported as
             // code -2.
             throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
    
}

/*
 * Runs one parameterised SQL query that lists the task rows of a single RONDA id, joined to its
 * template and optionally to an internal document, and hands back the open ResultSet. A caller
 * calls init, or the execute overload that takes a method name and arguments, and then execute,
 * which closes any earlier statement, prepares the SQL on a connection and binds the one argument
 * before running it. The result is kept in vResultSet as a one-entry Vector holding a [query name,
 * ResultSet] pair; getResults returns the whole Vector and getResultSet looks the pair up by name.
 * The connection comes from the shared Pool under "dbcenman" unless setConnection supplied one,
 * and this class never frees a connection supplied that way.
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

public class CENMAN_EM_RONDA_GET_TASKS_METHOD
implements IExecutorMethod
{
  private String strError;
  private String strMethodName;
  /**
   * Must hold exactly one argument block, itself a Vector with one string: the id to look up.
   */
  private Vector vArguments;
  private Vector vResultSet;        
  /**
   * True once setConnection has supplied a connection; openConnections and closeConnections then
   * leave conndbcenman alone instead of borrowing it from or returning it to the pool.
   */
  private boolean bSetConnection;
  private String strLanguageUser;
  private PreparedStatement ps0;

  private Pool refPool;
  private Connection conndbcenman;

  public CENMAN_EM_RONDA_GET_TASKS_METHOD()
  {
	super();
    strError = null;
    strMethodName = null;
    vArguments = null;
    vResultSet = null;
    bSetConnection = false;
    strLanguageUser = null;
    ps0 = null;
    refPool = Pool.getInstance();    
    conndbcenman = null;
  }
  
  public void init(String strMethod, Vector vArgumentValues, long lUserId,
    String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // Throws a NullPointerException when strLanguage is null.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;

  }

  public void setConnection(Connection conn)
  {
    if (conn != null){
      // Runs while bSetConnection is still false, so a connection borrowed from the pool earlier
      // is returned before it is replaced.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // One entry per query, holding 0.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only works after a successful execute, because vResultSet stays null until then.
    if (strQueryName.equals("CENMAN_EM_RONDA_GET_TASKS_QUERY"))
    return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {                           
    try{
      // Under JDBC, closing the previous statement also closes the ResultSet it produced, so
      // results from an earlier execute can't be read after this call.
      closeStatements();
      prepare(nBrowseMode);    
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
    throws GcqsQuerySystemException
  {
    try{
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }
  
  public void closeStatements()
    throws SQLException              
  {
    strError = new String();
    boolean bError = false;
    try{
      if(ps0 != null) ps0.close();
    } catch (SQLException sqlex){
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps0 = null;

    // The && short-circuits: if closing ps0 failed, closeConnections is not called and the
    // exception carries the statement's error text.
    if(!bError && closeConnections()){
      return;
    } else{
      throw new SQLException(strError);
    }      	
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // Only one argument block is accepted, matching the single query; any other count fails with
    // code 6 before a connection is taken.
    if (vArguments.size() != 1)   
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if(!openConnections()){
      throw new SQLException(strError);
    }

    // TAREA.ID_DOCUMENTO = DOC_INT.ID_DOCUMENTO (+) is an Oracle outer join, so tasks with no
    // matching document still come back with COD_DOCUMENTO null; the other joins are inner and
    // drop tasks whose RONDA or template row is missing.
    String sQueryToken0 = "SELECT "  + 
                   "   TAREA.ID_RONDA_TAREAS_RUTINAS AS ID_OT_TAREAS_RUTINAS, " +
                   "   TAREA.ID_RONDA AS ID_OT, " +
                   "   TAREA.ID_TAREA, " +
                   "   TAREA.COD_TAREA, " +
                   "   TAREA.DESCRIPCION, " +
                   "   TAREA.COD_TIPO, " +
                   "   TAREA.FECHA, " +
                   "   TAREA.COMENTARIOS, " +
                   "   TAREA.ID_DOCUMENTO, " +
                   "   TAREA.ORDEN, " +
                   "   DOC_INT.COD_DOCUMENTO, " +
                   "   TAREA.COD_UNIDAD, " +
                   "   TAREA.OPTIMIST_LOCK, " +
                   "   TAREA.VALOR, " +
                   "   PLANT.COD_TIPO_ENUM," +
                   " TAREA.COD_MEDIDA " +   
                   "  FROM " +
                   "   CENMAN_EM_RONDA_TAREAS_RUTINAS TAREA, " +
                   "   CENMAN_EM_PLANT_TAREAS_RUTINA PLANT, " +
                   "   CENMAN_EM_RONDAS RONDAS, " +
                   "   CENMAN_EM_DOCUMENTO_INT DOC_INT " +
                   "  WHERE " +
                   "   TAREA.ID_RONDA = ? AND " +
                   "   RONDAS.ID_RONDA = TAREA.ID_RONDA AND " +
                   "   TAREA.ID_DOCUMENTO = DOC_INT.ID_DOCUMENTO (+) AND " +
                   "   PLANT.CODIGO = TAREA.COD_TAREA AND " +
                   "   RONDAS.ID_PLANTILLA = PLANT.ID_PLANTILLA";

    // Substitute the user's language for the LAN_i18N placeholder
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // Under JDBC a max-rows value of 0 means no row limit.
    ps0.setMaxRows(0);
  }

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // Without this guard an empty pattern would match at startIdx on every pass, and the loop
    // would never end because startIdx would not advance.
    if ( aOldPattern.equals("") ) {
      return aInput;
    }

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // Each match is replaced, and scanning resumes just past it; for example input "A LAN_i18N B"
    // with pattern "LAN_i18N" and replacement "ES" gives "A ES B".
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      startIdx = idxOld + aOldPattern.length();
    }

    result.append( aInput.substring(startIdx) );
    return result.toString();
  }
  
  private boolean openConnections(){
    boolean bOk = true;  	                    
    strError = new String();
    // A supplied connection is used as is; otherwise a connection is borrowed from the pool only
    // when none is held yet.
    if(!bSetConnection){
    	 try{           	                    
           // Conexions predeterminades.
           if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_RONDA_GET_TASKS_METHOD");
    	 }catch(Exception excp) {                   
			  strError += "Msg=" + excp.getMessage() + "\r\n";
			  bOk = false;
    	 }
    }
    return bOk;
  }
  
  private boolean closeConnections(){
    boolean bOk = true;  	 
    strError = new String();
    if(!bSetConnection){                    
    	try{ 
    	  if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_RONDA_GET_TASKS_METHOD", conndbcenman);    	  
    	}catch(Exception excp){
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;  	  
    	}
    	// Cleared even when freeing failed, so the next openConnections borrows a fresh
    	// connection.
    	conndbcenman = null;
    }
    return bOk;
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try{
      Vector vResultSetAux = new Vector(1);

      //QueryCENMAN_EM_RONDA_GET_TASKS_QUERY
      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // The id arrives as a string and is parsed through Double, so "42" and "42.0" both bind 42
      // and "42.9" truncates to 42; a null or non-numeric string throws an exception that the last
      // catch turns into code -2.
      ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_RONDA_GET_TASKS_QUERY");
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Replaced only after the query has run, so a failed execute leaves the earlier Vector in
      // place.
      vResultSet = vResultSetAux;

      return true;
    }catch (SQLException sqlex){
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }catch (GcqsQuerySystemException ex){
      throw ex;
    }catch(Exception ex)   {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

  }  
}

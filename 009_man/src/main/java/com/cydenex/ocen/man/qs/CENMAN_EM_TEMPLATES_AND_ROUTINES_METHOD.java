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

public class CENMAN_EM_TEMPLATES_AND_ROUTINES_METHOD implements IExecutorMethod {
  //fields
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  //pool
  private PreparedStatement ps0 = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  private static final String CLASSNAME = "CENMAN_EM_TEMPLATES_AND_ROUTINES_METHOD";

  /**
   * Stores the method name, the user language (in upper case) and the
   * argument values to be used by this IExecutorMethod instance.
   */
  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry){
    this.strMethodName = strMethod;
    // strLanguage must not be null.
    this.strLanguageUser = strLanguage.toUpperCase();
    this.vArguments = vArgumentValues;
  }//end init method

  /**
   * This method sets the current Connection object to the one specified.<p>
   * A null connection is ignored. Once a connection has been set, it is
   * neither taken from nor returned to the pool by this instance.<p>
   *
   * If no connection has been indicated, then the connection will be taken
   * from the pool prior to being used.
   *
   * @param conn Connection object to be used by the IExecutorMethod instance.
   */
  public void setConnection(Connection conn){
    if(conn!=null){
      // This runs while bSetConnection is still false on the first call, so a pooled connection is
      // returned before the caller's replaces it. After that, later calls only swap the reference.
      this.closeConnections();
      this.conndbcenman = conn;
      bSetConnection = true;
    }//end if
  }//end setConnection method

  /**
   * Returns a Vector with the maximum number of records for every query of
   * this method, given as Integer values. The only query of this method
   * gets a value of zero.
   */
  public Vector getMaxNumberOfRecords(){
    // One entry per query, at the same index as that query in getResults.
    Vector vMaxNumberOfRecords = new Vector(1);
    // Query "CENMAN_EM_TEMPLATES_AND_ROUTINES_QUERY"
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }//end getMaxNumberOfRecords method

  /**
   * This method returns the ResultSet object for the query name specified.
   * If the query does not exist in this instance of IExecutorMethod, then
   * <code>NameNotFoundException</code> is thrown with the name not found.
   *
   * @param strQueryName Name of the query to obtain the ResultSet object from.
   */
  public ResultSet getResultSet(java.lang.String strQueryName)
    throws NameNotFoundException{
    // Valid only after a successful execute; the ResultSet sits at index 1 of the first query's
    // Vector.
    if(strQueryName.equals("CENMAN_EM_TEMPLATES_AND_ROUTINES_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L,strQueryName);
  }//end getResultSet method

  /**
   * Executes the query of this IExecutorMethod instance with a cursor of
   * type ResultSet.TYPE_FORWARD_ONLY.
   *
   * @return Always true; errors are reported by throwing an exception.
   *
   * @exception isf.util.GcqsQuerySystemException Exception that is thrown when
   *            an error occurs during the execution of the query.
   */
  public boolean execute() throws GcqsQuerySystemException{
    // Creates the statements with a cursor of TYPE_FORWARD_ONLY
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }//end first execute method

  /**
   * This method creates the prepared statement of the current IExecutorMethod
   * instance, taking a connection from the pool if none was set, and executes
   * the query.
   * <p>
   *
   * The cursor type is given by nBrowseMode. The concurrency type is always
   * ResultSet.CONCUR_READ_ONLY.
   * <p>
   *
   * SQL errors are reported with the error code -1.
   *
   * @param nBrowseMode Specifies the cursor type (ResultSet.TYPE_FORWARD_ONLY,
   *                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.TYPE_SCROLL_SENSITIVE).
   *
   * @return Always true; errors are reported by throwing an exception.
   *
   * @exception isf.util.GcqsQuerySystemException Exception that is thrown when
   *            an error occurs during the execution of the query.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try{
      this.prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }//end first execute method

  /**
   * Executes the query with the provided method name and arguments, using
   * a cursor of type ResultSet.TYPE_FORWARD_ONLY.
   *
   * @param vArgumentsParam A Vector with arguments for the queries method.
   */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws GcqsQuerySystemException{
    return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the current statement, stores the provided method name and
   * arguments in this IExecutorMethod instance, and executes the query again.
   *
   * @param vArgumentsParam A Vector with arguments for the queries method.
   */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException{
    try{
      // For a pooled connection this also returns it to the pool, and prepare then takes a new
      // one. If closing fails, error -1 is thrown and the new method name and arguments are not
      // stored.
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }//end second execute method

  /**
   * This method returns the results of the last execution: a Vector holding,
   * for each query, a Vector with the query name and its ResultSet.
   */
  public Vector getResults(){
    return vResultSet;
  }//end getResults method


  /**
   * This method closes the prepared statement of this object and returns
   * the connection to the pool if it was taken from there.<p>
   *
   * A <code>SQLException</code> is thrown if any error occurs.
   */
  public void closeStatements() throws SQLException{
    strError = new String();
    boolean bError = false;
    try{
      if(ps0!=null)
        ps0.close();
    }catch(SQLException sqlex){
      strError = strError +
        "Msg="        + sqlex.getMessage()   + ", " +
        "Error code=" + sqlex.getErrorCode() + ", " +
        "State="      + sqlex.getSQLState()  + "\r\n";
      bError = true;
    }//end try
    ps0=null;
    // Short-circuit: when closing the statement failed, closeConnections is not called and a
    // pooled connection stays held. closeConnections resets strError, so the thrown message is
    // either the statement error or the pool error, never both.
    if ( bError || !closeConnections() ) {
      throw new SQLException(strError);
    }//end if
  }//end closeStatements method


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is required, one per query; otherwise error 6 is thrown.
    if(vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    if ( !openConnections() ) {
      throw new SQLException(strError);
    }//end if
            // The inline view walks the element tree downward from the element bound to the first
            // placeholder. Only maintenance actions of that element or its descendants can match.
            String sQueryToken0 = "SELECT AM.ID_ACCION_MTO, AM.COD_ACCION_MTO, AM.DES_TRABAJO, AM.OPTIMIST_LOCK, AM.FEC_ENT_VIGOR, AM.FEC_VENCIMIENTO, AM.HRS_DURACION, "+
            "   AM.FEC_GEN_OT,AM.DIAS_ADELANTO,AM.FEC_LIMITE_GEN,AM.FEC_PROXIMA_GEN, AM.HOR_PROXIMA_GEN, AM.CALENDAR_DAY_TYPE,AM.COD_SERV_EJEC,AM.COD_PRIORIDAD,AM.ID_SECUENCIAL_ELEMENTOS "+
          "  FROM CENMAN_EM_ACCION_MANTENIMIENTO AM, (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, ITEM_F FROM CENBDE_V_ELEMENTOS "+
          "   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "+
          "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS "+
          "  WHERE "+
          "  AM.ID_SECUENCIAL_ELEMENTOS=ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
          "  AND (1 = ? OR AM.ID_SECUENCIAL_ELEMENTOS = ? ) "+
          "  AND (? =0 OR ? =AM.COD_ACCION_MTO) "+
          "  AND (? =0 OR ? =AM.COD_TIPO_RUTINA) "+
          "  AND ? =AM.ID_TIPO_TBJO "+
          "  AND (? =0 OR ? =AM.COD_PRIORIDAD) "+
          "  AND (? =0 OR ? =AM.COD_SERV_EJEC) "+
          "  AND (? = 0 OR ? =AM.COD_ESTADO) "+
          "  ORDER BY AM.ID_ACCION_MTO"+
          "";
          sQueryToken0 = this.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
          ps0 = conndbcenman.prepareStatement(
            sQueryToken0,
            nBrowseMode,
            ResultSet.CONCUR_READ_ONLY);
          // Zero means no row limit, matching the zero given by getMaxNumberOfRecords.
          ps0.setMaxRows(0);

  }//end private void prepare method

/**
 * Replaces every non-overlapping occurrence from left to right, and inserted text is not
 * rescanned. For example ("a LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES". An empty
 * aOldPattern returns aInput as is, because indexOf would match at startIdx forever without
 * advancing.
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
  if ( aOldPattern.equals("") ) {
    return aInput;
  }//end if
  StringBuffer result = new StringBuffer();
  // startIdx and idxOld delimit various chunks of aInput; these
  // chunks always end where aOldPattern begins
  int startIdx = 0;
  int idxOld = 0;
  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
    // grab a part of aInput which does not include aOldPattern
    result.append(aInput.substring(startIdx, idxOld));
    // add aNewPattern to take place of aOldPattern
    result.append(aNewPattern);
    // reset the startIdx to just after the current match, to see
    // if there are any further matches
    startIdx = idxOld + aOldPattern.length();
    }//end while
    // the final chunk will go to the end of aInput
    result.append(aInput.substring(startIdx));
    return result.toString();
  }//end static replaceLanguage method

  /**
   * Takes a pooled connection only when none was set by setConnection and none is held yet. On
   * failure the message is kept in strError and false is returned, which prepare turns into an
   * SQLException.
   */
  private boolean openConnections(){
    boolean bOk = true;
    strError = new String();
    if ( !bSetConnection ) {
      try{
        if ( conndbcenman == null )
            {
                    conndbcenman = refPool.getConnection("dbcenman",CLASSNAME);
            }//end if
      }catch(Exception excp){
        strError = strError +
          "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }//end try
    }//end if
    return bOk;
  }//end openConnections method

  /**
   * Leaves a caller-supplied connection alone. A pooled one is dropped even if freeing it fails,
   * so the next openConnections fetches a fresh one.
   */
  private boolean closeConnections(){
    boolean bOk = true;
    strError = new String();
    if ( !bSetConnection ) {
      try{
        if ( conndbcenman != null )
          refPool.freeConnection("dbcenman",CLASSNAME,conndbcenman);
      }catch(Exception excp){
        strError = strError +
          "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }//end try
      conndbcenman = null;
    }//end if
    return bOk;
  }//end closeConnections method

  private boolean executeQuerys()
    throws GcqsQuerySystemException{
    try{
          Vector vResultSetAux = new Vector(1);
                //Query CENMAN_EM_TEMPLATES_AND_ROUTINES_QUERY
          Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0,"CENMAN_EM_TEMPLATES_AND_ROUTINES_QUERY");
          Vector vQueryArgument = (Vector)vArguments.get(0);
          // The count is checked only here, after prepare, so the statement and any pooled
          // connection already exist when error 1 is thrown.
          if(vQueryArgument.size()!=13)
      throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      // Numeric arguments arrive as Strings, are parsed as double and then truncated toward zero,
      // so "12.0" gives 12 and "3.9" gives 3. Placeholders 1 to 14 are filled from 13 arguments.
      // Argument 1, the element id, is bound twice: to START WITH and to the element filter.
      // Argument 0 goes to "1 = ?", and passing 1 there turns that filter off so the whole subtree
      // is returned. Each "? = 0 OR ? = column" pair takes its switch from one argument and its
      // value from the next: 2/3 action code, 4/5 routine type, 7/8 priority, 9/10 service, 11/12
      // state. Argument 6 must match ID_TIPO_TBJO and has no switch.
      ps0.setLong(1,new Double((String)vQueryArgument.get(1)).longValue());
      ps0.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
      ps0.setLong(3,new Double((String)vQueryArgument.get(1)).longValue());
      ps0.setLong(4,new Double((String)vQueryArgument.get(2)).longValue());
      ps0.setString(5,(String)vQueryArgument.get(3));
      ps0.setLong(6,new Double((String)vQueryArgument.get(4)).longValue());
      ps0.setString(7,(String)vQueryArgument.get(5));
      ps0.setLong(8,new Double((String)vQueryArgument.get(6)).longValue());
      ps0.setLong(9,new Double((String)vQueryArgument.get(7)).longValue());
      ps0.setString(10,(String)vQueryArgument.get(8));
      ps0.setLong(11,new Double((String)vQueryArgument.get(9)).longValue());
      ps0.setString(12,(String)vQueryArgument.get(10));
      ps0.setLong(13,new Double((String)vQueryArgument.get(11)).longValue());
      ps0.setString(14,(String)vQueryArgument.get(12));
                vResultSetQuery.add(1,ps0.executeQuery());
          vResultSetAux.add(0, vResultSetQuery);
      // Assigned only after executeQuery succeeds, so a failed run leaves the previous results in
      // place.
      vResultSet = vResultSetAux;
      return true;
    }catch(SQLException sqlex){
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(Exception ex){
      // Non-numeric text (NumberFormatException), an argument that is not a String
      // (ClassCastException) or a null numeric argument all end here as -2.
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }//end try
  }//end executeQuerys method

}//end class CENMAN_EM_TEMPLATES_AND_ROUTINES_METHOD

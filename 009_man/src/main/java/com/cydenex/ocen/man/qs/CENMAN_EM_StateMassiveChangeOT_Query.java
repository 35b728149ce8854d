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

public class CENMAN_EM_StateMassiveChangeOT_Query implements IExecutorMethod {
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

  private static final String CLASSNAME = "CENMAN_EM_StateMassiveChangeOT_Query";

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
    // Query "CENMAN_EM_STATE_MASSIVE_CHANGE_OT_QUERY"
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
    if(strQueryName.equals("CENMAN_EM_STATE_MASSIVE_CHANGE_OT_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L,strQueryName);
  }//end getResultSet method

  /**
   * Executes the query of this IExecutorMethod instance with the default
   * browse mode ResultSet.TYPE_FORWARD_ONLY.
   *
   * @return Always true; errors are reported by throwing an exception.
   *
   * @exception isf.util.GcqsQuerySystemException Exception that is thrown when
   *            an error occurs during the execution of the query.
   */
  public boolean execute() throws GcqsQuerySystemException{
    // Defaults to a cursor of TYPE_FORWARD_ONLY
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }//end first execute method

  /**
   * This method creates the prepared statement of the current IExecutorMethod
   * instance, taking a connection from the pool if none was set, and executes
   * the query. The statement is created with the driver's default cursor type.
   * <p>
   *
   * SQL errors are reported with the error code -1.
   *
   * @param nBrowseMode Requested cursor type.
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
   * the default browse mode ResultSet.TYPE_FORWARD_ONLY.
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
            String sQueryToken0 = "SELECT DISTINCT "+
          "  CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
          ",   CENMAN_EM_ORDEN_TRABAJO.NUM_OT "+
          ",   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO "+
          ",   CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO , 'LAN_i18N') AS ESTADO "+
          ",   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC AS COD_SERV_EJEC "+
          ",   (SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE(CAST(CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and (num_orden = 1 or num_orden is null) )) as CENBDT_V_EM_SERVICIOS_T_TABLE)) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC) AS DES_SERV_EJEC"+
          ",   CENBDT_TRASLATE_VIEWID('M0C', 'COD', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS COD_CONDIC_OP "+
          ",   CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP , 'LAN_i18N') AS DES_CONDIC_OP "+
          ",   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS "+
          ",   CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS "+
          ",   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS "+
          ",   CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS "+
          ",   CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO AS TIPO_TRABAJO "+
          ",   CENMAN_EM_ORDEN_TRABAJO.OPTIMIST_LOCK "+
           "  FROM "+
           "  CENMAN_EM_ORDEN_TRABAJO "+
          ",   CENBDT_V_EM_CONDICION_OP "+
          ",   CENMAN_EM_TIPO_TBJO "+
          ",   CENBDT_V_EM_ESTADO_OT "+
           "  WHERE "+
           "  CENMAN_EM_ORDEN_TRABAJO.ID_OT IN ( ? ) "+
           "  AND ( CENBDT_V_EM_CONDICION_OP.CODIGO ( + ) = CENMAN_EM_ORDEN_TRABAJO.COD_CONDIC_OP ) "+
           "  AND ( CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ) "+
           "  AND ( CENBDT_V_EM_ESTADO_OT.CODIGO ( + ) = CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO ) "+
           "  ORDER BY NUM_OT"+
           "";
          // This must run before PatternTemplateSQL parses the text. Every LAN_i18N becomes the
          // upper-cased user language, so strLanguage "es" gives 'ES' in each translation call.
          sQueryToken0 = this.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
          Vector vQueryArgument = (Vector)vArguments.get(0);
          // The block must hold exactly one value, the String[] of ID_OT values for the IN list;
          // otherwise error 1 is thrown.
          if(vQueryArgument.size()!=1)
      throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
    boolean bArrayExpected = false;
          try{
      PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
      bArrayExpected = true;
      // bArrayExpected is already true here, so if the single argument is not a String[] the
      // ClassCastException is reported as error 11, "An array value was expected". An empty array
      // is refused with error 19 because IN ( ) with no values is not valid SQL.
      if(((String[])((String[])vQueryArgument.get(0))).length==0)
              throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
      // expands the array argument into the IN ( ? ) list
      ptSQL0.setArgumentArray(0,(String[])((String[])vQueryArgument.get(0)),1);
        try{
          ps0 = conndbcenman.prepareStatement(
            ptSQL0.getCompleteForm());
          // Zero means no row limit, matching the zero given by getMaxNumberOfRecords.
          ps0.setMaxRows(0);
        }catch(NotEnoughArgumentsException neaex){
          // Rewrapped so that execute reports it with code -1, like other SQL errors.
          throw new SQLException(neaex.toString());
        }//end try
        }catch(ClassCastException ex){
        throw new GcqsQuerySystemException((bArrayExpected?11L:12L),
                (bArrayExpected?"An array value":"A primitive value")+
                " was expected");
      }//end try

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
                //Query CENMAN_EM_STATE_MASSIVE_CHANGE_OT_QUERY
          Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0,"CENMAN_EM_STATE_MASSIVE_CHANGE_OT_QUERY");
                vResultSetQuery.add(1,ps0.executeQuery());
          vResultSetAux.add(0, vResultSetQuery);
      // Assigned only after executeQuery succeeds, so a failed run leaves the previous results in
      // place. SQL errors map to -1 and anything else to -2.
      vResultSet = vResultSetAux;
      return true;
    }catch(SQLException sqlex){
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }catch(Exception ex){
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }//end try
  }//end executeQuerys method

}//end class CENMAN_EM_StateMassiveChangeOT_Query

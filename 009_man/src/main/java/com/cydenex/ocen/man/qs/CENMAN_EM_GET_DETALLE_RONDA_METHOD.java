/*
 * Fetches summary figures for one CENMAN_EM_ORDEN_TRABAJO row selected by ID_OT, as an
 * IExecutorMethod: planned start, work description, state description, two counts and the
 * responsible user's name. Callers set arguments and language through init or the two-argument
 * execute, and may install their own connection with setConnection. They then call execute, which
 * runs prepare (argument check, connection, statement) and executeQuerys (bind ID_OT, run the
 * query). The open ResultSet is kept in vResultSet under the name
 * CENMAN_EM_GET_DETALLE_RONDA_QUERY for getResultSet. closeStatements closes it and returns any
 * pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_EM_GET_DETALLE_RONDA_METHOD implements IExecutorMethod
{
  private String strError=null;
  private String strMethodName=null;
  private java.util.Vector vArguments=null;
  private java.util.Vector vResultSet=null;
  /**
   * Set by setConnection and never cleared. While it is true, the pool is neither asked for a
   * connection nor given one back.
   */
  private boolean bSetConnection=false;

  private java.lang.String  strLanguageUser=null;
  private java.sql.PreparedStatement ps0=null;
  // Parameter Pool Manager object
  private isf.db.Pool refPool=isf.db.Pool.getInstance();
  // Database connections
  private java.sql.Connection conndbcenman=null;

  public void init(java.lang.String strMethod,java.util.Vector vArgumentValues,long  lUserId,java.lang.String strUserName,
    long lProfileId,java.lang.String strLanguage,java.lang.String strCountry)
  {
    strMethodName=strMethod;
    // strLanguage must be non-null, since it is upper-cased without a check.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments=vArgumentValues;
  } // init

  public void setConnection(java.sql.Connection conn)
  {
    if (conn!=null)
    {
      // Frees a connection taken earlier from the pool before the caller's connection replaces it,
      // because closeConnections would skip it afterwards.
      closeConnections();
      conndbcenman   = conn;
      bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords()
  {
    java.util.Vector vMaxNumberOfRecords=new java.util.Vector(1);
    vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
    return(vMaxNumberOfRecords);
  } // getMaxNumberOfRecords

  public java.sql.ResultSet getResultSet(java.lang.String strQueryName)
    throws isf.domain.gcqs.NameNotFoundException
  {
    // Only the name stored by executeQuerys is accepted; any other name gives code 13. vResultSet
    // stays null until an execute succeeds.
    if (strQueryName.equals("CENMAN_EM_GET_DETALLE_RONDA_QUERY")) return ((java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1));
    throw (new isf.domain.gcqs.NameNotFoundException(13L,strQueryName));
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return(execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
  } // execute

  /**
   * Uses the arguments from init. SQL failures are rewrapped with code -1, and framework errors
   * pass through.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    boolean bDone=true;
    try
    {
      prepare(nBrowseMode);
      bDone=executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex)
      { throw (ex); }
    catch (java.sql.SQLException ex)
      { throw (new isf.util.GcqsQuerySystemException(-1L,ex.toString())); }
    return(bDone);
  } // execute

  public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam)
    throws isf.util.GcqsQuerySystemException
  {
    return(execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY));
  } // execute

  public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
  {
    boolean bDone=true;
    try
    {
      // Releases the old statement, its ResultSet and any pooled connection before the new
      // arguments are prepared.
      closeStatements();
      strMethodName=strMethod;
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      bDone=executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex)
      { throw (ex); }
    catch (java.sql.SQLException ex)
      { throw (new isf.util.GcqsQuerySystemException(-1L,ex.toString())); }
    return(bDone);
  } // execute

  public java.util.Vector getResults()
  {
    return(vResultSet);
  } // getResults

  public void closeStatements()
    throws java.sql.SQLException
  {
    strError=new java.lang.String();
    boolean bError=false;

    try
    {
      if (ps0!=null) ps0.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    // Cleared even if close failed, so prepare always builds a new statement.
    ps0=null;

    if (bError||!closeConnections())
      throw new java.sql.SQLException(strError);
  } // closeStatements

  private void prepare(int nBrowseMode)
    throws java.sql.SQLException,isf.util.GcqsQuerySystemException
  {
    // Requires one argument block per query, and this class has one query; otherwise code 6 is
    // raised.
    if(vArguments.size() != 1)
    {
      throw (new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
    }
      if (!openConnections()) throw new java.sql.SQLException(strError);

      // PUNTOS_INICALES counts CENMAN_EM_DOC_TAREAS rows with a COD_MEDIDA whose document is
      // linked to this ID_OT through CENMAN_EM_OT_DOC_INT. PUNTOS_LEIDOS counts
      // CENMAN_EM_OT_MEDIDAS rows for the ID_OT that have FECHA_MEDIDA_TS set.
      String sQueryToken0 ="SELECT FEC_PREV_INICIO_TS, DES_TRABAJO, " +
                      "   (SELECT DESCRIPCION FROM CENBDT_V_EM_ESTADO_OT WHERE CODIGO = CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO) AS ESTADO, " +
                       "   (SELECT COUNT(*) FROM CENMAN_EM_DOC_TAREAS, CENMAN_EM_OT_DOC_INT " +
                       "   WHERE CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO " +
                       "   AND CENMAN_EM_OT_DOC_INT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_MEDIDA IS NOT NULL) AS PUNTOS_INICALES, " +
                       "   (SELECT COUNT(*) FROM CENMAN_EM_OT_MEDIDAS WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
                       "   AND CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS IS NOT NULL) AS PUNTOS_LEIDOS, " +
                       "   (SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_RESPONSABLE) AS RESPONSABLE " +
                       "   FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = ?";

      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",strLanguageUser);

      // The scroll type follows the caller's browse mode, the result is read-only, and
      // setMaxRows(0) leaves the row count unlimited.
      ps0=conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
  } // prepare


   /**
    * Replaces each non-overlapping aOldPattern from left to right, resuming after each match. For
    * example, ("x LAN_i18N y", "LAN_i18N", "FR") gives "x FR y".
    */
   public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
      // Guards the loop: indexOf with an empty pattern always matches at startIdx, which would
      // never advance.
      if ( aOldPattern.equals("") ) {
         return aInput;
      }
      StringBuffer result= new StringBuffer();
      int startIdx=0;
      int idxOld=0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
         result.append(aInput.substring(startIdx,idxOld));
         result.append(aNewPattern);
         startIdx = idxOld + aOldPattern.length();
      }
      result.append( aInput.substring(startIdx));
      return result.toString();
   }

  private boolean openConnections()
  {
    boolean bOk=true;
    strError=new java.lang.String();

    // A caller-supplied connection is used as is. Otherwise the pool is asked only when no
    // connection is held yet.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_DETALLE_RONDA_METHOD");
      }
      catch (java.lang.Exception excp)
      {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
    }
    return(bOk);
  } // openConnections

  private boolean closeConnections()
  {
    boolean bOk=true;
    strError=new java.lang.String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_GET_DETALLE_RONDA_METHOD",conndbcenman);
      }
      catch (java.lang.Exception excp)
      {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
      // The reference is dropped only for pooled connections, so openConnections fetches a new one
      // next time.
      conndbcenman=null;
    }
    return(bOk);
  } // closeConnections

  private boolean executeQuerys()
    throws isf.util.GcqsQuerySystemException
  {
    try{
      java.util.Vector vResultSetAux = new java.util.Vector(1);
      java.util.Vector vResultSetQuery=null;
      java.util.Vector vQueryArgument=(java.util.Vector)vArguments.get(0);


      // Exactly one value, the ID_OT, is expected; otherwise code 1 is raised.
      if(vQueryArgument.size() != 1)
      {
          throw (new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments"));
      }

      // The value is parsed through Double and then truncated, so "7.0" binds 7. Bad input lands
      // in the generic catch as code -2.
      ps0.setLong(1, new java.lang.Double((String) vQueryArgument.get(0)).longValue());

      vResultSetQuery=new java.util.Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_GET_DETALLE_RONDA_QUERY");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);


      // The results are published only after executeQuery succeeds; on failure the earlier results
      // stay.
      vResultSet=vResultSetAux;
      return(true);
    }
    catch(java.sql.SQLException sqlex)
    {
        throw (new isf.util.GcqsQuerySystemException(-1L,sqlex.toString()));
    }
    catch (isf.util.GcqsQuerySystemException ex)
    {
        throw (ex);
    }
    catch (java.lang.Exception ex)
    {
        throw (new isf.util.GcqsQuerySystemException(-2L,ex.toString()));
    }

  } // ExecuteQuerys

}

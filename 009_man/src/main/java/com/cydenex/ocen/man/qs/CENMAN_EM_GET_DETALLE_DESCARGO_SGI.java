/*
 * Runs one read-only lookup of a CENMAN_EM_OT_DESCARGO_DIS row by ID_DESCARGO_DIS, as an
 * IExecutorMethod. A caller supplies the argument vector and language through init or the
 * two-argument execute, may install its own connection with setConnection, then calls execute.
 * execute runs prepare, which checks the argument shape, gets a connection and builds the SQL with
 * the language inserted, and then executeQuerys, which binds the key and runs the query. The open
 * ResultSet is stored in vResultSet under the query name and read back through getResultSet or
 * getResults. closeStatements closes the statement and gives a pooled connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_EM_GET_DETALLE_DESCARGO_SGI implements IExecutorMethod
{
  private String strError=null;
  private String strMethodName=null;
  private java.util.Vector vArguments=null;
  private java.util.Vector vResultSet=null;
  /**
   * True once a caller-supplied connection is installed. From then on openConnections and
   * closeConnections leave the pool alone, so the caller keeps ownership of that connection.
   */
  private boolean bSetConnection=false;

  private java.lang.String  strLanguageUser=null;
  private java.sql.PreparedStatement ps0=null;
  // Parameter Pool Manager object
  private isf.db.Pool refPool=isf.db.Pool.getInstance();
  // Database connections
  private java.sql.Connection conndbcenman=null;

  /**
   * Stores the argument vector and upper-cases the language for later substitution into the SQL.
   * strLanguage must not be null, because toUpperCase is called on it directly.
   */
  public void init(java.lang.String strMethod,java.util.Vector vArgumentValues,long  lUserId,java.lang.String strUserName,
    long lProfileId,java.lang.String strLanguage,java.lang.String strCountry)
  {
    strMethodName=strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments=vArgumentValues;
  } // init

  public void setConnection(java.sql.Connection conn)
  {
    if (conn!=null)
    {
      // A connection taken earlier from the pool is returned first, because once the flag below is
      // set closeConnections no longer frees it.
      closeConnections();
      conndbcenman   = conn;
      bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords()
  {
    java.util.Vector vMaxNumberOfRecords=new java.util.Vector(1);
    // A single zero, matching the setMaxRows(0) call in prepare, where zero means no row limit
    // under JDBC.
    vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
    return(vMaxNumberOfRecords);
  } // getMaxNumberOfRecords

  public java.sql.ResultSet getResultSet(java.lang.String strQueryName)
    throws isf.domain.gcqs.NameNotFoundException
  {
    // Call only after a successful execute, since vResultSet is null until then. It holds one
    // entry shaped [queryName, ResultSet], so element 1 of entry 0 is the open result. Any other
    // name raises NameNotFoundException with code 13.
    if (strQueryName.equals("CENMAN_EM_GET_DETALLE_DESCARGO_SGI")) return ((java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1));
    throw (new isf.domain.gcqs.NameNotFoundException(13L,strQueryName));
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return(execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
  } // execute

  /**
   * Reuses the argument vector given to init. SQLExceptions from prepare are rewrapped as
   * GcqsQuerySystemException with code -1, while framework exceptions pass through unchanged.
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
      // Closing first releases the previous statement, together with its ResultSet under JDBC
      // rules, and any pooled connection, so prepare below starts from a fresh connection and
      // statement.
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
    // The reference is cleared even when close throws, so a later prepare never reuses a failed
    // statement.
    ps0=null;

    // This is where a pooled connection is handed back. A failure is reported as an SQLException
    // built from strError.
    if (bError||!closeConnections())
      throw new java.sql.SQLException(strError);
  } // closeStatements

  private void prepare(int nBrowseMode)
    throws java.sql.SQLException,isf.util.GcqsQuerySystemException
  {
    // Exactly one argument block is required because this class runs exactly one query; otherwise
    // error code 6 is raised.
    if(vArguments.size() != 1)
    {
      throw (new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
    }
      // A pool failure becomes an SQLException carrying the pool's message, which execute rewraps
      // with code -1.
      if (!openConnections()) throw new java.sql.SQLException(strError);

      String sQueryToken0 = "SELECT ID_DESCARGO_DIS, ID_OT, COD_DESCARGO, COD_INT_DESCARGO, COD_ESTADO,   " +
                             "\t CENBDT_TRASLATE_VIEWID('M82', 'DES', COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,   " +
                             "\t FLG_ACT_INF_GRAFICA, TIPO_DESCARGO,   " +
                             "\tORIGEN_DESCARGO,   " +
                             "\t (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE COD_FUNCIONAL = ORIGEN_DESCARGO) NOM_FUNCIONAL,   " +
                             "FEC_PREV_INI_DES, FEC_PREV_FIN_DES,   " +
                             "\t SOLICITANTE AS COD_SOLICITANTE,   " +
                             "\t (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE COD_PERSONAL = SOLICITANTE) DES_PERSONAL,   " +
                             "\t RESPONSABLE AS COD_RESPONSABLE,   " +
                             "\t (SELECT NOMBRE FROM CENMAN_PERSONAL WHERE COD_PERSONAL = RESPONSABLE) DES_RESPONSABLE,   " +
                             "\t AGENTE, TIEMPO_REP_HH, TIEMPO_REP_MM, MOTIVO_SOLICITUD,   " +
                             "\t FEC_INICIO_INT, FEC_FIN_INT, PUNTOS_INT, COMENTARIOS, COMENTARIOS_OP, OPTIMIST_LOCK, COD_CAUSA_DESCARGO ,   " +
                             "\t FLG_SUBEST_MOVIL, FLG_SIN_INTERRUPCION, FLG_TRAB_TENSION, SWITCHING_PROGRAM   " +
                             "FROM CENMAN_EM_OT_DESCARGO_DIS   " +
                             "WHERE ID_DESCARGO_DIS = ?";

      // The LAN_i18N marker inside the CENBDT_TRASLATE_VIEWID call is replaced by the upper-cased
      // language, so with language "es" the call receives 'ES' as its last argument.
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N",strLanguageUser);

      // The caller's browse mode sets the ResultSet scroll type, and concurrency is fixed at
      // read-only.
      ps0=conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows(0);
  } // prepare


   /**
    * Replaces every non-overlapping occurrence of aOldPattern from left to right. The search
    * resumes after each match, so text inserted from aNewPattern is never rescanned. Example: ("a
    * X b X", "X", "ES") gives "a ES b ES".
    */
   public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
      // indexOf with an empty pattern always finds startIdx, so startIdx would never advance and
      // the loop would not end. The input is returned unchanged instead.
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

    // The pool is asked only when no connection is held, and a held connection is reused. A
    // caller-supplied connection is never replaced here.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_DETALLE_DESCARGO_SGI");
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

    // When the connection is caller-owned, nothing is freed and the reference is kept, so the same
    // connection serves later executions.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_GET_DETALLE_DESCARGO_SGI",conndbcenman);
      }
      catch (java.lang.Exception excp)
      {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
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
      // The single argument block must itself hold exactly one value, the key, or error code 1 is
      // raised.
      java.util.Vector vQueryArgument=(java.util.Vector)vArguments.get(0);


      if(vQueryArgument.size() != 1)
      {
          throw (new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments"));
      }

      // The key arrives as a String and passes through Double before it is truncated to long, so
      // "42" and "42.9" both bind 42. A non-numeric string or a non-String value ends in the
      // generic catch below with code -2.
      ps0.setLong(1, new java.lang.Double((String) vQueryArgument.get(0)).longValue());

      vResultSetQuery=new java.util.Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_GET_DETALLE_DESCARGO_SGI");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);


      // vResultSet is replaced only after the query has run, so a failed execution leaves the
      // previous results in place.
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

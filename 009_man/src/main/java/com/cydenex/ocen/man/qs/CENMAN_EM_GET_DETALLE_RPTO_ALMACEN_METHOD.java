/*
 * Reads the CENMAN_RPTO_ALMACEN row for a given COD_ALMACEN and ID_RPTO, joined to its
 * CENMAN_ALMACEN row, as an IExecutorMethod. init or the two-argument execute supply the argument
 * vector, and setConnection can install a caller-owned connection. execute runs prepare, which
 * checks the argument shape, gets a connection and prepares the join. It then runs executeQuerys,
 * which binds both parameters and stores the open ResultSet under
 * CENMAN_EM_GET_DETALLE_RPTO_ALMACEN. closeStatements closes the statement and returns a pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

public class CENMAN_EM_GET_DETALLE_RPTO_ALMACEN_METHOD implements IExecutorMethod
{
  private String strError=null;
  private String strMethodName=null;
  private java.util.Vector vArguments=null;
  private java.util.Vector vResultSet=null;
  /**
   * Once true, connection handling stays with the caller: openConnections fetches nothing and
   * closeConnections frees nothing.
   */
  private boolean bSetConnection=false;

  private java.sql.PreparedStatement ps0=null;
  // Parameter Pool Manager object
  private isf.db.Pool refPool=isf.db.Pool.getInstance();
  // Database connections
  private java.sql.Connection conndbcenman=null;

  public void init(java.lang.String strMethod,java.util.Vector vArgumentValues,long  lUserId,java.lang.String strUserName,
    long lProfileId,java.lang.String strLanguage,java.lang.String strCountry)
  {
    strMethodName=strMethod;
    vArguments=vArgumentValues;
  } // init

  public void setConnection(java.sql.Connection conn)
  {
    if (conn!=null)
    {
      // Gives back a pooled connection before the caller's connection takes its place.
      closeConnections();
      conndbcenman   = conn;
      bSetConnection = true;
    }
  }

  public java.util.Vector getMaxNumberOfRecords()
  {
    java.util.Vector vMaxNumberOfRecords=new java.util.Vector(1);
    // The zero here matches setMaxRows(0) in prepare, meaning no limit on rows.
    vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
    return(vMaxNumberOfRecords);
  } // getMaxNumberOfRecords

  public java.sql.ResultSet getResultSet(java.lang.String strQueryName)
    throws isf.domain.gcqs.NameNotFoundException
  {
    // Entry 0 of vResultSet is [name, ResultSet]. Call this only after a successful execute; any
    // other name raises code 13.
    if (strQueryName.equals("CENMAN_EM_GET_DETALLE_RPTO_ALMACEN")) return ((java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1));
    throw (new isf.domain.gcqs.NameNotFoundException(13L,strQueryName));
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return(execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
  } // execute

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

  /**
   * closeStatements runs first, so the earlier statement, its ResultSet and any pooled connection
   * are released before the new arguments are bound.
   */
  public boolean execute(java.lang.String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode)
    throws isf.util.GcqsQuerySystemException
  {
    boolean bDone=true;
    try
    {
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
    // Cleared regardless of close errors, so the next prepare creates a fresh statement.
    ps0=null;

    if (bError||!closeConnections())
      throw new java.sql.SQLException(strError);
  } // closeStatements

  private void prepare(int nBrowseMode)
    throws java.sql.SQLException,isf.util.GcqsQuerySystemException
  {
    // Requires one argument block for this class's single query; anything else raises error code
    // 6.
    if(vArguments.size() != 1)
    {
      throw (new isf.util.GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
    }
      if (!openConnections()) throw new java.sql.SQLException(strError);
      // Parameter 1 filters rpto_alm.COD_ALMACEN and parameter 2 filters rpto_alm.ID_RPTO. The
      // join to alm on CODIGO adds the CENMAN_ALMACEN columns, and the statement is read-only with
      // the caller's scroll type.
      ps0=conndbcenman.prepareStatement("SELECT alm.CODIGO, alm.DESCRIPCION, rpto_alm.CEP, rpto_alm.STOCK_POTENCIAL,   " +
                                        "alm.ZONA , rpto_alm.UBICACION_DEFECTO, alm.METODO_CALC_CEP, rpto_alm.STOCK_MAX,   " +
                                        "rpto_alm.CODIGO_ABC, rpto_alm.INSP_REQUERIDA, rpto_alm.PLAZO_COMPRA, rpto_alm.STOCK_MIN,   " +
                                        "rpto_alm.COSTE_MEDIO, rpto_alm.ULTIMO_COSTE, rpto_alm.TAM_LOTE, rpto_alm.STOCK_SEG,   " +
                                        "rpto_alm.ID_RPTO_ALM, rpto_alm.OPTIMIST_LOCK, RPTO_ALM.PTO_PEDIDO, RPTO_ALM.IMP_UNITARIO   " +

                                        "FROM CENMAN_RPTO_ALMACEN rpto_alm, CENMAN_ALMACEN alm   " +
                                        "WHERE rpto_alm.COD_ALMACEN = ?   " +
                                        "AND rpto_alm.ID_RPTO = ?   " +
                                        "AND rpto_alm.COD_ALMACEN = alm.CODIGO",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);

      ps0.setMaxRows(0);
  } // prepare

  private boolean openConnections()
  {
    boolean bOk=true;
    strError=new java.lang.String();

    // A held connection is reused. The pool is asked only if no connection is held and the caller
    // has not supplied one.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman==null) conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_DETALLE_RPTO_ALMACEN_METHOD");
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

    // A caller-supplied connection is neither freed nor dropped, so it survives for later
    // executions.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_GET_DETALLE_RPTO_ALMACEN_METHOD",conndbcenman);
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
      java.util.Vector vQueryArgument=(java.util.Vector)vArguments.get(0);


      // The block must hold exactly two values, in order: the COD_ALMACEN text, then the ID_RPTO
      // number. Otherwise code 1 is raised.
      if(vQueryArgument.size() != 2)
      {
          throw (new isf.util.GcqsQuerySystemException(1L, "Invalid number of arguments"));
      }

      ps0.setString(1, (String) vQueryArgument.get(0));
      // The ID_RPTO string goes through Double and is truncated, so "15.8" binds 15. A non-numeric
      // value reaches the generic catch with code -2.
      ps0.setLong(2, new java.lang.Double((String) vQueryArgument.get(1)).longValue());

      vResultSetQuery=new java.util.Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_GET_DETALLE_RPTO_ALMACEN");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);


      // Assigned only after the query runs, so a failure keeps the previous results.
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

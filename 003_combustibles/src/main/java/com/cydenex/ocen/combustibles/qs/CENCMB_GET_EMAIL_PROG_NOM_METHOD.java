package com.cydenex.ocen.combustibles.qs;

import java.util.Vector;

/**
 * Runs one query over the "dbcencom" pool, named CENCMB_GET_EMAIL_PROG_NOM_QUERY, that reads email
 * rows whose id is in a caller-given list. The single argument block holds one element: a String
 * array of ids.
 */
public class CENCMB_GET_EMAIL_PROG_NOM_METHOD implements isf.domain.gcqs.IExecutorMethod
{
  private String   strError      = null;
  private String   strMethodName = null;
  private Vector   vArguments    = null;
  private Vector   vResultSet    = null;
  private boolean  bSetConnection = false;
  private java.sql.PreparedStatement    ps0 = null;

  private isf.db.Pool refPool = isf.db.Pool.getInstance();
  private java.sql.Connection conndbcencom = null;
 

  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(java.sql.Connection conn)
  {
    /*
    ** The aim of this method is to allow the user to set a connection
    ** before executing the query system, it is useful if user wants to
    ** use the same connection for all the query system used in his program.
    */
    if (conn != null)
    {
      // Any pool connection is handed back first. Afterwards the supplied connection is the
      // caller's, and closeConnections leaves it alone.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector   vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /*
  ** Returns the ResultSet of the query with the given name.
  ** An unknown name raises a NameNotFoundException.
  */
  public java.sql.ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
  {
    // Valid only after a successful execute; before that vResultSet is null.
    if (strQueryName.equals("CENCMB_GET_EMAIL_PROG_NOM_QUERY"))
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
  }

  /*
  ** This method invokes the main method to perform a query to the database.
  */
  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /*
  ** This method invokes the main method to perform a query to the database.
  */

  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
    }
  }

  /*
  ** This method invokes the main method to perform a query to the database.
  */
  public boolean execute(String strMethod,Vector vArgumentsParam)
          throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /*
  ** This method invokes the main method to perform a query to the database.
  */
  public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode)
          throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Releases the old statement and the pool connection; prepare then opens a fresh one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(java.sql.SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if ( ps0 != null )
        ps0.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }

    ps0 = null;

    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);
  }

  /*
  ** Setup the query, initialize variables, etc.
  */
  private void prepare( int nBrowseMode ) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
  {
    if (vArguments.size() != 1)
      throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new java.sql.SQLException(strError);
    /*
    ** In this part of the code there will be created a PreparedStaments
    ** for each query.
    */

    Vector vQueryArgument = (Vector)vArguments.get(0);
    // Here the argument count is checked in prepare, before the statement is built, because the
    // ids go into the statement text through the template rather than as bound parameters.
    if (vQueryArgument.size() != 1)
      throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
    else
    {
      boolean bArrayExpected = false;
      try
      {
        isf.domain.gcqs.PatternTemplateSQL  ptSQL0 = new isf.domain.gcqs.PatternTemplateSQL("SELECT cenbdt_correo_electronico.nombre_usuario as NOMBRE,   "+
	"\t cenbdt_correo_electronico.direccion_correo as DIR_EMAIL ,   "+
        "\t cenbdt_correo_electronico.id_correo_electronico AS ID_CORREO_ELECTRONICO,    "+
	"\t 1 AS ENVIAR,   "+
        "\t 1 AS CENBDT   "+
        "FROM cenbdt_correo_electronico   "+
        "WHERE cenbdt_correo_electronico.id_correo_electronico in (? )");
        // Set before the cast, so a non-array element reports code 11, "An array value was
        // expected".
        bArrayExpected = true;
        // An empty id array is refused with code 19.
        if ( ((String[])vQueryArgument.get(0)).length == 0 )
          throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
        else
          ptSQL0.setArgumentArray(0,(String[])vQueryArgument.get(0),java.sql.Types.CHAR);
        try
        {     
          // Prepared without nBrowseMode, so the browse mode passed to execute has no effect here.
          // A template still lacking arguments surfaces as an SQLException and then as code -1.
          ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
          ps0.setMaxRows(0);
        }
        catch(isf.util.NotEnoughArgumentsException neaex)
        {
          throw new java.sql.SQLException(neaex.toString());
        }
      }
      catch (java.lang.ClassCastException ex)
      {
        throw new isf.util.GcqsQuerySystemException( (bArrayExpected?11:12),(bArrayExpected?"An array value":"A primitive value")+" was expected");
      }
    }
  }

  /*
  ** Tries to open the connection from the Pool.
  ** A true value is returned in case of success or false in case of error.
  ** The connection will be opened only if there is no already a connection
  ** set by the user.
  */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    try
    {
      if (conndbcencom == null)
        conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_EMAIL_PROG_NOM_METHOD");
    }
    catch(Exception excp)
    {
      strError += "Msg=" + excp.getMessage() + "\r\n";
      bOk = false;
    }
    return bOk;
  }

  /*
  ** Tries to free the connection if it was opened by this object.
  ** A true value is returned in case of success or false in case of error.
  ** This method must not be called by the user.
  */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
      try
      {
        if (conndbcencom != null)
          refPool.freeConnection("dbcencom","CENCMB_GET_EMAIL_PROG_NOM_METHOD",conndbcencom);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next open asks the pool again.
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Nothing is bound here; the statement built in prepare already carries the ids.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_EMAIL_PROG_NOM_QUERY");
      // The result set closes with ps0, so read it before calling closeStatements.
      vResultSetQuery.add(1,(java.sql.ResultSet)ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      // Replaced only on success; a failed run keeps earlier results.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex)
    {
      throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch (Exception ex)
    {
      throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
    }
  }
}

package com.cydenex.ocen.combustibles.qs;

import java.util.Vector;

/**
 * Runs one fixed query over the "dbcencom" pool and exposes its result under the name
 * CENCMB_GET_ELEM_COST_WITHOUT_PREBILL_QUERY. Arguments come as a Vector holding exactly one block
 * of seven Strings.
 */
public class CENCMB_GET_ELEM_COST_WITHOUT_PREBILL_METHOD implements isf.domain.gcqs.IExecutorMethod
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
      // Any pool connection held so far is handed back first. From then on the supplied connection
      // belongs to the caller, and closeConnections never frees or clears it.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector   vMaxNumberOfRecords = new Vector(1);
    // Zero matches setMaxRows(0) in prepare.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /*
  ** Returns the ResultSet of the query with the given name.
  ** An unknown name raises a NameNotFoundException.
  */
  public java.sql.ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
  {
    // Valid only after a successful execute; before that vResultSet is still null.
    if (strQueryName.equals("CENCMB_GET_ELEM_COST_WITHOUT_PREBILL_QUERY"))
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
      // Closes the old statement and hands the pool connection back, so prepare takes a fresh one.
      // A failure here surfaces as code -1.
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

    // Cleared even when close failed, so the next call does not retry a broken statement.
    ps0 = null;

    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);
  }

  /*
  ** Setup the query, initialize variables, etc.
  */
  private void prepare( int nBrowseMode ) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
  {
    // One argument block per query, and this class holds one query.
    if (vArguments.size() != 1)
      throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new java.sql.SQLException(strError);
    if (ps0 != null)
      ps0.close();
    /*
    ** In this part of the code there will be created a PreparedStaments
    ** for each query.
    */

  

    ps0 = conndbcencom.prepareStatement("SELECT DISTINCT   "+
	"\t ME.N_MARCOS_ENTREGA,   "+
	"\t CM.N_CONCEPTOS_MARCO,   "+
	"\t CS.N_CONT_SERVICIOS,   "+
	"\t TO_CHAR(CSP_DET.FEC_DESDE, 'YYYY-MM-DD') AS FEC_DESDE,   "+
	"\t TO_CHAR(CSP_DET.FEC_HASTA, 'YYYY-MM-DD') AS FEC_HASTA,   "+
	"\t CSP_DET.VALOR,   "+
	"\t CSP_DET.COD_FORMULA,   "+
        "\t CSC.TIPO_FACTURACION,   "+
	"\t CSC.APLICACION_FAC,   "+
        "\t CSC.BANDA_MAX,   "+
	"\t CSC.BANDA_MIN,   "+
        "\t CSC.PENALIZACION   "+
	"FROM   "+
	"\tCENCMB_MARCOS_ENTREGA ME,   "+
	"\tCENCMB_CONCEPTOS_MARCO CM,   "+
	"\tCENCMB_CONT_SERVICIOS CS,   "+
	"\tCENCMB_CONTSERV_CONCEPTOS CSC,   "+
	"\tCENCMB_CONTSERV_PRECIOS CSP,   "+
	"\tCENCMB_CONTSERV_PRECIOS_DET CSP_DET\t   "+
	"WHERE ME.N_UNIDAD_SUMIN = ?   "+
	"\t AND ME.N_MARCOS_ENTREGA = ?   "+
	"\t AND ME.N_MARCOS_ENTREGA = CM.N_MARCOS_ENTREGA   "+
	"\t AND CM.N_CONT_SERVICIOS = CS.N_CONT_SERVICIOS   "+
	"\t AND CS.COD_TIPO_SERVICIO = ?   "+
	"\t AND CS.N_CONT_SERVICIOS = CSC.N_CONT_SERVICIOS   "+
	"\t AND CSC.TIPO_FACTURACION IS NOT NULL   "+
	"\t AND CSC.APLICACION_FAC IS NOT NULL   "+
	"\t AND CSC.N_CONT_SERVICIOS = CSP.N_CONT_SERVICIOS   "+
	"\t AND CSC.N_CONTSERV_CONCEPTOS = CSP.N_CONTSERV_CONCEPTOS   "+
	"\t AND CSP.N_CONTSERV_PRECIOS = CSP_DET.N_CONTSERV_PRECIOS   "+
	"\t AND   "+
	"\t (   "+
	"\t (   "+
	"\t TO_DATE(? ,'YYYY-MM-DD')   "+
	"\t BETWEEN TO_DATE(TO_CHAR(CSP_DET.FEC_DESDE, 'YYYY-MM-DD'), 'YYYY-MM-DD')   "+
	"\t AND TO_DATE(TO_CHAR(CSP_DET.FEC_HASTA, 'YYYY-MM-DD'), 'YYYY-MM-DD')   "+
	"\t ) OR (   "+
	"\t TO_DATE(? ,'YYYY-MM-DD')   "+
	"\t BETWEEN TO_DATE(TO_CHAR(CSP_DET.FEC_DESDE, 'YYYY-MM-DD'), 'YYYY-MM-DD')   "+
	"\t AND TO_DATE(TO_CHAR(CSP_DET.FEC_HASTA, 'YYYY-MM-DD'), 'YYYY-MM-DD')   "+
	"\t ) OR (   "+
	"\t\t TO_DATE(TO_CHAR(CSP_DET.FEC_DESDE, 'YYYY-MM-DD'), 'YYYY-MM-DD') >= TO_DATE(? ,'YYYY-MM-DD')   "+
	"\t AND TO_DATE(TO_CHAR(CSP_DET.FEC_HASTA, 'YYYY-MM-DD'), 'YYYY-MM-DD') <= TO_DATE(? ,'YYYY-MM-DD')   "+
	"\t )   "+
	"\t )   "+
	"\t AND CM.N_CONCEPTOS_MARCO NOT IN (SELECT DISTINCT PF.N_CONCEPTOS_MARCO   "+
	"\t \t \t\t\t\t\t \t \t FROM CENCMB_PREFACTURAS PF   "+
	"\t\t\t\t\t\t\t\t\t WHERE PF.COD_VERSION = 1   "+
	"\t\t\t\t\t\t\t\t\t\tAND PF.N_UNIDAD_SUMIN = ?   "+
	"\t\t\t\t\t\t\t\t\t\tAND PF.COD_ESTADO = ?   "+
	"\t\t\t\t\t\t\t\t\t\tAND TO_DATE(TO_CHAR(PF.FEC_HASTA, 'YYYY-MM-DD'), 'YYYY-MM-DD')   "+
	"\t\t\t\t\t\t\t\t\t\tBETWEEN TO_DATE(? ,'YYYY-MM-DD')   "+
	"\t\t\t\t\t\t\t\t\t\tAND TO_DATE(? ,'YYYY-MM-DD')   "+
	"\t\t\t\t\t\t\t\t\t\tAND PF.COD_TIPO_PREF = ?   "+
	"\t\t\t\t\t\t\t\t\t\t)   "+
        "ORDER BY N_MARCOS_ENTREGA,   "+
        "\t \t N_CONCEPTOS_MARCO,   "+
        "\t\t N_CONT_SERVICIOS,   "+
	"\t \t FEC_DESDE,   "+
        "\t\t FEC_HASTA", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // In JDBC a limit of zero means all rows are returned.
    ps0.setMaxRows(0);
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
    // With a caller-supplied connection the pool is never touched. An already held pool connection
    // is reused.
    if (!bSetConnection)
    try
    {
      if (conndbcencom == null)
        conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_ELEM_COST_WITHOUT_PREBILL_METHOD");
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
          refPool.freeConnection("dbcencom","CENCMB_GET_ELEM_COST_WITHOUT_PREBILL_METHOD",conndbcencom);
      }
      catch(Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even if freeing failed, so the next open asks the pool for a new connection.
      conndbcencom = null;
    }
    return bOk;
  }

  /*
  ** Extract the values of the user and insert it into the query's preparesStatement.
  */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // This is checked only after prepare has already opened the connection and built the
      // statement. On failure those stay held until closeStatements.
      if (vQueryArgument.size() != 7)
        throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");

      // Argument block layout: 0 is N_MARCOS_ENTREGA, 1 is COD_TIPO_SERVICIO, 2 is N_UNIDAD_SUMIN,
      // 3 is the prebill COD_ESTADO, 4 and 5 are the range start and end as 'YYYY-MM-DD', and 6 is
      // COD_TIPO_PREF. Index 2 feeds both parameters 1 and 8, and the dates feed three pairs of
      // parameters. Numeric strings go through Double and are truncated, so "12.9" binds as 12. A
      // non-numeric, null or non-String value ends as code -2.
      ps0.setLong(1,(new Double((String)vQueryArgument.get(2))).longValue());
      ps0.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
      ps0.setString(3,(String)vQueryArgument.get(1));
      // A price detail row matches if either range bound falls in its validity, or if it lies
      // wholly inside the range. All dates are compared by day, with the time dropped.
      ps0.setString(4,(String)vQueryArgument.get(4));
      ps0.setString(5,(String)vQueryArgument.get(5));
      ps0.setString(6,(String)vQueryArgument.get(4));
      ps0.setString(7,(String)vQueryArgument.get(5));
      ps0.setLong(8,(new Double((String)vQueryArgument.get(2))).longValue());
      ps0.setString(9,(String)vQueryArgument.get(3));
      // The same range bounds the prebills' FEC_HASTA in the NOT IN subquery. That subquery drops
      // concepts already in a version 1 prebill.
      ps0.setString(10,(String)vQueryArgument.get(4));
      ps0.setString(11,(String)vQueryArgument.get(5));
      ps0.setString(12,(String)vQueryArgument.get(6));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_ELEM_COST_WITHOUT_PREBILL_QUERY");
      // The result set stays tied to ps0 and closes with it, so read it before calling
      // closeStatements.
      vResultSetQuery.add(1,(java.sql.ResultSet)ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      // Replaced only on success; a failed run leaves earlier results in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex)
    {
      throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch (isf.util.GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
    }
  }
}

package com.cydenex.ocen.combustibles.qs;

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
 * Class that implements the querier method.
 */
public class CENCMB_MET_GP_GET_CALC_EXISTS implements IExecutorMethod
{

  /**
   * Contains the complete error message.
   */
  private String strError                  = null;

  /**
   * Object name that sign to the execute method.
   */
  private String strMethodName             = null;

  /**
   * Hold the arguments of the method to execute (Vector blocks of arguments of the query).
   */
  private Vector vArguments                = null;

  /**
   * Vector containing the results of the method execute. 			           <br>
   * Each entry holds: 														   <br>
   *      The name of the query (String).							   <br>
   *      The rowset itself (ResultSet).						   <br>
   */
  private Vector vResultSet                = null;

  /**
   * When true, the connection belongs to the caller: openConnections never takes one from the pool
   * and closeConnections never frees or clears it. Nothing here sets it back to false.
   */
  private boolean bSetConnection           = false;
  private PreparedStatement ps0        = null;

  private Pool refPool                     = Pool.getInstance();

  private Connection conndbcencom          = null;


  /**
   * Constructor.
   */
  public CENCMB_MET_GP_GET_CALC_EXISTS()
  {
  }

  /**
   * inits class that implements the method.
   * @param strMethod the name of the method to execute.
   * @param vArgumentValues  Arguments of the method (Vector).
   * @param lUserId   id of the user that invokes the method.
   * @param strUserName name of the user.
   * @param lProfileId id of the user profile.
   * @param strLanguage language to use (if defined).
   * @param strCountry country to use (if defined).
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  }

  /**
   * Sets the connection to be used instead of one taken from the pool.
   * @param conn the connection to be used.
   */
  public void setConnection(Connection conn)
  {
    if(conn!=null)
    {
      // This runs while bSetConnection is still false, so a connection already taken from the pool
      // is returned first. Setting the flag first would leave that connection unreleased. A null
      // argument is ignored and the current connection is kept.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Gets the max number of records of the connections set. This method is used when querier report is called.
   * The value 0 means that the querier has not max number of records modifyer, and the result depends on Server's connection(s).
   * @return the result (Vector) ordered as conection sources.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // There is one entry because there is one connection source, and 0 means this querier sets no
    // record limit.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }


  /**
   * Gets the rowset identified by its query name.
   * @param strQueryName rowset/query name.
   * @return the result ResultSet.
   * @exception NameNotFoundException if the query name is not known.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only one query name is known. vResultSet is filled only by a successful execute, so this
    // requires one first.
    if (strQueryName.equals("CENCMB_QRY_GP_GET_CALC_EXISTS_DAT"))  {return (((ResultSet)((Vector)vResultSet.get(0)).get(1)));}

    throw new NameNotFoundException(13,strQueryName);
  }

  /**
   * Executes the overrided method.
   * @return true if method execution result is ok, false if it was not.
   * @exception GcqsQuerySystemException.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    // The default is a forward-only cursor.
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
  }


  /**
   * Executes the overrided method.
   * @param opQuery type of cursor for the query or rowset to be created.
   * @return true if method execution result is ok, false if it was not.
   * @exception GcqsQuerySystemException.
   */
  public boolean execute(int opQuery) throws GcqsQuerySystemException
  {
    try
    {
      // prepare checks that there is one arguments block and opens the connection before
      // executeQuerys binds values.
      prepare(opQuery);
      return(executeQuerys());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw(ex);
    }
    catch(SQLException ex)
    {
      // Database errors are wrapped with code -1. GcqsQuerySystemException is caught first, so it
      // passes through unchanged.
      throw(new GcqsQuerySystemException(-1L, ex.toString()));
    }
  }


  /**
   * Executes the specific method.
   * @param strMethod Method name, Arguments of the method (Vector) and method execute options. Result depends on the querier.
   * @param vArgumentsParam Vector.
   * @return true if method execution result is ok, false if it was not.
   * @exception GcqsQuerySystemException.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }


  /**
   * Executes the specific method.
   * @param strMethod Method name, Arguments of the method (Vector) and method execute options. Result depends on the querier.
   * @param opQuery type of cursor for the querys to be created.
   * @param vArgumentsParam Vector.
   * @return true if method execution result is ok, false if it was not.
   * @exception GcqsQuerySystemException.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int opQuery) throws GcqsQuerySystemException
  {
    try
    {
      // The previous statement is closed and any pooled connection is returned before prepare
      // opens a new one.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(opQuery);

      return(executeQuerys());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw(ex);
    }
    catch(SQLException ex)
    {
      throw(new GcqsQuerySystemException(-1L, ex.toString()));
    }
  }

  /**
   * Gets the result of the executed method.
   * @return the result (Vector) of the methos execution.
   */
  public Vector getResults()
  {
    return(vResultSet);
  }


  /**
   * Closes all statements and connections used to execute this method and resume the object to initial state.
   * @exception SQLException.
   */
  public void closeStatements() throws SQLException
  {
    // The error text is reset, so the thrown message only covers this close.
    strError = new String();

    boolean bError = false;

    try
    {
      if (ps0 != null) ps0.close();
    }
    catch(SQLException sqlex)
    {
      // Each failure adds a line with message, vendor code and SQL state.
      strError +="Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }


    // The field is cleared even if close failed, so a later call does not close the same statement
    // again.
    ps0= null;

    // Because || short-circuits, closeConnections runs only when the statement closed without
    // error. In that case it resets strError, and the message holds only the pool error.
    if(bError || !closeConnections())
    {
      throw(new SQLException(strError));
    }
  }

  /**
   * Prepares the statements for the querys that form this method.
   * @param nBrowseMode mode for query or rowset definition.
   * @exception SQLException.
   * @exception GcqsQuerySystemException.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // There must be exactly one arguments block, one for each prepared query.
    if (vArguments.size() != 1)
    {
       throw(new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
    }

    // strError holds the pool's message when no connection could be obtained.
    if(!openConnections())
    {
      throw(new SQLException(strError));
    }


    // Monthly quantities and values of the latest budget of the given year

    ps0 = conndbcencom.prepareStatement(
                    "SELECT MAX(PRESUP.FECHA_PRESUP) FECHA,   "+
                    "\t CEXIST.ID_CALC_EXISTS,   "+
                    "\t CEXIST.ID_TIPO,   "+
                    "\t TIPO_COMBUS.DESCRIPCION DES_TIPO,   "+
                    "\t CEXIST.ID_SUBTIPO,   "+
                    "\t SUBTIPO_COMBUS.DESCRIPCION DES_SUBTIPO,   "+
                    "\t CEXIST.ID_COMBUSTIBLE,   "+
                    "\t COMBUS.DESCRIPCION DES_COMBUSTIBLE,   "+
                    "\t CEXIST.ID_CFG_UNID_PRESUP,   "+
                    "\t CFG_UNID_PRES.DES_UNID_PRESUP,   "+
                    "\t CEXIST.ID_UNIDAD,   "+
                    "\t UNIDADES.DESCRIPCION DES_UNIDAD,    "+
                    "\t CEXIST.ID_UNIDAD_UE,    "+
                    "\t UNIDADES_2.DESCRIPCION DES_UNIDAD_UE,    "+
                    "\t CEXIST.OPTIMIST_LOCK,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'01',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_ENE,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'01',CEXIST_DAT.VALOR,NULL)) VALOR_ENE,    "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'01',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ENE,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'02',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_FEB,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'02',CEXIST_DAT.VALOR,NULL)) VALOR_FEB,    "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'02',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_FEB,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'03',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_MAR,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'03',CEXIST_DAT.VALOR,NULL)) VALOR_MAR,    "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'03',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAR,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'04',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_ABR,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'04',CEXIST_DAT.VALOR,NULL)) VALOR_ABR,    "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'04',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_ABR,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'05',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_MAY,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'05',CEXIST_DAT.VALOR,NULL)) VALOR_MAY,    "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'05',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_MAY,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'06',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_JUN,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'06',CEXIST_DAT.VALOR,NULL)) VALOR_JUN,    "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'06',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUN,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'07',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_JUL,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'07',CEXIST_DAT.VALOR,NULL)) VALOR_JUL,    "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'07',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_JUL,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'08',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_AGO,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'08',CEXIST_DAT.VALOR,NULL)) VALOR_AGO,    "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'08',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_AGO,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'09',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_SEP,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'09',CEXIST_DAT.VALOR,NULL)) VALOR_SEP,    "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'09',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_SEP,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'10',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_OCT,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'10',CEXIST_DAT.VALOR,NULL)) VALOR_OCT,    "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'10',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_OCT,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'11',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_NOV,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'11',CEXIST_DAT.VALOR,NULL)) VALOR_NOV,    "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'11',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_NOV,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'12',CEXIST_DAT.CANTIDAD,NULL)) CANTIDAD_DIC,   "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'12',CEXIST_DAT.VALOR,NULL)) VALOR_DIC,    "+
                    "\t SUM(DECODE(TO_CHAR(CEXIST_DAT.FECHA,'MM'),'12',CEXIST_DAT.CANTIDAD_UE,NULL)) CANTIDAD_UE_DIC   "+
                    "FROM CENCMB_PPT_PRESUPUESTOS PRESUP,   "+
                    "\t CENCMB_PPT_CALC_EXISTS CEXIST,   "+
                    "\t CENCMB_PPT_CALC_EXISTS_DAT CEXIST_DAT,   "+
                    "\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "+
                    "\t CENBDT_TIPO_COMBUSTIBLE TIPO_COMBUS,   "+
                    "\t CENBDT_SUBTIPO_COMBUSTIBLE SUBTIPO_COMBUS,   "+
                    "\t CENBDT_COMBUSTIBLE COMBUS,   "+
                    "\t CENBDT_V_UNIDADES_ABRV UNIDADES,    "+
                    "\t CENBDT_V_UNIDADES_ABRV UNIDADES_2   "+
                    "WHERE PRESUP.COD_TIPO_PRESUP = ? AND   "+
                    "\t PRESUP.COD_ESTADO = ? AND   "+
                    " PRESUP.VERSION = (SELECT MAX(P2.VERSION) FROM CENCMB_PPT_PRESUPUESTOS P2   "+
                    "\t \t\t\t\t \tWHERE P2.COD_PRESUPUESTO = PRESUP.COD_PRESUPUESTO) AND   "+
                    "\t PRESUP.FECHA_PRESUP = (SELECT MAX(P1.FECHA_PRESUP) FROM CENCMB_PPT_PRESUPUESTOS P1   "+
                    "\t \t\t\t\t\t \t WHERE P1.COD_TIPO_PRESUP = ? AND   "+
                    "\t\t\t\t\t\t\t P1.COD_ESTADO = ? AND   "+
                    "\t\t\t\t\t\t\t TO_CHAR(P1.FECHA_PRESUP,'YYYY')=TO_CHAR(TO_DATE(? ,'YYYY-MM-DD'),'YYYY')) AND   "+
                    "\t PRESUP.ID_PRESUPUESTO = CEXIST.ID_PRESUPUESTO AND   "+
                    "\t CEXIST.ID_CALC_EXISTS = CEXIST_DAT.ID_CALC_EXISTS AND   "+
                    "\t CEXIST.ID_CFG_UNID_PRESUP = CFG_UNID_PRES.ID_CFG_UNID_PRESUP AND   "+
                    "\t CEXIST.ID_TIPO = TIPO_COMBUS.N_TIPO_COMBUSTIBLE AND   "+
                    "\t CEXIST.ID_SUBTIPO = SUBTIPO_COMBUS.N_SUBTIPO_COMBUSTIBLE (+) AND   "+
                    "\t CEXIST.ID_COMBUSTIBLE = COMBUS.N_COMBUSTIBLE (+) AND   "+
                    "\t CEXIST.ID_UNIDAD = UNIDADES.CODIGO (+) AND   "+
                    "\t CEXIST.ID_UNIDAD_UE = UNIDADES_2.CODIGO (+)   "+
                    "GROUP BY   "+
                    "\t PRESUP.FECHA_PRESUP,   "+
                    "\t CEXIST.ID_CALC_EXISTS,   "+
                    "\t CEXIST.ID_TIPO,   "+
                    "\t TIPO_COMBUS.DESCRIPCION,   "+
                    "\t CEXIST.ID_SUBTIPO,   "+
                    "\t SUBTIPO_COMBUS.DESCRIPCION,   "+
                    "\t CEXIST.ID_COMBUSTIBLE,   "+
                    "\t COMBUS.DESCRIPCION,   "+
                    "\t CEXIST.ID_CFG_UNID_PRESUP,   "+
                    "\t CFG_UNID_PRES.DES_UNID_PRESUP,   "+
                    "\t CEXIST.ID_UNIDAD,   "+
                    "\t UNIDADES.DESCRIPCION,   "+
                    "\t CEXIST.ID_UNIDAD_UE,    "+
                    "\t UNIDADES_2.DESCRIPCION,   "+
                    "\t CEXIST.OPTIMIST_LOCK",
                    nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    // 0 means no driver row limit, so every grouped row is returned.
    ps0.setMaxRows(0);


  }

  /**
   * Gets the connection from the pool, unless one was set through setConnection.
   * @return true if all it was OK.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    // Each open attempt starts with an empty error text.
    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        // A pooled connection already held is reused rather than taken again.
        if (conndbcencom == null)
        {
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GP_GET_CALC_EXISTS");
        }

      }
      catch(Exception excp)
      {
        // The failure is only recorded here. prepare turns the false result into a SQLException
        // carrying this text.
        strError +="Msg=" + excp.getMessage()+"\r\n";
        bOk = false;
      }
    }

    return(bOk);
  }


  /**
   * Returns the connection taken from the connection pool, unless it was set through setConnection.
   * @return true if all it was OK.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();


    // A connection given through setConnection is left open and assigned; the caller closes it.
    if(!bSetConnection)
    {
      try
      {
        if (conndbcencom != null)
        {
          refPool.freeConnection("dbcencom", "CENCMB_MET_GP_GET_CALC_EXISTS",conndbcencom);
        }

      }
      catch(Exception excp)
      {
        strError +="Msg=" + excp.getMessage()+"\r\n";
        bOk = false;
      }
      // The field is cleared even if freeConnection failed, so the same connection is never
      // released twice.
      conndbcencom      = null;
    }

    return(bOk);
  }

  /**
   * Executes the prepared queries.
   * @return true if methodod execution result is ok, false if it was not.
   * @exception GcqsQuerySystemException.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vQueryArgument = null;
      Vector vResultSetQuery = null;
      Vector vResultSetAux = new Vector(1);

      // Arguments block of query 0: budget type, state and date (YYYY-MM-DD)
      vQueryArgument = (Vector)vArguments.get(0);

      // The block needs exactly three values. Each is cast to String, so any other type fails
      // below with code -2.
      if (vQueryArgument.size() != 3)
      {
        throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
      }

      // Type and state are bound twice, because both the outer filter and the latest-date subquery
      // need them. Parameter 5 is parsed as YYYY-MM-DD but only its year is compared, so any day
      // of a year selects the latest budget dated in that year. Only the highest VERSION of each
      // budget code is kept.
      ps0.setString(1,(String)vQueryArgument.get(0));
      ps0.setString(2,(String)vQueryArgument.get(1));
      ps0.setString(3,(String)vQueryArgument.get(0));
      ps0.setString(4,(String)vQueryArgument.get(1));
      ps0.setString(5,(String)vQueryArgument.get(2));

      // Each entry is [query name, ResultSet]. The name must match the one getResultSet checks.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_QRY_GP_GET_CALC_EXISTS_DAT");
      // Each month column sums only the rows whose FECHA falls in that month. A month with no rows
      // yields NULL, not 0. The outer joins keep rows that have no subtype, fuel or unit
      // description.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // vResultSet is replaced only after the query ran, so a failure leaves the previous results
      // in place.
      vResultSet = vResultSetAux;


      return (true);
    }
    catch(SQLException sqlex)
    {
      throw(new GcqsQuerySystemException(-1L, sqlex.toString()));
    }
    catch (GcqsQuerySystemException ex)
    {
      // This catch must stay before catch(Exception), or its own codes would be rewrapped as -2.
      throw(ex);
    }
    catch(Exception ex)
    {
      // Code -2 covers errors other than SQL, such as a ClassCastException from a non-Vector block
      // or non-String value.
      throw(new GcqsQuerySystemException(-2L, ex.toString()));
    }
  }

}

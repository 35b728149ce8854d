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
public class CENCMB_MET_GP_GET_CENTRALS_CONF_PRESUP implements IExecutorMethod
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
   * When true, the connection belongs to the caller: it is neither taken from nor returned to the
   * pool.
   */
  private boolean bSetConnection           = false;
  private PreparedStatement ps0        = null;

  private Pool refPool                     = Pool.getInstance();

  private Connection conndbcencom          = null;


  /**
   * Constructor.
   */
  public CENCMB_MET_GP_GET_CENTRALS_CONF_PRESUP()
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
      // Any pooled connection is freed while the flag is still false. Setting the flag first would
      // keep that connection from ever being released.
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
    // Only this query name is known. A successful execute must run first, because vResultSet stays
    // null until then.
    if (strQueryName.equals("CENCMB_QRY_GP_GET_CENTRALS_CONF_PRESUP")) { return ((ResultSet)((Vector)vResultSet.get(0)).get(1));}

    throw new NameNotFoundException(13,strQueryName);
  }


  /**
   * Executes the overrided method.
   * @return true if method execution result is ok, false if it was not.
   * @exception GcqsQuerySystemException.
   */
  public boolean execute() throws GcqsQuerySystemException
  {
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
      // The previous statement and pooled connection are released before prepare reopens them.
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
    strError = new String();

    boolean bError = false;

    try
    {
      if (ps0 != null) ps0.close();
    }
    catch(SQLException sqlex)
    {
      strError +="Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }


    ps0= null;

    // closeConnections is reached only when the statement closed without error, and it resets
    // strError.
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
    // There must be exactly one arguments block, matching the single query.
    if (vArguments.size() != 1)
    {
       throw(new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"));
    }

    // strError carries the pool's message if no connection was obtained.
    if(!openConnections())
    {
      throw(new SQLException(strError));
    }

   // Power plants configured in the budget configuration of the given company

    ps0 = conndbcencom.prepareStatement("SELECT DISTINCT(CFG_UNID_PRES_ELEM.COD_CENTRAL) "+
                                 "  FROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   "+
                                 "\t CENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "+
                                 "\t CENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM "+
                                 "  WHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND   "+
                                 "\t CFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   "+
                                 "\t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   "+
                                 "\t CFG_PRESUP.COD_EMPRESA = ?"
                                 ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);


    // 0 means no driver row limit.
    ps0.setMaxRows(0);


  }

  /**
   * Gets the connection from the pool, unless one was set through setConnection.
   * @return true if all it was OK.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        if (conndbcencom == null)
        {
          conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GP_GET_CENTRALS_CONF_PRESUP");
        }

      }
      catch(Exception excp)
      {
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


    if(!bSetConnection)
    {
      try
      {
        if (conndbcencom != null)
        {
          refPool.freeConnection("dbcencom", "CENCMB_MET_GP_GET_CENTRALS_CONF_PRESUP",conndbcencom);
        }

      }
      catch(Exception excp)
      {
        strError +="Msg=" + excp.getMessage()+"\r\n";
        bOk = false;
      }
      // The field is cleared even if freeConnection failed, so the connection is not released
      // twice.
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
      Vector vResultSetQuery = null;
      Vector vResultSetAux = new Vector(1);

      Vector vQueryArgument = (Vector)vArguments.get(0);

      // The values are the budget configuration id and the company code, in that order.
      if (vQueryArgument.size() != 2)
      {
        throw(new GcqsQuerySystemException(1L, "Invalid number of arguments"));
      }

      // Values are parsed as Double and then truncated to long, so "12", "12.0" and "12.7" all
      // bind 12. Non-numeric text fails as a NumberFormatException and null as a
      // NullPointerException, both reported as code -2.
      ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      ps0.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());


      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENCMB_QRY_GP_GET_CENTRALS_CONF_PRESUP");
      // DISTINCT returns each plant code once, even if several budget units of the configuration
      // list it.
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // This is replaced only after the query ran, so a failed call keeps the earlier results.
      vResultSet = vResultSetAux;


      return (true);
    }
    catch(SQLException sqlex)
    {
      throw(new GcqsQuerySystemException(-1L, sqlex.toString()));
    }
    catch (GcqsQuerySystemException ex)
    {
      // This catch is kept before catch(Exception) so the original error code is preserved.
      throw(ex);
    }
    catch(Exception ex)
    {
      throw(new GcqsQuerySystemException(-2L, ex.toString()));
    }
  }
}

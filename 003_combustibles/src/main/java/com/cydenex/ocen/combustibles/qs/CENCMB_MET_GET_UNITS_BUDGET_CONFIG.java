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
 * Runs the single query CENCMB_QRY_GET_UNITS_BUDGET_CONFIG, which takes no parameters. Result sets
 * stay open until closeStatements is called.
 */
public class CENCMB_MET_GET_UNITS_BUDGET_CONFIG implements IExecutorMethod
{

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;

  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;



  /**
   * Constructor.
   */
  public CENCMB_MET_GET_UNITS_BUDGET_CONFIG ()
  {
  }


  /**
   * Initializes the object: stores the method name and the arguments.
   *
   * @param strMethod Method name.
   * @param vArgumentValues User input.
   * @param lUserId GCM user id.
   * @param strUserName GCM user name.
   * @param lProfileId GCM profile id.
   * @param strLanguage Language user.
   * @param strCountry Country user.
   */
  public void init (String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId, String strLanguage, String strCountry)
  {

    strMethodName = strMethod;
    vArguments = vArgumentValues;

  }



  /** 
   * Allows setting the connection
   * 
   * @param conn The connection 
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Any pooled connection held so far goes back to the pool first. After this, bSetConnection
      // keeps the pool out, so this connection is never freed by this class. A null connection is
      // ignored.
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }


  /**
   * Defines the maximum number of records to return by each query that is performed.
   * It is used as an input to <b>Query.setMaxRows</b> of each <code>Query</code> defined.
   *
   * @return <code>Vector</code> that holds the maximum number of rows for each query defined.
   *         The following relationship must be hold: <b>getMaxNumberOfRecords. size() ==
   *  number of querys
   *        defined</b> and <b>getMaxNumberOfRecords.elementAt(i) --> maximum number of rows
   *        to obtain in the query</b>. 
   *        It is not compulsory to follow the above relationship. Any other specification
   *        is not allowed.
   */
  public Vector getMaxNumberOfRecords()
  {

    Vector vMaxNumberOfRecords = new Vector((int)1);
    // One entry for the one query. The 0 matches setMaxRows(0) in prepare, which in JDBC means no
    // row limit.
    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;

  }



   /**
    * Obtains the result set of a query.
    *
    * @param strQueryName   is the query name to return
    * @return  ResultSet is the result set for the query or null if there is no
    * result set for de query
    * @exception NameNotFoundException if the query name does not exist.
    */
  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {

    // Only valid after a successful execute; before it vResultSet is null. Any other name raises
    // code 13.
    if (strQueryName.equals("CENCMB_QRY_GET_UNITS_BUDGET_CONFIG")) {
      return(ResultSet)((Vector)vResultSet.elementAt((int)0)).elementAt((int)1);
    }
    throw (new NameNotFoundException((long)13,strQueryName));

  }


    /**
     * This method is invoked from the outside world by the Session to cause
     * the exection of the SQL sentences.
     *
     * @return <code>boolean</code> to indicate the success or failure of the execution.
     *
     * @exception GcqsQuerySystemException to indicate an error in any task.
     */
  public boolean execute() throws GcqsQuerySystemException
  {
    // 1003 is the value of ResultSet.TYPE_FORWARD_ONLY, the same default the two-argument execute
    // uses.
    return(execute((int)1003));
  }



  /**
   * This method is invoked from the outside world by the Session to cause
   * the exection of the SQL sentences.
   *
   * @param nBrowseMode type of ResultSet (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE,
   * ResultSet.TYPE_SCROLL_SENSITIVE)
   * @return <code>boolean</code> to indicate the success or failure of the execution.
   *
   * @exception GcqsQuerySystemException to indicate an error in any task.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    // The ResultSet is always READ ONLY
    try
    {
      // Uses the arguments stored by init. Unlike the three-argument form, closeStatements is not
      // called first.
      prepare(nBrowseMode);
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException excp1)
    {
      throw(excp1);
    }
    catch(SQLException excp2)
    {
      throw(new GcqsQuerySystemException(-1,excp2.toString()));
    }
  }

  /**
   * This method is invoked from the outside world by the Session to cause
   * the exection of the SQL sentences.
   *
   * @param strMethod Method name.
   * @param vArgumentsParam User input.
   * @return <code>boolean</code> to indicate the success or failure of the execution.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {

    return(execute(strMethod,vArgumentsParam,(int)ResultSet.TYPE_FORWARD_ONLY));

  }



  /**
   * This method is invoked from the outside world by the Session to cause
   * the exection of the SQL sentences.
   *
   * @param strMethod Method name.
   * @param vArgumentsParam User input.
   * @param nBrowseMode type of ResultSet (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE,
   * ResultSet.TYPE_SCROLL_SENSITIVE)
   * @return <code>boolean</code> to indicate the success or failure of the execution.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // First close the statements if they were opened and then re-initialize the class
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return(executeQuerys());
    }
    catch(GcqsQuerySystemException excp1)
    {
      throw(excp1);
    }
    catch(SQLException excp2)
    {
      throw(new GcqsQuerySystemException(-1,excp2.toString()));
    }
  }


 /**
   * Obtains the query results in a Vector passed by reference.
   *        The  Vector  will contain a Vector per query. If there is no result set
   *   for a query this vector must be null.
   *   In the inner vector for each query the following information must appear
   *             vector.addElement(queryname)    - at index 0
   *             vector.addElement(resultset)    - at index 1
   *
   * @return reference to the results
   */
  public Vector getResults()
  {
    return(vResultSet);
  }



  /**
   * Closes the prepared statement and releases the pooled connection.
   *
   * @exception SQLException if the statement or the connection could not be closed.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if(ps0!=null) ps0.close();
    }
    catch(SQLException excp)
    {
      strError = strError+"Msg="+excp.getMessage()+", Error code="+excp.getErrorCode()+", State="+excp.getSQLState()+"\r\n";
      bError = true;
    }


    // Cleared even if close failed, so a later call does not close it again.
    ps0 = null;

    // The && short-circuits, so the connection is left untouched when the statement failed to
    // close.
    if(!bError && closeConnections())
      return;

    throw(new SQLException(strError));
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {

    // Exactly one argument block, one per query; otherwise code 6.
    if(vArguments.size()!=1)
      throw(new GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match"));

    if(!openConnections())
      throw(new SQLException(strError));

    // The statement has no placeholders, and its result sets are always read-only.
    ps0 = conndbcencom.prepareStatement("SELECT AG.COD_TIPO_COMBUSTIBLE, AG.COD_SUBTIPO_COMBUSTIBLE,  \tAG.COD_UNIDAD_CON, UNIDAD.COD_UNIDAD, MEDIDAS.DES_MEDIDA,   \tMEDIDAS.COD_UNIDAD COD_UNIDAD_ENT, MEDIDAS.ARV_UNIDAD  FROM CENCMB_DATOS_NIVEL_AGR AG,  \tCENBDM_V_MEDIDAS MEDIDAS,  \tCENBDT_UNIDAD UNIDAD  WHERE AG.COD_PARAM_ENERG_PPTO = MEDIDAS.COD_MEDIDA  AND COD_UNIDAD_ENT = UNIDAD.COD_UNIDAD",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    ps0.setMaxRows((int)0);
  }


  private boolean openConnections()
  {
    final String strMyLocation = "CENCMB_MET_GET_UNITS_BUDGET_CONFIG";
    boolean bOk = true;

    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        // A pooled connection kept from an earlier run is reused.
        if(conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom",strMyLocation);
      }
      catch(Exception excp)
      {
        strError = strError+"Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
    }
    return(bOk);
  }


  private boolean closeConnections()
  {
    final String strMyLocation = "CENCMB_MET_GET_UNITS_BUDGET_CONFIG";
    boolean bOk = true;

    strError = new String();

    if(!bSetConnection)
    {
      try
      {
        if(conndbcencom!=null) refPool.freeConnection("dbcencom",strMyLocation,conndbcencom);
      }
      catch(Exception excp)
      {
        strError = strError+"Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      // Dropped even when freeConnection failed, so the next openConnections asks the pool again.
      conndbcencom = null;
    }
    return(bOk);
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
              Vector vResultSetAux = new Vector((int)1);
              Vector vQueryArgument = null;

              // Query: CENCMB_QRY_GET_UNITS_BUDGET_CONFIG
              vQueryArgument = (Vector)vArguments.elementAt((int)0);
              // The block must be an empty Vector, since nothing is bound; any value makes this
              // fail with code 1.
              if(vQueryArgument.size() != 0)
                throw(new GcqsQuerySystemException((long)1,"Invalid number of arguments"));


              // Inner vector layout read by getResultSet and getResults: the name at 0, the result
              // set at 1.
              Vector vResultSetQuery = new Vector((int)2);
              vResultSetQuery.insertElementAt("CENCMB_QRY_GET_UNITS_BUDGET_CONFIG",(int)0);
              vResultSetQuery.insertElementAt(ps0.executeQuery(),(int)1);
              vResultSetAux.insertElementAt(vResultSetQuery,(int)0);
              // Replaced only after the query ran, so on failure the previous results remain.
              vResultSet = vResultSetAux;




      // Failures are reported only by exception; this never returns false.
      return(true);
    }
    catch(SQLException excp2)
    {
      throw(new GcqsQuerySystemException(-1,excp2.toString()));
    }
    catch(GcqsQuerySystemException excp3)
    {
      throw(excp3);
    }
    catch(Exception excp4)
    {
      // Anything else becomes code -2, such as an argument block that is not a Vector.
      throw(new GcqsQuerySystemException(-2,excp4.toString()));
    }
  }

}

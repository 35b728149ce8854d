package com.cydenex.ocen.bdi.bdm.qs;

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
import java.sql.Types;
import java.util.Vector;

/**
 *  CENBDM_GEN_CONSULTA_PLANIFICACION
 *
 *  Query executor that lists the batch calculation planning of a set of measures.
 */

public class CENBDM_GEN_CONSULTA_PLANIFICACION implements IExecutorMethod
 {
  private   String      strMethodName  =     null;
  private  Vector      vArguments     =     null;
  private  Vector    vResultSet     =     null;
  private  boolean   bSetConnection =     false;

  /** 
  * Statement for this query name.Because in this file this is only one
  * query, then, we can define the attribute in this script file
  */

  private PreparedStatement preparedStatement = null;

  // *** Conection to bdc ***

  private Pool        refPool        =     Pool.getInstance();
  private Connection  conndbcenbdi           =     null;




    /**
    *  Default CONSTRUCTOR
    */

  public CENBDM_GEN_CONSULTA_PLANIFICACION()
  { }



    /**
   *    Init method.
   *    Method for initializing the query with all information relevant to this query.
   *    @param       String          strMethodName    :  queries name
   *    @param       Vector         vArgumentValues  :  vector containing in each of its positions a
   *                                                    vector per each query needed for this method.
   *                                                    Each one of the queries contains as many string
   *                                                    values as many arguments need the query itself.
   *    @param       long      lUserId  :  User identifier
   *    @param       String    strUserName  :  User idetifier string
   *    @param       long      lProfileId   :  Profile Identifier of the user
   *    @param       String    strLanguage   :  Language Identifier of the user
   *    @param       String    strCountry    :  Country Identifier of the user
   *    @return      void
   *
   *
   */
  public void init(String strMethod, Vector arguments, long lUserId,
                   String userName,long lProfileId, String ei_language, String ei_country)
  {
    strMethodName     = strMethod;
    vArguments              =  arguments;
  }




  /**
  * setConnection method. 
  * Method to fix a connection to bdc connection.
  * This method must be called before than execute method, because in any other case execute method will
  * get a connection itself to bdc database
  * @param Connection c
  */
  public void setConnection(Connection c)
  {
    if(conndbcenbdi != null && !bSetConnection)
    {
      refPool.freeConnection("dbcenbdi","CENBDM_GEN_CONSULTA_PLANIFICACION",conndbcenbdi);
    }

    conndbcenbdi = c;
    // From here on closeStatements keeps the connection and never frees it to the
    // pool.
    bSetConnection = true;
  }




  /**
  *    getMaxNumberOfRecords method
  *    Method to retrieve the Max number of records retrievable for each query set using the
  *    execute method.
  *
  *    @param ---
  *    @return  Vector  =>  vector containing the Max number of records for all queries set. For
  *                            those queries not a Select, the Max Number for the query must be "0".
  */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }




       /**
       *   getResultSet()
       *   Method to get a resultSet for a concrete queryName
       *
       *   @param    String  strQueryName
       *
       *   @return  ResultSet located in the workArea for the query queryName.
       *
       *   @exception  NameNotFoundException
       */

  public ResultSet getResultSet(String strQueryName) throws
                                                NameNotFoundException
  {
   if (strQueryName.equals("CENBDM_GEN_CONSULTA_PLANIFICACION"))
   {
     return (ResultSet)((Vector)vResultSet.get(0)).get(1);
   }
   throw new NameNotFoundException(13L, strQueryName);

  }




 /**
   * execute()
   * @exception GcqsQuerySystemException
   *
   * @return            boolean
   *
   * Method for executing the query. In this case a forward-only cursor is used
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }




   /**
   * execute()
   * @param        nBrowseMode:     strMethod of browsing the resultSet.
   * @return            boolean
   * @exception GcqsQuerySystemException
   *
   *
   * This method performs the query with the arguments values
   * previously set usign the init method.
   *
   *
   */

  public boolean execute(int nBrowseMode) throws
                                                GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException excp)
    {
      throw excp;
    }
    catch(SQLException excp)
    {
      throw new GcqsQuerySystemException (-1L, excp.toString());
    }
  }




  /**
  * execute()
  * @param        strMethod        :     strMethod to call
  * @param        arguments       :     Argument list
  * @exception GcqsQuerySystemException
  *
  * @return            boolean
  *
  * This method performs the query with the given arguments values.
  *
  *
  */

  public boolean execute(String strMethod, Vector arguments) throws GcqsQuerySystemException
  {
    return this.execute(strMethod, arguments, ResultSet.TYPE_FORWARD_ONLY);
  }


 /**
   * execute()
  * @param        strMethod        :     strMethod to call
  * @param        arguments       :     Argument list
  * @param        nBrowseMode  :     strMethod of browsing the resultSet.
  * @exception GcqsQuerySystemException
   *
   * @return            boolean
   *
   * This method performs the query with the given arguments values.
   *
   *
   */

  public boolean execute(String strMethod,
                         Vector arguments,int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      strMethodName    = strMethod;
      vArguments     =  arguments;
      prepare(nBrowseMode);
      return  executeQuerys();
    }
    catch(GcqsQuerySystemException excp)
    {
      throw excp;
    }
    catch(SQLException excp)
    {
      throw new GcqsQuerySystemException (-1L, excp.toString());
    }
  }





  public Vector getResults()
  {
    return vResultSet;
  }




  /**
  * CloseStatements method
  *
  * Method for closing the statement of the query and releasing the connection
  * obtained from the pool.
  *
  */
  public void closeStatements() throws SQLException
  {
    // Messages from the statement close and the pool release collect into one SQLException.
    String    strError =   new String();
    boolean bError = false;

    try
    {
     if(preparedStatement !=  null)
     {
       preparedStatement.close();
     }

    }
    catch(SQLException excp)
    {
      strError += "Msg=" + excp.getMessage() + ", Error code=" + excp.getErrorCode()
        + ", State=" + excp.getSQLState() + "\r\n" ;
      bError = true;
    }

    preparedStatement = null;

      if(!bSetConnection)
      {
        try
        {
            if( conndbcenbdi != null )
            {
              refPool.freeConnection("dbcenbdi","CENBDM_GEN_CONSULTA_PLANIFICACION",conndbcenbdi);
            }
        }
        catch(Exception excp)
        {
          strError +="Msg=" + excp.getMessage() + "\r\n";
          bError = true;
        }
        // Cleared only for a pool connection. The next prepare takes one from the pool if it
        // is still null.
        conndbcenbdi = null;
      }


    if(bError)
    {
      throw new SQLException(strError);
    }

  }




  /**
  *    prepare()
  *    Method for creating a PreparedStatement query for doing the query stored in this class
  *  @param nBrowseMode:   result set type for browsing the ResultSet of the query
  *  @return
  *  @exception  SQLException
  */

  private void prepare(int nBrowseMode) throws SQLException,
                                               GcqsQuerySystemException
  {

    if( vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }

    // This step checks only for a held connection, not bSetConnection.
    if (conndbcenbdi == null)
    {
          conndbcenbdi = refPool.getConnection("dbcenbdi"," getClass().getName()" );
    }

   
    // Creates a statement with the right number of arguments

    Vector vQueryArgument = (Vector)vArguments.get(0);

    // Exactly one value is expected: the String array of measure codes.
    if(vQueryArgument.size() != 1)
    {
      throw new GcqsQuerySystemException(1L,
                                         "Invalid number of arguments");
    }

    boolean bArrayExpected = false;

    try
    {
    // The single ? inside IN ( ) is filled from the String array passed as the only argument.
    PatternTemplateSQL template = new PatternTemplateSQL(
      "SELECT    B.ID_BATCH AS ID_BATCH ,    A.COD_MEDIDA AS COD_MEDIDA ,    B.FECHA_INI AS FECHA_INI ,    B.FECHA_FIN AS FECHA_FIN ,    B.F_ACTIVO AS F_ACTIVO ,    B.NUM_PERIODOS AS NUM_PERIODOS ,    B.PERIOD_RECUP AS PERIOD_RECUP ,    B.OPTIMIST_LOCK AS OPTIMIST_LOCK,    B.ID_ZONA_HORARIA,    B.HORA_BASE_EJEC,    B.MINUTO_BASE_EJEC   FROM CENBDM_MEDIDAS A , CENBDM_MEDIDAS_CALC_BATCH B   WHERE A.COD_MEDIDA = B.COD_MEDIDA AND   A.COD_MEDIDA IN ( ? )"  );

    // Set before the array casts, so a ClassCastException from here on is reported as code 11.
    bArrayExpected =  true;

    // For constructing a SQL sentence with parameters, use the appropiate sql statement functions
        if(((String[])vQueryArgument.get(0)).length == 0)
        {
          throw new GcqsQuerySystemException(19L,
                                             "Empty arrays not allowed");
        }
        template.setArgumentArray(0,(String[])vQueryArgument.get(0), Types.CHAR);

    try
    {
      // executeQuerys binds nothing, so the text from getCompleteForm has to be complete.
      preparedStatement = conndbcenbdi.prepareStatement(template.getCompleteForm());
      preparedStatement.setMaxRows(0);
    }
    catch(NotEnoughArgumentsException neaex)
    {
      // Rewrapped as SQLException, which execute then reports as code -1.
      throw new SQLException(neaex.toString());
    }

     // End Query number: 0
   



    
    }
    catch(ClassCastException ex)
    {
      // For example, a plain String instead of a String[] gives code 11, "An array value was
      // expected".
      throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value")+" was expected");
    }
    



  }






 /**
   * executeQuerys method
   *
   * method for executing the querys in bdc cnnection.
   *
   * @return executeQuerys  => true if everything runs OK, throwing an Exception if error
   */
  private boolean executeQuerys()  throws GcqsQuerySystemException
  {
      Vector    vResultSetAux       =  new Vector(1);
    Vector    vResultSetQuery     =  null;

    try
    {
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENBDM_GEN_CONSULTA_PLANIFICACION");
      // Layout is name then ResultSet, read back by getResultSet at index 1.
      vResultSetQuery.add(1,preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    }
    catch (Exception ex)
    {
      // Any failure other than an SQLException is reported as code -2.
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
    return true;

  }

 }

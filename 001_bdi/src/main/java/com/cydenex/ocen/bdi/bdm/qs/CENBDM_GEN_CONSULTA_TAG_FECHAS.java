package com.cydenex.ocen.bdi.bdm.qs;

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
 *  CENBDM_GEN_CONSULTA_TAG_FECHAS
 *
 *  Query executor that returns the validity dates of the latest assignment
 *  of a tag to a measure.
 */

public class CENBDM_GEN_CONSULTA_TAG_FECHAS implements IExecutorMethod
 {
  private String     strError       =     null;
  private String     strMethodName  =     null;
  private  Vector    vArguments     =     null;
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

  public CENBDM_GEN_CONSULTA_TAG_FECHAS()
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
    // A null connection is ignored. A pooled connection is released before the caller's connection
    // is adopted.
    if (c!=null)
    {
      closeConnections();
      conndbcenbdi = c;
      // Stays true from now on. Pool fetch and release are skipped, and the caller owns the
      // connection.
      bSetConnection = true;
    }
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
   if (strQueryName.equals("CENBDM_GEN_CONSULTA_TAG_FECHAS"))
   {
     // Valid only after a successful execute has set vResultSet, whose entry 0 holds the name and
     // the ResultSet.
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
   * This method uses the given cursor type and NO_UPDATE for performing the query with the arguments values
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
  * This method uses a forward-only cursor and NO_UPDATE for performing the query with the given
  * arguments values.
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
   * This method uses the given cursor type and NO_UPDATE for performing the query with the given
   * arguments values.
   *
   *
   */

  public boolean execute(String strMethod,
                         Vector arguments,int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing the statement closes any earlier ResultSet. A close failure stops before the new
      // arguments are used.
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
    strError = new String();
    boolean found = false;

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
      found = true;
    }

    // Cleared even on failure, so a failed statement is never reused.
    preparedStatement = null;

    if(found || !closeConnections())
    {
      throw new SQLException(strError);
    }

  }





// . Private methods . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
// . Private methods . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .
// . Private methods . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . . .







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

    // Exactly one argument block is allowed, for the single query.
    if( vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }

    if(!openConnections())
    {
      throw new SQLException( strError );
    }

   


    // Per measure and tag, the subquery takes the latest end date, counting a NULL end as the
    // far-future sentinel. An open-ended assignment therefore wins, and the outer join returns
    // that row. Both sentinel bounds are returned as NULL. No row comes back when the pair has no
    // assignment, and several come back when rows tie on the latest end.
    preparedStatement = conndbcenbdi.prepareStatement(   "SELECT DECODE(MTA.FECHA_DESDE,TO_DATE('19000101','YYYYMMDD'),NULL,MTA.FECHA_DESDE) AS FECHA_INI_TAG,             DECODE(MTA.FECHA_HASTA,TO_DATE('30000101','YYYYMMDD'),NULL,MTA.FECHA_HASTA) AS FECHA_FIN_TAG       FROM  CENBDM_MEDIDA_TAG MTA,             (              SELECT MT1.COD_MEDIDA AS COD_MEDIDA,                     MT1.ID_TAG AS ID_TAG,                     MAX(DECODE(MT1.FECHA_HASTA,NULL,TO_DATE('30000101','YYYYMMDD'),MT1.FECHA_HASTA)) AS FECHA_HASTA               FROM  CENBDM_MEDIDA_TAG MT1               WHERE MT1.COD_MEDIDA = MT1.COD_MEDIDA AND                     MT1.ID_TAG = MT1.ID_TAG AND                     MT1.FECHA_DESDE = MT1.FECHA_DESDE AND                     MT1.COD_MEDIDA = ? AND                     MT1.ID_TAG = ?                GROUP BY                     MT1.COD_MEDIDA,                     MT1.ID_TAG             ) MTB       WHERE MTA.COD_MEDIDA = MTA.COD_MEDIDA AND             MTA.ID_TAG = MTA.ID_TAG AND             MTA.FECHA_DESDE = MTA.FECHA_DESDE AND             MTA.COD_MEDIDA = MTB.COD_MEDIDA AND             MTA.ID_TAG = MTB.ID_TAG AND             DECODE(MTA.FECHA_HASTA,NULL,TO_DATE('30000101','YYYYMMDD'),MTA.FECHA_HASTA) = MTB.FECHA_HASTA AND             MTB.COD_MEDIDA = MTB.COD_MEDIDA AND             MTB.ID_TAG = MTB.ID_TAG AND             MTB.FECHA_HASTA = MTB.FECHA_HASTA", 
                    nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    // 0 means no row limit in JDBC.
    preparedStatement.setMaxRows(0);
  }



  /**
  *    openConnections method
  *    method for getting a connection to a bdc connection
  *    This method puts the connection in the attribut conndbcenbdi
  *
  *    @return boolean  => Returns false if an error ocurred getting the connection, or true in any other case
  */

  private boolean openConnections()
  {
    boolean bOk = true;

      strError = new String();
      // With a caller connection nothing is fetched. A held pooled connection is reused.
      if(!bSetConnection)
      {
       try
       {
            if( conndbcenbdi == null )
        {
          conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_GEN_CONSULTA_TAG_FECHAS" );
        }
       }
       catch( Exception excp )
       {
         strError += "Msg=" + excp.getMessage() + "\r\n";
         bOk = false;
       }
      }
    return bOk;
  }




 /**
   * closeConnections method
   *
   * Method to close the connection to bdc using Pool object. And the other ones, if any, created in this query.
   *
   *
   */
  private boolean closeConnections()
  {
    boolean bOk = true;

      strError = new String();
      if(!bSetConnection)
      {
        try
        {
            if( conndbcenbdi != null )
            {
              refPool.freeConnection("dbcenbdi","CENBDM_GEN_CONSULTA_TAG_FECHAS",conndbcenbdi);
            }
        }
        catch(Exception excp)
        {
          strError +="Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
        // Dropped even when the release failed, so it is never used after being handed back.
        conndbcenbdi = null;
      }

    return bOk;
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
      Vector    vQueryArgument      =  null;

      // Bind order is 1 for COD_MEDIDA and 2 for ID_TAG. A value that is not a String raises
      // ClassCastException, reported as code -2.
      final  int     N_ARGUMENTS = 2;



  try
  {

    int i =0;

          vQueryArgument = (Vector)vArguments.get(0);

          if(vQueryArgument.size() != N_ARGUMENTS)
          {
            throw new GcqsQuerySystemException(1L,
                "Invalid number of arguments");
          }

          // Setting values of the current query
          
          preparedStatement.setString(1,(String)vQueryArgument.get(0));
        preparedStatement.setString(2,(String)vQueryArgument.get(1));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDM_GEN_CONSULTA_TAG_FECHAS");
          // The ResultSet stays open until closeStatements closes the statement.
          vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(i,vResultSetQuery);
        
        // Assigned only after binding and executeQuery succeed.
        vResultSet = vResultSetAux;



  }
  catch(SQLException sqlex)
  {   
    throw new GcqsQuerySystemException(-1L,
                       sqlex.toString());
  }
    catch (GcqsQuerySystemException gcqsex)
  {
    throw gcqsex;
  }
    catch (Exception ex)
  {
    throw new GcqsQuerySystemException(-2L,
                       ex.toString());
  }
  return true;

  }


 }

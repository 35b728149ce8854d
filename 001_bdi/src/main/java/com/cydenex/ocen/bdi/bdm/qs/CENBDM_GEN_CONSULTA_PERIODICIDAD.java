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
 *  CENBDM_GEN_CONSULTA_PERIODICIDAD
 *
 *  Query executor that lists the periods with their descriptions translated
 *  to the language of the user.
 */

public class CENBDM_GEN_CONSULTA_PERIODICIDAD implements IExecutorMethod
 {
  private String     strError       =     null;
  private String     strMethodName  =     null;
  private  Vector    vArguments     =     null;
  private  Vector    vResultSet     =     null;
  private  boolean   bSetConnection =     false;

  // Identifier of the language of the user


      private   String strLanguageUser    =     null;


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

  public CENBDM_GEN_CONSULTA_PERIODICIDAD()
  {  }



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
    // Throws NullPointerException when ei_language is null. The language is upper-cased here
    // because prepare splices it as text into the SQL, for example "es" becomes 'ES'.
    this.strLanguageUser   = ei_language.toUpperCase();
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
    // A null connection is ignored and the current state is kept. Any pooled connection is
    // returned before the caller's connection is adopted.
    if (c!=null)
    {
      closeConnections();
      conndbcenbdi = c;
      // This stays true for the life of the instance. From then on openConnections and
      // closeConnections never touch the pool, and the caller owns the connection.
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

    // One entry because this executor runs one query. The 0 matches the unlimited setMaxRows(0) in
    // prepare.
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
   if (strQueryName.equals("CENBDM_GEN_CONSULTA_PERIODICIDAD"))
   {
     // vResultSet holds a single entry, a two-element Vector of name and ResultSet. It is only set
     // by a successful execute, so call that first.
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
      // Closing the statement also closes the ResultSet of any earlier execute. A close failure
      // stops the call before the new arguments are stored.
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

    // Cleared even when close failed, so a later call never reuses that statement.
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
  String   strQuerySql        = null;


    // Exactly one argument block is required, one per query.
    if( vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    }

    if(!openConnections())
    {
      throw new SQLException( strError );
    }

   
    String strSentencia;


    // The language is not a bind parameter: every LAN_i18N in this text is replaced by the
    // language inside the quotes. 'FM9999999990' drops the padding, and the final 0 keeps a zero
    // code as "0" rather than blank. So 42 gives "42" and 0 gives "0", and SUBSTR caps the result
    // at 10 characters.
    strQuerySql = "SELECT SUBSTR(TO_CHAR(COD_PERIODO,'FM9999999990'),1,10) AS CODIGO,                       CENBDT_TRASLATE_TEXT (DES_PERIODO, 'LAN_i18N') AS DESCRIPCION  FROM    CENBDT_PERIODO      ORDER BY COD_TIPO_PERIODO";


    
    
    // REPLACES THE LAN_i18N pattern, by the LanguageUser variable
      strSentencia = strQuerySql;
    
    strSentencia = replaceLanguage(strSentencia, "LAN_i18N", this.strLanguageUser);
      
    preparedStatement = conndbcenbdi.prepareStatement(     
        strSentencia, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
  
        // In JDBC, 0 means no row limit.
        preparedStatement.setMaxRows(0);   

  }



  /**
   *    replaceLanguage()
   *    Method for create the appropiate query with the parameters of Language
   *  @param aInput: Sentence SQL previous before executed in the DB
   *  @param aOldPattern: String pattern to be replace by aNewPattern
   *  @param aNewPattern: String pattern replace aOldPattern
   *  @return the input with every occurrence of aOldPattern replaced
   */

    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern would be found at the same index forever, because startIdx would never
      // advance. So the input is returned unchanged.
      if ( aOldPattern.equals("") ) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // Matches are taken left to right without overlap, and inserted text is not searched again.
      // For example, replacing "aa" with "b" in "aaa" gives "ba".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );

        //reset the startIdx to just after the current match, to see
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      return result.toString();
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
      // With a caller connection nothing is fetched and true is returned. An existing pooled
      // connection is reused across executes.
      if(!bSetConnection)
      {
        try
        {
             if( conndbcenbdi == null )
          {
            conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDM_GEN_CONSULTA_PERIODICIDAD" );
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
              refPool.freeConnection("dbcenbdi","CENBDM_GEN_CONSULTA_PERIODICIDAD",conndbcenbdi);
            }
        }
        catch(Exception excp)
        {
          strError +="Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
        }
        // Dropped even when freeing failed, so a connection is never reused after a release
        // attempt.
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
      Vector    vResultSetQuery     =  null;
      Vector    vQueryArgument      =  null;

      final  int     N_ARGUMENTS = 0;



  try
  {

    int i =0;

          vQueryArgument = (Vector)vArguments.get(0);

          // The query has no bind parameters, so the block must be an empty Vector. A block that
          // is not a Vector ends up as code -2.
          if(vQueryArgument.size() != N_ARGUMENTS)
          {
            throw new GcqsQuerySystemException(1L,
                "Invalid number of arguments");
          }

         
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDM_GEN_CONSULTA_PERIODICIDAD");
          // The ResultSet stays open for getResultSet and is closed with the statement in
          // closeStatements.
          vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(i,vResultSetQuery);
        
        // Published only after executeQuery succeeds.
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

package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

/**
 * Runs the single query CENMAN_FAILURES_TYPE_QUERY over CENMAN_TIPO_AVERIA. The connection comes
 * either from the pool or from setConnection. This class only ever gives back a pool connection.
 */
public class CENMAN_EM_FailuresTypesQuery implements IExecutorMethod
{

    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;

    /**
     * True once a caller has supplied the connection. From then on openConnections and
     * closeConnections never touch the pool.
     */
    private boolean bSetConnection = false;

    private String strLanguageUser = null;

    private java.sql.PreparedStatement ps = null;

    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenman = null;


    /**
     * CENMAN_EM_FailuresTypesQuery
     *       
     * Constructor  
     */
    public CENMAN_EM_FailuresTypesQuery()
    {
        super();
    }

    /**
     * init
     * 
     * @param strMethod: Method name
     * @param vArgumentValues: Argument values
     * @param lUserId: User identifier
     * @param strUserName: User name
     * @param lProfileId: User profile
     * @param strLanguage: Language
     * @param strCountry: Region
     * 
     * Inicialize the class
     *   
     */
  public void init( String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
      strMethodName = strMethod;    
        // Throws NullPointerException when strLanguage is null. The upper-cased value is what
        // prepare substitutes for LAN_i18N.
        strLanguageUser = strLanguage.toUpperCase();    
        vArguments = vArgumentValues;      
 }

 /**
  * setConnection
  * 
  * @param conn: Connection
  * 
  * Sets the connection
  *   
  */
  public void setConnection(java.sql.Connection conn)
  {
      // A null connection is ignored and the current one is kept.
      if (conn != null)
      {
          // Runs while bSetConnection is still false, so a pool connection already held goes back
          // to the pool before it is replaced. Its result is ignored.
          closeConnections();         
          conndbcenman = conn;         
          bSetConnection = true;         
      }
  }   
  
  /**
  * getMaxNumberOfRecords
  * 
  * @return vMaxNumberOfRecords: Maximum rows
  * 
  * Gets rows for every subquery
  *    
  */
  public java.util.Vector getMaxNumberOfRecords()
  {
      java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

        // One entry per query, in the same position as its result in vResultSet.
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;       
  }

  /**
  * getResults
  * 
  * @return vResultSet: Resultset
  * 
  * Gets the resultset for all queries
  */
  public java.util.Vector getResults()
  {
      return vResultSet;      
  }

  /**
  * getResultSet
  * 
  * @return ResultSet: Resultset
  * 
  * Gets the resultset for every sub-query with its name
  */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
      // vResultSet is null until an execute succeeds, so calling this first throws
      // NullPointerException. A null name does too.
      if (strQueryName.equals("CENMAN_FAILURES_TYPE_QUERY"))
      {
          return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
       }

       // Any name other than the one query gives code 13.
       throw new NameNotFoundException(13L, strQueryName);
   }

  /**
  * execute
  * 
  * @return True if executed successfully, if not it throws an exception
  * 
  * Executes all the subqueries
  */
  public boolean execute() throws GcqsQuerySystemException
  {
      // Defaults to a forward-only cursor.
      return (execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));       
  }

  /**
  * execute
  * 
  * @param nBrowseMode: Allows to travel and modify result set
  * 
  * @return True if executed successfully, if not it throws an exception
  * 
  * Executes all subqueries
  */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
      try
      {
          // Close statements
          closeStatements();
          // Prepare                 
          prepare(nBrowseMode);       
            // And execute                   
            return executeQuerys();                        
        }
        catch (GcqsQuerySystemException ex)
        {
           throw ex;            
        }
       catch (java.sql.SQLException ex)
        {
           // Driver errors leave as code -1, carrying the SQLException text.
           throw new GcqsQuerySystemException(-1L, ex.toString());           
       }
  }

  /**
  * execute
  * 
  * @param strMethod: Method name
  * @param vArgumentsParam: Argument values
  * 
  * @return True if executed successfully, if not it throws an exception
  * 
  * Executes all subqueries
  */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
  {
      return (execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY));       
  }

  /**
  * execute
  * 
  * @param strMethod: Method name
  * @param vArgumentsParam: Argument values
  * @param nBrowseMode: Allows to travel and modify result set
  * 
  * @return True if executed successfully, if not it throws an exception
  * 
  * Executes all subqueries
  */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
      try
      {
          // Close statements             
            closeStatements();                         
            strMethodName = strMethod;       
            vArguments = vArgumentsParam;                 
            // Prepare                       
            prepare(nBrowseMode);           
            // And execute                     
            return executeQuerys();         
       }
        catch (GcqsQuerySystemException ex)
        {             
           throw ex;            
       }
        catch (java.sql.SQLException ex)
        {
           throw new GcqsQuerySystemException(-1L, ex.toString());            
       }
   }

  /**
  * closeStatements
  * 
  * Close statements and connections on exit
  */
  public void closeStatements() throws java.sql.SQLException
  {
      boolean bError = false;
        // Each close starts a fresh error text.
        strError = new String();
       try
        {
           if (ps != null)
           {
              ps.close();               
           }
       }
        catch (java.sql.SQLException sqlex)
        {
           strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";           
           bError = true;            
       }
       // Cleared even when the close failed, so a later call does not close it again.
       ps = null;       
        if (bError || !closeConnections())
        {
           throw new java.sql.SQLException(strError);            
       }
   }

  /**
  * prepare
  * 
  * @param nBrowseMode: Allows to travel and modify result set
  * 
  *  Prepare subqueries
  */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {
      String sQuery = "";

        // Number of queries and arguments block
       if (vArguments.size() != 1)
       {
           // There must be one argument block per query, and this class has one query.
           throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // Open connections
       if (!openConnections())
       {
           // strError holds the message collected by openConnections.
           throw new java.sql.SQLException(strError);
       }
        // Prepare every query                      


      sQuery =    "SELECT CENMAN_TIPO_AVERIA.ID_AVERIA " +
                ",    CENMAN_TIPO_AVERIA.OPTIMIST_LOCK " +
                ",    CENMAN_TIPO_AVERIA.TIPO_AVERIA " +
                ",    CENMAN_TIPO_AVERIA.DES_AVERIA" +
                ",   CENMAN_TIPO_AVERIA.COD_GRUPO_TECNICO " +
                ",   CENMAN_TIPO_AVERIA.FLG_PARADA " +
                " FROM CENMAN_TIPO_AVERIA "+
                "  ORDER BY DES_AVERIA";




    // I18N
    sQuery = replaceLanguage ( sQuery, "LAN_i18N", strLanguageUser );  

       
    ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);              
        // Under JDBC, zero means no row limit.
        ps.setMaxRows(0);
   }

   /**
    * replaceLanguage
    * 
    * Replaces every occurrence of aOldPattern in aInput with aNewPattern
    */
   
   public static String replaceLanguage(String aInput,
                                        String aOldPattern,
                                        String aNewPattern) {
    // A null pattern throws NullPointerException.
    if ( aOldPattern.equals("") ) {
      //an empty string shouldn't be used for the "aOldPattern" argument,
      //as this would insert the "aNewPattern" string
      //in between each character
      return aInput;
    }

    final StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    
    // Matches are taken left to right without overlap. The search resumes after each match, so
    // inserted text is never rescanned. Example: "aaa" with "aa" replaced by "b" gives "ba".
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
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
  * openConnections
  * 
  *   
  * @return True if open successfully, if not return false
  * 
  * opens the connections
  */
  private boolean openConnections()
  {
      boolean bOk = true;

        strError = "";       
        if (!bSetConnection)
        {
           try
            {
               // Reuses a connection already held, so repeated prepares fetch at most one.
               if (conndbcenman == null)
               {
                  conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_FailuresTypesQuery");                    
               }
            }
            catch (Exception excp)
            {
               // A failure is reported through strError and the false result rather than thrown.
               strError += "Msg=" + excp.getMessage() + "\r\n";                
               bOk = false;                    
           }
        }

       return bOk;        
    }

 /**
  * closeConnections
  * 
  * @return True if closes successfully, if not return false
  * 
  * closes the connections
  */    private boolean closeConnections()
   {
      boolean bOk = true;

        strError = "";       
        // A caller-supplied connection is left open; its owner closes it.
        if (!bSetConnection)
        {
           try
            {
               if (conndbcenman != null)
               {                  								 
                  refPool.freeConnection("dbcenman", "CENMAN_EM_FailuresTypesQuery", conndbcenman);                    
               }
            }
            catch (Exception excp)
            {
               strError += "Msg=" + excp.getMessage() + "\r\n";                
               bOk = false;                    
           }
            // Dropped even if freeing failed, so the next open asks the pool for a fresh one.
            conndbcenman = null;                
        }

       return bOk;        
    }

 /**
  * executeQuerys
  * 
  * @return True if executed successfully, if not it throws an exception
  * 
  * executes the query or queries
  */    private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
       {
           java.util.Vector vResultSetAux = new java.util.Vector(1);
            java.util.Vector vQueryArgument = null;
            java.util.Vector vResultSetQuery = null;
           
             
          // Checks number of arguments (CENMAN_FAILURES_TYPE_QUERY)
            vQueryArgument = (java.util.Vector)vArguments.get(0);
           // This query takes no parameters, so its block must be empty.
           if (vQueryArgument.size() != 0 )
           {
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }                        
            // Builds the vResultSet vector
            vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENMAN_FAILURES_TYPE_QUERY");
            // The ResultSet stays bound to ps, and closing ps through closeStatements closes it
            // too.
            vResultSetQuery.add(1, ps.executeQuery());
                                      
            // Results are gathered locally and only handed to vResultSet after the query ran, so a
            // failure leaves vResultSet as it was.
            vResultSetAux.add(0, vResultSetQuery);
                                                       
            // ... and set the result set
            vResultSet = vResultSetAux;                   

           return true;           
        }
        catch (java.sql.SQLException sqlex)
        {
           // SQL errors become code -1, while an argument-count mismatch keeps code 1.
           throw new GcqsQuerySystemException(-1L, sqlex.toString());            
       }
        catch (GcqsQuerySystemException ex)
        {
           throw ex;            
       }
        catch (Exception ex)
        {
           // Anything else, such as an argument block that is not a Vector, leaves as code -2.
           throw new GcqsQuerySystemException(-2L, ex.toString());            
       }                  
   }      
}

package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

/**
 * Runs three queries in a fixed order: CENMAN_WORK_TYPE, CENMAN_CONDITION_GENERATION, then
 * CENMAN_EM_BDI_CENTRALQUERY. That order decides each query's argument block, max-records entry
 * and result position.
 */
public class CENMAN_EM_FilterActionMaintenanceQuery implements IExecutorMethod
{

    private String strError = null;
    private String strMethodName = null;
    private java.util.Vector vArguments = null;
    private java.util.Vector vResultSet = null;

    /**
     * True once a caller has supplied the connection. From then on the pool is never asked for or
     * given this connection.
     */
    private boolean bSetConnection = false;

    /**
     * One statement per query. All three are prepared in prepare and closed together by
     * closeStatements.
     */
    private java.sql.PreparedStatement psWorkType = null;
    private java.sql.PreparedStatement psConditionGeneration = null;
    private java.sql.PreparedStatement psBdiCentral = null;
    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenman = null;


    /**
     * CENMAN_EM_FilterActionMaintenanceQuery
     *       
     * Constructor  
     */
    public CENMAN_EM_FilterActionMaintenanceQuery()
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
      if (conn != null)
      {
          // Runs while bSetConnection is still false, so a pool connection already held is
          // returned before it is replaced. Its result is ignored.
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
      // One entry per query, in the order the queries run.
      java.util.Vector vMaxNumberOfRecords = new java.util.Vector(3);

        vMaxNumberOfRecords.add(0, new Integer(0));       
       vMaxNumberOfRecords.add(1, new Integer(0));       
       vMaxNumberOfRecords.add(2, new Integer(0));                       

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
      // Names map to positions 0, 1 and 2 of vResultSet and must stay in step with executeQuerys.
      // Calling this before a successful execute throws NullPointerException.
      if (strQueryName.equals("CENMAN_WORK_TYPE"))
      {
          return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(0)).get(1);
       }
       if (strQueryName.equals("CENMAN_CONDITION_GENERATION"))
       {
          return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(1)).get(1);           
       }
        if (strQueryName.equals("CENMAN_EM_BDI_CENTRALQUERY"))
      {
          return (java.sql.ResultSet)((java.util.Vector)vResultSet.get(2)).get(1);           
       }                     

       // Any other name gives code 13.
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
        strError = new String();
       // Each statement is closed in its own try, so one failing close does not stop the others.
       // Their messages pile up in strError.
       try
        {
           if (psWorkType != null)
           {
              psWorkType.close();               
           }
       }
        catch (java.sql.SQLException sqlex)
        {
           strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";           
           bError = true;            
       }
       // Cleared even when the close failed, so it is not closed twice.
       psWorkType = null;

      try
        {
           if (psConditionGeneration != null)
           {
              psConditionGeneration.close();               
           }
       }
        catch (java.sql.SQLException sqlex)
        {
           strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";           
           bError = true;            
       }
       psConditionGeneration = null;
       
       try
        {
           if (psBdiCentral != null)
           {
              psBdiCentral.close();               
           }
       }
        catch (java.sql.SQLException sqlex)
        {
           strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";           
           bError = true;            
       }
       psBdiCentral = null;
       // Throws if any statement or the connection failed to close.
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
      // Number of queries and arguments block
       if (vArguments.size() != 3)
       {
           // There must be exactly three argument blocks, one per query, in query order.
           throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        // Open connections
       if (!openConnections())
       {
           throw new java.sql.SQLException(strError);
       }
        // Prepare every query                      

                
       psWorkType = conndbcenman.prepareStatement("SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO " +
                ",    CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO " +
                ",    CENMAN_EM_TIPO_TBJO.ORDEN " +
                "  FROM CENMAN_EM_TIPO_TBJO " +
                "  WHERE ( 0 = ? OR CENMAN_EM_TIPO_TBJO.FLG_ACC_MTO = ? ) AND " +
                "   ( 0 = ? OR CENMAN_EM_TIPO_TBJO.FLG_AVERIA = ? ) " +
                "  ORDER BY CENMAN_EM_TIPO_TBJO.ORDEN", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);       
                   // Each "0 = ? OR flag = ?" pair in the statement above works as a switch. A 0
                   // in the first parameter lets every row through whatever the flag holds. A row
                   // limit of zero means none under JDBC.
                   psWorkType.setMaxRows(0);        
               

               psConditionGeneration = conndbcenman.prepareStatement("SELECT CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN,                 CENMAN_EM_CONDICION_GEN.DES_CONDIC_GEN " +
                "    FROM CENMAN_EM_CONDICION_GEN", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);       
                   psConditionGeneration.setMaxRows(0);
             
               // Starts from every element whose COD_FUNCIONAL matches the first parameter as a
               // LIKE pattern. It then walks down to children via COD_FUNCIONAL_PADRE and keeps
               // those whose type is a CODIGO listed under the key in the second parameter.
               // DISTINCT drops rows repeated by the join.
               psBdiCentral = conndbcenman.prepareStatement("SELECT DISTINCT " +
                "  \t\tELEMENTOS.ID_SECUENCIAL_ELEMENTOS , " +
                "  \t\tELEMENTOS.NOM_FUNCIONAL , " +
                "  \t\tELEMENTOS.COD_FUNCIONAL " +
                "  FROM \t \t " +
                "  \t\tCENBDT_V_REF_COD_PARAM , " +
                "  \t\t ( SELECT ID_SECUENCIAL_ELEMENTOS , " +
                "  \t\t\t\tCOD_TIPO_ELEMENTO , " +
                "  \t\t\t\tCOD_FUNCIONAL , " +
                "  \t\t\t\tNOM_FUNCIONAL " +
                "  \t \t\t FROM CENBDE_V_ELEMENTOS " +
                "  \t\t\t START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? " +
                "  \t\t\t CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ELEMENTOS " +
                "   WHERE " +
                "  \t ( CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) AND " +
                "   \t ( CENBDT_V_REF_COD_PARAM.CODIGO=ELEMENTOS.COD_TIPO_ELEMENTO )" , nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);       
                   psBdiCentral.setMaxRows(0);                   
              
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
                  conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_FilterActionMaintenanceQuery");                    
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
                  refPool.freeConnection("dbcenman", "CENMAN_EM_FilterActionMaintenanceQuery", conndbcenman);                    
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
           // Results are gathered locally and only handed to vResultSet once all three queries
           // ran. A failure in a later query leaves vResultSet unchanged, while result sets
           // already opened stay tied to their statements until closeStatements.
           java.util.Vector vResultSetAux = new java.util.Vector(3);
            java.util.Vector vQueryArgument = null;
            java.util.Vector vResultSetQuery = null;
           
            // 1ª : Check number of vArgument (CENMAN_WORK_TYPE)
            vQueryArgument = (java.util.Vector)vArguments.get(0);
           // Four strings: a numeric switch and a flag for FLG_ACC_MTO, then the same pair for
           // FLG_AVERIA. Example: {"0","S","1","N"} ignores FLG_ACC_MTO and keeps rows with
           // FLG_AVERIA = 'N'.
           if (vQueryArgument.size() != 4)
           {
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }                         
            // 1ª : Set the parameters
              psWorkType.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            psWorkType.setString(2,(String)vQueryArgument.get(1));
            // Parsed as a double and then truncated, as for the first parameter: "2.9" gives 2 and
            // "1e3" gives 1000.
            psWorkType.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
            psWorkType.setString(4,(String)vQueryArgument.get(3));        
       
            
             
            // 1ª : Builds the vResultSet vector
            vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENMAN_WORK_TYPE");
            vResultSetQuery.add(1, psWorkType.executeQuery());
                                      
            vResultSetAux.add(0, vResultSetQuery);
             
                                                      
             // 2ª : Check number of vArgument (CENMAN_CONDITION_GENERATION)
            vQueryArgument = (java.util.Vector)vArguments.get(1);
           // This query takes no parameters, so its block must be empty.
           if (vQueryArgument.size() != 0)
           {
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }                        
             
            // 2ª : Builds the vResultSet vector
            vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENMAN_CONDITION_GENERATION");
            vResultSetQuery.add(1, psConditionGeneration.executeQuery());
                                      
            vResultSetAux.add(1, vResultSetQuery);
                                                       
            
            
            
            // 3ª : Check number of vArgument (CENMAN_EM_BDI_CENTRALQUERY)
            vQueryArgument = (java.util.Vector)vArguments.get(2);
                      
            // Two strings: the LIKE pattern for the starting COD_FUNCIONAL, including any
            // wildcards, and the numeric COD_CLAVE.
            if (vQueryArgument.size() != 2)
           {
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                       
            }                         
            // 3ª : Set the parameters
              psBdiCentral.setString(1,(String)vQueryArgument.get(0));
            // Uses the same double-then-truncate parsing as the work-type switches.
            psBdiCentral.setLong(2,new Double((String)vQueryArgument.get(1)).longValue());
                  
       
            
             
            // 3ª : Builds the vResultSet vector
            vResultSetQuery = new java.util.Vector(2);
            vResultSetQuery.add(0, "CENMAN_EM_BDI_CENTRALQUERY");
            vResultSetQuery.add(1, psBdiCentral.executeQuery());
                                      
            vResultSetAux.add(2, vResultSetQuery);
                                                       
            
            
            // ... and set the result set
            vResultSet = vResultSetAux;       
            
           return true;           
        }
        catch (java.sql.SQLException sqlex)
        {
           throw new GcqsQuerySystemException(-1L, sqlex.toString());            
       }
        catch (GcqsQuerySystemException ex)
        {
           throw ex;            
       }
        catch (Exception ex)
        {
           // Non-numeric or null numeric strings and non-String elements end here as code -2.
           throw new GcqsQuerySystemException(-2L, ex.toString());            
       }         
   }



}

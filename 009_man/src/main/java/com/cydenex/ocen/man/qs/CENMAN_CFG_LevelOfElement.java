package com.cydenex.ocen.man.qs;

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
 * <p>Description: This class executes the SQL sentence set to it
 * using the prepareStatement method, using the parameters set</p>
 */

public class CENMAN_CFG_LevelOfElement implements IExecutorMethod
{
    // Member variables
  private String                strError = null;
  private String                strMethodName = null;
  private Vector                vArguments = null;
  private Vector                vResultSet = null;
  /**
   * When true, the pool is bypassed on open and close, and the supplied connection remains the
   * caller's to manage.
   */
  private boolean               bSetConnection = false;

    // Jdbc Objects
    private PreparedStatement   ps=null;
    private Pool				refPool = Pool.getInstance();
    
    /**Objeto conexion*/
    private Connection          conndbcenman           = null;

    // Interface methods
    /**
     * Method to set the parameters received without executing the query
      * @param strMethod String Query name
      * @param vArgumentValues Vector Set of parameters
      * @param lUserId Long User identifier
      * @param strUserName String User name
      * @param lProfileId Long Profile identifier
      * @param strLanguage String Language
      * @param strCountry String Country
     */
    public void init(String strMethod, Vector vArgumentValues,
                         long lUserId, String strUserName,
                         long lProfileId, String strLanguage,
                         String strCountry){
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }
	/**
     * Method to set the Connection objet
       @param conn Connection Connection to use
     **/
    public  void setConnection(Connection conn){
        if(conn!=null){
            // Hands back any pooled connection currently held before adopting the new one. A null
            // argument is ignored.
            closeConnections();
            conndbcenman = conn;
            
            bSetConnection= true;
        }
    }

    /**
     * Method to obtain the maximum number of records to retrieve
       @return Vector 
     * */
    public  Vector getMaxNumberOfRecords(){
      Vector vMaxNumberOfRecords = new Vector(1);

      // Zero agrees with setMaxRows(0) in prepare, which JDBC reads as unlimited rows.
      vMaxNumberOfRecords.add(0,new Integer(0));

      return vMaxNumberOfRecords;
    }

    /**
     * Method to obtain the ResultSet object based in the query name specified
       @param strQueryName String Name of the query whose object ResultSet is required
       @return ResultSet Containing the results of the execution of the query
     */
    public  ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException{
      // Any other name, including one that differs only in case, is rejected with
      // NameNotFoundException code 13.
      if (strQueryName.equals("CENMAN_CFG_LEVEL_OF_ELEMENT"))
      {
        // Only valid after a successful execute, which stores one block shaped [query name,
        // ResultSet]. The name checked above must stay equal to the one stored in executeQuerys.
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      else
        throw new NameNotFoundException(13,strQueryName);
    }

   /**
    * Method to execute the method. No permiten verificar la existencia de la 
    * fila, ni actualizar, ni insertar.
      @return boolean  Si la operacion se completo exitosamente.
    */
    public  boolean execute() throws GcqsQuerySystemException{
         // Forward-only is the default browse mode.
         return  execute(ResultSet.TYPE_FORWARD_ONLY);
    }

   /**
    * Method to execute the method. No permiten verificar la existencia de la 
    * fila, ni actualizar, ni insertar.
      @param nBrowseMode Integer Mode of browsing the ResultSet object
      @return boolean  Si la operacion se completo exitosamente.
    */
    public  boolean execute(int nBrowseMode) throws GcqsQuerySystemException{

    try{
            prepare(nBrowseMode);
            return executeQuerys();
       }
       catch(GcqsQuerySystemException ex){
           // Passed through unchanged so its error code is preserved.
           throw  ex;
       }
       catch(SQLException ex){
           throw new GcqsQuerySystemException(-1L,ex.toString());
       }
    }

   /**
     * Method to execute the method with the given arguments
       @param strMethod String Query name
       @param vArgumentsParam Vector Set of blocks of arguments
       @return boolean
     */
    public  boolean execute(String strMethod,
            Vector vArgumentsParam) throws GcqsQuerySystemException{

        return  execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

   /**
     * Method to execute the method with the given arguments
       @param strMethod String Query name
       @param vArgumentsParam Vector Set of blocks of arguments
       @param nBrowseMode Integer Mode of browsing the ResultSet object
       @return boolean
     */
    public  boolean execute(String strMethod,
                                Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException{
      try{
        closeStatements();
        strMethodName = strMethod;
        vArguments = vArgumentsParam;

        prepare(nBrowseMode);

        return executeQuerys();
      }
      catch(GcqsQuerySystemException ex){
        throw  ex;
      }
      catch(java.sql.SQLException ex){
        throw new GcqsQuerySystemException(-1L,ex.toString());
      }
    }

    /**
     * Method to obtain the ResultSet object obtained
       @return Vector Results
     */
    public  Vector getResults(){
      return  vResultSet;
    }

    /**
     * Method to close the database statements that have been opened
     * */
    public  void closeStatements() throws SQLException{

    // Closing the statement also closes the ResultSet it produced, so callers must be done reading
    // it.
    strError = new String();
    boolean bError = false;
	try{
          if (ps != null)
              ps.close();
          }
    catch(SQLException sqlex){
        strError +=
            "Msg=" + sqlex.getMessage() +
            ", Error code=" + sqlex.getErrorCode() +
            ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
    }
    // Cleared even when close failed, so the next prepare builds a new statement.
    ps = null;
    if (!bError && closeConnections())
        return;
    // Reached when closing the statement or releasing the pooled connection failed, with the
    // collected message.
    throw new SQLException(strError);
    }

    // Internal methods

    //prepares the query
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{
        // Exactly one argument block is accepted because one query is run.
        if (vArguments.size() != 1){
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()){
            throw new SQLException(strError);
        }
        // NUM_NIVEL is column 1 of the returned ResultSet. The statement is read-only and scrolls
        // according to nBrowseMode.
        ps = conndbcenman.prepareStatement("SELECT NUM_NIVEL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    //Opens connections
    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection){
            try{
            	// An already held connection is reused rather than taking another from the pool.
            	if(conndbcenman == null){
            		conndbcenman = refPool.getConnection("dbcenman", "CENMAN_CFG_LevelOfElement");
            	}
            }
            catch(Exception excp){
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    //closes all connections
    private boolean closeConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection){
            try{
            	if(conndbcenman != null){
            		// Pool name and requester name must match those given to getConnection.
            		refPool.freeConnection("dbcenman", "CENMAN_CFG_LevelOfElement", conndbcenman);
            	}
            }
            catch(Exception excp){
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            // Nulled even after a failed release, so the next open fetches a new connection.
            conndbcenman = null;
        }
        return bOk;
    }

    //Executes the queries
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try{
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;
            Vector vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 1){
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
            }
 // The element id must arrive as a String holding a number. It goes through Double and is
 // truncated, so "45.6" binds 45 and "1e2" binds 100. Non-numeric text or a non-String value ends
 // as code -2.
 ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_CFG_LEVEL_OF_ELEMENT");
            vResultSetQuery.add(1,ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Set only after the query succeeds, so an error keeps the earlier results.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(java.sql.SQLException sqlex){
            throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex){
            throw ex;
        }
        catch(Exception ex){
            throw new GcqsQuerySystemException(-2L,ex.toString());
        }
    }
}

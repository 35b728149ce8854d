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

public class CENMAN_CFG_Initial_Param_Eco implements IExecutorMethod
{
    // Member variables
  private String                strError = null;
  private String                strMethodName = null;
  private Vector                vArguments = null;
  private Vector                vResultSet = null;
  /**
   * Once true, the connection is never taken from or returned to the pool here; whoever called
   * setConnection owns it.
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
            // Returns any pooled connection held so far before switching to the given one. A null
            // argument changes nothing.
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

      // Zero matches setMaxRows(0) in prepare, meaning no row limit under JDBC.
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
      if (strQueryName.equals("CENMAN_CFG_INITIAL_PARAM_ECO_QUERY"))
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
           // Rethrown unchanged so the caller sees the original error code rather than -1.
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

    // Closing the statement also closes the ResultSet it produced, so results must be read before
    // this call.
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
    // Dropped even if close failed, so a later prepare creates a new statement.
    ps = null;
    if (!bError && closeConnections())
        return;
    // Thrown when closing the statement or releasing the pooled connection failed, with the
    // collected message.
    throw new SQLException(strError);
    }

    // Internal methods

    //prepares the query
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException{
        // One argument block per query, and this class runs exactly one query.
        if (vArguments.size() != 1){
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }
        if (!openConnections()){
            throw new SQLException(strError);
        }
        // Column order fixes the 1-based indexes in the returned ResultSet: ID_PARAMETRO is 1 and
        // OPTIMIST_LOCK is 23. Adding or moving a column shifts every index after it. The
        // statement is read-only and scrolls according to nBrowseMode.
        ps = conndbcenman.prepareStatement("SELECT   CENMAN_PARAMETRIZACION_ECO_SGA.ID_PARAMETRO ,   CENMAN_PARAMETRIZACION_ECO_SGA.COD_PARAMETRO ,   CENMAN_PARAMETRIZACION_ECO_SGA.MONEDA ,   CENMAN_PARAMETRIZACION_ECO_SGA.MONEDA_BASE ,   CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_CAMBIO ,   CENMAN_PARAMETRIZACION_ECO_SGA.UNIDAD_UTILIZADORA ,   CENMAN_PARAMETRIZACION_ECO_SGA.CENTRO_IMPUTACION ,   CENMAN_PARAMETRIZACION_ECO_SGA.OPERACION_ECONOMICA ,   CENMAN_PARAMETRIZACION_ECO_SGA.PROYECTO ,   CENMAN_PARAMETRIZACION_ECO_SGA.DATO1 ,   CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_DATO1 ,   CENMAN_PARAMETRIZACION_ECO_SGA.DATO2 ,   CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_DATO2 ,   CENMAN_PARAMETRIZACION_ECO_SGA.DATO3 ,   CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_DATO3 ,   CENMAN_PARAMETRIZACION_ECO_SGA.DATO4 ,   CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_DATO4 ,   CENMAN_PARAMETRIZACION_ECO_SGA.DATO5 ,   CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_DATO5 ,   CENMAN_PARAMETRIZACION_ECO_SGA.DATO6 ,   CENMAN_PARAMETRIZACION_ECO_SGA.TIPO_DATO6 ,   CENMAN_PARAMETRIZACION_ECO_SGA.NATURALEZA ,   CENMAN_PARAMETRIZACION_ECO_SGA.OPTIMIST_LOCK   FROM   CENMAN_PARAMETRIZACION_ECO_SGA   WHERE   CENMAN_PARAMETRIZACION_ECO_SGA.COD_PARAMETRO = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
    }

    //Opens connections
    private boolean openConnections(){
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection){
            try{
            	// A connection already held is kept for later executions rather than drawing
            	// another from the pool.
            	if(conndbcenman == null){
            		conndbcenman = refPool.getConnection("dbcenman", "CENMAN_CFG_Initial_Param_Eco");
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
            		// Must use the same pool name and requester name as getConnection.
            		refPool.freeConnection("dbcenman", "CENMAN_CFG_Initial_Param_Eco", conndbcenman);
            	}
            }
            catch(Exception excp){
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            // Set to null even after a failed release, so the next open requests a new connection.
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
 // The code value must be a String holding a number. It is parsed as a Double and truncated to
 // long, so "7.8" binds 7 and "2e2" binds 200. Non-numeric text or a non-String value surfaces as
 // code -2.
 ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_CFG_INITIAL_PARAM_ECO_QUERY");
            vResultSetQuery.add(1,ps.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);

            // Replaced only after the query succeeds, so a failed run leaves the previous results
            // in place.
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

/*
 * Runs one read-only query on the dbcencom connection. It lists the train loads whose port loading
 * timestamp falls on a single given day, ordered by that timestamp and then by the start of port
 * weighing. A caller supplies the arguments through init or through the argument-taking execute,
 * calls execute, and then reads the result by the name CENCMB_GET_TRAINS_PORT_QUERY or as the raw
 * result vector. Every execute first closes the previous statement and releases any connection it
 * borrowed from the pool, then prepares the statement again.
 */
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

public class CENCMB_TRAINS_PORT_METHOD implements IExecutorMethod {
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments= null;
    /**
     * Holds one entry per query, a two-element Vector of query name and open ResultSet; it is
     * replaced on each successful run.
     */
    private Vector vResultSet= null;
    /**
     * Once true, the connection came from setConnection and belongs to the caller, so
     * openConnections and closeConnections leave it and the pool alone; nothing resets it.
     */
    private boolean bSetConnection=false;
    private PreparedStatement statement = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    
    /* Initializations of method executor */
    public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId,
    		  String strLanguage, String strCountry){
	    strMethodName = strMethod;
	    vArguments = vArgumentValues;
	  	}
	  
	  /* Set Connections of method executor */
	  public void setConnection(Connection conn) {
	    if (conn != null)
	    {
	      // Runs while bSetConnection is still false, so a connection borrowed from the pool
	      // earlier goes back before the caller's connection replaces it.
	      closeConnections();
	      conndbcencom = conn;
	      bSetConnection = true;
	    }
	  }
	  
	  /*  Max Number records of query. */
	  public Vector getMaxNumberOfRecords() {
	  	Vector vMaxNumberOfRecords = new Vector(1);
	  	// One zero per query, matching setMaxRows(0), which sets no row limit.
	  	vMaxNumberOfRecords.add(0, new Integer(0));
	  	return vMaxNumberOfRecords;
	  	}

	  /* Get ResultSet associated to querys */
	  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

	    // Valid only after a successful execute; the ResultSet is the second element of the first
	    // and only name/ResultSet pair.
	    if (strQueryName.equals("CENCMB_GET_TRAINS_PORT_QUERY"))  return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	    else throw new NameNotFoundException(13L, strQueryName);
	  }
	  
	  /* Execute methods.*/
	  public boolean execute() throws GcqsQuerySystemException
	  {
	    return execute(ResultSet.TYPE_FORWARD_ONLY);
	  }
	  
	  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	  {
	    try{
	    	
	    	// Closing the old statement also closes its ResultSet, so results from an earlier run
	    	// cannot be read after this.
	    	closeStatements();
	    	prepare(nBrowseMode);
	      return executeQuerys();
	    } catch (GcqsQuerySystemException ex) {
	      throw ex;
	    } catch (SQLException ex){
	      throw new GcqsQuerySystemException(-1L, ex.toString());
	    }
	  }

	  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	  {
	    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	  }

	  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	  {
	    try{
	      closeStatements();
	     
	      strMethodName = strMethod;
	      vArguments = vArgumentsParam;
	
	      prepare(nBrowseMode);
	  
	      return executeQuerys();
	    } catch (GcqsQuerySystemException ex){
	      throw ex;
	    } catch (SQLException ex){
	      throw new GcqsQuerySystemException(-1L, ex.toString());
	    }
	  }
	  
	  /* Get ResultSet  */
	  public Vector getResults() {
	    return vResultSet;
	  	}
	    
	  public void closeStatements() throws SQLException{
	    
	    strError = new String();
	    boolean bError = false;
	  
	    try  {
	      if (statement != null) statement.close();
	    } catch (SQLException sqlex) {
	      strError = strError +  "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
	      bError = true;
	    }
	    statement = null;
	  
	    // closeConnections resets strError, so the statement-close message is saved first and then
	    // joined with any connection message; the exception is thrown if either step failed.
	    String strStatementError = strError;
	    if (closeConnections() && !bError) return;
	    throw new SQLException(strStatementError + strError);
	  }


	  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	  {
	    // The argument vector must hold exactly one block, one per query; executeQuerys checks the
	    // contents of the block itself.
	    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	
	    if (!openConnections()) throw new SQLException(strError);
	
	    // The same DD/MM/YYYY day string fills both placeholders. The lower bound is that day at
	    // midnight, and the upper bound appends ' 23 59 59', so the window spans the whole day.
	    // DECODE returns the fallback expediente column when the primary one is NULL, under the
	    // primary column's alias.
	    statement = conndbcencom.prepareStatement("SELECT"
	    + "    FECHA_CARGA_PUERTO_TS,"
	    + "    NUMERACION,"
	    + "    FECHA_CARGA_PUERTO_TS,"
	    + "    NUMERO_VAGONES,"
	    + "    BASCULA_PUERTO,"
	    + "    COD_UNIDAD,"
	    + "    HORA_INICIO_PESADA_PUERTO_TS,"
	    + "    HORA_FIN_PESADA_PUERTO_TS,"
	    + "    VALIDACION_DESCARGA_CENTRAL,"
	    + "    OPTIMIST_LOCK,"
	    + "    N_CARGA_TRENES,"
	    + "    VALIDACION_DESCARGA_PUERTO,"
	    + "   DECODE(EXPEDIENTE_RENFE, NULL, EXPEDIENTE_OCEN, EXPEDIENTE_RENFE) AS EXPEDIENTE_RENFE"
	    + "   FROM CENCMB_CARGA_TRENES"
	    + "   WHERE"
	    + "    FECHA_CARGA_PUERTO_TS >= TO_DATE(? , 'DD/MM/YYYY')"
	    + "    AND FECHA_CARGA_PUERTO_TS <= TO_DATE (CONCAT(? , ' 23 59 59'), 'DD/MM/YYYY HH24 MI SS')"
	    + "   ORDER BY CENCMB_CARGA_TRENES.FECHA_CARGA_PUERTO_TS, CENCMB_CARGA_TRENES.HORA_INICIO_PESADA_PUERTO_TS",
	                                              nBrowseMode,
	                                              ResultSet.CONCUR_READ_ONLY);
	
	    statement.setMaxRows(0);
	  }

	  private boolean openConnections()
	  {
	     boolean bOk = true;
	     strError = new String();
	     if (!bSetConnection)
	     {
	       try {
	         // Reuses a connection still held from an earlier call, otherwise borrows one from the
	         // pool under this class's name; a failure is recorded as a message instead of being
	         // thrown.
	         if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_TRAINS_PORT_METHOD");
	       } catch (Exception excp) {
	         strError = strError + "Msg=" + excp.getMessage() + "\r\n";
	         bOk = false;
	       }
	     }
	     return bOk;
	  }

	  private boolean closeConnections()
	  {
	     boolean bOk = true;
	     strError = new String();
	     if (!bSetConnection)
	     {
	       try {
	         if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_TRAINS_PORT_METHOD", conndbcencom);
	       } catch (Exception excp) {
	         strError = strError + "Msg=" + excp.getMessage() + "\r\n";
	         bOk = false;
	       }
	       // Cleared even if the release failed, so the next openConnections borrows a fresh
	       // connection.
	       conndbcencom = null;
	     }
	     return bOk;
	  }
	  
	  private boolean executeQuerys() throws GcqsQuerySystemException
	  {
	    try{
	  
	      Vector vResultSetAux = new Vector(1);
	  
	      // SELECT
	      Vector vQueryArgument = (Vector)vArguments.get(0);
	      // The single block must contain exactly one String, the day in DD/MM/YYYY form, which is
	      // bound to both placeholders.
	      if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
	      statement.setString (1, (String)vQueryArgument.get(0));
	      statement.setString (2, (String)vQueryArgument.get(0));
	
	      Vector vResultSetQuery = new Vector (2);
	      vResultSetQuery.add (0, "CENCMB_GET_TRAINS_PORT_QUERY");
	      vResultSetQuery.add (1, statement.executeQuery());
	      vResultSetAux.add(0, vResultSetQuery);
	  
	      vResultSet = vResultSetAux;
	  
	      return true;
	    } catch (SQLException sqlex){
	      throw new GcqsQuerySystemException(-1L, sqlex.toString());
	    } catch  (GcqsQuerySystemException ex) {
	      throw ex;
	    } catch (Exception ex){
	      throw new GcqsQuerySystemException(-2L, ex.toString());
	    }
	  }

}

/*
 * Runs a fixed query with no parameters that reads every row of cencmb_puertos, and hands back the
 * open ResultSet through the IExecutorMethod interface. The caller passes the method name and
 * argument blocks to init or to execute. Each execute closes any previous statement. prepare then
 * checks for one argument block and borrows a pooled connection, and executeQuerys runs the query
 * and stores its result under CENCMB_GET_SEAPORTS. getResultSet and getResults only read that
 * stored result, so they follow a successful execute. setConnection swaps in a connection supplied
 * by the caller, which the pool methods then leave alone.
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

/**
 * CENCMB_MET_GET_SEAPORTS Method.
 */
public class CENCMB_MET_GET_SEAPORTS implements IExecutorMethod
{
    /**
     *  Variables.
     */
    private String strError = null;
    private String strMethodName = null;
   
    //*** ModuleParameters Tag: Start Section Begin: Variable Declarations ***
    private Vector       vArguments = null;
    /**
     * Holds one entry per query, each a two-element Vector of query name and open ResultSet; stays
     * null until executeQuerys succeeds.
     */
    private Vector       vResultSet = null;
    //*** ModuleParameters Tag: End Section: Variable Declarations ***
    private boolean bSetConnection = false;

    /**
     *  Queries.
     */
    //*** ModuleParameters Tag: Start Section Begin: Query Declarations ***
    private PreparedStatement ps  = null;
    //*** ModuleParameters Tag: End Section: Query Declarations ***

    //*** ModuleParameters Tag: Start Section Begin: Datasources Declarations ***
       private Pool refPool =  Pool.getInstance();
       /**
        * Holds either a connection borrowed from the pool under dbcencom or one given to
        * setConnection; bSetConnection tells which, and only the pooled kind is ever returned to
        * the pool.
        */
       private Connection conndbcencom = null;
    //*** ModuleParameters Tag: End Section: Datasources Declarations ***

    //*** ModuleParameters Tag: Start Section Begin: IExecutorMethod Methods  ***

    /**
     *  Init method.
     */
   public void init(
      String strMethod, Vector vArgumentValues,
      long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry
   ) {
      strMethodName = strMethod;
      vArguments = vArgumentValues;
     
   }
   
    /**
     * Esta funcion permite que la conexion se pueda realizar con una externa
     * set internalconnection false       
     */
     public void setConnection(Connection conn) {
         // A null argument is ignored and pooled mode stays. Otherwise a pooled connection still
         // held is freed before being replaced, and bSetConnection then makes openConnections and
         // closeConnections skip the pool, so this class never frees or closes conn.
         if (conn != null) {
             closeConnections();
	    	 conndbcencom = conn;
             bSetConnection = true;
	      }
	   }

   /**
    *  GetMaxNumberOfRecords method.
    */
   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    *  getResultSet Method.
    */
   public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException
   {
      // Accepts only the name stored by executeQuerys: index 0 of vResultSet is that entry and
      // index 1 of the entry is the ResultSet. Before any execute, vResultSet is null.
      if (strQueryName.equals("CENCMB_GET_SEAPORTS")) {
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      throw new NameNotFoundException(
         13L, strQueryName
      );
   }

    /**
     *  Execute Methods.
     */
   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode)
      throws GcqsQuerySystemException
   {
      try {
		  // Closing first releases the previous statement, and with it its ResultSet, and frees a
		  // pooled connection; prepare then borrows a fresh one.
		  closeStatements();
		  prepare(nBrowseMode);
		  return executeQuerys();
	   }
	   catch(GcqsQuerySystemException ex) {
		  throw ex;
	   }
	   catch(SQLException ex) {
		  throw new GcqsQuerySystemException(-1L, ex.toString());
	   }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException
   {
	   try {
		  closeStatements();
		  // The name and arguments are stored after the close, so a later no-argument execute
		  // repeats this same call.
		  strMethodName = strMethod;
		  vArguments = vArgumentsParam;
		  prepare(nBrowseMode);
		  return executeQuerys();
	   }
	   catch(GcqsQuerySystemException ex) {
		  throw ex;
	   }
	   catch(SQLException ex) {
		  throw new GcqsQuerySystemException(-1L, ex.toString());
	   }
   }

   /**
    *  Close Method.
    */
   public Vector getResults() {
      return vResultSet;
   }

   public void closeStatements() throws SQLException {
	   strError = new String();
	   boolean bError = false;

	   try {
	   
		  if (ps!= null) {
			 ps.close();
		  }
	   }
	   catch (SQLException sqlex) {
		  strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		  bError = true;
	   }
	   ps = null;

	  // Because || short-circuits, closeConnections runs only when the statement closed without
	  // error, and otherwise the statement's message is thrown. A failed pool release throws the
	  // release message, because closeConnections resets strError.
	  if(bError || !closeConnections()){
		  throw new SQLException(strError);
	   }
	}

   /**
    *  Private Methods.<br/>
    */
    //*** ModuleParameters Tag: End Section: IExecutorMethod Methods ***

    //*** ModuleParameters Tag: Start Section Begin: Additional Methods ***
   private void prepare(int nBrowseMode)
      throws SQLException, GcqsQuerySystemException
   {
	   // The outer vector holds one argument block per query; this class runs one query, so
	   // exactly one block is required.
	   if (vArguments.size() != 1) {
		   throw new GcqsQuerySystemException(
			  6L,
			  "Arguments blocks and number queries do not match"
		   );
	   }
   
	   if(!openConnections()){
		   throw new SQLException(strError);
	   }

	   // The browse mode sets the scroll type (TYPE_FORWARD_ONLY when called through the
	   // no-argument execute), and setMaxRows(0) means no row limit.
	   ps = conndbcencom.prepareStatement("select n_puertos,tipo, puerto, pais, cod_almacen from cencmb_puertos", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	   ps.setMaxRows(0);

   }

   private boolean openConnections() {
       boolean bOk = true;

       strError = new String();

       if (!bSetConnection) {
		   try {
		       // Reuses a connection that is already held, so repeated prepares without a close
		       // borrow only once.
		       if(conndbcencom == null)
		    	   conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GET_SEAPORTS");
		   }
		   catch (Exception excp) {
			   strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			   bOk = false;
		   }
	   }

       
       return bOk;
   }

   private boolean closeConnections() {
       boolean bOk = true;

		strError = new String();

       if (!bSetConnection) {
			try {
				if(conndbcencom != null)
	           	refPool.freeConnection("dbcencom", "CENCMB_MET_GET_SEAPORTS", conndbcencom);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
       }
       return bOk;
   }

   private boolean executeQuerys()
      throws GcqsQuerySystemException
   {
		try {
			Vector vResultSetAux = new Vector(1);
	
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The query has no placeholders, so its single block must be empty.
			if (vQueryArgument.size() != 0) {
			   throw new GcqsQuerySystemException(
				  1L,
				  "Invalid number of arguments"
			   );
			}
		
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SEAPORTS");
			// The ResultSet stays open, and closing ps in the next closeStatements closes it, so
			// the caller must read it before the next execute.
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
   }
    //*** ModuleParameters Tag: End Section: Additional Methods ***
}

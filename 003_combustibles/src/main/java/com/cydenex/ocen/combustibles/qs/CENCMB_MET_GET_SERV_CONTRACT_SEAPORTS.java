/*
 * Reads the CENCMB_CONT_SERV_PUERTOS rows whose N_CONT_SERVICIOS equals one argument, joined to
 * CENCMB_PUERTOS on N_PUERTOS. The open ResultSet is exposed under
 * CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY. init or the three-argument execute supplies a vector
 * with one block holding one numeric string. prepare checks the block count, borrows a pooled
 * connection unless setConnection supplied one, and prepares the join. executeQuerys then binds
 * the parsed number, runs the query and replaces vResultSet with the new result.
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
 * CENCMB_MET_GET_SERV_CONTRACT_SEAPORTS Method.
 */
public class CENCMB_MET_GET_SERV_CONTRACT_SEAPORTS implements IExecutorMethod
{
    /**
     *  Variables.
     */
    private String strError = null;
    private String strMethodName = null;
   
    //*** ModuleParameters Tag: Start Section Begin: Variable Declarations ***
    private Vector       vArguments = null;
    /**
     * Holds a one-entry Vector whose element is a pair of query name and open ResultSet; stays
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
        * Is pooled unless setConnection supplied it; bSetConnection decides whether
        * closeConnections hands it back to the pool.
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
         // Ignores null. Otherwise it frees any pooled connection first, then adopts conn, which
         // this class never frees or closes afterwards.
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
      // Index 1 of the single stored pair is the ResultSet; calling this before a successful
      // execute meets a null vResultSet.
      if (strQueryName.equals("CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY")) {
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
		  // This overload calls prepare without closeStatements first, so openConnections reuses a
		  // pooled connection still held from an earlier run instead of borrowing again.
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
		  // Closes the previous statement and its ResultSet, and frees a pooled connection, before
		  // the new arguments are stored.
		  closeStatements();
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

	  // Because || short-circuits, the connection is released only when the statement closed
	  // cleanly; otherwise the statement error text is thrown.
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
	   // Exactly one argument block is required, one for the single query.
	   if (vArguments.size() != 1) {
		   throw new GcqsQuerySystemException(
			  6L,
			  "Arguments blocks and number queries do not match"
		   );
	   }
   
	   if(!openConnections()){
		   throw new SQLException(strError);
	   }

	   // Rows are read-only, and the scroll type follows nBrowseMode.
	   ps = conndbcencom.prepareStatement("SELECT " +
			    "  P.N_PUERTOS, " +
			    "  P.TIPO, " +
			    "  P.PUERTO, " +
			    "  P.PAIS, " +
			    "  CP.PLANCHA, " +
			    "  CP.COD_UNIDAD, " +
			    "  CP.PERIODO, " +
			    "  CP.CLAUSULA, " +
			    "  CP.N_CONT_SERV_PUERTOS, " +
			    "  CP.OPTIMIST_LOCK " +
			    "  FROM CENCMB_CONT_SERV_PUERTOS CP, CENCMB_PUERTOS P " +
			    "WHERE " +
			    "  P.N_PUERTOS = CP.N_PUERTOS " +
			    "  AND CP.N_CONT_SERVICIOS = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	   ps.setMaxRows(0);

   }

   private boolean openConnections() {
       boolean bOk = true;

       strError = new String();

       if (!bSetConnection) {
		   try {
		       // Borrows only when nothing is held, so the connection is kept across calls until
		       // closeConnections.
		       if(conndbcencom == null)
		    	   conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GET_SERV_CONTRACT_SEAPORTS");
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
	           	refPool.freeConnection("dbcencom", "CENCMB_MET_GET_SERV_CONTRACT_SEAPORTS", conndbcencom);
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
			// The block must hold exactly one value, for the single placeholder.
			if (vQueryArgument.size() != 1) {
			   throw new GcqsQuerySystemException(
				  1L,
				  "Invalid number of arguments"
			   );
			}
		
			// The string is parsed as a double and truncated toward zero, so "42" and "42.9" both
			// bind 42. A non-numeric value, a null value or one that is not a String reaches the
			// catch-all below and becomes code -2.
			ps.setLong(1, new Double(((String)vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SERV_CONTRACT_SEAPORTS_QUERY");
			// The ResultSet stays open until ps is closed, so it must be read before the next
			// execute or closeStatements.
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

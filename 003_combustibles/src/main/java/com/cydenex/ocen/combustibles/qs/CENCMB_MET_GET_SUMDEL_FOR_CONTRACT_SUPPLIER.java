/*
 * Sums CENCMB_ENTREGAS.CANTIDAD_ENTREGA over rows with a given N_SUMIN whose N_UNIDAD_SUMIN leads,
 * through CENCMB_UNIDAD_SUMIN, to a given CENCMB_CONTRATOS_COMB. The total comes back as column
 * CANTIDAD in a ResultSet named CENCMB_QRY_GET_SUMDEL_FOR_CONTRACT_SUPPLIER. The caller supplies
 * one argument block of two numeric strings, through init or the three-argument execute. prepare
 * validates the block count, borrows a pooled connection unless setConnection supplied one, and
 * prepares the sum. executeQuerys binds both numbers and runs the query.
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
 * CENCMB_MET_GET_SUMDEL_FOR_CONTRACT_SUPPLIER Method.
 */
public class CENCMB_MET_GET_SUMDEL_FOR_CONTRACT_SUPPLIER implements IExecutorMethod
{
    /**
     *  Variables.
     */
    private String strError = null;
    private String strMethodName = null;
   
    //*** ModuleParameters Tag: Start Section Begin: Variable Declarations ***
    private Vector       vArguments = null;
    /**
     * Holds a one-entry Vector of the query name paired with its open ResultSet; stays null until
     * executeQuerys succeeds.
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
        * Is pooled unless setConnection provided it; only pooled connections go back to the pool
        * in closeConnections.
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
         // Ignores null. Otherwise it frees a held pooled connection before adopting conn, and
         // bSetConnection keeps the pool methods from ever touching conn.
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
      // Returns index 1 of the stored pair; vResultSet is null until a successful execute.
      if (strQueryName.equals("CENCMB_QRY_GET_SUMDEL_FOR_CONTRACT_SUPPLIER")) {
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
		  // Skips closeStatements, so a pooled connection still held is reused by openConnections,
		  // and ps is reassigned by prepare.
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
		  // Releases the old statement, its ResultSet and a pooled connection before storing the
		  // new method name and arguments.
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

	  // Because || short-circuits, closeConnections runs only after a clean statement close; a
	  // failure in either step throws an SQLException with that step's message.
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
	   // One argument block is required, for the one query.
	   if (vArguments.size() != 1) {
		   throw new GcqsQuerySystemException(
			  6L,
			  "Arguments blocks and number queries do not match"
		   );
	   }
   
	   if(!openConnections()){
		   throw new SQLException(strError);
	   }

	   // With no GROUP BY, the aggregate always yields exactly one row, and under standard SQL
	   // CANTIDAD is NULL, not 0, when no delivery matches. The first placeholder filters N_SUMIN,
	   // and the second filters N_CONTRATOS_COMB.
	   ps = conndbcencom.prepareStatement("SELECT " +
			    "SUM(CENCMB_ENTREGAS.CANTIDAD_ENTREGA) AS CANTIDAD " +
			    "  FROM CENCMB_ENTREGAS, CENCMB_UNIDAD_SUMIN, CENCMB_CONTRATOS_COMB " +
			    "  WHERE CENCMB_ENTREGAS.N_SUMIN = ? AND " +
			    "   CENCMB_ENTREGAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND " +
			    "   CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND " +
			    "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	   ps.setMaxRows(0);

   }

   private boolean openConnections() {
       boolean bOk = true;

       strError = new String();

       if (!bSetConnection) {
		   try {
		       // Borrows from the pool only when no connection is held yet.
		       if(conndbcencom == null)
		    	   conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GET_SUMDEL_FOR_CONTRACT_SUPPLIER");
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
	           	refPool.freeConnection("dbcencom", "CENCMB_MET_GET_SUMDEL_FOR_CONTRACT_SUPPLIER", conndbcencom);
			}
			catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when the release failed, so the next openConnections borrows a new
			// connection.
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
			// The block must hold exactly two values, one per placeholder, in query order.
			if (vQueryArgument.size() != 2) {
			   throw new GcqsQuerySystemException(
				  1L,
				  "Invalid number of arguments"
			   );
			}
		
			// Each string is parsed as a double and truncated, so the block {"15", "3.9"} binds
			// N_SUMIN 15 and contract 3. A non-numeric, null or non-String value ends in the
			// catch-all below with code -2.
			ps.setLong(1, new Double(((String)vQueryArgument.get(0))).longValue());
			ps.setLong(2, new Double(((String)vQueryArgument.get(1))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GET_SUMDEL_FOR_CONTRACT_SUPPLIER");
			// The open ResultSet is closed along with ps by the next closeStatements, so its
			// single row must be read first.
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

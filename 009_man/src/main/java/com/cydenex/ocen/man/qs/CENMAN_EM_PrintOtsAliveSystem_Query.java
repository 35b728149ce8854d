/*
 * Runs one fixed Oracle query that, for each element in a subtree picked from a given element and
 * element class, counts the CENMAN_EM_ORDEN_TRABAJO rows generated in a day range that have no
 * state row with either of two given COD_ESTADO values dated inside a second day range. The count
 * can be narrowed by COD_SERV_EJEC and ID_PROYECTO. A caller hands over one block of 12 string
 * arguments through init or the argument-taking execute. execute then opens or reuses a
 * connection, prepares the statement, binds the strings and stores the ResultSet under the query
 * name for getResultSet and getResults. The connection comes from the "dbcenman" pool unless
 * setConnection supplied one, and closeStatements releases the statement and any pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_PrintOtsAliveSystem_Query implements IExecutorMethod {
  
    	/**
    	 * Error text shared by openConnections, closeConnections and closeStatements; each resets
    	 * it to empty before appending, and it becomes the message of the SQLException thrown
    	 * after a failure.
    	 */
    	private String strError = null;		
		
		private String strMethodName = null;		
		/**
		 * Argument blocks, one per query; prepare accepts exactly one, and executeQuerys expects
		 * that block to be a Vector of 12 Strings.
		 */
		private Vector vArguments = null;		
		/**
		 * Null until an execute succeeds; then a one-element Vector whose entry is a two-element
		 * Vector of the query name and its ResultSet.
		 */
		private Vector vResultSet = null;
		
		/**
		 * True once setConnection has supplied a connection; from then on openConnections and
		 * closeConnections leave conndbcenman alone, so the caller owns its lifetime.
		 */
		private boolean bSetConnection = false;
		
		/**
		 * The prepared query; replaced on each prepare, and closed and nulled by closeStatements.
		 */
		private PreparedStatement ps0 = null;					
		
		private Pool refPool = Pool.getInstance();			
		/**
		 * Either a connection taken from the pool under the name "dbcenman" or the one given to
		 * setConnection.
		 */
		private Connection conndbcenman = null;
		
		public CENMAN_EM_PrintOtsAliveSystem_Query () 
		{		
		}		
		
		/**
		 * Only records the method name and the argument blocks; the user, profile and locale
		 * values are not kept and nothing touches the database here.
		 */
		public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		{
			strMethodName = strMethod;
			vArguments = vArgumentValues;
		}
		
		public void setConnection(Connection conn)
		{
			if(conn != null)
			{
				// Frees any pooled connection held so far while bSetConnection is still false;
				// once the flag is set, later calls just swap in the new connection, and a null
				// argument changes nothing.
				closeConnections();
				conndbcenman = conn;
				bSetConnection = true;
			}
		}
		
		public Vector getMaxNumberOfRecords()
		{
			Vector vMaxNumberOfRecords = new Vector(1);
			// One entry per query, holding 0.
			vMaxNumberOfRecords.add(0, new Integer(0));			
			return vMaxNumberOfRecords;
		}
		
		public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
		{
			if(strQueryName.equals("CENMAN_EM_PRINT_OTS_ALIVE_SYSTEM_QUERY")) 
			{
				// Reads the ResultSet stored by executeQuerys, so it needs a prior successful
				// execute; any other name, compared case-sensitively, raises NameNotFoundException
				// with code 13.
				return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			}
			else
			{
				throw new NameNotFoundException(13L, strQueryName);
			}
		}	
		
		public boolean execute() throws GcqsQuerySystemException
		{
			return execute(ResultSet.TYPE_FORWARD_ONLY);
		
		}
		
		public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
		{
			try
			{	
				// Works on whatever vArguments init stored and does not close an earlier statement
				// first; an SQLException from prepare becomes code -1, while codes thrown by
				// prepare or executeQuerys pass through unchanged.
				prepare(nBrowseMode);
				return executeQuerys();
			}	
			catch(GcqsQuerySystemException ex)
			{
				throw ex;
			}			
			catch(SQLException ex)
			{
				throw new GcqsQuerySystemException(-1, ex.toString());
			}			
		}
		
		public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
		{
			return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);		
		}
		
		public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
		{
			try
			{					
				// Closes the previous statement and frees a pooled connection before the new
				// arguments are taken, so prepare fetches a fresh connection from the pool; a
				// failure here is reported as code -1 and nothing is executed.
				closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
				prepare(nBrowseMode);	
			}
			catch(SQLException ex) 
			{
				throw new GcqsQuerySystemException(-1, ex.toString());
			}			
			
			// Left outside the try because it only throws GcqsQuerySystemException, which already
			// carries its own code.
			return executeQuerys();
		
		}
		
		public Vector getResults()
		{
			return vResultSet;
		}
		
		public void closeStatements() throws SQLException
		{
			strError = new String();
			boolean bError = false;
			
			try
			{
				if(ps0 != null) ps0.close();			
			}
			catch(SQLException sqlex)
			{
				strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
			}			
			ps0 = null;
			
			// If closing the statement failed, the short-circuit skips closeConnections, so a
			// pooled connection stays held and the thrown message is the statement error;
			// otherwise closeConnections decides, and its freshly reset strError becomes the
			// message when freeing fails.
			if(!bError && closeConnections()) return;
			else throw new SQLException(strError);
		}					
		
		// *************************************
		// *****          Other              ****
		// *************************************
		
		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
		{	
			// Exactly one argument block must be present, matching the single query; otherwise
			// code 6 is thrown before any connection is opened.
			if(vArguments.size() != 1) 
				throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
			
			// openConnections fails only when the pool call throws, leaving that message in
			// strError.
			if(!openConnections())
				throw new SQLException(strError);
			
			// TABLA is built in two passes. The inner CONNECT BY walks down from the element in
			// parameter 1, following COD_FUNCIONAL to COD_FUNCIONAL_PADRE, and keeps those whose
			// inventory COD_CLASE_ELEMENTO equals parameter 2. The outer CONNECT BY then walks
			// down from each of them, so their descendants join in. An order counts when it was
			// generated on a day between parameters 3 and 4, has no state coded as parameter 5 or
			// 6 dated between parameters 8 and 7, and passes both optional filters. Rows are
			// grouped per element, with the count in NUM_VIVAS.
			ps0 = conndbcenman.prepareStatement("SELECT   " +   
			                                    "CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,   " +     
			                                    "COUNT ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ) AS NUM_VIVAS   " +   
			                                    "FROM   " +  
			                                    "CENMAN_EM_ORDEN_TRABAJO , " +
			                                    "CENMAN_EM_OT_ELEMENTOS ,   " + 
			                                    " ( SELECT ID_SECUENCIAL_ELEMENTOS\t\t" +
			                                    "    FROM CENBDE_V_ELEMENTOS   " +  
			                                    " START WITH ID_SECUENCIAL_ELEMENTOS IN (   " +
			                                    "\t \t\t" + 
			                                    "SELECT CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   " +
			                                    "\t\t\tFROM CENBDE_V_ELEMENTOS ,   " + 
			                                    "\t\t\tCENBDE_V_INVENTARIO ,   " +
			                                    "\t\t\t ( SELECT ELEM1.ID_SECUENCIAL_ELEMENTOS   " +

			                                    "\t\t\t FROM   " + 
			                                    "\t\t\t CENBDE_V_ELEMENTOS ELEM1   " + 
			                                    "\t\t\t START WITH ELEM1.ID_SECUENCIAL_ELEMENTOS = ?   " + 
			                                    "\t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABLA   " + 
			                                    "\t\t\tWHERE   " +
			                                    "\t\t\tCENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO   " +
			                                    "\t\t\tAND ( CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO =? )   " + 
			                                    "\t\t\tAND ( CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS ) )   " +

			                                    " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA   " + 
			                                    "WHERE   " + 
			                                    "CENMAN_EM_ORDEN_TRABAJO.ID_OT IN (   \t\t" +
			                                    " SELECT DISTINCT CENMAN_EM_ORDEN_TRABAJO.ID_OT FROM   " + 
			                                    "\t\t CENMAN_EM_OT_ESTADOS , CENMAN_EM_OT_ELEMENTOS , CENMAN_EM_ORDEN_TRABAJO   " + 
			                                    "\t\t WHERE   " + 
			                                    "\t\t ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) >=? ) " + 
			                                    "AND ( ( TO_DATE ( TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS , 'DD-MON-YY' ) , 'DD-MON-YY' ) ) <= ? )   " + 
			                                    "\t\t AND CENMAN_EM_OT_ESTADOS.ID_OT ( + ) = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " + 
			                                    "\t\t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT NOT IN (    " + 
			                                    "\t\t \t SELECT ID_OT FROM CENMAN_EM_OT_ESTADOS   " + 
			                                    "\t\t\t WHERE   " +
			                                    "\t\t\t ( CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? OR CENMAN_EM_OT_ESTADOS.COD_ESTADO = ? )   " +
			                                    "\t\t AND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) <= ? )   " +
			                                    "\t\t\tAND ( TO_DATE ( TO_CHAR ( CENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS , 'DD-MM-YYYY' ) , 'DD-MM-YYYY' ) >= ? ) )" +
			                                    " \t\t   " +
			                                    "\t\t AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? )   " +
			                                    "\t\t AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0= ? )   " +
			                                    "\t\t AND ( CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) )   " +
			                                    "AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   " +
			                                    "AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS   " +
			                                    "GROUP BY CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"
			                                    , nBrowseMode, ResultSet.CONCUR_READ_ONLY);			                  
		  
			// Zero means no row limit under JDBC.
			ps0.setMaxRows(0 /*MAX_ROWS*/);
		}
		
		private boolean openConnections()
		{
			boolean bOk = true;
			strError = new String();
			
			if(!bSetConnection)
			{		
				// ***** open connection to DBCENMAN *****
				try
				{
					// A supplied connection is never checked here; a pooled one is fetched only
					// when none is held, so repeated prepares on the same instance reuse it.
					if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PrintOtsAliveSystem_Query");
				}
				catch(Exception excp)
				{
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;				
				}			
			}
				
			return bOk;
		}
		
		private boolean closeConnections()
		{
			boolean bOk = true;
			strError = new String();
			
			if(!bSetConnection)
			{		
				// ***** close connection to DBCENMAN *****
				try
				{
					if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_PrintOtsAliveSystem_Query", conndbcenman);
				}
				catch(Exception excp)
				{
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;				
				}
				// The reference is dropped even when freeing throws, so a failed release shows
				// only through the false result and strError and is never retried.
				conndbcenman = null;
			}
			
			return bOk;
		}
		
		private boolean executeQuerys() throws  GcqsQuerySystemException
		{
			try
			{
				Vector vResultSetAux = new Vector(1);				
				Vector vQueryArgument = (Vector)vArguments.get(0); 
				
				// The block must hold exactly 12 values, bound in order to the 12 markers;
				// otherwise code 1 is thrown.
				if(vQueryArgument.size() != 12) 
					throw new GcqsQuerySystemException(1, "Invalid number of arguments");
				
				// Numeric values arrive as strings and go through Double, so "42" and "42.0" both
				// bind 42 and "42.9" binds 42; a non-numeric or null string ends in the catch-all
				// as code -2.
				ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
				ps0.setString(2, (String)vQueryArgument.get(1));
				// Parameters 3 and 4 bound the generation day; the SQL turns FEC_GENERACION_TS
				// into text and back with TO_CHAR and TO_DATE, dropping its time of day, so an
				// order generated late on the upper-bound day still passes the <= test.
				ps0.setDate(3, new Date((DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime())));
				ps0.setDate(4, new Date((DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime())));
				// Parameters 5 and 6 are the two COD_ESTADO values that exclude an order.
				ps0.setString(5, (String)vQueryArgument.get(4));
				ps0.setString(6, (String)vQueryArgument.get(5));
				// In the SQL parameter 7 is the upper bound and parameter 8 the lower bound of the
				// state date, so argument 6 must be the later day and argument 7 the earlier one.
				ps0.setDate(7, new Date((DateConverse.stringToDate((String)vQueryArgument.get(6)).getTime())));
				ps0.setDate(8, new Date((DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime())));
				// Parameters 9 and 10 pair as COD_SERV_EJEC = ? OR 0 = ?; argument 9 set to "0"
				// makes the second test true and lifts the filter, while any other number keeps
				// only orders whose COD_SERV_EJEC equals argument 8.
				ps0.setString(9, (String)vQueryArgument.get(8));
				ps0.setLong(10, (new Double((String)vQueryArgument.get(9))).longValue());
				// Parameters 11 and 12 work the same way for ID_PROYECTO: argument 10 is the
				// project, and argument 11 set to 0 disables the test.
				ps0.setLong(11, (new Double((String)vQueryArgument.get(10))).longValue());
				ps0.setLong(12, (new Double((String)vQueryArgument.get(11))).longValue());
				
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENMAN_EM_PRINT_OTS_ALIVE_SYSTEM_QUERY");
				// The ResultSet stays open and belongs to ps0, so it is usable only until
				// closeStatements closes the statement.
				vResultSetQuery.add(1, ps0.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
				
				// Assigned only after every bind and the query succeed, so a failed run leaves the
				// previous results in place.
				vResultSet = vResultSetAux;
				return true;			
			}
			catch(SQLException sqlex)
			{
				throw new GcqsQuerySystemException(-1, sqlex.toString());
			}
			catch(GcqsQuerySystemException ex)
			{
				// Caught ahead of the general Exception clause, so code 1 reaches the caller
				// unchanged instead of being rewrapped as -2.
				throw ex;
			}
			catch(Exception ex)
			{
				throw new GcqsQuerySystemException(-2, ex.toString());
			}
		}	
}

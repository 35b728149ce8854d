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
 * Queries the work orders hanging from an element subtree and the elements of that subtree.
 */

public class CENMAN_RP_BUS_DET_ER_DELETE_ER implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	
	private PreparedStatement  psOrders = null;
	private PreparedStatement  psElements = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


		/**
		 * init
		 * 
		 * @param strMethod String
		 * @param vArgumentValues Vector
		 * @param lUserId long
		 * @param strUserName String
		 * @param lProfileId long
		 * @param strLanguage String
		 * @param strCountry String
		 */

		public void init(	String strMethod,
							Vector vArgumentValues,
							long lUserId,
							String strUserName,
							long lProfileId,
							String strLanguage,
							String strCountry) {

		strMethodName = strMethod;
		vArguments = vArgumentValues;


		}


		/**
		 * setConnection
		 * 
		 * @param conn Connection
		 */
	
	public void setConnection(java.sql.Connection conn) {

		// A null connection is ignored. Any pooled connection is returned before bSetConnection is
		// set. Afterwards the caller owns the connection and this object no longer fetches or
		// frees one.
		if (conn!=null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


		/**
		 * getMaxNumberOfRecords
		 * 
		 * @return Vector
		 */

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(2);
		// One entry per query, in the same order as the results.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		
		return vMaxNumberOfRecords;
	}

	/**
	 * getResultSet
	 * 
	 * @param strQueryName String
	 * @return ResultSet
	 * @throws NameNotFoundException
	 */

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		
		
		// The names map to positions 0 and 1, the order in which executeQuerys adds them. Before
		// the first successful execute, vResultSet is null.
		if (strQueryName.equals("CENMAN_RP_DET_ER_OTS_OF_ELEMENT_QUERY")) {
						
			return (java.sql.ResultSet) ( (Vector) vResultSet.get(0) ).get(1);
		} else
		if (strQueryName.equals("CENMAN_RP_DET_ER_ELEMENTS_SOON_QUERY")) {
						
			return (java.sql.ResultSet) ( (Vector) vResultSet.get(1) ).get(1);
		} else {
			throw new NameNotFoundException(13L, strQueryName);
		}

	}


		/**
		 * execute
		 * 
		 * @return boolean
		 * @throws GcqsQuerySystemException
		 */


		public boolean execute() throws GcqsQuerySystemException {
			return execute(ResultSet.TYPE_FORWARD_ONLY);
		}




		/**
		 * execute
		 * 
		 * @param nBrowseMode int
		 * @return boolean
		 * @throws GcqsQuerySystemException
		 */


		public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
			try {	
										
							//close statements
							closeStatements();
							//first, prepare everything for queries
				 			prepare(nBrowseMode);
				 			//now execute querys
							return executeQuerys();

				}
				catch(GcqsQuerySystemException ex) {
					throw ex;
				}
				catch (SQLException ex) {
					throw new GcqsQuerySystemException(-1L,ex.toString());
				}

		}




		/**
		 * execute
		 * 
		 * @param strMethod String
		 * @param vArgumentsParam Vector
		 * @return boolean
		 * @throws GcqsQuerySystemException
		 */


		public boolean execute(String strMethod,
				   							Vector vArgumentsParam) throws GcqsQuerySystemException {
			return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
			
			
		}


		/**
		 * execute
		 * 
		 * @param strMethod String
		 * @param vArgumentsParam Vector
		 * @param nBrowseMode int
		 * @return boolean
		 * @throws GcqsQuerySystemException
		 */


		public boolean execute(String strMethod,
						   							Vector vArgumentsParam,
						   							int nBrowseMode) throws GcqsQuerySystemException {
			try {
							
							//close statements
							closeStatements();
							strMethodName = strMethod;
							vArguments = vArgumentsParam;

							//prepare everything for queries
							prepare(nBrowseMode);
							//now execute querys
							return executeQuerys();
							
							
					}
					catch(GcqsQuerySystemException ex) {
						throw ex;
					}
					catch (SQLException ex) {
						throw new GcqsQuerySystemException(-1L,ex.toString());
					}

		}


		/**
		 * getResults
		 * 
		 * @return Vector
		 */

		public Vector getResults() {
			return vResultSet;
		}




		/**
		 * closeStatements
		 * 
		 * @throws SQLException
		 */

		public void closeStatements() throws SQLException {


			strError = new String();
			boolean bError = false;

			try {
				if (psOrders != null) psOrders.close();
			}
			catch(SQLException sqlex) {
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";  
				bError = true;
			}
			psOrders = null;

			// The second statement is closed even if closing the first failed. Messages from both
			// accumulate in strError.
			try {
				if (psElements != null) psElements.close();
			}
			catch(SQLException sqlex) {
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";  
				bError = true;
			}
			// Cleared regardless of the close outcome, so the next prepare starts from null
			// statements.
			psElements = null;
			
			if (bError==true || closeConnections() == false) throw new SQLException(strError);
			
		}



		/**
		 * prepare
		 * 
		 * @param nBrowseMode int
		 * @throws SQLException
		 */

		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

			//verify that number of querys and vArguments match
			if (vArguments.size()!=2) {

				// Exactly two blocks are required, one for each prepared statement.
				throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

			}

			
			//open the connections
			if (openConnections()==false) {
				throw new SQLException(strError);

			}
			
			//work orders hanging from any element of the subtree
			psOrders = conndbcenman.prepareStatement("SELECT DISTINCT   " 
			+ "CENMAN_EM_ORDEN_TRABAJO.ID_OT   "  
			+"FROM   CENMAN_EM_ORDEN_TRABAJO   " 
			+"WHERE    "   
			+"( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN    "  
			+"( SELECT DISTINCT   ID_ELEMENTO   "  
			+"FROM CENMAN_RP_ELEMENTOS   "  
			+"START WITH ID_ELEMENTO=?   "  
			+"CONNECT BY PRIOR ID_ELEMENTO=ID_PADRE_REV ) )"
			,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			
				// Returns the ids of work orders whose parent is any element of the subtree, the
				// start element included. DISTINCT lists each id once. A max of 0 means no row
				// limit.
				psOrders.setMaxRows(0);
				
				//elements of the subtree
				psElements = conndbcenman.prepareStatement("SELECT DISTINCT   " 
				+ "ID_ELEMENTO ,   "
				+ "OPTIMIST_LOCK ,   "
				+ "NVL ( FLG_SIN_COSTE , 0 ) AS FLG_SIN_COSTE   "
				+ "FROM CENMAN_RP_ELEMENTOS   "  
				+"START WITH ID_ELEMENTO=?   "  
				+"CONNECT BY PRIOR ID_ELEMENTO=ID_PADRE_REV"
				,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
				
					// Lists every element of the subtree, the start element included, with its
					// OPTIMIST_LOCK. A null FLG_SIN_COSTE is read as 0. There is no row limit.
					psElements.setMaxRows(0);


		}


		/**
		 * openConnections
		 * 
		 * @return boolean
		 */

		private boolean openConnections() {

			boolean bOk = true;
			strError = new String();
			
			if (bSetConnection==false) {
				
				
				try {
					// A pooled connection is only fetched when none is held, so repeated prepares
					// reuse it.
					if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_BUS_DET_ER_DELETE_ER");
				}
				catch (Exception excp) {
					strError = strError + "Msg=" + excp.getMessage()+"\r\n";  
					bOk = false; 
				}

			}

			return bOk;

		}


		/**
		 * closeConnections
		 * 
		 * @return boolean
		 */

		private boolean closeConnections() {

			boolean bOk = true;
			strError = new String();
			
			if (bSetConnection==false) {
				
				
				try {
					if (conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_RP_BUS_DET_ER_DELETE_ER",conndbcenman);
				}
				catch (Exception excp) {
					strError = strError + "Msg=" + excp.getMessage()+"\r\n";  
					bOk = false; 
				}
				
				// Cleared even if freeing failed, so the same connection is never freed twice.
				conndbcenman = null;
			}

			return bOk;

		}



		
		/**
		 * executeQuerys exec but not fetch
		 * 
		 * @return boolean
		 * @throws GcqsQuerySystemException
		 */

		 private boolean executeQuerys() throws GcqsQuerySystemException {


		 try {

			 	 // The results are stored only after both queries run. If the second one fails,
			 	 // the previous vResultSet is kept, and the orders result stays open on psOrders
			 	 // until closeStatements.
			 	 Vector vResultSetAux = new Vector(2);
				 Vector vQueryArgument = null;
				 Vector vResultSetQuery = null;
			 		
			 

			 	 vQueryArgument = (Vector) vArguments.get(0);
			 	 if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			 	 
			 	 // The id arrives as a string, is parsed as a double and then truncated, so "42.9"
			 	 // binds 42. A null or non-numeric value is reported as code -2 by the generic
			 	 // catch below.
			 	 psOrders.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			 	 
			 	vResultSetQuery = new Vector(2);

			 	vResultSetQuery.add(0,"CENMAN_RP_DET_ER_OTS_OF_ELEMENT_QUERY");
			 	
			 	vResultSetQuery.add(1,psOrders.executeQuery());
			 	
			 	//add each query's result after execution
			 	vResultSetAux.add(0,vResultSetQuery);



			 	 // Each query takes its own block, so the two root ids are bound independently.
			 	 vQueryArgument = (Vector) vArguments.get(1);
			 	 if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			 	 
			 	 psElements.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			 	 
			 	vResultSetQuery = new Vector(2);

			 	vResultSetQuery.add(0,"CENMAN_RP_DET_ER_ELEMENTS_SOON_QUERY");
			 	vResultSetQuery.add(1,psElements.executeQuery());

				 	vResultSetAux.add(1,vResultSetQuery);

			/// replace the previous results
			 vResultSet = vResultSetAux;
			 
		 return true; //always true

		 }
		 catch (SQLException sqlex) {
				// SQL failures are wrapped with code -1, other failures with -2.
				throw new GcqsQuerySystemException(-1L,sqlex.toString());
			}
			catch (GcqsQuerySystemException ex) {
				throw ex;
			}
			catch (Exception ex) {
				throw new GcqsQuerySystemException(-2L,ex.toString());
			}



		 }

}

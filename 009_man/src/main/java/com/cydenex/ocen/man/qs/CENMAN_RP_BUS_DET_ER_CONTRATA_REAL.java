/*
 * Sums the contractor hours and costs of every work order attached to an element or to any element
 * below it, and hands back the open result cursor. The caller runs init, then an execute overload.
 * That path goes through prepare and then executeQuerys. The open ResultSet is stored under a
 * query name in vResultSet, where getResultSet finds it. Unless setConnection supplied a
 * connection, the connection is borrowed from the pool in prepare and returned in closeStatements.
 */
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

public class CENMAN_RP_BUS_DET_ER_CONTRATA_REAL implements IExecutorMethod{

	/**
	 * Message buffer that openConnections, closeConnections and closeStatements reset and fill; it
	 * becomes the text of the SQLException they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true it is never cleared, so from then on the caller owns the connection and this class
	 * neither fetches nor frees it.
	 */
	private boolean bSetConnection = false;
	
	private PreparedStatement psSums = null;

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

		// A null connection is ignored. On the first call bSetConnection is still false, so any
		// pooled connection is released before being overwritten.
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
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry, matching the single query this class runs.
		vMaxNumberOfRecords.add(0, new Integer(0));
		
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
		
		
		// Must follow a successful execute; before that vResultSet is null. The name must match
		// the one stored in executeQuerys.
		if (strQueryName.equals("CENMAN_RP_DET_ER_CONTRATA_REAL_QUERY")) {
						
			// Element 0 is the [name, ResultSet] pair, and index 1 is the cursor, which is still
			// open and unread.
			return (java.sql.ResultSet) ( (Vector) vResultSet.get(0) ).get(1);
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
										
							//first, prepare everything for queries
				 			prepare(nBrowseMode);
				 			//now execute querys
							return executeQuerys();

				}
				catch(GcqsQuerySystemException ex) {
					throw ex;
				}
				catch (SQLException ex) {
					// Plain SQL failures are wrapped with code -1.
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
				if (psSums != null) psSums.close();
			}
			catch(SQLException sqlex) {
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";  
				bError = true;
			}
			psSums = null;
			
			// Because of the short-circuit, closeConnections runs only when the statement closed
			// without error. When it does run, it resets strError, so the message is its own.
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
			if (vArguments.size()!=1) {

				// Exactly one argument block is expected, one per query.
				throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

			}

			
			//open the connections
			if (openConnections()==false) {
				throw new SQLException(strError);

			}
			
			// Drops any statement from an earlier prepare. The query walks CONNECT BY from the
			// given element through rows whose ID_PADRE_REV is the prior ID_ELEMENTO, including
			// the start element itself. Being an aggregate without GROUP BY, it yields one row;
			// with no matching orders, NVL turns every sum into 0.
			if (psSums != null) psSums.close();
			psSums = null;
			//contractor totals of the work orders hanging from the element subtree
			psSums = conndbcenman.prepareStatement("SELECT DISTINCT   "
			+ "NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.HORAS_TANTO_ALZADO ) , 0 ) AS ALZA_HORAS_CONT_REAL ,   "
			+ "NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_TTO_AL ) , 0 ) AS ALZA_IMPORTE_CONT_REAL ,   "
			+ "NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.HORAS_PERSONAL_EXTERNO ) , 0 ) AS ADM_HORAS_CONT_REAL ,   "
			+ "NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_CONTRATA_ADMINI ) , 0 ) AS ADM_IMPORTE_CONT_REAL ,   "
			+ "NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_EXTERNO ) , 0 ) AS MAT_IMPORTE_CONT_REAL ,   "
			+ "NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.NUMERO_UNIDADES_OBRA ) , 0 ) AS OBR_UNIDADES_CONT_REAL ,   "
			+ "NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.HORAS_UNIDADES_OBRA ) , 0 ) AS OBR_HORAS_CONT_REAL ,   "
			+ "NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_UNIDADES_OBRA ) , 0 ) AS OBR_IMPORTE_CONT_REAL ,   "
			+ "NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO ) , 0 ) AS OTR_IMPORTE_CONT_REAL   "
			+"FROM   CENMAN_EM_ORDEN_TRABAJO   "
			+"WHERE    ( CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   "
			+"\tSELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO   "
			+"\tFROM CENMAN_RP_ELEMENTOS   "
			+"\tSTART WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=?   "
			+"\tCONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV    ) )",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			
			// Zero means no row limit in JDBC.
			psSums.setMaxRows(0);
		
			
		}


		/**
		 * openConnections
		 * 
		 * @return boolean
		 */

		private boolean openConnections() {

			boolean bOk = true;
			strError = new String();
			
			// A connection is fetched only if none is held yet and none was injected.
			if (bSetConnection==false) {
				
				
				try {
					if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_BUS_DET_ER_CONTRATA_REAL");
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
			
			// An injected connection is left open for its owner.
			if (bSetConnection==false) {
				
				
				try {
					if (conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_RP_BUS_DET_ER_CONTRATA_REAL",conndbcenman);
				}
				catch (Exception excp) {
					strError = strError + "Msg=" + excp.getMessage()+"\r\n";  
					bOk = false; 
				}
				
				// Cleared even when freeing failed, so the next openConnections fetches a new one.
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

			 	 Vector vResultSetAux = new Vector(1);
				 Vector vQueryArgument = null;
				 Vector vResultSetQuery = null;
			 		
			 

			 	 vQueryArgument = (Vector) vArguments.get(0);
			 	 // The block must hold exactly one value, the root element id; anything else fails
			 	 // with code 1.
			 	 if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			 	 
			 	 // The id arrives as a String, is parsed as a Double and then truncated, so "42"
			 	 // and "42.9" both bind 42. Non-numeric text or a non-String value ends in the
			 	 // generic catch with code -2.
			 	 psSums.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			 	 
			 	vResultSetQuery = new Vector(2);

			 	vResultSetQuery.add(0,"CENMAN_RP_DET_ER_CONTRATA_REAL_QUERY");
			 	
			 	// Executes without fetching; rows are read later by the caller through
			 	// getResultSet.
			 	vResultSetQuery.add(1,psSums.executeQuery());
			 	


			 	vResultSetAux.add(0,vResultSetQuery);
			 	

			/// replace the previous results
			 vResultSet = vResultSetAux;
			 
		 // Failures always surface as exceptions, so the return value carries no information.
		 return true; //always true

		 }
		 catch (SQLException sqlex) {
				throw new GcqsQuerySystemException(-1L,sqlex.toString());
			}
			catch (GcqsQuerySystemException ex) {
				throw ex;
			}
			catch (Exception ex) {
				// Covers parse and cast failures from the argument handling above.
				throw new GcqsQuerySystemException(-2L,ex.toString());
			}



		 }

}

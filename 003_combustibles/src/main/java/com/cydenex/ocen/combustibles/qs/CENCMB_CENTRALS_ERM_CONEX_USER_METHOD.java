/*
 * Runs one hierarchical Oracle query that, from a starting element, walks down the element tree.
 * It returns the distinct ids of descendant elements that appear as plants in CENCMB_INF_BDM,
 * under the name CENCMB_CENTRALS_ERM_CONEX_USER. The flow is init or execute, then prepare and
 * then executeQuerys. prepare opens a dbcencom pooled connection unless setConnection supplied
 * one, builds the query text and prepares it, and executeQuerys binds the single argument and
 * stores the result set. closeStatements closes the statement and releases a pooled connection.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class CENCMB_CENTRALS_ERM_CONEX_USER_METHOD  implements IExecutorMethod {

		private String errorMessage = null;
		private String methodName = null;
		private java.util.Vector arguments = null;
		private java.util.Vector resultSets = null;
		private boolean connectionSet = false;
		/**
		 * The user's language, upper-cased, that prepare substitutes for the LAN_i18N token in the
		 * query text.
		 */
		private String strLanguageUser = null;
		private PreparedStatement statement = null;
		private Pool pool = Pool.getInstance();
		private Connection dbConnection = null;

		public CENCMB_CENTRALS_ERM_CONEX_USER_METHOD() {
		}

		/**
		 * language must not be null, since toUpperCase is called on it. The arguments must be one
		 * inner Vector holding one numeric String.
		 */
		public void init(String method, java.util.Vector argumentValues, long userId, String userName, long profileId, String language, String country) {
			methodName = method;
			strLanguageUser = language.toUpperCase();

			arguments = argumentValues;
		}

		/**
		 * When the connection is non-null, any pooled connection is released before the caller's
		 * connection is adopted; after that the pool is never used again.
		 */
		public void setConnection(Connection conn) {
			if (conn != null) {
				closeConnections();

				dbConnection = conn;

				connectionSet = true;
			}
		}

		public java.util.Vector getMaxNumberOfRecords() {
			java.util.Vector maxRecords = new java.util.Vector(1);

			maxRecords.add(0, new Integer(0));
			return maxRecords;
		}

		/**
		 * Valid only after a successful execute. The result set sits at index 1 of entry 0, and
		 * any other name fails with code 13.
		 */
		public java.sql.ResultSet getResultSet(String queryName) throws NameNotFoundException {
			if (queryName.equals("CENCMB_CENTRALS_ERM_CONEX_USER")) {
				return (java.sql.ResultSet) ((java.util.Vector) resultSets.get(0)).get(1);
			}
			throw new NameNotFoundException(13L, queryName);
		}

		public boolean execute() throws GcqsQuerySystemException {
			return execute(ResultSet.TYPE_FORWARD_ONLY);
		}

		public boolean execute(int browseMode) throws GcqsQuerySystemException {
			try {	
				prepare(browseMode);

				return executeQuerys();
			} catch (GcqsQuerySystemException ex) {
				throw ex;
			} catch (java.sql.SQLException ex) {
				throw new GcqsQuerySystemException(-1L, ex.toString());
			}
		}

		public boolean execute(String method, java.util.Vector argumentsParam) throws GcqsQuerySystemException {
			return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}

		/**
		 * closeStatements runs first, releasing the old statement and pooled connection, before
		 * the new arguments are prepared.
		 */
		public boolean execute(String method, java.util.Vector argumentsParam, int browseMode) throws GcqsQuerySystemException {
			try {
				closeStatements();

				methodName = method;
				arguments = argumentsParam;
				prepare(browseMode);

				return executeQuerys();
			} catch (GcqsQuerySystemException ex) {
				throw ex;
			} catch (java.sql.SQLException ex) {
				throw new GcqsQuerySystemException(-1L, ex.toString());
			}
		}

		public java.util.Vector getResults() {
			return resultSets;
		}

		/**
		 * If closing the statement fails, closeConnections is skipped by the short-circuit below,
		 * and the statement's error becomes the thrown message.
		 */
		public void closeStatements() throws java.sql.SQLException {
			errorMessage = new String();

			boolean error = false;
			try {			
				if (statement != null)
					statement.close();
			} catch (java.sql.SQLException sqlex) {
				errorMessage = errorMessage + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
						+ sqlex.getSQLState() + "\r\n";
				error = true;
			}

			statement = null;

			if (error || !closeConnections()) {
				throw new java.sql.SQLException(errorMessage);
			}
		}

		/**
		 * Exactly one argument block is required, otherwise it fails with code 6. A pool failure
		 * surfaces as an SQLException carrying errorMessage.
		 */
		private void prepare(int browseMode) throws java.sql.SQLException, GcqsQuerySystemException {
			if (arguments.size() != 1)
				throw new GcqsQuerySystemException(6L,
						"Arguments blocks and number queries do not match");

			if (!openConnections())
				throw new java.sql.SQLException(errorMessage);

			
			// The inner filter keeps CEN, ARE and EMP elements plus the start element itself, so
			// START WITH can find it whatever its type. CONNECT BY then descends from parent to
			// child codes. The outer join keeps descendants that have a parent row and a matching
			// COD_CENTRAL.
			String query = "SELECT    DISTINCT(ELEM_HIJO.ID_SECUENCIAL_ELEMENTOS) COD_CENTRAL   FROM    (    SELECT COD_TIPO_ELEMENTO, ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL_PADRE    FROM    (SELECT COD_TIPO_ELEMENTO, ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_FUNCIONAL_PADRE    FROM CENBDE_ELEMENTOS ELEM_DOWN    WHERE COD_TIPO_ELEMENTO IN ('CEN', 'ARE', 'EMP') OR ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS_VIRTU    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE    ) ELEM_HIJO,    CENBDE_ELEMENTOS ELEM_PADRE,    CENCMB_INF_BDM CENTRALES_ERM   WHERE    ELEM_PADRE.COD_FUNCIONAL = ELEM_HIJO.COD_FUNCIONAL_PADRE    AND ELEM_HIJO.ID_SECUENCIAL_ELEMENTOS = CENTRALES_ERM.COD_CENTRAL";
			// Any LAN_i18N token in the text becomes the user's language, for example ES.
			query = replaceLanguage(query,"LAN_i18N", this.strLanguageUser);
			statement = dbConnection.prepareStatement(query,
					browseMode, ResultSet.CONCUR_READ_ONLY);

			// Maximum number records to bring
			statement.setMaxRows(0);
		}
		
		/**
		 * Replaces every non-overlapping occurrence, scanning left to right. For example,
		 * ("a_X_b_X", "X", "ES") appends "a_", then "ES", and resumes at index 3. It then appends
		 * "_b_" and "ES", and resumes at index 7, which gives "a_ES_b_ES".
		 */
		public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
			   // An empty pattern would match at every index without advancing startIdx, so the
			   // input is returned unchanged.
			   if (aOldPattern.equals("")) {
			     return aInput;
			   }
			   StringBuffer result = new StringBuffer();
			   //startIdx and idxOld delimit various chunks of aInput; these 
			   //chunks always end where aOldPattern begins
			   int startIdx = 0;
			   int idxOld = 0;
			   while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			     //grab a part of aInput which does not include aOldPattern
			     result.append( aInput.substring(startIdx, idxOld) );
			     //add aNewPattern to take place of aOldPattern
			     result.append( aNewPattern );

			     //reset the startIdx to just after the current match, to see 
			     //if there are any further matches
			     startIdx = idxOld + aOldPattern.length();
			   }
			   //the final chunk will go to the end of aInput
			   result.append( aInput.substring(startIdx) );
			   return result.toString();
			}

		private boolean openConnections() {
			boolean ok = true;
			errorMessage = new String();

			if (!connectionSet) {
				try {
					if (dbConnection == null) {
						dbConnection = pool.getConnection("dbcencom", "CENCMB_CENTRALS_ERM_CONEX_USER_METHOD");
					}
				} catch (Exception excp) {
					errorMessage = errorMessage + "Msg=" + excp.getMessage() + "\r\n";
					ok = false;
				}
			}
			return ok;
		}

		/**
		 * dbConnection is cleared even if freeConnection throws, so a later openConnections
		 * fetches a new connection.
		 */
		private boolean closeConnections() {
			boolean ok = true;
			errorMessage = new String();

			if (!connectionSet) {
				try {
					if (dbConnection != null) {
						pool.freeConnection("dbcencom", "CENCMB_CENTRALS_ERM_CONEX_USER_METHOD", dbConnection);
					}
				} catch (Exception excp) {
					errorMessage = errorMessage + "Msg=" + excp.getMessage() + "\r\n";
					ok = false;
				}
				dbConnection = null;
			}
			return ok;
		}

		private boolean executeQuerys() throws GcqsQuerySystemException {
			try {

				java.util.Vector resultSetList = new java.util.Vector(1); //Query names and ResultSests

				// Query 0
					java.util.Vector queryArgument = (java.util.Vector) arguments.get(0); // Arguments for this Query
					// Verify arguments number for this query
					if (queryArgument.size() != 1)
						throw new GcqsQuerySystemException(1L,
								"Invalid number of arguments");
					// Both placeholders, the inner filter and START WITH, take the same starting
					// element id. The value is parsed as a Double and truncated, so "7.9" binds 7.
					statement.setLong(1, (new Double((String) queryArgument.get(0))).longValue());
					statement.setLong(2, (new Double((String) queryArgument.get(0))).longValue());
					java.util.Vector resultSetEntry = new java.util.Vector(2);
					resultSetEntry.add(0, "CENCMB_CENTRALS_ERM_CONEX_USER");
					resultSetEntry.add(1, statement.executeQuery());
					resultSetList.add(0, resultSetEntry);


				// resultSets is replaced only when the query succeeded.
				resultSets = resultSetList;

				return true;
			} catch (java.sql.SQLException sqlex) {
				throw new GcqsQuerySystemException(-1L, sqlex.toString());
			} catch (GcqsQuerySystemException ex) {
				throw ex;
			} catch (Exception ex) {
				throw new GcqsQuerySystemException(-2L, ex.toString());
			}
		}
	}

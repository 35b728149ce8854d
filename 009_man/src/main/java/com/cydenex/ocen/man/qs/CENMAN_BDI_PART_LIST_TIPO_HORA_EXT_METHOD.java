/*
 * Runs one read-only query that returns the distinct TIPO_HORA values, with translated
 * descriptions, of CENMAN_CONTR_CUADRO_PRECIOS rows linked via ID_CUADRO to the
 * CENMAN_EM_ORDEN_TRABAJO row whose ID_OT is given. The caller calls init and then execute. Here
 * prepare does more than its siblings: it checks the argument blocks, opens a dbcenman pool
 * connection unless one was supplied, substitutes the language, then validates and binds the
 * single argument. executeQuerys only runs the statement and stores it under
 * "CENMAN_BDI_PART_LIST_TIPO_HORA_EXT". closeStatements frees the statement and any pooled
 * connection. The statement, connection and results are instance fields shared by these calls.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_BDI_PART_LIST_TIPO_HORA_EXT_METHOD implements IExecutorMethod{

	/**
	 * Collects failure text for the current open, close or closeStatements call. Each of those
	 * clears it first.
	 */
	private String           strError         = null;
	private String           strMethodName    = null;
	private Vector	        vArguments       = null;
	private Vector	        vResultSet       = null;
	/**
	 * Once setConnection sets this, the connection is the caller's, and openConnections and
	 * closeConnections leave it untouched.
	 */
	private boolean          bSetConnection   = false;
	private String           strLanguageUser  = null;
	private PreparedStatement ps0 = null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;

		/**
		 * The language must be non-null because it is uppercased. Only the name, argument blocks
		 * and language are kept.
		 */
		public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		{
		   strMethodName   = strMethod;
		   strLanguageUser = strLanguage.toUpperCase();
		   vArguments      = vArgumentValues;
		} // Method init

	/**
	 * A null argument changes nothing. Otherwise a pooled connection still held is freed before
	 * the caller's connection takes over.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null){
			closeConnections();
			conndbcenman       = conn;
			bSetConnection     = true;
		}
	}

		public Vector getMaxNumberOfRecords()
		{
		   Vector vMaxNumberOfRecords = new Vector(1);
		   //Add a not limit number.
		   vMaxNumberOfRecords.add(0,new Integer(0));
		   return (vMaxNumberOfRecords);
		} // Method getMaxNumberOfRecords

		/**
		 * Works only after a successful execute has filled vResultSet. Any name other than the
		 * exact one raises code 13.
		 */
		public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
		{
         //It should be done by an intermediate hastable.
		   if (strQueryName.equals("CENMAN_BDI_PART_LIST_TIPO_HORA_EXT")) return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		   throw new NameNotFoundException(13L,
										   strQueryName);
	     } // Method getResultSet

		public boolean execute() throws GcqsQuerySystemException {
		   return execute(ResultSet.TYPE_FORWARD_ONLY);
		} // Method execute

		/**
		 * Runs with the blocks from init. An SQLException from prepare becomes code -1.
		 */
		public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        try {
           prepare(nBrowseMode);
           return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
           throw ex;
        } catch (SQLException ex) {
           throw new GcqsQuerySystemException(-1L,
                                              ex.toString());
        }
		} // Method execute

		public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
		{
		   return execute(strMethod,
						  vArgumentsParam,
						  ResultSet.TYPE_FORWARD_ONLY);
		} // Method execute

		/**
		 * Closes any earlier statement and pooled connection first, then prepares with the new
		 * blocks, so stale statements are not reused.
		 */
		public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
		{
        try {
           closeStatements();
           strMethodName = strMethod;
           vArguments    = vArgumentsParam;
           prepare(nBrowseMode);
           return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
           throw ex;
        } catch (SQLException ex) {
           throw new GcqsQuerySystemException(-1L,
                                              ex.toString());
        }
		} // Method execute

		public Vector getResults() {
		   return vResultSet;
		} // Method getResults

		/**
		 * ps0 is always cleared. If closing it failed, the connection release is skipped and that
		 * error is thrown.
		 */
		public void closeStatements() throws SQLException
		{
		   boolean bError = false;
         strError = new String();
         try {
            if (ps0 != null) {
               ps0.close();
            }
         } catch (SQLException sqlex) {
            strError += ("Msg=" + sqlex.getMessage() + ", " + "Error code=" +
                         sqlex.getErrorCode() + ", " + "State=" + sqlex.getSQLState() +
                         "\r\n");
            bError = true;
         }
         ps0 = null;

		   if (!bError && closeConnections()) {
			 return;
         }
   	     throw new SQLException(strError);
		} // Method closeStatements

		/**
		 * Besides the block count (code 6), this prepare also checks the argument count (code 1)
		 * and binds the argument, so executeQuerys needs no argument handling.
		 */
		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		   if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,
																		 "Arguments blocks and number queries do not match");

		   if (!openConnections()) throw new SQLException(strError);
			String sQueryToken0=
                "SELECT DISTINCT " + 
                "  CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA , " + 
                "  CENBDT_TRASLATE_VIEWID('T08', 'DES', " + 
				"CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA , 'LAN_i18N') AS DESCRIPCION " + 
                "  FROM " + 
                "  CENMAN_EM_ORDEN_TRABAJO , " + 
                "  CENMAN_CUADRO_PRECIOS , " + 
                "  CENMAN_CONTR_CUADRO_PRECIOS " + 
                "  WHERE    " +
				"( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? ) " + 
				"AND    " + 
				"( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = " + 
				"CENMAN_CUADRO_PRECIOS.ID_CUADRO ) " + 
				"AND    " + 
				"( CENMAN_CUADRO_PRECIOS.ID_CUADRO = " + 
				"CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO )";
		
			// With init language "fr" the translation call reads 'FR'. The ? for ID_OT is still
			// present after substitution.
			sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);

			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The single block must carry exactly one value for the single placeholder.
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			boolean bArrayExpected = false;
			try {
				bArrayExpected = false;
				// The argument is bound to the statement as a primitive value
				String strArgument0 = (String)vQueryArgument.get(0);
				// Created without nBrowseMode, so the statement uses the driver's default type and
				// concurrency and the browse mode passed to execute is not applied.
				ps0 = conndbcenman.prepareStatement(sQueryToken0);
				// Bound as text, not parsed, so "42" is sent as the string "42" and the database
				// compares it with ID_OT.
				ps0.setString(1, strArgument0);
				ps0.setMaxRows(0);
			} catch (ClassCastException ex) {
			   // bArrayExpected is only ever false here, so a non-String argument always yields
			   // code 12, "A primitive value was expected".
			   throw new GcqsQuerySystemException((bArrayExpected) ? 11L : 12L,
												  ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
			}
        } // Method prepare

        /**
         * Replaces each occurrence in turn, e.g. ("x LAN_i18N", "LAN_i18N", "DE") gives "x DE". An
         * empty pattern returns the input, because otherwise indexOf would match at the same index
         * forever.
         */
        public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern){
          if ( aOldPattern.equals("") )  {
            return aInput;
          }
          StringBuffer result = new StringBuffer();
          int startIdx = 0;
          int idxOld = 0;
          while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
          }
          result.append( aInput.substring(startIdx) );
          return result.toString();
        } // Method replaceLanguage

		/**
		 * Asks the pool only when no caller connection is set and none is held. Any exception sets
		 * false and records its message.
		 */
		private boolean openConnections()
		{
		   boolean bOk = true ;
		   strError = new String();

		   if (!bSetConnection) {
			   try {
				   if (conndbcenman==null)
					   conndbcenman=
							   refPool.getConnection(
									"dbcenman","CENMAN_BDI_PART_LIST_TIPO_HORA_EXT_METHOD");
			   }
			   catch (Exception excp) {
				   strError += "Msg=" + excp.getMessage() + "\r\n";
				   bOk= false;
			   }
		   }
		   return bOk;
		} // Method openConnections

		/**
		 * Nulls the field after trying to free it, whether or not freeing worked. A supplied
		 * connection is kept.
		 */
		private boolean closeConnections()
		{
		   boolean bOk = true;
		   strError = new String();

		   if (!bSetConnection) {
			   try {
				   if (conndbcenman!=null)
					  refPool.freeConnection(
						"dbcenman",
						"CENMAN_BDI_PART_LIST_TIPO_HORA_EXT_METHOD",
						conndbcenman);
				}
			   catch (Exception excp) {
				   strError += "Msg=" + excp.getMessage() + "\r\n";
				   bOk= false;
			   }
               conndbcenman           = null;
           }
		   return bOk;
		} // Method closeConnections

		/**
		 * Argument checks and binding already happened in prepare, so this only executes ps0 and
		 * wraps the ResultSet as [name, ResultSet] inside a one-element Vector. Errors become code
		 * -1 for SQL and -2 otherwise.
		 */
		private boolean executeQuerys() throws GcqsQuerySystemException {
		  try {
			 Vector vResultSetAux  = new Vector(1);

			 Vector vResultSetQuery = new Vector(2);
			 vResultSetQuery.add(0,"CENMAN_BDI_PART_LIST_TIPO_HORA_EXT");
			 vResultSetQuery.add(1,ps0.executeQuery());
			 vResultSetAux.add(0,vResultSetQuery);
			 vResultSet = vResultSetAux;

			 return true;
		  } catch (SQLException sqlex) {
			 throw new GcqsQuerySystemException(-1L,sqlex.toString());
		  } catch (Exception ex) {
			 throw new GcqsQuerySystemException(-2L,ex.toString());
		  } // Method executeQuerys
	   }
}
// Class CENMAN_BDI_PART_LIST_TIPO_HORA_EXT_METHOD

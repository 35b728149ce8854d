/*
 * Runs one fixed read-only query that lists each CENMAN_TARIFA_CATEGORIA row, giving
 * COD_CATEGORIA, TIPO_HORA, their CENBDT_TRASLATE_VIEWID descriptions, an order value and the
 * absolute IMP_HORA, sorted by category then hour type. The caller calls init, then an execute
 * overload. Execute runs prepare, which checks the argument blocks, opens a dbcenman pool
 * connection unless setConnection supplied one, and writes the user language into the SQL. Then
 * executeQuerys runs the statement and stores a name/ResultSet pair in vResultSet for getResultSet
 * and getResults. closeStatements closes the statement and returns a pooled connection. Statement,
 * connection and results live in instance fields, so one instance holds one query at a time.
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

public class CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_METHOD implements IExecutorMethod{

	/**
	 * Holds the messages from the last openConnections, closeConnections or closeStatements call.
	 * Each of those resets it before appending, and its text becomes the message of the
	 * SQLException they lead to.
	 */
	private String           strError         = null;
	private String           strMethodName    = null;
	private Vector	        vArguments       = null;
	private Vector	        vResultSet       = null;
	/**
	 * Set by setConnection. While it is true the connection belongs to the caller, so
	 * openConnections never fetches one and closeConnections never frees or clears it.
	 */
	private boolean          bSetConnection   = false;
	private String           strLanguageUser  = null;
	private PreparedStatement ps0 = null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;

		/**
		 * Only the method name, argument blocks and language are kept. The language must be
		 * non-null because it is uppercased here, and prepare writes that uppercase form into the
		 * SQL.
		 */
		public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		{
		   strMethodName   = strMethod;
		   strLanguageUser = strLanguage.toUpperCase();
		   vArguments      = vArgumentValues;
		} // Method init

	/**
	 * A null connection is ignored. Otherwise any pooled connection still held goes back to the
	 * pool before the caller's one is adopted.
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
		 * Valid only after a successful execute, since vResultSet stays null until then. The
		 * ResultSet is element 1 of the first name/result pair, and any other name raises code 13.
		 */
		public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
		{
         //It should be done by an intermediate hastable.
		   if (strQueryName.equals("CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY")) return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		   throw new NameNotFoundException(13L,
										   strQueryName);
	     } // Method getResultSet

		public boolean execute() throws GcqsQuerySystemException {
		   return execute(ResultSet.TYPE_FORWARD_ONLY);
		} // Method execute

		/**
		 * Reuses the arguments given to init. An SQLException from prepare is wrapped as code -1,
		 * while GcqsQuerySystemException passes through unchanged.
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
		 * The previous statement and pooled connection are closed first, so prepare fetches a
		 * fresh connection. If that close fails, the SQLException is wrapped as code -1 and no
		 * query runs.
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
		 * ps0 is cleared even when closing it fails. In that case the short-circuit skips
		 * closeConnections, so the statement's error text survives and is thrown as an
		 * SQLException.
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
		 * Exactly one argument block is required because this method holds exactly one query. A
		 * mismatch raises code 6 before any connection is touched.
		 */
		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		   if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,
																		 "Arguments blocks and number queries do not match");

		   if (!openConnections()) throw new SQLException(strError);
			String sQueryToken0=
"SELECT"   +
"    CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA ,"+
"    CENBDT_TRASLATE_VIEWID('T06', 'DES',  CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,"+
"    CENMAN_TARIFA_CATEGORIA.TIPO_HORA ,"+
"    CENBDT_TRASLATE_VIEWID('T08', 'DES',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA,  "+
" CENBDT_TRASLATE_VIEWID('T08', 'ORDEN',  CENMAN_TARIFA_CATEGORIA.TIPO_HORA, 'LAN_i18N') AS ORDEN_TIPO_HORA,"+
"    ABS ( CENMAN_TARIFA_CATEGORIA.IMP_HORA ) AS IMP_HORA "+  
"  FROM CENMAN_TARIFA_CATEGORIA "+
"  ORDER BY CENMAN_TARIFA_CATEGORIA.COD_CATEGORIA , CENMAN_TARIFA_CATEGORIA.TIPO_HORA"; 


			// Every LAN_i18N token becomes the uppercased language. For example, init with "es"
			// turns 'LAN_i18N' into 'ES' in all three CENBDT_TRASLATE_VIEWID calls.
			sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);
		   ps0 = conndbcenman.prepareStatement(sQueryToken0,
												nBrowseMode,
												ResultSet.CONCUR_READ_ONLY);
		   // Zero tells JDBC to apply no row limit, which matches the 0 reported by
		   // getMaxNumberOfRecords.
		   ps0.setMaxRows(0);
		} // Method prepare

        /**
         * Replaces every non-overlapping occurrence from left to right, e.g. ("a X b X", "X",
         * "ES") gives "a ES b ES". An empty pattern returns the input as is, because indexOf would
         * keep matching at startIdx without advancing and the loop would never end.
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
		 * Fetches from the dbcenman pool only when no caller connection is set and none is held. A
		 * pool failure returns false with its message in strError.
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
									"dbcenman","CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_METHOD");
			   }
			   catch (Exception excp) {
				   strError += "Msg=" + excp.getMessage() + "\r\n";
				   bOk= false;
			   }
		   }
		   return bOk;
		} // Method openConnections

		/**
		 * The field is nulled even if freeing fails, so a later openConnections fetches anew. A
		 * caller-supplied connection is left open and kept.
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
						"CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_METHOD",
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
		 * This query takes no parameters, so the single block must be an empty Vector (code 1).
		 * vResultSet is replaced only after executeQuery succeeds. SQL errors become code -1;
		 * other errors, such as a block that is not a Vector, become code -2.
		 */
		private boolean executeQuerys() throws GcqsQuerySystemException {
		  try {
			 Vector vResultSetAux  = new Vector(1);
			 Vector vQueryArgument = (Vector) vArguments.get(0);

			 if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			 Vector vResultSetQuery = new Vector(2);
			 vResultSetQuery.add(0,"CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_QUERY");
			 vResultSetQuery.add(1,ps0.executeQuery());
			 vResultSetAux.add(0,vResultSetQuery);
			 vResultSet = vResultSetAux;

			 return true;
		  } catch (SQLException sqlex) {
			 throw new GcqsQuerySystemException(-1L,sqlex.toString());
		  } catch (GcqsQuerySystemException ex) {
			 throw ex;
		  } catch (Exception ex) {
			 throw new GcqsQuerySystemException(-2L,ex.toString());
		  } // Method executeQuerys
	   }
}
// Class CENMAN_BDI_PART_CATEG_INT_TIPO_HORA_METHOD

/*
 * Runs one parameterised read-only query that returns the distinct COD_CATEGORIA values, with
 * translated descriptions, of the CENMAN_CONTR_CUADRO_PRECIOS rows reached from the
 * CENMAN_EM_ORDEN_TRABAJO row with a given ID_OT through ID_CUADRO. The caller calls init, then
 * execute. prepare validates the block count, opens a dbcenman pool connection unless one was
 * supplied, fills in the language and prepares the SQL. executeQuerys then binds the single ID_OT
 * argument and stores the ResultSet under "CENMAN_BDI_PART_LIST_CATEG_EXT". closeStatements
 * releases the statement and any pooled connection. All of this state sits in instance fields
 * shared by these steps.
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

public class CENMAN_BDI_PART_LIST_CATEG_EXT_METHOD implements IExecutorMethod{

	/**
	 * Reset by each open, close and closeStatements call, then filled with the failure messages
	 * that become an SQLException's text.
	 */
	private String           strError         = null;
	private String           strMethodName    = null;
	private Vector	        vArguments       = null;
	private Vector	        vResultSet       = null;
	/**
	 * True once setConnection has adopted a caller's connection. From then on the pool is never
	 * asked for or given back a connection.
	 */
	private boolean          bSetConnection   = false;
	private String           strLanguageUser  = null;
	private PreparedStatement ps0 = null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcenman=null;

		/**
		 * strLanguage must be non-null since it is uppercased. The user, profile and country
		 * values are not stored.
		 */
		public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
		{
		   strMethodName   = strMethod;
		   strLanguageUser = strLanguage.toUpperCase();
		   vArguments      = vArgumentValues;
		} // Method init

	/**
	 * Ignores null. Otherwise it first returns any pooled connection still held, so that
	 * connection is released before the caller's replaces it.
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
		 * The lookup name has no _QUERY suffix and must match exactly. Before a successful execute
		 * vResultSet is null, so even the right name cannot return a result.
		 */
		public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
		{
         //It should be done by an intermediate hastable.
		   if (strQueryName.equals("CENMAN_BDI_PART_LIST_CATEG_EXT")) return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		   throw new NameNotFoundException(13L,
										   strQueryName);
	     } // Method getResultSet

		public boolean execute() throws GcqsQuerySystemException {
		   return execute(ResultSet.TYPE_FORWARD_ONLY);
		} // Method execute

		/**
		 * Uses the argument blocks stored by init. SQLException is wrapped as code -1, and the
		 * system's own exception is rethrown as is.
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
		 * Closes the earlier statement and pooled connection before adopting the new method name
		 * and arguments, so each call prepares against a freshly fetched connection.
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
		 * When closing ps0 fails, closeConnections is skipped and the accumulated statement error
		 * is thrown. When it succeeds, a failed connection release also ends in an SQLException.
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
		 * One query means exactly one argument block (code 6). That check runs before a connection
		 * is opened.
		 */
		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		   if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,
																		 "Arguments blocks and number queries do not match");

		   if (!openConnections()) throw new SQLException(strError);
			String sQueryToken0=
                "SELECT DISTINCT" + 	
                "    CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ," +  
				"    CENBDT_TRASLATE_VIEWID('T07', 'DES', " + 
				"CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA , 'LAN_i18N') AS DES_CATEGORIA " +  
                "  FROM CENMAN_EM_ORDEN_TRABAJO ," +  
                "    CENMAN_CUADRO_PRECIOS ," +  
                "    CENMAN_CONTR_CUADRO_PRECIOS " + 
                "  WHERE " + 
                "   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? )" + 
                " AND " + 
                "   ( CENMAN_EM_ORDEN_TRABAJO.ID_CUADRO = " +
				"CENMAN_CUADRO_PRECIOS.ID_CUADRO ) " + 
				"AND " + 
                "   ( CENMAN_CUADRO_PRECIOS.ID_CUADRO = " +
				"CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO )";

			// Substitutes the uppercased language for LAN_i18N, so with "en" the translation call
			// reads 'EN'. The ? placeholder stays for executeQuerys to bind.
			sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);
		   ps0 = conndbcenman.prepareStatement(sQueryToken0,
												nBrowseMode,
												ResultSet.CONCUR_READ_ONLY);
		   // Zero means no row limit in JDBC, in line with getMaxNumberOfRecords.
		   ps0.setMaxRows(0);
		} // Method prepare

        /**
         * Walks the input with indexOf, copying text between matches and the replacement. For
         * example ("LAN_i18N-LAN_i18N", "LAN_i18N", "ES") gives "ES-ES". An empty pattern is
         * returned unchanged because a zero-length match would never advance startIdx.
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
		 * Only a missing, non-supplied connection is fetched from the dbcenman pool. On failure it
		 * returns false and prepare throws strError as an SQLException.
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
									"dbcenman","CENMAN_BDI_PART_LIST_CATEG_EXT_METHOD");
			   }
			   catch (Exception excp) {
				   strError += "Msg=" + excp.getMessage() + "\r\n";
				   bOk= false;
			   }
		   }
		   return bOk;
		} // Method openConnections

		/**
		 * Frees a pooled connection and nulls the field even when freeing throws. A caller's
		 * connection is neither freed nor cleared.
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
						"CENMAN_BDI_PART_LIST_CATEG_EXT_METHOD",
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
		 * The block must hold exactly one value (code 1), the ID_OT bound to the query's single
		 * placeholder.
		 */
		private boolean executeQuerys() throws GcqsQuerySystemException {
		  try {
			 Vector vResultSetAux  = new Vector(1);
			 Vector vQueryArgument = (Vector) vArguments.get(0);

			 if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			 // The value must be a String. It is parsed as a Double and truncated to long, so
			 // "42.9" binds 42 and "1e3" binds 1000. A non-String or unparsable text surfaces as
			 // code -2.
			 ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			 Vector vResultSetQuery = new Vector(2);
			 vResultSetQuery.add(0,"CENMAN_BDI_PART_LIST_CATEG_EXT");
			 vResultSetQuery.add(1,ps0.executeQuery());
			 vResultSetAux.add(0,vResultSetQuery);
			 // vResultSet changes only after executeQuery succeeds, so a failed run leaves the
			 // previous results in place.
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
// Class CENMAN_BDI_PART_LIST_CATEG_EXT_METHOD

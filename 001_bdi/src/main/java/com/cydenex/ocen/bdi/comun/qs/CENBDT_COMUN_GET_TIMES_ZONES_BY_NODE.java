package com.cydenex.ocen.bdi.comun.qs;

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
 * Lists the distinct time zones assigned to a given element or to any element below it in the
 * functional hierarchy. Descriptions are translated into the user's language and the rows are
 * sorted by them.
 */
public class CENBDT_COMUN_GET_TIMES_ZONES_BY_NODE implements IExecutorMethod {
	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	
	
	/**
	 * Constructor.
	 */
	public CENBDT_COMUN_GET_TIMES_ZONES_BY_NODE() {
	}


	/**
	 * Method init.
	 * @param strMethod a String with the method name
	 * @param vArgumentValues a Vector with the argument values
	 * @param lUserId long with the user identification
	 * @param strUserName a String with the user name
	 * @param lProfileId long with profile identification identification
	 * @param strLanguage a String with language
	 * @param strCountry a String with country
	 */
	public void init(final String strMethod, final Vector vArgumentValues, final long lUserId, final String strUserName,
					 final long lProfileId, final String strLanguage, final String strCountry) {

			// A null language makes init throw NullPointerException. The uppercased, quote-doubled
			// value later replaces every LAN_i18N token in the SQL text.
			this.strMethodName = strMethod;
			// Quotes are doubled because the language is inlined into an SQL literal
			this.strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
			this.vArguments = vArgumentValues;
	}
	
	
	/**
	 * Method setConnection.
	 * @param conn Connection with the connection to the database
	 */
	public void setConnection(Connection conn){

		// A null connection is ignored. Any pooled connection is returned first, and from then on
		// the pool is never used.
		if ( conn != null ) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	
	/**
	 * Method getMaxNumberOfRecords.
	 * @return Vector with the maximun number of records (nullables)
	 */
	public Vector getMaxNumberOfRecords() {

			Vector vMaxNumberOfRecords = new Vector(1);
			vMaxNumberOfRecords.add(0, new Integer(0));
			return vMaxNumberOfRecords;
	}
	
	
	/**
	 * Method getResultSet. Returns the result set for the query name specified
	 * @param strQueryName a String with the query name
	 */
	public ResultSet getResultSet(final String strQueryName) throws NameNotFoundException {
		
		// The accepted name differs from the class name, and callers must use this one. Before a
		// successful execute vResultSet is null and this throws NullPointerException.
		if (strQueryName.equals("CENBDT_QRY_GET_TIMES_ZONES_BY_NODE")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}


	/**
	 * Override method execute().
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Override method execute( int ) initial state.
	 */
	public boolean execute(final int nBrowseMode) throws GcqsQuerySystemException {
		try {
			
			// Try to execute the method 
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	/**
	 * Override method execute( String, Vector).
	 */
	public boolean execute(final String strMethod, final Vector vArgumentsParam)
		throws GcqsQuerySystemException {
		
			return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Override method execute( String, Vector, int) .
	 */
	public boolean execute(final String strMethod, final Vector vArgumentsParam, final int nBrowseMode)
		throws GcqsQuerySystemException {
		
			try {
				
				// Try to execute the method 
				closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
				prepare(nBrowseMode);
				return executeQuerys();
			} catch (GcqsQuerySystemException ex) {
					throw ex;
			} catch (SQLException ex) {
					throw new GcqsQuerySystemException(-1, ex.toString());
			}
	}


	/**
	 * Override method getResults().
	 */
	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Method closeStatements.
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		
		boolean bError = false;
			
		try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()+
						", State=" + sqlex.getSQLState() + "\r\n";
 			bError = true;
		}
	   
		ps0 = null;
		
		if ( ( bError ) || ( !closeConnections() ) ) {
			throw new SQLException(strError);
		}
	
	}


	/**
	 * Method prepare. Prepares the querys for execution
	 * @param int nBrowseMode constant for ResultSet.TYPE_SCROLL_INSENSITIVE or
	 * 		  ResultSet.TYPE_FORWARD_ONLY
	 * @exception SQLException  If SQL Error
	 * @exception GcqsQuerySystemException  If Internal error
	 */
	private void prepare(final int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		
		String sQueryToken0 = null;
		
		// Check the number of argument blocks
		if ( vArguments.size() != 1 ) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		
		// Connection with the database
		if ( ! openConnections() ) {
			throw new SQLException(strError);
		}
		
		// Prepare the query
		sQueryToken0 = "SELECT DISTINCT Z.ID_ZONA_HORARIA,    CENBDT_TRASLATE_TEXT (ZH.DESCRIPCION, 'LAN_i18N') AS DES "+
						"  FROM CENBDT_ZONA_HORARIA_NODO Z,   "+ 
						" CENBDT_ZONA_HORARIA ZH   "+
						" WHERE EXISTS(   "+ 
						" SELECT 1 FROM CENBDE_ELEMENTOS   "+ 
						" WHERE ID_SECUENCIAL_ELEMENTOS = (? )   "+  
						" CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL START WITH ID_SECUENCIAL_ELEMENTOS = Z.ID_SECUENCIAL_ELEMENTOS) AND Z.ID_ZONA_HORARIA = ZH.ID_ZONA_HORARIA ORDER BY DES";
		
		//Translate the SQL command
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		
		// The language is part of the statement text rather than a bind value, so each language
		// yields different SQL. The subquery starts at each zone's element and follows
		// COD_FUNCIONAL_PADRE upward. A zone is kept when the requested element is that element or
		// one of its ancestors.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
			ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	

	   
	  /**
	   * Replacing all occurances of aOldPattern with aNewPattern in aInput.
	   * @param Uses StringBuffer for performanse.
	   * @return : the resulting string.
	   */
	  public static String replaceLanguage(String aInput,
	                                       String aOldPattern,
	                                       String aNewPattern){
	                                        // An empty pattern must be returned early: indexOf("")
	                                        // matches at every index and startIdx would never
	                                        // advance, so the loop would not end. A null input or
	                                        // pattern throws NullPointerException.
	                                        if ( aOldPattern.equals("") ){
	                                          return aInput;
	                                        }
	                                        StringBuffer result = new StringBuffer();
	                                        //startIdx and idxOld delimit various chunks of aInput;
	                                        //They are updated at the end of the loop.
	                                        int startIdx = 0;
	                                        int idxOld = 0;
	                                        // Matches are found left to right without overlap, and
	                                        // inserted text is never rescanned. For example,
	                                        // replacing "aa" with "b" in "aaa" gives "ba", and
	                                        // replacing "X" with "XX" in "X" gives "XX" without
	                                        // looping.
	                                        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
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

	/**
	 * Method openConnections.
	 * @return boolean true only if the object has obtained the connections
	 */
	private boolean openConnections() {
			
			boolean bOk = true;
			strError = new String();
			
			if ( !bSetConnection ) {
				try {
					if (conndbcenbdi == null) {
						conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_COMUN_GET_TIMES_ZONES_BY_NODE");
					}
				} catch(Exception excp) {
						strError += "Msg=" + excp.getMessage() + "\r\n";
						bOk = false;
				}
			}
			
			return bOk;
	}


	/**
	 * Method closeConnections.
	 * @return boolean true only if the object has released the connections
	 */
	private boolean closeConnections() {
			
			boolean bOk = true;
			strError = new String();
			
			if ( !bSetConnection ) {
				try {
					if (conndbcenbdi != null) {
						refPool.freeConnection("dbcenbdi", "CENBDT_COMUN_GET_TIMES_ZONES_BY_NODE", conndbcenbdi);
					}
				} catch(Exception excp) {
						strError += "Msg=" + excp.getMessage() + "\r\n";
						bOk = false;
				}
				// The reference is cleared even if freeing failed, so the next open fetches a new
				// connection.
				conndbcenbdi = null;
			}
			
			return bOk;
	}


	/**
	 * Method executeQuerys.
	 * @return boolean true only if the object has executed the query
	 * @exception GcqsQuerySystemException  If Internal error
	 */	
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			
			// Query execution
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			
			// Argument vector parsing, setting the values in the query
			vQueryArgument = (Vector)vArguments.get(0);
			// Exactly one value is needed, for the one placeholder.
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			} 	
			// The single argument is bound as text to ID_SECUENCIAL_ELEMENTOS. A value that is not
			// a String fails the cast and is reported with code -2.
			ps0.setString(1, (String) vQueryArgument.get(0));
			 
			// Add the results of the query
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDT_QRY_GET_TIMES_ZONES_BY_NODE");
			// The ResultSet stays open. Closing ps0 in closeStatements closes it too.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			 
			// This is replaced only after the query succeeds, so a failure keeps the previous
			// results.
			vResultSet = vResultSetAux;
			
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}

} // END OF CLASS CENBDT_COMUN_GET_TIMES_ZONES_BY_NODE

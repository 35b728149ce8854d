package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Same layout as the OT report, but both queries are keyed by ID_RONDA. Index 0 holds the round
 * detail query and index 1 the round header query.
 */
public class CENMAN_InternalCheckListReport_Round_Query implements IExecutorMethod {
	private String                 strError = null;
	private String                 strMethodName = null;
	private Vector                 vArguments = null;
	private Vector                 vResultSet = null;
	private boolean                bSetConnection = false;
	/**
	 * Holds the language from init in upper case, so "es" becomes "ES". init throws a
	 * NullPointerException when the language is null.
	 */
	private String				   strLanguageUser = null;
	private PreparedStatement      roundStatement = null; 
	private PreparedStatement      headerStatement = null;
	private Pool                   refPool = Pool.getInstance();
	private Connection             conndbcenman = null;

	// -------------------------------------------
	// The init method is called by executermethod
	// in order to setup the querys internal objects
	// -------------------------------------------
	public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

		// Save method name
		strMethodName=strMethod;
		
		//Save user language
		strLanguageUser = strLanguage.toUpperCase();
		
		//Save 2 Swap Processing
		vArguments = vArgumentValues;
	}

	// ---------------------------------------------
	// The setConnection method can be used to set a
	// new connection to the preparedQuery. This new
	// connection will be used instead of the default
	// one. The preparedQuery will not close this
	// connection after executing the query.
	// It MUST be called BEFORE the prepareQuery() or
	// execute() methods.
	// ---------------------------------------------
	public void setConnection(Connection conn) {
		 // A null connection is ignored. A pooled connection already held is returned first. After
		 // this bSetConnection stays true, so the pool is never used again by this instance.
		 if(conn != null) {
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		 }
	 }
	
	// ------------------------------------------------
	// The getMaxNumberOfRecords function returns Vector
	// with size 2 filling it with 0 value in both member
	// ------------------------------------------------
	public Vector getMaxNumberOfRecords() {
										
		 Vector vMaxNumberOfRecords;

		 // The zeros match setMaxRows(0) on both statements, meaning no row limit.
		 vMaxNumberOfRecords=new java.util.Vector(2);
		 vMaxNumberOfRecords.add(0,new Integer(0));
		 vMaxNumberOfRecords.add(1,new Integer(0));

		 return vMaxNumberOfRecords;
	}



	// -----------------------------------------------------
	// The getResultSet method returns the ResultSet matching 
	// the query name specified as parameter. This parameter
	// is an string associative with the ResultSet, the name
	// of the query. If the name is not found then a
	// NameNotFoundException is thrown.
	// -----------------------------------------------------
	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// Search query name
		if (strQueryName.equals("CENMAN_EM_DETAILED_CHECK_LIST_ROUND_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_EM_DETAILED_ROUND_CHECK_LIST_HEADER_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		// If no query found raise exception
		throw new isf.domain.gcqs.NameNotFoundException(13L,strQueryName);
	}

	// -----------------------------------------------------
	// Three execute methods. Default browse mode is forward
	// only; the results are always read only. The
	// vArgumentsParam, strMethod parameters are added in
	// second and third type.
	// -----------------------------------------------------
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		// An unchecked exception from prepare, such as a NullPointerException when init stored no
		// arguments, reaches the caller unwrapped.
		try {
			// Always prepare the query before executing it
			prepare(nBrowseMode);
			// use execute querys method
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			 throw ex;
		} catch (SQLException ex) {
			 throw new GcqsQuerySystemException(-1L, ex.toString());
		} 
	 }
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		// closeStatements also frees a pooled connection, so prepare takes a new one. A connection
		// given through setConnection is reused.
		try {
			// close the previous prepared statement if is was
			// not already closed
			closeStatements();
			// Save method name
			strMethodName=strMethod;
			//Save 2 Swap Processing
			vArguments = vArgumentsParam;
			// Always prepare the query before executing it
			prepare(nBrowseMode);
			// use execute querys method
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			 throw ex;
		} catch (SQLException ex) {
			 throw new GcqsQuerySystemException(-1L, ex.toString());
		} 
	 }

	// -----------------------------------------------
	// The getResults returs the vector of vectors
	// filled with execution querys method results
	// -----------------------------------------------
	public Vector getResults() {
		return vResultSet;
	}

	// --------------------------------------------------------
	// The close method closes both prepared statements and,
	// if no error happened, frees the pooled connection
	// (unless the connection was set from outside).
	// --------------------------------------------------------
	public void closeStatements() throws SQLException {

		// Both statements are always attempted, and failure messages accumulate in strError.
		boolean bProblemsError=false;

		// Reset Error
		strError = new String();

		// CENMAN_EM_DETAILED_CHECK_LIST_ROUND_QUERY
		// --------------------------------------
		try {
			if (roundStatement != null)
				roundStatement.close();
		} catch (SQLException sqlex) {
			 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			 bProblemsError=true;
		}
		// Cleared even when close failed, so the statement is never closed twice.
		roundStatement = null;

		// CENMAN_EM_DETAILED_ROUND_CHECK_LIST_HEADER_QUERY
		// --------------------------------------
		try {
			if (headerStatement != null)
				headerStatement.close();
		} catch (SQLException sqlex) {
			 strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
			 bProblemsError=true;
		}
		headerStatement = null;

		// Launch the Exception
		if (bProblemsError || !closeConnections()) {
			 // Short-circuit evaluation means the connection is released only when both statements
			 // closed cleanly.
			 throw new SQLException(strError);
		}
	}

	 // -----------------------------------------------
	 // Prepares the statements of both queries
	 // -----------------------------------------------
	 private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		 
		// One argument block per query is required: block 0 for the round detail query, block 1
		// for the header. Any other count gives code 6.
		if ( vArguments.size() != 2 ) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		} else {
			// CENMAN_EM_DETAILED_CHECK_LIST_ROUND_QUERY-----------------
			if (!openConnections()) {
				throw new SQLException(strError);
			} else {
	 			// Placeholders in order are ID_RONDA, COD_TIPO_UBICACION, and two alternative
	 			// COD_TIPO_MEDIDA values, bound from block 0 in that order.
	 			String sQueryToken0 = "SELECT   CENBDM_V_MEDIDAS.DES_MEDIDA ,   CENBDM_V_MEDIDAS.COD_MEDIDA ,   CENBDM_V_MEDIDAS.VALOR_MAX ,   CENBDM_V_MEDIDAS.VALOR_MIN ,   CENBDM_V_MEDIDAS.COD_UBICACION ,    ( SELECT NOM_INVENTARIO FROM CENBDE_V_INVENTARIO WHERE CENBDM_V_MEDIDAS.COD_UBICACION = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ) AS NOM_INVENTARIO ,    ( SELECT PLANTA.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS , CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS PLANTA WHERE    CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDM_V_MEDIDAS.COD_UBICACION    AND PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA ) AS PLANTA   FROM   \t CENBDM_V_MEDIDAS ,   \t CENBDM_V_MEDIDAS_PARAM ,   \t ( SELECT DISTINCT   \t CENMAN_EM_RONDA_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ,   \t CENMAN_EM_DOC_TAREAS.COD_PARAM ,   \t CENMAN_EM_RONDA_ELEMENTOS.ID_RONDA   \t FROM CENMAN_EM_DOC_TAREAS , CENMAN_EM_RONDA_DOC_INT , CENMAN_EM_RONDA_ELEMENTOS   \t WHERE   \t CENMAN_EM_RONDA_DOC_INT.ID_RONDA = ? AND   \t CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_RONDA_DOC_INT.ID_DOCUMENTO   \t AND CENMAN_EM_RONDA_ELEMENTOS.ID_RONDA = CENMAN_EM_RONDA_DOC_INT.ID_RONDA ) TABLA   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_UBICACION =?   AND ( CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA =? OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = ? )   AND ( CENBDM_V_MEDIDAS.COD_PARAM = TABLA.COD_PARAM )   AND ( CENBDM_V_MEDIDAS_PARAM.COD_PARAM = TABLA.COD_PARAM )   AND ( CENBDM_V_MEDIDAS.COD_TIPO_PARAM = CENBDM_V_MEDIDAS_PARAM.COD_TIPO_PARAM )   AND CENBDM_V_MEDIDAS.COD_UBICACION = TABLA.ID_SECUENCIAL_INVENTARIO   ORDER BY NOM_INVENTARIO , COD_MEDIDA";
	 			// Every "LAN_i18N" token is replaced with the upper-cased user language before the
	 			// SQL is prepared. Text without the token passes through unchanged.
	 			sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
				roundStatement = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				roundStatement.setMaxRows(0);
	 			// Its single placeholder is ID_RONDA, bound from block 1.
	 			String sQueryToken1 = "SELECT    ( SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS   WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_RONDAS.ID_PLANTA ) AS NOM_FUNCIONAL ,   CENMAN_EM_RONDAS.NUM_OT ,   CENMAN_EM_RONDAS.DES_TRABAJO   FROM   CENMAN_EM_RONDAS   WHERE   CENMAN_EM_RONDAS.ID_RONDA = ?";
	 			sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
				headerStatement = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				headerStatement.setMaxRows(0);
			}
		}
	}
	 						/**
							 * Replaces old pattern with new pattern on the input string.
							 * all the instances of old pattern will be replaced
							 * by the new pattern.
							 * @param aInput the complete input string
							 * @param aOldPattern the String to be seeked in aInput 
							 * @param aNewPattern the replacing String
							 * @return String the input with every match replaced, or aInput unchanged if aOldPattern is empty.
							 */                
								public static String replaceLanguage(String aInput,
														String aOldPattern,
														String aNewPattern)
								 {
									// indexOf with an empty pattern matches at the start index
									// without advancing, so without this return the loop below
									// would never end.
									if (aOldPattern.equals("")) {
									 return aInput;
									}
								 
									StringBuffer result = new StringBuffer();
									//startIdx and idxOld delimit various chunks of aInput; these 
									//chunks always end where aOldPattern begins
									int startIdx = 0;
									int idxOld = 0;
										// Matches never overlap because the search resumes after
										// each match. For example, replacing "aa" in "aaa" with
										// "X" gives "Xa", and "a LAN_i18N b" with "ES" gives "a ES
										// b". A null aNewPattern is appended as the text "null".
										while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
											//grab a part of aInput which does not include aOldPattern
											result.append(aInput.substring(startIdx, idxOld));
											// add aNewPattern to take place of aOldPattern
											result.append(aNewPattern);

											//reset the startIdx to just after the current match, to see 
											//if there are any further matches
											startIdx = idxOld + aOldPattern.length();
										}
									//the final chunk will go to the end of aInput
									result.append(aInput.substring(startIdx));
									// When nothing matches, the result is an equal copy of aInput.
									return result.toString();
								}
	 // ---------------------------------------------
	 // The openConnections method open the connections
	 // ---------------------------------------------
	 private boolean openConnections() {
		 boolean        bOk=true;

		 // Reset Error
		 strError = new String();

		 // Open the connections
		 if (!bSetConnection) {
			try {
				// A connection already held is reused, and the pool is asked only when none is
				// held.
				if (conndbcenman==null) {
		 			conndbcenman = refPool.getConnection("dbcenman","CENMAN_InternalCheckListReport_Round_Query");
		 		}
			}catch (Exception excp) {
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		 }
		 // Return all 
		 return bOk;
	}

	// ---------------------------------------------
	// The closeConnections method frees the pooled
	// connection unless it was set from outside.
	// ---------------------------------------------
	 private boolean closeConnections() {
		 boolean bOk=true;

		 // Reset Error
		 strError = new String();

		 // Release the connections
		 if (!bSetConnection) {
			try {
		 			if (conndbcenman!=null) {
		 	 			refPool.freeConnection("dbcenman","CENMAN_InternalCheckListReport_Round_Query", conndbcenman);
		 			}
			} catch (Exception excp) {
				strError = strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
	 		}
			// Cleared even when freeing failed, so the next open takes a fresh pool connection.
			conndbcenman = null;
		 }
		 return bOk;
	 }
	 
	 // -----------------------------------------------
	 // Execute the previous completed query  
	 // databases 
	 // -----------------------------------------------
	 private boolean executeQuerys()
		 	   throws GcqsQuerySystemException {

	 try {
		// Results are published only after both queries succeed, so a failure keeps the previous
		// vResultSet.
		Vector vResultSetAux = new Vector(2);
		Vector vQueryArgument;
		Vector vResultSetQuery;

			// CENMAN_EM_DETAILED_CHECK_LIST_ROUND_QUERY
			// --------------------------------------
			// Ckeck arguments number
			vQueryArgument=(Vector) vArguments.get(0);
			// The round block must hold exactly four values, or code 1 is raised. Each must be a
			// numeric String, parsed as a double and truncated toward zero, so "7.8" binds 7. A
			// null, non-numeric or non-String value ends in code -2.
			if (vQueryArgument.size()!=4) {
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// set BIGINT parameter
			roundStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// set BIGINT parameter
			roundStatement.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());
			// set BIGINT parameter
			roundStatement.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
			// set BIGINT parameter
			roundStatement.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue());
				
	
			// add to a vector the query name && ResultSet executed
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_CHECK_LIST_ROUND_QUERY");
			// This ResultSet belongs to roundStatement, so closeStatements closes it too.
			vResultSetQuery.add(1,roundStatement.executeQuery());
			// Increment the results vector size
			// ---------------------------------
			vResultSetAux.add(0,vResultSetQuery);
	
		

			// CENMAN_EM_DETAILED_ROUND_CHECK_LIST_HEADER_QUERY
			// ------------------------------------------
			// Ckeck arguments number
			vQueryArgument=(Vector) vArguments.get(1);
			// The header block must hold exactly one value, the ID_RONDA, parsed the same way.
			if (vQueryArgument.size()!=1) {
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// set BIGINT parameter
			headerStatement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
				
	
			// add to a vector the query name && ResultSet executed
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_ROUND_CHECK_LIST_HEADER_QUERY");
			vResultSetQuery.add(1,headerStatement.executeQuery());
			// Increment the results vector size
			// ---------------------------------
			vResultSetAux.add(1,vResultSetQuery);
	
		
		// Assing the vector wth the results to the
		// global variable.
		// -----------------------------------------
		vResultSet=vResultSetAux;
	
		return true;
		} catch (SQLException sqlex) {
		   // SQL errors become code -1, this class's own exceptions pass through unchanged, and
		   // anything else becomes code -2.
		   throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
		   throw ex;
		} catch (Exception ex) {
		   throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

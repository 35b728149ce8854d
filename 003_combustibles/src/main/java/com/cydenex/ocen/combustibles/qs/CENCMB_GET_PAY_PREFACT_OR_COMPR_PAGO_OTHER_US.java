/*
 * Lists the rows of CENCMB_PREFACTURAS (TIPO 1) and CENCMB_COMPR_PAGO (TIPO 2) for one N_SUMIN and
 * fuel combination, combined through UNION ALL into one ResultSet with shared column names. Both
 * branches keep only rows with no FEC_REGUL and no N_GRUPO_DESVIOS, whose supply unit matches the
 * fuel type, subtype and N_COMBUSTIBLE and has one of three states read from CENBDT_GLOBAL_CTE.
 * Control flows as follows: init or the three-argument execute sets the arguments, prepare builds
 * the statement, executeQuerys binds eight parameters and stores the result, and closeStatements
 * releases the statement and the pooled connection. The fields statement, conndbcencom and
 * vResultSet carry state between these calls.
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

public class CENCMB_GET_PAY_PREFACT_OR_COMPR_PAGO_OTHER_US implements IExecutorMethod {
	
	/**
	 * Each open and close helper rebuilds this error text before it runs, and it becomes the
	 * message of the SQLException raised on failure.
	 */
	private String strError 						= null;
	private String strMethodName 					= null;
	
	@SuppressWarnings("rawtypes")
	private Vector vArguments			 			= null;
	@SuppressWarnings("rawtypes")
	private Vector vResultSet  						= null;
	/**
	 * Once true, the pool is no longer used, and the caller that called setConnection owns that
	 * connection.
	 */
	private boolean bSetConnection					= false;
	/**
	 * The value is the upper-cased language from init, and prepare uses it only as the replacement
	 * text for LAN_i18N.
	 */
	private String strLanguageUser 					= null;
	private PreparedStatement statement 			= null;
	private Pool refPool 							= Pool.getInstance();
	private Connection conndbcencom 				= null;
	
	public void init(String strMethod,
			@SuppressWarnings("rawtypes") Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
		
		strMethodName = strMethod;
		// toUpperCase throws NullPointerException on a null language, so init needs a non-null
		// strLanguage.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
		
	}
	
	public void setConnection(Connection conn) {
		if (conn != null) {
			// A pooled connection still held is returned before bSetConnection turns true, because
			// after that closeConnections no longer frees anything.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Vector getMaxNumberOfRecords() {
	  		
	    Vector vMaxNumberOfRecords = new Vector(1);
	    
	    // A single zero, the same value passed to setMaxRows, which JDBC treats as no row limit.
	    vMaxNumberOfRecords.add(0, new Integer(0));
	    
	    return vMaxNumberOfRecords;
	    
	  }
	
	@SuppressWarnings("rawtypes")
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	    
	  	// This can be used only after a successful execute. Only the name that executeQuerys
	  	// stores is accepted, and any other name raises NameNotFoundException.
	  	if (strQueryName.equals("CENCMB_GET_PAY_PREFACT_OR_COMPR_PAGO_OTHER_US_QRY"))
	  		return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
	  	else
	  		throw new NameNotFoundException(13, strQueryName);
	  	
	 }

	  public boolean execute() throws GcqsQuerySystemException {
	    return execute(ResultSet.TYPE_FORWARD_ONLY);
	  }

	  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	  	
	    try {
	    	// prepare creates the statement that executeQuerys then binds, so the order cannot be
	    	// swapped. An SQLException is rewrapped as GcqsQuerySystemException.
	    	prepare(nBrowseMode);
	    	return executeQuerys();
	    }
	    catch (GcqsQuerySystemException ex) {
	      throw ex;
	    }
	    catch (SQLException ex) {
	      throw new GcqsQuerySystemException(-1, ex.toString());
	    }
	    
	  }

	  @SuppressWarnings("rawtypes")
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
	    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	  }

	  @SuppressWarnings("rawtypes")
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
	  	
	    try {
	    	
	      // Close the statement, if it exist and create again, because
	      // the arguments could be different to the previous call.
	      closeStatements();

	      // Copy the new arguments.
	      strMethodName = strMethod;
	      vArguments = vArgumentsParam;

	      // Prepare the new statement.
	      prepare(nBrowseMode);

	      return executeQuerys();
	      
	    }
	    catch (GcqsQuerySystemException ex) {
	      throw ex;
	    }
	    catch (SQLException ex) {
	      throw new GcqsQuerySystemException(-1, ex.toString());
	    }
	    
	  }

	  @SuppressWarnings("rawtypes")
	public Vector getResults() {
	    return vResultSet;
	  }
	  
	  public void closeStatements()
	    throws java.sql.SQLException {
	    
	    strError = new String();
	    boolean bError = false;
	    
	    // Close the statement.
	    try {
	      // Under JDBC, closing the statement closes its ResultSet too, so earlier results can no
	      // longer be read.
	      if (statement != null)
	      	statement.close();
	    }
	    catch (SQLException sqlex) {
	      strError = strError + "Msg=" + sqlex.getMessage() +
	        ", Error code=" + sqlex.getErrorCode() +
	        ", State=" + sqlex.getSQLState() + "\r\n";
	      bError = true;
	    }
	    // The field is cleared even after a failed close, so prepare always starts with a new
	    // statement.
	    statement = null;

	    // The connection is freed even when the statement close failed, and either failure raises
	    // an SQLException.
	    if ( bError || !closeConnections() )
	      throw new SQLException(strError);
	    
	  }

	  @SuppressWarnings({ "rawtypes", "unchecked" })
		private void prepare(int nBrowseMode)
	    throws SQLException, GcqsQuerySystemException {
	    
	    // Only one argument block is allowed because this executor runs a single query.
	    if (vArguments.size() != 1) {
	      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	    }

	    if ( !openConnections() ) {
	      throw new SQLException(strError);
	    }
	    
	    // In the first branch, PREFACT_DESVIO is 1 when any CENCMB_GRUPO_DESVIOS row has the same
	    // N_PREFAC_VERSION and 0 otherwise. The second branch always reports 0 and falls back to
	    // the contract currency when N_MONEDA_COMPR is null. A first-branch COD_PREFAC not
	    // starting with PFD always passes. A PFD one passes when
	    // USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED is 'S', or when it is 'N' and FEC_ALTA lies in
	    // another month. For example, with 'N' a PFD row created this month is dropped and one
	    // created last month is kept.
	    String sQuery = "SELECT  "+
	    				"  1 AS TIPO, " +
	    				"  PREFACTURAS.N_PREFACTURAS, " +
	    				"  PREFACTURAS.N_PREFAC_VERSION," +
	    				"PREFACTURAS.N_GRUPO_DESVIOS, " +
	    				"  PREFACTURAS.COD_PREFAC," +
	    				" PREFACTURAS.COD_VERSION, " +
	    				"  PREFACTURAS.COD_TIPO_PREF," +
	    				" PREFACTURAS.FEC_DESDE, " +
	    				"  PREFACTURAS.FEC_HASTA," +
	    				" PREFACTURAS.FEC_ALTA, " +
	    				"  PREFACTURAS.IMP_PREFACT," +
	    				" PREFACTURAS.N_MONEDA_PREF, " +
	    				"  PREFACTURAS.IMP_PREFACT2," +
	    				" PREFACTURAS.IMP_PREFACT_SIST, " +
	    				"  PREFACTURAS.CANTIDAD," +
	    				" PREFACTURAS.OPTIMIST_LOCK, " +
						"  DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV " +
						"   WHERE DESV.N_PREFAC_VERSION = PREFACTURAS.N_PREFAC_VERSION AND ROWNUM = 1), " +
						"   NULL, 0, 1) AS PREFACT_DESVIO, " +
	    				"  UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN, "+
						"  UNIDAD_SUMIN.COD_UD_SUMIN AS UNIDAD_SUMINISTRO "+
						" FROM  "+
						"  CENCMB_PREFACTURAS PREFACTURAS, "+ 
						"  CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN, "+
						"  CENCMB_CONCEPTOS_MARCO CONCEPTOS_MARCO "+
						" WHERE  "+
					  "  PREFACTURAS.FEC_REGUL IS NULL AND "+
					  "  PREFACTURAS.N_GRUPO_DESVIOS IS NULL AND "+
					  "  CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = PREFACTURAS.N_CONCEPTOS_MARCO AND  "+
					  "  CONCEPTOS_MARCO.N_SUMIN = ? AND  "+
					  "  UNIDAD_SUMIN.N_UNIDAD_SUMIN = PREFACTURAS.N_UNIDAD_SUMIN AND  "+
					  "  UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? AND  "+
					  "  UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? AND  "+
					  "  UNIDAD_SUMIN.N_COMBUSTIBLE = ? AND  "+
					  "  UNIDAD_SUMIN.COD_ESTADO IN "+
					  "    ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi'), "+
					  "    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cfi'), "+
					  "    (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')) "+
					  "  AND "+
					  "  ( "+
					  "  (PREFACTURAS.COD_PREFAC NOT LIKE 'PFD%') "+ 
					  "  OR "+
					  "  ('S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED') "+
					  "  AND PREFACTURAS.COD_PREFAC LIKE 'PFD%') "+
					  "  OR "+
					  "  ('N' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'USE_PFD_EQUAL_MONTH_CREATED_ASSOCIATED') "+
					  "  AND PREFACTURAS.COD_PREFAC LIKE 'PFD%' "+
					  "  AND TO_CHAR(PREFACTURAS.FEC_ALTA, 'MMYYYY') <> TO_CHAR(SYSDATE, 'MMYYYY')) "+
					  "  ) "+
					  " UNION ALL "+
					  " SELECT 2 AS TIPO, "+ 
					  " COMPR_PAGO.N_COMPR_PAGO AS N_PREFACTURAS , "+
					  " COMPR_PAGO.N_COMPR_VERSION AS N_PREFAC_VERSION, COMPR_PAGO.N_GRUPO_DESVIOS , "+ 
					  " COMPR_PAGO.COD_COMP_PAGO AS COD_PREFAC , COMPR_PAGO.COD_VERSION , "+ 
					  " COMPR_PAGO.COD_TIPO_COMPR AS COD_TIPO_PREF , COMPR_PAGO.FEC_DESDE , "+ 
					  " COMPR_PAGO.FEC_HASTA , COMPR_PAGO.FEC_ALTA , "+ 
					  " COMPR_PAGO.IMP_COMPR AS IMP_PREFACT , NVL ( COMPR_PAGO.N_MONEDA_COMPR , CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA_PREF , "+ 
					  " COMPR_PAGO.IMP_COMPR2 AS IMP_PREFACT2 , COMPR_PAGO.IMP_COMPR_SIST AS IMP_PREFACT_SIST , "+ 
					  " COMPR_PAGO.CANTIDAD , COMPR_PAGO.OPTIMIST_LOCK, 0 AS PREFACT_DESVIO,  "+
					  " UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN, "+
					  " UNIDAD_SUMIN.COD_UD_SUMIN AS UNIDAD_SUMINISTRO "+
					  " FROM  "+
					  " CENCMB_COMPR_PAGO COMPR_PAGO, "+ 
					  " CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN, "+ 
					  " CENCMB_CONCEPTOS_MARCO CONCEPTOS_MARCO, "+
					  " CENCMB_CONTRATOS_COMB CONTRATOS_COMB "+
					  " WHERE  "+
					  " COMPR_PAGO.FEC_REGUL IS NULL AND "+
					  " COMPR_PAGO.N_GRUPO_DESVIOS IS NULL AND "+
					  " CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = COMPR_PAGO.N_CONCEPTOS_MARCO AND  "+
					  " CONCEPTOS_MARCO.N_SUMIN = ? AND  "+
					  " UNIDAD_SUMIN.N_UNIDAD_SUMIN = COMPR_PAGO.N_UNIDAD_SUMIN AND  "+
					  " UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE = ? AND  "+
					  " UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE = ? AND "+ 
					  " UNIDAD_SUMIN.N_COMBUSTIBLE = ? AND "+ 
					  " UNIDAD_SUMIN.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB AND "+
					  " UNIDAD_SUMIN.COD_ESTADO IN  "+
					  " ((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi'), "+
					  " (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cfi'), "+
					  " (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur')) ";
	    // The token is replaced in the SQL text itself, before prepareStatement, rather than bound
	    // as a parameter.
	    sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
			statement = conndbcencom.prepareStatement(sQuery,
					nBrowseMode,
					ResultSet.CONCUR_READ_ONLY);

			// A limit of 0 means no row limit, so the statement returns every matching row.
			statement.setMaxRows(0);
	  	
	  }
	  
	  // Metodo de reemplazamento de idioma en query dinamica i18n
	  /**
	      * Replaces all instances of aOldPattern with aNewPattern in aInput.
	      * @param aInput The text to be processed.
	      * @param aOldPattern The pattern to be replaced.
	      * @param aNewPattern The pattern to replace it with.
	      */
	     public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    		// An empty pattern returns early because indexOf("") matches at every start index.
    		// startIdx would then never advance and the loop would not end.
    		if (aOldPattern.equals("")) {
          return aInput;
        }
	        StringBuffer result = new StringBuffer();
	        // startIdx and idxOld delimit various chunks of aInput; these
	        // chunks always end where aOldPattern begins
	        int startIdx = 0;
	        int idxOld = 0;
	        // Matches are found left to right without overlap, and inserted text is never
	        // rescanned. For example, input "aaa" with pattern "aa" and replacement "X" gives
	        // "Xa".
	        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	          // grab a part of aInput which does not include aOldPattern
	          result.append(aInput.substring(startIdx, idxOld));
	          // add aNewPattern to take place of oldPattern
	          result.append(aNewPattern);
	          // reset the startIdx to just after the current match, to see
	          // if there are any further matches
	          startIdx = idxOld + aOldPattern.length();
	        }
	        // the final chunk will go to the end of aInput
	        result.append(aInput.substring(startIdx));
	        return result.toString();
	        
	      }

	  private boolean openConnections() {
	  	
	  	boolean bOk = true;
	    strError = new String();
	    
	  	if (!bSetConnection) {
	  		// Open connections for the tables.
		    try {
		      // The pool is asked only when no connection is held, so repeated prepares reuse the
		      // connection that is already open.
		      if (conndbcencom == null)
		        conndbcencom = refPool.getConnection("dbcencom",
		          "CENCMB_GET_PAY_PREFACT_OR_COMPR_PAGO_OTHER_US");
		    }
		    catch(Exception excp) {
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
	  		// Close the connections for the tables.
		    try {
		      if (conndbcencom != null)
		        refPool.freeConnection("dbcencom",
		          "CENCMB_GET_PAY_PREFACT_OR_COMPR_PAGO_OTHER_US",
		          conndbcencom);
		    }
		    catch(Exception excp) {
		      strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		      bOk = false;
		    }
		    // The field is cleared even when freeing failed, so the next open takes a fresh
		    // connection from the pool.
		    conndbcencom = null;
	  	}
	  		
	    return bOk;
	    
	  }

	  @SuppressWarnings({ "unchecked", "rawtypes" })
		private boolean executeQuerys()
	    throws GcqsQuerySystemException {
	    
	    try {
	    	
	      Vector vResultSetAux = new Vector(1);

	      Vector vQueryArgument;

	      // Get the corresponding one and update the output vectors.
	      vQueryArgument = (Vector) vArguments.get(0);
	      
	      // The four values are bound in order to N_SUMIN, COD_TIPO_COMBUSTIBLE,
	      // COD_SUBTIPO_COMBUSTIBLE and N_COMBUSTIBLE, which matches the placeholder order inside
	      // each branch.
	      if (vQueryArgument.size() != 4)
	        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

	      // The same four arguments bind both branches of the UNION ALL.
	      statement.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
	      // Each String is parsed as a double and then truncated, so "7.0" binds 7. A non-numeric
	      // value throws NumberFormatException, which the generic catch below rewraps.
	      statement.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
	      statement.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
	      statement.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
	      // Parameters 5 to 8 belong to the second branch, so reordering the query's conditions
	      // would require changing both groups of bindings.
	      statement.setLong(5, (new Double((String) vQueryArgument.get(0))).longValue());
	      statement.setLong(6, (new Double((String) vQueryArgument.get(1))).longValue());
	      statement.setLong(7, (new Double((String) vQueryArgument.get(2))).longValue());
	      statement.setLong(8, (new Double((String) vQueryArgument.get(3))).longValue());

	      Vector vResultSetQuery = new Vector(2);
	      // Add the Query name.
	      vResultSetQuery.add(0, "CENCMB_GET_PAY_PREFACT_OR_COMPR_PAGO_OTHER_US_QRY");
	      
	      // Add the ResultSet of the query.
	      vResultSetQuery.add(1, statement.executeQuery());
	      
	      vResultSetAux.add(0, vResultSetQuery);

	      // Copy the output results.
	      vResultSet  = vResultSetAux;

	      return true;
	    }
	    catch (SQLException sqlex) {
	      throw new GcqsQuerySystemException(-1, sqlex.toString());
	    }
	    catch (GcqsQuerySystemException ex) {
	      throw ex;
	    }
	    catch (Exception ex) {
	      throw new GcqsQuerySystemException(-2, ex.toString());
	    }
	    
	  }
}

/*
 * Runs one read-only query that lists the measures in measure groups, with each measure's group
 * code, location and parameter type, and hands the open ResultSet back to the caller. A caller
 * stores the argument block through init or the four-argument execute. Each execute then closes
 * the previous statement, prepares the SQL on a pooled or caller-supplied connection, binds four
 * filter values and stores the result under the query name. getResultSet and getResults only read
 * what the last successful execute stored. Once setConnection has supplied a connection,
 * bSetConnection stops opening and closing from ever touching the pool.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_OBTENER_MEDIDAS_GRUPOS implements isf.domain.gcqs.IExecutorMethod {

	/**
	 * Message text built by the open and close helpers. Each helper resets it to empty on entry,
	 * and it becomes the SQLException message when they fail.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * The outer vector must hold exactly one block, one per query. That block must hold four
	 * strings, as executeQuerys checks.
	 */
	private Vector vArguments = null;
	/**
	 * Holds one [query name, ResultSet] pair after execute, and is null until the first successful
	 * execute.
	 */
	private Vector vResultSet = null;
	/**
	 * True once a caller-supplied connection is in use; from then on the pool is neither asked nor
	 * freed.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
			long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// A null language throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	public void setConnection(java.sql.Connection conn){
		// A null connection is ignored and the current one stays. Otherwise any pooled connection
		// is freed first, because once the flag is set closeConnections no longer returns it to
		// the pool.
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_BDM_OBTENER_MEDIDAS_GRUPOS")) {
			// Throws NullPointerException if no execute has stored a result yet.
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		} else {
			throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)
      		throws GcqsQuerySystemException {

		try {
			// Closing the old statement also closes the ResultSet it produced and frees a pooled
			// connection; prepare then fetches a fresh one.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam,
      		int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public java.util.Vector getResults(){
		return vResultSet;
	}

	public void closeStatements()
		throws SQLException {

		strError = new String();
		boolean bError = false;

      try {
			if (ps0 != null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
								", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
			ps0 = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode)
			throws SQLException, GcqsQuerySystemException {
		String sQueryToken0 = null;

		// One argument block per query, and this class runs a single query.
		if (vArguments.size() != 1 ) {
	  		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Parameters 1 and 2 give an optional group-id filter, and 3 and 4 an optional
		// case-insensitive LIKE on the group code; passing 0 as the first value of a pair turns
		// that filter off. DECODE picks the element's functional code for location type 1, the
		// inventory code for type 2, and NULL for any other type.
		sQueryToken0 =
			"SELECT"
	    +"    E.ID_GRUPO"
	    +"    , G.COD_GRUPO"
	    +"    , E.COD_MEDIDA"
	    +"    , M.DES_MEDIDA"
	    +"    , E.COD_EXTERNO"
	    +"    , M.COD_PERIODO AS periodicidad"
	    +"    , M.COD_TIPO_MEDIDA AS cod_tipo_medida"
	    +"    , ("
	    +"    SELECT"
	    +"    param.COD_TIPO_PARAM"
	    +"    FROM"
	    +"    CENBDM_medidas_PARAM param"
	    +"    WHERE"
	    +"    param.COD_PARAM = M.COD_PARAM"
	    +"    )"
	    +"    AS cod_tipo_param"
	    +"    , M.COD_PARAM AS cod_parametro"
	    +"    , U.COD_TIPO_UBICACION"
	    +"    , U.DES_UBICACION"
	    +"    , DECODE( U.COD_TIPO_UBICACION"
	    +"    , 1, ("
	    +"    SELECT"
	    +"    E.COD_FUNCIONAL"
	    +"    FROM"
	    +"    CENBDE_ELEMENTOS E"
	    +"    WHERE"
	    +"    ID_SECUENCIAL_ELEMENTOS = U.COD_UBICACION"
	    +"    )"
	    +"    , 2, ("
	    +"    SELECT"
	    +"    I.COD_INVENTARIO"
	    +"    FROM"
	    +"    CENBDE_INVENTARIO I"
	    +"    WHERE"
	    +"    ID_SECUENCIAL_INVENTARIO = U.COD_UBICACION"
	    +"    )"
	    +"    ) AS UBICACION"
	    +"   FROM"
	    +"    CENBDM_GRUPOS_MEDIDAS_ELEM E"
	    +"    , CENBDM_MEDIDAS M"
	    +"    , CENBDM_UBICACION U"
	    +"    , CENBDM_GRUPOS_MEDIDAS G"
	    +"   WHERE"
	    +"    E.COD_MEDIDA = M.COD_MEDIDA"
	    +"    AND M.ID_UBICACION = U.ID_UBICACION"
	    +"    AND G.ID_GRUPO = E.ID_GRUPO"
	    +"    AND"
	    +"    ("
	    +"    0 = ?"
	    +"    OR E.ID_GRUPO = ?"
	    +"    )"
	    +"    AND"
	    +"    ("
	    +"    0 = ?"
	    +"    OR UPPER(G.COD_GRUPO) like UPPER(? ))";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 =
			conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit under JDBC.
		ps0.setMaxRows(0);
	}

	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {

		// An empty pattern would match at every index without advancing, so the input is returned
		// as is.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Copies the text up to each match, then the replacement, and resumes after the match, so
		// matches never overlap; "x LAN_i18N y" with "ES" becomes "x ES y".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) {
	  	try {
	    	// A connection already held is reused rather than fetched again.
	    	if(conndbcenbdi == null) {
	    		conndbcenbdi = refPool.getConnection ("dbcenbdi",
	    											"CENBDI_BDM_OBTENER_MEDIDAS_GRUPOS");
	    	}

    } catch (Exception excp) {
	    	strError += "Msg=" + excp.getMessage() + "\r\n";
	      	bOk = false;
	  	}

		}

		return bOk;
	}

	private boolean closeConnections() {
		boolean bOk = true;
	  	strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi","CENBDI_BDM_OBTENER_MEDIDAS_GRUPOS",conndbcenbdi);
				}
		  	} catch (Exception excp) {
		    	strError += "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
		  	}

			// Cleared even when freeing failed, so the next openConnections fetches a new one.
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys()
    	throws GcqsQuerySystemException {

		try {
		Vector vResultSetAux = new Vector(1);
		Vector vQueryArgument = null;
		Vector vResultSetQuery = null;

		vQueryArgument = (Vector)vArguments.get(0);
		if (vQueryArgument.size() != 4) {
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
		// Each of the first three strings is parsed as a double and truncated, so "42.9" binds 42.
		// A null or non-numeric string ends as code -2 through the generic catch.
		ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue() );
		ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue() );
		ps0.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue() );
		// Bound unchanged, so any % or _ wildcards must come from the caller. For example, the
		// block ["1","42","0",""] keeps only group 42 and ignores the code filter.
		ps0.setString(4, (String)vQueryArgument.get(3) );
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENBDI_BDM_OBTENER_MEDIDAS_GRUPOS");
    	// The ResultSet stays open after return; closeStatements or the next execute closes it
    	// along with its statement.
    	vResultSetQuery.add(1,ps0.executeQuery());
    	vResultSetAux.add(0, vResultSetQuery);

		vResultSet = vResultSetAux;
		return true;

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}

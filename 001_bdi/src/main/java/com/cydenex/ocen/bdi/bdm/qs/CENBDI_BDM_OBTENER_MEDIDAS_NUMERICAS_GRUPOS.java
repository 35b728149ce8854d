/*
 * Runs one read-only query that lists the measures in measure groups whose value type matches a
 * reference code, with each measure's location, current tag, modifiable and protected flags and
 * unit, and returns the open ResultSet. init or the four-argument execute stores the argument
 * block. execute prepares the SQL on a pooled or caller-supplied connection, binds four filter
 * values and stores the result under the query name, which getResultSet and getResults then read.
 * Only the four-argument execute closes the previous statement and frees a pooled connection
 * first; the other overloads keep the held connection and let prepare close the old statement.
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

public class CENBDI_BDM_OBTENER_MEDIDAS_NUMERICAS_GRUPOS implements isf.domain.gcqs.IExecutorMethod {

	/**
	 * Error text from the open and close helpers, reset on each of their calls and used as the
	 * SQLException message on failure.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Must contain one block of four strings, checked in prepare and executeQuerys.
	 */
	private Vector vArguments = null;
	/**
	 * One [query name, ResultSet] pair after a successful execute, otherwise null.
	 */
	private Vector vResultSet = null;
	/**
	 * Set by setConnection; while true, openConnections and closeConnections leave the pool alone.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
			long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Throws NullPointerException when no language is given.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	public void setConnection(java.sql.Connection conn){
		// Ignores null. Otherwise it frees a pooled connection before switching, since the flag
		// then stops closeConnections from returning it.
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
 		if (strQueryName.equals("CENBDI_BDM_OBTENER_MEDIDAS_NUMERICAS_GRUPOS")) {
  			// Reading before any execute fails with NullPointerException on the null vResultSet.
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
			// No closeStatements here, unlike the four-argument overload: the current connection
			// is kept and prepare closes the previous statement, which also closes its ResultSet.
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
			// Frees a pooled connection as well, so prepare fetches a new one.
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

		// This class runs a single query, so exactly one argument block is accepted.
		if (vArguments.size() != 1 ) {
	  		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		// Uses the same filter pairs as the groups query: parameters 1-2 on group id and 3-4 on a
		// case-insensitive group code, each off when its first value is 0. Only measures whose
		// COD_TIPO_VALOR equals the CODIGO stored under key 10457 are kept. The tag subquery
		// accepts links with no end date or one after SYSDATE, and ROWNUM = 1 keeps it to one row;
		// which tag comes back when several qualify is not ordered.
		sQueryToken0 =
			"SELECT E.ID_GRUPO, "
		    +"  G.COD_GRUPO, "
		    +"  E.COD_MEDIDA, "
		    +"  M.DES_MEDIDA, "
		    +"  M.COD_PERIODO AS periodicidad, "
		    +"  M.COD_TIPO_MEDIDA AS cod_tipo_medida, "
		    +"  (SELECT param.COD_TIPO_PARAM FROM CENBDM_medidas_PARAM param WHERE param.COD_PARAM = M.COD_PARAM) AS cod_tipo_param, "
		    +"  M.COD_PARAM AS cod_parametro, "
		    +"  U.COD_TIPO_UBICACION, "
		    +"  U.DES_UBICACION, "
		    + "  DECODE( U.COD_TIPO_UBICACION, "
		    + "  1, (SELECT E.COD_FUNCIONAL FROM CENBDE_ELEMENTOS E WHERE ID_SECUENCIAL_ELEMENTOS = U.COD_UBICACION), "
		    + "  2, (SELECT I.COD_INVENTARIO FROM CENBDE_INVENTARIO I WHERE ID_SECUENCIAL_INVENTARIO = U.COD_UBICACION) "
		    + "   ) AS UBICACION, "
		    + "  (SELECT T.COD_TAG_MEDIDA FROM CENBDM_MEDIDAS ME, CENBDM_TAG T, CENBDM_MEDIDA_TAG MT "
		    + "   WHERE MT.COD_MEDIDA = M.COD_MEDIDA "
		    + "   AND MT.ID_TAG = T.ID_TAG "
		    + "   AND ME.COD_MEDIDA = M.COD_MEDIDA "
		    + "   AND (MT.FECHA_HASTA IS NULL OR MT.FECHA_HASTA > SYSDATE) "
		    + "   AND ROWNUM = 1 "
		    + "  ) AS COD_TAG_MEDIDA ,"
		    + "    M.F_MODIFICABLE AS FMOD,"
	 	    + "    M.F_PROTEGIDA AS FPRO,"
	 	    + "    M.COD_UNIDAD AS UNID "
		    +"  FROM CENBDM_GRUPOS_MEDIDAS_ELEM E, CENBDM_MEDIDAS M, CENBDM_UBICACION U, CENBDM_GRUPOS_MEDIDAS G "
		    +"  WHERE E.COD_MEDIDA = M.COD_MEDIDA "
		    +"  AND M.ID_UBICACION = U.ID_UBICACION "
		    +"  AND G.ID_GRUPO = E.ID_GRUPO "
		    +"  AND M.COD_TIPO_VALOR = (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10457) "
		    +"  AND (0 = ? OR E.ID_GRUPO = ? ) "
		    +"  AND (0 = ? OR UPPER(G.COD_GRUPO) like UPPER(? ))";

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// Closes a statement left by an execute overload that skips closeStatements, before a new
		// one replaces the reference.
		if (ps0 != null) {
			ps0.close();
		}
		ps0 =
			conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Zero is JDBC's value for no row limit.
		ps0.setMaxRows(0);
	}

	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {

		// Returning early matters, because indexOf with an empty pattern keeps matching at
		// startIdx and the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Replaces each non-overlapping match from left to right; "a LAN_i18N" with "EN" yields "a
		// EN".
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
	    	// Fetches from the pool only when no connection is held.
	    	if(conndbcenbdi == null) {
	    		conndbcenbdi = refPool.getConnection ("dbcenbdi",
	    											"CENBDI_BDM_OBTENER_MEDIDAS_NUMERICAS_GRUPOS");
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
					refPool.freeConnection("dbcenbdi","CENBDI_BDM_OBTENER_MEDIDAS_NUMERICAS_GRUPOS",conndbcenbdi);
				}
		  	} catch (Exception excp) {
		    	strError += "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
		  	}

			// Cleared even if freeing threw, so a later open starts fresh.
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
		// The first three strings are parsed as doubles and truncated, so "0.5" binds 0 and
		// switches its filter off. Non-numeric or null text is reported as code -2.
		ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue() );
		ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue() );
		ps0.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue() );
		// The LIKE pattern is bound verbatim; for example ["0","0","1","ab%"] matches any group
		// whose code starts with AB in any case.
		ps0.setString(4, (String)vQueryArgument.get(3) );
		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENBDI_BDM_OBTENER_MEDIDAS_NUMERICAS_GRUPOS");
    	// The returned ResultSet stays open until its statement is closed by prepare or
    	// closeStatements.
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

/*
 * Loads three read-only lookup result sets in one call from the pooled dbcenbdi database: state
 * relations ordered by state code, state descriptions filtered by a language code, and element
 * types whose names are translated into the user's language. init records the upper-cased user
 * language. prepare builds the three statements and writes that language into the SQL text.
 * executeQuerys runs the statements and stores each result set paired with its query name. Callers
 * fetch a result by name with getResultSet and later call closeStatements to close the statements
 * and return a pooled connection.
 */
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

public class CENBDI_BDI_TREE_INITIAL_DATA implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	/**
	 * Set in init by upper-casing the caller's language (for example "es" becomes "ES"); prepare
	 * writes it into the SQL wherever the token LAN_i18N appears.
	 */
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;


	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored; otherwise any pooled connection is released first, and the
	 * caller's connection is never returned to the pool by this object.
	 */
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One zero per query, matching setMaxRows(0) in prepare, which JDBC treats as no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * Index 0, 1 and 2 follow the order in which executeQuerys stores the results, so this only
	 * works after a successful execute; unknown names give code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_BDI_RELACIONES_ESTADOS_TODAS")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if (strQueryName.equals("CENBDI_COMUN_ESTADOS")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if (strQueryName.equals("CENBDI_BDI_TIPOS_ELEMENTOS")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		throw new NameNotFoundException(13L,strQueryName);
	}


	public boolean execute()  throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(int nBrowseMode)  throws GcqsQuerySystemException{
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Releases the previous statements and any pooled connection before prepare reopens
			// one for the new arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * Each of the three statements is closed in its own try, so one failure does not stop the
	 * others, and each reference is cleared regardless; an SQLException is thrown if any close or
	 * the connection release failed.
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {
			if (ps0 != null) ps0.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;

		try {
			if (ps1 != null) ps1.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		try {
			if (ps2 != null) ps2.close();
		} catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;

		if (bError || !closeConnections()) throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Expects three blocks in query order, for example [[], ["ES"], []]: the first and third
		// blocks must be empty and the second holds one language code.
		if (vArguments.size() != 3) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);
		String sQueryToken0 = "SELECT COD_ESTADO, ACCION, VALOR_BORRADO, VALOR_LEVANTADO_DISPONIBLE, VALOR_ACTIVO,DISCRIMIN "+
		" FROM CENBDT_RELACIONES_ESTADOS ORDER BY COD_ESTADO";
		// The first two query texts contain no LAN_i18N token, so replaceLanguage returns them
		// unchanged; only the third text is altered.
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",this.strLanguageUser);
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
		// NVL turns a null COD_IDIOMA into the bound code, so with "ES" bound to both
		// placeholders, rows whose language is ES and rows with no language both match.
		String sQueryToken1 = "SELECT CODIGO , DESCRIPCION  "+
		" FROM CENBDT_V_ESTADOS  "+
		" WHERE NVL(COD_IDIOMA, ? ) = ?";
		sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",this.strLanguageUser);
		ps1 = conndbcenbdi.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
		// DECODE yields 'C' when TABLA_ELEMENTO is null and 'P' otherwise; the quoted LAN_i18N
		// becomes the user language, for example 'ES', before the statement is prepared.
		String sQueryToken2 = "SELECT  COD_TIPO_ELEMENTO                   AS COD_TIPO_ELEMENTO,"+
		"           CENBDT_TRASLATE_TEXT ( NOM_TIPO_ELEMENTO, 'LAN_i18N') AS NOM_TIPO_ELEMENTO,"+
		"              DECODE(TABLA_ELEMENTO,NULL,'C','P') AS TIPO,"+
		"           TABLA_ELEMENTO                      AS TABLA_ELEMENTO,"+
		"              LEVANTABLE                          AS LEVANTABLE,"+
		"           ICONO                               AS ICONO,"+
		"              NOM_LARGO_TIPO_ELEMENTO             AS DES_TIPO_ELEMENTO,"+
		"           OPTIMIST_LOCK                       AS OPTIMIST_LOCK"+
		"        FROM  CENBDE_TIPO_ELEMENTO"+
		"       ORDER  BY COD_TIPO_ELEMENTO";
		sQueryToken2 = replaceLanguage(sQueryToken2,"LAN_i18N",this.strLanguageUser);
		ps2 = conndbcenbdi.prepareStatement(sQueryToken2,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
	}


	/**
	 * Replaces every non-overlapping occurrence from left to right, for example ("a LAN_i18N b
	 * LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES". The empty-pattern guard is needed because
	 * indexOf would then keep matching at startIdx without advancing, and the loop would never
	 * end.
	 */
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) {
	      if ( aOldPattern.equals("") ) {
	        return aInput;
	      }
	      StringBuffer result = new StringBuffer();
	      int startIdx = 0;
	      int idxOld = 0;
	      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
	        result.append( aInput.substring(startIdx, idxOld) );
	        result.append( aNewPattern );
	        // Moving past the whole match keeps the search from rereading replaced text, so
	        // occurrences never overlap.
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
				if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_BDI_TREE_INITIAL_DATA");
			} catch (Exception excp) {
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
			try {
				if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_BDI_TREE_INITIAL_DATA", conndbcenbdi);
			} catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}


	/**
	 * Results go into a local vector that replaces vResultSet only after all three queries
	 * succeed. Wrong block sizes give code 1, SQL errors -1, and other exceptions, such as a
	 * failed String cast, -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(3);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 0) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_RELACIONES_ESTADOS_TODAS");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if (vQueryArgument1.size() != 1) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The single language code fills both placeholders of the NVL comparison in the second
			// query.
			ps1.setString(1, (String)vQueryArgument1.get(0));
			ps1.setString(2, (String)vQueryArgument1.get(0));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENBDI_COMUN_ESTADOS");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			if (vQueryArgument2.size() != 0) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENBDI_BDI_TIPOS_ELEMENTOS");
			vResultSetQuery2.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);

			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

} //End of Class CENBDI_BDI_TREE_INITIAL_DATA

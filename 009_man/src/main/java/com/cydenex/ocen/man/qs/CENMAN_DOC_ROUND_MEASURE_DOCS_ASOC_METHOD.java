/*
 * Finds the documents linked to the CENMAN_EM_RONDA_MEDIDAS rows of one ID_RONDA, for one entity
 * type code, with the document type description in the given language, through a single
 * parameterised SQL query. init, or the execute that takes arguments, supplies the argument
 * blocks. prepare validates them, gets a connection and compiles the statement, and executeQuerys
 * binds three values and keeps the open ResultSet under CENMAN_DOC_ROUND_MEASURE_DOCS_ASOC_QUERY.
 * A connection given to setConnection is used as is and never returned to the pool; otherwise one
 * is borrowed and later freed by closeStatements.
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

public class CENMAN_DOC_ROUND_MEASURE_DOCS_ASOC_METHOD implements IExecutorMethod {
	private String strError			= null;
	private String strMethodName	= null;
	private Vector  vArguments 		= null; 
	private Vector  vResultSet		= null;
	/**
	 * Set by setConnection; while true, openConnections and closeConnections leave conndbcenman
	 * alone.
	 */
	private boolean bSetConnection	= false;
	private String  strLanguageUser	= null;

	private PreparedStatement ps0	= null;

	private Pool refPool		= Pool.getInstance();
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName	= strMethod;
		strLanguageUser	= strLanguage.toUpperCase();
		vArguments	= vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
		if (conn != null) {
			// Frees any pooled connection before the flag is set, since afterwards
			// closeConnections would skip it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_DOC_ROUND_MEASURE_DOCS_ASOC_QUERY")) {
			// Element 0 of vResultSet is the pair [query name, ResultSet] built in executeQuerys;
			// it is null until an execute succeeds.
			return (ResultSet)(((Vector)(this.vResultSet.get(0))).get(1));
		} else {
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// The previous statement is closed and a pooled connection freed before the new
			// arguments replace the old ones.
			this.closeStatements();
			strMethodName	= strMethod;
			vArguments	= vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		} catch (GcqsQuerySystemException excp) {
			throw excp;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}	
	}

	public Vector getResults() {
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException {
		strError	= new String();
		boolean bError	= false;
		try {
			if (ps0!=null) {
				ps0.close();
			}
		} catch (SQLException ex) {
			strError += "Msg=" + ex.getMessage() + ", Error code=" + ex.getErrorCode() + ", State=" + ex.getSQLState() + "\r\n";
			bError	= true;
		}
		ps0	= null;
		// When closing the statement failed, the || skips closeConnections, so a pooled connection
		// stays held.
		if (bError || !this.closeConnections()) throw new SQLException(strError);
	}
		
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is expected; code 6 otherwise.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!this.openConnections()) throw new SQLException(strError);

		String sQueryToken0 = "SELECT DOC.ID_DOCUM ID_DOCUM, DOC.COD_DOCUM COD_DOCUM,    DOCENT.OPTIMIST_LOCK OPTIMIST_LOCK, DOC.VERSION_DOCUM VERSION_DOCUM,    DOC.TITULO_DOCUM TITULO_DOCUM, DOC.FECHA_ELABORACION FECHA_ELABORACION,    TD.DESCRIPCION DESC_TIPO_DOCUM, DOC.DOC_FLAG DOC_FLAG, DOC.NODO NODO,    ";
		sQueryToken0		  += "(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE NODO = ID_SECUENCIAL_ELEMENTOS) AS DES_NODO,    DOC.COD_ESTADO_DOCUM COD_ESTADO_DOCUM,    (SELECT DESCRIPCION FROM CENBDT_V_ESTADO_DOCUM WHERE CODIGO = COD_ESTADO_DOCUM) AS DES_ESTADO_DOCUM,    ";
		sQueryToken0		  += "DOC.TIPO_ALMACENAMIENTO TIPO_ALMACENAMIENTO, DOC.PATH_DOCUM PATH_DOCUM,    DOC.COD_EXTERNO COD_EXTERNO,   DOC.OBSERVACIONES    FROM CENBDT_V_DOC_DOCUMENTOS DOC,  ";
		// NVL(COD_IDIOMA, ?) = ?, with the language bound twice, keeps document types in that
		// language and those with no language.
		sQueryToken0		  += "  (SELECT CODIGO, DESCRIPCION FROM CENBDT_V_TIPO_DOCUM WHERE NVL (COD_IDIOMA, ? ) = ? ) TD,    CENBDT_V_DOC_ENTIDADES_DOCUM DOCENT,    ";
		sQueryToken0		  += "CENBDT_V_DOC_TIPO_ENTIDAD TIPENT, CENMAN_EM_RONDA_MEDIDAS    WHERE DOC.COD_TIPO_DOCUM = TD.CODIGO    AND DOC.ID_DOCUM = DOCENT.ID_DOCUM    AND TIPENT.ID_TIPO_ENTIDAD = DOCENT.ID_TIPO_ENTIDAD   ";
		// Placeholder 3 is the entity type code and 4 the ID_RONDA of the measurement rows the
		// documents must be linked to.
		sQueryToken0		  += " AND TIPENT.COD_TIPO_ENTIDAD = ?    AND DOCENT.ID_ENTIDAD = CENMAN_EM_RONDA_MEDIDAS.ID_RONDA_MEDIDAS    AND CENMAN_EM_RONDA_MEDIDAS.ID_RONDA = ?";

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		ps0	= conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// JDBC treats 0 as no row limit.
		ps0.setMaxRows(0);
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// With an empty pattern, indexOf would keep returning startIdx and the loop would not end.
		if (aOldPattern.equals(""))	{
			return aInput;
		}
		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			// Continues after the match, so replacements never overlap or rescan inserted text.
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}	

	private boolean openConnections() {
		boolean bOk = true;
		strError	= new String();

		if (!bSetConnection) {
			try {
				// A connection already held is reused across execute calls instead of borrowing
				// another.
				if (conndbcenman == null) {
					conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_DOC_ROUND_MEASURE_DOCS_ASOC_METHOD");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				// Errors are kept in strError and signalled by false; prepare turns them into an
				// SQLException.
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
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman","CENMAN_DOC_ROUND_MEASURE_DOCS_ASOC_METHOD",conndbcenman);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even when freeing failed, so no later call frees it twice.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The arguments are language, entity type code and round ID, all as strings.
			if (vQueryArgument.size()!=3) throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			ps0.setString(1, (String)vQueryArgument.get(0));
			// The language value fills both NVL placeholders.
			ps0.setString(2, (String)vQueryArgument.get(0));
			ps0.setString(3, (String)vQueryArgument.get(1));
			// The round ID is parsed as Double and truncated, so "35.9" binds 35; text that is not
			// a number, or null, throws and becomes code -2.
			ps0.setLong(4, new Double((String)vQueryArgument.get(2)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_DOC_ROUND_MEASURE_DOCS_ASOC_QUERY");
			// Left open for the caller; closing ps0 in closeStatements also closes it under JDBC.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException ex) {
			// SQL errors become code -1, argument-count errors pass through, and anything else
			// becomes code -2.
			throw new GcqsQuerySystemException(-1, ex.toString());
		} catch (GcqsQuerySystemException excp) {
			throw excp;
		} catch (Exception excp) {
			throw new GcqsQuerySystemException(-2, excp.toString());
		}
	}

}

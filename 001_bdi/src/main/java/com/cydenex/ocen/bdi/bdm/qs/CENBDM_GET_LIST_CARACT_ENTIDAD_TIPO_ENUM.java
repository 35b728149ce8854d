/*
 * Lists table descriptors from CENBDT_TABLA_DESCRIPTOR whose IDTAB is maintained by any of the
 * given modules, limited to NOMBRE_TABLA 'CENBDT_TABLA' and ordered by IDTAB, with DESCRIPCION
 * passed through CENBDT_TRASLATE_TEXT for the user's language. init stores the arguments and
 * language. execute runs prepare, which checks the arguments, opens a connection and prepares the
 * statement, and then executeQuerys, which stores the open ResultSet for getResultSet and
 * getResults. The connection is either borrowed from the dbcenbdi pool and returned by
 * closeStatements, or supplied through setConnection and left to the caller.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

public class CENBDM_GET_LIST_CARACT_ENTIDAD_TIPO_ENUM implements IExecutorMethod {

	private String           strError        = null;
	private String           strMethodName   = null;
	private Vector           vArguments      = null;
	private Vector           vResultSet      = null;
	/**
	 * Set once setConnection receives a connection; from then on openConnections and
	 * closeConnections skip the pool, so the caller keeps ownership of conndbcenbdi.
	 */
	private boolean          bSetConnection  = false;
	private String           strLanguageUser = null;
	private PreparedStatement ps0            = null;
	private Pool  refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;
	

	
	public CENBDM_GET_LIST_CARACT_ENTIDAD_TIPO_ENUM()
	{

	}
		
	/**
	 * Must run before execute() or execute(int), which read vArguments and strLanguageUser; the
	 * language is upper-cased, so "es" becomes "ES" before it goes into the SQL.
	 */
	public void init(String strMethod, Vector vArgumentValues,
					 long lUserId, String strUserName, long lProfileId,
					 String strLanguage, String strCountry) {
		this.strMethodName   = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments      = vArgumentValues;
	}

	public void setConnection(Connection conn) {
		if(conn != null) {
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

	/**
	 * Valid only after a successful execute, since it reads entry 1 of the first block built by
	 * executeQuerys; any name other than the one stored there raises code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
		throws NameNotFoundException {
		if (strQueryName.equals("CENBDI_BDI_CARACT_ENTIDAD_TIPO_ENUM")) {
			return ((ResultSet)((Vector)this.vResultSet.get(0)).get(1));
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException sqlex) {
			throw sqlex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws
		GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first releases the previous statement and any pooled connection, so a rerun with new
	 * arguments starts clean and prepare borrows afresh.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
						   int nBrowseMode) throws GcqsQuerySystemException {
		try {

			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments    = vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();

		} catch(GcqsQuerySystemException sqlex) {
			throw sqlex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults() {
		return vResultSet;
	}

	/**
	 * ps0 is nulled even when close fails, but the connection is only released when the close
	 * succeeded; either failure ends in an SQLException carrying strError.
	 */
	public void closeStatements() throws SQLException {
		boolean bError = false;
		strError = new String();

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		if (!bError && closeConnections()) {
			return;
		} else {
			throw new SQLException(strError);
		}
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		Vector vQueryArgument = null;
		boolean bArrayExpected = false;

		// One argument block is required because the method runs exactly one query; any other
		// count fails with code 6.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L,
											  "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		String sQueryToken0 = 	"SELECT IDTAB , NOMBRE_OBJETO AS NOMBRE_VISTA , CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') AS DESCRIPCION, NOMBRE_TABLA , GESTION , METODO_DESC, MODULO_PROPIETARIO " +
								"  FROM CENBDT_TABLA_DESCRIPTOR  " +
								" WHERE IDTAB IN ( SELECT IDTAB FROM CENBDT_TABLA_MTO WHERE MODULO IN (? )) " +
								"  AND NOMBRE_TABLA = 'CENBDT_TABLA' " +
								"  ORDER BY IDTAB";

		
		
		// Single quotes in the language are doubled so it stays inside the quoted literal; e.g. ES
		// is unchanged and the literal becomes 'ES'.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));
		

		vQueryArgument = (Vector)vArguments.get(0);
		// The block must hold exactly one value, the module list; otherwise code 1.
		if (vQueryArgument.size() != 1) {
			throw new GcqsQuerySystemException(1L,
											  "Invalid number of arguments");
		} else {
			try {

				PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);

				// The single argument must be a non-empty String array for the IN list
				bArrayExpected = true;
				if(((String [])vQueryArgument.get(0)).length == 0) {
					throw new GcqsQuerySystemException(19L,
											  "Empty arrays not allowed");
				}
				ptSQL0.setArgumentArray(0,
										(String [])vQueryArgument.get(0), 0);

				try {
					ps0 = conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm());
					ps0.setMaxRows(0);
				} catch (NotEnoughArgumentsException neaex) {
					throw new SQLException(neaex.toString());
				}
			} catch (ClassCastException cce) {
				throw new GcqsQuerySystemException((bArrayExpected) ?
												  11L :
												  12L,
												  ((bArrayExpected) ? "An array value" : "A primitive value") + " was expected");
			}
		}
	}

	// Replaces every occurrence of aOldPattern in aInput with aNewPattern (literal, no regex)
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
	{	if ( aOldPattern.equals("") ) {
			// An empty pattern is matched by indexOf at startIdx on every pass, so without this
			// return the loop would never end.
			return aInput;
		}
		final StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Each match is replaced and startIdx jumps past it, so inserted text is never rescanned;
		// e.g. replacing LAN_i18N by ES in "('LAN_i18N')" gives "('ES')".
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();

		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}
	
	
	
	/**
	 * Borrows from the pool only when no caller connection is set and none is held; a pool failure
	 * is recorded in strError and reported as false, not thrown.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!this.bSetConnection) {
			try {

				if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi",
											  "CENBDM_GET_LIST_CARACT_ENTIDAD_TIPO_ENUM");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() +  "\r\n"; bOk = false;
			}
		}
		return bOk;
	}
	
	
	
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!this.bSetConnection) {
			try {

				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi",
											  "CENBDM_GET_LIST_CARACT_ENTIDAD_TIPO_ENUM",
											  conndbcenbdi);
				}
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	
	
	/**
	 * Stores a one-element Vector whose block is [query name, open ResultSet]; SQL failures become
	 * code -1 and any other exception code -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetQuery    = null;
			Vector vResultSetAux = new Vector(1);
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_CARACT_ENTIDAD_TIPO_ENUM");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
		vResultSet = vResultSetAux;
		return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L,
											  sqlex.toString());
		} catch (Exception ex) {
			 throw new GcqsQuerySystemException(-2L,
												ex.toString());
		}
	}
}

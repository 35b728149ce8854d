/*
 * Runs one fixed read-only query over CENMAN_EM_ORDEN_TRABAJO, keeping the rows whose UPDATE_DATE
 * lies between two caller-given bounds and adding descriptive columns through subqueries and
 * CENBDT_TRASLATE_VIEWID calls. The caller calls init, may call setConnection, then one execute
 * overload, and then reads the open ResultSet through getResultSet or getResults. prepare checks
 * the arguments, gets the connection and builds the statement. executeQuerys then binds the two
 * bounds and stores the result. The statement, the connection and the error text are fields that
 * all methods share, and closeStatements releases them.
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

public class CENMAN_GET_DATA_OT_FOR_FILE_DATA_SPECIFIC_METHOD implements IExecutorMethod
{

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Holds one block per query; the single block here must be a Vector of two Strings, the lower
	 * and upper bound for UPDATE_DATE.
	 */
	private Vector vArguments = null;
	/**
	 * Set by executeQuerys to a one-element Vector holding a pair of query name and open
	 * ResultSet; null until the first successful execute.
	 */
	private Vector vResultSet = null;
	// Connections
	private boolean bSetConnection = false;
	// Person Data
	private String strLanguageUser = null;
	// PreparedStatements
	private PreparedStatement ps = null;
	// Pool connection
	private Pool refPool = Pool.getInstance();

	// Connections
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// Inicializa argumentos
		strMethodName = strMethod;
		// A non-null language is required. It is upper-cased because prepare pastes it verbatim
		// into the SQL, so "es" becomes 'ES' in each translation call.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored. Any pooled connection is handed back first, while
		// bSetConnection is still false. After that, the flag stops openConnections and
		// closeConnections from ever touching the caller's connection.
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		// One entry for the single query, matching setMaxRows(0) in prepare, which in JDBC means
		// no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0)); // Number of records for
													// first query
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Works only after a successful execute, because vResultSet is null before that; the
		// ResultSet sits at index 1 of the stored pair.
		if (strQueryName.equals("CENMAN_GET_DATA_OT_FOR_FILE_DATA_SPECIFIC_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// This path does not call closeStatements first, so a connection already held is
			// reused and prepare closes the previous statement.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		// closeStatements frees a pooled connection before prepare fetches one again; a connection
		// passed to setConnection stays open.
		try
		{
			// Close statements
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		// Close prepared statement
		try
		{
			if (ps != null)
				ps.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// ps is dropped even when close failed, so prepare never reuses that statement.
		ps = null;

		// The connection is released only when the statement closed without error; otherwise the
		// collected message is thrown as an SQLException.
		if (bError == false)
		{
			// Close connection(s) if exist(s);
			if (closeConnections() == false)
				bError = true;
		}

		if (!bError)
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block, one per query, is accepted; any other count gives error code
		// 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (openConnections() == false)
			throw new SQLException(strError);

		// The two placeholders take the UPDATE_DATE bounds as text in DD/MM/YYYY HH24.MI.SS form.
		// USER_MOD strips digits from UPDATE_USER: a value such as '1234' leaves nothing, Oracle
		// treats that as NULL, and the name is looked up in GCSS_USER, while 'ABC12' leaves 'ABC'
		// and is shown as stored.
		String sQuery = "SELECT    OT.NUM_OT AS ID_OTT,    (SELECT TIPO_ELEMENTO.NOM_TIPO_ELEMENTO FROM CENBDE_TIPO_ELEMENTO TIPO_ELEMENTO, CENBDE_ELEMENTOS ELE WHERE    TIPO_ELEMENTO.COD_TIPO_ELEMENTO=ELE.COD_TIPO_ELEMENTO    AND ELE.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS) AS TIPO_ENTIDAD,    OT.DES_TRABAJO DES,    CENBDT_TRASLATE_VIEWID('M0D', 'DES', OT.COD_PRIORIDAD , 'LAN_I18N') AS CRITICIDAD,    CENBDT_TRASLATE_VIEWID('M09', 'DES', OT.COD_EQUIP_TBJO , 'LAN_I18N') AS EQUI_TBJO,    (SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE    OT.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS SOLICITANTE,    (SELECT CONTRATA.EMP_DES_CONTRATA FROM CENBDT_CONTRATA_EMPRESA CONTRATA WHERE CONTRATA.COD_CONTRATA = OT.COD_CONTRATISTA) AS CONTRATISTA,    OT.FEC_PREV_INICIO_TS AS F_INI_PREVISTA,    OT.FEC_PREV_FINAL_TS AS F_FIN_PREVISTA,    OT.FEC_REAL_INICIO_TS AS F_INI_REAL,    OT.FEC_REAL_FINAL_TS AS F_FIN_REAL,    (SELECT AVERIAS.FEC_AVERIA_TS FROM CENMAN_EM_OT_AVERIAS AVERIAS WHERE AVERIAS.ID_OT=OT.ID_OT) AS F_AVERIA,    (SELECT TIPO_AVERIA.DES_AVERIA FROM CENMAN_TIPO_AVERIA TIPO_AVERIA, CENMAN_EM_OT_AVERIAS AVERIAS WHERE    TIPO_AVERIA.ID_AVERIA=AVERIAS.ID_AVERIA AND AVERIAS.ID_OT=OT.ID_OT) AS TIPO_AVERIA,    OT.ID_PLANTA AS EMP_PADRE,    OT.FEC_CANCELACION_OT AS FEC_CANCEL,    (SELECT RESPONSABLE.NOMBRE FROM CENMAN_PERSONAL RESPONSABLE WHERE RESPONSABLE.ID_PERSONAL=OT.ID_RESPONSABLE) AS RESPONSABLE,    CENBDT_TRASLATE_VIEWID('M0V', 'DES', OT.COD_MOTIVO, 'LAN_I18N') AS MOV_STATUS,    CASE WHEN LENGTH(TRIM(TRANSLATE(OT.UPDATE_USER, ' 0123456789', ' '))) IS NULL THEN (SELECT DISTINCT NAME FROM GCSS_USER WHERE USER_ID = OT.UPDATE_USER) ELSE OT.UPDATE_USER END AS USER_MOD,    UPDATE_DATE AS LAST_MOD,    (SELECT ELE.NOM_FUNCIONAL FROM CENBDE_ELEMENTOS ELE WHERE ELE.ID_SECUENCIAL_ELEMENTOS=OT.ID_SECUENCIAL_ELEMENTOS) AS NOM_FUNCIONAL,    (SELECT ELE.COD_FUNCIONAL FROM CENBDE_ELEMENTOS ELE WHERE ELE.ID_SECUENCIAL_ELEMENTOS=OT.ID_SECUENCIAL_ELEMENTOS) AS COD_FUNCIONAL   FROM CENMAN_EM_ORDEN_TRABAJO OT   WHERE    OT.UPDATE_DATE BETWEEN TO_DATE(? , 'DD/MM/YYYY HH24.MI.SS' ) AND TO_DATE(? , 'DD/MM/YYYY HH24.MI.SS' )";
		// Every 'LAN_I18N' literal becomes the user's language code, so the translated columns
		// come back in that language.
		sQuery = replaceLanguage(sQuery, "LAN_I18N", strLanguageUser);
		if (ps != null)
			ps.close();
		// nBrowseMode is the ResultSet type, TYPE_FORWARD_ONLY when the overload without a mode is
		// used; results are read-only.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern is returned unchanged, because indexOf("") matches at startIdx every
		// time and the loop would never end.
		if (aOldPattern.equals(""))
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Copies the text between matches and swaps each match: input "aXbX", pattern "X", new "Y"
		// yields "aYbY".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false)
		{
			// Obtain database connections from connection pool
			try
			{
				// A pooled connection already held is reused rather than fetched again.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_DATA_OT_FOR_FILE_DATA_SPECIFIC_METHOD");
			}
			catch (Exception excp)
			{
				// The message stays in strError, which prepare throws and execute wraps as code
				// -1.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Only close connections if connections not set
		if (bSetConnection == false)
		{
			// Close dbcenman connection
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_GET_DATA_OT_FOR_FILE_DATA_SPECIFIC_METHOD", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold exactly two elements, else code 1; an element that is not a
			// String fails the cast and surfaces as code -2.
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(
						1L,
						"Invalid number of arguments");
			ps.setString(1, (String) vQueryArgument.get(0));
			ps.setString(2, (String) vQueryArgument.get(1));
			// Layout read back by getResultSet: index 0 is the query name, index 1 the open
			// ResultSet.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_GET_DATA_OT_FOR_FILE_DATA_SPECIFIC_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}

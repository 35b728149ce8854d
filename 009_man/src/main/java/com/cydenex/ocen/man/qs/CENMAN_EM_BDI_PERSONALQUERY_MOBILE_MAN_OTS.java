/*
 * Runs one parameterized Oracle query that lists users who have the mobile flag set and at least
 * one mobile profile, each with a comma-joined list of their profile codes. Users are kept only if
 * their connection node belongs to the configured module and lies on the ancestor chain of the
 * element passed in. Callers call init, optionally setConnection, then execute, which builds the
 * statement in prepare and binds the single argument in executeQuerys. The open ResultSet is
 * stored under the query name and read back through getResultSet or getResults. Connections come
 * from the "dbcenman" pool unless the caller supplied one.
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

public class CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS implements IExecutorMethod
{	private String strError						= null;
	private String strMethodName				= null;
	private Vector vArguments					= null;
	private Vector vResultSet					= null;

	/**
	 * Becomes true once the caller supplies a connection; after that openConnections and
	 * closeConnections neither fetch nor free it.
	 */
	private boolean bSetConnection				= false;
	private String strLanguageUser				= null;
	private PreparedStatement preparedStatement	= null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues,
					 long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName	= strMethod;
		// A null language throws NullPointerException here.
		strLanguageUser	= strLanguage.toUpperCase();
		vArguments		= vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Frees any pooled connection still held before the supplied one replaces it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{	Vector vMaxNumberOfRecords = new Vector(1);
		// A single entry of 0, which matches setMaxRows(0) in prepare, where 0 means no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		ResultSet results = null;
		if (strQueryName.equals("CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS"))
		{
			// vResultSet holds one entry, a pair of query name and ResultSet. If execute has not
			// run yet, vResultSet is null and this throws NullPointerException.
			results = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException(13, strQueryName);

		return results;
	}

	public boolean execute() throws GcqsQuerySystemException
	{	return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{	throw ex;
		}
		catch (SQLException ex)
		{	throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and releases a pooled connection first, so prepare
			// starts from a fresh one.
			closeStatements();

			strMethodName	= strMethod;
			vArguments		= vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{	throw ex;
		}
		catch (SQLException ex)
		{	throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public Vector getResults()
	{	return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		boolean bError = false;

		strError = new String();

		try
		{
			if (preparedStatement != null)
				preparedStatement.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		preparedStatement = null;

		// The connection is released even when closing the statement failed; either failure raises
		// SQLException.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// vArguments holds one argument block per query, and there is exactly one query here.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);
		String sQueryToken0 = "SELECT   \tU.LOGIN_NAME AS COD_USUARIO,   \tU.NAME AS DES_USUARIO,   \tU.USER_ID AS ID_USUARIO, "
			+ "   (SELECT RTRIM (XMLAGG (XMLELEMENT (E,(CENBDT_SYP_MOBILE.COD_PERFIL || ','))).EXTRACT ('//text()'), ',') FROM CENBDT_SYP_MOBILE WHERE CENBDT_SYP_MOBILE.USER_ID = UBDI.USER_ID) AS LISTA_PERFILES  "
			+ " FROM   \tGCSS_USER U,   \tCENBDT_CONFIG_USU UBDI,   \tCENBDT_CONFIG_USU_BDI NODO "
			+ "  WHERE   \tU.USER_ID = UBDI.USER_ID AND   \tUBDI.USER_ID = NODO.USER_ID AND   \t/* El usuario tiene activo el check de usuario mobile y perfil de rondas asignado */   \tUBDI.USER_INGEN_MOBILE = 1 AND EXISTS (   \t\tSELECT 1 FROM CENBDT_SYP_MOBILE WHERE USER_ID = U.USER_ID)  "
			+ "  AND   \t/* El usuario est P_NODO_ENTIDAD conectado a un nodo en el que puede ver la entidad para el modulo de rondas   \t Se deben obtener aquellos que tengan un nodo de conexion superior (consulta jerarquica ascendente) */   \tNODO.MODULO_BDI_INI = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_module_id') AND   \tEXISTS (   \t\tSELECT 1 FROM CENBDE_ELEMENTOS   \t\tWHERE ID_SECUENCIAL_ELEMENTOS = TO_NUMBER(NODO.ELEMENTO_BDI_INI)   \t\tCONNECT BY COD_FUNCIONAL = PRIOR COD_FUNCIONAL_PADRE START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t)";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// nBrowseMode sets the result set type, and the result set is always read-only.
		preparedStatement = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		preparedStatement.setMaxRows(0);

	 }

	/**
	 * Replaces every occurrence, for example ("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B":
	 * the match at index 2 is swapped and copying resumes at index 10. An empty pattern returns
	 * the input unchanged, because indexOf would otherwise keep matching at startIdx without
	 * advancing.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
        if (aOldPattern.equals(""))
			return aInput;

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;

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
		boolean bOk		= true;

		strError = new String();

		// A caller-supplied connection is used as it is and never fetched from the pool.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk		= true;

		strError = new String();

		// A caller-supplied connection is neither freed nor cleared, so the caller keeps ownership
		// of it.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection ("dbcenman", "CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS", conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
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
			Vector vResultSetAux	= new Vector(1);
			Vector vQueryArgument	= (Vector)vArguments.get(0);

			// Each block must carry exactly one value, the element id that starts the hierarchy
			// walk.
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// The value arrives as a String and goes through Double, so "12.7" binds as 12. A
			// non-numeric or non-String value ends up as error code -2.
			preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS");
			// The ResultSet stays open and tied to the statement, so callers must read it before
			// closeStatements runs.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;

		}
		catch (SQLException sqlex)
		{	throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{	throw ex;
		}
		catch (Exception ex)
		{	throw new GcqsQuerySystemException(-2, ex.toString());
		}


	}

	}// end class

// end CENMAN_EM_BDI_PERSONALQUERY_MOBILE_MAN_OTS

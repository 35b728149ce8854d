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
 * Runs two read-only queries on the "dbcenbdi" pool and keeps their open result sets. Index 0 is
 * CENBDI_COMUN_CONSULTA_BASIC_USU and index 1 is CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI_DES, in the
 * same order as the two argument blocks.
 */
public class CENBDI_COMUN_CONSULTA_BASIC_USU implements IExecutorMethod
{
	// Local private variables
	private	String			strError = null;
	private	String			strMethodName = null;
	private	Vector			vArguments = null;
	private	Vector			vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenbdi to its owner. No code
	 * here sets it back to false.
	 */
	private	boolean			bSetConnection = false;		// Controla si se solicita a este objeto liberar las conexiones en el
														// fichero fuente al finalizar la ejecución de la queries o
														// si viene de fuera (en combinación con ISFGenericQuerySystem)
	private String			strLanguageUser		= null;

	// Local and property statements
	private PreparedStatement		ps0	= null;
	private PreparedStatement		ps1	= null;

	// Pool object
	private	Pool			refPool = Pool.getInstance();

	// Connections objects
	private Connection				conndbcenbdi = null;


	/**
         * Method to init method parameters
         * @param	strMethod		Method name
         * @param	vArgumentValues	Vector with input argument values, the order of the vector elements is the followed in the array
	 * @param	lUserId		User identifier
	 * @param	strUserName		User name
	 * @param	lProfileId	User profile
	 * @param	strLanguage		User language
	 * @param	strCountry		User country
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
						String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// strLanguage must not be null, because the language line calls toUpperCase on it.
		strMethodName = strMethod;
		// Quotes doubled because the language is inlined into SQL literals
		strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
		vArguments = vArgumentValues;
	}


        /**
         * Method to set external connection objects
         * @param   conn		Connection to database
         */
        public void setConnection(Connection conn)
        {
                // A null connection is ignored and any pooled connection stays in use. The pooled
                // one is released before bSetConnection turns true, because closeConnections skips
                // the release once the flag is set.
                if (conn != null){
		closeConnections();
                conndbcenbdi = conn;
                bSetConnection = true;
                }
        }


	/**
	 * Method to get max number of records per query (0=per default all)
	 * @decription	return 0 values per default
	 */
	public Vector getMaxNumberOfRecords()
	{
		// Holds one entry per query, in query order, and 0 means no row limit.
		Vector	vMaxNumberOfRecords = new Vector(2);

		vMaxNumberOfRecords.add(0, new Integer(0));

		vMaxNumberOfRecords.add(1, new Integer(0));

		return vMaxNumberOfRecords;
	}


	/**
	 * Method to get results from query
	 * @param	strQueryName	Query name to get results
	 * @return	Java.sql.ResultSet	Results
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// This is valid only after a successful execute. Before that vResultSet is null and this
		// throws NullPointerException.
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_BASIC_USU"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI_DES"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}


	/**
	 * Execute queries
	 * @return  true if execution ends OK
	 * @exception   GcqsQuerySystemException    in case of any error in this process
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Execute queries
         * @param       nBrowseMode   Tipo de resultset (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE o ResultSet.TYPE_SCROLL_SENSITIVE).
	 * @return  true if execution ends OK
	 * @exception   GcqsQuerySystemException    in case of any error in this process
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try  
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());  
		}
	}


	/**
         * Method to init and run methods
         * @param	strMethod		Method name
	 * @param	vArgumentsParam		Vector of vector with parameter values
	 * @returns	true if execution ends OK
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method to init and run methods
	 * @param	strMethod		Method name
	 * @param	vArgumentsParam		Vector of vector with parameter values
         * @param       nBrowseMode   Tipo de resultset (ResultSet.TYPE_FORWARD_ONLY, ResultSet.TYPE_SCROLL_INSENSITIVE o ResultSet.TYPE_SCROLL_SENSITIVE).
	 * @returns     true if execution ends OK
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the statements also closes the result sets of the previous run and returns a
			// pooled connection, which prepare then takes again. A failure here aborts the run
			// with code -1.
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
			throw new GcqsQuerySystemException(-1, ex.toString());  
		}
	}


	/**
	 * Get result set from method executors execution
	 * @returns	Vector with result on this way, vector index in vArguments (see init method):
	 * 				vector -> vector  ("query name", Java.sql.ResultSet)
	 */
	public Vector getResults()
	{
		return vResultSet;
	}


	/**
	 * Close all statement objects
	 * @exception	SQLException	if any statement or the connection could not be closed
	 */
	public void closeStatements() throws SQLException
	{
		// strError is rebuilt on each call, so it never carries messages from an earlier close.
		strError = new String();
		boolean bError = false;

		// Query ID: 0
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The reference is cleared even when close failed, so a later call does not try the same
		// statement again.
		ps0 = null;

		// Query ID: 1
		try
		{
			if (ps1 != null)
				ps1.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;

		// After a statement failure the || stops before closeConnections, so the message lists
		// only statement errors. Otherwise closeConnections rewrites strError, and its message is
		// the one thrown.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}


	/**
	 * Method to prepare all statement objects
	 * @param	nBrowseMode	Result set type
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Check "queries" and arguments blocks same size
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Connections check
		if (!openConnections())
			throw new SQLException(strError);

		// Prepare query 0 (CENBDI_COMUN_CONSULTA_BASIC_USU)
		String  sQueryToken0 = "SELECT GCSS_USER.USER_ID AS USER_ID ,    GCSS_USER.LOGIN_NAME AS USER_LOGIN ,    GCSS_USER.NAME AS USER_NAME ,    GCSS_USER.COMPANY_ID AS COMPANY_ID ,    GCSS_COMPANY.NAME AS COMPANY_NAME ,    ' ' AS FUNCTIONAL_GROUP_ID ,    ' ' AS FUNCTIONAL_GROUP_NAME ,    CCU.CARGA_MSG_ERROR_INI AS CARGA_MSG_ERROR_INI ,    CCU.ORDEN_ARBOL AS TREE_SORT ,    CCU.CARGA_GLOBAL_CTES_INI AS CARGA_GLOBAL_CTES_INI ,    CCU.MODULO_INI AS MODULO_INI,    CCU.URL_DASHBOARD AS URL_DASHBOARD,   LOGO_INACTIVO,   LOGO_VACIO,   MUESTRA_ESTADO_ARBOL,   VISUALIZA_ARBOL,   (SELECT DIRECCION_CORREO FROM CENBDT_CORREO_ELECTRONICO, GCSS_USER    WHERE CENBDT_CORREO_ELECTRONICO.COD_USUARIO = GCSS_USER.LOGIN_NAME AND    GCSS_USER.USER_ID = ? AND PRIVADO = 'N' AND ROWNUM = 1 ) AS EMAIL,   ID_ZONA_HORARIA, (SELECT ZONA_HORARIA_WINDOWS FROM CENBDT_ZONA_HORARIA WHERE CENBDT_ZONA_HORARIA.ID_ZONA_HORARIA = CCU.ID_ZONA_HORARIA ) AS ZONA_HORARIA_WINDOWS ,   (SELECT DECODE(SUM(NVL(ES_IMPLANTADOR,0)), 0, 0, 1) ES_IMPLANTADOR FROM CENBDT_SYP_PERFIL WHERE ID_PERFIL IN (   SELECT ID_PERFIL FROM CENBDT_SYP_PERFIL_NODE WHERE ID_PERFIL_NODE IN (   SELECT ID_PERFIL_NODE FROM CENBDT_CONFIG_USU_SYP WHERE USER_ID = ? ))) AS ES_IMPLANTADOR,   (SELECT CENBDT_TRASLATE_TEXT (CENBDT_ZONA_HORARIA.DESCRIPCION, 'LAN_i18N')    FROM CENBDT_ZONA_HORARIA WHERE CENBDT_ZONA_HORARIA.ID_ZONA_HORARIA =    CCU.ID_ZONA_HORARIA ) AS DES_ZONA_HORARIA,   (SELECT ID_CONFIG FROM CENBDT_SYP_PERFIL PERFIL, CENBDT_SYP_PERFIL_NODE NODE, CENBDT_CONFIG_USU_SYP SYP    WHERE SYP.USER_ID = CCU.USER_ID AND SYP.ID_PERFIL_NODE = NODE.ID_PERFIL_NODE    AND NODE.ID_PERFIL = PERFIL.ID_PERFIL AND ROWNUM=1) AS ID_CONFIG    FROM GCSS_USER ,    GCSS_COMPANY ,    CENBDT_CONFIG_USU CCU    WHERE GCSS_USER.USER_ID = ?    AND GCSS_USER.COMPANY_ID = GCSS_COMPANY.COMPANY_ID    AND CCU.USER_ID = GCSS_USER.USER_ID";
		// replace LAN_i18N by strLanguageUser
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The user id is bound three times: in the EMAIL subquery, in the ES_IMPLANTADOR subquery
		// and in the main WHERE. The language sits inside quoted literals, which is why init
		// doubles quotes.
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0,
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 is the JDBC value for no row limit.
		ps0.setMaxRows(0);  // Unlimited

		// Prepare query 1 (CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI_DES)
		String  sQueryToken1 = "SELECT a.MODULO_BDI_INI AS MODULE_ID ,    b.DES AS MODULE_NAME ,    a.FLAG_EMPRESA AS FLAG_EMPRESA,    a.ELEMENTO_BDI_INI AS NODE_ID,    DECODE(a.FLAG_EMPRESA,'S',(SELECT nom_empresa    FROM CENBDE_EMPRESA    WHERE cod_empresa = a.ELEMENTO_BDI_INI    ),    (SELECT SUBSTR ( NOM_FUNCIONAL , 1 , 40 )    FROM CENBDE_ELEMENTOS    WHERE ID_SECUENCIAL_ELEMENTOS = a.ELEMENTO_BDI_INI    )    ) AS NODE_NAME,    (SELECT SUBSTR ( NUM_NIVEL , 1 , 40 )    FROM CENBDE_ELEMENTOS    WHERE ID_SECUENCIAL_ELEMENTOS = a.ELEMENTO_BDI_INI    ) AS NODE_NIVEL,    DECODE(a.FLAG_EMPRESA,'S','-1',(SELECT COD_FUNCIONAL    FROM CENBDE_ELEMENTOS    WHERE ID_SECUENCIAL_ELEMENTOS = a.ELEMENTO_BDI_INI    )    ) AS NODE_CODE,    DECODE(a.FLAG_EMPRESA,'S',(SELECT codigo    FROM CENBDT_REF_COD_PARAM    WHERE cod_clave = 302    ),    (SELECT cod_tipo_elemento    FROM CENBDE_ELEMENTOS    WHERE ID_SECUENCIAL_ELEMENTOS = a.ELEMENTO_BDI_INI    )    ) AS NODE_TYPE,   \t d.ID_SECUENCIAL_ELEMENTOS AS EMPRESA_ID_SEC_ELEMENTOS,   \t d.ID_SECUENCIAL_EMPRESA AS EMPRESA_ID_SEC_EMPRESA,   \t d.COD_EMPRESA AS EMPRESA_CODE,   \t d.NOM_EMPRESA AS EMPRESA_NAME    FROM CENBDT_CONFIG_USU_BDI a, CENBDT_TABLA b, CENBDE_ELEMENTOS c, CENBDE_EMPRESA d    WHERE USER_ID = ?    AND b.IDTAB ='T00'    AND b.COD = a.MODULO_BDI_INI    AND a.ELEMENTO_BDI_INI = c.ID_SECUENCIAL_ELEMENTOS    AND c.ID_SECUENCIAL_EMPRESA = d.ID_SECUENCIAL_EMPRESA    AND (b.COD_IDIOMA = 'LAN_i18N' OR b.COD_IDIOMA IS NULL)";
		// replace LAN_i18N by strLanguageUser
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
		ps1 = conndbcenbdi.prepareStatement(sQueryToken1,
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);  // Unlimited
	}

	
	/**
	 * Method to replace text
         * @param       aInput		String
	 * @param	aOldPattern	Text to replace
	 * @param	aNewPattern	New text
         * @return      aInput with every occurrence of aOldPattern replaced by aNewPattern
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every index without advancing, so the input is returned
		// unchanged.
		if (aOldPattern.equals(""))
			return aInput;
		
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are found left to right without overlap, and inserted text is never scanned
		// again. For example, ("'LAN_i18N' x LAN_i18N", "LAN_i18N", "ES") gives "'ES' x ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//-- grab part before match
			result.append(aInput.substring(startIdx, idxOld));
			//-- add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);
			//-- reset the startIdx to just after the current match, to see if there
			//   are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//-- the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}


	/**
	 * Connections to database
         * @return      true if connections are OK
         */
	private boolean openConnections()
	{
		// An existing connection is reused. The pool is asked only when no connection is held and
		// none was supplied from outside. On failure this returns false and leaves the message in
		// strError.
		boolean bOk = true;

		strError = new String();

		// DB connection
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi == null)
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_BASIC_USU");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	/**
	 * Close database connections
         * @return      true if connections are closed OK
         */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// DB connection
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_CONSULTA_BASIC_USU", conndbcenbdi);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The connection is dropped even when freeConnection fails, so the next open asks the
			// pool for a fresh one.
			conndbcenbdi = null;
		}

		return bOk;
	}


	/**
	 * Execute all queries
         * @return      true if executes OK
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		// Each argument must be a String holding a number. It is parsed as a double and truncated
		// to long, so "42.9" binds 42 and "9007199254740993" binds 9007199254740992. A non-numeric
		// or non-String value fails with code -2. A block with other than one value fails with
		// code 1.
		try
		{
			// Entries vector
			Vector	vQueryArgument = null;

			// Results
			Vector	vResultSetAux = new Vector(2);
			Vector	vResultSetQuery;

		// Query id=0
			// Get parameter values for the query and execute
			vQueryArgument = (Vector)vArguments.get(0);

			// Check correct number of arguments
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Value1
			ps0.setLong((int)1, (new Double((String)vQueryArgument.get(0))).longValue());

			// Value2
			ps0.setLong((int)2, (new Double((String)vQueryArgument.get(0))).longValue());

			// Value3
			ps0.setLong((int)3, (new Double((String)vQueryArgument.get(0))).longValue());

			{
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_BASIC_USU");
				// The result set stays open after return and is closed with its statement in
				// closeStatements.
				vResultSetQuery.add(1, ps0.executeQuery());
				vResultSetAux.add(0, vResultSetQuery);
			}

		// Query id=1
			// Get parameter values for the query and execute
			vQueryArgument = (Vector)vArguments.get(1);

			// Check correct number of arguments
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Value1
			ps1.setLong((int)1, (new Double((String)vQueryArgument.get(0))).longValue());

			{
				vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_CONFIG_USU_BDI_DES");
				vResultSetQuery.add(1, ps1.executeQuery());
				vResultSetAux.add(1, vResultSetQuery);
			}

			// vResultSet is assigned only after both queries ran, so a failure leaves the previous
			// results in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			// This catch comes before the catch-all so the original error code is kept instead of
			// becoming -2.
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}

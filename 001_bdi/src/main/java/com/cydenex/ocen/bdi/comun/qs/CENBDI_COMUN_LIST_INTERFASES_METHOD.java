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
 *Field Name Description: CENBDI_COMUN_LIST_INTERFASES_METHOD (Metodo que devuelve la información de las interfaces a mostrar en al Grid).
 *Field Name                    Type   Key  Description
 *&ID_INTERFASE                 NUMBER    PK ID de la interfaz
 *TYPE                          VARCHAR2
 *COD_INTERFASE                 VARCHAR2     PK Codigo de la interfaz (viene de CENBDT_INTERFASE)
 *DES_INTERFASE                 VARCHAR2      Descripcion de la interfaz
 *START_MODULE                  VARCHAR2      Modulo de origen de la interfaz
 *END_MODULE                    VARCHAR2      Modulo de destino de la interfaz
 *ASIGNADA                      VARCHAR2     Si tiene asignado algún estan devuela SI.
 *ACTIVO                        NUMBER         Indica si esta activa la interfaz
 *LOG_ACTIVO                    NUMBER        Indica si tiene asignado el log activo
 *BATCH                         NUMBER        Indica si la interfaz es en modo batch
 *ON_LINE                       NUMBER        indica si la interfaz es en modo on line
 *PERIOD_RECUP                  NUMBER        Valor numerico para el periodo de recuperacion
 *OFFSET_INI_MESES              VARCHAR2      Valor de la diferencia de la fecha inicial de busqueda
 *OFFSET_INI_DIAS               VARCHAR2      Valor de la diferencia de la fecha inicial de busqueda
 *OFFSET_INI_HORAS              VARCHAR2      Valor de la diferencia de la fecha inicial de busqueda
 *OFFSET_INI_MINS               VARCHAR2      Valor de la diferencia de la fecha inicial de busqueda
 *OFFSET_INI_SEGS               VARCHAR2      Valor de la diferencia de la fecha inicial de busqueda
 *OFFSET_FIN_MESES              VARCHAR2      Fecha final de busqueda menos el offset
 *OFFSET_FIN_DIAS               VARCHAR2      Fecha final de busqueda menos el offset
 *OFFSET_FIN_HORAS              VARCHAR2      Fecha final de busqueda menos el offset
 *OFFSET_FIN_MINS               VARCHAR2      Fecha final de busqueda menos el offset
 *OFFSET_FIN_SEGS               VARCHAR2      Fecha final de busqueda menos el offset
 */
public class CENBDI_COMUN_LIST_INTERFASES_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenbdi = null;

	/** 
	* inits the attributes of the object 
	* 
	* @param strMethod method name
	* @param vArgumentValues argument values
	* @param lUserId user Identifier
	* @param strUserName user name
	* @param lProfileId profile Identifier
	* @param strLanguage language profile
	* @param strCountry country profile
	*/ 
	public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;

		// A null language fails here, before any query.
		strLanguageUser = strLanguage.toUpperCase ();

		vArguments = vArgumentValues;
	}


	/** 
	* set the connection
	*
	* @param conn connection
	*/
	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			// Any pool connection is released while bSetConnection is still false. Setting the
			// flag first would skip the release. From then on the caller owns the connection, and
			// open/close never touch the pool.
			closeConnections ();

			conndbcenbdi = conn;

			bSetConnection = true;
		}
	}


	/** 
	* Max number of records (0 = UNLIMITED)
	* 
	* @return Vector 
	*/ 
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);
		vMaxNumberOfRecords.add (0, new Integer (0));
		return vMaxNumberOfRecords;
	}

	/**
	* get Result Set method. 
	* 
	* @param strQueryName query name
	* @return ResultSet The data of the fields
	* @exception NameNotFoundException query not found
	*/
	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// The name must match exactly, with the same case. The result set is taken from slot 1 of
		// the only block built by executeQuerys, so calling this before a successful execute fails
		// on the null vResultSet.
		if (strQueryName.equals ("CENBDI_COMUN_LIST_INTERFACES_QUERY"))
		{
			return (ResultSet)(((Vector)vResultSet.get (0)).get (1));
		}

		throw new NameNotFoundException (13L, strQueryName);
	}

	/** 
	* Executes the data request method 
	* 
	* @return boolean  True if the Method is executed, False otherwise
	* 
	* @exception GcqsQuerySystemException Error in the execution of the Method
	*/
	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}


	/** 
	* Executes the data request method 
	* 
	* @param nCursor cursor type
	* 
	* @return boolean  True if the Method is executed, False otherwise
	* 
	* @exception GcqsQuerySystemException Error in the execution of the Method
	*/
	public boolean execute (int nCursor) throws GcqsQuerySystemException
	{

		try
		{
			prepare (nCursor);

			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException ((long)-1, ex.toString ());
		}
	}


	/** 
	* Executes the data request method 
	* 
	* @param strMethod method name
	* @param vArgumentsParam arguments
	*
	* @return boolean  True if the Method is executed, False otherwise
	* 
	* @exception GcqsQuerySystemException Error in the execution of the Method
	*/
	public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	* Executes the data request method 
	* 
	* @param strMethod method name
	* @param vArgumentsParam arguments
	* @param nCursor cursor type
	*
	* @return boolean  True if the Method is executed, False otherwise
	* 
	* @exception GcqsQuerySystemException Error in the execution of the Method
	*/
	public boolean execute (String strMethod, Vector vArgumentsParam, int nCursor) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements ();

			strMethodName = strMethod;

			vArguments = vArgumentsParam;

			// This runs after vArguments is replaced, so the argument-count check in prepare sees
			// the new arguments.
			prepare (nCursor);

			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException ((long)-1, ex.toString ());
		}
	}

	/**
	* get Results method
	* 
	* @return Vector data to be retrieved by the IExecutorMethod
	*/
	public Vector getResults ()
	{
		return vResultSet;
	}

	/**
	* close all statements and connections.
	* 
	* @exception SQLException database error
	*/
	public void closeStatements () throws SQLException
	{
		strError = new String ();

		boolean bError = false;

		try {if (statement != null) statement.close ();} catch (SQLException sqlex) {strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState () + "\r\n"; bError = true;}
		statement = null;

		// When the statement close fails, the connection is kept and only the statement error is
		// thrown. Otherwise the pool release runs, and its own message replaces strError.
		if (bError)	throw new SQLException (strError);
		else if (closeConnections () == false) throw new SQLException (strError);
	}

	/**
	* Prepare statements and connecions
	* 
	* @param nCursor cursor type
	* 
	* @exception SQLException There is an error in the SQL sentence
	* @exception GcqsQuerySystemException error GCQS execution
	*/
	private void prepare (int nCursor) throws SQLException, GcqsQuerySystemException 
	{
		// Exactly one argument block is accepted, one per query.
		if (vArguments.size () != 1)
		{
			throw new GcqsQuerySystemException (6L, "Arguments blocks and number queries do not match");
		}

		if (openConnections () == false) throw new SQLException (strError);

		String sql = "SELECT   \tCENBDT_INTERFASE.ID_INTERFASE," +
						"\t   (SELECT DES    FROM CENBDT_TABLA    WHERE IDTAB = 'D07'    " +
						"AND NVL(\"COD_IDIOMA\", ? ) = ?    " +
						"AND COD = CENBDT_INTERFASE.ID_CLASE_INTERFASE) AS TYPE," +
						"    CENBDT_INTERFASE.COD_INTERFASE," +
						"    CENBDT_TRASLATE_TEXT (CENBDT_INTERFASE.DES_INTERFASE, 'LAN_i18N') AS DES_INTERFASE," +
						
						"   (SELECT NVL( CENBDT_TRASLATE_TEXT (CENBDT_V_MODULOS_TAB.DESCRIPCION, 'LAN_i18N'),CENBDT_MOD_INTERFASE.MODULO_ORIGEN)"+
							"\t FROM CENBDT_V_MODULOS_TAB WHERE CENBDT_MOD_INTERFASE.MODULO_ORIGEN = CENBDT_V_MODULOS_TAB.CODIGO (+)" +
							") AS START_MODULE," +
						
						"    (SELECT NVL( CENBDT_TRASLATE_TEXT (CENBDT_V_MODULOS_TAB.DESCRIPCION, 'LAN_i18N'),CENBDT_MOD_INTERFASE.MODULO_DESTINO)" +
							" FROM CENBDT_V_MODULOS_TAB WHERE CENBDT_MOD_INTERFASE.MODULO_DESTINO = CENBDT_V_MODULOS_TAB.CODIGO (+)" +
							") AS END_MODULE," +
						"    DECODE(NVL(INTER_ASIGNADAS.ID_INTERFASE,'0'),'0','N','S') AS ASIGNADA," + 
						"   \tCENBDT_INTERFASE.ACTIVO_FLAG AS ACTIVO," +
						"    CENBDT_INTERFASE.LOG_FLAG AS LOG_ACTIVO," +
						"   \tCENBDT_INTERFASE.BATCH_FLAG AS BATCH," +
						"   \tCENBDT_INTERFASE.ON_LINE_FLAG AS ON_LINE," + 
						"   \tCENBDT_INTERFASE.PERIOD_RECUP AS PERIOD_RECUP," +
						"   \tCENBDT_INTERFASE.OFFSET_INI_MESES," +
						"   \tCENBDT_INTERFASE.OFFSET_INI_DIAS," +
						"   \tCENBDT_INTERFASE.OFFSET_INI_HORAS," +
						"   \tCENBDT_INTERFASE.OFFSET_INI_MINS," +
						"   \tCENBDT_INTERFASE.OFFSET_INI_SEGS," +
						"   \tCENBDT_INTERFASE.OFFSET_FIN_MESES," +
						"   \tCENBDT_INTERFASE.OFFSET_FIN_DIAS," +
						"   \tCENBDT_INTERFASE.OFFSET_FIN_HORAS," +
						"   \tCENBDT_INTERFASE.OFFSET_FIN_MINS," +
						"   \tCENBDT_INTERFASE.OFFSET_FIN_SEGS" +
						"\t\t \t" +
						"   FROM" +
						"   \t CENBDT_INTERFASE," +
						"   \t CENBDT_MOD_INTERFASE," +
						"   \t (SELECT DISTINCT CENBDT_INTERFASE.ID_INTERFASE\t" +
						"   \t FROM CENBDT_INTERFASE," +
						"   \t\t CENBDM_PUNTO_ADQUISICION" +
						"   \t WHERE CENBDT_INTERFASE.ID_INTERFASE = CENBDM_PUNTO_ADQUISICION.ID_INTERFASE) INTER_ASIGNADAS" +
						"\t \t" +
						"   WHERE" +
						"   \t CENBDT_INTERFASE.ID_MOD_INTERFASE = CENBDT_MOD_INTERFASE.ID_MOD_INTERFASE (+)" +
						"   \t AND CENBDT_INTERFASE.ID_INTERFASE = INTER_ASIGNADAS.ID_INTERFASE (+)" +
						
						"   \t AND (CENBDT_INTERFASE.COD_INTERFASE LIKE ? OR 0=? )" +
						
						"   \t AND (CENBDT_INTERFASE.ID_CLASE_INTERFASE = ? OR 0=? )" +
						"\t" +
						"   \t AND (CENBDT_INTERFASE.BATCH_FLAG = ? OR 0=? )" +
						"   \t AND (CENBDT_INTERFASE.ON_LINE_FLAG = ? OR 0=? )" +
					    "   \t AND (CENBDT_INTERFASE.ACTIVO_FLAG = ? OR 0=? )" +
						"   \t AND (CENBDT_INTERFASE.LOG_FLAG = ? OR 0=? )" +
						
					    "   \t AND (CENBDT_MOD_INTERFASE.MODULO_ORIGEN = ? OR 0=? )" +
					    "    \t AND (CENBDT_MOD_INTERFASE.MODULO_DESTINO = ? OR 0=? )" +
						
						"   \t AND (INTER_ASIGNADAS.ID_INTERFASE IS NOT NULL OR 0=? )" +
					    "   \t AND (INTER_ASIGNADAS.ID_INTERFASE IS NULL OR 0=? )" +
						"   \t AND (CENBDT_INTERFASE.PERIOD_RECUP = ? OR 0=? )" +
						
						"   ORDER BY TYPE,COD_INTERFASE";

		//Se cambia el LAN por el idioma de login
		sql = replaceLanguage (sql, "LAN_i18N", strLanguageUser);

		// The user's upper-cased language is spliced into the SQL text, not bound as a parameter.
		// Only the cursor type varies, and the statement is always read-only.
		statement = conndbcenbdi.prepareStatement (sql, nCursor, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, which matches getMaxNumberOfRecords.
		statement.setMaxRows (0);


	}

	/**
	* replace the pattern 
	* 
	* @param aInput input string
	* @param aOldPattern pattern to change
	* @param aNewPattern new value for pattern
	* 
	* @return String
	*/
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
		//sanity checks on input values omitted...
		if (aOldPattern.equals ("")) 
		{
			// With an empty pattern, indexOf would keep returning startIdx, and the loop below
			// would never end.
			return aInput;
		}
		StringBuffer result = new StringBuffer ();
		//startIdx and idxOld delimit various chunks of aInput; these 
		//chunks always end where aOldPattern begins
		int startIdx = 0, idxOld = 0;
		// Scanning resumes in the input after each match, so replacement text is never rescanned.
		// Replacing "A" with "AA" in "A" gives "AA".
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0) 
		{
			//grab a part of aInput which does not include aOldPattern
			result.append (aInput.substring (startIdx, idxOld));
			//add aNewPattern to take place of aOldPattern
			result.append (aNewPattern);
			//reset the startIdx to just after the current match, to 
			//see if there are any further matches
			startIdx = idxOld + aOldPattern.length ();
		}
		//the final chunk will go to the end of aInput
		result.append (aInput.substring (startIdx));
		return result.toString ();
	}


	/**
	* open connections for query execution 
	* 
	* @return boolean Se realizo correctamente al proceso
	*/
	private boolean openConnections ()
	{
		boolean bOk = true;

		strError = new String ();

		//Obtencion de las conexiones.
		if (!bSetConnection)
		{
			// An existing connection is reused. A pool failure is reported only through the false
			// return and strError.
			try {if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_COMUN_LIST_INTERFASES_METHOD");} catch (Exception excp) {strError += "Msg=" + excp.getMessage () + "\r\n"; bOk = false;}
		}

		return bOk;
	}


	/**
	 * close connections
	 * 
	 * @return boolean Se realizo correctamente al proceso
	 */
	private boolean closeConnections ()
	{
		boolean bOk = true;

		strError = new String ();

		//Liberacion de la conexion a la BD
		if (!bSetConnection)
		{
			try {if (conndbcenbdi != null) refPool.freeConnection ("dbcenbdi", "CENBDI_COMUN_LIST_INTERFASES_METHOD", conndbcenbdi);} catch (Exception excp) {strError += "Msg=" + excp.getMessage () + "\r\n"; bOk = false;}
			// The reference is dropped even if the release failed, so a later open gets a new pool
			// connection.
			conndbcenbdi = null;
		}

		return bOk;
	}


	/**
	* Executes all the querys
	* @return True if the Method is executed, False otherwise
	* @exception GcqsQuerySystemException Error in the execution of the Method
	*/
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector (1);

			//CENBDI_COMUN_LIST_INTERFACES_QUERY

			Vector vQueryArgument = (Vector)vArguments.get (0);
			// Twenty-one values fill twenty-two placeholders because value 0 (the language) is
			// bound twice. Each filter is a pair: the value, then a switch where 0 makes "0=?"
			// true and turns that filter off. For example, a switch of "1" with value "B%" keeps
			// only codes starting with B.
			if (vQueryArgument.size () != 21) throw new GcqsQuerySystemException ((long)1, "Invalid number of arguments");

			// Both language placeholders get the same value, so NVL lets rows with a null
			// COD_IDIOMA match any language.
			statement.setString (1, (String)vQueryArgument.get (0));
			statement.setString (2, (String)vQueryArgument.get (0));

			//codigo
			statement.setString (3, (String)vQueryArgument.get (1));
			
			// Numeric values are parsed as Double and truncated, so "1.0" gives 1 and "2.7" gives
			// 2. A null or non-numeric value ends up as error code -2.
			statement.setLong (4, (new Double ((String)vQueryArgument.get (2))).longValue ());
			//clase
			statement.setLong (5, (new Double ((String)vQueryArgument.get (3))).longValue ());
			
			statement.setLong (6, (new Double ((String)vQueryArgument.get (4))).longValue ());
			//batch
			statement.setString (7, (String)vQueryArgument.get (5));
			
			statement.setLong (8, (new Double ((String)vQueryArgument.get (6))).longValue ());
			//online
			statement.setString (9, (String)vQueryArgument.get (7));
			
			statement.setLong (10, (new Double ((String)vQueryArgument.get (8))).longValue ());
			//activa
			statement.setString (11, (String)vQueryArgument.get (9));
			
			statement.setLong (12, (new Double ((String)vQueryArgument.get (10))).longValue ());
			//log
			statement.setString (13, (String)vQueryArgument.get (11));
			
			statement.setLong (14, (new Double ((String)vQueryArgument.get (12))).longValue ());
			//origen
			statement.setString (15, (String)vQueryArgument.get (13));
			
			statement.setLong (16, (new Double ((String)vQueryArgument.get (14))).longValue ());
			//destino
			statement.setString (17, (String)vQueryArgument.get (15));
			statement.setLong (18, (new Double ((String)vQueryArgument.get (16))).longValue ());
			
			//asignada+
			statement.setLong (19, (new Double ((String)vQueryArgument.get (17))).longValue ());
			//asignada-
			statement.setLong (20, (new Double ((String)vQueryArgument.get (18))).longValue ());
			
			//Periodo
			statement.setString (21, (String)vQueryArgument.get (19));
			statement.setLong (22, (new Double ((String)vQueryArgument.get (20))).longValue ());
			
			
			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENBDI_COMUN_LIST_INTERFACES_QUERY");
			// The result set lives on the shared statement. Closing the statement also closes it,
			// so callers must read it before closeStatements.
			vResultSetQuery.add (1, statement.executeQuery ());

			vResultSetAux.add (0, vResultSetQuery);

			//Query Result
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException ((long)-1, sqlex.toString ());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// The GcqsQuerySystemException catch comes first so it is rethrown unchanged. Code -1
			// marks SQL errors and -2 marks anything else, such as bad casts or number parsing.
			throw new GcqsQuerySystemException ((long)-2, ex.toString ());
		}
	}
}

/*
 * Finds work orders in CENMAN_EM_ORDEN_TRABAJO that match rules in CENMAN_EM_OT_TRANSAC_AUTOM for
 * one element of the CENBDE_ELEMENTOS hierarchy, and returns the open ResultSet through the
 * IExecutorMethod contract. An Oracle CONNECT BY subquery walks up from the element through its
 * ancestors to find the rules that apply. A second walk goes down through its descendants to find
 * orders whose ID_PLANTA lies below it, and each order's state and motive must equal the rule's.
 * Calls run init or the named execute overload, then execute, then getResults or getResultSet,
 * then closeStatements.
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

public class CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_METHOD implements IExecutorMethod
{

	// datos miembro
	private String strError = null, strMethodName = null;
	private Vector vArguments = null, vResultSet = null;
	/**
	 * Set by setConnection; it makes the pool helpers skip borrowing and returning, so the caller
	 * manages that connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	// referencias a la cache de statements
	private PreparedStatement ps0 = null;

	// referencia al pool de conexiones y a la propia conexión
	private Pool refPool = Pool.getInstance();

	/**
	 * Null until openConnections borrows from the pool or setConnection supplies a connection.
	 */
	private Connection conndbcenman = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// inicializar el nombre del metodo y los argumentos
		strMethodName = strMethod;
		// A null language fails here with NullPointerException, before any query is prepared.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if( conn != null )
		{
			// A pool connection held at this point is returned first, because bSetConnection is
			// not yet true.
			closeConnections();
			// guardar la conexión
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One zero entry, for the one query this method runs.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if( strQueryName.equals("CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_QUERY") )
		{
			// Valid only after a successful execute, because vResultSet starts as null.
			return (ResultSet)((Vector) vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// preparar y ejecutar las queries
			prepare(nBrowseMode);
			
			// No closeStatements happens on this path, unlike the overload that takes a method
			// name.
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// Releasing the earlier statement and connection here keeps repeated runs from stacking
		// open statements.
		try
		{
			// cerrar sentencias en caso de estar ya abiertas
			closeStatements();
			// actalizar el nombre del metodo y los argumentos
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// preparar y ejecutar las queries
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( SQLException ex )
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
		// inicilizar el indicador de error
		strError = new String();
		boolean bError = false;
		//cerrar los resultsets y los statement
		try
		{
			if( ps0 != null )
				ps0.close();
		}
		catch( java.sql.SQLException sqlex )
		{
			// Close errors are collected with their code and SQLState rather than thrown at once.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// If closing failed, the connection is kept, since the && skips closeConnections.
		ps0 = null;
		
		// si ha ocurrido algun error, lanzar la excepeción
		if( !(!bError && closeConnections()))
			throw new SQLException(strError);
	}

	/**
	 * Each START WITH row is part of its own walk, so rules set on the element itself and orders
	 * whose plant is the element both count.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// solo 1 argumentos sobre los que preparar las querys
		if( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// abrir conexion
		if( !openConnections() )
			throw new SQLException(strError);
		// preparar query 0
		String sQueryToken0 = "SELECT NUM_OT, ID_OT, ID_PLANTA, CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO, ID_STEP_MODEL"
			+ "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_TRANSAC_AUTOM,"
			+ "    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS"
			+ "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"
			+ "    START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS,"
			+ "    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS"
			+ "    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE"
			+ "    START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS2"
			+ "   WHERE CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = CENMAN_EM_OT_TRANSAC_AUTOM.COD_ESTADO"
			+ "    AND CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO = CENMAN_EM_OT_TRANSAC_AUTOM.COD_MOTIVO"
			+ "    AND ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_TRANSAC_AUTOM.ID_SECUENCIAL_ELEMENTOS"
			+ "    AND CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA = ELEMENTOS2.ID_SECUENCIAL_ELEMENTOS";
		
		// The query text has no LAN_i18N token, so the language leaves it unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// Read-only; the caller's browse mode decides whether the result can scroll.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
    {     
		// An empty pattern is found at every index, so returning early prevents an endless loop.
		if(aOldPattern.equals("")) return aInput;
		
		StringBuffer result=new StringBuffer();
		int startIdx=0;
		int idxOld=0;
		
		// Replacing "ab" by "X" in "abcab" gives "XcX": the search resumes after each match, and
		// the text left after the last match is appended when the loop ends.
		while((idxOld=aInput.indexOf(aOldPattern,startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx,idxOld));
			result.append(aNewPattern);
			startIdx=idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
    }

	// abrir conexiones
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection )
		{
			try
			{
				// A held connection is reused, so a pool connection is borrowed only once per open
				// cycle.
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_METHOD");
			}
			catch( java.lang.Exception excp )
			{
				// The message goes into strError, and prepare throws it as a SQLException.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return (bOk);
	}

	// cerrar conexiones
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman != null )
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_METHOD", conndbcenman);
			}
			catch( java.lang.Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when the release failed, so the method never keeps a stale pool
			// connection.
			conndbcenman = null;
		}
		return (bOk);
	}

	// ejecutar todas las querys de que consta el metodo
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// crear el vector que servira de resultset
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;
			// recorrer los argumentos cargar el resultset con la salida de cada query
			Vector vQueryArgument = null;
			vQueryArgument = (Vector) vArguments.get(0);
			// Exactly one string is expected, the element id; any other count gives code 1.
			if( vQueryArgument.size() != 1 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// el mismo elemento sirve para ambas subconsultas jerarquicas
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
						
			// The same id starts both walks: "1500" binds 1500 twice, so rules are looked for
			// upward and plants downward from element 1500. Parsing through Double truncates
			// "1500.9" to 1500.
			ps0.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_OTS_FIN_DIARIA_AUTO_QUERY");
			// The ResultSet stays open and closes together with ps0 in closeStatements.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Previous results are replaced only once the query has run.
			vResultSet = vResultSetAux;
			 
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		
		return (true);
	}	
}

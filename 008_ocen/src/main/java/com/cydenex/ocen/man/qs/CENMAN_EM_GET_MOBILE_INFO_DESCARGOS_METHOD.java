/*
 * Runs one parameterised query that joins CENMAN_EM_OT_PERM_TRAB_DATA rows with their
 * CENMAN_EM_ORDEN_TRABAJO work order and returns the open ResultSet through the IExecutorMethod
 * contract. A caller sets the arguments with init or with the execute overload that takes a method
 * name, and then runs execute. execute checks the single argument block, opens or reuses a
 * connection, prepares the statement and binds five string arguments. The result is kept as a
 * one-entry Vector holding the query name and its ResultSet, read back with getResults or
 * getResultSet. closeStatements frees the statement, and with it the ResultSet, and returns any
 * pool connection that setConnection did not supply.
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

public class CENMAN_EM_GET_MOBILE_INFO_DESCARGOS_METHOD implements IExecutorMethod
{

	// datos miembro
	private String strError = null, strMethodName = null;
	/**
	 * vArguments holds one block of values per query; vResultSet is rebuilt by each successful
	 * executeQuerys.
	 */
	private Vector vArguments = null, vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenman alone, so the caller that
	 * passed the connection stays its owner.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	// referencias a la cache de statements
	private PreparedStatement ps0 = null;

	// referencia al pool de conexiones y a la propia conexión
	private Pool refPool = Pool.getInstance();

	/**
	 * Holds either a connection borrowed from the pool under the name dbcenman or one given to
	 * setConnection; it is null after a pool release.
	 */
	private Connection conndbcenman = null;
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		// inicializar el nombre del metodo y los argumentos
		strMethodName = strMethod;
		// Upper-cased for the LAN_i18N substitution in prepare; a null language throws
		// NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null argument is ignored and the current pooling mode stays as it is.
		if( conn != null )
		{
			// The first time this runs bSetConnection is still false, so a connection already
			// borrowed from the pool is returned before it is replaced; after that the call does
			// nothing.
			closeConnections();
			// guardar la conexión
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// The single entry matches the single query, just as setMaxRows(0) in prepare sets no row
		// limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if( strQueryName.equals("CENMAN_EM_GET_MOBILE_INFO_DESCARGOS_QUERY") )
		{
			// Entry 0 is the name and ResultSet pair built by executeQuerys; before any execute,
			// vResultSet is null and this throws NullPointerException.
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
			
			// This path does not call closeStatements first, so it depends on init having set
			// vArguments.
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
		// Closing first frees the statement and pool connection of an earlier run before preparing
		// again; if that release fails, the SQLException surfaces as code -1 and no query runs.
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
			// The driver message, error code and SQLState are gathered in strError so that the
			// thrown SQLException carries them.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Because of the &&, closeConnections runs only when the statement closed cleanly; it
		// resets strError, so a pool failure message is what gets thrown in that case.
		ps0 = null;
		
		// si ha ocurrido algun error, lanzar la excepeción
		if( !(!bError && closeConnections()))
			throw new SQLException(strError);
	}

	/**
	 * Exactly one argument block is expected: a Vector holding one Vector of five strings passes,
	 * while two blocks give code 6.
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
		String sQueryToken0 = "SELECT CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT, ID_PERM_TRABAJO, COD_PERM_TRABAJO, ID_ESTADO, CENMAN_EM_OT_PERM_TRAB_DATA.ID_PLANTA,"
			+ "    ID_DOCUM_PLANTILLA, ID_DOCUM_DUPLICADO, ID_JEFE_TRABAJO_OT,"
			+ "    ID_PUESTO_TRAB_RESP, FLG_REGLAS_ORO, FLG_ACEPTACION, FLG_DEVOLUCION, FLG_ACEPTACION_DEVOL, FLG_SOLIC_PRUEBAS,"
			+ "    FLG_OT_PRINC, FLG_PAQUETE_PRINC,"
			+ "    CENMAN_EM_ORDEN_TRABAJO.num_ot, CENMAN_EM_ORDEN_TRABAJO.des_trabajo, CENMAN_EM_ORDEN_TRABAJO.cod_estado,"
			+ "    CENMAN_EM_ORDEN_TRABAJO.cod_motivo"
			+ "   FROM CENMAN_EM_OT_PERM_TRAB_DATA, CENMAN_EM_ORDEN_TRABAJO"
			+ "   WHERE ID_PERM_TRABAJO = ?"
			+ "    AND ID_JEFE_TRABAJO_OT = ?"
			+ "    AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PERM_TRAB_DATA.ID_OT"
			+ "    AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ?"
			+ "    AND (CENMAN_EM_ORDEN_TRABAJO.COD_MOTIVO = ? OR ? = 0)";
		
		// Every LAN_i18N token would become the upper-cased language; this query text has none, so
		// it passes through unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
    {     
		// An empty pattern would be found at every index and the loop would never advance, so the
		// input is returned as is.
		if(aOldPattern.equals("")) return aInput;
		
		StringBuffer result=new StringBuffer();
		int startIdx=0;
		int idxOld=0;
		
		// Matches do not overlap and are found left to right: replacing "aa" by "b" in "aaa" gives
		// "ba".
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
		// With a supplied connection nothing is borrowed; otherwise the pool is asked only when no
		// connection is held, so repeated prepare calls reuse it.
		if( !bSetConnection )
		{
			try
			{
				if( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_MOBILE_INFO_DESCARGOS_METHOD");
			}
			catch( java.lang.Exception excp )
			{
				// Failure is reported as false with the message in strError, which prepare throws
				// as a SQLException.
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
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_MOBILE_INFO_DESCARGOS_METHOD", conndbcenman);
			}
			catch( java.lang.Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// This is cleared even if freeConnection failed, so the next openConnections borrows a
			// fresh connection.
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
			// The five strings give ID_PERM_TRABAJO, ID_JEFE_TRABAJO_OT, COD_ESTADO, COD_MOTIVO
			// and a number tested against 0; any other count gives code 1.
			if( vQueryArgument.size() != 5 )
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Numbers are parsed through Double, so "42.0" binds 42 and "42.9" binds 42. A
			// non-numeric string or a non-String element fails and is reported as code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
						
			ps0.setLong(2, new Double((String) vQueryArgument.get(1)).longValue());
			
			ps0.setString(3, (String) vQueryArgument.get(2));
			ps0.setString(4, (String) vQueryArgument.get(3));
			// The fifth value feeds the "? = 0" test: "0" skips the motive filter, while any other
			// number requires COD_MOTIVO to equal the fourth value.
			ps0.setLong(5, new Double((String) vQueryArgument.get(4)).longValue());
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_MOBILE_INFO_DESCARGOS_QUERY");
			// The ResultSet belongs to ps0 and stays open, so under JDBC it is usable only until
			// closeStatements closes the statement.
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// It is assigned only after the query succeeds, so a failure leaves the previous
			// results in place.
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

package com.cydenex.ocen.combustibles.qs;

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
 * Runs one query: the requests of a contract whose state is outside a given list. It expects one
 * argument block holding the contract as a String and the excluded states as a String[].
 */
public class CENCMB_PETICIONES_PENDIENTES_BY_CONTRACT implements IExecutorMethod
{
    // Campos de clase.
	private String strError          = null;
	private String strMethodName     = null;
	private Vector vArguments        = null;
	private Vector vResultSet        = null;
	private boolean bSetConnection   = false;
	private String strLanguageUser   = null;
	
	// Helpers para ejecutar las consultas y la conexion.
	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // Copia nombre del metodo y los argumentos.
        strMethodName = strMethod;
        // The language must not be null; its upper-cased form is what replaceLanguage puts into
        // the query text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    // Establecer conexion.
    public void setConnection(Connection conn)
    {
        // A null connection is ignored. Otherwise any pooled connection is returned first, and
        // from then on the connection belongs to the caller and is never handed back to the pool
        // here.
        if (conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

	// No se maneja numero maximo de registros por pagina.
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

	// Obtener objeto ResultSet.
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only this exact name is known. Calling before a successful execute fails with
        // NullPointerException, because vResultSet is still null.
        if (strQueryName.equals("CENCMB_PETICIONES_PENDIENTES_BY_CONTRACT"))
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        else throw new NameNotFoundException(13L, strQueryName);
    }

	// Ejecutar query con modo de navegacion por defecto.
	public boolean execute() throws GcqsQuerySystemException
    {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	// Ejecutar query con modo de navegacion requerido.
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
		try
        {
			prepare(nBrowseMode);

			return executeQuerys();
		}
        catch (GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex)             { throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}
    
	// Ejecutar query con argumentos distintos a los del metodo init pero manteniendo el modo de navegacion por defecto.
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
    
	// Ejecutar query con argumenros distintos  a los del metodo init y con modo de navegacion modificable.
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
			// Cerrar statemens.
			closeStatements();

			// Copia nombre del metodo y los argumentos.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
        catch (GcqsQuerySystemException ex) { throw ex; }
        catch (SQLException ex)             { throw new GcqsQuerySystemException(-1L, ex.toString()); }
	}

	// Recuperar el array de salida de las querys como un Vector que contiene un vector
	// por cada query (en el orden en que han sido definidas).
	// I : --
	// O : Vector de Vectores con campos
	//       0 -> (String) Nombre de la query ejecutada (query#i).
	//       1 -> (ResultSet) Conjunto de resultados.
	public Vector getResults()
    {
		return vResultSet;
	}

	// Cierra el preparedStatement.
	public void closeStatements() throws SQLException
    {
		strError = new String();

		boolean bError = false;

		try
        {
			if (preparedStatement != null)
				preparedStatement.close();
		}
		catch (SQLException sqlex)
        {
			strError += "Msg=" + sqlex.getMessage()        + ", " +
			            "Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState()       + "\r\n";
			bError = true;
		}

		// Cleared even if close failed, so the next call does not try to close the same statement
		// again.
		preparedStatement = null;

		// Both steps always run; a failure in either is reported as one SQLException.
		String strStatementError = strError;
		boolean bConnOk = closeConnections();
		if (bError || !bConnOk)
			throw new SQLException(strStatementError + strError);
	}

	// Prepara cada PreparedStatement con el SQL correspondiente y las cadenas de argumentos.
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block, since this class runs exactly one query.
        if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		Vector vQueryArgument = (Vector)vArguments.get(0);

		if (vQueryArgument.size() != 2)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// Se meten los argumentos en el query template.
		boolean bArrayExpected = false;

		try
        {
			// Se obtienen los argumentos.
			bArrayExpected = false;
			String strContrato = (String)vQueryArgument.get(0);

			// Tells the catch below which cast failed: 11 for the state array, 12 for the contract
			// string.
			bArrayExpected = true;
			String[] aEstados = (String[])vQueryArgument.get(1);

			// Rejected because NOT IN with no values is not valid SQL.
			if (aEstados.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

			// One marker per state, e.g. three states give "?, ?, ?".
			StringBuffer sbMarcas = new StringBuffer("?");
			for (int i = 1; i < aEstados.length; i++)
				sbMarcas.append(", ?");

			String query = "SELECT PETICIONES_COMB.* FROM    CENCMB_PETICIONES_COMB PETICIONES_COMB,    CENCMB_CONTRATOS_COMB CONTRATOS_COMB   WHERE CONTRATOS_COMB.N_CONTRATOS = ?    AND CONTRATOS_COMB.N_CONTRATOS_COMB = PETICIONES_COMB.N_CONTRATO    AND PETICIONES_COMB.COD_ESTADO NOT IN (" + sbMarcas.toString() + " )";

			query = replaceLanguage(query,new String("LAN_i18N"), strLanguageUser);

			// Se prepara el statement.
			if (preparedStatement != null)
				preparedStatement.close();
			preparedStatement = conndbcencom.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

			// Se establecen los argumentos.
			preparedStatement.setString(1, strContrato);
			// Marker 1 is the contract, so states bind from 2: with three states, aEstados[2] goes
			// to marker 4.
			for (int i = 0; i < aEstados.length; i++)
				preparedStatement.setString(i + 2, aEstados[i]);

			// Zero means no row limit.
			preparedStatement.setMaxRows(0);
		}
        catch (ClassCastException ex) { throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected"); }
	}

	/**
	 * Replaces every occurrence of oldPattern, scanning left to right, e.g. ("A LAN_i18N B
	 * LAN_i18N", "LAN_i18N", "ES") gives "A ES B ES". An empty pattern returns the input
	 * unchanged; indexOf would match it at the same position forever and the loop would never end.
	 */
	public static String replaceLanguage(String input, String oldPattern, String newPattern)
    {
		if (oldPattern.equals(""))
			return input;

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;

		while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0)
        {
			result.append(input.substring(startIdx, idxOld));
			result.append(newPattern);
			// Skips past the whole match, so inserted text is never scanned again.
			startIdx = idxOld + oldPattern.length();
		}

		result.append(input.substring(startIdx));

		return result.toString();
	}

	/**
	 * Borrows from the pool only when no connection was set by the caller and none is held yet.
	 * Failure is reported by returning false with the message in strError.
	 */
	private boolean openConnections()
    {
		boolean bOk = true;

		strError = new String();

		// Si se ha establecido la conexion no se coge ningua.
		if (!bSetConnection)
        {
			try
            {
				// Obtener conexino si no se tiene ninguna.
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_PETICIONES_PENDIENTES_BY_CONTRACT");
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
	 * Returns the connection only if this class borrowed it; a caller-set connection stays open
	 * and held.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
        {
			try
            {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_PETICIONES_PENDIENTES_BY_CONTRACT", conndbcencom);
			}
            catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcencom = null;
		}

		return bOk;
	}

	/**
	 * The result is wrapped as a one-element vector of [query name, ResultSet], the shape
	 * getResults documents. vResultSet is replaced only after the query succeeds, so a failed run
	 * leaves the previous result in place.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENCMB_PETICIONES_PENDIENTES_BY_CONTRACT");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;

			return true;
		}
        catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
        catch (Exception ex)       { throw new GcqsQuerySystemException(-2L, ex.toString()); }
	}
}

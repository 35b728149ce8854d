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
 * Runs one query: the requests of a shipment whose state is outside a given list. Argument block:
 * the shipment as a String, then the excluded states as a String[].
 */
public class CENCMB_PETICIONES_PENDIENTES_SHIPMENT_METHOD implements IExecutorMethod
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
        // strLanguage must be non-null; the upper-cased value replaces the language token in the
        // query text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    // Establecer conexion.
    public void setConnection(Connection conn)
    {
        // Null is ignored. A pooled connection is released before the caller's one is adopted;
        // once set, closeConnections leaves it alone.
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
        // The query name differs from the class name; callers must ask for exactly this string,
        // and only after execute has succeeded.
        if (strQueryName.equals("CENCMB_PETICIONES_PENDIENTES_SHIPMENT_QUERY"))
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
			closeStatements();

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

		// Dropped even when close threw, so a later call does not try to close it again.
		preparedStatement = null;

		String strStatementError = strError;
		boolean bConnOk = closeConnections();
		if (bError || !bConnOk)
			throw new SQLException(strStatementError + strError);
	}

	// Prepara cada PreparedStatement con el SQL correspondiente y las cadenas de argumentos.
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Only a single argument block is accepted, matching the single query.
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
			String strShipment = (String)vQueryArgument.get(0);

			bArrayExpected = true;
			// bArrayExpected was set just above, so a failed cast here is reported as code 11; a
			// failed String cast above gives code 12.
			String[] aEstados = (String[])vQueryArgument.get(1);

			// An empty list would produce "NOT IN ( )", which the database rejects.
			if (aEstados.length == 0)
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

			// Marker count matches the array: two states give "?, ?".
			StringBuffer sbMarcas = new StringBuffer("?");
			for (int i = 1; i < aEstados.length; i++)
				sbMarcas.append(", ?");

			String query = "SELECT * FROM CENCMB_PETICIONES_COMB   WHERE N_SHIPMENT = ?   AND COD_ESTADO NOT IN (" + sbMarcas.toString() + " )";

			query = replaceLanguage(query,new String("LAN_i18N"), strLanguageUser);

			// Se prepara el statement.
			preparedStatement = conndbcencom.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

			// Se establecen los argumentos.
			preparedStatement.setString(1, strShipment);
			// The shipment is marker 1, so state i binds to marker i + 2.
			for (int i = 0; i < aEstados.length; i++)
				preparedStatement.setString(i + 2, aEstados[i]);

			preparedStatement.setMaxRows(0);
		}
        catch (ClassCastException ex) { throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L, (bArrayExpected ? "An array value" : "A primitive value") + " was expected"); }
	}

	/**
	 * Every non-overlapping match is replaced, left to right; an empty pattern returns the input
	 * as is, since indexOf would match it endlessly at the same index.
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
			startIdx = idxOld + oldPattern.length();
		}

		result.append(input.substring(startIdx));

		return result.toString();
	}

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
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_PETICIONES_PENDIENTES_SHIPMENT_METHOD");
			}
            catch (Exception excp)
			{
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

		// Only a connection taken from the pool is returned; the field is then cleared so the next
		// openConnections borrows again.
		if (!bSetConnection)
        {
			try
            {
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_PETICIONES_PENDIENTES_SHIPMENT_METHOD", conndbcencom);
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

	private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0, "CENCMB_PETICIONES_PENDIENTES_SHIPMENT_QUERY");
			// If executeQuery throws, vResultSet keeps the previous result.
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			vResultSet = vResultSetAux;

			return true;
		}
        catch (SQLException sqlex) { throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
        catch (Exception ex)       { throw new GcqsQuerySystemException(-2L, ex.toString()); }
	}
}

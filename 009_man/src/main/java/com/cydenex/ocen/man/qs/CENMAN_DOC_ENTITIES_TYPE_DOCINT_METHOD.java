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

/**
 * Runs one fixed query listing the CENMAN_EM_DOCUMENTO_INT rows linked to a document for an entity
 * type. Results are kept as one [query name, ResultSet] pair.
 */
public class CENMAN_DOC_ENTITIES_TYPE_DOCINT_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement ps = null;
	private Pool refPool = null;
	private Connection conndbcenman = null;

	// Pool de conexiones a base de datos.
	public CENMAN_DOC_ENTITIES_TYPE_DOCINT_METHOD()
	{
		refPool = Pool.getInstance();
	}

	// Overrides the method of the interface IExecutorMethod. Receives the
	// name of the method that must be executed.
	public void init(
		String strMethod, Vector vArgumentValues, long lUserId,
		String strUserName, long lProfileId,
		String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must not be null.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(java.sql.Connection conn)
	{
		if(conn != null)
		{
			// Hands back any pool connection already held.
			closeConnections();
			conndbcenman = conn;
			// The caller now owns the connection; the pool is no longer used by this instance.
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
    }

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Any name but this one gives NameNotFoundException code 13.
		if(strQueryName.equals("CENMAN_DOC_ENTITIES_TYPE_DOCINT_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	/* Metodo que ejecuta el/los SELECTs.
	 * Para grandes resultados de búsqueda usar el método execute(int).
	*/
	public boolean execute() throws GcqsQuerySystemException
	{
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/* Método que ejecuta la consulta con un modo específico del cursor:
	 * ResultSet.TYPE_FORWARD_ONLY          Normal cursor
	 * ResultSet.TYPE_SCROLL_SENSITIVE      Cursor desplazable hacia adelante y hacia atrás.
	*/
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Kept unchanged so codes 6 and 1 survive.
			throw ex;
		}
		catch(SQLException ex)
		{
			// Error de Acceso a datos
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	// Inicializacion y ejecucion directa.
	// Los argumentos para la sentencia SQL se facilitan al metodo.
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	// Inicializacion y ejecucion directa.
	// Los argumentos para la sentencia SQL se facilitan al metodo.
	// Para grandes resultados de búsqueda usar el método execute(int).
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Frees the old statement and any pool connection first; prepare opens a new one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// Error de Acceso a datos
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	// Devuelve un vector cuyos elementos son a su vez vectores con:
	//      0 | nombre de la query
	//      1 | ResultSet de la query
	public Vector getResults()
	{
		return vResultSet;
	}

	// Cierra los statements para poder reinicializar
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if(ps != null) ps.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", " +
						 "Error code=" + sqlex.getErrorCode() + ", " +
						 "State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// If the statement close failed, the short-circuit skips releasing the connection and the
		// close error is thrown. Otherwise closeConnections supplies the message.
		if((bError == false) && (closeConnections() == true)) return;
		else throw new SQLException(strError);
	}

	// Prepara el/los statement.
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Se chequea si el numero de "Query Arguments Blocks" coincide
		// con el numero de queryes
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");

		if(openConnections() == false)
			throw new SQLException(strError);

		// Carga de querys
		String sQuery = "SELECT    CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO AS ID_ENTIDAD,    CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO ,    CENMAN_EM_DOCUMENTO_INT.COD_ESTADO,    CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO, 'LAN_i18N') AS DES_TIPO_DOCUMENTO,    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,    CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,    CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO   FROM CENMAN_EM_DOCUMENTO_INT ,   \t CENBDT_V_DOC_ENTIDADES_DOCUM   WHERE    CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ?   AND CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ?   AND CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD   ORDER BY CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO";
		// El idioma va dentro de un literal SQL: se escapan las comillas simples
		String strLanguageSql = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");
		// All LAN_i18N occurrences are replaced inside quoted literals; quotes in the language are
		// doubled first.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageSql);

		// setMaxRows(0) means JDBC applies no row limit.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		/* Limite de registros traidos */
		ps.setMaxRows(0);
	}

    public static String replaceLanguage (String aInput,
                                     String aOldPattern,
                                     String aNewPattern){
      // indexOf with an empty pattern matches without advancing, which would make the loop below
      // endless.
      if (aOldPattern.equals("")) {
        return aInput;
      }

      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);

        // Resumes past the match, so the inserted language is never searched again: "'LAN_i18N'"
        // with "EN" becomes "'EN'".
        startIdx = idxOld + aOldPattern.length();
      }
      result.append (aInput.substring(startIdx));
      return result.toString();
	}

	// Abre la conexion con la base de datos
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Si setConnection no fue llamado
		if(bSetConnection == false)
		{
			try
			{
				// The pool is only asked when no connection is held.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_DOC_ENTITIES_TYPE_DOCINT_METHOD");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	// Libera la conexion con la base de datos
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Si setConnection no fue llamado
		if(bSetConnection == false)
		{
			try
			{
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_DOC_ENTITIES_TYPE_DOCINT_METHOD",conndbcenman);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Nulled even on a failed release, so the next open asks the pool again.
			conndbcenman = null;
		}

		return bOk;
	}


	// Metodo ejecutor de los queryes
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			// El Vector vArguments contiene la lista de argumentos
			// de cada query en el orden en que se declararon las queries
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Two values are required: ID_DOCUM first, ID_TIPO_ENTIDAD second. Each String is
			// parsed as Double and truncated toward zero ("7.5" binds 7). Bad or null text
			// surfaces as code -2.
			if(vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			// Tratamiento genérico del argumento: conviertelo a Double y si es
			// necesario se coje sólo la parte entera.
			ps.setLong(1,((Double)(new Double((String)vQueryArgument.get(0)))).longValue());
			ps.setLong(2,((Double)(new Double((String)vQueryArgument.get(1)))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITIES_TYPE_DOCINT_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assigned last, so a failed run leaves earlier results untouched.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
			// Error de Acceso a datos
			throw new GcqsQuerySystemException(
				-1L,
				sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// error desconocido
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}

}

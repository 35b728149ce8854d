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
 * Runs one fixed query listing the CENMAN_PEDIDO rows linked to a document for an entity type.
 * Results are kept as a vector holding one [query name, ResultSet] pair.
 */
public class CENMAN_DOC_ENTITIES_TYPE_CONTR_METHOD implements IExecutorMethod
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
	public CENMAN_DOC_ENTITIES_TYPE_CONTR_METHOD()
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
			// Returns any pool connection held before adopting the caller's.
			closeConnections();
			conndbcenman = conn;
			// From here on the caller owns the connection: openConnections and closeConnections
			// never use the pool again for this instance.
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query; the 0 mirrors setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
    }

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this query name is known; any other gives NameNotFoundException code 13.
		if(strQueryName.equals("CENMAN_DOC_ENTITIES_TYPE_CONTR_QUERY"))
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
			// Rethrown unchanged, so argument codes 6 and 1 are not rewrapped as -1.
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
			// Releases the previous statement and the pool connection before prepare opens a new
			// one. A connection given through setConnection is kept.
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

		// Short-circuit: if closing the statement failed, the connection is not released and the
		// message describes the close failure. Otherwise a failed pool release is what gets
		// reported.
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
		String sQuery = "SELECT   CENMAN_PEDIDO.ID_PEDIDO AS ID_ENTIDAD ,   CENMAN_PEDIDO.COD_PEDIDO ,   CENMAN_PEDIDO.DES_PEDIDO ,    ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA   \t\tFROM CENBDT_V_CONTRATA_EMPRESA   \t WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_PEDIDO.COD_CONTRATISTA ) AS DES_CONTRATISTA ,    CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_PEDIDO.TIPO_GASTO_INV, 'LAN_i18N') AS DES_TIPO_GASTO_INV,    DECODE (CENMAN_PEDIDO.ID_NODO_GESTION, NULL,\t \t\t\t\t\t\t\t\t \t\t   \t\t\t\t\t\t\t\t\t (SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE (CAST(CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=CENMAN_PEDIDO.id_revision)) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC),   \t \t\t\t\t\t\t\t\t (SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS DESCRIPCION FROM TABLE (CAST(CENMAN_F_GET_MAINT_GROUP(CENMAN_PEDIDO.ID_NODO_GESTION) AS CENBDT_V_EM_SERVICIOS_T_TABLE)) where codigo = CENMAN_PEDIDO.COD_SERV_EJEC) ) AS SERV_EJEC, \t\t\t\t\t\t\t\t\t\t\t \t\t\t\t\t\t\t\t\t\t    CENBDT_TRASLATE_VIEWID('M11', 'DES', CENMAN_PEDIDO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO   FROM   CENMAN_PEDIDO ,   CENBDT_V_DOC_ENTIDADES_DOCUM   WHERE   CENBDT_V_DOC_ENTIDADES_DOCUM.ID_DOCUM = ?   AND CENBDT_V_DOC_ENTIDADES_DOCUM.ID_TIPO_ENTIDAD = ?   AND CENMAN_PEDIDO.ID_PEDIDO = CENBDT_V_DOC_ENTIDADES_DOCUM.ID_ENTIDAD   ORDER BY CENMAN_PEDIDO.COD_PEDIDO";
		// El idioma va dentro de un literal SQL: se escapan las comillas simples
		String strLanguageSql = (strLanguageUser == null) ? null : strLanguageUser.replace("'", "''");
		// Every LAN_i18N in the query is replaced, and each sits inside a quoted literal. A
		// language "D'E" would be written as 'D''E'.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageSql);

		// The scroll mode comes from the caller. setMaxRows(0) is the JDBC value for no row limit.
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		/* Limite de registros traidos */
		ps.setMaxRows(0);
	}

    public static String replaceLanguage (String aInput,
                                     String aOldPattern,
                                     String aNewPattern){
      // An empty pattern matches at every index without advancing, so the loop below would never
      // end.
      if (aOldPattern.equals("")) {
        return aInput;
      }

      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);

        // The search resumes after the match, so inserted text is never rescanned: replacing
        // "LAN_i18N" by "ES" in "('LAN_i18N')" gives "('ES')".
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
				// Reuses a connection already held; the pool is asked only when none is held.
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_DOC_ENTITIES_TYPE_CONTR_METHOD");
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
					refPool.freeConnection("dbcenman", "CENMAN_DOC_ENTITIES_TYPE_CONTR_METHOD",conndbcenman);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even if the release failed, so the next open always requests a fresh
			// connection.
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
			// Exactly two values are needed, binding ID_DOCUM then ID_TIPO_ENTIDAD. Each must be a
			// numeric String; it is parsed as Double and truncated toward zero, so "12.9" binds 12
			// and "-3.7" binds -3. Null or non-numeric text ends as code -2.
			if(vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			// Tratamiento genérico del argumento: conviertelo a Double y si es
			// necesario se coje sólo la parte entera.
			ps.setLong(1,((Double)(new Double((String)vQueryArgument.get(0)))).longValue());
			ps.setLong(2,((Double)(new Double((String)vQueryArgument.get(1)))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_DOC_ENTITIES_TYPE_CONTR_QUERY");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Results are replaced only after the query has run, so a failure keeps the previous
			// ones.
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

package com.cydenex.ocen.man.qs.postgres;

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
 * Runs one select on the dbcenman database for the state history of one OT, with translated state
 * descriptions. It exposes the result under CENMAN_EM_GET_HISTORICO_EST_TAREAS_BY_OT_QUERY.
 */
public class CENMAN_EM_GET_HISTORICO_EST_TAREAS_BY_OT_METHOD
								implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	// Constructor
	public CENMAN_EM_GET_HISTORICO_EST_TAREAS_BY_OT_METHOD()
	{
		super();
	}

	// Método init: interfaz común para potenciales objetos múltiples
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
		String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// This value replaces LAN_i18N in the query, so its case is what the SQL receives. For
		// example, "es" becomes 'ES'. A null language fails here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	// Método setConnection (se informa el Connection desde el exterior)
    public void setConnection(java.sql.Connection conn)
    {
		// A null connection is ignored. After a non-null one is set, the caller owns it, and open
		// and close skip the pool.
		if (conn != null) {
			// This still runs under pool ownership, so a pooled connection is freed before the
			// switch.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	// Método getMaxNumberOfRecords
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero matches setMaxRows(0), meaning no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	// Método que proporciona los ResultSets
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only this name is accepted, and only after a successful execute. Other names fail with
		// code 13.
		if (strQueryName.equals("CENMAN_EM_GET_HISTORICO_EST_TAREAS_BY_OT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	// Método que lanza la ejecución (no bloqueante de registros) del método
	public boolean execute() throws GcqsQuerySystemException
	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
    }

	// Método que lanza la ejecución (versión avanzada)
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try	{
			prepare(nBrowseMode);
			return(executeQuerys());
		}
        catch (GcqsQuerySystemException ex)	{
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	// Método que lanza la ejecución (simple cursor)
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	// Método que lanza la ejecución (versión avanzada)
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try	{
			// Cerrar los anteriores sentencias SQL
			closeStatements();

			// Asignar los nuevos argumentos
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Asignar los valores en las query
			prepare(nBrowseMode);

			// Ejecutar las querys
			return(executeQuerys());
		}
        catch (GcqsQuerySystemException ex)	{
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	// Método que retorna los resultados al objeto cliente
	public Vector getResults()
	{
		return(vResultSet);
	}

	// Método que cierra los objetos PreparedStatement
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		// Liberar los objetos SQL
		try {
			if (ps0 != null) ps0.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The statement is cleared even if its close failed.
		ps0 = null;

		// A failed statement close keeps the connection and throws that error. Otherwise only the
		// connection error can be thrown.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	// Método para inicializar los PreparedStatements
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, one per query.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Abrir las conexiones con las bases de datos
		if (!openConnections()) throw new SQLException(strError);

		// Preparar la query CENMAN_EM_GET_HISTORICO_EST_TAREAS_BY_OT_QUERY
		String sQueryToken0 = 

		"SELECT "+
		"   CENMAN_EM_ORDEN_TRABAJO.ID_OT AS ID_TAREA, "+
		"   CENMAN_EM_ORDEN_TRABAJO.NUM_OT AS NUM_TAREA, "+
		"   CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO AS DES_TAREA, "+
		"   coalesce(CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO_X,'n/a') AS DES_TAREA_X,   "+
		"\tCENMAN_EM_OT_ESTADOS.COD_ESTADO ,   "+
		"\tCENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_OT_ESTADOS.COD_ESTADO, 'LAN_i18N') || '/' || coalesce(CENBDT_TRASLATE_VIEWID('M0V', 'DES', CENMAN_EM_OT_ESTADOS.COD_MOTIVO, 'LAN_i18N'),'') AS DES_ESTADO ,   "+
		"\tCENMAN_EM_OT_ESTADOS.FEC_ESTADO_TS AS FEC_ESTADO,   "+
		"\tCENMAN_EM_OT_ESTADOS.COD_RESPONSABLE, "+
		"   CENBDT_V_USUARIOS.DESCRIPCION AS DES_RESPONSABLE, "+
		"   'OT' AS DES_ENTIDAD, "+
		"   CENMAN_EM_OT_ESTADOS.COMENTARIOS "+
		"  FROM "+
		"  CENBDT_V_USUARIOS LEFT OUTER JOIN CENMAN_EM_OT_ESTADOS ON CENMAN_EM_OT_ESTADOS.COD_RESPONSABLE = CENBDT_V_USUARIOS.CODIGO , "+
		"   CENMAN_EM_ORDEN_TRABAJO,   "+
		"\tCENBDT_V_EM_ESTADO_OT "+
		"  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_ESTADOS.ID_OT   "+
		"\t AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?   "+
		"\t AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = CENBDT_V_EM_ESTADO_OT.CODIGO "+
		"  ORDER BY NUM_TAREA, FEC_ESTADO";

		// The query holds two 'LAN_i18N' literals, both inside quotes, so the upper-case language
		// becomes a string argument. With "ES" each becomes 'ES'. Rows come back ordered by
		// NUM_TAREA, then FEC_ESTADO. DES_TAREA_X becomes 'n/a' when DES_TRABAJO_X is null. An
		// untranslated reason leaves DES_ESTADO ending in '/'.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	// Método que realiza la sustitución del idioma
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
           // An empty pattern would match at every index and loop forever, so the input is
           // returned unchanged.
           if (aOldPattern.equals(""))
           {   return aInput; }
           final StringBuffer result = new StringBuffer();
           int startIdx = 0;
           int idxOld = 0;
           // Matches never overlap because the search restarts after each one.
           while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
               result.append(aInput.substring(startIdx, idxOld));
               result.append(aNewPattern);
               startIdx = idxOld + aOldPattern.length();
           }
           result.append(aInput.substring(startIdx));
           return result.toString();
	}

	// Método que abre las conexiones a las bases de datos
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// Base de Datos dbcenman - CENMAN_EM_GET_HISTORICO_EST_TAREAS_BY_OT_METHOD
		if(!bSetConnection) {
			try {
				// A pooled connection that is already held is reused. None is fetched when the
				// caller supplied one.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_HISTORICO_EST_TAREAS_BY_OT_METHOD");
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	// Método que cierra las conexiones a las bases de datos
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		// Base de Datos dbcenman - CENMAN_EM_GET_HISTORICO_EST_TAREAS_BY_OT_METHOD
		if(!bSetConnection) {
			// Only pooled connections are freed and cleared here.
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_HISTORICO_EST_TAREAS_BY_OT_METHOD", conndbcenman);
			}
			catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	}

	// Método que ejecuta las sentencias preparadas
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);

			// Asignar los argumentos a la query (CENMAN_EM_GET_HISTORICO_EST_TAREAS_BY_OT_QUERY)
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The OT id comes as a String and is parsed as a Double, then truncated. For example,
			// "7.0" gives 7. A null or non-numeric value ends up as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			// Ejecutar la query (CENMAN_EM_GET_HISTORICO_EST_TAREAS_BY_OT_QUERY)
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_HISTORICO_EST_TAREAS_BY_OT_QUERY");
			// The ResultSet stays open for the client until closeStatements closes the statement.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// The results are replaced only on success.
			vResultSet = vResultSetAux;
			return(true);
		}
		catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)	{
			throw ex;
		}
		catch (Exception ex) {
			// SQL errors map to -1, and every other error maps to -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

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
 * Runs one select on the dbcenman database that returns the work-permit flags of one OT, ordered
 * by ID_PERM_TRABAJO. It exposes the result under CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_QUERY.
 */
public class CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_METHOD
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
	public CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_METHOD()
	{
		super();
	}

	// Método init: interfaz común para potenciales objetos múltiples
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
		String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The language is upper-cased here for the LAN_i18N replacement in prepare.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	// Método setConnection (se informa el Connection desde el exterior)
    public void setConnection(java.sql.Connection conn)
    {
		// A null connection is ignored. Once one is set, the caller owns it, and the pool is no
		// longer used for open or close.
		if (conn != null) {
			// This runs before bSetConnection becomes true, so any pooled connection goes back to
			// the pool first.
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
		// The accepted name ends in _QUERY, not _METHOD like the class. The result is only
		// available after a successful execute.
		if (strQueryName.equals("CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_QUERY"))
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
			// Cerrar los anteriores sentencias SQL
			closeStatements();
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
		// The statement is cleared even if its close failed, so the close is never retried.
		ps0 = null;

		// If closing the statement fails, the connection is kept and that error is thrown.
		// Otherwise only the message from closeConnections can be thrown.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	// Método para inicializar los PreparedStatements
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected for the single query.
		if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Abrir las conexiones con las bases de datos
		if (!openConnections()) throw new SQLException(strError);

		// Preparar la query CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_QUERY
		String sQueryToken0 = "select ID_PERM_TRABAJO, COD_PERM_TRABAJO, FLG_DEVOLUCION, FLG_ACEPTACION_DEVOL  "+
		  " from CENMAN_EM_OT_PERM_TRAB_DATA  "+
		  " where ID_OT = ?  "+
		  " order by ID_PERM_TRABAJO";
		// The text has no LAN_i18N token, so the replacement leaves it as it is.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	// Método que realiza la sustitución del idioma
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
           // An empty pattern would match at every position and never advance.
           if (aOldPattern.equals(""))
           {   return aInput; }
           final StringBuffer result = new StringBuffer();
           int startIdx = 0;
           int idxOld = 0;
           // For example, "x LAN_i18N" with "EN" gives "x EN". The search resumes after each
           // match.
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
		// Base de Datos dbcenman - CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_METHOD
		if(!bSetConnection) {
			try {
				// A pooled connection that is already held is reused. None is requested when the
				// caller supplied one.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_METHOD");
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
		// Base de Datos dbcenman - CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_METHOD
		if(!bSetConnection) {
			// Only pooled connections are freed and cleared. A caller's connection is left alone.
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_METHOD", conndbcenman);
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

			// Asignar los argumentos a la query (CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_QUERY)
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The id arrives as a String and is parsed as a Double, then truncated. For example,
			// "12" gives 12 and "12.9" gives 12. A null or non-numeric value ends up as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());

			// Ejecutar la query (CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_QUERY)
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_FLGS_DEVOL_PTS_BY_OT_QUERY");
			// The ResultSet stays open for the client until closeStatements closes the statement.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// The results are replaced only on success, so earlier results survive a failure.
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
			// SQL errors map to -1. Parse and cast errors map to -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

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
 * Runs one parameterized select on the dbcenman database and exposes its single ResultSet under
 * the name CENMAN_EM_GET_FILTER_SCHEDULER.
 */
public class CENMAN_EM_GET_FILTER_SCHEDULER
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
	public CENMAN_EM_GET_FILTER_SCHEDULER()
	{
		super();
	}

	// Método init: interfaz común para potenciales objetos múltiples
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
		String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The language is upper-cased once here and used for the LAN_i18N replacement in prepare.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	// Método setConnection (se informa el Connection desde el exterior)
    public void setConnection(java.sql.Connection conn)
    {
		// A null connection is ignored, so the instance keeps using the pool. Once one is set, the
		// caller owns it, and open and close no longer touch the pool.
		if (conn != null) {
			// This runs while bSetConnection is still false, so any pooled connection is released
			// before the caller's one replaces it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	// Método getMaxNumberOfRecords
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Zero matches setMaxRows(0) in prepare, meaning no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	// Método que proporciona los ResultSets
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// This only works after a successful execute, since vResultSet is null before that. Any
		// other name fails with code 13.
		if (strQueryName.equals("CENMAN_EM_GET_FILTER_SCHEDULER"))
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
		// The statement is cleared even if closing it failed, so a later call never retries the
		// close.
		ps0 = null;

		// If closing the statement failed, the connection is not released and the statement error
		// is thrown. Otherwise closeConnections resets strError, so only its own message can be
		// thrown.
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

		// Preparar la query CENMAN_EM_GET_FILTER_SCHEDULER
		String sQueryToken0 = "select * from CENBDT_PLANIF_FILTR_ENT where cod_tipo_entidad = ?";
		// This query has no LAN_i18N token, so the text is left unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	// Método que realiza la sustitución del idioma
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
           // An empty pattern would match at every index without advancing, so the input is
           // returned as it is.
           if (aOldPattern.equals(""))
           {   return aInput; }
           final StringBuffer result = new StringBuffer();
           int startIdx = 0;
           int idxOld = 0;
           // The search resumes after each match, so matches never overlap. For example, ("a
           // LAN_i18N b LAN_i18N", "LAN_i18N", "ES") gives "a ES b ES".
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
		// Base de Datos dbcenman - CENMAN_EM_GET_FILTER_SCHEDULER
		if(!bSetConnection) {
			try {
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_FILTER_SCHEDULER");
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
		// Base de Datos dbcenman - CENMAN_EM_GET_FILTER_SCHEDULER
		if(!bSetConnection) {
			try {
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_FILTER_SCHEDULER", conndbcenman);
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

			// Asignar los argumentos a la query (CENMAN_EM_GET_FILTER_SCHEDULER)
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold exactly one value, which is bound as a string to
			// cod_tipo_entidad.
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps0.setString(1, (String)vQueryArgument.get(0));

			// Ejecutar la query (CENMAN_EM_GET_FILTER_SCHEDULER)
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_FILTER_SCHEDULER");
			// The ResultSet stays open for the client. Closing the statement in closeStatements
			// also closes it.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// The results are replaced only after the query succeeds, so a failure keeps the
			// previous ones.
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
			// SQL errors map to -1 and anything else to -2, for example a ClassCastException from
			// a block that is not a Vector.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

/*
 * Lists report configurations for one module whose element lies in the subtree of a given element
 * within a given virtual tree and whose ACTIVE column matches a given value. A flag can remove
 * older configurations that share a description. Each row also carries the configuration's minimum
 * content periodicity, its total column count, its element's functional name and a type text
 * translated for the user's language. The lifecycle is the usual one: init, optional
 * setConnection, then execute prepares the statement, binds five arguments, runs the query and
 * stores a [query name, ResultSet] pair for getResultSet. closeStatements closes the statement and
 * returns a pooled connection but never an injected one.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_OBTEN_INFORMES_GENERICOS_METHOD implements IExecutorMethod
{
	// RESULTS VARIABLES
	private String  strError = null;
	private String  strMethodName = null;
	private Vector  vArguments = null;
	private Vector  vResultSet = null;
	/**
	 * True after setConnection receives a non-null connection; the pool is then bypassed and that
	 * connection is never freed here.
	 */
	private boolean bSetConnection = false;
	private String  strLanguageUser = null;
	// STATEMENTS
	private PreparedStatement ps0 = null;
	// POOL REFERENCE
	private Pool refPool = Pool.getInstance();
	// CONNECTIONS
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The upper-cased language replaces the LAN_i18N token inside the translation call of the
		// SQL, so "es" becomes 'ES' in the query.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Frees a connection already taken from the pool, which would otherwise be lost when
			// the field is overwritten.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}		
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet (String strQueryName)  throws NameNotFoundException
	{
		// Only this name is accepted. A successful execute must come first, because vResultSet is
		// assigned nowhere else.
		if(strQueryName.equals("CENBDI_OBTEN_INFORMES_GENERICOS_QUERY"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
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
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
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
		try
		{
			// Closes the old statement and, when pooled, the connection, so prepare starts again
			// with the new arguments; a close failure becomes code -1.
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
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		// strError gathers the close error. If that close fails, closeConnections is skipped by
		// the short-circuit; if it succeeds, closeConnections resets strError for its own message.
		strError = new String();
		boolean bError = false;
		try
		{
			if(ps0 != null)
			{
				ps0.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, since the method runs one query.
		if(!(vArguments.size() == 1))
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		if(!openConnections()) throw new SQLException(strError);

		// ELEMENTOS walks CENBDT_V_ARBOL_VIRTUAL_ELEM from the start element down through
		// parent-to-child links, so configurations on any descendant element match. The (+) outer
		// join keeps configurations that have no matching CENBDT_V_TIPO_INFORME code. COLUMNAS
		// counts columns across all contents of the configuration, and ID_TIPO_GENERACION is
		// always the constant '0'.
		String sQueryToken0 =
		  "SELECT CENBDT_INFORME_CONFIGURACION.ID_INFORME_CONF,   "
		+ "\t CENBDT_INFORME_CONFIGURACION.COD_MODULO,   "
		+ "\t CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS,   "
		+ "\t CENBDT_INFORME_CONFIGURACION.DESCRIPCION,   "
		+ "\t (SELECT MIN(PERIODICIDAD) FROM CENBDT_INFORME_CONTENIDO WHERE CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF = CENBDT_INFORME_CONFIGURACION.ID_INFORME_CONF) AS PERIODICIDAD,   "
		+ "\t (SELECT COUNT(CENBDT_INFORME_CFG_COLUMNA.ID_COLUMNA) FROM CENBDT_INFORME_CONTENIDO, CENBDT_INFORME_CFG_COLUMNA WHERE   "
		+ "\t \t\t CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF = CENBDT_INFORME_CONFIGURACION.ID_INFORME_CONF   "
		+ "\t\t\t AND CENBDT_INFORME_CFG_COLUMNA.ID_INFORME_CONTENIDO = CENBDT_INFORME_CONTENIDO.ID_INFORME_CONTENIDO) AS COLUMNAS,   "
		+ "\t CENBDE_V_ELEMENTOS.NOM_FUNCIONAL,   "
		+ "\t CENBDT_TRASLATE_VIEWID('I0V', 'DES', CENBDT_INFORME_CONFIGURACION.COD_TIPO_INFORME , 'LAN_i18N') AS TIPO,   "
		+ "\t CENBDT_INFORME_CONFIGURACION.COD_TIPO_INFORME AS CODIGO_INFORME,   '0' AS ID_TIPO_GENERACION   "
		+ "FROM CENBDT_INFORME_CONFIGURACION,   "
		+ "\t CENBDT_V_TIPO_INFORME,   "
		+ "\t CENBDE_V_ELEMENTOS,   "
		+ "\t (SELECT ID_ELEMENTO AS ID_SECUENCIAL_ELEMENTOS   "
		+ "\t\t \t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   "
		+ "\t\t\t START WITH ID_ELEMENTO =? AND ID_ARBOL = ?   "
		+ "\t\t\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) ELEMENTOS   "
		+ "WHERE CENBDT_INFORME_CONFIGURACION.COD_MODULO = ?   "
		+ "AND CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   "
		+ "AND CENBDT_V_TIPO_INFORME.CODIGO (+) = CENBDT_INFORME_CONFIGURACION.COD_TIPO_INFORME   "
		+ "AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDT_INFORME_CONFIGURACION.ID_SECUENCIAL_ELEMENTOS   "
		+ "AND CENBDT_INFORME_CONFIGURACION.ACTIVE = ?   "
		+ "AND (? = 0 OR NOT EXISTS (SELECT * FROM CENBDT_INFORME_CONFIGURACION B WHERE B.DESCRIPCION = CENBDT_INFORME_CONFIGURACION.DESCRIPCION "
		+ "AND B.ID_INFORME_CONF > CENBDT_INFORME_CONFIGURACION.ID_INFORME_CONF))"
		+ "";
		sQueryToken0 = CENBDI_OBTEN_INFORMES_GENERICOS_METHOD.replaceLanguage(sQueryToken0,  "LAN_i18N", strLanguageUser);

		// Closes a statement left from an earlier prepare before a new one replaces it; finally
		// clears the field even if close throws, and that SQLException reaches execute as code -1.
		if(ps0 != null)
		{
			try
			{
				ps0.close();
			}
			finally
			{
				ps0 = null;
			}
		}
		ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Swaps every non-overlapping match from left to right, e.g. ("'LAN_i18N'", "LAN_i18N", "EN")
	 * gives "'EN'"; an empty pattern returns the input, since indexOf would match at startIdx
	 * forever.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		if ( aOldPattern.equals("") )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection)
		{
			try
			{
				// Keeps a pooled connection held from a previous call instead of requesting
				// another.
				if (conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_OBTEN_INFORMES_GENERICOS_METHOD");
				}
			}
			catch(Exception excp)
			{
				strError = strError
						 + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDI_OBTEN_INFORMES_GENERICOS_METHOD", conndbcenbdi);
				}
			}
			catch(Exception excp)
			{
				strError = strError
						 + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		
			// Always cleared, even when freeing failed, so openConnections fetches a fresh pooled
			// connection.
			conndbcenbdi = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		
		try
		{
			Vector vResultSetAux = new Vector(1);
			// VARIABLES
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			
			// Setting arguments
			vQueryArgument = (Vector) vArguments.get (0);
			// The block must hold exactly five values, in parameter order.
			if(!(vQueryArgument.size() == 5))
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Numeric values go through Double and are truncated ("7.8" binds 7); text that does
			// not parse ends as code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get (0)).longValue());
			ps0.setLong(2, new Double((String) vQueryArgument.get (1)).longValue());
			// The module code and the ACTIVE value are bound as text without conversion.
			ps0.setString(3, (String) vQueryArgument.get (2));
			ps0.setString(4, (String) vQueryArgument.get (3));
			// The fifth value drives "? = 0". A value of 0 keeps all rows; any other value drops a
			// row when another configuration with the same DESCRIPCION has a higher ID. For
			// example, IDs 5 and 9 sharing a description leave only 9. B is not filtered by
			// module, element or ACTIVE, so a higher ID anywhere hides the row.
			ps0.setLong(5, new Double((String) vQueryArgument.get (4)).longValue());
			
			// Executing the JDBC query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_OBTEN_INFORMES_GENERICOS_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// Assigned only after the query runs, so a failed execute leaves the earlier results
			// in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

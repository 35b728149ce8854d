/*
 * Builds a work-unit report for one work order. It gives one row per work-unit code that is
 * forecast for the order or reported in its parts, with order header data, forecast and real
 * quantities, a unit price and the highest advance. init stores the argument block and the
 * upper-cased language. execute runs prepare, which validates the blocks, takes a pooled
 * "dbcenman" connection unless setConnection supplied one, and prepares the SQL with the language
 * substituted; executeQuerys binds the order id to every placeholder and keeps the open ResultSet
 * under "CENMAN_EM_UUOO_REPORT_QUERY". closeStatements closes the statement and frees only pooled
 * connections.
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

public class CENMAN_EM_UUOO_REPORT_METHOD implements IExecutorMethod 
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once setConnection has run, neither openConnections nor closeConnections touches the
	 * connection, which leaves it to the caller.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased so it can replace LAN_i18N in the translation call; init must therefore run
		// before execute.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Called while bSetConnection is still false, so a pooled connection from a previous
			// run is freed before it is replaced.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		{
			vMaxNumberOfRecords.add(0, new Integer(0));
		}
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// vResultSet is null until an execute succeeds, so calling this earlier throws
		// NullPointerException.
		if(strQueryName.equals("CENMAN_EM_UUOO_REPORT_QUERY"))
			return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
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

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// in case of a previous execution
			closeStatements();

			// closeStatements has freed any pooled connection, so prepare below takes a new one.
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

	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if(ps != null)
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		// A statement close failure leaves the pooled connection held and reports only the
		// statement error.
		if((!bError) && (closeConnections()))
			return;
		throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// One argument block per query, and this class runs one query.
		if(vArguments.size() != 1) // queries
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// connections
		if(!openConnections())
			throw new SQLException(strError);

		// prepared statements
		String sQuery = "SELECT   "
										+ "NUM_OT, DES_TRABAJO,   "
										+ "(SELECT CENBDE_V_ELEMENTOS.NOM_FUNCIONAL FROM CENMAN_INV_ELEMENTOS , CENBDE_V_ELEMENTOS   "
										+ " WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA AND   "
										+ " CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_PLANTA) AS NOM_FUNCIONAL,   "

										+ "( SELECT CENBDT_V_USUARIOS.DESCRIPCION FROM CENBDT_V_USUARIOS WHERE   "
										+ "CENMAN_EM_ORDEN_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AS SOLICITANTE ,   "

										+ "(SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID = COD_SOLICITANTE) AS COD_SOLICITANTE,   "
										+ "( SELECT COD_PERSONAL FROM CENMAN_PERSONAL WHERE   "
										+ "CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = ID_PERSONAL ) AS COD_SUPERVISOR ,   "

										+ "( SELECT NOMBRE FROM CENMAN_PERSONAL WHERE   "
										+ "CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE = ID_PERSONAL ) AS SUPERVISOR ,   "

										+ " (SELECT EMP_DES_CONTRATA FROM CENBDT_CONTRATA_EMPRESA WHERE COD_CONTRATA = COD_CONTRATISTA) AS CONTRATISTA,   "
										+ "(SELECT CENBDT_TRASLATE_TEXT(DESCRIPCION, 'LAN_i18N') FROM CENBDT_V_MAN_TIPO_UUOO WHERE CODIGO = TIPO_UUOO) AS DES_TIPO_UUOO,   "
										+ "DES_UUOO,   "
										+ "TIPO_UUOO,   "

																				// prevision
										+ "(SELECT NVL(NUM_UUOO, 0) FROM CENMAN_EM_OT_PR_UNIDADES_OBRA WHERE ID_OT = ? AND COD_UNIDAD_OBRA = UNIDADES_OBRA.COD_UNIDAD_OBRA) AS CANT_PREV,   "

																				// real
										+ "(SELECT NVL(sum(NUM_UUOO), 0) FROM CENMAN_EM_PARTE_UNIDADES_OBRA WHERE COD_UNIDAD_OBRA = UNIDADES_OBRA.COD_UNIDAD_OBRA AND ID_PARTE IN"
										+"(SELECT ID_PARTE FROM " 
										+"   CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = ? )) AS CANT_REAL ,  "

										+ " NVL(NVL( "
																				// unitario
										+ "(SELECT max(IMP_UNITARIO) FROM cenman_em_parte_unidades_obra WHERE COD_UNIDAD_OBRA = UNIDADES_OBRA.COD_UNIDAD_OBRA AND ID_PARTE IN(SELECT ID_PARTE FROM   "
										+ " CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = ? )),   "

																				// previsto
										+ " (SELECT IMP_UNIDAD FROM CENMAN_EM_OT_PR_UNIDADES_OBRA WHERE ID_OT = ? AND COD_UNIDAD_OBRA = UNIDADES_OBRA.COD_UNIDAD_OBRA)), 0) AS UNIDAD ,   "

										// avance
										+ " ( SELECT MAX ( AVANCE ) AS AVANCE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ? GROUP BY ID_OT ) AS AVANCE   "
										+ " FROM CENMAN_UNIDADES_OBRA, CENMAN_EM_ORDEN_TRABAJO,   "
										+ "(SELECT COD_UNIDAD_OBRA, ID_OT FROM CENMAN_EM_OT_PR_UNIDADES_OBRA WHERE ID_OT = ?   "    
										+ "UNION   "
										+ "SELECT COD_UNIDAD_OBRA, ID_OT FROM CENMAN_EM_PARTE_UNIDADES_OBRA, CENMAN_EM_OT_PARTE_TRABAJO   "
										+ "WHERE CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   "
										+ "AND CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = ?   "
										+ "union   "
										+ "SELECT '0' as COD_UNIDAD_OBRA, TO_NUMBER (? ) AS ID_OT FROM DUAL) UNIDADES_OBRA  "
										+ " WHERE   "
										+ " COD_UUOO (+) = UNIDADES_OBRA.COD_UNIDAD_OBRA  "
										+ " AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = UNIDADES_OBRA.ID_OT   "


										+ "ORDER BY TIPO_UUOO";
		// In the SQL above, the UNION gathers every unit code forecast for the order and every
		// code reported in its parts, plus a constant '0' row. Because CENMAN_UNIDADES_OBRA is the
		// outer-joined (+) side, that '0' row always yields a line carrying the order header, even
		// when the order has no units, as long as the order exists. UNIDAD takes the highest
		// reported unit price, else the forecast price, else 0. Language "es" becomes 'ES' in the
		// CENBDT_TRASLATE_TEXT call.
		sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		ps = conndbcenman.prepareStatement(sQuery , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero leaves the row count unlimited under JDBC.
		ps.setMaxRows(0);
	}

	public static String replaceLanguage(String input, String oldPattern, String newPattern)
	{
		// Without this check an empty pattern would match at the same index forever, since
		// startIdx would not advance.
		if (oldPattern.equals("")) {
			return input;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
			result.append(input.substring(startIdx, idxOld));
			result.append(newPattern);
			// Moving past the match keeps inserted text from being rescanned; replacing "ab" with
			// "abab" in "xab" yields "xabab" and stops.
			startIdx = idxOld + oldPattern.length();
		}
		result.append(input.substring(startIdx));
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
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_UUOO_REPORT_METHOD");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		// False means strError holds the pool's message, which prepare turns into an SQLException.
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
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_UUOO_REPORT_METHOD", conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try // exception control
		{
			Vector vResultSetAux = new Vector(1);

			{
				//Query registration
				Vector vQueryArgument = (Vector) vArguments.get(0);
				// Exactly one element: the work order id as a String, reused for all eight
				// placeholders.
				if(vQueryArgument.size() != 1)
					throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

				// adding the arguments to the statement
				ps.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());
				// Placeholders in SQL order: forecast quantity, real quantity, reported unit
				// price, forecast unit price, advance, the two UNION branches and the constant
				// row; adding a placeholder means renumbering these.
				ps.setLong(2, new Double((String) vQueryArgument.get(0)).longValue());
				ps.setLong(3, new Double((String) vQueryArgument.get(0)).longValue());
				ps.setLong(4, new Double((String) vQueryArgument.get(0)).longValue());
				ps.setLong(5, new Double((String) vQueryArgument.get(0)).longValue());
				ps.setLong(6, new Double((String) vQueryArgument.get(0)).longValue());
				ps.setLong(7, new Double((String) vQueryArgument.get(0)).longValue());
				ps.setLong(8, new Double((String) vQueryArgument.get(0)).longValue());

				Vector vResultSetQuery = new Vector(2);

				vResultSetQuery.add(0, "CENMAN_EM_UUOO_REPORT_QUERY");
				// The ResultSet stays open; closeStatements closes it together with the statement.
				vResultSetQuery.add(1, ps.executeQuery());

				vResultSetAux.add(0, vResultSetQuery);
			}

			// storing the results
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
			// Also catches a NumberFormatException, NullPointerException or ClassCastException
			// raised while parsing the id.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

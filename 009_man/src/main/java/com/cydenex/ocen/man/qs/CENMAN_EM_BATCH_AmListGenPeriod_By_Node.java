/*
 * Lists ID_ACCION_MTO and OPTIMIST_LOCK of CENMAN_EM_ACCION_MANTENIMIENTO rows with COD_ESTADO
 * 'A', NUM_TAREA 0 and FLG_GEN_AUTO 1 whose next generation date, less DIAS_ADELANTO, falls on or
 * before a given day, limited to elements under a time-zone node. The caller passes one block of
 * three strings (zone, level, date). prepare checks the block count, takes a connection and
 * compiles the statement. executeQuerys then binds the block twice and stores the open ResultSet
 * under the query name for getResultSet. A connection given through setConnection is never
 * returned to the pool here.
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

/**
  * Class CENMAN_EM_BATCH_AmListGenPeriod_By_Node
  */

/**
  * Description:					Retrieve active periodic maintenance generation actions due for automatic generation, according to node parameter
  **/
public class CENMAN_EM_BATCH_AmListGenPeriod_By_Node implements IExecutorMethod
{
	/** Error message */
	private String strError = null;
	/** Method name */
	private String strMethodName = null;
	/** Vector arguments */
	private Vector vArguments = null;
	/** Storage structure for query result */
	private Vector vResultSet = null;
	/** Connection set by user */
	private boolean bSetConnection = false;
	/** User language */
	private String strLanguageUser = null;
	/** SQL sentence */
	private PreparedStatement ps = null;
	/** Connection pool */
	private Pool refPool = Pool.getInstance();
	/** Database connection */
	private Connection conndbcenman = null;

	/** initialize */
	public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		//Salva los parámetros unicamente
		strMethodName = strMethod;
		// strLanguage must be non-null, because toUpperCase is called on it; prepare substitutes
		// the upper-cased value for the LAN_i18N marker.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pool connection still held is released first,
	 * and the caller's connection is then marked as caller-owned, so openConnections and
	 * closeConnections never fetch, free or clear it afterwards.
	 */
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Definition of maximum number of records to retrieve
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	/**
	 * Needs a prior successful execute, since only executeQuerys fills vResultSet; any other name
	 * raises NameNotFoundException.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		//Test the name of query
		// Query: CENMAN_BATCH_AM_LIST_GEN_PERIOD_BY_NODE
		if (strQueryName.equals("CENMAN_BATCH_AM_LIST_GEN_PERIOD_BY_NODE"))
		{
			// Entry 0 is the pair built in executeQuerys, with the name at index 0 and the open
			// ResultSet at index 1; the ResultSet is usable only until closeStatements closes its
			// statement.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// The browse mode goes straight to prepareStatement as the result set type.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures from prepare, including a failed connection fetch, are wrapped with
			// code -1.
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
			//Cancela las sentencias anteriores abiertas
			closeStatements();

			// closeStatements has already closed the old statement, which under JDBC also closes
			// its ResultSet, and released any pool connection, so prepare fetches a fresh one.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;			

			//Prepara la ejecución
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Same Vector that getResultSet reads; null before the first successful execute.
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Failures are gathered into strError and raised as one SQLException. ps is nulled even when
	 * its close fails, so a later call does not close it again.
	 */
	public void closeStatements()	throws SQLException
	{
		strError = new String();
		boolean bError = false;

		//Close statement
		try
		{
			if (ps != null) ps.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode () + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps = null;

		//Close connections
		if (bError || !closeConnections())
		{
			throw new SQLException(strError);
		}
	}

	/**
	 * Needs exactly one argument block. Each UNION ALL branch has three placeholders: zone, level,
	 * date. Each walks CENBDE_ELEMENTOS with CONNECT BY from the zone's elements down to children
	 * whose NUM_NIVEL exceeds the level. The first branch matches actions on those elements
	 * directly, and the second matches through CENMAN_INV_AGRUPACION, so an action reached both
	 * ways appears twice. A null DIAS_ADELANTO counts as 0. For example, a generation due 5 days
	 * after the date with 7 days of advance gives 5 - 7 = -2, so the row is selected.
	 */
	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Check number of arguments
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		// Connect database
		if ( !openConnections() ) throw new SQLException( strError );

		// Build base of query sentence
		String sQuery = 
		
			"SELECT ID_ACCION_MTO, OPTIMIST_LOCK "+
			"FROM  "+
			" (SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ,   "+
			" CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK, ID_ACCION_COMP, NUM_TAREA, COD_ACCION_MTO   "+
			" FROM CENMAN_EM_ACCION_MANTENIMIENTO ,   "+
			" CENMAN_EM_AC_MTO_GEN_PERIOD ,   "+
			" CENMAN_EM_CONDICION_GEN ,   "+
			" CENMAN_EM_AC_MTO_COMPRENDIDAS ,   "+
			" (SELECT ID_SECUENCIAL_ELEMENTOS   " +
			" FROM CENBDE_ELEMENTOS   " +
			" START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN   " +
			" (SELECT ID_SECUENCIAL_ELEMENTOS   "+
			" FROM CENBDT_ZONA_HORARIA_NODO   "+
			" WHERE ID_ZONA_HORARIA = ?   "+
			" )   "+
			" CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE   "+
			" AND NUM_NIVEL  > ?   "+
			" ) ELEMENTOS  "+
			" WHERE  "+
			" ( CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_PROX_GEN - ( NVL ( CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO , 0 ) ) ) <= TO_DATE (? , 'YYYY-MM-DD' )  " +
			" AND CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA   "+
			" =0  "+
			" AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO   "+
			" ='A'  "+
			" AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO   "+
			" =CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO  "+
			" AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO   "+
			" = 1  "+
			" AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN   "+
			" = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN  "+
			" AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO ( + )   "+
			" = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO  "+
			" AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS  "+
			" = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "+
			" UNION ALL  "+
			" SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ,   "+
			" CENMAN_EM_ACCION_MANTENIMIENTO.OPTIMIST_LOCK,ID_ACCION_COMP, NUM_TAREA, COD_ACCION_MTO  "+
			" FROM CENMAN_EM_ACCION_MANTENIMIENTO ,   "+
			" CENMAN_EM_AC_MTO_GEN_PERIOD ,   "+
			" CENMAN_EM_CONDICION_GEN ,   "+
			" CENMAN_EM_AC_MTO_COMPRENDIDAS ,   "+
			" (SELECT ID_SECUENCIAL_ELEMENTOS   " +
			" FROM CENBDE_ELEMENTOS   " +
			" START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS IN   " +
			" (SELECT ID_SECUENCIAL_ELEMENTOS   "+
			" FROM CENBDT_ZONA_HORARIA_NODO   "+
			" WHERE ID_ZONA_HORARIA = ?   "+
			" )   "+
			" CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE   "+
			" AND NUM_NIVEL  > ?   "+
			" ) ELEMENTOS, CENMAN_INV_AGRUPACION  "+
			" WHERE  "+
			" ( CENMAN_EM_AC_MTO_GEN_PERIOD.FEC_PROX_GEN - ( NVL ( CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO , 0 ) ) ) <= TO_DATE ( ? , 'YYYY-MM-DD' )  " +
			" AND CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA   "+
			" =0  "+
			" AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO   "+
			" ='A'  "+
			" AND CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO   "+
			" =CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO  "+
			" AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO   "+
			" = 1  "+
			" AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN   "+
			" = CENMAN_EM_ACCION_MANTENIMIENTO.ID_CONDIC_GEN  "+
			" AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO ( + )   "+
			" = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO  "+
			" AND CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS  "+
			" = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  "+
			" AND CENMAN_INV_AGRUPACION.ID_AGRUPACION  "+
			" = CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION )"+
			" AMS  "+
			" ORDER BY ID_ACCION_COMP ASC, COD_ACCION_MTO, NUM_TAREA";
		
		

		// Replace language placeholder
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);

		// Allocate prepared statement
		ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a limit of zero means no row limit.
		ps.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping match from left to right. An empty pattern must return early,
	 * because indexOf would keep matching at startIdx and never advance. For example, replacing
	 * "ab" with "X" in "abcab" gives "XcX".
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
		if (aOldPattern.equals("")) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			//add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);

			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Fetches from the pool only when no connection is held and none was supplied, so repeated
	 * prepares reuse it. A failure returns false with its message in strError, which prepare
	 * raises as an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BATCH_AmListGenPeriod_By_Node");
				}
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * Releases a pool-owned connection and clears the field, so the next openConnections fetches
	 * again. strError is reset here, so it holds only this step's message.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_BATCH_AmListGenPeriod_By_Node", conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return bOk;
	}

	/**
	 * The block must hold exactly three Strings. A non-String element fails its cast and is
	 * wrapped with code -2, and SQL errors are wrapped with -1.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// First query
			vQueryArgument = (Vector)vArguments.get(0);

			// Check number of fields
			if ( vQueryArgument.size() != 3 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			// Assign input parameters
			ps.setString( 1, (String)vQueryArgument.get(0) ); // ID_ZONA_HORARIA
			ps.setString( 2, (String)vQueryArgument.get(1) ); // NUM_NIVEL
			ps.setString( 3, (String)vQueryArgument.get(2) ); // date (YYYY-MM-DD)

			// Parameters 4 to 6 repeat 1 to 3 because the second UNION ALL branch has its own
			// zone, level and date placeholders.
			ps.setString( 4, (String)vQueryArgument.get(0) ); // ID_ZONA_HORARIA
			ps.setString( 5, (String)vQueryArgument.get(1) ); // NUM_NIVEL
			ps.setString( 6, (String)vQueryArgument.get(2) ); // date (YYYY-MM-DD)

			// Execute querys
			// Query: CENMAN_BATCH_AM_LIST_GEN_PERIOD_BY_NODE
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BATCH_AM_LIST_GEN_PERIOD_BY_NODE");
			vResultSetQuery.add(1, ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Assign results
			vResultSet = vResultSetAux;
		}
		catch (java.sql.SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

		// Any failure above leaves by exception, and vResultSet then keeps its previous value.
		return true;
	}
}

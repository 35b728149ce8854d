/*
 * Runs two read-only queries on a JDBC connection and hands back their result sets through the
 * query-executor interface. The first is a fixed list of measures; the second is a supplier list
 * filtered by one element id. init, or the execute overload that takes arguments, stores the
 * argument blocks. execute then opens a connection, prepare builds both statements, and
 * executeQuerys runs them and stores each result set, paired with its query name, in vResultSet.
 * getResultSet and getResults read that shared vector, and closeStatements closes the statements
 * and gives back a pooled connection.
 */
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

public class CENCMB_BDI_DEL_REGUL_DELIVERY implements IExecutorMethod
{
	/**
	 * Collects messages from the open and close steps and becomes the text of the SQLException
	 * that is thrown; openConnections, closeConnections and closeStatements each reset it to empty
	 * first.
	 */
	private String									strError									= null;
    private String									strMethodName							= null;
    private Vector									vArguments								= null;
    private Vector									vResultSet								= null;
    /**
     * Set once setConnection receives a non-null connection, after which openConnections and
     * closeConnections skip the pool, so the caller's connection is neither replaced nor freed
     * here.
     */
    private boolean									bSetConnection							= false;
    private PreparedStatement						qualityParamStatement					= null;
    private PreparedStatement						supplierListStatement					= null;
//	Pool y conexión
    private Pool									refPool									= Pool.getInstance();
    private Connection								connection								= null;

	/**
	 * Only the method name and argument blocks are kept; the user, profile and locale values are
	 * not stored, and no connection is opened until execute.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry )
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored; otherwise any pooled connection still held is freed first so
	 * it is not lost when the field is overwritten.
	 */
	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			closeConnections();
			connection = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Always returns a new two-element vector holding 0 at both positions.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vRet = new Vector( 2 );
		vRet.add( 0, new Integer( 0 ) );
		vRet.add( 1, new Integer( 0 ) );
		return vRet;
	}

	/**
	 * vResultSet holds one inner vector per query, laid out as [name, ResultSet]: index 0 is the
	 * quality query and index 1 the supplier query, so the ResultSet is read from position 1.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		if ( strQueryName.equals( "CENCMB_GET_QUALITY_PARAMETER_QUERY" ) )
		{
			return ( (ResultSet) ( (Vector) vResultSet.get( 0 ) ).get( 1 ) );
		}
		else if ( strQueryName.equals( "CENCMB_GET_SUPPLIER_LIST_QUERY" ) )
		{
			return ( (ResultSet) ( (Vector) vResultSet.get( 1 ) ).get( 1 ) );
		}
		else
		{
			throw new NameNotFoundException( 13, strQueryName );
		}
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Errors from prepare and executeQuerys reach the caller as GcqsQuerySystemException; a raw
	 * SQLException is wrapped with code -1.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException rtex )
		{
			throw rtex;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closes statements from an earlier run before prepare replaces them; this also frees
			// a pooled connection, so prepare's openConnections then fetches a new one.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException rtex )
		{
			throw rtex;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so a failure on the first still lets the second
	 * close; both fields are nulled either way before the connection is released.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if ( qualityParamStatement != null )
			{
				qualityParamStatement.close();
			}
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		qualityParamStatement = null;
		try
		{
			if ( supplierListStatement != null )
			{
				supplierListStatement.close();
			}
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		supplierListStatement = null;
		if ( bError || ( !closeConnections() ) )
		{
			throw new SQLException( strError );
		}
	}

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
		// Exactly two argument blocks are required, one per query in fixed order, and this is
		// checked before any connection is opened.
		if ( vArguments.size() != 2 )
		{
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		}
		if ( !openConnections() )
		{
			throw new SQLException( strError );
		}
		// Selects the measures whose type code is one of the two values in the WHERE clause,
		// ordered by code; DESYUNIDAD is the description and unit joined by a line break.
		qualityParamStatement = connection
				.prepareStatement(
        "SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   " +
        "CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   " + 
        "CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   " +
        "CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   " + 
        "CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   " + 
        "CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  "+
        "CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD "+
        " FROM   CENBDM_V_MEDIDAS   " + 
        "WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   " + 
        "ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA",
						nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// A max-rows value of 0 means no row limit under JDBC.
		qualityParamStatement.setMaxRows( 0 );
		// Each of the three placeholders takes the element id. The first resolves the element's
		// company for COD_CONTRATA_INFORMES. The second keeps a supplier only if a CMB-module
		// delegation's BDI element, or an ancestor reached through CONNECT BY on the parent
		// functional code, matches that company's element id. The third picks the company's
		// SUPPLIER_LIST_INVEST_DESCRIPTION row. NOMBRE is description-dash-external code when that
		// value is 'S', otherwise the description alone, and rows sort by upper-cased description.
		supplierListStatement = connection
				.prepareStatement(
						"SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION " +
 "|| '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) " +
	 "AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION," +
	 "    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES   " +
	 " FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,   " +
	 " CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t " +
	 "CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t " +
	 "CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t " +
	 "CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t " +
	 "(SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t " +
	 "FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    " +
	 "\t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    " +
	 "AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    " +
	 "AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t " +
	 "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t " +
	 "\t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t " +
	 "\t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t " +
	 "\t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    " +
	 "\t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    " +
	 "WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    " +
	 "\t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    " +
	 "\t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN " +
	 "(SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO," +
	 "ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t " +
	 "START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    " +
	 "CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    " +
	 "AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t " +
	 "FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    " +
	 "\t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   " +
	 "ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)",nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		supplierListStatement.setMaxRows( 0 );
	}

	/**
	 * Uses the pool only when no caller connection is set, and reuses a pooled connection already
	 * held; on failure it returns false, which prepare turns into an SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection )
		{
			try
			{
				if ( connection == null )
				{
					connection = refPool.getConnection( "dbcencom", "CENCMB_BDI_DEL_REGUL_DELIVERY" );
				}
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * The connection field is nulled even when freeConnection throws, so the next openConnections
	 * asks the pool for a fresh one.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if ( !bSetConnection )
		{
			try
			{
				if ( connection != null )
				{
					refPool.freeConnection( "dbcencom", "CENCMB_BDI_DEL_REGUL_DELIVERY", connection );
				}
			}
			catch ( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			connection = null;
		}
		return bOk;
	}

	/**
	 * Results are built in a local vector and assigned to vResultSet only after both queries
	 * succeed, so a failure leaves earlier results in place.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 2 );
			Vector vQueryArgument = (Vector) vArguments.get( 0 );
			// The quality query takes no parameters, so block 0 must be empty.
			if ( vQueryArgument.size() == 0 )
			{
				Vector vResultSetQuery = new Vector( 2 );
				vResultSetQuery.add( 0, "CENCMB_GET_QUALITY_PARAMETER_QUERY" );
				vResultSetQuery.add( 1, qualityParamStatement.executeQuery() );
				vResultSetAux.add( 0, vResultSetQuery );
			}
			else
			{
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			}
			vQueryArgument = (Vector) vArguments.get( 1 );
			// The supplier block must hold exactly one value, the element id as a String.
			if ( vQueryArgument.size() == 1 )
			{
				// The same element id is bound to all three placeholders
				supplierListStatement.setLong( 1, ( new Double( (String) vQueryArgument.get( 0 ) ) ).longValue() );
				// The id is parsed as a Double and truncated to long, so "42.9" binds 42; a
				// non-numeric string raises NumberFormatException, which the last catch maps to
				// code -2.
				supplierListStatement.setLong( 2, ( new Double( (String) vQueryArgument.get( 0 ) ) ).longValue() );
				supplierListStatement.setLong( 3, ( new Double( (String) vQueryArgument.get( 0 ) ) ).longValue() );
			    Vector vResultSetQuery1 = new Vector( 2 );
				vResultSetQuery1.add( 0, "CENCMB_GET_SUPPLIER_LIST_QUERY" );
				vResultSetQuery1.add( 1, supplierListStatement.executeQuery() );
				vResultSetAux.add( 1, vResultSetQuery1 );
			}
			else
			{
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			}
			vResultSet = vResultSetAux;
			return true;
		}
		catch ( SQLException sqlex )
		{
			throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch ( GcqsQuerySystemException rtex )
		{
			throw rtex;
		}
		catch ( Exception ex )
		{
			// Any other failure, such as a bad cast of an argument block or a number parse error,
			// is reported with code -2, while SQL errors use -1.
			throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}

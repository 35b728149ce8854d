/*
 * Runs two read-only queries on the "dbcencom" database: a filtered list of fuel requests joined
 * with their supply-unit grouping and contract, and a per-request sum of delivered quantity. A
 * caller either calls init and then execute, or passes the method name and arguments straight to
 * execute. Either path validates the argument blocks, gets a connection, prepares both statements
 * in prepare and runs them in executeQuerys. The named result sets are then read back through
 * getResultSet or getResults. A pooled connection is returned to the pool in closeStatements,
 * while one given through setConnection is left open for its owner.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Querys-Methods translation, Connect strings : dbcencom
 *
 */

public class CENCMB_BUS_GET_REQUEST_LIST_BY_AGRUP implements IExecutorMethod
{
	
	/**
	 * Collects failure messages; openConnections and closeConnections reset it to empty at their
	 * start.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Two Vector blocks: block 0 holds the 11 main-query values, block 1 holds the 6
	 * quantity-query strings.
	 */
	private Vector vArguments = null;
	/**
	 * Two [name, ResultSet] pairs in query order, null until executeQuerys first succeeds.
	 */
	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections skip the pool entirely, so the caller owns
	 * the connection.
	 */
	private boolean bSetConnection=false;

	//Statement and PreparedStatements
	private PreparedStatement psMain = null;
	private PreparedStatement psQuantity = null;
	
	
	//One declaration for each connection database used
	private Pool refPool = Pool.getInstance();
	/**
	 * Shared by both statements; it comes from the pool or from setConnection.
	 */
	private Connection conndbcencom = null;
	
	/**
	* Initializes some attributes used in the execution method
	*/
	public void init( String strMethod, Vector vArgumentValues,	long lUserId, String strUserName,
					  long lProfileId, String strLanguage, String strCountry )
	{	strMethodName = strMethod;
		// Only the method name and arguments are kept; user, profile and locale values are ignored
		// and nothing is prepared yet.
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored; otherwise any pooled connection is released first, since this
	 * is still possible only while bSetConnection is false.
	 */
	public void setConnection( Connection conn )
	{	if ( conn != null )
		{	closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns two zero entries whatever query was run.
	 */
	public Vector getMaxNumberOfRecords()
	{	Vector vMaxNumberOfRecords = new Vector( 2 );
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Index 0 holds the list query and index 1 the quantity query; a prior successful execute is
	 * required because vResultSet starts null, and any other name raises code 13.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{	if ( strQueryName.equals( "CENCMB_GET_REQ_LIST_BY_AGRUP" ) )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if ( strQueryName.equals( "CENCMB_GET_REQ_LIST_BY_AGRUP_QUANTITY" ) )
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		throw new NameNotFoundException( 13, strQueryName );
	}

	public boolean execute() throws GcqsQuerySystemException
	{	return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Uses the arguments stored by init and, unlike the overload that takes arguments, does not
	 * close statements left from a previous run.
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{	try
		{	prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{	throw ex;
		}		
		catch ( SQLException ex )
		{	throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{	return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * closeStatements runs first, which also returns a pooled connection, so prepare opens a fresh
	 * one.
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{	try
		{	closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare( nBrowseMode );
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{	throw ex;
		}		
		catch ( SQLException ex )
		{	throw new GcqsQuerySystemException( -1, ex.toString() );
		}
	}


	public Vector getResults()
	{	return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so a failure on psMain still lets psQuantity close,
	 * and both references are cleared either way.
	 */
	public void closeStatements() throws SQLException
	{	strError = new String();
		boolean bError = false;
		try{ if ( psMain != null ) psMain.close(); } catch( SQLException sqlex )
		{	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMain = null;
		try{ if ( psQuantity != null ) psQuantity.close(); } catch( SQLException sqlex )
		{	strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuantity = null;
		// Also throws when returning a pooled connection fails; a caller-supplied connection is
		// not touched.
		if ( bError || !closeConnections() ) throw new SQLException( strError );
	}

	/**
	 * The connection is opened before block 0's size is checked, so a wrong-sized block leaves a
	 * pooled connection held until closeStatements.
	 */
	private void prepare( int nBrowseMode ) throws SQLException,GcqsQuerySystemException
	{	if(vArguments.size() != 2 ) throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
		if( !openConnections() ) throw new SQLException( strError );
		Vector vQueryArgument = (Vector)vArguments.get(0);
		// Entries 0–7, 9 and 10 must be Strings and entry 8 a String array; a wrong type becomes a
		// ClassCastException and is mapped below.
		if(vQueryArgument.size() != 11) throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
		// Set to true only around the array cast, so the catch reports code 11 for a bad array
		// value and 12 for a bad single value.
		boolean bArrayExpected = false;

		try
		{	PatternTemplateSQL patternTemplateSQL = new PatternTemplateSQL("SELECT   "
		        + " (SELECT COUNT (E.N_ENTREGAS) FROM CENCMB_ENTREGAS E "
		        + " WHERE CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = E.N_PETICIONES_COMB) NUM_ENTREGAS, "
				+ " CENCMB_PETICIONES_COMB.N_PETICIONES_COMB AS N_PETICIONES_COMB , "
				+ " CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION , "
				+ " CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO , "
				+ " CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP AS N_UNIDAD_SUMIN_AGRUP , "
				+ " CENCMB_UNIDAD_SUMIN_AGRUP.COD_AGRUPACION AS COD_AGRUPACION , "
				+ " CENCMB_UNIDAD_SUMIN_AGRUP.DESCRIPCION AS DESCRIPCION,"
				+ " CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE AS COD_SUBTIPO_COMBUSTIBLE , "
				+ " CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE AS N_COMBUSTIBLE , "
				+ " CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO , "
				+ " CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN , "
				+ " CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO , "
				+ " CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO , "
				+ " CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO , "
				+ " CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , "
				+ " CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD , "
				+ " CENCMB_PETICIONES_COMB.COD_TERM_EN , "
				+ " CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA , "
				+ " CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , "
				+ " CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , "
				+ " CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO , "
				+ " CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS,"
				+ " CENCMB_PETICIONES_COMB.COD_VERSION,"
				+ " CENCMB_PETICIONES_COMB.COD_REGUL,"
	            + " decode("
	            + "		(select count(*) from cencmb_petic_comb_version "
	            + "		 where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb "
	            + "		 and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)"
	            + "		 , 0"
	            + "		 , to_date('1900-01-01', 'YYYY-MM-DD')"
	            + "		 , nvl((select cencmb_petic_comb_version.fec_recalculo "
	            + "				from cencmb_petic_comb_version "
	            + "				where cencmb_petic_comb_version.n_petic_comb_version = (select max(n_petic_comb_version) from cencmb_petic_comb_version "
	            + "					 where cencmb_petic_comb_version.n_peticiones_comb = cencmb_peticiones_comb.n_peticiones_comb "
	            + " 				 	 and cencmb_petic_comb_version.version = cencmb_peticiones_comb.cod_version)), to_date('1900-01-01', 'YYYY-MM-DD')) "
	            + "		) "
	            + "	as fec_recalculo,"
				+ " cencmb_peticiones_comb.num_ajustes "
				+ " FROM CENCMB_PETICIONES_COMB , "
				+ " CENCMB_UNIDAD_SUMIN_AGRUP , "
				+ " CENCMB_CONT_SOLICITUDES "
				+ " WHERE CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ? "
				+ " AND CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN_AGRUP = CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP "
				+ " AND (? IS NULL OR CENCMB_PETICIONES_COMB.COD_ESTADO = ? ) "
				+ " AND ( ( ? IS NULL AND ? IS NULL ) OR CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) ) "
				+ " AND (? = 0 OR CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP = ? ) "
				+ " AND CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES "
				+ " AND (? IS NULL OR CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? ) "
				+ " AND (? IS NULL OR CENCMB_UNIDAD_SUMIN_AGRUP.COD_TIPO_COMBUSTIBLE = ? ) "
				+ " AND (? = '1' OR CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE IN (? ) ) "
				+ " AND (? = -2 OR CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE = ? ) "
				+ " AND (? IS NULL OR CENCMB_PETICIONES_COMB.COD_PETICION = ? )" );
			bArrayExpected = false;

			// Placeholders are numbered 0–18 in template order; several values are bound twice
			// because each optional filter is written as "? IS NULL OR column = ?", so value 1
			// fills both COD_ESTADO placeholders.
			patternTemplateSQL.setArgument( 0, (String)vQueryArgument.get(0) , 0 );
			bArrayExpected = false;

			patternTemplateSQL.setArgument( 1, (String)vQueryArgument.get(1) , 0 );
			bArrayExpected = false;

			patternTemplateSQL.setArgument( 2, (String)vQueryArgument.get(1) , 0 );
			bArrayExpected = false;

			// Values 2 and 3 are start and end dates in YYYY-MM-DD form; the date filter is
			// dropped only when both are null, and a single null date makes BETWEEN match nothing.
			patternTemplateSQL.setArgument( 3, (String)vQueryArgument.get(2) , 0 );
			bArrayExpected = false;

			patternTemplateSQL.setArgument( 4, (String)vQueryArgument.get(3) , 0 );
			bArrayExpected = false;

			patternTemplateSQL.setArgument( 5, (String)vQueryArgument.get(2) , 0 );
			bArrayExpected = false;

			patternTemplateSQL.setArgument( 6, (String)vQueryArgument.get(3) , 0 );
			bArrayExpected = false;

			// The third argument is 1 only for these two placeholders, the ones compared with the
			// number 0; a value of "0" disables the grouping filter.
			patternTemplateSQL.setArgument( 7, (String)vQueryArgument.get(4) , 1 );
			bArrayExpected = false;

			patternTemplateSQL.setArgument( 8, (String)vQueryArgument.get(4) , 1 );
			bArrayExpected = false;

			patternTemplateSQL.setArgument( 9, (String)vQueryArgument.get(5) , 0 );
			bArrayExpected = false;

			patternTemplateSQL.setArgument( 10, (String)vQueryArgument.get(5) , 0 );
			bArrayExpected = false;

			// Value 6 filters on COD_TIPO_COMBUSTIBLE unless it is null.
			patternTemplateSQL.setArgument( 11, (String)vQueryArgument.get(6) , 0 );
			bArrayExpected = false;

			patternTemplateSQL.setArgument( 12, (String)vQueryArgument.get(6) , 0 );
			bArrayExpected = false;

			// A value of '1' disables the subtype IN filter, but the array in entry 8 must still
			// be non-empty.
			patternTemplateSQL.setArgument( 13, (String)vQueryArgument.get(7) , 0 );
			bArrayExpected = true;
			// Empty arrays are rejected with code 19 before the template sees them.
			if (((String [])(String [])vQueryArgument.get(8)).length == 0)
				throw new GcqsQuerySystemException( 19, "Empty arrays not allowed" );
			patternTemplateSQL.setArgumentArray( 14, (String [])(String [])vQueryArgument.get(8) , 0 );
			bArrayExpected = false;

			// A value of -2 disables the N_COMBUSTIBLE filter.
			patternTemplateSQL.setArgument( 15, (String)vQueryArgument.get(9) , 0 );
			bArrayExpected = false;

			patternTemplateSQL.setArgument( 16, (String)vQueryArgument.get(9) , 0 );
			bArrayExpected = false;

			// A null value disables the COD_PETICION filter.
			patternTemplateSQL.setArgument( 17, (String)vQueryArgument.get(10) , 0 );
			bArrayExpected = false;

			patternTemplateSQL.setArgument( 18, (String)vQueryArgument.get(10) , 0 );
			{
				try
				{	psMain = conndbcencom.prepareStatement( patternTemplateSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY );
					// Under JDBC, zero means no row limit.
					psMain.setMaxRows(0);
				}
				catch(NotEnoughArgumentsException neaex)
				{	throw new SQLException( neaex.toString() );
				}
			}
		}
		catch (ClassCastException ex)
		{	throw new GcqsQuerySystemException( bArrayExpected ? 11 : 12, ( bArrayExpected ? "An array value" : "A primitive value" ) + " was expected" );
		}
		// Fixed SQL with 13 positional parameters, bound later in executeQuerys from block 1; it
		// lies outside the try, so cast codes 11 and 12 never come from here.
		psQuantity = conndbcencom.prepareStatement( "SELECT DISTINCT"
			+ "   	 N_PETICIONES_COMB,"
			+ "   	 SUM(CANTIDAD_ENTREGADA) AS CANTIDAD"
			+ "   FROM"
			+ "   	 CENCMB_PETICIONES_COMB,"
			+ "   	 CENCMB_UNIDAD_SUMIN,"
			+ "   	 CENCMB_CONT_SOLICITUDES,"
			+ "   	 (SELECT"
			+ "   	 	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,"
			+ "   	 	CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA,"
			+ "   	 	SUM(CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO) AS CANTIDAD_ENTREGADA"
			+ "  	FROM"
			+ "  		CENCMB_UNIDAD_SUMIN,"
			+ "  		CENCMB_ENTREGAS"
			+ "  	WHERE"
			+ "   	 	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP = ?"
			+ "   	 	AND CENCMB_ENTREGAS.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN"
			+ "   	 	AND CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS BETWEEN"
			+ "  		 	 TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )"
			+ "   	 	AND CENCMB_ENTREGAS.COD_ESTADO NOT IN ( 'VIR' , 'REC' , 'PEN' )"
			+ "  		AND CENCMB_ENTREGAS.FEC_REGUL IS NULL"
			+ "  	GROUP BY CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN, CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS) ENTREGAS"
			+ "   WHERE"
			+ "   	 CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP = ?"
			+ "   	 AND CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN_AGRUP = ?"
			+ "   	 AND CENCMB_PETICIONES_COMB.FEC_INICIO BETWEEN"
			+ "   	 	 TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )"
			+ "   	 AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ENTREGAS.N_UNIDAD_SUMIN"
			+ "   	 AND CENCMB_PETICIONES_COMB.FEC_INICIO = ENTREGAS.FEC_ENTREGA"
			+ "   	 AND CENCMB_PETICIONES_COMB.TIPO_SOLICITUD = ?"
			+ "   	 AND ( ? IS NULL OR"
			+ "   	 	 CENCMB_PETICIONES_COMB.COD_ESTADO = ? )"
			+ "   	 AND CENCMB_CONT_SOLICITUDES.N_UNIDAD_SUMIN_AGRUP = ?"
			+ "   	 AND ( ? IS NULL OR"
			+ "   	 	 CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO = ? )"
			+ "   	 AND CENCMB_PETICIONES_COMB.COD_ESTADO NOT IN ('NUE', 'ENV')"
			+ "   GROUP BY"
			+ "   	 N_PETICIONES_COMB, CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		psQuantity.setMaxRows(0);
	}

	/**
	 * A connection is taken from the pool only when none was supplied and none is held, so
	 * repeated calls reuse the same connection.
	 */
	private boolean openConnections()
	{	boolean bOk = true;
		strError = new String();
		if ( !bSetConnection )
		{	try
			{	if ( conndbcencom == null ) conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_BUS_GET_REQUEST_LIST_BY_AGRUP" );
			}
			catch( Exception excp ) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		}
		return bOk;
	}

	/**
	 * The reference is cleared even when freeing fails, so a failed release is reported only
	 * through the false return.
	 */
	private boolean closeConnections()
	{	boolean bOk = true;
		strError = new String();
		if ( !bSetConnection )
		{	try
			{	if ( conndbcencom != null )
					refPool.freeConnection( "dbcencom", "CENCMB_BUS_GET_REQUEST_LIST_BY_AGRUP", conndbcencom );
			}
			catch( Exception excp ) { strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * The list query runs before block 1 is checked, so a wrong-sized block 1 fails after psMain
	 * already has an open result set.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{	try
		{	Vector vResultSetAux = new Vector( 2 );
			Vector vResultSetQuery;
			vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_GET_REQ_LIST_BY_AGRUP" );
			vResultSetQuery.add( 1, psMain.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			Vector vQueryArgument = (Vector)vArguments.get(1);
			// Block 1 holds: 0 start date, 1 end date, 2 TIPO_SOLICITUD, 3 COD_ESTADO, 4 grouping
			// id, 5 periodicity.
			if(vQueryArgument.size() != 6 ) throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
			// The grouping id is parsed as a double and truncated, so "12.0" and "12.7" both bind
			// 12; non-numeric or null text fails and is reported as code -2. It fills placeholders
			// 1, 4, 5 and 11.
			psQuantity.setLong( 1, new Double((String)vQueryArgument.get(4)).longValue() );
			// The dates fill both the delivery subquery range (2–3) and the FEC_INICIO range
			// (6–7).
			psQuantity.setString( 2, (String)vQueryArgument.get(0) );
			psQuantity.setString( 3, (String)vQueryArgument.get(1) );
			psQuantity.setLong( 4, new Double((String)vQueryArgument.get(4)).longValue() );
			psQuantity.setLong( 5, new Double((String)vQueryArgument.get(4)).longValue() );
			psQuantity.setString( 6, (String)vQueryArgument.get(0) );
			psQuantity.setString( 7, (String)vQueryArgument.get(1) );
			psQuantity.setString( 8, (String)vQueryArgument.get(2) );
			// COD_ESTADO fills both halves of its optional filter; null disables it.
			psQuantity.setString( 9, (String)vQueryArgument.get(3) );
			psQuantity.setString( 10, (String)vQueryArgument.get(3) );
			psQuantity.setLong( 11, new Double((String)vQueryArgument.get(4)).longValue() );
			// Periodicity fills both halves of its optional filter; null disables it.
			psQuantity.setString( 12, (String)vQueryArgument.get(5) );
			psQuantity.setString( 13, (String)vQueryArgument.get(5) );
			Vector vResultSetQuery1;
			vResultSetQuery1 = new Vector( 2 );
			vResultSetQuery1.add( 0, "CENCMB_GET_REQ_LIST_BY_AGRUP_QUANTITY" );
			vResultSetQuery1.add( 1, psQuantity.executeQuery() );
			vResultSetAux.add( 1, vResultSetQuery1 );
			// Assigned only after both queries succeed, so a failure leaves the previous results
			// in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{	throw new GcqsQuerySystemException( -1, sqlex.toString() );
		}
		catch (GcqsQuerySystemException ex)
		{	throw ex;
		}
		catch (Exception ex)
		{	throw new GcqsQuerySystemException( -2, ex.toString() );
		}
	}
}

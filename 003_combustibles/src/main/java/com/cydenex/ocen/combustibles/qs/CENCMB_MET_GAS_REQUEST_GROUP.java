/*
 * Runs three read-only lookups, each keyed by one numeric id, and hands their open result sets
 * back to a query-system caller. The caller stores arguments with init and then calls execute, or
 * uses the execute overload that takes a method name and arguments. Execute opens or reuses a
 * connection in prepare, builds three prepared statements, and binds and runs them in
 * executeQuerys. Results are kept in vResultSet as [name, ResultSet] pairs, which getResultSet
 * looks up by name. The connection comes either from the shared pool or from setConnection;
 * bSetConnection decides which, and only a pooled connection is ever given back to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MET_GAS_REQUEST_GROUP implements isf.domain.gcqs.IExecutorMethod
{
	/**
	 * Collects close and pool failure messages; openConnections and closeConnections reset it, and
	 * it becomes the text of the SQLException those failures cause.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks, one Vector per statement in statement order; each block holds the String
	 * values bound to that statement.
	 */
	private Vector vArguments = null;
	/**
	 * Vector of three [query name, ResultSet] pairs built by executeQuerys; it stays null until
	 * the first successful run.
	 */
	private Vector vResultSet = null;
	/**
	 * True once the caller supplied a connection; from then on the pool is never asked for a
	 * connection and none is given back, so this class never releases that connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * ps0, ps1 and ps2 match result positions 0, 1 and 2 and are rebuilt on each prepare.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection( java.sql.Connection conn )
	{
		// A null connection is ignored, which leaves the pool in charge.
		if ( conn != null )
		{
			// Runs while bSetConnection is still false, so any pooled connection goes back to the
			// pool before the caller's connection replaces it.
			closeConnections();
			conndbcencom = conn ;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// One zero per query, in the same order as the result vector.
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet( String strQueryName ) throws isf.domain.gcqs.NameNotFoundException
	{
		// Valid only after a successful execute; each name picks the ResultSet at its matching
		// index, and any other name raises NameNotFoundException with code 13.
		if ( strQueryName.equals ( "CENCMB_GET_COMB_CONTRACT_REQUEST_GROUP_QUERY" ) )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if ( strQueryName.equals ( "CENCMB_QRY_GAS_GET_CENTRALS_AND_GROUPS_BY_GROUP" ) )
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if ( strQueryName.equals ( "CENCMB_GET_MEDIOS_ENTREGAS_AGRUP" ) )
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else
			throw new isf.domain.gcqs.NameNotFoundException( 13, strQueryName );
	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Relies on the arguments stored by init; the overload that takes a method name also
			// closes the previous statements first.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			// SQL failures from prepare surface as code -1, while codes raised in executeQuerys
			// pass through unchanged.
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Closing first also gives a pooled connection back, so prepare then fetches a fresh
			// one; a close failure surfaces as code -1 before the new arguments are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException( -1L, ex.toString() );
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if ( ps0 != null )
				ps0.close();
		}
		catch(SQLException sqlex)
		{			
			// Each statement is closed in its own try so that one failure does not stop the rest;
			// messages are appended one per line.
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;
		}
		
		ps0 = null;
		
		try
		{
			if ( ps1 != null )
				ps1.close();
		}
		catch(SQLException sqlex)
		{			
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;
		}
		
		ps1 = null;
		
		try
		{
			if ( ps2 != null )
				ps2.close();
		}
		catch(SQLException sqlex)
		{			
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
			bError = true;
		}
		
		ps2 = null;
		
		// The || stops at the first true operand, so closeConnections runs only when all three
		// statements closed without error.
		if ( bError || !closeConnections() )
			throw new SQLException( strError );
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly three argument blocks are required, one per statement; a Vector of two blocks,
		// for example, fails here with code 6 before any connection is opened.
		if ( vArguments.size() != 3 )
			throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match" );

		// A pool failure becomes an SQLException carrying the message that openConnections stored,
		// which execute reports as code -1.
		if ( !openConnections() )
			throw new SQLException( strError );
		// Selects the CENCMB_CONT_SOLICITUDES rows for the bound N_UNIDAD_SUMIN_AGRUP and adds a
		// correlated subquery that counts the distinct CENCMB_PETICIONES_COMB rows pointing at
		// each row.
		ps0 = conndbcencom.prepareStatement( "SELECT " +
			"SOL.N_CONT_SOLICITUDES, " +
			"SOL.TIPO_SOLICITUD, " +
			"SOL.COD_SOLICITUD, " +
			"SOL.COD_PERIODICIDAD_ENVIO, " +
			"SOL.NUM_PER_INCLUIDOS, " +
			"SOL.COD_TIPO_PER_INC, " +
			"SOL.COD_TIPO_PER_DETALL, " +
			"SOL.NUM_PER_ANTICIPO, " +
			"SOL.COD_TIPO_PER_ANTICIPO, " +
			"SOL.COMPLETO_SOLICITUDES, " +
			"SOL.OPTIMIST_LOCK, " +
			"(SELECT  " +
			" COUNT ( DISTINCT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ) " +
			" FROM  " +
			" CENCMB_PETICIONES_COMB " +
			" WHERE  " +
			" CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO = SOL.N_CONT_SOLICITUDES " +
			" ) AS NUM_PET_COMBUSTIBLE, " +
			"SOL.NOMINACION_OBLIGATORIA " +
			"FROM  " +
			"CENCMB_CONT_SOLICITUDES SOL " +
			"WHERE  " +
			"SOL.N_UNIDAD_SUMIN_AGRUP = ?" ,nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		// Under JDBC, zero means no row limit; the same holds for the other two statements.
		ps0.setMaxRows( 0 );

		// Both branches share the same joins and differ only in how a group qualifies: the first
		// checks a CENBDE_VALOR_CARAC_TIPO value and the second
		// CENBDT_V_CMB_SPEC_TECH_GROUPS.COD_TECH, both against the CMB_COD_TIPO_GRUPO_CC constant.
		// UNION ALL keeps a group matched by both branches twice, and each branch has its own
		// placeholder.
		ps1 = conndbcencom.prepareStatement( "SELECT US.COD_UD_SUMIN, " +
			"US.N_UNIDAD_SUMIN, " +
			"US.COD_ESTADO, " +
			"US.N_UNIDAD_SUMIN_AGRUP, " +
			"ME.COD_ALMACEN_ENTREGAS, " +
			"CENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL, " +
			"CENTRALES.NOM_FUNCIONAL DES_CENTRAL, " +
			"GRUPOS.ID_SECUENCIAL_ELEMENTOS COD_GRUPO, " +
			"GRUPOS.NOM_FUNCIONAL DES_GRUPO " +
			"FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME, CENBDE_ELEMENTOS CENTRALES, CENBDE_ELEMENTOS ALMACENES, " +
			" CENBDE_ELEMENTOS GRUPOS, CENBDE_VALOR_CARAC_TIPO VALOR " +
			"WHERE US.N_UNIDAD_SUMIN_AGRUP = ? AND " +
			"US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND " +
			"ME.COD_TIPO_MARCO = (SELECT VALOR " +
			"					 FROM CENBDT_GLOBAL_CTE " +
			"					 WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND " +
			"ME.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND " +
			"CENTRALES.COD_TIPO_ELEMENTO = (SELECT VALOR " +
			" 							FROM CENBDT_GLOBAL_CTE " +
			"   						WHERE GLOBAL_CTE = " +
			"   						'CMB_central_element_type_bdi') AND " +
			"ALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND " +
			"GRUPOS.COD_TIPO_ELEMENTO = (SELECT VALOR " +
			" 							FROM CENBDT_GLOBAL_CTE " +
			"							WHERE GLOBAL_CTE = 'CMB_group_element_type_bdi') AND " +
			"GRUPOS.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND " +
			"VALOR.ID_SECUENCIAL_INVENTARIO = GRUPOS.ID_SECUENCIAL_INVENTARIO AND " +
			"VALOR.VALOR_CARACTERISTICA = (SELECT VALOR " +
			"	 						FROM CENBDT_GLOBAL_CTE " +
			"							WHERE GLOBAL_CTE = 'CMB_COD_TIPO_GRUPO_CC') " +
			"UNION ALL " +
			"SELECT US.COD_UD_SUMIN, " +
			"US.N_UNIDAD_SUMIN, " +
			"US.COD_ESTADO, " +
			"US.N_UNIDAD_SUMIN_AGRUP, " +
			"ME.COD_ALMACEN_ENTREGAS, " +
			"CENTRALES.ID_SECUENCIAL_ELEMENTOS COD_CENTRAL, " +
			"CENTRALES.NOM_FUNCIONAL DES_CENTRAL, " +
			"GRUPOS.ID_SECUENCIAL_ELEMENTOS COD_GRUPO, " +
			"GRUPOS.NOM_FUNCIONAL DES_GRUPO " +
			"FROM CENCMB_UNIDAD_SUMIN US, CENCMB_MARCOS_ENTREGA ME, CENBDE_ELEMENTOS CENTRALES, CENBDE_ELEMENTOS ALMACENES, " +
			" CENBDE_ELEMENTOS GRUPOS, CENBDT_V_CMB_SPEC_TECH_GROUPS SPEGRO " +
			"WHERE US.N_UNIDAD_SUMIN_AGRUP = ? AND " +
			"US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN AND " +
			"ME.COD_TIPO_MARCO = (SELECT VALOR " +
			"					 FROM CENBDT_GLOBAL_CTE " +
			"					 WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') AND " +
			"ME.COD_ALMACEN_ENTREGAS = ALMACENES.ID_SECUENCIAL_ELEMENTOS AND " +
			"CENTRALES.COD_TIPO_ELEMENTO = (SELECT VALOR " +
			" 							FROM CENBDT_GLOBAL_CTE " +
			"   						WHERE GLOBAL_CTE = " +
			"   						'CMB_central_element_type_bdi') AND " +
			"ALMACENES.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND " +
			"GRUPOS.COD_TIPO_ELEMENTO = (SELECT VALOR " +
			" 							FROM CENBDT_GLOBAL_CTE " +
			"							WHERE GLOBAL_CTE = 'CMB_group_element_type_bdi') AND " +
			"GRUPOS.COD_FUNCIONAL_PADRE = CENTRALES.COD_FUNCIONAL AND " +
			"SPEGRO.COD_GRUPO = GRUPOS.ID_SECUENCIAL_ELEMENTOS AND " +
			"SPEGRO.COD_TECH = (SELECT VALOR " +
			"	 						FROM CENBDT_GLOBAL_CTE " +
			"							WHERE GLOBAL_CTE = 'CMB_COD_TIPO_GRUPO_CC')" ,nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps1.setMaxRows( 0 );

		// Returns each distinct COD_MEDIO_ENT reached from the grouping through its supply units
		// and delivery frames, limited to frames that have a concept of type 'CC'.
		ps2 = conndbcencom.prepareStatement( "SELECT DISTINCT (CENCMB_MARCOS_ENTREGA_MEDIOS.COD_MEDIO_ENT) " +
			"FROM " +
			"CENCMB_UNIDAD_SUMIN , " +
			"CENCMB_UNIDAD_SUMIN_AGRUP , " +
			"CENCMB_MARCOS_ENTREGA , " +
			"CENCMB_CONCEPTOS_MARCO , " +
			"CENCMB_CONTRATOS_COMB , " +
			"CENCMB_CONTRATOS , " +
			"CENCMB_MARCOS_ENTREGA_MEDIOS " +
			"WHERE " +
			"CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP = ? " +
			"AND CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP " +
			"AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
			"AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA " +
			"AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB " +
			"AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS " +
			"AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CC' " +
			"AND CENCMB_MARCOS_ENTREGA_MEDIOS.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA", nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		ps2.setMaxRows( 0 );
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// With a caller-supplied connection nothing is opened, and the result is always true.
		if ( !bSetConnection )
		{
			try
			{
				// An existing pooled connection is reused, so repeated prepare calls without a
				// close share one connection.
				if ( conndbcencom == null)
				  conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GAS_REQUEST_GROUP");
			}
			catch ( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom != null)
  				refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_REQUEST_GROUP", conndbcencom);
			}
			catch ( Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Cleared even when freeing fails, so a later open asks the pool for a new connection.
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector( 3 );
			Vector vResultSetQuery;
			Vector vQueryArgument;

			// Each block must hold exactly one String, which is parsed as a Double and truncated:
			// "42.9" binds 42, and "abc" fails with code -2.
			vQueryArgument = ( Vector ) vArguments.get( 0 );

			if ( vQueryArgument.size( ) != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			ps0.setLong( 1, new Double( ( String ) vQueryArgument.get( 0 ) ).longValue( ) );

			vResultSetQuery = new Vector( 2 );

			vResultSetQuery.add( 0, "CENCMB_GET_COMB_CONTRACT_REQUEST_GROUP_QUERY" );
			vResultSetQuery.add( 1, ps0.executeQuery( ) );
			vResultSetAux.add( 0, vResultSetQuery );

			vQueryArgument = ( Vector ) vArguments.get( 1 );

			if ( vQueryArgument.size( ) != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			ps1.setLong( 1, new Double( ( String ) vQueryArgument.get( 0 ) ).longValue( ) );
			// The same id fills both placeholders of the UNION ALL, one for each branch.
			ps1.setLong( 2, new Double( ( String ) vQueryArgument.get( 0 ) ).longValue( ) );

			vResultSetQuery = new Vector( 2 );

			vResultSetQuery.add( 0, "CENCMB_QRY_GAS_GET_CENTRALS_AND_GROUPS_BY_GROUP" );
			vResultSetQuery.add( 1, ps1.executeQuery( ) );
			vResultSetAux.add( 1, vResultSetQuery );

			vQueryArgument = ( Vector ) vArguments.get( 2 );

			if ( vQueryArgument.size( ) != 1 )
				throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );

			ps2.setLong( 1, new Double( ( String ) vQueryArgument.get( 0 ) ).longValue( ) );

			vResultSetQuery = new Vector( 2 );

			vResultSetQuery.add( 0, "CENCMB_GET_MEDIOS_ENTREGAS_AGRUP" );
			vResultSetQuery.add( 1, ps2.executeQuery( ) );
			vResultSetAux.add( 2, vResultSetQuery );

			// Results are published only after all three queries ran, so a failure leaves the
			// previous vResultSet in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch ( SQLException sqlex )
		{
			// SQL errors map to -1 and parse or cast errors to -2, while argument-count errors
			// keep code 1.
			throw new GcqsQuerySystemException( -1L, sqlex.toString());
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( Exception ex )
		{
			throw new GcqsQuerySystemException( -2L, ex.toString() );
		}
	}
}

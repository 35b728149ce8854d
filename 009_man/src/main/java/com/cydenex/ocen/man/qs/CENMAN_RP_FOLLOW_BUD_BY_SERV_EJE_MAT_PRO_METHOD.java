/*
 * Runs one Oracle report query that, for a revision's element tree, totals own-material amounts
 * per element and executing service in three classes: budgeted, planned from work-order parts and
 * materials, and actual work-order cost. The caller sets the argument vector through init or the
 * three-argument execute. execute then prepares the statement on a pooled "dbcenman" connection or
 * on one given through setConnection, binds twelve values from a single argument block and stores
 * the open ResultSet. getResultSet or getResults return that result, and closeStatements closes
 * the statement and gives a pooled connection back.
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

public class CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_MAT_PRO_METHOD implements IExecutorMethod
{

/**
 * Holds the messages of the last failed open, release or close; each of those steps resets it to
 * empty before collecting.
 */
private String strError;
private String strMethodName;
private Vector	vArguments;
private Vector	vResultSet;
/**
 * Once true, openConnections and closeConnections leave the connection alone, so the pool is
 * neither asked for nor given back a connection.
 */
private boolean bSetConnection;

private PreparedStatement statement;
private Pool  refPool;                   //Reference to the instance of type Pool that control the connections
private Connection       conndbcenman;

public CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_MAT_PRO_METHOD( )
{
	super();
	strError = null;
	strMethodName = null;
	vArguments = null;
	vResultSet = null;
	bSetConnection = false;
	statement = null;
	refPool   = Pool.getInstance();
	conndbcenman  = null;
}

/**
 * Only the method name and argument vector are kept. By execute time the vector must hold exactly
 * one inner vector of twelve strings.
 */
public void init ( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId , String strLanguage, String  strCountry )
{
	strMethodName = strMethod;
	vArguments = vArgumentValues;
}

/**
 * A null connection is ignored. Otherwise any pooled connection is freed first, while
 * bSetConnection is still false, and only then is the caller's connection adopted.
 */
public void setConnection( Connection conn )
{
	if ( conn != null )
	{
	closeConnections( );
		conndbcenman = conn;
	bSetConnection = true;
	}
}

public Vector getMaxNumberOfRecords ( )
{
	Vector vMaxNumberOfRecords = new Vector ( 1 );
	
	vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
	return vMaxNumberOfRecords;
}

/**
 * Only the exact query name is accepted; any other raises code 13. The ResultSet comes from
 * position 1 of the first entry built by executeQuerys, so execute must have succeeded, and
 * closeStatements makes it unusable.
 */
public ResultSet getResultSet ( String strQueryName ) throws NameNotFoundException
{
	if ( strQueryName.equals( "CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_MAT_PRO_QUERRY" ) )
	return (ResultSet) ( (Vector) vResultSet.get(0) ).get(1);
	else
		throw new NameNotFoundException( 13, strQueryName );

}

public boolean execute () throws GcqsQuerySystemException
{
	return execute( ResultSet.TYPE_FORWARD_ONLY );
}

public boolean execute ( int nBrowseMode ) throws GcqsQuerySystemException
{
	try
	{
		prepare( nBrowseMode );
return executeQuerys ();
	}
	catch ( GcqsQuerySystemException ex )
	{
		throw ex;
	}
	catch ( SQLException ex )
	{
		throw new GcqsQuerySystemException ( -1, ex.toString() );
	}
}

public boolean execute ( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
{
	return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
}

public boolean execute ( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
{
	
	try
	{
		// Closing first releases the previous statement and its ResultSet and returns a pooled
		// connection; prepare then fetches a fresh one.
		closeStatements();
		strMethodName = strMethod;
		vArguments = vArgumentsParam;
		prepare( nBrowseMode );

		return executeQuerys();
	}
	catch ( GcqsQuerySystemException ex )
	{
		throw ex;
	}
	catch ( SQLException ex )
	{
		throw new GcqsQuerySystemException ( -1, ex.toString());
	}

}

public Vector getResults()
{
	return vResultSet;
}

public void closeStatements () throws SQLException
{
	strError = new String();
	boolean bError = false;

	try
	{
	// Close errors are collected rather than thrown at once, so the statement reference is still
	// cleared.
	if ( statement != null ) statement.close();

	}
	catch ( SQLException sqlex )
	{
		strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		bError = true;
	}

	statement = null;

	// The connection is released only when the statement closed cleanly; either failure ends in
	// one SQLException carrying the collected messages.
	if ( ! bError )
		if ( closeConnections() ) return;

	throw new SQLException ( strError );
}

/**
 *  Funcion que inicializa los PreparedStatement.
 */

private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
{
	// There is one query, so any argument block count other than one is rejected with code 6
	// before a connection is taken.
	if ( vArguments.size () != 1 ) throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );



	if ( ! openConnections() ) throw new SQLException ( strError );
    // Each of the three UNION branches returns element, executing service, amount and a CLASE
    // literal, and takes the same four parameters: revision, maximum level, budget type and a
    // switch. A switch of 0 makes "0 = ?" true and drops the type filter. Amounts cover the
    // element's whole subtree via START WITH and CONNECT BY PRIOR ID_ELEMENTO = ID_PADRE_REV, so
    // if element 10 holds 100 and its child 11 holds 50 for one service, 10 gets 150 and 11 gets
    // 50. The level limit only chooses which elements get rows.
    statement = conndbcenman.prepareStatement( "SELECT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," 
    										+ "    CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC ,"
											+ "    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO , 0 ) ) AS IMP_MAT_PROPIO ," 
											+ "    'PRESUPUESTO' AS CLASE" 
											+ "   FROM"							    
											+ "    CENMAN_RP_ELEMENTOS ,"
											+ "    CENMAN_RP_REVISION_NIVEL ,"	   
											+ "    CENMAN_RP_PRESUPUESTO"
											+ "   WHERE" 
											+ "   CENMAN_RP_ELEMENTOS.ID_REVISION = ?" 		//RESTRICCIONES PARA ARBOL
											+ "   AND" 
											+ "   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?" 
											+ "   AND" 
											+ "   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL" 
											
											+ "   AND" 								//RESTRICCIONES PARA PRESUPUESTO
											+ "   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN (" 
											+ " \t\t   \t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE" 
											+ "   \t \tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO"
											+ "   \t \tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )" 
											
											+ "   AND" 
											+ "    NVL ( CENMAN_RP_PRESUPUESTO.IMP_MAT_PROPIO , 0 ) <> 0" 
											+ "   AND" 
											+ "    ( CENMAN_RP_PRESUPUESTO.TIPO_PRESUP = ? OR 0 = ? )"

											+ "      GROUP BY" 
											+ "   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,"
											+ "   CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC"
											
											+ "   UNION" 	// PLANIFICADO FROM ORDEN DE TRABAJO
											
											+ "   SELECT" 
											+ "   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," 
											+ "   \t CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ," 
											+ "   \t SUM ( NVL ( REP.IMP_REP , 0 ) ) +" 
											+ "   \t SUM ( NVL ( MAT.IMP_MAT , 0 ) ) AS IMP_MAT_PRO ," 
											+ "   \t 'PLANIFICADO' AS CLASE" 
											+ "   FROM" 
											+ "   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL ," 
											+ "   \t ( SELECT ID_OT , SUM ( NVL ( IMP_UNITARIO * CAN_PREVISTA , 0 ) ) AS IMP_REP" 
											+ "   \t FROM CENMAN_EM_OT_PR_REPUESTOS GROUP BY ID_OT ) REP ," 
											+ "   \t ( SELECT ID_OT , SUM ( NVL ( IMP_TOTAL , 0 ) ) AS IMP_MAT" 
											+ "   \t FROM CENMAN_EM_OT_PR_MATERIAL WHERE COD_AMBITO = 'PROPIO' GROUP BY ID_OT ) MAT" 
											+ "   WHERE" 
											+ "   CENMAN_RP_ELEMENTOS.ID_REVISION = ?" 
											+ "   AND" 
											+ "   NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0" 
											+ "   AND" 
											+ "   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?" 
											+ "   AND" 
											+ "   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL" 
											+ "   AND" 
											+ "   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION" 
											+ "   AND" 
											+ "   NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0" 
											+ "   AND" 
											+ "    ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? )" 
											+ "   AND" 
											+ "   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (" 
											+ "   \t \t\t\t SELECT DISTINCT" 
											+ "   \t\t\t \t\t\tELE.ID_ELEMENTO" 
											+ "   \t\t\t\t FROM" 
											+ "   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE " 
											+ "   \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO" 
											+ "   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV" 
											+ "   \t\t\t\t )" 
											+ " AND" 
											+ "   CENMAN_EM_ORDEN_TRABAJO.ID_OT = REP.ID_OT ( + ) AND" 
											+ "\t   CENMAN_EM_ORDEN_TRABAJO.ID_OT = MAT.ID_OT ( + ) AND" 
											+ "\t\t    ( REP.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT OR" 
											+ "    MAT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )" 
											+ "      GROUP BY" 
											+ "   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," 
											+ "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC" 
											
											+ "   UNION" 	// REAL FROM ORDEN DE TRABAJO
											
											+ "   SELECT" 
											+ "   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," 
											+ "   \t CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ," 
											+ "   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) +" 
											+ "   \t NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) ) AS IMP_MAT_PRO ," 
											+ "   \t 'REAL' AS CLASE" 
											+ "   FROM" 
											+ "   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL" 
											+ "   WHERE" 
											+ "   CENMAN_RP_ELEMENTOS.ID_REVISION = ?" 
											+ "   AND" 
											+ "   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?" 
											+ "   AND" 
											+ "   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL" 
											+ "   AND" 
											+ "   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION" 
											+ "   AND" 
											+ "    ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? )" 
											+ "   AND" 
											+ "   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (" 
											+ "   \t \t\t\t SELECT DISTINCT" 
											+ "   \t\t\t \t\t\tELE.ID_ELEMENTO" 
											+ "   \t\t\t\t FROM" 
											+ "   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE " 
											+ "   \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO" 
											+ "   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV" 
											+ "   \t\t\t\t )" 
											+ "      GROUP BY" 
											+ "   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ," 
											+ "   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC" 
											, nBrowseMode  ,  ResultSet.CONCUR_READ_ONLY );
	// In JDBC a maximum of zero rows means no limit.
	statement.setMaxRows ( 0 );
}

/**
 * A pool connection is fetched only when none was supplied and none is held, so repeated opens
 * reuse the current one.
 */
private boolean openConnections( )
{
	boolean bOk = true;
	strError = new String();

	if ( ! bSetConnection )
	{
		try
		{
		if ( conndbcenman == null )
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_MAT_PRO_METHOD" );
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
 * The reference is cleared even when freeing fails; the failure is reported through false and
 * strError.
 */
private boolean closeConnections()
{
 	boolean bOk = true;
	strError = new String();

	if ( ! bSetConnection )
	{
		try
		{
		if ( conndbcenman != null )
			refPool.freeConnection( "dbcenman", "CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_MAT_PRO_METHOD", conndbcenman );
		}
		catch ( Exception excp )
		{
			strError += "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		conndbcenman = null;
	}

	return bOk;

}

/**
 *  Funci&oacute;n que ejecuta todas las consultas del m&eacute;todo
 *  Devuelve true si se ejecutaron correctamente y lanza una
 * excepci&oacute;n en caso contrario
 */

private boolean executeQuerys() throws GcqsQuerySystemException
{
	// SQL errors map to code -1 and other errors, such as bad casts or numbers, to -2, while the
	// code 1 argument-count error passes through unchanged.
	try
	{
		Vector vResultSetAux = new Vector ( 1 );
		Vector vQueryArgument;
		Vector vResultSetQuery;

		int i = 0;
		vQueryArgument = (Vector) vArguments.get( i );
		
			if ( vQueryArgument.size () != 12 )
				throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

			// Numeric arguments are parsed as doubles and truncated toward zero, so "7.9" binds 7.
			// Parameters 1 to 4 feed the budget branch, which skips rows whose own-material amount
			// is null or 0.
			statement.setLong ( 1, new Double((String)vQueryArgument.get(0)).longValue() );
			statement.setLong ( 2, new Double((String)vQueryArgument.get(1)).longValue() );
			// The budget type is bound as text; the next long is the switch that turns the type
			// filter off when it is 0.
			statement.setString( 3, (String) vQueryArgument.get(2) );
			statement.setLong ( 4, new Double((String)vQueryArgument.get(3)).longValue() );
			statement.setLong ( 5, new Double((String)vQueryArgument.get(4)).longValue() );
			
			// Parameters 5 to 8 feed the planned branch. It adds each work order's parts cost,
			// unit price times planned quantity, to its 'PROPIO' material total. The outer joins
			// and the OR keep only work orders that have at least one of these, and rows with a
			// nonzero FLG_NUEVO are excluded.
			statement.setLong ( 6, new Double((String)vQueryArgument.get(5)).longValue() );
			statement.setString( 7, (String) vQueryArgument.get(6) );
			statement.setLong ( 8, new Double((String)vQueryArgument.get(7)).longValue() );
			statement.setLong ( 9, new Double((String)vQueryArgument.get(8)).longValue() );
			
			// Parameters 9 to 12 feed the actual branch, which sums the general and specific
			// own-material costs, counting a null as 0.
			statement.setLong ( 10, new Double((String)vQueryArgument.get(9)).longValue() );
			statement.setString( 11, (String) vQueryArgument.get(10) );
			statement.setLong ( 12, new Double((String)vQueryArgument.get(11)).longValue() );


			// The result pairs the query name with its open ResultSet, the shape that getResultSet
			// reads.
			vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_MAT_PRO_QUERRY" );
			vResultSetQuery.add( 1, statement.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
		// The stored result is replaced only after binding and running succeed, so a failure
		// leaves the earlier result in place.
		vResultSet = vResultSetAux;
	}
	catch ( SQLException sqlex )
	{
		throw new GcqsQuerySystemException( -1, sqlex.toString() );
	}
	catch ( GcqsQuerySystemException ex )
	{
		throw ex;
	}	
	catch ( Exception ex )
	{
		throw new GcqsQuerySystemException( -2, ex.toString() );
	}

	return true;
}
}

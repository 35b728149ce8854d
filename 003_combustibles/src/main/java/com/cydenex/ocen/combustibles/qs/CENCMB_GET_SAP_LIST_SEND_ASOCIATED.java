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

/**
 * Runs a single query that lists shipment numbers (N_ENVIO_SISTEMA_ECONOMICO) for one month. It
 * expects exactly one argument block holding one string in 'YYYY-MM-DD' form, and that string is
 * bound to all four placeholders of the statement.
 */
public class CENCMB_GET_SAP_LIST_SEND_ASOCIATED implements IExecutorMethod{

	private String strError				= null;
	private String strMethodName		= null;
	private Vector vArguments			= null;
	private Vector vResultSet			= null;
	private boolean bSetConnection		= false;
	
	private PreparedStatement	statement					= null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Initialiazales the query ( method and arguments )
	 * @arg strMethod Query method
	 * @arg vArgumentValues Query arguments
	 * @arg lUserId user Bdi observer user id
	 * @arg strUserName user Bdi observer user name
	 * @arg lProfileId profile Bdi profile id
	 * @arg strLanguage user Bdi observer language
	 * @arg strCountry user Bdi country
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, 
		String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Any pooled connection is released first. From then on
	 * bSetConnection stays true, so openConnections and closeConnections leave the given
	 * connection to its owner.
	 */
	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One Integer per query, in the same order as the results vector.
	 */
	public Vector getMaxNumberOfRecords( )
	{
		Vector vMaxNumberOfRecords   	= new Vector(1);
		vMaxNumberOfRecords.add( 0, new Integer(0) );  // Query1
		
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the result set object associated to the query name
	 * @return A resultset if it is possible to find the query, if not
	 * throws a NameNotFoundException
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
		// Valid only after a successful execute; until then vResultSet is null.
		if( strQueryName.equals("CENCMB_GET_SAP_LIST_SEND_ASOCIATED_QUERY") ) 
		{
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}

		throw new NameNotFoundException(
					13L,
					strQueryName);
	}

	/**
	 * Executes the method and does the query with the information
	 * is received in the else method. The result of the methos is stored
	 * in the internal parameter vResultSet to be retrieven by the getResults.
	 * The connection is readOnly and with the maximum number of rows being cero.
	 * @return true once the queries have been executed
	 * @see getResultSet()
	 */
	public boolean execute( ) throws GcqsQuerySystemException
	{
		return execute( ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Executes the method and does the query with the information
	 * is received in the else method. The result of the methos is stored
	 * in the internal parameter vResultSet to be retrieven by the getResults.
	 * The connection is readOnly and with the maximum number of rows being cero.
	 * @param nBrowseMode can be ResultSet.TYPE_FORWARD_ONLY,ResultSet.TYPE_SCROLL_INSENSITIVE,
	 * ResultSet.TYPE_SCROLL_SENSITIVE
	 * @return true once the queries have been executed
	 * @see getResultSet()
	 */
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
	{
		// Library exceptions pass through with their own code; SQL errors become code -1.
		try
		{
			prepare( nBrowseMode );
			return executeQuerys( );
		}
		catch ( GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch ( SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

	}

	/**
	 * Executes the method and does the query with the information
	 * is received in the else method. The result of the methos is stored
	 * in the internal parameter vResultSet to be retrieven by the getResults.
	 * The connection is readOnly and with the maximum number of rows being cero.
	 * Closes the connections first.
	 * @param strMethod id of the method want to be done
	 * @param vArgumentsParam with the arguments
	 * @return true once the queries have been executed
	 * @see getResultSet()
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
	}

	/**
	 * Executes the method and does the query with the information
	 * is received in the else method. The result of the methos is stored
	 * in the internal parameter vResultSet to be retrieven by the getResults.
	 * The connection is readOnly and with the maximum number of rows being cero.
	 * Closes the connections first.
	 * @param strMethod id of the method want to be done
	 * @param vArgumentsParam with the arguments
	 * @param nBrowseMode can be ResultSet.TYPE_FORWARD_ONLY,ResultSet.TYPE_SCROLL_INSENSITIVE,
	 * ResultSet.TYPE_SCROLL_SENSITIVE
	 * @return true once the queries have been executed
	 * @see getResultSet()
	 */
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the old statement and releases a pooled connection before prepare opens a new
			// one. Closing the statement also closes the ResultSet returned by the previous run.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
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
	 * Returns the result of the query as the object must be closes once that the results
	 * haven't been used
	 * @return Vector with all the result queries using the following structure:
	 * Vector vResult = new Vector( number of queries );
	 * 
	 * The result structure is for each query from 0 to number of queries - 1:
	 * Vector vResultQuery = new Vector( 2 );
	 * vResultQuery.add( 0, (String) query name );
	 * vResultQuery.add( 1, (java.sql.ResultSet) the result obtained );
	 * 
	 * vResult.add( i, vResultQuery );
	 */
	public Vector getResults( )
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if( statement != null)
				statement.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even if close failed, so a later call does not try to close it again.
		statement = null;
		// The && short-circuits. When closing the statement failed, the connection is not released
		// and strError keeps that message. Otherwise closeConnections resets strError and reports
		// only its own failure.
		if ( !bError && closeConnections() ) return;
		
		throw new SQLException( strError );
	}

	private void prepare( int nBrowseMode ) throws SQLException,
		GcqsQuerySystemException
	{
		// One argument block per query, and this class has one query.
		if ( (vArguments.size()!=1) )
			throw new GcqsQuerySystemException(6L,
						"Arguments blocks and number queries do not match");


		if ( !openConnections() ) throw new SQLException( strError );

		// Placeholder 1 caps the CUR history date at the last day of the given month (LAST_DAY).
		// Placeholder 2 sets the other history dates' lower bound to the first day (TRUNC to
		// 'MM'). Placeholders 3 and 4 compare ENVIOS.MES as text, so the argument must equal the
		// stored date in 'YYYY-MM-DD' form. DISTINCT covers only the first branch: UNION ALL keeps
		// duplicates from the 'EO' branch and any overlap between the two.
		statement = conndbcencom.prepareStatement(
			"SELECT DISTINCT " +
			"  ENVIOS.N_ENVIO_SISTEMA_ECONOMICO " +
			"   FROM " +
			"   CENCMB_MARCOS_ENTREGA M_IN, " +
			"   CENCMB_CONFIG_ENVIO_SIE SIE, " +
			"   CENCMB_ENVIOS_SISTEMA_ECONOMIC ENVIOS " +
			"   WHERE " +
			"   M_IN.COD_TIPO_MARCO='IN' " +
			"   AND " +
			"   M_IN.N_UNIDAD_SUMIN IN " +
			"  ( " +
			"  SELECT " +
			"   US.N_UNIDAD_SUMIN " +
			"   FROM " +
			"   CENCMB_MARCOS_ENTREGA M_EC , " +
			"   CENCMB_UNIDAD_SUMIN US, " +
			"   CENCMB_HISTORICOS , " +
			"   CENCMB_HISTORICOS H_CUR, " +
			"   CENCMB_PREVIS_PAGO, " +
			"   CENBDE_V_ELEMENTOS ALMACEN, " +
			"   CENBDE_V_ELEMENTOS CENTRAL " +
			"   WHERE " +
			"   M_EC.COD_TIPO_MARCO='EC' " +
			"   AND " +
			"   M_EC.NUM_NIVEL>2 " +
			"   AND " +
			"   US.N_UNIDAD_SUMIN = M_EC.N_UNIDAD_SUMIN " +
			"   AND " +
			"  CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN(+)=US.N_UNIDAD_SUMIN " +
			"   AND " +
			"   US.COD_ESTADO IN ('CUR','CER','CFI') " +
			"   AND " +
			"   CENCMB_HISTORICOS.N_UNIDAD_SUMIN=US.N_UNIDAD_SUMIN " +
			"   AND " +
			"   CENCMB_HISTORICOS.COD_ESTADO=US.COD_ESTADO " +
			"   AND " +
			"   CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO='USU' " +
			"   AND " +
			"   H_CUR.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
			"   AND " +
			"   H_CUR.COD_TIPO_DOCUMENTO='USU' " +
			"   AND " +
			"   H_CUR.COD_ESTADO='CUR' " +
			"   AND " +
			"   H_CUR.FEC_CAMBIO <= LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) " +
			"   AND " +
			"  ( " +
			"   CENCMB_HISTORICOS.COD_ESTADO = H_CUR.COD_ESTADO " +
			"   OR " +
			"   ( " +
			"   (CENCMB_HISTORICOS.COD_ESTADO = 'CFI' AND CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='RMEN') " +
			"   OR " +
			"   ( " +
			"   ( (CENCMB_HISTORICOS.COD_ESTADO = 'CFI' AND CENCMB_PREVIS_PAGO.COD_TIPO_REVISION='SREV') OR (CENCMB_HISTORICOS.COD_ESTADO = 'CER' ) ) " +
			"   AND CENCMB_HISTORICOS.FEC_CAMBIO >= TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ),'MM' ) " +
			"   ) " +
			"   ) " +
			"  ) " +
			"   AND " +
			"   ALMACEN.ID_SECUENCIAL_ELEMENTOS = M_EC.COD_ALMACEN_ENTREGAS " +
			"   AND " +
			"   CENTRAL.COD_FUNCIONAL = ALMACEN.COD_FUNCIONAL_PADRE " +
			"   ) " +
			"   AND " +
			"   SIE.COD_ALMACEN = M_IN.COD_ALMACEN_ENTREGAS " +
			"   AND " +
			"   SIE.COD_TIPO_AGRUPACION = 'IN' " +
			"   AND " +
			"   ENVIOS.N_CONFIG_ENVIO_SIE = SIE.N_CONFIG_ENVIO_SIE " +
			"   AND " +
			"   TO_CHAR(ENVIOS.MES,'YYYY-MM-DD') = ? " +
			"   UNION ALL " +
			"  SELECT " +
			"   ENVIOS.N_ENVIO_SISTEMA_ECONOMICO " +
			"  FROM " +
			"   CENCMB_CONFIG_ENVIO_SIE SIE, " +
			"   CENCMB_ENVIOS_SISTEMA_ECONOMIC ENVIOS " +
			"  WHERE " +
			"   SIE.COD_TIPO_AGRUPACION = 'EO' " +
			"  AND " +
			"   ENVIOS.N_CONFIG_ENVIO_SIE = SIE.N_CONFIG_ENVIO_SIE " +
			"  AND " +
			"   TO_CHAR(ENVIOS.MES,'YYYY-MM-DD') = ?",
			nBrowseMode ,ResultSet.CONCUR_READ_ONLY);

		//Sin limitar los datos a devolver
		statement.setMaxRows(0);
	}

	/**
	 * Does nothing when the caller supplied the connection, and reuses an already open pooled one.
	 * On pool failure it returns false with the message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		if ( !bSetConnection )
		try
		{
			if( conndbcencom==null)
				conndbcencom = refPool.getConnection("dbcencom", 
				"CENCMB_GET_SAP_LIST_SEND_ASOCIATED");
		}
		catch(Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
		}

		return bOk;
	}

	/**
	 * Only pooled connections go back to the pool. The reference is cleared even if freeing
	 * failed.
	 */
	private boolean closeConnections( )
	{
		boolean bOk = true;
		strError = new String();

		if ( !bSetConnection )
		{
			try
			{
				if( conndbcencom != null )
					refPool.freeConnection("dbcencom",
					"CENCMB_GET_SAP_LIST_SEND_ASOCIATED",conndbcencom);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Executes the query that the method tells for the values that kept.
	 * When the query is done keeps the ResultSet inside the vResultSet variable.
	 * As all the values of the results has been placed inside the vResultSet
	 * doesn't need to close the statment in this version.
	 * The result that will return the getResults is a Vector with all the result
	 * queries using the following structure:
	 * Vector vResult = new Vector( number of queries );
	 * 
	 * The result structure is for each query from 0 to number of queries - 1:
	 * Vector vResultQuery = new Vector( 2 );
	 * vResultQuery.add( 0, (String) query name );
	 * vResultQuery.add( 1, (java.sql.ResultSet) the result obtained );
	 * 
	 * vResult.add( i, vResultQuery );
	 */
	private boolean executeQuerys( ) throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux	= new Vector( 1 );

			// The block must be a Vector holding exactly one String. A wrong type ends in the
			// generic catch with code -2.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if ( (vQueryArgument.size()!=1) )
				throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

			statement.setString( 1 , (String)vQueryArgument.get(0) );
			statement.setString( 2 , (String)vQueryArgument.get(0) );
			statement.setString( 3 , (String)vQueryArgument.get(0) );
			statement.setString( 4 , (String)vQueryArgument.get(0) );
			
			Vector vResultSetQuery = new Vector( 2 );
			vResultSetQuery.add( 0, "CENCMB_GET_SAP_LIST_SEND_ASOCIATED_QUERY" );
			// The ResultSet stays open and tied to statement. Read it before closeStatements or
			// the next execute(String, Vector), which close it.
			vResultSetQuery.add( 1, statement.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			

			// Assigned only after the query succeeded, so a failed run leaves the previous results
			// in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,
						sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,
						ex.toString());
		}
	}
}

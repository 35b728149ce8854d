/*
 * Runs two read-only SQL queries over one database connection and hands back their open result
 * sets by name. A caller supplies two argument blocks, through init or an execute overload.
 * Execute closes any earlier statements, prepares both statements, binds the blocks and stores the
 * results as name/result-set pairs that getResults and getResultSet expose. The connection comes
 * from the shared pool under the name "dbcencom" unless setConnection injected one, in which case
 * it is never returned to the pool. Result sets stay usable only until the next execute or
 * closeStatements, which closes the statements and, for pooled connections, frees the connection.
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

/**
 * All fields hold the state of a single run, so concurrent calls on one instance would replace
 * each other's statements and results.
 */
public  class CENCMB_MET_GAS_BUS_DUPLICATE_REQUEST implements IExecutorMethod
{
    /**
     * Collects failure text from opening and closing, and becomes the SQLException message; each
     * of closeStatements, openConnections and closeConnections resets it to empty first.
     */
    private String                              strError                   = null;
    private String                              strMethodName              = null;
    /**
     * Two blocks are expected: block 0 holds two numeric strings for the request query, and block
     * 1 holds three for the supply-request query.
     */
    private Vector								vArguments		       = null;
    /**
     * After a successful execute, element 0 is [CENCMB_GET_REQUEST_DATA_QUERY, ResultSet] and
     * element 1 is [CENCMB_QRY_GAS_GET_REQ_SOLIC, ResultSet]; it is null before the first
     * successful run.
     */
    private Vector								vResultSet		       = null;

    /**
     * Set to true once a caller injects a connection and never reset, so from then on
     * openConnections and closeConnections leave the pool alone.
     */
    private boolean                             bSetConnection             = false;
    // Persistent Statements
    private PreparedStatement                   requestStatement = null;
    private PreparedStatement                   solicitudStatement = null;
    // Connections
    private Pool                                refPool                    = Pool.getInstance();
    private Connection                          conndbcencom = null;

    /**
     * Only the method name and arguments are kept; the user, profile and locale values are
     * ignored. The arguments must be set here before the no-argument execute is called.
     */
    public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
    {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
    }

    public void setConnection( Connection conn )
    {
		// A null connection is ignored, so the instance keeps using the pool.
		if( conn != null )
		{
		    // This runs while bSetConnection is still false, so a connection previously taken from
		    // the pool is freed before it is replaced.
		    closeConnections();
		    conndbcencom = conn;
		    bSetConnection = true;
		}
    }
    // Set maximum number of records results per query
    /**
     * @return Vector
     */
    public Vector getMaxNumberOfRecords()
    {
    	// Holds one entry per query, in the same order as vResultSet; 0 matches the setMaxRows(0)
    	// calls in prepare, which mean no row limit.
    	Vector vMaxNumberOfRecords = new Vector(2);
	    vMaxNumberOfRecords.add(0, new Integer((int)0 ));
	    vMaxNumberOfRecords.add(1, new Integer((int)0 ));
	    return vMaxNumberOfRecords;
    }
    /**
     * Maps the fixed query names to the pairs in vResultSet, where index 1 of each pair is the
     * ResultSet. It is valid only after a successful execute, and an unknown name raises
     * NameNotFoundException with code 13.
     */
    public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
    {
		if (strQueryName.equals( "CENCMB_GET_REQUEST_DATA_QUERY" ) )
		{
		    return ((ResultSet) ((Vector)vResultSet.get(0)).get(1 ));
		}
		else
		{
			if(strQueryName.equals( "CENCMB_QRY_GAS_GET_REQ_SOLIC" ) )
			{
		    	return ((ResultSet) ((Vector)vResultSet.get(1)).get(1 ));
			}
			else
				throw new NameNotFoundException(13, strQueryName );
		}
    }
    /**
     * @return boolean
     */
    public boolean execute() throws GcqsQuerySystemException
    {
    	// Defaults to forward-only cursors.
    	return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    /**
     * @return boolean
     */
    public boolean execute(int TypeBrowsing) throws GcqsQuerySystemException
    {
		try
		{
		    // Closing first releases the previous statements, their result sets and a pooled
		    // connection, so earlier results become unusable; prepare then opens the connection
		    // again.
		    closeStatements();
		    prepare(TypeBrowsing);
		    // Execute the query system
		    return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			// Query-system errors from the argument checks pass through unchanged, while SQL
			// errors are wrapped with code -1.
			throw ex;
		}
		catch (SQLException ex )
		{
		    throw new GcqsQuerySystemException( -1, ex.toString());
		}
    }

    /**
     * @return boolean
     */
    public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
  	{
  		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  	}

	/**
     * @return boolean
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int TypeBrowsing ) throws GcqsQuerySystemException
    {
		try
		{
		    closeStatements();
		    // Replaces any arguments given to init, then follows the same close, prepare and run
		    // order as execute(int).
		    strMethodName = strMethod;
		    vArguments = vArgumentsParam;
		    prepare(TypeBrowsing);
		    // Execute the query system
		    return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch (SQLException ex )
		{
		    throw new GcqsQuerySystemException( -1, ex.toString());
		}
    }
    /**
     * Get the queries' results (holding a pool of result sets)
     * @return Vector
     */
    public Vector getResults()
    {
    	// Returns the stored vector itself; its result sets are closed by the next execute or by
    	// closeStatements.
    	return vResultSet;
    }
    /**
     * @throws SQLException
     */
    public void closeStatements() throws SQLException
    {
		// Each statement is closed in its own try, so a failure on the first does not stop the
		// second from being closed.
		boolean bError = false;
		strError = new String();

		try
		{
			if( requestStatement != null )
		    	requestStatement.close();
		}
		catch (SQLException sqlex )
		{
		    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}

		// Nulled even when close failed, so a later call does not try to close the same statement
		// again.
		requestStatement = null;

		try
		{
			if( solicitudStatement != null )
		    	solicitudStatement.close();
		}
		catch (SQLException sqlex )
		{
		    strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		    bError = true;
		}

		solicitudStatement = null;

		// Because || short-circuits, closeConnections runs only when both statements closed
		// without error; either kind of failure ends in an SQLException.
		if (bError || !closeConnections() )
		    throw new SQLException(strError);
    }


    /**
     * Checks only the number of blocks here; the size of each block is checked in executeQuerys.
     */
    private void prepare(int TypeBrowsing) throws SQLException, GcqsQuerySystemException
    {
		//Preconditions
		if(vArguments.size() != 2 )
			throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
			// The if above has no braces, so this line is not part of its body; it runs once the
			// block count is right and reports the text collected by openConnections.
			if( !openConnections() )
			throw new SQLException(strError);


		// The first query takes the UNION ALL of the request row selected by N_PETICIONES_COMB
		// (parameter 1) and a row selected by N_PETIC_COMB_VERSION (parameter 2). In the second
		// row, the state, state-change date, quantity, unit, COD_TERM_EN and origin come from the
		// version table. The (+) marks Oracle outer joins, so a request without an INFO row still
		// appears, with a null N_PETICIONES_COMB_INFO. Both select lists must stay aligned in
		// order and type.
		requestStatement = conndbcencom.prepareStatement(
						"SELECT " +
						    "CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO , " +
						    "  CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO , " +
						    "  CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION , " +
						    "  CENCMB_PETICIONES_COMB.COD_ESTADO AS COD_ESTADO , " +
						    "  CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA , " +
						    "  CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO , " +
						    "  CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN , " +
						    "  CENCMB_PETICIONES_COMB.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO , " +
						    "  CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO , " +
						    "  CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN , " +
						    "  CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , " +
						    "  CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD , " +
						    "  CENCMB_PETICIONES_COMB.COD_TERM_EN , " +
						    "  CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV , " +
						    "  CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV , " +
						    "  CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV , " +
						    "  CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN , " +
						    "  CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN , " +
						    "  CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION , " +
						    "  CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV , " +
						    "  CENCMB_PETICIONES_COMB.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , " +
						    "  CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , " +
							"  CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO, " +
							"  CENCMB_PETICIONES_COMB.ID_DOCUM, " +
							"  CENCMB_PETICIONES_COMB.N_SHIPMENT, " +
							"  CENCMB_PETICIONES_COMB.PRICE_UNIT, " +
							"  CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT " +
						  "FROM " +
							  "CENCMB_PETICIONES_COMB , " +
							  "CENCMB_PETICIONES_COMB_INFO " +
							  "WHERE " +
							  "CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ? " +
							  "AND " +
							  "CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
						"UNION ALL " +
							"SELECT " +
							  "CENCMB_PETICIONES_COMB.N_CONTRATO AS N_CONTRATO , " +
							  "  CENCMB_PETICIONES_COMB.N_PETIC_CONTRATO AS N_PETIC_CONTRATO , " +
							  "  CENCMB_PETICIONES_COMB.COD_PETICION AS COD_PETICION , " +
							  "  CENCMB_PETIC_COMB_VERSION.COD_ESTADO AS COD_ESTADO , " +
							  "  CENCMB_PETICIONES_COMB.FEC_ALTA AS FEC_ALTA , " +
							  "  CENCMB_PETICIONES_COMB.FEC_INICIO AS FEC_INICIO , " +
							  "  CENCMB_PETICIONES_COMB.FEC_FIN AS FEC_FIN , " +
							  "  CENCMB_PETIC_COMB_VERSION.FEC_CAMBIO_ESTADO AS FEC_CAMBIO_ESTADO , " +
							  "  CENCMB_PETICIONES_COMB.FEC_LIMITE_ENVIO AS FEC_LIMITE_ENVIO , " +
							  "  CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN , " +
							  "  CENCMB_PETIC_COMB_VERSION.CANTIDAD_TOTAL AS CANTIDAD_TOTAL , " +
							  "  CENCMB_PETIC_COMB_VERSION.COD_UNIDAD AS COD_UNIDAD , " +
							  "  CENCMB_PETIC_COMB_VERSION.COD_TERM_EN , " +
							  "  CENCMB_PETICIONES_COMB.COD_PER_RENOV AS COD_PER_RENOV , " +
							  "  CENCMB_PETICIONES_COMB.FEC_DESDE_RENOV AS FEC_DESDE_RENOV , " +
							  "  CENCMB_PETICIONES_COMB.FEC_HASTA_RENOV AS FEC_HASTA_RENOV , " +
							  "  CENCMB_PETICIONES_COMB.NUM_PER_ANT_GEN AS NUM_PER_ANT_GEN , " +
							  "  CENCMB_PETICIONES_COMB.COD_TIPO_PER_ANT_GEN AS COD_TIPO_PER_ANT_GEN , " +
							  "  CENCMB_PETICIONES_COMB.RENOVACION AS RENOVACION , " +
							  "  CENCMB_PETICIONES_COMB.NUM_PER_RENOV AS NUM_PER_RENOV , " +
							  "  CENCMB_PETIC_COMB_VERSION.COD_PETICION_ORIGEN AS COD_PETICION_ORIGEN , " +
							  "  CENCMB_PETICIONES_COMB.OPTIMIST_LOCK AS OPTIMIST_LOCK , " +
							  "  CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB_INFO, " +
							  "  CENCMB_PETICIONES_COMB.ID_DOCUM, " +
							  "  CENCMB_PETICIONES_COMB.N_SHIPMENT, " +
							  "  CENCMB_PETICIONES_COMB.PRICE_UNIT, " +
							  "  CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT " +
							"FROM " +
							  "CENCMB_PETICIONES_COMB, " +
							  "CENCMB_PETICIONES_COMB_INFO, " +
							  "CENCMB_PETIC_COMB_VERSION " +
							"WHERE " +
							  "CENCMB_PETIC_COMB_VERSION.N_PETIC_COMB_VERSION = ? " +
							  "AND CENCMB_PETIC_COMB_VERSION.N_PETICIONES_COMB = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB " +
							  "AND CENCMB_PETICIONES_COMB_INFO.N_PETICIONES_COMB ( + ) = CENCMB_PETICIONES_COMB.N_PETICIONES_COMB",
							TypeBrowsing,
							ResultSet.CONCUR_READ_ONLY );

		// 0 is the JDBC value for no row limit.
		requestStatement.setMaxRows(0);

		// The second query walks CENBDE_ELEMENTOS upward with CONNECT BY, starting from the
		// elements of the company in parameter 1, and parameter 2 picks the contract request.
		// NIVEL_AGREGACION 1 matches rows on fuel type, and 2 matches them on subtype. Parameters
		// 3 to 5 all carry the central code: -1 turns the central filter off, and any other value
		// keeps rows for that central or rows with no central.
		solicitudStatement = conndbcencom.prepareStatement(
				"SELECT " +
						"CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB AS N_CONTRATOS_COMB,  " +
						"CENCMB_CONT_SOLICITUDES.COD_SOLICITUD AS COD_SOLICITUD, " +
						"CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD AS TIPO_SOLICITUD,  " +
						"CENCMB_CONT_SOLICITUDES.COD_PERIODICIDAD_ENVIO AS COD_PERIODICIDAD_ENVIO, " +
						"CENCMB_CONT_SOLICITUDES.NUM_PER_INCLUIDOS AS NUM_PER_INCLUIDOS,  " +
						"CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_INC AS COD_TIPO_PER_INC, " +
						"CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_DETALL AS COD_TIPO_PER_DETALL,  " +
						"CENCMB_CONT_SOLICITUDES.NUM_PER_ANTICIPO AS NUM_PER_ANTICIPO, " +
						"CENCMB_CONT_SOLICITUDES.COD_TIPO_PER_ANTICIPO AS COD_TIPO_PER_ANTICIPO,  " +
						"CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP,  " +
						"CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC,  " +
						"CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT,  " +
						"CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT,  " +
						"CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT,   " +
						"CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR  " +
				"FROM   " +
						"CENCMB_CONT_SOLICITUDES,  " +
						"CENCMB_UNIDAD_SUMIN_AGRUP,  " +
						"(SELECT DISTINCT N_SUBTIPO_COMBUSTIBLE, N_TIPO_COMBUSTIBLE FROM CENBDT_V_SUBTIPO_COMBUSTIBLE) CENBDT_V_SUBTIPO_COMBUSTIBLE,  " +
						"(SELECT DISTINCT N_COMBUSTIBLE, N_SUBTIPO_COMBUSTIBLE FROM CENBDT_V_COMBUSTIBLES) CENBDT_V_COMBUSTIBLES,  " +
						"CENCMB_DATOS_NIVEL_AGR,  " +
						"(SELECT DISTINCT N_TIPO_COMBUSTIBLE, NIVEL_AGREGACION FROM CENBDT_V_TIPO_COMBUSTIBLE) CENBDT_V_TIPO_COMBUSTIBLE,  " +
						"( " +
						"SELECT ID_SECUENCIAL_ELEMENTOS " +
						"FROM   " +
						"	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS  " +
						"	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU  " +
						"	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS  " +
						"	FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )  " +
						"	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL  " +
						") ELEMENTOS  " +
				"WHERE   " +
						"CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND  " +
						"CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES = ?  " +
						"AND (CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP = CENCMB_CONT_SOLICITUDES.N_UNIDAD_SUMIN_AGRUP)  " +
						"AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE  " +
						"AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE  " +
						"AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE  " +
						"AND ( (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1   " +
						 "AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE)   " +
						 "OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2   " +
						 "AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE))   " +
						 "AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))   " +
						 "OR (? =-1))",
						 TypeBrowsing,
						 ResultSet.CONCUR_READ_ONLY );

		solicitudStatement.setMaxRows(0);

	}
    /**
     * @return boolean
     */
    private boolean openConnections()
    {
		// A connection is fetched only when none was injected and none is already held, so
		// repeated calls reuse the current one.
		boolean bOk = true;
		strError = new String();

		if( !bSetConnection )
		{
			try
			{
		         if ( conndbcencom == null )
		        	 conndbcencom = refPool.getConnection( "dbcencom", "CENCMB_MET_GAS_BUS_DUPLICATE_REQUEST" );
			}
			catch (Exception excp )
			{
			    // Any pool failure becomes text plus a false result, which prepare turns into an
			    // SQLException.
			    strError += "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
			}

       	}
		return bOk;
    }
    /**
     * @return boolean
     */
    private boolean closeConnections()
    {
		boolean bOk = true;
		strError = new String();

		if ( !bSetConnection )
		{
			try
			{
			    // The connection is freed under the same pool name and caller tag that were used
			    // to obtain it.
			    if ( conndbcencom != null )
				refPool.freeConnection("dbcencom", "CENCMB_MET_GAS_BUS_DUPLICATE_REQUEST", conndbcencom );
			}
			catch (Exception excp )
			{
			    strError += "Msg=" + excp.getMessage() + "\r\n";
			    bOk = false;
			}
			// Cleared even if freeing failed, so the next open takes a new pool connection.
			conndbcencom = null;
		}
		return bOk;
    }

    /**
     * @return boolean
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
      	try
    	{
		  Vector vResultSetAux = new Vector(2);

          // Values are parsed as Double and truncated to long, so "42" and "42.0" both bind 42 and
          // "42.9" binds 42; non-numeric text raises NumberFormatException, which is reported
          // below with code -2.
          Vector vQueryArgument = (Vector) vArguments.get( 0 );
          if(vQueryArgument.size() != 2	)
			throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

          // Parameter 1 is the request key for the first union branch, and parameter 2 is the
          // version key for the second branch.
          requestStatement.setLong(1, (new Double((String)vQueryArgument.get( 0 ))).longValue() );
          requestStatement.setLong(2, (new Double((String)vQueryArgument.get( 1 ))).longValue() );
          Vector vResultSetQuery = new Vector(2);
		  vResultSetQuery.add(0, "CENCMB_GET_REQUEST_DATA_QUERY" );
		  vResultSetQuery.add(1, requestStatement.executeQuery() );
		  // This result set is stored before the second block is checked, so a bad second block
		  // leaves it open until closeStatements closes its statement.
		  vResultSetAux.add(0, vResultSetQuery );

          Vector vSecondQueryArgument = (Vector) vArguments.get( 1 );
          if(vSecondQueryArgument.size() != 3	)
			throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );

          // In block 1, index 0 is the company code, index 1 is the contract-request key and index
          // 2 is the central code.
          solicitudStatement.setLong(1, (new Double((String)vSecondQueryArgument.get( 0 ))).longValue() );
          solicitudStatement.setLong(2, (new Double((String)vSecondQueryArgument.get( 1 ))).longValue() );
          // Index 2 is bound three times because the central filter tests it in three places. For
          // example, ["7","42","-1"] binds 7, 42, -1, -1, -1, so (? = -1) is true and rows from
          // every central pass.
          solicitudStatement.setLong(3, (new Double((String)vSecondQueryArgument.get( 2 ))).longValue() );
          solicitudStatement.setLong(4, (new Double((String)vSecondQueryArgument.get( 2 ))).longValue() );
          solicitudStatement.setLong(5, (new Double((String)vSecondQueryArgument.get( 2 ))).longValue() );
          Vector vSecondResultSetQuery = new Vector(2);
		  vSecondResultSetQuery.add(0, "CENCMB_QRY_GAS_GET_REQ_SOLIC" );
		  vSecondResultSetQuery.add(1, solicitudStatement.executeQuery() );
		  vResultSetAux.add(1, vSecondResultSetQuery );

		  // Assigned only after both queries succeed; after a failure the field keeps the previous
		  // vector, whose result sets closeStatements has already closed.
		  vResultSet = vResultSetAux;
		  return true;
		}
		catch( SQLException sqlex )
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString() );
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch( Exception ex )
		{
			// Any other runtime failure, such as a bad cast or a bad number format, is reported
			// with code -2.
			throw new GcqsQuerySystemException(-2, ex.toString() );
		}
    }
}

/*
 * Runs seven fixed read-only SQL queries on a database connection and hands back their open result
 * sets to a query-executor framework. A caller calls init, or passes arguments straight to
 * execute. Execute closes earlier statements, prepare builds all seven statements, and
 * executeQuerys binds each argument block and runs them in order. Results are kept as a vector of
 * seven [query name, ResultSet] pairs, read whole through getResults or one at a time through
 * getResultSet. A pooled connection stays held after execute until closeStatements or the next
 * execute returns it, and that call also closes the statements and with them their result sets.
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
 * The position of each query is fixed across getMaxNumberOfRecords, getResultSet, prepare and
 * executeQuerys, so adding or reordering a query means changing all four together.
 */
public class CENCMB_GET_PAY_LOAD_PRE_METHOD implements IExecutorMethod
{
	/**
	 * Error text gathered while closing statements or getting or releasing the connection; it
	 * becomes the message of the SQLException thrown when one of those steps fails.
	 */
	private String strError					= null;
    private String strMethodName			= null;
	/**
	 * Seven argument blocks, one Vector per query in query order; each block holds the String
	 * values bound to that query's placeholders, and executeQuerys checks its exact size.
	 */
	private Vector vArguments				= null;
	/**
	 * Null until the first successful executeQuerys; afterwards a Vector of seven two-element
	 * Vectors, element 0 the query name and element 1 its ResultSet.
	 */
	private Vector vResultSet				= null; 
	/**
	 * Set true only by setConnection and never reset; after that, openConnections and
	 * closeConnections leave the connection alone and the caller owns its lifecycle.
	 */
	private boolean bSetConnection			= false;
	/**
	 * Upper-cased copy of the init language, used only as the replacement for the LAN_i18N token
	 * in each query string.
	 */
	private String strLanguageUser			= null;

	/**
	 * One statement per query, in the same order as the result vector; closeStatements closes and
	 * nulls all of them and prepare creates them again.
	 */
	private PreparedStatement payLoadPreStatement		= null;
	private PreparedStatement conceptDataStatement		= null;
	private PreparedStatement contractCurrencyStatement	= null;
	private PreparedStatement fuelListStatement			= null;
	private PreparedStatement tableScbStatement			= null;
	private PreparedStatement tableTcbStatement			= null;
	private PreparedStatement supplierListStatement		= null;

	private Pool refPool			= Pool.getInstance();
	/**
	 * Either a connection borrowed from refPool under the name dbcencom or the one passed to
	 * setConnection; null while no pooled connection is held.
	 */
	private Connection conndbcencom	= null;	

  	/**
	*	This method is used to initialize the class with all the necessary values for making a query. 
    *   @param strMethod	method name
    *   @param vArgumentValues	arrays of arguments for each query
    *   @param strLanguage	user language at the time of executing the query  
	*/

	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		// Upper-cased once here so every query gets the same value; a null language throws
		// NullPointerException at this point.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
 	/**
	* 	This method allows to supply a database connection already established and use it. */   

	public void setConnection( java.sql.Connection conn )
	{		
		// A null connection is ignored and any pooled connection stays in use. Otherwise a pooled
		// connection is returned first so it is not lost when the field is overwritten, and once
		// the flag is set the supplied connection is never released by this class.
		if ( conn != null )
		{
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
 	
  	/**
	*	This method is used to find out which is the maximum number of records 
	*   to be recovered when the method is called for the first time.
	*	@return vMaxNumberOfRecords: It is a vector with the maximum number of records for each query, in query order.
	*/ 	

	public Vector getMaxNumberOfRecords( )
	{
		// One entry per query in query order, all zero, matching the seven statements built in
		// prepare.
		Vector vMaxNumberOfRecords = new Vector(7);
		vMaxNumberOfRecords.add( 0, new Integer(0) );
		vMaxNumberOfRecords.add( 1, new Integer(0) );
	vMaxNumberOfRecords.add( 2, new Integer(0) );
	vMaxNumberOfRecords.add( 3, new Integer(0) );
	vMaxNumberOfRecords.add( 4, new Integer(0) );
	vMaxNumberOfRecords.add( 5, new Integer(0) );
	vMaxNumberOfRecords.add( 6, new Integer(0) );
		return vMaxNumberOfRecords;
	}	
	
  	/**
	*	This method allows us to get a record of a specific query.	 
	*	@param strQueryName: its the name of each query.	
	*   @return ResultSet rs ( Resultset of the query )
	*	@exception NameNotFoundException
	*/  

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Matches the name exactly, case included, and returns element 1 of that pair. Before any
		// successful execute vResultSet is null, so this throws NullPointerException; an unknown
		// name throws NameNotFoundException with code 13.
		if ( strQueryName.equals("CENCMB_GET_PAY_LOAD_PRE_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		if ( strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(1)).get(1));
		if ( strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(2)).get(1));
		if ( strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(3)).get(1));
		if ( strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(4)).get(1));
		if ( strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(5)).get(1));
		if ( strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
			return (ResultSet)(((Vector)vResultSet.get(6)).get(1));
		throw new NameNotFoundException(13, strQueryName);
	}

  	/**
	*	This method is used to execute all the queries of the class with forward-only result sets.
	*   The method must be executed after calling the init method.
	*/   

	public boolean execute( ) throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

  	/**
	*	This method is used to execute the queries of the class. 
	*   The method must be executed once the init method is called.
	*   @param nBrowseMode way of executing ResultSet.
	*/ 
	public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException 
	{
		try
		{
			// Statements and result sets from a previous run are closed before new ones are
			// prepared.
			closeStatements();
			// prepare checks the block count and gets the connection before building statements,
			// then executeQuerys binds and runs them.
			prepare(nBrowseMode);
			return executeQuerys(); 
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		} 
		catch( SQLException ex )
		{
			// JDBC failures are wrapped with code -1 and the exception text, while the rethrow
			// above keeps the framework's own codes (6, 1, -1 or -2) unchanged.
			throw new GcqsQuerySystemException ( -1, ex.toString() );
		}
	}
	
  	/**
	*	This method is used to execute the queries of the class with the parameters that we supply to it. 
	*	Forward-only result sets are used. 
	*	@param strMethod: method name
	*	@param vArgumentsParam: vector of arrays with the parameter values of the queries.	
	*/   
	public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}	
	
  	/**
	*	This method is used to execute the queries of the class.
	*	@param strMethod: method name
	*	@param vArgumentsParam: vector of arrays with the parameter values of the queries.	
	*   @param nBrowseMode way of executing ResultSet.
	*/  
	public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException 
	{
		try
		{
			// Closing first also returns a pooled connection; results of the previous run become
			// unusable because closing a statement closes its ResultSet.
			closeStatements();
			// The new vector is stored first, so prepare checks the size of these arguments.
			strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		} 
		catch( SQLException ex )
		{
			throw new GcqsQuerySystemException ( -1, ex.toString() );
		}
	}
	
  	/**
	* 	Returns the result of all queries executed in the next Vector format:	   
	* 	Vector(query#)=vResultQuery 
	* 	vResultQuery Vector(0) = query name (String)
	* 	vResultQuery Vector(1) = resultset (Object)
	*/ 

	public Vector getResults()
	{
		// Returns the internal vector itself, null before the first successful run; its ResultSets
		// are closed by the next execute or closeStatements.
		return vResultSet;
	}

  	/**
	*	Close all PreparedStatements and release the pooled connection.	 
	*	@exception SQLException.
	*/  

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		// Each statement is closed in its own try block so one failure still lets the others
		// close; every failure adds a Msg, Error code and State line to strError.
		try
		{
			if ( payLoadPreStatement != null )
				payLoadPreStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError =true;		
		}
		// Nulled even when close failed, so a later call does not try to close the same statement
		// again.
		payLoadPreStatement = null;
		
		try
		{
			if ( conceptDataStatement != null )
				conceptDataStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError =true;		
		}
		conceptDataStatement = null;
		
		try
		{
			if ( contractCurrencyStatement != null )
				contractCurrencyStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError =true;		
		}
		contractCurrencyStatement = null;
		
		try
		{
			if ( fuelListStatement != null )
				fuelListStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError =true;		
		}
		fuelListStatement = null;
		try
		{
			if ( tableScbStatement != null )
				tableScbStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError =true;		
		}
		tableScbStatement = null;
		try
		{
			if ( tableTcbStatement != null )
				tableTcbStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError =true;		
		}
		tableTcbStatement = null;
		
		try
		{
			if ( supplierListStatement != null )
				supplierListStatement.close();
		}
		catch( SQLException sqlex )
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError =true;		
		}
		supplierListStatement = null;

		// When no statement failed, closeConnections returns a pooled connection to the pool,
		// while a supplied one is left open and counts as success; a failure in either step ends
		// in an SQLException carrying strError. A caller that has finished reading results calls
		// this to give the connection back.
		if ( ( bError == true ) || ( closeConnections() == false ) )
			throw new SQLException( strError );
	}
	
  	/**
	* 	This method is used to create the statement to execute the queries. */ 

	private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
	{
	    // Checked before any connection is borrowed, so a wrong block count fails with code 6
	    // without touching the pool; executeQuerys checks the size of each block later.
	    if ( vArguments.size() != 7 )
			throw new GcqsQuerySystemException ( 6, "Arguments blocks and number queries do not match" );

		// openConnections reports failure through strError instead of throwing, so it is turned
		// into an SQLException here, which execute wraps with code -1.
		if ( openConnections() == false )
			throw new SQLException( strError );	
		
		// One placeholder, N_PRECARGOS, bound from block 0. The (+) marks are Oracle outer joins,
		// so missing contract, delivery, request or penalty rows still return the main row with
		// nulls. N_MONEDA falls back from the row's own currency to the contract's, and LIM_MAX
		// falls back from penalty A, joined by N_CONT_SOLICITUDES, to penalty B, joined by
		// N_CONT_ENTREGAS.
		String sQueryToken0 = "SELECT   DISTINCT CENCMB_PRECARGOS.N_PRECARGOS AS N_ELEMENTO ,   CENCMB_PRECARGOS.N_GRUPO_DESVIOS ,   CENCMB_GRUPO_DESVIOS.COD_DESVIO ,   CENCMB_PRECARGOS.OPTIMIST_LOCK ,   CENCMB_PRECARGOS.COD_PRECARGO AS CODIGO ,   CENCMB_PRECARGOS.COD_ESTADO ,   CENCMB_PRECARGOS.COD_TIPO_PREC AS TIPO ,   NVL ( CENCMB_PRECARGOS.N_MONEDA_PREC , CENCMB_CONTRATOS_COMB.N_MONEDA ) AS N_MONEDA ,   CENCMB_PRECARGOS.FEC_DESDE ,   CENCMB_PRECARGOS.FEC_HASTA ,   CENCMB_PRECARGOS.FEC_ALTA ,   CENCMB_PRECARGOS.CANTIDAD ,   CENCMB_PRECARGOS.COD_UNIDAD ,   CENCMB_PRECARGOS.IMP_PRECARGO AS IMPORTE ,   CENCMB_PRECARGOS.IMP_PRECARGO2 AS IMPORTE2 ,   CENCMB_PRECARGOS.COD_TIPO_CAMBIO ,   NVL ( A.LIM_MAX , B.LIM_MAX ) AS LIM_MAX   FROM   CENCMB_PRECARGOS ,   CENCMB_GRUPO_DESVIOS ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_CONTRATOS_COMB ,   CENCMB_CONT_ENTREGAS ,   CENCMB_CONT_ENT_PENALIZ A ,   CENCMB_CONT_ENT_PENALIZ B ,   CENCMB_CONT_SOLICITUDES   WHERE   CENCMB_PRECARGOS.N_PRECARGOS=?   AND CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS ( + ) =CENCMB_PRECARGOS.N_GRUPO_DESVIOS   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_PRECARGOS.N_UNIDAD_SUMIN   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB ( + ) =CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   AND CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES ( + ) =CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES   AND A.N_CONT_SOLICITUDES ( + ) =CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES   AND B.N_CONT_ENTREGAS ( + ) =CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS";

		// Every query goes through the same token replacement with the user language; a string
		// without the token comes back unchanged.
		sQueryToken0 = replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );

		// Each statement is read-only and scrolls as nBrowseMode says; under JDBC, setMaxRows(0)
		// means no row limit.
		payLoadPreStatement = conndbcencom.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		payLoadPreStatement.setMaxRows(0);		

		// One placeholder, N_CONCEPTOS_MARCO, from block 1. The nested DECODEs choose by which key
		// is set: if N_CONT_SERVICIOS is present, CODIGO is the service contract's code;
		// otherwise, if N_CONTRATOS is present, it is the contract's code; otherwise it is empty.
		// NUM_MARCOS subtracts one from NUM_NIVEL for types EC, EA and VE, so level 3 of type EC
		// gives 2, while level 3 of any other type gives 3. Each CLAUSULAS column adds the
		// TOP-limit counts from the contract and from the supply unit.
		String sQueryToken1 = "SELECT   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   \tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   \tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   \tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   \tCENCMB_CONCEPTOS_MARCO.N_SUMIN ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ,   \tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO ,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_ESTADO ,   \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   \tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   \tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ,   \tCENCMB_UNIDAD_SUMIN.FEC_ALTA ,   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ,   \t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO,   \t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO,   \t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ,   \tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   \tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ,   \tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ,   \tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ,   \tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ,   \tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ,   \tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP,   \t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   \t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   \t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   \t)   \t +   \t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   \t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   \t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   \t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD   FROM   \tCENCMB_UNIDAD_SUMIN ,   \tCENCMB_MARCOS_ENTREGA ,   \tCENCMB_CONCEPTOS_MARCO ,   \tCENCMB_CONT_SERVICIOS ,   \tCENCMB_CONTRATOS ,   \tCENCMB_CONTRATOS_COMB ,   \tCENCMB_CONT_COMB_ALMAC ,   \tCENCMB_CONTMARCO_COMB ,   \tCENCMB_CONT_SOLICITUDES   WHERE   \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ?   \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB   \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS   \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   \t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   \t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   \t\t\tAND   \t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   \t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   \t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   \t\t)   \tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   \tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";

		sQueryToken1 = replaceLanguage( sQueryToken1, "LAN_i18N", strLanguageUser );

		conceptDataStatement = conndbcencom.prepareStatement( sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		conceptDataStatement.setMaxRows(0);		

		// No placeholders, so block 2 must be an empty Vector.
		String sQueryToken2 = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";

		sQueryToken2 = replaceLanguage( sQueryToken2, "LAN_i18N", strLanguageUser );

		contractCurrencyStatement = conndbcencom.prepareStatement( sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		contractCurrencyStatement.setMaxRows(0);		

		// Four placeholders, all bound to the single value of block 3. NVL(COD_IDIOMA, ?) = ?
		// keeps rows in that language and also rows whose language is null, because a null is
		// swapped for the bound value itself: with ES bound, a null COD_IDIOMA compares ES = ES
		// and the row stays.
		String sQueryToken3 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

		sQueryToken3 = replaceLanguage( sQueryToken3, "LAN_i18N", strLanguageUser );

		fuelListStatement = conndbcencom.prepareStatement( sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		fuelListStatement.setMaxRows(0);		

		// Two placeholders from block 4, using the same language filter as the fuel list.
		String sQueryToken4 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";

		sQueryToken4 = replaceLanguage( sQueryToken4, "LAN_i18N", strLanguageUser );

		tableScbStatement = conndbcencom.prepareStatement( sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		tableScbStatement.setMaxRows(0);		

		// Two placeholders from block 5, using the same language filter.
		String sQueryToken5 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";

		sQueryToken5 = replaceLanguage( sQueryToken5, "LAN_i18N", strLanguageUser );

		tableTcbStatement = conndbcencom.prepareStatement( sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		tableTcbStatement.setMaxRows(0);		

		// Three placeholders, all bound to the numeric value of block 6. That value selects the
		// company for the TIPO_EXT_INF_COMB parameter. It must also appear in the hierarchy that
		// CONNECT BY walks from each delegation's COD_ELEM_BDI up through COD_FUNCIONAL_PADRE. It
		// selects the company for SUPPLIER_LIST_INVEST_DESCRIPTION too. When that parameter is S,
		// NOMBRE appends the external code, so description ABC with code 7 gives ABC-7; otherwise
		// it is just ABC. Rows are sorted by upper-cased description.
		String sQueryToken6 = "SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";

		sQueryToken6 = replaceLanguage( sQueryToken6, "LAN_i18N", strLanguageUser );

		supplierListStatement = conndbcencom.prepareStatement( sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		supplierListStatement.setMaxRows(0);		

	} 	
	
  	/**
	* 	This method replaces every occurrence of the old pattern in the input by the new pattern. */  
    
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
		// An empty pattern would match at every index without moving startIdx forward, so the
		// input is returned at once to avoid an endless loop.
		if ( aOldPattern.equals("") ) 
			return aInput;

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		
		// Copies the text before each match, then the replacement, and resumes after the match, so
		// inserted text is never scanned again: input A LAN_i18N B LAN_i18N with ES gives A ES B
		// ES once the tail is appended below.
		while ( ( idxOld = aInput.indexOf(aOldPattern, startIdx) ) >= 0 )
		{
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}

		result.append( aInput.substring(startIdx) );

		return result.toString();
  	}

  	/**
	* 	Open a database connection.*/    

	private boolean openConnections()
	{		
		boolean bOk = true;
		strError = new String();

		// A supplied connection is never replaced, and a pooled one already held is reused instead
		// of borrowing a second.
		if ( bSetConnection == false )
		{
			try
			{
				if ( conndbcencom == null )
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_PAY_LOAD_PRE_METHOD");
			}
			catch(Exception excp )
			{
				// Failures come back as false with the message in strError, and prepare turns them
				// into an exception.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
  	/**
	* 	Close a database connection.*/    
	private boolean closeConnections()
	{
		boolean	bOk = true;
		strError = new String();

		// Only a pooled connection is given back; the field is nulled even if freeConnection
		// fails, so the next openConnections borrows a fresh one.
		if ( bSetConnection == false )
		{
			try
			{
				if ( conndbcencom != null )
					refPool.freeConnection("dbcencom", "CENCMB_GET_PAY_LOAD_PRE_METHOD", conndbcencom);
			}
			catch(Exception excp )
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

  	/**
	* 	Executes the different queries of the method.
	*   @exception GcqsQuerySystemException	
	*/ 	
	private boolean executeQuerys( ) throws GcqsQuerySystemException
	{
		try
		{
			// Results are collected in a local vector and stored in vResultSet only after all
			// seven queries run; a failure part way leaves vResultSet holding the previous run's
			// vector.
			Vector vResultSetAux = new Vector(7);

			// Each block's size is checked just before its query, so a wrong size throws code 1
			// after the earlier queries have already executed.
			Vector vQueryArgument = (Vector)vArguments.get(0);

			if ( vQueryArgument.size() != 1  ) 
				throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );

payLoadPreStatement.setLong(1,new Double(((String)vQueryArgument.get(0))).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add( 0, "CENCMB_GET_PAY_LOAD_PRE_QUERY" );			
			// The ResultSet is stored open and stays readable until this statement is closed.
			vResultSetQuery.add( 1, payLoadPreStatement.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );

			Vector vQueryArgument1 = (Vector)vArguments.get(1);

			if ( vQueryArgument1.size() != 1  ) 
				throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );

conceptDataStatement.setLong(1,new Double(((String)vQueryArgument1.get(0))).longValue());

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add( 0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY" );			
			vResultSetQuery1.add( 1, conceptDataStatement.executeQuery() );
			vResultSetAux.add( 1, vResultSetQuery1 );

			Vector vQueryArgument2 = (Vector)vArguments.get(2);

			// The currency query takes no value, but its block must still be present as an empty
			// Vector so that vArguments keeps seven entries.
			if ( vQueryArgument2.size() != 0  ) 
				throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );

			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add( 0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY" );			
			vResultSetQuery2.add( 1, contractCurrencyStatement.executeQuery() );
			vResultSetAux.add( 2, vResultSetQuery2 );

			Vector vQueryArgument3 = (Vector)vArguments.get(3);

			if ( vQueryArgument3.size() != 1  ) 
				throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );

// The same language value fills all four placeholders, two for each NVL filter.
fuelListStatement.setString(1,(String)vQueryArgument3.get(0));
fuelListStatement.setString(2,(String)vQueryArgument3.get(0));
fuelListStatement.setString(3,(String)vQueryArgument3.get(0));
fuelListStatement.setString(4,(String)vQueryArgument3.get(0));

			Vector vResultSetQuery3 = new Vector(2);
			vResultSetQuery3.add( 0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY" );			
			vResultSetQuery3.add( 1, fuelListStatement.executeQuery() );
			vResultSetAux.add( 3, vResultSetQuery3 );

			Vector vQueryArgument4 = (Vector)vArguments.get(4);

			if ( vQueryArgument4.size() != 1  ) 
				throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );

tableScbStatement.setString(1,(String)vQueryArgument4.get(0));
tableScbStatement.setString(2,(String)vQueryArgument4.get(0));

			Vector vResultSetQuery4 = new Vector(2);
			vResultSetQuery4.add( 0, "CENCMB_TABLE_SCB_QUERY" );			
			vResultSetQuery4.add( 1, tableScbStatement.executeQuery() );
			vResultSetAux.add( 4, vResultSetQuery4 );

			Vector vQueryArgument5 = (Vector)vArguments.get(5);

			if ( vQueryArgument5.size() != 1  ) 
				throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );

tableTcbStatement.setString(1,(String)vQueryArgument5.get(0));
tableTcbStatement.setString(2,(String)vQueryArgument5.get(0));

			Vector vResultSetQuery5 = new Vector(2);
			vResultSetQuery5.add( 0, "CENCMB_TABLE_TCB_QUERY" );			
			vResultSetQuery5.add( 1, tableTcbStatement.executeQuery() );
			vResultSetAux.add( 5, vResultSetQuery5 );

			Vector vQueryArgument6 = (Vector)vArguments.get(6);

			if ( vQueryArgument6.size() != 1  ) 
				throw new GcqsQuerySystemException ( 1, "Invalid number of arguments" );

// The one numeric value fills all three placeholders of the supplier query, parsed the same way as
// block 0.
supplierListStatement.setLong(1,new Double(((String)vQueryArgument6.get(0))).longValue());
supplierListStatement.setLong(2,new Double(((String)vQueryArgument6.get(0))).longValue());
supplierListStatement.setLong(3,new Double(((String)vQueryArgument6.get(0))).longValue());

			Vector vResultSetQuery6 = new Vector(2);
			vResultSetQuery6.add( 0, "CENCMB_GET_SUPPLIER_LIST_QUERY" );			
			vResultSetQuery6.add( 1, supplierListStatement.executeQuery() );
			vResultSetAux.add( 6, vResultSetQuery6 );

			// All seven pairs are now at indexes 0 to 6 in query order, the indexes getResultSet
			// reads.
			this.vResultSet = vResultSetAux;
			return true;
		}
		catch( SQLException sqlex )
		{
			// JDBC failures map to -1, the framework's own errors keep their code, and anything
			// else, such as a parse or cast failure, becomes -2.
			throw new GcqsQuerySystemException ( -1, sqlex.toString() );
		} 
		catch( GcqsQuerySystemException ex )
		{
			throw ex;
		} 
        catch( Exception ex )
		{
			throw new GcqsQuerySystemException ( -2, ex.toString() );
		}
	}

}

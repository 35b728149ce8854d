/*
 * Runs a fixed set of six read-only SQL queries against the "dbcencom" pooled connection, or
 * against one handed in through setConnection, and returns their result sets by query name. The
 * caller passes six argument blocks to init, one per query in a fixed order, and then calls
 * execute. prepare checks the blocks, builds the SQL and creates the statements, and executeQuerys
 * binds the remaining scalar arguments and runs every query in that order. Queries 0, 1 and 5 take
 * string arrays written into IN lists, while queries 2, 3 and 4 take numeric strings bound to JDBC
 * placeholders.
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
 * Each instance holds one set of statements, one connection and one result vector, and nothing
 * here synchronizes access to them. The expected order is: init, then execute (or the overload
 * that takes a method name and arguments), then getResultSet or getResults while the statements
 * are still open, then closeStatements.
 */
public class CENCMB_INIT_DEL_DELIVERY_LIFT implements IExecutorMethod
{
	/**
		for error tracking 
	 */
	private String strError = null;
	
	/**
		Name of executed methods.
	 */
	private String strMethodName = null;

	/**
		Vector with argument values.
	 */
	private Vector vArguments = null;

	/**
		Vector with result sets.
	 */ 
	private Vector vResultSet = null;

	/**
		True when the connection was supplied externally.
	*/
	private boolean bSetConnection = false;
	
	/**
	  	 * Variable for language information.
	 */
	private String strLanguageUser = null;

	/**
		Prepared statements containing the access code for each query.
	 */
	private PreparedStatement psLot = null;
	/**
	 * psLot, psDelivery and psDeliveryWithCpPf are prepared from SQL whose IN lists are already
	 * written into the text, so they need no binding before they run. The other three keep ?
	 * placeholders, which executeQuerys binds from argument blocks 2, 3 and 4.
	 */
	private PreparedStatement psDelivery = null;
	private PreparedStatement psMaxPaymentDate = null;
	private PreparedStatement psLotLiftSu = null;
	private PreparedStatement psStoragesCentrals = null;
	private PreparedStatement psDeliveryWithCpPf = null;

	/**
		Connections for each database.
	 */   
	private Pool refPool=Pool.getInstance();
	/**
	 * Holds either a connection taken from refPool under the name "dbcencom" or one supplied
	 * through setConnection. bSetConnection tells closeConnections whether it may hand this
	 * connection back to the pool or must leave it alone.
	 */
	private Connection conndbcencom = null;
	
	/**
		Initializes the executor.
		 @param strMethod Name of the method the executor has to execute.
		 @param vArgumentValues Vector containing one argument block per query.
		 @param lUserId User identifier (not used by this executor).
		 @param strUserName User name (not used by this executor).
		 @param lProfileId Profile identifier (not used by this executor).
		 @param strLanguage Language identifier; upper-cased and substituted for LAN_i18N in the queries.
		 @param strCountry Country identifier (not used by this executor).
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		strMethodName = strMethod;		
		// toUpperCase needs a non-null strLanguage, so a null language makes init throw
		// NullPointerException. The upper-cased value is what replaceLanguage receives for every
		// query in prepare.
		strLanguageUser = strLanguage.toUpperCase();
		// Only the reference is stored, so the caller must not change the six blocks between init
		// and execute, because prepare and executeQuerys read them later.
		vArguments = vArgumentValues;
	}
	   
	/**
		Sets the database connection externally. A non-null parameter will close the currently used connections (if any).
		 @param conn Connection to be used by the executor. If null, nothing changes.
	*/
	public void setConnection(java.sql.Connection conn)
	{
		// A null argument is ignored, and bSetConnection is never set back to false, so once an
		// external connection is in use this instance cannot return to pooled connections.
		if(conn != null)
		{
			// Runs before the field is overwritten. While the connection is pooled, this returns
			// it to refPool so it is not lost. Once bSetConnection is true, the call does nothing
			// and the previous external connection is simply replaced. Statements prepared earlier
			// stay tied to their old connection until the next closeStatements.
			closeConnections();
                        conndbcencom = conn;
			 // From here on, openConnections and closeConnections never touch the pool for this
			 // instance, and the caller controls when the connection is closed.
			 bSetConnection = true;
		}
	}

	/**
		Returns a vector containing the maximum number of records to be returned by each query.
		@return A vector whith Integer objects containing the maximum number of records to be returned by each query.
	 */
	public java.util.Vector getMaxNumberOfRecords(){
		// One entry per query, in the same order as the result vector. Each entry is 0, matching
		// the setMaxRows(0) calls in prepare, which JDBC treats as no row limit.
		Vector vMaxNumberOfRecords=new Vector(6);
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		vMaxNumberOfRecords.add(3,new Integer(0));
		vMaxNumberOfRecords.add(4,new Integer(0));
		vMaxNumberOfRecords.add(5,new Integer(0));
		return vMaxNumberOfRecords;
	} 
   
	/**
	 * Retrieves the result set of the specified query.
	 * 
	 * @param strQueryName Name of the query to retrieve its result set.
	 * @return The result set of the query.
	 * @throws NameNotFoundException If the name doesn't match with any query in the method.
	 */ 
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// Index 0 to 5 follows the order in which executeQuerys builds the results, and element 1
		// of each inner vector is the ResultSet (element 0 is the name). Names are compared
		// case-sensitively. Before a successful execute, vResultSet is null, so a matching name
		// throws NullPointerException here; an unknown name still reaches NameNotFoundException
		// with code 13.
		if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_LIFT_LOT_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_LIFT_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if(strQueryName.equals("CENCMB_GET_DEL_LIFT_MAX_PAYMENT_DATE_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
		else if(strQueryName.equals("CENCMB_GET_DEL_LOT_LIFT_SU_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
		else if(strQueryName.equals("CENCMB_GET_DEL_STORAGES_CENTRALS_ALL_UD_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(4)).get(1);
		else if(strQueryName.equals("CENCMB_GET_DEL_DELIVERY_WITH_CP_PF_QUERY"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(5)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}
   
	/**
		Executes methods of the query system. 
		The prepared statements will be used  with TYPE_FORWARD_ONLY and CONCUR_READ_ONLY. 
		@throws GcqsQuerySystemException If any error occurs.
	 */
	public boolean execute() throws GcqsQuerySystemException{
		// Delegates with TYPE_FORWARD_ONLY. This mode affects only the three placeholder
		// statements, whose result sets can then be read once, front to back.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
		Executes methods of the query system
		@param nBrowseMode Browse mode for prepared statements
		@throws GcqsQuerySystemException If any error occurs.
		@see IExecutorMethod
	 */ 
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			// prepare checks blocks 0, 1 and 5 and creates all six statements. Blocks 2, 3 and 4
			// are checked only inside executeQuerys, after the first two queries have already run.
			prepare(nBrowseMode);
			return ( executeQuerys() );
		}
		catch(GcqsQuerySystemException ex){
			// Rethrown unchanged, so prepare's codes (1, 6, 11, 12, 19) and executeQuerys' codes
			// (-1, -2) reach the caller as they are.
			throw ex;
		}
		catch(java.sql.SQLException ex){
			// SQL failures from prepare become code -1, with the exception's toString as the
			// message. These include a failed connection fetch and a NotEnoughArgumentsException
			// that prepare converts to a SQLException.
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
   
	/**
		Executes a method of the query system setting other arguments. 
		The prepared statements will be used  with TYPE_FORWARD_ONLY and CONCUR_READ_ONLY.
		The prepared statements are closed before the execution.
		@param strMethod Name of the method to be executed (must be a query or and method).
		@param vArgumentsParam Arguments of the method (if they are NULL, this vector is empty)
		@throws GcqsQuerySystemException If any error occurs.
	 */ 
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
		Executes a method of the query system setting other arguments. The prepared statements will be used with TYPE_FORWARD_ONLY and CONCUR_READ_ONLY. The prepared statements are closed before the execution.
		@param strMethod Name of the method to be executed (must be a query or and method).
		@param vArgumentsParam Arguments of the method (if they are NULL, this vector is empty)
		@param nBrowseMode Browse mode for prepared statements
		@throws GcqsQuerySystemException If any error occurs.
	 */ 
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {      
		try{
			// Closing first releases the statements from any earlier run. With a pooled connection
			// it also returns that connection to refPool, and prepare then gets a fresh one
			// through openConnections. If a close fails, the SQLException is wrapped below as code
			// -1 and the new method name and arguments are never stored.
			closeStatements();
			strMethodName = strMethod;
			// Replaces the blocks given to init, so the new vector must follow the same six-block
			// layout.
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return ( executeQuerys() );
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(java.sql.SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		} 
	}

	/**
		Returns a vector containing, for each query, a vector containing the statement name and a result set.
		@return The vector containing, for each query, a vector containing the statement name and a result set.
	 */
	public java.util.Vector getResults(){
		// Returns the live vector itself, not a copy, and null until a run has succeeded. Each
		// element is a two-element vector holding the query name and then its ResultSet.
		return vResultSet;
	}

	/**
		Closes all prepared statements and releases the pooled connection.
		@throws SQLException If any statement or the connection could not be closed.
	 */ 
	public void closeStatements() throws java.sql.SQLException {
		// Errors from each close call are appended here instead of being thrown at once, so a
		// failure on one statement does not stop the remaining ones from being closed.
		strError = new String();
		boolean bError = false;
		try {
			if(psLot != null)
			{
				psLot.close();
			}
		}
		catch(java.sql.SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Each field is set to null whether or not its close succeeded, so a second
		// closeStatements call skips it instead of closing it again.
		psLot = null;
		try {
			if(psDelivery != null)
			{
				psDelivery.close();
			}
		}
		catch(java.sql.SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDelivery = null;
		try {
			if(psMaxPaymentDate != null)
			{
				psMaxPaymentDate.close();
			}
		}
		catch(java.sql.SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psMaxPaymentDate = null;
		try {
			if(psLotLiftSu != null)
			{
				psLotLiftSu.close();
			}
		}
		catch(java.sql.SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psLotLiftSu = null;
		try {
			if(psStoragesCentrals != null)
			{
				psStoragesCentrals.close();
			}
		}
		catch(java.sql.SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psStoragesCentrals = null;
		try {
			if(psDeliveryWithCpPf != null)
			{
				psDeliveryWithCpPf.close();
			}
		}
		catch(java.sql.SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psDeliveryWithCpPf = null;
		// Throws when a statement close failed or when the connection could not be given back to
		// refPool. With an externally set connection, closeConnections always reports success.
		if (bError == true || (closeConnections() == false)){
			throw new SQLException(strError);
		}
	}
   
	/**
		Prepare all queries in query system adding them block of arguments.
		@param nBrowseMode Browse mode for prepared statements
		@throws GcqsQuerySystemException If number of argument blocks and number queries do not match or the arguments are not correct.
		@throws SQLException If any error occurs.
      
	 */ 
	private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException{
		// Exactly six blocks are required, one per statement in the order psLot, psDelivery,
		// psMaxPaymentDate, psLotLiftSu, psStoragesCentrals, psDeliveryWithCpPf. Any other size
		// gives code 6 before a connection is taken.
		if(vArguments.size() != 6)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// Fetches the pooled connection if needed. On failure, strError holds the pool's message,
		// which becomes the SQLException text and, through execute, code -1.
		if(openConnections() == false)
			throw new SQLException(strError);
		// Lists the distinct lots of the given deliveries. A lot qualifies only if it is version 1
		// and not regularized, its deliveries are in state 'REC', and their supply unit is not in
		// 'CFI' or 'CER' under a contract in 'VIG' or 'CUR'. For unit type 'CO' the frame must
		// have NUM_NIVEL 2 and NUM_NODO 1, and the contract comes from the unit. For type 'AL' the
		// contract comes through the frame's 'CC' concepts. FEC_HOR_LOTE_TS is returned twice, as
		// FEC_LOTE and HORA_LOTE.
		String sQueryLot = 
			"SELECT "                                                                                          +
			"  DISTINCT CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE, "                                               +
			"  CENCMB_ENTREGAS_LOTES.COD_VERSION, "                                                            +
			"  CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK, "                                                          +
			"  CENCMB_ENTREGAS_LOTES.COD_LOTE, "                                                               +
			"  CENCMB_ENTREGAS_LOTES.COD_ESTADO, "                                                             +
			"  CENCMB_ENTREGAS_LOTES.CANTIDAD, "                                                               +
			"  CENCMB_ENTREGAS_LOTES.COD_UNIDAD_ENT, "                                                         +
			"  CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FEC_LOTE, "                                            +
			"  CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS HORA_LOTE, "                                           +
			"  CENCMB_HISTORICOS.MOTIVO_CAMBIO "                                                               +
			"FROM "                                                                                            +
			"  CENCMB_ENTREGAS, "                                                                              +
			"  CENCMB_ENTREGAS_LOTES, "                                                                        +
			"  CENCMB_UNIDAD_SUMIN, "                                                                          +
			"  CENCMB_MARCOS_ENTREGA, "                                                                        +
			"  CENCMB_HISTORICOS, "                                                                            +
			"  CENCMB_CONTRATOS_COMB, "                                                                        +
			"  CENCMB_CONTRATOS "                                                                              +
			"WHERE "                                                                                           +
			"  CENCMB_ENTREGAS.N_ENTREGAS IN ( ? ) "                                                           +
			"  AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE "                    +
			"  AND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL "                                                   +
			"  AND CENCMB_ENTREGAS_LOTES.COD_VERSION=1 "                                                      +
			"  AND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL "                                                   +
			"  AND CENCMB_ENTREGAS.COD_ESTADO='REC' "                                                          +
			"  AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "                                                         +
			"  AND "                                                                                           +
			"  ( "                                                                                             +
			"  	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "                     +
			"  	AND	( "                                                                                        +
			"  		(CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1 AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO') "          +
			"  		OR "                                                                                   +
			"  		(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL') "                                                   +
			"  	) "                                                                                        +
			"  ) "                                                                                             +
			"  AND "                                                                                           +
			"  ( "                                                                                             +
			"  	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "                           +
			"  	AND CENCMB_UNIDAD_SUMIN.COD_ESTADO NOT IN ('CFI','CER') "                                     +
			"  	AND "                                                                                         +
			"  		( "                                                                                   +
			"  		(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO' AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB) "                                                                         +
                        "  		OR "                                                                                                  +
                        "  		(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL' AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB IN "          +
                        "  			(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM "                       +
			"  			 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "                       +
			"    			 AND CM.COD_TIPO_CONCEPTO = 'CC')) "                                        +
			"  		) "                                                                                   +
			"  	AND CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS "                          +
			"  	AND CENCMB_CONTRATOS.COD_ESTADO IN ('VIG','CUR') "                                            +
			"  ) "                                                                                             +
			"  AND "                                                                                           +
			"  ( "                                                                                             +
			"  	CENCMB_HISTORICOS.N_ENTREGAS_LOTE(+)=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE "                  +
			"  	AND CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO(+)='LOT' "                                           +
			"  	AND CENCMB_HISTORICOS.COD_ESTADO(+)=CENCMB_ENTREGAS_LOTES.COD_ESTADO "                        +
			"  	AND CENCMB_HISTORICOS.FEC_HOR_ACT = "                                                         +
			"  		( "                                                                                   +
			"  		SELECT MAX(CENCMB_HISTORICOS.FEC_HOR_ACT) FROM CENCMB_HISTORICOS "                    +
			"  		WHERE CENCMB_HISTORICOS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE "        +
			"  		AND CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO='LOT' "                                      +
			"  		AND CENCMB_HISTORICOS.COD_ESTADO=CENCMB_ENTREGAS_LOTES.COD_ESTADO "                   +
			"  		) "                                                                                   +
                        "  ) ";

		
		// Puts the upper-cased language in place of every LAN_i18N marker; a text without the
		// marker comes back unchanged. The same call follows each of the six query texts.
		sQueryLot = replaceLanguage(sQueryLot,"LAN_i18N",strLanguageUser);
		// Block 0 must hold exactly one element, a String[] of delivery numbers that fills the
		// single IN ( ? ) list. Any other element count gives code 1.
		Vector vQueryArgumentLot = (java.util.Vector)vArguments.get(0);
                if(vQueryArgumentLot.size() != 1)
                        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                boolean bArrayExpectedLot = false;
		try
		{
			PatternTemplateSQL ptSQLLot = new PatternTemplateSQL(sQueryLot);
			// Set just before the String[] cast, so a ClassCastException from that cast reports
			// code 11, "An array value was expected". The flag is still false only while
			// PatternTemplateSQL is being built.
			bArrayExpectedLot = true;
			// An empty array is refused with code 19 before the template is filled. For example,
			// {"101","102"} passes and {} does not.
			if(((String[])vQueryArgumentLot.get(0)).length == 0)
                                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
                        // Fills argument 0 of the template with the array's values. The statement
                        // is then created from the completed text, so these values are part of the
                        // SQL string rather than bound through JDBC setters.
                        ptSQLLot.setArgumentArray(0,(String[])vQueryArgumentLot.get(0),1);
			try
			{
				// Prepared without nBrowseMode, so this statement uses the driver's default result
				// set type and concurrency, whatever mode execute was given.
				psLot = conndbcencom.prepareStatement(ptSQLLot.getCompleteForm());
				psLot.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				// A NotEnoughArgumentsException raised while completing the template becomes a
				// SQLException, which execute turns into code -1.
				throw new SQLException(neaex.toString());
			}
		}
                catch(ClassCastException ex){
                        throw new GcqsQuerySystemException(bArrayExpectedLot ? 11L : 12L, (bArrayExpectedLot ? "An array value":"A primitive value") + " was expected");
                }
		// Returns the given deliveries in state 'REC', version 1 and not regularized, through two
		// UNION ALL branches. The first branch takes deliveries with no lot; the second takes
		// deliveries whose lot is not regularized and is version 1. Both apply the unit, frame and
		// contract filters of the lot query. Each row carries the latest history MOTIVO_CAMBIO
		// outside 'RML', 'CIL' and 'NER', and the outer WHERE drops rows without one. One branch
		// needs a null N_ENTREGAS_LOTE and the other a matching one, so the same row never comes
		// from both.
		String sQueryDelivery = 
			"SELECT   A.N_ENTREGAS ,   A.COD_VERSION ,   A.N_ENTREGAS_LOTE ,   A.COD_VERSION_LOTE ,   A.COD_ESTADO ,   "
			+ "A.CANTIDAD_ENTREGA ,   A.COD_UNIDAD_ENT ,   A.FEC_ENTREGA ,   A.N_UNIDAD_SUMIN ,   A.OPTIMIST_LOCK ,   "
			+ "A.COD_TERM_EN_CON ,   A.COD_TERM_EN_ENT ,   A.COD_UNIDAD_EXIST ,   A.MOTIVO_CAMBIO ,   A.FECHA_RECALCULO "
			+ "  FROM "
			+ " ( "
			+ "		SELECT "
			+ "		CENCMB_ENTREGAS.N_ENTREGAS , "
			+ "		CENCMB_ENTREGAS.COD_VERSION , "
			+ "		CENCMB_ENTREGAS.N_ENTREGAS_LOTE , "
			+ "		CENCMB_ENTREGAS.COD_VERSION_LOTE , "
			+ "		CENCMB_ENTREGAS.COD_ESTADO , "
			+ "		CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD_ENTREGA , "
			+ "		CENCMB_ENTREGAS.COD_UNIDAD_ENT , "
			+ "		CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA , "
			+ "		CENCMB_ENTREGAS.N_UNIDAD_SUMIN , "
			+ "		CENCMB_ENTREGAS.OPTIMIST_LOCK , "
			+ "		CENCMB_ENTREGAS.COD_TERM_EN_CON , "
			+ "		CENCMB_ENTREGAS.COD_TERM_EN_ENT , "
			+ "		CENCMB_ENTREGAS.COD_UNIDAD_EXIST , "
			+ "		CENCMB_ENTREGAS.FECHA_RECALCULO , "
			+ "		 ( "
			+ "			SELECT CENCMB_HISTORICOS.MOTIVO_CAMBIO "
			+ "			FROM CENCMB_HISTORICOS "
			+ "			WHERE "
			+ "			 ( "
			+ "			CENCMB_HISTORICOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS "
			+ "			AND CENCMB_HISTORICOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION "
			+ "			AND CENCMB_HISTORICOS.COD_ESTADO=CENCMB_ENTREGAS.COD_ESTADO "
			+ "			AND CENCMB_HISTORICOS.MOTIVO_CAMBIO NOT IN ( 'RML' , 'CIL' , 'NER' ) "
			+ "			AND "
			+ "			CENCMB_HISTORICOS.FEC_HOR_ACT = "
			+ "			 ( "
			+ "				SELECT MAX ( CENCMB_HISTORICOS.FEC_HOR_ACT ) FROM CENCMB_HISTORICOS "
			+ "				WHERE CENCMB_HISTORICOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS "
			+ "				AND CENCMB_HISTORICOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION "
			+ "				AND CENCMB_HISTORICOS.COD_ESTADO=CENCMB_ENTREGAS.COD_ESTADO "
			+ "				AND CENCMB_HISTORICOS.MOTIVO_CAMBIO NOT IN ( 'RML' , 'CIL' , 'NER' ) "
			+ "			) "
			+ "		) "
			+ "		 ) AS MOTIVO_CAMBIO "
			+ "		FROM "
			+ "		CENCMB_ENTREGAS , "
			+ "		CENCMB_UNIDAD_SUMIN , "
			+ "		CENCMB_MARCOS_ENTREGA , "
			+ "		CENCMB_CONTRATOS_COMB , "
			+ "		CENCMB_CONTRATOS "
			+ "		WHERE "
			+ "		CENCMB_ENTREGAS.N_ENTREGAS IN ( ? ) "
			+ "		AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE IS NULL "
			+ "		AND CENCMB_ENTREGAS.COD_ESTADO='REC' "
			+ "		AND "
			+ "		( "
			+ "			CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "
			+ "			AND "
			+ "			( "
			+ "				(CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1 AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO') "
			+ "				OR "
			+ "				(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL') "
			+ "				) 		 "
			+ "		) "
			+ "		AND "
			+ "		( "
			+ "			CENCMB_ENTREGAS.COD_VERSION=1 AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "
			+ "		 ) "
			+ "		AND "
			+ "		( "
			+ "			CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "
			+ "			AND CENCMB_UNIDAD_SUMIN.COD_ESTADO NOT IN ( 'CFI' , 'CER' ) "
			+ "			AND "
			+ "			( "
			+ "				(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO' AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB) "
			+ "				OR "
			+ "				(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL' AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB IN "
			+ "					(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM "
			+ "					 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC')) "
			+ "				) "
			+ "			AND CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS "
			+ "			AND CENCMB_CONTRATOS.COD_ESTADO IN ( 'VIG' , 'CUR' ) "
			+ "		) "
			+ "		UNION ALL "
			+ "		SELECT "
			+ "		CENCMB_ENTREGAS.N_ENTREGAS , "
			+ "		CENCMB_ENTREGAS.COD_VERSION , "
			+ "		CENCMB_ENTREGAS.N_ENTREGAS_LOTE , "
			+ "		CENCMB_ENTREGAS.COD_VERSION_LOTE , "
			+ "		CENCMB_ENTREGAS.COD_ESTADO , "
			+ "		CENCMB_ENTREGAS.CANTIDAD_ENT_PAGO AS CANTIDAD_ENTREGA , "
			+ "		CENCMB_ENTREGAS.COD_UNIDAD_ENT , "
			+ "		CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS AS FEC_ENTREGA , "
			+ "		CENCMB_ENTREGAS.N_UNIDAD_SUMIN , "
			+ "		CENCMB_ENTREGAS.OPTIMIST_LOCK , "
			+ "		CENCMB_ENTREGAS.COD_TERM_EN_CON , "
			+ "		CENCMB_ENTREGAS.COD_TERM_EN_ENT , "
			+ "		CENCMB_ENTREGAS.COD_UNIDAD_EXIST , "
			+ "		CENCMB_ENTREGAS.FECHA_RECALCULO , "
			+ "		 ( "
			+ "			SELECT  "
			+ "			CENCMB_HISTORICOS.MOTIVO_CAMBIO FROM CENCMB_HISTORICOS "
			+ "			WHERE "
			+ "			 ( "
			+ "				CENCMB_HISTORICOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS "
			+ "				AND CENCMB_HISTORICOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION "
			+ "				AND CENCMB_HISTORICOS.COD_ESTADO=CENCMB_ENTREGAS.COD_ESTADO "
			+ "				AND CENCMB_HISTORICOS.MOTIVO_CAMBIO NOT IN ( 'RML' , 'CIL' , 'NER' ) "
			+ "				AND CENCMB_HISTORICOS.FEC_HOR_ACT = "
			+ "					( "
			+ "					SELECT MAX ( CENCMB_HISTORICOS.FEC_HOR_ACT ) FROM CENCMB_HISTORICOS "
			+ "					WHERE CENCMB_HISTORICOS.N_ENTREGAS=CENCMB_ENTREGAS.N_ENTREGAS "
			+ "					AND CENCMB_HISTORICOS.COD_VERSION=CENCMB_ENTREGAS.COD_VERSION "
			+ "					AND CENCMB_HISTORICOS.COD_ESTADO=CENCMB_ENTREGAS.COD_ESTADO "
			+ "					AND CENCMB_HISTORICOS.MOTIVO_CAMBIO NOT IN ( 'RML' , 'CIL' , 'NER' ) "
			+ "					) "
			+ "			) "
			+ "		 ) AS MOTIVO_CAMBIO "
			+ "		FROM "
			+ "		CENCMB_ENTREGAS , "
			+ "		CENCMB_ENTREGAS_LOTES , "
			+ "		CENCMB_UNIDAD_SUMIN , "
			+ "		CENCMB_MARCOS_ENTREGA , "
			+ "		CENCMB_CONTRATOS_COMB , "
			+ "		CENCMB_CONTRATOS "
			+ "		WHERE "
			+ "		CENCMB_ENTREGAS.N_ENTREGAS IN ( ? ) "
			+ "		AND CENCMB_ENTREGAS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE "
			+ "		AND CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL "
			+ "		AND CENCMB_ENTREGAS_LOTES.COD_VERSION=1 "
			+ "		AND CENCMB_ENTREGAS.COD_ESTADO='REC' "
			+ "		AND "
			+ "		( "
			+ "			CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA "
			+ "			AND "
			+ "			( "
			+ "				(CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2 AND CENCMB_MARCOS_ENTREGA.NUM_NODO=1 AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO') "
			+ "				OR "
			+ "				(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL') "
			+ "				) "
			+ "		 ) "
			+ "		AND "
			+ "		( "
			+ "			CENCMB_ENTREGAS.COD_VERSION=1 AND CENCMB_ENTREGAS.FEC_REGUL IS NULL "
			+ "		) "
			+ "		AND "
			+ "		( "
			+ "			CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN "
			+ "			AND CENCMB_UNIDAD_SUMIN.COD_ESTADO NOT IN ( 'CFI' , 'CER' ) "
			+ "			AND "
			+ "			( "
			+ "				(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO' AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB) "
			+ "				OR "
			+ "				(CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='AL' AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB IN  "
			+ "					(SELECT CM.N_CONTRATOS_COMB FROM CENCMB_CONCEPTOS_MARCO CM "
			+ "					 WHERE CM.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND CM.COD_TIPO_CONCEPTO = 'CC')) "
			+ "				) "
			+ "			AND CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS "
			+ "			AND CENCMB_CONTRATOS.COD_ESTADO IN ( 'VIG' , 'CUR' ) "
			+ "		)  "
			+ ") A "
			+ "WHERE "
			+ "A.MOTIVO_CAMBIO IS NOT NULL";
		sQueryDelivery = replaceLanguage(sQueryDelivery,"LAN_i18N",strLanguageUser);
		// Block 1 holds one String[] that serves both IN ( ? ) lists, one in each UNION ALL
		// branch, so both branches filter on the same delivery numbers.
		Vector vQueryArgumentDelivery = (java.util.Vector)vArguments.get(1);
                if(vQueryArgumentDelivery.size() != 1)
                        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                boolean bArrayExpectedDelivery = false;
		try
		{
			PatternTemplateSQL ptSQLDelivery = new PatternTemplateSQL(sQueryDelivery);
			bArrayExpectedDelivery = true;
			if(((String[])vQueryArgumentDelivery.get(0)).length == 0)
                                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
                        ptSQLDelivery.setArgumentArray(0,(String[])vQueryArgumentDelivery.get(0),1);
			bArrayExpectedDelivery = true;
			if(((String[])vQueryArgumentDelivery.get(0)).length == 0)
                                throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
                        // Argument 0 is the IN list of the first branch and argument 1 that of the
                        // second; the same array goes into both.
                        ptSQLDelivery.setArgumentArray(1,(String[])vQueryArgumentDelivery.get(0),1);
			try
			{
				// Like psLot, this statement is prepared with the default type and concurrency,
				// and setMaxRows(0) leaves the row count unlimited.
				psDelivery = conndbcencom.prepareStatement(ptSQLDelivery.getCompleteForm());
				psDelivery.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
                catch(ClassCastException ex){
                        throw new GcqsQuerySystemException(bArrayExpectedDelivery ? 11L : 12L, (bArrayExpectedDelivery ? "An array value":"A primitive value") + " was expected");
                }
		// For supply units in state 'CUR' matching N_COMBUSTIBLE, a 'CC' concept with the given
		// N_SUMIN, COD_TIPO_CONTRATO and the frame's COD_ALMACEN_ENTREGAS, returns the latest
		// FEC_HASTA as MAX_PAYMENT_DATE. The date is taken once from CENCMB_COMPR_PAGO and once
		// from CENCMB_PREFACTURAS, skipping rows in state 'ANU'. UNION removes only identical
		// rows, so a unit whose two maxima differ appears twice, for example (7, d1) and (7, d2),
		// and the reader must take the larger date.
		String sQueryMaxPaymentDate = 
			"SELECT  " 
			+ " 	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
			+ " 	MAX ( CENCMB_COMPR_PAGO.FEC_HASTA ) AS MAX_PAYMENT_DATE "
			+ "  FROM "
			+ " 	CENCMB_COMPR_PAGO , "
			+ " 	CENCMB_UNIDAD_SUMIN , "
			+ " 	CENCMB_MARCOS_ENTREGA , "
			+ " 	CENCMB_CONCEPTOS_MARCO , "
			+ " 	CENCMB_CONTRATOS , "
			+ " 	CENCMB_CONTRATOS_COMB "
			+ "  WHERE "
			+ " 	CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' "
			+ " 	AND "
			+ " 	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE=? "
			+ " 	AND "
			+ " 	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
			+ " 	AND "
			+ " 	 ( "
			+ " 	CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "
			+ " 	AND "
			+ " 	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO='CC' "
			+ " 	AND "
			+ " 	CENCMB_CONCEPTOS_MARCO.N_SUMIN=? "
			+ " 	 ) "
			+ " 	AND "
			+ " 	 ( "
			+ " 	CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
			+ " 	AND "
			+ " 	CENCMB_COMPR_PAGO.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO "
			+ " 	AND "
			+ " 	CENCMB_COMPR_PAGO.COD_ESTADO <> 'ANU' "
			+ " 	 ) "
			+ " 	AND "
			+ " 	 ( "
			+ " 	CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB "
			+ " 	AND "
			+ " 	CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS "
			+ " 	AND "
			+ " 	CENCMB_CONTRATOS.COD_TIPO_CONTRATO=? "
			+ " 	 ) "
			+ " 	AND "
			+ " 	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=?"
			+ " GROUP BY CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
			+ " UNION "
			+ " SELECT  "
			+ " 	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "
			+ " 	MAX ( CENCMB_PREFACTURAS.FEC_HASTA ) AS MAX_PAYMENT_DATE "
			+ "  FROM "
			+ " 	CENCMB_PREFACTURAS , "
			+ " 	CENCMB_UNIDAD_SUMIN , "
			+ " 	CENCMB_MARCOS_ENTREGA , "
			+ " 	CENCMB_CONCEPTOS_MARCO , "
			+ " 	CENCMB_CONTRATOS , "
			+ " 	CENCMB_CONTRATOS_COMB "
			+ "  WHERE "
			+ " 	CENCMB_UNIDAD_SUMIN.COD_ESTADO='CUR' "
			+ " 	AND "
			+ " 	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE=? "
			+ " 	AND "
			+ " 	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
			+ " 	AND "
			+ " 	 ( "
			+ " 	CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "
			+ " 	AND "
			+ " 	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO='CC' "
			+ " 	AND "
			+ " 	CENCMB_CONCEPTOS_MARCO.N_SUMIN=? "
			+ " 	 ) "
			+ " 	AND "
			+ " 	 ( "
			+ " 	CENCMB_PREFACTURAS.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
			+ " 	AND "
			+ " 	CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO "
			+ " 	AND "
			+ " 	CENCMB_PREFACTURAS.COD_ESTADO <> 'ANU' "
			+ " 	 ) "
			+ " 	AND "
			+ " 	 ( "
			+ " 	CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB "
			+ " 	AND "
			+ " 	CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS "
			+ " 	AND "
			+ " 	CENCMB_CONTRATOS.COD_TIPO_CONTRATO=? "
			+ " 	 ) "
			+ " 	AND "
			+ " 	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS=? "
			+ " GROUP BY CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN";

		sQueryMaxPaymentDate = replaceLanguage(sQueryMaxPaymentDate,"LAN_i18N",strLanguageUser);
		// Unlike the IN-list statements, this one uses nBrowseMode and read-only concurrency. Its
		// eight placeholders stay unbound until executeQuerys binds block 2.
		psMaxPaymentDate = conndbcencom.prepareStatement(sQueryMaxPaymentDate,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psMaxPaymentDate.setMaxRows(0);
		// Lists distinct supply units in state 'CUR' or 'ABI' for the given N_COMBUSTIBLE,
		// together with their frame (alias VINCULANTE) and contract columns. A frame qualifies if
		// it is type 'EO' with no COD_ALMACEN_ENTREGAS. It also qualifies if its storage equals
		// the second placeholder and the contract is linked to that storage in
		// CENCMB_CONT_COMB_ALMAC. The frame must also have a 'CC' concept with the given N_SUMIN.
		// The placeholders are N_COMBUSTIBLE, storage and N_SUMIN, in that order.
		String sQueryLotLiftSu = 
			"SELECT " 
			+ "	DISTINCT CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN, " 
			+ "	CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB, " 
			+ "	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN, " 
			+ "	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN, " 
			+ "	CENCMB_UNIDAD_SUMIN.COD_ESTADO, " 
			+ "	CENCMB_UNIDAD_SUMIN.FEC_ALTA, " 
			+ "	CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK, " 
			+ "	CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN, " 
			+ "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE, " 
			+ "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE, " 
			+ "	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE, " 
			+ "	VINCULANTE.N_MARCOS_ENTREGA, " 
			+ "	VINCULANTE.COD_ALMACEN_ENTREGAS, " 
			+ "	VINCULANTE.COD_ALMACEN_EXPED, " 
			+ "	VINCULANTE.COD_MODO_EXPED, " 
			+ "	CENCMB_CONTRATOS.COD_TIPO_CONTRATO, " 
			+ "	CENCMB_CONTRATOS_COMB.N_MONEDA, " 
			+ "	CENCMB_CONTRATOS_COMB.COD_UNIDAD " 
			+ "FROM " 
			+ "	CENCMB_UNIDAD_SUMIN, " 
			+ "	CENCMB_MARCOS_ENTREGA VINCULANTE, " 
			+ "	CENCMB_CONCEPTOS_MARCO, " 
			+ "	CENCMB_CONTRATOS_COMB, " 
			+ "	CENCMB_CONTRATOS, " 
			+ "	CENCMB_CONT_COMB_ALMAC " 
			+ "WHERE " 
			+ "	CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','ABI') " 
			+ "	AND " 
			+ "	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE=? " 
			+ "	AND " 
			+ "	CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB " 
			+ "	AND " 
			+ "	CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS " 
			+ "	AND " 
			+ "	CENCMB_CONTRATOS.COD_ESTADO IN ('VIG','CUR') " 
			+ "	AND " 
			+ "	VINCULANTE.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " 
			+ "	AND " 
			+ "	( " 
			+ "	( " 
			+ "	VINCULANTE.COD_TIPO_MARCO='EO' " 
			+ "	AND " 
			+ "	VINCULANTE.COD_ALMACEN_ENTREGAS IS NULL " 
			+ "	) " 
			+ "	OR " 
			+ "	( " 
			+ "	VINCULANTE.COD_ALMACEN_ENTREGAS=? " 
			+ "	AND " 
			+ "	CENCMB_CONT_COMB_ALMAC.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS " 
			+ "	AND " 
			+ "	CENCMB_CONT_COMB_ALMAC.COD_ALMACEN=VINCULANTE.COD_ALMACEN_ENTREGAS " 
			+ "	) " 
			+ "	) " 
			+ "	AND " 
			+ "	( " 
			+ "	CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=VINCULANTE.N_MARCOS_ENTREGA " 
			+ "	AND " 
			+ "	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO='CC' " 
			+ "	AND " 
			+ "	CENCMB_CONCEPTOS_MARCO.N_SUMIN=? )";
									
		sQueryLotLiftSu = replaceLanguage(sQueryLotLiftSu,"LAN_i18N",strLanguageUser);
		// Prepared with nBrowseMode; executeQuerys binds its three placeholders from block 3.
		psLotLiftSu = conndbcencom.prepareStatement(sQueryLotLiftSu,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psLotLiftSu.setMaxRows(0);
		// Returns distinct pairs of supply unit and storage code from the unit's frames of type
		// 'EC' or 'EA'. DECODE picks COD_ALMACEN_EXPED for an 'EA' frame and COD_ALMACEN_ENTREGAS
		// otherwise. So an 'EA' frame with EXPED 'X1' and ENTREGAS 'X2' yields 'X1', and an 'EC'
		// frame with the same values yields 'X2'. The unit must pass the same state, contract,
		// storage and 'CC' tests as the previous query, checked through aliases ALMACEN and
		// VINCULANTE.
		String sQueryStoragesCentrals = 
			"SELECT DISTINCT " 
			+ "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN , " 
			+ "  DECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EA' , CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED , CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ) AS COD_ALMACEN_ENTREGAS " 
			+ " FROM " 
			+ "  CENCMB_UNIDAD_SUMIN , " 
			+ "  CENCMB_MARCOS_ENTREGA ALMACEN , " 
			+ "  CENCMB_MARCOS_ENTREGA VINCULANTE , " 
			+ "  CENCMB_MARCOS_ENTREGA , " 
			+ "  CENCMB_CONCEPTOS_MARCO , " 
			+ "  CENCMB_CONTRATOS_COMB , " 
			+ "  CENCMB_CONTRATOS , " 
			+ "  CENCMB_CONT_COMB_ALMAC " 
			+ " WHERE " 
			+ "  CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( 'CUR' , 'ABI' ) " 
			+ "  AND " 
			+ "  CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE=? " 
			+ "  AND " 
			+ "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB " 
			+ "  AND " 
			+ "  CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS " 
			+ "  AND " 
			+ "  CENCMB_CONTRATOS.COD_ESTADO IN ( 'VIG' , 'CUR' ) " 
			+ "  AND " 
			+ "  ALMACEN.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " 
			+ "  AND " 
			+ "  	 ( " 
 			+ "		 ( " 
 			+ "		ALMACEN.COD_TIPO_MARCO='EO' " 
 			+ "		AND " 
			+ "		ALMACEN.COD_ALMACEN_ENTREGAS IS NULL " 
 			+ "		 ) " 
			+ "  OR " 
 			+ "		 ( " 
 			+ "		ALMACEN.COD_ALMACEN_ENTREGAS=? " 
 			+ "		AND " 
 			+ "		CENCMB_CONT_COMB_ALMAC.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS " 
 			+ "		AND " 
 			+ "		CENCMB_CONT_COMB_ALMAC.COD_ALMACEN=ALMACEN.COD_ALMACEN_ENTREGAS " 
 			+ "		 ) " 
 			+ "	 ) " 
 			+ "	 AND " 
 			+ "	 ( " 
			+ "	 VINCULANTE.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " 
 			+ "	 AND " 
 			+ "	 CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=VINCULANTE.N_MARCOS_ENTREGA " 
 			+ "	 AND " 
 			+ "	 CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO='CC' " 
 			+ "	 AND " 
 			+ "	 CENCMB_CONCEPTOS_MARCO.N_SUMIN=? ) " 
			+ "  AND " 
 			+ "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN " 
 			+ "  AND " 
 			+ "  CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EC' , 'EA' )";
 


		sQueryStoragesCentrals = replaceLanguage(sQueryStoragesCentrals,"LAN_i18N",strLanguageUser);
		// Prepared with nBrowseMode; block 4 supplies its three placeholders in the order
		// N_COMBUSTIBLE, ALMACEN storage, N_SUMIN.
		psStoragesCentrals = conndbcencom.prepareStatement(sQueryStoragesCentrals,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		psStoragesCentrals.setMaxRows(0);
		// Returns every delivery that shares a lot with any of the given deliveries, with N_FAC
		// chosen by nested DECODE. With no N_COMPR_PAGO it uses the prefactura number, or null if
		// there is no prefactura or its state is 'PEN'. Otherwise it uses the payment's number, or
		// null if that state is 'PEN'. The Oracle (+) markers keep deliveries whose documents are
		// missing. A given delivery with a null lot adds nothing, because IN never matches null.
		String sQueryDeliveryWithCpPf =
			" 		SELECT   DISTINCT ENT.N_ENTREGAS ,   ENT.N_ENTREGAS_LOTE ,   ENT.FECHA_RECALCULO ,  "
			+ "	ENT.COD_ESTADO ,   DECODE ( ENT.N_COMPR_PAGO , NULL , DECODE ( ENT.N_PREFACTURAS , NULL , NULL ,  "
			+ "	DECODE ( PF.COD_ESTADO , 'PEN' , NULL , PF.N_PREFACTURAS ) ) , DECODE ( CP.COD_ESTADO , 'PEN' , "
			+ "	NULL , CP.N_COMPR_PAGO ) ) AS N_FAC "
			+ "	 		   FROM   CENCMB_ENTREGAS ENT ,   CENCMB_PREFACTURAS PF ,   CENCMB_COMPR_PAGO CP "
			+ "	 WHERE   ENT.N_ENTREGAS_LOTE IN ( SELECT N_ENTREGAS_LOTE FROM CENCMB_ENTREGAS WHERE N_ENTREGAS IN ( ? ) )  "
			+ "	 AND   CP.N_COMPR_VERSION ( + ) =ENT.N_COMPR_PAGO   AND   PF.N_PREFAC_VERSION ( + ) =ENT.N_PREFACTURAS";
		sQueryDeliveryWithCpPf = replaceLanguage(sQueryDeliveryWithCpPf,"LAN_i18N",strLanguageUser);
		// Block 5 follows the same rules as block 0: a single non-empty String[] fills the single
		// IN list. A wrong element count gives code 1, an empty array code 19 and a non-array
		// element code 11.
		Vector vQueryArgumentDeliveryWithCpPf = (java.util.Vector)vArguments.get(5);
		if(vQueryArgumentDeliveryWithCpPf.size() != 1)
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
		boolean bArrayExpectedDeliveryWithCpPf = false;
		try
		{
			PatternTemplateSQL ptSQLDeliveryWithCpPf = new PatternTemplateSQL(sQueryDeliveryWithCpPf);
			bArrayExpectedDeliveryWithCpPf = true;
			if(((String[])vQueryArgumentDeliveryWithCpPf.get(0)).length == 0)
				throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			ptSQLDeliveryWithCpPf.setArgumentArray(0,(String[])vQueryArgumentDeliveryWithCpPf.get(0),1);
			try
			{
				// Prepared with the default type and concurrency like the other IN-list
				// statements, and needs no JDBC binding before it runs.
				psDeliveryWithCpPf = conndbcencom.prepareStatement(ptSQLDeliveryWithCpPf.getCompleteForm());
				psDeliveryWithCpPf.setMaxRows(0);
			}
			catch(NotEnoughArgumentsException neaex)
			{
				throw new SQLException(neaex.toString());
			}
		}
		catch(ClassCastException ex){
				throw new GcqsQuerySystemException(bArrayExpectedDeliveryWithCpPf ? 11L : 12L, (bArrayExpectedDeliveryWithCpPf ? "An array value":"A primitive value") + " was expected");
		}
	 }

	/**
		Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern,
                                     String aNewPattern) {
    if ( aOldPattern.equals("") ) {
      //an empty pattern would imply everything is or contains a match
      return aInput;
    }
    // Scans left to right for non-overlapping matches. For example, "a LAN_i18N b LAN_i18N" with
    // replacement "ES" gives "a ES b ES", and "aaa" with pattern "aa" and replacement "X" gives
    // "Xa", because the search resumes after each match. A null input or pattern throws
    // NullPointerException, and a null replacement is appended as the text "null".
    StringBuffer result = new StringBuffer();
    //startIdx and idxOld delimit various chunks of aInput; these
    //chunks always end where aOldPattern begins
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
      //grab a part of aInput which does not include aOldPattern
      result.append( aInput.substring(startIdx, idxOld) );
      // add aNewPattern to take place of aOldPattern
      result.append( aNewPattern );

      //reset the startIdx to just after the current match, to see
      //if there are any further matches
      startIdx = idxOld + aOldPattern.length();
    }
    //the final chunk will go to the end of aInput
    result.append( aInput.substring(startIdx) );
    return result.toString();
	}

	/**
		Obtains the pooled connection unless one was set externally.
		@return false if the connection could not be obtained, true otherwise.
	 */ 
	private boolean openConnections(){
		// Reports failure through the return value instead of throwing. strError is reset on each
		// call, so it holds only this attempt's message.
		boolean bOk = true;
		strError = new String();
		if (bSetConnection == false)
		{
			try
			{
				// An existing connection is reused, so repeated prepare calls without
				// closeStatements keep the same connection. A new one is requested from refPool
				// only after closeConnections has set the field to null.
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_DEL_DELIVERY_LIFT");
			}
			catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
		Returns the pooled connection unless one was set externally.
		@return false if the connection could not be released, true otherwise.
	 */ 
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		// With an externally set connection, this does nothing and reports success.
		if (bSetConnection == false)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_INIT_DEL_DELIVERY_LIFT",conndbcencom);
			}
			catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeConnection threw, so the next openConnections asks the pool
			// for a new connection instead of reusing this one.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
		Execute all prepared queries and generate a vector containing for each one a vector with the statement name and the result set.
		@throws GcqsQuerySystemException If any error occurs.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		// Runs the queries strictly in result order 0 to 5, binding blocks 2, 3 and 4 just before
		// their own queries. A bad block 3 is therefore found only after queries 0 to 2 have
		// already run.
		try{
			// Results are gathered in this local vector and stored in vResultSet only at the end.
			// A failure therefore leaves vResultSet as it was after the previous successful run,
			// or null.
			Vector<Vector> vResultSetAux = new Vector<Vector>(6);

			Vector vResultSetLot = new Vector(2);
			vResultSetLot.add(0,"CENCMB_GET_DEL_DELIVERY_LIFT_LOT_QUERY");
			vResultSetLot.add(1, psLot.executeQuery());
			vResultSetAux.add(0,vResultSetLot);
			
			Vector vResultSetDelivery = new Vector(2);
			vResultSetDelivery.add(0,"CENCMB_GET_DEL_DELIVERY_LIFT_QUERY");
			vResultSetDelivery.add(1, psDelivery.executeQuery());
			vResultSetAux.add(1,vResultSetDelivery);
			
		
			Vector vArgsMaxPaymentDate = (java.util.Vector)vArguments.get(2);
                        // Block 2 must hold four strings. The check throws code 1, but because it
                        // is inside this try, one of the handlers below catches it and rethrows it
                        // wrapped with code -1 or -2.
                        if(vArgsMaxPaymentDate.size() != 4)
                                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                        

			// Numeric arguments are parsed as double and truncated toward zero, so "12" and "12.9"
			// both bind 12 and "1e3" binds 1000. A non-numeric or null string throws, and the
			// handler below reports it as code -2.
			psMaxPaymentDate.setLong(1,Double.valueOf((String)vArgsMaxPaymentDate.get(0)).longValue());
			
			psMaxPaymentDate.setLong(2,Double.valueOf((String)vArgsMaxPaymentDate.get(1)).longValue());
			
			// The third value, for COD_TIPO_CONTRATO, is bound as text without parsing.
			psMaxPaymentDate.setString(3,(String)vArgsMaxPaymentDate.get(2));
			
			psMaxPaymentDate.setLong(4,Double.valueOf((String)vArgsMaxPaymentDate.get(3)).longValue());
			
			// Placeholders 5 to 8 belong to the second UNION half and repeat the same four values
			// in the same order, so both halves filter the same way.
			psMaxPaymentDate.setLong(5,Double.valueOf((String)vArgsMaxPaymentDate.get(0)).longValue());
			
			psMaxPaymentDate.setLong(6,Double.valueOf((String)vArgsMaxPaymentDate.get(1)).longValue());
			
			psMaxPaymentDate.setString(7,(String)vArgsMaxPaymentDate.get(2));
			
			psMaxPaymentDate.setLong(8,Double.valueOf((String)vArgsMaxPaymentDate.get(3)).longValue());
			
			

			Vector vResultSetMaxPaymentDate = new Vector(2);
			vResultSetMaxPaymentDate.add(0,"CENCMB_GET_DEL_LIFT_MAX_PAYMENT_DATE_QUERY");
			vResultSetMaxPaymentDate.add(1, psMaxPaymentDate.executeQuery());
			vResultSetAux.add(2,vResultSetMaxPaymentDate);
			
		
			Vector vArgsLotLiftSu = (java.util.Vector)vArguments.get(3);
                        // Block 3 needs three numeric strings, bound in the order N_COMBUSTIBLE,
                        // COD_ALMACEN_ENTREGAS, N_SUMIN. The storage value goes through setLong
                        // here, so it must be numeric text.
                        if(vArgsLotLiftSu.size() != 3)
                                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                        

			psLotLiftSu.setLong(1,Double.valueOf((String)vArgsLotLiftSu.get(0)).longValue());
			
			psLotLiftSu.setLong(2,Double.valueOf((String)vArgsLotLiftSu.get(1)).longValue());
			
			psLotLiftSu.setLong(3,Double.valueOf((String)vArgsLotLiftSu.get(2)).longValue());
			
			

			Vector vResultSetLotLiftSu = new Vector(2);
			vResultSetLotLiftSu.add(0,"CENCMB_GET_DEL_LOT_LIFT_SU_QUERY");
			vResultSetLotLiftSu.add(1, psLotLiftSu.executeQuery());
			vResultSetAux.add(3,vResultSetLotLiftSu);
			
		
			// Block 4 has the same three-value layout as block 3, with the second value compared
			// against ALMACEN.COD_ALMACEN_ENTREGAS.
			Vector vArgsStoragesCentrals = (java.util.Vector)vArguments.get(4);
                        if(vArgsStoragesCentrals.size() != 3)
                                throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
                        

			psStoragesCentrals.setLong(1,Double.valueOf((String)vArgsStoragesCentrals.get(0)).longValue());
			
			psStoragesCentrals.setLong(2,Double.valueOf((String)vArgsStoragesCentrals.get(1)).longValue());
			
			psStoragesCentrals.setLong(3,Double.valueOf((String)vArgsStoragesCentrals.get(2)).longValue());
			
			

			Vector vResultSetStoragesCentrals = new Vector(2);
			vResultSetStoragesCentrals.add(0,"CENCMB_GET_DEL_STORAGES_CENTRALS_ALL_UD_QUERY");
			vResultSetStoragesCentrals.add(1, psStoragesCentrals.executeQuery());
			vResultSetAux.add(4,vResultSetStoragesCentrals);
			Vector vResultSetDeliveryWithCpPf = new Vector(2);
			vResultSetDeliveryWithCpPf.add(0,"CENCMB_GET_DEL_DELIVERY_WITH_CP_PF_QUERY");
			// psDeliveryWithCpPf was completed in prepare, so it needs no binding here; its block
			// was checked there, not in this method.
			vResultSetDeliveryWithCpPf.add(1, psDeliveryWithCpPf.executeQuery());
			vResultSetAux.add(5,vResultSetDeliveryWithCpPf);
			      
			// Because the vector is stored only after all six queries succeed, getResultSet never
			// sees a mix of old and new results.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(java.sql.SQLException sqlex){
			// Any SQL error during binding or execution becomes code -1.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(Exception ex){
			// Every other exception becomes code -2 with the original exception text. This covers
			// NumberFormatException, NullPointerException and ClassCastException from the argument
			// blocks, as well as the count checks above.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
	
}

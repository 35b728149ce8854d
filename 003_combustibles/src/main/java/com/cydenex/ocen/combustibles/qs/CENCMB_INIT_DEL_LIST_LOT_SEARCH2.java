/*
 * Runs two related Oracle searches over fuel delivery lots on one connection and returns both
 * result sets by query name. The caller first stores a Vector of two argument Vectors, one per
 * query, through init or the three-argument execute. prepare checks each block, binds its values
 * into a PatternTemplateSQL and builds statement0 and statement1. executeQuerys then runs them in
 * that order and stores name/ResultSet pairs in vResultSet for getResults and getResultSet. The
 * connection either comes from the pool, taken in prepare and given back in closeStatements, or is
 * injected through setConnection, in which case this class never gives it back.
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

public class CENCMB_INIT_DEL_LIST_LOT_SEARCH2 implements IExecutorMethod {

	// Attribute for error logging
	private String strError = null;

	// Name of the executed method
	private String strMethodName = null;

	// Attribute for UnaryQuerys entrances
	private Vector vArguments = null;

	// Attribute for UnaryQuerys outputs
	private Vector vResultSet = null;

	// Flag for connection
	private boolean bSetConnection = false;
	
	// Language of user in currently session
	private String strLanguageUser = null;
	
	// Prepared Statements for unary querys
	private PreparedStatement statement0 = null;
	/**
	 * statement0 holds the quality-results query and statement1 the lot query; closeStatements
	 * closes both and sets them to null, and prepare builds new ones on every run.
	 */
	private PreparedStatement statement1 = null;
	

	// Connection properties for unary querys
	private Pool refPool = Pool.getInstance();
	/**
	 * Either taken from refPool under the key "dbcencom" by openConnections or injected through
	 * setConnection; bSetConnection records which, and only a pooled connection is handed back to
	 * the pool.
	 */
	private Connection conndbcencom = null;



	/**
	 *  Initializes the use of executor class.
	 */
	public void init(	String strMethod,
						Vector vArgumentValues,
						long lUserId,
						String  strUserName,
						long lProfileId,
						String strLanguage,
						String strCountry) { 

		// Only stores what prepare reads later and touches no connection or statement, so
		// execute() must come after init.
		strMethodName = strMethod;
		// Upper-cased once here because prepare passes it to replaceLanguage for both queries; a
		// null strLanguage throws NullPointerException at this call.
		strLanguageUser = strLanguage.toUpperCase();
		// Must hold exactly two Vectors: argument block 0 for the quality query and block 1 for
		// the lot query. prepare rejects any other size with code 6.
		vArguments = vArgumentValues;

		          // no assignation to user conn parameters attrs in unary querys

	}

	
	/**
	 *  Injects the connection
	 */
	public void setConnection(Connection conn) {
			// A null connection is ignored, so the object keeps whatever connection mode it
			// already had.
			if (conn != null) {
				// Runs while bSetConnection may still be false, so a connection already taken from
				// the pool goes back before being overwritten. Once bSetConnection is true,
				// nothing resets it, and a previously injected connection is simply replaced;
				// closing it is left to whoever supplied it.
				closeConnections();
				conndbcencom = conn;
				// From here on, openConnections and closeConnections skip the pool, so the caller
				// owns the connection's lifetime.
				bSetConnection = true;
			}

	}


	/**
	 *  To take maximum number of records allowed in use of
	 *  executor.
	 */
	public Vector getMaxNumberOfRecords() {
		// Two entries, one per query, both zero; prepare likewise calls setMaxRows(0) on each
		// statement, which JDBC treats as no row limit.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
    
		return vMaxNumberOfRecords;
	}



	/**
	 *  It returns an scrollable or not scrollable ResultSet
	 * of the specified UnaryQuery.
	 */
	public ResultSet getResultSet(
			String strQueryName
	) throws NameNotFoundException {
				
		// Reads vResultSet, which only executeQuerys fills, so a successful execute must come
		// first; the names compared here are the strings stored at index 0 of each pair.
		if (	strQueryName.equals(
							"CENCMB_GET_DEL_LIST_LOT_QUALITY_SEARCH2_QUERY")
			) {
			// Pair 0 is the quality-results query; index 1 of each pair holds its ResultSet.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else
		if (	strQueryName.equals(
							"CENCMB_GET_DEL_LIST_LOT_SEARCH2_QUERY")
			) {
			// Pair 1 is the lot query; any other name falls through to NameNotFoundException with
			// code 13.
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		} else throw new NameNotFoundException(13,strQueryName);
	}
  

	/**
	 * It executes the query asigned for this method 
	 * in non scrollable mode.
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// The statements are created without a result set type, so JDBC gives forward-only results
		// whatever mode is passed here.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}



	/** 
	 * It executes the query asigned for this method.
	 */ 
	public boolean execute(
			int nBrowseMode
	) throws GcqsQuerySystemException {

		try {
			// Unlike the three-argument execute, this does not call closeStatements first. It runs
			// with the arguments stored by init, and prepare simply reassigns the statement
			// fields.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) { 
			// Rethrown unchanged, so the codes set in prepare and executeQuerys (1, 6, 11, 12, 19,
			// -1, -2) reach the caller. Only raw SQLExceptions, including those raised for a
			// failed pool connection or a NotEnoughArgumentsException, become code -1 below.
			throw ex; 
		}
		catch(SQLException ex)	{ 
			throw new GcqsQuerySystemException(-1,ex.toString()); 
		}  
	}



	/**
	 * It executes the query asigned for this method
	 * in non scrollable mode
	 *  asigning to this class the specified arguments.
	 */
	public boolean execute(
			String strMethod,
			Vector vArgumentsParam
	) throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}



	/** 
	 * It executes the query asigned for this method
	 * asigning to this class the specified arguments.
	 */ 
	public boolean execute(
		String strMethod,
		Vector vArgumentsParam,
		int nBrowseMode
	) throws GcqsQuerySystemException {
	    
		try {
			// Closes both statements, which under JDBC also closes their earlier result sets, and
			// releases a pooled connection so that prepare takes a fresh one. If closing fails,
			// the SQLException skips the assignments below and becomes code -1, keeping the old
			// method name and arguments.
			closeStatements();
			strMethodName = strMethod;
			// Replaces the arguments stored by init; the same two-block shape is required.
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) { 
			throw ex; 
		}
		catch(SQLException ex)	{ 
			throw new GcqsQuerySystemException(-1,ex.toString()); 
		}  
	
	}

	
	/** 
	 * Returns a Vector of Vectors.One Vector per unaryquery:
	 * index 0: String with attribute name of unaryquery
	 * index 1: ResultSet of unaryquery
	 */
	public Vector getResults() {
		// Pairs follow execution order, quality query at index 0 and lot query at index 1. This is
		// null until the first successful execute, and the result sets stop being usable once
		// closeStatements runs.
		return vResultSet;
	}
	      

	/** 
	 * Closes all statements and the connection.
	 */
	public void closeStatements() throws SQLException {

		// strError collects one entry per failure, so a single SQLException can report both
		// statements.
		strError = new String();
		boolean bError = false;
		
		// PreparedStatements for querys closing
		try { if (statement0 != null) statement0.close(); }
		catch (SQLException sqlex) {

			// Each failure appends one line of the form Msg=..., Error code=..., State=..., ended
			// by a carriage return and line feed.
			strError = strError +
						"Msg=" + sqlex.getMessage() + ", " +
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true;
		}
		// Nulled even when close failed, so a later call never retries this statement and prepare
		// always creates a new one.
		statement0 = null;

		// PreparedStatements for querys closing
		try { if (statement1 != null) statement1.close(); }
		catch (SQLException sqlex) {

			strError = strError +
						"Msg=" + sqlex.getMessage() + ", " +
						"Error code=" + sqlex.getErrorCode() + ", " +
						"State=" + sqlex.getSQLState() + "\r\n"; 
			bError = true;
		}
		statement1 = null;

		// Connection closing
		if (bError == false) {
			// The connection is released only when both statements closed cleanly; after a
			// statement failure it stays held. closeConnections resets strError, which is still
			// empty here, and fills it with the pool's message if the release fails.
			if (closeConnections() == false) bError = true;
		}

		if (bError == true) throw new SQLException(strError);
	}
  


	/**
	 * It prepares all PreparedStatements of unary querys
	 * to be executed. The browse mode is not used.
	 */
	private void prepare(
				int nBrowseMode
	) throws SQLException, GcqsQuerySystemException { 
        
		Vector queryArguments;
		int nNumberOfArgumentsExpected;
		boolean arrayExpected = false; 
		
		// Checked before any connection is opened, so a wrong block count takes nothing from the
		// pool. The per-block count and type checks below run after openConnections and leave the
		// connection held until closeStatements.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		// Opens Connections
		if (openConnections() == false) throw new SQLException(strError);
    
		//
		//	'prepare' of unary query: "CENCMB_GET_DEL_LIST_LOT_QUALITY_SEARCH2_QUERY"
		//		  
		String sQueryToken;
		// Quality query: the ELEMENTOS subquery starts at the element rows of the company in entry
		// 0. CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL then climbs to each ancestor, so
		// aggregation-level data on the company element or on any parent qualifies. Only primary
		// tests, COD_TIPO_TEST 'PRI', are joined.
		sQueryToken = "SELECT DISTINCT   CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ,   CENCMB_CALIDAD_RESULTADOS.N_CALIDAD_RESULTADOS ,   CENCMB_CALIDAD_RESULTADOS.OPTIMIST_LOCK ,   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO ,   CENCMB_CALIDAD_RESULTADOS.RESULTADO ,   CENCMB_CALIDAD_RESULTADOS.COD_UNIDAD ,   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE ,   CENCMB_CALIDAD_RESULTADOS.COD_VERSION ,   CENCMB_CALIDAD_RESULTADOS.FACTOR_HUMEDAD,   CENCMB_CALIDAD_RESULTADOS.CALIDAD_ESTIMADA,   CENCMB_CONTRATOS.N_CONTRATOS,   CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS MEDIO_ENTREGA   FROM   CENCMB_ENTREGAS_LOTES ,   CENCMB_ENTREGAS ,   CENCMB_CALIDAD_RESULTADOS ,   CENCMB_DATOS_NIVEL_AGR ,   CENCMB_TEST_CALIDAD_NIVEL_AGR ,   CENCMB_PARAM_TEST_CALIDAD ,   CENCMB_UNIDAD_SUMIN ,   ( "+  
  				  "  SELECT "+
  				  "   ID_SECUENCIAL_ELEMENTOS "+
  				  "  FROM "+
  				  "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
  				  "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
  				  "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
  				  "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
  				  "  ) ELEMENTOS,"+
  				  "   CENCMB_CONTRATOS,"+
  				  "   CENCMB_CONTRATOS_COMB,"+
  				  "   CENCMB_MARCOS_ENTREGA"+
  				  "   WHERE"+
  				  "   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND"+   
  				  "    ("+
  				  "    ("+
  				  " CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )"+    
  				  "    AND ? = 1 )"+   
  				  "    OR"+
  				  "    ("+
  				  " CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )"+    
  				  "    AND ? = 2 )"+   
  				  "    )"+
  				  "   AND"+
  				  "   CENCMB_ENTREGAS.N_ENTREGAS_LOTE = CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE"+   
  				  "   AND"+
  				  "   CENCMB_ENTREGAS.N_UNIDAD_SUMIN LIKE ?"+   
  				  "   AND"+
  				  "    ( ? = 1 OR TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) = ? )"+   
  				  "   AND"+
  				  "    ( CENCMB_ENTREGAS.COD_ALMACEN = ? OR CENCMB_ENTREGAS.COD_ALMACEN IS NULL )"+   
  				  "   AND"+
  				  "   CENCMB_CALIDAD_RESULTADOS.N_ENTREGAS_LOTE=CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE"+   
  				  "   AND"+
  				  "   CENCMB_CALIDAD_RESULTADOS.COD_VERSION=CENCMB_ENTREGAS_LOTES.COD_VERSION"+   
  				  "   AND"+
  				  "    ( CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL"+  
  				  "    OR"+
  				  "   CENCMB_ENTREGAS_LOTES.FEC_REGUL<=TO_DATE ( ? , 'YYYY-MM-DD' )"+ 
  				  "    )"+ 
  				  "   AND"+
  				  "    ( ? = 1 OR CENCMB_ENTREGAS.N_PETICIONES_COMB = ? )"+   
  				  "   AND   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE=?"+   
  				  "   AND"+
  				  "    ("+
  				  "   ? = '1'"+
  				  "   OR"+
  				  "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? )"+ 
  				  "   OR"+
  				  "   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL"+ 
  				  "    )"+ 
  				  "   AND"+ 
  				  "   CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR=CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR"+  
  				  "   AND"+
  				  "   CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST='PRI'"+   
  				  "   AND   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD"+   
  				  "   AND"+
  				  "   CENCMB_CALIDAD_RESULTADOS.COD_PARAMETRO = CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO"+   
  				  "   AND"+
  				  "   CENCMB_CALIDAD_RESULTADOS.COD_TIPO_CALIDAD = ?"+    
  				  "   AND"+
  				  "   CENCMB_ENTREGAS_LOTES.COD_ESTADO IN ( ? )"+   
  				  "   AND"+
  				  "   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE = CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE"+   
				  "   AND"+
  				  "   (? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )"+   
  				  "   AND"+
  				  "   CENCMB_ENTREGAS.N_COMBUSTIBLE LIKE ?"+   
  				  "   AND"+
  				  "   CENCMB_ENTREGAS.FEC_REGUL IS NULL"+   
  				  "   AND"+
  				  "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_ENTREGAS.N_UNIDAD_SUMIN"+   
  				  "   AND"+
  				  "   (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )"+   
  				  "   AND"+
  				  "   ((-1 = ? ) OR CENCMB_CONTRATOS.N_CONTRATOS = ? )"+   	
  				  "   AND"+
  				  "   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"+   
  				  "   AND"+
  				  "   CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS"+ 
  				  "   AND"+
  				  "   CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD (+)= CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT"+  
  				  "   AND"+
  				  "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA"+ 
  				  "   AND"+
  				  "   (CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT = ? OR ? IS NULL)";
		
		// Replacing language
		sQueryToken = this.replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);
		
    	queryArguments = (Vector) vArguments.get(0);

		// The SQL text has 28 placeholders but the block has 22 entries, because entries 1, 2, 3,
		// 19, 20 and 21 are each bound twice (22 + 6 = 28). Placeholder k is filled by the call
		// with index k, so the binds below must follow the order of the text.
		nNumberOfArgumentsExpected = 22;
		if (queryArguments.size() != nNumberOfArgumentsExpected)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		try {
			PatternTemplateSQL template =
				new PatternTemplateSQL(sQueryToken);

			// arrayExpected is set before each cast so that the ClassCastException handler can
			// tell whether a String or a String[] had the wrong type.
			arrayExpected = false;
			// Entry 0 is the company code that seeds the element hierarchy in the ELEMENTOS
			// subquery.
			template.setArgument(0,
				(String)queryArguments.get(0),
				1
			);

			arrayExpected = false;
			template.setArgument(1,
				(String)queryArguments.get(1),
				0
			);
			
			arrayExpected = false;
			template.setArgument(2,
				(String)queryArguments.get(2),
				0
			);
			
			arrayExpected = false;
			// Entry 3 selects the date field: 1 tests the lot timestamp and 2 tests
			// FECHA_RECALCULO, while any other value matches neither branch and returns no rows.
			// The end date in entry 2 gets ' 23 59 59' appended, so the range covers the whole of
			// that last day.
			template.setArgument(3,
				(String)queryArguments.get(3),
				1
			);
			
			arrayExpected = false;
			// Placeholders 4 to 6 reuse entries 1 to 3 for the FECHA_RECALCULO branch, so one pair
			// of dates and one switch drive both branches.
			template.setArgument(4,
				(String)queryArguments.get(1),
				0
			);
			
			arrayExpected = false;
			template.setArgument(5,
				(String)queryArguments.get(2),
				0
			);
			
			arrayExpected = false;
			template.setArgument(6,
				(String)queryArguments.get(3),
				1
			);
			
			arrayExpected = false;
			// Entry 4 is a LIKE pattern on the delivery's N_UNIDAD_SUMIN, so SQL wildcards in it
			// are honoured.
			template.setArgument(7,
				(String)queryArguments.get(4),
				0
			);
			
			arrayExpected = false;
			// Entry 5 equal to 1 switches off the N_SUMIN filter; otherwise entry 6 is compared
			// with N_SUMIN converted to text.
			template.setArgument(8,
				(String)queryArguments.get(5),
				1
			);
   	       
			arrayExpected = false;
			template.setArgument(9, 
				(String)queryArguments.get(6),
				0
			);
   	       
			arrayExpected = false;
			// Entry 7 must match the delivery's warehouse, but deliveries with no warehouse pass
			// whatever it holds.
			template.setArgument(10, 
				(String)queryArguments.get(7),
				0
			);
   
			arrayExpected = false;     
			// Entry 8 is a YYYY-MM-DD date; lots with no FEC_REGUL, or with one on or before that
			// date, pass.
			template.setArgument(11,
				(String)queryArguments.get(8),
				0
			);
			
			arrayExpected = false;
			// Entry 9 equal to 1 switches off the petition filter; otherwise N_PETICIONES_COMB
			// must equal entry 10.
			template.setArgument(12,
				(String)queryArguments.get(9),
				1
			);
	
			
			arrayExpected = false;
			template.setArgument(13,
				(String)queryArguments.get(10),
				0
			);

			
			arrayExpected = false;
			// Entry 11 fixes the fuel type on the aggregation-level data, and a later join
			// requires the delivery to have the same type.
			template.setArgument(14,
				(String)queryArguments.get(11),
				1
			);
			
			arrayExpected = false;
			// Entry 12 equal to '1' lets any subtype through. Otherwise the aggregation-level
			// subtype must be in the array of entry 13 or be NULL.
			template.setArgument(15,
				(String)queryArguments.get(12),
				0
			);
	
			
			arrayExpected = true;
			// This cast is what fails when entry 13 is not a String[], so the handler reports code
			// 11. An empty array is refused with code 19 before anything is bound.
			if( ((String[])queryArguments.get(13)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			template.setArgumentArray(16,
			(String[])queryArguments.get(13)
				,
				0
			);
	
							
			arrayExpected = false;
			// Entry 14 is compared with COD_TIPO_CALIDAD; this filter exists only in this query,
			// which is one reason the lot block is shorter.
			template.setArgument(17, 
				(String)queryArguments.get(14),
				0
			);
    

			arrayExpected = false;
			// Entry 15 fills the lot-state IN list as a single String, not an array.
			template.setArgument(18,
				(String)queryArguments.get(15),
				0
			);
			
			arrayExpected = false;
			// Entries 16 and 17 apply a second '1' switch and subtype array to the delivery's own
			// subtype, this time with no allowance for NULL.
			template.setArgument(19, 
				(String)queryArguments.get(16),
				0
			);
			
			arrayExpected = true;
			if( ((String[])queryArguments.get(17)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			template.setArgumentArray(20,
			(String[])queryArguments.get(17)
				,
				0
			);
			
			arrayExpected = false;
			// Entry 18 is a LIKE pattern for N_COMBUSTIBLE.
			template.setArgument(21, 
				(String)queryArguments.get(18),
				0
			);
			
			// An entry 19 of 0 or less disables the loading port filter, as in the lot query.
			arrayExpected = false;
			template.setArgument(22, 
				(String)queryArguments.get(19),
				1
			);
			
			arrayExpected = false;
			template.setArgument(23, 
				(String)queryArguments.get(19),
				1
			);
			
			arrayExpected = false;
			// Entry 20 of -1 switches off the contract filter; any other value must equal
			// N_CONTRATOS.
			template.setArgument(24, 
				(String)queryArguments.get(20),
				1
			);
			
			arrayExpected = false;
			template.setArgument(25, 
				(String)queryArguments.get(20),
				1
			);
			
			arrayExpected = false;
			// Entry 21 fills both halves of the delivery-medium test, so the SQL passes every row
			// when the bound value is NULL and otherwise requires COD_MEDIO_ENT to equal it.
			template.setArgument(26, 
				(String)queryArguments.get(21),
				0
			);
			
			arrayExpected = false;
			template.setArgument(27, 
				(String)queryArguments.get(21),
				0
			);

			// Create prepared statement
			try {
				
				// getCompleteForm throws NotEnoughArgumentsException when a placeholder was left
				// unbound; it becomes an SQLException, which execute reports as code -1.
				statement0 =
				conndbcencom.prepareStatement(
					template.getCompleteForm()
				);
				
				statement0.setMaxRows(0);
				
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex){
			// Code 11 means a String[] was expected and 12 a String; an entry of any other type,
			// such as an Integer, also ends up here.
			throw new GcqsQuerySystemException(	arrayExpected == true ? 11 : 12,
									(arrayExpected == true ? "An array value" : "A primitive value") +
									" was expected");
		}
		//
		//	'prepare' of unary query: "CENCMB_GET_DEL_LIST_LOT_SEARCH2_QUERY"
		//   
		sQueryToken = "SELECT   N_ENTREGAS_LOTE ,   N_SUMIN ,   N_UNIDAD_SUMIN ,   COD_UD_SUMIN,   NOM_UD_SUMIN ,   COD_TIPO_UD_SUMIN ,   COD_ESTADO ,   N_MARCOS_ENTREGA ,   COD_MARCO ,   NOM_MARCO ,   NUM_NIVEL ,   NUM_NODO ,   N_COD_TEST_ENT,   COD_TIPO_COMBUSTIBLE ,   COD_SUBTIPO_COMBUSTIBLE ,   N_COMBUSTIBLE ,   FEC_LOTE ,   HORA_LOTE ,   COD_LOTE ,   COD_ESTADO_LOTE ,   NUM_ENTREGAS ,   CANTIDAD ,   COD_VERSION ,   COD_UNIDAD_ENT ,   COD_TERM_EN_ENT ,   OPTIMIST_LOCK ,   N_COMPR_PAGO ,   N_PREFACTURAS ,   COD_ALMACEN ,   N_CONTRATOS,   MEDIO_ENTREGA" + 
    			  ",   DECODE((SELECT COUNT (*)"+
    			  "    FROM CENCMB_ENTREGAS"+
    			  "    WHERE"+
    			  "    CENCMB_ENTREGAS.N_ENTREGAS_LOTE=LOTE.N_ENTREGAS_LOTE"+
    			  "    AND CENCMB_ENTREGAS.COD_VERSION = 1"+
    			  "    AND CENCMB_ENTREGAS.FEC_REGUL IS NULL"+
    			  "    AND CENCMB_ENTREGAS.COD_ESTADO IN ('VIR', 'REC', 'NOR', 'CON', 'LEV','TRA')"+
    			  "    AND NVL(CENCMB_ENTREGAS.CONTABILIZADA,0) = 0"+
    			  "    AND CENCMB_ENTREGAS.N_RATIOS_CONSUMOS IS NULL"+
    			  "    AND CENCMB_ENTREGAS.N_COMPR_PAGO IS NULL"+
    			  "    AND CENCMB_ENTREGAS.N_PREFACTURAS IS NULL"+
    			  "    AND NVL(CENCMB_ENTREGAS.AUTOMATICO,0) = 0"+
    			  "    AND (CENCMB_ENTREGAS.COD_ESTADO <> 'TRA' OR"+ 
    			  "    (NOT EXISTS ("+
    			  "   \t SELECT N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO"+
    			  "   \t\t\t WHERE CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = LOTE.N_UNIDAD_SUMIN"+
    			  "   \t \t )"+
    			  "   \t )"+
    			  "    )"+
    			  "    AND ( CENCMB_ENTREGAS.N_PETICIONES_COMB IS NULL"+
    			  "    OR EXISTS ("+
    			  "    SELECT NULL"+
    			  "    FROM CENCMB_PETICIONES_COMB PETICION"+
    			  "    WHERE CENCMB_ENTREGAS.N_PETICIONES_COMB =" + 
    			  "    PETICION.N_PETICIONES_COMB"+
    			  "    AND PETICION.COD_ESTADO <> 'CER'))"+
    			  "    AND LOTE.COD_ESTADO = 'CUR'"+
    			  "    )-NUM_ENTREGAS,0,1,0) AS BORRABLE"+   		
    	    	  "   FROM"+
    			  "   (SELECT"+
  				  "   DISTINCT CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ,   CENCMB_ENTREGAS.N_SUMIN ,   CENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN as COD_UD_SUMIN,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   CENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   CENCMB_MARCOS_ENTREGA.COD_MARCO ,   CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   CENCMB_MARCOS_ENTREGA.NUM_NODO ,   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_COMBUSTIBLE ,   CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS FEC_LOTE ,   CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS AS HORA_LOTE ,   CENCMB_ENTREGAS_LOTES.COD_LOTE ,   CENCMB_ENTREGAS_LOTES.COD_ESTADO AS COD_ESTADO_LOTE ,   CENCMB_ENTREGAS_LOTES.NUM_ENTREGAS ,   CENCMB_ENTREGAS_LOTES.CANTIDAD ,   CENCMB_ENTREGAS_LOTES.COD_VERSION ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK ,   MAX ( CENCMB_ENTREGAS.N_COMPR_PAGO ) AS N_COMPR_PAGO ,   MAX ( CENCMB_ENTREGAS.N_PREFACTURAS ) AS N_PREFACTURAS ,   CENCMB_ENTREGAS.COD_ALMACEN ,   CENCMB_CONTRATOS_COMB.N_CONTRATOS,   CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS MEDIO_ENTREGA"+
				  "   FROM"+
				  "   CENCMB_ENTREGAS ,   CENCMB_UNIDAD_SUMIN ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_ENTREGAS_LOTES ,   CENCMB_CONTRATOS_COMB"+
				  "   WHERE"+
				  "   CENCMB_UNIDAD_SUMIN.COD_EMPRESA=?"+
	              "   AND"+
				  "    ("+
				  "    ( CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )    AND ? = 1 )"+    
				  "    OR"+
				  "    ( CENCMB_ENTREGAS.FECHA_RECALCULO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( CONCAT ( ? , ' 23 59 59' ) , 'YYYY-MM-DD HH24 MI SS' )    AND ? = 2 )"+   
				  "    )"+   
				  "   AND"+
				  "   CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE = CENCMB_ENTREGAS.N_ENTREGAS_LOTE"+   
				  "   AND"+
				  "   CENCMB_ENTREGAS.N_UNIDAD_SUMIN LIKE ?"+   
				  "   AND"+   
				  "    ("+   
				  "    ? = 1"+   
				  "    OR"+  
				  "    TO_CHAR(CENCMB_ENTREGAS.N_SUMIN) = ?"+   
				  "    )"+
				  "   AND"+   
				  "    ("+   
				  "    CENCMB_ENTREGAS.COD_ALMACEN = ?"+   
				  "    OR"+   
				  "    CENCMB_ENTREGAS.COD_ALMACEN IS NULL"+   
				  "    )"+   
				  "   AND"+   
				  "    ("+   
				  "    CENCMB_ENTREGAS_LOTES.FEC_REGUL IS NULL"+   
				  "    OR"+  
				  "    CENCMB_ENTREGAS_LOTES.FEC_REGUL<=TO_DATE ( ? , 'YYYY-MM-DD' )"+   
				  "    )"+   
				  "   AND"+   
				  "    ("+   
				  "    ? = 1"+   
				  "    OR"+   
				  "    CENCMB_ENTREGAS.N_PETICIONES_COMB = ?"+   
				  "    )"+   
				  "   AND   CENCMB_ENTREGAS_LOTES.COD_ESTADO IN ( ? )"+
				  "   AND   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE=?"+
				  "   AND   ( ? = '1' OR CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE IN (? ) )"+
				  "   AND   CENCMB_ENTREGAS.N_COMBUSTIBLE LIKE ?"+
				  "   AND   CENCMB_ENTREGAS.FEC_REGUL IS NULL"+
				  "   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN"+
				  "   AND   (? <= 0 OR CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA = ? )"+
				  "   AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA"+
				  "   AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"+  
	              "   AND"+
	              "   ((-1 = ? ) OR CENCMB_CONTRATOS_COMB.N_CONTRATOS = ? )"+
	              "   AND"+
	              "   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_ENTREGAS.N_MARCOS_ENTREGA"+
	              "   AND"+
				  "   (CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT = ? OR ? IS NULL)"+
				  "   GROUP BY   CENCMB_ENTREGAS_LOTES.N_ENTREGAS_LOTE ,   CENCMB_ENTREGAS.N_SUMIN ,   CENCMB_ENTREGAS.N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   CENCMB_ENTREGAS.N_MARCOS_ENTREGA ,   CENCMB_MARCOS_ENTREGA.COD_MARCO ,   CENCMB_MARCOS_ENTREGA.NOM_MARCO ,   CENCMB_MARCOS_ENTREGA.NUM_NIVEL ,   CENCMB_MARCOS_ENTREGA.NUM_NODO ,   CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   CENCMB_ENTREGAS.COD_TIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_ENTREGAS.N_COMBUSTIBLE ,   CENCMB_ENTREGAS_LOTES.FEC_HOR_LOTE_TS ,   CENCMB_ENTREGAS_LOTES.COD_LOTE ,   CENCMB_ENTREGAS_LOTES.COD_ESTADO ,   CENCMB_ENTREGAS_LOTES.NUM_ENTREGAS ,   CENCMB_ENTREGAS_LOTES.CANTIDAD ,   CENCMB_ENTREGAS_LOTES.COD_VERSION ,   CENCMB_ENTREGAS.COD_UNIDAD_ENT ,   CENCMB_ENTREGAS.COD_TERM_EN_ENT ,   CENCMB_ENTREGAS_LOTES.OPTIMIST_LOCK ,   CENCMB_ENTREGAS.COD_ALMACEN ,   CENCMB_CONTRATOS_COMB.N_CONTRATOS,   CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT   ) LOTE";		
		
		// Replacing language
		sQueryToken = this.replaceLanguage(sQueryToken, "LAN_i18N", strLanguageUser);
		
    	// Lot query: unlike the quality query, it matches entry 0 directly against
    	// CENCMB_UNIDAD_SUMIN.COD_EMPRESA. Its inner select groups rows so that N_COMPR_PAGO and
    	// N_PREFACTURAS carry the highest value among each group's deliveries, and COD_UD_SUMIN
    	// comes back as code, a space, then name.
    	queryArguments = (Vector) vArguments.get(1);

		// BORRABLE is DECODE(count - NUM_ENTREGAS, 0, 1, 0). For a lot with NUM_ENTREGAS 3, three
		// qualifying deliveries give 0 and so 1, while two give -1 and so 0. The count is zero
		// unless the row's COD_ESTADO, which the inner select takes from CENCMB_UNIDAD_SUMIN, is
		// CUR.
		nNumberOfArgumentsExpected = 19;
		// The text has 25 placeholders for 19 entries, since entries 1, 2, 3, 16, 17 and 18 are
		// bound twice. After entry 10 the order differs from block 0: 11 is the lot state, 12 the
		// fuel type, 13 and 14 the subtype switch and array, 15 the N_COMBUSTIBLE pattern, 16 the
		// port, 17 the contract and 18 the medium.
		if (queryArguments.size() != nNumberOfArgumentsExpected)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		try {
			PatternTemplateSQL template =
			new PatternTemplateSQL(sQueryToken);

			arrayExpected = false;
			template.setArgument(0,
				(String)queryArguments.get(0),
				1
			);

			arrayExpected = false;
			template.setArgument(1,
				(String)queryArguments.get(1),
				0
			);
			
			arrayExpected = false;
			template.setArgument(2,
				(String)queryArguments.get(2),
				0
			);
			
			arrayExpected = false;
			template.setArgument(3,
				(String)queryArguments.get(3),
				1
			);
			
			arrayExpected = false;
			template.setArgument(4,
				(String)queryArguments.get(1),
				0
			);
			
			arrayExpected = false;
			template.setArgument(5,
				(String)queryArguments.get(2),
				0
			);
			
			arrayExpected = false;
			template.setArgument(6,
				(String)queryArguments.get(3),
				1
			);
			
			arrayExpected = false;
			template.setArgument(7,
				(String)queryArguments.get(4),
				0
			);
			
			arrayExpected = false;
			template.setArgument(8,
				(String)queryArguments.get(5),
				1
			);
   			
			arrayExpected = false;
			template.setArgument(9, 
				(String)queryArguments.get(6),
				0
			);
   			
			arrayExpected = false;
			template.setArgument(10, 
				(String)queryArguments.get(7),
				0
			);
			
			arrayExpected = false;
			template.setArgument(11, 
				(String)queryArguments.get(8),
				0
			);

			arrayExpected = false;
			template.setArgument(12, 
				(String)queryArguments.get(9),
				0
			);
	
			
			arrayExpected = false;
			template.setArgument(13,
				(String)queryArguments.get(10),
				0
			);

			
			arrayExpected = false;
			template.setArgument(14,
				(String)queryArguments.get(11),
				0
			);
			
			arrayExpected = false;
			template.setArgument(15,
				(String)queryArguments.get(12),
				1
			);
	
			
			arrayExpected = false;
			template.setArgument(16,
				(String)queryArguments.get(13),
				0
			);
	
							
			arrayExpected = true;
			// Entry 14 is the only array in this block; as above, an empty array gives code 19 and
			// a plain String gives code 11.
			if( ((String[])queryArguments.get(14)).length == 0)
				throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
			template.setArgumentArray(17,
			(String[])queryArguments.get(14) ,
				0
			);
    

			arrayExpected = false;
			template.setArgument(18,
				(String)queryArguments.get(15),
				0
			);
			
			arrayExpected = false;
			// Entry 16 feeds both halves of the loading-port test, so the same zero-or-less rule
			// applies here.
			template.setArgument(19, 
				(String)queryArguments.get(16),
				1
			);
			
			arrayExpected = false;
			template.setArgument(20, 
				(String)queryArguments.get(16),
				1
			);
			
			arrayExpected = false;
			template.setArgument(21, 
				(String)queryArguments.get(17),
				1
			);
			
			arrayExpected = false;
			template.setArgument(22, 
				(String)queryArguments.get(17),
				1
			);

			arrayExpected = false;
			template.setArgument(23, 
				(String)queryArguments.get(18),
				0
			);
			
			arrayExpected = false;
			template.setArgument(24, 
				(String)queryArguments.get(18),
				0
			);

			
			// Create prepared statement
			try {
				
				// Prepared on the same connection as statement0, so executeQuerys holds both
				// result sets open on it at once.
				statement1 =
				conndbcencom.prepareStatement(
					template.getCompleteForm()
				);
				
				statement1.setMaxRows(0);
				
			} catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex){
			throw new GcqsQuerySystemException(	arrayExpected == true ? 11 : 12,
									(arrayExpected == true ? "An array value" : "A primitive value") +
									" was expected");
		}

	}

	
	/**
	 * Copies aInput chunk by chunk, writing aNewPattern wherever aOldPattern starts and resuming
	 * just past the match. For ("A_LAN_i18N_B", "LAN_i18N", "ES"), the match is found at 2, "A_"
	 * and "ES" are appended, the search resumes at 10 and "_B" is appended, giving "A_ES_B".
	 * Inserted text is never rescanned, because the search runs over aInput rather than over the
	 * result.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	    /**
	     
	     * @param aInput String to substitute the substring.
	     * @param aOldPattern Old pattern which to be replaced.
	     * @param aNewPattern New pattern to replace for the old one.
	     * @return A substring of a String replaced.
	     */
	    
	    if ( aOldPattern.equals("") ) {
	      // An empty pattern is returned unchanged because indexOf would match it at startIdx
	      // every time without advancing, and the loop below would never end.
	      return aInput;
	    }

	    final StringBuffer result = new StringBuffer();
	    //startIdx and idxOld delimit various chunks of aInput; these 
	    //chunks always end where aOldPattern begins
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      //grab a part of aInput which does not include aOldPattern
	      result.append( aInput.substring(startIdx, idxOld) );
	      //add aNewPattern to take place of aOldPattern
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
	 * Opens connections of all prepared statements to execute unary queries.
	 */
	private boolean openConnections() { 
	    
		boolean bOk = true;
		  // Reset so that the SQLException prepare builds from strError carries only this
		  // attempt's message.
		  strError = new String();
		  
		if (bSetConnection  == false) {

			// Connection open
			try {
				// A pooled connection is fetched only when none is held, so repeated prepare calls
				// without closeStatements keep using the same one.
				if (conndbcencom == null)
				conndbcencom =
				refPool.getConnection("dbcencom","CENCMB_INIT_DEL_LIST_LOT_SEARCH2");
			}
			catch (Exception excp) {
				strError = new String(strError + 
								  "Msg=" + excp.getMessage() + "\r\n");
				// Any exception from the pool becomes a false return with its message in strError,
				// which prepare then throws as an SQLException.
				bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * Closes connections of all prepared statements to execute unary queries.
	 */
	private boolean closeConnections() { 
	    
		boolean bOk = true;
		  strError = new String();

		// An injected connection is skipped here and left open for its owner.
		if (bSetConnection  == false) {

			// Connection close
			try {
				if (conndbcencom != null)
				refPool.freeConnection("dbcencom",
								"CENCMB_INIT_DEL_LIST_LOT_SEARCH2",
								conndbcencom);
				}
				catch (Exception excp) {
				strError = new String(strError + 
								  "Msg=" + excp.getMessage() + "\r\n");
				bOk = false;
			}
			// Cleared even when freeConnection threw, so the next openConnections asks the pool
			// for a new connection.
			conndbcencom = null;
		}
		return bOk;
	}
  

	/**
	 * It executes the querys prepared for this procedure. 
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException { 
        
		try {

			// Results are built in this local Vector and assigned to vResultSet only after both
			// queries succeed, so a failure leaves the previous results in place.
			Vector vResultSetAux = new Vector(2); 
			Vector vResultSetQuery = new Vector(2);
	      
			vResultSetQuery.add(0,"CENCMB_GET_DEL_LIST_LOT_QUALITY_SEARCH2_QUERY"); 
			// The quality query runs first; if statement0 is null because prepare never ran, the
			// NullPointerException is reported as code -2.
			vResultSetQuery.add(1, statement0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery); 
			
			Vector vResultSetQuery1 = new Vector(2);
			
		    vResultSetQuery1.add(0,"CENCMB_GET_DEL_LIST_LOT_SEARCH2_QUERY"); 
		    vResultSetQuery1.add(1, statement1.executeQuery());
		    
			vResultSetAux.add(1,vResultSetQuery1); 
			
			vResultSet = vResultSetAux;

			return true;
    	}
    	catch(SQLException sqlex)	{ 
    		// JDBC failures from either query become code -1, and any other exception becomes code
    		// -2 below.
    		throw new GcqsQuerySystemException(-1,sqlex.toString()); 
    	}
    	catch(Exception ex)	{ 
    		throw new GcqsQuerySystemException(-2,ex.toString()); 
    	}
	}

}

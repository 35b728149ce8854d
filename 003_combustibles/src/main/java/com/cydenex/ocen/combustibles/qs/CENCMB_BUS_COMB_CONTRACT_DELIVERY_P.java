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
 * Runs three read-only queries for one contract over a single connection. The connection is either
 * supplied by the caller or taken from the pool.
 */
public class CENCMB_BUS_COMB_CONTRACT_DELIVERY_P implements IExecutorMethod {
	
	// members
	private String 		strError				= null;
	private String 		strMethodName			= null;
	private Vector 		vArguments				= null;
	private Vector 		vResultSet				= null;
	private boolean		bSetConnection			= false;
	private PreparedStatement	ps0				= null;
	private PreparedStatement	ps1				= null;
	private PreparedStatement	ps2				= null;
	
	private Pool refPool						= Pool.getInstance();
	private Connection conndbcencom				= null;
	
	
	public CENCMB_BUS_COMB_CONTRACT_DELIVERY_P() {
	}
	
	
	/**
	 * This method is used to obtain the initial query data.
	 * It implements the IExecutorMethod interface method
	 *
	 * @param strMethod						method name
	 * @param vArgumentValues				method arguments
	 * @param lUserId						user identifier
	 * @param strUserName					user name
	 * @param lProfileId					user profile
	 * @param strLanguage					user language
	 * @param strCountry					user country
	 */
	public void			init(String strMethod, Vector vArgumentValues,long lUserId,
			String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName	= strMethod;
		vArguments		= vArgumentValues;
	}
	
	/**
	 * This method is used to set the datasource connection to execute the db queries.
	 * It implements the IExecutorMethod interface method
	 *
	 * @param conn		Connection
	 */
	public void	setConnection(Connection conn) {
		// A null connection is ignored. Any pooled connection held before is released first. The
		// flag then keeps closeConnections from returning the caller's connection to the pool.
		if(conn!=null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * This method is used to obtain the maximum number of records to fetch from the query result set.
	 * It implements the IExecutorMethod interface method
	 * A zero value means no limit.
	 *
	 * @return	Maximum number of records to fetch from the query result set
	 */
	public Vector getMaxNumberOfRecords() {
		// One entry per query, in query order. 0 means no limit, which matches setMaxRows(0) in
		// prepare.
		Vector vMaxNumberOfRecords = new Vector(3);
		
		vMaxNumberOfRecords.add(0,new Integer(0));
		vMaxNumberOfRecords.add(1,new Integer(0));
		vMaxNumberOfRecords.add(2,new Integer(0));
		
		return vMaxNumberOfRecords;
	}
	
	/**
	 * This method is used to obtain a specific query result set
	 * It implements the IExecutorMethod interface method
	 *
	 * @param strQueryName			The specified query whose cursor we want to handle
	 * @return						The query result set
	 * @throws NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute. Each entry of vResultSet holds the query name at
		// 0 and the ResultSet at 1, in the order set by executeQuerys.
		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		
		// Any name other than the three stored query names fails with code 13.
		throw new NameNotFoundException(13,strQueryName);
	}
	
	/**
	 * This method is used to execute the compound query sequentially
	 *
	 * @return true in case of success
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException {
		// Forward-only is the default, so the results can be read once, front to back.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * This method is used to execute the compound query sequentially
	 *
	 * @param nBrowseMode	mode (TYPE_FORWARD_ONLY (1003),TYPE_SCROLL_INSENSITIVE (1004),TYPE_SCROLL_SENSITIVE (1005))
	 * @return true in case of success
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			// SQL failures reach callers only as GcqsQuerySystemException with code -1.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
	
	/**
	 * This method is used to execute the compound query sequentially
	 * 
	 * @param strMethod						method name
	 * @param vArgumentsParam				method arguments
	 * @return true in case of success
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * This method is used to execute the compound query sequentially
	 * 
	 * @param strMethod						method name
	 * @param vArgumentsParam				method arguments
	 * @param nBrowseMode					mode (TYPE_FORWARD_ONLY (1003),TYPE_SCROLL_INSENSITIVE (1004),TYPE_SCROLL_SENSITIVE (1005))
	 * @return true in case of success
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing the statements also closes the result sets from the previous run, and a
			// pooled connection goes back to the pool. Results fetched earlier must not be used
			// after this call.
			closeStatements();
			
			this.strMethodName	= strMethod;
			this.vArguments		= vArgumentsParam;

			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
		
	/**
	 * This method is used to return the result set of all the queries.
	 *
	 * @return a vector with all query results
	 */
	public Vector getResults() {
		return vResultSet;
	}
	
	/**
	 * This method is used to close all the query statements and connections.
	 *
	 * @throws SQLException
	 */
	public void	closeStatements() throws SQLException {
		strError		= new String();
		boolean bError	= false;
		
		// Each statement is closed in its own try, so one failure does not leave the others open.
		// The messages are appended rather than overwritten.
		try {
			if(this.ps0 != null)
				this.ps0.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
					", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		// Set to null even if close failed, so prepare always creates a new statement.
		this.ps0= null;
		
		try {
			if(this.ps1 != null)
				this.ps1.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
					", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.ps1= null;
		
		try {
			if(this.ps2 != null)
				this.ps2.close();
		}
		catch(SQLException sqlex) {
			strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+
					", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.ps2= null;
			
		if(bError ||  !closeConnections())
			throw new SQLException(strError);
	}
	
	/**
	 * This method is used to prepare the compound query statements and connection.
	 *
	 * @param nBrowseMode
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void	prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		String sqlQuery = null;
		
		// One argument block per query is required, in query order.
		if(this.vArguments.size()!=3) {
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		
		// The open failure message in strError is carried by the SQLException, which execute wraps
		// with code -1.
		if(!openConnections()) 
			throw new SQLException(strError);
		
		// COMPLETO_PREC_BY_DEL is 0 when the contract fuel has no delivery detail rows. It is 1
		// only when the count of priced details (formula or value set) equals the count of all
		// details. For example, 3 details with 3 priced gives 1, and 3 details with 2 priced gives
		// 0. The tree walk goes from the company's elements up through their parents, so
		// aggregation data on any ancestor also matches. NIVEL_AGREGACION 1 matches on fuel type
		// and 2 on fuel subtype. Each language placeholder pair is wrapped in NVL, so rows with a
		// null language still pass.
		sqlQuery = "SELECT DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ,   CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE ,   CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT ,   "+
    "CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS ,   DECODE    ((SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET    WHERE ENT.N_CONTRATOS_COMB = "+
    "CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0,    (SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_"+
    "ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC    WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = "+
    "ENT.N_CONT_ENTREGAS AND    ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) "+
    "AS COMPLETO_PREC_BY_DEL,   CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS ,   CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD ,   CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS ,   "+
    "CENCMB_CONTRATOS_COMB.COMPLETO_CANTIDAD ,   CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO ,   CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL ,   CENCMB_CONTRATOS_COMB.N_MONEDA ,   "+
    "CENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL ,   CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE ,   CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE ,   "+
    "CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ,   CENCMB_CONTRATOS_COMB.COD_MAGNITUD ,   CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE ,   CENCMB_CONTRATOS_COMB.COD_UNIDAD ,   "+
    "CENCMB_CONTRATOS_COMB.NUM_ENTRADAS ,   CENCMB_CONTRATOS_COMB.INCOTERM ,   CENCMB_CONTRATOS_COMB.FRANQUICIA,   CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS ,   "+
    "CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK ,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO ,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , "+
    "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE ,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC ,   CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT ,   "+
    "CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT ,   CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON ,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT ,  "+ 
    " CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON ,   CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ,   CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ,   CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "+
    "  FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES , CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE ,   "+
    "(   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
    "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \t"+
    "CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS"+
    "   AND CENCMB_CONTRATOS.N_CONTRATOS = ?   AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = "+
    "CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE   AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE   AND CENBDT_V_"+
    "SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE  "+
    " AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1    AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE )   "+
    "\t OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2   \t AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE"+
    "= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ) )   AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=? "+
    "  AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=?   AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))    OR (?"+
    " =-1))";
		
		ps0 = conndbcencom.prepareStatement(sqlQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		ps0.setMaxRows(0);
		
		// The (+) outer join keeps contract fuels that have no deliveries, with null delivery
		// columns.
		sqlQuery = "SELECT   CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS , CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB , CENCMB_CONT_ENTREGAS.COD_TIPO_RANGO ,  "+
    " CENCMB_CONT_ENTREGAS.VALOR_RANGO , CENCMB_CONT_ENTREGAS.COD_UNIDAD_RANGO , CENCMB_CONT_ENTREGAS.CANTIDAD , "+
    "  CENCMB_CONT_ENTREGAS.COD_UNIDAD , CENCMB_CONT_ENTREGAS.COD_TERM_EN , CENCMB_CONT_ENTREGAS.CANT_MAX , "+
    "  CENCMB_CONT_ENTREGAS.FEC_HASTA , CENCMB_CONT_ENTREGAS.FEC_DESDE , CENCMB_CONT_ENTREGAS.COD_DISTRIB_ENT , "+
    "  CENCMB_CONT_ENTREGAS.PER_DISTRIB_ENT , CENCMB_CONT_ENTREGAS.VIRTUALES , CENCMB_CONT_ENTREGAS.REALES , "+
    "  CENCMB_CONT_ENTREGAS.MODO_CONT_ENT , CENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO , "+
    "  CENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO , CENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO , CENCMB_CONT_ENTREGAS.OPTIMIST_LOCK , "+
    "  CENCMB_CONTRATOS_COMB.DEFIN_LOTE ,   CENCMB_CONT_ENTREGAS.CANT_MAX_DIARIA ,   CENCMB_CONT_ENTREGAS.CANT_CONTR_ANUAL ,"+
    "   CENCMB_CONT_ENTREGAS.CDG_MAX ,   CENCMB_CONT_ENTREGAS.CDG_MIN,   CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE,  "+
    "CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA  FROM   CENCMB_CONTRATOS ,   CENCMB_CONTRATOS_COMB ,   "+
    "CENCMB_CONT_ENTREGAS   WHERE   CENCMB_CONTRATOS.N_CONTRATOS = ? AND CENCMB_CONTRATOS.N_CONTRATOS"+
    " = CENCMB_CONTRATOS_COMB.N_CONTRATOS AND   CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB (+) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB";
		
		
		ps1 = conndbcencom.prepareStatement(sqlQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		ps1.setMaxRows(0);
		
		// Plain joins, so only deliveries that have at least one penalty produce rows.
		sqlQuery = "SELECT CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB, CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS,"+
    "CENCMB_CONT_ENT_PENALIZ.N_CONT_ENT_PENALIZ, CENCMB_CONT_ENT_PENALIZ.LIM_MAX, CENCMB_CONT_ENT_PENALIZ."+
    "COD_TIPO_PENALIZ, CENCMB_CONT_ENT_PENALIZ.VALOR, CENCMB_CONT_ENT_PENALIZ.COD_FORMULA, "+
    "CENCMB_CONT_ENT_PENALIZ.COD_CARACT_PENALIZ, CENCMB_CONT_ENT_PENALIZ.OPTIMIST_LOCK "+
    "FROM CENCMB_CONTRATOS, CENCMB_CONTRATOS_COMB, CENCMB_CONT_ENTREGAS, "+
    "CENCMB_CONT_ENT_PENALIZ  "+
    "WHERE CENCMB_CONTRATOS.N_CONTRATOS = ? AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "+
    " AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB "+
    "AND CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS = CENCMB_CONT_ENT_PENALIZ.N_CONT_ENTREGAS";
		
		
		ps2 = conndbcencom.prepareStatement(sqlQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		
		ps2.setMaxRows(0);
	}
	
	
	/**
	 * This method is used to open the connection to execute the db queries.
	 *
	 * @return true in case of success
	 */
	private boolean		openConnections() {
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection) {
			try {
				// An existing connection is reused. The pool is asked only when none is held.
				if(conndbcencom==null) 
						conndbcencom = refPool.getConnection("dbcencom",
								"CENCMB_BUS_COMB_CONTRACT_DELIVERY_P");
			}
			catch(Exception excp) {
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	}
	
	/**
	 * This method is used to close the connection to execute the db queries.
	 *
	 * @return true in case of success
	 */
	private boolean		closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		// A connection supplied through setConnection belongs to the caller and is never freed or
		// cleared here.
		if(!this.bSetConnection) {
			try {
				if(this.conndbcencom!=null) {
						refPool.freeConnection("dbcencom",
								"CENCMB_BUS_COMB_CONTRACT_DELIVERY_P", 
								this.conndbcencom);
				}
			}
			catch(Exception excp) {
				strError = strError + "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			
			// Cleared even when freeing fails, so the same pooled connection is not freed twice.
			this.conndbcencom = null;
		}
		return bOk;
	}
	

	/**
	 * This method is used to execute the compound query sequentially
	 *
	 * @return true in case of success
	 * @throws GcqsQuerySystemException
	 */
	private boolean		executeQuerys() throws GcqsQuerySystemException {
		try {
			
			Vector vResultSetAux = new Vector(3);
			
			/*
			 * ***************************************************				
			 * *************** Query 0 ***************************
			 * ***************************************************
			 */	
			
			Vector vResultSetQuery;	
			Vector vQueryArgument = (Vector)this.vArguments.get(0);
			
			// Query 0 takes four argument values, and the other two queries take one each. A wrong
			// count fails with code 1 before that query runs.
			if (vQueryArgument.size() != 4) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			
			// Binding order follows the placeholders in the statement text. Argument 0 is the
			// company code that starts the element tree walk, and argument 1 is the contract
			// number. Argument 2 fills the four language placeholders and argument 3 the three
			// central placeholders. Numbers arrive as strings and go through Double, so "12.0"
			// binds as 12 and "12.9" as 12. A null or non-numeric string fails here and is
			// reported with code -2.
			this.ps0.setLong(1, new Double(((String)vQueryArgument.get(0))).longValue());
			this.ps0.setLong(2, new Double(((String)vQueryArgument.get(1))).longValue());
			this.ps0.setString(3, (String)vQueryArgument.get(2));
			this.ps0.setString(4, (String)vQueryArgument.get(2));
			this.ps0.setString(5, (String)vQueryArgument.get(2));
			this.ps0.setString(6, (String)vQueryArgument.get(2));
			// The same value fills all three central placeholders. -1 switches the central filter
			// off. Any other value keeps rows whose COD_CENTRAL_AGR equals it or is null.
			this.ps0.setLong(7, new Double(((String)vQueryArgument.get(3))).longValue());
			this.ps0.setLong(8, new Double(((String)vQueryArgument.get(3))).longValue());
			this.ps0.setLong(9, new Double(((String)vQueryArgument.get(3))).longValue());
						
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY");
			vResultSetQuery.add(1,this.ps0.executeQuery());
			
			vResultSetAux.add(0,vResultSetQuery);
			
			/*
			 * ***************************************************				
			 * *************** Query 1 ***************************
			 * ***************************************************
			 */			
			vQueryArgument = (Vector)this.vArguments.get(1);
			
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			
			this.ps1.setLong(1, new Double(((String)vQueryArgument.get(0))).longValue());
						
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY");
			vResultSetQuery.add(1,this.ps1.executeQuery());
							
			vResultSetAux.add(1,vResultSetQuery);
			
			/*
			 * ***************************************************				
			 * *************** Query 2 ***************************
			 * ***************************************************
			 */			
			vQueryArgument = (Vector)this.vArguments.get(2);
			
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			
			this.ps2.setLong(1, new Double(((String)vQueryArgument.get(0))).longValue());
						
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY");
			vResultSetQuery.add(1,this.ps2.executeQuery());
							
			vResultSetAux.add(2,vResultSetQuery);
						
			// Results are replaced only after all three queries succeed. On any failure the
			// previous vResultSet stays in place.
			this.vResultSet = vResultSetAux;
									
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
		
		return true;
	}

}

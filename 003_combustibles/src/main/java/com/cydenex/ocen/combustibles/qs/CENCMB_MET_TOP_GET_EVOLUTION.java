/*
 * Runs three fixed read-only queries for one period of a TOP rights record on the 'dbcencom'
 * database and hands back their ResultSets by query name. A caller first supplies the method name
 * and arguments (init or the execute overload taking them), then calls execute, which opens or
 * reuses a connection, prepares all three statements and binds each argument block to its query.
 * The results are kept as a three-entry Vector of [name, ResultSet] pairs, which getResults
 * returns whole and getResultSet picks from by name. A connection passed through setConnection is
 * used as given and is never returned to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*
 *  Runs the three queries of the TOP rights evolution (clause, document
 *  detail and currencies) on the 'dbcencom' connection.
 */
public class CENCMB_MET_TOP_GET_EVOLUTION implements IExecutorMethod
{		
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * True once an external connection has been set; from then on openConnections and
	 * closeConnections skip the pool.
	 */
	private boolean bSetConnection = false;
	
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	
	private Pool refPool = Pool.getInstance();	
	private Connection conndbcencom = null;
	
	/**
	 * Only records the method name and argument blocks; the user, profile and locale values are
	 * not kept, and nothing is prepared until execute runs.
	 */
	public void init(String strMethod, Vector vArgumentValues, 
		long lUserId, String strUserName, long lProfileId, 
		String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}//end init
		
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// Any pooled connection still held is released before the external one replaces it; a
			// null argument leaves the current state unchanged.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}//end if
	}//end setConnection
		
	/**
	 * One zero per query, in the same order as the result entries.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}//end getMaxNumberOfRecords
		
	/**
	 * Valid only after a successful execute, because vResultSet is filled there; each entry is a
	 * Vector whose index 0 is the name and index 1 the ResultSet, so an unknown name raises error
	 * code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENCMB_TOP_GET_EVOL_CLAUSE"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENCMB_TOP_GET_EVOL_DOCS_DETAIL"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		else{
			throw new NameNotFoundException(13L, strQueryName);
        }
	}//end getResultSet
		
	//execute the querys at ResultSet Browse Mode
	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses the arguments already given to init and defaults to a forward-only cursor.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}//end execute
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys(); 
		}//end try
		catch(GcqsQuerySystemException ex)
		{
			// Query-system errors pass through unchanged; only driver SQLExceptions are wrapped
			// with code -1.
			throw(ex);
		}catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,
				ex.toString());
		}//end catch
	}//end execute(int)	
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 
			ResultSet.TYPE_FORWARD_ONLY);
	}//end execute
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first also releases a pooled connection, so prepare then fetches a fresh one
			// from the pool.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex)
		{
			throw(ex);
		}catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,
				ex.toString());
		}//end catch
	}//end execute(String,Vector,int)
	
	public Vector getResults()
	{
		return vResultSet;
	}//end getResults
	
	/**
	 * Each statement is closed in its own try so one failure does not stop the others; the
	 * messages are joined line by line in strError and thrown together after the connection step.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		
		try
		{
			if(ps0 != null) ps0.close();
		}catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}//end catch
		ps0 = null;
		try
		{
			if(ps1 != null) ps1.close();
		}catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}//end catch
		ps1 = null;
		try
		{
			if(ps2 != null) ps2.close();
		}catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}//end catch
		ps2 = null;
		if(bError || !closeConnections()) throw new SQLException(strError);
	}//end closeStatements
	
	private void prepare(int nBrowseMode) throws SQLException, 
		GcqsQuerySystemException
	{
		// Exactly one argument block is needed per query, in query order, even for the currency
		// query that takes no parameters.
		if(vArguments.size() != 3)
			throw new GcqsQuerySystemException(
				6L,
				"Arguments blocks and number queries do not match");
		
		// openConnections reports failure through strError, so that text becomes the SQLException
		// message.
		if(!openConnections()) throw new SQLException(strError);
		
		try
		{
			// Both parameters are the rights id and a date; the date is matched by month and year
			// only through TO_CHAR 'MM/YYYY', so any day of the month, say 15/03/2024, selects the
			// March 2024 period row.
			ps0 = conndbcencom.prepareStatement("SELECT   \t(SELECT CONTRATOS.COD_CONTRATO   \tFROM   \t\tCENCMB_CONTRATOS_COMB CONTRATOS_COMB,   \t\tCENCMB_CONTRATOS CONTRATOS   \tWHERE   \t\tCONTRATOS_COMB.N_CONTRATOS_COMB = DERECHOS.N_CONTRATOS_COMB AND   \t\tCONTRATOS_COMB.N_CONTRATOS = CONTRATOS.N_CONTRATOS   \t) CONTRATO,    \tDERECHOS.N_CONTRATOS_COMB,    \tDERECHOS.N_CONTCANT_LIMITES,   \tDERECHOS.N_TOP_DERECHOS,   \tDERECHOS_PER.N_TOP_DERECHOS_PERIOD,    \tDERECHOS_PER.PERIODO_DETALLE AS PERIODO,    \tDERECHOS.CANTIDAD_ORIGEN AS CANTIDAD_INI,    \tDERECHOS_PER.CANTIDAD_PERIODO AS MOVIMIENTO,    \tDERECHOS_PER.CANTIDAD_FINAL_PERIODO AS CANTIDAD_FIN,   \tDERECHOS.COD_UNIDAD,    \tDERECHOS.COD_TIPO,   \t(SELECT US.COD_UD_SUMIN   \tFROM   \t\tCENCMB_UNIDAD_SUMIN US   \tWHERE   \t\tUS.N_UNIDAD_SUMIN = DERECHOS.N_UNIDAD_SUMIN   \t) COD_UD_SUMIN,   \tDERECHOS.N_CLAUSULA_TOP_US   FROM    CENCMB_TOP_DERECHOS DERECHOS,    CENCMB_TOP_DERECHOS_PERIOD DERECHOS_PER   WHERE   \tDERECHOS_PER.N_TOP_DERECHOS = ? AND   \tTO_CHAR(DERECHOS_PER.PERIODO_DETALLE,'MM/YYYY') = TO_CHAR(? ,'MM/YYYY') AND   \tDERECHOS.N_TOP_DERECHOS = DERECHOS_PER.N_TOP_DERECHOS", 
					  nBrowseMode,	ResultSet.CONCUR_READ_ONLY);
			// A limit of 0 means no row limit under JDBC.
			ps0.setMaxRows(0);
			// The first parameter is the document type compared in DECODE: rows of that type
			// report COD_REGUL_TOP as COD_DOCUMENTO, and all others report the pre-invoice code;
			// the (+) outer join keeps detail rows that have no matching pre-invoice.
			ps1 = conndbcencom.prepareStatement("SELECT DERECHOS.N_TOP_DERECHOS,   \t PERIODO.N_TOP_DERECHOS_PERIOD,   \t PERIODO_DET.N_TOP_DERECHOS_PERIOD_DET,   \t PERIODO_DET.COD_TIPO_DOCUMENTO,   \t PERIODO_DET.N_PREFACTURAS AS N_PREFAC_VERSION,   \t DECODE(PERIODO_DET.COD_TIPO_DOCUMENTO,   \t \t\t? , PERIODO_DET.COD_REGUL_TOP,   \t \t\t PREFACT.COD_PREFAC) COD_DOCUMENTO,   \t PERIODO_DET.CANTIDAD,   \t PERIODO_DET.VALOR,   \t DERECHOS.COD_UNIDAD,   \t DERECHOS.COD_MONEDA,   \t PREFACT.N_PREFACTURAS,   \t PREFACT.COD_TIPO_PREF,   \t PREFACT.N_CONCEPTOS_MARCO,   \t PREFACT.COD_VERSION,   \t PREFACT.N_UNIDAD_SUMIN   FROM CENCMB_TOP_DERECHOS DERECHOS,   \t CENCMB_TOP_DERECHOS_PERIOD PERIODO,   \t CENCMB_TOP_DERECHOS_PERIOD_DET PERIODO_DET,   \t CENCMB_PREFACTURAS PREFACT   WHERE DERECHOS.N_TOP_DERECHOS = ? AND   \t PERIODO.N_TOP_DERECHOS = DERECHOS.N_TOP_DERECHOS AND   \t PERIODO_DET.N_TOP_DERECHOS_PERIOD = PERIODO.N_TOP_DERECHOS_PERIOD AND   \t TO_CHAR(PERIODO.PERIODO_DETALLE,'MM/YYYY') = TO_CHAR(? ,'MM/YYYY') AND    \t PERIODO_DET.N_PREFACTURAS = PREFACT.N_PREFACTURAS (+)",
					  nBrowseMode,	ResultSet.CONCUR_READ_ONLY);
			ps1.setMaxRows(0);
			ps2 = conndbcencom.prepareStatement("SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS", 
					  nBrowseMode,	ResultSet.CONCUR_READ_ONLY);
			ps2.setMaxRows(0);
		}catch(SQLException ex)
		{
			throw(ex);
		}//end catch
	}//end prepare
	
	/**
	 * With no external connection, a pooled one is taken only when none is held yet, so repeated
	 * calls reuse it.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;		
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null)
				{
					conndbcencom = refPool.getConnection(
						"dbcencom", 
						"CENCMB_MET_TOP_GET_EVOLUTION");
				}//end if			
			}catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}//end catch 
		}//end if					
		return bOk;
	}//end openConnections	
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		// An external connection belongs to the caller, so it is neither freed nor cleared here.
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
				{
					refPool.freeConnection(
						"dbcencom", 
						"CENCMB_MET_TOP_GET_EVOLUTION", 
						conndbcencom);
				}//end if
			}catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}//end catch
			// Cleared even if freeing failed, so the next open always asks the pool for a new
			// connection.
			conndbcencom = null;
		}//end if
		return bOk;
	}//end closeConnections
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{			
		try
		{	
			// Results are built in this local Vector and published to vResultSet only after all
			// three queries succeed, so a failure leaves the previous results in place.
			Vector vResultSetAux = new Vector(3);
			
			//Query number: 0
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			// The id arrives as text and goes through Double, so "125.0" binds as 125 and "12.9"
			// is truncated to 12; text that is not numeric throws NumberFormatException, which
			// becomes error code -2 below.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			// DateConverse turns the text into a java.util.Date, which is narrowed to
			// java.sql.Date for the month comparison in the query.
			ps0.setDate(2, new Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			//Add the query's resulset to the response ...	
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_TOP_GET_EVOL_CLAUSE");
			vResultSetQuery.add(1, ps0.executeQuery());			
			vResultSetAux.add(0, vResultSetQuery);
			
			//Query number: 1
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if(vQueryArgument1.size() != 3)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			// This block holds three values: the document type for DECODE, then the rights id and
			// the period date, matching the parameter order of ps1.
			ps1.setString(1, (String)vQueryArgument1.get(0));
			ps1.setLong(2, new Double((String)vQueryArgument1.get(1)).longValue());
			ps1.setDate(3, new Date(DateConverse.stringToDate((String)vQueryArgument1.get(2)).getTime()));
			//Add the query's resulset to the response ...	
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_TOP_GET_EVOL_DOCS_DETAIL");
			vResultSetQuery1.add(1, ps1.executeQuery());			
			vResultSetAux.add(1, vResultSetQuery1);
			
			//Query number: 2
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			// The currency query takes no parameters, so its block must be empty.
			if(vQueryArgument2.size() != 0)
				throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments");
			//Add the query's resulset to the response ...	
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vResultSetQuery2.add(1, ps2.executeQuery());			
			vResultSetAux.add(2, vResultSetQuery2);
			
			vResultSet = vResultSetAux;
		}catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,
				sqlex.toString());
		}catch(GcqsQuerySystemException ex)
		{
			throw(ex);
		}catch(Exception ex)
		{
			// Any other failure, such as an argument that is not a String or a date text that
			// cannot be parsed, is reported with code -2.
			throw new GcqsQuerySystemException(-2L,
				ex.toString());
		}//end catch	
		return true;
	}//end executeQuerys

}//end class

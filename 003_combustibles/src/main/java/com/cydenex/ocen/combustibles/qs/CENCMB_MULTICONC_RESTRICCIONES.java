/*
 * Checks two rules for one multi-concept parent invoice in the dbcencom database and hands both
 * answers back as open result sets. A caller calls init (or the execute overload that takes
 * arguments) with two argument blocks, one per query, then execute. prepare gets a connection and
 * prepares both statements, and executeQuerys binds the parent number and runs them. The results
 * are stored as [query name, ResultSet] pairs that getResultSet reads by position. closeStatements
 * closes the statements and hands a pooled connection back to the pool.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_MULTICONC_RESTRICCIONES implements IExecutorMethod
{
	/**
	 * Message text gathered by the close and open helpers; each helper resets it and it becomes
	 * the text of the SQLException thrown on failure.
	 */
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	/**
	 * Set to true once a caller supplies its own connection; after that the pool helpers neither
	 * get nor free a connection.
	 */
	private boolean bSetConnection;
	/**
	 * Re-prepared on every execution and closed by closeStatements; closing them also closes the
	 * ResultSets handed out by getResults.
	 */
	private PreparedStatement psConceptosNoValidos;
	private PreparedStatement psDiferencia;
	private Pool refPool;
	private Connection conndbcencom;
	
	public CENCMB_MULTICONC_RESTRICCIONES()
	{
		strError           = null;
		strMethodName      = null;
		vArguments         = null;
		vResultSet         = null;
		bSetConnection     = false;
		psConceptosNoValidos = null;
		psDiferencia = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName      = strMethod;
		vArguments         = vArgumentValues;
	}
	
	/**
	 * Any pooled connection is freed before the caller's connection is adopted; a null argument
	 * leaves everything unchanged.
	 */
	public void setConnection(Connection conn) 
	{
		if (conn!= null){
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
	/**
	 * Holds one entry per query, so its size matches the two result pairs.
	 */
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Position 0 holds the VAT-code check and position 1 the VAT-difference check; a call before
	 * any successful execute finds vResultSet null.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		if (strQueryName.equals("CENCMB_MULTICONC_RESTR_COD_IVA")){
			return (java.sql.ResultSet)((Vector)(vResultSet.get(0))).get(1);
		}
		else if (strQueryName.equals("CENCMB_MULTICONC_RESTR_IVA_REM")){
			return (java.sql.ResultSet)((Vector)(vResultSet.get(1))).get(1);
		}
		else{
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
	
	// Recibe el tipo de conjunto de resultados del objeto ResultSet
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		// Uses the arguments stored by init, so init must run first.
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try{
			// Closing first releases the previous run's statements, and with them its ResultSets,
			// before new ones are prepared.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		strError          = new String();
		
		boolean bError = false;
		try{
			if(psConceptosNoValidos != null)
				psConceptosNoValidos.close();
	    }
	    catch(SQLException sqlex){
	    	strError += "Msg=" + sqlex.getMessage() 
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
	    	bError = true;
	    }
	    
		psConceptosNoValidos = null;
		
		try{
			if(psDiferencia != null)
				psDiferencia.close();
	    }
	    catch(SQLException sqlex){
	    	strError += "Msg=" + sqlex.getMessage() 
				+ ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";
	    	bError = true;
	    }
	    	    
		psDiferencia = null;
	    
	    // With short-circuit evaluation, closeConnections runs only when both statements closed
	    // without error, so the exception text is either the statement messages or the pool
	    // message.
	    if(bError || !closeConnections()){
	    	throw new SQLException(strError);
	    }	
				
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block is required per query; any other count fails with code 6 before a
		// connection is taken.
		if(vArguments.size() != 2){
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if(!openConnections()){
			throw new SQLException(strError);
		}
		
		// Counts the rows, taken from both the invoices and the child lines of the parent
		// (regularised rows excluded), that carry a VAT amount but no VAT code; both placeholders
		// take the same parent number.
		psConceptosNoValidos = conndbcencom.prepareStatement("SELECT count(*) as conceptos_no_validos FROM   (SELECT factura.codigo_iva as codigo_iva,    factura.imp_iva as valor_iva    FROM cencmb_fact_multiconc_padre padre, cencmb_fact_multiconc_hija hija, cencmb_facturas factura    WHERE padre.n_fact_multiconc_version = hija.n_fact_multiconc_version AND HIJA.FEC_REGUL IS NULL    AND factura.N_FACT_HIJA_VERSION = hija.N_FACT_HIJA_VERSION AND FACTURA.FEC_REGUL IS NULL    AND padre.n_fact_multiconc_padre = ?    UNION ALL    SELECT hija.codigo_iva as codigo_iva,   \t hija.valor_iva as valor_iva    FROM cencmb_fact_multiconc_padre padre, cencmb_fact_multiconc_hija hija, cencmb_facturas factura    WHERE padre.n_fact_multiconc_version = hija.n_fact_multiconc_version AND HIJA.FEC_REGUL IS NULL    AND factura.N_FACT_HIJA_VERSION = hija.N_FACT_HIJA_VERSION AND FACTURA.FEC_REGUL IS NULL    AND padre.n_fact_multiconc_padre = ? )   where codigo_iva is null and valor_iva is not null", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psConceptosNoValidos.setMaxRows(0);
					
		// Subtracts the parent's own valor_iva from the sum of its invoices' imp_iva, e.g. 31.50 -
		// 30.00 = 1.50; with no matching invoices the SUM is null, so the difference is null, and
		// an unknown parent yields no row.
		psDiferencia = conndbcencom.prepareStatement("select iva_total.iva_total - suma_ivas.suma_ivas as diferencia from   (select sum(factura.imp_iva) as iva_total    FROM cencmb_fact_multiconc_padre padre, cencmb_fact_multiconc_hija hija, cencmb_facturas factura    WHERE padre.n_fact_multiconc_version = hija.n_fact_multiconc_version AND HIJA.FEC_REGUL IS NULL    AND factura.N_FACT_HIJA_VERSION = hija.N_FACT_HIJA_VERSION AND FACTURA.FEC_REGUL IS NULL    AND padre.n_fact_multiconc_padre = ? ) iva_total,   (select padre.valor_iva as suma_ivas from cencmb_fact_multiconc_padre padre where padre.n_fact_multiconc_padre = ? ) suma_ivas", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
		psDiferencia.setMaxRows(0);
							
	}

	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();
		// A caller-supplied connection is used as it is; the pool is only asked when no connection
		// is held yet.
		if(!bSetConnection){
			try{
				if(conndbcencom == null){
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_MULTICONC_RESTRICCIONES");
				}
			}
			catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcencom != null){
					refPool.freeConnection("dbcencom","CENCMB_MULTICONC_RESTRICCIONES",conndbcencom);
				}
			}
			catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Clearing the reference makes the next openConnections ask the pool again.
			conndbcencom = null;
		}
		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{		
		try{
				
			// Results build up here and replace vResultSet only after both queries succeed, so a
			// failure leaves the earlier results in place.
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument;
			
			// *******************************************
			//        CENCMB_MULTICONC_RESTR_COD_IVA
			// *******************************************
			vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size() != 1){
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The text is parsed as a double and truncated, so "4521.9" binds 4521; non-numeric
			// text raises NumberFormatException, which becomes error code -2.
			psConceptosNoValidos.setLong(1, (new Double((String)vQueryArgument.get(0)).longValue()));
			psConceptosNoValidos.setLong(2, (new Double((String)vQueryArgument.get(0)).longValue()));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_MULTICONC_RESTR_COD_IVA");
			vResultSetQuery.add(1, psConceptosNoValidos.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
			// *******************************************
			//           CENCMB_MULTICONC_RESTR_IVA_REM
			// *******************************************
			vQueryArgument = (Vector)vArguments.get(1);
			if(vQueryArgument.size() != 1){
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The second block gives the parent number for the difference check, bound to both of
			// its placeholders.
			psDiferencia.setLong(1, (new Double((String)vQueryArgument.get(0)).longValue()));
			psDiferencia.setLong(2, (new Double((String)vQueryArgument.get(0)).longValue()));
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_MULTICONC_RESTR_IVA_REM");
			vResultSetQuery1.add(1, psDiferencia.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			
			vResultSet = vResultSetAux;
			return true;	
		}
		catch(java.sql.SQLException sqlex){
			// Database errors map to code -1, argument-count errors keep their code 1, and any
			// other failure maps to -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
	
}

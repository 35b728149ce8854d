/*
 * Runs two read-only SQL queries for one contract and keeps their result sets. The first query
 * returns the contract's fuel data with its frame price and currency. The second returns the
 * contract's quality parameters, joined with measure descriptions. A caller sets the method and
 * argument blocks through init or the three-argument execute, then calls execute. Each execute
 * releases the previous statements and pooled connection, prepares both statements and binds one
 * numeric argument per query. It then stores name/ResultSet pairs that getResultSet and getResults
 * hand back.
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

public class CENCMB_COMB_CONTRACT_GENERAL_DATA_FLEX implements IExecutorMethod 
{
//
//	ATRIBUTTES
//
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection supplies a connection; from then on openConnections and
	 * closeConnections neither take nor free pool connections, so the caller keeps ownership.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

//
//	INIT
//
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The upper-cased language is substituted for the LAN_i18N token in each query text before
		// it is prepared.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

//
//	SET CONNECTION
//
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Frees any pooled connection still held, because once bSetConnection is true
			// closeConnections no longer returns it to the pool.
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	
//
//	GET MAX NUMBER OF RECORDS
//
	public Vector getMaxNumberOfRecords()
	{
		// Always returns two zero entries, whatever the queries produce.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		
		return vMaxNumberOfRecords;
	}

//
//	GET RESULT SET
//
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Each vResultSet entry is a [name, ResultSet] pair, fuel data at index 0 and quality
		// parameters at index 1; before any execute vResultSet is null and this throws
		// NullPointerException.
		if (strQueryName.equals("CENCMB_DATAS_CONTRACT_FUEL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		if (strQueryName.equals("CENCMB_PARAM_QUALITY_CONTRACT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);

		// Any other name fails with code 13.
		throw new NameNotFoundException( 13L, strQueryName);
	}

//
//	EXECUTE
//
	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

//
//	EXECUTE WITH BROWSE MODE
//
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{
			// Closing the old statements also closes the result sets they produced, so results
			// from an earlier execute cannot be read after this call.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{			
			throw new GcqsQuerySystemException( -1L, ex.toString());	
		}					
	}

//
//	EXECUTE QUERY SYSTEM
//
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

//
//	EXECUTE
//
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		try
		{
			closeStatements();

			// Replaces the values set by init, so this overload sets the query arguments without
			// init, though strLanguageUser is still the one init set.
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
			throw new GcqsQuerySystemException( -1L, ex.toString());		
		}
	}
	
//
//  GET RESULTS FOR ALL QUERIES
//	
	public Vector getResults()
	{
		return vResultSet;	
	}
	
//
//  CLOSE STATEMENTS
//	
	public void closeStatements() throws SQLException  
	{
		// Collects the messages of every failed close so that one exception can report them all.
		strError =  new String();
		boolean bError = false;

		try {if (ps0 != null) ps0.close();} catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} 
		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps0 = null;

		try {if (ps1 != null) ps1.close();} catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		} 
		ps1 = null;

		// The || short-circuits: when a statement close failed, closeConnections is not called; it
		// also resets strError, so a pool failure reports only its own message.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

//
//	PREPARE
//
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Expects one argument block per query, in query order; each block is a Vector holding one
		// string.
		if (vArguments.size() != 2) throw new GcqsQuerySystemException( 6L, "Arguments blocks and number queries do not match");

		if (!openConnections()) throw new SQLException(strError);

		// Joins contract, contract fuel, frame-contract fuel and frame prices on the contract id
		// bound at parameter 1, so the query yields one row per matching price record.
		String sQueryToken0 = "SELECT    CENCMB_CONTRATOS.N_CONTRATOS,    CENCMB_CONTRATOS.OPTIMIST_LOCK,    CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB,    CENCMB_CONTRATOS.COD_CONTRATO,    CENCMB_CONTRATOS.DES_CONTRATO,    CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE,    (SELECT N_SUBTIPO_COMBUSTIBLE FROM CENBDT_COMBUSTIBLE WHERE N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE) N_SUBTIPO_COMBUSTIBLE,    CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE,    CENCMB_CONTRATOS.COD_ESTADO,    CENCMB_CONTRATOS.N_SUMIN,    CENCMB_CONTRATOS_COMB.COD_UNIDAD,    CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT,    CENCMB_CONT_COMB_PRECIOS_MARCO.VALOR,    CENCMB_CONTMARCO_COMB.N_MONEDA,    CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE,    CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA   FROM    CENCMB_CONTRATOS,    CENCMB_CONTRATOS_COMB,    CENCMB_CONTMARCO_COMB,    CENCMB_CONT_COMB_PRECIOS_MARCO   WHERE    CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS    AND CENCMB_CONTRATOS.N_CONTRATOS = ?    AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB    AND CENCMB_CONTMARCO_COMB.N_CONTMARCO_COMB = CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONTMARCO_COMB";
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);
		// nBrowseMode is a ResultSet type constant, TYPE_FORWARD_ONLY when the overloads without a
		// browse mode are used.
		ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means JDBC applies no row limit.
		ps0.setMaxRows(0);

		// VAL_MIN is selected twice, once under the alias VALOR; rows come back ordered by
		// N_CONT_CALIDAD.
		String sQueryToken1 = "SELECT    CENCMB_CONT_CALIDAD.N_CONT_CALIDAD,    CENCMB_CONT_CALIDAD.OPTIMIST_LOCK,    CENCMB_CONT_CALIDAD.COD_PARAMETRO,    CENCMB_CONT_CALIDAD.VAL_MIN AS VALOR,    CENCMB_CONT_CALIDAD.VAL_MIN,    CENCMB_CONT_CALIDAD.VAL_MAX,    CENCMB_CONT_CALIDAD.PARAM_OBLIG,    CENBDM_V_MEDIDAS.DES_MEDIDA AS DES_PARAMETRO,    CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD,    CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD   FROM    CENCMB_CONTRATOS,    CENCMB_CONTRATOS_COMB,    CENCMB_CONT_CALIDAD,    CENBDM_V_MEDIDAS   WHERE    CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS    AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB    AND CENCMB_CONTRATOS.N_CONTRATOS = ?    AND CENCMB_CONT_CALIDAD.COD_PARAMETRO = CENBDM_V_MEDIDAS.COD_MEDIDA   ORDER BY N_CONT_CALIDAD";
		sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N", strLanguageUser);
		ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}

//
//  REPLACE LANGUAGE
//
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
	{
        // An empty pattern would match at every index and never advance startIdx, so the input is
        // returned unchanged.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replaces matches left to right without overlap, e.g. "a LAN_i18N b" with "ES" becomes "a
        // ES b".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );

        return result.toString();
	 }

//
//  OPEN CONNECTIONS
//	
	private boolean openConnections()
	{
		boolean bOk = true;

		strError =  new String();

		if (!bSetConnection)
		{
			// Takes a pool connection only when none was supplied and none is held, keyed by the
			// "dbcencom" pool name and this class's name.
			try { if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_COMB_CONTRACT_GENERAL_DATA_FLEX");} 
			catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
		}

		return bOk;
	}

//
//	CLOSE CONNECTIONS
//	
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError =  new String();

		if (!bSetConnection)
		{
			// The reference is cleared even when freeing fails, so the next openConnections takes
			// a fresh connection.
			try { if (conndbcencom != null) refPool.freeConnection("dbcencom", "CENCMB_COMB_CONTRACT_GENERAL_DATA_FLEX", conndbcencom);} 
			catch (Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			conndbcencom = null;
		}

		return bOk;
	}

//
//	EXECUTE QUERYS
//
	private boolean executeQuerys() throws GcqsQuerySystemException 
	{
		try 
		{
			// Initialize result vector
			Vector vResultSetAux = new Vector(2);

			// Execute each query
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
			
			// The string is parsed as a double and truncated, e.g. "1234.0" gives 1234 and "12.9"
			// gives 12; a non-numeric string raises NumberFormatException, reported below with
			// code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_DATAS_CONTRACT_FUEL_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vQueryArgument = (Vector)vArguments.get(1);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException( 1L, "Invalid number of arguments");
			
			ps1.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENCMB_PARAM_QUALITY_CONTRACT_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);

			// vResultSet is replaced only after both queries succeed, so a failure leaves it
			// holding the earlier pairs, whose result sets are already closed.
			vResultSet = vResultSetAux;

			return true;							
		}
		catch (SQLException sqlex) 
		{ 
			throw new GcqsQuerySystemException( -1L, sqlex.toString());		
		} 
		catch (GcqsQuerySystemException ex) 
		{ 
			throw ex;
		} 
		catch (Exception ex) 
		{ 
			// Covers casts of unexpected argument types and number parsing errors, reported with
			// code -2.
			throw new GcqsQuerySystemException( -2L, ex.toString());
		} 
	}

}

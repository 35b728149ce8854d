/*
 * Walks a virtual tree hierarchically with CONNECT BY, starting from a given element within a
 * given tree (ID_ARBOL). For each element it returns its ids and its functional code and name,
 * plus three characteristic values looked up by name: ORD_NIV, ORD_COL and NIV_COL. Only elements
 * whose NIV_COL value exists and is not null are kept. Callers supply one argument block through
 * init or the argument-taking execute. prepare opens a "dbcenbdi" pool connection unless
 * setConnection provided one, and builds the statement; executeQuerys binds both ids and stores
 * the open ResultSet under the name "CENBDI_GET_SENSORS_NIV_COL_QRY". That ResultSet can be read
 * until closeStatements closes the statement and, for pooled connections, returns the connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_GET_SENSORS_NIV_COL_MTD implements IExecutorMethod 
{
	private   String			strError = null;
	private   String			strMethodName = null;
	private   Vector			vArguments = null;
	private   Vector			vResultSet = null;
	private   boolean			bSetConnection = false;
	/**
	 * Upper-cased language from init, substituted for the "LAN_i18N" token in prepare.
	 */
	private   String			strLanguageUser = null;
	private   PreparedStatement	psQuery = null;
	private   Pool				refPool = Pool.getInstance();
	private   Connection		conndbcenbdi = null;
	public CENBDI_GET_SENSORS_NIV_COL_MTD() {}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{   
		strMethodName = strMethod;
		// init needs a non-null language, because toUpperCase is called on it directly.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// The pooled connection is released while bSetConnection is still false; after this
			// the supplied connection is never returned to the pool by this class.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}
	public java.util.Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
	public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// The accepted name is the query name stored by executeQuerys, not the class name; any
		// other name raises NameNotFoundException.
		if (strQueryName.equals("CENBDI_GET_SENSORS_NIV_COL_QRY")) 
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}
	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
//****Statements Start obtaining data*****************************************
		try
		{
			// This overload uses the arguments stored by init and skips the closeStatements call
			// that the three-argument overload makes.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
//****Query Finish************************************************************
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
//****Statements Start obtaining data*****************************************
		try
		{
			// The old statement and any pooled connection are released before the new arguments
			// are stored; a close failure surfaces as code -1 and the new call never runs.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex){
			throw ex;
		}
		catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
//****Query Finish************************************************************
	}
	public java.util.Vector getResults()
	{
		return vResultSet;
	}
	public void closeStatements() throws SQLException
	{
		boolean bError = false;
		strError = new String();
		try
		{
			if (psQuery != null)
				psQuery.close();
		}catch (SQLException sqlex)
			{
				strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
				bError = true;
		}
		// Nulled even after a failed close, so the next closeStatements skips it.
		psQuery = null;
		// Short-circuit evaluation means a statement-close failure skips returning the pooled
		// connection; a connection-release failure replaces strError with its own message.
		if (bError || (!closeConnections()))
			throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
//***Checks number of arguments for the query
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

//***Opens the necessary connections for the generation of the query
		if (!openConnections())
			throw new SQLException(strError);
		// Each characteristic column uses a scalar subquery that first finds the ID_TIPO_RESTO for
		// the element's type and characteristic name, then reads that inventory item's value; an
		// element with several matching rows would make the subquery fail at run time.
		String sQuery = 
			"SELECT CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS, "+
			"CENBDE_ELEMENTOS.cod_funcional, "+
			"CENBDE_ELEMENTOS.nom_funcional    "+
			", CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO,    "+
			"(SELECT VALOR_CARACTERISTICA FROM CENBDE_VALOR_CARAC_TIPO    "+
			"WHERE ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO    "+
			"AND ID_TIPO_RESTO =    (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO    "+
			"WHERE COD_TIPO_ELEMENTO = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO    "+
			"AND NOM_CARACTERISTICA = 'ORD_NIV' )) AS ORDEN_NIV,    "+
			"(SELECT VALOR_CARACTERISTICA FROM CENBDE_VALOR_CARAC_TIPO    "+
			"WHERE ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO    "+
			"AND ID_TIPO_RESTO =    (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO    "+
			"WHERE COD_TIPO_ELEMENTO = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO    "+
			"AND NOM_CARACTERISTICA = 'ORD_COL' )) AS ORDEN_COL,    "+
			"(SELECT VALOR_CARACTERISTICA FROM CENBDE_VALOR_CARAC_TIPO    "+
			"WHERE ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO    "+
			"AND ID_TIPO_RESTO =    (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO    "+
			"WHERE COD_TIPO_ELEMENTO = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO    "+
			"AND NOM_CARACTERISTICA = 'NIV_COL' )) AS NIVELACION_COLIMACION   "+
			"FROM CENBDE_ELEMENTOS, CENBDT_ARBOL_VIRTUAL_ELEM ARB_VIRT    "+
			"where "+ 
			"   ARB_VIRT.ID_ARBOL = ? AND "+
			"   CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ARB_VIRT.ID_ELEMENTO AND "+
			"   exists (SELECT VALOR_CARACTERISTICA FROM CENBDE_VALOR_CARAC_TIPO    "+
			"WHERE ID_SECUENCIAL_INVENTARIO = CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO    "+
			"AND ID_TIPO_RESTO = (SELECT ID_TIPO_RESTO FROM CENBDE_TIPO_RESTO    "+
			"WHERE COD_TIPO_ELEMENTO = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO    "+
			"and NOM_CARACTERISTICA = 'NIV_COL')    "+
			"AND VALOR_CARACTERISTICA IS NOT NULL "+
			"   )    "+
			"START WITH ARB_VIRT.ID_ELEMENTO = ? "+
			"CONNECT BY PRIOR ARB_VIRT.ID_ELEM_ARBOL = ARB_VIRT.ID_ELEM_ARBOL_PADRE";
		// The query text contains no "LAN_i18N" token, so this substitution currently returns the
		// string unchanged.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		psQuery = conndbcenbdi.prepareStatement(sQuery
		,nBrowseMode, ResultSet.CONCUR_READ_ONLY
		);
		psQuery.setMaxRows(0);
	}
	/**
	 * Replaces every occurrence of oldPattern in input, left to right; for example,
	 * ("A_LAN_i18N_B", "LAN_i18N", "EN") gives "A_EN_B". An empty oldPattern returns input
	 * unchanged, because indexOf("") would match at startIdx on every pass and the loop would
	 * never end.
	 */
	public static String replaceLanguage(String input, String oldPattern, String newPattern) {
		if (oldPattern.equals("")) {
			return input;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
			result.append(input.substring(startIdx, idxOld));
			result.append(newPattern);
			// Scanning resumes after the match, so inserted text is never searched again, even
			// when newPattern contains oldPattern.
			startIdx = idxOld + oldPattern.length();
		}
		// Copies the tail after the last match; with no match at all, this is the whole input.
		result.append(input.substring(startIdx));
		return result.toString();
	}
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		try
		{
			// Reuses a pooled connection that is still held from an earlier execute.
			if (conndbcenbdi == null)
				conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_GET_SENSORS_NIV_COL_MTD");
		}catch (Exception excp)
		{
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		return bOk;
	}
	private boolean closeConnections() 
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi != null)
					refPool.freeConnection("dbcenbdi", "CENBDI_GET_SENSORS_NIV_COL_MTD", conndbcenbdi);
			}catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeConnection threw, so the next openConnections fetches a new
			// connection.
			conndbcenbdi = null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

		//***Query: CENBDI_GET_SENSORS_NIV_COL_QRY
			Vector vQueryArgument = (Vector) vArguments.get(0);
		//***Check argument Blocks and number of arguments
			if (vQueryArgument.size() != 2)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The order is reversed: element 1 binds ID_ARBOL and element 0 binds the START WITH
			// element, so the block ["15","3"] searches tree 3 from element 15. Each string is
			// parsed as a Double and truncated to a long.
			psQuery.setLong(1, (new Double((String) vQueryArgument.get(1))).longValue());
			psQuery.setLong(2, (new Double((String) vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDI_GET_SENSORS_NIV_COL_QRY");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Set only on success, so a failed run keeps the previous result pair.
			vResultSet = vResultSetAux;

			return true;
		}catch (SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch (Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}

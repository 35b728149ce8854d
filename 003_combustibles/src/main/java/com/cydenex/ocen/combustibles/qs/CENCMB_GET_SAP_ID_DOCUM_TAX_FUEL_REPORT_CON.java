/*
 * Looks up the N_RATIOS_SIE_CC_APUNTES and ID_DOCUM values of CENCMB_RATIOS_SIE_CC_APUNTES rows
 * joined to CENCMB_RATIOS_CONSUMO rows of a given date, COD_TIPO_RATIO and SOCIEDAD, as one query
 * behind the IExecutorMethod contract. A caller calls init with the argument blocks, may call
 * setConnection, then calls execute. execute runs prepare, which obtains a connection and builds
 * the statement, then executeQuerys, which binds three arguments and runs it. The open ResultSet
 * is stored in vResultSet under the class's own name for getResultSet or getResults, and
 * closeStatements closes the statement and returns any pooled connection.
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

public class CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_CON  implements IExecutorMethod
{

	/**
	 * Holds messages from the latest open, close or release step; each of those steps resets it,
	 * and it becomes the text of the SQLException thrown on failure.
	 */
	private String strError = null;	

	private String strMethodName = null;
	
	private Vector vArguments = null;
	
	private Vector vResultSet = null;

	/**
	 * True once a caller supplies a connection; openConnections and closeConnections then leave
	 * conndbcencom alone, so the pool is used only while this stays false.
	 */
	private boolean bSetConnection = false;
	
	private String strLanguageUser = null;
	
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance(); 
	
	private Connection conndbcencom = null;

	public CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_CON()
	{
		super();
	}
	
	public void init(
		String strMethod,
		Vector vArgumentValues,
		long lUserId,
		String strUserName,
		long lProfileId,
		String strLanguage,
		String strCountry)
	{
		strMethodName = strMethod;
		// toUpperCase throws on a null language; the uppercased value is what replaceLanguage
		// would put into the SQL.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{ 
		// A null connection is ignored, keeping the current connection mode.
		if(conn != null)
		{ 
			// Runs while bSetConnection may still be false, so a pooled connection already held is
			// returned before the caller's replaces it.
			closeConnections();
			conndbcencom = conn; 
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Reports 0 as the record limit, matching setMaxRows(0) in prepare, which in JDBC means no
		// row cap.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords; 
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, since vResultSet is null before; its layout is
		// [[name, ResultSet]], so element 1 of the first block is the result, and any other name
		// gets code 13.
		if (strQueryName.equals("CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_CON"))
			return (ResultSet)(((Vector)(vResultSet.get(0))).get(1)); 
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Reuses the arguments stored by init; SQL errors are wrapped with code -1, while
			// argument-count errors keep their own codes.
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{ 
			throw ex;
		}
		catch(SQLException ex)
		{ 
			throw new GcqsQuerySystemException(-1L, ex.toString()); 
		}
	}


	public boolean execute(
		String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(
		String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous statement and pooled connection before prepare
			// opens fresh ones for the new arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{ 
			throw ex;
		}
		catch(SQLException ex)
		{ 
			throw new GcqsQuerySystemException(-1L, ex.toString()); 
		}
	}

	public Vector getResults()
	{ 
		return vResultSet; 
	}
	
	public void closeStatements()
		throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{ 
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; 
			bError = true;
		}
		ps0 = null;
		// A statement close failure throws at once because || short-circuits before
		// closeConnections; otherwise the connection is released and a failed release also throws.
		if (bError == true || closeConnections() == false)
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, matching the single query built below.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
			
		if (openConnections() == false)
			throw new SQLException(strError);
		// The placeholders take, in order, the ratio date as a YYYY-MM-DD string, the
		// COD_TIPO_RATIO value and the SOCIEDAD value; rows pair up through N_RATIOS_CONSUMO.
		String sQueryToken0 = 
"SELECT" 
+ "    RATIOS_SIE_CC_APUNTES.N_RATIOS_SIE_CC_APUNTES, RATIOS_SIE_CC_APUNTES.ID_DOCUM " 
+ "  FROM" 
+ "    CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO,"
+ "    CENCMB_RATIOS_SIE_CC_APUNTES RATIOS_SIE_CC_APUNTES " 
+ "  WHERE" 
+ "    RATIOS_CONSUMO.FEC_RATIO = TO_DATE(? , 'YYYY-MM-DD')"
+ "    AND RATIOS_CONSUMO.N_RATIOS_CONSUMO = RATIOS_SIE_CC_APUNTES.N_RATIOS_CONSUMO"
+ "    AND RATIOS_CONSUMO.COD_TIPO_RATIO = ?"
+ "    AND RATIOS_SIE_CC_APUNTES.SOCIEDAD = ?";
		// The query text holds no LAN_i18N token, so it passes through unchanged.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping match left to right, e.g. ("A LAN_i18N B LAN_i18N",
	 * "LAN_i18N", "ES") gives "A ES B ES". An empty pattern returns the input, since indexOf("")
	 * would match at startIdx every time and the loop would never advance.
	 */
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
		if (aOldPattern.equals("")) {
		  return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
		  result.append(aInput.substring(startIdx, idxOld));
		  result.append(aNewPattern);

		  startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections()
	{ 
		boolean bOk = true;
		strError = new String();
		
		// With a caller connection nothing is fetched; otherwise one is taken from pool dbcencom
		// only when none is held, and a pool failure becomes a false return with the message in
		// strError.
		if(bSetConnection == false)
		{
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_CON");
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{ 
		boolean bOk = true;
		strError = new String();
		// The reference is cleared even when freeing fails, so the next openConnections fetches a
		// new connection.
		if(bSetConnection == false)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_CON", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}

	private boolean executeQuerys()
		throws GcqsQuerySystemException
	{
		try
		{ 
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			vQueryArgument = (Vector)(vArguments.get(0));
			// The block must hold exactly three Strings; a non-String element raises
			// ClassCastException, reported with code -2.
			if(vQueryArgument.size() != 3)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
					
					ps0.setString(1, (String)(vQueryArgument.get(0)));
					ps0.setString(2, (String)(vQueryArgument.get(1)));
					ps0.setString(3, (String)(vQueryArgument.get(2)));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_CON");
			// The ResultSet stays tied to ps0, so it must be read before closeStatements or
			// another execute closes the statement.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Assigned only after the query succeeds, so a failure leaves earlier results in
			// place.
			vResultSet = vResultSetAux; 
			return true;
		}
		catch(SQLException sqlex)
		{ 
			throw new GcqsQuerySystemException(-1L, sqlex.toString()); 
		}
		catch(GcqsQuerySystemException ex)
		{ 
			throw ex;
		}
		catch(Exception ex)
		{ 
			throw new GcqsQuerySystemException(-2L, ex.toString()); 
		}
	}
}

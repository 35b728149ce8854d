/*
 * Looks up the N_SAP_APUNTES and ID_DOCUM values of CENCMB_SAP_APUNTES rows joined to
 * CENCMB_RATIOS_CONSUMO rows of a given date, COD_TIPO_RATIO and SOCIEDAD, as a single
 * IExecutorMethod query. The call order is init, optional setConnection, then execute. execute
 * calls prepare to get a connection and build the statement, then executeQuerys to bind the three
 * arguments and run it. Results are kept as one open ResultSet in vResultSet, named after the
 * class, and closeStatements releases the statement and any pooled connection.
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

public class CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_FIR  implements IExecutorMethod
{

	/**
	 * Reset at the start of each open, close or release step; it collects their error messages and
	 * supplies the text of the SQLException raised when one fails.
	 */
	private String strError = null;	

	private String strMethodName = null;
	
	private Vector vArguments = null;
	
	private Vector vResultSet = null;

	/**
	 * Set once a caller's connection is adopted; from then on the pool is never asked for or given
	 * a connection by this instance.
	 */
	private boolean bSetConnection = false;
	
	private String strLanguageUser = null;
	
	private PreparedStatement ps0 = null;
	
	private Pool refPool = Pool.getInstance(); 
	
	private Connection conndbcencom = null;

	public CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_FIR()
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
		// A null language throws here; the uppercased value is only used as the replacement in
		// replaceLanguage.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{ 
		// Passing null changes nothing, so the instance keeps using the pool.
		if(conn != null)
		{ 
			// Returns a previously pooled connection while bSetConnection is still false, before
			// the caller's connection takes its place.
			closeConnections();
			conndbcencom = conn; 
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry of 0 for the single query, in line with setMaxRows(0), which JDBC treats as
		// unlimited rows.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords; 
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Needs a prior successful execute because vResultSet starts null; the result is element 1
		// of block 0 in [[name, ResultSet]], and other names raise NameNotFoundException with code
		// 13.
		if (strQueryName.equals("CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_FIR"))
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
			// Uses arguments from init; SQLExceptions become code -1, and GcqsQuerySystemException
			// is rethrown unchanged.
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
			// Drops the previous statement and pooled connection so the new method name and
			// arguments run on a freshly prepared statement.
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
		// When closing the statement fails, the short-circuit throws without calling
		// closeConnections; otherwise a failed release is what triggers the exception.
		if (bError == true || closeConnections() == false)
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// Anything other than one argument block is rejected with code 6.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
			
		if (openConnections() == false)
			throw new SQLException(strError);
		// Placeholder order is the ratio date as YYYY-MM-DD text, then COD_TIPO_RATIO, then
		// SOCIEDAD; CENCMB_SAP_APUNTES rows match through N_RATIOS_CONSUMO.
		String sQueryToken0 = 
"SELECT" 
+ "    SAP_APUNTES.N_SAP_APUNTES, SAP_APUNTES.ID_DOCUM " 
+ "  FROM" 
+ "    CENCMB_RATIOS_CONSUMO RATIOS_CONSUMO,"
+ "    CENCMB_SAP_APUNTES SAP_APUNTES " 
+ "  WHERE" 
+ "    RATIOS_CONSUMO.FEC_RATIO = TO_DATE(? , 'YYYY-MM-DD')"
+ "    AND RATIOS_CONSUMO.N_RATIOS_CONSUMO = SAP_APUNTES.N_RATIOS_CONSUMO"
+ "    AND RATIOS_CONSUMO.COD_TIPO_RATIO = ?"
+ "    AND SAP_APUNTES.SOCIEDAD = ?";
		// No LAN_i18N appears in this query, so the text is left as built.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Scans with indexOf from startIdx and copies text between matches, e.g. ("xLAN_i18Ny",
	 * "LAN_i18N", "FR") gives "xFRy". An empty pattern is returned as is, since it would match at
	 * the same index forever.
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
		
		// A caller connection is used as given; otherwise a pool connection named dbcencom is
		// taken only if none is held, and any pool exception sets bOk to false.
		if(bSetConnection == false)
		{
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_FIR");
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
		if(bSetConnection == false)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_FIR", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			// Cleared even after a failed free, so the next open does not reuse a connection in an
			// unknown state.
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
			// Exactly three values are required; each must be a String, or the cast fails and is
			// reported as code -2.
			if(vQueryArgument.size() != 3)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
					
					ps0.setString(1, (String)(vQueryArgument.get(0)));
					ps0.setString(2, (String)(vQueryArgument.get(1)));
					ps0.setString(3, (String)(vQueryArgument.get(2)));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_FIR");
			// The returned ResultSet remains open on ps0 and is lost once the statement is closed
			// by closeStatements or the next execute.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only on success, leaving older results visible after a failed run.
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

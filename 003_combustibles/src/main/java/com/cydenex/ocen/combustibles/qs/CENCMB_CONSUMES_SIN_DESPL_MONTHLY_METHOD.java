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
 * Runs two queries on the "dbcencom" connection, monthly quantities and their quality results,
 * each fed by its own argument block in vArguments, index 0 for the monthly query and index 1 for
 * the quality query.
 */
public class CENCMB_CONSUMES_SIN_DESPL_MONTHLY_METHOD implements IExecutorMethod
{
	// error
	private String strError = null;
	// caller method name
	private String strMethodName = null;
	// call arguments
	private Vector vArguments = null;
	// result set
	private Vector vResultSet = null;
	// externally provided connection?
	private boolean bSetConnection = false;
	// language user
	private String strLanguageUser = null;
	
	// query sentences
	private PreparedStatement psMonthly = null;
	private PreparedStatement psQua = null;

	// open/close DB connections infrastructure
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/** Constructor */
	public CENCMB_CONSUMES_SIN_DESPL_MONTHLY_METHOD(){}

	// IExecutorMethod functions
	public void init(String strMethod, Vector vArgumentValues,
		long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The language must be non-null, since it is upper-cased here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			// A pooled connection still held is freed first; after bSetConnection is set,
			// closeConnections never frees the external connection.
			closeConnections();
			// set external connections
			conndbcencom = conn;
			bSetConnection = true;
		}
	}
	/**
	 * One entry per query, both zero.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new java.lang.Integer(0));
		vMaxNumberOfRecords.add(1, new java.lang.Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only valid after a successful execute, since vResultSet stays null until then; the
		// indexes follow the order built in executeQuerys.
		if(strQueryName.equals("CENCMB_CONSUMES_SIN_DESPL_MONTHLY_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENCMB_CONSUMES_SIN_DESPL_MONTHLY_QUA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// prepare DB query and open DB connections
			prepare(nBrowseMode);

			// do execute prepared queries
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown unchanged so its own error code is kept rather than being replaced by -1.
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// This also frees a pooled connection, so prepare fetches one again.
		try
		{
			// close previously opened query statements
			closeStatements();

			// set new method and arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			
			// prepare query statements and open the connection
			prepare(nBrowseMode);
			
			// do execute prepared queries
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

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			// close Query Monthly
			if(psMonthly != null)
				psMonthly.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even if close failed so a later call never closes the same statement again.
		psMonthly = null;

		try
		{
			// close Query Qua
			if(psQua != null)
				psQua.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQua = null;

		// throw exception in case of error
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	//--> Private functions
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// check argument block number
		if(vArguments.size() != 1+1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		// open DB connections
		if(!openConnections())
			throw new SQLException(strError);

		// prepare first query
		String sQueryMonthly =  "SELECT " +
								"   TO_CHAR(FEC_HOR_CONSUMO,'MM/YYYY') AS FEC_HOR_CONSUMO, " +
								"   COD_GRUPO , " +
								"   COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC , " +
								"   COD_UNIDAD , " +
								"   CANTIDAD , " +
								"   FIABLE   " +
								"FROM " +
								"   CENCMB_CONSUMOS_SIN_DESPL_MEN   " +
								"WHERE " +
								"   FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') " +
								"   AND COD_GRUPO IN (? ) " +
								"   AND COD_ELEM_ALMAC_SIMPLE IN (? )";
		sQueryMonthly = replaceLanguage(sQueryMonthly, "LAN_i18N", strLanguageUser);
		// check call method arguments
		Vector vMonthlyArguments = (Vector)vArguments.get(0);
		// Each block holds four values: start and end dates as 'YYYY-MM-DD' strings, then the
		// String[] lists for COD_GRUPO and COD_ELEM_ALMAC_SIMPLE.
		if(vMonthlyArguments.size() != 4)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// query arguments
		boolean bMonthlyArrayExpected = false;
		// The flag is set before each cast so a ClassCastException reports code 11 when an array
		// was expected and 12 when a plain String was.
		try
	  { 
			// query template patterns
			PatternTemplateSQL ptMonthly = new PatternTemplateSQL(sQueryMonthly);
			// set query arguments
										bMonthlyArrayExpected = false; ptMonthly.setArgument(0, (String)vMonthlyArguments.get(0), 0);
										bMonthlyArrayExpected = false; ptMonthly.setArgument(1, (String)vMonthlyArguments.get(1), 0);

										// An empty list would produce "IN ()", which is not valid
										// SQL, so it is rejected with code 19 before any statement
										// is prepared.
										bMonthlyArrayExpected = true; if(((String[])vMonthlyArguments.get(2)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); ptMonthly.setArgumentArray(2, (String[])vMonthlyArguments.get(2), 1);
										bMonthlyArrayExpected = true; if(((String[])vMonthlyArguments.get(3)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); ptMonthly.setArgumentArray(3, (String[])vMonthlyArguments.get(3), 1);

			try
			{
				// prepare query template
				psMonthly = conndbcencom.prepareStatement(ptMonthly.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				// set no row limit
				psMonthly.setMaxRows(0);

		  }
		  catch(NotEnoughArgumentsException neaex)
		  {  throw new SQLException(neaex.toString());
		  }
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bMonthlyArrayExpected ? 11L : 12L,
				(bMonthlyArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
		// prepare second query
		String sQueryQua =  "SELECT " +
							"   TO_CHAR(CANT.FEC_HOR_CONSUMO,'MM/YYYY') AS FEC_HOR_CONSUMO, " +
							"   CANT.COD_GRUPO , " +
							"   CANT.COD_ELEM_ALMAC_SIMPLE AS COD_ELEM_ALMAC, " +
							"   CAL.COD_PARAMETRO, " +
							"   CAL.RESULTADO AS VALOR, " +
							"   CAL.FACTOR_HUMEDAD   " +
							"FROM " +
							"   CENCMB_CONSUMOS_SIN_DESPL_MEN CANT, " +
							"CENCMB_CAL_CONS_SIN_DESPL_MEN CAL   " +
							"WHERE " +
							"   CANT.N_CONSUMOS_SIN_DESPL_MEN = CAL.N_CONSUMOS_SIN_DESPL_MEN " +
							"   AND FEC_HOR_CONSUMO BETWEEN TO_DATE(? , 'YYYY-MM-DD') AND TO_DATE(? , 'YYYY-MM-DD') " +
							"   AND CANT.COD_GRUPO IN (? ) " +
							"   AND CANT.COD_ELEM_ALMAC_SIMPLE IN (? )";
		sQueryQua = replaceLanguage(sQueryQua, "LAN_i18N", strLanguageUser);
		// check call method arguments
		Vector vQuaArguments = (Vector)vArguments.get(1);
		// Same four-value rules as the monthly block.
		if(vQuaArguments.size() != 4)
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// query arguments
		boolean bQuaArrayExpected = false;
		try
	  { 
			// query template patterns
			PatternTemplateSQL ptQua = new PatternTemplateSQL(sQueryQua);
			// set query arguments
										bQuaArrayExpected = false; ptQua.setArgument(0, (String)vQuaArguments.get(0), 0);
										bQuaArrayExpected = false; ptQua.setArgument(1, (String)vQuaArguments.get(1), 0);

										bQuaArrayExpected = true; if(((String[])vQuaArguments.get(2)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); ptQua.setArgumentArray(2, (String[])vQuaArguments.get(2), 1);
										bQuaArrayExpected = true; if(((String[])vQuaArguments.get(3)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed"); ptQua.setArgumentArray(3, (String[])vQuaArguments.get(3), 1);

			try
			{
				// prepare query template
				psQua = conndbcencom.prepareStatement(ptQua.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
				// set no row limit
				psQua.setMaxRows(0);

		  }
		  catch(NotEnoughArgumentsException neaex)
		  {  throw new SQLException(neaex.toString());
		  }
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException(bQuaArrayExpected ? 11L : 12L,
				(bQuaArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}
	/**
	 * This function replaces a pattern of a String for the given replacement.
	 *
	 * @param		aInput 			the String to operate on
	 * @param		aOldPattern	pattern to find in String
	 * @param		aNewPattern	replacement
	 * @return 	String
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	  // An empty pattern would match at the same index every time without advancing startIdx and
	  // loop forever.
	  if (aOldPattern.equals(""))
	    return aInput;

	  StringBuffer result = new StringBuffer();
	  //startIdx and idxOld delimit various chunks of aInput; these
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;   
	  // Matches are replaced left to right without overlap, e.g. "aaa" with "aa" -> "x" gives
	  // "xa".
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

	// connection pool
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// open only externally unprovided connections
		if(!bSetConnection)
		{
			try
			{
				// A pooled connection kept from an earlier call is reused rather than taking
				// another.
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_CONSUMES_SIN_DESPL_MONTHLY_METHOD");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Returns false if freeing failed, leaving the message in strError.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String();
		// close only externally unprovided connections
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_CONSUMES_SIN_DESPL_MONTHLY_METHOD", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even after a failed free so the same connection is never handed back twice.
			conndbcencom = null;
	}
		return bOk;
	}

	/**
	 * Index 0 holds the monthly result and index 1 the quality result, as getResultSet expects;
	 * vResultSet is replaced only after both queries succeed.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1+1);

				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENCMB_CONSUMES_SIN_DESPL_MONTHLY_QUERY");
				vResultSetQuery.add(1, psMonthly.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
				Vector vResultSetQuery1 = new Vector(2);
				vResultSetQuery1.add(0, "CENCMB_CONSUMES_SIN_DESPL_MONTHLY_QUA_QUERY");
				vResultSetQuery1.add(1, psQua.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures map to code -1 and any other failure to -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
	}
	}
}

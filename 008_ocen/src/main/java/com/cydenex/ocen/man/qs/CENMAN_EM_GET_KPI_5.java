/*
 * Runs one fixed Oracle query that sums, for each monthly window derived from a ddmmyyyy date, the
 * latest reading per measure and partition from two measurement tables, restricted to measures
 * configured for elements below a given element in the functional hierarchy. A caller runs init
 * (or the execute overload taking a method name and arguments) and then execute, which opens or
 * reuses a connection, binds four caller arguments into twelve placeholders and stores the open
 * ResultSet. getResultSet or getResults then hand that ResultSet out. closeStatements closes the
 * statement and returns a pooled connection, while a connection given through setConnection is
 * never freed here.
 */
package com.cydenex.ocen.man.qs;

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
import java.sql.Statement;
import java.util.Vector;

public class CENMAN_EM_GET_KPI_5 implements IExecutorMethod {
	/**
	 * Collects error text; openConnections, closeConnections and closeStatements each reset it,
	 * and it becomes the message of the SQLExceptions they lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * Set once setConnection receives a non-null connection and never cleared, after which the
	 * pool is neither asked for nor given back a connection.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement preparedStatement = null;
	
	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId
		, String strUserName, long lProfileId,  String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// A null language throws NullPointerException here, before any argument is stored.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Runs while the flag is still false, so a pooled connection held so far is returned
			// before the external one replaces it.
			closeConnections();			
			conndbcenman = conn;
			bSetConnection = true;
		}
	} // setConnection
	
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// Queries
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	} // getMaxNumberOfRecords

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Reads the ResultSet stored by executeQuerys at block 0, slot 1; before any successful
		// execute vResultSet is null and this throws NullPointerException.
		if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_DATOS_MEDIDA_5_1"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	} // getResultSet

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY); //By default, forward only.
	} // execute

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			prepare(nBrowseMode);
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} // execute

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Execute method forward only.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} // execute

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			// Closing first releases the previous statement, its result set and any pooled
			// connection; if that fails, the SQLException becomes code -1 and nothing runs.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();	
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	} // execute

	public Vector getResults() 
	{
		return vResultSet;
	} // getResults

	public void closeStatements() throws SQLException 
	{
		boolean bError = false;
		this.strError = new String();
		Statement statAux = null;

		try 
		{
			if (this.preparedStatement != null)
				statAux = this.preparedStatement;
			if (statAux != null)
				statAux.close();
		} 
		catch (SQLException sqlex) 
		{
			this.strError = this.strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later close does not try the same statement again.
		this.preparedStatement = null;

		//Closes connection
		if (bError || !closeConnections())
			throw new SQLException(this.strError);
	} // closeStatements

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException	{
		// One query means exactly one argument block; any other count gives code 6 before a
		// connection is opened.
		if (this.vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(this.strError);
		
		// FECHAS turns each NUM below 13 into a window: the given date moved back one month and
		// then forward NUM months, ending at LAST_DAY of that month plus a fraction of a day; NUM
		// 1 gives a window starting on the given date itself. Each branch keeps, per measure, the
		// reading whose FECHA is the latest for its COD_MEDIDA and COD_PART_MES_AGR across the
		// whole table, only if it lies inside a window. UNION ALL keeps matches from both tables,
		// and the outer query sums VALOR per window.
		String query = "SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(VALOR) "
				+ "FROM ( "
				+ "  SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, MED.COD_MEDIDA, MED.FECHA, MED.VALOR, MED.COD_PART_MES_AGR "
				+ "  FROM CENBDM_MEDICION_C MED, "
				+ "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL, "
				+ "  ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'), -1),NUM) AS FECHA_CAL_INI, "
				+ "  LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'), -1),NUM))+0.99998842593 AS FECHA_CAL_FIN "
				+ "  FROM CENBDT_SYS_NUM WHERE NUM <13 "
				+ "  ) FECHAS "
				+ "  WHERE MED.COD_MEDIDA IN "
				+ "  (SELECT M.COD_MEDIDA FROM CENBDM_MEDIDAS M "
				+ "  WHERE M.COD_MEDIDA IN "
				+ "  (SELECT VALOR FROM CENMAN_PARAMETRIZACION_INSTALC "
				+ "  WHERE COD_PARAMETRO = ? AND ID_NODO_GESTION IN "
				+ "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS "
				+ "  WHERE COD_TIPO_ELEMENTO IN (? ) "
				+ "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
				+ "  START WITH ID_SECUENCIAL_ELEMENTOS = ? "
				+ "  ) "
				+ "  ) "
				+ "  ) "
				+ "   AND MED.FECHA BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
				+ "  AND MED.FECHA IN "
				+ "  (SELECT MAX(MED2.FECHA) FROM CENBDM_MEDICION_C MED2 "
				+ "  WHERE MED2.COD_MEDIDA = MED.COD_MEDIDA "
				+ "  AND MED2.COD_PART_MES_AGR = MED.COD_PART_MES_AGR) "
				+ "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, MED.COD_MEDIDA, MED.FECHA, MED.VALOR,MED.COD_PART_MES_AGR "
				+ "  UNION ALL "
				+ "  SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, MED.COD_MEDIDA, MED.FECHA, MED.VALOR,MED.COD_PART_MES_AGR "
				+ "  FROM CENBDM_MEDICION_S MED, "
				+ "  (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) AS MONTH_CAL, "
				+ "  ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'), -1),NUM) AS FECHA_CAL_INI, "
				+ "  LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'ddmmyyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN "
				+ "  FROM CENBDT_SYS_NUM WHERE NUM <13) FECHAS "
				+ "  WHERE MED.COD_MEDIDA IN "
				+ "  (SELECT M.COD_MEDIDA FROM CENBDM_MEDIDAS M "
				+ "  WHERE M.COD_MEDIDA IN "
				+ "  (SELECT VALOR FROM CENMAN_PARAMETRIZACION_INSTALC "
				+ "  WHERE COD_PARAMETRO = ? AND ID_NODO_GESTION IN "
				+ "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS "
				+ "  WHERE COD_TIPO_ELEMENTO IN (? ) "
				+ "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
				+ "  START WITH ID_SECUENCIAL_ELEMENTOS = ? "
				+ "  ) "
				+ "  ) "
				+ "  ) "
				+ "   AND MED.FECHA BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN "
				+ "  AND MED.FECHA IN "
				+ "  (SELECT MAX(MED2.FECHA) FROM CENBDM_MEDICION_S MED2 "
				+ "  WHERE MED2.COD_MEDIDA = MED.COD_MEDIDA "
				+ "  AND MED2.COD_PART_MES_AGR = MED.COD_PART_MES_AGR) "
				+ "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, MED.COD_MEDIDA, MED.FECHA, MED.VALOR,MED.COD_PART_MES_AGR "
				+ "  ORDER BY COD_MEDIDA, MONTH_CAL, FECHA DESC "
				+ "  ) " + "  GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN "
				+ "  ORDER BY MONTH_CAL";
		
		query = replaceLanguage(query, "LAN_i18N", strLanguageUser);		
		// Element 0 is the start element, 1 the ddmmyyyy date, 2 the parameter code and 3 the
		// element type list; exactly four are required, else code 1.
		Vector vQueryArgument = (Vector)this.vArguments.get(0);
		if (vQueryArgument.size() != 4)
		{
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		}
 		else
 		{
			boolean bArrayExpected = false;
			try 
			{
				PatternTemplateSQL patternTemplate = new PatternTemplateSQL(query);
				// Placeholders follow the text order in each branch: three dates, COD_PARAMETRO,
				// COD_TIPO_ELEMENTO, START WITH; indices 6 to 11 repeat 0 to 5 for the second
				// table.
				bArrayExpected = false; patternTemplate.setArgument(0, (String)vQueryArgument.get(1), 0);
				bArrayExpected = false; patternTemplate.setArgument(1, (String)vQueryArgument.get(1), 0);
				bArrayExpected = false; patternTemplate.setArgument(2, (String)vQueryArgument.get(1), 0);
				bArrayExpected = false; patternTemplate.setArgument(3, (String)vQueryArgument.get(2), 1);		
				bArrayExpected = false; patternTemplate.setArgument(4, (String)vQueryArgument.get(3), 0);
				bArrayExpected = false; patternTemplate.setArgument(5, (String)vQueryArgument.get(0), 1);
				bArrayExpected = false; patternTemplate.setArgument(6, (String)vQueryArgument.get(1), 0);
				bArrayExpected = false; patternTemplate.setArgument(7, (String)vQueryArgument.get(1), 0);
				bArrayExpected = false; patternTemplate.setArgument(8, (String)vQueryArgument.get(1), 0);
				bArrayExpected = false; patternTemplate.setArgument(9, (String)vQueryArgument.get(2), 1);
				bArrayExpected = false; patternTemplate.setArgument(10, (String)vQueryArgument.get(3), 0);
				bArrayExpected = false; patternTemplate.setArgument(11, (String)vQueryArgument.get(0), 1);
	  			try 
				{
					this.preparedStatement =
						conndbcenman.prepareStatement(patternTemplate.getCompleteForm());
					// Zero means no row limit under JDBC, so every window row comes back.
					this.preparedStatement.setMaxRows(0);
				} 
				catch (NotEnoughArgumentsException neaex) 
				{
					// A template left with unfilled placeholders surfaces as SQLException, which
					// execute reports as code -1.
					throw new SQLException(neaex.toString());
				}
			} 
			catch (java.lang.ClassCastException ex) 
			{
				// bArrayExpected is false at every bind, so a non-String argument is always
				// reported as code 12.
				throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
			}
		}
	} // prepare

	// This method replaces all occurrences of a pattern in a string.
	public static String replaceLanguage(String input, String oldPattern, String newPattern) {
		// An empty pattern would match at every index without advancing, so the input is returned
		// unchanged.
		if (oldPattern.equals(""))
			return input;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Scans left to right without rescanning inserted text; input "aXbX", pattern "X",
		// replacement "Y" gives "aYbY".
		while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
			result.append(input.substring(startIdx, idxOld));
			result.append(newPattern);
			startIdx = idxOld + oldPattern.length();
		}
		result.append(input.substring(startIdx));
		return result.toString();
	} // replaceLanguage

	private boolean openConnections() 
	{
		boolean bOk = true;
		this.strError = new String();

		if (!this.bSetConnection)
		{
			try 
			{
				// A connection already held is reused, so repeated prepare calls without a close
				// do not take a second one from the pool.
				if (this.conndbcenman == null)
					this.conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_5");
			} 
			catch (Exception excp) 
			{
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	} // openConnections

	private boolean closeConnections() 
	{
		boolean bOk = true;
		this.strError = new String();

		if (!this.bSetConnection)
		{
			try 
			{
				if (this.conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_5", this.conndbcenman);
			} 
			catch (Exception excp) 
			{
				this.strError = this.strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Dropped even if freeing failed, so the next openConnections asks the pool for a
			// fresh connection.
			this.conndbcenman = null;
		}
		return bOk;
	} // closeConnections

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try 
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = null;

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_GET_KPI_NUM_DATOS_MEDIDA_5_1");
			// The ResultSet stays open and belongs to preparedStatement, so it must be read before
			// closeStatements or the next named execute closes that statement.
			vResultSetQuery.add(1, this.preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			this.vResultSet = vResultSetAux;
			return true;
		} 
		catch (SQLException sqlex) 
		{
			// SQL failures map to code -1 and any other failure to -2; vResultSet keeps its
			// previous value in both cases.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} 
		catch (Exception ex) 
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	} // executeQuerys

} // End of CENMAN_EM_GET_KPI_5

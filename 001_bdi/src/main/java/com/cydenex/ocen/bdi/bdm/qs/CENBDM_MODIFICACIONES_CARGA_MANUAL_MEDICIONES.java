/*
 * Runs two read-only lookups against the dbcenbdi database for a set of measure codes: the
 * distinct users who changed manual measurement data and the distinct days on which changes
 * happened. A caller stores arguments with init or passes them to execute. prepare checks the
 * argument blocks, obtains a connection and builds both statements. executeQuerys runs them and
 * stores each ResultSet beside its query name, so getResultSet or getResults can return them. The
 * connection comes either from the shared pool or from setConnection. closeStatements closes the
 * statements and gives a pooled connection back, but leaves a caller-supplied one alone.
 */
package com.cydenex.ocen.bdi.bdm.qs;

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

public class CENBDM_MODIFICACIONES_CARGA_MANUAL_MEDICIONES implements IExecutorMethod
{
	/**
	 * Scratch buffer for error text built by the close and pool helpers; each of them starts it
	 * again from an empty string.
	 */
	private String						strError				= null;
	private String						strMethodName			= null;
	/**
	 * Outer Vector of argument blocks, one per query and in query order: block 0 feeds the users
	 * query and block 1 feeds the dates query.
	 */
	private Vector						vArguments				= null;
	/**
	 * Two-element Vector where each element is a pair Vector [query name, ResultSet]; it stays
	 * null until the first successful executeQuerys.
	 */
	private Vector						vResultSet				= null;
	

	/**
	 * Set once a caller supplies a connection; from then on openConnections and closeConnections
	 * never touch the pool.
	 */
	private boolean						bSetConnection			= false;

	private PreparedStatement			psUsuarios				= null;
	private PreparedStatement			psFechas				= null;

	private Pool										refPool	= Pool.getInstance();

	 

	private Connection		conndbcenbdi		= null;
	
	public void init(String strMethod
							, Vector vArgumentValues
							, long lUserId
							, String strUserName
							, long lProfileId
							, String strLanguage
							, String strCountry
							) 
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
	
	/**
	 * A null argument is ignored. Otherwise any pooled connection already held is freed first, and
	 * only then is the caller's connection adopted, so the pooled one is not lost when the field
	 * is overwritten.
	 */
	public void setConnection(Connection conn) 
	{
		if (conn != null) 
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * One limit per result set, both 0.
	 */
	public Vector getMaxNumberOfRecords() 
	{
		Vector vMaxNumberOfRecords = new Vector(2); //Code, number
		
		vMaxNumberOfRecords.add(0, new Integer(0)); //[WARNING] It MUST be the same order that the resultSets
		vMaxNumberOfRecords.add(1, new Integer(0)); //[WARNING] It MUST be the same order that the resultSets
		
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Maps a query name to its fixed slot in vResultSet; any other name raises
	 * NameNotFoundException with code 13. Calling this before a successful execute fails because
	 * vResultSet is still null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		if(strQueryName.equals("CENBDM_USUARIOS_MODIFICACIONES"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENBDM_FECHAS_MODIFICACIONES"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw(new NameNotFoundException(13, strQueryName));
	}
	
	public boolean execute() throws GcqsQuerySystemException 
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the method name and arguments already stored by init or an earlier call; SQL errors
	 * come back wrapped with code -1.
	 */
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
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closing first releases the previous statements and any pooled connection before the new
	 * arguments are prepared, and prepare then borrows a connection again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			closeStatements();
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}	
	
	public Vector getResults() 
	{
		return vResultSet;
	}
	
	/**
	 * Each statement is closed in its own try, so one failure does not stop the other from being
	 * closed. Both references are nulled even when close throws, and the connection is released
	 * afterwards. An SQLException is thrown if any step failed.
	 */
	public void closeStatements() throws SQLException 
	{
		strError = new String();
		boolean bError = false;

		try 
		{
			if (psUsuarios != null)
				psUsuarios.close();
		} 
		catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psUsuarios = null;

		try 
		{
			if (psFechas != null)
				psFechas.close();
		} 
		catch (SQLException sqlex) 
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psFechas = null;

		if (bError || !closeConnections())
			throw new SQLException(strError);
	}

///////////////////////////////////////////////////////////////////////////////
// Private utilities
///////////////////////////////////////////////////////////////////////////////

		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly two blocks are required, one per query, otherwise code 6 is thrown before any
		// connection is taken.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections()) 
		{
			throw new SQLException(strError);
		}
		
		// Block 0 must hold exactly one element, the String[] of measure codes.
		Vector vQueryArgument = (Vector)vArguments.get(0);
		if (vQueryArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		boolean bArrayExpected = false;

		try 
		{
			// Collects update users from both measurement tables for the given codes, adds users
			// of CENBDT_APUNTE rows whose code equals the configured global constant, and joins
			// the result to the user view to get a description. UNION ALL may repeat users, and
			// DISTINCT removes the repeats.
			PatternTemplateSQL ptSQLUsuarios = new PatternTemplateSQL("SELECT DISTINCT USUARIO AS CODIGO, DESCRIPCION AS DESCRIPCION FROM   " + 
																	"\t(SELECT COD_USUARIO_ACT AS USUARIO FROM CENBDM_MEDICION_S   " + 
																	"\t\tWHERE COD_MEDIDA IN (? )   " + 
																	"\tUNION ALL   " + 
																	"\tSELECT COD_USUARIO_ACT AS USUARIO FROM CENBDM_MEDICION_C   " + 
																	"\t\t WHERE COD_MEDIDA IN (? )   " + 
																	"\tUNION ALL   " + 
																	"\tSELECT TO_CHAR(ID_USUARIO) AS USUARIO FROM CENBDT_APUNTE   " + 
																	"\tWHERE COD_APUNTE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_codApunte_CargaManualMediciones')) A,   " + 
																	"\tCENBDT_V_USUARIOS B   " + 
																	"WHERE A.USUARIO = B.CODIGO");
	
			bArrayExpected = true;
			// The same code array fills both IN (?) placeholders, placeholder 0 and placeholder 1.
			// An empty array is refused with code 19.
			if   ( ( (String[])vQueryArgument.get(0) ).length == 0 )
			{
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			}
			ptSQLUsuarios.setArgumentArray(0, (String[])vQueryArgument.get(0), 0);
			bArrayExpected = true;
			if   ( ( (String[])vQueryArgument.get(0) ).length == 0 )
			{
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			}
			ptSQLUsuarios.setArgumentArray(1, (String[])vQueryArgument.get(0), 0);

			try 
			{
				// If the template still has unfilled placeholders, getCompleteForm raises
				// NotEnoughArgumentsException, which is rethrown as SQLException. setMaxRows(0)
				// means no row limit in JDBC.
				psUsuarios = conndbcenbdi.prepareStatement(ptSQLUsuarios.getCompleteForm());

				psUsuarios.setMaxRows(0);
			} 
			catch (NotEnoughArgumentsException neaex) 
			{
				throw new SQLException(neaex.toString());
			}
		} 
		catch (ClassCastException ex) 
		{
			// Any element that is not a String[] lands here. bArrayExpected is already true before
			// the first cast, so the code is 11.
			throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12, (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	
		Vector vFechasArgument = (Vector)vArguments.get(1);
		if (vFechasArgument.size() != 1)
			throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		boolean bArrayExpectedFechas = false;

		try 
		{
			// Each date is truncated to the day by formatting it as DD/MM/YYYY and parsing it
			// back. Every source appears twice, once with its real user and once with user '0'.
			// For example, a change by user 7 on one day produces the rows (7, day) and ('0',
			// day), so rows with ID '0' list every changed day whoever made the change.
			PatternTemplateSQL ptSQLFechas = new PatternTemplateSQL("SELECT DISTINCT USUARIO AS ID , FECHA AS CODIGO FROM   " + 
																	"(\tSELECT COD_USUARIO_ACT AS USUARIO, TO_DATE( TO_CHAR( FEC_HOR_ACT , 'DD/MM/YYYY' ), 'DD/MM/YYYY') AS FECHA FROM CENBDM_MEDICION_S   " + 
																	"\t\tWHERE COD_MEDIDA IN (? )   " + 
																	"\tUNION ALL   " + 
																	"\tSELECT '0' AS USUARIO, TO_DATE( TO_CHAR( FEC_HOR_ACT , 'DD/MM/YYYY' ), 'DD/MM/YYYY') AS FECHA FROM CENBDM_MEDICION_S   " + 
																	"\t\t WHERE COD_MEDIDA IN (? )   " + 
																	"\tUNION ALL   " + 
																	"\tSELECT COD_USUARIO_ACT AS USUARIO, TO_DATE( TO_CHAR( FEC_HOR_ACT , 'DD/MM/YYYY' ), 'DD/MM/YYYY') AS FECHA FROM CENBDM_MEDICION_C   " + 
																	"\t\t WHERE COD_MEDIDA IN (? )   " + 
																	"\tUNION ALL   " + 
																	"\tSELECT '0' AS USUARIO, TO_DATE( TO_CHAR( FEC_HOR_ACT , 'DD/MM/YYYY' ), 'DD/MM/YYYY') AS FECHA FROM CENBDM_MEDICION_C   " + 
																	"\t WHERE COD_MEDIDA IN (? )   " + 
																	"\tUNION ALL   " + 
																	"\tSELECT TO_CHAR(ID_USUARIO) AS USUARIO, TO_DATE( TO_CHAR( FECHA , 'DD/MM/YYYY' ), 'DD/MM/YYYY') AS FECHA FROM CENBDT_APUNTE   " + 
																	"\t\t WHERE COD_APUNTE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_codApunte_CargaManualMediciones')   " + 
																	"\tUNION ALL   " + 
																	"\tSELECT '0' AS USUARIO, TO_DATE( TO_CHAR( FECHA , 'DD/MM/YYYY' ), 'DD/MM/YYYY') AS FECHA FROM CENBDT_APUNTE   " + 
																	"\t WHERE COD_APUNTE = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_codApunte_CargaManualMediciones'))");
	
			// Block 1's single String[] fills all four IN (?) placeholders of the dates query,
			// placeholders 0 to 3, with the same empty-array check (code 19).
			bArrayExpectedFechas = true;
			if   ( ( (String[])vFechasArgument.get(0) ).length == 0 )
			{
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			}
			ptSQLFechas.setArgumentArray(0, (String[])vFechasArgument.get(0), 0);
			bArrayExpectedFechas = true;
			if   ( ( (String[])vFechasArgument.get(0) ).length == 0 )
			{
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			}
			ptSQLFechas.setArgumentArray(1, (String[])vFechasArgument.get(0), 0);
			bArrayExpectedFechas = true;
			if   ( ( (String[])vFechasArgument.get(0) ).length == 0 )
			{
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			}
			ptSQLFechas.setArgumentArray(2, (String[])vFechasArgument.get(0), 0);
			bArrayExpectedFechas = true;
			if   ( ( (String[])vFechasArgument.get(0) ).length == 0 )
			{
				throw new GcqsQuerySystemException(19,"Empty arrays not allowed");
			}
			ptSQLFechas.setArgumentArray(3, (String[])vFechasArgument.get(0), 0);

			try 
			{
				psFechas = conndbcenbdi.prepareStatement(ptSQLFechas.getCompleteForm());

				psFechas.setMaxRows(0);
			} 
			catch (NotEnoughArgumentsException neaex) 
			{
				throw new SQLException(neaex.toString());
			}
		} 
		catch (ClassCastException ex) 
		{
			throw new GcqsQuerySystemException(bArrayExpectedFechas ? 11 : 12, (bArrayExpectedFechas ? "An array value" : "A primitive value") + " was expected");
		}


	}

	/**
	 * Borrows a connection only when none was supplied by the caller and none is held yet. On
	 * failure it returns false with the message in strError, and prepare turns that into an
	 * SQLException.
	 */
	private boolean openConnections() 
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection) 
		{
			try 
			{
				if (conndbcenbdi == null) 
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_MODIFICACIONES_CARGA_MANUAL_MEDICIONES");
				}
			} 
			catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Returns a pooled connection and clears the field so the next openConnections borrows a fresh
	 * one; a caller-supplied connection is neither freed nor cleared.
	 */
	private boolean closeConnections() 
	{
		boolean bOk = true;
		strError = new String();
	
		if (!bSetConnection) 
		{
			try 
			{
				if (conndbcenbdi != null) 
				{
					refPool.freeConnection("dbcenbdi", "CENBDM_MODIFICACIONES_CARGA_MANUAL_MEDICIONES", conndbcenbdi);
				}
			} 
			catch (Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	    
	
			conndbcenbdi = null;
		}
		return bOk;
	}

	/**
	 * The users query runs first, then the dates query. Pairs are added at indexes 0 and 1 to
	 * match getResultSet and getMaxNumberOfRecords.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try 
		{
			Vector vResultSetAux = new Vector(2); //Code, Value
			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_USUARIOS_MODIFICACIONES");
			vResultSetQuery.add(1, psUsuarios.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);
			
			Vector vResultSetFechas = new Vector(2);
			vResultSetFechas.add(0, "CENBDM_FECHAS_MODIFICACIONES");
			vResultSetFechas.add(1, psFechas.executeQuery());
			
			vResultSetAux.add(1, vResultSetFechas);
			
			// vResultSet is replaced only after both queries succeed, so a failure keeps the
			// previous results.
			vResultSet = vResultSetAux;
			return true;		
		} 
		catch(SQLException sqlex) 
		{
			// SQL failures map to code -1; anything else, such as a statement that was never
			// prepared, maps to -2.
			throw(new GcqsQuerySystemException(-1, sqlex.toString()));
		} 
		catch(Exception ex)
		{
			throw(new GcqsQuerySystemException(-2, ex.toString()));
		}
	}	
}

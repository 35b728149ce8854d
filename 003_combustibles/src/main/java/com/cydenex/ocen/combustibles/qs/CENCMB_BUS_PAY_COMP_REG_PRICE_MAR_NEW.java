/*
 * Runs three read-only SQL queries on one "dbcencom" connection and returns their result sets by
 * query name. Each execute call closes the previous statements, prepares all three statements
 * again, and then executeQuerys binds one argument block per statement and stores name/ResultSet
 * pairs in vResultSet in the order 0, 1, 2. getResultSet and getResults read that vector. A
 * connection given through setConnection is used as is and never returned by this class; otherwise
 * one is borrowed from the Pool in prepare and freed in closeStatements. Result sets belong to the
 * statements, so they close at the next execute or closeStatements.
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

public class CENCMB_BUS_PAY_COMP_REG_PRICE_MAR_NEW implements IExecutorMethod
{

	/**
	 * Error text shared by closeStatements, openConnections and closeConnections; each of them
	 * resets it before adding messages.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set to true once a caller supplies a connection; while it is true, openConnections and
	 * closeConnections leave the pool alone. Nothing sets it back to false.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private Pool refPool = Pool.getInstance();  
	private Connection conndbcencom = null;  



    /**
     * Only the method name and argument blocks are kept; the user, profile and locale parameters
     * are ignored.
     */
    public void init(String strMethodName, Vector vArguments, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
    {
    	this.strMethodName = strMethodName;
    	this.vArguments = vArguments;
    }

    /**
     * A null connection is ignored. closeConnections runs before the flag is set, so a connection
     * borrowed earlier goes back to the pool before it is replaced.
     */
    public void setConnection(Connection conn) 
    {
    	if(conn != null) 
    	{
			this.closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
    }
               
    /**
     * Returns three zeros, the same count as the queries and the same zero each statement gets
     * from setMaxRows.
     */
    public Vector getMaxNumberOfRecords()
    {
    	Vector vMaxNumberOfRecords = new Vector(3);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Looks up the slot that executeQuerys filled for the given name. Before any successful
	 * execute, vResultSet is null and the lookup fails. An unknown name throws
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		ResultSet rs = null;
		
		if(strQueryName.equals("CENCMB_GET_PAY_REG_PRICES_MAR_QUERY"))
		{	
			rs = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if(strQueryName.equals("CENCMB_GET_PAY_COMP_REG_PRICES_COMPR_QUERY"))
		{	
			rs = (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else if(strQueryName.equals("CENCMB_GET_PAY_REG_PRICES_PETCOMB_QUERY"))
		{	
			rs = (ResultSet)((Vector)vResultSet.get(2)).get(1);
		}
		else
			throw new NameNotFoundException(13L, strQueryName);
		return rs;
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int type) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first frees the previous statements and any pooled connection, which prepare
			// then opens again; a SQLException from either step is rethrown with code -1.
			closeStatements();
			prepare(type);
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

	public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException
	{
		return execute(strMethodName, vArguments, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethodName, Vector vArguments, int type) throws GcqsQuerySystemException
{
		try
		{
			closeStatements();
			// Replaces the arguments stored by init before preparing, so the new blocks are the
			// ones bound.
			this.strMethodName = strMethodName;
			this.vArguments = vArguments;
			prepare(type);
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

	/**
	 * Null until an execute succeeds; each element is a two-entry Vector holding the query name
	 * and its ResultSet.
	 */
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
			// Each statement is closed in its own try, so one failure still lets the others close,
			// and each field is nulled either way.
			if(ps0 != null)
				ps0.close(); 
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		try
		{
			if(ps1 != null)
				ps1.close(); 
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps1 = null;
		try
		{
			if(ps2 != null)
				ps2.close(); 
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps2 = null;
		// Because of the short-circuit, closeConnections runs only when all three statements
		// closed without error. closeConnections resets strError, so when it fails the exception
		// carries only its own message.
		if(!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	}

	private void prepare(int type) throws SQLException, GcqsQuerySystemException 
	{
		// There must be exactly three argument blocks, one per statement, in the order ps0, ps1,
		// ps2.
		if(vArguments.size() != 3) 
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if(!openConnections()) 
			throw new SQLException(strError);
					
		// Selects framework-contract prices for one contract whose validity period overlaps a date
		// window. A row matches if its start lies in the window (parameters 2–3), its end lies in
		// it (4–5), or it starts before parameter 6 and ends after parameter 7. Results are
		// ordered by start date, then end date.
		ps0 = conndbcencom.prepareStatement("SELECT " + 
 "  CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONT_COMB_PRECIOS N_CONT_COMB_PRECIOS_MARCO , " + 
 "  CENCMB_CONT_COMB_PRECIOS_MARCO.COD_FORMULA , " + 
 "  CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE , " + 
 "  CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA , " + 
 "  CENCMB_CONT_COMB_PRECIOS_MARCO.VALOR , " + 
 "  CENCMB_CONTMARCO_COMB.N_MONEDA , " + 
 "  CENCMB_CONTMARCO_COMB.COD_UNIDAD " + 
 "  FROM " + 
 "  CENCMB_CONTMARCO_COMB , " + 
 "  CENCMB_CONT_COMB_PRECIOS_MARCO " + 
 "  WHERE " + 
 "  CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB = ? " + 
 "  AND " + 
 "  CENCMB_CONT_COMB_PRECIOS_MARCO.N_CONTMARCO_COMB = CENCMB_CONTMARCO_COMB.N_CONTMARCO_COMB " + 
 "  AND " + 
 "   ( " + 
 "   CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " + 
 "   OR " + 
 "   CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " + 
 "   OR " + 
 "    ( " + 
 "    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE < TO_DATE ( ? , 'YYYY-MM-DD' ) " + 
 "    AND " + 
 "    CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA > TO_DATE ( ? , 'YYYY-MM-DD' ) " + 
 "    ) " + 
 "   ) " + 
 "  ORDER BY " + 
 "  CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_DESDE , " + 
 "  CENCMB_CONT_COMB_PRECIOS_MARCO.FEC_HASTA", 
		type, ResultSet.CONCUR_READ_ONLY);
		// In JDBC, zero means no row limit.
		ps0.setMaxRows(0);
					
		// Selects payment documents of type 'COM' in state 'CON' for one supply unit (parameter 1)
		// that have no FEC_REGUL and overlap the window, using the same three-way test as ps0.
		// When MEJ_REGUL_PF_ASOCIADA is 'S', the N_GRUPO_DESVIOS value does not matter. When it is
		// 'N', only rows with a null group match. Any other value, or a missing parameter row,
		// matches nothing.
		ps1 = conndbcencom.prepareStatement("SELECT " + 
 "  COD_VERSION , " + 
 "  N_COMPR_PAGO , " + 
 "  N_COMPR_VERSION , " + 
 "  COD_COMP_PAGO , " + 
 "  FEC_DESDE , " + 
 "  FEC_HASTA , " + 
 "  OPTIMIST_LOCK " + 
 "  FROM " + 
 "  CENCMB_COMPR_PAGO " + 
 "  WHERE " + 
 "  CENCMB_COMPR_PAGO.N_UNIDAD_SUMIN=? " + 
 "  AND " + 
 "  CENCMB_COMPR_PAGO.COD_TIPO_COMPR='COM' " + 
 "  AND " + 
 "  CENCMB_COMPR_PAGO.COD_ESTADO='CON' " + 
 "  AND " + 
 "  ( " + 
 "  (CENCMB_COMPR_PAGO.N_GRUPO_DESVIOS IS NULL AND 'N' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_REGUL_PF_ASOCIADA')) " + 
 "  OR " + 
 "  ('S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_REGUL_PF_ASOCIADA')) " + 
 "  ) " + 
 "  AND " + 
 "  CENCMB_COMPR_PAGO.FEC_REGUL IS NULL " + 
 "  AND " + 
 "   ( " + 
 "   CENCMB_COMPR_PAGO.FEC_DESDE BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " + 
 "   OR " + 
 "   CENCMB_COMPR_PAGO.FEC_HASTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) " + 
 "   OR " + 
 "   ( " + 
 "   CENCMB_COMPR_PAGO.FEC_DESDE < TO_DATE ( ? , 'YYYY-MM-DD' ) " + 
 "   AND " + 
 "   CENCMB_COMPR_PAGO.FEC_HASTA > TO_DATE ( ? , 'YYYY-MM-DD' ) ) )", 
		type, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
					
		// Selects requests for one supply unit in state REC or CER; it takes a single parameter.
		ps2 = conndbcencom.prepareStatement("SELECT CENCMB_PETICIONES_COMB.N_PETICIONES_COMB, " + 
 "  CENCMB_PETICIONES_COMB.COD_PETICION " + 
 "  FROM CENCMB_PETICIONES_COMB " + 
 "  WHERE CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN = ? " + 
 "  AND CENCMB_PETICIONES_COMB.COD_ESTADO IN ('REC','CER')", 
		type, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is returned as is. Otherwise a connection is borrowed only
		// when none is held, so repeated calls reuse it. A failure is recorded in strError and
		// returns false, which prepare turns into a SQLException.
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_PAY_COMP_REG_PRICE_MAR_NEW");  
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// The field is nulled even if freeConnection throws, so the next openConnections
				// borrows a fresh connection.
				if(conndbcencom != null)
					refPool.freeConnection("dbcencom", "CENCMB_BUS_PAY_COMP_REG_PRICE_MAR_NEW", conndbcencom);  
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}
	
	/**
	 * Binds and runs the statements in order. A wrong element count gives code 1, a SQLException
	 * gives -1, and anything else, such as a non-String element or an unparsable number, gives -2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{				
			Vector vResultSetAux = new Vector(3);
			
			Vector vQueryArgument = (Vector)vArguments.get(0);
			if(vQueryArgument.size() != 7) 
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			
			// The first element is parsed as a double and truncated, so "42", "42.0" and "42.9"
			// all bind 42.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setString(2, (String)vQueryArgument.get(1));
			ps0.setString(3, (String)vQueryArgument.get(2));
			ps0.setString(4, (String)vQueryArgument.get(3));
			ps0.setString(5, (String)vQueryArgument.get(4));
			ps0.setString(6, (String)vQueryArgument.get(5));
			ps0.setString(7, (String)vQueryArgument.get(6));
			

			
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_PAY_REG_PRICES_MAR_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if(vQueryArgument1.size() != 7) 
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			
			ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());
			ps1.setString(2, (String)vQueryArgument1.get(1));
			ps1.setString(3, (String)vQueryArgument1.get(2));
			ps1.setString(4, (String)vQueryArgument1.get(3));
			ps1.setString(5, (String)vQueryArgument1.get(4));
			ps1.setString(6, (String)vQueryArgument1.get(5));
			ps1.setString(7, (String)vQueryArgument1.get(6));
			

			
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENCMB_GET_PAY_COMP_REG_PRICES_COMPR_QUERY");
			vResultSetQuery1.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);
			
			Vector vQueryArgument2 = (Vector)vArguments.get(2);
			// The third block holds only the supply unit number for ps2.
			if(vQueryArgument2.size() != 1) 
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			
			ps2.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
			

			
			Vector vResultSetQuery2 = new Vector(2);
			vResultSetQuery2.add(0,"CENCMB_GET_PAY_REG_PRICES_PETCOMB_QUERY");
			vResultSetQuery2.add(1,ps2.executeQuery());
			vResultSetAux.add(2,vResultSetQuery2);
			
			// The vector is assigned only after all three queries have run, so a failure partway
			// never stores a partly filled result.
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

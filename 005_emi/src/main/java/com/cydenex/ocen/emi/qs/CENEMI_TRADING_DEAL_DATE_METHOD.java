/*
 * Selects trading deals from cenemi_trading_deal with optional filters on commercial unit,
 * commodity, counterparty, commercial book and three date ranges. It adds two DECODE-derived name
 * columns and the summed quantity of each deal's per-deal rows within a date window. It follows
 * the same IExecutorMethod cycle as its siblings: init or the execute overload that takes
 * arguments stores the blocks, and prepare checks that there is exactly one block and builds the
 * statement on a pooled or caller-supplied connection. executeQuerys then binds 19 string
 * arguments into 23 placeholders and stores the open ResultSet under the query name, and
 * closeStatements closes the statement and frees a pooled connection.
 */
package com.cydenex.ocen.emi.qs;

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

public class CENEMI_TRADING_DEAL_DATE_METHOD
	implements IExecutorMethod
{
   private String        strMethodName   = null;
   private Vector        vArguments      = null;
   private Vector        vResultSet      = null;
   /**
    * Set by setConnection; when true the connection belongs to the caller and is never taken from
    * or returned to the pool here.
    */
   private boolean       bSetConnection  = false;
   private PreparedStatement ps               = null;
   private Pool          refPool         = Pool.getInstance();
   private Connection conndbcenemi     = null;

    public CENEMI_TRADING_DEAL_DATE_METHOD()
    {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
    }

	public void setConnection(Connection conn)
	{
		// Null is ignored; a pooled connection, if any, is freed while bSetConnection is still
		// false, then the caller's connection serves all later queries.
		if(conn != null)
		{
			closeConnections();
			conndbcenemi = conn;
			bSetConnection = true;
		}
	}
	
    /** Get the number of records by resultset */

    public Vector getMaxNumberOfRecords()
    {
        // The returned vector always holds one 0 and does not depend on the query.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }


   public ResultSet getResultSet(String strQueryName)
		   throws NameNotFoundException
   {
   	// Only this name resolves; vResultSet is null until an execute succeeds, so the lookup depends
   	// on a prior successful execute.
   	if(strQueryName.equals("CENEMI_TRADING_DEAL_DATE_QUERY"))
		   return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
   	else
	  	throw new NameNotFoundException(13L,strQueryName);
   }

    public boolean execute()
			throws GcqsQuerySystemException
	{
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{
		boolean bExecuted = false;

		try
		{
			// Uses the arguments stored by init; the previous statement is not closed first,
			// unlike the overload taking a method name.
			prepare(nBrowseMode);

			bExecuted = executeQuerys();
		
			return bExecuted;
		} catch(GcqsQuerySystemException ex)
		{
			throw ex;
		} catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException
	{
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

   	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
   				throws GcqsQuerySystemException
	{
		boolean bExecuted = false;

		try
		{
			// Releases the previous statement and any pooled connection before the new arguments
			// take effect; an error here becomes code -1.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

	        bExecuted = executeQuerys(); 
	        
			return bExecuted;
		} catch(GcqsQuerySystemException ex)
		{
			throw ex;
		} catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

    /** Return the resulset */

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
			if(ps != null) ps.close(); 
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		
		ps = null;
		
		// The pool is asked to free the connection only when the statement closed without error;
		// closeConnections resets strError, so in that branch the message describes only the pool
		// failure.
		if(bError || !closeConnections())
			throw new SQLException(strError);
    }


	private void prepare(int nBrowseMode)
            throws SQLException,
                   GcqsQuerySystemException
	{
		// The one-block check comes before opening a connection, so a call with the wrong count
		// takes nothing from the pool.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if(!openConnections()) 
			throw new SQLException(strError);
		
		// fondo is NULL for a deal with no upper deal; otherwise it is the parent deal's name when
		// id_commodity equals the first bound value, the grandparent's name when it equals the
		// second, and NULL for any other commodity. proyecto is the deal's own name for a
		// top-level deal of the first commodity and the parent's name for a child deal of the
		// second. Each "X = ? OR 0 = ?" pair disables its filter when the second value is 0, and
		// the application-date filter also keeps rows whose appl_date_from is null.
		ps = conndbcenemi.prepareStatement("SELECT td.id_trading_deal, td.id_deal, td.id_commodity,    td.id_commercial_unit, td.id_counterparty, td.id_portfolio,    td.id_commercial_book,    DECODE (td.id_upper_deal,    NULL, NULL,    DECODE (td.id_commodity,    ? , (SELECT td2.NAME    FROM cenemi_trading_deal td2    WHERE td.id_upper_deal =    td2.id_deal),    ? , (SELECT td3.NAME    FROM cenemi_trading_deal td2,    cenemi_trading_deal td3    WHERE td.id_upper_deal =    td2.id_deal    AND td2.id_upper_deal =    td3.id_deal)    )    ) AS fondo,    DECODE (td.id_upper_deal,    NULL, DECODE (td.id_commodity,    ? , td.NAME    ),    DECODE (td.id_commodity,    ? , (SELECT td2.NAME    FROM cenemi_trading_deal td2    WHERE td.id_upper_deal =    td2.id_deal)    )    ) AS proyecto,    td.NAME, td.description, td.date_from, td.date_to, td.appl_date_from,    td.appl_date_to, td.insertion_date, td.operation_type, td.hedging,    td.settlement_type, td.id_product, td.id_market, td.id_deal_type,    td.trade_date, td.another_costs, td.total_cost_direct,    td.total_investment_direct, td.total_cost_apply,    td.total_investment_apply,    (select sum(quantity) from cenemi_trading_per_deal per where    per.id_trading_deal = td.id_trading_deal    and (date_value_ts BETWEEN ? AND ? )) as real_quantiy    FROM cenemi_trading_deal td    WHERE (td.id_commercial_unit = ? OR 0 = ? )    AND (td.id_commodity = ? OR 0 = ? )    AND (td.id_counterparty = ? OR 0 =    ?    )    AND ( td.id_commercial_book = ?    OR 0 = ?    )    AND ( (td.appl_date_from BETWEEN ? AND ? )    OR 0 = ?    OR appl_date_from IS NULL    )    AND ( (td.trade_date BETWEEN ? AND ? )    OR 0 = ?    )    AND ( (td.date_from BETWEEN ? AND ? )    OR 0 = ?    )   ORDER BY id_commodity, id_deal", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A max-rows value of zero leaves the row count unlimited.
		ps.setMaxRows(0);
	}

	private String strError = null;
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		
		if(!bSetConnection)
		{
			try
			{
				// A connection is borrowed only when none is held, so a second prepare without
				// closeStatements reuses it.
				if (conndbcenemi == null) conndbcenemi = refPool.getConnection("dbcenemi", "CENEMI_TRADING_DEAL_DATE_METHOD");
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
				// The reference is dropped even if freeing fails, so the next openConnections asks
				// the pool again.
				if (conndbcenemi != null) refPool.freeConnection("dbcenemi", "CENEMI_TRADING_DEAL_DATE_METHOD", conndbcenemi);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			
			conndbcenemi = null;
		}
		
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux 		= new Vector(1);
			Vector vQueryArgument	= (Vector)vArguments.get(0);
			
			// The block holds 19 strings. Arguments 0 and 1 are the two commodity values for fondo
			// and proyecto, and 2 to 9 form four value/switch pairs for unit, commodity,
			// counterparty and book. Arguments 10 and 11 are the dates shared by the quantity
			// window and the application-date filter, and 12 is that filter's switch. Arguments 13
			// and 14 are the trade-date range with switch 15, and 16 and 17 are the date_from
			// range with switch 18.
			if(vQueryArgument.size() != 19)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			
			// the commodity and the date range arguments are bound to more than one placeholder
			ps.setLong(1, (new Double((String)vQueryArgument.get(0)).longValue()));
			// Numbers arrive as text and pass through Double before truncation to long, so both
			// "12.0" and "12.9" bind 12; non-numeric text throws NumberFormatException, reported
			// as code -2.
			ps.setLong(2, (new Double((String)vQueryArgument.get(1)).longValue()));
			ps.setLong(3, (new Double((String)vQueryArgument.get(0)).longValue()));
			ps.setLong(4, (new Double((String)vQueryArgument.get(1)).longValue()));
			// Placeholders 5 and 6 bound the date_value_ts window of the real_quantiy subquery;
			// each string is parsed by DateConverse.stringToDate and passed as a java.sql.Date
			// built from its millisecond value.
			ps.setDate(5, new Date(DateConverse.stringToDate((String)vQueryArgument.get(10)).getTime()));
			ps.setDate(6, new Date(DateConverse.stringToDate((String)vQueryArgument.get(11)).getTime()));
			// Example: with argument 2 as "5" and argument 3 as "0", the unit test becomes
			// "id_commercial_unit = 5 OR 0 = 0", which every row passes; with argument 3 as "1",
			// only unit 5 passes.
			ps.setLong(7, (new Double((String)vQueryArgument.get(2)).longValue()));
			ps.setLong(8, (new Double((String)vQueryArgument.get(3)).longValue()));
			ps.setLong(9, (new Double((String)vQueryArgument.get(4)).longValue()));
			ps.setLong(10, (new Double((String)vQueryArgument.get(5)).longValue()));
			ps.setLong(11, (new Double((String)vQueryArgument.get(6)).longValue()));
			ps.setLong(12, (new Double((String)vQueryArgument.get(7)).longValue()));
			ps.setLong(13, (new Double((String)vQueryArgument.get(8)).longValue()));
			ps.setLong(14, (new Double((String)vQueryArgument.get(9)).longValue()));
			// The same two dates as placeholders 5 and 6 also bound appl_date_from, so changing
			// the quantity window changes this filter too.
			ps.setDate(15, new Date(DateConverse.stringToDate((String)vQueryArgument.get(10)).getTime()));
			ps.setDate(16, new Date(DateConverse.stringToDate((String)vQueryArgument.get(11)).getTime()));
			// Switch for the application-date filter; 0 turns it off.
			ps.setLong(17, (new Double((String)vQueryArgument.get(12)).longValue()));
			ps.setDate(18, new Date(DateConverse.stringToDate((String)vQueryArgument.get(13)).getTime()));
			ps.setDate(19, new Date(DateConverse.stringToDate((String)vQueryArgument.get(14)).getTime()));
			ps.setLong(20, (new Double((String)vQueryArgument.get(15)).longValue()));
			ps.setDate(21, new Date(DateConverse.stringToDate((String)vQueryArgument.get(16)).getTime()));
			ps.setDate(22, new Date(DateConverse.stringToDate((String)vQueryArgument.get(17)).getTime()));
			// Final switch, for the date_from range bound just above.
			ps.setLong(23, (new Double((String)vQueryArgument.get(18)).longValue()));
			
			Vector vResultSetQuery = new Vector(2);
			// getResultSet accepts only this same name.
			vResultSetQuery.add(0, "CENEMI_TRADING_DEAL_DATE_QUERY");
			
			vResultSetQuery.add(1, ps.executeQuery());
			
			vResultSetAux.add(0, vResultSetQuery);
			
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures map to -1, this method's own errors pass through, and anything else,
			// such as a NumberFormatException or ClassCastException from a bad argument, maps to
			// -2.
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

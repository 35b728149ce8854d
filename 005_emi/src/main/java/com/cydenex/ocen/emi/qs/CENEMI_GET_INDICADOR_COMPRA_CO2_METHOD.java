/*
 * Runs one Oracle report query on the dbcenemi source that totals traded quantity and amount per
 * deal start date and commodity within a date range, together with year-to-date totals, and hands
 * the open result set to the query system. init stores the method name, the argument blocks and
 * the upper-cased user language. execute checks the blocks, opens a pooled or caller-supplied
 * connection, builds and prepares the SQL, binds the two dates and stores the query name paired
 * with its ResultSet. closeStatements closes the statement and returns pooled connections to the
 * pool, while a connection given through setConnection is left to the caller.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.ResultSet;

public class CENEMI_GET_INDICADOR_COMPRA_CO2_METHOD implements IExecutorMethod
{

	private String strError=null;
	private String strMethodName=null;
	private java.util.Vector vArguments=null;
	private java.util.Vector vResultSet=null;
	private boolean bSetConnection=false;
	/**
	 * Upper-cased user language from init, used by prepare as the replacement text passed to
	 * replaceLanguage.
	 */
	private String strLanguageUser=null;
	
	// Statements
	private java.sql.PreparedStatement ps=null;
	
	// Connections to established data sources
	private Pool refPool=Pool.getInstance();
	private java.sql.Connection conndbcenemi=null;
	

	public void init(String strMethod,java.util.Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		
		strMethodName=strMethod;
		// strLanguage must not be null, or toUpperCase throws NullPointerException here.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
		
	}

	public void setConnection(java.sql.Connection conn)
	{
		if(null == conn) return;
		// Returns any pooled connection first so it is not held after the caller's connection
		// takes its place; null is ignored.
		closeConnections();
		conndbcenemi=conn;
		bSetConnection=true;
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		
		java.util.Vector vMaxNumberOfRecords=new java.util.Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENEMI_GET_INDICADOR_COMPRA_CO2_QRY"))
		{
			
			// execute must have succeeded first, or vResultSet is null; index 1 of the stored pair
			// holds the ResultSet.
			return (java.sql.ResultSet)(((java.util.Vector)vResultSet.get(0)).get(1));
		}

		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
			try
			{
				prepare(nBrowseMode);
				return executeQuerys();
			}
			catch(GcqsQuerySystemException ex)
			{
				throw ex;
			}
			catch(java.sql.SQLException ex)
			{
				throw new GcqsQuerySystemException(-1L,ex.toString());
			}
	}

	public boolean execute(String strMethod,java.util.Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod,java.util.Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
			try
			{
				// Closes the old statement and frees a pooled connection before the new arguments
				// are prepared.
				closeStatements();
				strMethodName=strMethod;
				vArguments=vArgumentsParam;
				prepare(nBrowseMode);
				return executeQuerys();
			}
			catch(GcqsQuerySystemException ex)
			{
				throw ex;
			}
			catch(java.sql.SQLException ex)
			{
				throw new GcqsQuerySystemException(-1L,ex.toString());
			}
	}

	public java.util.Vector getResults()
	{
	 	return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException
	{
		strError=new String();
		boolean bError=false;

			try
			{
				if(ps != null) ps.close();
			}
			catch (java.sql.SQLException sqlex)
			{
				strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
				bError=true;
			}

			ps=null;
		
		if(bError || !closeConnections()) throw new java.sql.SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
	{

		// Exactly one argument block is accepted because this class runs one query; otherwise it
		// fails with code 6 before any connection is taken.
		if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(!openConnections()) throw new java.sql.SQLException(strError);

	// Builds one row per deal start date and commodity in the bound range. Quantity and amount
	// count positive when OPERATION_TYPE is 'C' and negative otherwise, so a 'C' deal of 10 and
	// another deal of 4 on the same day and commodity give QUANTITY 6. QUANTITY_YEAR and
	// AMOUNT_YEAR repeat that signed sum for the same commodity from the first day of the row's
	// year up to its date, with NVL turning an empty sum into 0. Only deals whose three flags are
	// 0 and whose id_deal is set are counted. Both placeholders are inclusive DD/MM/YYYY dates.
	String sQuery="select " +
"  cenemi_trading_deal.DATE_FROM, " +
"  cenemi_trading_deal.ID_COMMODITY,  " +
"  sum(DECODE(cenemi_trading_deal.OPERATION_TYPE , 'C' , cenemi_trading_daily_deal.REAL_QUANTITY," +
"cenemi_trading_daily_deal.REAL_QUANTITY * -1)) QUANTITY,  " +
"  sum(DECODE(cenemi_trading_deal.OPERATION_TYPE , 'C' , cenemi_trading_daily_deal.AMOUNT," +
"cenemi_trading_daily_deal.AMOUNT * -1)) AMOUNT,  " +
"  (  " +
"  NVL((select  " +
"  sum(DECODE(deal_year.OPERATION_TYPE , 'C' , daily_year.REAL_QUANTITY, daily_year.REAL_QUANTITY * -1))  " +
"  from  " +
"  cenemi_trading_deal deal_year,  " +
"  cenemi_trading_daily_deal daily_year  " +
"  where deal_year.date_from >= trunc(cenemi_trading_deal.DATE_FROM, 'YYYY') and  " +
"  deal_year.date_from <= cenemi_trading_deal.DATE_FROM and  " +
"  deal_year.ID_TRADING_DEAL = daily_year.ID_TRADING_DEAL and  " +
"  deal_year.ID_COMMODITY = cenemi_trading_deal.ID_COMMODITY and  " +
"  deal_year.flg_opposite = 0 and  " +
"  deal_year.flg_mirror = 0 and  " +
"  deal_year.flg_group = 0 and  " +
"  deal_year.id_deal is not null  " +
"  ), 0 )  " +
"  ) QUANTITY_YEAR,  " +
"  (  " +
"  NVL((select  " +
"  sum(DECODE(deal_year.OPERATION_TYPE , 'C' , daily_year.AMOUNT, daily_year.AMOUNT * -1))  " +
"  from  " +
"  cenemi_trading_deal deal_year,  " +
"  cenemi_trading_daily_deal daily_year  " +
"  where deal_year.date_from >= trunc(cenemi_trading_deal.DATE_FROM, 'YYYY') and  " +
"  deal_year.date_from <= cenemi_trading_deal.DATE_FROM and  " +
"  deal_year.ID_TRADING_DEAL = daily_year.ID_TRADING_DEAL and  " +
"  deal_year.ID_COMMODITY = cenemi_trading_deal.ID_COMMODITY and  " +
"  deal_year.flg_opposite = 0 and  " +
"  deal_year.flg_mirror = 0 and  " +
"  deal_year.flg_group = 0 and  " +
"  deal_year.id_deal is not null), 0 )  " +
"  ) AMOUNT_YEAR  " +
"  from cenemi_trading_deal,  " +
"  cenemi_trading_daily_deal  " +
"  where  " +
"  cenemi_trading_deal.date_from >= TO_DATE(? , 'DD/MM/YYYY') and  " +
"  cenemi_trading_deal.date_from <= TO_DATE(? , 'DD/MM/YYYY') and  " +
"  cenemi_trading_deal.ID_TRADING_DEAL = cenemi_trading_daily_deal.ID_TRADING_DEAL and  " +
"  cenemi_trading_deal.flg_opposite = 0 and  " +
"  cenemi_trading_deal.flg_mirror = 0 and  " +
"  cenemi_trading_deal.flg_group = 0 and  " +
"  cenemi_trading_deal.id_deal is not null  " +
"  GROUP BY (cenemi_trading_deal.date_from, cenemi_trading_deal.ID_COMMODITY)  " +
"  ORDER BY cenemi_trading_deal.date_from, cenemi_trading_deal.ID_COMMODITY";
	// Every occurrence of LAN_i18N in the SQL text is replaced by the upper-cased user language
	// before the statement is prepared.
	sQuery =replaceLanguage(sQuery, "LAN_i18N",strLanguageUser);
	ps = conndbcenemi.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	ps.setMaxRows(0);
	}

	/**
	 * Returns aInput with each non-overlapping occurrence of aOldPattern, found left to right,
	 * replaced by aNewPattern; for example replaceLanguage("A_LAN_i18N_B", "LAN_i18N", "ES")
	 * yields "A_ES_B", and an input without the pattern comes back unchanged.
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,
	String aNewPattern)
	{
		// An empty pattern would match at startIdx on every pass without moving it forward, so the
		// input is returned as it is instead of looping forever.
		if (aOldPattern.equals(""))
		return aInput;

		StringBuffer result = new StringBuffer();

		//startIdx and idxOld denote the beginning and end of the last match
		//they're used to cut characters that have to be output from aInput
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
		//grab a part of aInput which does not include aOldPattern
		result.append(aInput.substring(startIdx, idxOld));
		//add aNewPattern to take place of aOldPattern
		result.append(aNewPattern);
		//reset the startIdx to just after the current match, to see
		//if there are any further matches
		startIdx = idxOld + aOldPattern.length();
		}

		//the final chunk will go to the end of aInput
		result.append(aInput.substring( startIdx ));
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();

		// A caller-supplied connection is used as it is; nothing is fetched from the pool.
		if(bSetConnection) return bOk;
			// CENEMI connection obtention
			try
			{
		// Reuses a pooled connection still held from an earlier call.
		if (conndbcenemi == null) conndbcenemi=refPool.getConnection("dbcenemi", "CENEMI_GET_INDICADOR_COMPRA_CO2_METHOD");
				
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		if(!bSetConnection)
		{

			// CENEMI connection release
			try
			{
				if (conndbcenemi != null) refPool.freeConnection("dbcenemi", "CENEMI_GET_INDICADOR_COMPRA_CO2_METHOD",conndbcenemi);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

		// Cleared even if freeing failed, so the next open asks the pool again.
		conndbcenemi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{

		try
		{
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			java.util.Vector vResultSetQuery=null;
			java.util.Vector vQueryArgument=(java.util.Vector)vArguments.get(0);
			// statement 0
			if(vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The block must hold exactly two strings, the start and end dates, bound in that
			// order to the two TO_DATE placeholders; a different count fails with code 1.
			ps.setString(1,(String) vQueryArgument.get(0));
			ps.setString(2,(String) vQueryArgument.get(1));
			vResultSetQuery=new java.util.Vector(2);
			vResultSetQuery.add(0,"CENEMI_GET_INDICADOR_COMPRA_CO2_QRY");
			// The ResultSet stays open for the caller until closeStatements closes its statement.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			
			vResultSet=vResultSetAux;
	 		return true;
		}
		catch(java.sql.SQLException sqlex)
		{
			// Failures while binding or running the query become code -1.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Any other runtime failure, such as an argument that is not a String failing the
			// cast, is wrapped with code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}

/*
 * Fetches analysis parameter values for one element, date range, parameter, CMB code and fuel
 * value id, behind the IExecutorMethod interface. Arguments come from init or from the execute
 * overloads that take a method name. prepare checks for one argument block, takes a "dbcenlab"
 * pool connection unless setConnection supplied one, and prepares the statement. executeQuerys
 * binds six arguments to seven placeholders and stores the open ResultSet under
 * "CENLAB_GET_ANALYSIS_PARAMETER_QUERY" in vResultSet, so getResultSet and getResults need a prior
 * successful execute. closeStatements closes the statement and returns a pooled connection.
 */
package com.cydenex.ocen.lab.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENLAB_GET_ANALYSIS_PARAMETER_METHOD implements IExecutorMethod
{
	/**
	 * Reset by each open or close helper, then filled with failure messages that become the
	 * SQLException text.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;
	/**
	 * Once setConnection supplies a connection this stays true, and the pool helpers then neither
	 * fetch nor free conndbcenlab.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement ps0=null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenlab=null;

	public void init(String strMethod, Vector vArgumentValues, 
					long lUserId, String strUserName, long lProfileId, 
					String strLanguage, String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// Runs before the flag is set, so a connection previously borrowed from the pool goes
			// back to it instead of being lost.
			this.closeConnections();
			conndbcenlab=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Only the exact stored name matches; vResultSet is [[name, ResultSet]], and index 1 of
		// its first entry is the ResultSet.
		if(strQueryName.equals("CENLAB_GET_ANALYSIS_PARAMETER_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute()throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// Uses the arguments from init or from the last execute call, together with whatever
			// connection is already held.
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// Frees the statement and any pooled connection first, so prepare starts from a fresh
			// pool connection; a failure here becomes code -1.
			this.closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements()throws SQLException
	{
		strError = new String();
		boolean bError=false;
		try
		{
			if(ps0 != null)
			{
				ps0.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" +  sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0=null;
	
		if(bError || !this.closeConnections())
		{
			throw new SQLException(strError);
		}
	}
	
	private void prepare(int nBrowseMode)throws SQLException,GcqsQuerySystemException
	{
		// One block is required because there is one query; the block's own size is checked later
		// in executeQuerys.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if(!this.openConnections())
			throw new SQLException(strError);
		// Rows must have a non-zero VALUE, an analyzer state equal to the
		// LAB_State_Analizer_process constant and an analysis state other than
		// LAB_state_analysis_invalid, both read from CENBDT_GLOBAL_CTE. Each scalar subselect,
		// including the sample-type lookup, must return at most one row, or the database raises an
		// error that becomes code -1; if it returns no row, nothing matches. The (+) outer join
		// keeps analyses whose state has no row in CENBDT_V_LAB_STATES_ANALYSIS. Each sample must
		// have a group property (GRUPO = 1) with the given COD_CMB and a fuel property (FUEL = 1)
		// with the given value id.
		ps0 = conndbcenlab.prepareStatement("SELECT CENLAB_SAMPLES.ID_SAMPLE, CENLAB_PARAMETER.DESCRIPTION,    CENLAB_PARAMETER.COD_TYPE_PARAM,    CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER,    CENLAB_ANALYSIS_PARAMETER.VALUE, CENLAB_PARAMETER.COD_CLASS_PARAM,    CENLAB_PARAMETER.ORDER_SHOW_PANEL,    CENLAB_ANALYSIS_PARAMETER.OUT_RANGE, CENLAB_SAMPLES.DATE_SAMPLE_TS,    CENLAB_ANALYSIS_PARAMETER.PARAM_ANALYZER    FROM CENLAB_SAMPLES,    CENLAB_TYPE_SAMPLE,    CENLAB_ANALYSIS,    CENLAB_ANALYSIS_PARAMETER,    CENLAB_PARAMETER,    CENBDT_V_LAB_STATES_ANALYSIS,    CENLAB_PROPERTIES PROPGRUPO,    CENLAB_VALUES_PROPERTIES VALGRUPO,    CENLAB_SAMPLE_PROPERTIES SAMPLEGRUPO,    CENLAB_PROPERTIES PROPFUEL,    CENLAB_SAMPLE_PROPERTIES SAMPLEFUEL,    CENLAB_VALUES_PROPERTIES VALFUEL    WHERE CENLAB_SAMPLES.ID_TYPE_SAMPLE = CENLAB_TYPE_SAMPLE.ID_TYPE_SAMPLE    AND CENLAB_TYPE_SAMPLE.ID_TYPE_SAMPLE =    (SELECT ID_TYPE_SAMPLE    FROM CENLAB_TYPE_SAMPLE    WHERE COD_TYPE_SOURCE =    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'LAB_type_source_consum')    AND ID_SECUENCIAL_ELEMENTS = ? )    AND CENLAB_SAMPLES.ID_SECUENCIAL_ELEMENTS = ?    AND CENLAB_SAMPLES.DATE_SAMPLE_TS BETWEEN TO_DATE (? ,    'DD/MM/YYYY'    )    AND TO_DATE (? ,    'DD/MM/YYYY'    )    AND CENLAB_SAMPLES.ID_SAMPLE = CENLAB_ANALYSIS.ID_SAMPLE    AND CENLAB_ANALYSIS.ID_ANALYSIS = CENLAB_ANALYSIS_PARAMETER.ID_ANALYSIS    AND CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER =    CENLAB_PARAMETER.ID_PARAMETER    AND CENLAB_PARAMETER.ID_PARAMETER = ?    AND CENLAB_ANALYSIS_PARAMETER.VALUE <> 0    AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS = CENBDT_V_LAB_STATES_ANALYSIS.CODIGO(+)    AND CENLAB_ANALYSIS.COD_STATE_ANALYZER =    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'LAB_State_Analizer_process')    AND CENLAB_ANALYSIS.COD_STATE_ANALYSIS <>    (SELECT VALOR    FROM CENBDT_GLOBAL_CTE    WHERE GLOBAL_CTE = 'LAB_state_analysis_invalid')    AND SAMPLEGRUPO.ID_SAMPLE = CENLAB_SAMPLES.ID_SAMPLE    AND SAMPLEGRUPO.ID_PROPERTY = PROPGRUPO.ID_PROPERTY    AND PROPGRUPO.GRUPO = 1    AND SAMPLEGRUPO.ID_PROPERTY = VALGRUPO.ID_PROPERTY    AND SAMPLEGRUPO.ID_VALUE_PROPERTY = VALGRUPO.ID_VALUE_PROPERTY    AND VALGRUPO.COD_CMB = ?    AND SAMPLEFUEL.ID_SAMPLE = CENLAB_SAMPLES.ID_SAMPLE    AND SAMPLEFUEL.ID_PROPERTY = PROPFUEL.ID_PROPERTY    AND PROPFUEL.FUEL = 1    AND VALFUEL.ID_VALUE_PROPERTY = SAMPLEFUEL.ID_VALUE_PROPERTY    AND VALFUEL.ID_VALUE_PROPERTY = ?   ORDER BY CENLAB_SAMPLES.ID_SAMPLE,    CENLAB_ANALYSIS_PARAMETER.ID_PARAMETER,    CENBDT_V_LAB_STATES_ANALYSIS.PRIORIDAD DESC,    CENLAB_ANALYSIS.ID_ANALYSIS ASC,    CENLAB_ANALYSIS_PARAMETER.PARAM_ANALYZER DESC,    CENLAB_SAMPLES.DATE_SAMPLE_TS ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY); 
		// A zero maximum leaves the row count unlimited under JDBC.
		ps0.setMaxRows(0);
	}
	
	private boolean openConnections()
	{
		boolean bOk= true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				// The pool is only consulted when no connection is held, so repeated execute calls
				// reuse one connection.
				if(conndbcenlab==null)
					conndbcenlab = refPool.getConnection("dbcenlab","CENLAB_GET_ANALYSIS_PARAMETER_METHOD");
			}
			catch(Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk= true;
		strError = new String();

		if(!bSetConnection)
		{
			try
			{
				if(conndbcenlab != null)
				{
					refPool.freeConnection("dbcenlab","CENLAB_GET_ANALYSIS_PARAMETER_METHOD", conndbcenlab);
				}
			}
			catch(Exception excp)
			{
				strError+= "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Set to null whatever the outcome, so the next openConnections borrows anew.
			conndbcenlab=null;
		}
		return bOk;
	}

	private boolean executeQuerys()throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			Vector vResultSetQuery = null;
			vQueryArgument = (Vector)vArguments.get(0);
			// Six values are expected. Entries 0, 3 and 5 are parsed as doubles and truncated
			// ("7.0" binds 7). Entries 1 and 2 go as text that TO_DATE reads as DD/MM/YYYY, and
			// entry 4 is bound as text. Parse and cast failures become code -2.
			if(vQueryArgument.size()!=6)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			//	[0] ID_SECUENCIAL_ELEMENTS
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// The same element id fills the second placeholder: the first use picks the sample
			// type in the subselect, the second filters CENLAB_SAMPLES, so six arguments cover
			// seven placeholders.
			ps0.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
			//	[1] DESDE
			ps0.setString(3,(String)vQueryArgument.get(1));
			//	[2] HASTA
			ps0.setString(4,(String)vQueryArgument.get(2));
			//	[3] ID_PARAMETER
			ps0.setLong(5,(new Double((String)vQueryArgument.get(3))).longValue());
			//	[4] CMB
			ps0.setString(6,(String)vQueryArgument.get(4));
			//	[5] FUEL
			ps0.setLong(7,(new Double((String)vQueryArgument.get(5))).longValue());
			// Query
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENLAB_GET_ANALYSIS_PARAMETER_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only after the query succeeds, so a failed call leaves the earlier value in
			// vResultSet.
			vResultSet=vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		return true;
	}
}

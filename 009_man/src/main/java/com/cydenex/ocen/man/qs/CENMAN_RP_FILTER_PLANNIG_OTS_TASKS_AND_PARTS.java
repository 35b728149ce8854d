/*
 * Runs two filtered SQL queries on the "dbcenman" connection: one returns work-order tasks with
 * their planned start and end timestamps, the other returns work parts that have no rows in
 * CENMAN_EM_PARTE_REPUESTOS. Both queries keep only orders that match one shared filter over
 * revision, service code, optional ids, date ranges and an element hierarchy. A caller supplies a
 * Vector of two 31-String argument blocks through init or the two-argument execute. Each execute
 * closes the previous statements, prepares and binds both queries, runs them, and stores the open
 * result sets for getResultSet or getResults. The connection is either borrowed from Pool and
 * returned when statements close, or supplied by setConnection and then never freed here.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_AND_PARTS implements IExecutorMethod
{
        /**
         * Error text built by the open and close helpers; each helper resets it at its start, so
         * it holds only the latest helper's messages.
         */
        private	String		strError		=	null;
        private	String		strMethodName		=	null;
        private	Vector		vArguments		=	null;
        private	Vector		vResultSet		=	null;
        /**
         * Becomes true once setConnection adopts a caller's connection; from then on
         * openConnections and closeConnections leave the pool alone.
         */
        private	boolean		bSetConnection		=	false;
        /**
         * ps0 serves the tasks query and ps1 the parts query; both are recreated by prepare on
         * every execute and set to null by closeStatements.
         */
        private	PreparedStatement	ps0			=	null;
        private	PreparedStatement	ps1			=	null;
        private	Pool			refPool			=	Pool.getInstance();
	private	Connection		conndbcenman		=	null;
	
	public CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_AND_PARTS (){}
	
	/**
	 * Only the method name and argument vector are kept; the user, profile and locale values are
	 * ignored. The vector must hold two inner Vectors of 31 Strings each, one per query in
	 * tasks-then-parts order.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
        }

        /**
         * A null connection is ignored. closeConnections runs while bSetConnection is still false,
         * so any pooled connection is returned before the caller's connection replaces it.
         */
        public void setConnection(Connection conn)
        {
                if (conn != null)
                {
                        closeConnections();
                        conndbcenman=conn;
                        bSetConnection=true;
                }
        }

        /**
         * One entry per query, in the same order as vResultSet; 0 agrees with the setMaxRows(0)
         * calls in prepare.
         */
        public Vector getMaxNumberOfRecords()
        {
                Vector vMaxNumberOfRecords = new Vector(2);

                // Query CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_QUERY
                vMaxNumberOfRecords.add(0, new Integer(0));

                // Query CENMAN_RP_FILTER_PLANNIG_OTS_PARTS_QUERY
                vMaxNumberOfRecords.add(1, new Integer(0));

                return vMaxNumberOfRecords;
        }

        /**
         * Each vResultSet entry is a pair [query name, ResultSet], so index 1 is the result set.
         * Before a successful execute vResultSet is null and this fails with a
         * NullPointerException; names other than the two query names raise code 13.
         */
        public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
        {
                if (strQueryName.equals("CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_QUERY"))
                {
                        return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
                }

                if (strQueryName.equals("CENMAN_RP_FILTER_PLANNIG_OTS_PARTS_QUERY"))
                {
                        return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
                }
			
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Forward-only is the default browse mode; the scrollable modes are reachable only through
		// the int overloads.
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing the statements also closes their previous result sets, as JDBC requires, and
			// returns a pooled connection; prepare then borrows a fresh one. Results must
			// therefore be read before the next execute.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures from closing or preparing are reported with code -1 and the driver's
			// message text.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();

			// The new method name and arguments replace the ones from init before prepare reads
			// them.
			this.strMethodName	=	strMethod;
			this.vArguments		=	vArgumentsParam;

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
		// Returns the two [name, ResultSet] pairs built by executeQuerys, or null if no execution
		// has completed.
		return vResultSet;
	}

	/**
	 * Each statement is closed in its own try, so a failure on ps0 does not stop ps1 from closing,
	 * and both fields are nulled either way. Messages from all failures are joined in strError.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean	bError = false;

		try {if(ps0 != null) ps0.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;

		try {if(ps1 != null) ps1.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1 = null;
		
		// The method throws when a statement failed to close or when releasing the pooled
		// connection failed.
		if (bError || !closeConnections()) throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Verify that arguments vector is valid
		if (vArguments.size() != 2) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open connections
		if(!openConnections()) throw new SQLException(strError);

		// Querys
		
		// Query: CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_QUERY
		ps0=conndbcenman.prepareStatement("SELECT "+
		"  CENMAN_EM_OT_TAREAS.ID_TAREA , "+
		"  CENMAN_EM_OT_TAREAS.ID_OT , "+
		"  CENMAN_EM_OT_TAREAS.FEC_PREV_INICIO_TS , "+
		"  CENMAN_EM_OT_TAREAS.FEC_PREV_FINAL_TS "+
		"  FROM "+
		"  CENMAN_EM_OT_TAREAS "+
		"  WHERE "+
		"  CENMAN_EM_OT_TAREAS.ID_OT IN "+
		"  \t ( SELECT "+
		"  \tCENMAN_EM_ORDEN_TRABAJO.ID_OT "+
		"  \tFROM "+
		"  \tCENMAN_EM_ORDEN_TRABAJO "+
		"  \tWHERE "+
		"  \t ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND "+
		"  \t ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR 0=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS>=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS<=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS>=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS<=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS>=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS<=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS>=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS<=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND\t "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN "+
		"  \t ( SELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO "+
		"  \t FROM CENMAN_RP_ELEMENTOS "+
		"  \t START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? "+
		"  \t CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) ) "+
		"\t    )", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// No row limit
		ps0.setMaxRows(0);

		// Query: CENMAN_RP_FILTER_PLANNIG_OTS_PARTS_QUERY
		ps1=conndbcenman.prepareStatement("SELECT "+
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT , "+
		"  CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION AS FEC_EJECUCION_INICIAL , "+
		"  CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION AS FEC_EJECUCION_FINAL "+
		"  FROM "+
		"  CENMAN_EM_OT_PARTE_TRABAJO "+
		"  WHERE "+
		"   ( NOT EXISTS ( SELECT CENMAN_EM_PARTE_REPUESTOS.ID_PARTE "+
		"  \t \t\tFROM CENMAN_EM_PARTE_REPUESTOS "+
		"  \t\t\tWHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE=CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) ) AND "+
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_OT IN "+
		"  \t ( SELECT "+
		"  \tCENMAN_EM_ORDEN_TRABAJO.ID_OT "+
		"  \tFROM "+
		"  \tCENMAN_EM_ORDEN_TRABAJO "+
		"  \tWHERE "+
		"  \t ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND "+
		"  \t (CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC=? OR 0=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_RESPONSABLE=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS>=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS<=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS>=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS<=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS>=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS<=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS>=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS<=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV=? ) AND "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT=? ) AND\t "+
		"  \t ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN "+
		"  \t ( SELECT DISTINCT CENMAN_RP_ELEMENTOS.ID_ELEMENTO "+
		"  \t FROM CENMAN_RP_ELEMENTOS "+
		"  \t START WITH CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? "+
		"  \t CONNECT BY PRIOR CENMAN_RP_ELEMENTOS.ID_ELEMENTO=CENMAN_RP_ELEMENTOS.ID_PADRE_REV ) ) "+
		")", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// No row limit
		ps1.setMaxRows(0);

	}

	/**
	 * A pool connection is borrowed only when none is held and none was supplied by the caller.
	 * Errors from the pool are captured in strError and reported as false; prepare turns that
	 * result into a SQLException.
	 */
	private boolean openConnections()
	{
		boolean 	bOk		= true;
		strError	= new String();
		
		if(!bSetConnection)
		{
			try {if(conndbcenman == null) conndbcenman=refPool.getConnection("dbcenman", "CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_AND_PARTS");}
			catch(Exception excp)
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/**
	 * A caller-supplied connection is never returned to the pool. A pooled one is nulled even when
	 * freeing fails, so the next openConnections borrows a new connection.
	 */
	private boolean closeConnections()
	{
		boolean 	bOk		= true;
		strError	= new String();

		if (!bSetConnection)
		{
			try {if(conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_AND_PARTS",conndbcenman);}
			catch(Exception excp) 
			{
				strError += "Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}

		return bOk;
	}

        /**
         * Both queries are bound, executed and paired with their names. The first result set is
         * created before the second argument block is checked. vResultSet is replaced only after
         * both queries succeed, so a failure leaves the previous results in place.
         */
        private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
                {
                        Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument;
			Vector vResultSetQuery;


			// Pass arguments to querys and execute them
			// Get arguments for each query
			int nPositionArguments = 0;

			// Query CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_QUERY
			vQueryArgument = (Vector)this.vArguments.get(nPositionArguments);
			// Each block must have exactly 31 entries to match the placeholders; code 1 passes
			// through the catch below unchanged.
			if (vQueryArgument.size() != 31) throw new GcqsQuerySystemException(1L, "Invalid" + " number of arguments");
			
			// Numeric arguments are parsed as Double and truncated to long: "12.9" binds 12 and
			// "1e3" binds 1000. A non-numeric string throws NumberFormatException, which is
			// reported as code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			ps0.setString(2,(String)vQueryArgument.get(1));
			ps0.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
			ps0.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
			ps0.setLong(5,new Double((String)vQueryArgument.get(4)).longValue());
			ps0.setLong(6,new Double((String)vQueryArgument.get(5)).longValue());
			ps0.setLong(7,new Double((String)vQueryArgument.get(6)).longValue());
			ps0.setLong(8,new Double((String)vQueryArgument.get(7)).longValue());
			ps0.setLong(9,new Double((String)vQueryArgument.get(8)).longValue());
			ps0.setLong(10,new Double((String)vQueryArgument.get(9)).longValue());
			// Date arguments are converted by DateConverse.stringLargerToDate and bound as
			// Timestamps with the same millisecond value.
			ps0.setTimestamp(11,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(10)).getTime()));
			ps0.setLong(12,new Double((String)vQueryArgument.get(11)).longValue());
			ps0.setTimestamp(13,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(12)).getTime()));
			ps0.setLong(14,new Double((String)vQueryArgument.get(13)).longValue());
			ps0.setTimestamp(15,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(14)).getTime()));
			ps0.setLong(16,new Double((String)vQueryArgument.get(15)).longValue());
			ps0.setTimestamp(17,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(16)).getTime()));
			ps0.setLong(18,new Double((String)vQueryArgument.get(17)).longValue());
			ps0.setTimestamp(19,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(18)).getTime()));
			ps0.setLong(20,new Double((String)vQueryArgument.get(19)).longValue());
			ps0.setTimestamp(21,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(20)).getTime()));
			ps0.setLong(22,new Double((String)vQueryArgument.get(21)).longValue());
			ps0.setTimestamp(23,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(22)).getTime()));
			ps0.setLong(24,new Double((String)vQueryArgument.get(23)).longValue());
			ps0.setTimestamp(25,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(24)).getTime()));
			ps0.setLong(26,new Double((String)vQueryArgument.get(25)).longValue());
			ps0.setLong(27,new Double((String)vQueryArgument.get(26)).longValue());
			ps0.setLong(28,new Double((String)vQueryArgument.get(27)).longValue());
			ps0.setLong(29,new Double((String)vQueryArgument.get(28)).longValue());
			ps0.setLong(30,new Double((String)vQueryArgument.get(29)).longValue());
			ps0.setLong(31,new Double((String)vQueryArgument.get(30)).longValue());
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_FILTER_PLANNIG_OTS_TASKS_QUERY");
			// The ResultSet stays open here and is closed only by the next closeStatements.
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);
			nPositionArguments++;

			// Query CENMAN_RP_FILTER_PLANNIG_OTS_PARTS_QUERY
			vQueryArgument = (Vector)this.vArguments.get(nPositionArguments);
			// The second block follows the same layout and size rule as the first.
			if (vQueryArgument.size() != 31) throw new GcqsQuerySystemException(1L, "Invalid" + " number of arguments");
			
			ps1.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			ps1.setString(2,(String)vQueryArgument.get(1));
			ps1.setLong(3,new Double((String)vQueryArgument.get(2)).longValue());
			ps1.setLong(4,new Double((String)vQueryArgument.get(3)).longValue());
			ps1.setLong(5,new Double((String)vQueryArgument.get(4)).longValue());
			ps1.setLong(6,new Double((String)vQueryArgument.get(5)).longValue());
			ps1.setLong(7,new Double((String)vQueryArgument.get(6)).longValue());
			ps1.setLong(8,new Double((String)vQueryArgument.get(7)).longValue());
			ps1.setLong(9,new Double((String)vQueryArgument.get(8)).longValue());
			ps1.setLong(10,new Double((String)vQueryArgument.get(9)).longValue());
			ps1.setTimestamp(11,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(10)).getTime()));
			ps1.setLong(12,new Double((String)vQueryArgument.get(11)).longValue());
			ps1.setTimestamp(13,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(12)).getTime()));
			ps1.setLong(14,new Double((String)vQueryArgument.get(13)).longValue());
			ps1.setTimestamp(15,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(14)).getTime()));
			ps1.setLong(16,new Double((String)vQueryArgument.get(15)).longValue());
			ps1.setTimestamp(17,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(16)).getTime()));
			ps1.setLong(18,new Double((String)vQueryArgument.get(17)).longValue());
			ps1.setTimestamp(19,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(18)).getTime()));
			ps1.setLong(20,new Double((String)vQueryArgument.get(19)).longValue());
			ps1.setTimestamp(21,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(20)).getTime()));
			ps1.setLong(22,new Double((String)vQueryArgument.get(21)).longValue());
			ps1.setTimestamp(23,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(22)).getTime()));
			ps1.setLong(24,new Double((String)vQueryArgument.get(23)).longValue());
			ps1.setTimestamp(25,new java.sql.Timestamp(isf.util.DateConverse.stringLargerToDate((String)vQueryArgument.get(24)).getTime()));
			ps1.setLong(26,new Double((String)vQueryArgument.get(25)).longValue());
			ps1.setLong(27,new Double((String)vQueryArgument.get(26)).longValue());
			ps1.setLong(28,new Double((String)vQueryArgument.get(27)).longValue());
			ps1.setLong(29,new Double((String)vQueryArgument.get(28)).longValue());
			ps1.setLong(30,new Double((String)vQueryArgument.get(29)).longValue());
			ps1.setLong(31,new Double((String)vQueryArgument.get(30)).longValue());
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_FILTER_PLANNIG_OTS_PARTS_QUERY");
			vResultSetQuery.add(1,ps1.executeQuery());

			vResultSetAux.add(1,vResultSetQuery);

			// The results are published only after both queries have executed.
			this.vResultSet = vResultSetAux;

			// All is OK
			return true;
		}
		catch(SQLException sqlex)
		{
			// SQL failures map to code -1. The query system's own exceptions keep their code. Any
			// other failure, such as a bad cast or an unparseable number, maps to code -2.
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}

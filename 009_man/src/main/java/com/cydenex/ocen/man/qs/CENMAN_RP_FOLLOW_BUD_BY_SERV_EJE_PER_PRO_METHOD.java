/*
 * Runs one parameterized Oracle report that sums own-staff cost per element and execution service
 * code, merging budgeted, planned and real figures into a single result set tagged by the CLASE
 * column. Callers call init and then execute, or call the execute overload that takes the method
 * name and arguments. Either way, prepare builds the statement on a pooled or caller-supplied
 * connection, and executeQuerys binds twelve string arguments and stores the open result set under
 * a fixed query name. bSetConnection decides whether the connection is fetched from and returned
 * to the pool here, or left to the caller.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_PER_PRO_METHOD implements IExecutorMethod
{
	/**
	 * Holds accumulated "Msg=..." text from connection or close failures; it becomes the message
	 * of the SQLException thrown by prepare or closeStatements.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks, one per query; this class needs exactly one block holding twelve String
	 * values.
	 */
	private Vector vArguments = null;
	/**
	 * After a successful run this holds one element, itself a two-element Vector of query name and
	 * open ResultSet.
	 */
	private Vector vResultSet = null;	
	
	/**
	 * Once true, the connection belongs to the caller, so openConnections never fetches one and
	 * closeConnections never frees or clears it.
	 */
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement ps0 = null;
	

	 private Pool  refPool=Pool.getInstance();
	private Connection    conndbcenman=null;
	


	/**
	 * Only the method name and arguments are kept; the user, profile and locale parameters are
	 * ignored.
	 */
	public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName  = strMethod;
		this.vArguments  = vArgumentValues;
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Returns any pooled connection before adopting the caller's one; a null argument is
			// ignored and leaves the current mode unchanged.
			closeConnections();
			this.conndbcenman = conn;	
			this.bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// Assuming the quickquery has only one result set.
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry because there is a single result set; its value is 0.
		vMaxNumberOfRecords.add(0,new Integer(0));
			
		return vMaxNumberOfRecords;
	}

	/**
	 * Only valid after a successful execute, since vResultSet is null before that; the name match
	 * is case-sensitive and any other name raises error 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Method to get result sets from its query name, suitable when using browse interfaces.
		if (strQueryName.equals("CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_PER_PRO_QUERRY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);	

		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		// Execute with Browse Mode by default.
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Uses the arguments stored by init; nBrowseMode becomes the JDBC result set type, and SQL
	 * failures are rewrapped with code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// Method to execute the corresponding methods (quick queries existing).

		try
		{
			// Prepare all required statements...
			this.prepare(nBrowseMode);

			// Executing the corresponding querys.
			return (executeQuerys());
		}			
		catch (GcqsQuerySystemException ex)
		{
			// If error caused by internal errores of gcqs it can be thrown directly.
			throw ex;
		}			
		catch(SQLException ex)
		{
	 		throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		// Method to the quickquery in case an object is going to execute all querys.

		// Execute with Browse Mode by default.
		return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));	
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// Method to the quickquery in case an object is going to execute all querys.

		try
		{
			// Closing queries and preparing again to have new ones.
			closeStatements();

			this.strMethodName  = strMethod;
			this.vArguments = vArgumentsParam;

			// Prepare all required statements...
			this.prepare(nBrowseMode);

			// Executing the corresponding querys.
			return (executeQuerys());
		}			
		catch (GcqsQuerySystemException ex)
		{
			// If error caused by internal errors of gcqs it can be thrown directly.
			throw ex;
		}			
		catch(SQLException ex)
		{
	 		throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	
	public Vector getResults()
	{
		return (vResultSet);
	}

	/**
	 * Per JDBC, closing the statement also closes its result set, so anything returned by
	 * getResults becomes unusable after this call.
	 */
	public void closeStatements() throws SQLException
	{
		boolean bError = false;
		strError = new String();

		// Before closing statements, we close querys if they were open.
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
				+ ", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps0 = null;

		// Throws when the statement close failed or the pooled connection could not be freed.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, matching the single query; anything else fails
		// with code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (!openConnections())
		{
			throw new SQLException(strError);
		}
		
		// Three SELECTs are combined with UNION, which also drops duplicate rows. PRESUPUESTO sums
		// non-zero budget amounts, PLANIFICADO sums hourly rate times hours from work-order staff
		// lines, and REAL sums each work order's own-staff cost. Each one covers the element and
		// all descendants reached through CONNECT BY on ID_PADRE_REV. Each block filters on
		// revision and NUM_NIVEL <= level. In "TIPO_PRESUP = ? OR 0 = ?", passing 0 as the second
		// value disables the type filter. Placeholders therefore run revision, level, type, switch
		// for each block, twelve in all.
		ps0 = conndbcenman.prepareStatement("SELECT " +
										"   CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
										"   CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC , " +
										"   SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_PROPIO , 0 ) ) AS IMP_PER_PROPIO , " +
										"   'PRESUPUESTO' AS CLASE " +
										"  FROM " +
										"   CENMAN_RP_ELEMENTOS , " +
										"   CENMAN_RP_REVISION_NIVEL , " +
										"   CENMAN_RP_PRESUPUESTO " +
										"  WHERE " +
										"  CENMAN_RP_ELEMENTOS.ID_REVISION = ? " +
										"  AND " +
										"  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ? " +
										"  AND " +
										"  CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL " +
										"  AND " +
										"  CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN (" +
										" \t\t   \t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE  " +
										" \t \tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO  " +
										" \t \tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV ) " +
										"  AND " +
										"   NVL ( CENMAN_RP_PRESUPUESTO.IMP_PER_PROPIO , 0 ) <> 0 " +
										"  AND " +
										"   ( CENMAN_RP_PRESUPUESTO.TIPO_PRESUP = ? OR 0 = ? )  " +
										"    GROUP BY " +
										"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
										"  CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC " +
										"  UNION " +
										"  SELECT " +
										"  \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
										"  \t CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +
										"  \t SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) ) AS IMP_PER_PROPIO , " +
										"  \t 'PLANIFICADO' AS CLASE " +
										"  FROM " +
										"  \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL , CENMAN_EM_OT_PR_RRHH_PROPIO " +
										"  WHERE " +
										"  CENMAN_RP_ELEMENTOS.ID_REVISION = ? " +
										"  AND " +
										"  NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0 " +
										"  AND " +
										"  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ? " +
										"  AND " +
										"  CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL " +
										"  AND " +
										"  CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION " +
										"  AND " +
										"  NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 " +
										"  AND " +
										"   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? ) " +
										"  AND " +
										"  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
										"  \t \t\t\t SELECT DISTINCT " +
										"  \t\t\t \t\t\tELE.ID_ELEMENTO " +
										"  \t\t\t\t FROM " +
										"  \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE  " +
										"  \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
										"  \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV " +
										"  \t\t\t\t ) " +
										"AND " +
										"  CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
										"     GROUP BY " +
										"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
										"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC " +
										"  UNION " +
										"  SELECT " +
										"  \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
										"  \t CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , " +
										"  \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO , 0 ) ) AS IMP_PER_PROPIO , " +
										"  \t 'REAL' AS CLASE " +
										"  FROM " +
										"  \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL " +
										"  WHERE " +
										"  CENMAN_RP_ELEMENTOS.ID_REVISION = ? " +
										"  AND " +
										"  CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ? " +
										"  AND " +
										"  CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL " +
										"  AND " +
										"  CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION " +
										"  AND " +
										"   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? ) " +
										"  AND " +
										"  CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN ( " +
										"  \t \t\t\t SELECT DISTINCT " +
										"  \t\t\t \t\t\tELE.ID_ELEMENTO " +
										"  \t\t\t\t FROM " +
										"  \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE  " +
										"  \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO " +
										"  \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV " +
										"  \t\t\t\t ) " +
										"     GROUP BY " +
										"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO , " +
										"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC",
										nBrowseMode,ResultSet.CONCUR_READ_ONLY );
		
		// Per JDBC, zero means no row limit.
		ps0.setMaxRows(0);
	}

	/**
	 * Fetches the "dbcenman" connection from the pool only when no caller connection was set and
	 * none is already held; a failure is recorded in strError and reported as false.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Get the connections to the different SQL Servers.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_PER_PRO_METHOD");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return (bOk);
	}

	/**
	 * In pool mode the reference is cleared even if freeing throws, so a later openConnections
	 * always asks the pool again.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_PER_PRO_METHOD",conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;

		}

		return (bOk);
	}
	
	/**
	 * Binds the single argument block to ps0 and replaces vResultSet only on success, so a failed
	 * run leaves the previous results in place.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;

			//1-getting arguments for each query ...
			vQueryArgument = ((Vector)vArguments.get(0));
			// The count must match the twelve placeholders of the three UNION blocks (four each).
			if (vQueryArgument.size() != 12)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Numeric arguments arrive as Strings, are parsed as Double and truncated to long:
			// "12.9" binds 12. A non-numeric string or a non-String element ends up as code -2.
			ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue()); 
			ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue()); 
			// The budget type is bound as text, while the following switch value is numeric;
			// switch 0 means all types.
			ps0.setString(3,(String)vQueryArgument.get(2)); 
			ps0.setLong(4,(new Double((String)vQueryArgument.get(3))).longValue()); 
			ps0.setLong(5,(new Double((String)vQueryArgument.get(4))).longValue()); 
			ps0.setLong(6,(new Double((String)vQueryArgument.get(5))).longValue()); 
			ps0.setString(7,(String)vQueryArgument.get(6)); 
			ps0.setLong(8,(new Double((String)vQueryArgument.get(7))).longValue()); 
			ps0.setLong(9,(new Double((String)vQueryArgument.get(8))).longValue()); 
			ps0.setLong(10,(new Double((String)vQueryArgument.get(9))).longValue()); 
			ps0.setString(11,(String)vQueryArgument.get(10)); 
			ps0.setLong(12,(new Double((String)vQueryArgument.get(11))).longValue()); 

			//1-executing query ...
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_PER_PRO_QUERRY");
			// The result set is left open for the caller to read, and it stays valid until
			// closeStatements closes ps0.
			vResultSetQuery.add(1,(ResultSet)ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex)
		{
	 		// JDBC errors map to code -1.
	 		throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
	 		// Errors already of this type, such as the argument count check, pass through
	 		// unchanged.
	 		throw ex;
		}		
		catch(Exception ex)
		{
	 		// Any other failure, for example NumberFormatException or ClassCastException from
	 		// argument parsing, maps to code -2.
	 		throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}

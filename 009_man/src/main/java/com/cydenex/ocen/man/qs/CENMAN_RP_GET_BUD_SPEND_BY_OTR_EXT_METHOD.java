/*
 * Runs one fixed SQL report that totals external "other" amounts per element and budget type from
 * three sources, labelled PRESUPUESTO, PLANIFICADO and REAL and combined by UNION. A caller
 * supplies one argument block of 18 string values, through init or the three-argument execute.
 * execute then prepares the statement on a pooled or caller-supplied connection, binds the values
 * and runs it. The result set is stored in a nested Vector, readable through getResults, or by
 * query name through getResultSet. A connection passed to setConnection is never returned to the
 * pool by this class. A pooled one is freed in closeStatements.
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

public class CENMAN_RP_GET_BUD_SPEND_BY_OTR_EXT_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool entirely, so the caller owns
	 * the connection; nothing here sets it back to false.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_RP_GET_BUD_SPEND_BY_OTR_EXT_METHOD()
	{
	}

	public void init (String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry )
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	public void setConnection ( Connection conn )
	{
		if ( conn != null )
		{
			// While bSetConnection is still false, this frees any connection taken earlier from
			// the pool before the caller's connection replaces it; once it is true, the call does
			// nothing.
			this.closeConnections();

			this.conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector(1);

		// A single entry of 0, the same value passed to setMaxRows in prepare, which JDBC reads as
		// no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
	{
		// Needs a successful execute first, because vResultSet stays null until executeQuerys
		// fills it; element 1 of the first pair is the ResultSet.
		if ( strQueryName.equals("CENMAN_RP_FOLLOW_BUD_COST_INV_BY_OTR_EXT_QUERRY") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		throw new NameNotFoundException(13,strQueryName);
	}

	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
	    try
		{
			// Uses the method name and arguments stored by init; nBrowseMode becomes the result
			// set type of the prepared statement.
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
	    catch (SQLException ex)
		{
	    	throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute (String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute (String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Releases the previous statement and any pooled connection before the new arguments
			// are stored; prepare then takes a fresh connection from the pool.
			this.closeStatements();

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
	    	throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults ()
	{
		return vResultSet;
	}

	public void closeStatements () throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if ( ps != null )
				ps.close();
		}
		catch ( SQLException sqlex )
		{
			strError += "Msg="+sqlex.getMessage()+
				          ", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}

		// Cleared even when close failed, so a later call does not try to close the same statement
		// again.
		ps = null;

		// Because of the short-circuit, closeConnections runs only when the statement closed
		// without error.
		if ( bError || !closeConnections() )
			throw new SQLException(strError);
	}

	private void prepare ( int nBrowseMode )
	throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, matching the single query; any other count gives
		// error code 6.
		if ( vArguments.size() != 1 )
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if ( !openConnections() )
			throw new SQLException(strError);

		// Each of the three branches takes six parameters in the same order: revision id, element
		// service code, service switch, maximum level, order or budget service code, service
		// switch. Passing 0 as a switch makes "0 = ?" true, so the service filter is ignored; with
		// any other value, the element filter still admits elements whose service code is null.
		// The CONNECT BY subquery collects each element and all its descendants through
		// ID_PADRE_REV, so an element's sum covers its whole subtree.
		ps=conndbcenman.prepareStatement("SELECT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_PRESUPUESTO.TIPO_PRESUP ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_EXTERNO , 0 ) ) AS IMPORTE ,    'PRESUPUESTO' AS CLASE   FROM    CENMAN_RP_ELEMENTOS ,    CENMAN_RP_REVISION_NIVEL ,    CENMAN_RP_PRESUPUESTO   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ? AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? ) AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN ( \t\t   \t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE   \t \tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t \tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )   AND    NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_EXTERNO , 0 ) <> 0   AND    ( CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC = ? OR 0 = ? )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_RP_PRESUPUESTO.TIPO_PRESUP   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,   \t SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA * CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO , 0 ) ) AS IMPORTE ,   \t 'PLANIFICADO' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL ,   \t CENMAN_EM_OT_PR_OTROS   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   AND   NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND   NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0   AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t ) AND   CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   AND   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO'   GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_EXTERNO , 0 ) ) AS IMPORTE ,   \t 'REAL' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND    ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL OR 0 = ? )   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND    ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP",
				nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// Takes a pool connection only when the caller supplied none and none is held; a failure
		// is recorded in strError and returned as false, which prepare turns into an SQLException.
		if ( !this.bSetConnection )
		{
			try
	        {
				if( this.conndbcenman == null )
	        		this.conndbcenman = this.refPool.getConnection("dbcenman", "CENMAN_RP_GET_BUD_SPEND_BY_OTR_EXT_METHOD");
	        }
		    catch ( Exception excp )
		    {
				strError +="Msg="+excp.getMessage()+"\r\n";
		    	bOk=false;
		    }
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		if ( !this.bSetConnection )
		{
			try
			{
				if( conndbcenman!= null )
				   this.refPool.freeConnection("dbcenman","CENMAN_RP_GET_BUD_SPEND_BY_OTR_EXT_METHOD",conndbcenman);
		    }
		    catch ( Exception excp )
		    {

				strError +="Msg="+excp.getMessage()+"\r\n";
		    	bOk=false;
		    }
			// Cleared even when freeConnection threw, so the next openConnections fetches a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys()	throws GcqsQuerySystemException
	{
	    try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);

			// The 18 values form three groups of six, bound in the placeholder order of the three
			// UNION branches.
			if ( vQueryArgument.size() != 18 ) throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// Numeric values arrive as strings, are parsed as Double, then truncated to long, so
			// "12.7" binds 12 and "1e3" binds 1000. A non-numeric or null string throws, which the
			// last catch reports as code -2.
			ps.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			// Service codes are bound as the raw string, unparsed.
			ps.setString(2,(String)vQueryArgument.get(1));
			ps.setLong(3,(new Double((String)vQueryArgument.get(2))).longValue());
			ps.setLong(4,(new Double ((String)vQueryArgument.get(3))).longValue());
			ps.setString(5,(String)vQueryArgument.get(4));
			ps.setLong(6,(new Double((String)vQueryArgument.get(5))).longValue());
			ps.setLong(7,(new Double((String)vQueryArgument.get(6))).longValue());
			ps.setString(8,(String)vQueryArgument.get(7));
			ps.setLong(9,(new Double((String)vQueryArgument.get(8))).longValue());
			ps.setLong(10,(new Double ((String)vQueryArgument.get(9))).longValue());
			ps.setString(11,(String)vQueryArgument.get(10));
			ps.setLong(12,(new Double((String)vQueryArgument.get(11))).longValue());
			ps.setLong(13,(new Double((String)vQueryArgument.get(12))).longValue());
			ps.setString(14,(String)vQueryArgument.get(13));
			ps.setLong(15,(new Double((String)vQueryArgument.get(14))).longValue());
			ps.setLong(16,(new Double ((String)vQueryArgument.get(15))).longValue());
			ps.setString(17,(String)vQueryArgument.get(16));
			ps.setLong(18,(new Double((String)vQueryArgument.get(17))).longValue());

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENMAN_RP_FOLLOW_BUD_COST_INV_BY_OTR_EXT_QUERRY");
			// The ResultSet belongs to ps, so it must be read before closeStatements, because
			// closing a JDBC statement also closes its result set.
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Assigned only after the query succeeds, so a failed run leaves the previous results
			// in place.
			vResultSet = vResultSetAux;
		}
	    catch (SQLException sqlex)
		{
			// SQL failures map to code -1, while errors raised above, such as the count check with
			// code 1, pass through unchanged.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
	    catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
	    catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}

		return true;
	}
}

/*
 * Runs one parameterized query that returns the CENMAN_RP_ELEMENTOS rows of one revision that are
 * linked to at least one CENMAN_EM_ORDEN_TRABAJO row, with optional filters on service, subtree,
 * contractor and order. As in the revision filter executor, init or an execute overload supplies
 * one argument block. prepare then prepares the SQL on a pooled or injected connection, and
 * executeQuerys binds nine values and stores [name, ResultSet] in vResultSet for getResultSet. The
 * ResultSet stays usable until closeStatements or the next prepare closes its statement.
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

public class CENMAN_RP_FINAL_REPORT_GET_ELEMENTS_QUERY implements IExecutorMethod
{
	private String            strError      = null;
	private String            strMethodName = null;
	private Vector            vArguments    = null;
	private Vector            vResultSet    = null;
	/**
	 * Once true, the caller owns the connection and the pool is no longer used for it.
	 */
	private boolean           bSetConnection = false;
	private PreparedStatement statement      = null;
	private Pool        refPool       = Pool.getInstance();
	/**
	 * Either a pooled connection, taken lazily and released by closeConnections, or the one given
	 * to setConnection.
	 */
	private Connection        conndbcenman = null;

	public CENMAN_RP_FINAL_REPORT_GET_ELEMENTS_QUERY()
	{
	}    // Constructor

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName   = strMethod;
		vArguments      = vArgumentValues;
	}    // init

	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			// Runs before the flag is set, so a pooled connection already held returns to the pool
			// before the injected one replaces it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add( 0,new Integer(0) );
		return vMaxNumberOfRecords;
	}

	/**
	 * Accepts only the name that executeQuerys stores, and is valid only after a successful
	 * execute; any other name gives code 13.
	 */
	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
	{
		if ( strQueryName.equals("CENMAN_RP_GET_ACTIVITIES_QUERY"))
		{
			return (ResultSet)  ((Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L,strQueryName );
		}
	}  // End getResultSet

	public boolean  execute()throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}    // end execute

	/**
	 * Unlike the overload that takes a method name, this one does not call closeStatements, so a
	 * held connection is reused; prepare still closes the earlier statement.
	 */
	public boolean  execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}    // End try
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}    // end execute

	public boolean  execute(String strMethod,Vector vArgumentsParam)throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,
				ResultSet.TYPE_FORWARD_ONLY);
	}    // end execute

	public boolean  execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// Closing first returns a pooled connection, so prepare fetches a fresh one.
			closeStatements();
			strMethodName   = strMethod;
			vArguments      = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}    // End try
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}    // end catch
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}    // end catch
	}    // end execute

	public Vector  getResults()
	{
		return vResultSet;
	}

	public void  closeStatements()throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			if( statement != null )
			{
				statement.close();
			}    // End if ( statement != null )
		}    // try
		catch( SQLException sqlex )
		{
			strError   += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="
									  + sqlex.getSQLState() + "\r\n";
			bError      = true;
		}    // end catch
		// Cleared even if closing failed, so prepare always builds a new statement.
		statement = null;

		if ( !(bError) && closeConnections() )
			return;
		else
			throw new SQLException(strError);
	}    // end closeStatements

	private void  prepare(int nBrowseMode)throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block is expected for the single query; otherwise code 6.
		if (vArguments.size() != 1 )
		{
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		if ( !(openConnections()) )
			throw new SQLException(strError);

		// Under JDBC, closing the earlier statement also closes its ResultSet, so results from a
		// previous execute can no longer be read.
		if ( statement != null )
		{
			statement.close();
			statement = null;
		}

		// Here each flag comes before its condition, as "? = 0 OR condition", so binding 0
		// switches the filter off. The service filter also keeps elements whose COD_SERV_EJEC is
		// null. The subtree filter starts at the given element and follows ID_PADRE_REV links
		// downwards, including the start element. The inner join to work orders returns only
		// elements that are the ID_PADRE_REV of some order in the same revision, which is why
		// HAVE_OT is the constant 1. DISTINCT folds rows repeated by several matching orders.
		statement = conndbcenman.prepareStatement( "SELECT DISTINCT "
                  + "   CENMAN_RP_ELEMENTOS.ID_ELEMENTO , "
                  + "   CENMAN_RP_ELEMENTOS.CREATE_DATE , "
                  + "   CENMAN_RP_ELEMENTOS.UPDATE_DATE , "
                  + "   CENMAN_RP_ELEMENTOS.UPDATE_USER , "
                  + "   CENMAN_RP_ELEMENTOS.UPDATE_PROGRAM , "
                  + "   CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK , "
                  + "   CENMAN_RP_ELEMENTOS.ID_REVISION , "
                  + "   CENMAN_RP_ELEMENTOS.COD_ELEMENTO , "
                  + "   CENMAN_RP_ELEMENTOS.DES_ELEMENTO , "
                  + "   CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X , "
                  + "   CENMAN_RP_ELEMENTOS.ID_NIVEL , "
                  + "   CENMAN_RP_ELEMENTOS.ID_PADRE_REV , "
                  + "   CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO , "
                  + "   CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL , "
                  + "   CENMAN_RP_ELEMENTOS.COD_ESTADO , "
                  + "   CENMAN_RP_ELEMENTOS.ID_RESPONSABLE , "
                  + "   CENMAN_RP_ELEMENTOS.COD_SERV_EJEC , "
                  + "   CENMAN_RP_ELEMENTOS.FLG_CRITICO , "
                  + "   CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE , "
                  + "   CENMAN_RP_ELEMENTOS.FLG_NUEVO , "
                  + "   CENMAN_RP_ELEMENTOS.FEC_ALTA , "
                  + "   CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO , "
                  + "   CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL , "
                  + "   CENMAN_RP_ELEMENTOS.AVANCE , "
                  + "   CENMAN_RP_ELEMENTOS.PESO , "
                  + "   CENMAN_RP_ELEMENTOS.OBSERVACIONES , "
                  + "   1 AS HAVE_OT "
                  + "   FROM "
                  + "  CENMAN_RP_ELEMENTOS , CENMAN_EM_ORDEN_TRABAJO "
                  + "  WHERE "
                  + "   CENMAN_RP_ELEMENTOS.ID_REVISION = ? "
                  + "   AND "
                  + "   ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR "
                  + "   CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) ) "
                  + "   AND "
                  + "   ( ? = 0 OR "
                  + "   CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( "
                  + "   \t\t\t\t\t\tSELECT ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE "
                  + "   \t\t\t\t \t\tSTART WITH ELE.ID_ELEMENTO = ? "
                  + "  \t\t\t\t \t\tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV ) "
                  + "   ) "
                  + "   AND "
                  + "   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION "
                  + "   AND "
                  + "   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO "
                  + "   AND "
                  + "   ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? ) "
                  + "   AND "
                  + "   ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? )"
			    ,
				nBrowseMode,
				ResultSet.CONCUR_READ_ONLY );
		statement.setMaxRows( 0 );
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		// An injected connection is used as it is.
		if ( !( bSetConnection ) )
		{
			try
			{
				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_FINAL_REPORT_GET_ELEMENTS_QUERY");
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk       = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();

		// An injected connection is never released here; the caller owns it.
		if ( !( bSetConnection ) )
		{
			try
			{
				if ( conndbcenman != null )
					refPool.freeConnection("dbcenman","CENMAN_RP_FINAL_REPORT_GET_ELEMENTS_QUERY",conndbcenman);
			}
			catch( Exception excp )
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk       = false;
			}
			// Nulled even when the release failed, so the next openConnections fetches a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}



	private boolean executeQuerys()throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);

			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The nine values map one-to-one onto placeholders 1 to 9: revision id, service flag,
			// service code, subtree flag, subtree root, contractor flag, contractor, order flag,
			// order id.
			if ( vQueryArgument.size() !=  9 )
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// Numbers are parsed as Double and truncated, so "12.0" binds 12 and a non-numeric
			// string fails with code -2. For example, argument 1 set to "0" makes "0 = 0" true, so
			// the service code in argument 2 is never compared.
			statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue() );
			statement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue() );
			statement.setString(3, (String)vQueryArgument.get(2) );

			statement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue() );
			statement.setLong(5, new Double((String)vQueryArgument.get(4)).longValue() );
			statement.setLong(6, new Double((String)vQueryArgument.get(5)).longValue() );
			statement.setLong(7, new Double((String)vQueryArgument.get(6)).longValue() );
			statement.setLong(8, new Double((String)vQueryArgument.get(7)).longValue() );
			statement.setLong(9, new Double((String)vQueryArgument.get(8)).longValue() );

			Vector vResultSetQuery = new Vector(2);
			// The name stored here is the only one getResultSet accepts.
			vResultSetQuery.add( 0, "CENMAN_RP_GET_ACTIVITIES_QUERY" );
			vResultSetQuery.add( 1, statement.executeQuery() );
			vResultSetAux.add( 0, vResultSetQuery );
			vResultSet = vResultSetAux;
			return true;
		}    // End try
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}    // end catch
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}    // end catch
		catch(Exception ex)
		{
			// Any other failure, such as a cast or number-format error in the arguments, becomes
			// code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}    // end catch
	}    // end executeQuerys
}

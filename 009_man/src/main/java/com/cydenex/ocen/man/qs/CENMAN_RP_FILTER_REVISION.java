/*
 * Runs one parameterized Oracle query that lists CENMAN_RP_REVISION rows for a given element and
 * all elements below it, narrowed by optional code, description, date, type, state and work-order
 * filters. A caller calls init, optionally setConnection, then an execute overload. execute closes
 * the previous statement, prepare checks the argument block and prepares the SQL, and
 * executeQuerys binds 28 placeholders from a 27-string argument vector and stores the open
 * ResultSet in vResultSet. getResultSet or getResults then hand that ResultSet out, and it stays
 * usable until closeStatements closes its statement.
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
import java.util.Vector;

public class CENMAN_RP_FILTER_REVISION implements IExecutorMethod
{
	/**
	 * Collects the message of the last failed open, release or close step; it is reset to empty at
	 * the start of openConnections, closeConnections and closeStatements.
	 */
	private String            strError      = null;
	private String            strMethodName = null;
	private Vector            vArguments    = null;
	private Vector            vResultSet    = null;
	/**
	 * Once true, the connection belongs to the caller: openConnections and closeConnections stop
	 * fetching from and returning to the pool, and nothing here sets it back to false.
	 */
	private boolean           bSetConnection = false;
	/**
	 * Uppercased language from init, bound as the last argument of the CENBDT_TRASLATE_VIEWID call
	 * in the select list (placeholder 1).
	 */
	private String            strLanguageUser = null;
	private PreparedStatement statement      = null;
	private Pool        refPool       = Pool.getInstance();
	/**
	 * Either a pooled connection, taken lazily in openConnections and released and nulled in
	 * closeConnections, or the one passed to setConnection.
	 */
	private Connection        conndbcenman = null;

	public CENMAN_RP_FILTER_REVISION()
	{
	}    // Constructor

	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName   = strMethod;
		// strLanguage must be non-null because toUpperCase is called on it; the user id, name,
		// profile and country are not kept.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments      = vArgumentValues;
	}    // init

	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			// Runs while bSetConnection is still false, so a pooled connection already held goes
			// back to the pool before the injected one replaces it; a null argument changes
			// nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		// The single entry is 0, matching setMaxRows(0) in prepare, which in JDBC means no row
		// limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add( 0,new Integer(0) );
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
	{
		// Valid only after a successful execute: vResultSet holds one block [name, ResultSet], and
		// element 1 of block 0 is returned for the one accepted name; any other name raises
		// NameNotFoundException with code 13.
		if ( strQueryName.equals("CENMAN_RP_FILTER_REVISION_QUERY"))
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

	public boolean  execute(int nBrowseMode)throws GcqsQuerySystemException
	{
		try
		{
			// Closing first also returns a pooled connection, so prepare takes a fresh one on
			// every execute when none was injected.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}    // End try
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			// JDBC failures are wrapped with code -1, so callers only have to handle
			// GcqsQuerySystemException.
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
			closeStatements();
			// The new method name and arguments replace the ones from init and stay in effect for
			// later calls.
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
		// The statement is closed first and set to null even if closing fails; closeConnections
		// runs only when that close succeeded, and a failure in either step is thrown as an
		// SQLException carrying strError.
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
		statement = null;

		if ( !(bError) && closeConnections() )
			return;
		else
			throw new SQLException(strError);
	}    // end closeStatements

	private void  prepare(int nBrowseMode)throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block is expected because this class runs a single query; any other
		// count gives code 6.
		if (vArguments.size() != 1 )
		{
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		}
		if ( !(openConnections()) )
			throw new SQLException(strError);


		// Each optional filter has the form "(condition OR 0=?)": a flag of 0 makes 0=0 true and
		// switches the filter off, and any other value lets the condition decide. START
		// WITH/CONNECT BY collects the given element plus every element reached downwards through
		// COD_FUNCIONAL_PADRE. The (+) outer join keeps revisions without a work order, but a
		// nonzero NUM_OT flag then drops them because NUM_OT is null. DISTINCT folds the repeated
		// revision rows that several matching work orders produce.
		String sQuery = "SELECT DISTINCT "
 + "  CENMAN_RP_REVISION.COD_REVISION , "
 + "  CENMAN_RP_REVISION.DES_REVISION , "
 + "  CENMAN_RP_REVISION.TIPO_REVISION AS COD_TIPO_REVISION , "
 + "   ( SELECT CENBDT_V_RP_TIPO_REVISION.DESCRIPCION FROM CENBDT_V_RP_TIPO_REVISION WHERE CENBDT_V_RP_TIPO_REVISION.CODIGO = CENMAN_RP_REVISION.TIPO_REVISION ) AS TIPO_REVISION , "
 + "  CENMAN_RP_REVISION.FEC_PREV_INICIO , "
 + "  CENMAN_RP_REVISION.FEC_PREV_FINAL , "
 + "  CENMAN_RP_REVISION.FEC_REAL_INICIO , "
 + "  CENMAN_RP_REVISION.FEC_REAL_FINAL , "
 + "  CENMAN_RP_REVISION.COD_ESTADO , "
 + "  (CENBDT_TRASLATE_VIEWID('M1F', 'DES',CENMAN_RP_REVISION.COD_ESTADO, ?)) AS ESTADO, "
 + "  CENMAN_RP_REVISION.ID_REVISION , "
 + "  CENMAN_RP_REVISION.OPTIMIST_LOCK , "
 + "  CENMAN_RP_REVISION.DES_REVISION_X , "
 + "  CENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO , "
 + "  CENMAN_RP_REVISION.AVANCE , "
 + "  CENMAN_RP_REVISION.HRS_PREVISTAS , "
 + "  CENMAN_RP_REVISION.NUM_NIVELES , "
 + "  CENMAN_RP_REVISION.NIVEL_OT , "
 + "  CENMAN_RP_REVISION.NIVEL_PRESUP , "
 + "  CENMAN_RP_REVISION.COD_PRESUP_G_I , "
 + "  CENMAN_RP_REVISION.COD_PRESUP_EJECUTOR , "
 + "  CENMAN_RP_REVISION.CTE_PREVISTO , "
 + "  CENMAN_RP_REVISION.ID_RESPONSABLE , "
 + "   ( SELECT CENMAN_PERSONAL.NOMBRE FROM CENMAN_PERSONAL WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_RP_REVISION.ID_RESPONSABLE ) AS NOMBRE , "
 + "  CENMAN_RP_REVISION.ID_NODO_GESTION "
 + "  FROM "
 + "  CENMAN_RP_REVISION , "
 + "  CENMAN_EM_ORDEN_TRABAJO "
 + "  WHERE "
 + "  \tCENMAN_RP_REVISION.ID_SECUENCIAL_ELEMENTO IN ( " 
 + "  \t SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS "
 + "  \t\t\tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? "
 + "  \t\t\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) AND " 
 + "   \t ( CENMAN_RP_REVISION.COD_REVISION LIKE ? OR 0=? ) AND " 
 + "   ( UPPER ( CENMAN_RP_REVISION.DES_REVISION ) LIKE UPPER ( ? ) OR 0=? ) AND "
 + "  \t ( CENMAN_RP_REVISION.FEC_PREV_INICIO>=? OR 0=? ) AND "
 + "  \t ( CENMAN_RP_REVISION.FEC_PREV_INICIO<=? OR 0=? ) AND "
 + "  \t ( CENMAN_RP_REVISION.FEC_PREV_FINAL>=? OR 0=? ) AND "
 + "  \t ( CENMAN_RP_REVISION.FEC_PREV_FINAL<=? OR 0=? ) AND "
 + "  \t ( CENMAN_RP_REVISION.FEC_REAL_INICIO>=? OR 0=? ) AND "
 + "  \t ( CENMAN_RP_REVISION.FEC_REAL_INICIO<=? OR 0=? ) AND "
 + "  \t ( CENMAN_RP_REVISION.FEC_REAL_FINAL>=? OR 0=? ) AND "
 + "  \t ( CENMAN_RP_REVISION.FEC_REAL_FINAL<=? OR 0=? ) AND "
 + "  \t ( CENMAN_RP_REVISION.TIPO_REVISION=? OR 0=? ) AND "
 + "  \t ( CENMAN_RP_REVISION.COD_ESTADO=? OR 0=? ) AND "
 + "  \t ( CENMAN_RP_REVISION.ID_REVISION=CENMAN_EM_ORDEN_TRABAJO.ID_REVISION ( + ) ) AND "
 + "  \t ( CENMAN_EM_ORDEN_TRABAJO.NUM_OT=? OR 0=? ) "
 + "  ORDER BY CENMAN_RP_REVISION.COD_REVISION" ;

		// The browse mode chooses a forward-only or scrollable cursor; the result is always
		// read-only.
		statement = conndbcenman.prepareStatement( sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		statement.setMaxRows( 0 );
	}

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
     * ("ES_ES", "ES", "EN"): the match at 0 appends "EN" and resumes at 2, the match at 3 appends
     * "_EN" and resumes at 5, and the empty tail is appended, giving "EN_EN".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {



      // An empty pattern would match at every index and the loop would never end, so the input is
      // returned unchanged.
      if ( aOldPattern.equals("") )
      {
         return aInput;
      }

       StringBuffer result = new StringBuffer();

       int startIdx = 0;
       int idxOld = 0;
       while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
       {

          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );


          // Resuming after the match keeps text inside a replacement from being matched again.
          startIdx = idxOld + aOldPattern.length();
       }
       result.append( aInput.substring(startIdx) );
       return result.toString();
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
				// A pooled connection already held is reused rather than fetched again.
				if ( conndbcenman == null )
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_FILTER_REVISION");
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
					refPool.freeConnection("dbcenman","CENMAN_RP_FILTER_REVISION",conndbcenman);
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
			// The 27 values fill placeholders 2 to 28; placeholder 1 is the language.
			if ( vQueryArgument.size() !=  27 )
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

// Argument i goes to placeholder i+2: 0 is the root element, 1 and 3 are LIKE patterns, the odd
// indexes 5 to 19 are dates, 21 is the type, 23 the state and 25 the order number, and each is
// followed by its flag. For example, argument 2 set to "0" makes 0=0 true, so the pattern in
// argument 1 is ignored. Numbers are parsed as Double and truncated ("1.9" binds 1), and dates are
// converted even when their flag is 0.
statement.setString(1, strLanguageUser );
statement.setLong(2, new Double((String)vQueryArgument.get(0)).longValue() );
statement.setString(3, (String)vQueryArgument.get(1) );
statement.setLong(4, new Double((String)vQueryArgument.get(2)).longValue() );
statement.setString(5, (String)vQueryArgument.get(3) );
statement.setLong(6, new Double((String)vQueryArgument.get(4)).longValue() );
statement.setDate(7, new java.sql.Date( DateConverse.stringToDate( (String)vQueryArgument.get(5)).getTime()) );
statement.setLong(8, new Double((String)vQueryArgument.get(6)).longValue() );
statement.setDate(9, new java.sql.Date( DateConverse.stringToDate( (String)vQueryArgument.get(7)).getTime()) );
statement.setLong(10, new Double((String)vQueryArgument.get(8)).longValue() );
statement.setDate(11, new java.sql.Date( DateConverse.stringToDate( (String)vQueryArgument.get(9)).getTime()) );
statement.setLong(12, new Double((String)vQueryArgument.get(10)).longValue() );
statement.setDate(13, new java.sql.Date( DateConverse.stringToDate( (String)vQueryArgument.get(11)).getTime()) );
statement.setLong(14, new Double((String)vQueryArgument.get(12)).longValue() );
statement.setDate(15, new java.sql.Date( DateConverse.stringToDate( (String)vQueryArgument.get(13)).getTime()) );
statement.setLong(16, new Double((String)vQueryArgument.get(14)).longValue() );
statement.setDate(17, new java.sql.Date( DateConverse.stringToDate( (String)vQueryArgument.get(15)).getTime()) );
statement.setLong(18, new Double((String)vQueryArgument.get(16)).longValue() );
statement.setDate(19, new java.sql.Date( DateConverse.stringToDate( (String)vQueryArgument.get(17)).getTime()) );
statement.setLong(20, new Double((String)vQueryArgument.get(18)).longValue() );
statement.setDate(21, new java.sql.Date( DateConverse.stringToDate( (String)vQueryArgument.get(19)).getTime()) );
statement.setLong(22, new Double((String)vQueryArgument.get(20)).longValue() );
statement.setString(23, (String)vQueryArgument.get(21) );
statement.setLong(24, new Double((String)vQueryArgument.get(22)).longValue() );
statement.setString(25, (String)vQueryArgument.get(23) );
statement.setLong(26, new Double((String)vQueryArgument.get(24)).longValue() );
statement.setLong(27, new Double((String)vQueryArgument.get(25)).longValue() );
statement.setLong(28, new Double((String)vQueryArgument.get(26)).longValue() );


			// This is the layout getResultSet reads: block 0 holds [query name, ResultSet].
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add( 0, "CENMAN_RP_FILTER_REVISION_QUERY" );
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

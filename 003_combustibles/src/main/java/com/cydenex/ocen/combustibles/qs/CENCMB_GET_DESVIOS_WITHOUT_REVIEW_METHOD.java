/*
 * Runs one parameterized SQL query over CENCMB_GRUPO_DESVIOS joined with CENCMB_FACTURAS and
 * CENCMB_UNIDAD_SUMIN, filtered by a single state code argument, and exposes its ResultSet under
 * one fixed query name. A caller supplies arguments through init or the three-argument execute,
 * then execute calls prepare, which checks the argument block count, obtains a connection and
 * prepares the statement, and then executeQuerys, which binds the value and stores the result. The
 * connection comes from the pool unless setConnection supplied one, and closeStatements closes the
 * statement and returns a pooled connection.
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

public class CENCMB_GET_DESVIOS_WITHOUT_REVIEW_METHOD implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool, so a connection given through
	 * setConnection is never fetched or freed by this class; nothing here resets it to false.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool= Pool.getInstance();
	private Connection conndbcencom = null;

	
 
	/* Description: Initializes the query
	* Arguments: strMethodName
	* Name of the executor method to be invoked.
	* vArgumentValues
	* This vector object contains sub vectors, one for each query in the method,
	* each of these sub vectors contains the arguments values for each query.
	* Returns: void
	*/
	public void init( String strMethodName,
	                  Vector vArgumentValues,
	                  long lUserId,
	                  String strUserName,
	                  long lProfileId,
	                  String strLanguage,
	                  String strCountry )
	{
		this.strMethodName = strMethodName;
		// strLanguage must be non-null because toUpperCase is called on it; the upper-cased value
		// replaces the LAN_i18N token in prepare.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}
 
 

	public void setConnection( Connection conn )
	{
		if ( conn != null )
		{
			// Any pooled connection already held is returned before being replaced, since once the
			// flag is set closeConnections no longer frees anything.
			this.closeConnections();
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	}
 

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry for the single query; zero mirrors setMaxRows(0), which JDBC treats as no row
		// limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
 
 

	public ResultSet getResultSet( String strQueryName)
	throws isf.domain.gcqs.NameNotFoundException
	{
		// Element 0 of vResultSet is the [name, ResultSet] pair built by executeQuerys; calling
		// this before a successful execute throws a NullPointerException because vResultSet is
		// still null.
		if ( strQueryName.equals("CENCMB_GET_DESVIOS_NON_ZERO_AMOUNT_WITHOUT_REVIEW") )
		{
			return (ResultSet)( (Vector)( vResultSet.get(0)) ).get(1);
		}
		else
		{
			throw new NameNotFoundException(13L,strQueryName);
		}
	}
 
 


	public boolean execute()
	throws isf.util.GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}
 
 


	public boolean execute( int nTypeResultSet )
	throws isf.util.GcqsQuerySystemException
	{
		try
		{
			//Prepares the arguments that are going to be passed
			//in the queries statements.
			this.prepare(nTypeResultSet);
			//Executes the statements.
			return this.executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
 
 


	public boolean execute( String strMethodName, Vector vArguments )
	throws isf.util.GcqsQuerySystemException
	{
		return this.execute(strMethodName,vArguments,ResultSet.TYPE_FORWARD_ONLY);
	}
 
 



	public boolean execute( String strMethodName,
	                        Vector vArguments,
	                        int nTypeResultSet )
	throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the previous statement and any pooled connection, so prepare
			// fetches a fresh one; if closing fails, the SQLException becomes code -1 and no query
			// runs.
			this.closeStatements();
			this.strMethodName = strMethodName;
			this.vArguments = vArguments;
			this.prepare(nTypeResultSet);
			return this.executeQuerys();
		}
		catch ( GcqsQuerySystemException ex )
		{
			throw ex;
		}
		catch ( SQLException ex )
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
 

	public Vector getResults()
	{
		return this.vResultSet;
	}
 
 



	public void closeStatements()
	throws SQLException
	{
		boolean bError = false;
		this.strError = new String();
		try
		{
			if ( this.ps0 != null )
				this.ps0.close();
		}
		catch ( SQLException sqlex )
		{
			this.strError += "Msg=" + sqlex.getMessage() + ", " +
			           "Error code=" + sqlex.getErrorCode() + ", " +
			           "State=" + sqlex.getSQLState() +
			           "\r\n";
			bError = true;
		}
		this.ps0 = null;
		// Throws if either the statement close or returning the connection failed, carrying the
		// collected message.
		if ( bError  ||  !this.closeConnections() )
			throw new SQLException(this.strError);
	}
 
 



	private void prepare( int nTypeResultSet )
	throws SQLException,	GcqsQuerySystemException
	{
		//Validates the number of sub vectors in the vArguments object.
		if ( this.vArguments.size() != 1 )
			throw new GcqsQuerySystemException( 6L,
			                                   "Arguments blocks and number queries do not match" );
		//Opens the connections.
		if ( !this.openConnections() )
			throw new SQLException(strError);
		//Prepares the statement.
		String sQueryToken0="SELECT "+
           "   GD.N_GRUPO_DESVIOS, "+
           "   GD.COD_DESVIO, "+
           "   GD.IMP_DESVIO, "+
           "   GD.FEC_ALTA, "+
           "   GD.OPTIMIST_LOCK, "+
           "   F.N_FACTURAS, "+
           "   F.COD_FACTURA, "+
           "   F.COD_ESTADO, "+
           "   F.N_CONCEPTOS_MARCO "+
           "  FROM "+
           "   CENCMB_GRUPO_DESVIOS GD, "+
           "   CENCMB_FACTURAS F, "+
           "   CENCMB_UNIDAD_SUMIN US "+
           "  WHERE "+
           "   GD.IMP_DESVIO <> 0 "+
           "   AND US.N_UNIDAD_SUMIN = F.N_UNIDAD_SUMIN "+
           "   AND F.FEC_REGUL IS NULL "+
           "   AND GD.N_GRUPO_DESVIOS = F.N_GRUPO_DESVIOS "+
           "   AND GD.COD_ESTADO = ? "+
           "   AND NVL(GD.REVISADO,0) = 0 "+
           "   AND GD.FEC_ALTA >= TO_DATE((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'FEC_MIN_POPUP_DESVIOS') , 'DD/MM/YYYY') "+
           "   AND US.N_COMBUSTIBLE IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'AUTOMATIC_ASSOCIATE_FUELS')";
    // Every LAN_i18N in the SQL text is swapped for the upper-cased user language.
    String sQueryTokenTranslated0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		ps0 = this.conndbcencom.prepareStatement( sQueryTokenTranslated0 ,
		                                     nTypeResultSet,
		                                     ResultSet.CONCUR_READ_ONLY
		                                   );
		ps0.setMaxRows(0);
	}
 
 
	/* Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	*/
	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern )
	{
		// An empty pattern would make indexOf match at startIdx on every pass without advancing,
		// so the loop would never end.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// For example, replaceLanguage("A_LAN_i18N_B", "LAN_i18N", "ES") finds the token at 2,
		// appends "A_" and "ES", moves startIdx to 10, exits the loop, and appends "_B", giving
		// "A_ES_B".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring( startIdx ) );

		return result.toString();
	}


	/* Description: Gets the connection to the DB
	* Returns: true if the connection is available
	*/
	private boolean openConnections()
	{
		boolean bOk = true;
		this.strError = new String();
		// With an external connection, nothing is fetched and true is returned; a pooled
		// connection already held is reused rather than fetched again.
		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom== null )
					conndbcencom=this.refPool.getConnection("dbcencom","CENCMB_GET_DESVIOS_WITHOUT_REVIEW_METHOD");
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}





	/* Description: Frees connection to the DB
	* Returns: true if the connection was freed without errors
	*/
	private boolean closeConnections()
	{
		boolean bOk = true;
		this.strError = new String();
		if ( !bSetConnection )
		{
			try
			{
				if ( conndbcencom!= null )
					refPool.freeConnection("dbcencom", "CENCMB_GET_DESVIOS_WITHOUT_REVIEW_METHOD", conndbcencom);
			}
			catch (Exception excp)
			{
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections asks the pool for a
			// new connection.
			conndbcencom = null;
		}
		return bOk;
	}





	/* Description: Executes de queries of the current executor method.
	* Returns: true when the queries have been executed
	*/
	private boolean executeQuerys()
	throws isf.util.GcqsQuerySystemException
{

try
{
Vector vResultSetAux = new Vector(1);
Vector vQueryArgument;
Vector vResultSetQuery;

	// The single argument block must be a Vector holding exactly one String, bound to
	// GD.COD_ESTADO; a non-Vector or non-String element raises a ClassCastException that is
	// reported as code -2.
	vQueryArgument = (Vector)this.vArguments.get(0);
	//Validate the number of arguments for a query
	if ( vQueryArgument.size() != 1 )
	throw new GcqsQuerySystemException(1L,
	"Invalid number of arguments"
	);

	ps0.setString(1,(String)vQueryArgument.get(0));

	vResultSetQuery= new Vector (2);
	vResultSetQuery.add(0,"CENCMB_GET_DESVIOS_NON_ZERO_AMOUNT_WITHOUT_REVIEW");
	vResultSetQuery.add(1,ps0.executeQuery());

	vResultSetAux.add(0,vResultSetQuery);
	// vResultSet is replaced only after the query succeeds; on any exception the earlier result
	// stays in place.
	this.vResultSet=vResultSetAux;
return true;
}
catch (SQLException sqlex)
{
throw new GcqsQuerySystemException(-1L,sqlex.toString());
}
catch ( GcqsQuerySystemException ex )
{
throw ex;
}

catch (Exception ex)
{
throw new GcqsQuerySystemException(-2L,ex.toString());
}
}
}

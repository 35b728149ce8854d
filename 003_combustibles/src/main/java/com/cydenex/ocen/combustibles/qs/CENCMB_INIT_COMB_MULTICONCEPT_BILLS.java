package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_INIT_COMB_MULTICONCEPT_BILLS implements IExecutorMethod
{
	
	// Error String
	private String strError = null;

	// Name of the method to execute
	private String strMethodName = null;

	// Arguments of the method to execute
	private Vector vArguments = null;

	// Resultset
	private Vector vResultSet = null;

	// Whether the connection has been set from outside
	private boolean bSetConnection = false;
	
	// Language (CAT/ENG/ESP...)
	private String strLanguageUser = null;

	/**
	 * One statement and one connection per instance, held in unsynchronized fields, so an instance
	 * serves one caller at a time.
	 */
	private PreparedStatement preparedStatement = null;
	private Pool refPool = null;
	private Connection conndbcencom = null;
	
	/**
	 * Constructor
	 * Must be invoked with <code>init</code>.
	 * @see #init init
	 */
	public CENCMB_INIT_COMB_MULTICONCEPT_BILLS()
	{
		refPool = Pool.getInstance();
	}

	/**
	 * Initialize the Executor Method.
	 * You must use "init" after this constructor before use the executor method.
	 * @param 		strMethod A string that indicates the name of the method to execute.
	 * @param       vArgumentValues An array of arrays, each internal array contains
	 *				the arguments of the query.
	 * @param 		(optional) lUserId
	 * @param 		(optional) strUserName
	 * @param 		(optional) lProfileId
	 * @param		strLanguage
	 * @param 		strCountry
	 */
	public void init(String strMethod, Vector vArgumentValues,
				 	 long lUserId, String strUserName, long lProfileId,
				 	 String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// A null language throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	/**
	 * Sets an opened connection 'con'.
	 * @param 		con An opened connection to a database.
	 */
	public void setConnection(Connection con)
	{
		if(con != null)
		{
			// A pooled connection still held is returned before being replaced; a null argument
			// leaves everything unchanged.
			closeConnections();
			conndbcencom = con;
			// The flag is never cleared, so from here on this instance neither takes nor frees
			// pool connections; the caller owns the connection it set and must close it.
			bSetConnection = true;
		}
	}

	/**
	 * Returns an array of integers, that contains the maximum number of records
	 * of every queries of the method to be executed.
	 * <p>The size of returned array is the same of the array '<b>vArguments</b>'.
	 * @return A Vector objects, the element is the maximun number of records limit.
	 */
	public java.util.Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// 0 means no row limit, matching setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * To access to the resultset of a query (the first access is outside the cursor).
	 * @param 		sQueryName A String object that indicates the name of query.
	 * @return The ResultSet to the query.
	 * @exception		NameNotFoundException  Query name not found.
	 */
	public java.sql.ResultSet getResultSet(String sQueryName) throws NameNotFoundException
	{
		// Valid only after a successful execute, since vResultSet is null before that. The
		// ResultSet stays open until closeStatements closes its statement.
		if (sQueryName.equals("CENCMB_GET_MULTICONC_BILLS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		// Any other name, including one differing only in case, is rejected with code 13.
		throw new NameNotFoundException(13L, sQueryName);
	}

	/**
	 * This interface initiates the execution of a query or method. The method must
	 * be initialized with <code>init</code>.  Default BrowseMode is ResultSet.TYPE_FORWARD_ONLY.
	 * @see #init init
	 * @return A boolean that indicates the status code returned.
	 * @exception		GcqsQuerySystemException  Exception or error.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This interface initiates the execution of a query or method. The method must
	 * be initialized with <code>init</code>.
	 * @param    nBrowseMode (ResultSet Type)
	 * @see #init init
	 * @return A boolean that indicates the status code returned.
	 * @exception		GcqsQuerySystemException  Exception or error.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bStatus = false;
		try
		{
			prepare(nBrowseMode);
			bStatus = executeQuerys();
		}catch(GcqsQuerySystemException gcqsse){throw gcqsse;}
		catch(SQLException sqlex){throw new GcqsQuerySystemException(-1L, sqlex.toString());}

		return bStatus;
	}

	/**
	 * This interface initiates the execution of a query or method. The method must
	 * be initialized with <code>init</code>.  Default BrowseMode is ResultSet.TYPE_FORWARD_ONLY.
	 * @param		strMethod A String object that indicates the name of query or method.
	 * @param		vArgumentsParam A Vector object that contains the parameter values of the query.
	 * @see #init init
	 * @return A boolean that indicates the status code returned.
	 * @exception	GcqsQuerySystemException  Exception or error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * This interface initiates the execution of a query or method. The method must
	 * be initialized with <code>init</code>.
	 * @param		strMethod A String object that indicates the name of query or method.
	 * @param		vArgumentsParam A Vector object that contains the parameter values of the query.
	 * @param    	nBrowseMode  (ResultSet Type)
	 * @see #init init
	 * @return A boolean that indicates the status code returned.
	 * @exception	GcqsQuerySystemException  Exception or error.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		boolean bStatus = false;
		// Closing the statement also closes the ResultSet handed out by the previous call, and a
		// pooled connection is given back here and taken again by prepare.
		try
		{
			// Close statements before reuse them
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepare statements in order to execute them
			prepare(nBrowseMode);

			// Method call
			bStatus = executeQuerys();

		}catch(GcqsQuerySystemException gcqsse){throw gcqsse;}
		catch(SQLException sqlex){throw new GcqsQuerySystemException(-1L, sqlex.toString());}

		return bStatus;
	}

	/**
	 * To access to the resultset of a query (the first access is outside the cursor).
	 * @return The resultset to the query.  Must be a vector of vectors, one per query.  Each internal vector
	 *		   must have:  the query name (String), and the resultset (ResultSet object).
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Close JDBC's PreparedStatement or CallableStatement objects.
	 */
	public void closeStatements() throws SQLException
	{
		boolean bError = false;
		strError = new String();

		try
		{
			if(preparedStatement != null)
				preparedStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even when close failed, so a later call does not try to close it again.
		preparedStatement = null;

		// The statement is closed before its connection goes back to the pool; a failure in either
		// step throws.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}

	/**
	 * Prepare the statements to query.
	 */
	private void prepare(int nBrowseMode) throws
						java.sql.SQLException,
						GcqsQuerySystemException
	{
		String query = null;

		// Exactly one argument block, because this executor runs a single query;
		// getMaxNumberOfRecords likewise returns a single entry.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Get the connections from the Pool or the current connection from the set one
		if(!openConnections())
			throw new SQLException(strError);

		// The computed COD_ESTADO differs from the stored one only when functional parameter
		// MEJ_V2012_RQ31_ESTADO_PREVISADO is 'S' and the CASE condition holds; then the
		// pre_endorse constant is returned instead. The state filter in the WHERE clause compares
		// the stored P.COD_ESTADO, not this computed column. Rows with FEC_REGUL set are never
		// returned.
		query = "SELECT "
		+ "  	P.N_FACT_MULTICONC_PADRE, "
		+ "  	P.OPTIMIST_LOCK, "
		+ "  	P.TIPO_DOCUMENTO, "
		+ "  	P.COD_FACTURA, "
		+ "  	P.COD_VERSION, "
		+ "  	DECODE ((SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'MEJ_V2012_RQ31_ESTADO_PREVISADO'), 'S', "
		+ "  	CASE "
		+ "  	WHEN ( "
		+ "  		/* Si todas las hijas estan Previsadas, es decir, tiene hijas y el numero de hijas es igual al"
		+ "numero de Hijas Previsadas */ "
		+ "  		((( SELECT COUNT(*) FROM CENCMB_FACTURAS CF, CENCMB_FACT_MULTICONC_HIJA FMH "
		+ "  			WHERE CF.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION "
		+ "  			AND FMH.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION ) "
		+ "  		= "
		+ "  		( SELECT COUNT(*) FROM "
		+ "  			(SELECT "
		+ "  			F.N_FACT_VERSION, "
		+ "  			FMH.N_FACT_HIJA_VERSION, "
		+ "  			FMH.N_FACT_MULTICONC_VERSION, "
		+ "  			(SELECT COUNT(*) "
		+ "  			FROM CENCMB_FACT_VISADOS FV "
		+ "  			WHERE F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION AND "
		+ "  			F.N_FACT_VERSION = FV.N_FACT_VERSION AND "
		+ "  			F.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) "
		+ "AS NUM_VISADOS "
		+ "  			FROM "
		+ "  			CENCMB_FACTURAS F, "
		+ "  			CENCMB_FACT_MULTICONC_HIJA FMH "
		+ "  			WHERE "
		+ "  			F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION "
		+ "  			AND FMH.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION) T_HIJAS_VISADAS "
		+ "  			WHERE "
		+ "  			P.N_FACT_MULTICONC_VERSION = T_HIJAS_VISADAS.N_FACT_MULTICONC_VERSION AND "
		+ "  			T_HIJAS_VISADAS.NUM_VISADOS BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE "
		+ "COD_PARAM_FUNC = 'UVF')) 	 "
		+ "  		) "
		+ "  		OR "
		+ "  		/* Cuando tiene hijas y el numero de hijas es igual al numero de hijas visadas mas el numero de hijas "
		+ "previsadas, sin estar todas visadas */ "
		+ "  		( "
		+ "  			(( SELECT COUNT(*) FROM CENCMB_FACT_MULTICONC_HIJA FMH WHERE P.N_FACT_MULTICONC_VERSION = "
		+ "FMH.N_FACT_MULTICONC_VERSION) > 0) "
		+ "  			AND "
		+ "  			( ( SELECT COUNT(*) FROM CENCMB_FACTURAS CF, CENCMB_FACT_MULTICONC_HIJA FMH "
		+ "  				WHERE CF.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION "
		+ "  				AND FMH.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION ) "
		+ "  				= "
		+ "  					( (SELECT COUNT(*) "
		+ "  						FROM CENCMB_FACT_MULTICONC_HIJA FMH, CENCMB_FACTURAS F "
		+ "  						WHERE P.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION AND "
		+ "  						FMH.N_FACT_HIJA_VERSION = F.N_FACT_HIJA_VERSION AND "
		+ "  						F.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_endorse')) "
		+ "  					+ "
		+ "  					(SELECT COUNT(*) FROM "
		+ "  						(SELECT "
		+ "  						F.N_FACT_VERSION, "
		+ "  						FMH.N_FACT_HIJA_VERSION, "
		+ "  						FMH.N_FACT_MULTICONC_VERSION, "
		+ "  						(SELECT COUNT(*) "
		+ "  						FROM CENCMB_FACT_VISADOS FV "
		+ "  						WHERE F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION AND "
		+ "  						F.N_FACT_VERSION = FV.N_FACT_VERSION AND "
		+ "  						F.COD_ESTADO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_annul')) "
		+ "AS NUM_VISADOS "
		+ "  						FROM "
		+ "  						CENCMB_FACTURAS F, "
		+ "  						CENCMB_FACT_MULTICONC_HIJA FMH "
		+ "  						WHERE "
		+ "  						F.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION "
		+ "  						AND FMH.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION) T_HIJAS_VISADAS "
		+ "  					WHERE "
		+ "  						P.N_FACT_MULTICONC_VERSION = T_HIJAS_VISADAS.N_FACT_MULTICONC_VERSION AND "
		+ "  						T_HIJAS_VISADAS.NUM_VISADOS BETWEEN 1 AND (SELECT COD_VALOR_PARAM-1 FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'UVF')) "
		+ "  				) "
		+ "  				AND "
		+ "  				( (SELECT COUNT(*) "
		+ "  					FROM CENCMB_FACT_MULTICONC_HIJA FMH, CENCMB_FACTURAS F "
		+ "  					WHERE P.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION AND "
		+ "  					FMH.N_FACT_HIJA_VERSION = F.N_FACT_HIJA_VERSION AND "
		+ "  					F.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_endorse')) "
		+ "  				< "
		+ "  					(SELECT COUNT(*) FROM CENCMB_FACTURAS CF, CENCMB_FACT_MULTICONC_HIJA FMH "
		+ "  					WHERE CF.N_FACT_HIJA_VERSION = FMH.N_FACT_HIJA_VERSION "
		+ "  					AND FMH.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION) "
		+ "  				) "
		+ "  			) "
		+ "  		))    AND (SELECT COUNT(*) "
		+ "  					FROM CENCMB_FACT_MULTICONC_HIJA FMH, CENCMB_FACTURAS F "
		+ "  					WHERE P.N_FACT_MULTICONC_VERSION = FMH.N_FACT_MULTICONC_VERSION AND "
		+ "  					FMH.N_FACT_HIJA_VERSION = F.N_FACT_HIJA_VERSION ) > 0    ) "
		+ "  	THEN "
		+ "  		(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_bill_com_pay_pre_endorse') "
		+ "  	ELSE "
		+ "  		P.COD_ESTADO END, "
		+ "  	P.COD_ESTADO "
		+ "  	) AS COD_ESTADO, "
		+ "  	P.N_SUMIN, "
		+ "  	P.FEC_FACTURA, "
		+ "  	P.COD_CONDICION_PAGO, "
		+ "  	P.FEC_PAGO, "
		+ "  	P.IMPORTE_FACT, "
		+ "  	P.N_MONEDA_FACT, "
		+ "  	P.TIPO_CAMBIO, "
		+ "  	P.FEC_TIPO_CAMBIO, "
		+ "  	P.IMP_FACT2, "
		+ "  	P.PORCENTAJE_IVA, "
		+ "  	P.VALOR_IVA, "
		+ "  	P.COD_EMPRESA, "
		+ "  	P.FLAG_ENVIO_SIST_ECON, "
		+ "  	P.N_FACT_MULTICONC_VERSION, "
		+ "  	(SELECT COUNT(*) FROM CENCMB_FACT_MULTICONC_VISADOS FMV WHERE FMV.N_FACT_MULTICONC_VERSION = "
		+ "P.N_FACT_MULTICONC_VERSION) AS NUM_VISADOS, "
		+ "  	(SELECT COUNT(*) FROM CENCMB_FACT_MULTICONC_HIJA HIJA, CENCMB_FACTURAS F "
		+ "  		WHERE F.N_FACT_HIJA_VERSION = HIJA.N_FACT_HIJA_VERSION AND "
		+ "  		F.FEC_REGUL IS NULL AND HIJA.FEC_REGUL IS NULL AND "
		+ "  		HIJA.N_FACT_MULTICONC_VERSION = P.N_FACT_MULTICONC_VERSION AND "
		+ "  		F.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_state_bill_asociated')) NUM_HIJAS_ASOC, "
		+ "  	P.ENVIO_CONFORMIDAD, "
		+ "  	P.SEC_HECHO_SIE, "
		+ "  	P.FEC_CONTABLE_SIE, "
		+ "  	P.COD_EMPRESA_SIE, "
		+ "  	P.ANULADA_SIE, "
		+ "  	P.TIPO_DENEGACION, "
		+ "  	P.PRE_DELIVERY, "
		+ "  	P.MES_CONTAB_SAP, "
		+ "  	P.COD_CENTRAL, "
		+ "   	(SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = P.COD_CENTRAL) AS DES_CENTRAL "
		+ "  FROM "
		+ "  	CENCMB_FACT_MULTICONC_PADRE P "
		+ "  WHERE "
		+ "  	(P.COD_FACTURA = ? OR 0 = ? ) AND "
		+ "  	((P.FEC_FACTURA BETWEEN ? AND ? ) OR 0 = ? ) AND "
		+ "  	(P.COD_ESTADO = ? OR 0 = ? ) AND "
		+ "  	(P.N_SUMIN = ? OR 0 = ? ) AND "
		+ "  	P.FEC_REGUL IS NULL AND "
		+ "  	P.COD_EMPRESA = ?";

		query = replaceLanguage(query,"LAN_i18N",strLanguageUser);

		// Prepare statements
		preparedStatement = conndbcencom.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// No limit on the number of rows
		preparedStatement.setMaxRows(0);

	}

	/**
	 * The replaceLanguage method replaces the pattern requested by the language user for searching the records
	 * or texts will depend on the language of the application in which the query is executed.
	 * @param      	aInput the query statement with the placeholders
	 * @param       aOldPattern the placeholder in the query statement
	 * @param       aNewPattern the replacement code of the language
	 * @return String object with the query statement revised
	 **/
	public static String replaceLanguage (String aInput, // input String
			String aOldPattern, // old placeholder
			String aNewPattern) // new text
	{
		// if the old pattern is an empty string,
		if (aOldPattern.equals(""))
			// return the input String
			return aInput;
		StringBuffer result = new StringBuffer();
		// startIdx and idxOld delimit various chunks of aInput; these
		// chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// An empty pattern is returned early above because indexOf with "" matches at startIdx
		// every time and the loop would never advance. Matches are taken left to right without
		// overlap and the inserted text is not searched again: replacing "aa" in "aaa" with "b"
		// gives "ba".
		while ((idxOld = aInput.indexOf (aOldPattern, startIdx)) >= 0) {
		// grab a piece of aInput that is before the Old Pattern
			result.append (aInput.substring (startIdx, idxOld));
			result.append (aNewPattern);
			// move the startIdx pointer ahead to continue
			// processing the rest of aInput
			startIdx = idxOld + aOldPattern.length();
		}
		// stuff chararacters after last match
		result.append (aInput.substring (startIdx));
		// return result, converting StringBuffer to a String
		return result.toString();
	}

	/**
	 * Open the connection to databases.
	 * @return A boolean that indicates that all the connections have been opened.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// A connection set from outside is used as it is
		if(!bSetConnection)
		{
			try
			{
				// An already held connection is reused, so repeated execute calls without
				// closeStatements keep working on the same one.
				if (conndbcencom == null)
				     conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_COMB_MULTICONCEPT_BILLS");
		   }
		   catch (Exception excp)
		   {
			     strError += "Msg=" + excp.getMessage() + "\r\n";
			     bOk = false;
		   }
		}
		return bOk;
	}

	/**
	 * Returns the connection to the pool, unless it was set from outside.
	 * @return A boolean that indicates that the connection has been freed without errors.
	 **/
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// Only a connection taken from the pool is freed
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null)
				{
					refPool.freeConnection("dbcencom", "CENCMB_INIT_COMB_MULTICONCEPT_BILLS", conndbcencom);
				}
			}
			catch (Exception excp)
			{
			       strError += "Msg=" + excp.getMessage() + "\r\n";
			       bOk = false;
			}

			// Cleared even if freeing failed, so the next openConnections takes a new one from the
			// pool.
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	 * Execute the statements to query.
	 * @return A boolean indicating if the execution has finished.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// ResultSet into a Vector with parameters [queryname, resultset]
			Vector vResultSetQuery = null;

			// Queries resultSets into the vResultSet Vector
			Vector vResultSetAux = new Vector(1);

			// Query arguments
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Puts the search field values
			if(vQueryArgument.size() != 10)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

   		        // Bind order follows the WHERE clause: 1 invoice code, 2 its flag, 3 and 4 the
   		        // date range, 5 its flag, 6 state, 7 its flag, 8 supply number, 9 its flag, 10
   		        // company. Each "OR 0 = ?" lets a flag of 0 switch its filter off; the company has
   		        // no flag and is always filtered.
   		        preparedStatement.setString (1,(String)vQueryArgument.get(0));
		 	// Numeric arguments arrive as strings and go through Double, so "2.9" binds as 2 and
		 	// "-0.5" as 0; a null or non-numeric string fails and is reported with code -2.
		 	preparedStatement.setLong (2,new Double((String)vQueryArgument.get(1)).longValue());
		 	// Both dates are converted whatever the flag in argument 4 says, so they have to be
		 	// supplied even when the date filter is off.
		 	preparedStatement.setDate (3, new java.sql.Date ((DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime())));
		 	preparedStatement.setDate (4, new java.sql.Date ((DateConverse.stringToDate((String)vQueryArgument.get(3)).getTime())));
		 	preparedStatement.setLong (5,new Double((String)vQueryArgument.get(4)).longValue());
		 	preparedStatement.setString (6,(String)vQueryArgument.get(5));
		 	preparedStatement.setLong (7,new Double((String)vQueryArgument.get(6)).longValue());
		 	preparedStatement.setLong (8,new Double((String)vQueryArgument.get(7)).longValue());
		 	preparedStatement.setLong (9,new Double((String)vQueryArgument.get(8)).longValue());
		 	preparedStatement.setLong (10,new Double((String)vQueryArgument.get(9)).longValue());

			// Layout [query name, ResultSet] expected by getResults callers and read at index 1 by
			// getResultSet.
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_MULTICONC_BILLS_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());

			// Insert queries resultSets
			vResultSetAux.add(0, vResultSetQuery);

			// Insert queries resultSets into the resultset Vector
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex){throw new GcqsQuerySystemException(-1L, sqlex.toString());}
		catch(GcqsQuerySystemException gcqsse){throw gcqsse;}
		catch(Exception ex){throw new GcqsQuerySystemException(-2L, ex.toString());}

		// Failures are always thrown, so a normal return is always true.
		return true;	
	}

}

/*
 * Runs two read-only queries on a "dbcencom" connection for one fuel request id. The first returns
 * the request with its periods and any quality values; the second returns the minimum quality
 * values of the contract the request refers to. Init stores the method name, the arguments and the
 * upper-cased language. Execute then prepares both statements, putting that language in place of
 * each LAN_i18N marker in the SQL, and runs them. Results are stored as [name, ResultSet] pairs at
 * indices 0 and 1, which getResultSet serves by name. The connection handling follows the same
 * pattern: pooled connections are freed by closeStatements, while a connection given through
 * setConnection is left to the caller.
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

/*
 * Class that implements a Query System Method.
 * 
 */
public class CENCMB_PRICE_AND_QUALITY_REQUEST implements IExecutorMethod
{
	private String 				strError 					= null;
	private String 				strMethodName 				= null;
	private Vector 				vArguments 					= null;
	private Vector 				vResultSet 					= null;
	private boolean 			bSetConnection 				= false;
	private String 				strLanguageUser 			= null;
	private PreparedStatement 	psPeticiones 				= null;
	private PreparedStatement 	psContratos 				= null;
	private Pool 				refPool 					= Pool.getInstance();
	private Connection 			conndbcencom 				= null;



	public CENCMB_PRICE_AND_QUALITY_REQUEST()
	{
	}



	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-casing turns "es" into "ES"; a null language makes this throw
		// NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}



	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			closeConnections();
			conndbcencom = conn;
			// From here on the supplied connection is never returned to the pool by this class.
			bSetConnection = true;
		}
	}



	/**
	 * One entry per query, each 0, which is the JDBC setMaxRows meaning of no limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}



	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_PRICE_AND_QUALITY_REQUEST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		if (strQueryName.equals("CENCMB_QUALITY_CONTRACT_OF_REQUEST_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);

    	// Any other name, including a name belonging to the sibling preload class, is rejected
    	// with code 13.
    	throw new NameNotFoundException(13, strQueryName);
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
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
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
			// The previous statements and pooled connection are released before the new arguments
			// are stored.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) 
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
  }


  

	public Vector getResults()
	{
		return vResultSet;
	}



	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{ 
			if (psPeticiones != null)
				psPeticiones.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psPeticiones = null;
		try
		{ 
			if (psContratos != null)
				psContratos.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psContratos = null;
		// Because || short-circuits, closeConnections runs only when every statement closed
		// cleanly; the thrown message holds either the statement errors or the connection error.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}



	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly two argument blocks: index 0 for the request query and index 1 for the contract
		// query.
		if (vArguments.size() != 2)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

		if (!openConnections())
			throw new SQLException(strError);

		// CENCMB_PRICE_AND_QUALITY_REQUEST_QUERY
		String sQueryToken0 = "SELECT" +
								"    CENCMB_PETICIONES_COMB.N_PETICIONES_COMB," +
								"    CENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN," +
								"    CENCMB_PETICIONES_COMB.TIPO_SOLICITUD," +
								"    CENCMB_PETICIONES_COMB.CANTIDAD_TOTAL," +
								"    CENCMB_PETICIONES_COMB.COD_UNIDAD AS COD_UNIDAD_CANT," +
								"    CENCMB_PETICIONES_COMB.PRICE_UNIT," +
								"    CENCMB_PETICIONES_COMB.COIN_PRICE_UNIT," +
								"    CENCMB_PETICIONES_COMB.COD_ESTADO," +
								"    CENCMB_PETIC_COMB_PER.FEC_INI_INTERVAL," +
								"    CENCMB_PETIC_COMB_PER.FEC_FIN_INTERVAL," +
								"    CENCMB_PETIC_COMB_CALIDAD.COD_PARAMETRO," +
								"    CENCMB_PETIC_COMB_CALIDAD.VALOR," +
								"    CENCMB_PETIC_COMB_CALIDAD.COD_UNIDAD" +
								"   FROM" +
								"    CENCMB_PETICIONES_COMB," +
								"    CENCMB_PETIC_COMB_PER," +
								"    CENCMB_PETIC_COMB_CALIDAD" +
								"   WHERE" +
								"    CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = CENCMB_PETIC_COMB_PER.N_PETICIONES_COMB" +
								"    AND CENCMB_PETIC_COMB_PER.N_PETIC_COMB_PER = CENCMB_PETIC_COMB_CALIDAD.N_PETIC_COMB_PER (+)" +
								"    AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?";

		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		// The (+) marks an Oracle outer join, so a period without quality rows still appears, with
		// null COD_PARAMETRO, VALOR and COD_UNIDAD; the period join is inner, so a request with no
		// periods returns no rows.
		psPeticiones = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psPeticiones.setMaxRows(0);

		// CENCMB_QUALITY_CONTRACT_OF_REQUEST_QUERY
		String sQueryToken1 = "SELECT" +
								"    CENCMB_CONTRATOS_COMB.N_CONTRATOS," +
								"    CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB," +
								"    CENCMB_CONT_CALIDAD.COD_PARAMETRO," +
								"    CENCMB_CONT_CALIDAD.VAL_MIN AS VALOR," +
								"    CENCMB_CONT_CALIDAD.COD_UNIDAD" +
								"   FROM" +
								"    CENCMB_PETICIONES_COMB," +
								"    CENCMB_CONTRATOS_COMB," +
								"    CENCMB_CONT_CALIDAD" +
								"   WHERE" +
								"    CENCMB_PETICIONES_COMB.N_CONTRATO = CENCMB_CONTRATOS_COMB.N_CONTRATOS" +
								"    AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_CALIDAD.N_CONTRATOS_COMB" +
								"    AND CENCMB_PETICIONES_COMB.N_PETICIONES_COMB = ?";

		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);                        
		// All joins here are inner, so a request without a contract, or a contract without quality
		// rows, gives an empty result; VAL_MIN is aliased VALOR so that both result sets name the
		// value column the same way.
		psContratos = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psContratos.setMaxRows(0);
 	}



 	/**
 	 * Replaces every non-overlapping occurrence from left to right; for example,
 	 * replaceLanguage("A_LAN_i18N_B", "LAN_i18N", "ES") gives "A_ES_B".
 	 */
 	public static String replaceLanguage(String aInput, 
	                         String aOldPattern, 
	                         String aNewPattern){
	    // An empty pattern would match at startIdx every time without advancing it, so the loop
	    // would never end; the input is returned unchanged instead.
	    if ( aOldPattern.equals("") ) {                     
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	                           //startIdx and idxOld delimit various chunks of aInput; these 
	                           //chunks always end where aOldPattern begins
	    int startIdx = 0;
	    int idxOld = 0;
	    // Each pass copies the text before the match and then the new pattern; the loop ends when
	    // indexOf returns -1.
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	                           //grab a part of aInput which does not include aOldPattern
	      result.append( aInput.substring(startIdx, idxOld) );
	                           //add aNewPattern to take place of aOldPattern
	      result.append( aNewPattern );
	                           
	                           //reset the startIdx to just after the current match, to see 
	                           //if there are any further matches
	      startIdx = idxOld + aOldPattern.length();
	    }
	                            //the final chunk will go to the end of aInput
	    result.append( aInput.substring(startIdx) );
	    return result.toString();
	}



	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// With a caller-supplied connection nothing is fetched, and the method reports success.
		if (!bSetConnection)
		{
			try
			{ 
				if (conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_PRICE_AND_QUALITY_REQUEST");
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

		if (!bSetConnection)
		{
			try
			{ 
				if (conndbcencom != null)
					refPool.freeConnection ("dbcencom", "CENCMB_PRICE_AND_QUALITY_REQUEST", conndbcencom);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeConnection throws, so a later openConnections fetches a new
			// connection.
			conndbcencom = null;
		}
		return bOk;
	}



	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try 
		{
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument;
			Vector vResultSetQuery;

			// CENCMB_PRICE_AND_QUALITY_REQUEST_QUERY
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// The request id string is parsed as a Double and then truncated, so "105.9" binds
			// 105; text that is not numeric gives a NumberFormatException, reported as code -2.
			psPeticiones.setLong(1, ((new Double((String)vQueryArgument.get(0))).longValue()));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_PRICE_AND_QUALITY_REQUEST_QUERY");
			vResultSetQuery.add(1, psPeticiones.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// CENCMB_QUALITY_CONTRACT_OF_REQUEST_QUERY
			vQueryArgument = (Vector)vArguments.get(1);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			// Both queries are keyed on N_PETICIONES_COMB, so callers usually pass the same id in
			// both blocks.
			psContratos.setLong(1, ((new Double((String)vQueryArgument.get(0))).longValue()));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QUALITY_CONTRACT_OF_REQUEST_QUERY");
			vResultSetQuery.add(1, psContratos.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);

			// Replaced only after both queries succeed, so a failure leaves the earlier pairs in
			// place.
			vResultSet = vResultSetAux;
			return true;
		}
        catch(SQLException sqlex)
        {
        	throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
        	// A wrong argument type, such as a non-String id that fails the cast, ends up here
        	// with code -2.
        	throw new GcqsQuerySystemException(-2,ex.toString());
        }
	}
}

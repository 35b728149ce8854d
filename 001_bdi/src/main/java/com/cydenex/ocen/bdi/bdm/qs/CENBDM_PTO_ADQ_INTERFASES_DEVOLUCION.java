package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one read-only query over the interface tables, filtered by a single string value, and
 * exposes its result under the query name CENBDM_PTO_ADQ_INTERFASES_DEVOLUCION.
 */
public class CENBDM_PTO_ADQ_INTERFASES_DEVOLUCION implements IExecutorMethod 
{


	/**
	 Consulta interfases devolucion 
	 	
	*/


	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;	

	private PreparedStatement statement= null;


	private Pool refPool = Pool.getInstance();
	private Connection conndbcenbdi = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
	/*
	* Initializes the executor object with basic info available beforehand this way reduces the number of parameters in the other public methods
	*/
		strMethodName = strMethod;
		// A null strLanguage throws NullPointerException here. The uppercased value, for example
		// "es" becoming "ES", is later written into the query text in place of LAN_i18N.
		strLanguageUser = strLanguage.toUpperCase();		
		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
/*
 * Permits the Query System to use a connection provided by a transaction system or similar
 */
 		if((conn) != null)
		{
 			// Any pooled connection is handed back before it is replaced. Once bSetConnection is
 			// true, open and close leave the supplied connection alone, so the caller keeps
 			// ownership of it. A null argument is ignored.
 			closeConnections();
			conndbcenbdi = conn;
 			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
	/*
     * Returns the maximum number of records for all queries included in the executor
     */
		Vector vMaxNumberOfRecords = new Vector(1);
		// There is one entry per query. Zero matches the setMaxRows(0) call in prepare, which JDBC
		// treats as no row limit.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	/*
     * Returns a resultSet according to its query name. The argument is the query name returned by the execute method
     */
       if(strQueryName.equals("CENBDM_PTO_ADQ_INTERFASES_DEVOLUCION"))
		{
			// This is valid only after a successful execute, because vResultSet is null before
			// that. The inner vector holds the name at index 0 and the ResultSet at index 1.
			return ((ResultSet)(((Vector)(vResultSet.get(0))).get(1)));
		}
		throw new NameNotFoundException(13L, strQueryName);

	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return (execute(ResultSet.TYPE_FORWARD_ONLY));
	}


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
	/*
     * Executes selected query based on the name on the super table and method body defined on init
     */

		try
		{
		/*
     	* Executing query
     	*/
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL failures from prepare are rewrapped with code -1. Errors already of the query
			// system type pass through unchanged.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
	/*
     * Executes selected query based on the name on the super table and method body defined on the parameter
     */

		try
		{
		/*
     	 * Executing query
    	 */
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// closeStatements has just released the previous statement and, for a pooled
			// connection, the connection itself, so prepare takes a fresh one.
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public Vector getResults()
	{
	/*
	* Returns a Vector containing a Vector of strings with resultsets' name (query name) and a associated ResultSet
	*/
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
	/*
     * Closes all created resources when creating the executor
	 */
		strError = new String();
		boolean bError = false;

		try
		{
			if(statement != null)
			{
				statement.close();
			}
		}
		catch(SQLException sqlex)
		{
			strError +=   "Msg=" + sqlex.getMessage()
						+ ", Error code=" + sqlex.getErrorCode()
 						+ ", State=" + sqlex.getSQLState()
 						+ "\r\n";
			bError = true;
		}
		// The statement is dropped even when close failed, so a later call does not retry closing
		// it.
		statement = null;

		// Because || short-circuits, the pooled connection is released only when the statement
		// closed without error.
		if((bError == true) || (closeConnections() == false))
		{
			throw new SQLException(strError);
		}
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
	/*
     * Creates the needed resources for items include in the executor.
	 * These resources are prepared statements and connections
     */
 
 		if(vArguments.size() != 1)
		{
			// Exactly one argument block is expected, one per query. Any other count gives code 6.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if(openConnections() == false)
		{
			throw new SQLException(strError);
		}

		String sQuery="SELECT INT.ID_INTERFASE AS ID_INTERFASE, "+
		  "  CENBDT_TRASLATE_TEXT (INT.DES_INTERFASE, 'LAN_i18N') AS DES_INTERFASE, "+
		  "   MOD.MODULO_DESTINO AS MODULO_DESTINO, "+
		  "   INT.ACTIVO_FLAG AS ACTIVO_FLAG, "+
		  "   SERV.NOM_METODO AS NOM_METODO, "+
		  "   SERV.NOM_CLASE AS NOM_CLASE "+
		  "  FROM CENBDT_INTERFASE INT, "+
		  "   CENBDT_INTERFASE_SERVLET SERV, "+
		  "   CENBDT_MOD_INTERFASE MOD "+
		  "  WHERE INT.ID_INTERFASE = INT.ID_INTERFASE AND "+
		  "   INT.ID_CLASE_INTERFASE = ? AND "+
		  "   MOD.ID_MOD_INTERFASE = MOD.ID_MOD_INTERFASE AND "+
		  "   MOD.ID_MOD_INTERFASE = INT.ID_MOD_INTERFASE AND "+
		  "   MOD.MODULO_ORIGEN = 'BDI' AND "+
		  "   SERV.ID_INTERFASE = SERV.ID_INTERFASE AND "+
		  "   SERV.ID_INTERFASE = INT.ID_INTERFASE";
/*
* INTERNALIZATION
*/
		sQuery = replaceLanguage(sQuery,"LAN_i18N", strLanguageUser);

		// The statement is read-only and uses the scroll type chosen by the caller. The
		// no-argument execute passes TYPE_FORWARD_ONLY.
		statement = conndbcenbdi.prepareStatement(sQuery,  nBrowseMode,  ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        /* allows the word LAN_i18N to be replaced for the language the query is executed in.*/
        if ( aOldPattern.equals("") ) {
            // An empty pattern would match at every index without advancing startIdx, so the loop
            // would never end. The input is returned unchanged instead.
            return aInput;
          }

          final StringBuffer result = new StringBuffer();

          //startIdx and idxOld delimit various chunks of aInput; these
          //chunks always end where aOldPattern begins
          int startIdx = 0;
          int idxOld = 0;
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

          // For example, "F(X, 'LAN_i18N')" with "ES" gives "F(X, 'ES')". Input without the
          // pattern comes back as it was.
          return result.toString();
         
          
    }
	private boolean openConnections()
	{
	/*
	 * Retrieves the needed connections to execute the required queries
	 */
		boolean bOk = true;
		strError = new String();

		if(bSetConnection == false)
		{
			try
			{
				if(conndbcenbdi == null)
				{
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_PTO_ADQ_INTERFASES_DEVOLUCION");
				}
			}
			catch(Exception excp)
			{
				strError +=   "Msg=" + excp.getMessage()
							+ "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections() 
	{
	/*
     * Gives back the connections taken from the connection Pool
     */

		boolean bOk = true;

		    strError = new String();

		if(bSetConnection == false)
		{
			try
			{
				if(conndbcenbdi != null)
				{
					refPool.freeConnection("dbcenbdi", "CENBDM_PTO_ADQ_INTERFASES_DEVOLUCION", conndbcenbdi);
				}
			}
			catch(Exception excp)
			{
				strError +=   "Msg=" + excp.getMessage()
							+ "\r\n";
				bOk = false;
			}
			// This is cleared even if freeConnection threw, so the next openConnections asks the
			// pool for a new connection.
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	/*
     * Executes all queries correponding the specified super table method
     */
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// The block must hold exactly one value, and it must be a String. Any other type ends
			// as code -2 from the generic catch.
			if(vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			statement.setString(1,(String)vQueryArgument.get(0) );

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_PTO_ADQ_INTERFASES_DEVOLUCION");
			vResultSetQuery.add(1, statement.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// This is assigned only after the query ran, so on any failure the results of the
			// previous run stay in place.
			vResultSet = vResultSetAux;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
		return true;
	}
}

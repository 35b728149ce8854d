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
 * Runs one read-only query joining interfaces to CENBDM_MEDIDA_DESTINO, filtered by one numeric
 * code. The result is exposed under the query name CENBDM_PTO_ADQ_INTERFASES_DEVOLUCION_MEDIDA.
 */
public class CENBDM_PTO_ADQ_INTERFASES_DEVOLUCION_MEDIDA implements IExecutorMethod 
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
		// A null strLanguage throws NullPointerException here. The uppercased text replaces
		// LAN_i18N inside the query, so "en" is written as 'EN'.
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
 			// Any pooled connection is returned before the given one is adopted. From then on this
 			// class never frees the supplied connection to the pool. Null is ignored and leaves
 			// the current connection in use.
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
		// There is a single entry for the single query. Zero agrees with setMaxRows(0), which
		// means no row limit in JDBC.
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	/*
     * Returns a resultSet according to its query name. The argument is the query name returned by the execute method
     */
        if(strQueryName.equals("CENBDM_PTO_ADQ_INTERFASES_DEVOLUCION_MEDIDA"))
		{
			// This requires a prior successful execute, otherwise vResultSet is null and this
			// throws NullPointerException. Any other name gets code 13.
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

			// closeStatements has already released the earlier statement and pooled connection, so
			// repeated calls do not hold several connections.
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
		// The statement is set to null whether or not close succeeded.
		statement = null;

		// Because || short-circuits, closeConnections runs only when the statement closed cleanly.
		// In that case strError carries only the pool messages.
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
			// There is one argument block per query, and this executor has one query. Any other
			// count gives code 6.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		// A pool connection is taken lazily, unless one is already held or was supplied through
		// setConnection.
		if(openConnections() == false)
		{
			throw new SQLException(strError);
		}

		String sQuery="SELECT INT.ID_INTERFASE AS ID_INTERFASE,  "+
		  "  CENBDT_TRASLATE_TEXT (INT.DES_INTERFASE, 'LAN_i18N') AS DES_INTERFASE, "+
		  "   MOD.MODULO_DESTINO AS MODULO_DESTINO, "+
		  "   INT.ACTIVO_FLAG AS ACTIVO_FLAG, "+
		  "   SERV.NOM_METODO AS NOM_METODO, "+
		  "   SERV.NOM_CLASE AS NOM_CLASE "+
		  "  FROM CENBDT_INTERFASE INT, "+
		  "   CENBDT_INTERFASE_SERVLET SERV, "+ 
		  "   CENBDM_MEDIDA_DESTINO DEST, "+
		  "   CENBDT_MOD_INTERFASE MOD "+
		  "  WHERE INT.ID_INTERFASE = INT.ID_INTERFASE AND "+
		  "   SERV.ID_INTERFASE = SERV.ID_INTERFASE AND "+
		  "   SERV.ID_INTERFASE = INT.ID_INTERFASE AND "+ 
		  "   DEST.COD_MEDIDA = DEST.COD_MEDIDA AND "+
		  "   INT.ID_INTERFASE = DEST.ID_INTERFASE AND "+
		  "   DEST.COD_MEDIDA = ? AND "+
		  "   MOD.ID_MOD_INTERFASE = MOD.ID_MOD_INTERFASE AND "+
		  "   MOD.ID_MOD_INTERFASE = INT.ID_MOD_INTERFASE";
/*
* INTERNALIZATION
*/
		sQuery = replaceLanguage(sQuery,"LAN_i18N", strLanguageUser);

		statement = conndbcenbdi.prepareStatement(sQuery,  nBrowseMode,  ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}

   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        /* allows the word LAN_i18N to be replaced for the language the query is executed in.*/
        if ( aOldPattern.equals("") ) {
            // This guards against an empty pattern, which indexOf would find at startIdx forever
            // without moving forward.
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

          // For example, "T(D, 'LAN_i18N')" with "PT" yields "T(D, 'PT')". Every occurrence is
          // replaced, from left to right.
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
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_PTO_ADQ_INTERFASES_DEVOLUCION_MEDIDA");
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
					refPool.freeConnection("dbcenbdi", "CENBDM_PTO_ADQ_INTERFASES_DEVOLUCION_MEDIDA", conndbcenbdi);
				}
			}
			catch(Exception excp)
			{
				strError +=   "Msg=" + excp.getMessage()
							+ "\r\n";
				bOk = false;
			}
			// The connection is forgotten even if returning it to the pool failed, so the failure
			// is reported once and not retried.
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

			if(vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			// The value is parsed as a double and truncated toward zero, so "42" and "42.9" both
			// bind 42, and "-3.7" binds -3. Values beyond the long range clamp to Long.MAX_VALUE
			// or Long.MIN_VALUE. Non-numeric text or a null element ends as code -2.
			statement.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue() );

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENBDM_PTO_ADQ_INTERFASES_DEVOLUCION_MEDIDA");
			vResultSetQuery.add(1, statement.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only on success, so a failing run leaves the earlier results
			// visible through getResults.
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

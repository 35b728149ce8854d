/*
 * Lists the report templates linked to an element and to the elements below it in a hierarchy,
 * filtered by panel name and control name and sorted by description. The call sequence follows
 * IExecutorMethod: init stores the argument blocks and an upper-cased language, prepare checks the
 * block count, takes a connection and builds the SQL, and executeQuerys binds three values and
 * keeps the ResultSet for getResultSet and getResults. prepare passes the SQL through
 * replaceLanguage, which swaps the marker "LAN_i18N" for the stored language before the statement
 * is prepared. Connections come from the shared Pool under "dbcenbdi" unless setConnection
 * supplied one. closeStatements closes the statement and frees a pooled connection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_COMUN_CONSULTA_INFORMES_PLANTILLAS_BY_ELEMENT implements IExecutorMethod
{
	private String         strError = null;
	private String         strMethodName = null;
	private Vector         vArguments = null;
	private Vector         vResultSet = null;
	private boolean        bSetConnection = false;
	/**
	 * The language from init in upper case, written into the SQL wherever the "LAN_i18N" marker
	 * appears.
	 */
	private String         strLanguageUser = null;
	private PreparedStatement statement = null;
	private Pool           refPool = Pool.getInstance();
	private Connection     connection = null;


	public CENBDI_COMUN_CONSULTA_INFORMES_PLANTILLAS_BY_ELEMENT()
	{
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;

		// Upper-casing here means every replacement gets the same case whatever the caller sent,
		// for example "es" becomes "ES".
		strLanguageUser = strLanguage.toUpperCase();

		vArguments = vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if (conn != null) {
			// Frees a connection taken from the pool before the caller's connection replaces it.
			// The order matters, because setting bSetConnection first would make closeConnections
			// skip the release.
			this.closeConnections();
			connection = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords()
    {
            Vector vMaxNumberOfRecords = new Vector(1);

            vMaxNumberOfRecords.add(0, new Integer(0));
            return vMaxNumberOfRecords;
    }

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Callable only after a successful execute, because vResultSet is null before that. The
		// ResultSet is at index 1 of the first inner Vector.
		if (strQueryName.equals("CENBDI_COMUN_CONSULTA_INFORMES_PLANTILLAS_BY_ELEMENT"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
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
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closing first also closes the previous ResultSet under JDBC, and returns a pooled
			// connection before prepare takes one again.
			this.closeStatements();
			this.strMethodName = strMethod;
            this.vArguments = vArgumentsParam;
			this.prepare(nBrowseMode);
            return this.executeQuerys();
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
			if (statement != null) statement.close();
		}
		catch(SQLException sqlex)
		{
			strError = strError + "Msg="+sqlex.getMessage() + ", Error code=" +
			sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		statement = null;

		// With a failed statement close the || stops before closeConnections. Otherwise
		// closeConnections resets strError, and only its own failure text is thrown.
		if (bError || (!this.closeConnections()) )
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// Exactly one argument block is accepted, matching the single query; other counts fail
		// with code 6 before any connection is taken.
		if (vArguments.size() != 1) 
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	    if (!this.openConnections())  throw new SQLException(this.strError);
		// The inner CONNECT BY query starts at the element given by the first placeholder and
		// walks down to every row whose COD_FUNCIONAL_PADRE equals its parent's COD_FUNCIONAL. It
		// keeps only rows whose NUM_NIVEL is at most the VALOR stored under 'OPE_MAX_NIVEL_GROUP'
		// in CENBDT_GLOBAL_CTE. Reports then match those elements through CENBDT_INFORME_NODO, so
		// a report linked to several of them appears once per link.
		String sql = "SELECT A.COD_INFORME, A.DES_INFORME, A.PRIVADO, A.ORIENTACION_INFORME, A.DETAIL_HEIGHT, A.DEFECTO, "+
		"  A.DEFECTO_PUBLIC, A.COD_USUARIO, B.ID_SECUENCIAL_ELEMENTOS, B.POR_DEFECTO "+
		"  FROM CENBDT_INFORME A, CENBDT_INFORME_NODO B, "+
		"  (SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM cenbde_elementos "+
		"   WHERE NUM_NIVEL <= "+
		"(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'OPE_MAX_NIVEL_GROUP')   \t START WITH ID_SECUENCIAL_ELEMENTOS = ? "+
		"  \t CONNECT BY COD_FUNCIONAL_PADRE = PRIOR COD_FUNCIONAL) TABLA_AUX "+
		"  WHERE B.COD_INFORME = A.COD_INFORME "+
		"  AND TABLA_AUX.ID_SECUENCIAL_ELEMENTOS = B.ID_SECUENCIAL_ELEMENTOS "+
		"  AND NOMBRE_PANEL = ? "+
		"  AND NOMBRE_DW_CTRL =? "+
		"  AND TABLA_AUX.ID_SECUENCIAL_ELEMENTOS = B.ID_SECUENCIAL_ELEMENTOS "+
		"  order by A.DES_INFORME ASC";
		// Runs before prepareStatement, so the statement is built from the text after the
		// replacement.
		sql = replaceLanguage( sql, "LAN_i18N", strLanguageUser );
	    this.statement = connection.prepareStatement(sql,
												   nBrowseMode,
												   ResultSet.CONCUR_READ_ONLY);
	    // A limit of 0 means JDBC returns every row.
	    statement.setMaxRows(0);
	}

	/**
	 * Builds a new string in a single left-to-right pass, copying the text between matches and
	 * writing the new pattern in place of each match. Example: ("A X B X", "X", "ES") gives "A ES
	 * B ES". If there is no match, the input is returned unchanged.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern would be found at every index and never move startIdx forward, so it
    // returns early.
    if ( aOldPattern.equals( "" ) ) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ( (idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0) {
      result.append( aInput.substring( startIdx, idxOld) );
      result.append( aNewPattern );
      // The search restarts after the whole match, so matches never overlap and the replacement
      // text is never searched again: ("aaa", "aa", "b") gives "ba".
      startIdx = idxOld + aOldPattern.length();
    }
    // Copies whatever follows the last match, or the whole input when there was none.
    result.append( aInput.substring(startIdx) );
    return result.toString();
     }
	
	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try
			{
				// The pool is asked only when no connection is held, so a repeated prepare reuses
				// it.
				if (this.connection == null)
					this.connection = this.refPool.getConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_INFORMES_PLANTILLAS_BY_ELEMENT");
			}
			catch(Exception excp)
			{
				strError = strError + "Msg="+excp.getMessage() + "\r\n";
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
				if (this.connection != null)
					this.refPool.freeConnection("dbcenbdi","CENBDI_COMUN_CONSULTA_INFORMES_PLANTILLAS_BY_ELEMENT",this.connection);
			}
			catch(Exception excp)
			{
				strError = strError + "Msg="+excp.getMessage() + "\r\n";
				bOk = false;
			}

			// Dropped even if freeing failed, so the next openConnections requests a new
			// connection.
			connection = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
        try
        {
        	Vector vResultSetAux = new Vector(1);
        	Vector vQueryArgument = (Vector) vArguments.get(0);
        	// Three values are required; any other count fails with code 1.
        	if (vQueryArgument.size() != 3) 
        		throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        	//0: NOMBRE_PANEL
        	//1: NOMBRE_DW_CTRL
        	//2: ID_SECUENCIAL_ELEMENTOS desde el que se recorre la jerarquia
        	this.statement.setLong(1, ((Double)new Double((String)vQueryArgument.get(2))).longValue());
        	// Placeholders follow the SQL text, not the argument order: placeholder 1, the start
        	// element, was bound just above from index 2 through Double, so "15" and "15.0" both
        	// bind 15. Placeholder 2 gets index 0 and placeholder 3 gets index 1. Text that is not
        	// a number ends as code -2.
        	this.statement.setString(2, (String) vQueryArgument.get(0));
        	this.statement.setString(3, (String) vQueryArgument.get(1));
        	
            Vector vResultSetQuery = new Vector(2);
            // Index 0 holds the name that getResultSet compares against, and index 1 holds the
            // open ResultSet.
            vResultSetQuery.add(0, "CENBDI_COMUN_CONSULTA_INFORMES_PLANTILLAS_BY_ELEMENT");
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            // Replaced only after the query has run, so a failure leaves the earlier result
            // visible.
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
          // Cast errors and number format errors from the arguments end here as code -2.
          throw new GcqsQuerySystemException(-2, ex.toString());
        }
}

}

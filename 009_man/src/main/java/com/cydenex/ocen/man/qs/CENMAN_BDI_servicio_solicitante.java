/*
 * Looks up the maintenance service of the staff member whose code is given as a text argument,
 * with descriptions translated into the caller's language. The language passed to init is written
 * into the SQL text itself through replaceLanguage rather than bound as a parameter. The rest
 * follows the IExecutorMethod lifecycle: prepare checks the arguments, gets a connection and
 * builds the statement, executeQuerys binds the code and keeps the result set, and closeStatements
 * releases the statement and any pooled connection.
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

public class CENMAN_BDI_servicio_solicitante implements IExecutorMethod
{
	private String					strError					= null;
	private String					strMethodName				= null;
	private Vector					vArguments					= null;
	private Vector					vResultSet					= null;
	private boolean					bSetConnection				= false;
	/**
	 * Uppercased, quote-escaped language set by init. prepare reads it, so init must run before
	 * execute().
	 */
	private String                  strLanguageUser             = null;
	private PreparedStatement		ps0							= null;
	private Pool					refPool						= Pool.getInstance();
	private Connection				conndbcenman				= null;
	
	public CENMAN_BDI_servicio_solicitante()
	{
	
	}
	
	
	/**
	 * strLanguage must not be null, because it is uppercased here.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		this.strMethodName = strMethod;
		// the language goes into an SQL string literal, so single quotes are doubled
		this.strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
		this.vArguments = vArgumentValues;
	
	}
	
	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// Frees any pooled connection before adopting the caller's, which closeConnections
			// then leaves open.
			closeConnections();
			this.conndbcenman = conn;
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
		// Only this one name is known. The result set is the second element of the single block
		// that executeQuerys built.
		if (strQueryName.equals("CENMAN_BDI_SERVICIO_SOLICITANTE"))
			return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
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
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and gives back the connection before the new arguments
			// replace the old ones.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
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
		return vResultSet;
	}
	
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, because the class runs one query.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// The first placeholder is matched to the login name ignoring case, to find the user's
		// 'MAN' start element. The second is matched exactly to COD_PERSONAL. The outer join keeps
		// the staff row with null code and description when its service is not in the group.
		String sQueryToken0 = "SELECT   SERVICIOS.CODIGO ,   SERVICIOS.DESCRIPCION   " + 
			"FROM   (SELECT CODIGO, CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N')AS DESCRIPCION FROM TABLE ( CAST(CENMAN_F_GET_MAINT_GROUP ( (SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI "	+  "FROM CENBDT_CONFIG_USU_BDI , GCSS_USER " + 
			 "WHERE ( GCSS_USER.USER_ID = CENBDT_CONFIG_USU_BDI.USER_ID ) AND ( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND ( upper(gcss_user.login_name) = upper(? ))) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE) ) ) SERVICIOS,   CENMAN_PERSONAL   " + 
			"WHERE    ( CENMAN_PERSONAL.COD_PERSONAL = ? ) AND    ( SERVICIOS.CODIGO ( + ) = CENMAN_PERSONAL.COD_SERVICIO )";
		// The text is spliced in rather than bound, which is why init doubles quotes. With
		// language "es", 'LAN_i18N' becomes 'ES'.
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
/**
	* Replaces aOldPattern with aNewPattern in the original text.
	* @param aInput original text
	* @param aOldPattern text to replace
	* @param aNewPattern replace text
	* @return text with aOldPattern replaced by aNewPattern.
	*/
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
    // indexOf with an empty pattern matches at every position, so returning early keeps the loop
    // below from running forever.
    if (aOldPattern.equals("")) {
      return aInput;
    }

    // almacen para el resultado
    StringBuffer result = new StringBuffer();

    int i = 0;
    // Each match cuts aInput after the pattern and searches again from 0, so inserted text is
    // never rescanned. For "xAy" with pattern "A" and new text "AA", the result is "xAAy", and
    // nothing more.
    while ((i = aInput.indexOf(aOldPattern, i)) >= 0) {
      // copiar todo hasta aqui
      result.append(aInput.substring(0, i));

      // copiar patron nuevo
      result.append(aNewPattern);

      // adelantar contador mas alla del patron
      i += aOldPattern.length();

      // mover inicio aInput
      aInput = aInput.substring(i);

      // reset contador
      i = 0;
    }

    // copiar lo demas
    result.append(aInput);

    // regresar resultado
    return result.toString();
  }

	
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
			try
			{
				// Reuses a connection already held. A new one is taken from the pool only after
				// closeConnections has cleared the field.
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_BDI_servicio_solicitante");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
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
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_BDI_servicio_solicitante", conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenman = null;
		}
		return bOk;
	
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The same string fills both placeholders, so it serves as both the login and the
			// staff code.
			ps0.setString(1, ((String) vQueryArgument.get(0)));
			ps0.setString(2, ((String) vQueryArgument.get(0)));
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_BDI_SERVICIO_SOLICITANTE");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after executeQuery succeeds. A failure earlier leaves the previous
			// results in place.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
	

}

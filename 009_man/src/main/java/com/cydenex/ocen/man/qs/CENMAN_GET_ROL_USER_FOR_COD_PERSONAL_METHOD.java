/*
 * Fetches the work profile of the CENMAN_PERSONAL row whose COD_PERSONAL equals the login name of
 * a given USER_ID: the work type, equipment, service, contractor and category codes, each with a
 * description, some of them translated into the caller's language. init stores the arguments and
 * the upper-cased language. execute then calls prepare, which checks the blocks, takes a
 * connection and builds the SQL with the language substituted in by replaceLanguage, and then
 * executeQuerys, which binds the user id and runs the query. The connection comes from the pool
 * under dbcenman unless setConnection supplies one. The open result set is read through
 * getResultSet until closeStatements closes it.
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

public class CENMAN_GET_ROL_USER_FOR_COD_PERSONAL_METHOD implements IExecutorMethod
{
    /**
     * Holds error text from the latest open or close step, which becomes the message of the thrown
     * SQLException.
     */
    private String strError = null;
    private String strMethodName = null;

    /**
     * Holds one argument block per query. Its single block must contain exactly one String, the
     * user id.
     */
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    /**
     * Upper-cased in init and placed into the SQL text by prepare. init must run before any
     * execute, because no execute overload sets this field.
     */
    private String strLanguageUser = null;
        
        // Prepared statements
    private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	
    private Connection conndbcenman = null;
       
	public void init (String strMethod, Vector vArgumentValues,
                          long lUserId, String strUserName,
                          long lProfileId, String strLanguage, String strCountry) {
            
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();        
        vArguments = vArgumentValues;
	}

    /**
     * A null connection is ignored. Otherwise any pooled connection held is returned first, and
     * the new connection is marked external, so the close helper never hands it to the pool.
     */
    public void setConnection (Connection conn) {
        if (conn != null) {
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    
    /**
     * Reports 0, meaning no limit, which matches setMaxRows(0) in prepare.
     */
    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }
	        
    /**
     * Valid only after a successful execute, because vResultSet is null before that. An unknown or
     * differently cased name throws NameNotFoundException with code 13.
     */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENMAN_GET_ROL_USER_FOR_COD_PERSONAL_QUERY"))
        { 
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        
        throw new NameNotFoundException(13L, strQueryName);
    }

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	    
    /**
     * Reuses the arguments from init and any connection already held. An SQLException becomes code
     * -1, and query-system errors pass through unchanged.
     */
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
            // closeStatements also returns a pooled connection, so prepare below takes a fresh
            // one. The new vArguments are assigned first, so prepare checks them.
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
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        // Each successful run builds a new vector, so a vector handed out earlier keeps the older
        // result set.
        return vResultSet;   // This vector is an instance's variable, not a new one!
    }

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        
        // Closing the statement also closes its result set, so rows must be read before this runs
        // or before the next execute that takes arguments.
        try { if (ps0 != null) ps0.close(); } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
        ps0 = null;
        
        // A failed statement close skips closeConnections, so strError still holds the statement
        // error when the SQLException is built.
        if (!bError && closeConnections())
            return;
        
        throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is required, matching the single query; any other count fails
        // with code 6 before a connection is taken.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // Obtaining connection and creating statements
		if (!openConnections())
			throw new SQLException(strError);
	
		// Construccion QueryToken de entrada		
		String sQueryToken0 = "select   CENMAN_PERSONAL.ID_TIPO_TBJO AS TIPO_TRABAJO ,   "+
			  " ( select CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO from cenman_em_tipo_tbjo   "+
			  " where CENMAN_PERSONAL.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO )   "+
			  " AS DES_TIPO_TBJO ,   "+
			  " CENMAN_PERSONAL.COD_EQUIP_TBJO ,   "+
			  " CENBDT_TRASLATE_VIEWID('M09', 'DES', UPPER ( CENMAN_PERSONAL.COD_EQUIP_TBJO ) , 'LAN_i18N') AS DESCRIPCION_EQUIPO_TBJO ,   "+
			  " CENMAN_PERSONAL.COD_SERVICIO ,   "+
			  " ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI   "+
			   " FROM CENBDT_CONFIG_USU_BDI , GCSS_USER WHERE ( GCSS_USER.USER_ID = CENBDT_CONFIG_USU_BDI.USER_ID ) AND   "+
			  " ( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND ( gcss_user.login_name = cenman_personal.COD_PERSONAL ) )   "+
			   " ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where UPPER ( codigo ) = UPPER ( CENMAN_PERSONAL.COD_SERVICIO ) ) AS DESCRIPCION_SERVICIOS ,  "+
			 " CENMAN_PERSONAL.COD_CONTRATISTA,  "+
			  " ( select distinct TRIM ( CENBDT_V_MAN_ROL_PERSONAL.DESCRIPCION ) from CENBDT_V_MAN_ROL_PERSONAL   "+
			  " where CENBDT_V_MAN_ROL_PERSONAL.CODIGO = UPPER ( CENMAN_PERSONAL.COD_CONTRATISTA ) and rownum = 1 )   "+
			  " AS DESCRIPCION_CONTRATISTA ,   "+
			  " CENMAN_PERSONAL.COD_CATEGORIA ,   "+
			  " ( select distinct TRIM ( CENBDT_V_MAN_CATEG_PERSONAL.DESCRIPCION ) from CENBDT_V_MAN_CATEG_PERSONAL   "+
			  " where CENBDT_V_MAN_CATEG_PERSONAL.CODIGO = UPPER ( CENMAN_PERSONAL.COD_CATEGORIA ) and rownum = 1 ) AS DESCRIPCION_CATEGORIA  "+
			  " from CENMAN_PERSONAL WHERE COD_PERSONAL IN (select LOGIN_NAME FROM GCSS_USER WHERE USER_ID = ? )";  
			  		  
		// The language is placed inside SQL string literals, so quotes are doubled
		sQueryToken0 = this.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser.replace("'", "''"));
		// The statement has one parameter, the USER_ID. Subqueries add a description for each
		// code, and rownum = 1 keeps the contractor and category lookups to one row. The service
		// description is looked up among the maintenance groups of the user's
		// CENBDT_CONFIG_USU_BDI start element for module MAN.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
    }   
        
	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right; for
	 * example, replaceLanguage("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES". An
	 * empty pattern returns the input as it is, because indexOf of an empty string matches at
	 * startIdx without advancing, and the loop would never end.
	 */
	public static String replaceLanguage (String aInput,String aOldPattern,String aNewPattern) {
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0) {
			result.append(aInput.substring(startIdx,idxOld));
			result.append(aNewPattern);
			// Resumes the search just past the match in aInput, so overlapping matches are skipped
			// and the inserted text is never searched.
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}	
	
    /// <summary>
    /// Open connections to database
    /// </summary>
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        
        // An external connection needs nothing, so the method returns true. Otherwise a new pooled
        // connection is requested only when none is held.
        if (!bSetConnection)
		{
			 try
             {
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_GET_ROL_USER_FOR_COD_PERSONAL_METHOD" );
             }
             catch( Exception excp )
			 {
                strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			 }	
		}

        return bOk;
    }
    
    /// <summary>
    /// Close connections to database
    /// </summary>        
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        
        // An external connection is kept. A pooled one is returned, and the field is cleared even
        // when returning it fails.
        if (!bSetConnection)
        {
            try
			{
				if (conndbcenman != null)
                     refPool.freeConnection( "dbcenman", "CENMAN_GET_ROL_USER_FOR_COD_PERSONAL_METHOD", conndbcenman );
			}
			catch( Exception excp )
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

            Vector vQueryArgument = (Vector)vArguments.get(0);
            // The block must hold exactly one value, the user id; zero or two values fail with
            // code 1.
            if (vQueryArgument.size() != 1) 
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
                    
            // The text is parsed as a Double and truncated, so "42" and "42.9" both bind 42.
            // Non-numeric text raises NumberFormatException and a non-String value raises
            // ClassCastException; both are reported as code -2.
            ps0.setLong( 1 , new Double((String)vQueryArgument.get(0)).longValue());
            
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_GET_ROL_USER_FOR_COD_PERSONAL_QUERY");
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            // Assigned only after the query has run, so a failure keeps the previous results.
            vResultSet = vResultSetAux;
            return true;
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
    }
}

/*
 * Runs two parameterized SQL queries that list personnel rows filtered by code, name, service,
 * category, work team, state and scope, limited to an element hierarchy rooted at a given id, and
 * exposes both result sets by name. Each execute call first closes the previous statements and
 * releases a pooled connection. prepare then opens a connection, unless one was supplied through
 * setConnection, and prepares both statements with the user language substituted. executeQuerys
 * binds 18 arguments per query and stores the results. Connection, statements and results are
 * instance state shared across calls, so result sets from one execute are closed by the next
 * execute or closeStatements.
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

public class CENMAN_EM_BDI_PersonalQuery_2 implements IExecutorMethod {

	/**
	 * Collects open and close error text, reset at the start of each pass and used as the
	 * SQLException message.
	 */
	private String strError=null;
	private String strMethodName=null;
	/**
	 * Must hold exactly two Vectors, one per query, each with 18 String elements.
	 */
	private Vector	vArguments=null;
	/**
	 * Two entries, each a Vector of [query name, ResultSet]; stays null until an execute succeeds,
	 * so getResultSet needs a prior execute.
	 */
	private Vector	vResultSet=null;
	/**
	 * True once the caller has supplied a connection; openConnections and closeConnections then
	 * leave that connection alone.
	 */
	private boolean bSetConnection=false;
	/**
	 * Uppercased language code that replaces the LAN_i18N placeholder in both queries.
	 */
	private String strLanguageUser=null;

	private PreparedStatement ps0=null;
	private PreparedStatement ps1=null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman=null;
	/**
	 * Only stores state and runs nothing; strLanguage must be non-null because it is uppercased
	 * here.
	 */
	public  void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	/**
	 * Releases any pooled connection first, while bSetConnection is still false, and then adopts
	 * the caller's; a null argument is ignored.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null) 
		{
			closeConnections();
			conndbcenman = conn;
			bSetConnection=true;
		}
	}
	
	/**
	 * One zero per query, matching the setMaxRows(0) calls, which in JDBC mean no row limit.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	
	/**
	 * The external query's result is at index 0 and the internal one at index 1; element 1 of each
	 * pair is the ResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_BDI_EXTERNAL_CAT_PERSONALQUERY_2"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_BDI_INTERNAL_CAT_PERSONALQUERY_2"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}
		

	public boolean execute() throws GcqsQuerySystemException
	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}
	
	/**
	 * Reuses the arguments given to init; SQLExceptions from closing or preparing are wrapped with
	 * code -1.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try 
		{
			closeStatements();
			prepare(nBrowseMode);	
			return executeQuerys();
		} 
		catch (GcqsQuerySystemException ex) 
		{
			throw ex;
		} 
		catch (SQLException ex) 
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	
	public boolean execute(String strMethod,Vector vArgumentsParam ) throws GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}
	
	/**
	 * Replaces the stored method name and arguments before preparing, so later no-argument execute
	 * calls reuse them.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	
	public Vector getResults()
	{
		return(vResultSet);
	}
	

	/**
	 * Each statement is closed in its own try, so a failure on ps0 still lets ps1 close, and both
	 * are nulled either way.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError=false;
		
		try 
		{
			if (ps0!=null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		ps0 = null;
		try 
		{
			if (ps1!=null)
				ps1.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		ps1 = null;
		// If a statement close failed, the short-circuit skips closeConnections and the exception
		// carries the statement messages; otherwise closeConnections runs and resets strError to
		// its own messages.
		if (bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	/**
	 * The block count is checked before a connection is opened, so a wrong count fails with code 6
	 * without touching the pool.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		String sQueryToken0, sQueryToken1;
		
		if (vArguments.size() != 2 )
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");		
		if (!openConnections())
			throw new SQLException(strError);

		// Each "0 = ? OR" pair is an optional filter: flag 0 makes the clause true and skips it,
		// any other flag applies the comparison. ELEMENTOS is the subtree reached by CONNECT BY
		// from the start id. The (+) outer joins keep persons with no category or team, and
		// DISTINCT collapses duplicate rows.
		sQueryToken0="SELECT DISTINCT CENMAN_PERSONAL.ID_PERSONAL , "+ 
	  "   CENMAN_PERSONAL.COD_PERSONAL , "+
       "   CENMAN_PERSONAL.NOMBRE , "+
       "   CENBDT_TRASLATE_VIEWID('M05', 'DES', CENMAN_PERSONAL.COD_AMB_PERS , 'LAN_i18N') AS DESCRIPCION_AMBITO_PERSONAL , "+
       "   CENBDT_TRASLATE_VIEWID('M06', 'DES', CENMAN_PERSONAL.COD_ESTADO , 'LAN_i18N') AS DESCRIPCION_ESTADO_PERSONAL , "+
       "   CENBDT_TRASLATE_VIEWID('T06', 'DES', CENMAN_PERSONAL.COD_CATEGORIA , 'LAN_i18N') AS DESCRIPCION_CATEGORIA , "+
       "   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') "+
       "AS descripcion FROM TABLE ( CAST (CENMAN_F_GET_MAINT_GROUP ( "+
       "( SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI "+
       "   FROM CENBDT_CONFIG_USU_BDI , GCSS_USER WHERE "+
       "( GCSS_USER.USER_ID = CENBDT_CONFIG_USU_BDI.USER_ID ) AND "+
       "   ( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND ( gcss_user.login_name = cenman_personal.COD_PERSONAL ) "+
       "   ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE) ) "+
       "where UPPER ( codigo ) = UPPER ( CENMAN_PERSONAL.COD_SERVICIO ) ) AS DESCRIPCION_SERVICIOS, "+
       "   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_PERSONAL.COD_EQUIP_TBJO , 'LAN_i18N') AS DESCRIPCION_EQUIPO_TBJO, "+
       "CENMAN_PERSONAL.COD_SERVICIO, CENMAN_PERSONAL.COD_CATEGORIA "+
       "  FROM CENMAN_PERSONAL , "+
       "   CENBDT_V_AMBITO_PERSONAL , "+
       "   CENBDT_V_ESTADO_PERSONAL , "+
       "   CENBDT_V_CATEG_INT , "+
       "   CENBDT_V_EM_EQUIPO_TBJO , "+
       "   CENMAN_PERS_NODO, "+
       "   (SELECT ID_SECUENCIAL_ELEMENTOS "+
       "   FROM CENBDE_V_ELEMENTOS "+
       "   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "+
       "   CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ELEMENTOS "+
       "  WHERE    ( 0 = ? OR UPPER(COD_PERSONAL) = (UPPER(? ) ) ) AND "+
       "   ( 0 = ? OR UPPER(NOMBRE) LIKE (UPPER(? ) ) ) AND "+
       "   ( 0 = ? OR COD_SERVICIO = ? OR COD_SERVICIO =? OR COD_SERVICIO = ? OR COD_SERVICIO = ? OR COD_SERVICIO = ? ) AND "+
       "   ( 0 = ? OR COD_CATEGORIA = ? ) AND "+
       "   ( 0 = ? OR COD_EQUIP_TBJO = ? ) AND "+
       "   ( 0 = ? OR COD_ESTADO = ? ) AND "+
       "   ( COD_AMB_PERS = ? ) AND "+
       "   ( CENBDT_V_AMBITO_PERSONAL.CODIGO = CENMAN_PERSONAL.COD_AMB_PERS ) AND "+
       "   ( CENBDT_V_ESTADO_PERSONAL.CODIGO = CENMAN_PERSONAL.COD_ESTADO ) AND "+
       "   ( CENBDT_V_CATEG_INT.CODIGO ( + ) = CENMAN_PERSONAL.COD_CATEGORIA ) AND "+
       "   ( CENBDT_V_EM_EQUIPO_TBJO.CODIGO( + ) = CENMAN_PERSONAL.COD_EQUIP_TBJO) AND "+
       "   ( CENMAN_PERS_NODO.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL ) AND "+
       "   ( CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )";
		
		// The placeholder sits inside quotes, so the language becomes a SQL string literal; for
		// example "es" becomes 'ES'.
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

		// nBrowseMode is passed as the JDBC result set type, with read-only concurrency.
		ps0 = conndbcenman.prepareStatement ( sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);


		// Same as the first query except that the login name is matched against COD_PERSONAL
		// case-insensitively through upper().
		sQueryToken1="SELECT DISTINCT CENMAN_PERSONAL.ID_PERSONAL , "+ 
	  "   CENMAN_PERSONAL.COD_PERSONAL , "+
       "   CENMAN_PERSONAL.NOMBRE , "+
       "   CENBDT_TRASLATE_VIEWID('M05', 'DES', CENMAN_PERSONAL.COD_AMB_PERS , 'LAN_i18N') AS DESCRIPCION_AMBITO_PERSONAL , "+
       "   CENBDT_TRASLATE_VIEWID('M06', 'DES', CENMAN_PERSONAL.COD_ESTADO , 'LAN_i18N') AS DESCRIPCION_ESTADO_PERSONAL , "+
       "   CENBDT_TRASLATE_VIEWID('T06', 'DES', CENMAN_PERSONAL.COD_CATEGORIA , 'LAN_i18N') AS DESCRIPCION_CATEGORIA , "+
       "   ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') "+
       "AS descripcion FROM TABLE ( CAST (CENMAN_F_GET_MAINT_GROUP ( "+
       "( SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI "+
       "   FROM CENBDT_CONFIG_USU_BDI , GCSS_USER WHERE "+
       "( GCSS_USER.USER_ID = CENBDT_CONFIG_USU_BDI.USER_ID ) AND "+
       "   ( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND ( upper(gcss_user.login_name) = upper(cenman_personal.COD_PERSONAL ) ) "+
       "   ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE) ) "+
       "where UPPER ( codigo ) = UPPER ( CENMAN_PERSONAL.COD_SERVICIO ) ) AS DESCRIPCION_SERVICIOS, "+
       "   CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_PERSONAL.COD_EQUIP_TBJO , 'LAN_i18N') AS DESCRIPCION_EQUIPO_TBJO, "+
       "CENMAN_PERSONAL.COD_SERVICIO, CENMAN_PERSONAL.COD_CATEGORIA "+
       "  FROM CENMAN_PERSONAL , "+
       "   CENBDT_V_AMBITO_PERSONAL , "+
       "   CENBDT_V_ESTADO_PERSONAL , "+
       "   CENBDT_V_CATEG_INT , "+
       "   CENBDT_V_EM_EQUIPO_TBJO , "+
       "   CENMAN_PERS_NODO, "+
       "   (SELECT ID_SECUENCIAL_ELEMENTOS "+
       "   FROM CENBDE_V_ELEMENTOS "+
       "   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ? "+
       "   CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL = CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ELEMENTOS "+
       "  WHERE    ( 0 = ? OR UPPER(COD_PERSONAL) = (UPPER(? ) ) ) AND "+
       "   ( 0 = ? OR UPPER(NOMBRE) LIKE (UPPER(? ) ) ) AND "+
       "   ( 0 = ? OR COD_SERVICIO = ? OR COD_SERVICIO =? OR COD_SERVICIO = ? OR COD_SERVICIO = ? OR COD_SERVICIO = ? ) AND "+
       "   ( 0 = ? OR COD_CATEGORIA = ? ) AND "+
       "   ( 0 = ? OR COD_EQUIP_TBJO = ? ) AND "+
       "   ( 0 = ? OR COD_ESTADO = ? ) AND "+
       "   ( COD_AMB_PERS = ? ) AND "+
       "   ( CENBDT_V_AMBITO_PERSONAL.CODIGO = CENMAN_PERSONAL.COD_AMB_PERS ) AND "+
       "   ( CENBDT_V_ESTADO_PERSONAL.CODIGO = CENMAN_PERSONAL.COD_ESTADO ) AND "+
       "   ( CENBDT_V_CATEG_INT.CODIGO ( + ) = CENMAN_PERSONAL.COD_CATEGORIA ) AND "+
       "   ( CENBDT_V_EM_EQUIPO_TBJO.CODIGO( + ) = CENMAN_PERSONAL.COD_EQUIP_TBJO) AND "+
       "   ( CENMAN_PERS_NODO.ID_PERSONAL = CENMAN_PERSONAL.ID_PERSONAL ) AND "+
       "   ( CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS )";
		
		sQueryToken1=replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);

		ps1 = conndbcenman.prepareStatement ( sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

	}
	
	/**
	 * Replaces every non-overlapping occurrence from left to right; for example "x LAN_i18N y
	 * LAN_i18N" with "EN" gives "x EN y EN".
	 */
	public static String replaceLanguage(String aInput,String aOldPattern, String aNewPattern)
	{
	      // An empty pattern would be found at startIdx forever without advancing, so the input is
	      // returned unchanged.
	      if (aOldPattern.equals("")) {
	        return aInput;
	      }
	      final StringBuffer result = new StringBuffer();
	      int startIdx = 0;
	      int idxOld = 0;
	      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	        result.append(aInput.substring(startIdx, idxOld));
	        result.append(aNewPattern);
	        // Skipping past the match means inserted text is never rescanned, even if it contains
	        // the pattern.
	        startIdx = idxOld + aOldPattern.length();
	      }
	      result.append(aInput.substring(startIdx));
	      return result.toString();
	    }
	


	/**
	 * Takes a pool connection only when none was supplied and none is held; on failure it returns
	 * false and leaves the message in strError.
	 */
	private boolean openConnections()
	{
		boolean bOk=true;

		strError=new String();
		if (!bSetConnection)
		{
			try 
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_BDI_PersonalQuery_2");
			}
			catch (Exception excp) 
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk =  false;
			}
		}
		return (bOk);
	}
		
	/**
	 * The held pooled connection is cleared even if freeing it fails, so the next open fetches a
	 * fresh one; a supplied connection is never freed.
	 */
	private boolean closeConnections() 
	{
		boolean bOk=true;
		
		strError = new String();
		if (!bSetConnection)
		{
			try 
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_EM_BDI_PersonalQuery_2", conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk =  false;
			}
			conndbcenman = null;
		}
		return (bOk);
	}
	
		
	/**
	 * Numeric arguments are parsed as Double and truncated to long, so "3.0" binds 3 and "2.9"
	 * binds 2.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(2);
			Vector vQueryArgument=null;
			Vector vResultSetQuery=null;
			
			vQueryArgument=(Vector)vArguments.get(0);
			// Wrong block sizes fail with code 1 before any binding.
			if (vQueryArgument.size() != 18)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");	
			// Binding order: 1 start element id, 2/3 code flag and code, 4/5 name flag and LIKE
			// pattern (wildcards come from the caller), 6 service flag, 7-11 five service codes,
			// 12/13 category, 14/15 work team, 16/17 state, 18 scope, which always applies.
			ps0.setLong ( 1 , new Double((String)vQueryArgument.get(0)).longValue() );
			ps0.setLong ( 2 , new Double((String)vQueryArgument.get(1)).longValue() );
			ps0.setString ( 3 , (String)vQueryArgument.get(2) );
			ps0.setLong ( 4 , new Double((String)vQueryArgument.get(3)).longValue() );
			ps0.setString ( 5 , (String)vQueryArgument.get(4) );
			ps0.setLong ( 6 , new Double((String)vQueryArgument.get(5)).longValue() );
			ps0.setString ( 7 , (String)vQueryArgument.get(6) );
			ps0.setString ( 8 , (String)vQueryArgument.get(7) );
			ps0.setString ( 9 , (String)vQueryArgument.get(8) );
			ps0.setString ( 10 , (String)vQueryArgument.get(9) );
			ps0.setString ( 11 , (String)vQueryArgument.get(10) );
			ps0.setLong ( 12 , new Double((String)vQueryArgument.get(11)).longValue() );
			ps0.setString ( 13 , (String)vQueryArgument.get(12) );
			ps0.setLong ( 14 , new Double((String)vQueryArgument.get(13)).longValue() );
			ps0.setString ( 15 ,(String)vQueryArgument.get(14) );
			ps0.setLong ( 16 , new Double((String)vQueryArgument.get(15)).longValue() );
			ps0.setString ( 17 , (String)vQueryArgument.get(16) );
			ps0.setString ( 18 , (String)vQueryArgument.get(17) );

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_BDI_EXTERNAL_CAT_PERSONALQUERY_2");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Second block, same layout, bound to the internal query.
			vQueryArgument=(Vector)vArguments.get(1);
			if (vQueryArgument.size() != 18)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");	
			ps1.setLong ( 1 , new Double((String)vQueryArgument.get(0)).longValue() );
			ps1.setLong ( 2 , new Double((String)vQueryArgument.get(1)).longValue() );
			ps1.setString ( 3 , (String)vQueryArgument.get(2) );
			ps1.setLong ( 4 , new Double((String)vQueryArgument.get(3)).longValue() );
			ps1.setString ( 5 , (String)vQueryArgument.get(4) );
			ps1.setLong ( 6 , new Double((String)vQueryArgument.get(5)).longValue() );
			ps1.setString ( 7 , (String)vQueryArgument.get(6) );
			ps1.setString ( 8 , (String)vQueryArgument.get(7) );
			ps1.setString ( 9 , (String)vQueryArgument.get(8) );
			ps1.setString ( 10 , (String)vQueryArgument.get(9) );
			ps1.setString ( 11 , (String)vQueryArgument.get(10) );
			ps1.setLong ( 12 , new Double((String)vQueryArgument.get(11)).longValue() );
			ps1.setString ( 13 , (String)vQueryArgument.get(12) );
			ps1.setLong ( 14 , new Double((String)vQueryArgument.get(13)).longValue() );
			ps1.setString ( 15 ,(String)vQueryArgument.get(14) );
			ps1.setLong ( 16 , new Double((String)vQueryArgument.get(15)).longValue() );
			ps1.setString ( 17 , (String)vQueryArgument.get(16) );
			ps1.setString ( 18 , (String)vQueryArgument.get(17) );

			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_BDI_INTERNAL_CAT_PERSONALQUERY_2");
			vResultSetQuery.add(1,ps1.executeQuery());
			vResultSetAux.add(1,vResultSetQuery);

			// vResultSet is assigned only after both queries have run.
			vResultSet=vResultSetAux;
			return true;
		} 
		catch (SQLException sqlex) 
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}

}

/*
 * Fetches CENMAN_EM_SOLICITUD_TRABAJO rows by NUM_SOLICITUD, joined to six other tables and views.
 * Results are restricted to elements whose COD_FUNCIONAL matches LIKE patterns and ordered by
 * PLANTA and NUM_SOLICITUD. Several descriptions are translated through functions that take the
 * caller's language. init records the arguments and upper-cases the language. Each execute then
 * runs prepare, which checks the block count, takes a connection, inlines the language into the
 * SQL text and prepares it. After that, executeQuerys binds six placeholders from five argument
 * strings and stores the ResultSet under the query name. Connection ownership follows
 * bSetConnection: pool connections are fetched and freed here, while one given through
 * setConnection is never freed.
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

public class CENMAN_EM_REQUEST_QUERY_BY_NUM_SOL implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector vArguments;
	private Vector vResultSet;
	private boolean bSetConnection;
	/**
	 * Upper-cased language from init, written into every LAN_i18N placeholder; init must run
	 * before prepare, because prepare dereferences it.
	 */
	private String strLanguageUser;
	private PreparedStatement ps0;

	private Pool refPool;
	private Connection conndbcenman;

	public CENMAN_EM_REQUEST_QUERY_BY_NUM_SOL()
	{
		strError=null;
		strMethodName=null;
		vArguments=null;
		vResultSet=null;
		bSetConnection=false;
		strLanguageUser=null;

		ps0=null;

		refPool=Pool.getInstance();
		conndbcenman=null;
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		// A null strLanguage throws NullPointerException here.
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// Frees any pool connection already held before switching to the caller's connection.
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return(vMaxNumberOfRecords);
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// The accepted name is the same string that executeQuerys stores as the first element of
		// the result pair.
		if(strQueryName.equals("CENMAN_EM_REQUEST_QUERY_BY_NUM_SOL"))
			return((ResultSet)((Vector)vResultSet.get(0)).get(1));

		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return(execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Runs with the arguments and language set by init.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return(execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and pool connection before re-preparing with the new
			// arguments.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public Vector getResults()
	{
		return(vResultSet);
	}

	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;
		
		try
		{
			if(ps0!=null)
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		
		// Nulled even on close failure so prepare never reuses it.
		ps0=null;

		if(bError==true)
			throw new SQLException(strError);

		// closeConnections resets strError, so the message holds only pool errors.
		if(closeConnections()==false)
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// One argument block for the single query.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(openConnections()==false)
			throw new SQLException(strError);

		// The (+) outer joins keep requests lacking a CENMAN_PERSONAL, CENMAN_EM_TIPO_TBJO,
		// CENMAN_EM_ORDEN_TRABAJO or CENBDE_V_INVENTARIO match. The plain joins drop requests
		// lacking a CENBDT_V_USUARIOS or CENBDE_V_ELEMENTOS row. TIENE_COMENTARIOS is 1 when
		// COMENTARIOS is non-null, else 0. The id_sol_incidencia subquery and the ID_OT_ASOC
		// subquery must each return at most one row, or Oracle raises an error. Several
		// CENMAN_EM_ORDEN_TRABAJO rows per request repeat the request row.
		String sQueryToken0="SELECT  "+
				" CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD , "+
				" ( SELECT NOM_FUNCIONAL "+
					" FROM CENBDE_V_ELEMENTOS"+
					" WHERE CENMAN_EM_SOLICITUD_TRABAJO.ID_PLANTA = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS PLANTA , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.DES_SOLICITUD_X , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.DES_TRABAJO_X , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO , "+
				" CENMAN_EM_TIPO_TBJO.DES_TIPO_TBJO , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS , "+
				" CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_FUNCIONAL , "+
				" CENBDE_V_ELEMENTOS.NOM_FUNCIONAL AS NOM_FUNCIONAL , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO , "+
				" CENBDE_V_INVENTARIO.COD_INVENTARIO , "+
				" CENBDE_V_ELEMENTOS.ITEM_F AS ITEM , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE , "+
				" CENBDT_V_USUARIOS.DESCRIPCION AS DES_SOLICITANTE , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC , "+
				" ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_SOLIC ) AS DES_SERV_SOLIC , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO , "+
				" CENBDT_TRASLATE_VIEWID('M0S', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO, "+
				"  CENMAN_EM_SOLICITUD_TRABAJO.FEC_DETECCION , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.FEC_SOLICITUD , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.NOM_CONTACTO , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.E_MAIL , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.FEC_ACEPTACION , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.FEC_ANULACION , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD , "+
				" CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_PRIORIDAD, 'LAN_i18N') AS DES_PRIORIDAD, "+
				" CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC , "+
				" ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N') AS descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_SOLICITUD_TRABAJO.COD_SERV_EJEC ) AS DES_SERV_EJEC , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO , "+
				" CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_EQUIP_TBJO, 'LAN_i18N') AS DES_EQUIP_TBJO, "+
				" CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE , "+
				" CENMAN_PERSONAL.COD_PERSONAL AS COD_RESPONSABLE , "+
				" CENMAN_PERSONAL.NOMBRE AS DES_RESPONSABLE , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP , "+
				" CENBDT_TRASLATE_VIEWID('M0C', 'DES', CENMAN_EM_SOLICITUD_TRABAJO.COD_CONDIC_OP, 'LAN_i18N') AS DES_CONDIC_OP, "+
				" CENMAN_EM_SOLICITUD_TRABAJO.FLG_DESCARGO , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_INICIO , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.FEC_PREV_FINAL , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.OBSERVACIONES , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.TELEFONO , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.OPTIMIST_LOCK , "+ 
				" CENMAN_EM_ORDEN_TRABAJO.NUM_OT , "+
				" decode ( comentarios , null , 0 , 1 ) as TIENE_COMENTARIOS , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD_PADRE , "+
				" CENMAN_EM_SOLICITUD_TRABAJO.COMENTARIOS , "+
				" (select id_sol_incidencia from cenman_em_sol_incidencia_dis where id_solicitud = cenman_em_solicitud_trabajo.id_solicitud) as id_sol_incidencia, " +
				" cenman_em_solicitud_trabajo.flg_principal, cenman_em_solicitud_trabajo.cod_solicitud_mobile" +
				" FROM  "+
				" CENMAN_EM_SOLICITUD_TRABAJO , "+
				" CENBDE_V_INVENTARIO , "+
				" CENBDE_V_ELEMENTOS , "+
				" CENBDT_V_USUARIOS , "+
				" CENMAN_PERSONAL , "+
				" CENMAN_EM_TIPO_TBJO , "+
				" CENMAN_EM_ORDEN_TRABAJO "+
				" WHERE  "+
				" ( CENMAN_EM_SOLICITUD_TRABAJO.ID_RESPONSABLE = CENMAN_PERSONAL.ID_PERSONAL ( + ) ) AND  "+
				" ( CENMAN_EM_SOLICITUD_TRABAJO.ID_TIPO_TBJO = CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ( + ) ) AND  "+
				" ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SOLICITUD = CENMAN_EM_ORDEN_TRABAJO.ID_SOLICITUD ( + ) ) AND  "+
				" ( CENMAN_EM_SOLICITUD_TRABAJO.COD_SOLICITANTE = CENBDT_V_USUARIOS.CODIGO ) AND  "+
				" ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND  "+
				" ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO ( + ) ) AND  "+
				" ( CENMAN_EM_SOLICITUD_TRABAJO.ID_SECUENCIAL_ELEMENTOS IN ( ( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS  "+
				"  				FROM CENBDE_V_ELEMENTOS  "+
				"  				WHERE 1 = ?  "+
				"  				START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?  "+
				"  				CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE )  "+
				"  				UNION  "+
				"  				( SELECT DISTINCT ID_SECUENCIAL_ELEMENTOS  "+
				"  				FROM CENBDE_V_ELEMENTOS  "+
				"  				WHERE CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? ) "+ 
				"  				) ) AND  "+
				" ( CENMAN_EM_SOLICITUD_TRABAJO.NUM_SOLICITUD = ? OR "+
				" (? = 1 AND CENMAN_EM_SOLICITUD_TRABAJO.ID_OT_ASOC = (SELECT ID_OT_ASOC FROM CENMAN_EM_SOLICITUD_TRABAJO WHERE NUM_SOLICITUD = ? )) )"+
				" ORDER BY PLANTA , NUM_SOLICITUD";

		// the language code is inlined into SQL literals, so quotes are doubled
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser.replace("'","''"));

		// nBrowseMode becomes the JDBC result set type, TYPE_FORWARD_ONLY from the plain execute.
		ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces every non-overlapping occurrence left to right. For example, "f(x,'LAN_i18N')" with
	 * "ES" gives "f(x,'ES')".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
	    // An empty pattern would match at startIdx forever, so the input is returned unchanged.
	    if (aOldPattern.equals(""))
	    {
	        return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
	    {
	        result.append(aInput.substring(startIdx, idxOld));
	        result.append(aNewPattern);
	        // Resumes after the matched text, so a replacement that itself contains the pattern is
	        // not scanned again.
	        startIdx = idxOld + aOldPattern.length();
	    }
	    // Appends the tail after the last match, or the whole input when none was found.
	    result.append(aInput.substring(startIdx));
	    return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		if(bSetConnection==false)
		{
			try
			{
					// Only a missing connection is fetched; a held one is reused.
					if(conndbcenman==null)
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_REQUEST_QUERY_BY_NUM_SOL");
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}

		return(bOk);
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		
		if(bSetConnection==false)
		{
			try
			{
				if(conndbcenman!=null)
					refPool.freeConnection("dbcenman","CENMAN_EM_REQUEST_QUERY_BY_NUM_SOL",conndbcenman);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			
			// Cleared even when freeing failed, so the next open fetches a new connection.
			conndbcenman=null;
		}

		return(bOk);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);		//Cojo el primer bloque de los argumentos

			// Order: hierarchy flag, hierarchy LIKE pattern, direct LIKE pattern, ID_OT_ASOC flag,
			// NUM_SOLICITUD.
			if(vQueryArgument.size()!=5)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// Numeric strings go through Double and are truncated, so "1.0" binds 1. Only 1
			// enables the CONNECT BY branch, which walks from every element whose COD_FUNCIONAL
			// matches the second argument down through children whose COD_FUNCIONAL_PADRE equals
			// the parent's code. Any other value leaves only the direct LIKE on the third
			// argument.
			ps0.setLong(1,new Double((String) vQueryArgument.get(0)).longValue());
			ps0.setString(2,(String) vQueryArgument.get(1));
			ps0.setString(3,(String) vQueryArgument.get(2));
			
			// NUM_SOLICITUD fills placeholders 4 and 6, and the flag fills 5. With flag "1" and
			// number "500", the query returns request 500 plus every request sharing its
			// ID_OT_ASOC. A null ID_OT_ASOC never matches.
			ps0.setLong(4,new Double((String) vQueryArgument.get(4)).longValue());
			ps0.setLong(5,new Double((String) vQueryArgument.get(3)).longValue());
			ps0.setLong(6,new Double((String) vQueryArgument.get(4)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_REQUEST_QUERY_BY_NUM_SOL");
			// The ResultSet remains open, tied to ps0, until closeStatements.
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			vResultSet=vResultSetAux;
			return(true);
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// NumberFormatException from a non-numeric argument, ClassCastException or
			// NullPointerException land here as code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}

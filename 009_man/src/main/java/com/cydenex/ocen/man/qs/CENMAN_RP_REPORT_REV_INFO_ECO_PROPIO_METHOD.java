/*
 * Runs one report query, named CENMAN_RP_REPORT_REV_INFO_ECO_PROPIO_QUERY, that lists each service
 * of a revision's maintenance group with a summed amount under three classes: 'P', 'R' and 'PN'.
 * The caller calls init, may call setConnection, then calls execute. execute runs prepare, which
 * checks the arguments, obtains a connection and prepares the SQL, and then executeQuerys, which
 * binds twelve parameters and runs the query. Results are read through getResultSet or getResults.
 * The connection, statement and result vector are instance state, so an instance handles one query
 * at a time. Without a supplied connection, one is taken from the shared Pool under dbcenman and
 * returned to it.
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

public class CENMAN_RP_REPORT_REV_INFO_ECO_PROPIO_METHOD implements IExecutorMethod {
	/**
	 * The language is uppercased here because it is later pasted into the SQL as an argument to
	 * CENBDT_TRASLATE_TEXT. vArgumentValues must hold one block of nine numeric strings, but this
	 * is checked only when execute runs.
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
	    strMethodName=strMethod;
	    strLanguageUser=strLanguage.toUpperCase();
	    vArguments=vArgumentValues;
	}

	/**
	 * A non-null connection first releases any pool connection this instance holds and is then
	 * adopted. From then on bSetConnection makes openConnections and closeConnections leave it
	 * alone, so the caller keeps ownership of it. A null argument changes nothing.
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
		    closeConnections();

	        conndbcenman=conn;

		    bSetConnection=true;
		}
	}

	/**
	 * A fresh one-entry Vector holding 0 on each call, matching the single query this class runs.
	 */
	public Vector getMaxNumberOfRecords()
	{
	    Vector vMaxNumberOfRecords=new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));

        return vMaxNumberOfRecords;

	}

	/**
	 * The result set is the second element of the single name/result pair built by executeQuerys,
	 * so execute must have succeeded first. Any other name raises NameNotFoundException with code
	 * 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	    if(strQueryName.equals("CENMAN_RP_REPORT_REV_INFO_ECO_PROPIO_QUERY"))
	        return ((ResultSet)(((Vector)(vResultSet.get(0))).get(1))); //queryname-resultset
	    else
            throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
	   return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the arguments given to init. SQL errors from prepare become GcqsQuerySystemException
	 * with code -1, while query-system errors pass through unchanged.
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
	   	    throw new GcqsQuerySystemException(-1L,ex.toString());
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
	        // Closes the previous statement first, and for a pool connection also returns it,
	        // before prepare fetches one again. Repeated calls with new arguments therefore do not
	        // pile up open statements.
	        closeStatements();

	        strMethodName=strMethod;
	        vArguments=vArgumentsParam;

	        prepare(nBrowseMode);

	        return executeQuerys();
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
	    return vResultSet;
	}

	/**
	 * The statement reference is cleared even if close fails, so it is never closed twice. The
	 * connection is then released as in closeConnections, and a failure in either step ends in an
	 * SQLException.
	 */
	public void closeStatements() throws SQLException
	{
        strError=new String();
        boolean bError=false;

  		try
		{
 		    if(statement!=null)
			    statement.close();
		}
 		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
 		statement=null;

		if(bError || !closeConnections())
		    throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is required, one per query. Zero or several blocks fail with
		// code 6 before any connection is taken.
		if(vArguments.size()!=1)
	            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

	    if(!openConnections())
        		throw new SQLException(strError);

 		// Three UNION branches share one shape: the service list from CENMAN_F_GET_MAINT_GROUP for
 		// the revision is outer-joined to per-service order sums, so a service without orders
 		// still shows 0. 'P' sums detail lines (hours times rate, spare parts, and 'PROPIO'
 		// material and other costs) for orders whose FLG_NUEVO is null or 0. 'PN' does the same
 		// for FLG_NUEVO 1. 'R' adds four cost columns of the order for every order. A switch
 		// placeholder of 0 keeps all elements of the revision; otherwise only the start element
 		// and its ID_PADRE_REV descendants are kept.
 		String query="SELECT DISTINCT "+
			"    SERVICIOS.DESCRIPCION ,"+
			"    SERVICIOS.ORDEN ,"+
			"    NVL ( TABLA.IMP_TOTAL , 0 ) AS IMP_TOTAL ,"+
			"    'P' AS CLASE "+
			"  FROM"+
			"  ( SELECT CLASE_SERV, CODIGO, CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION, ORDEN FROM TABLE( CAST( " + 
            " CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= ? ) ) " +
            "  AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS ,"+
			"    ( SELECT DISTINCT "+
			"    OT.COD_SERV_EJEC ,  "+
			"    SUM ( "+
			"    NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) ) "+ 
			"    FROM CENMAN_EM_OT_PR_RRHH_PROPIO "+
			"    WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = OT.ID_OT "+
			"    ) , 0 ) + "+
			"      NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , 0 ) )"+
							" FROM CENMAN_EM_OT_PR_REPUESTOS"+
							" WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = OT.ID_OT "+
 							" ) , 0 ) + "+
			"      NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) )"+
							" FROM CENMAN_EM_OT_PR_MATERIAL"+
							" WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND "+
                                        	"  CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO' "+
 							" ) , 0 ) + "+
			"      NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )"+
							" FROM CENMAN_EM_OT_PR_OTROS"+
							" WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND "+
                                        	"  CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO'"+
 							" ) , 0 ) ) AS IMP_TOTAL "+
			"  FROM "+
			"    CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_RP_ELEMENTOS"+
 			"  WHERE "+
			"  CENMAN_RP_ELEMENTOS.ID_REVISION = ? "+
			"  AND  "+
			"  ( 0 = ? OR "+
			"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( "+
			"   SELECT DISTINCT  "+
			"    ELE.ID_ELEMENTO "+
			"    FROM "+
			"    CENMAN_RP_ELEMENTOS ELE"+
			"   START WITH ELE.ID_ELEMENTO = ? "+
			"    CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV"+
			"    ) ) "+
			"  AND "+
			"  OT.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION "+
			"  AND "+
			"  OT.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO "+
			"  AND "+
			"  NVL ( OT.FLG_NUEVO , 0 ) = 0 "+
			"  GROUP BY "+
			"  OT.COD_SERV_EJEC ) TABLA "+
			"  WHERE "+
			"  SERVICIOS.CODIGO = TABLA.COD_SERV_EJEC ( + ) "+
			"  UNION "+
			"  SELECT DISTINCT "+
			"    SERVICIOS.DESCRIPCION ,"+
			"    SERVICIOS.ORDEN ,"+
			"    NVL ( TABLA.IMP_TOTAL , 0 ) ,"+ 
			"    'R' AS CLASE "+
			"  FROM "+
			"  ( SELECT CLASE_SERV, CODIGO, CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION, ORDEN FROM TABLE( CAST( " + 
            " CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= ? ) ) " +
            "  AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS ,"+
			"    ( SELECT DISTINCT "+
			"    OT.COD_SERV_EJEC ,"+  
               "    SUM ( NVL ( OT.COSTE_PERSONAL_PROPIO , 0 ) + "+
			"    NVL ( OT.COSTE_MATERIAL_PROPIO_GENERALE , 0 ) + "+
			"    NVL ( OT.COSTE_MATERIAL_PROPIO_ESPECIFI , 0 ) + "+
			"    NVL ( OT.COSTE_OTROS_PROPIO , 0 ) ) AS IMP_TOTAL , "+
            "    'R' AS CLASE "+
			"  FROM "+
			"  CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_RP_ELEMENTOS "+
			"  WHERE "+
			"  CENMAN_RP_ELEMENTOS.ID_REVISION = ? "+
			"  AND "+
			"  ( 0 = ? OR "+
			"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( "+
			"  SELECT DISTINCT "+ 
			"  ELE.ID_ELEMENTO "+
			"  FROM "+
			"  CENMAN_RP_ELEMENTOS ELE"+
			"  START WITH ELE.ID_ELEMENTO = ? "+
			"  CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV"+
			"  ) ) "+
			"  AND "+
			"  OT.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION "+
			"  AND "+
			"  OT.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO "+
			"  GROUP BY "+
			"  OT.COD_SERV_EJEC ) TABLA "+
			"  WHERE "+
			"  SERVICIOS.CODIGO = TABLA.COD_SERV_EJEC ( + ) "+
			"  UNION "+
			"  SELECT DISTINCT "+
			"    SERVICIOS.DESCRIPCION , "+
			"    SERVICIOS.ORDEN , "+
			"    NVL ( TABLA.IMP_TOTAL , 0 ) , "+
			"    'PN' AS CLASE "+
			"  FROM "+
			"  ( SELECT CLASE_SERV, CODIGO, CENBDT_TRASLATE_TEXT (DESCRIPCION,'LAN_i18N') as DESCRIPCION, ORDEN FROM TABLE( CAST( " + 
            " CENMAN_F_GET_MAINT_GROUP((select id_secuencial_elemento from cenman_rp_revision r where r.id_revision= ? ) ) " +
            "  AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS ,"+
			"    ( SELECT DISTINCT  "+
			"    OT.COD_SERV_EJEC , "+ 
			"    SUM ( "+ 
			"    NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA * CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS , 0 ) ) "+ 
			"    FROM CENMAN_EM_OT_PR_RRHH_PROPIO "+
			"    WHERE CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT = OT.ID_OT "+
			"    ) , 0 ) + "+
			"      NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , 0 ) )"+
							" FROM CENMAN_EM_OT_PR_REPUESTOS"+
							" WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = OT.ID_OT "+
 							" ) , 0 ) + "+
			"      NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) )"+
							" FROM CENMAN_EM_OT_PR_MATERIAL"+
							" WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND "+
                                        	"  CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO' "+
 							" ) , 0 ) + "+
			"      NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )"+
							" FROM CENMAN_EM_OT_PR_OTROS"+
							" WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT AND "+
                                        	"  CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO'"+
 							" ) , 0 ) ) AS IMP_TOTAL , 'PN' AS CLASE "+
			"  FROM "+
			"  CENMAN_EM_ORDEN_TRABAJO OT , CENMAN_RP_ELEMENTOS "+
			"  WHERE "+
			"  CENMAN_RP_ELEMENTOS.ID_REVISION = ? "+
			"  AND "+
			"  ( 0 = ? OR "+
			"  CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN ( "+
			"  SELECT DISTINCT "+ 
			"  ELE.ID_ELEMENTO "+
			"  FROM "+ 
			"  CENMAN_RP_ELEMENTOS ELE"+
			"  START WITH ELE.ID_ELEMENTO = ? "+
			"  CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV"+
			"  ) ) "+ 
			"  AND " + 
			"  OT.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION "+
			"  AND "+
			"  OT.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO "+
			"  AND "+
			"  NVL ( OT.FLG_NUEVO , 0 ) = 1 "+
			"  GROUP BY "+
			"  OT.COD_SERV_EJEC ) TABLA "+
			"  WHERE "+
			"  SERVICIOS.CODIGO = TABLA.COD_SERV_EJEC ( + ) "+
			"  ORDER BY ORDEN ASC , DESCRIPCION ASC , CLASE ASC";

		// the language is placed inside a SQL string literal, so quotes are doubled
		query=replaceLanguage(query, "LAN_i18N", strLanguageUser==null ? null : strLanguageUser.replace("'", "''"));

		// nBrowseMode becomes the JDBC result set type, so it must be one of the ResultSet.TYPE_
		// constants. Rows are read-only.
		statement=conndbcenman.prepareStatement(query, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		// In JDBC, 0 means no row limit.
		statement.setMaxRows(0);
	}

	/**
	 * Replaces each non-overlapping occurrence from left to right: LAN_i18N replaced by ES turns
	 * "T(D,'LAN_i18N')" into "T(D,'ES')". An empty pattern returns the input unchanged, which also
	 * stops indexOf from matching at the same index forever. A null replacement is appended by
	 * StringBuffer as the text null.
	 */
	public static String replaceLanguage(String input, String oldPattern, String newPattern) {
        if (oldPattern.equals(""))
            return input;

        StringBuffer result = new StringBuffer();

        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
            result.append(input.substring(startIdx, idxOld));
            result.append(newPattern);

            // The search resumes after the matched text, so a replacement that itself contains the
            // pattern is not rescanned.
            startIdx = idxOld + oldPattern.length();
        }

        result.append(input.substring(startIdx));

        return result.toString();
    }

    /**
     * Takes a pool connection only when none was supplied through setConnection and none is held
     * yet. A failure is stored in strError and reported as false, which prepare turns into an
     * SQLException.
     */
    private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();

 		if(!bSetConnection)
        		try
 			{
 			    if(conndbcenman==null)
	 			    conndbcenman=refPool.getConnection("dbcenman","CENMAN_RP_REPORT_REV_INFO_ECO_PROPIO_METHOD");
	 		}
			catch(Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

			return bOk;
	}

	/**
	 * Releases only a pool connection. The field is cleared even when freeing fails, so the next
	 * openConnections fetches a fresh one. A supplied connection is left open for its owner.
	 */
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();

		if(!bSetConnection)
		{
			try
			{
			    if(conndbcenman!=null)
            			refPool.freeConnection("dbcenman","CENMAN_RP_REPORT_REV_INFO_ECO_PROPIO_METHOD",conndbcenman);
			}
			catch(Exception excp)
			{
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}

			conndbcenman=null;
		}

		return bOk;
	}

	/**
	 * Expects nine numeric strings, three per branch, in the order revision, element switch, start
	 * element. Each revision value fills both revision placeholders of its branch, which is why
	 * there are twelve bindings.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
   	{
   		try
	  	{
	  		Vector vResultSetAux=new Vector(1);

	  		Vector vQueryArgument=(Vector)vArguments.get(0);
	  		if(vQueryArgument.size()!=9)
	   			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

	  		// Each value is parsed as a Double and truncated, so "42" and "42.9" both bind 42. A
	  		// non-string or unparsable value ends in code -2.
	  		statement.setLong(1, new Double((String)(vQueryArgument.get(0))).longValue());
	  		statement.setLong(2, new Double((String)(vQueryArgument.get(0))).longValue());
	  		statement.setLong(3, new Double((String)(vQueryArgument.get(1))).longValue());
	  		statement.setLong(4, new Double((String)(vQueryArgument.get(2))).longValue());
	  		statement.setLong(5, new Double((String)(vQueryArgument.get(3))).longValue());
	  		statement.setLong(6, new Double((String)(vQueryArgument.get(3))).longValue());
	  		statement.setLong(7, new Double((String)(vQueryArgument.get(4))).longValue());
	  		statement.setLong(8, new Double((String)(vQueryArgument.get(5))).longValue());
	  		statement.setLong(9, new Double((String)(vQueryArgument.get(6))).longValue());
	  		statement.setLong(10, new Double((String)(vQueryArgument.get(6))).longValue());
	  		statement.setLong(11, new Double((String)(vQueryArgument.get(7))).longValue());
	  		statement.setLong(12, new Double((String)(vQueryArgument.get(8))).longValue());

	  		Vector vResultSetQuery=new Vector(2);
	  		vResultSetQuery.add(0,"CENMAN_RP_REPORT_REV_INFO_ECO_PROPIO_QUERY"); //queryname
	  		vResultSetQuery.add(1,statement.executeQuery()); //resultset
	  		vResultSetAux.add(0,vResultSetQuery); //queryname-resultset

	  		// The result vector is replaced only after the query has run, so a failed call leaves
	  		// the previous results in place.
	  		vResultSet=vResultSetAux;

	  		return true;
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
			throw new GcqsQuerySystemException(-2L,ex.toString());
	  	}
    }

	/**
	 * Holds either a pool connection owned by this instance or one supplied through setConnection;
	 * bSetConnection tells which.
	 */
	private Connection conndbcenman=null;

	private String strLanguageUser=null;

	private Pool refPool=Pool.getInstance();
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	private Vector vResultSet=null;

	private boolean bSetConnection=false;

 	private PreparedStatement statement=null;
};

/*
 * Runs one fixed Oracle report query over CENMAN_EM_ORDEN_TRABAJO rows of a revision and returns
 * its ResultSet under the name CENMAN_RP_FILTER_SIM_QUERY. Callers set up with init, or pass the
 * method and arguments straight to execute, and may supply their own connection through
 * setConnection. They then call execute and read the rows through getResultSet or getResults. Each
 * execute closes the previous statement and any pooled connection, reopens a connection, builds
 * and prepares the SQL in the user's language, binds twelve string arguments to fifteen
 * placeholders and runs it. The statement, connection and result vector are instance state shared
 * by these calls, and closeStatements releases them.
 */
package com.cydenex.ocen.man.qs;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Executor for a single named query, so each instance holds at most one prepared statement and one
 * result at a time.
 */
public class CENMAN_RP_FILTER_SIM_METHOD implements isf.domain.gcqs.IExecutorMethod
{
	// 
	// Variables
	//
	private String strError = null;
	private String strMethodName  = null;
	/**
	 * Outer Vector of argument blocks; prepare requires exactly one block, and executeQuerys
	 * requires that block to be a Vector of 12 Strings.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful execute; after that it holds one entry, a two-element Vector
	 * of query name and ResultSet.
	 */
	private Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections leave conndbcenman alone, so whoever called
	 * setConnection owns that connection's lifetime; nothing shown resets it to false.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language code that replaceLanguage substitutes for every LAN_i18N marker in the
	 * SQL.
	 */
	private String strLanguageUser = null;

	/**
	 * The only statement; under JDBC, closing it also closes the ResultSet handed out by the last
	 * execute.
	 */
	private java.sql.PreparedStatement ps0 = null; 

	/**
	 * Pooled connections are taken and returned under the pool name "dbcenman", with this class
	 * name as the second argument.
	 */
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;
	
    /* constructor */
	public CENMAN_RP_FILTER_SIM_METHOD()
	{
	}
	
    /**
     * Only stores state and opens nothing; the user id, name, profile and country are ignored, and
     * a null strLanguage fails at toUpperCase.
     */
    public void init (String strMethod,Vector vArgumentValues,
                      long lUserId,String strUserName,long lProfileId,
                      String strLanguage,String strCountry)
	{
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

    /**
     * A null connection is ignored and the current mode is kept. Otherwise any pooled connection
     * is first returned to the pool so it is not held, and the caller's connection is used from
     * then on.
     */
    public void setConnection(java.sql.Connection conn)
    {
        if (conn!=null)
        {
            closeConnections();
            conndbcenman = conn;
            bSetConnection=true;
        }
    }

    /**
     * One entry for the single query, holding 0; prepare likewise calls setMaxRows(0), which in
     * JDBC means no row limit.
     */
    public java.util.Vector getMaxNumberOfRecords()
    {
        java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

	/**
	 * Requires a prior successful execute, because vResultSet is only filled there. Any other name
	 * raises NameNotFoundException with code 13. The same ResultSet is returned on every call
	 * until the next execute closes it.
	 */
	public java.sql.ResultSet getResultSet(String strQueryName)
       throws isf.domain.gcqs.NameNotFoundException
	{
		// Index 0 is the only query entry, and index 1 inside it is the ResultSet placed there by
		// executeQuerys.
		if (strQueryName.equals("CENMAN_RP_FILTER_SIM_QUERY")) return (java.sql.ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else throw new isf.domain.gcqs.NameNotFoundException((long) 13,strQueryName);
	}


	public boolean execute()
       throws isf.util.GcqsQuerySystemException
	{
		// A forward-only cursor is the default browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * nBrowseMode is passed to prepareStatement as the ResultSet type, for example
	 * ResultSet.TYPE_SCROLL_INSENSITIVE. SQLExceptions are wrapped with code -1, and query-system
	 * exceptions pass through with their own code.
	 */
	public boolean execute(int nBrowseMode)    
       throws isf.util.GcqsQuerySystemException
	{
		try
		{
            // Closing first means repeated executes do not leave earlier statements or pooled
            // connections open.
            closeStatements();
            prepare(nBrowseMode);
	        return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{throw ex;}
		catch (java.sql.SQLException ex)
		{throw new isf.util.GcqsQuerySystemException((long)-1,ex.toString());}
	}

	public boolean execute(String strMethod,Vector vArgumentsParam) 
       throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Same flow as execute(int), but the method name and argument vector are replaced first, so
	 * prepare's argument check and the binding see the new values.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
       throws isf.util.GcqsQuerySystemException
	{
		try
		{
            // Runs before the new arguments are stored; if it throws, the previous arguments stay
            // in place.
            closeStatements();
			strMethodName  = strMethod;
			vArguments = vArgumentsParam;
            prepare(nBrowseMode);
         	return executeQuerys();
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{throw ex;}
		catch (java.sql.SQLException ex)
		{throw new isf.util.GcqsQuerySystemException((long)-1,ex.toString());}
	}

	/**
	 * Returns the internal vector itself, not a copy; it is null before any execute.
	 */
	public java.util.Vector getResults()
	{
		return vResultSet;
	}

    /**
     * Public so callers can release the statement and any pooled connection once they have read
     * the rows. ps0 is set to null even when close fails, so the next prepare starts fresh.
     */
    public void closeStatements()
 	    throws java.sql.SQLException
    {
		// Reset so that messages from earlier calls do not pile up in the exception text.
		strError = new String();
		boolean bError = false;
            
        try {if ((ps0!=null)) ps0.close();} catch (java.sql.SQLException sqlex) {strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;}
        ps0=null;

  		// Because || short-circuits, closeConnections runs only when the statement closed without
  		// error, and strError then holds whichever message applies.
  		if (bError||!closeConnections()) throw new java.sql.SQLException(strError);
    }

    /**
     * Checks for exactly one argument block (code 6) and opens a connection; an open failure
     * raises an SQLException carrying the pool message. It then builds the SQL with fifteen ?
     * placeholders, applies the language and prepares the statement. Binding is left to
     * executeQuerys.
     */
    private void prepare(int nBrowseMode)
       throws java.sql.SQLException, isf.util.GcqsQuerySystemException
    {
    	//
    	// Checks in arguments
    	//
        if ((vArguments.size()!=1)) throw new isf.util.GcqsQuerySystemException((long)6,"Arguments blocks and number queries do not match");

    	//
    	// open Database conections and Prepared Statements Section
    	//
    	if (!openConnections()) throw new java.sql.SQLException(strError);

		// The inner query yields one row per CENMAN_EM_ORDEN_TRABAJO row and ots entry. ots is the
		// union of elements linked through cenman_em_ot_elementos and elements reached through the
		// OT's CENMAN_INV_AGRUPACION, both limited to the CONNECT BY subtree of
		// CENBDE_V_ELEMENTOS. Each derived column is a correlated subquery wrapped in NVL, so
		// missing rows count as 0: three HORAS_PREV sources of 10, none and 5 give 15. The _REAL
		// subqueries also match ots.id_secuencial_elementos, and the outer GROUP BY sums rows that
		// agree on every other column.
		String sQueryToken0 ="SELECT   \n"+ 
						     " ID_REVISION ,   \n"+ 
						     " ID_OT ,   \n"+ 
						     " ID_SIM_DETAIL ,   \n"+ 
						     " ID_SIM ,   \n"+ 
						     " OPTIMIST_LOCK ,   \n"+ 
						     " COD_TIPO_CONTRATO ,   \n"+ 
						     " DES_TIPO_CONTRATO ,   \n"+ 
						     " COD_PEDIDO ,   \n"+ 
						     " COD_CONTRATISTA ,   \n"+ 
						     " CONTRATISTA ,   \n"+ 
						     " NUM_OT ,   \n"+ 
						     " DES_OT ,   \n"+ 
						     " ID_SECUENCIAL_ELEMENTOS ,   \n"+ 
						     " COD_SERV_EJEC ,   \n"+ 
						     " SERV_EJEC ,   \n"+ 
						     " CLASE_SERV_EJEC ,   \n"+ 
						     " COD_FUNCIONAL ,   \n"+ 
						     " SUM ( HORAS_PREV ) AS HORAS_PREV ,   \n"+ 
						     " SUM ( HORAS_REALES ) AS HORAS_REALES ,   \n"+ 
						     " SUM ( IMPORTE_PERSONAL_REAL ) AS IMPORTE_PERSONAL_REAL ,   \n"+ 
						     " SUM ( IMPORTE_PERSONAL_PREV ) AS IMPORTE_PERSONAL_PREV ,   \n"+ 
						     " SUM ( IMPORTE_MATERIAL_EXT_PREV ) AS IMPORTE_MATERIAL_EXT_PREV ,   \n"+ 
						     " SUM ( IMPORTE_MATERIAL_EXT_REAL ) AS IMPORTE_MATERIAL_EXT_REAL ,   \n"+ 
						     " SUM ( IMPORTE_MATERIAL_NO_ALM_PREV ) AS IMPORTE_MATERIAL_NO_ALM_PREV ,   \n"+ 
						     " SUM ( IMPORTE_MATERIAL_NO_ALM_REAL ) AS IMPORTE_MATERIAL_NO_ALM_REAL ,   \n"+ 
						     " SUM ( IMPORTE_MATERIAL_ALM_PREV ) AS IMPORTE_MATERIAL_ALM_PREV ,   \n"+ 
						     " SUM ( IMPORTE_MATERIAL_ALM_REAL ) AS IMPORTE_MATERIAL_ALM_REAL ,   \n"+ 
						     " SUM ( IMPORTE_OTROS_PREV ) AS IMPORTE_OTROS_PREV ,   \n"+ 
						     " SUM ( IMPORTE_OTROS_REAL ) AS IMPORTE_OTROS_REAL ,   \n"+ 
						     " PREV_T ,   \n"+ 
						     " REAL_T   \n"+ 							 							  
						     "FROM (   \n"+
							" SELECT   \n"+
							"	OT.ID_REVISION ,   \n"+
							"	OT.ID_OT ,   \n"+
							"	'0' AS ID_SIM_DETAIL ,   \n"+
							"	'0' AS ID_SIM ,   \n"+
							"	'0' AS OPTIMIST_LOCK ,   \n"+
							"	CENMAN_PEDIDO.TIPO_GASTO_INV AS COD_TIPO_CONTRATO ,    \n"+
							"	( CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_PEDIDO.TIPO_GASTO_INV, 'LAN_i18N')   \n"+
							"	) AS DES_TIPO_CONTRATO ,   \n"+
							"	CENMAN_PEDIDO.COD_PEDIDO AS COD_PEDIDO ,   \n"+
							"	OT.COD_CONTRATISTA ,    \n"+
							"	( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA    \n"+
							"	FROM CENBDT_V_CONTRATA_EMPRESA    \n"+
							"	WHERE CODIGO = OT.COD_CONTRATISTA ) AS CONTRATISTA ,   \n"+
							"	OT.NUM_OT AS NUM_OT ,   \n"+
							"	OT.DES_TRABAJO AS DES_OT ,   \n"+
							"	OT.ID_SECUENCIAL_ELEMENTOS ,   \n"+							
							"	OT.COD_SERV_EJEC ,   \n"+
							"	( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( "+
							" CAST "+
							"  (  CENMAN_F_GET_MAINT_GROUP "+
							"    ( "+
							"      ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=OT.id_ot and ( num_orden = 1 or num_orden is null ) )) "+							
							"     AS  CENBDT_V_EM_SERVICIOS_T_TABLE "+
							"  )   "+
					" ) where codigo = OT.COD_SERV_EJEC ) AS SERV_EJEC ,   \n"+
								
							"	( SELECT CLASE_SERV FROM TABLE ( "+
							" CAST "+
							"  (  CENMAN_F_GET_MAINT_GROUP "+
							"    ( "+
							"      ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=OT.id_ot and ( num_orden = 1 or num_orden is null ) )) "+							
							"     AS  CENBDT_V_EM_SERVICIOS_T_TABLE "+
							"  )   "+							
							" ) where codigo = OT.COD_SERV_EJEC ) AS CLASE_SERV_EJEC ,   \n"+
								
							"	NVL ( ( SELECT CENBDE_V_ELEMENTOS.COD_FUNCIONAL   \n"+
							" 		FROM CENBDE_V_ELEMENTOS   \n"+
							"		 WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OT.ID_SECUENCIAL_ELEMENTOS ) ,   \n"+
							"		 ( SELECT CENMAN_INV_AGRUPACION.COD_AGRUPACION   \n"+
							"		 FROM CENMAN_INV_AGRUPACION   \n"+
							"		 WHERE CENMAN_INV_AGRUPACION.ID_AGRUPACION = OT.ID_AGRUPACION ) )   \n"+
							"	AS COD_FUNCIONAL ,    \n"+
												
							" NVL ( NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_RRHH_ADMIN.NUM_HORAS )   \n"+
							" 		FROM CENMAN_EM_OT_PR_RRHH_ADMIN   \n"+
							" 		WHERE CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT = OT.ID_OT ) , 0 )   \n"+
							" 		+ 	   \n"+
							" 		 NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TOTAL_UUOO.NUM_HORAS )   \n"+
							" 		FROM CENMAN_EM_OT_PR_TOTAL_UUOO   \n"+
							" 		WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT ) , 0 )   \n"+
							" 		+   \n"+
							" 		 NVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_TANTO_ALZADO.NUM_HORAS )   \n"+
							" 		FROM CENMAN_EM_OT_PR_TANTO_ALZADO   \n"+
							" 		WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT ) , 0 ) , 0 )   \n"+
							" 	AS HORAS_PREV ,   \n"+
												
							" NVL ( NVL ( ( SELECT SUM ( CENMAN_EM_PARTE_ADMIN.NUM_HORAS_TOTAL )   \n"+
							" 		FROM CENMAN_EM_PARTE_ADMIN , CENMAN_EM_OT_PARTE_TRABAJO   \n"+
							" 		WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = OT.ID_OT   \n"+
							" 		AND CENMAN_EM_PARTE_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   \n"+
							" 		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ots.id_secuencial_elementos ) , 0 ) +   \n"+
							" 		 NVL ( ( SELECT SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.NUM_HORAS )   \n"+
							" 		FROM CENMAN_EM_PARTE_TOTAL_UUOO , CENMAN_EM_OT_PARTE_TRABAJO   \n"+
							" 		WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = OT.ID_OT   \n"+
							" 		AND CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE   \n"+
							" 		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ots.id_secuencial_elementos ) , 0 ) +   \n"+
							" 		 NVL ( ( SELECT SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.NUM_HORAS )   \n"+
							" 		FROM CENMAN_EM_PARTE_TANTO_ALZADO , CENMAN_EM_OT_PARTE_TRABAJO   \n"+
							" 		WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = OT.ID_OT   \n"+
							" 		AND CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE     "+	
							" AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ots.id_secuencial_elementos ) , 0 )    , 0 ) AS HORAS_REALES ,   \n"+
												
							" NVL ( NVL ( ( SELECT SUM ( CENMAN_EM_PARTE_ADMIN.IMP_TOTAL )    \n"+
							" 		FROM CENMAN_EM_PARTE_ADMIN , CENMAN_EM_OT_PARTE_TRABAJO    \n"+
							" 		WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = OT.ID_OT    \n"+
							" 		AND CENMAN_EM_PARTE_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE    \n"+
							"		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ots.id_secuencial_elementos ) , 0 ) +    \n"+
							" 		NVL ( ( SELECT SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL )    \n"+
							" 		FROM CENMAN_EM_PARTE_TOTAL_UUOO , CENMAN_EM_OT_PARTE_TRABAJO    \n"+
							" 		WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = OT.ID_OT    \n"+
							" 		AND CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE    \n"+
							"		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ots.id_secuencial_elementos ) , 0 ) +    \n"+
							" 		NVL ( ( SELECT SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL )    \n"+
							" 		FROM CENMAN_EM_PARTE_TANTO_ALZADO , CENMAN_EM_OT_PARTE_TRABAJO    \n"+
							" 		WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = OT.ID_OT    \n"+
							" 		AND CENMAN_EM_PARTE_TANTO_ALZADO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE     "+
							"		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ots.id_secuencial_elementos ) , 0 )    \n"+
							" 	, 0 ) AS IMPORTE_PERSONAL_REAL ,   \n"+
														
							" 	NVL ( NVL ( ( SELECT CENMAN_EM_OT_PR_TANTO_ALZADO.IMP_TOTAL    \n"+
							" 		FROM CENMAN_EM_OT_PR_TANTO_ALZADO    \n"+
							"		WHERE CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT = OT.ID_OT ) , 0 ) +    \n"+
							" 		NVL ( ( SELECT CENMAN_EM_OT_PR_ADMIN.IMP_TOTAL    \n"+
							" 		FROM CENMAN_EM_OT_PR_ADMIN    \n"+
							" 		WHERE CENMAN_EM_OT_PR_ADMIN.ID_OT = OT.ID_OT ) , 0 ) +    \n"+
							" 		NVL ( ( SELECT CENMAN_EM_OT_PR_TOTAL_UUOO.IMP_TOTAL    \n"+
							" 		FROM CENMAN_EM_OT_PR_TOTAL_UUOO    \n"+
							" 		WHERE CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT = OT.ID_OT ) , 0 ) , 0 )   \n"+
							" 	AS IMPORTE_PERSONAL_PREV ,   \n"+
														
							" 	NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO * CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA , 0 ) )    \n"+
							" 		FROM CENMAN_EM_OT_PR_MATERIAL    \n"+
							" 		WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'EXTERNO' ) , 0 )   \n"+
							" 	AS IMPORTE_MATERIAL_EXT_PREV ,    \n"+
														
							"	NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO * CENMAN_EM_PARTE_MATERIAL.CAN_REAL , 0 ) )    \n"+
							"		FROM CENMAN_EM_PARTE_MATERIAL , CENMAN_EM_OT_PARTE_TRABAJO    \n"+
							"		WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = OT.ID_OT    \n"+
							"		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE    \n"+
							"		AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'EXTERNO'    \n"+
							"		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ots.id_secuencial_elementos ) , 0 )   \n"+
							"	AS IMPORTE_MATERIAL_EXT_REAL ,    \n"+
														
							"	NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL , 0 ) )    \n"+
							"		FROM CENMAN_EM_OT_PR_MATERIAL    \n"+
							"		WHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO' ) , 0 )   \n"+
							"	AS IMPORTE_MATERIAL_NO_ALM_PREV ,   \n"+
														
							"	NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO * CENMAN_EM_PARTE_MATERIAL.CAN_REAL , 0 ) )    \n"+
							"		FROM CENMAN_EM_PARTE_MATERIAL , CENMAN_EM_OT_PARTE_TRABAJO    \n"+
							"		WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = OT.ID_OT    \n"+
							"		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_MATERIAL.ID_PARTE    \n"+
							"		AND CENMAN_EM_PARTE_MATERIAL.COD_AMBITO = 'PROPIO'    \n"+
							"		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ots.id_secuencial_elementos ) , 0 )    \n"+
							" 	AS IMPORTE_MATERIAL_NO_ALM_REAL ,     \n"+
												
							"	NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA , 0 ) )    \n"+
							"		FROM CENMAN_EM_OT_PR_REPUESTOS    \n"+
							"		WHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = OT.ID_OT ) , 0 )    \n"+
							" 	AS IMPORTE_MATERIAL_ALM_PREV ,     \n"+
														
							"	NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO * CENMAN_EM_PARTE_REPUESTOS.CAN_REAL , 0 ) )    \n"+
							"		FROM CENMAN_EM_PARTE_REPUESTOS , CENMAN_EM_OT_PARTE_TRABAJO    \n"+
							"		WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = OT.ID_OT    \n"+
							"		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_REPUESTOS.ID_PARTE    \n"+
							"		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ots.id_secuencial_elementos ) , 0 )   \n"+
							" 	AS IMPORTE_MATERIAL_ALM_REAL ,   \n"+
														
							" 	NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )    \n"+
							" 		FROM CENMAN_EM_OT_PR_OTROS    \n"+
							" 		WHERE CENMAN_EM_OT_PR_OTROS.ID_OT = OT.ID_OT    \n"+
							" 		AND CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'EXTERNO' ) , 0 )   \n"+
							" 	AS IMPORTE_OTROS_PREV ,   \n"+
														
							" 	NVL ( ( SELECT SUM ( NVL ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO * CENMAN_EM_PARTE_OTROS.CAN_REAL , 0 ) )    \n"+
							" 		FROM CENMAN_EM_PARTE_OTROS , CENMAN_EM_OT_PARTE_TRABAJO    \n"+
							" 		WHERE CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = OT.ID_OT    \n"+
							" 		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE = CENMAN_EM_PARTE_OTROS.ID_PARTE    \n"+
							" 		AND CENMAN_EM_PARTE_OTROS.COD_AMBITO = 'EXTERNO'    \n"+
							" 		AND CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ots.id_secuencial_elementos ) , 0 )   \n"+
							" 	AS IMPORTE_OTROS_REAL ,   \n"+
													
							" ? AS PREV_T ,\r\n"+ 
							" ? AS REAL_T   \n"+		
							" FROM    \n"+
							" 	CENMAN_PEDIDO ,    \n"+
							" 	CENMAN_EM_ORDEN_TRABAJO OT ,    \n"+							
    						" ( select ot.id_ot , aux.id_secuencial_elementos   \n"+ 
    						" from cenman_em_ot_elementos , cenman_em_orden_trabajo ot , "+
    						" 	( SELECT ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS\r\n"+
    						"	FROM CENBDE_V_ELEMENTOS  \r\n"+
							"	WHERE ID_SECUENCIAL_ELEMENTOS =? OR 0=?\r\n"+
							"	CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE \r\n"+
							"	START WITH ID_SECUENCIAL_ELEMENTOS = ? \r\n"+
							" ) AUX                                                 \r\n"+
    						"  where                                                \r\n"+        
						    " ( OT.ID_OT = CENMAN_EM_OT_ELEMENTOS.ID_OT      "+            
						    " AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = AUX.ID_SECUENCIAL_ELEMENTOS )   \n"+                                                                 
						    " union   \n"+
						    " select ot.id_ot , agrup.id_secuencial_elementos "+
						    " from cenman_em_orden_trabajo ot , "+
						    " ( select id_agrupacion , aux.id_secuencial_elementos from cenman_inv_agrupacion , "+
						    "	( SELECT ID_SECUENCIAL_ELEMENTOS AS ID_SECUENCIAL_ELEMENTOS \r\n"+
						    " 	FROM CENBDE_V_ELEMENTOS  \r\n"+
							"	WHERE ID_SECUENCIAL_ELEMENTOS =? OR 0=? \r\n"+
							"	CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE \r\n"+
							"	START WITH ID_SECUENCIAL_ELEMENTOS = ? \r\n"+
							" ) AUX "+
						    " where CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = aux.id_secuencial_elementos ) agrup "+
						    " where ot.id_agrupacion = agrup.id_agrupacion ) ots  \n"+
						    "	WHERE    \n"+
						    "	( OT.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO ) AND    \n"+
						    " ( 0 = ? OR OT.COD_CONTRATISTA = ? ) AND    \n"+
						    " ( 0 =? OR CENMAN_PEDIDO.TIPO_GASTO_INV = ? ) AND    \n"+
						    " ( OT.ID_OT = ots.id_ot )    \n"+
							" AND ( 0 =? OR OT.ID_PADRE_REV IN    \n"+
							" ( SELECT ELE.ID_ELEMENTO "+
							" 	FROM  "+
							" 	CENMAN_RP_ELEMENTOS ELE "+
							" 	WHERE "+
							" 	ELE.ID_REVISION = OT.ID_REVISION "+
							" START WITH ELE.ID_ELEMENTO = ? "+ 
							" CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV "+
							" ) "+
							" ) AND    \n"+
							"	( OT.ID_REVISION = ? )   \n"+
							" ORDER BY COD_PEDIDO , COD_TIPO_CONTRATO , NUM_OT ) CONSULTA   \n"+ 
							" GROUP BY ID_REVISION ,   \n"+ 
							" ID_OT ,   \n"+ 
							" ID_SIM_DETAIL ,   \n"+ 
							" ID_SIM ,   \n"+ 
							" OPTIMIST_LOCK ,   \n"+ 
							" COD_TIPO_CONTRATO ,   \n"+ 
							" DES_TIPO_CONTRATO ,   \n"+ 
							" COD_PEDIDO ,   \n"+ 
							" COD_CONTRATISTA ,   \n"+ 
							" CONTRATISTA ,   \n"+ 
							" NUM_OT ,   \n"+ 
							" DES_OT ,   \n"+ 
							" ID_SECUENCIAL_ELEMENTOS ,   \n"+ 
							" COD_SERV_EJEC ,   \n"+ 
							" SERV_EJEC ,   \n"+ 
							" CLASE_SERV_EJEC ,   \n"+ 
							" COD_FUNCIONAL ,   \n"+ 
							" PREV_T ,   \n"+ 
							" REAL_T"; 							 							  
		// Each LAN_i18N marker sits inside quotes, so with language "ES" the text 'LAN_i18N'
		// becomes 'ES' in both translation calls.
		sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
 		// The statement is read-only; its scrollability follows nBrowseMode.
 		ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
 		ps0.setMaxRows(0);
    }

	/**
	 * Literal, left-to-right, non-overlapping replacement of aOldPattern. For example,
	 * ("a-X-X","X","ES") gives "a-ES-ES". An empty aOldPattern returns aInput unchanged.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		if ( aOldPattern.equals("") ) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// startIdx moves past the match in aInput, not in the result, so inserted text is never
		// rescanned; replacing "A" with "AA" still ends.
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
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
    
    /* Opens all database connections needed to do the job */
    private boolean openConnections()
    {
        // Fetches a pooled connection only when no external connection was set and none is held,
        // so a connection already held is reused. Any exception from the pool turns into false,
        // with its message left in strError.
        boolean bOk = true;

		strError = new String();

        if (!bSetConnection)
        {
			try{if ((conndbcenman==null)) conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_FILTER_SIM_METHOD");} catch (java.lang.Exception excp) {strError += "Msg="+excp.getMessage()+"\r\n";bOk=false;}
        }
        return bOk;
    }

    /**
     * Returns a pooled connection and clears the field; a connection given through setConnection
     * is never touched here.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;

		strError = new String();

		if (!bSetConnection)
		{
			try{if ((conndbcenman!=null)) refPool.freeConnection("dbcenman","CENMAN_RP_FILTER_SIM_METHOD",conndbcenman);} catch (java.lang.Exception excp) {strError += "Msg="+excp.getMessage()+"\r\n";bOk=false;}
	        // Cleared even when freeConnection threw, so the same object is never offered back to
	        // the pool a second time.
	        conndbcenman = null;
		}
		return bOk;
    }


    /**
     * Binds the single argument block to all fifteen placeholders and runs the query. Parse and
     * cast failures become code -2, SQL failures become code -1, and the argument-count error
     * keeps code 1.
     */
    private boolean executeQuerys()
       throws isf.util.GcqsQuerySystemException
    {
        try {
        	Vector vResultSetAux = new Vector(1);
        	Vector vQueryArgument = null;

        	//
        	// Checks in arguments
        	//
			vQueryArgument = (Vector) vArguments.get(0); 
        	// Twelve strings are needed because several are bound more than once across the
        	// fifteen placeholders.
        	if ((vQueryArgument.size()!=12)) throw new isf.util.GcqsQuerySystemException((long)1,"Invalid number of arguments");

            // Placeholders 1 and 2 are the "? AS PREV_T" and "? AS REAL_T" columns, so these two
            // strings are echoed on every row and take part in the GROUP BY.
            ps0.setString(1,(String) vQueryArgument.get(0));
            ps0.setString(2,(String) vQueryArgument.get(1));
            // Numeric arguments arrive as strings, are parsed through Double and truncated toward
            // zero: "7.9" binds 7 and "1e3" binds 1000. Non-numeric text raises
            // NumberFormatException, reported with code -2.
            ps0.setLong(3,(new Double((String) vQueryArgument.get(2))).longValue());
            
            // Argument 3 is the "0=?" switch: 0 keeps every element in the subtree, and any other
            // value keeps only the element whose id equals argument 2. Argument 4 is the START
            // WITH root.
            ps0.setLong(4,(new Double((String) vQueryArgument.get(3))).longValue());
            ps0.setLong(5,(new Double((String) vQueryArgument.get(4))).longValue());
            
            // The same three values are bound again for the second AUX subquery, so the
            // direct-link and grouping branches of ots walk the same subtree.
            ps0.setLong(6,(new Double((String) vQueryArgument.get(2))).longValue());
            ps0.setLong(7,(new Double((String) vQueryArgument.get(3))).longValue());
            ps0.setLong(8,(new Double((String) vQueryArgument.get(4))).longValue());
            
            // Argument 5 equal to 0 disables the COD_CONTRATISTA filter; otherwise argument 6 must
            // match OT.COD_CONTRATISTA.
            ps0.setLong(9,(new Double((String) vQueryArgument.get(5))).longValue());
            ps0.setLong(10,(new Double((String) vQueryArgument.get(6))).longValue());
            // Argument 7 equal to 0 disables the TIPO_GASTO_INV filter; otherwise it must equal
            // the string in argument 8.
            ps0.setLong(11,(new Double((String) vQueryArgument.get(7))).longValue());

            ps0.setString(12,(String) vQueryArgument.get(8));
            
            // Argument 9 equal to 0 disables the ID_PADRE_REV filter; otherwise the OT's
            // ID_PADRE_REV must lie in the CENMAN_RP_ELEMENTOS tree rooted at argument 10, within
            // the OT's own revision.
            ps0.setLong(13,(new Double((String) vQueryArgument.get(9))).longValue());
            ps0.setLong(14,(new Double((String) vQueryArgument.get(10))).longValue());
            // Argument 11 is the revision; unlike the other filters it has no 0 switch, so it
            // always restricts the rows.
            ps0.setLong(15,(new Double((String) vQueryArgument.get(11))).longValue());
		
            Vector vResultSetQuery = new Vector(2);
			// Index 0 holds the name and index 1 the ResultSet, matching the positions
			// getResultSet reads.
			vResultSetQuery.add(0,"CENMAN_RP_FILTER_SIM_QUERY");
        	vResultSetQuery.add(1,ps0.executeQuery());
        
        	vResultSetAux.add(0,vResultSetQuery);
        	// Replaced only after executeQuery has succeeded; on failure vResultSet keeps its
        	// previous vector.
        	vResultSet=vResultSetAux;
            return true;
		}
        catch (java.sql.SQLException sqlex)
		{throw new isf.util.GcqsQuerySystemException((long)-1,sqlex.toString());}
        catch (isf.util.GcqsQuerySystemException ex)
		{throw ex;}
        catch (java.lang.Exception ex)
		{throw new isf.util.GcqsQuerySystemException((long)-2,ex.toString());}
    }
}

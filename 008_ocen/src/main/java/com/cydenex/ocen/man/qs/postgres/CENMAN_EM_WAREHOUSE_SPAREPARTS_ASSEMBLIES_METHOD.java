package com.cydenex.ocen.man.qs.postgres;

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
* Title:        CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD
* Description:  Consulta de almacenes y despieces, en función del recurso propietario
*/

public class CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance ();
	private Connection conndbcenman = null;

	// Constructor
	public CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD ()
	{
	} // CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD ()

	/**
	 * This method saves all the execution properties.
	 * 
	 * @param strMethod String With the method name to be executed.
	 * @param vArgumentValues Vector with a vector for each block on the arguments
	 * @param lUserId long With the user's identifier.
	 * @param strUserName String With the user's name.
	 * @param lProfileId long With the profile's identifier.
	 * @param strLanguage String With the user's language code.
	 * @param strCountry String With the user's country code.
	 */
	public void init (String strMethod, Vector vArgumentValues,
		long lUserId, String strUserName, long lProfileId,
		String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// Upper-cased once here so the language code dropped into the SQL is always upper case. A
		// null language throws here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
		
	} // init (String, Vector, long, String, long, String, String)


	/**
	 * This method sets the database connection to be used.
	 * 
	 * @param conn Connection with a connection to the database.
	 */
	public void setConnection (Connection conn)
	{
		// A null connection is ignored and the current state is kept.
		if (conn != null)
		{
			// Releases any pooled connection already held before switching to the caller's one.
			// This must run while bSetConnection is still false, because afterwards
			// closeConnections skips the pool.
			closeConnections ();
			conndbcenman = conn;
			// Once set, the flag is never cleared. From then on this object neither fetches nor
			// frees pooled connections, and closing the caller's connection stays with the caller.
			bSetConnection = true;
		}
	} // setConnection (Connection)


	/**
	 * Number of records to retrieve
	 * 
	 * @return Vector Number of records to retrieve
	 */
	public Vector getMaxNumberOfRecords ()
	{
		// A single 0 entry, read together with setMaxRows(0), means no limit on the number of
		// rows.
		Vector vMaxNumberOfRecords = new Vector (1);
		vMaxNumberOfRecords.add (0, new Integer (0));
		
		return vMaxNumberOfRecords;
	} // getMaxNumberOfRecords ()


	  /**
           * This method gets a ResultSet with the information for the requested query.
           * 
           * @param strQueryName String with the name of the query which results will be returned
           * @return ResultSet the ResultSet with the information of the requested query
           *
           * @exception NameNotFoundException if no query exists with the requested name.
           */
	public ResultSet getResultSet (String strQueryName)
		throws NameNotFoundException
	{
		// Only one query name is known. Calling this before a successful execute fails on the null
		// vResultSet rather than with code 13.
		if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException (13L, strQueryName);
		
	} // getResultSet (String)


	/**
	 * This method executes the method with de current arguments.
	 * 
	 * @return boolean indicating if the execution have been made, normaly this 
	 *                 value will be true, otherwise an exception would be thrown.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute ()
		throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor.
		return execute (ResultSet.TYPE_FORWARD_ONLY);
		
	} // execute ()


	/**
	 * This method executes the method with de current arguments.
	 * 
	 * @return boolean indicating if the execution have been made, normaly this 
	 *                 value will be true, otherwise an exception would be thrown.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute (int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Unlike the overload that takes a method name, this path does not close an earlier
			// statement before preparing a new one.
			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL errors are wrapped with code -1 so callers see only GcqsQuerySystemException.
			throw new GcqsQuerySystemException (-1L, ex.toString());
		}
		
	} // execute (int)
	

	/**
	 * This method executes the method with de requested arguments.
	 * 
	 * @return boolean indicating if the execution have been made, normaly this 
	 *                 value will be true, otherwise an exception would be thrown.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
		// Defaults to a forward-only cursor.
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		
	} // execute (String, Vector)


	/**
	 * This method executes the method with de requested arguments.
	 * 
	 * @return boolean indicating if the execution have been made, normaly this 
	 *                 value will be true, otherwise an exception would be thrown.
	 * @exception GcqsQuerySystemException
	 */
	public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{	
			// Releases the previous statement and, when pooled, its connection. prepare then
			// reopens one, so this overload always starts from a freshly taken pooled connection.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException (-1L, ex.toString());
		}
		
	} // execute (String, Vector, int)

	
	/**
	 * This method gets the result of the execution.
	 * 
	 * @return Vector if exists with all the results, otherwise return null.
	 */
	public Vector getResults ()
	{
		// Null until the first successful execution.
		return vResultSet;
		
	} // getResults ()


	/**
	 * This method releases all the statements used by the method.
	 * 
	 * @exception SQLException
	 */
	public void closeStatements ()
		throws SQLException
	{
		strError = new String ();
		boolean bError = false;
		try
		{
			if (preparedStatement != null)
				preparedStatement.close();
		}
		catch (SQLException sqlex)
		{
			strError = strError + "Msg=" + sqlex.getMessage() +
					   ", Error code=" + sqlex.getErrorCode() +
					   ", State=" + sqlex.getSQLState() +
					   "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call never tries to close the same statement
		// again.
		preparedStatement = null;
		
		// Se cierran las conexiones
		if (bError || !closeConnections())
			throw new SQLException (strError);
		
	} // closeStatements()


	/**
	 * This method prepares everything before begin the execution of the method.
	 * 
	 * @param nBrowseMode Number with the type of cursor.
	 * @exception SQLException
	 * @exception GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		String sQuery = null;
		
		// There must be exactly one argument block, one per query. Any other count fails with code
		// 6 before a connection is taken.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException (6L,
							    "Arguments blocks and number queries do not match");
		
		// Se the open the connections that will be used.
		if (!openConnections())
			throw new SQLException (strError);
		
		
		sQuery =  "/* ORACLE  SELECT    CENMAN_REPUESTO.ID_RPTO ,    " +
			"CENMAN_REPUESTO.COD_RPTO_ALT ,    " +
			"CENMAN_REPUESTO.DES_RPTO_ALT ,    " +
			"CENMAN_REPUESTO.COD_RPTO ,    " +
			"( SELECT descripcion FROM TABLE ( CAST ( Cenman_F_Get_Maint_Group ( ( SELECT CENMAN_ALMACEN_NODO.ID_NODO" +
			"    FROM CENMAN_ALMACEN_NODO WHERE CENMAN_ALMACEN_NODO.cod_almacen = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )    " +
			"WHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO ,    " +
			"( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,    " +
			"CENBDT_TRASLATE_VIEWID ('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO," +
			"    CENMAN_REPUESTO.DES_RPTO ,    ( SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) AS ALMACEN ,    " +
			"CENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN ,    " +
			"CENMAN_INV_DESPIECES.ID_DESPIECE," +			
			"    CENMAN_RPTO_NODO.ID_NODO," +
			"    CENMAN_RPTO_NODO.REF_FABRICANTE," +
			"    CENMAN_RPTO_NODO.DES_NODAL," +
			"    CENBDT_TRASLATE_VIEWID ('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_i18N') AS COD_INDISPONIBILIDAD," +
			"    CENMAN_RPTO_NODO.PLANO_REP," +
			"    CENMAN_RPTO_NODO.PLANO_AF," +
			"    CENMAN_RPTO_NODO.MATERIAL," +
			"    CENMAN_RPTO_NODO.INSTALADO_PLANTA," +
			"    CENMAN_RPTO_NODO.INTERCAMBIABLES," +
			"    CENMAN_RPTO_NODO.SUPLIER_NAME," +
			"    CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER," +
			"    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA," +
			"    DECODE((SELECT COUNT(ID_RPTO) FROM" +
			" CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO), 0,0,1) AS GRUPO_REPUESTOS" +
			",CENMAN_RPTO_NODO.OBSERVACIONES," +
			"    CENMAN_REPUESTO.COD_BARRAS," +
			"    CENMAN_REPUESTO.ALMACENABLE," +
			"    CENMAN_REPUESTO.DES_LARGA," +
			"    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA ) AS DES_UN_COMPRA," +
			"   CENMAN_RPTO_ALMACEN.STOCK_SEG," +
			"   CENMAN_RPTO_ALMACEN.STOCK AS STOCK_DISPONIBLE," +
			"   CENMAN_RPTO_ALMACEN.PTO_PEDIDO ";
			
		sQuery += "  FROM    CENMAN_REPUESTO ,    " +
			  "CENMAN_RPTO_NODO ,    " +
			  "CENMAN_INV_DESPIECES ,    ( SELECT ID_SECUENCIAL_INVENTARIO " +
			  "   FROM CENBDE_V_ELEMENTOS " +
			  "   WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND " +
			  "   ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? ) " +
			  "   START WITH ID_SECUENCIAL_ELEMENTOS = ?  " +
			  "  CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE UNION    " +
			  "SELECT ID_SECUENCIAL_INVENTARIO    FROM CENBDE_V_ELEMENTOS" +
			  "    WHERE 0 <> ?    START WITH COD_FUNCIONAL = ?    " +
			  "CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) " +
			  "ELEMENTOS ,    CENMAN_RPTO_ALMACEN , CENMAN_ALMACEN ";
		
		sQuery+="  WHERE " +
			"   ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) AND " +
			"   ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? OR 0=? ) AND " +
			"   ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND " +
			"   ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND " +
			"   ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND " +
			"   ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND " +
			"   ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND  " +
			"  ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND " +
			"   ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND  " +
			"  ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO    FROM CENMAN_RPTO_KIT  " +
			"  WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? )    ) OR 0=? ) AND  " +
			"  ( ( CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND   " +
			" CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) ) )   " +
			"AND    (0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )" +
			"AND    (0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? ) " +
			"AND    (CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN)" +
			" AND    (0=? OR (CENMAN_ALMACEN.ID_ALMACEN IN( SELECT ID_ALMACEN FROM CENMAN_GRUPO_ALMACEN_LISTA  " +
			"  WHERE ID_GRUPO_ALMACEN = ? )))    " +
			"AND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? )  " +
			"  AND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? )  " +
			"  AND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? ) " +
			"  AND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO " +
			"  FROM CENMAN_RPTO_KIT)) */ ";
	
		sQuery += "  /* POSTGRE */ " + 
		  " SELECT    CENMAN_REPUESTO.ID_RPTO ,    " +
		  "CENMAN_REPUESTO.COD_RPTO_ALT ,    " +
			  "CENMAN_REPUESTO.DES_RPTO_ALT ,    " +
			  "CENMAN_REPUESTO.COD_RPTO ,    " +
			  "( SELECT descripcion FROM Cenman_F_Get_Maint_Group" +
			  " ( ( SELECT cast(CENMAN_ALMACEN_NODO.ID_NODO as integer)    FROM CENMAN_ALMACEN_NODO WHERE CENMAN_ALMACEN_NODO.cod_almacen = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) ) " +
			  "AS CENBDT_V_EM_SERVICIOS_T_TABLE" +
			  "   \tWHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO,    " +
			  "( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,    CENBDT_TRASLATE_VIEWID ('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO," +
			  "    CENMAN_REPUESTO.DES_RPTO ,    ( SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) AS ALMACEN ,    CENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN ,    CENMAN_INV_DESPIECES.ID_DESPIECE," +
			  "    CENMAN_RPTO_NODO.ID_NODO," +
			  "    CENMAN_RPTO_NODO.REF_FABRICANTE," +
			  "    CENMAN_RPTO_NODO.DES_NODAL," +
			  "    CENBDT_TRASLATE_VIEWID ('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_i18N') AS COD_INDISPONIBILIDAD," +
			  "    CENMAN_RPTO_NODO.PLANO_REP," +
			  "    CENMAN_RPTO_NODO.PLANO_AF," +
			  "    CENMAN_RPTO_NODO.MATERIAL," +
			  "    CENMAN_RPTO_NODO.INSTALADO_PLANTA," +
			  "    CENMAN_RPTO_NODO.INTERCAMBIABLES," +
			  "    CENMAN_RPTO_NODO.SUPLIER_NAME," +
			  "    CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER," +
			  "    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA," +
			  "    case (SELECT COUNT(ID_RPTO) FROM CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO)" +
			  "   \twhen 0 then 0" +
			  "   \telse 1" +
			  "   \tend as GRUPO_REPUESTOS," +
			  "    CENMAN_RPTO_NODO.OBSERVACIONES," +
			  "    CENMAN_REPUESTO.COD_BARRAS," +
			  "    CENMAN_REPUESTO.ALMACENABLE," +
			  "    CENMAN_REPUESTO.DES_LARGA," +
			  "    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA ) AS DES_UN_COMPRA," +
			  "   CENMAN_RPTO_ALMACEN.STOCK_SEG," +
			  "   CENMAN_RPTO_ALMACEN.STOCK AS STOCK_DISPONIBLE," +
			  "   CENMAN_RPTO_ALMACEN.PTO_PEDIDO ";
		sQuery += "  FROM    CENMAN_REPUESTO ,    " +
			  "CENMAN_RPTO_NODO ,    " +
			  "CENMAN_INV_DESPIECES ,    ( SELECT ID_SECUENCIAL_INVENTARIO   " +
			  "FROM CENBDE_V_ELEMENTOS   " +
			  "WHERE( 0 = ? OR COD_FUNCIONAL LIKE ? )   " +
			  "AND( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? )   " +
			  "AND cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux   " +
			  "where id_secuencial_elementos = cast (? as integer))   " +
			  "UNION SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS   " +
			  "WHERE ( 0 <> ? ) AND cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux   " +
			  "where id_secuencial_elementos = cast (? as integer))|| '%') ELEMENTOS ,    CENMAN_RPTO_ALMACEN , CENMAN_ALMACEN ";
		sQuery += "  WHERE " +
			  "   ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) AND " +
			  "   ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? OR 0=? ) AND " +
			  "   ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND " +
			  "   ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND " +
			  "   ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? )" +
			  " AND    ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND " +
			  "   ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND " +
			  "   ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND    ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND  " +
			  "  ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND " +
			  "   ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND    ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND  " +
			  "  ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO    FROM CENMAN_RPTO_KIT  " +
			  "  WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? )    ) OR 0=? ) AND  " +
			  "  ( ( CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND   " +
			  " CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) ) )   " +
			  "AND    (0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )" +
			  "AND    (0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? ) " +
			  "AND    (CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN)" +
			  " AND    (0=? OR (CENMAN_ALMACEN.ID_ALMACEN IN( SELECT ID_ALMACEN FROM CENMAN_GRUPO_ALMACEN_LISTA  " +
			  "  WHERE ID_GRUPO_ALMACEN = ? )))    " +
			  "AND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? )  " +
			  "  AND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? )  " +
			  "  AND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? ) " +
			  "  AND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO " +
			  "  FROM CENMAN_RPTO_KIT)) ";
		
		// Every "LAN_i18N" literal in the SQL text becomes the upper-cased user language from
		// init. This covers both translation calls in each block, and it runs before preparing
		// because the text can no longer change afterwards.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
                 
                // Uses the caller's cursor type with read-only concurrency, so the ResultSet can
                // be scrolled if the mode allows it but never updated.
                preparedStatement = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                // A limit of 0 means no row limit, matching the single 0 returned by
                // getMaxNumberOfRecords.
                preparedStatement.setMaxRows(0);
		
	} // prepare(int)

	/**
	 * Replaces every non-overlapping occurrence from left to right. Inserted text is never
	 * rescanned, because scanning resumes in the input just past each match. For example, ("a
	 * LAN_i18N b", "LAN_i18N", "ES") gives "a ES b".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// Without this guard an empty pattern would loop forever, because indexOf("") matches at
		// startIdx and startIdx would never advance.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			//grab a part of aInput which does not include aOldPattern
			result.append(aInput.substring(startIdx, idxOld));
			//add aNewPattern to take place of aOldPattern
			result.append(aNewPattern);
	  
			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * This method opens all the database connections to be used.
	 * 
	 * @return boolean indicating if everything have gone fine.
	 */
	private boolean openConnections ()
	{
		boolean bOk = true;
		
		// strError is reset on every call, so it only describes the latest open attempt.
		strError = new String ();
		// Connections are fetched from the pool only when the caller has not supplied one and none
		// is held already. The same name and owner tag must be passed to freeConnection.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman",
										 "CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD");
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		
		return bOk;
	} // openConnections()


	/**
	 * This method releases all the database connections used by the method.
	 * 
	 * @return boolean indicating if everything have gone fine.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		
		strError = new String ();
		// A connection supplied through setConnection is never returned to the pool here.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman",
								   "CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD",
								   conndbcenman);
			}
			catch (Exception excp)
			{
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeConnection throws, so the next openConnections
			// fetches a new connection instead of reusing this one.
			conndbcenman = null;
		}
		
		return bOk;
	} // closeConnections()


	/**
	 * This method realizes the execution of all the queries and method names requested.
	 * 
	 * @return boolean true if everything have gone fine, otherwise exception picked up.
	 *
	 * @exception GcqsQuerySystemException In case of error.
	 */
	private boolean executeQuerys ()
		throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector (1);
			// vArguments must hold exactly one block, as checked in prepare, and that block must
			// be a Vector of Strings. A wrong element type surfaces as error -2.
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The SQL has 44 placeholders but the list holds 43 values. Argument 5 is bound twice,
			// at placeholders 2 and 7, which closes the gap, so inserting an argument shifts every
			// later index.
			if (vQueryArgument.size() != 43)
				throw new GcqsQuerySystemException (1L,
								  "Invalid number of arguments");
			         
			// Setting the arguments to the query
			preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue ());
			
			preparedStatement.setString(2, (String)vQueryArgument.get(5));
			preparedStatement.setLong(3, (new Double((String)vQueryArgument.get(1))).longValue ());
						
			preparedStatement.setString(4, (String)vQueryArgument.get(2));
			preparedStatement.setLong(5, (new Double((String)vQueryArgument.get(3))).longValue ());
                        
			preparedStatement.setLong(6, (new Double((String)vQueryArgument.get(4))).longValue ());
			preparedStatement.setString(7, (String)vQueryArgument.get(5));
			preparedStatement.setString(8, (String)vQueryArgument.get(6));
			preparedStatement.setLong(9, (new Double((String)vQueryArgument.get(7))).longValue ());

			preparedStatement.setString(10, (String)vQueryArgument.get(8));
			preparedStatement.setLong(11, (new Double((String)vQueryArgument.get(9))).longValue ());
                        
			preparedStatement.setString(12, (String)vQueryArgument.get(10));
			preparedStatement.setLong(13, (new Double((String)vQueryArgument.get(11))).longValue ());
                        
			preparedStatement.setString(14, (String)vQueryArgument.get(12));
			preparedStatement.setLong(15, (new Double((String)vQueryArgument.get(13))).longValue ());

			preparedStatement.setString(16, (String)vQueryArgument.get(14));
			preparedStatement.setLong(17, (new Double((String)vQueryArgument.get(15))).longValue ());

			preparedStatement.setString(18, (String)vQueryArgument.get(16));
			preparedStatement.setLong(19, (new Double((String)vQueryArgument.get(17))).longValue ());

			preparedStatement.setString(20, (String)vQueryArgument.get(18));
			preparedStatement.setLong(21, (new Double((String)vQueryArgument.get(19))).longValue ());

			preparedStatement.setString(22, (String)vQueryArgument.get(20));
			preparedStatement.setLong(23, (new Double((String)vQueryArgument.get(21))).longValue ());

			preparedStatement.setString(24, (String)vQueryArgument.get(22));
			preparedStatement.setLong(25, (new Double((String)vQueryArgument.get(23))).longValue ());

			preparedStatement.setString(26, (String)vQueryArgument.get(24));
			preparedStatement.setLong(27, (new Double((String)vQueryArgument.get(25))).longValue ());

			preparedStatement.setString(28, (String)vQueryArgument.get(26));
			preparedStatement.setLong(29, (new Double((String)vQueryArgument.get(27))).longValue ());
			preparedStatement.setLong(30, (new Double((String)vQueryArgument.get(28))).longValue ());
			preparedStatement.setLong(31, (new Double((String)vQueryArgument.get(29))).longValue ());
			preparedStatement.setLong(32, (new Double((String)vQueryArgument.get(30))).longValue ());
			
			preparedStatement.setString(33, (String)vQueryArgument.get(31));
			preparedStatement.setLong(34, (new Double((String)vQueryArgument.get(32))).longValue ());
			
			preparedStatement.setString(35, (String)vQueryArgument.get(33));
			preparedStatement.setLong(36, (new Double((String)vQueryArgument.get(34))).longValue ());
                        
 			preparedStatement.setLong(37, (new Double((String)vQueryArgument.get(35))).longValue ());
 			preparedStatement.setLong(38, (new Double((String)vQueryArgument.get(36))).longValue ());
                        
			preparedStatement.setLong(39, (new Double((String)vQueryArgument.get(37))).longValue ());
                        
			preparedStatement.setString(40, (String)vQueryArgument.get(38));
			preparedStatement.setLong(41, (new Double((String)vQueryArgument.get(39))).longValue ());

			preparedStatement.setString(42, (String)vQueryArgument.get(40));
			preparedStatement.setLong(43, (new Double((String)vQueryArgument.get(41))).longValue ());
			
			preparedStatement.setString(44, (String)vQueryArgument.get(42));

			Vector vResultSetQuery = new Vector (2);
			vResultSetQuery.add (0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_QUERY");
			// The result is stored as [query name, ResultSet] at position 0, which is the layout
			// getResultSet reads. vResultSet is replaced only after executeQuery succeeds, so a
			// failed run leaves the previous results in place.
			vResultSetQuery.add (1, preparedStatement.executeQuery());
			
			vResultSetAux.add (0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			// SQL failures give -1, a wrong argument count gives 1, and anything else, such as
			// parse or cast errors in the bindings, gives -2.
			throw new GcqsQuerySystemException (-1L, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			throw new GcqsQuerySystemException (-2L, ex.toString());
		}

	} // executeQuerys ()

} // CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD

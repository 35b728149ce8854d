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

/**
*
* EM Method: CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD
*
*/

public class CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD implements IExecutorMethod {

	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;
	
	private Vector vResultSet = null;

	/**
	 * True once a caller-supplied connection is in use. From then on this object never takes or
	 * frees a pooled connection.
	 */
	private boolean bSetConnection = false;

	private String strLanguageUser = null;

	private PreparedStatement psQuery = null;   
	
	private Pool refPool = null;
	
	private Connection conndbcenman = null;   

	/**
	* Constructor de CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD.
	*/
	public CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD () {
		super ();
		refPool = Pool.getInstance();
	}
	
	/**
	* Inicializa el contenido del objeto.
	*/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// The language is stored upper-cased and placed into the SQL in that form. A null language
		// throws NullPointerException here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	* Establece una conexion externa que usara el Execute Method en lugar de la del pool.
	*
	* @param conn Conexion con la base de datos
	*/
	public void setConnection (Connection conn)
	{
		if (conn != null)
		{
			// The pooled connection is handed back before the flag is set. Once bSetConnection is
			// true, openConnections and closeConnections never touch conndbcenman, so the caller
			// keeps ownership and must close it. A null argument is ignored.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	* Obtener el maximo numero de filas a devolver en cada Resultset.
    *
	* Devuelve un vector de enteros. Si un Resultset puede devolver todos los registro debe devolver 0.
	*
	* @return Vector
	*/
	public Vector getMaxNumberOfRecords ()
	{
		Vector vMaxNumberOfRecords = new Vector (1);
		// There is one entry because there is one result set, and 0 means all rows may be
		// returned.
		vMaxNumberOfRecords.add(0, new Integer(0));
		
		return vMaxNumberOfRecords;
	}

    /**
    * Obtener un Cursor de GcQsResultSet por Nombre.
    *
    * @param strQueryName Nombre del ResultSet que quiere obtenerse.
    * @exception NameNotFoundException
    */
    public ResultSet getResultSet (String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_QUERY"))
        {
            // Valid only after a successful execute; before that vResultSet is null and this
            // throws NullPointerException. Index 1 of block 0 holds the ResultSet stored by
            // executeQuerys.
            return (ResultSet) ((Vector) vResultSet.get(0)).get (1);
        }
        // Any other name, including the same name in a different case, raises code 13.
        throw (new NameNotFoundException(13L, strQueryName));
    }
    
	/**
	* Acutaliza el contenido de los objetos necesarios para la ejecución del método y ejecuta las querys correspondientes
	*
    * @return true si se ejcutó correctamente.
	* @exception GcQsQuerySystemException - GcQsQuerySystemException generica
	*/
	public boolean execute () throws GcqsQuerySystemException
	{
		return execute (ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	* Acutaliza el contenido de los objetos necesarios para la ejecución del método y ejecuta las querys correspondientes
	*
	* @param nBrowseMode Tipo de navegación del cursor.
    * @return true si se ejcutó correctamente.
	* @exception GcQsQuerySystemException - GcQsQuerySystemException generica
	*/
	public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare (nBrowseMode);
			return executeQuerys ();
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (SQLException ex)
		{
			// SQL errors are rewrapped with code -1, while GcqsQuerySystemException passes through
			// unchanged.
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}		
	}

	/**
	* Acutaliza el contenido de los objetos necesarios para la ejecución del método y ejecuta las querys correspondientes
	*
	* @param strMethodNameParam Nombre del método usado para ejecutar.
	* @param vArgumentsParam Argumentos a usar en la ejecución.
    * @return true si se ejcutó correctamente.
	* @exception GcQsQuerySystemException - GcQsQuerySystemException generica
	*/
	public boolean execute (String strMethodNameParam, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute (strMethodNameParam, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
    /**
	* Actualiza el contenido de los objetos necesarios para la repetida ejecución del método.
	*
	* @param strMethod Nombre del método usado para ejecutar.
	* @param vArgumentValues Argumentos a usar en la ejecución.
	* @param nBrowseMode Tipo de navegación del cursor.
    * @return resultado de la ejecución del método.
    */
	public boolean execute (String strMethod, Vector vArgumentValues, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// This closes the statement, which also closes the previous result set. Unless the
			// connection came from setConnection, it also returns the pooled connection, and
			// prepare then takes a fresh one.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentValues;
			prepare (nBrowseMode);
			return executeQuerys ();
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
	
    /**
    * Obtiene los conjuntos de datos devueltos por las querys ejecutadas.
    *
    * @return Vector de conjuntos de resultados.
    */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	* Cierra todos los objetos PreparedStatement del Execute Method y libera la conexion del pool.
    *
	* @exception SQLException
	*/
	public void closeStatements () throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{
			if (psQuery != null) psQuery.close();			
		}
		catch (SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// The reference is dropped even when close failed, so prepare always builds a new
		// statement.
		psQuery = null;
		
		// This throws if the statement close failed or the pooled connection could not be freed.
		if (bError || !closeConnections()) throw new SQLException (strError);
	}
	
	/**
	* Prepara todos los objetos PreparedStatement del Execute Method para su posterior ejecución.
    *
    * @param nBrowseMode Tipo de navegación del cursor.
	* @exception SQLException
	* @exception GcQsQuerySystemException - Error genérico
	*/
	private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, matching the single query, and anything else is
		// code 6. init must have run first, or vArguments is null.
		if (vArguments.size() != 1)
		{
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections())
		{
			throw new SQLException(strError);
		}

        String sQuery = "SELECT   " + 
                            " CENMAN_REPUESTO.ID_RPTO , " + 
                            " CENMAN_REPUESTO.COD_RPTO_ALT , " + 
                            " CENMAN_REPUESTO.DES_RPTO_ALT , " + 
                            " CENMAN_REPUESTO.COD_RPTO , " + 
                            " ( SELECT descripcion FROM TABLE ( CAST ( Cenman_F_Get_Maint_Group ( ( SELECT CENMAN_ALMACEN_NODO.ID_NODO  " +
                                " FROM CENMAN_ALMACEN_NODO WHERE CENMAN_ALMACEN_NODO.cod_almacen = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )  " +
                                " WHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO , " + 
                            " ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE , " +
                            " CENBDT_TRASLATE_VIEWID ('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO," +
                            " CENMAN_REPUESTO.DES_RPTO , " +
							" ( SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) AS ALMACEN , " +
							" CENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN , " + 
                            " CENMAN_INV_DESPIECES.ID_DESPIECE, " + 

                            " CENMAN_RPTO_NODO.ID_NODO, " +
                            " CENMAN_RPTO_NODO.REF_FABRICANTE, " +
                            " CENMAN_RPTO_NODO.DES_NODAL, " + 	
							" CENBDT_TRASLATE_VIEWID ('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_i18N') AS COD_INDISPONIBILIDAD, " + 
                            " CENMAN_RPTO_NODO.PLANO_REP, " + 
                            " CENMAN_RPTO_NODO.PLANO_AF, " +
							" CENMAN_RPTO_NODO.MATERIAL, " +
							" CENMAN_RPTO_NODO.INSTALADO_PLANTA, " +
							" CENMAN_RPTO_NODO.INTERCAMBIABLES, " +
							" CENMAN_RPTO_NODO.SUPLIER_NAME, " +
							" CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER, " +
							" (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA, " +
							" DECODE((SELECT COUNT(ID_RPTO) FROM CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO), 0,0,1)" +
                            " AS GRUPO_REPUESTOS," +
							"CENMAN_RPTO_NODO.OBSERVACIONES, " +
							" CENMAN_REPUESTO.COD_BARRAS, " +
							" CENMAN_REPUESTO.ALMACENABLE, "+
							" CENMAN_REPUESTO.DES_LARGA, "+  
							" (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA ) AS DES_UN_COMPRA, "+
							" CENMAN_RPTO_ALMACEN.STOCK_SEG, "+
							" CENMAN_RPTO_ALMACEN.STOCK AS STOCK_DISPONIBLE, "+
							" CENMAN_RPTO_ALMACEN.PTO_PEDIDO "+
                         " FROM  " + 
                            " CENMAN_REPUESTO , " + 
                            " CENMAN_RPTO_NODO , " + 
                            " CENMAN_INV_DESPIECES , " + 
                            " ( SELECT ID_SECUENCIAL_INVENTARIO  " +
                                " FROM CENBDE_V_ELEMENTOS " + 
                                " WHERE ( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND " + 
                                " ( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? ) " + 
                                " START WITH ID_SECUENCIAL_ELEMENTOS = ? " + 
                                " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE UNION " + 
                                " SELECT ID_SECUENCIAL_INVENTARIO " + 
                                " FROM CENBDE_V_ELEMENTOS " + 
                                " WHERE 0 <> ? " + 
                                " START WITH COD_FUNCIONAL = ? " + 
                                " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS , " +
							" CENMAN_RPTO_ALMACEN , CENMAN_ALMACEN " + 
                        " WHERE " + 
                            " ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) AND " + 
							" ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? OR 0=? ) AND " +
							" ( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND " +
                            " ( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND " + 
                            " ( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND " +
							" ( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND " +
							" ( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND " +
                            " ( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND " +
                            " ( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND " +
                            " ( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND " +
                            " ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND " +
                            " ( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND " +
                            " ( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND " +
                            " ( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO  " +
                                " FROM CENMAN_RPTO_KIT " + 
                                " WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? ) " + 
                                " ) OR 0=? ) AND   " +
                             " ( ( CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_DESPIECES.ID_RPTO AND  " +
                            " CENMAN_INV_DESPIECES.ID_SECUENCIAL_INVENTARIO IN ( ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) ) ) " +
                            " AND (0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )" +
							" AND (0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? ) " +
							" AND (CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN) "+
							"AND (0=? OR (CENMAN_ALMACEN.ID_ALMACEN IN( SELECT ID_ALMACEN FROM CENMAN_GRUPO_ALMACEN_LISTA " +
								"WHERE ID_GRUPO_ALMACEN = ? )))" +
								" AND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? )" +
								" AND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? )" +
							" AND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? )" +
							" AND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO  " +
                                " FROM CENMAN_RPTO_KIT))";

        // The language code goes inside the quoted 'LAN_i18N' literals, so any single quote in it
        // is doubled to keep the literal closed. For example, language "es" gives 'ES'. This must
        // happen before prepareStatement, since a placeholder inside a literal is not a parameter.
        sQuery = replaceLanguage(sQuery, "LAN_i18N", replaceLanguage(strLanguageUser, "'", "''"));	

		psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// 0 means no row limit, matching the single 0 returned by getMaxNumberOfRecords.
		psQuery.setMaxRows (0);
	}
	
	/**
	* Sustituye todas las apariciones de un patron por otro texto.
	*
	* @param aInput Texto de entrada.
	* @param aOldPattern Patron a sustituir; si es vacio se devuelve la entrada sin cambios.
	* @param aNewPattern Texto de sustitucion.
	* @return Texto con las sustituciones realizadas.
	*/
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern returns the input unchanged. Otherwise indexOf("") would match at
		// startIdx every time and the loop would never advance.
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
			// Scanning resumes after each match, so matches never overlap and inserted text is not
			// searched again. For example, "aaa" with "aa" replaced by "b" gives "ba".
			startIdx = idxOld + aOldPattern.length();
		}
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	private boolean openConnections ()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			try
			{
				// A connection already held is reused, so one is taken from the pool only when
				// none is held.
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD");
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	private boolean closeConnections ()
	{
		boolean bOk = true;
		strError = new String();
		
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null)
				{
					refPool.freeConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_METHOD", conndbcenman);
				}
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The field is cleared even when freeing failed, so the next openConnections asks the
			// pool for a new connection.
			conndbcenman = null;
		}
		return bOk;
	}
	
	/**
	* Ejecuta las operaciones asociadas a las querys o sentencia para cada uno de los bloques.
    *
	* @return true si la query se ejecutó correctamente.
	* @exception GcQsQuerySystemException - Error genérico
	*/
	private boolean executeQuerys () throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector (1);
			Vector vQueryArgument = (Vector) vArguments.get(0);

			// Exactly 43 values are required, yet they fill 44 placeholders because value 5 is
			// bound twice. In each "0 = ? OR ..." pair, 0 turns that filter off and any other
			// number turns it on. Numbers arrive as strings and pass through Double, so "3.9"
			// binds as 3. A null, non-numeric or non-String value ends as code -2.
			if (vQueryArgument.size() == 43)
			{
				// El argumento 5 se usa dos veces: en el filtro LIKE y en el START WITH por codigo funcional
				psQuery.setLong (1, (new Double ((String) vQueryArgument.get(0))).longValue());
				psQuery.setString (2, (String) vQueryArgument.get(5));
				psQuery.setLong (3, (new Double ((String) vQueryArgument.get(1))).longValue());
				psQuery.setString (4, (String) vQueryArgument.get(2));
				psQuery.setLong (5, (new Double ((String) vQueryArgument.get(3))).longValue());
				// This binds the "0 <> ?" flag. The second UNION branch, the subtree that starts
				// at the functional code in value 5, only adds inventory ids when this flag is not
				// 0. UNION drops ids that both branches find.
				psQuery.setLong (6, (new Double ((String) vQueryArgument.get(4))).longValue());
				psQuery.setString (7, (String) vQueryArgument.get(5));
				psQuery.setString (8, (String) vQueryArgument.get(6));
				psQuery.setLong (9, (new Double ((String) vQueryArgument.get(7))).longValue());
				psQuery.setString (10, (String) vQueryArgument.get(8));
				psQuery.setLong (11, (new Double ((String) vQueryArgument.get(9))).longValue());
				psQuery.setString (12, (String) vQueryArgument.get(10));
				psQuery.setLong (13, (new Double ((String) vQueryArgument.get(11))).longValue());
				psQuery.setString (14, (String) vQueryArgument.get(12));
				psQuery.setLong (15, (new Double ((String) vQueryArgument.get(13))).longValue());
				psQuery.setString (16, (String) vQueryArgument.get(14));
				psQuery.setLong (17, (new Double ((String) vQueryArgument.get(15))).longValue());
				psQuery.setString (18, (String) vQueryArgument.get(16));
				psQuery.setLong (19, (new Double ((String) vQueryArgument.get(17))).longValue());
				psQuery.setString (20, (String) vQueryArgument.get(18));
				psQuery.setLong (21, (new Double ((String) vQueryArgument.get(19))).longValue());
				psQuery.setString (22, (String) vQueryArgument.get(20));
				psQuery.setLong (23, (new Double ((String) vQueryArgument.get(21))).longValue());
				psQuery.setString (24, (String) vQueryArgument.get(22));
				psQuery.setLong (25, (new Double ((String) vQueryArgument.get(23))).longValue());
				psQuery.setString (26, (String) vQueryArgument.get(24));
				psQuery.setLong (27, (new Double ((String) vQueryArgument.get(25))).longValue());
				psQuery.setString (28, (String) vQueryArgument.get(26));
				psQuery.setLong (29, (new Double ((String) vQueryArgument.get(27))).longValue());
				psQuery.setLong (30, (new Double ((String) vQueryArgument.get(28))).longValue());
				
				psQuery.setLong (31, (new Double ((String) vQueryArgument.get(29))).longValue());
				psQuery.setLong (32, (new Double ((String) vQueryArgument.get(30))).longValue());
				
				psQuery.setString (33, (String) vQueryArgument.get(31));
				psQuery.setLong (34, (new Double ((String) vQueryArgument.get(32))).longValue());
				
				psQuery.setString (35, (String) vQueryArgument.get(33));
				psQuery.setLong (36, (new Double ((String) vQueryArgument.get(34))).longValue());
				psQuery.setLong (37, (new Double ((String) vQueryArgument.get(35))).longValue());
				
				psQuery.setLong (38, (new Double ((String) vQueryArgument.get(36))).longValue());
				psQuery.setLong (39, (new Double ((String) vQueryArgument.get(37))).longValue());
				
				psQuery.setString (40, (String) vQueryArgument.get(38));
				psQuery.setLong (41, (new Double ((String) vQueryArgument.get(39))).longValue());
				
				psQuery.setString (42, (String) vQueryArgument.get(40));
				psQuery.setLong (43, (new Double ((String) vQueryArgument.get(41))).longValue());

				// This binds the last "0=?" on its own. When it is not 0, parts listed in
				// CENMAN_RPTO_KIT are left out.
				psQuery.setString (44, (String) vQueryArgument.get(42));
			}
			else
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

			// Each result block is [query name, ResultSet], and getResultSet reads index 1 of
			// block 0.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_WAREHOUSE_SPAREPARTS_ASSEMBLIES_QUERY");
			vResultSetQuery.add(1,psQuery.executeQuery());

			vResultSetAux.add(0,vResultSetQuery);
			// vResultSet is replaced only after executeQuery succeeds, so after a failure the
			// previous results remain.
			vResultSet = vResultSetAux;

			return true;
		}
		catch (SQLException sqlex)
		{
			// SQL errors while binding or running become code -1, and any other exception, such as
			// a bad number, becomes code -2.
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

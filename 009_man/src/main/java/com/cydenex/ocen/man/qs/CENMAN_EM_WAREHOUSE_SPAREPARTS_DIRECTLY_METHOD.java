/*
 * Runs one fixed spare-parts search against the dbcenman database through the IExecutorMethod
 * contract, and hands back its ResultSet under a single query name. A caller calls init with the
 * argument blocks, may call setConnection to supply its own Connection, and then calls one of the
 * execute overloads. Each execute runs prepare, which checks the blocks, opens a pooled connection
 * if none was supplied, puts the user language into the SQL and prepares the statement. It then
 * runs executeQuerys, which binds the 42 string arguments twice and runs the query. The result is
 * read with getResults or getResultSet, and closeStatements releases the statement and any pooled
 * connection; all of these calls share state only through the instance fields.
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

/**
 * Keeps one result entry per execution: vResultSet holds one inner Vector whose element 0 is the
 * query name and element 1 the open ResultSet.
 */
public class CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_METHOD implements IExecutorMethod{

	/**
	 * Message text of the last connection open or close failure; openConnections and
	 * closeConnections each reset it before appending, and prepare and closeStatements throw it as
	 * an SQLException.
	 */
	private String 			strError 			= null;
	private String 			strMethodName 		= null;
	/**
	 * Argument blocks, one per query; prepare requires exactly one, and that inner Vector must
	 * hold the 42 String values bound by executeQuerys.
	 */
	private Vector 			vArguments 			= null;
	/**
	 * Null until the first successful execution, then replaced as a whole by executeQuerys.
	 */
	private Vector 			vResultSet 			= null;
	/**
	 * True once a caller-supplied connection is in use; from then on openConnections and
	 * closeConnections leave the pool and conndbcenman alone.
	 */
	private	boolean			bSetConnection		= false;
	/**
	 * Upper-cased language code that prepare puts in place of every LAN_I18N tag in the SQL.
	 */
	private String 			strLanguageUser 	= null;

	/**
	 * Statement of the current execution; the ResultSet handed out by getResultSet belongs to it
	 * and is closed along with it.
	 */
	private PreparedStatement ps = null;

	// Database operation
	private Pool				refPool = Pool.getInstance();

	// Connections
	private Connection 			conndbcenman 		= null;

	/**
	 * Stores the call parameters without touching the database; the user id, name, profile and
	 * country are not kept, and strLanguage must be non-null because it is upper-cased here.
	 */
	public void init(
			String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage,String strCountry )
	{
		strMethodName 		= strMethod;
		strLanguageUser 	= strLanguage.toUpperCase();
		vArguments 			= vArgumentValues;
	}
	
	/**
	 * A null argument is ignored and leaves the pool in charge. Any pooled connection held so far
	 * is released first, because closeConnections frees it only while bSetConnection is still
	 * false.
	 */
	public void setConnection(Connection conn)
	{
		if (conn!=null)
		{
			closeConnections( );
			conndbcenman 	= conn;
			bSetConnection 	= true;
		}
	}

	/**
	 * Reports one entry, matching the single query, with a limit of 0; prepare likewise sets the
	 * statement's maximum rows to 0.
	 */
	public Vector getMaxNumberOfRecords( )
	{
		// Create vector with the maximum number of records of each query of the method
		Vector vMaxNumberOfRecords  = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords ;
	}

	/**
	 * Works only after a successful execute, since it reads the inner Vector that executeQuerys
	 * stores in vResultSet.
	 */
	public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
	{
			// Search result set associated with the query name
		if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_QUERY"))
			return(ResultSet)(((Vector)vResultSet.get(0)).get(1));
		// Any name other than the single query name ends here with code 13.
		throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute( )
		throws GcqsQuerySystemException
	{
		// Forward-only scrolling is the default browse mode.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Runs with the method name and arguments given to init. SQL errors from prepare are wrapped
	 * with code -1, while argument-check errors raised as GcqsQuerySystemException pass through
	 * unchanged.
	 */
	public boolean execute(int nBrowseMode) 
		throws	GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1,ex.toString());
		}		
	}

	public boolean execute( String strMethod, Vector vArgumentsParam )
		throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(
			String strMethod, Vector vArgumentsParam,
			int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try
		{
			// Closing first releases the old statement, which also closes any ResultSet from an
			// earlier run, and returns a pooled connection so that prepare fetches a new one. If
			// the close fails, the call ends with code -1 before the new name and arguments are
			// stored.
			closeStatements( );
			strMethodName 	= strMethod;
			vArguments 		= vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys( );
		}
		catch (GcqsQuerySystemException ex)
		{ 
			throw ex;
		}
		catch (SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public Vector getResults( )
	{
		return vResultSet;
	}

	/**
	 * ps is set to null even when closing it fails, so a later prepare never reuses a broken
	 * statement. The connection is then released by closeConnections, and a failure in either step
	 * ends in an SQLException built from strError.
	 */
	public void closeStatements( ) throws SQLException
	{
		strError 	= new String( );
		boolean bError 	= false;

		try
		{
			if (ps != null)
				ps.close();
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps = null;
		if (bError || !closeConnections( ))
			throw new SQLException(strError);
	}
	
	/**
	 * The block count is checked before any connection is opened, so a wrong count (code 6) costs
	 * no pool connection. The language has its single quotes doubled before it is put in, because
	 * LAN_I18N sits inside a quoted SQL literal; a language "en" turns 'LAN_I18N' into 'EN'.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		//Verify the number of blocks of arguments
		if (vArguments.size( ) != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		//Open connection with the database
		if (!openConnections( ))
			throw new SQLException(strError);


		// Two SELECT DISTINCT branches joined by UNION, which also drops rows repeated across
		// branches. Both walk the element tree with CONNECT BY, from the start element given by
		// the first placeholder. The first branch keeps parts attached to a node in that subtree
		// that have no warehouse row; the second keeps parts whose warehouse is linked to a node
		// in the subtree. Each branch has 42 placeholders in the same order. Most filters are a
		// flag and value pair, and a flag of 0 switches the filter off. GRUPO_REPUESTOS is 1 when
		// the part appears in CENMAN_RPTO_KIT and 0 otherwise.
		String sQuery =
			"SELECT DISTINCT   \t"+
			"CENMAN_REPUESTO.ID_RPTO ,   \t"+
			"CENMAN_REPUESTO.COD_RPTO_ALT ,   \t"+
			"CENMAN_REPUESTO.DES_RPTO_ALT ,   \t"+
			"CENMAN_REPUESTO.COD_RPTO ,   \t"+
			"(SELECT DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( SELECT CENMAN_ALMACEN_NODO.ID_NODO   \t"+
					"FROM CENMAN_ALMACEN_NODO WHERE CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )   \t"+
			"WHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO ,   \t"+
			"(SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,   \t"+
			"CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_I18N') AS ESTADO,   \t"+
			"CENMAN_REPUESTO.DES_RPTO ,   \t"+
			"(SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) AS ALMACEN ,   \t"+		
			"CENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN,   \t"+
			"CENMAN_RPTO_NODO.ID_NODO ,   \t"+
			"CENMAN_RPTO_NODO.REF_FABRICANTE,   \t"+
			"CENMAN_RPTO_NODO.DES_NODAL,   \t"+	
			"CENBDT_TRASLATE_VIEWID('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_I18N') AS COD_INDISPONIBILIDAD,   \t"+		
			"CENMAN_RPTO_NODO.PLANO_REP,   \t"+
			"CENMAN_RPTO_NODO.PLANO_AF,   \t"+
			"CENMAN_RPTO_NODO.MATERIAL,   \t"+
			"CENMAN_RPTO_NODO.INSTALADO_PLANTA,   \t"+
			"CENMAN_RPTO_NODO.INTERCAMBIABLES,   \t"+	
			"CENMAN_RPTO_NODO.SUPLIER_NAME,   \t"+
			"CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER,   \t"+
			"(SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA,   \t"+
			"DECODE( (SELECT COUNT(ID_RPTO) FROM CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO),0,0,1) AS GRUPO_REPUESTOS,   \t"+
			"CENMAN_ALMACEN.ID_ALMACEN,   \t"+
			"CENMAN_RPTO_NODO.OBSERVACIONES,   \t"+
			"CENMAN_REPUESTO.COD_BARRAS,   \t"+
			"CENMAN_REPUESTO.ALMACENABLE,   \t"+
			"CENMAN_REPUESTO.DES_LARGA,   \t"+
			"(SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA ) AS DES_UN_COMPRA,   \t"+
			"CENMAN_RPTO_ALMACEN.STOCK_SEG,   \t"+
			"CENMAN_RPTO_ALMACEN.STOCK AS STOCK_DISPONIBLE,   \t"+
			"CENMAN_RPTO_ALMACEN.PTO_PEDIDO,   \t"+
			"CENMAN_REPUESTO.FLAG_USADO,   \t"+
			"CENMAN_ALMACEN.COD_TIPO_ALMACEN   "+
		
			"FROM   \t" +
			"CENMAN_REPUESTO   \t" +
			"LEFT OUTER JOIN CENMAN_RPTO_ALMACEN ON CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO   \t" +
			"LEFT OUTER JOIN CENMAN_ALMACEN ON CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN   \t" +
			"LEFT OUTER JOIN CENMAN_ALMACEN_NODO ON CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_RPTO_ALMACEN.COD_ALMACEN,   \t" +
			"CENMAN_RPTO_NODO,   \t"+
			"(SELECT ID_SECUENCIAL_ELEMENTOS   \t"+
				"\tFROM CENBDE_ELEMENTOS   \t"+
				"\tSTART WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   \t"+
				"\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) ELEMENTOS   " +
		"WHERE   \t"+
			"(CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AND   \t"+
				"CENMAN_RPTO_ALMACEN.ID_RPTO IS NULL AND   \t"+
				"(0=? OR CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? ) AND   \t"+
				"(0=? OR CENMAN_REPUESTO.COD_RPTO LIKE ? ) AND   \t"+
				"(0=? OR UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? )) AND   \t"+
				"(0=? OR CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? ) AND   \t"+
				"(0=? OR UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) ) AND   \t"+
				"(0=? OR CENMAN_REPUESTO.COD_ESTADO = ? ) AND   \t"+
				"(0=? OR CENMAN_REPUESTO.COD_FAMILIA = ? ) AND   \t"+
				"(0=? OR CENMAN_REPUESTO.COD_SUBFAMILIA = ? ) AND   \t"+
				"(0=? OR CENMAN_REPUESTO.COD_CLASE = ? ) AND   \t"+
				"(CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND   \t"+
				"(0=? OR CENMAN_RPTO_NODO.COD_SERVICIO = ? ) AND   \t"+
				"(0=? OR CENMAN_RPTO_NODO.COD_FABRICANTE = ? ) AND   \t"+
				"(0=? OR CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO   \t"+
						"\tFROM CENMAN_RPTO_KIT   \t"+
						"\tWHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? ))) AND   \t"+
				"(0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )AND   \t"+
				"(0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? ) AND   \t"+
				"(0=? OR CENMAN_ALMACEN.ID_ALMACEN IN ( SELECT ID_ALMACEN   \t"+
						"\tFROM CENMAN_GRUPO_ALMACEN_LISTA WHERE CENMAN_GRUPO_ALMACEN_LISTA.ID_GRUPO_ALMACEN = ? ))   \t"+
			"AND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? )   \t"+
			"AND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? )   \t"+
			"AND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? )   \t"+
			"AND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO FROM CENMAN_RPTO_KIT))   \t"+
			"AND (NVL(CENMAN_REPUESTO.FLAG_USADO, 0) = ? OR 0 = ? )   \t"+
			"AND (CENMAN_ALMACEN.COD_TIPO_ALMACEN = ? OR 0 = ? )   "+

			"UNION   " +
			"SELECT DISTINCT   \t"+
			"CENMAN_REPUESTO.ID_RPTO ,   \t"+
			"CENMAN_REPUESTO.COD_RPTO_ALT ,   \t"+
			"CENMAN_REPUESTO.DES_RPTO_ALT ,   \t"+
			"CENMAN_REPUESTO.COD_RPTO ,   \t"+
			"(SELECT DESCRIPCION FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( SELECT CENMAN_ALMACEN_NODO.ID_NODO   \t"+
					"FROM CENMAN_ALMACEN_NODO WHERE CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )   \t"+
			"WHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO ,   \t"+
			"(SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,   \t"+
			"(CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_I18N')) AS ESTADO ,   \t"+
			"CENMAN_REPUESTO.DES_RPTO ,   \t"+		
			"(SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) AS ALMACEN ,   \t"+
			"CENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN,   \t"+
			"CENMAN_RPTO_NODO.ID_NODO ,   \t"+
			"CENMAN_RPTO_NODO.REF_FABRICANTE,   \t"+
			"CENMAN_RPTO_NODO.DES_NODAL,   \t"+	
			"(CENBDT_TRASLATE_VIEWID('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_I18N')) AS COD_INDISPONIBILIDAD,   \t"+	
			"CENMAN_RPTO_NODO.PLANO_REP,   \t"+
			"CENMAN_RPTO_NODO.PLANO_AF,   \t"+
			"CENMAN_RPTO_NODO.MATERIAL,   \t"+
			"CENMAN_RPTO_NODO.INSTALADO_PLANTA,   \t"+
			"CENMAN_RPTO_NODO.INTERCAMBIABLES,   \t"+	
			"CENMAN_RPTO_NODO.SUPLIER_NAME,   \t"+
			"CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER,   \t"+
			"(SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA,   \t"+
			"DECODE( (SELECT COUNT(ID_RPTO) FROM CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO),0,0,1) AS GRUPO_REPUESTOS,   \t"+	
			"CENMAN_ALMACEN.ID_ALMACEN,   \t"+
			"CENMAN_RPTO_NODO.OBSERVACIONES,   \t"+
			"CENMAN_REPUESTO.COD_BARRAS,   \t"+
			"CENMAN_REPUESTO.ALMACENABLE,   \t"+
			"CENMAN_REPUESTO.DES_LARGA,   \t"+
			"(SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA ) AS DES_UN_COMPRA,   \t"+
			"CENMAN_RPTO_ALMACEN.STOCK_SEG,   \t"+
			"CENMAN_RPTO_ALMACEN.STOCK AS STOCK_DISPONIBLE,   \t"+
			"CENMAN_RPTO_ALMACEN.PTO_PEDIDO,   \t"+
			"CENMAN_REPUESTO.FLAG_USADO,   \t"+
			"CENMAN_ALMACEN.COD_TIPO_ALMACEN   "+
		
			"FROM   \t" +
			"CENMAN_REPUESTO   \t" +
			"LEFT OUTER JOIN CENMAN_RPTO_ALMACEN ON CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO   \t" +
			"LEFT OUTER JOIN CENMAN_ALMACEN ON CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN   \t" +
			"LEFT OUTER JOIN CENMAN_ALMACEN_NODO ON CENMAN_ALMACEN_NODO.COD_ALMACEN = CENMAN_RPTO_ALMACEN.COD_ALMACEN,   \t" +		
			"CENMAN_RPTO_NODO,   \t"+
			"(SELECT ID_SECUENCIAL_ELEMENTOS   \t"+
				"\tFROM CENBDE_ELEMENTOS   \t"+
				"\tSTART WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   \t"+
				"\tCONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE) ELEMENTOS   " +

		"WHERE   \t"+
			"CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_NODO.ID_RPTO AND   \t"+
			"(CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AND   \t"+
			"(CENMAN_ALMACEN_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS) AND   \t"+
			"(0=? OR CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? ) AND   \t"+
			"(0=? OR CENMAN_REPUESTO.COD_RPTO LIKE ? ) AND   \t"+
			"(0=? OR UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? )) AND   \t"+
			"(0=? OR CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? ) AND   \t"+
			"(0=? OR UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) ) AND   \t"+
			"(0=? OR CENMAN_REPUESTO.COD_ESTADO = ? ) AND   \t"+
			"(0=? OR CENMAN_REPUESTO.COD_FAMILIA = ? ) AND   \t"+
			"(0=? OR CENMAN_REPUESTO.COD_SUBFAMILIA = ? ) AND   \t"+
			"(0=? OR CENMAN_REPUESTO.COD_CLASE = ? ) AND   \t"+
			"(CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND   \t"+
			"(0=? OR CENMAN_RPTO_NODO.COD_SERVICIO = ? ) AND   \t"+
			"(0=? OR CENMAN_RPTO_NODO.COD_FABRICANTE = ? ) AND   \t"+
			"(0=? OR CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO   \t"+
					"\tFROM CENMAN_RPTO_KIT   \t"+
					"\tWHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? ))) AND   \t"+
			"(0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )AND   \t"+
			"(0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? ) AND   \t"+
			"(0=? OR CENMAN_ALMACEN.ID_ALMACEN IN ( SELECT ID_ALMACEN   \t"+
					"\tFROM CENMAN_GRUPO_ALMACEN_LISTA WHERE CENMAN_GRUPO_ALMACEN_LISTA.ID_GRUPO_ALMACEN = ? ))   \t"+
			"AND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? )   \t"+
			"AND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? )   \t"+
			"AND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? )   \t"+
			"AND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO FROM CENMAN_RPTO_KIT))   \t"+
			"AND (NVL(CENMAN_REPUESTO.FLAG_USADO, 0) = ? OR 0 = ? )   \t"+
			"AND (CENMAN_ALMACEN.COD_TIPO_ALMACEN = ? OR 0 = ? )";
		
		//Replace tag LANGUAGE to the corresponding language
		sQuery = replaceLanguage(sQuery,"LAN_I18N",replaceLanguage(strLanguageUser, "'", "''"));

		//Get the prepare statement of the query
		if (ps != null)
			ps.close();
		// The earlier statement was closed just above, so running prepare again on the same
		// instance does not leave statements open. The browse mode sets the scroll type, and the
		// result is always read-only.
		ps = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means no row limit in JDBC.
		ps.setMaxRows(0);
	} 

	/**
	 * Replaces every non-overlapping occurrence, scanning left to right; prepare also uses it to
	 * escape quotes, so replaceLanguage("O'X", "'", "''") gives "O''X".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){

		// An empty pattern returns the input as it is; without this check indexOf would match the
		// empty string at the same index forever.
		if ( aOldPattern.equals("") ){
			return aInput;
		}
		StringBuffer result = new StringBuffer( );
		int startIdx = 0;
		int idxOld = 0;
		// Each match copies the text before it plus the replacement and resumes after the match,
		// so a replacement that contains the pattern is not scanned again.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
				result.append(aInput.substring(startIdx, idxOld));
				result.append(aNewPattern);
				startIdx = idxOld + aOldPattern.length();
		}
		// Copies whatever follows the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString( );
    } 	

	/**
	 * Takes a connection from the pool only when no external connection was supplied and none is
	 * held yet, so repeated prepare calls reuse the same pooled connection. On failure it returns
	 * false with the exception message in strError, which prepare turns into an SQLException.
	 */
	private boolean openConnections( )
	{
		boolean bOk = true;

		strError = new String( );
		if (!bSetConnection)
		{
		// Dbcenman connection
			try
			{
				if (conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_METHOD");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	
	/**
	 * Never frees a caller-supplied connection. Returns false, with the message in strError, when
	 * the pool refuses the connection.
	 */
	private boolean closeConnections( )
	{
		boolean bOk = true;

		strError = new String( );
		if (!bSetConnection)
			{
			// Close Dbcenman connection
			try
			{
				if (conndbcenman != null)
					refPool.freeConnection("dbcenman","CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_METHOD",conndbcenman);
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage()+ "\r\n";
				bOk = false;
			}
			// The pooled connection is dropped even when returning it failed, so the next
			// openConnections always asks the pool for a new one.
			conndbcenman 	= null;
			}
		return bOk; 
	}
	
	/**
	 * Binds, runs and stores the query. SQL errors become code -1 and argument-count errors (code
	 * 1) pass through. Anything else, such as a non-numeric or null value or an element that is
	 * not a String, becomes code -2.
	 */
	private boolean executeQuerys( ) throws GcqsQuerySystemException
	{
		try
		{
			// The result is built in local vectors and assigned to vResultSet only after
			// executeQuery returns, so a failed run leaves the earlier vResultSet in place.
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			Vector vQueryArgument;
			// Only the first block is used; it must hold exactly 42 values, one per placeholder of
			// a branch, or code 1 is raised before anything is bound.
			vQueryArgument 	= (Vector)vArguments.get(0);
			//Verify the arguments
			if (vQueryArgument .size( ) != 42)
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			//Set the arguments
			ps.setLong (1,new Double((String)vQueryArgument.get(0)).longValue( ));			
			// Numeric values arrive as Strings, are parsed as Double and then truncated, so "2.9"
			// binds 2 and "1e3" binds 1000. Positions 1 to 42 fill the first branch in placeholder
			// order: first the start element, then flag and value pairs, with the flag bound by
			// setLong and the value by setString for text and code filters.
			ps.setLong (2,new Double((String)vQueryArgument.get(1)).longValue( ));
			ps.setString (3,(String)(vQueryArgument.get(2)));
			ps.setLong (4,(new Double((String)vQueryArgument.get(3))).longValue( ));
			ps.setString (5,(String)(vQueryArgument.get(4)));
			ps.setLong (6,(new Double((String)vQueryArgument.get(5))).longValue( ));
			ps.setString (7,(String)(vQueryArgument.get(6)));
			ps.setLong (8,(new Double((String)vQueryArgument.get(7))).longValue( ));
			ps.setString (9,(String)(vQueryArgument.get(8)));
			ps.setLong (10,(new Double((String)vQueryArgument.get(9))).longValue( ));
			ps.setString (11,(String)(vQueryArgument.get(10)));
			ps.setLong (12,(new Double((String)vQueryArgument.get(11))).longValue( ));
			ps.setString (13,(String)(vQueryArgument.get(12)));
			ps.setLong (14,(new Double((String)vQueryArgument.get(13))).longValue( ));
			ps.setString (15,(String)(vQueryArgument.get(14)));
			ps.setLong (16,(new Double((String)vQueryArgument.get(15))).longValue( ));
			ps.setString (17,(String)(vQueryArgument.get(16)));
			ps.setLong (18,(new Double((String)vQueryArgument.get(17))).longValue( ));
			ps.setString (19,(String)(vQueryArgument.get(18)));
			ps.setLong (20,(new Double((String)vQueryArgument.get(19))).longValue( ));
			ps.setString (21,(String)(vQueryArgument.get(20)));
			ps.setLong (22,(new Double((String)vQueryArgument.get(21))).longValue( ));
			ps.setString (23,(String)(vQueryArgument.get(22)));
			ps.setLong (24,(new Double((String)vQueryArgument.get(23))).longValue( ));
			// Placeholders 24 and 25 are the kit-group flag and the group id, both numeric; 26
			// starts the supplier-name pair.
			ps.setLong (25,(new Double((String)vQueryArgument.get(24))).longValue( ));
			ps.setLong (26,(new Double((String)vQueryArgument.get(25))).longValue( ));
			ps.setString (27,(String)(vQueryArgument.get(26)));
			ps.setLong (28,(new Double((String)vQueryArgument.get(27))).longValue( ));
			ps.setString (29,(String)(vQueryArgument.get(28)));
			ps.setLong (30,(new Double((String)vQueryArgument.get(29))).longValue( ));
			ps.setString (31,(String)(vQueryArgument.get(30)));
			ps.setLong (32,(new Double((String)vQueryArgument.get(31))).longValue( ));
			// From here the order is value then flag, matching the clauses written as column = ?
			// OR 0 = ?: 32 is the ALMACENABLE value and 33 its flag, while 34 and 35 are the bar
			// code and its flag.
			ps.setLong (33,(new Double((String)vQueryArgument.get(32))).longValue( ));
			ps.setString (34,(String)(vQueryArgument.get(33)));
			ps.setLong (35,(new Double((String)vQueryArgument.get(34))).longValue( ));
			ps.setString (36,(String)(vQueryArgument.get(35)));
			ps.setLong (37,(new Double((String)vQueryArgument.get(36))).longValue( ));
			// Placeholder 38 is the only parameter of the clause that drops parts listed in
			// CENMAN_RPTO_KIT, and it is bound as a String. Positions 39 to 42 are the FLAG_USADO
			// and warehouse-type value and flag pairs.
			ps.setString (38,(String)(vQueryArgument.get(37)));
			ps.setLong (39,(new Double((String)vQueryArgument.get(38))).longValue( ));
			ps.setLong (40,(new Double((String)vQueryArgument.get(39))).longValue( ));
			ps.setString (41,(String)(vQueryArgument.get(40)));
			ps.setLong (42,(new Double((String)vQueryArgument.get(41))).longValue( ));
			// Positions 43 to 84 repeat the same 42 values in the same order for the second
			// branch, whose extra join condition adds no placeholder; argument i therefore goes to
			// both i+1 and i+43.
			ps.setLong (43,new Double((String)vQueryArgument.get(0)).longValue( ));			
			ps.setLong (44,new Double((String)vQueryArgument.get(1)).longValue( ));
			ps.setString (45,(String)(vQueryArgument.get(2)));
			ps.setLong (46,(new Double((String)vQueryArgument.get(3))).longValue( ));
			ps.setString (47,(String)(vQueryArgument.get(4)));
			ps.setLong (48,(new Double((String)vQueryArgument.get(5))).longValue( ));
			ps.setString (49,(String)(vQueryArgument.get(6)));
			ps.setLong (50,(new Double((String)vQueryArgument.get(7))).longValue( ));
			ps.setString (51,(String)(vQueryArgument.get(8)));
			ps.setLong (52,(new Double((String)vQueryArgument.get(9))).longValue( ));
			ps.setString (53,(String)(vQueryArgument.get(10)));
			ps.setLong (54,(new Double((String)vQueryArgument.get(11))).longValue( ));
			ps.setString (55,(String)(vQueryArgument.get(12)));
			ps.setLong (56,(new Double((String)vQueryArgument.get(13))).longValue( ));
			ps.setString (57,(String)(vQueryArgument.get(14)));
			ps.setLong (58,(new Double((String)vQueryArgument.get(15))).longValue( ));
			ps.setString (59,(String)(vQueryArgument.get(16)));
			ps.setLong (60,(new Double((String)vQueryArgument.get(17))).longValue( ));
			ps.setString (61,(String)(vQueryArgument.get(18)));
			ps.setLong (62,(new Double((String)vQueryArgument.get(19))).longValue( ));
			ps.setString (63,(String)(vQueryArgument.get(20)));
			ps.setLong (64,(new Double((String)vQueryArgument.get(21))).longValue( ));
			ps.setString (65,(String)(vQueryArgument.get(22)));
			ps.setLong (66,(new Double((String)vQueryArgument.get(23))).longValue( ));
			ps.setLong (67,(new Double((String)vQueryArgument.get(24))).longValue( ));
			ps.setLong (68,(new Double((String)vQueryArgument.get(25))).longValue( ));
			ps.setString (69,(String)(vQueryArgument.get(26)));
			ps.setLong (70,(new Double((String)vQueryArgument.get(27))).longValue( ));
			ps.setString (71,(String)(vQueryArgument.get(28)));
			ps.setLong (72,(new Double((String)vQueryArgument.get(29))).longValue( ));
			ps.setString (73,(String)(vQueryArgument.get(30)));
			ps.setLong (74,(new Double((String)vQueryArgument.get(31))).longValue( ));
			ps.setLong (75,(new Double((String)vQueryArgument.get(32))).longValue( ));
			ps.setString (76,(String)(vQueryArgument.get(33)));
			ps.setLong (77,(new Double((String)vQueryArgument.get(34))).longValue( ));
			ps.setString (78,(String)(vQueryArgument.get(35)));
			ps.setLong (79,(new Double((String)vQueryArgument.get(36))).longValue( ));
			ps.setString (80,(String)(vQueryArgument.get(37)));
			ps.setLong (81,(new Double((String)vQueryArgument.get(38))).longValue( ));
			ps.setLong (82,(new Double((String)vQueryArgument.get(39))).longValue( ));
			ps.setString (83,(String)(vQueryArgument.get(40)));
			ps.setLong (84,(new Double((String)vQueryArgument.get(41))).longValue( ));
			
			// getResultSet matches the name stored at index 0.
			vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_QUERY");
			//Execute the query
        	vResultSetQuery.add(1, ps.executeQuery( ));		
			vResultSetAux.add(0, vResultSetQuery);
			// Replacing the whole Vector means getResults only ever shows the latest run.
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}		
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Covers parse and cast failures of the argument values.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}

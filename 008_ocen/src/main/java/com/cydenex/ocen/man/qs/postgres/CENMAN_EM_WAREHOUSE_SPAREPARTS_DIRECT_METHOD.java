/*
 * Runs one fixed, parameterized PostgreSQL query that lists spare parts from CENMAN_REPUESTO with
 * their CENMAN_RPTO_ALMACEN stock rows, CENMAN_RPTO_NODO data and inventory items picked from an
 * element hierarchy, and hands back the open ResultSet under the name
 * CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_QUERY. A caller sets arguments through init or the
 * four-argument execute, runs execute, reads getResultSet or getResults, and ends with
 * closeStatements. prepare borrows a pooled connection unless setConnection supplied one, then
 * builds the SQL with the user's language. executeQuerys binds 48 placeholders from one block of
 * 47 string arguments. ps0, conndbcenman, vResultSet and strError carry state from one call to the
 * next.
 */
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

public class CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_METHOD
implements IExecutorMethod { 
	
	  /**
	   * Collects error text from the last statement-close, open or close step; each of those steps
	   * resets it to an empty string before appending.
	   */
	  private String  strError          = null;
	  private String  strMethodName     = null;
	  /**
	   * Argument blocks, one per query; this class has one query, so prepare demands exactly one
	   * block, itself a Vector of 47 Strings.
	   */
	  private Vector  vArguments        = null;
	  /**
	   * Built by executeQuerys as a one-element Vector whose element is [query name, ResultSet];
	   * null until the first successful execution.
	   */
	  private Vector  vResultSet        = null;
	  /**
	   * True once setConnection received a non-null connection; from then on openConnections and
	   * closeConnections leave the connection alone, and nothing in this class sets it back to
	   * false.
	   */
	  private boolean bSetConnection    = false;
	  /**
	   * Upper-cased language code that replaces every LAN_i18N token in the SQL.
	   */
	  private String  strLanguageUser   = null;

	  /**
	   * The single prepared statement; its ResultSet stays open in vResultSet, and closing the
	   * statement in closeStatements also closes that ResultSet.
	   */
	  private PreparedStatement ps0 = null;

	  private Pool      refPool       = Pool.getInstance();
	  /**
	   * Either a connection borrowed from refPool under the name dbcenman or one supplied through
	   * setConnection.
	   */
	  private Connection conndbcenman = null;

	  public CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_METHOD(){
	  }

	  /**
	   * Keeps the method name, the argument blocks and the upper-cased language; the user, profile
	   * and country values are not stored. strLanguage must be non-null because toUpperCase is
	   * called on it.
	   */
	  public void init(String strMethod, Vector vArgumentValues,
	      long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
	    strMethodName = strMethod;
	    strLanguageUser = strLanguage.toUpperCase();
	    vArguments = vArgumentValues;
	  }

	  /**
	   * A null connection is ignored. Otherwise any pooled connection still held is first returned
	   * to the pool, with closeConnections' result ignored, and the given one is adopted, so this
	   * class never frees it to the pool.
	   */
	  public void setConnection(Connection conn){
	    if (conn != null){
	      closeConnections();
	      conndbcenman = conn;
	      bSetConnection = true;
	    }
	  }

	  /**
	   * Always a one-element Vector holding 0.
	   */
	  public Vector getMaxNumberOfRecords(){
	    Vector vMaxNumberOfRecords = new Vector(1);
	    vMaxNumberOfRecords.add(0, new Integer(0));
	    return vMaxNumberOfRecords;
	  }

	  /**
	   * Only the one query name is known; any other name raises NameNotFoundException with code
	   * 13. The ResultSet is read from position 1 of the first inner Vector, so a successful
	   * execute must come first.
	   */
	  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	    if (strQueryName.equals("CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	    throw new NameNotFoundException(13, strQueryName);
	  }

	  public boolean execute() throws GcqsQuerySystemException{
	    return execute(ResultSet.TYPE_FORWARD_ONLY);
	  }

	  /**
	   * nBrowseMode becomes the ResultSet type in prepareStatement. An SQLException, including a
	   * failed pool checkout, becomes GcqsQuerySystemException code -1, while query-system errors
	   * pass through unchanged. Unlike the four-argument overload, this does not call
	   * closeStatements first.
	   */
	  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
	    try{
	      prepare(nBrowseMode);
	      return executeQuerys();
	    }
	    catch (GcqsQuerySystemException ex){
	      throw ex;
	    }
	    catch (SQLException ex){
	      throw new GcqsQuerySystemException(-1, ex.toString());
	    }
	  }

	  public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException{
	    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	  }

	  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)throws GcqsQuerySystemException{
	    try{
	      // Closes ps0 and, for a pooled connection, returns it to the pool so prepare borrows a
	      // fresh one; if closing fails, the SQLException is wrapped as code -1 and nothing
	      // further runs.
	      closeStatements();
	      strMethodName = strMethod;
	      vArguments = vArgumentsParam;
	      // vArguments is reassigned above, so the block count prepare checks belongs to the
	      // arguments passed in this call.
	      prepare(nBrowseMode);
	      return executeQuerys();
	    }
	    catch (GcqsQuerySystemException ex){
	      throw ex;
	    }
	    catch (SQLException ex){
	      throw new GcqsQuerySystemException(-1, ex.toString());
	    }
	  }

	  /**
	   * Returns the structure getResultSet reads from; null before the first successful execution.
	   */
	  public Vector getResults(){
	    return vResultSet;
	  }

	  /**
	   * Closes ps0, then releases a pooled connection. If closing ps0 fails, ps0 is still set to
	   * null, the connection is kept, and an SQLException carrying the collected message is
	   * thrown.
	   */
	  public void closeStatements() throws SQLException{
	    strError = new String();
	    boolean bError = false;

	    try {if (ps0 != null) ps0.close();} catch (SQLException sqlex){strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true;}
	    ps0=null;

	    // closeConnections resets strError itself, so when it fails the thrown message holds only
	    // its own text.
	    if (!bError){
	      if (closeConnections()) return;
	    }

	    throw new SQLException(strError);
	  }

	  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
	    // Exactly one argument block is required because there is one query; a Vector holding two
	    // blocks fails here with code 6 before any connection is taken.
	    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

	    // strError holds the pool's message here, which execute wraps as code -1.
	    if (!openConnections()){
	      throw new SQLException(strError);
	    }

	    String sQueryToken0 = 
  "/* ORACLE SELECT "+ 
  "	CENMAN_REPUESTO.ID_RPTO ,"+ 
  "	CENMAN_REPUESTO.COD_RPTO_ALT ,"+ 
  "	CENMAN_REPUESTO.DES_RPTO_ALT ,"+ 
  "	CENMAN_REPUESTO.COD_RPTO ,"+ 
  "	( SELECT descripcion FROM TABLE ( CAST ( Cenman_F_Get_Maint_Group ( ( SELECT CENMAN_ALMACEN_NODO.ID_NODO "+ 
  "	FROM CENMAN_ALMACEN_NODO WHERE CENMAN_ALMACEN_NODO.cod_almacen = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "+ 
  "	WHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO ,"+ 
  "	( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,"+ 
  "	CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO,"+ 
  "	CENMAN_REPUESTO.DES_RPTO ,"+ 
  "	( SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) AS ALMACEN ,"+ 
  "	CENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN,"+ 
  "	'aux' AS AUX,"+ 
  "	CENMAN_RPTO_NODO.ID_NODO,"+ 
  "	CENMAN_RPTO_NODO.REF_FABRICANTE,"+ 
  "	CENMAN_RPTO_NODO.DES_NODAL,"+ 
  "	CENBDT_TRASLATE_VIEWID('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_i18N') AS COD_INDISPONIBILIDAD,"+ 
  "	CENMAN_RPTO_NODO.PLANO_REP,"+ 
  "	CENMAN_RPTO_NODO.PLANO_AF,"+ 
  "	CENMAN_RPTO_NODO.MATERIAL,"+ 
  "	CENMAN_RPTO_NODO.INSTALADO_PLANTA,"+ 
  "	CENMAN_RPTO_NODO.INTERCAMBIABLES,"+ 
  "	CENMAN_RPTO_NODO.SUPLIER_NAME,"+ 
  "	CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER,"+ 
  "	(SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA,"+ 
  "	DECODE((SELECT COUNT(ID_RPTO) FROM CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO), 0,0,1) AS GRUPO_REPUESTOS,"+ 
  "	CENMAN_RPTO_NODO.OBSERVACIONES,"+ 
  "	CENMAN_REPUESTO.COD_BARRAS,"+ 
  "	CENMAN_REPUESTO.ALMACENABLE,"+ 
  "	CENMAN_REPUESTO.DES_LARGA,"+ 
  "	(SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA ) AS DES_UN_COMPRA,"+ 
  "	CENMAN_RPTO_ALMACEN.STOCK_SEG,"+ 
  "	CENMAN_RPTO_ALMACEN.STOCK AS STOCK_DISPONIBLE,"+ 
  "	CENMAN_RPTO_ALMACEN.PTO_PEDIDO  "+ 
  "FROM "+ 
  "	CENMAN_REPUESTO ,"+ 
  "	CENMAN_INV_INTERCAMB_RPTO ,"+ 
  "	CENBDE_V_INVENTARIO ,"+ 
  "	CENMAN_RPTO_NODO ,"+ 
  "	( SELECT ID_SECUENCIAL_INVENTARIO "+ 
  "	FROM CENBDE_V_ELEMENTOS "+ 
  "	WHERE "+ 
  "	( 0 = ? OR COD_FUNCIONAL LIKE ? ) AND "+ 
  "	( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? ) "+ 
  "	START WITH ID_SECUENCIAL_ELEMENTOS = ? "+ 
  "	CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "+ 
  "	UNION SELECT ID_SECUENCIAL_INVENTARIO "+ 
  "	FROM CENBDE_V_ELEMENTOS "+ 
  "	WHERE ( 0 <> ? ) "+ 
  "	START WITH COD_FUNCIONAL = ? "+ 
  "	CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) ELEMENTOS ,"+ 
  "	CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN "+ 
  "WHERE "+ 
  "	( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) AND "+ 
  "	( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? OR 0=? ) AND "+ 
  "	CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO AND "+ 
  "	CENMAN_REPUESTO.ID_RPTO ( + ) = CENMAN_INV_INTERCAMB_RPTO.ID_RPTO AND "+ 
  "	CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND "+ 
  "	CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND "+ 
  "	( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND "+ 
  "	( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND "+ 
  "	( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND "+ 
  "	( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND "+ 
  "	( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND "+ 
  "	( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND "+ 
  "	( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND "+ 
  "	( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND "+ 
  "	( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND "+ 
  "	( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND "+ 
  "	( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND "+ 
  "	( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO FROM CENMAN_RPTO_KIT "+ 
  "		WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? ) ) OR 0=? ) AND "+ 
  "	(0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )AND "+ 
  "	(0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? ) AND "+ 
  "	(CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN) AND "+ 
  "	(0=? OR (CENMAN_ALMACEN.ID_ALMACEN IN (SELECT ID_ALMACEN FROM "+ 
  "		CENMAN_GRUPO_ALMACEN_LISTA WHERE ID_GRUPO_ALMACEN = ? ))) "+ 
  "	AND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? ) "+ 
  "	AND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? ) "+ 
  "	AND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? ) "+ 
  "	AND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO FROM CENMAN_RPTO_KIT)) "+ 
  "	AND (NVL(CENMAN_REPUESTO.FLAG_USADO, 0) = ? OR 0 = ? ) "+ 
  "	AND (CENMAN_ALMACEN.COD_TIPO_ALMACEN = ? OR 0 = ? ) "+ 
  "	 "+ 
  "*/ /* POSTGRE */ "+ 
  " "+ 
  "SELECT "+ 
  "	CENMAN_REPUESTO.ID_RPTO ,"+ 
  "	CENMAN_REPUESTO.COD_RPTO_ALT ,"+ 
  "	CENMAN_REPUESTO.DES_RPTO_ALT ,"+ 
  "	CENMAN_REPUESTO.COD_RPTO ,"+ 
  "	( SELECT descripcion FROM Cenman_F_Get_Maint_Group ( ( SELECT cast(CENMAN_ALMACEN_NODO.ID_NODO as integer)"+ 
  "FROM CENMAN_ALMACEN_NODO WHERE CENMAN_ALMACEN_NODO.cod_almacen = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE "+ 
  "	WHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO ,"+ 
  "	( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,"+ 
  "	CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO,"+ 
  "	CENMAN_REPUESTO.DES_RPTO ,"+ 
  "	( SELECT CENMAN_ALMACEN.DESCRIPCION FROM CENMAN_ALMACEN WHERE CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN ) AS ALMACEN ,"+ 
  "	CENMAN_RPTO_ALMACEN.COD_ALMACEN AS COD_ALMACEN,"+ 
  "	'aux' AS AUX,"+ 
  "	CENMAN_RPTO_NODO.ID_NODO,"+ 
  "	CENMAN_RPTO_NODO.REF_FABRICANTE,"+ 
  "	CENMAN_RPTO_NODO.DES_NODAL,"+ 
  "	CENBDT_TRASLATE_VIEWID('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_i18N') AS COD_INDISPONIBILIDAD,"+ 
  "	CENMAN_RPTO_NODO.PLANO_REP,"+ 
  "	CENMAN_RPTO_NODO.PLANO_AF,"+ 
  "	CENMAN_RPTO_NODO.MATERIAL,"+ 
  "	CENMAN_RPTO_NODO.INSTALADO_PLANTA,"+ 
  "	CENMAN_RPTO_NODO.INTERCAMBIABLES,"+ 
  "	CENMAN_RPTO_NODO.SUPLIER_NAME,"+ 
  "	CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER,"+ 
  "	(SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA,"+ 
  "	case (SELECT COUNT(ID_RPTO) FROM CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO)"+ 
  "	when 0 then 0"+ 
  "	else 1"+ 
  "	end as GRUPO_REPUESTOS,"+ 
  "	CENMAN_RPTO_NODO.OBSERVACIONES,"+ 
  "	CENMAN_REPUESTO.COD_BARRAS,"+ 
  "	CENMAN_REPUESTO.ALMACENABLE,"+ 
  "	CENMAN_REPUESTO.DES_LARGA,"+ 
  "	(SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA ) AS DES_UN_COMPRA,"+ 
  "	CENMAN_RPTO_ALMACEN.STOCK_SEG,"+ 
  "	CENMAN_RPTO_ALMACEN.STOCK AS STOCK_DISPONIBLE,"+ 
  "	CENMAN_RPTO_ALMACEN.PTO_PEDIDO  "+ 
  "FROM "+ 
  "	CENMAN_REPUESTO right outer join CENMAN_INV_INTERCAMB_RPTO on CENMAN_REPUESTO.ID_RPTO = CENMAN_INV_INTERCAMB_RPTO.ID_RPTO"+ 
  "	right outer join "+ 
  "	CENBDE_V_INVENTARIO on CENMAN_INV_INTERCAMB_RPTO.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO,"+ 
  "	CENMAN_RPTO_NODO ,"+ 
  "	( SELECT ID_SECUENCIAL_INVENTARIO "+ 
  "	FROM CENBDE_V_ELEMENTOS "+ 
  "	WHERE( 0 = ? OR COD_FUNCIONAL LIKE ? ) "+ 
  "	AND( 0 = ? OR CENBDE_V_ELEMENTOS.ITEM_F LIKE ? ) "+ 
  "	AND cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux " +
  "	where id_secuencial_elementos = cast (? as integer))" +
  "	UNION SELECT ID_SECUENCIAL_INVENTARIO FROM CENBDE_V_ELEMENTOS"+ 
  "	WHERE ( 0 <> ? ) AND cod_jerarquia like (select cod_jerarquia from cenbde_elementos aux " +
  "	where id_secuencial_elementos = cast (? as integer))|| '%') ELEMENTOS ,"+ 
  "	CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN "+ 
  "WHERE "+ 
  "	( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) AND "+ 
  "	( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? OR 0=? ) AND "+ 
  "	CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO = ELEMENTOS.ID_SECUENCIAL_INVENTARIO AND "+ 
  "	CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO AND "+ 
  "	( CENMAN_REPUESTO.COD_RPTO LIKE ? OR 0=? ) AND "+ 
  "	( UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) OR 0=? ) AND "+ 
  "	( CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? OR 0=? ) AND "+ 
  "	( UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) OR 0=? ) AND "+ 
  "	( CENMAN_REPUESTO.COD_ESTADO = ? OR 0=? ) AND "+ 
  "	( CENMAN_REPUESTO.COD_FAMILIA = ? OR 0=? ) AND "+ 
  "	( CENMAN_REPUESTO.COD_SUBFAMILIA = ? OR 0=? ) AND "+ 
  "	( CENMAN_REPUESTO.COD_CLASE = ? OR 0=? ) AND "+ 
  "	( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND "+ 
  "	( CENMAN_RPTO_NODO.COD_SERVICIO = ? OR 0=? ) AND "+ 
  "	( CENMAN_RPTO_NODO.COD_FABRICANTE = ? OR 0=? ) AND "+ 
  "	( CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO FROM CENMAN_RPTO_KIT "+ 
  "		WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? ) ) OR 0=? ) AND "+ 
  "	(0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )AND "+ 
  "	(0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? ) AND "+ 
  "	(CENMAN_ALMACEN.CODIGO = CENMAN_RPTO_ALMACEN.COD_ALMACEN) AND "+ 
  "	(0=? OR (CENMAN_ALMACEN.ID_ALMACEN IN (SELECT ID_ALMACEN FROM "+ 
  "		CENMAN_GRUPO_ALMACEN_LISTA WHERE ID_GRUPO_ALMACEN = ? ))) "+ 
  "	AND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? ) "+ 
  "	AND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? ) "+ 
  "	AND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? ) "+ 
  "	AND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO FROM CENMAN_RPTO_KIT)) "+ 
  "	AND (NVL(CENMAN_REPUESTO.FLAG_USADO, 0) = ? OR 0 = ? ) "+ 
  "	AND (CENMAN_ALMACEN.COD_TIPO_ALMACEN = ? OR 0 = ? ) "+ 
  " "+ 
  	""; //END POSTGRE QUERY
	    
	    
	    // Every LAN_i18N token, in both the comment block and the executed statement, becomes the
	    // language code, so with language "es" each CENBDT_TRASLATE_VIEWID call receives 'ES'.
	    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
	    // A new statement replaces ps0 each time prepare runs; its ResultSet type comes from
	    // nBrowseMode and is always read-only.
	    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	    // In JDBC 0 means no row limit, which matches the 0 reported by getMaxNumberOfRecords.
	    ps0.setMaxRows(0);
	  }
	  
	  /**
	   * Replaces matches left to right. The empty-pattern guard is needed because indexOf with an
	   * empty pattern matches at every position and the loop would never advance. Example: "a-X-X"
	   * with pattern "X" and replacement "ES" appends "a-", "ES", "-", "ES", then the empty tail,
	   * giving "a-ES-ES".
	   */
	  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
			if (aOldPattern.equals("")) return aInput;
			StringBuffer result=new StringBuffer();
			int startIdx=0;
			int idxOld=0;
			while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
			{
				result.append(aInput.substring(startIdx, idxOld));
				result.append(aNewPattern);
				// Resuming after the whole match keeps matches non-overlapping: in "XXX" the
				// pattern "XX" is replaced once and the last X is copied as is.
				startIdx = idxOld+aOldPattern.length();
			}
			// Appends the text after the last match, or the whole input when nothing matched.
			result.append(aInput.substring(startIdx));
			return result.toString();
		}

	  /**
	   * With an external connection it does nothing and returns true. Otherwise it borrows from
	   * the pool only when no connection is held, so repeated execute(int) calls reuse one
	   * connection; a pool exception yields false with its message in strError.
	   */
	  private boolean openConnections(){
	    boolean bOk = true;
	    strError = new String();

	    if (!bSetConnection){
	      try{
	        if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_METHOD");	        
	      }catch (Exception excp){
	        strError += "Msg=" + excp.getMessage() + "\r\n";
	        bOk = false;
	      }
	    }
	    return bOk;
	  }

	  /**
	   * Returns a pooled connection to refPool and clears the field even when freeing failed, so
	   * the next openConnections borrows a new one; an external connection stays open and in
	   * place, and true is returned.
	   */
	  private boolean closeConnections(){
	    boolean bOk = true;
	    strError = new String();

	    if (!bSetConnection){
	      try{
	        if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_METHOD", conndbcenman);	        
	      }catch (Exception excp){
	        strError += "Msg=" + excp.getMessage() + "\r\n";
	        bOk = false;
	      }
	      conndbcenman = null;
	    }
	    return bOk;
	  }

	  /**
	   * Every argument is a String; numeric ones go through new Double(...).longValue(), which
	   * drops the fraction, so "12.9" binds 12 and "1e3" binds 1000. A non-numeric or null string
	   * in a numeric position, or a non-String value, ends as code -2, an SQL failure as -1 and a
	   * wrong count as 1.
	   */
	  private boolean executeQuerys()throws GcqsQuerySystemException {
	    try{
	      Vector vResultSetAux = new Vector(1);
	      Vector vResultSetQuery;
	      Vector vQueryArgument;


	      vQueryArgument = (Vector)vArguments.get(0);
	      // Indexes 0 to 46 must all be present; one more or one fewer fails with code 1 before
	      // any binding.
	      if (vQueryArgument.size() != 47) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
	      // Placeholders 1 to 7 belong to ELEMENTOS: 1 and 3 switch the COD_FUNCIONAL and ITEM_F
	      // patterns, 5 picks the element whose cod_jerarquia the first branch matches, 6 enables
	      // the prefix branch and 7 picks its element.
	      ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
		  // Argument 5 is bound here and again at placeholder 7, so the same value serves as the
		  // COD_FUNCIONAL pattern and as the element id cast to integer.
		  ps0.setString(2, (String) vQueryArgument.get(5));
		  ps0.setLong(3, new Double((String)vQueryArgument.get(1)).longValue());
		  ps0.setString(4, (String)  vQueryArgument.get(2));
		  ps0.setLong(5, new Double((String)vQueryArgument.get(3)).longValue());
		  ps0.setLong(6, new Double((String)vQueryArgument.get(4)).longValue());
		  
		  ps0.setString(7, (String) vQueryArgument.get(5));
		  // From placeholder 8 on, most filters take a value followed by its 0=? switch:
		  // COD_ALMACEN gets argument 6 and its switch argument 7, so a switch of "0" makes the
		  // test true and the value is ignored.
		  ps0.setString(8, (String) vQueryArgument.get(6));
		  ps0.setLong(9, new Double((String)vQueryArgument.get(7)).longValue());
		  ps0.setString(10, (String)  vQueryArgument.get(8));
		  ps0.setLong(11, new Double((String)vQueryArgument.get(9)).longValue());
		  ps0.setString(12, (String)  vQueryArgument.get(10));
		  ps0.setLong(13, new Double((String)vQueryArgument.get(11)).longValue());
		  ps0.setString(14, (String)  vQueryArgument.get(12));
		  ps0.setLong(15, new Double((String)vQueryArgument.get(13)).longValue());
		  ps0.setString(16, (String)  vQueryArgument.get(14));
		  ps0.setString(17, (String)  vQueryArgument.get(15));
		  ps0.setString(18, (String)  vQueryArgument.get(16));
		  ps0.setLong(19, new Double((String)vQueryArgument.get(17)).longValue());
		  ps0.setString(20, (String)  vQueryArgument.get(18));
		  ps0.setLong(21, new Double((String)vQueryArgument.get(19)).longValue());
		  ps0.setString(22, (String)  vQueryArgument.get(20));
		  ps0.setLong(23, new Double((String)vQueryArgument.get(21)).longValue());
		  ps0.setString(24, (String)  vQueryArgument.get(22));
		  ps0.setLong(25, new Double((String)vQueryArgument.get(23)).longValue());
		  ps0.setString(26, (String)  vQueryArgument.get(24));
		  ps0.setLong(27, new Double((String)vQueryArgument.get(25)).longValue());
		  ps0.setString(28, (String)  vQueryArgument.get(26));
		  ps0.setLong(29, new Double((String)vQueryArgument.get(27)).longValue());
		  ps0.setLong(30, new Double((String)vQueryArgument.get(28)).longValue());
		  	      
		  // For the SUPLIER_NAME, PLANO_REP and ID_GRUPO_ALMACEN tests the switch comes first: 32
		  // before 33, 34 before 35, 36 before 37.
		  ps0.setLong(31, new Double((String)vQueryArgument.get(29)).longValue());
		  ps0.setLong(32, new Double((String)vQueryArgument.get(30)).longValue());
		  ps0.setString(33, (String)  vQueryArgument.get(31));
		  ps0.setLong(34, new Double((String)vQueryArgument.get(32)).longValue());
		  ps0.setString(35, (String)  vQueryArgument.get(33));
		  ps0.setLong(36,	new Double((String)vQueryArgument.get(34)).longValue());
		  ps0.setLong(37,	new Double((String)vQueryArgument.get(35)).longValue());
		  ps0.setLong(38, new Double((String)vQueryArgument.get(36)).longValue());
		  ps0.setLong(39,	new Double((String)vQueryArgument.get(37)).longValue());
		  ps0.setString(40, (String)  vQueryArgument.get(38));
		  ps0.setLong(41, new Double((String)vQueryArgument.get(39)).longValue());
		  ps0.setString(42, (String)  vQueryArgument.get(40));
		  ps0.setLong(43, new Double((String)vQueryArgument.get(41)).longValue());
		  // Placeholder 44 switches the NOT IN CENMAN_RPTO_KIT test; when nonzero, only parts that
		  // appear in no kit are kept.
		  ps0.setString(44, (String)  vQueryArgument.get(42));
		  // FLAG_USADO is compared after NVL turns null into 0, so a value of "0" also matches
		  // parts with no flag set.
		  ps0.setLong(45, new Double((String)vQueryArgument.get(43)).longValue());
	      ps0.setLong(46, new Double((String)vQueryArgument.get(44)).longValue());
	      ps0.setString(47, (String)  vQueryArgument.get(45));
	      ps0.setLong(48, new Double((String)vQueryArgument.get(46)).longValue());
	      
	      // Each result entry is [query name, ResultSet]; getResultSet reads position 1.
	      vResultSetQuery = new Vector(2);
	      vResultSetQuery.add(0, "CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECT_QUERY");
	      // The ResultSet stays open after this method returns; closeStatements ends it by closing
	      // ps0.
	      vResultSetQuery.add(1, ps0.executeQuery());
	      vResultSetAux.add(0, vResultSetQuery);

	      // Assigned only once the query has run, so a failed execution leaves the earlier results
	      // in place.
	      vResultSet = vResultSetAux;
	    }
	    catch (SQLException sqlex){
	      throw new GcqsQuerySystemException(-1, sqlex.toString());
	    }
	    catch (GcqsQuerySystemException ex){
	      throw ex;
	    }
	    catch (Exception ex){
	      throw new GcqsQuerySystemException(-2, ex.toString());
	    }

	    // Success always returns true; every failure arrives as an exception.
	    return true;
	  }
	}

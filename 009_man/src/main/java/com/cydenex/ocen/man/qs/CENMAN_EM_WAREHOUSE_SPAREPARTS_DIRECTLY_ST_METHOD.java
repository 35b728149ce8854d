/*
 * Runs one fixed Oracle search for spare parts linked to an element and every node below it in the
 * functional tree, narrowed by optional filters, and returns the open ResultSet through the
 * IExecutorMethod contract. A caller calls init and then execute, or calls the execute overload
 * that takes the method name and arguments. prepare checks the argument block, opens a pooled
 * connection unless one was injected with setConnection, and builds the statement with the user's
 * language put in. executeQuerys binds the 36 string arguments to the 40 placeholders and stores
 * the result under the one query name that getResultSet looks up.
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

public class CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_ST_METHOD implements IExecutorMethod {
	/**
	 * Holds pool and driver messages from the latest open or close attempt; openConnections and
	 * closeConnections each reset it, and it becomes the text of the thrown SQLException.
	 */
	private String strError=null; 
	private String strMethodName=null; 
	private Vector vArguments=null; 
	/**
	 * After a successful execute, holds one element: a two-entry Vector of the query name and its
	 * ResultSet, the layout getResultSet reads.
	 */
	private Vector vResultSet=null;

	/**
	 * True once a caller supplies its own connection; from then on no connection is taken from or
	 * given back to the pool, so the caller must close it.
	 */
	private  boolean bSetConnection=false;
	private String strLanguageUser=null;

	private PreparedStatement psQuery=null;
		private Pool refPool = Pool.getInstance();

		private Connection conndbcenman=null;



	/**
	 * strLanguage must be non-null because it is upper-cased here for the LAN_i18N substitution in
	 * prepare; the user, profile and country values are not kept.
	 */
	public void init(String strMethod, Vector vArgumentValues, 
				long		lUserId, // identificador de usuario
				String 	strUserName,  // nombre del usuario
				long		lProfileId, // identificador del perfil de usuario
                		String		strLanguage, // idioma seleccionado por el usuario
				String 	strCountry) {  // pais seleccionado por el usuario
		strMethodName=strMethod;
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	/**
	 * A null argument is ignored. Any pooled connection is handed back first, while bSetConnection
	 * is still false, so it goes back to the pool before the injected one takes its place.
	 */
	public void setConnection(Connection conn) {
		if (conn!=null) {
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}

	/**
	 * Reports a single limit of 0; prepare likewise sets no row cap.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add (0,new Integer(0));
	return vMaxNumberOfRecords;
	}
	
	/**
	 * Valid only after execute has succeeded, since vResultSet is null before then; any other name
	 * throws NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName)
				throws NameNotFoundException {
		if (strQueryName.equals ("CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_ST_QUERY"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else throw new NameNotFoundException(13,strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException {  
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Reuses the arguments stored by init; an SQLException is wrapped with code -1, while
	 * query-system errors pass through unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
 		} catch (GcqsQuerySystemException ex) {throw ex;
 		} catch (SQLException ex) {throw new GcqsQuerySystemException(-1, ex.toString()); }
	}
	
	public boolean execute(String strMethod, Vector vArgumentsParam) 
		throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement and, if pooled, its connection before swapping in the new
	 * method name and arguments, so prepare then draws a fresh connection.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
		throws GcqsQuerySystemException {
		try {
						closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;

						prepare(nBrowseMode);
			return executeQuerys();
	 		} catch (GcqsQuerySystemException ex) {throw ex;
 		} catch (SQLException ex) {throw new GcqsQuerySystemException(-1, ex.toString()); }
	}
	public Vector getResults(){
		return vResultSet;
	}
	/**
	 * Closing the statement also closes the ResultSet handed out by getResultSet. closeConnections
	 * runs only when the statement closed without error, so a statement error message is not wiped
	 * by its reset of strError.
	 */
	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;

		if (psQuery!=null)		try {psQuery.close();}
		  catch (SQLException sqlex) {strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;} 
		  psQuery=null;
		if (bError || !closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode)  // abre la conexion si hace falta y prepara las querys
						throws SQLException, GcqsQuerySystemException {
		String sQuery=null;

		// The outer Vector holds one argument block per query, and this class runs exactly one
		// query, so any other count fails with code 6.
		if (vArguments.size()!=1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections()) throw new SQLException(strError);

		// Each "0=? OR condition" pair turns a filter off when its flag is 0 and on otherwise.
		// ELEMENTOS uses CONNECT BY to start at the given element and follow children whose
		// COD_FUNCIONAL_PADRE equals the parent's COD_FUNCIONAL, so parts on lower nodes match
		// too. ALMACEN and COD_ALMACEN come back as a single space when the part has no row for
		// the given warehouse code; otherwise they hold that warehouse's description and code.
		sQuery = "SELECT DISTINCT   \t CENMAN_REPUESTO.ID_RPTO,   \t CENMAN_REPUESTO.COD_RPTO_ALT ,   \t CENMAN_REPUESTO.DES_RPTO_ALT ,   \t CENMAN_REPUESTO.COD_RPTO ,   \t ( SELECT descripcion FROM TABLE ( CAST ( Cenman_F_Get_Maint_Group ( ( CENMAN_RPTO_NODO.id_nodo ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) )   \t WHERE CENMAN_RPTO_NODO.COD_SERVICIO = CODIGO ) AS SERVICIO , \t    \t ( SELECT CENBDT_V_FABRICANTE.DESCRIPCION FROM CENBDT_V_FABRICANTE WHERE CENMAN_RPTO_NODO.COD_FABRICANTE = CENBDT_V_FABRICANTE.CODIGO ) AS FABRICANTE ,   \t CENBDT_TRASLATE_VIEWID('M12', 'DES', CENMAN_REPUESTO.COD_ESTADO, 'LAN_i18N') AS ESTADO,   \t CENMAN_REPUESTO.DES_RPTO ,   \t ( DECODE ( ( SELECT COUNT ( CENMAN_RPTO_ALMACEN.id_rpto )   \t \t\t FROM CENMAN_RPTO_ALMACEN   \t\t\t WHERE CENMAN_RPTO_ALMACEN.id_rpto = CENMAN_REPUESTO.id_rpto   \t\t\t AND CENMAN_RPTO_ALMACEN.cod_almacen = ? AND ? =? ) , 0 , ' ' ,   \t\t\t ( SELECT CENMAN_ALMACEN.descripcion   \t \t\t FROM CENMAN_ALMACEN   \t\t\t WHERE CENMAN_ALMACEN.codigo = ? ) ) ) AS ALMACEN ,   \t ( DECODE ( ( SELECT COUNT ( CENMAN_RPTO_ALMACEN.id_rpto )   \t \t\t FROM CENMAN_RPTO_ALMACEN   \t\t\t WHERE CENMAN_RPTO_ALMACEN.id_rpto = CENMAN_REPUESTO.id_rpto   \t\t\t AND CENMAN_RPTO_ALMACEN.cod_almacen = ? ) , 0 , ' ' ,   \t\t\t ? ) ) AS COD_ALMACEN,   \t CENMAN_RPTO_NODO.ID_NODO ,    CENMAN_RPTO_NODO.REF_FABRICANTE,\t   \t CENMAN_RPTO_NODO.DES_NODAL,    \tCENBDT_TRASLATE_VIEWID('M15', 'DES', COD_INDISPONIBILIDAD, 'LAN_i18N') AS COD_INDISPONIBILIDAD,    CENMAN_RPTO_NODO.PLANO_REP,   \t CENMAN_RPTO_NODO.PLANO_AF,   \t CENMAN_RPTO_NODO.MATERIAL,   \t CENMAN_RPTO_NODO.INSTALADO_PLANTA,   \t CENMAN_RPTO_NODO.INTERCAMBIABLES,   \t CENMAN_RPTO_NODO.SUPLIER_NAME,   \t CENMAN_RPTO_NODO.SUPLIER_PART_NUMBER,   \t (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_U_MEDIDA,   DECODE( (SELECT COUNT(ID_RPTO) FROM CENMAN_RPTO_KIT WHERE CENMAN_RPTO_KIT.ID_RPTO = CENMAN_REPUESTO.ID_RPTO),0,0,1) AS GRUPO_REPUESTOS,    cenman_rpto_nodo.observaciones,    CENMAN_REPUESTO.COD_BARRAS,    CENMAN_REPUESTO.ALMACENABLE,    CENMAN_REPUESTO.DES_LARGA,    (SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = COD_UN_COMPRA ) AS DES_UN_COMPRA   FROM   \t CENMAN_REPUESTO ,   \t CENMAN_RPTO_NODO ,   \t ( SELECT ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_V_ELEMENTOS   \t START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   \t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ELEMENTOS   WHERE   \t ( 0=? OR CENMAN_REPUESTO.COD_RPTO LIKE ? ) AND   \t ( 0=? OR UPPER ( CENMAN_REPUESTO.DES_RPTO ) LIKE UPPER ( ? ) ) AND   \t ( 0=? OR CENMAN_REPUESTO.COD_RPTO_ALT LIKE ? ) AND   \t ( 0=? OR UPPER ( CENMAN_REPUESTO.DES_RPTO_ALT ) LIKE UPPER ( ? ) ) AND   \t ( 0=? OR CENMAN_REPUESTO.COD_ESTADO = ? ) AND   \t ( 0=? OR CENMAN_REPUESTO.COD_FAMILIA = ? ) AND   \t ( 0=? OR CENMAN_REPUESTO.COD_SUBFAMILIA = ? ) AND   \t ( 0=? OR CENMAN_REPUESTO.COD_CLASE = ? ) AND   \t ( CENMAN_RPTO_NODO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND   \t ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AND   \t ( 0=? OR CENMAN_RPTO_NODO.COD_SERVICIO = ? ) AND   \t ( 0=? OR CENMAN_RPTO_NODO.COD_FABRICANTE = ? ) AND   \t ( 0=? OR CENMAN_REPUESTO.ID_RPTO IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO   \t\t\t\t\t\t FROM CENMAN_RPTO_KIT   \t\t\t\t\t\t WHERE ( CENMAN_RPTO_KIT.ID_GRUPO_RPTO = ? )   \t\t\t\t\t\t ) ) AND   \t (0=? OR CENMAN_RPTO_NODO.SUPLIER_NAME LIKE ? )AND   \t (0=? OR CENMAN_RPTO_NODO.PLANO_REP LIKE ? )    AND (CENMAN_REPUESTO.ALMACENABLE = ? OR 0 = ? )    AND (CENMAN_REPUESTO.COD_BARRAS = ? OR 0 = ? )    AND (CENMAN_REPUESTO.DES_LARGA LIKE ? OR 0 = ? )    AND (0=? OR CENMAN_REPUESTO.ID_RPTO NOT IN ( SELECT CENMAN_RPTO_KIT.ID_RPTO    FROM CENMAN_RPTO_KIT))";
		
		// cambiar LAN_i18N por el IDIOMA PASADO POR PARAMETRO
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit, per JDBC.
		psQuery.setMaxRows(0);
	}
	
	/**
	 * Replaces every non-overlapping match from left to right, e.g. pattern "LAN_i18N" with "ES"
	 * turns "a LAN_i18N b LAN_i18N" into "a ES b ES". An empty pattern returns the input as is,
	 * which keeps the loop from matching at the same index forever.
	 */
	public static String replaceLanguage(final String aInput,
			                             final String aOldPattern, 
			                             final String aNewPattern){
	  if ( aOldPattern.equals("") ){
		return aInput;
	  }
	  //create output StringBuffer we'll return
	  StringBuffer result = new StringBuffer();
	  //startIdx and idxOld delimit various chunks of aInput; these 
	  //chunks always end where aOldPattern begins
	  int startIdx = 0;
	  int idxOld = 0;
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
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

	private boolean openConnections() {
		boolean bOk=true;
	  	
	 	// conexiones propias
		strError=new String();
		// An injected connection is used as given and never fetched from the pool.
		if (!bSetConnection) {
			try {
				// An existing pooled connection is reused; the pool key and holder name match
				// those used in closeConnections.
				if (conndbcenman==null)	conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_ST_METHOD");

			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	private boolean closeConnections() { 
	  	boolean bOk=true;
	 
	 	// conexiones propias
		strError=new String();
		if (!bSetConnection) {	
			try { 
				// The reference is cleared even when freeing fails, so the next openConnections
				// asks the pool again.
				if (conndbcenman!=null) refPool.freeConnection("dbcenman","CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_ST_METHOD",conndbcenman);
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcenman=null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
		Vector vResultSetAux=new Vector(1);		
		Vector vQueryArgument=(Vector)vArguments.get(0); // los argumentos	
		

		// Every value arrives as a String; numeric ones are parsed as Double and truncated by
		// longValue, so "3" and "3.9" both bind 3, while a non-numeric string raises
		// NumberFormatException, wrapped below with code -2.
		if (vQueryArgument.size()!=36) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			// Argument 1 is the warehouse code, bound to all four warehouse placeholders in the
			// select list.
			psQuery.setString(1,(String)vQueryArgument.get(1));
			// Placeholders 2 and 3 both take argument 0, so the "? = ?" test in the ALMACEN count
			// compares that value with itself.
			psQuery.setLong(2,(new Double((String)vQueryArgument.get(0))).longValue());
			psQuery.setLong(3,(new Double((String)vQueryArgument.get(0))).longValue());
			psQuery.setString(4,(String)vQueryArgument.get(1));
			psQuery.setString(5,(String)vQueryArgument.get(1));
			psQuery.setString(6,(String)vQueryArgument.get(1));
			// Argument 2 is the element id where the tree walk starts.
			psQuery.setLong(7,(new Double((String)vQueryArgument.get(2))).longValue());
			// From here the arguments come in flag/value pairs, flag first: 3/4 part code, 5/6
			// description, 7/8 alternative code, 9/10 alternative description, 11/12 status, 13/14
			// family, 15/16 subfamily, 17/18 class, 19/20 service, 21/22 manufacturer, 23/24 kit
			// group, 25/26 supplier name, 27/28 drawing.
			psQuery.setLong(8,(new Double((String)vQueryArgument.get(3))).longValue());
			psQuery.setString(9,(String)vQueryArgument.get(4));
			psQuery.setLong(10,(new Double((String)vQueryArgument.get(5))).longValue());
			psQuery.setString(11,(String)vQueryArgument.get(6));
			psQuery.setLong(12,(new Double((String)vQueryArgument.get(7))).longValue());
			psQuery.setString(13,(String)vQueryArgument.get(8));
			psQuery.setLong(14,(new Double((String)vQueryArgument.get(9))).longValue());
			psQuery.setString(15,(String)vQueryArgument.get(10));
			psQuery.setLong(16,(new Double((String)vQueryArgument.get(11))).longValue());
			psQuery.setString(17,(String)vQueryArgument.get(12));
			psQuery.setString(18,(String)vQueryArgument.get(13));
			psQuery.setString(19,(String)vQueryArgument.get(14));
			psQuery.setLong(20,(new Double((String)vQueryArgument.get(15))).longValue());
			psQuery.setString(21,(String)vQueryArgument.get(16));
			psQuery.setLong(22,(new Double((String)vQueryArgument.get(17))).longValue());
			psQuery.setString(23,(String)vQueryArgument.get(18));
			psQuery.setLong(24,(new Double((String)vQueryArgument.get(19))).longValue());
			psQuery.setString(25,(String)vQueryArgument.get(20));
			psQuery.setLong(26,(new Double((String)vQueryArgument.get(21))).longValue());
			psQuery.setString(27,(String)vQueryArgument.get(22));
			psQuery.setLong(28,(new Double((String)vQueryArgument.get(23))).longValue());
			psQuery.setLong(29,(new Double((String)vQueryArgument.get(24))).longValue());
			psQuery.setLong(30,(new Double((String)vQueryArgument.get(25))).longValue());
			psQuery.setString(31,(String)vQueryArgument.get(26));
			psQuery.setLong(32,(new Double((String)vQueryArgument.get(27))).longValue());
			psQuery.setString(33,(String)vQueryArgument.get(28));
			// For the storable, barcode and long-description filters the SQL puts the value before
			// the flag, so these pairs run value first: 29/30, 31/32 and 33/34.
			psQuery.setLong(34,(new Double((String)vQueryArgument.get(29))).longValue());
			psQuery.setString(35,(String)vQueryArgument.get(30));
			psQuery.setString(36,(String)vQueryArgument.get(31));
			psQuery.setLong(37,(new Double((String)vQueryArgument.get(32))).longValue());
			psQuery.setString(38,(String)vQueryArgument.get(33));
			psQuery.setLong(39,(new Double((String)vQueryArgument.get(34))).longValue());
			// Argument 35 is the flag that, when not 0, keeps only parts listed in no kit.
			psQuery.setString(40,(String)vQueryArgument.get(35));
		
		Vector vResultSetQuery=new Vector(2);
		vResultSetQuery.add(0,"CENMAN_EM_WAREHOUSE_SPAREPARTS_DIRECTLY_ST_QUERY");
		// The ResultSet stays open and tied to psQuery until closeStatements runs, either directly
		// or through the execute overload that takes arguments.
		vResultSetQuery.add(1,psQuery.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);
		vResultSet=vResultSetAux;
		

		return true;
		} catch (SQLException sqlex) {throw new GcqsQuerySystemException(-1, sqlex.toString());} catch (GcqsQuerySystemException ex) {throw ex;} catch (Exception ex) {throw new GcqsQuerySystemException(-2, ex.toString());}	}
 }

package com.cydenex.ocen.combustibles.qs;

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
 * Runs five read-only queries on the dbcencom connection and exposes each ResultSet by query name.
 * The connection comes from the pool unless one is supplied through setConnection.
 */
public class CENCMB_INIT_COMB_CONTRACT_QUANTITY_HISTORIC implements IExecutorMethod
{

	/** Attribute that stores error messages.  */
	private String strError = null;

	/** Attribute that stores the name of the process method.  */
	private String strMethodName = null;

    /** Vector Of Vector that stores the values to use as parameters when the PreparedStatement is created.     */
	private Vector vArguments = null;

	/** Vector  Of Vector(Name and ResultSet)
	 * This vector stores the ResultSet object that results from the execution of the queries in the method.  */
	private Vector vResultSet = null;

	/** Boolean that indicates whether the connection was set from outside through setConnection,
	 * in which case it is neither taken from nor returned to the pool.  */
	private boolean bSetConnection = false;

	/** User Language
	 * This attribute stores the initial of the language of the user.  */
	private String strLanguageUser = null;

	 /**
	  * There is one statement per query. prepare recreates them and closeStatements closes them.
	  */
	 private PreparedStatement tipoCombustibleStmt = null;
	 private PreparedStatement usuariosStmt = null;
	 private PreparedStatement contratosStmt = null;
	 private PreparedStatement combContratosStmt = null;
	 private PreparedStatement cantLimitesStmt = null;

	/** Attribute that stores the database connections pool.    */
	private Pool refPool = Pool.getInstance();

	/** Attribute that stores the connection to the dbcencom database.   */
	private Connection conndbcencom = null;

	/** Constructor.
	  * This method creates a new instance of the class.
	  */
	public CENCMB_INIT_COMB_CONTRACT_QUANTITY_HISTORIC(){}

 	public void init(String strMethod,	Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
		strMethodName = strMethod;
		// strLanguage must be non-null. It is uppercased once here and used by every query
		// prepared later.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments =vArgumentValues;
	}

	public void setConnection(Connection conn){
 		if(conn != null){
 			// The pooled connection is freed while bSetConnection is still false. Setting the flag
 			// first would make closeConnections skip freeing it. A null argument leaves the
 			// current connection in place.
 			closeConnections();
			conndbcencom = conn;
			
			bSetConnection = true;
		}
	}

	  /** Method that returns the maximum number of records to return for the name query.
 	   * @return vMaxNumberOfRecords     Vector that stores the maximum number of records to return for the query.
 	   */
	 public Vector getMaxNumberOfRecords(){
	 	// There is one entry per query, in the same order as the result vector.
	 	Vector vMaxNumberOfRecords = new Vector(5);
 		 	vMaxNumberOfRecords.add(0,new Integer(0));
 		 	vMaxNumberOfRecords.add(1,new Integer(0));
 		 	vMaxNumberOfRecords.add(2,new Integer(0));
 		 	vMaxNumberOfRecords.add(3,new Integer(0));
 		 	vMaxNumberOfRecords.add(4,new Integer(0));
	 	return vMaxNumberOfRecords;
	 }

	  /** Method to obtain the ResultSet obtained in the execution.
	    * @param strQueryName  Name of the query that you wanted to get its ResultSet object.
		* @return ResultSet    This parameter stores the result of the query.
		* @exception NameNotFoundException Is launched when not exists the specified name.
		* @see java.sql.ResultSet ,  isf.domain.gcqs.NameNotFoundException
	  */
	 public ResultSet getResultSet(String strQueryName)throws NameNotFoundException{
		// The names and indexes must match the order used in executeQuerys. Calling this before a
		// successful execute, or with a null name, throws NullPointerException.
		if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if(strQueryName.equals("CENCMB_GET_BDI_USERS_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if(strQueryName.equals("CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if(strQueryName.equals("CENCMB_GET_LIMITS_QUANTITIES_HISTORIC_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		throw new NameNotFoundException(13,strQueryName);
	 }

 	public boolean execute() throws  GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
 	}

	public boolean execute(int nBrowseMode) throws  GcqsQuerySystemException{
        try{
  				closeStatements();
  				prepare(nBrowseMode);
 				// This uses the method name and arguments given to init or to the last execute
 				// call.
 				return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam)
	throws  GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
	throws  GcqsQuerySystemException{
        try	{
        	// This closes the previous statements and returns a pooled connection before prepare
        	// takes one again. A close failure throws SQLException, which is reported as code -1.
        	closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	 /** Method to obtain the ResultSet obtained in the execution.
	  * @return vResultSet   Contains an array of objects with the queries name and
	  * the ResultSet objects resultant of the process.
	  * @see java.sql.ResultSet
	  */
	 public Vector getResults(){
		return vResultSet;
	 }

	/** Method that closes the methods executor instruccions.
 	  * If all the statements were closed without error, execute the method closeConnections.
	  * @exception SQLException   Report a data database access error or other errors.
	  * See closeConnections method.
	  * @see java.sql.SQLException ,  closeConnections
	  */
	public void closeStatements()throws SQLException{
		//Strings that stores the errors
	 	strError = new String();
		boolean bError = false;
		// Each close has its own try, so one failing statement does not stop the others from
		// closing. Each field is set to null even when its close fails.
		try{
			if(tipoCombustibleStmt != null)
				tipoCombustibleStmt.close();
 		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		tipoCombustibleStmt = null;
		try{
			if(usuariosStmt != null)
				usuariosStmt.close();
 		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		usuariosStmt = null;
		try{
			if(contratosStmt != null)
				contratosStmt.close();
 		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		contratosStmt = null;
		try{
			if(combContratosStmt != null)
				combContratosStmt.close();
 		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		combContratosStmt = null;
		try{
			if(cantLimitesStmt != null)
				cantLimitesStmt.close();
 		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		cantLimitesStmt = null;
		// Because of short-circuit evaluation, closeConnections runs only when no statement
		// failed. closeConnections resets strError, so the message holds either the statement
		// errors or the pool error, never both.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

 /** Creates all the PreparedStatement objects needed to execute the method.
   * Before prepared the statements, open the connections to the different database using the method openConnections.
   * All the queries of this method are prepared on the dbcencom connection.
   * @param	nBrowseMode   ResultSet type used to create the statements,
   *                      for example ResultSet.TYPE_FORWARD_ONLY.
   * @exception SQLException   Report a data database access error or other errors.
   * @exception GcqsQuerySystemException   Reported when the number of argument blocks does not match the number of queries.
   * @see CENCMB_INIT_COMB_CONTRACT_QUANTITY_HISTORIC.openConnections, CENCMB_INIT_COMB_CONTRACT_QUANTITY_HISTORIC.closeConnections
   */
	private  void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException{
			//Verify  the number of queries of metadata is equal to the number queries of the method
 			if(vArguments.size()!= 5)
				throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

			//Open the default db connection
			if(!openConnections()) throw new SQLException(strError);

			//Initialize the  prepared statements.
 			String tipoCombustibleSql = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA "	
 				+"FROM CENBDT_V_TIPO_COMBUSTIBLE  "
 				+ "WHERE   NVL(COD_IDIOMA, ? ) = ?";
			// The LAN_i18N token does not occur in this text, so the string comes back unchanged.
			// The call only has an effect if the token is written into the SQL.
			tipoCombustibleSql = replaceLanguage(tipoCombustibleSql,"LAN_i18N" , strLanguageUser);
 			tipoCombustibleStmt = conndbcencom.prepareStatement(tipoCombustibleSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// In JDBC, a maximum of 0 rows means no row limit.
			tipoCombustibleStmt.setMaxRows(0);
  		 			String usuariosSql = "SELECT "
					+"  CENBDT_V_USUARIOS_CL.CODIGO , "
					+"  CENBDT_V_USUARIOS_CL.DESCRIPCION AS LOGIN , "
					+"  CENBDT_V_USUARIOS.DESCRIPCION AS NOMBRE , "
					+"  CENBDT_V_USUARIOS_CL.DESCRIPCION || ' ' || CENBDT_V_USUARIOS.DESCRIPCION AS LOGIN_NOMBRE "
					+"FROM CENBDT_V_USUARIOS , CENBDT_V_USUARIOS_CL "
					+"WHERE "
					+"  CENBDT_V_USUARIOS_CL.CODIGO = CENBDT_V_USUARIOS.CODIGO";
			usuariosSql = replaceLanguage(usuariosSql,"LAN_i18N" , strLanguageUser);
 			usuariosStmt = conndbcencom.prepareStatement(usuariosSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			usuariosStmt.setMaxRows(0);
  		 			// VAR_PRECIOS_BY_DEL is 0 when the contract has no delivery detail rows.
  		 			// Otherwise it is 1 only if the priced count equals the detail count. For
  		 			// example, 3 and 3 gives 1, 3 and 2 gives 0.
  		 			String contratosSql = "SELECT "
					+"  CENCMB_CONTRATOS.N_CONTRATOS , "
					+"  CENCMB_CONTRATOS.COD_CONTRATO, "
					+"  CENCMB_CONTRATOS.DES_CONTRATO, "
					+"  CENCMB_CONTRATOS.FEC_FIRMA , "
					+"  CENCMB_CONTRATOS.COD_TIPO_CONTRATO , "
					+"  CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO, "
					+"  CENCMB_CONTRATOS.COD_ESTADO , "
					+"  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , "
					+"  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , "
					+"  CENCMB_CONTRATOS.RENOVACION , "
					+"  CENCMB_CONTRATOS.NUM_RENOV , "
					+"  CENCMB_CONTRATOS.FEC_PRIM_VIGEN , "
					+"  CENCMB_CONTRATOS.N_SUMIN , "
					+"  CENCMB_CONTRATOS.PUNTO_ENTREGA , "
					+"  CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE , "
					+"  CENCMB_CONTRATOS.OPTIMIST_LOCK , "
					+"  CENCMB_CONTRATOS.VAR_ENTREGAS , "
					+"  CENCMB_CONTRATOS.VAR_PRECIOS , "
					+"  DECODE "
					+"    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET "
					+"    WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB "
					+"    AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, "
					+"    (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC "
					+"    WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND "
					+"    ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL, "
					+"  DECODE "
					+"    ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND "
					+"    PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL, "
					+"  CENCMB_CONTRATOS.VAR_PAGOS , "
					+"  CENCMB_CONTRATOS.VAR_CALIDAD , "
					+"  CENCMB_CONTRATOS.VAR_SOLICITUDES , "
					+"  CENCMB_CONTRATOS.VAR_CANTIDAD , "
					+"  CENCMB_CONTRATOS.FECHA_ADJUDICACION, "
					+"  CENCMB_CONTRATOS.CANT_MAXIMA, "
					+"  CENCMB_CONTRATOS.COD_UNIDAD, "
					+"  CENCMB_CONTRATOS.URL_CC_PDF, "	
					+"  DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES, "
					+"  ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) "
					+"FROM CENCMB_CONCEPTOS_MARCO "
					+"  WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) AS N_MARCOS_ASOCIADOS, "
					+"  (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM "
					+"WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN, "
					+"  CENCMB_CONTRATOS.TIPO_GESTION, "
					+"  (SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT, "
					+"  CENCMB_CONTRATOS.LIST_EMP_INF "
					+"FROM "
					+"  CENCMB_CONTRATOS "
					+"WHERE "
					+"  CENCMB_CONTRATOS.N_CONTRATOS = ?";
			contratosSql = replaceLanguage(contratosSql,"LAN_i18N" , strLanguageUser);
 			contratosStmt = conndbcencom.prepareStatement(contratosSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			contratosStmt.setMaxRows(0);
  		 			// The inline view starts from the company's elements and, through CONNECT BY
  		 			// PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, climbs to their parents.
  		 			// Aggregation data on any of those elements qualifies, and DISTINCT drops rows
  		 			// repeated through several of them. NIVEL_AGREGACION 1 matches data by fuel
  		 			// type, 2 by subtype.
  		 			String combContratosSql = "SELECT "
					+"  DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB , "
					+"  CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE , "
					+"  CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT , "
					+"  CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS , "
					+"  DECODE "
					+"    ((SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET "
					+"    WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, "
					+"    (SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC "
					+"    WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND "
					+"    ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS COMPLETO_PREC_BY_DEL, "
					+"  CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS , "
					+"  CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD , "
					+"  CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS , "
					+"  CENCMB_CONTRATOS_COMB.COMPLETO_CANTIDAD , "
					+"  CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO , "
					+"  CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL , "
					+"  CENCMB_CONTRATOS_COMB.N_MONEDA , "
					+"  CENCMB_CONTRATOS_COMB.DEFIN_LOTE , "
					+"  CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , "
					+"  CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE , "
					+"  CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , "
					+"  CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , "
					+"  CENCMB_CONTRATOS_COMB.COD_MAGNITUD , "
					+"  CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE , "
					+"  CENCMB_CONTRATOS_COMB.COD_UNIDAD , "
					+"  CENCMB_CONTRATOS_COMB.NUM_ENTRADAS , "
					+"  CENCMB_CONTRATOS_COMB.INCOTERM , "
					+"  CENCMB_CONTRATOS_COMB.FRANQUICIA, "
					+"  CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS , "
					+"  CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK , "
					+"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO , "
					+"  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , "
					+"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE , "
					+"  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC , "
					+"  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT , "
					+"  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , "
					+"  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT , "
					+"  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON , "
					+"  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT , "
					+"  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , "
					+"  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , "
					+"  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , "
					+"  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "
					+"FROM CENCMB_CONTRATOS , CENCMB_CONTRATOS_COMB , CENBDT_V_SUBTIPO_COMBUSTIBLE , CENBDT_V_COMBUSTIBLES , CENCMB_DATOS_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , "
					+"  (	"
					+"SELECT  "
					+"  ID_SECUENCIAL_ELEMENTOS "
					+"FROM "
					+" 	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " 	
					+" 	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
					+" 	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
					+" 	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
					+"  ) ELEMENTOS  "  
					+"WHERE "
					+"  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
					+"  AND CENCMB_CONTRATOS.N_CONTRATOS = ? "
					+"  AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "
					+"  AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE "
					+"  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE "
					+"  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE "
					+"  AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1  "
					+"  AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE ) "
					+"	 OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 "
					+"	 AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ) ) "
					+"  AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=? "
					+"  AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=? "
					+"  AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL))  "
					+"  OR (? =-1))";
			combContratosSql = replaceLanguage(combContratosSql,"LAN_i18N" , strLanguageUser);
 			combContratosStmt = conndbcencom.prepareStatement(combContratosSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			combContratosStmt.setMaxRows(0);
  		 			// Zero VALOR and COD_FORMULA come back as NULL, and versions are returned
  		 			// oldest FEC_VERSION first.
  		 			String cantLimitesSql = "SELECT N_CONTCANT_VERSION, "
					+"  N_CONTCANT_LIMITES, "
					+"  CODIGO, "
					+"  VAL_MIN, "
					+"  VAL_MAX, "
					+"  (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = COD_UNIDAD) AS COD_UNIDAD, "
					+"  DECODE(VALOR, 0, NULL, VALOR) VALOR, "
					+"  DECODE(COD_FORMULA, 0, NULL, COD_FORMULA) COD_FORMULA, "
					+"  FEC_VERSION, "
					+"  N_USUARIO "
					+"FROM CENCMB_CONTCANT_LIMITES "
					+"WHERE N_CONTCANT_VERSION = ? "						
					+" ORDER BY FEC_VERSION";
			cantLimitesSql = replaceLanguage(cantLimitesSql,"LAN_i18N" , strLanguageUser);
 			cantLimitesStmt = conndbcencom.prepareStatement(cantLimitesSql, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			cantLimitesStmt.setMaxRows(0);
 	}

    /**  Replaces all of the occurrences of a substring within a string with
     * another substring.
     * @param aInput    This parameter stores the text to replace the substring
     * @param aOldPattern    This parameter stores the current substring to remove
     * @param aNewPattern    This parameter stores the new substring
     * @return String  Returns the resulting string with every occurrence replaced
     */
    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) {
        // An empty pattern must return early: indexOf("") would match at startIdx on every pass,
        // startIdx would never advance and the loop would not end.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }
        final StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            // Scanning resumes after the match, so inserted text is never rescanned. For example,
            // replacing "ab" with "Z" in "xabyab" gives "xZyZ".
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }

    /** Method that opens the connections to the different data base.
     *  <br>The connections opened are:
     *  <ul>
     *  <li> dbcencom connection .
	 * </ul>
	 * @see CENCMB_INIT_COMB_CONTRACT_QUANTITY_HISTORIC.closeConnections
  	 */
	private boolean openConnections(){
 		boolean bOk = true;
		strError = new String();
 		// A connection supplied through setConnection is never taken from the pool. An already
 		// held pooled connection is reused instead of fetching another.
 		if(!bSetConnection){
			try{
					if(conndbcencom == null)conndbcencom = refPool.getConnection("dbcencom","CENCMB_INIT_COMB_CONTRACT_QUANTITY_HISTORIC");
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

  /** Returns the dbcencom connection to the pool, unless the connection
     * was set from outside through setConnection.
     * @see CENCMB_INIT_COMB_CONTRACT_QUANTITY_HISTORIC.openConnections, CENCMB_INIT_COMB_CONTRACT_QUANTITY_HISTORIC.prepare
	 */
 	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
 		if(!bSetConnection){
			try{
 					if(conndbcencom != null)
						refPool.freeConnection("dbcencom","CENCMB_INIT_COMB_CONTRACT_QUANTITY_HISTORIC",conndbcencom);
 			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// The reference is dropped even when freeConnection fails, so the next openConnections
			// asks the pool for a fresh one.
			conndbcencom = null;
		}
		return bOk;
	}
	/** Method that executes the PreparedStatement objects.
	 * Sets the ResultSet objects of the queries in the vector vResultSet.
	 * @exception GcqsQuerySystemException Is launched when the number of arguments of a query is invalid
	 * or the execution of a query fails.
	 * @see isf.util.GcqsQuerySystemException
	 */
	private boolean  executeQuerys() throws GcqsQuerySystemException{
  		try	{
 			// Results are collected locally and published only after all five queries succeed. On
 			// any failure vResultSet keeps its previous value.
 			Vector vResultSetAux = new Vector(5);
			 Vector tcbArgs  =(Vector)vArguments.get(0);
			 if(tcbArgs.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			 // The one argument fills both placeholders of NVL(COD_IDIOMA, ?) = ?, so rows with a
			 // null language match whatever language is passed.
			 tipoCombustibleStmt.setString(1,(String)tcbArgs.get(0));
			 tipoCombustibleStmt.setString(2,(String)tcbArgs.get(0));
			 Vector tcbResult = new Vector(2);
 			 tcbResult.add(0,"CENCMB_TABLE_TCB_QUERY");
			 tcbResult.add(1, tipoCombustibleStmt.executeQuery());
 			 vResultSetAux.add(0, tcbResult);
			 Vector bdiArgs  =(Vector)vArguments.get(1);
			 // The user query has no placeholders, so its argument block must be empty.
			 if(bdiArgs.size() != 0) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			 Vector bdiResult = new Vector(2);
 			 bdiResult.add(0,"CENCMB_GET_BDI_USERS_QUERY");
			 bdiResult.add(1, usuariosStmt.executeQuery());
 			 vResultSetAux.add(1, bdiResult);
			 Vector generalArgs  =(Vector)vArguments.get(2);
			 if(generalArgs.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			 // Arguments arrive as strings and go through Double before truncation, so "12.0"
			 // binds 12 and "12.7" also binds 12. A non-numeric string throws
			 // NumberFormatException, which is reported with code -2.
			 contratosStmt.setLong(1,new Double((String)generalArgs.get(0)).longValue());
			 Vector generalResult = new Vector(2);
 			 generalResult.add(0,"CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
			 generalResult.add(1, contratosStmt.executeQuery());
 			 vResultSetAux.add(2, generalResult);
			 Vector fuelUnitArgs  =(Vector)vArguments.get(3);
			 if(fuelUnitArgs.size() != 4) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			 // Placeholder order follows the SQL text, not the WHERE clause: 1 is COD_EMPRESA
			 // inside the START WITH subquery, 2 is N_CONTRATOS, 3 to 6 are the two language NVL
			 // pairs and 7 to 9 the central filter.
			 combContratosStmt.setLong(1,new Double((String)fuelUnitArgs.get(0)).longValue());
			 combContratosStmt.setLong(2,new Double((String)fuelUnitArgs.get(1)).longValue());
			 // Argument 2 fills the two NVL language pairs, placeholders 3 to 6, so untranslated
			 // subtype and fuel rows are kept.
			 combContratosStmt.setString(3,(String)fuelUnitArgs.get(2));
			 combContratosStmt.setString(4,(String)fuelUnitArgs.get(2));
			 combContratosStmt.setString(5,(String)fuelUnitArgs.get(2));
			 combContratosStmt.setString(6,(String)fuelUnitArgs.get(2));
			 // The same value fills all three central placeholders. With -1 the central filter is
			 // disabled. With any other value, rows for that central and rows with no central both
			 // match.
			 combContratosStmt.setLong(7,new Double((String)fuelUnitArgs.get(3)).longValue());
			 combContratosStmt.setLong(8,new Double((String)fuelUnitArgs.get(3)).longValue());
			 combContratosStmt.setLong(9,new Double((String)fuelUnitArgs.get(3)).longValue());
			 Vector fuelUnitResult = new Vector(2);
 			 fuelUnitResult.add(0,"CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY");
			 fuelUnitResult.add(1, combContratosStmt.executeQuery());
 			 vResultSetAux.add(3, fuelUnitResult);
			 Vector limitsArgs  =(Vector)vArguments.get(4);
			 if(limitsArgs.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			 cantLimitesStmt.setLong(1,new Double((String)limitsArgs.get(0)).longValue());
			 Vector limitsResult = new Vector(2);
 			 limitsResult.add(0,"CENCMB_GET_LIMITS_QUANTITIES_HISTORIC_QUERY");
			 limitsResult.add(1, cantLimitesStmt.executeQuery());
 			 vResultSetAux.add(4, limitsResult);

			 vResultSet = vResultSetAux;
			return true;
    	}catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(Exception ex){
			// Any other failure, such as a non-String argument causing ClassCastException, is
			// wrapped with code -2.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}	
 }

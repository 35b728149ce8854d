/*
 * Runs a fixed batch of eight read-only lookup queries on one database connection and hands back
 * their result sets by query name. The caller stores the argument blocks and upper-cased language
 * through init or the three-argument execute. execute then calls prepare, which checks that there
 * are eight blocks, opens the connection and builds one PreparedStatement per query, and
 * executeQuerys, which binds each block and runs the statements in a fixed order. Results are kept
 * as eight [name, ResultSet] pairs whose positions getResultSet maps from query names. A
 * connection given to setConnection replaces the pool, and closeStatements closes the statements
 * and then releases a pooled connection.
 */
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
 * Each instance keeps its statements, connection and last results in fields. Closing a JDBC
 * statement also closes its ResultSet, so results from one execute stay readable only until
 * closeStatements or the three-argument execute runs on the same instance.
 */
public class CENCMB_INIT_SUPPLY_DELIVERY_CONCEPTS_CONSULT implements IExecutorMethod {

	//Variables GENERALES	
	private String     strError             = null;
	private String     strMethodName        = null;
	/**
	 * Expected to hold eight Vectors of String arguments, one per query, in the same order as the
	 * result slots. prepare rejects any other block count, and executeQuerys checks the size of
	 * each block.
	 */
	private Vector     vArguments           = null;
	/**
	 * Null until the first fully successful executeQuerys. After that it holds eight two-element
	 * Vectors, each with the query name at index 0 and its open ResultSet at index 1.
	 */
	private Vector     vResultSet           = null;
	/**
	 * Set true by setConnection. While it is true, openConnections and closeConnections leave the
	 * connection alone, so the caller that supplied it keeps ownership.
	 */
	private boolean           bSetConnection       = false;	
	/**
	 * Upper-cased copy of the language given to init, which replaceLanguage substitutes into each
	 * query text. The language used in the NVL filters comes from the argument blocks instead.
	 */
	private String        strLanguageUser      = null;
	
	/**
	 * One statement per query. prepare creates each one with the caller's browse mode and
	 * read-only concurrency, and closeStatements closes it and resets it to null.
	 */
	private PreparedStatement psMen                     = null;
	private PreparedStatement psScb                     = null;
	private PreparedStatement psTcb                     = null;
	private PreparedStatement psAvailableFuel           = null;
	private PreparedStatement psContractCse             = null;
	private PreparedStatement psSupplyDeliveryConcepts  = null;
	private PreparedStatement psSupplyDeliverySpec      = null;
	private PreparedStatement psSupplyUnit              = null;
	
	//Variables ESPECIFICAS	
	private  Pool refPool	                     = Pool.getInstance();


	//---
	//Variables conexiones
	//---
	private  Connection conndbcencom                     = null;



	//Métodos

	//GENERAL
	public CENCMB_INIT_SUPPLY_DELIVERY_CONCEPTS_CONSULT(){
	}

	/**
	 * The user id, name, profile and country are accepted for the interface but not kept.
	 * strLanguage must be non-null because it is upper-cased right away.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
	                 String strLanguage, String strCountry) {
	 	this.strMethodName = strMethod;
	 	strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise any pooled connection held so far is released first,
	 * since closeConnections only touches the pool while bSetConnection is still false. Then the
	 * given connection is adopted and the flag stops later pool calls. Statements are not closed
	 * here.
	 */
	public void setConnection(Connection conn){
		if (conn!=null){
			closeConnections();
			this.conndbcencom= conn;
			this.bSetConnection = true;
		}	
	}
	
	/**
	 * Returns eight zero entries, one per query, in the same order as the slots read by
	 * getResultSet.
	 */
	public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(8);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		return vMaxNumberOfRecords;
	} 

	/**
	 * Maps a query name to the ResultSet stored at its fixed slot; for example,
	 * CENCMB_GET_CONTRACT_CSE_QUERY maps to slot 4. Matching is exact and case-sensitive, and any
	 * other name raises NameNotFoundException with code 13. The slots exist only after a
	 * successful execute.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		if ( strQueryName.equals("CENCMB_TABLE_MEN_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		if ( strQueryName.equals("CENCMB_TABLE_SCB_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		if ( strQueryName.equals("CENCMB_TABLE_TCB_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		if ( strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		if ( strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(4)).get(1);
		if ( strQueryName.equals("CENCMB_GET_SUPPLY_DELIVERY_CONCEPTS_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(5)).get(1);
		if ( strQueryName.equals("CENCMB_GET_SUPPLY_DELIVERY_SPEC_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(6)).get(1);
		if ( strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_QUERY") )
			return (ResultSet)((Vector)vResultSet.get(7)).get(1);
		throw new NameNotFoundException(13, strQueryName);
	}

	/**
	 * Uses forward-only scrolling, so each returned ResultSet can be read only once, from the
	 * first row to the last.
	 */
	public boolean execute() throws GcqsQuerySystemException{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Prepares and runs the queries with the arguments already stored. SQLExceptions from prepare
	 * are wrapped with code -1, while query-system errors such as a wrong block count pass through
	 * unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}	
		catch(java.sql.SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}			
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
		return this.execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statements first, which also releases a pooled connection, so prepare
	 * takes a fresh one. If any close fails, the SQLException is wrapped with code -1 and the new
	 * method name and arguments are never stored.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
		try{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}	
		catch(java.sql.SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString());
		}			
	}

	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Each close sits in its own try so that one failing statement does not stop the others. Every
	 * field is set to null whether or not its close succeeded, and the failure messages are
	 * collected in strError.
	 */
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		try{ if(psMen!=null) psMen.close(); }
		catch(SQLException sqlex){
			// Each failure adds one line with the message, vendor code and SQLState, so three
			// failed closes give three lines in the thrown exception.
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
		                    sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psMen = null;					

		try{ if(psScb!=null) psScb.close(); }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
		                    sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psScb = null;					

		try{ if(psTcb!=null) psTcb.close(); }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
		                    sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psTcb = null;					

		try{ if(psAvailableFuel!=null) psAvailableFuel.close(); }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
		                    sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psAvailableFuel = null;					

		try{ if(psContractCse!=null) psContractCse.close(); }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
		                    sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psContractCse = null;					

		try{ if(psSupplyDeliveryConcepts!=null) psSupplyDeliveryConcepts.close(); }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
		                    sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psSupplyDeliveryConcepts = null;					

		try{ if(psSupplyDeliverySpec!=null) psSupplyDeliverySpec.close(); }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
		                    sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psSupplyDeliverySpec = null;					

		try{ if(psSupplyUnit!=null) psSupplyUnit.close(); }
		catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + 
		                    sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		psSupplyUnit = null;					

		// Because the || short-circuits, closeConnections runs only when every statement closed
		// cleanly. After a statement close has failed, the exception is thrown while the
		// connection is still held.
		if(bError || !this.closeConnections()) throw new SQLException(strError);
	}

	//ESPECIFICOS

	/**
	*
	* Prepara las sentencias preparadas
	*
	* @exception java.sql.SQLException
	* @exception isf.util.GcqsQuerySystemException 
	*
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
		// The eight blocks must line up one-to-one with the eight statements built below. The
		// count is checked before any connection is taken.
		if(vArguments.size()!=8){
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}	

		// openConnections puts its failure text in strError, which becomes the message of this
		// SQLException; execute then wraps it with code -1.
		if(!openConnections()) throw new SQLException(strError);

		//CENCMB_TABLE_MEN_QUERY
		String sQueryMen = "SELECT   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_MEN.CODIGO,   CENBDT_V_MEN.DESCRIPCION,   CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA   FROM   CENBDT_V_MEN,   CENCMB_SUBTIPO_MED_ENT,   CENBDT_SUBTIPO_COMBUSTIBLE ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO   AND   CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE   AND   NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";

		// Replaces every occurrence of the token LAN_i18N in the text with the upper-cased user
		// language before the statement is prepared. Each query below goes through the same call.
		sQueryMen = replaceLanguage(sQueryMen, "LAN_i18N", strLanguageUser);

		// The query takes the element behind the company code and walks up its parents through
		// CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL. It then lists the subtypes and
		// entry codes set on that element or on any ancestor. All eight statements use the
		// caller's scroll type, read-only concurrency and setMaxRows(0), which JDBC reads as no
		// row limit.
		psMen = conndbcencom.prepareStatement(sQueryMen, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psMen.setMaxRows(0);

		//CENCMB_TABLE_SCB_QUERY
		String sQueryScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";

		sQueryScb = replaceLanguage(sQueryScb, "LAN_i18N", strLanguageUser);

		// NVL(COD_IDIOMA, ?) = ? is bound with the same language twice, so rows with that language
		// and rows with no language both pass. With ES, a row whose COD_IDIOMA is null becomes ES
		// and is kept.
		psScb = conndbcencom.prepareStatement(sQueryScb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psScb.setMaxRows(0);

		//CENCMB_TABLE_TCB_QUERY
		String sQueryTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?";

		sQueryTcb = replaceLanguage(sQueryTcb, "LAN_i18N", strLanguageUser);

		psTcb = conndbcencom.prepareStatement(sQueryTcb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTcb.setMaxRows(0);

		//CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
		String sQueryAvailableFuel = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

		sQueryAvailableFuel = replaceLanguage(sQueryAvailableFuel, "LAN_i18N", strLanguageUser);

		// Joins fuels to their subtypes and filters both sides by language, which is why this
		// statement has four placeholders, all bound to one value.
		psAvailableFuel = conndbcencom.prepareStatement(sQueryAvailableFuel, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAvailableFuel.setMaxRows(0);

		//CENCMB_GET_CONTRACT_CSE_QUERY
		String sQueryContractCse = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS   FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";

		sQueryContractCse = replaceLanguage(sQueryContractCse, "LAN_i18N", strLanguageUser);

		// Lists contract concept codes that have a row in CENCMB_SERVICIOS_CONCEPTOS, with the
		// same single-language filter.
		psContractCse = conndbcencom.prepareStatement(sQueryContractCse, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psContractCse.setMaxRows(0);

		//CENCMB_GET_SUPPLY_DELIVERY_CONCEPTS_QUERY
		String sQuerySupplyDeliveryConcepts = "SELECT   DISTINCT CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   NVL ( CENCMB_CONCEPTOS_MARCO.N_SUMIN , '' ) AS N_SUMIN ,   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,   CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   DECODE (CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO, ? , (SELECT CLI.DESCRIPCION FROM CENBDT_V_CLI CLI WHERE CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO = CLI.CODIGO   AND NVL(CLI.COD_IDIOMA, ? )=? ),   ? , DECODE ((SELECT CONT_SERV.COD_COND_PAGOS FROM CENCMB_CONT_SERVICIOS CONT_SERV WHERE CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = ?   AND CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CONT_SERV.N_CONT_SERVICIOS),   ? , (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE WHERE CSE.CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO   AND NVL(CSE.COD_IDIOMA, ? )=? ),   ? ,(SELECT TCS.DESCRIPCION FROM CENBDT_V_TCS TCS WHERE TCS.CODIGO = CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO   AND NVL(TCS.COD_IDIOMA, ? )=? )),   CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO) AS DES_CONCEPTO ,   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ,   CENCMB_MARCOS_ENTREGA.COD_MARCO ,   CENCMB_MARCOS_ENTREGA.NOM_MARCO,   CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT,   CENCMB_CONCEPTOS_MARCO.FLAG_CARGA_AUT_ENTREGAS   FROM   CENCMB_MARCOS_ENTREGA ,   CENCMB_CONCEPTOS_MARCO ,   CENCMB_CONT_SERVICIOS ,   CENCMB_CONTRATOS   WHERE   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=?   AND   CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   AND   CENCMB_CONTRATOS.N_CONTRATOS ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   AND   CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) =CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS";

		sQuerySupplyDeliveryConcepts = replaceLanguage(sQuerySupplyDeliveryConcepts, "LAN_i18N", strLanguageUser);

		// Lists the concepts in one supply unit's delivery frames. DES_CONCEPTO is the CLI
		// description when the concept type matches the first code. When it matches the second
		// code, the service contract's payment condition picks the CSE text (third code), the TCS
		// text (fourth code) or null. Otherwise it is NOM_CONCEPTO. The (+) outer joins keep
		// concepts that have no contract. CODIGO comes from the service contract, else the
		// contract, else an empty string, and CONCEPTOS_ASOCIADOS is SI only for condition GEN.
		psSupplyDeliveryConcepts = conndbcencom.prepareStatement(sQuerySupplyDeliveryConcepts, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSupplyDeliveryConcepts.setMaxRows(0);

		//CENCMB_GET_SUPPLY_DELIVERY_SPEC_QUERY
		String sQuerySupplyDeliverySpec = "SELECT   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   \tCENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN,   \tCENCMB_MARCOS_ENTREGA.COD_MARCO,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,   \tCENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT,   \tCENCMB_MARCOS_ENTREGA.FEC_ALTA,   \tCENCMB_MARCOS_ENTREGA.OPTIMIST_LOCK,   \tCENCMB_MARCOS_ENTREGA.NOM_MARCO,   \tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL,   \tCENCMB_MARCOS_ENTREGA.NUM_NODO,   \tCENCMB_MARCOS_ENTREGA.NUM_HIJOS,   \tCENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO,   \tCENCMB_MARCOS_ENTREGA.TIPO_ANALISIS,   \tCENCMB_MARCOS_ENTREGA.TIPO_MUESTRA,   \tCENCMB_MARCOS_ENTREGA.N_MARCO_ANT,   \tCENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP,   \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED,   \tCENCMB_MARCOS_ENTREGA.COD_MEDIO_EXPED,   \tCENCMB_MARCOS_ENTREGA.COD_MODO_EXPED,   \tCENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   \tCENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT,   \tCENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_EXP,   \tCENCMB_MARCOS_ENTREGA.N_SUMIN   FROM   \tCENCMB_MARCOS_ENTREGA   WHERE   \tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=?   ORDER BY   \tCENCMB_MARCOS_ENTREGA.NUM_NIVEL,   \tCENCMB_MARCOS_ENTREGA.NUM_NODO";

		sQuerySupplyDeliverySpec = replaceLanguage(sQuerySupplyDeliverySpec, "LAN_i18N", strLanguageUser);

		// Fetches the full delivery-frame row for one frame number. Because it filters on
		// N_MARCOS_ENTREGA, the ORDER BY only orders rows that share that number.
		psSupplyDeliverySpec = conndbcencom.prepareStatement(sQuerySupplyDeliverySpec, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSupplyDeliverySpec.setMaxRows(0);

		//CENCMB_GET_SUPPLY_UNIT_QUERY
		String sQuerySupplyUnit = "SELECT   \t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.COD_ESTADO,   \t CENCMB_UNIDAD_SUMIN.FEC_ALTA,   \t CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK,   \t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   \t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,   \t CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,   \t CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   \t CENCMB_UNIDAD_SUMIN.OBSERVACIONES,   \t CENCMB_UNIDAD_SUMIN.MERMAS,   \t CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS,   \t 0 AS REGUL_MERMAS,   \t CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,   \t CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES,   \t CENCMB_UNIDAD_SUMIN.COD_NAVIO,   \t CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA,    CENCMB_UNIDAD_SUMIN.DEFINICION_MERMAS,    CENCMB_UNIDAD_SUMIN.VALOR_MAX_MERMAS,    CENCMB_UNIDAD_SUMIN.FEC_INI_PREVISTA_VINCULANTE,    CENCMB_UNIDAD_SUMIN.FEC_FIN_PREVISTA_VINCULANTE,    CENCMB_UNIDAD_SUMIN.CANTIDAD_PREVISTA_VINCULANTE,   \t DECODE(CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,NULL,1,   \t DECODE((SELECT COD_PUERTO_CARGA FROM CENCMB_CONTRATOS_COMB WHERE CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),NULL,DECODE(COD_ESTADO,'BOR',0,1),1))   \t AS MODIFICA_PUERTO,    CENCMB_UNIDAD_SUMIN.COD_MINA,    CENCMB_UNIDAD_SUMIN.TIPO_SALIDA ,   CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS,   CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO,   CENCMB_UNIDAD_SUMIN.USO_CANTIDAD_MERMAS,   CENCMB_UNIDAD_SUMIN.TIPO_ENTRADA   FROM CENCMB_UNIDAD_SUMIN   WHERE   \t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=?";

		sQuerySupplyUnit = replaceLanguage(sQuerySupplyUnit, "LAN_i18N", strLanguageUser);

		// Fetches one supply unit. MODIFICA_PUERTO is 1 when the unit has no fuel contract or the
		// contract's port lookup returns a port. When the lookup gives null, it is 0 for state BOR
		// and 1 for any other state. REGUL_MERMAS is always the constant 0.
		psSupplyUnit = conndbcencom.prepareStatement(sQuerySupplyUnit, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSupplyUnit.setMaxRows(0);

	} //end prepare


	/**
	 * Copies aInput, replacing each non-overlapping match of aOldPattern from left to right; for
	 * example, "x LAN_i18N y" with "ES" becomes "x ES y". An empty pattern returns the input
	 * unchanged, which also stops the loop from matching at every index forever. A null input or
	 * pattern throws NullPointerException.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      if ( aOldPattern.equals("") ) { //a common sense check
         return aInput;
      }
      final StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these 
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // indexOf searches from startIdx, just past the previous match, so text that has been
      // replaced is never scanned again.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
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

	/**
	 * Takes a connection from the pool under the name dbcencom only when none was supplied through
	 * setConnection and none is already held, so repeated prepares reuse it. Any exception becomes
	 * false, with its message in strError, instead of propagating.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcencom==null){
					conndbcencom=refPool.getConnection("dbcencom", "CENCMB_INIT_SUPPLY_DELIVERY_CONCEPTS_CONSULT");
				}	
	
	
	
			}
			catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}	
		return bOk;
	}

	/**
	 * Returns the pooled connection and clears the field even when freeing fails, so a later
	 * openConnections fetches a new one. A supplied connection is left open and the method returns
	 * true.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcencom!=null){
					refPool.freeConnection("dbcencom", "CENCMB_INIT_SUPPLY_DELIVERY_CONCEPTS_CONSULT", conndbcencom);
				}	
	
	
	
			}
			catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}	
			conndbcencom = null;
		}
		return bOk;
	}

	/**
	*
	* Ejecuta las querys de la sesión realizando los argumentos
	*
	* @exception isf.util.GcqsQuerySystemException 
	*
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException { 
		try{
			// Results collect in a local Vector and replace vResultSet only after all eight
			// queries have run. A failure part-way through leaves the previous results in place,
			// and the ResultSets of queries that already ran are not kept.
			Vector vResultSetAux = new Vector(8);
			Vector vMenArguments = (Vector)vArguments.get(0);
			// Each block's size is checked just before its own query runs, so a bad later block
			// fails after the earlier queries have already executed.
			if(vMenArguments.size()!=2) 
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//CENCMB_TABLE_MEN_QUERY
			//Asignación de argumentos
			psMen.setLong(1, new Double((String)vMenArguments.get(0)).longValue());
			// The company code bound just above arrives as a decimal string, and new
			// Double(...).longValue() truncates it, so "42.0" and "42.7" both bind 42. A
			// non-numeric string ends in the -2 error below. The second argument fills both
			// language placeholders.
			psMen.setString(2, (String)vMenArguments.get(1));
			psMen.setString(3, (String)vMenArguments.get(1));

			// Each result is stored as a [name, ResultSet] pair at the slot that getResultSet
			// reads for that name.
			Vector vMenResultSet = new Vector(2);
			vMenResultSet.add(0, "CENCMB_TABLE_MEN_QUERY");
			vMenResultSet.add(1, psMen.executeQuery());
			vResultSetAux.add(0, vMenResultSet);
			Vector vScbArguments = (Vector)vArguments.get(1);
			if(vScbArguments.size()!=1) 
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//CENCMB_TABLE_SCB_QUERY
			//Asignación de argumentos
			psScb.setString(1, (String)vScbArguments.get(0));
			// One language string fills both placeholders of the NVL filter.
			psScb.setString(2, (String)vScbArguments.get(0));

			Vector vScbResultSet = new Vector(2);
			vScbResultSet.add(0, "CENCMB_TABLE_SCB_QUERY");
			vScbResultSet.add(1, psScb.executeQuery());
			vResultSetAux.add(1, vScbResultSet);
			Vector vTcbArguments = (Vector)vArguments.get(2);
			if(vTcbArguments.size()!=1) 
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//CENCMB_TABLE_TCB_QUERY
			//Asignación de argumentos
			psTcb.setString(1, (String)vTcbArguments.get(0));
			psTcb.setString(2, (String)vTcbArguments.get(0));

			Vector vTcbResultSet = new Vector(2);
			vTcbResultSet.add(0, "CENCMB_TABLE_TCB_QUERY");
			vTcbResultSet.add(1, psTcb.executeQuery());
			vResultSetAux.add(2, vTcbResultSet);
			Vector vAvailableFuelArguments = (Vector)vArguments.get(3);
			if(vAvailableFuelArguments.size()!=1) 
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY
			//Asignación de argumentos
			psAvailableFuel.setString(1, (String)vAvailableFuelArguments.get(0));
			// All four placeholders, two per language filter, take the same single argument.
			psAvailableFuel.setString(2, (String)vAvailableFuelArguments.get(0));
			psAvailableFuel.setString(3, (String)vAvailableFuelArguments.get(0));
			psAvailableFuel.setString(4, (String)vAvailableFuelArguments.get(0));

			Vector vAvailableFuelResultSet = new Vector(2);
			vAvailableFuelResultSet.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vAvailableFuelResultSet.add(1, psAvailableFuel.executeQuery());
			vResultSetAux.add(3, vAvailableFuelResultSet);
			Vector vContractCseArguments = (Vector)vArguments.get(4);
			if(vContractCseArguments.size()!=1) 
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//CENCMB_GET_CONTRACT_CSE_QUERY
			//Asignación de argumentos
			psContractCse.setString(1, (String)vContractCseArguments.get(0));
			psContractCse.setString(2, (String)vContractCseArguments.get(0));

			Vector vContractCseResultSet = new Vector(2);
			vContractCseResultSet.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
			vContractCseResultSet.add(1, psContractCse.executeQuery());
			vResultSetAux.add(4, vContractCseResultSet);
			Vector vSupplyDeliveryConceptsArguments = (Vector)vArguments.get(5);
			if(vSupplyDeliveryConceptsArguments.size()!=6) 
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//CENCMB_GET_SUPPLY_DELIVERY_CONCEPTS_QUERY
			//Asignación de argumentos
			psSupplyDeliveryConcepts.setString(1, (String)vSupplyDeliveryConceptsArguments.get(0));
			// Block 5 holds six values. Index 0 is the concept type compared first. Index 1 is
			// bound both to the second DECODE match and to the service-contract subquery. Indexes
			// 2 and 3 are the payment conditions that choose the CSE or TCS text. Index 4 is the
			// language for all six NVL placeholders, and index 5 is the supply unit number.
			psSupplyDeliveryConcepts.setString(2, (String)vSupplyDeliveryConceptsArguments.get(4));
			psSupplyDeliveryConcepts.setString(3, (String)vSupplyDeliveryConceptsArguments.get(4));
			psSupplyDeliveryConcepts.setString(4, (String)vSupplyDeliveryConceptsArguments.get(1));
			psSupplyDeliveryConcepts.setString(5, (String)vSupplyDeliveryConceptsArguments.get(1));
			psSupplyDeliveryConcepts.setString(6, (String)vSupplyDeliveryConceptsArguments.get(2));
			psSupplyDeliveryConcepts.setString(7, (String)vSupplyDeliveryConceptsArguments.get(4));
			psSupplyDeliveryConcepts.setString(8, (String)vSupplyDeliveryConceptsArguments.get(4));
			psSupplyDeliveryConcepts.setString(9, (String)vSupplyDeliveryConceptsArguments.get(3));
			psSupplyDeliveryConcepts.setString(10, (String)vSupplyDeliveryConceptsArguments.get(4));
			psSupplyDeliveryConcepts.setString(11, (String)vSupplyDeliveryConceptsArguments.get(4));
			// The supply unit number is parsed like the company code, so "12.0" binds 12.
			psSupplyDeliveryConcepts.setLong(12, new Double((String) vSupplyDeliveryConceptsArguments.get(5)).longValue());


			Vector vSupplyDeliveryConceptsResultSet = new Vector(2);
			vSupplyDeliveryConceptsResultSet.add(0, "CENCMB_GET_SUPPLY_DELIVERY_CONCEPTS_QUERY");
			vSupplyDeliveryConceptsResultSet.add(1, psSupplyDeliveryConcepts.executeQuery());
			vResultSetAux.add(5, vSupplyDeliveryConceptsResultSet);
			Vector vSupplyDeliverySpecArguments = (Vector)vArguments.get(6);
			if(vSupplyDeliverySpecArguments.size()!=1) 
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//CENCMB_GET_SUPPLY_DELIVERY_SPEC_QUERY
			//Asignación de argumentos
			psSupplyDeliverySpec.setLong(1, new Double((String) vSupplyDeliverySpecArguments.get(0)).longValue());

			// The frame number bound just above was also parsed from a decimal string and
			// truncated to a long, as is the supply unit number below.
			Vector vSupplyDeliverySpecResultSet = new Vector(2);
			vSupplyDeliverySpecResultSet.add(0, "CENCMB_GET_SUPPLY_DELIVERY_SPEC_QUERY");
			vSupplyDeliverySpecResultSet.add(1, psSupplyDeliverySpec.executeQuery());
			vResultSetAux.add(6, vSupplyDeliverySpecResultSet);
			Vector vSupplyUnitArguments = (Vector)vArguments.get(7);
			if(vSupplyUnitArguments.size()!=1) 
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			//CENCMB_GET_SUPPLY_UNIT_QUERY
			//Asignación de argumentos
			psSupplyUnit.setLong(1, new Double((String) vSupplyUnitArguments.get(0)).longValue());

			Vector vSupplyUnitResultSet = new Vector(2);
			vSupplyUnitResultSet.add(0, "CENCMB_GET_SUPPLY_UNIT_QUERY");
			vSupplyUnitResultSet.add(1, psSupplyUnit.executeQuery());
			vResultSetAux.add(7, vSupplyUnitResultSet);

			// The results are published only now, after all eight queries have succeeded.
			vResultSet = vResultSetAux;
			return true;

		}
		catch(java.sql.SQLException sqlex){
			// SQL errors map to code -1 and the module's own errors pass through. Any other
			// failure maps to -2 with the exception's text, for example a non-numeric argument, a
			// block that is not a Vector, or a null block.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}


}

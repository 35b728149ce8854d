/*
 * Runs eight fixed read-only SQL queries over one database connection and keeps each result set
 * under a query name so callers can read them back by name or by position. The caller calls init
 * to store the argument blocks and language, or passes both through the three-argument execute.
 * execute calls prepare, which checks there are eight blocks, gets a pooled connection unless
 * setConnection supplied one, and prepares the eight statements. executeQuerys then binds block i
 * to statement i and stores name/ResultSet pairs in the same order. Results must be read after a
 * successful execute and before closeStatements, because closing a JDBC statement closes its
 * result set.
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

public class CENCMB_INIT_PAY_COMP_LIST implements IExecutorMethod {

	/**
	 * Collects the diagnostic text from failed closes or pool calls; closeStatements,
	 * openConnections and closeConnections each reset it to empty first.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * Becomes true once the caller has supplied a connection; from then on openConnections and
	 * closeConnections neither take nor free a pooled connection, so the caller keeps ownership.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, used only as the replacement text that replaceLanguage puts
	 * into each query.
	 */
	private String strLanguageUser = null;
	
	/**
	 * One prepared statement per query; statement N matches argument block N in vArguments and
	 * entry N in vResultSet.
	 */
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;
	private PreparedStatement ps2 = null;
	private PreparedStatement ps3 = null;
	private PreparedStatement ps4 = null;
	private PreparedStatement ps5 = null;
	private PreparedStatement ps6 = null;
	private PreparedStatement ps7 = null;
	
	private Pool refPool = Pool.getInstance();
	/**
	 * Either the connection taken from the pool under the name "dbcencom", or the one passed to
	 * setConnection.
	 */
	private Connection conndbcencom = null;

/**
 * Stores only the method name, the language and the argument blocks; the user, profile and country
 * parameters are not kept. strLanguage must be non-null because it is upper-cased here, so "es"
 * becomes "ES".
 */
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
	long lProfileId, String strLanguage, String strCountry){
	strMethodName = strMethod;
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
}

/**
 * A null connection is ignored. closeConnections runs before the flag is set, so a pooled
 * connection still held is returned to the pool rather than overwritten while it is out.
 */
public void setConnection(Connection conn) {
	
	if(conn != null){
		closeConnections();	
		conndbcencom = conn;
		bSetConnection = true;
	}
}

/**
 * Returns eight zeros, one per query in the same order as vResultSet; this matches the
 * setMaxRows(0) calls in prepare, where zero means no row limit in JDBC.
 */
public Vector getMaxNumberOfRecords() {
	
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
 * Maps a query name to its fixed position and returns element 1 of that name/ResultSet pair. The
 * comparison is exact and case-sensitive. execute must have succeeded first so that vResultSet is
 * filled.
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

	if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")){
		return (ResultSet)(((Vector)(vResultSet.get(0))).get(1));
	}
	if(strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY")){
		return (ResultSet)(((Vector)(vResultSet.get(1))).get(1));
	}
	if(strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY")){
		return (ResultSet)(((Vector)(vResultSet.get(2))).get(1));
	}
	if(strQueryName.equals("CENCMB_TABLE_SCB_QUERY")){
		return (ResultSet)(((Vector)(vResultSet.get(3))).get(1));
	}
	if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")){
		return (ResultSet)(((Vector)(vResultSet.get(4))).get(1));
	}
	if(strQueryName.equals("CENCMB_GET_DEL_MAGNITUDE_QUERY")){
		return (ResultSet)(((Vector)(vResultSet.get(5))).get(1));
	}
	if(strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY")){
		return (ResultSet)(((Vector)(vResultSet.get(6))).get(1));
	}
	if(strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")){
		return (ResultSet)(((Vector)(vResultSet.get(7))).get(1));
	}
	// Any name not among the eight is reported with code 13 together with the requested name.
	throw new NameNotFoundException(13L, strQueryName);
}

/**
 * Uses a forward-only cursor, the cheapest result set type.
 */
public boolean execute() throws GcqsQuerySystemException {
	return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Runs with the arguments stored by init. nBrowseMode is passed to prepareStatement as the result
 * set type, for example ResultSet.TYPE_SCROLL_INSENSITIVE for scrollable results.
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
	
	try{
		prepare(nBrowseMode);
		return executeQuerys();
	}
	catch(GcqsQuerySystemException ex){
		throw ex;
	}
	catch(SQLException ex){
		// SQL failures from prepare, such as a failed pool connection, are wrapped with code -1
		// and the driver's message.
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
	
	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * Closes the previous statements first, which also returns a pooled connection. prepare then takes
 * a fresh one and prepares new statements with the replacement method name and argument blocks.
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
	catch(SQLException ex){
		throw new GcqsQuerySystemException(-1L, ex.toString());
	}
}

/**
 * Returns the eight name/ResultSet pairs. The value is null before the first successful execute,
 * and it is left unchanged by a failed execute because executeQuerys only assigns it at the end.
 */
public Vector getResults(){
	return vResultSet;
}

/**
 * Tries every close on its own, so one failing statement does not stop the others, and sets every
 * field to null whatever the outcome. The connection is released afterwards. Result sets from an
 * earlier execute cannot be used once this runs.
 */
public void closeStatements() throws SQLException {
	
	strError = new String();
	boolean bError = false;
	
	try{ if(ps0!=null) ps0.close();}
	catch(SQLException sqlex){
		strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	ps0 = null;
	try{ if(ps1!=null) ps1.close();}
	catch(SQLException sqlex){
		strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	ps1 = null;
	try{ if(ps2!=null) ps2.close();}
	catch(SQLException sqlex){
		strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	ps2 = null;
	try{ if(ps3!=null) ps3.close();}
	catch(SQLException sqlex){
		strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	ps3 = null;
	try{ if(ps4!=null) ps4.close();}
	catch(SQLException sqlex){
		strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	ps4 = null;
	try{ if(ps5!=null) ps5.close();}
	catch(SQLException sqlex){
		strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	ps5 = null;
	try{ if(ps6!=null) ps6.close();}
	catch(SQLException sqlex){
		strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	ps6 = null;
	try{ if(ps7!=null) ps7.close();}
	catch(SQLException sqlex){
		strError = strError + "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
		bError = true;
	}
	ps7 = null;
	
	// Reports an error if any statement failed to close or the pooled connection could not be
	// returned.
	if(bError || !closeConnections()) throw new SQLException(strError);
}

/**
 * Requires exactly eight argument blocks, one per statement, and reports a different count with
 * code 6 before any connection is opened. Each query is prepared read-only with the caller's
 * cursor type and no row limit.
 */
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

	if(vArguments.size() != 8){
		throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
	}
	
	// openConnections records its failure in strError, and that text becomes the SQLException
	// message that execute wraps with code -1.
	if(!openConnections()) throw new SQLException(strError);
	
	// Joins fuels to their subtypes. NVL(COD_IDIOMA, ?) = ? keeps rows whose language code equals
	// the bound value, and also rows with a null language code, because NVL then replaces the null
	// with that same value.
	String sQueryToken0 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
					  "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
					  "  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
					  "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
					  "  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
					  "  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
					  "  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " +
					  "  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
    sQueryToken0 = CENCMB_INIT_PAY_COMP_LIST.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
	ps0 = conndbcencom.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps0.setMaxRows(0);

	// Joins CSE codes to service concepts through N_CONCEPTO, using the same NVL language filter
	// with two placeholders.
	String sQueryToken1 = "SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS " +
					  "  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS " +
					  "  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND " +
					  "  NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
    sQueryToken1 = CENCMB_INIT_PAY_COMP_LIST.replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
	ps1 = conndbcencom.prepareStatement(sQueryToken1,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps1.setMaxRows(0);

	// Loads the data for the one concept identified by the single placeholder, with outer joins
	// (+) for its optional contract, service contract and fuel contract. The DECODE chains choose
	// the source: CODIGO comes from the service contract when N_CONT_SERVICIOS is set, otherwise
	// from the contract when N_CONTRATOS is set, otherwise it is empty. CONCEPTOS_ASOCIADOS is
	// 'SI' only for a service contract whose COD_COND_PAGOS is 'GEN'. NUM_MARCOS subtracts one for
	// frame types EC, EA and VE, so NUM_NIVEL 3 gives 2. For contracts of type 'MAR', a row is
	// kept only if the storage matches or the frame type is 'VE'.
	String sQueryToken2 = "SELECT " +
						"  " +
						"\tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ," +
						"   " +
						"\tCENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ," +
						"   " +
						"\tCENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ," +
						"   " +
						"\tCENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ," +
						"   " +
						"\tCENCMB_CONCEPTOS_MARCO.N_SUMIN ," +
						"   " +
						"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS ," +
						"   " +
						"\tCENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ," +
						"   " +
						"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ," +
						"   " +
						"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS ," +
						"   " +
						"\tCENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA ," +
						"   " +
						"\tCENCMB_MARCOS_ENTREGA.COD_MARCO ," +
						"   " +
						"\tCENCMB_MARCOS_ENTREGA.NOM_MARCO ," +
						"   " +
						"\tCENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO ," +
						"   " +
						"\tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ," +
						"   " +
						"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ," +
						"   " +
						"\tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ," +
						"   " +
						"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ," +
						"   " +
						"\tCENCMB_UNIDAD_SUMIN.COD_ESTADO ," +
						"   " +
						"\tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ," +
						"   " +
						"\tCENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ," +
						"   " +
						"\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ," +
						"   " +
						"\tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ," +
						"   " +
						"\tCENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB ," +
						"   " +
						"\tCENCMB_UNIDAD_SUMIN.FEC_ALTA ," +
						"   " +
						"\tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP ," +
						"   " +
						"\t(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO," +
						"   " +
						"\t(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO," +
						"   " +
						"\t(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION," +
						"   " +
						"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO ," +
						"   " +
						"\tCENCMB_CONTRATOS_COMB.DEFIN_LOTE ," +
						"   " +
						"\tCENCMB_CONTRATOS_COMB.COD_FACTUR_REAL ," +
						"   " +
						"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA ," +
						"   " +
						"\tDECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION ," +
						"   " +
						"\tDECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO ," +
						"   " +
						"\tDECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS," +
						"   " +
						"\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE ," +
						"   " +
						"\tTO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA ," +
						"   " +
						"\tCENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD," +
						"   " +
						"\t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   " +
						"\t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " +
						"\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   " +
						"\t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL\t   " +
						"\t)   " +
						"\t +   " +
						"\t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   " +
						"\t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " +
						"\t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   " +
						"\t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP," +
						"   " +
						"\t((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES   " +
						"\t WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND   " +
						"\t CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND   " +
						"\t\t CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL\t   " +
						"\t)   " +
						"\t +   " +
						"\t (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US   " +
						"\t WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND   " +
						"\t CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND   " +
						"\t\t CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD " +
						"  " +
						"FROM " +
						"  \tCENCMB_UNIDAD_SUMIN , " +
						"  \tCENCMB_MARCOS_ENTREGA , " +
						"  \tCENCMB_CONCEPTOS_MARCO , " +
						"  \tCENCMB_CONT_SERVICIOS , " +
						"  \tCENCMB_CONTRATOS , " +
						"  \tCENCMB_CONTRATOS_COMB , " +
						"  \tCENCMB_CONT_COMB_ALMAC , " +
						"  \tCENCMB_CONTMARCO_COMB , " +
						"  \tCENCMB_CONT_SOLICITUDES   " +
						"WHERE " +
						"  \tCENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ? " +
						"  \tAND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA " +
						"  \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN " +
						"  \tAND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS " +
						"  \tAND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS " +
						"  \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB " +
						"  \tAND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS " +
						"  \tAND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB " +
						"  \tAND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   " +
						"\t\tOR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR'   " +
						"\t\tOR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR'   " +
						"\t\t\tAND   " +
						"\t\t\t(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   " +
						"\t\t\t\tAND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC)   " +
						"\t\t\tOR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') )   " +
						"\t\t)   " +
						"\tAND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB   " +
						"\tAND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
    sQueryToken2 = CENCMB_INIT_PAY_COMP_LIST.replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
	ps2 = conndbcencom.prepareStatement(sQueryToken2,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps2.setMaxRows(0);

	// Lists fuel subtypes with the NVL language filter and two placeholders.
	String sQueryToken3 = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
					  "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
					  "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
					  "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
					  "  WHERE " +
					  "  NVL(COD_IDIOMA, ? ) = ?";
    sQueryToken3 = CENCMB_INIT_PAY_COMP_LIST.replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
	ps3 = conndbcencom.prepareStatement(sQueryToken3,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps3.setMaxRows(0);

	// Lists fuel types with the NVL language filter and two placeholders.
	String sQueryToken4 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
					  "  WHERE " +
					  "  NVL(COD_IDIOMA, ? ) = ?";
    sQueryToken4 = CENCMB_INIT_PAY_COMP_LIST.replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
	ps4 = conndbcencom.prepareStatement(sQueryToken4,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps4.setMaxRows(0);

	// The CONNECT BY subquery starts at the elements of the company whose COD_EMPRESA is bound.
	// PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL moves from each element to its parent, so the
	// query returns the aggregation-level data attached to that element or to any of its
	// ancestors.
	String sQueryToken5 = "SELECT " +
					  "  CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR , " +
					  "  CENCMB_DATOS_NIVEL_AGR.OPTIMIST_LOCK , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE , " +
					  "  CENCMB_DATOS_NIVEL_AGR.PORC_IVA , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON , " +
					  "  CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG , " +
					  "  CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_HUMEDAD_MERMAS , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_PARAM_ENERG_PP , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENERG_PP , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_PP , " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_TERM_EN_PP, " +
					  "  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR " +
					  "  FROM " +
					  "  CENCMB_DATOS_NIVEL_AGR, " +
					  "  ( " +
					  "  SELECT " +
					  "   ID_SECUENCIAL_ELEMENTOS " +
					  "  FROM " +
					  "   (SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS " +
					  "   FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU " +
					  "   START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) " +
					  "   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
					  "  ) ELEMENTOS " +
					  "  WHERE " +
					  "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS";
    sQueryToken5 = CENCMB_INIT_PAY_COMP_LIST.replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
	ps5 = conndbcencom.prepareStatement(sQueryToken5,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps5.setMaxRows(0);

	// Lists currencies and has no placeholders, which is why argument block 6 must be empty.
	String sQueryToken6 = "SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
    sQueryToken6 = CENCMB_INIT_PAY_COMP_LIST.replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
	ps6 = conndbcencom.prepareStatement(sQueryToken6,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps6.setMaxRows(0);

	// Lists distinct suppliers whose delegation is linked to module 'CMB' and whose element tree,
	// walked upward from CEB.COD_ELEM_BDI, contains the company element of the bound element id.
	// NOMBRE appends '-' and the external code when the parameter SUPPLIER_LIST_INVEST_DESCRIPTION
	// has the value 'S'. All three placeholders take the same element id. Rows are sorted by
	// upper-cased description.
	String sQueryToken7 = "SELECT TEMP_TABLE.CODIGO," +
						  "    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S'," +
						  "   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO," +
						  "    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE," +
						  "    TEMP_TABLE.DESCRIPCION AS DESCRIPCION," +
						  "    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES" +
						  "    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO," +
						  "    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF," +
						  "    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO," +
						  "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION," +
						  "   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON," +
						  "    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)" +
						  "    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB" +
						  "    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA" +
						  "    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM" +
						  "    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'" +
						  "   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA" +
						  "   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP" +
						  "   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?" +
						  "   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)" +
						  "    ) AS COD_CONTRATA_INFORMES" +
						  "    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB" +
						  "    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA" +
						  "    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION" +
						  "    \t AND CEB.COD_MODULO = 'CMB'" +
						  "    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS" +
						  "    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP" +
						  "    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?" +
						  "    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)" +
						  "   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS" +
						  "    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL," +
						  "    COD_FUNCIONAL_PADRE" +
						  "    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN" +
						  "   \t\t\t\t\t) ELEMENTOS_VIRTU" +
						  "    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI" +
						  "    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL" +
						  "   \t\t\t )" +
						  "   \t\t ) TEMP_TABLE," +
						  "    CENCMB_PARAM_FUNC_COMB" +
						  "    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'" +
						  "    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA" +
						  "    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP" +
						  "    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?" +
						  "    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)" +
						  "   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";
    sQueryToken7 = CENCMB_INIT_PAY_COMP_LIST.replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
	ps7 = conndbcencom.prepareStatement(sQueryToken7,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
	ps7.setMaxRows(0);


}
/**
 * Replaces every occurrence of aOldPattern, scanning left to right, and copies the text between
 * matches unchanged. For example, "A X B X" with X replaced by "ES" gives "A ES B ES".
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
{   
  // An empty pattern would make indexOf match at startIdx forever without advancing, so the input
  // is returned unchanged.
  if (aOldPattern.equals("")) {
    return aInput;
  }
  StringBuffer result = new StringBuffer();
  int startIdx = 0;
  int idxOld = 0;
  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {    
    result.append( aInput.substring(startIdx, idxOld) );    
    result.append( aNewPattern );          
    // Searching resumes after the matched text rather than after the inserted text, so matches
    // never overlap and a replacement is never searched again. For example, "aa" in "aaa" is
    // replaced once.
    startIdx = idxOld + aOldPattern.length();     
  }
  
  result.append( aInput.substring(startIdx) );
  return result.toString();
}

/**
 * Takes a pooled connection only when none was injected and none is already held, so repeated
 * calls reuse the same connection. An exception is turned into a false return, with its message
 * stored in strError.
 */
private boolean openConnections(){

	boolean bOk = true;
	strError = new String();
	if(!bSetConnection){	
		try{ 
			if(conndbcencom == null)
				conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_COMP_LIST");

		}catch(Exception excp){
			strError = strError + "Msg="+excp.getMessage()+"\r\n";
	 	bOk = false;
	}	}
	return bOk;
}

/**
 * With an injected connection this does nothing and returns true. Otherwise it returns the held
 * connection to the pool and clears the field even if freeing fails, so the next openConnections
 * fetches a new one.
 */
private boolean closeConnections(){

	boolean bOk = true;
	strError = new String();
	if(!bSetConnection){	
		try{ 			
			if(conndbcencom!= null) refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_COMP_LIST", conndbcencom);	
			
		}catch(Exception excp){
			strError = strError + "Msg="+excp.getMessage()+"\r\n";
	 	bOk = false;
	}
	conndbcencom= null;
	}
	return bOk;
}

/**
 * For each position 0 to 7, takes argument block N, checks its size, binds the parameters of
 * statement N, runs it and stores a name/ResultSet pair at position N. The pairs are collected in
 * a local vector and published only after all eight succeed. Argument count errors use code 1, SQL
 * errors use -1, and anything else uses -2, such as a block element that is not a String or a
 * number that cannot be parsed.
 */
private boolean executeQuerys() throws GcqsQuerySystemException {

	try{
		Vector vResultSetAux = new Vector(8);

		Vector vQueryArgument = (Vector)vArguments.get(0);
		if(vQueryArgument.size() != 1){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		
		// The same language string is bound to all four placeholders. With "ES", the filter
		// NVL(COD_IDIOMA,'ES')='ES' keeps rows whose language is ES or null.
		ps0.setString(1, (String)vQueryArgument.get(0));
		ps0.setString(2, (String)vQueryArgument.get(0));
		ps0.setString(3, (String)vQueryArgument.get(0));
		ps0.setString(4, (String)vQueryArgument.get(0));
		
		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
		vResultSetQuery.add(1, ps0.executeQuery());
		
		vResultSetAux.add(0, vResultSetQuery);

		Vector vQueryArgument1 = (Vector)vArguments.get(1);
		if(vQueryArgument1.size() != 1){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		
		ps1.setString(1, (String)vQueryArgument1.get(0));
		ps1.setString(2, (String)vQueryArgument1.get(0));
		
		Vector vResultSetQuery1 = new Vector(2);
		vResultSetQuery1.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
		vResultSetQuery1.add(1, ps1.executeQuery());
		
		vResultSetAux.add(1, vResultSetQuery1);

		Vector vQueryArgument2 = (Vector)vArguments.get(2);
		if(vQueryArgument2.size() != 1){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		
		// Numeric arguments arrive as strings and pass through Double before truncation, so "42"
		// and "42.9" both bind 42. Text that is not a number throws NumberFormatException, which
		// is reported with code -2.
		ps2.setLong(1, (new Double((String)vQueryArgument2.get(0))).longValue());
		
		Vector vResultSetQuery2 = new Vector(2);
		vResultSetQuery2.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
		vResultSetQuery2.add(1, ps2.executeQuery());
		
		vResultSetAux.add(2, vResultSetQuery2);

		Vector vQueryArgument3 = (Vector)vArguments.get(3);
		if(vQueryArgument3.size() != 1){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		
		ps3.setString(1, (String)vQueryArgument3.get(0));
		ps3.setString(2, (String)vQueryArgument3.get(0));
		
		Vector vResultSetQuery3 = new Vector(2);
		vResultSetQuery3.add(0, "CENCMB_TABLE_SCB_QUERY");
		vResultSetQuery3.add(1, ps3.executeQuery());
		
		vResultSetAux.add(3, vResultSetQuery3);

		Vector vQueryArgument4 = (Vector)vArguments.get(4);
		if(vQueryArgument4.size() != 1){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		
		ps4.setString(1, (String)vQueryArgument4.get(0));
		ps4.setString(2, (String)vQueryArgument4.get(0));
		
		Vector vResultSetQuery4 = new Vector(2);
		vResultSetQuery4.add(0, "CENCMB_TABLE_TCB_QUERY");
		vResultSetQuery4.add(1, ps4.executeQuery());
		
		vResultSetAux.add(4, vResultSetQuery4);

		Vector vQueryArgument5 = (Vector)vArguments.get(5);
		if(vQueryArgument5.size() != 1){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		
		// Binds the company code used by the START WITH of the hierarchical query.
		ps5.setString(1, (String)vQueryArgument5.get(0));
		
		Vector vResultSetQuery5 = new Vector(2);
		vResultSetQuery5.add(0, "CENCMB_GET_DEL_MAGNITUDE_QUERY");
		vResultSetQuery5.add(1, ps5.executeQuery());
		
		vResultSetAux.add(5, vResultSetQuery5);

		// Block 6 must be empty because the currency query has no placeholders; a block with any
		// element is rejected with code 1.
		Vector vQueryArgument6 = (Vector)vArguments.get(6);
		if(vQueryArgument6.size() != 0){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		
		Vector vResultSetQuery6 = new Vector(2);
		vResultSetQuery6.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
		vResultSetQuery6.add(1, ps6.executeQuery());
		
		vResultSetAux.add(6, vResultSetQuery6);

		Vector vQueryArgument7 = (Vector)vArguments.get(7);
		if(vQueryArgument7.size() != 1){
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}
		
		// One element id fills three placeholders: the company lookup for the external code, the
		// tree membership test, and the company lookup for the description parameter.
		ps7.setLong(1, (new Double((String)vQueryArgument7.get(0))).longValue());
		ps7.setLong(2, (new Double((String)vQueryArgument7.get(0))).longValue());
		ps7.setLong(3, (new Double((String)vQueryArgument7.get(0))).longValue());
		
		Vector vResultSetQuery7 = new Vector(2);
		vResultSetQuery7.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
		vResultSetQuery7.add(1, ps7.executeQuery());
		
		vResultSetAux.add(7, vResultSetQuery7);


		// Replaces the previous results only now, so a failure part way through leaves the result
		// sets of the last successful run in place.
		vResultSet = vResultSetAux;
		return true;
	}catch(SQLException sqlex){
		throw new GcqsQuerySystemException(-1L, sqlex.toString());
	}catch(GcqsQuerySystemException ex){
		throw ex;
	}catch(Exception ex){
		throw new GcqsQuerySystemException(-2L, ex.toString());
	}
}
}

/*
 * Runs a fixed batch of thirteen read-only SQL queries on the "dbcencom" connection and returns
 * each result set by its query name. A caller either calls init and then execute(), or calls
 * execute with a method name and argument blocks. Each execute first closes the previous run's
 * statements through closeStatements. prepare then checks that there are thirteen argument blocks,
 * opens the connection and prepares every statement. executeQuerys binds each block's parameters,
 * runs the queries in a fixed order and stores name/ResultSet pairs in vResultSet, which
 * getResultSet and getResults read. If setConnection supplied a connection, the class never takes
 * one from the pool or returns it; otherwise it takes one from Pool when opening and frees it when
 * closing.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

/******************************************************************************
**
** Description: This class manages the querysystem executions
**
******************************************************************************/
public class CENCMB_MET_GAS_REGULACION_MASIVA_HEADER implements IExecutorMethod {
  /*******************************************************
  * Attributes
  *******************************************************/
  private String strError = null;
  /**
   * Method name given to init or to the two-argument and three-argument execute; it is replaced on
   * each of those calls.
   */
  private String strMethodName = null;
  /**
   * Vector of thirteen inner Vectors, one per query, in the same order as the result slots.
   * executeQuerys requires blocks 0, 1, 2, 6, 7, 8 and 10 to be empty, and blocks 3, 4, 5, 9, 11
   * and 12 to hold exactly one String each.
   */
  private Vector vArguments                                            = null;
  /**
   * Thirteen two-element Vectors of [query name, ResultSet], indexed as in getResultSet. It is
   * null until the first run succeeds and is replaced only after all thirteen queries have
   * executed.
   */
  private Vector vResultSet                                            = null;
  /**
   * Set to true once a caller supplies a connection and never reset. From then on, openConnections
   * and closeConnections leave conndbcencom entirely to the caller.
   */
  private boolean bSetConnection = false;
  /*******************************************************
  * Querys attributes
  *******************************************************/
  private PreparedStatement psUdsumRegulaMass = null;
  private PreparedStatement psAgrupDeliveryDetail = null;
  private PreparedStatement psUdsumRegulaMassAgrup = null;
  private PreparedStatement psTipoCombustible = null;
  private PreparedStatement psSubtipoCombustible = null;
  private PreparedStatement psCombustibles = null;
  private PreparedStatement psUsWithNominations = null;
  private PreparedStatement psAgrupWithNominations = null;
  private PreparedStatement psAuthomaticFuels = null;
  private PreparedStatement psSupplierList = null;
  private PreparedStatement psQualityParameter = null;
  private PreparedStatement psSupplyTest = null;
  private PreparedStatement psFactorConversion = null;
  /*******************************************************
  * JDBC connection attribute
  *******************************************************/
  private Pool     refPool = Pool.getInstance();
  /**
   * Either a pooled connection taken by openConnections or the one passed to setConnection,
   * depending on bSetConnection.
   */
  private Connection conndbcencom = null;

  /**
   * Only stores the method name and argument blocks for a later execute(); the user, profile and
   * locale parameters are not kept.
   */
  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
		strMethodName = strMethod;
		vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. closeConnections runs while bSetConnection is still false, so a
   * pooled connection taken earlier goes back to the pool before it is replaced. The flag is set
   * only afterwards for that reason. Statements already prepared on the old connection are not
   * closed here.
   */
  public void setConnection(Connection conn){
		if (conn != null) {
      closeConnections();
      conndbcencom=conn;
      bSetConnection = true;
    }
  }

  /**
   * One zero per query, thirteen in all, in the same slot order as the results; this matches the
   * setMaxRows(0) calls in prepare, where zero means no row limit under JDBC.
   */
  public Vector getMaxNumberOfRecords(){
		Vector vMaxNumberOfRecords = new Vector(13);
vMaxNumberOfRecords.add(0,new Integer(0));
vMaxNumberOfRecords.add(1,new Integer(0));
vMaxNumberOfRecords.add(2,new Integer(0));
vMaxNumberOfRecords.add(3,new Integer(0));
vMaxNumberOfRecords.add(4,new Integer(0));
vMaxNumberOfRecords.add(5,new Integer(0));
vMaxNumberOfRecords.add(6,new Integer(0));
vMaxNumberOfRecords.add(7,new Integer(0));
vMaxNumberOfRecords.add(8,new Integer(0));
vMaxNumberOfRecords.add(9,new Integer(0));
vMaxNumberOfRecords.add(10,new Integer(0));
vMaxNumberOfRecords.add(11,new Integer(0));
vMaxNumberOfRecords.add(12,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Looks up the fixed slot for each name that executeQuerys stores at index 0 of its pair, then
   * returns the ResultSet at index 1. If no run has succeeded yet, vResultSet is null and the
   * lookup fails with a NullPointerException.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException{
		// Get ResultSet
		if(strQueryName.equals("CENCMB_QRY_GAS_UDSUM_REGULA_MASS")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else if(strQueryName.equals("CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(1)).get(1);
		} else if(strQueryName.equals("CENCMB_QRY_GAS_UDSUM_REGULA_MASS_AGRUP")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(2)).get(1);
		} else if(strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(3)).get(1);
		} else if(strQueryName.equals("CENCMB_GET_FUEL_SUBTYPE_LIST")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(4)).get(1);
		} else if(strQueryName.equals("CENCMB_GET_FUEL_LIST")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(5)).get(1);
		} else if(strQueryName.equals("CENCMB_QRY_GAS_GET_US_WITH_NOMINATIONS")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(6)).get(1);
		} else if(strQueryName.equals("CENCMB_QRY_GAS_GET_AGRUP_WITH_NOMINATIONS")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(7)).get(1);
		} else if(strQueryName.equals("CENCMB_QRY_GAS_AUTHOMATIC_FUELS")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(8)).get(1);
		} else if(strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(9)).get(1);
		} else if(strQueryName.equals("CENCMB_GET_QUALITY_PARAMETER_QUERY")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(10)).get(1);
		} else if(strQueryName.equals("CENCMB_GET_SUPPLY_TEST_QUERY")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(11)).get(1);
		} else if(strQueryName.equals("CENCMB_GET_FACTOR_CONVERSION_QUERY")) {
			return (java.sql.ResultSet)((Vector)vResultSet.get(12)).get(1);
		}

		// Unknown names fall through to here; 13 is passed as the number of queries this executor
		// holds.
		throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
  }

  /**
   * Reuses the method name and arguments stored by init and asks for forward-only result sets.
   */
  public boolean execute() throws GcqsQuerySystemException {

		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * nBrowseMode is passed to prepareStatement as the result set type, for example
   * ResultSet.TYPE_SCROLL_INSENSITIVE for scrollable results.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first releases the previous run's statements (and with them its ResultSets) and
      // returns a pooled connection; prepare then takes one again. ResultSets obtained from an
      // earlier run cannot be used after this call.
      closeStatements();
      //open connections, prepare querys and execute them
			prepare(nBrowseMode);
			return executeQuerys();
		}
    catch(GcqsQuerySystemException ex) {
			// Codes 1, 6 and -2 raised by prepare or executeQuerys pass through unchanged, while
			// any SQLException from closing, connecting or preparing becomes code -1.
			throw ex;
    }
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
  }

  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException {

		return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * The new method name and arguments are stored only after the old statements are closed, so a
   * failure in closeStatements leaves the previous arguments in place.
   */
  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException {

		try {
			closeStatements();

			strMethodName = strMethod;
			vArguments  = vArgumentsParam;
			//open connections, prepare querys and execute them
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
    }
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
  }

  /**
   * Returns the same Vector that getResultSet reads; its ResultSets stay usable only until the
   * next execute or closeStatements.
   */
  public Vector getResults() {
	    return vResultSet;
  }

  /**
   * Each statement is closed in its own try block, so one failure does not stop the others from
   * being closed. Every failure adds a line to strError and sets bError.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
  			if (psUdsumRegulaMass != null) psUdsumRegulaMass.close();
  		}
  		catch (SQLException sqlex) {
  		  // Each failure adds one CR LF-terminated line with the driver message, vendor error code
  		  // and SQLSTATE.
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		// The field is nulled even when close failed, so the next prepare never reuses that
  		// statement.
  		psUdsumRegulaMass = null;
    try {
  			if (psAgrupDeliveryDetail != null) psAgrupDeliveryDetail.close();
  		}
  		catch (SQLException sqlex) {
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		psAgrupDeliveryDetail = null;
    try {
  			if (psUdsumRegulaMassAgrup != null) psUdsumRegulaMassAgrup.close();
  		}
  		catch (SQLException sqlex) {
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		psUdsumRegulaMassAgrup = null;
    try {
  			if (psTipoCombustible != null) psTipoCombustible.close();
  		}
  		catch (SQLException sqlex) {
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		psTipoCombustible = null;
    try {
  			if (psSubtipoCombustible != null) psSubtipoCombustible.close();
  		}
  		catch (SQLException sqlex) {
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		psSubtipoCombustible = null;
    try {
  			if (psCombustibles != null) psCombustibles.close();
  		}
  		catch (SQLException sqlex) {
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		psCombustibles = null;
    try {
  			if (psUsWithNominations != null) psUsWithNominations.close();
  		}
  		catch (SQLException sqlex) {
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		psUsWithNominations = null;
    try {
  			if (psAgrupWithNominations != null) psAgrupWithNominations.close();
  		}
  		catch (SQLException sqlex) {
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		psAgrupWithNominations = null;
    try {
  			if (psAuthomaticFuels != null) psAuthomaticFuels.close();
  		}
  		catch (SQLException sqlex) {
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		psAuthomaticFuels = null;
    try {
  			if (psSupplierList != null) psSupplierList.close();
  		}
  		catch (SQLException sqlex) {
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		psSupplierList = null;
    try {
  			if (psQualityParameter != null) psQualityParameter.close();
  		}
  		catch (SQLException sqlex) {
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		psQualityParameter = null;
    try {
  			if (psSupplyTest != null) psSupplyTest.close();
  		}
  		catch (SQLException sqlex) {
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		psSupplyTest = null;
    try {
  			if (psFactorConversion != null) psFactorConversion.close();
  		}
  		catch (SQLException sqlex) {
  		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
  			bError = true;
  		}
  		psFactorConversion = null;
		// Because || short-circuits, closeConnections runs only when every statement closed
		// without error; after any close failure the connection field is left as it is and the
		// SQLException is thrown.
		if(bError || !closeConnections()) {
			throw new SQLException(strError);
		}
  }

	/**
	 * Checks the block count before touching the database, so a wrong count (for example twelve
	 * blocks) fails with code 6 and no connection is opened. It then prepares all thirteen
	 * statements as read-only with the requested result set type.
	 */
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {

			if (vArguments.size() != 13) {
				throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
			}

			// openConnections reports failure through its return value and strError; this turns
			// that into an SQLException, which execute wraps as code -1.
			if (!openConnections())
				throw new SQLException(strError);
          
          // Supply units whose state is one of the values stored under the global constants
          // 'CMB_req_udsumin_state_abi' or 'CMB_req_udsumin_state_cur'. Each unit is joined to its
          // delivery frames and, through the CENTRALES alias, to its 'EC' frame, which gives
          // COD_ALMACEN_CENTRAL. NVL treats a null TIPO_GESTION as 'U', so contracts with no value
          // are included. There are no placeholders.
          psUdsumRegulaMass = conndbcencom.prepareStatement("SELECT   \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,   \t  \tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN ,   \t  \tCENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS NOM_UD_SUMIN ,   \t  \tCENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN AS COD_TIPO_UD_SUMIN ,   \t  \tCENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO ,   \t  \tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE ,   \t  \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP AS UNIDAD_SUMIN_AGRUP ,   \t  \tCENCMB_CONTRATOS.TIPO_GESTION AS TIPO_GESTION,  \tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \t  \tCENTRALES.COD_ALMACEN_ENTREGAS AS COD_ALMACEN_CENTRAL ,   \tCENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS COD_MEDIO_ENT ,   \t  \tCENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AS N_CONTRATOS_COMB,    \t  \tCENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO,\t  \tCENCMB_CONTRATOS.N_SUMIN  FROM   \t  \tCENCMB_UNIDAD_SUMIN ,   \t  \tCENCMB_MARCOS_ENTREGA ,  \tCENCMB_MARCOS_ENTREGA CENTRALES,   \t  \tCENCMB_CONTRATOS_COMB ,\t  \tCENCMB_CONTRATOS    \t  WHERE   \t  \tCENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \t  \tAND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   \t  \tAND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS  \tAND CENCMB_UNIDAD_SUMIN.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE   \t\t\t\t\t\t\t\t\t   \t   WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_abi'  \t\t\t\t\t\t\t\t\t\t   OR GLOBAL_CTE = 'CMB_req_udsumin_state_cur')   \tAND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENTRALES.N_UNIDAD_SUMIN \t\t\t\t\t\t\t\t\t\t     \tAND CENTRALES.COD_TIPO_MARCO='EC'    \tAND NVL(CENCMB_CONTRATOS.TIPO_GESTION,'U') = 'U'",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       // Zero removes any row limit; every statement in prepare is set the same
                       // way.
                       psUdsumRegulaMass.setMaxRows(0);
          // Supply-unit groups in the states stored under 'CMB_agr_udsumin_state_cur' or
          // 'CMB_agr_udsumin_state_val', with the unit description. The (+) outer join keeps
          // groups that have no request of the nomination type, leaving the SOLICITUDES columns
          // null for them.
          psAgrupDeliveryDetail = conndbcencom.prepareStatement("SELECT   CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP ,   CENCMB_UNIDAD_SUMIN_AGRUP.COD_AGRUPACION ,   CENCMB_UNIDAD_SUMIN_AGRUP.DESCRIPCION ,   CENCMB_UNIDAD_SUMIN_AGRUP.COD_ESTADO,  CENCMB_UNIDAD_SUMIN_AGRUP.COD_TIPO_COMBUSTIBLE,  CENCMB_UNIDAD_SUMIN_AGRUP.COD_SUBTIPO_COMBUSTIBLE,  CENCMB_UNIDAD_SUMIN_AGRUP.N_COMBUSTIBLE,  CENCMB_UNIDAD_SUMIN_AGRUP.CDG_MINIMO,  CENCMB_UNIDAD_SUMIN_AGRUP.CDG_MAXIMO,  CENCMB_UNIDAD_SUMIN_AGRUP.COD_UNIDAD_CDG,  UNIDADES.DESCRIPCION DES_UNIDAD,  CENCMB_UNIDAD_SUMIN_AGRUP.COD_TERM_EN_CDG,  CENCMB_UNIDAD_SUMIN_AGRUP.COD_FORMULA,  SOLICITUDES.N_CONT_SOLICITUDES,  SOLICITUDES.NUM_PER_INCLUIDOS,   SOLICITUDES.COD_TIPO_PER_INC,   SOLICITUDES.COD_TIPO_PER_DETALL,  SOLICITUDES.NUM_PER_ANTICIPO,  SOLICITUDES.COD_TIPO_PER_ANTICIPO  FROM   CENCMB_UNIDAD_SUMIN_AGRUP,CENBDT_V_UNIDADES_ABRV UNIDADES,  (SELECT * FROM CENCMB_CONT_SOLICITUDES   \t\tWHERE TIPO_SOLICITUD = (SELECT VALOR FROM CENBDT_GLOBAL_CTE   \t\t\t  \t\t\t\t   \t\t   \t\t \t  \t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_cont_nomination_code')  ) SOLICITUDES  WHERE   CENCMB_UNIDAD_SUMIN_AGRUP.COD_ESTADO IN (SELECT VALOR FROM CENBDT_GLOBAL_CTE   \t \t\t\t\t\t\t  \t \t   \t WHERE GLOBAL_CTE = 'CMB_agr_udsumin_state_cur'  \t\t\t\t\t\t\t\t\t   \t OR GLOBAL_CTE = 'CMB_agr_udsumin_state_val') AND  CENCMB_UNIDAD_SUMIN_AGRUP.COD_UNIDAD_CDG = UNIDADES.CODIGO  AND SOLICITUDES.N_UNIDAD_SUMIN_AGRUP (+)= CENCMB_UNIDAD_SUMIN_AGRUP.N_UNIDAD_SUMIN_AGRUP",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       psAgrupDeliveryDetail.setMaxRows(0);
          // Like the first query, but it is limited to contracts of type 'MAR' and concepts of
          // type 'CC', and it adds company, request and billing columns. There is no state filter
          // and no placeholders.
          psUdsumRegulaMassAgrup = conndbcencom.prepareStatement("SELECT CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AS N_UNIDAD_SUMIN ,   \t CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN AS COD_UD_SUMIN ,   \t CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS NOM_UD_SUMIN ,   \t CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN AS COD_TIPO_UD_SUMIN ,   \t CENCMB_UNIDAD_SUMIN.COD_ESTADO AS COD_ESTADO ,   \t CENCMB_UNIDAD_SUMIN.COD_EMPRESA AS COD_EMPRESA ,   \t CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE AS N_COMBUSTIBLE ,   \t CENTRALES.COD_ALMACEN_ENTREGAS AS COD_ALMACEN_CENTRAL ,   \t CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS ,   \t CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT AS COD_MEDIO_ENT ,   \t CENCMB_CONCEPTOS_MARCO.N_SUMIN AS N_SUMIN ,   \t CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB AS N_CONTRATOS_COMB ,   \t CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES AS N_CONT_SOLICITUDES ,   \t CENCMB_CONTRATOS.COD_CONTRATO AS COD_CONTRATO ,   \t CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL,  \t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP AS UNIDAD_SUMIN_AGRUP,  \t CENCMB_CONTRATOS.TIPO_GESTION AS TIPO_GESTION  FROM   \t CENCMB_UNIDAD_SUMIN ,   \t CENCMB_MARCOS_ENTREGA ,   \t CENCMB_CONCEPTOS_MARCO ,   \t CENCMB_CONTRATOS_COMB ,   \t CENCMB_CONTRATOS ,   \t CENCMB_MARCOS_ENTREGA CENTRALES   WHERE   \t CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   \t AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA   \t AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   \t AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   \t AND CENCMB_CONTRATOS.COD_TIPO_CONTRATO= 'MAR'   \t AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'CC'   \t AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENTRALES.N_UNIDAD_SUMIN   \t AND CENTRALES.COD_TIPO_MARCO='EC'",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       psUdsumRegulaMassAgrup.setMaxRows(0);
          // Both placeholders are bound to the single value in block 3. With the value "ES", a row
          // with a null COD_IDIOMA gives NVL(null,'ES') = 'ES' and is kept, a row with "ES" is
          // kept, and a row with "EN" is dropped.
          psTipoCombustible = conndbcencom.prepareStatement("SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE   WHERE   NVL(COD_IDIOMA, ? ) = ?",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       psTipoCombustible.setMaxRows(0);
          // The four placeholders are two NVL language pairs, one for each view, and all four are
          // bound to the same block 4 value.
          psSubtipoCombustible = conndbcencom.prepareStatement("SELECT CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO   FROM CENBDT_V_TIPO_COMBUSTIBLE,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_TIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ?",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       psSubtipoCombustible.setMaxRows(0);
          // Same language filtering as the subtype query, applied to the subtype and fuel views
          // and bound from block 5.
          psCombustibles = conndbcencom.prepareStatement("SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       psCombustibles.setMaxRows(0);
          // Distinct supply unit numbers whose fuel contract has at least one request of the type
          // stored under 'CMB_cont_nomination_code'.
          psUsWithNominations = conndbcencom.prepareStatement("SELECT DISTINCT (CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN)  FROM CENCMB_UNIDAD_SUMIN, CENCMB_CONT_SOLICITUDES   WHERE CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB = CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB   AND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD =   \t(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_cont_nomination_code')",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       psUsWithNominations.setMaxRows(0);
          // Distinct group numbers that appear on requests of the nomination type; there are no
          // placeholders.
          psAgrupWithNominations = conndbcencom.prepareStatement("SELECT DISTINCT (N_UNIDAD_SUMIN_AGRUP) FROM CENCMB_CONT_SOLICITUDES   WHERE TIPO_SOLICITUD =   \t (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_cont_nomination_code')",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       psAgrupWithNominations.setMaxRows(0);
          // Every fuel/plant pair in CENCMB_CONSUMOS_MEDIDAS, with no filter and no placeholders.
          psAuthomaticFuels = conndbcencom.prepareStatement("SELECT N_COMBUSTIBLE, COD_CENTRAL  FROM CENCMB_CONSUMOS_MEDIDAS",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       psAuthomaticFuels.setMaxRows(0);
          // All three placeholders take the same element id from block 9; each one resolves to
          // that element's company. A supplier is listed when that company's element lies on the
          // parent chain that CONNECT BY walks upward from the 'CMB' element of one of the
          // supplier's delegations. NOMBRE appends the external code to the description only when
          // the company's 'SUPPLIER_LIST_INVEST_DESCRIPTION' parameter is 'S'. Rows are sorted by
          // description without regard to case.
          psSupplierList = conndbcencom.prepareStatement("SELECT TEMP_TABLE.CODIGO,    DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   \t\t TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    \t\t TEMP_TABLE.DESCRIPCION) AS NOMBRE,    TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    \t\tTEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,    CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    \t\t\t CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   \t\t\t CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    \t\t\t (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    \t\t\t FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    \t\t\t WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM    AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   \t\t\t AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   \t\t\t \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   \t\t\t \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)    ) AS COD_CONTRATA_INFORMES    \t FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    \t AND CD.COD_DELEGACION = CEB.COD_DELEGACION    \t AND CEB.COD_MODULO = 'CMB'    \t AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    \t \t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   \t\t IN (SELECT ID_SECUENCIAL_ELEMENTOS    \t\t \t FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    COD_FUNCIONAL_PADRE    \t\t\t\t FROM CENBDE_ELEMENTOS ELEM_DOWN   \t\t\t\t\t) ELEMENTOS_VIRTU    \t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    \t\t\t CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\t\t )   \t\t ) TEMP_TABLE,    CENCMB_PARAM_FUNC_COMB    WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    \t \t\t\t\t\t\t\t\t\t FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    \t\t\t\t\t\t\t\t\t\t WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    \t\t\t\t\t\t\t\t\t\t AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       psSupplierList.setMaxRows(0);
          // Measures of type 9 or 10, ordered by code; DESYUNIDAD joins the description and the
          // unit with a CR LF pair (chr(13) chr(10)) between them.
          psQualityParameter = conndbcencom.prepareStatement("SELECT   CENBDM_V_MEDIDAS.COD_MEDIDA AS CODIGO ,   CENBDM_V_MEDIDAS.DES_MEDIDA AS DESCRIPCION ,   CENBDM_V_MEDIDAS.COD_UNIDAD AS COD_UNIDAD ,   CENBDM_V_MEDIDAS.ARV_UNIDAD AS DES_UNIDAD ,   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA AS TIPO_MEDIDA ,   CENBDM_V_MEDIDAS.COD_PARAM AS COD_ORIGEN_PARAMETRO,  CENBDM_V_MEDIDAS.DES_MEDIDA || chr(13) || chr(10) || CENBDM_V_MEDIDAS.ARV_UNIDAD AS DESYUNIDAD  FROM   CENBDM_V_MEDIDAS   WHERE   CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 10   OR CENBDM_V_MEDIDAS.COD_TIPO_MEDIDA = 9   ORDER BY   CENBDM_V_MEDIDAS.COD_MEDIDA",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       psQualityParameter.setMaxRows(0);
          // The placeholder is the company code from block 11. The elements are the company's
          // element and its ancestors up the functional hierarchy. Each quality test on their
          // aggregation data is returned with the number of that data row's 'PRI' test as
          // N_PRIMARIO.
          psSupplyTest = conndbcencom.prepareStatement("SELECT   ACTUAL.N_TEST_CALIDAD,   PRIMARIO.N_TEST_CALIDAD AS N_PRIMARIO,   ACTUAL.OPTIMIST_LOCK,   ACTUAL.N_DATOS_NIVEL_AGR,   ACTUAL.COD_TIPO_TEST,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD,   CENCMB_TEST_CALIDAD.DES_TEST_CALIDAD   FROM   CENCMB_DATOS_NIVEL_AGR,   CENCMB_TEST_CALIDAD_NIVEL_AGR ACTUAL,   CENCMB_TEST_CALIDAD_NIVEL_AGR PRIMARIO,   CENCMB_TEST_CALIDAD ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   ACTUAL.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   CENCMB_TEST_CALIDAD.N_TEST_CALIDAD=ACTUAL.N_TEST_CALIDAD   AND   (   PRIMARIO.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR   AND   PRIMARIO.COD_TIPO_TEST='PRI'   )   ORDER BY CENCMB_TEST_CALIDAD.COD_TEST_CALIDAD",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       psSupplyTest.setMaxRows(0);
          // Conversion factors attached to the company's element or any of its ancestors, with the
          // company code taken from block 12.
          psFactorConversion = conndbcencom.prepareStatement("SELECT   CENCMB_FACTOR_CONVERSION.N_FACTOR_CONVERSION ,   CENCMB_FACTOR_CONVERSION.MAGNITUD_1 ,   CENCMB_FACTOR_CONVERSION.MAGNITUD_2 ,   CENCMB_FACTOR_CONVERSION.CONVERSION_DESC ,   CENCMB_FACTOR_CONVERSION.CONVERSION_FACT ,   CENCMB_FACTOR_CONVERSION.COD_TERM_EN1 ,   CENCMB_FACTOR_CONVERSION.COD_TERM_EN2   FROM   CENCMB_FACTOR_CONVERSION ,   (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   WHERE   CENCMB_FACTOR_CONVERSION.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
                       psFactorConversion.setMaxRows(0);
}

  /**
   * Does nothing when a caller connection is in use, and reuses conndbcencom when it is already
   * set. Otherwise it asks the pool for a connection; any exception is recorded in strError and
   * reported as false instead of being thrown.
   */
  private boolean openConnections() {
		boolean bOk = true;
    // strError is cleared first, so after a failure it holds only this call's message.
    strError = new String();
		if (!bSetConnection) {
			try {
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GAS_REGULACION_MASIVA_HEADER");
			}
			catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
			}
		}
		return bOk;
  }

	/**
	 * Returns the connection to the pool only when the class took it from there. The field is
	 * nulled even if freeing failed, so the next openConnections asks the pool for a new
	 * connection.
	 */
	private boolean closeConnections() {

		boolean bOk = true;
    strError = new String();
   if (!bSetConnection) {
			try {
				if(conndbcencom != null)
				  refPool.freeConnection("dbcencom","CENCMB_MET_GAS_REGULACION_MASIVA_HEADER",conndbcencom);
			} catch(Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
			}
			conndbcencom=null;
		}
		return bOk;
	}

  /**
   * Checks the size of each block just before running its query. If a later block is wrong, the
   * earlier queries have already run, but vResultSet still holds its previous value because it is
   * assigned only at the end.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {

    try {
		Vector vResultSetAux = new Vector(13);
    // Block 0 must be empty because the first query has no placeholders; an argument added there
    // fails with code 1 instead of being ignored.
    Vector vQueryArgument = (Vector)vArguments.get(0);
    if (vQueryArgument.size() != 0) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	Vector vResultSetQuery = new Vector(2);
	vResultSetQuery.add(0,"CENCMB_QRY_GAS_UDSUM_REGULA_MASS");
	vResultSetQuery.add(1,psUdsumRegulaMass.executeQuery());
	vResultSetAux.add(0,vResultSetQuery);
    Vector vQueryArgumentAgrupDeliveryDetail = (Vector)vArguments.get(1);
    if (vQueryArgumentAgrupDeliveryDetail.size() != 0) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	Vector vResultSetAgrupDeliveryDetail = new Vector(2);
	vResultSetAgrupDeliveryDetail.add(0,"CENCMB_GET_AGRUP_US_DELIVERY_DETAIL_QUERY");
	vResultSetAgrupDeliveryDetail.add(1,psAgrupDeliveryDetail.executeQuery());
	vResultSetAux.add(1,vResultSetAgrupDeliveryDetail);
    Vector vQueryArgumentUdsumRegulaMassAgrup = (Vector)vArguments.get(2);
    if (vQueryArgumentUdsumRegulaMassAgrup.size() != 0) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	Vector vResultSetUdsumRegulaMassAgrup = new Vector(2);
	vResultSetUdsumRegulaMassAgrup.add(0,"CENCMB_QRY_GAS_UDSUM_REGULA_MASS_AGRUP");
	vResultSetUdsumRegulaMassAgrup.add(1,psUdsumRegulaMassAgrup.executeQuery());
	vResultSetAux.add(2,vResultSetUdsumRegulaMassAgrup);
    Vector vQueryArgumentTipoCombustible = (Vector)vArguments.get(3);
    if (vQueryArgumentTipoCombustible.size() != 1) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	// The one block 3 value fills both the NVL default and the comparison value.
	psTipoCombustible.setString(1,(String)vQueryArgumentTipoCombustible.get(0));
	psTipoCombustible.setString(2,(String)vQueryArgumentTipoCombustible.get(0));
	Vector vResultSetTipoCombustible = new Vector(2);
	vResultSetTipoCombustible.add(0,"CENCMB_TABLE_TCB_QUERY");
	vResultSetTipoCombustible.add(1,psTipoCombustible.executeQuery());
	vResultSetAux.add(3,vResultSetTipoCombustible);
    Vector vQueryArgumentSubtipoCombustible = (Vector)vArguments.get(4);
    if (vQueryArgumentSubtipoCombustible.size() != 1) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	psSubtipoCombustible.setString(1,(String)vQueryArgumentSubtipoCombustible.get(0));
	psSubtipoCombustible.setString(2,(String)vQueryArgumentSubtipoCombustible.get(0));
	psSubtipoCombustible.setString(3,(String)vQueryArgumentSubtipoCombustible.get(0));
	psSubtipoCombustible.setString(4,(String)vQueryArgumentSubtipoCombustible.get(0));
	Vector vResultSetSubtipoCombustible = new Vector(2);
	vResultSetSubtipoCombustible.add(0,"CENCMB_GET_FUEL_SUBTYPE_LIST");
	vResultSetSubtipoCombustible.add(1,psSubtipoCombustible.executeQuery());
	vResultSetAux.add(4,vResultSetSubtipoCombustible);
    Vector vQueryArgumentCombustibles = (Vector)vArguments.get(5);
    if (vQueryArgumentCombustibles.size() != 1) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	psCombustibles.setString(1,(String)vQueryArgumentCombustibles.get(0));
	psCombustibles.setString(2,(String)vQueryArgumentCombustibles.get(0));
	psCombustibles.setString(3,(String)vQueryArgumentCombustibles.get(0));
	psCombustibles.setString(4,(String)vQueryArgumentCombustibles.get(0));
	Vector vResultSetCombustibles = new Vector(2);
	vResultSetCombustibles.add(0,"CENCMB_GET_FUEL_LIST");
	vResultSetCombustibles.add(1,psCombustibles.executeQuery());
	vResultSetAux.add(5,vResultSetCombustibles);
    Vector vQueryArgumentUsWithNominations = (Vector)vArguments.get(6);
    if (vQueryArgumentUsWithNominations.size() != 0) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	Vector vResultSetUsWithNominations = new Vector(2);
	vResultSetUsWithNominations.add(0,"CENCMB_QRY_GAS_GET_US_WITH_NOMINATIONS");
	vResultSetUsWithNominations.add(1,psUsWithNominations.executeQuery());
	vResultSetAux.add(6,vResultSetUsWithNominations);
    Vector vQueryArgumentAgrupWithNominations = (Vector)vArguments.get(7);
    if (vQueryArgumentAgrupWithNominations.size() != 0) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	Vector vResultSetAgrupWithNominations = new Vector(2);
	vResultSetAgrupWithNominations.add(0,"CENCMB_QRY_GAS_GET_AGRUP_WITH_NOMINATIONS");
	vResultSetAgrupWithNominations.add(1,psAgrupWithNominations.executeQuery());
	vResultSetAux.add(7,vResultSetAgrupWithNominations);
    Vector vQueryArgumentAuthomaticFuels = (Vector)vArguments.get(8);
    if (vQueryArgumentAuthomaticFuels.size() != 0) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	Vector vResultSetAuthomaticFuels = new Vector(2);
	vResultSetAuthomaticFuels.add(0,"CENCMB_QRY_GAS_AUTHOMATIC_FUELS");
	vResultSetAuthomaticFuels.add(1,psAuthomaticFuels.executeQuery());
	vResultSetAux.add(8,vResultSetAuthomaticFuels);
    Vector vQueryArgumentSupplierList = (Vector)vArguments.get(9);
    if (vQueryArgumentSupplierList.size() != 1) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	// The String is parsed as a Double and truncated, so "42.9" binds 42. A non-numeric String
	// raises NumberFormatException and a non-String raises ClassCastException; the last catch
	// turns both into code -2.
	psSupplierList.setLong(1,new Double((String)vQueryArgumentSupplierList.get(0)).longValue());
	psSupplierList.setLong(2,new Double((String)vQueryArgumentSupplierList.get(0)).longValue());
	psSupplierList.setLong(3,new Double((String)vQueryArgumentSupplierList.get(0)).longValue());
	Vector vResultSetSupplierList = new Vector(2);
	vResultSetSupplierList.add(0,"CENCMB_GET_SUPPLIER_LIST_QUERY");
	vResultSetSupplierList.add(1,psSupplierList.executeQuery());
	vResultSetAux.add(9,vResultSetSupplierList);
    Vector vQueryArgumentQualityParameter = (Vector)vArguments.get(10);
    if (vQueryArgumentQualityParameter.size() != 0) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	Vector vResultSetQualityParameter = new Vector(2);
	vResultSetQualityParameter.add(0,"CENCMB_GET_QUALITY_PARAMETER_QUERY");
	vResultSetQualityParameter.add(1,psQualityParameter.executeQuery());
	vResultSetAux.add(10,vResultSetQualityParameter);
    Vector vQueryArgumentSupplyTest = (Vector)vArguments.get(11);
    if (vQueryArgumentSupplyTest.size() != 1) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	// Same parsing as the supplier id; the truncated number is bound to COD_EMPRESA.
	psSupplyTest.setLong(1,new Double((String)vQueryArgumentSupplyTest.get(0)).longValue());
	Vector vResultSetSupplyTest = new Vector(2);
	vResultSetSupplyTest.add(0,"CENCMB_GET_SUPPLY_TEST_QUERY");
	vResultSetSupplyTest.add(1,psSupplyTest.executeQuery());
	vResultSetAux.add(11,vResultSetSupplyTest);
    Vector vQueryArgumentFactorConversion = (Vector)vArguments.get(12);
    if (vQueryArgumentFactorConversion.size() != 1) {
			throw new GcqsQuerySystemException(1,"Invalid number of arguments");
    }
	// Block 12 is parsed and truncated in the same way for the company code.
	psFactorConversion.setLong(1,new Double((String)vQueryArgumentFactorConversion.get(0)).longValue());
	Vector vResultSetFactorConversion = new Vector(2);
	vResultSetFactorConversion.add(0,"CENCMB_GET_FACTOR_CONVERSION_QUERY");
	vResultSetFactorConversion.add(1,psFactorConversion.executeQuery());
	vResultSetAux.add(12,vResultSetFactorConversion);

// Only reached once all thirteen queries have run, so getResultSet never sees a partially filled
// result.
vResultSet = vResultSetAux;
		return true;
    }
    catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
    catch(GcqsQuerySystemException ex) {
			throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}

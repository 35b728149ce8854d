/*
 * Runs eight read-only Oracle queries in one call and hands back their open result sets:
 * language-filtered lookup lists, a list scoped to one company's element hierarchy, and the
 * concepts, frame row and supply unit tied to the numbers passed in. A caller calls init with
 * eight argument blocks, may call setConnection, and then calls execute. prepare opens or reuses
 * the connection and prepares all eight statements; executeQuerys then binds each block and runs
 * the statements in fixed order. Results are read by name through getResultSet, or all at once
 * through getResults, and stay usable only until closeStatements closes the statements and returns
 * a pooled connection.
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

public class CENCMB_INIT_SUPPLY_DELIVERY_CONCEPTS implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	/**
	 * Holds one two-element Vector per query: position 0 is the query name and position 1 is its
	 * ResultSet, in the order 0 to 7 that getResultSet indexes. It is null until the first run
	 * completes.
	 */
	private java.util.Vector vResultSet = null;
	/**
	 * When true, the connection came from setConnection and belongs to the caller, so
	 * openConnections and closeConnections leave both it and the pool alone.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	/**
	 * One statement per query. prepare creates all eight and closeStatements closes and nulls all
	 * eight.
	 */
	private PreparedStatement psMen = null;
	private PreparedStatement psScb = null;
	private PreparedStatement psTcb = null;
	private PreparedStatement psAvailableFuel = null;
	private PreparedStatement psContractCse = null;
	private PreparedStatement psSupplyDeliveryConceptsSpec = null;
	private PreparedStatement psSupplyDeliverySpec = null;
	private PreparedStatement psSupplyUnit = null;

	/**
	 * Pool that supplies the "dbcencom" connection when none was handed in; conndbcencom holds
	 * whichever connection is in use.
	 */
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;

	/**
	 * Keeps only the method name, the upper-cased language and the argument blocks. strLanguage
	 * must not be null because toUpperCase is called on it.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		this.strMethodName = strMethod;
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues;
	}

	/**
	 * A null connection is ignored. Otherwise closeConnections runs while bSetConnection is still
	 * false, so a pooled connection taken earlier goes back to the pool before the caller's
	 * replaces it. The flag is never reset, so this instance never uses the pool again.
	 */
	public void setConnection(Connection conn) {
		if(conn!=null) {
			this.closeConnections();
			this.conndbcencom = conn;
			this.bSetConnection=true;
		}
	}

	/**
	 * Returns eight Integer zeros, one per query, in the same positions as the result blocks.
	 */
	public Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(8);
	
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		vMaxNumberOfRecords.add(7, new Integer(0));
		return(vMaxNumberOfRecords);
	}

	/**
	 * Maps each query name to its block position and returns element 1 of that block. Names must
	 * match the strings executeQuerys stores letter for letter; for example,
	 * CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY maps to block 3. Before a successful execute,
	 * vResultSet is null, so a known name throws NullPointerException. An unknown name throws
	 * NameNotFoundException with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if(strQueryName.equals("CENCMB_TABLE_MEN_QUERY")) {
			return((ResultSet)((Vector)this.vResultSet.get(0)).get(1));
		} else if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY")) {
			return((ResultSet)((Vector)this.vResultSet.get(1)).get(1));
		} else if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY")) {
			return((ResultSet)((Vector)this.vResultSet.get(2)).get(1));
		} else if(strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY")) {
				return((ResultSet)((Vector)this.vResultSet.get(3)).get(1));
		} else if(strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY")) {
				return((ResultSet)((Vector)this.vResultSet.get(4)).get(1));
		} else if(strQueryName.equals("CENCMB_GET_SUPPLY_DELIVERY_CONCEPTS_SPEC_QUERY")) {
				return((ResultSet)((Vector)this.vResultSet.get(5)).get(1));
		} else if(strQueryName.equals("CENCMB_GET_SUPPLY_DELIVERY_SPEC_QUERY")) {
				return((ResultSet)((Vector)this.vResultSet.get(6)).get(1));
		} else if(strQueryName.equals("CENCMB_GET_SUPPLY_UNIT_QUERY")) {
				return((ResultSet)((Vector)this.vResultSet.get(7)).get(1));
		} else {
			throw new NameNotFoundException((long)13, strQueryName);
		}
	}

	public boolean execute() throws GcqsQuerySystemException {
		// Uses forward-only result sets, the JDBC default scroll type.
		return(this.execute(ResultSet.TYPE_FORWARD_ONLY));
	}

	/**
	 * Unlike the overload taking a method name, this one does not call closeStatements first, so
	 * it runs with the blocks given to init or to the last execute. SQLException from preparing is
	 * wrapped with code -1; GcqsQuerySystemException from the block checks passes through
	 * unchanged.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			this.prepare(nBrowseMode);
			return(this.executeQuerys());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException((long)-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
		// Forward-only variant of the overload below.
		return(this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing first also releases a pooled connection, so prepare borrows a fresh one. If
			// any close fails, the SQLException is wrapped with code -1 and no query runs.
			this.closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			// strMethodName and vArguments are replaced before prepare, so its eight-block check
			// here sees the new arguments.
			this.prepare(nBrowseMode);
			return(this.executeQuerys());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException((long)-1, ex.toString());
		}
	}

	public java.util.Vector getResults() {
		// Returns the live vector rather than building a new one, so the result sets in it close
		// when closeStatements runs.
		return(this.vResultSet);
	}

	public void closeStatements() throws SQLException {
		// Each statement is closed in its own try, so one failure does not stop the rest. A
		// failure appends a line with message, vendor code and SQL state to strError, and each
		// field is nulled either way. Under JDBC, closing a statement closes its ResultSet, so
		// results taken earlier are unusable afterwards.
		this.strError = new String();
		boolean bError = false;
		try { if(psMen!=null) psMen.close(); } catch(SQLException sqlex) { this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		psMen = null;
		try { if(psScb!=null) psScb.close(); } catch(SQLException sqlex) { this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		psScb = null;
		try { if(psTcb!=null) psTcb.close(); } catch(SQLException sqlex) { this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		psTcb = null;
		try { if(psAvailableFuel!=null) psAvailableFuel.close(); } catch(SQLException sqlex) { this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		psAvailableFuel = null;
		try { if(psContractCse!=null) psContractCse.close(); } catch(SQLException sqlex) { this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		psContractCse = null;
		try { if(psSupplyDeliveryConceptsSpec!=null) psSupplyDeliveryConceptsSpec.close(); } catch(SQLException sqlex) { this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		psSupplyDeliveryConceptsSpec = null;
		try { if(psSupplyDeliverySpec!=null) psSupplyDeliverySpec.close(); } catch(SQLException sqlex) { this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		psSupplyDeliverySpec = null;
		try { if(psSupplyUnit!=null) psSupplyUnit.close(); } catch(SQLException sqlex) { this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		psSupplyUnit = null;

		// The || short-circuits, so closeConnections runs only when all eight closes succeeded.
		// Because closeConnections resets strError, a failure there throws with only the pool
		// message.
		if(bError || !this.closeConnections()) throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// The block count is checked before a connection is opened, so a wrong count fails without
		// touching the pool.
		if(this.vArguments.size()!=8) throw new GcqsQuerySystemException((long)6, "Arguments blocks and number queries do not match");

		// openConnections leaves its failure text in strError, which becomes the exception message
		// here.
		if(!this.openConnections()) throw new SQLException(strError);

		// The inner CONNECT BY starts at the elements of the company bound to the first marker. It
		// moves to the row whose COD_FUNCIONAL equals the prior row's COD_FUNCIONAL_PADRE, so the
		// company's element and all its ancestors qualify. The last two markers take the same
		// language: with 'ES', NVL(COD_IDIOMA, 'ES') = 'ES' accepts rows in that language or with
		// none, and rejects 'EN'.
		String sQueryMen = "SELECT "
			+ "  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE, "
			+ "  CENBDT_V_MEN.CODIGO, "
			+ "  CENBDT_V_MEN.DESCRIPCION, "
			+ "  CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
			+ "  CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA "
			+ "  FROM "
			+ "  CENBDT_V_MEN, "
			+ "  CENCMB_SUBTIPO_MED_ENT, "
			+ "  CENBDT_SUBTIPO_COMBUSTIBLE , "
			+ "  ( "
			+ "  SELECT   ID_SECUENCIAL_ELEMENTOS "
			+ "  FROM "
			+ "  	(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
			+ "  	 FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
			+ "  	START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
			+ "  	CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
			+ "  ) ELEMENTOS "
			+ "  WHERE "
			+ "  CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
			+ "  CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO "
			+ "  AND "
			+ "  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE "
			+ "  AND "
			+ "  NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";

		sQueryMen = replaceLanguage(sQueryMen, "LAN_i18N", this.strLanguageUser);
		// Every statement is prepared read-only in the caller's browse mode. setMaxRows(0) means
		// no row limit in JDBC. The marker counts per query, 3, 2, 2, 4, 2, 3, 1 and 1 in order,
		// are exactly what executeQuerys binds.
		psMen = conndbcencom.prepareStatement(sQueryMen, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psMen.setMaxRows(0);

		// Uses the same language filter as the first query; one language value fills both markers.
		String sQueryScb = "SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, " +
						   "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
						   "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
						   "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
						   "  WHERE " +
						   "  NVL(COD_IDIOMA, ? ) = ?";

		sQueryScb = replaceLanguage(sQueryScb, "LAN_i18N", this.strLanguageUser);
		psScb = conndbcencom.prepareStatement(sQueryScb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psScb.setMaxRows(0);

		// Lists fuel types, with the same two-marker language filter.
		String sQueryTcb = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " +
						   "  WHERE " +
						   "  NVL(COD_IDIOMA, ? ) = ?";

		sQueryTcb = replaceLanguage(sQueryTcb, "LAN_i18N", this.strLanguageUser);
		psTcb = conndbcencom.prepareStatement(sQueryTcb, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psTcb.setMaxRows(0);

		// Joins each fuel to its subtype and applies the language filter to both views, so all
		// four markers take the one language argument.
		String sQueryAvailableFuel = 
			"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE, " +
              			"  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO, " +
        					"  CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE, " +
        					"  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE " +
        					"  FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE " +
        					"  WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND " +
        					"  NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND " + 
        					"  NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";

    sQueryAvailableFuel = replaceLanguage(sQueryAvailableFuel, "LAN_i18N", this.strLanguageUser);
		psAvailableFuel = conndbcencom.prepareStatement(sQueryAvailableFuel, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psAvailableFuel.setMaxRows(0);

      	// Keeps only CSE codes that appear as N_CONCEPTO in CENCMB_SERVICIOS_CONCEPTOS, filtered
      	// by language on the CSE view.
      	String sQueryContractCse = 
      		"SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS " +
        					"  FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS " +
        					"  WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND " + 
        					"  NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";

		sQueryContractCse = replaceLanguage(sQueryContractCse, "LAN_i18N", this.strLanguageUser);
		psContractCse = conndbcencom.prepareStatement(sQueryContractCse, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psContractCse.setMaxRows(0);

		// Three UNION ALL branches, each keyed by the frame number in its own marker: concepts
		// tied to a service contract, concepts tied to a fuel contract, and concepts tied to
		// neither. Each branch yields the same fifteen columns in the same order, as UNION ALL
		// needs. TO_NUMBER(NULL) or constants fill the columns a branch lacks, so any column added
		// to one branch must be added to all three.
		String sQuerySupplyDeliveryConceptsSpec = 
			"SELECT   " +
			"  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   " +
			"  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,   " +
			"  DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO ,   " +
			"  NVL ( CENCMB_CONCEPTOS_MARCO.N_SUMIN , '' ) AS SUMINISTRADOR ,   " +
			"  CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   " +
			"  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   " +
			"  CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   " +
			"  CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   " +
			"  DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) AS CONCEPTOS_ASOCIADOS ,   " +
			"  MAX ( DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , '' ,   " +
			"		DECODE ( CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO , CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO , CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS , '' ) ) ) AS N_CONTSERV_CONCEPTOS ,   " +
			"  TO_NUMBER ( NULL ) AS N_CONTRATOS_COMB ,   " +
			"  DECODE ( CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION , 'NOM' , 1 , 0 ) AS POR_NOMINACION,   " +
			"  CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT,   " +
			"  CENCMB_CONCEPTOS_MARCO.FLAG_CARGA_AUT_ENTREGAS,   " +
			"  CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO   " +
			"  FROM   " +
			"	 CENCMB_CONCEPTOS_MARCO ,   " +
			"	 CENCMB_CONT_SERVICIOS ,   " +
			"  CENCMB_CONTSERV_CONCEPTOS   " +
			"  WHERE   " +
			"  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=?   " +
			"  AND   " +
			"  CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS=CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS   " +
			"  AND   " +
			"  CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS   " +
			"  AND (CENCMB_CONT_SERVICIOS.COD_COND_PAGOS='GEN' OR CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO=CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO)   " +
			"  GROUP BY   " +
			"  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   " +
			"  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,   " +
			"  DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) ,   " +
			"  NVL ( CENCMB_CONCEPTOS_MARCO.N_SUMIN , '' ),   " +
			"  CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   " +
			"  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   " +
			"  CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO ,   " +
			"  CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   " +
			"  DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ),   " +
			"  DECODE ( CENCMB_CONTSERV_CONCEPTOS.TIPO_FACTURACION , 'NOM' , 1 , 0 ),   " +
			"  CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT,   " +
			"  CENCMB_CONCEPTOS_MARCO.FLAG_CARGA_AUT_ENTREGAS,   " +
			"  CENCMB_CONT_SERVICIOS.COD_TIPO_SERVICIO   " +
			"  UNION ALL   " +
			"  SELECT   " +
			"  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   " +
			"  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,   " +
			"  DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) AS CODIGO ,   " +
			"  NVL ( CENCMB_CONCEPTOS_MARCO.N_SUMIN , '' ) AS SUMINISTRADOR ,   " +
			"  CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   " +
			"  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   " +
			"  CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   " +
			"  CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   " +
			"  DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) AS CONCEPTOS_ASOCIADOS ,   " +
			"  '' AS N_CONTSERV_CONCEPTOS ,   " +
			"  CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ,   " +
			"  DECODE ( CENCMB_CONT_SOLICITUDES.N_CONT_SOLICITUDES , NULL , 0 , 1 ) AS POR_NOMINACION,   " +
			"  CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT,   " +
			"  CENCMB_CONCEPTOS_MARCO.FLAG_CARGA_AUT_ENTREGAS,   " +
			"  '' AS COD_TIPO_SERVICIO   " +
			"	 FROM   " +
			"  CENCMB_MARCOS_ENTREGA ,   " +
			"  CENCMB_CONCEPTOS_MARCO ,   " +
			"  CENCMB_CONTRATOS ,   " +
			"  CENCMB_UNIDAD_SUMIN ,   " +
			"  CENCMB_CONT_SOLICITUDES   " +
			"	 WHERE   " +
			"  CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=?   " +
			"  AND   " +
			"  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
			"  AND   " +
			"  CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONCEPTOS_MARCO.N_CONTRATOS   " +
			"  AND   " +
			"  CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN   " +
			"  AND   " +
			"  CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   " +
			"  AND   " +
			"  CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) ='NOM'   " +
			"  UNION ALL   " +
			"  SELECT    " +
			"  CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO ,   " +
			"  CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA ,   " +
			"  '' AS CODIGO ,   " +
			"  NVL ( CENCMB_CONCEPTOS_MARCO.N_SUMIN , '' ) AS SUMINISTRADOR ,   " +
			"  CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK ,   " +
			"  CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO ,   " +
			"  CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE ,   " +
			"  CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS ,   " +
			"  '' AS CONCEPTOS_ASOCIADOS ,   " +
			"  '' AS N_CONTSERV_CONCEPTOS ,   " +
			"  TO_NUMBER ( NULL ) AS N_CONTRATOS_COMB ,   " +
			"  0 AS POR_NOMINACION,   " +
			"  CENCMB_CONCEPTOS_MARCO.COD_MEDIO_ENT,   " +
			"  CENCMB_CONCEPTOS_MARCO.FLAG_CARGA_AUT_ENTREGAS,   " +
			"  '' AS COD_TIPO_SERVICIO   " +
			"	 FROM   " +
			"  CENCMB_CONCEPTOS_MARCO   " +
			"	 WHERE   " +
			"	 CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=?   " +
			"  AND   " +
			"  CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL   " +
			"  AND   " +
			"  CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS IS NULL  ";

		// In the first branch above, a contract whose payment condition is 'GEN' joins all its
		// concept rows; otherwise only the row whose N_CONCEPTO equals NOM_CONCEPTO joins, and MAX
		// picks its N_CONTSERV_CONCEPTOS. GROUP BY merges rows that agree on every grouped column,
		// including the 'NOM' billing flag. In the second branch, the (+) outer join to requests
		// of type 'NOM' makes POR_NOMINACION 1 when such a request exists and 0 otherwise.
		sQuerySupplyDeliveryConceptsSpec = replaceLanguage(sQuerySupplyDeliveryConceptsSpec, "LAN_i18N", this.strLanguageUser);
		psSupplyDeliveryConceptsSpec = conndbcencom.prepareStatement(sQuerySupplyDeliveryConceptsSpec, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSupplyDeliveryConceptsSpec.setMaxRows(0);

		// Reads one frame row by number, ordered by NUM_NIVEL then NUM_NODO.
		String sQuerySupplyDeliverySpec = 
			"SELECT   " +
			"	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA,   " +
			"	CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN,   " +
			"	CENCMB_MARCOS_ENTREGA.COD_MARCO,   " +
			"	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS,   " +
			"	CENCMB_MARCOS_ENTREGA.COD_MEDIO_ENT,   " +
			"	CENCMB_MARCOS_ENTREGA.FEC_ALTA,   " +
			"	CENCMB_MARCOS_ENTREGA.OPTIMIST_LOCK,   " +
			"	CENCMB_MARCOS_ENTREGA.NOM_MARCO,   " +
			"	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO,   " +
			"	CENCMB_MARCOS_ENTREGA.NUM_NIVEL,   " +
			"	CENCMB_MARCOS_ENTREGA.NUM_NODO,   " +
			"	CENCMB_MARCOS_ENTREGA.NUM_HIJOS,   " +
			"	CENCMB_MARCOS_ENTREGA.COD_LUGAR_MUESTREO,   " +
			"	CENCMB_MARCOS_ENTREGA.TIPO_ANALISIS,   " +
			"	CENCMB_MARCOS_ENTREGA.TIPO_MUESTRA,   " +
			"	CENCMB_MARCOS_ENTREGA.N_MARCO_ANT,   " +
			"	CENCMB_MARCOS_ENTREGA.N_COD_TEST_EXP,   " +
			"	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_EXPED,   " +
			"	CENCMB_MARCOS_ENTREGA.COD_MEDIO_EXPED,   " +
			"	CENCMB_MARCOS_ENTREGA.COD_MODO_EXPED,   " +
			"	CENCMB_MARCOS_ENTREGA.N_COD_TEST_ENT,   " +
			"	CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT,   " +
			"	CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_EXP,   " +
			"	CENCMB_MARCOS_ENTREGA.N_SUMIN   " +
			"	FROM   " +
			"	CENCMB_MARCOS_ENTREGA  " +
			"	WHERE   " +
			"	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=?   " +
			"	ORDER BY   " +
			"	CENCMB_MARCOS_ENTREGA.NUM_NIVEL,   " +
			"	CENCMB_MARCOS_ENTREGA.NUM_NODO  ";

		sQuerySupplyDeliverySpec = replaceLanguage(sQuerySupplyDeliverySpec, "LAN_i18N", this.strLanguageUser);
		psSupplyDeliverySpec = conndbcencom.prepareStatement(sQuerySupplyDeliverySpec, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSupplyDeliverySpec.setMaxRows(0);

		// MODIFICA_PUERTO is 1 when the unit has no fuel contract, or when its contract has a
		// loading port. With a contract whose port is null, it is 0 if COD_ESTADO is 'BOR' and 1
		// otherwise. REGUL_MERMAS is always 0.
		String sQuerySupplyUnit =
			"SELECT   " +
			"	 CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN,   " +
			"	 CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN,   " +
			"	 CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN,   " +
			"	 CENCMB_UNIDAD_SUMIN.COD_ESTADO,   " +
			"	 CENCMB_UNIDAD_SUMIN.FEC_ALTA,   " +
			"	 CENCMB_UNIDAD_SUMIN.OPTIMIST_LOCK,   " +
			"	 CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN,   " +
			"	 CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE,   " +
			"	 CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE,   " +
			"	 CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE,   " +
			"	 CENCMB_UNIDAD_SUMIN.OBSERVACIONES,   " +
			"	 CENCMB_UNIDAD_SUMIN.MERMAS,   " +
			"	 CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS,   " +
			"	 0 AS REGUL_MERMAS,   " +
			"	 CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,   " +
			"	 CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES,   " +
			"	 CENCMB_UNIDAD_SUMIN.COD_NAVIO,   " +
			"	 CENCMB_UNIDAD_SUMIN.COD_PUERTO_CARGA,    " +
			" 	 CENCMB_UNIDAD_SUMIN.DEFINICION_MERMAS,    " +
			"	 CENCMB_UNIDAD_SUMIN.VALOR_MAX_MERMAS,    " +
			"	 CENCMB_UNIDAD_SUMIN.FEC_INI_PREVISTA_VINCULANTE,    " +
			"	 CENCMB_UNIDAD_SUMIN.FEC_FIN_PREVISTA_VINCULANTE,    " +
			"	 CENCMB_UNIDAD_SUMIN.CANTIDAD_PREVISTA_VINCULANTE,   " +
			"	 DECODE(CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB,NULL,1,   " +
			"		DECODE((SELECT COD_PUERTO_CARGA FROM CENCMB_CONTRATOS_COMB WHERE CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB),NULL,DECODE(COD_ESTADO,'BOR',0,1),1))   " +
			"	 AS MODIFICA_PUERTO, " +
			"	 CENCMB_UNIDAD_SUMIN.COD_MINA, " +
			"	 CENCMB_UNIDAD_SUMIN.TIPO_SALIDA ," +
			"    CENCMB_UNIDAD_SUMIN.TIPO_US_TRANSITOS," +
			"    CENCMB_UNIDAD_SUMIN.FEC_CIERRE_FISICO, " +
			"	 CENCMB_UNIDAD_SUMIN.USO_CANTIDAD_MERMAS, " +
			"    CENCMB_UNIDAD_SUMIN.TIPO_ENTRADA " +
			"	FROM CENCMB_UNIDAD_SUMIN   " +
			"	WHERE   " +
			"	 CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=?  ";

		sQuerySupplyUnit = replaceLanguage(sQuerySupplyUnit, "LAN_i18N", this.strLanguageUser);
		psSupplyUnit = conndbcencom.prepareStatement(sQuerySupplyUnit, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psSupplyUnit.setMaxRows(0);

	}


	// Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// With an empty pattern, indexOf would return startIdx on every pass and the loop below
		// would never end.
		if ( aOldPattern.equals( "" ) ) {
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
		int idxOld = 0;
		// Scans left to right without overlap. startIdx jumps past each match in the input, so
		// inserted text is never rescanned: replacing "X" with "XY" in "a-X-X" gives "a-XY-XY".
		while ( (idxOld = aInput.indexOf( aOldPattern, startIdx )) >= 0 ) {
			result.append( aInput.substring( startIdx, idxOld ) );
			result.append( aNewPattern );

			startIdx = idxOld + aOldPattern.length();
		}

		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append( aInput.substring( startIdx ) );
		return result.toString();

	}

	private boolean openConnections() {
		// Reuses a connection already held. With none held and none supplied by the caller, it
		// borrows one from the pool under "dbcencom". Any exception yields false, with its message
		// in strError.
		boolean bOk = true;
		this.strError = new String();
		if(!this.bSetConnection) {
			try {
				if(conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SUPPLY_DELIVERY_CONCEPTS");
			} catch(Exception excp) {
				this.strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return(bOk);
	}

	private boolean closeConnections() {
		// Returns a pooled connection and nulls the field even when freeing failed, so the next
		// openConnections borrows a new one. A caller-supplied connection is left open and kept.
		boolean bOk = true;

		this.strError = new String();
		if(!this.bSetConnection) {
			try { if(conndbcencom!=null) refPool.freeConnection("dbcencom", "CENCMB_INIT_SUPPLY_DELIVERY_CONCEPTS", conndbcencom); } catch(Exception excp) { this.strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			conndbcencom = null;
		}

		return(bOk);
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Results collect in this local vector and reach vResultSet only after all eight
			// queries run, so a failure leaves the previous results in place.
			java.util.Vector vResultSetAux = new java.util.Vector(8);

			java.util.Vector vArgumentsMen = (java.util.Vector)this.vArguments.get(0);

			// Each block must have exactly the size its query expects; otherwise code 1 is thrown
			// before anything is bound.
			if(vArgumentsMen.size()!=2) throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
			// Numeric arguments arrive as strings and pass through Double then longValue, so "42",
			// "42.0" and "42.9" all bind 42. Text that does not parse raises
			// NumberFormatException, and an element that is not a String raises
			// ClassCastException; both become code -2.
			psMen.setLong(1, new java.lang.Double((java.lang.String)vArgumentsMen.get(0)).longValue());
			// The second element of block 0 is the language, bound to both markers of the NVL
			// filter.
			psMen.setString(2, (java.lang.String)vArgumentsMen.get(1));
			psMen.setString(3, (java.lang.String)vArgumentsMen.get(1));

			java.util.Vector vResultSetQueryMen = new java.util.Vector(2);
			vResultSetQueryMen.add(0, "CENCMB_TABLE_MEN_QUERY");
			vResultSetQueryMen.add(1, psMen.executeQuery());
			vResultSetAux.add(0, vResultSetQueryMen);

			java.util.Vector vArgumentsScb = (java.util.Vector)this.vArguments.get(1);

			if(vArgumentsScb.size()!=1) throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
			// The single element fills both language markers.
			psScb.setString(1, (java.lang.String)vArgumentsScb.get(0));
			psScb.setString(2, (java.lang.String)vArgumentsScb.get(0));

			java.util.Vector vResultSetQueryScb = new java.util.Vector(2);
			vResultSetQueryScb.add(0, "CENCMB_TABLE_SCB_QUERY");
			vResultSetQueryScb.add(1, psScb.executeQuery());
			vResultSetAux.add(1, vResultSetQueryScb);

			java.util.Vector vArgumentsTcb = (java.util.Vector)this.vArguments.get(2);

			if(vArgumentsTcb.size()!=1) throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
			psTcb.setString(1, (java.lang.String)vArgumentsTcb.get(0));
			psTcb.setString(2, (java.lang.String)vArgumentsTcb.get(0));

			java.util.Vector vResultSetQueryTcb = new java.util.Vector(2);
			vResultSetQueryTcb.add(0, "CENCMB_TABLE_TCB_QUERY");
			vResultSetQueryTcb.add(1, psTcb.executeQuery());
			vResultSetAux.add(2, vResultSetQueryTcb);

			java.util.Vector vArgumentsAvailableFuel = (java.util.Vector)this.vArguments.get(3);

			if(vArgumentsAvailableFuel.size()!=1) throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
			// One language value fills all four markers of the two-view filter.
			psAvailableFuel.setString(1, (java.lang.String)vArgumentsAvailableFuel.get(0));
			psAvailableFuel.setString(2, (java.lang.String)vArgumentsAvailableFuel.get(0));
			psAvailableFuel.setString(3, (java.lang.String)vArgumentsAvailableFuel.get(0));
			psAvailableFuel.setString(4, (java.lang.String)vArgumentsAvailableFuel.get(0));


			java.util.Vector vResultSetQueryAvailableFuel = new java.util.Vector(2);
			vResultSetQueryAvailableFuel.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vResultSetQueryAvailableFuel.add(1, psAvailableFuel.executeQuery());
			vResultSetAux.add(3, vResultSetQueryAvailableFuel);

			java.util.Vector vArgumentsContractCse = (java.util.Vector)this.vArguments.get(4);

			if(vArgumentsContractCse.size()!=1) throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
			psContractCse.setString(1, (java.lang.String)vArgumentsContractCse.get(0));
			psContractCse.setString(2, (java.lang.String)vArgumentsContractCse.get(0));

			java.util.Vector vResultSetQueryContractCse = new java.util.Vector(2);
			vResultSetQueryContractCse.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
			vResultSetQueryContractCse.add(1, psContractCse.executeQuery());
			vResultSetAux.add(4, vResultSetQueryContractCse);

			java.util.Vector vArgumentsSupplyDeliveryConceptsSpec = (java.util.Vector)this.vArguments.get(5);

			if(vArgumentsSupplyDeliveryConceptsSpec.size()!=1) throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
			// The same frame number fills the marker of each of the three UNION ALL branches.
			psSupplyDeliveryConceptsSpec.setLong(1, new java.lang.Double((java.lang.String)vArgumentsSupplyDeliveryConceptsSpec.get(0)).longValue());
			psSupplyDeliveryConceptsSpec.setLong(2, new java.lang.Double((java.lang.String)vArgumentsSupplyDeliveryConceptsSpec.get(0)).longValue());
			psSupplyDeliveryConceptsSpec.setLong(3, new java.lang.Double((java.lang.String)vArgumentsSupplyDeliveryConceptsSpec.get(0)).longValue());

			java.util.Vector vResultSetQuerySupplyDeliveryConceptsSpec = new java.util.Vector(2);
			vResultSetQuerySupplyDeliveryConceptsSpec.add(0, "CENCMB_GET_SUPPLY_DELIVERY_CONCEPTS_SPEC_QUERY");
			vResultSetQuerySupplyDeliveryConceptsSpec.add(1, psSupplyDeliveryConceptsSpec.executeQuery());
			vResultSetAux.add(5, vResultSetQuerySupplyDeliveryConceptsSpec);

			java.util.Vector vArgumentsSupplyDeliverySpec = (java.util.Vector)this.vArguments.get(6);

			if(vArgumentsSupplyDeliverySpec.size()!=1) throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
			// Frame number for the single-row frame query.
			psSupplyDeliverySpec.setLong(1, new java.lang.Double((java.lang.String)vArgumentsSupplyDeliverySpec.get(0)).longValue());

			java.util.Vector vResultSetQuerySupplyDeliverySpec = new java.util.Vector(2);
			vResultSetQuerySupplyDeliverySpec.add(0, "CENCMB_GET_SUPPLY_DELIVERY_SPEC_QUERY");
			vResultSetQuerySupplyDeliverySpec.add(1, psSupplyDeliverySpec.executeQuery());
			vResultSetAux.add(6, vResultSetQuerySupplyDeliverySpec);

			java.util.Vector vArgumentsSupplyUnit = (java.util.Vector)this.vArguments.get(7);

			if(vArgumentsSupplyUnit.size()!=1) throw new GcqsQuerySystemException((long)1, "Invalid number of arguments");
			// Supply unit number for the supply unit query.
			psSupplyUnit.setLong(1, new java.lang.Double((java.lang.String)vArgumentsSupplyUnit.get(0)).longValue());

			java.util.Vector vResultSetQuerySupplyUnit = new java.util.Vector(2);
			vResultSetQuerySupplyUnit.add(0, "CENCMB_GET_SUPPLY_UNIT_QUERY");
			vResultSetQuerySupplyUnit.add(1, psSupplyUnit.executeQuery());
			vResultSetAux.add(7, vResultSetQuerySupplyUnit);

			// Set only here, so getResultSet and getResults see all eight blocks or the previous
			// run's blocks.
			this.vResultSet = vResultSetAux;
			return(true);
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException((long)-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException((long)-2, ex.toString());
		}
	}
}

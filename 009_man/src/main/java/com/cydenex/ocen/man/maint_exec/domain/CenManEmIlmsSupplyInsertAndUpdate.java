/*
 * Parses fixed-width text messages that describe a spare part and its stock per warehouse, and
 * writes them into the maintenance tables in one transaction per call. Each entry point splits the
 * input into records by length and loads them into Supply objects. It checks the mandatory fields,
 * then upserts the catalog rows (family, subfamily, class, unit of measure) and the part. For each
 * warehouse record it then writes the warehouse, the part-node rows, the stock row and an initial
 * movement. The static list vecRptoAlmacen collects the stock-row ids written during a call, so
 * that the part's stock rows not named in the message can be deleted at the end. A single record
 * with an empty warehouse code, the update operation and state "2" instead deletes the part's
 * stock and node rows, and one entry point only refreshes the family, subfamily and class rows.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanClaseRpto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFamiliaRpto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoMovimientos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoNodo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanSubfamiliaRpto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUnidadesMedida;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmIlmsSupplyInsertAndUpdate {

	/**
	 * Logger, reassigned from Log.getInstance() at the start of each entry point.
	 */
	private static Log log = null;
	/**
	 * Ids of the stock rows (CenmanRptoAlmacen) inserted or updated during the current call.
	 * interfaseLMS1, interfaseLMSHTTP1A and interfaseG3 reset it, updateRptoAlmacen fills it and
	 * deleteRptoAlmacen reads it. Being static, it stays coherent only because those three entry
	 * points are synchronized on the class.
	 */
	private static List vecRptoAlmacen = null;

	/**
	 * Length of one record in the first message format. The input must be a whole number of these,
	 * one per warehouse, and the first one also carries the part and catalog data.
	 */
	private static final int _STR_IN_SIZE_1 = 782;

	/**
	 * Length of the first HTTP 1A record: the fixed part (577) plus one warehouse block (101).
	 */
	private static final int _STR_IN_SIZE_1A = 678;

	/**
	 * An HTTP 1A input is 577 fixed characters followed by one 101-character block per warehouse.
	 */
	private static final int _SIZE_FIX_PART_1A = 577;
	private static final int _SIZE_VAR_PART_1A = 101;

	/**
	 * Only the first 159 characters of a 1B message are read; anything after them is ignored.
	 */
	private static final int _STR_IN_SIZE_1B = 159;
	
	/**
	 * Length of a G3 message with exactly one warehouse; each further warehouse adds 70
	 * characters.
	 */
	private static final int _STR_IN_SIZE_G3 = 905;
	private static final int _SIZE_VAR_G3 = 70;

	private static final String _DB_PROFILE = "dbcenman";

	/**
	 * Error code passed with every business error built in launchException and treatSQLException.
	 */
	private static final int _ERR_BUSS_CODE = -100;
	/**
	 * Resource bundle keys, resolved against the localized bundle in launchException and
	 * treatSQLException.
	 */
	private static final String _BAD_INPUT_DATA = "ErrorInputData";
	private static final String _BAD_SIZE_INPUT = "ErrorSizeInputData";
	private static final String _NULL_FIELDS = "ErrorMandatoryFieldsRpto";
	private static final String _SUPPLY = "SupplyUpdate";
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	private static final String _NULL_F_NODES = "ErrorNullNodeRpto";
	/**
	 * Numeric argument given to String_helper.format for every message built here.
	 */
	private static final int _INPUT = 0;
	private static final String _SUPPLY_NOT_FOUND = "ErrorSupplyNotFound";
	/**
	 * State values that updateRepuestoG3 treats as active, compared ignoring case.
	 */
	private static final String _STATUS_ACTIVE = "A";
	private static final String _STATUS_ACT_EBS = "AC";

	/**
	 * Processes a message made of whole 782-character records, one per warehouse, in one
	 * transaction. It either runs delete mode or writes record 1 in full and each later record's
	 * warehouse data, then drops stock rows not named. The returned list is always empty.
	 */
	public static synchronized ArrayList interfaseLMS1(String strDataIn) throws CenBusinessRuleException {
		vecRptoAlmacen = new ArrayList();
		ArrayList aDataOut = new ArrayList();
		Supply mySupply = new Supply();
		Connection conn = null;
		long lonIdRpto = 0;
		int iNumWareHouse = 0;

		log = Log.getInstance();
		log.trace("INIT interfase SGA 1 OPENLINK");

		log.trace("TRAZA DE ENTRADA OPENLINK: --" + strDataIn + "--");

		// Example: 2346 characters give 3 warehouse records. 2347 leaves a remainder of 1 and is
		// rejected below, before any connection is taken.
		iNumWareHouse = strDataIn.length() / _STR_IN_SIZE_1;

		if (strDataIn.length() % _STR_IN_SIZE_1 != 0) {
			launchException(_BAD_SIZE_INPUT);
		}

		// The first record supplies the part, its catalog data and the first warehouse.
		mySupply.loadDataOpenlink(strDataIn.substring(0, _STR_IN_SIZE_1));

		if (!checkNullsOpenlink(mySupply)) {
			launchException(_NULL_FIELDS);
		}

		// The connection is taken only after the format and field checks, so rejected input never
		// holds a pooled connection.
		conn = Pool.getInstance().getConnection(_DB_PROFILE, new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());

		try {

			// All writes of the call become permanent together at the commit below. Any exception
			// before it leaves them to the rollback in finally.
			conn.setAutoCommit(false);

			// Delete mode needs exactly one record, no warehouse code, the update operation and
			// part state "2". Any other combination goes to the upsert branch.
			if (iNumWareHouse == 1 && mySupply.getCodAlmacen().equals("") && (mySupply.getParam().equals(CenManShared.getRptoMovementUpdate())) && (mySupply.getEstadoRpto().equals("2"))) {

				// Delete Repuesto Mode
				CenManEmIlmsSupplyDelete.interfaseDeleteSupply(mySupply.getCodEmpresaSpace() + mySupply.getCodRptoSpace());
				// Removes the part's stock and node rows on this connection, so they commit with
				// the rest of the call.
				deleteAllRptoAlmacen(conn, mySupply.getCodRpto());

			} else {

				// Writes the catalog rows and the part from record 1, and returns the part id that
				// every later warehouse record is linked to.
				lonIdRpto = updateAssoTablesOpenlink(mySupply, conn);

				// Record 1 is already done, so the loop starts at 2. Record i spans characters
				// 782*(i-1) to 782*i; for example, i=2 covers 782..1564.
				for (int i = 2; i <= iNumWareHouse; i++) {

					mySupply = new Supply();

					mySupply.loadDataOpenlink(strDataIn.substring((_STR_IN_SIZE_1 * (i - 1)), (_STR_IN_SIZE_1 * i)));

					if (!checkNullsOpenlink(mySupply)) {
						launchException(_NULL_FIELDS);
					}

					// Later records only touch the warehouse tables; their part and catalog fields
					// are not written.
					updateTablesWarehouse(mySupply, conn, lonIdRpto);
				}

				// Runs after every warehouse has been written, so vecRptoAlmacen holds all stock
				// rows to keep. The part's other stock rows are deleted.
				deleteRptoAlmacen(conn, lonIdRpto);
			}

			conn.commit();

		} catch (SQLException e) {

			// SQL and persistence failures both go through treatSQLException to become business
			// errors.
			treatSQLException(e);

		} catch (GcgcCorruptedRegisterException e) {

			treatSQLException(e);

		} finally {

			// Runs on both success and failure. After the commit there is nothing left to undo;
			// after an exception, including a business error from launchException, the partial
			// writes are discarded.
			rollback(conn);

			// The connection goes back to the pool under the same profile and class name it was
			// taken with.
			Pool.getInstance().freeConnection(_DB_PROFILE, new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName(), conn);
		}

		log.trace("END interfase SGA 1 OPENLINK");
		return aDataOut;
	}

	/**
	 * Handles the HTTP 1A format: the first 678 characters form record 1, and each further
	 * 101-character block is read by Supply.loadVarDataHTTP1A. The flow follows interfaseLMS1, but
	 * family, subfamily and class are written by the insert-only helpers. Stock rows not listed in
	 * the message are not deleted here.
	 */
	public static synchronized ArrayList interfaseLMSHTTP1A(String strDataIn) throws CenBusinessRuleException {

		ArrayList aDataOut = new ArrayList();
		Supply mySupply = new Supply();
		Connection conn = null;
		int intNumWareHouse = 0;
		long lonIdRpto = 0;
		vecRptoAlmacen = new ArrayList();

		log = Log.getInstance();
		log.trace("INIT interfase SGA 1A HTTP");

		log.trace("TRAZA DE ENTRADA 1A HTTP: --" + strDataIn + "--");

		// Example: 880 characters give (880-577)/101 = 3 warehouses. 879 leaves a remainder and is
		// rejected.
		intNumWareHouse = (strDataIn.length() - _SIZE_FIX_PART_1A) / _SIZE_VAR_PART_1A;

		if ((strDataIn.length() - _SIZE_FIX_PART_1A) % _SIZE_VAR_PART_1A != 0) {
			launchException(_BAD_SIZE_INPUT);
		}

		// Record 1 is the fixed part plus the first warehouse block.
		mySupply.loadDataHTTP1A(strDataIn.substring(0, _STR_IN_SIZE_1A));

		if (!checkNullsHTTP1A(mySupply)) {
			launchException(_NULL_FIELDS);
		}

		conn = Pool.getInstance().getConnection(_DB_PROFILE, new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());

		try {

			conn.setAutoCommit(false);

			// Same delete-mode test as in interfaseLMS1.
			if (intNumWareHouse == 1 && mySupply.getCodAlmacen().equals("") && (mySupply.getParam().equals(CenManShared.getRptoMovementUpdate())) && (mySupply.getEstadoRpto().equals("2"))) {

				// Delete Repuesto Mode
				CenManEmIlmsSupplyDelete.interfaseDeleteSupply(mySupply.getCodEmpresaSpace() + mySupply.getCodRptoSpace());
				deleteAllRptoAlmacen(conn, mySupply.getCodRpto());

			} else {

				lonIdRpto = updateAssoTablesHTTP1A(mySupply, conn);

				for (int i = 2; i <= intNumWareHouse; i++) {

					mySupply = new Supply();

					// Receives the whole input and the record number; the offset of block i is
					// derived inside Supply from those two values.
					mySupply.loadVarDataHTTP1A(strDataIn, i);

					if (!checkNullsHTTP1A(mySupply)) {
						launchException(_NULL_FIELDS);
					}

					updateTablesWarehouse(mySupply, conn, lonIdRpto);
				}
			}

			conn.commit();

		} catch (SQLException e) {

			treatSQLException(e);

		} catch (GcgcCorruptedRegisterException e) {

			treatSQLException(e);

		} finally {

			rollback(conn);

			Pool.getInstance().freeConnection(_DB_PROFILE, new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName(), conn);
		}

		log.trace("END interfase SGA 1A HTTP");
		return aDataOut;
	}

	/**
	 * Handles the 1B format, which carries only company and family, subfamily and class data. It
	 * refreshes those catalog rows and writes no part, warehouse or stock data. It is not
	 * synchronized, and it neither resets nor reads vecRptoAlmacen.
	 */
	public static ArrayList interfaseLMSHTTP1B(String strDataIn) throws CenBusinessRuleException {
		ArrayList aDataOut = new ArrayList();
		Supply mySupply = new Supply();
		Connection conn = null;

		log = Log.getInstance();
		log.trace("INIT interfase SGA 1B HTTP");

		log.trace("TRAZA DE ENTRADA 1B HTTP: --" + strDataIn + "--");

		// A null input is rejected with a business error. A non-null input shorter than 159
		// characters makes the substring call below throw StringIndexOutOfBoundsException.
		if (strDataIn == null) {
			launchException(_BAD_INPUT_DATA);
		}

		mySupply.loadDataHTTP1B(strDataIn.substring(0, _STR_IN_SIZE_1B));

		if (!checkNullsHTTP1B(mySupply)) {
			launchException(_NULL_FIELDS);
		}

		conn = Pool.getInstance().getConnection(_DB_PROFILE, new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());

		try {

			conn.setAutoCommit(false);
			// Only the catalog rows are written, inside the same commit-or-rollback frame as the
			// other entry points.
			updateAssoTablesHTTP1B(mySupply, conn);

			conn.commit();

		} catch (SQLException e) {

			treatSQLException(e);

		} catch (GcgcCorruptedRegisterException e) {

			treatSQLException(e);

		} finally {

			rollback(conn);

			Pool.getInstance().freeConnection(_DB_PROFILE, new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName(), conn);
		}

		log.trace("END interfase SGA 1B HTTP");

		return aDataOut;
	}
	
	/**
	 * Almacena repuesto G3
	 */
	public static synchronized ArrayList interfaseG3(String strDataIn) throws CenBusinessRuleException {
		String strTipoOp = "";
		ArrayList aDataOut = new ArrayList();
		Supply mySupply = new Supply();
		Connection conn = null;
		int intNumWareHouse = 0;
		long lonIdRpto = 0;
		vecRptoAlmacen = new ArrayList();

		log = Log.getInstance();
		log.trace("INIT interfase G3 EBS");

		log.trace("TRAZA DE ENTRADA G3 EBS: --" + strDataIn + "--");

		// The 905-character base already holds the first warehouse, hence the +1. Example: 1045
		// characters give (1045-905)/70 + 1 = 3 warehouses.
		intNumWareHouse = (strDataIn.length() - _STR_IN_SIZE_G3) / _SIZE_VAR_G3 + 1;
		Log.getInstance().info("Num Warehouse:" + intNumWareHouse);
		Log.getInstance().info("Longitud=" + strDataIn.length());
		Log.getInstance().info("Esperada=" + _STR_IN_SIZE_G3);

		if ((strDataIn.length() - _STR_IN_SIZE_G3) % _SIZE_VAR_G3 != 0) {
			launchException(_BAD_SIZE_INPUT);
		}

		// The whole message is passed here, whereas the other formats pass only record 1.
		mySupply.loadDataG3Ebs(strDataIn);

		conn = Pool.getInstance().getConnection(_DB_PROFILE, new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());

		try {
			// The operation is derived here: insert when no part has this code and organization,
			// update otherwise. It must be set before checkNullsHTTP1A, which rejects an empty
			// operation.
			List vRepuestos = CenmanRepuesto.search(conn, "COD_RPTO='" + escapeLiteral(mySupply.getCodRpto()) + "' AND ORGANIZACION= '" + escapeLiteral(mySupply.getCodEmpresa()) + "'", null);
			if (vRepuestos.isEmpty()) {
				// es un insert
				strTipoOp = CenManShared.getRptoMovementInsert();				
				mySupply.setParam(strTipoOp);
			} else {
				// es una actualizacion
				strTipoOp = CenManShared.getRptoMovementUpdate();
				mySupply.setParam(strTipoOp);
			}
		} catch (SQLException e) {
			// This try has no finally, so the connection is freed by hand before the error is
			// converted.
			Pool.getInstance().freeConnection(_DB_PROFILE, new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName(), conn);
			treatSQLException(e);
		}
		
		if (!checkNullsHTTP1A(mySupply)) {
			// Validation happens outside the transactional try, so the connection must also be
			// released here before throwing.
			Pool.getInstance().freeConnection(_DB_PROFILE, new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName(), conn);
			launchException(_NULL_FIELDS);
		}
		
		try {

			conn.setAutoCommit(false);

			// Delete mode as in the other formats, but both the delete call and the stock and node
			// cleanup match the part by code and organization.
			if (intNumWareHouse == 1 && mySupply.getCodAlmacen().equals("") && (mySupply.getParam().equals(CenManShared.getRptoMovementUpdate())) && (mySupply.getEstadoRpto().equals("2"))) {

				// Delete Repuesto Mode
				CenManEmIlmsSupplyDelete.interfaseDeleteSupplyG3(mySupply.getCodEmpresaSpace() + mySupply.getCodRptoSpace());
				deleteAllRptoAlmacenG3(conn, mySupply.getCodRpto(), mySupply.getCodEmpresa());

			} else {

				Log.getInstance().info("Almacen = " + mySupply.getCodAlmacen());
				
				// G3 variant: catalog rows are written only when their codes are present, codes
				// are stored as sent, and the part is matched by organization.
				lonIdRpto = updateAssoTablesG3(mySupply, conn);

				for (int i = 2; i <= intNumWareHouse; i++) {

					mySupply = new Supply();
					// Each extra warehouse record is given the operation decided from the first
					// one.
					mySupply.loadVarDataG3(strDataIn, i, strTipoOp);

					if (!checkNullsHTTP1A(mySupply)) {
						launchException(_NULL_FIELDS);
					}

					Log.getInstance().info("Almacen = " + mySupply.getCodAlmacen());
					
					// Uses updateAlmacenG3, which writes no warehouse-company link.
					updateTablesWarehouseG3(mySupply, conn, lonIdRpto);
				}

				// As in interfaseLMS1, the part's stock rows that this message did not list are
				// removed.
				deleteRptoAlmacen(conn, lonIdRpto);
			}

			conn.commit();

		} catch (SQLException e) {

			treatSQLException(e);

		} catch (GcgcCorruptedRegisterException e) {

			treatSQLException(e);

		} finally {

			rollback(conn);

			Pool.getInstance().freeConnection(_DB_PROFILE, new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName(), conn);
		}

		log.trace("END interfase G3 EBS");

		return aDataOut;
	}

	/**
	 * Returns false when any listed field is the empty string. No check returns early, so the
	 * result says only that something is missing, not what.
	 */
	public static boolean checkNullsOpenlink(Supply mysupply) {

		boolean boResult = true;

		if (mysupply.getParam().equals("")) {
			boResult = false;
		}
		if (mysupply.getCodEmpresa().equals("")) {
			boResult = false;
		}
		if (mysupply.getCodRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getDesRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getDesRpto2().equals("")) {
			boResult = false;
		}
		if (mysupply.getCodGrupRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getDesGrupRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getCodSubRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getDesSubRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getCodClaRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getDesClaRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getCodUMedida().equals("")) {
			boResult = false;
		}
		if (mysupply.getDesUMedida().equals("")) {
			boResult = false;
		}
		if (mysupply.getEstadoRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getPuRpto().equals("")) {
			boResult = false;
		}
		// An empty warehouse code fails only with operation code "1"; with any other operation
		// code it passes this check.
		if (mysupply.getCodAlmacen().equals("") && mysupply.getParam().equals("1")) {
			boResult = false;
		}
		if (mysupply.getDesAlmacen().equals("")) {
			boResult = false;
		}
		if (mysupply.getCantDisponible().equals("")) {
			boResult = false;
		}
		if (mysupply.getCantPendiente().equals("")) {
			boResult = false;
		}

		return boResult;
	}

	/**
	 * Lighter check used for HTTP 1A and G3 records. Part code and descriptions, unit of measure,
	 * state and warehouse description are required; family, subfamily, class, price and quantities
	 * are not checked here.
	 */
	public static boolean checkNullsHTTP1A(Supply mysupply) {

		boolean boResult = true;

		if (mysupply.getParam().equals("")) {
			boResult = false;
		}

		if (mysupply.getCodEmpresa().equals("")) {
			boResult = false;
		}
		if (mysupply.getCodRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getDesRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getDesRpto2().equals("")) {
			boResult = false;
		}
		if (mysupply.getCodUMedida().equals("")) {
			boResult = false;
		}
		if (mysupply.getDesUMedida().equals("")) {
			boResult = false;
		}
		if (mysupply.getEstadoRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getCodAlmacen().equals("") && mysupply.getParam().equals("1")) {
			boResult = false;
		}
		if (mysupply.getDesAlmacen().equals("")) {
			boResult = false;
		}

		return boResult;
	}

	/**
	 * Check for 1B records: operation, company, family code and family description are required.
	 * Subfamily and class are optional, but a code given without its description fails.
	 */
	public static boolean checkNullsHTTP1B(Supply mysupply) {

		boolean boResult = true;

		if (mysupply.getParam().equals("")) {
			boResult = false;
		}
		if (mysupply.getCodEmpresa().equals("")) {
			boResult = false;
		}
		if (mysupply.getCodGrupRpto().equals("")) {
			boResult = false;
		}
		if (mysupply.getDesGrupRpto().equals("")) {
			boResult = false;
		}
		if (!mysupply.getCodSubRpto().equals("") && mysupply.getDesSubRpto().equals("")) {
			boResult = false;
		}
		if (!mysupply.getCodClaRpto().equals("") && mysupply.getDesClaRpto().equals("")) {
			boResult = false;
		}
		// Subfamilia a null cuando lo anterior tiene valor

		if (!mysupply.getCodSubRpto().equals("") && !mysupply.getDesSubRpto().equals("") && mysupply.getCodGrupRpto().equals("")) {
			boResult = false;
		}

		// Clases a null cuando lo anterior tiene valor

		if (!mysupply.getCodClaRpto().equals("") && !mysupply.getDesClaRpto().equals("") && mysupply.getCodSubRpto().equals("")) {
			boResult = false;
		}

		return boResult;
	}

	/**
	 * Returns true when at least one warehouse-company link row exists for the record's company
	 * and warehouse. Both codes are quoted through escapeLiteral.
	 */
	public static boolean checkWareHouseCompany(Supply mysupply, Connection conn) throws SQLException {

		boolean boResult = true;
		long numRegister = 0;

		String strCodAlmacen = mysupply.getCodAlmacen();
		String strCodEmpresa = mysupply.getCodEmpresa();

		numRegister = CenmanAlmacenEmpresa.countByCriteria(conn, "cod_empresa= '" + escapeLiteral(strCodEmpresa) + "'" + " AND " + "cod_almacen=" + "'" + escapeLiteral(strCodAlmacen) + "'");
		if (numRegister == 0) {
			boResult = false;
		}

		return boResult;
	}

	/**
	 * Catalog rows are written first, then the part, whose id the warehouse tables of record 1
	 * need.
	 */
	private static long updateAssoTablesOpenlink(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		updateSubRptoOpenlink(supply, conn);
		updateFamRptoOpenlink(supply, conn);
		updateClaRptoOpenlink(supply, conn);
		updateUnidadesMedida(supply, conn);
		long lonIdRpto = updateRepuesto(supply, conn);
		updateTablesWarehouse(supply, conn, lonIdRpto);

		return lonIdRpto;
	}

	/**
	 * Same order as updateAssoTablesOpenlink, but family, subfamily and class use the insert-only
	 * HTTP helpers.
	 */
	private static long updateAssoTablesHTTP1A(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		updateSubRptoHTTP(supply, conn);
		updateFamRptoHTTP(supply, conn);
		updateClaRptoHTTP(supply, conn);
		updateUnidadesMedida(supply, conn);
		long lonIdRpto = updateRepuesto(supply, conn);
		updateTablesWarehouse(supply, conn, lonIdRpto);

		return lonIdRpto;
	}

	private static long updateAssoTablesG3(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		// hay que actualizar las tablas de familia, subfamilias, y clases (si las tuviese) 
		if(supply.getCodGrupRpto() != null && !supply.getCodGrupRpto().equals("")) {
			updateFamRptoHTTP(supply, conn);
		}
		if(supply.getCodSubRpto() != null && !supply.getCodSubRpto().equals("")) {
			updateSubRptoEbs(supply, conn);
		}
		if(supply.getCodClaRpto() != null && !supply.getCodClaRpto().equals("")) {
			updateClaRptoEbs(supply, conn);
		}
		// The unit of measure is written in every case.
		updateUnidadesMedida(supply, conn);
		long lonIdRpto = updateRepuestoG3(supply, conn);
		updateTablesWarehouseG3(supply, conn, lonIdRpto);

		return lonIdRpto;
	}

	/**
	 * The family is always written because checkNullsHTTP1B requires its code; subfamily and class
	 * are written only when their codes are present.
	 */
	private static void updateAssoTablesHTTP1B(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		updateFamRptoOpenlink(supply, conn); // HTT1B == OPENLINK

		if (!supply.getCodSubRpto().equals("")) {
			updateSubRptoOpenlink(supply, conn); // HTT1B == OPENLINK
		}

		if (!supply.getCodClaRpto().equals("")) {
			updateClaRptoOpenlink(supply, conn); // HTT1B == OPENLINK
		}
	}

	/**
	 * Writes one warehouse record: the warehouse, the part's node rows and the stock row. A
	 * movement is recorded only when the stock row was newly inserted.
	 */
	private static void updateTablesWarehouse(Supply supply, Connection conn, long lonIdRpto) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		updateAlmacen(supply, conn);
		updateRptoNodo(supply, conn, lonIdRpto);
		boolean booMovement = updateRptoAlmacen(supply, conn, lonIdRpto);

		if (booMovement) {
			insertRptoMovimientos(supply, conn, lonIdRpto);
		}
	}

	/**
	 * Same as updateTablesWarehouse, but the warehouse is written by updateAlmacenG3.
	 */
	private static void updateTablesWarehouseG3(Supply supply, Connection conn, long lonIdRpto) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		updateAlmacenG3(supply, conn);
		updateRptoNodo(supply, conn, lonIdRpto);
		boolean booMovement = updateRptoAlmacen(supply, conn, lonIdRpto);

		if (booMovement) {
			insertRptoMovimientos(supply, conn, lonIdRpto);
		}
	}

	/**
	 * Upserts the subfamily keyed by family code plus subfamily code; for example, "AB" + "01"
	 * gives "AB01". A new row gets id, dates, user and program, while an existing one has its
	 * description and update audit fields overwritten.
	 */
	private static void updateSubRptoOpenlink(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanSubfamiliaRpto pCenmanSubfRpto = null;
		List vecAux = null;
		String strCodSubRpto = supply.getCodGrupRpto() + supply.getCodSubRpto();
		String strDesSubRpto = supply.getDesSubRpto();

		vecAux = CenmanSubfamiliaRpto.search(conn, "CODIGO= " + "'" + escapeLiteral(strCodSubRpto) + "'", "");
		if (vecAux != null && !vecAux.isEmpty()) {
			pCenmanSubfRpto = (CenmanSubfamiliaRpto) vecAux.get(0);
		}
		if (pCenmanSubfRpto == null) {
			pCenmanSubfRpto = new CenmanSubfamiliaRpto();
			pCenmanSubfRpto.newId(conn);
			pCenmanSubfRpto.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanSubfRpto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanSubfRpto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanSubfRpto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanSubfRpto.setCodigo(strCodSubRpto);
			pCenmanSubfRpto.setDescripcion(strDesSubRpto);
			pCenmanSubfRpto.insert(conn);
		} else {
			pCenmanSubfRpto.setDescripcion(strDesSubRpto);
			pCenmanSubfRpto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanSubfRpto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanSubfRpto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanSubfRpto.update(conn);
		}

	}

	/**
	 * Insert-only counterpart for HTTP 1A, which leaves an existing subfamily unchanged. Before
	 * inserting, an empty code or description falls back to the record's id read after newId. The
	 * code is then cut to 30 characters, so a 35-character code keeps its first 30.
	 */
	private static void updateSubRptoHTTP(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanSubfamiliaRpto pCenmanSubfRpto = null;
		List vecAux = null;
		String strCodSubRpto = supply.getCodGrupRpto() + supply.getCodSubRpto();
		String strDesSubRpto = supply.getDesSubRpto();

		vecAux = CenmanSubfamiliaRpto.search(conn, "CODIGO " + "='" + escapeLiteral(strCodSubRpto) + "'", "");
		if (vecAux != null && !vecAux.isEmpty()) {
			pCenmanSubfRpto = (CenmanSubfamiliaRpto) vecAux.get(0);
		}
		if (pCenmanSubfRpto == null) {
			pCenmanSubfRpto = new CenmanSubfamiliaRpto();
			pCenmanSubfRpto.newId(conn);
			pCenmanSubfRpto.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanSubfRpto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanSubfRpto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanSubfRpto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			if (strCodSubRpto == null || strCodSubRpto.equals("")) {
				strCodSubRpto = String.valueOf(pCenmanSubfRpto.getIdSubfamiliaRpto());
			}
			if (strDesSubRpto == null || strDesSubRpto.equals("")) {
				strDesSubRpto = String.valueOf(pCenmanSubfRpto.getIdSubfamiliaRpto());
			}
			// Limito el código a 30 posiciones
			if (strCodSubRpto.length() > 30) {
				strCodSubRpto = strCodSubRpto.substring(0, 30);
			}
			pCenmanSubfRpto.setCodigo(strCodSubRpto);
			pCenmanSubfRpto.setDescripcion(strDesSubRpto);
			pCenmanSubfRpto.insert(conn);
		}

	}

	/**
	 * Like updateSubRptoHTTP, but the subfamily code is used as sent, without the family prefix.
	 */
	private static void updateSubRptoEbs(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanSubfamiliaRpto pCenmanSubfRpto = null;
		List vecAux = null;
		String strCodSubRpto = supply.getCodSubRpto();
		String strDesSubRpto = supply.getDesSubRpto();

		vecAux = CenmanSubfamiliaRpto.search(conn, "CODIGO" + "='" + escapeLiteral(strCodSubRpto) + "'", "");
		if (vecAux != null && !vecAux.isEmpty()) {
			pCenmanSubfRpto = (CenmanSubfamiliaRpto) vecAux.get(0);
		}
		if (pCenmanSubfRpto == null) {
			pCenmanSubfRpto = new CenmanSubfamiliaRpto();
			pCenmanSubfRpto.newId(conn);
			pCenmanSubfRpto.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanSubfRpto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanSubfRpto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanSubfRpto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			if (strCodSubRpto == null || strCodSubRpto.equals("")) {
				strCodSubRpto = String.valueOf(pCenmanSubfRpto.getIdSubfamiliaRpto());
			}
			if (strDesSubRpto == null || strDesSubRpto.equals("")) {
				strDesSubRpto = String.valueOf(pCenmanSubfRpto.getIdSubfamiliaRpto());
			}
			// Limito el código a 30 posiciones
			if (strCodSubRpto.length() > 30) {
				strCodSubRpto = strCodSubRpto.substring(0, 30);
			}
			pCenmanSubfRpto.setCodigo(strCodSubRpto);
			pCenmanSubfRpto.setDescripcion(strDesSubRpto);
			pCenmanSubfRpto.insert(conn);
		}

	}

	/**
	 * Upserts the family by its own code, with the same insert/update split as
	 * updateSubRptoOpenlink.
	 */
	private static void updateFamRptoOpenlink(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanFamiliaRpto pCenmanFamRpto = null;
		List vecAux = null;
		String strCodGrupRpto = supply.getCodGrupRpto();
		String strDesGrupRpto = supply.getDesGrupRpto();

		vecAux = CenmanFamiliaRpto.search(conn, "CODIGO = " + " '" + escapeLiteral(strCodGrupRpto) + "'", "");
		if (vecAux != null && !vecAux.isEmpty()) {
			pCenmanFamRpto = (CenmanFamiliaRpto) vecAux.get(0);
		}
		if (pCenmanFamRpto == null) {
			pCenmanFamRpto = new CenmanFamiliaRpto();
			pCenmanFamRpto.newId(conn);
			pCenmanFamRpto.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanFamRpto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanFamRpto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanFamRpto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanFamRpto.setCodigo(strCodGrupRpto);
			pCenmanFamRpto.setDescripcion(strDesGrupRpto);
			pCenmanFamRpto.insert(conn);
		} else {
			pCenmanFamRpto.setDescripcion(strDesGrupRpto);
			pCenmanFamRpto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanFamRpto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanFamRpto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanFamRpto.update(conn);
		}

	}

	/**
	 * Insert-only family write, with the same id fallback and 30-character cut as
	 * updateSubRptoHTTP.
	 */
	private static void updateFamRptoHTTP(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanFamiliaRpto pCenmanFamRpto = null;
		List vecAux = null;
		String strCodGrupRpto = supply.getCodGrupRpto();
		String strDesGrupRpto = supply.getDesGrupRpto();

		vecAux = CenmanFamiliaRpto.search(conn, "CODIGO = " + "  '" + escapeLiteral(strCodGrupRpto) + "'", "");
		if (vecAux != null && !vecAux.isEmpty()) {
			pCenmanFamRpto = (CenmanFamiliaRpto) vecAux.get(0);
		}
		if (pCenmanFamRpto == null) {
			pCenmanFamRpto = new CenmanFamiliaRpto();
			pCenmanFamRpto.newId(conn);
			pCenmanFamRpto.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanFamRpto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanFamRpto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanFamRpto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			if (strCodGrupRpto == null || strCodGrupRpto.equals("")) {
				strCodGrupRpto = String.valueOf(pCenmanFamRpto.getIdFamiliaRpto());
			}
			if (strDesGrupRpto == null || strDesGrupRpto.equals("")) {
				strDesGrupRpto = String.valueOf(pCenmanFamRpto.getIdFamiliaRpto());
			}
			// Limito el código a 30 posiciones
			if (strCodGrupRpto.length() > 30) {
				strCodGrupRpto = strCodGrupRpto.substring(0, 30);
			}
			pCenmanFamRpto.setCodigo(strCodGrupRpto);
			pCenmanFamRpto.setDescripcion(strDesGrupRpto);
			pCenmanFamRpto.insert(conn);
		}
	}

	/**
	 * Upserts the class keyed by family, subfamily and class codes concatenated; for example, "AB"
	 * + "01" + "X" gives "AB01X".
	 */
	private static void updateClaRptoOpenlink(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanClaseRpto pCenmanClaseRpto = null;
		List vecAux = null;
		String strCodClaseRpto = supply.getCodGrupRpto() + supply.getCodSubRpto() + supply.getCodClaRpto();
		String strDesClaseRpto = supply.getDesClaRpto();

		vecAux = CenmanClaseRpto.search(conn, " CODIGO = " + "'" + escapeLiteral(strCodClaseRpto) + "'", "");
		if (vecAux != null && !vecAux.isEmpty()) {
			pCenmanClaseRpto = (CenmanClaseRpto) vecAux.get(0);
		}
		if (pCenmanClaseRpto == null) {
			pCenmanClaseRpto = new CenmanClaseRpto();
			pCenmanClaseRpto.newId(conn);
			pCenmanClaseRpto.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanClaseRpto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanClaseRpto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanClaseRpto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanClaseRpto.setCodigo(strCodClaseRpto);
			pCenmanClaseRpto.setDescripcion(strDesClaseRpto);
			pCenmanClaseRpto.insert(conn);
		} else {
			pCenmanClaseRpto.setDescripcion(strDesClaseRpto);
			pCenmanClaseRpto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanClaseRpto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanClaseRpto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanClaseRpto.update(conn);
		}
	}

	/**
	 * Insert-only class write for HTTP 1A, with the same id fallbacks and 30-character cut as the
	 * other HTTP helpers.
	 */
	private static void updateClaRptoHTTP(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanClaseRpto pCenmanClaseRpto = null;
		List vecAux = null;
		String strCodClaseRpto = supply.getCodGrupRpto() + supply.getCodSubRpto() + supply.getCodClaRpto();
		String strDesClaseRpto = supply.getDesClaRpto();

		vecAux = CenmanClaseRpto.search(conn, " CODIGO =  '" + escapeLiteral(strCodClaseRpto) + "'", "");
		if (vecAux != null && !vecAux.isEmpty()) {
			pCenmanClaseRpto = (CenmanClaseRpto) vecAux.get(0);
		}
		if (pCenmanClaseRpto == null) {
			pCenmanClaseRpto = new CenmanClaseRpto();
			pCenmanClaseRpto.newId(conn);
			pCenmanClaseRpto.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanClaseRpto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanClaseRpto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanClaseRpto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			if (strCodClaseRpto == null || strCodClaseRpto.equals("")) {
				strCodClaseRpto = String.valueOf(pCenmanClaseRpto.getIdClaseRpto());
			}
			if (strDesClaseRpto == null || strDesClaseRpto.equals("")) {
				strDesClaseRpto = String.valueOf(pCenmanClaseRpto.getIdClaseRpto());
			}
			if (strCodClaseRpto.length() > 30) {
				strCodClaseRpto = strCodClaseRpto.substring(0, 30);
			}
			pCenmanClaseRpto.setCodigo(strCodClaseRpto);
			pCenmanClaseRpto.setDescripcion(strDesClaseRpto);
			pCenmanClaseRpto.insert(conn);
		}
	}

	/**
	 * Class write for G3: the code is used as sent, without prefix, and the write is insert-only
	 * with the same fallbacks and cut.
	 */
	private static void updateClaRptoEbs(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanClaseRpto pCenmanClaseRpto = null;
		List vecAux = null;
		String strCodClaseRpto = supply.getCodClaRpto();
		String strDesClaseRpto = supply.getDesClaRpto();

		vecAux = CenmanClaseRpto.search(conn, " CODIGO =   '" + escapeLiteral(strCodClaseRpto) + "'", "");
		if (vecAux != null && !vecAux.isEmpty()) {
			pCenmanClaseRpto = (CenmanClaseRpto) vecAux.get(0);
		}
		if (pCenmanClaseRpto == null) {
			pCenmanClaseRpto = new CenmanClaseRpto();
			pCenmanClaseRpto.newId(conn);
			pCenmanClaseRpto.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanClaseRpto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanClaseRpto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanClaseRpto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			if (strCodClaseRpto == null || strCodClaseRpto.equals("")) {
				strCodClaseRpto = String.valueOf(pCenmanClaseRpto.getIdClaseRpto());
			}
			if (strDesClaseRpto == null || strDesClaseRpto.equals("")) {
				strDesClaseRpto = String.valueOf(pCenmanClaseRpto.getIdClaseRpto());
			}
			if (strCodClaseRpto.length() > 30) {
				strCodClaseRpto = strCodClaseRpto.substring(0, 30);
			}
			pCenmanClaseRpto.setCodigo(strCodClaseRpto);
			pCenmanClaseRpto.setDescripcion(strDesClaseRpto);
			pCenmanClaseRpto.insert(conn);
		}
	}

	/**
	 * Upserts the unit of measure by code. Each part-writing path calls it, so an existing unit's
	 * description follows the latest message.
	 */
	private static void updateUnidadesMedida(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanUnidadesMedida pCenmanUndMedida = null;
		List vecAux = null;
		String strCodMedida = supply.getCodUMedida();
		String strDesMedida = supply.getDesUMedida();

		vecAux = CenmanUnidadesMedida.search(conn, "CODIGO = '" + escapeLiteral(strCodMedida) + "'", "");
		if (vecAux != null && !vecAux.isEmpty()) {
			pCenmanUndMedida = (CenmanUnidadesMedida) vecAux.get(0);
		}
		if (pCenmanUndMedida == null) {
			pCenmanUndMedida = new CenmanUnidadesMedida();
			pCenmanUndMedida.newId(conn);
			pCenmanUndMedida.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanUndMedida.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanUndMedida.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanUndMedida.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanUndMedida.setCodigo(strCodMedida);
			pCenmanUndMedida.setDescripcion(strDesMedida);
			pCenmanUndMedida.insert(conn);
		} else {
			pCenmanUndMedida.setDescripcion(strDesMedida);
			pCenmanUndMedida.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanUndMedida.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanUndMedida.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanUndMedida.update(conn);
		}
	}

	/**
	 * Creates or updates the part and returns its id. With the insert operation, a part already
	 * found by alternative code and organization is reused and the operation switches to update,
	 * so a repeated insert message does not duplicate it. With any other operation, exactly one
	 * part must have the code, or _SUPPLY_NOT_FOUND is raised.
	 */
	private static long updateRepuesto(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		List vecRepuestos = new ArrayList();
		String strParam = supply.getParam();
		String strCodRpto = supply.getCodRpto();
		String strDesRpto = supply.getDesRpto();
		String strCodGrupRpto = supply.getCodGrupRpto();
		// Class and subfamily codes are built in the same concatenated form the catalog helpers
		// store, so they equal the codes written there.
		String strCodClaseRpto = supply.getCodGrupRpto() + supply.getCodSubRpto() + supply.getCodClaRpto();
		String strCodSubRpto = supply.getCodGrupRpto() + supply.getCodSubRpto();
		String strCodUMedida = supply.getCodUMedida();
		String strCodEstado = supply.getEstadoRpto();
		CenmanRepuesto pCenmanRepuesto;

		if (strParam.equals(CenManShared.getRptoMovementInsert())) {

			// Búsqueda de repuesto por código alternativo
			String strWhere = "cod_rpto_alt = '" + escapeLiteral(strCodRpto) + "' AND ORGANIZACION = '" + escapeLiteral(supply.getCodEmpresa()) + "'";
			vecRepuestos = CenmanRepuesto.search(conn, strWhere, null);
			if (vecRepuestos.isEmpty()) {
				pCenmanRepuesto = new CenmanRepuesto();
				pCenmanRepuesto.newId(conn);
				pCenmanRepuesto.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			} else {
				// This second lookup is by cod_rpto alone, without the organization.
				strWhere = "cod_rpto=" + "'" + escapeLiteral(strCodRpto) + "'";
				vecRepuestos = CenmanRepuesto.search(conn, strWhere, null);
				pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
				strParam = CenManShared.getRptoMovementUpdate();
			}
		} else {
			String strWhere = "cod_rpto= " + "'" + escapeLiteral(strCodRpto) + "'";
			vecRepuestos = CenmanRepuesto.search(conn, strWhere, null);

			if (vecRepuestos.size() == 1) {
				pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);

			} else {
				launchException(_SUPPLY_NOT_FOUND);
				// Never reached, since launchException always throws; the assignment only
				// satisfies Java's definite-assignment rule.
				pCenmanRepuesto = null;
			}
		}

		pCenmanRepuesto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pCenmanRepuesto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
		pCenmanRepuesto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
		pCenmanRepuesto.setCodRpto(strCodRpto);
		pCenmanRepuesto.setDesRpto(strDesRpto);
		// The alternative code and description always mirror the main ones, which is what lets the
		// insert-mode lookup by cod_rpto_alt find the part again.
		pCenmanRepuesto.setCodRptoAlt(strCodRpto);
		pCenmanRepuesto.setDesRptoAlt(strDesRpto);
		pCenmanRepuesto.setCodClase(strCodClaseRpto);
		pCenmanRepuesto.setCodFamilia(strCodGrupRpto);
		pCenmanRepuesto.setCodSubfamilia(strCodSubRpto);
		// Any state other than the shared active string is stored as not active.
		if (strCodEstado.equals(CenManShared.getRptoStringActive())) {
			pCenmanRepuesto.setCodEstado(CenManShared.getRptoStatusActive());
		} else {
			pCenmanRepuesto.setCodEstado(CenManShared.getRptoStatusNoActive());
		}
		pCenmanRepuesto.setUMedida(strCodUMedida);

		// strParam may have been switched to update above; in that case the reused part is
		// updated, not inserted.
		if (strParam.equals(CenManShared.getRptoMovementInsert())) {
			pCenmanRepuesto.insert(conn);
		} else {
			pCenmanRepuesto.update(conn);
		}
		return pCenmanRepuesto.getIdRpto();
	}

	/**
	 * G3 counterpart of updateRepuesto. Every lookup includes the organization, and catalog codes
	 * are stored as sent rather than concatenated, cut to 30 characters. Empty codes go through
	 * the setNull methods, and the organization is stored on the part.
	 */
	private static long updateRepuestoG3(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		List vecRepuestos = new ArrayList();
		String strOrganizacion = supply.getCodEmpresa();
		String strParam = supply.getParam();
		String strCodRpto = supply.getCodRpto();
		String strDesRpto = supply.getDesRpto();
		String strCodGrupRpto = supply.getCodGrupRpto();
		String strCodClaseRpto = supply.getCodClaRpto();
		String strCodSubRpto = supply.getCodSubRpto();
		String strCodUMedida = supply.getCodUMedida();
		String strCodEstado = supply.getEstadoRpto();
		CenmanRepuesto pCenmanRepuesto;

		if (strParam.equals(CenManShared.getRptoMovementInsert())) {

			// Búsqueda de repuesto por código alternativo
			String strWhere = "cod_rpto_alt = '" + escapeLiteral(strCodRpto) + "' AND ORGANIZACION = '" + escapeLiteral(supply.getCodEmpresa()) + "'";
			vecRepuestos = CenmanRepuesto.search(conn, strWhere, null);
			if (vecRepuestos.isEmpty()) {
				pCenmanRepuesto = new CenmanRepuesto();
				pCenmanRepuesto.newId(conn);
				pCenmanRepuesto.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			} else {
				strWhere = "cod_rpto = '" + escapeLiteral(strCodRpto) + "'" + " AND ORGANIZACION = '" + escapeLiteral(supply.getCodEmpresa()) + "'";
				vecRepuestos = CenmanRepuesto.search(conn, strWhere, null);
				pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);
				strParam = CenManShared.getRptoMovementUpdate();
			}
		} else {
			String strWhere = "cod_rpto = '" + escapeLiteral(strCodRpto) + "'" + " AND ORGANIZACION = '" + escapeLiteral(supply.getCodEmpresa()) + "'";
			vecRepuestos = CenmanRepuesto.search(conn, strWhere, null);

			if (vecRepuestos.size() == 1) {
				pCenmanRepuesto = (CenmanRepuesto) vecRepuestos.get(0);

			} else {
				launchException(_SUPPLY_NOT_FOUND);
				// Never reached, since launchException always throws; it only satisfies definite
				// assignment.
				pCenmanRepuesto = null;
			}
		}

		pCenmanRepuesto.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pCenmanRepuesto.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
		pCenmanRepuesto.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
		pCenmanRepuesto.setCodRpto(strCodRpto);
		pCenmanRepuesto.setDesRpto(strDesRpto);
		pCenmanRepuesto.setCodRptoAlt(strCodRpto);
		pCenmanRepuesto.setDesRptoAlt(strDesRpto);
		// Limito el código a 30 posiciones
		if (strCodClaseRpto != null && strCodClaseRpto.length() > 30) {
			strCodClaseRpto = strCodClaseRpto.substring(0, 30);
		}
		// Limito el código a 30 posiciones
		if (strCodGrupRpto != null && strCodGrupRpto.length() > 30) {
			strCodGrupRpto = strCodGrupRpto.substring(0, 30);
		}
		if (strCodSubRpto != null && strCodSubRpto.length() > 30) {
			strCodSubRpto = strCodSubRpto.substring(0, 30);
		}
		Log.getInstance().info("Clase repuesto:" + strCodClaseRpto);
		Log.getInstance().info("Grupo repuesto:" + strCodGrupRpto);
		Log.getInstance().info("Subgrupo repuesto:" + strCodSubRpto);
		// An absent code goes through setNullCodClase rather than storing an empty string; the
		// same holds for family and subfamily below.
		if (strCodClaseRpto != null && !strCodClaseRpto.equals("")) {
			pCenmanRepuesto.setCodClase(strCodClaseRpto);
		} else {
			pCenmanRepuesto.setNullCodClase();
		}

		if (strCodGrupRpto != null && !strCodGrupRpto.equals("")) {
			pCenmanRepuesto.setCodFamilia(strCodGrupRpto);
		} else {
			pCenmanRepuesto.setNullCodFamilia();
		}

		if (strCodSubRpto != null && !strCodSubRpto.equals("")) {
			pCenmanRepuesto.setCodSubfamilia(strCodSubRpto);
		} else {
			pCenmanRepuesto.setNullCodSubfamilia();
		}

		// Example: "a", "A", "ac" or "AC" give the active status; "I" or an empty state give not
		// active.
		if (strCodEstado.equalsIgnoreCase(_STATUS_ACTIVE) || strCodEstado.equalsIgnoreCase(_STATUS_ACT_EBS)) {
			pCenmanRepuesto.setCodEstado(CenManShared.getRptoStatusActive());
		} else {
			pCenmanRepuesto.setCodEstado(CenManShared.getRptoStatusNoActive());
		}
		Log.getInstance().info("Repuesto = " + pCenmanRepuesto.getCodEstado() + " Cod Estado = " + pCenmanRepuesto.getCodRpto());
		pCenmanRepuesto.setUMedida(strCodUMedida);
		pCenmanRepuesto.setOrganizacion(strOrganizacion);
		
		if (strParam.equals(CenManShared.getRptoMovementInsert())) {
			pCenmanRepuesto.insert(conn);
		} else {
			pCenmanRepuesto.update(conn);
		}
		return pCenmanRepuesto.getIdRpto();
	}

	/**
	 * Upserts the warehouse by code. Only a new warehouse also gets a warehouse-company link for
	 * the record's company; an existing warehouse only has its description and audit fields
	 * refreshed.
	 */
	private static void updateAlmacen(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanAlmacen pCenmanAlmacen = null;
		CenmanAlmacenEmpresa pCenmanAlmEmpresa = null;
		List vecAux = null;
		String strCodAlmacen = supply.getCodAlmacen();
		String strDesAlmacen = supply.getDesAlmacen();
		String strCodEmpresa = supply.getCodEmpresa();

		vecAux = CenmanAlmacen.search(conn, "CODIGO = '" + escapeLiteral(strCodAlmacen) + "'", "");
		if (vecAux != null && !vecAux.isEmpty()) {
			pCenmanAlmacen = (CenmanAlmacen) vecAux.get(0);
		}
		if (pCenmanAlmacen == null) {
			pCenmanAlmacen = new CenmanAlmacen();
			pCenmanAlmacen.newId(conn);
			pCenmanAlmacen.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanAlmacen.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanAlmacen.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanAlmacen.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanAlmacen.setCodigo(strCodAlmacen);
			pCenmanAlmacen.setDescripcion(strDesAlmacen);
			pCenmanAlmacen.insert(conn);

			pCenmanAlmEmpresa = new CenmanAlmacenEmpresa();
			pCenmanAlmEmpresa.newId(conn);
			pCenmanAlmEmpresa.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanAlmEmpresa.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanAlmEmpresa.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanAlmEmpresa.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanAlmEmpresa.setCodAlmacen(strCodAlmacen);
			pCenmanAlmEmpresa.setCodEmpresa(strCodEmpresa);
			pCenmanAlmEmpresa.insert(conn);

		} else {
			pCenmanAlmacen.setDescripcion(strDesAlmacen);
			pCenmanAlmacen.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanAlmacen.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanAlmacen.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanAlmacen.update(conn);
		}
	}

	/**
	 * G3 variant: the same upsert, but no warehouse-company link is written.
	 */
	private static void updateAlmacenG3(Supply supply, Connection conn) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		CenmanAlmacen pCenmanAlmacen = null;
		List vecAux = null;
		String strCodAlmacen = supply.getCodAlmacen();
		String strDesAlmacen = supply.getDesAlmacen();

		vecAux = CenmanAlmacen.search(conn, "CODIGO = '" + escapeLiteral(strCodAlmacen) + "'", "");
		if (vecAux != null && !vecAux.isEmpty()) {
			pCenmanAlmacen = (CenmanAlmacen) vecAux.get(0);
		}
		if (pCenmanAlmacen == null) {
			pCenmanAlmacen = new CenmanAlmacen();
			pCenmanAlmacen.newId(conn);
			pCenmanAlmacen.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanAlmacen.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanAlmacen.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanAlmacen.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanAlmacen.setCodigo(strCodAlmacen);
			pCenmanAlmacen.setDescripcion(strDesAlmacen);
			pCenmanAlmacen.insert(conn);
		} else {
			pCenmanAlmacen.setDescripcion(strDesAlmacen);
			pCenmanAlmacen.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanAlmacen.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanAlmacen.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanAlmacen.update(conn);
		}
	}

	/**
	 * Links the part to every node of the record's warehouse. A warehouse with no nodes raises
	 * _NULL_F_NODES, which aborts the whole call. For each node, a missing link row is inserted,
	 * and existing ones get their des_nodal replaced by the record's second description.
	 */
	private static void updateRptoNodo(Supply supply, Connection conn, long lonIdRpto) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		long lonNum = 0;
		List vecNodos = new ArrayList();
		List vecRptoNodo = null;
		String strClassName = new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName();
		String strCodAlmacen = supply.getCodAlmacen();
		String strWhere = "cod_almacen = '" + escapeLiteral(strCodAlmacen) + "'";
		vecNodos = CenmanAlmacenNodo.search(conn, strWhere, null);
		// One timestamp is shared by all rows written in this call of the method.
		Date datCurrentDate = new Date(System.currentTimeMillis());
		int intSize = vecNodos.size();
		if (intSize == 0) {
			launchException(_NULL_F_NODES);
		}
		for (int i = 0; i < intSize; i++) {
			CenmanAlmacenNodo pCenmanAlmNodo = (CenmanAlmacenNodo) vecNodos.get(i);
			long lonIdNodo = pCenmanAlmNodo.getIdNodo();
			strWhere = "id_nodo = " + lonIdNodo + " AND id_rpto = " + lonIdRpto;
			// The count decides insert or update; the search result is used only in the update
			// branch.
			lonNum = CenmanRptoNodo.countByCriteria(conn, strWhere);
			vecRptoNodo = CenmanRptoNodo.search(conn, strWhere, null);
			if (lonNum == 0) {
				CenmanRptoNodo pCenmanRptoNodo = new CenmanRptoNodo();
				pCenmanRptoNodo.newId(conn);
				pCenmanRptoNodo.setCreateDateExtended(datCurrentDate);
				pCenmanRptoNodo.setUpdateDateExtended(datCurrentDate);
				pCenmanRptoNodo.setCreateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
				pCenmanRptoNodo.setUpdateProgram(strClassName);
				pCenmanRptoNodo.setIdRpto(lonIdRpto);
				pCenmanRptoNodo.setIdNodo(lonIdNodo);
				pCenmanRptoNodo.setDesNodal(supply.getDesRpto2());
				pCenmanRptoNodo.insert(conn);
			}

			else {
				for (int j = 0; j < vecRptoNodo.size(); j++) {

					CenmanRptoNodo pCenmanRptoNodo = (CenmanRptoNodo) vecRptoNodo.get(j);
					Log.getInstance().info("Actualizando des_nodal a:" + supply.getDesRpto2() + " para repuesto " + pCenmanRptoNodo.getIdRpto() + "/" + pCenmanRptoNodo.getIdNodo());
					pCenmanRptoNodo.setDesNodal(supply.getDesRpto2());
					pCenmanRptoNodo.setUpdateDateExtended(datCurrentDate);
					pCenmanRptoNodo.setUpdateProgram("CenManEmIlmsSupplyInsertAndUpdate");
					pCenmanRptoNodo.update(conn);
				}
			}
		}
	}

	/**
	 * Writes the stock row for the part and warehouse, and returns whether it was newly inserted,
	 * which tells updateTablesWarehouse to record a movement. Stock and pending quantity are
	 * replaced by the message values, not added: a row holding 5 and a message saying 3 ends with
	 * 3.
	 */
	private static boolean updateRptoAlmacen(Supply supply, Connection conn, long lonIdRpto) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		boolean booMovement = false;
		List vecRepuestos = new ArrayList();
		String strCodAlmacen = supply.getCodAlmacen();
		Long loCantDisponible = supply.getCantDisponible();
		Long loCantPendiente = supply.getCantPendiente();
		CenmanRptoAlmacen pCenmanRptoAlm;

		// The stock row is looked up in every mode, so a repeated insert message reuses it.
		String strWhere = "id_rpto = '" + lonIdRpto + "' AND cod_almacen = '" + escapeLiteral(strCodAlmacen) + "'";
		vecRepuestos = CenmanRptoAlmacen.search(conn, strWhere, null);
		if (vecRepuestos.isEmpty()) {
			pCenmanRptoAlm = new CenmanRptoAlmacen();
			pCenmanRptoAlm.newId(conn);
			pCenmanRptoAlm.setCreateDateExtended(new Date(new java.util.Date().getTime()));
		} else {
			pCenmanRptoAlm = (CenmanRptoAlmacen) vecRepuestos.get(0);
		}
		pCenmanRptoAlm.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		pCenmanRptoAlm.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
		pCenmanRptoAlm.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
		pCenmanRptoAlm.setIdRpto(lonIdRpto);
		pCenmanRptoAlm.setCodAlmacen(strCodAlmacen);
		pCenmanRptoAlm.setCantidadPte(loCantPendiente.doubleValue());
		pCenmanRptoAlm.setStock(loCantDisponible.doubleValue());

		// An empty lookup result means a new row, in any mode.
		if (vecRepuestos.isEmpty()) {
			booMovement = true;
			pCenmanRptoAlm.insert(conn);
		} else {
			pCenmanRptoAlm.update(conn);
		}
		// The id is recorded whether the row was inserted or updated, so deleteRptoAlmacen keeps
		// it.
		vecRptoAlmacen.add(Long.valueOf(pCenmanRptoAlm.getIdRptoAlm()));
		return booMovement;
	}

	/**
	 * The moved quantity is the message's available stock, dated now, with the shared insert code
	 * as movement type.
	 */
	private static void insertRptoMovimientos(Supply supply, Connection conn, long lonIdRpto) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		String strCodAlmacen = supply.getCodAlmacen();
		Long lonCantDisponible = supply.getCantDisponible();
		List vRegs = CenmanRptoMovimientos.search(conn, "id_rpto= " + lonIdRpto + " and cod_almacen = '" + escapeLiteral(strCodAlmacen) + "'", null);

		// Only the first movement for a spare part and warehouse is recorded
		if (vRegs.isEmpty()) {
			CenmanRptoMovimientos pCenmanRptoMov = new CenmanRptoMovimientos();
			pCenmanRptoMov.newId(conn);
			pCenmanRptoMov.setCreateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanRptoMov.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
			pCenmanRptoMov.setUpdateUser(CenManEmInterfacesDataHelper.getInstance().getUserLms());
			pCenmanRptoMov.setUpdateProgram(new CenManEmIlmsSupplyInsertAndUpdate().getClass().getName());
			pCenmanRptoMov.setCodAlmacen(strCodAlmacen);
			pCenmanRptoMov.setIdRpto(lonIdRpto);
			pCenmanRptoMov.setCanMovida(lonCantDisponible.doubleValue());
			pCenmanRptoMov.setFecMovimiento(new Date(new java.util.Date().getTime()));
			pCenmanRptoMov.setCodTipoMov(CenManShared.getRptoMovementInsert());
			pCenmanRptoMov.insert(conn);
		}
	}

	/**
	 * Deletes the part's stock rows whose ids this call did not record. Example: rows 10, 11 and
	 * 12 exist and the message wrote 10 and 12, so 11 is deleted. It must run after all warehouse
	 * records, since only then does vecRptoAlmacen list every row to keep.
	 */
	private static void deleteRptoAlmacen(Connection conn, long lonIdRpto) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		long lonIdRptoAlm;
		List vecWareHouse = new ArrayList();
		String strWhere = "id_rpto = " + lonIdRpto;
		vecWareHouse = CenmanRptoAlmacen.search(conn, strWhere, null);

		for (int i = 0; i < vecWareHouse.size(); i++) {
			CenmanRptoAlmacen pCenmanRptoAlm = (CenmanRptoAlmacen) vecWareHouse.get(i);
			lonIdRptoAlm = pCenmanRptoAlm.getIdRptoAlm();
			// The long is boxed to Long and Long.equals compares values, so contains matches the
			// ids added in updateRptoAlmacen.
			if (!vecRptoAlmacen.contains(lonIdRptoAlm)) {
				pCenmanRptoAlm.delete(conn);
			}
		}
	}

	/**
	 * Matches the part by code only, unlike deleteAllRptoAlmacenG3.
	 */
	private static void deleteAllRptoAlmacen(Connection conn, String strCodRpto) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		deleteAllRptoAlmacenWhere(conn, "cod_rpto = '" + escapeLiteral(strCodRpto) + "'");
	}

	/**
	 * Same as deleteAllRptoAlmacen, but the part is matched by code and organization.
	 */
	private static void deleteAllRptoAlmacenG3(Connection conn, String strCodRpto, String strOrganizacion) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		deleteAllRptoAlmacenWhere(conn, "cod_rpto = '" + escapeLiteral(strCodRpto) + "' AND ORGANIZACION = '" + escapeLiteral(strOrganizacion) + "'");
	}

	/**
	 * Removes the stock and node rows of the first part that strWhere selects; at least one part
	 * must match.
	 */
	private static void deleteAllRptoAlmacenWhere(Connection conn, String strWhere) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		long lonIdRpto;
		List lstWareHouse = new ArrayList();
		List lstRepuestos = new ArrayList();
		lstRepuestos = CenmanRepuesto.search(conn, strWhere, null);
		// Only the first match is used. The part row itself is kept; only its stock and node rows
		// are deleted.
		CenmanRepuesto pCenmanRepuesto = (CenmanRepuesto) lstRepuestos.get(0);
		lonIdRpto = pCenmanRepuesto.getIdRpto();

		strWhere = "id_rpto = " + lonIdRpto;
		lstWareHouse = CenmanRptoAlmacen.search(conn, strWhere, null);
		for (int i = 0; i < lstWareHouse.size(); i++) {
			CenmanRptoAlmacen pCenmanRptoAlm = (CenmanRptoAlmacen) lstWareHouse.get(i);
			pCenmanRptoAlm.delete(conn);
		}

		// Node rows of the part are removed for every node, not only those of one warehouse.
		strWhere = "id_rpto = " + lonIdRpto;
		lstWareHouse = CenmanRptoNodo.search(conn, strWhere, null);
		for (int i = 0; i < lstWareHouse.size(); i++) {
			CenmanRptoNodo pCenmanRptoNodo = (CenmanRptoNodo) lstWareHouse.get(i);
			pCenmanRptoNodo.delete(conn);
		}
	}

	/**
	 * Doubles each single quote so the value stays inside the quoted SQL literal it is
	 * concatenated into; for example, D'AB becomes D''AB. Null is returned as null.
	 */
	private static String escapeLiteral(String value) {

		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Always throws. It builds a localized message for the given bundle key, with language and
	 * country from CenManEmInterfacesDataHelper, and raises it with code -100 and the key.
	 */
	private static void launchException(String strKey) throws CenBusinessRuleException {

		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strMESSAGE = String_helper.format(bundle.getString(strKey), Integer.valueOf(_INPUT));
		CenBusinessRuleException exc = new CenBusinessRuleException(_ERR_BUSS_CODE, strKey, strMESSAGE);
		throw exc;
	}

	/**
	 * Wraps a database or persistence failure. The message is the _SAVING_ERROR text formatted
	 * with _SUPPLY as argument, and the exception goes to Exception_helper for conversion to a
	 * CenBusinessRuleException.
	 */
	private static void treatSQLException(Exception excep) throws CenBusinessRuleException {

		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strKEY = _SAVING_ERROR;
		Object[] strARGS = { _SUPPLY };
		String strMESSAGE = String_helper.format(bundle.getString(strKEY), Integer.valueOf(_INPUT), strARGS);
		Exception_helper.convertToCenBusinessRuleException(excep, _ERR_BUSS_CODE, strKEY, strMESSAGE);
	}

	/**
	 * Rolls back the current transaction; a failing rollback is itself passed to
	 * treatSQLException.
	 */
	private static void rollback(Connection conn) throws CenBusinessRuleException {

		try {
			conn.rollback();
		} catch (SQLException e) {
			treatSQLException(e);
		}
	}
}

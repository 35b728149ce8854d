/*
 * Maps one row of the CENMAN_EM_OT_PET_MATERIAL_LOG table onto an object and runs its inserts,
 * updates, deletes, key reads and criteria queries over JDBC. Each column is held as a value, a
 * null flag and a modified flag: setters raise the modified flag, loadResultSet fills values from
 * a row and clears the modified flags, and insert and update build their SQL from those flags.
 * OPTIMIST_LOCK carries a version number that insert sets to 1, update advances and checks, and
 * delete checks, so an object should come from read, search or insert before it is updated or
 * deleted. The static search, count, sum, max and min helpers splice caller text straight into
 * SQL. searchIterator returns a SQLIterator that keeps its statement open until the caller closes
 * it.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts with every null flag true and every modified flag false. Inserting it with
 * no setter called therefore writes only OPTIMIST_LOCK.
 */
public class CenmanEmOtPetMaterialLog {

	/**
	 * Fixed statement for insertAll. Its sixteen placeholders follow this column order, with
	 * OPTIMIST_LOCK last, and insertAll binds in exactly the same order, so adding or moving a
	 * column means changing both places.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_PET_MATERIAL_LOG"
			+ "(ID_EM_OT_PET_MAT_LOG,ID_OT,ID_RPTO,COD_CONTRATA,COD_DELEGACION,COD_OPER_ECON,COD_UNIDAD_PRES,"
			+ "COD_EXP_NEC,CAN_PEDIDA,FEC_REQ,CREATE_DATE,UPDATE_PROGRAM,UPDATE_USER,UPDATE_DATE,CAN_IMPUTADA,"
			+ "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * The lock condition makes the delete match nothing when the row's lock no longer equals the
	 * value this object holds, which delete reports as an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_PET_MATERIAL_LOG WHERE ID_EM_OT_PET_MAT_LOG=? "
			+ "AND OPTIMIST_LOCK=?";

	/**
	 * Used by read with the key as its only placeholder; selecting every column lets loadResultSet
	 * read each column by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_PET_MATERIAL_LOG WHERE ID_EM_OT_PET_MAT_LOG=?";

	// ATRIBUTE ID_EM_OT_PET_MAT_LOG refers to "ID_EM_OT_PET_MAT_LOG" column at
	// the database.
	// Type: long, PRIMARY KEY
	private long idEmOtPetMatLog;
	/**
	 * Starts true so an untouched key counts as null; getIdEmOtPetMatLog still returns 0 in that
	 * case, so callers must check isNullIdEmOtPetMatLog to tell a null key from a zero key.
	 */
	private boolean idEmOtPetMatLogNull = true;
	/**
	 * Raised by every setter, including the null setter, and read by insert and update to decide
	 * whether this column appears in the generated statement.
	 */
	private boolean idEmOtPetMatLogModified = false;

	public long getIdEmOtPetMatLog() {
		return idEmOtPetMatLog;
	}

	public void setIdEmOtPetMatLog(long _idEmOtPetMatLog) {
		idEmOtPetMatLog = _idEmOtPetMatLog;
		idEmOtPetMatLogModified = true;
		idEmOtPetMatLogNull = false;
	}

	public void setNullIdEmOtPetMatLog() {
		// The zero only fills the primitive; because the null flag is set, insert and update bind
		// SQL NULL instead of this value.
		idEmOtPetMatLog = 0;
		idEmOtPetMatLogModified = true;
		idEmOtPetMatLogNull = true;
	}

	/**
	 * Sums this column over the rows matching the raw where text, through sumByCriteria, which
	 * turns an empty match into 0.
	 */
	public static double sumIdEmOtPetMatLog(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_EM_OT_PET_MAT_LOG");
	}
	
	public boolean isNullIdEmOtPetMatLog() {
		return idEmOtPetMatLogNull;
	}

	// ATRIBUTE ID_OT refers to "ID_OT" column at the database.
	// Type: long
	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;

	public long getIdOt() {
		return idOt;
	}

	public void setIdOt(long _idOt) {
		idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}

	public void setNullIdOt() {
		idOt = 0;
		idOtModified = true;
		idOtNull = true;
	}

	public static double sumIdOt(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_OT");
	}

	public boolean isNullIdOt() {
		return idOtNull;
	}

	// ATRIBUTE ID_RPTO refers to "ID_RPTO" column at the database.
	// Type: long
	private long idRpto;
	private boolean idRptoNull = true;
	private boolean idRptoModified = false;

	public long getIdRpto() {
		return idRpto;
	}

	public void setIdRpto(long _idRpto) {
		idRpto = _idRpto;
		idRptoModified = true;
		idRptoNull = false;
	}

	public void setNullIdRpto() {
		idRpto = 0;
		idRptoModified = true;
		idRptoNull = true;
	}

	public static double sumIdRpto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_RPTO");
	}

	public boolean isNullIdRpto() {
		return idRptoNull;
	}

	// ATRIBUTE COD_CONTRATA refers to "COD_CONTRATA" column at the database.
	// Type: VARCHAR
	private String codContrata;
	private boolean codContrataNull = true;
	private boolean codContrataModified = false;

	public String getCodContrata() {
		// Returns an empty string both for a missing value and for the literal text "null", so
		// callers cannot tell these from an empty column through this getter; isNullCodContrata
		// reports the real null state.
		if (codContrata == null) {
			return "";
		}
		if (codContrata.equals("null")) {
			return "";
		}
		return codContrata;
	}

	public void setCodContrata(String _codContrata) {
		codContrata = _codContrata;
		codContrataModified = true;
		// Passing null has the same effect as setNullCodContrata: the column is still marked
		// modified and will be written as SQL NULL.
		codContrataNull = (codContrata == null);
	}

	public void setNullCodContrata() {
		codContrata = null;
		codContrataModified = true;
		codContrataNull = true;
	}

	public boolean isNullCodContrata() {
		return codContrataNull;
	}

	// ATRIBUTE COD_DELEGACION refers to "COD_DELEGACION" column at the
	// database.
	// Type: VARCHAR
	private String codDelegacion;
	private boolean codDelegacionNull = true;
	private boolean codDelegacionModified = false;

	public String getCodDelegacion() {
		if (codDelegacion == null) {
			return "";
		}
		if (codDelegacion.equals("null")) {
			return "";
		}
		return codDelegacion;
	}

	public void setCodDelegacion(String _codDelegacion) {
		codDelegacion = _codDelegacion;
		codDelegacionModified = true;
		codDelegacionNull = (codDelegacion == null);
	}

	public void setNullCodDelegacion() {
		codDelegacion = null;
		codDelegacionModified = true;
		codDelegacionNull = true;
	}

	public boolean isNullCodDelegacion() {
		return codDelegacionNull;
	}

	// ATRIBUTE COD_OPER_ECON refers to "COD_OPER_ECON" column at the database.
	// Type: VARCHAR
	private String codOperEcon;
	private boolean codOperEconNull = true;
	private boolean codOperEconModified = false;

	/**
	 * Like the other string getters, this hides both null and the text "null" behind an empty
	 * string.
	 */
	public String getCodOperEcon() {
		if (codOperEcon == null) {
			return "";
		}
		if (codOperEcon.equals("null")) {
			return "";
		}
		return codOperEcon;
	}

	public void setCodOperEcon(String _codOperEcon) {
		codOperEcon = _codOperEcon;
		codOperEconModified = true;
		codOperEconNull = (codOperEcon == null);
	}

	public void setNullCodOperEcon() {
		codOperEcon = null;
		codOperEconModified = true;
		codOperEconNull = true;
	}

	public boolean isNullCodOperEcon() {
		return codOperEconNull;
	}

	// ATRIBUTE COD_UNIDAD_PRES refers to "COD_UNIDAD_PRES" column at the
	// database.
	// Type: VARCHAR
	private String codUnidadPres;
	private boolean codUnidadPresNull = true;
	private boolean codUnidadPresModified = false;

	public String getCodUnidadPres() {
		if (codUnidadPres == null) {
			return "";
		}
		if (codUnidadPres.equals("null")) {
			return "";
		}
		return codUnidadPres;
	}

	public void setCodUnidadPres(String _codUnidadPres) {
		codUnidadPres = _codUnidadPres;
		codUnidadPresModified = true;
		codUnidadPresNull = (codUnidadPres == null);
	}

	public void setNullCodUnidadPres() {
		codUnidadPres = null;
		codUnidadPresModified = true;
		codUnidadPresNull = true;
	}

	public boolean isNullCodUnidadPres() {
		return codUnidadPresNull;
	}

	// ATRIBUTE COD_EXP_NEC refers to "COD_EXP_NEC" column at the database.
	// Type: VARCHAR
	private String codExpNec;
	private boolean codExpNecNull = true;
	private boolean codExpNecModified = false;

	public String getCodExpNec() {
		if (codExpNec == null) {
			return "";
		}
		if (codExpNec.equals("null")) {
			return "";
		}
		return codExpNec;
	}

	public void setCodExpNec(String _codExpNec) {
		codExpNec = _codExpNec;
		codExpNecModified = true;
		codExpNecNull = (codExpNec == null);
	}

	public void setNullCodExpNec() {
		codExpNec = null;
		codExpNecModified = true;
		codExpNecNull = true;
	}

	public boolean isNullCodExpNec() {
		return codExpNecNull;
	}

	// ATRIBUTE CAN_PEDIDA refers to "CAN_PEDIDA" column at the database.
	// Type: long
	private long canPedida;
	private boolean canPedidaNull = true;
	private boolean canPedidaModified = false;

	public long getCanPedida() {
		return canPedida;
	}

	/**
	 * Any long is accepted, including zero and negative values; no range check is made before the
	 * value reaches the database.
	 */
	public void setCanPedida(long _canPedida) {
		canPedida = _canPedida;
		canPedidaModified = true;
		canPedidaNull = false;
	}

	public void setNullCanPedida() {
		canPedida = 0;
		canPedidaModified = true;
		canPedidaNull = true;
	}

	public static double sumCanPedida(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CAN_PEDIDA");
	}

	public boolean isNullCanPedida() {
		return canPedidaNull;
	}

	// ATRIBUTE FEC_REQ refers to "FEC_REQ" column at the database.
	// Type: DATE
	private Date fecReq;
	private boolean fecReqNull = true;
	private boolean fecReqModified = false;

	public Date getFecReq() {
		return fecReq;
	}

	public void setFecReq(Date _fecReq) {
		// Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument itself,
		// whereas setFecReqExtended keeps the date exactly as given. The null flag follows
		// whatever the helper returns.
		fecReq = SQLLanguageHelper.simpleDateWithoutTime(_fecReq);
		fecReqModified = true;
		fecReqNull = (fecReq == null);
	}

	/**
	 * Keeps the given Date unchanged; insert and update bind it as a Timestamp from its
	 * milliseconds, so whatever time part it holds is sent as is.
	 */
	public void setFecReqExtended(Date _fecReq) {
		fecReq = _fecReq;
		fecReqModified = true;
		fecReqNull = (fecReq == null);
	}

	public void setNullFecReq() {
		fecReq = null;
		fecReqModified = true;
		fecReqNull = true;
	}

	public boolean isNullFecReq() {
		return fecReqNull;
	}

	// ATRIBUTE CREATE_DATE refers to "CREATE_DATE" column at the database.
	// Type: DATE
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		// Same helper as setFecReq; use setCreateDateExtended to keep the value unconverted.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	// ATRIBUTE UPDATE_PROGRAM refers to "UPDATE_PROGRAM" column at the
	// database.
	// Type: VARCHAR
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	// ATRIBUTE UPDATE_USER refers to "UPDATE_USER" column at the database.
	// Type: VARCHAR
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	// ATRIBUTE OPTIMIST_LOCK refers to "OPTIMIST_LOCK" column at the database.
	// Type: long
	private long optimistLock;
	/**
	 * The lock value is what update and delete put in their WHERE clause, so it must equal the
	 * stored row's lock for either to succeed.
	 */
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Changes the value that update and delete compare against. insert, insertAll and update write
	 * OPTIMIST_LOCK on their own, whatever this modified flag says.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	// ATRIBUTE UPDATE_DATE refers to "UPDATE_DATE" column at the database.
	// Type: DATE
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		// Converted through SQLLanguageHelper.simpleDateWithoutTime, as the other non-Extended
		// date setters are.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	// ATRIBUTE CAN_IMPUTADA refers to "CAN_IMPUTADA" column at the database.
	// Type: long
	private long canImputada;
	private boolean canImputadaNull = true;
	private boolean canImputadaModified = false;

	public long getCanImputada() {
		return canImputada;
	}

	public void setCanImputada(long _canImputada) {
		canImputada = _canImputada;
		canImputadaModified = true;
		canImputadaNull = false;
	}

	public void setNullCanImputada() {
		canImputada = 0;
		canImputadaModified = true;
		canImputadaNull = true;
	}

	/**
	 * Like the other sum helpers, this is read as a double, so very large long totals may lose
	 * precision.
	 */
	public static double sumCanImputada(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CAN_IMPUTADA");
	}

	public boolean isNullCanImputada() {
		return canImputadaNull;
	}

	/**
	 * Clona un objeto CenmanEmOtPetMaterialLog.
	 * 
	 * @return Copia exacta del objeto actual.
	 */
	public CenmanEmOtPetMaterialLog copy() {
		// Every branch calls a setter, so the copy has all modified flags raised, and inserting it
		// names every column. String fields pass through their getters, so a stored text "null"
		// reaches the copy as an empty string. Dates go through setFecReq and the other
		// non-Extended setters, and so through SQLLanguageHelper.simpleDateWithoutTime.
		CenmanEmOtPetMaterialLog newObj = new CenmanEmOtPetMaterialLog();
		if (idEmOtPetMatLogNull) {
			newObj.setNullIdEmOtPetMatLog();
		} else {
			newObj.setIdEmOtPetMatLog(getIdEmOtPetMatLog());
		}
		if (idOtNull) {
			newObj.setNullIdOt();
		} else {
			newObj.setIdOt(getIdOt());
		}
		if (idRptoNull) {
			newObj.setNullIdRpto();
		} else {
			newObj.setIdRpto(getIdRpto());
		}
		if (codContrataNull) {
			newObj.setNullCodContrata();
		} else {
			newObj.setCodContrata(getCodContrata());
		}
		if (codDelegacionNull) {
			newObj.setNullCodDelegacion();
		} else {
			newObj.setCodDelegacion(getCodDelegacion());
		}
		if (codOperEconNull) {
			newObj.setNullCodOperEcon();
		} else {
			newObj.setCodOperEcon(getCodOperEcon());
		}
		if (codUnidadPresNull) {
			newObj.setNullCodUnidadPres();
		} else {
			newObj.setCodUnidadPres(getCodUnidadPres());
		}
		if (codExpNecNull) {
			newObj.setNullCodExpNec();
		} else {
			newObj.setCodExpNec(getCodExpNec());
		}
		if (canPedidaNull) {
			newObj.setNullCanPedida();
		} else {
			newObj.setCanPedida(getCanPedida());
		}
		if (fecReqNull) {
			newObj.setNullFecReq();
		} else {
			newObj.setFecReq(getFecReq());
		}
		if (createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if (canImputadaNull) {
			newObj.setNullCanImputada();
		} else {
			newObj.setCanImputada(getCanImputada());
		}
		return newObj;
	}

	/**
	 * Pone todos los flags de modificacion de atributos a false;
	 */
	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll or update and at the end of loadResultSet,
		// so afterwards only later setter calls count as pending changes.
		idEmOtPetMatLogModified = false;
		idOtModified = false;
		idRptoModified = false;
		codContrataModified = false;
		codDelegacionModified = false;
		codOperEconModified = false;
		codUnidadPresModified = false;
		codExpNecModified = false;
		canPedidaModified = false;
		fecReqModified = false;
		createDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		updateDateModified = false;
		canImputadaModified = false;
	}

	/**
	 * Pone todos los flags de modificacion de atributos a true;
	 */
	protected void setModifiedFlags() {
		// Called after a delete so that every column counts as pending again.
		idEmOtPetMatLogModified = true;
		idOtModified = true;
		idRptoModified = true;
		codContrataModified = true;
		codDelegacionModified = true;
		codOperEconModified = true;
		codUnidadPresModified = true;
		codExpNecModified = true;
		canPedidaModified = true;
		fecReqModified = true;
		createDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		updateDateModified = true;
		canImputadaModified = true;
	}

	/**
	 * Inserts the object into the database.
	 * 
	 * @return true if succed.
	 * 
	 * @exception SQLException if database exception.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// These sizes are only starting capacities; the buffers grow if the column list is longer.
		StringBuffer strColumns = new StringBuffer(234);
		StringBuffer strValues = new StringBuffer(48);
		// Holds a space before the first column and a comma after it, so neither list needs a
		// trailing separator removed. With only ID_OT modified, the columns become a space
		// followed by "ID_OT","OPTIMIST_LOCK" and the values become a space followed by ?,?.
		char cFirstTime = ' ';
		if (idEmOtPetMatLogModified) {
			strColumns.append(cFirstTime);
			// Column names are double-quoted here, which makes them case-sensitive identifiers in
			// standard SQL; update leaves its names unquoted.
			strColumns.append('"');
			strColumns.append("ID_EM_OT_PET_MAT_LOG");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idOtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idRptoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_RPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codContrataModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONTRATA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codDelegacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_DELEGACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codOperEconModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_OPER_ECON");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUnidadPresModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD_PRES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codExpNecModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EXP_NEC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (canPedidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CAN_PEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecReqModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_REQ");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (canImputadaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CAN_IMPUTADA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended unconditionally and last. The statement therefore always has
		// at least one column, and its final placeholder is always the lock.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 53 is only the starting capacity for the fixed text around the two lists.
		StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_PET_MATERIAL_LOG(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Binding walks the flags in the same order as the column list built above and advances
		// iIndex only for modified columns, so each value lands on its own placeholder. Reordering
		// one block without the other shifts every later value.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idEmOtPetMatLogModified) {
				if (idEmOtPetMatLogNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idEmOtPetMatLog);
				}
				iIndex++;
			}
			if (idOtModified) {
				if (idOtNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idOt);
				}
				iIndex++;
			}
			if (idRptoModified) {
				if (idRptoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idRpto);
				}
				iIndex++;
			}
			if (codContrataModified) {
				if (codContrataNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codContrata);
				}
				iIndex++;
			}
			if (codDelegacionModified) {
				if (codDelegacionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codDelegacion);
				}
				iIndex++;
			}
			if (codOperEconModified) {
				if (codOperEconNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codOperEcon);
				}
				iIndex++;
			}
			if (codUnidadPresModified) {
				if (codUnidadPresNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUnidadPres);
				}
				iIndex++;
			}
			if (codExpNecModified) {
				if (codExpNecNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codExpNec);
				}
				iIndex++;
			}
			if (canPedidaModified) {
				if (canPedidaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, canPedida);
				}
				iIndex++;
			}
			if (fecReqModified) {
				if (fecReqNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// A non-null date is sent as a Timestamp built from its milliseconds, so any
					// time of day still held by the Date reaches the column.
					ps.setTimestamp(iIndex, new Timestamp(fecReq.getTime()));
				}
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (canImputadaModified) {
				if (canImputadaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, canImputada);
				}
				iIndex++;
			}
			// The last placeholder is the lock, which always starts at 1 on insert whatever the
			// field held. The field is set to 1 before the statement executes.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only when executeUpdate returns normally, so an insert that throws keeps its
		// modified flags and can be tried again.
		resetModifiedFlags();
		// Always true; any failure surfaces as an SQLException instead.
		return true;
	}

	/**
	 * Inserts the object into the database, including all columns despite they
	 * been modified or not.
	 * 
	 * @return true if succed.
	 * 
	 * @exception SQLException if database exception.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Writes every column, with null ones as SQL NULL, whatever the modified flags say; the
		// bind order below must match SQL_INSERT_ALL.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idEmOtPetMatLogNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idEmOtPetMatLog);
			}
			iIndex++;
			if (idOtNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idOt);
			}
			iIndex++;
			if (idRptoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idRpto);
			}
			iIndex++;
			if (codContrataNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codContrata);
			}
			iIndex++;
			if (codDelegacionNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codDelegacion);
			}
			iIndex++;
			if (codOperEconNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codOperEcon);
			}
			iIndex++;
			if (codUnidadPresNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUnidadPres);
			}
			iIndex++;
			if (codExpNecNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codExpNec);
			}
			iIndex++;
			if (canPedidaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, canPedida);
			}
			iIndex++;
			if (fecReqNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecReq.getTime()));
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (canImputadaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, canImputada);
			}
			iIndex++;
			// Placeholder sixteen is the lock, set to 1 as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Update object in the database, updating only modified columns. Also
	 * verifies the optimist lock using previous insert or load read value.
	 * 
	 * @return always true.
	 * 
	 * @exception SQLException              if exception in database.
	 * @exception GcgcCorruptedRegisterException
	 *                if none row has been updated.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(266);
		char cFirstTime = ' ';
		// Only data columns set this flag. OPTIMIST_LOCK is always added to the SET list but never
		// causes an update by itself.
		boolean hasColumnToUpdate = false;
		// Default for the new lock; it is replaced below once the current lock is known.
		long lNextOptimistLock = 1;
		if (idEmOtPetMatLogModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_EM_OT_PET_MAT_LOG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idOtModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idRptoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_RPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codContrataModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONTRATA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codDelegacionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_DELEGACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codOperEconModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_OPER_ECON");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadPresModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_PRES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codExpNecModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_EXP_NEC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (canPedidaModified) {
			strSet.append(cFirstTime);
			strSet.append("CAN_PEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecReqModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_REQ");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (canImputadaModified) {
			strSet.append(cFirstTime);
			strSet.append("CAN_IMPUTADA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock assignment is appended even when no column was modified, but the statement is
		// only built when hasColumnToUpdate is true.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// With nothing modified, no SQL runs, the lock is not advanced, the flags stay as they
		// are, and true is still returned.
		if (hasColumnToUpdate) {
			// 90 is only a starting capacity for the fixed UPDATE and WHERE text.
			StringBuffer strSentence = new StringBuffer(90 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_PET_MATERIAL_LOG SET ");
			strSentence.append(strSet);
			// After the SET values come three more placeholders, in this order: the new lock, the
			// key and the lock the object currently holds.
			strSentence.append(" WHERE ID_EM_OT_PET_MAT_LOG=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Same walk as in insert: the bind order must match the SET list order, and iIndex
				// moves only for modified columns.
				if (idEmOtPetMatLogModified) {
					if (idEmOtPetMatLogNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idEmOtPetMatLog);
					}
					iIndex++;
				}
				if (idOtModified) {
					if (idOtNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idOt);
					}
					iIndex++;
				}
				if (idRptoModified) {
					if (idRptoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idRpto);
					}
					iIndex++;
				}
				if (codContrataModified) {
					if (codContrataNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codContrata);
					}
					iIndex++;
				}
				if (codDelegacionModified) {
					if (codDelegacionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codDelegacion);
					}
					iIndex++;
				}
				if (codOperEconModified) {
					if (codOperEconNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codOperEcon);
					}
					iIndex++;
				}
				if (codUnidadPresModified) {
					if (codUnidadPresNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codUnidadPres);
					}
					iIndex++;
				}
				if (codExpNecModified) {
					if (codExpNecNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codExpNec);
					}
					iIndex++;
				}
				if (canPedidaModified) {
					if (canPedidaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, canPedida);
					}
					iIndex++;
				}
				if (fecReqModified) {
					if (fecReqNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecReq.getTime()));
					}
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (canImputadaModified) {
					if (canImputadaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, canImputada);
					}
					iIndex++;
				}
				// The lock cycles between 1 and 99. A lock of 5 becomes 6, 99 wraps to 1, and any
				// value above 99 also becomes 1, while 0 or a negative value simply gains one.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key is taken from the field as it stands now, including any value given
				// through setIdEmOtPetMatLog since the last load.
				psUpdate.setLong(iIndex, idEmOtPetMatLog);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this lock, for example because another
				// writer advanced the lock after this object was read, or the row is gone.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PET_MATERIAL_LOG");
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The field lock and the flags change only after a row was updated. A thrown exception
			// leaves the object holding the old lock, which still matches the row it was read
			// from.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes object from database using primary key.
	 * 
	 * @return true if deleted.
	 * 
	 * @exception SQLException if a database exception occured.
	 * @exception GcgcCorruptedRegisterException
	 *                thrown when no row has been deleted.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			// Binds the key and the lock the object holds; neither null flag is checked, so a null
			// key is sent as 0.
			ps.setLong(iIndex, idEmOtPetMatLog);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero rows deleted means the key is missing or the lock has moved on since this
			// object was read, which is reported as GcgcCorruptedRegisterException.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PET_MATERIAL_LOG");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// After a delete every column is marked modified, so inserting this same object again
		// writes all of its columns.
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads one object from database, using primary key.
	 * 
	 * @return Object CenmanEmOtPetMaterialLog if exists, null otherwise.
	 * 
	 * @exception SQLException if something wrong in database.
	 */
	public static CenmanEmOtPetMaterialLog read(Connection _connection, long _idEmOtPetMatLog) throws SQLException {
		// Filled by loadResultSet only when a row is found; otherwise it is dropped and null is
		// returned.
		CenmanEmOtPetMaterialLog refCenmanEmOtPetMaterialLog = new CenmanEmOtPetMaterialLog();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idEmOtPetMatLog);
		iIndex++;
		// Only the first row is used; a key lookup matches at most one row when the key is unique.
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {

			refCenmanEmOtPetMaterialLog.loadResultSet(rs);
		} else {
			// No match gives null, not an object with every null flag set, so callers must test
			// for null.
			refCenmanEmOtPetMaterialLog = null;
		}
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();
		return refCenmanEmOtPetMaterialLog;
	}

	/**
	 * Load result set row into object.
	 * 
	 * @exception SQLException if a database error occurred.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// getLong returns 0 for SQL NULL, so each read is followed by wasNull to set the matching
		// null flag. Each pair must stay together, because wasNull refers only to the column read
		// just before it.
		idEmOtPetMatLog = _rs.getLong("ID_EM_OT_PET_MAT_LOG");
		idEmOtPetMatLogNull = _rs.wasNull();
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		idRpto = _rs.getLong("ID_RPTO");
		idRptoNull = _rs.wasNull();
		codContrata = _rs.getString("COD_CONTRATA");
		codContrataNull = _rs.wasNull();
		codDelegacion = _rs.getString("COD_DELEGACION");
		codDelegacionNull = _rs.wasNull();
		codOperEcon = _rs.getString("COD_OPER_ECON");
		codOperEconNull = _rs.wasNull();
		codUnidadPres = _rs.getString("COD_UNIDAD_PRES");
		codUnidadPresNull = _rs.wasNull();
		codExpNec = _rs.getString("COD_EXP_NEC");
		codExpNecNull = _rs.wasNull();
		canPedida = _rs.getLong("CAN_PEDIDA");
		canPedidaNull = _rs.wasNull();
		// When the column is non-null, getDate is called a second time. Either way, wasNull below
		// refers to FEC_REQ, the last column read. The value is rebuilt as a new java.sql.Date
		// from its milliseconds.
		if (_rs.getDate("FEC_REQ") != null) {
			fecReq = new Date(_rs.getDate("FEC_REQ").getTime());
		} else {
			fecReq = null;
		}
		fecReqNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		// The loaded lock is what a later update or delete compares with, so this object can
		// change the row only while the row still has this lock.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		canImputada = _rs.getLong("CAN_IMPUTADA");
		canImputadaNull = _rs.wasNull();
		// Flags are cleared last, so a freshly loaded object has nothing pending and an update
		// straight after a load runs no SQL.
		resetModifiedFlags();
	}

	/**
	 * The where and sort texts are spliced into the SQL unchanged, so callers must pass valid SQL
	 * fragments; null or blank text drops the clause. Every matching row is loaded into memory
	 * before the Vector is returned.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_PET_MATERIAL_LOG ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmOtPetMaterialLoges = new Vector();
		while (ls_rs.next()) {
			CenmanEmOtPetMaterialLog myCenmanEmOtPetMaterialLog = new CenmanEmOtPetMaterialLog();
			myCenmanEmOtPetMaterialLog.loadResultSet(ls_rs);
			myCenmanEmOtPetMaterialLoges.addElement(myCenmanEmOtPetMaterialLog);
		}
		// The result set and statement are closed only when the loop ends normally.
		ls_rs.close();
		myStatement.close();
		return myCenmanEmOtPetMaterialLoges;
	}

	/**
	 * Builds the same query as search but streams the rows. The returned iterator keeps the
	 * Statement and ResultSet open, and only its close releases them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_PET_MATERIAL_LOG ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator moves to the first row at once, so an empty result is known from its first
		// hasNext call.
		ISQLIterator itCenmanEmOtPetMaterialLoges = new SQLIterator(ls_rs);
		return itCenmanEmOtPetMaterialLoges;
	}

	/**
	 * COUNT(*) always yields exactly one row, so calling next once without checking is enough;
	 * when no rows match, the count is 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PET_MATERIAL_LOG ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The column name is concatenated into the SQL. SUM over no rows is SQL NULL, which getDouble
	 * turns into 0.0, so an empty match and a real zero total look the same.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PET_MATERIAL_LOG ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * _function is written in front of the column as an SQL aggregate name, as maxByCriteria and
	 * minByCriteria do with MAX and MIN.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
			String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PET_MATERIAL_LOG ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// A BigDecimal result becomes a Double, and a Timestamp becomes a java.sql.Date, the
			// type the date getters use. Other types pass through unchanged, as does null, which
			// getObject gives when the aggregate finds no rows.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else {
				if (obj_result instanceof Timestamp) {
					obj_result = new Date(((Timestamp) obj_result).getTime());
				}
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns a Double for numeric columns, a java.sql.Date when the driver returns a Timestamp,
	 * or null when nothing matches.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the CENMAN_SEQ_EM_OT_PET_MAT_LOG sequence from the default
	 * generator, passing this class name along, and stores it as the key. That marks the key
	 * modified, so a following insert writes it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdEmOtPetMatLog(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENMAN_SEQ_EM_OT_PET_MAT_LOG", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and hands it back in the
	 * finally block, even when the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Reads the ResultSet one row ahead: the constructor moves to the first row, and each next
	 * loads the current row and then moves on. hasNext therefore only returns the result of the
	 * last rs.next().
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * Lookahead flag: true while the cursor stands on a row that has not been returned yet.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * The object is fully loaded before the cursor moves on, so the caller must not move the
		 * shared ResultSet between calls.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanEmOtPetMaterialLog myCenmanEmOtPetMaterialLog = new CenmanEmOtPetMaterialLog();
				myCenmanEmOtPetMaterialLog.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmOtPetMaterialLog;
			} else {
				// Called when the lookahead found no further row; no object is created.
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the owning Statement first, which under JDBC also closes this ResultSet. Callers
		 * must call this, because nothing else in this class releases the statement that
		 * searchIterator opened.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}

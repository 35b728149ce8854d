/*
 * Maps one row of the CENMAN_EM_OT_PR_MATERIAL table to an object and moves it to and from the
 * database over JDBC. Each column has three fields: a value, a null flag and a modified flag.
 * Setters raise both flags, while loadResultSet fills the values and clears every modified flag.
 * insert and update build their SQL only from columns whose modified flag is set. Row versioning
 * uses OPTIMIST_LOCK: inserts write 1, and update and delete match the current value in their
 * WHERE clause, throwing GcgcCorruptedRegisterException when no row matches. Static helpers run
 * SELECTs built from caller-supplied WHERE and ORDER BY text for lists, iterators, counts, sums
 * and MIN/MAX. newId takes the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds one table row. A new instance has every null flag true and every modified flag false, so
 * nothing is written until a setter, copy or setModifiedFlags marks columns. Instances carry no
 * connection; every database method takes one from the caller, except the no-argument newId.
 */
public class CenmanEmOtPrMaterial {
	/**
	 * Primary key. update, delete and read use it in their WHERE clauses, and it is bound from
	 * this field whether or not it was set.
	 */
	private long idMaterial;
	/**
	 * Primitive fields cannot hold SQL NULL, so this flag records it. It starts true, so a column
	 * never set is written as NULL by insertAll and by insert once it is marked modified.
	 */
	private boolean idMaterialNull = true;
	/**
	 * Decides whether the column appears in the column list of insert and the SET list of update.
	 * It is cleared after a successful write or load.
	 */
	private boolean idMaterialModified = false;
	/**
	 * The plain setter stores the date after passing it through simpleDateWithoutTime.
	 * loadResultSet stores a fresh java.sql.Date built from the driver's value.
	 */
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	/**
	 * Row version. Its modified flag is never consulted by insert or update, which always write
	 * OPTIMIST_LOCK themselves. Its value is what update and delete expect to find in the stored
	 * row.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;
	private double impTotal;
	private boolean impTotalNull = true;
	private boolean impTotalModified = false;
	private String desMaterial;
	private boolean desMaterialNull = true;
	private boolean desMaterialModified = false;
	private String codAmbito;
	private boolean codAmbitoNull = true;
	private boolean codAmbitoModified = false;
	private double canPrevista;
	private boolean canPrevistaNull = true;
	private boolean canPrevistaModified = false;
	private double impUnitario;
	private boolean impUnitarioNull = true;
	private boolean impUnitarioModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;
	private String accountCode;
	private boolean accountCodeNull = true;
	private boolean accountCodeModified = false;
	private String numSerieViejo;
	private boolean numSerieViejoNull = true;
	private boolean numSerieViejoModified = false;
	private String numSerieNuevo;
	private boolean numSerieNuevoNull = true;
	private boolean numSerieNuevoModified = false;
	/**
	 * The order of the sixteen columns must match the binding order in insertAll. OPTIMIST_LOCK is
	 * last, so it is the sixteenth placeholder.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAN_EM_OT_PR_MATERIAL(ID_MATERIAL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,IMP_TOTAL,DES_MATERIAL,COD_AMBITO,CAN_PREVISTA,IMP_UNITARIO,OBSERVACIONES,ACCOUNT_CODE,NUM_SERIE_VIEJO,NUM_SERIE_NUEVO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Removes the row only when both the key and the stored version equal the object's fields, so
	 * a row changed by someone else since it was read is left alone.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_MATERIAL=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column of at most one row by key. loadResultSet reads the result by column
	 * name, so column order does not matter here.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENMAN_EM_OT_PR_MATERIAL WHERE ID_MATERIAL=?";
	public long getIdMaterial() {
		return idMaterial;
	}
	/**
	 * Marks the key as set and modified, so the next insert or update includes ID_MATERIAL.
	 */
	public void setIdMaterial(long _idMaterial) {
		this.idMaterial = _idMaterial;
		idMaterialModified = true;
		idMaterialNull = false;
	}
	/**
	 * Zeroes the value but keeps it flagged null, so writes bind SQL NULL rather than 0. update
	 * and delete still bind this 0 in their WHERE clause.
	 */
	public void setNullIdMaterial() {
		idMaterial = 0;
		idMaterialModified = true;
		idMaterialNull = true;
	}
	/**
	 * Delegates to sumByCriteria with the column name. A long column is still returned as a
	 * double.
	 */
	public static double sumIdMaterial(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_MATERIAL");
	}
	public boolean isNullIdMaterial() {
		return idMaterialNull;
	}
	public java.sql.Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(java.sql.Date _createDate) {
		// The null flag is taken from the stored result, not from the argument, so it reflects
		// whatever the helper returned. The column is marked modified even when the result is
		// null.
		this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 * Stores the argument unchanged, skipping the simpleDateWithoutTime step used by
	 * setCreateDate. Like that setter, it still sets the modified flag and derives the null flag
	 * from the stored value.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 * Writes will bind SQL NULL with type DATE for this column.
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	public java.sql.Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(java.sql.Date _updateDate) {
		// Same handling as setCreateDate: the date goes through simpleDateWithoutTime before it is
		// stored and before the null flag is computed.
		this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		this.updateDate = _updateDate;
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
	/**
	 * Returns an empty string both for a NULL column and for the literal text "null", so callers
	 * never receive null. Use isNullUpdateUser to tell a NULL column from an empty value.
	 */
	public String getUpdateUser() {
		if (updateUser == null)
			return "";
		else if (updateUser.equals("null"))
			return "";
		else
			return updateUser;
	}
	/**
	 * A null argument marks the column as NULL and as modified, so the next insert or update
	 * writes NULL.
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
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
	public String getUpdateProgram() {
		if (updateProgram == null)
			return "";
		else if (updateProgram.equals("null"))
			return "";
		else
			return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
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
	/**
	 * The version last written or read. It is 0 on a new object until insert, insertAll or
	 * loadResultSet sets it.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * insert, insertAll and update call this after their statements run. A caller that sets it by
	 * hand changes the version that the next update or delete expects to find.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	/**
	 * The field holds 0 when the column is NULL. Check isNullIdOt to tell the two apart.
	 */
	public long getIdOt() {
		return idOt;
	}
	public void setIdOt(long _idOt) {
		this.idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}
	public void setNullIdOt() {
		idOt = 0;
		idOtModified = true;
		idOtNull = true;
	}
	public static double sumIdOt(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_OT");
	}
	public boolean isNullIdOt() {
		return idOtNull;
	}
	/**
	 * Returns 0 for a NULL column, the same as for a stored zero. isNullImpTotal tells the two
	 * apart.
	 */
	public double getImpTotal() {
		return impTotal;
	}
	public void setImpTotal(double _impTotal) {
		this.impTotal = _impTotal;
		impTotalModified = true;
		impTotalNull = false;
	}
	public void setNullImpTotal() {
		impTotal = 0;
		impTotalModified = true;
		impTotalNull = true;
	}
	public static double sumImpTotal(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_TOTAL");
	}
	public boolean isNullImpTotal() {
		return impTotalNull;
	}
	/**
	 * Same rule as getUpdateUser: a NULL column or the literal "null" comes back as "".
	 */
	public String getDesMaterial() {
		if (desMaterial == null)
			return "";
		else if (desMaterial.equals("null"))
			return "";
		else
			return desMaterial;
	}
	public void setDesMaterial(String _desMaterial) {
		this.desMaterial = _desMaterial;
		desMaterialModified = true;
		desMaterialNull = (desMaterial == null);
	}
	public void setNullDesMaterial() {
		desMaterial = null;
		desMaterialModified = true;
		desMaterialNull = true;
	}
	public boolean isNullDesMaterial() {
		return desMaterialNull;
	}
	public String getCodAmbito() {
		if (codAmbito == null)
			return "";
		else if (codAmbito.equals("null"))
			return "";
		else
			return codAmbito;
	}
	public void setCodAmbito(String _codAmbito) {
		this.codAmbito = _codAmbito;
		codAmbitoModified = true;
		codAmbitoNull = (codAmbito == null);
	}
	public void setNullCodAmbito() {
		codAmbito = null;
		codAmbitoModified = true;
		codAmbitoNull = true;
	}
	public boolean isNullCodAmbito() {
		return codAmbitoNull;
	}
	/**
	 * Returns 0 when CAN_PREVISTA is NULL. Use isNullCanPrevista to tell NULL from a real zero.
	 */
	public double getCanPrevista() {
		return canPrevista;
	}
	public void setCanPrevista(double _canPrevista) {
		this.canPrevista = _canPrevista;
		canPrevistaModified = true;
		canPrevistaNull = false;
	}
	public void setNullCanPrevista() {
		canPrevista = 0;
		canPrevistaModified = true;
		canPrevistaNull = true;
	}
	public static double sumCanPrevista(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "CAN_PREVISTA");
	}
	public boolean isNullCanPrevista() {
		return canPrevistaNull;
	}
	public double getImpUnitario() {
		return impUnitario;
	}
	public void setImpUnitario(double _impUnitario) {
		this.impUnitario = _impUnitario;
		impUnitarioModified = true;
		impUnitarioNull = false;
	}
	public void setNullImpUnitario() {
		impUnitario = 0;
		impUnitarioModified = true;
		impUnitarioNull = true;
	}
	public static double sumImpUnitario(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_UNITARIO");
	}
	public boolean isNullImpUnitario() {
		return impUnitarioNull;
	}
	/**
	 * NULL and the literal "null" both come back as "".
	 */
	public String getObservaciones() {
		if (observaciones == null)
			return "";
		else if (observaciones.equals("null"))
			return "";
		else
			return observaciones;
	}
	public void setObservaciones(String _observaciones) {
		this.observaciones = _observaciones;
		observacionesModified = true;
		observacionesNull = (observaciones == null);
	}
	public void setNullObservaciones() {
		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}
	public boolean isNullObservaciones() {
		return observacionesNull;
	}
	public String getAccountCode() {
		if (accountCode == null)
			return "";
		else if (accountCode.equals("null"))
			return "";
		else
			return accountCode;
	}
	public void setAccountCode(String _accountCode) {
		this.accountCode = _accountCode;
		accountCodeModified = true;
		accountCodeNull = (accountCode == null);
	}
	public void setNullAccountCode() {
		accountCode = null;
		accountCodeModified = true;
		accountCodeNull = true;
	}
	public boolean isNullAccountCode() {
		return accountCodeNull;
	}
	public String getNumSerieViejo() {
		if (numSerieViejo == null)
			return "";
		else if (numSerieViejo.equals("null"))
			return "";
		else
			return numSerieViejo;
	}
	public void setNumSerieViejo(String _numSerieViejo) {
		this.numSerieViejo = _numSerieViejo;
		numSerieViejoModified = true;
		numSerieViejoNull = (numSerieViejo == null);
	}
	public void setNullNumSerieViejo() {
		numSerieViejo = null;
		numSerieViejoModified = true;
		numSerieViejoNull = true;
	}
	public boolean isNullNumSerieViejo() {
		return numSerieViejoNull;
	}
	public String getNumSerieNuevo() {
		if (numSerieNuevo == null)
			return "";
		else if (numSerieNuevo.equals("null"))
			return "";
		else
			return numSerieNuevo;
	}
	public void setNumSerieNuevo(String _numSerieNuevo) {
		this.numSerieNuevo = _numSerieNuevo;
		numSerieNuevoModified = true;
		numSerieNuevoNull = (numSerieNuevo == null);
	}
	public void setNullNumSerieNuevo() {
		numSerieNuevo = null;
		numSerieNuevoModified = true;
		numSerieNuevoNull = true;
	}
	public boolean isNullNumSerieNuevo() {
		return numSerieNuevoNull;
	}
	/**
	 * Builds the copy through the public setters, so every column in the copy is flagged modified,
	 * whatever the source's flags were. A later insert of the copy therefore lists every column.
	 * Null flags carry over through the setNull setters.
	 */
	public CenmanEmOtPrMaterial copy() {
		CenmanEmOtPrMaterial newObj = new CenmanEmOtPrMaterial();
		if (idMaterialNull)
			newObj.setNullIdMaterial();
		else
			newObj.setIdMaterial(getIdMaterial());
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
			// The version is copied as well, so the copy can update or delete the same stored row
			// version as the original.
			if(optimistLockNull)
				newObj.setNullOptimistLock();
			else
				newObj.setOptimistLock(getOptimistLock());
		if (idOtNull)
			newObj.setNullIdOt();
		else
			newObj.setIdOt(getIdOt());
		if (impTotalNull)
			newObj.setNullImpTotal();
		else
			newObj.setImpTotal(getImpTotal());
		if (desMaterialNull)
			newObj.setNullDesMaterial();
		else
			newObj.setDesMaterial(getDesMaterial());
		if (codAmbitoNull)
			newObj.setNullCodAmbito();
		else
			newObj.setCodAmbito(getCodAmbito());
		if (canPrevistaNull)
			newObj.setNullCanPrevista();
		else
			newObj.setCanPrevista(getCanPrevista());
		if (impUnitarioNull)
			newObj.setNullImpUnitario();
		else
			newObj.setImpUnitario(getImpUnitario());
		if (observacionesNull)
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones(getObservaciones());
		if (accountCodeNull)
			newObj.setNullAccountCode();
		else
			newObj.setAccountCode(getAccountCode());
		if (numSerieViejoNull)
			newObj.setNullNumSerieViejo();
		else
			newObj.setNumSerieViejo(getNumSerieViejo());
		if (numSerieNuevoNull)
			newObj.setNullNumSerieNuevo();
		else
			newObj.setNumSerieNuevo(getNumSerieNuevo());
		return newObj;
	}
	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet. This
	 * way the next update sends only columns changed afterwards.
	 */
	protected void resetModifiedFlags() {
		idMaterialModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idOtModified = false;
		impTotalModified = false;
		desMaterialModified = false;
		codAmbitoModified = false;
		canPrevistaModified = false;
		impUnitarioModified = false;
		observacionesModified = false;
		accountCodeModified = false;
		numSerieViejoModified = false;
		numSerieNuevoModified = false;
	}
	/**
	 * Called after a successful delete. A later insert of the same object then writes every column
	 * with its current value or NULL.
	 */
	protected void setModifiedFlags() {
		idMaterialModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idOtModified = true;
		impTotalModified = true;
		desMaterialModified = true;
		codAmbitoModified = true;
		canPrevistaModified = true;
		impUnitarioModified = true;
		observacionesModified = true;
		accountCodeModified = true;
		numSerieViejoModified = true;
		numSerieNuevoModified = true;
	}
	/**
	 * Builds an INSERT listing only the modified columns, each in double quotes, plus
	 * OPTIMIST_LOCK. For example, with only the key and DES_MATERIAL set, the column text is '
	 * "ID_MATERIAL","DES_MATERIAL","OPTIMIST_LOCK"' and the values text is ' ?,?,?'. Columns that
	 * are not modified are left out of the statement entirely. It returns true or throws
	 * SQLException.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(234);
		StringBuffer strValues = new StringBuffer(48);
		// Separator for the next column. It starts as a space so the first entry gets no comma,
		// and every appended column switches it to a comma.
		char cFirstTime = ' ';
		if (idMaterialModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_MATERIAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idOtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_OT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (impTotalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IMP_TOTAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desMaterialModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_MATERIAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAmbitoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_AMBITO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (canPrevistaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CAN_PREVISTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (impUnitarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IMP_UNITARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (observacionesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (accountCodeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACCOUNT_CODE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numSerieViejoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_SERIE_VIEJO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numSerieNuevoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_SERIE_NUEVO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and after all optional columns, so its
		// placeholder is always the last one. When nothing else is modified, the statement inserts
		// only this column.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The capacity is only an initial size for the fixed text plus the two lists; StringBuffer
		// grows if needed.
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_PR_MATERIAL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Placeholders are numbered from 1. The checks below must test the same modified flags in
		// the same order as the list above, or values bind to the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idMaterialModified) {
				if (idMaterialNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idMaterial);
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (idOtModified) {
				if (idOtNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idOt);
				iIndex++;
			}
			if (impTotalModified) {
				if (impTotalNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, impTotal);
				iIndex++;
			}
			if (desMaterialModified) {
				if (desMaterialNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, desMaterial);
				iIndex++;
			}
			if (codAmbitoModified) {
				if (codAmbitoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codAmbito);
				iIndex++;
			}
			if (canPrevistaModified) {
				if (canPrevistaNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, canPrevista);
				iIndex++;
			}
			if (impUnitarioModified) {
				if (impUnitarioNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, impUnitario);
				iIndex++;
			}
			if (observacionesModified) {
				if (observacionesNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, observaciones);
				iIndex++;
			}
			if (accountCodeModified) {
				if (accountCodeNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, accountCode);
				iIndex++;
			}
			if (numSerieViejoModified) {
				if (numSerieViejoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, numSerieViejo);
				iIndex++;
			}
			if (numSerieNuevoModified) {
				if (numSerieNuevoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, numSerieNuevo);
				iIndex++;
			}
			// New rows always start at version 1. The in-memory lock is set before executeUpdate,
			// so if the execute throws, the object already holds 1 while its modified flags stay
			// set.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Reached only when executeUpdate did not throw. A failed insert leaves the flags as they
		// were, so the call can be repeated.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes all sixteen columns using SQL_INSERT_ALL, ignoring modified flags. Any field whose
	 * null flag is still true is bound as NULL, and the version is always 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idMaterialNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idMaterial);
			// Each column advances iIndex by one, so the bindings follow the column order of
			// SQL_INSERT_ALL exactly.
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if (idOtNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idOt);
			iIndex++;
			if (impTotalNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, impTotal);
			iIndex++;
			if (desMaterialNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, desMaterial);
			iIndex++;
			if (codAmbitoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codAmbito);
			iIndex++;
			if (canPrevistaNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, canPrevista);
			iIndex++;
			if (impUnitarioNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, impUnitario);
			iIndex++;
			if (observacionesNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, observaciones);
			iIndex++;
			if (accountCodeNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, accountCode);
			iIndex++;
			if (numSerieViejoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, numSerieViejo);
			iIndex++;
			if (numSerieNuevoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, numSerieNuevo);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Builds an UPDATE whose SET list holds the modified columns plus OPTIMIST_LOCK, and matches
	 * the row by key and current version. With no modified data column, nothing is sent and the
	 * method returns true with the lock unchanged. If the key itself is modified, its new value
	 * goes into SET and the WHERE clause is also bound from the current field.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(266);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Next version to write. It stays 1 when the current lock is 99 or more, which gives the
		// wrap-around.
		long lNextOptimistLock = 1;
		if (idMaterialModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MATERIAL");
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
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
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
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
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
		if (impTotalModified) {
			strSet.append(cFirstTime);
			strSet.append("IMP_TOTAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desMaterialModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_MATERIAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAmbitoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_AMBITO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (canPrevistaModified) {
			strSet.append(cFirstTime);
			strSet.append("CAN_PREVISTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (impUnitarioModified) {
			strSet.append(cFirstTime);
			strSet.append("IMP_UNITARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (observacionesModified) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (accountCodeModified) {
			strSet.append(cFirstTime);
			strSet.append("ACCOUNT_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numSerieViejoModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_SERIE_VIEJO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (numSerieNuevoModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_SERIE_NUEVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Always added, but it alone does not set hasColumnToUpdate, so a version bump is never
		// sent without a data change.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(76 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_PR_MATERIAL SET ");
			strSentence.append(strSet);
			// The last two placeholders come after all SET values: first the key, then the version
			// the object was read with.
			strSentence.append(" WHERE ID_MATERIAL=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			// Bindings must follow the same flags and order as the SET list built above.
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idMaterialModified) {
					if (idMaterialNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idMaterial);
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (idOtModified) {
					if (idOtNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idOt);
					iIndex++;
				}
				if (impTotalModified) {
					if (impTotalNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, impTotal);
					iIndex++;
				}
				if (desMaterialModified) {
					if (desMaterialNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desMaterial);
					iIndex++;
				}
				if (codAmbitoModified) {
					if (codAmbitoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codAmbito);
					iIndex++;
				}
				if (canPrevistaModified) {
					if (canPrevistaNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, canPrevista);
					iIndex++;
				}
				if (impUnitarioModified) {
					if (impUnitarioNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, impUnitario);
					iIndex++;
				}
				if (observacionesModified) {
					if (observacionesNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, observaciones);
					iIndex++;
				}
				if (accountCodeModified) {
					if (accountCodeNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, accountCode);
					iIndex++;
				}
				if (numSerieViejoModified) {
					if (numSerieViejoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, numSerieViejo);
					iIndex++;
				}
				if (numSerieNuevoModified) {
					if (numSerieNuevoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, numSerieNuevo);
					iIndex++;
				}
				// the lock counter cycles through 1..99
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				// Binds the new version as the last SET value. For example, with a stored lock of
				// 5 the statement sets 6 WHERE OPTIMIST_LOCK=5. With 99 it sets 1 WHERE
				// OPTIMIST_LOCK=99.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idMaterial);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero affected rows means no row has this key with this version, for instance
				// because another writer updated or deleted it after it was read. The exception
				// leaves the lock and flags untouched, so the caller can reload before trying
				// again.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_MATERIAL");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The in-memory version advances only after a successful execute, so the next update
			// or delete matches the version now stored.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Deletes by key and current version, binding the primitive fields even if their null flags
	 * are set. It throws GcgcCorruptedRegisterException when no row matched, and otherwise returns
	 * true.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idMaterial);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_MATERIAL");
		} finally {
			if (ps != null)
				ps.close();
		}
		// Marks every column modified after a successful delete, so insert can recreate the row
		// from this object with all its values.
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns a loaded object, or null when no row has the key. The object comes back with clean
	 * modified flags and the stored version, ready for update or delete.
	 */
	public static CenmanEmOtPrMaterial read(Connection _connection, long _idMaterial) throws SQLException {
		CenmanEmOtPrMaterial refCenmanEmOtPrMaterial = new CenmanEmOtPrMaterial();
		PreparedStatement ps = null;
		int iIndex = 1;
			ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idMaterial);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenmanEmOtPrMaterial.loadResultSet(rs);
		else
			refCenmanEmOtPrMaterial = null;
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close();
		return refCenmanEmOtPrMaterial;
	}
	/**
	 * Copies the current row of the given ResultSet by column name, taking each null flag from
	 * wasNull right after its getter. The caller positions the cursor, and this method does not
	 * move it.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idMaterial = _rs.getLong("ID_MATERIAL");
		idMaterialNull = _rs.wasNull();
		// getDate is called once for the test and again for the value. The result is copied into a
		// new java.sql.Date built from its milliseconds.
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
			// This statement runs on both branches despite its indentation. wasNull reports on the
			// last getDate call made, which is true exactly when the column was NULL.
			createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
			updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		// Loading the stored version is what lets a later update or delete match this exact row
		// state.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		impTotal = _rs.getDouble("IMP_TOTAL");
		impTotalNull = _rs.wasNull();
		desMaterial = _rs.getString("DES_MATERIAL");
		desMaterialNull = _rs.wasNull();
		codAmbito = _rs.getString("COD_AMBITO");
		codAmbitoNull = _rs.wasNull();
		canPrevista = _rs.getDouble("CAN_PREVISTA");
		canPrevistaNull = _rs.wasNull();
		impUnitario = _rs.getDouble("IMP_UNITARIO");
		impUnitarioNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		accountCode = _rs.getString("ACCOUNT_CODE");
		accountCodeNull = _rs.wasNull();
		numSerieViejo = _rs.getString("NUM_SERIE_VIEJO");
		numSerieViejoNull = _rs.wasNull();
		numSerieNuevo = _rs.getString("NUM_SERIE_NUEVO");
		numSerieNuevoNull = _rs.wasNull();
		// A freshly loaded object has no pending changes, so a following update sends only columns
		// set after the load.
		resetModifiedFlags();
	}
	/**
	 * The where and sort texts are inserted verbatim as SQL, so they must be valid fragments for
	 * this table. A null or blank text is omitted. Every matching row is loaded into a raw Vector
	 * of objects, which is empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_PR_MATERIAL ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		// The statement and result set are closed after the loop, so the returned objects are
		// detached from the database. Exceptions thrown inside skip those closes.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmOtPrMateriales = new Vector();
		CenmanEmOtPrMaterial myCenmanEmOtPrMaterial;
		while (ls_rs.next())
		{
			myCenmanEmOtPrMaterial = new CenmanEmOtPrMaterial();
			myCenmanEmOtPrMaterial.loadResultSet(ls_rs);
			myCenmanEmOtPrMateriales.addElement(myCenmanEmOtPrMaterial);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmOtPrMateriales;
	}
	/**
	 * Builds the same query as search but returns a lazy iterator over the open ResultSet. The
	 * caller owns the statement and must call close on the iterator, which closes both the
	 * statement and the ResultSet.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_PR_MATERIAL ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmOtPrMateriales = new SQLIterator(ls_rs);
		return itCenmanEmOtPrMateriales;
	}
	/**
	 * COUNT(*) always yields one row, so next is called without checking. An empty table or no
	 * matches gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PR_MATERIAL ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * The column name is placed in the SQL as written. SUM over no rows yields NULL, which
	 * getDouble returns as 0, so an empty match and a true zero total look the same.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PR_MATERIAL ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Applies the named SQL aggregate to a column. It returns null when the row is missing or the
	 * value is NULL, a Double for BigDecimal results, a java.sql.Date for Timestamp results, and
	 * otherwise whatever getObject returned. For example, MAX over IMP_TOTAL returned as
	 * BigDecimal 12.50 comes back as Double 12.5.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
		String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PR_MATERIAL ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
				else if (obj_result instanceof Timestamp)
					obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * The column name and where text are inserted into the SQL as given. With no matching rows the
	 * result is null.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Walks a ResultSet one row ahead. ne records whether the cursor currently sits on an unread
	 * row, so hasNext needs no database call.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		/**
		 * Moves onto the first row at once, so an empty result gives hasNext false from the start.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the row under the cursor into a new object, then advances so ne reflects the
		 * following row. Past the end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanEmOtPrMaterial myCenmanEmOtPrMaterial = new CenmanEmOtPrMaterial();
				myCenmanEmOtPrMaterial.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmOtPrMaterial;
			} else
				throw new NoSuchElementException();
		}
		/**
		 * Closes the statement created by searchIterator, then the ResultSet, which is reachable
		 * only through this iterator.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
	/**
	 * Takes the next value of the CENMAN_SEQ_EM_OT_PR_MATERIAL sequence from the default
	 * generator, passing this class's name and the caller's connection. Through setIdMaterial it
	 * marks the key set and modified.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdMaterial(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PR_MATERIAL", this.getClass().getName(), _connection));
	}
	/**
	 * Borrows a connection from the shared Pool only for the sequence call and returns it in the
	 * finally block, even when the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
}

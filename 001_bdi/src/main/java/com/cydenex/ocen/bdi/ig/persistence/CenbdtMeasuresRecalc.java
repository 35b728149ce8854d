/*
 * Maps one row of CENBDT_MEASURES_RECALC to an object that keeps, for each column, a value field,
 * a null flag and a modified flag. Setters set both flags, and insert and update build SQL from
 * only the modified columns. They bind parameters in the same fixed column order, then clear the
 * modified flags. OPTIMIST_LOCK is always written: insert sets it to 1, and update advances it
 * while matching the old value in its WHERE, so a row changed by someone else since it was read is
 * not updated and GcgcCorruptedRegisterException is thrown. The static read, search,
 * searchIterator and aggregate methods run queries and fill new objects through loadResultSet, and
 * newId takes a key from a database sequence.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * DAO para la tabla <code>CENBDT_MEASURES_RECALC</code>.
 */
public class CenbdtMeasuresRecalc {

	/**
	 * Lists twelve columns with OPTIMIST_LOCK last; insertAll binds its parameters in exactly this
	 * order, so a change to the column list here must be matched there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_MEASURES_RECALC(ID_MEASURES_RECALC,COD_MEDIDA,COD_TYPE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_INFO_MANAGEMENT,COD_FOR_DATE_INI,COD_FOR_DATE_FIN,HOUR_EXECUTION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the lock value, so a row whose lock has moved on since this object
	 * read it is left in place and delete reports zero rows.
	 */
	private static final String SQL_DELETE     = "DELETE FROM CENBDT_MEASURES_RECALC WHERE ID_MEASURES_RECALC=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column by key; loadResultSet reads columns by name, so their order in the
	 * table does not matter.
	 */
	private static final String SQL_READ		= "SELECT * FROM CENBDT_MEASURES_RECALC WHERE ID_MEASURES_RECALC=?";

	
	/**
	 * Each column is held as three fields: the value, a null flag that starts true, and a modified
	 * flag that starts false. A new object therefore reports every column as null and has nothing
	 * pending for update.
	 */
	private long    idMeasuresRecalc;
	
	/**
	 * While this flag is true, the value field holds 0 and is never bound; insert and update bind
	 * SQL NULL for the column instead.
	 */
	private boolean idMeasuresRecalcNull = true;
	
	/**
	 * Decides whether insert and update include this column in the SQL they build; setters set it,
	 * and resetModifiedFlags clears it.
	 */
	private boolean idMeasuresRecalcModified = false;
	
	private long    codMedida;
	
	private boolean codMedidaNull = true;
	
	private boolean codMedidaModified = false;
	
	/**
	 * Kept as a boolean in memory but written to the database as the number 1 or 0.
	 */
	private boolean codType;
	
	private boolean codTypeNull = true;
	
	private boolean codTypeModified = false;
	
	private Date    createDate;
	
	private boolean createDateNull = true;
	
	private boolean createDateModified = false;
	
	private Date    updateDate;
	
	private boolean updateDateNull = true;
	
	private boolean updateDateModified = false;
	
	private String  updateProgram;
	
	private boolean updateProgramNull = true;
	
	private boolean updateProgramModified = false;
	
	private String  updateUser;
	
	private boolean updateUserNull = true;
	
	private boolean updateUserModified = false;
	
	/**
	 * Row version used for optimistic concurrency: insert writes 1, update writes the next value
	 * and requires the current one in its WHERE, and delete requires it too.
	 */
	private long    optimistLock;
	
	private boolean optimistLockNull = true;
	
	private boolean optimistLockModified = false;
	
	private long    idInfoManagement;
	
	private boolean idInfoManagementNull = true;
	
	private boolean idInfoManagementModified = false;
	
	private long    codForDateIni;
	
	private boolean codForDateIniNull = true;
	
	private boolean codForDateIniModified = false;
	
	private long    codForDateFin;
	
	private boolean codForDateFinNull = true;
	
	private boolean codForDateFinModified = false;
	
	private String  hourExecution;
	
	private boolean hourExecutionNull = true;
	
	private boolean hourExecutionModified = false;

	/* Getters/setters */
    
	/**
	 * Obtiene la clave primaria.
	 */
    public long getIdMeasuresRecalc() {
    	return this.idMeasuresRecalc;
    }
    
	/** Asigna un valor a la columna de la clave primaria. */
    public void setIdMeasuresRecalc(long _idMeasuresRecalc) {
        // The value setters all follow this pattern: store the value, mark the column modified and
        // not null, so the next insert or update writes it.
        this.idMeasuresRecalc = _idMeasuresRecalc;
        this.idMeasuresRecalcModified = true;
        this.idMeasuresRecalcNull = false;
    }
    
	/** Asigna un valor nulo a la columna de la clave primaria. */
    public void setNullIdMeasuresRecalc() {
    	// Resets the value to 0 and marks the column modified, so the next insert or update
    	// explicitly writes SQL NULL rather than skipping the column.
    	this.idMeasuresRecalc = 0;
        this.idMeasuresRecalcModified = true;
        this.idMeasuresRecalcNull = true;
    }
    
	/**
	 * Obtiene la suma de los valores de la columna clave primaria que cumplen un criterio.
	 */
    public static double sumIdMeasuresRecalc(Connection _connection, String _where) throws SQLException {
    	// Delegates to sumByCriteria with the column name; _where is placed after WHERE as given,
    	// and a null or blank value sums the whole table.
    	return CenbdtMeasuresRecalc.sumByCriteria(_connection, _where, "ID_MEASURES_RECALC");
    }
    
    public boolean isNullIdMeasuresRecalc() {
    	return this.idMeasuresRecalcNull;
    }
    
	/**
	 * Obtiene la columna de tipo <code>long</code>.
	 */
    public long getCodMedida() {
    	return this.codMedida;
    }
    
	/** Asigna un valor a la columna de tipo <code>long</code>. */
    public void setCodMedida(long _codMedida) {
        this.codMedida = _codMedida;
        this.codMedidaModified = true;
        this.codMedidaNull = false;
    }
    
	/** Asigna un valor nulo a la columna de tipo <code>long</code>. */
    public void setNullCodMedida() {
    	this.codMedida = 0;
        this.codMedidaModified = true;
        this.codMedidaNull = true;
    }
    
	/**
	 * Obtiene la suma de los valores de la columna de tipo <code>long</code> que cumplen un criterio.
	 */
    public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
    	return CenbdtMeasuresRecalc.sumByCriteria(_connection, _where, "COD_MEDIDA");
    }
    
    public boolean isNullCodMedida() {
    	return this.codMedidaNull;
    }
    
	/**
	 * Obtiene la columna de tipo <code>boolean</code>.
	 */
    public boolean getCodType() {
    	return this.codType;
    }
    
	/** Asigna un valor a la columna de tipo <code>boolean</code>. */
    public void setCodType(boolean _codType) {
        this.codType = _codType;
        this.codTypeModified = true;
        this.codTypeNull = false;
    }
    
	/** Asigna un valor nulo a la columna de tipo <code>boolean</code>. */
    public void setNullCodType() {
    	// A null boolean keeps false as its placeholder value; only the flag tells it apart from a
    	// real false.
    	this.codType = false;
        this.codTypeModified = true;
        this.codTypeNull = true;
    }
    
	/**
	 * Obtiene la suma de los valores de la columna de tipo <code>boolean</code> que cumplen un criterio.
	 */
    public static double sumCodType(Connection _connection, String _where) throws SQLException {
    	return CenbdtMeasuresRecalc.sumByCriteria(_connection, _where, "COD_TYPE");
    }
    
    public boolean isNullCodType() {
    	return this.codTypeNull;
    }
    
	/**
	 * Obtiene la columna de tipo <code>java.sql.Date</code>.
	 */
    public Date getCreateDate() {
    	return this.createDate;
    }
    
	/** Asigna un valor a la columna de tipo <code>java.sql.Date</code>. */
    public void setCreateDate(Date _createDate) {
    	// Stores the result of SQLLanguageHelper.simpleDateWithoutTime. The null flag is taken
    	// from the stored result, so a null result marks the column null instead of keeping the
    	// old flag.
    	this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
	/** Asigna un valor a la columna de tipo <code>java.sql.Date</code> manteniendo la hora. */
    public void setCreateDateExtended(Date _createDate) {
    	// Stores the date as given with any time part; insert and update bind it as a Timestamp
    	// built from getTime(), so that time reaches the database.
    	this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }
    
	/** Asigna un valor nulo a la columna de tipo <code>java.sql.Date</code>. */
    public void setNullCreateDate() {
    	this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }
    
    public boolean isNullCreateDate() {
    	return this.createDateNull;
    }
    
	/**
	 * Obtiene la columna de tipo <code>java.sql.Date</code>.
	 */
    public Date getUpdateDate() {
    	return this.updateDate;
    }
    
	/** Asigna un valor a la columna de tipo <code>java.sql.Date</code>. */
    public void setUpdateDate(Date _updateDate) {
    	this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
	/** Asigna un valor a la columna de tipo <code>java.sql.Date</code> manteniendo la hora. */
    public void setUpdateDateExtended(Date _updateDate) {
    	this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }
    
	/** Asigna un valor nulo a la columna de tipo <code>java.sql.Date</code>. */
    public void setNullUpdateDate() {
    	this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }
    
    public boolean isNullUpdateDate() {
    	return this.updateDateNull;
    }
    
	/**
	 * Obtiene la columna de tipo <code>String</code>.
	 */
    public String getUpdateProgram() {
    	// Returns "" both when the field is null and when it holds the literal text "null";
    	// isNullUpdateProgram reports the flag and is the way to tell a real NULL apart.
    	if (this.updateProgram==null)
    		return "";
    	if (this.updateProgram.equals("null"))
    		return "";
    	return this.updateProgram;
    }
    
	/** Asigna un valor a la columna de tipo <code>String</code>. */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        // Passing null here has the same effect as setNullUpdateProgram, because the flag follows
        // the argument.
        this.updateProgramNull = (this.updateProgram == null);
    }
    
	/** Asigna un valor nulo a la columna de tipo <code>String</code>. */
    public void setNullUpdateProgram() {
    	this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }
    
    public boolean isNullUpdateProgram() {
    	return this.updateProgramNull;
    }
    
	/**
	 * Obtiene la columna de tipo <code>String</code>.
	 */
    public String getUpdateUser() {
    	// Same mapping as getUpdateProgram: a null field and the text "null" both come back as "".
    	if (this.updateUser==null)
    		return "";
    	if (this.updateUser.equals("null"))
    		return "";
    	return this.updateUser;
    }
    
	/** Asigna un valor a la columna de tipo <code>String</code>. */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }
    
	/** Asigna un valor nulo a la columna de tipo <code>String</code>. */
    public void setNullUpdateUser() {
    	this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }
    
    public boolean isNullUpdateUser() {
    	return this.updateUserNull;
    }
    
	/**
	 * Obtiene la columna de tipo <code>long</code>.
	 */
    public long getOptimistLock() {
    	return this.optimistLock;
    }
    
	/** Asigna un valor a la columna de tipo <code>long</code>. */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    
	/** Asigna un valor nulo a la columna de tipo <code>long</code>. */
    public void setNullOptimistLock() {
    	this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    
	/**
	 * Obtiene la suma de los valores de la columna de tipo <code>long</code> que cumplen un criterio.
	 */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    	return CenbdtMeasuresRecalc.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    
    public boolean isNullOptimistLock() {
    	return this.optimistLockNull;
    }
    
	/**
	 * Obtiene la columna de tipo <code>long</code>.
	 */
    public long getIdInfoManagement() {
    	return this.idInfoManagement;
    }
    
	/** Asigna un valor a la columna de tipo <code>long</code>. */
    public void setIdInfoManagement(long _idInfoManagement) {
        this.idInfoManagement = _idInfoManagement;
        this.idInfoManagementModified = true;
        this.idInfoManagementNull = false;
    }
    
	/** Asigna un valor nulo a la columna de tipo <code>long</code>. */
    public void setNullIdInfoManagement() {
    	this.idInfoManagement = 0;
        this.idInfoManagementModified = true;
        this.idInfoManagementNull = true;
    }
    
	/**
	 * Obtiene la suma de los valores de la columna de tipo <code>long</code> que cumplen un criterio.
	 */
    public static double sumIdInfoManagement(Connection _connection, String _where) throws SQLException {
    	return CenbdtMeasuresRecalc.sumByCriteria(_connection, _where, "ID_INFO_MANAGEMENT");
    }
    
    public boolean isNullIdInfoManagement() {
    	return this.idInfoManagementNull;
    }
    
	/**
	 * Obtiene la columna de tipo <code>long</code>.
	 */
    public long getCodForDateIni() {
    	return this.codForDateIni;
    }
    
	/** Asigna un valor a la columna de tipo <code>long</code>. */
    public void setCodForDateIni(long _codForDateIni) {
        this.codForDateIni = _codForDateIni;
        this.codForDateIniModified = true;
        this.codForDateIniNull = false;
    }
    
	/** Asigna un valor nulo a la columna de tipo <code>long</code>. */
    public void setNullCodForDateIni() {
    	this.codForDateIni = 0;
        this.codForDateIniModified = true;
        this.codForDateIniNull = true;
    }
    
	/**
	 * Obtiene la suma de los valores de la columna de tipo <code>long</code> que cumplen un criterio.
	 */
    public static double sumCodForDateIni(Connection _connection, String _where) throws SQLException {
    	return CenbdtMeasuresRecalc.sumByCriteria(_connection, _where, "COD_FOR_DATE_INI");
    }
    
    public boolean isNullCodForDateIni() {
    	return this.codForDateIniNull;
    }
    
	/**
	 * Obtiene la columna de tipo <code>long</code>.
	 */
    public long getCodForDateFin() {
    	return this.codForDateFin;
    }
    
	/** Asigna un valor a la columna de tipo <code>long</code>. */
    public void setCodForDateFin(long _codForDateFin) {
        this.codForDateFin = _codForDateFin;
        this.codForDateFinModified = true;
        this.codForDateFinNull = false;
    }
    
	/** Asigna un valor nulo a la columna de tipo <code>long</code>. */
    public void setNullCodForDateFin() {
    	this.codForDateFin = 0;
        this.codForDateFinModified = true;
        this.codForDateFinNull = true;
    }
    
	/**
	 * Obtiene la suma de los valores de la columna de tipo <code>long</code> que cumplen un criterio.
	 */
    public static double sumCodForDateFin(Connection _connection, String _where) throws SQLException {
    	return CenbdtMeasuresRecalc.sumByCriteria(_connection, _where, "COD_FOR_DATE_FIN");
    }
    
    public boolean isNullCodForDateFin() {
    	return this.codForDateFinNull;
    }
    
	/**
	 * Obtiene la columna de tipo <code>String</code>.
	 */
    public String getHourExecution() {
    	// Same mapping as the other string getters: a null field and the text "null" both come
    	// back as "".
    	if (this.hourExecution==null)
    		return "";
    	if (this.hourExecution.equals("null"))
    		return "";
    	return this.hourExecution;
    }
    
	/** Asigna un valor a la columna de tipo <code>String</code>. */
    public void setHourExecution(String _hourExecution) {
        this.hourExecution = _hourExecution;
        this.hourExecutionModified = true;
        this.hourExecutionNull = (this.hourExecution == null);
    }
    
	/** Asigna un valor nulo a la columna de tipo <code>String</code>. */
    public void setNullHourExecution() {
    	this.hourExecution = null;
        this.hourExecutionModified = true;
        this.hourExecutionNull = true;
    }
    
    public boolean isNullHourExecution() {
    	return this.hourExecutionNull;
    }
    
	/**
	 * Crea un objeto copia del objeto actual.
	 */
    public CenbdtMeasuresRecalc
    	copy() {
		// The copy is filled through the public setters, so every column of the new object is
		// marked modified and an insert on it writes all columns. Strings are read through their
		// getters, so a stored "null" becomes "" in the copy. Dates go through setCreateDate and
		// setUpdateDate, not the Extended variants, so they pass through simpleDateWithoutTime
		// again. The lock value is copied as well.
		CenbdtMeasuresRecalc newObj = new CenbdtMeasuresRecalc();
		if (this.idMeasuresRecalcNull)
			newObj.setNullIdMeasuresRecalc();
		else
			newObj.setIdMeasuresRecalc(this.getIdMeasuresRecalc());
		if (this.codMedidaNull)
			newObj.setNullCodMedida();
		else
			newObj.setCodMedida(this.getCodMedida());
		if (this.codTypeNull)
			newObj.setNullCodType();
		else
			newObj.setCodType(this.getCodType());
		if (this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if (this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if (this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if (this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if (this.idInfoManagementNull)
			newObj.setNullIdInfoManagement();
		else
			newObj.setIdInfoManagement(this.getIdInfoManagement());
		if (this.codForDateIniNull)
			newObj.setNullCodForDateIni();
		else
			newObj.setCodForDateIni(this.getCodForDateIni());
		if (this.codForDateFinNull)
			newObj.setNullCodForDateFin();
		else
			newObj.setCodForDateFin(this.getCodForDateFin());
		if (this.hourExecutionNull)
			newObj.setNullHourExecution();
		else
			newObj.setHourExecution(this.getHourExecution());
		return newObj;
    }
    
    /**
     * Establece el estado de los atributos a "no modificado".
     */
	protected void resetModifiedFlags() {
        // Called after a successful insert, update or load, so a later update sends only the
        // columns changed after that point.
        this.idMeasuresRecalcModified = false;
        this.codMedidaModified = false;
        this.codTypeModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.idInfoManagementModified = false;
        this.codForDateIniModified = false;
        this.codForDateFinModified = false;
        this.hourExecutionModified = false;
    }
    
    /**
     * Establece el estado de los atributos a "modificado".
     */
	protected void setModifiedFlags() {
        // Called after delete, so calling insert on the same object afterwards writes every column
        // again.
        this.idMeasuresRecalcModified = true;
        this.codMedidaModified = true;
        this.codTypeModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.idInfoManagementModified = true;
        this.codForDateIniModified = true;
        this.codForDateFinModified = true;
        this.hourExecutionModified = true;
    }
    
    /**
     * Inserta un registro en la base de datos con los datos de este objeto.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Column names and "?" placeholders grow side by side. cFirstTime is a space before the
        // first item and a comma after it, so with only COD_MEDIDA and HOUR_EXECUTION modified,
        // strColumns becomes ' "COD_MEDIDA","HOUR_EXECUTION","OPTIMIST_LOCK"' and strValues '
        // ?,?,?'. Names are wrapped in double quotes, which makes the database match them as exact
        // upper-case identifiers.
        StringBuffer strColumns = new StringBuffer(196);
        StringBuffer strValues = new StringBuffer(36);
        char cFirstTime = ' ';
		if (idMeasuresRecalcModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEASURES_RECALC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codMedidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TYPE");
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
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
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
		if (idInfoManagementModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INFO_MANAGEMENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codForDateIniModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FOR_DATE_INI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codForDateFinModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FOR_DATE_FIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (hourExecutionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HOUR_EXECUTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever its flags say, so even an object with nothing
		// modified produces a valid INSERT that sets only the lock.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
        // The initial capacity only sizes the buffer; StringBuffer grows if the statement is
        // longer.
        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_MEASURES_RECALC(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        
        PreparedStatement ps = null;
		// Parameters are bound under the same conditions and in the same order as the columns were
		// appended above. A new column has to be added in the same position in both passes, or
		// values land in the wrong columns.
		int iIndex = 1;
		try {
		    ps = _connection.prepareStatement(strSentence.toString());
			if (idMeasuresRecalcModified) {
				if (idMeasuresRecalcNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idMeasuresRecalc);
				iIndex++;
			}
			if (codMedidaModified) {
				if (codMedidaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codMedida);
				iIndex++;
			}
			if (codTypeModified) {
				// A null boolean is bound as NUMERIC NULL; true and false become 1 and 0.
				if (codTypeNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else 
					if (codType)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}
			if (createDateModified) {
				// Dates are bound as Timestamps from their milliseconds, so whatever time part the
				// Date holds is written too.
				if (createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (idInfoManagementModified) {
				if (idInfoManagementNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idInfoManagement);
				iIndex++;
			}
			if (codForDateIniModified) {
				if (codForDateIniNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codForDateIni);
				iIndex++;
			}
			if (codForDateFinModified) {
				if (codForDateFinNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, codForDateFin);
				iIndex++;
			}
			if (hourExecutionModified) {
				if (hourExecutionNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, hourExecution);
				iIndex++;
			}
			// The final placeholder is the lock, always 1. The field is set to 1 before
			// executeUpdate, so if the insert throws, the object already shows lock 1 while its
			// modified flags stay as they were.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
	        if (ps != null) ps.close();
		}
		// Reached only when executeUpdate succeeds; this also clears the modified flag that
		// setOptimistLock just set.
		this.resetModifiedFlags();
        // The result is always true; a failed insert is reported only through SQLException.
        return true;
    }
    
    /**
     * Inserta un registro en la base de datos, independientemente del estado de los atributos.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Ignores the modified flags and binds all twelve columns in SQL_INSERT_ALL order. Columns
        // never set are still flagged null, so they are written as NULL.
        PreparedStatement ps = null;
		int iIndex = 1;
		try {
		    ps = _connection.prepareStatement(CenbdtMeasuresRecalc.SQL_INSERT_ALL);
			if (idMeasuresRecalcNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idMeasuresRecalc);
			iIndex++;
			if (codMedidaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codMedida);
			iIndex++;
			if (codTypeNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else 
				ps.setInt(iIndex, codType ? 1 : 0);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if (idInfoManagementNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idInfoManagement);
			iIndex++;
			if (codForDateIniNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codForDateIni);
			iIndex++;
			if (codForDateFinNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, codForDateFin);
			iIndex++;
			if (hourExecutionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, hourExecution);
			iIndex++;
			// The lock parameter is always 1, as in insert.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
	        if (ps != null) ps.close();
		}
		this.resetModifiedFlags();
        return true;
    }
    
    /**
     * Actualiza en la base de datos el registro asociado con este objeto.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds "COL=?" pairs for the modified columns only, with the same leading-space and
        // comma scheme as insert.
        StringBuffer strSet = new StringBuffer(220);
		char cFirstTime = ' ';
		// Becomes true only for a data column; the lock alone does not count. An object with no
		// changes therefore runs no statement, keeps its lock and flags, and still returns true.
		boolean hasColumnToUpdate = false;
		// Placeholder only; the real next value is computed once the data parameters are bound.
		long lNextOptimistLock = 1;
		if (idMeasuresRecalcModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MEASURES_RECALC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codMedidaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTypeModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TYPE");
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
		if (idInfoManagementModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INFO_MANAGEMENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codForDateIniModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FOR_DATE_INI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codForDateFinModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FOR_DATE_FIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (hourExecutionModified) {
			strSet.append(cFirstTime);
			strSet.append("HOUR_EXECUTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock is always added to SET after the data columns, so its parameter comes right
		// after theirs.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
	    if (hasColumnToUpdate) {
		    StringBuffer strSentence = new StringBuffer(81 + strSet.length());
		    strSentence.append("UPDATE CENBDT_MEASURES_RECALC SET ");
		    strSentence.append(strSet);
		    // Requiring the old lock in WHERE makes the statement update nothing if another writer
		    // has advanced the lock since this object read or last wrote the row.
		    strSentence.append(" WHERE ID_MEASURES_RECALC=? AND OPTIMIST_LOCK=?");
	        
	        PreparedStatement psUpdate = null;
			// Data parameters follow the same conditions and order as the SET list above; both
			// passes must change together.
			int iIndex = 1;
			try {
			    psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idMeasuresRecalcModified) {
					if (idMeasuresRecalcNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idMeasuresRecalc);
					iIndex++;
				}
				if (codMedidaModified) {
					if (codMedidaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codMedida);
					iIndex++;
				}
				if (codTypeModified) {
					if (codTypeNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else 
						if (codType)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if (idInfoManagementModified) {
					if (idInfoManagementNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idInfoManagement);
					iIndex++;
				}
				if (codForDateIniModified) {
					if (codForDateIniNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codForDateIni);
					iIndex++;
				}
				if (codForDateFinModified) {
					if (codForDateFinNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codForDateFin);
					iIndex++;
				}
				if (hourExecutionModified) {
					if (hourExecutionNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, hourExecution);
					iIndex++;
				}
				// The lock cycles within 1..99: 5 becomes 6, 98 becomes 99, and 99 or any larger
				// value becomes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// After the data columns come the new lock, then the key, then the old lock. For
				// example, with only UPDATE_USER modified, the key 42 and lock 7, the bindings are
				// 1=user, 2=8, 3=42, 4=7.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idMeasuresRecalc);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
		        // Zero rows means the key is absent or the lock no longer matches. The exception
		        // leaves the in-memory lock and modified flags untouched, so the pending changes
		        // remain on the object.
		        if (psUpdate.executeUpdate() == 0)
		        	throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MEASURES_RECALC");
			} finally {
		        if (psUpdate != null) psUpdate.close();
			}
			// Only after success does the object take the new lock, which lets a later update on
			// the same object match the row again.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
	    }
        return true;
    }
    
    /**
     * Borra el registro asociado con este objeto de la base de datos.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	    // Binds the key and then the current lock; zero affected rows means the row is gone or its
	    // lock has moved on, and that raises GcgcCorruptedRegisterException.
	    StringBuffer strSentence = new StringBuffer(CenbdtMeasuresRecalc.SQL_DELETE);
        PreparedStatement ps = null;
		int iIndex = 1;
		try {
		    ps = _connection.prepareStatement(strSentence.toString());
			ps.setLong(iIndex, idMeasuresRecalc);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
	        if (ps.executeUpdate() == 0)
	        	throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MEASURES_RECALC");
		} finally {
	        if (ps != null) ps.close();
		}
		// After a successful delete, every column is marked modified, so insert would recreate the
		// row from all values held; insert then resets the lock to 1.
		this.setModifiedFlags();
        return true;
    }
    
    /**
     * Lee un registro de la base de datos y lo devuelve en un objeto.
     */
    public static CenbdtMeasuresRecalc read(Connection _connection, long _idMeasuresRecalc) throws SQLException {
        // Returns null when no row has the key. Under JDBC rules, closing the statement at the end
        // also closes its ResultSet.
        CenbdtMeasuresRecalc refCenbdtMeasuresRecalc = new CenbdtMeasuresRecalc();
        
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(CenbdtMeasuresRecalc.SQL_READ);
		ps.setLong(iIndex, _idMeasuresRecalc);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        
        if (rs.next()) {
        	refCenbdtMeasuresRecalc.loadResultSet(rs);
        }
        else {
        	refCenbdtMeasuresRecalc = null;
        }
        ps.close();
        
        return refCenbdtMeasuresRecalc;
    }
    
    /**
     * Copia los campos de un registro del <code>ResultSet</code> a los atributos del objeto.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
    	 // Every getter is followed at once by wasNull, which reports only the most recent read,
    	 // so each value and its null check must stay paired in this order.
    	 idMeasuresRecalc = _rs.getLong("ID_MEASURES_RECALC");
    idMeasuresRecalcNull = _rs.wasNull();
    	 codMedida = _rs.getLong("COD_MEDIDA");
    codMedidaNull = _rs.wasNull();
		 // Read with getBoolean, which the driver converts from the stored number; insert and
		 // update store 1 or 0.
		 codType = _rs.getBoolean("COD_TYPE");
   codTypeNull = _rs.wasNull();
// When the column has a value, getDate runs twice and the result is copied into a new
// java.sql.Date from its milliseconds. The wasNull check below refers to the last getDate call in
// either branch.
if (_rs.getDate("CREATE_DATE") != null)
    createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
else
    createDate = null;
   createDateNull = _rs.wasNull();
if (_rs.getDate("UPDATE_DATE") != null)
    updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
else
    updateDate = null;
   updateDateNull = _rs.wasNull();
	 updateProgram = _rs.getString("UPDATE_PROGRAM");
updateProgramNull = _rs.wasNull();
	 updateUser = _rs.getString("UPDATE_USER");
 updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
  optimistLockNull = _rs.wasNull();
		 idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
  idInfoManagementNull = _rs.wasNull();
		 codForDateIni = _rs.getLong("COD_FOR_DATE_INI");
  codForDateIniNull = _rs.wasNull();
		 codForDateFin = _rs.getLong("COD_FOR_DATE_FIN");
  codForDateFinNull = _rs.wasNull();
	 hourExecution = _rs.getString("HOUR_EXECUTION");
hourExecutionNull = _rs.wasNull();
		
		// A freshly loaded object has nothing pending, so an update right after loading sends only
		// the changes made later.
		this.resetModifiedFlags();
    }
    
    /**
     * Recibe una sentencia SQL en un <code>String</code> y devuelve un Vector de objetos.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are joined into the SQL text as given, and a null or blank value omits
        // the clause. For example, ("COD_MEDIDA=5", "CREATE_DATE") runs "SELECT * FROM
        // CENBDT_MEASURES_RECALC WHERE COD_MEDIDA=5  ORDER BY CREATE_DATE ".
        String query = "SELECT * FROM CENBDT_MEASURES_RECALC ";
        
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Returns an empty Vector, not null, when no row matches.
        Vector myCenbdtMeasuresRecalces = new Vector();
        
        while (ls_rs.next()) {
            CenbdtMeasuresRecalc myCenbdtMeasuresRecalc = new CenbdtMeasuresRecalc();
            myCenbdtMeasuresRecalc.loadResultSet(ls_rs);
            myCenbdtMeasuresRecalces.addElement(myCenbdtMeasuresRecalc);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtMeasuresRecalces;
    }
    
    /**
     * Recibe una sentencia SQL y devuelve un iterador sobre objetos.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Builds the same query text as search, but leaves the statement and result set open. The
        // caller must call close() on the returned iterator to release them.
        String query = "SELECT * FROM CENBDT_MEASURES_RECALC ";
        
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtMeasuresRecalces = new CenbdtMeasuresRecalc.SQLIterator(ls_rs);
        return itCenbdtMeasuresRecalces;
    }
    
    /**
     * Reads one row ahead: ne records whether the ResultSet is positioned on a row that next() has
     * not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator {
    	ResultSet rs;
    	boolean ne;
    	
    	public SQLIterator(ResultSet _rs) throws SQLException {
    		rs = _rs;
    		// Moves to the first row at once, so hasNext is correct before next is first called,
    		// including for an empty result.
    		ne = rs.next();
    	}
    	
    	public boolean hasNext() throws SQLException {
    		return ne;
    	}
    	
    	/**
    	 * Builds the object from the current row and then advances; once the rows are used up, it
    	 * throws NoSuchElementException instead of returning null.
    	 */
    	public Object next() throws SQLException {
    		if (this.hasNext()) {
		        CenbdtMeasuresRecalc myCenbdtMeasuresRecalc = new CenbdtMeasuresRecalc();
		        myCenbdtMeasuresRecalc.loadResultSet(rs);
				ne = rs.next();
		    	return myCenbdtMeasuresRecalc;
    		}
    		else {
    			throw new NoSuchElementException();
    		}
    	}
    	
    	/**
    	 * Closes the statement reached through the result set, then the result set itself.
    	 */
    	public void close() throws SQLException {
    		rs.getStatement().close();
    		rs.close();
    	}
    }
    
    /**
     * Recibe una sentencia SQL en un <code>String</code> y devuelve el número de objetos.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always returns exactly one row, even for an empty table, so next() is called
        // without checking its result.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MEASURES_RECALC ";
        if (_where != null && _where.trim().length() > 0) {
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
     * Recibe una sentencia SQL en un <code>String</code> y devuelve la suma de una columna.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // SUM over no matching rows yields SQL NULL, which getDouble returns as 0.0, so an empty
        // match and a sum of zeros give the same result. _columnName is inserted into the SQL text
        // as given.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MEASURES_RECALC ";
        if (_where != null && _where.trim().length() > 0) {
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
     * Recibe una sentencia SQL en un <code>String</code> y devuelve el resultado de aplicar una función a una columna.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // Applies the named aggregate. A BigDecimal result becomes a Double and a Timestamp
        // becomes a java.sql.Date with the same milliseconds; other types are returned as the
        // driver gives them. An SQL NULL result comes back as null.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MEASURES_RECALC ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
        	obj_result = ls_rs.getObject("CALCULATION");
        	if (obj_result instanceof BigDecimal) {
        		obj_result = new Double(((BigDecimal)obj_result).doubleValue());
        	}
        	else if (obj_result instanceof java.sql.Timestamp) {
        		obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        	}
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    
    /**
     * Recibe una sentencia SQL en un <code>String</code> y devuelve el máximo valor de la columna.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	// For example, MAX on a numeric column comes back as a Double when the driver returns a
    	// BigDecimal.
    	return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    /**
     * Recibe una sentencia SQL en un <code>String</code> y devuelve el mínimo valor de la columna.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	// Same path as maxByCriteria with "MIN"; a Timestamp result comes back as a java.sql.Date.
    	return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * Asigna a la clave primaria el siguiente valor de la secuencia.
     */
    public void newId(Connection _connection) throws SQLException {
    	ResultSet rs = null;
    	Statement st = null;
    	try {
	    	st = _connection.createStatement();
	        // Each call takes a fresh value from CENBDT_SEQ_MEASURES_RECALC through DUAL; if no
	        // row comes back, the key is left unchanged.
	        rs = st.executeQuery("SELECT CENBDT_SEQ_MEASURES_RECALC.NEXTVAL FROM DUAL");
	        if (rs.next()) {
	        	// Goes through the setter, so the key is marked modified and not null and is
	        	// included by the next insert.
	        	this.setIdMeasuresRecalc(rs.getLong(1));
	        }
	        rs.close();
    	}
    	finally {
    		if (st != null) st.close();
    	}
    }
    
    /**
     * Borrows a connection from the Pool singleton just to read the sequence and returns it in
     * finally, even when the query throws; the key is therefore obtained on a different connection
     * from the one the caller later uses to insert.
     */
    public void newId() throws SQLException {
    	Pool refPool = Pool.getInstance();
    	Connection conn = null;
    	try {
    		conn = refPool.getConnection();
    		this.newId(conn);
    	}
    	finally {
    		if (conn != null) refPool.freeConnection(conn);
    	}
    }
}

/*
 * Maps rows of the CENEMI_OFFICE_DIRECTIVE_DATA table to objects and back through JDBC. Each
 * column is held as a value plus a null flag and a modified flag. Setters raise the modified flag,
 * and insert and update build their SQL only from flagged columns, binding parameters in the same
 * order the columns were listed. read, search and searchIterator fill objects through
 * loadResultSet, which clears the modified flags. update and delete match on OPTIMIST_LOCK, which
 * insert sets to 1 and each successful update advances, so an outdated object gets
 * GcgcCorruptedRegisterException instead of a write.
 */
package com.cydenex.ocen.emi.manage.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds no connection of its own: each persistence method takes a Connection from the caller, who
 * keeps ownership of commit, rollback and closing. Only the no-argument newId() borrows a
 * connection, from Pool.
 */
public class CenemiOfficeDirectiveData {
	/**
	 * Returns 0 when the column is SQL NULL, so use isNullIdOfficeDirectiveData to tell a stored 0
	 * from a missing key.
	 */
	public long getIdOfficeDirectiveData() {
		return idOfficeDirectiveData;
	}

	/**
	 * Marks the key as modified and non-null so insert and update write it; newId assigns sequence
	 * values through this setter.
	 */
	public void setIdOfficeDirectiveData(long _idOfficeDirectiveData) {
		this.idOfficeDirectiveData = _idOfficeDirectiveData;
		this.idOfficeDirectiveDataModified = true;
		this.idOfficeDirectiveDataNull = false;
	}

	/**
	 * The 0 is only a placeholder: insert and update read the null flag, not this value, and bind
	 * SQL NULL.
	 */
	public void setNullIdOfficeDirectiveData() {
		this.idOfficeDirectiveData = 0;
		this.idOfficeDirectiveDataModified = true;
		this.idOfficeDirectiveDataNull = true;
	}

	/**
	 * Delegates to sumByCriteria with a fixed column name. Each long column has such a wrapper;
	 * string and date columns have none.
	 */
	public static double sumIdOfficeDirectiveData(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_OFFICE_DIRECTIVE_DATA");
	}

	public boolean isNullIdOfficeDirectiveData() {
		return this.idOfficeDirectiveDataNull;
	}

	public long getIdOfficeDirectiveFile() {
		return idOfficeDirectiveFile;
	}

	public void setIdOfficeDirectiveFile(long _idOfficeDirectiveFile) {
		this.idOfficeDirectiveFile = _idOfficeDirectiveFile;
		this.idOfficeDirectiveFileModified = true;
		this.idOfficeDirectiveFileNull = false;
	}

	public void setNullIdOfficeDirectiveFile() {
		this.idOfficeDirectiveFile = 0;
		this.idOfficeDirectiveFileModified = true;
		this.idOfficeDirectiveFileNull = true;
	}

	public static double sumIdOfficeDirectiveFile(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_OFFICE_DIRECTIVE_FILE");
	}

	public boolean isNullIdOfficeDirectiveFile() {
		return this.idOfficeDirectiveFileNull;
	}

	/**
	 * Maps both Java null and the literal text "null" to an empty string, so this getter cannot
	 * tell an empty value from a missing one; isNullIdComponent reports the SQL null state.
	 */
	public String getIdComponent() {
		if (this.idComponent == null)
			return "";
		else if (this.idComponent.equals("null"))
			return "";
		else
			return this.idComponent;
	}

	/**
	 * Passing null has the same effect as setNullIdComponent, because the null flag follows the
	 * argument. Any non-null string, including an empty one, is stored and later written as given.
	 */
	public void setIdComponent(String _idComponent) {
		this.idComponent = _idComponent;
		this.idComponentModified = true;
		this.idComponentNull = (this.idComponent == null);
	}

	public void setNullIdComponent() {
		this.idComponent = null;
		this.idComponentModified = true;
		this.idComponentNull = true;
	}

	public boolean isNullIdComponent() {
		return this.idComponentNull;
	}

	public String getDescription() {
		if (this.description == null)
			return "";
		else if (this.description.equals("null"))
			return "";
		else
			return this.description;
	}

	public void setDescription(String _description) {
		this.description = _description;
		this.descriptionModified = true;
		this.descriptionNull = (this.description == null);
	}

	public void setNullDescription() {
		this.description = null;
		this.descriptionModified = true;
		this.descriptionNull = true;
	}

	public boolean isNullDescription() {
		return this.descriptionNull;
	}

	public String getIdUnidad() {
		if (this.idUnidad == null)
			return "";
		else if (this.idUnidad.equals("null"))
			return "";
		else
			return this.idUnidad;
	}

	public void setIdUnidad(String _idUnidad) {
		this.idUnidad = _idUnidad;
		this.idUnidadModified = true;
		this.idUnidadNull = (this.idUnidad == null);
	}

	public void setNullIdUnidad() {
		this.idUnidad = null;
		this.idUnidadModified = true;
		this.idUnidadNull = true;
	}

	public boolean isNullIdUnidad() {
		return this.idUnidadNull;
	}

	public String getIdMagnitud() {
		if (this.idMagnitud == null)
			return "";
		else if (this.idMagnitud.equals("null"))
			return "";
		else
			return this.idMagnitud;
	}

	public void setIdMagnitud(String _idMagnitud) {
		this.idMagnitud = _idMagnitud;
		this.idMagnitudModified = true;
		this.idMagnitudNull = (this.idMagnitud == null);
	}

	public void setNullIdMagnitud() {
		this.idMagnitud = null;
		this.idMagnitudModified = true;
		this.idMagnitudNull = true;
	}

	public boolean isNullIdMagnitud() {
		return this.idMagnitudNull;
	}

	public String getMaskPeriod() {
		if (this.maskPeriod == null)
			return "";
		else if (this.maskPeriod.equals("null"))
			return "";
		else
			return this.maskPeriod;
	}

	public void setMaskPeriod(String _maskPeriod) {
		this.maskPeriod = _maskPeriod;
		this.maskPeriodModified = true;
		this.maskPeriodNull = (this.maskPeriod == null);
	}

	public void setNullMaskPeriod() {
		this.maskPeriod = null;
		this.maskPeriodModified = true;
		this.maskPeriodNull = true;
	}

	public boolean isNullMaskPeriod() {
		return this.maskPeriodNull;
	}

	public String getIdInforme() {
		if (this.idInforme == null)
			return "";
		else if (this.idInforme.equals("null"))
			return "";
		else
			return this.idInforme;
	}

	public void setIdInforme(String _idInforme) {
		this.idInforme = _idInforme;
		this.idInformeModified = true;
		this.idInformeNull = (this.idInforme == null);
	}

	public void setNullIdInforme() {
		this.idInforme = null;
		this.idInformeModified = true;
		this.idInformeNull = true;
	}

	public boolean isNullIdInforme() {
		return this.idInformeNull;
	}

	public String getTypeComponent() {
		if (this.typeComponent == null)
			return "";
		else if (this.typeComponent.equals("null"))
			return "";
		else
			return this.typeComponent;
	}

	public void setTypeComponent(String _typeComponent) {
		this.typeComponent = _typeComponent;
		this.typeComponentModified = true;
		this.typeComponentNull = (this.typeComponent == null);
	}

	public void setNullTypeComponent() {
		this.typeComponent = null;
		this.typeComponentModified = true;
		this.typeComponentNull = true;
	}

	public boolean isNullTypeComponent() {
		return this.typeComponentNull;
	}

	public String getIdUp() {
		if (this.idUp == null)
			return "";
		else if (this.idUp.equals("null"))
			return "";
		else
			return this.idUp;
	}

	public void setIdUp(String _idUp) {
		this.idUp = _idUp;
		this.idUpModified = true;
		this.idUpNull = (this.idUp == null);
	}

	public void setNullIdUp() {
		this.idUp = null;
		this.idUpModified = true;
		this.idUpNull = true;
	}

	public boolean isNullIdUp() {
		return this.idUpNull;
	}

	public String getIdMoneda() {
		if (this.idMoneda == null)
			return "";
		else if (this.idMoneda.equals("null"))
			return "";
		else
			return this.idMoneda;
	}

	public void setIdMoneda(String _idMoneda) {
		this.idMoneda = _idMoneda;
		this.idMonedaModified = true;
		this.idMonedaNull = (this.idMoneda == null);
	}

	public void setNullIdMoneda() {
		this.idMoneda = null;
		this.idMonedaModified = true;
		this.idMonedaNull = true;
	}

	public boolean isNullIdMoneda() {
		return this.idMonedaNull;
	}

	public String getIdIndicador() {
		if (this.idIndicador == null)
			return "";
		else if (this.idIndicador.equals("null"))
			return "";
		else
			return this.idIndicador;
	}

	public void setIdIndicador(String _idIndicador) {
		this.idIndicador = _idIndicador;
		this.idIndicadorModified = true;
		this.idIndicadorNull = (this.idIndicador == null);
	}

	public void setNullIdIndicador() {
		this.idIndicador = null;
		this.idIndicadorModified = true;
		this.idIndicadorNull = true;
	}

	public boolean isNullIdIndicador() {
		return this.idIndicadorNull;
	}

	/**
	 * As with the other long columns, 0 here stands for both a stored 0 and NULL.
	 */
	public long getCodMedidaValor() {
		return codMedidaValor;
	}

	public void setCodMedidaValor(long _codMedidaValor) {
		this.codMedidaValor = _codMedidaValor;
		this.codMedidaValorModified = true;
		this.codMedidaValorNull = false;
	}

	public void setNullCodMedidaValor() {
		this.codMedidaValor = 0;
		this.codMedidaValorModified = true;
		this.codMedidaValorNull = true;
	}

	public static double sumCodMedidaValor(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_MEDIDA_VALOR");
	}

	public boolean isNullCodMedidaValor() {
		return this.codMedidaValorNull;
	}

	public long getAgnoEstructura() {
		return agnoEstructura;
	}

	public void setAgnoEstructura(long _agnoEstructura) {
		this.agnoEstructura = _agnoEstructura;
		this.agnoEstructuraModified = true;
		this.agnoEstructuraNull = false;
	}

	public void setNullAgnoEstructura() {
		this.agnoEstructura = 0;
		this.agnoEstructuraModified = true;
		this.agnoEstructuraNull = true;
	}

	public static double sumAgnoEstructura(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "AGNO_ESTRUCTURA");
	}

	public boolean isNullAgnoEstructura() {
		return this.agnoEstructuraNull;
	}

	public String getMaskDateValor() {
		if (this.maskDateValor == null)
			return "";
		else if (this.maskDateValor.equals("null"))
			return "";
		else
			return this.maskDateValor;
	}

	public void setMaskDateValor(String _maskDateValor) {
		this.maskDateValor = _maskDateValor;
		this.maskDateValorModified = true;
		this.maskDateValorNull = (this.maskDateValor == null);
	}

	public void setNullMaskDateValor() {
		this.maskDateValor = null;
		this.maskDateValorModified = true;
		this.maskDateValorNull = true;
	}

	public boolean isNullMaskDateValor() {
		return this.maskDateValorNull;
	}

	/**
	 * Returns the stored Date object itself. A change made through the caller's reference alters
	 * this row's value without raising the modified flag.
	 */
	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
	 * null flag is taken from what the helper returns, not from the argument.
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * Stores the date exactly as given, with no helper call, and insert and update then send it as
	 * a Timestamp built from its milliseconds.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return this.createDateNull;
	}

	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Same pair as for the creation date: this setter goes through simpleDateWithoutTime, while
	 * setUpdateDateExtended keeps the value as passed.
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return this.updateDateNull;
	}

	public String getUpdateProgram() {
		if (this.updateProgram == null)
			return "";
		else if (this.updateProgram.equals("null"))
			return "";
		else
			return this.updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}

	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return this.updateProgramNull;
	}

	public String getUpdateUser() {
		if (this.updateUser == null)
			return "";
		else if (this.updateUser.equals("null"))
			return "";
		else
			return this.updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}

	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return this.updateUserNull;
	}

	/**
	 * Version counter read from OPTIMIST_LOCK. update and delete send it in their WHERE clause, so
	 * it must hold the value last read or written for the row.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Changing this by hand changes the version that update and delete match against. insert
	 * ignores it and always writes 1, and update never checks its modified flag.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public String getCodConceptEmi() {
		if (this.codConceptEmi == null)
			return "";
		else if (this.codConceptEmi.equals("null"))
			return "";
		else
			return this.codConceptEmi;
	}

	public void setCodConceptEmi(String _codConceptEmi) {
		this.codConceptEmi = _codConceptEmi;
		this.codConceptEmiModified = true;
		this.codConceptEmiNull = (this.codConceptEmi == null);
	}

	public void setNullCodConceptEmi() {
		this.codConceptEmi = null;
		this.codConceptEmiModified = true;
		this.codConceptEmiNull = true;
	}

	public boolean isNullCodConceptEmi() {
		return this.codConceptEmiNull;
	}

	public String getIdUe() {
		if (this.idUe == null)
			return "";
		else if (this.idUe.equals("null"))
			return "";
		else
			return this.idUe;
	}

	public void setIdUe(String _idUe) {
		this.idUe = _idUe;
		this.idUeModified = true;
		this.idUeNull = (this.idUe == null);
	}

	public void setNullIdUe() {
		this.idUe = null;
		this.idUeModified = true;
		this.idUeNull = true;
	}

	public boolean isNullIdUe() {
		return this.idUeNull;
	}

	/**
	 * Builds a detached object through the public setters, so every column of the copy is flagged
	 * as modified whatever its state here, and the copy's insert lists all of them. String values
	 * pass through their getters, so a stored "null" text becomes an empty string in the copy.
	 */
	public CenemiOfficeDirectiveData copy() {
		CenemiOfficeDirectiveData newObj = new CenemiOfficeDirectiveData();
		if (this.idOfficeDirectiveDataNull) 
			newObj.setNullIdOfficeDirectiveData();
		else
			newObj.setIdOfficeDirectiveData(this.getIdOfficeDirectiveData());
		if (this.idOfficeDirectiveFileNull) 
			newObj.setNullIdOfficeDirectiveFile();
		else
			newObj.setIdOfficeDirectiveFile(this.getIdOfficeDirectiveFile());
		if (this.idComponentNull) 
			newObj.setNullIdComponent();
		else
			newObj.setIdComponent(this.getIdComponent());
		if (this.descriptionNull) 
			newObj.setNullDescription();
		else
			newObj.setDescription(this.getDescription());
		if (this.idUnidadNull) 
			newObj.setNullIdUnidad();
		else
			newObj.setIdUnidad(this.getIdUnidad());
		if (this.idMagnitudNull) 
			newObj.setNullIdMagnitud();
		else
			newObj.setIdMagnitud(this.getIdMagnitud());
		if (this.maskPeriodNull) 
			newObj.setNullMaskPeriod();
		else
			newObj.setMaskPeriod(this.getMaskPeriod());
		if (this.idInformeNull) 
			newObj.setNullIdInforme();
		else
			newObj.setIdInforme(this.getIdInforme());
		if (this.typeComponentNull) 
			newObj.setNullTypeComponent();
		else
			newObj.setTypeComponent(this.getTypeComponent());
		if (this.idUpNull) 
			newObj.setNullIdUp();
		else
			newObj.setIdUp(this.getIdUp());
		if (this.idMonedaNull) 
			newObj.setNullIdMoneda();
		else
			newObj.setIdMoneda(this.getIdMoneda());
		if (this.idIndicadorNull) 
			newObj.setNullIdIndicador();
		else
			newObj.setIdIndicador(this.getIdIndicador());
		if (this.codMedidaValorNull) 
			newObj.setNullCodMedidaValor();
		else
			newObj.setCodMedidaValor(this.getCodMedidaValor());
		if (this.agnoEstructuraNull) 
			newObj.setNullAgnoEstructura();
		else
			newObj.setAgnoEstructura(this.getAgnoEstructura());
		if (this.maskDateValorNull) 
			newObj.setNullMaskDateValor();
		else
			newObj.setMaskDateValor(this.getMaskDateValor());
		// Copies through setCreateDate, not the Extended variant, so the copy's date also passes
		// through simpleDateWithoutTime; the update date below is handled the same way.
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
		if (this.codConceptEmiNull) 
			newObj.setNullCodConceptEmi();
		else
			newObj.setCodConceptEmi(this.getCodConceptEmi());
		if (this.idUeNull) 
			newObj.setNullIdUe();
		else
			newObj.setIdUe(this.getIdUe());
		return newObj;
	}

	/**
	 * Clears only the modified flags. Values and null flags stay, so a following update has
	 * nothing to write until a setter runs.
	 */
	protected void resetModifiedFlags() {
		this.idOfficeDirectiveDataModified = false;
		this.idOfficeDirectiveFileModified = false;
		this.idComponentModified = false;
		this.descriptionModified = false;
		this.idUnidadModified = false;
		this.idMagnitudModified = false;
		this.maskPeriodModified = false;
		this.idInformeModified = false;
		this.typeComponentModified = false;
		this.idUpModified = false;
		this.idMonedaModified = false;
		this.idIndicadorModified = false;
		this.codMedidaValorModified = false;
		this.agnoEstructuraModified = false;
		this.maskDateValorModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
		this.codConceptEmiModified = false;
		this.idUeModified = false;
	}

	/**
	 * Flags every column, so the next insert or update lists all of them. delete calls this after
	 * the row is removed.
	 */
	protected void setModifiedFlags() {
		this.idOfficeDirectiveDataModified = true;
		this.idOfficeDirectiveFileModified = true;
		this.idComponentModified = true;
		this.descriptionModified = true;
		this.idUnidadModified = true;
		this.idMagnitudModified = true;
		this.maskPeriodModified = true;
		this.idInformeModified = true;
		this.typeComponentModified = true;
		this.idUpModified = true;
		this.idMonedaModified = true;
		this.idIndicadorModified = true;
		this.codMedidaValorModified = true;
		this.agnoEstructuraModified = true;
		this.maskDateValorModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
		this.codConceptEmiModified = true;
		this.idUeModified = true;
	}

	/**
	 * Builds the INSERT from modified columns only: each adds a quoted name to strColumns and a ?
	 * to strValues. Example: with only the key and DESCRIPTION set, the SQL lists
	 * "ID_OFFICE_DIRECTIVE_DATA","DESCRIPTION","OPTIMIST_LOCK" with three placeholders. Returns
	 * true whenever no exception is thrown.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		// These sizes are only initial capacities; StringBuffer grows as needed.
		StringBuffer strColumns = new StringBuffer(344);
		StringBuffer strValues = new StringBuffer(66);
		// cFirstTime is a space before the first entry and a comma before each later one, so the
		// list never starts with a comma.
		char cFirstTime = ' ';
		if (this.idOfficeDirectiveDataModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_OFFICE_DIRECTIVE_DATA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idOfficeDirectiveFileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_OFFICE_DIRECTIVE_FILE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idComponentModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_COMPONENT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.descriptionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DESCRIPTION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idUnidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_UNIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idMagnitudModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_MAGNITUD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.maskPeriodModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("MASK_PERIOD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idInformeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_INFORME");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.typeComponentModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TYPE_COMPONENT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idUpModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_UP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idMonedaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_MONEDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idIndicadorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_INDICADOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codMedidaValorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_MEDIDA_VALOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.agnoEstructuraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("AGNO_ESTRUCTURA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.maskDateValorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("MASK_DATE_VALOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codConceptEmiModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CONCEPT_EMI");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idUeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_UE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last, outside the flag checks. Even an
		// object with no modified column therefore inserts a row that supplies only this column.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENEMI_OFFICE_DIRECTIVE_DATA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		// Parameter indices start at 1, and iIndex advances once per bound value. The blocks below
		// must test the same flags in the same order as the column list above, or values land in
		// the wrong columns.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.idOfficeDirectiveDataModified) {
				// Null columns are bound with setNull and an SQL type. The type is NUMERIC for
				// long columns, VARCHAR for strings and DATE for dates. The placeholder 0 or null
				// in the field is never sent.
				if (this.idOfficeDirectiveDataNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, this.idOfficeDirectiveData);
			}
			if (this.idOfficeDirectiveFileModified) {
				if (this.idOfficeDirectiveFileNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, this.idOfficeDirectiveFile);
			}
			// Strings are bound from the raw field, not through the getter, so a stored "null"
			// text is written as that text.
			if (this.idComponentModified) {
				if (this.idComponentNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.idComponent);
			}
			if (this.descriptionModified) {
				if (this.descriptionNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.description);
			}
			if (this.idUnidadModified) {
				if (this.idUnidadNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.idUnidad);
			}
			if (this.idMagnitudModified) {
				if (this.idMagnitudNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.idMagnitud);
			}
			if (this.maskPeriodModified) {
				if (this.maskPeriodNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.maskPeriod);
			}
			if (this.idInformeModified) {
				if (this.idInformeNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.idInforme);
			}
			if (this.typeComponentModified) {
				if (this.typeComponentNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.typeComponent);
			}
			if (this.idUpModified) {
				if (this.idUpNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.idUp);
			}
			if (this.idMonedaModified) {
				if (this.idMonedaNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.idMoneda);
			}
			if (this.idIndicadorModified) {
				if (this.idIndicadorNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.idIndicador);
			}
			if (this.codMedidaValorModified) {
				if (this.codMedidaValorNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, this.codMedidaValor);
			}
			if (this.agnoEstructuraModified) {
				if (this.agnoEstructuraNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex++, this.agnoEstructura);
			}
			if (this.maskDateValorModified) {
				if (this.maskDateValorNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.maskDateValor);
			}
			// Dates go out as Timestamps built from the stored milliseconds, so any time of day
			// kept by setCreateDateExtended reaches the database.
			if (this.createDateModified) {
				if (this.createDateNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.createDate.getTime()));
			}
			if (this.updateDateModified) {
				if (this.updateDateNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.updateDate.getTime()));
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.updateProgram);
			}
			if (this.updateUserModified) {
				if (this.updateUserNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.updateUser);
			}
			if (this.codConceptEmiModified) {
				if (this.codConceptEmiNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.codConceptEmi);
			}
			if (this.idUeModified) {
				if (this.idUeNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex++, this.idUe);
			}
			// Binds the final ? that pairs with OPTIMIST_LOCK, so a new row always starts at
			// version 1. The object is set to match before executeUpdate, so later update or
			// delete calls on it match the row.
			ps.setLong(iIndex++, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Reached only when executeUpdate did not throw. On failure the flags stay set, so a retry
		// writes the same columns. This call also clears the flag that setOptimistLock raised
		// above.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all 22 columns whatever their modified flags, using the fixed column list. The
	 * binding order follows that list, which puts OPTIMIST_LOCK last although its field sits
	 * between updateUser and codConceptEmi.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement("INSERT INTO CENEMI_OFFICE_DIRECTIVE_DATA(ID_OFFICE_DIRECTIVE_DATA,ID_OFFICE_DIRECTIVE_FILE,ID_COMPONENT,DESCRIPTION,ID_UNIDAD,ID_MAGNITUD,MASK_PERIOD,ID_INFORME,TYPE_COMPONENT,ID_UP,ID_MONEDA,ID_INDICADOR,COD_MEDIDA_VALOR,AGNO_ESTRUCTURA,MASK_DATE_VALOR,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_CONCEPT_EMI,ID_UE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			// No modified-flag checks here: each column is bound only from its null flag and field
			// value.
			if (this.idOfficeDirectiveDataNull)
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex++, this.idOfficeDirectiveData);
			if (this.idOfficeDirectiveFileNull)
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex++, this.idOfficeDirectiveFile);
			if (this.idComponentNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.idComponent);
			if (this.descriptionNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.description);
			if (this.idUnidadNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.idUnidad);
			if (this.idMagnitudNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.idMagnitud);
			if (this.maskPeriodNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.maskPeriod);
			if (this.idInformeNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.idInforme);
			if (this.typeComponentNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.typeComponent);
			if (this.idUpNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.idUp);
			if (this.idMonedaNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.idMoneda);
			if (this.idIndicadorNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.idIndicador);
			if (this.codMedidaValorNull)
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex++, this.codMedidaValor);
			if (this.agnoEstructuraNull)
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex++, this.agnoEstructura);
			if (this.maskDateValorNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.maskDateValor);
			if (this.createDateNull)
				ps.setNull(iIndex++, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.createDate.getTime()));
			if (this.updateDateNull)
				ps.setNull(iIndex++, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex++, new java.sql.Timestamp(this.updateDate.getTime()));
			if (this.updateProgramNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.updateProgram);
			if (this.updateUserNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.updateUser);
			if (this.codConceptEmiNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.codConceptEmi);
			if (this.idUeNull)
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++, this.idUe);
			// As in insert, the stored version is always 1, regardless of the optimistLock field.
			ps.setLong(iIndex++, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Builds the SET list from modified columns and always ends it with OPTIMIST_LOCK=?. The
	 * statement runs only when at least one data column was modified. Otherwise nothing is sent,
	 * the version stays as it is, and true is still returned.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(388);
		// Example: with only DESCRIPTION and ID_UE changed, strSet becomes "
		// DESCRIPTION=?,ID_UE=?,OPTIMIST_LOCK=?", with a space before the first entry and commas
		// after it.
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (this.idOfficeDirectiveDataModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OFFICE_DIRECTIVE_DATA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idOfficeDirectiveFileModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OFFICE_DIRECTIVE_FILE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idComponentModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_COMPONENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.descriptionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idMagnitudModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MAGNITUD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.maskPeriodModified) {
			strSet.append(cFirstTime);
			strSet.append("MASK_PERIOD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idInformeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INFORME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.typeComponentModified) {
			strSet.append(cFirstTime);
			strSet.append("TYPE_COMPONENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idUpModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idMonedaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MONEDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idIndicadorModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INDICADOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codMedidaValorModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIDA_VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.agnoEstructuraModified) {
			strSet.append(cFirstTime);
			strSet.append("AGNO_ESTRUCTURA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.maskDateValorModified) {
			strSet.append(cFirstTime);
			strSet.append("MASK_DATE_VALOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codConceptEmiModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONCEPT_EMI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idUeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Appended even when no column was modified. In that case cFirstTime is still a space and
		// the sentence is never built.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Only the data columns set hasColumnToUpdate, so a change to optimistLock alone causes no
		// write.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(93 + strSet.length());
			strSentence.append("UPDATE CENEMI_OFFICE_DIRECTIVE_DATA");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			// Matches the row on the key and on the version this object holds. The write therefore
			// takes effect only if no other update has advanced OPTIMIST_LOCK since this object
			// last read or wrote the row.
			strSentence.append(" WHERE ID_OFFICE_DIRECTIVE_DATA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Same flag tests in the same order as the SET list built above, so each value
				// meets its own placeholder.
				if (this.idOfficeDirectiveDataModified) {
					if (this.idOfficeDirectiveDataNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, this.idOfficeDirectiveData);
				}
				if (this.idOfficeDirectiveFileModified) {
					if (this.idOfficeDirectiveFileNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, this.idOfficeDirectiveFile);
				}
				if (this.idComponentModified) {
					if (this.idComponentNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.idComponent);
				}
				if (this.descriptionModified) {
					if (this.descriptionNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.description);
				}
				if (this.idUnidadModified) {
					if (this.idUnidadNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.idUnidad);
				}
				if (this.idMagnitudModified) {
					if (this.idMagnitudNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.idMagnitud);
				}
				if (this.maskPeriodModified) {
					if (this.maskPeriodNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.maskPeriod);
				}
				if (this.idInformeModified) {
					if (this.idInformeNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.idInforme);
				}
				if (this.typeComponentModified) {
					if (this.typeComponentNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.typeComponent);
				}
				if (this.idUpModified) {
					if (this.idUpNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.idUp);
				}
				if (this.idMonedaModified) {
					if (this.idMonedaNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.idMoneda);
				}
				if (this.idIndicadorModified) {
					if (this.idIndicadorNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.idIndicador);
				}
				if (this.codMedidaValorModified) {
					if (this.codMedidaValorNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, this.codMedidaValor);
				}
				if (this.agnoEstructuraModified) {
					if (this.agnoEstructuraNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex++, this.agnoEstructura);
				}
				if (this.maskDateValorModified) {
					if (this.maskDateValorNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.maskDateValor);
				}
				if (this.createDateModified) {
					if (this.createDateNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(this.createDate.getTime()));
				}
				if (this.updateDateModified) {
					if (this.updateDateNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(this.updateDate.getTime()));
				}
				if (this.updateProgramModified) {
					if (this.updateProgramNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.updateProgram);
				}
				if (this.updateUserModified) {
					if (this.updateUserNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.updateUser);
				}
				if (this.codConceptEmiModified) {
					if (this.codConceptEmiNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.codConceptEmi);
				}
				if (this.idUeModified) {
					if (this.idUeNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex++, this.idUe);
				}
				// Values below 99 step up by one (5 becomes 6, 0 becomes 1, 98 becomes 99), and 99
				// or above wraps to 1. Rows written only through this class therefore keep
				// versions from 1 to 99.
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// Bind order matches the sentence: the new version for SET, then the key and the
				// current version for WHERE.
				psUpdate.setLong(iIndex++, lNextOptimistLock);
				psUpdate.setLong(iIndex++, this.idOfficeDirectiveData);
				psUpdate.setLong(iIndex++, this.optimistLock);
				// Zero affected rows means the key is absent or the version no longer matches. The
				// exception leaves this object's version and flags untouched.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_OFFICE_DIRECTIVE_DATA");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// Only after a successful write does the object take the new version and clear its
			// flags, keeping it in step with the stored row for the next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and current version and throws the same zero-rows exception as update.
	 * Afterwards every column is flagged as modified, so insert on the same object writes the full
	 * row again, with version 1.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement("DELETE FROM CENEMI_OFFICE_DIRECTIVE_DATA WHERE ID_OFFICE_DIRECTIVE_DATA=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex++, this.idOfficeDirectiveData);
			ps.setLong(iIndex++, this.optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_OFFICE_DIRECTIVE_DATA");
		} finally {
			if (ps != null)
				ps.close();
		}
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Looks up one row by key. Returns null when no row matches; otherwise returns an object
	 * filled by loadResultSet with no modified flags.
	 */
	public static CenemiOfficeDirectiveData read(Connection _connection, long _idOfficeDirectiveData) throws java.sql.SQLException {
		CenemiOfficeDirectiveData refCenemiOfficeDirectiveData = new CenemiOfficeDirectiveData();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENEMI_OFFICE_DIRECTIVE_DATA WHERE ID_OFFICE_DIRECTIVE_DATA=?");
		ps.setLong(iIndex++, _idOfficeDirectiveData);
		// Closing ps below also closes this result set, as JDBC requires of a statement's result
		// sets.
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenemiOfficeDirectiveData.loadResultSet(rs);
		else
			refCenemiOfficeDirectiveData = null;
		ps.close();
		return refCenemiOfficeDirectiveData;
	}

	/**
	 * Copies the current row of _rs by column name, so it works with any result set holding these
	 * columns, such as the SELECT * queries here. Each wasNull call must directly follow the
	 * getter for the same column, because it reports on the last value read. A SQL NULL number
	 * becomes 0 with its null flag set.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		this.idOfficeDirectiveData = _rs.getLong("ID_OFFICE_DIRECTIVE_DATA");
		this.idOfficeDirectiveDataNull = _rs.wasNull();
		this.idOfficeDirectiveFile = _rs.getLong("ID_OFFICE_DIRECTIVE_FILE");
		this.idOfficeDirectiveFileNull = _rs.wasNull();
		this.idComponent = _rs.getString("ID_COMPONENT");
		this.idComponentNull = _rs.wasNull();
		this.description = _rs.getString("DESCRIPTION");
		this.descriptionNull = _rs.wasNull();
		this.idUnidad = _rs.getString("ID_UNIDAD");
		this.idUnidadNull = _rs.wasNull();
		this.idMagnitud = _rs.getString("ID_MAGNITUD");
		this.idMagnitudNull = _rs.wasNull();
		this.maskPeriod = _rs.getString("MASK_PERIOD");
		this.maskPeriodNull = _rs.wasNull();
		this.idInforme = _rs.getString("ID_INFORME");
		this.idInformeNull = _rs.wasNull();
		this.typeComponent = _rs.getString("TYPE_COMPONENT");
		this.typeComponentNull = _rs.wasNull();
		this.idUp = _rs.getString("ID_UP");
		this.idUpNull = _rs.wasNull();
		this.idMoneda = _rs.getString("ID_MONEDA");
		this.idMonedaNull = _rs.wasNull();
		this.idIndicador = _rs.getString("ID_INDICADOR");
		this.idIndicadorNull = _rs.wasNull();
		this.codMedidaValor = _rs.getLong("COD_MEDIDA_VALOR");
		this.codMedidaValorNull = _rs.wasNull();
		this.agnoEstructura = _rs.getLong("AGNO_ESTRUCTURA");
		this.agnoEstructuraNull = _rs.wasNull();
		this.maskDateValor = _rs.getString("MASK_DATE_VALOR");
		this.maskDateValorNull = _rs.wasNull();
		// getDate runs twice on the non-null path. wasNull below then reports on the second call,
		// which reads the same column. The value is rebuilt as a new java.sql.Date from its
		// milliseconds.
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate = null;
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codConceptEmi = _rs.getString("COD_CONCEPT_EMI");
		this.codConceptEmiNull = _rs.wasNull();
		this.idUe = _rs.getString("ID_UE");
		this.idUeNull = _rs.wasNull();
		// Loaded values now match the database, so no column counts as changed, and an update
		// right after loading sends nothing.
		this.resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with optional criteria and ordering and reads every matching row into a Vector
	 * before closing the result set and statement. A null or blank _where or _sort leaves out its
	 * clause; otherwise the text follows WHERE or ORDER BY as given. An empty Vector means no row
	 * matched.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENEMI_OFFICE_DIRECTIVE_DATA ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenemiOfficeDirectiveDataes = new Vector();
		while (ls_rs.next()) {
			CenemiOfficeDirectiveData myCenemiOfficeDirectiveData = new CenemiOfficeDirectiveData();
			myCenemiOfficeDirectiveData.loadResultSet(ls_rs);
			myCenemiOfficeDirectiveDataes.addElement(myCenemiOfficeDirectiveData);
		}
		ls_rs.close();
		myStatement.close();
		return myCenemiOfficeDirectiveDataes;
	}

	/**
	 * Same query as search, but rows are loaded one at a time by SQLIterator. The statement is
	 * still open on return, so the caller must call close() on the iterator to release it and its
	 * result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENEMI_OFFICE_DIRECTIVE_DATA ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The SQLIterator constructor already moves to the first row, so hasNext is false at once
		// for an empty result.
		ISQLIterator itCenemiOfficeDirectiveDataes = new SQLIterator(ls_rs);
		return itCenemiOfficeDirectiveDataes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the single next() always finds it, and no
	 * matching rows gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_OFFICE_DIRECTIVE_DATA ";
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
	 * Serves the sumXxx wrappers, which pass fixed column names. SUM over no matching rows, or
	 * over only NULLs, is SQL NULL, which getDouble returns as 0, so an empty set reads like a
	 * total of 0. Results are doubles even for long columns.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_OFFICE_DIRECTIVE_DATA ";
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
	 * Returns the aggregate as a plain Object. BigDecimal results become Double and Timestamp
	 * results become java.sql.Date, the types this class uses for numbers and dates. Other types
	 * come back as the driver gives them, and NULL or a missing row yields null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_OFFICE_DIRECTIVE_DATA ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Unlike the sum wrappers, these two take the column name from the caller and pass it to
	 * functionByCriteria unchanged.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Reads the next value of the CENEMI_SEQ_OFFICE_DIREC_DATA sequence with a SELECT from DUAL
	 * and stores it through setIdOfficeDirectiveData. The key is then flagged as modified and
	 * non-null, so insert includes it. If the query returns no row, the key is left unchanged.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENEMI_SEQ_OFFICE_DIREC_DATA.NEXTVAL FROM DUAL");
			if (rs.next())
				this.setIdOfficeDirectiveData(rs.getLong(1));
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}

	/**
	 * Borrows a connection from the Pool singleton only for the sequence read and returns it in
	 * finally, even when newId(conn) throws.
	 */
	public void newId() throws java.sql.SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
				private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_OFFICE_DIRECTIVE_DATA(ID_OFFICE_DIRECTIVE_DATA,ID_OFFICE_DIRECTIVE_FILE,ID_COMPONENT,DESCRIPTION,ID_UNIDAD,ID_MAGNITUD,MASK_PERIOD,ID_INFORME,TYPE_COMPONENT,ID_UP,ID_MONEDA,ID_INDICADOR,COD_MEDIDA_VALOR,AGNO_ESTRUCTURA,MASK_DATE_VALOR,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_CONCEPT_EMI,ID_UE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			private static final String SQL_DELETE = "DELETE FROM CENEMI_OFFICE_DIRECTIVE_DATA WHERE ID_OFFICE_DIRECTIVE_DATA=? AND OPTIMIST_LOCK=?";
			private static final String SQL_READ = "SELECT * FROM CENEMI_OFFICE_DIRECTIVE_DATA WHERE ID_OFFICE_DIRECTIVE_DATA=?";
						/**
						 * Each column is kept as three fields: the value, a Null flag that starts
						 * true and a Modified flag that starts false. A new object therefore reads
						 * as all-null and, until a setter runs, gives insert only OPTIMIST_LOCK.
						 */
						private long idOfficeDirectiveData;
					private boolean idOfficeDirectiveDataNull = true;
					private boolean idOfficeDirectiveDataModified = false;
						private long idOfficeDirectiveFile;
					private boolean idOfficeDirectiveFileNull = true;
					private boolean idOfficeDirectiveFileModified = false;
						private String idComponent;
					private boolean idComponentNull = true;
					private boolean idComponentModified = false;
						private String description;
					private boolean descriptionNull = true;
					private boolean descriptionModified = false;
						private String idUnidad;
					private boolean idUnidadNull = true;
					private boolean idUnidadModified = false;
						private String idMagnitud;
					private boolean idMagnitudNull = true;
					private boolean idMagnitudModified = false;
						private String maskPeriod;
					private boolean maskPeriodNull = true;
					private boolean maskPeriodModified = false;
						private String idInforme;
					private boolean idInformeNull = true;
					private boolean idInformeModified = false;
						private String typeComponent;
					private boolean typeComponentNull = true;
					private boolean typeComponentModified = false;
						private String idUp;
					private boolean idUpNull = true;
					private boolean idUpModified = false;
						private String idMoneda;
					private boolean idMonedaNull = true;
					private boolean idMonedaModified = false;
						private String idIndicador;
					private boolean idIndicadorNull = true;
					private boolean idIndicadorModified = false;
						private long codMedidaValor;
					private boolean codMedidaValorNull = true;
					private boolean codMedidaValorModified = false;
						private long agnoEstructura;
					private boolean agnoEstructuraNull = true;
					private boolean agnoEstructuraModified = false;
						private String maskDateValor;
					private boolean maskDateValorNull = true;
					private boolean maskDateValorModified = false;
						private java.sql.Date createDate;
					private boolean createDateNull = true;
					private boolean createDateModified = false;
						private java.sql.Date updateDate;
					private boolean updateDateNull = true;
					private boolean updateDateModified = false;
						private String updateProgram;
					private boolean updateProgramNull = true;
					private boolean updateProgramModified = false;
						private String updateUser;
					private boolean updateUserNull = true;
					private boolean updateUserModified = false;
						private long optimistLock;
					private boolean optimistLockNull = true;
					private boolean optimistLockModified = false;
						private String codConceptEmi;
					private boolean codConceptEmiNull = true;
					private boolean codConceptEmiModified = false;
						private String idUe;
					private boolean idUeNull = true;
					private boolean idUeModified = false;
	  
	/**
	 * Walks a result set with one row of lookahead: ne records whether rs is on a row not yet
	 * handed out. next() loads that row and then advances. hasNext() only reports ne, so repeated
	 * calls never move the cursor.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws java.sql.SQLException
		{
			rs=_rs;
			// Moving to the first row here lets hasNext answer before any row has been returned.
			ne=rs.next();
		}
		
		public boolean hasNext() throws java.sql.SQLException
		{
			return this.ne;
		}
		
		/**
		 * Each call returns a new object with no modified flags. NoSuchElementException is thrown
		 * once the rows run out.
		 */
		public Object next() throws java.sql.SQLException
		{
			if (this.hasNext())
			{
				CenemiOfficeDirectiveData myCenemiOfficeDirectiveData = new CenemiOfficeDirectiveData();
				myCenemiOfficeDirectiveData.loadResultSet(rs);
				ne=rs.next();
				return myCenemiOfficeDirectiveData;
			}
			throw new NoSuchElementException();
		}
		
		/**
		 * Closes the statement that searchIterator left open, then the result set. Call it even
		 * when iteration stops early, since the iterator never closes them itself.
		 */
		public void close() throws java.sql.SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}   
}

/*
 * Maps one row of the CENLAB_PATTERNS table to an object and moves it to and from the database
 * through JDBC. Each column is held as a value plus a null flag and a modified flag. Setters raise
 * both flags, loadResultSet fills the values and clears the modified flags, and insert and update
 * write only the columns whose modified flag is set. OPTIMIST_LOCK is written on every insert and
 * update and matched on update and delete, so a stale object gets GcgcCorruptedRegisterException
 * instead of overwriting a newer row. Static helpers run read, search, count, sum, min and max
 * queries built from caller-supplied WHERE and ORDER BY text, and newId takes the key from a named
 * sequence.
 */
package com.cydenex.ocen.lab.mnto.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance stands for one row, and a typical flow is newId, setters, insert, or read or
 * search, setters, update. The class has no synchronization, so an instance should stay with one
 * thread at a time.
 */
public class CenlabPatterns {
	/**
	 * Primary key; update and delete find the row by this field together with optimistLock.
	 */
	private long idPattern;
	/**
	 * Every null flag starts true, so a fresh object reads as all-null until a setter or
	 * loadResultSet runs. While a null flag is true, the primitive value beside it holds 0, 0.0 or
	 * false.
	 */
	private boolean idPatternNull = true;
	/**
	 * Every modified flag starts false and decides which columns insert and update include.
	 * Setters and setNull methods raise it, resetModifiedFlags clears all of them, and
	 * setModifiedFlags raises all of them.
	 */
	private boolean idPatternModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private long idParameter;
	private boolean idParameterNull = true;
	private boolean idParameterModified = false;
	private double concentRefSSeco;
	private boolean concentRefSSecoNull = true;
	private boolean concentRefSSecoModified = false;
	private double perHumidity;
	private boolean perHumidityNull = true;
	private boolean perHumidityModified = false;
	private double valueTolerance;
	private boolean valueToleranceNull = true;
	private boolean valueToleranceModified = false;
	private Date acquisitionDate;
	private boolean acquisitionDateNull = true;
	private boolean acquisitionDateModified = false;
	private Date expirationDate;
	private boolean expirationDateNull = true;
	private boolean expirationDateModified = false;
	/**
	 * Written to the USED column as 1 or 0 by insert, insertAll and update, and read back with
	 * getBoolean.
	 */
	private boolean used;
	private boolean usedNull = true;
	private boolean usedModified = false;
	private double upperLimit;
	private boolean upperLimitNull = true;
	private boolean upperLimitModified = false;
	private double lowerLimit;
	private boolean lowerLimitNull = true;
	private boolean lowerLimitModified = false;
	private String desCommet;
	private boolean desCommetNull = true;
	private boolean desCommetModified = false;
	/**
	 * If the caller has neither set nor nulled this before insert, insert fills it with the
	 * current time.
	 */
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**
	 * Version counter for optimistic locking. Insert and insertAll set it to 1, update steps it
	 * through 1 to 99 and then wraps, and update and delete only touch a row that still holds this
	 * in-memory value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idSecuencialElements;
	private boolean idSecuencialElementsNull = true;
	private boolean idSecuencialElementsModified = false;

	/**
	 * This column order puts ID_SECUENCIAL_ELEMENTS before OPTIMIST_LOCK, unlike the field order,
	 * and insertAll binds its 18 parameters in exactly this order.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_PATTERNS(ID_PATTERN,DESCRIPTION,ID_PARAMETER,CONCENT_REF_S_SECO,PER_HUMIDITY,VALUE_TOLERANCE,ACQUISITION_DATE,EXPIRATION_DATE,USED,UPPER_LIMIT,LOWER_LIMIT,DES_COMMET,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_SECUENCIAL_ELEMENTS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Delete binds both placeholders: the key first, then the lock value last read or written.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENLAB_PATTERNS WHERE ID_PATTERN=? AND OPTIMIST_LOCK=?";
	/**
	 * Used only by read, which binds the single key placeholder.
	 */
	private static final String SQL_READ = "SELECT * FROM CENLAB_PATTERNS WHERE ID_PATTERN=?";

	public long getIdPattern() {
		return idPattern;
	}

	/**
	 * Every value setter in the class follows this pattern. It stores the value, marks the column
	 * modified so insert and update include it, and clears the null flag.
	 */
	public void setIdPattern(long _idPattern) {
		idPattern = _idPattern;
		idPatternModified = true;
		idPatternNull = false;
	}

	/**
	 * Resets the value to 0 but keeps the column marked modified, so the next insert or update
	 * writes SQL NULL for it rather than leaving it out.
	 */
	public void setNullIdPattern() {
		idPattern = 0;
		idPatternModified = true;
		idPatternNull = true;
	}

	/**
	 * Sums ID_PATTERN over the rows matching _where through sumByCriteria. The where text goes
	 * into the SQL as given, without the WHERE keyword.
	 */
	public static double sumIdPattern(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PATTERN");
	}

	public boolean isNullIdPattern() {
		return idPatternNull;
	}

	/**
	 * Returns an empty string both for a null value and for the literal text "null", so the result
	 * cannot tell these apart from an empty description; isNullDescription reports the null flag
	 * instead.
	 */
	public String getDescription() {
		if (null == description)
			return "";
		else if (description.equals("null"))
			return "";
		return description;
	}

	public void setDescription(String _description) {
		this.description = _description;
		descriptionModified = true;
		// Passing null here leaves the same flags as setNullDescription, because the null flag is
		// derived from the argument.
		descriptionNull = description == null;
	}

	public void setNullDescription() {
		description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

	public boolean isNullDescription() {
		return descriptionNull;
	}

	public long getIdParameter() {
		return idParameter;
	}

	public void setIdParameter(long _idParameter) {
		idParameter = _idParameter;
		idParameterModified = true;
		idParameterNull = false;
	}

	public void setNullIdParameter() {
		idParameter = 0;
		idParameterModified = true;
		idParameterNull = true;
	}

	public static double sumIdParameter(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PARAMETER");
	}

	public boolean isNullIdParameter() {
		return idParameterNull;
	}

	public double getConcentRefSSeco() {
		return concentRefSSeco;
	}

	public void setConcentRefSSeco(double _concentRefSSeco) {
		concentRefSSeco = _concentRefSSeco;
		concentRefSSecoModified = true;
		concentRefSSecoNull = false;
	}

	public void setNullConcentRefSSeco() {
		concentRefSSeco = 0.00;
		concentRefSSecoModified = true;
		concentRefSSecoNull = true;
	}

	public static double sumConcentRefSSeco(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CONCENT_REF_S_SECO");
	}

	public boolean isNullConcentRefSSeco() {
		return concentRefSSecoNull;
	}

	public double getPerHumidity() {
		return perHumidity;
	}

	public void setPerHumidity(double _perHumidity) {
		perHumidity = _perHumidity;
		perHumidityModified = true;
		perHumidityNull = false;
	}

	public void setNullPerHumidity() {
		perHumidity = 0.00;
		perHumidityModified = true;
		perHumidityNull = true;
	}

	public static double sumPerHumidity(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "PER_HUMIDITY");
	}

	public boolean isNullPerHumidity() {
		return perHumidityNull;
	}

	public double getValueTolerance() {
		return valueTolerance;
	}

	public void setValueTolerance(double _valueTolerance) {
		valueTolerance = _valueTolerance;
		valueToleranceModified = true;
		valueToleranceNull = false;
	}

	public void setNullValueTolerance() {
		valueTolerance = 0.00;
		valueToleranceModified = true;
		valueToleranceNull = true;
	}

	public static double sumValueTolerance(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "VALUE_TOLERANCE");
	}

	public boolean isNullValueTolerance() {
		return valueToleranceNull;
	}

	public Date getAcquisitionDate() {
		return acquisitionDate;
	}

	/**
	 * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
	 * null flag then follows the stored result, not the raw argument.
	 */
	public void setAcquisitionDate(Date _acquisitionDate) {
		this.acquisitionDate = SQLLanguageHelper
				.simpleDateWithoutTime(_acquisitionDate);
		acquisitionDateModified = true;
		acquisitionDateNull = acquisitionDate == null;
	}

	/**
	 * Stores the date exactly as given, without the helper call that setAcquisitionDate makes.
	 */
	public void setAcquisitionDateExtended(Date _acquisitionDate) {
		this.acquisitionDate = _acquisitionDate;
		acquisitionDateModified = true;
		acquisitionDateNull = acquisitionDate == null;
	}

	public void setNullAcquisitionDate() {
		acquisitionDate = null;
		acquisitionDateModified = true;
		acquisitionDateNull = true;
	}

	public boolean isNullAcquisitionDate() {
		return acquisitionDateNull;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date _expirationDate) {
		this.expirationDate = SQLLanguageHelper
				.simpleDateWithoutTime(_expirationDate);
		expirationDateModified = true;
		expirationDateNull = expirationDate == null;
	}

	public void setExpirationDateExtended(Date _expirationDate) {
		this.expirationDate = _expirationDate;
		expirationDateModified = true;
		expirationDateNull = expirationDate == null;
	}

	public void setNullExpirationDate() {
		expirationDate = null;
		expirationDateModified = true;
		expirationDateNull = true;
	}

	public boolean isNullExpirationDate() {
		return expirationDateNull;
	}

	/**
	 * Returns false both when the column holds false and when it is null; use isNullUsed to tell
	 * the two apart.
	 */
	public boolean getUsed() {
		return used;
	}

	public void setUsed(boolean _used) {
		used = _used;
		usedModified = true;
		usedNull = false;
	}

	public void setNullUsed() {
		used = false;
		usedModified = true;
		usedNull = true;
	}

	/**
	 * This class writes USED as 1 or 0, so the sum over rows it wrote counts those with used set;
	 * rows where USED is NULL add nothing.
	 */
	public static double sumUsed(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "USED");
	}

	public boolean isNullUsed() {
		return usedNull;
	}

	public double getUpperLimit() {
		return upperLimit;
	}

	public void setUpperLimit(double _upperLimit) {
		upperLimit = _upperLimit;
		upperLimitModified = true;
		upperLimitNull = false;
	}

	public void setNullUpperLimit() {
		upperLimit = 0.00;
		upperLimitModified = true;
		upperLimitNull = true;
	}

	public static double sumUpperLimit(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "UPPER_LIMIT");
	}

	public boolean isNullUpperLimit() {
		return upperLimitNull;
	}

	public double getLowerLimit() {
		return lowerLimit;
	}

	public void setLowerLimit(double _lowerLimit) {
		lowerLimit = _lowerLimit;
		lowerLimitModified = true;
		lowerLimitNull = false;
	}

	public void setNullLowerLimit() {
		lowerLimit = 0.00;
		lowerLimitModified = true;
		lowerLimitNull = true;
	}

	public static double sumLowerLimit(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "LOWER_LIMIT");
	}

	public boolean isNullLowerLimit() {
		return lowerLimitNull;
	}

	public String getDesCommet() {
		if (null == desCommet)
			return "";
		else if (desCommet.equals("null"))
			return "";
		return desCommet;
	}

	public void setDesCommet(String _desCommet) {
		this.desCommet = _desCommet;
		desCommetModified = true;
		desCommetNull = desCommet == null;
	}

	public void setNullDesCommet() {
		desCommet = null;
		desCommetModified = true;
		desCommetNull = true;
	}

	public boolean isNullDesCommet() {
		return desCommetNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Unlike the other date setters, this one and setCreateDateExtended behave the same and both
	 * store the date as given.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}

	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Calls the same helper as setAcquisitionDate, while setUpdateDateExtended stores the value
	 * unaltered.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper
				.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	public String getUpdateProgram() {
		if (null == updateProgram)
			return "";
		else if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	public String getUpdateUser() {
		if (null == updateUser)
			return "";
		else if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null;
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Insert, insertAll, update and loadResultSet normally maintain this value. Setting it by hand
	 * changes which row version the next update or delete will match.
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

	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getIdSecuencialElements() {
		return idSecuencialElements;
	}

	public void setIdSecuencialElements(long _idSecuencialElements) {
		idSecuencialElements = _idSecuencialElements;
		idSecuencialElementsModified = true;
		idSecuencialElementsNull = false;
	}

	public void setNullIdSecuencialElements() {
		idSecuencialElements = 0;
		idSecuencialElementsModified = true;
		idSecuencialElementsNull = true;
	}

	public static double sumIdSecuencialElements(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTS");
	}

	public boolean isNullIdSecuencialElements() {
		return idSecuencialElementsNull;
	}

	/**
	 * Builds a new object through the public setters, so every column of the copy is marked
	 * modified and an insert of the copy writes all of them. String fields are read through their
	 * getters, so a stored "null" text arrives in the copy as an empty string. The acquisition,
	 * expiration and update dates go through the setters that call the helper, not through the
	 * Extended ones.
	 */
	public CenlabPatterns copy() {

		CenlabPatterns newObj = new CenlabPatterns();
		// Each branch keeps the null state of the source column, so a null column stays null in
		// the copy rather than becoming 0.
		if (idPatternNull)
			newObj.setNullIdPattern();
		else
			newObj.setIdPattern(getIdPattern());
		if (descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription(getDescription());
		if (idParameterNull)
			newObj.setNullIdParameter();
		else
			newObj.setIdParameter(getIdParameter());
		if (concentRefSSecoNull)
			newObj.setNullConcentRefSSeco();
		else
			newObj.setConcentRefSSeco(getConcentRefSSeco());
		if (perHumidityNull)
			newObj.setNullPerHumidity();
		else
			newObj.setPerHumidity(getPerHumidity());
		if (valueToleranceNull)
			newObj.setNullValueTolerance();
		else
			newObj.setValueTolerance(getValueTolerance());
		if (acquisitionDateNull)
			newObj.setNullAcquisitionDate();
		else
			newObj.setAcquisitionDate(getAcquisitionDate());
		if (expirationDateNull)
			newObj.setNullExpirationDate();
		else
			newObj.setExpirationDate(getExpirationDate());
		if (usedNull)
			newObj.setNullUsed();
		else
			newObj.setUsed(getUsed());
		if (upperLimitNull)
			newObj.setNullUpperLimit();
		else
			newObj.setUpperLimit(getUpperLimit());
		if (lowerLimitNull)
			newObj.setNullLowerLimit();
		else
			newObj.setLowerLimit(getLowerLimit());
		if (desCommetNull)
			newObj.setNullDesCommet();
		else
			newObj.setDesCommet(getDesCommet());
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (idSecuencialElementsNull)
			newObj.setNullIdSecuencialElements();
		else
			newObj.setIdSecuencialElements(getIdSecuencialElements());
		return newObj;

	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the object then counts as matching the stored row.
	 */
	protected void resetModifiedFlags() {

		idPatternModified = false;
		descriptionModified = false;
		idParameterModified = false;
		concentRefSSecoModified = false;
		perHumidityModified = false;
		valueToleranceModified = false;
		acquisitionDateModified = false;
		expirationDateModified = false;
		usedModified = false;
		upperLimitModified = false;
		lowerLimitModified = false;
		desCommetModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		idSecuencialElementsModified = false;

	}

	/**
	 * Called by delete, so a later insert of the same object writes every column again.
	 */
	protected void setModifiedFlags() {

		idPatternModified = true;
		descriptionModified = true;
		idParameterModified = true;
		concentRefSSecoModified = true;
		perHumidityModified = true;
		valueToleranceModified = true;
		acquisitionDateModified = true;
		expirationDateModified = true;
		usedModified = true;
		upperLimitModified = true;
		lowerLimitModified = true;
		desCommetModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		idSecuencialElementsModified = true;

	}

	/**
	 * Writes only the columns whose modified flag is set, plus CREATE_DATE and OPTIMIST_LOCK;
	 * columns left out get whatever the table supplies. Returns true or throws SQLException, and
	 * on a throw the modified flags stay set, so the insert can be retried.
	 */
	public boolean insert(Connection _connection) throws SQLException {

		// These capacities only presize the buffers, which grow as needed.
		StringBuffer strColumns = new StringBuffer(281);
		StringBuffer strValues = new StringBuffer(54);
		// The separator starts as a space and becomes a comma after the first column. For example,
		// when only the description was set, this gives '
		// "DESCRIPTION","CREATE_DATE","OPTIMIST_LOCK"' for the columns and ' ?,?,?' for the
		// values.
		char cFirstTime = ' ';

		// Fills CREATE_DATE with the current time unless the caller set it. A prior
		// setNullCreateDate also counts as set, so NULL is inserted in that case.
		if (!createDateModified)
			setCreateDate(new Date(System.currentTimeMillis()));
		if (idPatternModified) {
			// Column names are wrapped in double quotes, so the database matches them as exact
			// identifiers.
			strColumns.append(cFirstTime).append('"').append("ID_PATTERN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (descriptionModified) {
			strColumns.append(cFirstTime).append('"').append("DESCRIPTION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idParameterModified) {
			strColumns.append(cFirstTime).append('"').append("ID_PARAMETER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (concentRefSSecoModified) {
			strColumns.append(cFirstTime).append('"').append("CONCENT_REF_S_SECO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (perHumidityModified) {
			strColumns.append(cFirstTime).append('"').append("PER_HUMIDITY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (valueToleranceModified) {
			strColumns.append(cFirstTime).append('"').append("VALUE_TOLERANCE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (acquisitionDateModified) {
			strColumns.append(cFirstTime).append('"').append("ACQUISITION_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (expirationDateModified) {
			strColumns.append(cFirstTime).append('"').append("EXPIRATION_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (usedModified) {
			strColumns.append(cFirstTime).append('"').append("USED").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (upperLimitModified) {
			strColumns.append(cFirstTime).append('"').append("UPPER_LIMIT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (lowerLimitModified) {
			strColumns.append(cFirstTime).append('"').append("LOWER_LIMIT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (desCommetModified) {
			strColumns.append(cFirstTime).append('"').append("DES_COMMET").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementsModified) {
			strColumns.append(cFirstTime).append('"').append("ID_SECUENCIAL_ELEMENTS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always inserted whatever its modified flag, so its placeholder is
		// always the last one.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// The capacity presizes the buffer for the fixed text plus both lists; the buffer grows if
		// the estimate is short.
		StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENLAB_PATTERNS(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		// Parameters are bound in the same order and under the same flags as the columns were
		// listed, which keeps iIndex in step with the placeholders.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idPatternModified) {
				if (idPatternNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idPattern);
				iIndex++;
			}
			if (descriptionModified) {
				if (descriptionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, description);
				iIndex++;
			}
			if (idParameterModified) {
				if (idParameterNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idParameter);
				iIndex++;
			}
			if (concentRefSSecoModified) {
				if (concentRefSSecoNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, concentRefSSeco);
				iIndex++;
			}
			if (perHumidityModified) {
				if (perHumidityNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, perHumidity);
				iIndex++;
			}
			if (valueToleranceModified) {
				if (valueToleranceNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, valueTolerance);
				iIndex++;
			}
			// Dates are bound as timestamps, so any time part held in the field reaches the
			// database.
			if (acquisitionDateModified) {
				if (acquisitionDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(acquisitionDate.getTime()));
				iIndex++;
			}
			if (expirationDateModified) {
				if (expirationDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(expirationDate.getTime()));
				iIndex++;
			}
			// True is written as 1 and false as 0, and a null flag writes a NUMERIC NULL.
			if (usedModified) {
				if (usedNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					if (used)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}
			if (upperLimitModified) {
				if (upperLimitNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, upperLimit);
				iIndex++;
			}
			if (lowerLimitModified) {
				if (lowerLimitNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, lowerLimit);
				iIndex++;
			}
			if (desCommetModified) {
				if (desCommetNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, desCommet);
				iIndex++;
			}
			if (createDateModified) {
				if (createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (idSecuencialElementsModified) {
				if (idSecuencialElementsNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idSecuencialElements);
				iIndex++;
			}
			// A new row always starts at lock version 1. The field is set to match before the
			// statement runs.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (null != ps)
				ps.close();
		}
		// Reached only when executeUpdate did not throw: the finally block closes the statement
		// and lets any exception pass.
		resetModifiedFlags();

		return true;

	}

	/**
	 * Writes all 18 columns regardless of the modified flags and sends SQL NULL for null columns.
	 * Unlike insert, it does not fill CREATE_DATE with the current time, so an unset create date
	 * is inserted as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// The bind order below must follow the column order of SQL_INSERT_ALL, not the field
			// order.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idPatternNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idPattern);
			iIndex++;
			if (descriptionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, description);
			iIndex++;
			if (idParameterNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idParameter);
			iIndex++;
			if (concentRefSSecoNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, concentRefSSeco);
			iIndex++;
			if (perHumidityNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, perHumidity);
			iIndex++;
			if (valueToleranceNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, valueTolerance);
			iIndex++;
			if (acquisitionDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(acquisitionDate.getTime()));
			iIndex++;
			if (expirationDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(expirationDate.getTime()));
			iIndex++;
			// Uses the same 1 or 0 encoding as insert and update, so rows written either way read
			// back alike.
			if (usedNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, used ? 1 : 0);
			iIndex++;
			if (upperLimitNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, upperLimit);
			iIndex++;
			if (lowerLimitNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, lowerLimit);
			iIndex++;
			if (desCommetNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, desCommet);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if (idSecuencialElementsNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idSecuencialElements);
			iIndex++;
			// The last placeholder is OPTIMIST_LOCK, fixed at 1 as in insert.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (null != ps)
				ps.close();
		}
		resetModifiedFlags();

		return true;

	}

	/**
	 * Builds an UPDATE from the modified columns and matches the row by key and current lock
	 * value. When no data column is modified, nothing is sent and true is returned. On success,
	 * the object advances its lock field and clears its modified flags.
	 */
	public boolean update(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(317);
		char cFirstTime = ' ';
		// Stays false when no data column was modified; the OPTIMIST_LOCK entry in the SET clause
		// does not count on its own.
		boolean hasColumnToUpdate = false;
		// This starting value is replaced before use whenever a statement is sent.
		long lNextOptimistLock = 1;

		if (idPatternModified) {
			strSet.append(cFirstTime).append("ID_PATTERN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified) {
			strSet.append(cFirstTime).append("DESCRIPTION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idParameterModified) {
			strSet.append(cFirstTime).append("ID_PARAMETER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (concentRefSSecoModified) {
			strSet.append(cFirstTime).append("CONCENT_REF_S_SECO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (perHumidityModified) {
			strSet.append(cFirstTime).append("PER_HUMIDITY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valueToleranceModified) {
			strSet.append(cFirstTime).append("VALUE_TOLERANCE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (acquisitionDateModified) {
			strSet.append(cFirstTime).append("ACQUISITION_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (expirationDateModified) {
			strSet.append(cFirstTime).append("EXPIRATION_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (usedModified) {
			strSet.append(cFirstTime).append("USED").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (upperLimitModified) {
			strSet.append(cFirstTime).append("UPPER_LIMIT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (lowerLimitModified) {
			strSet.append(cFirstTime).append("LOWER_LIMIT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desCommetModified) {
			strSet.append(cFirstTime).append("DES_COMMET").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementsModified) {
			strSet.append(cFirstTime).append("ID_SECUENCIAL_ELEMENTS").append(
					"=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always in the SET clause, so each successful update changes the stored
		// version.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {
			// The capacity covers the fixed UPDATE and WHERE text plus the SET list and only
			// presizes the buffer.
			StringBuffer strSentence = new StringBuffer(66 + strSet.length());
			strSentence.append("UPDATE CENLAB_PATTERNS SET ").append(strSet)
					.append(" WHERE ID_PATTERN=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				// The SET placeholders are bound first, in column order, followed by the new lock,
				// the key and the old lock.
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idPatternModified) {
					if (idPatternNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idPattern);
					iIndex++;
				}
				if (descriptionModified) {
					if (descriptionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, description);
					iIndex++;
				}
				if (idParameterModified) {
					if (idParameterNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idParameter);
					iIndex++;
				}
				if (concentRefSSecoModified) {
					if (concentRefSSecoNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, concentRefSSeco);
					iIndex++;
				}
				if (perHumidityModified) {
					if (perHumidityNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, perHumidity);
					iIndex++;
				}
				if (valueToleranceModified) {
					if (valueToleranceNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, valueTolerance);
					iIndex++;
				}
				if (acquisitionDateModified) {
					if (acquisitionDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								acquisitionDate.getTime()));
					iIndex++;
				}
				if (expirationDateModified) {
					if (expirationDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								expirationDate.getTime()));
					iIndex++;
				}
				if (usedModified) {
					if (usedNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if (used)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if (upperLimitModified) {
					if (upperLimitNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, upperLimit);
					iIndex++;
				}
				if (lowerLimitModified) {
					if (lowerLimitNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, lowerLimit);
					iIndex++;
				}
				if (desCommetModified) {
					if (desCommetNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desCommet);
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								updateDate.getTime()));
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if (idSecuencialElementsModified) {
					if (idSecuencialElementsNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSecuencialElements);
					iIndex++;
				}
				// The lock cycles within 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99
				// wraps to 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key in the WHERE clause is the current idPattern field. When ID_PATTERN is
				// also modified, the same value is bound in the SET clause.
				psUpdate.setLong(iIndex, idPattern);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this lock version, for example because
				// another writer advanced the lock first. The exception leaves the lock field and
				// the modified flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table CENLAB_PATTERNS");
				}
			} finally {
				if (null != psUpdate)
					psUpdate.close();
			}
			// The object takes the new lock value only after the row is written, so its next
			// update matches the stored version.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;

	}

	/**
	 * Deletes the row matching both key and lock value and throws GcgcCorruptedRegisterException
	 * when none matches. The field values stay in the object after the delete.
	 */
	public boolean delete(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// The key is bound first and the lock second, following the placeholder order in
			// SQL_DELETE.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idPattern);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENLAB_PATTERNS");
			}
		} finally {
			if (null != ps)
				ps.close();
		}
		// Marks every column modified, so a later insert of this object, which still holds its
		// values, writes all of them.
		setModifiedFlags();

		return true;

	}

	/**
	 * Returns a fully loaded object whose modified flags are clear, or null when no row has the
	 * given key.
	 */
	public static CenlabPatterns read(Connection _connection, long _idPattern)
			throws SQLException {

		CenlabPatterns refCenlabPatterns = new CenlabPatterns();
		PreparedStatement ps;
		ResultSet rs;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPattern);
		iIndex++;
		rs = ps.executeQuery();
		// The key is unique, so only the first row is looked at.
		if (rs.next()) {
			refCenlabPatterns.loadResultSet(rs);
		} else {
			refCenlabPatterns = null;
		}
		ps.close();
		return refCenlabPatterns;

	}

	/**
	 * Reads every column of the current row by name and sets each null flag from wasNull right
	 * after that column's read, then clears all modified flags. The caller must already have moved
	 * the result set onto a row.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
 		idPattern = _rs.getLong("ID_PATTERN");
		// wasNull reports on the most recent column read, so each check must follow its own get
		// call directly.
		idPatternNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
		idParameter = _rs.getLong("ID_PARAMETER");
		idParameterNull = _rs.wasNull();
		concentRefSSeco = _rs.getDouble("CONCENT_REF_S_SECO");
		concentRefSSecoNull = _rs.wasNull();
		perHumidity = _rs.getDouble("PER_HUMIDITY");
		perHumidityNull = _rs.wasNull();
		valueTolerance = _rs.getDouble("VALUE_TOLERANCE");
		valueToleranceNull = _rs.wasNull();
		// The date column is read a second time inside the branch, and that later read is what the
		// following wasNull call reports on. The value is copied into a new java.sql.Date with the
		// same millisecond time.
		if (_rs.getDate("ACQUISITION_DATE") != null)
			acquisitionDate = new Date(_rs.getDate("ACQUISITION_DATE")
					.getTime());
		else
			acquisitionDate = null;
		acquisitionDateNull = _rs.wasNull();
		if (_rs.getDate("EXPIRATION_DATE") != null)
			expirationDate = new Date(_rs.getDate("EXPIRATION_DATE").getTime());
		else
			expirationDate = null;
		expirationDateNull = _rs.wasNull();
		// getBoolean maps the stored 1 or 0 back to true or false.
		used = _rs.getBoolean("USED");
		usedNull = _rs.wasNull();
		upperLimit = _rs.getDouble("UPPER_LIMIT");
		upperLimitNull = _rs.wasNull();
		lowerLimit = _rs.getDouble("LOWER_LIMIT");
		lowerLimitNull = _rs.wasNull();
		desCommet = _rs.getString("DES_COMMET");
		desCommetNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idSecuencialElements = _rs.getLong("ID_SECUENCIAL_ELEMENTS");
		idSecuencialElementsNull = _rs.wasNull();
		// The object now matches the row, so an update right after a load sends nothing until a
		// setter runs.
		resetModifiedFlags();

	}

	/**
	 * Loads every matching row into memory and returns them as CenlabPatterns objects in a Vector.
	 * _where and _sort are placed in the SQL text as given after WHERE and ORDER BY, and each is
	 * skipped when null or blank. No matching rows gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where,
			String _sort) throws SQLException {

		// The trailing space keeps the appended WHERE and ORDER BY clauses separate from the table
		// name.
		String query = "SELECT * FROM CENLAB_PATTERNS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenlabPatterns myCenlabPatterns;
		Vector myCenlabPatternses = new Vector();
		while (ls_rs.next()) {
			myCenlabPatterns = new CenlabPatterns();
			// Each row gets a new object whose modified flags are clear after loading.
			myCenlabPatterns.loadResultSet(ls_rs);
			myCenlabPatternses.addElement(myCenlabPatterns);
		}
		ls_rs.close();
		myStatement.close();

		return myCenlabPatternses;
	}

	/**
	 * Runs the same query as search, but the returned iterator builds rows one at a time. The
	 * iterator owns the open statement and result set, so the caller must call close on it to
	 * release them.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
			String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENLAB_PATTERNS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator reads the first row at construction, so an empty result shows up as hasNext
		// false.
		ISQLIterator itCenlabPatternses = new SQLIterator(ls_rs);

		return itCenlabPatternses;

	}

	/**
	 * COUNT(*) returns exactly one row, so next is called without checking its result, and 0 is
	 * returned when nothing matches.
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_PATTERNS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Backs every public sum method, each of which passes a fixed column name. SUM over no
	 * matching rows yields SQL NULL, which getDouble returns as 0.0, so an empty match and a true
	 * zero total both give 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM "
				+ "CENLAB_PATTERNS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Runs an aggregate such as MAX or MIN over one column and returns the value as an Object. The
	 * result is null when the aggregate is NULL or no row comes back.
	 */
	private static Object functionByCriteria(Connection _connection,
			String _where, String _columnName, String _function)
			throws SQLException {

		String query = "SELECT " + _function + "(" + _columnName + ") "
				+ "AS CALCULATION FROM " + "CENLAB_PATTERNS ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			// A BigDecimal result becomes a Double, and a Timestamp becomes a java.sql.Date with
			// the same millisecond time. Any other type is returned as the driver gave it.
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * _columnName and _where are placed in the SQL as given; the result type follows the
	 * conversions in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection,
			String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection,
			String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Draws the next value of the CENLAB_SEQ_PATTERNS sequence through the default generator,
	 * passing this class's name. The value is stored with setIdPattern, so the key is marked
	 * modified and the next insert writes it.
	 */
	public void newId(Connection _connection) throws SQLException {

		setIdPattern(SequenceGeneratorManager.getInstance()
				.getDefaultGenerator().getSequence("CENLAB_SEQ_PATTERNS",
						this.getClass().getName(), _connection));

	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call. The finally block returns
	 * the connection to the pool even when the call throws.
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

	/**
	 * Forward-only iterator over a live result set that reads one row ahead.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		/**
		 * Records whether the result set is positioned on a row that next has not yet returned.
		 */
		boolean ne;

		/**
		 * Advances to the first row at once, so hasNext gives the right answer before the first
		 * call to next.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {

			return ne;

		}

		/**
		 * Loads the current row into a new object and then advances, so the lookahead flag always
		 * describes the row the following call will return. Past the end, it throws
		 * NoSuchElementException instead of returning null.
		 */
		public Object next() throws SQLException {

			if (hasNext()) {
				CenlabPatterns myCenlabPatterns = new CenlabPatterns();
				myCenlabPatterns.loadResultSet(rs);
				ne = rs.next();

				return myCenlabPatterns;
			}
			throw new NoSuchElementException();

		}

		/**
		 * Closes the statement that produced the result set, then the result set itself; the
		 * iterator must not be used afterwards.
		 */
		public void close() throws SQLException {

			rs.getStatement().close();
			rs.close();

		}

	}

}

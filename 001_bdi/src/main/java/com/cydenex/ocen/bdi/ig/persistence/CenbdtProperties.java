/*
 * Maps rows of the CENBDT_PROPERTIES table to objects and writes them back through JDBC. Each
 * column is held as a value plus a Null flag and a Modified flag. Setters raise the Modified flag,
 * insert and update send only the modified columns as SQL parameters, and loadResultSet, insert
 * and a successful update clear those flags again. OPTIMIST_LOCK is a version counter: insert
 * writes 1, update and delete match the row on ID_PROPERTY plus the current counter, and update
 * stores the next value, so an object must be loaded or inserted before it is updated or deleted.
 * Static read, search, searchIterator and the count, sum, max and min helpers run queries whose
 * WHERE and ORDER BY text comes from the caller, and newId fills the key from a database sequence
 * before an insert.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each column has three fields: the value, a Null flag that starts true, and a Modified flag that
 * starts false. A freshly constructed object therefore reports every column as null, and insert on
 * it would write only OPTIMIST_LOCK. Primitive fields cannot hold SQL NULL, so the Null flag, not
 * the value, decides whether NULL is bound.
 */
@SuppressWarnings("rawtypes")
public class CenbdtProperties {

	private long idProperty;
	private boolean idPropertyNull = true;
	private boolean idPropertyModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private boolean isValueString;
	private boolean isValueStringNull = true;
	private boolean isValueStringModified = false;
	private boolean isValueNumber;
	private boolean isValueNumberNull = true;
	private boolean isValueNumberModified = false;
	private boolean isValueDate;
	private boolean isValueDateNull = true;
	private boolean isValueDateModified = false;
	private boolean isValueBoolean;
	private boolean isValueBooleanNull = true;
	private boolean isValueBooleanModified = false;
	private long calcOrder;
	private boolean calcOrderNull = true;
	private boolean calcOrderModified = false;
	private String maskValue;
	private boolean maskValueNull = true;
	private boolean maskValueModified = false;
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
	 * Version counter compared in the WHERE clause of update and delete; insert and update
	 * overwrite it with the value they write.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private boolean isValueMeasure;
	private boolean isValueMeasureNull = true;
	private boolean isValueMeasureModified = false;
	private boolean visibleHistoricQuery;
	private boolean visibleHistoricQueryNull = true;
	private boolean visibleHistoricQueryModified = false;
	private boolean editableHistoricGen;
	private boolean editableHistoricGenNull = true;
	private boolean editableHistoricGenModified = false;

	public long getIdProperty()	{
		return idProperty;
	}
	
	/**
	 * Any setter call, even with an unchanged value, marks the column modified, so the next update
	 * writes it.
	 */
	public void setIdProperty(long _idProperty)	{
		this.idProperty = _idProperty;
		idPropertyModified = true;
		idPropertyNull = false;
	}
	
	/**
	 * Stores 0 only as a placeholder; the Null flag makes insert and update bind SQL NULL instead
	 * of 0.
	 */
	public void setNullIdProperty()	{
		this.idProperty = 0;
		idPropertyModified = true;
		idPropertyNull = true;
	}

	/**
	 * Sums the column over rows matching _where; see sumByCriteria for how an empty match turns
	 * into 0.
	 */
	public static double sumIdProperty(Connection _connection, String _where) throws SQLException	{
		return sumByCriteria(_connection, _where, "ID_PROPERTY");
	}

	public boolean isNullIdProperty()	{
		return idPropertyNull;
	}

	/**
	 * A null field and the literal text "null" both come back as an empty string, so this getter
	 * cannot reveal SQL NULL; isNullDescription does. Insert and update bind the raw field, not
	 * this result.
	 */
	public String getDescription()	{
		if (description == null)
			return "";
		else
			if (description.equals("null"))
				return "";
			else
				return description;
	}
	
	public void setDescription(String _description)	{
		this.description = _description;
		descriptionModified = true;
		// Passing null has the same effect as setNullDescription, while an empty string is stored
		// as a non-null value.
		descriptionNull = description == null ;
	}
	
	public void setNullDescription()	{
		this.description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

	public boolean isNullDescription()	{
		return descriptionNull;
	}

	public boolean getIsValueString()	{
		return isValueString;
	}
	
	public void setIsValueString(boolean _isValueString)	{
		this.isValueString = _isValueString;
		isValueStringModified = true;
		isValueStringNull = false;
	}
	
	public void setNullIsValueString()	{
		this.isValueString = false;
		isValueStringModified = true;
		isValueStringNull = true;
	}

	/**
	 * Booleans are stored as 1 or 0, so this sum counts the matching rows where the flag is set;
	 * rows holding NULL add nothing to SQL SUM.
	 */
	public static double sumIsValueString(Connection _connection, String _where) throws SQLException	{
		return sumByCriteria(_connection, _where, "IS_VALUE_STRING");
	}

	public boolean isNullIsValueString()	{
		return isValueStringNull;
	}

	public boolean getIsValueNumber()	{
		return isValueNumber;
	}
	
	/**
	 * Storing false also clears the Null flag, so insert binds 0 rather than NULL.
	 */
	public void setIsValueNumber(boolean _isValueNumber)	{
		this.isValueNumber = _isValueNumber;
		isValueNumberModified = true;
		isValueNumberNull = false;
	}
	
	public void setNullIsValueNumber()	{
		this.isValueNumber = false;
		isValueNumberModified = true;
		isValueNumberNull = true;
	}

	public static double sumIsValueNumber(Connection _connection, String _where) throws SQLException	{
		return sumByCriteria(_connection, _where, "IS_VALUE_NUMBER");
	}

	public boolean isNullIsValueNumber()	{
		return isValueNumberNull;
	}

	public boolean getIsValueDate()	{
		return isValueDate;
	}
	
	public void setIsValueDate(boolean _isValueDate)	{
		this.isValueDate = _isValueDate;
		isValueDateModified = true;
		isValueDateNull = false;
	}
	
	/**
	 * Resets the value to false, but the Null flag makes insert and update bind NULL, not 0.
	 */
	public void setNullIsValueDate()	{
		this.isValueDate = false;
		isValueDateModified = true;
		isValueDateNull = true;
	}

	public static double sumIsValueDate(Connection _connection, String _where) throws SQLException	{
		return sumByCriteria(_connection, _where, "IS_VALUE_DATE");
	}

	public boolean isNullIsValueDate()	{
		return isValueDateNull;
	}

	public boolean getIsValueBoolean()	{
		return isValueBoolean;
	}
	
	public void setIsValueBoolean(boolean _isValueBoolean)	{
		this.isValueBoolean = _isValueBoolean;
		isValueBooleanModified = true;
		isValueBooleanNull = false;
	}
	
	public void setNullIsValueBoolean()	{
		this.isValueBoolean = false;
		isValueBooleanModified = true;
		isValueBooleanNull = true;
	}

	public static double sumIsValueBoolean(Connection _connection, String _where) throws SQLException	{
		return sumByCriteria(_connection, _where, "IS_VALUE_BOOLEAN");
	}

	public boolean isNullIsValueBoolean()	{
		return isValueBooleanNull;
	}

	public long getCalcOrder()	{
		return calcOrder;
	}
	
	public void setCalcOrder(long _calcOrder)	{
		this.calcOrder = _calcOrder;
		calcOrderModified = true;
		calcOrderNull = false;
	}
	
	/**
	 * Same rule as the other null setters: the 0 left in the field is never bound while the Null
	 * flag is set.
	 */
	public void setNullCalcOrder()	{
		this.calcOrder = 0;
		calcOrderModified = true;
		calcOrderNull = true;
	}

	public static double sumCalcOrder(Connection _connection, String _where) throws SQLException	{
		return sumByCriteria(_connection, _where, "CALC_ORDER");
	}

	public boolean isNullCalcOrder()	{
		return calcOrderNull;
	}

	/**
	 * Same null and "null" rule as getDescription.
	 */
	public String getMaskValue()	{
		if (maskValue == null)
			return "";
		else
			if (maskValue.equals("null"))
				return "";
			else
				return maskValue;
	}
	
	public void setMaskValue(String _maskValue)	{
		this.maskValue = _maskValue;
		maskValueModified = true;
		maskValueNull = maskValue == null ;
	}
	
	public void setNullMaskValue()	{
		this.maskValue = null;
		maskValueModified = true;
		maskValueNull = true;
	}

	public boolean isNullMaskValue()	{
		return maskValueNull;
	}

	public Date getCreateDate()	{
		return createDate;
	}
	
	/**
	 * Routes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it; the Null
	 * flag is computed from the helper's result, not from the argument.
	 */
	public void setCreateDate(Date _createDate)	{
		this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime( _createDate);
		createDateModified = true;
		createDateNull = createDate == null;
	}
	
	/**
	 * Stores the given Date unchanged; use this variant when the value must not pass through
	 * simpleDateWithoutTime.
	 */
	public void setCreateDateExtended(Date _createDate)	{
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}
	
	public void setNullCreateDate()	{
		this.createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate()	{
		return createDateNull;
	}

	public Date getUpdateDate()	{
		return updateDate;
	}
	
	/**
	 * Same split as the create-date setters: this one goes through the helper, and
	 * setUpdateDateExtended keeps the value as passed.
	 */
	public void setUpdateDate(Date _updateDate)	{
		this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime( _updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
	
	public void setUpdateDateExtended(Date _updateDate)	{
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}
	
	public void setNullUpdateDate()	{
		this.updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate()	{
		return updateDateNull;
	}

	public String getUpdateProgram()	{
		if (updateProgram == null)
			return "";
		else
			if (updateProgram.equals("null"))
				return "";
			else
				return updateProgram;
	}
	
	public void setUpdateProgram(String _updateProgram)	{
		this.updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = updateProgram == null ;
	}
	
	public void setNullUpdateProgram()	{
		this.updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram()	{
		return updateProgramNull;
	}

	public String getUpdateUser()	{
		if (updateUser == null)
			return "";
		else
			if (updateUser.equals("null"))
				return "";
			else
				return updateUser;
	}
	
	public void setUpdateUser(String _updateUser)	{
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null ;
	}
	
	public void setNullUpdateUser()	{
		this.updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser()	{
		return updateUserNull;
	}

	public long getOptimistLock()	{
		return optimistLock;
	}
	
	/**
	 * Insert and update add the OPTIMIST_LOCK column themselves whatever the Modified flag set
	 * here says, and both overwrite the value.
	 */
	public void setOptimistLock(long _optimistLock)	{
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	public void setNullOptimistLock()	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()	{
		return optimistLockNull;
	}

	public boolean getIsValueMeasure()	{
		return isValueMeasure;
	}
	
	public void setIsValueMeasure(boolean _isValueMeasure)	{
		this.isValueMeasure = _isValueMeasure;
		isValueMeasureModified = true;
		isValueMeasureNull = false;
	}
	
	public void setNullIsValueMeasure()	{
		this.isValueMeasure = false;
		isValueMeasureModified = true;
		isValueMeasureNull = true;
	}

	public static double sumIsValueMeasure(Connection _connection, String _where) throws SQLException	{
		return sumByCriteria(_connection, _where, "IS_VALUE_MEASURE");
	}

	public boolean isNullIsValueMeasure()	{
		return isValueMeasureNull;
	}

	public boolean getVisibleHistoricQuery()	{
		return visibleHistoricQuery;
	}
	
	public void setVisibleHistoricQuery(boolean _visibleHistoricQuery)	{
		this.visibleHistoricQuery = _visibleHistoricQuery;
		visibleHistoricQueryModified = true;
		visibleHistoricQueryNull = false;
	}
	
	public void setNullVisibleHistoricQuery()	{
		this.visibleHistoricQuery = false;
		visibleHistoricQueryModified = true;
		visibleHistoricQueryNull = true;
	}

	public static double sumVisibleHistoricQuery(Connection _connection, String _where) throws SQLException	{
		return sumByCriteria(_connection, _where, "VISIBLE_HISTORIC_QUERY");
	}

	public boolean isNullVisibleHistoricQuery()	{
		return visibleHistoricQueryNull;
	}

	public boolean getEditableHistoricGen()	{
		return editableHistoricGen;
	}
	
	public void setEditableHistoricGen(boolean _editableHistoricGen)	{
		this.editableHistoricGen = _editableHistoricGen;
		editableHistoricGenModified = true;
		editableHistoricGenNull = false;
	}
	
	public void setNullEditableHistoricGen()	{
		this.editableHistoricGen = false;
		editableHistoricGenModified = true;
		editableHistoricGenNull = true;
	}

	public static double sumEditableHistoricGen(Connection _connection, String _where) throws SQLException	{
		return sumByCriteria(_connection, _where, "EDITABLE_HISTORIC_GEN");
	}

	public boolean isNullEditableHistoricGen()	{
		return editableHistoricGenNull;
	}

	/**
	 * Builds the new object through the public setters, so every Modified flag of the copy is true
	 * and an insert of the copy writes every column. Null columns stay null because each Null flag
	 * is tested before any getter is used.
	 */
	public CenbdtProperties copy()	{
		CenbdtProperties newObj = new CenbdtProperties();
		if(idPropertyNull)
			newObj.setNullIdProperty();
		else
			newObj.setIdProperty(getIdProperty());
		if(descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription(getDescription());
		if(isValueStringNull)
			newObj.setNullIsValueString();
		else
			newObj.setIsValueString(getIsValueString());
		if(isValueNumberNull)
			newObj.setNullIsValueNumber();
		else
			newObj.setIsValueNumber(getIsValueNumber());
		if(isValueDateNull)
			newObj.setNullIsValueDate();
		else
			newObj.setIsValueDate(getIsValueDate());
		if(isValueBooleanNull)
			newObj.setNullIsValueBoolean();
		else
			newObj.setIsValueBoolean(getIsValueBoolean());
		if(calcOrderNull)
			newObj.setNullCalcOrder();
		else
			newObj.setCalcOrder(getCalcOrder());
		// The string is taken through getMaskValue, so a non-null "null" text becomes an empty
		// string in the copy; the same holds for the other string columns.
		if(maskValueNull)
			newObj.setNullMaskValue();
		else
			newObj.setMaskValue(getMaskValue());
		// setCreateDate is used rather than setCreateDateExtended, so the copied date passes
		// through simpleDateWithoutTime again; the update date below does the same.
		if(createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if(updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if(updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if(isValueMeasureNull)
			newObj.setNullIsValueMeasure();
		else
			newObj.setIsValueMeasure(getIsValueMeasure());
		if(visibleHistoricQueryNull)
			newObj.setNullVisibleHistoricQuery();
		else
			newObj.setVisibleHistoricQuery(getVisibleHistoricQuery());
		if(editableHistoricGenNull)
			newObj.setNullEditableHistoricGen();
		else
			newObj.setEditableHistoricGen(getEditableHistoricGen());
			
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll, update and loadResultSet, so the object then
	 * matches the stored row and a later update sends only new changes.
	 */
	protected void resetModifiedFlags()	{
		idPropertyModified = false;
		descriptionModified = false;
		isValueStringModified = false;
		isValueNumberModified = false;
		isValueDateModified = false;
		isValueBooleanModified = false;
		calcOrderModified = false;
		maskValueModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		isValueMeasureModified = false;
		visibleHistoricQueryModified = false;
		editableHistoricGenModified = false;
	}

	/**
	 * Used by delete: with every flag raised, a following insert writes all columns back,
	 * including the null ones.
	 */
	protected void setModifiedFlags(){
		idPropertyModified = true;
		descriptionModified = true;
		isValueStringModified = true;
		isValueNumberModified = true;
		isValueDateModified = true;
		isValueBooleanModified = true;
		calcOrderModified = true;
		maskValueModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		isValueMeasureModified = true;
		visibleHistoricQueryModified = true;
		editableHistoricGenModified = true;
	}

	/**
	 * Builds the column list and the placeholder list in one pass, then binds values in a second
	 * pass that must test the same flags in the same order, or values land in the wrong columns.
	 * Returns true whenever no exception is thrown; the flags are cleared only after executeUpdate
	 * succeeds.
	 */
	public boolean insert (Connection _connection ) throws java.sql.SQLException	{

		// The initial capacities are only sizing hints; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(268);
		StringBuffer strValues = new StringBuffer(48);
		// cFirstTime is a space before the first column and a comma after it, so no stray comma
		// appears. Example: with only description modified the columns read '
		// "DESCRIPTION","OPTIMIST_LOCK"' and the values ' ?,?'.
		char cFirstTime = ' ';
		if(idPropertyModified)	{
			// Column names are wrapped in double quotes, which in standard SQL makes them
			// case-sensitive identifiers; insertAll and update leave them unquoted.
			strColumns.append(cFirstTime).append('"').append("ID_PROPERTY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(descriptionModified)	{
			strColumns.append(cFirstTime).append('"').append("DESCRIPTION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(isValueStringModified)	{
			strColumns.append(cFirstTime).append('"').append("IS_VALUE_STRING").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(isValueNumberModified)	{
			strColumns.append(cFirstTime).append('"').append("IS_VALUE_NUMBER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(isValueDateModified)	{
			strColumns.append(cFirstTime).append('"').append("IS_VALUE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(isValueBooleanModified)	{
			strColumns.append(cFirstTime).append('"').append("IS_VALUE_BOOLEAN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(calcOrderModified)	{
			strColumns.append(cFirstTime).append('"').append("CALC_ORDER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(maskValueModified)	{
			strColumns.append(cFirstTime).append('"').append("MASK_VALUE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(createDateModified)	{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(updateDateModified)	{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(updateProgramModified)	{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(updateUserModified)	{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(isValueMeasureModified)	{
			strColumns.append(cFirstTime).append('"').append("IS_VALUE_MEASURE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(visibleHistoricQueryModified)	{
			strColumns.append(cFirstTime).append('"').append("VISIBLE_HISTORIC_QUERY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if(editableHistoricGenModified)	{
			strColumns.append(cFirstTime).append('"').append("EDITABLE_HISTORIC_GEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		// Added outside any flag test, so even an object with no modified column inserts a row
		// holding only the version counter.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// 41 is the length of the fixed text on the next line: 30 for 'INSERT INTO
		// CENBDT_PROPERTIES(', 10 for ') VALUES (' and 1 for the closing bracket.
		StringBuffer strSentence = new StringBuffer(41 + strColumns.length()+ strValues.length());
		strSentence.append("INSERT INTO CENBDT_PROPERTIES(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		
		java.sql.PreparedStatement ps = null;
		// JDBC parameter indexes start at 1; each bound column advances the index, so
		// OPTIMIST_LOCK lands on the last placeholder.
		int iIndex = 1;
 		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if(idPropertyModified)	{
				if(idPropertyNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idProperty);
				iIndex++;
			}


			if(descriptionModified)	{
				if(descriptionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, description);
				iIndex++;
			}


			// Booleans are sent as 1 or 0; loadResultSet reads them back with getBoolean.
			if(isValueStringModified)	{
				if(isValueStringNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					if (isValueString)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}


			if(isValueNumberModified)	{
				if(isValueNumberNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					if (isValueNumber)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}


			if(isValueDateModified)	{
				if(isValueDateNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					if (isValueDate)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}


			if(isValueBooleanModified)	{
				if(isValueBooleanNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					if (isValueBoolean)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}


			if(calcOrderModified)	{
				if(calcOrderNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, calcOrder);
				iIndex++;
			}


			if(maskValueModified)	{
				if(maskValueNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, maskValue);
				iIndex++;
			}


			// The Date is widened to a Timestamp before binding, so its full millisecond value is
			// sent, while NULL is bound with the DATE type code.
			if(createDateModified)	{
				if(createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}


			if(updateDateModified)	{
				if(updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}


			if(updateProgramModified)	{
				if(updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}


			if(updateUserModified)	{
				if(updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}


			if(isValueMeasureModified)	{
				if(isValueMeasureNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					if (isValueMeasure)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}


			if(visibleHistoricQueryModified)	{
				if(visibleHistoricQueryNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					if (visibleHistoricQuery)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}


			if(editableHistoricGenModified)	{
				if(editableHistoricGenNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					if (editableHistoricGen)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				iIndex++;
			}


			// A new row always starts at version 1, and the field is set to match so that an
			// immediate update uses 1 in its WHERE clause.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
			
		}	finally {
			// The statement is closed whether or not executeUpdate throws; on a throw the Modified
			// flags stay set because the reset below is skipped.
			if (ps != null) 
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all sixteen columns with one fixed statement regardless of the Modified flags,
	 * binding NULL wherever a Null flag is set. The parameter order follows the column list, with
	 * OPTIMIST_LOCK last.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		
		try	{
			
			ps = _connection.prepareStatement("INSERT INTO CENBDT_PROPERTIES(ID_PROPERTY,DESCRIPTION,IS_VALUE_STRING,IS_VALUE_NUMBER,IS_VALUE_DATE,IS_VALUE_BOOLEAN,CALC_ORDER,MASK_VALUE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,IS_VALUE_MEASURE,VISIBLE_HISTORIC_QUERY,EDITABLE_HISTORIC_GEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			// A fresh object has every Null flag set, so insertAll on it writes NULL into every
			// column except OPTIMIST_LOCK.
			if(idPropertyNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idProperty);
			iIndex++;

			if(descriptionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, description);
			iIndex++;

			if(isValueStringNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, isValueString?1:0);
			iIndex++;

			if(isValueNumberNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, isValueNumber?1:0);
			iIndex++;

			if(isValueDateNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, isValueDate?1:0);
			iIndex++;

			if(isValueBooleanNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, isValueBoolean?1:0);
			iIndex++;

			if(calcOrderNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, calcOrder);
			iIndex++;

			if(maskValueNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, maskValue);
			iIndex++;

			if(createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;

			if(updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;

			if(updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;

			if(updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;

			if(isValueMeasureNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, isValueMeasure?1:0);
			iIndex++;

			if(visibleHistoricQueryNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, visibleHistoricQuery?1:0);
			iIndex++;

			if(editableHistoricGenNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, editableHistoricGen?1:0);
			iIndex++;

			// Same version rule as insert: the stored counter starts at 1 and the field follows
			// it.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		
		resetModifiedFlags();
		return true ;
	}
	
	/**
	 * Builds a SET list from the modified columns, appends OPTIMIST_LOCK, and runs the statement
	 * only when at least one other column changed. The row is matched on the current idProperty
	 * and optimistLock, so if another writer has advanced the counter no row matches and
	 * GcgcCorruptedRegisterException is thrown.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException	{

		StringBuffer strSet = new StringBuffer(300);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Recalculated before binding, and stored back only after executeUpdate reports a changed
		// row.
		long lNextOptimistLock = 1;
		
		if( idPropertyModified )	{
			strSet.append(cFirstTime).append("ID_PROPERTY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( descriptionModified )	{
			strSet.append(cFirstTime).append("DESCRIPTION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( isValueStringModified )	{
			strSet.append(cFirstTime).append("IS_VALUE_STRING").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( isValueNumberModified )	{
			strSet.append(cFirstTime).append("IS_VALUE_NUMBER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( isValueDateModified )	{
			strSet.append(cFirstTime).append("IS_VALUE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( isValueBooleanModified )	{
			strSet.append(cFirstTime).append("IS_VALUE_BOOLEAN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( calcOrderModified )	{
			strSet.append(cFirstTime).append("CALC_ORDER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( maskValueModified )	{
			strSet.append(cFirstTime).append("MASK_VALUE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( createDateModified )	{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( updateDateModified )	{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( updateProgramModified )	{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( updateUserModified )	{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( isValueMeasureModified )	{
			strSet.append(cFirstTime).append("IS_VALUE_MEASURE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( visibleHistoricQueryModified )	{
			strSet.append(cFirstTime).append("VISIBLE_HISTORIC_QUERY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if( editableHistoricGenModified )	{
			strSet.append(cFirstTime).append("EDITABLE_HISTORIC_GEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		// OPTIMIST_LOCK is always in the SET list, but it does not set hasColumnToUpdate on its
		// own.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		
		// With no modified column the method skips the SQL, keeps the counter and leaves the flags
		// as they are, yet still returns true.
		if(hasColumnToUpdate){
			
			// 69 is the length of the fixed text: 'UPDATE CENBDT_PROPERTIES ' (25), 'SET ' (4),
			// the space after the list (1), 'WHERE ID_PROPERTY=? ' (20) and 'AND OPTIMIST_LOCK=?'
			// (19).
			StringBuffer strSentence = new StringBuffer(69 + strSet.length());
			strSentence.append("UPDATE CENBDT_PROPERTIES ").append("SET ")
			.append(strSet).append(" ")
			.append("WHERE ID_PROPERTY=? ")
			.append("AND OPTIMIST_LOCK=?");
		
			java.sql.PreparedStatement psUpdate = null;
			int iIndex =1;
			
		 	try {
		 		
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				// Binding follows the same flag order as the SET list above; a column added to one
				// sequence and not the other shifts every later parameter.
				if(idPropertyModified)	{
					if(idPropertyNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idProperty);
					iIndex++;
				}
		
		
				if(descriptionModified)	{
					if(descriptionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, description);
					iIndex++;
				}
		
		
				if(isValueStringModified)	{
					if(isValueStringNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						if (isValueString)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
		
		
				if(isValueNumberModified)	{
					if(isValueNumberNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						if (isValueNumber)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
		
		
				if(isValueDateModified)	{
					if(isValueDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						if (isValueDate)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
		
		
				if(isValueBooleanModified)	{
					if(isValueBooleanNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						if (isValueBoolean)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
		
		
				if(calcOrderModified)	{
					if(calcOrderNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, calcOrder);
					iIndex++;
				}
		
		
				if(maskValueModified)	{
					if(maskValueNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, maskValue);
					iIndex++;
				}
		
		
				if(createDateModified)	{
					if(createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
		
		
				if(updateDateModified)	{
					if(updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
		
		
				if(updateProgramModified)	{
					if(updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
		
		
				if(updateUserModified)	{
					if(updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
		
		
				if(isValueMeasureModified)	{
					if(isValueMeasureNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						if (isValueMeasure)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
		
		
				if(visibleHistoricQueryModified)	{
					if(visibleHistoricQueryNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						if (visibleHistoricQuery)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
		
		
				if(editableHistoricGenModified)	{
					if(editableHistoricGenNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						if (editableHistoricGen)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
		
		
				// the lock counter wraps back to 1 after 99
				if( optimistLock < 99 )
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
		
				// Example: a row read with counter 7 is written with 8 and matched on 7; a row
				// read with 99 is written with 1 and matched on 99.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause uses the current idProperty field, so after setIdProperty the
				// row is looked up by the new value, not the one it was read with.
				psUpdate.setLong( iIndex++, idProperty);
				psUpdate.setLong( iIndex, optimistLock);
		
				// Zero rows means the id is absent or the counter no longer matches; the throw
				// skips the lines that advance the counter and clear the flags.
				if( psUpdate.executeUpdate() == 0 )
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_PROPERTIES");
			
			} finally {
				if(psUpdate != null)
					psUpdate.close();
			}
			// Reached only after success, so the field now equals the stored counter and the next
			// update matches on it.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		
		return true;
	}

	/**
	 * Removes the row only when both the id and the version counter match, and throws
	 * GcgcCorruptedRegisterException when nothing was deleted. After success every Modified flag
	 * is raised, so the same object can be inserted again with all columns written.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException	{

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			
			ps = _connection.prepareStatement("DELETE FROM CENBDT_PROPERTIES WHERE ID_PROPERTY=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex++, idProperty);
			// Binding the counter held since the last read or write means a delete after another
			// writer's update matches nothing.
			ps.setLong(iIndex, optimistLock);
			if( ps.executeUpdate() == 0 ){
				throw new isf.persistence.GcgcCorruptedRegisterException( "No rows updated in table CENBDT_PROPERTIES" );
			}
		} finally {
			if(ps != null)
				ps.close();
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object for the given id, or null when no row matches; only the first
	 * returned row is used.
	 */
	public static CenbdtProperties read (Connection _connection ,long _idProperty
		)throws java.sql.SQLException	{

		CenbdtProperties refCenbdtProperties = new CenbdtProperties();

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENBDT_PROPERTIES WHERE ID_PROPERTY=?");
		ps.setLong(iIndex, _idProperty);
		iIndex++;

		java.sql.ResultSet rs = ps.executeQuery();
		
		if(rs.next())	{
			refCenbdtProperties.loadResultSet(rs);
		}	else
			refCenbdtProperties = null;

		// Under JDBC rules closing the statement also closes the ResultSet it produced.
		ps.close();
		return refCenbdtProperties;
	}

	/**
	 * Fills every field from the current row of _rs, which the caller must already have advanced
	 * with next(); the row must expose all sixteen columns by name, as SELECT * does. Clearing the
	 * Modified flags at the end means a loaded object updates nothing until a setter is called.
	 */
	public  void loadResultSet( java.sql.ResultSet _rs) throws java.sql.SQLException	{
		
		idProperty = _rs.getLong("ID_PROPERTY");
		// wasNull refers to the most recent getter call, so each check must directly follow its
		// read; getLong returns 0 for NULL, and the flag separates that from a real 0.
		idPropertyNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
		// The 1 or 0 written by insert and update reads back as true or false; NULL reads as false
		// with the Null flag set.
		isValueString = _rs.getBoolean("IS_VALUE_STRING");
		isValueStringNull = _rs.wasNull();
		isValueNumber = _rs.getBoolean("IS_VALUE_NUMBER");
		isValueNumberNull = _rs.wasNull();
		isValueDate = _rs.getBoolean("IS_VALUE_DATE");
		isValueDateNull = _rs.wasNull();
		isValueBoolean = _rs.getBoolean("IS_VALUE_BOOLEAN");
		isValueBooleanNull = _rs.wasNull();
		calcOrder = _rs.getLong("CALC_ORDER");
		calcOrderNull = _rs.wasNull();
		maskValue = _rs.getString("MASK_VALUE");
		maskValueNull = _rs.wasNull();
		// In either branch the last getter called is getDate on CREATE_DATE, so the wasNull below
		// still refers to that column. A non-null value is rebuilt as a java.sql.Date from its
		// millisecond count.
		if (_rs.getDate("CREATE_DATE")!=null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null)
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
		isValueMeasure = _rs.getBoolean("IS_VALUE_MEASURE");
		isValueMeasureNull = _rs.wasNull();
		visibleHistoricQuery = _rs.getBoolean("VISIBLE_HISTORIC_QUERY");
		visibleHistoricQueryNull = _rs.wasNull();
		editableHistoricGen = _rs.getBoolean("EDITABLE_HISTORIC_GEN");
		editableHistoricGenNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into a Vector at once. _where and _sort are placed into the SQL as
	 * given, without their WHERE or ORDER BY keywords. Example: _where "CALC_ORDER > 2" and _sort
	 * "CALC_ORDER" give SELECT * FROM CENBDT_PROPERTIES WHERE CALC_ORDER > 2  ORDER BY CALC_ORDER.
	 * An empty match returns an empty Vector, not null.
	 */
	public static java.util.Vector search (Connection _connection ,String _where ,String _sort )throws java.sql.SQLException	{
		String query = "SELECT * FROM CENBDT_PROPERTIES ";
		
		// Null and blank _where both drop the clause; because of trim(), a string of spaces counts
		// as blank.
		if (_where!=null)
			if (_where.trim().length() > 0)
				query += "WHERE " + _where + " ";	
		if ((_sort!=null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdtPropertieses = new Vector();
		
		// Each row gets its own object, whose Modified flags loadResultSet leaves cleared.
		while (ls_rs.next())		{
			
			CenbdtProperties myCenbdtProperties = new CenbdtProperties();
			myCenbdtProperties.loadResultSet(ls_rs);
			myCenbdtPropertieses.addElement(myCenbdtProperties);
		}					
		ls_rs.close();
		myStatement.close();
		return myCenbdtPropertieses;
	}

	/**
	 * Builds the same query text as search, but SQLIterator turns rows into objects one at a time.
	 * The Statement stays open until the iterator's close is called, which closes both the
	 * Statement and the ResultSet.
	 */
	public static isf.persistence.ISQLIterator searchIterator (Connection _connection ,String _where ,String _sort )throws java.sql.SQLException	{
		String query = "SELECT * FROM CENBDT_PROPERTIES ";
		
		if (_where!=null)
			if (_where.trim().length() > 0)
				query += "WHERE " + _where + " ";	
		if ((_sort!=null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		isf.persistence.ISQLIterator itCenbdtPropertieses = new SQLIterator(ls_rs);
		return itCenbdtPropertieses;
	}

	/**
	 * COUNT(*) always yields exactly one row, so a single next() is enough; an empty match returns
	 * 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException	{

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PROPERTIES ";
		
		if (_where!=null)
			if (_where.trim().length() > 0)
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
	 * _columnName is placed inside SUM(...) as given. SUM over no rows, or over only NULLs, yields
	 * SQL NULL, which getDouble returns as 0, so a zero result cannot be told apart from an empty
	 * match.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException	{

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PROPERTIES ";
		
		if (_where!=null)
			if (_where.trim().length() > 0)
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
	 * Runs _function over _columnName and normalizes the result: BigDecimal becomes Double and
	 * Timestamp becomes java.sql.Date, while other types come back as the driver returns them. The
	 * result is null when no row arrives or the aggregate is NULL, as MAX and MIN are over an
	 * empty match.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException	{

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PROPERTIES ";
		
		if (_where!=null)
			if (_where.trim().length() > 0)
				query += "WHERE " + _where + " ";	

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)(obj_result)).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp){
				obj_result = new Date(((java.sql.Timestamp)(obj_result)).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}

	/**
	 * Example: maxByCriteria(conn, null, "CALC_ORDER") returns the largest CALC_ORDER as a Double
	 * when the driver reports it as a BigDecimal.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Reads the next value of sequence CENBDT_SEQ_PROPERTIES and stores it with setIdProperty,
	 * which also marks the id modified so insert writes it. If the query returns no row the id is
	 * left unchanged. Calling this on a loaded object changes the id that update and delete match
	 * on.
	 */
	public void newId(Connection _connection)throws SQLException	{
		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;
		try	{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_PROPERTIES.NEXTVAL FROM DUAL");
			if( rs.next() )
				setIdProperty(rs.getLong(1));
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}
	
	/**
	 * Obtains a connection with Pool.getInstance().getConnection, delegates to newId(Connection),
	 * and passes the connection to freeConnection in finally even when the query fails.
	 */
	public void newId() throws SQLException	{
		
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		
		try	{
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if( conn != null )
				refPool.freeConnection( conn );
		}
	}

	/**
	 * Reads one row ahead: ne records whether the ResultSet is positioned on a row not yet
	 * returned.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator	{

		/**
		 * The constructor already calls next(), so hasNext answers from ne without touching the
		 * ResultSet.
		 */
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException	{
			return ne;
		}

		/**
		 * Loads the current row and then advances, so ne describes the following row; past the end
		 * it throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException	{
			if(hasNext())	{
				CenbdtProperties myCenbdtProperties = new CenbdtProperties();
				myCenbdtProperties.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtProperties;
			}
			throw new NoSuchElementException();
		}

		/**
		 * Closes the owning Statement first, then the ResultSet; searchIterator relies on this
		 * call to release its Statement.
		 */
		public void close() throws java.sql.SQLException	{
			rs.getStatement().close();
			rs.close();
		}
		
		java.sql.ResultSet rs;
		boolean ne;
	}

}

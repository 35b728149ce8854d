/*
 * Maps one row of the CENMAM_VALUES_PROPERTY table to an object and runs that table's insert,
 * update, delete, read and aggregate SQL over JDBC. Each column is held as three fields: a value,
 * a null flag and a modified flag. Setters raise the modified flag, while loadResultSet and
 * successful writes clear it, and insert and update bind only modified columns. OPTIMIST_LOCK is a
 * version counter written by every insert and update and matched in the WHERE clause of update and
 * delete, so those fail with GcgcCorruptedRegisterException when the row is gone or its lock has
 * moved on. The static search, count and aggregate methods build SQL by pasting caller-supplied
 * WHERE, ORDER BY and column text into the statement.
 */
package com.cydenex.ocen.mam.measures.persistence;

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
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection; every database method except newId() takes one from the caller,
 * and the caller owns its commit and close.
 */
public class CenmamValuesProperty {
	// ---------------- Table: CENMAM_VALUES_PROPERTY ----------------
	// ---------------- Field: ID_VALUE_PROPERTY ----------------
	private long idValueProperty;
	/**
	 * Starts true, so a new object reports every column as null until a setter or loadResultSet
	 * assigns it. The value field alone cannot tell null from 0.
	 */
	private boolean idValuePropertyNull=true;
	/**
	 * Starts false. Insert and update include a column only while this is true, so a fresh object
	 * with no setter calls inserts only OPTIMIST_LOCK.
	 */
	private boolean idValuePropertyModified=false;
	// ---------------- Field: ID_TYPE_GROUP_MEA ----------------
	private long idTypeGroupMea;
	private boolean idTypeGroupMeaNull=true;
	private boolean idTypeGroupMeaModified=false;
	// ---------------- Field: ACTIVE ----------------
	private boolean active;
	private boolean activeNull=true;
	private boolean activeModified=false;
	// ---------------- Field: ORDER_SHOW ----------------
	private long orderShow;
	private boolean orderShowNull=true;
	private boolean orderShowModified=false;
	// ---------------- Field: ORDER_CALC ----------------
	private long orderCalc;
	private boolean orderCalcNull=true;
	private boolean orderCalcModified=false;
	// ---------------- Field: ID_FORM_TOTAL_PER ----------------
	private long idFormTotalPer;
	private boolean idFormTotalPerNull=true;
	private boolean idFormTotalPerModified=false;
	// ---------------- Field: ID_FORM_TOTAL_TYPE ----------------
	private long idFormTotalType;
	private boolean idFormTotalTypeNull=true;
	private boolean idFormTotalTypeModified=false;
	// ---------------- Field: ID_FORM_TOTAL ----------------
	private long idFormTotal;
	private boolean idFormTotalNull=true;
	private boolean idFormTotalModified=false;
	// ---------------- Field: COD_PROPERTY ----------------
	private String codProperty;
	private boolean codPropertyNull=true;
	private boolean codPropertyModified=false;
	// ---------------- Field: CREATE_DATE ----------------
	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
	// ---------------- Field: UPDATE_DATE ----------------
	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
	// ---------------- Field: UPDATE_USER ----------------
	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
	// ---------------- Field: UPDATE_PROGRAM ----------------
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	// ---------------- Field: OPTIMIST_LOCK ----------------
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	// ---------------- Field: ID_VALUE_PROPERTY ----------------   
	public long getIdValueProperty() {
		return( idValueProperty);
	}
	public void setIdValueProperty( long _idValueProperty) {
		// Every setter marks the column modified even when the value is unchanged, so the next
		// update rewrites it.
		idValueProperty=_idValueProperty;
		idValuePropertyModified=true;
		idValuePropertyNull=false;
	}
	public void setNullIdValueProperty() {
		// The value is zeroed, so getIdValueProperty returns 0 for a null column. Callers must use
		// isNullIdValueProperty to tell the two apart.
		idValueProperty=0;
		idValuePropertyModified=true;
		idValuePropertyNull=true;
	}
	public static double sumIdValueProperty(
		Connection _connection, 
		String _where) throws SQLException {
		// Sums the column over the rows matching _where. An empty match gives 0.0, as traced in
		// sumByCriteria.
		return( sumByCriteria( _connection, _where, "ID_VALUE_PROPERTY"));
	}
	public boolean isNullIdValueProperty() {
		return( idValuePropertyNull);
	}

	// ---------------- Field: ID_TYPE_GROUP_MEA ----------------   
	public long getIdTypeGroupMea() {
		return( idTypeGroupMea);
	}
	public void setIdTypeGroupMea( long _idTypeGroupMea) {
		idTypeGroupMea=_idTypeGroupMea;
		idTypeGroupMeaModified=true;
		idTypeGroupMeaNull=false;
	}
	public void setNullIdTypeGroupMea() {
		idTypeGroupMea=0;
		idTypeGroupMeaModified=true;
		idTypeGroupMeaNull=true;
	}
	public static double sumIdTypeGroupMea(
		Connection _connection, 
		String _where) throws SQLException {
		return( sumByCriteria( _connection, _where, "ID_TYPE_GROUP_MEA"));
	}
	public boolean isNullIdTypeGroupMea() {
		return( idTypeGroupMeaNull);
	}

	// ---------------- Field: ACTIVE ----------------   
	public boolean getActive() {
		return( active);
	}
	public void setActive( boolean _active) {
		active=_active;
		activeModified=true;
		activeNull=false;
	}
	public void setNullActive() {
		active=false;
		activeModified=true;
		activeNull=true;
	}
	public static double sumActive(
		Connection _connection, 
		String _where) throws SQLException {
		// ACTIVE is stored as 1 or 0, so this sum counts active rows. For example, three matching
		// rows holding 1, 0 and 1 give 2.0, and rows with a NULL ACTIVE add nothing.
		return( sumByCriteria( _connection, _where, "ACTIVE"));
	}
	public boolean isNullActive() {
		return( activeNull);
	}

	// ---------------- Field: ORDER_SHOW ----------------   
	public long getOrderShow() {
		return( orderShow);
	}
	public void setOrderShow( long _orderShow) {
		orderShow=_orderShow;
		orderShowModified=true;
		orderShowNull=false;
	}
	public void setNullOrderShow() {
		orderShow=0;
		orderShowModified=true;
		orderShowNull=true;
	}
	public static double sumOrderShow(
		Connection _connection, 
		String _where) throws SQLException {
		return( sumByCriteria( _connection, _where, "ORDER_SHOW"));
	}
	public boolean isNullOrderShow() {
		return( orderShowNull);
	}

	// ---------------- Field: ORDER_CALC ----------------   
	public long getOrderCalc() {
		return( orderCalc);
	}
	public void setOrderCalc( long _orderCalc) {
		orderCalc=_orderCalc;
		orderCalcModified=true;
		orderCalcNull=false;
	}
	public void setNullOrderCalc() {
		orderCalc=0;
		orderCalcModified=true;
		orderCalcNull=true;
	}
	public static double sumOrderCalc(
		Connection _connection, 
		String _where) throws SQLException {
		return( sumByCriteria( _connection, _where, "ORDER_CALC"));
	}
	public boolean isNullOrderCalc() {
		return( orderCalcNull);
	}

	// ---------------- Field: ID_FORM_TOTAL_PER ----------------   
	public long getIdFormTotalPer() {
		return( idFormTotalPer);
	}
	public void setIdFormTotalPer( long _idFormTotalPer) {
		idFormTotalPer=_idFormTotalPer;
		idFormTotalPerModified=true;
		idFormTotalPerNull=false;
	}
	public void setNullIdFormTotalPer() {
		idFormTotalPer=0;
		idFormTotalPerModified=true;
		idFormTotalPerNull=true;
	}
	public static double sumIdFormTotalPer(
		Connection _connection, 
		String _where) throws SQLException {
		return( sumByCriteria( _connection, _where, "ID_FORM_TOTAL_PER"));
	}
	public boolean isNullIdFormTotalPer() {
		return( idFormTotalPerNull);
	}

	// ---------------- Field: ID_FORM_TOTAL_TYPE ----------------   
	public long getIdFormTotalType() {
		return( idFormTotalType);
	}
	public void setIdFormTotalType( long _idFormTotalType) {
		idFormTotalType=_idFormTotalType;
		idFormTotalTypeModified=true;
		idFormTotalTypeNull=false;
	}
	public void setNullIdFormTotalType() {
		idFormTotalType=0;
		idFormTotalTypeModified=true;
		idFormTotalTypeNull=true;
	}
	public static double sumIdFormTotalType(
		Connection _connection, 
		String _where) throws SQLException {
		return( sumByCriteria( _connection, _where, "ID_FORM_TOTAL_TYPE"));
	}
	public boolean isNullIdFormTotalType() {
		return( idFormTotalTypeNull);
	}

	// ---------------- Field: ID_FORM_TOTAL ----------------   
	public long getIdFormTotal() {
		return( idFormTotal);
	}
	public void setIdFormTotal( long _idFormTotal) {
		idFormTotal=_idFormTotal;
		idFormTotalModified=true;
		idFormTotalNull=false;
	}
	public void setNullIdFormTotal() {
		idFormTotal=0;
		idFormTotalModified=true;
		idFormTotalNull=true;
	}
	public static double sumIdFormTotal(
		Connection _connection, 
		String _where) throws SQLException {
		return( sumByCriteria( _connection, _where, "ID_FORM_TOTAL"));
	}
	public boolean isNullIdFormTotal() {
		return( idFormTotalNull);
	}

	// ---------------- Field: COD_PROPERTY ----------------   
	public String getCodProperty() {
		// Both a Java null and the literal four-character text "null" read back as an empty
		// string, so this getter never returns null. Use isNullCodProperty to tell a null column
		// from an empty one.
		if ( codProperty==null) {
			return( "");
		} else if ( codProperty.equals( "null")) {
			return( "");
		} else {
			return( codProperty);
		}
	}
	public void setCodProperty( String _codProperty) {
		codProperty=_codProperty;
		codPropertyModified=true;
		// Passing null has the same effect as setNullCodProperty: the column is flagged null and
		// modified, and insert or update sends SQL NULL.
		if (codProperty==null) {
			codPropertyNull=true;
		} else {
			codPropertyNull=false;
		}
	}
	public void setNullCodProperty() {
		codProperty=null;
		codPropertyModified=true;
		codPropertyNull=true;
	}
	public boolean isNullCodProperty() {
		return( codPropertyNull);
	}

	// ---------------- Field: CREATE_DATE ----------------   
	public Date getCreateDate() {
		return( createDate);
	}
	public void setCreateDate( Date _createDate) {
		// The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored.
		// The null flag follows that helper's result rather than the argument itself.
		createDate=SQLLanguageHelper.simpleDateWithoutTime( _createDate);
		createDateModified=true;
		if (createDate==null) {
			createDateNull=true;
		} else {
			createDateNull=false;
		}
	}
	public void setCreateDateExtended( Date _createDate) {
		// Stores the date as given, without the helper call used by setCreateDate.
		createDate=_createDate;
		createDateModified=true;
		if (createDate==null) {
			createDateNull=true;
		} else {
			createDateNull=false;
		}
	}
	public void setNullCreateDate() {
		createDate=null;
		createDateModified=true;
		createDateNull=true;
	}
	public boolean isNullCreateDate() {
		return( createDateNull);
	}

	// ---------------- Field: UPDATE_DATE ----------------   
	public Date getUpdateDate() {
		return( updateDate);
	}
	public void setUpdateDate( Date _updateDate) {
		// Same conversion as setCreateDate. Use setUpdateDateExtended to keep the Date exactly as
		// passed.
		updateDate=SQLLanguageHelper.simpleDateWithoutTime( _updateDate);
		updateDateModified=true;
		if (updateDate==null) {
			updateDateNull=true;
		} else {
			updateDateNull=false;
		}
	}
	public void setUpdateDateExtended( Date _updateDate) {
		updateDate=_updateDate;
		updateDateModified=true;
		if (updateDate==null) {
			updateDateNull=true;
		} else {
			updateDateNull=false;
		}
	}
	public void setNullUpdateDate() {
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}
	public boolean isNullUpdateDate() {
		return( updateDateNull);
	}

	// ---------------- Field: UPDATE_USER ----------------   
	public String getUpdateUser() {
		// Same rule as getCodProperty: null and the literal text "null" both give an empty string.
		if ( updateUser==null) {
			return( "");
		} else if ( updateUser.equals( "null")) {
			return( "");
		} else {
			return( updateUser);
		}
	}
	public void setUpdateUser( String _updateUser) {
		updateUser=_updateUser;
		updateUserModified=true;
		if (updateUser==null) {
			updateUserNull=true;
		} else {
			updateUserNull=false;
		}
	}
	public void setNullUpdateUser() {
		updateUser=null;
		updateUserModified=true;
		updateUserNull=true;
	}
	public boolean isNullUpdateUser() {
		return( updateUserNull);
	}

	// ---------------- Field: UPDATE_PROGRAM ----------------   
	public String getUpdateProgram() {
		// Same rule as getCodProperty: null and the literal text "null" both give an empty string.
		if ( updateProgram==null) {
			return( "");
		} else if ( updateProgram.equals( "null")) {
			return( "");
		} else {
			return( updateProgram);
		}
	}
	public void setUpdateProgram( String _updateProgram) {
		updateProgram=_updateProgram;
		updateProgramModified=true;
		if (updateProgram==null) {
			updateProgramNull=true;
		} else {
			updateProgramNull=false;
		}
	}
	public void setNullUpdateProgram() {
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}
	public boolean isNullUpdateProgram() {
		return( updateProgramNull);
	}

	// ---------------- Field: OPTIMIST_LOCK ----------------   
	public long getOptimistLock() {
		return( optimistLock);
	}
	public void setOptimistLock( long _optimistLock) {
		// Normally assigned by insert, insertAll, update and loadResultSet. Changing it by hand
		// changes which row version update and delete will match.
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock() {
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	public static double sumOptimistLock(
		Connection _connection, 
		String _where) throws SQLException {
		return( sumByCriteria( _connection, _where, "OPTIMIST_LOCK"));
	}
	public boolean isNullOptimistLock() {
		return( optimistLockNull);
	}

	/** Makes a complete copy of this object. This is not a reference cloning, but a cloning used to create a 
	 * local copy without affecting the data fields that is being cloned. */
	public CenmamValuesProperty copy() {
		// Every branch below calls a setter, so the copy starts with all modified flags true, and
		// inserting it writes every column. Strings pass through the getters, and dates through
		// the time-stripping setters, so the copy takes the same conversions those methods apply.
		CenmamValuesProperty newObj = new CenmamValuesProperty();
		if (this.idValuePropertyNull) {
			newObj.setNullIdValueProperty();
		} else {
			newObj.setIdValueProperty( this.getIdValueProperty());
		}
		if (this.idTypeGroupMeaNull) {
			newObj.setNullIdTypeGroupMea();
		} else {
			newObj.setIdTypeGroupMea( this.getIdTypeGroupMea());
		}
		if (this.activeNull) {
			newObj.setNullActive();
		} else {
			newObj.setActive( this.getActive());
		}
		if (this.orderShowNull) {
			newObj.setNullOrderShow();
		} else {
			newObj.setOrderShow( this.getOrderShow());
		}
		if (this.orderCalcNull) {
			newObj.setNullOrderCalc();
		} else {
			newObj.setOrderCalc( this.getOrderCalc());
		}
		if (this.idFormTotalPerNull) {
			newObj.setNullIdFormTotalPer();
		} else {
			newObj.setIdFormTotalPer( this.getIdFormTotalPer());
		}
		if (this.idFormTotalTypeNull) {
			newObj.setNullIdFormTotalType();
		} else {
			newObj.setIdFormTotalType( this.getIdFormTotalType());
		}
		if (this.idFormTotalNull) {
			newObj.setNullIdFormTotal();
		} else {
			newObj.setIdFormTotal( this.getIdFormTotal());
		}
		if (this.codPropertyNull) {
			newObj.setNullCodProperty();
		} else {
			newObj.setCodProperty( this.getCodProperty());
		}
		if (this.createDateNull) {
			newObj.setNullCreateDate();
		} else {
			// This uses setCreateDate, not setCreateDateExtended, so the copied date passes
			// through SQLLanguageHelper.simpleDateWithoutTime.
			newObj.setCreateDate( this.getCreateDate());
		}
		if (this.updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate( this.getUpdateDate());
		}
		if (this.updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser( this.getUpdateUser());
		}
		if (this.updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram( this.getUpdateProgram());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock( this.getOptimistLock());
		}
		return( newObj);
	}
	/** Reset the object modification flag, so that the object will not be stored if method update is invoked. */
	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll or update and at the end of loadResultSet,
		// so the object then reports no pending changes.
		this.idValuePropertyModified=false;
		this.idTypeGroupMeaModified=false;
		this.activeModified=false;
		this.orderShowModified=false;
		this.orderCalcModified=false;
		this.idFormTotalPerModified=false;
		this.idFormTotalTypeModified=false;
		this.idFormTotalModified=false;
		this.codPropertyModified=false;
		this.createDateModified=false;
		this.updateDateModified=false;
		this.updateUserModified=false;
		this.updateProgramModified=false;
		this.optimistLockModified=false;
	}
	/** Activate the object modification flags, so that his object will inserted or updated if it method insert or update is invoked. */
	protected void setModifiedFlags() {
		// Called after a successful delete, so a later insert on the same object writes every held
		// field back.
		this.idValuePropertyModified=true;
		this.idTypeGroupMeaModified=true;
		this.activeModified=true;
		this.orderShowModified=true;
		this.orderCalcModified=true;
		this.idFormTotalPerModified=true;
		this.idFormTotalTypeModified=true;
		this.idFormTotalModified=true;
		this.codPropertyModified=true;
		this.createDateModified=true;
		this.updateDateModified=true;
		this.updateUserModified=true;
		this.updateProgramModified=true;
		this.optimistLockModified=true;
	}
	/** This method inserts this object into the database, choosing only the modified fields. */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns;
		StringBuffer strValues;
		// These capacities are only starting sizes, and StringBuffer grows as needed.
		strColumns=new StringBuffer( 111*2);
		strValues=new StringBuffer( 21*2);
		// cFirstTime is a space before the first entry and a comma after it, so no trailing comma
		// needs removing. For example, with only ACTIVE and COD_PROPERTY modified, the column list
		// becomes ' "ACTIVE","COD_PROPERTY","OPTIMIST_LOCK"' and the values ' ?,?,?'.
		char cFirstTime=' ';
		if ( this.idValuePropertyModified) {
			strColumns.append( cFirstTime);
			// In the INSERT statement column names are double-quoted identifiers, while update
			// writes them unquoted.
			strColumns.append( '"');
			strColumns.append( "ID_VALUE_PROPERTY");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		if ( this.idTypeGroupMeaModified) {
			strColumns.append( cFirstTime);
			strColumns.append( '"');
			strColumns.append( "ID_TYPE_GROUP_MEA");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		if ( this.activeModified) {
			strColumns.append( cFirstTime);
			strColumns.append( '"');
			strColumns.append( "ACTIVE");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		if ( this.orderShowModified) {
			strColumns.append( cFirstTime);
			strColumns.append( '"');
			strColumns.append( "ORDER_SHOW");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		if ( this.orderCalcModified) {
			strColumns.append( cFirstTime);
			strColumns.append( '"');
			strColumns.append( "ORDER_CALC");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		if ( this.idFormTotalPerModified) {
			strColumns.append( cFirstTime);
			strColumns.append( '"');
			strColumns.append( "ID_FORM_TOTAL_PER");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		if ( this.idFormTotalTypeModified) {
			strColumns.append( cFirstTime);
			strColumns.append( '"');
			strColumns.append( "ID_FORM_TOTAL_TYPE");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		if ( this.idFormTotalModified) {
			strColumns.append( cFirstTime);
			strColumns.append( '"');
			strColumns.append( "ID_FORM_TOTAL");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		if ( this.codPropertyModified) {
			strColumns.append( cFirstTime);
			strColumns.append( '"');
			strColumns.append( "COD_PROPERTY");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		if ( this.createDateModified) {
			strColumns.append( cFirstTime);
			strColumns.append( '"');
			strColumns.append( "CREATE_DATE");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		if ( this.updateDateModified) {
			strColumns.append( cFirstTime);
			strColumns.append( '"');
			strColumns.append( "UPDATE_DATE");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		if ( this.updateUserModified) {
			strColumns.append( cFirstTime);
			strColumns.append( '"');
			strColumns.append( "UPDATE_USER");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		if ( this.updateProgramModified) {
			strColumns.append( cFirstTime);
			strColumns.append( '"');
			strColumns.append( "UPDATE_PROGRAM");
			strColumns.append( '"');
			strValues.append( cFirstTime);
			strValues.append( '?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended without checking its modified flag, so the INSERT always names
		// at least one column.
		strColumns.append( cFirstTime);
		strColumns.append( '"');
		strColumns.append( "OPTIMIST_LOCK");
		strColumns.append( '"');
		strValues.append( cFirstTime);
		strValues.append( '?');
		cFirstTime=',';
		// The fixed text around the two lists accounts for the constant part of the capacity.
		StringBuffer strSentence=new StringBuffer( 46+
			strColumns.length()+strValues.length());
    strSentence.append( "INSERT INTO CENMAM_VALUES_PROPERTY(");
    strSentence.append( strColumns);
    strSentence.append( ") VALUES (");
    strSentence.append( strValues);
    strSentence.append( ")");

		PreparedStatement ps=null;
		// Parameters must be bound in the same column order as the lists built above. iIndex
		// advances only for modified columns, so in the ACTIVE and COD_PROPERTY example ACTIVE is
		// parameter 1, COD_PROPERTY is 2 and the lock is 3.
		int iIndex=1;
		try {
			ps=_connection.prepareStatement( strSentence.toString());
			if (this.idValuePropertyModified) {
				if (this.idValuePropertyNull) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC);
				} else {
				ps.setLong( iIndex, this.idValueProperty);
				}
				iIndex++;
			}
			if (this.idTypeGroupMeaModified) {
				if (this.idTypeGroupMeaNull) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC);
				} else {
				ps.setLong( iIndex, this.idTypeGroupMea);
				}
				iIndex++;
			}
			if (this.activeModified) {
				if (this.activeNull) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC);
				} else {
				// Booleans are written as integer 1 or 0, matching the NUMERIC null type used
				// above.
				if (this.active) {
					ps.setInt( iIndex, 1);
				} else {
					ps.setInt( iIndex, 0);
				}
				}
				iIndex++;
			}
			if (this.orderShowModified) {
				if (this.orderShowNull) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC);
				} else {
				ps.setLong( iIndex, this.orderShow);
				}
				iIndex++;
			}
			if (this.orderCalcModified) {
				if (this.orderCalcNull) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC);
				} else {
				ps.setLong( iIndex, this.orderCalc);
				}
				iIndex++;
			}
			if (this.idFormTotalPerModified) {
				if (this.idFormTotalPerNull) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC);
				} else {
				ps.setLong( iIndex, this.idFormTotalPer);
				}
				iIndex++;
			}
			if (this.idFormTotalTypeModified) {
				if (this.idFormTotalTypeNull) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC);
				} else {
				ps.setLong( iIndex, this.idFormTotalType);
				}
				iIndex++;
			}
			if (this.idFormTotalModified) {
				if (this.idFormTotalNull) {
					ps.setNull( iIndex, java.sql.Types.NUMERIC);
				} else {
				ps.setLong( iIndex, this.idFormTotal);
				}
				iIndex++;
			}
			if (this.codPropertyModified) {
				if (this.codPropertyNull) {
					ps.setNull( iIndex, java.sql.Types.VARCHAR);
				} else {
				ps.setString( iIndex, this.codProperty);
				}
				iIndex++;
			}
			if (this.createDateModified) {
				if (this.createDateNull) {
					ps.setNull( iIndex, java.sql.Types.DATE);
				} else {
				// The Timestamp keeps any time part still held in the Date's millisecond value.
				ps.setTimestamp( iIndex, new Timestamp( this.createDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateDateModified) {
				if (this.updateDateNull) {
					ps.setNull( iIndex, java.sql.Types.DATE);
				} else {
				ps.setTimestamp( iIndex, new Timestamp( this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (this.updateUserModified) {
				if (this.updateUserNull) {
					ps.setNull( iIndex, java.sql.Types.VARCHAR);
				} else {
				ps.setString( iIndex, this.updateUser);
				}
				iIndex++;
			}
			if (this.updateProgramModified) {
				if (this.updateProgramNull) {
					ps.setNull( iIndex, java.sql.Types.VARCHAR);
				} else {
				ps.setString( iIndex, this.updateProgram);
				}
				iIndex++;
			}
		// A new row always starts with lock 1, whatever value the object held before.
		ps.setLong( iIndex, 1L);
		// The object takes lock 1 before executeUpdate runs. If the insert throws, the object
		// keeps lock 1 and its modified flags, because resetModifiedFlags below is skipped.
		setOptimistLock( 1);
			ps.executeUpdate();
		} finally {
			// Closing in finally releases the statement on both success and failure.
			if (ps!=null) { ps.close();}
		}
		// With the flags cleared, a following update that has no new setter calls runs no SQL.
		this.resetModifiedFlags();
		// Every normal path returns true, and failures surface only as SQLException.
		return( true);
	}

	/** This method inserts this object into the database, choosing all the fields. */
	public boolean insertAll(Connection _connection) throws SQLException {
		// All 14 columns are listed in a fixed order, and the binding below must follow that same
		// order.
		final String SQL_INSERT_ALL = 
			"INSERT INTO CENMAM_VALUES_PROPERTY(ID_VALUE_PROPERTY,ID_TYPE_GROUP_MEA,ACTIVE,ORDER_SHOW,ORDER_CALC,ID_FORM_TOTAL_PER,ID_FORM_TOTAL_TYPE,ID_FORM_TOTAL,COD_PROPERTY,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement( SQL_INSERT_ALL);
			// Only the null flags decide each value here and modified flags are ignored, so any
			// column never assigned is written as SQL NULL.
			if (this.idValuePropertyNull) {
				ps.setNull( iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong( iIndex, this.idValueProperty);
			}
			iIndex++;
			if (this.idTypeGroupMeaNull) {
				ps.setNull( iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong( iIndex, this.idTypeGroupMea);
			}
			iIndex++;
			if (this.activeNull) {
				ps.setNull( iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setInt( iIndex, this.active?1:0);
			}
			iIndex++;
			if (this.orderShowNull) {
				ps.setNull( iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong( iIndex, this.orderShow);
			}
			iIndex++;
			if (this.orderCalcNull) {
				ps.setNull( iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong( iIndex, this.orderCalc);
			}
			iIndex++;
			if (this.idFormTotalPerNull) {
				ps.setNull( iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong( iIndex, this.idFormTotalPer);
			}
			iIndex++;
			if (this.idFormTotalTypeNull) {
				ps.setNull( iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong( iIndex, this.idFormTotalType);
			}
			iIndex++;
			if (this.idFormTotalNull) {
				ps.setNull( iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong( iIndex, this.idFormTotal);
			}
			iIndex++;
			if (this.codPropertyNull) {
				ps.setNull( iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString( iIndex, this.codProperty);
			}
			iIndex++;
			if (this.createDateNull) {
				ps.setNull( iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp( iIndex, new Timestamp( this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull) {
				ps.setNull( iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp( iIndex, new Timestamp( this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateUserNull) {
				ps.setNull( iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString( iIndex, this.updateUser);
			}
			iIndex++;
			if (this.updateProgramNull) {
				ps.setNull( iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString( iIndex, this.updateProgram);
			}
			iIndex++;
		// As in insert, the lock is written as 1 whatever the object held, and the object is then
		// set to match.
		ps.setLong( iIndex, 1L);
		setOptimistLock( 1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) { ps.close();}
		}
		this.resetModifiedFlags();
		return( true);
	}

	/** Updates the changed fields into the database. If there is not any changed field the database operation is not executed.
	 * While updating the record, it tests whether other user has modified it. */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet=new StringBuffer( 125*2);
		char cFirstTime=' ';
    // Only data columns set this flag. A pending change to OPTIMIST_LOCK alone does not make the
    // method run any SQL.
    boolean hasColumnToUpdate=false;
    // Overwritten before use whenever the UPDATE runs.
    long lNextOptimistLock=1L;
    if (this.idValuePropertyModified) {
			strSet.append( cFirstTime);
			strSet.append( "ID_VALUE_PROPERTY");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
    if (this.idTypeGroupMeaModified) {
			strSet.append( cFirstTime);
			strSet.append( "ID_TYPE_GROUP_MEA");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
    if (this.activeModified) {
			strSet.append( cFirstTime);
			strSet.append( "ACTIVE");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
    if (this.orderShowModified) {
			strSet.append( cFirstTime);
			strSet.append( "ORDER_SHOW");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
    if (this.orderCalcModified) {
			strSet.append( cFirstTime);
			strSet.append( "ORDER_CALC");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
    if (this.idFormTotalPerModified) {
			strSet.append( cFirstTime);
			strSet.append( "ID_FORM_TOTAL_PER");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
    if (this.idFormTotalTypeModified) {
			strSet.append( cFirstTime);
			strSet.append( "ID_FORM_TOTAL_TYPE");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
    if (this.idFormTotalModified) {
			strSet.append( cFirstTime);
			strSet.append( "ID_FORM_TOTAL");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
    if (this.codPropertyModified) {
			strSet.append( cFirstTime);
			strSet.append( "COD_PROPERTY");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
    if (this.createDateModified) {
			strSet.append( cFirstTime);
			strSet.append( "CREATE_DATE");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
    if (this.updateDateModified) {
			strSet.append( cFirstTime);
			strSet.append( "UPDATE_DATE");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
    if (this.updateUserModified) {
			strSet.append( cFirstTime);
			strSet.append( "UPDATE_USER");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
    if (this.updateProgramModified) {
			strSet.append( cFirstTime);
			strSet.append( "UPDATE_PROGRAM");
			strSet.append( "=?");
			cFirstTime=',';
      hasColumnToUpdate=true;
		}
		// OPTIMIST_LOCK always ends the SET list so that each successful update moves the version
		// forward.
		strSet.append( cFirstTime);
			strSet.append( "OPTIMIST_LOCK");
			strSet.append( "=?");
			// When no data column is pending, no SQL runs and the method still returns true,
			// leaving the lock and the flags unchanged.
			if (hasColumnToUpdate) {
				StringBuffer strSentence=new StringBuffer(
					80+strSet.length());
          strSentence.append( "UPDATE CENMAM_VALUES_PROPERTY SET ");
          strSentence.append( strSet);
          // The WHERE clause matches both the key and the lock this object holds, so a row
          // rewritten since that lock was read matches nothing.
          strSentence.append( " WHERE ID_VALUE_PROPERTY=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate=null;
      int iIndex=1;
      try {
        psUpdate=_connection.prepareStatement( strSentence.toString());
        // Binding mirrors the SET list order, so the data parameters come first and the three lock
        // and key parameters follow.
        if (this.idValuePropertyModified) {
					if (this.idValuePropertyNull) {
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
					} else {
					psUpdate.setLong( iIndex, this.idValueProperty);
					}
				  iIndex++;
				}
        if (this.idTypeGroupMeaModified) {
					if (this.idTypeGroupMeaNull) {
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
					} else {
					psUpdate.setLong( iIndex, this.idTypeGroupMea);
					}
				  iIndex++;
				}
        if (this.activeModified) {
					if (this.activeNull) {
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
					} else {
					if (this.active) {
						psUpdate.setInt( iIndex, 1);
					} else {
						psUpdate.setInt( iIndex, 0);
					}
					}
				  iIndex++;
				}
        if (this.orderShowModified) {
					if (this.orderShowNull) {
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
					} else {
					psUpdate.setLong( iIndex, this.orderShow);
					}
				  iIndex++;
				}
        if (this.orderCalcModified) {
					if (this.orderCalcNull) {
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
					} else {
					psUpdate.setLong( iIndex, this.orderCalc);
					}
				  iIndex++;
				}
        if (this.idFormTotalPerModified) {
					if (this.idFormTotalPerNull) {
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
					} else {
					psUpdate.setLong( iIndex, this.idFormTotalPer);
					}
				  iIndex++;
				}
        if (this.idFormTotalTypeModified) {
					if (this.idFormTotalTypeNull) {
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
					} else {
					psUpdate.setLong( iIndex, this.idFormTotalType);
					}
				  iIndex++;
				}
        if (this.idFormTotalModified) {
					if (this.idFormTotalNull) {
						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC);
					} else {
					psUpdate.setLong( iIndex, this.idFormTotal);
					}
				  iIndex++;
				}
        if (this.codPropertyModified) {
					if (this.codPropertyNull) {
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
					} else {
					psUpdate.setString( iIndex, this.codProperty);
					}
				  iIndex++;
				}
        if (this.createDateModified) {
					if (this.createDateNull) {
						psUpdate.setNull( iIndex, java.sql.Types.DATE);
					} else {
					psUpdate.setTimestamp( iIndex, new Timestamp( this.createDate.getTime()));
					}
				  iIndex++;
				}
        if (this.updateDateModified) {
					if (this.updateDateNull) {
						psUpdate.setNull( iIndex, java.sql.Types.DATE);
					} else {
					psUpdate.setTimestamp( iIndex, new Timestamp( this.updateDate.getTime()));
					}
				  iIndex++;
				}
        if (this.updateUserModified) {
					if (this.updateUserNull) {
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
					} else {
					psUpdate.setString( iIndex, this.updateUser);
					}
				  iIndex++;
				}
        if (this.updateProgramModified) {
					if (this.updateProgramNull) {
						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR);
					} else {
					psUpdate.setString( iIndex, this.updateProgram);
					}
				  iIndex++;
				}
				// The lock cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99
				// or any larger value wraps to 1.
				if (this.optimistLock<99) {
					lNextOptimistLock=this.optimistLock+1;
				} else {
					lNextOptimistLock=1;
				}
				// The last three parameters are the new lock in SET, then the key and the old lock
				// in WHERE.
				psUpdate.setLong( iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong( iIndex, this.idValueProperty);
				iIndex++;
				psUpdate.setLong( iIndex, this.optimistLock);
				// Zero affected rows means the key is missing or the lock differs. The exception
				// is thrown before the object's lock changes, so it keeps the old lock and its
				// pending flags.
				if (psUpdate.executeUpdate()==0) {
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_VALUES_PROPERTY");
				}
			} finally {
				if (psUpdate!=null) { psUpdate.close();}
			}
			// The new lock is adopted only after success. setOptimistLock marks the lock modified,
			// and the reset that follows clears that flag along with the rest.
			this.setOptimistLock( lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return( true);
	}

	/** Deletes the current object from the database. It test the optimistic lock for the current object before deleting. */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Only the key and the held lock select the row, so values in other fields do not affect
		// which row is deleted.
		final String SQL_DELETE = 
			"DELETE FROM CENMAM_VALUES_PROPERTY WHERE ID_VALUE_PROPERTY=? AND OPTIMIST_LOCK=?";

		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement( SQL_DELETE);
			ps.setLong( iIndex, this.idValueProperty);
			iIndex++;
			ps.setLong( iIndex, this.optimistLock);
			// Zero affected rows means no row had this key with this lock, and the object's flags
			// are left untouched.
			if (ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAM_VALUES_PROPERTY");
			}
		} finally {
			if (ps!=null) { ps.close();}
		}
		// The object keeps its field values and lock. Marking every column modified lets a later
		// insert write it back in full.
		this.setModifiedFlags();
		return( true);
	}
	/** Reads one database record, creating an object based on the row and returns it as an instance of CenmamValuesProperty.
	 * To read the record, the identification field ID_VALUE_PROPERTY must be passed as an argument. If the record is not found, null is returned. */
	public static CenmamValuesProperty read(
		Connection _connection, 
		long _idValueProperty) throws SQLException {
		// The key is bound as a parameter, unlike the criteria in the search methods.
		final String SQL_READ =
			"SELECT * FROM CENMAM_VALUES_PROPERTY WHERE ID_VALUE_PROPERTY=?";
		CenmamValuesProperty refCenmamValuesProperty=new CenmamValuesProperty();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement( SQL_READ);
		ps.setLong( iIndex, _idValueProperty);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		// Only the first returned row is loaded into the object.
		if (rs.next()) {
			refCenmamValuesProperty.loadResultSet( rs);
		} else {
			// When no row has this key, the caller gets null rather than an empty object.
			refCenmamValuesProperty=null;
		}
		ps.close();
		return( refCenmamValuesProperty);
	}
	/** Loads the fields of this object from the current row of the result set. */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Each getter is followed by wasNull, which reports on the most recent read. Each getter
		// must stay directly before its wasNull call, or the null flags will describe the wrong
		// column.
		this.idValueProperty=_rs.getLong( "ID_VALUE_PROPERTY");
		this.idValuePropertyNull=_rs.wasNull();
		this.idTypeGroupMea=_rs.getLong( "ID_TYPE_GROUP_MEA");
		this.idTypeGroupMeaNull=_rs.wasNull();
		// getBoolean maps a stored 1 to true and a stored 0 to false.
		this.active=_rs.getBoolean( "ACTIVE");
		this.activeNull=_rs.wasNull();
		this.orderShow=_rs.getLong( "ORDER_SHOW");
		this.orderShowNull=_rs.wasNull();
		this.orderCalc=_rs.getLong( "ORDER_CALC");
		this.orderCalcNull=_rs.wasNull();
		this.idFormTotalPer=_rs.getLong( "ID_FORM_TOTAL_PER");
		this.idFormTotalPerNull=_rs.wasNull();
		this.idFormTotalType=_rs.getLong( "ID_FORM_TOTAL_TYPE");
		this.idFormTotalTypeNull=_rs.wasNull();
		this.idFormTotal=_rs.getLong( "ID_FORM_TOTAL");
		this.idFormTotalNull=_rs.wasNull();
		this.codProperty=_rs.getString( "COD_PROPERTY");
		this.codPropertyNull=_rs.wasNull();
		// For a non-null date getDate runs twice, so the wasNull call below refers to the second
		// read of the same column and the flag stays correct.
		if (_rs.getDate( "CREATE_DATE")!=null) {
			// A new java.sql.Date is built from the driver value's millisecond count.
			this.createDate=new Date( 
			_rs.getDate( "CREATE_DATE").getTime());
		} else {
			this.createDate=null;
		}
		this.createDateNull=_rs.wasNull();
		if (_rs.getDate( "UPDATE_DATE")!=null) {
			this.updateDate=new Date( 
			_rs.getDate( "UPDATE_DATE").getTime());
		} else {
			this.updateDate=null;
		}
		this.updateDateNull=_rs.wasNull();
		this.updateUser=_rs.getString( "UPDATE_USER");
		this.updateUserNull=_rs.wasNull();
		this.updateProgram=_rs.getString( "UPDATE_PROGRAM");
		this.updateProgramNull=_rs.wasNull();
		this.optimistLock=_rs.getLong( "OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();
		// A freshly loaded object has no pending changes, so update does nothing until a setter is
		// called.
		this.resetModifiedFlags();
	}
	/** Reads <tt>CenmamValuesProperty</tt> records from the database. The search criteria are defined in <tt>_where</tt>
	 * parameter, and the order input in <tt>_sort</tt> parameter. If <tt>_where</tt> and <tt>_sort</tt> parameters are
	 * <tt>null</tt>, then all records are read.
	 * @return an instance of Vector containing CenmamValuesProperty objects. */
	public static Vector search(
		Connection _connection, 
		String _where, 
		String _sort) throws SQLException {
		// The where and sort fragments are pasted into the SQL text as they are, so they must be
		// valid SQL for this table, and null or all-blank strings are left out. For example,
		// _where "ACTIVE=1" with _sort "ORDER_SHOW" gives 'SELECT * FROM CENMAM_VALUES_PROPERTY
		// WHERE ACTIVE=1  ORDER BY ORDER_SHOW '.
		String query= "SELECT * FROM CENMAM_VALUES_PROPERTY ";
		if ( _where!=null && _where.trim().length()>0) {
			query+= "WHERE "+_where+" ";
		}
		if ( _sort!=null && _sort.trim().length()>0) {
			query+= " ORDER BY "+_sort+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery( query);
		Vector myCenmamValuesPropertyes= new Vector();
		// Every matching row is loaded into memory before the method returns, and an empty match
		// gives an empty Vector.
		while( ls_rs.next()) {
			CenmamValuesProperty myCenmamValuesProperty=new CenmamValuesProperty();
			myCenmamValuesProperty.loadResultSet( ls_rs);
			myCenmamValuesPropertyes.addElement( myCenmamValuesProperty);
		}
		ls_rs.close();
		myStatement.close();
		return( myCenmamValuesPropertyes);
	}
	/** Reads <tt>CenmamValuesProperty</tt> records from the database. The search criteria are defined in <tt>_where</tt>
	 * parameter, and the order input in <tt>_sort</tt> parameter. If <tt>_where</tt> and <tt>_sort</tt> parameters are
	 * <tt>null</tt>, then all records are read.
	 * @return an instance of ISQLIterator containing CenmamValuesProperty objects. */
	public static ISQLIterator searchIterator(
		Connection _connection, 
		String _where, 
		String _sort) throws SQLException {
		// The where and sort text is built the same way as in search.
		String query= "SELECT * FROM CENMAM_VALUES_PROPERTY ";
		if ( _where!=null && _where.trim().length()>0) {
			query+= "WHERE "+_where+" ";
		}
		if ( _sort!=null && _sort.trim().length()>0) {
			query+= " ORDER BY "+_sort+" ";
		}
		// The statement and result set stay open after this method returns. They are closed only
		// by the iterator's close(), so the caller must call it.
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery( query);
		// The iterator reads the first row at construction and loads the other rows one at a time
		// as next is called.
		ISQLIterator itCenmamValuesPropertyes= new SQLIterator( ls_rs);
		return( itCenmamValuesPropertyes);
	}
	public static long countByCriteria(
		Connection _connection, 
		String _where) throws SQLException {
		// The where text is pasted into the SQL as in search.
		String query= "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_VALUES_PROPERTY ";
		if ( _where!=null && _where.trim().length()>0) {
			query+= "WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery( query);
		// COUNT(*) always returns exactly one row, so the result of next is not checked.
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong( "RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return( ll_recordCount);
	}
	private static double sumByCriteria(
		Connection _connection, 
		String _where, 
		String _columnName) throws SQLException {
		// _columnName goes into the SQL text unquoted. The public sum methods each pass a fixed
		// column name.
		String query= "SELECT SUM("+_columnName+") AS SUMATORY "+
			"FROM CENMAM_VALUES_PROPERTY ";
		if ( _where!=null && _where.trim().length()>0) {
			query+= "WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery( query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, which getDouble returns as 0, so an empty match
		// yields 0.0 and cannot be told apart from a real zero total.
		double ld_sumatory=ls_rs.getDouble( "SUMATORY");
		ls_rs.close();
		myStatement.close();
		return( ld_sumatory);
	}
	private static Object functionByCriteria(
		Connection _connection, 
		String _where, 
		String _columnName,
		String _function) throws SQLException {
		// Both _function and _columnName become part of the SQL text. maxByCriteria and
		// minByCriteria pass MAX and MIN.
		String query= "SELECT "+_function+"("+_columnName+") AS CALCULATION "+
			"FROM CENMAM_VALUES_PROPERTY ";
		if ( _where!=null && _where.trim().length()>0) {
			query+= "WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery( query);
		Object obj_result=null;
		// obj_result stays null when no row is returned, and an aggregate over no rows is SQL
		// NULL, which getObject also returns as null.
		if (ls_rs.next()) {
			obj_result=ls_rs.getObject( "CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date, while
			// other types are returned as the driver gives them. For example, a MAX of ORDER_SHOW
			// returned as BigDecimal 7 comes back as Double 7.0.
			if (obj_result instanceof BigDecimal) {
				obj_result=new Double( ((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result=new Date( ((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return( obj_result);
	}
	public static Object maxByCriteria(
		Connection _connection, 
		String _where, 
		String _columnName) throws SQLException {
		// _columnName is free SQL text chosen by the caller. The result is null when no row
		// matches, and is converted as described in functionByCriteria.
		return( functionByCriteria( _connection, _where, _columnName, "MAX"));
	}
	public static Object minByCriteria(
		Connection _connection, 
		String _where, 
		String _columnName) throws SQLException {
		// Same conversions and empty-match result as maxByCriteria.
		return( functionByCriteria( _connection, _where, _columnName, "MIN"));
	}
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs=null;
    Statement st=null;
    try {
      st=_connection.createStatement();
      // Takes the next value of sequence CENMAM_SEQ_VALUE_PROPERTY through a single-row SELECT on
      // DUAL.
      rs=st.executeQuery("SELECT CENMAM_SEQ_VALUE_PROPERTY.NEXTVAL FROM DUAL");
      // If the query returns no row, the id is left as it was.
      if( rs.next()) {
				// The value goes through the setter, so the id is flagged non-null and modified
				// and will be included by insert.
				setIdValueProperty( rs.getLong(1));
			}
      rs.close();
		} finally {
      if(st!=null) { st.close();}
    }
	}
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool and hands it back in finally, even when the
		// sequence query throws.
		Pool refPool = Pool.getInstance();
		Connection conn=null;
		try {   
      conn=refPool.getConnection();
		newId(conn);
		} finally {
			if(conn!=null) { refPool.freeConnection(conn);}
		}
	}
	// --------------- Iterator Class ---------------
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * True while rs is positioned on a row that next has not yet returned.
		 */
		boolean ne;

		public SQLIterator( ResultSet _rs) throws SQLException {
			rs=_rs;
			// Advancing here once lets hasNext answer without touching the result set.
			ne=rs.next();
		}
		public boolean hasNext() throws SQLException {
			return( ne);
		}
		public Object next() throws SQLException {
			if (this.hasNext() ) {
				CenmamValuesProperty myCenmamValuesProperty=new CenmamValuesProperty();
				// The current row is loaded before advancing, so each call returns one row and
				// sets ne for the following call.
				myCenmamValuesProperty.loadResultSet( rs);
				ne=rs.next();
				return( myCenmamValuesProperty);
			} else {
				// Calling next after the last row throws instead of returning null.
				throw new NoSuchElementException();
			}
		}
		public void close() throws SQLException {
			// Closes the statement obtained from the result set, then the result set itself.
			// searchIterator leaves both open for this method.
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}

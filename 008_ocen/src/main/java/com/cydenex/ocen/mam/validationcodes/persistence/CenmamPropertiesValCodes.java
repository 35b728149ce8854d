/*
 * Maps one row of the CENMAM_PROPERTIES_VAL_CODES table to an object and runs JDBC insert, update,
 * delete, read, search and aggregate queries against that table. Each column is held as a value, a
 * null flag and a modified flag. Setters raise the modified flag, and loadResultSet and successful
 * writes clear it. insert and update use those flags to write only the changed columns.
 * OPTIMIST_LOCK is a version number: inserts start it at 1, and update and delete match the row on
 * ID_PROPERTY_CODE plus the version held in memory, throwing GcgcCorruptedRegisterException when
 * no row matches. Rows come back through read, through search as a Vector, or through a
 * forward-only SQLIterator that keeps its statement open until closed.
 */
package com.cydenex.ocen.mam.validationcodes.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A fresh instance has every column null and unmodified, so insert on it names only OPTIMIST_LOCK
 * and leaves the other columns to the table's defaults.
 */
public class CenmamPropertiesValCodes {

	/**
	 * The column order here fixes the bind order in insertAll: COD_TIPO_MEDIDA is parameter 8 and
	 * OPTIMIST_LOCK parameter 9, the reverse of their order among the fields.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENMAM_PROPERTIES_VAL_CODES(ID_PROPERTY_CODE,ID_PROPERTY,ID_CODE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_TIPO_MEDIDA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes the row only when both the primary key and the version equal the values held by this
	 * object.
	 */
	private static final String SQL_DELETE="DELETE FROM CENMAM_PROPERTIES_VAL_CODES WHERE ID_PROPERTY_CODE=? AND OPTIMIST_LOCK=?";

	/**
	 * Selects every column so that loadResultSet can read each one by name.
	 */
	private static final String SQL_READ="SELECT * FROM CENMAM_PROPERTIES_VAL_CODES WHERE ID_PROPERTY_CODE=?";

	/**
	 * Each column uses the same triple: the value, a null flag that stays true until a value is
	 * set or loaded, and a modified flag that decides whether insert and update include the
	 * column.
	 */
	private long idPropertyCode;
	private boolean idPropertyCodeNull=true;
	private boolean idPropertyCodeModified=false;

	private long idProperty;
	private boolean idPropertyNull=true;
	private boolean idPropertyModified=false;

	private long idCode;
	private boolean idCodeNull=true;
	private boolean idCodeModified=false;

	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;

	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;

	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;

	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;

	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	private long codTipoMedida;
	private boolean codTipoMedidaNull=true;
	private boolean codTipoMedidaModified=false;

// IdPropertyCode
	public long getIdPropertyCode(){ return idPropertyCode; }
	/**
	 * Any setter call marks the column modified, even when the value is unchanged, so update will
	 * write it again.
	 */
	public void setIdPropertyCode(long _idPropertyCode){ 
		idPropertyCode = _idPropertyCode; 
		idPropertyCodeModified = true;
		idPropertyCodeNull = false;
	}
	/**
	 * A long has no null, so the value is zeroed and only the null flag marks SQL NULL; the getter
	 * then returns 0.
	 */
	public void setNullIdPropertyCode(){
		idPropertyCode = 0;
		idPropertyCodeModified = true;
		idPropertyCodeNull = true;
	}
	/**
	 * Sums the column over the rows matching the WHERE text. It returns 0 when no rows match,
	 * because the NULL sum reads as 0 through getDouble.
	 */
	public static double sumIdPropertyCode(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_PROPERTY_CODE");
	}
	public boolean isNullIdPropertyCode(){ return idPropertyCodeNull; }

// IdProperty
	public long getIdProperty(){ return idProperty; }
	public void setIdProperty(long _idProperty){ 
		idProperty = _idProperty; 
		idPropertyModified = true;
		idPropertyNull = false;
	}
	public void setNullIdProperty(){
		idProperty = 0;
		idPropertyModified = true;
		idPropertyNull = true;
	}
	public static double sumIdProperty(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_PROPERTY");
	}
	public boolean isNullIdProperty(){ return idPropertyNull; }

// IdCode
	public long getIdCode(){ return idCode; }
	public void setIdCode(long _idCode){ 
		idCode = _idCode; 
		idCodeModified = true;
		idCodeNull = false;
	}
	public void setNullIdCode(){
		idCode = 0;
		idCodeModified = true;
		idCodeNull = true;
	}
	public static double sumIdCode(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_CODE");
	}
	public boolean isNullIdCode(){ return idCodeNull; }

// CreateDate
	public Date getCreateDate(){ return createDate; }
	/**
	 * Stores the date after passing it through SQLLanguageHelper.simpleDateWithoutTime, and the
	 * null flag follows the stored result. setCreateDateExtended stores the argument unchanged
	 * instead.
	 */
	public void setCreateDate(Date _createDate){ 
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); 
		createDateModified = true;
		createDateNull = createDate==null;
	}
	public void setCreateDateExtended(Date _createDate){ 
		createDate = _createDate; 
		createDateModified = true;
		createDateNull = createDate==null;
	}
	public void setNullCreateDate(){
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	public boolean isNullCreateDate(){ return createDateNull; }

// UpdateDate
	public Date getUpdateDate(){ return updateDate; }
	public void setUpdateDate(Date _updateDate){ 
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); 
		updateDateModified = true;
		updateDateNull = updateDate==null;
	}
	public void setUpdateDateExtended(Date _updateDate){ 
		updateDate = _updateDate; 
		updateDateModified = true;
		updateDateNull = updateDate==null;
	}
	public void setNullUpdateDate(){
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	public boolean isNullUpdateDate(){ return updateDateNull; }

// UpdateProgram
	public String getUpdateProgram(){ 
	    // Both a Java null and the literal text "null" come back as an empty string, so only
	    // isNullUpdateProgram shows the real null state.
	    if ( updateProgram == null )
			return "";

		if ( updateProgram.equals("null") )
			return "";

		return updateProgram; 
	}
	/**
	 * The null flag follows the argument, so passing null here has the same effect as
	 * setNullUpdateProgram.
	 */
	public void setUpdateProgram(String _updateProgram){ 
		updateProgram = _updateProgram; 
		updateProgramModified = true;
		updateProgramNull = updateProgram==null;
	}
	public void setNullUpdateProgram(){
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	public boolean isNullUpdateProgram(){ return updateProgramNull; }

// UpdateUser
	public String getUpdateUser(){ 
	    if ( updateUser == null )
			return "";

		if ( updateUser.equals("null") )
			return "";

		return updateUser; 
	}
	public void setUpdateUser(String _updateUser){ 
		updateUser = _updateUser; 
		updateUserModified = true;
		updateUserNull = updateUser==null;
	}
	public void setNullUpdateUser(){
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	public boolean isNullUpdateUser(){ return updateUserNull; }

// OptimistLock
	public long getOptimistLock(){ return optimistLock; }
	/**
	 * insert, insertAll and update call this to record the version they wrote. Setting it by hand
	 * changes which row version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock){ 
		optimistLock = _optimistLock; 
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock(){
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){ return optimistLockNull; }

// CodTipoMedida
	public long getCodTipoMedida(){ return codTipoMedida; }
	public void setCodTipoMedida(long _codTipoMedida){ 
		codTipoMedida = _codTipoMedida; 
		codTipoMedidaModified = true;
		codTipoMedidaNull = false;
	}
	public void setNullCodTipoMedida(){
		codTipoMedida = 0;
		codTipoMedidaModified = true;
		codTipoMedidaNull = true;
	}
	public static double sumCodTipoMedida(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "COD_TIPO_MEDIDA");
	}
	public boolean isNullCodTipoMedida(){ return codTipoMedidaNull; }

	/**
	 * Builds the copy through the public setters, so every column of the copy is marked modified
	 * and inserting it writes all columns. Dates go through setCreateDate and setUpdateDate rather
	 * than the Extended setters. Strings go through the getters, so a stored "null" text becomes
	 * an empty string in the copy.
	 */
	public CenmamPropertiesValCodes copy(){
		CenmamPropertiesValCodes newObj = new CenmamPropertiesValCodes();
		if ( idPropertyCodeNull )
			newObj.setNullIdPropertyCode();
		else
			newObj.setIdPropertyCode(getIdPropertyCode());
		if ( idPropertyNull )
			newObj.setNullIdProperty();
		else
			newObj.setIdProperty(getIdProperty());
		if ( idCodeNull )
			newObj.setNullIdCode();
		else
			newObj.setIdCode(getIdCode());
		if ( createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if ( updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if ( updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if ( updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if ( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if ( codTipoMedidaNull )
			newObj.setNullCodTipoMedida();
		else
			newObj.setCodTipoMedida(getCodTipoMedida());
		return newObj;
	}

	/**
	 * Called after a successful write or load, so that later writes see only the changes made
	 * after that point.
	 */
	protected void resetModifiedFlags(){
		idPropertyCodeModified = false;
		idPropertyModified = false;
		idCodeModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		codTipoMedidaModified = false;
	}

	/**
	 * Marks every column as changed, so that a later insert of the same object writes all of its
	 * columns.
	 */
	protected void setModifiedFlags(){
		idPropertyCodeModified = true;
		idPropertyModified = true;
		idCodeModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		codTipoMedidaModified = true;
	}

	/**
	 * Builds an INSERT that names only the modified columns and always ends with OPTIMIST_LOCK set
	 * to 1. For example, when only setIdPropertyCode and setIdCode were called, the statement
	 * becomes INSERT INTO CENMAM_PROPERTIES_VAL_CODES(
	 * "ID_PROPERTY_CODE","ID_CODE","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(java.sql.Connection _connection)   throws SQLException {
		StringBuffer strColumns = new StringBuffer(68*2);
		StringBuffer strValues = new StringBuffer(9*3);
		// Starts as a space and becomes a comma after the first column, so neither list needs
		// trailing-comma cleanup.
		char cFirstTime = ' ';

		if ( idPropertyCodeModified ){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_PROPERTY_CODE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( idPropertyModified ){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_PROPERTY");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( idCodeModified ){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_CODE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( createDateModified ){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( updateDateModified ){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( updateProgramModified ){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( updateUserModified ){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if ( codTipoMedidaModified ){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_MEDIDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended whatever its modified flag says, so the statement always has
		// at least one column.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';


		StringBuffer strSentence = new StringBuffer(17*3+ strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_PROPERTIES_VAL_CODES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps=null;

		int iIndex=(int) 1;
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());

			// The binds must follow exactly the same field order and conditions as the column list
			// above, or values land in the wrong columns.
			if ( idPropertyCodeModified ){
				if ( idPropertyCodeNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idPropertyCode);
				iIndex++;
			}

			if ( idPropertyModified ){
				if ( idPropertyNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idProperty);
				iIndex++;
			}

			if ( idCodeModified ){
				if ( idCodeNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idCode);
				iIndex++;
			}

			// Dates are bound as Timestamps built from their milliseconds, so any time part kept
			// by setCreateDateExtended reaches the database.
			if ( createDateModified ){
				if ( createDateNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime() ) );
				iIndex++;
			}

			if ( updateDateModified ){
				if ( updateDateNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime() ) );
				iIndex++;
			}

			if ( updateProgramModified ){
				if ( updateProgramNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}

			if ( updateUserModified ){
				if ( updateUserNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}

			if ( codTipoMedidaModified ){
				if ( codTipoMedidaNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codTipoMedida);
				iIndex++;
			}

			// The version is bound last to match its place in the column list. The in-memory
			// version is set to 1 before executeUpdate runs, so it is 1 even when the statement
			// throws.
			ps.setLong(iIndex, (long) 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
				ps.close();
		}
		// Reached only when executeUpdate did not throw; the modified flags are cleared only then.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column through the fixed SQL_INSERT_ALL and ignores the modified flags. The
	 * null flags choose between setNull and the value, and the version is forced to 1 as in
	 * insert.
	 */
	public boolean insertAll(java.sql.Connection _connection)   throws SQLException {
		PreparedStatement ps=null;
		int iIndex=(int) 1;
		try
		{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);

			if ( idPropertyCodeNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idPropertyCode);
			iIndex++;

			if ( idPropertyNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idProperty);
			iIndex++;

			if ( idCodeNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idCode);
			iIndex++;

			if ( createDateNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime() ) );
			iIndex++;

			if ( updateDateNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime() ) );
			iIndex++;

			if ( updateProgramNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;

			if ( updateUserNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;

			// COD_TIPO_MEDIDA is bound before the version here because SQL_INSERT_ALL lists it
			// eighth.
			if ( codTipoMedidaNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codTipoMedida);
			iIndex++;

			ps.setLong(iIndex, (long) 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Sets only the modified columns, and only on the row whose ID_PROPERTY_CODE and OPTIMIST_LOCK
	 * equal the in-memory values; the new version is written in the same statement. When no column
	 * is modified, no statement runs and true is returned with the version unchanged.
	 */
	public boolean update(Connection _connection)   throws SQLException,GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(77*2);
		char cFirstTime = ' ';

		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if ( idPropertyCodeModified ){
			strSet.append(cFirstTime);
			strSet.append("ID_PROPERTY_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( idPropertyModified ){
			strSet.append(cFirstTime);
			strSet.append("ID_PROPERTY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( idCodeModified ){
			strSet.append(cFirstTime);
			strSet.append("ID_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( createDateModified ){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateDateModified ){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateProgramModified ){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( updateUserModified ){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if ( codTipoMedidaModified ){
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The version assignment is always appended, but it does not set hasColumnToUpdate, so
		// calling only setOptimistLock runs no statement.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if ( hasColumnToUpdate )
		{

			StringBuffer strSentence = new StringBuffer(84 + strSet.length());

			strSentence.append("UPDATE CENMAM_PROPERTIES_VAL_CODES SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PROPERTY_CODE=? AND OPTIMIST_LOCK=?");



			PreparedStatement psUpdate=null;
			int index=(int) 1;

			try
			{
				psUpdate=_connection.prepareStatement(strSentence.toString());

				if ( idPropertyCodeModified ){
					if (idPropertyCodeNull)
						psUpdate.setNull(index, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(index, idPropertyCode);
					index++;
				}

				if ( idPropertyModified ){
					if (idPropertyNull)
						psUpdate.setNull(index, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(index, idProperty);
					index++;
				}

				if ( idCodeModified ){
					if (idCodeNull)
						psUpdate.setNull(index, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(index, idCode);
					index++;
				}

				if ( createDateModified ){
					if (createDateNull)
						psUpdate.setNull(index, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(index, new java.sql.Timestamp(createDate.getTime() ) );
					index++;
				}

				if ( updateDateModified ){
					if (updateDateNull)
						psUpdate.setNull(index, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(index, new java.sql.Timestamp(updateDate.getTime() ) );
					index++;
				}

				if ( updateProgramModified ){
					if (updateProgramNull)
						psUpdate.setNull(index, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(index, updateProgram);
					index++;
				}

				if ( updateUserModified ){
					if (updateUserNull)
						psUpdate.setNull(index, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(index, updateUser);
					index++;
				}

				if ( codTipoMedidaModified ){
					if (codTipoMedidaNull)
						psUpdate.setNull(index, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(index, codTipoMedida);
					index++;
				}

				// The version cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps back
				// to 1.
				if ( optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = (long) 1;

				psUpdate.setLong(index, lNextOptimistLock);
				index++;

				// The WHERE clause uses the current idPropertyCode field, which is already the new
				// value if setIdPropertyCode was called before update, and it uses the version as
				// it was before this call.
				psUpdate.setLong(index, idPropertyCode);
				index++;
				psUpdate.setLong(index, optimistLock);
				int rowsAffected = psUpdate.executeUpdate();
				// Zero rows means the key no longer exists or another writer changed the version
				// since this object was loaded. The exception leaves the in-memory version and the
				// modified flags as they were.
				if ( rowsAffected == 0 )
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_PROPERTIES_VAL_CODES");
			}
			finally
			{
				if (psUpdate!=null)
					psUpdate.close();
			}
		// Only a successful update gives the object the new version, keeping it in step with the
		// row for the next update or delete.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		
		}
		return true;
	}

	/**
	 * Removes the row only while its version still equals optimistLock; a changed version or a
	 * missing row throws GcgcCorruptedRegisterException.
	 */
	public boolean delete(java.sql.Connection _connection)   throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps=null;
		int iIndex=(int) 1;
		try
		{
			ps=_connection.prepareStatement(SQL_DELETE);
			// Binds the key and version currently held; after a successful update these are the
			// values that update wrote.
			ps.setLong(iIndex, idPropertyCode);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			int rowsAffected=ps.executeUpdate();
			if ( rowsAffected == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_PROPERTIES_VAL_CODES");
		}
		finally
		{
			if ( ps != null )
				ps.close();
		}
		// Marks all columns as modified, so the object again describes a full row for a later
		// insert.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns an object for the first row with the given key, or null when none exists. Under
	 * JDBC, closing the PreparedStatement also closes its ResultSet.
	 */
	public static CenmamPropertiesValCodes read(Connection _connection, long _idPropertyCode) throws SQLException{
		CenmamPropertiesValCodes refCenmamPropertiesValCodes = new CenmamPropertiesValCodes ();

		PreparedStatement ps=null;
		int iIndex=(int) 1;

		ps=_connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idPropertyCode);
		iIndex++;

		ResultSet rs=ps.executeQuery();

		if (rs.next())
		{
			refCenmamPropertiesValCodes.loadResultSet(rs);
		}
		else
			refCenmamPropertiesValCodes= null;

		ps.close();

		return refCenmamPropertiesValCodes;
	}

	/**
	 * Reads every column of the current row by name, setting each null flag from wasNull straight
	 * after its read. It then clears the modified flags so that the object matches the stored row.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		idPropertyCode = _rs.getLong("ID_PROPERTY_CODE");
		idPropertyCodeNull = _rs.wasNull();;
		idProperty = _rs.getLong("ID_PROPERTY");
		idPropertyNull = _rs.wasNull();;
		idCode = _rs.getLong("ID_CODE");
		idCodeNull = _rs.wasNull();;
		// getDate runs twice when the column is not null, and wasNull reflects the last call,
		// which is null in exactly the same cases. The value is copied into a new java.sql.Date.
		createDate = _rs.getDate("CREATE_DATE")!=null?new Date(_rs.getDate("CREATE_DATE").getTime() ):null;
		createDateNull = _rs.wasNull();;
		updateDate = _rs.getDate("UPDATE_DATE")!=null?new Date(_rs.getDate("UPDATE_DATE").getTime() ):null;
		updateDateNull = _rs.wasNull();;
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();;
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();;
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();;
		codTipoMedida = _rs.getLong("COD_TIPO_MEDIDA");
		codTipoMedidaNull = _rs.wasNull();;
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into a Vector in one pass. An empty or blank _where or _sort leaves
	 * that clause out, and no matches give an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		/* WARNING: _where and _sort parameters doesn't prevent SQL injection. Must be safe */
		String query="SELECT * FROM CENMAM_PROPERTIES_VAL_CODES ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		if ( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		Vector myCenmamPropertiesValCodeses = new java.util.Vector();

		while ( ls_rs.next() )
		{
			CenmamPropertiesValCodes myCenmamPropertiesValCodes = new CenmamPropertiesValCodes();
			myCenmamPropertiesValCodes.loadResultSet(ls_rs);
			myCenmamPropertiesValCodeses.addElement(myCenmamPropertiesValCodes);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamPropertiesValCodeses;
	}

	/**
	 * Unlike search, this leaves the Statement and ResultSet open; the caller must call close on
	 * the returned iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		/* WARNING: _where and _sort parameters doesn't prevent SQL injection. Must be safe */
		String query="SELECT * FROM CENMAM_PROPERTIES_VAL_CODES ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		if ( _sort != null && _sort.trim().length() > 0 )
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		ISQLIterator itCenmamPropertiesValCodeses = new SQLIterator(ls_rs);

		return itCenmamPropertiesValCodeses;
	}

	/**
	 * COUNT(*) always yields one row, so the result of next is not checked, and zero matches
	 * return 0.
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException {
		/* WARNING: _where parameter doesn't prevent SQL injection. Must be safe */
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_PROPERTIES_VAL_CODES ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by the sumXxx methods, each of which fixes the column name it passes.
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		/* WARNING: _where parameter doesn't prevent SQL injection. Must be safe */
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_PROPERTIES_VAL_CODES ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the named SQL aggregate to the column and converts the driver's type: BigDecimal
	 * becomes Double, Timestamp becomes java.sql.Date, and other types pass through unchanged. The
	 * result is null when the aggregate is SQL NULL, such as MAX over no matching rows.
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
		/* WARNING: _where parameter doesn't prevent SQL injection. Must be safe */
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_PROPERTIES_VAL_CODES ";
		if ( _where != null && _where.trim().length() > 0 )
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		Object obj_result = null;
		if ( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if ( obj_result instanceof java.sql.Timestamp ) {
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Unlike the sumXxx helpers, the column name comes from the caller and is placed into the SQL
	 * text as given.
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}

	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria( _connection, _where, _columnName, "MIN" );
	}

	/**
	 * Takes the next value of the sequence CENMAM_SEQ_PROP_VAL_CODES, passing the class name to
	 * the generator, and sets it as the key. This marks the key modified, so insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException {

		this.setIdPropertyCode(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_PROP_VAL_CODES", getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from Pool for the sequence call and returns it in finally, even when
	 * the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if ( conn != null )
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: hasNextRow records whether the cursor sits on an unread row, so hasNext
	 * never moves the cursor.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean hasNextRow;
		public SQLIterator( ResultSet _rs ) throws SQLException {
			rs = _rs;
			hasNextRow = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return hasNextRow;
		}
		/**
		 * Loads the current row and then advances, so hasNext answers for the following row;
		 * calling past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException  {
			if ( hasNext() ) {
				CenmamPropertiesValCodes myCenmamPropertiesValCodes = new CenmamPropertiesValCodes();
				myCenmamPropertiesValCodes.loadResultSet(rs);
				hasNextRow = rs.next();
				return myCenmamPropertiesValCodes;
			} else {
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the Statement obtained from the ResultSet, which searchIterator created and left
		 * open for the iterator to close.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}

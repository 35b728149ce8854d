package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtWfActionChangeStep {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_ACTION_CHANGE_STEP(ID_ACT_CHANGE_STEP,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_ACTION,COD_STEP,IND_VALIDATE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_ACTION_CHANGE_STEP WHERE ID_ACT_CHANGE_STEP=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_ACTION_CHANGE_STEP WHERE ID_ACT_CHANGE_STEP=?";

	private long idActChangeStep;
	private boolean idActChangeStepNull = true;
	private boolean idActChangeStepModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codAction;
	private boolean codActionNull = true;
	private boolean codActionModified = false;
	private String codStep;
	private boolean codStepNull = true;
	private boolean codStepModified = false;
	private boolean indValidate;
	private boolean indValidateNull = true;
	private boolean indValidateModified = false;

	/**
	 * Get the ID_ACT_CHANGE_STEP field.
	 * @return idActChangeStep
	 */
	public long getIdActChangeStep() {
		return this.idActChangeStep;
	}

	/**
	 * Set the ID_ACT_CHANGE_STEP field.
	 * @param _idActChangeStep
	 */
	public void setIdActChangeStep(long _idActChangeStep) {
		this.idActChangeStep = _idActChangeStep;
		this.idActChangeStepModified = true;
		this.idActChangeStepNull = false;
	}

	/**
	 * Set null the ID_ACT_CHANGE_STEP field.
	 */
	public void setNullIdActChangeStep() {
		this.idActChangeStep = 0;
		this.idActChangeStepModified = true;
		this.idActChangeStepNull = true;
	}

	/**
	 * Sum criteria the ID_ACT_CHANGE_STEP field.
	 */
	public static double sumIdActChangeStep(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where, "ID_ACT_CHANGE_STEP");
	}

	/**
	 * Get is null the ID_ACT_CHANGE_STEP field.
	 * @return true if ID_ACT_CHANGE_STEP field is null
	 */
	public boolean isNullIdActChangeStep() {
		return (this.idActChangeStepNull);
	}

	/**
	 * Get the CREATE_DATE field.
	 * @return createDate
	 */
	public Date getCreateDate() {
		return this.createDate;
	}

	/**
	 * Set the CREATE_DATE field.  The time is truncated.
	 * @param _createDate
	 */
	public void setCreateDate(Date _createDate) {

		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		if( this.createDate==null ) {
			this.createDateNull = true;
		}
		else {
			this.createDateNull = false;
		}

		this.createDateModified = true;
	}

	/**
	 * Set the CREATE_DATE field. No time truncation. For extended cases of date that must include its time.
	 * @param _createDate
	 */
	public void setCreateDateExtended(Date _createDate) {

		this.createDate = _createDate;
		if( this.createDate==null ) {
			this.createDateNull = true;
		}
		else {
			this.createDateNull = false;
		}

		this.createDateModified = true;
	}

	/**
	 * Set null the CREATE_DATE field.
	 */
	public void setNullCreateDate() {
		this.createDate = null;
		this.createDateNull = true;
		this.createDateModified = true;
	}

	/**
	 * Get is null the CREATE_DATE field.
	 * @return true if CREATE_DATE field is null
	 */
	public boolean isNullCreateDate() {
		return (this.createDateNull);
	}

	/**
	 * Get the UPDATE_DATE field.
	 * @return updateDate
	 */
	public Date getUpdateDate() {
		return this.updateDate;
	}

	/**
	 * Set the UPDATE_DATE field.  The time is truncated.
	 * @param _updateDate
	 */
	public void setUpdateDate(Date _updateDate) {

		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		if( this.updateDate==null ) {
			this.updateDateNull = true;
		}
		else {
			this.updateDateNull = false;
		}

		this.updateDateModified = true;
	}

	/**
	 * Set the UPDATE_DATE field. No time truncation. For extended cases of date that must include its time.
	 * @param _updateDate
	 */
	public void setUpdateDateExtended(Date _updateDate) {

		this.updateDate = _updateDate;
		if( this.updateDate==null ) {
			this.updateDateNull = true;
		}
		else {
			this.updateDateNull = false;
		}

		this.updateDateModified = true;
	}

	/**
	 * Set null the UPDATE_DATE field.
	 */
	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateNull = true;
		this.updateDateModified = true;
	}

	/**
	 * Get is null the UPDATE_DATE field.
	 * @return true if UPDATE_DATE field is null
	 */
	public boolean isNullUpdateDate() {
		return (this.updateDateNull);
	}

	/**
	 * Get the UPDATE_USER field.
	 * @return updateUser
	 */
	public String getUpdateUser() {
		if(updateUser == null ||updateUser.equals("null")) {
			return "";
		}
		else {
			return this.updateUser;
		}
	}

	/**
	 * Set the UPDATE_USER field.
	 * @param _updateUser
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserNull = (this.updateUser == null);
		this.updateUserModified = true;
	}

	/**
	 * Set null the UPDATE_USER field.
	 */
	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserNull = true;
		this.updateUserModified = true;
	}

	/**
	 * Get is null the UPDATE_USER field.
	 * @return true if UPDATE_USER field is null
	 */
	public boolean isNullUpdateUser() {
		return (this.updateUserNull);
	}

	/**
	 * Get the UPDATE_PROGRAM field.
	 * @return updateProgram
	 */
	public String getUpdateProgram() {
		if(updateProgram == null ||updateProgram.equals("null")) {
			return "";
		}
		else {
			return this.updateProgram;
		}
	}

	/**
	 * Set the UPDATE_PROGRAM field.
	 * @param _updateProgram
	 */
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramNull = (this.updateProgram == null);
		this.updateProgramModified = true;
	}

	/**
	 * Set null the UPDATE_PROGRAM field.
	 */
	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramNull = true;
		this.updateProgramModified = true;
	}

	/**
	 * Get is null the UPDATE_PROGRAM field.
	 * @return true if UPDATE_PROGRAM field is null
	 */
	public boolean isNullUpdateProgram() {
		return (this.updateProgramNull);
	}

	/**
	 * Get the OPTIMIST_LOCK field.
	 * @return optimistLock
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Set the OPTIMIST_LOCK field.
	 * @param _optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Set null the OPTIMIST_LOCK field.
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Sum criteria the OPTIMIST_LOCK field.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where, "OPTIMIST_LOCK");
	}

	/**
	 * Get is null the OPTIMIST_LOCK field.
	 * @return true if OPTIMIST_LOCK field is null
	 */
	public boolean isNullOptimistLock() {
		return (this.optimistLockNull);
	}

	/**
	 * Get the COD_ACTION field.
	 * @return codAction
	 */
	public String getCodAction() {
		if(codAction == null ||codAction.equals("null")) {
			return "";
		}
		else {
			return this.codAction;
		}
	}

	/**
	 * Set the COD_ACTION field.
	 * @param _codAction
	 */
	public void setCodAction(String _codAction) {
		this.codAction = _codAction;
		this.codActionNull = (this.codAction == null);
		this.codActionModified = true;
	}

	/**
	 * Set null the COD_ACTION field.
	 */
	public void setNullCodAction() {
		this.codAction = null;
		this.codActionNull = true;
		this.codActionModified = true;
	}

	/**
	 * Get is null the COD_ACTION field.
	 * @return true if COD_ACTION field is null
	 */
	public boolean isNullCodAction() {
		return (this.codActionNull);
	}

	/**
	 * Get the COD_STEP field.
	 * @return codStep
	 */
	public String getCodStep() {
		if(codStep == null ||codStep.equals("null")) {
			return "";
		}
		else {
			return this.codStep;
		}
	}

	/**
	 * Set the COD_STEP field.
	 * @param _codStep
	 */
	public void setCodStep(String _codStep) {
		this.codStep = _codStep;
		this.codStepNull = (this.codStep == null);
		this.codStepModified = true;
	}

	/**
	 * Set null the COD_STEP field.
	 */
	public void setNullCodStep() {
		this.codStep = null;
		this.codStepNull = true;
		this.codStepModified = true;
	}

	/**
	 * Get is null the COD_STEP field.
	 * @return true if COD_STEP field is null
	 */
	public boolean isNullCodStep() {
		return (this.codStepNull);
	}

	/**
	 * Get the IND_VALIDATE field.
	 * @return indValidate
	 */
	public boolean getIndValidate() {
		return this.indValidate;
	}

	/**
	 * Set the IND_VALIDATE field.
	 * @param _indValidate
	 */
	public void setIndValidate(boolean _indValidate) {
		this.indValidate = _indValidate;
		this.indValidateModified = true;
		this.indValidateNull = false;
	}

	/**
	 * Set null the IND_VALIDATE field.
	 */
	public void setNullIndValidate() {
		this.indValidate = false;
		this.indValidateModified = true;
		this.indValidateNull = true;
	}

	/**
	 * Sum criteria the IND_VALIDATE field.
	 */
	public static double sumIndValidate(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where, "IND_VALIDATE");
	}

	/**
	 * Get is null the IND_VALIDATE field.
	 * @return true if IND_VALIDATE field is null
	 */
	public boolean isNullIndValidate() {
		return (this.indValidateNull);
	}

	/**
	 * Make a copy of this object.
	 */
	public CenbdtWfActionChangeStep copy() {
		CenbdtWfActionChangeStep newObj = new CenbdtWfActionChangeStep();
		if( this.idActChangeStepNull )
			newObj.setNullIdActChangeStep();
		else
			newObj.setIdActChangeStep(this.getIdActChangeStep());
		if( this.createDateNull )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if( this.updateDateNull )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if( this.updateUserNull )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if( this.updateProgramNull )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if( this.optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if( this.codActionNull )
			newObj.setNullCodAction();
		else
			newObj.setCodAction(this.getCodAction());
		if( this.codStepNull )
			newObj.setNullCodStep();
		else
			newObj.setCodStep(this.getCodStep());
		if( this.indValidateNull )
			newObj.setNullIndValidate();
		else
			newObj.setIndValidate(this.getIndValidate());
		return newObj;
	}

	/**
	 * Reset the modified flags. This method is idempotent.
	 */
	protected void resetModifiedFlags() {
		this.idActChangeStepModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateUserModified = false;
		this.updateProgramModified = false;
		this.optimistLockModified = false;
		this.codActionModified = false;
		this.codStepModified = false;
		this.indValidateModified = false;
	}

	/**
	 * Set the modified flags. This method is idempotent.
	 */
	protected void setModifiedFlags() {
		this.idActChangeStepModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateUserModified = true;
		this.updateProgramModified = true;
		this.optimistLockModified = true;
		this.codActionModified = true;
		this.codStepModified = true;
		this.indValidateModified = true;
	}

	/**
	 * Insert operation. If the corresponding field is not modified, is inserted
	 * with its default value.
	 * @param _connection Open connection.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		boolean result = true;

		StringBuffer strColumns = new StringBuffer(135);
		StringBuffer strValues = new StringBuffer(27);

		char cFirstTime = ' ';
		if( this.idActChangeStepModified ) {
			strColumns.append(cFirstTime).append('\"').append("ID_ACT_CHANGE_STEP").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.createDateModified ) {
			strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.updateDateModified ) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.updateUserModified ) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.updateProgramModified ) {
			strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.codActionModified ) {
			strColumns.append(cFirstTime).append('\"').append("COD_ACTION").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.codStepModified ) {
			strColumns.append(cFirstTime).append('\"').append("COD_STEP").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if( this.indValidateModified ) {
			strColumns.append(cFirstTime).append('\"').append("IND_VALIDATE").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_ACTION_CHANGE_STEP(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if( this.idActChangeStepModified ) {
				if( this.idActChangeStepNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idActChangeStep);
				iIndex++;
			}
			if( this.createDateModified ) {
				if( this.createDateNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;
			}
			if( this.updateDateModified ) {
				if( this.updateDateNull )
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;
			}
			if( this.updateUserModified ) {
				if( this.updateUserNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser);
				iIndex++;
			}
			if( this.updateProgramModified ) {
				if( this.updateProgramNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}
			if( this.codActionModified ) {
				if( this.codActionNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.codAction);
				iIndex++;
			}
			if( this.codStepModified ) {
				if( this.codStepNull )
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.codStep);
				iIndex++;
			}
			if( this.indValidateModified ) {
				if( this.indValidateNull )
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else if( this.indValidate )
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);
				iIndex++;
			}

			ps.setLong(iIndex++, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		this.resetModifiedFlags();
		return result;
	}

	/**
	 * Insert operation. All the fields are used.
	 * @param _connection Open connection.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		boolean result = true;

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if( this.idActChangeStepNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idActChangeStep);
			iIndex++;
			if( this.createDateNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			iIndex++;
			if( this.updateDateNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			iIndex++;
			if( this.updateUserNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateUser);
			iIndex++;
			if( this.updateProgramNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			if( this.codActionNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.codAction);
			iIndex++;
			if( this.codStepNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.codStep);
			iIndex++;
			if( this.indValidateNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, this.indValidate ? 1 : 0);
			iIndex++;

			ps.setLong(iIndex++, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		this.resetModifiedFlags();
		return result;
	}

	/**
	 * Update operation.
	 * @param _connection Open connection.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		boolean result = true;

		StringBuffer strSet = new StringBuffer(153);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if( this.idActChangeStepModified ) {
			strSet.append(cFirstTime).append("ID_ACT_CHANGE_STEP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.createDateModified ) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.updateDateModified ) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.updateUserModified ) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.updateProgramModified ) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.codActionModified ) {
			strSet.append(cFirstTime).append("COD_ACTION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.codStepModified ) {
			strSet.append(cFirstTime).append("COD_STEP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if( this.indValidateModified ) {
			strSet.append(cFirstTime).append("IND_VALIDATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(87 + strSet.length());
			strSentence.append("UPDATE CENBDT_WF_ACTION_CHANGE_STEP SET ").append(strSet).
				append(" WHERE ID_ACT_CHANGE_STEP=?").append(" AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if( this.idActChangeStepModified ) {
					if( this.idActChangeStepNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idActChangeStep);
					iIndex++;
				}
				if( this.createDateModified ) {
					if( this.createDateNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if( this.updateDateModified ) {
					if( this.updateDateNull )
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				if( this.updateUserModified ) {
					if( this.updateUserNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				if( this.updateProgramModified ) {
					if( this.updateProgramNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				if( this.codActionModified ) {
					if( this.codActionNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codAction);
					iIndex++;
				}
				if( this.codStepModified ) {
					if( this.codStepNull )
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codStep);
					iIndex++;
				}
				if( this.indValidateModified ) {
					if( this.indValidateNull )
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else if( this.indValidate )
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				// Optimist lock management.
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex++, lNextOptimistLock);

				psUpdate.setLong(iIndex++, this.idActChangeStep);
				psUpdate.setLong(iIndex++, this.optimistLock);

				int rows_updated = psUpdate.executeUpdate();
				if (rows_updated == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_CHANGE_STEP");
				}
			}
			finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return result;
	}

	/**
	 * Delete operation.
	 * @param _connection Open connection.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		boolean result = true;

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex++, this.idActChangeStep);
			ps.setLong(iIndex++, this.optimistLock);
			int rows_updated = ps.executeUpdate();
			if (rows_updated == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_CHANGE_STEP");
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.setModifiedFlags();
		return result;
	}

	/**
	 * Read a register based on the primary key.
	 * @param _connection Open connection.
	 * @param _idActChangeStep ID_ACT_CHANGE_STEP
	 * @return An object with the same primary key, or null if not found
	 */
	public static CenbdtWfActionChangeStep read(Connection _connection, long _idActChangeStep) throws SQLException {
		CenbdtWfActionChangeStep refCenbdtWfActionChangeStep = new CenbdtWfActionChangeStep();

		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _idActChangeStep);
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtWfActionChangeStep.loadResultSet(rs);
		}
		else {
			refCenbdtWfActionChangeStep = null;
		}
		ps.close();
		return refCenbdtWfActionChangeStep;
   }

	/**
	 * Load an object from the current position in the result set.
	 * @param _rs Result set from a query.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idActChangeStep = _rs.getLong("ID_ACT_CHANGE_STEP");
		idActChangeStepNull = _rs.wasNull();

		if( _rs.getDate("CREATE_DATE")!=null )
			this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();

		if( _rs.getDate("UPDATE_DATE")!=null )
			this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();

		this.updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();

		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();

		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		this.codAction = _rs.getString("COD_ACTION");
		codActionNull = _rs.wasNull();

		this.codStep = _rs.getString("COD_STEP");
		codStepNull = _rs.wasNull();

		this.indValidate = _rs.getBoolean("IND_VALIDATE");
		indValidateNull = _rs.wasNull();

		this.resetModifiedFlags();
   }

	/**
	 * Search all objects corresponding to a criteria.
	 * @param _connection Open connection.
	 * @param _where Sentence that symbolizes the criteria.
	 * @param _sort Sentence that symbolizes the sorting criteria.
	 * @return Array with the objects found.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_WF_ACTION_CHANGE_STEP ";
		if( (_where!=null) && (_where.trim().length()>0) ) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtWfActionChangeStepes = new Vector();
		while (ls_rs.next()) {
			CenbdtWfActionChangeStep myCenbdtWfActionChangeStep = new CenbdtWfActionChangeStep();
			myCenbdtWfActionChangeStep.loadResultSet(ls_rs);
			myCenbdtWfActionChangeStepes.addElement(myCenbdtWfActionChangeStep);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtWfActionChangeStepes;
	}

	/**
	 * Search all objects corresponding to a criteria.
	 * @param _connection Open connection.
	 * @param _where Sentence that symbolizes the criteria.
	 * @param _sort Sentence that symbolizes the sorting criteria.
	 * @return ISQLIterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_WF_ACTION_CHANGE_STEP ";
		if( (_where!=null) && (_where.trim().length()>0) ) {
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenbdtWfActionChangeStepes = new SQLIterator(ls_rs);
		return itCenbdtWfActionChangeStepes;
	}

	/**
	 * Retrieve the row count for a criteria.
	 * @param _connection Open connection.
	 * @param _where Sentence that symbolizes the criteria.
	 * @return Row count.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACTION_CHANGE_STEP ";
		if( (_where!=null) && (_where.trim().length()>0) ) {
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
	 * Retrieve the sum for a criteria in a column.
	 * @param _connection Open connection.
	 * @param _where Sentence that symbolizes the criteria.
	 * @param _columnName Nombre de la columna sobre la que realizar la sumatoria.
	 * @return Sumatory.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_ACTION_CHANGE_STEP ";
		if( (_where!=null) && (_where.trim().length()>0) ) {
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
	 * Retrieve the result of a function of the DBMS for a criteria in a column.
	 * @param _connection Open connection.
	 * @param _where Sentence that symbolizes the criteria.
	 * @param _columnName Nombre de la columna sobre la que aplicar la funcion.
	 * @param _function Nombre de la funcion. Example: MIN.
	 * @return Result of the function.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT "  + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_ACTION_CHANGE_STEP ";
		if( (_where!=null) && (_where.trim().length()>0) ) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Retrieve the maximum for a criteria in a column.
	 * @param _connection Open connection.
	 * @param _where Sentence that symbolizes the criteria.
	 * @param _columnName Nombre de la columna sobre la que calcular el maximo.
	 * @return Maximum.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Retrieve the minimum for a criteria in a column.
	 * @param _connection Open connection.
	 * @param _where Sentence that symbolizes the criteria.
	 * @param _columnName Nombre de la columna sobre la que calcular el minimo.
	 * @return Minimum.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Gets an id from the default sequence generator
	 * for ID_ACT_CHANGE_STEP field.
	 * @param _connection Open connection.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdActChangeStep((SequenceGeneratorManager.getInstance().getDefaultGenerator()).getSequence("CENBDT_SEQ_WF_ACTION_CH_STEP",
								this.getClass().getName(), _connection));
	}

	/**
	 * Gets an id from the default sequence generator
	 * for ID_ACT_CHANGE_STEP field, using a connection from the pool.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Inner class to manage the forward-only ResultSet iteration.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		/**
 		  * Default constructor.
		  * @param _rs ResultSet
		  */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/**
 		  * hasNext method.
		  */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
 		  * next method.
		  */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtWfActionChangeStep myCenbdtWfActionChangeStep = new CenbdtWfActionChangeStep();
				myCenbdtWfActionChangeStep.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtWfActionChangeStep;
			}
			else {
				throw new NoSuchElementException();
			}
		}

		/**
 		  * close method.
		  */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}

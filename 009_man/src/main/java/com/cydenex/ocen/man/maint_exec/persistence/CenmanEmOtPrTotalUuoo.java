package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.SQLLanguageHelper;

import java.sql.Date;

/**
 * This is the persistence class for CENMAN_EM_OT_PR_TOTAL_UUOO table.
 */
public class CenmanEmOtPrTotalUuoo {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_PR_TOTAL_UUOO(ID_OT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,NUM_PERSONAS,NUM_HORAS,IMP_TOTAL,OBSERVACIONES,ACCOUNT_CODE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_PR_TOTAL_UUOO WHERE ID_OT=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_PR_TOTAL_UUOO WHERE ID_OT=?";
	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;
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
	private long numPersonas;
	private boolean numPersonasNull = true;
	private boolean numPersonasModified = false;
	private double numHoras;
	private boolean numHorasNull = true;
	private boolean numHorasModified = false;
	private double impTotal;
	private boolean impTotalNull = true;
	private boolean impTotalModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;
	private String accountCode;
	private boolean accountCodeNull = true;
	private boolean accountCodeModified = false;


	/**
	* Returns the value of the <em>idOt</em> field.
	* 
	* @return the value of the <em>idOt</em> field.
	*/
	public long getIdOt() {
		return idOt;
	}

	/**
	* Sets the value of the <em>idOt</em> field, as long.
	* 
	* @param _idOt The value for the <em>idOt</em> field.
	*/
	public void setIdOt(long _idOt) {
			idOt = _idOt;
			idOtModified = true;
			idOtNull = false;
	}

	/**
	* NULLifies the value of the <em>idOt</em> field.
	*/
	public void setNullIdOt() {
			idOt = 0L;
			idOtModified = true;
			idOtNull = true;
	}

	/**
	* Returns the "sum" of the column idOt of table CENMAN_EM_OT_PR_TOTAL_UUOO
	* @param _connection	a connection with the database
	* @param _where		a where condition
	* @return a double with the "sum" of column
	* @throws java.sql.SQLException if an error occurs
	* 
	*/
	public static double sumIdOt(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "ID_OT");
	}

	/**
	* Returns true if the <em>idOt</em> field is null.
	 * @return true if the field <em>idOt</em> is null.
	*/
	public boolean isNullIdOt() {
		return idOtNull;
	}

	/**
	* Returns the value of the <em>createDate</em> field.
	* 
	* @return the value of the <em>createDate</em> field.
	*/
	public Date getCreateDate() {
		return createDate;
	}

	/**
	* Sets the value of the <em>createDate</em> field, as Date.
	* 
	* @param _createDate The value for the <em>createDate</em> field.
	*/
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		
		createDateModified = true;
		createDateNull = createDate==null;
	}

	/**
	* Sets the value of the <em>createDate</em> field, as Date.
	* @param _createDate The value for the <em>createDate</em> field.
	*/
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		
		createDateModified = true;
		createDateNull = createDate==null;
	}

	/**
	* NULLifies the value of the <em>createDate</em> field.
	*/
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	/**
	* Returns true if the <em>createDate</em> field is null.
	 * @return true if the field <em>createDate</em> is null.
	*/
	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	* Returns the value of the <em>updateDate</em> field.
	* 
	* @return the value of the <em>updateDate</em> field.
	*/
	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	* Sets the value of the <em>updateDate</em> field, as Date.
	* 
	* @param _updateDate The value for the <em>updateDate</em> field.
	*/
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		
		updateDateModified = true;
		updateDateNull = updateDate==null;
	}

	/**
	* Sets the value of the <em>updateDate</em> field, as Date.
	* @param _updateDate The value for the <em>updateDate</em> field.
	*/
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		
		updateDateModified = true;
		updateDateNull = updateDate==null;
	}

	/**
	* NULLifies the value of the <em>updateDate</em> field.
	*/
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	* Returns true if the <em>updateDate</em> field is null.
	 * @return true if the field <em>updateDate</em> is null.
	*/
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	* Returns the value of the <em>updateUser</em> field.
	* 
	* @return the value of the <em>updateUser</em> field.
	*/
	public String getUpdateUser() {
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	/**
	* Sets the value of the <em>updateUser</em> field, as String.
	* 
	* @param _updateUser The value for the <em>updateUser</em> field.
	*/
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		
		updateUserModified = true;
		updateUserNull = updateUser==null;
	}

	/**
	* NULLifies the value of the <em>updateUser</em> field.
	*/
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	* Returns true if the <em>updateUser</em> field is null.
	 * @return true if the field <em>updateUser</em> is null.
	*/
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	* Returns the value of the <em>updateProgram</em> field.
	* 
	* @return the value of the <em>updateProgram</em> field.
	*/
	public String getUpdateProgram() {
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	/**
	* Sets the value of the <em>updateProgram</em> field, as String.
	* 
	* @param _updateProgram The value for the <em>updateProgram</em> field.
	*/
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		
		updateProgramModified = true;
		updateProgramNull = updateProgram==null;
	}

	/**
	* NULLifies the value of the <em>updateProgram</em> field.
	*/
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	* Returns true if the <em>updateProgram</em> field is null.
	 * @return true if the field <em>updateProgram</em> is null.
	*/
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	* Returns the value of the <em>optimistLock</em> field.
	* 
	* @return the value of the <em>optimistLock</em> field.
	*/
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	* Sets the value of the <em>optimistLock</em> field, as long.
	* 
	* @param _optimistLock The value for the <em>optimistLock</em> field.
	*/
	public void setOptimistLock(long _optimistLock) {
			optimistLock = _optimistLock;
			optimistLockModified = true;
			optimistLockNull = false;
	}

	/**
	* NULLifies the value of the <em>optimistLock</em> field.
	*/
	public void setNullOptimistLock() {
			optimistLock = 0L;
			optimistLockModified = true;
			optimistLockNull = true;
	}

	/**
	* Returns the "sum" of the column optimistLock of table CENMAN_EM_OT_PR_TOTAL_UUOO
	* @param _connection	a connection with the database
	* @param _where		a where condition
	* @return a double with the "sum" of column
	* @throws java.sql.SQLException if an error occurs
	* 
	*/
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	* Returns true if the <em>optimistLock</em> field is null.
	 * @return true if the field <em>optimistLock</em> is null.
	*/
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	* Returns the value of the <em>numPersonas</em> field.
	* 
	* @return the value of the <em>numPersonas</em> field.
	*/
	public long getNumPersonas() {
		return numPersonas;
	}

	/**
	* Sets the value of the <em>numPersonas</em> field, as long.
	* 
	* @param _numPersonas The value for the <em>numPersonas</em> field.
	*/
	public void setNumPersonas(long _numPersonas) {
			numPersonas = _numPersonas;
			numPersonasModified = true;
			numPersonasNull = false;
	}

	/**
	* NULLifies the value of the <em>numPersonas</em> field.
	*/
	public void setNullNumPersonas() {
			numPersonas = 0L;
			numPersonasModified = true;
			numPersonasNull = true;
	}

	/**
	* Returns the "sum" of the column numPersonas of table CENMAN_EM_OT_PR_TOTAL_UUOO
	* @param _connection	a connection with the database
	* @param _where		a where condition
	* @return a double with the "sum" of column
	* @throws java.sql.SQLException if an error occurs
	* 
	*/
	public static double sumNumPersonas(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "NUM_PERSONAS");
	}

	/**
	* Returns true if the <em>numPersonas</em> field is null.
	 * @return true if the field <em>numPersonas</em> is null.
	*/
	public boolean isNullNumPersonas() {
		return numPersonasNull;
	}

	/**
	* Returns the value of the <em>numHoras</em> field.
	* 
	* @return the value of the <em>numHoras</em> field.
	*/
	public double getNumHoras() {
		return numHoras;
	}

	/**
	* Sets the value of the <em>numHoras</em> field, as double.
	* 
	* @param _numHoras The value for the <em>numHoras</em> field.
	*/
	public void setNumHoras(double _numHoras) {
			numHoras = _numHoras;
			numHorasModified = true;
			numHorasNull = false;
	}

	/**
	* NULLifies the value of the <em>numHoras</em> field.
	*/
	public void setNullNumHoras() {
			numHoras = 0.0;
			numHorasModified = true;
			numHorasNull = true;
	}

	/**
	* Returns the "sum" of the column numHoras of table CENMAN_EM_OT_PR_TOTAL_UUOO
	* @param _connection	a connection with the database
	* @param _where		a where condition
	* @return a double with the "sum" of column
	* @throws java.sql.SQLException if an error occurs
	* 
	*/
	public static double sumNumHoras(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "NUM_HORAS");
	}

	/**
	* Returns true if the <em>numHoras</em> field is null.
	 * @return true if the field <em>numHoras</em> is null.
	*/
	public boolean isNullNumHoras() {
		return numHorasNull;
	}

	/**
	* Returns the value of the <em>impTotal</em> field.
	* 
	* @return the value of the <em>impTotal</em> field.
	*/
	public double getImpTotal() {
		return impTotal;
	}

	/**
	* Sets the value of the <em>impTotal</em> field, as double.
	* 
	* @param _impTotal The value for the <em>impTotal</em> field.
	*/
	public void setImpTotal(double _impTotal) {
			impTotal = _impTotal;
			impTotalModified = true;
			impTotalNull = false;
	}

	/**
	* NULLifies the value of the <em>impTotal</em> field.
	*/
	public void setNullImpTotal() {
			impTotal = 0.0;
			impTotalModified = true;
			impTotalNull = true;
	}

	/**
	* Returns the "sum" of the column impTotal of table CENMAN_EM_OT_PR_TOTAL_UUOO
	* @param _connection	a connection with the database
	* @param _where		a where condition
	* @return a double with the "sum" of column
	* @throws java.sql.SQLException if an error occurs
	* 
	*/
	public static double sumImpTotal(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "IMP_TOTAL");
	}

	/**
	* Returns true if the <em>impTotal</em> field is null.
	 * @return true if the field <em>impTotal</em> is null.
	*/
	public boolean isNullImpTotal() {
		return impTotalNull;
	}

	/**
	* Returns the value of the <em>observaciones</em> field.
	* 
	* @return the value of the <em>observaciones</em> field.
	*/
	public String getObservaciones() {
		if (observaciones == null)
			return "";
		if (observaciones.equals("null"))
			return "";
		return observaciones;
	}

	/**
	* Sets the value of the <em>observaciones</em> field, as String.
	* 
	* @param _observaciones The value for the <em>observaciones</em> field.
	*/
	public void setObservaciones(String _observaciones) {
		observaciones = _observaciones;
		
		observacionesModified = true;
		observacionesNull = observaciones==null;
	}

	/**
	* NULLifies the value of the <em>observaciones</em> field.
	*/
	public void setNullObservaciones() {
		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}

	/**
	* Returns true if the <em>observaciones</em> field is null.
	 * @return true if the field <em>observaciones</em> is null.
	*/
	public boolean isNullObservaciones() {
		return observacionesNull;
	}

	/**
	* Returns the value of the <em>accountCode</em> field.
	* 
	* @return the value of the <em>accountCode</em> field.
	*/
	public String getAccountCode() {
		if (accountCode == null)
			return "";
		if (accountCode.equals("null"))
			return "";
		return accountCode;
	}

	/**
	* Sets the value of the <em>accountCode</em> field, as String.
	* 
	* @param _accountCode The value for the <em>accountCode</em> field.
	*/
	public void setAccountCode(String _accountCode) {
		accountCode = _accountCode;
		
		accountCodeModified = true;
		accountCodeNull = accountCode==null;
	}

	/**
	* NULLifies the value of the <em>accountCode</em> field.
	*/
	public void setNullAccountCode() {
		accountCode = null;
		accountCodeModified = true;
		accountCodeNull = true;
	}

	/**
	* Returns true if the <em>accountCode</em> field is null.
	 * @return true if the field <em>accountCode</em> is null.
	*/
	public boolean isNullAccountCode() {
		return accountCodeNull;
	}

	/**
	* Makes a copy of <code>this</code> object and returns it.
	* 
	* @return a copy of <code>this</code> object.
	*/
	public CenmanEmOtPrTotalUuoo copy() {
		CenmanEmOtPrTotalUuoo newObj = new CenmanEmOtPrTotalUuoo();
		if (idOtNull)
			newObj.setNullIdOt();
		else 
			newObj.setIdOt(getIdOt());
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
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else 
			newObj.setOptimistLock(getOptimistLock());
		if (numPersonasNull)
			newObj.setNullNumPersonas();
		else 
			newObj.setNumPersonas(getNumPersonas());
		if (numHorasNull)
			newObj.setNullNumHoras();
		else 
			newObj.setNumHoras(getNumHoras());
		if (impTotalNull)
			newObj.setNullImpTotal();
		else 
			newObj.setImpTotal(getImpTotal());
		if (observacionesNull)
			newObj.setNullObservaciones();
		else 
			newObj.setObservaciones(getObservaciones());
		if (accountCodeNull)
			newObj.setNullAccountCode();
		else 
			newObj.setAccountCode(getAccountCode());
		return newObj;
	}

	/**
	* Reset the modified flags of all the fields.
	*/
	protected void resetModifiedFlags() {
		idOtModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		numPersonasModified = false;
		numHorasModified = false;
		impTotalModified = false;
		observacionesModified = false;
		accountCodeModified = false;
	}

	/**
	* Set the modified flags of all the fields.
	*/
	protected void setModifiedFlags() {
		idOtModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		numPersonasModified = true;
		numHorasModified = true;
		impTotalModified = true;
		observacionesModified = true;
		accountCodeModified = true;
	}

	/**
	* Insert a new record for this object.
	*
	* @param _connection	a connection with the database
	* @return true
	* @throw SQLException if fails the execution of <em>insert</em> in DB.
	*/
	public boolean insert(java.sql.Connection _connection) 
		throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(153);
		StringBuffer strValues = new StringBuffer(11 * 2 + 11);
		char cFirstTime = ' ';

		if (idOtModified) {
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("ID_OT");strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (createDateModified) {
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("CREATE_DATE");strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (updateDateModified) {
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("UPDATE_DATE");strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (updateUserModified) {
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("UPDATE_USER");strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (updateProgramModified) {
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("UPDATE_PROGRAM");strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (numPersonasModified) {
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("NUM_PERSONAS");strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (numHorasModified) {
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("NUM_HORAS");strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (impTotalModified) {
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("IMP_TOTAL");strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (observacionesModified) {
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("OBSERVACIONES");strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		if (accountCodeModified) {
			strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("ACCOUNT_CODE");strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("OPTIMIST_LOCK");strColumns.append('\"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence=new StringBuffer(50+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_PR_TOTAL_UUOO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps=_connection.prepareStatement(strSentence.toString());
			if (idOtModified) {
				if (idOtNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex++, idOt);
			}
			if (createDateModified) {
				if (createDateNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else 
					ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime())); 
			}
			if (updateDateModified) {
				if (updateDateNull)
					ps.setNull(iIndex++, java.sql.Types.DATE);
				else 
					ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime())); 
			}
			if (updateUserModified) {
				if (updateUserNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex++, updateUser);
			}
			if (updateProgramModified) {
				if (updateProgramNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex++, updateProgram);
			}
			if (numPersonasModified) {
				if (numPersonasNull)
					ps.setNull(iIndex++, java.sql.Types.NUMERIC);
				else 
					ps.setLong(iIndex++, numPersonas);
			}
			if (numHorasModified) {
				if (numHorasNull)
					ps.setNull(iIndex++, java.sql.Types.DOUBLE);
				else 
					ps.setDouble(iIndex++, numHoras);
			}
			if (impTotalModified) {
				if (impTotalNull)
					ps.setNull(iIndex++, java.sql.Types.DOUBLE);
				else 
					ps.setDouble(iIndex++, impTotal);
			}
			if (observacionesModified) {
				if (observacionesNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex++, observaciones);
			}
			if (accountCodeModified) {
				if (accountCodeNull)
					ps.setNull(iIndex++, java.sql.Types.VARCHAR);
				else 
					ps.setString(iIndex++, accountCode);
			}
			ps.setLong(iIndex++, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		// -- Resetting the Modified Flags to false --
		resetModifiedFlags();
		return true;
	}

	/**
	* Insert all the values for <code>this</code> object all in once.
	*
	* @param _connection	a connection with the database
	* @return true
	* @throw SQLException if fails the execution of <em>insert</em> in DB.
	*/
	public boolean insertAll(java.sql.Connection _connection) 
		throws java.sql.SQLException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idOtNull) {
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex++, idOt);
			}
			if (createDateNull) {
				ps.setNull(iIndex++, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime()));
			}
			if (updateDateNull) {
				ps.setNull(iIndex++, java.sql.Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime()));
			}
			if (updateUserNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex++, updateUser);
			}
			if (updateProgramNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex++, updateProgram);
			}
			if (numPersonasNull) {
				ps.setNull(iIndex++, java.sql.Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex++, numPersonas);
			}
			if (numHorasNull) {
				ps.setNull(iIndex++, java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex++, numHoras);
			}
			if (impTotalNull) {
				ps.setNull(iIndex++, java.sql.Types.DOUBLE);
			}
			else {
				ps.setDouble(iIndex++, impTotal);
			}
			if (observacionesNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex++, observaciones);
			}
			if (accountCodeNull) {
				ps.setNull(iIndex++, java.sql.Types.VARCHAR);
			}
			else {
				ps.setString(iIndex++, accountCode);
			}
			ps.setLong(iIndex++, 1);
			setOptimistLock(1);
			
			ps.executeUpdate();
		}
		finally {
			if (ps!=null)
				ps.close();
		}
		
		// -- Resetting the Modified Flags to false --
		resetModifiedFlags();
		return true;
	}

	/**
	* Updates a record for this object.
	*
	* @param _connection	a connection with the database
	* @throws java.sql.SQLException if fails the execution of <em>update()</em>
	* @return true if update is ok
	*/
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(175);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Optimist Lock next value
		long lNextOptimistLock=1;

		if (idOtModified) {
			strSet.append(cFirstTime); strSet.append("ID_OT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (createDateModified) {
			strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateDateModified) {
			strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateUserModified) {
			strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateProgramModified) {
			strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (numPersonasModified) {
			strSet.append(cFirstTime); strSet.append("NUM_PERSONAS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (numHorasModified) {
			strSet.append(cFirstTime); strSet.append("NUM_HORAS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (impTotalModified) {
			strSet.append(cFirstTime); strSet.append("IMP_TOTAL"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (observacionesModified) {
			strSet.append(cFirstTime); strSet.append("OBSERVACIONES"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (accountCodeModified) {
			strSet.append(cFirstTime); strSet.append("ACCOUNT_CODE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(72+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_PR_TOTAL_UUOO");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_OT=? AND OPTIMIST_LOCK=?");

			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try {
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if (idOtModified) {
					if (idOtNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else 
						psUpdate.setLong(iIndex++, idOt);
				}
				if (createDateModified) {
					if (createDateNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else 
						psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(createDate.getTime())); 
				}
				if (updateDateModified) {
					if (updateDateNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DATE);
					else 
						psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(updateDate.getTime())); 
				}
				if (updateUserModified) {
					if (updateUserNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else 
						psUpdate.setString(iIndex++, updateUser);
				}
				if (updateProgramModified) {
					if (updateProgramNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else 
						psUpdate.setString(iIndex++, updateProgram);
				}
				if (numPersonasModified) {
					if (numPersonasNull)
						psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
					else 
						psUpdate.setLong(iIndex++, numPersonas);
				}
				if (numHorasModified) {
					if (numHorasNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DOUBLE);
					else 
						psUpdate.setDouble(iIndex++, numHoras);
				}
				if (impTotalModified) {
					if (impTotalNull)
						psUpdate.setNull(iIndex++, java.sql.Types.DOUBLE);
					else 
						psUpdate.setDouble(iIndex++, impTotal);
				}
				if (observacionesModified) {
					if (observacionesNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else 
						psUpdate.setString(iIndex++, observaciones);
				}
				if (accountCodeModified) {
					if (accountCodeNull)
						psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
					else 
						psUpdate.setString(iIndex++, accountCode);
				}

				if (optimistLock < 99) {
					lNextOptimistLock=optimistLock + 1;
				} else {
					lNextOptimistLock=1;
				}
				psUpdate.setLong(iIndex++,lNextOptimistLock);
				psUpdate.setLong(iIndex++, idOt);
				psUpdate.setLong(iIndex++, optimistLock);
				
				int iUpdateCount=psUpdate.executeUpdate();

				if (iUpdateCount==0) {
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_TOTAL_UUOO");
				}
			}
			finally {
				if (psUpdate!=null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);

			// -- Resetting the Modified Flags to false --
			resetModifiedFlags();
		}
		return true;
	}

	/**
	* Deletes a record for this object.
	*
	* @param _connection	a connection with the database
	* @return true
	* @throw SQLException if SQL delete fails.
	*/
	public boolean delete(java.sql.Connection _connection) 
		throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex++, idOt);
			ps.setLong(iIndex++, optimistLock);

			int iUpdateCount=ps.executeUpdate();
			if (iUpdateCount==0) {
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_TOTAL_UUOO");
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		setModifiedFlags();
		return true;
	}

	/**
	* Searches a record for this object.
	*
	* @param _connection	a connection with the database
	* @param _idOt
	* @return the object found, or <em>null</em> if the object was not found.
	* @throws java.sql.SQLException if error during select or other database problem.
	*/
	public static CenmanEmOtPrTotalUuoo read(java.sql.Connection _connection, long _idOt) throws java.sql.SQLException {
		CenmanEmOtPrTotalUuoo refCenmanEmOtPrTotalUuoo = new CenmanEmOtPrTotalUuoo();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _idOt);
		java.sql.ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCenmanEmOtPrTotalUuoo.loadResultSet(rs);
		} else {
			refCenmanEmOtPrTotalUuoo = null;
		}

		ps.close();
		return refCenmanEmOtPrTotalUuoo;
	}

	/**
	* Load the whole object from a JDBC ResultSet <em>rs</em> set in 
	* a row position.
	*
	* @param _rs the result set to fetch.
	* @throws java.sql.SQLException if error during select or other database problem.
	*/
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE")!=null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate=null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate=null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		numPersonas = _rs.getLong("NUM_PERSONAS");
		numPersonasNull = _rs.wasNull();
		numHoras = _rs.getDouble("NUM_HORAS");
		numHorasNull = _rs.wasNull();
		impTotal = _rs.getDouble("IMP_TOTAL");
		impTotalNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		accountCode = _rs.getString("ACCOUNT_CODE");
		accountCodeNull = _rs.wasNull();

		/**
		* Ensure that all the values are unModified
		* as far as we just LOADED the values from DB
		* and not SETTED them !
		*/
		resetModifiedFlags();
	}

	/**
	* Searches CENMAN_EM_OT_PR_TOTAL_UUOO objects.
	* You can pass filter criteria into 
	* <code>pszWhereStatement</code>
	* and a piece if a SQL sentence to sort the result list into
	* <code>pszOrderByStatement</code>
	* with "ORDER BY ".
	*
	* @param _connection	a connection with the database
	* @param pszWhereStatement a piece of the SQL sentence that follows the Where.
	* @param pszOrderByStatement a piece of the SQL sentence that follows the Order By .
	* @return a vector of CenmanEmOtPrTotalUuoo objects.
	* @throws java.sql.SQLException if error during select or other database problem.
	*/
	public static java.util.Vector search(java.sql.Connection _connection, String pszWhereStatement, String pszOrderByStatement) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_PR_TOTAL_UUOO ";
		if ((pszWhereStatement!=null) && (pszWhereStatement.trim().length()>0)) {
			query += "WHERE " + pszWhereStatement + " ";
		}
		if ((pszOrderByStatement!=null) && (pszOrderByStatement.trim().length()>0)) {
			query += " ORDER BY " + pszOrderByStatement + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenmanEmOtPrTotalUuooes = new java.util.Vector();
		while(ls_rs.next()) {
			CenmanEmOtPrTotalUuoo myCenmanEmOtPrTotalUuoo = new CenmanEmOtPrTotalUuoo();
			myCenmanEmOtPrTotalUuoo.loadResultSet(ls_rs);
			myCenmanEmOtPrTotalUuooes.addElement(myCenmanEmOtPrTotalUuoo);
		}
		ls_rs.close();
		myStatement.close();

		return myCenmanEmOtPrTotalUuooes;
	}

   /**
	* Searches CENMAN_EM_OT_PR_TOTAL_UUOO objects.
	* You can pass filter criteria into 
	* <code>pszWhereStatement</code>
	* and a piece if a SQL sentence to sort the result list into
	* <code>pszOrderByStatement</code>
	* with "ORDER BY ".
	*
	* @param _connection	a connection with the database
	* @param pszWhereStatement a piece of the SQL sentence that follows the Where.
	* @param pszOrderByStatement a piece of the SQL sentence that follows the Order By .
	* @return a isf.persistence.ISQLIterator of CenmanEmOtPrTotalUuoo objects.
	* @throws java.sql.SQLException if error during select or other database problem.
	*/
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String pszWhereStatement, String pszOrderByStatement) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_OT_PR_TOTAL_UUOO ";
		if ((pszWhereStatement!=null) && (pszWhereStatement.trim().length()>0)) {
			query += "WHERE " + pszWhereStatement + " ";
		}
		if ((pszOrderByStatement!=null) && (pszOrderByStatement.trim().length()>0)) {
			query += " ORDER BY " + pszOrderByStatement + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		isf.persistence.ISQLIterator itCenmanEmOtPrTotalUuooes = new SQLIterator(ls_rs);
		
		return itCenmanEmOtPrTotalUuooes;
	}
	

   /**
	* Counts CENMAN_EM_OT_PR_TOTAL_UUOO objects by criteria.
	* You can pass filter criteria into 
	* <code>pszWhereStatement</code>
	* @param _connection	a connection with the database
	* @param pszWhereStatement
	* @return the number of record that match the criteria
	* @throws java.sql.SQLException if error
	*/
	public static long countByCriteria(java.sql.Connection _connection, String pszWhereStatement) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PR_TOTAL_UUOO ";
		if ((pszWhereStatement!=null) && (pszWhereStatement.trim().length()>0)) {
			query += "WHERE " + pszWhereStatement + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

   /**
	* Returns the sum of a column over the records that match the criteria.
	* @param _connection	a connection with the database
	* @param pszWhereStatement
	* @param pszFieldColumn
	* @return the sum of the column
	* @throws java.sql.SQLException if error
	*/
	private static double sumByCriteria(java.sql.Connection _connection, String pszWhereStatement, String pszFieldColumn) throws java.sql.SQLException {
		String query = "SELECT SUM(" + pszFieldColumn + ") AS SUMATORY FROM CENMAN_EM_OT_PR_TOTAL_UUOO ";
		if ((pszWhereStatement!=null) && (pszWhereStatement.trim().length()>0)) {
			query += "WHERE " + pszWhereStatement + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

   /**
	* Applies an SQL aggregate function to a column over the records that match the criteria.
	* @param _connection	a connection with the database
	* @param pszWhereStatement
	* @param pszFieldColumn
	* @param pszFunction
	* @return the result of the function, or null if there is no row
	* @throws java.sql.SQLException if error
	*/
	private static Object functionByCriteria(java.sql.Connection _connection, String pszWhereStatement, String pszFieldColumn, String pszFunction) throws java.sql.SQLException {
		String query ="SELECT " + pszFunction + "(" + pszFieldColumn + ") AS CALCULATION FROM CENMAN_EM_OT_PR_TOTAL_UUOO ";
		if ((pszWhereStatement!=null) && (pszWhereStatement.trim().length()>0)) {
			query += "WHERE " + pszWhereStatement + " ";
		}
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next()) {
			obj_result=ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new java.lang.Double(((java.math.BigDecimal)obj_result).doubleValue());
			}
			// -- Timestamps are returned as java.sql.Date
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

   /**
	* Returns the maximun value for a particular column 
	* depending of a criteria.
	* You can pass filter criteria into 
	* <code>pszWhereStatement</code>
	* @param _connection	a connection with the database
	* @param pszWhereStatement
	* @param pszColumn table column name.
	* @return the maximum value of the column
	* @throws java.sql.SQLException if error
	*/
	public static Object maxByCriteria(java.sql.Connection _connection, String pszWhereStatement, String pszColumn) throws java.sql.SQLException {
		return functionByCriteria(_connection, pszWhereStatement, pszColumn, "MAX");
	}

   /**
	* Returns the minimun value for a particular column 
	* depending of a criteria.
	* You can pass filter criteria into 
	* <code>pszWhereStatement</code>
	* @param _connection	a connection with the database
	* @param pszWhereStatement
	* @param pszColumn table column name.
	* @return the minimum value of the column
	* @throws java.sql.SQLException if error
	*/
	public static Object minByCriteria(java.sql.Connection _connection, String pszWhereStatement, String pszColumn) throws java.sql.SQLException {
		return functionByCriteria(_connection, pszWhereStatement, pszColumn, "MIN");
	}

	/**
	* Gets a new id using a specific connection.<BR>
	* This method retrieves the next sequence using a generator object
	*
	* @param _connection	a connection with the database
	* @exception java.sql.SQLException if an SQL error occurs
	*/
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
		setIdOt(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PR_TOTAL_UUOO", this.getClass().getName(), _connection));
	}

	/**
	* Gets a new id using a connection taken from the pool.
	*
	* @exception java.sql.SQLException if an SQL error occurs
	*/
	public void newId() throws java.sql.SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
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

	protected static class SQLIterator implements isf.persistence.ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;
	
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs=_rs;
			ne=rs.next();
		}
	
		public boolean hasNext()
		throws java.sql.SQLException {
			return ne;
		}
	
		public Object next()
		throws java.sql.SQLException {
			if (hasNext()) {
				CenmanEmOtPrTotalUuoo myCenmanEmOtPrTotalUuoo = new CenmanEmOtPrTotalUuoo();
				myCenmanEmOtPrTotalUuoo.loadResultSet(rs);
				ne=rs.next();
				return myCenmanEmOtPrTotalUuoo;
			}
			else {
				throw new java.util.NoSuchElementException();
			}
		}
	
		public void close()
		throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}



}

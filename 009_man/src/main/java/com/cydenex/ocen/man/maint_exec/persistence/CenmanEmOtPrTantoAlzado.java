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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class that corresponds to a SQL table.
 */
public class CenmanEmOtPrTantoAlzado 
{

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_PR_TANTO_ALZADO(ID_OT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,NUM_HORAS,NUM_HOMBRES,NUM_UUOO,IMP_TOTAL,OBSERVACIONES,ACCOUNT_CODE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_PR_TANTO_ALZADO WHERE ID_OT=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_PR_TANTO_ALZADO WHERE ID_OT=?";
 
	// Members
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
private double numHoras;
	private boolean numHorasNull = true; 
	private boolean numHorasModified = false;
private long numHombres;
	private boolean numHombresNull = true; 
	private boolean numHombresModified = false;
private double numUuoo;
	private boolean numUuooNull = true; 
	private boolean numUuooModified = false;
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
	 * Get the IdOt value.
	 * @return the IdOt value.
	 */
	public long getIdOt() 
	{
		return idOt;
	}
	/**
	 * Set the IdOt value.
	 * @param _idOt The new IdOt value.
	 */
	public void setIdOt(long _idOt) 
	{
		idOt = _idOt;
		idOtModified = true;
		idOtNull = false;
	}
	/**
	 * Set the IdOt value to be null.
	 */
	public void setNullIdOt() 
	{
		idOt = 0;
		idOtModified = true;
		idOtNull = true;
	}
	/**
	 * Return the sum of all IdOt values given the where clause.
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @return The cumulated value.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public static double sumIdOt(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmOtPrTantoAlzado.sumByCriteria(_connection, _where, "ID_OT");
	}
	/**
	 * Verify if IdOt is null.
	 * @return The null check.
	 */
	public boolean isNullIdOt() 
	{
		return idOtNull;
	}
	/**
	 * Get the CreateDate value.
	 * @return the CreateDate value.
	 */
	public Date getCreateDate() 
	{
		return createDate;
	}
	/**
	 * Set the CreateDate value.
	 * @param _createDate The new CreateDate value.
	 */
	public void setCreateDate(Date _createDate) 
	{
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 * Set the CreateDate value with the date including the time.
	 * @param _createDate The new CreateDate value.
	 */
	public void setCreateDateExtended(Date _createDate) 
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 * Set the CreateDate value to be null.
	 */
	public void setNullCreateDate() 
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	/**
	 * Verify if CreateDate is null.
	 * @return The null check.
	 */
	public boolean isNullCreateDate() 
	{
		return createDateNull;
	}
	/**
	 * Get the UpdateDate value.
	 * @return the UpdateDate value.
	 */
	public Date getUpdateDate() 
	{
		return updateDate;
	}
	/**
	 * Set the UpdateDate value.
	 * @param _updateDate The new UpdateDate value.
	 */
	public void setUpdateDate(Date _updateDate) 
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/**
	 * Set the UpdateDate value with the date including the time.
	 * @param _updateDate The new UpdateDate value.
	 */
	public void setUpdateDateExtended(Date _updateDate) 
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/**
	 * Set the UpdateDate value to be null.
	 */
	public void setNullUpdateDate() 
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	/**
	 * Verify if UpdateDate is null.
	 * @return The null check.
	 */
	public boolean isNullUpdateDate() 
	{
		return updateDateNull;
	}
	/**
	 * Get the UpdateUser value.
	 * @return the UpdateUser value.
	 */
	public String getUpdateUser() 
	{
		if(updateUser == null)
			return "";
		if(updateUser.equals("null"))
			return "";
		return updateUser;
	}
	/**
	 * Set the UpdateUser value.
	 * @param _updateUser The new UpdateUser value.
	 */
	public void setUpdateUser(String _updateUser) 
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	/**
	 * Set the UpdateUser value to be null.
	 */
	public void setNullUpdateUser() 
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	/**
	 * Verify if UpdateUser is null.
	 * @return The null check.
	 */
	public boolean isNullUpdateUser() 
	{
		return updateUserNull;
	}
	/**
	 * Get the UpdateProgram value.
	 * @return the UpdateProgram value.
	 */
	public String getUpdateProgram() 
	{
		if(updateProgram == null)
			return "";
		if(updateProgram.equals("null"))
			return "";
		return updateProgram;
	}
	/**
	 * Set the UpdateProgram value.
	 * @param _updateProgram The new UpdateProgram value.
	 */
	public void setUpdateProgram(String _updateProgram) 
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	/**
	 * Set the UpdateProgram value to be null.
	 */
	public void setNullUpdateProgram() 
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	/**
	 * Verify if UpdateProgram is null.
	 * @return The null check.
	 */
	public boolean isNullUpdateProgram() 
	{
		return updateProgramNull;
	}
	/**
	 * Get the OptimistLock value.
	 * @return the OptimistLock value.
	 */
	public long getOptimistLock() 
	{
		return optimistLock;
	}
	/**
	 * Set the OptimistLock value.
	 * @param _optimistLock The new OptimistLock value.
	 */
	public void setOptimistLock(long _optimistLock) 
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	/**
	 * Set the OptimistLock value to be null.
	 */
	public void setNullOptimistLock() 
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * Return the sum of all OptimistLock values given the where clause.
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @return The cumulated value.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmOtPrTantoAlzado.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/**
	 * Verify if OptimistLock is null.
	 * @return The null check.
	 */
	public boolean isNullOptimistLock() 
	{
		return optimistLockNull;
	}
	/**
	 * Get the NumHoras value.
	 * @return the NumHoras value.
	 */
	public double getNumHoras() 
	{
		return numHoras;
	}
	/**
	 * Set the NumHoras value.
	 * @param _numHoras The new NumHoras value.
	 */
	public void setNumHoras(double _numHoras) 
	{
		numHoras = _numHoras;
		numHorasModified = true;
		numHorasNull = false;
	}
	/**
	 * Set the NumHoras value to be null.
	 */
	public void setNullNumHoras() 
	{
		numHoras = 0.0d;
		numHorasModified = true;
		numHorasNull = true;
	}
	/**
	 * Return the sum of all NumHoras values given the where clause.
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @return The cumulated value.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public static double sumNumHoras(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmOtPrTantoAlzado.sumByCriteria(_connection, _where, "NUM_HORAS");
	}
	/**
	 * Verify if NumHoras is null.
	 * @return The null check.
	 */
	public boolean isNullNumHoras() 
	{
		return numHorasNull;
	}
	/**
	 * Get the NumHombres value.
	 * @return the NumHombres value.
	 */
	public long getNumHombres() 
	{
		return numHombres;
	}
	/**
	 * Set the NumHombres value.
	 * @param _numHombres The new NumHombres value.
	 */
	public void setNumHombres(long _numHombres) 
	{
		numHombres = _numHombres;
		numHombresModified = true;
		numHombresNull = false;
	}
	/**
	 * Set the NumHombres value to be null.
	 */
	public void setNullNumHombres() 
	{
		numHombres = 0;
		numHombresModified = true;
		numHombresNull = true;
	}
	/**
	 * Return the sum of all NumHombres values given the where clause.
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @return The cumulated value.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public static double sumNumHombres(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmOtPrTantoAlzado.sumByCriteria(_connection, _where, "NUM_HOMBRES");
	}
	/**
	 * Verify if NumHombres is null.
	 * @return The null check.
	 */
	public boolean isNullNumHombres() 
	{
		return numHombresNull;
	}
	/**
	 * Get the NumUuoo value.
	 * @return the NumUuoo value.
	 */
	public double getNumUuoo() 
	{
		return numUuoo;
	}
	/**
	 * Set the NumUuoo value.
	 * @param _numUuoo The new NumUuoo value.
	 */
	public void setNumUuoo(double _numUuoo) 
	{
		numUuoo = _numUuoo;
		numUuooModified = true;
		numUuooNull = false;
	}
	/**
	 * Set the NumUuoo value to be null.
	 */
	public void setNullNumUuoo() 
	{
		numUuoo = 0.0d;
		numUuooModified = true;
		numUuooNull = true;
	}
	/**
	 * Return the sum of all NumUuoo values given the where clause.
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @return The cumulated value.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public static double sumNumUuoo(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmOtPrTantoAlzado.sumByCriteria(_connection, _where, "NUM_UUOO");
	}
	/**
	 * Verify if NumUuoo is null.
	 * @return The null check.
	 */
	public boolean isNullNumUuoo() 
	{
		return numUuooNull;
	}
	/**
	 * Get the ImpTotal value.
	 * @return the ImpTotal value.
	 */
	public double getImpTotal() 
	{
		return impTotal;
	}
	/**
	 * Set the ImpTotal value.
	 * @param _impTotal The new ImpTotal value.
	 */
	public void setImpTotal(double _impTotal) 
	{
		impTotal = _impTotal;
		impTotalModified = true;
		impTotalNull = false;
	}
	/**
	 * Set the ImpTotal value to be null.
	 */
	public void setNullImpTotal() 
	{
		impTotal = 0.0d;
		impTotalModified = true;
		impTotalNull = true;
	}
	/**
	 * Return the sum of all ImpTotal values given the where clause.
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @return The cumulated value.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public static double sumImpTotal(Connection _connection, String _where) throws SQLException
	{
		return CenmanEmOtPrTantoAlzado.sumByCriteria(_connection, _where, "IMP_TOTAL");
	}
	/**
	 * Verify if ImpTotal is null.
	 * @return The null check.
	 */
	public boolean isNullImpTotal() 
	{
		return impTotalNull;
	}
	/**
	 * Get the Observaciones value.
	 * @return the Observaciones value.
	 */
	public String getObservaciones() 
	{
		if(observaciones == null)
			return "";
		if(observaciones.equals("null"))
			return "";
		return observaciones;
	}
	/**
	 * Set the Observaciones value.
	 * @param _observaciones The new Observaciones value.
	 */
	public void setObservaciones(String _observaciones) 
	{
		observaciones = _observaciones;
		observacionesModified = true;
		observacionesNull = (observaciones == null);
	}
	/**
	 * Set the Observaciones value to be null.
	 */
	public void setNullObservaciones() 
	{
		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}
	/**
	 * Verify if Observaciones is null.
	 * @return The null check.
	 */
	public boolean isNullObservaciones() 
	{
		return observacionesNull;
	}
	/**
	 * Get the AccountCode value.
	 * @return the AccountCode value.
	 */
	public String getAccountCode() 
	{
		if(accountCode == null)
			return "";
		if(accountCode.equals("null"))
			return "";
		return accountCode;
	}
	/**
	 * Set the AccountCode value.
	 * @param _accountCode The new AccountCode value.
	 */
	public void setAccountCode(String _accountCode) 
	{
		accountCode = _accountCode;
		accountCodeModified = true;
		accountCodeNull = (accountCode == null);
	}
	/**
	 * Set the AccountCode value to be null.
	 */
	public void setNullAccountCode() 
	{
		accountCode = null;
		accountCodeModified = true;
		accountCodeNull = true;
	}
	/**
	 * Verify if AccountCode is null.
	 * @return The null check.
	 */
	public boolean isNullAccountCode() 
	{
		return accountCodeNull;
	}

	/**
	 * Create a copy of the caller object.
	 * @return The copy object.
	 */
	public CenmanEmOtPrTantoAlzado copy()
	{
		CenmanEmOtPrTantoAlzado newObj = new CenmanEmOtPrTantoAlzado();

		if(this.idOtNull)
			newObj.setNullIdOt();
		else
			newObj.setIdOt(this.getIdOt());

		if(this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());

		if(this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());

		if(this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());

		if(this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());

		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		if(this.numHorasNull)
			newObj.setNullNumHoras();
		else
			newObj.setNumHoras(this.getNumHoras());

		if(this.numHombresNull)
			newObj.setNullNumHombres();
		else
			newObj.setNumHombres(this.getNumHombres());

		if(this.numUuooNull)
			newObj.setNullNumUuoo();
		else
			newObj.setNumUuoo(this.getNumUuoo());

		if(this.impTotalNull)
			newObj.setNullImpTotal();
		else
			newObj.setImpTotal(this.getImpTotal());

		if(this.observacionesNull)
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones(this.getObservaciones());

		if(this.accountCodeNull)
			newObj.setNullAccountCode();
		else
			newObj.setAccountCode(this.getAccountCode());

		return newObj;
	}

	/**
	 * 'Reset' all modified flags.
	 */
	protected void resetModifiedFlags()
	{
		idOtModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		numHorasModified = false;
		numHombresModified = false;
		numUuooModified = false;
		impTotalModified = false;
		observacionesModified = false;
		accountCodeModified = false;
	}

	/**
	 * 'Set' all modified flags.
	 */
	protected void setModifiedFlags()
	{
		idOtModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		numHorasModified = true;
		numHombresModified = true;
		numUuooModified = true;
		impTotalModified = true;
		observacionesModified = true;
		accountCodeModified = true;
	}
	/**
	 * Insert a new register in the database for the object's data.
	 * @param _connection Database connection.
	 * @return Always true.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(163);
		StringBuffer strValues = new StringBuffer(36);
		char cFirstTime = ' ';
		if(idOtModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_OT");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(numHorasModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_HORAS");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(numHombresModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_HOMBRES");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(numUuooModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_UUOO");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(impTotalModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("IMP_TOTAL");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(observacionesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(accountCodeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACCOUNT_CODE");
			strColumns.append('\"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');

		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(0);
		strSentence.ensureCapacity(52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_PR_TANTO_ALZADO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idOtModified)
			{
				if(idOtNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idOt);
				iIndex++;
			}
			if(createDateModified)
			{
				if(createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if(updateUserModified)
			{
				if(updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if(updateProgramModified)
			{
				if(updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if(numHorasModified)
			{
				if(numHorasNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, numHoras);
				iIndex++;
			}
			if(numHombresModified)
			{
				if(numHombresNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, numHombres);
				iIndex++;
			}
			if(numUuooModified)
			{
				if(numUuooNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, numUuoo);
				iIndex++;
			}
			if(impTotalModified)
			{
				if(impTotalNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, impTotal);
				iIndex++;
			}
			if(observacionesModified)
			{
				if(observacionesNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, observaciones);
				iIndex++;
			}
			if(accountCodeModified)
			{
				if(accountCodeNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, accountCode);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
				ps.close();
		}

		this.resetModifiedFlags();
		return true;
	}
	/**
	 * Insert a new register in the database for the object's data using the complete SQL sentence.
	 * @param _connection Database connection.
	 * @return Always true.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(CenmanEmOtPrTantoAlzado.SQL_INSERT_ALL);
			if(idOtNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idOt);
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
			if(updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if(updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if(numHorasNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, numHoras);
			iIndex++;
			if(numHombresNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, numHombres);
			iIndex++;
			if(numUuooNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, numUuoo);
			iIndex++;
			if(impTotalNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, impTotal);
			iIndex++;
			if(observacionesNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, observaciones);
			iIndex++;
			if(accountCodeNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, accountCode);
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if(ps != null)
				ps.close();
		}

		this.resetModifiedFlags();
		return true;
	}
	/**
	 * Update the caller object's data in a database.
	 * Uses the PrimaryKey to search for the corresponding row.
	 * Only the columns modified in the object are updated.
	 * The OPTIMIST_LOCK column value is updated and the caller's data get the new value.
	 * @param _connection Database connection.
	 * @return Always true.
	 * @exception SQLException Thrown when there is SQL error.
	 * @exception GcgcCorruptedRegisterException Thrown when OPTIMIST_LOCK value differs from database.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(187);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(idOtModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(numHorasModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_HORAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(numHombresModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_HOMBRES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(numUuooModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_UUOO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(impTotalModified)
		{
			strSet.append(cFirstTime);
			strSet.append("IMP_TOTAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(observacionesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(accountCodeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ACCOUNT_CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(0);
			strSentence.ensureCapacity(74 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_PR_TANTO_ALZADO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_OT=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idOtModified)
				{
					if(idOtNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idOt);
					iIndex++;
				}
				if(createDateModified)
				{
					if(createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if(updateProgramModified)
				{
					if(updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if(numHorasModified)
				{
					if(numHorasNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, numHoras);
					iIndex++;
				}
				if(numHombresModified)
				{
					if(numHombresNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numHombres);
					iIndex++;
				}
				if(numUuooModified)
				{
					if(numUuooNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, numUuoo);
					iIndex++;
				}
				if(impTotalModified)
				{
					if(impTotalNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, impTotal);
					iIndex++;
				}
				if(observacionesModified)
				{
					if(observacionesNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, observaciones);
					iIndex++;
				}
				if(accountCodeModified)
				{
					if(accountCodeNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, accountCode);
					iIndex++;
				}
				if(optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex, idOt);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);


				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_TANTO_ALZADO");
				}
			 }
			 finally
			 {
				if(psUpdate != null)
					psUpdate.close();
			 }
			 this.setOptimistLock(lNextOptimistLock);
			 this.resetModifiedFlags();
		}
		return true;
	}
	/**
	 * delete the current object from a database.
	 * Uses the PrimaryKey to search for the corresponding row.
	 * The OPTIMIST_LOCK column value is checked before deletion.
	 * @param _connection Database connection.
	 * @return Always true.
	 * @exception SQLException Thrown when there is SQL error.
	 * @exception GcgcCorruptedRegisterException Thrown when OPTIMIST_LOCK value differs from database.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(CenmanEmOtPrTantoAlzado.SQL_DELETE);
			ps.setLong(iIndex, idOt);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_TANTO_ALZADO");
			}
		}
		finally
		{
			if(ps != null)
				ps.close();
		}
		this.setModifiedFlags();
		return true;
	}
	/**
	 * Search a row in the table with the PrimaryKey.
	 * @param _connection Database connection.
	 * @param _idOt The IdOt value to use.
	 * @return The object found.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public static CenmanEmOtPrTantoAlzado read(Connection _connection, long _idOt) throws SQLException
	{
		CenmanEmOtPrTantoAlzado refCenmanEmOtPrTantoAlzado = new CenmanEmOtPrTantoAlzado();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(CenmanEmOtPrTantoAlzado.SQL_READ);
			ps.setLong(iIndex, _idOt);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenmanEmOtPrTantoAlzado.loadResultSet(rs);
		else
			refCenmanEmOtPrTantoAlzado = null;			

		ps.close();
		return refCenmanEmOtPrTantoAlzado;
	}
	/**
	 * Load the object's data with a database row.
	 * @param _rs The result set of a query.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idOt = _rs.getLong("ID_OT");
		idOtNull = _rs.wasNull();
		if(_rs.getDate("CREATE_DATE") != null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		numHoras = _rs.getDouble("NUM_HORAS");
		numHorasNull = _rs.wasNull();
		numHombres = _rs.getLong("NUM_HOMBRES");
		numHombresNull = _rs.wasNull();
		numUuoo = _rs.getDouble("NUM_UUOO");
		numUuooNull = _rs.wasNull();
		impTotal = _rs.getDouble("IMP_TOTAL");
		impTotalNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		accountCode = _rs.getString("ACCOUNT_CODE");
		accountCodeNull = _rs.wasNull();
		this.resetModifiedFlags();
	}
	/**
	 * Search objects that correspond to a set of criteria.
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @param _sort Sort clause without "ORDER BY".
	 * @return Vector of objects.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_OT_PR_TANTO_ALZADO ";
		if (_where != null  && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}	
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmOtPrTantoAlzadoes = new Vector();
		while (ls_rs.next())
		{
			CenmanEmOtPrTantoAlzado myCenmanEmOtPrTantoAlzado = new CenmanEmOtPrTantoAlzado();
			myCenmanEmOtPrTantoAlzado.loadResultSet(ls_rs);
			myCenmanEmOtPrTantoAlzadoes.addElement(myCenmanEmOtPrTantoAlzado);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmOtPrTantoAlzadoes;
	}
	/**
	 * Search objects and returns a ISQLIterator.
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @param _sort Sort clause without "ORDER BY".
	 * @return ISQLIterator of objects.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_OT_PR_TANTO_ALZADO ";
		if (_where != null  && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}	
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmOtPrTantoAlzadoes = new CenmanEmOtPrTantoAlzado.SQLIterator(ls_rs);
		return itCenmanEmOtPrTantoAlzadoes;
	}
	/**
	 * Counts the number of rows in the table that correspond to a set of criteria.
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @return Number of rows found.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PR_TANTO_ALZADO ";
		if (_where != null  && _where.trim().length() > 0)
		{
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
	 * Counts the sum of a column in the table that correspond to a set of criteria.
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @param _columnName Name of the column to sum.
	 * @return value sumed.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PR_TANTO_ALZADO ";
		if (_where != null  && _where.trim().length() > 0)
		{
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
	* Apply a  function a column in the table that correspond to a set of criteria.
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @param _columnName Name of the column to applied  function.
	 * @param _function function to apply.
	 * @return value of function.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " +  _function+ "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PR_TANTO_ALZADO ";
		if (_where != null  && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}	
		Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query);
	    Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if(obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
	    
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	/**
	 * Obtain the max value 
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @param _columnName Name of the column to applied  function.
	 * @return value of function.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Obtain the min value 
	 * @param _connection Database connection.
	 * @param _where Where clause without "WHERE".
	 * @param _columnName Name of the column to applied  function.
	 * @return value of function.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Instantiate a new Pk using a sequence.
	 * @param _connection Database connection.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		this.setIdOt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PR_TANTO_ALZA", this.getClass().getName(), _connection));
	}
	/**
	 * Instantiate a new Pk using a sequence.
	 * Obtains the connection associated to the object.
	 * @exception SQLException Thrown when there is SQL error.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
		  conn = refPool.getConnection();
		  this.newId(conn);
		}
		finally
		{
		  if (conn != null)
		  {
		    refPool.freeConnection(conn);
		  }
		}
	}

	/**
	 * Inner class to iterate quickly.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		/**
		 * Unique constructor with all the required data.
		 * @param _rs ResultSet obtained from a query.
		 * @exception SQLException Thrown when there is SQL error.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

    	/**
    	 * Tell if there is more elements in the iterator.
    	 * @return True if there is next element.
    	 */
 		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		
	    /**
    	 * Get the next element in the iterator.
    	 * @return The next element in the collection.
    	 * @exception NoSuchElementException Thrown when next() is called and hasNext() is false.
    	 * @exception SQLException Thrown when there is SQL error.
    	 */
		public Object next() throws SQLException
		{
			if (this.hasNext())
			{
				CenmanEmOtPrTantoAlzado myCenmanEmOtPrTantoAlzado = new CenmanEmOtPrTantoAlzado();
				myCenmanEmOtPrTantoAlzado.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmOtPrTantoAlzado;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

    	/**
    	 * Release associated resources to the iterator.
    	 * Does not permit further use of the iterator.
    	 */
    	public void close() throws SQLException
    	{
    		rs.getStatement().close();
    		rs.close();
    	}
	}
}

/*
 * Holds one row of table CENLAB_TASKS_ANALYSIS in memory and moves it to and from the database
 * over a connection the caller supplies. Each column is kept as a value plus a null flag and a
 * modified flag. Setters raise both flags, insert and update turn only the modified columns into
 * SQL, and loadResultSet and successful writes clear the flags. An OPTIMIST_LOCK counter is set on
 * insert and advanced on update, and it must match the stored row for update and delete to touch
 * it, so a bean should come from read, search or a prior insert before it is changed and written.
 * Static helpers search, count and aggregate rows from a caller-written WHERE fragment, and newId
 * draws the key from a database sequence.
 */
package com.cydenex.ocen.lab.analysis.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Entity object for table CENLAB_TASKS_ANALYSIS
 */
 
public class CenlabTasksAnalysis
{
	/**
	 * Column order here is the binding order that insertAll follows, with OPTIMIST_LOCK last;
	 * adding or moving a column means changing both places together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_TASKS_ANALYSIS(ID_TASK_ANALYSIS,COD_SOURCE_TASK,DATE_REQUEST,DATE_SAMPLE,ID_TYPE_SAMPLE,COD_STATE,TM_CONSUM,TASK_USER_ID,ID_SECUENCIAL_ELEMENTS,K1,K2,K3,K4,H,COD_UNIT,COD_TYPE_ACCION,N_ID_CALIDAD_CMB,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,COD_MINA,VALIDA_CMB,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock counter still match the stored row; a row whose
	 * counter has moved since the bean last saw it is left in place and the delete affects zero
	 * rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENLAB_TASKS_ANALYSIS WHERE ID_TASK_ANALYSIS=? AND OPTIMIST_LOCK=?";
	/**
	 * Looks up by primary key; read uses at most the first row returned.
	 */
	private static final String SQL_READ = "SELECT * FROM CENLAB_TASKS_ANALYSIS WHERE ID_TASK_ANALYSIS=?";

	/**
	 * Every column below follows the same three-field pattern: the value, a null flag that starts
	 * true, and a modified flag that starts false. A fresh bean therefore reads as all-null and is
	 * ignored by update until a setter runs. Primitive values hold 0 or false while null, so
	 * callers must check the isNull methods rather than trust the getters.
	 */
	private long idTaskAnalysis;
	private boolean idTaskAnalysisNull = true;
	private boolean idTaskAnalysisModified = false;

	private String codSourceTask;
	private boolean codSourceTaskNull = true;
	private boolean codSourceTaskModified = false;

	private Date dateRequest;
	private boolean dateRequestNull = true;
	private boolean dateRequestModified = false;

	private Date dateSample;
	private boolean dateSampleNull = true;
	private boolean dateSampleModified = false;

	private long idTypeSample;
	private boolean idTypeSampleNull = true;
	private boolean idTypeSampleModified = false;

	private String codState;
	private boolean codStateNull = true;
	private boolean codStateModified = false;

	private double tmConsum;
	private boolean tmConsumNull = true;
	private boolean tmConsumModified = false;

	private String taskUserId;
	private boolean taskUserIdNull = true;
	private boolean taskUserIdModified = false;

	private long idSecuencialElements;
	private boolean idSecuencialElementsNull = true;
	private boolean idSecuencialElementsModified = false;

	private double k1;
	private boolean k1Null = true;
	private boolean k1Modified = false;

	private double k2;
	private boolean k2Null = true;
	private boolean k2Modified = false;

	private double k3;
	private boolean k3Null = true;
	private boolean k3Modified = false;

	private double k4;
	private boolean k4Null = true;
	private boolean k4Modified = false;

	private double h;
	private boolean hNull = true;
	private boolean hModified = false;

	private String codUnit;
	private boolean codUnitNull = true;
	private boolean codUnitModified = false;

	private String codTypeAccion;
	private boolean codTypeAccionNull = true;
	private boolean codTypeAccionModified = false;

	private long nIdCalidadCmb;
	private boolean nIdCalidadCmbNull = true;
	private boolean nIdCalidadCmbModified = false;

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
	 * Version counter for optimistic locking. Insert and insertAll set it to 1, update advances it
	 * from 1 up to 99 and then wraps to 1, and update and delete both put it in their WHERE
	 * clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codMina;
	private boolean codMinaNull = true;
	private boolean codMinaModified = false;

	/**
	 * Stored in the table as a number: every write sends 1 for true and 0 for false, and
	 * loadResultSet reads it back with getBoolean.
	 */
	private boolean validaCmb;
	private boolean validaCmbNull = true;
	private boolean validaCmbModified = false;

	/**
	 * Getter of column: ID_TASK_ANALYSIS
	 */
	public long getIdTaskAnalysis()
	{
		return idTaskAnalysis;
	}
	
	/**
	 * Setter of column: ID_TASK_ANALYSIS
	 */
	public void setIdTaskAnalysis(long _idTaskAnalysis)
	{
		// Marks the column modified and non-null, so the next insert or update sends this value
		// even when it equals what was loaded.
		idTaskAnalysis = _idTaskAnalysis;
		idTaskAnalysisModified = true;
		idTaskAnalysisNull = false;

	}

	/**
	 * Setter of column: ID_TASK_ANALYSIS
	 */
	public void setNullIdTaskAnalysis()
	{
		// Stores 0 only as a placeholder; the null flag, not the value, makes insert and update
		// send SQL NULL.
		idTaskAnalysis = 0;
		idTaskAnalysisModified = true;
		idTaskAnalysisNull = true;

	}

    /**
	 * SUMATORY: Sumatory of column: ID_TASK_ANALYSIS
	 */
	public static double sumIdTaskAnalysis(Connection _connection, String _where) throws SQLException
	{
		// The sum methods run their own query and ignore bean state. _where is raw SQL appended
		// after WHERE, and a null or blank _where sums over the whole table.
		return sumByCriteria(_connection,_where,"ID_TASK_ANALYSIS");
	}

	/**
	 * isNull of column ID_TASK_ANALYSIS
	 */
	public boolean isNullIdTaskAnalysis()
	{
		// Reports the flag only; after setNullIdTaskAnalysis or a NULL read, getIdTaskAnalysis
		// still returns 0.
		return idTaskAnalysisNull;
	}
	
	/**
	 * Getter of column: COD_SOURCE_TASK
	 */
	public String getCodSourceTask()
	{
		// A Java null and the four-letter text "null" both come back as an empty string, so this
		// getter cannot tell them apart from a stored empty string; isNullCodSourceTask still
		// reports false for the "null" text.
		if (codSourceTask == null)
		{
			return "";
		}
		if (codSourceTask.equals("null"))
		{
			return "";
		}
		return codSourceTask;
	}
	
	/**
	 * Setter of column: COD_SOURCE_TASK
	 */
	public void setCodSourceTask(String _codSourceTask)
	{
		codSourceTask = _codSourceTask;
		codSourceTaskModified = true;
		// Passing null has the same effect as setNullCodSourceTask: the column is marked modified
		// and will be written as SQL NULL.
		codSourceTaskNull = codSourceTask == null;

	}

	/**
	 * Setter of column: COD_SOURCE_TASK
	 */
	public void setNullCodSourceTask()
	{
		codSourceTask = null;
		codSourceTaskModified = true;
		codSourceTaskNull = true;

	}


	/**
	 * isNull of column COD_SOURCE_TASK
	 */
	public boolean isNullCodSourceTask()
	{
		return codSourceTaskNull;
	}
	
	/**
	 * Getter of column: DATE_REQUEST
	 */
	public Date getDateRequest()
	{
		return dateRequest;
	}
	
	/**
	 * Setter of column: DATE_REQUEST
	 */
	public void setDateRequest(Date _dateRequest)
	{
		// The value is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
		// and the null flag follows the helper's result rather than the argument;
		// setDateRequestExtended keeps the argument as given.
		dateRequest = SQLLanguageHelper.simpleDateWithoutTime(_dateRequest);
		dateRequestModified = true;
		dateRequestNull = dateRequest == null;

	}

	/**
	 * Setter of column: DATE_REQUEST
	 */
	public void setDateRequestExtended(Date _dateRequest)
	{
		// Stores the argument unchanged, skipping the helper that setDateRequest uses.
		dateRequest = _dateRequest;
		dateRequestModified = true;
		dateRequestNull = dateRequest == null;

	}

	/**
	 * Setter of column: DATE_REQUEST
	 */
	public void setNullDateRequest()
	{
		dateRequest = null;
		dateRequestModified = true;
		dateRequestNull = true;

	}


	/**
	 * isNull of column DATE_REQUEST
	 */
	public boolean isNullDateRequest()
	{
		return dateRequestNull;
	}
	
	/**
	 * Getter of column: DATE_SAMPLE
	 */
	public Date getDateSample()
	{
		return dateSample;
	}
	
	/**
	 * Setter of column: DATE_SAMPLE
	 */
	public void setDateSample(Date _dateSample)
	{
		// Same handling as setDateRequest: the helper's result is stored and decides the null
		// flag.
		dateSample = SQLLanguageHelper.simpleDateWithoutTime(_dateSample);
		dateSampleModified = true;
		dateSampleNull = dateSample == null;

	}

	/**
	 * Setter of column: DATE_SAMPLE
	 */
	public void setDateSampleExtended(Date _dateSample)
	{
		dateSample = _dateSample;
		dateSampleModified = true;
		dateSampleNull = dateSample == null;

	}

	/**
	 * Setter of column: DATE_SAMPLE
	 */
	public void setNullDateSample()
	{
		dateSample = null;
		dateSampleModified = true;
		dateSampleNull = true;

	}


	/**
	 * isNull of column DATE_SAMPLE
	 */
	public boolean isNullDateSample()
	{
		return dateSampleNull;
	}
	
	/**
	 * Getter of column: ID_TYPE_SAMPLE
	 */
	public long getIdTypeSample()
	{
		return idTypeSample;
	}
	
	/**
	 * Setter of column: ID_TYPE_SAMPLE
	 */
	public void setIdTypeSample(long _idTypeSample)
	{
		idTypeSample = _idTypeSample;
		idTypeSampleModified = true;
		// Like every numeric setter, this clears the null flag, so even 0 is sent as a real value
		// rather than NULL.
		idTypeSampleNull = false;

	}

	/**
	 * Setter of column: ID_TYPE_SAMPLE
	 */
	public void setNullIdTypeSample()
	{
		idTypeSample = 0;
		idTypeSampleModified = true;
		idTypeSampleNull = true;

	}

    /**
	 * SUMATORY: Sumatory of column: ID_TYPE_SAMPLE
	 */
	public static double sumIdTypeSample(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_TYPE_SAMPLE");
	}

	/**
	 * isNull of column ID_TYPE_SAMPLE
	 */
	public boolean isNullIdTypeSample()
	{
		return idTypeSampleNull;
	}
	
	/**
	 * Getter of column: COD_STATE
	 */
	public String getCodState()
	{
		if (codState == null)
		{
			return "";
		}
		if (codState.equals("null"))
		{
			return "";
		}
		return codState;
	}
	
	/**
	 * Setter of column: COD_STATE
	 */
	public void setCodState(String _codState)
	{
		codState = _codState;
		codStateModified = true;
		// Only the reference is stored; the "null"-text mapping happens in the getter, so insert
		// and update send the string exactly as set.
		codStateNull = codState == null;

	}

	/**
	 * Setter of column: COD_STATE
	 */
	public void setNullCodState()
	{
		codState = null;
		codStateModified = true;
		codStateNull = true;

	}


	/**
	 * isNull of column COD_STATE
	 */
	public boolean isNullCodState()
	{
		return codStateNull;
	}
	
	/**
	 * Getter of column: TM_CONSUM
	 */
	public double getTmConsum()
	{
		return tmConsum;
	}
	
	/**
	 * Setter of column: TM_CONSUM
	 */
	public void setTmConsum(double _tmConsum)
	{
		tmConsum = _tmConsum;
		tmConsumModified = true;
		// TM_CONSUM is bound with setDouble, and with DOUBLE as the SQL type when it is null.
		tmConsumNull = false;

	}

	/**
	 * Setter of column: TM_CONSUM
	 */
	public void setNullTmConsum()
	{
		tmConsum = 0;
		tmConsumModified = true;
		tmConsumNull = true;

	}

    /**
	 * SUMATORY: Sumatory of column: TM_CONSUM
	 */
	public static double sumTmConsum(Connection _connection, String _where) throws SQLException
	{
		// Example: if three matching rows hold 1.5, 2.0 and NULL, SQL SUM skips the NULL and this
		// returns 3.5.
		return sumByCriteria(_connection,_where,"TM_CONSUM");
	}


	/**
	 * isNull of column TM_CONSUM
	 */
	public boolean isNullTmConsum()
	{
		return tmConsumNull;
	}
	
	/**
	 * Getter of column: TASK_USER_ID
	 */
	public String getTaskUserId()
	{
		if (taskUserId == null)
		{
			return "";
		}
		if (taskUserId.equals("null"))
		{
			return "";
		}
		return taskUserId;
	}
	
	/**
	 * Setter of column: TASK_USER_ID
	 */
	public void setTaskUserId(String _taskUserId)
	{
		taskUserId = _taskUserId;
		taskUserIdModified = true;
		// Null input clears the value and sets the null flag in one step, the same as
		// setNullTaskUserId.
		taskUserIdNull = taskUserId == null;

	}

	/**
	 * Setter of column: TASK_USER_ID
	 */
	public void setNullTaskUserId()
	{
		taskUserId = null;
		taskUserIdModified = true;
		taskUserIdNull = true;

	}


	/**
	 * isNull of column TASK_USER_ID
	 */
	public boolean isNullTaskUserId()
	{
		return taskUserIdNull;
	}
	
	/**
	 * Getter of column: ID_SECUENCIAL_ELEMENTS
	 */
	public long getIdSecuencialElements()
	{
		return idSecuencialElements;
	}
	
	/**
	 * Setter of column: ID_SECUENCIAL_ELEMENTS
	 */
	public void setIdSecuencialElements(long _idSecuencialElements)
	{
		idSecuencialElements = _idSecuencialElements;
		idSecuencialElementsModified = true;
		// Marks the column for the next insert or update; nothing reaches the database until one
		// of those runs.
		idSecuencialElementsNull = false;

	}

	/**
	 * Setter of column: ID_SECUENCIAL_ELEMENTS
	 */
	public void setNullIdSecuencialElements()
	{
		idSecuencialElements = 0;
		idSecuencialElementsModified = true;
		idSecuencialElementsNull = true;

	}

    /**
	 * SUMATORY: Sumatory of column: ID_SECUENCIAL_ELEMENTS
	 */
	public static double sumIdSecuencialElements(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTS");
	}

	/**
	 * isNull of column ID_SECUENCIAL_ELEMENTS
	 */
	public boolean isNullIdSecuencialElements()
	{
		return idSecuencialElementsNull;
	}
	
	/**
	 * Getter of column: K1
	 */
	public double getK1()
	{
		return k1;
	}
	
	/**
	 * Setter of column: K1
	 */
	public void setK1(double _k1)
	{
		k1 = _k1;
		k1Modified = true;
		// The K and H columns are plain doubles, bound with setDouble, and typed DOUBLE when null.
		k1Null = false;

	}

	/**
	 * Setter of column: K1
	 */
	public void setNullK1()
	{
		k1 = 0;
		k1Modified = true;
		k1Null = true;

	}

    /**
	 * SUMATORY: Sumatory of column: K1
	 */
	public static double sumK1(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"K1");
	}

	/**
	 * isNull of column K1
	 */
	public boolean isNullK1()
	{
		return k1Null;
	}
	
	/**
	 * Getter of column: K2
	 */
	public double getK2()
	{
		return k2;
	}
	
	/**
	 * Setter of column: K2
	 */
	public void setK2(double _k2)
	{
		k2 = _k2;
		k2Modified = true;
		k2Null = false;

	}

	/**
	 * Setter of column: K2
	 */
	public void setNullK2()
	{
		k2 = 0;
		k2Modified = true;
		k2Null = true;

	}

    /**
	 * SUMATORY: Sumatory of column: K2
	 */
	public static double sumK2(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"K2");
	}

	/**
	 * isNull of column K2
	 */
	public boolean isNullK2()
	{
		return k2Null;
	}
	
	/**
	 * Getter of column: K3
	 */
	public double getK3()
	{
		return k3;
	}
	
	/**
	 * Setter of column: K3
	 */
	public void setK3(double _k3)
	{
		k3 = _k3;
		k3Modified = true;
		k3Null = false;

	}

	/**
	 * Setter of column: K3
	 */
	public void setNullK3()
	{
		k3 = 0;
		k3Modified = true;
		k3Null = true;

	}

    /**
	 * SUMATORY: Sumatory of column: K3
	 */
	public static double sumK3(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"K3");
	}

	/**
	 * isNull of column K3
	 */
	public boolean isNullK3()
	{
		return k3Null;
	}
	
	/**
	 * Getter of column: K4
	 */
	public double getK4()
	{
		return k4;
	}
	
	/**
	 * Setter of column: K4
	 */
	public void setK4(double _k4)
	{
		k4 = _k4;
		k4Modified = true;
		k4Null = false;

	}

	/**
	 * Setter of column: K4
	 */
	public void setNullK4()
	{
		k4 = 0;
		k4Modified = true;
		k4Null = true;

	}

    /**
	 * SUMATORY: Sumatory of column: K4
	 */
	public static double sumK4(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"K4");
	}

	/**
	 * isNull of column K4
	 */
	public boolean isNullK4()
	{
		return k4Null;
	}
	
	/**
	 * Getter of column: H
	 */
	public double getH()
	{
		return h;
	}
	
	/**
	 * Setter of column: H
	 */
	public void setH(double _h)
	{
		h = _h;
		hModified = true;
		// A value of 0 set here is written as 0; only setNullH makes the column SQL NULL.
		hNull = false;

	}

	/**
	 * Setter of column: H
	 */
	public void setNullH()
	{
		h = 0;
		hModified = true;
		hNull = true;

	}

    /**
	 * SUMATORY: Sumatory of column: H
	 */
	public static double sumH(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"H");
	}

	/**
	 * isNull of column H
	 */
	public boolean isNullH()
	{
		return hNull;
	}
	
	/**
	 * Getter of column: COD_UNIT
	 */
	public String getCodUnit()
	{
		if (codUnit == null)
		{
			return "";
		}
		if (codUnit.equals("null"))
		{
			return "";
		}
		return codUnit;
	}
	
	/**
	 * Setter of column: COD_UNIT
	 */
	public void setCodUnit(String _codUnit)
	{
		codUnit = _codUnit;
		codUnitModified = true;
		// Setting the same text again still marks the column modified, so update includes it in
		// the SET list.
		codUnitNull = codUnit == null;

	}

	/**
	 * Setter of column: COD_UNIT
	 */
	public void setNullCodUnit()
	{
		codUnit = null;
		codUnitModified = true;
		codUnitNull = true;

	}


	/**
	 * isNull of column COD_UNIT
	 */
	public boolean isNullCodUnit()
	{
		return codUnitNull;
	}
	
	/**
	 * Getter of column: COD_TYPE_ACCION
	 */
	public String getCodTypeAccion()
	{
		if (codTypeAccion == null)
		{
			return "";
		}
		if (codTypeAccion.equals("null"))
		{
			return "";
		}
		return codTypeAccion;
	}
	
	/**
	 * Setter of column: COD_TYPE_ACCION
	 */
	public void setCodTypeAccion(String _codTypeAccion)
	{
		codTypeAccion = _codTypeAccion;
		codTypeAccionModified = true;
		codTypeAccionNull = codTypeAccion == null;

	}

	/**
	 * Setter of column: COD_TYPE_ACCION
	 */
	public void setNullCodTypeAccion()
	{
		codTypeAccion = null;
		codTypeAccionModified = true;
		codTypeAccionNull = true;

	}


	/**
	 * isNull of column COD_TYPE_ACCION
	 */
	public boolean isNullCodTypeAccion()
	{
		return codTypeAccionNull;
	}
	
	/**
	 * Getter of column: N_ID_CALIDAD_CMB
	 */
	public long getNIdCalidadCmb()
	{
		return nIdCalidadCmb;
	}
	
	/**
	 * Setter of column: N_ID_CALIDAD_CMB
	 */
	public void setNIdCalidadCmb(long _nIdCalidadCmb)
	{
		nIdCalidadCmb = _nIdCalidadCmb;
		nIdCalidadCmbModified = true;
		// Bound with setLong and typed NUMERIC when null, like the other long columns.
		nIdCalidadCmbNull = false;

	}

	/**
	 * Setter of column: N_ID_CALIDAD_CMB
	 */
	public void setNullNIdCalidadCmb()
	{
		nIdCalidadCmb = 0;
		nIdCalidadCmbModified = true;
		nIdCalidadCmbNull = true;

	}

    /**
	 * SUMATORY: Sumatory of column: N_ID_CALIDAD_CMB
	 */
	public static double sumNIdCalidadCmb(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_ID_CALIDAD_CMB");
	}

	/**
	 * isNull of column N_ID_CALIDAD_CMB
	 */
	public boolean isNullNIdCalidadCmb()
	{
		return nIdCalidadCmbNull;
	}
	
	/**
	 * Getter of column: CREATE_DATE
	 */
	public Date getCreateDate()
	{
		return createDate;
	}
	
	/**
	 * Setter of column: CREATE_DATE
	 */
	public void setCreateDate(Date _createDate)
	{
		// Unlike setDateRequest, this setter does not call SQLLanguageHelper, so it behaves
		// exactly like setCreateDateExtended.
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;

	}

	/**
	 * Setter of column: CREATE_DATE
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;

	}

	/**
	 * Setter of column: CREATE_DATE
	 */
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;

	}


	/**
	 * isNull of column CREATE_DATE
	 */
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	
	/**
	 * Getter of column: UPDATE_DATE
	 */
	public Date getUpdateDate()
	{
		return updateDate;
	}
	
	/**
	 * Setter of column: UPDATE_DATE
	 */
	public void setUpdateDate(Date _updateDate)
	{
		// Goes through the helper as setDateRequest does; setUpdateDateExtended keeps the argument
		// as given.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = updateDate == null;

	}

	/**
	 * Setter of column: UPDATE_DATE
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;

	}

	/**
	 * Setter of column: UPDATE_DATE
	 */
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;

	}


	/**
	 * isNull of column UPDATE_DATE
	 */
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	
	/**
	 * Getter of column: UPDATE_PROGRAM
	 */
	public String getUpdateProgram()
	{
		if (updateProgram == null)
		{
			return "";
		}
		if (updateProgram.equals("null"))
		{
			return "";
		}
		return updateProgram;
	}
	
	/**
	 * Setter of column: UPDATE_PROGRAM
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		// Stored as given, and written only when the modified flag is set.
		updateProgramNull = updateProgram == null;

	}

	/**
	 * Setter of column: UPDATE_PROGRAM
	 */
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;

	}


	/**
	 * isNull of column UPDATE_PROGRAM
	 */
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	
	/**
	 * Getter of column: UPDATE_USER
	 */
	public String getUpdateUser()
	{
		if (updateUser == null)
		{
			return "";
		}
		if (updateUser.equals("null"))
		{
			return "";
		}
		return updateUser;
	}
	
	/**
	 * Setter of column: UPDATE_USER
	 */
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = updateUser == null;

	}

	/**
	 * Setter of column: UPDATE_USER
	 */
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;

	}


	/**
	 * isNull of column UPDATE_USER
	 */
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	
	/**
	 * Getter of column: OPTIMIST_LOCK
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/**
	 * Setter of column: OPTIMIST_LOCK
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		// Also called by insert, insertAll and update to track the stored counter. Setting it by
		// hand changes the value that update and delete match against, and the modified flag it
		// raises has no effect on which columns they write.
		optimistLockNull = false;

	}

	/**
	 * Setter of column: OPTIMIST_LOCK
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;

	}

    /**
	 * SUMATORY: Sumatory of column: OPTIMIST_LOCK
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 * isNull of column OPTIMIST_LOCK
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/**
	 * Getter of column: COD_MINA
	 */
	public String getCodMina()
	{
		if (codMina == null)
		{
			return "";
		}
		if (codMina.equals("null"))
		{
			return "";
		}
		return codMina;
	}
	
	/**
	 * Setter of column: COD_MINA
	 */
	public void setCodMina(String _codMina)
	{
		codMina = _codMina;
		codMinaModified = true;
		// Null input marks the column null and modified, so the next write sends SQL NULL.
		codMinaNull = codMina == null;

	}

	/**
	 * Setter of column: COD_MINA
	 */
	public void setNullCodMina()
	{
		codMina = null;
		codMinaModified = true;
		codMinaNull = true;

	}


	/**
	 * isNull of column COD_MINA
	 */
	public boolean isNullCodMina()
	{
		return codMinaNull;
	}
	
	/**
	 * Getter of column: VALIDA_CMB
	 */
	public boolean getValidaCmb()
	{
		// Returns false both for a stored false and for a null column; isNullValidaCmb tells them
		// apart.
		return validaCmb;
	}
	
	/**
	 * Setter of column: VALIDA_CMB
	 */
	public void setValidaCmb(boolean _validaCmb)
	{
		validaCmb = _validaCmb;
		validaCmbModified = true;
		// Clears the null flag, so false is written as 0 rather than NULL.
		validaCmbNull = false;

	}

	/**
	 * Setter of column: VALIDA_CMB
	 */
	public void setNullValidaCmb()
	{
		validaCmb = false;
		validaCmbModified = true;
		// Stores false only as a placeholder; the null flag makes writes send SQL NULL.
		validaCmbNull = true;

	}

    /**
	 * SUMATORY: Sumatory of column: VALIDA_CMB
	 */
	public static double sumValidaCmb(Connection _connection, String _where) throws SQLException
	{
		// For rows written by this class, which stores 1 or 0, the sum equals the number of rows
		// marked true; for example, rows holding 1, 0 and 1 sum to 2.0.
		return sumByCriteria(_connection,_where,"VALIDA_CMB");
	}

	/**
	 * isNull of column VALIDA_CMB
	 */
	public boolean isNullValidaCmb()
	{
		return validaCmbNull;
	}
	

 	/**
 	 * Copies bean
 	 */
	public CenlabTasksAnalysis copy()
	{
		// Each column is copied through its setter or its setNull method, so every modified flag
		// in the new bean ends up true and a later insert or update on it writes all columns. The
		// lock counter is copied too, so the copy can update the same stored row.
		CenlabTasksAnalysis newObj = new CenlabTasksAnalysis();
		if (idTaskAnalysisNull) newObj.setNullIdTaskAnalysis(); else newObj.setIdTaskAnalysis(getIdTaskAnalysis());
		// Strings are read through the getter, so a stored "null" text is copied as an empty
		// string rather than as the original text.
		if (codSourceTaskNull) newObj.setNullCodSourceTask(); else newObj.setCodSourceTask(getCodSourceTask());
		// The date goes back through setDateRequest and its helper; the same applies to
		// DATE_SAMPLE and UPDATE_DATE below, while CREATE_DATE is copied as given.
		if (dateRequestNull) newObj.setNullDateRequest(); else newObj.setDateRequest(getDateRequest());
		if (dateSampleNull) newObj.setNullDateSample(); else newObj.setDateSample(getDateSample());
		if (idTypeSampleNull) newObj.setNullIdTypeSample(); else newObj.setIdTypeSample(getIdTypeSample());
		if (codStateNull) newObj.setNullCodState(); else newObj.setCodState(getCodState());
		if (tmConsumNull) newObj.setNullTmConsum(); else newObj.setTmConsum(getTmConsum());
		if (taskUserIdNull) newObj.setNullTaskUserId(); else newObj.setTaskUserId(getTaskUserId());
		if (idSecuencialElementsNull) newObj.setNullIdSecuencialElements(); else newObj.setIdSecuencialElements(getIdSecuencialElements());
		if (k1Null) newObj.setNullK1(); else newObj.setK1(getK1());
		if (k2Null) newObj.setNullK2(); else newObj.setK2(getK2());
		if (k3Null) newObj.setNullK3(); else newObj.setK3(getK3());
		if (k4Null) newObj.setNullK4(); else newObj.setK4(getK4());
		if (hNull) newObj.setNullH(); else newObj.setH(getH());
		if (codUnitNull) newObj.setNullCodUnit(); else newObj.setCodUnit(getCodUnit());
		if (codTypeAccionNull) newObj.setNullCodTypeAccion(); else newObj.setCodTypeAccion(getCodTypeAccion());
		if (nIdCalidadCmbNull) newObj.setNullNIdCalidadCmb(); else newObj.setNIdCalidadCmb(getNIdCalidadCmb());
		if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
		if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
		if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
		if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
		if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		if (codMinaNull) newObj.setNullCodMina(); else newObj.setCodMina(getCodMina());
		if (validaCmbNull) newObj.setNullValidaCmb(); else newObj.setValidaCmb(getValidaCmb());

		return newObj;
	}

 	/**
 	 * Reset all modified bits of bean
 	 */
	protected void resetModifiedFlags()
	{
		// Runs after a successful insert, insertAll or update and at the end of loadResultSet, so
		// the flags describe only changes made since the bean last matched the stored row.
		idTaskAnalysisModified = false;
		codSourceTaskModified = false;
		dateRequestModified = false;
		dateSampleModified = false;
		idTypeSampleModified = false;
		codStateModified = false;
		tmConsumModified = false;
		taskUserIdModified = false;
		idSecuencialElementsModified = false;
		k1Modified = false;
		k2Modified = false;
		k3Modified = false;
		k4Modified = false;
		hModified = false;
		codUnitModified = false;
		codTypeAccionModified = false;
		nIdCalidadCmbModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		codMinaModified = false;
		validaCmbModified = false;

	}

 	/**
 	 * Set all modified bits of bean
 	 */
	protected void setModifiedFlags()
	{
		// Used by delete, so that every column, including null ones, is written if the bean is
		// inserted again.
		idTaskAnalysisModified = true;
		codSourceTaskModified = true;
		dateRequestModified = true;
		dateSampleModified = true;
		idTypeSampleModified = true;
		codStateModified = true;
		tmConsumModified = true;
		taskUserIdModified = true;
		idSecuencialElementsModified = true;
		k1Modified = true;
		k2Modified = true;
		k3Modified = true;
		k4Modified = true;
		hModified = true;
		codUnitModified = true;
		codTypeAccionModified = true;
		nIdCalidadCmbModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		codMinaModified = true;
		validaCmbModified = true;

	}

 	/**
 	 * Inserts bean
 	 */
 	
	public boolean insert(Connection _connection) throws java.sql.SQLException
	{
		StringBuffer strColumns = new StringBuffer(53*6);
		StringBuffer strValues = new StringBuffer(6*12);
		// Separator for the next list entry: a space before the first column and a comma after
		// that, so the list never starts with a comma.
		char cFirstTime = ' ';

		if (!createDateModified)
		{
			// A CREATE_DATE never touched by a setter defaults to the current time. Because this
			// goes through setCreateDate, CREATE_DATE is always in the column list. An explicit
			// setNullCreateDate also marks the column modified, so in that case NULL is inserted
			// instead of the default.
			setCreateDate(new Date(System.currentTimeMillis()));
		}


		// Only modified columns enter the statement, each in double quotes and paired with one
		// placeholder; unmodified columns are left to the table's defaults.
		if (idTaskAnalysisModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TASK_ANALYSIS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (codSourceTaskModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SOURCE_TASK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (dateRequestModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_REQUEST");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (dateSampleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_SAMPLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (idTypeSampleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TYPE_SAMPLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (codStateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_STATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (tmConsumModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TM_CONSUM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (taskUserIdModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TASK_USER_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (idSecuencialElementsModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (k1Modified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("K1");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (k2Modified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("K2");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (k3Modified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("K3");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (k4Modified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("K4");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (hModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("H");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (codUnitModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (codTypeAccionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TYPE_ACCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (nIdCalidadCmbModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_ID_CALIDAD_CMB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (codMinaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MINA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (validaCmbModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALIDA_CMB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		// OPTIMIST_LOCK is added outside the modified checks and always last, whatever
		// optimistLockModified says. CREATE_DATE is always present by this point, so the separator
		// here is a comma.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';


		// Example: with only COD_STATE modified and CREATE_DATE defaulted, the sentence is INSERT
		// INTO CENLAB_TASKS_ANALYSIS( "COD_STATE","CREATE_DATE","OPTIMIST_LOCK") VALUES ( ?,?,?).
		// The capacity argument only presizes the buffer.
		StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENLAB_TASKS_ANALYSIS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// iIndex is the next placeholder position; each modified column uses one, which keeps it
		// in step with the column list.
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			// These checks must cover the same columns in the same order as the list built above;
			// in the example, COD_STATE binds at 1, CREATE_DATE at 2 and the lock at 3.
			if (idTaskAnalysisModified)
			{
				if (idTaskAnalysisNull)
				{
					// A modified column flagged null is sent as SQL NULL, with an SQL type chosen
					// by the kind of column.
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idTaskAnalysis);
				}
				iIndex++;

			}

			if (codSourceTaskModified)
			{
				if (codSourceTaskNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codSourceTask);
				}
				iIndex++;

			}

			if (dateRequestModified)
			{
				if (dateRequestNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					// The date is bound as a Timestamp built from its milliseconds, so any time of
					// day the Date holds is sent with it.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(dateRequest.getTime()));
				}
				iIndex++;

			}

			if (dateSampleModified)
			{
				if (dateSampleNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(dateSample.getTime()));
				}
				iIndex++;

			}

			if (idTypeSampleModified)
			{
				if (idTypeSampleNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idTypeSample);
				}
				iIndex++;

			}

			if (codStateModified)
			{
				if (codStateNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codState);
				}
				iIndex++;

			}

			if (tmConsumModified)
			{
				if (tmConsumNull)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, tmConsum);
				}
				iIndex++;

			}

			if (taskUserIdModified)
			{
				if (taskUserIdNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, taskUserId);
				}
				iIndex++;

			}

			if (idSecuencialElementsModified)
			{
				if (idSecuencialElementsNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idSecuencialElements);
				}
				iIndex++;

			}

			if (k1Modified)
			{
				if (k1Null)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, k1);
				}
				iIndex++;

			}

			if (k2Modified)
			{
				if (k2Null)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, k2);
				}
				iIndex++;

			}

			if (k3Modified)
			{
				if (k3Null)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, k3);
				}
				iIndex++;

			}

			if (k4Modified)
			{
				if (k4Null)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, k4);
				}
				iIndex++;

			}

			if (hModified)
			{
				if (hNull)
				{
					ps.setNull(iIndex,Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, h);
				}
				iIndex++;

			}

			if (codUnitModified)
			{
				if (codUnitNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codUnit);
				}
				iIndex++;

			}

			if (codTypeAccionModified)
			{
				if (codTypeAccionNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codTypeAccion);
				}
				iIndex++;

			}

			if (nIdCalidadCmbModified)
			{
				if (nIdCalidadCmbNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nIdCalidadCmb);
				}
				iIndex++;

			}

			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;

			}

			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;

			}

			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;

			}

			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;

			}

			if (codMinaModified)
			{
				if (codMinaNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codMina);
				}
				iIndex++;

			}

			if (validaCmbModified)
			{
				if (validaCmbNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					// The boolean is written as the number 1 or 0.
					if (validaCmb)
					{
						ps.setInt(iIndex, 1);
                    } else
					{
						ps.setInt(iIndex, 0);
                    }
				}
				iIndex++;

			}

			// A new row always starts at lock value 1, and the bean takes that value before
			// executing, so a later update builds its WHERE clause from it.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);


			// The affected-row count is not inspected here; a failed insert surfaces as the
			// SQLException thrown by the driver.
			ps.executeUpdate();

		} finally
		{
			// The statement is closed whether or not execution threw.
			if (ps != null) ps.close();
		}

		// Reached only after execution succeeds. After an exception the modified flags stay set,
		// although the bean's lock has already been set to 1.
		resetModifiedFlags();

		return true;
	}

 	/**
 	 * Insert ALL bean columns in table
 	 */
 	
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// Writes every column whatever its modified flag, choosing NULL or the value by the
			// null flag alone. Unlike insert, no CREATE_DATE default is applied, so a create date
			// that was never set is stored as NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);


			if (idTaskAnalysisNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idTaskAnalysis);
			}
			iIndex++;

			if (codSourceTaskNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codSourceTask);
			}
			iIndex++;

			// Same Timestamp binding as in insert: any time of day in the Date is kept.
			if (dateRequestNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(dateRequest.getTime()));
			}
			iIndex++;

			if (dateSampleNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(dateSample.getTime()));
			}
			iIndex++;

			if (idTypeSampleNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idTypeSample);
			}
			iIndex++;

			if (codStateNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codState);
			}
			iIndex++;

			if (tmConsumNull)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, tmConsum);
			}
			iIndex++;

			if (taskUserIdNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, taskUserId);
			}
			iIndex++;

			if (idSecuencialElementsNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idSecuencialElements);
			}
			iIndex++;

			if (k1Null)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, k1);
			}
			iIndex++;

			if (k2Null)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, k2);
			}
			iIndex++;

			if (k3Null)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, k3);
			}
			iIndex++;

			if (k4Null)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, k4);
			}
			iIndex++;

			if (hNull)
			{
				ps.setNull(iIndex,Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, h);
			}
			iIndex++;

			if (codUnitNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codUnit);
			}
			iIndex++;

			if (codTypeAccionNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codTypeAccion);
			}
			iIndex++;

			if (nIdCalidadCmbNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nIdCalidadCmb);
			}
			iIndex++;

			if (createDateNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;

			if (updateDateNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;

			if (updateProgramNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;

			if (updateUserNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;

			if (codMinaNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codMina);
			}
			iIndex++;

			if (validaCmbNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				if (validaCmb)
				{
					ps.setInt(iIndex, 1);
                } else
				{
					ps.setInt(iIndex, 0);
                }
			}
			iIndex++;

			// The last placeholder is OPTIMIST_LOCK, started at 1 as in insert, and the bean takes
			// the same value.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);


			ps.executeUpdate();

		} finally
		{
			if (ps != null) ps.close();
		}


		// Cleared only after a successful execute, as in insert.
		resetModifiedFlags();

		return true;		
	}


 	/**
 	 * Updates if there is some modified column
 	 */
 	
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(61*6);
		char cFirstTime = ' ';
		// Stays false when no data column was modified; the lock column added below does not
		// count.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// SET entries are added only for modified columns and in the order used for binding below;
		// unlike in insert, the column names are not quoted.
		if (idTaskAnalysisModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TASK_ANALYSIS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (codSourceTaskModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_SOURCE_TASK");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (dateRequestModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DATE_REQUEST");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (dateSampleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DATE_SAMPLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (idTypeSampleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TYPE_SAMPLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (codStateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_STATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (tmConsumModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TM_CONSUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (taskUserIdModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TASK_USER_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (idSecuencialElementsModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (k1Modified)
		{
			strSet.append(cFirstTime);
			strSet.append("K1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (k2Modified)
		{
			strSet.append(cFirstTime);
			strSet.append("K2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (k3Modified)
		{
			strSet.append(cFirstTime);
			strSet.append("K3");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (k4Modified)
		{
			strSet.append(cFirstTime);
			strSet.append("K4");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (hModified)
		{
			strSet.append(cFirstTime);
			strSet.append("H");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (codUnitModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (codTypeAccionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TYPE_ACCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (nIdCalidadCmbModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_ID_CALIDAD_CMB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (codMinaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MINA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (validaCmbModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALIDA_CMB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		// OPTIMIST_LOCK is always set last, so every update that runs also advances the counter.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		// With nothing modified, no statement runs, the lock counter is unchanged and the method
		// still returns true.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(
				78+strSet.length());
			strSentence.append("UPDATE CENLAB_TASKS_ANALYSIS SET ");
			strSentence.append(strSet);
			// The WHERE placeholders come after all SET placeholders: first the new lock, then the
			// key, then the lock the bean currently holds.
			strSentence.append(" WHERE ID_TASK_ANALYSIS=? AND OPTIMIST_LOCK=?");
			
			
			PreparedStatement psUpdate = null;

			int iIndex = 1;

			try
			{
				
				psUpdate = _connection.prepareStatement(
					strSentence.toString());

				// Binding repeats the order of the SET list; a mismatch would put values into the
				// wrong columns.
				if (idTaskAnalysisModified)
				{
					if (idTaskAnalysisNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idTaskAnalysis);
					}
					iIndex++;

				}
				if (codSourceTaskModified)
				{
					if (codSourceTaskNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codSourceTask);
					}
					iIndex++;

				}
				if (dateRequestModified)
				{
					if (dateRequestNull)
					{
						psUpdate.setNull(iIndex,Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(dateRequest.getTime()));
					}
					iIndex++;

				}
				if (dateSampleModified)
				{
					if (dateSampleNull)
					{
						psUpdate.setNull(iIndex,Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(dateSample.getTime()));
					}
					iIndex++;

				}
				if (idTypeSampleModified)
				{
					if (idTypeSampleNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idTypeSample);
					}
					iIndex++;

				}
				if (codStateModified)
				{
					if (codStateNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codState);
					}
					iIndex++;

				}
				if (tmConsumModified)
				{
					if (tmConsumNull)
					{
						psUpdate.setNull(iIndex,Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, tmConsum);
					}
					iIndex++;

				}
				if (taskUserIdModified)
				{
					if (taskUserIdNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, taskUserId);
					}
					iIndex++;

				}
				if (idSecuencialElementsModified)
				{
					if (idSecuencialElementsNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idSecuencialElements);
					}
					iIndex++;

				}
				if (k1Modified)
				{
					if (k1Null)
					{
						psUpdate.setNull(iIndex,Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, k1);
					}
					iIndex++;

				}
				if (k2Modified)
				{
					if (k2Null)
					{
						psUpdate.setNull(iIndex,Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, k2);
					}
					iIndex++;

				}
				if (k3Modified)
				{
					if (k3Null)
					{
						psUpdate.setNull(iIndex,Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, k3);
					}
					iIndex++;

				}
				if (k4Modified)
				{
					if (k4Null)
					{
						psUpdate.setNull(iIndex,Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, k4);
					}
					iIndex++;

				}
				if (hModified)
				{
					if (hNull)
					{
						psUpdate.setNull(iIndex,Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, h);
					}
					iIndex++;

				}
				if (codUnitModified)
				{
					if (codUnitNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codUnit);
					}
					iIndex++;

				}
				if (codTypeAccionModified)
				{
					if (codTypeAccionNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codTypeAccion);
					}
					iIndex++;

				}
				if (nIdCalidadCmbModified)
				{
					if (nIdCalidadCmbNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, nIdCalidadCmb);
					}
					iIndex++;

				}
				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull(iIndex,Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;

				}
				if (updateDateModified)
				{
					if (updateDateNull)
					{
						psUpdate.setNull(iIndex,Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;

				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;

				}
				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;

				}
				if (codMinaModified)
				{
					if (codMinaNull)
					{
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codMina);
					}
					iIndex++;

				}
				if (validaCmbModified)
				{
					if (validaCmbNull)
					{
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}
                    else if (validaCmb)
                    {
						psUpdate.setInt(iIndex, 1);
                    }
					else
                    {
						psUpdate.setInt(iIndex, 0);
                    }
					iIndex++;

				}
				// The counter wraps within 1 to 99: a bean at 5 writes 6, and a bean at 99 writes
				// 1. A bean at 0, as after setNullOptimistLock, writes 1.
				if (optimistLock < 99)
                {
					lNextOptimistLock = optimistLock+1;
                }
				else
                {
					lNextOptimistLock = 1;
                }
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key comes from the in-memory field, so after setIdTaskAnalysis the WHERE
				// looks for the new key rather than the loaded one.
				psUpdate.setLong(iIndex,idTaskAnalysis);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);

				// Zero rows means no stored row has this key with this lock value, for example
				// because another writer advanced the counter or the row was deleted. The bean's
				// lock and flags are then left unchanged.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_TASKS_ANALYSIS");
				}
			} finally
			{
				if (psUpdate != null) psUpdate.close();
			}
			// The bean takes the value now stored, so the next update or delete matches the row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

 	/**
 	 * Deletes bean
 	 */
 	
	public boolean delete(Connection _connection) throws SQLException,
		GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Both the key and the lock come from bean fields; a bean whose lock was never loaded
			// from or written to the row will not match, and the exception below is thrown.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idTaskAnalysis);
			iIndex++;
			ps.setLong(iIndex,optimistLock);

			// Zero rows means the key and lock pair no longer matches any stored row; the bean is
			// left as it was.
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_TASKS_ANALYSIS");
			}
		} finally
		{
			if (ps != null) ps.close();
		}

		// Marks every column modified so that a later insert writes the whole bean back; the
		// values and the lock stay in the bean.
		setModifiedFlags();
		return true;
	}

 	/**
 	 * Reads bean
 	 */
 	
	public static CenlabTasksAnalysis read(Connection _connection, 
		long _idTaskAnalysis) throws SQLException
	{
		CenlabTasksAnalysis refCenlabTasksAnalysis = new CenlabTasksAnalysis();
		

		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		// The key is bound as a long; loadResultSet maps the SELECT * result by column name.
		ps.setLong(iIndex,_idTaskAnalysis);
		iIndex++;


		ResultSet rs = ps.executeQuery();

		// Only the first row is used; when there is no row, null is returned rather than an empty
		// bean.
		if (rs.next())
        {
			refCenlabTasksAnalysis.loadResultSet(rs);
		} else
        {
			refCenlabTasksAnalysis = null;
		}

		// Under JDBC, closing the statement also closes its result set.
		ps.close();
		return refCenlabTasksAnalysis;
	}

 	/**
 	 * Loads bean with resultset values
 	 */
 	
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idTaskAnalysis = _rs.getLong("ID_TASK_ANALYSIS");
		// wasNull refers to the most recent getter call, so each check must come right after the
		// read of its column.
		idTaskAnalysisNull = _rs.wasNull();
		codSourceTask = _rs.getString("COD_SOURCE_TASK");
		codSourceTaskNull = _rs.wasNull();
		// Inside the branch, getDate is called again and its value copied into a new java.sql.Date
		// from its milliseconds. In both branches the last read was of this column, so wasNull
		// still refers to it.
		if (_rs.getDate("DATE_REQUEST") != null)
		{
			dateRequest = new Date(_rs.getDate("DATE_REQUEST").getTime());
		}
		else
		{
			dateRequest = null;
		}
		dateRequestNull = _rs.wasNull();
		if (_rs.getDate("DATE_SAMPLE") != null)
		{
			dateSample = new Date(_rs.getDate("DATE_SAMPLE").getTime());
		}
		else
		{
			dateSample = null;
		}
		dateSampleNull = _rs.wasNull();
		idTypeSample = _rs.getLong("ID_TYPE_SAMPLE");
		idTypeSampleNull = _rs.wasNull();
		codState = _rs.getString("COD_STATE");
		codStateNull = _rs.wasNull();
		tmConsum = _rs.getDouble("TM_CONSUM");
		tmConsumNull = _rs.wasNull();
		taskUserId = _rs.getString("TASK_USER_ID");
		taskUserIdNull = _rs.wasNull();
		idSecuencialElements = _rs.getLong("ID_SECUENCIAL_ELEMENTS");
		idSecuencialElementsNull = _rs.wasNull();
		k1 = _rs.getDouble("K1");
		k1Null = _rs.wasNull();
		k2 = _rs.getDouble("K2");
		k2Null = _rs.wasNull();
		k3 = _rs.getDouble("K3");
		k3Null = _rs.wasNull();
		k4 = _rs.getDouble("K4");
		k4Null = _rs.wasNull();
		h = _rs.getDouble("H");
		hNull = _rs.wasNull();
		codUnit = _rs.getString("COD_UNIT");
		codUnitNull = _rs.wasNull();
		codTypeAccion = _rs.getString("COD_TYPE_ACCION");
		codTypeAccionNull = _rs.wasNull();
		nIdCalidadCmb = _rs.getLong("N_ID_CALIDAD_CMB");
		nIdCalidadCmbNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		// The lock is loaded like any other column; update and delete depend on it matching the
		// row.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codMina = _rs.getString("COD_MINA");
		codMinaNull = _rs.wasNull();
		// A numeric 1 or 0 written by this class reads back as true or false; SQL NULL reads as
		// false with the null flag set.
		validaCmb = _rs.getBoolean("VALIDA_CMB");
		validaCmbNull = _rs.wasNull();

		// The assignments above bypass the setters, so flags left from earlier setter calls are
		// cleared here; the loaded bean counts as unmodified, and update writes only changes made
		// after loading.
		resetModifiedFlags();
	}


	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENLAB_TASKS_ANALYSIS ";

		// _where and _sort are appended as SQL text, and a null or blank string drops that clause.
		// Example: _where COD_STATE='X' with _sort DATE_REQUEST gives SELECT * FROM
		// CENLAB_TASKS_ANALYSIS WHERE COD_STATE='X'  ORDER BY DATE_REQUEST.
		if (_where != null && _where.trim().length() > 0)
        {
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
        {
			query += " ORDER BY " + _sort + " ";
		}
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Holds one freshly loaded bean per row, in result order; an empty Vector means no row
		// matched.
		Vector myCenlabTasksAnalysises = new Vector();

		while (ls_rs.next())
		{
			CenlabTasksAnalysis myCenlabTasksAnalysis = new CenlabTasksAnalysis();
			myCenlabTasksAnalysis.loadResultSet(ls_rs);
			myCenlabTasksAnalysises.addElement(myCenlabTasksAnalysis);
		}

		// The result set and statement are closed only after every row has been loaded, so the
		// returned Vector no longer depends on the connection.
		ls_rs.close();
		myStatement.close();

		return myCenlabTasksAnalysises;
	}

	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENLAB_TASKS_ANALYSIS ";

		if (_where != null && _where.trim().length() > 0)
        {
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
        {
			query += " ORDER BY " + _sort + " ";
		}

		// The statement and result set stay open after this returns; the caller must call close on
		// the iterator to release them.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenlabTasksAnalysises = new SQLIterator(ls_rs);
		return itCenlabTasksAnalysises;
	}

	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * The open cursor that the iterator reads and advances.
		 */
		ResultSet rs;
		/**
		 * True while the cursor sits on a row that next has not yet returned.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Reads one row ahead so that hasNext can answer without moving the cursor; an empty
			// result makes hasNext false at once.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenlabTasksAnalysis myCenlabTasksAnalysis = new CenlabTasksAnalysis();
				// The current row is loaded before the cursor moves, and ne then records whether
				// another row exists.
				myCenlabTasksAnalysis.loadResultSet(rs);
				ne = rs.next();
				return myCenlabTasksAnalysis;
			}
			else
			{
				// Calling next after the last row throws instead of returning null.
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			// The owning statement is closed first, which under JDBC also closes this result set,
			// and closing an already closed result set has no effect.
			rs.getStatement().close();
			rs.close();
		}

	}

 	/**
 	 * Counts records with conditions in _where
 	 */
 
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_TASKS_ANALYSIS ";

		if (_where != null && _where.trim().length() > 0)
        {
			query += "WHERE " + _where + " ";
		}
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always returns exactly one row, so the result of next is not checked; when no
		// rows match, the count is 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}
	
	/**
 	 * Sumatory with conditions in _where
 	 */
 
	private static double sumByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException
	{
		// The column name is inserted as SQL text; the public sum methods pass fixed column names.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_TASKS_ANALYSIS ";

		if (_where != null && _where.trim().length() > 0)
        {
			query += "WHERE " + _where + " ";
		}
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, which getDouble returns as 0, so an empty match
		// and a real total of zero both give 0.0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}


	/**
 	 * Return a Double or Date with the result of the aggregate function (maximum, minimum ...)
 	 */
 
	private static Object functionByCriteria(Connection _connection, String _where,
		String _columnName, String _function) throws SQLException
	{
		// The function and column are inserted as SQL text; maxByCriteria and minByCriteria supply
		// MAX and MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_TASKS_ANALYSIS ";

		if (_where != null && _where.trim().length() > 0)
        {
			query += "WHERE " + _where + " ";
		}
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next())
		{
			// With no matching rows the aggregate is SQL NULL, and null is returned.
			obj_result = ls_rs.getObject("CALCULATION");
			// A BigDecimal from the driver becomes a Double and a Timestamp becomes a
			// java.sql.Date; any other type is returned as the driver gave it.
			if (obj_result instanceof BigDecimal)
            {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;

	}


	/**
 	 * MAXIMUM: maximum of a column with conditions in _where
 	 */
 
	public static Object maxByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException
	{
        // Example: maxByCriteria(conn, "COD_MINA='A'", "K1") runs SELECT MAX(K1) AS CALCULATION
        // FROM CENLAB_TASKS_ANALYSIS WHERE COD_MINA='A' and returns a Double when the driver
        // reports a BigDecimal.
        return functionByCriteria(_connection,_where,_columnName,"MAX");
	}	


	/**
 	 * MINIMUM: minimum of a column with conditions in _where
 	 */
 
	public static Object minByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException
	{
        // Same query shape and conversions as maxByCriteria with MIN; returns null when nothing
        // matches.
        return functionByCriteria(_connection,_where,_columnName,"MIN");
	}	


	public void newId(Connection _connection) throws SQLException
	{
		// The key comes from sequence CENLAB_SEQ_TASKS_ANALYSIS through the default generator of
		// SequenceGeneratorManager, called with this class name. setIdTaskAnalysis marks the key
		// modified, so calling this before insert puts ID_TASK_ANALYSIS in the column list.
		setIdTaskAnalysis(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENLAB_SEQ_TASKS_ANALYSIS",getClass().getName(),_connection));
	}

	public void newId() throws SQLException
	{
		// Borrows a connection from the shared Pool for the sequence call and returns it in
		// finally, even when the call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
			conn = refPool.getConnection();
			newId(conn);
		} finally
		{
			if (conn != null) refPool.freeConnection(conn);
		}
	}


}

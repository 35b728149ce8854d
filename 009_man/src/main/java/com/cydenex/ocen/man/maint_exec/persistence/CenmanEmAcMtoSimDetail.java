/*
 * Maps one row of the CENMAN_EM_AC_MTO_SIM_DETAIL table to an object and moves it to and from the
 * database over JDBC. Each column is held as a value plus a null flag and a modified flag: setters
 * raise both, loadResultSet fills the values from a result row and clears the modified flags, and
 * insert and update write only the columns whose modified flag is set. An OPTIMIST_LOCK counter is
 * set to 1 on insert, advanced on each update and matched in the WHERE clause of update and
 * delete, so a changed or missing row makes them throw. Static methods run queries over the table
 * from caller-supplied WHERE and ORDER BY text and return loaded objects, a row iterator, a count,
 * a sum, or a MAX or MIN.
 */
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
 * Row object whose state for each column is the value, a Null flag saying whether the column is
 * SQL NULL, and a Modified flag saying whether insert or update must write it. A fresh instance
 * has every Null flag true and every Modified flag false, so it stands for an all-null row with
 * nothing pending. The object is not tied to a connection; every database method takes the
 * Connection from the caller, except the no-argument newId, which borrows one from Pool.
 */
public class CenmanEmAcMtoSimDetail
{
	/**
	 * Thirty columns and thirty placeholders in one fixed order; insertAll binds its parameters in
	 * exactly this order, so adding, removing or moving a column here needs the same change to the
	 * bind sequence there, or values land in the wrong columns. OPTIMIST_LOCK is last and always
	 * receives 1.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAN_EM_AC_MTO_SIM_DETAIL(ID_SIMULATION_DETAIL,ID_SIMULATION,REFERENCE_DATE,REFERENCE_VALUE,NEXT_GENERATION_DATE,INTERVAL,ID_PARENT_AM,RELATION_TYPE,INHIBITION_VALUE,TYPE,ID_ENTITY,END_DATE,RELATION_GROUP_ID,COD_STATE,EVENT_ID,WORK_LOAD,EXTERNAL_WORK_LOAD,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,FUNCTIONAL_ID,MAINTENANCE_GROUP,OPERATION_CONDITION,INTERVAL_TYPE,DAYS_BEFORE,UPDATED,V_ACTUAL,V_GEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matching the lock as well as the key means a row whose lock has moved on since this object
	 * was read is not deleted, and delete then sees zero affected rows.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENMAN_EM_AC_MTO_SIM_DETAIL WHERE ID_SIMULATION_DETAIL=? AND OPTIMIST_LOCK=?";

	/**
	 * Looks up a single row by its key column; read binds the key as the only parameter.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENMAN_EM_AC_MTO_SIM_DETAIL WHERE ID_SIMULATION_DETAIL=?";

	/**
	 * Every column follows this triple: the value, a Null flag and a Modified flag. For numeric
	 * and boolean columns the primitive keeps 0 or false while the Null flag is true, so callers
	 * must check isNull to tell a stored zero from NULL.
	 */
	private long idSimulationDetail;
	/**
	 * Null flags start true and Modified flags start false, so before any setter or load the
	 * object describes an all-NULL row and insert would write no column except OPTIMIST_LOCK.
	 */
	private boolean idSimulationDetailNull = true;
	private boolean idSimulationDetailModified = false;
	private long idSimulation;
	private boolean idSimulationNull = true;
	private boolean idSimulationModified = false;
	/**
	 * Held as java.sql.Date; insert, insertAll and update bind it as a Timestamp built from
	 * getTime, so whatever time of day the value carries reaches the database.
	 */
	private Date referenceDate;
	private boolean referenceDateNull = true;
	private boolean referenceDateModified = false;
	private double referenceValue;
	private boolean referenceValueNull = true;
	private boolean referenceValueModified = false;
	private Date nextGenerationDate;
	private boolean nextGenerationDateNull = true;
	private boolean nextGenerationDateModified = false;
	private long interval;
	private boolean intervalNull = true;
	private boolean intervalModified = false;
	private long idParentAm;
	private boolean idParentAmNull = true;
	private boolean idParentAmModified = false;
	private String relationType;
	private boolean relationTypeNull = true;
	private boolean relationTypeModified = false;
	private long inhibitionValue;
	private boolean inhibitionValueNull = true;
	private boolean inhibitionValueModified = false;
	private String type;
	private boolean typeNull = true;
	private boolean typeModified = false;
	private long idEntity;
	private boolean idEntityNull = true;
	private boolean idEntityModified = false;
	private Date endDate;
	private boolean endDateNull = true;
	private boolean endDateModified = false;
	private long relationGroupId;
	private boolean relationGroupIdNull = true;
	private boolean relationGroupIdModified = false;
	private String codState;
	private boolean codStateNull = true;
	private boolean codStateModified = false;
	private String eventId;
	private boolean eventIdNull = true;
	private boolean eventIdModified = false;
	private double workLoad;
	private boolean workLoadNull = true;
	private boolean workLoadModified = false;
	private double externalWorkLoad;
	private boolean externalWorkLoadNull = true;
	private boolean externalWorkLoadModified = false;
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
	/**
	 * Version counter used for optimistic locking. insert and insertAll set it to 1 and update
	 * moves it on through 1 to 99; update and delete put the value held here in their WHERE
	 * clause, so it must be the one last read or written.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long functionalId;
	private boolean functionalIdNull = true;
	private boolean functionalIdModified = false;
	private String maintenanceGroup;
	private boolean maintenanceGroupNull = true;
	private boolean maintenanceGroupModified = false;
	private String operationCondition;
	private boolean operationConditionNull = true;
	private boolean operationConditionModified = false;
	private String intervalType;
	private boolean intervalTypeNull = true;
	private boolean intervalTypeModified = false;
	private long daysBefore;
	private boolean daysBeforeNull = true;
	private boolean daysBeforeModified = false;
	/**
	 * Stored in the database as a number: true is written as 1 and false as 0, and loadResultSet
	 * reads it back with getBoolean.
	 */
	private boolean updated;
	private boolean updatedNull = true;
	private boolean updatedModified = false;
	private long vActual;
	private boolean vActualNull = true;
	private boolean vActualModified = false;
	private long vGen;
	private boolean vGenNull = true;
	private boolean vGenModified = false;

	/**
	 * Returns the raw field, which is 0 when the column is NULL; isNullIdSimulationDetail tells
	 * the two apart.
	 */
	public long getIdSimulationDetail()
	{
		return idSimulationDetail;
	}

	/**
	 * Setter pattern used by every numeric column: stores the value, clears the Null flag and
	 * raises the Modified flag so the next insert or update writes this column.
	 */
	public void setIdSimulationDetail(long _idSimulationDetail)
	{
		idSimulationDetail      = _idSimulationDetail;
		idSimulationDetailModified = true;
		idSimulationDetailNull = false;
	}

	/**
	 * Marks the column NULL and modified; the value is zeroed so the getter reports 0 rather than
	 * a stale number.
	 */
	public void setNullIdSimulationDetail()
	{
		idSimulationDetail      = 0;
		idSimulationDetailModified = true;
		idSimulationDetailNull = true;
	}

	/**
	 * Each sumXxx method hands its column name to sumByCriteria, which totals that column over the
	 * rows selected by the WHERE text. The result is a double even for integer columns, and it is
	 * 0 when no row matches.
	 */
	public static double sumIdSimulationDetail(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SIMULATION_DETAIL");
	}

	/**
	 * Reflects only the Null flag, which setters, setNull and loadResultSet keep in step with the
	 * value.
	 */
	public boolean isNullIdSimulationDetail()
	{
		return idSimulationDetailNull;
	}

	public long getIdSimulation()
	{
		return idSimulation;
	}

	/**
	 * Same setter pattern as the key column; update writes ID_SIMULATION only when this has been
	 * called since the last load or write.
	 */
	public void setIdSimulation(long _idSimulation)
	{
		idSimulation            = _idSimulation;
		idSimulationModified    = true;
		idSimulationNull        = false;
	}

	public void setNullIdSimulation()
	{
		idSimulation            = 0;
		idSimulationModified    = true;
		idSimulationNull        = true;
	}

	/**
	 * Sums ID_SIMULATION over the selected rows through sumByCriteria.
	 */
	public static double sumIdSimulation(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SIMULATION");
	}

	public boolean isNullIdSimulation()
	{
		return idSimulationNull;
	}

	public Date getReferenceDate()
	{
		return referenceDate;
	}

	/**
	 * Stores the value after passing it through SQLLanguageHelper.simpleDateWithoutTime; the Null
	 * flag is taken from that helper's result, so whatever the helper returns for the input
	 * decides whether the column is written as NULL.
	 */
	public void setReferenceDate(Date _referenceDate)
	{
		referenceDate           = SQLLanguageHelper.simpleDateWithoutTime(_referenceDate);
		referenceDateModified   = true;
		referenceDateNull       = referenceDate == null;
	}

	/**
	 * Stores the date exactly as passed, with no helper call, so the full value is what insert and
	 * update bind as a Timestamp. A null argument marks the column NULL.
	 */
	public void setReferenceDateExtended(Date _referenceDate)
	{
		referenceDate           = _referenceDate;
		referenceDateModified   = true;
		referenceDateNull       = referenceDate == null;
	}

	/**
	 * Clears the date and marks the column modified so the next insert or update writes SQL NULL
	 * of type DATE.
	 */
	public void setNullReferenceDate()
	{
		referenceDate           = null;
		referenceDateModified   = true;
		referenceDateNull       = true;
	}

	public boolean isNullReferenceDate()
	{
		return referenceDateNull;
	}

	/**
	 * Returns 0.0 while the column is NULL; use isNullReferenceValue to tell the two apart.
	 */
	public double getReferenceValue()
	{
		return referenceValue;
	}

	/**
	 * Setter pattern for DOUBLE columns: the value is later bound with setDouble, and setNull uses
	 * Types.DOUBLE.
	 */
	public void setReferenceValue(double _referenceValue)
	{
		referenceValue          = _referenceValue;
		referenceValueModified  = true;
		referenceValueNull      = false;
	}

	public void setNullReferenceValue()
	{
		referenceValue          = 0;
		referenceValueModified  = true;
		referenceValueNull      = true;
	}

	/**
	 * Sums REFERENCE_VALUE over the rows selected by the WHERE text.
	 */
	public static double sumReferenceValue(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "REFERENCE_VALUE");
	}

	public boolean isNullReferenceValue()
	{
		return referenceValueNull;
	}

	public Date getNextGenerationDate()
	{
		return nextGenerationDate;
	}

	/**
	 * Same helper-applying date setter as setReferenceDate, for NEXT_GENERATION_DATE.
	 */
	public void setNextGenerationDate(Date _nextGenerationDate)
	{
		nextGenerationDate      = SQLLanguageHelper.simpleDateWithoutTime(_nextGenerationDate);
		nextGenerationDateModified = true;
		nextGenerationDateNull  = nextGenerationDate == null;
	}

	/**
	 * Stores NEXT_GENERATION_DATE without the helper, keeping the value exactly as given.
	 */
	public void setNextGenerationDateExtended(Date _nextGenerationDate)
	{
		nextGenerationDate      = _nextGenerationDate;
		nextGenerationDateModified = true;
		nextGenerationDateNull  = nextGenerationDate == null;
	}

	public void setNullNextGenerationDate()
	{
		nextGenerationDate      = null;
		nextGenerationDateModified = true;
		nextGenerationDateNull  = true;
	}

	public boolean isNullNextGenerationDate()
	{
		return nextGenerationDateNull;
	}

	public long getInterval()
	{
		return interval;
	}

	/**
	 * Sets the INTERVAL column; insert and update both write it under that name.
	 */
	public void setInterval(long _interval)
	{
		interval                = _interval;
		intervalModified        = true;
		intervalNull            = false;
	}

	public void setNullInterval()
	{
		interval                = 0;
		intervalModified        = true;
		intervalNull            = true;
	}

	/**
	 * Sums the INTERVAL column; the column name is passed to sumByCriteria as plain text and
	 * placed inside SUM( ).
	 */
	public static double sumInterval(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "INTERVAL");
	}

	public boolean isNullInterval()
	{
		return intervalNull;
	}

	public long getIdParentAm()
	{
		return idParentAm;
	}

	public void setIdParentAm(long _idParentAm)
	{
		idParentAm              = _idParentAm;
		idParentAmModified      = true;
		idParentAmNull          = false;
	}

	public void setNullIdParentAm()
	{
		idParentAm              = 0;
		idParentAmModified      = true;
		idParentAmNull          = true;
	}

	public static double sumIdParentAm(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PARENT_AM");
	}

	public boolean isNullIdParentAm()
	{
		return idParentAmNull;
	}

	/**
	 * String getter pattern: both a null reference and the four-character text "null" come back as
	 * an empty string, so callers never receive null from it. The Null flag is not consulted;
	 * isNullRelationType reports the stored state.
	 */
	public String getRelationType()
	{
		if (relationType == null)
			return "";
		if (relationType.equals("null"))
			return "";
		return relationType;
	}

	/**
	 * The Null flag follows only the reference: setRelationType("null") leaves isNullRelationType
	 * false, makes getRelationType return "" and still binds the text "null" on insert or update.
	 */
	public void setRelationType(String _relationType)
	{
		relationType            = _relationType;
		relationTypeModified    = true;
		relationTypeNull        = relationType == null;
	}

	/**
	 * Marks RELATION_TYPE NULL and modified; the next write binds a VARCHAR NULL.
	 */
	public void setNullRelationType()
	{
		relationType            = null;
		relationTypeModified    = true;
		relationTypeNull        = true;
	}

	public boolean isNullRelationType()
	{
		return relationTypeNull;
	}

	public long getInhibitionValue()
	{
		return inhibitionValue;
	}

	/**
	 * Numeric setter; INHIBITION_VALUE is bound with setLong and nulled as NUMERIC.
	 */
	public void setInhibitionValue(long _inhibitionValue)
	{
		inhibitionValue         = _inhibitionValue;
		inhibitionValueModified = true;
		inhibitionValueNull     = false;
	}

	public void setNullInhibitionValue()
	{
		inhibitionValue         = 0;
		inhibitionValueModified = true;
		inhibitionValueNull     = true;
	}

	/**
	 * Sums INHIBITION_VALUE over the selected rows.
	 */
	public static double sumInhibitionValue(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "INHIBITION_VALUE");
	}

	public boolean isNullInhibitionValue()
	{
		return inhibitionValueNull;
	}

	/**
	 * Same mapping as the other string getters: null or the text "null" yields "".
	 */
	public String getType()
	{
		if (type == null)
			return "";
		if (type.equals("null"))
			return "";
		return type;
	}

	/**
	 * The Null flag is true only for a null argument; an empty string is stored and written as
	 * given.
	 */
	public void setType(String _type)
	{
		type                    = _type;
		typeModified            = true;
		typeNull                = type == null;
	}

	public void setNullType()
	{
		type                    = null;
		typeModified            = true;
		typeNull                = true;
	}

	public boolean isNullType()
	{
		return typeNull;
	}

	public long getIdEntity()
	{
		return idEntity;
	}

	/**
	 * Sets ID_ENTITY and marks it for the next write.
	 */
	public void setIdEntity(long _idEntity)
	{
		idEntity                = _idEntity;
		idEntityModified        = true;
		idEntityNull            = false;
	}

	public void setNullIdEntity()
	{
		idEntity                = 0;
		idEntityModified        = true;
		idEntityNull            = true;
	}

	/**
	 * Sums ID_ENTITY over the selected rows.
	 */
	public static double sumIdEntity(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ENTITY");
	}

	public boolean isNullIdEntity()
	{
		return idEntityNull;
	}

	public Date getEndDate()
	{
		return endDate;
	}

	/**
	 * Helper-applying setter for END_DATE; a null result from the helper marks the column NULL.
	 */
	public void setEndDate(Date _endDate)
	{
		endDate                 = SQLLanguageHelper.simpleDateWithoutTime(_endDate);
		endDateModified         = true;
		endDateNull             = endDate == null;
	}

	/**
	 * Keeps END_DATE exactly as given, bypassing the helper.
	 */
	public void setEndDateExtended(Date _endDate)
	{
		endDate                 = _endDate;
		endDateModified         = true;
		endDateNull             = endDate == null;
	}

	public void setNullEndDate()
	{
		endDate                 = null;
		endDateModified         = true;
		endDateNull             = true;
	}

	public boolean isNullEndDate()
	{
		return endDateNull;
	}

	public long getRelationGroupId()
	{
		return relationGroupId;
	}

	/**
	 * Sets RELATION_GROUP_ID and marks it for the next write.
	 */
	public void setRelationGroupId(long _relationGroupId)
	{
		relationGroupId         = _relationGroupId;
		relationGroupIdModified = true;
		relationGroupIdNull     = false;
	}

	public void setNullRelationGroupId()
	{
		relationGroupId         = 0;
		relationGroupIdModified = true;
		relationGroupIdNull     = true;
	}

	/**
	 * Sums RELATION_GROUP_ID over the selected rows.
	 */
	public static double sumRelationGroupId(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "RELATION_GROUP_ID");
	}

	public boolean isNullRelationGroupId()
	{
		return relationGroupIdNull;
	}

	/**
	 * Returns "" for a missing or "null" state code, leaving the stored value untouched.
	 */
	public String getCodState()
	{
		if (codState == null)
			return "";
		if (codState.equals("null"))
			return "";
		return codState;
	}

	/**
	 * Stores the code as given; no trimming or validation is done here.
	 */
	public void setCodState(String _codState)
	{
		codState                = _codState;
		codStateModified        = true;
		codStateNull            = codState == null;
	}

	public void setNullCodState()
	{
		codState                = null;
		codStateModified        = true;
		codStateNull            = true;
	}

	public boolean isNullCodState()
	{
		return codStateNull;
	}

	/**
	 * Returns "" for a missing or "null" event id.
	 */
	public String getEventId()
	{
		if (eventId == null)
			return "";
		if (eventId.equals("null"))
			return "";
		return eventId;
	}

	/**
	 * Stores EVENT_ID as a string; it is bound with setString on write.
	 */
	public void setEventId(String _eventId)
	{
		eventId                 = _eventId;
		eventIdModified         = true;
		eventIdNull             = eventId == null;
	}

	public void setNullEventId()
	{
		eventId                 = null;
		eventIdModified         = true;
		eventIdNull             = true;
	}

	public boolean isNullEventId()
	{
		return eventIdNull;
	}

	public double getWorkLoad()
	{
		return workLoad;
	}

	/**
	 * Sets WORK_LOAD, a DOUBLE column.
	 */
	public void setWorkLoad(double _workLoad)
	{
		workLoad                = _workLoad;
		workLoadModified        = true;
		workLoadNull            = false;
	}

	public void setNullWorkLoad()
	{
		workLoad                = 0;
		workLoadModified        = true;
		workLoadNull            = true;
	}

	/**
	 * Sums WORK_LOAD over the selected rows; a NULL total from the database comes back as 0.
	 */
	public static double sumWorkLoad(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "WORK_LOAD");
	}

	public boolean isNullWorkLoad()
	{
		return workLoadNull;
	}

	public double getExternalWorkLoad()
	{
		return externalWorkLoad;
	}

	/**
	 * Sets EXTERNAL_WORK_LOAD, a DOUBLE column.
	 */
	public void setExternalWorkLoad(double _externalWorkLoad)
	{
		externalWorkLoad        = _externalWorkLoad;
		externalWorkLoadModified = true;
		externalWorkLoadNull    = false;
	}

	public void setNullExternalWorkLoad()
	{
		externalWorkLoad        = 0;
		externalWorkLoadModified = true;
		externalWorkLoadNull    = true;
	}

	/**
	 * Sums EXTERNAL_WORK_LOAD over the selected rows.
	 */
	public static double sumExternalWorkLoad(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "EXTERNAL_WORK_LOAD");
	}

	public boolean isNullExternalWorkLoad()
	{
		return externalWorkLoadNull;
	}

	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Helper-applying setter for CREATE_DATE.
	 */
	public void setCreateDate(Date _createDate)
	{
		createDate              = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified      = true;
		createDateNull          = createDate == null;
	}

	/**
	 * Stores CREATE_DATE exactly as given.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate              = _createDate;
		createDateModified      = true;
		createDateNull          = createDate == null;
	}

	public void setNullCreateDate()
	{
		createDate              = null;
		createDateModified      = true;
		createDateNull          = true;
	}

	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Helper-applying setter for UPDATE_DATE.
	 */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate              = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified      = true;
		updateDateNull          = updateDate == null;
	}

	/**
	 * Stores UPDATE_DATE exactly as given.
	 */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate              = _updateDate;
		updateDateModified      = true;
		updateDateNull          = updateDate == null;
	}

	public void setNullUpdateDate()
	{
		updateDate              = null;
		updateDateModified      = true;
		updateDateNull          = true;
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Returns "" for a missing or "null" user.
	 */
	public String getUpdateUser()
	{
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		updateUser              = _updateUser;
		updateUserModified      = true;
		updateUserNull          = updateUser == null;
	}

	public void setNullUpdateUser()
	{
		updateUser              = null;
		updateUserModified      = true;
		updateUserNull          = true;
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	public String getUpdateProgram()
	{
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	/**
	 * Stores the program name; the Null flag follows the reference only.
	 */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram           = _updateProgram;
		updateProgramModified   = true;
		updateProgramNull       = updateProgram == null;
	}

	public void setNullUpdateProgram()
	{
		updateProgram           = null;
		updateProgramModified   = true;
		updateProgramNull       = true;
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	 * Returns the lock value held by this object, which is 1 after insert, the next step after
	 * update, and the database value after load.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Replaces the lock that update and delete will match in their WHERE clause; a value other
	 * than the row's current one makes them affect no rows and throw. Its Modified flag has no
	 * effect on insert or update, both of which always write OPTIMIST_LOCK.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock            = _optimistLock;
		optimistLockModified    = true;
		optimistLockNull        = false;
	}

	/**
	 * Zeroes the lock and flags it NULL; update and delete still bind the zero held in the field.
	 */
	public void setNullOptimistLock()
	{
		optimistLock            = 0;
		optimistLockModified    = true;
		optimistLockNull        = true;
	}

	/**
	 * Sums OPTIMIST_LOCK over the selected rows.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public long getFunctionalId()
	{
		return functionalId;
	}

	/**
	 * Sets FUNCTIONAL_ID and marks it for the next write.
	 */
	public void setFunctionalId(long _functionalId)
	{
		functionalId            = _functionalId;
		functionalIdModified    = true;
		functionalIdNull        = false;
	}

	public void setNullFunctionalId()
	{
		functionalId            = 0;
		functionalIdModified    = true;
		functionalIdNull        = true;
	}

	/**
	 * Sums FUNCTIONAL_ID over the selected rows.
	 */
	public static double sumFunctionalId(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "FUNCTIONAL_ID");
	}

	public boolean isNullFunctionalId()
	{
		return functionalIdNull;
	}

	/**
	 * Returns "" for a missing or "null" maintenance group.
	 */
	public String getMaintenanceGroup()
	{
		if (maintenanceGroup == null)
			return "";
		if (maintenanceGroup.equals("null"))
			return "";
		return maintenanceGroup;
	}

	public void setMaintenanceGroup(String _maintenanceGroup)
	{
		maintenanceGroup        = _maintenanceGroup;
		maintenanceGroupModified = true;
		maintenanceGroupNull    = maintenanceGroup == null;
	}

	public void setNullMaintenanceGroup()
	{
		maintenanceGroup        = null;
		maintenanceGroupModified = true;
		maintenanceGroupNull    = true;
	}

	public boolean isNullMaintenanceGroup()
	{
		return maintenanceGroupNull;
	}

	/**
	 * Returns "" for a missing or "null" operation condition.
	 */
	public String getOperationCondition()
	{
		if (operationCondition == null)
			return "";
		if (operationCondition.equals("null"))
			return "";
		return operationCondition;
	}

	public void setOperationCondition(String _operationCondition)
	{
		operationCondition      = _operationCondition;
		operationConditionModified = true;
		operationConditionNull  = operationCondition == null;
	}

	public void setNullOperationCondition()
	{
		operationCondition      = null;
		operationConditionModified = true;
		operationConditionNull  = true;
	}

	public boolean isNullOperationCondition()
	{
		return operationConditionNull;
	}

	/**
	 * Returns "" for a missing or "null" interval type.
	 */
	public String getIntervalType()
	{
		if (intervalType == null)
			return "";
		if (intervalType.equals("null"))
			return "";
		return intervalType;
	}

	public void setIntervalType(String _intervalType)
	{
		intervalType            = _intervalType;
		intervalTypeModified    = true;
		intervalTypeNull        = intervalType == null;
	}

	public void setNullIntervalType()
	{
		intervalType            = null;
		intervalTypeModified    = true;
		intervalTypeNull        = true;
	}

	public boolean isNullIntervalType()
	{
		return intervalTypeNull;
	}

	public long getDaysBefore()
	{
		return daysBefore;
	}

	/**
	 * Sets DAYS_BEFORE and marks it for the next write.
	 */
	public void setDaysBefore(long _daysBefore)
	{
		daysBefore              = _daysBefore;
		daysBeforeModified      = true;
		daysBeforeNull          = false;
	}

	public void setNullDaysBefore()
	{
		daysBefore              = 0;
		daysBeforeModified      = true;
		daysBeforeNull          = true;
	}

	/**
	 * Sums DAYS_BEFORE over the selected rows.
	 */
	public static double sumDaysBefore(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "DAYS_BEFORE");
	}

	public boolean isNullDaysBefore()
	{
		return daysBeforeNull;
	}

	/**
	 * Returns false both for a stored false and for NULL; isNullUpdated tells the two apart.
	 */
	public boolean getUpdated()
	{
		return updated;
	}

	/**
	 * Stores the flag; writes convert it to 1 for true and 0 for false.
	 */
	public void setUpdated(boolean _updated)
	{
		updated                 = _updated;
		updatedModified         = true;
		updatedNull             = false;
	}

	/**
	 * Resets the value to false and marks UPDATED as NULL.
	 */
	public void setNullUpdated()
	{
		updated                 = false;
		updatedModified         = true;
		updatedNull             = true;
	}

	/**
	 * Totals the UPDATED column; for rows holding only 1 or 0, as this class writes them, the
	 * result is the number of matching rows set to true, for example rows 1, 0, 1 give 2.
	 */
	public static double sumUpdated(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "UPDATED");
	}

	public boolean isNullUpdated()
	{
		return updatedNull;
	}

	public long getVActual()
	{
		return vActual;
	}

	/**
	 * Sets V_ACTUAL and marks it for the next write.
	 */
	public void setVActual(long _vActual)
	{
		vActual                 = _vActual;
		vActualModified         = true;
		vActualNull             = false;
	}

	public void setNullVActual()
	{
		vActual                 = 0;
		vActualModified         = true;
		vActualNull             = true;
	}

	/**
	 * Sums V_ACTUAL over the selected rows.
	 */
	public static double sumVActual(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "V_ACTUAL");
	}

	public boolean isNullVActual()
	{
		return vActualNull;
	}

	public long getVGen()
	{
		return vGen;
	}

	/**
	 * Sets V_GEN and marks it for the next write.
	 */
	public void setVGen(long _vGen)
	{
		vGen                    = _vGen;
		vGenModified            = true;
		vGenNull                = false;
	}

	public void setNullVGen()
	{
		vGen                    = 0;
		vGenModified            = true;
		vGenNull                = true;
	}

	/**
	 * Sums V_GEN over the selected rows.
	 */
	public static double sumVGen(Connection _connection, String _where)
		throws SQLException
	{
		return sumByCriteria(_connection, _where, "V_GEN");
	}

	public boolean isNullVGen()
	{
		return vGenNull;
	}

	/**
	 * Builds a new object column by column through the public setters, using each Null flag to
	 * choose between setNull and setXxx with the getter's result. Because every setter raises its
	 * Modified flag, the copy has all thirty columns marked modified, so insert on it writes every
	 * column, and it takes the lock value from this object.
	 */
	public CenmanEmAcMtoSimDetail copy()
	{
		CenmanEmAcMtoSimDetail newObj = new CenmanEmAcMtoSimDetail();
		// Branching on the Null flag rather than on the value keeps a stored 0 distinct from NULL
		// in the copy.
		if (idSimulationDetailNull)
			newObj.setNullIdSimulationDetail();
		else
			newObj.setIdSimulationDetail(getIdSimulationDetail());
		if (idSimulationNull)
			newObj.setNullIdSimulation();
		else
			newObj.setIdSimulation(getIdSimulation());
		if (referenceDateNull)
			newObj.setNullReferenceDate();
		else
			newObj.setReferenceDate(getReferenceDate());
		if (referenceValueNull)
			newObj.setNullReferenceValue();
		else
			newObj.setReferenceValue(getReferenceValue());
		if (nextGenerationDateNull)
			newObj.setNullNextGenerationDate();
		else
			newObj.setNextGenerationDate(getNextGenerationDate());
		if (intervalNull)
			newObj.setNullInterval();
		else
			newObj.setInterval(getInterval());
		if (idParentAmNull)
			newObj.setNullIdParentAm();
		else
			newObj.setIdParentAm(getIdParentAm());
		if (relationTypeNull)
			newObj.setNullRelationType();
		else
			newObj.setRelationType(getRelationType());
		if (inhibitionValueNull)
			newObj.setNullInhibitionValue();
		else
			newObj.setInhibitionValue(getInhibitionValue());
		if (typeNull)
			newObj.setNullType();
		else
			newObj.setType(getType());
		if (idEntityNull)
			newObj.setNullIdEntity();
		else
			newObj.setIdEntity(getIdEntity());
		if (endDateNull)
			newObj.setNullEndDate();
		else
			newObj.setEndDate(getEndDate());
		if (relationGroupIdNull)
			newObj.setNullRelationGroupId();
		else
			newObj.setRelationGroupId(getRelationGroupId());
		if (codStateNull)
			newObj.setNullCodState();
		else
			newObj.setCodState(getCodState());
		if (eventIdNull)
			newObj.setNullEventId();
		else
			newObj.setEventId(getEventId());
		if (workLoadNull)
			newObj.setNullWorkLoad();
		else
			newObj.setWorkLoad(getWorkLoad());
		if (externalWorkLoadNull)
			newObj.setNullExternalWorkLoad();
		else
			newObj.setExternalWorkLoad(getExternalWorkLoad());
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
		if (functionalIdNull)
			newObj.setNullFunctionalId();
		else
			newObj.setFunctionalId(getFunctionalId());
		if (maintenanceGroupNull)
			newObj.setNullMaintenanceGroup();
		else
			newObj.setMaintenanceGroup(getMaintenanceGroup());
		if (operationConditionNull)
			newObj.setNullOperationCondition();
		else
			newObj.setOperationCondition(getOperationCondition());
		if (intervalTypeNull)
			newObj.setNullIntervalType();
		else
			newObj.setIntervalType(getIntervalType());
		if (daysBeforeNull)
			newObj.setNullDaysBefore();
		else
			newObj.setDaysBefore(getDaysBefore());
		if (updatedNull)
			newObj.setNullUpdated();
		else
			newObj.setUpdated(getUpdated());
		if (vActualNull)
			newObj.setNullVActual();
		else
			newObj.setVActual(getVActual());
		if (vGenNull)
			newObj.setNullVGen();
		else
			newObj.setVGen(getVGen());
		// The copy shares no state with this object besides the Date instances, which the
		// Extended-free setters receive from the getters.
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so a
	 * later update writes only the columns set after that point. The Null flags and values are
	 * left as they are.
	 */
	protected void resetModifiedFlags()
	{
		idSimulationDetailModified = false;
		idSimulationModified = false;
		referenceDateModified = false;
		referenceValueModified = false;
		nextGenerationDateModified = false;
		intervalModified = false;
		idParentAmModified = false;
		relationTypeModified = false;
		inhibitionValueModified = false;
		typeModified = false;
		idEntityModified = false;
		endDateModified = false;
		relationGroupIdModified = false;
		codStateModified = false;
		eventIdModified = false;
		workLoadModified = false;
		externalWorkLoadModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		functionalIdModified = false;
		maintenanceGroupModified = false;
		operationConditionModified = false;
		intervalTypeModified = false;
		daysBeforeModified = false;
		updatedModified = false;
		vActualModified = false;
		vGenModified = false;
	}

	/**
	 * Marks every column pending again; delete calls it so that a following insert writes all
	 * columns of the removed row rather than none.
	 */
	protected void setModifiedFlags()
	{
		idSimulationDetailModified = true;
		idSimulationModified = true;
		referenceDateModified = true;
		referenceValueModified = true;
		nextGenerationDateModified = true;
		intervalModified = true;
		idParentAmModified = true;
		relationTypeModified = true;
		inhibitionValueModified = true;
		typeModified = true;
		idEntityModified = true;
		endDateModified = true;
		relationGroupIdModified = true;
		codStateModified = true;
		eventIdModified = true;
		workLoadModified = true;
		externalWorkLoadModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		functionalIdModified = true;
		maintenanceGroupModified = true;
		operationConditionModified = true;
		intervalTypeModified = true;
		daysBeforeModified = true;
		updatedModified = true;
		vActualModified = true;
		vGenModified = true;
	}

	/**
	 * Inserts a row containing only the columns whose Modified flag is set, plus OPTIMIST_LOCK set
	 * to 1. Column names and placeholders are built in one pass and the values bound in a second
	 * pass over the same flags in the same order. After the statement succeeds the Modified flags
	 * are cleared; it returns true or throws SQLException.
	 */
	public boolean insert(Connection _connection)
		throws SQLException
	{
		// Initial buffer capacities only; StringBuffer grows past them when needed.
		StringBuffer strColumns = new StringBuffer(456);
		StringBuffer strValues = new StringBuffer(90);
		// Separator trick: the first column appended is preceded by a space, every later one by a
		// comma, so a record with modified columns A and B produces ' "A","B"' and ' ?,?' with no
		// leading comma.
		char cFirstTime = ' ';
		if (idSimulationDetailModified)
		{
			// Each name is wrapped in double quotes, making it a delimited identifier in standard
			// SQL, so it matches the column only with exactly this spelling and case.
			strColumns.append(cFirstTime).append('"').append("ID_SIMULATION_DETAIL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idSimulationModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_SIMULATION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (referenceDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("REFERENCE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (referenceValueModified)
		{
			strColumns.append(cFirstTime).append('"').append("REFERENCE_VALUE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nextGenerationDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("NEXT_GENERATION_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (intervalModified)
		{
			strColumns.append(cFirstTime).append('"').append("INTERVAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idParentAmModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_PARENT_AM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (relationTypeModified)
		{
			strColumns.append(cFirstTime).append('"').append("RELATION_TYPE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (inhibitionValueModified)
		{
			strColumns.append(cFirstTime).append('"').append("INHIBITION_VALUE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (typeModified)
		{
			strColumns.append(cFirstTime).append('"').append("TYPE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idEntityModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_ENTITY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (endDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("END_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (relationGroupIdModified)
		{
			strColumns.append(cFirstTime).append('"').append("RELATION_GROUP_ID").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codStateModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_STATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (eventIdModified)
		{
			strColumns.append(cFirstTime).append('"').append("EVENT_ID").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (workLoadModified)
		{
			strColumns.append(cFirstTime).append('"').append("WORK_LOAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (externalWorkLoadModified)
		{
			strColumns.append(cFirstTime).append('"').append("EXTERNAL_WORK_LOAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (createDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (functionalIdModified)
		{
			strColumns.append(cFirstTime).append('"').append("FUNCTIONAL_ID").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (maintenanceGroupModified)
		{
			strColumns.append(cFirstTime).append('"').append("MAINTENANCE_GROUP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (operationConditionModified)
		{
			strColumns.append(cFirstTime).append('"').append("OPERATION_CONDITION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (intervalTypeModified)
		{
			strColumns.append(cFirstTime).append('"').append("INTERVAL_TYPE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (daysBeforeModified)
		{
			strColumns.append(cFirstTime).append('"').append("DAYS_BEFORE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (updatedModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATED").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (vActualModified)
		{
			strColumns.append(cFirstTime).append('"').append("V_ACTUAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (vGenModified)
		{
			strColumns.append(cFirstTime).append('"').append("V_GEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended whatever the flags say, so even an untouched object yields a
		// valid statement: INSERT INTO CENMAN_EM_AC_MTO_SIM_DETAIL( "OPTIMIST_LOCK") VALUES ( ?).
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// Capacity hint for the full statement; the text appended below is what matters.
		StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_SIM_DETAIL(");
		strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		// JDBC parameter indexes start at 1 and advance once per bound column, in the same order
		// the column list was built.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// This chain must test the same flags in the same order as the column-building chain
			// above; binding a column here that was not listed there, or the reverse, shifts every
			// later value into the wrong column.
			if (idSimulationDetailModified)
			{
				// A NULL column is bound with its SQL type, NUMERIC for the long columns, so the
				// driver knows what NULL it receives.
				if (idSimulationDetailNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idSimulationDetail);
				iIndex++;
			}
			if (idSimulationModified)
			{
				if (idSimulationNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idSimulation);
				iIndex++;
			}
			if (referenceDateModified)
			{
				// Dates are bound as Timestamps built from the stored milliseconds, while NULL
				// dates use Types.DATE.
				if (referenceDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(referenceDate.getTime()));
				iIndex++;
			}
			if (referenceValueModified)
			{
				// Double columns take a DOUBLE-typed NULL and are otherwise bound with setDouble.
				if (referenceValueNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, referenceValue);
				iIndex++;
			}
			if (nextGenerationDateModified)
			{
				if (nextGenerationDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(nextGenerationDate.getTime()));
				iIndex++;
			}
			if (intervalModified)
			{
				if (intervalNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, interval);
				iIndex++;
			}
			if (idParentAmModified)
			{
				if (idParentAmNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idParentAm);
				iIndex++;
			}
			if (relationTypeModified)
			{
				// Strings are bound as given, including an empty string; only the Null flag
				// produces a VARCHAR NULL.
				if (relationTypeNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, relationType);
				iIndex++;
			}
			if (inhibitionValueModified)
			{
				if (inhibitionValueNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, inhibitionValue);
				iIndex++;
			}
			if (typeModified)
			{
				if (typeNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, type);
				iIndex++;
			}
			if (idEntityModified)
			{
				if (idEntityNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idEntity);
				iIndex++;
			}
			if (endDateModified)
			{
				if (endDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(endDate.getTime()));
				iIndex++;
			}
			if (relationGroupIdModified)
			{
				if (relationGroupIdNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, relationGroupId);
				iIndex++;
			}
			if (codStateModified)
			{
				if (codStateNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codState);
				iIndex++;
			}
			if (eventIdModified)
			{
				if (eventIdNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, eventId);
				iIndex++;
			}
			if (workLoadModified)
			{
				if (workLoadNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, workLoad);
				iIndex++;
			}
			if (externalWorkLoadModified)
			{
				if (externalWorkLoadNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, externalWorkLoad);
				iIndex++;
			}
			if (createDateModified)
			{
				if (createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (functionalIdModified)
			{
				if (functionalIdNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, functionalId);
				iIndex++;
			}
			if (maintenanceGroupModified)
			{
				if (maintenanceGroupNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, maintenanceGroup);
				iIndex++;
			}
			if (operationConditionModified)
			{
				if (operationConditionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, operationCondition);
				iIndex++;
			}
			if (intervalTypeModified)
			{
				if (intervalTypeNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, intervalType);
				iIndex++;
			}
			if (daysBeforeModified)
			{
				if (daysBeforeNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, daysBefore);
				iIndex++;
			}
			if (updatedModified)
			{
				// The boolean goes out as a number: NULL as a NUMERIC NULL, true as 1, false as 0.
				if (updatedNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
				{
					if (updated)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}
			if (vActualModified)
			{
				if (vActualNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, vActual);
				iIndex++;
			}
			if (vGenModified)
			{
				if (vGenNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, vGen);
				iIndex++;
			}
			// The last placeholder is always OPTIMIST_LOCK and is set to 1; the field is updated
			// to match before the statement runs, so a later update on this object expects version
			// 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			// The statement is closed whether executeUpdate succeeds or throws.
			if (ps != null)
				ps.close();
		}
		// Only reached when the insert succeeded; if it threw, the Modified flags are kept and a
		// repeated call builds the same column list.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts the row with all thirty columns, ignoring the Modified flags and using only the Null
	 * flags, with OPTIMIST_LOCK forced to 1. Unlike insert, columns never set are written as
	 * explicit NULLs rather than left to database defaults.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Bind order follows the column list in SQL_INSERT_ALL exactly; UPDATE_PROGRAM is
			// followed by FUNCTIONAL_ID and OPTIMIST_LOCK comes last.
			if (idSimulationDetailNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idSimulationDetail);
			iIndex++;
			if (idSimulationNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idSimulation);
			iIndex++;
			if (referenceDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(referenceDate.getTime()));
			iIndex++;
			if (referenceValueNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, referenceValue);
			iIndex++;
			if (nextGenerationDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(nextGenerationDate.getTime()));
			iIndex++;
			if (intervalNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, interval);
			iIndex++;
			if (idParentAmNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idParentAm);
			iIndex++;
			if (relationTypeNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, relationType);
			iIndex++;
			if (inhibitionValueNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, inhibitionValue);
			iIndex++;
			if (typeNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, type);
			iIndex++;
			if (idEntityNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idEntity);
			iIndex++;
			if (endDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(endDate.getTime()));
			iIndex++;
			if (relationGroupIdNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, relationGroupId);
			iIndex++;
			if (codStateNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codState);
			iIndex++;
			if (eventIdNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, eventId);
			iIndex++;
			if (workLoadNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, workLoad);
			iIndex++;
			if (externalWorkLoadNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, externalWorkLoad);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if (functionalIdNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, functionalId);
			iIndex++;
			if (maintenanceGroupNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, maintenanceGroup);
			iIndex++;
			if (operationConditionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, operationCondition);
			iIndex++;
			if (intervalTypeNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, intervalType);
			iIndex++;
			if (daysBeforeNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, daysBefore);
			iIndex++;
			// Same 1 or 0 encoding of the boolean as insert and update use.
			if (updatedNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, updated ? 1 : 0);
			iIndex++;
			if (vActualNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, vActual);
			iIndex++;
			if (vGenNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, vGen);
			iIndex++;
			// Parameter 30, OPTIMIST_LOCK, always receives 1, matching the field set on the next
			// line.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates only the modified columns of the row whose key and lock match the values held in
	 * this object, and advances the lock in the same statement. If no column is modified it runs
	 * nothing and still returns true. If no row matches, either because the row is gone or because
	 * its lock has changed since this object was read, it throws GcgcCorruptedRegisterException
	 * and leaves the lock and Modified flags unchanged.
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(516);
		char cFirstTime = ' ';
		// Tracks whether any data column is modified; OPTIMIST_LOCK, appended below in every case,
		// does not count.
		boolean hasColumnToUpdate = false;
		// Replaced by the computed next lock before use; the initial 1 is never bound.
		long lNextOptimistLock = 1;
		if (idSimulationDetailModified)
		{
			// Same leading-space-then-comma trick as insert; here names are not quoted, giving
			// fragments such as ' ID_SIMULATION=?,UPDATED=?'.
			strSet.append(cFirstTime).append("ID_SIMULATION_DETAIL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSimulationModified)
		{
			strSet.append(cFirstTime).append("ID_SIMULATION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (referenceDateModified)
		{
			strSet.append(cFirstTime).append("REFERENCE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (referenceValueModified)
		{
			strSet.append(cFirstTime).append("REFERENCE_VALUE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nextGenerationDateModified)
		{
			strSet.append(cFirstTime).append("NEXT_GENERATION_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (intervalModified)
		{
			strSet.append(cFirstTime).append("INTERVAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idParentAmModified)
		{
			strSet.append(cFirstTime).append("ID_PARENT_AM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (relationTypeModified)
		{
			strSet.append(cFirstTime).append("RELATION_TYPE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (inhibitionValueModified)
		{
			strSet.append(cFirstTime).append("INHIBITION_VALUE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (typeModified)
		{
			strSet.append(cFirstTime).append("TYPE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idEntityModified)
		{
			strSet.append(cFirstTime).append("ID_ENTITY").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (endDateModified)
		{
			strSet.append(cFirstTime).append("END_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (relationGroupIdModified)
		{
			strSet.append(cFirstTime).append("RELATION_GROUP_ID").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codStateModified)
		{
			strSet.append(cFirstTime).append("COD_STATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (eventIdModified)
		{
			strSet.append(cFirstTime).append("EVENT_ID").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (workLoadModified)
		{
			strSet.append(cFirstTime).append("WORK_LOAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (externalWorkLoadModified)
		{
			strSet.append(cFirstTime).append("EXTERNAL_WORK_LOAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified)
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (functionalIdModified)
		{
			strSet.append(cFirstTime).append("FUNCTIONAL_ID").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (maintenanceGroupModified)
		{
			strSet.append(cFirstTime).append("MAINTENANCE_GROUP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (operationConditionModified)
		{
			strSet.append(cFirstTime).append("OPERATION_CONDITION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (intervalTypeModified)
		{
			strSet.append(cFirstTime).append("INTERVAL_TYPE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (daysBeforeModified)
		{
			strSet.append(cFirstTime).append("DAYS_BEFORE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updatedModified)
		{
			strSet.append(cFirstTime).append("UPDATED").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (vActualModified)
		{
			strSet.append(cFirstTime).append("V_ACTUAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (vGenModified)
		{
			strSet.append(cFirstTime).append("V_GEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock column is always added to the SET list so every successful update moves the row
		// to a new version.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		// With no modified data column nothing is sent to the database, the lock stays as it is,
		// and the method still returns true.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(88 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_AC_MTO_SIM_DETAIL SET ");
			// The statement matches on both the key and the lock read earlier, so a row changed by
			// someone else in the meantime is not overwritten.
			strSentence.append(strSet).append(" WHERE ID_SIMULATION_DETAIL=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding must follow the SET list order above, one parameter per modified column,
				// with the same NULL typing as insert.
				if (idSimulationDetailModified)
				{
					if (idSimulationDetailNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSimulationDetail);
					iIndex++;
				}
				if (idSimulationModified)
				{
					if (idSimulationNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSimulation);
					iIndex++;
				}
				if (referenceDateModified)
				{
					if (referenceDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(referenceDate.getTime()));
					iIndex++;
				}
				if (referenceValueModified)
				{
					if (referenceValueNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, referenceValue);
					iIndex++;
				}
				if (nextGenerationDateModified)
				{
					if (nextGenerationDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(nextGenerationDate.getTime()));
					iIndex++;
				}
				if (intervalModified)
				{
					if (intervalNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, interval);
					iIndex++;
				}
				if (idParentAmModified)
				{
					if (idParentAmNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idParentAm);
					iIndex++;
				}
				if (relationTypeModified)
				{
					if (relationTypeNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, relationType);
					iIndex++;
				}
				if (inhibitionValueModified)
				{
					if (inhibitionValueNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, inhibitionValue);
					iIndex++;
				}
				if (typeModified)
				{
					if (typeNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, type);
					iIndex++;
				}
				if (idEntityModified)
				{
					if (idEntityNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idEntity);
					iIndex++;
				}
				if (endDateModified)
				{
					if (endDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(endDate.getTime()));
					iIndex++;
				}
				if (relationGroupIdModified)
				{
					if (relationGroupIdNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, relationGroupId);
					iIndex++;
				}
				if (codStateModified)
				{
					if (codStateNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codState);
					iIndex++;
				}
				if (eventIdModified)
				{
					if (eventIdNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, eventId);
					iIndex++;
				}
				if (workLoadModified)
				{
					if (workLoadNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, workLoad);
					iIndex++;
				}
				if (externalWorkLoadModified)
				{
					if (externalWorkLoadNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, externalWorkLoad);
					iIndex++;
				}
				if (createDateModified)
				{
					if (createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (functionalIdModified)
				{
					if (functionalIdNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, functionalId);
					iIndex++;
				}
				if (maintenanceGroupModified)
				{
					if (maintenanceGroupNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, maintenanceGroup);
					iIndex++;
				}
				if (operationConditionModified)
				{
					if (operationConditionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, operationCondition);
					iIndex++;
				}
				if (intervalTypeModified)
				{
					if (intervalTypeNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, intervalType);
					iIndex++;
				}
				if (daysBeforeModified)
				{
					if (daysBeforeNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, daysBefore);
					iIndex++;
				}
				if (updatedModified)
				{
					// UPDATED is written as 1 or 0, or as a NUMERIC NULL.
					if (updatedNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
					{
						if (updated)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (vActualModified)
				{
					if (vActualNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, vActual);
					iIndex++;
				}
				if (vGenModified)
				{
					if (vGenNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, vGen);
					iIndex++;
				}
				// The lock cycles through 1 to 99: a row at version 5 becomes 6, and a row at 99
				// wraps back to 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// The last three parameters are, in order, the new lock for the SET list, the key
				// for the WHERE clause and the current lock for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idSimulationDetail);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				int iNumberOfRows = psUpdate.executeUpdate();
				// Zero affected rows means no row had this key with this lock value, so nothing
				// was written.
				if (iNumberOfRows == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_SIM_DETAIL");

			}
			finally
			{
				// Closed on both success and failure; an exception from executeUpdate or the
				// zero-row check passes through after this.
				if (psUpdate != null)
					psUpdate.close();
			}
			// Runs only after a successful update, so the object now holds the version the row
			// carries, and a second update from it will match.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row whose key and lock equal the values held in this object and throws
	 * GcgcCorruptedRegisterException when none matches. The object keeps its values afterwards and
	 * has all columns marked modified, ready to be inserted again.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// The key and lock are bound from the fields directly, without looking at their Null
			// flags; a NULL field is bound as its value 0.
			ps.setLong(iIndex, idSimulationDetail);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			int iNumberOfRows = ps.executeUpdate();
			// Zero affected rows means the row was already gone or its lock has moved on since
			// this object was read.
			if (iNumberOfRows == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_SIM_DETAIL");

		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// Reached only on success; marking every column modified lets a following insert restore
		// the full row.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns the row with the given key as a loaded object whose Modified flags are all cleared,
	 * or null when no row has that key.
	 */
	public static CenmanEmAcMtoSimDetail read(Connection _connection, long _idSimulationDetail)
		throws SQLException
	{
		CenmanEmAcMtoSimDetail refCenmanEmAcMtoSimDetail = new CenmanEmAcMtoSimDetail();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSimulationDetail);
		iIndex++;
		rs = ps.executeQuery();
		// At most one row is expected for a key; only the first row is read.
		if (rs.next())
			refCenmanEmAcMtoSimDetail.loadResultSet(rs);
		else
			refCenmanEmAcMtoSimDetail = null;

		// The statement is closed before returning in both the found and the not-found case.
		ps.close();
		return refCenmanEmAcMtoSimDetail;
	}

	/**
	 * Fills every field from the current row of the result set, which must already be positioned
	 * on a row, reading columns by name. Each Null flag is taken from wasNull right after the
	 * matching get, so the read and the wasNull check must stay adjacent. The Modified flags are
	 * cleared at the end, so the object counts as unchanged.
	 */
	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		idSimulationDetail = _rs.getLong("ID_SIMULATION_DETAIL");
		idSimulationDetailNull = _rs.wasNull();
		idSimulation = _rs.getLong("ID_SIMULATION");
		idSimulationNull = _rs.wasNull();
		// getDate is called twice for a non-null date; wasNull on the next line reflects the last
		// call, which read the same column, so the flag is still correct.
		if (_rs.getDate("REFERENCE_DATE") != null)
			referenceDate = new Date(_rs.getDate("REFERENCE_DATE").getTime());
		else
			referenceDate = null;
		referenceDateNull = _rs.wasNull();
		referenceValue = _rs.getDouble("REFERENCE_VALUE");
		referenceValueNull = _rs.wasNull();
		if (_rs.getDate("NEXT_GENERATION_DATE") != null)
			nextGenerationDate = new Date(_rs.getDate("NEXT_GENERATION_DATE").getTime());
		else
			nextGenerationDate = null;
		nextGenerationDateNull = _rs.wasNull();
		interval = _rs.getLong("INTERVAL");
		intervalNull = _rs.wasNull();
		idParentAm = _rs.getLong("ID_PARENT_AM");
		idParentAmNull = _rs.wasNull();
		relationType = _rs.getString("RELATION_TYPE");
		relationTypeNull = _rs.wasNull();
		inhibitionValue = _rs.getLong("INHIBITION_VALUE");
		inhibitionValueNull = _rs.wasNull();
		type = _rs.getString("TYPE");
		typeNull = _rs.wasNull();
		idEntity = _rs.getLong("ID_ENTITY");
		idEntityNull = _rs.wasNull();
		if (_rs.getDate("END_DATE") != null)
			endDate = new Date(_rs.getDate("END_DATE").getTime());
		else
			endDate = null;
		endDateNull = _rs.wasNull();
		relationGroupId = _rs.getLong("RELATION_GROUP_ID");
		relationGroupIdNull = _rs.wasNull();
		codState = _rs.getString("COD_STATE");
		codStateNull = _rs.wasNull();
		eventId = _rs.getString("EVENT_ID");
		eventIdNull = _rs.wasNull();
		workLoad = _rs.getDouble("WORK_LOAD");
		workLoadNull = _rs.wasNull();
		externalWorkLoad = _rs.getDouble("EXTERNAL_WORK_LOAD");
		externalWorkLoadNull = _rs.wasNull();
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
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		// The row's current lock is loaded here, which is what update and delete will later match
		// against.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		functionalId = _rs.getLong("FUNCTIONAL_ID");
		functionalIdNull = _rs.wasNull();
		maintenanceGroup = _rs.getString("MAINTENANCE_GROUP");
		maintenanceGroupNull = _rs.wasNull();
		operationCondition = _rs.getString("OPERATION_CONDITION");
		operationConditionNull = _rs.wasNull();
		intervalType = _rs.getString("INTERVAL_TYPE");
		intervalTypeNull = _rs.wasNull();
		daysBefore = _rs.getLong("DAYS_BEFORE");
		daysBeforeNull = _rs.wasNull();
		// getBoolean maps the stored number back to the flag: 0 gives false and 1 gives true; a
		// NULL gives false with the Null flag set.
		updated = _rs.getBoolean("UPDATED");
		updatedNull = _rs.wasNull();
		vActual = _rs.getLong("V_ACTUAL");
		vActualNull = _rs.wasNull();
		vGen = _rs.getLong("V_GEN");
		vGenNull = _rs.wasNull();
		// A freshly loaded object has nothing pending, so an immediate update runs no statement.
		resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with the optional WHERE and ORDER BY text inserted verbatim and returns a
	 * Vector holding one loaded object per row, in result order, or an empty Vector when nothing
	 * matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_AC_MTO_SIM_DETAIL ";
		// A null or blank condition is treated as absent and the whole table is read.
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		// The sort text follows the optional WHERE text, for example where "TYPE='A'" and sort
		// "END_DATE" give "... WHERE TYPE='A'  ORDER BY END_DATE ".
		if ((_sort != null) && (_sort.trim().length() > 0))
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmAcMtoSimDetailes = new Vector();
		// Each row gets its own object so the elements do not share state.
		while (ls_rs.next())
		{
			CenmanEmAcMtoSimDetail myCenmanEmAcMtoSimDetail = new CenmanEmAcMtoSimDetail();
			myCenmanEmAcMtoSimDetail.loadResultSet(ls_rs);
			myCenmanEmAcMtoSimDetailes.addElement(myCenmanEmAcMtoSimDetail);
		}
		// Result set and statement are closed only once all rows have been read.
		ls_rs.close();
		myStatement.close();
		return myCenmanEmAcMtoSimDetailes;
	}

	/**
	 * Same query as search, but rows are turned into objects one at a time as the caller iterates.
	 * The statement and result set stay open until the caller calls close on the returned
	 * iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EM_AC_MTO_SIM_DETAIL ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator constructor already moves to the first row, so hasNext is valid straight
		// away.
		ISQLIterator itCenmanEmAcMtoSimDetailes = new SQLIterator(ls_rs);
		return itCenmanEmAcMtoSimDetailes;
	}

	/**
	 * Counts the rows selected by the optional WHERE text.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_SIM_DETAIL ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always returns exactly one row, so the result of next is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Totals one column over the rows selected by the optional WHERE text; the column name and
	 * condition are placed into the SQL text as given. When no row matches or all values are NULL,
	 * SUM yields SQL NULL and getDouble returns 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_SIM_DETAIL ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// An aggregate query without GROUP BY returns one row, so the cursor is moved onto it
		// without checking.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies an SQL aggregate function named by _function to one column, for example "MAX" and
	 * "END_DATE" give SELECT MAX(END_DATE) AS CALCULATION. Returns the value converted for Java
	 * use, or null when the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_SIM_DETAIL ";
		if ((_where != null) && (_where.trim().length() > 0))
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// Guarded by next so that no row leaves the result as null.
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date; any
			// other type, such as a String, is returned as the driver produced it.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double((((BigDecimal)obj_result).doubleValue()));
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Largest value of the named column over the selected rows, typed as described for
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Smallest value of the named column over the selected rows, typed as described for
	 * functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Draws the next value of the CENMAN_SEQ_EM_AC_MTO_SIM_DET sequence through the default
	 * generator, passing this class's name, and stores it as the key through
	 * setIdSimulationDetail, which marks the key column modified for the next insert.
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		setIdSimulationDetail(
		 SequenceGeneratorManager.getInstance().getDefaultGenerator().
		 getSequence("CENMAN_SEQ_EM_AC_MTO_SIM_DET", getClass().getName(), _connection)
		);
	}

	/**
	 * Same as newId(Connection), but borrows a connection from Pool for the call.
	 */
	public void newId()
		throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			// The borrowed connection is handed back to the pool even when fetching the sequence
			// value throws.
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}



	/**
	 * Forward-only iterator over a result set of table rows, using one row of look-ahead. It takes
	 * ownership of the result set and its statement, closing both in close.
	 */
	protected static class SQLIterator
		implements ISQLIterator
	{
		/**
		 * Result set being walked; its statement is closed through it in close.
		 */
		ResultSet rs;
		/**
		 * Look-ahead flag: true while the cursor sits on a row that next has not yet returned.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs)
			throws SQLException
		{
			rs = _rs;
			// Moving to the first row here is what lets hasNext answer without touching the
			// cursor.
			ne = rs.next();
		}

		public boolean hasNext()
			throws SQLException
		{
			// Answers from the stored flag, so repeated calls do not advance the cursor.
			return ne;
		}

		/**
		 * Loads the current row into a new object, then advances the cursor and records whether
		 * another row exists; once the rows run out it throws NoSuchElementException.
		 */
		public Object next()
			throws SQLException
		{
			if (hasNext())
			{
				CenmanEmAcMtoSimDetail myCenmanEmAcMtoSimDetail = new CenmanEmAcMtoSimDetail();
				myCenmanEmAcMtoSimDetail.loadResultSet(rs);
				// The cursor is advanced only after loadResultSet has read the current row, since
				// loading reads columns from the row under the cursor.
				ne = rs.next();
				return myCenmanEmAcMtoSimDetail;
			}
			throw new NoSuchElementException();
		}

		public void close()
			throws SQLException
		{
			// Closes the statement that produced the rows and then the result set itself; it must
			// be called by the user of the iterator, since nothing else closes them.
			rs.getStatement().close();
			rs.close();
		}

	}


}

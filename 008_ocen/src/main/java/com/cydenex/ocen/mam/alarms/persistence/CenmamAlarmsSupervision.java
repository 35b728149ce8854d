package com.cydenex.ocen.mam.alarms.persistence;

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

public class CenmamAlarmsSupervision{

    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_ALARMS_SUPERVISION(ID_ALARM_SUPERVISION,ID_ALARM,VALUE,PERCENT_MAX,ADVANCE,BEGIN_DATE_TS,RANGE,N_VALID_DATA,SAMPLES,FLAG_SOUND,LIM,LIM_MAX,LIM_AUX,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DATE_ALARM_TS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAM_ALARMS_SUPERVISION WHERE ID_ALARM_SUPERVISION=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAM_ALARMS_SUPERVISION WHERE ID_ALARM_SUPERVISION=?";

    /** Holds value of property idAlarmSupervision. */
    private long idAlarmSupervision;

    /** Property idAlarmSupervision is null. */
    private boolean idAlarmSupervisionNull = true;

    /** Property idAlarmSupervision has been modified. */
    private boolean idAlarmSupervisionModified = false;

    /** Holds value of property idAlarm. */
    private long idAlarm;

    /** Property idAlarm is null. */
    private boolean idAlarmNull = true;

    /** Property idAlarm has been modified. */
    private boolean idAlarmModified = false;

    /** Holds value of property value. */
    private double value;

    /** Property value is null. */
    private boolean valueNull = true;

    /** Property value has been modified. */
    private boolean valueModified = false;

    /** Holds value of property percentMax. */
    private double percentMax;

    /** Property percentMax is null. */
    private boolean percentMaxNull = true;

    /** Property percentMax has been modified. */
    private boolean percentMaxModified = false;

    /** Holds value of property advance. */
    private double advance;

    /** Property advance is null. */
    private boolean advanceNull = true;

    /** Property advance has been modified. */
    private boolean advanceModified = false;

    /** Holds value of property beginDateTs. */
    private Timestamp beginDateTs;

    /** Property beginDateTs is null. */
    private boolean beginDateTsNull = true;

    /** Property beginDateTs has been modified. */
    private boolean beginDateTsModified = false;

    /** Holds value of property range. */
    private long range;

    /** Property range is null. */
    private boolean rangeNull = true;

    /** Property range has been modified. */
    private boolean rangeModified = false;

    /** Holds value of property nValidData. */
    private double nValidData;

    /** Property nValidData is null. */
    private boolean nValidDataNull = true;

    /** Property nValidData has been modified. */
    private boolean nValidDataModified = false;

    /** Holds value of property samples. */
    private long samples;

    /** Property samples is null. */
    private boolean samplesNull = true;

    /** Property samples has been modified. */
    private boolean samplesModified = false;

    /** Holds value of property flagSound. */
    private boolean flagSound;

    /** Property flagSound is null. */
    private boolean flagSoundNull = true;

    /** Property flagSound has been modified. */
    private boolean flagSoundModified = false;

    /** Holds value of property lim. */
    private double lim;

    /** Property lim is null. */
    private boolean limNull = true;

    /** Property lim has been modified. */
    private boolean limModified = false;

    /** Holds value of property limMax. */
    private double limMax;

    /** Property limMax is null. */
    private boolean limMaxNull = true;

    /** Property limMax has been modified. */
    private boolean limMaxModified = false;

    /** Holds value of property limAux. */
    private double limAux;

    /** Property limAux is null. */
    private boolean limAuxNull = true;

    /** Property limAux has been modified. */
    private boolean limAuxModified = false;

    /** Holds value of property createDate. */
    private Date createDate;

    /** Property createDate is null. */
    private boolean createDateNull = true;

    /** Property createDate has been modified. */
    private boolean createDateModified = false;

    /** Holds value of property updateDate. */
    private Date updateDate;

    /** Property updateDate is null. */
    private boolean updateDateNull = true;

    /** Property updateDate has been modified. */
    private boolean updateDateModified = false;

    /** Holds value of property updateProgram. */
    private String updateProgram;

    /** Property updateProgram is null. */
    private boolean updateProgramNull = true;

    /** Property updateProgram has been modified. */
    private boolean updateProgramModified = false;

    /** Holds value of property updateUser. */
    private String updateUser;

    /** Property updateUser is null. */
    private boolean updateUserNull = true;

    /** Property updateUser has been modified. */
    private boolean updateUserModified = false;

    /** Holds value of property optimistLock. */
    private long optimistLock;

    /** Property optimistLock is null. */
    private boolean optimistLockNull = true;

    /** Property optimistLock has been modified. */
    private boolean optimistLockModified = false;

    /** Holds value of property dateAlarmTs. */
    private Timestamp dateAlarmTs;

    /** Property dateAlarmTs is null. */
    private boolean dateAlarmTsNull = true;

    /** Property dateAlarmTs has been modified. */
    private boolean dateAlarmTsModified = false;

    /** Creates a new instance of CenmamAlarmsSupervision */
    public CenmamAlarmsSupervision() {
    }

    /** Getter for property idAlarmSupervision.
     * @return Value of property idAlarmSupervision.
     */
    public long getIdAlarmSupervision() {
        return this.idAlarmSupervision;
    }

    /** Setter for property idAlarmSupervision.
     * @param idAlarmSupervision New value of property idAlarmSupervision.
     */
    public void setIdAlarmSupervision(long idAlarmSupervision) {
        this.idAlarmSupervision = idAlarmSupervision;
        idAlarmSupervisionModified = true;
        idAlarmSupervisionNull = false;
    }

    /** Setter for property idAlarmSupervision to null value.
     */
    public void setNullIdAlarmSupervision() {
        idAlarmSupervision = 0L;
        idAlarmSupervisionModified = true;
        idAlarmSupervisionNull = true;
    }

    /** Sum of idAlarmSupervision on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumIdAlarmSupervision(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ALARM_SUPERVISION");
    }

    /** Test if property idAlarmSupervision is null.
     * @return true if null, false if not null
     */
    public boolean isNullIdAlarmSupervision() {
        return idAlarmSupervisionNull;
    }

    /** Getter for property idAlarm.
     * @return Value of property idAlarm.
     */
    public long getIdAlarm() {
        return this.idAlarm;
    }

    /** Setter for property idAlarm.
     * @param idAlarm New value of property idAlarm.
     */
    public void setIdAlarm(long idAlarm) {
        this.idAlarm = idAlarm;
        idAlarmModified = true;
        idAlarmNull = false;
    }

    /** Setter for property idAlarm to null value.
     */
    public void setNullIdAlarm() {
        idAlarm = 0L;
        idAlarmModified = true;
        idAlarmNull = true;
    }

    /** Sum of idAlarm on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumIdAlarm(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ALARM");
    }

    /** Test if property idAlarm is null.
     * @return true if null, false if not null
     */
    public boolean isNullIdAlarm() {
        return idAlarmNull;
    }

    /** Getter for property value.
     * @return Value of property value.
     */
    public double getValue() {
        return this.value;
    }

    /** Setter for property value.
     * @param value New value of property value.
     */
    public void setValue(double value) {
        this.value = value;
        valueModified = true;
        valueNull = false;
    }

    /** Setter for property value to null value.
     */
    public void setNullValue() {
        value = 0.0;
        valueModified = true;
        valueNull = true;
    }

    /** Sum of value on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumValue(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "VALUE");
    }

    /** Test if property value is null.
     * @return true if null, false if not null
     */
    public boolean isNullValue() {
        return valueNull;
    }

    /** Getter for property percentMax.
     * @return Value of property percentMax.
     */
    public double getPercentMax() {
        return this.percentMax;
    }

    /** Setter for property percentMax.
     * @param percentMax New value of property percentMax.
     */
    public void setPercentMax(double percentMax) {
        this.percentMax = percentMax;
        percentMaxModified = true;
        percentMaxNull = false;
    }

    /** Setter for property percentMax to null value.
     */
    public void setNullPercentMax() {
        percentMax = 0.0;
        percentMaxModified = true;
        percentMaxNull = true;
    }

    /** Sum of percentMax on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumPercentMax(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "PERCENT_MAX");
    }

    /** Test if property percentMax is null.
     * @return true if null, false if not null
     */
    public boolean isNullPercentMax() {
        return percentMaxNull;
    }

    /** Getter for property advance.
     * @return Value of property advance.
     */
    public double getAdvance() {
        return this.advance;
    }

    /** Setter for property advance.
     * @param advance New value of property advance.
     */
    public void setAdvance(double advance) {
        this.advance = advance;
        advanceModified = true;
        advanceNull = false;
    }

    /** Setter for property advance to null value.
     */
    public void setNullAdvance() {
        advance = 0.0;
        advanceModified = true;
        advanceNull = true;
    }

    /** Sum of advance on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumAdvance(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "ADVANCE");
    }

    /** Test if property advance is null.
     * @return true if null, false if not null
     */
    public boolean isNullAdvance() {
        return advanceNull;
    }

    /** Getter for property beginDateTs.
     * @return Value of property beginDateTs.
     */
    public Timestamp getBeginDateTs() {
        return this.beginDateTs;
    }

    /** Setter for property beginDateTs.
     * @param beginDateTs New value of property beginDateTs.
     */
    public void setBeginDateTs(Timestamp beginDateTs) {
        this.beginDateTs = beginDateTs;
        beginDateTsModified = true;
        beginDateTsNull = (beginDateTs == null);
    }

    /** Setter for property beginDateTs to null value.
     */
    public void setNullBeginDateTs() {
        beginDateTs = null;
        beginDateTsModified = true;
        beginDateTsNull = true;
    }

    /** Test if property beginDateTs is null.
     * @return true if null, false if not null
     */
    public boolean isNullBeginDateTs() {
        return beginDateTsNull;
    }

    /** Getter for property range.
     * @return Value of property range.
     */
    public long getRange() {
        return this.range;
    }

    /** Setter for property range.
     * @param range New value of property range.
     */
    public void setRange(long range) {
        this.range = range;
        rangeModified = true;
        rangeNull = false;
    }

    /** Setter for property range to null value.
     */
    public void setNullRange() {
        range = 0L;
        rangeModified = true;
        rangeNull = true;
    }

    /** Sum of range on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumRange(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "RANGE");
    }

    /** Test if property range is null.
     * @return true if null, false if not null
     */
    public boolean isNullRange() {
        return rangeNull;
    }

    /** Getter for property nValidData.
     * @return Value of property nValidData.
     */
    public double getNValidData() {
        return this.nValidData;
    }

    /** Setter for property nValidData.
     * @param nValidData New value of property nValidData.
     */
    public void setNValidData(double nValidData) {
        this.nValidData = nValidData;
        nValidDataModified = true;
        nValidDataNull = false;
    }

    /** Setter for property nValidData to null value.
     */
    public void setNullNValidData() {
        nValidData = 0.0;
        nValidDataModified = true;
        nValidDataNull = true;
    }

    /** Sum of nValidData on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumNValidData(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "N_VALID_DATA");
    }

    /** Test if property nValidData is null.
     * @return true if null, false if not null
     */
    public boolean isNullNValidData() {
        return nValidDataNull;
    }

    /** Getter for property samples.
     * @return Value of property samples.
     */
    public long getSamples() {
        return this.samples;
    }

    /** Setter for property samples.
     * @param samples New value of property samples.
     */
    public void setSamples(long samples) {
        this.samples = samples;
        samplesModified = true;
        samplesNull = false;
    }

    /** Setter for property samples to null value.
     */
    public void setNullSamples() {
        samples = 0L;
        samplesModified = true;
        samplesNull = true;
    }

    /** Sum of samples on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumSamples(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "SAMPLES");
    }

    /** Test if property samples is null.
     * @return true if null, false if not null
     */
    public boolean isNullSamples() {
        return samplesNull;
    }

    /** Getter for property flagSound.
     * @return Value of property flagSound.
     */
    public boolean getFlagSound() {
        return this.flagSound;
    }

    /** Setter for property flagSound.
     * @param flagSound New value of property flagSound.
     */
    public void setFlagSound(boolean flagSound) {
        this.flagSound = flagSound;
        flagSoundModified = true;
        flagSoundNull = false;
    }

    /** Setter for property flagSound to null value.
     */
    public void setNullFlagSound() {
        flagSound = false;
        flagSoundModified = true;
        flagSoundNull = true;
    }

    /** Sum of flagSound on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumFlagSound(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "FLAG_SOUND");
    }

    /** Test if property flagSound is null.
     * @return true if null, false if not null
     */
    public boolean isNullFlagSound() {
        return flagSoundNull;
    }

    /** Getter for property lim.
     * @return Value of property lim.
     */
    public double getLim() {
        return this.lim;
    }

    /** Setter for property lim.
     * @param lim New value of property lim.
     */
    public void setLim(double lim) {
        this.lim = lim;
        limModified = true;
        limNull = false;
    }

    /** Setter for property lim to null value.
     */
    public void setNullLim() {
        lim = 0.0;
        limModified = true;
        limNull = true;
    }

    /** Sum of lim on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumLim(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "LIM");
    }

    /** Test if property lim is null.
     * @return true if null, false if not null
     */
    public boolean isNullLim() {
        return limNull;
    }

    /** Getter for property limMax.
     * @return Value of property limMax.
     */
    public double getLimMax() {
        return this.limMax;
    }

    /** Setter for property limMax.
     * @param limMax New value of property limMax.
     */
    public void setLimMax(double limMax) {
        this.limMax = limMax;
        limMaxModified = true;
        limMaxNull = false;
    }

    /** Setter for property limMax to null value.
     */
    public void setNullLimMax() {
        limMax = 0.0;
        limMaxModified = true;
        limMaxNull = true;
    }

    /** Sum of limMax on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumLimMax(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "LIM_MAX");
    }

    /** Test if property limMax is null.
     * @return true if null, false if not null
     */
    public boolean isNullLimMax() {
        return limMaxNull;
    }

    /** Getter for property limAux.
     * @return Value of property limAux.
     */
    public double getLimAux() {
        return this.limAux;
    }

    /** Setter for property limAux.
     * @param limAux New value of property limAux.
     */
    public void setLimAux(double limAux) {
        this.limAux = limAux;
        limAuxModified = true;
        limAuxNull = false;
    }

    /** Setter for property limAux to null value.
     */
    public void setNullLimAux() {
        limAux = 0.0;
        limAuxModified = true;
        limAuxNull = true;
    }

    /** Sum of limAux on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumLimAux(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "LIM_AUX");
    }

    /** Test if property limAux is null.
     * @return true if null, false if not null
     */
    public boolean isNullLimAux() {
        return limAuxNull;
    }

    /** Getter for property createDate.
     * @return Value of property createDate.
     */
    public Date getCreateDate() {
        return this.createDate;
    }

    /** Setter for property createDate.
     * It forces that the date has no time fields.
     * @see #setCreateDateExtended
     * @param createDate New value of property createDate.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(createDate);
        createDateModified = true;
        createDateNull = (this.createDate == null);
    }

    /** Setter for property createDate.
     * It allows the date to have time fields.
     * @param createDate New value of property createDate.
     * @see #setCreateDate
     */
    public void setCreateDateExtended(Date createDate) {
        this.createDate = createDate;
        createDateModified = true;
        createDateNull = (this.createDate == null);
    }

    /** Setter for property createDate to null value.
     */
    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    /** Test if property createDate is null.
     * @return true if null, false if not null
     */
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    /** Getter for property updateDate.
     * @return Value of property updateDate.
     */
    public Date getUpdateDate() {
        return this.updateDate;
    }

    /** Setter for property updateDate.
     * It forces that the date has no time fields.
     * @see #setUpdateDateExtended
     * @param updateDate New value of property updateDate.
     */
    public void setUpdateDate(Date updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(updateDate);
        updateDateModified = true;
        updateDateNull = (this.updateDate == null);
    }

    /** Setter for property updateDate.
     * It allows the date to have time fields.
     * @param updateDate New value of property updateDate.
     * @see #setUpdateDate
     */
    public void setUpdateDateExtended(Date updateDate) {
        this.updateDate = updateDate;
        updateDateModified = true;
        updateDateNull = (this.updateDate == null);
    }

    /** Setter for property updateDate to null value.
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    /** Test if property updateDate is null.
     * @return true if null, false if not null
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /** Getter for property updateProgram.
     * @return Value of property updateProgram.
     */
    public String getUpdateProgram() {
        if (this.updateProgram == null) {
            return "";
        } else if (this.updateProgram.equals("null")) {
            return "";
        }
        return this.updateProgram;
    }

    /** Setter for property updateProgram.
     * @param updateProgram New value of property updateProgram.
     */
    public void setUpdateProgram(String updateProgram) {
        this.updateProgram = updateProgram;
        updateProgramModified = true;
        updateProgramNull = (this.updateProgram == null);
    }

    /** Setter for property updateProgram to null value.
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    /** Test if property updateProgram is null.
     * @return true if null, false if not null
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /** Getter for property updateUser.
     * @return Value of property updateUser.
     */
    public String getUpdateUser() {
        if (this.updateUser == null) {
            return "";
        } else if (this.updateUser.equals("null")) {
            return "";
        }
        return this.updateUser;
    }

    /** Setter for property updateUser.
     * @param updateUser New value of property updateUser.
     */
    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
        updateUserModified = true;
        updateUserNull = (this.updateUser == null);
    }

    /** Setter for property updateUser to null value.
     */
    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /** Test if property updateUser is null.
     * @return true if null, false if not null
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /** Getter for property optimistLock.
     * @return Value of property optimistLock.
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }

    /** Setter for property optimistLock.
     * @param optimistLock New value of property optimistLock.
     */
    public void setOptimistLock(long optimistLock) {
        this.optimistLock = optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /** Setter for property optimistLock to null value.
     */
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /** Sum of optimistLock on a search on the table.
     * @param _connection Connection to database.
     * @param _where SQL Where clausule.
     * @return The sum calculated.
     * @exception SQLException Any exception thrown by JDBC
     */
    public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /** Test if property optimistLock is null.
     * @return true if null, false if not null
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /** Getter for property dateAlarmTs.
     * @return Value of property dateAlarmTs.
     */
    public Timestamp getDateAlarmTs() {
        return this.dateAlarmTs;
    }

    /** Setter for property dateAlarmTs.
     * @param dateAlarmTs New value of property dateAlarmTs.
     */
    public void setDateAlarmTs(Timestamp dateAlarmTs) {
        this.dateAlarmTs = dateAlarmTs;
        dateAlarmTsModified = true;
        dateAlarmTsNull = (dateAlarmTs == null);
    }

    /** Setter for property dateAlarmTs to null value.
     */
    public void setNullDateAlarmTs() {
        dateAlarmTs = null;
        dateAlarmTsModified = true;
        dateAlarmTsNull = true;
    }

    /** Test if property dateAlarmTs is null.
     * @return true if null, false if not null
     */
    public boolean isNullDateAlarmTs() {
        return dateAlarmTsNull;
    }


    /** Copies this object.
     * @return The copy of the object.
     */
    public CenmamAlarmsSupervision copy() {

	CenmamAlarmsSupervision newObj        = new CenmamAlarmsSupervision();
	if (idAlarmSupervisionNull) {
		newObj.setNullIdAlarmSupervision();
	} else {
		newObj.setIdAlarmSupervision(getIdAlarmSupervision());
	}
	if (idAlarmNull) {
		newObj.setNullIdAlarm();
	} else {
		newObj.setIdAlarm(getIdAlarm());
	}
	if (valueNull) {
		newObj.setNullValue();
	} else {
		newObj.setValue(getValue());
	}
	if (percentMaxNull) {
		newObj.setNullPercentMax();
	} else {
		newObj.setPercentMax(getPercentMax());
	}
	if (advanceNull) {
		newObj.setNullAdvance();
	} else {
		newObj.setAdvance(getAdvance());
	}
	if (beginDateTsNull) {
		newObj.setNullBeginDateTs();
	} else {
		newObj.setBeginDateTs(getBeginDateTs());
	}
	if (rangeNull) {
		newObj.setNullRange();
	} else {
		newObj.setRange(getRange());
	}
	if (nValidDataNull) {
		newObj.setNullNValidData();
	} else {
		newObj.setNValidData(getNValidData());
	}
	if (samplesNull) {
		newObj.setNullSamples();
	} else {
		newObj.setSamples(getSamples());
	}
	if (flagSoundNull) {
		newObj.setNullFlagSound();
	} else {
		newObj.setFlagSound(getFlagSound());
	}
	if (limNull) {
		newObj.setNullLim();
	} else {
		newObj.setLim(getLim());
	}
	if (limMaxNull) {
		newObj.setNullLimMax();
	} else {
		newObj.setLimMax(getLimMax());
	}
	if (limAuxNull) {
		newObj.setNullLimAux();
	} else {
		newObj.setLimAux(getLimAux());
	}
	if (createDateNull) {
		newObj.setNullCreateDate();
	} else {
		newObj.setCreateDate(getCreateDate());
	}
	if (updateDateNull) {
		newObj.setNullUpdateDate();
	} else {
		newObj.setUpdateDate(getUpdateDate());
	}
	if (updateProgramNull) {
		newObj.setNullUpdateProgram();
	} else {
		newObj.setUpdateProgram(getUpdateProgram());
	}
	if (updateUserNull) {
		newObj.setNullUpdateUser();
	} else {
		newObj.setUpdateUser(getUpdateUser());
	}
	if (optimistLockNull) {
		newObj.setNullOptimistLock();
	} else {
		newObj.setOptimistLock(getOptimistLock());
	}
	if (dateAlarmTsNull) {
		newObj.setNullDateAlarmTs();
	} else {
		newObj.setDateAlarmTs(getDateAlarmTs());
	}
        return newObj;
    }

    /** Resets the modified flags in the fields of the object to false.
     */
    protected void resetModifiedFlags() {

        idAlarmSupervisionModified = false;
        idAlarmModified = false;
        valueModified = false;
        percentMaxModified = false;
        advanceModified = false;
        beginDateTsModified = false;
        rangeModified = false;
        nValidDataModified = false;
        samplesModified = false;
        flagSoundModified = false;
        limModified = false;
        limMaxModified = false;
        limAuxModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        dateAlarmTsModified = false;
    }

    /** Sets the modified flags in the fields of the object to true.
     */
    protected void setModifiedFlags() {
        idAlarmSupervisionModified = true;
        idAlarmModified = true;
        valueModified = true;
        percentMaxModified = true;
        advanceModified = true;
        beginDateTsModified = true;
        rangeModified = true;
        nValidDataModified = true;
        samplesModified = true;
        flagSoundModified = true;
        limModified = true;
        limMaxModified = true;
        limAuxModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        dateAlarmTsModified = true;
    }

    /** Saves the object to the DB.
     * @exception SQLException Any exception thrown by JDBC
     * @param _connection Connection to database.
     * @return true, once the object has been saved.
     */
    public boolean insert(Connection _connection)
        throws SQLException {

        StringBuffer strColumns = new StringBuffer(245);
        StringBuffer strValues = new StringBuffer(57);
        char cFirstTime = ' ';
        // Create the list of columns and values to write, based in the modified fields
        if (idAlarmSupervisionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ALARM_SUPERVISION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idAlarmModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ALARM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valueModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (percentMaxModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PERCENT_MAX");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (advanceModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ADVANCE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (beginDateTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("BEGIN_DATE_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (rangeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("RANGE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nValidDataModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_VALID_DATA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (samplesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("SAMPLES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flagSoundModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_SOUND");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (limModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LIM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (limMaxModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LIM_MAX");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (limAuxModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LIM_AUX");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (dateAlarmTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATE_ALARM_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ");
        strSentence.append("CENMAM_ALARMS_SUPERVISION");
        strSentence.append("(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // Write in the prepared statement the values for the modified fields
            if (idAlarmSupervisionModified) {
	        if (idAlarmSupervisionNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	                ps.setLong(iIndex,idAlarmSupervision);
	        }
                iIndex++;
            }
            if (idAlarmModified) {
	        if (idAlarmNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	                ps.setLong(iIndex,idAlarm);
	        }
                iIndex++;
            }
            if (valueModified) {
	        if (valueNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	        } else {
	                ps.setDouble(iIndex,value);
	        }
                iIndex++;
            }
            if (percentMaxModified) {
	        if (percentMaxNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	        } else {
	                ps.setDouble(iIndex,percentMax);
	        }
                iIndex++;
            }
            if (advanceModified) {
	        if (advanceNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	        } else {
	                ps.setDouble(iIndex,advance);
	        }
                iIndex++;
            }
            if (beginDateTsModified) {
	        if (beginDateTsNull) {
	                ps.setNull(iIndex, Types.TIMESTAMP);
	        } else {
	                ps.setTimestamp(iIndex,beginDateTs);
	        }
                iIndex++;
            }
            if (rangeModified) {
	        if (rangeNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	                ps.setLong(iIndex,range);
	        }
                iIndex++;
            }
            if (nValidDataModified) {
	        if (nValidDataNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	        } else {
	                ps.setDouble(iIndex,nValidData);
	        }
                iIndex++;
            }
            if (samplesModified) {
	        if (samplesNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	        } else {
	                ps.setLong(iIndex,samples);
	        }
                iIndex++;
            }
            if (flagSoundModified) {
	        if (flagSoundNull) {
	                ps.setNull(iIndex, Types.NUMERIC);
	        } else if (flagSound) {
	                ps.setInt(iIndex,1);
                } else {
                        ps.setInt(iIndex,0);
                }
                iIndex++;
            }
            if (limModified) {
	        if (limNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	        } else {
	                ps.setDouble(iIndex,lim);
	        }
                iIndex++;
            }
            if (limMaxModified) {
	        if (limMaxNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	        } else {
	                ps.setDouble(iIndex,limMax);
	        }
                iIndex++;
            }
            if (limAuxModified) {
	        if (limAuxNull) {
	                ps.setNull(iIndex, Types.DOUBLE);
	        } else {
	                ps.setDouble(iIndex,limAux);
	        }
                iIndex++;
            }
            if (createDateModified) {
	        if (createDateNull) {
	                ps.setNull(iIndex, Types.DATE);
	        } else {
	                ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
	        }
                iIndex++;
            }
            if (updateDateModified) {
	        if (updateDateNull) {
	                ps.setNull(iIndex, Types.DATE);
	        } else {
	                ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
	        }
                iIndex++;
            }
            if (updateProgramModified) {
	        if (updateProgramNull) {
	                ps.setNull(iIndex, Types.VARCHAR);
	        } else {
	                ps.setString(iIndex,updateProgram);
	        }
                iIndex++;
            }
            if (updateUserModified) {
	        if (updateUserNull) {
	                ps.setNull(iIndex, Types.VARCHAR);
	        } else {
	                ps.setString(iIndex,updateUser);
	        }
                iIndex++;
            }
            if (dateAlarmTsModified) {
	        if (dateAlarmTsNull) {
	                ps.setNull(iIndex, Types.TIMESTAMP);
	        } else {
	                ps.setTimestamp(iIndex,dateAlarmTs);
	        }
                iIndex++;
            }

            // Writes in the optimist lock column always to a 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();
        return true;
    }

    public boolean insertAll(Connection _connection)
        throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
	    ps = _connection.prepareStatement(SQL_INSERT_ALL);

	    // Write in the prepared statement the values for all fields.
	    if (idAlarmSupervisionNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	    } else {
	            ps.setLong(iIndex,idAlarmSupervision);
	    }
            iIndex++;
	    if (idAlarmNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	    } else {
	            ps.setLong(iIndex,idAlarm);
	    }
            iIndex++;
	    if (valueNull) {
	            ps.setNull(iIndex, Types.DOUBLE);
	    } else {
	            ps.setDouble(iIndex,value);
	    }
            iIndex++;
	    if (percentMaxNull) {
	            ps.setNull(iIndex, Types.DOUBLE);
	    } else {
	            ps.setDouble(iIndex,percentMax);
	    }
            iIndex++;
	    if (advanceNull) {
	            ps.setNull(iIndex, Types.DOUBLE);
	    } else {
	            ps.setDouble(iIndex,advance);
	    }
            iIndex++;
	    if (beginDateTsNull) {
	            ps.setNull(iIndex, Types.TIMESTAMP);
	    } else {
	            ps.setTimestamp(iIndex,new Timestamp(beginDateTs.getTime()));
	    }
            iIndex++;
	    if (rangeNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	    } else {
	            ps.setLong(iIndex,range);
	    }
            iIndex++;
	    if (nValidDataNull) {
	            ps.setNull(iIndex, Types.DOUBLE);
	    } else {
	            ps.setDouble(iIndex,nValidData);
	    }
            iIndex++;
	    if (samplesNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	    } else {
	            ps.setLong(iIndex,samples);
	    }
            iIndex++;
	    if (flagSoundNull) {
	            ps.setNull(iIndex, Types.NUMERIC);
	    } else {
	            ps.setInt(iIndex,(flagSound ? 1 : 0));
	    }
            iIndex++;
	    if (limNull) {
	            ps.setNull(iIndex, Types.DOUBLE);
	    } else {
	            ps.setDouble(iIndex,lim);
	    }
            iIndex++;
	    if (limMaxNull) {
	            ps.setNull(iIndex, Types.DOUBLE);
	    } else {
	            ps.setDouble(iIndex,limMax);
	    }
            iIndex++;
	    if (limAuxNull) {
	            ps.setNull(iIndex, Types.DOUBLE);
	    } else {
	            ps.setDouble(iIndex,limAux);
	    }
            iIndex++;
	    if (createDateNull) {
	            ps.setNull(iIndex, Types.DATE);
	    } else {
	            ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
	    }
            iIndex++;
	    if (updateDateNull) {
	            ps.setNull(iIndex, Types.DATE);
	    } else {
	            ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
	    }
            iIndex++;
	    if (updateProgramNull) {
	            ps.setNull(iIndex, Types.VARCHAR);
	    } else {
	            ps.setString(iIndex,updateProgram);
	    }
            iIndex++;
	    if (updateUserNull) {
	            ps.setNull(iIndex, Types.VARCHAR);
	    } else {
	            ps.setString(iIndex,updateUser);
	    }
            iIndex++;
	    if (dateAlarmTsNull) {
	            ps.setNull(iIndex, Types.TIMESTAMP);
	    } else {
	            ps.setTimestamp(iIndex,new Timestamp(dateAlarmTs.getTime()));
	    }
            iIndex++;

            // Writes in the optimist lock column always to a 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        resetModifiedFlags();
        return true;

    }

    /** Updates the object in the DB for the modified fields.
     * @exception SQLException Any exception thrown by JDBC
     * @param _connection Connection to database.
     * @return true, also when no field has been modified and nothing is written.
     * @exception GcgcCorruptedRegisterException when update returns 0.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {

        // Create the list of columns and values to write, based in the modified fields
        StringBuffer strSet = new StringBuffer(283);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (idAlarmSupervisionModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ALARM_SUPERVISION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idAlarmModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ALARM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valueModified) {
            strSet.append(cFirstTime);
            strSet.append("VALUE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (percentMaxModified) {
            strSet.append(cFirstTime);
            strSet.append("PERCENT_MAX");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (advanceModified) {
            strSet.append(cFirstTime);
            strSet.append("ADVANCE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (beginDateTsModified) {
            strSet.append(cFirstTime);
            strSet.append("BEGIN_DATE_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (rangeModified) {
            strSet.append(cFirstTime);
            strSet.append("RANGE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nValidDataModified) {
            strSet.append(cFirstTime);
            strSet.append("N_VALID_DATA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (samplesModified) {
            strSet.append(cFirstTime);
            strSet.append("SAMPLES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flagSoundModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_SOUND");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (limModified) {
            strSet.append(cFirstTime);
            strSet.append("LIM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (limMaxModified) {
            strSet.append(cFirstTime);
            strSet.append("LIM_MAX");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (limAuxModified) {
            strSet.append(cFirstTime);
            strSet.append("LIM_AUX");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (dateAlarmTsModified) {
            strSet.append(cFirstTime);
            strSet.append("DATE_ALARM_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(86 + strSet.length());
            strSentence.append("UPDATE ");
            strSentence.append("CENMAM_ALARMS_SUPERVISION");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");
            strSentence.append("ID_ALARM_SUPERVISION");
            strSentence.append("=? AND ");
            strSentence.append("OPTIMIST_LOCK");
            strSentence.append("=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Write in the prepared statement the values for the modified fields
                if (idAlarmSupervisionModified) {
	            if (idAlarmSupervisionNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	            } else {
	                    psUpdate.setLong(iIndex,idAlarmSupervision);
	            }
                    iIndex++;
                }
                if (idAlarmModified) {
	            if (idAlarmNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	            } else {
	                    psUpdate.setLong(iIndex,idAlarm);
	            }
                    iIndex++;
                }
                if (valueModified) {
	            if (valueNull) {
	                    psUpdate.setNull(iIndex, Types.DOUBLE);
	            } else {
	                    psUpdate.setDouble(iIndex,value);
	            }
                    iIndex++;
                }
                if (percentMaxModified) {
	            if (percentMaxNull) {
	                    psUpdate.setNull(iIndex, Types.DOUBLE);
	            } else {
	                    psUpdate.setDouble(iIndex,percentMax);
	            }
                    iIndex++;
                }
                if (advanceModified) {
	            if (advanceNull) {
	                    psUpdate.setNull(iIndex, Types.DOUBLE);
	            } else {
	                    psUpdate.setDouble(iIndex,advance);
	            }
                    iIndex++;
                }
                if (beginDateTsModified) {
	            if (beginDateTsNull) {
	                    psUpdate.setNull(iIndex, Types.TIMESTAMP);
	            } else {
	                    psUpdate.setTimestamp(iIndex,beginDateTs);
	            }
                    iIndex++;
                }
                if (rangeModified) {
	            if (rangeNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	            } else {
	                    psUpdate.setLong(iIndex,range);
	            }
                    iIndex++;
                }
                if (nValidDataModified) {
	            if (nValidDataNull) {
	                    psUpdate.setNull(iIndex, Types.DOUBLE);
	            } else {
	                    psUpdate.setDouble(iIndex,nValidData);
	            }
                    iIndex++;
                }
                if (samplesModified) {
	            if (samplesNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	            } else {
	                    psUpdate.setLong(iIndex,samples);
	            }
                    iIndex++;
                }
                if (flagSoundModified) {
	            if (flagSoundNull) {
	                    psUpdate.setNull(iIndex, Types.NUMERIC);
	            } else if (flagSound) {
	                    psUpdate.setInt(iIndex,1);
                    } else {
                            psUpdate.setInt(iIndex,0);
                    }
                    iIndex++;
                }
                if (limModified) {
	            if (limNull) {
	                    psUpdate.setNull(iIndex, Types.DOUBLE);
	            } else {
	                    psUpdate.setDouble(iIndex,lim);
	            }
                    iIndex++;
                }
                if (limMaxModified) {
	            if (limMaxNull) {
	                    psUpdate.setNull(iIndex, Types.DOUBLE);
	            } else {
	                    psUpdate.setDouble(iIndex,limMax);
	            }
                    iIndex++;
                }
                if (limAuxModified) {
	            if (limAuxNull) {
	                    psUpdate.setNull(iIndex, Types.DOUBLE);
	            } else {
	                    psUpdate.setDouble(iIndex,limAux);
	            }
                    iIndex++;
                }
                if (createDateModified) {
	            if (createDateNull) {
	                    psUpdate.setNull(iIndex, Types.DATE);
	            } else {
	                    psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
	            }
                    iIndex++;
                }
                if (updateDateModified) {
	            if (updateDateNull) {
	                    psUpdate.setNull(iIndex, Types.DATE);
	            } else {
	                    psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
	            }
                    iIndex++;
                }
                if (updateProgramModified) {
	            if (updateProgramNull) {
	                    psUpdate.setNull(iIndex, Types.VARCHAR);
	            } else {
	                    psUpdate.setString(iIndex,updateProgram);
	            }
                    iIndex++;
                }
                if (updateUserModified) {
	            if (updateUserNull) {
	                    psUpdate.setNull(iIndex, Types.VARCHAR);
	            } else {
	                    psUpdate.setString(iIndex,updateUser);
	            }
                    iIndex++;
                }
                if (dateAlarmTsModified) {
	            if (dateAlarmTsNull) {
	                    psUpdate.setNull(iIndex, Types.TIMESTAMP);
	            } else {
	                    psUpdate.setTimestamp(iIndex,dateAlarmTs);
	            }
                    iIndex++;
                }

                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock+1;
                } else {
                    lNextOptimistLock = 1;
                }

                // Write the next optimistlock
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // Write in the WHERE clausule in te primarykey
                psUpdate.setLong(iIndex, idAlarmSupervision);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAM_ALARMS_SUPERVISION");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            setOptimistLock(lNextOptimistLock);

            resetModifiedFlags();
        }
        return true;
    }

    /** Removes the object from the DB.
     * @return true, once the object has been removed.
     * @param  _connection Object connection to database
     * @exception GcgcCorruptedRegisterException when delete returns 0.
     * @exception SQLException Any exception thrown by JDBC
     */
     public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
	    ps = _connection.prepareStatement(SQL_DELETE);
	    ps.setLong(iIndex,idAlarmSupervision);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate()==0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENMAM_ALARMS_SUPERVISION");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();

        return true;
    }

    /** Reads the object from the DB using the primary key passed.
     * @param  _connection Object connection to database
     * @exception SQLException Any exception thrown by JDBC
     * @return The object read, or null if the object has not been found.
     */
    public static CenmamAlarmsSupervision read(
        Connection _connection,
        long _idAlarmSupervision)
        throws SQLException {

       CenmamAlarmsSupervision refCenmamAlarmsSupervision = new CenmamAlarmsSupervision();

       PreparedStatement ps = null;
       int iIndex = 1;
       ps =  _connection.prepareStatement(SQL_READ);
       ps.setLong(iIndex,_idAlarmSupervision);
       iIndex++;
       ResultSet rs = ps.executeQuery();
       if(rs.next()) {

            refCenmamAlarmsSupervision.loadResultSet(rs);
       } else {
            refCenmamAlarmsSupervision = null;
       }

       ps.close();

       return refCenmamAlarmsSupervision;
    }

    /** Copies to the object the data from a ResultSet.
     * @exception SQLException Any exception thrown by JDBC
     * @param _rs The ResultSet with the data to load in the object.
     */
    public void loadResultSet(ResultSet _rs)
         throws SQLException {

	idAlarmSupervision = _rs.getLong("ID_ALARM_SUPERVISION");
	idAlarmSupervisionNull = _rs.wasNull();

	idAlarm = _rs.getLong("ID_ALARM");
	idAlarmNull = _rs.wasNull();

	value = _rs.getDouble("VALUE");
	valueNull = _rs.wasNull();

	percentMax = _rs.getDouble("PERCENT_MAX");
	percentMaxNull = _rs.wasNull();

	advance = _rs.getDouble("ADVANCE");
	advanceNull = _rs.wasNull();

        if (_rs.getTimestamp("BEGIN_DATE_TS") != null) {
	       beginDateTs = _rs.getTimestamp("BEGIN_DATE_TS");
        } else {
               beginDateTs = null;
        }
        beginDateTsNull = _rs.wasNull();

	range = _rs.getLong("RANGE");
	rangeNull = _rs.wasNull();

	nValidData = _rs.getDouble("N_VALID_DATA");
	nValidDataNull = _rs.wasNull();

	samples = _rs.getLong("SAMPLES");
	samplesNull = _rs.wasNull();

	flagSound = _rs.getBoolean("FLAG_SOUND");
	flagSoundNull = _rs.wasNull();

	lim = _rs.getDouble("LIM");
	limNull = _rs.wasNull();

	limMax = _rs.getDouble("LIM_MAX");
	limMaxNull = _rs.wasNull();

	limAux = _rs.getDouble("LIM_AUX");
	limAuxNull = _rs.wasNull();

        if (_rs.getDate("CREATE_DATE") != null) {
	       createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
               createDate = null;
        }
        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null) {
	       updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
               updateDate = null;
        }
        updateDateNull = _rs.wasNull();

	updateProgram = _rs.getString("UPDATE_PROGRAM");
	updateProgramNull = _rs.wasNull();

	updateUser = _rs.getString("UPDATE_USER");
	updateUserNull = _rs.wasNull();

	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	optimistLockNull = _rs.wasNull();

        if (_rs.getTimestamp("DATE_ALARM_TS") != null) {
	       dateAlarmTs = _rs.getTimestamp("DATE_ALARM_TS");
        } else {
               dateAlarmTs = null;
        }
        dateAlarmTsNull = _rs.wasNull();


        resetModifiedFlags();
    }

    /** Reads a vector of objects from the DB using a SQL clausule
     * @param _connection Object connection to database
     * @param _where Where clausule of SQL
     * @param _sort Sorted clausule of SQL
     * @exception SQLException Any exception thrown by JDBC
     * @return The Vector with the objects read.
     */
    public static Vector search(
        Connection _connection,
        String _where,
        String _sort)
        throws SQLException {
       String query =  "SELECT * FROM " + "CENMAM_ALARMS_SUPERVISION" + " ";
       if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
       }
       if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " " ;
       }

       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);

       Vector myCenmamAlarmsSupervisiones = new Vector();
       while(ls_rs.next()) {

              CenmamAlarmsSupervision myCenmamAlarmsSupervision = new CenmamAlarmsSupervision();
              myCenmamAlarmsSupervision.loadResultSet(ls_rs);
              myCenmamAlarmsSupervisiones.addElement(myCenmamAlarmsSupervision);
       }
       ls_rs.close();
       myStatement.close();
       return myCenmamAlarmsSupervisiones;
    }

    /** Reads objects from the DB using a SQL clausule
     * @param _connection Object connection to database
     * @param _where Where clausule of SQL
     * @param _sort Sorted clausule of SQL
     * @exception SQLException Any exception thrown by JDBC
     * @return The iterator with the objects read.
     */
    public static ISQLIterator searchIterator(
        Connection _connection,
       String _where,
       String _sort)
       throws SQLException {
       String query =  "SELECT * FROM " + "CENMAM_ALARMS_SUPERVISION" + " ";
       if (_where != null && _where.trim().length() > 0) {
           query = query + "WHERE " + _where + " ";
       }
       if (_sort != null && _sort.trim().length() > 0) {
           query = query + " ORDER BY " + _sort + " " ;
       }

       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);

       ISQLIterator itCenmamAlarmsSupervisiones = new SQLIterator(ls_rs);
       return itCenmamAlarmsSupervisiones;
    }

    /** Implements the iterator pattern for the results set read with a SQL.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenmamAlarmsSupervision myCenmamAlarmsSupervision = new CenmamAlarmsSupervision();
                myCenmamAlarmsSupervision.loadResultSet(rs);
                ne = rs.next();
                return myCenmamAlarmsSupervision;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }

    /** Get the number of registers in the table matching the filter.
     * @param  _connection Object connection to database
     * @exception SQLException Any exception thrown by JDBC
     * @param _where WHERE SQL clausule.
     * @return The number of registers matching the filter
     */
    public static long countByCriteria(
        Connection _connection,
        String _where)
     throws SQLException {
       String query =  "SELECT COUNT(*) AS RECORD_COUNT FROM " + "CENMAM_ALARMS_SUPERVISION" + " ";
       if (_where != null && _where.trim().length() > 0) {
             query = query + "WHERE " + _where + " ";
       }

       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);

       ls_rs.next();
       long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
       ls_rs.close();
       myStatement.close();
       return ll_recordCount;
    }

    /** Calculates the SUMATORY of _columnName for registers in the table matching the filter.
     * @param  _connection Object connection to database
     * @exception SQLException Any exception thrown by JDBC
     * @param _where WHERE SQL clausule.
     * @param _columnName Name of the column to calculate.
     * @return The sumatory of the columns matching the filter.
     */
    private static double sumByCriteria(
        Connection _connection,
        String _where,
        String _columnName)
     throws SQLException {
       String query =  "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + "CENMAM_ALARMS_SUPERVISION" + " ";
       if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
       }

       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);

       ls_rs.next();
       double ld_sumatory = ls_rs.getDouble("SUMATORY");
       ls_rs.close();
       myStatement.close();
       return ld_sumatory;
    }

    /** Calculates a SQL function on _columnName for registers in the table matching the filter.
     * @param  _connection Object connection to database
     * @exception SQLException Any exception thrown by JDBC
     * @param _where WHERE SQL clausule.
     * @param _columnName Name of the column to calculate.
     * @param _function Obligatory SQL function to be applied to the field.
     * @return The result of the SQL function desired over _columnName. Can be null.
     */
    private static Object functionByCriteria(
        Connection _connection,
        String _where,
        String _columnName,
        String _function)
     throws SQLException {
       String query =  "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + "CENMAM_ALARMS_SUPERVISION" + " ";
       if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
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

    /** Calculates the MAX of _columnName for registers in the table matching the filter.
     * @param  _connection Object connection to database
     * @exception SQLException Any exception thrown by JDBC
     * @param _where WHERE SQL clausule.
     * @param _columnName Name of the column to calculate.
     * @return The maximum of the column matching the filter. Can be null.
     */
    public static Object maxByCriteria(
        Connection _connection,
        String _where,
        String _columnName)
     throws SQLException {
       return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /** Calculates the MIN of _columnName for registers in the table matching the filter.
     * @param  _connection Object connection to database
     * @exception SQLException Any exception thrown by JDBC
     * @param _where WHERE SQL clausule.
     * @param _columnName Name of the column to calculate.
     * @return The minimum of the column matching the filter. Can be null.
     */
    public static Object minByCriteria(
        Connection _connection,
        String _where,
        String _columnName)
     throws SQLException {
       return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /** Calculate the next idAlarmSupervision to this object
     * with the connection passed.
     * @param _connection Object connection to database.
     * @exception SQLException Any exception thrown by JDBC
     */
    public void newId(Connection _connection)
        throws SQLException {

        setIdAlarmSupervision(SequenceGeneratorManager.getInstance().
           getDefaultGenerator().getSequence("CENMAM_SEQ_ALARMS_SUPERV",this.getClass().getName(),_connection));
    }

    /** Calculate the next idAlarmSupervision to this object
     * with a new connection taken from default connection pool.
     * @exception SQLException Any exception thrown by JDBC
     */
    public void newId()
        throws SQLException {

        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn      = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }
}

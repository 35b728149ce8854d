/*
 * Maps one row of table CENMAM_ALARMS_HISTORY to a Java object and runs the JDBC statements that
 * read and write it. Each column is kept as a value plus a null flag and a modified flag. Setters
 * raise the modified flag, insert and update build their SQL from only the flagged columns, and a
 * successful write or a load clears the flags again. OPTIMIST_LOCK works as a row version: insert
 * writes 1, update and delete must match the object's current lock, and a statement that touches
 * no row raises GcgcCorruptedRegisterException. Static search, count, sum, min and max helpers
 * build SELECTs by pasting caller-supplied WHERE and ORDER BY text into the query.
 */
package com.cydenex.ocen.mam.alarms.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * A new instance has every null flag true and every modified flag false, so nothing is sent by
 * insert or update until setters run or newId is called.
 */
public class CenmamAlarmsHistory {
    /**
     * Each column follows the same three-field pattern: the value, a Null flag that stays true
     * until a non-null value is set, and a Modified flag that decides whether insert and update
     * include the column. Primitive columns hold 0 while null, so the Null flag is the only way to
     * tell SQL NULL from a real zero.
     */
    private long idAlarmHco;
    private boolean idAlarmHcoNull = true;
    private boolean idAlarmHcoModified = false;
    private long idAlarm;
    private boolean idAlarmNull = true;
    private boolean idAlarmModified = false;
    private java.sql.Timestamp dateAlarmTs;
    private boolean dateAlarmTsNull = true;
    private boolean dateAlarmTsModified = false;
    private String observations;
    private boolean observationsNull = true;
    private boolean observationsModified = false;
    private long recognizedBy;
    private boolean recognizedByNull = true;
    private boolean recognizedByModified = false;
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private double value;
    private boolean valueNull = true;
    private boolean valueModified = false;
    private java.sql.Timestamp dateRecognizeTs;
    private boolean dateRecognizeTsNull = true;
    private boolean dateRecognizeTsModified = false;
    
    /**
     * The column order here fixes the bind order in insertAll, with OPTIMIST_LOCK last; reordering
     * either side makes values land in the wrong columns.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_ALARMS_HISTORY(ID_ALARM_HCO,ID_ALARM,DATE_ALARM_TS,OBSERVATIONS,RECOGNIZED_BY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,VALUE,DATE_RECOGNIZE_TS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Requires both the key and the current lock to match, so a row changed by another update
     * since it was loaded is not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_ALARMS_HISTORY WHERE ID_ALARM_HCO=? AND OPTIMIST_LOCK=?";
    /**
     * Looks up a single row by its key; read loads only the first row returned.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_ALARMS_HISTORY WHERE ID_ALARM_HCO=?";
    
    /**
    * Default constructor.
    */
    public CenmamAlarmsHistory() {
    } // method

    
    public long getIdAlarmHco() {
        return this.idAlarmHco;
    }

    /**
     * Any value, including 0, marks the column non-null and modified, so it is bound with setLong
     * rather than setNull.
     */
    public void setIdAlarmHco(long _idAlarmHco) {
        this.idAlarmHco = _idAlarmHco;
        this.idAlarmHcoModified = true;
        this.idAlarmHcoNull = false;
    }

    /**
     * Stores 0 and marks the column null and modified, so the next insert or update writes SQL
     * NULL; getIdAlarmHco still returns 0 afterwards.
     */
    public void setNullIdAlarmHco() {
        this.idAlarmHco = 0;
        this.idAlarmHcoModified = true;
        this.idAlarmHcoNull = true;
    }

    /**
     * Sums the column over rows chosen by the raw WHERE text; see sumByCriteria for how no
     * matching rows is reported.
     */
    public static double sumIdAlarmHco(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ALARM_HCO");
    } // method

    public boolean isNullIdAlarmHco() {
        return this.idAlarmHcoNull;
    }
    
    public long getIdAlarm() {
        return this.idAlarm;
    }

    public void setIdAlarm(long _idAlarm) {
        this.idAlarm = _idAlarm;
        this.idAlarmModified = true;
        this.idAlarmNull = false;
    }

    public void setNullIdAlarm() {
        this.idAlarm = 0;
        this.idAlarmModified = true;
        this.idAlarmNull = true;
    }

    public static double sumIdAlarm(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ALARM");
    } // method

    public boolean isNullIdAlarm() {
        return this.idAlarmNull;
    }
    
    public java.sql.Timestamp getDateAlarmTs() {
        return this.dateAlarmTs;
    }

    /**
     * Passing null has the same effect as setNullDateAlarmTs, because the null flag is derived
     * from the stored reference. The Timestamp object is stored by reference, not copied.
     */
    public void setDateAlarmTs(java.sql.Timestamp _dateAlarmTs) {
        this.dateAlarmTs = _dateAlarmTs;
        this.dateAlarmTsModified = true;
        this.dateAlarmTsNull = this.dateAlarmTs == null;
    }

    public void setNullDateAlarmTs() {
        this.dateAlarmTs = null;
        this.dateAlarmTsModified = true;
        this.dateAlarmTsNull = true;
    }

    public boolean isNullDateAlarmTs() {
        return this.dateAlarmTsNull;
    }
    
    /**
     * Returns "" both for a null field and for the literal text "null", so callers cannot tell
     * these apart from a real empty string; isNullObservations reflects only a Java null and stays
     * false for the text "null".
     */
    public String getObservations() {
        if (this.observations == null) {
            return "";
        }
        if (this.observations.equals("null")) {
          return "";
        }
        return this.observations;
    }

    /**
     * A null argument marks the column null, so insert and update bind it with setNull(VARCHAR).
     */
    public void setObservations(String _observations) {
        this.observations = _observations;
        this.observationsModified = true;
        this.observationsNull = this.observations == null;
    }

    public void setNullObservations() {
        this.observations = null;
        this.observationsModified = true;
        this.observationsNull = true;
    }

    public boolean isNullObservations() {
        return this.observationsNull;
    }
    
    public long getRecognizedBy() {
        return this.recognizedBy;
    }

    public void setRecognizedBy(long _recognizedBy) {
        this.recognizedBy = _recognizedBy;
        this.recognizedByModified = true;
        this.recognizedByNull = false;
    }

    public void setNullRecognizedBy() {
        this.recognizedBy = 0;
        this.recognizedByModified = true;
        this.recognizedByNull = true;
    }

    /**
     * Sums the column over rows chosen by the raw WHERE text, delegating to sumByCriteria.
     */
    public static double sumRecognizedBy(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "RECOGNIZED_BY");
    } // method

    public boolean isNullRecognizedBy() {
        return this.recognizedByNull;
    }
    
    public java.sql.Date getCreateDate() {
        return this.createDate;
    }

    /**
     * The argument goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
     * the null flag is computed from that result, not from the argument.
     */
    public void setCreateDate(java.sql.Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
    }

    /**
     * Stores the argument as given, skipping simpleDateWithoutTime; insert and update bind dates
     * as Timestamp from getTime(), so whatever time part this Date carries is written.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
    }

    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return this.createDateNull;
    }
    
    public java.sql.Date getUpdateDate() {
        return this.updateDate;
    }

    /**
     * Same conversion as setCreateDate: the stored value is the helper's result and its nullness
     * sets the flag.
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    /**
     * Keeps the caller's Date untouched, including any time part, for the same reason as
     * setCreateDateExtended.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }
    
    /**
     * Same rule as getObservations: null and the text "null" both come back as "".
     */
    public String getUpdateProgram() {
        if (this.updateProgram == null) {
            return "";
        }
        if (this.updateProgram.equals("null")) {
          return "";
        }
        return this.updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = this.updateProgram == null;
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }
    
    /**
     * Same rule as getObservations: null and the text "null" both come back as "".
     */
    public String getUpdateUser() {
        if (this.updateUser == null) {
            return "";
        }
        if (this.updateUser.equals("null")) {
          return "";
        }
        return this.updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = this.updateUser == null;
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }
    
    /**
     * Holds the row version last written or read; update and delete put this value in their WHERE
     * clause.
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Setting the lock by hand changes which row version update and delete will match, and marks
     * the column modified.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Sums the lock column over rows chosen by the raw WHERE text.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    } // method

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }
    
    /**
     * Returns 0.0 while the column is null; check isNullValue to tell the two apart.
     */
    public double getValue() {
        return this.value;
    }

    public void setValue(double _value) {
        this.value = _value;
        this.valueModified = true;
        this.valueNull = false;
    }

    public void setNullValue() {
        this.value = 0;
        this.valueModified = true;
        this.valueNull = true;
    }

    /**
     * Sums VALUE over rows chosen by the raw WHERE text.
     */
    public static double sumValue(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALUE");
    } // method

    public boolean isNullValue() {
        return this.valueNull;
    }
    
    public java.sql.Timestamp getDateRecognizeTs() {
        return this.dateRecognizeTs;
    }

    /**
     * A null argument marks the column null; the Timestamp is kept by reference.
     */
    public void setDateRecognizeTs(java.sql.Timestamp _dateRecognizeTs) {
        this.dateRecognizeTs = _dateRecognizeTs;
        this.dateRecognizeTsModified = true;
        this.dateRecognizeTsNull = this.dateRecognizeTs == null;
    }

    public void setNullDateRecognizeTs() {
        this.dateRecognizeTs = null;
        this.dateRecognizeTsModified = true;
        this.dateRecognizeTsNull = true;
    }

    public boolean isNullDateRecognizeTs() {
        return this.dateRecognizeTsNull;
    }
    
    /**
     * Builds the copy through the public setters, so every column of the copy is marked modified
     * whatever the source's flags were, and an insert of the copy writes all columns. String
     * columns pass through their getters, so a stored "null" text arrives as "". Dates pass
     * through setCreateDate and setUpdateDate, so they go through simpleDateWithoutTime even if
     * the source used an Extended setter. Timestamp and Date objects are shared with the source,
     * not cloned.
     */
    public CenmamAlarmsHistory copy() {
        CenmamAlarmsHistory newObj = new CenmamAlarmsHistory();

        if (this.idAlarmHcoNull) {
            newObj.setNullIdAlarmHco();
        } else {
            newObj.setIdAlarmHco( getIdAlarmHco() );
        }

        if (this.idAlarmNull) {
            newObj.setNullIdAlarm();
        } else {
            newObj.setIdAlarm( getIdAlarm() );
        }

        if (this.dateAlarmTsNull) {
            newObj.setNullDateAlarmTs();
        } else {
            newObj.setDateAlarmTs( getDateAlarmTs() );
        }

        if (this.observationsNull) {
            newObj.setNullObservations();
        } else {
            newObj.setObservations( getObservations() );
        }

        if (this.recognizedByNull) {
            newObj.setNullRecognizedBy();
        } else {
            newObj.setRecognizedBy( getRecognizedBy() );
        }

        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate( getCreateDate() );
        }

        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate( getUpdateDate() );
        }

        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram( getUpdateProgram() );
        }

        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser( getUpdateUser() );
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock( getOptimistLock() );
        }

        if (this.valueNull) {
            newObj.setNullValue();
        } else {
            newObj.setValue( getValue() );
        }

        if (this.dateRecognizeTsNull) {
            newObj.setNullDateRecognizeTs();
        } else {
            newObj.setDateRecognizeTs( getDateRecognizeTs() );
        }

        return newObj;

    } // method


    // Specific methods
    protected void resetModifiedFlags() {
        // Called after a successful insert, update or load, so the next write only sends columns
        // changed after that point.
        this.idAlarmHcoModified = false;
        this.idAlarmModified = false;
        this.dateAlarmTsModified = false;
        this.observationsModified = false;
        this.recognizedByModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.valueModified = false;
        this.dateRecognizeTsModified = false;
    } // method
    
    protected void setModifiedFlags() {
        // Used by delete so that inserting the same object again writes every column, not just
        // those changed since the last write.
        this.idAlarmHcoModified = true;
        this.idAlarmModified = true;
        this.dateAlarmTsModified = true;
        this.observationsModified = true;
        this.recognizedByModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.valueModified = true;
        this.dateRecognizeTsModified = true;
    } // method

    /**
    * It inserts one register on the CENMAM_ALARMS_HISTORY table.
    */   
    public boolean insert(Connection _connection) throws SQLException {
        // Column names and placeholders are built side by side from the modified flags. cFirstTime
        // starts as a space and becomes a comma after the first column, so the lists need no
        // trailing-comma cleanup. Example: with only ID_ALARM_HCO and VALUE modified, the columns
        // become ' "ID_ALARM_HCO","VALUE","OPTIMIST_LOCK"' and the values ' ?,?,?'. Column names
        // are double-quoted here, unlike in SQL_INSERT_ALL and update.
        StringBuffer strColumns = new StringBuffer(176);
        StringBuffer strValues = new StringBuffer(36);

        char cFirstTime = ' ';
        if (this.idAlarmHcoModified) {
            strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("ID_ALARM_HCO"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (this.idAlarmModified) {
            strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("ID_ALARM"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (this.dateAlarmTsModified) {
            strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("DATE_ALARM_TS"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (this.observationsModified) {
            strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("OBSERVATIONS"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (this.recognizedByModified) {
            strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("RECOGNIZED_BY"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (this.createDateModified) {
            strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("CREATE_DATE"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (this.updateDateModified) {
            strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("UPDATE_DATE"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (this.updateProgramModified) {
            strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (this.updateUserModified) {
            strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("UPDATE_USER"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (this.valueModified) {
            strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("VALUE"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        if (this.dateRecognizeTsModified) {
            strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("DATE_RECOGNIZE_TS"); strColumns.append('\"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always appended, whatever its flag, so the column list is never empty
        // and every inserted row starts with a lock value.
        strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('\"');
        strValues.append(cFirstTime); strValues.append('?');
        cFirstTime = ',';


        // The capacity is only a starting size; StringBuffer grows if the text is longer.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENMAM_ALARMS_HISTORY(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        int iIndex;
        PreparedStatement ps = null;

        // Placeholders are numbered from 1 and advanced only for included columns, so iIndex
        // always points at the next '?'.
        iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
        
            // The binding checks the same flags in the same order as the column list above, so the
            // nth '?' receives the nth column; adding a column means changing both blocks
            // identically.
            if (this.idAlarmHcoModified) {
                if (this.idAlarmHcoNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idAlarmHco);
                }
                iIndex++;
            }

            if (this.idAlarmModified) {
                if (this.idAlarmNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idAlarm);
                }
                iIndex++;
            }

            if (this.dateAlarmTsModified) {
                if (this.dateAlarmTsNull) {
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, this.dateAlarmTs);
                }
                iIndex++;
            }

            if (this.observationsModified) {
                if (this.observationsNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.observations);
                }
                iIndex++;
            }

            if (this.recognizedByModified) {
                if (this.recognizedByNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.recognizedBy);
                }
                iIndex++;
            }

            if (this.createDateModified) {
                if (this.createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // A java.sql.Date is bound as a Timestamp built from its milliseconds, so any
                    // time part it carries reaches the database; a null date is bound with
                    // Types.DATE.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp( this.createDate.getTime() ));
                }
                iIndex++;
            }

            if (this.updateDateModified) {
                if (this.updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp( this.updateDate.getTime() ));
                }
                iIndex++;
            }

            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }

            if (this.updateUserModified) {
                if (this.updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                iIndex++;
            }

            // A null VALUE is bound as SQL NULL of type DOUBLE rather than 0.0.
            if (this.valueModified) {
                if (this.valueNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, this.value);
                }
                iIndex++;
            }

            if (this.dateRecognizeTsModified) {
                if (this.dateRecognizeTsNull) {
                    ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, this.dateRecognizeTs);
                }
                iIndex++;
            }

            // The last placeholder is OPTIMIST_LOCK, written as 1. The object takes the same value
            // so a later update or delete matches the new row; this happens before executeUpdate,
            // so the object already holds 1 if the insert fails.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();

        } // try
        finally {
            // The statement is closed even when prepare or execute throws; in that case the flags
            // below are not reset and the object keeps its pending changes.
            if (ps != null) {
                ps.close();
            } // if
        } // finally


        // Reached only after a successful execute; it also clears the lock's modified flag raised
        // by setOptimistLock just above.
        this.resetModifiedFlags();

        // Success always returns true; every failure surfaces as an SQLException instead.
        return true;

    } // method

    /**
    * It inserts one register on the CENMAM_ALARMS_HISTORY table.
    */   
    public boolean insertAll(Connection _connection) throws SQLException {
        // Unlike insert, every column is bound whatever its modified flag, in the order fixed by
        // SQL_INSERT_ALL; the null flags alone choose between setNull and a real value.
        int iIndex;
        PreparedStatement ps = null;

        iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
        
            if (this.idAlarmHcoNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idAlarmHco);
            }
            iIndex++;

            if (this.idAlarmNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idAlarm);
            }
            iIndex++;

            if (this.dateAlarmTsNull) {
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            } else {
                // The timestamp is rebuilt from getTime(), which keeps only millisecond precision,
                // whereas insert and update bind the stored Timestamp object directly.
                ps.setTimestamp(iIndex, new java.sql.Timestamp( this.dateAlarmTs.getTime() ));
            }
            iIndex++;

            if (this.observationsNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.observations);
            }
            iIndex++;

            if (this.recognizedByNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.recognizedBy);
            }
            iIndex++;

            if (this.createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp( this.createDate.getTime() ));
            }
            iIndex++;

            if (this.updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp( this.updateDate.getTime() ));
            }
            iIndex++;

            if (this.updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;

            if (this.updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;

            if (this.valueNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, this.value);
            }
            iIndex++;

            if (this.dateRecognizeTsNull) {
                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp( this.dateRecognizeTs.getTime() ));
            }
            iIndex++;

            // As in insert, the new row always starts at lock 1 and the object is set to match
            // before the statement runs.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();

        } // try
        finally {
            if (ps != null) {
                ps.close();
            } // if
        } // finally


        // Clears all modified flags so a following update sends only later changes.
        this.resetModifiedFlags();

        return true;

    } // method

        /**
    * It updates one register on the CENMAM_ALARMS_HISTORY table.
    */   
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        // The SET list holds only modified columns. hasColumnToUpdate is raised only by data
        // columns, not by the lock, so with no changes no statement runs, the method still returns
        // true and the lock stays as it is.
        StringBuffer strSet = new StringBuffer(200);

        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;

        if (this.idAlarmHcoModified) {
            strSet.append(cFirstTime); strSet.append("ID_ALARM_HCO"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.idAlarmModified) {
            strSet.append(cFirstTime); strSet.append("ID_ALARM"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.dateAlarmTsModified) {
            strSet.append(cFirstTime); strSet.append("DATE_ALARM_TS"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.observationsModified) {
            strSet.append(cFirstTime); strSet.append("OBSERVATIONS"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.recognizedByModified) {
            strSet.append(cFirstTime); strSet.append("RECOGNIZED_BY"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.createDateModified) {
            strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.updateDateModified) {
            strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.updateProgramModified) {
            strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.updateUserModified) {
            strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.valueModified) {
            strSet.append(cFirstTime); strSet.append("VALUE"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.dateRecognizeTsModified) {
            strSet.append(cFirstTime); strSet.append("DATE_RECOGNIZE_TS"); strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The lock is always assigned, so every successful update moves the row to a new version
        // even if only one data column changed.
        strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

        if (hasColumnToUpdate) {
            // The capacity is only a starting size; StringBuffer grows if the text is longer.
            StringBuffer strSentence = new StringBuffer(74 + strSet.length());

            strSentence.append("UPDATE CENMAM_ALARMS_HISTORY SET ");
            strSentence.append(strSet);
            // The WHERE key is the object's current idAlarmHco, so after setIdAlarmHco the
            // statement looks for a row with the new key, not the one originally loaded.
            strSentence.append(" WHERE ID_ALARM_HCO=? AND OPTIMIST_LOCK=?");

            int iIndex;
            PreparedStatement psUpdate = null;

            iIndex = 1;
            // Starts at 1 and is replaced by the computed next version before it is bound.
            long lNextOptimistLock = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
        
                // Binding mirrors the SET list flag for flag and in the same order, so placeholder
                // numbers line up with the columns.
                if (this.idAlarmHcoModified) {
                    if (this.idAlarmHcoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idAlarmHco);
                    }
                    iIndex++;
                }

                if (this.idAlarmModified) {
                    if (this.idAlarmNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idAlarm);
                    }
                    iIndex++;
                }

                if (this.dateAlarmTsModified) {
                    if (this.dateAlarmTsNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, this.dateAlarmTs);
                    }
                    iIndex++;
                }

                if (this.observationsModified) {
                    if (this.observationsNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.observations);
                    }
                    iIndex++;
                }

                if (this.recognizedByModified) {
                    if (this.recognizedByNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.recognizedBy);
                    }
                    iIndex++;
                }

                if (this.createDateModified) {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp( this.createDate.getTime() ));
                    }
                    iIndex++;
                }

                if (this.updateDateModified) {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp( this.updateDate.getTime() ));
                    }
                    iIndex++;
                }

                if (this.updateProgramModified) {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }

                if (this.updateUserModified) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    iIndex++;
                }

                if (this.valueModified) {
                    if (this.valueNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, this.value);
                    }
                    iIndex++;
                }

                if (this.dateRecognizeTsModified) {
                    if (this.dateRecognizeTsNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, this.dateRecognizeTs);
                    }
                    iIndex++;
                }

                // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, 99 wraps to 1, and
                // any value of 99 or more also goes to 1. A lock of 0, as a fresh object with no
                // lock set has, becomes 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // Bind order is the new lock for SET, then the key and the old lock for WHERE,
                // matching the order of the trailing placeholders in the statement text.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex,this.idAlarmHco);
                iIndex++;

                
                psUpdate.setLong(iIndex, this.optimistLock);


                // No row updated means no row has this key with this lock, for example because it
                // was deleted or already moved to another version. The exception is thrown before
                // the object's lock advances, so the object keeps the version it had.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALARMS_HISTORY");
                }
            } // try
            finally {
                if (psUpdate != null) {
                    psUpdate.close();
                } // if
            } // finally

            // Runs only after a successful execute, keeping the object's lock in step with the row
            // so the next update or delete matches it.
            this.setOptimistLock(lNextOptimistLock);

            // Clears all modified flags, including the lock's flag raised just above.
            this.resetModifiedFlags();

        } // if

        // Returns true both when a row was updated and when there was nothing to send.
        return true;

    } // method

    /**
    * It deletes one register on the CENMAM_ALARMS_HISTORY table.
    */   
    public boolean delete(Connection _connection) throws SQLException, 
        GcgcCorruptedRegisterException {


        int iIndex;
        PreparedStatement ps = null;


        iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            // The key and the lock are bound in the order of SQL_DELETE's placeholders.
            ps.setLong(iIndex,this.idAlarmHco);
            iIndex++;

            ps.setLong(iIndex,this.optimistLock);


            // Zero rows deleted means the key was not found or the row's lock no longer matches
            // the object's; the message text is shared with update.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALARMS_HISTORY");
            }
        } // try
        finally {
            if (ps != null) {
                ps.close();
            } // if
        } // finally


        // The object's values are left in place and every column is marked modified, so inserting
        // it again recreates the full row; that insert then resets the lock to 1.
        this.setModifiedFlags();

        return true;

    } // method



    /**
     * Returns null when no row has the given key, otherwise a new object filled by loadResultSet
     * with all modified flags cleared. Closing the statement also closes its result set, per JDBC.
     */
    public static CenmamAlarmsHistory read(Connection _connection,long _idAlarmHco) throws SQLException {

        CenmamAlarmsHistory refCenmamAlarmsHistory = new CenmamAlarmsHistory();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex;


        iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idAlarmHco);
        iIndex++;


        rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamAlarmsHistory.loadResultSet(rs);
        } else {
            refCenmamAlarmsHistory = null;
        } // if
        ps.close();

        return refCenmamAlarmsHistory;

    } // method

    /**
     * Reads each column by name and takes its null flag from wasNull(), which always refers to the
     * most recent getter call, so each flag must follow its own column's read. JDBC returns 0 from
     * getLong and getDouble for SQL NULL, so the primitive fields hold 0 while null.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

            idAlarmHco = _rs.getLong( "ID_ALARM_HCO" );
            this.idAlarmHcoNull = _rs.wasNull();
            idAlarm = _rs.getLong( "ID_ALARM" );
            this.idAlarmNull = _rs.wasNull();
            // When the column is null, the single getTimestamp call leaves wasNull() true;
            // otherwise the second call leaves it false, so the flag below is still correct.
            if ( _rs.getTimestamp("DATE_ALARM_TS") != null ) {
                this.dateAlarmTs = _rs.getTimestamp( "DATE_ALARM_TS" );
            } else {
                this.dateAlarmTs = null;
            }
            this.dateAlarmTsNull = _rs.wasNull();
            observations = _rs.getString( "OBSERVATIONS" );
            this.observationsNull = _rs.wasNull();
            recognizedBy = _rs.getLong( "RECOGNIZED_BY" );
            this.recognizedByNull = _rs.wasNull();
            // The date is copied into a new java.sql.Date without simpleDateWithoutTime, so any
            // time part the driver returns is kept.
            if ( _rs.getDate("CREATE_DATE") != null ) {
                this.createDate = new java.sql.Date( _rs.getDate( "CREATE_DATE" ).getTime() );
            } else {
                this.createDate = null;
            }
            this.createDateNull = _rs.wasNull();
            if ( _rs.getDate("UPDATE_DATE") != null ) {
                this.updateDate = new java.sql.Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
            } else {
                this.updateDate = null;
            }
            this.updateDateNull = _rs.wasNull();
            updateProgram = _rs.getString( "UPDATE_PROGRAM" );
            this.updateProgramNull = _rs.wasNull();
            updateUser = _rs.getString( "UPDATE_USER" );
            this.updateUserNull = _rs.wasNull();
            optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
            this.optimistLockNull = _rs.wasNull();
            value = _rs.getDouble( "VALUE" );
            this.valueNull = _rs.wasNull();
            if ( _rs.getTimestamp("DATE_RECOGNIZE_TS") != null ) {
                this.dateRecognizeTs = _rs.getTimestamp( "DATE_RECOGNIZE_TS" );
            } else {
                this.dateRecognizeTs = null;
            }
            this.dateRecognizeTsNull = _rs.wasNull();
        
        // A freshly loaded object has no pending changes, so calling update on it without setters
        // runs no statement.
        this.resetModifiedFlags();
    } // method

    /**
     * _where and _sort are pasted into the SQL unchanged; callers must pass valid SQL fragments
     * and escape any literal values themselves. Blank or whitespace-only text is ignored. Example:
     * ("ID_ALARM=7", "DATE_ALARM_TS DESC") yields SELECT * FROM CENMAM_ALARMS_HISTORY WHERE
     * ID_ALARM=7  ORDER BY DATE_ALARM_TS DESC. Returns a raw Vector of CenmamAlarmsHistory
     * objects, which is empty when no rows match.
     */
    public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {

        String query = "SELECT * FROM CENMAM_ALARMS_HISTORY ";

        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamAlarmsHistoryes = new Vector();

        // Every row is loaded eagerly into its own object before the result set is closed.
        while ( ls_rs.next() ) {

            CenmamAlarmsHistory myCenmamAlarmsHistory = new CenmamAlarmsHistory();
            myCenmamAlarmsHistory.loadResultSet( ls_rs );
            myCenmamAlarmsHistoryes.addElement(myCenmamAlarmsHistory);

        } // while
        ls_rs.close();
        myStatement.close();

        return myCenmamAlarmsHistoryes;

    } // search

    /**
     * Builds the same query as search but hands the open result set to SQLIterator, which loads
     * rows one at a time. The statement stays open until the caller calls the iterator's close,
     * which closes it through the result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_ALARMS_HISTORY ";

        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamAlarmsHistoryes = new SQLIterator(ls_rs);
        
        return itCenmamAlarmsHistoryes;
    } // searchIterator

    /**
     * COUNT(*) always returns exactly one row, so next() is called without checking its result.
     * The WHERE text is pasted in unchanged, as in search.
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_ALARMS_HISTORY ";

        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;

    } // count

    /**
     * The column name and WHERE text are pasted into the SQL unchanged. SUM over no matching rows
     * gives SQL NULL, which getDouble returns as 0.0, so an empty match and a true zero sum look
     * the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_ALARMS_HISTORY ";

        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();

        return ld_sumatory;

    } // method

    /**
     * Applies the named aggregate to one column. A BigDecimal result becomes a Double and a
     * Timestamp result becomes a java.sql.Date with the same milliseconds; any other type is
     * returned as the driver gives it. The result is null when there is no row or the aggregate is
     * SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_ALARMS_HISTORY ";

        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue() );
            } else if (obj_result instanceof java.sql.Timestamp)  {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime() );
            }
        } // if

        ls_rs.close();
        myStatement.close();

        return obj_result;

    } // method

    /**
     * Both the column name and the WHERE text are supplied by the caller and pasted into the SQL
     * unchanged.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    } // method

    /**
     * Both the column name and the WHERE text are supplied by the caller and pasted into the SQL
     * unchanged.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    } // method


    /**
     * Takes the next value of sequence CENMAM_SEQ_ALARMS_HISTORY from the default generator,
     * passing this class's name, and stores it through setIdAlarmHco, so the key is marked
     * modified and insert includes it. Without a key set this way or by hand, insert leaves
     * ID_ALARM_HCO out of its column list.
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdAlarmHco(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_ALARMS_HISTORY", 
            this.getClass().getName(), _connection));
    } // method

    /**
     * Borrows a pooled connection for the sequence call and returns it in the finally block, even
     * when fetching the sequence throws.
     */
    public void newId() throws SQLException   {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId( conn );
        } // try
        finally {
            if (conn != null)
                refPool.freeConnection(conn);
        } // finally

    } // method


    /**
     * Reads one row ahead: the constructor moves to the first row and ne records whether a current
     * row exists. next() loads that row into a new object, then advances the cursor and refreshes
     * ne; when no rows remain it throws NoSuchElementException.
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * This is the cursor from searchIterator; the iterator owns it together with its
         * statement.
         */
        ResultSet rs;
        /**
         * True while the cursor sits on a row that next() has not yet returned.
         */
        boolean ne;

        public SQLIterator (ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        } // constructor

        public boolean hasNext() throws SQLException {
            return ne;
        } // method

        public Object next() throws SQLException {
            if (this.hasNext()) {

                CenmamAlarmsHistory myCenmamAlarmsHistory = new CenmamAlarmsHistory();
                myCenmamAlarmsHistory.loadResultSet( rs );
                // The cursor advances only after the current row has been copied out, so no row is
                // skipped or read twice.
                ne = rs.next();
                return myCenmamAlarmsHistory;
            } // if
            throw new java.util.NoSuchElementException();
        } // method

        public void close() throws SQLException {
            // Closes the statement obtained from the result set, then the result set itself.
            rs.getStatement().close();
            rs.close();
        } // method

    } // class SQLIterator


} // class

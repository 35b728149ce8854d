package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * This class represents the "CENBDT_ZONA_HORARIA_DST" table.
 */
public class CenbdtZonaHorariaDst {
    /**
     * Constant to insert all the columns
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_ZONA_HORARIA_DST(ID_ZONA_HORARIA_DST,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ZONA_HORARIA,YEAR,DST,DAY_FROM,HOUR_FROM,DAY_TO,HOUR_TO,OFFSET,NUM_HOURS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Constant to delete a row
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_ZONA_HORARIA_DST WHERE ID_ZONA_HORARIA_DST=? AND OPTIMIST_LOCK=?";

    /**
     * Constant to read a row
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_ZONA_HORARIA_DST WHERE ID_ZONA_HORARIA_DST=?";

    /**
     * Java type for table's field
     */
    private long idZonaHorariaDst;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean idZonaHorariaDstNull = true;

    /**
     * True if the field has been modified
     */
    private boolean idZonaHorariaDstModified = false;

    /**
     * Java type for table's field
     */
    private Date updateDate;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean updateDateNull = true;

    /**
     * True if the field has been modified
     */
    private boolean updateDateModified = false;

    /**
     * Java type for table's field
     */
    private String updateUser;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean updateUserNull = true;

    /**
     * True if the field has been modified
     */
    private boolean updateUserModified = false;

    /**
     * Java type for table's field
     */
    private String updateProgram;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean updateProgramNull = true;

    /**
     * True if the field has been modified
     */
    private boolean updateProgramModified = false;

    /**
     * Java type for table's field
     */
    private long optimistLock;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean optimistLockNull = true;

    /**
     * True if the field has been modified
     */
    private boolean optimistLockModified = false;

    /**
     * Java type for table's field
     */
    private long idZonaHoraria;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean idZonaHorariaNull = true;

    /**
     * True if the field has been modified
     */
    private boolean idZonaHorariaModified = false;

    /**
     * Java type for table's field
     */
    private long year;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean yearNull = true;

    /**
     * True if the field has been modified
     */
    private boolean yearModified = false;

    /**
     * Java type for table's field
     */
    private long dst;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean dstNull = true;

    /**
     * True if the field has been modified
     */
    private boolean dstModified = false;

    /**
     * Java type for table's field
     */
    private String dayFrom;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean dayFromNull = true;

    /**
     * True if the field has been modified
     */
    private boolean dayFromModified = false;

    /**
     * Java type for table's field
     */
    private String hourFrom;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean hourFromNull = true;

    /**
     * True if the field has been modified
     */
    private boolean hourFromModified = false;

    /**
     * Java type for table's field
     */
    private String dayTo;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean dayToNull = true;

    /**
     * True if the field has been modified
     */
    private boolean dayToModified = false;

    /**
     * Java type for table's field
     */
    private String hourTo;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean hourToNull = true;

    /**
     * True if the field has been modified
     */
    private boolean hourToModified = false;

    /**
     * Java type for table's field
     */
    private long offset;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean offsetNull = true;

    /**
     * True if the field has been modified
     */
    private boolean offsetModified = false;

    /**
     * Java type for table's field
     */
    private double numHours;

    /**
     * True if the field holds the SQL NULL value
     */
    private boolean numHoursNull = true;

    /**
     * True if the field has been modified
     */
    private boolean numHoursModified = false;

    /**
     * Getter for idZonaHorariaDst
     */
    public long getIdZonaHorariaDst() {
        return idZonaHorariaDst;
    }

    /**
     * Setter for idZonaHorariaDst
     * 
     * @param _idZonaHorariaDst
     */
    public void setIdZonaHorariaDst(long _idZonaHorariaDst) {
        this.idZonaHorariaDst = _idZonaHorariaDst;
        this.idZonaHorariaDstModified = true;
        this.idZonaHorariaDstNull = false;
    }

    /**
     * Setter for idZonaHorariaDst to handle the SQL NULL Value
     */
    public void setNullIdZonaHorariaDst() {
        this.idZonaHorariaDst = 0;
        this.idZonaHorariaDstModified = true;
        this.idZonaHorariaDstNull = true;
    }

    /**
     * Sums idZonaHorariaDst column
     * 
     * @param _connection
     * @param _where
     */
    public static double sumIdZonaHorariaDst(Connection _connection, String _where) throws SQLException {
        return CenbdtZonaHorariaDst.sumByCriteria(_connection, _where, "ID_ZONA_HORARIA_DST");
    }

    /**
     * Getter for idZonaHorariaDst to handle the SQL NULL Value
     */
    public boolean isNullIdZonaHorariaDst() {
        return idZonaHorariaDstNull;
    }

    /**
     * Getter for updateDate
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Setter for updateDate
     * 
     * @param _updateDate
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    /**
     * Setter for updateDate, to handle dates correctly
     * 
     * @param _updateDate
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    /**
     * Setter for updateDate to handle the SQL NULL Value
     */
    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    /**
     * Getter for updateDate to handle the SQL NULL Value
     */
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    /**
     * Getter for updateUser
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        } else if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    /**
     * Setter for updateUser
     * 
     * @param _updateUser
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = this.updateUser == null;
    }

    /**
     * Setter for updateUser to handle the SQL NULL Value
     */
    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    /**
     * Getter for updateUser to handle the SQL NULL Value
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    /**
     * Getter for updateProgram
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        } else if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    /**
     * Setter for updateProgram
     * 
     * @param _updateProgram
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = this.updateProgram == null;
    }

    /**
     * Setter for updateProgram to handle the SQL NULL Value
     */
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    /**
     * Getter for updateProgram to handle the SQL NULL Value
     */
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    /**
     * Getter for optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setter for optimistLock
     * 
     * @param _optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Setter for optimistLock to handle the SQL NULL Value
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Sums optimistLock column
     * 
     * @param _connection
     * @param _where
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return CenbdtZonaHorariaDst.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Getter for optimistLock to handle the SQL NULL Value
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Getter for idZonaHoraria
     */
    public long getIdZonaHoraria() {
        return idZonaHoraria;
    }

    /**
     * Setter for idZonaHoraria
     * 
     * @param _idZonaHoraria
     */
    public void setIdZonaHoraria(long _idZonaHoraria) {
        this.idZonaHoraria = _idZonaHoraria;
        this.idZonaHorariaModified = true;
        this.idZonaHorariaNull = false;
    }

    /**
     * Setter for idZonaHoraria to handle the SQL NULL Value
     */
    public void setNullIdZonaHoraria() {
        this.idZonaHoraria = 0;
        this.idZonaHorariaModified = true;
        this.idZonaHorariaNull = true;
    }

    /**
     * Sums idZonaHoraria column
     * 
     * @param _connection
     * @param _where
     */
    public static double sumIdZonaHoraria(Connection _connection, String _where) throws SQLException {
        return CenbdtZonaHorariaDst.sumByCriteria(_connection, _where, "ID_ZONA_HORARIA");
    }

    /**
     * Getter for idZonaHoraria to handle the SQL NULL Value
     */
    public boolean isNullIdZonaHoraria() {
        return idZonaHorariaNull;
    }

    /**
     * Getter for year
     */
    public long getYear() {
        return year;
    }

    /**
     * Setter for year
     * 
     * @param _year
     */
    public void setYear(long _year) {
        this.year = _year;
        this.yearModified = true;
        this.yearNull = false;
    }

    /**
     * Setter for year to handle the SQL NULL Value
     */
    public void setNullYear() {
        this.year = 0;
        this.yearModified = true;
        this.yearNull = true;
    }

    /**
     * Sums year column
     * 
     * @param _connection
     * @param _where
     */
    public static double sumYear(Connection _connection, String _where) throws SQLException {
        return CenbdtZonaHorariaDst.sumByCriteria(_connection, _where, "YEAR");
    }

    /**
     * Getter for year to handle the SQL NULL Value
     */
    public boolean isNullYear() {
        return yearNull;
    }

    /**
     * Getter for dst
     */
    public long getDst() {
        return dst;
    }

    /**
     * Setter for dst
     * 
     * @param _dst
     */
    public void setDst(long _dst) {
        this.dst = _dst;
        this.dstModified = true;
        this.dstNull = false;
    }

    /**
     * Setter for dst to handle the SQL NULL Value
     */
    public void setNullDst() {
        this.dst = 0;
        this.dstModified = true;
        this.dstNull = true;
    }

    /**
     * Sums dst column
     * 
     * @param _connection
     * @param _where
     */
    public static double sumDst(Connection _connection, String _where) throws SQLException {
        return CenbdtZonaHorariaDst.sumByCriteria(_connection, _where, "DST");
    }

    /**
     * Getter for dst to handle the SQL NULL Value
     */
    public boolean isNullDst() {
        return dstNull;
    }

    /**
     * Getter for dayFrom
     */
    public String getDayFrom() {
        if (dayFrom == null) {
            return "";
        } else if (dayFrom.equals("null")) {
            return "";
        }
        return dayFrom;
    }

    /**
     * Setter for dayFrom
     * 
     * @param _dayFrom
     */
    public void setDayFrom(String _dayFrom) {
        this.dayFrom = _dayFrom;
        this.dayFromModified = true;
        this.dayFromNull = this.dayFrom == null;
    }

    /**
     * Setter for dayFrom to handle the SQL NULL Value
     */
    public void setNullDayFrom() {
        this.dayFrom = null;
        this.dayFromModified = true;
        this.dayFromNull = true;
    }

    /**
     * Getter for dayFrom to handle the SQL NULL Value
     */
    public boolean isNullDayFrom() {
        return dayFromNull;
    }

    /**
     * Getter for hourFrom
     */
    public String getHourFrom() {
        if (hourFrom == null) {
            return "";
        } else if (hourFrom.equals("null")) {
            return "";
        }
        return hourFrom;
    }

    /**
     * Setter for hourFrom
     * 
     * @param _hourFrom
     */
    public void setHourFrom(String _hourFrom) {
        this.hourFrom = _hourFrom;
        this.hourFromModified = true;
        this.hourFromNull = this.hourFrom == null;
    }

    /**
     * Setter for hourFrom to handle the SQL NULL Value
     */
    public void setNullHourFrom() {
        this.hourFrom = null;
        this.hourFromModified = true;
        this.hourFromNull = true;
    }

    /**
     * Getter for hourFrom to handle the SQL NULL Value
     */
    public boolean isNullHourFrom() {
        return hourFromNull;
    }

    /**
     * Getter for dayTo
     */
    public String getDayTo() {
        if (dayTo == null) {
            return "";
        } else if (dayTo.equals("null")) {
            return "";
        }
        return dayTo;
    }

    /**
     * Setter for dayTo
     * 
     * @param _dayTo
     */
    public void setDayTo(String _dayTo) {
        this.dayTo = _dayTo;
        this.dayToModified = true;
        this.dayToNull = this.dayTo == null;
    }

    /**
     * Setter for dayTo to handle the SQL NULL Value
     */
    public void setNullDayTo() {
        this.dayTo = null;
        this.dayToModified = true;
        this.dayToNull = true;
    }

    /**
     * Getter for dayTo to handle the SQL NULL Value
     */
    public boolean isNullDayTo() {
        return dayToNull;
    }

    /**
     * Getter for hourTo
     */
    public String getHourTo() {
        if (hourTo == null) {
            return "";
        } else if (hourTo.equals("null")) {
            return "";
        }
        return hourTo;
    }

    /**
     * Setter for hourTo
     * 
     * @param _hourTo
     */
    public void setHourTo(String _hourTo) {
        this.hourTo = _hourTo;
        this.hourToModified = true;
        this.hourToNull = this.hourTo == null;
    }

    /**
     * Setter for hourTo to handle the SQL NULL Value
     */
    public void setNullHourTo() {
        this.hourTo = null;
        this.hourToModified = true;
        this.hourToNull = true;
    }

    /**
     * Getter for hourTo to handle the SQL NULL Value
     */
    public boolean isNullHourTo() {
        return hourToNull;
    }

    /**
     * Getter for offset
     */
    public long getOffset() {
        return offset;
    }

    /**
     * Setter for offset
     * 
     * @param _offset
     */
    public void setOffset(long _offset) {
        this.offset = _offset;
        this.offsetModified = true;
        this.offsetNull = false;
    }

    /**
     * Setter for offset to handle the SQL NULL Value
     */
    public void setNullOffset() {
        this.offset = 0;
        this.offsetModified = true;
        this.offsetNull = true;
    }

    /**
     * Sums offset column
     * 
     * @param _connection
     * @param _where
     */
    public static double sumOffset(Connection _connection, String _where) throws SQLException {
        return CenbdtZonaHorariaDst.sumByCriteria(_connection, _where, "OFFSET");
    }

    /**
     * Getter for offset to handle the SQL NULL Value
     */
    public boolean isNullOffset() {
        return offsetNull;
    }

    /**
     * Getter for numHours
     */
    public double getNumHours() {
        return numHours;
    }

    /**
     * Setter for numHours
     * 
     * @param _numHours
     */
    public void setNumHours(double _numHours) {
        this.numHours = _numHours;
        this.numHoursModified = true;
        this.numHoursNull = false;
    }

    /**
     * Setter for numHours to handle the SQL NULL Value
     */
    public void setNullNumHours() {
        this.numHours = 0;
        this.numHoursModified = true;
        this.numHoursNull = true;
    }

    /**
     * Sums numHours column
     * 
     * @param _connection
     * @param _where
     */
    public static double sumNumHours(Connection _connection, String _where) throws SQLException {
        return CenbdtZonaHorariaDst.sumByCriteria(_connection, _where, "NUM_HOURS");
    }

    /**
     * Getter for numHours to handle the SQL NULL Value
     */
    public boolean isNullNumHours() {
        return numHoursNull;
    }

    /**
     * Returns a copy of the current object
     */
    public CenbdtZonaHorariaDst copy() {
        CenbdtZonaHorariaDst newObj = new CenbdtZonaHorariaDst();
        if (idZonaHorariaDstNull) {
            newObj.setNullIdZonaHorariaDst();
        } else {
            newObj.setIdZonaHorariaDst(getIdZonaHorariaDst());
        }
        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (idZonaHorariaNull) {
            newObj.setNullIdZonaHoraria();
        } else {
            newObj.setIdZonaHoraria(getIdZonaHoraria());
        }
        if (yearNull) {
            newObj.setNullYear();
        } else {
            newObj.setYear(getYear());
        }
        if (dstNull) {
            newObj.setNullDst();
        } else {
            newObj.setDst(getDst());
        }
        if (dayFromNull) {
            newObj.setNullDayFrom();
        } else {
            newObj.setDayFrom(getDayFrom());
        }
        if (hourFromNull) {
            newObj.setNullHourFrom();
        } else {
            newObj.setHourFrom(getHourFrom());
        }
        if (dayToNull) {
            newObj.setNullDayTo();
        } else {
            newObj.setDayTo(getDayTo());
        }
        if (hourToNull) {
            newObj.setNullHourTo();
        } else {
            newObj.setHourTo(getHourTo());
        }
        if (offsetNull) {
            newObj.setNullOffset();
        } else {
            newObj.setOffset(getOffset());
        }
        if (numHoursNull) {
            newObj.setNullNumHours();
        } else {
            newObj.setNumHours(getNumHours());
        }
        return newObj;
    }

    /**
     * Resets all modification flags to false.
     */
    protected void resetModifiedFlags() {
        idZonaHorariaDstModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idZonaHorariaModified = false;
        yearModified = false;
        dstModified = false;
        dayFromModified = false;
        hourFromModified = false;
        dayToModified = false;
        hourToModified = false;
        offsetModified = false;
        numHoursModified = false;
    }

    /**
     * Sets all modification flags to true.
     */
    protected void setModifiedFlags() {
        idZonaHorariaDstModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idZonaHorariaModified = true;
        yearModified = true;
        dstModified = true;
        dayFromModified = true;
        hourFromModified = true;
        dayToModified = true;
        hourToModified = true;
        offsetModified = true;
        numHoursModified = true;
    }

    /**
     * Insert a new row in table "CENBDT_ZONA_HORARIA_DST"
     * 
     * @param _connection
     *            connection for the query
     * @return true if the object was really inserted
     * @throws SQLException
     *             if SQL error
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(177);
        StringBuffer strValues = new StringBuffer(42);
        char cFirstTime = ' ';

        // UPDATE DATE : If not set by the user, set to the current date
        if (!this.updateDateModified) {
            // Current date value
            this.setUpdateDate(new Date(System.currentTimeMillis()));
        } // endif

        // --------------------- Set the auxiliary strings --------------------------

        if (idZonaHorariaDstModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ZONA_HORARIA_DST");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        if (idZonaHorariaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ZONA_HORARIA");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        if (yearModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("YEAR");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        if (dstModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DST");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        if (dayFromModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DAY_FROM");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        if (hourFromModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("HOUR_FROM");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        if (dayToModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DAY_TO");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        if (hourToModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("HOUR_TO");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        if (offsetModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OFFSET");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        if (numHoursModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_HOURS");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        } // end if

        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');

        cFirstTime = ',';

        // ---------------------------- Builds the SQL statement -----------------------

        // Put together all the parts of the statement
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_ZONA_HORARIA_DST(").append(strColumns).append(") VALUES (").append(
                strValues).append(")");

        // ---------------------------------------------------------------------------

        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            // Constructs a PreparedStatement from the previous sentence
            ps = _connection.prepareStatement(strSentence.toString());

            // Set the values of each parameter according to their correspondent type

            if (idZonaHorariaDstModified) {
                if (idZonaHorariaDstNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
                } else {
                    ps.setLong(iIndex, idZonaHorariaDst);
                }
                iIndex++;
            } // end if

            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            } // end if

            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            } // end if

            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            } // end if

            if (idZonaHorariaModified) {
                if (idZonaHorariaNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
                } else {
                    ps.setLong(iIndex, idZonaHoraria);
                }
                iIndex++;
            } // end if

            if (yearModified) {
                if (yearNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
                } else {
                    ps.setLong(iIndex, year);
                }
                iIndex++;
            } // end if

            if (dstModified) {
                if (dstNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
                } else {
                    ps.setLong(iIndex, dst);
                }
                iIndex++;
            } // end if

            if (dayFromModified) {
                if (dayFromNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
                } else {
                    ps.setString(iIndex, dayFrom);
                }
                iIndex++;
            } // end if

            if (hourFromModified) {
                if (hourFromNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
                } else {
                    ps.setString(iIndex, hourFrom);
                }
                iIndex++;
            } // end if

            if (dayToModified) {
                if (dayToNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
                } else {
                    ps.setString(iIndex, dayTo);
                }
                iIndex++;
            } // end if

            if (hourToModified) {
                if (hourToNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
                } else {
                    ps.setString(iIndex, hourTo);
                }
                iIndex++;
            } // end if

            if (offsetModified) {
                if (offsetNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
                } else {
                    ps.setLong(iIndex, offset);
                }
                iIndex++;
            } // end if

            if (numHoursModified) {
                if (numHoursNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, numHours);
                }
                iIndex++;
            } // end if

            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);

            // Executes the query
            ps.executeUpdate();

        } finally {
            // When the statement finishes or an error occurs, the prepared statement is closed.
            // The connection is NOT closed.
            if (ps != null) {
                ps.close();
            } // end if
        } // end try/finally

        resetModifiedFlags();

        return true;
    } // end insert

    /**
     * Insert a new row in table "CENBDT_ZONA_HORARIA_DST", inserts all columns from the table
     * 
     * @param _connection
     *            Connection for the query
     * @return true If the object was really inserted
     * @throws SQLException
     *             if SQL error
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            // Constructs a PreparedStatement from the previous sentence
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Set all the values of each parameter according to their correspondent type

            if (idZonaHorariaDstNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
            } else {
                ps.setLong(iIndex, idZonaHorariaDst);
            } // end if
            iIndex++;

            if (updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE); // dbms specific
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            } // end if
            iIndex++;

            if (updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
            } else {
                ps.setString(iIndex, updateUser);
            } // end if
            iIndex++;

            if (updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
            } else {
                ps.setString(iIndex, updateProgram);
            } // end if
            iIndex++;

            if (idZonaHorariaNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
            } else {
                ps.setLong(iIndex, idZonaHoraria);
            } // end if
            iIndex++;

            if (yearNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
            } else {
                ps.setLong(iIndex, year);
            } // end if
            iIndex++;

            if (dstNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
            } else {
                ps.setLong(iIndex, dst);
            } // end if
            iIndex++;

            if (dayFromNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
            } else {
                ps.setString(iIndex, dayFrom);
            } // end if
            iIndex++;

            if (hourFromNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
            } else {
                ps.setString(iIndex, hourFrom);
            } // end if
            iIndex++;

            if (dayToNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
            } else {
                ps.setString(iIndex, dayTo);
            } // end if
            iIndex++;

            if (hourToNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
            } else {
                ps.setString(iIndex, hourTo);
            } // end if
            iIndex++;

            if (offsetNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
            } else {
                ps.setLong(iIndex, offset);
            } // end if
            iIndex++;

            if (numHoursNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, numHours);
            } // end if
            iIndex++;

            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);

            // Executes the query
            ps.executeUpdate();

        } finally {
            // When the statement finishes or an error occurs, the prepared statement is closed.
            // The connection is NOT closed.
            if (ps != null) {
                ps.close();
            } // end if
        } // end try/finally

        resetModifiedFlags();

        return true;
    } // end insertAll

    /**
     * Updates a row in "CENBDT_ZONA_HORARIA_DST"
     * 
     * @param _connection
     *            Connection for the query
     * @return true
     * @throws SQLException
     *             if SQL error
     * @throws GcgcCorruptedRegisterException
     *             when the register has been modified since last read
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(205);
        char cFirstTime = ' ';

        boolean hasColumnToUpdate = false;

        long lNextOptimistLock = 1;

        // UPDATE DATE : If not set by the user, set to the current date
        if (!updateDateModified) {
            // Current date value
            setUpdateDate(new Date(System.currentTimeMillis()));
        } // end if

        // --------------------- Set the auxiliar strings ---------------------------

        if (idZonaHorariaDstModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ZONA_HORARIA_DST");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        if (idZonaHorariaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ZONA_HORARIA");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        if (yearModified) {
            strSet.append(cFirstTime);
            strSet.append("YEAR");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        if (dstModified) {
            strSet.append(cFirstTime);
            strSet.append("DST");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        if (dayFromModified) {
            strSet.append(cFirstTime);
            strSet.append("DAY_FROM");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        if (hourFromModified) {
            strSet.append(cFirstTime);
            strSet.append("HOUR_FROM");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        if (dayToModified) {
            strSet.append(cFirstTime);
            strSet.append("DAY_TO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        if (hourToModified) {
            strSet.append(cFirstTime);
            strSet.append("HOUR_TO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        if (offsetModified) {
            strSet.append(cFirstTime);
            strSet.append("OFFSET");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        if (numHoursModified) {
            strSet.append(cFirstTime);
            strSet.append("NUM_HOURS");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // end if

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            // ---------------------------- Builds the SQL statement -------------------------
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());

            // Put together all the parts of the statement
            strSentence.append("UPDATE CENBDT_ZONA_HORARIA_DST SET ").append(strSet).append(
                    " WHERE ID_ZONA_HORARIA_DST=? AND OPTIMIST_LOCK=?");

            // -------------------------------------------------------------------------
            PreparedStatement psUpdate = null;

            int iIndex = 1;

            try {
                // Constructs a PreparedStatement from the previous sentence
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Set the values of each parameter according to their correspondent type
                if (idZonaHorariaDstModified) {
                    if (idZonaHorariaDstNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
                    } else {
                        psUpdate.setLong(iIndex, idZonaHorariaDst);
                    } // end if
                    iIndex++;
                } // end if

                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE); // dbms specific
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    } // end if
                    iIndex++;
                } // end if

                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    } // end if
                    iIndex++;
                } // end if

                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    } // end if
                    iIndex++;
                } // end if

                if (idZonaHorariaModified) {
                    if (idZonaHorariaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
                    } else {
                        psUpdate.setLong(iIndex, idZonaHoraria);
                    } // end if
                    iIndex++;
                } // end if

                if (yearModified) {
                    if (yearNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
                    } else {
                        psUpdate.setLong(iIndex, year);
                    } // end if
                    iIndex++;
                } // end if

                if (dstModified) {
                    if (dstNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
                    } else {
                        psUpdate.setLong(iIndex, dst);
                    } // end if
                    iIndex++;
                } // end if

                if (dayFromModified) {
                    if (dayFromNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
                    } else {
                        psUpdate.setString(iIndex, dayFrom);
                    } // end if
                    iIndex++;
                } // end if

                if (hourFromModified) {
                    if (hourFromNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
                    } else {
                        psUpdate.setString(iIndex, hourFrom);
                    } // end if
                    iIndex++;
                } // end if

                if (dayToModified) {
                    if (dayToNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
                    } else {
                        psUpdate.setString(iIndex, dayTo);
                    } // end if
                    iIndex++;
                } // end if

                if (hourToModified) {
                    if (hourToNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); // dbms specific
                    } else {
                        psUpdate.setString(iIndex, hourTo);
                    } // end if
                    iIndex++;
                } // end if

                if (offsetModified) {
                    if (offsetNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); // dbms specific
                    } else {
                        psUpdate.setLong(iIndex, offset);
                    } // end if
                    iIndex++;
                } // end if

                if (numHoursModified) {
                    if (numHoursNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, numHours);
                    } // end if
                    iIndex++;
                } // end if

                // -------------------- Set the necessary primary key fields --------------------

                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                } // end if

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idZonaHorariaDst);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);

                // Executes the update query
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ZONA_HORARIA_DST");
                } // end if

            } finally {
                // When the statement finishes or an error occurs, the prepared statement is closed.
                // The connection is NOT closed.
                if (psUpdate != null) {
                    psUpdate.close();
                } // end if
            } // end try/finally
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        } // end if
        return true;
    } // end update

    /**
     * Deletes this object from the table.
     * 
     * @param _connection
     *            Connection for the query
     * @return True if rows have been deleted
     * @throws SQLException
     *             if SQL error
     * @throws GcgcCorruptedRegisterException
     *             when the register has been modified since last read
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;

        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idZonaHorariaDst);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // Executes the delete query
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ZONA_HORARIA_DST");
            } // end if

        } finally {
            // When the statement finishes or an error occurs, the prepared statement is closed.
            // The connection is NOT closed.
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    } // end delete

    /**
     * Reads a row in table "CENBDT_ZONA_HORARIA_DST" given its primary key
     * 
     * @param _connection
     *            Connection for the query
     * @param _idZonaHorariaDst
     *            Table's primary key
     * @return CenbdtZonaHorariaDst If there is any register loaded, null otherwise.
     * @throws SQLException
     *             if SQL error
     */
    public static CenbdtZonaHorariaDst read(Connection _connection, long _idZonaHorariaDst) throws SQLException {
        CenbdtZonaHorariaDst refCenbdtZonaHorariaDst = new CenbdtZonaHorariaDst();

        // -------------------- Builds the SQL statement -----------------------
        PreparedStatement ps = null;

        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idZonaHorariaDst);
        iIndex++;

        // Executes the query
        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdtZonaHorariaDst.loadResultSet(rs);
        } else {
            refCenbdtZonaHorariaDst = null;
        } // end if

        ps.close();

        return refCenbdtZonaHorariaDst;
    } // end read

    /**
     * Load the atributes with information from the current record in the ResultSet
     * 
     * @param _rs
     *            ResultSet with the register to load
     * @throws SQLException
     *             if SQL error
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idZonaHorariaDst = _rs.getLong("ID_ZONA_HORARIA_DST");
        idZonaHorariaDstNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        } // end if
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idZonaHoraria = _rs.getLong("ID_ZONA_HORARIA");
        idZonaHorariaNull = _rs.wasNull();
        year = _rs.getLong("YEAR");
        yearNull = _rs.wasNull();
        dst = _rs.getLong("DST");
        dstNull = _rs.wasNull();
        dayFrom = _rs.getString("DAY_FROM");
        dayFromNull = _rs.wasNull();
        hourFrom = _rs.getString("HOUR_FROM");
        hourFromNull = _rs.wasNull();
        dayTo = _rs.getString("DAY_TO");
        dayToNull = _rs.wasNull();
        hourTo = _rs.getString("HOUR_TO");
        hourToNull = _rs.wasNull();
        offset = _rs.getLong("OFFSET");
        offsetNull = _rs.wasNull();
        numHours = _rs.getDouble("NUM_HOURS");
        numHoursNull = _rs.wasNull();
        resetModifiedFlags();
    } // end loadResultSet

    /**
     * Selects the records of the table matching the given filter, in the given order.
     * 
     * @param _connection
     *            Connection for the query
     * @param _where
     *            Filter to apply. If null or empty string means all records.
     * @param _sort
     *            Sort order to apply. If null or empty string unordered.
     * @return a <code>Vector</code> with the selected records translated into the object Space.
     * @throws SQLException
     *             If there is any database problem.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_ZONA_HORARIA_DST ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        } // end if
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        } // end if

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenbdtZonaHorariaDstes = new Vector();
        while (ls_rs.next()) {
            CenbdtZonaHorariaDst myCenbdtZonaHorariaDst = new CenbdtZonaHorariaDst();
            myCenbdtZonaHorariaDst.loadResultSet(ls_rs);
            myCenbdtZonaHorariaDstes.addElement(myCenbdtZonaHorariaDst);
        } // end while

        ls_rs.close();
        myStatement.close();

        return myCenbdtZonaHorariaDstes;
    } // end search

    /**
     * Creates a simple iterator that walks on every record, the iterator makes all the connection tasks automatically, then <b>you must close it</b> after
     * iteration ends, e.g.: <br>
     * <pre>
    ISQLIterator it = CenbdtZonaHorariaDst.searchIterator(conn, &quot;FIELD1=&apos;0&apos;&quot;, &quot;FIELD2 DESC&quot;);
    do {
    if (((CenbdtZonaHorariaDst)it.next()).getId()==...) {
    it.close();
    ...
    }
    } while (it.hasNext());</pre> <br>
     * 
     * @param _connection
     *            Connection for the query
     * @param _where
     *            Filter to apply. If null or empty string means all records.
     * @param _sort
     *            Sort order to apply. If null or empty string unordered.
     * @return A <code>SQLIterator</code> object to walk over the result.
     * @throws SQLException
     *             If there is any database problem.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_ZONA_HORARIA_DST ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        } // end if
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        } // end if

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenbdtZonaHorariaDstes = new SQLIterator(ls_rs);

        return itCenbdtZonaHorariaDstes;
    } // end searchIterator

    /**
     * Make a count query for records selected passing the 'WHERE' clause
     * 
     * @param _connection
     *            Connection for the query
     * @param _where
     *            Filter to apply
     * @return Number of records in table CENBDT_ZONA_HORARIA_DST given the Where clause
     * @throws SQLException
     *             If there is any database problem
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ZONA_HORARIA_DST ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        } // end if

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    } // end countByCriteria

    /**
     * Make a sumatory query for records selected passing the 'WHERE' clause
     * 
     * @param _connection
     *            Connection for the query
     * @param _where
     *            Filter to apply
     * @param _columnName
     *            column to make the sumatory
     * @return Sumatory in double of column for the table CENBDT_ZONA_HORARIA_DST given the Where clause
     * @throws SQLException
     *             If there is any database problem
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_ZONA_HORARIA_DST ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        } // end if

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    } // end sumByCriteria

    /**
     * Make a given functions query for records selected passing the 'WHERE' clause
     * 
     * @param _connection
     *            Connection for the query
     * @param _where
     *            Filter to apply
     * @param _columnName
     *            column to apply the function to
     * @param _function
     *            name of the function
     * @return Result in Object of the function over the column for the table CENBDT_ZONA_HORARIA_DST given the Where clause
     * @throws SQLException
     *             If there is any database problem
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_ZONA_HORARIA_DST ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        } // end if

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else {
                if (obj_result instanceof java.sql.Timestamp) {
                    obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
                } // end if
            } // end if
        } // end if
        ls_rs.close();
        myStatement.close();

        return obj_result;
    } // end functionByCriteria

    /**
     * Make a max query for records selected passing the 'WHERE' clause
     * 
     * @param _connection
     *            Connection for the query
     * @param _where
     *            Filter to apply
     * @param _columnName
     *            column to make the maximun
     * @return Max value in <code>Object</code> of column for the table CENBDT_ZONA_HORARIA_DST given the Where clause
     * @throws SQLException
     *             If there is any database problem
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return CenbdtZonaHorariaDst.functionByCriteria(_connection, _where, _columnName, "MAX");
    } // end maxByCriteria

    /**
     * Make a min query for records selected passing the 'WHERE' clause
     * 
     * @param _connection
     *            Connection for the query
     * @param _where
     *            Filter to apply
     * @param _columnName
     *            column to make the minimun
     * @return Min value in <code>Object</code> of column for the table CENBDT_ZONA_HORARIA_DST given the Where clause
     * @throws SQLException
     *             If there is any database problem
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return CenbdtZonaHorariaDst.functionByCriteria(_connection, _where, _columnName, "MIN");
    } // end minByCriteria

    /**
     * Set proper identifier from the table's sequence
     * 
     * @param _connection
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        setIdZonaHorariaDst(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
                "CENBDT_SEQ_ZONA_HORARIA_DST", getClass().getName(), _connection));
    } // end newId

    /**
     * Set proper identifier from the table's sequence, using a pooled connection
     * 
     * @throws SQLException
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * This class implements a simple iterator for SQL
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Cursor being used
         */
        ResultSet rs;

        /**
         * True if we have a next element
         */
        boolean ne;

        /**
         * Constructor to build an SQL iterator
         * 
         * @param _rs
         *            Cursor of the query
         * @throws SQLException
         *             In case something was wrong
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            super();
            rs = _rs;
            ne = rs.next();
        } // end SQLIterator

        /**
         * Return true if we have a next element
         * 
         * @return True if the iteration has more elements.
         * @throws SQLException
         *             In case something else was wrong
         */
        public boolean hasNext() throws SQLException {
            return (ne);
        } // end hasNext

        /**
         * Return the next element
         * 
         * @return The next element in the iteration.
         * @throws NoSuchElementException
         *             Iteration has no more elements.
         * @throws SQLException
         *             In case something else was wrong
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtZonaHorariaDst myCenbdtZonaHorariaDst = new CenbdtZonaHorariaDst();
                myCenbdtZonaHorariaDst.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtZonaHorariaDst;
            } // end if

            throw new NoSuchElementException();
        } // end next

        /**
         * Close the iteration
         * 
         * @throws SQLException
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        } // end close
    } // end class SQLIterator
} // end class CenbdtZonaHorariaDst

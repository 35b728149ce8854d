/*
 * Maps rows of the CENBDT_WF_SELECT_CRIT_WF table to objects and back through JDBC. Each column is
 * held as a value plus a null flag and a modified flag: setters raise both flags, and
 * loadResultSet fills them from a row and then clears the modified flags. insert and update then
 * write only the columns whose modified flag is set. OPTIMIST_LOCK acts as a version counter: both
 * insert paths write 1, update and delete match on the key and the lock held in memory, and a zero
 * row count raises GcgcCorruptedRegisterException. Static helpers run SELECT, COUNT, SUM, MAX and
 * MIN queries with caller-supplied WHERE text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.util.Vector;

/**
 * Instances hold no connection of their own; every database method takes one from the caller,
 * except the no-argument newId, which borrows one from Pool for the duration of the call.
 */
public class CenbdtWfSelectCritWf {
    /**
     * Lists all eleven columns in the order insertAll binds them, with OPTIMIST_LOCK last; a
     * column added here needs a matching bind at the same position in insertAll.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_SELECT_CRIT_WF(ID_SELECT_CRIT_WF,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_CRITERIA,COD_MODULE,INCLUDED,QUERY_NAME,IND_ORDER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches both the key and the lock, so a row whose lock no longer equals the object's is left
     * alone and delete sees zero affected rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_SELECT_CRIT_WF WHERE ID_SELECT_CRIT_WF=? AND OPTIMIST_LOCK=?";
    /**
     * SELECT * works here because loadResultSet reads every column by name, so the physical column
     * order of the table does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_WF_SELECT_CRIT_WF WHERE ID_SELECT_CRIT_WF=?";
    /**
     * Each column has three fields: the value; a Null flag that starts true, so a fresh object
     * reads as all-null; and a Modified flag that starts false and decides whether insert and
     * update include the column.
     */
    private long idSelectCritWf;
    private boolean idSelectCritWfNull = true;
    private boolean idSelectCritWfModified = false;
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
     * Version counter: both insert paths set it to 1, and update advances it, wrapping after 99.
     * The value read with the row is what update and delete match in their WHERE clause.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String codCriteria;
    private boolean codCriteriaNull = true;
    private boolean codCriteriaModified = false;
    private long codModule;
    private boolean codModuleNull = true;
    private boolean codModuleModified = false;
    /**
     * Written to the table as 1 or 0 and read back with getBoolean.
     */
    private boolean included;
    private boolean includedNull = true;
    private boolean includedModified = false;
    private String queryName;
    private boolean queryNameNull = true;
    private boolean queryNameModified = false;
    private long indOrder;
    private boolean indOrderNull = true;
    private boolean indOrderModified = false;

    public long getIdSelectCritWf() {
        return this.idSelectCritWf;
    }

    /**
     * Changing the key on a loaded object also changes which row update and delete target, since
     * both bind this field in their WHERE clause.
     */
    public void setIdSelectCritWf(long _idSelectCritWf) {
        this.idSelectCritWf = _idSelectCritWf;
        this.idSelectCritWfModified = true;
        this.idSelectCritWfNull = false;
    }

    /**
     * Zeroes the value as well as flagging it null, so getIdSelectCritWf returns 0 for a null key;
     * callers must check isNullIdSelectCritWf to tell the two cases apart.
     */
    public void setNullIdSelectCritWf() {
        this.idSelectCritWf = 0;
        this.idSelectCritWfModified = true;
        this.idSelectCritWfNull = true;
    }

    /**
     * Sums the column over the rows matching _where, which is pasted into the SQL as it stands.
     * With no matching rows, SQL SUM yields NULL, which getDouble turns into 0.
     */
    public static double sumIdSelectCritWf(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SELECT_CRIT_WF");
    }

    public boolean isNullIdSelectCritWf() {
        return this.idSelectCritWfNull;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    /**
     * Runs the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, whereas
     * setCreateDateExtended keeps it as given. The null flag follows the stored result, so a null
     * argument marks the column null.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Stores the date unchanged; insert and update bind it as a Timestamp built from its
     * millisecond value, so any time part reaches the column.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull =true;
    }

    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    public Date getUpdateDate() {
        return this.updateDate;
    }

    /**
     * Same conversion as setCreateDate; copy uses this setter, so a copied object's update date
     * also passes through the helper again.
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull =true;
    }

    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    /**
     * Returns an empty string both for a null field and for the literal text "null", so callers
     * cannot tell these apart from a stored empty string; isNullUpdateUser reports the real null
     * flag.
     */
    public String getUpdateUser() {
        if (this.updateUser == null) return "";
        if (this.updateUser.equals("null")) return "";
        return this.updateUser;
    }

    /**
     * A null argument marks the column null; any other string, including the text "null", is
     * stored and written as given.
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull =true;
    }

    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    public String getUpdateProgram() {
        if (this.updateProgram == null) return "";
        if (this.updateProgram.equals("null")) return "";
        return this.updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull =true;
    }

    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    /**
     * Returns 0 when the lock is null, and update and delete would then bind 0 in their WHERE
     * clause.
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }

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

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public String getCodCriteria() {
        if (this.codCriteria == null) return "";
        if (this.codCriteria.equals("null")) return "";
        return this.codCriteria;
    }

    public void setCodCriteria(String _codCriteria) {
        this.codCriteria = _codCriteria;
        this.codCriteriaModified = true;
        this.codCriteriaNull = (this.codCriteria == null);
    }

    public void setNullCodCriteria() {
        this.codCriteria = null;
        this.codCriteriaModified = true;
        this.codCriteriaNull =true;
    }

    public boolean isNullCodCriteria() {
        return this.codCriteriaNull;
    }

    public long getCodModule() {
        return this.codModule;
    }

    public void setCodModule(long _codModule) {
        this.codModule = _codModule;
        this.codModuleModified = true;
        this.codModuleNull = false;
    }

    public void setNullCodModule() {
        this.codModule = 0;
        this.codModuleModified = true;
        this.codModuleNull = true;
    }

    public static double sumCodModule(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_MODULE");
    }

    public boolean isNullCodModule() {
        return this.codModuleNull;
    }

    /**
     * Returns false for a null column as well as for a stored 0; use isNullIncluded to distinguish
     * them.
     */
    public boolean getIncluded() {
        return this.included;
    }

    public void setIncluded(boolean _included) {
        this.included = _included;
        this.includedModified = true;
        this.includedNull = false;
    }

    public void setNullIncluded() {
        this.included = false;
        this.includedModified = true;
        this.includedNull = true;
    }

    /**
     * Because insert and update write INCLUDED as 1 or 0, the sum over such rows equals the number
     * of rows marked included; for example, three matching rows holding 1, 0 and 1 give 2.0.
     */
    public static double sumIncluded(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "INCLUDED");
    }

    public boolean isNullIncluded() {
        return this.includedNull;
    }

    public String getQueryName() {
        if (this.queryName == null) return "";
        if (this.queryName.equals("null")) return "";
        return this.queryName;
    }

    public void setQueryName(String _queryName) {
        this.queryName = _queryName;
        this.queryNameModified = true;
        this.queryNameNull = (this.queryName == null);
    }

    public void setNullQueryName() {
        this.queryName = null;
        this.queryNameModified = true;
        this.queryNameNull =true;
    }

    public boolean isNullQueryName() {
        return this.queryNameNull;
    }

    public long getIndOrder() {
        return this.indOrder;
    }

    public void setIndOrder(long _indOrder) {
        this.indOrder = _indOrder;
        this.indOrderModified = true;
        this.indOrderNull = false;
    }

    public void setNullIndOrder() {
        this.indOrder = 0;
        this.indOrderModified = true;
        this.indOrderNull = true;
    }

    public static double sumIndOrder(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "IND_ORDER");
    }

    public boolean isNullIndOrder() {
        return this.indOrderNull;
    }

    /**
     * Builds the new object through the public setters, so every column of the copy is flagged
     * modified and inserting it writes all eleven columns. String fields go through their getters,
     * so a stored "null" text becomes an empty string in the copy. Both dates pass through
     * simpleDateWithoutTime again, because copy uses setCreateDate and setUpdateDate rather than
     * the Extended variants.
     */
    public CenbdtWfSelectCritWf copy() {
        CenbdtWfSelectCritWf newObj = new CenbdtWfSelectCritWf();
        if (this.idSelectCritWfNull) {
            newObj.setNullIdSelectCritWf();
        } else {
            newObj.setIdSelectCritWf(this.getIdSelectCritWf());
        }
        if (this.createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(this.getCreateDate());
        }
        if (this.updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(this.getUpdateDate());
        }
        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }
        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.codCriteriaNull) {
            newObj.setNullCodCriteria();
        } else {
            newObj.setCodCriteria(this.getCodCriteria());
        }
        if (this.codModuleNull) {
            newObj.setNullCodModule();
        } else {
            newObj.setCodModule(this.getCodModule());
        }
        if (this.includedNull) {
            newObj.setNullIncluded();
        } else {
            newObj.setIncluded(this.getIncluded());
        }
        if (this.queryNameNull) {
            newObj.setNullQueryName();
        } else {
            newObj.setQueryName(this.getQueryName());
        }
        if (this.indOrderNull) {
            newObj.setNullIndOrder();
        } else {
            newObj.setIndOrder(this.getIndOrder());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the object then matches its row and a later update writes only the columns changed since.
     */
    protected void resetModifiedFlags() {
        this.idSelectCritWfModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
        this.codCriteriaModified = false;
        this.codModuleModified = false;
        this.includedModified = false;
        this.queryNameModified = false;
        this.indOrderModified = false;
    }
    
    /**
     * Called by delete, so inserting the deleted object again writes every column rather than only
     * those changed since it was loaded.
     */
    protected void setModifiedFlags() {
        this.idSelectCritWfModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
        this.codCriteriaModified = true;
        this.codModuleModified = true;
        this.includedModified = true;
        this.queryNameModified = true;
        this.indOrderModified = true;
    }

    /**
     * Builds the column and value lists from the modified flags, then binds the parameters in the
     * same order under the same flags; the two passes must stay in step or values land in the
     * wrong columns. Unmodified columns are left out of the statement and get the table's default
     * or NULL. Example: with only the key and COD_CRITERIA modified, the SQL is INSERT INTO
     * CENBDT_WF_SELECT_CRIT_WF( "ID_SELECT_CRIT_WF","COD_CRITERIA","OPTIMIST_LOCK") VALUES (
     * ?,?,?).
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        StringBuffer strColumns = new StringBuffer(159);
        StringBuffer strValues = new StringBuffer(33);
        // Holds a space before the first entry and a comma after it, so the lists never need a
        // trailing separator removed.
        char cFirstTime = ' ';
        if (this.idSelectCritWfModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_SELECT_CRIT_WF").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codCriteriaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_CRITERIA").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codModuleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_MODULE").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.includedModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("INCLUDED").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.queryNameModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("QUERY_NAME").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.indOrderModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("IND_ORDER").append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever the flags say, so the column list is never empty and
        // every new row starts at lock 1.
        strColumns.append(cFirstTime);
        strColumns.append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The sizes only set initial capacity; StringBuffer grows past them as needed.
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ").append("CENBDT_WF_SELECT_CRIT_WF(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Dates are bound with setTimestamp from their millisecond value, so any time of day
            // held in the field is kept; INCLUDED is written as 1 or 0.
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idSelectCritWfModified) {
                if (this.idSelectCritWfNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.idSelectCritWf);
                }
                iIndex++;
            }
            if (this.createDateModified) {
                if (this.createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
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
            if (this.updateProgramModified) {
                if (this.updateProgramNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.updateProgram);
                }
                iIndex++;
            }
            if (this.codCriteriaModified) {
                if (this.codCriteriaNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.codCriteria);
                }
                iIndex++;
            }
            if (this.codModuleModified) {
                if (this.codModuleNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.codModule);
                }
                iIndex++;
            }
            if (this.includedModified) {
                if (this.includedNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                if (this.included) {
                    ps.setInt(iIndex, 1);
                } else {
                    ps.setInt(iIndex, 0);
                }
                }
                iIndex++;
            }
            if (this.queryNameModified) {
                if (this.queryNameNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, this.queryName);
                }
                iIndex++;
            }
            if (this.indOrderModified) {
                if (this.indOrderNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, this.indOrder);
                }
                iIndex++;
            }
            // The lock takes the last placeholder, matching its place at the end of the column
            // list.
            ps.setLong(iIndex, 1L);
            // Keeps the in-memory lock equal to the value the new row receives, so an update right
            // after insert matches it.
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw; clearing the flags means a later update
        // writes only fields changed afterwards.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column regardless of the modified flags, in the fixed order of SQL_INSERT_ALL.
     * Fields flagged null are bound as SQL NULL, and OPTIMIST_LOCK is written as 1 just as in
     * insert.
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.idSelectCritWfNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.idSelectCritWf);
            }
            iIndex++;
            if (this.createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (this.updateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
            }
            iIndex++;
            if (this.updateUserNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            iIndex++;
            if (this.updateProgramNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.updateProgram);
            }
            iIndex++;
            if (this.codCriteriaNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codCriteria);
            }
            iIndex++;
            if (this.codModuleNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.codModule);
            }
            iIndex++;
            if (this.includedNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, (this.included ? 1 : 0));
            }
            iIndex++;
            if (this.queryNameNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.queryName);
            }
            iIndex++;
            if (this.indOrderNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, this.indOrder);
            }
            iIndex++;
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET list from the modified flags, always adding OPTIMIST_LOCK, and matches the row
     * on the key and the lock held in memory. If no data column is modified, nothing is executed
     * and true is returned with the lock unchanged. A zero row count, meaning the key is absent or
     * the row's lock differs from this object's, raises GcgcCorruptedRegisterException and leaves
     * the object's lock and flags as they were.
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(181);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Starts at 1, so when the current lock is 99 or more the increment below is skipped and
        // the counter wraps to 1.
        long lNextOptimistLock = 1;
        if (this.idSelectCritWfModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SELECT_CRIT_WF").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codCriteriaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CRITERIA").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codModuleModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MODULE").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.includedModified) {
            strSet.append(cFirstTime);
            strSet.append("INCLUDED").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.queryNameModified) {
            strSet.append(cFirstTime);
            strSet.append("QUERY_NAME").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.indOrderModified) {
            strSet.append(cFirstTime);
            strSet.append("IND_ORDER").append('=').append('?');
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK").append('=').append('?');
        // hasColumnToUpdate ignores OPTIMIST_LOCK, so a statement that would only bump the lock is
        // never issued.
        if (hasColumnToUpdate) {
          StringBuffer strSentence = new StringBuffer(82 + strSet.length());
          strSentence.append("UPDATE ").append("CENBDT_WF_SELECT_CRIT_WF " + "SET ");
          strSentence.append(strSet);
          // The WHERE clause takes the last two placeholders, after all SET values and the new
          // lock.
          strSentence.append(" WHERE ").append("ID_SELECT_CRIT_WF").append('=').append('?');
          strSentence.append(" AND ").append("OPTIMIST_LOCK").append('=').append('?');
  
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idSelectCritWfModified) {
                    if (this.idSelectCritWfNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.idSelectCritWf);
                    }
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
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
                if (this.updateProgramModified) {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.updateProgram);
                    }
                    iIndex++;
                }
                if (this.codCriteriaModified) {
                    if (this.codCriteriaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.codCriteria);
                    }
                    iIndex++;
                }
                if (this.codModuleModified) {
                    if (this.codModuleNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.codModule);
                    }
                    iIndex++;
                }
                if (this.includedModified) {
                    if (this.includedNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else if (this.included) {
                        psUpdate.setInt(iIndex, 1);
                    } else {
                        psUpdate.setInt(iIndex, 0);
                    }
                    iIndex++;
                }
                if (this.queryNameModified) {
                    if (this.queryNameNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, this.queryName);
                    }
                    iIndex++;
                }
                if (this.indOrderModified) {
                    if (this.indOrderNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, this.indOrder);
                    }
                    iIndex++;
                }
                // The lock counter wraps back to 1 after 99.
                if (this.optimistLock < 99L) {
                    lNextOptimistLock = this.optimistLock + 1;
                }
                // The new lock fills the SET placeholder that follows all data columns. Example:
                // lock 98 writes 99, while lock 99 writes 1 because the increment was skipped.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // But use actual value in the where clause.
                psUpdate.setLong(iIndex, this.idSelectCritWf);
                iIndex++;
                // The lock read with the row, not the incremented one, is matched, so the update
                // only reaches a row still at that version.
                psUpdate.setLong(iIndex, this.optimistLock);
                // executeUpdate returns 0 when no row has both this key and this lock, and that is
                // treated as a conflicting change.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_SELECT_CRIT_WF");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The object takes the new lock only after a successful execute, so it can be updated
            // again without rereading the row.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        
        return true;
    }

    /**
     * Matches the key and the lock held in memory, so an object whose lock no longer matches the
     * row fails with GcgcCorruptedRegisterException instead of removing it. After a delete, all
     * modified flags are raised so the object can be inserted again as a whole.
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idSelectCritWf);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if ( ps.executeUpdate() == 0 )
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_SELECT_CRIT_WF");
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the key; otherwise it returns a fully loaded object with no
     * modified flags set. The caller owns the connection.
     */
    public static CenbdtWfSelectCritWf read( Connection _connection, long _idSelectCritWf ) throws java.sql.SQLException {
        CenbdtWfSelectCritWf refCenbdtWfSelectCritWf = new CenbdtWfSelectCritWf();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idSelectCritWf);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtWfSelectCritWf.loadResultSet(rs);
        } else {
            refCenbdtWfSelectCritWf = null;
        }
        ps.close();
        return refCenbdtWfSelectCritWf;
    }

    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        this.idSelectCritWf =_rs.getLong("ID_SELECT_CRIT_WF");
        this.idSelectCritWfNull = _rs.wasNull();
        // wasNull below refers to the most recent getDate on this column, so the flag matches the
        // column value; a fresh java.sql.Date is built from the millisecond value.
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date((_rs.getDate("CREATE_DATE")).getTime());
        } else {
            this.createDate = null;
        }
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date((_rs.getDate("UPDATE_DATE")).getTime());
        } else {
            this.updateDate = null;
        }
        this.updateDateNull = _rs.wasNull();
        this.updateUser =_rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.updateProgram =_rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.optimistLock =_rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.codCriteria =_rs.getString("COD_CRITERIA");
        this.codCriteriaNull = _rs.wasNull();
        this.codModule =_rs.getLong("COD_MODULE");
        this.codModuleNull = _rs.wasNull();
        // getBoolean maps a stored 1 to true and 0 to false; a NULL reads as false, with
        // includedNull set.
        this.included =_rs.getBoolean("INCLUDED");
        this.includedNull = _rs.wasNull();
        this.queryName =_rs.getString("QUERY_NAME");
        this.queryNameNull = _rs.wasNull();
        this.indOrder =_rs.getLong("IND_ORDER");
        this.indOrderNull = _rs.wasNull();
        // Clearing the flags makes the loaded object match its row, so a following update writes
        // only the fields changed afterwards.
        this.resetModifiedFlags();
    }

    /**
     * Appends _where and _sort to the statement as they stand, so they must be SQL fragments in
     * column names; a null or blank value drops that clause. For example, "COD_MODULE = 3" and
     * "IND_ORDER" give SELECT * FROM CENBDT_WF_SELECT_CRIT_WF WHERE COD_MODULE = 3  ORDER BY
     * IND_ORDER. All matching rows are loaded into memory before the statement is closed.
     */
    public static Vector search( Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDT_WF_SELECT_CRIT_WF ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtWfSelectCritWfes = new Vector();
        while (ls_rs.next()) {
            CenbdtWfSelectCritWf myCenbdtWfSelectCritWf = new CenbdtWfSelectCritWf();
            myCenbdtWfSelectCritWf.loadResultSet(ls_rs);
            myCenbdtWfSelectCritWfes.addElement(myCenbdtWfSelectCritWf);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfSelectCritWfes;
    }

    /**
     * Runs the same query as search, but rows become objects one at a time as the iterator is
     * read. The statement stays open until the caller calls close on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENBDT_WF_SELECT_CRIT_WF ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtWfSelectCritWfes = new SQLIterator(ls_rs);
        return itCenbdtWfSelectCritWfes;
    }

    /**
     * COUNT(*) returns exactly one row even when nothing matches, so the single next() lands on a
     * row and the result is 0 for no matches.
     */
    public static long countByCriteria( Connection _connection, String _where ) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_SELECT_CRIT_WF ";
        if (_where != null && _where.trim().length() > 0) {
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
     * Shared by the per-column sum methods. _columnName goes into the SQL directly, and the SUM is
     * aliased SUMATORY so it can be read by name; the aggregate always yields one row, so next()
     * is not checked.
     */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_SELECT_CRIT_WF ";
        if (_where != null && _where.trim().length() > 0) {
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
     * Wraps _columnName in the SQL function named by _function, such as MAX or MIN, and normalises
     * the driver's result type: BigDecimal becomes Double and Timestamp becomes java.sql.Date.
     * Other types pass through unchanged, and null is returned when the aggregate is NULL.
     */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_SELECT_CRIT_WF ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            // Reading by the alias CALCULATION keeps this line independent of the function and
            // column chosen.
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * For numeric columns the result is a Double once the driver's BigDecimal is converted, and it
     * is null when no row matches _where.
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of CENBDT_SEQ_WF_SELECT_CRIT_WF through SELECT ... FROM DUAL and stores
     * it as the key, flagging it modified so insert writes it. If no row comes back, the key is
     * left unchanged. Call it before insert when the key is not set by hand.
     */
    public void newId(Connection _connection) throws java.sql.SQLException {
    	ResultSet rs = null;
    	Statement st = null;
    	try {
    		st = _connection.createStatement();
    		rs = st.executeQuery("SELECT CENBDT_SEQ_WF_SELECT_CRIT_WF.NEXTVAL FROM DUAL");
    		if (rs.next()) {
    			setIdSelectCritWf(rs.getLong(1));
    		}
    		rs.close();
    	} finally {
    		if (st != null) st.close();
    	}
    }

    /**
     * Borrows a connection from Pool and hands it back in the finally block, even when reading the
     * sequence throws.
     */
    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Keeps the cursor one row ahead: ne records whether the ResultSet is positioned on an unread
     * row, so hasNext needs no database call.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advancing here means an empty result gives hasNext false straight away.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
            return (ne);
        }
        /**
         * Loads the current row, then advances so that ne is ready for the next hasNext; past the
         * end it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtWfSelectCritWf myCenbdtWfSelectCritWf = new CenbdtWfSelectCritWf();
                myCenbdtWfSelectCritWf.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtWfSelectCritWf;
            }
            throw new java.util.NoSuchElementException();
        }
        /**
         * Closes the statement that produced the ResultSet, reached through getStatement, and then
         * the ResultSet itself; searchIterator leaves both open until this is called.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}

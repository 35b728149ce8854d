/*
 * Maps rows of the CENMAM_XUNTA_PARAMETERS table to objects and back over JDBC, one instance per
 * row keyed by ID_PARAMETER. Each of the nine columns is held as a value plus a null flag and a
 * modified flag. The setters raise both flags, while loadResultSet fills the values from a query
 * and clears the modified flags. insert and update then write only the columns whose modified flag
 * is set. OPTIMIST_LOCK carries a row version: insert writes 1, update writes the next value and
 * matches on the old one, and delete also matches on it, so a row changed since it was read makes
 * update or delete throw. Static methods run reads, searches, counts and aggregates with
 * caller-supplied WHERE and ORDER BY text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.mam.xunta.persistence;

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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds no connection of its own; every database method takes one from the caller, except the
 * no-argument newId, which borrows one from the pool.
 */
public class CenmamXuntaParameters {
    /**
     * Fixed nine-column statement used by insertAll; its placeholder order is the order in which
     * insertAll binds the fields, so a column added here needs a bind step at the same position.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_XUNTA_PARAMETERS("+
        "ID_PARAMETER,"+
        "ID_XUNTA_PARAMETER,"+
        "DESCRIPTION,"+
        "ABREV_DESCRIPTION,"+
        "CREATE_DATE,"+
        "UPDATE_DATE,"+
        "UPDATE_PROGRAM,"+
        "UPDATE_USER,"+
        "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

    /**
     * Matches both the key and the row version, so a row whose OPTIMIST_LOCK has moved on since
     * this object was loaded is not deleted, and delete turns the zero-row result into an
     * exception.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_XUNTA_PARAMETERS WHERE ID_PARAMETER=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column, which loadResultSet then reads by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_XUNTA_PARAMETERS WHERE ID_PARAMETER=?";

    /**
     * Primary key value; being a primitive, it cannot be null itself, so nullness is tracked only
     * by idParameterNull.
     */
    private long idParameter;
    /**
     * Starts true so a fresh object reports the key as null until a setter or loadResultSet runs;
     * every column below follows the same pattern.
     */
    private boolean idParameterNull = true;
    /**
     * Starts false so insert and update leave the column out for a fresh object unless a setter
     * has been called.
     */
    private boolean idParameterModified = false;

    // Getters
    public long getIdParameter() {
        return this.idParameter;
    }

    // Setters
    public void setIdParameter(long _idParameter) {
        // Any value, including 0, counts as non-null; only setNullIdParameter marks the key null.
        this.idParameter = _idParameter;
        idParameterModified = true;
        idParameterNull = false;
    }
    public void setNullIdParameter() {
        // The 0 is only a placeholder; isNullIdParameter and every bind step go by the flag, so a
        // null key is sent as SQL NULL rather than 0.
        this.idParameter = 0;
        idParameterModified = true;
        idParameterNull = true;
    }

    // AutoSums
    public static double sumIdParameter(Connection _connection, String _where) throws SQLException {
        // Sums the column over rows matching the raw WHERE text; see sumByCriteria for what an
        // empty match returns.
        return sumByCriteria(_connection, _where, "ID_PARAMETER");
    }

    public boolean isNullIdParameter() {
        return this.idParameterNull;
    }

    private String idXuntaParameter;
    private boolean idXuntaParameterNull = true;
    private boolean idXuntaParameterModified = false;

    // Getters
    public String getIdXuntaParameter() {
        // Callers never receive null here: a missing value and the four-character text "null" both
        // come back as "", so isNullIdXuntaParameter is the way to tell a real empty string from
        // no value.
        if (idXuntaParameter == null)
            return "";
        if (idXuntaParameter.equals("null"))
            return "";
        return this.idXuntaParameter;
    }

    // Setters
    public void setIdXuntaParameter(String _idXuntaParameter) {
        this.idXuntaParameter = _idXuntaParameter;
        idXuntaParameterModified = true;
        // Passing null here leaves the same flags as setNullIdXuntaParameter.
        idXuntaParameterNull = (idXuntaParameter == null);
    }
    public void setNullIdXuntaParameter() {
        this.idXuntaParameter = null;
        idXuntaParameterModified = true;
        idXuntaParameterNull = true;
    }

    /**
     * Reports the flag rather than testing the value, so it still tells null apart even though the
     * getter hides null behind an empty string.
     */
    public boolean isNullIdXuntaParameter() {
        return this.idXuntaParameterNull;
    }

    private String description;
    private boolean descriptionNull = true;
    private boolean descriptionModified = false;

    // Getters
    public String getDescription() {
        if (description == null)
            return "";
        if (description.equals("null"))
            return "";
        return this.description;
    }

    // Setters
    public void setDescription(String _description) {
        this.description = _description;
        descriptionModified = true;
        // The null flag is derived from the argument, so setDescription(null) and
        // setNullDescription end in the same state.
        descriptionNull = (description == null);
    }
    public void setNullDescription() {
        this.description = null;
        descriptionModified = true;
        descriptionNull = true;
    }

    public boolean isNullDescription() {
        return this.descriptionNull;
    }

    private String abrevDescription;
    private boolean abrevDescriptionNull = true;
    private boolean abrevDescriptionModified = false;

    // Getters
    public String getAbrevDescription() {
        // Same mapping as the other string getters: null and the text "null" both read as "".
        if (abrevDescription == null)
            return "";
        if (abrevDescription.equals("null"))
            return "";
        return this.abrevDescription;
    }

    // Setters
    public void setAbrevDescription(String _abrevDescription) {
        this.abrevDescription = _abrevDescription;
        abrevDescriptionModified = true;
        abrevDescriptionNull = (abrevDescription == null);
    }
    public void setNullAbrevDescription() {
        this.abrevDescription = null;
        abrevDescriptionModified = true;
        abrevDescriptionNull = true;
    }

    public boolean isNullAbrevDescription() {
        return this.abrevDescriptionNull;
    }

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    // Getters
    public Date getCreateDate() {
        return this.createDate;
    }

    // Setters
    public void setCreateDate(Date _createDate) {
        // The value goes through SQLLanguageHelper.simpleDateWithoutTime before being stored,
        // whereas setCreateDateExtended keeps the Date exactly as given; the null flag is taken
        // from the stored result, not from the argument.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    public void setCreateDateExtended(Date _createDate) {
        // Stores the Date unchanged, so whatever time part it carries reaches the database through
        // the Timestamp bind in insert and update.
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    public void setNullCreateDate() {
        this.createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    // Getters
    public Date getUpdateDate() {
        return this.updateDate;
    }

    // Setters
    public void setUpdateDate(Date _updateDate) {
        // Same handling as setCreateDate: the helper's result is stored and decides the null flag.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    public void setUpdateDateExtended(Date _updateDate) {
        // Unchanged counterpart of setUpdateDate, as setCreateDateExtended is for the create date.
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    public void setNullUpdateDate() {
        this.updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    // Getters
    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        return this.updateProgram;
    }

    // Setters
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }
    public void setNullUpdateProgram() {
        this.updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    // Getters
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
        return this.updateUser;
    }

    // Setters
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }
    public void setNullUpdateUser() {
        this.updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    /**
     * Row version for optimistic locking: insert sets it to 1, each successful update advances it,
     * and update and delete match the row on it.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    // Getters
    public long getOptimistLock() {
        return this.optimistLock;
    }

    // Setters
    public void setOptimistLock(long _optimistLock) {
        // insert, insertAll and update call this themselves to keep the in-memory version in step
        // with the row they wrote.
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    // AutoSums
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    // Constructor
    public CenmamXuntaParameters() {
        super();
    }

    /**
     * Builds the new object through the public setters, so every modified flag on the copy ends up
     * true whatever the original's flags were, and insert on the copy writes all nine columns.
     * Strings are read through the getters, so a stored literal "null" arrives as "", and dates
     * pass through setCreateDate and setUpdateDate rather than the Extended setters.
     */
    public CenmamXuntaParameters copy() {
        CenmamXuntaParameters newObj = new CenmamXuntaParameters();


        if (this.idParameterNull) {
            newObj.setNullIdParameter();
        } else {
            newObj.setIdParameter(this.getIdParameter());
        }

        if (this.idXuntaParameterNull) {
            newObj.setNullIdXuntaParameter();
        } else {
            newObj.setIdXuntaParameter(this.getIdXuntaParameter());
        }

        if (this.descriptionNull) {
            newObj.setNullDescription();
        } else {
            newObj.setDescription(this.getDescription());
        }

        if (this.abrevDescriptionNull) {
            newObj.setNullAbrevDescription();
        } else {
            newObj.setAbrevDescription(this.getAbrevDescription());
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

        if (this.updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if (this.updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(this.getUpdateUser());
        }

        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }

        return newObj;
    }

    /**
     * Called after a successful write or load so that the next insert or update sends only the
     * columns changed after that point.
     */
    protected void resetModifiedFlags() {
        idParameterModified = false;
        idXuntaParameterModified = false;
        descriptionModified = false;
        abrevDescriptionModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    /**
     * Used after delete so that every column is sent if the same object is inserted again.
     */
    protected void setModifiedFlags() {
        idParameterModified = true;
        idXuntaParameterModified = true;
        descriptionModified = true;
        abrevDescriptionModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    /**
     * Writes a new row holding only the columns whose modified flag is set, plus OPTIMIST_LOCK,
     * which is always written as 1. Column names and placeholders are built in two parallel
     * buffers and then bound in the same field order, so the n-th ? always belongs to the n-th
     * listed column. Returns true on success; a database error propagates as SQLException and
     * leaves the modified flags as they were.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Prepare the statement
        StringBuffer strColumns = new StringBuffer(145);  // - Reserve space for max
        StringBuffer strValues = new StringBuffer(27);  // - Reserve space for max
        // Separator written before each entry: a space for the first and a comma afterwards, so
        // neither list starts with a comma. With only ID_PARAMETER and DESCRIPTION modified, the
        // columns read "ID_PARAMETER","DESCRIPTION","OPTIMIST_LOCK" and the values ?,?,?.
        char cFirstTime = ' ';

        if (idParameterModified) {
            strColumns.append(cFirstTime);
            // Each name is wrapped in double quotes, which makes it a quoted identifier in the SQL
            // sent.
            strColumns.append('\"');
            strColumns.append("ID_PARAMETER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if (idXuntaParameterModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_XUNTA_PARAMETER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if (descriptionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DESCRIPTION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if (abrevDescriptionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ABREV_DESCRIPTION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // OPTIMIST_LOCK is appended unconditionally, so the statement always has at least one
        // column even when no setter was called.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Capacity is an estimate of the fixed text plus both lists; the buffer grows if it is
        // exceeded.
        StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAM_XUNTA_PARAMETERS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Placeholder position, advanced only for columns that were added to the lists above,
        // which keeps the binds aligned with the built SQL.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (idParameterModified) {
                if (idParameterNull) {
                    // The null flag decides between setNull and a typed value, so a modified
                    // column can be written as SQL NULL on purpose.
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idParameter);
                }
                iIndex++;
            }
            
            if (idXuntaParameterModified) {
                if (idXuntaParameterNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, idXuntaParameter);
                }
                iIndex++;
            }
            
            if (descriptionModified) {
                if (descriptionNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, description);
                }
                iIndex++;
            }
            
            if (abrevDescriptionModified) {
                if (abrevDescriptionNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, abrevDescription);
                }
                iIndex++;
            }
            
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // Dates are bound as Timestamps built from the millisecond value, so the time
                    // part of the stored Date is sent as well.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            
            if (updateProgramModified) {
                if (updateProgramNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            
            if (updateUserModified) {
                if (updateUserNull) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            
            // The last placeholder is always OPTIMIST_LOCK. The row starts at version 1, and the
            // object is set to match before the statement runs.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            // Execute the statement
            ps.executeUpdate();
        } finally {
            // Close the statement to leave the connection free
            if (ps != null) {
                ps.close();
            }
        }

        // Reset all the modified flags
        resetModifiedFlags();

        // Return success
        return true;
    }

    /**
     * Writes all nine columns through SQL_INSERT_ALL regardless of the modified flags. Columns
     * whose null flag is set, including those never set on this object, are written as SQL NULL.
     * The version is written as 1, as in insert, and the flags are reset afterwards.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idParameterNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idParameter);
            }
            iIndex++;
            
            if (idXuntaParameterNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, idXuntaParameter);
            }
            iIndex++;
            
            if (descriptionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, description);
            }
            iIndex++;
            
            if (abrevDescriptionNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, abrevDescription);
            }
            iIndex++;
            
            if (createDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            
            if (updateDateNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            
            if (updateProgramNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            
            if (updateUserNull) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            // Execute the statement
            ps.executeUpdate();
        } finally {
            // Close the statement to leave the connection free
            if (ps != null) {
                ps.close();
            }
        }

        // Reset all the modified flags
        resetModifiedFlags();

        // Return success
        return true;
    }

    /**
     * Updates the row whose key and version match this object's, setting only the modified columns
     * plus the next version. When no column is modified, it returns true without touching the
     * database or the flags. If no row matches because the row is gone or its version has moved
     * on, it throws GcgcCorruptedRegisterException. In that case the in-memory version and
     * modified flags stay unchanged, so the object still holds the pending change.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Prepare the statement
        StringBuffer strSet = new StringBuffer(163);  // - Reserve space for max
        char cFirstTime = ' ';
        // Raised by any modified data column; the version column does not count, so nothing is
        // sent when only the version would change.
        boolean theresColumnToUpdate = false;
        // Initial value is overwritten before use; the real next version is computed once all data
        // columns are bound.
        long lNextOptimistLock = 1;

        if (idParameterModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_PARAMETER");
            strSet.append("=?");
            cFirstTime = ',';
            theresColumnToUpdate = true;
        }

        if (idXuntaParameterModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_XUNTA_PARAMETER");
            strSet.append("=?");
            cFirstTime = ',';
            theresColumnToUpdate = true;
        }

        if (descriptionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPTION");
            strSet.append("=?");
            cFirstTime = ',';
            theresColumnToUpdate = true;
        }

        if (abrevDescriptionModified) {
            strSet.append(cFirstTime);
            strSet.append("ABREV_DESCRIPTION");
            strSet.append("=?");
            cFirstTime = ',';
            theresColumnToUpdate = true;
        }

        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            theresColumnToUpdate = true;
        }

        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            theresColumnToUpdate = true;
        }

        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            theresColumnToUpdate = true;
        }

        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            theresColumnToUpdate = true;
        }

        // The version column always closes the SET list, so its value is bound right after the
        // modified columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (theresColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(76+strSet.length());
            strSentence.append("UPDATE CENMAM_XUNTA_PARAMETERS SET ");
            strSentence.append(strSet);
            // The WHERE placeholders follow all SET placeholders: key first, then the version the
            // object held before this update.
            strSentence.append(" WHERE ID_PARAMETER=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idParameterModified) {
                    if (idParameterNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idParameter);
                    }

                    iIndex++;
                }
                if (idXuntaParameterModified) {
                    if (idXuntaParameterNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, idXuntaParameter);
                    }

                    iIndex++;
                }
                if (descriptionModified) {
                    if (descriptionNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, description);
                    }

                    iIndex++;
                }
                if (abrevDescriptionModified) {
                    if (abrevDescriptionNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, abrevDescription);
                    }

                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }

                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }

                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }

                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }

                    iIndex++;
                }
                // The version cycles from 1 to 99 and back: 5 becomes 6, 98 becomes 99, and 99 or
                // any larger value becomes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key bound here is the in-memory idParameter, the same value written to
                // ID_PARAMETER when that column is modified.
                psUpdate.setLong(iIndex, idParameter);
                iIndex++;
                // The old version goes into the WHERE, so an update made elsewhere that already
                // advanced it makes the match fail.
                psUpdate.setLong(iIndex, optimistLock);

                // Execute the statement
                if (psUpdate.executeUpdate() == 0) {
                    // Zero affected rows means the key or the version no longer matches any row.
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XUNTA_PARAMETERS");
                }
            } finally {
                // Close the statement to leave the connection free
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // Increment the optimist lock value because has been made an update
            setOptimistLock(lNextOptimistLock);
            // Reset all the modified flags
            resetModifiedFlags();
        }

        // Return success
        return true;
    }

    /**
     * Deletes the row matching this object's key and version, throwing
     * GcgcCorruptedRegisterException when none matches. The field values are kept, and all
     * modified flags are raised so that a following insert writes every column.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Binds the key and version currently held, so the object must carry the version the
            // row has now, as it does after read, insert or update.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idParameter);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Execute the statement
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XUNTA_PARAMETERS");
            }
        } finally {
            // Close the statement to leave the connection free
            if (ps != null) {
                ps.close();
            }
        }

        setModifiedFlags();
        return true;
    }

    /**
     * Looks up one row by key and returns a loaded object, or null when no row has that key. The
     * loaded object has all modified flags cleared, so update on it sends nothing until a setter
     * is called.
     */
    public static CenmamXuntaParameters read(Connection _connection, long _idParameter) throws SQLException {
        CenmamXuntaParameters refCenmamXuntaParameters = new CenmamXuntaParameters();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idParameter);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmamXuntaParameters.loadResultSet(rs);
        } else {
            // This key was not found in the table
            refCenmamXuntaParameters = null;
        }
        ps.close();

        return refCenmamXuntaParameters;
    }

    /**
     * Reads the current row of a result set that contains every column, by name; the caller
     * positions the cursor and this method does not move it. Each wasNull call refers to the get
     * just before it, which is why every read is followed at once by its flag.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idParameter = _rs.getLong("ID_PARAMETER");
        idParameterNull = _rs.wasNull();
        idXuntaParameter = _rs.getString("ID_XUNTA_PARAMETER");
        idXuntaParameterNull = _rs.wasNull();
        description = _rs.getString("DESCRIPTION");
        descriptionNull = _rs.wasNull();
        abrevDescription = _rs.getString("ABREV_DESCRIPTION");
        abrevDescriptionNull = _rs.wasNull();

        // getDate is called again inside the branch, and the wasNull below reflects that last
        // call; the value is copied into a new Date built from its milliseconds.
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

        // Reset all the modified flags
        resetModifiedFlags();
    }

    /**
     * Runs one query and loads every row into a new object, collecting them in result order in a
     * Vector. _where and _sort are pasted into the SQL as written, so they must be valid SQL
     * fragments; a null or blank one is left out. For example, a where of "ID_PARAMETER > 5" and a
     * sort of "DESCRIPTION" give SELECT * FROM CENMAM_XUNTA_PARAMETERS WHERE ID_PARAMETER > 5
     * ORDER BY DESCRIPTION.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_XUNTA_PARAMETERS ";
        
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort +" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmamXuntaParameterses = new Vector();

        while (ls_rs.next()) {
            CenmamXuntaParameters myCenmamXuntaParameters = new CenmamXuntaParameters();
            myCenmamXuntaParameters.loadResultSet(ls_rs);
            myCenmamXuntaParameterses.addElement(myCenmamXuntaParameters);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamXuntaParameterses;
    }

    /**
     * Builds the same query as search but loads rows one at a time through SQLIterator. The
     * statement stays open, so the caller must call close on the returned iterator to release the
     * result set and statement.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAM_XUNTA_PARAMETERS ";
        
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort +" ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamXuntaParameterses = new SQLIterator(ls_rs);
        return itCenmamXuntaParameterses;
    }

    /**
     * COUNT(*) always yields exactly one row, so a single next call suffices; with no WHERE text
     * it counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_XUNTA_PARAMETERS ";
        
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Returns the SUM of the named column over matching rows as a double. When no row matches, SUM
     * gives SQL NULL and getDouble turns that into 0.0, so an empty match and a real total of zero
     * look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_XUNTA_PARAMETERS ";

        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies an aggregate such as MAX or MIN to the named column and returns the single result as
     * an object; both the function and the column name are pasted into the SQL. A BigDecimal
     * result becomes a Double and a Timestamp becomes a java.sql.Date. Other types are returned as
     * the driver gives them, and null comes back when the aggregate is SQL NULL, as with MAX over
     * no matching rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_XUNTA_PARAMETERS ";

        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Conversions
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

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Reads one row ahead: the constructor advances to the first row, and ne records whether a row
     * is waiting, so hasNext makes no database call.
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
    
        /**
         * Loads the waiting row, then advances the cursor to learn whether another follows; past
         * the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmamXuntaParameters myCenmamXuntaParameters = new CenmamXuntaParameters();
                myCenmamXuntaParameters.loadResultSet(rs);
                ne = rs.next();
                return myCenmamXuntaParameters;
            } else {
                throw new NoSuchElementException();
            }
        }
    
        public void close() throws SQLException {
            // The statement is fetched through the result set before the set is closed, because it
            // is reached only through that set.
            Statement st = rs.getStatement();
            rs.close();
            // Close also the statement to release the connection
            st.close();
        }
    }

    /**
     * Draws the next value from the CENMAM_SEQ_XUNTA_PARAMETERS sequence using Oracle's DUAL
     * syntax and stores it as the key through setIdParameter, which marks it modified so that
     * insert includes it. If the query returns no row, the key is left unchanged.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_XUNTA_PARAMETERS.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setIdParameter(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Works like newId(Connection) but borrows a connection from the shared Pool and hands it back
     * in the finally block, even when the query fails.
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
}

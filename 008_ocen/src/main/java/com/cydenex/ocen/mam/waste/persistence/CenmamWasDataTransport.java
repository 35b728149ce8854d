/*
 * Maps one CENMAM_WAS_DATA_TRANSPORT row onto an object and runs the JDBC statements that read,
 * write, search and aggregate that table. Each column keeps a value, a null flag and a modified
 * flag. Setters raise the modified flag, and insert and update write only flagged columns, binding
 * them in one fixed column order. Loading a row clears every modified flag, and a successful
 * insert, insertAll or update clears them again. Update and delete match the key together with the
 * in-memory OPTIMIST_LOCK, so a row changed since it was read makes them throw
 * GcgcCorruptedRegisterException.
 */
package com.cydenex.ocen.mam.waste.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

/*
    Value to reach to consider that the optimistic lock
    has been reset: 99
*/
public class CenmamWasDataTransport {

    /**
     * Lists all thirteen columns with OPTIMIST_LOCK last. insertAll binds its parameters one to
     * one in exactly this order, so adding or moving a column here needs the same change in
     * insertAll's bindings.
     */
    private static final String SQL_INSERT_ALL    = "INSERT INTO CENMAM_WAS_DATA_TRANSPORT(ID_W_DATA_TRANSPORT,ID_W_DATA_WAREHOUSE,ID_W_VEHICLE,ID_W_COMPANY,ITINERARY_TEXT,DATE_TRANSPORT_TS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DATE_APPROVAL_TS,APPROVAL_NUMBER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Removes the row only when both the key and the lock still match. delete binds the key as the
     * first parameter and the lock as the second.
     */
    private static final String SQL_DELETE        = "DELETE FROM CENMAM_WAS_DATA_TRANSPORT WHERE ID_W_DATA_TRANSPORT=? AND OPTIMIST_LOCK=?";
    /**
     * Key lookup used by read. SELECT * is enough because loadResultSet reads every column by name
     * rather than by position.
     */
    private static final String SQL_READ          = "SELECT * FROM CENMAM_WAS_DATA_TRANSPORT WHERE ID_W_DATA_TRANSPORT=?";

    /**
     * Key column: update, delete and read all match on it, and newId fills it from a database
     * sequence. Each column below uses the same three fields: the value; a Null flag that starts
     * true, so an untouched column binds as SQL NULL; and a Modified flag that decides whether
     * insert and update include the column.
     */
    private long idWDataTransport;
    private boolean idWDataTransportNull = true;
    private boolean idWDataTransportModified = false;
    private long idWDataWarehouse;
    private boolean idWDataWarehouseNull = true;
    private boolean idWDataWarehouseModified = false;
    private long idWVehicle;
    private boolean idWVehicleNull = true;
    private boolean idWVehicleModified = false;
    private long idWCompany;
    private boolean idWCompanyNull = true;
    private boolean idWCompanyModified = false;
    /**
     * String and date fields hold a Java null when their Null flag is true. Numeric fields hold 0
     * instead, since a long cannot be null, so only the flag tells a stored 0 apart from NULL.
     */
    private String itineraryText;
    private boolean itineraryTextNull = true;
    private boolean itineraryTextModified = false;
    private java.sql.Timestamp dateTransportTs;
    private boolean dateTransportTsNull = true;
    private boolean dateTransportTsModified = false;
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Version counter compared in the WHERE clause of update and delete. Insert and insertAll
     * store 1 and update advances it, so the field must hold the value last read or written for
     * those calls to find the row.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private java.sql.Timestamp dateApprovalTs;
    private boolean dateApprovalTsNull = true;
    private boolean dateApprovalTsModified = false;
    private String approvalNumber;
    private boolean approvalNumberNull = true;
    private boolean approvalNumberModified = false;

    // Constructor
    public CenmamWasDataTransport() {
    }

    // Attribute IdWDataTransport Methods
    public long getIdWDataTransport() {
        return idWDataTransport;
    }
    /**
     * Any explicit set, even of 0, marks the column for the next insert or update and clears its
     * null flag.
     */
    public void setIdWDataTransport(long _idWDataTransport) {
        idWDataTransport = _idWDataTransport;
        idWDataTransportModified = true;
        idWDataTransportNull = false;
    }

    public void setNullIdWDataTransport() {
        // The stored value becomes 0, but the null flag makes insert, insertAll and update bind
        // SQL NULL instead of that 0.
        idWDataTransport = 0;
        idWDataTransportModified = true;
        idWDataTransportNull = true;
    }
    /**
     * Static aggregate over the whole table, or over the rows picked by _where. See sumByCriteria
     * for what an empty match returns.
     */
    public static double sumIdWDataTransport(java.sql.Connection _connection,String _where)
        throws java.sql.SQLException {
        return sumByCriteria(_connection,_where,"ID_W_DATA_TRANSPORT");
    }
    public boolean isNullIdWDataTransport() {
        return idWDataTransportNull;
    }

    // Attribute IdWDataWarehouse Methods
    public long getIdWDataWarehouse() {
        return idWDataWarehouse;
    }
    public void setIdWDataWarehouse(long _idWDataWarehouse) {
        idWDataWarehouse = _idWDataWarehouse;
        idWDataWarehouseModified = true;
        idWDataWarehouseNull = false;
    }

    public void setNullIdWDataWarehouse() {
        idWDataWarehouse = 0;
        idWDataWarehouseModified = true;
        idWDataWarehouseNull = true;
    }
    public static double sumIdWDataWarehouse(java.sql.Connection _connection,String _where)
        throws java.sql.SQLException {
        return sumByCriteria(_connection,_where,"ID_W_DATA_WAREHOUSE");
    }
    public boolean isNullIdWDataWarehouse() {
        return idWDataWarehouseNull;
    }

    // Attribute IdWVehicle Methods
    public long getIdWVehicle() {
        return idWVehicle;
    }
    public void setIdWVehicle(long _idWVehicle) {
        idWVehicle = _idWVehicle;
        idWVehicleModified = true;
        idWVehicleNull = false;
    }

    public void setNullIdWVehicle() {
        idWVehicle = 0;
        idWVehicleModified = true;
        idWVehicleNull = true;
    }
    public static double sumIdWVehicle(java.sql.Connection _connection,String _where)
        throws java.sql.SQLException {
        return sumByCriteria(_connection,_where,"ID_W_VEHICLE");
    }
    public boolean isNullIdWVehicle() {
        return idWVehicleNull;
    }

    // Attribute IdWCompany Methods
    public long getIdWCompany() {
        return idWCompany;
    }
    public void setIdWCompany(long _idWCompany) {
        idWCompany = _idWCompany;
        idWCompanyModified = true;
        idWCompanyNull = false;
    }

    public void setNullIdWCompany() {
        idWCompany = 0;
        idWCompanyModified = true;
        idWCompanyNull = true;
    }
    public static double sumIdWCompany(java.sql.Connection _connection,String _where)
        throws java.sql.SQLException {
        return sumByCriteria(_connection,_where,"ID_W_COMPANY");
    }
    public boolean isNullIdWCompany() {
        return idWCompanyNull;
    }

    // Attribute ItineraryText Methods
    public String getItineraryText() {
        // Both a Java null and the literal text "null" come back as an empty string, so the result
        // alone cannot tell these apart from a real empty value. isNullItineraryText reports the
        // actual null state.
        if (itineraryText == null) {
            return "";
        }
        if (itineraryText.equals("null")) {
            return "";
        }
        return itineraryText;
    }
    public void setItineraryText(String _itineraryText) {
        itineraryText = _itineraryText;
        itineraryTextModified = true;
        // Passing null here has the same effect as setNullItineraryText: the column is marked
        // modified and will be written as SQL NULL.
        itineraryTextNull = (itineraryText == null);
    }

    public void setNullItineraryText() {
        itineraryText = null;
        itineraryTextModified = true;
        itineraryTextNull = true;
    }
    public boolean isNullItineraryText() {
        return itineraryTextNull;
    }

    // Attribute DateTransportTs Methods
    public java.sql.Timestamp getDateTransportTs() {
        // Returns the stored reference itself. Changing the returned Timestamp through its setters
        // changes this object's value without raising its modified flag.
        return dateTransportTs;
    }
    public void setDateTransportTs(java.sql.Timestamp _dateTransportTs) {
        dateTransportTs = _dateTransportTs;
        dateTransportTsModified = true;
        dateTransportTsNull = (dateTransportTs == null);
    }

    public void setNullDateTransportTs() {
        dateTransportTs = null;
        dateTransportTsModified = true;
        dateTransportTsNull = true;
    }
    public boolean isNullDateTransportTs() {
        return dateTransportTsNull;
    }

    // Attribute CreateDate Methods
    public java.sql.Date getCreateDate() {
        return createDate;
    }
    public void setCreateDate(java.sql.Date _createDate) {
        // The date passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
        // the null flag is taken from that result, not from the argument.
        createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    // Same as the setter, but keeps the time part of the date
    public void setCreateDateExtended(java.sql.Date _createDate) {
        // Stores the argument unchanged, so whatever time it carries reaches the database through
        // the Timestamp binding in insert and update.
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }


    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }
    public boolean isNullCreateDate() {
        return createDateNull;
    }

    // Attribute UpdateDate Methods
    public java.sql.Date getUpdateDate() {
        return updateDate;
    }
    public void setUpdateDate(java.sql.Date _updateDate) {
        // Same handling as setCreateDate: the helper's result is stored and decides the null flag.
        updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    // Same as the setter, but keeps the time part of the date
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }


    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }
    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    // Attribute UpdateUser Methods
    public String getUpdateUser() {
        // Same mapping as getItineraryText: a null or the text "null" gives an empty string.
        if (updateUser == null) {
            return "";
        }
        if (updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    // Attribute UpdateProgram Methods
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        }
        if (updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }
    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    // Attribute OptimistLock Methods
    public long getOptimistLock() {
        return optimistLock;
    }
    /**
     * insert, insertAll and update always write the lock column whatever its modified flag, and
     * they set this field themselves after writing. An explicit call mainly changes which version
     * update and delete will try to match.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    /**
     * Summing the lock column goes through the same sumByCriteria query as the other numeric sums.
     */
    public static double sumOptimistLock(java.sql.Connection _connection,String _where)
        throws java.sql.SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    // Attribute DateApprovalTs Methods
    public java.sql.Timestamp getDateApprovalTs() {
        return dateApprovalTs;
    }
    public void setDateApprovalTs(java.sql.Timestamp _dateApprovalTs) {
        dateApprovalTs = _dateApprovalTs;
        dateApprovalTsModified = true;
        dateApprovalTsNull = (dateApprovalTs == null);
    }

    public void setNullDateApprovalTs() {
        dateApprovalTs = null;
        dateApprovalTsModified = true;
        dateApprovalTsNull = true;
    }
    public boolean isNullDateApprovalTs() {
        return dateApprovalTsNull;
    }

    // Attribute ApprovalNumber Methods
    public String getApprovalNumber() {
        // Same mapping as the other String getters: a null or the text "null" gives an empty
        // string.
        if (approvalNumber == null) {
            return "";
        }
        if (approvalNumber.equals("null")) {
            return "";
        }
        return approvalNumber;
    }
    public void setApprovalNumber(String _approvalNumber) {
        approvalNumber = _approvalNumber;
        approvalNumberModified = true;
        approvalNumberNull = (approvalNumber == null);
    }

    public void setNullApprovalNumber() {
        approvalNumber = null;
        approvalNumberModified = true;
        approvalNumberNull = true;
    }
    public boolean isNullApprovalNumber() {
        return approvalNumberNull;
    }

    // Copy of this object
    public CenmamWasDataTransport copy() {
        // Builds the copy through the public setters, so every modified flag in the copy is set
        // and a following insert or update on it would write all columns.
        CenmamWasDataTransport newObj = new CenmamWasDataTransport();
        if (idWDataTransportNull) {
            newObj.setNullIdWDataTransport();
        } else {

            newObj.setIdWDataTransport(getIdWDataTransport());
        }
        if (idWDataWarehouseNull) {
            newObj.setNullIdWDataWarehouse();
        } else {

            newObj.setIdWDataWarehouse(getIdWDataWarehouse());
        }
        if (idWVehicleNull) {
            newObj.setNullIdWVehicle();
        } else {

            newObj.setIdWVehicle(getIdWVehicle());
        }
        if (idWCompanyNull) {
            newObj.setNullIdWCompany();
        } else {

            newObj.setIdWCompany(getIdWCompany());
        }
        if (itineraryTextNull) {
            newObj.setNullItineraryText();
        } else {

            // Goes through the getter, so a stored text "null" arrives in the copy as an empty
            // string while the copy's null flag stays false.
            newObj.setItineraryText(getItineraryText());
        }
        if (dateTransportTsNull) {
            newObj.setNullDateTransportTs();
        } else {

            // The Timestamp reference is handed to the copy's setter as is, so both objects share
            // the same Timestamp instance.
            newObj.setDateTransportTs(getDateTransportTs());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {

            // Uses setCreateDate rather than setCreateDateExtended, so the copy's date passes
            // through simpleDateWithoutTime again.
            newObj.setCreateDate(getCreateDate());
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

            // The copy keeps the same lock value, so it can update or delete the same row version
            // as the original.
            newObj.setOptimistLock(getOptimistLock());
        }
        if (dateApprovalTsNull) {
            newObj.setNullDateApprovalTs();
        } else {

            newObj.setDateApprovalTs(getDateApprovalTs());
        }
        if (approvalNumberNull) {
            newObj.setNullApprovalNumber();
        } else {

            newObj.setApprovalNumber(getApprovalNumber());
        }
        return newObj;
    }

    /**
     * Marks the object as matching the database. It is called after loading and after successful
     * writes, so a later update sends only the lock until some setter runs.
     */
    protected void resetModifiedFlags() {
        idWDataTransportModified = false;
        idWDataWarehouseModified = false;
        idWVehicleModified = false;
        idWCompanyModified = false;
        itineraryTextModified = false;
        dateTransportTsModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        dateApprovalTsModified = false;
        approvalNumberModified = false;
    }
    /**
     * Marks every column as pending, which makes a following insert or update write all thirteen
     * columns. delete calls it after removing the row.
     */
    protected void setModifiedFlags() {
        idWDataTransportModified = true;
        idWDataWarehouseModified = true;
        idWVehicleModified = true;
        idWCompanyModified = true;
        itineraryTextModified = true;
        dateTransportTsModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        dateApprovalTsModified = true;
        approvalNumberModified = true;
    }
    /**
     * Builds an INSERT that lists only modified columns plus OPTIMIST_LOCK. With only the key and
     * itinerary set, the columns become ' "ID_W_DATA_TRANSPORT","ITINERARY_TEXT","OPTIMIST_LOCK"'
     * and the values ' ?,?,?', bound to the key, the text and 1. Unflagged columns are left out of
     * the statement entirely, unlike insertAll, which writes NULL for them.
     */
    public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException{
        StringBuffer strColumns = new StringBuffer(223);
        StringBuffer strValues = new StringBuffer(39);
        // Separator written before each entry: a space for the first entry and a comma for each
        // one after it, so neither list starts with a comma.
        char cFirstTime = ' ';
        if (idWDataTransportModified) {
            strColumns.append(cFirstTime);
            // Column names are double-quoted, so the database matches them exactly as written, in
            // uppercase.
            strColumns.append('"');
            strColumns.append("ID_W_DATA_TRANSPORT");
            strColumns.append('"');
            strValues.append(cFirstTime);


            // Binding mark
            strValues.append('?');

            cFirstTime = ',';
        }
        if (idWDataWarehouseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_DATA_WAREHOUSE");
            strColumns.append('"');
            strValues.append(cFirstTime);


            // Binding mark
            strValues.append('?');

            cFirstTime = ',';
        }
        if (idWVehicleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_VEHICLE");
            strColumns.append('"');
            strValues.append(cFirstTime);


            // Binding mark
            strValues.append('?');

            cFirstTime = ',';
        }
        if (idWCompanyModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_W_COMPANY");
            strColumns.append('"');
            strValues.append(cFirstTime);


            // Binding mark
            strValues.append('?');

            cFirstTime = ',';
        }
        if (itineraryTextModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ITINERARY_TEXT");
            strColumns.append('"');
            strValues.append(cFirstTime);


            // Binding mark
            strValues.append('?');

            cFirstTime = ',';
        }
        if (dateTransportTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATE_TRANSPORT_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);


            // Binding mark
            strValues.append('?');

            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);


            // Binding mark
            strValues.append('?');

            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);


            // Binding mark
            strValues.append('?');

            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);


            // Binding mark
            strValues.append('?');

            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);


            // Binding mark
            strValues.append('?');

            cFirstTime = ',';
        }
        if (dateApprovalTsModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATE_APPROVAL_TS");
            strColumns.append('"');
            strValues.append(cFirstTime);


            // Binding mark
            strValues.append('?');

            cFirstTime = ',';
        }
        if (approvalNumberModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("APPROVAL_NUMBER");
            strColumns.append('"');
            strValues.append(cFirstTime);


            // Binding mark
            strValues.append('?');

            cFirstTime = ',';
        }
        // Add optimist lock column
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        // Value binding for optimistic lock
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENMAM_WAS_DATA_TRANSPORT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        java.sql.PreparedStatement ps = null;
        // Parameter positions start at 1 and advance only for columns appended above. Each check
        // here must mirror the matching check in the column-building part, in the same order, or
        // values land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idWDataTransportModified) {
                if (idWDataTransportNull) {

                    // The null flag wins over the stored value: a modified column whose null flag
                    // is set is written as a NUMERIC NULL.
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {

                    ps.setLong(iIndex,idWDataTransport);
                }
                iIndex++;
            }
            if (idWDataWarehouseModified) {
                if (idWDataWarehouseNull) {

                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {

                    ps.setLong(iIndex,idWDataWarehouse);
                }
                iIndex++;
            }
            if (idWVehicleModified) {
                if (idWVehicleNull) {

                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {

                    ps.setLong(iIndex,idWVehicle);
                }
                iIndex++;
            }
            if (idWCompanyModified) {
                if (idWCompanyNull) {

                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {

                    ps.setLong(iIndex,idWCompany);
                }
                iIndex++;
            }
            if (itineraryTextModified) {
                if (itineraryTextNull) {

                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {


                    ps.setString(iIndex,itineraryText);

                }
                iIndex++;
            }
            if (dateTransportTsModified) {
                if (dateTransportTsNull) {

                    ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
                } else {

                    ps.setTimestamp(iIndex,dateTransportTs);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {

                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {

                    // The date is bound as a Timestamp built from its milliseconds, so any time of
                    // day it holds is sent along with the date.
                    ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {

                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else {

                    ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {

                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {


                    ps.setString(iIndex,updateUser);

                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {

                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {


                    ps.setString(iIndex,updateProgram);

                }
                iIndex++;
            }
            if (dateApprovalTsModified) {
                if (dateApprovalTsNull) {

                    ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
                } else {

                    ps.setTimestamp(iIndex,dateApprovalTs);
                }
                iIndex++;
            }
            if (approvalNumberModified) {
                if (approvalNumberNull) {

                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {


                    ps.setString(iIndex,approvalNumber);

                }
                iIndex++;
            }
            // Set optimist lock value
            ps.setLong(iIndex,1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps!=null) {
                ps.close();
            }
        }
        // Reached only when the statement succeeded. An exception leaves the modified flags set,
        // so the same insert can be run again.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column regardless of modified flags and binds SQL NULL wherever a null flag is
     * set, so untouched columns are stored as NULL. The thirteenth parameter, the lock, is always
     * 1, and the object takes that value too.
     */
    public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException{
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idWDataTransportNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idWDataTransport);
            }
            iIndex++;
            if (idWDataWarehouseNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idWDataWarehouse);
            }
            iIndex++;
            if (idWVehicleNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idWVehicle);
            }
            iIndex++;
            if (idWCompanyNull) {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idWCompany);
            }
            iIndex++;
            if (itineraryTextNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,itineraryText);
            }
            iIndex++;
            if (dateTransportTsNull) {
                ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
            } else {
                // Unlike insert and update, the timestamps here are rebound through a new
                // Timestamp built from getTime(), which keeps milliseconds but drops any finer
                // nanosecond part.
                ps.setTimestamp(iIndex,new java.sql.Timestamp(dateTransportTs.getTime()));
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,updateUser);
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,updateProgram);
            }
            iIndex++;
            if (dateApprovalTsNull) {
                ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
            } else {
                ps.setTimestamp(iIndex,new java.sql.Timestamp(dateApprovalTs.getTime()));
            }
            iIndex++;
            if (approvalNumberNull) {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex,approvalNumber);
            }
            iIndex++;
            //Set optimist lock value
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps!=null) {
                ps.close();
            }
        }
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes only the modified columns plus a new lock value, matching the row by key and by the
     * lock held in memory. When no column other than the lock is flagged, no statement runs and
     * the call still returns true with the lock unchanged. If no row matches,
     * GcgcCorruptedRegisterException is thrown before the in-memory lock or the flags change.
     */
    public boolean update(java.sql.Connection _connection)
    throws java.sql.SQLException,
        GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(249);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Default next lock value. It is kept only when the current lock has reached 99, so the
        // counter cycles from 1 to 99 and back to 1.
        long lNextOptimistLock = 1;
        if (idWDataTransportModified) {
            strSet.append(cFirstTime);
            // Unlike insert, the column names in the SET list are not double-quoted.
            strSet.append("ID_W_DATA_TRANSPORT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idWDataWarehouseModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_W_DATA_WAREHOUSE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idWVehicleModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_W_VEHICLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idWCompanyModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_W_COMPANY");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (itineraryTextModified) {
            strSet.append(cFirstTime);
            strSet.append("ITINERARY_TEXT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (dateTransportTsModified) {
            strSet.append(cFirstTime);
            strSet.append("DATE_TRANSPORT_TS");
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
        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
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
        if (dateApprovalTsModified) {
            strSet.append(cFirstTime);
            strSet.append("DATE_APPROVAL_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (approvalNumberModified) {
            strSet.append(cFirstTime);
            strSet.append("APPROVAL_NUMBER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Optimist lock
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(97 - 12 + strSet.length());

        strSentence.append("UPDATE CENMAM_WAS_DATA_TRANSPORT SET ");
        strSentence.append(strSet);
        // The last two parameters are the key and the current lock. The SET part fills every
        // position before them.
        strSentence.append(" WHERE ID_W_DATA_TRANSPORT=? AND OPTIMIST_LOCK=?");
        java.sql.PreparedStatement psUpdate = null;
        int iIndex = 1;
        try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            // Bindings must follow the same columns, conditions and order as the SET list built
            // above.
            if (idWDataTransportModified) {
                if (idWDataTransportNull) {

                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {

                    psUpdate.setLong(iIndex,idWDataTransport);
                }
                iIndex++;
            }
            if (idWDataWarehouseModified) {
                if (idWDataWarehouseNull) {

                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {

                    psUpdate.setLong(iIndex,idWDataWarehouse);
                }
                iIndex++;
            }
            if (idWVehicleModified) {
                if (idWVehicleNull) {

                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {

                    psUpdate.setLong(iIndex,idWVehicle);
                }
                iIndex++;
            }
            if (idWCompanyModified) {
                if (idWCompanyNull) {

                    psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                } else {

                    psUpdate.setLong(iIndex,idWCompany);
                }
                iIndex++;
            }
            if (itineraryTextModified) {
                if (itineraryTextNull) {

                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {


                    psUpdate.setString(iIndex,itineraryText);

                }
                iIndex++;
            }
            if (dateTransportTsModified) {
                if (dateTransportTsNull) {

                    psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);
                } else {

                    psUpdate.setTimestamp(iIndex,dateTransportTs);
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {

                    psUpdate.setNull(iIndex,java.sql.Types.DATE);
                } else {

                    psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {

                    psUpdate.setNull(iIndex,java.sql.Types.DATE);
                } else {

                    psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {

                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {


                    psUpdate.setString(iIndex,updateUser);

                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {

                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {


                    psUpdate.setString(iIndex,updateProgram);

                }
                iIndex++;
            }
            if (dateApprovalTsModified) {
                if (dateApprovalTsNull) {

                    psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);
                } else {

                    psUpdate.setTimestamp(iIndex,dateApprovalTs);
                }
                iIndex++;
            }
            if (approvalNumberModified) {
                if (approvalNumberNull) {

                    psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                } else {


                    psUpdate.setString(iIndex,approvalNumber);

                }
                iIndex++;
            }
              // Example: a lock of 5 writes 6, while a lock of 99 keeps the default and writes 1.
              // The same value is stored back in the object after success.
              if (optimistLock < 99) {
                  lNextOptimistLock = optimistLock + 1;
              }
              psUpdate.setLong(iIndex,lNextOptimistLock);


            iIndex++;

            // The key is bound from the field, and the lock from the value the object already
            // holds, which is the version the row must still carry.
            psUpdate.setLong(iIndex, idWDataTransport);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);
            // Zero affected rows means no row had this key and lock. The exception skips the lines
            // below, so the in-memory lock and flags stay as they were.
            if (psUpdate.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENMAM_WAS_DATA_TRANSPORT");
            }
        } finally {
            if (psUpdate!=null)
                psUpdate.close();
        }
        // Reached only after a successful update, so the object now carries the lock the row was
        // given and is ready for the next update or delete.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row whose key and lock match the object, and throws
     * GcgcCorruptedRegisterException when no row matches. The object keeps all its values
     * afterwards.
     */
    public boolean delete(java.sql.Connection _connection)
    throws java.sql.SQLException,
    GcgcCorruptedRegisterException {
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idWDataTransport);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENMAM_WAS_DATA_TRANSPORT");
            }
        } finally {
            if (ps!=null) {
                ps.close();
            }
        }
        // Raising every flag makes the in-memory state count as unsaved. An insert now writes all
        // columns and resets the lock to 1.
        setModifiedFlags();
        return true;
    }


    /**
     * Looks up one row by key. It returns a freshly loaded object with no modified flags, or null
     * when no row has that key.
     */
    public static CenmamWasDataTransport read(java.sql.Connection _connection,long _idWDataTransport)
        throws java.sql.SQLException {
        CenmamWasDataTransport refCenmamWasDataTransport = new CenmamWasDataTransport();
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idWDataTransport);
        iIndex++;

        java.sql.ResultSet rs = ps.executeQuery();
        // Only the first matching row is loaded.
        if (rs.next()) {

            refCenmamWasDataTransport.loadResultSet(rs);
        } else {
            refCenmamWasDataTransport = null;
        }
        // Under JDBC rules, closing the statement also closes its current result set.
        ps.close();
        return refCenmamWasDataTransport;
    }


    /**
     * Fills every field from the current row of _rs, which must already be positioned on a row.
     * Each null flag comes from wasNull right after the read, and the modified flags are cleared
     * at the end, so the loaded object counts as unchanged.
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
        idWDataTransport = _rs.getLong("ID_W_DATA_TRANSPORT");
        idWDataTransportNull = _rs.wasNull();

        idWDataWarehouse = _rs.getLong("ID_W_DATA_WAREHOUSE");
        idWDataWarehouseNull = _rs.wasNull();

        idWVehicle = _rs.getLong("ID_W_VEHICLE");
        idWVehicleNull = _rs.wasNull();

        idWCompany = _rs.getLong("ID_W_COMPANY");
        idWCompanyNull = _rs.wasNull();

        itineraryText = _rs.getString("ITINERARY_TEXT");
        itineraryTextNull = _rs.wasNull();

        // getTimestamp is called again inside the branch. wasNull below reflects the last read,
        // which for a null column is the single test read.
        if (_rs.getTimestamp("DATE_TRANSPORT_TS")!=null) {
            dateTransportTs = _rs.getTimestamp("DATE_TRANSPORT_TS");
        } else {
            dateTransportTs = null;
        }
        dateTransportTsNull = _rs.wasNull();

        if (_rs.getDate("CREATE_DATE")!=null) {
            // A new java.sql.Date is built from the driver's value in milliseconds, so the stored
            // date keeps whatever time part the driver returned.
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE")!=null) {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        // The lock comes from the row, so a loaded object can update or delete exactly the version
        // it read.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        if (_rs.getTimestamp("DATE_APPROVAL_TS")!=null) {
            dateApprovalTs = _rs.getTimestamp("DATE_APPROVAL_TS");
        } else {
            dateApprovalTs = null;
        }
        dateApprovalTsNull = _rs.wasNull();

        approvalNumber = _rs.getString("APPROVAL_NUMBER");
        approvalNumberNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * Runs SELECT * with _where and _sort appended verbatim as SQL text, skipping either one when
     * null or blank. Example: _where "ID_W_VEHICLE=7" and an empty _sort give "SELECT * FROM
     * CENMAM_WAS_DATA_TRANSPORT WHERE ID_W_VEHICLE=7 ". Each row is loaded into its own object in
     * a Vector, which is empty rather than null when nothing matches.
     */
    public static java.util.Vector search(java.sql.Connection _connection,String _where,String _sort)
        throws java.sql.SQLException {
        String query = "SELECT * FROM CENMAM_WAS_DATA_TRANSPORT ";
        // trim() only decides whether to add the clause. The untrimmed text is what gets appended.
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " +_where+ " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " +_sort+ " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        java.util.Vector myCenmamWasDataTransportes = new java.util.Vector();
        while (ls_rs.next()) {
            CenmamWasDataTransport myCenmamWasDataTransport = new CenmamWasDataTransport();
            myCenmamWasDataTransport.loadResultSet(ls_rs);
            myCenmamWasDataTransportes.addElement(myCenmamWasDataTransport);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamWasDataTransportes;
    }

    /**
     * Builds the same query as search but returns an iterator over the open result set instead of
     * loading all rows. The statement stays open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection,String _where,String _sort)
        throws java.sql.SQLException {
        String query = "SELECT * FROM CENMAM_WAS_DATA_TRANSPORT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " +_where+ " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " +_sort+ " ";
        }

        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator moves to the first row in its constructor, so hasNext() is valid right
        // away.
        ISQLIterator itCenmamWasDataTransportes = new SQLIterator(ls_rs);
        return itCenmamWasDataTransportes;
    }

    /**
     * COUNT(*) yields exactly one row even when nothing matches, so the single next() call always
     * lands on a row, and no matches give 0.
     */
    public static long countByCriteria(java.sql.Connection _connection,String _where)
        throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_WAS_DATA_TRANSPORT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " +_where+ " ";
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
     * Sums one column over the rows picked by _where. SUM over no rows is SQL NULL, which
     * getDouble turns into 0, so an empty match and a real total of zero both return 0.0.
     */
    private static double sumByCriteria(java.sql.Connection _connection,String _where,String _columnName)
        throws java.sql.SQLException {
        // _columnName is placed into the SQL as text. The public sum methods pass fixed column
        // names.
        String query = "SELECT SUM(" +_columnName+ ") AS SUMATORY FROM CENMAM_WAS_DATA_TRANSPORT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " +_where+ " ";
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
     * Runs the aggregate named by _function over _columnName and returns its single value.
     * BigDecimal results become Double and Timestamp results become java.sql.Date, so MAX over
     * DATE_TRANSPORT_TS returns a Date built from the timestamp's milliseconds. It returns null
     * when the aggregate is SQL NULL, for example MAX over no rows.
     */
    private static Object functionByCriteria(java.sql.Connection _connection
                    ,String _where
                    ,String _columnName
                    ,String _function)
        throws java.sql.SQLException {
        String query = "SELECT " +_function+ "(" +_columnName+ ") AS CALCULATION FROM CENMAM_WAS_DATA_TRANSPORT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " +_where+ " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result=null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result!=null) {
                // Other types, such as a String from a text column, are returned unchanged.
                if (obj_result instanceof java.math.BigDecimal) {

                    obj_result = new Double(
                            ((java.math.BigDecimal)obj_result).doubleValue());
                } else if (obj_result instanceof java.sql.Timestamp) {

                    obj_result = new java.sql.Date(
                            ((java.sql.Timestamp)obj_result).getTime());
                }
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    /**
     * Takes any column name from the caller. The result type follows the conversions in
     * functionByCriteria.
     */
    public static Object maxByCriteria(java.sql.Connection _connection
                    ,String _where
                    ,String _columnName)
        throws java.sql.SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }
    /**
     * Same as maxByCriteria but with MIN, so the same type conversions and null result apply.
     */
    public static Object minByCriteria(java.sql.Connection _connection
                    ,String _where
                    ,String _columnName)
        throws java.sql.SQLException {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

/**
 * Method to generate a new value for the attribute composing the
 * primary key using the database sequence.
 *
 * @param _connection Database connection
 * @exception java.sql.SQLException Any database error
 */
    public void newId(java.sql.Connection _connection)
    throws java.sql.SQLException{

        // Reads the next value of the table's sequence with a DUAL query and stores it as the key,
        // which marks the key modified so insert includes it. If the query returns no row, the key
        // keeps its old value.
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENMAM_SEQ_WAS_DATA_TRANSPORT.NEXTVAL FROM DUAL");
            if (rs.next()) {
                this.setIdWDataTransport(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st!=null) {
                st.close();
            }
        }
    }
/**
 * Method to generate a new value for the attribute composing the
 * primary key using the database sequence.
 *
 * @exception java.sql.SQLException Any database error
 */
    public void newId()
    throws java.sql.SQLException{
        // Borrows a connection from the shared Pool for the sequence read and hands it back in
        // finally, even when newId(conn) throws.
        Pool refPool = Pool.getInstance();
        java.sql.Connection conn = null;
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
     * Iterates a result set by reading one row ahead: ne holds whether the cursor sits on a row
     * not yet returned. Each next() loads that row into a new object and then advances, so
     * hasNext() never touches the database.
     */
    protected static class SQLIterator implements ISQLIterator {
        java.sql.ResultSet rs;
        boolean ne;
        public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException{
            rs = _rs;
            // The first row is fetched here, so an empty result makes hasNext() false from the
            // start.
            ne = rs.next();
        }
        public boolean hasNext() throws java.sql.SQLException{
            return(ne);
        }
        public Object next() throws java.sql.SQLException{
            if (hasNext()) {
                CenmamWasDataTransport myCenmamWasDataTransport = new CenmamWasDataTransport();
                myCenmamWasDataTransport.loadResultSet(rs);
                ne = rs.next();
                return myCenmamWasDataTransport;
            } else {
                // Calling next() after the last row throws NoSuchElementException instead of
                // returning null.
                throw new java.util.NoSuchElementException();
            }
        }
        public void close() throws java.sql.SQLException{
            // Closes the statement that searchIterator created, along with its result set. No
            // other code keeps that statement, so without this call it stays open.
            rs.getStatement().close();
            rs.close();
        }
    }
}

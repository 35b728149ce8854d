/*
 * Maps one row of the CENMAM_XEAC_HISTORIC_REPORT table to an object and runs the SQL that
 * inserts, updates, deletes, reads and searches such rows over a caller's JDBC connection. Each
 * column has three fields: a value, a null flag and a modified flag. Setters raise the modified
 * flag, and insert and update build their column lists from those flags; loadResultSet and
 * successful writes clear the flags again. OPTIMIST_LOCK holds a version number: inserts write 1,
 * updates and deletes must match the stored value, and a miss raises
 * GcgcCorruptedRegisterException. The DOC_BYTES blob is written in two steps, first an empty
 * Oracle LOB and then a locked re-read that streams the bytes in, so the row key must already be
 * set.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

import oracle.sql.BLOB;

public class CenmamXeacHistoricReport {

    /** INSERT Sentence (ALL FIELDS) */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENMAM_XEAC_HISTORIC_REPORT(" +
                            "ID_XEAC_HISTORIC_REPORT," +
                            "ID_XEAC_SEND_REPORT," +
                            "DATE_GEN_TS," +
                            "FILE_NAME," +
                            "DOC_BYTES," +
                            "CREATE_DATE," +
                            "UPDATE_DATE," +
                            "UPDATE_PROGRAM," +
                            "UPDATE_USER," +
                            "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

    /** DELETE-UPDATE Sentence */
    private static final String SQL_DELETE = 
        "DELETE FROM CENMAM_XEAC_HISTORIC_REPORT WHERE ID_XEAC_HISTORIC_REPORT=? AND OPTIMIST_LOCK=?";

    /** READ Sentence */
    private static final String SQL_READ = 
        "SELECT * FROM CENMAM_XEAC_HISTORIC_REPORT WHERE ID_XEAC_HISTORIC_REPORT=?";

    /** SELECT FOR UPDATE Sentence */
    private static final String SQL_READ_FORUPDATE = 
        "SELECT * FROM CENMAM_XEAC_HISTORIC_REPORT WHERE ID_XEAC_HISTORIC_REPORT=? FOR UPDATE";

    /** PK Fields and Attributes */
    private long idXeacHistoricReport;
    /**
     * Every column keeps this trio. The null flag starts true because a new object holds no data,
     * and the value field alone cannot show NULL for a primitive long.
     */
    private boolean idXeacHistoricReportNull = true;
    /**
     * Starts false so a new object only writes the columns the caller sets; insert and update both
     * skip any column whose modified flag is false.
     */
    private boolean idXeacHistoricReportModified = false;

    /****************************************************************************
     * Database column IDXEACHISTORICREPORT: ID_XEAC_HISTORIC_REPORT 
     ****************************************************************************/
    /**
     * Returns the value of the attribute: IDXEACHISTORICREPORT.
     * Table Column: ID_XEAC_HISTORIC_REPORT.
     */
    public long getIdXeacHistoricReport(){
        // Returns 0 while the column is NULL, the same as a real key of 0; use
        // isNullIdXeacHistoricReport to tell the two apart.
        return idXeacHistoricReport;
    }

    /**
     * Sets a new value for the attribute: IDXEACHISTORICREPORT.
     * Table Column: ID_XEAC_HISTORIC_REPORT.
     */
    public void setIdXeacHistoricReport(long _idXeacHistoricReport){
        // Any call marks the column modified, even with the value it already holds, so the next
        // update writes it again.
        idXeacHistoricReport = _idXeacHistoricReport;
        idXeacHistoricReportModified = true;
        idXeacHistoricReportNull = false;
    }
    public void setNullIdXeacHistoricReport(){
        // Marks the column modified with the null flag set, so insert or update bind an SQL NULL
        // of NUMERIC type for it.
        idXeacHistoricReport = 0L;
        idXeacHistoricReportModified = true;
        idXeacHistoricReportNull = true;
    }
    /**
     * Returns the sumatory of the field IDXEACHISTORICREPORT.
     * Table Column: ID_XEAC_HISTORIC_REPORT.
     */
    public static double sumIdXeacHistoricReport(Connection _connection, String _where) throws SQLException{
        // Static: works on table rows chosen by the WHERE text, not on this object; see
        // sumByCriteria for how an empty match is reported.
        return sumByCriteria(_connection,_where,"ID_XEAC_HISTORIC_REPORT");
    }
    public boolean isNullIdXeacHistoricReport(){
        return idXeacHistoricReportNull;
    }


    /** Fields and Attributes */
    private long idXeacSendReport;
    private boolean idXeacSendReportNull = true;
    private boolean idXeacSendReportModified = false;

    /****************************************************************************
     * Database column IDXEACSENDREPORT: ID_XEAC_SEND_REPORT 
     ****************************************************************************/
    /**
     * Returns the value of the attribute: IDXEACSENDREPORT.
     * Table Column: ID_XEAC_SEND_REPORT.
     */
    public long getIdXeacSendReport(){
        // Reads 0 while the column is NULL; isNullIdXeacSendReport tells the two cases apart.
        return idXeacSendReport;
    }

    /**
     * Sets a new value for the attribute: IDXEACSENDREPORT.
     * Table Column: ID_XEAC_SEND_REPORT.
     */
    public void setIdXeacSendReport(long _idXeacSendReport){
        // Clears the null flag and marks the column modified, so insert and update bind the value
        // as a long.
        idXeacSendReport = _idXeacSendReport;
        idXeacSendReportModified = true;
        idXeacSendReportNull = false;
    }
    public void setNullIdXeacSendReport(){
        idXeacSendReport = 0L;
        idXeacSendReportModified = true;
        idXeacSendReportNull = true;
    }
    /**
     * Returns the sumatory of the field IDXEACSENDREPORT.
     * Table Column: ID_XEAC_SEND_REPORT.
     */
    public static double sumIdXeacSendReport(Connection _connection, String _where) throws SQLException{
        // Sums ID_XEAC_SEND_REPORT over the rows matching the WHERE text; the instance fields are
        // not involved.
        return sumByCriteria(_connection,_where,"ID_XEAC_SEND_REPORT");
    }
    public boolean isNullIdXeacSendReport(){
        return idXeacSendReportNull;
    }


    /** Fields and Attributes */
    private Timestamp dateGenTs;
    private boolean dateGenTsNull = true;
    private boolean dateGenTsModified = false;

    /****************************************************************************
     * Database column DATEGENTS: DATE_GEN_TS 
     ****************************************************************************/
    /**
     * Returns the value of the attribute: DATEGENTS.
     * Table Column: DATE_GEN_TS.
     */
    public Timestamp getDateGenTs(){
        // Returns the held Timestamp itself, not a copy, so changing it changes what the next
        // insert or update sends.
        return dateGenTs;
    }

    /**
     * Sets a new value for the attribute: DATEGENTS.
     * Table Column: DATE_GEN_TS.
     */
    public void setDateGenTs(Timestamp _dateGenTs){
        dateGenTs = _dateGenTs;
        dateGenTsModified = true;
        // The null flag follows the argument, so setDateGenTs(null) has the same effect as
        // setNullDateGenTs.
        dateGenTsNull = (dateGenTs == null);
    }
    public void setNullDateGenTs(){
        dateGenTs = null;
        dateGenTsModified = true;
        dateGenTsNull = true;
    }

    public boolean isNullDateGenTs(){
        return dateGenTsNull;
    }


    /** Fields and Attributes */
    private String fileName;
    private boolean fileNameNull = true;
    private boolean fileNameModified = false;

    /****************************************************************************
     * Database column FILENAME: FILE_NAME 
     ****************************************************************************/
    /**
     * Returns the value of the attribute: FILENAME.
     * Table Column: FILE_NAME.
     */
    public String getFileName(){
        // NULL is hidden here: a null field or the literal text "null" both come back as "".
        // Example: after setFileName("null"), isNullFileName is false yet this returns "". Test
        // NULL with isNullFileName.
        if (fileName == null){
            return "";
        }
        if (fileName.equals("null")){
            return "";
        }
        return fileName;
    }

    /**
     * Sets a new value for the attribute: FILENAME.
     * Table Column: FILE_NAME.
     */
    public void setFileName(String _fileName){
        // Stores the argument unchanged; insert and update bind the field, not the getter result,
        // so the text "null" is written as that text.
        fileName = _fileName;
        fileNameModified = true;
        fileNameNull = (fileName == null);
    }
    public void setNullFileName(){
        fileName = null;
        fileNameModified = true;
        fileNameNull = true;
    }

    public boolean isNullFileName(){
        return fileNameNull;
    }


    /** Fields and Attributes */
    private byte[] docBytes;
    private boolean docBytesNull = true;
    private boolean docBytesModified = false;

    /****************************************************************************
     * Database column DOCBYTES: DOC_BYTES 
     ****************************************************************************/
    /**
     * Returns the value of the attribute: DOCBYTES.
     * Table Column: DOC_BYTES.
     */
    public byte[] getDocBytes(){
        // Returns the held array, not a copy; editing it changes what a later insert or update
        // streams into DOC_BYTES.
        return docBytes;
    }

    /**
     * Sets a new value for the attribute: DOCBYTES.
     * Table Column: DOC_BYTES.
     */
    public void setDocBytes(byte[] _docBytes){
        // Keeps the caller's array reference without copying it; the bytes are not read until
        // insertBlob runs.
        docBytes = _docBytes;
        docBytesModified = true;
        docBytesNull = (docBytes == null);
    }
    public void setNullDocBytes(){
        docBytes = null;
        docBytesModified = true;
        docBytesNull = true;
    }

    public boolean isNullDocBytes(){
        return docBytesNull;
    }


    /** Fields and Attributes */
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    /****************************************************************************
     * Database column CREATEDATE: CREATE_DATE 
     ****************************************************************************/
    /**
     * Returns the value of the attribute: CREATEDATE.
     * Table Column: CREATE_DATE.
     */
    public Date getCreateDate(){
        // May hold a time part only when the value came from setCreateDateExtended or from a
        // database read.
        return createDate;
    }

    /**
     * Sets a new value for the attribute: CREATEDATE.
     * Table Column: CREATE_DATE.
     */
    public void setCreateDate(Date _createDate){
        // The argument goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
        // and the null flag is taken from that helper's result; setCreateDateExtended stores the
        // argument as given.
        createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    /**
     * Same as setCreateDate but without the helper, so the Date is stored as passed and insert or
     * update send all of its milliseconds.
     */
    public void setCreateDateExtended(Date _createDate){
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    public void setNullCreateDate(){
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate(){
        return createDateNull;
    }


    /** Fields and Attributes */
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    /****************************************************************************
     * Database column UPDATEDATE: UPDATE_DATE 
     ****************************************************************************/
    /**
     * Returns the value of the attribute: UPDATEDATE.
     * Table Column: UPDATE_DATE.
     */
    public Date getUpdateDate(){
        // Returns the held Date itself, not a copy.
        return updateDate;
    }

    /**
     * Sets a new value for the attribute: UPDATEDATE.
     * Table Column: UPDATE_DATE.
     */
    public void setUpdateDate(Date _updateDate){
        // Like setCreateDate, the value passes through simpleDateWithoutTime first;
        // setUpdateDateExtended is the variant that skips it.
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    /**
     * Stores the Date as passed; insert and update bind it as a Timestamp, so its time of day is
     * sent too.
     */
    public void setUpdateDateExtended(Date _updateDate){
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    public void setNullUpdateDate(){
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate(){
        return updateDateNull;
    }


    /** Fields and Attributes */
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /****************************************************************************
     * Database column UPDATEPROGRAM: UPDATE_PROGRAM 
     ****************************************************************************/
    /**
     * Returns the value of the attribute: UPDATEPROGRAM.
     * Table Column: UPDATE_PROGRAM.
     */
    public String getUpdateProgram(){
        // Same rule as getFileName: null or the text "null" both read as "", so use
        // isNullUpdateProgram to test for NULL.
        if (updateProgram == null){
            return "";
        }
        if (updateProgram.equals("null")){
            return "";
        }
        return updateProgram;
    }

    /**
     * Sets a new value for the attribute: UPDATEPROGRAM.
     * Table Column: UPDATE_PROGRAM.
     */
    public void setUpdateProgram(String _updateProgram){
        // Stored raw, so the text "null" is written to the column as text even though the getter
        // shows "".
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }
    public void setNullUpdateProgram(){
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram(){
        return updateProgramNull;
    }


    /** Fields and Attributes */
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    /****************************************************************************
     * Database column UPDATEUSER: UPDATE_USER 
     ****************************************************************************/
    /**
     * Returns the value of the attribute: UPDATEUSER.
     * Table Column: UPDATE_USER.
     */
    public String getUpdateUser(){
        // Same rule as getFileName: null or the text "null" both read as "".
        if (updateUser == null){
            return "";
        }
        if (updateUser.equals("null")){
            return "";
        }
        return updateUser;
    }

    /**
     * Sets a new value for the attribute: UPDATEUSER.
     * Table Column: UPDATE_USER.
     */
    public void setUpdateUser(String _updateUser){
        // Stored raw; the null flag becomes true only for a Java null.
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }
    public void setNullUpdateUser(){
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser(){
        return updateUserNull;
    }


    /** Fields and Attributes */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /****************************************************************************
     * Database column OPTIMISTLOCK: OPTIMIST_LOCK 
     ****************************************************************************/
    /**
     * Returns the value of the attribute: OPTIMISTLOCK.
     * Table Column: OPTIMIST_LOCK.
     */
    public long getOptimistLock(){
        // Version read from the row; update and delete match on it, and update moves it through
        // the range 1 to 99.
        return optimistLock;
    }

    /**
     * Sets a new value for the attribute: OPTIMISTLOCK.
     * Table Column: OPTIMIST_LOCK.
     */
    public void setOptimistLock(long _optimistLock){
        // A value set here is not written by insert or insertAll, which always store 1; update and
        // delete use it only to find the row and compute the next version.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock(){
        // With the null flag set, the field is still 0, and update and delete bind that 0 when
        // matching the row.
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    /**
     * Returns the sumatory of the field OPTIMISTLOCK.
     * Table Column: OPTIMIST_LOCK.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
        // Sums OPTIMIST_LOCK over the matching rows, using the same path as the other sum helpers.
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock(){
        // True for a new object and after setNullOptimistLock; loadResultSet sets it from the row.
        return optimistLockNull;
    }


    /**
     * Clones and returns a new instance of
     * CenmamXeacHistoricReport
     */
    public CenmamXeacHistoricReport copy(){
        // Builds the copy only through its public setters, so each of its ten columns ends up
        // flagged modified and an insert of the copy writes every column, NULLs included.
        CenmamXeacHistoricReport newObj = new CenmamXeacHistoricReport();

        if (idXeacHistoricReportNull){
            newObj.setNullIdXeacHistoricReport();
        } else {
            newObj.setIdXeacHistoricReport(this.getIdXeacHistoricReport());
        }

        if (idXeacSendReportNull){
            newObj.setNullIdXeacSendReport();
        } else {
            newObj.setIdXeacSendReport(this.getIdXeacSendReport());
        }

        if (dateGenTsNull){
            newObj.setNullDateGenTs();
        } else {
            // The Timestamp object is shared with the original, not duplicated.
            newObj.setDateGenTs(this.getDateGenTs());
        }

        if (fileNameNull){
            newObj.setNullFileName();
        } else {
            // Copies through getFileName, so a name holding the text "null" becomes "" in the copy
            // while staying non-NULL.
            newObj.setFileName(this.getFileName());
        }

        if (docBytesNull){
            newObj.setNullDocBytes();
        } else {
            // Only DOC_BYTES is duplicated element by element, so later edits to either array do
            // not reach the other.
            byte[] aux = new byte[this.getDocBytes().length];
            System.arraycopy(this.getDocBytes(), 0, aux, 0, this.getDocBytes().length);
            newObj.setDocBytes(aux);
        }

        if (createDateNull){
            newObj.setNullCreateDate();
        } else {
            // Goes through setCreateDate, so the copy's date passes the time-stripping helper even
            // if the original was set with setCreateDateExtended.
            newObj.setCreateDate(this.getCreateDate());
        }

        if (updateDateNull){
            newObj.setNullUpdateDate();
        } else {
            // Same as the create date: the helper is applied again to the copy's value.
            newObj.setUpdateDate(this.getUpdateDate());
        }

        if (updateProgramNull){
            newObj.setNullUpdateProgram();
        } else {
            // Copies through the getter, so the text "null" becomes "".
            newObj.setUpdateProgram(this.getUpdateProgram());
        }

        if (updateUserNull){
            newObj.setNullUpdateUser();
        } else {
            // Copies through the getter, so the text "null" becomes "".
            newObj.setUpdateUser(this.getUpdateUser());
        }

        if (optimistLockNull){
            newObj.setNullOptimistLock();
        } else {
            // The version is carried over, so the copy can update or delete the same row while
            // that version still matches.
            newObj.setOptimistLock(this.getOptimistLock());
        }


        return newObj;

    } // end of copy

    /**
     * Called after a read, insert or update so the object counts as in step with the row, and a
     * later update sends only columns changed afterwards.
     */
    protected void resetModifiedFlags() {
        idXeacHistoricReportModified = false;
        idXeacSendReportModified = false;
        dateGenTsModified = false;
        fileNameModified = false;
        docBytesModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
    }

    /**
     * Called after delete, so inserting the same object again writes every column, not just the
     * ones changed since the last write.
     */
    protected void setModifiedFlags() {
        idXeacHistoricReportModified = true;
        idXeacSendReportModified = true;
        dateGenTsModified = true;
        fileNameModified = true;
        docBytesModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
    }

    /**
     * Insert a new row in the database
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Writes only the modified columns plus OPTIMIST_LOCK, so columns the caller never set
        // take their database defaults.
        PreparedStatement ps = null;
        int iIndex = 1;
        boolean createBlob = false;
        StringBuffer strColumns = new StringBuffer(161);
        StringBuffer strValues = new StringBuffer(30);
        // Separator before the next column: a space before the first and a comma after it, so no
        // leading comma is ever emitted.
        char cFirstTime = ' ';
        // Example: with only the key and FILE_NAME modified, the column list becomes
        // "ID_XEAC_HISTORIC_REPORT","FILE_NAME","OPTIMIST_LOCK" and the value list  ?,?,? with
        // three placeholders.
        if (idXeacHistoricReportModified){
            // Names are wrapped in double quotes; they are already upper case, so they match the
            // table's column names as written.
            strColumns.append(cFirstTime);strColumns.append('\"');
            strColumns.append("ID_XEAC_HISTORIC_REPORT");
            strColumns.append('\"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (idXeacSendReportModified){
            strColumns.append(cFirstTime);strColumns.append('\"');
            strColumns.append("ID_XEAC_SEND_REPORT");
            strColumns.append('\"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (dateGenTsModified){
            strColumns.append(cFirstTime);strColumns.append('\"');
            strColumns.append("DATE_GEN_TS");
            strColumns.append('\"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (fileNameModified){
            strColumns.append(cFirstTime);strColumns.append('\"');
            strColumns.append("FILE_NAME");
            strColumns.append('\"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (docBytesModified){
            strColumns.append(cFirstTime);strColumns.append('\"');
            strColumns.append("DOC_BYTES");
            strColumns.append('\"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified){
            strColumns.append(cFirstTime);strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified){
            strColumns.append(cFirstTime);strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified){
            strColumns.append(cFirstTime);strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified){
            strColumns.append(cFirstTime);strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended last, so the column list is never empty; with nothing
        // modified the statement is INSERT INTO ...( "OPTIMIST_LOCK") VALUES ( ?).
        strColumns.append(cFirstTime);strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);strValues.append('?');
        cFirstTime = ',';

        // The sum is only a starting capacity for the buffer; the buffer grows if it is too small.
        StringBuffer strSentence = new StringBuffer(51+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAM_XEAC_HISTORIC_REPORT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        try {
    
            ps = _connection.prepareStatement(strSentence.toString());
            // Binding must test the same flags in the same order as the list built above, or
            // values land on the wrong placeholders.
            if (idXeacHistoricReportModified){
                if (idXeacHistoricReportNull){
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idXeacHistoricReport);
                }
                iIndex++;
            }
            if (idXeacSendReportModified){
                if (idXeacSendReportNull){
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idXeacSendReport);
                }
                iIndex++;
            }
            if (dateGenTsModified){
                if (dateGenTsNull){
                    ps.setNull(iIndex, Types.TIMESTAMP);
                } else {
                    ps.setTimestamp(iIndex, dateGenTs);
                }
                iIndex++;
            }
            if (fileNameModified){
                if (fileNameNull){
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, fileName);
                }
                iIndex++;
            }
            if (docBytesModified){
                if (docBytesNull){
                    ps.setNull(iIndex, Types.BLOB);
                } else {
                    // The bytes are not bound here: an empty Oracle LOB is inserted, and
                    // createBlob tells the method to stream the bytes in after the row exists.
                    createBlob = true;
                    ps.setBlob(iIndex, BLOB.empty_lob());
                }
                iIndex++;
            }
            if (createDateModified){
                if (createDateNull){
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The Date is bound as a Timestamp, so any time of day held in the field is
                    // sent as well.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified){
                if (updateDateNull){
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified){
                if (updateProgramNull){
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified){
                if (updateUserNull){
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            // The version is forced to 1 in both the new row and this object, whatever value was
            // set before.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
            // Runs after executeUpdate because it re-reads the row just written, found by the
            // in-memory key; with no key set, it looks for key 0.
            if(createBlob)
                insertBlob(_connection);
        } finally {
            if (ps != null){
                ps.close();
            }
        }

        // Reached only when no exception was thrown, so after a failure the flags stay set and a
        // retry binds the same columns.
        this.resetModifiedFlags();

        return true;
    }

    /**
     * Insert a new row in the database
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Binds all ten columns in SQL_INSERT_ALL order whatever the modified flags say; unset
        // columns are sent as explicit NULLs, not left to database defaults.
        PreparedStatement ps = null;
        int iIndex = 1;
        boolean createBlob = false;
        try {
    
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idXeacHistoricReportNull){
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idXeacHistoricReport);
            }
            iIndex++;
            if (idXeacSendReportNull){
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idXeacSendReport);
            }
            iIndex++;
            if (dateGenTsNull){
                ps.setNull(iIndex, Types.TIMESTAMP);
            } else {
                // Rebuilt from getTime, which keeps whole milliseconds only; insert and update
                // bind the held Timestamp directly instead.
                ps.setTimestamp(iIndex, new Timestamp(dateGenTs.getTime()));
            }
            iIndex++;
            if (fileNameNull){
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, fileName);
            }
            iIndex++;
            if (docBytesNull){
                ps.setNull(iIndex, Types.BLOB);
            } else {
                // Same two-step LOB write as insert: an empty LOB now, the bytes through
                // insertBlob once the row exists.
                createBlob = true;
                ps.setBlob(iIndex, BLOB.empty_lob());
            }
            iIndex++;
            if (createDateNull){
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull){
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull){
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull){
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            // As in insert, the version is written as 1 and mirrored into the object before the
            // statement runs.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
            if(createBlob)
                insertBlob(_connection);
        } finally {
            if (ps != null){
                ps.close();
            }
        }

        // Flags are cleared only when the insert and any blob write both finished without an
        // exception.
        this.resetModifiedFlags();

        return true;
    }

    /**
     * Insert a blob field in the database
     */
    private void insertBlob(Connection _connection) throws SQLException {
        // Streams docBytes into the DOC_BYTES locator of the row whose key equals
        // idXeacHistoricReport; it must run on the same connection, after the row holding the
        // empty LOB is written.
        oracle.jdbc.OracleResultSet rs = null;
        PreparedStatement ps = null;
        int index = 1;

        ps = _connection.prepareStatement(SQL_READ_FORUPDATE);
        // Binds the in-memory key, so insert and update must have stored that same key for the
        // lookup to find the row.
        ps.setLong(index, idXeacHistoricReport);
        index++;
        
        rs = (oracle.jdbc.OracleResultSet)ps.executeQuery();
        // When no row matches, nothing is written and the method returns without an error.
        if ( rs.next() ){
            try {
                // The XOR with true is the negation of the null flag, so the stream is written
                // only when DOC_BYTES holds data.
                if (docBytesNull^true) {
                    oracle.sql.BLOB blob = rs.getBLOB("DOC_BYTES");
                    // Truncates the LOB to zero bytes before writing, so new content shorter than
                    // the old leaves no old bytes after it.
                    blob.trim(0);
                    java.io.OutputStream os = blob.getBinaryOutputStream();
                    os.write(docBytes);
                    os.close();
                }

            } catch (java.io.IOException e){
                // The stream's IOException is rethrown as an SQLException with the same message,
                // so callers handle one exception type.
                throw new SQLException(e.getMessage());
            }
        }

        // Reached only on the normal path; an exception thrown above skips these closes.
        if (rs != null){
            rs.close();
        }

        if (ps != null){
            ps.close();
        }

    }

    /**
     * Update a row in the database
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Sends a single UPDATE of the modified columns, guarded by the version; a non-null
        // DOC_BYTES goes in through the same empty-LOB-then-stream steps as insert.
        boolean createBlob = false;
        StringBuffer strSet = new StringBuffer(181);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Holds the version written to the row; it becomes the in-memory version only after the
        // statement and the blob write both succeed.
        long lNextOptimistLock = 1L;
        if (idXeacHistoricReportModified){
            strSet.append(cFirstTime);strSet.append("ID_XEAC_HISTORIC_REPORT");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idXeacSendReportModified){
            strSet.append(cFirstTime);strSet.append("ID_XEAC_SEND_REPORT");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (dateGenTsModified){
            strSet.append(cFirstTime);strSet.append("DATE_GEN_TS");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fileNameModified){
            strSet.append(cFirstTime);strSet.append("FILE_NAME");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (docBytesModified){
            strSet.append(cFirstTime);strSet.append("DOC_BYTES");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified){
            strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified){
            strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified){
            strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified){
            strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK always closes the SET list, but it does not set hasColumnToUpdate, so it
        // never triggers an update by itself.
        strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
    
        // With no modified column, no SQL runs, the version stays as it is, and the method still
        // returns true.
        if (hasColumnToUpdate){
            StringBuffer strSentence = new StringBuffer(91+strSet.length());
            strSentence.append("UPDATE CENMAM_XEAC_HISTORIC_REPORT SET ");
            strSentence.append(strSet);
            // The match uses the in-memory key and version; if the key field itself was modified,
            // its new value is what the WHERE compares against.
            strSentence.append(" WHERE ID_XEAC_HISTORIC_REPORT=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
            
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Bind order must follow the SET list built above, with the new version, the key
                // and the old version taking the last three positions.
                if (idXeacHistoricReportModified){
                    if (idXeacHistoricReportNull){
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idXeacHistoricReport);
                    }
                    iIndex++;
                }
                if (idXeacSendReportModified){
                    if (idXeacSendReportNull){
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idXeacSendReport);
                    }
                    iIndex++;
                }
                if (dateGenTsModified){
                    if (dateGenTsNull){
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    } else {
                        psUpdate.setTimestamp(iIndex, dateGenTs);
                    }
                    iIndex++;
                }
                if (fileNameModified){
                    if (fileNameNull){
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, fileName);
                    }
                    iIndex++;
                }
                if (docBytesModified){
                    if (docBytesNull){
                        psUpdate.setNull(iIndex, Types.BLOB);
                    } else {
                        createBlob = true;
                        psUpdate.setBlob(iIndex, BLOB.empty_lob());
                    }
                    iIndex++;
                }
                if (createDateModified){
                    if (createDateNull){
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified){
                    if (updateDateNull){
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified){
                    if (updateProgramNull){
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified){
                    if (updateUserNull){
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                // Versions cycle through 1 to 99. Example: a stored 5 becomes 6, while 99 wraps
                // back to 1 instead of reaching 100.
                if (optimistLock < 99L){
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);iIndex++;
                psUpdate.setLong(iIndex, idXeacHistoricReport);iIndex++;
                // The old version is matched here, so a row another writer already moved to a new
                // version is not touched.
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this version, either because it was
                // deleted or because its version has moved on.
                if (psUpdate.executeUpdate() == 0){
                        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XEAC_HISTORIC_REPORT");
                }
                // Streams the bytes into the empty LOB just written, after the row update has
                // passed the version check.
                if(createBlob)
                    insertBlob(_connection);
            } finally {
                if (psUpdate != null){
                    psUpdate.close();
                }
            }

            // The in-memory version and the flags change only when no exception came from the
            // statement or the blob write.
            setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }    

    /**
     * Delete a row in the database
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Deletes by key and version only; no other field is checked.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
        
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idXeacHistoricReport);iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows deleted means the key is gone or the version no longer matches, and this
            // is reported as an exception, not as false.
            if (ps.executeUpdate() == 0){
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XEAC_HISTORIC_REPORT");
            }
        } finally {
            if (ps != null){
                ps.close();
            }
        }

        // Leaves all field values in place and marks every column modified, so a following insert
        // would write the whole row again.
        this.setModifiedFlags();

        return true;
    }

    
    /**
     * Retrieves and returns a CenmamXeacHistoricReport corresponding
     * to this primary key or null when doesn't exits
     */
    public static CenmamXeacHistoricReport read(Connection _connection, long _idXeacHistoricReport) throws java.sql.SQLException {
        // Returns null when no row has the given key, so callers must check the result before
        // using it.
        CenmamXeacHistoricReport refCenmamXeacHistoricReport = new CenmamXeacHistoricReport();
    
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idXeacHistoricReport);iIndex++;
        ResultSet rs = ps.executeQuery();
    
        if (rs.next()){
            // Fills the object from the current row and clears its modified flags, so an update
            // right after read changes nothing.
            refCenmamXeacHistoricReport.loadResultSet(rs);
        } else {
            refCenmamXeacHistoricReport = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
    
        return refCenmamXeacHistoricReport;
    }
    
    /**
     * Load all the fields with the ResultSet current register values.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each wasNull call must come straight after the get it checks, because it reports only on
        // the last column read.
        idXeacHistoricReport = _rs.getLong("ID_XEAC_HISTORIC_REPORT");
        idXeacHistoricReportNull = _rs.wasNull();

        idXeacSendReport = _rs.getLong("ID_XEAC_SEND_REPORT");
        idXeacSendReportNull = _rs.wasNull();

        // The null flag below reflects the last getTimestamp call, which is the one that returned
        // null when the column is NULL.
        if (_rs.getTimestamp("DATE_GEN_TS") != null){
            dateGenTs = _rs.getTimestamp("DATE_GEN_TS");
        } else {
            dateGenTs = null;
        }
        dateGenTsNull = _rs.wasNull();

        fileName = _rs.getString("FILE_NAME");
        fileNameNull = _rs.wasNull();

        java.sql.Blob blob = _rs.getBlob("DOC_BYTES");
        // Checked before the blob is read, so the flag reflects the getBlob call and not the byte
        // read below.
        docBytesNull = _rs.wasNull();
        if (blob == null) {
            docBytes = null;
        } else {
            // Blob positions start at 1; the whole blob is copied into memory, with its length
            // narrowed to int.
            docBytes = blob.getBytes(1L,(int)blob.length());
        }

        if (_rs.getDate("CREATE_DATE") != null){
            // The value from getDate is rewrapped in a new Date with the same milliseconds.
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();

        if (_rs.getDate("UPDATE_DATE") != null){
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        // A NULL version reads as 0 with optimistLockNull true; update would then write 1, since 0
        // is below 99.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        // Leaves the object marked in step with the row, so no column is written again until a
        // setter runs.
        resetModifiedFlags();
    } // end of loadResultSet
    
    /**
     * Retrieves and returns a Vector with instances of CenmamXeacHistoricReport corresponding to the specified criteria
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        // Loads every matching row into memory at once; searchIterator is the row-by-row
        // alternative.
        String query = "SELECT * FROM CENMAM_XEAC_HISTORIC_REPORT ";
        // A null or blank WHERE text is dropped, so every row is returned; any other text is
        // pasted in verbatim and must be valid SQL for this table.
        if (_where != null && _where.trim().length() > 0){
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0){
            // The sort text is pasted in verbatim after ORDER BY, like the WHERE text.
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        CenmamXeacHistoricReport myCenmamXeacHistoricReport = null;
        Vector myCenmamXeacHistoricReportes = new Vector();
        // Each row becomes a fresh object with clear modified flags, ready for update or delete.
        while (ls_rs.next()){
            myCenmamXeacHistoricReport = new CenmamXeacHistoricReport();
            
            myCenmamXeacHistoricReport.loadResultSet(ls_rs);
            
            myCenmamXeacHistoricReportes.addElement(myCenmamXeacHistoricReport);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmamXeacHistoricReportes;
    } // search end
    
    /**
     * Look-ahead iterator: ne tells whether the ResultSet is currently on a row that next has not
     * handed out yet.
     */
    protected static class SQLIterator implements isf.persistence.ISQLIterator {
        ResultSet rs = null;
        boolean ne = false;
    
        public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
            rs = _rs;
            // Moves to the first row at construction time, so hasNext is correct before any call
            // to next.
            ne = rs.next();
        }
    
        public boolean hasNext() throws java.sql.SQLException {
            return ne;
        }
    
        /**
         * Builds the object from the current row and only then advances the cursor, keeping ne one
         * step ahead.
         */
        public Object next() throws java.sql.SQLException {
            if (hasNext()) {
                CenmamXeacHistoricReport myCenmamXeacHistoricReport = new CenmamXeacHistoricReport();
    
                myCenmamXeacHistoricReport.loadResultSet(rs);
                ne = rs.next();
    
                return myCenmamXeacHistoricReport;
            } else {
                // Past the last row, next throws instead of returning null.
                throw new java.util.NoSuchElementException();
            }
        }
    
        public void close() throws java.sql.SQLException {
            // Closes the statement that produced the ResultSet; callers must call close, because
            // searchIterator leaves that statement open.
            rs.getStatement().close();
            rs.close();
        }
    }
    
    /**
     * Runs the same query text as search but returns at once, leaving the statement open until the
     * iterator is closed.
     */
    public static isf.persistence.ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
        String query = "SELECT * FROM CENMAM_XEAC_HISTORIC_REPORT ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        isf.persistence.ISQLIterator itCenmamXeacHistoricReportes = new SQLIterator(ls_rs);
        return itCenmamXeacHistoricReportes;
    }
    
    /**
     * Counts the rows matching the WHERE text, which is pasted in verbatim; a null or blank text
     * counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_XEAC_HISTORIC_REPORT ";
        if (_where != null && _where.trim().length() > 0){
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
    
        // COUNT(*) always yields exactly one row, so the result of next is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    
        ls_rs.close();
        myStatement.close();
    
        return ll_recordCount;
        
    } // countByCriteria end
    
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        // The column name and WHERE text are pasted into the SQL unchanged, so both must be valid
        // SQL.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_XEAC_HISTORIC_REPORT ";
        if (_where != null && _where.trim().length() > 0){
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
    
        ls_rs.next();
        // SUM over no rows is NULL, and getDouble turns SQL NULL into 0.0, so an empty match and a
        // real total of 0 look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
    
        ls_rs.close();
        myStatement.close();
    
        return ld_sumatory;
        
    } // sumByCriteria end

    /**
     * Runs an aggregate given by name, such as MAX or MIN, over one column and returns the raw
     * result, or null when the result is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_XEAC_HISTORIC_REPORT ";
        if (_where != null && _where.trim().length() > 0){
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        
        Object obj_result = null;
        if(ls_rs.next()){
            obj_result = ls_rs.getObject("CALCULATION");
            
            // A numeric result such as BigDecimal is handed back as Double, and a Timestamp as
            // java.sql.Date with the same milliseconds; other types pass through unchanged.
            if (obj_result instanceof java.math.BigDecimal){
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp){
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
    
        ls_rs.close();
        myStatement.close();
    
        return obj_result;
    }
    
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        // Returns null when no row matches, since MAX of no rows is NULL.
        return functionByCriteria(_connection, _where, _columnName,"MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
        // Returns null when no row matches, since MIN of no rows is NULL.
        return functionByCriteria(_connection, _where, _columnName,"MIN");
    }

    /**
     * Draws the next value of the sequence CENMAM_SEQ_XEAC_HIST_REPORT and stores it as this
     * object's key; call it before insert when the key is not supplied by hand.
     */
    public void newId(Connection _connection) throws SQLException{
        java.sql.ResultSet rs = null;
        Statement st = null;
        try {
              st = _connection.createStatement();
              rs = st.executeQuery("SELECT CENMAM_SEQ_XEAC_HIST_REPORT.NEXTVAL FROM DUAL");
              if (rs.next()) {
                  // Goes through the setter, so the key is marked modified and included by the
                  // next insert; if the query returns no row the key stays unchanged.
                  setIdXeacHistoricReport(rs.getLong(1));
              }
              rs.close();
        } finally {
              if (st != null) st.close();
        }
    }

    public void newId() throws SQLException{
        // Same as newId(Connection), but borrows a connection from the shared Pool for the
        // sequence query.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try{
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            // The borrowed connection goes back to the pool even when the query throws.
            if (conn != null) refPool.freeConnection(conn);
        }
    }
    
}

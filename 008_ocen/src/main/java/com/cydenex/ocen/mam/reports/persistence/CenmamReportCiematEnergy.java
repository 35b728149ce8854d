/*
 * Maps one row of the CENMAM_REPORT_CIEMAT_ENERGY table onto an object with thirteen column
 * attributes, and runs that row's inserts, updates, deletes and reads. Each attribute is held as a
 * value plus a Null flag and a Modified flag. Setters only change the object in memory, and insert
 * and update then send just the columns whose Modified flag is set. The OPTIMIST_LOCK column
 * carries a version number: it is written as 1 on insert, advanced on every update, and matched in
 * the WHERE clause of update and delete, so a row changed by someone else since it was read is not
 * silently overwritten. Static helpers build SELECT, COUNT, SUM, MAX and MIN queries by appending
 * caller-supplied WHERE and ORDER BY text to fixed SQL.
 */
package com.cydenex.ocen.mam.reports.persistence;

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
 * Each column is mirrored by three fields: the value, a Null flag recording whether the column
 * holds SQL NULL, and a Modified flag marking it for the next insert or update. A fresh instance
 * starts with every Null flag true and every Modified flag false, so inserting a
 * default-constructed object sends only OPTIMIST_LOCK.
 */
public class CenmamReportCiematEnergy {

    /** Attribute Definitions **/

    private long idReportCiemat;
    /**
     * Starts true, so insertAll binds NULL for the key until a setter or loadResultSet gives it a
     * value.
     */
    private boolean idReportCiematNull = true;
    /**
     * Decides whether insert and update include the column; every setter and null-setter raises
     * it, and resetModifiedFlags clears it.
     */
    private boolean idReportCiematModified = false;

    /**
     * Ordinary numeric column; unlike idReportCiemat it plays no part in how read, update or
     * delete find the row.
     */
    private long idRepElement;
    private boolean idRepElementNull = true;
    private boolean idRepElementModified = false;

    /**
     * Held as java.sql.Date, but bound as a Timestamp on write, so any time of day kept here
     * reaches the database.
     */
    private Date dateReport;
    private boolean dateReportNull = true;
    private boolean dateReportModified = false;

    /**
     * The four energy figures are doubles whose getters return 0 while the column is NULL; check
     * the matching isNull method to tell the two apart.
     */
    private double grossEnergy;
    private boolean grossEnergyNull = true;
    private boolean grossEnergyModified = false;

    private double netEnergy;
    private boolean netEnergyNull = true;
    private boolean netEnergyModified = false;

    private double grossConsum;
    private boolean grossConsumNull = true;
    private boolean grossConsumModified = false;

    private double netConsum;
    private boolean netConsumNull = true;
    private boolean netConsumModified = false;

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    /**
     * Text columns keep Java null for SQL NULL, but their getters hide that by returning an empty
     * string.
     */
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    /**
     * Version counter for optimistic locking; it stays between 1 and 99 for rows written by this
     * class, because insert stamps 1 and update wraps after 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Written to the database as the number 1 or 0 and read back through getBoolean.
     */
    private boolean userValidate;
    private boolean userValidateNull = true;
    private boolean userValidateModified = false;


    /**
     * Returns 0 both for a NULL key and for a key that was never loaded; isNullIdReportCiemat
     * separates those cases.
     */
    public long getIdReportCiemat() {
        return idReportCiemat;

    }

    /**
     * Changes only the object in memory; the new key is sent by the next insert, insertAll or
     * update, and update then also uses it in its WHERE clause.
     */
    public void setIdReportCiemat(long _idReportCiemat) {
        idReportCiemat = _idReportCiemat;
        idReportCiematModified = true;
        idReportCiematNull = false;

    }

    /**
     * The value is zeroed so the getter returns 0, while the Null flag makes insert and update
     * bind SQL NULL instead of 0.
     */
    public void setNullIdReportCiemat() {
        idReportCiemat = 0;
        idReportCiematModified = true;
        idReportCiematNull = true;

    }

    /**
     * Sums the column over every row matching _where, not just this object's row; the long column
     * comes back as a double.
     */
    public static double sumIdReportCiemat(Connection _connection, String _where) throws  SQLException {
        return sumByCriteria(_connection, _where, "ID_REPORT_CIEMAT");

    }

    /**
     * Needed because getIdReportCiemat cannot express NULL and returns 0 for it.
     */
    public boolean isNullIdReportCiemat() {
        return idReportCiematNull;

    }

    public long getIdRepElement() {
        return idRepElement;

    }

    /**
     * Same three-field pattern as the key setter; the value is bound as a long with SQL NUMERIC as
     * the null type.
     */
    public void setIdRepElement(long _idRepElement) {
        idRepElement = _idRepElement;
        idRepElementModified = true;
        idRepElementNull = false;

    }

    public void setNullIdRepElement() {
        idRepElement = 0;
        idRepElementModified = true;
        idRepElementNull = true;

    }

    /**
     * Sums ID_REP_ELEMENT across the matching rows through sumByCriteria; with no matching rows
     * the result is 0.
     */
    public static double sumIdRepElement(Connection _connection, String _where) throws  SQLException {
        return sumByCriteria(_connection, _where, "ID_REP_ELEMENT");

    }

    public boolean isNullIdRepElement() {
        return idRepElementNull;

    }

    /**
     * Returns null while the column is NULL, so callers must check before calling getTime.
     */
    public Date getDateReport() {
        return dateReport;

    }

    /**
     * Strips the time of day through SQLLanguageHelper.simpleDateWithoutTime before storing; the
     * Null flag follows the helper's result rather than the raw argument.
     */
    public void setDateReport(Date _dateReport) {
        dateReport = SQLLanguageHelper.simpleDateWithoutTime(_dateReport);
        dateReportModified = true;
        dateReportNull = (dateReport == null);

    }

    /**
     * Keeps the date exactly as given, time of day included; a null argument sets the Null flag
     * just as setNullDateReport would.
     */
    public void setDateReportExtended(Date _dateReport) {
        dateReport = _dateReport;
        dateReportModified = true;
        dateReportNull = (dateReport == null);

    }

    /**
     * Marks the column modified too, so the next update writes NULL over the stored date.
     */
    public void setNullDateReport() {
        dateReport = null;
        dateReportModified = true;
        dateReportNull = true;

    }

    public boolean isNullDateReport() {
        return dateReportNull;

    }

    public double getGrossEnergy() {
        return grossEnergy;

    }

    /**
     * Any double, including 0 or a negative value, is stored as a real value and clears the Null
     * flag.
     */
    public void setGrossEnergy(double _grossEnergy) {
        grossEnergy = _grossEnergy;
        grossEnergyModified = true;
        grossEnergyNull = false;

    }

    public void setNullGrossEnergy() {
        grossEnergy = 0;
        grossEnergyModified = true;
        grossEnergyNull = true;

    }

    /**
     * SQL SUM skips NULL cells; when no row matches, SUM yields NULL and getDouble turns that into
     * 0, so an empty match and a true zero total look the same.
     */
    public static double sumGrossEnergy(Connection _connection, String _where) throws  SQLException {
        return sumByCriteria(_connection, _where, "GROSS_ENERGY");

    }

    public boolean isNullGrossEnergy() {
        return grossEnergyNull;

    }

    public double getNetEnergy() {
        return netEnergy;

    }

    public void setNetEnergy(double _netEnergy) {
        netEnergy = _netEnergy;
        netEnergyModified = true;
        netEnergyNull = false;

    }

    public void setNullNetEnergy() {
        netEnergy = 0;
        netEnergyModified = true;
        netEnergyNull = true;

    }

    /**
     * Delegates to sumByCriteria with the NET_ENERGY column; the same NULL-to-zero rule applies to
     * the result.
     */
    public static double sumNetEnergy(Connection _connection, String _where) throws  SQLException {
        return sumByCriteria(_connection, _where, "NET_ENERGY");

    }

    public boolean isNullNetEnergy() {
        return netEnergyNull;

    }

    public double getGrossConsum() {
        return grossConsum;

    }

    /**
     * Like the energy setters, marks the consumption figure present and pending for the next
     * write.
     */
    public void setGrossConsum(double _grossConsum) {
        grossConsum = _grossConsum;
        grossConsumModified = true;
        grossConsumNull = false;

    }

    public void setNullGrossConsum() {
        grossConsum = 0;
        grossConsumModified = true;
        grossConsumNull = true;

    }

    /**
     * Sums GROSS_CONSUM over rows matching _where; _where is inserted into the SQL as written, so
     * it must be a complete condition.
     */
    public static double sumGrossConsum(Connection _connection, String _where) throws  SQLException {
        return sumByCriteria(_connection, _where, "GROSS_CONSUM");

    }

    public boolean isNullGrossConsum() {
        return grossConsumNull;

    }

    public double getNetConsum() {
        return netConsum;

    }

    /**
     * Stores the net consumption value and flags it for the next insert or update.
     */
    public void setNetConsum(double _netConsum) {
        netConsum = _netConsum;
        netConsumModified = true;
        netConsumNull = false;

    }

    public void setNullNetConsum() {
        netConsum = 0;
        netConsumModified = true;
        netConsumNull = true;

    }

    /**
     * Delegates to sumByCriteria for NET_CONSUM; blank or null _where sums the whole table.
     */
    public static double sumNetConsum(Connection _connection, String _where) throws  SQLException {
        return sumByCriteria(_connection, _where, "NET_CONSUM");

    }

    public boolean isNullNetConsum() {
        return netConsumNull;

    }

    /**
     * Nothing in this class fills createDate or updateDate by itself; insert and update store
     * whatever the caller last set.
     */
    public Date getCreateDate() {
        return createDate;

    }

    /**
     * Drops the time of day like setDateReport; use setCreateDateExtended to keep the full
     * timestamp.
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);

    }

    /**
     * Stores the date untouched; because writes bind a Timestamp, the time part set here is what
     * reaches CREATE_DATE.
     */
    public void setCreateDateExtended(Date _createDate) {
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

    public Date getUpdateDate() {
        return updateDate;

    }

    /**
     * Truncates to a date without time through the helper, then derives the Null flag from the
     * result.
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);

    }

    /**
     * Keeps the time of day; a null argument leaves updateDate null with its Null flag raised.
     */
    public void setUpdateDateExtended(Date _updateDate) {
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

    /**
     * Both Java null and the literal text "null" come back as an empty string, so the getter alone
     * cannot tell a missing program from one named that way; use isNullUpdateProgram.
     */
    public String getUpdateProgram() {
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) return "";
        return updateProgram;

    }

    /**
     * A null argument raises the Null flag; the literal string "null" is stored as ordinary text
     * and only the getter hides it.
     */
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

    /**
     * Follows the same rule as getUpdateProgram: null or the text "null" is returned as an empty
     * string.
     */
    public String getUpdateUser() {
        if (updateUser == null) return "";
        if (updateUser.equals("null")) return "";
        return updateUser;

    }

    /**
     * Stores the user text as given; only a Java null marks the column NULL for the next write.
     */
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

    /**
     * Holds the version last read, inserted or produced by update; update and delete send it as
     * the expected version.
     */
    public long getOptimistLock() {
        return optimistLock;

    }

    /**
     * Changing this by hand changes which row version update and delete will match; insert,
     * insertAll and update overwrite it with their own value afterwards.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;

    }

    /**
     * A NULL lock leaves the field at 0, and update and delete then look for OPTIMIST_LOCK=0.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;

    }

    /**
     * Sums the version numbers of the matching rows through sumByCriteria.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws  SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;

    }

    /**
     * Returns false while the column is NULL, so false alone does not mean the user answered no.
     */
    public boolean getUserValidate() {
        return userValidate;

    }

    /**
     * true is later written as 1 and false as 0.
     */
    public void setUserValidate(boolean _userValidate) {
        userValidate = _userValidate;
        userValidateModified = true;
        userValidateNull = false;

    }

    public void setNullUserValidate() {
        userValidate = false;
        userValidateModified = true;
        userValidateNull = true;

    }

    /**
     * Because this class writes true as 1 and false as 0, the sum over rows it wrote equals the
     * number of true rows.
     */
    public static double sumUserValidate(Connection _connection, String _where) throws  SQLException {
        return sumByCriteria(_connection, _where, "USER_VALIDATE");

    }

    public boolean isNullUserValidate() {
        return userValidateNull;

    }


 /**
  * Builds the copy through the public setters, so every column of the new object ends up marked
  * modified and an insert of the copy sends all columns. Date setters there truncate to a plain
  * date, and string getters turn the text "null" into an empty string, so the copy may differ from
  * this object in those two ways.
  */
 public CenmamReportCiematEnergy copy()
  {
   CenmamReportCiematEnergy newObj = new CenmamReportCiematEnergy();

   // The branch tests the Null flag rather than the value, so a stored 0 is copied as a real value
   // and not as NULL.
   if ( idReportCiematNull )
    {
     newObj.setNullIdReportCiemat();
    }
   else
    {
     newObj.setIdReportCiemat( getIdReportCiemat() );
    }

   if ( idRepElementNull )
    {
     newObj.setNullIdRepElement();
    }
   else
    {
     newObj.setIdRepElement( getIdRepElement() );
    }

   if ( dateReportNull )
    {
     newObj.setNullDateReport();
    }
   else
    {
     // Goes through setDateReport, not setDateReportExtended, so the time of day is dropped in the
     // copy.
     newObj.setDateReport( getDateReport() );
    }

   if ( grossEnergyNull )
    {
     newObj.setNullGrossEnergy();
    }
   else
    {
     newObj.setGrossEnergy( getGrossEnergy() );
    }

   if ( netEnergyNull )
    {
     newObj.setNullNetEnergy();
    }
   else
    {
     newObj.setNetEnergy( getNetEnergy() );
    }

   if ( grossConsumNull )
    {
     newObj.setNullGrossConsum();
    }
   else
    {
     newObj.setGrossConsum( getGrossConsum() );
    }

   if ( netConsumNull )
    {
     newObj.setNullNetConsum();
    }
   else
    {
     newObj.setNetConsum( getNetConsum() );
    }

   if ( createDateNull )
    {
     newObj.setNullCreateDate();
    }
   else
    {
     // createDate is likewise copied through the truncating setter.
     newObj.setCreateDate( getCreateDate() );
    }

   if ( updateDateNull )
    {
     newObj.setNullUpdateDate();
    }
   else
    {
     newObj.setUpdateDate( getUpdateDate() );
    }

   if ( updateProgramNull )
    {
     newObj.setNullUpdateProgram();
    }
   else
    {
     // Passes the getter's result, so a stored text "null" becomes an empty string in the copy.
     newObj.setUpdateProgram( getUpdateProgram() );
    }

   if ( updateUserNull )
    {
     newObj.setNullUpdateUser();
    }
   else
    {
     newObj.setUpdateUser( getUpdateUser() );
    }

   if ( optimistLockNull )
    {
     newObj.setNullOptimistLock();
    }
   else
    {
     // The version is copied too, so an update through the copy checks the same version as this
     // object.
     newObj.setOptimistLock( getOptimistLock() );
    }

   if ( userValidateNull )
    {
     newObj.setNullUserValidate();
    }
   else
    {
     newObj.setUserValidate( getUserValidate() );
    }


   return newObj;
  }


    /**
     * Resets all the dirty flags of this object.
     */
    protected void resetModifiedFlags() {
        // Called after a successful insert, insertAll or update and after loadResultSet, so a
        // later update sends only columns changed after that point.
        idReportCiematModified = false;
        idRepElementModified = false;
        dateReportModified = false;
        grossEnergyModified = false;
        netEnergyModified = false;
        grossConsumModified = false;
        netConsumModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        userValidateModified = false;
    }


    /**
     * Sets all the dirty flags of this object.
     */
    protected void setModifiedFlags() {
        // Used by delete: once the row is gone, every column counts as changed, so inserting this
        // object again writes the whole row back.
        idReportCiematModified = true;
        idRepElementModified = true;
        dateReportModified = true;
        grossEnergyModified = true;
        netEnergyModified = true;
        grossConsumModified = true;
        netConsumModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        userValidateModified = true;
    }

    /** Query Statements **/

    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REPORT_CIEMAT_ENERGY(" +
     "ID_REPORT_CIEMAT,ID_REP_ELEMENT,DATE_REPORT,GROSS_ENERGY,NET_ENERGY,GROSS_CONSUM,NET_CONSUM,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,USER_VALIDATE,OPTIMIST_LOCK" +
     ") VALUES(" +
     "?,?,?,?,?,?,?,?,?,?,?,?,?" +
     ")" ;

    /**
     * The row is deleted only when both the key and the expected version match.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_REPORT_CIEMAT_ENERGY WHERE ID_REPORT_CIEMAT=? AND OPTIMIST_LOCK=?" ;

    /**
     * Fetches the full row by key; loadResultSet maps the columns by name, so their order in the
     * table does not matter here.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_REPORT_CIEMAT_ENERGY WHERE ID_REPORT_CIEMAT=?" ;

    /**
     * Builds a column-specific INSERT from the Modified flags and binds parameters in the same
     * order. For example, with only dateReport and grossEnergy set, the columns become
     * "DATE_REPORT","GROSS_ENERGY","OPTIMIST_LOCK" with three placeholders. Column names are
     * written inside double quotes, which SQL treats as quoted identifiers. Success returns true;
     * any failure surfaces as SQLException.
     */
    public boolean insert(Connection _connection) throws  SQLException {

        // The numbers are only starting capacities; the buffers grow if the text is longer.
        StringBuffer strColumns= new StringBuffer(197);
        StringBuffer strValues= new StringBuffer(39);
        // Holds a space before the first entry and a comma after it, which keeps the lists free of
        // a leading comma.
        char cFirstTime = ' ';
        
        if( idReportCiematModified ){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_REPORT_CIEMAT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if( idRepElementModified ){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_REP_ELEMENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if( dateReportModified ){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATE_REPORT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if( grossEnergyModified ){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("GROSS_ENERGY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if( netEnergyModified ){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NET_ENERGY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if( grossConsumModified ){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("GROSS_CONSUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if( netConsumModified ){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NET_CONSUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if( createDateModified ){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if( updateDateModified ){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if( updateProgramModified ){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if( updateUserModified ){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        if( userValidateModified ){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("USER_VALIDATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        
        // OPTIMIST_LOCK is appended without a flag check, so the column list is never empty even
        // when nothing was set.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // The constant only sizes the buffer for the fixed INSERT text around the two lists.
        StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_REPORT_CIEMAT_ENERGY(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null ;

        // Parameter positions must advance in exactly the order the columns were appended above;
        // adding a column means changing both blocks in step.
        int iIndex =1;



        try {
            ps = _connection.prepareStatement( strSentence.toString() ) ;
       
            if( idReportCiematModified ){
                if ( idReportCiematNull )
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idReportCiemat);
                iIndex++;
            }
            
            if( idRepElementModified ){
                if ( idRepElementNull )
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idRepElement);
                iIndex++;
            }
            
            // Dates are bound as Timestamps built from getTime, so a time of day kept by an
            // Extended setter is stored; NULL uses the DATE type code.
            if( dateReportModified ){
                if ( dateReportNull )
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(dateReport.getTime()));
                iIndex++;
            }
            
            if( grossEnergyModified ){
                if ( grossEnergyNull )
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, grossEnergy);
                iIndex++;
            }
            
            if( netEnergyModified ){
                if ( netEnergyNull )
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, netEnergy);
                iIndex++;
            }
            
            if( grossConsumModified ){
                if ( grossConsumNull )
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, grossConsum);
                iIndex++;
            }
            
            if( netConsumModified ){
                if ( netConsumNull )
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, netConsum);
                iIndex++;
            }
            
            if( createDateModified ){
                if ( createDateNull )
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            
            if( updateDateModified ){
                if ( updateDateNull )
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            
            // Strings are bound exactly as held, so the text "null" is written literally even
            // though the getter hides it.
            if( updateProgramModified ){
                if ( updateProgramNull )
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            
            if( updateUserModified ){
                if ( updateUserNull )
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            
            // The boolean goes out as the number 1 or 0, and NULL is bound with the NUMERIC type
            // code.
            if( userValidateModified ){
                if ( userValidateNull )
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if (userValidate)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            
            // The version is always written as 1 whatever the field held, and the field is set to
            // match before the statement runs.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
       
        }finally{
            // The statement is closed even when binding or executing throws.
            if (ps != null)
                ps.close();
       
        }

        // Reached only when executeUpdate returned normally; on an exception the flags stay set,
        // so a retry sends the same columns.
        resetModifiedFlags();

        return true;
    }


    /**
     * Writes all thirteen columns with the fixed SQL_INSERT_ALL statement, ignoring the Modified
     * flags. Columns never set are bound as NULL because their Null flags start true. Binding
     * follows that statement's column order, where USER_VALIDATE comes twelfth and OPTIMIST_LOCK
     * last, not the order of the fields.
     */
    public boolean insertAll(Connection _connection) throws  SQLException {


        PreparedStatement ps = null ;

        int iIndex =1;


        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL) ;

            if ( idReportCiematNull )
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idReportCiemat);

            iIndex++;
            if ( idRepElementNull )
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idRepElement);

            iIndex++;
            if ( dateReportNull )
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(dateReport.getTime()));

            iIndex++;
            if ( grossEnergyNull )
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, grossEnergy);

            iIndex++;
            if ( netEnergyNull )
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, netEnergy);

            iIndex++;
            if ( grossConsumNull )
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, grossConsum);

            iIndex++;
            if ( netConsumNull )
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, netConsum);

            iIndex++;
            if ( createDateNull )
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));

            iIndex++;
            if ( updateDateNull )
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));

            iIndex++;
            if ( updateProgramNull )
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);

            iIndex++;
            if ( updateUserNull )
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);

            iIndex++;
            // USER_VALIDATE is twelfth in SQL_INSERT_ALL, so it is bound here, before the version.
            if ( userValidateNull )
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
		        ps.setInt(iIndex, (userValidate? 1 : 0));

            iIndex++;
            // Thirteenth placeholder: a new row always starts at version 1.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();


        }finally{
        if (ps != null) ps.close();

        }

        resetModifiedFlags();

        return true;
    }


    /**
     * Builds an UPDATE whose SET list holds the modified columns plus the next version, restricted
     * by WHERE ID_REPORT_CIEMAT=? AND OPTIMIST_LOCK=?. Both WHERE values are the current fields,
     * so after setIdReportCiemat the row is looked up by the new key. When no column is modified,
     * no SQL is run, the version stays the same and the method still returns true.
     */
    public boolean update(Connection _connection) throws 

 SQLException, GcgcCorruptedRegisterException {


        long lNextOptimistLock;

        // Starting capacity only; the SET text grows as columns are appended.
        StringBuffer strSet = new StringBuffer(223) ;
        char cFirstTime = ' ';
        // Only real data columns raise this; the version column added afterwards does not, so an
        // untouched object skips the database entirely.
        boolean hasColumnToUpdate=false;
        
        
        if( idReportCiematModified ){
            strSet.append(cFirstTime);
            strSet.append( "ID_REPORT_CIEMAT");
            strSet.append("=?") ;
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        
        if( idRepElementModified ){
            strSet.append(cFirstTime);
            strSet.append( "ID_REP_ELEMENT");
            strSet.append("=?") ;
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        
        if( dateReportModified ){
            strSet.append(cFirstTime);
            strSet.append( "DATE_REPORT");
            strSet.append("=?") ;
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        
        if( grossEnergyModified ){
            strSet.append(cFirstTime);
            strSet.append( "GROSS_ENERGY");
            strSet.append("=?") ;
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        
        if( netEnergyModified ){
            strSet.append(cFirstTime);
            strSet.append( "NET_ENERGY");
            strSet.append("=?") ;
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        
        if( grossConsumModified ){
            strSet.append(cFirstTime);
            strSet.append( "GROSS_CONSUM");
            strSet.append("=?") ;
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        
        if( netConsumModified ){
            strSet.append(cFirstTime);
            strSet.append( "NET_CONSUM");
            strSet.append("=?") ;
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        
        if( createDateModified ){
            strSet.append(cFirstTime);
            strSet.append( "CREATE_DATE");
            strSet.append("=?") ;
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        
        if( updateDateModified ){
            strSet.append(cFirstTime);
            strSet.append( "UPDATE_DATE");
            strSet.append("=?") ;
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        
        if( updateProgramModified ){
            strSet.append(cFirstTime);
            strSet.append( "UPDATE_PROGRAM");
            strSet.append("=?") ;
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        
        if( updateUserModified ){
            strSet.append(cFirstTime);
            strSet.append( "UPDATE_USER");
            strSet.append("=?") ;
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        
        if( userValidateModified ){
            strSet.append(cFirstTime);
            strSet.append( "USER_VALIDATE");
            strSet.append("=?") ;
            cFirstTime = ',';
            hasColumnToUpdate=true;
        }
        
        // The version is always part of SET, so every executed update advances it.
        strSet.append(cFirstTime);
        strSet.append( "OPTIMIST_LOCK");
        strSet.append("=?") ;
        cFirstTime = ',';
        
        if(hasColumnToUpdate)
        {
			// The constant only sizes the buffer for the fixed UPDATE and WHERE text.
			StringBuffer strSentence = new StringBuffer( 84 + strSet.length() );
			
			strSentence.append("UPDATE CENMAM_REPORT_CIEMAT_ENERGY SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_REPORT_CIEMAT=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement psUpdate = null ;
			
			// Positions run over the SET columns first, then the new version, then the key and old
			// version from the WHERE clause.
			int iIndex = 1;

        try {
            psUpdate = _connection.prepareStatement( strSentence.toString() ) ;
            
            if( idReportCiematModified ){
                	if ( idReportCiematNull )
                	    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                	else
                	    psUpdate.setLong(iIndex, idReportCiemat);

                iIndex++;
            }
            
            if( idRepElementModified ){
                	if ( idRepElementNull )
                	    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                	else
                	    psUpdate.setLong(iIndex, idRepElement);

                iIndex++;
            }
            
            if( dateReportModified ){
                	if ( dateReportNull )
                	    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                	else
                	    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(dateReport.getTime()));

                iIndex++;
            }
            
            if( grossEnergyModified ){
                	if ( grossEnergyNull )
                	    psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                	else
                	    psUpdate.setDouble(iIndex, grossEnergy);

                iIndex++;
            }
            
            if( netEnergyModified ){
                	if ( netEnergyNull )
                	    psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                	else
                	    psUpdate.setDouble(iIndex, netEnergy);

                iIndex++;
            }
            
            if( grossConsumModified ){
                	if ( grossConsumNull )
                	    psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                	else
                	    psUpdate.setDouble(iIndex, grossConsum);

                iIndex++;
            }
            
            if( netConsumModified ){
                	if ( netConsumNull )
                	    psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                	else
                	    psUpdate.setDouble(iIndex, netConsum);

                iIndex++;
            }
            
            if( createDateModified ){
                	if ( createDateNull )
                	    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                	else
                	    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));

                iIndex++;
            }
            
            if( updateDateModified ){
                	if ( updateDateNull )
                	    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                	else
                	    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));

                iIndex++;
            }
            
            if( updateProgramModified ){
                	if ( updateProgramNull )
                	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                	else
                	    psUpdate.setString(iIndex, updateProgram);

                iIndex++;
            }
            
            if( updateUserModified ){
                	if ( updateUserNull )
                	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                	else
                	    psUpdate.setString(iIndex, updateUser);

                iIndex++;
            }
            
            if( userValidateModified ){
                	if ( userValidateNull )
                	    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                	else if (userValidate)
                	    psUpdate.setInt(iIndex, 1);
                	else
                	    psUpdate.setInt(iIndex, 0);

                iIndex++;
            }
            

            // Next version is current plus one, wrapping to 1 once 99 is reached: 5 becomes 6, and
            // 99 (or any larger value) becomes 1.
            if (optimistLock < 99) lNextOptimistLock=optimistLock+1; else lNextOptimistLock = 1;
            psUpdate.setLong(iIndex, lNextOptimistLock);

            iIndex++;
            // The last two placeholders belong to the WHERE clause: the key, then the version this
            // object last saw.
            psUpdate.setLong(iIndex, idReportCiemat);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);

            // Zero affected rows means no row has this key with this version, for instance because
            // another writer changed it first; the exception is thrown before the local version or
            // flags change.
            if (psUpdate.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CIEMAT_ENERGY");
            }
        }
        finally {
            if ( psUpdate != null )
                psUpdate.close();
       
        }

        // The version advances only after the database accepted the change; setOptimistLock raises
        // its Modified flag, which resetModifiedFlags then clears.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        }

        return true;

    }


    /**
     * Deletes the row only if its key and version still match this object; zero deleted rows
     * raises GcgcCorruptedRegisterException. The field values stay in memory after deletion.
     */
    public boolean delete(Connection _connection) throws 

 SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null ;

        int iIndex =1;



        try {
            ps = _connection.prepareStatement(SQL_DELETE) ;

            // The key goes first and the version second, matching SQL_DELETE.
            ps.setLong(iIndex, idReportCiemat);

            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CIEMAT_ENERGY");
            }
        }finally{
            if (ps != null)
            ps.close();

        }

        // Marks every column changed so that a following insert recreates the full row from this
        // object.
        setModifiedFlags();

        return true;

    }


    /**
     * Returns a new populated object, or null when no row has the given key; the returned object
     * has no pending changes.
     */
    public static CenmamReportCiematEnergy read(Connection _connection, long _idReportCiemat) throws 
 SQLException {

        CenmamReportCiematEnergy refCenmamReportCiematEnergy = new CenmamReportCiematEnergy();

        PreparedStatement ps = null ;

 int iIndex =1;



        ps = _connection.prepareStatement(SQL_READ) ;

        // Binds the requested key into the single placeholder of SQL_READ.
        ps.setLong(iIndex, _idReportCiemat);

        iIndex++;
    ResultSet rs = ps.executeQuery() ;

        // Only the first row is used; the key is expected to identify at most one row.
        if (rs.next())
            refCenmamReportCiematEnergy.loadResultSet(rs);
        else
            refCenmamReportCiematEnergy = null;

    ps.close();

        return refCenmamReportCiematEnergy;

    }


 /**
  * Copies the current row of _rs into this object by column name, and must be called while the
  * cursor sits on a row. After each getter, wasNull sets the matching Null flag, so a NULL number
  * reads as 0 with its flag raised. All Modified flags are cleared at the end, so a freshly loaded
  * object updates nothing until a setter is called.
  */
 public void loadResultSet(ResultSet _rs) throws SQLException {

        /* To fill variable-size object loading BLOBS, comment the load statement
         * of that object and read it from the Resultset out of this function */

        idReportCiemat = _rs.getLong("ID_REPORT_CIEMAT");
        idReportCiematNull = _rs.wasNull();

        idRepElement = _rs.getLong("ID_REP_ELEMENT");
        idRepElementNull = _rs.wasNull();

        // The column is read twice, and wasNull on the following line reflects the second getDate
        // call; the value is rewrapped in a new java.sql.Date from its milliseconds.
        if (_rs.getDate("DATE_REPORT") != null)
            dateReport = new Date(_rs.getDate("DATE_REPORT").getTime());
        else
            dateReport = null;
        dateReportNull = _rs.wasNull();

        grossEnergy = _rs.getDouble("GROSS_ENERGY");
        grossEnergyNull = _rs.wasNull();

        netEnergy = _rs.getDouble("NET_ENERGY");
        netEnergyNull = _rs.wasNull();

        grossConsum = _rs.getDouble("GROSS_CONSUM");
        grossConsumNull = _rs.wasNull();

        netConsum = _rs.getDouble("NET_CONSUM");
        netConsumNull = _rs.wasNull();

        // Same pattern as DATE_REPORT: read, rewrap in a new Date, then take the Null flag from
        // the last getDate call.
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

        // Kept as the driver returns it, so SQL NULL becomes Java null here while getUpdateProgram
        // shows an empty string.
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();

        // The loaded version is what a later update or delete will require the row to still carry.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        // getBoolean turns the stored 1 or 0 written by insert and update back into true or false.
        userValidate = (boolean) _rs.getBoolean("USER_VALIDATE");
        userValidateNull = _rs.wasNull();


        // Loading does not count as a change, so the object now matches the row.
        resetModifiedFlags();
    }


/**
 * Executes a search query over table CENMAM_REPORT_CIEMAT_ENERGY, filling the retrieved data into
 * a collection of objects CenmamReportCiematEnergy.  Zero or more containing objects will be returned.
 * It will return a new Vector collection object with the objects, so this collection will know about how many
 * objects will come.
 *
 * @param _connection pooled connection to use.
 * @param _where adds this String to the query where clause.
 * @param _sort adds this String to query order by clause.
 * @return a collection of CenmamReportCiematEnergy Data Access Objects
 */
public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

        // Search every element that satisfies the where expression
		String query = "SELECT * FROM CENMAM_REPORT_CIEMAT_ENERGY ";
        // Blank or null text skips the clause; otherwise the text is inserted as written. For
        // example, _where ID_REP_ELEMENT=5 and _sort DATE_REPORT give SELECT * FROM
        // CENMAM_REPORT_CIEMAT_ENERGY WHERE ID_REP_ELEMENT=5 ORDER BY DATE_REPORT.
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        // Set the order criteria
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";
        // A plain Statement is used because the WHERE and ORDER BY text is already part of the
        // query string.
        Statement myStatement= _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into memory at once; for large results searchIterator reads
        // one row at a time instead.
        Vector myCenmamReportCiematEnergyes = new Vector();
        while (ls_rs.next()) {
             CenmamReportCiematEnergy myCenmamReportCiematEnergy = new CenmamReportCiematEnergy();
             myCenmamReportCiematEnergy.loadResultSet(ls_rs);
             // adds the CenmamReportCiematEnergy object to the collection
             myCenmamReportCiematEnergyes.addElement(myCenmamReportCiematEnergy);
        }
        // Closed only after the loop, when every row has been copied into its own object.
        ls_rs.close();
        myStatement.close();
        // finally it returns the collection filled
        return myCenmamReportCiematEnergyes;
}


/**
 * Executes a search query over table CENMAM_REPORT_CIEMAT_ENERGY without reading data into memory, returning a opened iterator.
 * The iterator is able to scroll the resultset filling CenmamReportCiematEnergy objects with
 * the the content :
 * <code>
 *            ISQLIterator It = CenmamReportCiematEnergy.searchIterator(objCon,"","");
 *            while (It.hasNext()) {
 *                CenmamReportCiematEnergy myCenmamReportCiematEnergy = (CenmamReportCiematEnergy) It.next();
 *            }
 *            It.close();
 * </code>
 * @param _connection pooled connection to use.
 * @param _where adds this String to the query where clause.
 * @param _sort adds this String to query order by clause.
 * @return an open iterator over a corresponding resultset over the search.
 */
public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

        // Search every element that satisfies the where expression
		String query = "SELECT * FROM CENMAM_REPORT_CIEMAT_ENERGY ";
        // Builds the query with the same rules as search.
        if ((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        // Set the order criteria
        if ((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";
        Statement myStatement= _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator takes over the open result set and its statement; the caller must call
        // close on it, which closes the statement as well.
        ISQLIterator itCenmamReportCiematEnergyes = new SQLIterator(ls_rs);

        return itCenmamReportCiematEnergyes;
}

   /**
    * Count the retrieved data by the criteria over table.
    *
    * @param _connection pooled connection to use.
    * @param _where adds this String to the query where clause.
    * @return a count of the selecction criteria.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException {
       // COUNT always yields exactly one row, so the single next call below lands on it even when
       // nothing matches.
       String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_CIEMAT_ENERGY ";
       if ((_where != null) && (_where.trim().length() > 0))
           query += "WHERE " + _where + " ";
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);
       ls_rs.next();
       long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
       ls_rs.close();
       myStatement.close();
       return (ll_recordCount);
   }

   /**
     * Make a double sum operation by the criteria over table.
     *
     * @param _connection pooled connection to use.
     * @param _where adds this String to the query where clause.
     * @return a sum the selecction criteria.
     */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
       // The column name is spliced into the SQL as given. SUM returns one row; a NULL sum, as
       // when no row matches, reads as 0 through getDouble.
       String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORT_CIEMAT_ENERGY ";
       if ((_where != null) && (_where.trim().length() > 0))
           query += "WHERE " + _where + " ";
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);
       ls_rs.next();
       double ld_sumatory = ls_rs.getDouble("SUMATORY");
       ls_rs.close();
       myStatement.close();
       return (ld_sumatory);
   }

   /**
    * Apply an aggregation function by the criteria over table.
    *
    * @param _connection pooled connection to use.
    * @param _where adds this String to the query where clause.
    * @param _columnName on which the calculation will applied.
    * @param _function The aggregation function to execute (like MAX or MIN)
    * @return the result of the function by the selecction criteria.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
       // Runs one aggregate over the column, for example SELECT MAX(DATE_REPORT) AS CALCULATION
       // for MAX on DATE_REPORT.
       String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REPORT_CIEMAT_ENERGY ";
       if ((_where != null) && (_where.trim().length() > 0))
           query += "WHERE " + _where + " ";
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery(query);
       // Stays null when the query returns no row; an aggregate that yields NULL also ends up null
       // through getObject.
       Object obj_result = null;
       if(ls_rs.next()) {
           obj_result = ls_rs.getObject("CALCULATION");
           // BigDecimal results become Double and Timestamp results become java.sql.Date, so
           // numeric and date columns come back in consistent Java types; any other type is
           // returned as the driver gave it.
           if (obj_result instanceof BigDecimal)
               obj_result = new Double(((BigDecimal)obj_result).doubleValue());
           else if (obj_result instanceof java.sql.Timestamp)
               obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
       }
       ls_rs.close();
       myStatement.close();
       return (obj_result);
   }


   /**
    * Calculate the maximum value by the criteria over table
    *
    * @param _connection pooled connection to use.
    * @param _where adds this String to the query where clause.
    * @param _columnName on which the calculation will applied.
    * @return a maximum value by the selecction criteria.
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
       // Returns a Double for numeric columns, a java.sql.Date for timestamp columns, or null when
       // nothing matches.
       return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

 /**
  * Calculate the minimum value by the criteria over table
  *
  * @param _connection pooled connection to use.
  * @param _where adds this String to the query where clause.
  * @param _columnName on which the calculation will applied.
  * @return a minimum value by the selecction criteria.
  */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      // Same conversions as maxByCriteria, with MIN as the aggregate.
      return functionByCriteria(_connection, _where, _columnName, "MIN");
  }



 /**
  * Initializes the autogenerated key with a brand-new generated unique id value
  * based on the primary key tracking mechanism selected for this table.
  *
  * @param _connection pooled connection to use.
  * @see #newId()
  */
  public void newId(Connection _connection) throws SQLException {
     // Asks the default sequence generator for the next value of the named sequence, passing this
     // class's name and the caller's connection, and stores it through the setter, which marks the
     // key modified for the next insert.
     setIdReportCiemat(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAM_SEQ_REPORT_CIEMAT_ENERG", this.getClass().getName(), _connection));
 }

 /**
  * Initializes the autogenerated key with a brand-new generated unique id, created by using
  * a default connection from the pool.
  * This method implements a simple way to use the DataAccessObject without
  * explicitly handling a connection to the database (although the connection
  * will be pooled from the pool).
  * It is not recommended that will be used for bulk operations since it eats
  * a database connection per each invocation.
  * @see #newId(Connection _connection)
  */
  public void newId() throws SQLException {
     // Borrows a connection from the shared pool and returns it in finally, even when id
     // generation throws.
     Pool refPool=Pool.getInstance();
     Connection conn=null;

     try {
         conn = refPool.getConnection();
         newId(conn);
     } finally {
         if (conn != null)
         refPool.freeConnection(conn);
     }
    }


    /**
     * Read-ahead iterator over a search result: ne records whether a row is waiting, so hasNext
     * does not move the cursor and can be called repeatedly.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator (ResultSet _rs)  throws SQLException{
            rs = _rs;
            // Moves to the first row at construction, so hasNext already reports an empty result
            // before the first next call.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException{
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor to work out the next
         * hasNext answer; past the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException{
            if (hasNext()) {
                CenmamReportCiematEnergy myCenmamReportCiematEnergy = new CenmamReportCiematEnergy();
                myCenmamReportCiematEnergy.loadResultSet(rs);
                ne = rs.next();
                return myCenmamReportCiematEnergy;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException{
            // Closes the statement that produced the result set, then the result set itself; per
            // JDBC, closing a statement also closes its result set.
            rs.getStatement().close();
            rs.close();
        }
    }


}

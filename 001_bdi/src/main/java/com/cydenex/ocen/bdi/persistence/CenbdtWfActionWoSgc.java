/*
 * Maps one row of table CENBDT_WF_ACTION_WO_SGC to an object and back, and adds static finders and
 * aggregate queries over that table. Each column keeps three fields: a value, a null flag and a
 * modified flag. Setters raise the modified flag, loadResultSet sets the null flags from the row
 * and clears every modified flag, and insert and update include only the columns whose flag is
 * set. The class writes OPTIMIST_LOCK itself: inserts store 1, while update and delete match on
 * the lock value the object holds and fail when no row matches. The finders append caller text
 * after WHERE and ORDER BY, and searchIterator builds one object per row as it is read.
 */
package com.cydenex.ocen.bdi.persistence;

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
 * A new instance reports every column as null and none as modified, so insert on a fresh object
 * writes only OPTIMIST_LOCK.
 */
public class CenbdtWfActionWoSgc {

    /**
     * Used only by insertAll, which binds its eight placeholders in exactly this column order,
     * with OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_ACTION_WO_SGC(ID_ACTION_WO_SGC,CREATE_DATE," +
      "UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_ACTION,COD_WO,OPTIMIST_LOCK) "
      + "VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Matches only when both the id and the lock value the object holds equal the stored row, so a
     * row changed since it was loaded is not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_ACTION_WO_SGC WHERE ID_ACTION_WO_SGC=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column, because loadResultSet reads each one by name.
     */
    private static final String SQL_READ   = "SELECT * FROM CENBDT_WF_ACTION_WO_SGC WHERE ID_ACTION_WO_SGC=?";

    // Object scheme attributes
    private long idActionWoSgc;
    /**
     * The null flag starts true, so this column reads as null until a setter or loadResultSet
     * changes it. The long field itself stays 0.
     */
    private boolean idActionWoSgcNull = true ;
    /**
     * Decides whether insert and update put ID_ACTION_WO_SGC into their column lists.
     */
    private boolean idActionWoSgcModified = false;
    private Date createDate;
    private boolean createDateNull = true ;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true ;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true ;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true ;
    private boolean updateProgramModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true ;
    private boolean optimistLockModified = false;
    private String codAction;
    private boolean codActionNull = true ;
    private boolean codActionModified = false;
    private String codWo;
    private boolean codWoNull = true ;
    private boolean codWoModified = false;

    // Getters and Setters
    public  long getIdActionWoSgc()  {
        return idActionWoSgc;
    }

    /**
     * Also marks the id as modified, so a later update rewrites ID_ACTION_WO_SGC and also looks
     * the row up by this new value.
     */
    public  void setIdActionWoSgc(long _idActionWoSgc) {

        idActionWoSgc = _idActionWoSgc;
        idActionWoSgcModified = true;
        idActionWoSgcNull = false;

    }

    /**
     * Zeroes the value and raises the null flag, so insert and update bind SQL NULL of type
     * NUMERIC for this column.
     */
    public  void setNullIdActionWoSgc() {
        idActionWoSgc = 0;
        idActionWoSgcModified = true;
        idActionWoSgcNull = true ; 
    }

    /**
     * Adds up the id column over the rows matching the raw WHERE text. It returns 0.0 when no row
     * matches, because JDBC getDouble maps a NULL sum to 0.
     */
    public  static double sumIdActionWoSgc(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ACTION_WO_SGC");
    }

    public  boolean isNullIdActionWoSgc() {
        return idActionWoSgcNull ;
    }
    public  Date getCreateDate()  {
        return createDate;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
     * itself, and the null flag follows that result.
     */
    public  void setCreateDate(Date _createDate) {

        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null ; 

    }

    /**
     * Stores the Date unchanged, so any time part it carries reaches the Timestamp that insert and
     * update bind.
     */
    public  void setCreateDateExtended(Date _createDate) {

        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null ; 

    }

    public  void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true ; 
    }

    public  boolean isNullCreateDate() {
        return createDateNull ;
    }
    public  Date getUpdateDate()  {
        return updateDate;
    }

    public  void setUpdateDate(Date _updateDate) {

        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null ; 

    }

    public  void setUpdateDateExtended(Date _updateDate) {

        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null ; 

    }

    public  void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true ; 
    }

    public  boolean isNullUpdateDate() {
        return updateDateNull ;
    }
    /**
     * Returns "" both for a null value and for the literal text "null". The null flag is not
     * consulted, so isNullUpdateUser can be false while this returns "".
     */
    public  String getUpdateUser()  {
        if (updateUser == null)              
            return "";                       
        if (updateUser.equals("null"))       
            return "";                       
        return updateUser;
    }

    /**
     * A null argument raises the null flag, but an empty string is kept as a real value.
     */
    public  void setUpdateUser(String _updateUser) {

        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null ;

    }

    public  void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true ; 
    }

    public  boolean isNullUpdateUser() {
        return updateUserNull ;
    }
    public  String getUpdateProgram()  {
        if (updateProgram == null)              
            return "";                       
        if (updateProgram.equals("null"))       
            return "";                       
        return updateProgram;
    }

    public  void setUpdateProgram(String _updateProgram) {

        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null ; 

    }

    public  void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true ; 
    }

    public  boolean isNullUpdateProgram() {
        return updateProgramNull ;
    }
    /**
     * This is the row version that update and delete expect. It is 0 until it is loaded or set,
     * and insert sets it to 1.
     */
    public  long getOptimistLock()  {
        return optimistLock;
    }

    /**
     * Setting this by hand changes which stored version update and delete will match.
     */
    public  void setOptimistLock(long _optimistLock) {

        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;

    }

    public  void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true ; 
    }

    /**
     * Adds up OPTIMIST_LOCK over the matching rows, with the same 0.0 result as the id sum when no
     * row matches.
     */
    public  static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public  boolean isNullOptimistLock() {
        return optimistLockNull ;
    }
    public  String getCodAction()  {
        if (codAction == null)              
            return "";                       
        if (codAction.equals("null"))       
            return "";                       
        return codAction;
    }

    public  void setCodAction(String _codAction) {

        codAction = _codAction;
        codActionModified = true;
        codActionNull = codAction == null ; 

    }

    public  void setNullCodAction() {
        codAction = null;
        codActionModified = true;
        codActionNull = true ; 
    }

    public  boolean isNullCodAction() {
        return codActionNull ;
    }
    public  String getCodWo()  {
        if (codWo == null)              
            return "";                       
        if (codWo.equals("null"))       
            return "";                       
        return codWo;
    }

    public  void setCodWo(String _codWo) {

        codWo = _codWo;
        codWoModified = true;
        codWoNull = codWo == null ; 

    }

    public  void setNullCodWo() {
        codWo = null;
        codWoModified = true;
        codWoNull = true ; 
    }

    public  boolean isNullCodWo() {
        return codWoNull ;
    }
    // Object copy
    public CenbdtWfActionWoSgc copy()  {

        // Each column goes through the public setters, so every column of the copy ends up marked
        // as modified. An insert of the copy therefore writes all columns, including the id.
        CenbdtWfActionWoSgc newObj = new CenbdtWfActionWoSgc();

      // The null flag, not the value, decides which branch runs, so a null column stays null in
      // the copy instead of becoming 0.
      if (idActionWoSgcNull)
        newObj.setNullIdActionWoSgc();
      else 
        newObj.setIdActionWoSgc(getIdActionWoSgc());

      // Uses setCreateDate, not setCreateDateExtended, so the copied date passes through
      // simpleDateWithoutTime again.
      if (createDateNull)
        newObj.setNullCreateDate();
      else 
        newObj.setCreateDate(getCreateDate());

      if (updateDateNull)
        newObj.setNullUpdateDate();
      else 
        newObj.setUpdateDate(getUpdateDate());

      // The value is read through the getter, so a stored text "null" arrives in the copy as ""
      // and is flagged not null. The same holds for the other string columns.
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

      if (codActionNull)
        newObj.setNullCodAction();
      else 
        newObj.setCodAction(getCodAction());

      if (codWoNull)
        newObj.setNullCodWo();
      else 
        newObj.setCodWo(getCodWo());

        return newObj;
    }

    // Reset all the modification flags
    protected void resetModifiedFlags() {

        // After this call, update with no further setter calls finds no column to write and does
        // not touch the database.
        idActionWoSgcModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        codActionModified = false;
        codWoModified = false;

    }

    // Turn on all the modification flags
    protected void setModifiedFlags() {

        // Called after a successful delete, so a following insert lists every column again.
        idActionWoSgcModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        codActionModified = true;
        codWoModified = true;

    }

    // Insert the object in database
    public  boolean insert(Connection _connection) throws SQLException {

        // The numbers passed to the buffers only size them at the start. Both buffers grow as
        // needed.
        StringBuffer strColumns = new StringBuffer( 116 );
        StringBuffer strValues  = new StringBuffer( 24 );
        // The separator starts as a space and turns into a comma after the first column, so
        // neither list begins with a comma. For example, with only COD_ACTION and COD_WO modified
        // the lists become ` "COD_ACTION","COD_WO","OPTIMIST_LOCK"` and ` ?,?,?`.
        char cFirstTime = ' ';
        if (idActionWoSgcModified) {
            strColumns.append( cFirstTime ) ;
            // Column names are written as double-quoted identifiers, which SQL compares
            // case-sensitively.
            strColumns.append( '\"' ) ;
            strColumns.append( "ID_ACTION_WO_SGC" ) ;
            strColumns.append( '\"' ) ;
            strValues.append( cFirstTime ) ;
            strValues.append( '?' ) ;
            cFirstTime = ',' ;
        }
        if (createDateModified) {
            strColumns.append( cFirstTime ) ;
            strColumns.append( '\"' ) ;
            strColumns.append( "CREATE_DATE" ) ;
            strColumns.append( '\"' ) ;
            strValues.append( cFirstTime ) ;
            strValues.append( '?' ) ;
            cFirstTime = ',' ;
        }
        if (updateDateModified) {
            strColumns.append( cFirstTime ) ;
            strColumns.append( '\"' ) ;
            strColumns.append( "UPDATE_DATE" ) ;
            strColumns.append( '\"' ) ;
            strValues.append( cFirstTime ) ;
            strValues.append( '?' ) ;
            cFirstTime = ',' ;
        }
        if (updateUserModified) {
            strColumns.append( cFirstTime ) ;
            strColumns.append( '\"' ) ;
            strColumns.append( "UPDATE_USER" ) ;
            strColumns.append( '\"' ) ;
            strValues.append( cFirstTime ) ;
            strValues.append( '?' ) ;
            cFirstTime = ',' ;
        }
        if (updateProgramModified) {
            strColumns.append( cFirstTime ) ;
            strColumns.append( '\"' ) ;
            strColumns.append( "UPDATE_PROGRAM" ) ;
            strColumns.append( '\"' ) ;
            strValues.append( cFirstTime ) ;
            strValues.append( '?' ) ;
            cFirstTime = ',' ;
        }
        if (codActionModified) {
            strColumns.append( cFirstTime ) ;
            strColumns.append( '\"' ) ;
            strColumns.append( "COD_ACTION" ) ;
            strColumns.append( '\"' ) ;
            strValues.append( cFirstTime ) ;
            strValues.append( '?' ) ;
            cFirstTime = ',' ;
        }
        if (codWoModified) {
            strColumns.append( cFirstTime ) ;
            strColumns.append( '\"' ) ;
            strColumns.append( "COD_WO" ) ;
            strColumns.append( '\"' ) ;
            strValues.append( cFirstTime ) ;
            strValues.append( '?' ) ;
            cFirstTime = ',' ;
        }
        // OPTIMIST_LOCK is always appended last, whatever its flag says, so the statement has at
        // least one column even when nothing else was set.
        strColumns.append( cFirstTime ) ;
        strColumns.append( '\"' ) ;
        strColumns.append( "OPTIMIST_LOCK" ) ;
        strColumns.append( '\"' ) ;
        strValues.append( cFirstTime ) ;
        strValues.append( '?' ) ;
        cFirstTime = ',' ;
        StringBuffer strSentence = new StringBuffer( 47 + strColumns.length() + strValues.length() );
        strSentence.append( "INSERT INTO CENBDT_WF_ACTION_WO_SGC(" ).append( strColumns ).append( ") VALUES (" ).append( strValues ).append( ")" ) ;
        PreparedStatement ps = null ;
        // The placeholder index walks the columns in the same order the lists were built.
        // Reordering one block without the matching one binds values to the wrong columns.
        int iIndex = 1 ;
        try {
            ps = _connection.prepareStatement( strSentence.toString() );
            // Every bind block tests the same modified flag as its column block, which keeps the
            // number of placeholders equal to the number of bound values.
            if (idActionWoSgcModified) {
                if (idActionWoSgcNull == true)
                    ps.setNull( iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong( iIndex, idActionWoSgc );
                iIndex ++ ; 
            }
            if (createDateModified) {
                // When the null flag is false the date is bound as a Timestamp built from its
                // milliseconds, so any time part is kept.
                if (createDateNull == true)
                    ps.setNull( iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
                iIndex ++ ; 
            }
            if (updateDateModified) {
                if (updateDateNull == true)
                    ps.setNull( iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
                iIndex ++ ; 
            }
            if (updateUserModified) {
                if (updateUserNull == true)
                    ps.setNull( iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString( iIndex, updateUser );
                iIndex ++ ; 
            }
            if (updateProgramModified) {
                if (updateProgramNull == true)
                    ps.setNull( iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString( iIndex, updateProgram );
                iIndex ++ ; 
            }
            if (codActionModified) {
                if (codActionNull == true)
                    ps.setNull( iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString( iIndex, codAction );
                iIndex ++ ; 
            }
            if (codWoModified) {
                if (codWoNull == true)
                    ps.setNull( iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString( iIndex, codWo );
                iIndex ++ ; 
            }
            // The lock placeholder is always bound to 1, so any value given to setOptimistLock
            // before the insert is not written.
            ps.setLong( iIndex, 1 );
            // The object's lock becomes 1 before the statement runs. If executeUpdate throws, the
            // object keeps lock 1 together with its modified flags.
            setOptimistLock( 1 );
            ps.executeUpdate();
        }
        finally {
            if (ps != null) 
                ps.close(); 
        }
        // Flags are cleared only when the insert succeeds. An exception skips this line, so the
        // pending columns stay marked.
        resetModifiedFlags();
        // Always returns true, and failures arrive as SQLException.
        return true ;
    }

    // Insert the object in database
    public  boolean insertAll(Connection _connection) throws SQLException  {

        // Binds all eight placeholders whatever the modified flags say. Columns never set go in as
        // SQL NULL because their null flag starts true.
        PreparedStatement ps = null ;
        int iIndex = 1 ;
        try {
            ps = _connection.prepareStatement( SQL_INSERT_ALL  );
            if (idActionWoSgcNull == true)
                ps.setNull( iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong( iIndex, idActionWoSgc );
            iIndex ++ ; 
            if (createDateNull == true)
                ps.setNull( iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
            iIndex ++ ; 
            if (updateDateNull == true)
                ps.setNull( iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
            iIndex ++ ; 
            if (updateUserNull == true)
                ps.setNull( iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString( iIndex, updateUser );
            iIndex ++ ; 
            if (updateProgramNull == true)
                ps.setNull( iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString( iIndex, updateProgram );
            iIndex ++ ; 
            if (codActionNull == true)
                ps.setNull( iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString( iIndex, codAction );
            iIndex ++ ; 
            if (codWoNull == true)
                ps.setNull( iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString( iIndex, codWo );
            iIndex ++ ; 
            // The eighth placeholder is OPTIMIST_LOCK, and it is always bound to 1.
            ps.setLong( iIndex, 1 );
            setOptimistLock( 1 );
            ps.executeUpdate();
        }
        finally {
            if (ps != null) 
                ps.close(); 
        }
        resetModifiedFlags();
        return true ;

    }

    // Update the object in database
    public  boolean update(Connection _connection)
      throws SQLException,
             GcgcCorruptedRegisterException {

        // Builds the SET list from the modified flags, in the same column order as insert.
        StringBuffer strSet = new StringBuffer( 132 );
        char cFirstTime = ' ';
        // Only data columns turn this flag on, and OPTIMIST_LOCK alone does not. An object with
        // nothing modified returns true without running any SQL.
        boolean hasColumnToUpdate = false;
        // Stays 1 unless the statement is built. It is recomputed from the current lock before
        // being bound.
        long lNextOptimistLock = 1;
        if (idActionWoSgcModified) {
            strSet.append( cFirstTime );
            strSet.append( "ID_ACTION_WO_SGC" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append( cFirstTime );
            strSet.append( "CREATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_USER" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_PROGRAM" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if (codActionModified) {
            strSet.append( cFirstTime );
            strSet.append( "COD_ACTION" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        if (codWoModified) {
            strSet.append( cFirstTime );
            strSet.append( "COD_WO" );
            strSet.append( "=?" );
            cFirstTime = ',' ;
            hasColumnToUpdate = true;
        }
        // The lock column always closes the SET list, so every successful update moves the stored
        // version forward.
        strSet.append( cFirstTime );
        strSet.append( "OPTIMIST_LOCK" );
        strSet.append( "=?" );
        if (hasColumnToUpdate)         {
            StringBuffer strSentence = new StringBuffer( 80 + strSet.length() );
            strSentence.append( "UPDATE CENBDT_WF_ACTION_WO_SGC SET " ).append( strSet );
            // The WHERE binds the id and the lock the object holds. A row that another writer has
            // updated carries a different lock and matches nothing.
            strSentence.append( " WHERE ID_ACTION_WO_SGC=?" );
            strSentence.append( " AND OPTIMIST_LOCK=?" );
            PreparedStatement psUpdate= null;
            int iIndex = 1;
            try {
                psUpdate= _connection.prepareStatement(strSentence.toString());
                // The binding order must mirror the SET list built above, followed by the new
                // lock, the id and the old lock.
                if (idActionWoSgcModified){
                    if (idActionWoSgcNull == true)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idActionWoSgc);
                    iIndex ++;
                }
                if (createDateModified){
                    if (createDateNull == true)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex ++;
                }
                if (updateDateModified){
                    if (updateDateNull == true)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex ++;
                }
                if (updateUserModified){
                    if (updateUserNull == true)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex ++;
                }
                if (updateProgramModified){
                    if (updateProgramNull == true)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex ++;
                }
                if (codActionModified){
                    if (codActionNull == true)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codAction);
                    iIndex ++;
                }
                if (codWoModified){
                    if (codWoNull == true)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codWo);
                    iIndex ++;
                }
                // The lock cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 (or anything
                // larger) wraps to 1. A never-loaded object holding 0 goes to 1.
                if(optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex ++; 
                // The WHERE id comes from the current field, which is the new value if
                // setIdActionWoSgc was called after loading.
                psUpdate.setLong(iIndex, idActionWoSgc);
                iIndex ++; 
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means either no row with that id or a different stored lock. The
                // exception leaves the object's lock and modified flags as they were.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_WO_SGC");
            }
            finally {
                if (psUpdate!= null)
                    psUpdate.close();
            }
            // The lock is advanced only after a successful update, so the next update or delete
            // matches the version now stored.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Returns true both after a real update and when no column was modified.
        return true;
    }

    // Permanently delete the object from database
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        // Binds the id and the lock straight from the fields, ignoring their null flags, so an
        // object never loaded sends 0 for both.
        PreparedStatement ps = null ;
        int iIndex = 1 ;
        try {
            ps = _connection.prepareStatement( SQL_DELETE );
            ps.setLong( iIndex, idActionWoSgc );
            iIndex ++ ; 
            ps.setLong( iIndex, optimistLock );
            // Zero rows affected, whether from a missing row or a stale lock, is reported as
            // GcgcCorruptedRegisterException.
            if(ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_ACTION_WO_SGC");
        }
        finally {
            if (ps != null) 
                ps.close(); 
        }
        // After a successful delete every column is marked modified, and the field values, lock
        // included, are kept. A later insert writes them all back.
        setModifiedFlags();
        return true ;
    }

    // Load an object from database and return it
    public static CenbdtWfActionWoSgc read
    (Connection _connection, long _idActionWoSgc)
    throws SQLException {

        // The new object is replaced by null when no row has the given id.
        CenbdtWfActionWoSgc refCenbdtWfActionWoSgc  = new CenbdtWfActionWoSgc();
        PreparedStatement    ps                     = null;
        int                  iIndex                 = 1;

        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong( iIndex, _idActionWoSgc );
        iIndex ++ ; 
        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded. Any further rows with the same id are ignored.
        if (rs.next())
            refCenbdtWfActionWoSgc.loadResultSet(rs);
        else
            refCenbdtWfActionWoSgc = null;
    
        // Under JDBC, closing the statement also closes its open ResultSet.
        ps.close();
        return refCenbdtWfActionWoSgc;
    }

    // Load an object from a ResultSet
    public void loadResultSet 
    (ResultSet _rs) throws SQLException
    {

        // Reads columns by name, so any SELECT of this table that returns these columns will do.
        // Each wasNull call reports on the getter just before it, so every read must stay directly
        // ahead of its check.
        idActionWoSgc     = _rs.getLong("ID_ACTION_WO_SGC");
        idActionWoSgcNull = _rs.wasNull(); 
        // getDate runs twice when the column is not null. The value is copied into a new Date so
        // the object does not hold the driver's instance, and the following wasNull still reflects
        // this column.
        if(_rs.getDate("CREATE_DATE") != null )
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull    = _rs.wasNull(); 
        if(_rs.getDate("UPDATE_DATE") != null )
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull    = _rs.wasNull(); 
        updateUser        = _rs.getString("UPDATE_USER");
        updateUserNull    = _rs.wasNull(); 
        updateProgram     = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull(); 
        // The lock read here becomes the version that update and delete later expect.
        optimistLock      = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull  = _rs.wasNull(); 
        codAction         = _rs.getString("COD_ACTION");
        codActionNull     = _rs.wasNull(); 
        codWo             = _rs.getString("COD_WO");
        codWoNull         = _rs.wasNull(); 

        // A freshly loaded object has nothing pending, so update writes only the columns set after
        // loading.
        resetModifiedFlags();

    }

    // Find objects in database and return them in a Vector
    public static Vector search(Connection _connection,String _where
      , String _sort) throws SQLException {

        // The WHERE and ORDER BY texts are added as given, and a null or blank text leaves out its
        // clause. For example, search(c, "COD_WO='A1'", "CREATE_DATE") runs `SELECT * FROM
        // CENBDT_WF_ACTION_WO_SGC WHERE COD_WO='A1'  ORDER BY CREATE_DATE`.
        String query = "SELECT * FROM CENBDT_WF_ACTION_WO_SGC ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Every row is loaded before returning. The raw Vector holds one object per row and is
        // empty when nothing matches.
        Vector myCenbdtWfActionWoSgces = new Vector();
        while (ls_rs.next()) {
            CenbdtWfActionWoSgc myCenbdtWfActionWoSgc = new CenbdtWfActionWoSgc();
            myCenbdtWfActionWoSgc.loadResultSet(ls_rs);
            myCenbdtWfActionWoSgces.addElement(myCenbdtWfActionWoSgc);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfActionWoSgces;

    }

    // Find objects in database and return them in an Iterator
    public static ISQLIterator searchIterator(Connection _connection,
      String _where, String _sort)
      throws SQLException {

        // Builds the same query as search, but leaves the statement and ResultSet open for the
        // iterator.
        String query = "SELECT * FROM CENBDT_WF_ACTION_WO_SGC ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator owns the open statement, and the caller must call its close() to release
        // it.
        ISQLIterator itCenbdtWfActionWoSgces = new SQLIterator(ls_rs);
        return itCenbdtWfActionWoSgces;

    }

    // Count objects in database 
    public static long countByCriteria
    (Connection _connection,String _where)
    throws SQLException
    {

        // COUNT(*) always returns exactly one row, so the single next() call below always finds
        // it.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_ACTION_WO_SGC ";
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

    // Sum object in database 
    private static double sumByCriteria
    (Connection _connection,String _where, String _columnName)
    throws SQLException
    {

        // The column name is placed into the SUM expression as given. SUM over no rows yields
        // NULL, which getDouble returns as 0.0.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_ACTION_WO_SGC ";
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

    // Calculations on database 
    private static Object functionByCriteria
    (Connection _connection,String _where ,String _columnName ,String _function)
    throws SQLException
    {

        // The function and column names are placed into the query as given, with the same optional
        // WHERE as the other finders.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_ACTION_WO_SGC ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // Returns null when there is no row or the aggregate is NULL. BigDecimal becomes Double,
        // Timestamp becomes java.sql.Date with the same milliseconds, and other types pass through
        // unchanged.
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
            else if (obj_result instanceof Timestamp)
                obj_result = new Date( ((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;

    }

    // Returns Max of colum
    public static Object maxByCriteria
    (Connection _connection,String _where,String _columnName)
    throws SQLException
    {
        // Returns MAX of the named column through functionByCriteria, with the same type
        // conversions.
        return functionByCriteria(_connection,_where,
            _columnName,"MAX");
    }

    // Returns Min of colum
    public static Object minByCriteria
    (Connection _connection,String _where,String _columnName)
    throws SQLException
    {

        // Returns MIN of the named column through functionByCriteria, with the same type
        // conversions.
        return functionByCriteria(_connection,_where,
            _columnName,"MIN");

    }

    // Assign an id to the object with sequence.
    public void newId(Connection _connection) throws SQLException {

        // Takes the next value of sequence CENBDT_SEQ_WF_ACTION_WO_SGC from the default generator,
        // passing the class name and connection. The setter marks the id modified and non-null, so
        // the next insert includes it.
        setIdActionWoSgc(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
          "CENBDT_SEQ_WF_ACTION_WO_SGC",getClass().getName(),_connection));

    }

    // Assign an id to the object with sequence.
    public void newId() throws SQLException {

        // Borrows a pooled connection only for the sequence call, and the finally block returns it
        // even when the call throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if(conn != null)
                refPool.freeConnection(conn);
        }
        
    }

    // ISQLIterator's implementation
    protected static class SQLIterator implements ISQLIterator{
        /**
         * The result set stays positioned on the row that the next call to next() will load.
         */
        ResultSet rs;
        /**
         * Holds whether an unread row is waiting. It is filled one row ahead, so hasNext never
         * moves the cursor.
         */
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException{
            rs=_rs;
            // Moves to the first row right away, so hasNext is false at once for an empty result.
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException{
            return ne;
        }
        /**
         * Loads the current row and then advances. Once the last row has been returned, ne is
         * false and further calls throw NoSuchElementException.
         */
        public Object next() throws SQLException{
            if (hasNext()){
                CenbdtWfActionWoSgc myCenbdtWfActionWoSgc = new CenbdtWfActionWoSgc();
                myCenbdtWfActionWoSgc.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtWfActionWoSgc;
            }else{
                throw new NoSuchElementException();
            }
        }
        public void close() throws SQLException{
            // getStatement must run while the ResultSet is still open. Closing the statement
            // closes the ResultSet too, and JDBC treats the second close as a no-op.
            rs.getStatement().close();
            rs.close();
        }
    } // end of class SQLIterator

} // end of class

/*
 * Maps one row of table CENBDT_CALENDARIO_FESTIVO to a bean and runs its JDBC insert, update,
 * delete, read and query statements. Each column is held as a value, a null flag and a modified
 * flag. Setters set both flags, and loadResultSet fills them from a row and clears the modified
 * flags. Insert and update write only modified columns and then clear the flags again.
 * OPTIMIST_LOCK carries a version counter that insert starts at 1 and update advances only where
 * the stored value still matches; update and delete throw GcgcCorruptedRegisterException when no
 * row matches. Static search, count, sum, min and max methods append caller-supplied WHERE and
 * ORDER BY text to fixed SELECTs, and searchIterator streams beans through the nested SQLIterator,
 * which the caller must close.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CenbdtCalendarioFestivo {
    /**
     * SQL sentence for insertAll
     */
    private static final String SQL_INSERT_ALL=
        "INSERT INTO CENBDT_CALENDARIO_FESTIVO(ID_CALENDARIO_FESTIVO,ID_SECUENCIAL_ELEMENTOS,DIA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    
    /**
     * SQL sentence for delete
     */
    private static final String SQL_DELETE=
        "DELETE FROM CENBDT_CALENDARIO_FESTIVO WHERE ID_CALENDARIO_FESTIVO=? AND OPTIMIST_LOCK=?";
    
    /**
     * SQL sentence for read
     */
    private static final String SQL_READ=
        "SELECT * FROM CENBDT_CALENDARIO_FESTIVO WHERE ID_CALENDARIO_FESTIVO=?";
    
    /**
     * Attribute mapping idCalendarioFestivo
     */
    private long idCalendarioFestivo;
    /**
     * True while the column is SQL NULL. It starts true, so a fresh bean reports the id as null,
     * and getIdCalendarioFestivo returns 0 until a setter, newId or loadResultSet runs. Every
     * column below keeps the same value, null-flag and modified-flag triple.
     */
    private boolean idCalendarioFestivoNull=true;
    /**
     * Set by every setter and setNull call and cleared by resetModifiedFlags; insert and update
     * put a column into their SQL only while its flag is true.
     */
    private boolean idCalendarioFestivoModified=false;

    /**
     * Getter for idCalendarioFestivo
     */
    public long getIdCalendarioFestivo() {
        return idCalendarioFestivo;
    }

    /**
     * Setter for idCalendarioFestivo
     */
    public void setIdCalendarioFestivo(long _idCalendarioFestivo) {
        this.idCalendarioFestivo = _idCalendarioFestivo;
        this.idCalendarioFestivoModified = true;
        // A primitive long cannot hold NULL, so clearing this flag is what marks the column as
        // having a real value.
        this.idCalendarioFestivoNull = false;
    }

    /**
     * Has null
     */
    public void setNullIdCalendarioFestivo(){
        // The long is zeroed, but insert and update read the null flag, not this 0, when deciding
        // to bind SQL NULL.
        this.idCalendarioFestivo = 0L;
        this.idCalendarioFestivoModified = true;
        this.idCalendarioFestivoNull = true;
    }

    /**
     * Calculates the sum of the values that matches the criteria
     */
    public static double sumIdCalendarioFestivo(Connection _connection,String _where) throws SQLException{
        // Sums ID_CALENDARIO_FESTIVO over rows matching the raw _where text; sumByCriteria
        // explains the result when nothing matches.
        return sumByCriteria(_connection,_where,"ID_CALENDARIO_FESTIVO");
    }

    /**
     * Has null
     */
    public boolean isNullIdCalendarioFestivo(){
        return this.idCalendarioFestivoNull;
    }

    /**
     * Attribute mapping idSecuencialElementos
     */
    private long idSecuencialElementos;
    /**
     * Bound as a NUMERIC NULL by insert and update when this flag is true and the column is
     * modified.
     */
    private boolean idSecuencialElementosNull=true;
    private boolean idSecuencialElementosModified=false;

    /**
     * Getter for idSecuencialElementos
     */
    public long getIdSecuencialElementos() {
        return idSecuencialElementos;
    }

    /**
     * Setter for idSecuencialElementos
     */
    public void setIdSecuencialElementos(long _idSecuencialElementos) {
        this.idSecuencialElementos = _idSecuencialElementos;
        this.idSecuencialElementosModified = true;
        this.idSecuencialElementosNull = false;
    }

    /**
     * Has null
     */
    public void setNullIdSecuencialElementos(){
        this.idSecuencialElementos = 0L;
        this.idSecuencialElementosModified = true;
        this.idSecuencialElementosNull = true;
    }

    /**
     * Calculates the sum of the values that matches the criteria
     */
    public static double sumIdSecuencialElementos(Connection _connection,String _where) throws SQLException{
        return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
    }

    /**
     * Has null
     */
    public boolean isNullIdSecuencialElementos(){
        return this.idSecuencialElementosNull;
    }

    /**
     * Attribute mapping dia
     */
    private Date dia;
    /**
     * Follows the stored Date: a setter given null sets it true, the same as setNullDia.
     */
    private boolean diaNull=true;
    private boolean diaModified=false;

    /**
     * Getter for dia
     */
    public Date getDia() {
        return dia;
    }

    /**
     * Setter for dia
     */
    public void setDia(Date _dia) {
        // Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and
        // the null flag follows that stored result rather than the argument itself.
        this.dia = SQLLanguageHelper.simpleDateWithoutTime(_dia);
        this.diaModified = true;
        this.diaNull = (this.dia==null);
    }

    /**
     * Same as setDia but keeps the Date exactly as given, without passing it through
     * SQLLanguageHelper.simpleDateWithoutTime.
     */
    public void setDiaExtended(Date _dia) {
        this.dia = _dia;
        this.diaModified = true;
        this.diaNull = (this.dia==null);
    }

    /**
     * Has null
     */
    public void setNullDia(){
        this.dia = null;
        this.diaModified = true;
        this.diaNull = true;
    }

    /**
     * Has null
     */
    public boolean isNullDia(){
        return this.diaNull;
    }

    /**
     * Attribute mapping createDate
     */
    private Date createDate;
    private boolean createDateNull=true;
    private boolean createDateModified=false;

    /**
     * Getter for createDate
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Setter for createDate
     */
    public void setCreateDate(Date _createDate) {
        // Like setDia, the creation date goes through simpleDateWithoutTime. Neither insert nor
        // update fills CREATE_DATE on its own, so it stays unwritten unless a setter marks it
        // modified.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate==null);
    }

    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate==null);
    }

    /**
     * Has null
     */
    public void setNullCreateDate(){
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    /**
     * Has null
     */
    public boolean isNullCreateDate(){
        return this.createDateNull;
    }

    /**
     * Attribute mapping updateDate
     */
    private Date updateDate;
    private boolean updateDateNull=true;
    private boolean updateDateModified=false;

    /**
     * Getter for updateDate
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Setter for updateDate
     */
    public void setUpdateDate(Date _updateDate) {
        // Unlike setDia and setCreateDate, this setter stores the Date unchanged, so it behaves
        // the same as setUpdateDateExtended. Insert and update call it with the current time when
        // the caller has not set it.
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate==null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate==null);
    }

    /**
     * Has null
     */
    public void setNullUpdateDate(){
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    /**
     * Has null
     */
    public boolean isNullUpdateDate(){
        return this.updateDateNull;
    }

    /**
     * Attribute mapping updateUser
     */
    private String updateUser;
    private boolean updateUserNull=true;
    private boolean updateUserModified=false;

    /**
     * Getter for updateUser
     */
    public String getUpdateUser() {
        // Both a Java null and the literal text "null" read back as an empty string, while
        // isNullUpdateUser reports only the null flag.
        if (this.updateUser==null)
            return "";
        if (this.updateUser.equals("null"))
            return "";
        return this.updateUser;
    }

    /**
     * Setter for updateUser
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser==null);
    }

    /**
     * Has null
     */
    public void setNullUpdateUser(){
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    /**
     * Has null
     */
    public boolean isNullUpdateUser(){
        return this.updateUserNull;
    }

    /**
     * Attribute mapping updateProgram
     */
    private String updateProgram;
    private boolean updateProgramNull=true;
    private boolean updateProgramModified=false;

    /**
     * Getter for updateProgram
     */
    public String getUpdateProgram() {
        // Same mapping as getUpdateUser: null or the text "null" gives "".
        if (this.updateProgram==null)
            return "";
        if (this.updateProgram.equals("null"))
            return "";
        return this.updateProgram;
    }

    /**
     * Setter for updateProgram
     */
    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram==null);
    }

    /**
     * Has null
     */
    public void setNullUpdateProgram(){
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    /**
     * Has null
     */
    public boolean isNullUpdateProgram(){
        return this.updateProgramNull;
    }

    /**
     * Attribute mapping optimistLock
     */
    private long optimistLock;
    /**
     * Version column; a new bean holds 0 with the null flag set until insert, insertAll, update or
     * loadResultSet assigns it.
     */
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;

    /**
     * Getter for optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setter for optimistLock
     */
    public void setOptimistLock(long _optimistLock) {
        // Update and delete put this value into their WHERE clause. Setting it by hand to anything
        // other than the stored OPTIMIST_LOCK makes the next update or delete match no row.
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Has null
     */
    public void setNullOptimistLock(){
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Calculates the sum of the values that matches the criteria
     */
    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
        // Sums the version numbers of matching rows through sumByCriteria.
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

    /**
     * Has null
     */
    public boolean isNullOptimistLock(){
        return this.optimistLockNull;
    }

    /**
     * Copies a CenbdtCalendarioFestivo
     */
    public CenbdtCalendarioFestivo copy(){
        // Builds the copy through the public setters, so every column of the new bean is marked
        // modified and a later insert on it writes all columns. Non-null dates pass through setDia
        // and setCreateDate again, and the strings come through getUpdateUser and
        // getUpdateProgram, so a stored "null" string is copied as "".
        CenbdtCalendarioFestivo newObj=new CenbdtCalendarioFestivo();
        if (idCalendarioFestivoNull){
            newObj.setNullIdCalendarioFestivo();
        }else{
            newObj.setIdCalendarioFestivo(getIdCalendarioFestivo());
        }
        if (idSecuencialElementosNull){
            newObj.setNullIdSecuencialElementos();
        }else{
            newObj.setIdSecuencialElementos(getIdSecuencialElementos());
        }
        if (diaNull){
            newObj.setNullDia();
        }else{
            newObj.setDia(getDia());
        }
        if (createDateNull){
            newObj.setNullCreateDate();
        }else{
            newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull){
            newObj.setNullUpdateDate();
        }else{
            newObj.setUpdateDate(getUpdateDate());
        }
        if (updateUserNull){
            newObj.setNullUpdateUser();
        }else{
            newObj.setUpdateUser(getUpdateUser());
        }
        if (updateProgramNull){
            newObj.setNullUpdateProgram();
        }else{
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (optimistLockNull){
            newObj.setNullOptimistLock();
        }else{
            newObj.setOptimistLock(getOptimistLock());
        }
        return newObj;
    }

    /**
     * Resets modified flags
     */
    protected void resetModifiedFlags(){
        // Called after a successful insert, insertAll or update and by loadResultSet. The bean
        // then has no pending columns, and the next update writes only UPDATE_DATE and
        // OPTIMIST_LOCK unless setters run.
        this.idCalendarioFestivoModified=false;
        this.idSecuencialElementosModified=false;
        this.diaModified=false;
        this.createDateModified=false;
        this.updateDateModified=false;
        this.updateUserModified=false;
        this.updateProgramModified=false;
        this.optimistLockModified=false;
    }

    /**
     * All modified = true
     */
    protected void setModifiedFlags(){
        // Used after delete so that, if the same bean is inserted again, every column, including
        // null ones, is written.
        this.idCalendarioFestivoModified=true;
        this.idSecuencialElementosModified=true;
        this.diaModified=true;
        this.createDateModified=true;
        this.updateDateModified=true;
        this.updateUserModified=true;
        this.updateProgramModified=true;
        this.optimistLockModified=true;
    }

    /**
     * Returns true if the record has been inserted
     */
    public boolean insert(Connection _connection) throws SQLException{
        StringBuffer strColumns=new StringBuffer(131);
        StringBuffer strValues=new StringBuffer(24);
        // cFirstTime is a space before the first entry and a comma after it, so the lists need no
        // trailing-comma cleanup. For example, with only DIA and UPDATE_DATE modified the columns
        // become ' "DIA","UPDATE_DATE","OPTIMIST_LOCK"' and the values ' ?,?,?'.
        char cFirstTime=' ';
        // Stamps UPDATE_DATE with the current time only when the caller has not touched it. A
        // setNullUpdateDate call counts as a modification and is kept.
        if (!updateDateModified){
            this.setUpdateDate(new Date(System.currentTimeMillis()));
        }
        // Columns are appended in a fixed order. The binding block below must use the same order
        // and the same Modified tests, or parameters would land in the wrong columns.
        if (idCalendarioFestivoModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_CALENDARIO_FESTIVO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (idSecuencialElementosModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (diaModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DIA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (createDateModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (updateDateModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (updateUserModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if (updateProgramModified){
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        // OPTIMIST_LOCK is appended unconditionally, so the statement always names at least one
        // column even when nothing else was modified.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
        // 49 is the fixed text: 38 characters for "INSERT INTO CENBDT_CALENDARIO_FESTIVO(", 10 for
        // ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence=new StringBuffer(49+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENBDT_CALENDARIO_FESTIVO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        /**
         * This preparedStatement is closed in a finally statement
         */
        PreparedStatement ps=null;        
        // Parameter positions are 1-based and advance only for columns that were appended above.
        int iIndex=1;
        try{
            ps=_connection.prepareStatement(strSentence.toString());
            if (idCalendarioFestivoModified){
                if (idCalendarioFestivoNull){
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else{
                    ps.setLong(iIndex,idCalendarioFestivo);
                }
                iIndex++;
            }
            if (idSecuencialElementosModified){
                if (idSecuencialElementosNull){
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                } else{
                    ps.setLong(iIndex,idSecuencialElementos);
                }
                iIndex++;
            }
            if (diaModified){
                if (diaNull){
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else{
                    // The Date is bound as a Timestamp built from its milliseconds, so any time of
                    // day it carries is sent as well.
                    ps.setTimestamp(iIndex, new Timestamp(dia.getTime()));
                }
                iIndex++;
            }
            if (createDateModified){
                if (createDateNull){
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else{
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified){
                if (updateDateNull){
                    ps.setNull(iIndex,java.sql.Types.DATE);
                } else{
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateUserModified){
                if (updateUserNull){
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else{
                    ps.setString(iIndex,updateUser);
                }
                iIndex++;
            }
            if (updateProgramModified){
                if (updateProgramNull){
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                } else{
                    ps.setString(iIndex,updateProgram);
                }
                iIndex++;
            }
            // A new row always starts at version 1. The bean's lock is set before executeUpdate,
            // so it already reads 1 if the insert throws, while the modified flags stay set
            // because resetModifiedFlags is not reached.
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally{
            if (ps!=null)
                ps.close();
        }
        // Reached only when executeUpdate did not throw; the affected row count is not checked, so
        // every normal completion returns true.
        resetModifiedFlags();
        return true;
    }

    
    /**
     * Returns true if the record has been inserted. All fields have been inserted
     * in the insert statement.
     */
    public boolean insertAll(Connection _connection) throws SQLException{
        /**
         * This preparedStatement is closed in a finally statement
         */
        PreparedStatement ps=null;        
        int iIndex=1;
        try{
            // Binds all eight columns in SQL_INSERT_ALL order regardless of the Modified flags, so
            // unset columns are written as SQL NULL. Unlike insert, it does not stamp UPDATE_DATE.
            ps=_connection.prepareStatement(SQL_INSERT_ALL);
            if (idCalendarioFestivoNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else{
                ps.setLong(iIndex,idCalendarioFestivo);
            }
            iIndex++;
            if (idSecuencialElementosNull){
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            } else{
                ps.setLong(iIndex,idSecuencialElementos);
            }
            iIndex++;
            if (diaNull){
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else{
                ps.setTimestamp(iIndex, new Timestamp(dia.getTime()));
            }
            iIndex++;
            if (createDateNull){
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else{
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull){
                ps.setNull(iIndex,java.sql.Types.DATE);
            } else{
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateUserNull){
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else{
                ps.setString(iIndex,updateUser);
            }
            iIndex++;
            if (updateProgramNull){
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            } else{
                ps.setString(iIndex,updateProgram);
            }
            iIndex++;
            // The version column is always written as 1 here, as in insert.
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally{
            if (ps!=null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    
    /**
     * Returns true if the record has been updated
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
        // UPDATE CENBDT_CALENDARIO_FESTIVO SET ID_CALENDARIO_FESTIVO=?,ID_SECUENCIAL_ELEMENTOS=?,DIA=?,CREATE_DATE=?,UPDATE_DATE=?,UPDATE_USER=?,UPDATE_PROGRAM=?,OPTIMIST_LOCK=? WHERE ID_CALENDARIO_FESTIVO=? AND OPTIMIST_LOCK=?
        StringBuffer strSet=new StringBuffer(147);
        char cFirstTime=' ';
        boolean hasColumnToUpdate=false;
        // Default next version; the cycled value replaces it before binding.
        long lNextOptimistLock=1;
        // Stamping UPDATE_DATE here marks it modified, so hasColumnToUpdate below becomes true on
        // every call and the UPDATE runs.
        if (!updateDateModified){
            this.setUpdateDate(new Date(System.currentTimeMillis()));
        }
        // SET entries follow the same fixed order as the bindings below; unlike insert, the column
        // names are not wrapped in double quotes.
        if (idCalendarioFestivoModified){
            strSet.append(cFirstTime);
            strSet.append("ID_CALENDARIO_FESTIVO");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (idSecuencialElementosModified){
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (diaModified){
            strSet.append(cFirstTime);
            strSet.append("DIA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (createDateModified){
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (updateDateModified){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (updateUserModified){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if (updateProgramModified){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        // OPTIMIST_LOCK is always set and comes last in the SET list, so its parameter follows
        // directly after the modified columns.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        //Only update the bean if it has been modified
        if (hasColumnToUpdate){
            // 87 is the fixed text: 37 characters for "UPDATE CENBDT_CALENDARIO_FESTIVO SET " and
            // 50 for the WHERE clause.
            StringBuffer strSentence=new StringBuffer(87+strSet.length());
            strSentence.append("UPDATE CENBDT_CALENDARIO_FESTIVO SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CALENDARIO_FESTIVO=? AND OPTIMIST_LOCK=?");
            /*
             * This preparedStatement in closed in a finally statement.
             */
            PreparedStatement psUpdate=null;
            int iIndex=1;
            try{
                psUpdate=_connection.prepareStatement(strSentence.toString());
                if (idCalendarioFestivoModified){
                    if (idCalendarioFestivoNull){
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else{
                        psUpdate.setLong(iIndex,idCalendarioFestivo);
                    }
                    iIndex++;
                }
                if (idSecuencialElementosModified){
                    if (idSecuencialElementosNull){
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    } else{
                        psUpdate.setLong(iIndex,idSecuencialElementos);
                    }
                    iIndex++;
                }
                if (diaModified){
                    if (diaNull){
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else{
                        psUpdate.setTimestamp(iIndex, new Timestamp(dia.getTime()));
                    }
                    iIndex++;
                }
                if (createDateModified){
                    if (createDateNull){
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else{
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified){
                    if (updateDateNull){
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    } else{
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateUserModified){
                    if (updateUserNull){
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else{
                        psUpdate.setString(iIndex,updateUser);
                    }
                    iIndex++;
                }
                if (updateProgramModified){
                    if (updateProgramNull){
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    } else{
                        psUpdate.setString(iIndex,updateProgram);
                    }
                    iIndex++;
                }
                // The version cycles through 1 to 99: a stored 5 becomes 6, while 99 or anything
                // larger wraps to 1. The old value, not the new one, is bound into the WHERE
                // clause.
                if (optimistLock<99) lNextOptimistLock=optimistLock+1; else lNextOptimistLock = 1;
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                // The WHERE clause uses the in-memory id. If the id itself was changed through the
                // setter, this is the new value, since no separate original id is kept.
                psUpdate.setLong(iIndex,idCalendarioFestivo);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                // Zero rows means the id is not in the table or the stored OPTIMIST_LOCK differs
                // from this bean's. The exception leaves the bean's lock and modified flags as
                // they were.
                if (psUpdate.executeUpdate()==0){
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CALENDARIO_FESTIVO");
                }
            } finally{
                if (psUpdate!=null)
                    psUpdate.close();
            }
            // The bean takes the new version only after a successful update, which keeps it equal
            // to the stored OPTIMIST_LOCK for the next update or delete.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        // Returns true also when no statement ran; failures show up only as exceptions.
        return true;
    }

    
    /**
     * Removes a CenbdtCalendarioFestivo
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
        /*
         * ps has to be closed in a finally statement.
         */
        PreparedStatement ps=null;
        int iIndex=1;
        try{
            // Deletes only when both the id and the bean's current OPTIMIST_LOCK match the stored
            // row, the same check update uses.
            ps=_connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,idCalendarioFestivo);iIndex++;
            ps.setLong(iIndex,optimistLock);
            if (ps.executeUpdate()==0){
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CALENDARIO_FESTIVO");
            }
        } finally{
            if (ps!=null)
                ps.close();
        }
        // The bean keeps its values after the row is gone, and all columns are marked modified so
        // a following insert would write the full row.
        setModifiedFlags();
        return true;
    }

    
    /**
     * Fetches one row by primary key through SQL_READ and returns null when no row has that id; a
     * found bean comes back with all modified flags cleared.
     */
    public static CenbdtCalendarioFestivo read(Connection _connection,long _idCalendarioFestivo) throws SQLException{
        CenbdtCalendarioFestivo refCenbdtCalendarioFestivo=new CenbdtCalendarioFestivo();
        PreparedStatement ps=null;
        int iIndex=1;
        ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idCalendarioFestivo);iIndex++;
        ResultSet rs=ps.executeQuery();
        if (rs.next()){
            refCenbdtCalendarioFestivo.loadResultSet(rs);
        } else{
            refCenbdtCalendarioFestivo=null;
        }
        ps.close();
        return refCenbdtCalendarioFestivo;
    }

    
    /**
     * Reads columns by name from the current row, so the caller must have positioned _rs with
     * next(); read, search and SQLIterator all fill beans through it.
     */
    public void loadResultSet(ResultSet _rs)throws SQLException{
        idCalendarioFestivo=_rs.getLong("ID_CALENDARIO_FESTIVO");
        idCalendarioFestivoNull=_rs.wasNull();
        idSecuencialElementos=_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull=_rs.wasNull();
        // getDate runs twice per non-null date column, but both calls read the same column, so
        // wasNull below still reports that column's null state. The value is rewrapped in a new
        // Date built from its milliseconds.
        if (_rs.getDate("DIA")!=null){
            dia=new Date(_rs.getDate("DIA").getTime());
        } else {
            this.dia=null;
        }
        diaNull=_rs.wasNull();
        if (_rs.getDate("CREATE_DATE")!=null){
            createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate=null;
        }
        createDateNull=_rs.wasNull();
        if (_rs.getDate("UPDATE_DATE")!=null){
            updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            this.updateDate=null;
        }
        updateDateNull=_rs.wasNull();
        updateUser=_rs.getString("UPDATE_USER");
        updateUserNull=_rs.wasNull();
        updateProgram=_rs.getString("UPDATE_PROGRAM");
        updateProgramNull=_rs.wasNull();
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=_rs.wasNull();
        // A bean fresh from the database has no pending changes, so an update right after a load
        // writes only UPDATE_DATE and the version.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of beans; an empty result gives an empty Vector, not
     * null. _where and _sort are pasted verbatim into the SQL, so they must be SQL fragments using
     * column names, and null or blank values drop the clause.
     */
    public static Vector search(Connection _connection,String _where,String _sort) throws SQLException{
        String query="SELECT * FROM CENBDT_CALENDARIO_FESTIVO ";
        if (_where!=null && _where.trim().length()>0)
            query=query+"WHERE "+_where+" ";
        if (_sort!=null && _sort.trim().length()>0)
            query=query+" ORDER BY "+_sort+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Vector myCenbdtCalendarioFestivoes=new Vector();
        while (ls_rs.next()){
            CenbdtCalendarioFestivo myCenbdtCalendarioFestivo=new CenbdtCalendarioFestivo();
            myCenbdtCalendarioFestivo.loadResultSet(ls_rs);
            myCenbdtCalendarioFestivoes.addElement(myCenbdtCalendarioFestivo);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtCalendarioFestivoes;
    }

    
    /**
     * Runs the same SELECT as search but returns a SQLIterator over the open ResultSet instead of
     * loading all rows. The Statement stays open until the caller calls close() on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException{
        String query="SELECT * FROM CENBDT_CALENDARIO_FESTIVO ";
        if (_where!=null && _where.trim().length()>0)
            query=query+"WHERE "+_where+" ";
        if (_sort!=null && _sort.trim().length()>0)
            query=query+" ORDER BY "+_sort+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ISQLIterator itCenbdtCalendarioFestivoes=new SQLIterator(ls_rs);
        return itCenbdtCalendarioFestivoes;
    }

    
    /**
     * COUNT(*) yields exactly one row, so next() is called without checking its result; when no
     * row matches, the count returned is 0.
     */
    public static long countByCriteria(Connection _connection,String _where) throws SQLException{
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CALENDARIO_FESTIVO ";
        if (_where!=null && _where.trim().length()>0)
            query=query+"WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    
    /**
     * Backs the public sum methods, and _columnName is pasted into the SQL. SUM over no rows is
     * SQL NULL, which getDouble reads as 0, so an empty match returns 0.0.
     */
    private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_CALENDARIO_FESTIVO ";
        if (_where!=null && _where.trim().length()>0)
            query=query+"WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    
    /**
     * Runs the aggregate named by _function over _columnName and normalizes the value: BigDecimal
     * becomes Double and Timestamp becomes java.sql.Date. Other types pass through unchanged, and
     * a NULL result gives null.
     */
    private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
        String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_CALENDARIO_FESTIVO ";
        if (_where!=null && _where.trim().length()>0)
            query=query+"WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Object obj_result=null;
        if (ls_rs.next()){
            obj_result=ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal){
                obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp){
                obj_result=new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    
    /**
     * Returns the largest value of any column named by the caller, typed as functionByCriteria
     * converts it; null when no row matches.
     */
    public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    
    /**
     * Same as maxByCriteria with MIN, so an empty match also gives null.
     */
    public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    
    /**
     * Draws the next value of the CENBDT_PK_CALENDARIO_FESTIVO sequence from the default generator
     * on the given connection. It stores that value as the id and marks it modified, so a
     * following insert includes it.
     */
    public void newId(Connection _connection) throws SQLException{
        this.setIdCalendarioFestivo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_PK_CALENDARIO_FESTIVO",getClass().getName(),_connection));
    }

    
    /**
     * Same as newId(Connection) but borrows a connection from the shared Pool and returns it in
     * the finally block, also when the sequence call throws.
     */
    public void newId() throws SQLException{
        Pool refPool=Pool.getInstance();
        Connection conn=null;
        try{
            conn=refPool.getConnection();
            newId(conn);
        } finally{
            if (conn!=null){
                refPool.freeConnection(conn);
            }
        }
    }

    
    /**
     * Turns rows into beans one at a time and reads one row ahead: ne holds whether the ResultSet
     * is positioned on a row not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator{
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException{
            this.rs=_rs;
            // Advancing once here positions on the first row, so hasNext is correct before any
            // next call; an empty result makes it false at once.
            ne=rs.next();
        }

        public boolean hasNext() throws SQLException{
            return ne;
        }

        public Object next() throws SQLException{
            if (hasNext()){
                CenbdtCalendarioFestivo myCenbdtCalendarioFestivo=new CenbdtCalendarioFestivo();
                myCenbdtCalendarioFestivo.loadResultSet(rs);
                // The bean is loaded before advancing, because loadResultSet reads the row the
                // cursor is on.
                ne=rs.next();
                return myCenbdtCalendarioFestivo;
            } else {
                // Calling next after the last row has been returned ends here.
                throw new java.util.NoSuchElementException();
            }
        }

        public void close() throws SQLException{
            // Closes the Statement that searchIterator created, reached through the ResultSet, and
            // then the ResultSet itself; without this call the statement stays open.
            rs.getStatement().close();
            rs.close();
        }
    }
}

package com.cydenex.ocen.man.maint_exec.persistence;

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

/**
* Persistent class for the 'CENMAN_EM_TIPO_TAREAS' table 
*/
public class CenmanEmTipoTareas {

    /** SQL que inserta todos los campos en CENMAN_EM_TIPO_TAREAS */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_TIPO_TAREAS" +
        "(ID_TIPO_TAREA" +
        ",CREATE_DATE" +
        ",UPDATE_DATE" +
        ",UPDATE_USER" +
        ",UPDATE_PROGRAM" +
        ",TIPO_TAREA" +
        ",DES_TIPO_TAREA" +
        ",OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

    /** SQL que borra un registro en CENMAN_EM_TIPO_TAREAS */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_TIPO_TAREAS WHERE " +
        "ID_TIPO_TAREA=? AND OPTIMIST_LOCK=?";

    /** SQL que selecciona un registro en CENMAN_EM_TIPO_TAREAS */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_TIPO_TAREAS WHERE " +
        "ID_TIPO_TAREA=?";

    /** Attribute that stores the value for the field ID_TIPO_TAREA **/
    private long idTipoTarea;

    /** Attribute that stores the value for the field CREATE_DATE **/
    private Date createDate;

    /** Attribute that stores the value for the field UPDATE_DATE **/
    private Date updateDate;

    /** Attribute that stores the value for the field UPDATE_USER **/
    private String updateUser;

    /** Attribute that stores the value for the field UPDATE_PROGRAM **/
    private String updateProgram;

    /** Attribute that stores the value for the field OPTIMIST_LOCK **/
    private long optimistLock;

    /** Attribute that stores the value for the field TIPO_TAREA **/
    private String tipoTarea;

    /** Attribute that stores the value for the field DES_TIPO_TAREA **/
    private String desTipoTarea;

    /**
    * null values field mask for the current instance's attributes.
    * a set bit means null value (default = all null)
    * bit 0 = null value in <idTipoTarea/>
    * bit 1 = null value in <createDate/>
    * bit 2 = null value in <updateDate/>
    * bit 3 = null value in <updateUser/>
    * bit 4 = null value in <updateProgram/>
    * bit 5 = null value in <optimistLock/>
    * bit 6 = null value in <tipoTarea/>
    * bit 7 = null value in <desTipoTarea/>
    */
    private byte __flagsNul=(byte)0xff;

    /**
    * modified flag mask for the current instance's attributes.
    * a set bit means modified (default = none modified)
    * bit 0 = <idTipoTarea/> modified
    * bit 1 = <createDate/> modified
    * bit 2 = <updateDate/> modified
    * bit 3 = <updateUser/> modified
    * bit 4 = <updateProgram/> modified
    * bit 5 = <optimistLock/> modified
    * bit 6 = <tipoTarea/> modified
    * bit 7 = <desTipoTarea/> modified
    */
    private byte __flagsMod=(byte)0;

    /**
    * Returns the value for the attribute idTipoTarea
    * @return the value for the attribute idTipoTarea
    */
    public long getIdTipoTarea(){
        return idTipoTarea;
    }

    /**
    * Sets the value for the attribute idTipoTarea
    * @param _idTipoTarea The value to set
    */
    public void setIdTipoTarea(long _idTipoTarea){
        idTipoTarea = _idTipoTarea;
        __flagsMod |= 0x01;
        // reset the nulls bits for idTipoTarea
        __flagsNul &= 0xfe;
    }
    /**
    * Sets the field idTipoTarea to null
    */
    public void setNullIdTipoTarea(){
        idTipoTarea=0L;
        // set the modified bits for idTipoTarea
        __flagsMod |= 0x01;
        // set the nulls bits for idTipoTarea
        __flagsNul |= 0x01;
    }

    /**
    * Executes a 'select sum' SQL statement
    * @return the sum of the values for the field selected by idTipoTarea
    * @exception java.sql.SQLException        */
    public static double sumIdTipoTarea(Connection _connection, 
        String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TIPO_TAREA");
    }

    /**
    * Checks if the field idTipoTarea is null
    * @return TRUE if the field is null
    */
    public boolean isNullIdTipoTarea(){
        return (__flagsNul & 0x01)!=0L;
    }

    /**
    * Returns the value for the attribute createDate
    * @return the value for the attribute createDate
    */
    public Date getCreateDate(){
        return createDate;
    }

    /**
    * Sets the value for the attribute createDate
    * @param _createDate The value to set
    */
    public void setCreateDate(Date _createDate){
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 0x02;
        // reset the nulls bits for createDate
        __flagsNul &= 0xfd;
        if(createDate==null) {
            // set the null bit for createDate
            __flagsNul |= 0x02;
        }
    }

    /**
    * Sets the value for the attribute createDate and sends the real value.  Use this method only if you want to send the true value to the server (time included), use SetCreateDate in other case
    * @param _createDate The value to set
    */
    public void setCreateDateExtended(Date _createDate){
        createDate = _createDate;
        __flagsMod |= 0x02;
        // reset the nulls bits for createDate
        __flagsNul &= 0xfd;
        if(createDate==null) {
            // set the null bit for createDate
            __flagsNul |= 0x02;
        }
    }

    /** Sets the field createDate to null
    */
    public void setNullCreateDate(){
        createDate=null;
        // set the modified bits for createDate
        __flagsMod |= 0x02;
        // set the nulls bits for createDate
        __flagsNul |= 0x02;
    }

    /**
    * Checks if the field createDate is null
    * @return TRUE if the field is null
    */
    public boolean isNullCreateDate(){
        return (__flagsNul & 0x02)!=0L;
    }

    /**
    * Returns the value for the attribute updateDate
    * @return the value for the attribute updateDate
    */
    public Date getUpdateDate(){
        return updateDate;
    }

    /**
    * Sets the value for the attribute updateDate
    * @param _updateDate The value to set
    */
    public void setUpdateDate(Date _updateDate){
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 0x04;
        // reset the nulls bits for updateDate
        __flagsNul &= 0xfb;
        if(updateDate==null) {
            // set the null bit for updateDate
            __flagsNul |= 0x04;
        }
    }

    /**
    * Sets the value for the attribute updateDate and sends the real value.  Use this method only if you want to send the true value to the server (time included), use SetUpdateDate in other case
    * @param _updateDate The value to set
    */
    public void setUpdateDateExtended(Date _updateDate){
        updateDate = _updateDate;
        __flagsMod |= 0x04;
        // reset the nulls bits for updateDate
        __flagsNul &= 0xfb;
        if(updateDate==null) {
            // set the null bit for updateDate
            __flagsNul |= 0x04;
        }
    }

    /** Sets the field updateDate to null
    */
    public void setNullUpdateDate(){
        updateDate=null;
        // set the modified bits for updateDate
        __flagsMod |= 0x04;
        // set the nulls bits for updateDate
        __flagsNul |= 0x04;
    }

    /**
    * Checks if the field updateDate is null
    * @return TRUE if the field is null
    */
    public boolean isNullUpdateDate(){
        return (__flagsNul & 0x04)!=0L;
    }

    /**
    * Returns the value for the attribute updateUser
    * @return the value for the attribute updateUser
    */
    public String getUpdateUser(){
        if(updateUser==null) {
            return "";
        }
        if(updateUser.equals("null")) {
            return "";
        }
        return updateUser;
    }

    /**
    * Sets the value for the attribute updateUser
    * @param _updateUser The value to set
    */
    public void setUpdateUser(String _updateUser){
        updateUser = _updateUser;
        __flagsMod |= 0x08;
        // reset the nulls bits for updateUser
        __flagsNul &= 0xf7;
        if(updateUser==null) {
            // set the null bit for updateUser
            __flagsNul |= 0x08;
        }
    }

    /** Sets the field updateUser to null
    */
    public void setNullUpdateUser(){
        updateUser=null;
        // set the modified bits for updateUser
        __flagsMod |= 0x08;
        // set the nulls bits for updateUser
        __flagsNul |= 0x08;
    }

    /**
    * Checks if the field updateUser is null
    * @return TRUE if the field is null
    */
    public boolean isNullUpdateUser(){
        return (__flagsNul & 0x08)!=0L;
    }

    /**
    * Returns the value for the attribute updateProgram
    * @return the value for the attribute updateProgram
    */
    public String getUpdateProgram(){
        if(updateProgram==null) {
            return "";
        }
        if(updateProgram.equals("null")) {
            return "";
        }
        return updateProgram;
    }

    /**
    * Sets the value for the attribute updateProgram
    * @param _updateProgram The value to set
    */
    public void setUpdateProgram(String _updateProgram){
        updateProgram = _updateProgram;
        __flagsMod |= 0x10;
        // reset the nulls bits for updateProgram
        __flagsNul &= 0xef;
        if(updateProgram==null) {
            // set the null bit for updateProgram
            __flagsNul |= 0x10;
        }
    }

    /** Sets the field updateProgram to null
    */
    public void setNullUpdateProgram(){
        updateProgram=null;
        // set the modified bits for updateProgram
        __flagsMod |= 0x10;
        // set the nulls bits for updateProgram
        __flagsNul |= 0x10;
    }

    /**
    * Checks if the field updateProgram is null
    * @return TRUE if the field is null
    */
    public boolean isNullUpdateProgram(){
        return (__flagsNul & 0x10)!=0L;
    }

    /**
    * Returns the value for the attribute optimistLock
    * @return the value for the attribute optimistLock
    */
    public long getOptimistLock(){
        return optimistLock;
    }

    /**
    * Sets the value for the attribute optimistLock
    * @param _optimistLock The value to set
    */
    public void setOptimistLock(long _optimistLock){
        optimistLock = _optimistLock;
        __flagsMod |= 0x20;
        // reset the nulls bits for optimistLock
        __flagsNul &= 0xdf;
    }
    /**
    * Sets the field optimistLock to null
    */
    public void setNullOptimistLock(){
        optimistLock=0L;
        // set the modified bits for optimistLock
        __flagsMod |= 0x20;
        // set the nulls bits for optimistLock
        __flagsNul |= 0x20;
    }

    /**
    * Executes a 'select sum' SQL statement
    * @return the sum of the values for the field selected by optimistLock
    * @exception java.sql.SQLException        */
    public static double sumOptimistLock(Connection _connection, 
        String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
    * Checks if the field optimistLock is null
    * @return TRUE if the field is null
    */
    public boolean isNullOptimistLock(){
        return (__flagsNul & 0x20)!=0L;
    }

    /**
    * Returns the value for the attribute tipoTarea
    * @return the value for the attribute tipoTarea
    */
    public String getTipoTarea(){
        if(tipoTarea==null) {
            return "";
        }
        if(tipoTarea.equals("null")) {
            return "";
        }
        return tipoTarea;
    }

    /**
    * Sets the value for the attribute tipoTarea
    * @param _tipoTarea The value to set
    */
    public void setTipoTarea(String _tipoTarea){
        tipoTarea = _tipoTarea;
        __flagsMod |= 0x40;
        // reset the nulls bits for tipoTarea
        __flagsNul &= 0xbf;
        if(tipoTarea==null) {
            // set the null bit for tipoTarea
            __flagsNul |= 0x40;
        }
    }

    /** Sets the field tipoTarea to null
    */
    public void setNullTipoTarea(){
        tipoTarea=null;
        // set the modified bits for tipoTarea
        __flagsMod |= 0x40;
        // set the nulls bits for tipoTarea
        __flagsNul |= 0x40;
    }

    /**
    * Checks if the field tipoTarea is null
    * @return TRUE if the field is null
    */
    public boolean isNullTipoTarea(){
        return (__flagsNul & 0x40)!=0L;
    }

    /**
    * Returns the value for the attribute desTipoTarea
    * @return the value for the attribute desTipoTarea
    */
    public String getDesTipoTarea(){
        if(desTipoTarea==null) {
            return "";
        }
        if(desTipoTarea.equals("null")) {
            return "";
        }
        return desTipoTarea;
    }

    /**
    * Sets the value for the attribute desTipoTarea
    * @param _desTipoTarea The value to set
    */
    public void setDesTipoTarea(String _desTipoTarea){
        desTipoTarea = _desTipoTarea;
        __flagsMod |= 0x80;
        // reset the nulls bits for desTipoTarea
        __flagsNul &= 0x7f;
        if(desTipoTarea==null) {
            // set the null bit for desTipoTarea
            __flagsNul |= 0x80;
        }
    }

    /** Sets the field desTipoTarea to null
    */
    public void setNullDesTipoTarea(){
        desTipoTarea=null;
        // set the modified bits for desTipoTarea
        __flagsMod |= 0x80;
        // set the nulls bits for desTipoTarea
        __flagsNul |= 0x80;
    }

    /**
    * Checks if the field desTipoTarea is null
    * @return TRUE if the field is null
    */
    public boolean isNullDesTipoTarea(){
        return (__flagsNul & 0x80)!=0L;
    }

    /**
    * Makes a copy of this object
    * @return the copy of this object
    */
    public CenmanEmTipoTareas copy(){
        CenmanEmTipoTareas newObj=new CenmanEmTipoTareas();
        // initialization the copy of idTipoTarea        
        if((__flagsNul & 0x01)!=0L) {
            newObj.setNullIdTipoTarea();
        } else {
            newObj.setIdTipoTarea(getIdTipoTarea());
        }            
        // initialization the copy of createDate        
        if((__flagsNul & 0x02)!=0L) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }            
        // initialization the copy of updateDate        
        if((__flagsNul & 0x04)!=0L) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }            
        // initialization the copy of updateUser        
        if((__flagsNul & 0x08)!=0L) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }            
        // initialization the copy of updateProgram        
        if((__flagsNul & 0x10)!=0L) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }            
        // initialization the copy of optimistLock        
        if((__flagsNul & 0x20)!=0L) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }            
        // initialization the copy of tipoTarea        
        if((__flagsNul & 0x40)!=0L) {
            newObj.setNullTipoTarea();
        } else {
            newObj.setTipoTarea(getTipoTarea());
        }            
        // initialization the copy of desTipoTarea        
        if((__flagsNul & 0x80)!=0L) {
            newObj.setNullDesTipoTarea();
        } else {
            newObj.setDesTipoTarea(getDesTipoTarea());
        }            
        return newObj;
    }

    /**
    * Resets the modified flags
    */
    protected void resetModifiedFlags(){
                __flagsMod&=0xfe;
                __flagsMod&=0xfd;
                __flagsMod&=0xfb;
                __flagsMod&=0xf7;
                __flagsMod&=0xef;
                __flagsMod&=0xdf;
                __flagsMod&=0xbf;
                __flagsMod&=0x7f;
    }

    /**
    * Sets all the modified flags
    */
    protected void setModifiedFlags(){
                __flagsMod|=0x01;
                __flagsMod|=0x02;
                __flagsMod|=0x04;
                __flagsMod|=0x08;
                __flagsMod|=0x10;
                __flagsMod|=0x20;
                __flagsMod|=0x40;
                __flagsMod|=0x80;
    }

    /**
    * Persists the data of the object in the database, using the received connection
    * @param _connection a 'connection' object with the database
    * @return always true
    * @exception java.sql.SQLException        */
    public boolean insert(Connection _connection) throws SQLException{
        StringBuffer strColumns = new StringBuffer(121);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime=' ';
        if((__flagsMod & 0x01)!=0L){
            strColumns.append(cFirstTime);
            strColumns.append('"'); // ojo por si es palabra reservada
            strColumns.append("ID_TIPO_TAREA");
            strColumns.append('"'); // ojo por si es palabra reservada
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if((__flagsMod & 0x02)!=0L){
            strColumns.append(cFirstTime);
            strColumns.append('"'); // ojo por si es palabra reservada
            strColumns.append("CREATE_DATE");
            strColumns.append('"'); // ojo por si es palabra reservada
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if((__flagsMod & 0x04)!=0L){
            strColumns.append(cFirstTime);
            strColumns.append('"'); // ojo por si es palabra reservada
            strColumns.append("UPDATE_DATE");
            strColumns.append('"'); // ojo por si es palabra reservada
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if((__flagsMod & 0x08)!=0L){
            strColumns.append(cFirstTime);
            strColumns.append('"'); // ojo por si es palabra reservada
            strColumns.append("UPDATE_USER");
            strColumns.append('"'); // ojo por si es palabra reservada
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if((__flagsMod & 0x10)!=0L){
            strColumns.append(cFirstTime);
            strColumns.append('"'); // ojo por si es palabra reservada
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"'); // ojo por si es palabra reservada
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if((__flagsMod & 0x40)!=0L){
            strColumns.append(cFirstTime);
            strColumns.append('"'); // ojo por si es palabra reservada
            strColumns.append("TIPO_TAREA");
            strColumns.append('"'); // ojo por si es palabra reservada
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if((__flagsMod & 0x80)!=0L){
            strColumns.append(cFirstTime);
            strColumns.append('"'); // ojo por si es palabra reservada
            strColumns.append("DES_TIPO_TAREA");
            strColumns.append('"'); // ojo por si es palabra reservada
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('"'); // ojo por si es palabra reservada
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"'); // ojo por si es palabra reservada
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
        StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_TIPO_TAREAS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if((__flagsMod & 0x01)!=0L){
                if((__flagsNul & 0x01)!=0L){
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idTipoTarea);
                }
                iIndex++;
            }
            if((__flagsMod & 0x02)!=0L){
                if((__flagsNul & 0x02)!=0L){
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if((__flagsMod & 0x04)!=0L){
                if((__flagsNul & 0x04)!=0L){
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if((__flagsMod & 0x08)!=0L){
                if((__flagsNul & 0x08)!=0L){
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if((__flagsMod & 0x10)!=0L){
                if((__flagsNul & 0x10)!=0L){
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if((__flagsMod & 0x40)!=0L){
                if((__flagsNul & 0x40)!=0L){
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, tipoTarea);
                }
                iIndex++;
            }
            if((__flagsMod & 0x80)!=0L){
                if((__flagsNul & 0x80)!=0L){
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desTipoTarea);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if(ps!=null) { ps.close(); }
        }
        resetModifiedFlags();
        return true;
    }

    /**
    * Persists the data of the object in the database, using the received connection.  It doesn't matter what attributes are set to null, this forced insert will do.
    * @param _connection a 'connection' object with the database
    * @return always true
    * @exception java.sql.SQLException        */
    public boolean insertAll(Connection _connection) throws SQLException{
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if((__flagsNul & 0x01)!=0L){
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idTipoTarea);
            }
            iIndex++;
            if((__flagsNul & 0x02)!=0L){
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if((__flagsNul & 0x04)!=0L){
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if((__flagsNul & 0x08)!=0L){
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if((__flagsNul & 0x10)!=0L){
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if((__flagsNul & 0x40)!=0L){
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, tipoTarea);
            }
            iIndex++;
            if((__flagsNul & 0x80)!=0L){
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, desTipoTarea);
            }
            iIndex++;
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if(ps!=null) { ps.close(); }
        }
        resetModifiedFlags();
        return true;
    }

    /**
    * Persists the data of the object in the database, using the received connection
    * @param _connection a 'connection' object with the database
    * @return always true
    * @exception java.sql.SQLException
    * @exception GcgcCorruptedRegisterException if no row was updated, because the data of this object was modified in the
    * database by another user or because of corruption data in this object
    */
    public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(137);
        char cFirstTime=' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if((__flagsMod & 0x01)!=0L){
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO_TAREA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if((__flagsMod & 0x02)!=0L){
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if((__flagsMod & 0x04)!=0L){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if((__flagsMod & 0x08)!=0L){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if((__flagsMod & 0x10)!=0L){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if((__flagsMod & 0x40)!=0L){
            strSet.append(cFirstTime);
            strSet.append("TIPO_TAREA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        if((__flagsMod & 0x80)!=0L){
            strSet.append(cFirstTime);
            strSet.append("DES_TIPO_TAREA");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(75+strSet.length());
            strSentence.append("UPDATE CENMAN_EM_TIPO_TAREAS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_TIPO_TAREA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if((__flagsMod & 0x01)!=0L){
                    if((__flagsNul & 0x01)!=0L){
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idTipoTarea);
                    }
                    iIndex++;
                }
                if((__flagsMod & 0x02)!=0L){
                    if((__flagsNul & 0x02)!=0L){
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if((__flagsMod & 0x04)!=0L){
                    if((__flagsNul & 0x04)!=0L){
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if((__flagsMod & 0x08)!=0L){
                    if((__flagsNul & 0x08)!=0L){
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if((__flagsMod & 0x10)!=0L){
                    if((__flagsNul & 0x10)!=0L){
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if((__flagsMod & 0x40)!=0L){
                    if((__flagsNul & 0x40)!=0L){
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, tipoTarea);
                    }
                    iIndex++;
                }
                if((__flagsMod & 0x80)!=0L){
                    if((__flagsNul & 0x80)!=0L){
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desTipoTarea);
                    }
                    iIndex++;
                }
                if(optimistLock < 99){
                    lNextOptimistLock = optimistLock + 1;
                }
                else{
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idTipoTarea);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if(psUpdate.executeUpdate()==0){
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_TIPO_TAREAS");
                }
            } finally {
                if(psUpdate!=null) { psUpdate.close(); }
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
    * Deletes the object from the database, using the received connection
    * @param _connection a 'connection' object with the database
    * @return always true
    * @exception java.sql.SQLException
    * @exception GcgcCorruptedRegisterException if no row was deleted, because the data of this object was modified in the
    * database by another user or because of corruption data in this object
    */
    public boolean delete (Connection _connection) throws SQLException, 
        GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idTipoTarea);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate()==0){
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_TIPO_TAREAS");
            }
        } finally {
            if(ps!=null) { ps.close(); }
        }
        setModifiedFlags();
        return true;
    }

    /**
    * Reads the object using the table's primary keys
    * @param _connection a 'connection' object with the database
    * @param _idTipoTarea The ID_TIPO_TAREA PK
    * @return A CenmanEmTipoTareas instance with the row (or null if not exists)
    * @exception java.sql.SQLException        */
    public static CenmanEmTipoTareas read (Connection _connection, 
        long _idTipoTarea) throws SQLException{
        CenmanEmTipoTareas refCenmanEmTipoTareas=new CenmanEmTipoTareas();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idTipoTarea);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if(rs.next()) {
            refCenmanEmTipoTareas.loadResultSet(rs);
        }else{
            refCenmanEmTipoTareas=null;
        }
        ps.close();
        return refCenmanEmTipoTareas;
    }

    /**
    * Loads a Resultset into the current object
    * @param _rs the <CODE>Resultset</CODE> object to read
    * @exception java.sql.SQLException        */
    public void loadResultSet (ResultSet _rs) throws SQLException {
        idTipoTarea=_rs.getLong("ID_TIPO_TAREA");
        __flagsNul = (byte) (((_rs.wasNull()) ? __flagsNul | 0x01 : __flagsNul & 0xfe));
        if(_rs.getDate("CREATE_DATE")!=null) {
            createDate= new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        __flagsNul = (byte) (((_rs.wasNull()) ? __flagsNul | 0x02 : __flagsNul & 0xfd));
        if(_rs.getDate("UPDATE_DATE")!=null) {
            updateDate= new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        __flagsNul = (byte) (((_rs.wasNull()) ? __flagsNul | 0x04 : __flagsNul & 0xfb));
        updateUser=_rs.getString("UPDATE_USER");
        __flagsNul = (byte) (((_rs.wasNull()) ? __flagsNul | 0x08 : __flagsNul & 0xf7));
        updateProgram=_rs.getString("UPDATE_PROGRAM");
        __flagsNul = (byte) (((_rs.wasNull()) ? __flagsNul | 0x10 : __flagsNul & 0xef));
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        __flagsNul = (byte) (((_rs.wasNull()) ? __flagsNul | 0x20 : __flagsNul & 0xdf));
        tipoTarea=_rs.getString("TIPO_TAREA");
        __flagsNul = (byte) (((_rs.wasNull()) ? __flagsNul | 0x40 : __flagsNul & 0xbf));
        desTipoTarea=_rs.getString("DES_TIPO_TAREA");
        __flagsNul = (byte) (((_rs.wasNull()) ? __flagsNul | 0x80 : __flagsNul & 0x7f));
        resetModifiedFlags();
    }

    /**
    * Executes a 'select' SQL statement
    * @param _connection a 'connection' object with the database
    * @param _where uma string with a 'WHERE' criteria
    * @param _sort uma string with a 'ORDER BY' criteria
    * @return a <CODE>Vector</CODE> with the rows selected
    * @exception java.sql.SQLException        */
    public static Vector search( Connection _connection, String _where, 
        String _sort ) throws SQLException {
        String query="SELECT * FROM CENMAN_EM_TIPO_TAREAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE "+ _where+" ";
        }
        if (_sort  != null && _sort.trim().length()  > 0) {
            query+=" ORDER BY "+_sort+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmTipoTareases = new Vector();
        while(ls_rs.next()) {
            CenmanEmTipoTareas myCenmanEmTipoTareas = new CenmanEmTipoTareas();
            myCenmanEmTipoTareas.loadResultSet(ls_rs);
            myCenmanEmTipoTareases.addElement(myCenmanEmTipoTareas);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanEmTipoTareases;
    }

    /**
    * Executes a 'select' SQL statement, returning an <CODE>ISQLIterator</CODE>
    * @param _connection a 'connection' object with the database
    * @param _where a 'where' filter to use
    * @param _sort a 'sort' filter to use
    * @return an 'ISQLIterator' with the rows selected
    * @exception java.sql.SQLException        */
    public static ISQLIterator searchIterator(Connection _connection, 
        String _where, String _sort) throws SQLException {
        String query="SELECT * FROM CENMAN_EM_TIPO_TAREAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE "+ _where+" ";
        }
        if (_sort  != null && _sort.trim().length()  > 0) {
            query+=" ORDER BY "+ _sort +" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmTipoTareases=new SQLIterator(ls_rs);
        return itCenmanEmTipoTareases;
    }

    /**
    * Executes a 'select count(*)' SQL statement
    * @param _connection a 'connection' object with the database
    * @param _where a 'where' filter to use
    * @return the size of the resultset produced by the sentence
    * @exception java.sql.SQLException        */
    public static long countByCriteria(Connection _connection, String _where) 
        throws SQLException {
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_TIPO_TAREAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE "+ _where+" ";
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
    * Executes a 'select sum' SQL statement
    * @param _connection a 'connection' object with the database
    * @param _where a 'where' filter to use
    * @param _columnName The name of the column to add
    * @return the sum of the values for the specified field
    * @exception java.sql.SQLException        */
    private static double sumByCriteria(Connection _connection, String _where, 
        String _columnName) throws SQLException {
        String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_TIPO_TAREAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE "+ _where+" ";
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
    * Executes a SQL statement
    * @param _connection a 'connection' object with the database
    * @param _where a 'where' filter to use
    * @param _columnName The name of the column 
    * @param _function name of the SQL aggregate function to apply
    * @return _function (column name) for the query
    * @exception java.sql.SQLException        */
    private static Object functionByCriteria(Connection _connection, 
        String _where, String _columnName, String _function) throws SQLException {
        String query="SELECT " + _function + "(" + _columnName + 
            ") AS CALCULATION FROM CENMAN_EM_TIPO_TAREAS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE "+ _where+" ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next( )) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else {
                if (obj_result instanceof Timestamp) {
                    obj_result = new Date(((Timestamp) obj_result).getTime());
                }
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
    * Executes the sql function MAX
    * @param _connection the connection
    * @param _where el filtro sql
    * @param _columnName el nombre de la columna a calcular el maximo
    * @return el valor maximo de la columna filtrada
    * @exception java.sql.SQLException        */
    public static Object maxByCriteria(Connection _connection, String _where, 
        String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
    * Executes the sql function MIN
    * @param _connection the connection
    * @param _where el filtro sql
    * @param _columnName el nombre de la columna a calcular el minimo
    * @return el valor minimo de la columna filtrada
    * @exception java.sql.SQLException        */
    public static Object minByCriteria(Connection _connection, String _where, 
        String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
    * Genera una nueva clave para el campo idTipoTarea
    * usando el SequenceGeneratorManager
    * @param _connection a 'connection' object with the database
    * @exception SQLException if there were connection problems
    */
    public void newId(Connection _connection) throws SQLException{
        setIdTipoTarea(
                SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_TIPO_TAREAS",
                getClass().getName(),_connection));    }

    /**
    * Genera una nueva clave para el campo idTipoTarea
    * usando el SequenceGeneratorManager
    * @exception SQLException if there were connection problems
    */
    public void newId() throws SQLException{
        Pool refPool=Pool.getInstance();
        Connection conn=null;
        try{
            conn=refPool.getConnection();
            newId(conn);
        } finally{
            if(conn!=null)refPool.freeConnection(conn);
        }
    }

    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
        * It initializes this class internal cursor set <CODE>rs</CODE> to the referenced table, and reads info to check if there're more rows to read
        * @param _rs the cursor of the resultset
        * @throws java.sql.SQLException in case of DB problems
        */
        public SQLIterator(ResultSet _rs) throws SQLException{
            rs=_rs;
            ne=rs.next();
        }

        /**
        * Reads the cursor info (if there're more rows to read)
        * @return <CODE>true</CODE> if there're more rows to read, else <CODE>false</CODE>
        * @throws java.sql.SQLException in case of DB problems
        */
        public boolean hasNext() throws SQLException{
            return ne;
        }

        /**
        * Returns the current row in the form of an <CODE>Object</CODE> (and sets the <CODE>rs</CODE> cursor to the next row)
        * @return the next row from the table
        * @throws java.sql.SQLException in case of DB problems
        */
        public Object next()throws SQLException{
            if(hasNext()) {
                CenmanEmTipoTareas myCenmanEmTipoTareas = new CenmanEmTipoTareas();
                myCenmanEmTipoTareas.loadResultSet(rs);
                ne=rs.next();
                return myCenmanEmTipoTareas;
            } else{
                throw new NoSuchElementException();
            }
        }

        /**
        * Closes the resource freeing it (close this instance)
        * @throws java.sql.SQLException in case of DB problems
        */
        public void close()throws SQLException{
            rs.getStatement().close();
            rs.close();
        }
    }

}

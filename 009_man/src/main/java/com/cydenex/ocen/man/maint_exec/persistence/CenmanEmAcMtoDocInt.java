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
 * <p> Serialized object for the CENMAN_EM_AC_MTO_DOC_INT table.
 */
public class CenmanEmAcMtoDocInt {

    // SQL statements
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAN_EM_AC_MTO_DOC_INT(ID_AM_DOC_INT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ACCION_MTO,ID_DOCUMENTO,FLG_ENVIAR_MOBILE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE =
        "DELETE FROM CENMAN_EM_AC_MTO_DOC_INT WHERE ID_AM_DOC_INT=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ =
        "SELECT * FROM CENMAN_EM_AC_MTO_DOC_INT WHERE ID_AM_DOC_INT=?";

    private long idAmDocInt;
    private boolean idAmDocIntNull = true;
	private boolean idAmDocIntModified = false;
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
    private long optimistLock;
    private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
    private long idAccionMto;
    private boolean idAccionMtoNull = true;
	private boolean idAccionMtoModified = false;
    private long idDocumento;
    private boolean idDocumentoNull = true;
	private boolean idDocumentoModified = false;
    private boolean flgEnviarMobile;
    private boolean flgEnviarMobileNull = true;
	private boolean flgEnviarMobileModified = false;

    /** 
     * <p> getIdAmDocInt field access method.
     */
    public long getIdAmDocInt() {

        return idAmDocInt;
    }

    /** 
     * <p> setIdAmDocInt field access method.
     * @param _idAmDocInt New value.
     */
    public void setIdAmDocInt(long _idAmDocInt) {

        idAmDocInt = _idAmDocInt;
		idAmDocIntModified = true;
        idAmDocIntNull = false;
    }
    
        /** 
     * <p> setNullIdAmDocInt field access method.
     */
    public void setNullIdAmDocInt() {

        idAmDocInt = 0;
		idAmDocIntModified = true;
        idAmDocIntNull = true;
    }
    
    /** 
     * <p> Sums all the values of the IdAmDocInt field in a set of records.
     * @param _connection DB Connection to use.
     * @param _where Search criteria.
     */
    public static double sumIdAmDocInt(Connection _connection,
                                      String _where)
                               throws SQLException {

        return sumByCriteria(_connection, _where,
                "ID_AM_DOC_INT");
    }

    /** 
     * <p> isNullIdAmDocInt field access method.
     */
    public boolean isNullIdAmDocInt() {

        return idAmDocIntNull;
    }


    /** 
     * <p> getCreateDate field access method.
     */
    public Date getCreateDate() {

        return createDate;
    }

    /** 
     * <p> setCreateDate field access method.
     * @param _createDate New value.
     */
    public void setCreateDate(Date _createDate) {

        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
        createDateNull = (createDate == null);
    }
    
    /** 
     * <p> setCreateDate field access method with the raw Java value (timestamp).
     * @param _createDate New value.
     */
    public void setCreateDateExtended(Date _createDate) {

        createDate = _createDate;
		createDateModified = true;
        createDateNull = (createDate == null);
    }
    
        /** 
     * <p> setNullCreateDate field access method.
     */
    public void setNullCreateDate() {

        createDate = null;
		createDateModified = true;
        createDateNull = true;
    }
    
    /** 
     * <p> isNullCreateDate field access method.
     */
    public boolean isNullCreateDate() {

        return createDateNull;
    }


    /** 
     * <p> getUpdateDate field access method.
     */
    public Date getUpdateDate() {

        return updateDate;
    }

    /** 
     * <p> setUpdateDate field access method.
     * @param _updateDate New value.
     */
    public void setUpdateDate(Date _updateDate) {

        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    
    /** 
     * <p> setUpdateDate field access method with the raw Java value (timestamp).
     * @param _updateDate New value.
     */
    public void setUpdateDateExtended(Date _updateDate) {

        updateDate = _updateDate;
		updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    
        /** 
     * <p> setNullUpdateDate field access method.
     */
    public void setNullUpdateDate() {

        updateDate = null;
		updateDateModified = true;
        updateDateNull = true;
    }
    
    /** 
     * <p> isNullUpdateDate field access method.
     */
    public boolean isNullUpdateDate() {

        return updateDateNull;
    }


    /** 
     * <p> getUpdateUser field access method.
     */
    public String getUpdateUser() {

        if (updateUser==null){
            return "";
        }
        if (updateUser.equals("null")){
            return "";
        }
        return updateUser;
    }

    /** 
     * <p> setUpdateUser field access method.
     * @param _updateUser New value.
     */
    public void setUpdateUser(String _updateUser) {

        updateUser = _updateUser;
		updateUserModified = true;
        updateUserNull = (updateUser == null);
    }
    
        /** 
     * <p> setNullUpdateUser field access method.
     */
    public void setNullUpdateUser() {

        updateUser = null;
		updateUserModified = true;
        updateUserNull = true;
    }
    
    /** 
     * <p> isNullUpdateUser field access method.
     */
    public boolean isNullUpdateUser() {

        return updateUserNull;
    }


    /** 
     * <p> getUpdateProgram field access method.
     */
    public String getUpdateProgram() {

        if (updateProgram==null){
            return "";
        }
        if (updateProgram.equals("null")){
            return "";
        }
        return updateProgram;
    }

    /** 
     * <p> setUpdateProgram field access method.
     * @param _updateProgram New value.
     */
    public void setUpdateProgram(String _updateProgram) {

        updateProgram = _updateProgram;
		updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }
    
        /** 
     * <p> setNullUpdateProgram field access method.
     */
    public void setNullUpdateProgram() {

        updateProgram = null;
		updateProgramModified = true;
        updateProgramNull = true;
    }
    
    /** 
     * <p> isNullUpdateProgram field access method.
     */
    public boolean isNullUpdateProgram() {

        return updateProgramNull;
    }


    /** 
     * <p> getOptimistLock field access method.
     */
    public long getOptimistLock() {

        return optimistLock;
    }

    /** 
     * <p> setOptimistLock field access method.
     * @param _optimistLock New value.
     */
    public void setOptimistLock(long _optimistLock) {

        optimistLock = _optimistLock;
		optimistLockModified = true;
        optimistLockNull = false;
    }
    
        /** 
     * <p> setNullOptimistLock field access method.
     */
    public void setNullOptimistLock() {

        optimistLock = 0;
		optimistLockModified = true;
        optimistLockNull = true;
    }
    
    /** 
     * <p> Sums all the values of the OptimistLock field in a set of records.
     * @param _connection DB Connection to use.
     * @param _where Search criteria.
     */
    public static double sumOptimistLock(Connection _connection,
                                      String _where)
                               throws SQLException {

        return sumByCriteria(_connection, _where,
                "OPTIMIST_LOCK");
    }

    /** 
     * <p> isNullOptimistLock field access method.
     */
    public boolean isNullOptimistLock() {

        return optimistLockNull;
    }


    /** 
     * <p> getIdAccionMto field access method.
     */
    public long getIdAccionMto() {

        return idAccionMto;
    }

    /** 
     * <p> setIdAccionMto field access method.
     * @param _idAccionMto New value.
     */
    public void setIdAccionMto(long _idAccionMto) {

        idAccionMto = _idAccionMto;
		idAccionMtoModified = true;
        idAccionMtoNull = false;
    }
    
        /** 
     * <p> setNullIdAccionMto field access method.
     */
    public void setNullIdAccionMto() {

        idAccionMto = 0;
		idAccionMtoModified = true;
        idAccionMtoNull = true;
    }
    
    /** 
     * <p> Sums all the values of the IdAccionMto field in a set of records.
     * @param _connection DB Connection to use.
     * @param _where Search criteria.
     */
    public static double sumIdAccionMto(Connection _connection,
                                      String _where)
                               throws SQLException {

        return sumByCriteria(_connection, _where,
                "ID_ACCION_MTO");
    }

    /** 
     * <p> isNullIdAccionMto field access method.
     */
    public boolean isNullIdAccionMto() {

        return idAccionMtoNull;
    }


    /** 
     * <p> getIdDocumento field access method.
     */
    public long getIdDocumento() {

        return idDocumento;
    }

    /** 
     * <p> setIdDocumento field access method.
     * @param _idDocumento New value.
     */
    public void setIdDocumento(long _idDocumento) {

        idDocumento = _idDocumento;
		idDocumentoModified = true;
        idDocumentoNull = false;
    }
    
        /** 
     * <p> setNullIdDocumento field access method.
     */
    public void setNullIdDocumento() {

        idDocumento = 0;
		idDocumentoModified = true;
        idDocumentoNull = true;
    }
    
    /** 
     * <p> Sums all the values of the IdDocumento field in a set of records.
     * @param _connection DB Connection to use.
     * @param _where Search criteria.
     */
    public static double sumIdDocumento(Connection _connection,
                                      String _where)
                               throws SQLException {

        return sumByCriteria(_connection, _where,
                "ID_DOCUMENTO");
    }

    /** 
     * <p> isNullIdDocumento field access method.
     */
    public boolean isNullIdDocumento() {

        return idDocumentoNull;
    }


    /** 
     * <p> getFlgEnviarMobile field access method.
     */
    public boolean getFlgEnviarMobile() {

        return flgEnviarMobile;
    }

    /** 
     * <p> setFlgEnviarMobile field access method.
     * @param _flgEnviarMobile New value.
     */
    public void setFlgEnviarMobile(boolean _flgEnviarMobile) {

        flgEnviarMobile = _flgEnviarMobile;
		flgEnviarMobileModified = true;
        flgEnviarMobileNull = false;
    }
    
        /** 
     * <p> setNullFlgEnviarMobile field access method.
     */
    public void setNullFlgEnviarMobile() {

        flgEnviarMobile = false;
		flgEnviarMobileModified = true;
        flgEnviarMobileNull = true;
    }
    
    /** 
     * <p> Sums all the values of the FlgEnviarMobile field in a set of records.
     * @param _connection DB Connection to use.
     * @param _where Search criteria.
     */
    public static double sumFlgEnviarMobile(Connection _connection,
                                      String _where)
                               throws SQLException {

        return sumByCriteria(_connection, _where,
                "FLG_ENVIAR_MOBILE");
    }

    /** 
     * <p> isNullFlgEnviarMobile field access method.
     */
    public boolean isNullFlgEnviarMobile() {

        return flgEnviarMobileNull;
    }


    /**
     * <p> Copies this object into a new one.
     */
    public CenmanEmAcMtoDocInt copy() {

        CenmanEmAcMtoDocInt newObj = new CenmanEmAcMtoDocInt();
        if (idAmDocIntNull) {
            newObj.setNullIdAmDocInt();
        }
        else {
            newObj.setIdAmDocInt(getIdAmDocInt());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        }
        else {
            newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull) {
            newObj.setNullUpdateDate();
        }
        else {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        }
        else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        }
        else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        }
        else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (idAccionMtoNull) {
            newObj.setNullIdAccionMto();
        }
        else {
            newObj.setIdAccionMto(getIdAccionMto());
        }
        if (idDocumentoNull) {
            newObj.setNullIdDocumento();
        }
        else {
            newObj.setIdDocumento(getIdDocumento());
        }
        if (flgEnviarMobileNull) {
            newObj.setNullFlgEnviarMobile();
        }
        else {
            newObj.setFlgEnviarMobile(getFlgEnviarMobile());
        }
        return newObj;
    }
    
    /**
     * <p> resetModifiedFlags persistence support method.
     */
    protected void resetModifiedFlags(){
		idAmDocIntModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		idAccionMtoModified = false;
		idDocumentoModified = false;
		flgEnviarMobileModified = false;
		
	}
    
    /**
     * <p> setModifiedFlags persistence support method.
     */
    protected void setModifiedFlags(){
		idAmDocIntModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		idAccionMtoModified = true;
		idDocumentoModified = true;
		flgEnviarMobileModified = true;
		
	}
    
    /** 
     * <p> Inserts this object into the DB. Fields not set become null or the
     * default value of the column will be assigned.
     * @param _connection DB Connection to use.
     */
    public boolean insert(Connection _connection)
                   throws SQLException {

        StringBuffer strColumns = new StringBuffer(142);
        StringBuffer strValues = new StringBuffer(27);
        char cFirstTime = ' ';
        if(idAmDocIntModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_AM_DOC_INT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(createDateModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateDateModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateUserModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateProgramModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idAccionMtoModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ACCION_MTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idDocumentoModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOCUMENTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(flgEnviarMobileModified){
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_ENVIAR_MOBILE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append(
                "INSERT INTO CENMAN_EM_AC_MTO_DOC_INT(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if(idAmDocIntModified){
                if (idAmDocIntNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,idAmDocInt);
                }
                iIndex++;
            }
            if(createDateModified){
                if (createDateNull) {
                    ps.setNull(iIndex,Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if(updateDateModified){
                if (updateDateNull) {
                    ps.setNull(iIndex,Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if(updateUserModified){
                if (updateUserNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,updateUser);
                }
                iIndex++;
            }
            if(updateProgramModified){
                if (updateProgramNull) {
                    ps.setNull(iIndex,Types.VARCHAR);
                } else {
                    ps.setString(iIndex,updateProgram);
                }
                iIndex++;
            }
            if(idAccionMtoModified){
                if (idAccionMtoNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,idAccionMto);
                }
                iIndex++;
            }
            if(idDocumentoModified){
                if (idDocumentoNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    ps.setLong(iIndex,idDocumento);
                }
                iIndex++;
            }
            if(flgEnviarMobileModified){
                if (flgEnviarMobileNull) {
                    ps.setNull(iIndex,Types.NUMERIC);
                } else {
                    if (flgEnviarMobile){
                        ps.setInt(iIndex, 1);
                    }
                    else{
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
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
     * <p> Inserts this object into the DB.  All the fields are inserted, even
     * if they are NULL or have a default value.
     * @param _connection DB Connection to use.            
     */
    public boolean insertAll(Connection _connection)
                   throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idAmDocIntNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idAmDocInt);
            }
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex,Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
                ps.setNull(iIndex,Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateUserNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex,updateUser);
            }
            iIndex++;
            if (updateProgramNull) {
                ps.setNull(iIndex,Types.VARCHAR);
            } else {
                ps.setString(iIndex,updateProgram);
            }
            iIndex++;
            if (idAccionMtoNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idAccionMto);
            }
            iIndex++;
            if (idDocumentoNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setLong(iIndex,idDocumento);
            }
            iIndex++;
            if (flgEnviarMobileNull) {
                ps.setNull(iIndex,Types.NUMERIC);
            } else {
                ps.setInt(iIndex,flgEnviarMobile?1:0);
            }
            iIndex++;
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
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
     * <p> Updates this object in the DB. Only the modified fields are updated.
     * @param _connection DB Connection to use.
     * @exception GcgcCorruptedRegisterException if the row have been updated by
     * another task after the load into this object
     */
    public boolean update(Connection _connection)
                   throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(160);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
	    long lNextOptimistLock = 1;
        if(idAmDocIntModified){
            strSet.append(cFirstTime);
            strSet.append("ID_AM_DOC_INT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(createDateModified){
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateDateModified){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateUserModified){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateProgramModified){
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idAccionMtoModified){
            strSet.append(cFirstTime);
            strSet.append("ID_ACCION_MTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idDocumentoModified){
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUMENTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(flgEnviarMobileModified){
            strSet.append(cFirstTime);
            strSet.append("FLG_ENVIAR_MOBILE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate){
            StringBuffer strSentence = new StringBuffer(78 + strSet.length());
            strSentence.append(
                    "UPDATE CENMAN_EM_AC_MTO_DOC_INT SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_AM_DOC_INT=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(idAmDocIntModified){
                    if (idAmDocIntNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,idAmDocInt);
                    }
                    iIndex++;
                }
                if(createDateModified){
                    if (createDateNull) {
                        psUpdate.setNull(iIndex,Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if(updateDateModified){
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex,Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if(updateUserModified){
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,updateUser);
                    }
                    iIndex++;
                }
                if(updateProgramModified){
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex,Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex,updateProgram);
                    }
                    iIndex++;
                }
                if(idAccionMtoModified){
                    if (idAccionMtoNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,idAccionMto);
                    }
                    iIndex++;
                }
                if(idDocumentoModified){
                    if (idDocumentoNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex,idDocumento);
                    }
                    iIndex++;
                }
                if(flgEnviarMobileModified){
                    if (flgEnviarMobileNull) {
                        psUpdate.setNull(iIndex,Types.NUMERIC);
                    } else {
                        if (flgEnviarMobile){
                            psUpdate.setInt(iIndex, 1);
                        }
                        else{
                            psUpdate.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if(optimistLock<99)
                {
                    lNextOptimistLock = optimistLock + 1;
                }
    	        else
                {
                   lNextOptimistLock = 1;
                }
        	    psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex,idAmDocInt);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                if (psUpdate.executeUpdate()==0){
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_DOC_INT");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }


    /** 
     * <p> Deletes this object from the DB.
     * @param _connection DB Connection to use.
     * @exception GcgcCorruptedRegisterException if the row have been updated by
     * another task after the load into this object
     */
    public boolean delete(Connection _connection)
                   throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idAmDocInt);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if (ps.executeUpdate()==0){
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_DOC_INT");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.setModifiedFlags();
        return true;
    }


    /** 
     * <p> Reads the record with the given PK from the DB. Returns null if it
     * does not exist.
     * @param _connection DB Connection to use.
     * @param _idAmDocInt PK field
     */
    public static CenmanEmAcMtoDocInt read(Connection _connection,
                                    long _idAmDocInt)
                             throws SQLException {

        CenmanEmAcMtoDocInt refCenmanEmAcMtoDocInt = new CenmanEmAcMtoDocInt();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idAmDocInt);
        iIndex++;
        rs = ps.executeQuery();
        if(rs.next()) {
            refCenmanEmAcMtoDocInt.loadResultSet(rs);
        }
        else {
            refCenmanEmAcMtoDocInt = null;
        }
        ps.close();
        return refCenmanEmAcMtoDocInt;
    }

    /**
     * <p> Fills this object from the data in a ResultSet.
     * @param _rs ResultSet containing the record.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException{

      idAmDocInt = _rs.getLong("ID_AM_DOC_INT");
      idAmDocIntNull = _rs.wasNull();
      if (_rs.getDate("CREATE_DATE")!=null)
      	createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      else
      	createDate = null;
      createDateNull = _rs.wasNull();
      if (_rs.getDate("UPDATE_DATE")!=null)
      	updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      else
      	updateDate = null;
      updateDateNull = _rs.wasNull();
      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      idAccionMto = _rs.getLong("ID_ACCION_MTO");
      idAccionMtoNull = _rs.wasNull();
      idDocumento = _rs.getLong("ID_DOCUMENTO");
      idDocumentoNull = _rs.wasNull();
      flgEnviarMobile = _rs.getBoolean("FLG_ENVIAR_MOBILE");
      flgEnviarMobileNull = _rs.wasNull();

      this.resetModifiedFlags();
    }


    /** 
     * <p> Returns the set of records matching the where part, in the given order.
     * @param _connection DB Connection to use.
     * @param _where SQL Where sentence (over this table)
     * @param _sort SQL SORT BY sentence
     */
    public static Vector search(Connection _connection,
                                String _where,
                                String _sort)
                         throws SQLException {

        String ls_query = "SELECT * FROM CENMAN_EM_AC_MTO_DOC_INT ";
        if (_where != null && _where.trim().length() > 0) {
            ls_query+= "WHERE "+ _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            ls_query+= " ORDER BY "+ _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs       = myStatement.executeQuery(ls_query);
        Vector myCenmanEmAcMtoDocIntes   = new Vector();

        while (ls_rs.next()) {
            CenmanEmAcMtoDocInt myCenmanEmAcMtoDocInt = new CenmanEmAcMtoDocInt();
            myCenmanEmAcMtoDocInt.loadResultSet(ls_rs);
            myCenmanEmAcMtoDocIntes.addElement(myCenmanEmAcMtoDocInt);
        }

        ls_rs.close();
        myStatement.close();
        return myCenmanEmAcMtoDocIntes;
    }
            
    /** 
     * <p> Returns an iterator over the records matching the where part, in the
     * given order.
     * @param _connection DB Connection to use.
     * @param _where SQL Where sentence (over this table)
     * @param _sort SQL SORT BY sentence
     */
    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where,
                                              String _sort)
                                       throws SQLException {

        String ls_query = "SELECT * FROM CENMAN_EM_AC_MTO_DOC_INT ";
        if (_where != null && _where.trim().length() > 0) {
            ls_query+= "WHERE "+ _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            ls_query+= " ORDER BY "+ _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs       = myStatement.executeQuery(ls_query);
        ISQLIterator itCenmanEmAcMtoDocIntes =
                                            new SQLIterator(ls_rs);
        return itCenmanEmAcMtoDocIntes;
    }

    /**
     * <p> Returns the number of rows that match a certain criteria
     * @param _connection DB Connection to use.
     * @param _where Where part of the SELECT statement
     */
    public static long countByCriteria(Connection _connection,
                                       String _where)
                                throws SQLException {

        String ls_query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_DOC_INT ";
        if (_where != null && _where.trim().length() > 0) {
            ls_query+= "WHERE "+ _where + " ";
        }

        Statement myStatement     = _connection.createStatement();
        ResultSet ls_rs           = myStatement.executeQuery(ls_query);
        ls_rs.next();
        long ll_recordCount       = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }
    
    /**
    * <p> Returns a sumatory of the records matching the where part.
    * @param _connection DB Connection to use.
    * @param _where Where part of the SELECT statement.
    * @param _columnName Name of the column whose sumatory is calculated.
    */
    private static double sumByCriteria(Connection _connection,
                                        String _where,
                                        String _columnName)
                                 throws SQLException {

        String ls_query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_AC_MTO_DOC_INT ";
        if (_where != null && _where.trim().length() > 0) {
            ls_query+= "WHERE "+ _where + " ";
        }

        java.sql.Statement myStatement     = _connection.createStatement();
        ResultSet ls_rs           = myStatement.executeQuery(ls_query);
        ls_rs.next();
        double ld_sumatory         = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }
    
    /**
     * <p> Returns a column function calculated over a set of records. Function
     * defines the DB function name: MAX, MIN, SUM...
     * @param _connection DB Connection to use.
     * @param _where Where part of the SELECT statement.
     * @param _columnName Name of the column the function is calculated over.
     * @param _function Name of the function
     */
    private static Object functionByCriteria(Connection _connection,
                                             String _where,
                                             String _columnName,
                                             String _function)
                                      throws SQLException {

        String ls_query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_AC_MTO_DOC_INT ";
        if (_where != null && _where.trim().length() > 0) {
            ls_query+= "WHERE "+ _where + " ";
        }

        java.sql.Statement myStatement     = _connection.createStatement();
        ResultSet ls_rs           = myStatement.executeQuery(ls_query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result        = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal){
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }
    
    /**
     * <p> Returns the maximum value of a set of records matching the where part.
     * @param _connection DB Connection to use.
     * @param _where Where part of the SELECT statement.
     * @param _columnName Name of the column whose maximum value is returned.
     */
    public static Object maxByCriteria(Connection _connection,
                                       String _where,
                                       String _columnName)
                                throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    
    /**
     * <p> Returns the minimum value of a set of records matching the where part.
     * @param _connection DB Connection to use.
     * @param _where Where part of the SELECT statement.
     * @param _columnName Name of the column whose minimum value is returned.
     */
    public static Object minByCriteria(Connection _connection,
                                       String _where,
                                       String _columnName)
                                throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
    /**
     * <p> Generates new pk values and sets them into the object.
     * @param _connection DB Connection to use.
     */
    public void newId(Connection _connection)
               throws SQLException {

	    setIdAmDocInt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_DOC_INT",this.getClass().getName(),_connection));
    }

    /** 
     * <p> Generates new pk values and sets them into the object. A connection
     * is taken from the pool and released afterwards.
     */
    public void newId()
               throws SQLException {

        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally{
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * <p> SQL Iterator class
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        public SQLIterator (ResultSet _rs) throws SQLException {

            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {

            return ne;
        }

        public Object next() throws SQLException {

            if (hasNext()) {
                CenmanEmAcMtoDocInt myCenmanEmAcMtoDocInt = new CenmanEmAcMtoDocInt();
                myCenmanEmAcMtoDocInt.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmAcMtoDocInt;
            }
            else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {

            rs.getStatement().close();
            rs.close();
        }
    }
}

package com.cydenex.ocen.man.maint_legal.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanMlReglTipoEquipo {

    private long idReglTipoEquipo;
    private String codTipoEquipo;
    private long idReglamento;
    private long optimistLock;
    private Date createDate;
    private Date updateDate;
    private String updateProgram;
    private String updateUser;

    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_ML_REGL_TIPO_EQUIPO(ID_REGL_TIPO_EQUIPO,COD_TIPO_EQUIPO,ID_REGLAMENTO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAN_ML_REGL_TIPO_EQUIPO WHERE ID_REGL_TIPO_EQUIPO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_ML_REGL_TIPO_EQUIPO WHERE ID_REGL_TIPO_EQUIPO=?";
    private byte __flagsNul = (byte) 0xFFL;
    private byte __flagsMod = (byte) 0x00L;

    /**
     * Returns the value of idReglTipoEquipo
     */
    public long getIdReglTipoEquipo() {
        return idReglTipoEquipo;
    }

    /**
     * Modifies the value of idReglTipoEquipo
     *
     * @param _idReglTipoEquipo java.lang.long
     */
    public void setIdReglTipoEquipo(long _idReglTipoEquipo) {
        idReglTipoEquipo = _idReglTipoEquipo;
        __flagsMod |= 0x1L;
        __flagsNul &= ~0x1L;
    }

    /**
     * Sets the value of idReglTipoEquipo to null
     */
    public void setNullIdReglTipoEquipo() {
        idReglTipoEquipo = 0;
        __flagsMod |= 0x1L;
        __flagsNul |= 0x1L;
    }

    /**
     * Executes an SQL query with the column given checking that the
     * restrictions given. IE:
     * <p>
     * SELECT SUM(idReglTipoEquipo) FROM CENMAN_ML_REGL_TIPO_EQUIPO WHERE _where
     * <p>
     *
     * @param _connection java.sql.Connection
     * @param _where      Where clause to filter records
     */
    public static double sumIdReglTipoEquipo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REGL_TIPO_EQUIPO");
    }

    /**
     * Verifies is the value of idReglTipoEquipo is null
     *
     * @return boolean
     */
    public boolean isNullIdReglTipoEquipo() {
        return (__flagsNul & 0x1L) != 0;
    }

    /**
     * Returns the value of codTipoEquipo
     */
    public String getCodTipoEquipo() {
        if (codTipoEquipo == null) {
            return "";
        } else if (codTipoEquipo.equals("null")) {
            return "";
        } else {
            return codTipoEquipo;
        }
    }

    /**
     * Modifies the value of codTipoEquipo
     *
     * @param _codTipoEquipo java.lang.String
     */
    public void setCodTipoEquipo(String _codTipoEquipo) {
        codTipoEquipo = _codTipoEquipo;
        __flagsMod |= 0x2L;
        if (codTipoEquipo == null)
            __flagsNul |= 0x2L;
        else
            __flagsNul &= ~0x2L;
    }

    /**
     * Sets the value of codTipoEquipo to null
     */
    public void setNullCodTipoEquipo() {
        codTipoEquipo = null;
        __flagsMod |= 0x2L;
        __flagsNul |= 0x2L;
    }

    /**
     * Verifies is the value of codTipoEquipo is null
     *
     * @return boolean
     */
    public boolean isNullCodTipoEquipo() {
        return (__flagsNul & 0x2L) != 0;
    }

    /**
     * Returns the value of idReglamento
     */
    public long getIdReglamento() {
        return idReglamento;
    }

    /**
     * Modifies the value of idReglamento
     *
     * @param _idReglamento java.lang.long
     */
    public void setIdReglamento(long _idReglamento) {
        idReglamento = _idReglamento;
        __flagsMod |= 0x4L;
        __flagsNul &= ~0x4L;
    }

    /**
     * Sets the value of idReglamento to null
     */
    public void setNullIdReglamento() {
        idReglamento = 0;
        __flagsMod |= 0x4L;
        __flagsNul |= 0x4L;
    }

    /**
     * Executes an SQL query with the column given checking that the
     * restrictions given. IE:
     * <p>
     * SELECT SUM(idReglamento) FROM CENMAN_ML_REGL_TIPO_EQUIPO WHERE _where
     * <p>
     *
     * @param _connection java.sql.Connection
     * @param _where      Where clause to filter records
     */
    public static double sumIdReglamento(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REGLAMENTO");
    }

    /**
     * Verifies is the value of idReglamento is null
     *
     * @return boolean
     */
    public boolean isNullIdReglamento() {
        return (__flagsNul & 0x4L) != 0;
    }

    /**
     * Returns the value of optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Modifies the value of optimistLock
     *
     * @param _optimistLock java.lang.long
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        __flagsMod |= 0x8L;
        __flagsNul &= ~0x8L;
    }

    /**
     * Sets the value of optimistLock to null
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        __flagsMod |= 0x8L;
        __flagsNul |= 0x8L;
    }

    /**
     * Executes an SQL query with the column given checking that the
     * restrictions given. IE:
     * <p>
     * SELECT SUM(optimistLock) FROM CENMAN_ML_REGL_TIPO_EQUIPO WHERE _where
     * <p>
     *
     * @param _connection java.sql.Connection
     * @param _where      Where clause to filter records
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Verifies is the value of optimistLock is null
     *
     * @return boolean
     */
    public boolean isNullOptimistLock() {
        return (__flagsNul & 0x8L) != 0;
    }

    /**
     * Returns the value of createDate
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Modifies the value of createDate
     *
     * @param _createDate java.sql.Date
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= 0x10L;
        if (createDate == null)
            __flagsNul |= 0x10L;
        else
            __flagsNul &= ~0x10L;
    }

    /**
     * Modifies the value of createDate
     *
     * @param _createDate java.sql.Date
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        __flagsMod |= 0x10L;
        if (createDate == null)
            __flagsNul |= 0x10L;
        else
            __flagsNul &= ~0x10L;
    }


    /**
     * Sets the value of createDate to null
     */
    public void setNullCreateDate() {
        createDate = null;
        __flagsMod |= 0x10L;
        __flagsNul |= 0x10L;
    }

    /**
     * Verifies is the value of createDate is null
     *
     * @return boolean
     */
    public boolean isNullCreateDate() {
        return (__flagsNul & 0x10L) != 0;
    }

    /**
     * Returns the value of updateDate
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Modifies the value of updateDate
     *
     * @param _updateDate java.sql.Date
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= 0x20L;
        if (updateDate == null)
            __flagsNul |= 0x20L;
        else
            __flagsNul &= ~0x20L;
    }

    /**
     * Modifies the value of updateDate
     *
     * @param _updateDate java.sql.Date
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        __flagsMod |= 0x20L;
        if (updateDate == null)
            __flagsNul |= 0x20L;
        else
            __flagsNul &= ~0x20L;
    }


    /**
     * Sets the value of updateDate to null
     */
    public void setNullUpdateDate() {
        updateDate = null;
        __flagsMod |= 0x20L;
        __flagsNul |= 0x20L;
    }

    /**
     * Verifies is the value of updateDate is null
     *
     * @return boolean
     */
    public boolean isNullUpdateDate() {
        return (__flagsNul & 0x20L) != 0;
    }

    /**
     * Returns the value of updateProgram
     */
    public String getUpdateProgram() {
        if (updateProgram == null) {
            return "";
        } else if (updateProgram.equals("null")) {
            return "";
        } else {
            return updateProgram;
        }
    }

    /**
     * Modifies the value of updateProgram
     *
     * @param _updateProgram java.lang.String
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        __flagsMod |= 0x40L;
        if (updateProgram == null)
            __flagsNul |= 0x40L;
        else
            __flagsNul &= ~0x40L;
    }

    /**
     * Sets the value of updateProgram to null
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        __flagsMod |= 0x40L;
        __flagsNul |= 0x40L;
    }

    /**
     * Verifies is the value of updateProgram is null
     *
     * @return boolean
     */
    public boolean isNullUpdateProgram() {
        return (__flagsNul & 0x40L) != 0;
    }

    /**
     * Returns the value of updateUser
     */
    public String getUpdateUser() {
        if (updateUser == null) {
            return "";
        } else if (updateUser.equals("null")) {
            return "";
        } else {
            return updateUser;
        }
    }

    /**
     * Modifies the value of updateUser
     *
     * @param _updateUser java.lang.String
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        __flagsMod |= 0x80L;
        if (updateUser == null)
            __flagsNul |= 0x80L;
        else
            __flagsNul &= ~0x80L;
    }

    /**
     * Sets the value of updateUser to null
     */
    public void setNullUpdateUser() {
        updateUser = null;
        __flagsMod |= 0x80L;
        __flagsNul |= 0x80L;
    }

    /**
     * Verifies is the value of updateUser is null
     *
     * @return boolean
     */
    public boolean isNullUpdateUser() {
        return (__flagsNul & 0x80L) != 0;
    }


    /**
     * Makes a new equal object to this object but no shared
     * references.
     *
     * @return CenmanMlReglTipoEquipo
     */
    public CenmanMlReglTipoEquipo copy() {
        CenmanMlReglTipoEquipo newObj = new CenmanMlReglTipoEquipo();
        if ((__flagsNul & 0x1L) != 0)
            newObj.setNullIdReglTipoEquipo();
        else
            newObj.setIdReglTipoEquipo(getIdReglTipoEquipo());
        if ((__flagsNul & 0x2L) != 0)
            newObj.setNullCodTipoEquipo();
        else
            newObj.setCodTipoEquipo(getCodTipoEquipo());
        if ((__flagsNul & 0x4L) != 0)
            newObj.setNullIdReglamento();
        else
            newObj.setIdReglamento(getIdReglamento());
        if ((__flagsNul & 0x8L) != 0)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if ((__flagsNul & 0x10L) != 0)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if ((__flagsNul & 0x20L) != 0)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if ((__flagsNul & 0x40L) != 0)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if ((__flagsNul & 0x80L) != 0)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        return newObj;
    }

    protected void resetModifiedFlags() {
        __flagsMod &= ~0x1L;
        __flagsMod &= ~0x2L;
        __flagsMod &= ~0x4L;
        __flagsMod &= ~0x8L;
        __flagsMod &= ~0x10L;
        __flagsMod &= ~0x20L;
        __flagsMod &= ~0x40L;
        __flagsMod &= ~0x80L;
    }

    protected void setModifiedFlags() {
        __flagsMod |= 0x1L;
        __flagsMod |= 0x2L;
        __flagsMod |= 0x4L;
        __flagsMod |= 0x8L;
        __flagsMod |= 0x10L;
        __flagsMod |= 0x20L;
        __flagsMod |= 0x40L;
        __flagsMod |= 0x80L;
    }


    /**
     * Inserts bean data in the database
     *
     * @param _connection java.sql.Connection
     */
    @SuppressWarnings("Duplicates")
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(131);
        StringBuffer strValues = new StringBuffer(24);
        char cFirstTime = ' ';
        if ((__flagsMod & 0x1L) != 0) {
            strColumns.append(cFirstTime).append('"').append("ID_REGL_TIPO_EQUIPO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x2L) != 0) {
            strColumns.append(cFirstTime).append('"').append("COD_TIPO_EQUIPO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x4L) != 0) {
            strColumns.append(cFirstTime).append('"').append("ID_REGLAMENTO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x10L) != 0) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x20L) != 0) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x40L) != 0) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod & 0x80L) != 0) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_ML_REGL_TIPO_EQUIPO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if ((__flagsMod & 0x1L) != 0) {
                if ((__flagsNul & 0x1L) != 0)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idReglTipoEquipo);
                iIndex++;
            }
            if ((__flagsMod & 0x2L) != 0) {
                if ((__flagsNul & 0x2L) != 0)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, codTipoEquipo);
                iIndex++;
            }
            if ((__flagsMod & 0x4L) != 0) {
                if ((__flagsNul & 0x4L) != 0)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, idReglamento);
                iIndex++;
            }
            if ((__flagsMod & 0x10L) != 0) {
                if ((__flagsNul & 0x10L) != 0)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if ((__flagsMod & 0x20L) != 0) {
                if ((__flagsNul & 0x20L) != 0)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if ((__flagsMod & 0x40L) != 0) {
                if ((__flagsNul & 0x40L) != 0)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if ((__flagsMod & 0x80L) != 0) {
                if ((__flagsNul & 0x80L) != 0)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all bean data in the database
     *
     * @param _connection java.sql.Connection
     */
    @SuppressWarnings("Duplicates")
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if ((__flagsNul & 0x1L) != 0)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idReglTipoEquipo);
            iIndex++;
            if ((__flagsNul & 0x2L) != 0)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, codTipoEquipo);
            iIndex++;
            if ((__flagsNul & 0x4L) != 0)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, idReglamento);
            iIndex++;
            if ((__flagsNul & 0x10L) != 0)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if ((__flagsNul & 0x20L) != 0)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if ((__flagsNul & 0x40L) != 0)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if ((__flagsNul & 0x80L) != 0)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates bean data in the database
     *
     * @param _connection java.sql.Connection
     */
    @SuppressWarnings("Duplicates")
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(147);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if ((__flagsMod & 0x1L) != 0) {
            strSet.append(cFirstTime).append("ID_REGL_TIPO_EQUIPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x2L) != 0) {
            strSet.append(cFirstTime).append("COD_TIPO_EQUIPO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x4L) != 0) {
            strSet.append(cFirstTime).append("ID_REGLAMENTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x10L) != 0) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x20L) != 0) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x40L) != 0) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod & 0x80L) != 0) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(86 + strSet.length());
            strSentence.append("UPDATE CENMAN_ML_REGL_TIPO_EQUIPO SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_REGL_TIPO_EQUIPO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ((__flagsMod & 0x1L) != 0) {
                    if ((__flagsNul & 0x1L) != 0)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idReglTipoEquipo);
                    iIndex++;
                }
                if ((__flagsMod & 0x2L) != 0) {
                    if ((__flagsNul & 0x2L) != 0)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTipoEquipo);
                    iIndex++;
                }
                if ((__flagsMod & 0x4L) != 0) {
                    if ((__flagsNul & 0x4L) != 0)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idReglamento);
                    iIndex++;
                }
                if ((__flagsMod & 0x10L) != 0) {
                    if ((__flagsNul & 0x10L) != 0)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if ((__flagsMod & 0x20L) != 0) {
                    if ((__flagsNul & 0x20L) != 0)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if ((__flagsMod & 0x40L) != 0) {
                    if ((__flagsNul & 0x40L) != 0)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if ((__flagsMod & 0x80L) != 0) {
                    if ((__flagsNul & 0x80L) != 0)
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idReglTipoEquipo);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_REGL_TIPO_EQUIPO");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes bean data in the database
     *
     * @param _connection java.sql.Connection
     */
    @SuppressWarnings("Duplicates")
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idReglTipoEquipo);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_REGL_TIPO_EQUIPO");
        } finally {
            if (ps != null)
                ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Reads on the bean by its pk
     *
     * @param _connection        java.sql.Connection
     * @param _idReglTipoEquipo java.lang.long
     */
    public static CenmanMlReglTipoEquipo read(Connection _connection, final long _idReglTipoEquipo) throws SQLException {
        CenmanMlReglTipoEquipo refCenmanMlReglTipoEquipo = new CenmanMlReglTipoEquipo();
        PreparedStatement ps = null;
        int iIndex = 1;
        @SuppressWarnings("Duplicates") ResultSet rs;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idReglTipoEquipo);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next())
            refCenmanMlReglTipoEquipo.loadResultSet(rs);
        else
            refCenmanMlReglTipoEquipo = null;
        ps.close();
        return refCenmanMlReglTipoEquipo;
    }

    /**
     * Loads the vo from a resultset
     *
     * @param _rs java.sql.ResultSet
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idReglTipoEquipo = _rs.getLong("ID_REGL_TIPO_EQUIPO");
        __flagsNul = _rs.wasNull() ? (byte) (__flagsNul |= 0x1L) : (byte) (__flagsNul & ~0x1L);
        codTipoEquipo = _rs.getString("COD_TIPO_EQUIPO");
        __flagsNul = _rs.wasNull() ? (byte) (__flagsNul |= 0x2L) : (byte) (__flagsNul & ~0x2L);
        idReglamento = _rs.getLong("ID_REGLAMENTO");
        __flagsNul = _rs.wasNull() ? (byte) (__flagsNul |= 0x4L) : (byte) (__flagsNul & ~0x4L);
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        __flagsNul = _rs.wasNull() ? (byte) (__flagsNul |= 0x8L) : (byte) (__flagsNul & ~0x8L);
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        __flagsNul = _rs.wasNull() ? (byte) (__flagsNul |= 0x10L) : (byte) (__flagsNul & ~0x10L);
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        __flagsNul = _rs.wasNull() ? (byte) (__flagsNul |= 0x20L) : (byte) (__flagsNul & ~0x20L);
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        __flagsNul = _rs.wasNull() ? (byte) (__flagsNul |= 0x40L) : (byte) (__flagsNul & ~0x40L);
        updateUser = _rs.getString("UPDATE_USER");
        __flagsNul = _rs.wasNull() ? (byte) (__flagsNul |= 0x80L) : (byte) (__flagsNul & ~0x80L);
        resetModifiedFlags();
    }

    /**
     * Returns a vector with all records
     *
     * @param _connection java.sql.Connection
     * @param _where      Where clause to filter records
     * @param _sort       Order by clause to sort records
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_ML_REGL_TIPO_EQUIPO ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanMlReglTipoEquipoes = new Vector();
        while (ls_rs.next()) {
            CenmanMlReglTipoEquipo myCenmanMlReglTipoEquipo = new CenmanMlReglTipoEquipo();
            myCenmanMlReglTipoEquipo.loadResultSet(ls_rs);
            myCenmanMlReglTipoEquipoes.addElement(myCenmanMlReglTipoEquipo);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanMlReglTipoEquipoes;
    }

    /**
     * Returns an iterator with all records
     *
     * @param _connection java.sql.Connection
     * @param _where      Where clause to filter records
     * @param _sort       Order by clause to sort records
     * @return isf.persistence.ISQLIterator
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_ML_REGL_TIPO_EQUIPO ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanMlReglTipoEquipoes = new SQLIterator(ls_rs);
        return itCenmanMlReglTipoEquipoes;
    }

    /**
     * Calculates the number of records matching criteria
     *
     * @param _connection java.sql.Connection
     * @param _where      Where clause to filter records
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        @SuppressWarnings("Duplicates") String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ML_REGL_TIPO_EQUIPO ";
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
     * Calculates the sumatory for a column field in the database given the criteria
     *
     * @param _connection java.sql.Connection
     * @param _where      Where clause to filter records
     * @param _columnName Column name
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        @SuppressWarnings("Duplicates") String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_ML_REGL_TIPO_EQUIPO ";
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
     * Calculates a function for a column field in the database given the criteria
     *
     * @param _connection java.sql.Connection
     * @param _where      Where clause to filter records
     * @param _columnName Column name
     * @param _function   The function to be applied to column
     */
    @SuppressWarnings("Duplicates")
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
                                             String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_ML_REGL_TIPO_EQUIPO ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Calculates the greater value for a column field in the database given the
     * criteria
     *
     * @param _connection java.sql.Connection
     * @param _where      Where clause to filter records
     * @param _columnName Column name
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Calculates the lower value for a column field in the database given the
     * criteria
     *
     * @param _connection java.sql.Connection
     * @param _where      Where clause to filter records
     * @param _columnName Column name
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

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

        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanMlReglTipoEquipo myCenmanMlReglTipoEquipo = new CenmanMlReglTipoEquipo();
                myCenmanMlReglTipoEquipo.loadResultSet(rs);
                ne = rs.next();
                return myCenmanMlReglTipoEquipo;
            } else
                throw new NoSuchElementException();
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }


    /**
     * Generates a new idReglTipoEquipo from a sequence. You can choose
     * different sequence generators modifing the configuration file. *
     *
     * @param _connection java.sql.Connection
     * @throws SQLException if there is a problem finding the id.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdReglTipoEquipo(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENMAN_SEQ_ML_REGL_TIPO_EQUIPO", getClass().getName(), _connection));
    }

    /**
     * Generates a new idReglTipoEquipo from a sequence. You can choose
     * different sequence generators modifing the configuration file. *
     *
     * @throws SQLException if there is a problem finding the id.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }
}

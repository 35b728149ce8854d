package com.cydenex.ocen.man.common.persistence;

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
 * This class represents one record of the CENMAN_CAMPOS_OBLIGATORIOS table.<br>
 * This class is a persistent object, since it has static methods that allow the retrieval of instances of itself satisfying certain
 * criteria; it has methods to allow the insertion, modification and deletion of the object; it has methods to put instances in one-to-one
 * correspondence with the current record in the corresponding table. These methods receive the connection object as a parameter.<br>
 */

public class CenmanCamposObligatorios {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CAMPOS_OBLIGATORIOS(ID_PAR_NODO,ID_NODO_GESTION,ENTIDAD,PROCESO,CAMPO,CREATE_DATE,UPDATE_USER,UPDATE_PROGRAM,UPDATE_DATE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENMAN_CAMPOS_OBLIGATORIOS WHERE ID_PAR_NODO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_CAMPOS_OBLIGATORIOS WHERE ID_PAR_NODO=?";

    /**
     * Creates an instance of CenmanCamposObligatorios.<br>
     */
    public CenmanCamposObligatorios() {
        super();
    }

    /**
     * Gets the idParNodo.<br>
     * Corresponds to table column ID_PAR_NODO.<br>
     *
     * @return idParNodo
     */
    public long getIdParNodo() {
        return idParNodo;
    }

    /**
     * Sets the idParNodo.<br>
     * Corresponds to table column ID_PAR_NODO.<br>
     *
     * @param _idParNodo
     *            idParNodo to set
     */
    public void setIdParNodo(long _idParNodo) {
        idParNodo = _idParNodo;
        __flagsMod |= M_FLAG_idParNodo;
        __flagsNul &= ~M_FLAG_idParNodo;
    }

    /**
     * Sets null for the idParNodo.<br>
     * Corresponds to table column ID_PAR_NODO.<br>
     */
    public void setNullIdParNodo() {
        idParNodo = 0;
        __flagsMod |= M_FLAG_idParNodo;
        __flagsNul |= M_FLAG_idParNodo;
    }

    /**
     * Calculates the sum of ID_PAR_NODO for the instances in the database satisfying _where.<br>
     *
     * @return idParNodo calculated sum
     */
    public static double sumIdParNodo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PAR_NODO");
    }

    /**
     * Tests for null idParNodo.<br>
     * Corresponds to table column ID_PAR_NODO.<br>
     *
     * @return true if idParNodo is null
     */
    public boolean isNullIdParNodo() {
        return (__flagsNul & M_FLAG_idParNodo) != 0;
    }

    /**
     * Long related field member.<br>
     * Corresponds to table column ID_PAR_NODO.<br>
     */
    private long idParNodo;
    /**
     * Long related field static mask.<br>
     * Corresponds to table column ID_PAR_NODO.<br>
     */
    private final static short M_FLAG_idParNodo = 0x0001;

    /**
     * Gets the idNodoGestion.<br>
     * Corresponds to table column ID_NODO_GESTION.<br>
     *
     * @return idNodoGestion
     */
    public long getIdNodoGestion() {
        return idNodoGestion;
    }

    /**
     * Sets the idNodoGestion.<br>
     * Corresponds to table column ID_NODO_GESTION.<br>
     *
     * @param _idNodoGestion
     *            idNodoGestion to set
     */
    public void setIdNodoGestion(long _idNodoGestion) {
        idNodoGestion = _idNodoGestion;
        __flagsMod |= M_FLAG_idNodoGestion;
        __flagsNul &= ~M_FLAG_idNodoGestion;
    }

    /**
     * Sets null for the idNodoGestion.<br>
     * Corresponds to table column ID_NODO_GESTION.<br>
     */
    public void setNullIdNodoGestion() {
        idNodoGestion = 0;
        __flagsMod |= M_FLAG_idNodoGestion;
        __flagsNul |= M_FLAG_idNodoGestion;
    }

    /**
     * Calculates the sum of ID_NODO_GESTION for the instances in the database satisfying _where.<br>
     *
     * @return idNodoGestion calculated sum
     */
    public static double sumIdNodoGestion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_NODO_GESTION");
    }

    /**
     * Tests for null idNodoGestion.<br>
     * Corresponds to table column ID_NODO_GESTION.<br>
     *
     * @return true if idNodoGestion is null
     */
    public boolean isNullIdNodoGestion() {
        return (__flagsNul & M_FLAG_idNodoGestion) != 0;
    }

    /**
     * Long related field member.<br>
     * Corresponds to table column ID_NODO_GESTION.<br>
     */
    private long idNodoGestion;
    /**
     * Long related field static mask.<br>
     * Corresponds to table column ID_NODO_GESTION.<br>
     */
    private final static short M_FLAG_idNodoGestion = 0x0002;

    /**
     * Gets the entidad.<br>
     * Corresponds to table column ENTIDAD.<br>
     *
     * @return entidad
     */
    public String getEntidad() {
        if (entidad == null)
            return "";
        else if (entidad.equals("null"))
            return "";
        return entidad;
    }

    /**
     * Sets the entidad.<br>
     * Corresponds to table column ENTIDAD.<br>
     *
     * @param _entidad
     *            entidad to set
     */
    public void setEntidad(String _entidad) {
        entidad = _entidad;
        __flagsMod |= M_FLAG_entidad;
        if (entidad == null)
            __flagsNul |= M_FLAG_entidad;
        else
            __flagsNul &= ~M_FLAG_entidad;
    }

    /**
     * Sets null for the entidad.<br>
     * Corresponds to table column ENTIDAD.<br>
     */
    public void setNullEntidad() {
        entidad = null;
        __flagsMod |= M_FLAG_entidad;
        __flagsNul |= M_FLAG_entidad;
    }

    /**
     * Tests for null entidad.<br>
     * Corresponds to table column ENTIDAD.<br>
     *
     * @return true if entidad is null
     */
    public boolean isNullEntidad() {
        return (__flagsNul & M_FLAG_entidad) != 0;
    }

    /**
     * String related field member.<br>
     * Corresponds to table column ENTIDAD.<br>
     */
    private String entidad;
    /**
     * String related field static mask.<br>
     * Corresponds to table column ENTIDAD.<br>
     */
    private final static short M_FLAG_entidad = 0x0004;

    /**
     * Gets the proceso.<br>
     * Corresponds to table column PROCESO.<br>
     *
     * @return proceso
     */
    public String getProceso() {
        if (proceso == null)
            return "";
        else if (proceso.equals("null"))
            return "";
        return proceso;
    }

    /**
     * Sets the proceso.<br>
     * Corresponds to table column PROCESO.<br>
     *
     * @param _proceso
     *            proceso to set
     */
    public void setProceso(String _proceso) {
        proceso = _proceso;
        __flagsMod |= M_FLAG_proceso;
        if (proceso == null)
            __flagsNul |= M_FLAG_proceso;
        else
            __flagsNul &= ~M_FLAG_proceso;
    }

    /**
     * Sets null for the proceso.<br>
     * Corresponds to table column PROCESO.<br>
     */
    public void setNullProceso() {
        proceso = null;
        __flagsMod |= M_FLAG_proceso;
        __flagsNul |= M_FLAG_proceso;
    }

    /**
     * Tests for null proceso.<br>
     * Corresponds to table column PROCESO.<br>
     *
     * @return true if proceso is null
     */
    public boolean isNullProceso() {
        return (__flagsNul & M_FLAG_proceso) != 0;
    }

    /**
     * String related field member.<br>
     * Corresponds to table column PROCESO.<br>
     */
    private String proceso;
    /**
     * String related field static mask.<br>
     * Corresponds to table column PROCESO.<br>
     */
    private final static short M_FLAG_proceso = 0x0008;

    /**
     * Gets the campo.<br>
     * Corresponds to table column CAMPO.<br>
     *
     * @return campo
     */
    public String getCampo() {
        if (campo == null)
            return "";
        else if (campo.equals("null"))
            return "";
        return campo;
    }

    /**
     * Sets the campo.<br>
     * Corresponds to table column CAMPO.<br>
     *
     * @param _campo
     *            campo to set
     */
    public void setCampo(String _campo) {
        campo = _campo;
        __flagsMod |= M_FLAG_campo;
        if (campo == null)
            __flagsNul |= M_FLAG_campo;
        else
            __flagsNul &= ~M_FLAG_campo;
    }

    /**
     * Sets null for the campo.<br>
     * Corresponds to table column CAMPO.<br>
     */
    public void setNullCampo() {
        campo = null;
        __flagsMod |= M_FLAG_campo;
        __flagsNul |= M_FLAG_campo;
    }

    /**
     * Tests for null campo.<br>
     * Corresponds to table column CAMPO.<br>
     *
     * @return true if campo is null
     */
    public boolean isNullCampo() {
        return (__flagsNul & M_FLAG_campo) != 0;
    }

    /**
     * String related field member.<br>
     * Corresponds to table column CAMPO.<br>
     */
    private String campo;
    /**
     * String related field static mask.<br>
     * Corresponds to table column CAMPO.<br>
     */
    private final static short M_FLAG_campo = 0x0010;

    /**
     * Gets the createDate.<br>
     * Corresponds to table column CREATE_DATE.<br>
     *
     * @return createDate
     */
    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Sets the createDate.<br>
     * Corresponds to table column CREATE_DATE.<br>
     *
     * @param _createDate
     *            createDate to set
     */
    public void setCreateDate(Date _createDate) {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        __flagsMod |= M_FLAG_createDate;
        if (createDate == null)
            __flagsNul |= M_FLAG_createDate;
        else
            __flagsNul &= ~M_FLAG_createDate;
    }

    /**
     * Sets the extented sql date createDate.<br>
     * Corresponds to table column CREATE_DATE.<br>
     *
     * @param _createDate
     *            timestamp to set
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        __flagsMod |= M_FLAG_createDate;
        if (createDate == null)
            __flagsNul |= M_FLAG_createDate;
        else
            __flagsNul &= ~M_FLAG_createDate;
    }

    /**
     * Sets null for the createDate.<br>
     * Corresponds to table column CREATE_DATE.<br>
     */
    public void setNullCreateDate() {
        createDate = null;
        __flagsMod |= M_FLAG_createDate;
        __flagsNul |= M_FLAG_createDate;
    }

    /**
     * Tests for null createDate.<br>
     * Corresponds to table column CREATE_DATE.<br>
     *
     * @return true if createDate is null
     */
    public boolean isNullCreateDate() {
        return (__flagsNul & M_FLAG_createDate) != 0;
    }

    /**
     * Date related field member.<br>
     * Corresponds to table column CREATE_DATE.<br>
     */
    private Date createDate;
    /**
     * Date related field static mask.<br>
     * Corresponds to table column CREATE_DATE.<br>
     */
    private final static short M_FLAG_createDate = 0x0020;

    /**
     * Gets the optimistLock.<br>
     * Corresponds to table column OPTIMIST_LOCK.<br>
     *
     * @return optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Sets the optimistLock.<br>
     * Corresponds to table column OPTIMIST_LOCK.<br>
     *
     * @param _optimistLock
     *            optimistLock to set
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        __flagsMod |= M_FLAG_optimistLock;
        __flagsNul &= ~M_FLAG_optimistLock;
    }

    /**
     * Sets null for the optimistLock.<br>
     * Corresponds to table column OPTIMIST_LOCK.<br>
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        __flagsMod |= M_FLAG_optimistLock;
        __flagsNul |= M_FLAG_optimistLock;
    }

    /**
     * Calculates the sum of OPTIMIST_LOCK for the instances in the database satisfying _where.<br>
     *
     * @return optimistLock calculated sum
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Tests for null optimistLock.<br>
     * Corresponds to table column OPTIMIST_LOCK.<br>
     *
     * @return true if optimistLock is null
     */
    public boolean isNullOptimistLock() {
        return (__flagsNul & M_FLAG_optimistLock) != 0;
    }

    /**
     * Long related field member.<br>
     * Corresponds to table column OPTIMIST_LOCK.<br>
     */
    private long optimistLock;
    /**
     * Long related field static mask.<br>
     * Corresponds to table column OPTIMIST_LOCK.<br>
     */
    private final static short M_FLAG_optimistLock = 0x0040;

    /**
     * Gets the updateUser.<br>
     * Corresponds to table column UPDATE_USER.<br>
     *
     * @return updateUser
     */
    public String getUpdateUser() {
        if (updateUser == null)
            return "";
        else if (updateUser.equals("null"))
            return "";
        return updateUser;
    }

    /**
     * Sets the updateUser.<br>
     * Corresponds to table column UPDATE_USER.<br>
     *
     * @param _updateUser
     *            updateUser to set
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        __flagsMod |= M_FLAG_updateUser;
        if (updateUser == null)
            __flagsNul |= M_FLAG_updateUser;
        else
            __flagsNul &= ~M_FLAG_updateUser;
    }

    /**
     * Sets null for the updateUser.<br>
     * Corresponds to table column UPDATE_USER.<br>
     */
    public void setNullUpdateUser() {
        updateUser = null;
        __flagsMod |= M_FLAG_updateUser;
        __flagsNul |= M_FLAG_updateUser;
    }

    /**
     * Tests for null updateUser.<br>
     * Corresponds to table column UPDATE_USER.<br>
     *
     * @return true if updateUser is null
     */
    public boolean isNullUpdateUser() {
        return (__flagsNul & M_FLAG_updateUser) != 0;
    }

    /**
     * String related field member.<br>
     * Corresponds to table column UPDATE_USER.<br>
     */
    private String updateUser;
    /**
     * String related field static mask.<br>
     * Corresponds to table column UPDATE_USER.<br>
     */
    private final static short M_FLAG_updateUser = 0x0080;

    /**
     * Gets the updateProgram.<br>
     * Corresponds to table column UPDATE_PROGRAM.<br>
     *
     * @return updateProgram
     */
    public String getUpdateProgram() {
        if (updateProgram == null)
            return "";
        else if (updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

    /**
     * Sets the updateProgram.<br>
     * Corresponds to table column UPDATE_PROGRAM.<br>
     *
     * @param _updateProgram
     *            updateProgram to set
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        __flagsMod |= M_FLAG_updateProgram;
        if (updateProgram == null)
            __flagsNul |= M_FLAG_updateProgram;
        else
            __flagsNul &= ~M_FLAG_updateProgram;
    }

    /**
     * Sets null for the updateProgram.<br>
     * Corresponds to table column UPDATE_PROGRAM.<br>
     */
    public void setNullUpdateProgram() {
        updateProgram = null;
        __flagsMod |= M_FLAG_updateProgram;
        __flagsNul |= M_FLAG_updateProgram;
    }

    /**
     * Tests for null updateProgram.<br>
     * Corresponds to table column UPDATE_PROGRAM.<br>
     *
     * @return true if updateProgram is null
     */
    public boolean isNullUpdateProgram() {
        return (__flagsNul & M_FLAG_updateProgram) != 0;
    }

    /**
     * String related field member.<br>
     * Corresponds to table column UPDATE_PROGRAM.<br>
     */
    private String updateProgram;
    /**
     * String related field static mask.<br>
     * Corresponds to table column UPDATE_PROGRAM.<br>
     */
    private final static short M_FLAG_updateProgram = 0x0100;

    /**
     * Gets the updateDate.<br>
     * Corresponds to table column UPDATE_DATE.<br>
     *
     * @return updateDate
     */
    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * Sets the updateDate.<br>
     * Corresponds to table column UPDATE_DATE.<br>
     *
     * @param _updateDate
     *            updateDate to set
     */
    public void setUpdateDate(Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        __flagsMod |= M_FLAG_updateDate;
        if (updateDate == null)
            __flagsNul |= M_FLAG_updateDate;
        else
            __flagsNul &= ~M_FLAG_updateDate;
    }

    /**
     * Sets the extented sql date updateDate.<br>
     * Corresponds to table column UPDATE_DATE.<br>
     *
     * @param _updateDate
     *            timestamp to set
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        __flagsMod |= M_FLAG_updateDate;
        if (updateDate == null)
            __flagsNul |= M_FLAG_updateDate;
        else
            __flagsNul &= ~M_FLAG_updateDate;
    }

    /**
     * Sets null for the updateDate.<br>
     * Corresponds to table column UPDATE_DATE.<br>
     */
    public void setNullUpdateDate() {
        updateDate = null;
        __flagsMod |= M_FLAG_updateDate;
        __flagsNul |= M_FLAG_updateDate;
    }

    /**
     * Tests for null updateDate.<br>
     * Corresponds to table column UPDATE_DATE.<br>
     *
     * @return true if updateDate is null
     */
    public boolean isNullUpdateDate() {
        return (__flagsNul & M_FLAG_updateDate) != 0;
    }

    /**
     * Date related field member.<br>
     * Corresponds to table column UPDATE_DATE.<br>
     */
    private Date updateDate;
    /**
     * Date related field static mask.<br>
     * Corresponds to table column UPDATE_DATE.<br>
     */
    private final static short M_FLAG_updateDate = 0x0200;

    /**
     * Copies this instance.<br>
     *
     * @return copy of this instance
     */
    public CenmanCamposObligatorios copy() {
        CenmanCamposObligatorios newObj = new CenmanCamposObligatorios();
        if ((__flagsNul & M_FLAG_idParNodo) != 0)
            newObj.setNullIdParNodo();
        else
            newObj.setIdParNodo(getIdParNodo());

        if ((__flagsNul & M_FLAG_idNodoGestion) != 0)
            newObj.setNullIdNodoGestion();
        else
            newObj.setIdNodoGestion(getIdNodoGestion());

        if ((__flagsNul & M_FLAG_entidad) != 0)
            newObj.setNullEntidad();
        else
            newObj.setEntidad(getEntidad());

        if ((__flagsNul & M_FLAG_proceso) != 0)
            newObj.setNullProceso();
        else
            newObj.setProceso(getProceso());

        if ((__flagsNul & M_FLAG_campo) != 0)
            newObj.setNullCampo();
        else
            newObj.setCampo(getCampo());

        if ((__flagsNul & M_FLAG_createDate) != 0)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());

        if ((__flagsNul & M_FLAG_optimistLock) != 0)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        if ((__flagsNul & M_FLAG_updateUser) != 0)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());

        if ((__flagsNul & M_FLAG_updateProgram) != 0)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());

        if ((__flagsNul & M_FLAG_updateDate) != 0)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());

        return newObj;
    };

    /**
     * Modified flags. (Gets flagged when setters are called).<br>
     */
    private short __flagsMod = 0;

    /**
     * Null flags.<br>
     */
    private short __flagsNul = (short) 0xFFFF;

    protected void resetModifiedFlags() {
        __flagsMod &= ~M_FLAG_idParNodo;
        __flagsMod &= ~M_FLAG_idNodoGestion;
        __flagsMod &= ~M_FLAG_entidad;
        __flagsMod &= ~M_FLAG_proceso;
        __flagsMod &= ~M_FLAG_campo;
        __flagsMod &= ~M_FLAG_createDate;
        __flagsMod &= ~M_FLAG_optimistLock;
        __flagsMod &= ~M_FLAG_updateUser;
        __flagsMod &= ~M_FLAG_updateProgram;
        __flagsMod &= ~M_FLAG_updateDate;
    };

    protected void setModifiedFlags() {
        __flagsMod |= M_FLAG_idParNodo;
        __flagsMod |= M_FLAG_idNodoGestion;
        __flagsMod |= M_FLAG_entidad;
        __flagsMod |= M_FLAG_proceso;
        __flagsMod |= M_FLAG_campo;
        __flagsMod |= M_FLAG_createDate;
        __flagsMod |= M_FLAG_optimistLock;
        __flagsMod |= M_FLAG_updateUser;
        __flagsMod |= M_FLAG_updateProgram;
        __flagsMod |= M_FLAG_updateDate;
    };

    /**
     * Inserts the values of the current instance in a new record in the database; only the modified fields are inserted, plus
     * OPTIMIST_LOCK, which is always set to 1. An alternate way would be "insertAll".<br>
     *
     * @return true
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(135);
        StringBuffer strValues = new StringBuffer(30);

        char cFirstTime = ' ';
        if ((__flagsMod & M_FLAG_idParNodo) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_PAR_NODO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if ((__flagsMod & M_FLAG_idNodoGestion) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_NODO_GESTION");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if ((__flagsMod & M_FLAG_entidad) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ENTIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if ((__flagsMod & M_FLAG_proceso) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PROCESO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if ((__flagsMod & M_FLAG_campo) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CAMPO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if ((__flagsMod & M_FLAG_createDate) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if ((__flagsMod & M_FLAG_updateUser) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if ((__flagsMod & M_FLAG_updateProgram) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        if ((__flagsMod & M_FLAG_updateDate) != 0) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
        }

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');

        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ");
        strSentence.append("CENMAN_CAMPOS_OBLIGATORIOS");
        strSentence.append("(");
        strSentence.append(strColumns);
        strSentence.append(")");
        strSentence.append(" VALUES ");
        strSentence.append("(");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if ((__flagsMod & M_FLAG_idParNodo) != 0) {
                if ((__flagsNul & M_FLAG_idParNodo) != 0)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idParNodo);
                iIndex++;
            }

            if ((__flagsMod & M_FLAG_idNodoGestion) != 0) {
                if ((__flagsNul & M_FLAG_idNodoGestion) != 0)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idNodoGestion);
                iIndex++;
            }

            if ((__flagsMod & M_FLAG_entidad) != 0) {
                if ((__flagsNul & M_FLAG_entidad) != 0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, entidad);
                iIndex++;
            }

            if ((__flagsMod & M_FLAG_proceso) != 0) {
                if ((__flagsNul & M_FLAG_proceso) != 0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, proceso);
                iIndex++;
            }

            if ((__flagsMod & M_FLAG_campo) != 0) {
                if ((__flagsNul & M_FLAG_campo) != 0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, campo);
                iIndex++;
            }

            if ((__flagsMod & M_FLAG_createDate) != 0) {
                if ((__flagsNul & M_FLAG_createDate) != 0)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }

            if ((__flagsMod & M_FLAG_updateUser) != 0) {
                if ((__flagsNul & M_FLAG_updateUser) != 0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }

            if ((__flagsMod & M_FLAG_updateProgram) != 0) {
                if ((__flagsNul & M_FLAG_updateProgram) != 0)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }

            if ((__flagsMod & M_FLAG_updateDate) != 0) {
                if ((__flagsNul & M_FLAG_updateDate) != 0)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
     * Inserts the values of the current instance in a new record in the database. The difference with the "insert" default flush mechanism
     * is that for this case all columns are inserted, NULL values included, as opposed to the insertion of only the modified fields.<br>
     *
     * @return true
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection
                    .prepareStatement("INSERT INTO CENMAN_CAMPOS_OBLIGATORIOS(ID_PAR_NODO,ID_NODO_GESTION,ENTIDAD,PROCESO,CAMPO,CREATE_DATE,UPDATE_USER,UPDATE_PROGRAM,UPDATE_DATE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)");

            if ((__flagsNul & M_FLAG_idParNodo) != 0)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idParNodo);
            iIndex++;

            if ((__flagsNul & M_FLAG_idNodoGestion) != 0)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idNodoGestion);
            iIndex++;

            if ((__flagsNul & M_FLAG_entidad) != 0)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, entidad);
            iIndex++;

            if ((__flagsNul & M_FLAG_proceso) != 0)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, proceso);
            iIndex++;

            if ((__flagsNul & M_FLAG_campo) != 0)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, campo);
            iIndex++;

            if ((__flagsNul & M_FLAG_createDate) != 0)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;

            if ((__flagsNul & M_FLAG_updateUser) != 0)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;

            if ((__flagsNul & M_FLAG_updateProgram) != 0)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;

            if ((__flagsNul & M_FLAG_updateDate) != 0)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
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
     * Writes the modified fields of this object (null values included) to the corresponding database record, and increments
     * OPTIMIST_LOCK (wrapping to 1 after 99). Nothing is written if no field has been modified. The record is matched by ID_PAR_NODO and
     * the current OPTIMIST_LOCK; if no record matches (stale modification), the method throws a
     * <code>GcgcCorruptedRegisterException</code>.<br>
     *
     * @return true
     *
     * @exception GcgcCorruptedRegisterException
     *                when stale register
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(155);

        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if ((__flagsMod & M_FLAG_idParNodo) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_PAR_NODO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & M_FLAG_idNodoGestion) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ID_NODO_GESTION");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & M_FLAG_entidad) != 0) {
            strSet.append(cFirstTime);
            strSet.append("ENTIDAD");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & M_FLAG_proceso) != 0) {
            strSet.append(cFirstTime);
            strSet.append("PROCESO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & M_FLAG_campo) != 0) {
            strSet.append(cFirstTime);
            strSet.append("CAMPO");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & M_FLAG_createDate) != 0) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & M_FLAG_updateUser) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & M_FLAG_updateProgram) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if ((__flagsMod & M_FLAG_updateDate) != 0) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");

            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        cFirstTime = ',';

        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(78 + strSet.length());
            strSentence.append("UPDATE CENMAN_CAMPOS_OBLIGATORIOS");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PAR_NODO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if ((__flagsMod & M_FLAG_idParNodo) != 0) {
                    if ((__flagsNul & M_FLAG_idParNodo) != 0)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idParNodo);
                    iIndex++;
                }

                if ((__flagsMod & M_FLAG_idNodoGestion) != 0) {
                    if ((__flagsNul & M_FLAG_idNodoGestion) != 0)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idNodoGestion);
                    iIndex++;
                }

                if ((__flagsMod & M_FLAG_entidad) != 0) {
                    if ((__flagsNul & M_FLAG_entidad) != 0)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, entidad);
                    iIndex++;
                }

                if ((__flagsMod & M_FLAG_proceso) != 0) {
                    if ((__flagsNul & M_FLAG_proceso) != 0)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, proceso);
                    iIndex++;
                }

                if ((__flagsMod & M_FLAG_campo) != 0) {
                    if ((__flagsNul & M_FLAG_campo) != 0)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, campo);
                    iIndex++;
                }

                if ((__flagsMod & M_FLAG_createDate) != 0) {
                    if ((__flagsNul & M_FLAG_createDate) != 0)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }

                if ((__flagsMod & M_FLAG_updateUser) != 0) {
                    if ((__flagsNul & M_FLAG_updateUser) != 0)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }

                if ((__flagsMod & M_FLAG_updateProgram) != 0) {
                    if ((__flagsNul & M_FLAG_updateProgram) != 0)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }

                if ((__flagsMod & M_FLAG_updateDate) != 0) {
                    if ((__flagsNul & M_FLAG_updateDate) != 0)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }

                if (optimistLock < 99L)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, idParNodo);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                int count = psUpdate.executeUpdate();
                if (count == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CAMPOS_OBLIGATORIOS");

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
     * Deletes the current object from the database.<br>
     *
     * @param _connection
     *            Connection for Database access
     * @return true
     *
     * @exception GcgcCorruptedRegisterException
     *                when stale register
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection
                    .prepareStatement("DELETE FROM CENMAN_CAMPOS_OBLIGATORIOS WHERE ID_PAR_NODO=? AND OPTIMIST_LOCK=?");

            ps.setLong(iIndex, idParNodo);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            int count = ps.executeUpdate();
            if (count == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CAMPOS_OBLIGATORIOS");
        } finally {
            if (ps != null)
                ps.close();
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Reads from the database the corresponding instance of CenmanCamposObligatorios.<br>
     *
     * @return the read record object (or null if not found)
     */
    public static CenmanCamposObligatorios read(Connection _connection, long _idParNodo) throws SQLException {
        CenmanCamposObligatorios refCenmanCamposObligatorios = new CenmanCamposObligatorios();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENMAN_CAMPOS_OBLIGATORIOS WHERE ID_PAR_NODO=?");

        ps.setLong(iIndex, _idParNodo);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if (rs.next())
            refCenmanCamposObligatorios.loadResultSet(rs);
        else
            refCenmanCamposObligatorios = null;
        ps.close();
        return refCenmanCamposObligatorios;
    }

    /**
     * Fills in the fields of this instance of CenmanCamposObligatorios with the information contained in the current row of the ResultSet
     * passed in the parameter list.<br>
     * Expects that the ResultSet has all the columns of the table.<br>
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idParNodo = _rs.getLong("ID_PAR_NODO");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | M_FLAG_idParNodo : __flagsNul & (~M_FLAG_idParNodo));

        idNodoGestion = _rs.getLong("ID_NODO_GESTION");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | M_FLAG_idNodoGestion : __flagsNul & (~M_FLAG_idNodoGestion));

        entidad = _rs.getString("ENTIDAD");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | M_FLAG_entidad : __flagsNul & (~M_FLAG_entidad));

        proceso = _rs.getString("PROCESO");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | M_FLAG_proceso : __flagsNul & (~M_FLAG_proceso));

        campo = _rs.getString("CAMPO");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | M_FLAG_campo : __flagsNul & (~M_FLAG_campo));

        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else {
            createDate = null;
        }
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | M_FLAG_createDate : __flagsNul & (~M_FLAG_createDate));

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | M_FLAG_optimistLock : __flagsNul & (~M_FLAG_optimistLock));

        updateUser = _rs.getString("UPDATE_USER");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | M_FLAG_updateUser : __flagsNul & (~M_FLAG_updateUser));

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | M_FLAG_updateProgram : __flagsNul & (~M_FLAG_updateProgram));

        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else {
            updateDate = null;
        }
        __flagsNul = (short) (_rs.wasNull() ? __flagsNul | M_FLAG_updateDate : __flagsNul & (~M_FLAG_updateDate));

        resetModifiedFlags();
    }

    /**
     * Searches instances with WHERE and ORDER BY expressions on the CENMAN_CAMPOS_OBLIGATORIOS table. Sending in the parameters the
     * WHERE expression, and the ORDER BY expression; the values sent in the parameters do not have the WHERE word prepended nor the ORDER
     * BY expression.<br>
     *
     * @return collection of CenmanCamposObligatorios
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_CAMPOS_OBLIGATORIOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanCamposObligatorios = new Vector();

        while (ls_rs.next()) {
            CenmanCamposObligatorios myCenmanCamposObligatorio = new CenmanCamposObligatorios();
            myCenmanCamposObligatorio.loadResultSet(ls_rs);
            myCenmanCamposObligatorios.addElement(myCenmanCamposObligatorio);
        }

        ls_rs.close();
        myStatement.close();

        return myCenmanCamposObligatorios;
    }

    /**
     * Searches instances with WHERE and ORDER BY expressions on the CENMAN_CAMPOS_OBLIGATORIOS table. Sending in the parameters the
     * WHERE expression, and the ORDER BY expression; the values sent in the parameters do not have the WHERE word prepended nor the ORDER
     * BY expression.<br>
     *
     * @return iterator over CenmanCamposObligatorios instances; it must be closed by the caller
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_CAMPOS_OBLIGATORIOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanCamposObligatorios = new SQLIterator(ls_rs);

        return itCenmanCamposObligatorios;
    }

    /**
     * Counts the records of the CENMAN_CAMPOS_OBLIGATORIOS table satisfying the WHERE expression passed as parameter, without the WHERE
     * word prepended.<br>
     *
     * @return number of instances satisfying criteria
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CAMPOS_OBLIGATORIOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();

        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Calculates the sum of the given column over the records of the CENMAN_CAMPOS_OBLIGATORIOS table satisfying the WHERE expression
     * passed as parameter, without the WHERE word prepended.<br>
     *
     * @return sum of the column
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CAMPOS_OBLIGATORIOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();

        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the given SQL aggregate function to the given column over the records of the CENMAN_CAMPOS_OBLIGATORIOS table satisfying
     * the WHERE expression passed as parameter, without the WHERE word prepended. Decimal results are returned as Double and timestamps
     * as Date.<br>
     *
     * @return result of the function, or null if there is no row
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CAMPOS_OBLIGATORIOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Calculates the maximum value of the given column over the records of the CENMAN_CAMPOS_OBLIGATORIOS table satisfying the WHERE
     * expression passed as parameter, without the WHERE word prepended.<br>
     *
     * @return maximum value of the column
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Calculates the minimum value of the given column over the records of the CENMAN_CAMPOS_OBLIGATORIOS table satisfying the WHERE
     * expression passed as parameter, without the WHERE word prepended.<br>
     *
     * @return minimum value of the column
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Assigns a new primary key, using the generator "CENMAN_SEQ_CAMPOS_OBLIGATORIOS".<br>
     */
    public void newId(Connection _connection) throws java.sql.SQLException {
        setIdParNodo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CAMPOS_OBLIGATORIOS",
                getClass().getName(), _connection));
    }

    /**
     * Assigns a new primary key, using the generator "CENMAN_SEQ_CAMPOS_OBLIGATORIOS".<br>
     *
     * @exception java.sql.SQLException
     *                when any database error is encountered
     */
    public void newId() throws java.sql.SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * SQLIterator wraps a ResultSet, so that an instance of CenmanCamposObligatorios is generated as each row is retrieved.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        /**
         * Constructs an SQLIterator with a ResultSet that is initially positioned before the first element.<br>
         *
         * @param _rs
         *            result set used for this iterator; must be positioned before the first element
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Checks if there are more instances associated to the iterator, returns true if there are more of them.
         *
         * @return true if there are more objects, or false otherwise.
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Gets the next element of the iteration.<br>
         *
         * @return the next element in the iteration, a CenmanCamposObligatorios.
         *
         * @exception SQLException
         *                when anything goes wrong with the SQL query.
         * @exception NoSuchElementException
         *                if the iteration has no more elements.
         */
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenmanCamposObligatorios myCenmanCamposObligatorios = new CenmanCamposObligatorios();
                myCenmanCamposObligatorios.loadResultSet(rs);
                ne = rs.next();
                return myCenmanCamposObligatorios;
            }
            else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the result set and its statement.
         *
         * @exception SQLException
         *                when anything goes wrong with the SQL query.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

}

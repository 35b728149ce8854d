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
 * Encapsulates the table <b>CENBDT_MOD_INTERFASE</b> into the <b>CenbdtModInterfase</b> object delivering
 * a set of methods to manage data in the database.
 */
public class CenbdtModInterfase {
    /**
     * Used by insertAll to build the SQL Sentence.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_MOD_INTERFASE("
        + "ID_MOD_INTERFASE,"
        + "FEC_HOR_ACT,"
        + "COD_USUARIO_ACT,"
        + "MODULO_ORIGEN,"
        + "MODULO_DESTINO,"
        + "ACTIVO_FLAG,"
        + "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
    /**
     * Used by delete method to build the SQL Sentence.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_MOD_INTERFASE WHERE ID_MOD_INTERFASE=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read method to build the SQL Sentence.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_MOD_INTERFASE WHERE ID_MOD_INTERFASE=?";

    /**
     * Wrapped Field ID_MOD_INTERFASE
     */
    private long idModInterfase;
    private boolean idModInterfaseNull = true;
    private boolean idModInterfaseModified = false;

    /**
     * Wrapped Field FEC_HOR_ACT
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * Wrapped Field COD_USUARIO_ACT
     */
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    /**
     * Wrapped Field OPTIMIST_LOCK
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Wrapped Field MODULO_ORIGEN
     */
    private String moduloOrigen;
    private boolean moduloOrigenNull = true;
    private boolean moduloOrigenModified = false;

    /**
     * Wrapped Field MODULO_DESTINO
     */
    private String moduloDestino;
    private boolean moduloDestinoNull = true;
    private boolean moduloDestinoModified = false;

    /**
     * Wrapped Field ACTIVO_FLAG
     */
    private String activoFlag;
    private boolean activoFlagNull = true;
    private boolean activoFlagModified = false;

    /**
     * Constructor
     */
    public CenbdtModInterfase() {
        super();
    }

    /**
     * @return the value of idModInterfase
     */
    public long getIdModInterfase() {
        return idModInterfase;
    }

    /**
     * @param _idModInterfase
     *            to set
     */
    public void setIdModInterfase(long _idModInterfase) {
        idModInterfase = _idModInterfase;
        idModInterfaseModified = true;
        idModInterfaseNull = false;
    }

    /**
     * Sets the value of idModInterfase to null
     */
    public void setNullIdModInterfase() {
        idModInterfase = 0L;
        idModInterfaseModified = true;
        idModInterfaseNull = true;
    }

    /**
     * Calculates the summatory of all idModInterfase values in the database.
     * 
     * @param _connection
     *            Database connection to be used
     * @param _where
     *            Criteria to get the rows to be considered
     * @return A double with the sum considered for all values in the column idModInterfase in the database.
     * @throws SQLException
     *             if an error happens during the query
     */
    public static double sumIdModInterfase(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MOD_INTERFASE");
    }

    /**
     * @return Indicates if idModInterfase is NULL in database
     */
    public boolean isNullIdModInterfase() {
        return idModInterfaseNull;
    }

    /**
     * @return the value of fecHorAct
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Sets the value of fecHorAct. The value used is simple date without time. If you need time in this field, call to
     * setFecHorActExtended.
     * 
     * @param _fecHorAct
     *            to set
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets the value of fecHorAct. This method is for store date and time and the sql sentences handle difference. The
     * Date value will be handled as it is.
     * 
     * @param _fecHorAct
     *            to set
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Sets the value of fecHorAct to null
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * @return Indicates if fecHorAct is NULL in database
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * @return the value of codUsuarioAct
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
            return "";
        }
        if (codUsuarioAct.equals("null")) {
            return "";
        } else {
            return codUsuarioAct;
        }
    }

    /**
     * @param _codUsuarioAct
     *            to set
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    /**
     * Sets the value of codUsuarioAct to null
     */
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    /**
     * @return Indicates if codUsuarioAct is NULL in database
     */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
     * @return the value of optimistLock
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * @param _optimistLock
     *            to set
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets the value of optimistLock to null
     */
    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Calculates the summatory of all optimistLock values in the database.
     * 
     * @param _connection
     *            Database connection to be used
     * @param _where
     *            Criteria to get the rows to be considered
     * @return A double with the sum considered for all values in the column optimistLock in the database.
     * @throws SQLException
     *             if an error happens during the query
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * @return Indicates if optimistLock is NULL in database
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * @return the value of moduloOrigen
     */
    public String getModuloOrigen() {
        if (moduloOrigen == null) {
            return "";
        }
        if (moduloOrigen.equals("null")) {
            return "";
        } else {
            return moduloOrigen;
        }
    }

    /**
     * @param _moduloOrigen
     *            to set
     */
    public void setModuloOrigen(String _moduloOrigen) {
        moduloOrigen = _moduloOrigen;
        moduloOrigenModified = true;
        moduloOrigenNull = (moduloOrigen == null);
    }

    /**
     * Sets the value of moduloOrigen to null
     */
    public void setNullModuloOrigen() {
        moduloOrigen = null;
        moduloOrigenModified = true;
        moduloOrigenNull = true;
    }

    /**
     * @return Indicates if moduloOrigen is NULL in database
     */
    public boolean isNullModuloOrigen() {
        return moduloOrigenNull;
    }

    /**
     * @return the value of moduloDestino
     */
    public String getModuloDestino() {
        if (moduloDestino == null) {
            return "";
        }
        if (moduloDestino.equals("null")) {
            return "";
        } else {
            return moduloDestino;
        }
    }

    /**
     * @param _moduloDestino
     *            to set
     */
    public void setModuloDestino(String _moduloDestino) {
        moduloDestino = _moduloDestino;
        moduloDestinoModified = true;
        moduloDestinoNull = (moduloDestino == null);
    }

    /**
     * Sets the value of moduloDestino to null
     */
    public void setNullModuloDestino() {
        moduloDestino = null;
        moduloDestinoModified = true;
        moduloDestinoNull = true;
    }

    /**
     * @return Indicates if moduloDestino is NULL in database
     */
    public boolean isNullModuloDestino() {
        return moduloDestinoNull;
    }

    /**
     * @return the value of activoFlag
     */
    public String getActivoFlag() {
        if (activoFlag == null) {
            return "";
        }
        if (activoFlag.equals("null")) {
            return "";
        } else {
            return activoFlag;
        }
    }

    /**
     * @param _activoFlag
     *            to set
     */
    public void setActivoFlag(String _activoFlag) {
        activoFlag = _activoFlag;
        activoFlagModified = true;
        activoFlagNull = (activoFlag == null);
    }

    /**
     * Sets the value of activoFlag to null
     */
    public void setNullActivoFlag() {
        activoFlag = null;
        activoFlagModified = true;
        activoFlagNull = true;
    }

    /**
     * @return Indicates if activoFlag is NULL in database
     */
    public boolean isNullActivoFlag() {
        return activoFlagNull;
    }

    /**
     * @return A copy of this CenbdtModInterfase object
     */
    public CenbdtModInterfase copy() {
        CenbdtModInterfase newObj = new CenbdtModInterfase();

        if (idModInterfaseNull) {
            newObj.setNullIdModInterfase();
        } else {
            newObj.setIdModInterfase(getIdModInterfase());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorActExtended(getFecHorAct());
        }
        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (moduloOrigenNull) {
            newObj.setNullModuloOrigen();
        } else {
            newObj.setModuloOrigen(getModuloOrigen());
        }
        if (moduloDestinoNull) {
            newObj.setNullModuloDestino();
        } else {
            newObj.setModuloDestino(getModuloDestino());
        }
        if (activoFlagNull) {
            newObj.setNullActivoFlag();
        } else {
            newObj.setActivoFlag(getActivoFlag());
        }
        return newObj;
    }

    /**
     * The internal flags ( XXXXModified ) will be set to false;
     */
    protected void resetModifiedFlags() {
        idModInterfaseModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        moduloOrigenModified = false;
        moduloDestinoModified = false;
        activoFlagModified = false;
    }

    /**
     * The internal flags ( XXXXModified ) will be set to true;
     */
    protected void setModifiedFlags() {
        idModInterfaseModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        moduloOrigenModified = true;
        moduloDestinoModified = true;
        activoFlagModified = true;
    }

    /**
     * The insert sentence uses the column names from the database and the current connection will be used.
     * 
     * @param _connection
     *            Database connection to be used
     * @return true when the insert completes.
     * @throws SQLException
     *             if an error happens during the execution of the insert sentence.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns;
        StringBuffer strValues;
        StringBuffer strSentence;
        PreparedStatement ps = null;
        char cFirstTime = ' ';
        int iIndex = 1;

        strColumns = new StringBuffer(114);
        strValues = new StringBuffer(21);
        if (idModInterfaseModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MOD_INTERFASE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (moduloOrigenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MODULO_ORIGEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (moduloDestinoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MODULO_DESTINO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (activoFlagModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACTIVO_FLAG");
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

        strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_MOD_INTERFASE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idModInterfaseModified) {
                if (idModInterfaseNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, idModInterfase);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if (moduloOrigenModified) {
                if (moduloOrigenNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, moduloOrigen);
                }
                iIndex++;
            }
            if (moduloDestinoModified) {
                if (moduloDestinoNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, moduloDestino);
                }
                iIndex++;
            }
            if (activoFlagModified) {
                if (activoFlagNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, activoFlag);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * The insertAll sentence will use all the columns defined by database. If data is larger than column length the operation could
     * fail.
     * 
     * @param _connection
     *            Database connection to be used
     * @return true when the insert completes.
     * @throws SQLException
     *             if an error happens during the execution of the insert sentence.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idModInterfaseNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idModInterfase);
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            if (moduloOrigenNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, moduloOrigen);
            }
            iIndex++;
            if (moduloDestinoNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, moduloDestino);
            }
            iIndex++;
            if (activoFlagNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, activoFlag);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * The update sentence use the column names from the database and the current connection will be used.
     * 
     * @param _connection
     *            Database connection to be used
     * @return true when the update completes or there is nothing to update.
     * @throws SQLException
     *             if an error happens during the execution of the update sentence.
     * @throws GcgcCorruptedRegisterException
     *             if the optimistlock fails or the row is not found.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSentence;
        StringBuffer strSet;
        PreparedStatement psUpdate = null;
        char cFirstTime = ' ';
        int iIndex = 1;
        long lNextOptimistLock = 1L;
        boolean hasColumnToUpdate = false;

        strSet = new StringBuffer(128);
        if (idModInterfaseModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MOD_INTERFASE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (moduloOrigenModified) {
            strSet.append(cFirstTime);
            strSet.append("MODULO_ORIGEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (moduloDestinoModified) {
            strSet.append(cFirstTime);
            strSet.append("MODULO_DESTINO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (activoFlagModified) {
            strSet.append(cFirstTime);
            strSet.append("ACTIVO_FLAG");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        iIndex = 1;

        if (hasColumnToUpdate) {
            strSentence = new StringBuffer(77 + strSet.length());

            strSentence.append("UPDATE CENBDT_MOD_INTERFASE SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_MOD_INTERFASE=? AND OPTIMIST_LOCK=?");

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idModInterfaseModified) {
                    if (idModInterfaseNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idModInterfase);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if (moduloOrigenModified) {
                    if (moduloOrigenNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, moduloOrigen);
                    }
                    iIndex++;
                }
                if (moduloDestinoModified) {
                    if (moduloDestinoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, moduloDestino);
                    }
                    iIndex++;
                }
                if (activoFlagModified) {
                    if (activoFlagNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, activoFlag);
                    }
                    iIndex++;
                }
                // The optimistic lock value cycles from 1 to 99
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idModInterfase);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MOD_INTERFASE");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * The delete sentence use the column names from the database and the current connection will be used.
     * 
     * @param _connection
     *            Database connection to be used
     * @return true when the delete completes.
     * @throws SQLException
     *             if an error happens during the execution of the delete sentence.
     * @throws GcgcCorruptedRegisterException
     *             if the optimistlock fails or the row is not found.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idModInterfase);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MOD_INTERFASE");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * The read method returns an CenbdtModInterfase for each row in the table CENBDT_MOD_INTERFASE that match the values for each index.
     * The PRIMARY KEY will generate a single object return, and this object is a new instance of CenbdtModInterfase. If there is not an
     * object meet the criteria then the method returns null.
     * 
     * @param _connection
     *            Database connection to be used
     * @param _idModInterfase
     *            Search value for the column ID_MOD_INTERFASE
     * @return A new instance of CenbdtModInterfase with information from the database or null if the object not exists
     * @throws SQLException
     *             if an error happens during the execution of the read sentence.
     */
    public static CenbdtModInterfase read(Connection _connection, long _idModInterfase) throws SQLException {
        CenbdtModInterfase refCenbdtModInterfase = new CenbdtModInterfase();
        PreparedStatement ps = null;
        ResultSet rs;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idModInterfase);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtModInterfase.loadResultSet(rs);
        } else {
            refCenbdtModInterfase = null;
        }
        ps.close();
        return refCenbdtModInterfase;
    }

    /**
     * The information in the ResultSet bust be compatible with the columns used in this class. This method update the field values from
     * the current registers in the ResultSet. Doesn't call to the ResultSet.next method.
     * 
     * @param _rs
     *            ResultSet used to update the values in the fields
     * @throws SQLException
     *             if an error happens during the execution.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idModInterfase = _rs.getLong("ID_MOD_INTERFASE");
        idModInterfaseNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        moduloOrigen = _rs.getString("MODULO_ORIGEN");
        moduloOrigenNull = _rs.wasNull();
        moduloDestino = _rs.getString("MODULO_DESTINO");
        moduloDestinoNull = _rs.wasNull();
        activoFlag = _rs.getString("ACTIVO_FLAG");
        activoFlagNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * If the where sentence is null or empty it wont be included in the SQL Sentence and all registers will be included in the query.
     * 
     * @param _connection
     *            Database connection to be used
     * @param _where
     *            Where sentence used for search
     * @param _sort
     *            Order by sentence
     * @return A Vector with instances of CenbdtModInterfase
     * @throws SQLException
     *             if an error happens during the execution of the read sentence.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_MOD_INTERFASE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtModInterfasees = new Vector();
        CenbdtModInterfase myCenbdtModInterfase;
        while (ls_rs.next()) {
            myCenbdtModInterfase = new CenbdtModInterfase();
            myCenbdtModInterfase.loadResultSet(ls_rs);
            myCenbdtModInterfasees.addElement(myCenbdtModInterfase);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtModInterfasees;
    }

    /**
     * If the where sentence is null or empty it wont be included in the SQL Sentence and all registers will be included in the query.
     * The developer is responsable of closing the iterator when no more is needed.
     * 
     * @param _connection
     *            Database connection to be used
     * @param _where
     *            Where sentence used for search
     * @param _sort
     *            Order by sentence
     * @return An iterator with instances of CenbdtModInterfase
     * @throws SQLException
     *             if an error happens during the execution of the read sentence.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_MOD_INTERFASE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtModInterfasees = new SQLIterator(ls_rs);
        return itCenbdtModInterfasees;
    }

    /**
     * Calculates the number of rows that are meet the criteria in the database.
     * 
     * @param _connection
     *            Database connection to be used
     * @param _where
     *            Criteria to get the rows who will be counted
     * @return A long with the number of rows meeting the criteria
     * @throws SQLException
     *             if an error happens during the query
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MOD_INTERFASE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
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
     * Calculates the summatory of all _columnName values in the database.
     * 
     * @param _connection
     *            Database connection to be used
     * @param _where
     *            Criteria to get the rows to be considered
     * @param _columnName
     *            Name to apply the SUM function
     * @return A double with the sum considered for all values in the _columnName in the database.
     * @throws SQLException
     *             if an error happens during the query
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MOD_INTERFASE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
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
     * Calculates using the given _function and the _columnName values in the database.
     * 
     * @param _connection
     *            Database connection to be used
     * @param _where
     *            Criteria to get the rows to be considered
     * @param _columnName
     *            Name of the column used in the calculation
     * @param _function
     *            Name of the function used in the calculation (MAX,MIN,COUNT,SUM,etc)
     * @return An object with the unique value returned by the database as a result of _function(_columnName)
     * @throws SQLException
     *             if an error happens during the query
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MOD_INTERFASE ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Calculates the maximum value in the database of the given _columnName and only for registers meeting the given _where criteria.
     * 
     * @param _connection
     *            Database connection to be used
     * @param _where
     *            Criteria to get the rows to be considered
     * @param _columnName
     *            Name of the column used in the calculation
     * @return An object with the maximum value on the given _columnName
     * @throws SQLException
     *             if an error happens during the query
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Calculates the minimum value in the database of the given _columnName and only for registers meeting the given _where criteria.
     * 
     * @param _connection
     *            Database connection to be used
     * @param _where
     *            Criteria to get the rows to be considered
     * @param _columnName
     *            Name of the column used in the calculation
     * @return An object with the minimum value on the given _columnName
     * @throws SQLException
     *             if an error happens during the query
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * This method fills the primary key or unique id with a new unused value (the new primary key for this object)
     * 
     * @param _connection
     *            Database Connection used to get the new value
     * @throws SQLException
     *             if a database error occur and a new id can't be generated
     */
    public void newId(Connection _connection) throws SQLException {
        setIdModInterfase(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_MOD_INTERFASE", this
            .getClass().getName(), _connection));
    }

    /**
     * This method fills the primary key or unique id with a new unused value (the new primary key for this object). The method get the
     * instance of a Pool and uses a database connection from there.
     * 
     * @throws SQLException
     *             if a database error occur and a new id can't be generated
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

    /**
     * This class provides an easy-to-use implementation of a SQLIterator for CenbdtModInterfase. A SQLIterator can be used to traverse
     * along a collector of CenbdtModInterfasees without load all the objects at the same time.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;

        boolean nextAvailable;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            nextAvailable = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return nextAvailable;
        }

        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtModInterfase myCenbdtModInterfase = new CenbdtModInterfase();
                myCenbdtModInterfase.loadResultSet(rs);
                nextAvailable = rs.next();
                return myCenbdtModInterfase;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}

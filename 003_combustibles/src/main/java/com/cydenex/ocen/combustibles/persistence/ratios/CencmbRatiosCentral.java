package com.cydenex.ocen.combustibles.persistence.ratios;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * Persistent class to map CENCMB_RATIOS_CENTRAL table. This class contains the
 * persistence methods as insert, read, search, update, delete, etc. for the
 * table CENCMB_RATIOS_CENTRAL.
 * 
 */
public class CencmbRatiosCentral {

    /**
     * SQL sentence to execute the insertion on a table with all the columns
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_RATIOS_CENTRAL(N_RATIOS_CENTRAL,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,ORDEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";

    /**
     * SQL sentence to execute the deletion of a record
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_RATIOS_CENTRAL WHERE N_RATIOS_CENTRAL=? AND OPTIMIST_LOCK=?";

    /**
     * SQL sentence to read a register from database
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_RATIOS_CENTRAL WHERE N_RATIOS_CENTRAL=?";

    /**
     * Campo NRATIOSCENTRAL
     * <p>
     * Tipo: Numero entero largo
     * </p>
     */
    private long nRatiosCentral;

    /**
     * Null flag for NRATIOSCENTRAL field
     */
    private boolean nRatiosCentralNull = true;

    /**
     * Modified flag for NRATIOSCENTRAL field
     */
    private boolean nRatiosCentralModified = false;

    /**
     * Campo NUSUARIO
     * <p>
     * Tipo: Numero entero largo
     * </p>
     */
    private long nUsuario;

    /**
     * Null flag for NUSUARIO field
     */
    private boolean nUsuarioNull = true;

    /**
     * Modified flag for NUSUARIO field
     */
    private boolean nUsuarioModified = false;

    /**
     * Campo FECHORACT
     * <p>
     * Tipo: Fecha
     * </p>
     */
    private Date fecHorAct;

    /**
     * Null flag for FECHORACT field
     */
    private boolean fecHorActNull = true;

    /**
     * Modified flag for FECHORACT field
     */
    private boolean fecHorActModified = false;

    /**
     * Campo OPTIMISTLOCK
     * <p>
     * Tipo: Numero entero largo
     * </p>
     */
    private long optimistLock;

    /**
     * Null flag for OPTIMISTLOCK field
     */
    private boolean optimistLockNull = true;

    /**
     * Modified flag for OPTIMISTLOCK field
     */
    private boolean optimistLockModified = false;

    /**
     * Campo CODCENTRAL
     * <p>
     * Tipo: Numero entero largo
     * </p>
     */
    private long codCentral;

    /**
     * Null flag for CODCENTRAL field
     */
    private boolean codCentralNull = true;

    /**
     * Modified flag for CODCENTRAL field
     */
    private boolean codCentralModified = false;

    /**
     * Campo ORDEN
     * <p>
     * Tipo: Numero entero largo
     * </p>
     */
    private long orden;

    /**
     * Null flag for ORDEN field
     */
    private boolean ordenNull = true;

    /**
     * Modified flag for ORDEN field
     */
    private boolean ordenModified = false;

    /**
     * Obtain the value of the field NRATIOSCENTRAL
     * 
     * @return the value of the field NRATIOSCENTRAL
     */
    public long getNRatiosCentral() {
        return nRatiosCentral;
    }

    /**
     * Modify the value of the field NRATIOSCENTRAL
     * 
     * @parem _nRatiosCentral the new value for the field NRATIOSCENTRAL
     */
    public void setNRatiosCentral(long _nRatiosCentral) {
        this.nRatiosCentral = _nRatiosCentral;
        nRatiosCentralModified = true;
        nRatiosCentralNull = false;
    }

    /**
     * Put to null the value of the field NRATIOSCENTRAL
     */
    public void setNullNRatiosCentral() {
        this.nRatiosCentral = 0;
        nRatiosCentralModified = true;
        nRatiosCentralNull = true;
    }

    /**
     * Sum for the field NRATIOSCENTRAL according a criteria.
     * <p>
     * If the criteria is null, the sum is calculated over all the records.
     * </p>
     * 
     * @return the sum for the field NRATIOSCENTRAL according a criteria.
     */
    public static double sumNRatiosCentral(Connection _connection, String _where) throws SQLException {
        return CencmbRatiosCentral.sumByCriteria(_connection, _where, "N_RATIOS_CENTRAL");
    }

    /**
     * Check if the value of the field NRATIOSCENTRAL is null
     * 
     * @return <b>TRUE</b> if the field is null and <b>FALSE</b> in other case.
     */
    public boolean isNullNRatiosCentral() {
        return nRatiosCentralNull;
    }

    /**
     * Obtain the value of the field NUSUARIO
     * 
     * @return the value of the field NUSUARIO
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * Modify the value of the field NUSUARIO
     * 
     * @parem _nUsuario the new value for the field NUSUARIO
     */
    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Put to null the value of the field NUSUARIO
     */
    public void setNullNUsuario() {
        this.nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Sum for the field NUSUARIO according a criteria.
     * <p>
     * If the criteria is null, the sum is calculated over all the records.
     * </p>
     * 
     * @return the sum for the field NUSUARIO according a criteria.
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return CencmbRatiosCentral.sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Check if the value of the field NUSUARIO is null
     * 
     * @return <b>TRUE</b> if the field is null and <b>FALSE</b> in other case.
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * Obtain the value of the field DATE()
     * 
     * @return the value of the field FECHORACT
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Modify the value of the field DATE()
     * 
     * @parem _fecHorAct the new value for the field FECHORACT
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Modify the value of the field DATE(), proposed only for complex cases.
     * 
     * @parem _fecHorAct the new value for the field FECHORACT
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Put to null the value of the field DATE()
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Check if the value of the field DATE() is null
     * 
     * @return <b>TRUE</b> if the field is null and <b>FALSE</b> in other case.
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Obtain the value of the field OPTIMISTLOCK
     * 
     * @return the value of the field OPTIMISTLOCK
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Modify the value of the field OPTIMISTLOCK
     * 
     * @parem _optimistLock the new value for the field OPTIMISTLOCK
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Put to null the value of the field OPTIMISTLOCK
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sum for the field OPTIMISTLOCK according a criteria.
     * <p>
     * If the criteria is null, the sum is calculated over all the records.
     * </p>
     * 
     * @return the sum for the field OPTIMISTLOCK according a criteria.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return CencmbRatiosCentral.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Check if the value of the field OPTIMISTLOCK is null
     * 
     * @return <b>TRUE</b> if the field is null and <b>FALSE</b> in other case.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Obtain the value of the field CODCENTRAL
     * 
     * @return the value of the field CODCENTRAL
     */
    public long getCodCentral() {
        return codCentral;
    }

    /**
     * Modify the value of the field CODCENTRAL
     * 
     * @parem _codCentral the new value for the field CODCENTRAL
     */
    public void setCodCentral(long _codCentral) {
        this.codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }

    /**
     * Put to null the value of the field CODCENTRAL
     */
    public void setNullCodCentral() {
        this.codCentral = 0;
        codCentralModified = true;
        codCentralNull = true;
    }

    /**
     * Sum for the field CODCENTRAL according a criteria.
     * <p>
     * If the criteria is null, the sum is calculated over all the records.
     * </p>
     * 
     * @return the sum for the field CODCENTRAL according a criteria.
     */
    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
        return CencmbRatiosCentral.sumByCriteria(_connection, _where, "COD_CENTRAL");
    }

    /**
     * Check if the value of the field CODCENTRAL is null
     * 
     * @return <b>TRUE</b> if the field is null and <b>FALSE</b> in other case.
     */
    public boolean isNullCodCentral() {
        return codCentralNull;
    }

    /**
     * Obtain the value of the field ORDEN
     * 
     * @return the value of the field ORDEN
     */
    public long getOrden() {
        return orden;
    }

    /**
     * Modify the value of the field ORDEN
     * 
     * @parem _orden the new value for the field ORDEN
     */
    public void setOrden(long _orden) {
        this.orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }

    /**
     * Put to null the value of the field ORDEN
     */
    public void setNullOrden() {
        this.orden = 0;
        ordenModified = true;
        ordenNull = true;
    }

    /**
     * Sum for the field ORDEN according a criteria.
     * <p>
     * If the criteria is null, the sum is calculated over all the records.
     * </p>
     * 
     * @return the sum for the field ORDEN according a criteria.
     */
    public static double sumOrden(Connection _connection, String _where) throws SQLException {
        return CencmbRatiosCentral.sumByCriteria(_connection, _where, "ORDEN");
    }

    /**
     * Check if the value of the field ORDEN is null
     * 
     * @return <b>TRUE</b> if the field is null and <b>FALSE</b> in other case.
     */
    public boolean isNullOrden() {
        return ordenNull;
    }

    /**
     * Create a copy of current entity
     * <p>
     * The returned value can be modified and then be persist with a insert or
     * update.
     * 
     * @return the new value object
     */
    public CencmbRatiosCentral copy() {
        CencmbRatiosCentral newObj = new CencmbRatiosCentral();
        if (nRatiosCentralNull) {
            newObj.setNullNRatiosCentral();
        } else {
            newObj.setNRatiosCentral(getNRatiosCentral());
        }
        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(getNUsuario());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (codCentralNull) {
            newObj.setNullCodCentral();
        } else {
            newObj.setCodCentral(getCodCentral());
        }
        if (ordenNull) {
            newObj.setNullOrden();
        } else {
            newObj.setOrden(getOrden());
        }
        return newObj;
    }

    /**
     * Set all modified flags to false.
     */
    protected void resetModifiedFlags() {
        nRatiosCentralModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codCentralModified = false;
        ordenModified = false;
    }

    /**
     * Set all modified flags to true so the record will be inserted or updated
     * completely.
     */
    protected void setModifiedFlags() {
        nRatiosCentralModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codCentralModified = true;
        ordenModified = true;
    }

    /**
     * Execute the insert in database.
     * <p>
     * Only the columns that have been modified will be included in the
     * statement.
     * </p>
     * <p>
     * If date fields are not modified, the current time is automatically
     * assigned before execute the insert.
     * </p>
     * <p>
     * After execution all modified flags are set to false.
     * 
     * @param _connection JDBC connection to be used
     * 
     * @return TRUE if execute fine.
     * 
     * @throws SQLException if any SQL sentence fail
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(83);
        StringBuffer strValues = new StringBuffer(18);
        char cFirstTime = ' ';
        int iIndex = 1;
        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        if (nRatiosCentralModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_RATIOS_CENTRAL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("N_USUARIO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codCentralModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_CENTRAL");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (ordenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ORDEN");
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
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_RATIOS_CENTRAL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            if (nRatiosCentralModified) {
                if (nRatiosCentralNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nRatiosCentral);
                }
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codCentralModified) {
                if (codCentralNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codCentral);
                }
                iIndex++;
            }
            if (ordenModified) {
                if (ordenNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, orden);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;

            ps.executeUpdate();

        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();

        return (true);
    }

    /**
     * Execute all the insert in database.
     * 
     * @param _connection JDBC connection to be used
     * 
     * @return TRUE if execute fine.
     * 
     * @throws SQLException if any SQL sentence fail
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (nRatiosCentralNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nRatiosCentral);
            }
            iIndex++;
            if (nUsuarioNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codCentralNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codCentral);
            }
            iIndex++;
            if (ordenNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, orden);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            iIndex++;

            ps.executeUpdate();

        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();

        return (true);
    }

    /**
     * Execute the update in the database of the modified columns
     * 
     * @param _connection JDBC connection to be used
     * 
     * @return TRUE if execute fine.
     * 
     * @throws SQLException                 if some SQL sentence fail
     * @throws GcgcCorruptedRegisterException If the optimistic lock has not valid
     *                                      value
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(95);
        char cFirstTime = ' ';
        int iIndex = 1;
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (!fecHorActModified) {
            setFecHorAct(new Date(System.currentTimeMillis()));
        }
        if (nRatiosCentralModified) {
            strSet.append(cFirstTime);
            strSet.append("N_RATIOS_CENTRAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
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
        if (codCentralModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CENTRAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (ordenModified) {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(78 + strSet.length());
            strSentence.append("UPDATE CENCMB_RATIOS_CENTRAL SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_RATIOS_CENTRAL=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (nRatiosCentralModified) {
                    if (nRatiosCentralNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nRatiosCentral);
                    }
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                         psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codCentralModified) {
                    if (codCentralNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codCentral);
                    }
                    iIndex++;
                }
                if (ordenModified) {
                    if (ordenNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, orden);
                    }
                    iIndex++;
                }
                // control de bloqueo optimista
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, nRatiosCentral);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_RATIOS_CENTRAL");
                }

            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }

        return (true);
    }

    /**
     * Execute the delete in the database.
     * 
     * @param _connection JDBC connection to be used
     * 
     * @return TRUE if execute fine.
     * 
     * @throws SQLException                 if some SQL sentence fail
     * @throws GcgcCorruptedRegisterException If the optimistic lock has not valid
     *                                      value
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, nRatiosCentral);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_RATIOS_CENTRAL");
            }

        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();

        return (true);
    }

    /**
     * Execute the read statement and return an instance of the object with the
     * output data.
     * 
     * @param _connection    JDBC connection to be used
     * @param _nRatiosCentral key for the read
     * 
     * @return the object read or null if can not be found
     * 
     * @throws SQLException if the read statement fail.
     */
    public static CencmbRatiosCentral read(Connection _connection, long _nRatiosCentral) throws SQLException {
        CencmbRatiosCentral refCencmbRatiosCentral = new CencmbRatiosCentral();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _nRatiosCentral);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbRatiosCentral.loadResultSet(rs);

        } else {
            refCencmbRatiosCentral = null;
        }

        ps.close();

        return refCencmbRatiosCentral;
    }

    /**
     * Load all the fields in the result set in the instance
     * <p>
     * After execution all modified flags are set to false.
     * 
     * @param _rs result set with the data
     * 
     * @throws SQLException if the read statement fail.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        nRatiosCentral = _rs.getLong("N_RATIOS_CENTRAL");
        nRatiosCentralNull = _rs.wasNull();

        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();

        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();

        // so the flags are reset
        resetModifiedFlags();
    }

    /**
     * Return the result of a search statement with the given parameters
     * <p>
     * The resulting sentence will be like:<br>
     * SELECT *<br>
     * FROM CENCMB_RATIOS_CENTRAL<br>
     * WHERE (_where)<br>
     * ORDER BY (_sort)<br>
     * 
     * @param _connection JDBC connection to be used
     * @param _where      sqlWhere statement without the word WHERE (NULL if none)
     * @param _sort       sqlSort statement without the words ORDER BY (NULL if
     *                    none)
     * 
     * @return a vector containing the result of the search statement
     * 
     * @throws SQLException if the search sentence fail
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_RATIOS_CENTRAL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector<CencmbRatiosCentral> myCencmbRatiosCentrales = new Vector<CencmbRatiosCentral>();
        while (ls_rs.next()) {
            CencmbRatiosCentral myCencmbRatiosCentral = new CencmbRatiosCentral();
            myCencmbRatiosCentral.loadResultSet(ls_rs);
            myCencmbRatiosCentrales.addElement(myCencmbRatiosCentral);
        }

        ls_rs.close();
        myStatement.close();
        return (myCencmbRatiosCentrales);
    }

    /**
     * Return the result of a search statement with the given parameters
     * <p>
     * The resulting sentence will be like:<br>
     * SELECT *<br>
     * FROM CENCMB_RATIOS_CENTRAL<br>
     * WHERE (_where)<br>
     * ORDER BY (_sort)<br>
     * After create the Iterator the caller is responsible of close the result
     * 
     * @param _connection JDBC connection to be used
     * @param _where      sqlWhere statement without the word WHERE (NULL if none)
     * @param _sort       sqlSort statement without the words ORDER BY (NULL if
     *                    none)
     * 
     * @return an iterator to scan the result of the search statement
     * 
     * @throws SQLException if the search sentence fail
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_RATIOS_CENTRAL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCencmbRatiosCentrales = new SQLIterator(ls_rs);

        return itCencmbRatiosCentrales;
    }

    /**
     * Return the count of a select statement with the given parameters
     * <p>
     * The resulting sentence will be like:<br>
     * SELECT COUNT(*) AS RECORD_COUNT<br>
     * FROM CENCMB_RATIOS_CENTRAL<br>
     * WHERE (_where)<br>
     * 
     * @param _connection JDBC connection to be used
     * @param _where      sqlWhere statement without the word WHERE (NULL if none)
     * 
     * @return the number of records in the criteria
     * 
     * @throws SQLException if the select sentence fail
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_RATIOS_CENTRAL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return (ll_recordCount);
    }

    /**
     * Return the sumatory of a select statement with the given parameters
     * <p>
     * The resulting sentence will be like:<br>
     * SELECT SUM(_columnName) AS SUMATORY<br>
     * FROM CENCMB_RATIOS_CENTRAL<br>
     * WHERE (_where)<br>
     * Must not have columns as LOB's, LONG's or Date because these don't work
     * properly with the sum function through our execution of sums with double
     * 
     * @param _connection JDBC connection to be used
     * @param _where      sqlWhere statement without the word WHERE (NULL if none)
     * @param _columnName non String or Date column to make the sum
     * 
     * @return the sumatory of the column in the criteria
     * 
     * @throws SQLException if the select sentence fail
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_RATIOS_CENTRAL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return (ld_sumatory);
    }

    /**
     * Return a value calculated with specific function of a select statement with
     * the given parameters
     * <p>
     * The resulting sentence will be like:<br>
     * SELECT (_function)(_columnName) AS CALCULATION<br>
     * FROM CENCMB_RATIOS_CENTRAL<br>
     * WHERE (_where)<br>
     * 
     * @param _connection JDBC connection to be used
     * @param _where      sqlWhere statement without the word WHERE (NULL if none)
     * @param _columnName column to make the calculation
     * @param _function   calculation function to apply (min, max)
     * 
     * @return the object with the calculated result
     * 
     * @throws SQLException if the select sentence fail
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
                                                    String _function) throws SQLException {
        Object obj_result;

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " + "FROM CENCMB_RATIOS_CENTRAL ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return (obj_result);
    }

    /**
     * Return the maximum value of a select statement with the given parameters
     * <p>
     * The resulting sentence will be like:<br>
     * SELECT MAX(_columnName) AS CALCULATION<br>
     * FROM CENCMB_RATIOS_CENTRAL<br>
     * WHERE (_where)<br>
     * 
     * @param _connection JDBC connection to be used
     * @param _where      sqlWhere statement without the word WHERE (NULL if none)
     * @param _columnName column to make the max calculation
     * 
     * @return the object with the maximum value
     * 
     * @throws SQLException if the select sentence fail
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Return the minimum value of a select statement with the given parameters
     * <p>
     * The resulting sentence will be like:<br>
     * SELECT MIN(_columnName) AS CALCULATION<br>
     * FROM CENCMB_RATIOS_CENTRAL<br>
     * WHERE (_where)<br>
     * 
     * @param _connection JDBC connection to be used
     * @param _where      sqlWhere statement without the word WHERE (NULL if none)
     * @param _columnName column to make the min calculation
     * 
     * @return the object with the minimum value
     * 
     * @throws SQLException if the select sentence fail
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Set the value NRATIOSCENTRAL with a new value obtained from the default
     * sequence generator
     * 
     * @param _connection JDBC connection to be used
     */
    public void newId(Connection _connection) throws SQLException {
        setNRatiosCentral( SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENCMB_SEQ_RATIOS_CENTRAL", getClass().getName(),_connection));
    }

    /**
     * This newId() function reserve and manage its own connection.
     * 
     * @see CencmbRatiosCentral#newId(Connection )
     */
    public void newId() throws SQLException {
       Pool refPool = Pool.getInstance();
       Connection conn = null;
       try {
          conn = refPool.getConnection();
          newId(conn);
       }
       finally
       {
          if (conn != null)
             refPool.freeConnection(conn);
       }
    }

    /**
     * Inner class to allow retrieving data throw iterator
     */
    protected static class SQLIterator implements ISQLIterator {

        /**
         * Result set of the iteration
         */
        ResultSet rs;

        /**
         * Store the state if thers is a next element
         */
        boolean ne;

        /**
         * Constructor that uses the result set to verify if there is and element
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = rs.next();
        }

        /**
         * Check if thers is anothar element
         * 
         * @return TRUE if there is a next object
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Build the object related to the iterator and go to the next element
         * 
         * @return the element object
         * @throws NoSuchElementException if there are no more elements
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbRatiosCentral myCencmbRatiosCentral = new CencmbRatiosCentral();
                myCencmbRatiosCentral.loadResultSet(rs);
                ne = rs.next();
                return myCencmbRatiosCentral;
            } else {
                throw new NoSuchElementException();
            }

        }

        /**
         * Close the iterator and the result set
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            this.rs.close();
        }

    }

}// FIN Class CencmbRatiosCentral

package com.cydenex.ocen.combustibles.persistence.cont_comb;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This class is base persistence for table CENCMB_CONT_COMB_PAGOS.
 * It provides operations for basic database services.
 */
public class CencmbContCombPagos {

    //. +
    //. + Insert SQL
    //. +
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONT_COMB_PAGOS(N_CONT_COMB_PAGOS,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS_COMB,N_MONEDA,PORCENTAJE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
    //. +
    //. + Delete SQL
    //. +
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONT_COMB_PAGOS WHERE N_CONT_COMB_PAGOS=? AND OPTIMIST_LOCK=?";
    //. +
    //. + Read SQL
    //. +
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONT_COMB_PAGOS WHERE N_CONT_COMB_PAGOS=?";

    //. +
    //. + Atributes
    //. +

    private long nContCombPagos;

    /**
     * This attribute control if the value is null.
     */
    private boolean nContCombPagosNull = true;

    /**
     * This attribute control if value is modified or not.
     */
    private boolean nContCombPagosModified = false;

    /**
     * Get N_CONT_COMB_PAGOS value
     * @return This method returns long value found in N_CONT_COMB_PAGOS field
     */
    public long getNContCombPagos() {
        return nContCombPagos;
    }

    /**
     * Assign N_CONT_COMB_PAGOS value
     * @param _nContCombPagos This method assign long value to N_CONT_COMB_PAGOS field
     */
    public void setNContCombPagos(long _nContCombPagos) {
        nContCombPagos = _nContCombPagos;
        nContCombPagosModified = true;
        nContCombPagosNull = false;
    }

    /**
     * Null N_CONT_COMB_PAGOS value
     */
    public void setNullNContCombPagos() {
        nContCombPagos = 0;
        nContCombPagosModified = true;
        nContCombPagosNull = true;
    }

    /**
     * Summatory of nContCombPagos
     *
     * @param _connection A DB connection
     * @return the sum of the N_CONT_COMB_PAGOS field
     */
    public static double sumNContCombPagos(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONT_COMB_PAGOS");
    }

    /**
     * Identify if nContCombPagos is null
     *
     * @return true N_CONT_COMB_PAGOS field is null
     *         false N_CONT_COMB_PAGOS field is not null
     */
    public boolean isNullNContCombPagos() {
        return nContCombPagosNull;
    }

    private long nUsuario;

    /**
     * This attribute control if the value is null.
     */
    private boolean nUsuarioNull = true;

    /**
     * This attribute control if value is modified or not.
     */
    private boolean nUsuarioModified = false;

    /**
     * Get N_USUARIO value
     * @return This method returns long value found in N_USUARIO field
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * Assign N_USUARIO value
     * @param _nUsuario This method assign long value to N_USUARIO field
     */
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Null N_USUARIO value
     */
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Summatory of nUsuario
     *
     * @param _connection A DB connection
     * @return the sum of the N_USUARIO field
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Identify if nUsuario is null
     *
     * @return true N_USUARIO field is null
     *         false N_USUARIO field is not null
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    private Date fecHorAct;

    /**
     * This attribute control if the value is null.
     */
    private boolean fecHorActNull = true;

    /**
     * This attribute control if value is modified or not.
     */
    private boolean fecHorActModified = false;

    /**
     * Get FEC_HOR_ACT value
     * @return This method returns Date value found in FEC_HOR_ACT field
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Assign FEC_HOR_ACT value
     * @param _fecHorAct This method assign Date value to FEC_HOR_ACT field
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Assign FEC_HOR_ACT value
     * @param _fecHorAct This method assign Date value to FEC_HOR_ACT field
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Null FEC_HOR_ACT value
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Identify if fecHorAct is null
     *
     * @return true FEC_HOR_ACT field is null
     *         false FEC_HOR_ACT field is not null
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    private long optimistLock;

    /**
     * This attribute control if the value is null.
     */
    private boolean optimistLockNull = true;

    /**
     * This attribute control if value is modified or not.
     */
    private boolean optimistLockModified = false;

    /**
     * Get OPTIMIST_LOCK value
     * @return This method returns long value found in OPTIMIST_LOCK field
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Assign OPTIMIST_LOCK value
     * @param _optimistLock This method assign long value to OPTIMIST_LOCK field
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Null OPTIMIST_LOCK value
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Summatory of optimistLock
     *
     * @param _connection A DB connection
     * @return the sum of the OPTIMIST_LOCK field
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Identify if optimistLock is null
     *
     * @return true OPTIMIST_LOCK field is null
     *         false OPTIMIST_LOCK field is not null
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    private long nContratosComb;

    /**
     * This attribute control if the value is null.
     */
    private boolean nContratosCombNull = true;

    /**
     * This attribute control if value is modified or not.
     */
    private boolean nContratosCombModified = false;

    /**
     * Get N_CONTRATOS_COMB value
     * @return This method returns long value found in N_CONTRATOS_COMB field
     */
    public long getNContratosComb() {
        return nContratosComb;
    }

    /**
     * Assign N_CONTRATOS_COMB value
     * @param _nContratosComb This method assign long value to N_CONTRATOS_COMB field
     */
    public void setNContratosComb(long _nContratosComb) {
        nContratosComb = _nContratosComb;
        nContratosCombModified = true;
        nContratosCombNull = false;
    }

    /**
     * Null N_CONTRATOS_COMB value
     */
    public void setNullNContratosComb() {
        nContratosComb = 0;
        nContratosCombModified = true;
        nContratosCombNull = true;
    }

    /**
     * Summatory of nContratosComb
     *
     * @param _connection A DB connection
     * @return the sum of the N_CONTRATOS_COMB field
     */
    public static double sumNContratosComb(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONTRATOS_COMB");
    }

    /**
     * Identify if nContratosComb is null
     *
     * @return true N_CONTRATOS_COMB field is null
     *         false N_CONTRATOS_COMB field is not null
     */
    public boolean isNullNContratosComb() {
        return nContratosCombNull;
    }

    private long nMoneda;

    /**
     * This attribute control if the value is null.
     */
    private boolean nMonedaNull = true;

    /**
     * This attribute control if value is modified or not.
     */
    private boolean nMonedaModified = false;

    /**
     * Get N_MONEDA value
     * @return This method returns long value found in N_MONEDA field
     */
    public long getNMoneda() {
        return nMoneda;
    }

    /**
     * Assign N_MONEDA value
     * @param _nMoneda This method assign long value to N_MONEDA field
     */
    public void setNMoneda(long _nMoneda) {
        nMoneda = _nMoneda;
        nMonedaModified = true;
        nMonedaNull = false;
    }

    /**
     * Null N_MONEDA value
     */
    public void setNullNMoneda() {
        nMoneda = 0;
        nMonedaModified = true;
        nMonedaNull = true;
    }

    /**
     * Summatory of nMoneda
     *
     * @param _connection A DB connection
     * @return the sum of the N_MONEDA field
     */
    public static double sumNMoneda(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_MONEDA");
    }

    /**
     * Identify if nMoneda is null
     *
     * @return true N_MONEDA field is null
     *         false N_MONEDA field is not null
     */
    public boolean isNullNMoneda() {
        return nMonedaNull;
    }

    private double porcentaje;

    /**
     * This attribute control if the value is null.
     */
    private boolean porcentajeNull = true;

    /**
     * This attribute control if value is modified or not.
     */
    private boolean porcentajeModified = false;

    /**
     * Get PORCENTAJE value
     * @return This method returns double value found in PORCENTAJE field
     */
    public double getPorcentaje() {
        return porcentaje;
    }

    /**
     * Assign PORCENTAJE value
     * @param _porcentaje This method assign double value to PORCENTAJE field
     */
    public void setPorcentaje(double _porcentaje) {
        porcentaje = _porcentaje;
        porcentajeModified = true;
        porcentajeNull = false;
    }

    /**
     * Null PORCENTAJE value
     */
    public void setNullPorcentaje() {
        porcentaje = 0.0;
        porcentajeModified = true;
        porcentajeNull = true;
    }

    /**
     * Summatory of porcentaje
     *
     * @param _connection A DB connection
     * @return the sum of the PORCENTAJE field
     */
    public static double sumPorcentaje(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PORCENTAJE");
    }

    /**
     * Identify if porcentaje is null
     *
     * @return true PORCENTAJE field is null
     *         false PORCENTAJE field is not null
     */
    public boolean isNullPorcentaje() {
        return porcentajeNull;
    }

    /***********************************************************************
     * Common operations
     ***********************************************************************/

    /**
     * To obtain a the "deep copy" of row
     *
     * @return A Copy of an object CencmbContCombPagos
     */
    public CencmbContCombPagos copy() {
        CencmbContCombPagos newObj = new CencmbContCombPagos();

        if (nContCombPagosNull) {
            newObj.setNullNContCombPagos();
        } else {
            newObj.setNContCombPagos(getNContCombPagos());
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

        if (nContratosCombNull) {
            newObj.setNullNContratosComb();
        } else {
            newObj.setNContratosComb(getNContratosComb());
        }

        if (nMonedaNull) {
            newObj.setNullNMoneda();
        } else {
            newObj.setNMoneda(getNMoneda());
        }

        if (porcentajeNull) {
            newObj.setNullPorcentaje();
        } else {
            newObj.setPorcentaje(getPorcentaje());
        }

        return newObj;
    }

    /**
     * It clear the all flags of modification
     */
    protected void resetModifiedFlags() {
        // nContCombPagos flag
        nContCombPagosModified = false;

        // nUsuario flag
        nUsuarioModified = false;

        // fecHorAct flag
        fecHorActModified = false;

        // optimistLock flag
        optimistLockModified = false;

        // nContratosComb flag
        nContratosCombModified = false;

        // nMoneda flag
        nMonedaModified = false;

        // porcentaje flag
        porcentajeModified = false;
    }

    /**
     * It turn on the all flags of modification
     */
    protected void setModifiedFlags() {
        // nContCombPagos flag
        nContCombPagosModified = true;

        // nUsuario flag
        nUsuarioModified = true;

        // fecHorAct flag
        fecHorActModified = true;

        // optimistLock flag
        optimistLockModified = true;

        // nContratosComb flag
        nContratosCombModified = true;

        // nMoneda flag
        nMonedaModified = true;

        // porcentaje flag
        porcentajeModified = true;
    }

    /**
     * Insert a row with the modified columns
     *
     * @param _connection A DB connection
     * @return true once the row is inserted
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(105);
        StringBuffer strValues = new StringBuffer(21);
        char cFirstTime = ' ';
        if (!fecHorActModified) {
            // Initialize FEC_HOR_ACT column
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (nContCombPagosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONT_COMB_PAGOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_USUARIO");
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
        if (nContratosCombModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_CONTRATOS_COMB");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nMonedaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_MONEDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (porcentajeModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PORCENTAJE");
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
        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONT_COMB_PAGOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        // Execute query
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (nContCombPagosModified) {
                if (nContCombPagosNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nContCombPagos);
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nUsuario);
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (nContratosCombModified) {
                if (nContratosCombNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nContratosComb);
                iIndex++;
            }
            if (nMonedaModified) {
                if (nMonedaNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, nMoneda);
                iIndex++;
            }
            if (porcentajeModified) {
                if (porcentajeNull)
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex, porcentaje);
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Reset modify flags
        resetModifiedFlags();

        // Return ok
        return true;
    }

    /**
     * Insert a row with all columns
     *
     * @param _connection A DB connection
     * @return true once the row is inserted
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Execute query
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nContCombPagosNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nContCombPagos);
            iIndex++;
            if (nUsuarioNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nUsuario);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
            if (nContratosCombNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nContratosComb);
            iIndex++;
            if (nMonedaNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, nMoneda);
            iIndex++;
            if (porcentajeNull)
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex, porcentaje);
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Reset modify flags
        resetModifiedFlags();

        // Return ok
        return true;
    }

    /**
     * Update a row
     *
     * @param _connection A DB connection
     * @return true once the row is updated
     * @throws GcgcCorruptedRegisterException if no row matches the id and optimist lock
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(119);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (!fecHorActModified) {
            // Initialize FEC_HOR_ACT column
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (nContCombPagosModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONT_COMB_PAGOS");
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
        if (nContratosCombModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONTRATOS_COMB");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nMonedaModified) {
            strSet.append(cFirstTime);
            strSet.append("N_MONEDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (porcentajeModified) {
            strSet.append(cFirstTime);
            strSet.append("PORCENTAJE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            // Prepare sql command
            StringBuffer strSentence = new StringBuffer(80 + strSet.length());
            strSentence.append("UPDATE CENCMB_CONT_COMB_PAGOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_CONT_COMB_PAGOS=? AND OPTIMIST_LOCK=?");

            // Execute query
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (nContCombPagosModified) {
                    if (nContCombPagosNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nContCombPagos);
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if (nContratosCombModified) {
                    if (nContratosCombNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nContratosComb);
                    iIndex++;
                }
                if (nMonedaModified) {
                    if (nMonedaNull)
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, nMoneda);
                    iIndex++;
                }
                if (porcentajeModified) {
                    if (porcentajeNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex, porcentaje);
                    iIndex++;
                }

                // Set optimist locking
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, nContCombPagos);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    // Optimist Locking control
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_COMB_PAGOS");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }

            // Update optimist locking in memory
            setOptimistLock(lNextOptimistLock);

            // Reset modify flags
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Delete a row
     *
     * @param _connection A DB connection
     * @return true once the row is deleted
     * @throws GcgcCorruptedRegisterException if no row matches the id and optimist lock
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Execute query
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nContCombPagos);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                // Control OPTIMIST_LOCK
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_COMB_PAGOS");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Mark all columns as modified
        setModifiedFlags();

        // Return ok
        return true;
    }

    /**
     * Method to read a row in database and fill a current object
     *
     * @param _connection A DB connection
     * @param _nContCombPagos
     * @return A CencmbContCombPagos with the row of the DB, or null if not found
     */
    public static CencmbContCombPagos read(Connection _connection, long _nContCombPagos) throws SQLException {
        // Create read reference to receive information from database
        CencmbContCombPagos refCencmbContCombPagos = new CencmbContCombPagos();

        // Prepare statement
        PreparedStatement ps = null;
        int iIndex = 1;

        // Execute query
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nContCombPagos);
        iIndex++;
        ResultSet rs = ps.executeQuery();

        // Extract from result set only the first row in this case
        if (rs.next()) {
            refCencmbContCombPagos.loadResultSet(rs);
        } else { // we dont have a record
            refCencmbContCombPagos = null;
        }

        // Close prepared statement
        ps.close();

        // Returns the CencmbContCombPagos
        return refCencmbContCombPagos;
    }

    /********************************************************************
     * Aditional operation for extract information of database and set
     * into this bean.
     ********************************************************************/

    /**
     * Load resulset information into current bean
     *
     * @param _rs A ResultSet with data
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // nContCombPagos field
        nContCombPagos = _rs.getLong("N_CONT_COMB_PAGOS");
        nContCombPagosNull = _rs.wasNull();

        // nUsuario field
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();

        // fecHorAct field
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();

        // optimistLock field
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        // nContratosComb field
        nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
        nContratosCombNull = _rs.wasNull();

        // nMoneda field
        nMoneda = _rs.getLong("N_MONEDA");
        nMonedaNull = _rs.wasNull();

        // porcentaje field
        porcentaje = _rs.getDouble("PORCENTAJE");
        porcentajeNull = _rs.wasNull();

        // All flags to false, because data was just loaded
        resetModifiedFlags();
    }

    /**
     * Search rows by criteria
     *
     * @param _connection A DB connection
     * @param _where A WHERE QUERY
     * @param _sort A ORDER BY QUERY
     * @return A Vector object with CencmbContCombPagos elements inside
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // Declare query
        String query = "SELECT * FROM CENCMB_CONT_COMB_PAGOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        // Execute query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Process each row
        Vector myCencmbContCombPagoses = new Vector();
        while (ls_rs.next()) {
            // Create object for adding
            CencmbContCombPagos myCencmbContCombPagos = new CencmbContCombPagos();

            // Load information
            myCencmbContCombPagos.loadResultSet(ls_rs);

            // Add bean to vector
            myCencmbContCombPagoses.addElement(myCencmbContCombPagos);
        }
        ls_rs.close();
        myStatement.close();

        // Return vector
        return myCencmbContCombPagoses;
    }

    /**
     * Search rows by criteria in iterator mode
     *
     * @param _connection A DB connection
     * @param _where A WHERE QUERY
     * @param _sort A ORDER BY QUERY
     * @return A ISQLIterator object with CencmbContCombPagos elements inside
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // Declare query
        String query = "SELECT * FROM CENCMB_CONT_COMB_PAGOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        // Execute query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Wrap the result set in an iterator
        ISQLIterator itCencmbContCombPagoses = new SQLIterator(ls_rs);

        // Return iterator
        return itCencmbContCombPagoses;
    }

    /**
     * Count by criteria
     *
     * @param _connection A DB connection
     * @param _where A WHERE QUERY
     * @return the record number found by where QUERY
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // Declare query
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_COMB_PAGOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        // Execute query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        // Return count
        return ll_recordCount;
    }

    /**
     * Sum by criteria
     *
     * @param _connection A DB connection
     * @param _where A WHERE QUERY
     * @param _columnName A column from table
     * @return the sum of the column over the rows found by where QUERY
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Declare query
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_COMB_PAGOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        // Execute query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        // Return sum
        return ld_sumatory;
    }

    /**
     * Internal function to calc an aggregate function
     *
     * @param _connection A DB connection
     * @param _where A WHERE QUERY
     * @param _columnName A column from table
     * @param _function A function
     * @return the object found from QUERY
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
            String _function) throws SQLException {
        // Declare query
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_COMB_PAGOS ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        // Execute query
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Take result
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");

            // Numeric results are returned as Double
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }

            // Timestamp results are returned as Date
            if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        // Return object result
        return obj_result;
    }

    /**
     * Max by criteria
     *
     * @param _connection A DB connection
     * @param _where A WHERE QUERY
     * @param _columnName A column from table
     * @return the greater value from column
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Min by criteria
     *
     * @param _connection A DB connection
     * @param _where A WHERE QUERY
     * @param _columnName A column from table
     * @return the lower value from column
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Method for get the new ID for link another table
     *
     * @param _connection A DB connection
     */
    public void newId(Connection _connection) throws SQLException {
        // Set the new Id to N_CONT_COMB_PAGOS
        setNContCombPagos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
                "CENCMB_SEQ_CONT_COMB_PAGOS", this.getClass().getName(), _connection));
    }

    /**
     * Method for get the new ID for link another table
     */
    public void newId() throws SQLException {
        // Obtain connection from Pool
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();

            // Get new ID
            newId(conn);
        } finally {
            if (conn != null)
                // Release connection
                refPool.freeConnection(conn);
        }
    }

    /**
     * Internal class to use with searchIterator method
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }

        @Override
        public Object next() throws SQLException {
            if (hasNext()) {
                // Create object for adding and add it to list
                CencmbContCombPagos myCencmbContCombPagos = new CencmbContCombPagos();
                myCencmbContCombPagos.loadResultSet(rs);
                ne = rs.next();
                return myCencmbContCombPagos;
            } else {
                throw new NoSuchElementException();
            }
        }

        @Override
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}

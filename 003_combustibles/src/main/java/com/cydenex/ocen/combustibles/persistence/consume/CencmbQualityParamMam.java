package com.cydenex.ocen.combustibles.persistence.consume;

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
 * class to manage table CENCMB_QUALITY_PARAM_MAM.
 */
public class CencmbQualityParamMam {

    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENCMB_QUALITY_PARAM_MAM(N_QUALITY_PARAM_MAM,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,TIPO_COMBUSTIBLE,SUBTIPO_COMBUSTIBLE,COMBUSTIBLE,COD_PARAMETRO,ORDEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE = 
        "DELETE FROM CENCMB_QUALITY_PARAM_MAM WHERE N_QUALITY_PARAM_MAM=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = 
        "SELECT * FROM CENCMB_QUALITY_PARAM_MAM WHERE N_QUALITY_PARAM_MAM=?";

    private long nQualityParamMam;

    private boolean nQualityParamMamNull = true;

    private boolean nQualityParamMamModified = false;

    private long nUsuario;

    private boolean nUsuarioNull = true;

    private boolean nUsuarioModified = false;

    private Date fecHorAct;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;

    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    private long codCentral;

    private boolean codCentralNull = true;

    private boolean codCentralModified = false;

    private long tipoCombustible;

    private boolean tipoCombustibleNull = true;

    private boolean tipoCombustibleModified = false;

    private long subtipoCombustible;

    private boolean subtipoCombustibleNull = true;

    private boolean subtipoCombustibleModified = false;

    private long combustible;

    private boolean combustibleNull = true;

    private boolean combustibleModified = false;

    private long codParametro;

    private boolean codParametroNull = true;

    private boolean codParametroModified = false;

    private long orden;

    private boolean ordenNull = true;

    private boolean ordenModified = false;

    /**
     * get_NQualityParamMam
     *
     * @return long - value
     */
    public long getNQualityParamMam() {
        return nQualityParamMam;
    }

    /**
     * set_NQualityParamMam
     *
     * @param _nQualityParamMam - new value
     */
    public void setNQualityParamMam(long _nQualityParamMam) {
        nQualityParamMam = _nQualityParamMam;
        nQualityParamMamModified = true;
        nQualityParamMamNull = false;
    }

    /**
     * setNull_NQualityParamMam
     */
    public void setNullNQualityParamMam() {
        nQualityParamMam = 0;
        nQualityParamMamModified = true;
        nQualityParamMamNull = true;
    }

    /**
     * Sumatory of the column N_QUALITY_PARAM_MAM.
     *
     * @param _connection - DB connection
     * @param _where - where clause
     * @return double - Sumatory.
     * @throws SQLException on errors
     */
    public static double sumNQualityParamMam(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_QUALITY_PARAM_MAM");
    }

    /**
     * getNullN_QUALITY_PARAM_MAM
     *
     * @return boolean - value
     */
    public boolean isNullNQualityParamMam() {
        return nQualityParamMamNull;
    }

    /**
     * get_NUsuario
     *
     * @return long - value
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * set_NUsuario
     *
     * @param _nUsuario - new value
     */
    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * setNull_NUsuario
     */
    public void setNullNUsuario() {
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Sumatory of the column N_USUARIO.
     *
     * @param _connection - DB connection
     * @param _where - where clause
     * @return double - Sumatory.
     * @throws SQLException on errors
     */
    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * getNullN_USUARIO
     *
     * @return boolean - value
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * get_FecHorAct
     *
     * @return Date - value
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * set_FecHorAct
     *
     * @param _fecHorAct - new value
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * set_FecHorAct
     *
     * @param _fecHorAct - new value
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * setNull_FecHorAct
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * getNullFEC_HOR_ACT
     *
     * @return boolean - value
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * get_OptimistLock
     *
     * @return long - value
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * set_OptimistLock
     *
     * @param _optimistLock - new value
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * setNull_OptimistLock
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sumatory of the column OPTIMIST_LOCK.
     *
     * @param _connection - DB connection
     * @param _where - where clause
     * @return double - Sumatory.
     * @throws SQLException on errors
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * getNullOPTIMIST_LOCK
     *
     * @return boolean - value
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * get_CodCentral
     *
     * @return long - value
     */
    public long getCodCentral() {
        return codCentral;
    }

    /**
     * set_CodCentral
     *
     * @param _codCentral - new value
     */
    public void setCodCentral(long _codCentral) {
        codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }

    /**
     * setNull_CodCentral
     */
    public void setNullCodCentral() {
        codCentral = 0;
        codCentralModified = true;
        codCentralNull = true;
    }

    /**
     * Sumatory of the column COD_CENTRAL.
     *
     * @param _connection - DB connection
     * @param _where - where clause
     * @return double - Sumatory.
     * @throws SQLException on errors
     */
    public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_CENTRAL");
    }

    /**
     * getNullCOD_CENTRAL
     *
     * @return boolean - value
     */
    public boolean isNullCodCentral() {
        return codCentralNull;
    }

    /**
     * get_TipoCombustible
     *
     * @return long - value
     */
    public long getTipoCombustible() {
        return tipoCombustible;
    }

    /**
     * set_TipoCombustible
     *
     * @param _tipoCombustible - new value
     */
    public void setTipoCombustible(long _tipoCombustible) {
        tipoCombustible = _tipoCombustible;
        tipoCombustibleModified = true;
        tipoCombustibleNull = false;
    }

    /**
     * setNull_TipoCombustible
     */
    public void setNullTipoCombustible() {
        tipoCombustible = 0;
        tipoCombustibleModified = true;
        tipoCombustibleNull = true;
    }

    /**
     * Sumatory of the column TIPO_COMBUSTIBLE.
     *
     * @param _connection - DB connection
     * @param _where - where clause
     * @return double - Sumatory.
     * @throws SQLException on errors
     */
    public static double sumTipoCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "TIPO_COMBUSTIBLE");
    }

    /**
     * getNullTIPO_COMBUSTIBLE
     *
     * @return boolean - value
     */
    public boolean isNullTipoCombustible() {
        return tipoCombustibleNull;
    }

    /**
     * get_SubtipoCombustible
     *
     * @return long - value
     */
    public long getSubtipoCombustible() {
        return subtipoCombustible;
    }

    /**
     * set_SubtipoCombustible
     *
     * @param _subtipoCombustible - new value
     */
    public void setSubtipoCombustible(long _subtipoCombustible) {
        subtipoCombustible = _subtipoCombustible;
        subtipoCombustibleModified = true;
        subtipoCombustibleNull = false;
    }

    /**
     * setNull_SubtipoCombustible
     */
    public void setNullSubtipoCombustible() {
        subtipoCombustible = 0;
        subtipoCombustibleModified = true;
        subtipoCombustibleNull = true;
    }

    /**
     * Sumatory of the column SUBTIPO_COMBUSTIBLE.
     *
     * @param _connection - DB connection
     * @param _where - where clause
     * @return double - Sumatory.
     * @throws SQLException on errors
     */
    public static double sumSubtipoCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "SUBTIPO_COMBUSTIBLE");
    }

    /**
     * getNullSUBTIPO_COMBUSTIBLE
     *
     * @return boolean - value
     */
    public boolean isNullSubtipoCombustible() {
        return subtipoCombustibleNull;
    }

    /**
     * get_Combustible
     *
     * @return long - value
     */
    public long getCombustible() {
        return combustible;
    }

    /**
     * set_Combustible
     *
     * @param _combustible - new value
     */
    public void setCombustible(long _combustible) {
        combustible = _combustible;
        combustibleModified = true;
        combustibleNull = false;
    }

    /**
     * setNull_Combustible
     */
    public void setNullCombustible() {
        combustible = 0;
        combustibleModified = true;
        combustibleNull = true;
    }

    /**
     * Sumatory of the column COMBUSTIBLE.
     *
     * @param _connection - DB connection
     * @param _where - where clause
     * @return double - Sumatory.
     * @throws SQLException on errors
     */
    public static double sumCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COMBUSTIBLE");
    }

    /**
     * getNullCOMBUSTIBLE
     *
     * @return boolean - value
     */
    public boolean isNullCombustible() {
        return combustibleNull;
    }

    /**
     * get_CodParametro
     *
     * @return long - value
     */
    public long getCodParametro() {
        return codParametro;
    }

    /**
     * set_CodParametro
     *
     * @param _codParametro - new value
     */
    public void setCodParametro(long _codParametro) {
        codParametro = _codParametro;
        codParametroModified = true;
        codParametroNull = false;
    }

    /**
     * setNull_CodParametro
     */
    public void setNullCodParametro() {
        codParametro = 0;
        codParametroModified = true;
        codParametroNull = true;
    }

    /**
     * Sumatory of the column COD_PARAMETRO.
     *
     * @param _connection - DB connection
     * @param _where - where clause
     * @return double - Sumatory.
     * @throws SQLException on errors
     */
    public static double sumCodParametro(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_PARAMETRO");
    }

    /**
     * getNullCOD_PARAMETRO
     *
     * @return boolean - value
     */
    public boolean isNullCodParametro() {
        return codParametroNull;
    }

    /**
     * get_Orden
     *
     * @return long - value
     */
    public long getOrden() {
        return orden;
    }

    /**
     * set_Orden
     *
     * @param _orden - new value
     */
    public void setOrden(long _orden) {
        orden = _orden;
        ordenModified = true;
        ordenNull = false;
    }

    /**
     * setNull_Orden
     */
    public void setNullOrden() {
        orden = 0;
        ordenModified = true;
        ordenNull = true;
    }

    /**
     * Sumatory of the column ORDEN.
     *
     * @param _connection - DB connection
     * @param _where - where clause
     * @return double - Sumatory.
     * @throws SQLException on errors
     */
    public static double sumOrden(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ORDEN");
    }

    /**
     * getNullORDEN
     *
     * @return boolean - value
     */
    public boolean isNullOrden() {
        return ordenNull;
    }

    /**
     * Copies the object values.
     * The OPTIMISTICLOCK value is copied directly (without autoincrement).
     * @return CencmbQualityParamMam -  the object copy.
     */
    public CencmbQualityParamMam copy() {
        CencmbQualityParamMam newObj = new CencmbQualityParamMam();

        if(nQualityParamMamNull) newObj.setNullNQualityParamMam(); else newObj.setNQualityParamMam(getNQualityParamMam());
        if(nUsuarioNull) newObj.setNullNUsuario(); else newObj.setNUsuario(getNUsuario());
        if(fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(getFecHorAct());
        if(optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
        if(codCentralNull) newObj.setNullCodCentral(); else newObj.setCodCentral(getCodCentral());
        if(tipoCombustibleNull) newObj.setNullTipoCombustible(); else newObj.setTipoCombustible(getTipoCombustible());
        if(subtipoCombustibleNull) newObj.setNullSubtipoCombustible(); else newObj.setSubtipoCombustible(getSubtipoCombustible());
        if(combustibleNull) newObj.setNullCombustible(); else newObj.setCombustible(getCombustible());
        if(codParametroNull) newObj.setNullCodParametro(); else newObj.setCodParametro(getCodParametro());
        if(ordenNull) newObj.setNullOrden(); else newObj.setOrden(getOrden());
        return newObj;
    }

    /**
     * Resets all modified flags for each attribute.
     * Called to reactualice changes after one table operation.
     */
    protected void resetModifiedFlags() {
             nQualityParamMamModified = false;
             nUsuarioModified = false;
             fecHorActModified = false;
             optimistLockModified = false;
             codCentralModified = false;
             tipoCombustibleModified = false;
             subtipoCombustibleModified = false;
             combustibleModified = false;
             codParametroModified = false;
             ordenModified = false;
    }

    /**
     * Set all the column containers as modified.
     */
    protected void setModifiedFlags() {
             nQualityParamMamModified = true;
             nUsuarioModified = true;
             fecHorActModified = true;
             optimistLockModified = true;
             codCentralModified = true;
             tipoCombustibleModified = true;
             subtipoCombustibleModified = true;
             combustibleModified = true;
             codParametroModified = true;
             ordenModified = true;
    }

    /**
     * Inserts a row using the connection param.
     * Inserts only columns which are modified.
     *
     * @param _connection - DB connection
     * @return boolean - Result of the operation
     * @throws SQLException on errors
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(157);
        StringBuffer strValues = new StringBuffer(30);
        // Helper variable to concatenate commas to column names or values
        char cFirstTime = ' ';

        // Set default values
        if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));

        // Insert all modified columns names and values
        if (nQualityParamMamModified){
            strColumns.append(cFirstTime).append('\"').append("N_QUALITY_PARAM_MAM").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (nUsuarioModified){
            strColumns.append(cFirstTime).append('\"').append("N_USUARIO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified){
            strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codCentralModified){
            strColumns.append(cFirstTime).append('\"').append("COD_CENTRAL").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (tipoCombustibleModified){
            strColumns.append(cFirstTime).append('\"').append("TIPO_COMBUSTIBLE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (subtipoCombustibleModified){
            strColumns.append(cFirstTime).append('\"').append("SUBTIPO_COMBUSTIBLE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (combustibleModified){
            strColumns.append(cFirstTime).append('\"').append("COMBUSTIBLE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codParametroModified){
            strColumns.append(cFirstTime).append('\"').append("COD_PARAMETRO").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (ordenModified){
            strColumns.append(cFirstTime).append('\"').append("ORDEN").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';


        // Build the sentence with the modified columns and values
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_QUALITY_PARAM_MAM(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        // Execute the sentence
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // Sets the values to the prepared statement
            if (nQualityParamMamModified) {
                if (nQualityParamMamNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, nQualityParamMam);
                iIndex++;
            }

            if (nUsuarioModified) {
                if (nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, nUsuario);
                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }

            if (codCentralModified) {
                if (codCentralNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, codCentral);
                iIndex++;
            }

            if (tipoCombustibleModified) {
                if (tipoCombustibleNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, tipoCombustible);
                iIndex++;
            }

            if (subtipoCombustibleModified) {
                if (subtipoCombustibleNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, subtipoCombustible);
                iIndex++;
            }

            if (combustibleModified) {
                if (combustibleNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, combustible);
                iIndex++;
            }

            if (codParametroModified) {
                if (codParametroNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, codParametro);
                iIndex++;
            }

            if (ordenModified) {
                if (ordenNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, orden);
                iIndex++;
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Reset the modification flags
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts a row using the connection param.
     * Inserts all the columns even if they are not modified.
     *
     * @param _connection - DB connection
     * @return boolean - Result of the operation
     * @throws SQLException on errors
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // Execute the sentence (insertAll)
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Sets the values to the prepared statement
            if (nQualityParamMamNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, nQualityParamMam);
            iIndex++;

            if (nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, nUsuario);
            iIndex++;

            if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;

            if (codCentralNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, codCentral);
            iIndex++;

            if (tipoCombustibleNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, tipoCombustible);
            iIndex++;

            if (subtipoCombustibleNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, subtipoCombustible);
            iIndex++;

            if (combustibleNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, combustible);
            iIndex++;

            if (codParametroNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, codParametro);
            iIndex++;

            if (ordenNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, orden);
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Reset the modification flags
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates a row using the connection param.
     * Updates only columns which are modified.
     * Uses optimist locking.
     *
     * @param _connection - DB connection
     * @return boolean - Result of the operation
     * @throws SQLException on errors
     * @throws GcgcCorruptedRegisterException on errors
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(177);
        // Helper variable to concatenate commas to column names or values
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        // Set default values
        if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));

        // Add all modified columns to the SET clause
        if (nQualityParamMamModified) {
            strSet.append(cFirstTime).append("N_QUALITY_PARAM_MAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (nUsuarioModified) {
            strSet.append(cFirstTime).append("N_USUARIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codCentralModified) {
            strSet.append(cFirstTime).append("COD_CENTRAL").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (tipoCombustibleModified) {
            strSet.append(cFirstTime).append("TIPO_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (subtipoCombustibleModified) {
            strSet.append(cFirstTime).append("SUBTIPO_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (combustibleModified) {
            strSet.append(cFirstTime).append("COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codParametroModified) {
            strSet.append(cFirstTime).append("COD_PARAMETRO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (ordenModified) {
            strSet.append(cFirstTime).append("ORDEN").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }


        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // If any column for this table has been updated
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(84 + strSet.length());

            // Build the update sentence
            strSentence.append("UPDATE CENCMB_QUALITY_PARAM_MAM SET ").append(strSet);

            // Where clause with the keys and the optimist locks
            strSentence.append(" WHERE N_QUALITY_PARAM_MAM=? AND OPTIMIST_LOCK=?");

            // Update perform
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                // create prepared statement associated with connection
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Built of the preparedStatement
                if (nQualityParamMamModified) {
                    if (nQualityParamMamNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, nQualityParamMam);
                    iIndex++;
                }

                if (nUsuarioModified) {
                    if (nUsuarioNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, nUsuario);
                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }

                if (codCentralModified) {
                    if (codCentralNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, codCentral);
                    iIndex++;
                }

                if (tipoCombustibleModified) {
                    if (tipoCombustibleNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, tipoCombustible);
                    iIndex++;
                }

                if (subtipoCombustibleModified) {
                    if (subtipoCombustibleNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, subtipoCombustible);
                    iIndex++;
                }

                if (combustibleModified) {
                    if (combustibleNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, combustible);
                    iIndex++;
                }

                if (codParametroModified) {
                    if (codParametroNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, codParametro);
                    iIndex++;
                }

                if (ordenModified) {
                    if (ordenNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, orden);
                    iIndex++;
                }

                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;


                // Where clause. The primary keys
                psUpdate.setLong(iIndex, nQualityParamMam); iIndex++;

                // Where clause. The optimist lock: We can't update a row if some other user has changed
                // the row. We check this by inserting the abandoned (old) value of the optimist lock in the index.
                // If the row was changed before, the optimist lock has changed, so, the update will affect 0 rows.
                psUpdate.setLong(iIndex, optimistLock);

                // execute update
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_QUALITY_PARAM_MAM");
                }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            setOptimistLock(lNextOptimistLock);

            // Reset the modification flags
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes a row using the connection param
     * Uses optimist locking.
     *
     * @param _connection - DB connection
     * @return boolean - Result of the operation
     * @throws SQLException on errors
     * @throws GcgcCorruptedRegisterException on errors
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // delete perform
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);

            // primary key columns
            ps.setLong(iIndex, nQualityParamMam); iIndex++;
            ps.setLong(iIndex, optimistLock); // Ensures the row has not been updated before

            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_QUALITY_PARAM_MAM");
            }
        } finally {
            if (ps != null) ps.close();
        }

        // Mark all columns as modified
        setModifiedFlags();
        return true;
    }

    /**
     * Populates the object data members with the
     * row of the key columns.
     * Returns an instance of this class.

     * @param _nQualityParamMam - Key column
     * @param _connection - DB connection
     * @return CencmbQualityParamMam - transferences entity
     * @throws SQLException on error
     */
    public static CencmbQualityParamMam read(Connection _connection, long _nQualityParamMam) throws SQLException {
        CencmbQualityParamMam refCencmbQualityParamMam = new CencmbQualityParamMam();
        // Execute the sentence
        PreparedStatement ps = null;
        int iIndex = 1;
        // set key values on read
        ps = _connection.prepareStatement(SQL_READ);
        // Read columns
        ps.setLong(iIndex, _nQualityParamMam); iIndex++;
        ResultSet rs = ps.executeQuery();
        // Copy resulSet data to object data members
        if (rs.next()) {
            refCencmbQualityParamMam.loadResultSet(rs);
        } else {
            // The key doesn't exists
            refCencmbQualityParamMam = null;
        }
        ps.close();
        return refCencmbQualityParamMam;
    }

    /**
     * Populates the object data with the resultSet row.
     *
     * @param _rs ResultSet
     * @throws SQLException on errors
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Load the row data
        nQualityParamMam = _rs.getLong("N_QUALITY_PARAM_MAM");
        nQualityParamMamNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); else fecHorAct = null;
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();
        tipoCombustible = _rs.getLong("TIPO_COMBUSTIBLE");
        tipoCombustibleNull = _rs.wasNull();
        subtipoCombustible = _rs.getLong("SUBTIPO_COMBUSTIBLE");
        subtipoCombustibleNull = _rs.wasNull();
        combustible = _rs.getLong("COMBUSTIBLE");
        combustibleNull = _rs.wasNull();
        codParametro = _rs.getLong("COD_PARAMETRO");
        codParametroNull = _rs.wasNull();
        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();
        // Reset the modification flags
        resetModifiedFlags();
    }

    /**
     * Search for a vector of CencmbQualityParamMames.
     *
     * @param _connection - DB connection
     * @param _where String. WHERE sentence.
     * @param _sort String. ORDER BY sentence.
     * @return Vector - Vector of CENCMB_QUALITY_PARAM_MAM
     * @throws SQLException on errors
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_QUALITY_PARAM_MAM ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort  + " ";
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            Vector<CencmbQualityParamMam> myCencmbQualityParamMames = new Vector<CencmbQualityParamMam>();
        while (ls_rs.next())  {
            CencmbQualityParamMam myCencmbQualityParamMam = new CencmbQualityParamMam();
            myCencmbQualityParamMam.loadResultSet(ls_rs);
            myCencmbQualityParamMames.addElement(myCencmbQualityParamMam);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbQualityParamMames;
    }

    /**
     * searchIterator.
     *
     * @param _connection - Connection to the DB.
     * @param _where      - Sentence where.
     * @param _sort       - The sort columns.
     * @return ISQLIterator - iterator
     * @throws SQLException on errors
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_QUALITY_PARAM_MAM ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort  + " ";
            Statement myStatement = _connection.createStatement();
            ResultSet ls_rs = myStatement.executeQuery(query);
            ISQLIterator itCencmbQualityParamMames = new SQLIterator(ls_rs);
        return itCencmbQualityParamMames;
    }

    /**
     * countByCriteria.
     *
     * @param _connection - Connection to the DB.
     * @param _where - Sentence where.
     * @return long - The amount of records
     * @throws SQLException on errors
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_QUALITY_PARAM_MAM ";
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
     * Sumatory of all the elements in a column.
     *
     * @param _connection Connection to connect with the DB.
     * @param _where The sentence where to restrict the sentence.
     * @param _columnName The name of the column.
     * @return double sumatory.
     * @throws SQLException on error
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_QUALITY_PARAM_MAM ";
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
     * functionByCriteria: Executes functions as max, min...
     *
     * @param _connection - Connection to connect with the DB.
     * @param _where - The sentence where to restrict the sentence.
     * @param _columnName - The name of the column.
     * @param _function - The name of the function.
     * @return Object - The object generated by the function.
     * @throws SQLException on error
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_QUALITY_PARAM_MAM ";
        if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the maximum value of the column.
     *
     * @param _connection - Connection to connect with the DB.
     * @param _where - The sentence where to restrict the sentence.
     * @param _columnName - The name of the column.
     * @return Object - The object with the result.
     * @throws SQLException on error
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the minimum value of the column.
     *
     * @param _connection - Connection to connect with the DB.
     * @param _where - The sentence where to restrict the sentence.
     * @param _columnName - The name of the column.
     * @return Object - The object with the result.
     * @throws SQLException on error
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generates a new id from the generator of secuences.
     *
     * @param _connection - Connection to connect with the DB.
     * @throws SQLException on error
     */
    public void newId(Connection _connection) throws SQLException {
        setNQualityParamMam(SequenceGeneratorManager.getInstance().getDefaultGenerator().
                            getSequence("CENCMB_SEQ_QUALITY_PARAM_MAM", getClass().getName(), _connection));
    }

    /**
     * Generates a new id from the generator of secuences, using the default connection.
     *
     * @throws SQLException on error
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }

    /**
     * Inner class SQLIterator.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean   ne;

        /**
         * Constructor with a result set.
         *
         * @param _rs - ResultSet
         * @throws SQLException on errors
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Returns "true" if the iteration has more elements.
         *
         * @return boolean - True if the iteration has more elements.
         * @throws SQLException on errors
         */
        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Returns the next element in the iteration.
         *
         * @return Object - The element picked up
         * @throws SQLException on errors
         */
        @Override
        public Object next() throws SQLException {
            if(hasNext()) {
                CencmbQualityParamMam myCencmbQualityParamMam = new CencmbQualityParamMam();
                myCencmbQualityParamMam.loadResultSet(rs);
                ne = rs.next();
                return myCencmbQualityParamMam;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes the result set and its statement.
         *
         * @throws SQLException on errors
         */
        @Override
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}

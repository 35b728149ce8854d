package com.cydenex.ocen.combustibles.persistence.common;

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
 * Persistent Class for table CENCMB_ALARMAS_CALIDAD.
 * 
 */
public class CencmbAlarmasCalidad {

    /**
     * SQL INSERT ALL command.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO "
            + "CENCMB_ALARMAS_CALIDAD"
            + "(N_ALARMAS_CALIDAD,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,COD_PARAMETRO,COD_FORMULA,OPTIMIST_LOCK) " + "VALUES"
            + "(?,?,?,?,?,?,?)";

    /**
     * SQL DELETE command.
     */
    private static final String SQL_DELETE = "DELETE FROM "
            + "CENCMB_ALARMAS_CALIDAD" + " WHERE " + "N_ALARMAS_CALIDAD=?"
            + " AND OPTIMIST_LOCK=?";

    /**
     * SQL READ command.
     */
    private static final String SQL_READ = "SELECT * FROM "
            + "CENCMB_ALARMAS_CALIDAD" + " WHERE " + "N_ALARMAS_CALIDAD=?";

    /**
     * N_ALARMAS_CALIDAD Value.
     */
    private long nAlarmasCalidad;

    /**
     * N_ALARMAS_CALIDAD null indicator.
     */
    private boolean nAlarmasCalidadNull = true;

    /**
     * N_ALARMAS_CALIDAD modified indicator.
     */
    private boolean nAlarmasCalidadModified = false;

    /**
     * N_USUARIO Value.
     */
    private long nUsuario;

    /**
     * N_USUARIO null indicator.
     */
    private boolean nUsuarioNull = true;

    /**
     * N_USUARIO modified indicator.
     */
    private boolean nUsuarioModified = false;

    /**
     * FEC_HOR_ACT Value.
     */
    private Date fecHorAct;

    /**
     * FEC_HOR_ACT null indicator.
     */
    private boolean fecHorActNull = true;

    /**
     * FEC_HOR_ACT modified indicator.
     */
    private boolean fecHorActModified = false;

    /**
     * OPTIMIST_LOCK Value.
     */
    private long optimistLock;

    /**
     * OPTIMIST_LOCK null indicator.
     */
    private boolean optimistLockNull = true;

    /**
     * OPTIMIST_LOCK modified indicator.
     */
    private boolean optimistLockModified = false;

    /**
     * COD_CENTRAL Value.
     */
    private long codCentral;

    /**
     * COD_CENTRAL null indicator.
     */
    private boolean codCentralNull = true;

    /**
     * COD_CENTRAL modified indicator.
     */
    private boolean codCentralModified = false;

    /**
     * COD_PARAMETRO Value.
     */
    private long codParametro;

    /**
     * COD_PARAMETRO null indicator.
     */
    private boolean codParametroNull = true;

    /**
     * COD_PARAMETRO modified indicator.
     */
    private boolean codParametroModified = false;

    /**
     * COD_FORMULA Value.
     */
    private long codFormula;

    /**
     * COD_FORMULA null indicator.
     */
    private boolean codFormulaNull = true;

    /**
     * COD_FORMULA modified indicator.
     */
    private boolean codFormulaModified = false;

    /**
     * Get method for N_ALARMAS_CALIDAD field.
     * 
     * @return N_ALARMAS_CALIDAD Value
     */
    public long getNAlarmasCalidad() {
        return nAlarmasCalidad;
    }

    /**
     * Set method for N_ALARMAS_CALIDAD field.
     * 
     * @param _nAlarmasCalidad
     *            Value for N_ALARMAS_CALIDAD field.
     */
    public void setNAlarmasCalidad(final long _nAlarmasCalidad) {
        this.nAlarmasCalidad = _nAlarmasCalidad;
        nAlarmasCalidadModified = true;
        nAlarmasCalidadNull = false;
    }

    /**
     * Sets to null the value for N_ALARMAS_CALIDAD field.
     */
    public void setNullNAlarmasCalidad() {
        this.nAlarmasCalidad = 0;
        nAlarmasCalidadModified = true;
        nAlarmasCalidadNull = true;
    }

    /**
     * Get the sum DBMS Function for N_ALARMAS_CALIDAD field.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword.
     * @return Table column without function overhead.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public static double sumNAlarmasCalidad(final Connection _connection, final String _where) throws SQLException {
        return CencmbAlarmasCalidad.sumByCriteria(_connection, _where, "N_ALARMAS_CALIDAD");
    }

    /**
     * Return the status of the null value for N_ALARMAS_CALIDAD field.
     * 
     * @return null indicator for N_ALARMAS_CALIDAD field.
     */
    public boolean isNullNAlarmasCalidad() {
        return nAlarmasCalidadNull;
    }

    /**
     * Get method for N_USUARIO field.
     * 
     * @return N_USUARIO Value
     */
    public long getNUsuario() {
        return nUsuario;
    }

    /**
     * Set method for N_USUARIO field.
     * 
     * @param _nUsuario
     *            Value for N_USUARIO field.
     */
    public void setNUsuario(final long _nUsuario) {
        this.nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    /**
     * Sets to null the value for N_USUARIO field.
     */
    public void setNullNUsuario() {
        this.nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    /**
     * Get the sum DBMS Function for N_USUARIO field.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword.
     * @return Table column without function overhead.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public static double sumNUsuario(final Connection _connection, final String _where) throws SQLException {
        return CencmbAlarmasCalidad.sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /**
     * Return the status of the null value for N_USUARIO field.
     * 
     * @return null indicator for N_USUARIO field.
     */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * Get method for FEC_HOR_ACT field.
     * 
     * @return FEC_HOR_ACT Value
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Set method for FEC_HOR_ACT field.
     * 
     * @param _fecHorAct
     *            Value for FEC_HOR_ACT field.
     * @see #setFecHorActExtended(Date)
     */
    public void setFecHorAct(final Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
     * Set method for FEC_HOR_ACT field.
     * 
     * @param _fecHorAct
     *            Value for FEC_HOR_ACT field.
     * @see #setFecHorAct(Date)
     */
    public void setFecHorActExtended(final Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    /**
     * Sets to null the value for FEC_HOR_ACT field.
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * Return the status of the null value for FEC_HOR_ACT field.
     * 
     * @return null indicator for FEC_HOR_ACT field.
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * Get method for OPTIMIST_LOCK field.
     * 
     * @return OPTIMIST_LOCK Value
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Set method for OPTIMIST_LOCK field.
     * 
     * @param _optimistLock
     *            Value for OPTIMIST_LOCK field.
     */
    public void setOptimistLock(final long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Sets to null the value for OPTIMIST_LOCK field.
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Get the sum DBMS Function for OPTIMIST_LOCK field.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword.
     * @return Table column without function overhead.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
        return CencmbAlarmasCalidad.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * Return the status of the null value for OPTIMIST_LOCK field.
     * 
     * @return null indicator for OPTIMIST_LOCK field.
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Get method for COD_CENTRAL field.
     * 
     * @return COD_CENTRAL Value
     */
    public long getCodCentral() {
        return codCentral;
    }

    /**
     * Set method for COD_CENTRAL field.
     * 
     * @param _codCentral
     *            Value for COD_CENTRAL field.
     */
    public void setCodCentral(final long _codCentral) {
        this.codCentral = _codCentral;
        codCentralModified = true;
        codCentralNull = false;
    }

    /**
     * Sets to null the value for COD_CENTRAL field.
     */
    public void setNullCodCentral() {
        this.codCentral = 0;
        codCentralModified = true;
        codCentralNull = true;
    }

    /**
     * Get the sum DBMS Function for COD_CENTRAL field.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword.
     * @return Table column without function overhead.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public static double sumCodCentral(final Connection _connection, final String _where) throws SQLException {
        return CencmbAlarmasCalidad.sumByCriteria(_connection, _where, "COD_CENTRAL");
    }

    /**
     * Return the status of the null value for COD_CENTRAL field.
     * 
     * @return null indicator for COD_CENTRAL field.
     */
    public boolean isNullCodCentral() {
        return codCentralNull;
    }

    /**
     * Get method for COD_PARAMETRO field.
     * 
     * @return COD_PARAMETRO Value
     */
    public long getCodParametro() {
        return codParametro;
    }

    /**
     * Set method for COD_PARAMETRO field.
     * 
     * @param _codParametro
     *            Value for COD_PARAMETRO field.
     */
    public void setCodParametro(final long _codParametro) {
        this.codParametro = _codParametro;
        codParametroModified = true;
        codParametroNull = false;
    }

    /**
     * Sets to null the value for COD_PARAMETRO field.
     */
    public void setNullCodParametro() {
        this.codParametro = 0;
        codParametroModified = true;
        codParametroNull = true;
    }

    /**
     * Get the sum DBMS Function for COD_PARAMETRO field.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword.
     * @return Table column without function overhead.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public static double sumCodParametro(final Connection _connection, final String _where) throws SQLException {
        return CencmbAlarmasCalidad.sumByCriteria(_connection, _where, "COD_PARAMETRO");
    }

    /**
     * Return the status of the null value for COD_PARAMETRO field.
     * 
     * @return null indicator for COD_PARAMETRO field.
     */
    public boolean isNullCodParametro() {
        return codParametroNull;
    }

    /**
     * Get method for COD_FORMULA field.
     * 
     * @return COD_FORMULA Value
     */
    public long getCodFormula() {
        return codFormula;
    }

    /**
     * Set method for COD_FORMULA field.
     * 
     * @param _codFormula
     *            Value for COD_FORMULA field.
     */
    public void setCodFormula(final long _codFormula) {
        this.codFormula = _codFormula;
        codFormulaModified = true;
        codFormulaNull = false;
    }

    /**
     * Sets to null the value for COD_FORMULA field.
     */
    public void setNullCodFormula() {
        this.codFormula = 0;
        codFormulaModified = true;
        codFormulaNull = true;
    }

    /**
     * Get the sum DBMS Function for COD_FORMULA field.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword.
     * @return Table column without function overhead.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public static double sumCodFormula(final Connection _connection, final String _where) throws SQLException {
        return CencmbAlarmasCalidad.sumByCriteria(_connection, _where, "COD_FORMULA");
    }

    /**
     * Return the status of the null value for COD_FORMULA field.
     * 
     * @return null indicator for COD_FORMULA field.
     */
    public boolean isNullCodFormula() {
        return codFormulaNull;
    }

    /**
     * Returns a copy of the current object. The new copy will be a 'value
     * object'. That means, its state will be the same than the current object
     * but updating it will no change at all the current object and vice versa.
     * 
     * @return Copy of the current object.
     */
    public CencmbAlarmasCalidad copy() {
        CencmbAlarmasCalidad newObj = new CencmbAlarmasCalidad();
        if (nAlarmasCalidadNull) {
            newObj.setNullNAlarmasCalidad();
        } else {
            newObj.setNAlarmasCalidad(this.getNAlarmasCalidad());
        }
        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(this.getNUsuario());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(this.getFecHorAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (codCentralNull) {
            newObj.setNullCodCentral();
        } else {
            newObj.setCodCentral(this.getCodCentral());
        }
        if (codParametroNull) {
            newObj.setNullCodParametro();
        } else {
            newObj.setCodParametro(this.getCodParametro());
        }
        if (codFormulaNull) {
            newObj.setNullCodFormula();
        } else {
            newObj.setCodFormula(this.getCodFormula());
        }
        return newObj;
    }

    /**
     * reset the modified flag for all DAO fields.
     */
    protected void resetModifiedFlags() {
        nAlarmasCalidadModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        codCentralModified = false;
        codParametroModified = false;
        codFormulaModified = false;
    }

    /**
     * Set the modified flag for all DAO fields.
     */
    protected void setModifiedFlags() {
        nAlarmasCalidadModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        codCentralModified = true;
        codParametroModified = true;
        codFormulaModified = true;
    }

    /**
     * Proceeds to insert a new record on the database.
     * 
     * @param _connection
     *            Connection to the data base.
     * @return true if the record have been inserted, false otherwise.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public boolean insert(final Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(106);
        StringBuffer strValues = new StringBuffer(21);
        char cFirstTime = ' ';
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        // Building the column list
        if (nAlarmasCalidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("N_ALARMAS_CALIDAD");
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
        if (codCentralModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CENTRAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codParametroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PARAMETRO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codFormulaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FORMULA");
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
        // Building the INSERT INTO statement
        StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ");
        strSentence.append("CENCMB_ALARMAS_CALIDAD");
        strSentence.append("(");
        strSentence.append(strColumns);
        strSentence.append(") ");
        strSentence.append("VALUES ");
        strSentence.append("(");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (nAlarmasCalidadModified) {
                if (nAlarmasCalidadNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nAlarmasCalidad);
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
            if (codParametroModified) {
                if (codParametroNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codParametro);
                }
                iIndex++;
            }
            if (codFormulaModified) {
                if (codFormulaNull) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codFormula);
                }
                iIndex++;
            }
            ps.setLong(iIndex, 1L);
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
     * Proceeds to insert a new record on the database.
     * 
     * @param _connection
     *            Connection to the data base.
     * @return true if the record have been inserted, false otherwise.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public boolean insertAll(final Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nAlarmasCalidadNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nAlarmasCalidad);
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
            if (codParametroNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codParametro);
            }
            iIndex++;
            if (codFormulaNull) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codFormula);
            }
            iIndex++;
            ps.setLong(iIndex, 1L);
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
     * Proceeds to update a record on the database.
     * 
     * @param _connection
     *            Connection to the data base.
     * @return true if the record have been updated, false otherwise.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     * @throws GcgcCorruptedRegisterException
     *             GcgcCorruptedRegisterException is launched when no records
     *             have been updated.
     */
    public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(120);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        // Building the SET clause
        if (nAlarmasCalidadModified) {
            strSet.append(cFirstTime);
            strSet.append("N_ALARMAS_CALIDAD");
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
        if (codParametroModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PARAMETRO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codFormulaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_FORMULA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // If has at least one column for updating, then do it.
        if (hasColumnToUpdate) {
            // Building the UPDATE statement.
            StringBuffer strSentence = new StringBuffer(80 + strSet.length());
            strSentence.append("UPDATE ");
            strSentence.append("CENCMB_ALARMAS_CALIDAD");
            strSentence.append(" ");
            strSentence.append("SET ");
            strSentence.append(strSet);
            strSentence.append(" ");
            strSentence.append("WHERE ");
            strSentence.append("N_ALARMAS_CALIDAD=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (nAlarmasCalidadModified) {
                    if (nAlarmasCalidadNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nAlarmasCalidad);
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
                if (codParametroModified) {
                    if (codParametroNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codParametro);
                    }
                    iIndex++;
                }
                if (codFormulaModified) {
                    if (codFormulaNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codFormula);
                    }
                    iIndex++;
                }
                // Searching next optimistLock value.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, nAlarmasCalidad);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ALARMAS_CALIDAD");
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
     * Proceeds to delete a record on the database.
     * 
     * @param _connection
     *            Connection to the data base.
     * @return true if the record have been deleted, false otherwise.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     * @throws GcgcCorruptedRegisterException
     *             GcgcCorruptedRegisterException is launched when no records
     *             have been deleted.
     */
    public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nAlarmasCalidad);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ALARMAS_CALIDAD");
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
     * Retrieves a CencmbAlarmasCalidad object from the database, using primary
     * key as the search criteria.
     * 
     * @return CencmbAlarmasCalidad object. If record not found on the database,
     *         returns a null instead of CencmbAlarmasCalidad object.
     * @param _nAlarmasCalidad
     *            Field that contains the primary key value for searching.
     * @param _connection
     *            Connection to the data base.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public static CencmbAlarmasCalidad read(final Connection _connection, final long _nAlarmasCalidad)
            throws SQLException {
        CencmbAlarmasCalidad refCencmbAlarmasCalidad = new CencmbAlarmasCalidad();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nAlarmasCalidad);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbAlarmasCalidad.loadResultSet(rs);
        } else {
            // If the record was not found, then returns a null reference
            refCencmbAlarmasCalidad = null;
        }
        ps.close();
        return refCencmbAlarmasCalidad;
    }

    /**
     * Loads core values for this CencmbAlarmasCalidad object from a ResultSet.
     * 
     * @param _rs
     *            ResultSet with data.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     * @exception SQLException
     *                Launched if a database error occurs
     */
    public void loadResultSet(final ResultSet _rs) throws SQLException {
        nAlarmasCalidad = _rs.getLong("N_ALARMAS_CALIDAD");
        nAlarmasCalidadNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codCentral = _rs.getLong("COD_CENTRAL");
        codCentralNull = _rs.wasNull();
        codParametro = _rs.getLong("COD_PARAMETRO");
        codParametroNull = _rs.wasNull();
        codFormula = _rs.getLong("COD_FORMULA");
        codFormulaNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Search records on the database that matches _where criteria.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword. Must be an SQL
     *            sentence.
     * @param _sort
     *            SORT clause without the 'ORDER BY' keywords. Must be an SQL
     *            sentence.
     * @return Vector of CencmbAlarmasCalidad objects. If no records found,
     *         returns an empty Vector.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public static Vector search(final Connection _connection, final String _where, final String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENCMB_ALARMAS_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbAlarmasCalidades = new Vector();
        while (ls_rs.next()) {
            CencmbAlarmasCalidad myCencmbAlarmasCalidad = new CencmbAlarmasCalidad();
            myCencmbAlarmasCalidad.loadResultSet(ls_rs);
            myCencmbAlarmasCalidades.addElement(myCencmbAlarmasCalidad);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbAlarmasCalidades;
    }

    /**
     * Search records on the database that matches _where criteria and returns
     * an Iterator object. This method is recommended for large amount of data.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword. Must be an SQL
     *            sentence.
     * @param _sort
     *            SORT clause without the 'ORDER BY' keywords. Must be an SQL
     *            sentence.
     * @return Iterator of CencmbAlarmasCalidad objects.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort)
            throws SQLException {
        String query = "SELECT * FROM CENCMB_ALARMAS_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbAlarmasCalidades = new SQLIterator(ls_rs);
        return itCencmbAlarmasCalidades;
    }

    /**
     * Search records on the database that matches _where criteria.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword. Must be an SQL
     *            sentence.
     * @return Number of records found..
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ALARMAS_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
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
     * Calculate the sumatory for a column of the table that matches _where
     * criteria.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword. Must be an SQL
     *            sentence.
     * @param _columnName
     *            Table Column name.
     * @return Table column without function overhead.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName)
            throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_ALARMAS_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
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
     * Calculate the maximum or minimum from a query to the table
     * CENCMB_ALARMAS_CALIDAD that matches _where criteria.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword. Must be an SQL
     *            sentence.
     * @param _columnName
     *            Table Column name.
     * @param _function
     *            DBMS Function needed.
     * @return Table column without function overhead.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    private static Object functionByCriteria(final Connection _connection, final String _where,
            final String _columnName, final String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_ALARMAS_CALIDAD ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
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
        return obj_result;
    }

    /**
     * Returns the column value with the maximum value that matches _where
     * criteria.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword. Must be an SQL
     *            sentence.
     * @param _columnName
     *            Table Column name.
     * @return Table column without function overhead.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName)
            throws SQLException {
        return CencmbAlarmasCalidad.functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the column value with the minimun value that matches _where
     * criteria.
     * 
     * @param _connection
     *            Connection to the data base.
     * @param _where
     *            WHERE clause without the 'WHERE' keyword. Must be an SQL
     *            sentence.
     * @param _columnName
     *            Table Column name.
     * @return Table column without function overhead.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName)
            throws SQLException {
        return CencmbAlarmasCalidad.functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * This method assigns a new value to the primary key column of the table if
     * this one is an autoincrement of an externally generated number. If the
     * key is composed, only the autoincrement or the external generated key
     * field will get a new value.
     * 
     * @param _connection
     *            Connection to the data base.
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public void newId(final Connection _connection) throws SQLException {
        setNAlarmasCalidad(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB"
                + "_SEQ_ALARMAS_CALIDAD", this.getClass().getName(), _connection));
    }

    /**
     * This method assigns a new value to the primary key column of the table if
     * this one is an autoincrement of an externally generated number. If the
     * key is composed, only the autoincrement or the external generated key
     * field will get a new value.
     * 
     * @see #newId(Connection)
     * @throws SQLException
     *             SQLException is launched when accessing problems occurs.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Class for iterating in a database select statement application.
     * 
     */
    protected static class SQLIterator implements ISQLIterator {

        /*
         * Instance variables.
         */
        /**
         * ResultSet object from the SQL select statement.
         */
        ResultSet rs;

        /**
         * Next Element: indicates wether there is still a record that needs to
         * be handled.
         */
        boolean ne;

        /**
         * Constructor for SQLIterator.
         * 
         * @param _rs
         *            ResultSet for this iterator to iterate.
         * @throws SQLException
         *             SQLException when accessing database problems occurs.
         */
        public SQLIterator(final ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        /**
         * Returns true if the iteration has more elements. (In other words,
         * returns true if next would return an element rather than throwing an
         * exception.)
         * 
         * @return true if the iterator has more elements.
         * @throws SQLException
         *             SQLException when accessing database problems occurs.
         */
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Returns the next element in the iteration.
         * 
         * @return The next element in the iteration.
         * @throws NoSuchElementException
         *             iteration has no more elements.
         * @throws SQLException
         *             SQLException when accessing database problems occurs.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbAlarmasCalidad myCencmbAlarmasCalidad = new CencmbAlarmasCalidad();
                myCencmbAlarmasCalidad.loadResultSet(rs);
                ne = rs.next();
                return myCencmbAlarmasCalidad;
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the database cursor.
         * 
         * @throws SQLException
         *             SQLException when accessing database problems occurs.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}

/*
 * Maps one row of table CENCMB_PPT_CFG_COSTES to a Java object and back through JDBC. Each column
 * is held as three fields: a value, a flag marking SQL NULL, and a flag marking it as changed.
 * Setters raise both flags, while loadResultSet fills the fields from a row and clears the changed
 * flags. insert and update build their SQL from only the changed columns and bind parameters in
 * the same order, always writing OPTIMIST_LOCK. update and delete match on ID_CFG_COSTES plus the
 * current lock value and throw when no row matches. Static search, count, sum, max and min helpers
 * run queries built from caller text, and newId fills the key from a named sequence before an
 * insert.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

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
 * A fresh instance starts with every null flag true and every modified flag false. An insert of an
 * untouched object therefore sends only FEC_HOR_ACT, which insert stamps itself, and
 * OPTIMIST_LOCK.
 */
public class CencmbPptCfgCostes {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_CFG_COSTES(ID_CFG_COSTES,ID_TIPO_ELEM_COSTE,ID_ELEM_COSTE,COD_TIPO_PRECIO,VALOR,ID_FORMULA,ID_MONEDA,ID_UNIDAD,N_USUARIO,FEC_HOR_ACT,ID_CFG_COMB,FEC_VENCIMIENTO,ESCENARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_CFG_COSTES WHERE ID_CFG_COSTES=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_CFG_COSTES WHERE ID_CFG_COSTES=?";
    /**
     * Every column follows this pattern of value, null flag and modified flag. A primitive column
     * keeps 0 while its null flag is set, and insert and update bind NULL from the flag, not from
     * the value.
     */
    private long idCfgCostes;
    private boolean idCfgCostesNull = true;
    private boolean idCfgCostesModified = false;
    private long idTipoElemCoste;
    private boolean idTipoElemCosteNull = true;
    private boolean idTipoElemCosteModified = false;
    private String idElemCoste;
    private boolean idElemCosteNull = true;
    private boolean idElemCosteModified = false;
    private String codTipoPrecio;
    private boolean codTipoPrecioNull = true;
    private boolean codTipoPrecioModified = false;
    private double valor;
    private boolean valorNull = true;
    private boolean valorModified = false;
    private long idFormula;
    private boolean idFormulaNull = true;
    private boolean idFormulaModified = false;
    private long idMoneda;
    private boolean idMonedaNull = true;
    private boolean idMonedaModified = false;
    private long idUnidad;
    private boolean idUnidadNull = true;
    private boolean idUnidadModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * Held as java.sql.Date, written as a Timestamp built from its milliseconds, and read back
     * through getDate.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Version counter checked in the WHERE clause of update and delete. insert sets it to 1, and
     * each successful update moves it up by one until 99, then back to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idCfgComb;
    private boolean idCfgCombNull = true;
    private boolean idCfgCombModified = false;
    /**
     * Kept and bound as text with setString, and nulled as VARCHAR, not handled as a date inside
     * this class.
     */
    private String fecVencimiento;
    private boolean fecVencimientoNull = true;
    private boolean fecVencimientoModified = false;
    private long escenario;
    private boolean escenarioNull = true;
    private boolean escenarioModified = false;

    public long getIdCfgCostes() {
        return idCfgCostes;
    }

    /**
     * Also marks the key as modified, so update puts ID_CFG_COSTES in its SET list. The WHERE
     * clause binds this same field, so changing the key before update looks for a row that already
     * has the new key.
     */
    public void setIdCfgCostes(long _idCfgCostes) {
        idCfgCostes = _idCfgCostes;
        idCfgCostesModified = true;
        idCfgCostesNull = false;
    }

    /**
     * The value drops to 0. update and delete bind the raw field in their WHERE clause, so they
     * would then look for key 0.
     */
    public void setNullIdCfgCostes() {
        idCfgCostes = 0L;
        idCfgCostesModified = true;
        idCfgCostesNull = true;
    }

    /**
     * Sums this column over the rows matching the raw WHERE text; sumByCriteria covers blank
     * criteria and empty results.
     */
    public static double sumIdCfgCostes(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CFG_COSTES");
    }

    public boolean isNullIdCfgCostes() {
        return idCfgCostesNull;
    }

    public long getIdTipoElemCoste() {
        return idTipoElemCoste;
    }

    public void setIdTipoElemCoste(long _idTipoElemCoste) {
        idTipoElemCoste = _idTipoElemCoste;
        idTipoElemCosteModified = true;
        idTipoElemCosteNull = false;
    }

    public void setNullIdTipoElemCoste() {
        idTipoElemCoste = 0L;
        idTipoElemCosteModified = true;
        idTipoElemCosteNull = true;
    }

    public static double sumIdTipoElemCoste(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TIPO_ELEM_COSTE");
    }

    public boolean isNullIdTipoElemCoste() {
        return idTipoElemCosteNull;
    }

    /**
     * Returns "" both for a null field and for the literal text "null", so callers can't tell
     * those apart from an empty string here. isNullIdElemCoste reports the real null state.
     */
    public String getIdElemCoste() {
        if (idElemCoste == null)
            return "";
        if (idElemCoste.equals("null"))
            return "";
        return idElemCoste;
    }

    /**
     * Passing null acts like setNullIdElemCoste, because the null flag follows the argument.
     */
    public void setIdElemCoste(String _idElemCoste) {
        idElemCoste = _idElemCoste;
        idElemCosteModified = true;
        idElemCosteNull = (idElemCoste == null);
    }

    public void setNullIdElemCoste() {
        idElemCoste = null;
        idElemCosteModified = true;
        idElemCosteNull = true;
    }

    public boolean isNullIdElemCoste() {
        return idElemCosteNull;
    }

    public String getCodTipoPrecio() {
        if (codTipoPrecio == null)
            return "";
        if (codTipoPrecio.equals("null"))
            return "";
        return codTipoPrecio;
    }

    public void setCodTipoPrecio(String _codTipoPrecio) {
        codTipoPrecio = _codTipoPrecio;
        codTipoPrecioModified = true;
        codTipoPrecioNull = (codTipoPrecio == null);
    }

    public void setNullCodTipoPrecio() {
        codTipoPrecio = null;
        codTipoPrecioModified = true;
        codTipoPrecioNull = true;
    }

    public boolean isNullCodTipoPrecio() {
        return codTipoPrecioNull;
    }

    /**
     * Gives 0.0 while the column is null; isNullValor tells that apart from a stored zero.
     */
    public double getValor() {
        return valor;
    }

    public void setValor(double _valor) {
        valor = _valor;
        valorModified = true;
        valorNull = false;
    }

    /**
     * Resetting to 0.0 makes getValor return the same number as a stored zero.
     */
    public void setNullValor() {
        valor = 0.0D;
        valorModified = true;
        valorNull = true;
    }

    public static double sumValor(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR");
    }

    public boolean isNullValor() {
        return valorNull;
    }

    public long getIdFormula() {
        return idFormula;
    }

    public void setIdFormula(long _idFormula) {
        idFormula = _idFormula;
        idFormulaModified = true;
        idFormulaNull = false;
    }

    public void setNullIdFormula() {
        idFormula = 0L;
        idFormulaModified = true;
        idFormulaNull = true;
    }

    public static double sumIdFormula(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FORMULA");
    }

    public boolean isNullIdFormula() {
        return idFormulaNull;
    }

    public long getIdMoneda() {
        return idMoneda;
    }

    public void setIdMoneda(long _idMoneda) {
        idMoneda = _idMoneda;
        idMonedaModified = true;
        idMonedaNull = false;
    }

    public void setNullIdMoneda() {
        idMoneda = 0L;
        idMonedaModified = true;
        idMonedaNull = true;
    }

    public static double sumIdMoneda(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MONEDA");
    }

    public boolean isNullIdMoneda() {
        return idMonedaNull;
    }

    public long getIdUnidad() {
        return idUnidad;
    }

    public void setIdUnidad(long _idUnidad) {
        idUnidad = _idUnidad;
        idUnidadModified = true;
        idUnidadNull = false;
    }

    public void setNullIdUnidad() {
        idUnidad = 0L;
        idUnidadModified = true;
        idUnidadNull = true;
    }

    public static double sumIdUnidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_UNIDAD");
    }

    public boolean isNullIdUnidad() {
        return idUnidadNull;
    }

    public long getNUsuario() {
        return nUsuario;
    }

    public void setNUsuario(long _nUsuario) {
        nUsuario = _nUsuario;
        nUsuarioModified = true;
        nUsuarioNull = false;
    }

    public void setNullNUsuario() {
        nUsuario = 0L;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /**
     * Returns the stored Date object itself. Changing it from outside changes what the next insert
     * or update binds.
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Setting the date, or nulling it, before insert or update keeps those methods from stamping
     * the current time. Both check only the modified flag.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Does the same as setFecHorAct, step for step.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * After read or search this holds the version the row had when loaded, which update and delete
     * must match.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Changing this before update or delete changes the version their WHERE clause expects. A
     * value that differs from the stored row makes them throw GcgcCorruptedRegisterException.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getIdCfgComb() {
        return idCfgComb;
    }

    public void setIdCfgComb(long _idCfgComb) {
        idCfgComb = _idCfgComb;
        idCfgCombModified = true;
        idCfgCombNull = false;
    }

    public void setNullIdCfgComb() {
        idCfgComb = 0L;
        idCfgCombModified = true;
        idCfgCombNull = true;
    }

    public static double sumIdCfgComb(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CFG_COMB");
    }

    public boolean isNullIdCfgComb() {
        return idCfgCombNull;
    }

    /**
     * Same "" mapping as getIdElemCoste, for null and for the text "null".
     */
    public String getFecVencimiento() {
        if (fecVencimiento == null)
            return "";
        if (fecVencimiento.equals("null"))
            return "";
        return fecVencimiento;
    }

    public void setFecVencimiento(String _fecVencimiento) {
        fecVencimiento = _fecVencimiento;
        fecVencimientoModified = true;
        fecVencimientoNull = (fecVencimiento == null);
    }

    public void setNullFecVencimiento() {
        fecVencimiento = null;
        fecVencimientoModified = true;
        fecVencimientoNull = true;
    }

    public boolean isNullFecVencimiento() {
        return fecVencimientoNull;
    }

    public long getEscenario() {
        return escenario;
    }

    public void setEscenario(long _escenario) {
        escenario = _escenario;
        escenarioModified = true;
        escenarioNull = false;
    }

    public void setNullEscenario() {
        escenario = 0L;
        escenarioModified = true;
        escenarioNull = true;
    }

    public static double sumEscenario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ESCENARIO");
    }

    public boolean isNullEscenario() {
        return escenarioNull;
    }

    /**
     * Builds the copy through the setters, so every column of the copy is marked modified and an
     * insert of it writes all of them. String columns pass through their getters, so a stored
     * "null" text becomes "", which is still non-null. The FEC_HOR_ACT Date object is shared with
     * the source, not duplicated.
     */
    public CencmbPptCfgCostes copy() {
        CencmbPptCfgCostes newObj = new CencmbPptCfgCostes();
        if (idCfgCostesNull) {
            newObj.setNullIdCfgCostes();
        } else {
            newObj.setIdCfgCostes(getIdCfgCostes());
        }
        if (idTipoElemCosteNull) {
            newObj.setNullIdTipoElemCoste();
        } else {
            newObj.setIdTipoElemCoste(getIdTipoElemCoste());
        }
        if (idElemCosteNull) {
            newObj.setNullIdElemCoste();
        } else {
            newObj.setIdElemCoste(getIdElemCoste());
        }
        if (codTipoPrecioNull) {
            newObj.setNullCodTipoPrecio();
        } else {
            newObj.setCodTipoPrecio(getCodTipoPrecio());
        }
        if (valorNull) {
            newObj.setNullValor();
        } else {
            newObj.setValor(getValor());
        }
        if (idFormulaNull) {
            newObj.setNullIdFormula();
        } else {
            newObj.setIdFormula(getIdFormula());
        }
        if (idMonedaNull) {
            newObj.setNullIdMoneda();
        } else {
            newObj.setIdMoneda(getIdMoneda());
        }
        if (idUnidadNull) {
            newObj.setNullIdUnidad();
        } else {
            newObj.setIdUnidad(getIdUnidad());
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
        if (idCfgCombNull) {
            newObj.setNullIdCfgComb();
        } else {
            newObj.setIdCfgComb(getIdCfgComb());
        }
        if (fecVencimientoNull) {
            newObj.setNullFecVencimiento();
        } else {
            newObj.setFecVencimiento(getFecVencimiento());
        }
        if (escenarioNull) {
            newObj.setNullEscenario();
        } else {
            newObj.setEscenario(getEscenario());
        }
        return newObj;
    }

    /**
     * Run after a successful write or load, so the next update sends only the columns set since
     * then.
     */
    protected void resetModifiedFlags() {
        idCfgCostesModified = false;
        idTipoElemCosteModified = false;
        idElemCosteModified = false;
        codTipoPrecioModified = false;
        valorModified = false;
        idFormulaModified = false;
        idMonedaModified = false;
        idUnidadModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        idCfgCombModified = false;
        fecVencimientoModified = false;
        escenarioModified = false;
    }

    /**
     * Used by delete, so inserting the same object again afterwards writes every column, nulls
     * included.
     */
    protected void setModifiedFlags() {
        idCfgCostesModified = true;
        idTipoElemCosteModified = true;
        idElemCosteModified = true;
        codTipoPrecioModified = true;
        valorModified = true;
        idFormulaModified = true;
        idMonedaModified = true;
        idUnidadModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        idCfgCombModified = true;
        fecVencimientoModified = true;
        escenarioModified = true;
    }

    /**
     * Inserts only the modified columns; the database fills omitted ones from its own column
     * defaults or NULL. The column text and the parameter bindings are built in two passes that
     * visit the columns in the same order. Reordering one pass without the other puts values in
     * the wrong columns. Returns true or throws SQLException; insert does not assign the key,
     * which newId can supply.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // These numbers are only starting capacities; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(202);
        StringBuffer strValues = new StringBuffer(42);
        // Holds the separator for the next item: a space before the first column, a comma after
        // it. With only VALOR set, the column text becomes "VALOR","FEC_HOR_ACT","OPTIMIST_LOCK"
        // and the values text becomes ?,?,?.
        char cFirstTime = ' ';
        // Stamps the current time only when the caller has neither set nor nulled the date. After
        // setNullFecHorAct the flag is already true, so a NULL is written instead.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));
        if (idCfgCostesModified) {
            strColumns.append(cFirstTime);
            // Column names go in double quotes, which makes them delimited identifiers that SQL
            // compares with exact case.
            strColumns.append('"');
            strColumns.append("ID_CFG_COSTES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idTipoElemCosteModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TIPO_ELEM_COSTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idElemCosteModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ELEM_COSTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoPrecioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_PRECIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idFormulaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FORMULA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idMonedaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_MONEDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idUnidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_UNIDAD");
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
        if (idCfgCombModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CFG_COMB");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecVencimientoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_VENCIMIENTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (escenarioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ESCENARIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended in every case. FEC_HOR_ACT is always modified by this point,
        // so cFirstTime is already ',' here.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The 45 extra characters cover the fixed text: 34 for the INSERT INTO prefix with its
        // parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_PPT_CFG_COSTES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // JDBC parameter positions start at 1, and each bound column moves the index on by one.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idCfgCostesModified) {
                if (idCfgCostesNull) {
                    // 2 is java.sql.Types.NUMERIC. The string columns use 12 (VARCHAR), VALOR uses
                    // 8 (DOUBLE) and FEC_HOR_ACT uses 91 (DATE).
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, idCfgCostes);
                }
                iIndex++;
            }
            if (idTipoElemCosteModified) {
                if (idTipoElemCosteNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, idTipoElemCoste);
                }
                iIndex++;
            }
            if (idElemCosteModified) {
                if (idElemCosteNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, idElemCoste);
                }
                iIndex++;
            }
            if (codTipoPrecioModified) {
                if (codTipoPrecioNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, codTipoPrecio);
                }
                iIndex++;
            }
            if (valorModified) {
                if (valorNull) {
                    ps.setNull(iIndex, 8);
                } else {
                    ps.setDouble(iIndex, valor);
                }
                iIndex++;
            }
            if (idFormulaModified) {
                if (idFormulaNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, idFormula);
                }
                iIndex++;
            }
            if (idMonedaModified) {
                if (idMonedaNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, idMoneda);
                }
                iIndex++;
            }
            if (idUnidadModified) {
                if (idUnidadNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, idUnidad);
                }
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, 91);
                } else {
                    // The Date is sent as a Timestamp made from its milliseconds, so any
                    // time-of-day it carries is sent too.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (idCfgCombModified) {
                if (idCfgCombNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, idCfgComb);
                }
                iIndex++;
            }
            if (fecVencimientoModified) {
                if (fecVencimientoNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, fecVencimiento);
                }
                iIndex++;
            }
            if (escenarioModified) {
                if (escenarioNull) {
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, escenario);
                }
                iIndex++;
            }
            // The last placeholder is always OPTIMIST_LOCK, set to 1 for a new row. The field is
            // set to match, so a later update or delete on this object expects version 1.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Reached only when executeUpdate returns normally. If it throws, the modified flags stay
        // set and a second call sends the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all 14 columns whatever the modified flags say, binding NULL wherever a null flag is
     * set. Unlike insert it does not stamp FEC_HOR_ACT, so an unset date is written as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Bindings below follow this fixed column list, and OPTIMIST_LOCK, fourteenth, gets
            // the final parameter.
            ps = _connection.prepareStatement("INSERT INTO CENCMB_PPT_CFG_COSTES(ID_CFG_COSTES,ID_TIPO_ELEM_COSTE,ID_ELEM_COSTE,COD_TIPO_PRECIO,VALOR,ID_FORMULA,ID_MONEDA,ID_UNIDAD,N_USUARIO,FEC_HOR_ACT,ID_CFG_COMB,FEC_VENCIMIENTO,ESCENARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            if (idCfgCostesNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idCfgCostes);
            }
            iIndex++;
            if (idTipoElemCosteNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idTipoElemCoste);
            }
            iIndex++;
            if (idElemCosteNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, idElemCoste);
            }
            iIndex++;
            if (codTipoPrecioNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, codTipoPrecio);
            }
            iIndex++;
            if (valorNull) {
                ps.setNull(iIndex, 8);
            } else {
                ps.setDouble(iIndex, valor);
            }
            iIndex++;
            if (idFormulaNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idFormula);
            }
            iIndex++;
            if (idMonedaNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idMoneda);
            }
            iIndex++;
            if (idUnidadNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idUnidad);
            }
            iIndex++;
            if (nUsuarioNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, 91);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (idCfgCombNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, idCfgComb);
            }
            iIndex++;
            if (fecVencimientoNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, fecVencimiento);
            }
            iIndex++;
            if (escenarioNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, escenario);
            }
            iIndex++;
            // Version 1 is bound for the new row and mirrored in the field, as in insert.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes the modified columns to the row whose key and version equal this object's fields, and
     * moves the version forward. Throws GcgcCorruptedRegisterException when no row matches, which
     * happens when the row is gone or its version changed since this object loaded it.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(230);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        // The date is stamped whenever it was not modified, so fecHorActModified is true below. As
        // a result hasColumnToUpdate is always true, and the UPDATE runs even when no other column
        // changed.
        if (!fecHorActModified)
            setFecHorAct(new Date(System.currentTimeMillis()));
        if (idCfgCostesModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CFG_COSTES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idTipoElemCosteModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO_ELEM_COSTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idElemCosteModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ELEM_COSTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoPrecioModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_PRECIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valorModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idFormulaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_FORMULA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idMonedaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_MONEDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idUnidadModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_UNIDAD");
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
        if (idCfgCombModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CFG_COMB");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecVencimientoModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_VENCIMIENTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (escenarioModified) {
            strSet.append(cFirstTime);
            strSet.append("ESCENARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // Added after the other columns, so the new version is the last SET parameter, bound just
        // before the two WHERE values.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            // The 75 extra characters are 33 for the UPDATE prefix plus 42 for the fixed WHERE
            // text.
            StringBuffer strSentence = new StringBuffer(75 + strSet.length());
            strSentence.append("UPDATE CENCMB_PPT_CFG_COSTES SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CFG_COSTES=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idCfgCostesModified) {
                    if (idCfgCostesNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, idCfgCostes);
                    }
                    iIndex++;
                }
                if (idTipoElemCosteModified) {
                    if (idTipoElemCosteNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, idTipoElemCoste);
                    }
                    iIndex++;
                }
                if (idElemCosteModified) {
                    if (idElemCosteNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, idElemCoste);
                    }
                    iIndex++;
                }
                if (codTipoPrecioModified) {
                    if (codTipoPrecioNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, codTipoPrecio);
                    }
                    iIndex++;
                }
                if (valorModified) {
                    if (valorNull) {
                        psUpdate.setNull(iIndex, 8);
                    } else {
                        psUpdate.setDouble(iIndex, valor);
                    }
                    iIndex++;
                }
                if (idFormulaModified) {
                    if (idFormulaNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, idFormula);
                    }
                    iIndex++;
                }
                if (idMonedaModified) {
                    if (idMonedaNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, idMoneda);
                    }
                    iIndex++;
                }
                if (idUnidadModified) {
                    if (idUnidadNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, idUnidad);
                    }
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, 91);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (idCfgCombModified) {
                    if (idCfgCombNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, idCfgComb);
                    }
                    iIndex++;
                }
                if (fecVencimientoModified) {
                    if (fecVencimientoNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, fecVencimiento);
                    }
                    iIndex++;
                }
                if (escenarioModified) {
                    if (escenarioNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, escenario);
                    }
                    iIndex++;
                }
                // Versions cycle from 1 to 99: a stored 5 becomes 6, 99 wraps to 1, and any value
                // above 99 also goes to 1.
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE clause gets the current key and the old version. The key field is
                // bound even when its null flag is set, so a nulled key matches 0.
                psUpdate.setLong(iIndex, idCfgCostes);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // With zero rows changed, the exception leaves the fields at the old version with
                // the flags still set; the finally block still closes the statement.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_COSTES");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The object takes the new version only after success, so its next update or delete
            // expects what the row now holds.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row only when both the key and the version match; a stale version throws
     * GcgcCorruptedRegisterException. The field values stay in memory after the row is gone.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement("DELETE FROM CENCMB_PPT_CFG_COSTES WHERE ID_CFG_COSTES=? AND OPTIMIST_LOCK=?");
            ps.setLong(iIndex, idCfgCostes);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_COSTES");
        } finally {
            if (ps != null)
                ps.close();
        }
        // Marks every column modified, so a following insert recreates the whole row, and that
        // insert sets OPTIMIST_LOCK back to 1.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the key; otherwise it returns a new object loaded from the row
     * with no modified flags.
     */
    public static CencmbPptCfgCostes read(Connection _connection, long _idCfgCostes) throws SQLException {
        CencmbPptCfgCostes refCencmbPptCfgCostes = new CencmbPptCfgCostes();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement("SELECT * FROM CENCMB_PPT_CFG_COSTES WHERE ID_CFG_COSTES=?");
        ps.setLong(iIndex, _idCfgCostes);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded; any further rows with the same key are ignored.
        if (rs.next()) {
            refCencmbPptCfgCostes.loadResultSet(rs);
        } else {
            refCencmbPptCfgCostes = null;
        }
        // Under JDBC, closing the statement also closes its open ResultSet.
        ps.close();
        return refCencmbPptCfgCostes;
    }

    /**
     * Reads the row the caller's ResultSet is positioned on, looking up all fourteen columns by
     * name, as SELECT * supplies. Each wasNull call comes right after the get of its own column,
     * which is what makes it report that column.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        idCfgCostes = _rs.getLong("ID_CFG_COSTES");
        idCfgCostesNull = _rs.wasNull();
        idTipoElemCoste = _rs.getLong("ID_TIPO_ELEM_COSTE");
        idTipoElemCosteNull = _rs.wasNull();
        idElemCoste = _rs.getString("ID_ELEM_COSTE");
        idElemCosteNull = _rs.wasNull();
        codTipoPrecio = _rs.getString("COD_TIPO_PRECIO");
        codTipoPrecioNull = _rs.wasNull();
        valor = _rs.getDouble("VALOR");
        valorNull = _rs.wasNull();
        idFormula = _rs.getLong("ID_FORMULA");
        idFormulaNull = _rs.wasNull();
        idMoneda = _rs.getLong("ID_MONEDA");
        idMonedaNull = _rs.wasNull();
        idUnidad = _rs.getLong("ID_UNIDAD");
        idUnidadNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // getDate is called twice on the same column, so wasNull below still reports FEC_HOR_ACT.
        // The stored value is a new Date made from the milliseconds.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idCfgComb = _rs.getLong("ID_CFG_COMB");
        idCfgCombNull = _rs.wasNull();
        fecVencimiento = _rs.getString("FEC_VENCIMIENTO");
        fecVencimientoNull = _rs.wasNull();
        escenario = _rs.getLong("ESCENARIO");
        escenarioNull = _rs.wasNull();
        // Cleared so a loaded row is not rewritten in full. Only columns set later, plus the
        // FEC_HOR_ACT stamp, go into the next update.
        resetModifiedFlags();
    }

    /**
     * Builds SELECT * and appends the caller's text as is after WHERE and ORDER BY; a null or
     * blank argument drops that clause. For example, _where ESCENARIO = 2 and _sort VALOR DESC
     * select matching rows sorted by VALOR descending. All rows are read into memory before the
     * result set and statement close.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PPT_CFG_COSTES ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Stays empty when no row matches; the Vector is returned, never null.
        Vector<CencmbPptCfgCostes> myCencmbPptCfgCosteses = new Vector<>();
        while (ls_rs.next()) {
            CencmbPptCfgCostes myCencmbPptCfgCostes = new CencmbPptCfgCostes();
            myCencmbPptCfgCostes.loadResultSet(ls_rs);
            myCencmbPptCfgCosteses.addElement(myCencmbPptCfgCostes);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbPptCfgCosteses;
    }

    /**
     * Runs the same query as search but returns an iterator over the still-open ResultSet. The
     * statement stays open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_PPT_CFG_COSTES ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator constructor already moves to the first row, so an SQLException there
        // reaches the caller before anything is returned.
        ISQLIterator itCencmbPptCfgCosteses = new SQLIterator(ls_rs);
        return itCencmbPptCfgCosteses;
    }

    /**
     * COUNT(*) always yields one row, even over no matches, so next is called without checking its
     * result. Blank criteria count the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CFG_COSTES ";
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
     * SUM over no rows, or over only NULL values, gives SQL NULL, which getDouble reads as 0.0. An
     * empty match and a true zero sum therefore look the same. The column name is placed straight
     * into the query text.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CFG_COSTES ";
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
     * The function name and column name go straight into the text. For example, MAX and VALOR give
     * SELECT MAX(VALOR) AS CALCULATION plus the optional WHERE. Returns null when the aggregate is
     * NULL, and any other type as the driver delivers it.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CFG_COSTES ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                // BigDecimal results become Double, which can lose digits beyond double precision.
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                // Timestamp results become java.sql.Date with the same milliseconds.
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Any column name the caller passes is accepted, not just this class's own column names.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Asks the default sequence generator for the next value of CENCMB_SEQ_PPT_CFG_COSTES, passing
     * this class's name and the given connection. The value is stored through setIdCfgCostes, so
     * the key is marked modified and insert includes it.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdCfgCostes(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_CFG_COSTES", getClass().getName(), _connection));
    }

    /**
     * Borrows a connection from Pool for the sequence call and returns it in finally, even when
     * the call fails.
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

    /**
     * Reads one row ahead over an open ResultSet: ne says whether the cursor sits on a row not yet
     * returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;

        boolean ne;

        /**
         * Moving to the first row here makes hasNext false at once for an empty result.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        @Override
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor. Throws
         * NoSuchElementException once the rows are used up.
         */
        @Override
        public Object next() throws SQLException {
            if (hasNext()) {
                CencmbPptCfgCostes myCencmbPptCfgCostes = new CencmbPptCfgCostes();
                myCencmbPptCfgCostes.loadResultSet(rs);
                ne = rs.next();
                return myCencmbPptCfgCostes;
            }
            throw new NoSuchElementException();
        }

        /**
         * Closes the statement that produced the rows, then the result set; under JDBC, closing an
         * already closed ResultSet does nothing. Nothing else releases the statement that
         * searchIterator opened.
         */
        @Override
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}

/*
 * Maps one row of the CENCMB_CONT_DESBALANCES table to a Java object and runs the SQL that reads,
 * inserts, updates, deletes, searches and aggregates those rows over a JDBC connection the caller
 * supplies. Each column is held as a value plus a null flag and a modified flag. Setters raise the
 * modified flag, insert and update build their column lists from those flags, and loadResultSet
 * and successful writes clear them. Update and delete match the row by N_CONT_DESBALANCES together
 * with OPTIMIST_LOCK, and update advances that counter, so a row changed by another writer since
 * it was read makes the call throw. Static search, count, sum, min and max helpers paste caller
 * text into the WHERE and ORDER BY clauses, and newId draws a key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Instances hold no connection of their own: every database method takes one, except the
 * no-argument newId, and no method here commits or closes it, so the caller owns the transaction.
 */
public class CencmbContDesbalances {
    /**
     * Lists all twelve columns in a fixed order, and insertAll binds its parameters in that same
     * sequence, so a column added here must be bound at the matching position there.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONT_DESBALANCES(N_CONT_DESBALANCES,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS_COMB,COD_DESBALANCE,COD_PERIODICIDAD,COD_TIPO_PENALIZ,COD_FORMULA_PRECIO,VALOR_PRECIO,COD_FORMULA_DESBALANCE,COD_UNIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the lock counter still equal the values this object
     * holds, so a row that another writer updated after it was read is left alone and zero rows
     * are reported.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_CONT_DESBALANCES WHERE N_CONT_DESBALANCES=? AND OPTIMIST_LOCK=?";

    /**
     * Fetches one row by primary key; loadResultSet then reads it by column name, so the column
     * order of SELECT * does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_CONT_DESBALANCES WHERE N_CONT_DESBALANCES=?";

    /**
     * Each column is kept as three fields: the value, a flag saying the value stands for SQL NULL,
     * and a flag saying it was set since the last load or write. A primitive value under a raised
     * null flag is zero and is never bound, because the flag decides what is written.
     */
    private long nContDesbalances;

    /**
     * Starts true, so a fresh object reports every column as NULL until a setter or loadResultSet
     * fills it.
     */
    private boolean nContDesbalancesNull = true;

    /**
     * Starts false; insert and update include a column only when its modified flag is raised, so
     * an untouched column is left out of the SQL.
     */
    private boolean nContDesbalancesModified = false;

    private long nUsuario;

    private boolean nUsuarioNull = true;

    private boolean nUsuarioModified = false;

    /**
     * If not set explicitly before insert or update, this is stamped with the current time, so
     * every write records when it happened.
     */
    private java.sql.Date fecHorAct;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;

    /**
     * Version counter compared in the WHERE clause of update and delete. Insert and insertAll
     * always write 1, and update raises it by one up to 99 and then starts again at 1.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    private long nContratosComb;

    private boolean nContratosCombNull = true;

    private boolean nContratosCombModified = false;

    private String codDesbalance;

    private boolean codDesbalanceNull = true;

    private boolean codDesbalanceModified = false;

    private String codPeriodicidad;

    private boolean codPeriodicidadNull = true;

    private boolean codPeriodicidadModified = false;

    private String codTipoPenaliz;

    private boolean codTipoPenalizNull = true;

    private boolean codTipoPenalizModified = false;

    private long codFormulaPrecio;

    private boolean codFormulaPrecioNull = true;

    private boolean codFormulaPrecioModified = false;

    private double valorPrecio;

    private boolean valorPrecioNull = true;

    private boolean valorPrecioModified = false;

    private long codFormulaDesbalance;

    private boolean codFormulaDesbalanceNull = true;

    private boolean codFormulaDesbalanceModified = false;

    private long codUnidad;

    private boolean codUnidadNull = true;

    private boolean codUnidadModified = false;

    public long getNContDesbalances() {
        return nContDesbalances;
    }

    /**
     * Changing the key on a loaded object also changes the row that update and delete match
     * against, since both bind this field in their WHERE clause.
     */
    public void setNContDesbalances(long _nContDesbalances) {
        nContDesbalances = _nContDesbalances;
        nContDesbalancesModified = true;
        nContDesbalancesNull = false;
    }

    /**
     * Marks the column modified as well, so the next insert or update writes an explicit NULL
     * rather than leaving the column out.
     */
    public void setNullNContDesbalances() {
        nContDesbalances = 0;
        nContDesbalancesModified = true;
        nContDesbalancesNull = true;
    }

    /**
     * Sums over every row that matches the caller's WHERE text, not over this object; each sum
     * helper delegates to sumByCriteria with a fixed column name.
     */
    public static double sumNContDesbalances(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONT_DESBALANCES");
    }

    public boolean isNullNContDesbalances() {
        return nContDesbalancesNull;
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
        nUsuario = 0;
        nUsuarioModified = true;
        nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    public java.sql.Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * A null argument also counts as a set NULL: the null flag follows the argument, and the
     * column is still marked modified.
     */
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Behaves exactly as setFecHorAct.
     */
    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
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

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Update and delete compare this value in their WHERE clause, so it must equal the row's
     * stored lock for either of them to affect the row.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Insert and update bind their own counter values for OPTIMIST_LOCK, so clearing it here only
     * makes update and delete look for a row whose lock is 0.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getNContratosComb() {
        return nContratosComb;
    }

    public void setNContratosComb(long _nContratosComb) {
        nContratosComb = _nContratosComb;
        nContratosCombModified = true;
        nContratosCombNull = false;
    }

    public void setNullNContratosComb() {
        nContratosComb = 0;
        nContratosCombModified = true;
        nContratosCombNull = true;
    }

    public static double sumNContratosComb(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_CONTRATOS_COMB");
    }

    public boolean isNullNContratosComb() {
        return nContratosCombNull;
    }

    /**
     * Returns an empty string both for a null value and for the literal text null, so those look
     * the same as an empty code; isNullCodDesbalance tells whether the column is SQL NULL.
     */
    public String getCodDesbalance() {
        if (codDesbalance == null) {
            return "";
        }
        if (codDesbalance.equals("null")) {
            return "";
        }
        return codDesbalance;
    }

    /**
     * Unlike the numeric setters, a null argument is accepted and recorded as SQL NULL, and the
     * column is still marked modified.
     */
    public void setCodDesbalance(String _codDesbalance) {
        codDesbalance = _codDesbalance;
        codDesbalanceModified = true;
        codDesbalanceNull = (codDesbalance == null);
    }

    public void setNullCodDesbalance() {
        codDesbalance = null;
        codDesbalanceModified = true;
        codDesbalanceNull = true;
    }

    public boolean isNullCodDesbalance() {
        return codDesbalanceNull;
    }

    /**
     * Uses the same mapping as getCodDesbalance: null and the literal text null both come back as
     * an empty string.
     */
    public String getCodPeriodicidad() {
        if (codPeriodicidad == null) {
            return "";
        }
        if (codPeriodicidad.equals("null")) {
            return "";
        }
        return codPeriodicidad;
    }

    public void setCodPeriodicidad(String _codPeriodicidad) {
        codPeriodicidad = _codPeriodicidad;
        codPeriodicidadModified = true;
        codPeriodicidadNull = (codPeriodicidad == null);
    }

    public void setNullCodPeriodicidad() {
        codPeriodicidad = null;
        codPeriodicidadModified = true;
        codPeriodicidadNull = true;
    }

    public boolean isNullCodPeriodicidad() {
        return codPeriodicidadNull;
    }

    public String getCodTipoPenaliz() {
        if (codTipoPenaliz == null) {
            return "";
        }
        if (codTipoPenaliz.equals("null")) {
            return "";
        }
        return codTipoPenaliz;
    }

    public void setCodTipoPenaliz(String _codTipoPenaliz) {
        codTipoPenaliz = _codTipoPenaliz;
        codTipoPenalizModified = true;
        codTipoPenalizNull = (codTipoPenaliz == null);
    }

    public void setNullCodTipoPenaliz() {
        codTipoPenaliz = null;
        codTipoPenalizModified = true;
        codTipoPenalizNull = true;
    }

    public boolean isNullCodTipoPenaliz() {
        return codTipoPenalizNull;
    }

    public long getCodFormulaPrecio() {
        return codFormulaPrecio;
    }

    public void setCodFormulaPrecio(long _codFormulaPrecio) {
        codFormulaPrecio = _codFormulaPrecio;
        codFormulaPrecioModified = true;
        codFormulaPrecioNull = false;
    }

    public void setNullCodFormulaPrecio() {
        codFormulaPrecio = 0;
        codFormulaPrecioModified = true;
        codFormulaPrecioNull = true;
    }

    public static double sumCodFormulaPrecio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_FORMULA_PRECIO");
    }

    public boolean isNullCodFormulaPrecio() {
        return codFormulaPrecioNull;
    }

    /**
     * Returns 0.0 when the column is NULL; isNullValorPrecio separates NULL from a real zero.
     */
    public double getValorPrecio() {
        return valorPrecio;
    }

    public void setValorPrecio(double _valorPrecio) {
        valorPrecio = _valorPrecio;
        valorPrecioModified = true;
        valorPrecioNull = false;
    }

    public void setNullValorPrecio() {
        valorPrecio = 0;
        valorPrecioModified = true;
        valorPrecioNull = true;
    }

    public static double sumValorPrecio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VALOR_PRECIO");
    }

    public boolean isNullValorPrecio() {
        return valorPrecioNull;
    }

    public long getCodFormulaDesbalance() {
        return codFormulaDesbalance;
    }

    public void setCodFormulaDesbalance(long _codFormulaDesbalance) {
        codFormulaDesbalance = _codFormulaDesbalance;
        codFormulaDesbalanceModified = true;
        codFormulaDesbalanceNull = false;
    }

    public void setNullCodFormulaDesbalance() {
        codFormulaDesbalance = 0;
        codFormulaDesbalanceModified = true;
        codFormulaDesbalanceNull = true;
    }

    public static double sumCodFormulaDesbalance(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_FORMULA_DESBALANCE");
    }

    public boolean isNullCodFormulaDesbalance() {
        return codFormulaDesbalanceNull;
    }

    public long getCodUnidad() {
        return codUnidad;
    }

    public void setCodUnidad(long _codUnidad) {
        codUnidad = _codUnidad;
        codUnidadModified = true;
        codUnidadNull = false;
    }

    public void setNullCodUnidad() {
        codUnidad = 0;
        codUnidadModified = true;
        codUnidadNull = true;
    }

    public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "COD_UNIDAD");
    }

    public boolean isNullCodUnidad() {
        return codUnidadNull;
    }

    /**
     * Builds the new object through the public setters, so every column of the copy is marked
     * modified and inserting the copy writes all columns. String columns pass through their
     * getters, so a stored literal null text arrives in the copy as an empty string. The date is
     * handed over as the same Date instance.
     */
    public CencmbContDesbalances copy() {
        CencmbContDesbalances newObj = new CencmbContDesbalances();
        if (nContDesbalancesNull) {
            newObj.setNullNContDesbalances();
        } else {
            newObj.setNContDesbalances(getNContDesbalances());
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
        if (codDesbalanceNull) {
            newObj.setNullCodDesbalance();
        } else {
            newObj.setCodDesbalance(getCodDesbalance());
        }
        if (codPeriodicidadNull) {
            newObj.setNullCodPeriodicidad();
        } else {
            newObj.setCodPeriodicidad(getCodPeriodicidad());
        }
        if (codTipoPenalizNull) {
            newObj.setNullCodTipoPenaliz();
        } else {
            newObj.setCodTipoPenaliz(getCodTipoPenaliz());
        }
        if (codFormulaPrecioNull) {
            newObj.setNullCodFormulaPrecio();
        } else {
            newObj.setCodFormulaPrecio(getCodFormulaPrecio());
        }
        if (valorPrecioNull) {
            newObj.setNullValorPrecio();
        } else {
            newObj.setValorPrecio(getValorPrecio());
        }
        if (codFormulaDesbalanceNull) {
            newObj.setNullCodFormulaDesbalance();
        } else {
            newObj.setCodFormulaDesbalance(getCodFormulaDesbalance());
        }
        if (codUnidadNull) {
            newObj.setNullCodUnidad();
        } else {
            newObj.setCodUnidad(getCodUnidad());
        }
        return newObj;
    }

    /**
     * Called after a successful load or write so the object counts as matching the database; later
     * setters then mark only what changed.
     */
    protected void resetModifiedFlags() {
        nContDesbalancesModified = false;
        nUsuarioModified = false;
        fecHorActModified = false;
        optimistLockModified = false;
        nContratosCombModified = false;
        codDesbalanceModified = false;
        codPeriodicidadModified = false;
        codTipoPenalizModified = false;
        codFormulaPrecioModified = false;
        valorPrecioModified = false;
        codFormulaDesbalanceModified = false;
        codUnidadModified = false;
    }

    /**
     * Called after delete so that every column counts as changed and a following insert writes the
     * full row back.
     */
    protected void setModifiedFlags() {
        nContDesbalancesModified = true;
        nUsuarioModified = true;
        fecHorActModified = true;
        optimistLockModified = true;
        nContratosCombModified = true;
        codDesbalanceModified = true;
        codPeriodicidadModified = true;
        codTipoPenalizModified = true;
        codFormulaPrecioModified = true;
        valorPrecioModified = true;
        codFormulaDesbalanceModified = true;
        codUnidadModified = true;
    }

    /**
     * Builds an INSERT that names only the modified columns, with OPTIMIST_LOCK always appended,
     * then binds the parameters in the same order. Example: after setNContDesbalances and
     * setNUsuario on a fresh object, the columns are N_CONT_DESBALANCES, N_USUARIO, FEC_HOR_ACT
     * (stamped automatically) and OPTIMIST_LOCK, with four placeholders. Returns true or throws;
     * if it throws, the modified flags stay raised.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(211);
        StringBuffer strValues = new StringBuffer(36);
        // Separator written before each column: a space the first time and a comma afterwards, so
        // the list never starts with a comma.
        char cFirstTime = ' ';
        // The stamp is applied before the column list is built so that FEC_HOR_ACT counts as
        // modified and is included.
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (nContDesbalancesModified) {
            strColumns.append(cFirstTime);
            // Column names are written in double quotes, so they must match the table's stored
            // names exactly, including case.
            strColumns.append('"');
            strColumns.append("N_CONT_DESBALANCES");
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
        if (codDesbalanceModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_DESBALANCE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codPeriodicidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_PERIODICIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoPenalizModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_PENALIZ");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codFormulaPrecioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FORMULA_PRECIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valorPrecioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_PRECIO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codFormulaDesbalanceModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_FORMULA_DESBALANCE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUnidadModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The lock column is appended whatever optimistLockModified says, because every new row
        // starts with lock value 1.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');

        strValues.append(cFirstTime);
        strValues.append('?');

        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_CONT_DESBALANCES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // Parameters must be bound in the same order and under the same flags as the column
            // list above; iIndex advances only for columns that were included.
            if (nContDesbalancesModified) {
                if (nContDesbalancesNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nContDesbalances);
                }
                iIndex++;
            }
            if (nUsuarioModified) {
                if (nUsuarioNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nUsuario);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (nContratosCombModified) {
                if (nContratosCombNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nContratosComb);
                }
                iIndex++;
            }
            if (codDesbalanceModified) {
                if (codDesbalanceNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codDesbalance);
                }
                iIndex++;
            }
            if (codPeriodicidadModified) {
                if (codPeriodicidadNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codPeriodicidad);
                }
                iIndex++;
            }
            if (codTipoPenalizModified) {
                if (codTipoPenalizNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTipoPenaliz);
                }
                iIndex++;
            }
            if (codFormulaPrecioModified) {
                if (codFormulaPrecioNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codFormulaPrecio);
                }
                iIndex++;
            }
            if (valorPrecioModified) {
                if (valorPrecioNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, valorPrecio);
                }
                iIndex++;
            }
            if (codFormulaDesbalanceModified) {
                if (codFormulaDesbalanceNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codFormulaDesbalance);
                }
                iIndex++;
            }
            if (codUnidadModified) {
                if (codUnidadNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codUnidad);
                }
                iIndex++;
            }
            // Binds the lock last, matching its place at the end of the column list, and copies
            // the value 1 into the object so that a following update compares against it.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw, so the object now counts as in step with
        // the new row.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column from its current value whatever the modified flags say, and a column
     * whose null flag is raised becomes SQL NULL. Unlike insert, this does not stamp FEC_HOR_ACT,
     * so an unset date is inserted as NULL.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nContDesbalancesNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nContDesbalances);
            }
            iIndex++;
            if (nUsuarioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (nContratosCombNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nContratosComb);
            }
            iIndex++;
            if (codDesbalanceNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codDesbalance);
            }
            iIndex++;
            if (codPeriodicidadNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codPeriodicidad);
            }
            iIndex++;
            if (codTipoPenalizNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTipoPenaliz);
            }
            iIndex++;
            if (codFormulaPrecioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codFormulaPrecio);
            }
            iIndex++;
            if (valorPrecioNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, valorPrecio);
            }
            iIndex++;
            if (codFormulaDesbalanceNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codFormulaDesbalance);
            }
            iIndex++;
            if (codUnidadNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codUnidad);
            }
            iIndex++;
            // The twelfth parameter is OPTIMIST_LOCK, which is always 1 for a new row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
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
     * Builds an UPDATE whose SET lists the modified columns plus OPTIMIST_LOCK, and whose WHERE
     * requires the key and the lock value this object holds. If no row is affected it throws
     * GcgcCorruptedRegisterException. On success the object takes the new lock value and its
     * modified flags are cleared.
     */
    public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(235);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Starts at 1 but is always recomputed from optimistLock before it is bound.
        long lNextOptimistLock = 1;
        // This stamps FEC_HOR_ACT whenever it was not set, so that column is always in the SET
        // list. As a result every update call writes the row and advances the lock, even when
        // nothing else changed.
        if (!fecHorActModified) {
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
        }
        if (nContDesbalancesModified) {
            strSet.append(cFirstTime);
            strSet.append("N_CONT_DESBALANCES");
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
        if (codDesbalanceModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_DESBALANCE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codPeriodicidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_PERIODICIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoPenalizModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_PENALIZ");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codFormulaPrecioModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_FORMULA_PRECIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valorPrecioModified) {
            strSet.append(cFirstTime);
            strSet.append("VALOR_PRECIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codFormulaDesbalanceModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_FORMULA_DESBALANCE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUnidadModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_UNIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock column closes the SET list, and its value is the advanced counter, not
        // optimistLock.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // Because of the timestamp step at the start, at least FEC_HOR_ACT is marked, so this
        // branch runs on every call.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(82 + strSet.length());
            strSentence.append("UPDATE CENCMB_CONT_DESBALANCES SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_CONT_DESBALANCES=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (nContDesbalancesModified) {
                    if (nContDesbalancesNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nContDesbalances);
                    }
                    iIndex++;
                }
                if (nUsuarioModified) {
                    if (nUsuarioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nUsuario);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (nContratosCombModified) {
                    if (nContratosCombNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, nContratosComb);
                    }
                    iIndex++;
                }
                if (codDesbalanceModified) {
                    if (codDesbalanceNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codDesbalance);
                    }
                    iIndex++;
                }
                if (codPeriodicidadModified) {
                    if (codPeriodicidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codPeriodicidad);
                    }
                    iIndex++;
                }
                if (codTipoPenalizModified) {
                    if (codTipoPenalizNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codTipoPenaliz);
                    }
                    iIndex++;
                }
                if (codFormulaPrecioModified) {
                    if (codFormulaPrecioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codFormulaPrecio);
                    }
                    iIndex++;
                }
                if (valorPrecioModified) {
                    if (valorPrecioNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        psUpdate.setDouble(iIndex, valorPrecio);
                    }
                    iIndex++;
                }
                if (codFormulaDesbalanceModified) {
                    if (codFormulaDesbalanceNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codFormulaDesbalance);
                    }
                    iIndex++;
                }
                if (codUnidadModified) {
                    if (codUnidadNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codUnidad);
                    }
                    iIndex++;
                }
                // the lock counter wraps back to 1 after 99
                if (optimistLock < 99) {
                    // Example: an object holding lock 7 writes 8 into the row, while the WHERE
                    // clause still matches on 7.
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }

                // After the SET values come three more parameters in this order: the new lock,
                // then the key and the old lock for the WHERE clause.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key comes from the current field, so the row matched is the one whose key
                // equals nContDesbalances now, after any setter call.
                psUpdate.setLong(iIndex, nContDesbalances);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this lock value, for example because
                // another writer advanced the lock or removed the row. The exception leaves this
                // object's lock and modified flags unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_DESBALANCES");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // Runs only after a successful execute, so the lock in memory matches the value just
            // stored.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row that matches the key and the lock value held here, and throws
     * GcgcCorruptedRegisterException if no row is affected. The field values stay in the object
     * after deletion.
     */
    public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nContDesbalances);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_DESBALANCES");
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
     * Returns a loaded object for the given key, or null when no row has that key. Closing the
     * statement before returning also closes its result set under JDBC rules.
     */
    public static CencmbContDesbalances read(Connection _connection, long _nContDesbalances) throws SQLException {
        CencmbContDesbalances refCencmbContDesbalances = new CencmbContDesbalances();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nContDesbalances);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbContDesbalances.loadResultSet(rs);
        } else {
            refCencmbContDesbalances = null;
        }

        ps.close();
        return refCencmbContDesbalances;
    }

    /**
     * Fills every field from the current row by column name and sets each null flag from wasNull,
     * which refers only to the getter called just before it. Clears the modified flags, so a
     * loaded object later updates only the columns changed afterwards, plus the automatic
     * timestamp and lock.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nContDesbalances = _rs.getLong("N_CONT_DESBALANCES");
        nContDesbalancesNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        // getDate is called a second time only when the value is not null; either way the last
        // call was on FEC_HOR_ACT, so the wasNull below reports that column.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
        nContratosCombNull = _rs.wasNull();
        codDesbalance = _rs.getString("COD_DESBALANCE");
        codDesbalanceNull = _rs.wasNull();
        codPeriodicidad = _rs.getString("COD_PERIODICIDAD");
        codPeriodicidadNull = _rs.wasNull();
        codTipoPenaliz = _rs.getString("COD_TIPO_PENALIZ");
        codTipoPenalizNull = _rs.wasNull();
        codFormulaPrecio = _rs.getLong("COD_FORMULA_PRECIO");
        codFormulaPrecioNull = _rs.wasNull();
        valorPrecio = _rs.getDouble("VALOR_PRECIO");
        valorPrecioNull = _rs.wasNull();
        codFormulaDesbalance = _rs.getLong("COD_FORMULA_DESBALANCE");
        codFormulaDesbalanceNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of CencmbContDesbalances, and an empty result gives
     * an empty Vector. The where and sort texts are inserted verbatim, so they must be valid SQL
     * for this table, and a blank or null value drops its clause. Example: where
     * N_CONTRATOS_COMB=5 with sort COD_UNIDAD gives SELECT * FROM CENCMB_CONT_DESBALANCES WHERE
     * N_CONTRATOS_COMB=5 ORDER BY COD_UNIDAD, with extra spaces.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CONT_DESBALANCES ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCencmbContDesbalanceses = new Vector();
        while (ls_rs.next()) {
            CencmbContDesbalances myCencmbContDesbalances = new CencmbContDesbalances();
            myCencmbContDesbalances.loadResultSet(ls_rs);
            myCencmbContDesbalanceses.addElement(myCencmbContDesbalances);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbContDesbalanceses;
    }

    /**
     * Runs the same query as search, but the returned iterator loads rows one at a time. The
     * statement and result set stay open until the iterator's close is called, so the caller must
     * call it.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENCMB_CONT_DESBALANCES ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }

        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbContDesbalanceses = new SQLIterator(ls_rs);
        return itCencmbContDesbalanceses;
    }

    /**
     * COUNT(*) always yields exactly one row, so next is not checked; when nothing matches, the
     * result is 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_DESBALANCES ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Sums the named column over the matching rows. When nothing matches, SUM yields SQL NULL and
     * getDouble turns it into 0.0, so an empty match looks the same as a real zero total.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_DESBALANCES ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs the given aggregate on the named column, and both names are pasted into the SQL. A
     * BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date. Any other type
     * is returned as the driver gives it, and SQL NULL (for example MAX over no rows) returns
     * null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_DESBALANCES ";
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }

        java.sql.Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The result type follows functionByCriteria, so callers must check the returned object's type
     * before casting it.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Reads the next value of the CENCMB_SEQ_CONT_DESBALANCES sequence and stores it as the key,
     * marking it modified so that insert includes it. If the query returns no row, the key is left
     * as it was.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENCMB_SEQ_CONT_DESBALANCES.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setNContDesbalances(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Borrows a connection from the shared Pool for the sequence read and gives it back in
     * finally, even when the query throws.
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
     * Keeps the result set one row ahead: ne records whether a current row is waiting, so hasNext
     * needs no database call.
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Held by the iterator after construction; close reaches the statement that produced it
         * through this field.
         */
        java.sql.ResultSet rs;

        /**
         * True while rs points at a row that has not yet been handed out.
         */
        boolean ne;

        /**
         * Moves to the first row when constructed, so an empty result makes hasNext false from the
         * start.
         */
        public SQLIterator(java.sql.ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row before advancing, because loadResultSet reads whatever row rs is
         * on. Throws NoSuchElementException once the rows are used up.
         */
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CencmbContDesbalances myCencmbContDesbalances = new CencmbContDesbalances();
                myCencmbContDesbalances.loadResultSet(rs);
                ne = rs.next();
                return myCencmbContDesbalances;
            }
            throw new java.util.NoSuchElementException();
        }

        /**
         * This is the only place where the statement opened by searchIterator is released, so
         * skipping it leaves that statement open.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}

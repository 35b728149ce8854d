/*
 * Maps one row of table CENCMB_EXIST_REG_DET to a mutable object and runs the JDBC statements that
 * read, insert, update and delete it, plus static queries for lists, counts and column aggregates.
 * Each column is held as a value with a null flag and a modified flag. Setters mark a column
 * modified and record whether it is null, and loadResultSet fills values and null flags from a
 * result set. insert and update build their SQL from the modified flags alone. OPTIMIST_LOCK acts
 * as a version counter: inserts write 1, update and delete match the row by key plus the lock held
 * in memory, and update advances it. The row operations use the caller's connection and close only
 * the statements they open; newId() alone borrows a connection from Pool.
 */
package com.cydenex.ocen.combustibles.persistence.existences;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Instances start with every column null and unmodified. Nothing resets the modified flags, so
 * once a column is set, every later insert or update on the same object writes it again.
 */
public class CencmbExistRegDet {

    /**
     * Has ten placeholders in the same column order that insertAll binds, with OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_EXIST_REG_DET(N_EXIST_REGUL_CANT,N_USUARIO,N_EXIST_REGUL_CAL,COD_ELEM_ALMAC,EXIST_ANT,EXIST_FINALES,COD_UNIDAD,COD_TERM_EN,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the lock version still match, so a row whose version has
     * moved since it was read is not removed.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_EXIST_REG_DET WHERE N_EXIST_REGUL_CANT=? AND OPTIMIST_LOCK=?";

    /**
     * Selects by key alone; read loads only the first row returned.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_EXIST_REG_DET WHERE N_EXIST_REGUL_CANT=?";

    /**
     * Each column uses three fields: the value (0 or null when the column is null), a null flag,
     * and a modified flag that decides whether insert and update send the column.
     */
    private long nExistRegulCant;
    private boolean nExistRegulCantNull = true;
    private boolean nExistRegulCantModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    /**
     * Version counter kept in 1..99 by insert and update. Its own modified and null flags are not
     * consulted by insert, update or delete.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nExistRegulCal;
    private boolean nExistRegulCalNull = true;
    private boolean nExistRegulCalModified = false;
    private long codElemAlmac;
    private boolean codElemAlmacNull = true;
    private boolean codElemAlmacModified = false;
    private double existAnt;
    private boolean existAntNull = true;
    private boolean existAntModified = false;
    private double existFinales;
    private boolean existFinalesNull = true;
    private boolean existFinalesModified = false;
    private long codUnidad;
    private boolean codUnidadNull = true;
    private boolean codUnidadModified = false;
    private String codTermEn;
    private boolean codTermEnNull = true;
    private boolean codTermEnModified = false;
    /**
     * Held as java.sql.Date but written as a Timestamp built from its milliseconds, so any time
     * part it carries reaches the database.
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * Primitive getters return 0 when the column is null; callers must check the matching isNull
     * method to tell a stored 0 from a null.
     */
    public long getNExistRegulCant() {
        return(nExistRegulCant);
    }
    /**
     * Primitive setters mark the column modified and non-null. The paired setNull method stores 0,
     * still marks the column modified, and sets the null flag so that insert or update binds SQL
     * NULL.
     */
    public void setNExistRegulCant(long _nExistRegulCant) {
        nExistRegulCant = _nExistRegulCant;
        nExistRegulCantModified = true;
        nExistRegulCantNull = false;
    }
    public void setNullNExistRegulCant() {
        nExistRegulCant = 0;
        nExistRegulCantModified = true;
        nExistRegulCantNull = true;
    }
    /**
     * Each sum method delegates to sumByCriteria with its column name; _where is SQL text placed
     * after WHERE exactly as given.
     */
    public static double sumNExistRegulCant(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"N_EXIST_REGUL_CANT");
    }
    public boolean isNullNExistRegulCant() {
        return nExistRegulCantNull;
    }

    public long getNUsuario() {
        return(nUsuario);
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
        return sumByCriteria(_connection,_where,"N_USUARIO");
    }
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    public long getOptimistLock() {
        return(optimistLock);
    }
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    public long getNExistRegulCal() {
        return(nExistRegulCal);
    }
    public void setNExistRegulCal(long _nExistRegulCal) {
        nExistRegulCal = _nExistRegulCal;
        nExistRegulCalModified = true;
        nExistRegulCalNull = false;
    }
    public void setNullNExistRegulCal() {
        nExistRegulCal = 0;
        nExistRegulCalModified = true;
        nExistRegulCalNull = true;
    }
    public static double sumNExistRegulCal(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"N_EXIST_REGUL_CAL");
    }
    public boolean isNullNExistRegulCal() {
        return nExistRegulCalNull;
    }

    public long getCodElemAlmac() {
        return(codElemAlmac);
    }
    public void setCodElemAlmac(long _codElemAlmac) {
        codElemAlmac = _codElemAlmac;
        codElemAlmacModified = true;
        codElemAlmacNull = false;
    }
    public void setNullCodElemAlmac() {
        codElemAlmac = 0;
        codElemAlmacModified = true;
        codElemAlmacNull = true;
    }
    public static double sumCodElemAlmac(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"COD_ELEM_ALMAC");
    }
    public boolean isNullCodElemAlmac() {
        return codElemAlmacNull;
    }

    public double getExistAnt() {
        return(existAnt);
    }
    public void setExistAnt(double _existAnt) {
        existAnt = _existAnt;
        existAntModified = true;
        existAntNull = false;
    }
    public void setNullExistAnt() {
        existAnt = 0;
        existAntModified = true;
        existAntNull = true;
    }
    public static double sumExistAnt(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"EXIST_ANT");
    }
    public boolean isNullExistAnt() {
        return existAntNull;
    }

    public double getExistFinales() {
        return(existFinales);
    }
    public void setExistFinales(double _existFinales) {
        existFinales = _existFinales;
        existFinalesModified = true;
        existFinalesNull = false;
    }
    public void setNullExistFinales() {
        existFinales = 0;
        existFinalesModified = true;
        existFinalesNull = true;
    }
    public static double sumExistFinales(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection,_where,"EXIST_FINALES");
    }
    public boolean isNullExistFinales() {
        return existFinalesNull;
    }

    public long getCodUnidad() {
        return(codUnidad);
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
        return sumByCriteria(_connection,_where,"COD_UNIDAD");
    }
    public boolean isNullCodUnidad() {
        return codUnidadNull;
    }

    /**
     * Returns an empty string both for a null value and for the literal text "null". insert and
     * update bind the raw field, not this result.
     */
    public String getCodTermEn() {
        if (codTermEn == null) return("");
        if (codTermEn.equals("null")) return("");
        return(codTermEn);
    }
    /**
     * Passing null here has the same effect as setNullCodTermEn, because the null flag is derived
     * from the argument.
     */
    public void setCodTermEn(String _codTermEn) {
        codTermEn = _codTermEn;
        codTermEnModified = true;
        codTermEnNull = (codTermEn == null);
    }
    public void setNullCodTermEn() {
        codTermEn = null;
        codTermEnModified = true;
        codTermEnNull = true;
    }
    public boolean isNullCodTermEn() {
        return codTermEnNull;
    }

    public Date getFecHorAct() {
        return(fecHorAct);
    }
    public void setFecHorAct(Date _fecHorAct) {
        // The value passes through SQLLanguageHelper.simpleDateWithoutTime before being stored,
        // and the null flag follows that helper's result.
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }
    /**
     * Stores the argument as given, without the helper that setFecHorAct applies.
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
     * Builds a new object whose every column is marked modified, since both the setters and the
     * setNull methods raise that flag. Inserting a copy therefore names all ten columns. This
     * object's modified state is not carried over.
     */
    public CencmbExistRegDet copy() {
        CencmbExistRegDet newObj = new CencmbExistRegDet();

        if (nExistRegulCantNull) {
            newObj.setNullNExistRegulCant();
        } else {
            newObj.setNExistRegulCant(getNExistRegulCant());
        }

        if (nUsuarioNull) {
            newObj.setNullNUsuario();
        } else {
            newObj.setNUsuario(getNUsuario());
        }

        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }

        if (nExistRegulCalNull) {
            newObj.setNullNExistRegulCal();
        } else {
            newObj.setNExistRegulCal(getNExistRegulCal());
        }

        if (codElemAlmacNull) {
            newObj.setNullCodElemAlmac();
        } else {
            newObj.setCodElemAlmac(getCodElemAlmac());
        }

        if (existAntNull) {
            newObj.setNullExistAnt();
        } else {
            newObj.setExistAnt(getExistAnt());
        }

        if (existFinalesNull) {
            newObj.setNullExistFinales();
        } else {
            newObj.setExistFinales(getExistFinales());
        }

        if (codUnidadNull) {
            newObj.setNullCodUnidad();
        } else {
            newObj.setCodUnidad(getCodUnidad());
        }

        if (codTermEnNull) {
            newObj.setNullCodTermEn();
        } else {
            // Goes through getCodTermEn, so a stored "null" string becomes "" in the copy rather
            // than the same text.
            newObj.setCodTermEn(getCodTermEn());
        }

        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            // Goes through setFecHorAct, so the copy holds the helper's result, which may differ
            // from a value that was set with setFecHorActExtended.
            newObj.setFecHorAct(getFecHorAct());
        }

        return(newObj);
    }

    /**
     * Inserts only the modified columns plus OPTIMIST_LOCK; the database fills omitted columns
     * with their defaults. Example: with only the key and user set, the SQL is INSERT INTO
     * CENCMB_EXIST_REG_DET( "N_EXIST_REGUL_CANT","N_USUARIO","OPTIMIST_LOCK") VALUES ( ?,?,?). The
     * method always returns true; failures surface as SQLException.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(155);
        StringBuffer strValues = new StringBuffer(30);

        // Holds a space before the first item and a comma after it, so the lists never begin with
        // a separator.
        char cFirstTime = ' ';
        if (nExistRegulCantModified) {
            // Column names are double-quoted, which makes them exact-case identifiers in standard
            // SQL, so they must match the stored names exactly.
            strColumns.append(cFirstTime).append('"');
            strColumns.append("N_EXIST_REGUL_CANT");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (nUsuarioModified) {
            strColumns.append(cFirstTime).append('"');
            strColumns.append("N_USUARIO");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (nExistRegulCalModified) {
            strColumns.append(cFirstTime).append('"');
            strColumns.append("N_EXIST_REGUL_CAL");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codElemAlmacModified) {
            strColumns.append(cFirstTime).append('"');
            strColumns.append("COD_ELEM_ALMAC");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (existAntModified) {
            strColumns.append(cFirstTime).append('"');
            strColumns.append("EXIST_ANT");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (existFinalesModified) {
            strColumns.append(cFirstTime).append('"');
            strColumns.append("EXIST_FINALES");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codUnidadModified) {
            strColumns.append(cFirstTime).append('"');
            strColumns.append("COD_UNIDAD");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (codTermEnModified) {
            strColumns.append(cFirstTime).append('"');
            strColumns.append("COD_TERM_EN");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime).append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally, so the statement always has at least one
        // column even when nothing was modified.
        strColumns.append(cFirstTime).append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // StringBuffer grows as needed, so this figure only sets the starting capacity.
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length()); // 44 is the size of the rest of the text
        strSentence.append("INSERT INTO CENCMB_EXIST_REG_DET(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // These bind blocks must keep the same order and the same modified tests as the column
            // list above, because placeholders are positional and iIndex advances only for
            // included columns.
            if (nExistRegulCantModified) {
                if (nExistRegulCantNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nExistRegulCant);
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
            if (nExistRegulCalModified) {
                if (nExistRegulCalNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, nExistRegulCal);
                }
                iIndex++;
            }
            if (codElemAlmacModified) {
                if (codElemAlmacNull) {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codElemAlmac);
                }
                iIndex++;
            }
            if (existAntModified) {
                if (existAntNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, existAnt);
                }
                iIndex++;
            }
            if (existFinalesModified) {
                if (existFinalesNull) {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                } else {
                    ps.setDouble(iIndex, existFinales);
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
            if (codTermEnModified) {
                if (codTermEnNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codTermEn);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // A Timestamp from the stored milliseconds is bound here, although the null
                    // branch declares the type as DATE.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            // A new row always starts at version 1. The in-memory lock is set before executeUpdate
            // runs, so it reads 1 even if the insert then throws.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        return(true);
    }

    /**
     * Writes every column regardless of the modified flags, binding NULL wherever a null flag is
     * set. Because the flags start true, an object with only some setters called inserts NULL for
     * the rest. OPTIMIST_LOCK is again 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nExistRegulCantNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nExistRegulCant);
            }
            iIndex++;
            if (nUsuarioNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
            if (nExistRegulCalNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, nExistRegulCal);
            }
            iIndex++;
            if (codElemAlmacNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codElemAlmac);
            }
            iIndex++;
            if (existAntNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, existAnt);
            }
            iIndex++;
            if (existFinalesNull) {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
                ps.setDouble(iIndex, existFinales);
            }
            iIndex++;
            if (codUnidadNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codUnidad);
            }
            iIndex++;
            if (codTermEnNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codTermEn);
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        return(true);
    }

    /**
     * Sends only the modified columns plus the next lock value, and matches the row by key and by
     * the lock held in memory. If no data column is modified, no statement runs and true is
     * returned with the lock unchanged. Zero affected rows, for example after another session
     * advanced the version, raises GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
        StringBuffer strSet = new StringBuffer(175);

        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // This default is replaced below before it is bound.
        long lNextOptimistLock = 1;

        if (nExistRegulCantModified) {
            strSet.append(cFirstTime);
            strSet.append("N_EXIST_REGUL_CANT");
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
        if (nExistRegulCalModified) {
            strSet.append(cFirstTime);
            strSet.append("N_EXIST_REGUL_CAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codElemAlmacModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ELEM_ALMAC");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (existAntModified) {
            strSet.append(cFirstTime);
            strSet.append("EXIST_ANT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (existFinalesModified) {
            strSet.append(cFirstTime);
            strSet.append("EXIST_FINALES");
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
        if (codTermEnModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TERM_EN");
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
        // The lock is always set last, so its placeholder follows every modified column and comes
        // before the two WHERE placeholders.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // Skips a statement that would only bump the version.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(79 + strSet.length()); // 79 is the size of the rest of the text
            strSentence.append("UPDATE CENCMB_EXIST_REG_DET SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");
            strSentence.append("N_EXIST_REGUL_CANT=? AND OPTIMIST_LOCK=?");

            PreparedStatement ps = null;
            int iIndex = 1;

            try {
                ps = _connection.prepareStatement(strSentence.toString());
                if (nExistRegulCantModified) {
                    if (nExistRegulCantNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, nExistRegulCant);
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
                if (nExistRegulCalModified) {
                    if (nExistRegulCalNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, nExistRegulCal);
                    }
                    iIndex++;
                }
                if (codElemAlmacModified) {
                    if (codElemAlmacNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, codElemAlmac);
                    }
                    iIndex++;
                }
                if (existAntModified) {
                    if (existAntNull) {
                        ps.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        ps.setDouble(iIndex, existAnt);
                    }
                    iIndex++;
                }
                if (existFinalesModified) {
                    if (existFinalesNull) {
                        ps.setNull(iIndex, java.sql.Types.DOUBLE);
                    } else {
                        ps.setDouble(iIndex, existFinales);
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
                if (codTermEnModified) {
                    if (codTermEnNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codTermEn);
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

                // The version advances by one and wraps from 99 back to 1: a lock of 5 writes 6,
                // and a lock of 99 writes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The key is bound from the in-memory value even when its null flag is set, in
                // which case 0 is bound. A modified key is written and matched with the same
                // value, so the row is located by the key held now.
                ps.setLong(iIndex, nExistRegulCant);
                iIndex++;
                ps.setLong(iIndex, optimistLock);
                if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXIST_REG_DET");
                }
            } finally {
                if (ps != null) {
                    ps.close();
                }
            }
            // Reached only after executeUpdate reported at least one row, so a failed update
            // leaves the in-memory lock at its old value.
            setOptimistLock(lNextOptimistLock);
        }

        return(true);
    }

    /**
     * Removes the row only if the key and lock version both match. Null flags are not checked, so
     * a null key or lock is bound as 0. Zero affected rows raises GcgcCorruptedRegisterException.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, nExistRegulCant);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXIST_REG_DET");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        return(true);
    }

    /**
     * Returns null when no row has the key. Otherwise it returns a loaded object whose modified
     * flags are all false, so an immediate update sends nothing.
     */
    public static CencmbExistRegDet read(Connection _connection, long _nExistRegulCant) throws SQLException {
        CencmbExistRegDet refCencmbExistRegDet = new CencmbExistRegDet();

        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nExistRegulCant);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next()) {
            refCencmbExistRegDet.loadResultSet(rs);
        } else {
            refCencmbExistRegDet = null;
        }
        // Under JDBC rules, closing the statement also closes rs.
        ps.close();

        return(refCencmbExistRegDet);
    }

    /**
     * Reads every column by name and takes each null flag from wasNull right after its get, so
     * each get must directly precede its wasNull call. Modified flags are not touched.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        nExistRegulCant = _rs.getLong("N_EXIST_REGUL_CANT");
        nExistRegulCantNull = _rs.wasNull();
        nUsuario = _rs.getLong("N_USUARIO");
        nUsuarioNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        nExistRegulCal = _rs.getLong("N_EXIST_REGUL_CAL");
        nExistRegulCalNull = _rs.wasNull();
        codElemAlmac = _rs.getLong("COD_ELEM_ALMAC");
        codElemAlmacNull = _rs.wasNull();
        existAnt = _rs.getDouble("EXIST_ANT");
        existAntNull = _rs.wasNull();
        existFinales = _rs.getDouble("EXIST_FINALES");
        existFinalesNull = _rs.wasNull();
        codUnidad = _rs.getLong("COD_UNIDAD");
        codUnidadNull = _rs.wasNull();
        codTermEn = _rs.getString("COD_TERM_EN");
        codTermEnNull = _rs.wasNull();
        // getDate is called twice, and the wasNull below refers to the second call. The value is
        // copied into a new Date, so the field does not share the driver's object.
        fecHorAct = (_rs.getDate("FEC_HOR_ACT") != null) ? new Date(_rs.getDate("FEC_HOR_ACT").getTime()) : null;
        fecHorActNull = _rs.wasNull();
    }

    /**
     * Builds a query from text: _where and _sort are inserted exactly as given after WHERE and
     * ORDER BY, and null or blank values are skipped. Returns a Vector of CencmbExistRegDet, each
     * loaded through loadResultSet, which is empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query="SELECT * FROM CENCMB_EXIST_REG_DET ";

        if ((_where != null)&&(_where.trim().length() > 0)) {
           query = query+"WHERE "+_where+" ";
        }

        if ((_sort != null)&&(_sort.trim().length() > 0)) {
           query = query+" ORDER BY "+_sort+" ";
        }

        // Open the statement
        Statement myStatement = _connection.createStatement();

        // Query the database
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Loop through the results
        Vector myCencmbExistRegDetes = new Vector();
        while (ls_rs.next()) {
            CencmbExistRegDet myCencmbExistRegDet = new CencmbExistRegDet();

            myCencmbExistRegDet.loadResultSet(ls_rs);

            myCencmbExistRegDetes.addElement(myCencmbExistRegDet);
        }

        // Close the cursor
        ls_rs.close();
        myStatement.close();

        return(myCencmbExistRegDetes);
    }

    /**
     * COUNT(*) always yields one row, so a single next() is enough; no matching rows gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException{
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_EXIST_REG_DET ";

        if ((_where != null)&&(_where.trim().length() > 0)) {
           query = query+"WHERE "+_where+" ";
        }

        // Open the statement
        Statement myStatement = _connection.createStatement();

        // Query the database
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The row is read without checking next(), relying on COUNT(*) always returning one row.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        // Close the cursor
        ls_rs.close();
        myStatement.close();

        return(ll_recordCount);
    }

    /**
     * SUM over no matching rows is SQL NULL, and getDouble maps NULL to 0, so an empty match
     * returns 0.0. The result is a double even for integer columns. _columnName is inserted
     * unquoted.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_EXIST_REG_DET ";

        if ((_where != null)&&(_where.trim().length() > 0)) {
           query = query+"WHERE "+_where+" ";
        }

        // Open the statement
        Statement myStatement = _connection.createStatement();

        // Query the database
        ResultSet ls_rs = myStatement.executeQuery(query);

        // Here too next() is unchecked, because an aggregate without GROUP BY returns one row.
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");

        // Close the cursor
        ls_rs.close();
        myStatement.close();

        return(ld_sumatory);
    }

    /**
     * Applies an aggregate such as MAX or MIN to one column and returns the raw value. BigDecimal
     * becomes Double and Timestamp becomes java.sql.Date; any other type is returned as the driver
     * gives it. Returns null when no row comes back or the aggregate is SQL NULL, as with MAX over
     * no rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_EXIST_REG_DET ";

        if ((_where != null)&&(_where.trim().length() > 0)) {
           query = query+"WHERE "+_where+" ";
        }

        // Open the statement
        Statement myStatement = _connection.createStatement();

        // Query the database
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // For example, a MAX over a NUMERIC column reported as BigDecimal 12.5 is returned as
            // Double 12.5.
            if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp) obj_result).getTime());
        }

        // Close the cursor
        ls_rs.close();
        myStatement.close();

        return(obj_result);
    }

    /**
     * _columnName is SQL text used as given; the type of the returned Object depends on the column
     * and the driver.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return(functionByCriteria(_connection, _where, _columnName, "MAX"));
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return(functionByCriteria(_connection, _where, _columnName, "MIN"));
    }

    /**
     * Fetches the next value of sequence CENCMB_SEQ_EXIST_REG_DET and stores it as the key,
     * marking it modified so that insert includes it. If the query yields no row, the key is left
     * as it was.
     */
    public void newId(Connection _connection) throws SQLException {
        Connection conn = null;
        ResultSet rs = null;
        Statement st = null;

        try {
            st = _connection.createStatement();
            // Each call consumes a sequence value, even if the row is never inserted.
            rs = st.executeQuery("SELECT CENCMB_SEQ_EXIST_REG_DET.NEXTVAL FROM DUAL");
            if (rs.next()) {
                setNExistRegulCant(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) st.close();
        }
    }

    /**
     * Borrows a connection from the Pool singleton and returns it in finally even if the query
     * fails. Call it before insert when the key should come from the sequence.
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
}

/*
 * Maps rows of the table CENMAN_PRD_ALARMA_DEF to objects and back over JDBC, through static
 * lookups by key or free criteria and through instance writes. Each column owns one bit in two
 * shared short masks: __flagsNul records which fields hold SQL NULL, and __flagsMod records which
 * fields were set since the last load or successful write. Setters raise those bits, loadResultSet
 * fills the fields from a result row and then clears the modified bits, and insert and update
 * build their SQL only from the modified bits. OPTIMIST_LOCK holds a version number that inserts
 * start at 1 and update checks and advances. A write that finds no row with the expected key and
 * version throws GcgcCorruptedRegisterException.
 */
package com.cydenex.ocen.man.maint_predic.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts with every field flagged NULL and none flagged modified, so inserting it
 * before any setter call writes only OPTIMIST_LOCK.
 */
public class CenmanPrdAlarmaDef {
    /**
     * The column order here fixes the order in which insertAll binds its ten parameters, with
     * OPTIMIST_LOCK last to match its final setLong; the two must be changed together.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PRD_ALARMA_DEF(COD_ALARMA,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,TEXTO_ALARMA,COD_MEDIDA,COD_FOR,CRITICIDAD,ACTIVO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matching the lock as well as the key means a row whose lock changed after this object read
     * it is not deleted, and delete reports zero rows instead.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_PRD_ALARMA_DEF WHERE COD_ALARMA=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_PRD_ALARMA_DEF WHERE COD_ALARMA=?";
    private long codAlarma;
    private java.sql.Date fecHorAct;
    private String codUsuarioAct;
    private long optimistLock;
    private String programaAct;
    private String textoAlarma;
    private long codMedida;
    private long codFor;
    private long criticidad;
    private String activo;
    /**
     * One bit per field, where a set bit means NULL: 1 codAlarma, 2 fecHorAct, 4 codUsuarioAct, 8
     * optimistLock, 16 programaAct, 32 textoAlarma, 64 codMedida, 128 codFor, 256 criticidad, 512
     * activo. Starting at all ones marks every field NULL until it is set or loaded.
     */
    private short __flagsNul = (short)(0xffff);
    /**
     * Uses the same bit per field as __flagsNul, where a set bit means the field is pending for
     * the next insert or update; it starts clear.
     */
    private short __flagsMod = (short)(0x0);

    public long getCodAlarma() {
        return codAlarma;
    }
	public void setCodAlarma(long _codAlarma) {
	    codAlarma = _codAlarma;
        // Each numeric setter marks its bit modified and clears its NULL bit. The long mask cast
        // to short keeps every bit except this one, so the other fields' flags are untouched.
        __flagsMod |= 1L;
        __flagsNul &= (short)(0xfffffffffffffffeL);
	}                    
	public void setNullCodAlarma() {
        // The 0 stored here is only a placeholder: writes test the NULL bit, so getCodAlarma
        // returns 0 while insert binds SQL NULL.
        codAlarma = 0;
        __flagsMod |= 1L;
        __flagsNul |= 1L;
	}
    /**
     * Devuelve el valor de la sumatoria para una columna COD_ALARMA.
     */
	public static double sumCodAlarma(Connection _connection, String _where) throws SQLException	{
        // Delegates with a fixed column name, so only the _where text comes from the caller.
        return sumByCriteria(_connection, _where, "COD_ALARMA");
    }
    public boolean isNullCodAlarma() {
        // Tests the NULL bit, not the value, so after setCodAlarma(0) this returns false even
        // though the getter also yields 0 for a NULL field.
        return (__flagsNul&1L) != 0;
    }
    public java.sql.Date getFecHorAct() {
        return fecHorAct;
    }
	public void setFecHorAct(Date _fecHorAct) {
	    // The argument first passes through SQLLanguageHelper.simpleDateWithoutTime, and the NULL
	    // bit follows the stored result rather than the argument.
	    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        __flagsMod |= 2L;
        __flagsNul = (short)(fecHorAct==null ? __flagsNul | 2L : __flagsNul & (short)(0xfffffffffffffffdL));
	}
	public void setFecHorActExtended(Date extendeddate) {
	    // Stores the given Date unchanged, without the helper call used by setFecHorAct; the NULL
	    // bit follows the argument.
	    fecHorAct = extendeddate;
        __flagsMod |= 2L;
        __flagsNul = (short)(fecHorAct==null ? __flagsNul | 2L : __flagsNul & (short)(0xfffffffffffffffdL));
	}                    
	public void setNullFecHorAct() {
        fecHorAct = null;
        __flagsMod |= 2L;
        __flagsNul |= 2L;
	}
    public boolean isNullFecHorAct() {
        return (__flagsNul&2L) != 0;
    }
    public String getCodUsuarioAct() {
        // Returns "" both for a Java null and for the literal text "null", so callers cannot tell
        // those from an empty string; isNullCodUsuarioAct reports the real NULL state.
        if (codUsuarioAct == null) {
            return "";
        } else if (codUsuarioAct.equals("null")) {
            return "";
        }
        return codUsuarioAct;
    }
	public void setCodUsuarioAct(String _codUsuarioAct) {
	    codUsuarioAct = _codUsuarioAct;
        __flagsMod |= 4L;
        // Unlike the numeric setters, a text setter accepts null and turns it into a NULL flag in
        // the same call.
        __flagsNul = (short)(codUsuarioAct==null ? __flagsNul | 4L : __flagsNul & (short)(0xfffffffffffffffbL));
	}                    
	public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        __flagsMod |= 4L;
        __flagsNul |= 4L;
	}
    public boolean isNullCodUsuarioAct() {
        return (__flagsNul&4L) != 0;
    }
    public long getOptimistLock() {
        return optimistLock;
    }
	public void setOptimistLock(long _optimistLock) {
	    // Setting bit 8 as modified has no effect on insert or update, which skip that bit and
	    // write OPTIMIST_LOCK on their own terms.
	    optimistLock = _optimistLock;
        __flagsMod |= 8L;
        __flagsNul &= (short)(0xfffffffffffffff7L);
	}                    
	public void setNullOptimistLock() {
        optimistLock = 0;
        __flagsMod |= 8L;
        __flagsNul |= 8L;
	}
    /**
     * Devuelve el valor de la sumatoria para una columna OPTIMIST_LOCK.
     */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException	{
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return (__flagsNul&8L) != 0;
    }
    public String getProgramaAct() {
        // Applies the same "" mapping for null and for "null" as the other text getters.
        if (programaAct == null) {
            return "";
        } else if (programaAct.equals("null")) {
            return "";
        }
        return programaAct;
    }
	public void setProgramaAct(String _programaAct) {
	    programaAct = _programaAct;
        __flagsMod |= 16L;
        __flagsNul = (short)(programaAct==null ? __flagsNul | 16L : __flagsNul & (short)(0xffffffffffffffefL));
	}                    
	public void setNullProgramaAct() {
        programaAct = null;
        __flagsMod |= 16L;
        __flagsNul |= 16L;
	}
    public boolean isNullProgramaAct() {
        return (__flagsNul&16L) != 0;
    }
    public String getTextoAlarma() {
        if (textoAlarma == null) {
            return "";
        } else if (textoAlarma.equals("null")) {
            return "";
        }
        return textoAlarma;
    }
	public void setTextoAlarma(String _textoAlarma) {
	    textoAlarma = _textoAlarma;
        __flagsMod |= 32L;
        __flagsNul = (short)(textoAlarma==null ? __flagsNul | 32L : __flagsNul & (short)(0xffffffffffffffdfL));
	}                    
	public void setNullTextoAlarma() {
        textoAlarma = null;
        __flagsMod |= 32L;
        __flagsNul |= 32L;
	}
    public boolean isNullTextoAlarma() {
        return (__flagsNul&32L) != 0;
    }
    public long getCodMedida() {
        return codMedida;
    }
	public void setCodMedida(long _codMedida) {
	    codMedida = _codMedida;
        __flagsMod |= 64L;
        __flagsNul &= (short)(0xffffffffffffffbfL);
	}                    
	public void setNullCodMedida() {
        codMedida = 0;
        __flagsMod |= 64L;
        __flagsNul |= 64L;
	}
    /**
     * Devuelve el valor de la sumatoria para una columna COD_MEDIDA.
     */
	public static double sumCodMedida(Connection _connection, String _where) throws SQLException	{
        return sumByCriteria(_connection, _where, "COD_MEDIDA");
    }
    public boolean isNullCodMedida() {
        return (__flagsNul&64L) != 0;
    }
    public long getCodFor() {
        return codFor;
    }
	public void setCodFor(long _codFor) {
	    codFor = _codFor;
        __flagsMod |= 128L;
        __flagsNul &= (short)(0xffffffffffffff7fL);
	}                    
	public void setNullCodFor() {
        codFor = 0;
        __flagsMod |= 128L;
        __flagsNul |= 128L;
	}
    /**
     * Devuelve el valor de la sumatoria para una columna COD_FOR.
     */
	public static double sumCodFor(Connection _connection, String _where) throws SQLException	{
        return sumByCriteria(_connection, _where, "COD_FOR");
    }
    public boolean isNullCodFor() {
        return (__flagsNul&128L) != 0;
    }
    public long getCriticidad() {
        return criticidad;
    }
	public void setCriticidad(long _criticidad) {
	    criticidad = _criticidad;
        __flagsMod |= 256L;
        __flagsNul &= (short)(0xfffffffffffffeffL);
	}                    
	public void setNullCriticidad() {
        criticidad = 0;
        __flagsMod |= 256L;
        __flagsNul |= 256L;
	}
    /**
     * Devuelve el valor de la sumatoria para una columna CRITICIDAD.
     */
	public static double sumCriticidad(Connection _connection, String _where) throws SQLException	{
        return sumByCriteria(_connection, _where, "CRITICIDAD");
    }
    public boolean isNullCriticidad() {
        return (__flagsNul&256L) != 0;
    }
    public String getActivo() {
        // Because copy reads text through these getters, a field holding the text "null" with its
        // NULL bit clear arrives in the copy as "".
        if (activo == null) {
            return "";
        } else if (activo.equals("null")) {
            return "";
        }
        return activo;
    }
	public void setActivo(String _activo) {
	    activo = _activo;
        __flagsMod |= 512L;
        __flagsNul = (short)(activo==null ? __flagsNul | 512L : __flagsNul & (short)(0xfffffffffffffdffL));
	}                    
	public void setNullActivo() {
        activo = null;
        __flagsMod |= 512L;
        __flagsNul |= 512L;
	}
    public boolean isNullActivo() {
        return (__flagsNul&512L) != 0;
    }
	public CenmanPrdAlarmaDef copy() {
        // Builds the copy through the public setters, so every field of the copy is flagged
        // modified even when the source had nothing pending; inserting the copy lists every
        // column.
        CenmanPrdAlarmaDef newObj = new CenmanPrdAlarmaDef();
        // The source's NULL bits decide between the setNull and set calls, so NULL state carries
        // over bit for bit.
        if ((__flagsNul&1L) != 0L) {
            newObj.setNullCodAlarma();
        } else { 
            newObj.setCodAlarma(getCodAlarma());
        }
        if ((__flagsNul&2L) != 0L) {
            newObj.setNullFecHorAct();
        } else { 
            // This goes through setFecHorAct rather than setFecHorActExtended, so the date passes
            // through SQLLanguageHelper.simpleDateWithoutTime again.
            newObj.setFecHorAct(getFecHorAct());
        }
        if ((__flagsNul&4L) != 0L) {
            newObj.setNullCodUsuarioAct();
        } else { 
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if ((__flagsNul&8L) != 0L) {
            newObj.setNullOptimistLock();
        } else { 
            newObj.setOptimistLock(getOptimistLock());
        }
        if ((__flagsNul&16L) != 0L) {
            newObj.setNullProgramaAct();
        } else { 
            newObj.setProgramaAct(getProgramaAct());
        }
        if ((__flagsNul&32L) != 0L) {
            newObj.setNullTextoAlarma();
        } else { 
            newObj.setTextoAlarma(getTextoAlarma());
        }
        if ((__flagsNul&64L) != 0L) {
            newObj.setNullCodMedida();
        } else { 
            newObj.setCodMedida(getCodMedida());
        }
        if ((__flagsNul&128L) != 0L) {
            newObj.setNullCodFor();
        } else { 
            newObj.setCodFor(getCodFor());
        }
        if ((__flagsNul&256L) != 0L) {
            newObj.setNullCriticidad();
        } else { 
            newObj.setCriticidad(getCriticidad());
        }
        if ((__flagsNul&512L) != 0L) {
            newObj.setNullActivo();
        } else { 
            newObj.setActivo(getActivo());
        }
		return newObj;
    }
    /**
     * Esta operaci&oacute;n se ejecuta despu&eacute;s de leer desde la BD
     * o de grabar en ella, limpiando los flags de modificaci&oacute;n.
     */
    protected void resetModifiedFlags() {
        // Clears the ten modified bits one mask at a time and leaves the NULL bits as they are. It
        // runs after successful insert, insertAll and update calls and at the end of
        // loadResultSet, so a later update writes only changes made afterwards.
        __flagsMod &= (short)(0xfffffffffffffffeL);
        __flagsMod &= (short)(0xfffffffffffffffdL);
        __flagsMod &= (short)(0xfffffffffffffffbL);
        __flagsMod &= (short)(0xfffffffffffffff7L);
        __flagsMod &= (short)(0xffffffffffffffefL);
        __flagsMod &= (short)(0xffffffffffffffdfL);
        __flagsMod &= (short)(0xffffffffffffffbfL);
        __flagsMod &= (short)(0xffffffffffffff7fL);
        __flagsMod &= (short)(0xfffffffffffffeffL);
        __flagsMod &= (short)(0xfffffffffffffdffL);
    }
    /**
	 * Esta operaci&oacute;n se ejecuta desde una operaci&oacute;n delete,
	 * marcando todos los campos como modificados.
	 */
    protected void setModifiedFlags() {
		// Marking all ten bits after a delete means that inserting the same object again lists
		// every column except the lock, which insert adds by itself.
		__flagsMod |= 1L;
		__flagsMod |= 2L;
		__flagsMod |= 4L;
		__flagsMod |= 8L;
		__flagsMod |= 16L;
		__flagsMod |= 32L;
		__flagsMod |= 64L;
		__flagsMod |= 128L;
		__flagsMod |= 256L;
		__flagsMod |= 512L;
    }                
	public boolean insert(Connection _connection) throws SQLException {
        // Lists only modified columns, in a fixed order, and later binds values in that same
        // order, so each placeholder lines up with its column.
        StringBuffer strColumns = new StringBuffer(136);
        StringBuffer strValues = new StringBuffer(30);
        // Acts as the separator: a space before the first entry and a comma after it. For example,
        // with only COD_ALARMA and ACTIVO modified, the columns read `
        // "COD_ALARMA","ACTIVO","OPTIMIST_LOCK"` and the values ` ?,?,?`.
        char cFirstTime = ' ';
        if ((__flagsMod&1L) != 0L) {
            strColumns.append(cFirstTime);
            // The double quotes make each name a quoted SQL identifier, which the database matches
            // exactly as written in upper case.
            strColumns.append('\"');
            strColumns.append("COD_ALARMA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod&2L) != 0L) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod&4L) != 0L) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // There is no block for bit 8 here; OPTIMIST_LOCK is appended unconditionally below.
        if ((__flagsMod&16L) != 0L) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("PROGRAMA_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod&32L) != 0L) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("TEXTO_ALARMA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod&64L) != 0L) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_MEDIDA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod&128L) != 0L) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_FOR");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod&256L) != 0L) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CRITICIDAD");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((__flagsMod&512L) != 0L) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ACTIVO");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Appended whether or not anything else was modified; with nothing modified the statement
        // becomes INSERT INTO CENMAN_PRD_ALARMA_DEF( "OPTIMIST_LOCK") VALUES ( ?).
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 45 is the length of the fixed text: 34 for the INSERT prefix with its parenthesis, 10
        // for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_PRD_ALARMA_DEF(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            // The binding repeats the column tests in the same order, so iIndex advances once per
            // listed column; a NULL bit binds setNull typed by the column kind.
            if ((__flagsMod&1L) != 0L) {
                if ((__flagsNul&1L) != 0L) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codAlarma);
                }
                iIndex++;
            } 
            if ((__flagsMod&2L) != 0L) {
                if ((__flagsNul&2L) != 0L) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The date is bound as a Timestamp built from the Date's milliseconds, so any
                    // time part the Date holds reaches the column.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            } 
            if ((__flagsMod&4L) != 0L) {
                if ((__flagsNul&4L) != 0L) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            } 
            if ((__flagsMod&16L) != 0L) {
                if ((__flagsNul&16L) != 0L) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, programaAct);
                }
                iIndex++;
            } 
            if ((__flagsMod&32L) != 0L) {
                if ((__flagsNul&32L) != 0L) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, textoAlarma);
                }
                iIndex++;
            } 
            if ((__flagsMod&64L) != 0L) {
                if ((__flagsNul&64L) != 0L) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codMedida);
                }
                iIndex++;
            } 
            if ((__flagsMod&128L) != 0L) {
                if ((__flagsNul&128L) != 0L) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, codFor);
                }
                iIndex++;
            } 
            if ((__flagsMod&256L) != 0L) {
                if ((__flagsNul&256L) != 0L) {
                    ps.setNull(iIndex, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex, criticidad);
                }
                iIndex++;
            } 
            if ((__flagsMod&512L) != 0L) {
                if ((__flagsNul&512L) != 0L) {
                    ps.setNull(iIndex, Types.VARCHAR);
                } else {
                    ps.setString(iIndex, activo);
                }
                iIndex++;
            } 
            // The lock is bound as 1 whatever optimistLock held. setOptimistLock records that on
            // the object before execution, so a failing executeUpdate leaves the object at lock 1
            // with its modified bits still set.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Reached only after executeUpdate returns; an exception skips it. Success is reported as
        // true, and failures surface only as SQLException.
        resetModifiedFlags();
        return true;
	}
	/**
	 * Esta operaci&oacute;n se ejecuta insertando todos los campos, 
     * incluyendo aquellos que no fueron realmente modificados.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
        // Binds every column from the NULL bits alone and ignores the modified bits, so fields
        // never set go in as SQL NULL.
        PreparedStatement ps = null;
		int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if ((__flagsNul&1L) != 0L) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codAlarma);
            }
            iIndex++;
            if ((__flagsNul&2L) != 0L) {
                ps.setNull(iIndex, Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if ((__flagsNul&4L) != 0L) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            // Bit 8 is skipped here because OPTIMIST_LOCK is the last placeholder of
            // SQL_INSERT_ALL and is bound as 1 below.
            if ((__flagsNul&16L) != 0L) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, programaAct);
            }
            iIndex++;
            if ((__flagsNul&32L) != 0L) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, textoAlarma);
            }
            iIndex++;
            if ((__flagsNul&64L) != 0L) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codMedida);
            }
            iIndex++;
            if ((__flagsNul&128L) != 0L) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, codFor);
            }
            iIndex++;
            if ((__flagsNul&256L) != 0L) {
                ps.setNull(iIndex, Types.NUMERIC);
            } else {
                ps.setLong(iIndex, criticidad);
            }
            iIndex++;
            if ((__flagsNul&512L) != 0L) {
                ps.setNull(iIndex, Types.VARCHAR);
            } else {
                ps.setString(iIndex, activo);
            }
            iIndex++;
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
	}
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds a SET clause from the modified columns, writes the next lock value, and matches
        // the row by key and the lock this object currently holds.
        StringBuffer strSet = new StringBuffer(156);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // This default is replaced inside the statement block before use.
        long lNextOptimistLock = 1L;
        if ((__flagsMod&1L) != 0L) {
            strSet.append(cFirstTime);
            strSet.append("COD_ALARMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod&2L) != 0L) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod&4L) != 0L) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod&16L) != 0L) {
            strSet.append(cFirstTime);
            strSet.append("PROGRAMA_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod&32L) != 0L) {
            strSet.append(cFirstTime);
            strSet.append("TEXTO_ALARMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod&64L) != 0L) {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod&128L) != 0L) {
            strSet.append(cFirstTime);
            strSet.append("COD_FOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod&256L) != 0L) {
            strSet.append(cFirstTime);
            strSet.append("CRITICIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((__flagsMod&512L) != 0L) {
            strSet.append(cFirstTime);
            strSet.append("ACTIVO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always added to the SET text, but the statement runs only when some
        // other column was modified.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With nothing modified, or with only the lock modified, no SQL runs, the lock and flags
        // stay as they were, and the method still returns true.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(72 + strSet.length());
            strSentence.append("UPDATE CENMAN_PRD_ALARMA_DEF SET ");
            strSentence.append(strSet);
            // The key in WHERE is bound from the in-memory codAlarma, so after setCodAlarma the
            // row is looked up by the new key value.
            strSentence.append(" WHERE COD_ALARMA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ((__flagsMod&1L) != 0L) {
                    if ((__flagsNul&1L) != 0L) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codAlarma);
                    }
                    iIndex++;
                } 
                if ((__flagsMod&2L) != 0L) {
                    if ((__flagsNul&2L) != 0L) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                } 
                if ((__flagsMod&4L) != 0L) {
                    if ((__flagsNul&4L) != 0L) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                } 
                if ((__flagsMod&16L) != 0L) {
                    if ((__flagsNul&16L) != 0L) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, programaAct);
                    }
                    iIndex++;
                } 
                if ((__flagsMod&32L) != 0L) {
                    if ((__flagsNul&32L) != 0L) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, textoAlarma);
                    }
                    iIndex++;
                } 
                if ((__flagsMod&64L) != 0L) {
                    if ((__flagsNul&64L) != 0L) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codMedida);
                    }
                    iIndex++;
                } 
                if ((__flagsMod&128L) != 0L) {
                    if ((__flagsNul&128L) != 0L) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, codFor);
                    }
                    iIndex++;
                } 
                if ((__flagsMod&256L) != 0L) {
                    if ((__flagsNul&256L) != 0L) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, criticidad);
                    }
                    iIndex++;
                } 
                if ((__flagsMod&512L) != 0L) {
                    if ((__flagsNul&512L) != 0L) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, activo);
                    }
                    iIndex++;
                } 
                // The lock cycles from 1 to 99: for example 5 becomes 6, 98 becomes 99 and 99
                // wraps to 1. A never-loaded lock of 0 becomes 1.
                if (optimistLock < 99L) {
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // After the SET values come the key and then the old lock that the row must still
                // hold.
                psUpdate.setLong(iIndex, codAlarma);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this lock, because the row was deleted
                // or its lock changed after this object read it. The exception leaves the object's
                // lock and flags unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PRD_ALARMA_DEF");
                }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The new lock is stored only after the row accepted it, so the object matches the row
            // for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
		int iIndex = 1;
        try {
            // Binds only the key and the current lock; the field values play no part in the match.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, codAlarma);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
		    if (ps.executeUpdate() == 0) {
			    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PRD_ALARMA_DEF"); 
            }
        } finally {
            if (ps != null) ps.close();
        }
        // Reached only after a row was removed; the field values stay in the object.
        setModifiedFlags();
        return true;
	}
    public static CenmanPrdAlarmaDef read(Connection _connection, long _codAlarma) throws SQLException {
        // Returns a loaded object, or null when no row has the key.
        CenmanPrdAlarmaDef refCenmanPrdAlarmaDef = new CenmanPrdAlarmaDef();
		PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _codAlarma);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // COD_ALARMA is the only criterion, so the first row is the one loaded.
        if(rs.next()) {
            refCenmanPrdAlarmaDef.loadResultSet(rs);
        } else {
            refCenmanPrdAlarmaDef = null;
	    }
        ps.close();
        return refCenmanPrdAlarmaDef;
    }
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Columns are read by name from the row the caller has positioned, and wasNull is checked
        // right after each get so it reports that column.
        codAlarma = _rs.getLong("COD_ALARMA");
        __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 1L : __flagsNul & (short)(0xfffffffffffffffeL));
        // For a non-null value getDate is called twice, so the wasNull check below refers to the
        // second call on the same column.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 2L : __flagsNul & (short)(0xfffffffffffffffdL));
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 4L : __flagsNul & (short)(0xfffffffffffffffbL));
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 8L : __flagsNul & (short)(0xfffffffffffffff7L));
        programaAct = _rs.getString("PROGRAMA_ACT");
        __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 16L : __flagsNul & (short)(0xffffffffffffffefL));
        textoAlarma = _rs.getString("TEXTO_ALARMA");
        __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 32L : __flagsNul & (short)(0xffffffffffffffdfL));
        codMedida = _rs.getLong("COD_MEDIDA");
        __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 64L : __flagsNul & (short)(0xffffffffffffffbfL));
        codFor = _rs.getLong("COD_FOR");
        __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 128L : __flagsNul & (short)(0xffffffffffffff7fL));
        criticidad = _rs.getLong("CRITICIDAD");
        __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 256L : __flagsNul & (short)(0xfffffffffffffeffL));
        activo = _rs.getString("ACTIVO");
        __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 512L : __flagsNul & (short)(0xfffffffffffffdffL));
        // A freshly loaded object has no pending changes, so an update right after reading writes
        // only later setter calls.
        resetModifiedFlags();
	}
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_PRD_ALARMA_DEF ";
		// A null or blank _where adds no WHERE clause; otherwise the text is placed into the SQL
		// exactly as given, as is _sort after ORDER BY.
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
		}
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Holds one loaded object per row in result order and is empty when nothing matches.
        Vector myCenmanPrdAlarmaDefes = new Vector();
        while(ls_rs.next()) {
            CenmanPrdAlarmaDef myCenmanPrdAlarmaDef = new CenmanPrdAlarmaDef();
			myCenmanPrdAlarmaDef.loadResultSet(ls_rs);
            myCenmanPrdAlarmaDefes.addElement(myCenmanPrdAlarmaDef);
		}
        ls_rs.close();
        myStatement.close();
        return myCenmanPrdAlarmaDefes;
	}
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_PRD_ALARMA_DEF ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
		}
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The result set stays open inside the iterator; the caller must call close on it, which
        // also closes myStatement.
        ISQLIterator itCenmanPrdAlarmaDefes = new SQLIterator(ls_rs);
        return itCenmanPrdAlarmaDefes;
	}
    /**
     * Devuelve el numero de registros para un criterio de seleccion.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PRD_ALARMA_DEF ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) yields exactly one row even when nothing matches, so next() is not checked; no
        // match gives 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    /**
     * Este m&eacute;todo devuelve el valor de la sumatoria para una columna determinada.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // _columnName is placed into the SQL as given; the public sum methods pass fixed names.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PRD_ALARMA_DEF ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows is SQL NULL, and getDouble returns 0 for NULL, so an empty selection
        // gives 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    /**
     * Este m&eacute;todo devuelve el valor de una funcion para una columna determinada.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // Both the function and the column are placed into the SQL as given; maxByCriteria and
        // minByCriteria supply MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PRD_ALARMA_DEF ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // With no row, or a NULL result, the method returns null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results are returned as Double and Timestamp results as java.sql.Date built
            // from the same milliseconds; other types pass through unchanged.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
    /**
     * Devuelve el valor maximo para una columna determinada
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // The caller chooses the column; the result type follows the conversions in
        // functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
    /**
     * Devuelve el valor minimo para una columna determinada
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    /**
     * Genera un nuevo id para COD_ALARMA a partir de la secuencia
     * CENMAN_SEQ_PRD_ALARMA_DEF del generador por defecto.
     */
    public void newId(Connection _connection) throws SQLException {
        // Going through setCodAlarma marks the new key as modified and not NULL, so the next
        // insert writes it.
        setCodAlarma(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PRD_ALARMA_DEF", this.getClass().getName(), _connection));
    }
    /**
     * Genera un nuevo id para COD_ALARMA usando una conexi&oacute;n del pool.
     */
    public void newId() throws SQLException {
        // Borrows a pool connection and frees it in finally, even if the generator throws; if
        // getConnection itself fails, conn stays null and nothing is freed.
        Pool refPool = Pool.getInstance();
        Connection conn  = null;
        
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if(conn != null) {
                refPool.freeConnection(conn);
            }
        }                
    }

	/**
	 * Wraps an open result set as a look-ahead iterator that yields one loaded CenmanPrdAlarmaDef
	 * per row.
	 */
	protected static class SQLIterator implements ISQLIterator {
	    ResultSet rs;
	    /**
	     * Set while rs sits on a row that next has not yet returned.
	     */
	    boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advancing in the constructor lets hasNext answer before the first call to next.
            ne = rs.next();
	    }
        public boolean hasNext() throws SQLException {
            return ne;
	}
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanPrdAlarmaDef myCenmanPrdAlarmaDef = new CenmanPrdAlarmaDef();
				// Loads the current row before advancing, because loadResultSet reads whatever row
				// rs is on.
				myCenmanPrdAlarmaDef.loadResultSet(rs);
		        ne = rs.next();
                return myCenmanPrdAlarmaDef;
		    } else {
                // Calling next after the last row throws NoSuchElementException rather than
                // returning null.
                throw new NoSuchElementException();
		    }
		}
        public void close() throws SQLException {        
            // Closes the Statement behind the result set first, since searchIterator keeps no
            // other reference to it.
            rs.getStatement().close();
            rs.close();
		}
	}	
} // Fin de CenmanPrdAlarmaDef.java

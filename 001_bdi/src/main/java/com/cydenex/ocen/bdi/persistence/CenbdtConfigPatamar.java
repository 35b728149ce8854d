/*
 * Maps one row of table CENBDT_CONFIG_PATAMAR to a mutable object and runs its JDBC inserts,
 * updates, deletes, reads and aggregate queries. Each column is held as three fields: the value, a
 * null flag and a modified flag. Setters raise the modified flag, insert and update build their
 * SQL from those flags, and success clears them again. OPTIMIST_LOCK is never written from a
 * setter value. insert writes 1, update writes a counter that wraps from 99 to 1, and update and
 * delete match on the current counter. Reads go through loadResultSet, which fills every field and
 * clears the modified flags.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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

public class CenbdtConfigPatamar {


/**
 * Fixed statement for insertAll with twelve placeholders. The setter calls in insertAll must
 * follow this column order exactly, with OPTIMIST_LOCK as the twelfth.
 */
private static final String SQL_INSERT_ALL
= "INSERT INTO CENBDT_CONFIG_PATAMAR"
     +"(ID_PATAMAR"
     +",FECHA_DESDE"
     +",FECHA_HASTA"
     +",HORA_DESDE"
     +",HORA_HASTA"
     +",ID_TIPO_DIA"
     +",ID_VALOR_PATAMAR"
     +",FLG_CALCULO"
     +",FEC_HOR_ACT"
     +",COD_USUARIO_ACT"
     +",FLG_ELIMINADO"
     +",OPTIMIST_LOCK) "
     +"VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

/**
 * Matches on both key and lock counter, so a row whose counter was changed since this object
 * loaded it is not deleted, and delete reports zero rows.
 */
private static final String SQL_DELETE
= "DELETE FROM CENBDT_CONFIG_PATAMAR WHERE ID_PATAMAR=? AND OPTIMIST_LOCK=?";

/**
 * Primary-key lookup used by read. Only the first returned row is loaded.
 */
private static final String SQL_READ
= "SELECT * FROM CENBDT_CONFIG_PATAMAR WHERE ID_PATAMAR=?";


    /**
     * Each column uses the same trio of fields. The Null flag starts true, so a fresh object
     * reports every column as null. The Modified flag starts false, so insert and update skip the
     * column until a setter or setNull call touches it.
     */
    private long idPatamar;
    private boolean idPatamarNull = true;
    private boolean idPatamarModified = false;

    private Date fechaDesde;
    private boolean fechaDesdeNull = true;
    private boolean fechaDesdeModified = false;

    private Date fechaHasta;
    private boolean fechaHastaNull = true;
    private boolean fechaHastaModified = false;

    private String horaDesde;
    private boolean horaDesdeNull = true;
    private boolean horaDesdeModified = false;

    private String horaHasta;
    private boolean horaHastaNull = true;
    private boolean horaHastaModified = false;

    private long idTipoDia;
    private boolean idTipoDiaNull = true;
    private boolean idTipoDiaModified = false;

    private long idValorPatamar;
    private boolean idValorPatamarNull = true;
    private boolean idValorPatamarModified = false;

    private boolean flgCalculo;
    private boolean flgCalculoNull = true;
    private boolean flgCalculoModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    /**
     * Lock counter used by update and delete in their WHERE clauses. The class sets it itself
     * after insert, insertAll and update.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private boolean flgEliminado;
    private boolean flgEliminadoNull = true;
    private boolean flgEliminadoModified = false;

    public CenbdtConfigPatamar ()
    {
    }



    public long getIdPatamar ()
    {
        return idPatamar;
    }

    /**
     * Marks the column modified and non-null, which makes insert add it and update put it in the
     * SET list.
     */
    public void setIdPatamar (long _idPatamar)
    {
        idPatamar = _idPatamar;
        idPatamarModified = true;
        idPatamarNull = false;
    }

    /**
     * Stores 0 but flags null, so insert and update bind SQL NULL rather than the 0 that the
     * getter returns.
     */
    public void setNullIdPatamar ()
    {
        idPatamar = 0;
        idPatamarModified = true;
        idPatamarNull = true;
    }

    /**
     * Totals ID_PATAMAR over the rows matching the given WHERE text. See sumByCriteria for the
     * empty case.
     */
    public static double sumIdPatamar ( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "ID_PATAMAR");
    }


    public boolean isNullIdPatamar ()
    {
        return idPatamarNull;
    }

    public Date getFechaDesde ()
    {
        return fechaDesde;
    }

    /**
     * The value passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The
     * null flag is taken from that result rather than from the argument.
     */
    public void setFechaDesde (Date _fechaDesde)
    {
        fechaDesde = SQLLanguageHelper.simpleDateWithoutTime(_fechaDesde);
        fechaDesdeModified = true;
        fechaDesdeNull = (fechaDesde == null);
    }

	/**
	 * Stores the Date exactly as given, without the helper call that setFechaDesde makes. Insert
	 * and update then bind its full millisecond value as a Timestamp.
	 */
	public void setFechaDesdeExtended(Date _fechaDesde) {
		fechaDesde = _fechaDesde;
		fechaDesdeModified = true;
		fechaDesdeNull = (fechaDesde == null);
	}

    public void setNullFechaDesde ()
    {
        fechaDesde = null;
        fechaDesdeModified = true;
        fechaDesdeNull = true;
    }


    public boolean isNullFechaDesde ()
    {
        return fechaDesdeNull;
    }

    public Date getFechaHasta ()
    {
        return fechaHasta;
    }

    public void setFechaHasta (Date _fechaHasta)
    {
        fechaHasta = SQLLanguageHelper.simpleDateWithoutTime(_fechaHasta);
        fechaHastaModified = true;
        fechaHastaNull = (fechaHasta == null);
    }

	public void setFechaHastaExtended(Date _fechaHasta) {
		fechaHasta = _fechaHasta;
		fechaHastaModified = true;
		fechaHastaNull = (fechaHasta == null);
	}

    public void setNullFechaHasta ()
    {
        fechaHasta = null;
        fechaHastaModified = true;
        fechaHastaNull = true;
    }


    public boolean isNullFechaHasta ()
    {
        return fechaHastaNull;
    }

    /**
     * Both a Java null and the four-letter text "null" come back as "", so a caller cannot tell an
     * empty value from a missing one here. isNullHoraDesde reports only the Java null case.
     */
    public String getHoraDesde ()
    {
        if (horaDesde == null) {
            return "";
        } else {
            if (horaDesde.equals("null")) {
                return "";
            } {
                return horaDesde;
            }
        }
    }

    /**
     * Only a Java null sets the null flag. An empty string or the text "null" is stored and
     * written as a real value.
     */
    public void setHoraDesde (String _horaDesde)
    {
        horaDesde = _horaDesde;
        horaDesdeModified = true;
        horaDesdeNull = (horaDesde == null);
    }

    public void setNullHoraDesde ()
    {
        horaDesde = null;
        horaDesdeModified = true;
        horaDesdeNull = true;
    }


    public boolean isNullHoraDesde ()
    {
        return horaDesdeNull;
    }

    /**
     * Same rule as getHoraDesde: null or the text "null" returns "".
     */
    public String getHoraHasta ()
    {
        if (horaHasta == null) {
            return "";
        } else {
            if (horaHasta.equals("null")) {
                return "";
            } {
                return horaHasta;
            }
        }
    }

    public void setHoraHasta (String _horaHasta)
    {
        horaHasta = _horaHasta;
        horaHastaModified = true;
        horaHastaNull = (horaHasta == null);
    }

    public void setNullHoraHasta ()
    {
        horaHasta = null;
        horaHastaModified = true;
        horaHastaNull = true;
    }


    public boolean isNullHoraHasta ()
    {
        return horaHastaNull;
    }

    public long getIdTipoDia ()
    {
        return idTipoDia;
    }

    public void setIdTipoDia (long _idTipoDia)
    {
        idTipoDia = _idTipoDia;
        idTipoDiaModified = true;
        idTipoDiaNull = false;
    }

    public void setNullIdTipoDia ()
    {
        idTipoDia = 0;
        idTipoDiaModified = true;
        idTipoDiaNull = true;
    }

    public static double sumIdTipoDia ( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "ID_TIPO_DIA");
    }


    public boolean isNullIdTipoDia ()
    {
        return idTipoDiaNull;
    }

    public long getIdValorPatamar ()
    {
        return idValorPatamar;
    }

    public void setIdValorPatamar (long _idValorPatamar)
    {
        idValorPatamar = _idValorPatamar;
        idValorPatamarModified = true;
        idValorPatamarNull = false;
    }

    public void setNullIdValorPatamar ()
    {
        idValorPatamar = 0;
        idValorPatamarModified = true;
        idValorPatamarNull = true;
    }

    public static double sumIdValorPatamar ( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "ID_VALOR_PATAMAR");
    }


    public boolean isNullIdValorPatamar ()
    {
        return idValorPatamarNull;
    }

    /**
     * When the column is null this returns false. Use isNullFlgCalculo to tell null apart from a
     * stored 0.
     */
    public boolean getFlgCalculo ()
    {
        return flgCalculo;
    }

    public void setFlgCalculo (boolean _flgCalculo)
    {
        flgCalculo = _flgCalculo;
        flgCalculoModified = true;
        flgCalculoNull = false;
    }

    public void setNullFlgCalculo ()
    {
        flgCalculo = false;
        flgCalculoModified = true;
        flgCalculoNull = true;
    }


    /**
     * insert and update store this flag as 1 or 0, so for rows written that way the sum equals the
     * number of rows where it is set.
     */
    public static double sumFlgCalculo ( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_CALCULO");
    }

    public boolean isNullFlgCalculo ()
    {
        return flgCalculoNull;
    }

    public Date getFecHorAct ()
    {
        return fecHorAct;
    }

    /**
     * Same helper call as setFechaDesde. Use setFecHorActExtended to keep the Date unchanged.
     */
    public void setFecHorAct (Date _fecHorAct)
    {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

    public void setNullFecHorAct ()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }


    public boolean isNullFecHorAct ()
    {
        return fecHorActNull;
    }

    /**
     * Same rule as getHoraDesde: null or the text "null" returns "".
     */
    public String getCodUsuarioAct ()
    {
        if (codUsuarioAct == null) {
            return "";
        } else {
            if (codUsuarioAct.equals("null")) {
                return "";
            } {
                return codUsuarioAct;
            }
        }
    }

    public void setCodUsuarioAct (String _codUsuarioAct)
    {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct ()
    {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }


    public boolean isNullCodUsuarioAct ()
    {
        return codUsuarioActNull;
    }

    public long getOptimistLock ()
    {
        return optimistLock;
    }

    /**
     * Called internally after insert, insertAll and update with the value written to the row.
     * Changing it by hand changes the value that update and delete compare against in their WHERE
     * clauses.
     */
    public void setOptimistLock (long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock ()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock ( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
    }


    public boolean isNullOptimistLock ()
    {
        return optimistLockNull;
    }

    /**
     * Returns false when the column is null. See isNullFlgEliminado.
     */
    public boolean getFlgEliminado ()
    {
        return flgEliminado;
    }

    public void setFlgEliminado (boolean _flgEliminado)
    {
        flgEliminado = _flgEliminado;
        flgEliminadoModified = true;
        flgEliminadoNull = false;
    }

    public void setNullFlgEliminado ()
    {
        flgEliminado = false;
        flgEliminadoModified = true;
        flgEliminadoNull = true;
    }


    public static double sumFlgEliminado ( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria (_connection, _where, "FLG_ELIMINADO");
    }

    public boolean isNullFlgEliminado ()
    {
        return flgEliminadoNull;
    }

    /**
     * Builds the copy through the public setters, so every column of the new object is marked
     * modified and a later insert writes all of them. Values come through the getters. A stored
     * "null" text therefore becomes "", and dates pass through simpleDateWithoutTime again even if
     * they were set with an Extended setter.
     */
    public CenbdtConfigPatamar copy ()
    {
        CenbdtConfigPatamar newObj = new CenbdtConfigPatamar();
        if (idPatamarNull) newObj.setNullIdPatamar(); else newObj.setIdPatamar(this.getIdPatamar());
        if (fechaDesdeNull) newObj.setNullFechaDesde(); else newObj.setFechaDesde(this.getFechaDesde());
        if (fechaHastaNull) newObj.setNullFechaHasta(); else newObj.setFechaHasta(this.getFechaHasta());
        if (horaDesdeNull) newObj.setNullHoraDesde(); else newObj.setHoraDesde(this.getHoraDesde());
        if (horaHastaNull) newObj.setNullHoraHasta(); else newObj.setHoraHasta(this.getHoraHasta());
        if (idTipoDiaNull) newObj.setNullIdTipoDia(); else newObj.setIdTipoDia(this.getIdTipoDia());
        if (idValorPatamarNull) newObj.setNullIdValorPatamar(); else newObj.setIdValorPatamar(this.getIdValorPatamar());
        if (flgCalculoNull) newObj.setNullFlgCalculo(); else newObj.setFlgCalculo(this.getFlgCalculo());
        if (fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(this.getFecHorAct());
        if (codUsuarioActNull) newObj.setNullCodUsuarioAct(); else newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(this.getOptimistLock());
        if (flgEliminadoNull) newObj.setNullFlgEliminado(); else newObj.setFlgEliminado(this.getFlgEliminado());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update, and at the end of loadResultSet, so
     * the object matches the row it was written to or read from.
     */
    protected void resetModifiedFlags ()
    {
        idPatamarModified = false;
        fechaDesdeModified = false;
        fechaHastaModified = false;
        horaDesdeModified = false;
        horaHastaModified = false;
        idTipoDiaModified = false;
        idValorPatamarModified = false;
        flgCalculoModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        flgEliminadoModified = false;
    }

    /**
     * Called after delete, so a following insert on this object writes every column again.
     */
    protected void setModifiedFlags ()
    {
        idPatamarModified = true;
        fechaDesdeModified = true;
        fechaHastaModified = true;
        horaDesdeModified = true;
        horaHastaModified = true;
        idTipoDiaModified = true;
        idValorPatamarModified = true;
        flgCalculoModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        flgEliminadoModified = true;
    }

    /**
     * Builds an INSERT holding only the modified columns, plus OPTIMIST_LOCK always. Returns true
     * or throws. The modified flags are cleared only once executeUpdate has returned, so after a
     * failure they are still set.
     */
    public boolean insert ( Connection _connection ) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(178);
        StringBuffer strValues = new StringBuffer(36);
        // Separator written before each column. It is a space for the first one and a comma after
        // that. Example: with only ID_PATAMAR and FECHA_DESDE modified, the columns read
        // "ID_PATAMAR","FECHA_DESDE","OPTIMIST_LOCK" and the values read  ?,?,?.
        char cFirstTime = ' ';

        if ( idPatamarModified )
        {
            strColumns.append(cFirstTime)
                      .append('"')
                      .append("ID_PATAMAR")
                      .append('"');
            strValues.append(cFirstTime)
                     .append('?');
            cFirstTime = ',';
        }
        if ( fechaDesdeModified )
        {
            strColumns.append(cFirstTime)
                      .append('"')
                      .append("FECHA_DESDE")
                      .append('"');
            strValues.append(cFirstTime)
                     .append('?');
            cFirstTime = ',';
        }
        if ( fechaHastaModified )
        {
            strColumns.append(cFirstTime)
                      .append('"')
                      .append("FECHA_HASTA")
                      .append('"');
            strValues.append(cFirstTime)
                     .append('?');
            cFirstTime = ',';
        }
        if ( horaDesdeModified )
        {
            strColumns.append(cFirstTime)
                      .append('"')
                      .append("HORA_DESDE")
                      .append('"');
            strValues.append(cFirstTime)
                     .append('?');
            cFirstTime = ',';
        }
        if ( horaHastaModified )
        {
            strColumns.append(cFirstTime)
                      .append('"')
                      .append("HORA_HASTA")
                      .append('"');
            strValues.append(cFirstTime)
                     .append('?');
            cFirstTime = ',';
        }
        if ( idTipoDiaModified )
        {
            strColumns.append(cFirstTime)
                      .append('"')
                      .append("ID_TIPO_DIA")
                      .append('"');
            strValues.append(cFirstTime)
                     .append('?');
            cFirstTime = ',';
        }
        if ( idValorPatamarModified )
        {
            strColumns.append(cFirstTime)
                      .append('"')
                      .append("ID_VALOR_PATAMAR")
                      .append('"');
            strValues.append(cFirstTime)
                     .append('?');
            cFirstTime = ',';
        }
        if ( flgCalculoModified )
        {
            strColumns.append(cFirstTime)
                      .append('"')
                      .append("FLG_CALCULO")
                      .append('"');
            strValues.append(cFirstTime)
                     .append('?');
            cFirstTime = ',';
        }
        if ( fecHorActModified )
        {
            strColumns.append(cFirstTime)
                      .append('"')
                      .append("FEC_HOR_ACT")
                      .append('"');
            strValues.append(cFirstTime)
                     .append('?');
            cFirstTime = ',';
        }
        if ( codUsuarioActModified )
        {
            strColumns.append(cFirstTime)
                      .append('"')
                      .append("COD_USUARIO_ACT")
                      .append('"');
            strValues.append(cFirstTime)
                     .append('?');
            cFirstTime = ',';
        }
        if ( flgEliminadoModified )
        {
            strColumns.append(cFirstTime)
                      .append('"')
                      .append("FLG_ELIMINADO")
                      .append('"');
            strValues.append(cFirstTime)
                     .append('?');
            cFirstTime = ',';
        }

        // Added unconditionally and last, so its placeholder is always bound after every modified
        // column.
        strColumns.append(cFirstTime)
                  .append('"')
                  .append("OPTIMIST_LOCK")
                  .append('"');
        strValues.append(cFirstTime)
                 .append('?');
        cFirstTime = ',';


        // Column names here are double-quoted identifiers, unlike the unquoted names in update and
        // SQL_INSERT_ALL.
        StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length())
             .append("INSERT INTO CENBDT_CONFIG_PATAMAR(")
             .append(strColumns)
             .append(") VALUES (")
             .append(strValues)
             .append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {

            ps = _connection.prepareStatement( strSentence.toString() );

            // Binding must walk the columns in the same order and with the same tests as the
            // column list above. Otherwise values land in the wrong placeholders.
            if (idPatamarModified)
            {
                if (idPatamarNull)
                {
                  ps.setNull(iIndex, Types.NUMERIC);
                } else ps.setLong (iIndex, idPatamar);
                iIndex++;
            }
            if (fechaDesdeModified)
            {
                if (fechaDesdeNull)
                {
                  ps.setNull(iIndex, Types.DATE);
                } else ps.setTimestamp (iIndex, new Timestamp(fechaDesde.getTime()));
                iIndex++;
            }
            if (fechaHastaModified)
            {
                if (fechaHastaNull)
                {
                  ps.setNull(iIndex, Types.DATE);
                } else ps.setTimestamp (iIndex, new Timestamp(fechaHasta.getTime()));
                iIndex++;
            }
            if (horaDesdeModified)
            {
                if (horaDesdeNull)
                {
                  ps.setNull(iIndex, Types.VARCHAR);
                } else ps.setString (iIndex, horaDesde);
                iIndex++;
            }
            if (horaHastaModified)
            {
                if (horaHastaNull)
                {
                  ps.setNull(iIndex, Types.VARCHAR);
                } else ps.setString (iIndex, horaHasta);
                iIndex++;
            }
            if (idTipoDiaModified)
            {
                if (idTipoDiaNull)
                {
                  ps.setNull(iIndex, Types.NUMERIC);
                } else ps.setLong (iIndex, idTipoDia);
                iIndex++;
            }
            if (idValorPatamarModified)
            {
                if (idValorPatamarNull)
                {
                  ps.setNull(iIndex, Types.NUMERIC);
                } else ps.setLong (iIndex, idValorPatamar);
                iIndex++;
            }
            // Booleans are written as the integers 1 or 0. A null flag writes SQL NULL with a
            // NUMERIC type.
            if (flgCalculoModified)
            {
                if (flgCalculoNull)
                {
                  ps.setNull(iIndex, Types.NUMERIC);
                } else if (flgCalculo) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (fecHorActModified)
            {
                if (fecHorActNull)
                {
                  ps.setNull(iIndex, Types.DATE);
                } else ps.setTimestamp (iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (codUsuarioActModified)
            {
                if (codUsuarioActNull)
                {
                  ps.setNull(iIndex, Types.VARCHAR);
                } else ps.setString (iIndex, codUsuarioAct);
                iIndex++;
            }
            if (flgEliminadoModified)
            {
                if (flgEliminadoNull)
                {
                  ps.setNull(iIndex, Types.NUMERIC);
                } else if (flgEliminado) ps.setInt(iIndex, 1); else ps.setInt(iIndex, 0);
                iIndex++;
            }
            // Every new row starts with lock value 1. The field is set to 1 before executeUpdate
            // runs, so it holds 1 even if the insert then fails.
            ps.setLong (iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally {
          if( ps!=null ) ps.close();
        }

        // Runs only after a successful execute, so a thrown SQLException leaves the modified flags
        // as they were.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all twelve columns through SQL_INSERT_ALL, whatever the modified flags say. Columns
     * flagged null are bound as SQL NULL, and the lock is written as 1.
     */
    public boolean insertAll ( Connection _connection ) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement (SQL_INSERT_ALL);

            if (idPatamarNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            } else ps.setLong (iIndex, idPatamar);
            iIndex++;
            if (fechaDesdeNull)
            {
                ps.setNull(iIndex, Types.DATE);
            } else ps.setTimestamp (iIndex, new Timestamp(fechaDesde.getTime()));
            iIndex++;
            if (fechaHastaNull)
            {
                ps.setNull(iIndex, Types.DATE);
            } else ps.setTimestamp (iIndex, new Timestamp(fechaHasta.getTime()));
            iIndex++;
            if (horaDesdeNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else ps.setString (iIndex, horaDesde);
            iIndex++;
            if (horaHastaNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else ps.setString (iIndex, horaHasta);
            iIndex++;
            if (idTipoDiaNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            } else ps.setLong (iIndex, idTipoDia);
            iIndex++;
            if (idValorPatamarNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            } else ps.setLong (iIndex, idValorPatamar);
            iIndex++;
            if (flgCalculoNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            } else ps.setInt(iIndex, flgCalculo ? 1 : 0);
            iIndex++;
            if (fecHorActNull)
            {
                ps.setNull(iIndex, Types.DATE);
            } else ps.setTimestamp (iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if (codUsuarioActNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            } else ps.setString (iIndex, codUsuarioAct);
            iIndex++;
            if (flgEliminadoNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            } else ps.setInt(iIndex, flgEliminado ? 1 : 0);
            iIndex++;
            // Twelfth placeholder is OPTIMIST_LOCK, always set to 1 for a new row.
            ps.setLong (iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally {
          if( ps!=null ) ps.close();
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Builds an UPDATE of the modified columns, keyed on ID_PATAMAR and the current lock value. If
     * no data column is modified, nothing is executed, the flags and lock stay as they are, and it
     * still returns true. Zero affected rows throws GcgcCorruptedRegisterException.
     */
    public boolean update ( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(202);
        char cFirstTime = ' ';
        // Stays false when only optimistLockModified is set, because that flag is never checked
        // here. A lock-only change therefore never produces a statement.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if ( idPatamarModified )
        {
            strSet.append(cFirstTime)
                  .append("ID_PATAMAR")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( fechaDesdeModified )
        {
            strSet.append(cFirstTime)
                  .append("FECHA_DESDE")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( fechaHastaModified )
        {
            strSet.append(cFirstTime)
                  .append("FECHA_HASTA")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( horaDesdeModified )
        {
            strSet.append(cFirstTime)
                  .append("HORA_DESDE")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( horaHastaModified )
        {
            strSet.append(cFirstTime)
                  .append("HORA_HASTA")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( idTipoDiaModified )
        {
            strSet.append(cFirstTime)
                  .append("ID_TIPO_DIA")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( idValorPatamarModified )
        {
            strSet.append(cFirstTime)
                  .append("ID_VALOR_PATAMAR")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( flgCalculoModified )
        {
            strSet.append(cFirstTime)
                  .append("FLG_CALCULO")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( fecHorActModified )
        {
            strSet.append(cFirstTime)
                  .append("FEC_HOR_ACT")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( codUsuarioActModified )
        {
            strSet.append(cFirstTime)
                  .append("COD_USUARIO_ACT")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( flgEliminadoModified )
        {
            strSet.append(cFirstTime)
                  .append("FLG_ELIMINADO")
                  .append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // OPTIMIST_LOCK is always the last SET column, so its placeholder comes right after the
        // modified data columns and before the two WHERE placeholders.
        strSet.append(cFirstTime)
              .append("OPTIMIST_LOCK")
              .append("=?");

        if ( hasColumnToUpdate )
        {
            StringBuffer strSentence = new StringBuffer(72 + strSet.length())
                 .append("UPDATE CENBDT_CONFIG_PATAMAR SET ")
                 .append(strSet)
                 .append(" WHERE ID_PATAMAR=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
              psUpdate = _connection.prepareStatement (strSentence.toString());
              if (idPatamarModified)
              {
                  if (idPatamarNull)
                  {
                      psUpdate.setNull (iIndex, Types.NUMERIC);
                  } else psUpdate.setLong (iIndex, idPatamar);
                  iIndex++;
              }
              if (fechaDesdeModified)
              {
                  if (fechaDesdeNull)
                  {
                      psUpdate.setNull (iIndex, Types.DATE);
                  } else psUpdate.setTimestamp (iIndex, new Timestamp(fechaDesde.getTime()));
                  iIndex++;
              }
              if (fechaHastaModified)
              {
                  if (fechaHastaNull)
                  {
                      psUpdate.setNull (iIndex, Types.DATE);
                  } else psUpdate.setTimestamp (iIndex, new Timestamp(fechaHasta.getTime()));
                  iIndex++;
              }
              if (horaDesdeModified)
              {
                  if (horaDesdeNull)
                  {
                      psUpdate.setNull (iIndex, Types.VARCHAR);
                  } else psUpdate.setString (iIndex, horaDesde);
                  iIndex++;
              }
              if (horaHastaModified)
              {
                  if (horaHastaNull)
                  {
                      psUpdate.setNull (iIndex, Types.VARCHAR);
                  } else psUpdate.setString (iIndex, horaHasta);
                  iIndex++;
              }
              if (idTipoDiaModified)
              {
                  if (idTipoDiaNull)
                  {
                      psUpdate.setNull (iIndex, Types.NUMERIC);
                  } else psUpdate.setLong (iIndex, idTipoDia);
                  iIndex++;
              }
              if (idValorPatamarModified)
              {
                  if (idValorPatamarNull)
                  {
                      psUpdate.setNull (iIndex, Types.NUMERIC);
                  } else psUpdate.setLong (iIndex, idValorPatamar);
                  iIndex++;
              }
              if (flgCalculoModified)
              {
                  if (flgCalculoNull)
                  {
                      psUpdate.setNull (iIndex, Types.NUMERIC);
                  } else if (flgCalculo) psUpdate.setInt(iIndex, 1); else psUpdate.setInt(iIndex, 0);
                  iIndex++;
              }
              if (fecHorActModified)
              {
                  if (fecHorActNull)
                  {
                      psUpdate.setNull (iIndex, Types.DATE);
                  } else psUpdate.setTimestamp (iIndex, new Timestamp(fecHorAct.getTime()));
                  iIndex++;
              }
              if (codUsuarioActModified)
              {
                  if (codUsuarioActNull)
                  {
                      psUpdate.setNull (iIndex, Types.VARCHAR);
                  } else psUpdate.setString (iIndex, codUsuarioAct);
                  iIndex++;
              }
              if (flgEliminadoModified)
              {
                  if (flgEliminadoNull)
                  {
                      psUpdate.setNull (iIndex, Types.NUMERIC);
                  } else if (flgEliminado) psUpdate.setInt(iIndex, 1); else psUpdate.setInt(iIndex, 0);
                  iIndex++;
              }
              // The counter cycles within 1..99. For example 5 becomes 6, and 99 wraps back to 1.
              if ( optimistLock < 99 ) lNextOptimistLock = optimistLock + 1;
              else lNextOptimistLock = 1;
              psUpdate.setLong (iIndex, lNextOptimistLock);
              iIndex++;
              // WHERE binds the current idPatamar field. If setIdPatamar was called before this
              // update, that new value is both written in SET and used to find the row.
              psUpdate.setLong (iIndex, idPatamar);
              iIndex++;
              psUpdate.setLong (iIndex, optimistLock);
              // Zero rows means either no row has this key or its lock no longer equals the loaded
              // value, so the row was changed since this object read it.
              if( psUpdate.executeUpdate() == 0 )
              {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_PATAMAR");
              }
            }
            finally{
              if( psUpdate!=null ) psUpdate.close();
            }

            // The in-memory lock advances only after the row was updated, so it keeps matching the
            // database value for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by key and lock and throws GcgcCorruptedRegisterException when no row matched. The
     * field values are kept, and all columns are marked modified.
     */
    public boolean delete ( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
          ps = _connection.prepareStatement (SQL_DELETE);
          ps.setLong (iIndex, idPatamar);
          iIndex++;
          ps.setLong (iIndex, optimistLock);
          if( ps.executeUpdate() == 0 )
          {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_PATAMAR");
          }
        }
        finally {
          if( ps!=null ) ps.close();
        }

        // Marks every column modified so this object can be inserted again with all its values.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the given key. Otherwise returns a new object loaded from the
     * first row, with its modified flags cleared.
     */
    public static CenbdtConfigPatamar read ( Connection _connection, long _idPatamar) throws SQLException
  {
    CenbdtConfigPatamar refCenbdtConfigPatamar = new CenbdtConfigPatamar();
    PreparedStatement ps = null;
    ResultSet rs;
    int iIndex = 1;

      ps = _connection.prepareStatement (SQL_READ);
      ps.setLong (iIndex, _idPatamar);
      iIndex++;

    rs = ps.executeQuery();
    if( rs.next() )
    {
      refCenbdtConfigPatamar.loadResultSet(rs);
    }
    else refCenbdtConfigPatamar = null;
    ps.close();
    return refCenbdtConfigPatamar;
  }



    /**
     * Copies the current row of an already positioned ResultSet into the fields. Each null flag
     * comes from wasNull right after that column's read. It ends by clearing the modified flags,
     * so a following update writes only what is changed afterwards.
     */
    public void loadResultSet (ResultSet _rs) throws SQLException
    {

        idPatamar = _rs.getLong( "ID_PATAMAR" );
        idPatamarNull = _rs.wasNull();

        // When the date is non-null, getDate is called a second time to build the copy. wasNull
        // below then still refers to a read of this same column.
        if( _rs.getDate("FECHA_DESDE") != null )
        {
        	fechaDesde = new Date(_rs.getDate("FECHA_DESDE").getTime());
        } else
        {
        	fechaDesde = null;
        }
        fechaDesdeNull = _rs.wasNull();

        if( _rs.getDate("FECHA_HASTA") != null )
        {
        	fechaHasta = new Date(_rs.getDate("FECHA_HASTA").getTime());
        } else
        {
        	fechaHasta = null;
        }
        fechaHastaNull = _rs.wasNull();

        horaDesde = _rs.getString( "HORA_DESDE" );
        horaDesdeNull = _rs.wasNull();

        horaHasta = _rs.getString( "HORA_HASTA" );
        horaHastaNull = _rs.wasNull();

        idTipoDia = _rs.getLong( "ID_TIPO_DIA" );
        idTipoDiaNull = _rs.wasNull();

        idValorPatamar = _rs.getLong( "ID_VALOR_PATAMAR" );
        idValorPatamarNull = _rs.wasNull();

        // getBoolean maps the stored 1/0 back to true/false. A SQL NULL reads as false, with the
        // null flag set.
        flgCalculo = _rs.getBoolean("FLG_CALCULO");
        flgCalculoNull = _rs.wasNull();

        if( _rs.getDate("FEC_HOR_ACT") != null )
        {
        	fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
        	fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();

        codUsuarioAct = _rs.getString( "COD_USUARIO_ACT" );
        codUsuarioActNull = _rs.wasNull();

        optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
        optimistLockNull = _rs.wasNull();

        flgEliminado = _rs.getBoolean("FLG_ELIMINADO");
        flgEliminadoNull = _rs.wasNull();

      // Values just read are not pending changes, so every modified flag is cleared.
      resetModifiedFlags();
    }

    /**
     * Loads all matching rows into a Vector of CenbdtConfigPatamar. The where and sort texts are
     * added to the SQL verbatim, so they must be valid SQL for this table. Null or blank text
     * leaves that clause out. The ResultSet and Statement are closed once the loop finishes
     * normally.
     */
    public static Vector search ( Connection _connection, String _where, String _sort ) throws SQLException
    {

        String query = "SELECT * FROM CENBDT_CONFIG_PATAMAR ";

        // Example: a where of "ID_TIPO_DIA=2" and a sort of "FECHA_DESDE" give SELECT * FROM
        // CENBDT_CONFIG_PATAMAR WHERE ID_TIPO_DIA=2  ORDER BY FECHA_DESDE.
        if( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";

        if( _sort != null && _sort.trim().length() > 0 )
            query += " ORDER BY " + _sort + " ";

         Statement myStatement = _connection.createStatement();
         ResultSet ls_rs = myStatement.executeQuery( query );
        Vector myCenbdtConfigPatamares = new Vector();

        while( ls_rs.next() )
        {
            CenbdtConfigPatamar myCenbdtConfigPatamar = new CenbdtConfigPatamar();
            myCenbdtConfigPatamar.loadResultSet (ls_rs);
            myCenbdtConfigPatamares.addElement (myCenbdtConfigPatamar);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtConfigPatamares;
    }

    /**
     * Same query as search, but rows are turned into objects one at a time by SQLIterator. The
     * Statement and ResultSet stay open until the caller calls close on the returned iterator.
     */
    public static ISQLIterator searchIterator ( Connection _connection, String _where, String _sort ) throws SQLException
    {
        String query = "SELECT * FROM CENBDT_CONFIG_PATAMAR ";

        if( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";

        if( _sort != null && _sort.trim().length() > 0 )
            query += " ORDER BY " + _sort + " ";

         Statement myStatement = _connection.createStatement();
         ResultSet ls_rs = myStatement.executeQuery( query );
        ISQLIterator itCenbdtConfigPatamares = new SQLIterator(ls_rs);
        return itCenbdtConfigPatamares;
    }

    /**
     * Returns the row count for the WHERE text, or for the whole table when it is null or blank.
     * COUNT(*) always yields one row, so the single next call is enough.
     */
    public static long countByCriteria( Connection _connection, String _where ) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONFIG_PATAMAR ";

        if( _where != null && _where.trim().length() > 0 )
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Runs SUM over the named column with the same optional WHERE text. With no matching rows SUM
     * yields SQL NULL, which getDouble returns as 0.
     */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
  {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_CONFIG_PATAMAR ";

    if( _where != null && _where.trim().length() > 0 )
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

    /**
     * Applies the SQL function named by _function to the column. A BigDecimal result becomes a
     * Double and a Timestamp becomes a java.sql.Date. Other types are returned as the driver gives
     * them, and a SQL NULL result returns null.
     */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
  {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_CONFIG_PATAMAR ";

    if( _where != null && _where.trim().length() > 0 )
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    Object obj_result = null;
    if(ls_rs.next())
    {
        obj_result = ls_rs.getObject("CALCULATION");
        // Example: MAX over a DATE column read back as a Timestamp is returned as a java.sql.Date
        // with the same millisecond value.
        if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue()); else
        if(obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

    /**
     * Returns the largest value of the named column among matching rows, typed as
     * functionByCriteria describes, or null when there are none.
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria (_connection, _where, _columnName, "MAX");
  }

    public static Object minByCriteria( Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria (_connection, _where, _columnName, "MIN");
  }


  /**
   * Reads the next value of sequence CENBDT_SEQ_CONFIG_PATAMAR and stores it through setIdPatamar.
   * The key is therefore marked modified and is written by the next insert. If the query returns
   * no row, the key is left as it was.
   */
  public void newId( Connection _connection ) throws SQLException
  {
      ResultSet rs = null;
      Statement st = null;

      try {
          st = _connection.createStatement();
          rs = st.executeQuery ("SELECT CENBDT_SEQ_CONFIG_PATAMAR.NEXTVAL FROM DUAL");
          // Only setIdPatamar depends on the if. rs.close() runs in both cases.
          if (rs.next()) setIdPatamar (rs.getLong(1)); rs.close();
      }
      finally {
          if( st!=null ) st.close();
      }
  }

  /**
   * Same as newId(Connection), but borrows a connection from the Pool and returns it in the
   * finally block, even when the sequence query throws.
   */
  public void newId() throws SQLException
  {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
          conn = refPool.getConnection();
          newId(conn);
      }
      finally {
          if( conn!=null ) refPool.freeConnection(conn);
      }
      
  }

    /**
     * Look-ahead iterator over a search ResultSet. It is always one row ahead, so hasNext needs no
     * database call.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        /**
         * rs is the open result. ne records whether rs is now on a row that next has not yet
         * returned.
         */
        ResultSet rs; boolean ne;

        /**
         * Moves to the first row at once. For an empty result, hasNext is false from the start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs; ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances. Calling it when hasNext is false
         * throws NoSuchElementException.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenbdtConfigPatamar myCenbdtConfigPatamar = new CenbdtConfigPatamar();
                myCenbdtConfigPatamar.loadResultSet (rs);
                ne = rs.next();
                return myCenbdtConfigPatamar;
            } else throw new NoSuchElementException();
        }

        /**
         * Closes the Statement that produced the ResultSet, then the ResultSet itself. Callers of
         * searchIterator need this call to release both.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }


    }
}

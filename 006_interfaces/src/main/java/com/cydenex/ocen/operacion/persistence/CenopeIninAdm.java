/*
 * Maps one row of CENOPE_ININ_ADM, keyed by five columns (section, group, code, SAP id, language),
 * to an object that keeps, for each of its nine columns, a value, a null flag and a modified flag.
 * Setters mark a column as modified. insert and update write only the modified columns, binding
 * parameters in the same order the SQL lists them, and clear the flags afterwards, while insertAll
 * writes all nine. update, delete and read find the row by the five key fields. loadResultSet
 * fills every field from the current row and is shared by read, search and the row-by-row
 * SQLIterator. FEC_HOR_ACT is held as a java.sql.Date but written and read as a timestamp, so any
 * time of day in the value is kept in the database.
 */
package com.cydenex.ocen.operacion.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Catalogue code of incidences received from SAP-PM, per section, group, code, SAP system and language.
 * <p>Table CENOPE_ININ_ADM, key ID_ININ_SECCION, ID_ININ_GRUPO, ID_ININ_CODIGO, ID_SAP, COD_IDIOMA.</p>
 */
public class CenopeIninAdm
{
    /**
     * Nine placeholders in a fixed order that insertAll follows exactly; the five key columns come
     * first.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_ININ_ADM(ID_ININ_SECCION,ID_ININ_GRUPO,ID_ININ_CODIGO,ID_SAP,COD_IDIOMA,DES_GRUPO,DES_CODIGO,COD_USUARIO_ACT,FEC_HOR_ACT) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Needs all five key parts; delete binds them in this order.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_ININ_ADM WHERE ID_ININ_SECCION=? AND ID_ININ_GRUPO=? AND ID_ININ_CODIGO=? AND ID_SAP=? AND COD_IDIOMA=?";
    /**
     * Same five-part key as SQL_DELETE, bound by read from its parameters rather than from fields.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_ININ_ADM WHERE ID_ININ_SECCION=? AND ID_ININ_GRUPO=? AND ID_ININ_CODIGO=? AND ID_SAP=? AND COD_IDIOMA=?";

    /**
     * The columns we are going to work with.
     */
    private String idIninSeccion;
    /**
     * For String columns the null flag simply mirrors whether the field is null; it starts true,
     * so unset columns count as NULL.
     */
    private boolean idIninSeccionNull = true;
    /**
     * True means this column is included in the next insert or update.
     */
    private boolean idIninSeccionModified = false;
    private String idIninGrupo;
    private boolean idIninGrupoNull = true;
    private boolean idIninGrupoModified = false;
    private String idIninCodigo;
    private boolean idIninCodigoNull = true;
    private boolean idIninCodigoModified = false;
    private long idSap;
    /**
     * idSap is a long, so this flag alone records SQL NULL; the field holds 0 while it is set.
     */
    private boolean idSapNull = true;
    private boolean idSapModified = false;
    private String codIdioma;
    private boolean codIdiomaNull = true;
    private boolean codIdiomaModified = false;
    private String desGrupo;
    private boolean desGrupoNull = true;
    private boolean desGrupoModified = false;
    private String desCodigo;
    private boolean desCodigoNull = true;
    private boolean desCodigoModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Despite its type, this may hold a time of day: the writers convert it with getTime into a
     * Timestamp, and loadResultSet builds it from one.
     */
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    public CenopeIninAdm()
    {
    }

    /**
     * IdIninSeccion accessor.
     * <p>Mapped to column: ID_ININ_SECCION</p>
     * @return The IdIninSeccion value.
     */
    public String getIdIninSeccion()
    {
        // Null and the literal text "null" are both turned into an empty string; the field is left
        // as it is, and isNullIdIninSeccion reports SQL NULL.
        if (idIninSeccion==null)
            return "";
        if (idIninSeccion.equals("null"))
            return "";
        else
            return idIninSeccion;
    }

    /**
     * IdIninSeccion accessor.
     * <p>Mapped to column: ID_ININ_SECCION</p>
     * @param _idIninSeccion The IdIninSeccion to set.
     */
    public void setIdIninSeccion(final String _idIninSeccion)
    {
        idIninSeccion = _idIninSeccion;
        idIninSeccionModified = true;
        // A null argument marks the column NULL, just as setNullIdIninSeccion does.
        idIninSeccionNull = (idIninSeccion==null);
    }

    public void setNullIdIninSeccion()
    {
        idIninSeccion = null;
        idIninSeccionModified = true;
        idIninSeccionNull = true;
    }

    public boolean isNullIdIninSeccion()
    {
        return this.idIninSeccionNull;
    }

    /**
     * IdIninGrupo accessor.
     * <p>Mapped to column: ID_ININ_GRUPO</p>
     * @return The IdIninGrupo value.
     */
    public String getIdIninGrupo()
    {
        // Same null and "null" to empty-string rule as the other String getters.
        if (idIninGrupo==null)
            return "";
        if (idIninGrupo.equals("null"))
            return "";
        else
            return idIninGrupo;
    }

    /**
     * IdIninGrupo accessor.
     * <p>Mapped to column: ID_ININ_GRUPO</p>
     * @param _idIninGrupo The IdIninGrupo to set.
     */
    public void setIdIninGrupo(final String _idIninGrupo)
    {
        idIninGrupo = _idIninGrupo;
        idIninGrupoModified = true;
        idIninGrupoNull = (idIninGrupo==null);
    }

    public void setNullIdIninGrupo()
    {
        idIninGrupo = null;
        idIninGrupoModified = true;
        idIninGrupoNull = true;
    }

    public boolean isNullIdIninGrupo()
    {
        return this.idIninGrupoNull;
    }

    /**
     * IdIninCodigo accessor.
     * <p>Mapped to column: ID_ININ_CODIGO</p>
     * @return The IdIninCodigo value.
     */
    public String getIdIninCodigo()
    {
        // Never returns null; use isNullIdIninCodigo to detect NULL.
        if (idIninCodigo==null)
            return "";
        if (idIninCodigo.equals("null"))
            return "";
        else
            return idIninCodigo;
    }

    /**
     * IdIninCodigo accessor.
     * <p>Mapped to column: ID_ININ_CODIGO</p>
     * @param _idIninCodigo The IdIninCodigo to set.
     */
    public void setIdIninCodigo(final String _idIninCodigo)
    {
        idIninCodigo = _idIninCodigo;
        idIninCodigoModified = true;
        idIninCodigoNull = (idIninCodigo==null);
    }

    public void setNullIdIninCodigo()
    {
        idIninCodigo = null;
        idIninCodigoModified = true;
        idIninCodigoNull = true;
    }

    public boolean isNullIdIninCodigo()
    {
        return this.idIninCodigoNull;
    }

    /**
     * IdSap accessor.
     * <p>Mapped to column: ID_SAP</p>
     * @return The IdSap value.
     */
    public long getIdSap()
    {
        // Gives 0 for both NULL and a stored zero; isNullIdSap distinguishes them.
        return idSap;
    }

    /**
     * IdSap accessor.
     * <p>Mapped to column: ID_SAP</p>
     * @param _idSap The IdSap to set.
     */
    public void setIdSap(final long _idSap)
    {
        idSap = _idSap;
        idSapModified = true;
        // Any value, 0 included, clears the null flag.
        idSapNull = false;
    }

    public void setNullIdSap()
    {
        // The 0 is a placeholder; writers check idSapNull and bind NULL.
        idSap = 0;
        idSapModified = true;
        idSapNull = true;
    }

    public boolean isNullIdSap()
    {
        return this.idSapNull;
    }

    /**
     * CodIdioma accessor.
     * <p>Mapped to column: COD_IDIOMA</p>
     * @return The CodIdioma value.
     */
    public String getCodIdioma()
    {
        // Empty string for null or the text "null"; this field is also the last part of the row
        // key.
        if (codIdioma==null)
            return "";
        if (codIdioma.equals("null"))
            return "";
        else
            return codIdioma;
    }

    /**
     * CodIdioma accessor.
     * <p>Mapped to column: COD_IDIOMA</p>
     * @param _codIdioma The CodIdioma to set.
     */
    public void setCodIdioma(final String _codIdioma)
    {
        codIdioma = _codIdioma;
        codIdiomaModified = true;
        // Since codIdioma is part of the key, changing it also changes which row update and delete
        // target.
        codIdiomaNull = (codIdioma==null);
    }

    public void setNullCodIdioma()
    {
        codIdioma = null;
        codIdiomaModified = true;
        codIdiomaNull = true;
    }

    public boolean isNullCodIdioma()
    {
        return this.codIdiomaNull;
    }

    /**
     * DesGrupo accessor.
     * <p>Mapped to column: DES_GRUPO</p>
     * @return The DesGrupo value.
     */
    public String getDesGrupo()
    {
        // Description text; null or "null" are returned as an empty string.
        if (desGrupo==null)
            return "";
        if (desGrupo.equals("null"))
            return "";
        else
            return desGrupo;
    }

    /**
     * DesGrupo accessor.
     * <p>Mapped to column: DES_GRUPO</p>
     * @param _desGrupo The DesGrupo to set.
     */
    public void setDesGrupo(final String _desGrupo)
    {
        desGrupo = _desGrupo;
        desGrupoModified = true;
        desGrupoNull = (desGrupo==null);
    }

    public void setNullDesGrupo()
    {
        desGrupo = null;
        desGrupoModified = true;
        desGrupoNull = true;
    }

    public boolean isNullDesGrupo()
    {
        return this.desGrupoNull;
    }

    /**
     * DesCodigo accessor.
     * <p>Mapped to column: DES_CODIGO</p>
     * @return The DesCodigo value.
     */
    public String getDesCodigo()
    {
        // Same normalisation; the stored value is not altered.
        if (desCodigo==null)
            return "";
        if (desCodigo.equals("null"))
            return "";
        else
            return desCodigo;
    }

    /**
     * DesCodigo accessor.
     * <p>Mapped to column: DES_CODIGO</p>
     * @param _desCodigo The DesCodigo to set.
     */
    public void setDesCodigo(final String _desCodigo)
    {
        desCodigo = _desCodigo;
        desCodigoModified = true;
        desCodigoNull = (desCodigo==null);
    }

    public void setNullDesCodigo()
    {
        desCodigo = null;
        desCodigoModified = true;
        desCodigoNull = true;
    }

    public boolean isNullDesCodigo()
    {
        return this.desCodigoNull;
    }

    /**
     * CodUsuarioAct accessor.
     * <p>Mapped to column: COD_USUARIO_ACT</p>
     * @return The CodUsuarioAct value.
     */
    public String getCodUsuarioAct()
    {
        // Same normalisation as the other String getters.
        if (codUsuarioAct==null)
            return "";
        if (codUsuarioAct.equals("null"))
            return "";
        else
            return codUsuarioAct;
    }

    /**
     * CodUsuarioAct accessor.
     * <p>Mapped to column: COD_USUARIO_ACT</p>
     * @param _codUsuarioAct The CodUsuarioAct to set.
     */
    public void setCodUsuarioAct(final String _codUsuarioAct)
    {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct==null);
    }

    public void setNullCodUsuarioAct()
    {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct()
    {
        return this.codUsuarioActNull;
    }

    /**
     * FecHorAct accessor.
     * <p>Mapped to column: FEC_HOR_ACT</p>
     * @return The FecHorAct value.
     */
    public java.sql.Date getFecHorAct()
    {
        // Unlike the String getters there is no substitute value: this returns null when the
        // column is NULL.
        return fecHorAct;
    }

    /**
     * FecHorAct accessor.
     * <p>Mapped to column: FEC_HOR_ACT</p>
     * @param _fecHorAct The FecHorAct to set.
     */
    public void setFecHorAct(final java.sql.Date _fecHorAct)
    {
        // Keeps the day only; setFecHorActExtended keeps the time as well.
        fecHorAct = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        // The null flag follows the stored value, which is the result returned by the helper.
        fecHorActNull = (fecHorAct==null);
    }

    public void setFecHorActExtended(final java.sql.Date _fecHorAct)
    {
        // Stores the argument untouched, so its full millisecond value, time of day included,
        // reaches the database.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }

    public void setNullFecHorAct()
    {
        // Clears both value and flag, so writers bind NULL typed as DATE.
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }

    /**
     * Run after each successful write and after every load, from which point the object counts as
     * matching its row.
     */
    protected void resetModifiedFlags()
    {
        idIninSeccionModified = false;
        idIninGrupoModified = false;
        idIninCodigoModified = false;
        idSapModified = false;
        codIdiomaModified = false;
        desGrupoModified = false;
        desCodigoModified = false;
        codUsuarioActModified = false;
        fecHorActModified = false;
    }

    /**
     * Used by delete: after the row is removed every column counts as changed, so insert can write
     * all nine back.
     */
    protected void setModifiedFlags()
    {
        idIninSeccionModified = true;
        idIninGrupoModified = true;
        idIninCodigoModified = true;
        idSapModified = true;
        codIdiomaModified = true;
        desGrupoModified = true;
        desCodigoModified = true;
        codUsuarioActModified = true;
        fecHorActModified = true;
    }

    /**
     * Inserts the modified fields of this object.
     * @param _connection Connection to the database
     * @return true once the row is inserted
     * @exception SQLException Sent to the upper layers to be dealt
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // Initial capacities only; the buffers grow if the text exceeds them.
        StringBuffer strColumns = new StringBuffer(129);
        StringBuffer strValues = new StringBuffer(18);
        StringBuffer strSentence;
        // A space precedes the first item and a comma each later one. Example: with only
        // idIninSeccion and idSap modified, the columns are " ID_ININ_SECCION,ID_SAP" and the
        // values " ?,?".
        char cFirstTime = ' ';
        if (idIninSeccionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_ININ_SECCION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idIninGrupoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_ININ_GRUPO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idIninCodigoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_ININ_CODIGO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idSapModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_SAP");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codIdiomaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_IDIOMA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desGrupoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DES_GRUPO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desCodigoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DES_CODIGO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_USUARIO_ACT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_HOR_ACT");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // The 40 added is headroom for the fixed text; the SQL does not depend on it.
        strSentence = new StringBuffer(40+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_ININ_ADM(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            // Binding walks the columns in exactly the order used to build the list, advancing
            // iIndex only for modified ones; in the example the section is bound at 1 and idSap at
            // 2.
            if (idIninSeccionModified)
            {
                if (idIninSeccionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, idIninSeccion);
                iIndex++;
            }
            if (idIninGrupoModified)
            {
                if (idIninGrupoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, idIninGrupo);
                iIndex++;
            }
            if (idIninCodigoModified)
            {
                if (idIninCodigoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, idIninCodigo);
                iIndex++;
            }
            if (idSapModified)
            {
                // The numeric key is bound as NUMERIC NULL or as a long, depending on the flag and
                // not on the zero in the field.
                if (idSapNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idSap);
                iIndex++;
            }
            if (codIdiomaModified)
            {
                if (codIdiomaNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codIdioma);
                iIndex++;
            }
            if (desGrupoModified)
            {
                if (desGrupoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, desGrupo);
                iIndex++;
            }
            if (desCodigoModified)
            {
                if (desCodigoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, desCodigo);
                iIndex++;
            }
            if (codUsuarioActModified)
            {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }
            if (fecHorActModified)
            {
                // NULL is typed as DATE, while a value is sent as a Timestamp carrying the same
                // milliseconds, so any time of day is stored.
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            // On failure the finally block still closes the statement and the flags stay set, so
            // the same call can be repeated.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only after the row is written.
        resetModifiedFlags();
        return true;
    }

    /**
     * Inserts all the fields of this object, whatever the Modified flags say.
     * @param _connection Connection to the database
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Each of the nine placeholders is bound in SQL_INSERT_ALL order as NULL or its value;
            // the modified flags are ignored.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idIninSeccionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, idIninSeccion);
            iIndex++;
            if (idIninGrupoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, idIninGrupo);
            iIndex++;
            if (idIninCodigoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, idIninCodigo);
            iIndex++;
            // The SAP id is the only long column: NUMERIC NULL or setLong.
            if (idSapNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idSap);
            iIndex++;
            if (codIdiomaNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codIdioma);
            iIndex++;
            if (desGrupoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, desGrupo);
            iIndex++;
            if (desCodigoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, desCodigo);
            iIndex++;
            if (codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;
            // Same Timestamp conversion as insert, so the time of day is kept.
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // The flags are cleared here even for columns that were never set.
        resetModifiedFlags();
        return true;
    }

    /**
     * Updates the modified fields of this object, found by its key.
     * @param _connection Connection to the database
     * @return true; nothing is written when no field is modified
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was updated
     */
    public boolean update(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(129);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Stays false when no column is modified; then no statement runs, the flags stay as they
        // were and true is returned.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        if (idIninSeccionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ININ_SECCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idIninGrupoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ININ_GRUPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idIninCodigoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ININ_CODIGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idSapModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SAP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codIdiomaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_IDIOMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desGrupoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_GRUPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (desCodigoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_CODIGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (hasColumnToUpdate)
        {
            // The 75 added is headroom for the UPDATE and WHERE text.
            strSentence = new StringBuffer(75+strSet.length());
            strSentence.append("UPDATE CENOPE_ININ_ADM SET ");
            strSentence.append(strSet);
            // The WHERE part always has five placeholders, bound after every SET parameter.
            strSentence.append(" WHERE ID_ININ_SECCION=? AND ID_ININ_GRUPO=? AND ID_ININ_CODIGO=? AND ID_SAP=? AND COD_IDIOMA=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // SET parameters follow the same column order as strSet, skipping unmodified
                // columns so every ? lines up.
                if (idIninSeccionModified)
                {
                    if (idIninSeccionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, idIninSeccion);
                    iIndex++;
                }
                if (idIninGrupoModified)
                {
                    if (idIninGrupoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, idIninGrupo);
                    iIndex++;
                }
                if (idIninCodigoModified)
                {
                    if (idIninCodigoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, idIninCodigo);
                    iIndex++;
                }
                if (idSapModified)
                {
                    if (idSapNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idSap);
                    iIndex++;
                }
                if (codIdiomaModified)
                {
                    if (codIdiomaNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codIdioma);
                    iIndex++;
                }
                if (desGrupoModified)
                {
                    if (desGrupoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desGrupo);
                    iIndex++;
                }
                if (desCodigoModified)
                {
                    if (desCodigoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desCodigo);
                    iIndex++;
                }
                if (codUsuarioActModified)
                {
                    if (codUsuarioActNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codUsuarioAct);
                    iIndex++;
                }
                if (fecHorActModified)
                {
                    // A DATE NULL or a Timestamp, as in insert.
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                // The key is bound from the current fields without checking null flags. Example:
                // with only desGrupo modified, index 1 is desGrupo and indexes 2 to 6 are section,
                // group, code, SAP id and language. A key field changed through its setter is used
                // both in SET and here.
                psUpdate.setString(iIndex, idIninSeccion);
                iIndex++;
                psUpdate.setString(iIndex, idIninGrupo);
                iIndex++;
                psUpdate.setString(iIndex, idIninCodigo);
                iIndex++;
                psUpdate.setLong(iIndex, idSap);
                iIndex++;
                psUpdate.setString(iIndex, codIdioma);
                iIndex++;
                // Zero rows means no row matches all five key parts; this is signalled by
                // exception and the flags stay set.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_ININ_ADM");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Runs only when a statement was executed successfully.
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes this object from the database, using its key.
     * @exception isf.persistence.GcgcCorruptedRegisterException if no row was deleted
     */
    public boolean delete(Connection _connection)
        throws SQLException, isf.persistence.GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // The row is picked by the five key fields in SQL_DELETE order; a NULL idSap is bound
            // as 0, since the flag is not consulted.
            ps.setString(iIndex, idIninSeccion);
            iIndex++;
            ps.setString(iIndex, idIninGrupo);
            iIndex++;
            ps.setString(iIndex, idIninCodigo);
            iIndex++;
            ps.setLong(iIndex, idSap);
            iIndex++;
            ps.setString(iIndex, codIdioma);
            iIndex++;
            // No matching row raises the exception, which also skips setModifiedFlags.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_ININ_ADM");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // With every flag on, a following insert on this object writes all nine columns.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeIninAdm with the given key, or null if there is none.
     */
    public static CenopeIninAdm read(Connection _connection, String _idIninSeccion, String _idIninGrupo, String _idIninCodigo, long _idSap, String _codIdioma)
        throws SQLException
    {
        ResultSet rs;
        // Created before the query and dropped to null when nothing matches, so a null result
        // means no such key.
        CenopeIninAdm refCenopeIninAdm = new CenopeIninAdm();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            // Parameters go in SQL_READ order: section, group, code, SAP id, language.
            ps.setString(iIndex, _idIninSeccion);
            iIndex++;
            ps.setString(iIndex, _idIninGrupo);
            iIndex++;
            ps.setString(iIndex, _idIninCodigo);
            iIndex++;
            ps.setLong(iIndex, _idSap);
            iIndex++;
            ps.setString(iIndex, _codIdioma);
            iIndex++;
            rs = ps.executeQuery();
            // The key is the full primary key, so at most one row is expected; only the first is
            // read.
            if (rs.next())
                refCenopeIninAdm.loadResultSet(rs);
            else
                refCenopeIninAdm = null;
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        return refCenopeIninAdm;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each wasNull call must follow its getter directly, as it reports only the most recently
        // read column.
        idIninSeccion = _rs.getString("ID_ININ_SECCION");
        idIninSeccionNull = _rs.wasNull();
        idIninGrupo = _rs.getString("ID_ININ_GRUPO");
        idIninGrupoNull = _rs.wasNull();
        idIninCodigo = _rs.getString("ID_ININ_CODIGO");
        idIninCodigoNull = _rs.wasNull();
        // getLong gives 0 for NULL; idSapNull records the difference.
        idSap = _rs.getLong("ID_SAP");
        idSapNull = _rs.wasNull();
        codIdioma = _rs.getString("COD_IDIOMA");
        codIdiomaNull = _rs.wasNull();
        desGrupo = _rs.getString("DES_GRUPO");
        desGrupoNull = _rs.wasNull();
        desCodigo = _rs.getString("DES_CODIGO");
        desCodigoNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // Read as a Timestamp so the time of day is not lost, and wasNull is checked before
        // anything else is read.
        Timestamp tsFecHorAct = _rs.getTimestamp("FEC_HOR_ACT");
        fecHorActNull = _rs.wasNull();
        // The Date is built from the timestamp's milliseconds, keeping the time of day; NULL stays
        // null.
        fecHorAct = (tsFecHorAct != null) ? new java.sql.Date(tsFecHorAct.getTime()) : null;
        // A loaded object has nothing pending, so update on it writes nothing until a setter is
        // called.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_ININ_ADM ";
        // Null or blank filters are skipped; otherwise the text goes into the SQL verbatim.
        // Example: _where "COD_IDIOMA='ES'" with no sort gives "SELECT * FROM CENOPE_ININ_ADM
        // WHERE COD_IDIOMA='ES' ".
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // Created before the try block, so the finally closes it whether the query succeeds or
        // fails.
        Statement myStatement = _connection.createStatement();
        Vector myCenopeIninAdmes = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // Every row becomes its own object through loadResultSet; no rows gives an empty
            // Vector, not null.
            while (ls_rs.next())
            {
                CenopeIninAdm myCenopeIninAdm = new CenopeIninAdm();
                myCenopeIninAdm.loadResultSet(ls_rs);
                myCenopeIninAdmes.addElement(myCenopeIninAdm);
            }
            ls_rs.close();
        }
        finally
        {
            // Closing the statement also releases the result set if a row fails to load.
            myStatement.close();
        }
        return myCenopeIninAdmes;
    }

    /**
     * Rows are built only as the caller asks for them; the caller must call close on the iterator
     * to free the statement.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_ININ_ADM ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        // The statement's lifetime passes to the iterator, which closes it through the result set.
        ls_rs = myStatement.executeQuery(query);
        return new SQLIterator(ls_rs);
    }

    /**
     * Uses the same WHERE rule as search; no ORDER BY, since a count needs none.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_ININ_ADM ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) always returns a single row, so the result of next() is not checked.
            ls_rs.next();
            ll_recordCount = ls_rs.getLong("RECORD_COUNT");
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return ll_recordCount;
    }

    /**
     * Lazily turns each row of an open result set into a CenopeIninAdm, keeping one row ahead.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        /**
         * Holds whether the cursor sits on a row that has not been returned yet.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moves to the first row at once, so hasNext on an empty result is false from the
            // start.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        public Object next()
            throws SQLException
        {
            if (hasNext())
            {
                CenopeIninAdm myCenopeIninAdm = new CenopeIninAdm();
                myCenopeIninAdm.loadResultSet(rs);
                // The cursor moves only after the row is loaded, since loadResultSet reads the
                // current position.
                ne = rs.next();
                return myCenopeIninAdm;
            }
            // Reached when next is called after the last row.
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // The iterator has no other reference to the statement, so it reaches it through the
            // result set.
            rs.getStatement().close();
            rs.close();
        }
    }
}

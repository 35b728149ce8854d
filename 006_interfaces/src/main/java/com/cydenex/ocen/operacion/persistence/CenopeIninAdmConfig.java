/*
 * Maps rows of table CENOPE_ININ_ADM_CONFIG to objects and back over JDBC, one object per row
 * keyed by COD_PERFIL, TIPO_CATALOGO, COD_GRUPO and ID_SAP. Each column is held as a value plus a
 * Null flag and a Modified flag, and the setters raise both. insert and update build their SQL
 * from the Modified flags alone, then bind parameters in the same fixed column order in which the
 * SQL text was built. Loading a row and a successful write clear the Modified flags, while delete
 * raises them all so the object can be inserted again. Static methods read one row by key, list or
 * count rows by a caller-given WHERE text, or stream rows through a look-ahead iterator that owns
 * its statement until closed.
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
 * Catalogue groups allowed for a SAP-PM profile.
 * <p>Table CENOPE_ININ_ADM_CONFIG, key COD_PERFIL, TIPO_CATALOGO, COD_GRUPO, ID_SAP.</p>
 */
public class CenopeIninAdmConfig
{
    /**
     * Column order here is the order insertAll binds its seven parameters; adding or moving a
     * column means changing both together.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_ININ_ADM_CONFIG(COD_PERFIL,TIPO_CATALOGO,COD_GRUPO,ID_SAP,DES_PERFIL,COD_USUARIO_ACT,FEC_HOR_ACT) VALUES(?,?,?,?,?,?,?)";
    /**
     * Both this and SQL_READ take the four key columns in the order codPerfil, tipoCatalogo,
     * codGrupo, idSap, which delete and read follow when binding.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_ININ_ADM_CONFIG WHERE COD_PERFIL=? AND TIPO_CATALOGO=? AND COD_GRUPO=? AND ID_SAP=?";
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_ININ_ADM_CONFIG WHERE COD_PERFIL=? AND TIPO_CATALOGO=? AND COD_GRUPO=? AND ID_SAP=?";

    /**
     * The columns we are going to work with.
     */
    private String codPerfil;
    /**
     * Every column has this trio: value, Null flag and Modified flag. Null flags start true and
     * Modified flags start false, so a new object that had only some setters called gets SQL NULL
     * for the rest from insertAll, but insert and update leave those columns out entirely.
     */
    private boolean codPerfilNull = true;
    private boolean codPerfilModified = false;
    private String tipoCatalogo;
    private boolean tipoCatalogoNull = true;
    private boolean tipoCatalogoModified = false;
    private String codGrupo;
    private boolean codGrupoNull = true;
    private boolean codGrupoModified = false;
    /**
     * A primitive cannot hold null, so SQL NULL lives only in idSapNull; while that flag is set
     * the value reads 0.
     */
    private long idSap;
    private boolean idSapNull = true;
    private boolean idSapModified = false;
    private String desPerfil;
    private boolean desPerfilNull = true;
    private boolean desPerfilModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Despite the type, the value can carry a time of day (from setFecHorActExtended or
     * loadResultSet), and every write binds it as a Timestamp, so that time reaches the database.
     */
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /**
     * A new object has every column null and unmodified; fill it with setters or loadResultSet
     * before writing it.
     */
    public CenopeIninAdmConfig()
    {
    }

    /**
     * CodPerfil accessor.
     * <p>Mapped to column: COD_PERFIL</p>
     * @return The CodPerfil value.
     */
    public String getCodPerfil()
    {
        // Both Java null and the literal text "null" come back as the empty string, so callers
        // that must tell a real empty value from a missing one should use isNullCodPerfil. The raw
        // field, not this result, is what insert and update bind.
        if (codPerfil==null)
            return "";
        if (codPerfil.equals("null"))
            return "";
        else
            return codPerfil;
    }

    /**
     * CodPerfil accessor.
     * <p>Mapped to column: COD_PERFIL</p>
     * @param _codPerfil The CodPerfil to set.
     */
    public void setCodPerfil(final String _codPerfil)
    {
        // The Null flag follows the argument, so setCodPerfil(null) behaves like setNullCodPerfil;
        // the text "null" still counts as a value and is written as such.
        codPerfil = _codPerfil;
        codPerfilModified = true;
        codPerfilNull = (codPerfil==null);
    }

    public void setNullCodPerfil()
    {
        codPerfil = null;
        codPerfilModified = true;
        codPerfilNull = true;
    }

    /**
     * Reports the flag, not the value: true for a new object, after setNullCodPerfil or
     * setCodPerfil(null), or when the loaded column was NULL.
     */
    public boolean isNullCodPerfil()
    {
        return this.codPerfilNull;
    }

    /**
     * TipoCatalogo accessor.
     * <p>Mapped to column: TIPO_CATALOGO</p>
     * @return The TipoCatalogo value.
     */
    public String getTipoCatalogo()
    {
        // Same mapping as getCodPerfil: null and the text "null" both read as "".
        if (tipoCatalogo==null)
            return "";
        if (tipoCatalogo.equals("null"))
            return "";
        else
            return tipoCatalogo;
    }

    /**
     * TipoCatalogo accessor.
     * <p>Mapped to column: TIPO_CATALOGO</p>
     * @param _tipoCatalogo The TipoCatalogo to set.
     */
    public void setTipoCatalogo(final String _tipoCatalogo)
    {
        tipoCatalogo = _tipoCatalogo;
        tipoCatalogoModified = true;
        tipoCatalogoNull = (tipoCatalogo==null);
    }

    public void setNullTipoCatalogo()
    {
        tipoCatalogo = null;
        tipoCatalogoModified = true;
        tipoCatalogoNull = true;
    }

    public boolean isNullTipoCatalogo()
    {
        return this.tipoCatalogoNull;
    }

    /**
     * CodGrupo accessor.
     * <p>Mapped to column: COD_GRUPO</p>
     * @return The CodGrupo value.
     */
    public String getCodGrupo()
    {
        // Same empty-string mapping; isNullCodGrupo is the way to detect a stored NULL.
        if (codGrupo==null)
            return "";
        if (codGrupo.equals("null"))
            return "";
        else
            return codGrupo;
    }

    /**
     * CodGrupo accessor.
     * <p>Mapped to column: COD_GRUPO</p>
     * @param _codGrupo The CodGrupo to set.
     */
    public void setCodGrupo(final String _codGrupo)
    {
        codGrupo = _codGrupo;
        codGrupoModified = true;
        codGrupoNull = (codGrupo==null);
    }

    public void setNullCodGrupo()
    {
        codGrupo = null;
        codGrupoModified = true;
        codGrupoNull = true;
    }

    public boolean isNullCodGrupo()
    {
        return this.codGrupoNull;
    }

    /**
     * IdSap accessor.
     * <p>Mapped to column: ID_SAP</p>
     * @return The IdSap value.
     */
    public long getIdSap()
    {
        // Returns 0 for a SQL NULL as well as for a stored zero; only isNullIdSap tells them
        // apart.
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
        // Any long, including 0, marks the column as present; only setNullIdSap brings back NULL.
        idSapNull = false;
    }

    public void setNullIdSap()
    {
        // Zeroing matches what loadResultSet holds for a NULL column, where JDBC getLong also
        // yields 0.
        idSap = 0;
        idSapModified = true;
        idSapNull = true;
    }

    public boolean isNullIdSap()
    {
        return this.idSapNull;
    }

    /**
     * DesPerfil accessor.
     * <p>Mapped to column: DES_PERFIL</p>
     * @return The DesPerfil value.
     */
    public String getDesPerfil()
    {
        // Same empty-string mapping as the other text getters; isNullDesPerfil tells a stored NULL
        // apart.
        if (desPerfil==null)
            return "";
        if (desPerfil.equals("null"))
            return "";
        else
            return desPerfil;
    }

    /**
     * DesPerfil accessor.
     * <p>Mapped to column: DES_PERFIL</p>
     * @param _desPerfil The DesPerfil to set.
     */
    public void setDesPerfil(final String _desPerfil)
    {
        desPerfil = _desPerfil;
        desPerfilModified = true;
        desPerfilNull = (desPerfil==null);
    }

    public void setNullDesPerfil()
    {
        desPerfil = null;
        desPerfilModified = true;
        desPerfilNull = true;
    }

    public boolean isNullDesPerfil()
    {
        return this.desPerfilNull;
    }

    /**
     * CodUsuarioAct accessor.
     * <p>Mapped to column: COD_USUARIO_ACT</p>
     * @return The CodUsuarioAct value.
     */
    public String getCodUsuarioAct()
    {
        // Same empty-string mapping; isNullCodUsuarioAct tells a stored NULL apart.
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
        // Returns the field as held, possibly null; no "null"-text mapping applies to this column.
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
        fecHorActNull = (fecHorAct==null);
    }

    public void setFecHorActExtended(final java.sql.Date _fecHorAct)
    {
        // Unlike setFecHorAct, the value is stored as given, with its time of day, and that time
        // reaches the database through the Timestamp binding.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct==null);
    }

    public void setNullFecHorAct()
    {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }

    /**
     * Called after each successful load, insert, insertAll and update, so the object then looks
     * unchanged and a following update sends nothing.
     */
    protected void resetModifiedFlags()
    {
        codPerfilModified = false;
        tipoCatalogoModified = false;
        codGrupoModified = false;
        idSapModified = false;
        desPerfilModified = false;
        codUsuarioActModified = false;
        fecHorActModified = false;
    }

    /**
     * Called only by delete, so that a later insert sends every column of the in-memory row rather
     * than none.
     */
    protected void setModifiedFlags()
    {
        codPerfilModified = true;
        tipoCatalogoModified = true;
        codGrupoModified = true;
        idSapModified = true;
        desPerfilModified = true;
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
        // Capacities are only starting sizes; the buffers grow as needed and the numbers do not
        // affect the SQL text.
        StringBuffer strColumns = new StringBuffer(94);
        StringBuffer strValues = new StringBuffer(14);
        StringBuffer strSentence;
        // Separator written before each column: a space for the first, a comma after that. With
        // only codPerfil and idSap modified the sentence becomes "INSERT INTO
        // CENOPE_ININ_ADM_CONFIG( COD_PERFIL,ID_SAP) VALUES ( ?,?)".
        char cFirstTime = ' ';
        if (codPerfilModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_PERFIL");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tipoCatalogoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("TIPO_CATALOGO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codGrupoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_GRUPO");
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
        if (desPerfilModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DES_PERFIL");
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
        strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_ININ_ADM_CONFIG(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters are numbered from 1 and advance only for modified columns, so the binding
        // checks must run in exactly the order the column list was built; reordering one block
        // without the other shifts every later value into the wrong column.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (codPerfilModified)
            {
                // A modified column can still be written as NULL, after setNullCodPerfil or a
                // setter given null.
                if (codPerfilNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codPerfil);
                iIndex++;
            }
            if (tipoCatalogoModified)
            {
                if (tipoCatalogoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, tipoCatalogo);
                iIndex++;
            }
            if (codGrupoModified)
            {
                if (codGrupoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codGrupo);
                iIndex++;
            }
            if (idSapModified)
            {
                if (idSapNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idSap);
                iIndex++;
            }
            if (desPerfilModified)
            {
                if (desPerfilNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, desPerfil);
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
                // The date is bound as a Timestamp built from its milliseconds, so any time of day
                // in the value is kept; a NULL is typed as DATE.
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only when executeUpdate returns without throwing; on an exception the flags stay
        // set, so calling insert again resends the same columns.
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
        // All seven parameters are bound unconditionally in SQL_INSERT_ALL order; the Null flag
        // alone chooses between NULL and the value.
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (codPerfilNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codPerfil);
            iIndex++;
            if (tipoCatalogoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, tipoCatalogo);
            iIndex++;
            if (codGrupoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codGrupo);
            iIndex++;
            if (idSapNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idSap);
            iIndex++;
            if (desPerfilNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, desPerfil);
            iIndex++;
            if (codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;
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
        // As in insert, the flags are cleared only after the row was written.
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
        StringBuffer strSet = new StringBuffer(94);
        StringBuffer strSentence;
        char cFirstTime = ' ';
        // Stays false when no Modified flag is set; the method then skips the database entirely
        // and still returns true.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        if (codPerfilModified)
        {
            // Same separator scheme as insert: with only desPerfil and fecHorAct modified the SET
            // part is " DES_PERFIL=?,FEC_HOR_ACT=?".
            strSet.append(cFirstTime);
            strSet.append("COD_PERFIL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tipoCatalogoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIPO_CATALOGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codGrupoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_GRUPO");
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
        if (desPerfilModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DES_PERFIL");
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
            strSentence = new StringBuffer(82+strSet.length());
            strSentence.append("UPDATE CENOPE_ININ_ADM_CONFIG SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE COD_PERFIL=? AND TIPO_CATALOGO=? AND COD_GRUPO=? AND ID_SAP=?");
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (codPerfilModified)
                {
                    if (codPerfilNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codPerfil);
                    iIndex++;
                }
                if (tipoCatalogoModified)
                {
                    if (tipoCatalogoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, tipoCatalogo);
                    iIndex++;
                }
                if (codGrupoModified)
                {
                    if (codGrupoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codGrupo);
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
                if (desPerfilModified)
                {
                    if (desPerfilNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, desPerfil);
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
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                // Key parameters follow the SET parameters, so their indexes depend on how many
                // columns were modified; with two modified columns the key takes parameters 3 to
                // 6.
                psUpdate.setString(iIndex, codPerfil);
                iIndex++;
                psUpdate.setString(iIndex, tipoCatalogo);
                iIndex++;
                psUpdate.setString(iIndex, codGrupo);
                iIndex++;
                psUpdate.setLong(iIndex, idSap);
                iIndex++;
                // No matching row, for instance one already deleted, raises
                // GcgcCorruptedRegisterException before resetModifiedFlags runs, so the Modified
                // flags stay set.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_ININ_ADM_CONFIG");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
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
            // The key is bound from the object's own fields in SQL_DELETE order; no other column
            // is sent.
            ps.setString(iIndex, codPerfil);
            iIndex++;
            ps.setString(iIndex, tipoCatalogo);
            iIndex++;
            ps.setString(iIndex, codGrupo);
            iIndex++;
            ps.setLong(iIndex, idSap);
            iIndex++;
            // Zero affected rows raises the exception before the flags change, so a failed delete
            // leaves the object as it was.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_ININ_ADM_CONFIG");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // After a delete every column counts as modified, so calling insert on this object
        // recreates the same row with all its current values.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeIninAdmConfig with the given key, or null if there is none.
     */
    public static CenopeIninAdmConfig read(Connection _connection, String _codPerfil, String _tipoCatalogo, String _codGrupo, long _idSap)
        throws SQLException
    {
        ResultSet rs;
        // The object is built before the query runs and replaced by null when no row matches, so
        // callers must check for null rather than catch an exception.
        CenopeIninAdmConfig refCenopeIninAdmConfig = new CenopeIninAdmConfig();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setString(iIndex, _codPerfil);
            iIndex++;
            ps.setString(iIndex, _tipoCatalogo);
            iIndex++;
            ps.setString(iIndex, _codGrupo);
            iIndex++;
            ps.setLong(iIndex, _idSap);
            iIndex++;
            rs = ps.executeQuery();
            // The parameters cover the whole key, so at most one row is expected; only the first
            // is loaded either way.
            if (rs.next())
                refCenopeIninAdmConfig.loadResultSet(rs);
            else
                refCenopeIninAdmConfig = null;
            rs.close();
        }
        finally
        {
            // Closing the statement here also releases its result set under JDBC rules when the
            // query or loading throws before rs.close is reached.
            if (ps != null)
                ps.close();
        }
        return refCenopeIninAdmConfig;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // Each wasNull call refers to the column read just before it, so every get and wasNull
        // pair must stay together in this order.
        codPerfil = _rs.getString("COD_PERFIL");
        codPerfilNull = _rs.wasNull();
        tipoCatalogo = _rs.getString("TIPO_CATALOGO");
        tipoCatalogoNull = _rs.wasNull();
        codGrupo = _rs.getString("COD_GRUPO");
        codGrupoNull = _rs.wasNull();
        // getLong gives 0 for SQL NULL, and the flag read next is the only record that the column
        // was empty.
        idSap = _rs.getLong("ID_SAP");
        idSapNull = _rs.wasNull();
        desPerfil = _rs.getString("DES_PERFIL");
        desPerfilNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        Timestamp tsFecHorAct = _rs.getTimestamp("FEC_HOR_ACT");
        fecHorActNull = _rs.wasNull();
        // The Timestamp's milliseconds are kept whole, so the time of day survives in the Date; a
        // NULL column leaves the flag set and the field null.
        fecHorAct = (tsFecHorAct != null) ? new java.sql.Date(tsFecHorAct.getTime()) : null;
        // A freshly loaded object counts as unchanged, so an immediate update writes nothing.
        resetModifiedFlags();
    }

    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_ININ_ADM_CONFIG ";
        // The where and sort texts are pasted into the SQL as given, without the WHERE and ORDER
        // BY keywords, which are added here; blank or null texts leave the clause out. For _where
        // "ID_SAP > 5" and _sort "COD_GRUPO" the query is "SELECT * FROM CENOPE_ININ_ADM_CONFIG
        // WHERE ID_SAP > 5  ORDER BY COD_GRUPO ".
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // Created before the try so the finally can close it; if creating it throws, nothing is
        // open yet.
        Statement myStatement = _connection.createStatement();
        // Comes back empty, never null, when no row matches; each element is a CenopeIninAdmConfig
        // loaded with its Modified flags cleared.
        Vector myCenopeIninAdmConfiges = new Vector();
        try
        {
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                CenopeIninAdmConfig myCenopeIninAdmConfig = new CenopeIninAdmConfig();
                myCenopeIninAdmConfig.loadResultSet(ls_rs);
                myCenopeIninAdmConfiges.addElement(myCenopeIninAdmConfig);
            }
            ls_rs.close();
        }
        finally
        {
            myStatement.close();
        }
        return myCenopeIninAdmConfiges;
    }

    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_ININ_ADM_CONFIG ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // The iterator moves to the first row in its constructor, so an empty result shows at once
        // through hasNext.
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // COUNT(*) returns one row even when nothing matches, giving 0 rather than an empty
        // result.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_ININ_ADM_CONFIG ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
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
     * Look-ahead iterator: the cursor sits on the row that next will return, and ne records
     * whether such a row exists.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        java.sql.ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Reading the first row here lets hasNext answer without moving the cursor, so it can
            // be called any number of times.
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
                CenopeIninAdmConfig myCenopeIninAdmConfig = new CenopeIninAdmConfig();
                myCenopeIninAdmConfig.loadResultSet(rs);
                // Advances only after the current row is copied into the new object, since
                // loadResultSet reads the cursor's current row.
                ne = rs.next();
                return myCenopeIninAdmConfig;
            }
            // Past the last row it throws rather than returning null.
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Closes the statement created by searchIterator, which nothing else holds; callers
            // must call close when done or that statement stays open.
            rs.getStatement().close();
            rs.close();
        }
    }
}

/*
 * Maps one row of table CENMAN_EM_RONDA_AVERIAS to an object and runs insert, update, delete, read
 * and search statements against a JDBC Connection supplied by the caller. Each column has a value,
 * a null flag and a modified flag. Setters mark a column modified, insert and update build their
 * SQL from only the modified columns, and a successful statement clears the flags. OPTIMIST_LOCK
 * works as a version counter: inserts write 1, update and delete must match the in-memory value in
 * their WHERE clause and throw GcgcCorruptedRegisterException when no row matches, and update
 * advances the counter through 1 to 99. Static helpers run SELECT, COUNT, SUM, MAX and MIN with
 * WHERE and ORDER BY text written by the caller, and newId takes the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmRondaAverias
{

    /**
     * Bind order for insertAll. OPTIMIST_LOCK is the last column here, although its field is
     * declared sixth, so insertAll binds it after COD_TIPO_OBJETO as the sixteenth parameter.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_RONDA_AVERIAS(ID_RONDA_AVERIA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_RONDA,ID_AVERIA,FEC_AVERIA_TS,ID_SECUENCIAL_INVENTARIO,COD_SINTOMA,COD_AC_CORREC,COD_EFECTO,COD_CAUSA,ID_SECUENCIAL_ELEMENTOS,COD_TIPO_OBJETO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version counter match. If the stored row's counter
     * has moved on since this object last read or wrote it, the statement affects zero rows and
     * delete throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_RONDA_AVERIAS WHERE ID_RONDA_AVERIA=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column so that loadResultSet can read each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_RONDA_AVERIAS WHERE ID_RONDA_AVERIA=?";


    /**
     * Each column is held in three fields: the value, a Null flag that stays true until a value is
     * set or loaded, and a Modified flag that decides whether insert and update include the
     * column. A long cannot hold null, so a null numeric column is kept as 0 with its flag set;
     * check the flag, not the number.
     */
    private long idRondaAveria;
    private boolean idRondaAveriaNull = true;
    private boolean idRondaAveriaModified = false;

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long idRonda;
    private boolean idRondaNull = true;
    private boolean idRondaModified = false;

    private long idAveria;
    private boolean idAveriaNull = true;
    private boolean idAveriaModified = false;

    private Timestamp fecAveriaTs;
    private boolean fecAveriaTsNull = true;
    private boolean fecAveriaTsModified = false;

    private long idSecuencialInventario;
    private boolean idSecuencialInventarioNull = true;
    private boolean idSecuencialInventarioModified = false;

    private String codSintoma;
    private boolean codSintomaNull = true;
    private boolean codSintomaModified = false;

    private String codAcCorrec;
    private boolean codAcCorrecNull = true;
    private boolean codAcCorrecModified = false;

    private String codEfecto;
    private boolean codEfectoNull = true;
    private boolean codEfectoModified = false;

    private String codCausa;
    private boolean codCausaNull = true;
    private boolean codCausaModified = false;

    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;

    private String codTipoObjeto;
    private boolean codTipoObjetoNull = true;
    private boolean codTipoObjetoModified = false;


    public long getIdRondaAveria()
{
    return idRondaAveria;
}

/**
 * Any long, including 0, counts as a non-null value here. Only setNullIdRondaAveria makes the key
 * null again.
 */
public void setIdRondaAveria(long _idRondaAveria)
{

    idRondaAveria = _idRondaAveria;
    idRondaAveriaModified = true;
    idRondaAveriaNull = false;

}

/**
 * Marks the column modified as well as null, so the next insert or update writes SQL NULL to it
 * instead of leaving it out.
 */
public void setNullIdRondaAveria()
{

    idRondaAveria = 0;
    idRondaAveriaModified = true;
    idRondaAveriaNull = true;

}

/**
 * Adds up ID_RONDA_AVERIA over the rows matching the caller's WHERE text through sumByCriteria; a
 * null or blank WHERE covers every row. When no row matches, SQL SUM gives NULL and getDouble
 * turns that into 0.
 */
public static double sumIdRondaAveria(Connection _connection, String _where)
    throws SQLException
{

    return sumByCriteria(_connection, _where, "ID_RONDA_AVERIA");

}

public boolean isNullIdRondaAveria()
{

    return idRondaAveriaNull;

}

/**
 * Returns the stored Date object itself, not a copy made here.
 */
public Date getCreateDate()
{
    return createDate;
}

/**
 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime and takes the null flag from that
 * result, not from the argument. The column is marked modified even when the result is null.
 */
public void setCreateDate(Date _createDate)
{

    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);

}

/**
 * Stores the given date unchanged, without going through simpleDateWithoutTime. Insert and update
 * bind it as a Timestamp built from its milliseconds, so whatever it holds reaches the column.
 */
public void setCreateDateExtended(Date _createDate)
{

    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);

}

public void setNullCreateDate()
{

    createDate = null;
    createDateModified = true;
    createDateNull = true;

}

public boolean isNullCreateDate()
{

    return createDateNull;

}

public Date getUpdateDate()
{
    return updateDate;
}

/**
 * Follows the same rule as setCreateDate for UPDATE_DATE. setUpdateDateExtended is the variant
 * that keeps the value exactly as passed.
 */
public void setUpdateDate(Date _updateDate)
{

    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);

}

public void setUpdateDateExtended(Date _updateDate)
{

    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);

}

public void setNullUpdateDate()
{

    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;

}

public boolean isNullUpdateDate()
{

    return updateDateNull;

}

/**
 * Returns an empty string both when the value is null and when it is the literal text "null", so
 * callers cannot tell these apart from an empty value. isNullUpdateUser reports the stored null
 * flag instead.
 */
public String getUpdateUser()
{
    if(updateUser == null) {
        return "";
    }
    if(updateUser.equals("null")) {
        return "";
    }

    return updateUser;
}

/**
 * Passing null has the same effect as setNullUpdateUser: the null flag follows the argument, and
 * the column is still marked modified.
 */
public void setUpdateUser(String _updateUser)
{

    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);

}

public void setNullUpdateUser()
{

    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;

}

public boolean isNullUpdateUser()
{

    return updateUserNull;

}

/**
 * Applies the same empty-string rule as getUpdateUser.
 */
public String getUpdateProgram()
{
    if(updateProgram == null) {
        return "";
    }
    if(updateProgram.equals("null")) {
        return "";
    }

    return updateProgram;
}

public void setUpdateProgram(String _updateProgram)
{

    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);

}

public void setNullUpdateProgram()
{

    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;

}

public boolean isNullUpdateProgram()
{

    return updateProgramNull;

}

/**
 * Holds the version counter last read, inserted, or written by update. Update and delete put this
 * value into their WHERE clause.
 */
public long getOptimistLock()
{
    return optimistLock;
}

/**
 * Changing this by hand changes which row version update and delete will match. Insert, insertAll
 * and a successful update overwrite it with the counter they wrote.
 */
public void setOptimistLock(long _optimistLock)
{

    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;

}

public void setNullOptimistLock()
{

    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;

}

/**
 * Sums the version counters of the matching rows through sumByCriteria, giving 0 when no row
 * matches.
 */
public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException
{

    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

}

public boolean isNullOptimistLock()
{

    return optimistLockNull;

}

public long getIdRonda()
{
    return idRonda;
}

public void setIdRonda(long _idRonda)
{

    idRonda = _idRonda;
    idRondaModified = true;
    idRondaNull = false;

}

public void setNullIdRonda()
{

    idRonda = 0;
    idRondaModified = true;
    idRondaNull = true;

}

/**
 * Delegates to sumByCriteria with the fixed column name ID_RONDA. The WHERE text is used exactly
 * as written.
 */
public static double sumIdRonda(Connection _connection, String _where)
    throws SQLException
{

    return sumByCriteria(_connection, _where, "ID_RONDA");

}

public boolean isNullIdRonda()
{

    return idRondaNull;

}

public long getIdAveria()
{
    return idAveria;
}

public void setIdAveria(long _idAveria)
{

    idAveria = _idAveria;
    idAveriaModified = true;
    idAveriaNull = false;

}

public void setNullIdAveria()
{

    idAveria = 0;
    idAveriaModified = true;
    idAveriaNull = true;

}

/**
 * Same as sumIdRonda, for the ID_AVERIA column.
 */
public static double sumIdAveria(Connection _connection, String _where)
    throws SQLException
{

    return sumByCriteria(_connection, _where, "ID_AVERIA");

}

public boolean isNullIdAveria()
{

    return idAveriaNull;

}

public Timestamp getFecAveriaTs()
{
    return fecAveriaTs;
}

/**
 * Keeps the Timestamp object as given. Insert and update bind it directly, while insertAll
 * rebuilds it from getTime().
 */
public void setFecAveriaTs(Timestamp _fecAveriaTs)
{

    fecAveriaTs = _fecAveriaTs;
    fecAveriaTsModified = true;
    fecAveriaTsNull = (fecAveriaTs == null);

}

public void setNullFecAveriaTs()
{

    fecAveriaTs = null;
    fecAveriaTsModified = true;
    fecAveriaTsNull = true;

}

public boolean isNullFecAveriaTs()
{

    return fecAveriaTsNull;

}

public long getIdSecuencialInventario()
{
    return idSecuencialInventario;
}

public void setIdSecuencialInventario(long _idSecuencialInventario)
{

    idSecuencialInventario = _idSecuencialInventario;
    idSecuencialInventarioModified = true;
    idSecuencialInventarioNull = false;

}

public void setNullIdSecuencialInventario()
{

    idSecuencialInventario = 0;
    idSecuencialInventarioModified = true;
    idSecuencialInventarioNull = true;

}

/**
 * Same as sumIdRonda, for ID_SECUENCIAL_INVENTARIO.
 */
public static double sumIdSecuencialInventario(Connection _connection, String _where)
    throws SQLException
{

    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");

}

public boolean isNullIdSecuencialInventario()
{

    return idSecuencialInventarioNull;

}

/**
 * A null value and the literal text "null" both come back as "", the same as in getUpdateUser.
 */
public String getCodSintoma()
{
    if(codSintoma == null) {
        return "";
    }
    if(codSintoma.equals("null")) {
        return "";
    }

    return codSintoma;
}

/**
 * The null flag follows the argument, so setCodSintoma(null) behaves like setNullCodSintoma.
 */
public void setCodSintoma(String _codSintoma)
{

    codSintoma = _codSintoma;
    codSintomaModified = true;
    codSintomaNull = (codSintoma == null);

}

public void setNullCodSintoma()
{

    codSintoma = null;
    codSintomaModified = true;
    codSintomaNull = true;

}

public boolean isNullCodSintoma()
{

    return codSintomaNull;

}

public String getCodAcCorrec()
{
    if(codAcCorrec == null) {
        return "";
    }
    if(codAcCorrec.equals("null")) {
        return "";
    }

    return codAcCorrec;
}

public void setCodAcCorrec(String _codAcCorrec)
{

    codAcCorrec = _codAcCorrec;
    codAcCorrecModified = true;
    codAcCorrecNull = (codAcCorrec == null);

}

public void setNullCodAcCorrec()
{

    codAcCorrec = null;
    codAcCorrecModified = true;
    codAcCorrecNull = true;

}

public boolean isNullCodAcCorrec()
{

    return codAcCorrecNull;

}

public String getCodEfecto()
{
    if(codEfecto == null) {
        return "";
    }
    if(codEfecto.equals("null")) {
        return "";
    }

    return codEfecto;
}

public void setCodEfecto(String _codEfecto)
{

    codEfecto = _codEfecto;
    codEfectoModified = true;
    codEfectoNull = (codEfecto == null);

}

public void setNullCodEfecto()
{

    codEfecto = null;
    codEfectoModified = true;
    codEfectoNull = true;

}

public boolean isNullCodEfecto()
{

    return codEfectoNull;

}

public String getCodCausa()
{
    if(codCausa == null) {
        return "";
    }
    if(codCausa.equals("null")) {
        return "";
    }

    return codCausa;
}

public void setCodCausa(String _codCausa)
{

    codCausa = _codCausa;
    codCausaModified = true;
    codCausaNull = (codCausa == null);

}

public void setNullCodCausa()
{

    codCausa = null;
    codCausaModified = true;
    codCausaNull = true;

}

public boolean isNullCodCausa()
{

    return codCausaNull;

}

public long getIdSecuencialElementos()
{
    return idSecuencialElementos;
}

public void setIdSecuencialElementos(long _idSecuencialElementos)
{

    idSecuencialElementos = _idSecuencialElementos;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = false;

}

public void setNullIdSecuencialElementos()
{

    idSecuencialElementos = 0;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = true;

}

/**
 * Same as sumIdRonda, for ID_SECUENCIAL_ELEMENTOS.
 */
public static double sumIdSecuencialElementos(Connection _connection, String _where)
    throws SQLException
{

    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");

}

public boolean isNullIdSecuencialElementos()
{

    return idSecuencialElementosNull;

}

public String getCodTipoObjeto()
{
    if(codTipoObjeto == null) {
        return "";
    }
    if(codTipoObjeto.equals("null")) {
        return "";
    }

    return codTipoObjeto;
}

public void setCodTipoObjeto(String _codTipoObjeto)
{

    codTipoObjeto = _codTipoObjeto;
    codTipoObjetoModified = true;
    codTipoObjetoNull = (codTipoObjeto == null);

}

public void setNullCodTipoObjeto()
{

    codTipoObjeto = null;
    codTipoObjetoModified = true;
    codTipoObjetoNull = true;

}

public boolean isNullCodTipoObjeto()
{

    return codTipoObjetoNull;

}

    /**
     * Builds a new object by passing each column through the public setters, so every Modified
     * flag of the copy is set and inserting the copy writes all columns. Values come from the
     * getters: a string column holding the text "null" arrives as a non-null "", and both date
     * columns go through the plain setters and so through simpleDateWithoutTime rather than the
     * Extended ones.
     */
    public CenmanEmRondaAverias copy()
    {

        CenmanEmRondaAverias newObj = new CenmanEmRondaAverias();

        // A null column is copied with its setNull method. That call also marks the column
        // modified, so an insert of the copy writes an explicit NULL instead of leaving the column
        // out.
        if(idRondaAveriaNull) {

            newObj.setNullIdRondaAveria();

        } else {

            newObj.setIdRondaAveria(getIdRondaAveria());

        }

        if(createDateNull) {

            newObj.setNullCreateDate();

        } else {

            newObj.setCreateDate(getCreateDate());

        }

        if(updateDateNull) {

            newObj.setNullUpdateDate();

        } else {

            newObj.setUpdateDate(getUpdateDate());

        }

        if(updateUserNull) {

            newObj.setNullUpdateUser();

        } else {

            newObj.setUpdateUser(getUpdateUser());

        }

        if(updateProgramNull) {

            newObj.setNullUpdateProgram();

        } else {

            newObj.setUpdateProgram(getUpdateProgram());

        }

        // The counter is copied too, but an insert of the copy writes 1 regardless.
        if(optimistLockNull) {

            newObj.setNullOptimistLock();

        } else {

            newObj.setOptimistLock(getOptimistLock());

        }

        if(idRondaNull) {

            newObj.setNullIdRonda();

        } else {

            newObj.setIdRonda(getIdRonda());

        }

        if(idAveriaNull) {

            newObj.setNullIdAveria();

        } else {

            newObj.setIdAveria(getIdAveria());

        }

        if(fecAveriaTsNull) {

            newObj.setNullFecAveriaTs();

        } else {

            newObj.setFecAveriaTs(getFecAveriaTs());

        }

        if(idSecuencialInventarioNull) {

            newObj.setNullIdSecuencialInventario();

        } else {

            newObj.setIdSecuencialInventario(getIdSecuencialInventario());

        }

        if(codSintomaNull) {

            newObj.setNullCodSintoma();

        } else {

            newObj.setCodSintoma(getCodSintoma());

        }

        if(codAcCorrecNull) {

            newObj.setNullCodAcCorrec();

        } else {

            newObj.setCodAcCorrec(getCodAcCorrec());

        }

        if(codEfectoNull) {

            newObj.setNullCodEfecto();

        } else {

            newObj.setCodEfecto(getCodEfecto());

        }

        if(codCausaNull) {

            newObj.setNullCodCausa();

        } else {

            newObj.setCodCausa(getCodCausa());

        }

        if(idSecuencialElementosNull) {

            newObj.setNullIdSecuencialElementos();

        } else {

            newObj.setIdSecuencialElementos(getIdSecuencialElementos());

        }

        if(codTipoObjetoNull) {

            newObj.setNullCodTipoObjeto();

        } else {

            newObj.setCodTipoObjeto(getCodTipoObjeto());

        }

        return newObj;

    }

/**
 * Runs after a successful insert, insertAll or update and at the end of loadResultSet. After that,
 * the next update sends only the columns changed since then.
 */
protected void resetModifiedFlags()
{

    idRondaAveriaModified = false;

    createDateModified = false;

    updateDateModified = false;

    updateUserModified = false;

    updateProgramModified = false;

    optimistLockModified = false;

    idRondaModified = false;

    idAveriaModified = false;

    fecAveriaTsModified = false;

    idSecuencialInventarioModified = false;

    codSintomaModified = false;

    codAcCorrecModified = false;

    codEfectoModified = false;

    codCausaModified = false;

    idSecuencialElementosModified = false;

    codTipoObjetoModified = false;


}

/**
 * Runs after delete so that every column counts as changed. A following insert then writes the
 * whole row back, nulls included.
 */
protected void setModifiedFlags()
{

    idRondaAveriaModified = true;

    createDateModified = true;

    updateDateModified = true;

    updateUserModified = true;

    updateProgramModified = true;

    optimistLockModified = true;

    idRondaModified = true;

    idAveriaModified = true;

    fecAveriaTsModified = true;

    idSecuencialInventarioModified = true;

    codSintomaModified = true;

    codAcCorrecModified = true;

    codEfectoModified = true;

    codCausaModified = true;

    idSecuencialElementosModified = true;

    codTipoObjetoModified = true;


}

/**
 * Inserts a new row built from only the modified columns, plus OPTIMIST_LOCK, which is always
 * added and always set to 1. Columns that are not marked modified are left out of the statement,
 * so the database fills them as it does for any omitted column.
 */
public boolean insert(Connection _connection)
    throws SQLException
{

    StringBuffer strColumns = new StringBuffer(258);
    StringBuffer strValues = new StringBuffer(48);

    // Separator written before the next item: a space before the first column, then a comma.
    // Example: with only idRondaAveria and idRonda modified, strColumns becomes '
    // "ID_RONDA_AVERIA","ID_RONDA","OPTIMIST_LOCK"' and strValues becomes ' ?,?,?'.
    char cFirstTime =' ';

    if(idRondaAveriaModified) {

        strColumns.append(cFirstTime);
        // Column names are written as double-quoted SQL identifiers, which standard SQL treats as
        // case-sensitive. They are given in upper case here.
        strColumns.append('\"');
        strColumns.append("ID_RONDA_AVERIA");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(createDateModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("CREATE_DATE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(updateDateModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UPDATE_DATE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(updateUserModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UPDATE_USER");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(updateProgramModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("UPDATE_PROGRAM");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(idRondaModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_RONDA");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(idAveriaModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_AVERIA");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(fecAveriaTsModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("FEC_AVERIA_TS");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(idSecuencialInventarioModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_SECUENCIAL_INVENTARIO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(codSintomaModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_SINTOMA");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(codAcCorrecModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_AC_CORREC");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(codEfectoModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_EFECTO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(codCausaModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_CAUSA");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(idSecuencialElementosModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ID_SECUENCIAL_ELEMENTOS");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    if(codTipoObjetoModified) {

        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_TIPO_OBJETO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime =',';

    }

    // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the final
    // parameter. If no other column was modified, the separator is still a space and the statement
    // holds only this column.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime =',';

    // The size is only a starting capacity; StringBuffer grows if the text is longer.
    StringBuffer strSentence = new StringBuffer(47 + strColumns.length() +strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_RONDA_AVERIAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {

        ps = _connection.prepareStatement(strSentence.toString());

        // Parameters must be bound in exactly the order the columns were appended above. Each
        // block advances iIndex only when its column was included, so a new column has to be added
        // to both sequences at the same position.
        if(idRondaAveriaModified) {

            if(idRondaAveriaNull) {

                // A column marked modified but null still gets a placeholder, bound as NULL with
                // type NUMERIC.
                ps.setNull(iIndex, java.sql.Types.NUMERIC);

            } else {

                ps.setLong(iIndex, idRondaAveria);

            }
            iIndex++;

        }

        if(createDateModified) {

            if(createDateNull) {

                ps.setNull(iIndex, java.sql.Types.DATE);

            } else {

                // The java.sql.Date is bound as a Timestamp built from its milliseconds, so the
                // time of day the object holds is sent with it.
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

            }
            iIndex++;

        }

        if(updateDateModified) {

            if(updateDateNull) {

                ps.setNull(iIndex, java.sql.Types.DATE);

            } else {

                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

            }
            iIndex++;

        }

        if(updateUserModified) {

            if(updateUserNull) {

                ps.setNull(iIndex, java.sql.Types.VARCHAR);

            } else {

                ps.setString(iIndex, updateUser);

            }
            iIndex++;

        }

        if(updateProgramModified) {

            if(updateProgramNull) {

                ps.setNull(iIndex, java.sql.Types.VARCHAR);

            } else {

                ps.setString(iIndex, updateProgram);

            }
            iIndex++;

        }

        if(idRondaModified) {

            if(idRondaNull) {

                ps.setNull(iIndex, java.sql.Types.NUMERIC);

            } else {

                ps.setLong(iIndex, idRonda);

            }
            iIndex++;

        }

        if(idAveriaModified) {

            if(idAveriaNull) {

                ps.setNull(iIndex, java.sql.Types.NUMERIC);

            } else {

                ps.setLong(iIndex, idAveria);

            }
            iIndex++;

        }

        if(fecAveriaTsModified) {

            if(fecAveriaTsNull) {

                ps.setNull(iIndex, java.sql.Types.TIMESTAMP);

            } else {

                // Bound as the stored Timestamp object, without rebuilding it from milliseconds.
                ps.setTimestamp(iIndex, fecAveriaTs);

            }
            iIndex++;

        }

        if(idSecuencialInventarioModified) {

            if(idSecuencialInventarioNull) {

                ps.setNull(iIndex, java.sql.Types.NUMERIC);

            } else {

                ps.setLong(iIndex, idSecuencialInventario);

            }
            iIndex++;

        }

        if(codSintomaModified) {

            if(codSintomaNull) {

                ps.setNull(iIndex, java.sql.Types.VARCHAR);

            } else {

                ps.setString(iIndex, codSintoma);

            }
            iIndex++;

        }

        if(codAcCorrecModified) {

            if(codAcCorrecNull) {

                ps.setNull(iIndex, java.sql.Types.VARCHAR);

            } else {

                ps.setString(iIndex, codAcCorrec);

            }
            iIndex++;

        }

        if(codEfectoModified) {

            if(codEfectoNull) {

                ps.setNull(iIndex, java.sql.Types.VARCHAR);

            } else {

                ps.setString(iIndex, codEfecto);

            }
            iIndex++;

        }

        if(codCausaModified) {

            if(codCausaNull) {

                ps.setNull(iIndex, java.sql.Types.VARCHAR);

            } else {

                ps.setString(iIndex, codCausa);

            }
            iIndex++;

        }

        if(idSecuencialElementosModified) {

            if(idSecuencialElementosNull) {

                ps.setNull(iIndex, java.sql.Types.NUMERIC);

            } else {

                ps.setLong(iIndex, idSecuencialElementos);

            }
            iIndex++;

        }

        if(codTipoObjetoModified) {

            if(codTipoObjetoNull) {

                ps.setNull(iIndex, java.sql.Types.VARCHAR);

            } else {

                ps.setString(iIndex, codTipoObjeto);

            }
            iIndex++;

        }

        // The counter of a new row is always 1, whatever the object held before. The field is set
        // to match, so a later update or delete looks for version 1.
        ps.setLong(iIndex, (long)1);
        setOptimistLock( (long)1);
        iIndex++;
        ps.executeUpdate();


    }
    finally
    {

        if(ps != null) {
            ps.close();
        }

    }

    // Reached only when executeUpdate did not throw. On failure the flags stay set, so a retry
    // builds the same statement.
    resetModifiedFlags();
    return true;

}

/**
 * Writes every column through the fixed SQL_INSERT_ALL, ignoring the Modified flags, and binds
 * NULL wherever a null flag is set. Parameters follow the column order of SQL_INSERT_ALL, which
 * differs from the order the fields are declared in.
 */
public boolean insertAll(Connection _connection)
    throws SQLException
{

    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {

        ps = _connection.prepareStatement(SQL_INSERT_ALL);


        // No Modified check here: all sixteen parameters are bound on every call.
        if(idRondaAveriaNull) {

            ps.setNull(iIndex, java.sql.Types.NUMERIC);

        } else {

            ps.setLong(iIndex, idRondaAveria);

        }
        iIndex++;

        if(createDateNull) {

            ps.setNull(iIndex, java.sql.Types.DATE);

        } else {

            ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

        }
        iIndex++;

        if(updateDateNull) {

            ps.setNull(iIndex, java.sql.Types.DATE);

        } else {

            ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

        }
        iIndex++;

        if(updateUserNull) {

            ps.setNull(iIndex, java.sql.Types.VARCHAR);

        } else {

            ps.setString(iIndex, updateUser);

        }
        iIndex++;

        if(updateProgramNull) {

            ps.setNull(iIndex, java.sql.Types.VARCHAR);

        } else {

            ps.setString(iIndex, updateProgram);

        }
        iIndex++;

        if(idRondaNull) {

            ps.setNull(iIndex, java.sql.Types.NUMERIC);

        } else {

            ps.setLong(iIndex, idRonda);

        }
        iIndex++;

        if(idAveriaNull) {

            ps.setNull(iIndex, java.sql.Types.NUMERIC);

        } else {

            ps.setLong(iIndex, idAveria);

        }
        iIndex++;

        if(fecAveriaTsNull) {

            ps.setNull(iIndex, java.sql.Types.TIMESTAMP);

        } else {

            // Rebuilt from getTime(), which keeps only millisecond precision. Insert and update
            // bind fecAveriaTs as it is.
            ps.setTimestamp(iIndex, new Timestamp(fecAveriaTs.getTime()));

        }
        iIndex++;

        if(idSecuencialInventarioNull) {

            ps.setNull(iIndex, java.sql.Types.NUMERIC);

        } else {

            ps.setLong(iIndex, idSecuencialInventario);

        }
        iIndex++;

        if(codSintomaNull) {

            ps.setNull(iIndex, java.sql.Types.VARCHAR);

        } else {

            ps.setString(iIndex, codSintoma);

        }
        iIndex++;

        if(codAcCorrecNull) {

            ps.setNull(iIndex, java.sql.Types.VARCHAR);

        } else {

            ps.setString(iIndex, codAcCorrec);

        }
        iIndex++;

        if(codEfectoNull) {

            ps.setNull(iIndex, java.sql.Types.VARCHAR);

        } else {

            ps.setString(iIndex, codEfecto);

        }
        iIndex++;

        if(codCausaNull) {

            ps.setNull(iIndex, java.sql.Types.VARCHAR);

        } else {

            ps.setString(iIndex, codCausa);

        }
        iIndex++;

        if(idSecuencialElementosNull) {

            ps.setNull(iIndex, java.sql.Types.NUMERIC);

        } else {

            ps.setLong(iIndex, idSecuencialElementos);

        }
        iIndex++;

        if(codTipoObjetoNull) {

            ps.setNull(iIndex, java.sql.Types.VARCHAR);

        } else {

            ps.setString(iIndex, codTipoObjeto);

        }
        iIndex++;

        // Sixteenth parameter, OPTIMIST_LOCK, which is always 1, as in insert.
        ps.setLong(iIndex, (long)1);
        setOptimistLock( (long)1);
        iIndex++;
        ps.executeUpdate();


    }
    finally
    {

        if(ps != null) {
            ps.close();
        }

    }

    resetModifiedFlags();
    return true;

}

/**
 * Updates only the modified columns of the row whose key and version counter match this object,
 * then advances the counter. When no column is modified it runs no SQL, leaves the counter
 * unchanged, and still returns true.
 */
public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
{

    StringBuffer strSet = new StringBuffer(290);
    char cFirstTime =' ';
    // OPTIMIST_LOCK is always added to the SET list below, so this flag, not the length of the
    // list, tells whether any real column changed.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if (idRondaAveriaModified)
    {
        strSet.append(cFirstTime);
        strSet.append("ID_RONDA_AVERIA");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (createDateModified)
    {
        strSet.append(cFirstTime);
        strSet.append("CREATE_DATE");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (updateDateModified)
    {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_DATE");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (updateUserModified)
    {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_USER");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (updateProgramModified)
    {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_PROGRAM");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (idRondaModified)
    {
        strSet.append(cFirstTime);
        strSet.append("ID_RONDA");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (idAveriaModified)
    {
        strSet.append(cFirstTime);
        strSet.append("ID_AVERIA");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (fecAveriaTsModified)
    {
        strSet.append(cFirstTime);
        strSet.append("FEC_AVERIA_TS");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (idSecuencialInventarioModified)
    {
        strSet.append(cFirstTime);
        strSet.append("ID_SECUENCIAL_INVENTARIO");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (codSintomaModified)
    {
        strSet.append(cFirstTime);
        strSet.append("COD_SINTOMA");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (codAcCorrecModified)
    {
        strSet.append(cFirstTime);
        strSet.append("COD_AC_CORREC");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (codEfectoModified)
    {
        strSet.append(cFirstTime);
        strSet.append("COD_EFECTO");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (codCausaModified)
    {
        strSet.append(cFirstTime);
        strSet.append("COD_CAUSA");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (idSecuencialElementosModified)
    {
        strSet.append(cFirstTime);
        strSet.append("ID_SECUENCIAL_ELEMENTOS");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    if (codTipoObjetoModified)
    {
        strSet.append(cFirstTime);
        strSet.append("COD_TIPO_OBJETO");
        strSet.append("=?");
        cFirstTime =',';
        hasColumnToUpdate = true;

    }

    // The new counter is always written, as the last SET parameter before the two WHERE
    // parameters.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    cFirstTime =',';

    if(hasColumnToUpdate) {

        // The size is only a starting capacity for the buffer.
        StringBuffer strSentence = new StringBuffer(79+strSet.length());
        strSentence.append("UPDATE CENMAN_EM_RONDA_AVERIAS SET ");
        strSentence.append(strSet);
        // Example of the finished statement with only COD_CAUSA modified: UPDATE
        // CENMAN_EM_RONDA_AVERIAS SET  COD_CAUSA=?,OPTIMIST_LOCK=? WHERE ID_RONDA_AVERIA=? AND
        // OPTIMIST_LOCK=?.
        strSentence.append(" WHERE ID_RONDA_AVERIA=? AND OPTIMIST_LOCK=?");

        PreparedStatement psUpdate = null;
        int iIndex = 1;

        try
        {

            psUpdate = _connection.prepareStatement(strSentence.toString());

            // Binding follows the order of the SET list built above, one parameter per included
            // column.
            if(idRondaAveriaModified)
            {

                if(idRondaAveriaNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);

                } else {

                     psUpdate.setLong(iIndex, idRondaAveria);

                }
                iIndex++;

            }

            if(createDateModified)
            {

                if(createDateNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.DATE);

                } else {

                     psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));

                }
                iIndex++;

            }

            if(updateDateModified)
            {

                if(updateDateNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.DATE);

                } else {

                     psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));

                }
                iIndex++;

            }

            if(updateUserModified)
            {

                if(updateUserNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);

                } else {

                     psUpdate.setString(iIndex, updateUser);

                }
                iIndex++;

            }

            if(updateProgramModified)
            {

                if(updateProgramNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);

                } else {

                     psUpdate.setString(iIndex, updateProgram);

                }
                iIndex++;

            }

            if(idRondaModified)
            {

                if(idRondaNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);

                } else {

                     psUpdate.setLong(iIndex, idRonda);

                }
                iIndex++;

            }

            if(idAveriaModified)
            {

                if(idAveriaNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);

                } else {

                     psUpdate.setLong(iIndex, idAveria);

                }
                iIndex++;

            }

            if(fecAveriaTsModified)
            {

                if(fecAveriaTsNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);

                } else {

                     // Bound as the stored Timestamp object, the same as in insert.
                     psUpdate.setTimestamp(iIndex, fecAveriaTs);

                }
                iIndex++;

            }

            if(idSecuencialInventarioModified)
            {

                if(idSecuencialInventarioNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);

                } else {

                     psUpdate.setLong(iIndex, idSecuencialInventario);

                }
                iIndex++;

            }

            if(codSintomaModified)
            {

                if(codSintomaNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);

                } else {

                     psUpdate.setString(iIndex, codSintoma);

                }
                iIndex++;

            }

            if(codAcCorrecModified)
            {

                if(codAcCorrecNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);

                } else {

                     psUpdate.setString(iIndex, codAcCorrec);

                }
                iIndex++;

            }

            if(codEfectoModified)
            {

                if(codEfectoNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);

                } else {

                     psUpdate.setString(iIndex, codEfecto);

                }
                iIndex++;

            }

            if(codCausaModified)
            {

                if(codCausaNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);

                } else {

                     psUpdate.setString(iIndex, codCausa);

                }
                iIndex++;

            }

            if(idSecuencialElementosModified)
            {

                if(idSecuencialElementosNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);

                } else {

                     psUpdate.setLong(iIndex, idSecuencialElementos);

                }
                iIndex++;

            }

            if(codTipoObjetoModified)
            {

                if(codTipoObjetoNull) {

                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);

                } else {

                     psUpdate.setString(iIndex, codTipoObjeto);

                }
                iIndex++;

            }

            //Optimist Lock
            if(optimistLock < 99) {
                // The counter cycles through 1 to 99: a stored 5 is written back as 6, while 99,
                // or any larger value, becomes 1. The WHERE clause still uses the old value, so
                // once one object has changed the counter, another object still holding the old
                // value matches no row.
                lNextOptimistLock = optimistLock + 1;
            } else {
                lNextOptimistLock = 1;
            }
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;

            //Where Clause
            psUpdate.setLong(iIndex, idRondaAveria);
            iIndex++;
            // The two WHERE parameters take the key and the counter as they stood before this
            // update.
            psUpdate.setLong(iIndex, optimistLock);
            //End Where Clause

            if(psUpdate.executeUpdate() == 0)
            {
                 // Zero rows means that no row has this key with this counter. The exception is
                 // thrown before the local counter and flags change, so the object keeps its
                 // pending changes.
                 throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_AVERIAS");
            }

        }
        finally
        {

            if(psUpdate != null) {
                psUpdate.close();
            }

        }

        // The object takes the new counter only after a successful update, which keeps it equal to
        // the stored row for the next update or delete.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();

    }
    return true;
}

/**
 * Deletes the row that matches both the key and the version counter, and throws
 * GcgcCorruptedRegisterException when none does. The field values stay in the object.
 */
public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
{

    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {

        ps = _connection.prepareStatement(SQL_DELETE);


        ps.setLong(iIndex, idRondaAveria);
        iIndex++;
        ps.setLong(iIndex, optimistLock);
        if(ps.executeUpdate() == 0)
        {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDA_AVERIAS");
        }

    }
    finally
    {

        if(ps != null) {
            ps.close();
        }

    }

        // Marks every column modified so that the object can be inserted again as a full row.
        setModifiedFlags();
        return true;

}

/**
 * Loads the row with the given key into a new object, or returns null when no such row exists. The
 * new object's Modified flags are all clear.
 */
public static CenmanEmRondaAverias read(Connection _connection, long _idRondaAveria)
    throws SQLException
{

    CenmanEmRondaAverias refCenmanEmRondaAverias = new CenmanEmRondaAverias();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);


    ps.setLong(iIndex, _idRondaAveria);
    iIndex++;

    ResultSet rs = ps.executeQuery();

    // Only the first row returned is used.
    if(rs.next()) {

        refCenmanEmRondaAverias.loadResultSet(rs);

    } else {

        refCenmanEmRondaAverias = null;

    }
    // Closing the statement also closes its result set, as JDBC requires.
    ps.close();

    return refCenmanEmRondaAverias;

}

/**
 * Copies the current row of _rs into the fields, then clears every Modified flag, so a freshly
 * loaded object sends nothing on update until a setter runs. Each null flag comes from wasNull,
 * which reports on the most recent getter call, so every flag assignment must directly follow the
 * read of its own column.
 */
public void loadResultSet(ResultSet _rs)
    throws SQLException
{

        idRondaAveria = _rs.getLong("ID_RONDA_AVERIA");
        idRondaAveriaNull =_rs.wasNull();;

        // When the date is present it is read twice, and the second read is the one wasNull later
        // reports on. The value is copied into a new java.sql.Date from its milliseconds.
        if(_rs.getDate("CREATE_DATE")!= null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }

        createDateNull =_rs.wasNull();;

        if(_rs.getDate("UPDATE_DATE")!= null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }

        updateDateNull =_rs.wasNull();;

        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull =_rs.wasNull();;

        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull =_rs.wasNull();;

        // A null counter is loaded as 0 with optimistLockNull set. Update and delete would then
        // match the value 0 in their WHERE clause.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull =_rs.wasNull();;

        idRonda = _rs.getLong("ID_RONDA");
        idRondaNull =_rs.wasNull();;

        idAveria = _rs.getLong("ID_AVERIA");
        idAveriaNull =_rs.wasNull();;

        // Kept as the Timestamp the driver returns rather than rebuilt from milliseconds, so it
        // keeps whatever precision that object has.
        if(_rs.getTimestamp("FEC_AVERIA_TS")!= null) {
            fecAveriaTs = _rs.getTimestamp("FEC_AVERIA_TS");
        } else {
            fecAveriaTs = null;
        }

        fecAveriaTsNull =_rs.wasNull();;

        idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
        idSecuencialInventarioNull =_rs.wasNull();;

        codSintoma = _rs.getString("COD_SINTOMA");
        codSintomaNull =_rs.wasNull();;

        codAcCorrec = _rs.getString("COD_AC_CORREC");
        codAcCorrecNull =_rs.wasNull();;

        codEfecto = _rs.getString("COD_EFECTO");
        codEfectoNull =_rs.wasNull();;

        codCausa = _rs.getString("COD_CAUSA");
        codCausaNull =_rs.wasNull();;

        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull =_rs.wasNull();;

        codTipoObjeto = _rs.getString("COD_TIPO_OBJETO");
        codTipoObjetoNull =_rs.wasNull();;


        resetModifiedFlags();

}

/**
 * Loads every matching row into a Vector of objects, each with clear Modified flags. _where and
 * _sort are inserted into the query as SQL text exactly as given; a null or blank value leaves its
 * clause out. Example: "ID_RONDA=7" and "ID_AVERIA" give SELECT * FROM CENMAN_EM_RONDA_AVERIAS
 * WHERE ID_RONDA=7  ORDER BY ID_AVERIA.
 */
public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException
{

    String query = "SELECT * FROM CENMAN_EM_RONDA_AVERIAS ";
    // trim() only decides whether the clause is added; the untrimmed text is what goes into the
    // query.
    if((_where != null) && (_where.trim().length() > 0)) {

        query = query + "WHERE " + _where + " ";

    }
    if((_sort != null) && (_sort.trim().length() > 0)) {

        query = query + " ORDER BY " + _sort + " ";

    }
    // The whole result is read into memory before the statement and result set are closed, unlike
    // searchIterator.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmRondaAveriases = new Vector();
    while(ls_rs.next()) {

        CenmanEmRondaAverias myCenmanEmRondaAverias =  new CenmanEmRondaAverias();
        myCenmanEmRondaAverias.loadResultSet(ls_rs);
        myCenmanEmRondaAveriases.addElement(myCenmanEmRondaAverias);

    }
    ls_rs.close();
    myStatement.close();

    return myCenmanEmRondaAveriases;

}

/**
 * Builds the same query as search but returns an iterator that reads rows as it goes. The
 * Statement stays open until the caller calls close on the iterator, which closes both the
 * statement and the result set.
 */
public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException
{

    String query = "SELECT * FROM CENMAN_EM_RONDA_AVERIAS ";
    if((_where != null) && (_where.trim().length() > 0)) {

        query = query + "WHERE " + _where + " ";

    }
    if((_sort != null) && (_sort.trim().length() > 0)) {

        query = query + " ORDER BY " + _sort + " ";

    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmRondaAveriases = new SQLIterator(ls_rs);

    return itCenmanEmRondaAveriases;

}

/**
 * Returns how many rows match the WHERE text, or all rows when the text is null or blank. COUNT(*)
 * always yields exactly one row, so a single next call is enough, and an empty table gives 0.
 */
public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
{

    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_RONDA_AVERIAS ";
    if((_where != null) && (_where.trim().length() > 0)) {

        query = query + "WHERE " + _where + " ";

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
 * Shared by the sum methods, each of which passes a fixed column name that is pasted into the SQL.
 * A SUM over no rows is SQL NULL, and getDouble returns 0 for it.
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
{

    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_RONDA_AVERIAS ";
    if((_where != null) && (_where.trim().length() > 0)) {

        query = query + "WHERE " + _where + " ";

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
 * Applies the aggregate named by _function to _columnName; the callers below pass MAX or MIN. The
 * result is converted: BigDecimal becomes Double, Timestamp becomes a java.sql.Date built from its
 * milliseconds, and other types are returned as the driver gives them. A NULL aggregate, as over
 * no matching rows, gives null.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
{

    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_RONDA_AVERIAS ";
    if((_where != null) && (_where.trim().length() > 0)) {

        query = query + "WHERE " + _where + " ";

    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if(ls_rs.next()) {
        obj_result = ls_rs.getObject("CALCULATION");
        if(obj_result instanceof BigDecimal) {
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
        } else if(obj_result instanceof Timestamp) {
            obj_result = new Date(((Timestamp)obj_result).getTime());
        }
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;

}

/**
 * Returns the largest value of _columnName over the matching rows, converted as described in
 * functionByCriteria. The column name is inserted into the SQL as given.
 */
public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
{

    return functionByCriteria(_connection, _where, _columnName, "MAX");

}

/**
 * Returns the smallest value, with the same conversions and null result as maxByCriteria.
 */
public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
{

    return functionByCriteria(_connection, _where, _columnName, "MIN");

}


/**
 * Assigns a new key from the sequence CENMAN_SEQ_EM_RONDA_AVERIAS on the given connection and
 * marks the key modified, so the next insert includes it. The class name is passed to the
 * generator along with the sequence name.
 */
public void newId(Connection _connection)
    throws SQLException
{

    setIdRondaAveria(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_RONDA_AVERIAS", this.getClass().getName(), _connection));
    
}

/**
 * Same as newId(Connection), but borrows a connection from the Pool singleton and returns it in
 * finally, even when the sequence call throws.
 */
public void newId()
    throws SQLException
{
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try{
        conn = refPool.getConnection();
        newId(conn);
    }
    finally{
        if(conn != null){
            refPool.freeConnection(conn);
        }
    }
}


/**
 * Walks a result set one row ahead. The constructor moves to the first row, and each next call
 * loads the current row and then advances, so hasNext only reports the stored flag and never moves
 * the cursor.
 */
protected static class SQLIterator implements ISQLIterator
{

    ResultSet rs;
    /**
     * True while rs is positioned on a row that has not yet been returned.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {

        rs = _rs;
        ne = rs.next();

    }

    public boolean hasNext() throws SQLException
    {

        return ne;

    }

    public Object next() throws SQLException
    {

        if(hasNext()) {

            CenmanEmRondaAverias myCenmanEmRondaAverias = new CenmanEmRondaAverias();
            // The row must be loaded before rs.next moves the cursor; otherwise the following row
            // would be returned instead.
            myCenmanEmRondaAverias.loadResultSet(rs);
            ne = rs.next();
            return myCenmanEmRondaAverias;

        } else {

            // Calling next past the end throws NoSuchElementException, as java.util.Iterator does.
            throw new NoSuchElementException();

        }

    }

    /**
     * Closes the Statement that produced the result set, then the result set itself.
     * searchIterator leaves both open until this runs.
     */
    public void close() throws SQLException
    {

        rs.getStatement().close();
        rs.close();

    }

}

}

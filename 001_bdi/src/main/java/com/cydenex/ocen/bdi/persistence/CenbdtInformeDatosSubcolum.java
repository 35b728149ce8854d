/*
 * Maps one row of the CENBDT_INFORME_DATOS_SUBCOLUM table onto an object with fourteen columns,
 * each held as a value plus a null flag and a modified flag. Setters mark a column modified;
 * insert and update build their SQL from just the modified columns, while insertAll writes every
 * column, and each successful write or load clears the modified flags. OPTIMIST_LOCK serves as a
 * version counter: inserts start it at 1, update and delete match on ID_DATO plus the current
 * lock, and update advances it. Static methods read by key, search or count with caller-supplied
 * WHERE and ORDER BY text, sum or aggregate a column, and newId draws keys from a sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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

/**
 CenbdtInformeDatosSubcolum implementation of:

        CENBDT_INFORME_DATOS_SUBCOLUM table

        Columns list:

            ==========================    ==========================
            Java name                     Column name
            ==========================    ==========================
            idDato                        ID_DATO
            idSubcolumna                  ID_SUBCOLUMNA
            idTipoFuncionTotal            ID_TIPO_FUNCION_TOTAL
            limite                        LIMITE
            textoAlarma                   TEXTO_ALARMA
            activarRango                  ACTIVAR_RANGO
            fecHorAct                     FEC_HOR_ACT
            codUsuarioAct                 COD_USUARIO_ACT
            optimistLock                  OPTIMIST_LOCK
            mascara                       MASCARA
            textoCelda                    TEXTO_CELDA
            funcion                       FUNCION
            idEstilo                      ID_ESTILO
            valorCorregido                VALOR_CORREGIDO
            ==========================    ==========================

 */

public class CenbdtInformeDatosSubcolum
{


    /**
     * The column order here fixes the parameter order that insertAll binds: the thirteen data
     * columns first and OPTIMIST_LOCK as the fourteenth placeholder. Adding or moving a column
     * means changing this list and insertAll's bind sequence together.
     */
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENBDT_INFORME_DATOS_SUBCOLUM(ID_DATO,ID_SUBCOLUMNA,ID_TIPO_FUNCION_TOTAL,LIMITE,TEXTO_ALARMA,ACTIVAR_RANGO,FEC_HOR_ACT,COD_USUARIO_ACT,MASCARA,TEXTO_CELDA,FUNCION,ID_ESTILO,VALOR_CORREGIDO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Because the lock value is part of the WHERE clause, the delete matches only if the row still
     * carries the version this object last saw. A mismatch deletes nothing, and delete then
     * throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_DATOS_SUBCOLUM WHERE ID_DATO=? AND OPTIMIST_LOCK=?";
    /**
     * Looks rows up by ID_DATO alone; read loads only the first row that comes back.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_DATOS_SUBCOLUM WHERE ID_DATO=?";


    /**
     ID_DATO column implementation
     */
    private long idDato;
    /**
     * A new object starts with every column null and unmodified, so the primitive field's 0 is not
     * a real value until a setter or loadResultSet runs.
     */
    private boolean idDatoNull = true;
    /**
     * Only columns whose modified flag is true are written by insert and update; insertAll ignores
     * these flags.
     */
    private boolean idDatoModified = false;
    /**
     * Returns 0 when the column is null; isNullIdDato tells a stored 0 apart from a null.
     */
    public long getIdDato()
    {
        return this.idDato;
    }
    /**
     * Clears the null flag and marks the column for the next insert or update. If update is called
     * afterwards, its WHERE clause also binds this new value, so it looks for the row under the
     * new key.
     */
    public void setIdDato(long _idDato)
    {
        this.idDato = _idDato;
        this.idDatoModified = true;
        this.idDatoNull = false;
    }
    /**
     * Leaves 0 in the field, but the null flag makes insert and update bind SQL NULL instead of
     * that 0.
     */
    public void setNullIdDato()
    {
        this.idDato = 0;
        this.idDatoModified = true;
        this.idDatoNull = true;
    }
    /**
     * Sums ID_DATO over the rows matched by the raw WHERE text; an empty match gives 0, as
     * explained at sumByCriteria.
     */
    public static double sumIdDato(java.sql.Connection _connection,String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection,_where,"ID_DATO");
    }
    public boolean isNullIdDato()
    {
        return this.idDatoNull;
    }

    /**
     ID_SUBCOLUMNA column implementation
     */
    private long idSubcolumna;
    private boolean idSubcolumnaNull = true;
    private boolean idSubcolumnaModified = false;
    /**
     * Returns 0 when ID_SUBCOLUMNA is null; use isNullIdSubcolumna to tell the two apart.
     */
    public long getIdSubcolumna()
    {
        return this.idSubcolumna;
    }
    /**
     * Marks the column modified so that insert and update include it.
     */
    public void setIdSubcolumna(long _idSubcolumna)
    {
        this.idSubcolumna = _idSubcolumna;
        this.idSubcolumnaModified = true;
        this.idSubcolumnaNull = false;
    }
    public void setNullIdSubcolumna()
    {
        this.idSubcolumna = 0;
        this.idSubcolumnaModified = true;
        this.idSubcolumnaNull = true;
    }
    /**
     * Sums ID_SUBCOLUMNA over the rows matching the WHERE text, which is inserted into the SQL
     * unchanged.
     */
    public static double sumIdSubcolumna(java.sql.Connection _connection,String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection,_where,"ID_SUBCOLUMNA");
    }
    public boolean isNullIdSubcolumna()
    {
        return this.idSubcolumnaNull;
    }

    /**
     ID_TIPO_FUNCION_TOTAL column implementation
     */
    private String idTipoFuncionTotal;
    private boolean idTipoFuncionTotalNull = true;
    private boolean idTipoFuncionTotalModified = false;
    /**
     * A Java null and the four-letter text "null" both come back as the empty string, so the
     * getter cannot tell them apart. isNullIdTipoFuncionTotal reports only the Java null case.
     */
    public String getIdTipoFuncionTotal()
    {
        if (this.idTipoFuncionTotal == null)
        {
            return "";
        }
        if (this.idTipoFuncionTotal.equals("null"))
        {
            return "";
        }
        return this.idTipoFuncionTotal;
    }
    /**
     * The null flag follows the argument, so passing null acts like setNullIdTipoFuncionTotal.
     * Passing the text "null" stores a non-null value that insert writes literally, even though
     * the getter returns the empty string for it.
     */
    public void setIdTipoFuncionTotal(String _idTipoFuncionTotal)
    {
        this.idTipoFuncionTotal = _idTipoFuncionTotal;
        this.idTipoFuncionTotalModified = true;
        this.idTipoFuncionTotalNull = (this.idTipoFuncionTotal == null);
    }
    public void setNullIdTipoFuncionTotal()
    {
        this.idTipoFuncionTotal = null;
        this.idTipoFuncionTotalModified = true;
        this.idTipoFuncionTotalNull = true;
    }
    public boolean isNullIdTipoFuncionTotal()
    {
        return this.idTipoFuncionTotalNull;
    }

    /**
     LIMITE column implementation
     */
    private double limite;
    private boolean limiteNull = true;
    private boolean limiteModified = false;
    /**
     * Returns 0.0 when LIMITE is null; isNullLimite separates a real zero from a missing value.
     */
    public double getLimite()
    {
        return this.limite;
    }
    /**
     * Marks LIMITE for writing; insert and update bind it with setDouble.
     */
    public void setLimite(double _limite)
    {
        this.limite = _limite;
        this.limiteModified = true;
        this.limiteNull = false;
    }
    public void setNullLimite()
    {
        this.limite = 0;
        this.limiteModified = true;
        this.limiteNull = true;
    }
    /**
     * Sums the LIMITE column as a double over the matching rows.
     */
    public static double sumLimite(java.sql.Connection _connection,String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection,_where,"LIMITE");
    }
    public boolean isNullLimite()
    {
        return this.limiteNull;
    }

    /**
     TEXTO_ALARMA column implementation
     */
    private String textoAlarma;
    private boolean textoAlarmaNull = true;
    private boolean textoAlarmaModified = false;
    /**
     * Like the other text getters, maps both null and the text "null" to the empty string.
     */
    public String getTextoAlarma()
    {
        if (this.textoAlarma == null)
        {
            return "";
        }
        if (this.textoAlarma.equals("null"))
        {
            return "";
        }
        return this.textoAlarma;
    }
    /**
     * A null argument sets the null flag, just as setNullTextoAlarma does.
     */
    public void setTextoAlarma(String _textoAlarma)
    {
        this.textoAlarma = _textoAlarma;
        this.textoAlarmaModified = true;
        this.textoAlarmaNull = (this.textoAlarma == null);
    }
    public void setNullTextoAlarma()
    {
        this.textoAlarma = null;
        this.textoAlarmaModified = true;
        this.textoAlarmaNull = true;
    }
    public boolean isNullTextoAlarma()
    {
        return this.textoAlarmaNull;
    }

    /**
     ACTIVAR_RANGO column implementation
     */
    private boolean activarRango;
    private boolean activarRangoNull = true;
    private boolean activarRangoModified = false;
    /**
     * Returns false when the column is null, so false here may mean "no value"; isNullActivarRango
     * separates the two cases.
     */
    public boolean getActivarRango()
    {
        return this.activarRango;
    }
    /**
     * Insert and update write this flag as the integer 1 or 0, and loadResultSet reads it back
     * with getBoolean.
     */
    public void setActivarRango(boolean _activarRango)
    {
        this.activarRango = _activarRango;
        this.activarRangoModified = true;
        this.activarRangoNull = false;
    }
    public void setNullActivarRango()
    {
        this.activarRango = false;
        this.activarRangoModified = true;
        this.activarRangoNull = true;
    }
    /**
     * Because ACTIVAR_RANGO is written as 1 or 0, the sum counts the matching rows whose flag is
     * true. For example, three matching rows holding 1, 0 and 1 give 2.0.
     */
    public static double sumActivarRango(java.sql.Connection _connection,String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection,_where,"ACTIVAR_RANGO");
    }
    public boolean isNullActivarRango()
    {
        return this.activarRangoNull;
    }

    /**
     FEC_HOR_ACT column implementation
     */
    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Returns the stored reference itself, so changing the returned Date with setTime alters this
     * object's value without marking the column modified.
     */
    public java.sql.Date getFecHorAct()
    {
        return this.fecHorAct;
    }
    /**
     * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it. The null
     * flag comes from the helper's result rather than from the argument.
     */
    public void setFecHorAct(java.sql.Date _fecHorAct)
    {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }
    /**
     * Stores the date exactly as given and skips the helper that setFecHorAct applies. Either way,
     * insert and update write the full millisecond value as a Timestamp.
     */
    public void setFecHorActExtended(java.sql.Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }
    public void setNullFecHorAct()
    {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }
    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }

    /**
     COD_USUARIO_ACT column implementation
     */
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * Maps null and the text "null" to the empty string; isNullCodUsuarioAct reports the stored
     * null state.
     */
    public String getCodUsuarioAct()
    {
        if (this.codUsuarioAct == null)
        {
            return "";
        }
        if (this.codUsuarioAct.equals("null"))
        {
            return "";
        }
        return this.codUsuarioAct;
    }
    /**
     * The null flag is taken from the argument, so setCodUsuarioAct(null) equals
     * setNullCodUsuarioAct.
     */
    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = (this.codUsuarioAct == null);
    }
    public void setNullCodUsuarioAct()
    {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }
    public boolean isNullCodUsuarioAct()
    {
        return this.codUsuarioActNull;
    }

    /**
     OPTIMIST_LOCK column implementation
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * Holds the version last written or read; update compares it with the row and then replaces
     * it, and delete matches on it.
     */
    public long getOptimistLock()
    {
        return this.optimistLock;
    }
    /**
     * Setting the lock by hand changes which row version update and delete will match. Insert and
     * insertAll overwrite it with 1, and its modified flag alone does not make update run.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    public void setNullOptimistLock()
    {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    /**
     * Sums the lock values of the matching rows; each value lies in 1 to 99 if it was only ever
     * written by insert and update.
     */
    public static double sumOptimistLock(java.sql.Connection _connection,String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock()
    {
        return this.optimistLockNull;
    }

    /**
     MASCARA column implementation
     */
    private String mascara;
    private boolean mascaraNull = true;
    private boolean mascaraModified = false;
    /**
     * Both null and the text "null" read back as the empty string.
     */
    public String getMascara()
    {
        if (this.mascara == null)
        {
            return "";
        }
        if (this.mascara.equals("null"))
        {
            return "";
        }
        return this.mascara;
    }
    /**
     * The null flag follows the argument being null.
     */
    public void setMascara(String _mascara)
    {
        this.mascara = _mascara;
        this.mascaraModified = true;
        this.mascaraNull = (this.mascara == null);
    }
    public void setNullMascara()
    {
        this.mascara = null;
        this.mascaraModified = true;
        this.mascaraNull = true;
    }
    public boolean isNullMascara()
    {
        return this.mascaraNull;
    }

    /**
     TEXTO_CELDA column implementation
     */
    private String textoCelda;
    private boolean textoCeldaNull = true;
    private boolean textoCeldaModified = false;
    /**
     * Returns the empty string for both null and the text "null".
     */
    public String getTextoCelda()
    {
        if (this.textoCelda == null)
        {
            return "";
        }
        if (this.textoCelda.equals("null"))
        {
            return "";
        }
        return this.textoCelda;
    }
    public void setTextoCelda(String _textoCelda)
    {
        this.textoCelda = _textoCelda;
        this.textoCeldaModified = true;
        this.textoCeldaNull = (this.textoCelda == null);
    }
    public void setNullTextoCelda()
    {
        this.textoCelda = null;
        this.textoCeldaModified = true;
        this.textoCeldaNull = true;
    }
    public boolean isNullTextoCelda()
    {
        return this.textoCeldaNull;
    }

    /**
     FUNCION column implementation
     */
    private String funcion;
    private boolean funcionNull = true;
    private boolean funcionModified = false;
    /**
     * Null and the text "null" are both returned as the empty string.
     */
    public String getFuncion()
    {
        if (this.funcion == null)
        {
            return "";
        }
        if (this.funcion.equals("null"))
        {
            return "";
        }
        return this.funcion;
    }
    public void setFuncion(String _funcion)
    {
        this.funcion = _funcion;
        this.funcionModified = true;
        this.funcionNull = (this.funcion == null);
    }
    public void setNullFuncion()
    {
        this.funcion = null;
        this.funcionModified = true;
        this.funcionNull = true;
    }
    public boolean isNullFuncion()
    {
        return this.funcionNull;
    }

    /**
     ID_ESTILO column implementation
     */
    private long idEstilo;
    private boolean idEstiloNull = true;
    private boolean idEstiloModified = false;
    /**
     * Returns 0 when ID_ESTILO is null; check isNullIdEstilo first.
     */
    public long getIdEstilo()
    {
        return this.idEstilo;
    }
    public void setIdEstilo(long _idEstilo)
    {
        this.idEstilo = _idEstilo;
        this.idEstiloModified = true;
        this.idEstiloNull = false;
    }
    public void setNullIdEstilo()
    {
        this.idEstilo = 0;
        this.idEstiloModified = true;
        this.idEstiloNull = true;
    }
    /**
     * Sums ID_ESTILO over the rows matching the raw WHERE text.
     */
    public static double sumIdEstilo(java.sql.Connection _connection,String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection,_where,"ID_ESTILO");
    }
    public boolean isNullIdEstilo()
    {
        return this.idEstiloNull;
    }

    /**
     VALOR_CORREGIDO column implementation
     */
    private boolean valorCorregido;
    private boolean valorCorregidoNull = true;
    private boolean valorCorregidoModified = false;
    /**
     * Returns false when the column is null; isNullValorCorregido distinguishes the two.
     */
    public boolean getValorCorregido()
    {
        return this.valorCorregido;
    }
    /**
     * Written as the integer 1 or 0 and read back with getBoolean.
     */
    public void setValorCorregido(boolean _valorCorregido)
    {
        this.valorCorregido = _valorCorregido;
        this.valorCorregidoModified = true;
        this.valorCorregidoNull = false;
    }
    public void setNullValorCorregido()
    {
        this.valorCorregido = false;
        this.valorCorregidoModified = true;
        this.valorCorregidoNull = true;
    }
    /**
     * As with ACTIVAR_RANGO, the sum counts the matching rows stored as 1, that is, the rows whose
     * flag is true.
     */
    public static double sumValorCorregido(java.sql.Connection _connection,String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection,_where,"VALOR_CORREGIDO");
    }
    public boolean isNullValorCorregido()
    {
        return this.valorCorregidoNull;
    }

    /**
     * creates a copy of the object
     * @return the copy of the object
     */
    public CenbdtInformeDatosSubcolum copy()
    {
        // Every column of the copy goes through a setter or a setNull method, so all its modified
        // flags end up true and inserting the copy writes every column. String columns are copied
        // through their getters, so a stored text "null" arrives in the copy as the empty string.
        CenbdtInformeDatosSubcolum newObj = new CenbdtInformeDatosSubcolum();
        if (this.idDatoNull)
        {
            newObj.setNullIdDato();
        }
        else
        {
            newObj.setIdDato(this.getIdDato());
        }
        if (this.idSubcolumnaNull)
        {
            newObj.setNullIdSubcolumna();
        }
        else
        {
            newObj.setIdSubcolumna(this.getIdSubcolumna());
        }
        if (this.idTipoFuncionTotalNull)
        {
            newObj.setNullIdTipoFuncionTotal();
        }
        else
        {
            newObj.setIdTipoFuncionTotal(this.getIdTipoFuncionTotal());
        }
        if (this.limiteNull)
        {
            newObj.setNullLimite();
        }
        else
        {
            newObj.setLimite(this.getLimite());
        }
        if (this.textoAlarmaNull)
        {
            newObj.setNullTextoAlarma();
        }
        else
        {
            newObj.setTextoAlarma(this.getTextoAlarma());
        }
        if (this.activarRangoNull)
        {
            newObj.setNullActivarRango();
        }
        else
        {
            newObj.setActivarRango(this.getActivarRango());
        }
        if (this.fecHorActNull)
        {
            newObj.setNullFecHorAct();
        }
        else
        {
            // setFecHorAct applies SQLLanguageHelper.simpleDateWithoutTime again, so a value
            // stored with setFecHorActExtended reaches the copy through that helper rather than
            // unchanged.
            newObj.setFecHorAct(this.getFecHorAct());
        }
        if (this.codUsuarioActNull)
        {
            newObj.setNullCodUsuarioAct();
        }
        else
        {
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        }
        if (this.optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            // The lock is copied too, so update or delete on the copy matches the same row version
            // as on the original.
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.mascaraNull)
        {
            newObj.setNullMascara();
        }
        else
        {
            newObj.setMascara(this.getMascara());
        }
        if (this.textoCeldaNull)
        {
            newObj.setNullTextoCelda();
        }
        else
        {
            newObj.setTextoCelda(this.getTextoCelda());
        }
        if (this.funcionNull)
        {
            newObj.setNullFuncion();
        }
        else
        {
            newObj.setFuncion(this.getFuncion());
        }
        if (this.idEstiloNull)
        {
            newObj.setNullIdEstilo();
        }
        else
        {
            newObj.setIdEstilo(this.getIdEstilo());
        }
        if (this.valorCorregidoNull)
        {
            newObj.setNullValorCorregido();
        }
        else
        {
            newObj.setValorCorregido(this.getValorCorregido());
        }
        return newObj;
    }

    /**
     * sets all modified flags to false
     */
    protected void resetModifiedFlags()
    {
        // Called after a successful insert, insertAll or update and at the end of loadResultSet. A
        // later update therefore sends only the columns changed since then.
        this.idDatoModified = false;
        this.idSubcolumnaModified = false;
        this.idTipoFuncionTotalModified = false;
        this.limiteModified = false;
        this.textoAlarmaModified = false;
        this.activarRangoModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
        this.mascaraModified = false;
        this.textoCeldaModified = false;
        this.funcionModified = false;
        this.idEstiloModified = false;
        this.valorCorregidoModified = false;
    }

    /**
     * sets all modified flags to true
     */
    protected void setModifiedFlags()
    {
        // Called after delete so that every column counts as changed; inserting the same object
        // again would then write all its values.
        this.idDatoModified = true;
        this.idSubcolumnaModified = true;
        this.idTipoFuncionTotalModified = true;
        this.limiteModified = true;
        this.textoAlarmaModified = true;
        this.activarRangoModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
        this.mascaraModified = true;
        this.textoCeldaModified = true;
        this.funcionModified = true;
        this.idEstiloModified = true;
        this.valorCorregidoModified = true;
    }

    /**
     * inserts a row in the database
     * @param _connection the connection to the database
     * @exception java.sql.SQLException
     * @return returns true if the operation has been performed successfully
     */
    public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
    {
        // The column list and the placeholder list are built in step, and the bind section below
        // walks the same columns in the same order, so parameter numbers line up. Reordering one
        // block without the other would bind values to the wrong columns.
        StringBuffer strColumns = new StringBuffer(202);
        StringBuffer strValues = new StringBuffer(42);
        // cFirstTime is a space before the first entry and a comma after it. With only ID_DATO and
        // LIMITE modified, the column text becomes ' "ID_DATO","LIMITE","OPTIMIST_LOCK"' and the
        // value text ' ?,?,?'.
        char cFirstTime = ' ';
        if (this.idDatoModified)
        {
            strColumns.append(cFirstTime);
            // Here the column names are wrapped in double quotes, so the database treats them as
            // quoted identifiers; update writes the same names unquoted.
            strColumns.append('"');
            strColumns.append("ID_DATO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idSubcolumnaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SUBCOLUMNA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idTipoFuncionTotalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TIPO_FUNCION_TOTAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.limiteModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LIMITE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.textoAlarmaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TEXTO_ALARMA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.activarRangoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACTIVAR_RANGO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.fecHorActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.codUsuarioActModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.mascaraModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MASCARA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.textoCeldaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TEXTO_CELDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.funcionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FUNCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idEstiloModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ESTILO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.valorCorregidoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALOR_CORREGIDO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its modified flag says. Even an object with no
        // modified column inserts a row holding only the lock, with the other columns left to the
        // table's defaults.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The buffer is sized from the fixed statement text plus both lists; a StringBuffer grows
        // on its own if this estimate is short.
        StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_INFORME_DATOS_SUBCOLUM(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        java.sql.PreparedStatement ps = null;
        // JDBC parameter numbers start at 1, and here they advance only for modified columns,
        // which matches the placeholders built above.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idDatoModified)
            {
                if (this.idDatoNull)
                {
                    // A null number is bound with a typed setNull so the driver knows the
                    // parameter's SQL type.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.idDato);
                }
                iIndex++;
            }
            if (this.idSubcolumnaModified)
            {
                if (this.idSubcolumnaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.idSubcolumna);
                }
                iIndex++;
            }
            if (this.idTipoFuncionTotalModified)
            {
                if (this.idTipoFuncionTotalNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.idTipoFuncionTotal);
                }
                iIndex++;
            }
            if (this.limiteModified)
            {
                if (this.limiteNull)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, this.limite);
                }
                iIndex++;
            }
            if (this.textoAlarmaModified)
            {
                if (this.textoAlarmaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.textoAlarma);
                }
                iIndex++;
            }
            if (this.activarRangoModified)
            {
                if (this.activarRangoNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    // The boolean goes to the database as 1 or 0, while a null is bound as a
                    // NUMERIC NULL.
                    if (activarRango)
                        ps.setInt(iIndex, 1);
                    else
                        ps.setInt(iIndex, 0);                }
                iIndex++;
            }
            if (this.fecHorActModified)
            {
                if (this.fecHorActNull)
                {
                    // A null date is bound as DATE. A set date is sent as a Timestamp built from
                    // its milliseconds, which keeps any time of day the Date holds.
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (this.codUsuarioActModified)
            {
                if (this.codUsuarioActNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.codUsuarioAct);
                }
                iIndex++;
            }
            if (this.mascaraModified)
            {
                if (this.mascaraNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.mascara);
                }
                iIndex++;
            }
            if (this.textoCeldaModified)
            {
                if (this.textoCeldaNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.textoCelda);
                }
                iIndex++;
            }
            if (this.funcionModified)
            {
                if (this.funcionNull)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, this.funcion);
                }
                iIndex++;
            }
            if (this.idEstiloModified)
            {
                if (this.idEstiloNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, this.idEstilo);
                }
                iIndex++;
            }
            if (this.valorCorregidoModified)
            {
                if (this.valorCorregidoNull)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    if (valorCorregido)
                        ps.setInt(iIndex, 1);
                    else
                        ps.setInt(iIndex, 0);                }
                iIndex++;
            }
            // The last placeholder always gets 1, so every newly inserted row starts at version 1.
            ps.setLong(iIndex, 1);
            // The in-memory lock is set to 1 before executeUpdate runs, so it reads 1 even if the
            // insert then throws.
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            // The finally block closes the statement after both success and failure; an
            // SQLException from executeUpdate still propagates once the statement is closed.
            if (ps != null)
            {
                ps.close();
            }
        }
        // This line is reached only when executeUpdate returned without throwing. The method
        // either returns true or throws, so its boolean result carries no other information.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * inserts a row in the database with all the columns
     * @param _connection the connection to the database
     * @exception java.sql.SQLException
     * @return returns true if the operation has been performed successfully
     */
    public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
    {
        // Unlike insert, this binds all thirteen data columns from their null flags, ignores the
        // modified flags, and follows the column order of SQL_INSERT_ALL.
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.idDatoNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.idDato);
            }
            iIndex++;
            if (this.idSubcolumnaNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.idSubcolumna);
            }
            iIndex++;
            if (this.idTipoFuncionTotalNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.idTipoFuncionTotal);
            }
            iIndex++;
            if (this.limiteNull)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, this.limite);
            }
            iIndex++;
            if (this.textoAlarmaNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.textoAlarma);
            }
            iIndex++;
            if (this.activarRangoNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                // true is written as 1 and false as 0, as in insert.
                ps.setInt(iIndex, (activarRango)?1:0);            }
            iIndex++;
            if (this.fecHorActNull)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                // The date is sent as a Timestamp carrying the Date's full milliseconds.
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
            }
            iIndex++;
            if (this.codUsuarioActNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.codUsuarioAct);
            }
            iIndex++;
            if (this.mascaraNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.mascara);
            }
            iIndex++;
            if (this.textoCeldaNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.textoCelda);
            }
            iIndex++;
            if (this.funcionNull)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, this.funcion);
            }
            iIndex++;
            if (this.idEstiloNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, this.idEstilo);
            }
            iIndex++;
            if (this.valorCorregidoNull)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setInt(iIndex, (valorCorregido)?1:0);            }
            iIndex++;
            // The fourteenth placeholder, OPTIMIST_LOCK, starts at 1 just as in insert, and the
            // object's lock is set to match.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * updates the database to persist object data
     * @param _connection the connection to the database
     * @exception java.sql.SQLException
     * @exception isf.persistence.GcgcCorruptedRegisterException
     * @return returns true if the operation has been performed successfully
     */
    public boolean update(java.sql.Connection _connection) throws java.sql.SQLException,isf.persistence.GcgcCorruptedRegisterException
    {
        // Builds the SET list from the modified data columns with the same space-then-comma scheme
        // used by insert.
        StringBuffer strSet = new StringBuffer(230);
        char cFirstTime = ' ';
        // Records whether any data column is modified. OPTIMIST_LOCK's own modified flag is never
        // checked, so calling only setOptimistLock leaves this false.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (this.idDatoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_DATO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idSubcolumnaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_SUBCOLUMNA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idTipoFuncionTotalModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_TIPO_FUNCION_TOTAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.limiteModified)
        {
            strSet.append(cFirstTime);
            strSet.append("LIMITE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.textoAlarmaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TEXTO_ALARMA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.activarRangoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ACTIVAR_RANGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.fecHorActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codUsuarioActModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.mascaraModified)
        {
            strSet.append(cFirstTime);
            strSet.append("MASCARA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.textoCeldaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TEXTO_CELDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.funcionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FUNCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idEstiloModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ESTILO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.valorCorregidoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALOR_CORREGIDO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock assignment is always appended, so each executed update bumps the version. With
        // only MASCARA modified, the SET text is ' MASCARA=?,OPTIMIST_LOCK=?'.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With no modified data column, no statement runs, the flags and the lock stay as they
        // are, and the method still returns true.
        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(77 + strSet.length());
            strSentence.append("UPDATE CENBDT_INFORME_DATOS_SUBCOLUM SET ");
            strSentence.append(strSet);
            // The WHERE placeholders come after all SET placeholders. ID_DATO is bound from the
            // current field, so if idDato was changed since loading, the row searched for is the
            // one under the new key.
            strSentence.append(" WHERE ID_DATO=? AND OPTIMIST_LOCK=?");
            java.sql.PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idDatoModified)
                {
                    if (this.idDatoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.idDato);
                    }
                    iIndex++;
                }
                if (this.idSubcolumnaModified)
                {
                    if (this.idSubcolumnaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.idSubcolumna);
                    }
                    iIndex++;
                }
                if (this.idTipoFuncionTotalModified)
                {
                    if (this.idTipoFuncionTotalNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.idTipoFuncionTotal);
                    }
                    iIndex++;
                }
                if (this.limiteModified)
                {
                    if (this.limiteNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, this.limite);
                    }
                    iIndex++;
                }
                if (this.textoAlarmaModified)
                {
                    if (this.textoAlarmaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.textoAlarma);
                    }
                    iIndex++;
                }
                if (this.activarRangoModified)
                {
                    if (this.activarRangoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (activarRango)
                            psUpdate.setInt(iIndex, 1);
                        else
                            psUpdate.setInt(iIndex, 0);                    }
                    iIndex++;
                }
                if (this.fecHorActModified)
                {
                    if (this.fecHorActNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (this.codUsuarioActModified)
                {
                    if (this.codUsuarioActNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.codUsuarioAct);
                    }
                    iIndex++;
                }
                if (this.mascaraModified)
                {
                    if (this.mascaraNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.mascara);
                    }
                    iIndex++;
                }
                if (this.textoCeldaModified)
                {
                    if (this.textoCeldaNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.textoCelda);
                    }
                    iIndex++;
                }
                if (this.funcionModified)
                {
                    if (this.funcionNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, this.funcion);
                    }
                    iIndex++;
                }
                if (this.idEstiloModified)
                {
                    if (this.idEstiloNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, this.idEstilo);
                    }
                    iIndex++;
                }
                if (this.valorCorregidoModified)
                {
                    if (this.valorCorregidoNull)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if (valorCorregido)
                            psUpdate.setInt(iIndex, 1);
                        else
                            psUpdate.setInt(iIndex, 0);                    }
                    iIndex++;
                }
                // The version cycles from 1 to 99 and back: a lock of 5 becomes 6, 98 becomes 99,
                // and 99 becomes 1. Any value of 99 or more restarts at 1.
                if (this.optimistLock < 99)
                {
                    lNextOptimistLock = this.optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                // Binding order is the new lock into the SET slot, then idDato and the old lock
                // into the two WHERE slots.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, this.idDato);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero affected rows means no row had this key with this lock, because the row is
                // gone or another write advanced its version. The exception leaves the object's
                // lock and flags unchanged.
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_DATOS_SUBCOLUM");
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            // The object takes the new lock and clears its flags only after a successful
            // statement, so a retry after a failure sends the same columns and the old lock again.
            setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * deletes the database row
     * @param _connection the connection to the database
     * @exception java.sql.SQLException
     * @exception isf.persistence.GcgcCorruptedRegisterException
     * @return returns true if the operation has been performed successfully
     */
    public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException,isf.persistence.GcgcCorruptedRegisterException
    {
        // Matches the row by ID_DATO and the current lock. The null flags of both fields are
        // ignored here, so a null key is bound as 0.
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idDato);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            // Zero deleted rows means the key or the version did not match, and this is reported
            // with the same exception as a failed update.
            if (ps.executeUpdate() == 0)
            {
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_DATOS_SUBCOLUM");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // After the delete, every column is marked modified so that the values still held in the
        // object would all be written by a later insert. The lock field keeps its old value.
        this.setModifiedFlags();
        return true;
    }

    /**
     * reads information from the database and gives values to the fields of the object
     * @param _connection the connection to the database
     * @param _idDato  Table key
     * @exception java.sql.SQLException
     * @return the object or null if the row does not exist in the database
     */
    public static CenbdtInformeDatosSubcolum read(java.sql.Connection _connection,long _idDato) throws java.sql.SQLException
    {
        // Starts with an empty object and replaces it with null if no row matches.
        CenbdtInformeDatosSubcolum refCenbdtInformeDatosSubcolum = new CenbdtInformeDatosSubcolum();
        java.sql.PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        // The key is bound as a parameter rather than concatenated into the SQL text.
        ps.setLong(iIndex, _idDato);
        iIndex++;
        java.sql.ResultSet rs = ps.executeQuery();
        // Only the first matching row is loaded; any further rows with the same ID_DATO are left
        // unread.
        if (rs.next())
        {
            refCenbdtInformeDatosSubcolum.loadResultSet(rs);
        }
        else
        {
            refCenbdtInformeDatosSubcolum = null;
        }
        // Per JDBC, closing the statement also closes the result set it produced.
        ps.close();
        return refCenbdtInformeDatosSubcolum;
    }

    /**
     * loads the fields of the object with the information in the result set received by argument
     * @param _rs the ResultSet object
     * @exception java.sql.SQLException
     */
    public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
    {
        // Reads each column by name and takes its null flag from wasNull, which refers to the most
        // recent getter call, so each wasNull must follow its own get. Works on whatever row the
        // cursor currently stands on, so the caller must have moved it there first.
        this.idDato = _rs.getLong("ID_DATO");
        this.idDatoNull = _rs.wasNull();
        this.idSubcolumna = _rs.getLong("ID_SUBCOLUMNA");
        this.idSubcolumnaNull = _rs.wasNull();
        this.idTipoFuncionTotal = _rs.getString("ID_TIPO_FUNCION_TOTAL");
        this.idTipoFuncionTotalNull = _rs.wasNull();
        this.limite = _rs.getDouble("LIMITE");
        this.limiteNull = _rs.wasNull();
        this.textoAlarma = _rs.getString("TEXTO_ALARMA");
        this.textoAlarmaNull = _rs.wasNull();
        // getBoolean turns the stored 1 or 0 back into true or false; a NULL column reads as false
        // with the null flag set.
        this.activarRango = _rs.getBoolean("ACTIVAR_RANGO");
        this.activarRangoNull = _rs.wasNull();
        // The date is read twice: once to test for null, then again to copy its milliseconds into
        // a new Date. The wasNull below refers to the second read.
        if (_rs.getDate("FEC_HOR_ACT") != null)
        {
            this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        }
        else
        {
            this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        // The lock read here is what later update and delete calls match against.
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.mascara = _rs.getString("MASCARA");
        this.mascaraNull = _rs.wasNull();
        this.textoCelda = _rs.getString("TEXTO_CELDA");
        this.textoCeldaNull = _rs.wasNull();
        this.funcion = _rs.getString("FUNCION");
        this.funcionNull = _rs.wasNull();
        this.idEstilo = _rs.getLong("ID_ESTILO");
        this.idEstiloNull = _rs.wasNull();
        this.valorCorregido = _rs.getBoolean("VALOR_CORREGIDO");
        this.valorCorregidoNull = _rs.wasNull();
        // Freshly loaded values count as unchanged, so an update right after loading sends only
        // what is set afterwards.
        this.resetModifiedFlags();
    }

    /**
     * reads the objects that match the criteria from the database
     * @param _connection the connection to the database
     * @param _where the sql where statement
     * @param _sort the sql sort statement
     * @exception java.sql.SQLException
     * @return the objects that match the criteria
     */
    public static Vector search(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException
    {
        String query = "SELECT * FROM CENBDT_INFORME_DATOS_SUBCOLUM ";
        // Null, empty or all-blank WHERE text is skipped and every row is selected. Otherwise the
        // text goes into the SQL unchanged, so it must be a valid condition on this table's
        // columns.
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            // ORDER BY text is inserted as given, for example "ID_SUBCOLUMNA DESC"; blank text
            // leaves the order to the database.
            query += " ORDER BY " + _sort + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // Each row becomes a new object with its flags reset; no matching rows give an empty
        // Vector.
        Vector myCenbdtInformeDatosSubcolumes = new Vector();
        while(ls_rs.next())
        {
            CenbdtInformeDatosSubcolum myCenbdtInformeDatosSubcolum = new CenbdtInformeDatosSubcolum();
            myCenbdtInformeDatosSubcolum.loadResultSet(ls_rs);
            myCenbdtInformeDatosSubcolumes.addElement(myCenbdtInformeDatosSubcolum);
        }
        // The result set and the statement are closed only after the loop has loaded every row.
        ls_rs.close();
        myStatement.close();
        return myCenbdtInformeDatosSubcolumes;
    }

    /**
     * get iterator for searching
     * @param _connection the connection to the database
     * @param _where the sql where statement
     * @param _sort the sql sort statement
     * @exception java.sql.SQLException
     * @return the object iterator
     */
    public static ISQLIterator searchIterator(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException
    {
        String query = "SELECT * FROM CENBDT_INFORME_DATOS_SUBCOLUM ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }
        // Builds the same query as search, but rows are turned into objects one at a time as the
        // iterator advances.
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // The statement stays open for the iterator's whole life; the caller must call close on
        // the iterator, which closes both the statement and the result set.
        ISQLIterator itCenbdtInformeDatosSubcolumes = new SQLIterator(ls_rs);
        return itCenbdtInformeDatosSubcolumes;
    }

    /**
     obtains the total number of objects that match the criteria
     @param _connection the connection to the database
     @param _where the where statement
     @exception java.sql.SQLException
     @return the number of objects
     */
    public static long countByCriteria(java.sql.Connection _connection,String _where) throws java.sql.SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_DATOS_SUBCOLUM ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) returns exactly one row even when nothing matches, so next is called without a
        // check, and a filter that matches nothing gives 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }
    /**
     obtains the selected column summatory based on the given criteria
     @param _connection the connection to the database
     @param _where the where statement
     @param _columnName the name of the column to apply the summatory
     @exception java.sql.SQLException
     @return the summatory
     */
    private static double sumByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException
    {
        // The column name is inserted into the SQL text unchanged; the public sum wrappers each
        // pass a fixed column name.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_DATOS_SUBCOLUM ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows yields SQL NULL, which getDouble returns as 0, so an empty match and a
        // true total of zero look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     obtains the selected column calculation based on the given criteria
     @param _connection the connection to the database
     @param _where the where statement
     @param _columnName the name of the column to make calculations
     @param _function the function to perform
     @exception java.sql.SQLException
     @return the selected function of the specified column of the returning object
     */
    private static Object functionByCriteria(java.sql.Connection _connection,String _where,String _columnName,String _function) throws java.sql.SQLException
    {
        // The function and column names are concatenated into the SQL; maxByCriteria and
        // minByCriteria supply MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_DATOS_SUBCOLUM ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // The result is null when no row comes back or when the aggregate itself is NULL, as MAX
        // and MIN are over no rows.
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal numbers become Double and Timestamps become a java.sql.Date with the same
            // milliseconds; any other type is returned as the driver produced it.
            if (obj_result instanceof java.math.BigDecimal)
            {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp)
            {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     obtains the selected column maximum based on the given criteria
     @param _connection the connection to the database
     @param _where the where statement
     @param _columnName the name of the column to apply the function
     @exception java.sql.SQLException
     @return the object
     */
    public static Object maxByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException
    {
        // Returns the largest value of the named column among the matching rows, converted as
        // described in functionByCriteria, or null when there is none.
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     obtains the selected column minimum based on the given criteria
     @param _connection the connection to the database
     @param _where the where statement
     @param _columnName the name of the column to apply the function
     @exception java.sql.SQLException
     @return the object
     */
    public static Object minByCriteria(java.sql.Connection _connection,String _where,String _columnName) throws java.sql.SQLException
    {
        // Returns the smallest value of the named column among the matching rows, converted the
        // same way, or null when there is none.
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * gets a new value for the id field
     * @param _connection the connection to the database
     * @exception java.sql.SQLException
     */
    public void newId(java.sql.Connection _connection) throws java.sql.SQLException
    {
        // Draws the next value of the CENBDT_SEQ_INF_DAT_SUBCOL sequence from the default
        // generator, also passing this class's name, and stores it through setIdDato, which marks
        // ID_DATO for the next insert.
        this.setIdDato(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INF_DAT_SUBCOL", this.getClass().getName(), _connection));
    }
    public void newId() throws java.sql.SQLException
    {
        // Borrows a connection from the shared pool and returns it in finally, even when the
        // sequence call throws.
        Pool refPool = Pool.getInstance();
        java.sql.Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Iterator for CenbdtInformeDatosSubcolum objects
     *
     */
    protected static class SQLIterator
        implements ISQLIterator
    {
        /**
         * Moves to the first row right away, so ne already says whether there is a row to return.
         */
        public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
        {
            rs = _rs;
            ne = rs.next();
        }
        /**
         * The result set stays open and positioned between calls; the enclosing search code does
         * not close it.
         */
        ResultSet rs;
        /**
         * True while the cursor stands on a row that next has not yet returned.
         */
        boolean ne;

        /**
         * Answers from ne alone without touching the cursor, so calling it repeatedly does not
         * skip rows.
         */
        public boolean hasNext() throws java.sql.SQLException
        {
            return ne;
        }
        /**
         * Loads the current row into a new object, then advances the cursor and records whether
         * another row exists. Once rows run out, it throws NoSuchElementException.
         */
        public Object next() throws java.sql.SQLException
        {
            if (hasNext())
            {
                CenbdtInformeDatosSubcolum myCenbdtInformeDatosSubcolum = new CenbdtInformeDatosSubcolum();
                myCenbdtInformeDatosSubcolum.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtInformeDatosSubcolum;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }
        public void close() throws java.sql.SQLException
        {
            // First closes the statement that searchIterator left open, then the result set; per
            // JDBC, closing the statement already closes its result set.
            rs.getStatement().close();
            rs.close();
        }
    }
}

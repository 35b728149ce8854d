/*
 * Holds one row of table CENMAN_RP_OFER_TANTO_ALZADO and moves it to and from the database over
 * JDBC. Setters store a value and mark its column in two bit masks: nullFlags for SQL NULL, and
 * modFlags for columns changed since the last load or write. insert and update build their SQL
 * from the changed columns, bind values in the same bit order, then clear modFlags. OPTIMIST_LOCK
 * works as a row version: inserts store 1, while update and delete match the object's current
 * value, throw GcgcCorruptedRegisterException when no row matches, and update advances it. Static
 * read, search, count, sum, min and max methods run queries and build objects through
 * loadResultSet.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

import isf.db.Pool;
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

public class CenmanRpOferTantoAlzado
{

    /**
     * Lists all twelve columns with OPTIMIST_LOCK last. insertAll binds placeholders 1 to 11 in
     * exactly this order from nullFlags and the fields, and placeholder 12 always gets 1, so
     * reordering this column list means reordering those bind blocks too.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_OFER_TANTO_ALZADO(ID_OFER_TA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OFER_CONTRAT,ID_OFER_ELEM,NUM_UNIDADES,NUM_HORAS,NUM_PERSONAS,IMP_MANO_OBRA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)" ;
    /**
     * Deletes only when both key and version match. With ID_OFER_TA=7 and OPTIMIST_LOCK=3 held in
     * the object, a stored row at version 4 is left untouched and delete reports it by throwing.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_OFER_TANTO_ALZADO WHERE ID_OFER_TA=? AND OPTIMIST_LOCK=?" ;
    /**
     * Selects every column so that loadResultSet, which reads each column by its label, finds all
     * twelve.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_RP_OFER_TANTO_ALZADO WHERE ID_OFER_TA=?" ;
    /**
     * Each column owns one bit in nullFlags and modFlags: ID_OFER_TA 1, CREATE_DATE 2, UPDATE_DATE
     * 4, UPDATE_USER 8, UPDATE_PROGRAM 16, OPTIMIST_LOCK 32, ID_OFER_CONTRAT 64, ID_OFER_ELEM 128,
     * NUM_UNIDADES 256, NUM_HORAS 512, NUM_PERSONAS 1024, IMP_MANO_OBRA 2048. The primitive fields
     * cannot hold null, so the nullFlags bit, not the field value, decides whether NULL is
     * written.
     */
    private long idOferTa;
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    /**
     * Row version compared in the WHERE clause of update and delete. update raises it by one up to
     * 99, and any value of 99 or more becomes 1.
     */
    private long optimistLock;
    private long idOferContrat;
    private long idOferElem;
    private long numUnidades;
    /**
     * Bound with setDouble, and typed DOUBLE when null, unlike the whole-number columns, which use
     * setLong and NUMERIC; impManoObra is handled the same way.
     */
    private double numHoras;
    private long numPersonas;
    private double impManoObra;
    /**
     * Control de columnas nulas (un bit por columna).
     */
    private short nullFlags;
    /**
     * Control de columnas modificadas.
     */
    private short modFlags;

    /**
     * Constructor por defecto
     */
    public CenmanRpOferTantoAlzado()
    {
        super();
        // Sets all sixteen bits (short -1 is 0xFFFF), so every column counts as NULL until a
        // setter or loadResultSet clears its bit. A fresh object passed to insertAll therefore
        // writes NULL in every column except OPTIMIST_LOCK.
        nullFlags = -1;
        // No column is marked changed, so insert on a fresh object lists only OPTIMIST_LOCK and
        // update issues no statement at all.
        modFlags = 0;
    }

    /**
     * Lectura de la propiedad IdOferTa
     *
     * @return valor de la propiedad IdOferTa
     */
    public long getIdOferTa()
    {
        return idOferTa;
    }

    /**
     * Establece el valor de la propiedad IdOferTa
     */
    public void setIdOferTa(long _idOferTa)
    {
        idOferTa = _idOferTa;
        // Marks ID_OFER_TA as changed so that insert and update include it.
        modFlags |= 1;
        // 0xFFFE has every bit set except bit 1, so the AND clears only this column's null bit.
        // Each setter below uses the complement of its own bit, e.g. 0xFFFD for bit 2 and 0xF7FF
        // for bit 2048.
        nullFlags &= 0xFFFE;

    }

    public void setNullIdOferTa()
    {
        // A long cannot hold null, so 0 is stored. insert, insertAll and update check the null bit
        // and bind NULL instead of this 0.
        idOferTa = 0L;
        modFlags |= 1;
        nullFlags |= 1;

    }

    /**
     * Delegates to sumByCriteria. _where is raw SQL text without the WHERE keyword, and the total
     * comes back as a double, so sums above 2^53 lose exactness.
     */
    public static double sumIdOferTa(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "ID_OFER_TA");
    }


    public boolean isNullIdOferTa()
    {
        // Reports the null bit, not the field: after setNullIdOferTa the getter returns 0 while
        // this returns true.
        return (nullFlags & 1) != 0;
    }

    /**
     * Lectura de la propiedad CreateDate
     *
     * @return valor de la propiedad CreateDate
     */
    public java.sql.Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Establece el valor de la propiedad CreateDate
     */
    public void setCreateDate(java.sql.Date _createDate)
    {
        // Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns, not the argument
        // itself; setCreateDateExtended below keeps the argument unchanged.
        createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        modFlags |= 2;
        // The null bit follows the stored value: a null result sets bit 2 and a non-null one
        // clears it. The nested compound assignments already update the field, and the outer
        // assignment stores the same value again.
        nullFlags = (createDate == null) ? nullFlags |= 2 : (nullFlags &= 0xFFFD);

    }

    public void setCreateDateExtended(java.sql.Date _createDate)
    {
        // Keeps the Date exactly as given, so any time of day it carries reaches the timestamp
        // bound by insert, insertAll and update.
        createDate = _createDate;
        modFlags |= 2;
        nullFlags = (createDate == null) ? nullFlags |= 2 : (nullFlags &= 0xFFFD);

    }

    public void setNullCreateDate()
    {
        createDate = null;
        modFlags |= 2;
        nullFlags |= 2;

    }

    public boolean isNullCreateDate()
    {
        return (nullFlags & 2) != 0;
    }

    /**
     * Lectura de la propiedad UpdateDate
     *
     * @return valor de la propiedad UpdateDate
     */
    public java.sql.Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Establece el valor de la propiedad UpdateDate
     */
    public void setUpdateDate(java.sql.Date _updateDate)
    {
        // As with CREATE_DATE, the helper's result, not the argument, decides whether bit 4 is
        // set.
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        modFlags |= 4;
        nullFlags = (updateDate == null) ? nullFlags |= 4 : (nullFlags &= 0xFFFB);

    }

    public void setUpdateDateExtended(java.sql.Date _updateDate)
    {
        // Stores the argument unchanged; bit 4 in nullFlags follows whether it is null.
        updateDate = _updateDate;
        modFlags |= 4;
        nullFlags = (updateDate == null) ? nullFlags |= 4 : (nullFlags &= 0xFFFB);

    }

    public void setNullUpdateDate()
    {
        updateDate = null;
        modFlags |= 4;
        nullFlags |= 4;

    }

    public boolean isNullUpdateDate()
    {
        return (nullFlags & 4) != 0;
    }

    /**
     * Lectura de la propiedad UpdateUser
     *
     * @return valor de la propiedad UpdateUser
     */
    public String getUpdateUser()
    {
        // Returns an empty string both for a null field and for the literal text "null", so
        // neither can be told apart from a stored empty string here; use isNullUpdateUser to
        // detect NULL.
        if (updateUser == null)
        {
            return "";
        }
        if (updateUser.equals("null"))
        {
            return "";
        }
        return updateUser;
    }

    /**
     * Establece el valor de la propiedad UpdateUser
     */
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        modFlags |= 8;
        // A null argument sets bit 8, so insert and update bind NULL as VARCHAR instead of calling
        // setString.
        nullFlags = (updateUser == null) ? nullFlags |= 8 : (nullFlags &= 0xFFF7);

    }

    public void setNullUpdateUser()
    {
        updateUser = null;
        modFlags |= 8;
        nullFlags |= 8;

    }

    public boolean isNullUpdateUser()
    {
        return (nullFlags & 8) != 0;
    }

    /**
     * Lectura de la propiedad UpdateProgram
     *
     * @return valor de la propiedad UpdateProgram
     */
    public String getUpdateProgram()
    {
        // Same mapping as getUpdateUser: null and the literal text "null" both come back as "".
        if (updateProgram == null)
        {
            return "";
        }
        if (updateProgram.equals("null"))
        {
            return "";
        }
        return updateProgram;
    }

    /**
     * Establece el valor de la propiedad UpdateProgram
     */
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        modFlags |= 16;
        nullFlags = (updateProgram == null) ? nullFlags |= 16 : (nullFlags &= 0xFFEF);

    }

    public void setNullUpdateProgram()
    {
        updateProgram = null;
        modFlags |= 16;
        nullFlags |= 16;

    }

    public boolean isNullUpdateProgram()
    {
        return (nullFlags & 16) != 0;
    }

    /**
     * Lectura de la propiedad OptimistLock
     *
     * @return valor de la propiedad OptimistLock
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Establece el valor de la propiedad OptimistLock
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        // Bit 32 in modFlags is not read by insert or update. Both write OPTIMIST_LOCK themselves,
        // and a change made only through this setter does not make update run a statement.
        modFlags |= 32;
        nullFlags &= 0xFFDF;

    }

    public void setNullOptimistLock()
    {
        // The field becomes 0 and bit 32 is marked. insert and insertAll still bind 1, and update
        // derives the next version from this 0, giving 1.
        optimistLock = 0L;
        modFlags |= 32;
        nullFlags |= 32;

    }

    public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
    {
        // Example: _where "ID_OFER_ELEM=3" runs SELECT SUM(OPTIMIST_LOCK) AS SUMATORY FROM
        // CENMAN_RP_OFER_TANTO_ALZADO WHERE ID_OFER_ELEM=3 .
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    public boolean isNullOptimistLock()
    {
        return (nullFlags & 32) != 0;
    }

    /**
     * Lectura de la propiedad IdOferContrat
     *
     * @return valor de la propiedad IdOferContrat
     */
    public long getIdOferContrat()
    {
        return idOferContrat;
    }

    /**
     * Establece el valor de la propiedad IdOferContrat
     */
    public void setIdOferContrat(long _idOferContrat)
    {
        idOferContrat = _idOferContrat;
        modFlags |= 64;
        nullFlags &= 0xFFBF;

    }

    public void setNullIdOferContrat()
    {
        idOferContrat = 0L;
        modFlags |= 64;
        nullFlags |= 64;

    }

    public static double sumIdOferContrat(Connection _connection, String _where) throws java.sql.SQLException
    {
        // Totals ID_OFER_CONTRAT over the rows matching _where, or over the whole table when
        // _where is null or blank.
        return sumByCriteria(_connection, _where, "ID_OFER_CONTRAT");
    }


    public boolean isNullIdOferContrat()
    {
        return (nullFlags & 64) != 0;
    }

    /**
     * Lectura de la propiedad IdOferElem
     *
     * @return valor de la propiedad IdOferElem
     */
    public long getIdOferElem()
    {
        return idOferElem;
    }

    /**
     * Establece el valor de la propiedad IdOferElem
     */
    public void setIdOferElem(long _idOferElem)
    {
        idOferElem = _idOferElem;
        modFlags |= 128;
        nullFlags &= 0xFF7F;

    }

    public void setNullIdOferElem()
    {
        idOferElem = 0L;
        modFlags |= 128;
        nullFlags |= 128;

    }

    public static double sumIdOferElem(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "ID_OFER_ELEM");
    }


    public boolean isNullIdOferElem()
    {
        return (nullFlags & 128) != 0;
    }

    /**
     * Lectura de la propiedad NumUnidades
     *
     * @return valor de la propiedad NumUnidades
     */
    public long getNumUnidades()
    {
        return numUnidades;
    }

    /**
     * Establece el valor de la propiedad NumUnidades
     */
    public void setNumUnidades(long _numUnidades)
    {
        numUnidades = _numUnidades;
        modFlags |= 256;
        nullFlags &= 0xFEFF;

    }

    public void setNullNumUnidades()
    {
        numUnidades = 0L;
        modFlags |= 256;
        nullFlags |= 256;

    }

    public static double sumNumUnidades(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "NUM_UNIDADES");
    }


    public boolean isNullNumUnidades()
    {
        return (nullFlags & 256) != 0;
    }

    /**
     * Lectura de la propiedad NumHoras
     *
     * @return valor de la propiedad NumHoras
     */
    public double getNumHoras()
    {
        return numHoras;
    }

    /**
     * Establece el valor de la propiedad NumHoras
     */
    public void setNumHoras(double _numHoras)
    {
        numHoras = _numHoras;
        modFlags |= 512;
        nullFlags &= 0xFDFF;

    }

    public void setNullNumHoras()
    {
        // numHoras is reset to 0; only the null bit tells insert and update to bind NULL typed
        // DOUBLE instead.
        numHoras = 0;
        modFlags |= 512;
        nullFlags |= 512;

    }

    public static double sumNumHoras(Connection _connection, String _where) throws java.sql.SQLException
    {
        // Example: _where "ID_OFER_CONTRAT=5" runs SELECT SUM(NUM_HORAS) AS SUMATORY FROM
        // CENMAN_RP_OFER_TANTO_ALZADO WHERE ID_OFER_CONTRAT=5 .
        return sumByCriteria(_connection, _where, "NUM_HORAS");
    }


    public boolean isNullNumHoras()
    {
        return (nullFlags & 512) != 0;
    }

    /**
     * Lectura de la propiedad NumPersonas
     *
     * @return valor de la propiedad NumPersonas
     */
    public long getNumPersonas()
    {
        return numPersonas;
    }

    /**
     * Establece el valor de la propiedad NumPersonas
     */
    public void setNumPersonas(long _numPersonas)
    {
        numPersonas = _numPersonas;
        modFlags |= 1024;
        nullFlags &= 0xFBFF;

    }

    public void setNullNumPersonas()
    {
        numPersonas = 0L;
        modFlags |= 1024;
        nullFlags |= 1024;

    }

    public static double sumNumPersonas(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "NUM_PERSONAS");
    }


    public boolean isNullNumPersonas()
    {
        return (nullFlags & 1024) != 0;
    }

    /**
     * Lectura de la propiedad ImpManoObra
     *
     * @return valor de la propiedad ImpManoObra
     */
    public double getImpManoObra()
    {
        return impManoObra;
    }

    /**
     * Establece el valor de la propiedad ImpManoObra
     */
    public void setImpManoObra(double _impManoObra)
    {
        impManoObra = _impManoObra;
        modFlags |= 2048;
        nullFlags &= 0xF7FF;

    }

    public void setNullImpManoObra()
    {
        impManoObra = 0;
        modFlags |= 2048;
        nullFlags |= 2048;

    }

    public static double sumImpManoObra(Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "IMP_MANO_OBRA");
    }


    public boolean isNullImpManoObra()
    {
        return (nullFlags & 2048) != 0;
    }

    /**
     * Método de clonación de la propia clase.
     *
     */
    public CenmanRpOferTantoAlzado copy()
    {
        // Builds a new object by calling the matching setter or setNull method for each column.
        // The copy has the same null bits and all twelve modFlags bits set, so an insert of the
        // copy lists every column, whatever this object's modFlags were.
        CenmanRpOferTantoAlzado newOferTantoAlzado = new CenmanRpOferTantoAlzado();
        if ((nullFlags & 1) != 0)
        {
            newOferTantoAlzado.setNullIdOferTa();
        }
        else
        {
            newOferTantoAlzado.setIdOferTa(getIdOferTa());
        }
        if ((nullFlags & 2) != 0)
        {
            newOferTantoAlzado.setNullCreateDate();
        }
        else
        {
            // Goes through setCreateDate, so the copied date passes through simpleDateWithoutTime
            // even if this object stored it with setCreateDateExtended.
            newOferTantoAlzado.setCreateDate(getCreateDate());
        }
        if ((nullFlags & 4) != 0)
        {
            newOferTantoAlzado.setNullUpdateDate();
        }
        else
        {
            newOferTantoAlzado.setUpdateDate(getUpdateDate());
        }
        if ((nullFlags & 8) != 0)
        {
            newOferTantoAlzado.setNullUpdateUser();
        }
        else
        {
            // Copies through getUpdateUser, which maps the text "null" to "". A source holding
            // "null" with bit 8 clear therefore yields a copy holding "" with bit 8 clear.
            newOferTantoAlzado.setUpdateUser(getUpdateUser());
        }
        if ((nullFlags & 16) != 0)
        {
            newOferTantoAlzado.setNullUpdateProgram();
        }
        else
        {
            newOferTantoAlzado.setUpdateProgram(getUpdateProgram());
        }
        if ((nullFlags & 32) != 0)
        {
            newOferTantoAlzado.setNullOptimistLock();
        }
        else
        {
            // The copy keeps this object's version, so an update or delete on it matches the same
            // stored row version.
            newOferTantoAlzado.setOptimistLock(getOptimistLock());
        }
        if ((nullFlags & 64) != 0)
        {
            newOferTantoAlzado.setNullIdOferContrat();
        }
        else
        {
            newOferTantoAlzado.setIdOferContrat(getIdOferContrat());
        }
        if ((nullFlags & 128) != 0)
        {
            newOferTantoAlzado.setNullIdOferElem();
        }
        else
        {
            newOferTantoAlzado.setIdOferElem(getIdOferElem());
        }
        if ((nullFlags & 256) != 0)
        {
            newOferTantoAlzado.setNullNumUnidades();
        }
        else
        {
            newOferTantoAlzado.setNumUnidades(getNumUnidades());
        }
        if ((nullFlags & 512) != 0)
        {
            newOferTantoAlzado.setNullNumHoras();
        }
        else
        {
            newOferTantoAlzado.setNumHoras(getNumHoras());
        }
        if ((nullFlags & 1024) != 0)
        {
            newOferTantoAlzado.setNullNumPersonas();
        }
        else
        {
            newOferTantoAlzado.setNumPersonas(getNumPersonas());
        }
        if ((nullFlags & 2048) != 0)
        {
            newOferTantoAlzado.setNullImpManoObra();
        }
        else
        {
            newOferTantoAlzado.setImpManoObra(getImpManoObra());
        }
        return newOferTantoAlzado;

    }

    /**
     * Clears bits 1 through 2048 one mask at a time, which equals modFlags &= 0xF000; modFlags
     * bits 4096 and above are never set by this class. Called after a successful insert, insertAll
     * or update and at the end of loadResultSet, so later writes include only columns set
     * afterwards.
     */
    protected void resetModifiedFlags()
    {
        modFlags &= 0xFFFE;
        modFlags &= 0xFFFD;
        modFlags &= 0xFFFB;
        modFlags &= 0xFFF7;
        modFlags &= 0xFFEF;
        modFlags &= 0xFFDF;
        modFlags &= 0xFFBF;
        modFlags &= 0xFF7F;
        modFlags &= 0xFEFF;
        modFlags &= 0xFDFF;
        modFlags &= 0xFBFF;
        modFlags &= 0xF7FF;

    }

    /**
     * Sets all twelve column bits. delete calls it after removing the row, so a following insert
     * on the same object lists every column again.
     */
    protected void setModifiedFlags()
    {
        modFlags |= 1;
        modFlags |= 2;
        modFlags |= 4;
        modFlags |= 8;
        modFlags |= 16;
        modFlags |= 32;
        modFlags |= 64;
        modFlags |= 128;
        modFlags |= 256;
        modFlags |= 512;
        modFlags |= 1024;
        modFlags |= 2048;

    }

    public boolean insert(Connection _connection) throws SQLException
    {
        // Initial capacities only; both buffers grow if the text is longer.
        final StringBuffer strColumns = new StringBuffer(179);
        final StringBuffer strValues = new StringBuffer(36);
        // Separator for the next entry: a space before the first column and a comma afterwards.
        // Example: with only bits 1 and 64 set, the lists become
        // "ID_OFER_TA","ID_OFER_CONTRAT","OPTIMIST_LOCK" and  ?,?,? .
        char cFirstTime = ' ';
        if ((modFlags & 1) != 0)
        {
            strColumns.append(cFirstTime);
            // In standard SQL a double-quoted identifier is case-sensitive, so these names must
            // match the table's column names exactly as stored.
            strColumns.append('"');
            strColumns.append("ID_OFER_TA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((modFlags & 2) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((modFlags & 4) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((modFlags & 8) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((modFlags & 16) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK (bit 32) has no block here; it is appended unconditionally after the other
        // columns, so every insert carries a version.
        if ((modFlags & 64) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_OFER_CONTRAT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((modFlags & 128) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_OFER_ELEM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((modFlags & 256) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_UNIDADES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((modFlags & 512) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_HORAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((modFlags & 1024) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NUM_PERSONAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ((modFlags & 2048) != 0)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("IMP_MANO_OBRA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Always appended last, so its placeholder is the final one and receives 1 below. With
        // modFlags 0, the statement inserts only this column.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // Capacity is only a sizing hint for the fixed INSERT text plus both lists.
        final StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_RP_OFER_TANTO_ALZADO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Placeholders are numbered from 1 and advanced only for columns included above. Each bind
        // block must therefore test the same modFlags bit in the same order as the column list, or
        // values land in the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if ((modFlags & 1) != 0)
            {
                // Modified but null columns bind SQL NULL with a type matching the column kind:
                // NUMERIC for whole numbers, DATE for dates, VARCHAR for text and DOUBLE for the
                // two double fields.
                if ((nullFlags & 1) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idOferTa);
                }
                iIndex++;
            }
            if ((modFlags & 2) != 0)
            {
                if ((nullFlags & 2) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    // The java.sql.Date is bound as a Timestamp built from its millisecond value,
                    // so whatever time of day the Date holds is sent along with the date.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if ((modFlags & 4) != 0)
            {
                if ((nullFlags & 4) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if ((modFlags & 8) != 0)
            {
                if ((nullFlags & 8) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if ((modFlags & 16) != 0)
            {
                if ((nullFlags & 16) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if ((modFlags & 64) != 0)
            {
                if ((nullFlags & 64) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idOferContrat);
                }
                iIndex++;
            }
            if ((modFlags & 128) != 0)
            {
                if ((nullFlags & 128) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idOferElem);
                }
                iIndex++;
            }
            if ((modFlags & 256) != 0)
            {
                if ((nullFlags & 256) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, numUnidades);
                }
                iIndex++;
            }
            if ((modFlags & 512) != 0)
            {
                if ((nullFlags & 512) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, numHoras);
                }
                iIndex++;
            }
            if ((modFlags & 1024) != 0)
            {
                if ((nullFlags & 1024) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, numPersonas);
                }
                iIndex++;
            }
            if ((modFlags & 2048) != 0)
            {
                if ((nullFlags & 2048) != 0)
                {
                    ps.setNull(iIndex, java.sql.Types.DOUBLE);
                }
                else
                {
                    ps.setDouble(iIndex, impManoObra);
                }
                iIndex++;
            }
            // A new row always starts at version 1, and the field is set to match, so a later
            // update or delete uses WHERE OPTIMIST_LOCK=1.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // Reached only when executeUpdate returned without throwing. Afterwards modFlags is zero,
        // including the bit 32 just set, so an immediate update issues no statement.
        resetModifiedFlags();
        return true;
    }

    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // Binds all columns from nullFlags alone, ignoring modFlags, so unmodified columns are
            // written from whatever the fields hold, or as NULL where their bit is set.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if ((nullFlags & 1) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idOferTa);
            }
            iIndex++;
            if ((nullFlags & 2) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                // With bit 2 clear, createDate is expected to be non-null; the setters, copy and
                // loadResultSet keep bit 2 and the field in step.
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if ((nullFlags & 4) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if ((nullFlags & 8) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if ((nullFlags & 16) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if ((nullFlags & 64) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idOferContrat);
            }
            iIndex++;
            if ((nullFlags & 128) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idOferElem);
            }
            iIndex++;
            if ((nullFlags & 256) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, numUnidades);
            }
            iIndex++;
            if ((nullFlags & 512) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, numHoras);
            }
            iIndex++;
            if ((nullFlags & 1024) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, numPersonas);
            }
            iIndex++;
            if ((nullFlags & 2048) != 0)
            {
                ps.setNull(iIndex, java.sql.Types.DOUBLE);
            }
            else
            {
                ps.setDouble(iIndex, impManoObra);
            }
            iIndex++;
            // Placeholder 12 is OPTIMIST_LOCK; like insert, insertAll always starts the row at
            // version 1.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;

    }

    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        // The SET list is built from modFlags exactly as insert builds its column list, except
        // that names are not quoted here.
        final StringBuffer strSet = new StringBuffer(203);
        char cFirstTime = ' ';
        // Stays false unless a column other than OPTIMIST_LOCK is marked. When it is false the
        // method issues no SQL, leaves modFlags as they are and still returns true.
        boolean hasColumnToUpdate = false;
        // Default next version, kept when the current version is 99 or more.
        long lNextOptimistLock = 1L;
        if ((modFlags & 1) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_OFER_TA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((modFlags & 2) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((modFlags & 4) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((modFlags & 8) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((modFlags & 16) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((modFlags & 64) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_OFER_CONTRAT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((modFlags & 128) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_OFER_ELEM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((modFlags & 256) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_UNIDADES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((modFlags & 512) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_HORAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((modFlags & 1024) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("NUM_PERSONAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ((modFlags & 2048) != 0)
        {
            strSet.append(cFirstTime);
            strSet.append("IMP_MANO_OBRA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK=? ends every SET list; the WHERE clause adds two more placeholders, for
        // ID_OFER_TA and the old version.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate)
        {
            // Example: with only NUM_HORAS changed, the statement is UPDATE
            // CENMAN_RP_OFER_TANTO_ALZADO SET  NUM_HORAS=?,OPTIMIST_LOCK=? WHERE ID_OFER_TA=? AND
            // OPTIMIST_LOCK=?, with four placeholders.
            final StringBuffer strSentence = new StringBuffer(78 + strSet.length());
            strSentence.append("UPDATE CENMAN_RP_OFER_TANTO_ALZADO SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_OFER_TA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ((modFlags & 1) != 0)
                {
                    if ((nullFlags & 1) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idOferTa);
                    }
                    iIndex++;
                }
                if ((modFlags & 2) != 0)
                {
                    if ((nullFlags & 2) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if ((modFlags & 4) != 0)
                {
                    if ((nullFlags & 4) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if ((modFlags & 8) != 0)
                {
                    if ((nullFlags & 8) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if ((modFlags & 16) != 0)
                {
                    if ((nullFlags & 16) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if ((modFlags & 64) != 0)
                {
                    if ((nullFlags & 64) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idOferContrat);
                    }
                    iIndex++;
                }
                if ((modFlags & 128) != 0)
                {
                    if ((nullFlags & 128) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idOferElem);
                    }
                    iIndex++;
                }
                if ((modFlags & 256) != 0)
                {
                    if ((nullFlags & 256) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, numUnidades);
                    }
                    iIndex++;
                }
                if ((modFlags & 512) != 0)
                {
                    if ((nullFlags & 512) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, numHoras);
                    }
                    iIndex++;
                }
                if ((modFlags & 1024) != 0)
                {
                    if ((nullFlags & 1024) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, numPersonas);
                    }
                    iIndex++;
                }
                if ((modFlags & 2048) != 0)
                {
                    if ((nullFlags & 2048) != 0)
                    {
                        psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                    }
                    else
                    {
                        psUpdate.setDouble(iIndex, impManoObra);
                    }
                    iIndex++;
                }
                // Version 5 becomes 6 and 98 becomes 99; at 99 or above the default of 1 stays, so
                // versions cycle through 1 to 99.
                if (optimistLock < 99)
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex ++;
                psUpdate.setLong(iIndex, idOferTa);
                iIndex++;
                // The version held since the last load or write goes into the WHERE clause, so the
                // statement matches nothing if the stored row has a different version.
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows, whether because no row has this key or because it carries
                // another version, raises GcgcCorruptedRegisterException. The version field and
                // modFlags then stay as they were.
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_TANTO_ALZADO");
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            // The object takes the new version only after success, so its next update or delete
            // matches the row just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // delete does not consult modFlags or nullFlags; it matches on the current key and
            // version fields only.
            ps.setLong(iIndex, idOferTa);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows means no row has this key and version; the exception leaves modFlags
            // unchanged.
            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_OFER_TANTO_ALZADO");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // The field values remain in the object, and with all column bits set, insert can write
        // the row back in full.
        setModifiedFlags();
        return true;
    }

    public static CenmanRpOferTantoAlzado read(Connection _connection, long _idOferTa
        ) throws SQLException
    {
        // Returns the row with the given key as a new object, or null when none exists; only the
        // first row of the result is read.
        CenmanRpOferTantoAlzado refCenmanRpOferTantoAlzado = new CenmanRpOferTantoAlzado();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idOferTa);
        iIndex++;
        // The ResultSet is not closed separately; closing ps at the end closes it, since JDBC
        // closes a Statement's current ResultSet along with the Statement.
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            refCenmanRpOferTantoAlzado.loadResultSet(rs);
        }
        else
        {
            refCenmanRpOferTantoAlzado = null;
        }
        ps.close();
        return refCenmanRpOferTantoAlzado;

    }

    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        // Reads every column by label, so the ResultSet must contain all twelve. After each get,
        // wasNull sets or clears that column's null bit.
        idOferTa = _rs.getLong("ID_OFER_TA");
        nullFlags = (_rs.wasNull()) ? nullFlags |= 1 : (nullFlags &= 0xFFFE);
        // When the value is present, getDate is called twice and the result is copied into a new
        // java.sql.Date from its milliseconds. On NULL only one call happens, and wasNull below
        // reports on that call.
        if (_rs.getDate("CREATE_DATE") != null)
        {
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            createDate = null;
        }
        nullFlags = (_rs.wasNull()) ? nullFlags |= 2 : (nullFlags &= 0xFFFD);
        if (_rs.getDate("UPDATE_DATE") != null)
        {
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            updateDate = null;
        }
        nullFlags = (_rs.wasNull()) ? nullFlags |= 4 : (nullFlags &= 0xFFFB);
        updateUser = _rs.getString("UPDATE_USER");
        nullFlags = (_rs.wasNull()) ? nullFlags |= 8 : (nullFlags &= 0xFFF7);
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        nullFlags = (_rs.wasNull()) ? nullFlags |= 16 : (nullFlags &= 0xFFEF);
        // The version loaded here is the one update and delete later compare against.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        nullFlags = (_rs.wasNull()) ? nullFlags |= 32 : (nullFlags &= 0xFFDF);
        idOferContrat = _rs.getLong("ID_OFER_CONTRAT");
        nullFlags = (_rs.wasNull()) ? nullFlags |= 64 : (nullFlags &= 0xFFBF);
        idOferElem = _rs.getLong("ID_OFER_ELEM");
        nullFlags = (_rs.wasNull()) ? nullFlags |= 128 : (nullFlags &= 0xFF7F);
        numUnidades = _rs.getLong("NUM_UNIDADES");
        nullFlags = (_rs.wasNull()) ? nullFlags |= 256 : (nullFlags &= 0xFEFF);
        numHoras = _rs.getDouble("NUM_HORAS");
        nullFlags = (_rs.wasNull()) ? nullFlags |= 512 : (nullFlags &= 0xFDFF);
        numPersonas = _rs.getLong("NUM_PERSONAS");
        nullFlags = (_rs.wasNull()) ? nullFlags |= 1024 : (nullFlags &= 0xFBFF);
        impManoObra = _rs.getDouble("IMP_MANO_OBRA");
        nullFlags = (_rs.wasNull()) ? nullFlags |= 2048 : (nullFlags &= 0xF7FF);

        // Clears modFlags, so a freshly read object writes nothing on update until a setter marks
        // a column.
        resetModifiedFlags();
    }

    /**
     * Wraps an open ResultSet and reads one row ahead; ne records whether a row is positioned and
     * ready for next().
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;

        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            // Moves to the first row at construction, so hasNext() on an empty result is false
            // without further database calls.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor so hasNext reflects
         * the following row. Past the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenmanRpOferTantoAlzado myCenmanRpOferTantoAlzado = new CenmanRpOferTantoAlzado();
                myCenmanRpOferTantoAlzado.loadResultSet(rs);
                ne = rs.next();
                return myCenmanRpOferTantoAlzado;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }

        /**
         * Also closes the Statement that produced the ResultSet, since searchIterator leaves that
         * Statement open; callers must call close when done.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Runs SELECT * with optional WHERE and ORDER BY text, each skipped when null or blank, and
     * returns every row as a new object in a Vector, empty when nothing matches. Example: _where
     * "ID_OFER_CONTRAT=5" and _sort "NUM_HORAS" give SELECT * FROM CENMAN_RP_OFER_TANTO_ALZADO
     * WHERE ID_OFER_CONTRAT=5  ORDER BY NUM_HORAS .
     */
    public static Vector search(Connection _connection, String _where
        , String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_RP_OFER_TANTO_ALZADO ";
        if (_where != null && _where.trim().length() > 0)
        {
            // The fragment is appended verbatim, not bound as a parameter, so it must be valid SQL
            // written without the WHERE keyword.
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanRpOferTantoAlzadoes = new Vector<CenmanRpOferTantoAlzado>();
        while (ls_rs.next())
        {
            CenmanRpOferTantoAlzado myCenmanRpOferTantoAlzado = new CenmanRpOferTantoAlzado();
            myCenmanRpOferTantoAlzado.loadResultSet(ls_rs);
            myCenmanRpOferTantoAlzadoes.addElement(myCenmanRpOferTantoAlzado);
        }
        ls_rs.close();
        myStatement.close();
        return myCenmanRpOferTantoAlzadoes;
    }

    /**
     * Builds the same query as search, but rows are loaded one at a time through SQLIterator. The
     * Statement and ResultSet stay open until the iterator's close is called.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where
        , String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENMAN_RP_OFER_TANTO_ALZADO ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0)
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanRpOferTantoAlzadoes = new SQLIterator(ls_rs);
        return itCenmanRpOferTantoAlzadoes;
    }

    /**
     * COUNT(*) yields exactly one row, so the single next() call positions on it; an empty match
     * gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where
        ) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_OFER_TANTO_ALZADO ";
        if (_where != null && _where.trim().length() > 0)
        {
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
     * Shared by the sum methods; _columnName is placed directly in the SQL. SUM over no rows is
     * NULL, which getDouble returns as 0.0, so an empty match and a true zero total look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where
        , String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_OFER_TANTO_ALZADO ";
        if (_where != null && _where.trim().length() > 0)
        {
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
     * Applies the aggregate named by _function to _columnName and returns the raw value.
     * BigDecimal becomes Double, Timestamp becomes java.sql.Date, other types come back as the
     * driver gives them, and null is returned when there is no row or the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where
        , String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_OFER_TANTO_ALZADO ";
        if (_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
            {
                // doubleValue narrows the BigDecimal, so decimals with more digits than a double
                // holds lose precision.
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Example: maxByCriteria(conn, "ID_OFER_CONTRAT=5", "NUM_HORAS") runs SELECT MAX(NUM_HORAS) AS
     * CALCULATION FROM CENMAN_RP_OFER_TANTO_ALZADO WHERE ID_OFER_CONTRAT=5 .
     */
    public static Object maxByCriteria(Connection _connection, String _where
        , String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria with MIN. The result type depends on the column: a date column
     * returned as a Timestamp arrives as java.sql.Date.
     */
    public static Object minByCriteria(Connection _connection, String _where
        , String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Fetches a value from the default generator of SequenceGeneratorManager, passing the sequence
     * name and this class name, and stores it through setIdOferTa. That marks ID_OFER_TA modified
     * and not null, so the next insert includes it.
     */
    public void newId(Connection _connection) throws java.sql.SQLException
    {
        setIdOferTa(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
            "CENMAN_SEQ_RP_OFER_TANTO_ALZAD", getClass().getName(), _connection));

    }

    /**
     * Borrows a connection from the Pool singleton for the sequence call and hands it back in
     * finally, also when the call throws.
     */
    public void newId() throws java.sql.SQLException
    {
        final Pool refPool = Pool.getInstance();
        Connection conn = null;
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

}

/*
 * Maps one row of table CENOPE_PROCA_TRAMOS_UP to an object that keeps three things per column: a
 * value, a Null flag and a Modified flag. Setters mark a column as modified. insert and update
 * build SQL that names only the modified columns, bind their parameters in one fixed column order,
 * and clear the flags once the statement succeeds; insertAll writes every column whatever the
 * flags say. read, search, searchIterator and loadResultSet fill objects from query rows and then
 * clear the flags, so a loaded object later updates only what the caller changed. delete removes
 * the row by key and then sets every flag, so a following insert writes the whole in-memory row
 * back.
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
 * Planned section of an asseto of a production unit in a set of groups of a daily plan.
 * <p>Table CENOPE_PROCA_TRAMOS_UP, key ID_PROCA_TRAMOS_UP.</p>
 */
public class CenopeProcaTramosUp
{
    /**
     * Names all 18 columns in the same order in which insertAll binds its 18 parameters, so that
     * method depends on this order.
     */
    private static final String SQL_INSERT_ALL = 
        "INSERT INTO CENOPE_PROCA_TRAMOS_UP(ID_PROCA_TRAMOS_UP,ID_PROCA_CJTO_GRUPOS,NOM_ASETO,FEC_INI_TRAMO_TS,FEC_FIN_TRAMO_TS,DISPONIBILIDAD,COD_MOTIVACION,POT_MAX,POT_MIN,POT_IMP,SEMIBANDA,GRAD_DIS,GRAD_SAL,TIEMPO_AV_DW,TIEMPO_AV_UP,TIEMPO_ARR,TIEMPO_AVV,UPDATE_DATE) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * The single parameter is the key, bound from the in-memory idProcaTramosUp.
     */
    private static final String SQL_DELETE = 
        "DELETE FROM CENOPE_PROCA_TRAMOS_UP WHERE ID_PROCA_TRAMOS_UP=?";
    /**
     * Returns at most one row because it filters on the key column; read loads the columns by
     * name, so the star select is enough.
     */
    private static final String SQL_READ = 
        "SELECT * FROM CENOPE_PROCA_TRAMOS_UP WHERE ID_PROCA_TRAMOS_UP=?";

    /**
     * The columns we are going to work with.
     */
    private long idProcaTramosUp;
    /**
     * Each column has a value field, a Null flag that starts true and a Modified flag that starts
     * false. A fresh object therefore reads as all-null, and insert lists only the columns whose
     * setters or setNull methods have run. For primitive columns the Null flag is the only way to
     * tell a stored 0 or false apart from a database NULL.
     */
    private boolean idProcaTramosUpNull = true;
    private boolean idProcaTramosUpModified = false;
    private long idProcaCjtoGrupos;
    private boolean idProcaCjtoGruposNull = true;
    private boolean idProcaCjtoGruposModified = false;
    private String nomAseto;
    private boolean nomAsetoNull = true;
    private boolean nomAsetoModified = false;
    private Timestamp fecIniTramoTs;
    private boolean fecIniTramoTsNull = true;
    private boolean fecIniTramoTsModified = false;
    private Timestamp fecFinTramoTs;
    private boolean fecFinTramoTsNull = true;
    private boolean fecFinTramoTsModified = false;
    private boolean disponibilidad;
    private boolean disponibilidadNull = true;
    private boolean disponibilidadModified = false;
    private String codMotivacion;
    private boolean codMotivacionNull = true;
    private boolean codMotivacionModified = false;
    private double potMax;
    private boolean potMaxNull = true;
    private boolean potMaxModified = false;
    private double potMin;
    private boolean potMinNull = true;
    private boolean potMinModified = false;
    private double potImp;
    private boolean potImpNull = true;
    private boolean potImpModified = false;
    private double semibanda;
    private boolean semibandaNull = true;
    private boolean semibandaModified = false;
    private double gradDis;
    private boolean gradDisNull = true;
    private boolean gradDisModified = false;
    private double gradSal;
    private boolean gradSalNull = true;
    private boolean gradSalModified = false;
    private double tiempoAvDw;
    private boolean tiempoAvDwNull = true;
    private boolean tiempoAvDwModified = false;
    private double tiempoAvUp;
    private boolean tiempoAvUpNull = true;
    private boolean tiempoAvUpModified = false;
    private double tiempoArr;
    private boolean tiempoArrNull = true;
    private boolean tiempoArrModified = false;
    private double tiempoAvv;
    private boolean tiempoAvvNull = true;
    private boolean tiempoAvvModified = false;
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    /**
     * Builds an empty object whose state comes entirely from the field initializers: every column
     * is null and none is marked modified.
     */
    public CenopeProcaTramosUp()
    {
    }

    /**
     * IdProcaTramosUp accessor.
     * <p>Mapped to column: ID_PROCA_TRAMOS_UP</p>
     * @return The IdProcaTramosUp value.
     */
    public long getIdProcaTramosUp()
    {
        // Returns 0 both for a real 0 and for a null column; check isNullIdProcaTramosUp to tell
        // them apart.
        return idProcaTramosUp;
    }

    /**
     * IdProcaTramosUp accessor.
     * <p>Mapped to column: ID_PROCA_TRAMOS_UP</p>
     * @param _idProcaTramosUp The IdProcaTramosUp to set.
     */
    public void setIdProcaTramosUp(final long _idProcaTramosUp)
    {
        // Besides writing the column, this value is what update and delete bind in their WHERE
        // clause, so changing it before update makes update look for the row with the new key.
        idProcaTramosUp = _idProcaTramosUp;
        idProcaTramosUpModified = true;
        idProcaTramosUpNull = false;
    }

    public void setNullIdProcaTramosUp()
    {
        // Zeroes the value so the getter returns 0 while the column is null. Marking it modified
        // makes insert and update send an explicit NULL.
        idProcaTramosUp = 0;
        idProcaTramosUpModified = true;
        idProcaTramosUpNull = true;
    }

    /**
     * Reports the Null flag, which is set by the setters, by setNull and by loadResultSet through
     * wasNull.
     */
    public boolean isNullIdProcaTramosUp()
    {
        return this.idProcaTramosUpNull;
    }

    /**
     * IdProcaCjtoGrupos accessor.
     * <p>Mapped to column: ID_PROCA_CJTO_GRUPOS</p>
     * @return The IdProcaCjtoGrupos value.
     */
    public long getIdProcaCjtoGrupos()
    {
        return idProcaCjtoGrupos;
    }

    /**
     * IdProcaCjtoGrupos accessor.
     * <p>Mapped to column: ID_PROCA_CJTO_GRUPOS</p>
     * @param _idProcaCjtoGrupos The IdProcaCjtoGrupos to set.
     */
    public void setIdProcaCjtoGrupos(final long _idProcaCjtoGrupos)
    {
        // Any long, including 0, counts as a non-null value here; only setNullIdProcaCjtoGrupos
        // stores NULL.
        idProcaCjtoGrupos = _idProcaCjtoGrupos;
        idProcaCjtoGruposModified = true;
        idProcaCjtoGruposNull = false;
    }

    public void setNullIdProcaCjtoGrupos()
    {
        idProcaCjtoGrupos = 0;
        idProcaCjtoGruposModified = true;
        idProcaCjtoGruposNull = true;
    }

    public boolean isNullIdProcaCjtoGrupos()
    {
        return this.idProcaCjtoGruposNull;
    }

    /**
     * NomAseto accessor. Name of the asseto.
     * <p>Mapped to column: NOM_ASETO</p>
     * @return The NomAseto value.
     */
    public String getNomAseto()
    {
        // Never returns null. A null field gives "" and so does the literal text "null"; insert
        // and update still send whatever string is held, including "null".
        if (nomAseto==null)
            return "";
        if (nomAseto.equals("null"))
            return "";
        else
            return nomAseto;
    }

    /**
     * NomAseto accessor.
     * <p>Mapped to column: NOM_ASETO</p>
     * @param _nomAseto The NomAseto to set.
     */
    public void setNomAseto(final String _nomAseto)
    {
        // Passing null is the same as setNullNomAseto, because the Null flag is derived from the
        // argument. An empty string is stored as a non-null value.
        nomAseto = _nomAseto;
        nomAsetoModified = true;
        nomAsetoNull = (nomAseto==null);
    }

    public void setNullNomAseto()
    {
        nomAseto = null;
        nomAsetoModified = true;
        nomAsetoNull = true;
    }

    public boolean isNullNomAseto()
    {
        return this.nomAsetoNull;
    }

    /**
     * FecIniTramoTs accessor.
     * <p>Mapped to column: FEC_INI_TRAMO_TS</p>
     * @return The FecIniTramoTs value.
     */
    public Timestamp getFecIniTramoTs()
    {
        // Returns the held reference as is, and null when the column is null, unlike the string
        // getters that map null to "".
        return fecIniTramoTs;
    }

    /**
     * FecIniTramoTs accessor.
     * <p>Mapped to column: FEC_INI_TRAMO_TS</p>
     * @param _fecIniTramoTs The FecIniTramoTs to set.
     */
    public void setFecIniTramoTs(final Timestamp _fecIniTramoTs)
    {
        // The Null flag follows the argument, so setFecIniTramoTs(null) writes NULL on the next
        // insert or update.
        fecIniTramoTs = _fecIniTramoTs;
        fecIniTramoTsModified = true;
        fecIniTramoTsNull = (fecIniTramoTs==null);
    }

    public void setNullFecIniTramoTs()
    {
        fecIniTramoTs = null;
        fecIniTramoTsModified = true;
        fecIniTramoTsNull = true;
    }

    public boolean isNullFecIniTramoTs()
    {
        return this.fecIniTramoTsNull;
    }

    /**
     * FecFinTramoTs accessor.
     * <p>Mapped to column: FEC_FIN_TRAMO_TS</p>
     * @return The FecFinTramoTs value.
     */
    public Timestamp getFecFinTramoTs()
    {
        return fecFinTramoTs;
    }

    /**
     * FecFinTramoTs accessor.
     * <p>Mapped to column: FEC_FIN_TRAMO_TS</p>
     * @param _fecFinTramoTs The FecFinTramoTs to set.
     */
    public void setFecFinTramoTs(final Timestamp _fecFinTramoTs)
    {
        // Works like setFecIniTramoTs. No check ties the end of the section to its start, so any
        // pair of timestamps is stored as given.
        fecFinTramoTs = _fecFinTramoTs;
        fecFinTramoTsModified = true;
        fecFinTramoTsNull = (fecFinTramoTs==null);
    }

    public void setNullFecFinTramoTs()
    {
        fecFinTramoTs = null;
        fecFinTramoTsModified = true;
        fecFinTramoTsNull = true;
    }

    public boolean isNullFecFinTramoTs()
    {
        return this.fecFinTramoTsNull;
    }

    /**
     * Disponibilidad accessor.
     * <p>Mapped to column: DISPONIBILIDAD</p>
     * @return The Disponibilidad value.
     */
    public boolean getDisponibilidad()
    {
        // Returns false both for a stored false and for a null column; isNullDisponibilidad tells
        // them apart.
        return disponibilidad;
    }

    /**
     * Disponibilidad accessor.
     * <p>Mapped to column: DISPONIBILIDAD</p>
     * @param _disponibilidad The Disponibilidad to set.
     */
    public void setDisponibilidad(final boolean _disponibilidad)
    {
        // Stored in memory as a boolean but bound as 1 or 0 by insert, insertAll and update.
        disponibilidad = _disponibilidad;
        disponibilidadModified = true;
        disponibilidadNull = false;
    }

    public void setNullDisponibilidad()
    {
        disponibilidad = false;
        disponibilidadModified = true;
        disponibilidadNull = true;
    }

    public boolean isNullDisponibilidad()
    {
        return this.disponibilidadNull;
    }

    /**
     * CodMotivacion accessor.
     * <p>Mapped to column: COD_MOTIVACION</p>
     * @return The CodMotivacion value.
     */
    public String getCodMotivacion()
    {
        // Same mapping as getNomAseto: a null field or the text "null" both come back as "".
        if (codMotivacion==null)
            return "";
        if (codMotivacion.equals("null"))
            return "";
        else
            return codMotivacion;
    }

    /**
     * CodMotivacion accessor.
     * <p>Mapped to column: COD_MOTIVACION</p>
     * @param _codMotivacion The CodMotivacion to set.
     */
    public void setCodMotivacion(final String _codMotivacion)
    {
        codMotivacion = _codMotivacion;
        codMotivacionModified = true;
        // A null argument marks the column as null, exactly as setNullCodMotivacion does.
        codMotivacionNull = (codMotivacion==null);
    }

    public void setNullCodMotivacion()
    {
        codMotivacion = null;
        codMotivacionModified = true;
        codMotivacionNull = true;
    }

    public boolean isNullCodMotivacion()
    {
        return this.codMotivacionNull;
    }

    /**
     * PotMax accessor.
     * <p>Mapped to column: POT_MAX</p>
     * @return The PotMax value.
     */
    public double getPotMax()
    {
        // Holds 0 when the column is null, as every double column in this class does; callers that
        // need to tell a real 0 apart must check isNullPotMax.
        return potMax;
    }

    /**
     * PotMax accessor.
     * <p>Mapped to column: POT_MAX</p>
     * @param _potMax The PotMax to set.
     */
    public void setPotMax(final double _potMax)
    {
        potMax = _potMax;
        potMaxModified = true;
        potMaxNull = false;
    }

    public void setNullPotMax()
    {
        // Clears the value to 0 and marks the column as null and modified, so the next write sends
        // NULL rather than 0.
        potMax = 0;
        potMaxModified = true;
        potMaxNull = true;
    }

    public boolean isNullPotMax()
    {
        return this.potMaxNull;
    }

    /**
     * PotMin accessor.
     * <p>Mapped to column: POT_MIN</p>
     * @return The PotMin value.
     */
    public double getPotMin()
    {
        return potMin;
    }

    /**
     * PotMin accessor.
     * <p>Mapped to column: POT_MIN</p>
     * @param _potMin The PotMin to set.
     */
    public void setPotMin(final double _potMin)
    {
        potMin = _potMin;
        potMinModified = true;
        // Any double, including NaN or negative values, is accepted without checks and counts as
        // non-null.
        potMinNull = false;
    }

    public void setNullPotMin()
    {
        potMin = 0;
        potMinModified = true;
        potMinNull = true;
    }

    public boolean isNullPotMin()
    {
        return this.potMinNull;
    }

    /**
     * PotImp accessor.
     * <p>Mapped to column: POT_IMP</p>
     * @return The PotImp value.
     */
    public double getPotImp()
    {
        return potImp;
    }

    /**
     * PotImp accessor.
     * <p>Mapped to column: POT_IMP</p>
     * @param _potImp The PotImp to set.
     */
    public void setPotImp(final double _potImp)
    {
        potImp = _potImp;
        potImpModified = true;
        // Each setter of a double column has the same three steps: store the value, mark it
        // modified and clear the Null flag.
        potImpNull = false;
    }

    public void setNullPotImp()
    {
        potImp = 0;
        potImpModified = true;
        potImpNull = true;
    }

    public boolean isNullPotImp()
    {
        return this.potImpNull;
    }

    /**
     * Semibanda accessor.
     * <p>Mapped to column: SEMIBANDA</p>
     * @return The Semibanda value.
     */
    public double getSemibanda()
    {
        return semibanda;
    }

    /**
     * Semibanda accessor.
     * <p>Mapped to column: SEMIBANDA</p>
     * @param _semibanda The Semibanda to set.
     */
    public void setSemibanda(final double _semibanda)
    {
        semibanda = _semibanda;
        semibandaModified = true;
        // No relation to potMax or potMin is checked, so the value is written exactly as given.
        semibandaNull = false;
    }

    public void setNullSemibanda()
    {
        semibanda = 0;
        semibandaModified = true;
        semibandaNull = true;
    }

    public boolean isNullSemibanda()
    {
        return this.semibandaNull;
    }

    /**
     * GradDis accessor. Down gradient.
     * <p>Mapped to column: GRAD_DIS</p>
     * @return The GradDis value.
     */
    public double getGradDis()
    {
        return gradDis;
    }

    /**
     * GradDis accessor.
     * <p>Mapped to column: GRAD_DIS</p>
     * @param _gradDis The GradDis to set.
     */
    public void setGradDis(final double _gradDis)
    {
        gradDis = _gradDis;
        gradDisModified = true;
        // GradDis and GradSal are stored independently; neither setter looks at the other column.
        gradDisNull = false;
    }

    public void setNullGradDis()
    {
        gradDis = 0;
        gradDisModified = true;
        gradDisNull = true;
    }

    public boolean isNullGradDis()
    {
        return this.gradDisNull;
    }

    /**
     * GradSal accessor. Up gradient.
     * <p>Mapped to column: GRAD_SAL</p>
     * @return The GradSal value.
     */
    public double getGradSal()
    {
        return gradSal;
    }

    /**
     * GradSal accessor.
     * <p>Mapped to column: GRAD_SAL</p>
     * @param _gradSal The GradSal to set.
     */
    public void setGradSal(final double _gradSal)
    {
        gradSal = _gradSal;
        gradSalModified = true;
        gradSalNull = false;
    }

    public void setNullGradSal()
    {
        gradSal = 0;
        gradSalModified = true;
        gradSalNull = true;
    }

    public boolean isNullGradSal()
    {
        return this.gradSalNull;
    }

    /**
     * TiempoAvDw accessor.
     * <p>Mapped to column: TIEMPO_AV_DW</p>
     * @return The TiempoAvDw value.
     */
    public double getTiempoAvDw()
    {
        return tiempoAvDw;
    }

    /**
     * TiempoAvDw accessor.
     * <p>Mapped to column: TIEMPO_AV_DW</p>
     * @param _tiempoAvDw The TiempoAvDw to set.
     */
    public void setTiempoAvDw(final double _tiempoAvDw)
    {
        tiempoAvDw = _tiempoAvDw;
        tiempoAvDwModified = true;
        // Like the other time columns, the value is a plain double with no unit conversion
        // anywhere in this class.
        tiempoAvDwNull = false;
    }

    public void setNullTiempoAvDw()
    {
        tiempoAvDw = 0;
        tiempoAvDwModified = true;
        tiempoAvDwNull = true;
    }

    public boolean isNullTiempoAvDw()
    {
        return this.tiempoAvDwNull;
    }

    /**
     * TiempoAvUp accessor.
     * <p>Mapped to column: TIEMPO_AV_UP</p>
     * @return The TiempoAvUp value.
     */
    public double getTiempoAvUp()
    {
        return tiempoAvUp;
    }

    /**
     * TiempoAvUp accessor.
     * <p>Mapped to column: TIEMPO_AV_UP</p>
     * @param _tiempoAvUp The TiempoAvUp to set.
     */
    public void setTiempoAvUp(final double _tiempoAvUp)
    {
        tiempoAvUp = _tiempoAvUp;
        tiempoAvUpModified = true;
        tiempoAvUpNull = false;
    }

    public void setNullTiempoAvUp()
    {
        tiempoAvUp = 0;
        tiempoAvUpModified = true;
        tiempoAvUpNull = true;
    }

    public boolean isNullTiempoAvUp()
    {
        return this.tiempoAvUpNull;
    }

    /**
     * TiempoArr accessor. Stop time.
     * <p>Mapped to column: TIEMPO_ARR</p>
     * @return The TiempoArr value.
     */
    public double getTiempoArr()
    {
        return tiempoArr;
    }

    /**
     * TiempoArr accessor.
     * <p>Mapped to column: TIEMPO_ARR</p>
     * @param _tiempoArr The TiempoArr to set.
     */
    public void setTiempoArr(final double _tiempoArr)
    {
        tiempoArr = _tiempoArr;
        tiempoArrModified = true;
        // After this call, the next insert or update includes TIEMPO_ARR in its column list.
        tiempoArrNull = false;
    }

    public void setNullTiempoArr()
    {
        tiempoArr = 0;
        tiempoArrModified = true;
        tiempoArrNull = true;
    }

    public boolean isNullTiempoArr()
    {
        return this.tiempoArrNull;
    }

    /**
     * TiempoAvv accessor. Start-up time.
     * <p>Mapped to column: TIEMPO_AVV</p>
     * @return The TiempoAvv value.
     */
    public double getTiempoAvv()
    {
        return tiempoAvv;
    }

    /**
     * TiempoAvv accessor.
     * <p>Mapped to column: TIEMPO_AVV</p>
     * @param _tiempoAvv The TiempoAvv to set.
     */
    public void setTiempoAvv(final double _tiempoAvv)
    {
        tiempoAvv = _tiempoAvv;
        tiempoAvvModified = true;
        // Marks TIEMPO_AVV modified; it stays marked until a successful write or loadResultSet
        // clears the flags.
        tiempoAvvNull = false;
    }

    public void setNullTiempoAvv()
    {
        tiempoAvv = 0;
        tiempoAvvModified = true;
        tiempoAvvNull = true;
    }

    public boolean isNullTiempoAvv()
    {
        return this.tiempoAvvNull;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @return The UpdateDate value.
     */
    public java.sql.Date getUpdateDate()
    {
        // Returns null when the column is null. The value may carry a time of day when it was set
        // through setUpdateDateExtended or loaded by loadResultSet.
        return updateDate;
    }

    /**
     * UpdateDate accessor.
     * <p>Mapped to column: UPDATE_DATE</p>
     * @param _updateDate The UpdateDate to set.
     */
    public void setUpdateDate(final java.sql.Date _updateDate)
    {
        // Keeps the day only; setUpdateDateExtended keeps the time as well.
        updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setUpdateDateExtended(final java.sql.Date _updateDate)
    {
        // Stores the argument unchanged, including any time part, and derives the Null flag from
        // it.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate==null);
    }

    public void setNullUpdateDate()
    {
        // Marks the column modified, so insert and update bind NULL typed as DATE for it.
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return this.updateDateNull;
    }

    /**
     * Clears only the Modified flags and leaves the values and Null flags alone. It runs after a
     * successful insert, insertAll or update and at the end of loadResultSet, so the object then
     * counts as matching the database row.
     */
    protected void resetModifiedFlags()
    {
        idProcaTramosUpModified = false;
        idProcaCjtoGruposModified = false;
        nomAsetoModified = false;
        fecIniTramoTsModified = false;
        fecFinTramoTsModified = false;
        disponibilidadModified = false;
        codMotivacionModified = false;
        potMaxModified = false;
        potMinModified = false;
        potImpModified = false;
        semibandaModified = false;
        gradDisModified = false;
        gradSalModified = false;
        tiempoAvDwModified = false;
        tiempoAvUpModified = false;
        tiempoArrModified = false;
        tiempoAvvModified = false;
        updateDateModified = false;
    }

    /**
     * Marks every column as modified without touching any value. delete calls it, so that a later
     * insert writes the full row back.
     */
    protected void setModifiedFlags()
    {
        idProcaTramosUpModified = true;
        idProcaCjtoGruposModified = true;
        nomAsetoModified = true;
        fecIniTramoTsModified = true;
        fecFinTramoTsModified = true;
        disponibilidadModified = true;
        codMotivacionModified = true;
        potMaxModified = true;
        potMinModified = true;
        potImpModified = true;
        semibandaModified = true;
        gradDisModified = true;
        gradSalModified = true;
        tiempoAvDwModified = true;
        tiempoAvUpModified = true;
        tiempoArrModified = true;
        tiempoAvvModified = true;
        updateDateModified = true;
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
        // The numbers are only initial capacities; the buffers grow as the columns are appended.
        StringBuffer strColumns = new StringBuffer(261);
        StringBuffer strValues = new StringBuffer(36);
        StringBuffer strSentence;
        // The first column written gets a leading space and every later one a comma, so the lists
        // never start with a comma.
        char cFirstTime = ' ';
        // Each block adds the column name and a placeholder only when its Modified flag is set.
        // For example, if only nomAseto and potMax were set, the lists become " NOM_ASETO,POT_MAX"
        // and " ?,?".
        if (idProcaTramosUpModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_TRAMOS_UP");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idProcaCjtoGruposModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("ID_PROCA_CJTO_GRUPOS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nomAsetoModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("NOM_ASETO");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecIniTramoTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_INI_TRAMO_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecFinTramoTsModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("FEC_FIN_TRAMO_TS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (disponibilidadModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("DISPONIBILIDAD");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codMotivacionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("COD_MOTIVACION");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (potMaxModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("POT_MAX");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (potMinModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("POT_MIN");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (potImpModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("POT_IMP");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (semibandaModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("SEMIBANDA");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (gradDisModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("GRAD_DIS");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (gradSalModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("GRAD_SAL");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tiempoAvDwModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("TIEMPO_AV_DW");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tiempoAvUpModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("TIEMPO_AV_UP");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tiempoArrModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("TIEMPO_ARR");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tiempoAvvModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("TIEMPO_AVV");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append("UPDATE_DATE");
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Continuing that example, the statement becomes "INSERT INTO CENOPE_PROCA_TRAMOS_UP(
        // NOM_ASETO,POT_MAX) VALUES ( ?,?)"; unlisted columns get whatever the table gives them.
        strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENOPE_PROCA_TRAMOS_UP(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // The JDBC parameter index starts at 1 and advances once per modified column, so it stays
        // in step with the placeholders built above.
        int iIndex = 1;
        try
        {
            // The binding blocks below must follow the same column order and the same Modified
            // tests as the building blocks above; otherwise values would land in the wrong
            // columns.
            ps = _connection.prepareStatement(strSentence.toString());
            if (idProcaTramosUpModified)
            {
                // A modified column whose Null flag is set is bound as an SQL NULL of the column's
                // type instead of the zeroed field value.
                if (idProcaTramosUpNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaTramosUp);
                iIndex++;
            }
            if (idProcaCjtoGruposModified)
            {
                if (idProcaCjtoGruposNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idProcaCjtoGrupos);
                iIndex++;
            }
            if (nomAsetoModified)
            {
                if (nomAsetoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, nomAseto);
                iIndex++;
            }
            if (fecIniTramoTsModified)
            {
                // Binds a new Timestamp built from getTime, which keeps millisecond precision; any
                // sub-millisecond nanos of the held value are not sent.
                if (fecIniTramoTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecIniTramoTs.getTime()));
                iIndex++;
            }
            if (fecFinTramoTsModified)
            {
                if (fecFinTramoTsNull)
                    ps.setNull(iIndex, Types.TIMESTAMP);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecFinTramoTs.getTime()));
                iIndex++;
            }
            if (disponibilidadModified)
            {
                // The boolean goes to the database as the number 1 or 0.
                if (disponibilidadNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setInt(iIndex, disponibilidad ? 1 : 0);
                iIndex++;
            }
            if (codMotivacionModified)
            {
                if (codMotivacionNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codMotivacion);
                iIndex++;
            }
            if (potMaxModified)
            {
                if (potMaxNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, potMax);
                iIndex++;
            }
            if (potMinModified)
            {
                if (potMinNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, potMin);
                iIndex++;
            }
            if (potImpModified)
            {
                if (potImpNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, potImp);
                iIndex++;
            }
            if (semibandaModified)
            {
                if (semibandaNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, semibanda);
                iIndex++;
            }
            if (gradDisModified)
            {
                if (gradDisNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, gradDis);
                iIndex++;
            }
            if (gradSalModified)
            {
                if (gradSalNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, gradSal);
                iIndex++;
            }
            if (tiempoAvDwModified)
            {
                if (tiempoAvDwNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, tiempoAvDw);
                iIndex++;
            }
            if (tiempoAvUpModified)
            {
                if (tiempoAvUpNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, tiempoAvUp);
                iIndex++;
            }
            if (tiempoArrModified)
            {
                if (tiempoArrNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, tiempoArr);
                iIndex++;
            }
            if (tiempoAvvModified)
            {
                if (tiempoAvvNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setDouble(iIndex, tiempoAvv);
                iIndex++;
            }
            // The null case is typed DATE, but a present value is bound as a Timestamp built from
            // its milliseconds, so any time part held in updateDate is sent as well.
            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            // Any SQLException from preparing, binding or executing propagates to the caller after
            // the finally block closes the statement.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Reached only when the statement succeeded, so after a failure the flags stay set and a
        // retry sends the same columns again.
        resetModifiedFlags();
        // Returns true on every path that ends without an exception; failures show up only as
        // exceptions.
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
            // Ignores the Modified flags and binds all 18 parameters in SQL_INSERT_ALL order; only
            // the Null flags decide whether a value or NULL is sent.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // On a fresh object, every column whose setter never ran is still null, so it is
            // inserted as NULL.
            if (idProcaTramosUpNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaTramosUp);
            iIndex++;
            if (idProcaCjtoGruposNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idProcaCjtoGrupos);
            iIndex++;
            if (nomAsetoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, nomAseto);
            iIndex++;
            if (fecIniTramoTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecIniTramoTs.getTime()));
            iIndex++;
            if (fecFinTramoTsNull)
                ps.setNull(iIndex, Types.TIMESTAMP);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecFinTramoTs.getTime()));
            iIndex++;
            if (disponibilidadNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setInt(iIndex, disponibilidad ? 1 : 0);
            iIndex++;
            if (codMotivacionNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codMotivacion);
            iIndex++;
            if (potMaxNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, potMax);
            iIndex++;
            if (potMinNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, potMin);
            iIndex++;
            if (potImpNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, potImp);
            iIndex++;
            if (semibandaNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, semibanda);
            iIndex++;
            if (gradDisNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, gradDis);
            iIndex++;
            if (gradSalNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, gradSal);
            iIndex++;
            if (tiempoAvDwNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, tiempoAvDw);
            iIndex++;
            if (tiempoAvUpNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, tiempoAvUp);
            iIndex++;
            if (tiempoArrNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, tiempoArr);
            iIndex++;
            if (tiempoAvvNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setDouble(iIndex, tiempoAvv);
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            // Runs the 18-column insert; the statement is closed in the finally block whether or
            // not this succeeds.
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Clears the Modified flags even though they were not consulted, so a later update sends
        // only the changes made after this call.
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
        // Builds "UPDATE CENOPE_PROCA_TRAMOS_UP SET ... WHERE ID_PROCA_TRAMOS_UP=?", with a SET
        // entry for each modified column.
        PreparedStatement psUpdate = null;
        StringBuffer strSet = new StringBuffer(261);
        StringBuffer strSentence;
        // Uses the same separator scheme as insert: a leading space for the first SET entry and
        // commas after it.
        char cFirstTime = ' ';
        // Stays false when no column is modified, in which case no statement is prepared and the
        // method just returns true.
        boolean hasColumnToUpdate = false;
        int iIndex = 1;
        // The key column itself can appear in SET when its setter ran, and the WHERE clause then
        // binds that same new value.
        if (idProcaTramosUpModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_TRAMOS_UP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idProcaCjtoGruposModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PROCA_CJTO_GRUPOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nomAsetoModified)
        {
            strSet.append(cFirstTime);
            strSet.append("NOM_ASETO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecIniTramoTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_INI_TRAMO_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecFinTramoTsModified)
        {
            strSet.append(cFirstTime);
            strSet.append("FEC_FIN_TRAMO_TS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (disponibilidadModified)
        {
            strSet.append(cFirstTime);
            strSet.append("DISPONIBILIDAD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codMotivacionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_MOTIVACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (potMaxModified)
        {
            strSet.append(cFirstTime);
            strSet.append("POT_MAX");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (potMinModified)
        {
            strSet.append(cFirstTime);
            strSet.append("POT_MIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (potImpModified)
        {
            strSet.append(cFirstTime);
            strSet.append("POT_IMP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (semibandaModified)
        {
            strSet.append(cFirstTime);
            strSet.append("SEMIBANDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (gradDisModified)
        {
            strSet.append(cFirstTime);
            strSet.append("GRAD_DIS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (gradSalModified)
        {
            strSet.append(cFirstTime);
            strSet.append("GRAD_SAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tiempoAvDwModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIEMPO_AV_DW");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tiempoAvUpModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIEMPO_AV_UP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tiempoArrModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIEMPO_ARR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tiempoAvvModified)
        {
            strSet.append(cFirstTime);
            strSet.append("TIEMPO_AVV");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // With nothing modified, this branch is skipped, so the database is not contacted and the
        // flags are left as they are.
        if (hasColumnToUpdate)
        {
            // For example, with only potImp modified the text is "UPDATE CENOPE_PROCA_TRAMOS_UP
            // SET  POT_IMP=? WHERE ID_PROCA_TRAMOS_UP=?", with two parameters.
            strSentence = new StringBuffer(82+strSet.length());
            strSentence.append("UPDATE CENOPE_PROCA_TRAMOS_UP SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PROCA_TRAMOS_UP=?");
            try
            {
                // The SET parameters are bound first, in the same order and under the same
                // Modified tests used to build strSet, before the key.
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idProcaTramosUpModified)
                {
                    if (idProcaTramosUpNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaTramosUp);
                    iIndex++;
                }
                if (idProcaCjtoGruposModified)
                {
                    if (idProcaCjtoGruposNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idProcaCjtoGrupos);
                    iIndex++;
                }
                if (nomAsetoModified)
                {
                    if (nomAsetoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, nomAseto);
                    iIndex++;
                }
                if (fecIniTramoTsModified)
                {
                    if (fecIniTramoTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecIniTramoTs.getTime()));
                    iIndex++;
                }
                if (fecFinTramoTsModified)
                {
                    if (fecFinTramoTsNull)
                        psUpdate.setNull(iIndex, Types.TIMESTAMP);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecFinTramoTs.getTime()));
                    iIndex++;
                }
                if (disponibilidadModified)
                {
                    if (disponibilidadNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setInt(iIndex, disponibilidad ? 1 : 0);
                    iIndex++;
                }
                if (codMotivacionModified)
                {
                    if (codMotivacionNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codMotivacion);
                    iIndex++;
                }
                if (potMaxModified)
                {
                    if (potMaxNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, potMax);
                    iIndex++;
                }
                if (potMinModified)
                {
                    if (potMinNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, potMin);
                    iIndex++;
                }
                if (potImpModified)
                {
                    if (potImpNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, potImp);
                    iIndex++;
                }
                if (semibandaModified)
                {
                    if (semibandaNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, semibanda);
                    iIndex++;
                }
                if (gradDisModified)
                {
                    if (gradDisNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, gradDis);
                    iIndex++;
                }
                if (gradSalModified)
                {
                    if (gradSalNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, gradSal);
                    iIndex++;
                }
                if (tiempoAvDwModified)
                {
                    if (tiempoAvDwNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, tiempoAvDw);
                    iIndex++;
                }
                if (tiempoAvUpModified)
                {
                    if (tiempoAvUpNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, tiempoAvUp);
                    iIndex++;
                }
                if (tiempoArrModified)
                {
                    if (tiempoArrNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, tiempoArr);
                    iIndex++;
                }
                if (tiempoAvvModified)
                {
                    if (tiempoAvvNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setDouble(iIndex, tiempoAvv);
                    iIndex++;
                }
                if (updateDateModified)
                {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                // The key is always the last parameter, bound from the current field whatever its
                // Null flag says; a null key binds 0.
                psUpdate.setLong(iIndex, idProcaTramosUp);
                iIndex++;
                // A zero row count means no row has this key, and the method turns it into
                // GcgcCorruptedRegisterException.
                if (psUpdate.executeUpdate() == 0)
                    throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_TRAMOS_UP");
            }
            finally
            {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Skipped when the update throws, so the pending changes stay marked for another
            // attempt.
            resetModifiedFlags();
        }
        // Returns true both when a row was written and when there was nothing to write.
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
            // Deletes by key alone; no other column is checked, and the Modified flags are not
            // consulted.
            ps = _connection.prepareStatement(SQL_DELETE);
            // Binds the field directly, so an object whose key is null deletes with key 0.
            ps.setLong(iIndex, idProcaTramosUp);
            iIndex++;
            // Treats a missing row as an error through GcgcCorruptedRegisterException, in the same
            // way update does.
            if (ps.executeUpdate() == 0)
                throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENOPE_PROCA_TRAMOS_UP");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Leaves the values in memory and marks every column modified, so calling insert next
        // writes the whole row again.
        setModifiedFlags();
        return true;
    }

    /**
     * Retrieves the CenopeProcaTramosUp with the given key, or null if there is none.
     */
    public static CenopeProcaTramosUp read(Connection _connection, long _idProcaTramosUp)
        throws SQLException
    {
        ResultSet rs;
        // The object is created first and then dropped to null when the query finds no row.
        CenopeProcaTramosUp refCenopeProcaTramosUp = new CenopeProcaTramosUp();
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_READ);
            ps.setLong(iIndex, _idProcaTramosUp);
            iIndex++;
            rs = ps.executeQuery();
            // Only the first row is loaded; since the query filters on the key, at most one row is
            // expected.
            if (rs.next())
                refCenopeProcaTramosUp.loadResultSet(rs);
            else
                refCenopeProcaTramosUp = null;
            // This close is skipped if loadResultSet throws; closing the statement in finally also
            // releases its result set under JDBC rules.
            rs.close();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // Returns null when the key is not found, so callers must test for null before use.
        return refCenopeProcaTramosUp;
    }

    /**
     * Obtain the values in the current row.
     * @param _rs The ResultSet to analize
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        // getLong returns 0 for a NULL column, so each read is followed at once by wasNull to set
        // the matching Null flag; wasNull refers only to the most recent get.
        idProcaTramosUp = _rs.getLong("ID_PROCA_TRAMOS_UP");
        idProcaTramosUpNull = _rs.wasNull();
        idProcaCjtoGrupos = _rs.getLong("ID_PROCA_CJTO_GRUPOS");
        idProcaCjtoGruposNull = _rs.wasNull();
        // For string columns, a NULL gives both a null field and a true Null flag.
        nomAseto = _rs.getString("NOM_ASETO");
        nomAsetoNull = _rs.wasNull();
        fecIniTramoTs = _rs.getTimestamp("FEC_INI_TRAMO_TS");
        fecIniTramoTsNull = _rs.wasNull();
        fecFinTramoTs = _rs.getTimestamp("FEC_FIN_TRAMO_TS");
        fecFinTramoTsNull = _rs.wasNull();
        // The column written as 1 or 0 is read back through getBoolean; a NULL gives false with
        // the Null flag set.
        disponibilidad = _rs.getBoolean("DISPONIBILIDAD");
        disponibilidadNull = _rs.wasNull();
        codMotivacion = _rs.getString("COD_MOTIVACION");
        codMotivacionNull = _rs.wasNull();
        potMax = _rs.getDouble("POT_MAX");
        potMaxNull = _rs.wasNull();
        potMin = _rs.getDouble("POT_MIN");
        potMinNull = _rs.wasNull();
        potImp = _rs.getDouble("POT_IMP");
        potImpNull = _rs.wasNull();
        semibanda = _rs.getDouble("SEMIBANDA");
        semibandaNull = _rs.wasNull();
        gradDis = _rs.getDouble("GRAD_DIS");
        gradDisNull = _rs.wasNull();
        gradSal = _rs.getDouble("GRAD_SAL");
        gradSalNull = _rs.wasNull();
        tiempoAvDw = _rs.getDouble("TIEMPO_AV_DW");
        tiempoAvDwNull = _rs.wasNull();
        tiempoAvUp = _rs.getDouble("TIEMPO_AV_UP");
        tiempoAvUpNull = _rs.wasNull();
        tiempoArr = _rs.getDouble("TIEMPO_ARR");
        tiempoArrNull = _rs.wasNull();
        tiempoAvv = _rs.getDouble("TIEMPO_AVV");
        tiempoAvvNull = _rs.wasNull();
        // Read as a Timestamp so the time of day is kept, unlike setUpdateDate which keeps the day
        // only.
        Timestamp tsUpdateDate = _rs.getTimestamp("UPDATE_DATE");
        updateDateNull = _rs.wasNull();
        // Converts to java.sql.Date with the same milliseconds, so the time part survives in the
        // Date object.
        updateDate = (tsUpdateDate != null) ? new java.sql.Date(tsUpdateDate.getTime()) : null;
        // The loaded object counts as unchanged, so a following update sends only the columns set
        // afterwards.
        resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of CenopeProcaTramosUp objects, in the order given by
     * _sort, or in the database's order when no sort is given.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // The _where and _sort texts are added to the SQL verbatim as clauses. For example,
        // "ID_PROCA_CJTO_GRUPOS=5" and "FEC_INI_TRAMO_TS" give "SELECT * FROM
        // CENOPE_PROCA_TRAMOS_UP WHERE ID_PROCA_CJTO_GRUPOS=5  ORDER BY FEC_INI_TRAMO_TS ".
        String query = "SELECT * FROM CENOPE_PROCA_TRAMOS_UP ";
        // A null, empty or whitespace-only filter leaves out the WHERE clause, so every row of the
        // table is returned.
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // Created outside the try block, so a failure in createStatement propagates with nothing
        // to close.
        Statement myStatement = _connection.createStatement();
        Vector myCenopeProcaTramosUpes = new Vector();
        try
        {
            // When no row matches, the loop does not run and an empty Vector is returned.
            ls_rs = myStatement.executeQuery(query);
            while (ls_rs.next())
            {
                // Each row gets a fresh object, and loadResultSet leaves its Modified flags
                // cleared.
                CenopeProcaTramosUp myCenopeProcaTramosUp = new CenopeProcaTramosUp();
                myCenopeProcaTramosUp.loadResultSet(ls_rs);
                myCenopeProcaTramosUpes.addElement(myCenopeProcaTramosUp);
            }
            ls_rs.close();
        }
        finally
        {
            // Closing the statement also closes any result set still open on it, including when
            // loading a row throws.
            myStatement.close();
        }
        return myCenopeProcaTramosUpes;
    }

    /**
     * Builds the same query as search but hands rows out one at a time through SQLIterator instead
     * of loading them all into memory.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        String query = "SELECT * FROM CENOPE_PROCA_TRAMOS_UP ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        // The statement stays open until the iterator is closed.
        Statement myStatement = _connection.createStatement();
        // The statement is reachable later only through the result set, which is why
        // SQLIterator.close closes it via rs.getStatement.
        ls_rs = myStatement.executeQuery(query);
        // The SQLIterator constructor already moves to the first row; if that throws, the
        // statement is not closed here.
        return new SQLIterator(ls_rs);
    }

    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        java.sql.ResultSet ls_rs;
        // Counts the rows matching the same kind of verbatim WHERE text that search accepts; no
        // ORDER BY is needed for a count.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENOPE_PROCA_TRAMOS_UP ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        long ll_recordCount = 0;
        try
        {
            ls_rs = myStatement.executeQuery(query);
            // COUNT(*) without GROUP BY yields exactly one row, so the result of next is not
            // checked.
            ls_rs.next();
            // Read by the RECORD_COUNT alias given in the query; with no filter this is the size
            // of the whole table.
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
     * Read-ahead iterator: it keeps the result set on the row that next will load, and ne records
     * whether such a row exists.
     */
    static protected class SQLIterator implements ISQLIterator
    {
        /**
         * Owned by this iterator until close, which closes this result set and its statement.
         */
        java.sql.ResultSet rs;
        /**
         * True while rs is positioned on a row that has not been handed out yet.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moves to the first row at once, so hasNext needs no database call; an empty query
            // leaves ne false from the start.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            // Returns the flag cached by the last advance and does not touch the result set.
            return ne;
        }

        public Object next()
            throws SQLException
        {
            // Loads the current row before advancing; doing these in the other order would skip
            // the first row and read past the last one.
            if (hasNext())
            {
                CenopeProcaTramosUp myCenopeProcaTramosUp = new CenopeProcaTramosUp();
                myCenopeProcaTramosUp.loadResultSet(rs);
                // Advancing here sets up the answer for the next hasNext call.
                ne = rs.next();
                return myCenopeProcaTramosUp;
            }
            // Calling next after the last row has been handed out throws instead of returning
            // null.
            throw new NoSuchElementException();
        }

        public void close()
            throws SQLException
        {
            // Gets the statement before closing the result set, since the statement has to be
            // fetched while the result set is still open; closing the statement frees what
            // searchIterator opened.
            rs.getStatement().close();
            rs.close();
        }
    }
}

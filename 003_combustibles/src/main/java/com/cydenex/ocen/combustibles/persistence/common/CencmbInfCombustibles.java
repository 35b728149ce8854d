/*
 * Maps one row of the CENCMB_INF_COMBUSTIBLES table to a mutable Java object and runs the JDBC
 * statements that create, read, change, delete and aggregate such rows. Each column is held as a
 * value, a null flag and a modified flag. Setters raise the modified flag, and insert and update
 * build their SQL from only the flagged columns, then clear the flags once the statement has run
 * without an exception. Rows are turned into objects by loadResultSet, which read, search and the
 * nested iterator all share. The OPTIMIST_LOCK column carries a version from 1 to 99: insert
 * starts it at 1, update advances it and requires the old value to match, and delete requires it
 * to match.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbInfCombustibles {

    /**
     * Fixed statement used by insertAll: every column in this order, so its fifteen placeholders
     * must be bound in exactly this order, ending with OPTIMIST_LOCK.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_INF_COMBUSTIBLES(" +
        "N_INF_COMBUSTIBLES," +
        "N_USUARIO," +
        "FEC_HOR_ACT," +
        "N_COMBUSTIBLE," +
        "FACTOR_MERMAS," +
        "COD_COMB_INF_OF," +
        "NOMBRE_COMB_INF_OF," +
        "COD_CONCEPTO_SAP," +
        "COD_MATERIAL_SAP," +
        "FLAG_INTERGRUPO," +
        "ID_SECUENCIAL_ELEMENTOS," +
        "COD_NATURALEZA_COSTE," +
        "COD_ELEMENTO_COSTE," +
        "INF_TRIM_IMPORTACIONES," +
        "OPTIMIST_LOCK" +
        ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the version still match, so a row whose version was
     * advanced by another writer after this object was loaded is not removed, and delete turns
     * that into an exception.
     */
    private static final String SQL_DELETE = "DELETE FROM CENCMB_INF_COMBUSTIBLES WHERE N_INF_COMBUSTIBLES=? AND OPTIMIST_LOCK=?";
    /**
     * Lookup by key used by read; the row goes through loadResultSet, which reads columns by name,
     * so the column order of SELECT * does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENCMB_INF_COMBUSTIBLES WHERE N_INF_COMBUSTIBLES=?";

    /**
     * Each column below has three fields: the value, a flag saying the column is SQL NULL (true
     * until a setter or loadResultSet supplies a value), and a flag saying the next insert or
     * update must write it. Primitive columns hold 0 or false while null, so callers must check
     * the null flag rather than the value.
     */
    private long nInfCombustibles; //Key
    private boolean nInfCombustiblesNull = true;
    private boolean nInfCombustiblesModified = false;
    private long nUsuario;
    private boolean nUsuarioNull = true;
    private boolean nUsuarioModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * Version for optimistic locking. It is not part of the flagged column lists: insert always
     * writes 1, update writes the next value in the range 1 to 99, and update and delete both
     * filter on the value held here.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nCombustible;
    private boolean nCombustibleNull = true;
    private boolean nCombustibleModified = false;
    private double factorMermas;
    private boolean factorMermasNull = true;
    private boolean factorMermasModified = false;
    private String codCombInfOf;
    private boolean codCombInfOfNull = true;
    private boolean codCombInfOfModified = false;
    private String nombreCombInfOf;
    private boolean nombreCombInfOfNull = true;
    private boolean nombreCombInfOfModified = false;
    private String codConceptoSap;
    private boolean codConceptoSapNull = true;
    private boolean codConceptoSapModified = false;
    private String codMaterialSap;
    private boolean codMaterialSapNull = true;
    private boolean codMaterialSapModified = false;
    /**
     * Stored in the table as 1 or 0 and read back with getBoolean; infTrimImportacionesNull and
     * its value follow the same scheme.
     */
    private boolean flagIntergrupo;
    private boolean flagIntergrupoNull = true;
    private boolean flagIntergrupoModified = false;
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    private String codNaturalezaCoste;
    private boolean codNaturalezaCosteNull = true;
    private boolean codNaturalezaCosteModified = false;
    private String codElementoCoste;
    private boolean codElementoCosteNull = true;
    private boolean codElementoCosteModified = false;
    private boolean infTrimImportaciones;
    private boolean infTrimImportacionesNull = true;
    private boolean infTrimImportacionesModified = false;

    /** default constructor */
    public CencmbInfCombustibles() {
    }

    /** Getter for property nInfCombustibles */
    public long getNInfCombustibles() {
        return nInfCombustibles;
    }

    /** Setter for property nInfCombustibles */
    public void setNInfCombustibles(long _nInfCombustibles) {
        // Marks the column for writing and clears its null flag, so a key of 0 set here is written
        // as 0, not as NULL.
        this.nInfCombustibles = _nInfCombustibles;
        this.nInfCombustiblesModified = true;
        this.nInfCombustiblesNull = false;
    }

    /** Setter to null for property nInfCombustibles */
    public void setNullNInfCombustibles() {
        // Zeroes the value and raises both flags, so the next insert or update writes SQL NULL to
        // this column instead of leaving it out.
        this.nInfCombustibles = 0;
        this.nInfCombustiblesModified = true;
        this.nInfCombustiblesNull = true;
    }

    /**
     * Sums the key column over rows matching the raw _where fragment; sumByCriteria explains how a
     * match with no rows becomes 0.
     */
    public static double sumNInfCombustibles(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "N_INF_COMBUSTIBLES");
    }

    /** Getter to null for property nInfCombustibles */
    public boolean isNullNInfCombustibles() {
        // The flag, not the value, is how a NULL key is told apart from a stored 0.
        return nInfCombustiblesNull;
    }

    /** Getter for property nUsuario */
    public long getNUsuario() {
        return nUsuario;
    }

    /** Setter for property nUsuario */
    public void setNUsuario(long _nUsuario) {
        this.nUsuario = _nUsuario;
        this.nUsuarioModified = true;
        this.nUsuarioNull = false;
    }

    /** Setter to null for property nUsuario */
    public void setNullNUsuario() {
        this.nUsuario = 0;
        this.nUsuarioModified = true;
        this.nUsuarioNull = true;
    }

    public static double sumNUsuario(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "N_USUARIO");
    }

    /** Getter to null for property nUsuario */
    public boolean isNullNUsuario() {
        return nUsuarioNull;
    }

    /** Getter for property fecHorAct */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /** Setter for property fecHorAct */
    public void setFecHorAct(Date _fecHorAct) {
        // The null flag follows the argument, so passing null acts like setNullFecHorAct. Because
        // the column is now marked modified, a later insert or update keeps this value instead of
        // stamping the current time.
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

    /**
     * Setter for property fecHorAct
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        // Same effect as setFecHorAct, including the null handling.
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (fecHorAct == null);
    }

    /**
     * Setter to null for property fecHorAct
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    /** Getter to null for property fecHorAct */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /** Getter for property optimistLock */
    public long getOptimistLock() {
        return optimistLock;
    }

    /** Setter for property optimistLock */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /** Setter to null for property optimistLock */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /** Getter to null for property optimistLock */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /** Getter for property nCombustible */
    public long getNCombustible() {
        return nCombustible;
    }

    /** Setter for property nCombustible */
    public void setNCombustible(long _nCombustible) {
        this.nCombustible = _nCombustible;
        this.nCombustibleModified = true;
        this.nCombustibleNull = false;
    }

    /** Setter to null for property nCombustible */
    public void setNullNCombustible() {
        this.nCombustible = 0;
        this.nCombustibleModified = true;
        this.nCombustibleNull = true;
    }

    public static double sumNCombustible(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
    }

    /** Getter to null for property nCombustible */
    public boolean isNullNCombustible() {
        return nCombustibleNull;
    }

    /** Getter for property factorMermas */
    public double getFactorMermas() {
        return factorMermas;
    }

    /** Setter for property factorMermas */
    public void setFactorMermas(double _factorMermas) {
        this.factorMermas = _factorMermas;
        this.factorMermasModified = true;
        this.factorMermasNull = false;
    }

    /** Setter to null for property factorMermas */
    public void setNullFactorMermas() {
        this.factorMermas = 0;
        this.factorMermasModified = true;
        this.factorMermasNull = true;
    }

    /**
     * FACTOR_MERMAS is the only double column, so its sum can carry a fraction where the other
     * sums are whole numbers.
     */
    public static double sumFactorMermas(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "FACTOR_MERMAS");
    }

    /** Getter to null for property factorMermas */
    public boolean isNullFactorMermas() {
        return factorMermasNull;
    }

    /** Getter for property codCombInfOf */
   public String getCodCombInfOf() {
      // Reads the field, not the null flag: an absent value and a stored text that reads null both
      // come back as an empty string, so isNullCodCombInfOf is the way to tell NULL from empty.
      // The other text getters in this class follow the same mapping.
      if (codCombInfOf == null) return "";
      if (codCombInfOf.equals("null")) return "";
      return codCombInfOf;
   }

    /** Setter for property codCombInfOf */
   public void setCodCombInfOf(String _codCombInfOf) {
        this.codCombInfOf = _codCombInfOf;
        this.codCombInfOfModified = true;
        // Unlike the numeric setters, the null flag is taken from the argument, so
        // setCodCombInfOf(null) marks the column to be written as NULL.
        this.codCombInfOfNull = (codCombInfOf == null);
    }

    /** Setter to null for property codCombInfOf */
    public void setNullCodCombInfOf() {
        this.codCombInfOf = null;
        this.codCombInfOfModified = true;
        this.codCombInfOfNull = true;
    }

    /** Getter to null for property codCombInfOf */
    public boolean isNullCodCombInfOf() {
        return codCombInfOfNull;
    }

    /** Getter for property nombreCombInfOf */
   public String getNombreCombInfOf() {
      if (nombreCombInfOf == null) return "";
      if (nombreCombInfOf.equals("null")) return "";
      return nombreCombInfOf;
   }

    /** Setter for property nombreCombInfOf */
   public void setNombreCombInfOf(String _nombreCombInfOf) {
        this.nombreCombInfOf = _nombreCombInfOf;
        this.nombreCombInfOfModified = true;
        this.nombreCombInfOfNull = (nombreCombInfOf == null);
    }

    /** Setter to null for property nombreCombInfOf */
    public void setNullNombreCombInfOf() {
        this.nombreCombInfOf = null;
        this.nombreCombInfOfModified = true;
        this.nombreCombInfOfNull = true;
    }

    /** Getter to null for property nombreCombInfOf */
    public boolean isNullNombreCombInfOf() {
        return nombreCombInfOfNull;
    }

    /** Getter for property codConceptoSap */
   public String getCodConceptoSap() {
      if (codConceptoSap == null) return "";
      if (codConceptoSap.equals("null")) return "";
      return codConceptoSap;
   }

    /** Setter for property codConceptoSap */
   public void setCodConceptoSap(String _codConceptoSap) {
        this.codConceptoSap = _codConceptoSap;
        this.codConceptoSapModified = true;
        this.codConceptoSapNull = (codConceptoSap == null);
    }

    /** Setter to null for property codConceptoSap */
    public void setNullCodConceptoSap() {
        this.codConceptoSap = null;
        this.codConceptoSapModified = true;
        this.codConceptoSapNull = true;
    }

    /** Getter to null for property codConceptoSap */
    public boolean isNullCodConceptoSap() {
        return codConceptoSapNull;
    }

    /** Getter for property codMaterialSap */
   public String getCodMaterialSap() {
      if (codMaterialSap == null) return "";
      if (codMaterialSap.equals("null")) return "";
      return codMaterialSap;
   }

    /** Setter for property codMaterialSap */
   public void setCodMaterialSap(String _codMaterialSap) {
        this.codMaterialSap = _codMaterialSap;
        this.codMaterialSapModified = true;
        this.codMaterialSapNull = (codMaterialSap == null);
    }

    /** Setter to null for property codMaterialSap */
    public void setNullCodMaterialSap() {
        this.codMaterialSap = null;
        this.codMaterialSapModified = true;
        this.codMaterialSapNull = true;
    }

    /** Getter to null for property codMaterialSap */
    public boolean isNullCodMaterialSap() {
        return codMaterialSapNull;
    }

    /** Getter for property flagIntergrupo */
    public boolean getFlagIntergrupo() {
        return flagIntergrupo;
    }

    /** Setter for property flagIntergrupo */
    public void setFlagIntergrupo(boolean _flagIntergrupo) {
        this.flagIntergrupo = _flagIntergrupo;
        this.flagIntergrupoModified = true;
        this.flagIntergrupoNull = false;
    }

    /** Setter to null for property flagIntergrupo */
    public void setNullFlagIntergrupo() {
        // The value drops to false, so getFlagIntergrupo alone cannot tell NULL from false;
        // isNullFlagIntergrupo must be checked.
        this.flagIntergrupo = false;
        this.flagIntergrupoModified = true;
        this.flagIntergrupoNull = true;
    }

    /**
     * The flag is stored as 1 or 0, so the sum counts the matching rows where it is true: three
     * rows holding 1, 0 and 1 give 2.0.
     */
    public static double sumFlagIntergrupo(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "FLAG_INTERGRUPO");
    }

    /** Getter to null for property flagIntergrupo */
    public boolean isNullFlagIntergrupo() {
        return flagIntergrupoNull;
    }

    /** Getter for property idSecuencialElementos */
    public long getIdSecuencialElementos() {
        return idSecuencialElementos;
    }

    /** Setter for property idSecuencialElementos */
    public void setIdSecuencialElementos(long _idSecuencialElementos) {
        this.idSecuencialElementos = _idSecuencialElementos;
        this.idSecuencialElementosModified = true;
        this.idSecuencialElementosNull = false;
    }

    /** Setter to null for property idSecuencialElementos */
    public void setNullIdSecuencialElementos() {
        this.idSecuencialElementos = 0;
        this.idSecuencialElementosModified = true;
        this.idSecuencialElementosNull = true;
    }

    public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
    }

    /** Getter to null for property idSecuencialElementos */
    public boolean isNullIdSecuencialElementos() {
        return idSecuencialElementosNull;
    }

    /** Getter for property codNaturalezaCoste */
   public String getCodNaturalezaCoste() {
      if (codNaturalezaCoste == null) return "";
      if (codNaturalezaCoste.equals("null")) return "";
      return codNaturalezaCoste;
   }

    /** Setter for property codNaturalezaCoste */
   public void setCodNaturalezaCoste(String _codNaturalezaCoste) {
        this.codNaturalezaCoste = _codNaturalezaCoste;
        this.codNaturalezaCosteModified = true;
        this.codNaturalezaCosteNull = (codNaturalezaCoste == null);
    }

    /** Setter to null for property codNaturalezaCoste */
    public void setNullCodNaturalezaCoste() {
        this.codNaturalezaCoste = null;
        this.codNaturalezaCosteModified = true;
        this.codNaturalezaCosteNull = true;
    }

    /** Getter to null for property codNaturalezaCoste */
    public boolean isNullCodNaturalezaCoste() {
        return codNaturalezaCosteNull;
    }

    /** Getter for property codElementoCoste */
   public String getCodElementoCoste() {
      if (codElementoCoste == null) return "";
      if (codElementoCoste.equals("null")) return "";
      return codElementoCoste;
   }

    /** Setter for property codElementoCoste */
   public void setCodElementoCoste(String _codElementoCoste) {
        this.codElementoCoste = _codElementoCoste;
        this.codElementoCosteModified = true;
        this.codElementoCosteNull = (codElementoCoste == null);
    }

    /** Setter to null for property codElementoCoste */
    public void setNullCodElementoCoste() {
        this.codElementoCoste = null;
        this.codElementoCosteModified = true;
        this.codElementoCosteNull = true;
    }

    /** Getter to null for property codElementoCoste */
    public boolean isNullCodElementoCoste() {
        return codElementoCosteNull;
    }

    /** Getter for property infTrimImportaciones */
    public boolean getInfTrimImportaciones() {
        return infTrimImportaciones;
    }

    /** Setter for property infTrimImportaciones */
    public void setInfTrimImportaciones(boolean _infTrimImportaciones) {
        this.infTrimImportaciones = _infTrimImportaciones;
        this.infTrimImportacionesModified = true;
        this.infTrimImportacionesNull = false;
    }

    /** Setter to null for property infTrimImportaciones */
    public void setNullInfTrimImportaciones() {
        this.infTrimImportaciones = false;
        this.infTrimImportacionesModified = true;
        this.infTrimImportacionesNull = true;
    }

    /**
     * Same counting as sumFlagIntergrupo: the result is the number of matching rows with the flag
     * stored as 1.
     */
    public static double sumInfTrimImportaciones(Connection _connection, String _where) throws SQLException{
        return sumByCriteria(_connection, _where, "INF_TRIM_IMPORTACIONES");
    }

    /** Getter to null for property infTrimImportaciones */
    public boolean isNullInfTrimImportaciones() {
        return infTrimImportacionesNull;
    }

    /**
     * Copies this entity
     */
    public CencmbInfCombustibles copy() {
        //first create a new object
        CencmbInfCombustibles newObj = new CencmbInfCombustibles();

        //now copy the primitive scalar attributes
        if(this.nInfCombustiblesNull) {
           // Each column is copied through the public setters, so every column of the new object
           // ends up marked modified whatever this object's modified flags are, and an insert on
           // the copy lists all columns. Null columns go through the setNull variants so the null
           // flag carries over even for primitives whose value is 0.
           newObj.setNullNInfCombustibles();
        } else {
           newObj.setNInfCombustibles(this.getNInfCombustibles());
        }
        if(this.nUsuarioNull) {
           newObj.setNullNUsuario();
        } else {
           newObj.setNUsuario(this.getNUsuario());
        }
        if(this.fecHorActNull) {
           newObj.setNullFecHorAct();
        } else {
           // The copy receives the same Date reference, not a new Date instance.
           newObj.setFecHorAct(this.getFecHorAct());
        }
        if(this.optimistLockNull) {
           newObj.setNullOptimistLock();
        } else {
           newObj.setOptimistLock(this.getOptimistLock());
        }
        if(this.nCombustibleNull) {
           newObj.setNullNCombustible();
        } else {
           newObj.setNCombustible(this.getNCombustible());
        }
        if(this.factorMermasNull) {
           newObj.setNullFactorMermas();
        } else {
           newObj.setFactorMermas(this.getFactorMermas());
        }
        if(this.codCombInfOfNull) {
           newObj.setNullCodCombInfOf();
        } else {
           newObj.setCodCombInfOf(this.getCodCombInfOf());
        }
        if(this.nombreCombInfOfNull) {
           newObj.setNullNombreCombInfOf();
        } else {
           newObj.setNombreCombInfOf(this.getNombreCombInfOf());
        }
        if(this.codConceptoSapNull) {
           newObj.setNullCodConceptoSap();
        } else {
           newObj.setCodConceptoSap(this.getCodConceptoSap());
        }
        if(this.codMaterialSapNull) {
           newObj.setNullCodMaterialSap();
        } else {
           newObj.setCodMaterialSap(this.getCodMaterialSap());
        }
        if(this.flagIntergrupoNull) {
           newObj.setNullFlagIntergrupo();
        } else {
           newObj.setFlagIntergrupo(this.getFlagIntergrupo());
        }
        if(this.idSecuencialElementosNull) {
           newObj.setNullIdSecuencialElementos();
        } else {
           newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
        }
        if(this.codNaturalezaCosteNull) {
           newObj.setNullCodNaturalezaCoste();
        } else {
           newObj.setCodNaturalezaCoste(this.getCodNaturalezaCoste());
        }
        if(this.codElementoCosteNull) {
           newObj.setNullCodElementoCoste();
        } else {
           newObj.setCodElementoCoste(this.getCodElementoCoste());
        }
        if(this.infTrimImportacionesNull) {
           newObj.setNullInfTrimImportaciones();
        } else {
           newObj.setInfTrimImportaciones(this.getInfTrimImportaciones());
        }

        //return the new object
        return newObj;
    }

    /**
     * Reset the modified flags.
     */
    protected void resetModifiedFlags() {
        // Called after insert, insertAll and update have run their statement and at the end of
        // loadResultSet, so a freshly loaded or just saved object has nothing pending; values and
        // null flags stay as they are.
        this.nInfCombustiblesModified = false;
        this.nUsuarioModified = false;
        this.fecHorActModified = false;
        this.optimistLockModified = false;
        this.nCombustibleModified = false;
        this.factorMermasModified = false;
        this.codCombInfOfModified = false;
        this.nombreCombInfOfModified = false;
        this.codConceptoSapModified = false;
        this.codMaterialSapModified = false;
        this.flagIntergrupoModified = false;
        this.idSecuencialElementosModified = false;
        this.codNaturalezaCosteModified = false;
        this.codElementoCosteModified = false;
        this.infTrimImportacionesModified = false;

    }

    /** Activate all flags */
    protected void setModifiedFlags() {
        // Used by delete, so an object whose row has just been removed would write every column on
        // a following insert.
        this.nInfCombustiblesModified = true;
        this.nUsuarioModified = true;
        this.fecHorActModified = true;
        this.optimistLockModified = true;
        this.nCombustibleModified = true;
        this.factorMermasModified = true;
        this.codCombInfOfModified = true;
        this.nombreCombInfOfModified = true;
        this.codConceptoSapModified = true;
        this.codMaterialSapModified = true;
        this.flagIntergrupoModified = true;
        this.idSecuencialElementosModified = true;
        this.codNaturalezaCosteModified = true;
        this.codElementoCosteModified = true;
        this.infTrimImportacionesModified = true;

    }

    /** Insert only modified fields
     * @param _connection the DataBase connection.
     * @return boolean resultCode.
     * @exception java.sql.SQLException.
     * @param _connection  Connection
     * @return boolean
     */
    public boolean insert(Connection _connection) throws java.sql.SQLException {
        // Initial capacities only; the buffers grow if the quoted names or placeholders need more
        // room.
        StringBuffer strColumns  = new StringBuffer(285);
        StringBuffer strValues  = new StringBuffer(45);
        // Separator written before each column and placeholder: a space before the first, then a
        // comma, which avoids a special case for the first entry.
        char cFirstTime = ' ';
        // Stamps the current time when the caller has not set FEC_HOR_ACT; setFecHorAct also marks
        // it modified, so FEC_HOR_ACT appears in every column list built here.
        if (!fecHorActModified) {
           this.setFecHorAct(new Date(System.currentTimeMillis()));
        }

        // Each block adds one column and one placeholder when that column is flagged. These blocks
        // must stay in the same order as the binding blocks in the try, because parameters are
        // bound by position through iIndex.
        if (nInfCombustiblesModified) {
           strColumns.append(cFirstTime);
           // Names are wrapped in double quotes, which standard SQL treats as exact,
           // case-sensitive identifiers, so they must keep their uppercase spelling.
           strColumns.append('"');
           strColumns.append("N_INF_COMBUSTIBLES");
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

        if (nCombustibleModified) {
           strColumns.append(cFirstTime);
           strColumns.append('"');
           strColumns.append("N_COMBUSTIBLE");
           strColumns.append('"');
           strValues.append(cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
        }

        if (factorMermasModified) {
           strColumns.append(cFirstTime);
           strColumns.append('"');
           strColumns.append("FACTOR_MERMAS");
           strColumns.append('"');
           strValues.append(cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
        }

        if (codCombInfOfModified) {
           strColumns.append(cFirstTime);
           strColumns.append('"');
           strColumns.append("COD_COMB_INF_OF");
           strColumns.append('"');
           strValues.append(cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
        }

        if (nombreCombInfOfModified) {
           strColumns.append(cFirstTime);
           strColumns.append('"');
           strColumns.append("NOMBRE_COMB_INF_OF");
           strColumns.append('"');
           strValues.append(cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
        }

        if (codConceptoSapModified) {
           strColumns.append(cFirstTime);
           strColumns.append('"');
           strColumns.append("COD_CONCEPTO_SAP");
           strColumns.append('"');
           strValues.append(cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
        }

        if (codMaterialSapModified) {
           strColumns.append(cFirstTime);
           strColumns.append('"');
           strColumns.append("COD_MATERIAL_SAP");
           strColumns.append('"');
           strValues.append(cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
        }

        if (flagIntergrupoModified) {
           strColumns.append(cFirstTime);
           strColumns.append('"');
           strColumns.append("FLAG_INTERGRUPO");
           strColumns.append('"');
           strValues.append(cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
        }

        if (idSecuencialElementosModified) {
           strColumns.append(cFirstTime);
           strColumns.append('"');
           strColumns.append("ID_SECUENCIAL_ELEMENTOS");
           strColumns.append('"');
           strValues.append(cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
        }

        if (codNaturalezaCosteModified) {
           strColumns.append(cFirstTime);
           strColumns.append('"');
           strColumns.append("COD_NATURALEZA_COSTE");
           strColumns.append('"');
           strValues.append(cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
        }

        if (codElementoCosteModified) {
           strColumns.append(cFirstTime);
           strColumns.append('"');
           strColumns.append("COD_ELEMENTO_COSTE");
           strColumns.append('"');
           strValues.append(cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
        }

        if (infTrimImportacionesModified) {
           strColumns.append(cFirstTime);
           strColumns.append('"');
           strColumns.append("INF_TRIM_IMPORTACIONES");
           strColumns.append('"');
           strValues.append(cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended last and regardless of its modified flag. Example: with only
        // N_INF_COMBUSTIBLES flagged, the lists become N_INF_COMBUSTIBLES, FEC_HOR_ACT and
        // OPTIMIST_LOCK with three placeholders.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 47 is the length of the fixed text around the two lists: 36 characters for the INSERT
        // INTO prefix with its opening parenthesis, 10 for the VALUES part and 1 for the closing
        // parenthesis.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENCMB_INF_COMBUSTIBLES(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        // Next placeholder position; it moves only inside flagged blocks, matching how
        // placeholders were appended above.
        int iIndex = 1 ;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (nInfCombustiblesModified) {
               // A modified null column is written as SQL NULL with a type for its kind: NUMERIC
               // for integers and flags, DOUBLE for FACTOR_MERMAS, DATE for FEC_HOR_ACT and
               // VARCHAR for text.
               if(nInfCombustiblesNull) {
                  ps.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  ps.setLong(iIndex, nInfCombustibles);
               }
               iIndex++;
            }

            if (nUsuarioModified) {
               if(nUsuarioNull) {
                  ps.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  ps.setLong(iIndex, nUsuario);
               }
               iIndex++;
            }

            if (fecHorActModified) {
               if(fecHorActNull) {
                  ps.setNull(iIndex, java.sql.Types.DATE);
               } else {
                  // The Date field is bound as a Timestamp built from its milliseconds, so the
                  // time of day from the stamp above reaches the database.
                  ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
               }
               iIndex++;
            }

            if (nCombustibleModified) {
               if(nCombustibleNull) {
                  ps.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  ps.setLong(iIndex, nCombustible);
               }
               iIndex++;
            }

            if (factorMermasModified) {
               if(factorMermasNull) {
                  ps.setNull(iIndex, java.sql.Types.DOUBLE);
               } else {
                  ps.setDouble(iIndex, factorMermas);
               }
               iIndex++;
            }

            if (codCombInfOfModified) {
               if(codCombInfOfNull) {
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  ps.setString(iIndex, codCombInfOf);
               }
               iIndex++;
            }

            if (nombreCombInfOfModified) {
               if(nombreCombInfOfNull) {
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  ps.setString(iIndex, nombreCombInfOf);
               }
               iIndex++;
            }

            if (codConceptoSapModified) {
               if(codConceptoSapNull) {
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  ps.setString(iIndex, codConceptoSap);
               }
               iIndex++;
            }

            if (codMaterialSapModified) {
               if(codMaterialSapNull) {
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  ps.setString(iIndex, codMaterialSap);
               }
               iIndex++;
            }

            // Booleans are written as 1 or 0, which loadResultSet reads back with getBoolean.
            if (flagIntergrupoModified) {
               if(flagIntergrupoNull) {
                  ps.setNull(iIndex, java.sql.Types.NUMERIC);
               } else if(flagIntergrupo) {
                  ps.setInt(iIndex, 1);
               } else {
                  ps.setInt(iIndex, 0);
               }
               iIndex++;
            }

            if (idSecuencialElementosModified) {
               if(idSecuencialElementosNull) {
                  ps.setNull(iIndex, java.sql.Types.NUMERIC);
               } else {
                  ps.setLong(iIndex, idSecuencialElementos);
               }
               iIndex++;
            }

            if (codNaturalezaCosteModified) {
               if(codNaturalezaCosteNull) {
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  ps.setString(iIndex, codNaturalezaCoste);
               }
               iIndex++;
            }

            if (codElementoCosteModified) {
               if(codElementoCosteNull) {
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
               } else {
                  ps.setString(iIndex, codElementoCoste);
               }
               iIndex++;
            }

            if (infTrimImportacionesModified) {
               if(infTrimImportacionesNull) {
                  ps.setNull(iIndex, java.sql.Types.NUMERIC);
               } else if(infTrimImportaciones) {
                  ps.setInt(iIndex, 1);
               } else {
                  ps.setInt(iIndex, 0);
               }
               iIndex++;
            }
            // After the flagged blocks iIndex points at the last placeholder, the one for
            // OPTIMIST_LOCK. The in-memory version is set to 1 before the statement runs, so it
            // already reads 1 if executeUpdate throws, while the modified flags are reset only
            // when execution completes.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);            ps.executeUpdate();
        } finally{
            if (ps != null) ps.close();
        }
        // Reached only when executeUpdate returned normally; the affected-row count is not
        // examined, so every call that gets here returns true.
        this.resetModifiedFlags();
        return true;
    }

    /** Insert all fields. It is the same that insert(Connection) but it
     * forces all fields inclusion.
     * @param _connection Connection
     * @return boolean
     */
    public boolean insertAll(Connection _connection) throws java.sql.SQLException {
        // Binds every column from its null flag and value, ignoring the modified flags. Unlike
        // insert, it does not stamp FEC_HOR_ACT, so a null date field is written as NULL.
        PreparedStatement ps = null;
        int iIndex = 1 ;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (nInfCombustiblesNull) {
              ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
              ps.setLong(iIndex, nInfCombustibles);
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
              ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (nCombustibleNull) {
              ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
              ps.setLong(iIndex, nCombustible);
            }
            iIndex++;
            if (factorMermasNull) {
              ps.setNull(iIndex, java.sql.Types.DOUBLE);
            } else {
              ps.setDouble(iIndex, factorMermas);
            }
            iIndex++;
            if (codCombInfOfNull) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
              ps.setString(iIndex, codCombInfOf);
            }
            iIndex++;
            if (nombreCombInfOfNull) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
              ps.setString(iIndex, nombreCombInfOf);
            }
            iIndex++;
            if (codConceptoSapNull) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
              ps.setString(iIndex, codConceptoSap);
            }
            iIndex++;
            if (codMaterialSapNull) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
              ps.setString(iIndex, codMaterialSap);
            }
            iIndex++;
            if (flagIntergrupoNull) {
              ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
              // Booleans become 1 or 0, as in insert.
              ps.setInt(iIndex, (flagIntergrupo == true) ? 1 : 0);
            }
            iIndex++;
            if (idSecuencialElementosNull) {
              ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
              ps.setLong(iIndex, idSecuencialElementos);
            }
            iIndex++;
            if (codNaturalezaCosteNull) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
              ps.setString(iIndex, codNaturalezaCoste);
            }
            iIndex++;
            if (codElementoCosteNull) {
              ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
              ps.setString(iIndex, codElementoCoste);
            }
            iIndex++;
            if (infTrimImportacionesNull) {
              ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
              ps.setInt(iIndex, (infTrimImportaciones == true) ? 1 : 0);
            }
            iIndex++;
            // Fifteenth placeholder: the version, always 1 for a new row, mirrored in the object
            // before execution.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);            ps.executeUpdate();
        } finally{
            if (ps != null) ps.close();
        }
        this.resetModifiedFlags();
        return true;
    }

    /** Update only modified fields
     * @param _connection the DataBase connection.
     * @return boolean resultCode.
     * @exception java.sql.SQLException.
     * @param _connection  Connection
     * @return boolean
     */
    public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException  {
        // Initial capacity only; the buffer grows as flagged columns are appended.
        StringBuffer strSet = new StringBuffer(315);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Starting value for the new version; it is recomputed inside the try before being bound.
        long lNextOptimistLock = 1;
       // As in insert, an update without an explicit FEC_HOR_ACT stamps the current time, so
       // FEC_HOR_ACT is always in the SET list and hasColumnToUpdate ends up true.
       if (!this.fecHorActModified) {
            this.setFecHorAct(new Date(System.currentTimeMillis()));
        }
       // Each block adds one column=? pair when that column is flagged; the order must match the
       // binding blocks inside the try, since binding is positional.
       if (this.nInfCombustiblesModified) {
            strSet.append(cFirstTime);
            strSet.append("N_INF_COMBUSTIBLES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.nUsuarioModified) {
            strSet.append(cFirstTime);
            strSet.append("N_USUARIO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.nCombustibleModified) {
            strSet.append(cFirstTime);
            strSet.append("N_COMBUSTIBLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.factorMermasModified) {
            strSet.append(cFirstTime);
            strSet.append("FACTOR_MERMAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.codCombInfOfModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_COMB_INF_OF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.nombreCombInfOfModified) {
            strSet.append(cFirstTime);
            strSet.append("NOMBRE_COMB_INF_OF");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.codConceptoSapModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CONCEPTO_SAP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.codMaterialSapModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_MATERIAL_SAP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.flagIntergrupoModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_INTERGRUPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.idSecuencialElementosModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.codNaturalezaCosteModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_NATURALEZA_COSTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.codElementoCosteModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ELEMENTO_COSTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

       if (this.infTrimImportacionesModified) {
            strSet.append(cFirstTime);
            strSet.append("INF_TRIM_IMPORTACIONES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            // OPTIMIST_LOCK is always set, after the flagged columns, so its placeholder follows
            // theirs.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");
        if (hasColumnToUpdate) {
            // 82 is the length of the fixed text: 35 characters for the UPDATE prefix and 47 for
            // the WHERE clause.
            StringBuffer strSentence = new StringBuffer(82 + strSet.length());
            strSentence.append("UPDATE CENCMB_INF_COMBUSTIBLES SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE N_INF_COMBUSTIBLES=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (nInfCombustiblesModified) {
                   if(nInfCombustiblesNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                   } else {
                     psUpdate.setLong(iIndex, nInfCombustibles);
                   }
                   iIndex++;
                }

                if (nUsuarioModified) {
                   if(nUsuarioNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                   } else {
                     psUpdate.setLong(iIndex, nUsuario);
                   }
                   iIndex++;
                }

                if (fecHorActModified) {
                   if(fecHorActNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.DATE);
                   } else {
                     psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                   }
                   iIndex++;
                }

                if (nCombustibleModified) {
                   if(nCombustibleNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                   } else {
                     psUpdate.setLong(iIndex, nCombustible);
                   }
                   iIndex++;
                }

                if (factorMermasModified) {
                   if(factorMermasNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
                   } else {
                     psUpdate.setDouble(iIndex, factorMermas);
                   }
                   iIndex++;
                }

                if (codCombInfOfModified) {
                   if(codCombInfOfNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                   } else {
                     psUpdate.setString(iIndex, codCombInfOf);
                   }
                   iIndex++;
                }

                if (nombreCombInfOfModified) {
                   if(nombreCombInfOfNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                   } else {
                     psUpdate.setString(iIndex, nombreCombInfOf);
                   }
                   iIndex++;
                }

                if (codConceptoSapModified) {
                   if(codConceptoSapNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                   } else {
                     psUpdate.setString(iIndex, codConceptoSap);
                   }
                   iIndex++;
                }

                if (codMaterialSapModified) {
                   if(codMaterialSapNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                   } else {
                     psUpdate.setString(iIndex, codMaterialSap);
                   }
                   iIndex++;
                }

                if (flagIntergrupoModified) {
                   if(flagIntergrupoNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                   } else if(flagIntergrupo) {
                     psUpdate.setInt(iIndex, 1);
                   } else {
                     psUpdate.setInt(iIndex, 0);
                   }
                   iIndex++;
                }

                if (idSecuencialElementosModified) {
                   if(idSecuencialElementosNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                   } else {
                     psUpdate.setLong(iIndex, idSecuencialElementos);
                   }
                   iIndex++;
                }

                if (codNaturalezaCosteModified) {
                   if(codNaturalezaCosteNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                   } else {
                     psUpdate.setString(iIndex, codNaturalezaCoste);
                   }
                   iIndex++;
                }

                if (codElementoCosteModified) {
                   if(codElementoCosteNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                   } else {
                     psUpdate.setString(iIndex, codElementoCoste);
                   }
                   iIndex++;
                }

                if (infTrimImportacionesModified) {
                   if(infTrimImportacionesNull) {
                     psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                   } else if(infTrimImportaciones) {
                     psUpdate.setInt(iIndex, 1);
                   } else {
                     psUpdate.setInt(iIndex, 0);
                   }
                   iIndex++;
                }
                // The version cycles through 1 to 99: a row at version 5 is written as 6, and one
                // at version 99 wraps back to 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                }
                else {
                    lNextOptimistLock = 1;
                }
                // The last three placeholders are, in order, the new version in SET, the key in
                // WHERE and, in WHERE, the version this object was loaded or last saved with.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex ++;
                psUpdate.setLong(iIndex, nInfCombustibles);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this version, for example because
                // another writer advanced the version after this object was read; that case raises
                // the exception instead of returning false.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INF_COMBUSTIBLES");
                }
            } finally{
                if (psUpdate != null) psUpdate.close();
            }
           // Runs only after the statement matched a row, because the exception leaves the method
           // before this point; the object then holds the version now stored in the row, ready for
           // the next update or delete.
           this.setOptimistLock(lNextOptimistLock);

           this.resetModifiedFlags();
        }
        return true;
    }

    /** Delete row.
     * @param _connection the DataBase connection.
     * @return boolean resultCode.
     * @exception java.sql.SQLException.
     * @param _connection  Connection
     */
    public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Both values come from this object, so it must hold the row's current version as left
            // by loadResultSet, insert or update; otherwise no row matches and the exception is
            // thrown.
            ps.setLong(iIndex, nInfCombustibles);
            iIndex ++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INF_COMBUSTIBLES");
            }
        } finally{
            if (ps != null) ps.close();
        }
        // After the row is gone every column is marked pending, so insert would write the whole
        // object again.
        this.setModifiedFlags();
        return true;
    }

    /** Read row.
     * @param _nInfCombustibles the key value N_INF_COMBUSTIBLES.
     * @param _connection the DataBase connection.
     * @return CencmbInfCombustibles object.
     * @exception java.sql.SQLException.
     */
    public static CencmbInfCombustibles read(Connection _connection, long _nInfCombustibles)
                                         throws java.sql.SQLException {
        // Returns a loaded object when the key exists and null when it does not; only the first
        // row of the result is read.
        CencmbInfCombustibles refCencmbInfCombustibles = new CencmbInfCombustibles();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _nInfCombustibles);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()){
            refCencmbInfCombustibles.loadResultSet(rs);
        } else {
            refCencmbInfCombustibles = null;
        }
        ps.close();
        return refCencmbInfCombustibles;
    }

    /** loadResultSet
     * @param _rs the ResultSet
     * @exception java.sql.SQLException.
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        // Each wasNull reports on the getter called just before it, so every getter must stay
        // immediately followed by its own wasNull. Primitive getters return 0 or false for SQL
        // NULL, which is why the null flags are kept.
        this.nInfCombustibles = _rs.getLong("N_INF_COMBUSTIBLES");
        this.nInfCombustiblesNull = _rs.wasNull();
        this.nUsuario = _rs.getLong("N_USUARIO");
        this.nUsuarioNull = _rs.wasNull();
        // When the date is present the column is read twice and wasNull below reports on the
        // second read; the value is rebuilt as a new Date from its milliseconds.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.nCombustible = _rs.getLong("N_COMBUSTIBLE");
        this.nCombustibleNull = _rs.wasNull();
        this.factorMermas = _rs.getDouble("FACTOR_MERMAS");
        this.factorMermasNull = _rs.wasNull();
        this.codCombInfOf = _rs.getString("COD_COMB_INF_OF");
        this.codCombInfOfNull = _rs.wasNull();
        this.nombreCombInfOf = _rs.getString("NOMBRE_COMB_INF_OF");
        this.nombreCombInfOfNull = _rs.wasNull();
        this.codConceptoSap = _rs.getString("COD_CONCEPTO_SAP");
        this.codConceptoSapNull = _rs.wasNull();
        this.codMaterialSap = _rs.getString("COD_MATERIAL_SAP");
        this.codMaterialSapNull = _rs.wasNull();
        // getBoolean maps the stored 1 to true and 0 to false.
        this.flagIntergrupo = _rs.getBoolean("FLAG_INTERGRUPO");
        this.flagIntergrupoNull = _rs.wasNull();
        this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        this.idSecuencialElementosNull = _rs.wasNull();
        this.codNaturalezaCoste = _rs.getString("COD_NATURALEZA_COSTE");
        this.codNaturalezaCosteNull = _rs.wasNull();
        this.codElementoCoste = _rs.getString("COD_ELEMENTO_COSTE");
        this.codElementoCosteNull = _rs.wasNull();
        this.infTrimImportaciones = _rs.getBoolean("INF_TRIM_IMPORTACIONES");
        this.infTrimImportacionesNull = _rs.wasNull();

        // A loaded object has no pending changes, so an update right after loading writes only the
        // stamped FEC_HOR_ACT and the new version unless setters are called.
        this.resetModifiedFlags();
    }

    /** Search rows.
     * @param _where the WHERE sentence of the SQL Query.(may be NULL or empty)
     * @param _sort the ORDER BY sentence of the SQL Query.(may be NULL or empty)
     * @param _connection  Connection to the DataBase.
     * @exception java.sql.SQLException.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
                                throws java.sql.SQLException {
        // _where and _sort are appended as raw SQL text after WHERE and ORDER BY, and a null or
        // blank value drops that clause. Example: _where N_COMBUSTIBLE=3 with no sort gives SELECT
        // * FROM CENCMB_INF_COMBUSTIBLES WHERE N_COMBUSTIBLE=3.
        String query = "SELECT * FROM CENCMB_INF_COMBUSTIBLES ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // Every matching row is loaded into memory before the result set and statement are closed;
        // no match gives an empty Vector.
        Vector myCencmbInfCombustibleses = new Vector();
        while (ls_rs.next()) {
            CencmbInfCombustibles myCencmbInfCombustibles = new CencmbInfCombustibles();
            myCencmbInfCombustibles.loadResultSet(ls_rs);
            myCencmbInfCombustibleses.addElement(myCencmbInfCombustibles);
        }
        ls_rs.close();
        myStatement.close();
        return myCencmbInfCombustibleses;
    }

    /** Search rows.
     * @param _where the WHERE sentence of the SQL Query.(may be NULL or empty)
     * @param _sort the ORDER BY sentence of the SQL Query.(may be NULL or empty)
     * @param _connection  Connection to the DataBase.
     * @exception java.sql.SQLException.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
                                throws java.sql.SQLException {
        String query = "SELECT * FROM CENCMB_INF_COMBUSTIBLES ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }
        // The statement stays open and is handed, through its result set, to the iterator; the
        // caller must call close on the iterator, which closes the statement.
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCencmbInfCombustibleses = new CencmbInfCombustibles.SQLIterator(ls_rs);
        return itCencmbInfCombustibleses;
    }

    /** Get the number of rows satisfying the criteria.
     * @param _where the WHERE sentencse of the SQL Query.(may be NULL or empty)
     * @param _connection Connection to the DataBase.
     * @return a long value with the record count.
     * @exception java.sql.SQLException.
     */
    public static long countByCriteria(Connection _connection, String _where)
                                throws java.sql.SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_INF_COMBUSTIBLES ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) returns exactly one row even when nothing matches, so the single next call
        // finds it; no match gives 0.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /** Get the calculated sum of rows satisfying the criteria.
     * @param _connection Connection to the DataBase.
     * @param _where the WHERE sentencse of the SQL Query.(may be NULL or empty)
     * @param _columnName the column name that is to perform the sum.
     * @return a double result.
     * @exception java.sql.SQLException.
     */
        private static double sumByCriteria(Connection _connection, String _where, String _columnName)
                                            throws java.sql.SQLException {
            // _columnName is placed into the SQL as text; the sum methods of this class pass fixed
            // column names.
            String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_INF_COMBUSTIBLES ";

            if (_where != null && _where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }

            java.sql.Statement myStatement = _connection.createStatement();
            java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
            ls_rs.next();
            // SUM over no matching rows yields SQL NULL, which getDouble returns as 0.0, so an
            // empty match and a true zero look the same.
            double ld_sumatory = ls_rs.getDouble("SUMATORY");
            ls_rs.close();
            myStatement.close();
            return ld_sumatory;
        }

    /** Get the calculated value of _function to rows satisfying the criteria.
     * @param _connection Connection to the DataBase.
     * @param _where the WHERE sentencse of the SQL Query.(may be NULL or empty)
     * @param _columnName the column name that is to perform the function over.
     * @param _function the function name.
     * @return the result.
     * @exception java.sql.SQLException.
     */
        private static Object functionByCriteria(Connection _connection, String _where,
                                            String _columnName, String _function)
                                            throws java.sql.SQLException {
            // _function is placed before the column as text, so MAX over FACTOR_MERMAS becomes
            // SELECT MAX(FACTOR_MERMAS) AS CALCULATION FROM CENCMB_INF_COMBUSTIBLES.
            String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_INF_COMBUSTIBLES ";

            if (_where != null && _where.trim().length() > 0) {
                query += "WHERE " + _where + " ";
            }

            java.sql.Statement myStatement = _connection.createStatement();
            java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
            Object obj_result = null;

            // An aggregate query returns one row; when the aggregate is SQL NULL, as for MAX over
            // no rows, getObject gives null and the method returns null.
            if(ls_rs.next()) {
               obj_result = ls_rs.getObject("CALCULATION");
               //converts BigDecimal to Double and Timestamp to Date
               if(obj_result instanceof BigDecimal) {
                  // Numeric results that arrive as BigDecimal are returned as Double, and
                  // timestamps as java.sql.Date; other types pass through unchanged.
                  obj_result = new Double(((BigDecimal) obj_result).doubleValue());
               } else if(obj_result instanceof java.sql.Timestamp) {
                  obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
               }
            }

            ls_rs.close();
            myStatement.close();
            return obj_result;
        }

    /** Get the max value of a column satisfying the criteria.
     * @param _connection Connection to the DataBase.
     * @param _where the WHERE sentencse of the SQL Query.(may be NULL or empty)
     * @param _columnName the column name.
     * @return the maximun value, or null if there is none.
     * @exception java.sql.SQLException.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
                                       throws java.sql.SQLException {
        // Delegates with MAX; result types follow the conversions in functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /** Get the min value of a column satisfying the criteria.
     * @param _connection Connection to the DataBase.
     * @param _where the WHERE sentencse of the SQL Query.(may be NULL or empty)
     * @param _columnName the column name.
     * @return the minimun value, or null if there is none.
     * @exception java.sql.SQLException.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
                                       throws java.sql.SQLException {
        // Delegates with MIN; result types follow the conversions in functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /** New id.
     * @param _connection the DataBase connection.
     * @exception java.sql.SQLException.
     */
    public void newId(Connection _connection) throws java.sql.SQLException {
        // Takes the next value of the CENCMB_SEQ_INF_COMBUSTIBLES sequence from the shared default
        // generator, passing the class name and the given connection, and stores it through
        // setNInfCombustibles, so the key becomes non-null and marked for writing.
        setNInfCombustibles(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_INF_COMBUSTIBLES", this.getClass().getName(), _connection));
    }

    /** New id.
     * @exception java.sql.SQLException.
     */
    public void newId() throws java.sql.SQLException {
        // Borrows a pooled connection only for the sequence call and returns it in finally, so it
        // goes back to the pool even if newId(Connection) throws.
        Pool refPool = Pool.getInstance();
        java.sql.Connection conn = null;

        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally{
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Iterates over a result set, loading one entity per row.
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Result set owned by this iterator, left on the next row to return while ne is true.
         */
        java.sql.ResultSet rs;
        /**
         * True when the cursor sits on a row that has not been returned yet.
         */
        boolean ne;

        public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
            this.rs = _rs;
            // Moves to the first row at construction, so hasNext can answer without moving the
            // cursor.
            this.ne = this.rs.next();
        }

        public boolean hasNext() throws java.sql.SQLException {
            return this.ne;
        }

        public Object next() throws java.sql.SQLException {
            if (hasNext()){
                CencmbInfCombustibles myCencmbInfCombustibles = new CencmbInfCombustibles();
                // Loads the current row before advancing, then records whether another row
                // follows; calling next when none remains throws NoSuchElementException.
                myCencmbInfCombustibles.loadResultSet(rs);
                this.ne = this.rs.next();
                return myCencmbInfCombustibles;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws java.sql.SQLException {
            // Closes the statement that searchIterator left open, then the result set.
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}

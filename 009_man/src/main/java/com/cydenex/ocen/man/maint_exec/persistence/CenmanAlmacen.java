/*
 * Maps one row of table CENMAN_ALMACEN onto an object that keeps three things for each column: its
 * value, a null flag and a modified flag. Setters change the value and raise both flags. insert
 * and update then build their SQL from the modified columns only, bind values in the same column
 * order, and clear the flags once the statement has run; insertAll writes every column through a
 * fixed statement. OPTIMIST_LOCK carries a version number: inserts store 1, update moves it
 * forward while matching the old value in its WHERE clause, and delete matches it too. Static
 * read, search, searchIterator and the aggregate helpers fill objects through loadResultSet, and
 * newId draws the primary key from a sequence generator.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds one row in memory. A fresh instance has every null flag true and every modified flag
 * false, so it represents an all-NULL row that nothing has yet asked to write.
 */
public class CenmanAlmacen {
     //CODIGO

    private String codigo;
    /**
     * Starts true, so isNullCodigo reports null until a setter or loadResultSet stores a non-null
     * value; insertAll binds SQL NULL for any column still flagged this way.
     */
    private boolean codigoNull = true;
    /**
     * Decides whether insert and update include CODIGO at all. An unflagged column is left out of
     * the generated statement, so the database default or the current stored value stays in place.
     */
    private boolean codigoModified = false;    

     //DESCRIPCION

    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;    

     //OPTIMIST_LOCK

    private long optimistLock;
    /**
     * For a primitive column the null flag is the only way to tell SQL NULL apart from 0, because
     * the long field itself can't hold null.
     */
    private boolean optimistLockNull = true;
    /**
     * Raised by setOptimistLock, but insert and update bind OPTIMIST_LOCK whether or not this flag
     * is set, so it has no effect on which columns they write.
     */
    private boolean optimistLockModified = false;    

     //CREATE_DATE

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;    

     //UPDATE_DATE

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;    

     //UPDATE_PROGRAM

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;    

     //UPDATE_USER

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;    

     //(PK)ID_ALMACEN

    private long idAlmacen;
    /**
     * The row key used in the WHERE clause of update, delete and read. Update and delete bind the
     * long field directly, so after setNullIdAlmacen they match ID_ALMACEN=0.
     */
    private boolean idAlmacenNull = true;
    private boolean idAlmacenModified = false;    

     //ZONA

    private String zona;
    private boolean zonaNull = true;
    private boolean zonaModified = false;    

     //COD_AREA

    private String codArea;
    private boolean codAreaNull = true;
    private boolean codAreaModified = false;    

     //COD_DIVISA

    private String codDivisa;
    private boolean codDivisaNull = true;
    private boolean codDivisaModified = false;    

     //METODO_CALC_CEP

    private String metodoCalcCep;
    private boolean metodoCalcCepNull = true;
    private boolean metodoCalcCepModified = false;    

     //METODO_CALC_VAL

    private String metodoCalcVal;
    private boolean metodoCalcValNull = true;
    private boolean metodoCalcValModified = false;    

     //DATO1

    private double dato1;
    private boolean dato1Null = true;
    private boolean dato1Modified = false;    

     //DATO2

    private double dato2;
    private boolean dato2Null = true;
    private boolean dato2Modified = false;    

     //DATO3

    private double dato3;
    private boolean dato3Null = true;
    private boolean dato3Modified = false;    

     //DATO4

    private double dato4;
    private boolean dato4Null = true;
    private boolean dato4Modified = false;    

     //DATO5

    private double dato5;
    private boolean dato5Null = true;
    private boolean dato5Modified = false;    

     //DATO6

    private double dato6;
    private boolean dato6Null = true;
    private boolean dato6Modified = false;    

     //DATO7

    private double dato7;
    private boolean dato7Null = true;
    private boolean dato7Modified = false;    

     //DATO8

    private double dato8;
    private boolean dato8Null = true;
    private boolean dato8Modified = false;    

     //DATO9

    private String dato9;
    private boolean dato9Null = true;
    private boolean dato9Modified = false;    

     //DATO10

    private String dato10;
    private boolean dato10Null = true;
    private boolean dato10Modified = false;    

     //DATO11

    private String dato11;
    private boolean dato11Null = true;
    private boolean dato11Modified = false;    

     //DATO12

    private String dato12;
    private boolean dato12Null = true;
    private boolean dato12Modified = false;    

     //COD_ESTADO

    private boolean codEstado;
    /**
     * COD_ESTADO is kept in memory as a boolean but written as the number 1 or 0, and bound as
     * NUMERIC NULL when this flag is set.
     */
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;    

     //COD_CENTRO

    private String codCentro;
    private boolean codCentroNull = true;
    private boolean codCentroModified = false;    

     //LATITUD

    private String latitud;
    private boolean latitudNull = true;
    private boolean latitudModified = false;    

     //LONGITUD

    private String longitud;
    private boolean longitudNull = true;
    private boolean longitudModified = false;    

     //TIPO_COORDENADAS

    private String tipoCoordenadas;
    private boolean tipoCoordenadasNull = true;
    private boolean tipoCoordenadasModified = false;    

     //COD_TIPO_ALMACEN

    private String codTipoAlmacen;
    private boolean codTipoAlmacenNull = true;
    private boolean codTipoAlmacenModified = false;    

    /**
     * Lists all 31 columns with OPTIMIST_LOCK last. insertAll binds its parameters in exactly this
     * order, so adding or moving a column here needs the same change in insertAll.
     */
    private static final String SQL_INSERT_ALL    =
                  "INSERT INTO CENMAN_ALMACEN(CODIGO,DESCRIPCION,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_ALMACEN,ZONA,COD_AREA,COD_DIVISA,METODO_CALC_CEP,METODO_CALC_VAL,DATO1,DATO2,DATO3,DATO4,DATO5,DATO6,DATO7,DATO8,DATO9,DATO10,DATO11,DATO12,COD_ESTADO,COD_CENTRO,LATITUD,LONGITUD,TIPO_COORDENADAS,COD_TIPO_ALMACEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the version in memory match the stored row, so a row
     * changed by someone else since it was read is left alone.
     */
    private static final String SQL_DELETE        =
                  "DELETE FROM CENMAN_ALMACEN WHERE ID_ALMACEN=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column by key; loadResultSet reads the result back by column name, so the
     * column order returned doesn't matter.
     */
    private static final String SQL_READ          =
                  "SELECT * FROM CENMAN_ALMACEN WHERE ID_ALMACEN=?";
    // GETTERS AND SETTERS FUNCTIONS
   

    // CODIGO
    public String getCodigo() {
          // Callers never get null from this getter: an unset value and the four-character text
          // "null" both come back as "". Use isNullCodigo to find out whether the column really is
          // NULL.
          if (codigo == null) {
              return "";
          } else {
              if (codigo.equals("null")) {
                  return "";
              }
              return codigo;
          }
    }

    /**
     * Stores the argument as given and marks the column for the next insert or update.
     */
    public void setCodigo(String _codigo) {
        codigo = _codigo;
        codigoModified = true;
        // The flag is derived from the argument, so setCodigo(null) leaves the object in the same
        // state as setNullCodigo.
        codigoNull = (codigo == null);

    }

    /**
     * Marks the column as modified, so a following update writes NULL into it instead of leaving
     * it out.
     */
    public void setNullCodigo() {
        codigo = null;
        codigoModified = true;
        codigoNull = true;
    }

    /**
     * Reports the null flag rather than testing the field, so it stays true after loadResultSet
     * read a NULL column.
     */
    public boolean isNullCodigo() {
        return codigoNull;
    }

    
    // DESCRIPCION
    public String getDescripcion() {
          // Same rule as the other text getters: both null and the literal text "null" are
          // returned as "".
          if (descripcion == null) {
              return "";
          } else {
              if (descripcion.equals("null")) {
                  return "";
              }
              return descripcion;
          }
    }

    /**
     * Marks DESCRIPCION for writing; a null argument sets the null flag, so insert binds SQL NULL.
     */
    public void setDescripcion(String _descripcion) {
        descripcion = _descripcion;
        descripcionModified = true;
        descripcionNull = (descripcion == null);

    }

    /**
     * Clears the value and forces DESCRIPCION into the next insert or update as NULL.
     */
    public void setNullDescripcion() {
        descripcion = null;
        descripcionModified = true;
        descripcionNull = true;
    }

    public boolean isNullDescripcion() {
        return descripcionNull;
    }

    
    // OPTIMIST_LOCK
    public long getOptimistLock() {
        // Returns 0 when the column is null; isNullOptimistLock tells the two apart.
        return optimistLock;
    }

    /**
     * Besides being public, this is called by insert, insertAll and update to record the version
     * stored in the database, so the next update or delete matches it.
     */
    public void setOptimistLock(long _optimistLock) {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * Resets the value to 0. Update still binds this 0 in its WHERE clause, so it matches only a
     * row whose stored version is 0.
     */
    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * Sums OPTIMIST_LOCK over the rows selected by _where, which is appended after WHERE as raw
     * SQL text; a null or blank _where sums the whole table.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    
    // CREATE_DATE
    public Date getCreateDate() {
          // Unlike the text getters, this returns the stored Date itself and may return null.
          return createDate;
    }

    public void setCreateDate(Date _createDate) {
        // Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it,
        // and computes the null flag from that helper's result rather than from the argument.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);

    }

    /**
     * Stores the Date exactly as given, without the helper step that setCreateDate applies.
     */
    public void setCreateDateExtended(Date _createDate) {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);

    }

    public void setNullCreateDate() {
        createDate = null;
        createDateModified = true;
        createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return createDateNull;
    }

    
    // UPDATE_DATE
    public Date getUpdateDate() {
          // Returns the field directly, so the result is null whenever the column is null.
          return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        // Unlike setCreateDate, this stores the argument unchanged, which makes it behave the same
        // as setUpdateDateExtended.
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);

    }

    /**
     * Same effect as setUpdateDate: the Date is kept as given and the column is marked for
     * writing.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);

    }

    /**
     * Forces UPDATE_DATE to be written as NULL on the next insert or update.
     */
    public void setNullUpdateDate() {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return updateDateNull;
    }

    
    // UPDATE_PROGRAM
    public String getUpdateProgram() {
          // Returns "" for both a null value and the text "null"; isNullUpdateProgram gives the
          // real null state.
          if (updateProgram == null) {
              return "";
          } else {
              if (updateProgram.equals("null")) {
                  return "";
              }
              return updateProgram;
          }
    }

    /**
     * Marks UPDATE_PROGRAM for writing; passing null is the same as calling setNullUpdateProgram.
     */
    public void setUpdateProgram(String _updateProgram) {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);

    }

    public void setNullUpdateProgram() {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }

    
    // UPDATE_USER
    public String getUpdateUser() {
          // Same empty-string rule as the other text getters.
          if (updateUser == null) {
              return "";
          } else {
              if (updateUser.equals("null")) {
                  return "";
              }
              return updateUser;
          }
    }

    /**
     * Marks UPDATE_USER for writing and derives its null flag from the argument.
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);

    }

    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return updateUserNull;
    }

    
    // ID_ALMACEN
    public long getIdAlmacen() {
        // Returns 0 when the key is null; newId or setIdAlmacen must run before insert if the row
        // needs a key.
        return idAlmacen;
    }

    /**
     * Marks ID_ALMACEN for insert. Update also puts it in the SET list when this flag is raised,
     * and binds the same field value in the WHERE clause.
     */
    public void setIdAlmacen(long _idAlmacen) {
        idAlmacen = _idAlmacen;
        idAlmacenModified = true;
        idAlmacenNull = false;
    }

    /**
     * Sets the key to 0 and flags it null, so insert writes NULL into ID_ALMACEN.
     */
    public void setNullIdAlmacen() {
        idAlmacen = 0;
        idAlmacenModified = true;
        idAlmacenNull = true;
    }

    /**
     * Sums ID_ALMACEN over the rows matching the raw _where text.
     */
    public static double sumIdAlmacen(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "ID_ALMACEN");
    }
    public boolean isNullIdAlmacen() {
        return idAlmacenNull;
    }

    
    // ZONA
    public String getZona() {
          // Returns "" for a null value or the text "null", never null itself.
          if (zona == null) {
              return "";
          } else {
              if (zona.equals("null")) {
                  return "";
              }
              return zona;
          }
    }

    /**
     * Marks ZONA for writing; null input sets the null flag.
     */
    public void setZona(String _zona) {
        zona = _zona;
        zonaModified = true;
        zonaNull = (zona == null);

    }

    public void setNullZona() {
        zona = null;
        zonaModified = true;
        zonaNull = true;
    }

    public boolean isNullZona() {
        return zonaNull;
    }

    
    // COD_AREA
    public String getCodArea() {
          // Same empty-string rule as the other text getters.
          if (codArea == null) {
              return "";
          } else {
              if (codArea.equals("null")) {
                  return "";
              }
              return codArea;
          }
    }

    /**
     * Marks COD_AREA for the next insert or update.
     */
    public void setCodArea(String _codArea) {
        codArea = _codArea;
        codAreaModified = true;
        codAreaNull = (codArea == null);

    }

    public void setNullCodArea() {
        codArea = null;
        codAreaModified = true;
        codAreaNull = true;
    }

    public boolean isNullCodArea() {
        return codAreaNull;
    }

    
    // COD_DIVISA
    public String getCodDivisa() {
          // Returns "" when the value is null or the text "null".
          if (codDivisa == null) {
              return "";
          } else {
              if (codDivisa.equals("null")) {
                  return "";
              }
              return codDivisa;
          }
    }

    /**
     * Marks COD_DIVISA for writing; the null flag follows the argument.
     */
    public void setCodDivisa(String _codDivisa) {
        codDivisa = _codDivisa;
        codDivisaModified = true;
        codDivisaNull = (codDivisa == null);

    }

    public void setNullCodDivisa() {
        codDivisa = null;
        codDivisaModified = true;
        codDivisaNull = true;
    }

    public boolean isNullCodDivisa() {
        return codDivisaNull;
    }

    
    // METODO_CALC_CEP
    public String getMetodoCalcCep() {
          // Same empty-string rule as the other text getters.
          if (metodoCalcCep == null) {
              return "";
          } else {
              if (metodoCalcCep.equals("null")) {
                  return "";
              }
              return metodoCalcCep;
          }
    }

    /**
     * Marks METODO_CALC_CEP for the next write.
     */
    public void setMetodoCalcCep(String _metodoCalcCep) {
        metodoCalcCep = _metodoCalcCep;
        metodoCalcCepModified = true;
        metodoCalcCepNull = (metodoCalcCep == null);

    }

    public void setNullMetodoCalcCep() {
        metodoCalcCep = null;
        metodoCalcCepModified = true;
        metodoCalcCepNull = true;
    }

    public boolean isNullMetodoCalcCep() {
        return metodoCalcCepNull;
    }

    
    // METODO_CALC_VAL
    public String getMetodoCalcVal() {
          // Returns "" for a null value or the text "null".
          if (metodoCalcVal == null) {
              return "";
          } else {
              if (metodoCalcVal.equals("null")) {
                  return "";
              }
              return metodoCalcVal;
          }
    }

    /**
     * Marks METODO_CALC_VAL for the next write.
     */
    public void setMetodoCalcVal(String _metodoCalcVal) {
        metodoCalcVal = _metodoCalcVal;
        metodoCalcValModified = true;
        metodoCalcValNull = (metodoCalcVal == null);

    }

    public void setNullMetodoCalcVal() {
        metodoCalcVal = null;
        metodoCalcValModified = true;
        metodoCalcValNull = true;
    }

    public boolean isNullMetodoCalcVal() {
        return metodoCalcValNull;
    }

    
    // DATO1
    public double getDato1() {
        // Returns 0.0 when DATO1 is NULL, so a stored zero and a missing value look alike here;
        // check isNullDato1.
        return dato1;
    }

    /**
     * Any double, including 0.0, counts as non-null once set this way.
     */
    public void setDato1(double _dato1) {
        dato1 = _dato1;
        dato1Modified = true;
        dato1Null = false;
    }

    /**
     * Resets to 0.0 and flags null, so insert and update bind a DOUBLE NULL.
     */
    public void setNullDato1() {
        dato1 = 0.0;
        dato1Modified = true;
        dato1Null = true;
    }

    /**
     * Sums DATO1 over the rows matching the raw _where text; when no rows match, SQL SUM yields
     * NULL, which JDBC getDouble returns as 0.0.
     */
    public static double sumDato1(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "DATO1");
    }
    public boolean isNullDato1() {
        return dato1Null;
    }

    
    // DATO2
    public double getDato2() {
        // Returns 0.0 for a NULL column; isNullDato2 distinguishes.
        return dato2;
    }

    /**
     * Marks DATO2 non-null and modified.
     */
    public void setDato2(double _dato2) {
        dato2 = _dato2;
        dato2Modified = true;
        dato2Null = false;
    }

    public void setNullDato2() {
        dato2 = 0.0;
        dato2Modified = true;
        dato2Null = true;
    }

    /**
     * Sums DATO2 through sumByCriteria.
     */
    public static double sumDato2(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "DATO2");
    }
    public boolean isNullDato2() {
        return dato2Null;
    }

    
    // DATO3
    public double getDato3() {
        // Returns 0.0 for a NULL column; isNullDato3 distinguishes.
        return dato3;
    }

    /**
     * Marks DATO3 non-null and modified.
     */
    public void setDato3(double _dato3) {
        dato3 = _dato3;
        dato3Modified = true;
        dato3Null = false;
    }

    public void setNullDato3() {
        dato3 = 0.0;
        dato3Modified = true;
        dato3Null = true;
    }

    /**
     * Sums DATO3 through sumByCriteria.
     */
    public static double sumDato3(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "DATO3");
    }
    public boolean isNullDato3() {
        return dato3Null;
    }

    
    // DATO4
    public double getDato4() {
        // Returns 0.0 for a NULL column; isNullDato4 distinguishes.
        return dato4;
    }

    /**
     * Marks DATO4 non-null and modified.
     */
    public void setDato4(double _dato4) {
        dato4 = _dato4;
        dato4Modified = true;
        dato4Null = false;
    }

    public void setNullDato4() {
        dato4 = 0.0;
        dato4Modified = true;
        dato4Null = true;
    }

    /**
     * Sums DATO4 through sumByCriteria.
     */
    public static double sumDato4(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "DATO4");
    }
    public boolean isNullDato4() {
        return dato4Null;
    }

    
    // DATO5
    public double getDato5() {
        // Returns 0.0 for a NULL column; isNullDato5 distinguishes.
        return dato5;
    }

    /**
     * Marks DATO5 non-null and modified.
     */
    public void setDato5(double _dato5) {
        dato5 = _dato5;
        dato5Modified = true;
        dato5Null = false;
    }

    public void setNullDato5() {
        dato5 = 0.0;
        dato5Modified = true;
        dato5Null = true;
    }

    /**
     * Sums DATO5 through sumByCriteria.
     */
    public static double sumDato5(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "DATO5");
    }
    public boolean isNullDato5() {
        return dato5Null;
    }

    
    // DATO6
    public double getDato6() {
        // Returns 0.0 for a NULL column; isNullDato6 distinguishes.
        return dato6;
    }

    /**
     * Marks DATO6 non-null and modified.
     */
    public void setDato6(double _dato6) {
        dato6 = _dato6;
        dato6Modified = true;
        dato6Null = false;
    }

    public void setNullDato6() {
        dato6 = 0.0;
        dato6Modified = true;
        dato6Null = true;
    }

    /**
     * Sums DATO6 through sumByCriteria.
     */
    public static double sumDato6(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "DATO6");
    }
    public boolean isNullDato6() {
        return dato6Null;
    }

    
    // DATO7
    public double getDato7() {
        // Returns 0.0 for a NULL column; isNullDato7 distinguishes.
        return dato7;
    }

    /**
     * Marks DATO7 non-null and modified.
     */
    public void setDato7(double _dato7) {
        dato7 = _dato7;
        dato7Modified = true;
        dato7Null = false;
    }

    public void setNullDato7() {
        dato7 = 0.0;
        dato7Modified = true;
        dato7Null = true;
    }

    /**
     * Sums DATO7 through sumByCriteria.
     */
    public static double sumDato7(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "DATO7");
    }
    public boolean isNullDato7() {
        return dato7Null;
    }

    
    // DATO8
    public double getDato8() {
        // Returns 0.0 for a NULL column; isNullDato8 distinguishes.
        return dato8;
    }

    /**
     * Marks DATO8 non-null and modified.
     */
    public void setDato8(double _dato8) {
        dato8 = _dato8;
        dato8Modified = true;
        dato8Null = false;
    }

    public void setNullDato8() {
        dato8 = 0.0;
        dato8Modified = true;
        dato8Null = true;
    }

    /**
     * Sums DATO8 through sumByCriteria.
     */
    public static double sumDato8(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "DATO8");
    }
    public boolean isNullDato8() {
        return dato8Null;
    }

    
    // DATO9
    public String getDato9() {
          // DATO9 to DATO12 are text columns, unlike the double DATO1 to DATO8, and follow the
          // empty-string getter rule.
          if (dato9 == null) {
              return "";
          } else {
              if (dato9.equals("null")) {
                  return "";
              }
              return dato9;
          }
    }

    /**
     * Marks DATO9 for writing; the null flag follows the argument.
     */
    public void setDato9(String _dato9) {
        dato9 = _dato9;
        dato9Modified = true;
        dato9Null = (dato9 == null);

    }

    public void setNullDato9() {
        dato9 = null;
        dato9Modified = true;
        dato9Null = true;
    }

    public boolean isNullDato9() {
        return dato9Null;
    }

    
    // DATO10
    public String getDato10() {
          if (dato10 == null) {
              return "";
          } else {
              if (dato10.equals("null")) {
                  return "";
              }
              return dato10;
          }
    }

    /**
     * Marks DATO10 for writing; the null flag follows the argument.
     */
    public void setDato10(String _dato10) {
        dato10 = _dato10;
        dato10Modified = true;
        dato10Null = (dato10 == null);

    }

    public void setNullDato10() {
        dato10 = null;
        dato10Modified = true;
        dato10Null = true;
    }

    public boolean isNullDato10() {
        return dato10Null;
    }

    
    // DATO11
    public String getDato11() {
          if (dato11 == null) {
              return "";
          } else {
              if (dato11.equals("null")) {
                  return "";
              }
              return dato11;
          }
    }

    /**
     * Marks DATO11 for writing; the null flag follows the argument.
     */
    public void setDato11(String _dato11) {
        dato11 = _dato11;
        dato11Modified = true;
        dato11Null = (dato11 == null);

    }

    public void setNullDato11() {
        dato11 = null;
        dato11Modified = true;
        dato11Null = true;
    }

    public boolean isNullDato11() {
        return dato11Null;
    }

    
    // DATO12
    public String getDato12() {
          if (dato12 == null) {
              return "";
          } else {
              if (dato12.equals("null")) {
                  return "";
              }
              return dato12;
          }
    }

    /**
     * Marks DATO12 for writing; the null flag follows the argument.
     */
    public void setDato12(String _dato12) {
        dato12 = _dato12;
        dato12Modified = true;
        dato12Null = (dato12 == null);

    }

    public void setNullDato12() {
        dato12 = null;
        dato12Modified = true;
        dato12Null = true;
    }

    public boolean isNullDato12() {
        return dato12Null;
    }

    
    // COD_ESTADO
    public boolean getCodEstado() {
        // Returns false both for a stored 0 and for a NULL column; isNullCodEstado separates the
        // two.
        return codEstado;
    }

    /**
     * true is later written as 1 and false as 0.
     */
    public void setCodEstado(boolean _codEstado) {
        codEstado = _codEstado;
        codEstadoModified = true;
        codEstadoNull = false;
    }

    /**
     * Resets to false and flags null, so the column is bound as NUMERIC NULL.
     */
    public void setNullCodEstado() {
        codEstado = false;
        codEstadoModified = true;
        codEstadoNull = true;
    }

    /**
     * Sums COD_ESTADO over the matching rows; since the column is written as 1 or 0, the sum
     * counts the matching rows that hold 1.
     */
    public static double sumCodEstado(Connection _connection, String _where) throws SQLException {
         return sumByCriteria(_connection, _where, "COD_ESTADO");
    }
    public boolean isNullCodEstado() {
        return codEstadoNull;
    }

    
    // COD_CENTRO
    public String getCodCentro() {
          // Returns "" for a null value or the text "null".
          if (codCentro == null) {
              return "";
          } else {
              if (codCentro.equals("null")) {
                  return "";
              }
              return codCentro;
          }
    }

    /**
     * Marks COD_CENTRO for writing; the null flag follows the argument.
     */
    public void setCodCentro(String _codCentro) {
        codCentro = _codCentro;
        codCentroModified = true;
        codCentroNull = (codCentro == null);

    }

    public void setNullCodCentro() {
        codCentro = null;
        codCentroModified = true;
        codCentroNull = true;
    }

    public boolean isNullCodCentro() {
        return codCentroNull;
    }

    
    // LATITUD
    public String getLatitud() {
          // LATITUD is held as text; the getter returns "" for null or "null".
          if (latitud == null) {
              return "";
          } else {
              if (latitud.equals("null")) {
                  return "";
              }
              return latitud;
          }
    }

    /**
     * Stores the text unchanged and marks LATITUD for writing.
     */
    public void setLatitud(String _latitud) {
        latitud = _latitud;
        latitudModified = true;
        latitudNull = (latitud == null);

    }

    public void setNullLatitud() {
        latitud = null;
        latitudModified = true;
        latitudNull = true;
    }

    public boolean isNullLatitud() {
        return latitudNull;
    }

    
    // LONGITUD
    public String getLongitud() {
          // LONGITUD is held as text; the getter returns "" for null or "null".
          if (longitud == null) {
              return "";
          } else {
              if (longitud.equals("null")) {
                  return "";
              }
              return longitud;
          }
    }

    /**
     * Stores the text unchanged and marks LONGITUD for writing.
     */
    public void setLongitud(String _longitud) {
        longitud = _longitud;
        longitudModified = true;
        longitudNull = (longitud == null);

    }

    public void setNullLongitud() {
        longitud = null;
        longitudModified = true;
        longitudNull = true;
    }

    public boolean isNullLongitud() {
        return longitudNull;
    }

    
    // TIPO_COORDENADAS
    public String getTipoCoordenadas() {
          // Returns "" for a null value or the text "null".
          if (tipoCoordenadas == null) {
              return "";
          } else {
              if (tipoCoordenadas.equals("null")) {
                  return "";
              }
              return tipoCoordenadas;
          }
    }

    /**
     * Marks TIPO_COORDENADAS for writing.
     */
    public void setTipoCoordenadas(String _tipoCoordenadas) {
        tipoCoordenadas = _tipoCoordenadas;
        tipoCoordenadasModified = true;
        tipoCoordenadasNull = (tipoCoordenadas == null);

    }

    public void setNullTipoCoordenadas() {
        tipoCoordenadas = null;
        tipoCoordenadasModified = true;
        tipoCoordenadasNull = true;
    }

    public boolean isNullTipoCoordenadas() {
        return tipoCoordenadasNull;
    }

    
    // COD_TIPO_ALMACEN
    public String getCodTipoAlmacen() {
          // Returns "" for a null value or the text "null".
          if (codTipoAlmacen == null) {
              return "";
          } else {
              if (codTipoAlmacen.equals("null")) {
                  return "";
              }
              return codTipoAlmacen;
          }
    }

    /**
     * Marks COD_TIPO_ALMACEN for writing.
     */
    public void setCodTipoAlmacen(String _codTipoAlmacen) {
        codTipoAlmacen = _codTipoAlmacen;
        codTipoAlmacenModified = true;
        codTipoAlmacenNull = (codTipoAlmacen == null);

    }

    public void setNullCodTipoAlmacen() {
        codTipoAlmacen = null;
        codTipoAlmacenModified = true;
        codTipoAlmacenNull = true;
    }

    public boolean isNullCodTipoAlmacen() {
        return codTipoAlmacenNull;
    }

    
    /**
     * Builds the copy through the public setters, so every modified flag of the new object ends up
     * true and a later insert writes every column. Values are read back through the getters, so a
     * text field holding "null" becomes "" in the copy with its null flag false.
     */
    public CenmanAlmacen copy() {
        CenmanAlmacen newObj = new CenmanAlmacen();

        // Copying the null flag first keeps a NULL column NULL in the copy instead of turning it
        // into "" through getCodigo.
        if (codigoNull) {
            newObj.setNullCodigo();
        } else {
            newObj.setCodigo(getCodigo());
        }
    
        if (descripcionNull) {
            newObj.setNullDescripcion();
        } else {
            newObj.setDescripcion(getDescripcion());
        }
    
        // The version number is copied too, so update or delete on the copy matches the same
        // stored version as the original.
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
    
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // Goes through setCreateDate, so the copied date passes through
            // SQLLanguageHelper.simpleDateWithoutTime and may differ from a value stored with
            // setCreateDateExtended.
            newObj.setCreateDate(getCreateDate());
        }
    
        if (updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
    
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
    
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
    
        // The key is copied, so inserting the copy without first calling newId reuses the
        // original's ID_ALMACEN.
        if (idAlmacenNull) {
            newObj.setNullIdAlmacen();
        } else {
            newObj.setIdAlmacen(getIdAlmacen());
        }
    
        if (zonaNull) {
            newObj.setNullZona();
        } else {
            newObj.setZona(getZona());
        }
    
        if (codAreaNull) {
            newObj.setNullCodArea();
        } else {
            newObj.setCodArea(getCodArea());
        }
    
        if (codDivisaNull) {
            newObj.setNullCodDivisa();
        } else {
            newObj.setCodDivisa(getCodDivisa());
        }
    
        if (metodoCalcCepNull) {
            newObj.setNullMetodoCalcCep();
        } else {
            newObj.setMetodoCalcCep(getMetodoCalcCep());
        }
    
        if (metodoCalcValNull) {
            newObj.setNullMetodoCalcVal();
        } else {
            newObj.setMetodoCalcVal(getMetodoCalcVal());
        }
    
        if (dato1Null) {
            newObj.setNullDato1();
        } else {
            newObj.setDato1(getDato1());
        }
    
        if (dato2Null) {
            newObj.setNullDato2();
        } else {
            newObj.setDato2(getDato2());
        }
    
        if (dato3Null) {
            newObj.setNullDato3();
        } else {
            newObj.setDato3(getDato3());
        }
    
        if (dato4Null) {
            newObj.setNullDato4();
        } else {
            newObj.setDato4(getDato4());
        }
    
        if (dato5Null) {
            newObj.setNullDato5();
        } else {
            newObj.setDato5(getDato5());
        }
    
        if (dato6Null) {
            newObj.setNullDato6();
        } else {
            newObj.setDato6(getDato6());
        }
    
        if (dato7Null) {
            newObj.setNullDato7();
        } else {
            newObj.setDato7(getDato7());
        }
    
        if (dato8Null) {
            newObj.setNullDato8();
        } else {
            newObj.setDato8(getDato8());
        }
    
        if (dato9Null) {
            newObj.setNullDato9();
        } else {
            newObj.setDato9(getDato9());
        }
    
        if (dato10Null) {
            newObj.setNullDato10();
        } else {
            newObj.setDato10(getDato10());
        }
    
        if (dato11Null) {
            newObj.setNullDato11();
        } else {
            newObj.setDato11(getDato11());
        }
    
        if (dato12Null) {
            newObj.setNullDato12();
        } else {
            newObj.setDato12(getDato12());
        }
    
        if (codEstadoNull) {
            newObj.setNullCodEstado();
        } else {
            // A non-null false is copied as a real false, not as NULL, because the null flag
            // decides the branch.
            newObj.setCodEstado(getCodEstado());
        }
    
        if (codCentroNull) {
            newObj.setNullCodCentro();
        } else {
            newObj.setCodCentro(getCodCentro());
        }
    
        if (latitudNull) {
            newObj.setNullLatitud();
        } else {
            newObj.setLatitud(getLatitud());
        }
    
        if (longitudNull) {
            newObj.setNullLongitud();
        } else {
            newObj.setLongitud(getLongitud());
        }
    
        if (tipoCoordenadasNull) {
            newObj.setNullTipoCoordenadas();
        } else {
            newObj.setTipoCoordenadas(getTipoCoordenadas());
        }
    
        if (codTipoAlmacenNull) {
            newObj.setNullCodTipoAlmacen();
        } else {
            newObj.setCodTipoAlmacen(getCodTipoAlmacen());
        }
    
        // The copy shares the String and Date instances held by this object; Date is mutable, so
        // changing one through its Date affects both.
        return newObj;
    }
    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
     * the object then counts as in step with the database and a following update writes only what
     * changes afterwards.
     */
    protected void resetModifiedFlags(  ) {
        codigoModified = false;
        descripcionModified = false;
        optimistLockModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        idAlmacenModified = false;
        zonaModified = false;
        codAreaModified = false;
        codDivisaModified = false;
        metodoCalcCepModified = false;
        metodoCalcValModified = false;
        dato1Modified = false;
        dato2Modified = false;
        dato3Modified = false;
        dato4Modified = false;
        dato5Modified = false;
        dato6Modified = false;
        dato7Modified = false;
        dato8Modified = false;
        dato9Modified = false;
        dato10Modified = false;
        dato11Modified = false;
        dato12Modified = false;
        codEstadoModified = false;
        codCentroModified = false;
        latitudModified = false;
        longitudModified = false;
        tipoCoordenadasModified = false;
        codTipoAlmacenModified = false;
    }

    /**
     * Called after delete, so inserting the same object again writes every column, including those
     * that hold NULL.
     */
    protected void setModifiedFlags() {
        codigoModified = true;
        descripcionModified = true;
        optimistLockModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        idAlmacenModified = true;
        zonaModified = true;
        codAreaModified = true;
        codDivisaModified = true;
        metodoCalcCepModified = true;
        metodoCalcValModified = true;
        dato1Modified = true;
        dato2Modified = true;
        dato3Modified = true;
        dato4Modified = true;
        dato5Modified = true;
        dato6Modified = true;
        dato7Modified = true;
        dato8Modified = true;
        dato9Modified = true;
        dato10Modified = true;
        dato11Modified = true;
        dato12Modified = true;
        codEstadoModified = true;
        codCentroModified = true;
        latitudModified = true;
        longitudModified = true;
        tipoCoordenadasModified = true;
        codTipoAlmacenModified = true;
    }

    /**
     * ***** CUD FUNCTIONS ******
     */
    public boolean insert(Connection _connection) throws SQLException {
        // Initial capacity only; the buffer grows if the column list is longer.
        StringBuffer strColumns = new StringBuffer(362);
        // Room for 31 placeholders of up to three characters each, such as ",?".
        StringBuffer strValues = new StringBuffer(31 * 3);
        // The separator starts as a space and becomes a comma after the first included column,
        // which is how the lists get commas between items but not before the first one.
        char cFirstTime = ' ';

        // Each block appends one quoted column name and one placeholder. The binding blocks
        // further down must test the same flags in the same order, or values land in the wrong
        // columns.
        if (codigoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CODIGO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (descripcionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DESCRIPCION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // The key is written only if set beforehand through newId or setIdAlmacen; otherwise
        // ID_ALMACEN is left to the database.
        if (idAlmacenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ALMACEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (zonaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ZONA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codAreaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_AREA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codDivisaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_DIVISA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (metodoCalcCepModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("METODO_CALC_CEP");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (metodoCalcValModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("METODO_CALC_VAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (dato1Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATO1");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (dato2Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATO2");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (dato3Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATO3");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (dato4Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATO4");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (dato5Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATO5");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (dato6Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATO6");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (dato7Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATO7");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (dato8Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATO8");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (dato9Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATO9");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (dato10Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATO10");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (dato11Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATO11");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (dato12Modified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("DATO12");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codEstadoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_ESTADO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codCentroModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CENTRO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (latitudModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LATITUD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (longitudModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LONGITUD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (tipoCoordenadasModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TIPO_COORDENADAS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        if (codTipoAlmacenModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_ALMACEN");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is always added last. With no column modified the separator is still a
        // space, so the statement becomes INSERT INTO CENMAN_ALMACEN( "OPTIMIST_LOCK") VALUES (
        // ?).
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

                              

        // The 38 covers the fixed text around the two lists.
        StringBuffer strSentence = new StringBuffer(38 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_ALMACEN(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");



        PreparedStatement ps = null;
        // JDBC parameters count from 1. For example, with only CODIGO and ZONA modified, CODIGO
        // binds to 1, ZONA to 2 and OPTIMIST_LOCK to 3.
        int iIndex = 1;
        try {
        ps = _connection.prepareStatement(strSentence.toString());
        // Guarded by the same flag as the column list, so the parameter index stays aligned with
        // the placeholders.
        if (codigoModified) {
            
        

        // The null flag, not the field, decides the binding; a non-null flag with a null String
        // would be passed to setString as is.
        if (codigoNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codigo);
        }
        iIndex++;

        }

        if (descripcionModified) {
            
        

        if (descripcionNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, descripcion);
        }
        iIndex++;

        }

        if (createDateModified) {
            
        

        if (createDateNull) {
            ps.setNull(iIndex, Types.DATE);
        } else {
            // Bound as a Timestamp built from the milliseconds, so any time of day stored in the
            // Date reaches the database; a NULL is typed as DATE.
            ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
         iIndex++;

        }

        if (updateDateModified) {
            
        

        if (updateDateNull) {
            ps.setNull(iIndex, Types.DATE);
        } else {
            ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
         iIndex++;

        }

        if (updateProgramModified) {
            
        

        if (updateProgramNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, updateProgram);
        }
        iIndex++;

        }

        if (updateUserModified) {
            
        

        if (updateUserNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, updateUser);
        }
        iIndex++;

        }

        if (idAlmacenModified) {
            
        

        if (idAlmacenNull) {
            // The key is a long but its NULL is typed NUMERIC.
            ps.setNull(iIndex, Types.NUMERIC);
        } else {
            ps.setLong(iIndex, idAlmacen);
        }
        iIndex++;

        }

        if (zonaModified) {
            
        

        if (zonaNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, zona);
        }
        iIndex++;

        }

        if (codAreaModified) {
            
        

        if (codAreaNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codArea);
        }
        iIndex++;

        }

        if (codDivisaModified) {
            
        

        if (codDivisaNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codDivisa);
        }
        iIndex++;

        }

        if (metodoCalcCepModified) {
            
        

        if (metodoCalcCepNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, metodoCalcCep);
        }
        iIndex++;

        }

        if (metodoCalcValModified) {
            
        

        if (metodoCalcValNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, metodoCalcVal);
        }
        iIndex++;

        }

        if (dato1Modified) {
            
        

        if (dato1Null) {
            // Numeric DATO columns bind as double; NULL is typed DOUBLE.
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato1);
        }
        iIndex++;

        }

        if (dato2Modified) {
            
        

        if (dato2Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato2);
        }
        iIndex++;

        }

        if (dato3Modified) {
            
        

        if (dato3Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato3);
        }
        iIndex++;

        }

        if (dato4Modified) {
            
        

        if (dato4Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato4);
        }
        iIndex++;

        }

        if (dato5Modified) {
            
        

        if (dato5Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato5);
        }
        iIndex++;

        }

        if (dato6Modified) {
            
        

        if (dato6Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato6);
        }
        iIndex++;

        }

        if (dato7Modified) {
            
        

        if (dato7Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato7);
        }
        iIndex++;

        }

        if (dato8Modified) {
            
        

        if (dato8Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato8);
        }
        iIndex++;

        }

        if (dato9Modified) {
            
        

        if (dato9Null) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, dato9);
        }
        iIndex++;

        }

        if (dato10Modified) {
            
        

        if (dato10Null) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, dato10);
        }
        iIndex++;

        }

        if (dato11Modified) {
            
        

        if (dato11Null) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, dato11);
        }
        iIndex++;

        }

        if (dato12Modified) {
            
        

        if (dato12Null) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, dato12);
        }
        iIndex++;

        }

        if (codEstadoModified) {
            
        

        // The boolean has no direct column form here, so it is written as 1 for true and 0 for
        // false.
        if (codEstadoNull) {
            ps.setNull(iIndex, Types.NUMERIC);
        } else {
            if (codEstado) {
                ps.setInt(iIndex, 1);
            } else {
                ps.setInt(iIndex, 0);
            }
        }
        iIndex++;

        }

        if (codCentroModified) {
            
        

        if (codCentroNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codCentro);
        }
        iIndex++;

        }

        if (latitudModified) {
            
        

        if (latitudNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, latitud);
        }
        iIndex++;

        }

        if (longitudModified) {
            
        

        if (longitudNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, longitud);
        }
        iIndex++;

        }

        if (tipoCoordenadasModified) {
            
        

        if (tipoCoordenadasNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, tipoCoordenadas);
        }
        iIndex++;

        }

        if (codTipoAlmacenModified) {
            
        

        if (codTipoAlmacenNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codTipoAlmacen);
        }
        iIndex++;

        }

        // New rows always start at version 1, in the last placeholder, which is OPTIMIST_LOCK.
        ps.setLong(iIndex, 1);
        // Keeps the in-memory version equal to the stored one so the next update or delete
        // matches; the modified flag this raises is cleared below.
        setOptimistLock(1);

        ps.executeUpdate();
        } finally {
                // Closes the statement whether the insert succeeded or threw.
                if ( ps != null )
                        ps.close();
                
        }

        // Reached only when executeUpdate returned without an exception. On failure the flags stay
        // raised, so a retry writes the same columns.
        resetModifiedFlags();
        // Always true when no exception is thrown.
        return true;
    }

    /**
     * Ignores the modified flags and binds all 31 columns in the order of SQL_INSERT_ALL; any
     * column never set is written as NULL because its null flag is still true.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
        
           

        // Parameter 1 is CODIGO and each following block moves one position along the
        // SQL_INSERT_ALL column list.
        if (codigoNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codigo);
        }
        iIndex++;
    

        if (descripcionNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, descripcion);
        }
        iIndex++;
    

        if (createDateNull) {
            ps.setNull(iIndex, Types.DATE);
        } else {
            ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
         iIndex++;
    

        if (updateDateNull) {
            ps.setNull(iIndex, Types.DATE);
        } else {
            ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
         iIndex++;
    

        if (updateProgramNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, updateProgram);
        }
        iIndex++;
    

        if (updateUserNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, updateUser);
        }
        iIndex++;
    

        // Parameter 7, ID_ALMACEN; NULL unless newId or setIdAlmacen ran first.
        if (idAlmacenNull) {
            ps.setNull(iIndex, Types.NUMERIC);
        } else {
            ps.setLong(iIndex, idAlmacen);
        }
        iIndex++;
    

        if (zonaNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, zona);
        }
        iIndex++;
    

        if (codAreaNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codArea);
        }
        iIndex++;
    

        if (codDivisaNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codDivisa);
        }
        iIndex++;
    

        if (metodoCalcCepNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, metodoCalcCep);
        }
        iIndex++;
    

        if (metodoCalcValNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, metodoCalcVal);
        }
        iIndex++;
    

        if (dato1Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato1);
        }
        iIndex++;
    

        if (dato2Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato2);
        }
        iIndex++;
    

        if (dato3Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato3);
        }
        iIndex++;
    

        if (dato4Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato4);
        }
        iIndex++;
    

        if (dato5Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato5);
        }
        iIndex++;
    

        if (dato6Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato6);
        }
        iIndex++;
    

        if (dato7Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato7);
        }
        iIndex++;
    

        if (dato8Null) {
            ps.setNull(iIndex, Types.DOUBLE);
        } else {
            ps.setDouble(iIndex, dato8);
        }
        iIndex++;
    

        if (dato9Null) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, dato9);
        }
        iIndex++;
    

        if (dato10Null) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, dato10);
        }
        iIndex++;
    

        if (dato11Null) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, dato11);
        }
        iIndex++;
    

        if (dato12Null) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, dato12);
        }
        iIndex++;
    

        if (codEstadoNull) {
            ps.setNull(iIndex, Types.NUMERIC);
        } else {
            // Same 1 or 0 encoding as insert, written as a conditional.
            ps.setInt(iIndex, (codEstado ? 1 : 0));
        }
        iIndex++;
    

        if (codCentroNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codCentro);
        }
        iIndex++;
    

        if (latitudNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, latitud);
        }
        iIndex++;
    

        if (longitudNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, longitud);
        }
        iIndex++;
    

        if (tipoCoordenadasNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, tipoCoordenadas);
        }
        iIndex++;
    

        if (codTipoAlmacenNull) {
            ps.setNull(iIndex, Types.VARCHAR);
        } else {
            ps.setString(iIndex, codTipoAlmacen);
        }
        iIndex++;
    

        // Parameter 31, OPTIMIST_LOCK, starts at 1 as in insert.
        ps.setLong(iIndex, 1);
        setOptimistLock(1);

        ps.executeUpdate();
        } finally {
                if ( ps != null )
                        ps.close();
                
        }
        // Clears the flags only after the row was written.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes only the modified columns, guarded by the version in memory. Throws
     * GcgcCorruptedRegisterException when no row matched the key and version, and returns true
     * otherwise, including when nothing was modified.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
       // Initial capacity only; the SET list grows as needed.
       StringBuffer strSet = new StringBuffer(424);
       char cFirstTime = ' ';
       // Tracks whether any data column was added; OPTIMIST_LOCK alone is not enough to run the
       // statement.
       boolean hasColumnToUpdate = false;
       // Replaced below by the version that will be written; 1 is only the starting value.
       long lNextOptimistLock = 1;

       

        // Each block appends NAME=? to the SET list; the binding blocks further down use the same
        // flags in the same order.
        if (codigoModified) {
            strSet.append(cFirstTime);
            strSet.append("CODIGO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (descripcionModified) {
            strSet.append(cFirstTime);
            strSet.append("DESCRIPCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        // When the key itself was changed, ID_ALMACEN appears in the SET list, and the WHERE
        // clause binds the same current field value.
        if (idAlmacenModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_ALMACEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (zonaModified) {
            strSet.append(cFirstTime);
            strSet.append("ZONA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (codAreaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_AREA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (codDivisaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_DIVISA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (metodoCalcCepModified) {
            strSet.append(cFirstTime);
            strSet.append("METODO_CALC_CEP");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (metodoCalcValModified) {
            strSet.append(cFirstTime);
            strSet.append("METODO_CALC_VAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (dato1Modified) {
            strSet.append(cFirstTime);
            strSet.append("DATO1");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (dato2Modified) {
            strSet.append(cFirstTime);
            strSet.append("DATO2");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (dato3Modified) {
            strSet.append(cFirstTime);
            strSet.append("DATO3");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (dato4Modified) {
            strSet.append(cFirstTime);
            strSet.append("DATO4");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (dato5Modified) {
            strSet.append(cFirstTime);
            strSet.append("DATO5");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (dato6Modified) {
            strSet.append(cFirstTime);
            strSet.append("DATO6");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (dato7Modified) {
            strSet.append(cFirstTime);
            strSet.append("DATO7");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (dato8Modified) {
            strSet.append(cFirstTime);
            strSet.append("DATO8");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (dato9Modified) {
            strSet.append(cFirstTime);
            strSet.append("DATO9");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (dato10Modified) {
            strSet.append(cFirstTime);
            strSet.append("DATO10");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (dato11Modified) {
            strSet.append(cFirstTime);
            strSet.append("DATO11");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (dato12Modified) {
            strSet.append(cFirstTime);
            strSet.append("DATO12");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (codEstadoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ESTADO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (codCentroModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CENTRO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (latitudModified) {
            strSet.append(cFirstTime);
            strSet.append("LATITUD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (longitudModified) {
            strSet.append(cFirstTime);
            strSet.append("LONGITUD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (tipoCoordenadasModified) {
            strSet.append(cFirstTime);
            strSet.append("TIPO_COORDENADAS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

        if (codTipoAlmacenModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_ALMACEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
            

       // The version column is always last in the SET list, right before the two WHERE parameters.
       strSet.append(cFirstTime);
       strSet.append("OPTIMIST_LOCK");
       strSet.append("=?");

       

        // When no column is flagged, no statement runs, the version stays as it is and the method
        // still returns true.
        if (hasColumnToUpdate) {

        // The 65 covers the fixed UPDATE and WHERE text.
        StringBuffer strSentence = new StringBuffer(65 + strSet.length());
        strSentence.append("UPDATE CENMAN_ALMACEN SET ");
        strSentence.append(strSet);
        // The version match makes the update fail when the stored row has moved to another version
        // since this object was loaded.
        strSentence.append(" WHERE ID_ALMACEN=? AND OPTIMIST_LOCK=?");

        PreparedStatement psUpdate = null;
        int iIndex = 1;
        try {
            psUpdate = _connection.prepareStatement(strSentence.toString());

            // Same flag order as the SET list built above, so each value reaches its own
            // placeholder.
            if (codigoModified) {


        if (codigoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, codigo);
        }
        iIndex++;

            }

            if (descripcionModified) {


        if (descripcionNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, descripcion);
        }
        iIndex++;

            }

            if (createDateModified) {


        if (createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
        } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
         iIndex++;

            }

            if (updateDateModified) {


        if (updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
        } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
         iIndex++;

            }

            if (updateProgramModified) {


        if (updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, updateProgram);
        }
        iIndex++;

            }

            if (updateUserModified) {


        if (updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, updateUser);
        }
        iIndex++;

            }

            if (idAlmacenModified) {


        if (idAlmacenNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
        } else {
            psUpdate.setLong(iIndex, idAlmacen);
        }
        iIndex++;

            }

            if (zonaModified) {


        if (zonaNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, zona);
        }
        iIndex++;

            }

            if (codAreaModified) {


        if (codAreaNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, codArea);
        }
        iIndex++;

            }

            if (codDivisaModified) {


        if (codDivisaNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, codDivisa);
        }
        iIndex++;

            }

            if (metodoCalcCepModified) {


        if (metodoCalcCepNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, metodoCalcCep);
        }
        iIndex++;

            }

            if (metodoCalcValModified) {


        if (metodoCalcValNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, metodoCalcVal);
        }
        iIndex++;

            }

            if (dato1Modified) {


        if (dato1Null) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
        } else {
            psUpdate.setDouble(iIndex, dato1);
        }
        iIndex++;

            }

            if (dato2Modified) {


        if (dato2Null) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
        } else {
            psUpdate.setDouble(iIndex, dato2);
        }
        iIndex++;

            }

            if (dato3Modified) {


        if (dato3Null) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
        } else {
            psUpdate.setDouble(iIndex, dato3);
        }
        iIndex++;

            }

            if (dato4Modified) {


        if (dato4Null) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
        } else {
            psUpdate.setDouble(iIndex, dato4);
        }
        iIndex++;

            }

            if (dato5Modified) {


        if (dato5Null) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
        } else {
            psUpdate.setDouble(iIndex, dato5);
        }
        iIndex++;

            }

            if (dato6Modified) {


        if (dato6Null) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
        } else {
            psUpdate.setDouble(iIndex, dato6);
        }
        iIndex++;

            }

            if (dato7Modified) {


        if (dato7Null) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
        } else {
            psUpdate.setDouble(iIndex, dato7);
        }
        iIndex++;

            }

            if (dato8Modified) {


        if (dato8Null) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
        } else {
            psUpdate.setDouble(iIndex, dato8);
        }
        iIndex++;

            }

            if (dato9Modified) {


        if (dato9Null) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, dato9);
        }
        iIndex++;

            }

            if (dato10Modified) {


        if (dato10Null) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, dato10);
        }
        iIndex++;

            }

            if (dato11Modified) {


        if (dato11Null) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, dato11);
        }
        iIndex++;

            }

            if (dato12Modified) {


        if (dato12Null) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, dato12);
        }
        iIndex++;

            }

            if (codEstadoModified) {


        // A NULL COD_ESTADO is typed NUMERIC, matching the 1 or 0 written for true and false.
        if (codEstadoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
        } else {
            if (codEstado) {
                psUpdate.setInt(iIndex, 1);
            } else {
                psUpdate.setInt(iIndex, 0);
            }
        }
        iIndex++;

            }

            if (codCentroModified) {


        if (codCentroNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, codCentro);
        }
        iIndex++;

            }

            if (latitudModified) {


        if (latitudNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, latitud);
        }
        iIndex++;

            }

            if (longitudModified) {


        if (longitudNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, longitud);
        }
        iIndex++;

            }

            if (tipoCoordenadasModified) {


        if (tipoCoordenadasNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, tipoCoordenadas);
        }
        iIndex++;

            }

            if (codTipoAlmacenModified) {


        if (codTipoAlmacenNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
        } else {
            psUpdate.setString(iIndex, codTipoAlmacen);
        }
        iIndex++;

            }

            

            // Versions cycle from 1 to 99 and back. For example 5 becomes 6, 98 becomes 99, and 99
            // or any larger value becomes 1; 0 becomes 1.
            if (optimistLock < 99) {
                lNextOptimistLock = optimistLock + 1;
            } else {
                lNextOptimistLock = 1;
            }

            // The last three parameters are, in order, the new version in SET, then the key and
            // the old version in WHERE.
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex, idAlmacen);
            iIndex++;
            // Binds the version read or written last, not the new one, so the row must still carry
            // it.
            psUpdate.setLong(iIndex, optimistLock);

            // Zero rows means no row has this key with this version, either because it was deleted
            // or because its version changed. The object's version and flags are left unchanged in
            // that case.
            if (psUpdate.executeUpdate() == 0) {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ALMACEN");
            }
        } finally {
                if ( psUpdate != null )
                        psUpdate.close();
                
        }

        // The new version is stored only after the database accepted the update, so a later update
        // or delete matches the stored value.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        } // hasColumnToUpdate
        return true;
    }

    /**
     * Removes the row with this key and version, and throws GcgcCorruptedRegisterException when
     * none matched. The object keeps its values.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
         

            // Parameter 1 is the key and parameter 2 the version expected in the row.
            ps.setLong(iIndex, idAlmacen);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows deleted means the key is gone or another write changed the version.
            if ( ps.executeUpdate() == 0 ) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ALMACEN");
            }
        } finally {
                if ( ps != null )
                        ps.close();
                
        }
        // Marks every column as modified, so a later insert of this object recreates the whole
        // row.
        setModifiedFlags();
    
        return true;
    }

    /**
     * Returns a filled object for the key, or null when no row has it.
     */
    public static CenmanAlmacen read(Connection _connection, long _idAlmacen) throws SQLException {
        CenmanAlmacen refCenmanAlmacen = new CenmanAlmacen();
        PreparedStatement ps = null;
        int iIndex = 1;
        ResultSet rs = null;
        // The statement is prepared before any object is filled, and the key binds to its single
        // placeholder.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idAlmacen);
        iIndex++;

        rs = ps.executeQuery();
        // Only the first row is read; ID_ALMACEN is used as the key, so at most one is expected.
        if (rs.next()) {
            refCenmanAlmacen.loadResultSet(rs);
        } else {
            refCenmanAlmacen = null;
        }
        // Closing the statement also closes its result set under JDBC.
        ps.close();
        return refCenmanAlmacen;

    }

    /**
     * *** OTHER FUNCTIONS *****
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Reads each column by name and checks wasNull right after each read, because wasNull
        // refers only to the latest getter call.
        codigo = _rs.getString("CODIGO");
        codigoNull = _rs.wasNull();
        descripcion = _rs.getString("DESCRIPCION");
        descripcionNull = _rs.wasNull();
        // getLong returns 0 for NULL; the next line records the real null state.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // Copies the milliseconds into a new Date, so this object doesn't hold the driver's
        // instance. wasNull below refers to the second getDate call on the same column.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        // A NULL key is read as 0 with idAlmacenNull true.
        idAlmacen = _rs.getLong("ID_ALMACEN");
        idAlmacenNull = _rs.wasNull();
        zona = _rs.getString("ZONA");
        zonaNull = _rs.wasNull();
        codArea = _rs.getString("COD_AREA");
        codAreaNull = _rs.wasNull();
        codDivisa = _rs.getString("COD_DIVISA");
        codDivisaNull = _rs.wasNull();
        metodoCalcCep = _rs.getString("METODO_CALC_CEP");
        metodoCalcCepNull = _rs.wasNull();
        metodoCalcVal = _rs.getString("METODO_CALC_VAL");
        metodoCalcValNull = _rs.wasNull();
        // getDouble returns 0.0 for NULL, so the null flag on the next line is what separates NULL
        // from zero.
        dato1 = _rs.getDouble("DATO1");
        dato1Null = _rs.wasNull();
        dato2 = _rs.getDouble("DATO2");
        dato2Null = _rs.wasNull();
        dato3 = _rs.getDouble("DATO3");
        dato3Null = _rs.wasNull();
        dato4 = _rs.getDouble("DATO4");
        dato4Null = _rs.wasNull();
        dato5 = _rs.getDouble("DATO5");
        dato5Null = _rs.wasNull();
        dato6 = _rs.getDouble("DATO6");
        dato6Null = _rs.wasNull();
        dato7 = _rs.getDouble("DATO7");
        dato7Null = _rs.wasNull();
        dato8 = _rs.getDouble("DATO8");
        dato8Null = _rs.wasNull();
        dato9 = _rs.getString("DATO9");
        dato9Null = _rs.wasNull();
        dato10 = _rs.getString("DATO10");
        dato10Null = _rs.wasNull();
        dato11 = _rs.getString("DATO11");
        dato11Null = _rs.wasNull();
        dato12 = _rs.getString("DATO12");
        dato12Null = _rs.wasNull();
        // getBoolean maps the stored 1 or 0 to true or false and returns false for NULL.
        codEstado = _rs.getBoolean("COD_ESTADO");
        codEstadoNull = _rs.wasNull();
        codCentro = _rs.getString("COD_CENTRO");
        codCentroNull = _rs.wasNull();
        latitud = _rs.getString("LATITUD");
        latitudNull = _rs.wasNull();
        longitud = _rs.getString("LONGITUD");
        longitudNull = _rs.wasNull();
        tipoCoordenadas = _rs.getString("TIPO_COORDENADAS");
        tipoCoordenadasNull = _rs.wasNull();
        codTipoAlmacen = _rs.getString("COD_TIPO_ALMACEN");
        codTipoAlmacenNull = _rs.wasNull();

        // Clears the flags, so an object fresh from the database writes nothing until a setter
        // runs.
        resetModifiedFlags();

    }
    /**
     * Returns every row matching _where in the order given by _sort, as CenmanAlmacen objects in a
     * Vector. Both texts are pasted into the SQL as given, so callers supply plain SQL syntax,
     * including quoting.
     */
    public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException {
        String query = "SELECT * FROM CENMAN_ALMACEN ";

        // A null, empty or whitespace-only filter selects the whole table.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            // A null or blank sort leaves the row order to the database.
            query = query + " ORDER BY " + _sort + " ";
        }
            Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Loads the whole result before returning; searchIterator reads rows one at a time
        // instead.
        Vector myCenmanAlmacenes = new Vector();
        while (ls_rs.next() ) {
            CenmanAlmacen myCenmanAlmacen = new CenmanAlmacen();
            myCenmanAlmacen.loadResultSet(ls_rs);
            myCenmanAlmacenes.addElement(myCenmanAlmacen);
        }
        // Closes the result set and statement once all rows are loaded; an exception while reading
        // leaves them to the connection.
        ls_rs.close();
        myStatement.close();
        return myCenmanAlmacenes;

    }

    /**
     * Like search, but returns an iterator that keeps the result set open. The caller must call
     * close on it, which also closes the statement created here.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_ALMACEN ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
            Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator's constructor already moves to the first row.
        ISQLIterator itCenmanAlmacenes = new SQLIterator(ls_rs);
        return itCenmanAlmacenes;
    }

    /**
     * Counts the rows matching the raw _where text, or the whole table when it is blank.
     */
    public static long countByCriteria( Connection _connection, String _where ) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ALMACEN ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
            Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always returns exactly one row, so the result of next isn't checked.
        ls_rs.next();
       long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

  /**
   * Shared by the sumXxx methods. Applies SQL SUM to the named column, and returns 0.0 both when
   * no row matches and when every value is NULL, since getDouble maps NULL to 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_ALMACEN ";

        if ((_where != null) && (_where.trim().length() > 0)) {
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
     * Runs MAX or MIN on any column, with the function and column names pasted into the SQL.
     * Numbers come back as Double, timestamps as java.sql.Date, other types as the driver returns
     * them, and null when the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where,
        String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName +
            ") AS CALCULATION FROM CENMAN_ALMACEN ";

        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal) {
                // Aggregates over numeric columns come back as BigDecimal from many drivers; this
                // turns them into Double.
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                // Timestamps become the java.sql.Date imported above, which keeps the milliseconds
                // of the Timestamp.
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        // Stays null when the query returned no row or the aggregate was NULL.
        return obj_result;
    }

    /**
     * Largest value of the named column among the rows matching _where.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Smallest value of the named column among the rows matching _where.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENMAN_SEQ_ALMACEN from the default generator, passing this
     * class's name and the given connection, and stores it through setIdAlmacen so the following
     * insert includes the key.
     */
    public void newId(Connection _connection) throws SQLException {
        setIdAlmacen( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_ALMACEN", getClass().getName(), _connection) );
    }

    /**
     * Same as newId(Connection), but on a connection borrowed from the shared Pool for the
     * duration of the call.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn =  refPool.getConnection();
            newId(conn);
        } finally {
            // Returns the borrowed connection even when the sequence call throws; the null check
            // covers a failed getConnection.
            if ( conn != null ) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Reads rows lazily with one row of look-ahead. ne tells whether the result set currently sits
     * on a row that next has not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Owned by the iterator from construction on; close releases it together with its
         * statement.
         */
        ResultSet rs;
        /**
         * Set by each call to rs.next, so hasNext never moves the cursor itself.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves to the first row right away, so hasNext is correct before next has ever been
            // called.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            // Can be called any number of times without moving the cursor.
            return ne;
        }

        /**
         * Builds an object from the current row and then moves the cursor forward.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanAlmacen myCenmanAlmacen = new CenmanAlmacen();
                myCenmanAlmacen.loadResultSet(rs);
                // Advances only after the row was loaded, since loadResultSet reads the current
                // cursor position.
                ne = rs.next();
                return myCenmanAlmacen;
            } else {
                // Thrown when the rows are used up, even though the method also declares
                // SQLException.
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the statement taken from the result set, then the result set, so one call
         * releases everything searchIterator opened.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}

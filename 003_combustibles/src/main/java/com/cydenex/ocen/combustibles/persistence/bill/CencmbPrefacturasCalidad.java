/*
 * Holds one row of the CENCMB_PREFACTURAS_CALIDAD table in memory and moves it to and from the
 * database over a JDBC connection that the caller supplies. Each column is kept as a value, a null
 * flag and a modified flag. The setters raise those flags, and insert and update turn the modified
 * flags into a column list, so only the columns that were touched get written. OPTIMIST_LOCK
 * carries an optimistic lock: insert writes 1, update matches the old value and writes the next
 * one, and delete matches it too, so a stale object fails with GcgcCorruptedRegisterException.
 * Static helpers read one row by key, search, count, sum and take MAX or MIN over a WHERE clause,
 * and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * A fresh instance has every column flagged null and unmodified. Rows loaded through read or
 * search also arrive with every modified flag false, so only later setter calls mark columns for
 * writing.
 */
public class CencmbPrefacturasCalidad
{
   // Sentences
   private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PREFACTURAS_CALIDAD(N_PREFACTURAS_CALIDAD,N_USUARIO,FEC_HOR_ACT,N_PREFACTURAS,N_CONTCAL_LIM_DETALLE,N_CONTCAL_LIMITES,COD_PARAMETRO,VALOR,COD_UNIDAD,PENALIZACION,PENALIZACION_LIM,FACTOR_HUMEDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
   /**
    * Deletes only when both the key and the lock held by the object match the stored row.
    */
   private static final String SQL_DELETE = "DELETE FROM CENCMB_PREFACTURAS_CALIDAD WHERE N_PREFACTURAS_CALIDAD=? AND OPTIMIST_LOCK=?";
   /**
    * Key lookup used by read. loadResultSet picks columns by name, so the column order of SELECT *
    * does not matter.
    */
   private static final String SQL_READ = "SELECT * FROM CENCMB_PREFACTURAS_CALIDAD WHERE N_PREFACTURAS_CALIDAD=?";

   // Fields
   private long nPrefacturasCalidad;
   /**
    * Every column starts flagged null, so insertAll binds any field that was never set as SQL
    * NULL.
    */
   private boolean nPrefacturasCalidadNull = true;
   /**
    * The modified flags decide which columns insert and update write. Every setter raises them,
    * the setNull ones included, and nothing in this class clears them.
    */
   private boolean nPrefacturasCalidadModified = false;

   private long nUsuario;
   private boolean nUsuarioNull = true;
   private boolean nUsuarioModified = false;

   /**
    * Held as java.sql.Date but written through setTimestamp with its milliseconds, so any time of
    * day it still carries reaches the database.
    */
   private java.sql.Date fecHorAct;
   private boolean fecHorActNull = true;
   private boolean fecHorActModified = false;

   /**
    * Lock counter that update and delete compare and update advances. insert and insertAll set it
    * to 1.
    */
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;

   private long nPrefacturas;
   private boolean nPrefacturasNull = true;
   private boolean nPrefacturasModified = false;

   private long nContcalLimDetalle;
   private boolean nContcalLimDetalleNull = true;
   private boolean nContcalLimDetalleModified = false;

   private long nContcalLimites;
   private boolean nContcalLimitesNull = true;
   private boolean nContcalLimitesModified = false;

   private long codParametro;
   private boolean codParametroNull = true;
   private boolean codParametroModified = false;

   /**
    * Double columns use Types.DOUBLE as the null type hint when bound, while long columns use
    * Types.NUMERIC.
    */
   private double valor;
   private boolean valorNull = true;
   private boolean valorModified = false;

   private long codUnidad;
   private boolean codUnidadNull = true;
   private boolean codUnidadModified = false;

   private double penalizacion;
   private boolean penalizacionNull = true;
   private boolean penalizacionModified = false;

   private double penalizacionLim;
   private boolean penalizacionLimNull = true;
   private boolean penalizacionLimModified = false;

   private double factorHumedad;
   private boolean factorHumedadNull = true;
   private boolean factorHumedadModified = false;


   // Methods
   public long getNPrefacturasCalidad()
   {
      return nPrefacturasCalidad;
   }

   /**
    * Marks the key present and modified, so insert includes it and update puts it in the SET list.
    * update's WHERE also uses this current value, so changing it on a loaded object makes update
    * look for the row under the new key.
    */
   public void setNPrefacturasCalidad(long _nPrefacturasCalidad)
   {
      this.nPrefacturasCalidad = _nPrefacturasCalidad;
      this.nPrefacturasCalidadModified = true;
      this.nPrefacturasCalidadNull = false;
   }

   /**
    * Stores 0 but flags the key null and modified, so insert and update bind SQL NULL for it
    * rather than the 0.
    */
   public void setNullNPrefacturasCalidad()
   {
      this.nPrefacturasCalidad = 0;
      this.nPrefacturasCalidadModified = true;
      this.nPrefacturasCalidadNull = true;
   }

   /**
    * Sums the column over the rows that match the raw _where text, through sumByCriteria. With no
    * matching rows SQL SUM is NULL and the result comes back as 0.0.
    */
   public static double sumNPrefacturasCalidad(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria( _connection, _where, "N_PREFACTURAS_CALIDAD");
   }

   public boolean isNullNPrefacturasCalidad()
   {
      return nPrefacturasCalidadNull;
   }

   public long getNUsuario()
   {
      return nUsuario;
   }

   /**
    * Same pattern as the key setter: the value becomes present and is written by the next insert
    * or update.
    */
   public void setNUsuario(long _nUsuario)
   {
      this.nUsuario = _nUsuario;
      this.nUsuarioModified = true;
      this.nUsuarioNull = false;
   }

   public void setNullNUsuario()
   {
      this.nUsuario = 0;
      this.nUsuarioModified = true;
      this.nUsuarioNull = true;
   }

   /**
    * Sum of N_USUARIO over the matching rows, returned as a double even though the column is held
    * as a long.
    */
   public static double sumNUsuario(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria( _connection, _where, "N_USUARIO");
   }

   public boolean isNullNUsuario()
   {
      return nUsuarioNull;
   }

   public java.sql.Date getFecHorAct()
   {
      return fecHorAct;
   }

   /**
    * Stores what SQLLanguageHelper.simpleDateWithoutTime returns for the argument and takes the
    * null flag from that result, so a null argument leaves the column flagged null yet still
    * modified.
    */
   public void setFecHorAct(java.sql.Date _fecHorAct)
   {
      this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
      this.fecHorActModified = true;
      this.fecHorActNull = (this.fecHorAct == null);
   }

   /**
    * Stores the given date as is, skipping the SQLLanguageHelper step that setFecHorAct applies,
    * so the exact millisecond value is what gets bound on write.
    */
   public void setFecHorActExtended(java.sql.Date _fecHorAct)
   {
      this.fecHorAct = _fecHorAct;
      this.fecHorActModified = true;
      this.fecHorActNull = (this.fecHorAct == null);
   }

   /**
    * Unlike the numeric setNull methods there is no placeholder value here: the field itself
    * becomes null, and insert and update bind it with Types.DATE.
    */
   public void setNullFecHorAct()
   {
      this.fecHorAct = null;
      this.fecHorActModified = true;
      this.fecHorActNull = true;
   }

   public boolean isNullFecHorAct()
   {
      return fecHorActNull;
   }

   public long getOptimistLock()
   {
      return optimistLock;
   }

   /**
    * insert, insertAll and update call this after binding, so the object keeps the lock value
    * written to the row. Setting it by hand changes which version update and delete will match.
    */
   public void setOptimistLock(long _optimistLock)
   {
      this.optimistLock = _optimistLock;
      this.optimistLockModified = true;
      this.optimistLockNull = false;
   }

   /**
    * Leaves the counter at 0. update then writes 1 and matches rows whose lock is 0, while insert
    * ignores this flag and always writes 1.
    */
   public void setNullOptimistLock()
   {
      this.optimistLock = 0;
      this.optimistLockModified = true;
      this.optimistLockNull = true;
   }

   /**
    * Sums the lock counters of the matching rows. Each counter lies between 1 and 99 once written
    * by this class.
    */
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }

   public long getNPrefacturas()
   {
      return nPrefacturas;
   }

   public void setNPrefacturas(long _nPrefacturas)
   {
      this.nPrefacturas = _nPrefacturas;
      this.nPrefacturasModified = true;
      this.nPrefacturasNull = false;
   }

   public void setNullNPrefacturas()
   {
      this.nPrefacturas = 0;
      this.nPrefacturasModified = true;
      this.nPrefacturasNull = true;
   }

   /**
    * Sum over N_PREFACTURAS for the matching rows; an empty match gives 0.0.
    */
   public static double sumNPrefacturas(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria( _connection, _where, "N_PREFACTURAS");
   }

   public boolean isNullNPrefacturas()
   {
      return nPrefacturasNull;
   }

   public long getNContcalLimDetalle()
   {
      return nContcalLimDetalle;
   }

   public void setNContcalLimDetalle(long _nContcalLimDetalle)
   {
      this.nContcalLimDetalle = _nContcalLimDetalle;
      this.nContcalLimDetalleModified = true;
      this.nContcalLimDetalleNull = false;
   }

   public void setNullNContcalLimDetalle()
   {
      this.nContcalLimDetalle = 0;
      this.nContcalLimDetalleModified = true;
      this.nContcalLimDetalleNull = true;
   }

   public static double sumNContcalLimDetalle(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria( _connection, _where, "N_CONTCAL_LIM_DETALLE");
   }

   public boolean isNullNContcalLimDetalle()
   {
      return nContcalLimDetalleNull;
   }

   public long getNContcalLimites()
   {
      return nContcalLimites;
   }

   public void setNContcalLimites(long _nContcalLimites)
   {
      this.nContcalLimites = _nContcalLimites;
      this.nContcalLimitesModified = true;
      this.nContcalLimitesNull = false;
   }

   public void setNullNContcalLimites()
   {
      this.nContcalLimites = 0;
      this.nContcalLimitesModified = true;
      this.nContcalLimitesNull = true;
   }

   public static double sumNContcalLimites(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria( _connection, _where, "N_CONTCAL_LIMITES");
   }

   public boolean isNullNContcalLimites()
   {
      return nContcalLimitesNull;
   }

   public long getCodParametro()
   {
      return codParametro;
   }

   public void setCodParametro(long _codParametro)
   {
      this.codParametro = _codParametro;
      this.codParametroModified = true;
      this.codParametroNull = false;
   }

   public void setNullCodParametro()
   {
      this.codParametro = 0;
      this.codParametroModified = true;
      this.codParametroNull = true;
   }

   public static double sumCodParametro(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria( _connection, _where, "COD_PARAMETRO");
   }

   public boolean isNullCodParametro()
   {
      return codParametroNull;
   }

   public double getValor()
   {
      return valor;
   }

   public void setValor(double _valor)
   {
      this.valor = _valor;
      this.valorModified = true;
      this.valorNull = false;
   }

   public void setNullValor()
   {
      this.valor = 0;
      this.valorModified = true;
      this.valorNull = true;
   }

   /**
    * VALOR is a double column, so its sum keeps any fraction, whereas sums over the long columns
    * come back as whole numbers stored in a double.
    */
   public static double sumValor(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria( _connection, _where, "VALOR");
   }

   public boolean isNullValor()
   {
      return valorNull;
   }

   public long getCodUnidad()
   {
      return codUnidad;
   }

   public void setCodUnidad(long _codUnidad)
   {
      this.codUnidad = _codUnidad;
      this.codUnidadModified = true;
      this.codUnidadNull = false;
   }

   public void setNullCodUnidad()
   {
      this.codUnidad = 0;
      this.codUnidadModified = true;
      this.codUnidadNull = true;
   }

   public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria( _connection, _where, "COD_UNIDAD");
   }

   public boolean isNullCodUnidad()
   {
      return codUnidadNull;
   }

   public double getPenalizacion()
   {
      return penalizacion;
   }

   public void setPenalizacion(double _penalizacion)
   {
      this.penalizacion = _penalizacion;
      this.penalizacionModified = true;
      this.penalizacionNull = false;
   }

   public void setNullPenalizacion()
   {
      this.penalizacion = 0;
      this.penalizacionModified = true;
      this.penalizacionNull = true;
   }

   /**
    * Sum of PENALIZACION over the matching rows, computed by the database and read with getDouble.
    */
   public static double sumPenalizacion(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria( _connection, _where, "PENALIZACION");
   }

   public boolean isNullPenalizacion()
   {
      return penalizacionNull;
   }

   public double getPenalizacionLim()
   {
      return penalizacionLim;
   }

   public void setPenalizacionLim(double _penalizacionLim)
   {
      this.penalizacionLim = _penalizacionLim;
      this.penalizacionLimModified = true;
      this.penalizacionLimNull = false;
   }

   public void setNullPenalizacionLim()
   {
      this.penalizacionLim = 0;
      this.penalizacionLimModified = true;
      this.penalizacionLimNull = true;
   }

   public static double sumPenalizacionLim(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria( _connection, _where, "PENALIZACION_LIM");
   }

   public boolean isNullPenalizacionLim()
   {
      return penalizacionLimNull;
   }

   public double getFactorHumedad()
   {
      return factorHumedad;
   }

   public void setFactorHumedad(double _factorHumedad)
   {
      this.factorHumedad = _factorHumedad;
      this.factorHumedadModified = true;
      this.factorHumedadNull = false;
   }

   public void setNullFactorHumedad()
   {
      this.factorHumedad = 0;
      this.factorHumedadModified = true;
      this.factorHumedadNull = true;
   }

   public static double sumFactorHumedad(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria( _connection, _where, "FACTOR_HUMEDAD");
   }

   public boolean isNullFactorHumedad()
   {
      return factorHumedadNull;
   }


   /**
    * Builds a new instance by replaying each field through its setter or setNull method, so the
    * copy has every column flagged modified and insert on it writes all thirteen columns, NULLs
    * included. The date passes through setFecHorAct, so it gets that setter's SQLLanguageHelper
    * processing. The optimistic lock is copied too, so the copy matches the same row version in
    * update and delete.
    */
   public CencmbPrefacturasCalidad copy()
   {
      CencmbPrefacturasCalidad newObj = new CencmbPrefacturasCalidad();

      if(nPrefacturasCalidadNull)
         newObj.setNullNPrefacturasCalidad();
      else
         newObj.setNPrefacturasCalidad(getNPrefacturasCalidad());

      if(nUsuarioNull)
         newObj.setNullNUsuario();
      else
         newObj.setNUsuario(getNUsuario());

      if(fecHorActNull)
         newObj.setNullFecHorAct();
      else
         newObj.setFecHorAct(getFecHorAct());

      if(optimistLockNull)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(getOptimistLock());

      if(nPrefacturasNull)
         newObj.setNullNPrefacturas();
      else
         newObj.setNPrefacturas(getNPrefacturas());

      if(nContcalLimDetalleNull)
         newObj.setNullNContcalLimDetalle();
      else
         newObj.setNContcalLimDetalle(getNContcalLimDetalle());

      if(nContcalLimitesNull)
         newObj.setNullNContcalLimites();
      else
         newObj.setNContcalLimites(getNContcalLimites());

      if(codParametroNull)
         newObj.setNullCodParametro();
      else
         newObj.setCodParametro(getCodParametro());

      if(valorNull)
         newObj.setNullValor();
      else
         newObj.setValor(getValor());

      if(codUnidadNull)
         newObj.setNullCodUnidad();
      else
         newObj.setCodUnidad(getCodUnidad());

      if(penalizacionNull)
         newObj.setNullPenalizacion();
      else
         newObj.setPenalizacion(getPenalizacion());

      if(penalizacionLimNull)
         newObj.setNullPenalizacionLim();
      else
         newObj.setPenalizacionLim(getPenalizacionLim());

      if(factorHumedadNull)
         newObj.setNullFactorHumedad();
      else
         newObj.setFactorHumedad(getFactorHumedad());

      return newObj;
   }



   /**
    * Writes a new row from only the modified columns plus OPTIMIST_LOCK, which is always bound to
    * 1. Columns left out fall to the database's own default or NULL. For example, with only valor
    * and codUnidad set, the columns become VALOR, COD_UNIDAD, OPTIMIST_LOCK and the values become
    * three placeholders.
    */
   public boolean insert(Connection _connection) throws SQLException
   {
      StringBuffer strColumns = new StringBuffer(214);
      StringBuffer strValues = new StringBuffer(39);

      // cFirstTime starts as a space and becomes a comma after the first entry, so separators only
      // fall between entries, in both buffers at once.
      char cFirstTime = ' ';
      if( nPrefacturasCalidadModified )
      {
         // Names are wrapped in double quotes, making them quoted identifiers that the database
         // matches exactly as this upper-case text.
         strColumns.append( cFirstTime ).append('"').append("N_PREFACTURAS_CALIDAD").append('"');
         strValues.append( cFirstTime ).append('?');
         cFirstTime = ',';
      }

      if( nUsuarioModified )
      {
         strColumns.append( cFirstTime ).append('"').append("N_USUARIO").append('"');
         strValues.append( cFirstTime ).append('?');
         cFirstTime = ',';
      }

      if( fecHorActModified )
      {
         strColumns.append( cFirstTime ).append('"').append("FEC_HOR_ACT").append('"');
         strValues.append( cFirstTime ).append('?');
         cFirstTime = ',';
      }

      if( nPrefacturasModified )
      {
         strColumns.append( cFirstTime ).append('"').append("N_PREFACTURAS").append('"');
         strValues.append( cFirstTime ).append('?');
         cFirstTime = ',';
      }

      if( nContcalLimDetalleModified )
      {
         strColumns.append( cFirstTime ).append('"').append("N_CONTCAL_LIM_DETALLE").append('"');
         strValues.append( cFirstTime ).append('?');
         cFirstTime = ',';
      }

      if( nContcalLimitesModified )
      {
         strColumns.append( cFirstTime ).append('"').append("N_CONTCAL_LIMITES").append('"');
         strValues.append( cFirstTime ).append('?');
         cFirstTime = ',';
      }

      if( codParametroModified )
      {
         strColumns.append( cFirstTime ).append('"').append("COD_PARAMETRO").append('"');
         strValues.append( cFirstTime ).append('?');
         cFirstTime = ',';
      }

      if( valorModified )
      {
         strColumns.append( cFirstTime ).append('"').append("VALOR").append('"');
         strValues.append( cFirstTime ).append('?');
         cFirstTime = ',';
      }

      if( codUnidadModified )
      {
         strColumns.append( cFirstTime ).append('"').append("COD_UNIDAD").append('"');
         strValues.append( cFirstTime ).append('?');
         cFirstTime = ',';
      }

      if( penalizacionModified )
      {
         strColumns.append( cFirstTime ).append('"').append("PENALIZACION").append('"');
         strValues.append( cFirstTime ).append('?');
         cFirstTime = ',';
      }

      if( penalizacionLimModified )
      {
         strColumns.append( cFirstTime ).append('"').append("PENALIZACION_LIM").append('"');
         strValues.append( cFirstTime ).append('?');
         cFirstTime = ',';
      }

      if( factorHumedadModified )
      {
         strColumns.append( cFirstTime ).append('"').append("FACTOR_HUMEDAD").append('"');
         strValues.append( cFirstTime ).append('?');
         cFirstTime = ',';
      }

      // Optimistic lock
      strColumns.append( cFirstTime ).append('"').append("OPTIMIST_LOCK").append('"');
      // The lock column is added whether or not optimistLockModified is set, so even an object
      // with no modified fields produces a valid one-column insert.
      strValues.append( cFirstTime ).append('?');
      cFirstTime = ',';


      // Construct complete sentence
      StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENCMB_PREFACTURAS_CALIDAD(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null;
      // iIndex walks the placeholders in the order the columns were appended. Each block below
      // checks the same modified flag in the same sequence, so reordering one list without the
      // other binds values to the wrong columns.
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(strSentence.toString());


         // Values
         if( nPrefacturasCalidadModified )
         {
            // A field that is modified but null binds SQL NULL with a NUMERIC type hint; the
            // stored 0 is never sent.
            if( nPrefacturasCalidadNull )
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nPrefacturasCalidad);

            iIndex++;
         }

         if( nUsuarioModified )
         {
            if( nUsuarioNull )
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nUsuario);

            iIndex++;
         }

         if( fecHorActModified )
         {
            // A null date binds with Types.DATE; otherwise its full millisecond value is sent as a
            // Timestamp.
            if( fecHorActNull )
               ps.setNull(iIndex, Types.DATE);
            else
               ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

            iIndex++;
         }

         if( nPrefacturasModified )
         {
            if( nPrefacturasNull )
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nPrefacturas);

            iIndex++;
         }

         if( nContcalLimDetalleModified )
         {
            if( nContcalLimDetalleNull )
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nContcalLimDetalle);

            iIndex++;
         }

         if( nContcalLimitesModified )
         {
            if( nContcalLimitesNull )
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, nContcalLimites);

            iIndex++;
         }

         if( codParametroModified )
         {
            if( codParametroNull )
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codParametro);

            iIndex++;
         }

         if( valorModified )
         {
            if( valorNull )
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, valor);

            iIndex++;
         }

         if( codUnidadModified )
         {
            if( codUnidadNull )
               ps.setNull(iIndex, Types.NUMERIC);
            else
               ps.setLong(iIndex, codUnidad);

            iIndex++;
         }

         if( penalizacionModified )
         {
            if( penalizacionNull )
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, penalizacion);

            iIndex++;
         }

         if( penalizacionLimModified )
         {
            if( penalizacionLimNull )
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, penalizacionLim);

            iIndex++;
         }

         if( factorHumedadModified )
         {
            if( factorHumedadNull )
               ps.setNull(iIndex, Types.DOUBLE);
            else
               ps.setDouble(iIndex, factorHumedad);

            iIndex++;
         }

         // Optimistic lock
         ps.setLong(iIndex, 1);
         // The object takes lock 1, the value this row is written with, so a following update
         // matches OPTIMIST_LOCK=1 and advances it to 2.
         setOptimistLock(1);


         // Execute sentence
         ps.executeUpdate();
      }
      finally
      {
         // Closing the statement in finally releases it even when prepare or execute throws. The
         // connection stays open and belongs to the caller.
         if(ps != null)
            ps.close();
      }

      // Returns true whenever no exception is thrown; failures show up only as SQLException.
      return true;
   }



   /**
    * Writes every column with the fixed SQL_INSERT_ALL and ignores the modified flags, so fields
    * that were never set go in as SQL NULL because their null flags start true. Thirteen
    * parameters are bound in the constant's column order, the last being the lock fixed at 1.
    */
   public boolean insertAll(Connection _connection) throws SQLException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);


         // Values
         if( nPrefacturasCalidadNull )
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, nPrefacturasCalidad);

         // Here iIndex advances after every column without a condition, unlike in insert, because
         // SQL_INSERT_ALL always has all of its placeholders.
         iIndex++;

         if( nUsuarioNull )
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, nUsuario);

         iIndex++;

         if( fecHorActNull )
            ps.setNull(iIndex, Types.DATE);
         else
            ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

         iIndex++;

         if( nPrefacturasNull )
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, nPrefacturas);

         iIndex++;

         if( nContcalLimDetalleNull )
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, nContcalLimDetalle);

         iIndex++;

         if( nContcalLimitesNull )
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, nContcalLimites);

         iIndex++;

         if( codParametroNull )
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, codParametro);

         iIndex++;

         if( valorNull )
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, valor);

         iIndex++;

         if( codUnidadNull )
            ps.setNull(iIndex, Types.NUMERIC);
         else
            ps.setLong(iIndex, codUnidad);

         iIndex++;

         if( penalizacionNull )
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, penalizacion);

         iIndex++;

         if( penalizacionLimNull )
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, penalizacionLim);

         iIndex++;

         if( factorHumedadNull )
            ps.setNull(iIndex, Types.DOUBLE);
         else
            ps.setDouble(iIndex, factorHumedad);

         iIndex++;

         // Optimistic lock
         ps.setLong(iIndex, 1);
         // As in insert, the object then holds lock 1.
         setOptimistLock(1);

         // Execute sentence
         ps.executeUpdate();
      }
      finally
      {
         if(ps != null)
            ps.close();
      }

      return true;
   }



   /**
    * Writes only the modified columns to the row whose key and lock match the object, and advances
    * the lock. If nothing is modified, no statement runs, true is returned and the lock stays as
    * it was. For example, with only valor changed and lock 5 the sentence is SET
    * VALOR=?,OPTIMIST_LOCK=? WHERE N_PREFACTURAS_CALIDAD=? AND OPTIMIST_LOCK=?, bound to valor, 6,
    * the key and 5.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
      StringBuffer strSet = new StringBuffer(240);

      char cFirstTime = ' ';
      // Records whether any data column joined the SET list; the lock entry added after the checks
      // does not count.
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;

      if( nPrefacturasCalidadModified )
      {
         // SET entries are unquoted here, unlike the column names in insert.
         strSet.append( cFirstTime ).append("N_PREFACTURAS_CALIDAD").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if( nUsuarioModified )
      {
         strSet.append( cFirstTime ).append("N_USUARIO").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if( fecHorActModified )
      {
         strSet.append( cFirstTime ).append("FEC_HOR_ACT").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if( nPrefacturasModified )
      {
         strSet.append( cFirstTime ).append("N_PREFACTURAS").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if( nContcalLimDetalleModified )
      {
         strSet.append( cFirstTime ).append("N_CONTCAL_LIM_DETALLE").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if( nContcalLimitesModified )
      {
         strSet.append( cFirstTime ).append("N_CONTCAL_LIMITES").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if( codParametroModified )
      {
         strSet.append( cFirstTime ).append("COD_PARAMETRO").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if( valorModified )
      {
         strSet.append( cFirstTime ).append("VALOR").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if( codUnidadModified )
      {
         strSet.append( cFirstTime ).append("COD_UNIDAD").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if( penalizacionModified )
      {
         strSet.append( cFirstTime ).append("PENALIZACION").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if( penalizacionLimModified )
      {
         strSet.append( cFirstTime ).append("PENALIZACION_LIM").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if( factorHumedadModified )
      {
         strSet.append( cFirstTime ).append("FACTOR_HUMEDAD").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      // Optimistic lock
      strSet.append( cFirstTime ).append("OPTIMIST_LOCK").append("=?");


      // The lock entry is already in strSet, but without a data column there is nothing to change,
      // so the whole statement is skipped.
      if( hasColumnToUpdate )
      {
         // Construct complete sentence
         StringBuffer strSentence = new StringBuffer(88 + strSet.length());
         strSentence.append("UPDATE CENCMB_PREFACTURAS_CALIDAD SET ");
         strSentence.append(strSet);
         // The WHERE uses the current key field and the lock held since the last read or write. A
         // row that was rewritten in the meantime carries a different lock and matches nothing.
         strSentence.append(" WHERE N_PREFACTURAS_CALIDAD=? AND OPTIMIST_LOCK=?");

         PreparedStatement ps = null;
         int iIndex = 1;
         try
         {
            // The binding blocks that follow mirror the order of the SET list above; each modified
            // column consumes exactly one placeholder.
            ps = _connection.prepareStatement(strSentence.toString());
   
   
            // Values
            if( nPrefacturasCalidadModified )
            {
               if( nPrefacturasCalidadNull )
                  ps.setNull(iIndex, Types.NUMERIC);
               else
                  ps.setLong(iIndex, nPrefacturasCalidad);

               iIndex++;
            }

            if( nUsuarioModified )
            {
               if( nUsuarioNull )
                  ps.setNull(iIndex, Types.NUMERIC);
               else
                  ps.setLong(iIndex, nUsuario);

               iIndex++;
            }

            if( fecHorActModified )
            {
               if( fecHorActNull )
                  ps.setNull(iIndex, Types.DATE);
               else
                  ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

               iIndex++;
            }

            if( nPrefacturasModified )
            {
               if( nPrefacturasNull )
                  ps.setNull(iIndex, Types.NUMERIC);
               else
                  ps.setLong(iIndex, nPrefacturas);

               iIndex++;
            }

            if( nContcalLimDetalleModified )
            {
               if( nContcalLimDetalleNull )
                  ps.setNull(iIndex, Types.NUMERIC);
               else
                  ps.setLong(iIndex, nContcalLimDetalle);

               iIndex++;
            }

            if( nContcalLimitesModified )
            {
               if( nContcalLimitesNull )
                  ps.setNull(iIndex, Types.NUMERIC);
               else
                  ps.setLong(iIndex, nContcalLimites);

               iIndex++;
            }

            if( codParametroModified )
            {
               if( codParametroNull )
                  ps.setNull(iIndex, Types.NUMERIC);
               else
                  ps.setLong(iIndex, codParametro);

               iIndex++;
            }

            if( valorModified )
            {
               if( valorNull )
                  ps.setNull(iIndex, Types.DOUBLE);
               else
                  ps.setDouble(iIndex, valor);

               iIndex++;
            }

            if( codUnidadModified )
            {
               if( codUnidadNull )
                  ps.setNull(iIndex, Types.NUMERIC);
               else
                  ps.setLong(iIndex, codUnidad);

               iIndex++;
            }

            if( penalizacionModified )
            {
               if( penalizacionNull )
                  ps.setNull(iIndex, Types.DOUBLE);
               else
                  ps.setDouble(iIndex, penalizacion);

               iIndex++;
            }

            if( penalizacionLimModified )
            {
               if( penalizacionLimNull )
                  ps.setNull(iIndex, Types.DOUBLE);
               else
                  ps.setDouble(iIndex, penalizacionLim);

               iIndex++;
            }

            if( factorHumedadModified )
            {
               if( factorHumedadNull )
                  ps.setNull(iIndex, Types.DOUBLE);
               else
                  ps.setDouble(iIndex, factorHumedad);

               iIndex++;
            }

            // Optimistic lock
            if( optimistLock < 99 )
               lNextOptimistLock = optimistLock + 1;
            else
               lNextOptimistLock = 1;
               
            // The lock cycles through 1 to 99: below 99 it adds one, otherwise it restarts at 1.
            // So 98 becomes 99, 99 becomes 1 and 0 becomes 1.
            ps.setLong(iIndex, lNextOptimistLock);
            iIndex++;

            // Keys
            ps.setLong(iIndex, nPrefacturasCalidad);
            // After the SET values come the key and then the old lock, in the order of the WHERE
            // clause; the last placeholder gets the version the object expects in the database.
            iIndex++;

            // Optimistic lock
            ps.setLong(iIndex, optimistLock);

            // Execute sentence
            if(ps.executeUpdate() == 0)   // Write in DB
               throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREFACTURAS_CALIDAD");
         }
         finally
         {
            if(ps != null)
               ps.close();
         }

         // Reached only when the statement hit a row, so an update that throws leaves the object's
         // lock at its old value. The modified flags are not cleared, so calling update again
         // rewrites the same columns.
         setOptimistLock(lNextOptimistLock);
      }

      return true;
   }


   /**
    * Removes the row only if both its key and its lock still match the object. Zero deleted rows
    * raise GcgcCorruptedRegisterException, with the same message text as update. The object's
    * fields are not changed.
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {

      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(SQL_DELETE);


         // Keys
         ps.setLong(iIndex, nPrefacturasCalidad);
         iIndex++;
         
         // Optimistic lock
         ps.setLong(iIndex, optimistLock);

         // Execute sentence
         if(ps.executeUpdate() == 0)   // Write in DB
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREFACTURAS_CALIDAD");
      }
      finally
      {
         if(ps != null)
            ps.close();
      }

      return true;
   }

   /**
    * Looks up one row by key and fills a new instance through loadResultSet, returning null when
    * no row matches. Closing the PreparedStatement also closes its ResultSet under JDBC rules. The
    * returned object has every modified flag false, so calling update right after read with no
    * setter calls runs no statement.
    */
   public static CencmbPrefacturasCalidad read(Connection _connection, long _nPrefacturasCalidad) throws SQLException
   {
      CencmbPrefacturasCalidad refCencmbPrefacturasCalidad = new CencmbPrefacturasCalidad();

      PreparedStatement ps = null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);

      // Keys
      ps.setLong(iIndex, _nPrefacturasCalidad);
      iIndex++;


      ResultSet rs = ps.executeQuery();
      if( rs.next() )
      {
         refCencmbPrefacturasCalidad.loadResultSet( rs );
      }
      else
      {
         refCencmbPrefacturasCalidad = null;
      }

      ps.close();

      return refCencmbPrefacturasCalidad;
   }

   /**
    * Fills every field from the current row of _rs by column name, taking each null flag from
    * wasNull right after the matching getter. The modified flags are left as they are, so loading
    * marks nothing for writing. The cursor must already be on a row, because this method does not
    * call next.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException
   {
      nPrefacturasCalidad = _rs.getLong("N_PREFACTURAS_CALIDAD");
      nPrefacturasCalidadNull = _rs.wasNull();
      nUsuario = _rs.getLong("N_USUARIO");
      nUsuarioNull = _rs.wasNull();
      // A non-null FEC_HOR_ACT is read again to build a new java.sql.Date from its milliseconds.
      // Either way, the wasNull below reflects the most recent getDate on this column.
      if( _rs.getDate("FEC_HOR_ACT") != null )
         fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
      else
         fecHorAct = null;
      fecHorActNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      nPrefacturas = _rs.getLong("N_PREFACTURAS");
      nPrefacturasNull = _rs.wasNull();
      nContcalLimDetalle = _rs.getLong("N_CONTCAL_LIM_DETALLE");
      nContcalLimDetalleNull = _rs.wasNull();
      nContcalLimites = _rs.getLong("N_CONTCAL_LIMITES");
      nContcalLimitesNull = _rs.wasNull();
      codParametro = _rs.getLong("COD_PARAMETRO");
      codParametroNull = _rs.wasNull();
      valor = _rs.getDouble("VALOR");
      valorNull = _rs.wasNull();
      codUnidad = _rs.getLong("COD_UNIDAD");
      codUnidadNull = _rs.wasNull();
      penalizacion = _rs.getDouble("PENALIZACION");
      penalizacionNull = _rs.wasNull();
      penalizacionLim = _rs.getDouble("PENALIZACION_LIM");
      penalizacionLimNull = _rs.wasNull();
      factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
      factorHumedadNull = _rs.wasNull();
   }


   /**
    * Runs SELECT * with optional WHERE and ORDER BY text inserted verbatim, so both must be valid
    * SQL for this table. A null or blank string drops its clause. Returns a Vector of loaded
    * instances in result order, empty when nothing matches.
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
   {
      String query = "SELECT * FROM CENCMB_PREFACTURAS_CALIDAD ";
      if(_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      if(_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";

      // The query has no placeholders, so a plain Statement runs it; the ResultSet and the
      // Statement are closed after the loop.
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCencmbPrefacturasCalidades = new Vector();
      while (ls_rs.next())
      {
         // Each row gets its own fresh instance with all modified flags false, so elements never
         // share field state.
         CencmbPrefacturasCalidad myCencmbPrefacturasCalidad = new CencmbPrefacturasCalidad();
         myCencmbPrefacturasCalidad.loadResultSet(ls_rs);
         myCencmbPrefacturasCalidades.addElement(myCencmbPrefacturasCalidad);
      }
      ls_rs.close();
      myStatement.close();

      return myCencmbPrefacturasCalidades;
   }


   /**
    * Counts the rows that match the raw _where text. COUNT(*) always yields exactly one row, so
    * next is called without checking its result, and no matching rows give 0.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException
   {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREFACTURAS_CALIDAD ";
      if(_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount  = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();

      return ll_recordCount;
   }


   /**
    * Shared by the sumX methods. The column name is concatenated into the SELECT, so it must name
    * a column of this table. SUM over no rows or only NULL values is NULL, which getDouble turns
    * into 0.0, so that case cannot be told apart from a real total of zero.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PREFACTURAS_CALIDAD ";
      if(_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory  = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();

      return ld_sumatory;
   }

   /**
    * Applies the aggregate named in _function to _columnName over the matching rows and normalizes
    * what the driver returns: BigDecimal becomes Double, Timestamp becomes java.sql.Date, and any
    * other type passes through unchanged. An aggregate over no rows yields SQL NULL, which
    * getObject returns as null.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
   {
      String query = "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENCMB_PREFACTURAS_CALIDAD ";
      if(_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result  = null;
      if( ls_rs.next() )
      {
         obj_result = ls_rs.getObject("CALCULATION");
         // Converting BigDecimal gives numeric results a Double type, and converting Timestamp
         // matches the java.sql.Date type this class uses for FEC_HOR_ACT.
         if( obj_result instanceof java.math.BigDecimal )
            obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
         else if( obj_result instanceof java.sql.Timestamp )
            obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
      }
      ls_rs.close();
      myStatement.close();

      return obj_result;
   }

   /**
    * Largest value of the named column among the matching rows, as an Object whose type depends on
    * the column, for example Double for a numeric column that the driver reports as BigDecimal.
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }


   /**
    * Smallest value of the named column among the matching rows, with the same type handling and
    * null result as maxByCriteria.
    */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }


   /**
    * Takes the next value of CENCMB_SEQ_PREFACTURAS_CALIDAD on the caller's connection and stores
    * it through setNPrefacturasCalidad, so the key is marked modified and insert will include it.
    * If the query returns no row, the key is left unchanged.
    */
   public void newId(Connection _connection) throws SQLException
   {
      Connection conn = null;
      ResultSet rs = null;
      Statement st = null;


      try
      {
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT CENCMB_SEQ_PREFACTURAS_CALIDAD.NEXTVAL FROM DUAL");

         if (rs.next())
            setNPrefacturasCalidad(rs.getLong(1));

         rs.close();
      }
      finally
      {
         // The statement is closed in finally; the caller's connection is left open.
         if(st != null)
            st.close();
      }
   }


   /**
    * Borrows a connection from the Pool singleton for the sequence query and hands it back with
    * freeConnection in finally, even if the query throws.
    */
   public void newId() throws SQLException
   {
      Pool refPool = Pool.getInstance();
      Connection conn = null;

      try
      {
         conn = refPool.getConnection();
         newId(conn);
      }
      finally
      {
         if(conn != null)
            refPool.freeConnection(conn);
      }
   }
}

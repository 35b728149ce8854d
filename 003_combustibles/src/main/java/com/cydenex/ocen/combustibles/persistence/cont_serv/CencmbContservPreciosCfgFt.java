/*
 * Maps one row of table CENCMB_CONTSERV_PRECIOS_CFG_FT to an object and moves it to and from the
 * database over JDBC. Each column is kept as a value plus a Null flag and a Modified flag; setters
 * raise the Modified flag, insert and update write only flagged columns, and a successful write or
 * a load clears them. Rows are keyed by N_CONTSERV_PRECIOS_CFG_FT and guarded by OPTIMIST_LOCK:
 * inserts store 1, while update and delete match the lock the object holds, and update advances
 * it. Static helpers run SELECT, COUNT, SUM, MIN and MAX queries with WHERE and ORDER BY text that
 * the caller supplies, returning a Vector, a lazy iterator or a single value. newId takes the key
 * from a named sequence, either on a given connection or on one borrowed from a pool.
 */
package com.cydenex.ocen.combustibles.persistence.cont_serv;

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
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbContservPreciosCfgFt {

   /**
    * Every column uses the same three fields: the value, a Null flag that is true while the column
    * stands for SQL NULL, and a Modified flag that decides whether insert and update send the
    * column. Numeric values hold 0 while their Null flag is set.
    */
   private long nContservPreciosCfgFt;
   /**
    * Starts true, so a new object treats every column as NULL until a setter or loadResultSet
    * runs.
    */
   private boolean nContservPreciosCfgFtNull = true;
   /**
    * Starts false, so insert leaves out a column that has never been set and lets the database
    * fill it.
    */
   private boolean nContservPreciosCfgFtModified = false;

   private long nUsuario;
   private boolean nUsuarioNull = true;
   private boolean nUsuarioModified = false;

   private Date fecHorAct;
   private boolean fecHorActNull = true;
   private boolean fecHorActModified = false;

   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;

   private long nContservPrecios;
   private boolean nContservPreciosNull = true;
   private boolean nContservPreciosModified = false;

   private long confNumber;
   private boolean confNumberNull = true;
   private boolean confNumberModified = false;

   private String codTipoFactor;
   private boolean codTipoFactorNull = true;
   private boolean codTipoFactorModified = false;

   private String codOpcion1;
   private boolean codOpcion1Null = true;
   private boolean codOpcion1Modified = false;

   private String codOpcion2;
   private boolean codOpcion2Null = true;
   private boolean codOpcion2Modified = false;

   private double valOpcion2;
   private boolean valOpcion2Null = true;
   private boolean valOpcion2Modified = false;

   private String codOpcion3;
   private boolean codOpcion3Null = true;
   private boolean codOpcion3Modified = false;

   private double valOpcion3;
   private boolean valOpcion3Null = true;
   private boolean valOpcion3Modified = false;

   private String codOpcion4;
   private boolean codOpcion4Null = true;
   private boolean codOpcion4Modified = false;


   public long getNContservPreciosCfgFt() {
      return this.nContservPreciosCfgFt;
   }

   /**
    * Sets the value and marks it non-null and modified, so the next insert or update binds it.
    * newId also calls this to store a generated key.
    */
   public void setNContservPreciosCfgFt( long _nContservPreciosCfgFt ) {
      this.nContservPreciosCfgFt  = _nContservPreciosCfgFt;
      this.nContservPreciosCfgFtModified = true;
      this.nContservPreciosCfgFtNull = false;
   }

   /**
    * Zeroes the value but keeps the Modified flag, so the next insert or update binds SQL NULL
    * rather than skipping the column.
    */
   public void setNullNContservPreciosCfgFt() {
     
      this.nContservPreciosCfgFt = 0;
     
      this.nContservPreciosCfgFtModified = true;
      this.nContservPreciosCfgFtNull = true;
   }

   /**
    * Sums the whole column over the rows matching _where through sumByCriteria; it ignores this
    * object's own fields.
    */
   public static double sumNContservPreciosCfgFt( Connection _connection, String _where )
      throws SQLException {
      return sumByCriteria(_connection, _where, "N_CONTSERV_PRECIOS_CFG_FT" );
   }

   public boolean isNullNContservPreciosCfgFt() {
      return this.nContservPreciosCfgFtNull;
   }


   public long getNUsuario() {
      return this.nUsuario;
   }

   public void setNUsuario( long _nUsuario ) {
      this.nUsuario  = _nUsuario;
      this.nUsuarioModified = true;
      this.nUsuarioNull = false;
   }

   public void setNullNUsuario() {
     
      this.nUsuario = 0;
     
      this.nUsuarioModified = true;
      this.nUsuarioNull = true;
   }

   public static double sumNUsuario( Connection _connection, String _where )
      throws SQLException {
      return sumByCriteria(_connection, _where, "N_USUARIO" );
   }

   public boolean isNullNUsuario() {
      return this.nUsuarioNull;
   }


   public Date getFecHorAct() {
      return this.fecHorAct;
   }

   /**
    * A null argument is accepted and turns on the Null flag, so writers bind SQL NULL for
    * FEC_HOR_ACT.
    */
   public void setFecHorAct( Date _fecHorAct ) {
      this.fecHorAct  = _fecHorAct;
      this.fecHorActModified = true;
      this.fecHorActNull = ( this.fecHorAct == null );
   }

   /**
    * Has the same body as setFecHorAct: it stores the value, marks it modified and derives the
    * Null flag from it.
    */
   public void setFecHorActExtended( Date _fecHorAct ) {
      this.fecHorAct  = _fecHorAct;
      this.fecHorActModified = true;
      this.fecHorActNull = ( this.fecHorAct == null );
   }


   /**
    * Unlike the numeric setNull methods, this also drops the Date reference.
    */
   public void setNullFecHorAct() {
   
      this.fecHorAct = null;
     
      this.fecHorActModified = true;
      this.fecHorActNull = true;
   }

   public boolean isNullFecHorAct() {
      return this.fecHorActNull;
   }


   public long getOptimistLock() {
      return this.optimistLock;
   }

   /**
    * insert and insertAll overwrite this value with 1, and update replaces it with the next lock
    * after a successful write. An explicit set therefore only changes which lock value update and
    * delete match.
    */
   public void setOptimistLock( long _optimistLock ) {
      this.optimistLock  = _optimistLock;
      this.optimistLockModified = true;
      this.optimistLockNull = false;
   }

   public void setNullOptimistLock() {
     
      this.optimistLock = 0;
     
      this.optimistLockModified = true;
      this.optimistLockNull = true;
   }

   /**
    * Sums the stored OPTIMIST_LOCK values over the matching rows, not the lock this object holds.
    */
   public static double sumOptimistLock( Connection _connection, String _where )
      throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK" );
   }

   public boolean isNullOptimistLock() {
      return this.optimistLockNull;
   }


   public long getNContservPrecios() {
      return this.nContservPrecios;
   }

   public void setNContservPrecios( long _nContservPrecios ) {
      this.nContservPrecios  = _nContservPrecios;
      this.nContservPreciosModified = true;
      this.nContservPreciosNull = false;
   }

   public void setNullNContservPrecios() {
     
      this.nContservPrecios = 0;
     
      this.nContservPreciosModified = true;
      this.nContservPreciosNull = true;
   }

   public static double sumNContservPrecios( Connection _connection, String _where )
      throws SQLException {
      return sumByCriteria(_connection, _where, "N_CONTSERV_PRECIOS" );
   }

   public boolean isNullNContservPrecios() {
      return this.nContservPreciosNull;
   }


   public long getConfNumber() {
      return this.confNumber;
   }

   public void setConfNumber( long _confNumber ) {
      this.confNumber  = _confNumber;
      this.confNumberModified = true;
      this.confNumberNull = false;
   }

   public void setNullConfNumber() {
     
      this.confNumber = 0;
     
      this.confNumberModified = true;
      this.confNumberNull = true;
   }

   public static double sumConfNumber( Connection _connection, String _where )
      throws SQLException {
      return sumByCriteria(_connection, _where, "CONF_NUMBER" );
   }

   public boolean isNullConfNumber() {
      return this.confNumberNull;
   }


   /**
    * Returns "" both for a Java null and for the literal text "null". Example: after
    * setCodTipoFactor("null") this returns "", isNullCodTipoFactor is false, and insert writes the
    * four-letter text. Use the isNull method to tell the cases apart.
    */
   public String getCodTipoFactor() {
      if( this.codTipoFactor == null )
                 return "";
      else if( this.codTipoFactor.equals("null") )
                 return "";
              else return this.codTipoFactor;
   }

   /**
    * Passing null is the same as setNullCodTipoFactor: the Null flag follows the argument.
    */
   public void setCodTipoFactor( String _codTipoFactor ) {
      this.codTipoFactor  = _codTipoFactor;
      this.codTipoFactorModified = true;
      this.codTipoFactorNull = ( this.codTipoFactor == null );
   }

   public void setNullCodTipoFactor() {
   
      this.codTipoFactor = null;
     
      this.codTipoFactorModified = true;
      this.codTipoFactorNull = true;
   }

   public boolean isNullCodTipoFactor() {
      return this.codTipoFactorNull;
   }


   /**
    * Same rule as getCodTipoFactor: null and the text "null" both read back as "".
    */
   public String getCodOpcion1() {
      if( this.codOpcion1 == null )
                 return "";
      else if( this.codOpcion1.equals("null") )
                 return "";
              else return this.codOpcion1;
   }

   public void setCodOpcion1( String _codOpcion1 ) {
      this.codOpcion1  = _codOpcion1;
      this.codOpcion1Modified = true;
      this.codOpcion1Null = ( this.codOpcion1 == null );
   }

   public void setNullCodOpcion1() {
   
      this.codOpcion1 = null;
     
      this.codOpcion1Modified = true;
      this.codOpcion1Null = true;
   }

   public boolean isNullCodOpcion1() {
      return this.codOpcion1Null;
   }


   /**
    * Null and the text "null" both come back as "".
    */
   public String getCodOpcion2() {
      if( this.codOpcion2 == null )
                 return "";
      else if( this.codOpcion2.equals("null") )
                 return "";
              else return this.codOpcion2;
   }

   public void setCodOpcion2( String _codOpcion2 ) {
      this.codOpcion2  = _codOpcion2;
      this.codOpcion2Modified = true;
      this.codOpcion2Null = ( this.codOpcion2 == null );
   }

   public void setNullCodOpcion2() {
   
      this.codOpcion2 = null;
     
      this.codOpcion2Modified = true;
      this.codOpcion2Null = true;
   }

   public boolean isNullCodOpcion2() {
      return this.codOpcion2Null;
   }


   /**
    * Returns 0 for a NULL column as well as for a stored zero; check isNullValOpcion2 to tell them
    * apart.
    */
   public double getValOpcion2() {
      return this.valOpcion2;
   }

   public void setValOpcion2( double _valOpcion2 ) {
      this.valOpcion2  = _valOpcion2;
      this.valOpcion2Modified = true;
      this.valOpcion2Null = false;
   }

   public void setNullValOpcion2() {
     
      this.valOpcion2 = 0;
     
      this.valOpcion2Modified = true;
      this.valOpcion2Null = true;
   }

   public static double sumValOpcion2( Connection _connection, String _where )
      throws SQLException {
      return sumByCriteria(_connection, _where, "VAL_OPCION2" );
   }

   public boolean isNullValOpcion2() {
      return this.valOpcion2Null;
   }


   /**
    * Null and the text "null" both come back as "".
    */
   public String getCodOpcion3() {
      if( this.codOpcion3 == null )
                 return "";
      else if( this.codOpcion3.equals("null") )
                 return "";
              else return this.codOpcion3;
   }

   public void setCodOpcion3( String _codOpcion3 ) {
      this.codOpcion3  = _codOpcion3;
      this.codOpcion3Modified = true;
      this.codOpcion3Null = ( this.codOpcion3 == null );
   }

   public void setNullCodOpcion3() {
   
      this.codOpcion3 = null;
     
      this.codOpcion3Modified = true;
      this.codOpcion3Null = true;
   }

   public boolean isNullCodOpcion3() {
      return this.codOpcion3Null;
   }


   /**
    * A NULL column reads as 0; isNullValOpcion3 separates it from a real zero.
    */
   public double getValOpcion3() {
      return this.valOpcion3;
   }

   public void setValOpcion3( double _valOpcion3 ) {
      this.valOpcion3  = _valOpcion3;
      this.valOpcion3Modified = true;
      this.valOpcion3Null = false;
   }

   public void setNullValOpcion3() {
     
      this.valOpcion3 = 0;
     
      this.valOpcion3Modified = true;
      this.valOpcion3Null = true;
   }

   public static double sumValOpcion3( Connection _connection, String _where )
      throws SQLException {
      return sumByCriteria(_connection, _where, "VAL_OPCION3" );
   }

   public boolean isNullValOpcion3() {
      return this.valOpcion3Null;
   }


   /**
    * Null and the text "null" both come back as "".
    */
   public String getCodOpcion4() {
      if( this.codOpcion4 == null )
                 return "";
      else if( this.codOpcion4.equals("null") )
                 return "";
              else return this.codOpcion4;
   }

   public void setCodOpcion4( String _codOpcion4 ) {
      this.codOpcion4  = _codOpcion4;
      this.codOpcion4Modified = true;
      this.codOpcion4Null = ( this.codOpcion4 == null );
   }

   public void setNullCodOpcion4() {
   
      this.codOpcion4 = null;
     
      this.codOpcion4Modified = true;
      this.codOpcion4Null = true;
   }

   public boolean isNullCodOpcion4() {
      return this.codOpcion4Null;
   }



   /**
    * Creates a new object having the same attributes that this one.
    */
   public CencmbContservPreciosCfgFt copy() {

      // Each column is copied through the setters, so every column of the copy is marked modified
      // even when the source was in sync with the database. String columns pass through their
      // getters, so the text "null" becomes "" in the copy. The copy refers to the same Date
      // object for FEC_HOR_ACT.
      CencmbContservPreciosCfgFt newObj = new CencmbContservPreciosCfgFt();

      if( this.nContservPreciosCfgFtNull ) {
         newObj.setNullNContservPreciosCfgFt();
      } else {
         newObj.setNContservPreciosCfgFt(this.getNContservPreciosCfgFt());
      }

      if( this.nUsuarioNull ) {
         newObj.setNullNUsuario();
      } else {
         newObj.setNUsuario(this.getNUsuario());
      }

      if( this.fecHorActNull ) {
         newObj.setNullFecHorAct();
      } else {
         // setFecHorAct stores the reference it is given, so source and copy share one Date
         // instance here.
         newObj.setFecHorAct(this.getFecHorAct());
      }

      if( this.optimistLockNull ) {
         newObj.setNullOptimistLock();
      } else {
         newObj.setOptimistLock(this.getOptimistLock());
      }

      if( this.nContservPreciosNull ) {
         newObj.setNullNContservPrecios();
      } else {
         newObj.setNContservPrecios(this.getNContservPrecios());
      }

      if( this.confNumberNull ) {
         newObj.setNullConfNumber();
      } else {
         newObj.setConfNumber(this.getConfNumber());
      }

      if( this.codTipoFactorNull ) {
         newObj.setNullCodTipoFactor();
      } else {
         newObj.setCodTipoFactor(this.getCodTipoFactor());
      }

      if( this.codOpcion1Null ) {
         newObj.setNullCodOpcion1();
      } else {
         newObj.setCodOpcion1(this.getCodOpcion1());
      }

      if( this.codOpcion2Null ) {
         newObj.setNullCodOpcion2();
      } else {
         newObj.setCodOpcion2(this.getCodOpcion2());
      }

      if( this.valOpcion2Null ) {
         newObj.setNullValOpcion2();
      } else {
         newObj.setValOpcion2(this.getValOpcion2());
      }

      if( this.codOpcion3Null ) {
         newObj.setNullCodOpcion3();
      } else {
         newObj.setCodOpcion3(this.getCodOpcion3());
      }

      if( this.valOpcion3Null ) {
         newObj.setNullValOpcion3();
      } else {
         newObj.setValOpcion3(this.getValOpcion3());
      }

      if( this.codOpcion4Null ) {
         newObj.setNullCodOpcion4();
      } else {
         newObj.setCodOpcion4(this.getCodOpcion4());
      }

      return newObj;

   }

   /**
    * Reset the modified flags so it can be assumed it is in synch with the DB.
    */
   protected void resetModifiedFlags() {

      // Called after insert, insertAll, a successful update and loadResultSet. Until a setter runs
      // again, insert and update send only FEC_HOR_ACT and OPTIMIST_LOCK.
      nContservPreciosCfgFtModified = false;
      nUsuarioModified = false;
      fecHorActModified = false;
      optimistLockModified = false;
      nContservPreciosModified = false;
      confNumberModified = false;
      codTipoFactorModified = false;
      codOpcion1Modified = false;
      codOpcion2Modified = false;
      valOpcion2Modified = false;
      codOpcion3Modified = false;
      valOpcion3Modified = false;
      codOpcion4Modified = false;
   }

   /**
    * Set the modified flags.
    */
   protected void setModifiedFlags() {

      // Called by delete, so an insert of the same object afterwards sends every column again,
      // including those still flagged null.
      nContservPreciosCfgFtModified = true;
      nUsuarioModified = true;
      fecHorActModified = true;
      optimistLockModified = true;
      nContservPreciosModified = true;
      confNumberModified = true;
      codTipoFactorModified = true;
      codOpcion1Modified = true;
      codOpcion2Modified = true;
      valOpcion2Modified = true;
      codOpcion3Modified = true;
      valOpcion3Modified = true;
      codOpcion4Modified = true;
   }

   /**
    * The column order here must match the binding order in insertAll, with OPTIMIST_LOCK last.
    */
   private static final String SQL_INSERT_ALL =
      "INSERT INTO CENCMB_CONTSERV_PRECIOS_CFG_FT(N_CONTSERV_PRECIOS_CFG_FT,N_USUARIO,FEC_HOR_ACT,N_CONTSERV_PRECIOS,CONF_NUMBER,COD_TIPO_FACTOR,COD_OPCION1,COD_OPCION2,VAL_OPCION2,COD_OPCION3,VAL_OPCION3,COD_OPCION4,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

   /**
    * Inserts a new row in the CENCMB_CONTSERV_PRECIOS_CFG_FT table.
    */
   public boolean insert( Connection _connection )
      throws SQLException {

      // Builds the quoted column list and the matching list of placeholders side by side; both
      // must gain exactly one entry per bound value.
      StringBuffer strColumns = new StringBuffer( 207 );
      StringBuffer strValues = new StringBuffer( 39 );

      // Holds the separator for the next entry: a space before the first entry and a comma after
      // it. Example: if only N_USUARIO was set, the columns read `
      // "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"` and the values ` ?,?,?`.
      char cFirstTime = ' ';

      // fecHorAct: if it has not been set, the current time is used
      if( !this.fecHorActModified ) {
         // Must run before the lists are built. The setter raises fecHorActModified, so
         // FEC_HOR_ACT is always part of the insert.
         this.setFecHorAct(new Date(System.currentTimeMillis()));
      }

      if( nContservPreciosCfgFtModified ) {
         // Column names are wrapped in double quotes here, while update writes them unquoted.
         strColumns.append( cFirstTime ).append( '"' ).append( "N_CONTSERV_PRECIOS_CFG_FT" ).append( '"' );
         strValues.append( cFirstTime ).append( '?' );
         cFirstTime = ',';
      }
      if( nUsuarioModified ) {
         strColumns.append( cFirstTime ).append( '"' ).append( "N_USUARIO" ).append( '"' );
         strValues.append( cFirstTime ).append( '?' );
         cFirstTime = ',';
      }
      if( fecHorActModified ) {
         strColumns.append( cFirstTime ).append( '"' ).append( "FEC_HOR_ACT" ).append( '"' );
         strValues.append( cFirstTime ).append( '?' );
         cFirstTime = ',';
      }
      if( nContservPreciosModified ) {
         strColumns.append( cFirstTime ).append( '"' ).append( "N_CONTSERV_PRECIOS" ).append( '"' );
         strValues.append( cFirstTime ).append( '?' );
         cFirstTime = ',';
      }
      if( confNumberModified ) {
         strColumns.append( cFirstTime ).append( '"' ).append( "CONF_NUMBER" ).append( '"' );
         strValues.append( cFirstTime ).append( '?' );
         cFirstTime = ',';
      }
      if( codTipoFactorModified ) {
         strColumns.append( cFirstTime ).append( '"' ).append( "COD_TIPO_FACTOR" ).append( '"' );
         strValues.append( cFirstTime ).append( '?' );
         cFirstTime = ',';
      }
      if( codOpcion1Modified ) {
         strColumns.append( cFirstTime ).append( '"' ).append( "COD_OPCION1" ).append( '"' );
         strValues.append( cFirstTime ).append( '?' );
         cFirstTime = ',';
      }
      if( codOpcion2Modified ) {
         strColumns.append( cFirstTime ).append( '"' ).append( "COD_OPCION2" ).append( '"' );
         strValues.append( cFirstTime ).append( '?' );
         cFirstTime = ',';
      }
      if( valOpcion2Modified ) {
         strColumns.append( cFirstTime ).append( '"' ).append( "VAL_OPCION2" ).append( '"' );
         strValues.append( cFirstTime ).append( '?' );
         cFirstTime = ',';
      }
      if( codOpcion3Modified ) {
         strColumns.append( cFirstTime ).append( '"' ).append( "COD_OPCION3" ).append( '"' );
         strValues.append( cFirstTime ).append( '?' );
         cFirstTime = ',';
      }
      if( valOpcion3Modified ) {
         strColumns.append( cFirstTime ).append( '"' ).append( "VAL_OPCION3" ).append( '"' );
         strValues.append( cFirstTime ).append( '?' );
         cFirstTime = ',';
      }
      if( codOpcion4Modified ) {
         strColumns.append( cFirstTime ).append( '"' ).append( "COD_OPCION4" ).append( '"' );
         strValues.append( cFirstTime ).append( '?' );
         cFirstTime = ',';
      }

      // OPTIMIST_LOCK is appended without checking its flag, so the lists are never empty and the
      // lock is always the last placeholder.
      strColumns.append( cFirstTime ).append( '"' ).append( "OPTIMIST_LOCK" ).append( '"' );
      strValues.append( cFirstTime ).append( '?' );
      cFirstTime = ',';

      StringBuffer strSentence = new StringBuffer( 54 + strColumns.length() + strValues.length() );
      strSentence.append( "INSERT INTO CENCMB_CONTSERV_PRECIOS_CFG_FT" );
      strSentence.append( "(" ).append( strColumns ).append( ") ");
      strSentence.append( "VALUES (" ).append( strValues ).append( ")" );

      PreparedStatement ps = null;
      int iIndex = 1;

      try {

         ps = _connection.prepareStatement( strSentence.toString() );

         // Binding walks the columns in the same order and under the same Modified checks as the
         // lists above; iIndex counts the placeholders, so any mismatch shifts every later value.
         if( nContservPreciosCfgFtModified ) {
            if( this.nContservPreciosCfgFtNull ) {
               ps.setNull( iIndex++, java.sql.Types.NUMERIC );
            } else {
               ps.setLong( iIndex++, this.nContservPreciosCfgFt );
            }
         }

         if( nUsuarioModified ) {
            if( this.nUsuarioNull ) {
               ps.setNull( iIndex++, java.sql.Types.NUMERIC );
            } else {
               ps.setLong( iIndex++, this.nUsuario );
            }
         }

         if( fecHorActModified ) {
            if( this.fecHorActNull ) {
               ps.setNull( iIndex++, java.sql.Types.DATE );
            } else {
               // The Date is sent as a Timestamp built from its milliseconds, so the time of day
               // is passed to the driver as well as the date.
               ps.setTimestamp( iIndex++, new Timestamp( this.fecHorAct.getTime() ) );
            }
         }

         if( nContservPreciosModified ) {
            if( this.nContservPreciosNull ) {
               ps.setNull( iIndex++, java.sql.Types.NUMERIC );
            } else {
               ps.setLong( iIndex++, this.nContservPrecios );
            }
         }

         if( confNumberModified ) {
            if( this.confNumberNull ) {
               ps.setNull( iIndex++, java.sql.Types.NUMERIC );
            } else {
               ps.setLong( iIndex++, this.confNumber );
            }
         }

         if( codTipoFactorModified ) {
            if( this.codTipoFactorNull ) {
               ps.setNull( iIndex++, java.sql.Types.VARCHAR );
            } else {
               ps.setString( iIndex++, this.codTipoFactor );
            }
         }

         if( codOpcion1Modified ) {
            if( this.codOpcion1Null ) {
               ps.setNull( iIndex++, java.sql.Types.VARCHAR );
            } else {
               ps.setString( iIndex++, this.codOpcion1 );
            }
         }

         if( codOpcion2Modified ) {
            if( this.codOpcion2Null ) {
               ps.setNull( iIndex++, java.sql.Types.VARCHAR );
            } else {
               ps.setString( iIndex++, this.codOpcion2 );
            }
         }

         if( valOpcion2Modified ) {
            if( this.valOpcion2Null ) {
               ps.setNull( iIndex++, java.sql.Types.DOUBLE );
            } else {
               ps.setDouble( iIndex++, this.valOpcion2 );
            }
         }

         if( codOpcion3Modified ) {
            if( this.codOpcion3Null ) {
               ps.setNull( iIndex++, java.sql.Types.VARCHAR );
            } else {
               ps.setString( iIndex++, this.codOpcion3 );
            }
         }

         if( valOpcion3Modified ) {
            if( this.valOpcion3Null ) {
               ps.setNull( iIndex++, java.sql.Types.DOUBLE );
            } else {
               ps.setDouble( iIndex++, this.valOpcion3 );
            }
         }

         if( codOpcion4Modified ) {
            if( this.codOpcion4Null ) {
               ps.setNull( iIndex++, java.sql.Types.VARCHAR );
            } else {
               ps.setString( iIndex++, this.codOpcion4 );
            }
         }

         // The lock column gets 1 whatever the object held before, and the field is set to match
         // so a later update or delete finds the row.
         ps.setLong( iIndex++, 1 );
         this.setOptimistLock(1);

         ps.executeUpdate();
      }
      finally {
         if( ps != null ) {
            ps.close();
         }
      }

      // Reached only when executeUpdate returned. If it throws, the finally block still closes the
      // statement and the Modified flags stay set, so a retry sends the same columns.
      this.resetModifiedFlags();

      // Returns true on success; failures show up only as SQLException.
      return true;
   }

   /**
    * Inserts a new row in the CENCMB_CONTSERV_PRECIOS_CFG_FT table.
    * This method ignores the fields modification flags.
    */
   public boolean insertAll( Connection _connection )
      throws SQLException {

      // Binds all thirteen columns in the order of SQL_INSERT_ALL and ignores the Modified flags.
      // Unlike insert, it does not default FEC_HOR_ACT, so a date that was never set is written as
      // NULL.
      PreparedStatement ps = null;
      int iIndex = 1;

      try {

         ps = _connection.prepareStatement( SQL_INSERT_ALL );

         if( this.nContservPreciosCfgFtNull ) {
            ps.setNull( iIndex++, java.sql.Types.NUMERIC );
         } else {
            ps.setLong( iIndex++, this.nContservPreciosCfgFt );
         }

         if( this.nUsuarioNull ) {
            ps.setNull( iIndex++, java.sql.Types.NUMERIC );
         } else {
            ps.setLong( iIndex++, this.nUsuario );
         }

         if( this.fecHorActNull ) {
            ps.setNull( iIndex++, java.sql.Types.DATE );
         } else {
            ps.setTimestamp( iIndex++, new Timestamp( this.fecHorAct.getTime() ) );
         }

         if( this.nContservPreciosNull ) {
            ps.setNull( iIndex++, java.sql.Types.NUMERIC );
         } else {
            ps.setLong( iIndex++, this.nContservPrecios );
         }

         if( this.confNumberNull ) {
            ps.setNull( iIndex++, java.sql.Types.NUMERIC );
         } else {
            ps.setLong( iIndex++, this.confNumber );
         }

         if( this.codTipoFactorNull ) {
            ps.setNull( iIndex++, java.sql.Types.VARCHAR );
         } else {
            ps.setString( iIndex++, this.codTipoFactor );
         }

         if( this.codOpcion1Null ) {
            ps.setNull( iIndex++, java.sql.Types.VARCHAR );
         } else {
            ps.setString( iIndex++, this.codOpcion1 );
         }

         if( this.codOpcion2Null ) {
            ps.setNull( iIndex++, java.sql.Types.VARCHAR );
         } else {
            ps.setString( iIndex++, this.codOpcion2 );
         }

         if( this.valOpcion2Null ) {
            ps.setNull( iIndex++, java.sql.Types.DOUBLE );
         } else {
            ps.setDouble( iIndex++, this.valOpcion2 );
         }

         if( this.codOpcion3Null ) {
            ps.setNull( iIndex++, java.sql.Types.VARCHAR );
         } else {
            ps.setString( iIndex++, this.codOpcion3 );
         }

         if( this.valOpcion3Null ) {
            ps.setNull( iIndex++, java.sql.Types.DOUBLE );
         } else {
            ps.setDouble( iIndex++, this.valOpcion3 );
         }

         if( this.codOpcion4Null ) {
            ps.setNull( iIndex++, java.sql.Types.VARCHAR );
         } else {
            ps.setString( iIndex++, this.codOpcion4 );
         }

         // As in insert, the stored lock starts at 1 and the field is set to match.
         ps.setLong( iIndex++, 1 );
         this.setOptimistLock(1);

         ps.executeUpdate();
      }
      finally {
         if( ps != null ) {
            ps.close();
         }
      }

      this.resetModifiedFlags();

      return true;
   }

   /**
    * Updates the object in the CENCMB_CONTSERV_PRECIOS_CFG_FT table if any field
    * was modified.
    * @return always true.
    */
   public boolean update( Connection _connection )
      throws SQLException, GcgcCorruptedRegisterException {
 
      // Builds the SET list from the modified columns in the same order they are bound below.
      StringBuffer strSet = new StringBuffer( 233 );

      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;

      // Stays 1 unless the statement is built; it becomes the lock written to the row and then
      // held by the object.
      long lNextOptimistLock = 1;

      // fecHorAct: if it has not been set, the current time is used
      if( !this.fecHorActModified ) {
         // This also raises fecHorActModified, so the FEC_HOR_ACT branch below always runs.
         // hasColumnToUpdate therefore ends true, and every call sends an UPDATE that refreshes at
         // least the date and the lock.
         this.setFecHorAct(new Date(System.currentTimeMillis()));
      }

      if( nContservPreciosCfgFtModified ) {
         strSet.append( cFirstTime ).append( "N_CONTSERV_PRECIOS_CFG_FT" ).append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if( nUsuarioModified ) {
         strSet.append( cFirstTime ).append( "N_USUARIO" ).append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if( fecHorActModified ) {
         strSet.append( cFirstTime ).append( "FEC_HOR_ACT" ).append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if( nContservPreciosModified ) {
         strSet.append( cFirstTime ).append( "N_CONTSERV_PRECIOS" ).append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if( confNumberModified ) {
         strSet.append( cFirstTime ).append( "CONF_NUMBER" ).append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if( codTipoFactorModified ) {
         strSet.append( cFirstTime ).append( "COD_TIPO_FACTOR" ).append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if( codOpcion1Modified ) {
         strSet.append( cFirstTime ).append( "COD_OPCION1" ).append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if( codOpcion2Modified ) {
         strSet.append( cFirstTime ).append( "COD_OPCION2" ).append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if( valOpcion2Modified ) {
         strSet.append( cFirstTime ).append( "VAL_OPCION2" ).append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if( codOpcion3Modified ) {
         strSet.append( cFirstTime ).append( "COD_OPCION3" ).append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if( valOpcion3Modified ) {
         strSet.append( cFirstTime ).append( "VAL_OPCION3" ).append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if( codOpcion4Modified ) {
         strSet.append( cFirstTime ).append( "COD_OPCION4" ).append( "=?" );
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // OPTIMIST_LOCK=? is always the last SET entry and does not affect hasColumnToUpdate by
      // itself.
      strSet.append( cFirstTime ).append( "OPTIMIST_LOCK" ).append( "=?" );

      if( hasColumnToUpdate ) {

         StringBuffer strSentence = new StringBuffer( 96 + strSet.length() );
         strSentence.append("UPDATE CENCMB_CONTSERV_PRECIOS_CFG_FT SET ").append( strSet );
         // The WHERE clause needs the key and the lock the object last read or wrote, so only an
         // unchanged row matches.
         strSentence.append(" WHERE N_CONTSERV_PRECIOS_CFG_FT=? AND OPTIMIST_LOCK=?");

         PreparedStatement psUpdate = null;

         int iIndex = 1;

         try {

            psUpdate = _connection.prepareStatement( strSentence.toString() );

            // Bound in the same order and under the same checks as the SET list; the last three
            // placeholders are the new lock, the key and the old lock.
            if( nContservPreciosCfgFtModified ) {
               if( this.nContservPreciosCfgFtNull ) {
                  psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC );
               } else {
                  psUpdate.setLong( iIndex++, this.nContservPreciosCfgFt );
               }
            }
            if( nUsuarioModified ) {
               if( this.nUsuarioNull ) {
                  psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC );
               } else {
                  psUpdate.setLong( iIndex++, this.nUsuario );
               }
            }
            if( fecHorActModified ) {
               if( this.fecHorActNull ) {
                  psUpdate.setNull( iIndex++, java.sql.Types.DATE );
               } else {
                  psUpdate.setTimestamp( iIndex++, new Timestamp( this.fecHorAct.getTime() ) );
               }
            }
            if( nContservPreciosModified ) {
               if( this.nContservPreciosNull ) {
                  psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC );
               } else {
                  psUpdate.setLong( iIndex++, this.nContservPrecios );
               }
            }
            if( confNumberModified ) {
               if( this.confNumberNull ) {
                  psUpdate.setNull( iIndex++, java.sql.Types.NUMERIC );
               } else {
                  psUpdate.setLong( iIndex++, this.confNumber );
               }
            }
            if( codTipoFactorModified ) {
               if( this.codTipoFactorNull ) {
                  psUpdate.setNull( iIndex++, java.sql.Types.VARCHAR );
               } else {
                  psUpdate.setString( iIndex++, this.codTipoFactor );
               }
            }
            if( codOpcion1Modified ) {
               if( this.codOpcion1Null ) {
                  psUpdate.setNull( iIndex++, java.sql.Types.VARCHAR );
               } else {
                  psUpdate.setString( iIndex++, this.codOpcion1 );
               }
            }
            if( codOpcion2Modified ) {
               if( this.codOpcion2Null ) {
                  psUpdate.setNull( iIndex++, java.sql.Types.VARCHAR );
               } else {
                  psUpdate.setString( iIndex++, this.codOpcion2 );
               }
            }
            if( valOpcion2Modified ) {
               if( this.valOpcion2Null ) {
                  psUpdate.setNull( iIndex++, java.sql.Types.DOUBLE );
               } else {
                  psUpdate.setDouble( iIndex++, this.valOpcion2 );
               }
            }
            if( codOpcion3Modified ) {
               if( this.codOpcion3Null ) {
                  psUpdate.setNull( iIndex++, java.sql.Types.VARCHAR );
               } else {
                  psUpdate.setString( iIndex++, this.codOpcion3 );
               }
            }
            if( valOpcion3Modified ) {
               if( this.valOpcion3Null ) {
                  psUpdate.setNull( iIndex++, java.sql.Types.DOUBLE );
               } else {
                  psUpdate.setDouble( iIndex++, this.valOpcion3 );
               }
            }
            if( codOpcion4Modified ) {
               if( this.codOpcion4Null ) {
                  psUpdate.setNull( iIndex++, java.sql.Types.VARCHAR );
               } else {
                  psUpdate.setString( iIndex++, this.codOpcion4 );
               }
            }

            // The lock counts up and wraps: a held value of 5 gives 6, 98 gives 99, and 99 gives
            // 1. A lock read as NULL sits as 0 and gives 1.
            if( optimistLock < 99 ) {
               lNextOptimistLock = optimistLock + 1;
            } else {
               lNextOptimistLock = 1;
            }


            psUpdate.setLong( iIndex++, lNextOptimistLock );

            // The key and the current lock fill the WHERE placeholders. The field value is used
            // even when its Null flag is set, in which case it is 0.
            psUpdate.setLong( iIndex++, this.nContservPreciosCfgFt );
            psUpdate.setLong( iIndex++, this.optimistLock );

            // Zero rows means no row has this key with this lock, for example because another
            // writer already moved the lock on. The exception leaves the object's lock and flags
            // unchanged.
            if( psUpdate.executeUpdate() == 0 ) {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_PRECIOS_CFG_FT");
            }
         }
         finally {
            if( psUpdate != null ) {
               psUpdate.close();
            }
         }

         // The new lock is stored only after the row was written, so the object and the row agree
         // for the next update or delete.
         this.setOptimistLock( lNextOptimistLock );

         this.resetModifiedFlags();
      }

      return true;
   }

   /**
    * Deletes a row from the CENCMB_CONTSERV_PRECIOS_CFG_FT table.
    */
   public boolean delete( Connection _connection )
      throws SQLException, GcgcCorruptedRegisterException {

      PreparedStatement ps = null;
      int iIndex = 1;

      try {

         ps = _connection.prepareStatement( SQL_DELETE );

         // Deletes by key and lock together, so a row changed since this object last read or wrote
         // it is left alone.
         ps.setLong( iIndex++, this.nContservPreciosCfgFt );
         ps.setLong( iIndex++, this.optimistLock );
  
         // No deleted row raises the same exception as update, with the same message.
         if( ps.executeUpdate() == 0 ) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTSERV_PRECIOS_CFG_FT");
         }
      }
      finally {
         if( ps != null ) {
            ps.close();
         }
      }

      // After the row is gone, every column is marked modified so that insert or update would send
      // the whole object.
      this.setModifiedFlags();

      return true;
   }
   
   private static final String SQL_DELETE =
      "DELETE FROM CENCMB_CONTSERV_PRECIOS_CFG_FT WHERE N_CONTSERV_PRECIOS_CFG_FT=? AND OPTIMIST_LOCK=?";

   /**
    * Selects every column, and loadResultSet reads them by name, so column order in the table does
    * not matter.
    */
   private static final String SQL_READ =
      "SELECT * FROM CENCMB_CONTSERV_PRECIOS_CFG_FT WHERE N_CONTSERV_PRECIOS_CFG_FT=?";

   /**
    * Reads a row from the CENCMB_CONTSERV_PRECIOS_CFG_FT table by its ID.
    * @return the object or null if it wasn't found.
    */   
   public static CencmbContservPreciosCfgFt read( Connection _connection, long _nContservPreciosCfgFt )
      throws SQLException {

      // The object is created before the query and thrown away when no row is found.
      CencmbContservPreciosCfgFt refCencmbContservPreciosCfgFt =
         new CencmbContservPreciosCfgFt();

      PreparedStatement ps = null;
      int iIndex = 1;

      ps = _connection.prepareStatement( SQL_READ );

      ps.setLong( iIndex++, _nContservPreciosCfgFt );

      ResultSet rs = ps.executeQuery();

      // Only the first row is loaded; the key is expected to match at most one row.
      if( rs.next() ) {
         refCencmbContservPreciosCfgFt.loadResultSet(rs);
      } else {
         refCencmbContservPreciosCfgFt = null;
      }

      // Closing the statement also closes its ResultSet under JDBC rules.
      ps.close();

      return refCencmbContservPreciosCfgFt;
   }

   /**
    * Loads all the fields of the table from a JDBC result set.
    */
   public void loadResultSet( ResultSet _rs )
      throws SQLException {

         // Each value is read by column name and followed at once by wasNull, which reports on the
         // latest get call only. getLong and getDouble return 0 for NULL, so the flags are what
         // mark NULL.
         this.nContservPreciosCfgFt  = _rs.getLong( "N_CONTSERV_PRECIOS_CFG_FT" );
         this.nContservPreciosCfgFtNull = _rs.wasNull();
         this.nUsuario  = _rs.getLong( "N_USUARIO" );
         this.nUsuarioNull = _rs.wasNull();
         // The column is read twice, so the wasNull call below reports on the second read. A
         // non-null value is copied into a new Date built from its milliseconds.
         if(_rs.getDate( "FEC_HOR_ACT" ) != null) {
            this.fecHorAct  = new Date(_rs.getDate( "FEC_HOR_ACT" ).getTime());
         } else {
            this.fecHorAct = null;
         }
         this.fecHorActNull = _rs.wasNull();
         // OPTIMIST_LOCK is loaded like any other column, and update and delete then match against
         // this value.
         this.optimistLock  = _rs.getLong( "OPTIMIST_LOCK" );
         this.optimistLockNull = _rs.wasNull();
         this.nContservPrecios  = _rs.getLong( "N_CONTSERV_PRECIOS" );
         this.nContservPreciosNull = _rs.wasNull();
         this.confNumber  = _rs.getLong( "CONF_NUMBER" );
         this.confNumberNull = _rs.wasNull();
         this.codTipoFactor  = _rs.getString( "COD_TIPO_FACTOR" );
         this.codTipoFactorNull = _rs.wasNull();
         this.codOpcion1  = _rs.getString( "COD_OPCION1" );
         this.codOpcion1Null = _rs.wasNull();
         this.codOpcion2  = _rs.getString( "COD_OPCION2" );
         this.codOpcion2Null = _rs.wasNull();
         this.valOpcion2  = _rs.getDouble( "VAL_OPCION2" );
         this.valOpcion2Null = _rs.wasNull();
         this.codOpcion3  = _rs.getString( "COD_OPCION3" );
         this.codOpcion3Null = _rs.wasNull();
         this.valOpcion3  = _rs.getDouble( "VAL_OPCION3" );
         this.valOpcion3Null = _rs.wasNull();
         this.codOpcion4  = _rs.getString( "COD_OPCION4" );
         this.codOpcion4Null = _rs.wasNull();

      // A freshly loaded object counts as in sync, so a following update sends only the changes
      // made after this point, plus the date and the lock.
      this.resetModifiedFlags();
   }

   /**
    * Performs a query on the CENCMB_CONTSERV_PRECIOS_CFG_FT table.
    * It will return a Vector with the objects that fulfill the given condition (_where).
    * @param _connection JDBC connection
    * @param _where Optional query condition without the word "WHERE".
    * @param _sort Optional sorting of the query, used as the ORDER BY clause.
    * @return The result of the query.
    * @see #searchIterator
    */
   public static Vector search( Connection _connection, String _where, String _sort )
      throws SQLException {

      // _where and _sort are pasted into the SQL text as given, and null or blank values are
      // skipped. Example: _where "CONF_NUMBER = 3" and _sort "N_USUARIO" give SELECT * FROM
      // CENCMB_CONTSERV_PRECIOS_CFG_FT WHERE CONF_NUMBER = 3  ORDER BY N_USUARIO. Any literal
      // inside them must already be valid SQL, because nothing is bound.
      String query = "SELECT * FROM CENCMB_CONTSERV_PRECIOS_CFG_FT ";
      if( _where != null && _where.trim().length() > 0 ) {
         query = query + "WHERE " + _where + " ";
      }
      if( _sort != null && _sort.trim().length() > 0 ) {
         query = query + " ORDER BY " + _sort + " ";
      }

      // Every matching row is loaded into memory before the method returns; use searchIterator for
      // large results.
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery( query );

      Vector myCencmbContservPreciosCfgFtes = new Vector();

      while( ls_rs.next() ) {
         CencmbContservPreciosCfgFt myCencmbContservPreciosCfgFt = new CencmbContservPreciosCfgFt();
         myCencmbContservPreciosCfgFt.loadResultSet( ls_rs );

         myCencmbContservPreciosCfgFtes.addElement( myCencmbContservPreciosCfgFt );
      }

      // The result set and statement are closed on the normal path only after all rows have been
      // copied into objects.
      ls_rs.close();
      myStatement.close();

      return myCencmbContservPreciosCfgFtes;
   }

   /**
    * Performs a query on the CENCMB_CONTSERV_PRECIOS_CFG_FT table.
    * It will return a ISQLIterator with the objects that fulfill the given condition (_where).
    * <B>Warning:</B><I> iter.close() must be called once the iteration is over!</I>
    * @param _connection JDBC connection
    * @param _where Optional query condition without the word "WHERE".
    * @param _sort Optional sorting of the query, used as the ORDER BY clause.
    * @return An iterator for the result of the query.
    * @see #search
    */
   public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort )
      throws SQLException {

      // Builds the same SQL text as search, with the same handling of blank or null arguments.
      String query = "SELECT * FROM CENCMB_CONTSERV_PRECIOS_CFG_FT ";
      if( _where != null && _where.trim().length() > 0 ) {
         query = query + "WHERE " + _where + " ";
      }
      if( _sort != null && _sort.trim().length() > 0 ) {
         query = query + " ORDER BY " + _sort + " ";
      }

      // The statement stays open after return; it is closed only through the iterator's close
      // method, which reaches it through rs.getStatement().
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery( query );

      ISQLIterator itCencmbContservPreciosCfgFtes = new SQLIterator( ls_rs );

      return itCencmbContservPreciosCfgFtes;
   }

   /**
    * Gets the number of records in table that fulfills the given condition (_where)
    * @param _connection JDBC connection
    * @param _where Optional query condition without the word "WHERE".
    * @return number of records in table that fulfills the condition.
    */
   public static long countByCriteria( Connection _connection, String _where )
         throws SQLException {
      // COUNT(*) returns exactly one row even when nothing matches, so the single next() call
      // below is enough.
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTSERV_PRECIOS_CFG_FT ";
      if( _where != null && _where.trim().length() > 0 ) {
         query = query + "WHERE " + _where + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery( query );

      ls_rs.next();
      // An empty match gives 0 rather than no row.
      long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );

      ls_rs.close();
      myStatement.close();

      return ll_recordCount;
   }

   /**
    * Gets the sumatory of a given dataset.
    */
   private static double sumByCriteria( Connection _connection, String _where, String _columnName )
      throws SQLException {

      // _columnName and _where are pasted into the SQL text as given. SUM over no rows, or over
      // only NULLs, is SQL NULL, which getDouble turns into 0. Example: summing VAL_OPCION2 over
      // rows holding 1.5 and NULL gives 1.5.
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONTSERV_PRECIOS_CFG_FT ";

      if( _where != null && _where.trim().length() > 0 ) {
         query = query + "WHERE " + _where + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery( query );

      // An aggregate without GROUP BY returns one row, so the result of next() is not checked.
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble( "SUMATORY" );

      ls_rs.close();
      myStatement.close();

      return ld_sumatory;
   }

   /**
    * Invocation of an aggregation function
    */
   private static Object functionByCriteria( Connection _connection,
                                             String _where,
                                             String _columnName,
                                             String _function)
      throws SQLException {

      // _function and _columnName become SQL text directly. Example: "MAX" and "CONF_NUMBER" give
      // SELECT MAX(CONF_NUMBER) AS CALCULATION FROM CENCMB_CONTSERV_PRECIOS_CFG_FT.
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONTSERV_PRECIOS_CFG_FT ";

      if( _where != null && _where.trim().length() > 0 ) {
         query = query + "WHERE " + _where + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery( query );

      // Stays null when there is no row or the aggregate itself is NULL, for example when no row
      // matches.
      Object obj_result = null;
		
      if( ls_rs.next() ) {
         obj_result = ls_rs.getObject( "CALCULATION" );

         // BigDecimal results are returned as Double, Timestamp results as Date
	 if( obj_result instanceof BigDecimal ) { 
            // A BigDecimal becomes a Double and may lose precision; the imported Date is
            // java.sql.Date, so a Timestamp comes back as that type. Other types are returned as
            // the driver gave them.
            obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
	 } else if( obj_result instanceof Timestamp ) {
	    obj_result = new Date( ((Timestamp)obj_result).getTime() );
	 }
      }

      ls_rs.close();
      myStatement.close();

      return obj_result;
   }

   /**
    * Gets the maximum of a given dataset.
    */
   public static Object maxByCriteria( Connection _connection, String _where, String _columnName)
         throws SQLException {
      // Returns null when no rows match; numeric results usually arrive as Double after the
      // conversion in functionByCriteria.
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }
   
   /**
    * Gets the minimum of a given dataset.
    */
   public static Object minByCriteria( Connection _connection, String _where, String _columnName)
         throws SQLException {
      // Same typing and null rule as maxByCriteria.
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Redefines the nContservPreciosCfgFt using the default generator of the
    * SequenceGeneratorManager.
    * @param _connection JDBC Connection used.
    */
   public void newId( Connection _connection )
         throws SQLException {
      // Asks the default generator for the next value of the named sequence, passing this class's
      // name and the caller's connection. The setter marks the key modified, so a following insert
      // includes it.
      this.setNContservPreciosCfgFt(
         SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONTSERV_PREC_CFG_F",
                                                                           this.getClass().getName(),
                                                                           _connection) );
   }

   /**
    * Acquires a JDBC Connection from a connection pool and invokes
    * newId( Connection _connection ).
    * @see #newId(Connection)
    */
   public void newId()
         throws SQLException {
      
      // A connection is borrowed from the pool only to draw the key, and the finally block hands
      // it back even when drawing fails.
      Pool refPool = Pool.getInstance();
      Connection conn = null;

      try {
         conn = refPool.getConnection();

         newId( conn );

      } finally {
         
         if( conn != null ) {
            refPool.freeConnection( conn );
         }
      }
   }

   /**
    * Reads one row ahead: the constructor moves to the first row, and each next() loads the
    * current row and then moves on, so hasNext costs no database call.
    */
   protected static class SQLIterator implements ISQLIterator {
      ResultSet rs;
      /**
       * True while rs is on a row that next() has not yet returned.
       */
      boolean ne;

      public SQLIterator(ResultSet _rs)
         throws SQLException {
         rs = _rs;
         // Moves to the first row at once, so an empty result gives hasNext false from the start.
         ne = rs.next();
      }

      public boolean hasNext()
         throws SQLException {
         return ne;
      }

      public Object next()
         throws SQLException {
         if (hasNext()) {
            CencmbContservPreciosCfgFt myCencmbContservPreciosCfgFt = new CencmbContservPreciosCfgFt();
            // The row is loaded before the cursor moves, because loadResultSet reads from the
            // current row.
            myCencmbContservPreciosCfgFt.loadResultSet(rs);
            ne = rs.next();
            return myCencmbContservPreciosCfgFt;
         } else {
            // Calling next past the end throws NoSuchElementException rather than returning null.
            throw new NoSuchElementException();
         }
      }
      
      public void close() 
         throws SQLException {
         // The statement is closed first because searchIterator left it open.
         rs.getStatement().close();
         rs.close(); // Close underlying statement!
      }
   }

}

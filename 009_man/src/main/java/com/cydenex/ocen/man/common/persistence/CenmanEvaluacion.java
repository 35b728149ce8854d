/*
 * Maps one row of the CENMAN_EVALUACION table to an object. It reads, inserts, updates, deletes,
 * searches and aggregates those rows over a JDBC Connection that the caller supplies. Each of the
 * 19 columns has a field and one bit in two shared masks: __flagsNul marks SQL NULL and __flagsMod
 * marks columns set since the last load or write. Setters change both bits, loadResultSet fills
 * the fields and clears the modified mask, and insert and update build their column lists and
 * bindings from the bits in one fixed order. OPTIMIST_LOCK stays outside the masks: inserts store
 * 1, update and delete match its current value, and update advances it.
 */
package com.cydenex.ocen.man.common.persistence;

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
 * A new instance has every column null and none modified. A caller fills it with setters, and
 * usually newId, before calling insert, or gets a loaded instance from read, search or the
 * iterator.
 */
public class CenmanEvaluacion
{
  /**
   * Lists all 19 columns with OPTIMIST_LOCK last. insertAll binds placeholders 1 to 18 in exactly
   * this order and the lock at 19, so reordering the columns here means reordering those bindings
   * too.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EVALUACION(ID_EVALUACION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_CONTRATISTA,DES_EVALUACION,FEC_EVALUACION_TS,ID_FICHA,VAL_MIN_ACEPTAB,VAL_OBTENIDO,COD_ESTADO,COD_RESULTADO,ID_SECUENCIAL_INVENTARIO,ID_SECUENCIAL_ELEMENTOS,ID_NODO_GESTION,NUM_EVALUACION,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Used by delete. The row is removed only when both the key and the lock value held by the
   * object still match, so a row whose lock was advanced by another update matches zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EVALUACION WHERE ID_EVALUACION=? AND OPTIMIST_LOCK=?";
  /**
   * Used by read. loadResultSet picks the columns by name, so the column order returned by SELECT
   * * does not matter.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_EVALUACION WHERE ID_EVALUACION=?";

//Instance variables
  private long idEvaluacion;
  /**
   * Held as java.sql.Date. insert, insertAll and update send it to the driver as a Timestamp built
   * from its millisecond value.
   */
  private Date createDate;
  private Date updateDate;
  private String updateUser;
  private String updateProgram;
  /**
   * Version counter for optimistic locking. Insert sets it to 1, update advances it and wraps back
   * to 1 after 99, and update and delete both match it in their WHERE clause.
   */
  private long optimistLock;
  private long codContratista;
  private String desEvaluacion;
  /**
   * Keeps the Timestamp exactly as set or loaded; unlike the two Date fields, no helper runs in
   * its setter.
   */
  private Timestamp fecEvaluacionTs;
  private long idFicha;
  private double valMinAceptab;
  private double valObtenido;
  private String codEstado;
  private String codResultado;
  private long idSecuencialInventario;
  private long idSecuencialElementos;
  private long idNodoGestion;
  private long numEvaluacion;
  private String observaciones;

//One bit per column: __flagsNul marks null values, __flagsMod marks modified columns
  private int __flagsNul = (int)0xFFFFFFFF;
  /**
   * Starts at zero, so a fresh object has no pending columns. The null mask above starts with
   * every bit set, so each column reads as null until a setter or loadResultSet says otherwise.
   */
  private int __flagsMod = 0x00000000;

//Get and set methods
  public long getIdEvaluacion()
  {
    return( idEvaluacion );
  }

  /**
   * Marks bit 1 modified and clears its null bit. The numeric setters never make a column null;
   * only the matching setNull method does that.
   */
  public void setIdEvaluacion( long _idEvaluacion )
  {
    idEvaluacion = _idEvaluacion;
    __flagsMod |= 1L;
    __flagsNul &= 0xFFFFFFFE;
  }

  /**
   * Stores 0 as a placeholder and sets both bits. insert and update then bind SQL NULL for this
   * column, while getIdEvaluacion still returns 0.
   */
  public void setNullIdEvaluacion()
  {
    idEvaluacion = 0L;
    __flagsMod |= 1L;
    __flagsNul |= 1L;
  }

//Static method
   public static double sumIdEvaluacion( Connection _connection, String _where ) throws SQLException
   {
    	return( sumByCriteria( _connection, _where, "ID_EVALUACION" ) );
   }

   /**
    * The getter returns 0 both for NULL and for a stored zero, so this bit test is the only way to
    * tell them apart.
    */
   public boolean isNullIdEvaluacion()
   {
    return( ( __flagsNul & 1L ) != 0L );
   }

  /**
   * Returns the stored Date itself. A change made through the returned reference is not recorded
   * in the modified bits, so update would not write it.
   */
  public Date getCreateDate()
  {
    return( createDate );
  }

  /**
   * The null bit follows the value returned by SQLLanguageHelper.simpleDateWithoutTime rather than
   * the argument, so it always agrees with what createDate now holds.
   */
  public void setCreateDate( Date _createDate )
  {
    createDate =  SQLLanguageHelper.simpleDateWithoutTime( _createDate );

    __flagsMod |= 2L;
    // The assignment inside the conditional already updates __flagsNul, and the outer assignment
    // stores that same result. The net effect is that bit 2 is set when createDate is null and
    // cleared otherwise; for example, 0x7 with a non-null date becomes 0x5.
    __flagsNul = createDate == null
                 ? __flagsNul |= 2L
                 : ( __flagsNul &= 0xFFFFFFFD );
  }




/**
 * Uses the same flag handling as setCreateDate but stores the argument without passing it through
 * SQLLanguageHelper. Neither copy nor loadResultSet calls this variant.
 */
public void setCreateDateExtended( Date _createDate )
  {
    createDate = _createDate;

    __flagsMod |= 2L;
    __flagsNul = createDate == null
                 ? __flagsNul |= 2L
                 : ( __flagsNul &= 0xFFFFFFFD );
  }

  public void setNullCreateDate()
  {

    createDate = null;
    __flagsMod |= 2L;
    __flagsNul |= 2L;
  }

  public boolean isNullCreateDate()
  {
    return( ( __flagsNul & 2L ) != 0L );
  }

  public Date getUpdateDate()
  {
    return( updateDate );
  }

  /**
   * Follows the same rule as setCreateDate: bit 4 tracks the value the helper returns, not the raw
   * argument.
   */
  public void setUpdateDate( Date _updateDate )
  {
    updateDate =  SQLLanguageHelper.simpleDateWithoutTime( _updateDate );

    __flagsMod |= 4L;
    __flagsNul = updateDate == null
                 ?__flagsNul |= 4L
                 : ( __flagsNul &= 0xFFFFFFFB );
  }

   /**
    * Stores the argument as given; setUpdateDate is the variant that passes it through the helper
    * first.
    */
   public void setUpdateDateExtended( Date _updateDate )
  {
    updateDate = _updateDate;

    __flagsMod |= 4L;
    __flagsNul = updateDate == null
                 ?__flagsNul |= 4L
                 : ( __flagsNul &= 0xFFFFFFFB );
  }

  public void setNullUpdateDate()
  {
    updateDate = null;
    __flagsMod |= 4L;
    __flagsNul |= 4L;
  }

  public boolean isNullUpdateDate()
  {
    return( ( __flagsNul & 4L ) != 0L );
  }

  public String getUpdateUser()
  {
	// Returns an empty string both for a null field and for the stored text null, so only
	// isNullUpdateUser can tell whether the column is NULL. The other string getters follow the
	// same rule.
	return updateUser == null ? "" : updateUser.equals( "null" ) ? "" : updateUser;
 }

  /**
   * Passing null here has the same effect as setNullUpdateUser. Any non-null value, even an empty
   * string or the text null, clears bit 8.
   */
  public void setUpdateUser( String _updateUser )
  {

    updateUser = _updateUser;
    __flagsMod |= 8L;
    __flagsNul = updateUser== null
                 ? __flagsNul |= 8L
                 : ( __flagsNul &= 0xFFFFFFF7 );
 
  }

  public void setNullUpdateUser()
  {
    updateUser = null;
    __flagsMod |= 8L;
    __flagsNul |= 8L;
  }

  public boolean isNullUpdateUser()
  {
    return( ( __flagsNul & 8L ) != 0L );
  }

  public String getUpdateProgram()
  {
	return updateProgram == null ? "" : updateProgram.equals( "null" ) ? "" : updateProgram;
  }

  public void setUpdateProgram( String _updateProgram )
  {
    updateProgram = _updateProgram;
    __flagsMod |= 0x00000010;
   __flagsNul = updateProgram== null
                 ? __flagsNul |= 0x00000010
                 : ( __flagsNul &= 0xFFFFFFEF );
   
  }

  public void setNullUpdateProgram()
  {
    updateProgram = null;
    __flagsMod |= 0x00000010;
    __flagsNul |= 0x00000010;
  }

  public boolean isNullUpdateProgram()
  {
    return( ( __flagsNul & 0x00000010 ) != 0L );
  }

  public long getOptimistLock()
  {
    return( optimistLock );
  }

  /**
   * Sets bit 0x20 in the modified mask, but insert and update never test that bit and write the
   * lock column on their own. Calling this therefore only changes the value that update and delete
   * match against.
   */
  public void setOptimistLock( long _optimistLock )
  {
    optimistLock = _optimistLock;
    __flagsMod |= 0x00000020;
    __flagsNul &= 0xFFFFFFDF;
  }

  public void setNullOptimistLock()
  {
    optimistLock = 0L;
    __flagsMod |= 0x00000020;
    __flagsNul |= 0x00000020;
  }

   public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
   {
    	return( sumByCriteria( _connection, _where, "OPTIMIST_LOCK" ) );
   }

   public boolean isNullOptimistLock()
   {
    return( ( __flagsNul & 0x00000020 ) != 0L );
   }

  public long getCodContratista()
  {
    return( codContratista );
  }

  public void setCodContratista( long _codContratista )
  {
    codContratista = _codContratista;
    __flagsMod |= 0x00000040;
    __flagsNul &= 0xFFFFFFBF;
  }

  public void setNullCodContratista()
  {
    codContratista = 0L;
    __flagsMod |= 0x00000040;
    __flagsNul |= 0x00000040;
  }

   public static double sumCodContratista( Connection _connection, String _where ) throws SQLException
   {
    	return( sumByCriteria( _connection, _where, "COD_CONTRATISTA" ) );
   }

   public boolean isNullCodContratista()
   {
    return( ( __flagsNul & 0x00000040 ) != 0L );
   }

  public String getDesEvaluacion()
  {
	return desEvaluacion == null ? "" : desEvaluacion.equals( "null" ) ? "" : desEvaluacion;
  }

  public void setDesEvaluacion( String _desEvaluacion )
  {
    desEvaluacion = _desEvaluacion;
    __flagsMod |= 0x00000080;
    __flagsNul = desEvaluacion== null
                 ? __flagsNul |= 0x00000080
                 : ( __flagsNul &= 0xFFFFFF7F );
  }

  public void setNullDesEvaluacion()
  {
    desEvaluacion = null;
    __flagsMod |= 0x00000080;
    __flagsNul |= 0x00000080;
  }

  public boolean isNullDesEvaluacion()
  {
    return( ( __flagsNul & 0x00000080 ) != 0L );
  }

  /**
   * Returns the stored Timestamp instance. Mutating it through the returned reference changes this
   * object without marking bit 0x100 modified.
   */
  public Timestamp getFecEvaluacionTs()
  {
    return( fecEvaluacionTs );
  }

  public void setFecEvaluacionTs( Timestamp _fecEvaluacionTs )
  {
    fecEvaluacionTs = _fecEvaluacionTs;
    __flagsMod |= 0x00000100;
    __flagsNul = fecEvaluacionTs== null
                 ? __flagsNul |= 0x00000100
                 : ( __flagsNul &= 0xFFFFFEFF );

  }

   public void setNullFecEvaluacionTs()
  {
    fecEvaluacionTs = null;
    __flagsMod |= 0x00000100;
    __flagsNul |= 0x00000100;
  }

  public boolean isNullFecEvaluacionTs()
  {
    return( ( __flagsNul & 0x00000100 ) != 0L );
  }

  public long getIdFicha()
  {
    return( idFicha );
  }

  public void setIdFicha( long _idFicha )
  {
    idFicha = _idFicha;
    __flagsMod |= 0x00000200;
    __flagsNul &= 0xFFFFFDFF;
  }

  public void setNullIdFicha()
  {
    idFicha = 0L;
    __flagsMod |= 0x00000200;
    __flagsNul |= 0x00000200;
  }

   public static double sumIdFicha( Connection _connection, String _where ) throws SQLException
   {
    	return( sumByCriteria( _connection, _where, "ID_FICHA" ) );
   }

   public boolean isNullIdFicha()
   {
    return( ( __flagsNul & 0x00000200 ) != 0L );
   }

  public double getValMinAceptab()
  {
    return( valMinAceptab );
  }

  /**
   * Any double, NaN included, clears the null bit; only setNullValMinAceptab makes the column
   * NULL.
   */
  public void setValMinAceptab( double _valMinAceptab )
  {
    valMinAceptab = _valMinAceptab;
    __flagsMod |= 0x00000400;
    __flagsNul &= 0xFFFFFBFF;
  }

  public void setNullValMinAceptab()
  {
    valMinAceptab = 0.0;
    __flagsMod |= 0x00000400;
    __flagsNul |= 0x00000400;
  }

   public static double sumValMinAceptab( Connection _connection, String _where ) throws SQLException
   {
    	return( sumByCriteria( _connection, _where, "VAL_MIN_ACEPTAB" ) );
   }

   public boolean isNullValMinAceptab()
   {
    return( ( __flagsNul & 0x00000400 ) != 0L );
   }

  public double getValObtenido()
  {
    return( valObtenido );
  }

  public void setValObtenido( double _valObtenido )
  {
    valObtenido = _valObtenido;
    __flagsMod |= 0x00000800;
    __flagsNul &= 0xFFFFF7FF;
  }

  public void setNullValObtenido()
  {
    valObtenido = 0.0;
    __flagsMod |= 0x00000800;
    __flagsNul |= 0x00000800;
  }

   public static double sumValObtenido( Connection _connection, String _where ) throws SQLException
   {
    	return( sumByCriteria( _connection, _where, "VAL_OBTENIDO" ) );
   }

   public boolean isNullValObtenido()
   {
    return( ( __flagsNul & 0x00000800 ) != 0L );
   }

  public String getCodEstado()
  {
	return codEstado == null ? "" : codEstado.equals( "null" ) ? "" : codEstado;
  }

  public void setCodEstado( String _codEstado )
  {
    codEstado = _codEstado;
    __flagsMod |= 0x00001000;
    __flagsNul = codEstado == null
                 ?__flagsNul |= 0x00001000
                 : ( __flagsNul &= 0xFFFFEFFF );
  }

  public void setNullCodEstado()
  {
    codEstado = null;
    __flagsMod |= 0x00001000;
    __flagsNul |= 0x00001000;
  }

  public boolean isNullCodEstado()
  {
    return( ( __flagsNul & 0x00001000 ) != 0L );
  }

  public String getCodResultado()
  {
	return codResultado == null ? "" : codResultado.equals( "null" ) ? "" : codResultado;
  }

  public void setCodResultado( String _codResultado )
  {
    codResultado = _codResultado;
    __flagsMod |= 0x00002000;
    __flagsNul = codResultado == null
                 ?__flagsNul |= 0x00002000
                 : ( __flagsNul &= 0xFFFFDFFF );
  }

  public void setNullCodResultado()
  {
    codResultado = null;
    __flagsMod |= 0x00002000;
    __flagsNul |= 0x00002000;
  }

  public boolean isNullCodResultado()
  {
    return( ( __flagsNul & 0x00002000 ) != 0L );
  }

  public long getIdSecuencialInventario()
  {
    return( idSecuencialInventario );
  }

  public void setIdSecuencialInventario( long _idSecuencialInventario )
  {
    idSecuencialInventario = _idSecuencialInventario;
    __flagsMod |= 0x00004000;
    __flagsNul &= 0xFFFFBFFF;
  }

  public void setNullIdSecuencialInventario()
  {
    idSecuencialInventario = 0L;
    __flagsMod |= 0x00004000;
    __flagsNul |= 0x00004000;
  }

   public static double sumIdSecuencialInventario( Connection _connection, String _where ) throws SQLException
   {
    	return( sumByCriteria( _connection, _where, "ID_SECUENCIAL_INVENTARIO" ) );
   }

   public boolean isNullIdSecuencialInventario()
   {
    return( ( __flagsNul & 0x00004000 ) != 0L );
   }

  public long getIdSecuencialElementos()
  {
    return( idSecuencialElementos );
  }

  public void setIdSecuencialElementos( long _idSecuencialElementos )
  {
    idSecuencialElementos = _idSecuencialElementos;
    __flagsMod |= 0x00008000;
    __flagsNul &= 0xFFFF7FFF;
  }

  public void setNullIdSecuencialElementos()
  {
    idSecuencialElementos = 0L;
    __flagsMod |= 0x00008000;
    __flagsNul |= 0x00008000;
  }

   public static double sumIdSecuencialElementos( Connection _connection, String _where ) throws SQLException
   {
    	return( sumByCriteria( _connection, _where, "ID_SECUENCIAL_ELEMENTOS" ) );
   }

   public boolean isNullIdSecuencialElementos()
   {
    return( ( __flagsNul & 0x00008000 ) != 0L );
   }

  public long getIdNodoGestion()
  {
    return( idNodoGestion );
  }

  public void setIdNodoGestion( long _idNodoGestion )
  {
    idNodoGestion = _idNodoGestion;
    __flagsMod |= 0x00010000;
    __flagsNul &= 0xFFFEFFFF;
  }

  public void setNullIdNodoGestion()
  {
    idNodoGestion = 0L;
    __flagsMod |= 0x00010000;
    __flagsNul |= 0x00010000;
  }

   public static double sumIdNodoGestion( Connection _connection, String _where ) throws SQLException
   {
    	return( sumByCriteria( _connection, _where, "ID_NODO_GESTION" ) );
   }

   public boolean isNullIdNodoGestion()
   {
    return( ( __flagsNul & 0x00010000 ) != 0L );
   }

  public long getNumEvaluacion()
  {
    return( numEvaluacion );
  }

  public void setNumEvaluacion( long _numEvaluacion )
  {
    numEvaluacion = _numEvaluacion;
    __flagsMod |= 0x00020000;
    __flagsNul &= 0xFFFDFFFF;
  }

  public void setNullNumEvaluacion()
  {
    numEvaluacion = 0L;
    __flagsMod |= 0x00020000;
    __flagsNul |= 0x00020000;
  }

   public static double sumNumEvaluacion( Connection _connection, String _where ) throws SQLException
   {
    	return( sumByCriteria( _connection, _where, "NUM_EVALUACION" ) );
   }

   public boolean isNullNumEvaluacion()
   {
    return( ( __flagsNul & 0x00020000 ) != 0L );
   }

  public String getObservaciones()
  {
	return observaciones == null ? "" : observaciones.equals( "null" ) ? "" : observaciones;
  }

  public void setObservaciones( String _observaciones )
  {
    observaciones = _observaciones;
    __flagsMod |= 0x00040000;
    __flagsNul = observaciones == null
                 ? __flagsNul |= 0x00040000
                 : ( __flagsNul &= 0xFFFBFFFF );
  }

  public void setNullObservaciones()
  {
    observaciones = null;
    __flagsMod |= 0x00040000;
    __flagsNul |= 0x00040000;
  }

  public boolean isNullObservaciones()
  {
    return( ( __flagsNul & 0x00040000 ) != 0L );
  }

  /**
   * Builds a new object column by column through the public setters. The copy keeps the same null
   * pattern but has all 19 modified bits set, so inserting it writes every column. Values pass
   * through the getters first: a string field holding the text null arrives as an empty string,
   * and the dates go through setCreateDate and setUpdateDate rather than the Extended setters.
   */
  public CenmanEvaluacion copy()
  {
    CenmanEvaluacion newObj = new CenmanEvaluacion();

     // Null columns are copied with the setNull methods rather than by passing a value, so numeric
     // columns stay NULL instead of becoming a non-null 0.
     if( ( __flagsNul & 1L ) != 0L )
      newObj.setNullIdEvaluacion();
     else
      newObj.setIdEvaluacion( getIdEvaluacion() );

     if( ( __flagsNul & 2L ) != 0L )
      newObj.setNullCreateDate();
     else
      newObj.setCreateDate( getCreateDate() );

     if( ( __flagsNul & 4L ) != 0L )
      newObj.setNullUpdateDate();
     else
      newObj.setUpdateDate( getUpdateDate() );

     if( ( __flagsNul & 8L ) != 0L )
      newObj.setNullUpdateUser();
     else
      newObj.setUpdateUser( getUpdateUser() );

     if( ( __flagsNul & 0x00000010 ) != 0L )
      newObj.setNullUpdateProgram();
     else
      newObj.setUpdateProgram( getUpdateProgram() );

     // The lock value is copied too, so update or delete on the copy match the same row version as
     // the source object would.
     if( ( __flagsNul & 0x00000020 ) != 0L )
      newObj.setNullOptimistLock();
     else
      newObj.setOptimistLock( getOptimistLock() );

     if( ( __flagsNul & 0x00000040 ) != 0L )
      newObj.setNullCodContratista();
     else
      newObj.setCodContratista( getCodContratista() );

     if( ( __flagsNul & 0x00000080 ) != 0L )
      newObj.setNullDesEvaluacion();
     else
      newObj.setDesEvaluacion( getDesEvaluacion() );

     if( ( __flagsNul & 0x00000100 ) != 0L )
      newObj.setNullFecEvaluacionTs();
     else
      newObj.setFecEvaluacionTs( getFecEvaluacionTs() );

     if( ( __flagsNul & 0x00000200 ) != 0L )
      newObj.setNullIdFicha();
     else
      newObj.setIdFicha( getIdFicha() );

     if( ( __flagsNul & 0x00000400 ) != 0L )
      newObj.setNullValMinAceptab();
     else
      newObj.setValMinAceptab( getValMinAceptab() );

     if( ( __flagsNul & 0x00000800 ) != 0L )
      newObj.setNullValObtenido();
     else
      newObj.setValObtenido( getValObtenido() );

     if( ( __flagsNul & 0x00001000 ) != 0L )
      newObj.setNullCodEstado();
     else
      newObj.setCodEstado( getCodEstado() );

     if( ( __flagsNul & 0x00002000 ) != 0L )
      newObj.setNullCodResultado();
     else
      newObj.setCodResultado( getCodResultado() );

     if( ( __flagsNul & 0x00004000 ) != 0L )
      newObj.setNullIdSecuencialInventario();
     else
      newObj.setIdSecuencialInventario( getIdSecuencialInventario() );

     if( ( __flagsNul & 0x00008000 ) != 0L )
      newObj.setNullIdSecuencialElementos();
     else
      newObj.setIdSecuencialElementos( getIdSecuencialElementos() );

     if( ( __flagsNul & 0x00010000 ) != 0L )
      newObj.setNullIdNodoGestion();
     else
      newObj.setIdNodoGestion( getIdNodoGestion() );

     if( ( __flagsNul & 0x00020000 ) != 0L )
      newObj.setNullNumEvaluacion();
     else
      newObj.setNumEvaluacion( getNumEvaluacion() );

     if( ( __flagsNul & 0x00040000 ) != 0L )
      newObj.setNullObservaciones();
     else
      newObj.setObservaciones( getObservaciones() );


    return( newObj );
  }

  /**
   * Clears the 19 column bits one mask at a time and leaves __flagsNul untouched. insert,
   * insertAll, a successful update and loadResultSet call it, so afterwards the object has no
   * pending changes.
   */
  protected void resetModifiedFlags( )
  {
    __flagsMod &= 0xFFFFFFFE;
    __flagsMod &= 0xFFFFFFFD;
    __flagsMod &= 0xFFFFFFFB;
    __flagsMod &= 0xFFFFFFF7;
    __flagsMod &= 0xFFFFFFEF;
    __flagsMod &= 0xFFFFFFDF;
    __flagsMod &= 0xFFFFFFBF;
    __flagsMod &= 0xFFFFFF7F;
    __flagsMod &= 0xFFFFFEFF;
    __flagsMod &= 0xFFFFFDFF;
    __flagsMod &= 0xFFFFFBFF;
    __flagsMod &= 0xFFFFF7FF;
    __flagsMod &= 0xFFFFEFFF;
    __flagsMod &= 0xFFFFDFFF;
    __flagsMod &= 0xFFFFBFFF;
    __flagsMod &= 0xFFFF7FFF;
    __flagsMod &= 0xFFFEFFFF;
    __flagsMod &= 0xFFFDFFFF;
    __flagsMod &= 0xFFFBFFFF;
  }

  /**
   * Sets all 19 column bits. delete calls it after removing the row, so a later insert writes
   * every column again instead of only those changed since the last write.
   */
  protected void setModifiedFlags( )
  {
    __flagsMod |= 1L;
    __flagsMod |= 2L;
    __flagsMod |= 4L;
    __flagsMod |= 8L;
    __flagsMod |= 0x00000010;
    __flagsMod |= 0x00000020;
    __flagsMod |= 0x00000040;
    __flagsMod |= 0x00000080;
    __flagsMod |= 0x00000100;
    __flagsMod |= 0x00000200;
    __flagsMod |= 0x00000400;
    __flagsMod |= 0x00000800;
    __flagsMod |= 0x00001000;
    __flagsMod |= 0x00002000;
    __flagsMod |= 0x00004000;
    __flagsMod |= 0x00008000;
    __flagsMod |= 0x00010000;
    __flagsMod |= 0x00020000;
    __flagsMod |= 0x00040000;

  }

  /**
   * Writes only the columns whose modified bit is set, plus OPTIMIST_LOCK, which is always written
   * as 1; omitted columns get whatever the table gives columns missing from an INSERT. The
   * column-list pass and the binding pass walk the bits in the same order, so a column added to
   * one must be added to the other at the same place, or the parameters shift.
   */
  public boolean insert( Connection _connection ) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer( 323 );
    StringBuffer strValues = new StringBuffer( 57 );
    // Separator written before each item: a space before the first and a comma after that. For
    // example, with only bits 1 and 0x80 set, the statement becomes INSERT INTO CENMAN_EVALUACION(
    // "ID_EVALUACION","DES_EVALUACION","OPTIMIST_LOCK") VALUES ( ?,?,?).
    char cFirstTime = ' ';

    if( ( __flagsMod & 1L ) != 0L )
      {
       // Column names are wrapped in double quotes, which makes them case-sensitive identifiers in
       // standard SQL. The upper-case spelling here must therefore match the table definition
       // exactly.
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("ID_EVALUACION"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 2L ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("CREATE_DATE"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 4L ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("UPDATE_DATE"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 8L ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("UPDATE_USER"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00000010 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("UPDATE_PROGRAM"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    // Bit 0x20 is not tested in this pass; the lock column is appended unconditionally after the
    // last optional column.
    if( ( __flagsMod & 0x00000040 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("COD_CONTRATISTA"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00000080 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("DES_EVALUACION"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00000100 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("FEC_EVALUACION_TS"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00000200 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("ID_FICHA"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00000400 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("VAL_MIN_ACEPTAB"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00000800 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("VAL_OBTENIDO"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00001000 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("COD_ESTADO"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00002000 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("COD_RESULTADO"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00004000 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("ID_SECUENCIAL_INVENTARIO"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00008000 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("ID_SECUENCIAL_ELEMENTOS"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00010000 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("ID_NODO_GESTION"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00020000 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("NUM_EVALUACION"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    if( ( __flagsMod & 0x00040000 ) != 0L )
      {
       strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("OBSERVACIONES"); strColumns.append( '"' );
       strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
      }

    // Appended after every other column, so its placeholder is always the last one and is bound
    // after the loop. When no bit is set, the statement inserts this column alone.
    strColumns.append( cFirstTime ); strColumns.append( '"' ); strColumns.append("OPTIMIST_LOCK"); strColumns.append( '"' );
    strValues.append( cFirstTime ); strValues.append( '?' ); cFirstTime = ',';
 
    StringBuffer strSentence = new StringBuffer( 41 + strColumns.length() + strValues.length() );
    strSentence.append( "INSERT INTO CENMAN_EVALUACION(" );
    strSentence.append( strColumns );
    strSentence.append( ") VALUES (" );
    strSentence.append( strValues );
    strSentence.append( ")" );
 
    PreparedStatement ps = null;
    // Parameter position, advanced only for columns that were added to the list, which keeps each
    // binding aligned with its placeholder.
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement( strSentence.toString() );

    if( ( __flagsMod & 1L ) != 0L )
     {
      if( ( __flagsNul & 1L ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
      else
    	 ps.setLong( iIndex, idEvaluacion );
      iIndex++;
     }
 
    if( ( __flagsMod & 2L ) != 0L )
     {
      // A set null bit binds SQL NULL. Otherwise createDate is non-null, because every setter and
      // loadResultSet set this bit whenever the field is null, so getTime is reached only for a
      // real date.
      if( ( __flagsNul & 2L ) != 0L )
         ps.setNull( iIndex, java.sql.Types.DATE );
      else
        ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
      iIndex++;
     }
 
    if( ( __flagsMod & 4L ) != 0L )
     {
      if( ( __flagsNul & 4L ) != 0L )
         ps.setNull( iIndex, java.sql.Types.DATE );
      else
        ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );

      iIndex++;
     }
 
    if( ( __flagsMod & 8L ) != 0L )
     {
      if( ( __flagsNul & 8L ) != 0L )
         ps.setNull( iIndex, java.sql.Types.VARCHAR );
       else
           ps.setString( iIndex, updateUser );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00000010 ) != 0L )
     {
      if( ( __flagsNul & 0x00000010 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.VARCHAR );
       else
           ps.setString( iIndex, updateProgram );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00000040 ) != 0L )
     {
      if( ( __flagsNul & 0x00000040 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
       else
           ps.setLong( iIndex, codContratista );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00000080 ) != 0L )
     {
      if( ( __flagsNul & 0x00000080 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.VARCHAR );
       else
           ps.setString( iIndex, desEvaluacion );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00000100 ) != 0L )
     {
      // Binds the stored Timestamp as is, whereas insertAll passes a new Timestamp built from its
      // millisecond value.
      if( ( __flagsNul & 0x00000100 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
       else
           ps.setTimestamp( iIndex, fecEvaluacionTs);
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00000200 ) != 0L )
     {
      if( ( __flagsNul & 0x00000200 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
       else
           ps.setLong( iIndex, idFicha );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00000400 ) != 0L )
     {
      if( ( __flagsNul & 0x00000400 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.DOUBLE );
       else
           ps.setDouble( iIndex, valMinAceptab );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00000800 ) != 0L )
     {
      if( ( __flagsNul & 0x00000800 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.DOUBLE );
       else
           ps.setDouble( iIndex, valObtenido );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00001000 ) != 0L )
     {
      if( ( __flagsNul & 0x00001000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.VARCHAR );
       else
           ps.setString( iIndex, codEstado );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00002000 ) != 0L )
     {
      if( ( __flagsNul & 0x00002000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.VARCHAR );
       else
           ps.setString( iIndex, codResultado );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00004000 ) != 0L )
     {
      if( ( __flagsNul & 0x00004000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
       else
           ps.setLong( iIndex, idSecuencialInventario );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00008000 ) != 0L )
     {
      if( ( __flagsNul & 0x00008000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
       else
           ps.setLong( iIndex, idSecuencialElementos );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00010000 ) != 0L )
     {
      if( ( __flagsNul & 0x00010000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
       else
           ps.setLong( iIndex, idNodoGestion );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00020000 ) != 0L )
     {
      if( ( __flagsNul & 0x00020000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
       else
 
           ps.setLong( iIndex, numEvaluacion );
      iIndex++;
     }
 
    if( ( __flagsMod & 0x00040000 ) != 0L )
     {
      if( ( __flagsNul & 0x00040000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.VARCHAR );
       else
           ps.setString( iIndex, observaciones );
      iIndex++;
     }

      // Binds the final placeholder, the lock column, to 1 and mirrors that in the field, so a
      // following update or delete matches the inserted row. The modified bit that setOptimistLock
      // sets is cleared by resetModifiedFlags below.
      ps.setLong( iIndex, 1L );
      setOptimistLock( 1L );
      ps.executeUpdate();

    }
    finally
    {
      // The statement is closed whether or not executeUpdate succeeds. An exception still
      // propagates and skips resetModifiedFlags, so the pending columns stay marked for another
      // attempt.
      if( ps != null )
        ps.close();
    }

    resetModifiedFlags();

    // Always returns true; failures surface only as SQLException.
    return( true );

  }

   /**
    * Writes every column with the fixed SQL_INSERT_ALL statement, choosing NULL or the value from
    * the null bits alone. The modified bits are ignored, so columns never set are written as NULL,
    * since a new object starts with every null bit set.
    */
   public boolean insertAll( Connection _connection ) throws SQLException
  {

    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement( SQL_INSERT_ALL );
      if( ( __flagsNul & 1L ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
      else
         ps.setLong( iIndex, idEvaluacion );
      iIndex++;

      if( ( __flagsNul & 2L ) != 0L )
         ps.setNull( iIndex, java.sql.Types.DATE );
      else
        ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
      iIndex++;

      if( ( __flagsNul & 4L ) != 0L )
         ps.setNull( iIndex, java.sql.Types.DATE );
      else
        ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );

      iIndex++;

      if( ( __flagsNul & 8L ) != 0L )
         ps.setNull( iIndex, java.sql.Types.VARCHAR );
      else
        ps.setString( iIndex, updateUser );
      iIndex++;

      if( ( __flagsNul & 0x00000010 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.VARCHAR );
      else
        ps.setString( iIndex, updateProgram );
      iIndex++;

      // Bit 0x20 has no binding in this run. Position 6 goes to COD_CONTRATISTA, matching its
      // place in SQL_INSERT_ALL, and the lock takes the last position.
      if( ( __flagsNul & 0x00000040 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong( iIndex, codContratista );
      iIndex++;

      if( ( __flagsNul & 0x00000080 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.VARCHAR );
      else
        ps.setString( iIndex, desEvaluacion );
      iIndex++;

      // A non-null fecEvaluacionTs is rebuilt from getTime here, unlike insert and update, which
      // bind the stored instance.
      if( ( __flagsNul & 0x00000100 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.TIMESTAMP );
      else
        ps.setTimestamp( iIndex, new Timestamp( fecEvaluacionTs.getTime() ) );
      iIndex++;

      if( ( __flagsNul & 0x00000200 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong( iIndex, idFicha );
      iIndex++;

      if( ( __flagsNul & 0x00000400 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.DOUBLE );
      else
        ps.setDouble( iIndex, valMinAceptab );
      iIndex++;

      if( ( __flagsNul & 0x00000800 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.DOUBLE );
      else
        ps.setDouble( iIndex, valObtenido );
      iIndex++;

      if( ( __flagsNul & 0x00001000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.VARCHAR );
      else
        ps.setString( iIndex, codEstado );
      iIndex++;

      if( ( __flagsNul & 0x00002000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.VARCHAR );
      else
        ps.setString( iIndex, codResultado );
      iIndex++;

      if( ( __flagsNul & 0x00004000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong( iIndex, idSecuencialInventario );
      iIndex++;

      if( ( __flagsNul & 0x00008000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong( iIndex, idSecuencialElementos );
      iIndex++;

      if( ( __flagsNul & 0x00010000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong( iIndex, idNodoGestion );
      iIndex++;

      if( ( __flagsNul & 0x00020000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.NUMERIC );
      else
        ps.setLong( iIndex, numEvaluacion );
      iIndex++;

      if( ( __flagsNul & 0x00040000 ) != 0L )
         ps.setNull( iIndex, java.sql.Types.VARCHAR );
      else
        ps.setString( iIndex, observaciones );
      iIndex++;

      // iIndex is 19 here, the OPTIMIST_LOCK placeholder, and the lock starts at 1 exactly as in
      // insert.
      ps.setLong( iIndex, 1L );
      setOptimistLock( 1L );
      ps.executeUpdate();

    }
    finally
    {
      if( ps != null )
        ps.close();
    }

    resetModifiedFlags();
    return( true );

  }

  /**
   * Writes the modified columns to the row whose key and lock match this object, and advances the
   * lock. If no column other than the lock is marked modified, it issues no SQL, returns true and
   * leaves the flags as they are. When no row matches, it throws GcgcCorruptedRegisterException.
   */
  public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
  {

    StringBuffer strSet = new StringBuffer( 361 );
    char cFirstTime = ' ';
    // Set by any column except the lock, so a call to setOptimistLock alone never triggers an
    // UPDATE.
    boolean hasColumnToUpdate = false;

    // This initial 1 is always replaced inside the try block before it is bound or stored.
    long lNextOptimistLock = 1L;
 
    if( ( __flagsMod & 1L ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("ID_EVALUACION"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 2L ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("CREATE_DATE"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 4L ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("UPDATE_DATE"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 8L ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("UPDATE_USER"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00000010 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00000040 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("COD_CONTRATISTA"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00000080 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("DES_EVALUACION"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00000100 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("FEC_EVALUACION_TS"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00000200 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("ID_FICHA"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00000400 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("VAL_MIN_ACEPTAB"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00000800 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("VAL_OBTENIDO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00001000 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("COD_ESTADO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00002000 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("COD_RESULTADO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00004000 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("ID_SECUENCIAL_INVENTARIO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00008000 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("ID_SECUENCIAL_ELEMENTOS"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00010000 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("ID_NODO_GESTION"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00020000 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("NUM_EVALUACION"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }
 
    if( ( __flagsMod & 0x00040000 ) != 0L )
     {
      strSet.append( cFirstTime ); strSet.append("OBSERVACIONES"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
     }

    // The lock is always the last SET item, preceded by a comma when any column comes before it.
    strSet.append( cFirstTime ); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

    if( hasColumnToUpdate )
    {
      // For example, with only COD_ESTADO and COD_RESULTADO modified, the statement reads UPDATE
      // CENMAN_EVALUACION SET  COD_ESTADO=?,COD_RESULTADO=?,OPTIMIST_LOCK=? WHERE ID_EVALUACION=?
      // AND OPTIMIST_LOCK=?. Parameters 1 to 5 are then codEstado, codResultado, the next lock,
      // idEvaluacion and the current lock.
      StringBuffer strSentence = new StringBuffer( 71 + strSet.length() );
      strSentence.append( "UPDATE CENMAN_EVALUACION SET " );
      strSentence.append( strSet );
      strSentence.append( " WHERE ID_EVALUACION=? AND OPTIMIST_LOCK=?" );

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try
      {

        psUpdate = _connection.prepareStatement( strSentence.toString() );
 
        // Values are bound in the same bit order as the SET list above, so each value meets its
        // own placeholder.
        if( ( __flagsMod & 1L ) != 0L )
         {
          if( ( __flagsNul & 1L ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, idEvaluacion );
          iIndex++;
         }
 
        if( ( __flagsMod & 2L ) != 0L )
         {
          if( ( __flagsNul & 2L ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.DATE );
          else
            psUpdate.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
          iIndex++;
         }
 
        if( ( __flagsMod & 4L ) != 0L )
         {
          if( ( __flagsNul & 4L ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.DATE );
          else
            psUpdate.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
          iIndex++;
         }
 
        if( ( __flagsMod & 8L ) != 0L )
         {
          if( ( __flagsNul & 8L ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          else
            psUpdate.setString( iIndex, updateUser );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00000010 ) != 0L )
         {
          if( ( __flagsNul & 0x00000010 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          else
            psUpdate.setString( iIndex, updateProgram );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00000040 ) != 0L )
         {
          if( ( __flagsNul & 0x00000040 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, codContratista );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00000080 ) != 0L )
         {
          if( ( __flagsNul & 0x00000080 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          else
            psUpdate.setString( iIndex, desEvaluacion );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00000100 ) != 0L )
         {
          if( ( __flagsNul & 0x00000100 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.TIMESTAMP );
          else
            psUpdate.setTimestamp( iIndex, fecEvaluacionTs );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00000200 ) != 0L )
         {
          if( ( __flagsNul & 0x00000200 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, idFicha );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00000400 ) != 0L )
         {
          if( ( __flagsNul & 0x00000400 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
          else
            psUpdate.setDouble( iIndex, valMinAceptab );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00000800 ) != 0L )
         {
          if( ( __flagsNul & 0x00000800 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.DOUBLE );
          else
            psUpdate.setDouble( iIndex, valObtenido );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00001000 ) != 0L )
         {
          if( ( __flagsNul & 0x00001000 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          else
            psUpdate.setString( iIndex, codEstado );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00002000 ) != 0L )
         {
          if( ( __flagsNul & 0x00002000 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          else
            psUpdate.setString( iIndex, codResultado );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00004000 ) != 0L )
         {
          if( ( __flagsNul & 0x00004000 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, idSecuencialInventario );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00008000 ) != 0L )
         {
          if( ( __flagsNul & 0x00008000 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, idSecuencialElementos );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00010000 ) != 0L )
         {
          if( ( __flagsNul & 0x00010000 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, idNodoGestion );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00020000 ) != 0L )
         {
          if( ( __flagsNul & 0x00020000 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, numEvaluacion );
          iIndex++;
         }
 
        if( ( __flagsMod & 0x00040000 ) != 0L )
         {
          if( ( __flagsNul & 0x00040000 ) != 0L )
            psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
          else
            psUpdate.setString( iIndex, observaciones );
          iIndex++;
         }

        // The next lock value stays within 1 to 99: 0 becomes 1, 5 becomes 6, 98 becomes 99, and
        // 99 or anything larger becomes 1.
        if( optimistLock < 99 )
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong( iIndex, lNextOptimistLock ); iIndex++;

        // The WHERE clause takes the key and lock currently held in the fields; the lock is still
        // the value from before this update.
        psUpdate.setLong( iIndex, idEvaluacion ); iIndex++;
        psUpdate.setLong( iIndex, optimistLock );

        // Zero affected rows means no row had both this ID_EVALUACION and this OPTIMIST_LOCK.
        // Throwing here skips the lines below, so the in-memory lock and modified bits stay
        // unchanged.
        if( psUpdate.executeUpdate() == 0 )
          throw( new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EVALUACION" ) );
      }
      finally
      {
        if( psUpdate != null )
          psUpdate.close();
      }

      // The field takes the new lock only after a successful write, so the next update or delete
      // matches the row as now stored. resetModifiedFlags also clears the bit that setOptimistLock
      // just set.
      setOptimistLock( lNextOptimistLock );

      resetModifiedFlags();

    }

    return( true );

  }

  /**
   * Removes the row whose ID_EVALUACION and OPTIMIST_LOCK equal the fields, and throws
   * GcgcCorruptedRegisterException when none matches. The object keeps its values and then has
   * every column marked modified, so inserting it again recreates the row with all columns and a
   * lock of 1.
   */
  public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
  {

    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement( SQL_DELETE );

      ps.setLong( iIndex, idEvaluacion ); iIndex++;
      ps.setLong( iIndex, optimistLock );

      if( ps.executeUpdate() == 0 )
        throw( new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EVALUACION" ) );

    }
    finally
    {
      if( ps != null )
        ps.close();
    }

    setModifiedFlags();

    return( true );

  }

  /**
   * Looks up rows by ID_EVALUACION and returns a loaded object with no modified bits, or null when
   * no row has that value.
   */
  public static CenmanEvaluacion read( Connection _connection, long _idEvaluacion ) throws SQLException
  {
    CenmanEvaluacion refCenmanEvaluacion = new CenmanEvaluacion();
    PreparedStatement ps = null;
    int iIndex = 1;
    ResultSet rs;

    ps = _connection.prepareStatement( SQL_READ  );

    ps.setLong( iIndex, _idEvaluacion ); iIndex++;
    rs = ps.executeQuery();

    // Only the first matching row is loaded; any further row with the same ID_EVALUACION is not
    // read.
    if( rs.next() )
    {
    	refCenmanEvaluacion.loadResultSet( rs );
    }
    else
    {
    	refCenmanEvaluacion = null;
    }
    ps.close();
    return( refCenmanEvaluacion );
  }

  /**
   * Fills every field by column name from the row under the cursor and rebuilds every null bit,
   * then clears all modified bits. The object then describes the stored row with no pending
   * changes. The caller positions the cursor, since this method never calls next.
   */
  public void loadResultSet( ResultSet _rs ) throws SQLException
  {
    idEvaluacion = _rs.getLong("ID_EVALUACION");
    // wasNull refers to the most recent get call, so each null check must come right after reading
    // its own column. A numeric NULL arrives as 0 with the bit set.
    __flagsNul = _rs.wasNull() ? __flagsNul |= 1L : ( __flagsNul &= 0xFFFFFFFE );
    // CREATE_DATE is read twice when present, and wasNull reports on the later read. The field
    // gets a new Date built from the returned value's milliseconds.
    if ( _rs.getDate("CREATE_DATE")!=null)
   createDate = new Date( _rs.getDate("CREATE_DATE").getTime() );
    else
    	createDate = null;    	
    __flagsNul = _rs.wasNull() ? __flagsNul |= 2L : ( __flagsNul &= 0xFFFFFFFD );
    if ( _rs.getDate("UPDATE_DATE")!=null)
    	updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() );
    else
    	updateDate = null;
    __flagsNul = _rs.wasNull() ? __flagsNul |= 4L : ( __flagsNul &= 0xFFFFFFFB );
    updateUser = _rs.getString("UPDATE_USER");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 8L : ( __flagsNul &= 0xFFFFFFF7 );
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00000010 : ( __flagsNul &= 0xFFFFFFEF );
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00000020 : ( __flagsNul &= 0xFFFFFFDF );
    codContratista = _rs.getLong("COD_CONTRATISTA");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00000040 : ( __flagsNul &= 0xFFFFFFBF );
    desEvaluacion = _rs.getString("DES_EVALUACION");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00000080 : ( __flagsNul &= 0xFFFFFF7F );
    // Unlike the dates, the Timestamp from getTimestamp is stored directly without building a new
    // object.
    if ( _rs.getTimestamp("FEC_EVALUACION_TS")!=null)
        fecEvaluacionTs = _rs.getTimestamp("FEC_EVALUACION_TS");
    else
    	fecEvaluacionTs = null;
    
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00000100 : ( __flagsNul &= 0xFFFFFEFF );
    idFicha = _rs.getLong("ID_FICHA");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00000200 : ( __flagsNul &= 0xFFFFFDFF );
    valMinAceptab = _rs.getDouble("VAL_MIN_ACEPTAB");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00000400 : ( __flagsNul &= 0xFFFFFBFF );
    valObtenido = _rs.getDouble("VAL_OBTENIDO");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00000800 : ( __flagsNul &= 0xFFFFF7FF );
    codEstado = _rs.getString("COD_ESTADO");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00001000 : ( __flagsNul &= 0xFFFFEFFF );
    codResultado = _rs.getString("COD_RESULTADO");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00002000 : ( __flagsNul &= 0xFFFFDFFF );
    idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00004000 : ( __flagsNul &= 0xFFFFBFFF );
    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00008000 : ( __flagsNul &= 0xFFFF7FFF );
    idNodoGestion = _rs.getLong("ID_NODO_GESTION");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00010000 : ( __flagsNul &= 0xFFFEFFFF );
    numEvaluacion = _rs.getLong("NUM_EVALUACION");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00020000 : ( __flagsNul &= 0xFFFDFFFF );
    observaciones = _rs.getString("OBSERVACIONES");
    __flagsNul = _rs.wasNull() ? __flagsNul |= 0x00040000 : ( __flagsNul &= 0xFFFBFFFF );

    // Runs last, so nothing loaded here counts as modified; an update right after loading writes
    // only the columns changed later through setters.
    resetModifiedFlags();

  }

  /**
   * Returns every row matching _where, sorted by _sort, as a Vector of loaded objects, and an
   * empty Vector when nothing matches. Both arguments are SQL fragments pasted into the statement
   * text without binding, so they must be valid SQL for this table. A null or blank value simply
   * omits its clause.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EVALUACION ";
    // For example, _where COD_ESTADO='A' and _sort ID_EVALUACION produce SELECT * FROM
    // CENMAN_EVALUACION WHERE COD_ESTADO='A'  ORDER BY ID_EVALUACION; the doubled space is
    // harmless to the SQL.
    if (_where!=null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    if (_sort!=null && _sort.trim().length()>0) query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenmanEvaluaciones = new Vector();

    // Every matching row is turned into an object before returning; searchIterator instead loads
    // one object per call to next.
    while(ls_rs.next())
    {
      CenmanEvaluacion myCenmanEvaluacion = new CenmanEvaluacion();
      myCenmanEvaluacion.loadResultSet(ls_rs);
      myCenmanEvaluaciones.addElement(myCenmanEvaluacion);
    }

    ls_rs.close();
    myStatement.close();

    return(myCenmanEvaluaciones);
  }

/**
 * Walks a ResultSet one row ahead of the caller. The cursor and the statement behind it are
 * released only by close.
 */
protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    /**
     * True while the cursor sits on a row that next has not yet returned.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // Moves to the first row at once, so an empty result gives hasNext false before any call to
      // next.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {

      return( ne );
    }

    public Object next() throws SQLException
    {
      if( hasNext())
      {
        CenmanEvaluacion myCenmanEvaluacion = new CenmanEvaluacion();
        myCenmanEvaluacion.loadResultSet( rs );
        // Advances only after the current row is loaded, because loadResultSet reads the row under
        // the cursor.
        ne = rs.next();
        return( myCenmanEvaluacion );
      }
      else
        throw new NoSuchElementException();
    }

    public void close() throws SQLException
    {
      // Closes the statement that produced the result set, then the set itself. searchIterator
      // leaves both open, so callers must call this when they are done.
      rs.getStatement().close();
      rs.close();
    }
  }

  /**
   * Builds the same query text as search but returns a lazy iterator over it. The Statement
   * created here is closed only through the iterator's close method.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EVALUACION ";
    if (_where!=null && _where.trim().length()>0) query += "WHERE " + _where + " ";
    if (_sort!=null && _sort.trim().length()>0) query += " ORDER BY " + _sort + " ";


    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenmanEvaluaciones = (ISQLIterator) new SQLIterator(ls_rs);
    return(itCenmanEvaluaciones);
  }

  /**
   * COUNT(*) without GROUP BY always yields exactly one row, so the result of next is not checked;
   * an empty table or no match gives 0. _where is raw SQL text, as in search.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EVALUACION ";
    if (_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();

    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();

    return(ll_recordCount);
  }

  /**
   * Builds SELECT SUM(column) with the column name and condition pasted in as text, then reads the
   * single aggregate row. When no row matches, SUM returns NULL and getDouble turns it into 0.0,
   * so an empty match and a real total of zero look the same. Each sum method calls this with its
   * own fixed column name.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EVALUACION ";
    if (_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();

    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return( ld_sumatory );
  }

  /**
   * Applies the aggregate named by _function, MAX or MIN from its two callers, to _columnName;
   * both are pasted into the SQL text. A NULL aggregate, as over zero matching rows, gives null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EVALUACION ";
    if (_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if( ls_rs.next() )
    {
      obj_result = ls_rs.getObject( "CALCULATION" );
      // Normalises the driver's value. A BigDecimal such as 12.50 becomes the Double 12.5, a
      // Timestamp becomes a java.sql.Date with the same milliseconds, and any other type, such as
      // a String, is returned as the driver gave it.
      if( obj_result instanceof BigDecimal )
        obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
      else if( obj_result instanceof Timestamp )
        obj_result = new Date( ((Timestamp)obj_result).getTime() );
    }

    ls_rs.close();
    myStatement.close();

    return( obj_result );
  }

  /**
   * Unlike the sum methods, the caller chooses the column here, and the type of the result depends
   * on that column, as functionByCriteria shows.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return( functionByCriteria( _connection, _where, _columnName, "MAX" ) );
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return( functionByCriteria( _connection, _where, _columnName, "MIN" ) );
  }

  /**
   * Fills idEvaluacion from the sequence CENMAN_SEQ_EVALUACION through SequenceGeneratorManager's
   * default generator, passing this class name and the caller's connection. setIdEvaluacion marks
   * the result modified and non-null, so a following insert writes it.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdEvaluacion( (long)SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAN_SEQ_EVALUACION", getClass().getName(), _connection ) );
  }

  /**
   * Does the same as newId(Connection), but borrows a connection from Pool for the call. It hands
   * the connection back with freeConnection in finally, even when the sequence lookup throws.
   */
  public void newId( ) throws SQLException
  {
    Connection conn = null;
    Pool refPool = Pool.getInstance();
    try
    {
      conn = refPool.getConnection();
      newId( conn );

    }
    finally
    {
      if( conn != null )
        refPool.freeConnection( conn );
    }

  }

}

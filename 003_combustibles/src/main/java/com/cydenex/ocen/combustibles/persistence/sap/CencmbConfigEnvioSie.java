/*
 * Maps one row of the CENCMB_CONFIG_ENVIO_SIE table to a mutable object and runs its SQL over a
 * JDBC Connection that the caller supplies. Each column is held as a value, a null flag and a
 * modified flag. Setters raise the modified flag, and insert and update write only the columns
 * whose flag is set, always adding OPTIMIST_LOCK. read, search and loadResultSet fill objects from
 * result sets without marking anything modified. update and delete match the row by
 * N_CONFIG_ENVIO_SIE and the object's current lock, which cycles from 1 to 99, while newId draws
 * the key from a database sequence before an insert.
 */
package com.cydenex.ocen.combustibles.persistence.sap;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/** This class is used to represent and manage the general and specific behaviour of the CENCMB_CONFIG_ENVIO_SIE table.
 * The fields of this object are associated with the fields of the CENCMB_CONFIG_ENVIO_SIE table.
*/

@SuppressWarnings({
	"unused"
                   })

public class CencmbConfigEnvioSie
{    // Private Values - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -


												// CENCMB_CONFIG_ENVIO_SIE.N_CONFIG_ENVIO_SIE DEFINITION:
												// +++++++++++++++++++++++++++++++++++++++++++++++++++++
 private long nConfigEnvioSie;
 // Every column has this null flag, and it starts true, so an object no one has touched reads as
 // all-NULL even though its primitive fields hold 0 or false.
 private boolean nConfigEnvioSieNull = true;
 // Every setter and setNull call sets this flag, and nothing in this class clears it.
 // loadResultSet leaves it as it is, so a row read from the database writes back only the columns
 // changed afterwards.
 private boolean nConfigEnvioSieModified = false;


												// CENCMB_CONFIG_ENVIO_SIE.N_USUARIO DEFINITION:
												// +++++++++++++++++++++++++++++++++++++++++++++
 private long nUsuario;
 private boolean nUsuarioNull = true;
 private boolean nUsuarioModified = false;


												// CENCMB_CONFIG_ENVIO_SIE.FEC_HOR_ACT DEFINITION:
												// +++++++++++++++++++++++++++++++++++++++++++++++
 private Date fecHorAct;
 private boolean fecHorActNull = true;
 private boolean fecHorActModified = false;


												// CENCMB_CONFIG_ENVIO_SIE.OPTIMIST_LOCK DEFINITION:
												// +++++++++++++++++++++++++++++++++++++++++++++++++
 private long optimistLock;
 private boolean optimistLockNull = true;
 private boolean optimistLockModified = false;


												// CENCMB_CONFIG_ENVIO_SIE.COD_CENTRAL DEFINITION:
												// +++++++++++++++++++++++++++++++++++++++++++++++
 private long codCentral;
 private boolean codCentralNull = true;
 private boolean codCentralModified = false;


												// CENCMB_CONFIG_ENVIO_SIE.COD_ALMACEN DEFINITION:
												// +++++++++++++++++++++++++++++++++++++++++++++++
 private long codAlmacen;
 private boolean codAlmacenNull = true;
 private boolean codAlmacenModified = false;


												// CENCMB_CONFIG_ENVIO_SIE.FLAG_ENVIO_SIST_ECON DEFINITION:
												// ++++++++++++++++++++++++++++++++++++++++++++++++++++++++
 private boolean flagEnvioSistEcon;
 private boolean flagEnvioSistEconNull = true;
 private boolean flagEnvioSistEconModified = false;


												// CENCMB_CONFIG_ENVIO_SIE.COD_TIPO_AGRUPACION DEFINITION:
												// +++++++++++++++++++++++++++++++++++++++++++++++++++++++
 private String codTipoAgrupacion;
 private boolean codTipoAgrupacionNull = true;
 private boolean codTipoAgrupacionModified = false;


  // State change methods.    P U B L I C S


  // N_CONFIG_ENVIO_SIE access methods:

												// Get/Set/IsNull N_CONFIG_ENVIO_SIE:
												// ++++++++++++++++++++++++++++++++++

 public long getNConfigEnvioSie() { return(this.nConfigEnvioSie); }

 // Marks the column modified and not null, so insert and update bind this value. This field is
 // also the key that update and delete put in their WHERE clause.
 public void setNConfigEnvioSie(long _nConfigEnvioSie) {
   this.nConfigEnvioSie = _nConfigEnvioSie;
   this.nConfigEnvioSieModified = true;
   this.nConfigEnvioSieNull = false;
 }

 // Stores 0 but flags the column NULL, so insert and update bind SQL NULL rather than 0, while the
 // getter still returns 0.
 public void setNullNConfigEnvioSie() {
   this.nConfigEnvioSie = 0;
   this.nConfigEnvioSieModified = true;
   this.nConfigEnvioSieNull = true;
 }

 // Sums the column over the rows that match a raw SQL condition. See sumByCriteria for how an
 // empty match becomes 0.
 public static double sumNConfigEnvioSie(Connection _connection, String _where)
   throws SQLException {
     return sumByCriteria(_connection,_where,"N_CONFIG_ENVIO_SIE");
 }

 public boolean isNullNConfigEnvioSie() { return(this.nConfigEnvioSieNull); }


  // N_USUARIO access methods:

												// Get/Set/IsNull N_USUARIO:
												// +++++++++++++++++++++++++

 public long getNUsuario() { return(this.nUsuario); }

 public void setNUsuario(long _nUsuario) {
   this.nUsuario = _nUsuario;
   this.nUsuarioModified = true;
   this.nUsuarioNull = false;
 }

 public void setNullNUsuario() {
   this.nUsuario = 0;
   this.nUsuarioModified = true;
   this.nUsuarioNull = true;
 }

 public static double sumNUsuario(Connection _connection, String _where)
   throws SQLException {
     return sumByCriteria(_connection,_where,"N_USUARIO");
 }

 public boolean isNullNUsuario() { return(this.nUsuarioNull); }


  // FEC_HOR_ACT access methods:

												// Get/Set/IsNull FEC_HOR_ACT:
												// +++++++++++++++++++++++++++

 public Date getFecHorAct() { return(this.fecHorAct); }

 // A null argument flags the column NULL, so it is written as SQL NULL. A non-null Date is kept by
 // reference, not copied.
 public void setFecHorAct(Date _fecHorAct) {
   this.fecHorAct = _fecHorAct;
   this.fecHorActModified = true;
   this.fecHorActNull = (this.fecHorAct == null);
 }

 // Behaves exactly like setFecHorAct.
 public void setFecHorActExtended(Date _fecHorAct) {
   this.fecHorAct = _fecHorAct;
   this.fecHorActModified = true;
   this.fecHorActNull = (this.fecHorAct == null);
 }

 // Marking the column modified here also stops insert and update from filling in the current time,
 // so the row gets NULL.
 public void setNullFecHorAct() {
   fecHorAct = null;
   this.fecHorActModified = true;
   this.fecHorActNull = true;
 }

 public boolean isNullFecHorAct() { return(this.fecHorActNull); }


  // OPTIMIST_LOCK access methods:

												// Get/Set/IsNull OPTIMIST_LOCK:
												// +++++++++++++++++++++++++++++

												// The maximun value ("99") for "OPTIMIST_LOCK" field is positive extended to: "99".
												// This field is managed internally by this object, because in this way the integrity of the data is preserved,
												// but if it is to be able to use the lock pessimist, this field can be readed in order to capture it in changes
												// in this object.
												//
 public long getOptimistLock() { return(this.optimistLock); }

 // Changing this value changes the lock that update and delete compare against in their WHERE
 // clause. Insert and a successful update overwrite it.
 public void setOptimistLock(long _optimistLock) {
   this.optimistLock = _optimistLock;
   this.optimistLockModified = true;
   this.optimistLockNull = false;
 }

 public void setNullOptimistLock() {
   this.optimistLock = 0;
   this.optimistLockModified = true;
   this.optimistLockNull = true;
 }

 public static double sumOptimistLock(Connection _connection, String _where)
   throws SQLException {
     return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
 }

 public boolean isNullOptimistLock() { return(this.optimistLockNull); }


  // COD_CENTRAL access methods:

												// Get/Set/IsNull COD_CENTRAL:
												// +++++++++++++++++++++++++++

 public long getCodCentral() { return(this.codCentral); }

 public void setCodCentral(long _codCentral) {
   this.codCentral = _codCentral;
   this.codCentralModified = true;
   this.codCentralNull = false;
 }

 public void setNullCodCentral() {
   this.codCentral = 0;
   this.codCentralModified = true;
   this.codCentralNull = true;
 }

 public static double sumCodCentral(Connection _connection, String _where)
   throws SQLException {
     return sumByCriteria(_connection,_where,"COD_CENTRAL");
 }

 public boolean isNullCodCentral() { return(this.codCentralNull); }


  // COD_ALMACEN access methods:

												// Get/Set/IsNull COD_ALMACEN:
												// +++++++++++++++++++++++++++

 public long getCodAlmacen() { return(this.codAlmacen); }

 public void setCodAlmacen(long _codAlmacen) {
   this.codAlmacen = _codAlmacen;
   this.codAlmacenModified = true;
   this.codAlmacenNull = false;
 }

 public void setNullCodAlmacen() {
   this.codAlmacen = 0;
   this.codAlmacenModified = true;
   this.codAlmacenNull = true;
 }

 public static double sumCodAlmacen(Connection _connection, String _where)
   throws SQLException {
     return sumByCriteria(_connection,_where,"COD_ALMACEN");
 }

 public boolean isNullCodAlmacen() { return(this.codAlmacenNull); }


  // FLAG_ENVIO_SIST_ECON access methods:

												// Get/Set/IsNull FLAG_ENVIO_SIST_ECON:
												// +++++++++++++++++++++++++++++++++++++

 public boolean getFlagEnvioSistEcon() { return(this.flagEnvioSistEcon); }

 // insert, insertAll and update store this as NUMERIC 1 for true and 0 for false.
 public void setFlagEnvioSistEcon(boolean _flagEnvioSistEcon) {
   this.flagEnvioSistEcon = _flagEnvioSistEcon;
   this.flagEnvioSistEconModified = true;
   this.flagEnvioSistEconNull = false;
 }

 public void setNullFlagEnvioSistEcon() {
   this.flagEnvioSistEcon = false;
   this.flagEnvioSistEconModified = true;
   this.flagEnvioSistEconNull = true;
 }

 // The column holds 1 or 0, so the sum counts the rows whose flag is true. For example, three true
 // rows and two false rows give 3.0.
 public static double sumFlagEnvioSistEcon(Connection _connection, String _where)
   throws SQLException {
     return sumByCriteria(_connection,_where,"FLAG_ENVIO_SIST_ECON");
 }

 public boolean isNullFlagEnvioSistEcon() { return(this.flagEnvioSistEconNull); }


  // COD_TIPO_AGRUPACION access methods:

												// Get/Set/IsNull COD_TIPO_AGRUPACION:
												// +++++++++++++++++++++++++++++++++++

 public String getCodTipoAgrupacion() {
   // A Java null and the literal text "null" both read back as an empty string, so use
   // isNullCodTipoAgrupacion to test for SQL NULL.
   if (this.codTipoAgrupacion == null) {
     return("");
   }
   else if (this.codTipoAgrupacion.equals("null")) {
     return("");
   }
   else {
     return(this.codTipoAgrupacion);
   }
 }

 // Only a Java null flags the column NULL. The text "null" is stored and written as it is.
 public void setCodTipoAgrupacion(String _codTipoAgrupacion) {
   this.codTipoAgrupacion = _codTipoAgrupacion;
   this.codTipoAgrupacionModified = true;
   this.codTipoAgrupacionNull = (this.codTipoAgrupacion == null);
 }

 public void setNullCodTipoAgrupacion() {
   codTipoAgrupacion = null;
   this.codTipoAgrupacionModified = true;
   this.codTipoAgrupacionNull = true;
 }

 public boolean isNullCodTipoAgrupacion() { return(this.codTipoAgrupacionNull); }


  // Auxiliary Methods    P U B L I C S


																// Create a CencmbConfigEnvioSie Object from this Object:
																// ++++++++++++++++++++++++++++++++++++++++++++++++++++++
 public CencmbConfigEnvioSie copy() {
   // Every field goes through a setter, so the copy has all modified flags set, and inserting it
   // writes every column.
   CencmbConfigEnvioSie newObj = new CencmbConfigEnvioSie();

   if (this.nConfigEnvioSieNull) {
     newObj.setNullNConfigEnvioSie();
   } else {
     newObj.setNConfigEnvioSie(this.getNConfigEnvioSie());
   }

   if (this.nUsuarioNull) {
     newObj.setNullNUsuario();
   } else {
     newObj.setNUsuario(this.getNUsuario());
   }

   if (this.fecHorActNull) {
     newObj.setNullFecHorAct();
   } else {
     // The copy shares the same Date instance as this object, so changing that Date in place
     // affects both objects.
     newObj.setFecHorAct(this.getFecHorAct());
   }

   if (this.optimistLockNull) {
     newObj.setNullOptimistLock();
   } else {
     newObj.setOptimistLock(this.getOptimistLock());
   }

   if (this.codCentralNull) {
     newObj.setNullCodCentral();
   } else {
     newObj.setCodCentral(this.getCodCentral());
   }

   if (this.codAlmacenNull) {
     newObj.setNullCodAlmacen();
   } else {
     newObj.setCodAlmacen(this.getCodAlmacen());
   }

   if (this.flagEnvioSistEconNull) {
     newObj.setNullFlagEnvioSistEcon();
   } else {
     newObj.setFlagEnvioSistEcon(this.getFlagEnvioSistEcon());
   }

   if (this.codTipoAgrupacionNull) {
     newObj.setNullCodTipoAgrupacion();
   } else {
     // The value goes through the getter, so a stored text "null" becomes an empty string in the
     // copy.
     newObj.setCodTipoAgrupacion(this.getCodTipoAgrupacion());
   }

   return(newObj);
 }


  // Builds an INSERT that names only the modified columns, plus OPTIMIST_LOCK, which is always
  // written. For example, with only the key set, the statement lists
  // "N_CONFIG_ENVIO_SIE","FEC_HOR_ACT","OPTIMIST_LOCK" with three placeholders. It returns true or
  // throws SQLException.
  public boolean insert(Connection _connection)
   throws SQLException
 {
   StringBuffer strColumns = new StringBuffer(136);
   StringBuffer strValues = new StringBuffer(24);
   // Holds the separator for the next entry: a space before the first and a comma after that, so
   // no trailing comma has to be trimmed.
   char cFirstTime = ' ';
   // Fills in the current time unless a setter or setNull has already touched the column. This
   // also marks the column modified, so it is included below.
   if (!this.fecHorActModified) {
     this.setFecHorAct(new Date(System.currentTimeMillis()));
   }

   if (nConfigEnvioSieModified) {
     strColumns.append(cFirstTime).append('"').append("N_CONFIG_ENVIO_SIE").append('"');
     strValues.append(cFirstTime).append('?');
     cFirstTime = ',';
   }

   if (nUsuarioModified) {
     strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
     strValues.append(cFirstTime).append('?');
     cFirstTime = ',';
   }

   if (fecHorActModified) {
     strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
     strValues.append(cFirstTime).append('?');
     cFirstTime = ',';
   }

   if (codCentralModified) {
     strColumns.append(cFirstTime).append('"').append("COD_CENTRAL").append('"');
     strValues.append(cFirstTime).append('?');
     cFirstTime = ',';
   }

   if (codAlmacenModified) {
     strColumns.append(cFirstTime).append('"').append("COD_ALMACEN").append('"');
     strValues.append(cFirstTime).append('?');
     cFirstTime = ',';
   }

   if (flagEnvioSistEconModified) {
     strColumns.append(cFirstTime).append('"').append("FLAG_ENVIO_SIST_ECON").append('"');
     strValues.append(cFirstTime).append('?');
     cFirstTime = ',';
   }

   if (codTipoAgrupacionModified) {
     strColumns.append(cFirstTime).append('"').append("COD_TIPO_AGRUPACION").append('"');
     strValues.append(cFirstTime).append('?');
     cFirstTime = ',';
   }

   strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
   strValues.append(cFirstTime).append('?');
   cFirstTime = ',';

   // The 47 is only the starting capacity: 36 characters of prefix, 10 for the VALUES separator
   // and 1 for the closing parenthesis.
   final StringBuffer strSentence =
       new StringBuffer(47 + strColumns.length() +
                 strValues.length())
    .append("INSERT INTO CENCMB_CONFIG_ENVIO_SIE(")
    .append(strColumns)
    .append(") VALUES (")
    .append(strValues)
    .append(")");
   PreparedStatement ps = null;
   // Parameters must be bound in the same column order as the lists built above, and each bound
   // column advances the index by one.
   int iIndex = 1;
   try {
     ps = _connection.prepareStatement(strSentence.toString());
     if (nConfigEnvioSieModified) {
      if (nConfigEnvioSieNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nConfigEnvioSie);
      }
      iIndex++;
   }

     if (nUsuarioModified) {
      if (nUsuarioNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex++;
   }

     if (fecHorActModified) {
      if (fecHorActNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        // The Date's milliseconds are bound as a Timestamp, so the time of day is sent along with
        // the date.
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()) );
      }
      iIndex++;
   }

     if (codCentralModified) {
      if (codCentralNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codCentral);
      }
      iIndex++;
   }

     if (codAlmacenModified) {
      if (codAlmacenNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codAlmacen);
      }
      iIndex++;
   }

     if (flagEnvioSistEconModified) {
      if (flagEnvioSistEconNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        if (flagEnvioSistEcon) {
          ps.setInt(iIndex, 1);
        } else {
          ps.setInt(iIndex, 0);
        }
      }
      iIndex++;
   }

     if (codTipoAgrupacionModified) {
      if (codTipoAgrupacionNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codTipoAgrupacion);
      }
      iIndex++;
   }

     // A new record always starts with optimistic lock 1.
     ps.setLong(iIndex, 1 );
     // Keeps the object's lock equal to the new row's lock, so a following update or delete
     // matches it.
     this.setOptimistLock(1);
     ps.executeUpdate();
   } finally {
     if (ps!=null) ps.close();
   }
   return true;
 }


  // Writes all eight columns whatever the modified flags say, and binds SQL NULL for each column
  // flagged null. Unlike insert, it does not fill in FEC_HOR_ACT, so an unset date is stored as
  // NULL.
  public boolean insertAll(Connection _connection)
   throws SQLException
 {
   PreparedStatement ps = null;
   int iIndex = 1;
   try {
     ps = _connection.prepareStatement("INSERT INTO CENCMB_CONFIG_ENVIO_SIE(N_CONFIG_ENVIO_SIE,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,COD_ALMACEN,FLAG_ENVIO_SIST_ECON,COD_TIPO_AGRUPACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)");
     if (nConfigEnvioSieNull) {
       ps.setNull(iIndex, java.sql.Types.NUMERIC);
     } else {
       ps.setLong(iIndex, nConfigEnvioSie);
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
       ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()) );
     }
     iIndex++;

     if (codCentralNull) {
       ps.setNull(iIndex, java.sql.Types.NUMERIC);
     } else {
       ps.setLong(iIndex, codCentral);
     }
     iIndex++;

     if (codAlmacenNull) {
       ps.setNull(iIndex, java.sql.Types.NUMERIC);
     } else {
       ps.setLong(iIndex, codAlmacen);
     }
     iIndex++;

     if (flagEnvioSistEconNull) {
       ps.setNull(iIndex, java.sql.Types.NUMERIC);
     } else {
       ps.setInt(iIndex, flagEnvioSistEcon?1:0 );
     }
     iIndex++;

     if (this.codTipoAgrupacionNull) {
       ps.setNull(iIndex, java.sql.Types.VARCHAR);
     } else {
       ps.setString(iIndex, codTipoAgrupacion);
     }
     iIndex++;

     // A new record always starts with optimistic lock 1.
     ps.setLong(iIndex, 1 );
     this.setOptimistLock(1);
     ps.executeUpdate();
   } finally {
     if (ps!=null) ps.close();
   }
   return true;
 }


  // Builds an UPDATE that sets the modified columns plus OPTIMIST_LOCK and matches the row by key
  // and current lock. A zero row count means the row is gone or its lock differs from this
  // object's, and raises GcgcCorruptedRegisterException.
  public boolean update(Connection _connection)
   throws SQLException,GcgcCorruptedRegisterException
 {
   StringBuffer strSet = new StringBuffer(152);
   char cFirstTime = ' ';
   boolean hasColumnToUpdate = false;
   long lNextOptimistLock = 1;
   // Sets FEC_HOR_ACT to now unless it was set explicitly. This marks the column modified, so
   // hasColumnToUpdate is always true by the time it is tested.
   if (!this.fecHorActModified) {
     this.setFecHorAct(new Date(System.currentTimeMillis()));
   }

   if (nConfigEnvioSieModified) {
     strSet.append(cFirstTime).append("N_CONFIG_ENVIO_SIE").append("=?");
     cFirstTime = ',';
     hasColumnToUpdate = true;
   }

   if (nUsuarioModified) {
     strSet.append(cFirstTime).append("N_USUARIO").append("=?");
     cFirstTime = ',';
     hasColumnToUpdate = true;
   }

   if (fecHorActModified) {
     strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
     cFirstTime = ',';
     hasColumnToUpdate = true;
   }

   if (codCentralModified) {
     strSet.append(cFirstTime).append("COD_CENTRAL").append("=?");
     cFirstTime = ',';
     hasColumnToUpdate = true;
   }

   if (codAlmacenModified) {
     strSet.append(cFirstTime).append("COD_ALMACEN").append("=?");
     cFirstTime = ',';
     hasColumnToUpdate = true;
   }

   if (flagEnvioSistEconModified) {
     strSet.append(cFirstTime).append("FLAG_ENVIO_SIST_ECON").append("=?");
     cFirstTime = ',';
     hasColumnToUpdate = true;
   }

   if (codTipoAgrupacionModified) {
     strSet.append(cFirstTime).append("COD_TIPO_AGRUPACION").append("=?");
     cFirstTime = ',';
     hasColumnToUpdate = true;
   }

   // The lock is always the last SET entry, so it takes the separator left by the columns before
   // it and needs no comma after it.
   strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
   if (hasColumnToUpdate) {
     final StringBuffer strSentence = new StringBuffer(82 + strSet.length())
         .append("UPDATE CENCMB_CONFIG_ENVIO_SIE SET ")
         .append(strSet)
         .append(" WHERE N_CONFIG_ENVIO_SIE=? AND OPTIMIST_LOCK=?");
     PreparedStatement ps = null;
     int iIndex = 1;
     try {
       ps = _connection.prepareStatement(strSentence.toString());
       if (nConfigEnvioSieModified) {
         if (nConfigEnvioSieNull) {
           ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
           ps.setLong(iIndex, nConfigEnvioSie);
         }
         iIndex++;
       }

       if (nUsuarioModified) {
         if (nUsuarioNull) {
           ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
           ps.setLong(iIndex, nUsuario);
         }
         iIndex++;
       }

       if (fecHorActModified) {
         if (fecHorActNull) {
           ps.setNull(iIndex, java.sql.Types.DATE);
         } else {
           ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()) );
         }
         iIndex++;
       }

       if (codCentralModified) {
         if (codCentralNull) {
           ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
           ps.setLong(iIndex, codCentral);
         }
         iIndex++;
       }

       if (codAlmacenModified) {
         if (codAlmacenNull) {
           ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
           ps.setLong(iIndex, codAlmacen);
         }
         iIndex++;
       }

       if (flagEnvioSistEconModified) {
         if (flagEnvioSistEconNull) {
           ps.setNull(iIndex, java.sql.Types.NUMERIC);
         } else {
           if (flagEnvioSistEcon) {
             ps.setInt(iIndex, 1);
           } else {
             ps.setInt(iIndex, 0);
           }
         }
         iIndex++;
       }

       if (codTipoAgrupacionModified) {
         if (codTipoAgrupacionNull) {
           ps.setNull(iIndex, java.sql.Types.VARCHAR);
         } else {
           ps.setString(iIndex, codTipoAgrupacion);
         }
         iIndex++;
       }

       // When reach 99 loop to one.
       if (optimistLock < 99) {
         // The lock cycles from 1 to 99: a lock of 5 is written as 6, while 99 wraps to 1.
         lNextOptimistLock = optimistLock + 1;
       } else {
         lNextOptimistLock = 1;
       }
       ps.setLong(iIndex, lNextOptimistLock);
       iIndex++;
       // The WHERE clause uses the current key field, which is the same value bound in SET when
       // the key was modified.
       ps.setLong(iIndex, nConfigEnvioSie);
       iIndex++;
       // Matches the lock this object last read or wrote, so a row that another writer has changed
       // since then is not updated.
       ps.setLong(iIndex, optimistLock);
       if (ps.executeUpdate() == 0) {
         throw new GcgcCorruptedRegisterException ("No rows updated in table CENCMB_CONFIG_ENVIO_SIE") ;
       }
     } finally {
       if (ps!=null) ps.close();
     }
     // The lock advances only after a row has changed, so on an exception the object keeps its old
     // lock.
     this.setOptimistLock(lNextOptimistLock);
   }
   return true;
 }


  // Deletes by key and current lock, so it throws GcgcCorruptedRegisterException if the row is
  // gone or its lock has moved on since this object last read or wrote it.
  public boolean delete(Connection _connection)
   throws SQLException,GcgcCorruptedRegisterException
 {
   PreparedStatement ps = null;
   int iIndex = 1;
   try {
     ps = _connection.prepareStatement("DELETE FROM CENCMB_CONFIG_ENVIO_SIE WHERE N_CONFIG_ENVIO_SIE=? AND OPTIMIST_LOCK=?");
     ps.setLong(iIndex, nConfigEnvioSie);
     iIndex++;
     ps.setLong(iIndex, optimistLock);
     if (ps.executeUpdate() == 0) {
       throw new GcgcCorruptedRegisterException ("No rows updated in table CENCMB_CONFIG_ENVIO_SIE") ;
     }
   } finally {
     if (ps!=null) ps.close();
   }
   return true;
 }


 // Returns null when no row has the key and otherwise loads the first row. The loaded object has
 // no modified flags set, so an immediate update writes only FEC_HOR_ACT and OPTIMIST_LOCK.
 public static CencmbConfigEnvioSie read(Connection _connection, long _nConfigEnvioSie)
   throws SQLException
 {
   CencmbConfigEnvioSie refCencmbConfigEnvioSie = new CencmbConfigEnvioSie();
   PreparedStatement ps = null;
   int iIndex = 1;
   ps = _connection.prepareStatement("SELECT * FROM CENCMB_CONFIG_ENVIO_SIE WHERE N_CONFIG_ENVIO_SIE=?");
   ps.setLong(iIndex, _nConfigEnvioSie);
   iIndex++;
   ResultSet rs = ps.executeQuery();
   if (rs.next()) {
      refCencmbConfigEnvioSie.loadResultSet(rs);
   } else {
     refCencmbConfigEnvioSie = null;
   }
   ps.close();
   return(refCencmbConfigEnvioSie);
 }


  // Reads each column by name and takes its null flag from wasNull right after the matching get,
  // so each get must stay directly before its wasNull. Modified flags are left untouched.
  public void loadResultSet(ResultSet _rs)
   throws SQLException
 {
   this.nConfigEnvioSie = _rs.getLong("N_CONFIG_ENVIO_SIE");
   this.nConfigEnvioSieNull = _rs.wasNull();
   this.nUsuario = _rs.getLong("N_USUARIO");
   this.nUsuarioNull = _rs.wasNull();
   // For a non-null value, getDate is called twice and fecHorActNull follows the second call. The
   // value is rewrapped in a new Date.
   if (_rs.getDate("FEC_HOR_ACT") != null) {
     this.fecHorAct = new Date(
      _rs.getDate("FEC_HOR_ACT").getTime());
   } else {
     this.fecHorAct = null;
   }
   this.fecHorActNull = _rs.wasNull();
   this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
   this.optimistLockNull = _rs.wasNull();
   this.codCentral = _rs.getLong("COD_CENTRAL");
   this.codCentralNull = _rs.wasNull();
   this.codAlmacen = _rs.getLong("COD_ALMACEN");
   this.codAlmacenNull = _rs.wasNull();
   // getBoolean maps the stored 1 or 0 back to true or false.
   this.flagEnvioSistEcon = _rs.getBoolean("FLAG_ENVIO_SIST_ECON");
   this.flagEnvioSistEconNull = _rs.wasNull();
   this.codTipoAgrupacion = _rs.getString("COD_TIPO_AGRUPACION");
   this.codTipoAgrupacionNull = _rs.wasNull();
 }


  // _where and _sort are pasted into the SQL as text, so they must be valid SQL fragments, and a
  // null or blank value drops its clause. For example, "COD_CENTRAL=3" and "N_USUARIO" produce
  // SELECT * ... WHERE COD_CENTRAL=3 ORDER BY N_USUARIO. The result is a Vector in row order,
  // empty when nothing matches.
  public static Vector search(Connection _connection, String _where, String _sort)
   throws SQLException
 {
   String query = "SELECT * FROM CENCMB_CONFIG_ENVIO_SIE ";
   if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
   if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
   java.sql.Statement myStatement = _connection.createStatement();
   java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
   Vector myCencmbConfigEnvioSiees = new Vector();
   while (ls_rs.next( ))
   {
     CencmbConfigEnvioSie myCencmbConfigEnvioSie = new CencmbConfigEnvioSie();
     myCencmbConfigEnvioSie.loadResultSet(ls_rs);
     myCencmbConfigEnvioSiees.addElement(myCencmbConfigEnvioSie);
   }
   ls_rs.close();
   myStatement.close();
   return myCencmbConfigEnvioSiees;
 }


  // COUNT(*) always yields exactly one row, so next() is not checked. The result is 0 when nothing
  // matches.
  public static long countByCriteria(Connection _connection, String _where)
   throws SQLException
 {
   String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONFIG_ENVIO_SIE ";
   if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
   java.sql.Statement myStatement = _connection.createStatement();
   java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
   ls_rs.next();
   long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
   ls_rs.close();
   myStatement.close();
   return (ll_recordCount);
 }


  // Over no matching rows SUM yields SQL NULL, which getDouble returns as 0. The column name is
  // inserted as text, so a whole SQL expression is accepted as well.
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
   throws SQLException
 {
   String query = "SELECT SUM(" +
                  _columnName +
                  ") AS SUMATORY FROM CENCMB_CONFIG_ENVIO_SIE ";
   if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
   java.sql.Statement myStatement = _connection.createStatement();
   java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
   ls_rs.next();
   double ld_sumatory = ls_rs.getDouble("SUMATORY");
   ls_rs.close();
   myStatement.close();
   return (ld_sumatory);
 }


  // Returns null when the result is SQL NULL, such as MAX over no rows. BigDecimal results become
  // Double and Timestamp results become java.sql.Date, while other types pass through as the
  // driver returns them.
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
   throws SQLException
 {
   String query = "SELECT " + _function + "(" +
                  _columnName +
                  ") AS CALCULATION FROM CENCMB_CONFIG_ENVIO_SIE ";
   if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
   java.sql.Statement myStatement = _connection.createStatement();
   java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
   Object obj_result = null;
   if (ls_rs.next()) {
     obj_result = ls_rs.getObject("CALCULATION");
     if (obj_result instanceof BigDecimal) {
       obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
     } else if (obj_result instanceof Timestamp) {
       obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
     }
   }
   ls_rs.close();
   myStatement.close();
   return (obj_result);
 }


  // The column name is raw SQL, and the result type depends on the column; see functionByCriteria.
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
   throws SQLException
 {
   return functionByCriteria(_connection,_where,_columnName,"MAX");
 }


  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
   throws SQLException
 {
   return functionByCriteria(_connection,_where,_columnName,"MIN");
 }


  // Assigns the next value of the table's sequence as N_CONFIG_ENVIO_SIE.
  public void newId(Connection _connection)
   throws SQLException
 {
   Connection conn = null;
   ResultSet rs = null;
   Statement st = null;
   try {
          st = _connection.createStatement();

          // Draws one value from the sequence through DUAL. Each call uses up a value even if the
          // object is never inserted.
          rs = st.executeQuery("SELECT CENCMB_SEQ_CONFIG_ENVIO_SIE" + ".NEXTVAL FROM DUAL");

          // If the query returns no row, the key is left unchanged and its modified flag is not
          // set.
          if (rs.next())
            this.setNConfigEnvioSie(rs.getLong(1));

          rs.close();
        }
   finally {
     // Closing the statement in finally runs even when the query throws.
     if (st!=null) st.close();
   }

 }


  // Borrows a connection from the shared Pool and returns it in finally, even when the sequence
  // query fails. Call it before insert so the key column is set and marked modified.
  public void newId()
   throws SQLException
 {
   final Pool refPool = Pool.getInstance();
   Connection conn = null;
   try {
     conn = refPool.getConnection();
     newId(conn);
   } finally {
     if (conn != null) refPool.freeConnection(conn);
   }
 }

}

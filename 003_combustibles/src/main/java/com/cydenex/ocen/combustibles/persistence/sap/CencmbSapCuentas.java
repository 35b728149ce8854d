/*
 * Maps one row of the CENCMB_SAP_CUENTAS table to an object and runs the SQL that inserts,
 * updates, deletes, reads and queries such rows over a JDBC connection supplied by the caller.
 * Each column is held as a value plus a null flag and a modified flag. Setters raise the modified
 * flag, and insert and update use those flags to list only the changed columns; loadResultSet and
 * successful writes clear them. OPTIMIST_LOCK acts as a row version: inserts store 1, update and
 * delete match on the key plus the version held in the object and throw
 * GcgcCorruptedRegisterException when no row matches, and update moves the version within 1 to 99.
 * Static search, count, sum, max and min helpers place the caller's WHERE and ORDER BY text into
 * the query as given.
 */
package com.cydenex.ocen.combustibles.persistence.sap;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.PreparedStatement;
import java.sql.Types;

/**
 * Clase TransferObject para acceso a tabla CENCMB_SAP_CUENTAS.
 */
public class CencmbSapCuentas {

   /**
    * Placeholder order here is the binding order insertAll follows: key, user, timestamp, the four
    * text columns, then the version.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_SAP_CUENTAS(N_SAP_CUENTAS,N_USUARIO,FEC_HOR_ACT,CONCEPTO_AGREGADO,CLASE_CUENTA,CODIGO_CUENTA,NOMBRE_CUENTA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

   /**
    * Matches on both key and version, so a row whose version changed since this object last saw it
    * is not removed.
    */
   private static final String SQL_DELETE = "DELETE FROM CENCMB_SAP_CUENTAS WHERE N_SAP_CUENTAS=? AND OPTIMIST_LOCK=?";

   private static final String SQL_READ = "SELECT * FROM CENCMB_SAP_CUENTAS WHERE N_SAP_CUENTAS=?";

   /**
    * Each column below has a value, a null flag that starts true and a modified flag that starts
    * false; the null flag, not the value, decides whether SQL NULL is written, so a long of 0 and
    * a null column differ only in that flag.
    */
   private long nSapCuentas;
   private boolean nSapCuentasNull = true;
   private boolean nSapCuentasModified = false;

   private long nUsuario;
   private boolean nUsuarioNull = true;
   private boolean nUsuarioModified = false;

   private java.sql.Date fecHorAct;
   private boolean fecHorActNull = true;
   private boolean fecHorActModified = false;

   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;

   private String conceptoAgregado;
   private boolean conceptoAgregadoNull = true;
   private boolean conceptoAgregadoModified = false;

   private String claseCuenta;
   private boolean claseCuentaNull = true;
   private boolean claseCuentaModified = false;

   private String codigoCuenta;
   private boolean codigoCuentaNull = true;
   private boolean codigoCuentaModified = false;

   private String nombreCuenta;
   private boolean nombreCuentaNull = true;
   private boolean nombreCuentaModified = false;

   public long getNSapCuentas() {
      return nSapCuentas;
   }
   /**
    * Marks the key as set and changed, so insert lists it and update puts it in the SET clause as
    * well as using it in WHERE.
    */
   public void setNSapCuentas(long _nSapCuentas) {
      nSapCuentas = _nSapCuentas;
      nSapCuentasModified = true;
      nSapCuentasNull = false;
   }
   /**
    * The value drops to 0 alongside the flag; insert then binds NULL for the key.
    */
   public void setNullNSapCuentas() {
      nSapCuentas = 0L;
      nSapCuentasModified = true;
      nSapCuentasNull = true;
   }
   /**
    * Sums the column over rows matching the raw WHERE text; see sumByCriteria for what an empty
    * match returns.
    */
   public static double sumNSapCuentas(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
      return sumByCriteria(_connection, _where, "N_SAP_CUENTAS");
   }
   /**
    * Reports the flag only; the getter returns 0 for a null key, so the two must be checked
    * together.
    */
   public boolean isNullNSapCuentas() {
      return nSapCuentasNull;
   }
   public long getNUsuario() {
      return nUsuario;
   }
   public void setNUsuario(long _nUsuario) {
      nUsuario = _nUsuario;
      nUsuarioModified = true;
      nUsuarioNull = false;
   }
   public void setNullNUsuario() {
      nUsuario = 0L;
      nUsuarioModified = true;
      nUsuarioNull = true;
   }
   public static double sumNUsuario(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
      return sumByCriteria(_connection, _where, "N_USUARIO");
   }
   public boolean isNullNUsuario() {
      return nUsuarioNull;
   }
   public java.sql.Date getFecHorAct() {
      return fecHorAct;
   }
   /**
    * The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
    */
   public void setFecHorAct(java.sql.Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = fecHorAct==null;
   }
   /**
    * Same effect as setFecHorAct.
    */
   public void setFecHorActExtended(java.sql.Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = fecHorAct==null;
   }
   public void setNullFecHorAct() {
      fecHorAct = null;
      fecHorActModified = true;
      fecHorActNull = true;
   }
   public boolean isNullFecHorAct() {
      return fecHorActNull;
   }
   public long getOptimistLock() {
      return optimistLock;
   }
   /**
    * insert, insertAll and a successful update overwrite this value, so setting it by hand matters
    * mainly before update or delete, where it must equal the version stored in the row.
    */
   public void setOptimistLock(long _optimistLock) {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }
   public void setNullOptimistLock() {
      optimistLock = 0L;
      optimistLockModified = true;
      optimistLockNull = true;
   }
   public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }
   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }
   /**
    * Returns an empty string both for a null column and for the literal text "null"; only
    * isNullConceptoAgregado tells a true null from a stored empty value.
    */
   public String getConceptoAgregado() {
      if (conceptoAgregado == null) return "";
      if (conceptoAgregado.equals("null")) return "";
      return conceptoAgregado;
   }
   /**
    * Passing null marks the column null and modified, so insert and update write SQL NULL.
    */
   public void setConceptoAgregado(String _conceptoAgregado) {
      conceptoAgregado = _conceptoAgregado;
      conceptoAgregadoModified = true;
      conceptoAgregadoNull = conceptoAgregado==null;
   }
   public void setNullConceptoAgregado() {
      conceptoAgregado = null;
      conceptoAgregadoModified = true;
      conceptoAgregadoNull = true;
   }
   public boolean isNullConceptoAgregado() {
      return conceptoAgregadoNull;
   }
   /**
    * Same empty-string rule as getConceptoAgregado.
    */
   public String getClaseCuenta() {
      if (claseCuenta == null) return "";
      if (claseCuenta.equals("null")) return "";
      return claseCuenta;
   }
   public void setClaseCuenta(String _claseCuenta) {
      claseCuenta = _claseCuenta;
      claseCuentaModified = true;
      claseCuentaNull = claseCuenta==null;
   }
   public void setNullClaseCuenta() {
      claseCuenta = null;
      claseCuentaModified = true;
      claseCuentaNull = true;
   }
   public boolean isNullClaseCuenta() {
      return claseCuentaNull;
   }
   /**
    * Same empty-string rule as getConceptoAgregado.
    */
   public String getCodigoCuenta() {
      if (codigoCuenta == null) return "";
      if (codigoCuenta.equals("null")) return "";
      return codigoCuenta;
   }
   public void setCodigoCuenta(String _codigoCuenta) {
      codigoCuenta = _codigoCuenta;
      codigoCuentaModified = true;
      codigoCuentaNull = codigoCuenta==null;
   }
   public void setNullCodigoCuenta() {
      codigoCuenta = null;
      codigoCuentaModified = true;
      codigoCuentaNull = true;
   }
   public boolean isNullCodigoCuenta() {
      return codigoCuentaNull;
   }
   /**
    * Same empty-string rule as getConceptoAgregado.
    */
   public String getNombreCuenta() {
      if (nombreCuenta == null) return "";
      if (nombreCuenta.equals("null")) return "";
      return nombreCuenta;
   }
   public void setNombreCuenta(String _nombreCuenta) {
      nombreCuenta = _nombreCuenta;
      nombreCuentaModified = true;
      nombreCuentaNull = nombreCuenta==null;
   }
   public void setNullNombreCuenta() {
      nombreCuenta = null;
      nombreCuentaModified = true;
      nombreCuentaNull = true;
   }
   public boolean isNullNombreCuenta() {
      return nombreCuentaNull;
   }

   /**
    * Builds the copy through the public setters, so every column of the copy is marked modified
    * whatever the source flags were, and inserting the copy lists every column. Text columns pass
    * through their getters, so a stored "null" string becomes "" in the copy.
    */
   public CencmbSapCuentas copy() {
      CencmbSapCuentas newObj = new CencmbSapCuentas();
      if (nSapCuentasNull) {
         newObj.setNullNSapCuentas();
      } else {
         newObj.setNSapCuentas(getNSapCuentas());
      }
      if (nUsuarioNull) {
         newObj.setNullNUsuario();
      } else {
         newObj.setNUsuario(getNUsuario());
      }
      if (fecHorActNull) {
         newObj.setNullFecHorAct();
      } else {
         newObj.setFecHorAct(getFecHorAct());
      }
      if (optimistLockNull) {
         newObj.setNullOptimistLock();
      } else {
         newObj.setOptimistLock(getOptimistLock());
      }
      if (conceptoAgregadoNull) {
         newObj.setNullConceptoAgregado();
      } else {
         newObj.setConceptoAgregado(getConceptoAgregado());
      }
      if (claseCuentaNull) {
         newObj.setNullClaseCuenta();
      } else {
         newObj.setClaseCuenta(getClaseCuenta());
      }
      if (codigoCuentaNull) {
         newObj.setNullCodigoCuenta();
      } else {
         newObj.setCodigoCuenta(getCodigoCuenta());
      }
      if (nombreCuentaNull) {
         newObj.setNullNombreCuenta();
      } else {
         newObj.setNombreCuenta(getNombreCuenta());
      }
      return newObj;
   }

   /**
    * Called after a successful write or a load, so the object counts as matching the database row.
    */
   protected void resetModifiedFlags() {
      nSapCuentasModified = false;
      nUsuarioModified = false;
      fecHorActModified = false;
      optimistLockModified = false;
      conceptoAgregadoModified = false;
      claseCuentaModified = false;
      codigoCuentaModified = false;
      nombreCuentaModified = false;
   }

   /**
    * Used after delete so that every column counts as changed; a following insert on the same
    * object then writes every column.
    */
   protected void setModifiedFlags() {
      nSapCuentasModified = true;
      nUsuarioModified = true;
      fecHorActModified = true;
      optimistLockModified = true;
      conceptoAgregadoModified = true;
      claseCuentaModified = true;
      codigoCuentaModified = true;
      nombreCuentaModified = true;
   }

   /**
    * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, binds values in the
    * same order, then holds version 1 and clears the modified flags. It always returns true;
    * failures surface as SQLException.
    */
   public boolean insert(java.sql.Connection _connection)  throws java.sql.SQLException {

      StringBuffer strColumns = new StringBuffer(125);
      StringBuffer strValues = new StringBuffer(24);
      char cFirstTime=' ';
      // Fills the timestamp with the current time unless the caller set it, including set to null,
      // so a row inserted with only a name still carries FEC_HOR_ACT.
      if (!fecHorActModified)
         setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
      // cFirstTime is a space before the first column and a comma after it; with only the name set
      // and the timestamp defaulted, the lists become '
      // "FEC_HOR_ACT","NOMBRE_CUENTA","OPTIMIST_LOCK"' and ' ?,?,?'.
      if (nSapCuentasModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("N_SAP_CUENTAS");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (nUsuarioModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("N_USUARIO");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (fecHorActModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (conceptoAgregadoModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("CONCEPTO_AGREGADO");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (claseCuentaModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("CLASE_CUENTA");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (codigoCuentaModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("CODIGO_CUENTA");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (nombreCuentaModified) {
         strColumns.append(cFirstTime);
         strColumns.append('\"');
         strColumns.append("NOMBRE_CUENTA");
         strColumns.append('\"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }

      // OPTIMIST_LOCK is appended whatever its flag, so the statement names at least one column
      // even when the caller set nothing.
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';


      // The capacity is only a sizing hint; the buffer grows if the lists are longer.
      StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENCMB_SAP_CUENTAS(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      java.sql.PreparedStatement ps = null;
      int iIndex=1;
      try {
         // Bindings must follow the same if-chain order as the column list above, since iIndex
         // counts placeholders in that order.
         ps = _connection.prepareStatement(strSentence.toString());
         if (nSapCuentasModified) {
            if (nSapCuentasNull) {
               ps.setNull(iIndex, Types.NUMERIC);
            } else {
               ps.setLong(iIndex, nSapCuentas);
            }
            iIndex++;
         }
         if (nUsuarioModified) {
            if (nUsuarioNull) {
               ps.setNull(iIndex, Types.NUMERIC);
            } else {
               ps.setLong(iIndex, nUsuario);
            }
            iIndex++;
         }
         if (fecHorActModified) {
            if (fecHorActNull) {
               ps.setNull(iIndex, Types.DATE);
            } else {
               // The date is bound as a Timestamp built from its millisecond value, so any time of
               // day it holds is passed to the driver too.
               ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
         }
         if (conceptoAgregadoModified) {
            if (conceptoAgregadoNull) {
               ps.setNull(iIndex, Types.VARCHAR);
            } else {
               ps.setString(iIndex, conceptoAgregado);
            }
            iIndex++;
         }
         if (claseCuentaModified) {
            if (claseCuentaNull) {
               ps.setNull(iIndex, Types.VARCHAR);
            } else {
               ps.setString(iIndex, claseCuenta);
            }
            iIndex++;
         }
         if (codigoCuentaModified) {
            if (codigoCuentaNull) {
               ps.setNull(iIndex, Types.VARCHAR);
            } else {
               ps.setString(iIndex, codigoCuenta);
            }
            iIndex++;
         }
         if (nombreCuentaModified) {
            if (nombreCuentaNull) {
               ps.setNull(iIndex, Types.VARCHAR);
            } else {
               ps.setString(iIndex, nombreCuenta);
            }
            iIndex++;
         }

         // The object's version becomes 1 before executeUpdate runs; if that call throws, the
         // value stays 1 and the modified flags are not cleared.
         ps.setLong(iIndex, 1L);
         setOptimistLock(1L);
         iIndex++;
         ps.executeUpdate();

      } finally {
         // The statement is closed whether or not the insert throws.
         if (ps != null)
            ps.close();
      }

      resetModifiedFlags();
      return true;
   }

   /**
    * Writes all eight columns with a fixed statement, binding NULL wherever a null flag is set and
    * ignoring the modified flags. Unlike insert it does not default FEC_HOR_ACT, so a timestamp
    * never set is stored as NULL.
    */
   public boolean insertAll(java.sql.Connection _connection)  throws java.sql.SQLException {

      java.sql.PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if (nSapCuentasNull) {
            ps.setNull(iIndex, Types.NUMERIC);
         } else {
            ps.setLong(iIndex, nSapCuentas);
         }
         iIndex++;
         if (nUsuarioNull) {
            ps.setNull(iIndex, Types.NUMERIC);
         } else {
            ps.setLong(iIndex, nUsuario);
         }
         iIndex++;
         if (fecHorActNull) {
            ps.setNull(iIndex, Types.DATE);
         } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
         }
         iIndex++;
         if (conceptoAgregadoNull) {
            ps.setNull(iIndex, Types.VARCHAR);
         } else {
            ps.setString(iIndex, conceptoAgregado);
         }
         iIndex++;
         if (claseCuentaNull) {
            ps.setNull(iIndex, Types.VARCHAR);
         } else {
            ps.setString(iIndex, claseCuenta);
         }
         iIndex++;
         if (codigoCuentaNull) {
            ps.setNull(iIndex, Types.VARCHAR);
         } else {
            ps.setString(iIndex, codigoCuenta);
         }
         iIndex++;
         if (nombreCuentaNull) {
            ps.setNull(iIndex, Types.VARCHAR);
         } else {
            ps.setString(iIndex, nombreCuenta);
         }
         iIndex++;

         // As in insert, the new row's version is 1.
         ps.setLong(iIndex, 1L);
         setOptimistLock(1L);
         iIndex++;
         ps.executeUpdate();

      } finally {
         if (ps != null)
         ps.close();
      }

      resetModifiedFlags();
      return true;
   }

   /**
    * Builds an UPDATE whose SET lists the modified columns and a new version, and whose WHERE
    * matches the key and the version held now. Zero affected rows means no row had that key with
    * that version, and raises GcgcCorruptedRegisterException.
    */
   public boolean update(java.sql.Connection _connection)  throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
      StringBuffer strSet = new StringBuffer(141);
      char cFirstTime=' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock;
      // As in insert, the timestamp defaults to now unless the caller set it, so FEC_HOR_ACT
      // always appears in the SET list.
      if (!fecHorActModified)
         setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
      if (nSapCuentasModified) {
         strSet.append(cFirstTime);
         strSet.append("N_SAP_CUENTAS");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nUsuarioModified) {
         strSet.append(cFirstTime);
         strSet.append("N_USUARIO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (fecHorActModified) {
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (conceptoAgregadoModified) {
         strSet.append(cFirstTime);
         strSet.append("CONCEPTO_AGREGADO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (claseCuentaModified) {
         strSet.append(cFirstTime);
         strSet.append("CLASE_CUENTA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codigoCuentaModified) {
         strSet.append(cFirstTime);
         strSet.append("CODIGO_CUENTA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nombreCuentaModified) {
         strSet.append(cFirstTime);
         strSet.append("NOMBRE_CUENTA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      // The version column is always set; its value is bound after the changed columns.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      cFirstTime = ',';

	  // Because the timestamp above is always marked modified, this flag is always true here and
	  // the statement always runs.
	  if (hasColumnToUpdate) {
         StringBuffer strSentence = new StringBuffer(72 + strSet.length());
         strSentence.append("UPDATE CENCMB_SAP_CUENTAS SET ");
         strSentence.append(strSet);
         // Two placeholders follow the SET values: the key, then the version held before this
         // update.
         strSentence.append(" WHERE N_SAP_CUENTAS=? AND OPTIMIST_LOCK=?");
	     PreparedStatement psUpdate = null;
	     int iIndex = 1;
	     try {
	        psUpdate = _connection.prepareStatement(strSentence.toString());
		    if (nSapCuentasModified) {
			   if (nSapCuentasNull) {
			      psUpdate.setNull(iIndex, Types.NUMERIC);
			   } else {
			      psUpdate.setLong(iIndex, nSapCuentas);
			   }
			   iIndex++;
	     	}
	        if (nUsuarioModified) {
			   if (nUsuarioNull) {
			      psUpdate.setNull(iIndex, Types.NUMERIC);
			   } else {
			      psUpdate.setLong(iIndex, nUsuario);
			   }
			   iIndex++;
	     	}
	        if (fecHorActModified) {
			   if (fecHorActNull) {
			      psUpdate.setNull(iIndex, Types.DATE);
			   } else {
			      psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			   }
			   iIndex++;
	     	}
	        if (conceptoAgregadoModified) {
			   if (conceptoAgregadoNull) {
			      psUpdate.setNull(iIndex, Types.VARCHAR);
			   } else {
			      psUpdate.setString(iIndex, conceptoAgregado);
			   }
			   iIndex++;
	     	}
	        if (claseCuentaModified) {
			   if (claseCuentaNull) {
			      psUpdate.setNull(iIndex, Types.VARCHAR);
			   } else {
			      psUpdate.setString(iIndex, claseCuenta);
			   }
			   iIndex++;
	     	}
	        if (codigoCuentaModified) {
			   if (codigoCuentaNull) {
			      psUpdate.setNull(iIndex, Types.VARCHAR);
			   } else {
			      psUpdate.setString(iIndex, codigoCuenta);
			   }
			   iIndex++;
	     	}
	        if (nombreCuentaModified) {
			   if (nombreCuentaNull) {
			      psUpdate.setNull(iIndex, Types.VARCHAR);
			   } else {
			      psUpdate.setString(iIndex, nombreCuenta);
			   }
			   iIndex++;
	     	}

			// The version cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1; a
			// value of 0, as on an object never loaded or inserted, becomes 1.
			if (optimistLock < 99) {
			   lNextOptimistLock = optimistLock + 1;
			} else {
               lNextOptimistLock = 1;
			}
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
            // The key and the old version fill the WHERE placeholders, in the order they were
            // appended after the SET list.
            psUpdate.setLong(iIndex, nSapCuentas);
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);
            if (psUpdate.executeUpdate() == 0) {
	           throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SAP_CUENTAS");
	        }
	     } finally {
	        if (psUpdate != null)
	           psUpdate.close();
	     }
         // The new version is adopted only after executeUpdate reports a row, so a failed attempt
         // leaves the old version and the modified flags in place.
         setOptimistLock(lNextOptimistLock);
	     resetModifiedFlags();
      }
      return true;
   }

   /**
    * Deletes by key and held version without looking at any flags; zero affected rows raises
    * GcgcCorruptedRegisterException, as in update.
    */
   public boolean delete(java.sql.Connection _connection)  throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
      java.sql.PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, nSapCuentas);
         iIndex++;
         ps.setLong(iIndex, optimistLock);
         if (ps.executeUpdate() == 0) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SAP_CUENTAS");
         }
      } finally {
         if (ps != null)
         ps.close();
      }
      // Marking every column modified lets the same object go to insert afterwards with all its
      // values written.
      setModifiedFlags();

      return true;
   }

   /**
    * Returns a loaded object for the key, or null when no row exists; only the first row of the
    * result is read.
    */
   public static CencmbSapCuentas read(java.sql.Connection _connection, long _nSapCuentas) throws java.sql.SQLException {
      CencmbSapCuentas refCencmbSapCuentas = new CencmbSapCuentas();
      java.sql.PreparedStatement ps = null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _nSapCuentas);
      iIndex++;
      java.sql.ResultSet rs = ps.executeQuery();
      if (rs.next()) {
         refCencmbSapCuentas.loadResultSet(rs);
      } else {
         refCencmbSapCuentas = null;
      }
      // Closing the statement also closes its result set under JDBC rules.
      ps.close();
      return refCencmbSapCuentas;
   }

   /**
    * Reads each column by name and records its null flag with wasNull, which reflects only the
    * most recent getter, so each check must directly follow its own get.
    */
   public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
      nSapCuentas = _rs.getLong("N_SAP_CUENTAS");
      nSapCuentasNull = _rs.wasNull();
      nUsuario = _rs.getLong("N_USUARIO");
      nUsuarioNull = _rs.wasNull();
      // When the date is present it is fetched twice; wasNull below still reflects the last
      // getDate on the same column.
      if (( (java.util.Date) _rs.getDate("FEC_HOR_ACT") ) != null) {
         fecHorAct = new java.sql.Date( ( (java.util.Date) _rs.getDate("FEC_HOR_ACT")).getTime());
      } else {
         fecHorAct = null;
      }
      fecHorActNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      conceptoAgregado = _rs.getString("CONCEPTO_AGREGADO");
      conceptoAgregadoNull = _rs.wasNull();
      claseCuenta = _rs.getString("CLASE_CUENTA");
      claseCuentaNull = _rs.wasNull();
      codigoCuenta = _rs.getString("CODIGO_CUENTA");
      codigoCuentaNull = _rs.wasNull();
      nombreCuenta = _rs.getString("NOMBRE_CUENTA");
      nombreCuentaNull = _rs.wasNull();

      // A freshly loaded object has no pending changes, so a following update writes only what the
      // caller changes afterwards, plus the timestamp and the version.
      resetModifiedFlags();
   }

   /**
    * Appends _where after WHERE and _sort after ORDER BY exactly as given, skipping each when null
    * or blank. Returns a Vector of loaded objects, empty when nothing matches, and closes the
    * result set and statement after reading every row.
    */
   public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
      String query = "SELECT * FROM CENCMB_SAP_CUENTAS ";
      if (_where != null && _where.trim().length() > 0)
         query = query + "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
         query = query + " ORDER BY " + _sort + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      java.util.Vector myCencmbSapCuentases = new java.util.Vector();
      while (ls_rs.next()) {
         CencmbSapCuentas myCencmbSapCuentas=new CencmbSapCuentas();
         myCencmbSapCuentas.loadResultSet(ls_rs);
         myCencmbSapCuentases.addElement(myCencmbSapCuentas);
      }
      ls_rs.close();
      myStatement.close();
      return myCencmbSapCuentases;
   }

   /**
    * Builds the same query as search but hands the open result set to an SQLIterator, so the
    * statement stays open until the caller calls close on the iterator.
    */
   public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException {
      String query = "SELECT * FROM CENCMB_SAP_CUENTAS ";
      if (_where != null && _where.trim().length() > 0)
         query = query + "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0)
         query = query + " ORDER BY " + _sort + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCencmbSapCuentases = new SQLIterator(ls_rs);
      return itCencmbSapCuentases;
   }

   /**
    * Reads one row ahead: ne is true while the result set sits on a row not yet returned.
    */
   protected static class SQLIterator implements isf.persistence.ISQLIterator {
      java.sql.ResultSet rs;
      boolean ne;

      public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
         rs = _rs;
         // Advancing here lets hasNext answer without touching the result set.
         ne = rs.next();
      }

      public boolean hasNext() throws java.sql.SQLException {
         return ne;
      }

      /**
       * Loads the current row, then advances, so each call returns one object; once rows run out
       * it throws NoSuchElementException.
       */
      public Object next() throws java.sql.SQLException {
         if (hasNext()) {
            CencmbSapCuentas myCencmbSapCuentas = new CencmbSapCuentas();
            myCencmbSapCuentas.loadResultSet(rs);
            ne = rs.next();
            return myCencmbSapCuentas;
         }
         throw new java.util.NoSuchElementException();
      }
      /**
       *  Close resultset and statement
       *
       *@exception  SQLException
       */
      public void close() throws java.sql.SQLException {
         // Closes the owning statement first, which under JDBC also closes this result set;
         // closing an already closed result set has no effect.
         rs.getStatement().close();
         rs.close();
      }
   }


   /**
    * COUNT(*) always yields one row, so next is not checked; the count comes back as 0 when
    * nothing matches.
    */
   public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SAP_CUENTAS ";
      if (_where != null && _where.trim().length() > 0)
         query = query + "WHERE " + _where + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }

   /**
    * Private helper behind the sum methods; column name and WHERE text are spliced into the query.
    * SUM over no matching rows is SQL NULL, which getDouble reports as 0.
    */
   private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_SAP_CUENTAS ";
      if (_where != null && _where.trim().length() > 0)
         query = query + "WHERE " + _where + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }

   /**
    * Runs the aggregate named by _function over the column. Returns null when no row comes back or
    * the result is NULL, turns BigDecimal into Double and Timestamp into a java.sql.Date with the
    * same milliseconds, and returns other types as the driver gives them.
    */
   private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_SAP_CUENTAS ";
      if (_where != null && _where.trim().length() > 0)
         query = query + "WHERE " + _where + " ";
      java.sql.Statement myStatement = _connection.createStatement();
      java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next()) {
         obj_result = ls_rs.getObject("CALCULATION");
         if (obj_result instanceof java.math.BigDecimal) {
            obj_result = new Double (((java.math.BigDecimal)obj_result).doubleValue());
         } else if (obj_result instanceof java.sql.Timestamp) {
            obj_result = new java.sql.Date (((java.sql.Timestamp)obj_result).getTime());
         }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
    * Returns whatever functionByCriteria yields for MAX, so the caller casts by the column's type.
    */
   public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Takes the next value of the CENCMB_SEQ_SAP_CUENTAS sequence from the default generator,
    * passing this class's name, and stores it as the key, marking it modified so insert includes
    * it.
    */
   public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
      setNSapCuentas (SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_SAP_CUENTAS", this.getClass().getName(), _connection));
   }

   /**
    * Borrows a pooled connection for the sequence call and returns it to the pool in finally, even
    * when newId throws.
    */
   public void newId() throws java.sql.SQLException {
      Pool refPool = Pool.getInstance();
      java.sql.Connection conn = null;
      try {
         conn = refPool.getConnection();
         newId(conn);
      }
      finally {
         if (conn != null)
         refPool.freeConnection(conn);
      }
   }
}

/*
 * Maps one row of CENCMB_PPT_ENERGIA_PROD_DATOS to an object whose eight columns are each held as
 * a value, a null flag and a modified flag. Setters mark a column modified and set its null flag.
 * insert and update build their SQL only from the modified columns and clear the flags on success,
 * and loadResultSet fills every field from a row and clears them too. OPTIMIST_LOCK is written as
 * 1 on insert and advanced on update, and update and delete match both the key and the current
 * lock, so a stale object gets GcgcCorruptedRegisterException instead of overwriting or removing
 * the row. Static helpers run search, count, sum, max and min queries with a caller-supplied WHERE
 * fragment, and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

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

public class CencmbPptEnergiaProdDatos{
   /**
    * Binds all eight columns in table order; insertAll fills the first seven from the fields and
    * always sends 1 for the eighth, the lock.
    */
   private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_PPT_ENERGIA_PROD_DATOS(ID_ENERGIA_PROD_DATOS,ID_ENERGIA_PROD,COD_TIPO_ENERGIA,FECHA,VALOR,N_USUARIO,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
   /**
    * Matching on the lock as well as the key means a row whose lock has moved on since this object
    * read it is not deleted.
    */
   private static final String SQL_DELETE="DELETE FROM CENCMB_PPT_ENERGIA_PROD_DATOS WHERE ID_ENERGIA_PROD_DATOS=? AND OPTIMIST_LOCK=?";
   private static final String SQL_READ="SELECT * FROM CENCMB_PPT_ENERGIA_PROD_DATOS WHERE ID_ENERGIA_PROD_DATOS=?";

   //attributes
   private long    idEnergiaProdDatos;
   /**
    * Every null flag starts true, so a new object reports each column as null until a setter or
    * loadResultSet runs. The matching Modified flag decides whether that column goes into the next
    * insert or update.
    */
   private boolean idEnergiaProdDatosNull=true;
   private boolean idEnergiaProdDatosModified=false;
   private long    idEnergiaProd;
   private boolean idEnergiaProdNull=true;
   private boolean idEnergiaProdModified=false;
   private String  codTipoEnergia;
   private boolean codTipoEnergiaNull=true;
   private boolean codTipoEnergiaModified=false;
   private Date   fecha;
   private boolean fechaNull=true;
   private boolean fechaModified=false;
   private double  valor;
   private boolean valorNull=true;
   private boolean valorModified=false;
   private long    nUsuario;
   private boolean nUsuarioNull=true;
   private boolean nUsuarioModified=false;
   private Date   fecHorAct;
   private boolean fecHorActNull=true;
   private boolean fecHorActModified=false;
   private long    optimistLock;
   private boolean optimistLockNull=true;
   private boolean optimistLockModified=false;

   //constructor
   public CencmbPptEnergiaProdDatos(){
   }

   /**
    * Returns 0 both for a stored 0 and for SQL NULL; isNullIdEnergiaProdDatos tells the two apart.
    */
   public  long getIdEnergiaProdDatos(){
      return idEnergiaProdDatos;
   }

   public  void setIdEnergiaProdDatos(long _idEnergiaProdDatos){
      idEnergiaProdDatos=_idEnergiaProdDatos;
      idEnergiaProdDatosModified=true;
      idEnergiaProdDatosNull=false;
   }

   /**
    * Stores 0 but marks the column modified, so the next insert or update writes SQL NULL instead
    * of leaving the column out.
    */
   public  void setNullIdEnergiaProdDatos(){
      idEnergiaProdDatos=0;
      idEnergiaProdDatosModified=true;
      idEnergiaProdDatosNull=true;
   }

   /**
    * Sums the column over the rows matching _where and returns a double even though the column is
    * held as a long here.
    */
   public  static double sumIdEnergiaProdDatos(Connection _connection,String _where)throws SQLException{
    return sumByCriteria(_connection,_where,"ID_ENERGIA_PROD_DATOS");
   }

   public  boolean isNullIdEnergiaProdDatos(){
      return idEnergiaProdDatosNull;
   }

   public  long getIdEnergiaProd(){
      return idEnergiaProd;
   }

   public  void setIdEnergiaProd(long _idEnergiaProd){
      idEnergiaProd=_idEnergiaProd;
      idEnergiaProdModified=true;
      idEnergiaProdNull=false;
   }

   public  void setNullIdEnergiaProd(){
      idEnergiaProd=0;
      idEnergiaProdModified=true;
      idEnergiaProdNull=true;
   }

   public  static double sumIdEnergiaProd(Connection _connection,String _where)throws SQLException{
    return sumByCriteria(_connection,_where,"ID_ENERGIA_PROD");
   }

   public  boolean isNullIdEnergiaProd(){
      return idEnergiaProdNull;
   }

   /**
    * Never returns null: a null field and the literal text "null" both come back as "", so use
    * isNullCodTipoEnergia to detect a missing value.
    */
   public  String getCodTipoEnergia(){
     if(codTipoEnergia==null){
         return "";
        }
      if(codTipoEnergia.equals("null")){
         return "";
        }
      else return codTipoEnergia;
   }

   public  void setCodTipoEnergia(String _codTipoEnergia){
      codTipoEnergia=_codTipoEnergia;
      codTipoEnergiaModified=true;
      // The null flag follows the argument, so passing null acts like setNullCodTipoEnergia.
      codTipoEnergiaNull=(codTipoEnergia==null);
   }

   public  void setNullCodTipoEnergia(){
      codTipoEnergia=null;
      codTipoEnergiaModified=true;
      codTipoEnergiaNull=true;
   }

   public  boolean isNullCodTipoEnergia(){
      return codTipoEnergiaNull;
   }

   public  Date getFecha(){
      return fecha;
   }

   public  void setFecha(Date _fecha){
      // Inicializamos las horas, minutos y segundos a cero
      fecha=SQLLanguageHelper.simpleDateWithoutTime(_fecha);
      fechaModified=true;
      // The null flag is taken from the value the helper returned, not from the argument.
      fechaNull=(fecha==null);
   }

   /**
    * Unlike setFecha this keeps the time of day, and insert and update bind fecha as a Timestamp,
    * so that time is sent to the FECHA column.
    */
   public  void setFechaExtended(Date _fecha){
      // Mantenemos la fecha y hora proporcionadas
      fecha=_fecha;
      fechaModified=true;
      fechaNull=(fecha==null);
   }

   public  void setNullFecha(){
      fecha=null;
      fechaModified=true;
      fechaNull=true;
   }

   public  boolean isNullFecha(){
      return fechaNull;
   }

   /**
    * Returns 0 when the column is null; check isNullValor to tell a real zero from a missing
    * value.
    */
   public  double getValor(){
      return valor;
   }

   public  void setValor(double _valor){
      valor=_valor;
      valorModified=true;
      valorNull=false;
   }

   public  void setNullValor(){
      valor=0;
      valorModified=true;
      valorNull=true;
   }

   public  static double sumValor(Connection _connection,String _where)throws SQLException{
    return sumByCriteria(_connection,_where,"VALOR");
   }

   public  boolean isNullValor(){
      return valorNull;
   }

   public  long getNUsuario(){
      return nUsuario;
   }

   public  void setNUsuario(long _nUsuario){
      nUsuario=_nUsuario;
      nUsuarioModified=true;
      nUsuarioNull=false;
   }

   public  void setNullNUsuario(){
      nUsuario=0;
      nUsuarioModified=true;
      nUsuarioNull=true;
   }

   public  static double sumNUsuario(Connection _connection,String _where)throws SQLException{
    return sumByCriteria(_connection,_where,"N_USUARIO");
   }

   public  boolean isNullNUsuario(){
      return nUsuarioNull;
   }

   public  Date getFecHorAct(){
      return fecHorAct;
   }

   /**
    * Stores the caller's Date object itself, so later changes to that object change this field
    * too. setFecHorActExtended has the same body.
    */
   public  void setFecHorAct(Date _fecHorAct){
      fecHorAct=_fecHorAct;
      fecHorActModified=true;
      fecHorActNull=(fecHorAct==null);
   }

   public  void setFecHorActExtended(Date _fecHorAct){
      // Mantenemos la fecha y hora proporcionadas
      fecHorAct=_fecHorAct;
      fecHorActModified=true;
      fecHorActNull=(fecHorAct==null);
   }

   public  void setNullFecHorAct(){
      fecHorAct=null;
      fecHorActModified=true;
      fecHorActNull=true;
   }

   public  boolean isNullFecHorAct(){
      return fecHorActNull;
   }

   /**
    * Holds the lock read from the row or written by the last successful insert or update; update
    * and delete send it in their WHERE clause.
    */
   public  long getOptimistLock(){
      return optimistLock;
   }

   public  void setOptimistLock(long _optimistLock){
      optimistLock=_optimistLock;
      optimistLockModified=true;
      optimistLockNull=false;
   }

   public  void setNullOptimistLock(){
      optimistLock=0;
      optimistLockModified=true;
      optimistLockNull=true;
   }

   public  static double sumOptimistLock(Connection _connection,String _where)throws SQLException{
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
   }

   public  boolean isNullOptimistLock(){
      return optimistLockNull;
   }

   /**
    * Rebuilds the copy through the public setters, so every column of the copy is flagged modified
    * and an insert on it writes all columns, nulls included. A stored codTipoEnergia of "null"
    * copies as "" because the getter is used. fecHorAct is passed by reference, so both objects
    * share one Date.
    */
   public CencmbPptEnergiaProdDatos copy(){
    CencmbPptEnergiaProdDatos newObj=new CencmbPptEnergiaProdDatos();
    if (idEnergiaProdDatosNull){
        newObj.setNullIdEnergiaProdDatos();
       }
    else  newObj.setIdEnergiaProdDatos(getIdEnergiaProdDatos());
    if (idEnergiaProdNull){
        newObj.setNullIdEnergiaProd();
       }
    else  newObj.setIdEnergiaProd(getIdEnergiaProd());
    if (codTipoEnergiaNull){
        newObj.setNullCodTipoEnergia();
       }
    else  newObj.setCodTipoEnergia(getCodTipoEnergia());
    if (fechaNull){
        newObj.setNullFecha();
       }
    else  newObj.setFecha(getFecha());
    if (valorNull){
        newObj.setNullValor();
       }
    else  newObj.setValor(getValor());
    if (nUsuarioNull){
        newObj.setNullNUsuario();
       }
    else  newObj.setNUsuario(getNUsuario());
    if (fecHorActNull){
        newObj.setNullFecHorAct();
       }
    else  newObj.setFecHorAct(getFecHorAct());
    if (optimistLockNull){
        newObj.setNullOptimistLock();
       }
    else  newObj.setOptimistLock(getOptimistLock());
    return newObj;
   }

   /**
    * Called after a successful write or load, so the next update sends only columns changed after
    * that point.
    */
   protected void resetModifiedFlags(){
       idEnergiaProdDatosModified=false;
       idEnergiaProdModified=false;
       codTipoEnergiaModified=false;
       fechaModified=false;
       valorModified=false;
       nUsuarioModified=false;
       fecHorActModified=false;
       optimistLockModified=false;
  }

   /**
    * Runs after a delete and marks every column modified, so a later insert of the same object
    * writes every value back.
    */
   protected void setModifiedFlags(){
       idEnergiaProdDatosModified=true;
       idEnergiaProdModified=true;
       codTipoEnergiaModified=true;
       fechaModified=true;
       valorModified=true;
       nUsuarioModified=true;
       fecHorActModified=true;
       optimistLockModified=true;
  }

   /**
    * Builds the column list and the placeholder list in one fixed column order, then binds values
    * in that same order; iIndex must follow it exactly. Example: with only the key and valor set,
    * fecHorAct is stamped here and the SQL names ID_ENERGIA_PROD_DATOS, VALOR, FEC_HOR_ACT and
    * OPTIMIST_LOCK with four placeholders.
    */
   public boolean insert(Connection _connection)throws SQLException{
    StringBuffer strColumns=new StringBuffer(119);
    StringBuffer strValues=new StringBuffer(24);
    StringBuffer strSentence;
    // The separator is a space before the first item and a comma after it, so the lists never
    // start with a comma.
    char cFirstTime=' ';
      // Stamps the current time when the caller did not set fecHorAct; the setter also marks it
      // modified, which puts FEC_HOR_ACT in the column list below.
      if (!fecHorActModified){
         setFecHorAct(new Date(System.currentTimeMillis()));
       }
      if (idEnergiaProdDatosModified){
         strColumns.append(cFirstTime);
         // Column names are written inside double quotes, which makes them quoted SQL identifiers
         // whose case must match the table exactly.
         strColumns.append('"');
         strColumns.append("ID_ENERGIA_PROD_DATOS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
       }
      if (idEnergiaProdModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_ENERGIA_PROD");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
       }
      if (codTipoEnergiaModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TIPO_ENERGIA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
       }
      if (fechaModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FECHA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
       }
      if (valorModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("VALOR");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
       }
      if (nUsuarioModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_USUARIO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
       }
      if (fecHorActModified){
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
       }
      // OPTIMIST_LOCK is appended whatever its flag says and is always the last placeholder.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
      strSentence=new StringBuffer(53+strColumns.length()+strValues.length());
      strSentence.append("INSERT INTO CENCMB_PPT_ENERGIA_PROD_DATOS(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      PreparedStatement ps=null;
      int iIndex=1;
      try{
      ps=_connection.prepareStatement(strSentence.toString());
      // Binding order must match the column order above. A column that is modified but null gets
      // setNull with the JDBC type used for that column.
      if (idEnergiaProdDatosModified){
        if(idEnergiaProdDatosNull){
          ps.setNull(iIndex,Types.NUMERIC);
         }
        else{
          ps.setLong(iIndex,idEnergiaProdDatos);
         }
        iIndex++;
       }
      if (idEnergiaProdModified){
        if(idEnergiaProdNull){
          ps.setNull(iIndex,Types.NUMERIC);
         }
        else{
          ps.setLong(iIndex,idEnergiaProd);
         }
        iIndex++;
       }
      if (codTipoEnergiaModified){
        if(codTipoEnergiaNull){
          ps.setNull(iIndex,Types.VARCHAR);
         }
        else{
          ps.setString(iIndex,codTipoEnergia);
         }
        iIndex++;
       }
      if (fechaModified){
        if(fechaNull){
          ps.setNull(iIndex,Types.DATE);
         }
        else{
          // Sent as a Timestamp so the time of day is not dropped; the null branch declares
          // Types.DATE.
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecha.getTime()));
         }
        iIndex++;
       }
      if (valorModified){
        if(valorNull){
          ps.setNull(iIndex,Types.DOUBLE);
         }
        else{
          ps.setDouble(iIndex,valor);
         }
        iIndex++;
       }
      if (nUsuarioModified){
        if(nUsuarioNull){
          ps.setNull(iIndex,Types.NUMERIC);
         }
        else{
          ps.setLong(iIndex,nUsuario);
         }
        iIndex++;
       }
      if (fecHorActModified){
        if(fecHorActNull){
          ps.setNull(iIndex,Types.DATE);
         }
        else{
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
         }
        iIndex++;
       }
      // The lock is always bound as 1 in the last position. The field is set to 1 before
      // executeUpdate runs, so it reads 1 even if the statement throws.
      ps.setLong(iIndex,1);
      //Actualizamos el atributo transitorio
      setOptimistLock(1);
      ps.executeUpdate();
      }
      finally{
        if(ps!=null){
          ps.close();
         }
      }
      // Flags are cleared only when executeUpdate returns normally; after an SQLException they
      // stay set and a retry sends the same columns.
      resetModifiedFlags();
      // Always returns true when it returns at all; a failure arrives as SQLException.
      return true;
   }

   /**
    * Sends all eight columns whatever the modified flags say, with each null flag choosing SQL
    * NULL. fecHorAct is not stamped here, so a null fecHorAct is inserted as NULL.
    */
   public boolean insertAll(Connection _connection)throws SQLException{
    PreparedStatement ps=null;
    int iIndex=1;
      try{
      ps=_connection.prepareStatement(SQL_INSERT_ALL);
      if(idEnergiaProdDatosNull){
          ps.setNull(iIndex,Types.NUMERIC);
         }
        else{
          ps.setLong(iIndex,idEnergiaProdDatos);
         }
        iIndex++;
      if(idEnergiaProdNull){
          ps.setNull(iIndex,Types.NUMERIC);
         }
        else{
          ps.setLong(iIndex,idEnergiaProd);
         }
        iIndex++;
      if(codTipoEnergiaNull){
          ps.setNull(iIndex,Types.VARCHAR);
         }
        else{
          ps.setString(iIndex,codTipoEnergia);
         }
        iIndex++;
      if(fechaNull){
          ps.setNull(iIndex,Types.DATE);
         }
        else{
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecha.getTime()));
         }
        iIndex++;
      if(valorNull){
          ps.setNull(iIndex,Types.DOUBLE);
         }
        else{
          ps.setDouble(iIndex,valor);
         }
        iIndex++;
      if(nUsuarioNull){
          ps.setNull(iIndex,Types.NUMERIC);
         }
        else{
          ps.setLong(iIndex,nUsuario);
         }
        iIndex++;
      if(fecHorActNull){
          ps.setNull(iIndex,Types.DATE);
         }
        else{
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
         }
        iIndex++;
      ps.setLong(iIndex,1);
      //Actualizamos el atributo transitorio
      setOptimistLock(1);
      ps.executeUpdate();
      }
      finally{
        if(ps!=null){
          ps.close();
         }
      }
      resetModifiedFlags();
      return true;
   }

   /**
    * The SET list holds the modified columns plus OPTIMIST_LOCK. The WHERE clause matches the key
    * and the lock this object holds. On success the new lock is stored and the flags are cleared.
    * When no row matches, GcgcCorruptedRegisterException is thrown and the object is left
    * unchanged.
    */
   public boolean update(Connection _connection)throws SQLException,GcgcCorruptedRegisterException{
    StringBuffer strSet=new StringBuffer(135);
    StringBuffer strSentence;
    char cFirstTime=' ';
    long lNextOptimistLock;
    boolean hasColumnToUpdate=false;
      lNextOptimistLock=1;
      // Stamps the current time when the caller did not set fecHorAct, which puts FEC_HOR_ACT in
      // the SET list.
      if (!fecHorActModified){
         setFecHorAct(new Date(System.currentTimeMillis()));
       }
      if (idEnergiaProdDatosModified){
         strSet.append(cFirstTime);
         strSet.append("ID_ENERGIA_PROD_DATOS");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
       }
      if (idEnergiaProdModified){
         strSet.append(cFirstTime);
         strSet.append("ID_ENERGIA_PROD");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
       }
      if (codTipoEnergiaModified){
         strSet.append(cFirstTime);
         strSet.append("COD_TIPO_ENERGIA");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
       }
      if (fechaModified){
         strSet.append(cFirstTime);
         strSet.append("FECHA");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
       }
      if (valorModified){
         strSet.append(cFirstTime);
         strSet.append("VALOR");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
       }
      if (nUsuarioModified){
         strSet.append(cFirstTime);
         strSet.append("N_USUARIO");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
       }
      if (fecHorActModified){
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
       }
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      if (hasColumnToUpdate){
        // The SET list from above is wrapped in the UPDATE and the fixed WHERE text; its
        // placeholders are bound in the same column order, followed by the new lock, the key and
        // the old lock.
        strSentence=new StringBuffer(91+strSet.length());
        strSentence.append("UPDATE CENCMB_PPT_ENERGIA_PROD_DATOS SET ");
        strSentence.append(strSet);
        strSentence.append(" WHERE ID_ENERGIA_PROD_DATOS=? AND OPTIMIST_LOCK=?");
        PreparedStatement psUpdate=null;
        int iIndex=1;
        try{
        psUpdate=_connection.prepareStatement(strSentence.toString());
        if (idEnergiaProdDatosModified){
           if(idEnergiaProdDatosNull){
            psUpdate.setNull(iIndex,Types.NUMERIC);
           }
           else{
            psUpdate.setLong(iIndex,idEnergiaProdDatos);
           }
           iIndex++;
        }
        if (idEnergiaProdModified){
           if(idEnergiaProdNull){
            psUpdate.setNull(iIndex,Types.NUMERIC);
           }
           else{
            psUpdate.setLong(iIndex,idEnergiaProd);
           }
           iIndex++;
        }
        if (codTipoEnergiaModified){
           if(codTipoEnergiaNull){
            psUpdate.setNull(iIndex,Types.VARCHAR);
           }
           else{
            psUpdate.setString(iIndex,codTipoEnergia);
           }
           iIndex++;
        }
        if (fechaModified){
           if(fechaNull){
            psUpdate.setNull(iIndex,Types.DATE);
           }
           else{
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecha.getTime()));
           }
           iIndex++;
        }
        if (valorModified){
           if(valorNull){
            psUpdate.setNull(iIndex,Types.DOUBLE);
           }
           else{
            psUpdate.setDouble(iIndex,valor);
           }
           iIndex++;
        }
        if (nUsuarioModified){
           if(nUsuarioNull){
            psUpdate.setNull(iIndex,Types.NUMERIC);
           }
           else{
            psUpdate.setLong(iIndex,nUsuario);
           }
           iIndex++;
        }
        if (fecHorActModified){
           if(fecHorActNull){
            psUpdate.setNull(iIndex,Types.DATE);
           }
           else{
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
           }
           iIndex++;
        }
        //Bloqueo optimista a nivel de aplicacion
        if(optimistLock<99)lNextOptimistLock=optimistLock+1;
            else lNextOptimistLock=1;
            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex++;
            // The key bound in WHERE is the current field, so after setIdEnergiaProdDatos the row
            // matched is the one with the new key value.
            psUpdate.setLong(iIndex,idEnergiaProdDatos);
            iIndex++;
            psUpdate.setLong(iIndex,optimistLock);
            // Zero rows means no row has this key with this lock, because it was deleted or
            // updated after this object read it.
            if(psUpdate.executeUpdate()==0){
         throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_ENERGIA_PROD_DATOS");}
        }
        finally{
          if(psUpdate!=null){
            psUpdate.close();
           }
        }
        // The stored lock advances only after a successful update, so an object whose update threw
        // still holds the lock it read.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
       }
      return true;
   }

   /**
    * Removes the row only if its key and lock still match. The field values are kept and every
    * flag is set, so the object can be inserted again. No matching row throws
    * GcgcCorruptedRegisterException.
    */
   public boolean delete(Connection _connection)throws SQLException,GcgcCorruptedRegisterException{
    PreparedStatement ps=null;
    int iIndex=1;
      try{
      ps=_connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idEnergiaProdDatos);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if(ps.executeUpdate()==0){
         throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_ENERGIA_PROD_DATOS");}
      }
      finally{
        if(ps!=null){
          ps.close();
         }
      }
      setModifiedFlags();
      return true;
   }

   /**
    * Returns null when no row has the key, and a fully loaded object with clear flags otherwise.
    * Closing the statement also closes its ResultSet under JDBC rules.
    */
   public static CencmbPptEnergiaProdDatos read(Connection _connection,long _idEnergiaProdDatos)throws SQLException{
    CencmbPptEnergiaProdDatos refCencmbPptEnergiaProdDatos=new CencmbPptEnergiaProdDatos();
    PreparedStatement ps=null;
    ResultSet rs=null;
    int iIndex=1;
     ps=_connection.prepareStatement(SQL_READ);
     ps.setLong(iIndex,_idEnergiaProdDatos);
     iIndex++;
     rs=ps.executeQuery();
     if(rs.next()){
       refCencmbPptEnergiaProdDatos.loadResultSet(rs);
      }
     else{
       refCencmbPptEnergiaProdDatos=null;
      }
     ps.close();
     return refCencmbPptEnergiaProdDatos;
   }

   /**
    * Reads by column name. Each wasNull call must come right after the get for the same column,
    * because it reports only the last value read.
    */
   public void loadResultSet(ResultSet _rs)throws SQLException{
     idEnergiaProdDatos=_rs.getLong("ID_ENERGIA_PROD_DATOS");
     idEnergiaProdDatosNull=_rs.wasNull();
     idEnergiaProd=_rs.getLong("ID_ENERGIA_PROD");
     idEnergiaProdNull=_rs.wasNull();
     codTipoEnergia=_rs.getString("COD_TIPO_ENERGIA");
     codTipoEnergiaNull=_rs.wasNull();
     // getDate is called twice here; fechaNull takes its answer from the second call, which is the
     // last read before wasNull.
     if (_rs.getDate("FECHA")!=null){
     fecha=new Date(_rs.getDate("FECHA").getTime());
       }
     else {  fecha=null;
       }
     fechaNull=_rs.wasNull();
     valor=_rs.getDouble("VALOR");
     valorNull=_rs.wasNull();
     nUsuario=_rs.getLong("N_USUARIO");
     nUsuarioNull=_rs.wasNull();
     if (_rs.getDate("FEC_HOR_ACT")!=null){
      fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      }
     else {  fecHorAct=null;
       }
     fecHorActNull=_rs.wasNull();
     optimistLock=_rs.getLong("OPTIMIST_LOCK");
     optimistLockNull=_rs.wasNull();
     // A freshly loaded object has nothing pending, so an update right away sends only FEC_HOR_ACT
     // and the lock.
     resetModifiedFlags();
   }

   /**
    * _where and _sort are SQL fragments written without their keywords, and a null or blank one
    * leaves its clause out. Example: _where "ID_ENERGIA_PROD=5" with _sort "FECHA DESC" runs
    * SELECT * FROM CENCMB_PPT_ENERGIA_PROD_DATOS WHERE ID_ENERGIA_PROD=5 ORDER BY FECHA DESC.
    */
   public static Vector search(Connection _connection,String _where,String _sort)throws SQLException{
    String query="SELECT * FROM CENCMB_PPT_ENERGIA_PROD_DATOS ";
    CencmbPptEnergiaProdDatos myCencmbPptEnergiaProdDatos;
    Statement myStatement;
    ResultSet ls_rs;
    Vector myCencmbPptEnergiaProdDatoses;
      if(_where!=null&&_where.trim().length()>0){
       query+="WHERE "+_where+" ";
      }
     if(_sort!=null&&_sort.trim().length()>0){
      query+=" ORDER BY "+_sort+" ";
     }
     myStatement=_connection.createStatement();
     ls_rs=myStatement.executeQuery(query);
     myCencmbPptEnergiaProdDatoses=new Vector();
     while (ls_rs.next()){
       myCencmbPptEnergiaProdDatos=new CencmbPptEnergiaProdDatos();
          myCencmbPptEnergiaProdDatos.loadResultSet(ls_rs);
          myCencmbPptEnergiaProdDatoses.addElement(myCencmbPptEnergiaProdDatos);
       }
     // Every matching row has been loaded into memory by this point, so the result set and
     // statement can be closed before the Vector is returned.
     ls_rs.close();
     myStatement.close();
     return myCencmbPptEnergiaProdDatoses;
   }

   /**
    * Builds the same query as search but returns rows one at a time. The statement stays open
    * until the caller calls close on the returned iterator.
    */
   public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)throws SQLException{
    String query="SELECT * FROM CENCMB_PPT_ENERGIA_PROD_DATOS ";
    Statement myStatement;
    ResultSet ls_rs;
    ISQLIterator itCencmbPptEnergiaProdDatoses;
      if(_where!=null&&_where.trim().length()>0){
       query+="WHERE "+_where+" ";
      }
     if(_sort!=null&&_sort.trim().length()>0){
      query+=" ORDER BY "+_sort+" ";
     }
     myStatement=_connection.createStatement();
     ls_rs=myStatement.executeQuery(query);
     itCencmbPptEnergiaProdDatoses=new SQLIterator(ls_rs);
     return itCencmbPptEnergiaProdDatoses;
   }

   /**
    * COUNT(*) always yields one row, so next is called without checking its result; no matching
    * rows gives 0.
    */
   public static long countByCriteria(Connection _connection,String _where)throws SQLException{
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_ENERGIA_PROD_DATOS ";
    Statement myStatement;
    ResultSet ls_rs;
    long ll_recordCount;
      if(_where!=null&&_where.trim().length()>0){
       query+="WHERE "+_where+" ";
      }
     myStatement=_connection.createStatement();
     ls_rs=myStatement.executeQuery(query);
     ls_rs.next();
     ll_recordCount=ls_rs.getLong("RECORD_COUNT");
     ls_rs.close();
     myStatement.close();
     return ll_recordCount;
   }

   /**
    * SUM over no rows is SQL NULL, and getDouble turns it into 0.0, so an empty match returns 0.
    */
   private static double sumByCriteria(Connection _connection,String _where,String _columnName)throws SQLException{
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_PPT_ENERGIA_PROD_DATOS ";
    Statement myStatement;
    ResultSet ls_rs;
    double ld_sumatory;
      if(_where!=null&&_where.trim().length()>0){
       query+="WHERE "+_where+" ";
      }
     myStatement=_connection.createStatement();
     ls_rs=myStatement.executeQuery(query);
     ls_rs.next();
     ld_sumatory=ls_rs.getDouble("SUMATORY");
     ls_rs.close();
     myStatement.close();
     return ld_sumatory;
   }

   /**
    * _columnName and _function are placed straight into the SQL text. A BigDecimal result becomes
    * a Double and a Timestamp becomes a java.sql.Date with the same milliseconds; any other type
    * is returned as it comes. Null is returned when no row comes back or the aggregate is NULL.
    */
   private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)throws SQLException{
    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_PPT_ENERGIA_PROD_DATOS ";
    Statement myStatement;
    ResultSet ls_rs;
    Object obj_result;
      if(_where!=null&&_where.trim().length()>0){
       query+="WHERE "+_where+" ";
      }
     myStatement=_connection.createStatement();
     ls_rs=myStatement.executeQuery(query);
     obj_result=null;
     if(ls_rs.next()){
      obj_result=ls_rs.getObject("CALCULATION");
      // Los campos numericos nos obligan a realizar la siguiente operación
      if (obj_result instanceof BigDecimal) {
          obj_result=new Double(((BigDecimal)obj_result).doubleValue());
      }
      // Los campos de fecha llegan como Timestamp y hay que convertirlos
      else if (obj_result instanceof Timestamp) {
          obj_result=new Date(((Timestamp)obj_result).getTime());
      }
     }
     ls_rs.close();
     myStatement.close();
     return obj_result;
   }

   /**
    * Returns the largest value of the column among the matching rows, converted as in
    * functionByCriteria; null when nothing matches.
    */
   public static Object maxByCriteria(Connection _connection,String _where,String _columnName)throws SQLException{
    return functionByCriteria(_connection,_where,_columnName,"MAX");
   }

   /**
    * Returns the smallest value of the column among the matching rows, converted as in
    * functionByCriteria; null when nothing matches.
    */
   public static Object minByCriteria(Connection _connection,String _where,String _columnName)throws SQLException{
    return functionByCriteria(_connection,_where,_columnName,"MIN");
   }

   /**
    * Takes the next value of the sequence through the default generator and stores it as the key,
    * marking it modified so insert writes it.
    */
   public void newId(Connection _connection)throws SQLException{
    setIdEnergiaProdDatos(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_ENERGIA_PROD_DA",getClass().getName(),_connection));
   }

   /**
    * Borrows a pooled connection for the sequence call and hands it back in finally even if the
    * call throws; this runs outside any transaction on the caller's connection.
    */
   public void newId()throws SQLException{
    /*
    Se crea un objeto conexion y se usa el metodo newId(Connection _connection) correspondiente
    */
    Pool refPool=Pool.getInstance();
    Connection conn=null;
     try{
      conn=refPool.getConnection();
      newId(conn);
      }
     finally{if(conn!=null)refPool.freeConnection(conn);}
   }

  /**
   * Reads one row ahead: the constructor moves to the first row, and each next loads the current
   * row before advancing.
   */
  protected static class SQLIterator implements ISQLIterator{
    ResultSet rs;
    /**
     * ne holds the result of the last rs.next call, so it is true while a loaded row is waiting to
     * be returned.
     */
    boolean ne;
    public SQLIterator(ResultSet _rs)throws SQLException{
     rs=_rs;
     ne=rs.next();
    }
    public boolean hasNext()throws SQLException{
     return ne;
    }
    /**
     * Loads the current row into a new object, then advances; once the rows run out it throws
     * NoSuchElementException.
     */
    public Object next()throws SQLException{
     CencmbPptEnergiaProdDatos myCencmbPptEnergiaProdDatos;
      if(hasNext()){
            myCencmbPptEnergiaProdDatos=new CencmbPptEnergiaProdDatos();
            myCencmbPptEnergiaProdDatos.loadResultSet(rs);
           ne=rs.next();
           return myCencmbPptEnergiaProdDatos;
      }
      else throw new NoSuchElementException();
    }
    /**
     * Closing the statement also closes its ResultSet under JDBC rules; the second close is then a
     * no-op.
     */
    public void close()throws SQLException{
     rs.getStatement().close();
     rs.close();
    }
  }
}

package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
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

public class CenmamXeacConstantes
{
   //Sentencias SQL fijas sobre la tabla
    private final static String SQL_INSERT_ALL="INSERT INTO CENMAM_XEAC_CONSTANTES(ID_XEAC_CONSTANTES,ID_XEAC_MEASURES,ORDEN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,VALOR_POR_DEFECTO,VALIDACION_POR_DEFECTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)",
                               SQL_DELETE="DELETE FROM CENMAM_XEAC_CONSTANTES WHERE ID_XEAC_CONSTANTES=? AND OPTIMIST_LOCK=?",
                               SQL_READ="SELECT * FROM CENMAM_XEAC_CONSTANTES WHERE ID_XEAC_CONSTANTES=?";



   //Campo: ID_XEAC_CONSTANTES
      //Campo ID_XEAC_CONSTANTES en la tabla CENMAM_XEAC_CONSTANTES.
   private long idXeacConstantes;
   //Se necesita para saber si una propiedad es NULL o no, porque
   //una propiedad NULL se devuelve getter con valor 0.
   //De esta forma, se haría: if (obj.getIdXeacConstantes() == 0 && obj.isNullIdXeacConstantes()) ...
   //En caso de no necesitar preguntar valores NULL, se puede ignorar código relativo a esta variable.
   private boolean idXeacConstantesNull = true;
   //flag para conocer los campos modificados para los updates.
   private boolean idXeacConstantesModified = false;

   //Campo: ID_XEAC_MEASURES
      //Campo ID_XEAC_MEASURES en la tabla CENMAM_XEAC_CONSTANTES.
   private long idXeacMeasures;
   //Se necesita para saber si una propiedad es NULL o no, porque
   //una propiedad NULL se devuelve getter con valor 0.
   //De esta forma, se haría: if (obj.getIdXeacMeasures() == 0 && obj.isNullIdXeacMeasures()) ...
   //En caso de no necesitar preguntar valores NULL, se puede ignorar código relativo a esta variable.
   private boolean idXeacMeasuresNull = true;
   //flag para conocer los campos modificados para los updates.
   private boolean idXeacMeasuresModified = false;

   //Campo: ORDEN
      //Campo ORDEN en la tabla CENMAM_XEAC_CONSTANTES.
   private long orden;
   //Se necesita para saber si una propiedad es NULL o no, porque
   //una propiedad NULL se devuelve getter con valor 0.
   //De esta forma, se haría: if (obj.getOrden() == 0 && obj.isNullOrden()) ...
   //En caso de no necesitar preguntar valores NULL, se puede ignorar código relativo a esta variable.
   private boolean ordenNull = true;
   //flag para conocer los campos modificados para los updates.
   private boolean ordenModified = false;

   //Campo: CREATE_DATE
      //Campo CREATE_DATE en la tabla CENMAM_XEAC_CONSTANTES.
   //por defecto, la fecha se guarda sin horas; si se desea guardar el valor de la fecha con horas
   //hay que usar setCreateDateExtended.
   private Date createDate;
   //Se necesita para saber si una propiedad es NULL o no, porque
   //una propiedad NULL se devuelve getter como null.
   //De esta forma, se haría: if (obj.getCreateDate() == null && obj.isNullCreateDate()) ...
   //En caso de no necesitar preguntar valores NULL, se puede ignorar código relativo a esta variable.
   private boolean createDateNull = true;
   //flag para conocer los campos modificados para los updates.
   private boolean createDateModified = false;

   //Campo: UPDATE_DATE
      //Campo UPDATE_DATE en la tabla CENMAM_XEAC_CONSTANTES.
   //por defecto, la fecha se guarda sin horas; si se desea guardar el valor de la fecha con horas
   //hay que usar setUpdateDateExtended.
   private Date updateDate;
   //Se necesita para saber si una propiedad es NULL o no, porque
   //una propiedad NULL se devuelve getter como null.
   //De esta forma, se haría: if (obj.getUpdateDate() == null && obj.isNullUpdateDate()) ...
   //En caso de no necesitar preguntar valores NULL, se puede ignorar código relativo a esta variable.
   private boolean updateDateNull = true;
   //flag para conocer los campos modificados para los updates.
   private boolean updateDateModified = false;

   //Campo: UPDATE_PROGRAM
      //Campo UPDATE_PROGRAM en la tabla CENMAM_XEAC_CONSTANTES.
   private String updateProgram;
   //Se necesita para saber si una propiedad es NULL o no, porque
   //una propiedad NULL se devuelve getter como cadena vacía.
   //De esta forma, se haría: if (obj.getUpdateProgram().isEmpty() && obj.isNullUpdateProgram()) ...
   //En caso de no necesitar preguntar valores NULL, se puede ignorar código relativo a esta variable.
   private boolean updateProgramNull = true;
   //flag para conocer los campos modificados para los updates.
   private boolean updateProgramModified = false;

   //Campo: UPDATE_USER
      //Campo UPDATE_USER en la tabla CENMAM_XEAC_CONSTANTES.
   private String updateUser;
   //Se necesita para saber si una propiedad es NULL o no, porque
   //una propiedad NULL se devuelve getter como cadena vacía.
   //De esta forma, se haría: if (obj.getUpdateUser().isEmpty() && obj.isNullUpdateUser()) ...
   //En caso de no necesitar preguntar valores NULL, se puede ignorar código relativo a esta variable.
   private boolean updateUserNull = true;
   //flag para conocer los campos modificados para los updates.
   private boolean updateUserModified = false;

   //Campo: OPTIMIST_LOCK
      //Campo OPTIMIST_LOCK en la tabla CENMAM_XEAC_CONSTANTES.
   private long optimistLock;
   //Se necesita para saber si una propiedad es NULL o no, porque
   //una propiedad NULL se devuelve getter con valor 0.
   //De esta forma, se haría: if (obj.getOptimistLock() == 0 && obj.isNullOptimistLock()) ...
   //En caso de no necesitar preguntar valores NULL, se puede ignorar código relativo a esta variable.
   private boolean optimistLockNull = true;
   //flag para conocer los campos modificados para los updates.
   private boolean optimistLockModified = false;

   //Campo: VALOR_POR_DEFECTO
      //Campo VALOR_POR_DEFECTO en la tabla CENMAM_XEAC_CONSTANTES.
   private double valorPorDefecto;
   //Se necesita para saber si una propiedad es NULL o no, porque
   //una propiedad NULL se devuelve getter con valor 0.
   //De esta forma, se haría: if (obj.getValorPorDefecto() == 0 && obj.isNullValorPorDefecto()) ...
   //En caso de no necesitar preguntar valores NULL, se puede ignorar código relativo a esta variable.
   private boolean valorPorDefectoNull = true;
   //flag para conocer los campos modificados para los updates.
   private boolean valorPorDefectoModified = false;

   //Campo: VALIDACION_POR_DEFECTO
      //Campo VALIDACION_POR_DEFECTO en la tabla CENMAM_XEAC_CONSTANTES.
   private long validacionPorDefecto;
   //Se necesita para saber si una propiedad es NULL o no, porque
   //una propiedad NULL se devuelve getter con valor 0.
   //De esta forma, se haría: if (obj.getValidacionPorDefecto() == 0 && obj.isNullValidacionPorDefecto()) ...
   //En caso de no necesitar preguntar valores NULL, se puede ignorar código relativo a esta variable.
   private boolean validacionPorDefectoNull = true;
   //flag para conocer los campos modificados para los updates.
   private boolean validacionPorDefectoModified = false;



   /**
   /*Campo ID_XEAC_CONSTANTES en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public long getIdXeacConstantes()
   {
      return idXeacConstantes;
   }

   /**
   /*Campo ID_XEAC_CONSTANTES en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public void setIdXeacConstantes(long _idXeacConstantes)
   {
      idXeacConstantes = _idXeacConstantes;
      idXeacConstantesModified = true;
      idXeacConstantesNull = false;
   }
   /**
   In case of a column allows null, this method sets it to null.
   */
   public void setNullIdXeacConstantes()
   {
      idXeacConstantes = 0;
      idXeacConstantesModified = true;
      idXeacConstantesNull = true;
   }
   /**
   Este método resumen los valores que coinciden con _where, a través del valor de la columna ID_XEAC_CONSTANTES.
   */
   public static double sumIdXeacConstantes(Connection _connection,String _where) throws SQLException
   {
      return sumByCriteria(_connection,_where,"ID_XEAC_CONSTANTES");
   }
   /**
   Se necesita para saber si una propiedad es NULL o no.
   */
   public boolean isNullIdXeacConstantes()
   {
      return idXeacConstantesNull;
   }
   /**
   /*Campo ID_XEAC_MEASURES en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public long getIdXeacMeasures()
   {
      return idXeacMeasures;
   }

   /**
   /*Campo ID_XEAC_MEASURES en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public void setIdXeacMeasures(long _idXeacMeasures)
   {
      idXeacMeasures = _idXeacMeasures;
      idXeacMeasuresModified = true;
      idXeacMeasuresNull = false;
   }
   /**
   In case of a column allows null, this method sets it to null.
   */
   public void setNullIdXeacMeasures()
   {
      idXeacMeasures = 0;
      idXeacMeasuresModified = true;
      idXeacMeasuresNull = true;
   }
   /**
   Este método resumen los valores que coinciden con _where, a través del valor de la columna ID_XEAC_MEASURES.
   */
   public static double sumIdXeacMeasures(Connection _connection,String _where) throws SQLException
   {
      return sumByCriteria(_connection,_where,"ID_XEAC_MEASURES");
   }
   /**
   Se necesita para saber si una propiedad es NULL o no.
   */
   public boolean isNullIdXeacMeasures()
   {
      return idXeacMeasuresNull;
   }
   /**
   /*Campo ORDEN en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public long getOrden()
   {
      return orden;
   }

   /**
   /*Campo ORDEN en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public void setOrden(long _orden)
   {
      orden = _orden;
      ordenModified = true;
      ordenNull = false;
   }
   /**
   In case of a column allows null, this method sets it to null.
   */
   public void setNullOrden()
   {
      orden = 0;
      ordenModified = true;
      ordenNull = true;
   }
   /**
   Este método resumen los valores que coinciden con _where, a través del valor de la columna ORDEN.
   */
   public static double sumOrden(Connection _connection,String _where) throws SQLException
   {
      return sumByCriteria(_connection,_where,"ORDEN");
   }
   /**
   Se necesita para saber si una propiedad es NULL o no.
   */
   public boolean isNullOrden()
   {
      return ordenNull;
   }
   /**
   /*Campo CREATE_DATE en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public Date getCreateDate()
   {
      return createDate;
   }

   /**
   /*Campo CREATE_DATE en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public void setCreateDate(Date _createDate)
   {
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = (createDate == null);
   }

   /**
   /*Campo CREATE_DATE en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public void setCreateDateExtended(Date _createDate)
   {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
   }
   /**
   In case of a column allows null, this method sets it to null.
   */
   public void setNullCreateDate()
   {
      createDate = null;
      createDateModified = true;
      createDateNull = true;
   }
   /**
   Se necesita para saber si una propiedad es NULL o no.
   */
   public boolean isNullCreateDate()
   {
      return createDateNull;
   }
   /**
   /*Campo UPDATE_DATE en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public Date getUpdateDate()
   {
      return updateDate;
   }

   /**
   /*Campo UPDATE_DATE en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public void setUpdateDate(Date _updateDate)
   {
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = (updateDate == null);
   }

   /**
   /*Campo UPDATE_DATE en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public void setUpdateDateExtended(Date _updateDate)
   {
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate == null);
   }
   /**
   In case of a column allows null, this method sets it to null.
   */
   public void setNullUpdateDate()
   {
      updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
   }
   /**
   Se necesita para saber si una propiedad es NULL o no.
   */
   public boolean isNullUpdateDate()
   {
      return updateDateNull;
   }
   /**
   /*Campo UPDATE_PROGRAM en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public String getUpdateProgram()
   {
      if( updateProgram==null ){
         return "";
      }else if(updateProgram.equals("null")){
         return "";
		}
      return updateProgram;
   }

   /**
   /*Campo UPDATE_PROGRAM en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public void setUpdateProgram(String _updateProgram)
   {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = (updateProgram == null);
   }
   /**
   In case of a column allows null, this method sets it to null.
   */
   public void setNullUpdateProgram()
   {
      updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
   }
   /**
   Se necesita para saber si una propiedad es NULL o no.
   */
   public boolean isNullUpdateProgram()
   {
      return updateProgramNull;
   }
   /**
   /*Campo UPDATE_USER en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public String getUpdateUser()
   {
      if( updateUser==null ){
         return "";
      }else if(updateUser.equals("null")){
         return "";
		}
      return updateUser;
   }

   /**
   /*Campo UPDATE_USER en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public void setUpdateUser(String _updateUser)
   {
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = (updateUser == null);
   }
   /**
   In case of a column allows null, this method sets it to null.
   */
   public void setNullUpdateUser()
   {
      updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
   }
   /**
   Se necesita para saber si una propiedad es NULL o no.
   */
   public boolean isNullUpdateUser()
   {
      return updateUserNull;
   }
   /**
   /*Campo OPTIMIST_LOCK en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public long getOptimistLock()
   {
      return optimistLock;
   }

   /**
   /*Campo OPTIMIST_LOCK en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public void setOptimistLock(long _optimistLock)
   {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }
   /**
   In case of a column allows null, this method sets it to null.
   */
   public void setNullOptimistLock()
   {
      optimistLock = 0;
      optimistLockModified = true;
      optimistLockNull = true;
   }
   /**
   Este método resumen los valores que coinciden con _where, a través del valor de la columna OPTIMIST_LOCK.
   */
   public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
   {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
   }
   /**
   Se necesita para saber si una propiedad es NULL o no.
   */
   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }
   /**
   /*Campo VALOR_POR_DEFECTO en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public double getValorPorDefecto()
   {
      return valorPorDefecto;
   }

   /**
   /*Campo VALOR_POR_DEFECTO en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public void setValorPorDefecto(double _valorPorDefecto)
   {
      valorPorDefecto = _valorPorDefecto;
      valorPorDefectoModified = true;
      valorPorDefectoNull = false;
   }
   /**
   In case of a column allows null, this method sets it to null.
   */
   public void setNullValorPorDefecto()
   {
      valorPorDefecto = 0;
      valorPorDefectoModified = true;
      valorPorDefectoNull = true;
   }
   /**
   Este método resumen los valores que coinciden con _where, a través del valor de la columna VALOR_POR_DEFECTO.
   */
   public static double sumValorPorDefecto(Connection _connection,String _where) throws SQLException
   {
      return sumByCriteria(_connection,_where,"VALOR_POR_DEFECTO");
   }
   /**
   Se necesita para saber si una propiedad es NULL o no.
   */
   public boolean isNullValorPorDefecto()
   {
      return valorPorDefectoNull;
   }
   /**
   /*Campo VALIDACION_POR_DEFECTO en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public long getValidacionPorDefecto()
   {
      return validacionPorDefecto;
   }

   /**
   /*Campo VALIDACION_POR_DEFECTO en la tabla CENMAM_XEAC_CONSTANTES.
   */
   public void setValidacionPorDefecto(long _validacionPorDefecto)
   {
      validacionPorDefecto = _validacionPorDefecto;
      validacionPorDefectoModified = true;
      validacionPorDefectoNull = false;
   }
   /**
   In case of a column allows null, this method sets it to null.
   */
   public void setNullValidacionPorDefecto()
   {
      validacionPorDefecto = 0;
      validacionPorDefectoModified = true;
      validacionPorDefectoNull = true;
   }
   /**
   Este método resumen los valores que coinciden con _where, a través del valor de la columna VALIDACION_POR_DEFECTO.
   */
   public static double sumValidacionPorDefecto(Connection _connection,String _where) throws SQLException
   {
      return sumByCriteria(_connection,_where,"VALIDACION_POR_DEFECTO");
   }
   /**
   Se necesita para saber si una propiedad es NULL o no.
   */
   public boolean isNullValidacionPorDefecto()
   {
      return validacionPorDefectoNull;
   }


   /**
   returns a copy of the current object.
   */
   public CenmamXeacConstantes copy()
   {
      CenmamXeacConstantes newObj = new CenmamXeacConstantes();
      if( idXeacConstantesNull ){
         newObj.setNullIdXeacConstantes();
      }
      else{
         newObj.setIdXeacConstantes(getIdXeacConstantes());
      }
      if( idXeacMeasuresNull ){
         newObj.setNullIdXeacMeasures();
      }
      else{
         newObj.setIdXeacMeasures(getIdXeacMeasures());
      }
      if( ordenNull ){
         newObj.setNullOrden();
      }
      else{
         newObj.setOrden(getOrden());
      }
      if( createDateNull ){
         newObj.setNullCreateDate();
      }
      else{
         newObj.setCreateDate(getCreateDate());
      }
      if( updateDateNull ){
         newObj.setNullUpdateDate();
      }
      else{
         newObj.setUpdateDate(getUpdateDate());
      }
      if( updateProgramNull ){
         newObj.setNullUpdateProgram();
      }
      else{
         newObj.setUpdateProgram(getUpdateProgram());
      }
      if( updateUserNull ){
         newObj.setNullUpdateUser();
      }
      else{
         newObj.setUpdateUser(getUpdateUser());
      }
      if( optimistLockNull ){
         newObj.setNullOptimistLock();
      }
      else{
         newObj.setOptimistLock(getOptimistLock());
      }
      if( valorPorDefectoNull ){
         newObj.setNullValorPorDefecto();
      }
      else{
         newObj.setValorPorDefecto(getValorPorDefecto());
      }
      if( validacionPorDefectoNull ){
         newObj.setNullValidacionPorDefecto();
      }
      else{
         newObj.setValidacionPorDefecto(getValidacionPorDefecto());
      }
      return newObj;
   }

   /**
   Se necesita para saber los campos modificados para los updates. Pone los flags a falso.
   */
   protected void resetModifiedFlags()
   {
      idXeacConstantesModified = false;
      idXeacMeasuresModified = false;
      ordenModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateProgramModified = false;
      updateUserModified = false;
      optimistLockModified = false;
      valorPorDefectoModified = false;
      validacionPorDefectoModified = false;
   }
   /**
   Se necesita para saber los campos modificados para los updates. Pone los flags a verdadero.
   */
   protected void setModifiedFlags()
   {
      idXeacConstantesModified = true;
      idXeacMeasuresModified = true;
      ordenModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateProgramModified = true;
      updateUserModified = true;
      optimistLockModified = true;
      valorPorDefectoModified = true;
      validacionPorDefectoModified = true;
   }

   /**
   insert the object in the database with a insert update for only changed properties.
   */
   public boolean insert(Connection _connection) throws SQLException
   {
      StringBuffer strColumns = new StringBuffer(168);
      StringBuffer strValues = new StringBuffer(30);
      char cFirstTime =' ';
      //Se monta la sentencia insert dependiendo de qué campos han sido modificados
      if(idXeacConstantesModified){
         strColumns.append(cFirstTime);
         strColumns.append('\"');strColumns.append("ID_XEAC_CONSTANTES");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime=',';
      }
      if(idXeacMeasuresModified){
         strColumns.append(cFirstTime);
         strColumns.append('\"');strColumns.append("ID_XEAC_MEASURES");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime=',';
      }
      if(ordenModified){
         strColumns.append(cFirstTime);
         strColumns.append('\"');strColumns.append("ORDEN");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime=',';
      }
      if(createDateModified){
         strColumns.append(cFirstTime);
         strColumns.append('\"');strColumns.append("CREATE_DATE");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime=',';
      }
      if(updateDateModified){
         strColumns.append(cFirstTime);
         strColumns.append('\"');strColumns.append("UPDATE_DATE");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime=',';
      }
      if(updateProgramModified){
         strColumns.append(cFirstTime);
         strColumns.append('\"');strColumns.append("UPDATE_PROGRAM");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime=',';
      }
      if(updateUserModified){
         strColumns.append(cFirstTime);
         strColumns.append('\"');strColumns.append("UPDATE_USER");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime=',';
      }
      if(valorPorDefectoModified){
         strColumns.append(cFirstTime);
         strColumns.append('\"');strColumns.append("VALOR_POR_DEFECTO");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime=',';
      }
      if(validacionPorDefectoModified){
         strColumns.append(cFirstTime);
         strColumns.append('\"');strColumns.append("VALIDACION_POR_DEFECTO");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime=',';
      }
      strColumns.append(cFirstTime);
      strColumns.append('\"');strColumns.append("OPTIMIST_LOCK");strColumns.append('\"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';

      StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
      strSentence.append("INSERT INTO CENMAM_XEAC_CONSTANTES(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(')');

      PreparedStatement ps = null ;
      int iIndex = 1 ;
      try {
         ps = _connection.prepareStatement( strSentence.toString()) ;
         if(idXeacConstantesModified){
            if( idXeacConstantesNull ){
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else{
               ps.setLong(iIndex,idXeacConstantes);
            }
            iIndex++;
         }
         if(idXeacMeasuresModified){
            if( idXeacMeasuresNull ){
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else{
               ps.setLong(iIndex,idXeacMeasures);
            }
            iIndex++;
         }
         if(ordenModified){
            if( ordenNull ){
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else{
               ps.setLong(iIndex,orden);
            }
            iIndex++;
         }
         if(createDateModified){
            if( createDateNull ){
               ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else{
               ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
         }
         if(updateDateModified){
            if( updateDateNull ){
               ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else{
               ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
         }
         if(updateProgramModified){
            if( updateProgramNull ){
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else{
               ps.setString(iIndex,updateProgram);
            }
            iIndex++;
         }
         if(updateUserModified){
            if( updateUserNull ){
               ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else{
               ps.setString(iIndex,updateUser);
            }
            iIndex++;
         }
         if(valorPorDefectoModified){
            if( valorPorDefectoNull ){
               ps.setNull(iIndex,java.sql.Types.DOUBLE);
            }
            else{
               ps.setDouble(iIndex,valorPorDefecto);
            }
            iIndex++;
         }
         if(validacionPorDefectoModified){
            if( validacionPorDefectoNull ){
               ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else{
               ps.setLong(iIndex,validacionPorDefecto);
            }
            iIndex++;
         }
         ps.setLong(iIndex,1);
         setOptimistLock(1);
         ps.executeUpdate() ;
      }
      finally {
         if ( ps != null ){
            ps.close() ;
         }
      }
      resetModifiedFlags();
      return true;
   }

   /**
   insert the object in the database with a insert update for All properties.
   */
   public boolean insertAll(Connection _connection) throws SQLException
   {
      PreparedStatement ps = null ;
      int iIndex = 1 ;
      try {
         ps = _connection.prepareStatement( SQL_INSERT_ALL) ;
         if( idXeacConstantesNull ){
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         }
         else{
            ps.setLong(iIndex,idXeacConstantes);
         }
         iIndex++;
         if( idXeacMeasuresNull ){
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         }
         else{
            ps.setLong(iIndex,idXeacMeasures);
         }
         iIndex++;
         if( ordenNull ){
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         }
         else{
            ps.setLong(iIndex,orden);
         }
         iIndex++;
         if( createDateNull ){
            ps.setNull(iIndex,java.sql.Types.DATE);
         }
         else{
            ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
         }
         iIndex++;
         if( updateDateNull ){
            ps.setNull(iIndex,java.sql.Types.DATE);
         }
         else{
            ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
         }
         iIndex++;
         if( updateProgramNull ){
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
         }
         else{
            ps.setString(iIndex,updateProgram);
         }
         iIndex++;
         if( updateUserNull ){
            ps.setNull(iIndex,java.sql.Types.VARCHAR);
         }
         else{
            ps.setString(iIndex,updateUser);
         }
         iIndex++;
         if( valorPorDefectoNull ){
            ps.setNull(iIndex,java.sql.Types.DOUBLE);
         }
         else{
            ps.setDouble(iIndex,valorPorDefecto);
         }
         iIndex++;
         if( validacionPorDefectoNull ){
            ps.setNull(iIndex,java.sql.Types.NUMERIC);
         }
         else{
            ps.setLong(iIndex,validacionPorDefecto);
         }
         iIndex++;
         ps.setLong(iIndex,1);
         setOptimistLock(1);
         ps.executeUpdate() ;
      }
      finally {
         if ( ps != null ){
            ps.close() ;
         }
      }
      resetModifiedFlags();
      return true;
   }

   /**
   update the object in the database with a update statement for only changed properties.
   */
   public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
   {
      StringBuffer strSet= new StringBuffer(188);
      char cFirstTime =' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock=1;
      if(idXeacConstantesModified){
         strSet.append(cFirstTime);
         strSet.append("ID_XEAC_CONSTANTES");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(idXeacMeasuresModified){
         strSet.append(cFirstTime);
         strSet.append("ID_XEAC_MEASURES");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(ordenModified){
         strSet.append(cFirstTime);
         strSet.append("ORDEN");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(createDateModified){
         strSet.append(cFirstTime);
         strSet.append("CREATE_DATE");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(updateDateModified){
         strSet.append(cFirstTime);
         strSet.append("UPDATE_DATE");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(updateProgramModified){
         strSet.append(cFirstTime);
         strSet.append("UPDATE_PROGRAM");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(updateUserModified){
         strSet.append(cFirstTime);
         strSet.append("UPDATE_USER");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(valorPorDefectoModified){
         strSet.append(cFirstTime);
         strSet.append("VALOR_POR_DEFECTO");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if(validacionPorDefectoModified){
         strSet.append(cFirstTime);
         strSet.append("VALIDACION_POR_DEFECTO");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      if( hasColumnToUpdate ){
         StringBuffer strSentence=new StringBuffer(81+strSet.length());
         strSentence.append("UPDATE CENMAM_XEAC_CONSTANTES SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_XEAC_CONSTANTES=? AND OPTIMIST_LOCK=?");
         PreparedStatement psUpdate = null;
         int iIndex=1;
         try{
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if(idXeacConstantesModified){
               if( idXeacConstantesNull ){
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               }
               else{
                  psUpdate.setLong(iIndex,idXeacConstantes);
               }
               iIndex++;
            }
            if(idXeacMeasuresModified){
               if( idXeacMeasuresNull ){
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               }
               else{
                  psUpdate.setLong(iIndex,idXeacMeasures);
               }
               iIndex++;
            }
            if(ordenModified){
               if( ordenNull ){
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               }
               else{
                  psUpdate.setLong(iIndex,orden);
               }
               iIndex++;
            }
            if(createDateModified){
               if( createDateNull ){
                  psUpdate.setNull(iIndex,java.sql.Types.DATE);
               }
               else{
                  psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
               }
               iIndex++;
            }
            if(updateDateModified){
               if( updateDateNull ){
                  psUpdate.setNull(iIndex,java.sql.Types.DATE);
               }
               else{
                  psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
               }
               iIndex++;
            }
            if(updateProgramModified){
               if( updateProgramNull ){
                  psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
               }
               else{
                  psUpdate.setString(iIndex,updateProgram);
               }
               iIndex++;
            }
            if(updateUserModified){
               if( updateUserNull ){
                  psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
               }
               else{
                  psUpdate.setString(iIndex,updateUser);
               }
               iIndex++;
            }
            if(valorPorDefectoModified){
               if( valorPorDefectoNull ){
                  psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
               }
               else{
                  psUpdate.setDouble(iIndex,valorPorDefecto);
               }
               iIndex++;
            }
            if(validacionPorDefectoModified){
               if( validacionPorDefectoNull ){
                  psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
               }
               else{
                  psUpdate.setLong(iIndex,validacionPorDefecto);
               }
               iIndex++;
            }
            if( optimistLock<99 ){
               lNextOptimistLock=optimistLock+1;
            }
            else{
               lNextOptimistLock=1;
            }
            psUpdate.setLong(iIndex,lNextOptimistLock); iIndex++;

            psUpdate.setLong(iIndex, idXeacConstantes); iIndex++;
            psUpdate.setLong(iIndex, optimistLock);
            if (psUpdate.executeUpdate() == 0) {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XEAC_CONSTANTES");
            }
         }
         finally {
            if ( psUpdate != null ){
               psUpdate.close() ;
            }
         }
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return true;
   }

   /**
   delete the object of the database.
   */
   public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
   {
      PreparedStatement ps = null ;
      int iIndex = 1 ;
      try {
         ps = _connection.prepareStatement(SQL_DELETE) ;
         ps.setLong(iIndex,idXeacConstantes); iIndex++;
         ps.setLong(iIndex, optimistLock);
         if (ps.executeUpdate() == 0) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XEAC_CONSTANTES");
         }
      }
      finally {
         if ( ps != null ){
            ps.close() ;
         }
      }
      setModifiedFlags();
      return true;
   }

   /**
   read the object from the database.
   */
   public static CenmamXeacConstantes read(Connection _connection,long _idXeacConstantes) throws SQLException
   {
      CenmamXeacConstantes refCenmamXeacConstantes = new CenmamXeacConstantes();
      PreparedStatement ps = null ;
      ResultSet rs = null ;
      int iIndex = 1 ;
      ps = _connection.prepareStatement( SQL_READ) ;
      ps.setLong(iIndex, _idXeacConstantes); iIndex++;

      rs = ps.executeQuery() ;
      if ( rs.next() ) {
         refCenmamXeacConstantes.loadResultSet(rs);
      }
      else {
         refCenmamXeacConstantes = null ;
      }
      ps.close() ;
      return refCenmamXeacConstantes;
   }
   /**
   Load the object from the given ResultSet.
   @param  _rs ResultSet to get data.
   @exception SQLException
   */
   public void loadResultSet(ResultSet _rs) throws SQLException
   {
      idXeacConstantes=_rs.getLong("ID_XEAC_CONSTANTES");
       idXeacConstantesNull=_rs.wasNull();
      idXeacMeasures=_rs.getLong("ID_XEAC_MEASURES");
       idXeacMeasuresNull=_rs.wasNull();
      orden=_rs.getLong("ORDEN");
       ordenNull=_rs.wasNull();

      if(_rs.getDate("CREATE_DATE")!=null){
         createDate= new Date(_rs.getDate("CREATE_DATE").getTime());
      }
      else{
         createDate=null;
      }
      createDateNull=_rs.wasNull();

      if(_rs.getDate("UPDATE_DATE")!=null){
         updateDate= new Date(_rs.getDate("UPDATE_DATE").getTime());
      }
      else{
         updateDate=null;
      }
      updateDateNull=_rs.wasNull();
      updateProgram=_rs.getString("UPDATE_PROGRAM");
       updateProgramNull=_rs.wasNull();

      updateUser=_rs.getString("UPDATE_USER");
       updateUserNull=_rs.wasNull();

      optimistLock=_rs.getLong("OPTIMIST_LOCK");
       optimistLockNull=_rs.wasNull();
      valorPorDefecto=_rs.getDouble("VALOR_POR_DEFECTO");
       valorPorDefectoNull=_rs.wasNull();
      validacionPorDefecto=_rs.getLong("VALIDACION_POR_DEFECTO");
       validacionPorDefectoNull=_rs.wasNull();

      resetModifiedFlags();
   }

   /**
   Execute a query with a dynamic where and a dynamic order by and returns a
   Vector with the objects of the table.
   @param  _connection JDBC connection
   @param  _where where sql statement, if null no where statement will be added (Example: part1 = x AND part2 = x...).
   @param  _sort order by sql statement, if null no order by statement will be added (Example: part1 desc,part2 asc).
   @exception SQLException
   */
   public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
   {
      String query="SELECT * FROM CENMAM_XEAC_CONSTANTES ";
      if( _where!=null && _where.trim().length()>0 ){
         query+="WHERE "+_where+" ";
      }
      if( _sort!=null && _sort.trim().length()>0 ){
         query+=" ORDER BY "+_sort+" ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenmamXeacConstanteses = new Vector();

      while( ls_rs.next() ){
         CenmamXeacConstantes myCenmamXeacConstantes = new CenmamXeacConstantes();
         myCenmamXeacConstantes.loadResultSet(ls_rs);//Carga los datos de la BD en el objeto
         myCenmamXeacConstanteses.addElement(myCenmamXeacConstantes);
      }
      ls_rs.close();
      myStatement.close();
      return myCenmamXeacConstanteses;
   }
   /**
   Execute a query with a dynamic where and a dynamic order by and returns an Iterator over the
   objects of the table.
   @param  _connection JDBC connection
   @param  _where where sql statement, if null no where statement will be added (Example: part1 = x AND part2 = x...).
   @param  _sort order by sql statement, if null no order by statement will be added (Example: part1 desc,part2 asc).
   @exception SQLException
   */
   public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
   {
      String query="SELECT * FROM CENMAM_XEAC_CONSTANTES ";
      if( _where!=null && _where.trim().length()>0 ){
         query+="WHERE "+_where+" ";
      }
      if( _sort!=null && _sort.trim().length()>0 ){
         query+=" ORDER BY "+_sort+" ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenmamXeacConstanteses = new SQLIterator(ls_rs);
      return itCenmamXeacConstanteses;
   }
    /**
    Este método cuenta los registros que coinciden con _where.
    */
   public static long countByCriteria(Connection _connection, String _where)throws SQLException
   {
      String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_XEAC_CONSTANTES ";
      if( _where!=null && _where.trim().length()>0 ){
         query+="WHERE "+_where+" ";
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
   Este método resumen los valores que coinciden con _where, a través del valor de la columna _columnName.
   */
   private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
      String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_XEAC_CONSTANTES ";
      if( _where!=null && _where.trim().length()>0 ){
         query+="WHERE "+_where+" ";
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
   Este método calcula a partir de una función sobre un campo (MAX,MIN).
   */
   private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
      String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_XEAC_CONSTANTES ";
      if( _where!=null && _where.trim().length()>0 ){
         query+="WHERE "+_where+" ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if( ls_rs.next() ){
         obj_result = ls_rs.getObject("CALCULATION");
         //Conversiones Oracle
         if( obj_result instanceof BigDecimal ){
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
         }
         else if( obj_result instanceof Timestamp ){
            obj_result = new Date(((Timestamp)obj_result).getTime());
         }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
   Este método calcula el máximo de la columna _columnName entre los registros que coinciden con _where.
   */
   public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
      return functionByCriteria(_connection,_where,_columnName,"MAX");
   }

   /**
   Este método calcula el mínimo de la columna _columnName entre los registros que coinciden con _where.
   */
   public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
      return functionByCriteria(_connection,_where,_columnName,"MIN");
   }

    public void newId(Connection _connection) throws SQLException{
      ResultSet rs = null ;
      Statement st = null ;
      try{
         st = _connection.createStatement() ;
         rs = st.executeQuery ("SELECT CENMAM_SEQ_XEAC_CONSTANTES.NEXTVAL FROM DUAL");
         if( rs.next() ){
            setIdXeacConstantes(rs.getLong(1));
         }
         rs.close();
     }
     finally{
         if ( st != null ){
               st.close() ;
         }
     }
    }

   /**
    *regenerate new sequential ID asking to the corresponding sequence.
    *@throws SQLException
   */
    public void newId() throws SQLException{

    Pool refPool = Pool.getInstance() ;
    Connection conn = null ;
    try{
	  conn = refPool.getConnection() ;
         newId(conn);
     }
     finally{
	  if ( conn != null){
           refPool.freeConnection(conn) ;
      	}
     }
    }

   /**
   *class that implements the ISQLIterator interface.
   */
   protected static class SQLIterator implements ISQLIterator{
      ResultSet rs;
      boolean ne;
      public SQLIterator(ResultSet _rs)throws SQLException {
         rs=_rs;
         ne=rs.next();
      }
      public boolean hasNext() throws SQLException{
         return ne;
      }
      public Object next() throws SQLException {
         if( hasNext() ){
            CenmamXeacConstantes myCenmamXeacConstantes = new CenmamXeacConstantes();
            myCenmamXeacConstantes.loadResultSet(rs);
            ne = rs.next();
            return myCenmamXeacConstantes;
         }else{
            throw new NoSuchElementException();
         }
      }
      public void close() throws SQLException{
         rs.getStatement().close();
         rs.close();
      }
   }

}

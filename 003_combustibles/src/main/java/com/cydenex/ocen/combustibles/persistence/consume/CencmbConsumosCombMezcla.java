package com.cydenex.ocen.combustibles.persistence.consume;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

public class CencmbConsumosCombMezcla
{
    private static final String SQL_INSERT_ALL="INSERT INTO CENCMB_CONSUMOS_COMB_MEZCLA(N_CONSUMOS_COMB_MEZCLA,N_USUARIO,FEC_HOR_ACT,N_CONSUMOS,COD_CONSUMO,CANTIDAD,COD_ELEM_ALMAC,IND_PRINCIPAL,COD_TIPO_CALIDAD,COD_TIPO_MUESTRA,COD_TIPO_ANALISIS,COD_LUGAR_MUESTREO,CRITERIO_CALIDAD,CALIDAD_DEFECTO,ELEMENTO_CALIDAD,CANTIDAD_ARRANQUE,SUBELEMENTO,CANTIDAD_FACTURABLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE="DELETE FROM CENCMB_CONSUMOS_COMB_MEZCLA WHERE N_CONSUMOS_COMB_MEZCLA=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ="SELECT * FROM CENCMB_CONSUMOS_COMB_MEZCLA WHERE N_CONSUMOS_COMB_MEZCLA=?";

    private long nConsumosCombMezcla;
    private boolean nConsumosCombMezclaNull=true;
    private boolean nConsumosCombMezclaModified=false;
    private long nUsuario;
    private boolean nUsuarioNull=true;
    private boolean nUsuarioModified=false;
    private Date fecHorAct;
    private boolean fecHorActNull=true;
    private boolean fecHorActModified=false;
    private long optimistLock;
    private boolean optimistLockNull=true;
    private boolean optimistLockModified=false;
    private long nConsumos;
    private boolean nConsumosNull=true;
    private boolean nConsumosModified=false;
    private String codConsumo;
    private boolean codConsumoNull=true;
    private boolean codConsumoModified=false;
    private double cantidad;
    private boolean cantidadNull=true;
    private boolean cantidadModified=false;
    private String codElemAlmac;
    private boolean codElemAlmacNull=true;
    private boolean codElemAlmacModified=false;
    private boolean indPrincipal;
    private boolean indPrincipalNull=true;
    private boolean indPrincipalModified=false;
    private String codTipoCalidad;
    private boolean codTipoCalidadNull=true;
    private boolean codTipoCalidadModified=false;
    private String codTipoMuestra;
    private boolean codTipoMuestraNull=true;
    private boolean codTipoMuestraModified=false;
    private String codTipoAnalisis;
    private boolean codTipoAnalisisNull=true;
    private boolean codTipoAnalisisModified=false;
    private String codLugarMuestreo;
    private boolean codLugarMuestreoNull=true;
    private boolean codLugarMuestreoModified=false;
    private String criterioCalidad;
    private boolean criterioCalidadNull=true;
    private boolean criterioCalidadModified=false;
    private String calidadDefecto;
    private boolean calidadDefectoNull=true;
    private boolean calidadDefectoModified=false;
    private String elementoCalidad;
    private boolean elementoCalidadNull=true;
    private boolean elementoCalidadModified=false;
    private double cantidadArranque;
    private boolean cantidadArranqueNull=true;
    private boolean cantidadArranqueModified=false;
    private long subelemento;
    private boolean subelementoNull=true;
    private boolean subelementoModified=false;
    private double cantidadFacturable;
    private boolean cantidadFacturableNull=true;
    private boolean cantidadFacturableModified=false;


   /**
    * Returns the nConsumosCombMezcla
    * @return The nConsumosCombMezcla value
    */
    public long getNConsumosCombMezcla(){
      return nConsumosCombMezcla;
    }


   /**
    * Sets the nConsumosCombMezcla
    * @param _nConsumosCombMezcla The nConsumosCombMezcla value to set
    */
    public void setNConsumosCombMezcla(long _nConsumosCombMezcla){
      nConsumosCombMezcla=_nConsumosCombMezcla;
      nConsumosCombMezclaModified = true;
      nConsumosCombMezclaNull = false;
     }

   /**
    * Set the nConsumosCombMezcla to null value
    */
    public void setNullNConsumosCombMezcla(){
      nConsumosCombMezcla=0;
      nConsumosCombMezclaModified = true;
      nConsumosCombMezclaNull = true;
     }

   /**
    * Sums the field N_CONSUMOS_COMB_MEZCLA
    * @param _connection The connection to the database
    * @param _where The where clause
    * @return The sum of the field N_CONSUMOS_COMB_MEZCLA
    */
    public static double sumNConsumosCombMezcla(java.sql.Connection _connection, String _where) throws SQLException{
      return CencmbConsumosCombMezcla.sumByCriteria(_connection,_where,"N_CONSUMOS_COMB_MEZCLA");
    }

   /**
    * Checks for a null value
    * @return true if the field N_CONSUMOS_COMB_MEZCLA is null; otherwise; return false
    */
    public boolean isNullNConsumosCombMezcla(){
    return nConsumosCombMezclaNull;
    }


   /**
    * Returns the nUsuario
    * @return The nUsuario value
    */
    public long getNUsuario(){
      return nUsuario;
    }


   /**
    * Sets the nUsuario
    * @param _nUsuario The nUsuario value to set
    */
    public void setNUsuario(long _nUsuario){
      nUsuario=_nUsuario;
      nUsuarioModified = true;
      nUsuarioNull = false;
     }

   /**
    * Set the nUsuario to null value
    */
    public void setNullNUsuario(){
      nUsuario=0;
      nUsuarioModified = true;
      nUsuarioNull = true;
     }

   /**
    * Sums the field N_USUARIO
    * @param _connection The connection to the database
    * @param _where The where clause
    * @return The sum of the field N_USUARIO
    */
    public static double sumNUsuario(java.sql.Connection _connection, String _where) throws SQLException{
      return CencmbConsumosCombMezcla.sumByCriteria(_connection,_where,"N_USUARIO");
    }

   /**
    * Checks for a null value
    * @return true if the field N_USUARIO is null; otherwise; return false
    */
    public boolean isNullNUsuario(){
    return nUsuarioNull;
    }


   /**
    * Returns the fecHorAct
    * @return The fecHorAct value
    */
    public Date getFecHorAct(){
      return fecHorAct;
    }


   /**
    * Sets the fecHorAct
    * @param _fecHorAct The fecHorAct value to set
    */
    public void setFecHorAct(Date _fecHorAct){
      fecHorAct=_fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct==null);
     }


   /**
    * Sets the fecHorAct
    * @param _fecHorAct The fecHorAct value to set
    */
    public void setFecHorActExtended(Date _fecHorAct){
      fecHorAct=_fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct==null);
     }

   /**
    * Set the fecHorAct to null value
    */
    public void setNullFecHorAct(){
      fecHorAct=null;
      fecHorActModified = true;
      fecHorActNull = true;
     }

   /**
    * Checks for a null value
    * @return true if the field FEC_HOR_ACT is null; otherwise; return false
    */
    public boolean isNullFecHorAct(){
    return fecHorActNull;
    }


   /**
    * Returns the optimistLock
    * @return The optimistLock value
    */
    public long getOptimistLock(){
      return optimistLock;
    }


   /**
    * Sets the optimistLock
    * @param _optimistLock The optimistLock value to set
    */
    public void setOptimistLock(long _optimistLock){
      optimistLock=_optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
     }

   /**
    * Set the optimistLock to null value
    */
    public void setNullOptimistLock(){
      optimistLock=0;
      optimistLockModified = true;
      optimistLockNull = true;
     }

   /**
    * Sums the field OPTIMIST_LOCK
    * @param _connection The connection to the database
    * @param _where The where clause
    * @return The sum of the field OPTIMIST_LOCK
    */
    public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException{
      return CencmbConsumosCombMezcla.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }

   /**
    * Checks for a null value
    * @return true if the field OPTIMIST_LOCK is null; otherwise; return false
    */
    public boolean isNullOptimistLock(){
    return optimistLockNull;
    }


   /**
    * Returns the nConsumos
    * @return The nConsumos value
    */
    public long getNConsumos(){
      return nConsumos;
    }


   /**
    * Sets the nConsumos
    * @param _nConsumos The nConsumos value to set
    */
    public void setNConsumos(long _nConsumos){
      nConsumos=_nConsumos;
      nConsumosModified = true;
      nConsumosNull = false;
     }

   /**
    * Set the nConsumos to null value
    */
    public void setNullNConsumos(){
      nConsumos=0;
      nConsumosModified = true;
      nConsumosNull = true;
     }

   /**
    * Sums the field N_CONSUMOS
    * @param _connection The connection to the database
    * @param _where The where clause
    * @return The sum of the field N_CONSUMOS
    */
    public static double sumNConsumos(java.sql.Connection _connection, String _where) throws SQLException{
      return CencmbConsumosCombMezcla.sumByCriteria(_connection,_where,"N_CONSUMOS");
    }

   /**
    * Checks for a null value
    * @return true if the field N_CONSUMOS is null; otherwise; return false
    */
    public boolean isNullNConsumos(){
    return nConsumosNull;
    }


   /**
    * Returns the codConsumo
    * @return The codConsumo value
    */
    public String getCodConsumo(){
      if (codConsumo == null) return "";
      if (codConsumo.equals("null")) return "";
      return codConsumo;
    }


   /**
    * Sets the codConsumo
    * @param _codConsumo The codConsumo value to set
    */
    public void setCodConsumo(String _codConsumo){
      codConsumo=_codConsumo;
      codConsumoModified = true;
      codConsumoNull = (codConsumo==null);
     }

   /**
    * Set the codConsumo to null value
    */
    public void setNullCodConsumo(){
      codConsumo=null;
      codConsumoModified = true;
      codConsumoNull = true;
     }

   /**
    * Checks for a null value
    * @return true if the field COD_CONSUMO is null; otherwise; return false
    */
    public boolean isNullCodConsumo(){
    return codConsumoNull;
    }


   /**
    * Returns the cantidad
    * @return The cantidad value
    */
    public double getCantidad(){
      return cantidad;
    }


   /**
    * Sets the cantidad
    * @param _cantidad The cantidad value to set
    */
    public void setCantidad(double _cantidad){
      cantidad=_cantidad;
      cantidadModified = true;
      cantidadNull = false;
     }

   /**
    * Set the cantidad to null value
    */
    public void setNullCantidad(){
      cantidad=0;
      cantidadModified = true;
      cantidadNull = true;
     }

   /**
    * Sums the field CANTIDAD
    * @param _connection The connection to the database
    * @param _where The where clause
    * @return The sum of the field CANTIDAD
    */
    public static double sumCantidad(java.sql.Connection _connection, String _where) throws SQLException{
      return CencmbConsumosCombMezcla.sumByCriteria(_connection,_where,"CANTIDAD");
    }

   /**
    * Checks for a null value
    * @return true if the field CANTIDAD is null; otherwise; return false
    */
    public boolean isNullCantidad(){
    return cantidadNull;
    }


   /**
    * Returns the codElemAlmac
    * @return The codElemAlmac value
    */
    public String getCodElemAlmac(){
      if (codElemAlmac == null) return "";
      if (codElemAlmac.equals("null")) return "";
      return codElemAlmac;
    }


   /**
    * Sets the codElemAlmac
    * @param _codElemAlmac The codElemAlmac value to set
    */
    public void setCodElemAlmac(String _codElemAlmac){
      codElemAlmac=_codElemAlmac;
      codElemAlmacModified = true;
      codElemAlmacNull = (codElemAlmac==null);
     }

   /**
    * Set the codElemAlmac to null value
    */
    public void setNullCodElemAlmac(){
      codElemAlmac=null;
      codElemAlmacModified = true;
      codElemAlmacNull = true;
     }

   /**
    * Checks for a null value
    * @return true if the field COD_ELEM_ALMAC is null; otherwise; return false
    */
    public boolean isNullCodElemAlmac(){
    return codElemAlmacNull;
    }


   /**
    * Returns the indPrincipal
    * @return The indPrincipal value
    */
    public boolean getIndPrincipal(){
      return indPrincipal;
    }


   /**
    * Sets the indPrincipal
    * @param _indPrincipal The indPrincipal value to set
    */
    public void setIndPrincipal(boolean _indPrincipal){
      indPrincipal=_indPrincipal;
      indPrincipalModified = true;
      indPrincipalNull = false;
     }

   /**
    * Set the indPrincipal to null value
    */
    public void setNullIndPrincipal(){
      indPrincipal=false;
      indPrincipalModified = true;
      indPrincipalNull = true;
     }

   /**
    * Sums the field IND_PRINCIPAL
    * @param _connection The connection to the database
    * @param _where The where clause
    * @return The sum of the field IND_PRINCIPAL
    */
    public static double sumIndPrincipal(java.sql.Connection _connection, String _where) throws SQLException{
      return CencmbConsumosCombMezcla.sumByCriteria(_connection,_where,"IND_PRINCIPAL");
    }

   /**
    * Checks for a null value
    * @return true if the field IND_PRINCIPAL is null; otherwise; return false
    */
    public boolean isNullIndPrincipal(){
    return indPrincipalNull;
    }


   /**
    * Returns the codTipoCalidad
    * @return The codTipoCalidad value
    */
    public String getCodTipoCalidad(){
      if (codTipoCalidad == null) return "";
      if (codTipoCalidad.equals("null")) return "";
      return codTipoCalidad;
    }


   /**
    * Sets the codTipoCalidad
    * @param _codTipoCalidad The codTipoCalidad value to set
    */
    public void setCodTipoCalidad(String _codTipoCalidad){
      codTipoCalidad=_codTipoCalidad;
      codTipoCalidadModified = true;
      codTipoCalidadNull = (codTipoCalidad==null);
     }

   /**
    * Set the codTipoCalidad to null value
    */
    public void setNullCodTipoCalidad(){
      codTipoCalidad=null;
      codTipoCalidadModified = true;
      codTipoCalidadNull = true;
     }

   /**
    * Checks for a null value
    * @return true if the field COD_TIPO_CALIDAD is null; otherwise; return false
    */
    public boolean isNullCodTipoCalidad(){
    return codTipoCalidadNull;
    }


   /**
    * Returns the codTipoMuestra
    * @return The codTipoMuestra value
    */
    public String getCodTipoMuestra(){
      if (codTipoMuestra == null) return "";
      if (codTipoMuestra.equals("null")) return "";
      return codTipoMuestra;
    }


   /**
    * Sets the codTipoMuestra
    * @param _codTipoMuestra The codTipoMuestra value to set
    */
    public void setCodTipoMuestra(String _codTipoMuestra){
      codTipoMuestra=_codTipoMuestra;
      codTipoMuestraModified = true;
      codTipoMuestraNull = (codTipoMuestra==null);
     }

   /**
    * Set the codTipoMuestra to null value
    */
    public void setNullCodTipoMuestra(){
      codTipoMuestra=null;
      codTipoMuestraModified = true;
      codTipoMuestraNull = true;
     }

   /**
    * Checks for a null value
    * @return true if the field COD_TIPO_MUESTRA is null; otherwise; return false
    */
    public boolean isNullCodTipoMuestra(){
    return codTipoMuestraNull;
    }


   /**
    * Returns the codTipoAnalisis
    * @return The codTipoAnalisis value
    */
    public String getCodTipoAnalisis(){
      if (codTipoAnalisis == null) return "";
      if (codTipoAnalisis.equals("null")) return "";
      return codTipoAnalisis;
    }


   /**
    * Sets the codTipoAnalisis
    * @param _codTipoAnalisis The codTipoAnalisis value to set
    */
    public void setCodTipoAnalisis(String _codTipoAnalisis){
      codTipoAnalisis=_codTipoAnalisis;
      codTipoAnalisisModified = true;
      codTipoAnalisisNull = (codTipoAnalisis==null);
     }

   /**
    * Set the codTipoAnalisis to null value
    */
    public void setNullCodTipoAnalisis(){
      codTipoAnalisis=null;
      codTipoAnalisisModified = true;
      codTipoAnalisisNull = true;
     }

   /**
    * Checks for a null value
    * @return true if the field COD_TIPO_ANALISIS is null; otherwise; return false
    */
    public boolean isNullCodTipoAnalisis(){
    return codTipoAnalisisNull;
    }


   /**
    * Returns the codLugarMuestreo
    * @return The codLugarMuestreo value
    */
    public String getCodLugarMuestreo(){
      if (codLugarMuestreo == null) return "";
      if (codLugarMuestreo.equals("null")) return "";
      return codLugarMuestreo;
    }


   /**
    * Sets the codLugarMuestreo
    * @param _codLugarMuestreo The codLugarMuestreo value to set
    */
    public void setCodLugarMuestreo(String _codLugarMuestreo){
      codLugarMuestreo=_codLugarMuestreo;
      codLugarMuestreoModified = true;
      codLugarMuestreoNull = (codLugarMuestreo==null);
     }

   /**
    * Set the codLugarMuestreo to null value
    */
    public void setNullCodLugarMuestreo(){
      codLugarMuestreo=null;
      codLugarMuestreoModified = true;
      codLugarMuestreoNull = true;
     }

   /**
    * Checks for a null value
    * @return true if the field COD_LUGAR_MUESTREO is null; otherwise; return false
    */
    public boolean isNullCodLugarMuestreo(){
    return codLugarMuestreoNull;
    }


   /**
    * Returns the criterioCalidad
    * @return The criterioCalidad value
    */
    public String getCriterioCalidad(){
      if (criterioCalidad == null) return "";
      if (criterioCalidad.equals("null")) return "";
      return criterioCalidad;
    }


   /**
    * Sets the criterioCalidad
    * @param _criterioCalidad The criterioCalidad value to set
    */
    public void setCriterioCalidad(String _criterioCalidad){
      criterioCalidad=_criterioCalidad;
      criterioCalidadModified = true;
      criterioCalidadNull = (criterioCalidad==null);
     }

   /**
    * Set the criterioCalidad to null value
    */
    public void setNullCriterioCalidad(){
      criterioCalidad=null;
      criterioCalidadModified = true;
      criterioCalidadNull = true;
     }

   /**
    * Checks for a null value
    * @return true if the field CRITERIO_CALIDAD is null; otherwise; return false
    */
    public boolean isNullCriterioCalidad(){
    return criterioCalidadNull;
    }


   /**
    * Returns the calidadDefecto
    * @return The calidadDefecto value
    */
    public String getCalidadDefecto(){
      if (calidadDefecto == null) return "";
      if (calidadDefecto.equals("null")) return "";
      return calidadDefecto;
    }


   /**
    * Sets the calidadDefecto
    * @param _calidadDefecto The calidadDefecto value to set
    */
    public void setCalidadDefecto(String _calidadDefecto){
      calidadDefecto=_calidadDefecto;
      calidadDefectoModified = true;
      calidadDefectoNull = (calidadDefecto==null);
     }

   /**
    * Set the calidadDefecto to null value
    */
    public void setNullCalidadDefecto(){
      calidadDefecto=null;
      calidadDefectoModified = true;
      calidadDefectoNull = true;
     }

   /**
    * Checks for a null value
    * @return true if the field CALIDAD_DEFECTO is null; otherwise; return false
    */
    public boolean isNullCalidadDefecto(){
    return calidadDefectoNull;
    }


   /**
    * Returns the elementoCalidad
    * @return The elementoCalidad value
    */
    public String getElementoCalidad(){
      if (elementoCalidad == null) return "";
      if (elementoCalidad.equals("null")) return "";
      return elementoCalidad;
    }


   /**
    * Sets the elementoCalidad
    * @param _elementoCalidad The elementoCalidad value to set
    */
    public void setElementoCalidad(String _elementoCalidad){
      elementoCalidad=_elementoCalidad;
      elementoCalidadModified = true;
      elementoCalidadNull = (elementoCalidad==null);
     }

   /**
    * Set the elementoCalidad to null value
    */
    public void setNullElementoCalidad(){
      elementoCalidad=null;
      elementoCalidadModified = true;
      elementoCalidadNull = true;
     }

   /**
    * Checks for a null value
    * @return true if the field ELEMENTO_CALIDAD is null; otherwise; return false
    */
    public boolean isNullElementoCalidad(){
    return elementoCalidadNull;
    }


   /**
    * Returns the cantidadArranque
    * @return The cantidadArranque value
    */
    public double getCantidadArranque(){
      return cantidadArranque;
    }


   /**
    * Sets the cantidadArranque
    * @param _cantidadArranque The cantidadArranque value to set
    */
    public void setCantidadArranque(double _cantidadArranque){
      cantidadArranque=_cantidadArranque;
      cantidadArranqueModified = true;
      cantidadArranqueNull = false;
     }

   /**
    * Set the cantidadArranque to null value
    */
    public void setNullCantidadArranque(){
      cantidadArranque=0;
      cantidadArranqueModified = true;
      cantidadArranqueNull = true;
     }

   /**
    * Sums the field CANTIDAD_ARRANQUE
    * @param _connection The connection to the database
    * @param _where The where clause
    * @return The sum of the field CANTIDAD_ARRANQUE
    */
    public static double sumCantidadArranque(java.sql.Connection _connection, String _where) throws SQLException{
      return CencmbConsumosCombMezcla.sumByCriteria(_connection,_where,"CANTIDAD_ARRANQUE");
    }

   /**
    * Checks for a null value
    * @return true if the field CANTIDAD_ARRANQUE is null; otherwise; return false
    */
    public boolean isNullCantidadArranque(){
    return cantidadArranqueNull;
    }


   /**
    * Returns the subelemento
    * @return The subelemento value
    */
    public long getSubelemento(){
      return subelemento;
    }


   /**
    * Sets the subelemento
    * @param _subelemento The subelemento value to set
    */
    public void setSubelemento(long _subelemento){
      subelemento=_subelemento;
      subelementoModified = true;
      subelementoNull = false;
     }

   /**
    * Set the subelemento to null value
    */
    public void setNullSubelemento(){
      subelemento=0;
      subelementoModified = true;
      subelementoNull = true;
     }

   /**
    * Sums the field SUBELEMENTO
    * @param _connection The connection to the database
    * @param _where The where clause
    * @return The sum of the field SUBELEMENTO
    */
    public static double sumSubelemento(java.sql.Connection _connection, String _where) throws SQLException{
      return CencmbConsumosCombMezcla.sumByCriteria(_connection,_where,"SUBELEMENTO");
    }

   /**
    * Checks for a null value
    * @return true if the field SUBELEMENTO is null; otherwise; return false
    */
    public boolean isNullSubelemento(){
    return subelementoNull;
    }


   /**
    * Returns the cantidadFacturable
    * @return The cantidadFacturable value
    */
    public double getCantidadFacturable(){
      return cantidadFacturable;
    }


   /**
    * Sets the cantidadFacturable
    * @param _cantidadFacturable The cantidadFacturable value to set
    */
    public void setCantidadFacturable(double _cantidadFacturable){
      cantidadFacturable=_cantidadFacturable;
      cantidadFacturableModified = true;
      cantidadFacturableNull = false;
     }

   /**
    * Set the cantidadFacturable to null value
    */
    public void setNullCantidadFacturable(){
      cantidadFacturable=0;
      cantidadFacturableModified = true;
      cantidadFacturableNull = true;
     }

   /**
    * Sums the field CANTIDAD_FACTURABLE
    * @param _connection The connection to the database
    * @param _where The where clause
    * @return The sum of the field CANTIDAD_FACTURABLE
    */
    public static double sumCantidadFacturable(java.sql.Connection _connection, String _where) throws SQLException{
      return CencmbConsumosCombMezcla.sumByCriteria(_connection,_where,"CANTIDAD_FACTURABLE");
    }

   /**
    * Checks for a null value
    * @return true if the field CANTIDAD_FACTURABLE is null; otherwise; return false
    */
    public boolean isNullCantidadFacturable(){
    return cantidadFacturableNull;
    }


   /**
    * Creates a new object with the data of this instance
    * @return A new instance with the data of this instance
    */
    public CencmbConsumosCombMezcla copy(){
		CencmbConsumosCombMezcla newObj= new CencmbConsumosCombMezcla();
		if (this.nConsumosCombMezclaNull) newObj.setNullNConsumosCombMezcla();
		else newObj.setNConsumosCombMezcla(this.getNConsumosCombMezcla());
		if (this.nUsuarioNull) newObj.setNullNUsuario();
		else newObj.setNUsuario(this.getNUsuario());
		if (this.fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(this.getFecHorAct());
		if (this.optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(this.getOptimistLock());
		if (this.nConsumosNull) newObj.setNullNConsumos();
		else newObj.setNConsumos(this.getNConsumos());
		if (this.codConsumoNull) newObj.setNullCodConsumo();
		else newObj.setCodConsumo(this.getCodConsumo());
		if (this.cantidadNull) newObj.setNullCantidad();
		else newObj.setCantidad(this.getCantidad());
		if (this.codElemAlmacNull) newObj.setNullCodElemAlmac();
		else newObj.setCodElemAlmac(this.getCodElemAlmac());
		if (this.indPrincipalNull) newObj.setNullIndPrincipal();
		else newObj.setIndPrincipal(this.getIndPrincipal());
		if (this.codTipoCalidadNull) newObj.setNullCodTipoCalidad();
		else newObj.setCodTipoCalidad(this.getCodTipoCalidad());
		if (this.codTipoMuestraNull) newObj.setNullCodTipoMuestra();
		else newObj.setCodTipoMuestra(this.getCodTipoMuestra());
		if (this.codTipoAnalisisNull) newObj.setNullCodTipoAnalisis();
		else newObj.setCodTipoAnalisis(this.getCodTipoAnalisis());
		if (this.codLugarMuestreoNull) newObj.setNullCodLugarMuestreo();
		else newObj.setCodLugarMuestreo(this.getCodLugarMuestreo());
		if (this.criterioCalidadNull) newObj.setNullCriterioCalidad();
		else newObj.setCriterioCalidad(this.getCriterioCalidad());
		if (this.calidadDefectoNull) newObj.setNullCalidadDefecto();
		else newObj.setCalidadDefecto(this.getCalidadDefecto());
		if (this.elementoCalidadNull) newObj.setNullElementoCalidad();
		else newObj.setElementoCalidad(this.getElementoCalidad());
		if (this.cantidadArranqueNull) newObj.setNullCantidadArranque();
		else newObj.setCantidadArranque(this.getCantidadArranque());
		if (this.subelementoNull) newObj.setNullSubelemento();
		else newObj.setSubelemento(this.getSubelemento());
		if (this.cantidadFacturableNull) newObj.setNullCantidadFacturable();
		else newObj.setCantidadFacturable(this.getCantidadFacturable());
		return newObj;
    }


   /**
    * Reset the "modified" flags
    */
    protected void resetModifiedFlags(){
      nConsumosCombMezclaModified=false;
      nUsuarioModified=false;
      fecHorActModified=false;
      optimistLockModified=false;
      nConsumosModified=false;
      codConsumoModified=false;
      cantidadModified=false;
      codElemAlmacModified=false;
      indPrincipalModified=false;
      codTipoCalidadModified=false;
      codTipoMuestraModified=false;
      codTipoAnalisisModified=false;
      codLugarMuestreoModified=false;
      criterioCalidadModified=false;
      calidadDefectoModified=false;
      elementoCalidadModified=false;
      cantidadArranqueModified=false;
      subelementoModified=false;
      cantidadFacturableModified=false;
    }


   /**
    * Sets the "modified" flags
    */
    protected void setModifiedFlags(){
      nConsumosCombMezclaModified=true;
      nUsuarioModified=true;
      fecHorActModified=true;
      optimistLockModified=true;
      nConsumosModified=true;
      codConsumoModified=true;
      cantidadModified=true;
      codElemAlmacModified=true;
      indPrincipalModified=true;
      codTipoCalidadModified=true;
      codTipoMuestraModified=true;
      codTipoAnalisisModified=true;
      codLugarMuestreoModified=true;
      criterioCalidadModified=true;
      calidadDefectoModified=true;
      elementoCalidadModified=true;
      cantidadArranqueModified=true;
      subelementoModified=true;
      cantidadFacturableModified=true;
    }


   /**
    * Insert datum in database
    * @param _connection The connection to the database
    * @return True if inserted; otherwise, false
    */
    public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException{
      StringBuffer strColumns=new StringBuffer(329);
      StringBuffer strValues=new StringBuffer(57);
      char cFirstTime=' ';
      /* Establecer la fecha de la actualizacion */
      if (!this.fecHorActModified) this.setFecHorAct(new Date(System.currentTimeMillis()));
      if (this.nConsumosCombMezclaModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("N_CONSUMOS_COMB_MEZCLA");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.nUsuarioModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("N_USUARIO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.fecHorActModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("FEC_HOR_ACT");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.nConsumosModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("N_CONSUMOS");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.codConsumoModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_CONSUMO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.cantidadModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("CANTIDAD");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.codElemAlmacModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_ELEM_ALMAC");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.indPrincipalModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("IND_PRINCIPAL");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.codTipoCalidadModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_TIPO_CALIDAD");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.codTipoMuestraModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_TIPO_MUESTRA");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.codTipoAnalisisModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_TIPO_ANALISIS");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.codLugarMuestreoModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("COD_LUGAR_MUESTREO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.criterioCalidadModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("CRITERIO_CALIDAD");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.calidadDefectoModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("CALIDAD_DEFECTO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.elementoCalidadModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("ELEMENTO_CALIDAD");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.cantidadArranqueModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("CANTIDAD_ARRANQUE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.subelementoModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("SUBELEMENTO");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      if (this.cantidadFacturableModified){
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("CANTIDAD_FACTURABLE");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
      }
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
      StringBuffer strSentence=new StringBuffer(51+strColumns.length()+strValues.length());
      strSentence.append("INSERT INTO CENCMB_CONSUMOS_COMB_MEZCLA(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      PreparedStatement ps=null;
      int iIndex=1;
      try{
        ps=_connection.prepareStatement(strSentence.toString());
        if (this.nConsumosCombMezclaModified){
          if (this.nConsumosCombMezclaNull) ps.setNull(iIndex,Types.NUMERIC);
          else ps.setLong(iIndex, this.nConsumosCombMezcla);
          ++iIndex;
        }
        if (this.nUsuarioModified){
          if (this.nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC);
          else ps.setLong(iIndex, this.nUsuario);
          ++iIndex;
        }
        if (this.fecHorActModified){
          if (this.fecHorActNull) ps.setNull(iIndex,Types.DATE);
          else ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
          ++iIndex;
        }
        if (this.nConsumosModified){
          if (this.nConsumosNull) ps.setNull(iIndex,Types.NUMERIC);
          else ps.setLong(iIndex, this.nConsumos);
          ++iIndex;
        }
        if (this.codConsumoModified){
          if (this.codConsumoNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex, this.codConsumo);
          ++iIndex;
        }
        if (this.cantidadModified){
          if (this.cantidadNull) ps.setNull(iIndex,Types.DOUBLE);
          else ps.setDouble(iIndex, this.cantidad);
          ++iIndex;
        }
        if (this.codElemAlmacModified){
          if (this.codElemAlmacNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex, this.codElemAlmac);
          ++iIndex;
        }
        if (this.indPrincipalModified){
          if (this.indPrincipalNull) ps.setNull(iIndex,Types.NUMERIC);
          else if (this.indPrincipal) ps.setInt(iIndex, 1);
		else ps.setInt(iIndex, 0);
          ++iIndex;
        }
        if (this.codTipoCalidadModified){
          if (this.codTipoCalidadNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex, this.codTipoCalidad);
          ++iIndex;
        }
        if (this.codTipoMuestraModified){
          if (this.codTipoMuestraNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex, this.codTipoMuestra);
          ++iIndex;
        }
        if (this.codTipoAnalisisModified){
          if (this.codTipoAnalisisNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex, this.codTipoAnalisis);
          ++iIndex;
        }
        if (this.codLugarMuestreoModified){
          if (this.codLugarMuestreoNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex, this.codLugarMuestreo);
          ++iIndex;
        }
        if (this.criterioCalidadModified){
          if (this.criterioCalidadNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex, this.criterioCalidad);
          ++iIndex;
        }
        if (this.calidadDefectoModified){
          if (this.calidadDefectoNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex, this.calidadDefecto);
          ++iIndex;
        }
        if (this.elementoCalidadModified){
          if (this.elementoCalidadNull) ps.setNull(iIndex,Types.VARCHAR);
          else ps.setString(iIndex, this.elementoCalidad);
          ++iIndex;
        }
        if (this.cantidadArranqueModified){
          if (this.cantidadArranqueNull) ps.setNull(iIndex,Types.DOUBLE);
          else ps.setDouble(iIndex, this.cantidadArranque);
          ++iIndex;
        }
        if (this.subelementoModified){
          if (this.subelementoNull) ps.setNull(iIndex,Types.NUMERIC);
          else ps.setLong(iIndex, this.subelemento);
          ++iIndex;
        }
        if (this.cantidadFacturableModified){
          if (this.cantidadFacturableNull) ps.setNull(iIndex,Types.DOUBLE);
          else ps.setDouble(iIndex, this.cantidadFacturable);
          ++iIndex;
        }
        ps.setLong(iIndex, 1);
        this.setOptimistLock(1);
        ps.executeUpdate();
      }
      finally{
        if (ps!=null) ps.close();
      }
      this.resetModifiedFlags();
      return true;
    }


   /**
    * Insert datum in database
    * @param _connection The connection to the database
    * @return True if inserted; otherwise, false
    */
    public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException{
      PreparedStatement ps=null;
      int iIndex=1;
      try{
        ps=_connection.prepareStatement(CencmbConsumosCombMezcla.SQL_INSERT_ALL);
        if (this.nConsumosCombMezclaNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex, this.nConsumosCombMezcla);
        ++iIndex;
        if (this.nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex, this.nUsuario);
        ++iIndex;
        if (this.fecHorActNull) ps.setNull(iIndex,Types.DATE);
        else ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
        ++iIndex;
        if (this.nConsumosNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex, this.nConsumos);
        ++iIndex;
        if (this.codConsumoNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, this.codConsumo);
        ++iIndex;
        if (this.cantidadNull) ps.setNull(iIndex,Types.DOUBLE);
        else ps.setDouble(iIndex, this.cantidad);
        ++iIndex;
        if (this.codElemAlmacNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, this.codElemAlmac);
        ++iIndex;
        if (this.indPrincipalNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setInt(iIndex, this.indPrincipal ? 1 : 0);
        ++iIndex;
        if (this.codTipoCalidadNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, this.codTipoCalidad);
        ++iIndex;
        if (this.codTipoMuestraNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, this.codTipoMuestra);
        ++iIndex;
        if (this.codTipoAnalisisNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, this.codTipoAnalisis);
        ++iIndex;
        if (this.codLugarMuestreoNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, this.codLugarMuestreo);
        ++iIndex;
        if (this.criterioCalidadNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, this.criterioCalidad);
        ++iIndex;
        if (this.calidadDefectoNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, this.calidadDefecto);
        ++iIndex;
        if (this.elementoCalidadNull) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, this.elementoCalidad);
        ++iIndex;
        if (this.cantidadArranqueNull) ps.setNull(iIndex,Types.DOUBLE);
        else ps.setDouble(iIndex, this.cantidadArranque);
        ++iIndex;
        if (this.subelementoNull) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex, this.subelemento);
        ++iIndex;
        if (this.cantidadFacturableNull) ps.setNull(iIndex,Types.DOUBLE);
        else ps.setDouble(iIndex, this.cantidadFacturable);
        ++iIndex;
        ps.setLong(iIndex, 1);
        this.setOptimistLock(1);
        ps.executeUpdate();
      }
      finally{
        if (ps!=null) ps.close();
      }
      this.resetModifiedFlags();
      return true;
    }


   /**
    * Updates datum in database
    * @param _connection The connection to the database
    * @return True if updated; otherwise, false
    * @exception SQLException
    * @exception GcgcCorruptedRegisterException
    */
    public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException{
      StringBuffer strSet=new StringBuffer(367);
      char cFirstTime=' ';
      boolean hasColumnToUpdate=false;
      long lNextOptimistLock=1;
      /* Establecer la fecha de la actualizacion */
      if (!this.fecHorActModified) this.setFecHorAct(new Date(System.currentTimeMillis()));
      if (this.nConsumosCombMezclaModified){
        strSet.append(cFirstTime);
        strSet.append("N_CONSUMOS_COMB_MEZCLA");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.nUsuarioModified){
        strSet.append(cFirstTime);
        strSet.append("N_USUARIO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.fecHorActModified){
        strSet.append(cFirstTime);
        strSet.append("FEC_HOR_ACT");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.nConsumosModified){
        strSet.append(cFirstTime);
        strSet.append("N_CONSUMOS");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.codConsumoModified){
        strSet.append(cFirstTime);
        strSet.append("COD_CONSUMO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.cantidadModified){
        strSet.append(cFirstTime);
        strSet.append("CANTIDAD");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.codElemAlmacModified){
        strSet.append(cFirstTime);
        strSet.append("COD_ELEM_ALMAC");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.indPrincipalModified){
        strSet.append(cFirstTime);
        strSet.append("IND_PRINCIPAL");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.codTipoCalidadModified){
        strSet.append(cFirstTime);
        strSet.append("COD_TIPO_CALIDAD");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.codTipoMuestraModified){
        strSet.append(cFirstTime);
        strSet.append("COD_TIPO_MUESTRA");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.codTipoAnalisisModified){
        strSet.append(cFirstTime);
        strSet.append("COD_TIPO_ANALISIS");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.codLugarMuestreoModified){
        strSet.append(cFirstTime);
        strSet.append("COD_LUGAR_MUESTREO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.criterioCalidadModified){
        strSet.append(cFirstTime);
        strSet.append("CRITERIO_CALIDAD");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.calidadDefectoModified){
        strSet.append(cFirstTime);
        strSet.append("CALIDAD_DEFECTO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.elementoCalidadModified){
        strSet.append(cFirstTime);
        strSet.append("ELEMENTO_CALIDAD");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.cantidadArranqueModified){
        strSet.append(cFirstTime);
        strSet.append("CANTIDAD_ARRANQUE");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.subelementoModified){
        strSet.append(cFirstTime);
        strSet.append("SUBELEMENTO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      if (this.cantidadFacturableModified){
        strSet.append(cFirstTime);
        strSet.append("CANTIDAD_FACTURABLE");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
      }
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      if (hasColumnToUpdate){
        StringBuffer strSentence=new StringBuffer(90+strSet.length());
        strSentence.append("UPDATE CENCMB_CONSUMOS_COMB_MEZCLA SET ");
        strSentence.append(strSet);
        strSentence.append(" WHERE N_CONSUMOS_COMB_MEZCLA=? AND OPTIMIST_LOCK=?");
        PreparedStatement psUpdate=null;
        int iIndex=1;
        try{
          psUpdate=_connection.prepareStatement(strSentence.toString());
          if (this.nConsumosCombMezclaModified){
            if (this.nConsumosCombMezclaNull) psUpdate.setNull(iIndex,Types.NUMERIC);
            else psUpdate.setLong(iIndex, this.nConsumosCombMezcla);
            ++iIndex;
          }
          if (this.nUsuarioModified){
            if (this.nUsuarioNull) psUpdate.setNull(iIndex,Types.NUMERIC);
            else psUpdate.setLong(iIndex, this.nUsuario);
            ++iIndex;
          }
          if (this.fecHorActModified){
            if (this.fecHorActNull) psUpdate.setNull(iIndex,Types.DATE);
            else psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            ++iIndex;
          }
          if (this.nConsumosModified){
            if (this.nConsumosNull) psUpdate.setNull(iIndex,Types.NUMERIC);
            else psUpdate.setLong(iIndex, this.nConsumos);
            ++iIndex;
          }
          if (this.codConsumoModified){
            if (this.codConsumoNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex, this.codConsumo);
            ++iIndex;
          }
          if (this.cantidadModified){
            if (this.cantidadNull) psUpdate.setNull(iIndex,Types.DOUBLE);
            else psUpdate.setDouble(iIndex, this.cantidad);
            ++iIndex;
          }
          if (this.codElemAlmacModified){
            if (this.codElemAlmacNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex, this.codElemAlmac);
            ++iIndex;
          }
          if (this.indPrincipalModified){
            if (this.indPrincipalNull) psUpdate.setNull(iIndex,Types.NUMERIC);
            else if (this.indPrincipal) psUpdate.setInt(iIndex, 1);
		else psUpdate.setInt(iIndex, 0);
            ++iIndex;
          }
          if (this.codTipoCalidadModified){
            if (this.codTipoCalidadNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex, this.codTipoCalidad);
            ++iIndex;
          }
          if (this.codTipoMuestraModified){
            if (this.codTipoMuestraNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex, this.codTipoMuestra);
            ++iIndex;
          }
          if (this.codTipoAnalisisModified){
            if (this.codTipoAnalisisNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex, this.codTipoAnalisis);
            ++iIndex;
          }
          if (this.codLugarMuestreoModified){
            if (this.codLugarMuestreoNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex, this.codLugarMuestreo);
            ++iIndex;
          }
          if (this.criterioCalidadModified){
            if (this.criterioCalidadNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex, this.criterioCalidad);
            ++iIndex;
          }
          if (this.calidadDefectoModified){
            if (this.calidadDefectoNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex, this.calidadDefecto);
            ++iIndex;
          }
          if (this.elementoCalidadModified){
            if (this.elementoCalidadNull) psUpdate.setNull(iIndex,Types.VARCHAR);
            else psUpdate.setString(iIndex, this.elementoCalidad);
            ++iIndex;
          }
          if (this.cantidadArranqueModified){
            if (this.cantidadArranqueNull) psUpdate.setNull(iIndex,Types.DOUBLE);
            else psUpdate.setDouble(iIndex, this.cantidadArranque);
            ++iIndex;
          }
          if (this.subelementoModified){
            if (this.subelementoNull) psUpdate.setNull(iIndex,Types.NUMERIC);
            else psUpdate.setLong(iIndex, this.subelemento);
            ++iIndex;
          }
          if (this.cantidadFacturableModified){
            if (this.cantidadFacturableNull) psUpdate.setNull(iIndex,Types.DOUBLE);
            else psUpdate.setDouble(iIndex, this.cantidadFacturable);
            ++iIndex;
          }
          if (this.optimistLock<99)
            lNextOptimistLock=this.optimistLock+1;
          else
            lNextOptimistLock=1;
          psUpdate.setLong(iIndex, lNextOptimistLock);
          ++iIndex;
          psUpdate.setLong(iIndex, this.nConsumosCombMezcla);
          ++iIndex;
          psUpdate.setLong(iIndex, this.optimistLock);
          if (psUpdate.executeUpdate()==0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_COMB_MEZCLA");
        }
        finally{
          if (psUpdate!=null) psUpdate.close();
        }
        this.setOptimistLock(lNextOptimistLock);
        this.resetModifiedFlags();
      }
      return true;
    }


   /**
    * Deletes data from DDBB
    * @param _connection The connection to the database
    * @return True if deleted; otherwise, false
    * @exception SQLException
    * @exception GcgcCorruptedRegisterException
    */
    public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException{
      PreparedStatement ps=null;
      int iIndex=1;
      try{
        ps=_connection.prepareStatement(CencmbConsumosCombMezcla.SQL_DELETE);
        ps.setLong(iIndex, this.nConsumosCombMezcla);
        ++iIndex;
        ps.setLong(iIndex, this.optimistLock);
        if (ps.executeUpdate()==0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_COMB_MEZCLA");
      }
      finally{
        if (ps!=null) ps.close();
      }
      this.setModifiedFlags();
      return true;
    }


   /**
    * Loads a bean from primary key
    * @param _connection The connection to the database
    * @param _nConsumosCombMezcla The primary key
    * @return The instance, or null if not found
    * @see loadResultSet
    * @exception SQLException
    */
    public static CencmbConsumosCombMezcla read(java.sql.Connection _connection, long _nConsumosCombMezcla) throws java.sql.SQLException{
      CencmbConsumosCombMezcla refCencmbConsumosCombMezcla = new CencmbConsumosCombMezcla();
      PreparedStatement ps = null;
	int iIndex=1;
	ps = _connection.prepareStatement(CencmbConsumosCombMezcla.SQL_READ);
	ps.setLong(iIndex, _nConsumosCombMezcla);
	++iIndex;
	ResultSet rs = ps.executeQuery();
      if (rs.next()) refCencmbConsumosCombMezcla.loadResultSet(rs);
      else refCencmbConsumosCombMezcla=null;
	ps.close();
      return refCencmbConsumosCombMezcla;
    }


   /**
    * Loads the instance from a ResultSet
    * @param _rs The ResultSet
    * @see read
    */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException{
      this.nConsumosCombMezcla = _rs.getLong("N_CONSUMOS_COMB_MEZCLA");
      this.nConsumosCombMezclaNull = _rs.wasNull();
      this.nUsuario = _rs.getLong("N_USUARIO");
      this.nUsuarioNull = _rs.wasNull();
      if (_rs.getDate("FEC_HOR_ACT")!=null)
        this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      else
        this.fecHorAct = null;
      this.fecHorActNull = _rs.wasNull();
      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      this.optimistLockNull = _rs.wasNull();
      this.nConsumos = _rs.getLong("N_CONSUMOS");
      this.nConsumosNull = _rs.wasNull();
      this.codConsumo = _rs.getString("COD_CONSUMO");
      this.codConsumoNull = _rs.wasNull();
      this.cantidad = _rs.getDouble("CANTIDAD");
      this.cantidadNull = _rs.wasNull();
      this.codElemAlmac = _rs.getString("COD_ELEM_ALMAC");
      this.codElemAlmacNull = _rs.wasNull();
      this.indPrincipal = _rs.getBoolean("IND_PRINCIPAL");
      this.indPrincipalNull = _rs.wasNull();
      this.codTipoCalidad = _rs.getString("COD_TIPO_CALIDAD");
      this.codTipoCalidadNull = _rs.wasNull();
      this.codTipoMuestra = _rs.getString("COD_TIPO_MUESTRA");
      this.codTipoMuestraNull = _rs.wasNull();
      this.codTipoAnalisis = _rs.getString("COD_TIPO_ANALISIS");
      this.codTipoAnalisisNull = _rs.wasNull();
      this.codLugarMuestreo = _rs.getString("COD_LUGAR_MUESTREO");
      this.codLugarMuestreoNull = _rs.wasNull();
      this.criterioCalidad = _rs.getString("CRITERIO_CALIDAD");
      this.criterioCalidadNull = _rs.wasNull();
      this.calidadDefecto = _rs.getString("CALIDAD_DEFECTO");
      this.calidadDefectoNull = _rs.wasNull();
      this.elementoCalidad = _rs.getString("ELEMENTO_CALIDAD");
      this.elementoCalidadNull = _rs.wasNull();
      this.cantidadArranque = _rs.getDouble("CANTIDAD_ARRANQUE");
      this.cantidadArranqueNull = _rs.wasNull();
      this.subelemento = _rs.getLong("SUBELEMENTO");
      this.subelementoNull = _rs.wasNull();
      this.cantidadFacturable = _rs.getDouble("CANTIDAD_FACTURABLE");
      this.cantidadFacturableNull = _rs.wasNull();
      this.resetModifiedFlags();
    }


   /**
    * Searches for data into DDBB
    * @param _connection The connection to the database
    * @param _where The where clause
    * @param _sort The "order by" clause
    * @return A vector with the results
    * @see searchIterator
    * @exception SQLException
    */
    public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException{
      String query="SELECT * FROM CENCMB_CONSUMOS_COMB_MEZCLA ";
      if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
      if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      java.util.Vector myCencmbConsumosCombMezclaes=new java.util.Vector();
      while (ls_rs.next()) {
        CencmbConsumosCombMezcla myCencmbConsumosCombMezcla = new CencmbConsumosCombMezcla();
        myCencmbConsumosCombMezcla.loadResultSet(ls_rs);
        myCencmbConsumosCombMezclaes.addElement(myCencmbConsumosCombMezcla);
      }
      ls_rs.close();
      myStatement.close();
      return myCencmbConsumosCombMezclaes;
    }


   /**
    * Searches for data into DDBB
    * @param _connection The connection to the database
    * @param _where The where clause
    * @param _sort The "order by" clause
    * @return An ISQLIterator with the results
    * @see search
    */
    public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException{
      String query="SELECT * FROM CENCMB_CONSUMOS_COMB_MEZCLA ";
      if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
      if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      isf.persistence.ISQLIterator itCencmbConsumosCombMezclaes = new SQLIterator(ls_rs);
      return itCencmbConsumosCombMezclaes;
    }


   /**
    * Gets the number of elements that matches the criteria
    * @param _connection The connection to the database
    * @param _where The where clause
    * @return The number of elements
    * @exception SQLException
    */
    public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
      String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_COMB_MEZCLA ";
      if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" "; 
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
    }


   /**
    * Gets de sumatory of an element
    * @param _connection The connection to the database
    * @param _where The where clause
    * @param _columnName The column where get the sumatory
    * @return The sumatory
    * @exception SQLException
    */
    private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
      String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONSUMOS_COMB_MEZCLA ";
      if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" "; 
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
    }


   /**
    * Gets the result of a function that returns a Double or Date
    * @param _connection The connection to the database
    * @param _where The where clause
    * @param _columnName The column where get the calculation
    * @param _function The function
    * @return The calculation or null if not rows found
    * @exception SQLException
    */
    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException{
      String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CONSUMOS_COMB_MEZCLA ";
      if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" "; 
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next()){
        obj_result = ls_rs.getObject("CALCULATION");
        if (obj_result instanceof java.math.BigDecimal) obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
        else if (obj_result instanceof java.sql.Timestamp) obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
    }


   /**
    * Gets the maximum of an element
    * @param _connection The connection to the database
    * @param _where The where clause
    * @param _columnName The column where get the maximum
    * @return The maximum or null if not rows found
    * @exception SQLException
    */
    public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
      return functionByCriteria(_connection,_where,_columnName,"MAX");
    }


   /**
    * Gets the minimum of an element
    * @param _connection The connection to the database
    * @param _where The where clause
    * @param _columnName The column where get the minimum
    * @return The minimum or null if not rows found
    * @exception SQLException
    */
    public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
      return functionByCriteria(_connection,_where,_columnName,"MIN");
    }


   /**
    * Sets the primary key with a new value
    * @param _connection The connection to the database
    * @exception SQLException
    */
    public void newId(java.sql.Connection _connection) throws java.sql.SQLException{
      this.setNConsumosCombMezcla((SequenceGeneratorManager.getInstance()).getDefaultGenerator().getSequence("CENCMB_SEQ_CONSUMOS_COMB_MEZCL",this.getClass().getName(),_connection));
    }


   /**
    * Sets the primary key with a new value
    * This method use connections from the pool
    * @exception SQLException
    */
    public void newId() throws java.sql.SQLException{
      // get the pool
      Pool refPool=Pool.getInstance();
      Connection conn=null;
      try {
        conn=refPool.getConnection();
        this.newId(conn);
      }
      finally {
        if (conn!=null) refPool.freeConnection(conn);
      }
    }


/**
 * Internal class to implement the interface ISQLIterator
 */
   protected static class SQLIterator implements isf.persistence.ISQLIterator {
      ResultSet rs;
      boolean ne; // Next element

      public SQLIterator(ResultSet _rs) throws java.sql.SQLException{
        rs=_rs;
        ne=rs.next();
      }
      
      public boolean hasNext() throws java.sql.SQLException{
        return ne;
      }
      
      public Object next() throws java.sql.SQLException{
        if (this.hasNext()){
          CencmbConsumosCombMezcla myCencmbConsumosCombMezcla = new CencmbConsumosCombMezcla();
          myCencmbConsumosCombMezcla.loadResultSet(rs);
          ne=rs.next();
          return myCencmbConsumosCombMezcla;
        }
        else throw new java.util.NoSuchElementException();
      }
      
      public void close() throws java.sql.SQLException{
        rs.getStatement().close();
        rs.close();
      }
   }
}

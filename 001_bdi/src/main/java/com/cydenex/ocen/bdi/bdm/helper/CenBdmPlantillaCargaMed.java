package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaEntrada;

import java.util.ArrayList;
import java.util.Date;

/**
 * This class contains the fields
 * that represents the data
 * for the measurement calculation
 *
 */
public class CenBdmPlantillaCargaMed {
  private Date fecha;
  private boolean isHora = false;
  /**
   * Both hour values start as null and stay so until set; unbox them only after a null check.
   */
  private Long horaN = null;
  private Long horaN25 = null;
  private long flagCalendario;
  /**
   * Starts as an empty list, so addListMediciones works without a prior set.
   */
  private ArrayList listMediciones = new ArrayList();

  public Date getFecha() {
      return this.fecha;
  }

  public void setFecha(Date fecha) {
      this.fecha = fecha;
  }

  public long getFlagCalendario() {
      return this.flagCalendario;
  }

  public void setFlagCalendario(long flagCalendario) {
      this.flagCalendario = flagCalendario;
  }

  /*
   * Devuelve una lista de CenBdiPlantillaCargaEntrada donde
   * estan las mediciones de un dia
   */
  public ArrayList getListMediciones() {
      // Returns the stored list itself; changes made through it change this object.
      return this.listMediciones;
  }

  /*
   * Guarda una lista de CenBdiPlantillaCargaEntrada donde
   * estan las mediciones de un dia
   */
  public void setListMediciones(ArrayList listMediciones) {
      // Replaces the list reference; passing null makes a later addListMediciones throw
      // NullPointerException.
      this.listMediciones = listMediciones;
  }

  /*
   * Pone un CenBdiPlantillaCargaEntrada al final de los
   * que ya existen en el array
   */
  public void addListMediciones(CenBdiPlantillaCargaEntrada pData) {
	  // Entries keep their insertion order and duplicates are not filtered.
	  this.listMediciones.add(pData);
  }

  public CenBdmPlantillaCargaMed() {
	  this.flagCalendario = 0L;
	  
	  return;
  }
/**
 * Getter method for isHora.
 * @return Returns the isHora.
 */
public boolean getIsHora() {
	return this.isHora;
}
/**
 * Setter method for isHora.
 * @param isHora The isHora to set.
 */
public void setIsHora(boolean isHora) {
	this.isHora = isHora;
}
/**
 * Getter method for horaN.
 * @return Returns the horaN.
 */
public Long getHoraN() {
	return this.horaN;
}
/**
 * Setter method for horaN.
 * @param horaN The horaN to set.
 */
public void setHoraN(Long horaN) {
	this.horaN = horaN;
}
/**
 * Getter method for horaN25.
 * @return Returns the horaN25.
 */
public Long getHoraN25() {
	return this.horaN25;
}
/**
 * Setter method for horaN25.
 * @param horaN25 The horaN25 to set.
 */
public void setHoraN25(Long horaN25) {
	this.horaN25 = horaN25;
}

}

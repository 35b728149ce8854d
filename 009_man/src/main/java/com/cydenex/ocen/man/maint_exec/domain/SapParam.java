package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Date;
import java.util.List;

/**
 * This class is used to pass parameters to another component.
 */

class SapParam {
  /**
   * These are instance fields, unlike in Param, so each SapParam keeps its own values. No setter
   * checks its input. Unset strings, list and date read as null, and the work order reads as 0.
   */
  private String strMode; // Logistic mode
  private String strCompany; // Company Id.
  private long lWorkOrder; // Work Order
  private String strWarehouse; // Warehouse Id.
  private List lstListOfSupplies; // List of Supplies (material with cod), for the filter.
  private Date dDate; // Report date.
  private String strLogist; // Logistic code
  private String strMaterialRequest; // Material Request
  private String strTipoSalida;

  /**
  * Sets the Logistic mode
  *
  * @param mode String
  */
  public final void setMode(String mode) {
    this.strMode = mode;
  }
  /**
   * Sets the company Id.
   *
   * @param company String
   */
  public final void setCompany(String company) {
    this.strCompany = company;
  }
  /**
   * Sets the Work order
   *
   * @param workOrder long
   */
  public final void setWorkOrder(long workOrder) {
    this.lWorkOrder = workOrder;
  }
  /**
   * Sets the Warehouse id.
   *
   * @param warehouse String
   */
  public final void setWarehouse(String warehouse) {
    this.strWarehouse = warehouse;
  }
  /**
   * Sets the list of supplies.
   *
   * @param listOfSupplies List
   */
  public final void setListOfSupplies(List listOfSupplies) {
    // The list is stored by reference, not copied.
    this.lstListOfSupplies = listOfSupplies;
  }
  /**
   * Sets the report Date.
   *
   * @param date Date
   */
  public final void setDate(Date date) {
    this.dDate = date;
  }
  /**
   * Sets the Logistic Code.
   *
   * @param logist String
   */
  public final void setLogist(String logist) {
    this.strLogist = logist;
  }
  /**
   * Sets the Material Request.
   *
   * @param materialRequest String
   */
  public final void setMaterialRequest(String materialRequest) {
    this.strMaterialRequest = materialRequest;
  }

  /**
   * Gets the logistic mode
   *
   * @return String
   */
  public final String getMode() {
    return strMode;
  }
  /**
   * Gets the company Id.
   *
   * @return String
   */
  public final String getCompany() {
    return strCompany;
  }
  /**
   * Gets the Work order
   *
   * @return long
   */
  public final long getWorkOrder() {
    return lWorkOrder;
  }
  /**
   * Gets the Warehouse id.
   *
   * @return String
   */
  public final String getWarehouse() {
    return strWarehouse;
  }
  /**
   * Gets the list of supplies.
   *
   * @return List
   */
  public final List getListOfSupplies() {
    return lstListOfSupplies;
  }
  /**
   * Gets the report Date.
   *
   * @return Date
   */
  public final Date getDate() {
    return dDate;
  }
  /**
   * Gets the Logistic Code.
   *
   * @return String
   */
  public final String getLogist() {
    return strLogist;
  }
  /**
   * Gets the Material Request.
   *
   * @return String
   */
  public final String getMaterialRequest() {
    return strMaterialRequest;
  }

  public String getTipoSalida() {
    return strTipoSalida;
  }

  /**
   * The parameter shadows the field, so the this prefix is what makes the assignment reach the
   * field.
   */
  public void setTipoSalida(String strTipoSalida) {
    this.strTipoSalida = strTipoSalida;
  }

}

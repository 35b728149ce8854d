package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Date;
import java.util.List;

/**
 * This class is used to pass parameters to another component.
 */
class Param {

  /**
   * Each Param instance holds its own set of values. A setter call changes only what that
   * instance returns. No setter checks its input.
   * Unset strings, list and date read as null, and the work order reads as 0.
   */
  private String strMode; // Logistic mode
  private String strCompany; // Company Id.
  private long lonWorkOrder; // Work Order
  private String strWarehouse; // Warehouse Id.
  private List lstOfSupplies; // List of Supplies (material with cod), for the filter.
  private Date datDate; // Report date.
  private String strLogist; // Logistic code
  private String strMatRequest; // Material Request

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
    this.lonWorkOrder = workOrder;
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
    // The list reference is stored as given, not copied, so the caller's later changes show
    // through getListOfSupplies.
    this.lstOfSupplies = listOfSupplies;
  }
  /**
   * Sets the report Date.
   *
   * @param date Date
   */
  public final void setDate(Date date) {
    this.datDate = date;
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
    this.strMatRequest = materialRequest;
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
    return lonWorkOrder;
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
    return lstOfSupplies;
  }
  /**
   * Gets the report Date.
   *
   * @return Date
   */
  public final Date getDate() {
    return datDate;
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
    return strMatRequest;
  }

}

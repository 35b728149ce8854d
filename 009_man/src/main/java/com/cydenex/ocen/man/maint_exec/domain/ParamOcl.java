package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Date;
import java.util.List;

/*
 * This class is used to pass parameters to another component.
 */
class ParamOcl {

  /**
   * The fields are package-private, so classes in this package can read and write them without the
   * accessors. No setter checks its input. Unset fields read as null, or 0 for the longs.
   */
  String _company; // Company Id.
  long _workOrder; // Order
  String _warehouse; // Warehouse Id.
  long _supply; // Supply, for the filter.
  List _listOfDocuments; // List of documents, for the filter.
  Date _date; // Report date.

  /**
   * Sets the company Id.
   *
   * @param company String
   */
  public final void setCompany(String company) {
    this._company = company;
  }
  /**
   * Sets the Order
   *
   * @param workOrder long
   */
  public final void setWorkOrder(long workOrder) {
    this._workOrder = workOrder;
  }
  /**
   * Sets the Warehouse id.
   *
   * @param warehouse String
   */
  public final void setWarehouse(String warehouse) {
    this._warehouse = warehouse;
  }
  /**
   * Sets the Supply.
   *
   * @param supply long
   */
  public final void setSupply(long supply) {
    this._supply = supply;
  }
  /**
   * Sets the list of documents.
   *
   * @param listOfDocuments List
   */
  public final void setListOfDocuments(List listOfDocuments) {
    // The list reference is kept as given, so the caller's later changes show through
    // getListOfDocuments.
    this._listOfDocuments = listOfDocuments;
  }
  /**
   * Sets the report Date.
   *
   * @param date Date
   */
  public final void setDate(Date date) {
    this._date = date;
  }
  /**
   * Gets the company Id.
   *
   * @return String
   */
  public final String getCompany() {
    return _company;
  }
  /**
   * Gets the Order
   *
   * @return long
   */
  public final long getWorkOrder() {
    return _workOrder;
  }
  /**
   * Gets the Warehouse id.
   *
   * @return String
   */
  public final String getWarehouse() {
    return _warehouse;
  }
  /**
   * Gets the Supply.
   *
   * @return long
   */
  public final long getSupply() {
    return _supply;
  }
  /**
   * Gets the list of documents.
   *
   * @return List
   */
  public final List getListOfDocuments() {
    return _listOfDocuments;
  }
  /**
   * Gets the report Date.
   *
   * @return Date
   */
  public final Date getDate() {
    return _date;
  }
}

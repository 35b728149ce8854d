/*
 * Plain holder that pairs a measurement date with a measure code and a numeric value, with getters
 * and setters for each.
 */
package com.cydenex.ocen.bdi.ig.domain;

import java.util.Calendar;

public class CenBdiIgDisponibilidadData
{
  private Calendar measureDate;
  private Long     measureCode;
  private double   value;

  /**
   * The Calendar passed in is stored as the same object, not copied, so later changes to it are
   * seen here.
   */
  public CenBdiIgDisponibilidadData (Calendar fecha, Long measureCode,  double dValue)
  {
    this.measureDate = fecha;
    this.measureCode = measureCode;
    this.value = dValue;
  }

  public Calendar getMeasureDate ()
  {
    return measureDate;
  }

  public void setMeasureDate (Calendar measureDate)
  {
    this.measureDate = measureDate;
  }

  public Long getMeasureCode ()
  {
    return measureCode;
  }

  public void setMeasureCode (Long measureCode)
  {
    this.measureCode = measureCode;
  }

  public void setValue (double dValue)
  {
    value = dValue;
  }

  public double getValue ()
  {
    return value;
  }
}

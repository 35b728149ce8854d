/*
 * Holds the values of one action association as plain fields, with getters and setters that store
 * and return them without checks. The fields cover a graph, step and action for each of the two
 * sides, the relation type, order, last and enable flags, a period in years, months and days with
 * a day difference, a module and alarm code, and a lock counter.
 */
package com.cydenex.ocen.bdi.comun.domain;

public class CenBdiWfActionAsocStruct {

  /**
   * Numbers start at 0 and texts at null, so a field that was never set reads as 0 or null.
   */
  private long idAsoc = 0L;
  private long idGraph1 = 0L;
  private String codStep1 = null;
  private String codAction1 = null;
  private long idGraph2 = 0L;
  private String codStep2 = null;
  private String codAction2 = null;
  private String asocType = null;
  /**
   * Order is an int here, while the maintenance workitem carries it as a Long.
   */
  private int indOrder = 0;
  /**
   * With no initializer, this flag starts false by Java's default, the same value indEnable is
   * given explicitly.
   */
  private boolean indLast;
  private int numYears = 0;
  private int numMonths = 0;
  private int numDays = 0;
  private int difDays = 0;
  private String codModule = null;
  private boolean indEnable = false;
  private String codAlarmItf = null;
  /**
   * A new struct starts its lock at 0, while insertActionAsoc gives a newly stored row the value
   * 1.
   */
  private long optimistLock = 0L;


  public long getIdAsoc() { return this.idAsoc; }
  public void setIdAsoc(long val) { idAsoc = val; }

  public long getIdGraph1() { return this.idGraph1; }
  public void setIdGraph1(long val) { idGraph1 = val; }

  public String getCodStep1() { return this.codStep1; }
  public void setCodStep1(String val) { codStep1 = val; }

  public String getCodAction1() { return this.codAction1; }
  public void setCodAction1(String val) { codAction1 = val; }

  public long getIdGraph2() { return this.idGraph2; }
  public void setIdGraph2(long val) { idGraph2 = val; }

  public String getCodStep2() { return this.codStep2; }
  public void setCodStep2(String val) { codStep2 = val; }

  public String getCodAction2() { return this.codAction2; }
  public void setCodAction2(String val) { codAction2 = val; }

  public String getAsocType() { return this.asocType; }
  public void setAsocType(String val) { asocType = val; }

  public int getIndOrder() { return this.indOrder; }
  public void setIndOrder(int val) { indOrder = val; }

  public boolean getIndLast() { return this.indLast; }
  public void setIndLast(boolean val) { indLast = val; }

  public int getNumYears() { return this.numYears; }
  public void setNumYears(int val) { numYears = val; }

  public int getNumMonths() { return this.numMonths; }
  public void setNumMonths(int val) { numMonths = val; }

  public int getNumDays() { return this.numDays; }
  public void setNumDays(int val) { numDays = val; }

  public int getDifDays() { return this.difDays; }
  public void setDifDays(int val) { difDays = val; }

  public String getCodModule() { return this.codModule; }
  public void setCodModule(String val) { codModule = val; }

  public void setIndEnable(boolean val) { indEnable = val; }
  public boolean getIndEnable() { return indEnable; }

  public void setCodAlarmItf(String val) { codAlarmItf = val; }
  public String getCodAlarmItf() { return codAlarmItf; }

  public void setOptimistLock(long val) { optimistLock = val; }
  public long getOptimistLock() { return optimistLock; }

}

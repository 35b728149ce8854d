/*
 * Keeps centrals in insertion order: setCentral appends, and getCentral reads by a zero-based
 * index below getCentralCount().
 */
package com.cydenex.ocen.mam.reports.servlets;

import java.util.Vector;

public class CenMamConfigReportCentralsList {
  /**
   * 100 is only the starting capacity; the Vector grows past it.
   */
  private Vector vCentralsList= new Vector(100);
  private final static int _CAPACITY = 100;

  public void setCentral(CenMamConfigReportCentral c)
  {
    vCentralsList.add(c);
  }

  public CenMamConfigReportCentral getCentral(int i)
  {
    return (CenMamConfigReportCentral)vCentralsList.get(i);
  }

  public int getCentralCount()
  {
    return vCentralsList.size();
  }
}

/*
 * Empties collections and maps in place, ignoring a null argument.
 */
package com.cydenex.ocen.lab.common.domain;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.Vector;

/**
* Class that allows us to clear (empty) objects (Map, HashMap, Vector, ...)
*/
public class CenLabClearObject {

  public static void clear(Map hAux) {
    if (hAux != null)
      hAux.clear();
  }

  public static void clear(Vector vAux) {
    if (vAux != null)
      vAux.clear();
  }

  public static void clear(List vAux) {
    if (vAux != null)
      vAux.clear();
  }

  public static void clear(SortedMap hAux) {
    if (hAux != null)
      hAux.clear();
  }

  /**
   * The overload is chosen by the argument's declared type: a HashMap variable lands here, a
   * SortedMap variable uses the SortedMap version, and a Vector uses the Vector version.
   */
  public static void clear(HashMap hAux) {
    if (hAux != null)
      hAux.clear();
  }


}

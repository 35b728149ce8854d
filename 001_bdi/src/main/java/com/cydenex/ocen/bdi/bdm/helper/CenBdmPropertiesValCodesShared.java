/*
 * Caches, per property id, the CenbdmPropertiesValCodes rows read for that id, and separately
 * caches every CenbdmValidationCodes row keyed by its id code. Both getPropertyCodes overloads go
 * through getProperty, which reads a property through a pooled connection on first use and serves
 * it from the static table afterwards; they turn the cached rows into sets of id codes, the second
 * one filtered by measurement type. getValidationCodes fills its table once using the caller's
 * connection. reset drops the property cache by building a new singleton, whose constructor
 * replaces the property table; the validation-code table is not touched by it.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdmPropertiesValCodes;
import com.cydenex.ocen.bdi.persistence.CenbdmValidationCodes;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenBdmPropertiesValCodesShared {

  /**
   * Single instance; it exists mainly so its constructor sets up the static property table before
   * first use.
   */
  private static CenBdmPropertiesValCodesShared instance = null;

  /**
   * Property id (Long) to the Vector of CenbdmPropertiesValCodes rows read for it; null until the
   * first instance is built.
   */
  private static Hashtable htProperties = null;

  /**
   * Validation id code (Long) to its CenbdmValidationCodes row; built lazily by
   * getValidationCodes.
   */
  private static Hashtable htValCodes = null;

  public static String className = null;

  public static final String dbProfileBdi = "dbcenbdi";

  /**
   * Replaces the shared property table with an empty one, so building a new instance is what
   * clears the property cache.
   */
  protected CenBdmPropertiesValCodesShared(){
    className = this.getClass().getName();
    this.htProperties = new Hashtable(0);
  }

  /**
   * Synchronized so that concurrent first calls build only one instance.
   */
  public synchronized static CenBdmPropertiesValCodesShared getInstance() {
    if (instance == null)
      instance = new CenBdmPropertiesValCodesShared();
    return instance;
  }

  /**
   * Commits, logging a commit failure, then always rolls back and returns the connection to the
   * pool, even when the rollback fails.
   */
  private static void freeBDIConnection(Connection connBDI) {
    try {
      connBDI.commit();
    } catch (SQLException eSQL) {
      Log.getInstance().error(Exception_helper.getStackTrace(eSQL));
    } finally {
      try {
        connBDI.rollback();
        Pool.getInstance().freeConnection(dbProfileBdi, className, connBDI);
      } catch (SQLException eSQL) {
        Pool.getInstance().freeConnection(dbProfileBdi, className, connBDI);
      }
    }
  }

  /**
   * Runs the query on its own pooled connection and stores the rows in the property cache before
   * releasing the connection.
   */
  private static Vector readFromDataBase(Long lIdProperty) {
    Vector vCenbdmPropertiesValCodes = null;

    Connection conn = Pool.getInstance().getConnection(dbProfileBdi, className);
    try {
      // The id is concatenated into the where clause, so a null id yields the condition
      // "ID_PROPERTY = null".
      vCenbdmPropertiesValCodes = CenbdmPropertiesValCodes.search(conn, "ID_PROPERTY = " + lIdProperty, null);
      htProperties.put(lIdProperty, vCenbdmPropertiesValCodes);
    } catch (SQLException e) {
      Log.getInstance().error(Exception_helper.getStackTrace(e));
    } finally {
      freeBDIConnection(conn);
    }
    // A failed query returns an empty list without caching it, so the next call reads the
    // property again.
    if (vCenbdmPropertiesValCodes == null) {
      vCenbdmPropertiesValCodes = new Vector();
    }
    return vCenbdmPropertiesValCodes;
  }

  /**
   * Cache-first lookup: a cached Vector is returned as is, a miss goes to the database; a null id
   * returns null without any query.
   */
  private static Vector getProperty(Long lIdProperty) {
    // Forces the constructor to have run so htProperties is not null before it is read.
    CenBdmPropertiesValCodesShared.getInstance();
    if (lIdProperty != null) {
      Vector vCodes = (Vector)htProperties.get(lIdProperty);

      if (vCodes == null)
        return readFromDataBase(lIdProperty);
      return vCodes;
    }
    else {
      return null;
    }
  }

  /**
   * Returns the property's id codes as a table whose keys and values are the same Long, used as a
   * set; duplicate codes collapse to one entry.
   */
  public final static Hashtable getPropertyCodes(Long lIdProperty) {
    CenbdmPropertiesValCodes pCenbdmPropertiesValCodes = null;
    Vector                   vCenbdmPropertiesValCodes = null;
    Hashtable                htCodes = new Hashtable(0);
    Long                     lIdCode = null;

    vCenbdmPropertiesValCodes = getProperty(lIdProperty);

    for (int i = 0; i < vCenbdmPropertiesValCodes.size(); i++) {
      pCenbdmPropertiesValCodes = (CenbdmPropertiesValCodes)vCenbdmPropertiesValCodes.get(i);
      lIdCode = new Long(pCenbdmPropertiesValCodes.getIdCode());
      htCodes.put(lIdCode, lIdCode);
    }

    return htCodes;
  }

  /**
   * Same as the single-argument form, but keeps only codes whose row applies to the given
   * measurement type.
   */
  public final static Hashtable getPropertyCodes(Long lIdProperty, Long lCodTipoMedida) {
    CenbdmPropertiesValCodes pCenbdmPropertiesValCodes = null;
    Vector                   vCenbdmPropertiesValCodes = null;
    Hashtable                htCodes = new Hashtable(0);
    Long                     lIdCode = null;

    vCenbdmPropertiesValCodes = getProperty(lIdProperty);

    for (int i = 0; i < vCenbdmPropertiesValCodes.size(); i++) {
      pCenbdmPropertiesValCodes = (CenbdmPropertiesValCodes)vCenbdmPropertiesValCodes.get(i);
      lIdCode = new Long(pCenbdmPropertiesValCodes.getIdCode());
      // A row is kept when it has no measurement type, or when its type equals lCodTipoMedida;
      // e.g. with type 4, rows typed 4 and untyped rows pass while a row typed 7 is skipped.
      if ((lCodTipoMedida == null && pCenbdmPropertiesValCodes.isNullCodTipoMedida()) ||
          (lCodTipoMedida != null && lCodTipoMedida.longValue() == pCenbdmPropertiesValCodes.getCodTipoMedida()) ||
          pCenbdmPropertiesValCodes.isNullCodTipoMedida()) {
        htCodes.put(lIdCode, lIdCode);
      }
    }

    return htCodes;
  }

  /**
   * Returns how many properties were cached before the reset; 0 if none were.
   */
  public synchronized static int reset() {
    int borrados = 0;

    if (htProperties != null) {
      borrados = htProperties.size();
      instance = new CenBdmPropertiesValCodesShared();
    } else {
      instance = new CenBdmPropertiesValCodesShared();
    }
    return borrados;
  }

  /**
   * Synchronized so the lazy load runs once; the connection comes from the header and is neither
   * committed nor released here.
   */
  public static synchronized Hashtable getValidationCodes(CenRqHeaderData header){
    List lstCenbdmValidationCodes = null;
    CenbdmValidationCodes pCenbdmValidationCodes = null;

    CenBdmPropertiesValCodesShared.getInstance();
    if (htValCodes == null)
    {
      // Set before the query runs; a failing query clears it again, so a later call queries
      // again.
      htValCodes = new Hashtable();
      try {
        // Null condition and order read the whole validation-code table.
        lstCenbdmValidationCodes = CenbdmValidationCodes.search(header.getConn(), null, null);
        Log.getInstance().detail(lstCenbdmValidationCodes.size() + " validation codes read");
        for (int i = 0; i < lstCenbdmValidationCodes.size(); i++) {
          pCenbdmValidationCodes = (CenbdmValidationCodes) lstCenbdmValidationCodes.get(i);
          htValCodes.put(new Long( pCenbdmValidationCodes.getIdCode()), pCenbdmValidationCodes);
        }
      }
      catch (SQLException e) {
        CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
        Hashtable htPartial = htValCodes;
        htValCodes = null;
        return htPartial;
      }
    }
    return htValCodes;
  }

}

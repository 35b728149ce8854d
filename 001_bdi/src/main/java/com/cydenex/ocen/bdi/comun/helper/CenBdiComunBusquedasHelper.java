package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtFiltrCriterios;
import com.cydenex.ocen.bdi.persistence.CenbdtFiltrFiltrados;
import com.cydenex.ocen.bdi.persistence.CenbdtFiltrFiltradosCrit;
import com.cydenex.ocen.bdi.persistence.CenbdtFiltradosCritValor;
import com.cydenex.ocen.bdi.persistence.CenbdtPantalla;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Lookups and cascading deletes for search screens, filter criteria and saved filtered searches.
 */
public class CenBdiComunBusquedasHelper {

  private final static String CEN_ERR_CODE_NOT_FOUND = "searchesCodeNotCorrect";
  private final static String CEN_ERR_REGISTER_WAS_MODIFIED = "RegisterWasModified";

  
  /** 
  *  Obtiene el identificador de la pantalla de búsquedas.<br>
  * @param  conn       Conexión Base de Datos
  * @param  errorBundle   Ficheros de recursos para internacionalización
  * @param  codPantalla  Código de la pantalla
  * @return   long       Identificador de la pantalla de búsquedas
  * @throws   CenBusinessRuleException
  * @throws   SQLException
  */  
  public static long getBusquedasIdPantallaByCode(Connection conn, ResourceBundle errorBundle, String codPantalla) throws CenBusinessRuleException, SQLException {
    Vector vPantalla = null;
    CenbdtPantalla pPantalla = null;
    long idPantalla;
    String message;
    //Buscamos la pantalla (escapando las comillas del código)
    vPantalla = CenbdtPantalla.search(conn, "COD_PANTALLA = '" + (codPantalla == null ? null : codPantalla.replace("'", "''")) + "'", null);
    // Quotes are doubled so a code such as O'X is sent as 'O''X'. When several rows match, only
    // the first one is used.
    if (!vPantalla.isEmpty()) {
      pPantalla = (CenbdtPantalla)vPantalla.elementAt(0);
      idPantalla = pPantalla.getIdPantalla();
    } else {
      // No match is reported as a business error with code -100 and the searchesCodeNotCorrect
      // message.
      message = errorBundle.getString(CEN_ERR_CODE_NOT_FOUND);
      throw new CenBusinessRuleException(-100, CEN_ERR_CODE_NOT_FOUND, message);
    }
    return idPantalla;
  }
  
  /** 
  *  Obtiene el identificador del criterio de filtrado de búsquedas.<br>
  * @param  conn       Conexión Base de Datos
  * @param  errorBundle   Ficheros de recursos para internacionalización
  * @param  codFiltrCriterio Código del criterio de filtrado de búsquedas
  * @param  lIdPantalla Identificador de la pantalla de búsquedas
  * @return   long       Identificador del criterio de filtrado de búsquedas
  * @throws   CenBusinessRuleException
  * @throws   SQLException
  */  
  public static long getBusquedasIdFiltrCriterioByCode(Connection conn, ResourceBundle errorBundle, String codFiltrCriterio, long lIdPantalla) throws CenBusinessRuleException, SQLException {
    Vector vFiltrCriterio = null;
    CenbdtFiltrCriterios pFiltrCriterios = null;
    long idFiltrCriterio;
    String message;
    //Buscamos el criterio de filtrado (escapando las comillas del código)
    vFiltrCriterio = CenbdtFiltrCriterios.search(conn, "COD_CRITERIO = '" + (codFiltrCriterio == null ? null : codFiltrCriterio.replace("'", "''")) + "' AND ID_PANTALLA = " + lIdPantalla, null);
    if (!vFiltrCriterio.isEmpty()) {
      pFiltrCriterios = (CenbdtFiltrCriterios)vFiltrCriterio.elementAt(0);
      idFiltrCriterio = pFiltrCriterios.getIdFiltrCriterio();
    } else {
      message = errorBundle.getString(CEN_ERR_CODE_NOT_FOUND);
      throw new CenBusinessRuleException(-100, CEN_ERR_CODE_NOT_FOUND, message);
    }
    return idFiltrCriterio;
  }

  
  /** 
  *  Reseta el usuario asignado de la búsqueda filtrada.<br>
  * @param  conn       Conexión Base de Datos
  * @param  lUserAsignada Identificador del usuario asignado
  * @throws   SQLException
  */  
  public static void resetUserAsignada(Connection conn, long lUserAsignada) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException {
    Vector vFiltrFiltrados = null;
    CenbdtFiltrFiltrados pFiltrFiltrados = null;
    //Buscamos si el usuario está asignado a alguna otra búsqueda filtrada
    vFiltrFiltrados = CenbdtFiltrFiltrados.search(conn, "USER_ASIGNADA = " + lUserAsignada, null);
    // Only the first row returned is cleared; with no match nothing is changed.
    if (!vFiltrFiltrados.isEmpty()) {
      //Reseteamos el campo USER_ASIGNADA
      pFiltrFiltrados = (CenbdtFiltrFiltrados)vFiltrFiltrados.elementAt(0);
      pFiltrFiltrados.setNullUserAsignada();
      pFiltrFiltrados.update(conn);
    }
  }
  
  /** 
  *  Reseta el usuario asignado de la búsqueda filtrada.<br>
  * @param  conn         Conexión Base de Datos
  * @param  lUserAsignada Identificador del usuario asignado
  * @param  lIdFiltrFiltrado Identificador de la búsqueda filtrada que se excluye
  * @throws   SQLException
  */  
  public static void resetUserAsignada(Connection conn, long lUserAsignada, long lIdFiltrFiltrado) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException {
    Vector vFiltrFiltrados = null;
    CenbdtFiltrFiltrados pFiltrFiltrados = null;
    //Buscamos si el usuario está asignado a alguna otra búsqueda filtrada
    vFiltrFiltrados = CenbdtFiltrFiltrados.search(conn, "USER_ASIGNADA = " + lUserAsignada + " AND ID_FILTR_FILTRADO <> " + lIdFiltrFiltrado, null);
    if (!vFiltrFiltrados.isEmpty()) {
      //Reseteamos el campo USER_ASIGNADA
      pFiltrFiltrados = (CenbdtFiltrFiltrados)vFiltrFiltrados.elementAt(0);
      pFiltrFiltrados.setNullUserAsignada();
      pFiltrFiltrados.update(conn);
    }
  }
  
  /** 
  *  Elimina los criterios y sus valores relacionados con una búsqueda filtrada.<br>
  * @param  conn         Conexión Base de Datos
  * @param  lIdFiltrFiltrado Identificador de la búsqueda filtrada
  * @throws   SQLException
  * @throws   InvalidRequest
  * @throws   GcgcCorruptedRegisterException
  */  
  public static void deleteBusquedaFiltradosCrit(Connection conn, long lIdFiltrFiltrado) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException {
    Vector vFiltrFiltradosCrit = null;
    CenbdtFiltrFiltradosCrit pFiltrFiltradosCrit = null;
    //Buscamos los criterios de la búsqueda filtrada
    vFiltrFiltradosCrit = CenbdtFiltrFiltradosCrit.search(conn, "ID_FILTRADO = " + lIdFiltrFiltrado, null);
    if (!vFiltrFiltradosCrit.isEmpty()) {
      // Each criterion's values are deleted before the criterion itself, so no value row is left
      // pointing at a deleted criterion. With no criteria nothing is deleted.
      for (int i = 0; i<vFiltrFiltradosCrit.size(); i++) {
        pFiltrFiltradosCrit = (CenbdtFiltrFiltradosCrit)vFiltrFiltradosCrit.elementAt(i);
        CenbdtFiltradosCritValor pFiltradosCritValor = null;
        Vector vFiltradosCritValor = null;
        //Buscamos si el criterio tiene valores asociados
        vFiltradosCritValor = CenbdtFiltradosCritValor.search(conn, "ID_FILTRADO_CRIT = " + Long.toString(pFiltrFiltradosCrit.getIdFiltrFiltradosCrit()), null);
        if (!vFiltradosCritValor.isEmpty()) {
          for (int j = 0; j<vFiltradosCritValor.size(); j++) {
            pFiltradosCritValor = (CenbdtFiltradosCritValor)vFiltradosCritValor.elementAt(j);
            //Eliminamos el valor
            pFiltradosCritValor.delete(conn);
          }
        }
        //Eliminamos el criterio
        pFiltrFiltradosCrit.delete(conn);
      }
    }
  }
  
  /** 
  *  Elimina la búsqueda filtrada.<br>
  * @param  conn         Conexión Base de Datos
  * @param  errorBundle   Ficheros de recursos para internacionalización
  * @param  lIdFiltrFiltrado Identificador de la búsqueda filtrada
  * @param  optimistLock Candado optimista de la búsqueda filtrada
  * @throws   SQLException
  * @throws   CenBusinessRuleException
  * @throws   InvalidRequest
  * @throws   GcgcCorruptedRegisterException
  */  
  public static void deleteBusquedaFiltrFiltrados(Connection conn, ResourceBundle errorBundle, long lIdFiltrFiltrado, long optimistLock) throws SQLException, InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException {
    String message;
    CenbdtFiltrFiltrados pFiltrFiltrados = CenbdtFiltrFiltrados.read(conn, lIdFiltrFiltrado);
    // The row is deleted only if it still exists and its optimistic lock equals the caller's
    // value. A missing row is reported as a modified register, the same as a lock mismatch.
    if (pFiltrFiltrados!= null && pFiltrFiltrados.getOptimistLock() == optimistLock) {
      //Eliminamos la búsqueda filtrada
      pFiltrFiltrados.delete(conn);
    } else {
      message = errorBundle.getString(CEN_ERR_REGISTER_WAS_MODIFIED);
      throw new CenBusinessRuleException(-100, CEN_ERR_REGISTER_WAS_MODIFIED, message);
    }
  }

}

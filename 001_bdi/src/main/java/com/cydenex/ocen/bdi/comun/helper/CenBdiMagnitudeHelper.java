package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtMagnitud;
import com.cydenex.ocen.bdi.persistence.CenbdtMagnitudIdioma;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidadIdioma;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Implementación de las reglas de negocio para Magnitudes
 */
public final class CenBdiMagnitudeHelper {
  /**
   * Descripción de los atributos
   */
  @Override
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }


  /**
   * Realiza la eliminación de una magnitud
   *
   * @param alCenbdtMagnitud         Clase AutoGen de Magnitud
   * @param stHeader                 Cabecera con información para las consultas SQL y de log
   * @param errorBundle              Mensajes utilizados en los lanzamientos de excepciones
   *
   * @throws BusinessRuleException  Excepcion de negocio
   */
  public static void deleteMagnitude(CenbdtMagnitud alCenbdtMagnitud, CenRqHeaderData stHeader,
                                     ResourceBundle errorBundle)
      throws BusinessRuleException {

      CenbdtMagnitud rowToDelete = null;
      long l_CodMagnitude = 0;
      long lOptimistLock = 0;

      writeLog("trace", "Comienzo del proceso deleteMagnitude", "");

      try {

        // A code or lock left null stays 0 and is rejected by the check below. A missing value and
        // a value below 1 both surface as CorruptedData.
        if ((alCenbdtMagnitud.isNullCodMagnitud()) == false) {
           l_CodMagnitude = alCenbdtMagnitud.getCodMagnitud();
        }

        if ((alCenbdtMagnitud.isNullOptimistLock()) == false) {
           lOptimistLock = alCenbdtMagnitud.getOptimistLock();
        }

        // Comprobación de la integridad de los datos
        if (l_CodMagnitude < 1 || lOptimistLock < 1) {
          writeLog("error", "Error", ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));

          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100);
        } // Comprobación de existencia de la magnitud

        rowToDelete = CenbdtMagnitud.read(stHeader.getConn(), l_CodMagnitude);

        if (rowToDelete == null) {
          writeLog("error", "Error", ((CenBdiResourceBundle) errorBundle).getString("NoExistsMagnitude"));

          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("NoExistsMagnitude"), 100);
        }

        // Everything below runs only when checkElimination returns more than zero. For zero or
        // less the method returns normally with nothing deleted and no exception raised, so
        // callers cannot tell a refused delete from a done one.
        if (CenBdiInterfaceMagnitudeHelper.checkElimination(stHeader, l_CodMagnitude, errorBundle) > 0) {

            // Eliminamos la magnitud, lanzamos una búsqueda de las Unidades asociadas
            StringBuffer strBuffer = new StringBuffer(0);

            // The code is a long, so it is appended as digits and needs no quoting or escaping.
            strBuffer.append("COD_MAGNITUD=").append(l_CodMagnitude).append("");

            List list_Units = null;
            // Each unit of the magnitude is looked up by its code before its language rows and
            // then the unit itself are deleted. An empty result just skips the loop.
            list_Units = CenbdtUnidad.search(stHeader.getConn(), strBuffer.toString(), (String) null);

            int SIZE = list_Units.size();

            // The delete cascades bottom-up: the language rows of each unit, then the unit, then
            // the magnitude's language rows, then the magnitude itself. No language row is ever
            // left behind pointing at a unit or magnitude already gone. Keep this order if steps
            // are added.
            for (int i = 0; i < SIZE; i++) {
                CenbdtUnidad cenU = (CenbdtUnidad) list_Units.get(i);

                strBuffer = new StringBuffer(0);
                strBuffer.append("COD_UNIDAD=").append(cenU.getCodUnidad()).append("");

                List list_UnidadIdioma = null;

                list_UnidadIdioma = CenbdtUnidadIdioma.search(stHeader.getConn(), strBuffer.toString(), (String) null);

                int SIZE_IDIOMA = list_UnidadIdioma.size();

                for (int j = 0; j < SIZE_IDIOMA; j++) {
                    CenbdtUnidadIdioma cenUIdioma = (CenbdtUnidadIdioma) list_UnidadIdioma.get(j);

                    cenUIdioma.delete(stHeader.getConn());
                }

                cenU.delete(stHeader.getConn());
            }

            strBuffer = new StringBuffer(0);
            strBuffer.append("COD_MAGNITUD=").append(rowToDelete.getCodMagnitud()).append("");

            List list_MagnitudIdioma = null;

            // The magnitude's own language rows are removed after all of its units and before the
            // magnitude row itself.
            list_MagnitudIdioma = CenbdtMagnitudIdioma.search(stHeader.getConn(), strBuffer.toString(), (String) null);

            int SIZE_IDIOMA = list_MagnitudIdioma.size();

            for (int i = 0; i < SIZE_IDIOMA; i++) {
                CenbdtMagnitudIdioma cenMIdioma = (CenbdtMagnitudIdioma) list_MagnitudIdioma.get(i);

                cenMIdioma.delete(stHeader.getConn());
            }

            rowToDelete.delete(stHeader.getConn());

        }
      } catch (SQLException e) {
        Object[] errores = {e.toString()};

        writeLog("error", "Error", e.toString());

        // The database message is passed as a format argument of the ErrorWhileOperatingDatabase
        // text.
        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase",
                errores), -100);
      } catch (GcgcCorruptedRegisterException e) {
        writeLog("error", "Error", e.toString());

        // A corrupted register is reported with the same CorruptedData text as invalid input, but
        // with code -100 instead of 100.
        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), -100);
      } // catch (GcgcCorruptedRegisterException e)

      writeLog("trace", "FIN del proceso deleteMagnitude", "");

  } // deleteMagnitude()

  /**
   * Inserta una magnitud
   *
   * @param dtCenBdiMagnitudeData    Clase AutoGen de Magnitud
   * @param stHeader                 Cabecera con información para las consultas SQL y de log
   * @param errorBundle              Mensajes utilizados en los lanzamientos de excepciones
   *
   * @return pCenbdtMagnitud         Clase AutoGen de la Magnitud insertada
   *
   * @throws BusinessRuleException  Excepcion de negocio
   */
  public static CenbdtMagnitud insertMagnitude(CenBdiMagnitudeData dtCenBdiMagnitudeData, CenRqHeaderData stHeader,
                                               ResourceBundle errorBundle)
      throws BusinessRuleException {

      String s_desMagnitude = null;
      String s_description = null;
      String s_codIdioma = null;

      long ll_codMagnitude = 0;
      long ll_idMagnitudIdioma = 0;

      // variables relativas a la persistencia
      CenbdtMagnitud pCenbdtMagnitud = new CenbdtMagnitud();
      CenbdtMagnitudIdioma pCenbdtMagnitudIdioma = new CenbdtMagnitudIdioma();

      // variables relativas a los datos generales de una magnitud
      CenBdiMagnitudeData.CamposMultiidioma dtCamposMultiidioma = null;

      // variables de tipo Vector para almacenar la información recuperada
      Vector vecCamposMultiidioma = null;

      writeLog("trace", "Comienzo del proceso insertMagnitude", "");

      try {
        vecCamposMultiidioma = (Vector) dtCenBdiMagnitudeData.getCamposMultiidioma();

        // OBTENIENDO EL VECTOR DE IDIOMAS --> dtCamposMultiidioma
        for (int i = 0; i < vecCamposMultiidioma.size(); i++) {
            // All entries are checked before anything is written. A clash in any language aborts
            // the insert with no rows created.
            dtCamposMultiidioma = (CenBdiMagnitudeData.CamposMultiidioma) vecCamposMultiidioma.get(i);

            s_desMagnitude = dtCamposMultiidioma.getDesMagnitud();
            s_codIdioma = dtCamposMultiidioma.getCodIdioma();

            // Comprobación de existencia de la magnitud
            StringBuffer strBuffer = new StringBuffer(0);

            // Names clash case-insensitively within one language only. For example, "Length" and
            // "LENGTH" in the same language are rejected, but the same text under two language
            // codes is allowed. Values go through escapeSqlLiteral because they are concatenated
            // into the WHERE text.
            strBuffer.append("UPPER(DES_MAGNITUD) = UPPER('").append(escapeSqlLiteral(s_desMagnitude)).append("')");
            strBuffer.append(" AND COD_IDIOMA = '").append(escapeSqlLiteral(s_codIdioma)).append("'");

            List list_Magnitude = null;
            list_Magnitude = CenbdtMagnitudIdioma.search(stHeader.getConn(), strBuffer.toString(), (String) null);


            if (list_Magnitude.isEmpty() == false) {
                writeLog("error", "Error", ((CenBdiResourceBundle) errorBundle).getString("ExistsMagnitude"));

                throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("ExistsMagnitude"), 100);
            }
        }

        // newId assigns the key on the object. The code is read back so that every language row
        // below points at this magnitude.
        pCenbdtMagnitud.newId(stHeader.getConn());
        ll_codMagnitude = pCenbdtMagnitud.getCodMagnitud();
        // The first language entry supplies the name and description stored on the main magnitude
        // row. The Vector must hold at least one entry. An empty one skips the duplicate loop, and
        // then get(0) throws ArrayIndexOutOfBoundsException, which is not caught here. Note that
        // newId has already run by then.
        pCenbdtMagnitud.setDesMagnitud(((CenBdiMagnitudeData.CamposMultiidioma) vecCamposMultiidioma.get(0)).getDesMagnitud());
        pCenbdtMagnitud.setDescripcion(((CenBdiMagnitudeData.CamposMultiidioma) vecCamposMultiidioma.get(0)).getDescripcion());
        // Hacemos el insert de la magnitud
        pCenbdtMagnitud.setCodUsuarioAct(String.valueOf(stHeader.getUser().getId()));
        // The update stamp is the current time taken as a java.sql.Date.
        pCenbdtMagnitud.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
        pCenbdtMagnitud.insert(stHeader.getConn());


        // Hacemos el insert del idioma de la magnitud: OBTENIENDO EL VECTOR DE IDIOMAS --> dtCamposMultiidioma
        for (int i = 0; i < vecCamposMultiidioma.size(); i++) {
            dtCamposMultiidioma = (CenBdiMagnitudeData.CamposMultiidioma) vecCamposMultiidioma.get(i);

            s_desMagnitude = dtCamposMultiidioma.getDesMagnitud();
            s_description = dtCamposMultiidioma.getDescripcion();
            s_codIdioma = dtCamposMultiidioma.getCodIdioma();


            // The same persistence object is reused for every language. newId must run on each
            // pass so that each insert gets its own id rather than repeating the previous one.
            pCenbdtMagnitudIdioma.newId(stHeader.getConn());
            ll_idMagnitudIdioma = pCenbdtMagnitudIdioma.getIdMagnitudIdioma();
            pCenbdtMagnitudIdioma.setCodMagnitud(ll_codMagnitude);
            pCenbdtMagnitudIdioma.setDesMagnitud(s_desMagnitude);
            pCenbdtMagnitudIdioma.setDescripcion(s_description);
            pCenbdtMagnitudIdioma.setCodIdioma(s_codIdioma);
            pCenbdtMagnitudIdioma.setCodUsuarioAct(String.valueOf(stHeader.getUser().getId()));
            pCenbdtMagnitudIdioma.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
            pCenbdtMagnitudIdioma.insert(stHeader.getConn());

        } // for (int i=0; i<vecCamposMultiidioma.size(); i++)


      } catch (SQLException e) {
        Object[] errores = {e.toString()};

        writeLog("error", "Error", e.toString());

        throw new CenBusinessRuleException(-100, "ErrorWhileOperatingDatabase",
                                           ((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase",
                                               errores), Exception_helper.getStackTrace(e));
      } // catch(SQLException e)

      writeLog("trace", "FIN del proceso insertMagnitude", "");

      // The returned object is the one just inserted, carrying the id given by newId.
      return pCenbdtMagnitud;

  } // insertMagnitude()

  /**
   * Actualiza una determinada magnitud
   *
   * @param dtCenBdiMagnitudeData    Clase AutoGen de Magnitud
   * @param stHeader                 Cabecera con información para las consultas SQL y de log
   * @param errorBundle              Mensajes utilizados en los lanzamientos de excepciones
   *
   * @return pCenbdtMagnitud         Clase AutoGen de la Magnitud actualizada
   *
   * @throws BusinessRuleException  Excepcion de negocio
   */
  public static CenbdtMagnitud updateMagnitude(CenBdiMagnitudeData dtCenBdiMagnitudeData, CenRqHeaderData stHeader,
                                               ResourceBundle errorBundle)
      throws BusinessRuleException {

      String s_desMagnitude = null;
      String s_description  = null;
      String s_codIdioma    = null;

      long ll_codMagnitude  = 0;
      long ll_codUnidadBase = 0;
      long ll_optimistLock  = 0;

      // variables relativas a la persistencia
      CenbdtMagnitud pCenbdtMagnitud = null;
      CenbdtMagnitudIdioma pCenbdtMagnitudIdioma = new CenbdtMagnitudIdioma();

      // variables relativas a los datos generales de una magnitud
      CenBdiMagnitudeData.CamposMultiidioma dtCamposMultiidioma  = null;

      // variables de tipo Vector para almacenar la información recuperada
      Vector vecCamposMultiidioma  = null;
      Vector vecSearchMagnitudIdioma = null;

      writeLog("trace", "Comienzo del proceso updateMagnitude", "");
      try {

        ll_codUnidadBase = dtCenBdiMagnitudeData.getCodUnidadBase();
        ll_codMagnitude  = dtCenBdiMagnitudeData.getCodMagnitud();
        ll_optimistLock  = dtCenBdiMagnitudeData.getOptimistLock();

        // Comprobación de la integridad de los datos
        if (ll_codMagnitude < 1 || ll_optimistLock < 1) {
          writeLog("error", "Error", ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));

          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100);
        } // if (ll_codMagnitud<1 || ll_optimistLock<1) {

        // Recuperando el vector de campos multiidioma
        vecCamposMultiidioma = (Vector) dtCenBdiMagnitudeData.getCamposMultiidioma();

        // Recuperando los datos de un idioma en concreto: OBTENIENDO EL VECTOR DE IDIOMAS --> dtCamposMultiidioma
        for (int i = 0; i < vecCamposMultiidioma.size(); i++) {
            dtCamposMultiidioma = (CenBdiMagnitudeData.CamposMultiidioma) vecCamposMultiidioma.get(i);

            s_desMagnitude = dtCamposMultiidioma.getDesMagnitud();
            s_codIdioma    = dtCamposMultiidioma.getCodIdioma();

            // COMPROBACIÓN DE LA EXISTENCIA DE LA MAGNITUD EN LA TABLA DE MAGNITUDES EN MÚLTIPLES IDIOMAS
            // La búsqueda excluye la propia magnitud que queremos actualizar.
            StringBuffer strBuffer = new StringBuffer(0);

            strBuffer.append("UPPER(DES_MAGNITUD) = UPPER('").append(escapeSqlLiteral(s_desMagnitude)).append("')");
            strBuffer.append(" AND COD_IDIOMA = '").append(escapeSqlLiteral(s_codIdioma)).append("'");
            // This excludes the magnitude being updated, so saving it with its own unchanged name
            // is not seen as a duplicate. Only other magnitudes with the same name in that
            // language cause a clash.
            strBuffer.append(" AND COD_MAGNITUD <> ").append(ll_codMagnitude);

            List list_Magnitude = null;
            list_Magnitude = CenbdtMagnitudIdioma.search(stHeader.getConn(), strBuffer.toString(), (String) null);

            // Comprobación de la existencia de una magnitud en un determinado idioma
            if (list_Magnitude.isEmpty() == false) {
                writeLog("error", "Error", ((CenBdiResourceBundle) errorBundle).getString("ExistsMagnitude"));

                throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("ExistsMagnitude"), 100);
            }
        }

        // DATOS RELACIONADOS EN LA TABLA CENBDT_MAGNITUD

        // Comprobación de existencia de la magnitud
        pCenbdtMagnitud = CenbdtMagnitud.read(stHeader.getConn(), ll_codMagnitude);

        // The duplicate checks above run before the existence check. For a missing magnitude, a
        // name clash is therefore reported first if one exists.
        if (pCenbdtMagnitud == null) {
            writeLog("error", "Error", ((CenBdiResourceBundle) errorBundle).getString("NoExistsMagnitude"));

            throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("NoExistsMagnitude"), 100);
        }

        // The caller's lock value is copied onto the freshly read row before update. The update
        // therefore carries the version the caller saw, not the one just read.
        pCenbdtMagnitud.setCodMagnitud(ll_codMagnitude);

        // A base unit of 0 clears the column to null rather than storing 0.
        if (ll_codUnidadBase == 0)
            pCenbdtMagnitud.setNullCodUnidadBase();
        else
           pCenbdtMagnitud.setCodUnidadBase(ll_codUnidadBase);

        // As in insertMagnitude, the first language entry supplies the main row's name and
        // description, so the Vector must not be empty.
        pCenbdtMagnitud.setDesMagnitud(((CenBdiMagnitudeData.CamposMultiidioma) vecCamposMultiidioma.get(0)).getDesMagnitud());
        pCenbdtMagnitud.setDescripcion(((CenBdiMagnitudeData.CamposMultiidioma) vecCamposMultiidioma.get(0)).getDescripcion());
        pCenbdtMagnitud.setOptimistLock(ll_optimistLock);

        pCenbdtMagnitud.setCodUsuarioAct(String.valueOf(stHeader.getUser().getId()));
        pCenbdtMagnitud.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
        pCenbdtMagnitud.update(stHeader.getConn());

        // DATOS RELACIONADOS EN LA TABLA DE MAGNITUDES EN MÚLTIPLES IDIOMAS
        // Actualizando la Magnitud en cada uno de los idiomas
        // OBTENIENDO EL VECTOR DE IDIOMAS --> dtCamposMultiidioma
        for (int i = 0; i < vecCamposMultiidioma.size(); i++) {
            dtCamposMultiidioma = (CenBdiMagnitudeData.CamposMultiidioma) vecCamposMultiidioma.get(i);

            s_desMagnitude = dtCamposMultiidioma.getDesMagnitud();
            s_description  = dtCamposMultiidioma.getDescripcion();
            s_codIdioma    = dtCamposMultiidioma.getCodIdioma();

            // Actualizando la magnitud

            // Comprobación de la existencia del código de la magnitud en un determinado código de idioma
            StringBuffer szWhere = new StringBuffer(0);

            // Finds whether this magnitude already has a row for this language.
            szWhere.append("COD_MAGNITUD = ").append(ll_codMagnitude).append(" AND COD_IDIOMA = '").append(escapeSqlLiteral(s_codIdioma)).append(
                "'");
            vecSearchMagnitudIdioma = CenbdtMagnitudIdioma.search(stHeader.getConn(), szWhere.toString(), "");

            // Si no existe la pareja código de magnitud idioma
            if (vecSearchMagnitudIdioma.isEmpty()) {
                // The object may still be a row fetched in an earlier pass. newId and the full set
                // of setters below give it a fresh id and overwrite every field before the insert.
                pCenbdtMagnitudIdioma.newId(stHeader.getConn());
                pCenbdtMagnitudIdioma.setCodMagnitud(ll_codMagnitude);
                pCenbdtMagnitudIdioma.setDesMagnitud(s_desMagnitude);
                pCenbdtMagnitudIdioma.setDescripcion(s_description);
                pCenbdtMagnitudIdioma.setCodIdioma(s_codIdioma);
                pCenbdtMagnitudIdioma.setCodUsuarioAct(String.valueOf(stHeader.getUser().getId()));
                pCenbdtMagnitudIdioma.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                pCenbdtMagnitudIdioma.insert(stHeader.getConn());
            } else {
                // Si existe la pareja código de magnitud idioma
                pCenbdtMagnitudIdioma = (CenbdtMagnitudIdioma) vecSearchMagnitudIdioma.get(0);
                pCenbdtMagnitudIdioma.setCodMagnitud(ll_codMagnitude);
                pCenbdtMagnitudIdioma.setDesMagnitud(s_desMagnitude);
                pCenbdtMagnitudIdioma.setDescripcion(s_description);
                pCenbdtMagnitudIdioma.setCodIdioma(s_codIdioma);
                pCenbdtMagnitudIdioma.setCodUsuarioAct(String.valueOf(stHeader.getUser().getId()));
                pCenbdtMagnitudIdioma.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
                pCenbdtMagnitudIdioma.update(stHeader.getConn());
            }
        } // for (int i=0; i<vecCamposMultiidioma.size(); i++)

      } catch (SQLException e) {
        Object[] errores = {e.toString()};

        writeLog("error", "Error", e.toString());

        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase",
                errores), -100);
      } catch (GcgcCorruptedRegisterException e) {
        writeLog("error", "Error", e.toString());

        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), -100);
      } // catch (GcgcCorruptedRegisterException e)

      writeLog("trace", "FIN del proceso updateMagnitude", "");

      return pCenbdtMagnitud;

  } // updateMagnitude()

  /**
   * Realiza la búsqueda de una magnitud concreta
   *
   * @param alCenbdtMagnitud         Clase AutoGen de Magnitud
   * @param stHeader                 Cabecera con información para las consultas SQL y de log
   * @param errorBundle              Mensajes utilizados en los lanzamientos de excepciones
   *
   * @throws BusinessRuleException  Excepcion de negocio
   */
  public static CenbdtMagnitud readMagnitude(CenbdtMagnitud alCenbdtMagnitud, CenRqHeaderData stHeader,
                                             ResourceBundle errorBundle)
      throws BusinessRuleException {

      CenbdtMagnitud rowToSelect = null;
      long ll_codMagnitude = 0;
      long ll_optimistLock = 0;

      writeLog("trace", "Comienzo del proceso readMagnitude", "");

      try {
        ll_codMagnitude = alCenbdtMagnitud.getCodMagnitud();
        ll_optimistLock = alCenbdtMagnitud.getOptimistLock();

        // Comprobación de la integridad de los datos
        if (ll_codMagnitude < 1 || ll_optimistLock < 1) {
          writeLog("error", "Error", ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));

          throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100);
        }

        // Recuperando la información de la magnitud dada
        rowToSelect = CenbdtMagnitud.read(stHeader.getConn(), ll_codMagnitude);

      } catch (SQLException e) {
        Object[] errores = {e.toString()};

        writeLog("error", "Error", e.toString());

        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase",
                errores), -100);
      }

      writeLog("trace", "FIN del proceso readMagnitude", "");

      return rowToSelect;

  } // readMagnitude()

  /**
   * Elimina una determinada unidad
   *
   * @param alCenbdtUnidad           Clase AutoGen de Unidad
   * @param stHeader                 Cabecera con información para las consultas SQL y de log
   * @param errorBundle              Mensajes utilizados en los lanzamientos de excepciones
   *
   * @throws BusinessRuleException  Excepcion de negocio
   */
  public static void deleteUnit(CenbdtUnidad alCenbdtUnidad, CenRqHeaderData stHeader, ResourceBundle errorBundle)
      throws BusinessRuleException {

      CenbdtUnidad rowToDelete = null;
      long l_CodUnit = 0;
      long lOptimistLock = 0;

      writeLog("trace", "Comienzo del proceso deleteUnit", "");

      try {

        if (alCenbdtUnidad.isNullCodUnidad() == false) {
           l_CodUnit = alCenbdtUnidad.getCodUnidad();
        }

        if (alCenbdtUnidad.isNullOptimistLock() == false) {
           lOptimistLock = alCenbdtUnidad.getOptimistLock();
        }

        // Same integrity rule as for magnitudes: null or values below 1 are rejected.
        if(l_CodUnit < 1 || lOptimistLock < 1) {
            writeLog("error", "Error", ((CenBdiResourceBundle)errorBundle).getString("CorruptedData"));
            throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("CorruptedData"),100);
        }

        rowToDelete = CenbdtUnidad.read(stHeader.getConn(), l_CodUnit);

        if(rowToDelete == null) {
            writeLog("error", "Error", ((CenBdiResourceBundle)errorBundle).getString("NoExistsUnit"));
            throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("NoExistsUnit"),100);
        }

        // Comprobando que la unidad no es una unidad base
        StringBuffer strBuffer = new StringBuffer(0);
        strBuffer.append("COD_UNIDAD_BASE=").append(l_CodUnit).append("");
        List list_Magnitude = null;

        // This search has its own catch, so its SQLException is reported through the
        // three-argument constructor. It never reaches the outer catch and its message format.
        try {
            list_Magnitude = CenbdtMagnitud.search(stHeader.getConn(),strBuffer.toString(),(String) null);
        } catch(SQLException sqle) {
            writeLog("error", "Error", sqle.toString());
            throw new BusinessRuleException(-100L,((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase"), sqle.toString());
        }

        // A unit still named as base unit by any magnitude cannot be deleted. The caller receives
        // the UnitBase message, whatever the log line says.
        if(list_Magnitude.isEmpty() == false) {
            writeLog("error", "Error", ((CenBdiResourceBundle)errorBundle).getString("ExistsMagnitude"));
            throw new BusinessRuleException(((CenBdiResourceBundle)errorBundle).getString("UnitBase"),100);
        }

        // Borrando la unidad
        strBuffer = new StringBuffer(0);
        strBuffer.append("COD_UNIDAD=").append(rowToDelete.getCodUnidad()).append("");

        // Language rows go first, then the unit. A unit with no language rows just skips the loop.
        List list_UnidadIdioma = null;
        list_UnidadIdioma = CenbdtUnidadIdioma.search(stHeader.getConn(),strBuffer.toString(),(String) null);

        int SIZE_IDIOMA = list_UnidadIdioma.size();
        for(int i=0;i<SIZE_IDIOMA;i++) {
            CenbdtUnidadIdioma cenUIdioma = (CenbdtUnidadIdioma) list_UnidadIdioma.get(i);
            cenUIdioma.delete(stHeader.getConn());
        }

        rowToDelete.delete(stHeader.getConn());

      } catch (SQLException e) {
        Object[] errores = {e.toString()};

        writeLog("error", "Error", e.toString());

        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase",
                errores), -100);
      } catch (GcgcCorruptedRegisterException e) {
        writeLog("error", "Error", e.toString());

        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), -100);
      } // catch (GcgcCorruptedRegisterException e)

      writeLog("trace", "FIN del proceso deleteUnit", "");

  } // deleteUnit()

  /**
   * Inserta una unidad
   *
   * @param dtCenBdiMagnitudeData    Clase AutoGen de Unidad
   * @param stHeader                 Cabecera con información para las consultas SQL y de log
   * @param errorBundle              Mensajes utilizados en los lanzamientos de excepciones
   *
   * @return pCenbdtUnidad           Clase AutoGen de la Unidad insertada
   *
   * @throws BusinessRuleException  Excepcion de negocio
   */
  public static CenbdtUnidad insertUnit(CenBdiMagnitudeData dtCenBdiMagnitudeData, CenRqHeaderData stHeader,
                                        ResourceBundle errorBundle)
      throws BusinessRuleException {

      long ll_codMagnitude = 0;

      String s_desUnit     = null;
      String s_arv         = null;
      String s_description = null;

      long ll_system         = 0;
      String s_formula       = null;
      double ld_sum          = 0;
      double ld_multiplication = 0;

      long ll_codUnit    = 0;
      String s_codIdioma = null;

      long ll_idUnidadIdioma = 0;

      // variables relativas a la persistencia
      CenbdtUnidad pCenbdtUnidad = new CenbdtUnidad();
      CenbdtUnidadIdioma pCenbdtUnidadIdioma = new CenbdtUnidadIdioma();

      // variables relativas a los datos generales
      CenBdiMagnitudeData.Unidad dtCenBdiUnidadData = null;
      CenBdiMagnitudeData.Unidad.CamposMultiidioma dtCamposMultiidioma = null;

      // variables de tipo Vector para almacenar la información recuperada
      Vector vecCamposMultiidioma = null;
      Vector vecSearchMagnitudIdioma = null;

      writeLog("trace", "Comienzo del proceso insertUnit", "");

      // Only the first unit in the list is inserted, and any others are ignored. This runs outside
      // the try, so an empty list throws before any database work.
      dtCenBdiUnidadData = (CenBdiMagnitudeData.Unidad) dtCenBdiMagnitudeData.getUnidades().get(0);

      try {

        ll_codMagnitude = dtCenBdiMagnitudeData.getCodMagnitud();
        ll_system = dtCenBdiUnidadData.getSistema();
        s_formula = dtCenBdiUnidadData.getCteFormula();
        ld_sum = dtCenBdiUnidadData.getCteValorSum();
        ld_multiplication = dtCenBdiUnidadData.getCteValorMult();

        vecCamposMultiidioma = (Vector) dtCenBdiUnidadData.getCamposMultiidioma();

        // OBTENIENDO EL VECTOR DE IDIOMAS --> dtCamposMultiidioma
        for (int i = 0; i < vecCamposMultiidioma.size(); i++) {
            dtCamposMultiidioma = (CenBdiMagnitudeData.Unidad.CamposMultiidioma) vecCamposMultiidioma.get(i);
            s_desUnit = dtCamposMultiidioma.getDesUnidad();
            s_codIdioma = dtCamposMultiidioma.getCodIdioma();

            // Comprobación de los datos

            if (ll_codMagnitude < 1 || s_desUnit == null) {
                writeLog("error", "Error", ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"));

                throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100);
            }

            StringBuffer strBuffer = new StringBuffer(0);

            // Unit names must be unique per language across all magnitudes, not only within this
            // one, since there is no COD_MAGNITUD condition.
            strBuffer.append("UPPER(DES_UNIDAD) = UPPER('").append(escapeSqlLiteral(s_desUnit)).append("')");
            strBuffer.append(" AND COD_IDIOMA = '").append(escapeSqlLiteral(s_codIdioma)).append("'");

            List list_Unit = null;
            list_Unit = CenbdtUnidadIdioma.search(stHeader.getConn(), strBuffer.toString(), (String) null);

            if (list_Unit.isEmpty() == false) {
                writeLog("error", "Error", ((CenBdiResourceBundle) errorBundle).getString("ExistsUnit"));

                throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("ExistsUnit"), 100);
            }
        } // for (int i=0;i<vecCamposMultiidioma.size();i++)

        // The unit's id is taken before its language rows are written. Each language row is linked
        // to the unit through ll_codUnit.
        pCenbdtUnidad.newId(stHeader.getConn());
        ll_codUnit = pCenbdtUnidad.getCodUnidad();
        pCenbdtUnidad.setCodMagnitud(ll_codMagnitude);
        pCenbdtUnidad.setDesUnidad(((CenBdiMagnitudeData.Unidad.CamposMultiidioma) vecCamposMultiidioma.get(0)).getDesUnidad());
        pCenbdtUnidad.setDescripcion(((CenBdiMagnitudeData.Unidad.CamposMultiidioma) vecCamposMultiidioma.get(0)).getDescripcion());
        // The main row's ARV column is filled from the first entry's ARV value.
        pCenbdtUnidad.setArvUnidad(((CenBdiMagnitudeData.Unidad.CamposMultiidioma) vecCamposMultiidioma.get(0)).getArvUnidad());

        // A system of 0 is stored as null.
        if (ll_system == 0)
            pCenbdtUnidad.setNullSistema();
        else
           pCenbdtUnidad.setSistema(ll_system);

        pCenbdtUnidad.setCteFormula(s_formula);
        pCenbdtUnidad.setCteValorSum(ld_sum);
        pCenbdtUnidad.setCteValorMult(ld_multiplication);
        pCenbdtUnidad.setCodUsuarioAct(String.valueOf(stHeader.getUser().getId()));

        // The timestamp stored is the current time as a java.sql.Date.
        pCenbdtUnidad.setFecHorActExtended(new Date(System.currentTimeMillis()));

        pCenbdtUnidad.insert(stHeader.getConn());


        // OBTENIENDO EL VECTOR DE IDIOMAS --> dtCamposMultiidioma
        for (int i = 0; i < vecCamposMultiidioma.size(); i++) {
            dtCamposMultiidioma = (CenBdiMagnitudeData.Unidad.CamposMultiidioma) vecCamposMultiidioma.get(i);
            s_desUnit = dtCamposMultiidioma.getDesUnidad();
            s_description = dtCamposMultiidioma.getDescripcion();
            s_codIdioma = dtCamposMultiidioma.getCodIdioma();
            s_arv = dtCamposMultiidioma.getArvUnidad();

            // As with magnitudes, the reused object needs a new id on every pass, or the same key
            // would be inserted twice.
            pCenbdtUnidadIdioma.newId(stHeader.getConn());
            ll_idUnidadIdioma = pCenbdtUnidadIdioma.getIdUnidadIdioma();

            pCenbdtUnidadIdioma.setCodUnidad(ll_codUnit);
            pCenbdtUnidadIdioma.setDesUnidad(s_desUnit);
            pCenbdtUnidadIdioma.setDescripcion(s_description);
            pCenbdtUnidadIdioma.setCodIdioma(s_codIdioma);
            pCenbdtUnidadIdioma.setCodUsuarioAct(String.valueOf(stHeader.getUser().getId()));

            pCenbdtUnidadIdioma.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
            pCenbdtUnidadIdioma.setArvUnidad(s_arv);

            pCenbdtUnidadIdioma.insert(stHeader.getConn());

        }

      } catch (SQLException e) {
        Object[] errores = {e.toString()};

        writeLog("error", "Error", e.toString());

        throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString("ErrorWhileOperatingDatabase",
                errores), -100);
      }

      writeLog("trace", "FIN del proceso insertUnit", "");

      return pCenbdtUnidad;

  } // insertUnit()


  // Private methods


  /**
   * Duplica las comillas simples para poder incluir el valor en un literal SQL
   *
   * @param value Valor a escapar (puede ser null)
   *
   * @return El valor escapado, o null si el valor es null
   */
  private static String escapeSqlLiteral(String value) {
    // A null value stays null. StringBuffer.append then writes the text null into the condition,
    // so a null name is compared as that literal word. Otherwise each quote is doubled, for
    // example it's becomes it''s, keeping the value inside one SQL string literal.
    if (value == null) {
      return null;
    }

    return value.replace("'", "''");
  } // escapeSqlLiteral()

  /**
   * Realiza los mensajes de escritura Log
   *
   * @param str_type     Tipo de escritura
   * @param str_message1 Mensaje 1
   * @param str_message2 Mensaje 2
   */
  private static void writeLog(String str_type, String str_message1, String str_message2) {
    String strTypeError = "error";
    String strTypeTrace = "trace";

    StringBuffer strBuffer = new StringBuffer(0);

    // The log line has the form "[timestamp]: message1 [message2]". An empty message2 still prints
    // the empty brackets.
    strBuffer.append("[").append(new Timestamp(System.currentTimeMillis()).toString()).append("]: ").append(str_message1).append(
        " [").append(str_message2).append("]");

    // Only "error" and "trace" are written. Any other type, in any other casing, is dropped
    // silently. A null type throws NullPointerException.
    if (str_type.equals(strTypeError)) {
      Log.getInstance().error(strBuffer.toString());
    } else if (str_type.equals(strTypeTrace)) {
      Log.getInstance().trace(strBuffer.toString());
    }
  } // writeLog()


} // CenBdiMagnitudeHelper

/*
 * Maintains the acquisition-point data for a measure through static methods, each taking a JDBC
 * connection, a CenBdiUpdateAcqPointsData holding the request, and a resource bundle cast to
 * CenBdiResourceBundle for localized error text. modifyAcqPoint inserts or updates the point row,
 * which is keyed by measure code. modifyTagAcqPoint and setDestinyMethods change the tag periods
 * and destination interfaces attached to that point; each first checks the point's optimistic lock
 * against the request and ends by updating the point row. modifyTagAcqPoint finds the stored tag
 * periods that overlap the requested one and passes them to insertTagDates, which deletes, trims,
 * splits or merges them before the new period is inserted. deleteAcqPoint removes the dependent
 * destination and tag rows and then the point, inside its own commit or rollback. Every other
 * method reports failures as BusinessRuleException with code -100 and a bundle key.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidaDestino;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidaTag;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmPuntoAdquisicion;
import com.cydenex.ocen.bdi.persistence.CenbdmTag;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no fields beyond constant strings, and every method is static, so each call works only on
 * the connection and request object it receives.
 */
public class CenBdiAcqPointsHelper
{
  //----------------------------------------------------------------------------
  // Mensajes de error tipificados
  //----------------------------------------------------------------------------
  private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
  /**
   * Each of these strings is used twice: as the error code given to BusinessRuleException and as
   * the key looked up in the error bundle for its message. The MeasureCode, InterfaceCode and
   * TagCode keys only supply a label, which is passed with the NotExist text as arguments into the
   * ConceptAssociatedMissing message.
   */
  private static final String CEN_ERR_MISS_MAN_FLD = "MissingMandatoryFieldInRequestXML";
  private static final String CEN_ERR_REG_MODIFIED = "RegisterWasModified";
  private static final String CEN_BDI_ERR_CONCEPT_MISS = "ConceptAssociatedMissing";
  private static final String CEN_BDI_MSG_MEASURE_CODE = "MeasureCode";
  private static final String CEN_BDI_MSG_INTERFAZ_COD = "InterfaceCode";
  private static final String CEN_BDI_MSG_TAG_CODE = "TagCode";
  private static final String CEN_BDI_ERR_NOT_EXIST = "NotExist";
  private static final String CEN_ERR_REG_CREATED = "RegisterWasCreated";
  private static final String CEN_ERR_CORRUPT_DATA = "CorruptedData";  
 

  /**
   *  Modifica los datos de un Punto de Adquisicion.
   */
  public static CenBdiUpdateAcqPointsData modifyAcqPoint(Connection conn,
                                                         CenBdiUpdateAcqPointsData stAcqPointData,
                                                         ResourceBundle errorBundle)
      throws BusinessRuleException
  {
    CenbdmPuntoAdquisicion rowObtained = null;
    CenbdmMedidas rowMeasure = null;
    CenbdtInterfase rowInterface = null;
    long lMeasureCode = 0;
    long lInterfId = 0;
    long lOptimistLock = 0;
    boolean bIntIsNull = false;
    Log logInstance = null;

    logInstance = Log.getInstance();

    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                      "]: Comienzo del proceso");

    try {
      lMeasureCode = stAcqPointData.getMeasureCode();
      // The null flag is read separately because lInterfId is a primitive and cannot carry absence
      // itself. bIntIsNull is what later decides whether the interface is checked and stored.
      if (stAcqPointData.getInterfaceIdIsNull()) bIntIsNull = true;
      lInterfId = stAcqPointData.getInterfaceId();
      lOptimistLock = stAcqPointData.getOptimistLock();
      
      // Comprobaciones de la existencia del concepto asociado a la medida
      rowMeasure = CenbdmMedidas.read(conn, lMeasureCode);
      // A missing measure stops the request before anything is written. The message is
      // ConceptAssociatedMissing, filled with the localized MeasureCode label and the NotExist
      // text.
      if (rowMeasure == null) {
        Object[] errores = {((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_BDI_MSG_MEASURE_CODE),
                            ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_BDI_ERR_NOT_EXIST)};
        throw new BusinessRuleException(-100L,
                                        CenBdiAcqPointsHelper.CEN_BDI_ERR_CONCEPT_MISS,
                                        ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_BDI_ERR_CONCEPT_MISS,
                                        errores));
      }
      
      // Comprobaciones de la existencia del concepto interface asociado a la medida
      if (!bIntIsNull) {
        // Only a supplied interface id is checked, so a request without one goes straight on to
        // the point lookup.
        rowInterface = CenbdtInterfase.read(conn, lInterfId);
        if (rowInterface == null) {
          Object[] errores = {((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_BDI_MSG_INTERFAZ_COD),
                              ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_BDI_ERR_NOT_EXIST)};
          throw new BusinessRuleException(-100L,
                                          CenBdiAcqPointsHelper.CEN_BDI_ERR_CONCEPT_MISS,
                                          ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_BDI_ERR_CONCEPT_MISS,
                                          errores));
        }
      }
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Comprobaciones hechas");

      // The point is keyed by measure code, so no row means this is the first save for the measure
      // and the insert path is taken.
      rowObtained =CenbdmPuntoAdquisicion.read(conn, lMeasureCode);
      if (rowObtained == null) {

        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Insertar nuevo Punto Adquisición");
        // On insert the request must carry lock 0. For example, a request with lock 3 and no
        // stored row fails with RegisterWasCreated instead of creating a point.
        if (lOptimistLock != 0) {
          throw new BusinessRuleException(-100L,
                                          CenBdiAcqPointsHelper.CEN_ERR_REG_CREATED,
                                          ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_REG_CREATED));
        }

        rowObtained = new CenbdmPuntoAdquisicion();

        rowObtained.setCodMedida(lMeasureCode);
        // The update stamp is a java.sql.Date built from the current time, and the user id is
        // stored as its decimal text.
        rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
        rowObtained.setCodUsuarioAct(Long.toString(stAcqPointData.getUserId()));
        if (!bIntIsNull) rowObtained.setIdInterfase(lInterfId);
        // Factor, record and active flags are written unconditionally, unlike the optional fields
        // that follow.
        rowObtained.setFactorConv(stAcqPointData.getFactor());
        rowObtained.setGrabarBdFlag(stAcqPointData.getRecord());
        rowObtained.setActivoFlag(stAcqPointData.getActivate());
        // Each optional column is copied only when its null flag is false, so on insert an unset
        // column keeps whatever the freshly built object starts with.
        if (!stAcqPointData.getDateFormatIsNull()) rowObtained.setDateFormat(stAcqPointData.getDateFormat());
        if (!stAcqPointData.getDateFunctionsIsNull()) rowObtained.setDateFunctions(stAcqPointData.getDateFunctions());
        if (!stAcqPointData.getOffsetAnioIsNull()) rowObtained.setOffsetAnios(stAcqPointData.getOffsetAnio());
        if (!stAcqPointData.getOffsetMesIsNull()) rowObtained.setOffsetMeses(stAcqPointData.getOffsetMes());
        if (!stAcqPointData.getOffsetDiaIsNull()) rowObtained.setOffsetDias(stAcqPointData.getOffsetDia());
        if (!stAcqPointData.getOffsetHoraIsNull()) rowObtained.setOffsetHoras(stAcqPointData.getOffsetHora());
        if (!stAcqPointData.getOffsetMinIsNull()) rowObtained.setOffsetMins(stAcqPointData.getOffsetMin());
        if (!stAcqPointData.getOffsetSegIsNull()) rowObtained.setOffsetSegs(stAcqPointData.getOffsetSeg());
        if (!stAcqPointData.getTagValueIsNull()) rowObtained.setTipoValor(stAcqPointData.getTagValue());

        rowObtained.insert(conn);

        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Nuevo Punto de Adquisición insertado");
      }
      else {
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Modificar Punto Adquisición existente");
        // Optimistic lock check: the request must carry the lock value the stored row has. For
        // example, stored 5 with request 4 throws RegisterWasModified before any setter runs, so a
        // concurrent change is not overwritten.
        if (lOptimistLock != rowObtained.getOptimistLock()) {
          throw new BusinessRuleException(-100L,
                                          CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED,
                                          ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED));
        }

        rowObtained.setCodMedida(lMeasureCode);
        rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
        rowObtained.setCodUsuarioAct(Long.toString(stAcqPointData.getUserId()));
        // When the request has no interface, the stored interface id is left as it was rather than
        // cleared. The same holds for each optional field below whose null flag is set.
        if (!bIntIsNull) rowObtained.setIdInterfase(lInterfId);
        rowObtained.setFactorConv(stAcqPointData.getFactor());
        rowObtained.setGrabarBdFlag(stAcqPointData.getRecord());
        rowObtained.setActivoFlag(stAcqPointData.getActivate());
        if (!stAcqPointData.getDateFormatIsNull()) rowObtained.setDateFormat(stAcqPointData.getDateFormat());
        if (!stAcqPointData.getDateFunctionsIsNull()) rowObtained.setDateFunctions(stAcqPointData.getDateFunctions());
        if (!stAcqPointData.getOffsetAnioIsNull()) rowObtained.setOffsetAnios(stAcqPointData.getOffsetAnio());
        if (!stAcqPointData.getOffsetMesIsNull()) rowObtained.setOffsetMeses(stAcqPointData.getOffsetMes());
        if (!stAcqPointData.getOffsetDiaIsNull()) rowObtained.setOffsetDias(stAcqPointData.getOffsetDia());
        if (!stAcqPointData.getOffsetHoraIsNull()) rowObtained.setOffsetHoras(stAcqPointData.getOffsetHora());
        if (!stAcqPointData.getOffsetMinIsNull()) rowObtained.setOffsetMins(stAcqPointData.getOffsetMin());
        if (!stAcqPointData.getOffsetSegIsNull()) rowObtained.setOffsetSegs(stAcqPointData.getOffsetSeg());
        if (!stAcqPointData.getTagValueIsNull()) rowObtained.setTipoValor(stAcqPointData.getTagValue());

        rowObtained.update(conn);

        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Punto de Adquisición modificado");
      }

      // The lock value the row holds after insert or update is written back into the request
      // object returned to the caller. That object can then be sent to the next modification call,
      // which compares its lock.
      stAcqPointData.setOptimistLock(rowObtained.getOptimistLock());
      return stAcqPointData;
    }
    catch (GcgcCorruptedRegisterException e) {
      // A corrupted-register failure is logged and reported under the CorruptedData key, without
      // the exception text in the message.
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L,
                                      CenBdiAcqPointsHelper.CEN_ERR_CORRUPT_DATA,
                                      ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_CORRUPT_DATA));
    }
    catch (SQLException e) {
      // SQL failures pass the exception text as the argument of the ErrorWhileOperatingDatabase
      // message. This method does not roll back, so what happens to a partial write is decided by
      // whoever owns the connection.
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L,
                                      CenBdiAcqPointsHelper.CEN_ERR_OPERATING_DB,
                                      ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_OPERATING_DB,
                                      errores));
    }
  }



  /**
   *  Modifica las etiquetas de un Punto de Adquisicion.
   */
  public static CenBdiUpdateAcqPointsData modifyTagAcqPoint(Connection conn,
                                                            CenBdiUpdateAcqPointsData stAcqPointData,
                                                            ResourceBundle errorBundle)
      throws BusinessRuleException
  {
    CenbdmPuntoAdquisicion rowAcqPoint = null;
    CenbdmMedidaTag rowObtained = null;
    CenbdmTag rowTag = null;
    Vector vFoundRows = null;
    String szSearchWhere = null;
    String szOrderBy = null;
    boolean bNew = false;
    Date dtIniDate = null;
    Date dtEndDate = null;
    long lMeasureCode = 0;
    long lTagId = 0;
    long lOptimistLock = 0;
    String szIniDate = null;
    String szEndDate = null;
    Log logInstance = null;

    logInstance = Log.getInstance();

    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                      "]: Comienzo del proceso");


    try {
      // The tag dates are captured here for the overlap query. insertTagDates may rewrite the
      // start and end held in stAcqPointData, and the insert below reads them back from there, not
      // from these locals.
      lMeasureCode = stAcqPointData.getMeasureCode();
      lTagId = stAcqPointData.getTagId();
      dtIniDate = stAcqPointData.getTagIniDate();
      dtEndDate = stAcqPointData.getTagEndDate();
      lOptimistLock = stAcqPointData.getOptimistLock();
      
      // Lectura del acceso al Punto de Adquisicion
      rowAcqPoint = CenbdmPuntoAdquisicion.read(conn, lMeasureCode);
      // A missing point is reported as RegisterWasModified, the same outcome as a lock mismatch.
      if (rowAcqPoint == null) {
        throw new BusinessRuleException(-100L,
                                        CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED,
                                        ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED));
      }
      // The lock is compared before any tag row is touched, so a mismatching request changes
      // nothing.
      if (lOptimistLock!=rowAcqPoint.getOptimistLock()) {
        throw new BusinessRuleException(-100L,
                                        CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED,
                                        ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED));
      
      }

      // Comprobaciones de la existencia de la Etiqueta asociada al punto de medida
      rowTag = CenbdmTag.read(conn, lTagId);
      // The tag must exist. The error mirrors the measure check in modifyAcqPoint, but with the
      // TagCode label.
      if (rowTag == null) {
        Object[] errores = {((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_BDI_MSG_TAG_CODE),
                            ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_BDI_ERR_NOT_EXIST)};
        throw new BusinessRuleException(-100L,
                                        CenBdiAcqPointsHelper.CEN_BDI_ERR_CONCEPT_MISS,
                                        ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_BDI_ERR_CONCEPT_MISS,
                                        errores));
      }
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Comprobaciones hechas");
      
      // Intervalos existentes de la medida que se solapan con el nuevo
      szIniDate=SQLLanguageHelper.simpleDateToFullString(dtIniDate);
      // Dates are turned into 'YYYY-MM-DD HH24:MI:SS' strings to be embedded in the SQL text. An
      // open-ended request embeds an empty end literal instead.
      if (dtEndDate!=null) szEndDate=SQLLanguageHelper.simpleDateToFullString(dtEndDate);
      else szEndDate=new String("");
      // Selects this measure's stored tag periods that overlap the requested one, touching ends
      // included: a row qualifies when it starts no later than the new end and ends no earlier
      // than the new start. For a stored row with no end, NVL substitutes the new start plus one
      // day, so that row passes the second test; the first test's NVL falls back to the row's own
      // start plus one day. Example: with new 10→20, stored 20→30 qualifies (20 <= 20) and stored
      // 21→30 does not.
      szSearchWhere="COD_MEDIDA = "+lMeasureCode+" AND " +
                    "FECHA_DESDE <= TO_DATE(NVL('"+szEndDate+"',TO_CHAR(FECHA_DESDE + 1," +
                                    "'YYYY-MM-DD HH24:MI:SS')) ,'YYYY-MM-DD HH24:MI:SS') AND "+
                    "NVL(FECHA_HASTA,TO_DATE('" +szIniDate+"' ,'YYYY-MM-DD HH24:MI:SS')+1) "+
                    ">= TO_DATE('" +szIniDate+"' ,'YYYY-MM-DD HH24:MI:SS')";
      // Ordering by start date hands insertTagDates the overlapping rows in time order.
      szOrderBy="FECHA_DESDE";
      vFoundRows = CenbdmMedidaTag.search(conn, szSearchWhere, szOrderBy);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Obtenidos registros que se solapan con el actual");
      
      // Necesario para el borrado y division de los registros 
      insertTagDates(conn, stAcqPointData, vFoundRows,  errorBundle);
      
      // The new period is inserted only after insertTagDates has cleared the overlap. It takes its
      // start and end from stAcqPointData, which a same-tag merge may have widened; for example,
      // new 10→20 merged with a same-tag stored 5→15 is stored as 5→20.
      rowObtained=new CenbdmMedidaTag();
      rowObtained.setCodMedida(lMeasureCode);
      rowObtained.setIdTag(lTagId);
      rowObtained.setFechaDesde(stAcqPointData.getTagIniDate());
      rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
      rowObtained.setCodUsuarioAct(Long.toString(stAcqPointData.getUserId()));
      // Without an end date no FECHA_HASTA is set, so the new period is left open-ended.
      if (!stAcqPointData.getTagEndDateIsNull())
        rowObtained.setFechaHasta(stAcqPointData.getTagEndDate());
      
      rowObtained.insert(conn);
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Nuevo intervalo insertado");
      
      // Actualizacion del Punto de Adquisicion
      rowAcqPoint.setOptimistLock(lOptimistLock);
      // The point row is updated with the lock the client sent, which the check above showed equal
      // to the stored one. Whatever lock value the update leaves on the row is copied back for the
      // client's next request.
      rowAcqPoint.update(conn);

      stAcqPointData.setOptimistLock(rowAcqPoint.getOptimistLock());
      
      return stAcqPointData;
    }
    catch (GcgcCorruptedRegisterException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L,
                                      CenBdiAcqPointsHelper.CEN_ERR_CORRUPT_DATA,
                                      ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_CORRUPT_DATA));
    }
    catch (SQLException e) {
      // Database failures are reported as in modifyAcqPoint, and rows that insertTagDates already
      // changed stay as written on the connection.
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L,
                                      CenBdiAcqPointsHelper.CEN_ERR_OPERATING_DB,
                                      ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_OPERATING_DB,
                                      errores));
    }
  }

  /**
   *  Inserta las etiquetas de un Punto de Adquisicion.
   */
  public static void insertTagDates(Connection conn,
                                    CenBdiUpdateAcqPointsData stAcqPointData,
                                    Vector vFoundRows,
                                    ResourceBundle errorBundle)
      throws BusinessRuleException
  {
    CenbdmMedidaTag rowObtained = null;
    CenbdmMedidaTag rowNew = null;
    CenbdmMedidaTag rowTemp = null;
    boolean bOldEndInner = true;
    boolean bOldIniInner = true;
    boolean bSameTags = false;
    int iNumRows = 0;
    Date dtIniDate = null;
    Date dtEndDate = null;
    Vector vLimitants = null;
    String szTempDate = null;
    String szWhere = "";
    Log logInstance = null;
    
    logInstance = Log.getInstance();
    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                      "]: Comienzo del proceso");

    try {
      // The comparisons below always use the request dates as they were on entry, even after a
      // merge branch writes a widened start or end back into stAcqPointData. Those rewritten
      // values matter only to the caller's insert and to the neighbour adjustments in the
      // containing same-tag case.
      dtIniDate=stAcqPointData.getTagIniDate();
      dtEndDate=stAcqPointData.getTagEndDate();
      // An empty vector leaves all stored periods untouched, and the method returns without
      // writing.
      iNumRows=vFoundRows.size();
      
      for (int i=0;i<iNumRows;i++) {
        
        // Each stored row is classified by two flags against the new period: bOldIniInner when it
        // starts at or after the new start, and bOldEndInner when it ends at or before the new
        // end. With new 10→20, a row 12→18 sets both, 12→25 only the first, 5→15 only the second,
        // and 5→25 neither.
        rowObtained=(CenbdmMedidaTag)vFoundRows.elementAt(i);

        // Se comprueba si el inicio del intervalo antiguo cae en este dentro del nuevo
        if (rowObtained.getFechaDesde().compareTo(dtIniDate)<0) bOldIniInner=false;
        else bOldIniInner=true;

        // Se comprueba si el final del intervalo antiguo cae en este dentro del nuevo
        if (dtEndDate!=null) {
          // A stored row with no end can never end inside a bounded new period.
          if (rowObtained.isNullFechaHasta()) bOldEndInner=false;
          else {
            if (rowObtained.getFechaHasta().compareTo(dtEndDate)<=0) bOldEndInner=true;
            else bOldEndInner=false;
          }
        }
        else {
          // An open-ended new period contains every stored end, so only the delete branch and the
          // shared-end branch can run in that case.
          bOldEndInner=true;
        }
          
        // Se comprueba si la etiqueta del intervalo antiguo coincide con la nueva
        if (rowObtained.getIdTag()==stAcqPointData.getTagId()) bSameTags=true;
        else bSameTags=false;
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Registro comparado");
        
        // When the row lies fully inside the new period it is simply deleted, whatever its tag,
        // because the new row will cover its whole span.
        if (bOldIniInner && bOldEndInner) {
            
          // Caso en que el antiguo intervalo esta dentro del nuevo:
          // Borrado del intervalo antiguo
          rowObtained.delete(conn);
          logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                            "]: Registro interior borrado");
        }
        else if (bOldIniInner) {
            
          // Caso en que los intervalos comparten la parte inicial:
          if (bSameTags) {
            
            // Los dos intervalos usan la misma etiqueta fusion de los intervalos
            if (rowObtained.isNullFechaHasta()) stAcqPointData.initTagEndDate();
            else stAcqPointData.setTagEndDate(rowObtained.getFechaHasta());
            // Same tag, starting inside and ending beyond: the two are merged by moving the
            // request's end out to the stored end (or making it open-ended), then deleting the
            // stored row. For example, new 10→20 and stored 12→25 become one period 10→25.
            rowObtained.delete(conn);
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                              "]: Registro inicial borrado");
          }
          else {
              
            // Los dos intervalos usan distintas etiquetas acortamiento del antiguo
            rowNew = new CenbdmMedidaTag();
            // Different tag: the stored row is replaced by a newly built row that keeps its
            // measure, tag and end but starts at the new end. For example, stored 12→25 becomes
            // 20→25, next to the new 10→20.
            if (rowObtained.isNullFechaHasta()) rowNew.setNullFechaHasta();
            else rowNew.setFechaHasta(rowObtained.getFechaHasta());
            rowObtained.delete(conn);
            rowNew.setCodMedida(rowObtained.getCodMedida());
            rowNew.setIdTag(rowObtained.getIdTag());
            rowNew.setFechaDesde(dtEndDate);
            rowNew.setFecHorActExtended(new Date(System.currentTimeMillis()));
            rowNew.setCodUsuarioAct(Long.toString(stAcqPointData.getUserId()));
            rowNew.insert(conn);
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                              "]: Registro inicial insertado de nuevo");
          }
        }
        else if (bOldEndInner) {
            
          // Caso en que los intervalos comparten la parte final:
          if (bSameTags) {
          
              // Los dos intervalos usan la misma etiqueta inicio antes del antiguo
              stAcqPointData.setTagIniDate(rowObtained.getFechaDesde());
              // Same tag, starting earlier and ending inside: the request's start moves back to
              // the stored start and the stored row is deleted. New 10→20 with stored 5→15 becomes
              // 5→20.
              rowObtained.delete(conn);
              logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                                "]: Registro final borrado");
          }
          else {
              
              // Los dos intervalos usan distintas etiquetas acortamiento del antiguo
              rowObtained.setFechaHasta(dtIniDate);
              rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
              rowObtained.setCodUsuarioAct(Long.toString(stAcqPointData.getUserId()));
              // Different tag: the stored row is cut to end where the new period starts and
              // updated in place, so 5→15 becomes 5→10.
              rowObtained.update(conn);
              logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                                "]: Registro final actualizado");
          }
        }
        else if (bSameTags) {
          
            // Caso en que el antiguo intervalo contiene completamente al nuevo y usan la misma etiqueta:
            // Acortar el periodo de la antigua etiqueta inicial y 
            // final y borrar la versión original del antiguo intervalo
            
            // Acortamiento de la antigua etiqueta inicial
            szTempDate=SQLLanguageHelper.simpleDateToFullString(rowObtained.getFechaDesde());
            // Same tag and the stored row contains the new period: the stored row is deleted last,
            // after its neighbours are stretched to meet the new period. Unless the stored start
            // formats as that fixed literal, exactly one row of this measure must end where the
            // stored row starts. Otherwise no neighbour is looked up and the request's start moves
            // back to the stored start.
            if (!szTempDate.equals("1900-01-01 00:00:00")) {
              szWhere="COD_MEDIDA = "+rowObtained.getCodMedida()+" AND " +
                      "FECHA_HASTA = TO_DATE('"+szTempDate+"'," +
                      "'YYYY-MM-DD HH24:MI:SS')";
              vLimitants=CenbdmMedidaTag.search(conn,szWhere,"");
              // Zero or several matching neighbours fail the request with IncoherentDataAt before
              // this neighbour is changed. Rows already changed for earlier stored periods in this
              // call are not undone here.
              if (vLimitants.size()!=1) {
                Object[] errores = {new Integer(1),"CENBDM_MEDIDA_TAG"};
                  throw new BusinessRuleException(-100L,
                                                  "IncoherentDataAt",
                                                  ((CenBdiResourceBundle)errorBundle).getString("IncoherentDataAt",errores));
              }
              rowTemp = (CenbdmMedidaTag)vLimitants.elementAt(0);
              // The preceding neighbour now ends at the request's start. For example, stored
              // same-tag 5→25 with neighbour 0→5 and new 10→20 leaves the neighbour as 0→10.
              rowTemp.setFechaHasta(stAcqPointData.getTagIniDate());
              rowTemp.update(conn);
            }
            else stAcqPointData.setTagIniDate(rowObtained.getFechaDesde());

            // Acortamiento de la antigua etiqueta final
            if (!rowObtained.isNullFechaHasta()) {
              // Exactly one row must likewise start where the stored row ends. It is copied,
              // deleted and reinserted with the request's end as its start, so a follower 25→30
              // becomes 20→30. When the stored row has no end there is no follower, and the
              // request is made open-ended through initTagEndDate, as in the merge branch above.
              szTempDate=SQLLanguageHelper.simpleDateToFullString(rowObtained.getFechaHasta());
              szWhere="COD_MEDIDA = "+rowObtained.getCodMedida()+" AND " +
                      "FECHA_DESDE = TO_DATE('"+szTempDate+"'," +
                      "'YYYY-MM-DD HH24:MI:SS')";
              vLimitants=CenbdmMedidaTag.search(conn,szWhere,"");
              if (vLimitants.size()!=1) {
                Object[] errores = {new Integer(1),"CENBDM_MEDIDA_TAG"};
                  throw new BusinessRuleException(-100L,
                                                  "IncoherentDataAt",
                                                  ((CenBdiResourceBundle)errorBundle).getString("IncoherentDataAt",errores));
              }
              rowTemp = (CenbdmMedidaTag)vLimitants.elementAt(0);
              // The copy is taken before the delete, so the reinserted follower keeps every other
              // column of the original.
              rowNew = rowTemp.copy();
              rowTemp.delete(conn);
              rowNew.setFechaDesde(stAcqPointData.getTagEndDate());
              rowNew.insert(conn);
            }
            else stAcqPointData.initTagEndDate();
                  
            // Borrado final de version original del intervalo
            rowObtained.delete(conn);
          logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                            "]: Registro exterior borrado");
        }
        else {
            
            // Caso en que el antiguo intervalo contiene completamente al nuevo y las etiquetas distintas:
            // Dividir el antiguo intervalo hasta el comienzo y desde el final del nuevo
            
            // Creacion del nuevo perido final del intervalo antiguo
            rowNew=rowObtained.copy();
            // Different tag and the stored row contains the new period: the row is split in two.
            // The copy keeps measure, tag and end and starts at the new end; the original is then
            // cut to end at the new start. For example, stored 5→25 with new 10→20 gives 5→10 and
            // 20→25.
            rowNew.setFechaDesde(dtEndDate);
            rowNew.setFecHorActExtended(new Date(System.currentTimeMillis()));
            rowNew.setCodUsuarioAct(Long.toString(stAcqPointData.getUserId()));
            rowNew.insert(conn);

            // Acortamiento del antiguo intervalo
            rowObtained.setFechaHasta(dtIniDate);
            rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
            rowObtained.setCodUsuarioAct(Long.toString(stAcqPointData.getUserId()));
            rowObtained.update(conn);
            
            logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                              "]: Registro Dividido");
        }
      }
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Fin del proceso");
      // Each branch writes through conn directly and nothing is committed here, so the caller's
      // transaction decides whether these adjustments and the later insert persist together.
      return;
    }
    catch (GcgcCorruptedRegisterException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L,
                                      CenBdiAcqPointsHelper.CEN_ERR_CORRUPT_DATA,
                                      ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_CORRUPT_DATA));
    }
    catch (SQLException e) {
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L,
                                      CenBdiAcqPointsHelper.CEN_ERR_OPERATING_DB,
                                      ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_OPERATING_DB,
                                      errores));
    }
  }

  
  /**
   *  Inserta/Modifica una selección de metodos de destino para una medida.
   */
  public static void setDestinyMethods(Connection conn,
                                       CenBdiUpdateAcqPointsData stAcqPointData,
                                       ResourceBundle errorBundle)
      throws BusinessRuleException
  {
    CenbdmMedidaDestino rowObtained = null;
    CenbdtInterfase rowInterfase = null;
    CenbdmPuntoAdquisicion rowAcqPoint = null;
    ArrayList lstDestinyId = null;
    Vector vRowsFound = null;
    long lDestInterface = 0;
    long lMeasureCode = 0;
    long lOptimistLock = 0;
    boolean bFirstTime = true;
    String szSearchWhere = null;
    int iNumRows = 0;
    int iNumRecords = 0;
    Log logInstance = null;

    logInstance = Log.getInstance();

    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                      "]: Comienzo del proceso");

    try {
      // The list holds Long interface ids and becomes the full set of destinations for the
      // measure, replacing whatever was stored.
      lMeasureCode = stAcqPointData.getMeasureCode();
      lstDestinyId = stAcqPointData.getDestinyInterf();
      lOptimistLock = stAcqPointData.getOptimistLock();

      iNumRows = lstDestinyId.size();
      for (int i=0; i<iNumRows; i++) {
          lDestInterface=((Long)lstDestinyId.get(i)).longValue();
          // Builds an IN clause from the ids; for example, [3, 7] gives ID_INTERFASE IN (3,7).
          // bFirstTime separates the opening text from the comma-joined rest.
          if (bFirstTime) szSearchWhere="ID_INTERFASE IN ("+lDestInterface; 
          else szSearchWhere+=","+lDestInterface; 
          bFirstTime=false;
      }
      szSearchWhere+=")";
      
      // Se verfica que la medida no ha sido modificada por otros
      rowAcqPoint = CenbdmPuntoAdquisicion.read(conn, lMeasureCode);
      // The point lookup and lock check run before any destination row is touched, as in
      // modifyTagAcqPoint.
      if (rowAcqPoint == null) {
        throw new BusinessRuleException(-100L,
                                        CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED,
                                        ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED));
      }
      if (lOptimistLock!=rowAcqPoint.getOptimistLock()) {
        throw new BusinessRuleException(-100L,
                                        CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED,
                                        ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED));
      }
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Comprobaciones hechas");
      
      // Se obtienen todas las interfases de destino
      vRowsFound= CenbdtInterfase.search(conn, szSearchWhere, "");
      // The number of interface rows found must equal the number of requested ids. If the counts
      // differ, for instance because an id is unknown, the request fails with RegisterWasModified
      // before anything is deleted.
      if (iNumRows!=vRowsFound.size()) {
        throw new BusinessRuleException(-100L,
                                        CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED,
                                        ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED));
      }
      
      // Se buscan las anteriores 
      szSearchWhere="COD_MEDIDA = "+lMeasureCode;
      // Existing destinations are deleted one by one and the requested ones inserted afterwards,
      // so on success the stored set equals the list exactly, with no comparison against the old
      // rows.
      vRowsFound=CenbdmMedidaDestino.search(conn, szSearchWhere, "");
      if (!vRowsFound.isEmpty()) {
        iNumRecords=vRowsFound.size();
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Obtenidos "+iNumRecords+" registros existentes.");
        for (int i=0;i<iNumRecords;i++) {
            rowObtained=(CenbdmMedidaDestino)vRowsFound.elementAt(i);
            rowObtained.delete(conn);
        }
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                          "]: Registros antiguos borrados");
      }
      
      // Se insertan la nuevas
      for (int i = 0; i<iNumRows;i++) {  
        // Each list entry produces one new row, stamped with the request's user and the current
        // time.
        rowObtained = new CenbdmMedidaDestino();
        rowObtained.setCodMedida(lMeasureCode);
        rowObtained.setIdInterfase(((Long)lstDestinyId.get(i)).longValue());
        rowObtained.setCodUsuarioAct(Long.toString(stAcqPointData.getUserId()));
        rowObtained.setFecHorActExtended(new Date(System.currentTimeMillis()));
        rowObtained.insert(conn);
      }
      
      // Actualizacion del Punto de Adquisicion
      rowAcqPoint.setOptimistLock(lOptimistLock);
      // The point row is rewritten last, with the lock that passed the check, as modifyTagAcqPoint
      // does.
      rowAcqPoint.update(conn);
      
      logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Todos los registros insertados");
      return;
    }
    catch (GcgcCorruptedRegisterException e) {
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L,
                                      CenBdiAcqPointsHelper.CEN_ERR_CORRUPT_DATA,
                                      ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_CORRUPT_DATA));
    }
    catch (SQLException e) {
      Object[] errores = {e.toString()};
      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" + e.toString() + "]");
      throw new BusinessRuleException(-100L,
                                      CenBdiAcqPointsHelper.CEN_ERR_OPERATING_DB,
                                      ((CenBdiResourceBundle)errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_OPERATING_DB,
                                      errores));
    }
  }


/**
   * Borra los datos de un punto de adquision
   *
   * @param data a CenBdiUpdateAcqPointsData
   * @param conn a Connection
   * @param errorBundle a ResourceBundle
   * @return boolean
   */
  public static boolean deleteAcqPoint(CenBdiUpdateAcqPointsData data,Connection conn,ResourceBundle errorBundle) throws SQLException,BusinessRuleException {
    CenbdmPuntoAdquisicion acqPoint = null; 
    boolean isDeleted = false;
    // Unlike the other methods, this one controls the transaction itself: it turns off
    // auto-commit, commits only after the point is deleted, and rolls back in each of its catch
    // blocks.
    try {
      // Se inicia la transaccion
      conn.setAutoCommit(false);

      // Lectura del punto de adquisicion
      acqPoint = CenbdmPuntoAdquisicion.read(conn,data.getMeasureCode());
      // A missing point is reported as RegisterWasModified and propagates to the caller as thrown.
      if (acqPoint == null) 
        throw new BusinessRuleException(-100L ,
                                        CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED ,
                                        ( (CenBdiResourceBundle) errorBundle).getString(CenBdiAcqPointsHelper.CEN_ERR_REG_MODIFIED));
    
      // Borrado de los registros dependientes (CASCADING)
      Vector objectList = new Vector();
      // Dependent tables are identified by class name for
      // CenBdiPersistenceHelper.deleteRelatedObjects, which receives the COD_MEDIDA filter. The
      // instances are built only to obtain those names.
      objectList.addElement(new CenbdmMedidaDestino().getClass().getName());
      objectList.addElement(new CenbdmMedidaTag().getClass().getName());
      // Destination and tag rows are deleted before the point, so none is left referring to a
      // measure whose point is gone.
      CenBdiPersistenceHelper.deleteRelatedObjects(conn,objectList,"COD_MEDIDA="+data.getMeasureCode());

      // The delete's own boolean result is what the method returns, once the commit has succeeded.
      isDeleted = acqPoint.delete(conn);
      conn.commit();
      return isDeleted;
    } 
    catch (GcgcCorruptedRegisterException ex) {
      // Corrupted-register errors are rolled back and become a BusinessRuleException carrying the
      // original message and code -1, not the -100 used elsewhere.
      conn.rollback();
      throw new BusinessRuleException(ex.getMessage(), -1L);
    } 
    catch (CenBdiClassMethodBadUseException ex) {
      // A misuse reported by the persistence helper is rolled back and rethrown as SQLException,
      // matching the method's declared exceptions.
      conn.rollback();
      throw new SQLException(ex.getMessage());
    }
    catch (SQLException ex) {
      // Database errors are rolled back and rethrown unchanged.
      conn.rollback();
      throw ex;
    }
  }
}

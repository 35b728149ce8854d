package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmDeleteMeasurementsListBatchRequest;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionDelBatch;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmPuntoAdquisicion;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class CenBdiMeasurementHelper extends Object {


/**
 * For the single day each year when clocks go back to winter time, stores a second copy of the
 * reading under calendar offset 1 so the repeated hour is kept apart from the first pass. On any
 * other day it does nothing.
 */
private static void insertMeasurementGestCalendWinter(CenRqHeaderData header,
                CenbdmMedidas pCenbdmMedidas,
                CenBdiMeasureReadingsValuesData measurementData,
                boolean bIsCounterType,
                long lModificaFlag,
                long  lFlagPI,
                long lCodPartMesAgr) throws SQLException,
                                            BusinessRuleException,
                                            GcgcCorruptedRegisterException {
    CenbdmMedicionC pMed = null;

    //Hay que hacerlo para las horarias de invierno
    CenBdiMeasureReadingsValuesData measurementDataDesp =
        new CenBdiMeasureReadingsValuesData(measurementData);
    // Works on a copy, so the caller's reading keeps its own calendar offset. Offset 1 marks the
    // repeated hour of the winter change day.
    measurementDataDesp.setCalendarDespl( 1L );

    java.util.Date dtDate =
        new java.util.Date(measurementDataDesp.getMeasureDate().getTime());
    boolean bIns = false;

     //-1: dia de cambio a horario de invierno
     if (CenBdiDateFunctionsHelper.isDaylightChangeDate(dtDate, null) == -1) {
        Log.getInstance().trace("Dentro Winter");
        // Looks up the existing row by aggregate part code, measure code, day and offset 1.
        pMed = CenbdmMedicionC.read(header.getConn(),
                                    lCodPartMesAgr,
                            measurementData.getMeasureCode(),
                            new java.sql.Date(measurementDataDesp.getMeasureDate().getTime()),
                            measurementDataDesp.getCalendarDespl());
        // Updates only when that row exists and the measure is not flagged "N" for having no
        // readings. Otherwise a new row is inserted.
        if ((pMed != null) && (!pCenbdmMedidas.getTieneMediciones().equals("N"))){
            bIns = updateC(header,
                 pCenbdmMedidas,
                 pMed,
                 measurementDataDesp,
                 bIsCounterType,
                 lModificaFlag,
                 lFlagPI);
        } else {
            bIns = insertC(header,
                  pCenbdmMedidas,
                  measurementDataDesp,
                  lCodPartMesAgr,
                  bIsCounterType,
                  lModificaFlag,
                  lFlagPI);
        }
        Log.getInstance().detail("Medicion duplicada:" + measurementDataDesp);
     }
}



     //Método para borrar medidas borrador masivas alimentada por BATCH
    public static void modifyTableDeleteMeasuresBatch ( ICenBdmDeleteMeasurementsListBatchRequest request  ,
                                                CenRqHeaderData header,
                                                ResourceBundle errorBundle)
            throws InvalidRequest, CenBusinessRuleException {

            ICenBdmDeleteMeasurementsListBatchRequest.Measure measure = null;    // Input measure detail insert data
            Long codMeasure  = null;                                // Medida
            Long userId = null;                     // Usuario
            String email = null;                     // <i>eMail</i> electronic mail address
            CenbdmMedidas pMedida = null;
            //Poner en caché las medidas procesadas
            Map<Long,CenbdmMedidas> mapMedidas = new HashMap<Long,CenbdmMedidas>();
            java.util.Date dtDate = null;
            Long lCalenDesp = null;

            // One timestamp for the whole request. It is used as both the send date and the
            // last-update date of every queued row.
            java.sql.Date datToday =
                new java.sql.Date( (new java.util.Date()).getTime() );
            String strUserId =
                String.valueOf(header.getUser().getId());
            //Param TZ
            Long modeMTZ = null;
            long lIdTimeZone = -1L;

            try {
                modeMTZ = request.getModeMTZ();
                //-- get batch ( tmp ) reading sessions ( for deletion )
                for (int i = 0; i < request.getMeasureCount(); i++) {
                    measure = request.getMeasure(i);
                    codMeasure = measure.getCodMeasure();

                    //Existe
                    pMedida = mapMedidas.get(new Long(codMeasure));
                    if (pMedida == null) {
                      pMedida = CenbdmMedidas.read(  header.getConn() , codMeasure);
                      if( pMedida == null ) {
                           Object[] msgArg = { codMeasure };
                           String szMessage =
                               ( (CenBdiResourceBundle) errorBundle).getString(
                                   "MeasureReadingSessionNotExist",
                                   msgArg);
                           throw new CenBusinessRuleException(
                               100,
                               "MeasureReadingSessionNotExist", szMessage);
                       }
                        else {
                            mapMedidas.put(new Long(codMeasure), pMedida);
                        }
                   }
  				  //Convertir al Server Time Zone
                  lIdTimeZone = CenBdmMTZ.getZone(
                          modeMTZ , request.getUser().getId() , pMedida);
                  dtDate = CenBdiTimeZoneHelper.getInstance().convertToServerDateStrByIdTimeZone(measure.getDateTime(), lIdTimeZone);
                  lCalenDesp = measure.getCalenDesp();
                  //Adjustar para el horario de veranoinvierno
                  dtDate = CenBdiTimeZoneHelper.getInstance().adjustDate(dtDate,
                          lCalenDesp,
                          lIdTimeZone);
                  //Adjustar para el horario de invierno
                  lCalenDesp = CenBdiTimeZoneHelper.getInstance().adjustCalenDesp(dtDate,
                          lCalenDesp,
                          -1L);

                  userId = measure.getUsuario();
                  email = measure.getEmail();

                  //Generar registros en tabla de borrado
                  CenbdmMedicionDelBatch cenbdmMedicionDelBatch = new CenbdmMedicionDelBatch();
                  cenbdmMedicionDelBatch.newId(header.getConn());
                  cenbdmMedicionDelBatch.setFlagProceso("PTE");
                  cenbdmMedicionDelBatch.setCodMedida( codMeasure );
                  cenbdmMedicionDelBatch.setFechaExtended(new java.sql.Date(dtDate.getTime()));
                  // A missing calendar offset is stored as SQL NULL rather than a number.
                  if ( lCalenDesp == null )
                     cenbdmMedicionDelBatch.setNullCalenDesp();
                  else
                      cenbdmMedicionDelBatch.setCalenDesp( lCalenDesp );
                  cenbdmMedicionDelBatch.setUsuario(userId);
                  cenbdmMedicionDelBatch.setEmail(email);
                  cenbdmMedicionDelBatch.setFechaEnvioExtended(datToday);
                  cenbdmMedicionDelBatch.setFecHorActExtended(datToday);
                  cenbdmMedicionDelBatch.setCodUsuarioAct(strUserId);
                  cenbdmMedicionDelBatch.insert(header.getConn());
                }
                // Only one mail is sent per request. It goes to the email and user of the last
                // measure in the list, and only if that email is present. An empty request sends
                // nothing.
                if ( request.getMeasureCount() > 0 &&  email != null){
                  //Envio de notificación por mail
                  // Find user locale
                  Locale localeUser = CenBdiUserHelper.getUserLocaleFromMail(header.getConn() , email , userId.longValue() , true);
                  // Get i18n strings
                  ResourceBundle errorBundleMail =
                          ResourceBundle.getBundle(
                             "com.cydenex.ocen.util.bundle.CenBdiResourceBundle" , localeUser
                          );
                  sendmail(header.getConn(), datToday,  email ,  errorBundleMail , userId.longValue());
                }
            }
            catch (SQLException sqle) {
              Log.getInstance().error("[" +
                                      new Timestamp(System.currentTimeMillis()).
                                      toString() + "]: Error [" +
                                      Exception_helper.getStackTrace(sqle) +
                                      "]");
              throw new CenBusinessRuleException(
                  -100,
                  "ErrorWhileOperatingDatabase",
                    ( (CenBdiResourceBundle) errorBundle).getString(
                      "ErrorWhileOperatingDatabase"), Exception_helper.getStackTrace(
                  sqle));
             }
     }//modifyTableDeleteMeasuresBatch

     /**
      * Sends the deletion-request confirmation, showing the send date and time in the recipient's
      * own time zone. Business-rule and SQL errors are only traced, so a failed mail never undoes
      * the queued deletions.
      */
     public static void sendmail(Connection conn,
                                 java.sql.Date sendDate,
                                 String userMail,
                                 ResourceBundle errorBundle,
                                 Long userId){

       CenMailHelper objMail = null;
       String[] bufTo = new String[1];
       String dateOnlyFomat = "dd/MM/yyyy";
       String hourFomat = "HH:mm:ss";
       // The formatters use the JVM default zone. The date is converted to the user's zone before
       // it is formatted.
       SimpleDateFormat dateFormat = new SimpleDateFormat(dateOnlyFomat);
       SimpleDateFormat hourFormat = new SimpleDateFormat(hourFomat);
       StringBuffer textmail = new StringBuffer();

        try{
           bufTo[0] = userMail;
           objMail = new CenMailHelper(errorBundle);
           objMail.setBufTo(bufTo) ;
           objMail.setSubject(errorBundle.getString("DelBatchSaveSubject"));
           //mostrar hora y dia en el timezone del usuario
           textmail.append(errorBundle.getString("DelBatchSaveContent1"));
           textmail.append(' ');
           long idTimeZone = CenBdiUserHelper.getUserZoneFromMail(conn , userMail , userId.longValue(),true);
           textmail.append(dateFormat.format(CenBdiTimeZoneHelper.getInstance().
                             convertToClientDateByIdTimeZone(sendDate, idTimeZone)));
           textmail.append(' ');
           textmail.append(errorBundle.getString("DelBatchSaveContent2"));
           textmail.append(' ');
           textmail.append(hourFormat.format(CenBdiTimeZoneHelper.getInstance().
                             convertToClientDateByIdTimeZone(sendDate, idTimeZone)));
           textmail.append(' ');
           textmail.append(errorBundle.getString("DelBatchSaveContent3"));

           objMail.setText(textmail.toString());
           objMail.setHNomBytesFich(new HashMap<>());
           objMail.sendMailAttachment();
        }catch(BusinessRuleException e){
         Log.getInstance().trace("Error sending mail when saving request for Measurements Delete Batch. User mail:"+userMail
                                                  +" Send Date:"+sendDate);
         Log.getInstance().trace("Detailed Error:" + Exception_helper.getStackTrace(e));
        }
        catch (SQLException e) {
            Log.getInstance().trace("Error sending mail when saving request for Measurements Delete Batch. User mail:"+userMail
                                      +" Send Date:"+sendDate);
            Log.getInstance().trace("Detailed Error:" + Exception_helper.getStackTrace(e));
        }
     }

    //Aplicar la conversion definida en el punto de adquisicion
    public static boolean applyAcqPointDateConv(CenRqHeaderData header,
                                                CenBdiMeasureReadingsValuesData measurementData)
            throws SQLException, BusinessRuleException{

       CenbdmPuntoAdquisicion pPunto = null;
       Timestamp dateOut = null;

       boolean bConverted = false;
       boolean bOffset = false;

       int lOffsetAnio = 0;
       int lOffsetMes  = 0;
       int lOffsetDia  = 0;
       int lOffsetHora = 0;
       int lOffsetMin  = 0;
       int lOffsetSeg  = 0;

       //Recuperar el punto de adquisicion asociado al codigo de medida
       pPunto = CenbdmPuntoAdquisicion.read(
               header.getConn(),measurementData.getMeasureCode());

        if (pPunto != null){
            //Tratamiento de funcion de redondeo o truncamiento de fecha
            if (!pPunto.isNullDateFormat() && !pPunto.isNullDateFunctions()){
                if ("R".equalsIgnoreCase(
                            pPunto.getDateFunctions().trim())){
                    //Aplicar el redondeo
                    dateOut = CenBdiDateFunctionsHelper.roundDate(
                              header,
                              measurementData.getMeasureDate(),
                              pPunto.getDateFormat());
                    // A null result from the helper leaves the date unchanged and does not count
                    // as a conversion.
                    if (dateOut != null){
                        measurementData.setMeasureDate(dateOut);
                        bConverted = true;
                    }
                }else if ("T".equalsIgnoreCase(
                            pPunto.getDateFunctions().trim())){
                    //Aplicar el truncamiento
                    dateOut = CenBdiDateFunctionsHelper.truncDate(
                              header,
                              measurementData.getMeasureDate(),
                              pPunto.getDateFormat());
                    if (dateOut != null){
                        measurementData.setMeasureDate(dateOut);
                        bConverted = true;
                    }
                }
            }
            //Tratamiento de conversion de desplzamiento de fecha
            if (!pPunto.isNullOffsetAnios()){
                lOffsetAnio = (int) pPunto.getOffsetAnios();
                bOffset |= (lOffsetAnio != 0);
            }
            if (!pPunto.isNullOffsetMeses()){
                lOffsetMes = (int) pPunto.getOffsetMeses();
                bOffset |= (lOffsetMes != 0);
            }
            if (!pPunto.isNullOffsetDias()){
                lOffsetDia = (int) pPunto.getOffsetDias();
                bOffset |= (lOffsetDia != 0);
            }
            if (!pPunto.isNullOffsetHoras()){
                lOffsetHora = (int) pPunto.getOffsetHoras();
                bOffset |= (lOffsetHora != 0);
            }
            if (!pPunto.isNullOffsetMins()){
                lOffsetMin = (int) pPunto.getOffsetMins();
                bOffset |= (lOffsetMin != 0);
            }
            if (!pPunto.isNullOffsetSegs()){
                lOffsetSeg = (int) pPunto.getOffsetSegs();
                bOffset |= (lOffsetSeg != 0);
            }

            // The date is moved only if at least one offset is non-zero. For example, offsets of 0
            // years, 0 months, 0 days, 0 hours, 0 minutes and 0 seconds skip the move, and the
            // result then depends only on the rounding step.
            if (bOffset){
                dateOut = CenBdiDateFunctionsHelper.moveDate(
                          measurementData.getMeasureDate(),
                          lOffsetAnio,lOffsetMes,lOffsetDia,
                          lOffsetHora,lOffsetMin,lOffsetSeg);
                if (dateOut != null){
                    measurementData.setMeasureDate(dateOut);
                    bConverted = true;
                }
            }
        }

      return bConverted;
    }//applyAcqPointDateConv

}//class

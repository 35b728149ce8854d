/*
 * Reads a P48 XML document with SAX and turns each interval quantity it holds into result records,
 * but only for series whose tag appears in the map chosen in the constructor. A series tag is
 * built as the constant prefix plus the business type and the unit read from the series, and a
 * second grouped tag uses ALL in place of the business type. Records for a plain tag are appended
 * one per measure code, while grouped records with the same tag, code, timestamp and offset are
 * summed. The constructor must run first because it binds the result map that lee fills in place.
 * The file date, kept in outer fields, is read from the message header and dates every interval.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAcquisitionDateLabels;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;

import isf.util.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * <p>Title: SAX Reader de los ficheros P48 de OMER</p>
 *
 */
class LectorSAXOmerP48 {
    /**TAG*/
    private static final String sTag = "OMER_P48C_";
    /**Hash con los TAGs relacionados para las fechas indicadas*/
    private HashMap hashTags = null;
    /**Hash con los resultados*/
    private HashMap hashResult = null;
    /**Fecha del fichero*/
    private String sFileDate = null;
    /**Fecha del fichero*/
    private Date dfFile = null;

    /**
     * hashFech is keyed by sInit concatenated with sEnd. Its value maps each tag to a map whose
     * Long keys are the measure codes. hashRes is filled in place. When the pair has no entry,
     * hashTags is an empty map, so no tag matches.
     */
    public LectorSAXOmerP48(HashMap hashFech, HashMap hashRes, String sInit,String sEnd) throws ParseException{
        this.hashResult = hashRes;
        // A key that is present but mapped to null still leaves hashTags null, which the next line
        // replaces with an empty map.
        if (hashFech.containsKey(sInit+sEnd)) this.hashTags = (HashMap)hashFech.get(sInit+sEnd);
        if (this.hashTags == null) this.hashTags = new HashMap();
    }

    /**
     * Treats the argument as a URI for the parser. Parser and I/O errors are only logged, so the
     * caller gets no signal of failure, and records already appended to lists held in hashResult
     * stay there.
     */
    public void lee(String url){

        try
        {
            Log.getInstance().trace("[OMERINTFIL] Parsing file "+url);
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // No se resuelven entidades externas
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser sp = spf.newSAXParser();
            // A new handler is created per call, so series state never carries over between
            // parses, but sFileDate and dfFile live in this object and keep the last header read.
            sp.parse(url, new FileP48XMLReader()); 

        }
        catch(ParserConfigurationException pce)
        {
            Log.getInstance().error("Parsing error");
        }
        catch(SAXException se)
        {
            Log.getInstance().error("SAX Error: "+se.getStackTrace());
        }
        catch(IOException ie)
        {
            Log.getInstance().error("IO Error: "+ie.getMessage());
        }
    }

    /**
     * Same parse as the URI variant but from an already opened stream, with the same logging of
     * errors instead of throwing them.
     */
    public void lee(InputStream inStream){

        try
        {
            Log.getInstance().trace("[OMERINTFIL] Parsing file.");
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // No se resuelven entidades externas
            spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser sp = spf.newSAXParser(); //create parser
            sp.parse(inStream, new FileP48XMLReader());
        }
        catch(ParserConfigurationException pce)
        {
            Log.getInstance().error("Parsing error");
        }
        catch(SAXException se)
        {
            Log.getInstance().error("SAX Error: "+se.getStackTrace());
        }
        catch(IOException ie)
        {
            Log.getInstance().error("IO Error: "+ie.getMessage());
        }
    }


    /**
     * Tracks the element nesting with boolean flags, because SAX delivers elements one at a time.
     * Every value is read from the attribute named v, not from element text.
     */
    private class FileP48XMLReader extends DefaultHandler {

        /**Contenido*/
        private String sContenido = "";
        /**Indica si se esta dentro del <P48Cierre..>*/
        private boolean bStart = false;
        /**Indica si se esta dentro del <SeriesTemporales..>*/
        private boolean bSerieTemporal = false;
        /**Indica si se esta dentro del <Intervalo..>*/
        private boolean bIntervalo = false;
        /**Indica si se esta dentro del <Periodo..>*/
        private boolean bPeriodo = false;
        /**Indica si existe un TAG valido*/
        private boolean bTag = false;
        /**Indica si existe un TAGAll valido*/
        private boolean bTagAll = false;
        /**Tipo de Negocio*/
        private String sTipoNegocio = "";
        /**UP de Entrada*/
        private String sUpEntrada = "";
        /**TAG de la medida*/
        private String sMeasureTag = "";
        /**TAG ALL de la medida*/
        private String sMeasureTagAll = "";
        /**Posicion del intervalo*/
        private int iIntervalo = -1;
        /**Valor de la medida para el intervalo*/
        private double dValue = -1;
        /**HashMap con todas las medidas */
        private HashMap hashMeasures = null;
         /**HashMap con todas las medidas agrupadas*/
        private HashMap hashMeasuresAll = null;
        /**Lista con los datos obtenidos */
        private List listReturnData = null;
        /**Lista con los datos agrupados obtenidos */
        private List listReturnDataAll = null;

        /**
         * Matching is on qName, so these names are compared with the qualified name as written in
         * the document, prefix included.
         */
        private static final String STR_P48_CIERRE = "P48Cierre";
        private static final String STR_IDENTIFICACION_MENSAJE = "IdentificacionMensaje";
        private static final String STR_SERIES_TEMPORALES = "SeriesTemporales";
        private static final String STR_TIPO_NEGOCIO = "TipoNegocio";
        private static final String STR_UP_ENTRADA = "UPEntrada";
        private static final String STR_V_PARAMETER = "v";
        private static final String STR_PERIODO = "Periodo";
        private static final String STR_INTERVALO = "Intervalo";
        private static final String STR_POS = "Pos";
        private static final String STR_CTD = "Ctd";
        /**
         * Replaces the business type when the grouped tag is built, so all business types of one
         * unit share a single grouped tag.
         */
        private static final String STR_ALL = "ALL";

        public void startDocument() throws SAXException {
            Log.getInstance().trace("[OMERINTFIL] Start of file.");
        }

        public void endDocument() throws SAXException {
            Log.getInstance().trace("[OMERINTFIL] End of file.");
        }

        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) {

            // Nothing inside the document is examined until this root element opens, apart from
            // elements already inside an open series.
            if (STR_P48_CIERRE.equals(qName)) {
                bStart = true;
            }

            if (bStart) {
                // Only the last eight characters of the v attribute are kept and parsed as
                // yyyyMMdd in the default time zone, giving midnight of the file day.
                if (STR_IDENTIFICACION_MENSAJE.equals(qName)) {
                    for (int i = 0; i < attributes.getLength(); i++) {
                        if (attributes.getQName(i).equals(STR_V_PARAMETER)) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                            sFileDate = attributes.getValue(i);
                            sFileDate = sFileDate.substring(sFileDate.length() - 8,
                                                            sFileDate.length());
                            try {
                              dfFile = sdf.parse(sFileDate);
                            }
                            catch (ParseException ex) {
                              // A null date is not fatal here; it makes endElement skip every
                              // interval later on.
                              dfFile = null;
                            }
                        }
                    }

                }
                // The guard keeps a nested element of the same name from restarting the series.
                if (! bSerieTemporal &&
                    STR_SERIES_TEMPORALES.equals(qName)) {
                    bSerieTemporal = true;
                }
            }

            if (bSerieTemporal) {
                // TipoNegocio and UPEntrada may arrive in either order, so each handler builds the
                // tags only once the other value is already known. For business type X and unit Y
                // the tags become OMER_P48C_X_Y and OMER_P48C_ALL_Y.
                if (STR_TIPO_NEGOCIO.equals(qName)) {
                    for (int i = 0; i < attributes.getLength(); i++)
                        if (attributes.getQName(i).equals(STR_V_PARAMETER)) {
                            sTipoNegocio = attributes.getValue(i);
                            if (!sUpEntrada.equals("")) {
                                sMeasureTag = sTag + sTipoNegocio + "_" + sUpEntrada;
                                if (!sMeasureTag.equals("") &&
                                     hashTags.containsKey(sMeasureTag)){
                                    bTag = true;
                                    hashMeasures = (HashMap) hashTags.get(sMeasureTag);
                                    // An existing list is reused so that a second series with the
                                    // same tag appends to the earlier records instead of replacing
                                    // them.
                                    if (hashResult.containsKey(sMeasureTag)) listReturnData = ( (ArrayList) hashResult.get(sMeasureTag));
                                    else listReturnData = new ArrayList();
                                }
                                // The grouped tag is checked independently, so one series can feed
                                // both the plain and the grouped results.
                                sMeasureTagAll = sTag + STR_ALL +"_"+sUpEntrada;
                                if (!sMeasureTagAll.equals("") &&
                                     hashTags.containsKey(sMeasureTagAll)){
                                    bTagAll = true;
                                    hashMeasuresAll = (HashMap) hashTags.get(sMeasureTagAll);
                                    if (hashResult.containsKey(sMeasureTagAll)) listReturnDataAll = ( (ArrayList) hashResult.get(sMeasureTagAll));
                                    else listReturnDataAll = new ArrayList();
                                }
                            }
                        }
                }

                // Mirror of the TipoNegocio branch for the case where the unit comes second.
                if (STR_UP_ENTRADA.equals(qName)) {
                    for (int i = 0; i < attributes.getLength(); i++)
                        if (attributes.getQName(i).equals(STR_V_PARAMETER)) {
                            sUpEntrada = attributes.getValue(i);
                             if(!sTipoNegocio.equals("")){
                                 sMeasureTag = sTag + sTipoNegocio + "_" + sUpEntrada;
                                 if (!sMeasureTag.equals("") &&
                                      hashTags.containsKey(sMeasureTag)) {
                                     bTag = true;
                                     hashMeasures = (HashMap) hashTags.get(sMeasureTag);
                                     if (hashResult.containsKey(sMeasureTag)) listReturnData = ( (ArrayList) hashResult.get(sMeasureTag));
                                     else listReturnData = new ArrayList();
                                 }
                                 sMeasureTagAll = sTag + STR_ALL +"_"+sUpEntrada;
                                 if (!sMeasureTagAll.equals("") &&
                                      hashTags.containsKey(sMeasureTagAll)){
                                     bTagAll = true;
                                     hashMeasuresAll = (HashMap) hashTags.get(sMeasureTagAll);
                                     if (hashResult.containsKey(sMeasureTagAll)) listReturnDataAll = ( (ArrayList) hashResult.get(sMeasureTagAll));
                                     else listReturnDataAll = new ArrayList();
                                 }

                             }
                        }
                }

                // Periods and intervals are only tracked when the series matched at least one tag,
                // so Pos and Ctd in unmatched series are ignored.
                if (bTag||bTagAll) {
                    if (STR_PERIODO.equals(qName)) bPeriodo = true;
                    if (STR_INTERVALO.equals(qName)) bIntervalo = true;
                }

                if (bIntervalo) {
                    // Pos must be an integer string, and its value is the position later passed to
                    // fit25HoursValue.
                    if (STR_POS.equals(qName)) {
                        for (int i = 0; i < attributes.getLength(); i++)
                            if (attributes.getQName(i).equals(STR_V_PARAMETER)) {
                                iIntervalo = new Integer(attributes.getValue(i)).intValue();
                            }
                    }
                    // If an interval has no Ctd, dValue keeps the -1 set by the previous reset and
                    // that value is recorded.
                    if (STR_CTD.equals(qName)) {
                        for (int i = 0; i < attributes.getLength(); i++)
                            if (attributes.getQName(i).equals(STR_V_PARAMETER)) {
                                dValue = Double.parseDouble(attributes.getValue(i));
                            }
                    }

                }
            }
        }


        public void characters(char[] buf, int offset, int len) throws
            SAXException {
            // Holds only the latest chunk of text, because each call overwrites it.
            sContenido = new String(buf, offset, len);
        }

        public void endElement(String uri, String localName, String qName) {
            if (bStart) {
                if (STR_P48_CIERRE.equals(qName)) {
                    bStart = false;
                }
            }

            // Storing the lists at series end is what publishes newly created lists in hashResult,
            // and the reset that follows stops the next series from reusing this series' tags or
            // lists.
            if (bSerieTemporal &&
                STR_SERIES_TEMPORALES.equals(qName)){
                if(bTag){
                    hashResult.put(sMeasureTag,listReturnData);
                }
                if(bTagAll){
                    hashResult.put(sMeasureTagAll,listReturnDataAll);
                }
                bSerieTemporal = false;
                sTipoNegocio = "";
                sUpEntrada = "";
                sMeasureTag = "";
                sMeasureTagAll = "";
                bTag = false;
                bTagAll = false;
                listReturnData = null;
                listReturnDataAll = null;
            }
            // Without a valid file date the interval cannot be dated and is skipped.
            if (dfFile == null && bIntervalo && STR_INTERVALO.equals(qName)) {
                Log.getInstance().error("[OMERINTFIL] No valid file date, interval skipped.");
                bIntervalo = false;
                iIntervalo = -1;
                dValue = -1;
            }
            // The interval is dated from the file day at midnight. fit25HoursValue takes the year,
            // month, day and position and returns a pair, whose first element becomes the hour of
            // day and whose second element is stored as the calendar offset. Minutes and seconds
            // stay at zero.
            if (bIntervalo &&
                STR_INTERVALO.equals(qName)){
                bIntervalo = false;
                long lCodMedida = 0;
                //Se parte del dia del fichero con hora, minutos y segundos a 0
                Calendar dfIniAux = Calendar.getInstance();
                dfIniAux.setTime(dfFile);
                dfIniAux.set(Calendar.HOUR_OF_DAY, 0);
                dfIniAux.set(Calendar.MINUTE, 0);
                dfIniAux.set(Calendar.SECOND, 0);
                dfIniAux.set(Calendar.MILLISECOND, 0);

                //Obtencion del intervalo y el calendario que le corresponde
                int[] iHourFlag = CenBdiAcquisitionDateLabels.fit25HoursValue(dfIniAux.
                    get(Calendar.YEAR),
                    dfIniAux.get(Calendar.MONTH),
                    dfIniAux.get(Calendar.DAY_OF_MONTH),
                    iIntervalo);
                // Only the hour changes, so every interval of the file shares the file's calendar
                // day unless the Calendar rolls the hour over.
                dfIniAux.set(Calendar.HOUR_OF_DAY, iHourFlag[0]);

                if (bTag) {
                    // One record is added per measure code in the tag's map, and all of them carry
                    // the same timestamp, offset and value.
                    for (Iterator it = hashMeasures.keySet().iterator(); it.hasNext(); ) {
                        lCodMedida = ((Long) it.next()).longValue();

                        //Creacion del objeto que almacenara el resultado
                        CenBdiMeasureInterfReturnData returnData = new
                            CenBdiMeasureInterfReturnData();
                        returnData.setTagCode(sMeasureTag);
                        // The Timestamp is taken from the Calendar at this point, after the hour
                        // has been set.
                        returnData.setMeasureDate(new Timestamp(dfIniAux.getTime().getTime()));
                        returnData.setCalendarOffset(iHourFlag[1]);
                        returnData.setMeasureCode(lCodMedida);
                        returnData.setMeasureValue(dValue);

                        listReturnData.add(returnData);

                    }
                }
                if (bTagAll) {
                    // For the grouped tag the list is searched linearly for a record with the same
                    // tag, code, timestamp and offset. A match has the new value added to it,
                    // otherwise a new record is appended, so search cost grows with the list.
                    for (Iterator itAll = hashMeasuresAll.keySet().iterator(); itAll.hasNext(); ) {
                        lCodMedida = ((Long) itAll.next()).longValue();

                        //Sumo todos los datos agrupados
                        CenBdiMeasureInterfReturnData returnDataAll = null;
                        boolean bEnc = false;
                        for (int i=0; i<listReturnDataAll.size()  && !bEnc;i++ ){
                          returnDataAll = (CenBdiMeasureInterfReturnData) listReturnDataAll.get(i);
                          // Timestamps are compared with equals, so records match only when their
                          // millisecond values agree, which holds here because seconds and
                          // milliseconds were zeroed.
                          if(returnDataAll.getTagCode().equals(sMeasureTagAll)&&
                             returnDataAll.getMeasureCode()==lCodMedida&&
                             returnDataAll.getMeasureDate().equals(new Timestamp(dfIniAux.getTime().getTime()))&&
                             returnDataAll.getCalendarOffset()==iHourFlag[1]){
                            bEnc=true;
                          }
                        }
                        if(bEnc){
                            // Adding through BigDecimal built from the decimal strings avoids
                            // binary rounding, so 0.1 plus 0.2 yields 0.3 rather than
                            // 0.30000000000000004 before conversion back to double.
                            returnDataAll.setMeasureValue(new BigDecimal(String.valueOf( returnDataAll.getMeasureValue())).
                                                          add(new BigDecimal(String.valueOf(dValue))).doubleValue());
                        }
                        else{
                            //Creacion del objeto que almacenara el resultado
                            returnDataAll = new
                                    CenBdiMeasureInterfReturnData();
                            returnDataAll.setTagCode(sMeasureTagAll);
                            returnDataAll.setMeasureDate(new Timestamp(dfIniAux.getTime().getTime()));
                            returnDataAll.setCalendarOffset(iHourFlag[1]);
                            returnDataAll.setMeasureCode(lCodMedida);
                            returnDataAll.setMeasureValue(dValue);

                            listReturnDataAll.add(returnDataAll);

                        }

                    }
                }
                // Resetting both values keeps a following interval that lacks Pos or Ctd from
                // inheriting this interval's numbers.
                iIntervalo = -1;
                dValue = -1;
            }
            // The period flag only follows the nesting; closing a period leaves the series and tag
            // state untouched.
            if (bPeriodo && STR_PERIODO.equals(qName)) {
                bPeriodo = false;
            }
        }
    }
}
